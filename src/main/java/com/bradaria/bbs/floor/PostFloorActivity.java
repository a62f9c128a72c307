/*
 * Shows one post floor: the floor's text at the top, a pull-to-refresh list of its replies below
 * it, and a reply box. PostFloorPresenter does all loading and sending. It calls back into this
 * activity through showPost, bindAdapter, finishRefresh and the reply and favorite callbacks.
 * Tapping a reply aims the next sent reply at that reply through the presenter's reply target. A
 * successful send resets the target to zero ids and clears the hint.
 */
package com.bradaria.bbs.floor;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.bbs.R;
import com.bradaria.core.greendao.entity.Post;
import com.bradaria.core.greendao.entity.TopicReply;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * One floor of a post ("postSlaveId"): the floor's text above its replies, and a box to reply on
 * the floor or to one of its replies.
 */
@Route(path = "/bbs/floor")
public class PostFloorActivity extends BaseActivity {
    /**
     * Set from the launch extras by ARouter injection. It stays 0 when the extra is absent, and
     * both load calls at the end of onCreate use it.
     */
    @Autowired
    int postSlaveId;
    @Autowired
    boolean showKeyBoardFromPostDetail;

    private PostFloorPresenter presenter;
    private PullToRefreshListView listView;
    private TextView floorContent;
    private EditText replyInput;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_post_floor);
        super.onCreate(savedInstanceState);
        setToolbarTitle("楼层详情");
        listView = findViewById(R.id.post_floor_list);
        floorContent = findViewById(R.id.post_floor_content);
        replyInput = findViewById(R.id.post_floor_input);
        presenter = new PostFloorPresenter(this);
        listView.setOnRefreshListener(presenter.refreshListener);
        // The list starts with the presenter's adapter. bindAdapter can later put a different
        // adapter in its place.
        listView.setAdapter(presenter.getAdapter());
        listView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the parent rather than by indexing the adapter, because
                // the pull-to-refresh list can put its own header rows ahead of the replies. The
                // instanceof check ignores any row that is not a TopicReply.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof TopicReply) {
                    TopicReply reply = (TopicReply) item;
                    // The presenter keeps the replied-to user and reply ids until onReplySuccess
                    // resets them. Tapping another reply before sending simply replaces them.
                    presenter.setReplyTarget(reply.getUserId(), reply.getReplyId());
                    replyInput.setHint("回复" + reply.getUserNickname());
                    replyInput.requestFocus();
                }
            }
        });
        findViewById(R.id.post_floor_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so input made only of spaces counts as empty and is
                // refused with a toast.
                String text = replyInput.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(PostFloorActivity.this, "回复内容不能为空");
                    return;
                }
                presenter.sendReply(text);
            }
        });
        // This only focuses the box. Whether the keyboard actually opens is left to the system.
        if (showKeyBoardFromPostDetail) {
            replyInput.requestFocus();
        }
        presenter.loadPostDetail(postSlaveId);
        presenter.loadFloorReplies(postSlaveId);
    }

    public Context getContext() {
        return this;
    }

    public void showPost(Post post) {
        if (post != null) {
            floorContent.setText(post.getContent());
        }
    }

    public void bindAdapter(PostFloorAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void finishRefresh() {
        listView.onRefreshComplete();
    }

    public void onReplySuccess() {
        replyInput.setText("");
        // The target is reset together with the hint. Otherwise the next reply would still be
        // aimed at the last tapped reply while the box no longer says so.
        presenter.setReplyTarget(0, 0);
        replyInput.setHint("");
    }

    public void onReplyFailed() {
        ToastUtils.show(this, "回复失败");
    }

    /**
     * The reply is removed from the list the caller passes, which must be the one the adapter
     * shows, and then the adapter redraws. A reply not in the list leaves it unchanged.
     */
    public void onReplyDeleted(PostFloorAdapter adapter, List<TopicReply> replies, TopicReply reply) {
        replies.remove(reply);
        adapter.notifyDataSetChanged();
    }

    public void onFavoriteSuccess() {
        ToastUtils.show(this, "收藏成功");
    }

    public void onFavoriteFailed() {
        ToastUtils.show(this, "收藏失败");
    }
}
