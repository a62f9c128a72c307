/*
 * Shows one subject's detail page: a header with the subject's image and text, a list of its
 * posts, and an action bar whose background alpha, icons and title color can change. onCreate
 * reads the subject id from the intent, creates a SubjectDetailPresenter with it, builds the list,
 * wires up listeners and asks the presenter for the subject info and the first page. The public
 * methods update the header, list, footer, visibility and refresh state from outside this class.
 * Sharing the whole subject and sharing a single post both go through the share dialog builder.
 */
package com.bradaria.bbs.event;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.bbs.PostActions;
import com.bradaria.bbs.PostAdapter;
import com.bradaria.bbs.PostListFooterView;
import com.bradaria.bbs.R;
import com.bradaria.bbs.databinding.ActivityNiceChoiceDetailBinding;
import com.bradaria.bbs.feed.PostLayoutManager;
import com.bradaria.bbs.share.SunlandShareDialog;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ShareUtils;
import com.bradaria.core.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/bbs/subjectdetail")
public class NiceChoiceDetailActivity extends BaseActivity {
    private ActivityNiceChoiceDetailBinding binding;

    private ImageView shareButton;
    private ImageView backButton;

    private PostAdapter postAdapter;
    private NiceChoiceDetailHeaderView headerView;
    private PostListFooterView footerView;
    /**
     * Post JSON objects in display order; addItems appends to this list or replaces its contents,
     * and hands the same list to postAdapter.
     */
    private List<JSONObject> items = new ArrayList<>();
    private TextView titleView;
    /**
     * Set by readIntent; it stays 0 when neither extra supplies an id or when the JSON fails to
     * parse.
     */
    private int choiceId;
    private SubjectDetailPresenter presenter;

    private String shareTitle;
    private String shareContent;
    private String shareImage;

    private void loadData() {
        presenter.loadSubjectInfo();
        presenter.loadNextPage();
    }

    private void setupList() {
        postAdapter = new PostAdapter(this, "");
        postAdapter.setExpanded(true);
        footerView = new PostListFooterView(this);
        headerView = new NiceChoiceDetailHeaderView(this);
        postAdapter.addFooter(footerView);
        postAdapter.addHeader(headerView);
        binding.recyclerView.setAdapter(postAdapter);
        // The layout manager is set on the inner RecyclerView returned by getRefreshableView, not
        // on the pull-to-refresh container.
        binding.recyclerView.getRefreshableView().setLayoutManager(new PostLayoutManager(this));
    }

    /**
     * A non-empty subjectString extra takes precedence and is read as JSON for its subjectId;
     * otherwise the int extra choiceId is used, defaulting to 0. For example, a subjectString
     * holding subjectId 12 gives choiceId 12 even when a choiceId extra is also present.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent == null) return;
        if (!TextUtils.isEmpty(intent.getStringExtra("subjectString"))) {
            String subjectString = getIntent().getStringExtra("subjectString");
            try {
                JSONObject jsonObject = new JSONObject(subjectString);
                choiceId = jsonObject.optInt("subjectId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            choiceId = getIntent().getIntExtra("choiceId", 0);
        }
    }

    private void bindListeners() {
        // Overrides two default actions. Selecting a post reports through the presenter according
        // to its praise flag, and the praise toggle opens the share dialog for that post.
        postAdapter.setActionListener(new PostActions.DefaultPostActions(this) {
            @Override
            public void onPostSelected(PostDetailEntity item) {
                // A praise flag of 1 reports -1 and a flag of 0 reports 1, each along with the
                // current user id; any other flag reports nothing.
                if (item.getPraiseFlag() == 1) {
                    presenter.reportShare(item.getPostMasterId(), -1, UserUtils.getUserId(NiceChoiceDetailActivity.this));
                } else if (item.getPraiseFlag() == 0) {
                    presenter.reportShare(item.getPostMasterId(), 1, UserUtils.getUserId(NiceChoiceDetailActivity.this));
                }
            }

            @Override
            public void togglePraise(PostDetailEntity item) {
                NiceChoiceDetailActivity.this.shareEntity(item);
            }
        });
        // These listeners are fields of the presenter, so the presenter must be created before
        // bindListeners runs.
        binding.recyclerView.addScrollListener(presenter.scrollListener);
        binding.recyclerView.setOnRefreshListener(presenter.refreshListener);
    }

    private void showShareDialog() {
        // The extra data carries the subject id under subjectId and is passed along with the value
        // 7. If put throws, the object goes to the dialog without the id.
        JSONObject postObj = new JSONObject();
        try {
            postObj.put("subjectId", choiceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SunlandShareDialog.ShareDialogBuilder builder = new SunlandShareDialog.ShareDialogBuilder(this);

        builder.setTitle(shareTitle);
        builder.setContent(shareContent);
        builder.setShareUrl(presenter.buildShareUrl());

        builder.setExtraData(postObj, 7);
        // The image list is set only when shareImage is non-empty; otherwise the dialog gets no
        // images.
        if (!TextUtils.isEmpty(shareImage)) {
            ArrayList<String> images = new ArrayList<>();
            images.add(shareImage);
            builder.setImageUrls(images);
        }
        builder.build().show();
    }

    private void initActionBarListeners() {
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NiceChoiceDetailActivity.this.showShareDialog();
            }
        });
    }

    public void setNoNetworkVisible(boolean visible) {
        binding.noNetworkLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Each call installs a new refresh listener. A retry reruns loadData, which requests both
        // the subject info and the next page.
        binding.noNetworkLayout.setOnRefreshListener(new SunlandNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    public void hideList() {
        binding.contentLayout.setVisibility(View.GONE);
    }

    public void showFooterLoadMore() {
        footerView.setVisibility(View.VISIBLE);
        footerView.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadNextPage();
            }
        });
    }

    public void showList() {
        binding.contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only an argument of exactly 1 selects the white share and back icons; any other value
     * selects the dark ones.
     */
    public void updateShareIcons(int alpha) {
        if (alpha == 1) {
            shareButton.setImageResource(R.drawable.activity_topic_detail_drawable_share_white_suject);
            backButton.setImageResource(R.drawable.actionbar_button_back_white);
        } else {
            shareButton.setImageResource(R.drawable.activity_topic_detail_drawable_share_subject);
            backButton.setImageResource(R.drawable.actionbar_button_back);
        }
    }

