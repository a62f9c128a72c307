/*
 * Shows a list of followed users in an adapter-backed list, one row per user with avatar, badge
 * and nickname. getView inflates a row only when no recycled view is given. It stores the
 * ViewHolder in the row's tag, so ButterKnife binding runs once per inflated row. The avatar URL
 * comes from UserUtils by user id, and the isVip value picks the badge.
 */
package com.bradaria.message.ui.addrbook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.core.greendao.entity.Friend;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.R;

import java.util.List;

public class InterestedUserListAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null; the adapter then reports zero rows.
     */
    private List<Friend> items;

    public InterestedUserListAdapter(Context context, List<Friend> items) {
        this.items = items;
        this.context = context;
    }
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items == null ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder h;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_interested_user_list_item, null);
            h = new ViewHolder(convertView);
            // The tag keeps the holder so recycled rows skip the view lookups.
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }
        // items is non-null here because getCount returns 0 for a null list.
        Friend item = items.get(i);
        int userId = item.getUserId();
        int vipLevel = item.getIsVip();
        String userName = item.getUserNickName();

        String headUrl = UserUtils.getAvatarUrl(userId);
        h.mHeadPortrait.setImageURI(headUrl);
        //设置vip标识
        if (vipLevel == 1) {
            h.mVipSymbol.setVisibility(View.VISIBLE);
            h.mTeacherSymbol.setVisibility(View.GONE);
        } else if (vipLevel == 2) {
            h.mTeacherSymbol.setVisibility(View.VISIBLE);
            h.mVipSymbol.setVisibility(View.GONE);
        } else {
            h.mVipSymbol.setVisibility(View.GONE);
            h.mTeacherSymbol.setVisibility(View.GONE);
        }
        h.mTxtName.setText(userName);
        return convertView;
    }

    class ViewHolder {
        SimpleDraweeView mHeadPortrait;
        ImageView mVipSymbol;
        ImageView mTeacherSymbol;
        TextView mTxtName;

        public ViewHolder(View itemView) {
            // Fills the fields through the generated ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
