package com.bradaria.bbs.rob;

import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.ui.customView.weiboview.LinkInfo;
import com.bradaria.core.ui.customView.weiboview.OnUrlClickListener;

/**
 * Serves as the unfold callback of the content view; the link info passed to onUrlClick is never
 * read.
 */
class UnfoldListener implements OnUrlClickListener
{
    final PostDetailEntity post;
    final RoboSofaAdapter adapter;
    final RoboSofaAdapter.ContentViewHolder holder;

    UnfoldListener(RoboSofaAdapter adapter, RoboSofaAdapter.ContentViewHolder holder, PostDetailEntity post)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onUrlClick(LinkInfo linkInfo)
    {
        // Long content opens the post detail instead of unfolding in the list
        if(post.getContent().length() > 400)
        {
            if(adapter.listener != null)
            {
                adapter.listener.openPostDetail(post.getPostMasterId());
            }
            return;
        }

        // The post is marked as unfolded before the redraw, so getContentView keeps the full text
        // on any later rebind.
        post.setFavorite(true);
        // The redraw is posted to the UI thread.
        adapter.activity.runOnUiThread(new UnfoldRunnable(UnfoldListener.this));
    }
}
