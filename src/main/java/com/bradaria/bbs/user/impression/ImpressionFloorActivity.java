/*
 * The two autowired ids must be filled before onCreate uses postSlaveId to load the floor. The
 * presenter then supplies the list's adapter and refresh listener and calls back through the
 * public methods. A reply goes to whichever target the presenter holds: the floor itself by
 * default, or a reply's author after that reply is tapped.
 */
package com.bradaria.bbs.user.impression;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.bbs.R;
import com.bradaria.core.greendao.entity.ContentInfo;
import com.bradaria.core.greendao.entity.TopicReply;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * One floor of an impression ("postSlaveId", written by "otherUserId"): the floor above its
 * replies, and a box to reply on the floor or to one of its replies.
 */
@Route(path = "/impression/floor")
public class ImpressionFloorActivity extends BaseActivity {
    /**
     * Package-visible so that the injector class can assign it; it stays 0 when the route carries
     * no such extra.
     */
    @Autowired
    int postSlaveId;
    @Autowired
    int otherUserId;

    private ImpressionFloorPresenter presenter;
    private PullToRefreshListView listView;
    private TextView floorContent;
    private EditText replyInput;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_impression_floor);
        super.onCreate(savedInstanceState);
        setToolbarTitle("评价详情");
        listView = findViewById(R.id.impression_floor_list);
        floorContent = findViewById(R.id.impression_floor_content);
        replyInput = findViewById(R.id.impression_floor_input);
        presenter = new ImpressionFloorPresenter(this);
        listView.setOnRefreshListener(presenter.refreshListener);
        listView.setAdapter(presenter.getAdapter());
        findViewById(R.id.impression_floor_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = replyInput.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(ImpressionFloorActivity.this, "回复内容不能为空");
                    return;
                }
                presenter.sendReply(text);
            }
        });
        // Loading starts here with the injected floor id, or 0 if none was passed.
        presenter.reloadFloors(postSlaveId);
    }

    public Context getContext() {
        return this;
    }

    public void showContent(ContentInfo content) {
        if (content != null) {
            floorContent.setText(content.getSourceName());
        }
    }

    public void onRefreshComplete() {
        listView.onRefreshComplete();
    }

    /**
     * Replaces the adapter set in onCreate when the presenter builds a new one.
     */
    public void setFloorAdapter(ImpressionFloorAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void onReplyClick(TopicReply reply) {
        // Points the next reply at this reply's author, with 0 as the second value, and puts "回复"
        // plus that author's nickname in the hint.
        presenter.setReplyTarget(reply.getUserId(), 0);
        replyInput.setHint("回复" + reply.getUserNickname());
        replyInput.requestFocus();
    }

    public void onOwnReplyClick(TopicReply reply) {
        // Tapping your own reply does not start a reply to yourself: the target returns to the
        // floor and the hint is cleared.
        presenter.setReplyTarget(0, 0);
        replyInput.setHint("");
    }

    public void onReplySent() {
        replyInput.setText("");
        // The target also resets after a send, so the next reply goes to the floor unless another
        // reply is tapped.
        presenter.setReplyTarget(0, 0);
        replyInput.setHint("");
    }

    public void onReplyFailed() {
        // The input is left as typed so the reply can be sent again.
        ToastUtils.show(this, "回复失败");
    }

    public void onCollected() {
        ToastUtils.show(this, "收藏成功");
    }

    public void dismissProgress() {
    }
}
