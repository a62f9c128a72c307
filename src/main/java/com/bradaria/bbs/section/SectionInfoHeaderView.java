package com.bradaria.bbs.section;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradaria.core.MessageManager;
import com.bradaria.core.greendao.dao.ConcernedAlbumsEntity;
import com.bradaria.core.greendao.entity.AlbumChild;
import com.bradaria.core.greendao.entity.AlbumChildDetail;
import com.bradaria.core.greendao.entity.AlbumParent;
import com.bradaria.core.greendao.entity.PostDetailEntity;

import java.util.List;

/**
 * The head of a section's post list: the followed albums to switch between, the section's name,
 * description and sub-albums, its tags, the top posts and the unread message count.
 */
public class SectionInfoHeaderView extends LinearLayout implements MessageManager.NewMsgListener {

    private final SectionInfoFragment fragment;
    private final LinearLayout albumRow;
    private final TextView nameView;
    private final TextView despView;
    private final LinearLayout childRow;
    private final SectionTagLayout tagLayout;
    private final LinearLayout topList;
    private final TextView messageView;

    public SectionInfoHeaderView(Context context, SectionInfoFragment fragment) {
        super(context);
        this.fragment = fragment;
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        albumRow = new LinearLayout(context);
        addView(albumRow);
        nameView = new TextView(context);
        nameView.setTextSize(17);
        addView(nameView);
        despView = new TextView(context);
        addView(despView);
        childRow = new LinearLayout(context);
        addView(childRow);
        tagLayout = new SectionTagLayout(context, fragment);
        tagLayout.setVisibility(GONE);
        addView(tagLayout);
        topList = new LinearLayout(context);
        topList.setOrientation(VERTICAL);
        addView(topList);
        messageView = new TextView(context);
        messageView.setVisibility(GONE);
        addView(messageView);
    }

    public void setPresenter(SectionInfoPresenter presenter) {
        presenter.setTagLayout(tagLayout);
    }

    /** A given section shows only itself, so there are no albums to switch between. */
    public void onSectionSpecified() {
        albumRow.setVisibility(GONE);
    }

    public void onScrolledPastHeader() {
        nameView.setAlpha(0f);
    }

    public void onScrolledToHeader() {
        nameView.setAlpha(1f);
    }

    public void setAlbums(List<ConcernedAlbumsEntity> albums) {
        albumRow.removeAllViews();
        if (albums == null) {
            return;
        }
        for (final ConcernedAlbumsEntity album : albums) {
            TextView tab = label(album.getAlbumImage());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.applyAlbum(album);
                    fragment.loadPosts();
                }
            });
            albumRow.addView(tab);
        }
    }

    public void setParentInfo(AlbumParent parent) {
        nameView.setText(parent.getAlbumName());
        showChildren(parent.getAlbumChilds());
    }

    public void setChildInfo(AlbumChildDetail child) {
        nameView.setText(child.getAlbumName());
        showChildren(child.getAlbumChilds());
    }

    private void showChildren(List<AlbumChild> children) {
        childRow.removeAllViews();
        if (children == null) {
            return;
        }
        for (final AlbumChild child : children) {
            TextView chip = label(child.getAlbumName());
            chip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.onItemSelected(child);
                }
            });
            childRow.addView(chip);
        }
    }

    /** A null list empties the top posts. */
    public void setTopList(List<PostDetailEntity> posts) {
        topList.removeAllViews();
        if (posts == null) {
            return;
        }
        for (final PostDetailEntity post : posts) {
            TextView row = label("[置顶] " + (TextUtils.isEmpty(post.getPostSubject()) ? post.getContent() : post.getPostSubject()));
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.onTopPostClick(post.getPostMasterId());
                }
            });
            topList.addView(row);
        }
    }

    @Override
    public void onNewMessageCount(int count) {
        messageView.setVisibility(count > 0 ? VISIBLE : GONE);
        messageView.setText(count + "条新消息");
    }

    private TextView label(String text) {
        TextView view = new TextView(getContext());
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setText(text);
        return view;
    }
}
