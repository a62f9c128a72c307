/*
 * Binds Friend records to ListView rows and reports taps on each row's follow button by position.
 * getView() reuses convertView when it can and fills the avatar, name and signature. It sets the
 * button text from the relation: 1 and 2 have their own texts, and any other value shows the plain
 * follow text. The list is held by reference and never copied or changed here.
 */
package com.bradaria.app.ui.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradaria.core.greendao.entity.Friend;
import com.bradaria.ucapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Rows of MyFollowFragment: avatar, nick name, signature and a follow button whose text follows
 * the relation (0 not followed, 1 followed, 2 following each other).
 */
public class MyFriendAdapter extends BaseAdapter {

    public interface OnFollowClickListener {
        void onFollowClick(int position);
    }

    private final Context context;
    private final List<Friend> friends;
    private final OnFollowClickListener listener;

    public MyFriendAdapter(Context context, List<Friend> friends, OnFollowClickListener listener) {
        this.context = context;
        this.friends = friends;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem has no such check and is only called with positions
        // below this count.
        return friends == null ? 0 : friends.size();
    }

    @Override
    public Friend getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_my_friend, parent, false);
        }
        // Views are looked up on every bind rather than cached in a holder.
        Friend friend = getItem(position);
        ((SimpleDraweeView) view.findViewById(R.id.iv_my_friend_avatar)).setImageURI(friend.getUserImg());
        ((TextView) view.findViewById(R.id.tv_my_friend_name)).setText(friend.getUserNickName());
        ((TextView) view.findViewById(R.id.tv_my_friend_signature)).setText(friend.getSignature());
        TextView follow = view.findViewById(R.id.tv_my_friend_follow);
        // Any relation other than 1 or 2, including 0 or an unexpected value, falls to the default
        // "follow" text.
        switch (friend.getRelation()) {
            case 1:
                follow.setText(R.string.my_friend_followed);
                break;
            case 2:
                follow.setText(R.string.my_friend_mutual);
                break;
            default:
                follow.setText(R.string.my_friend_follow);
                break;
        }
        // The listener is replaced on every bind, so a recycled row reports its current position
        // rather than the one it was first built for.
        follow.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFollowClick(position);
            }
        });
        return view;
    }
}
