/*
 * onCreate puts a header view above the pull-to-refresh list and takes the refresh listener and
 * adapter from ImpressionDetailPresenter. It then asks the presenter for the impression and the
 * first page of comments. The presenter answers through the public methods: showImpression fills
 * the header, onHasMoreData and onNoMoreData open or close the next-page trigger, and
 * onCommentSent clears the input.
 */
package com.bradaria.bbs.user.impression;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.bradaria.bbs.R;
import com.bradaria.core.greendao.entity.Comment;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * One impression ("impressionId") above its comments, loaded a page at a time as the list reaches
 * its end, and a box to comment on it.
 */
public class ImpressionDetailActivity extends BaseActivity {
    private int impressionId;
    /**
     * Gate for the next page: false until the presenter reports more data, and cleared again as
     * soon as a load starts.
     */
    private boolean hasMore;

    private ImpressionDetailPresenter presenter;
    private PullToRefreshListView listView;
    private ImpressionDetailHeaderView headerView;
    private EditText commentInput;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_impression_detail);
        super.onCreate(savedInstanceState);
        setToolbarTitle("评价详情");
        // A missing extra gives id 0.
        impressionId = getIntent().getIntExtra("impressionId", 0);
        listView = findViewById(R.id.impression_detail_list);
        commentInput = findViewById(R.id.impression_detail_input);
        headerView = new ImpressionDetailHeaderView(this);
        listView.getRefreshableView().addHeaderView(headerView);
        presenter = new ImpressionDetailPresenter(this);
        listView.setOnRefreshListener(presenter.getRefreshListener());
        listView.setAdapter(presenter.getAdapter());
        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Fires when the last row is visible: with 20 rows, 12 first and 8 visible, 12 + 8
                // >= 20 starts a load. total > 0 skips the empty list, and hasMore is cleared
                // first so the stream of scroll events does not request the same page twice.
                if (hasMore && total > 0 && first + visible >= total) {
                    hasMore = false;
                    presenter.loadComments(impressionId);
                }
            }
        });
        findViewById(R.id.impression_detail_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = commentInput.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(ImpressionDetailActivity.this, "评论内容不能为空");
                    return;
                }
                // Text comments go without the third argument; success comes back through
                // onCommentSent, which empties the box.
                presenter.sendComment(impressionId, text, null);
            }
        });
        presenter.loadImpression(impressionId);
        presenter.loadComments(impressionId);
    }

    public void showImpression(Comment impression) {
        headerView.setEntity(impression);
    }

    public void onImpressionLoadFailed() {
        ToastUtils.show(this, "评价加载失败");
    }

    public void onRefreshComplete() {
        listView.onRefreshComplete();
    }

    public void onHasMoreData() {
        hasMore = true;
    }

    public void onNoMoreData() {
        hasMore = false;
    }

    public void onCommentSent() {
        commentInput.setText("");
    }

    public void onUploadFailed() {
        ToastUtils.show(this, "图片上传失败");
    }

    public void dismissProgress() {
    }
}