    /**
     * Exactly 1 gives a black title and any other value a white one, the opposite pairing from
     * updateShareIcons.
     */
    public void updateTitleColor(int alpha) {
        if (alpha == 1) {
            titleView.setTextColor(Color.parseColor("#000000"));
        } else {
            titleView.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        binding = (ActivityNiceChoiceDetailBinding) DataBindingUtil.setContentView(this, R.layout.activity_nice_choice_detail);
        super.onCreate(savedInstanceState);
        // readIntent must come before the presenter, which takes choiceId, and setupList before
        // bindListeners, which attaches listeners to postAdapter.
        readIntent();
        presenter = new SubjectDetailPresenter(this, choiceId);
        setupList();
        bindListeners();
        loadData();
    }

    public void completeRefresh() {
        if (binding.recyclerView != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.recyclerView.onRefreshComplete();
                }
            });
        }
    }

    public void hideFooter() {
        footerView.setVisibility(View.GONE);
    }

    private void shareEntity(final PostDetailEntity item) {
        if (item == null) return;

        EventTracker.trackEvent(this, "Share", "homepage", item.getPostMasterId());

        SunlandShareDialog.ShareDialogBuilder builder = new SunlandShareDialog.ShareDialogBuilder(this);
        builder.setPost(item, new SunlandShareDialog.ShareActionCallback() {
            @Override
            public void onShareTargetSelected(int shareChannel) {

                // recordShare runs for every chosen channel; only channels 1, 2 and 4 also report
                // to the presenter, each with its own tag.
                ShareUtils.recordShare(NiceChoiceDetailActivity.this, item.getPostMasterId());

                // only these channels are reported
                switch (shareChannel) {
                    case 1:
                        presenter.reportShare(item.getPostMasterId(), 1, "Share_group");
                        break;
                    case 2:
                        presenter.reportShare(item.getPostMasterId(), 1, "Share_weixin");
                        break;
                    case 4:
                        presenter.reportShare(item.getPostMasterId(), 1, "Share_friends");
                        break;
                }
            }
        });
        builder.build().show();
    }

    public void setHeaderAlpha(float alpha) {
        // Maps 0..1 to 0..255; for example, 0.5 becomes 127 after the int cast. mutate keeps the
        // alpha change from reaching other views that share the same background drawable state.
        customActionBar.getBackground().mutate().setAlpha((int) (alpha * 255));
    }

    public void showFooterLoading() {
        footerView.setVisibility(View.VISIBLE);
        footerView.showLoading();
    }

    @Override
    protected void initActionBar(View view) {
        super.initActionBar(view);
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_value_f2f2f2));
        titleView = (TextView) view.findViewById(R.id.actionbarTitle);
        titleView.setMaxEms(20);
        titleView.setTextColor(Color.parseColor("#FFFFFF"));

        shareButton = (ImageView) view.findViewById(R.id.headerRightImage);
        backButton = (ImageView) view.findViewById(R.id.actionbarButtonBack);
        shareButton.setVisibility(View.VISIBLE);

        // The bar starts fully transparent, with white icons and a white title.
        updateShareIcons(1);
        setHeaderAlpha(0f);
        initActionBarListeners();
    }

    /**
     * Requires titleView from initActionBar and headerView from setupList. The header receives the
     * content and the image, not the title.
     */
    public void setShareInfo(String title, String content, String image) {
        shareTitle = title;
        shareContent = content;
        shareImage = image;
        titleView.setText(title);
        headerView.setHeaderInfo(shareContent, shareImage);
    }

    /**
     * A null or empty array returns before any clearing, so an empty reload keeps the old posts.
     * With cleared set, the list is replaced; otherwise it is appended to. Entries that are not
     * objects are added as null by optJSONObject.
     */
    public void addItems(JSONArray array, boolean cleared) {
        if (array == null || array.length() < 1) {
            return;
        }
        if (cleared) {
            items.clear();
        }

        for (int i = 0; i < array.length(); i++) {
            items.add(array.optJSONObject(i));
        }
        postAdapter.setItems(items);
        postAdapter.notifyDataSetChanged();
    }
}
