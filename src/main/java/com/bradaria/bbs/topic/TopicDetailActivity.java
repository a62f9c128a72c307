/*
 * Hosts a TopicDetailFragment in the content container and swaps in a new fragment whenever the
 * sort tab changes or a reload is asked for. The fields marked @Autowired are filled from the
 * launching intent's extras. When picking the fragment, a non-empty title takes precedence over
 * the id. The public setters let other code report the topic's id, brief and availability, show or
 * hide the share icon, and fade the title bar.
 */
package com.bradaria.bbs.topic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.bbs.R;
import com.bradaria.core.ui.base.BaseActivity;

/**
 * A topic's page: the title bar over TopicDetailFragment, which shows the topic's posts under
 * the chosen sort tab. Opened by title ("topicTitle") or by id ("topicId").
 */
@Route(path = "/bbs/topicdetail")
public class TopicDetailActivity extends BaseActivity {
    /**
     * Stays at its default of 0 when no "topicId" extra is present, and is used only when the
     * title is empty.
     */
    @Autowired
    int topicId;
    @Autowired
    String topicTitle;
    @Autowired
    String fromTopic;

    TextView tvTitle;
    ImageView ivBack;
    ImageView ivShare;

    private String topicBrief;
    private boolean topicShown = true;
    private boolean contentAvailable;
    private TopicDetailFragment.TabType currentTab = TopicDetailFragment.TabType.LEFT;

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_topic_detail;
    }

    @Override
    protected void initActionBar(View view) {
        super.initActionBar(view);
        tvTitle = view.findViewById(R.id.actionbarTitle);
        ivBack = view.findViewById(R.id.actionbarButtonBack);
        ivShare = view.findViewById(R.id.toolbar_topic_detail_iv_share);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView comes before super.onCreate, so the layout already exists when the base
        // activity's setup runs.
        setContentView(R.layout.activity_topic_detail);
        super.onCreate(savedInstanceState);
        // Starts on the LEFT tab, which is the initial value of currentTab.
        showTab(currentTab);
    }

    public View getCustomActionBar() {
        return customActionBar;
    }

    public void setActionBarAlpha(float alpha) {
        if (customActionBar != null && customActionBar.getBackground() != null) {
            // mutate() gives this bar its own drawable state, so the alpha does not leak to other
            // users of the same drawable. Alpha 0 to 1 maps to 0 to 255; for example, 0.5 gives
            // 127.
            customActionBar.getBackground().mutate().setAlpha((int) (alpha * 255));
        }
    }

    /** Shows the posts under the other sort tab. */
    public void switchTab(TopicDetailFragment.TabType tab) {
        // Tapping the tab already shown does nothing, so its list is not rebuilt.
        if (tab == currentTab) {
            return;
        }
        showTab(tab);
    }

    private void showTab(TopicDetailFragment.TabType tab) {
        currentTab = tab;
        // A new fragment is made on every call, so each switch or reload starts from a fresh list.
        TopicDetailFragment fragment = !TextUtils.isEmpty(topicTitle)
                ? TopicDetailFragment.newInstance(tab, topicTitle, fromTopic)
                : TopicDetailFragment.newInstanceById(tab, topicId, fromTopic);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_topic_detail_content, fragment)
                .commitAllowingStateLoss();
    }

    /** Loads the current tab again, as after a failed first page. */
    public void reload() {
        showTab(currentTab);
    }

    public void setTopicShown(boolean shown) {
        this.topicShown = shown;
        if (ivShare != null) {
            // GONE frees the share icon's space in the toolbar rather than just hiding it.
            ivShare.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    public void setContentAvailable(boolean available) {
        this.contentAvailable = available;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTopicBrief(String topicBrief) {
        this.topicBrief = topicBrief;
    }
}
