/*
 * Shows a student's question-bank packages as a horizontal row of cards and, under them, the
 * chapters and sections of the selected package's collected questions as a vertical list. onCreate
 * sets up both lists and requests the packages; the first package then either shows the frozen
 * picture or starts a course request, and a card click repeats that choice for the clicked
 * package. The packages list, the courses list, selectedIndex and ordDetailId are activity fields
 * that both adapters and the click listeners read directly. courseRequestSeq lets only the newest
 * course request change the screen, and a section click opens the detail page with the stored
 * ordDetailId and that section's count.
 */
package com.bradaria.course.newquestionlibrary.collector;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.JsonUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.R;
import com.bradaria.course.entity.ChapterTree2;
import com.bradaria.course.entity.ItemSummary;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 题库 - 习题收藏页
 */
@Route(path = "/course/QuestionCollectorActivity")
public class QuestionCollectorActivity extends BaseActivity {
    private PackageAdapter packageAdapter;
    private RecyclerView packageList;
    private CourseAdapter courseAdapter;
    private RecyclerView courseList;
    private SunlandNoNetworkLayout emptyView;
    /**
     * Null until the first non-empty package response, so PackageAdapter reports zero items before
     * then.
     */
    private List<ItemSummary> packages;
    /**
     * Replaced by the chapter list of each accepted course response, which may be null, and
     * emptied in place when a package is switched or frozen.
     */
    private List<ChapterTree2.Chapter> courses = new ArrayList<>();
    /**
     * Index into packages of the card that shows the selected icon; it starts at 0 because the
     * first package's courses load on their own after the package response.
     */
    private int selectedIndex = 0;

    /**
     * Set by every loadCourses call and read only when a section is clicked, so a click uses the
     * package of the latest request even if its response has not come yet.
     */
    private int ordDetailId;
    /**
     * Incremented by every loadCourses and clearCourses call; a course callback whose captured
     * number no longer matches does nothing.
     */
    private int courseRequestSeq;
    /**
     * Card backgrounds, picked by position % 3 in PackageViewHolder.bind.
     */
    private int[] bgColors = new int[]{
            R.drawable.tiku_list_bg_a,
            R.drawable.tiku_list_bg_b,
            R.drawable.tiku_list_bg_c
    };
    private Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_question_collector);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Assigned before initViews and initData, since the item decoration, the adapters and
        // loadPackages all read this field.
        context = this;
        initViews();
        initData();
    }

    private void initData() {
        loadPackages();
    }

    private void initViews() {
        // The title view is looked up on the inherited action bar, and the null check lets a bar
        // without that id pass quietly.
        TextView actionbarTitle = customActionBar.findViewById(R.id.actionbarTitle);
        if (actionbarTitle != null) {
            actionbarTitle.setText(getString(R.string.new_question_my_questions));
        }
        emptyView = findViewById(R.id.question_empty_view);

        packageAdapter = new PackageAdapter();
        packageList = findViewById(R.id.question_package_list);
        LinearLayoutManager l = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        packageList.setLayoutManager(l);
        packageList.setAdapter(packageAdapter);

        courseAdapter = new CourseAdapter();
        courseList = findViewById(R.id.question_course_list);
        courseList.setLayoutManager(new LinearLayoutManager(this));
        // Only the first course row gets a gap above it; see createItemDecoration.
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        courseList.addItemDecoration(itemDecoration);
        courseList.setAdapter(courseAdapter);
    }

    private RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // getChildAdapterPosition gives the position in the adapter, so the 22dp gap stays
                // on the first course even after scrolling; every other row keeps zero offsets.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.top = (int) DensityUtils.dpToPx(context, 22);
                }
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
            }
        };
    }

    /**
     * 加载课包数据
     */
    private void loadPackages() {
        // Requests every package of the current user by studentId and expects a JSON array of
        // ItemSummary objects.
        RequestBuilder builder = HttpClient.newRequest();
        final String url = UrlConfig.getTikuUrl() + "/common/queryStuAllPackages";
        builder.url(url);
        String userId = UserUtils.getUserId(context);
        builder.addParam("studentId", userId);
        builder.build().execute(new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray array, int id) {
                // A null or empty array shows the empty picture and leaves packages as it was.
                if (array == null || array.length() < 1) {
                    showEmptyView(R.drawable.sunland_empty_pic, getString(R.string.collection_empty_tips));
                    return;
                }
                // The anonymous TypeToken subclass keeps the generic List<ItemSummary> type for
                // Gson at runtime.
                TypeToken<List<ItemSummary>> token = new TypeToken<List<ItemSummary>>() {
                };
                packages = JsonUtils.fromJson(array.toString(), token);
                packageAdapter.notifyDataSetChanged();
                // The first package is the one selected by default, matching the initial
                // selectedIndex of 0.
                ItemSummary item = packages.get(0);
                if (item != null) {
                    // A FREEZED first package shows no courses: clearCourses also drops any course
                    // response still on its way.
                    if ("FREEZED".equals(item.getCode())) {
                        clearCourses();
                        showEmptyView(R.drawable.sunland_frozen_pic, getString(R.string.question_record_freezed_tips));
                    } else {
                        showCourseList();
                        // The package's count is passed as the ordDetailId of the course request.
                        loadCourses(item.getCount());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed package request shows the no-network picture, with its button hidden.
                showEmptyView(R.drawable.sunland_no_network_pic, getString(R.string.no_network_tips));
                // The empty view has already been shown here, so a null exception changes nothing
                // on screen.
                if (e == null) {
                    return;
                }
                String content = "onError: " + e.getMessage();
            }
        });
    }

    /**
     * Bumping the sequence makes any pending course response stale, and clearing the list in place
     * lets the adapter report zero rows right away.
     */
    private void clearCourses() {
        courseRequestSeq++;
        if (courses != null) {
            courses.clear();
        }
        courseAdapter.notifyDataSetChanged();
    }

    private void loadCourses(int ordDetailId) {
        this.ordDetailId = ordDetailId;
        // For example, with courseRequestSeq at 4 this request captures 5; if another card is
        // clicked first, the counter becomes 6 and this response is dropped at the check below.
        final int requestSeq = ++courseRequestSeq;
        RequestBuilder builder = HttpClient.newRequest();
        final String url = UrlConfig.getTikuUrl() + "/questionCollection/queryStuQuestionCollectionInfo";
        builder.url(url);
        String userId = UserUtils.getUserId(context);
        builder.addParam("studentId", userId);
        builder.addParam("ordDetailId", ordDetailId);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject json, int id) {
                if (requestSeq != courseRequestSeq) {
                    return;
                }
                // A null or empty object leaves the screen as the click or clearCourses left it.
                if (json == null || json.length() < 1) {
                    return;
                }
                ChapterTree2 chapterTree = JsonUtils.fromJson(json.toString(), ChapterTree2.class);
                // The response's chapter list replaces courses wholesale; CourseAdapter treats
                // null as zero rows.
                courses = chapterTree.getChapters();
                if (courses != null &&
                        courses.size() != 0) {
                    showCourseList();
                } else {
                    // The empty picture is shown, and the empty tip makes showEmptyView use its
                    // default text.
                    showEmptyView(R.drawable.sunland_empty_pic, "");
                }
                // Runs in both branches, so the adapter always matches the new list, even when the
                // empty view covers it.
                courseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A null exception returns before the stale check and leaves the screen unchanged.
                if (e == null) {
                    return;
                }
                String content = "onError: " + e.getMessage();
                // An error for a request that has since been replaced must not cover the newer
                // package's course list.
                if (requestSeq != courseRequestSeq) {
                    return;
                }
                showEmptyView(R.drawable.sunland_no_network_pic, getString(R.string.no_network_tips));
            }
        });
    }

    /**
     * Puts the empty view in place of the course list with the given picture and tip; null or
     * empty tips fall back to a fixed default text, and an iconId of -1 keeps the current picture.
     */
    private void showEmptyView(int iconId, String tips) {
        if (tips == null || tips.isEmpty()) {
            emptyView.setNoNetworkTips("您暂时还没有做过题呢~");
        } else {
            emptyView.setNoNetworkTips(tips);
        }
        emptyView.setVisibility(View.VISIBLE);
        courseList.setVisibility(View.GONE);
        emptyView.setButtonVisible(false);
        if (iconId != -1) {
            emptyView.setNoNetworkPicture(iconId);
        }
    }

    /**
     * Only swaps visibility; the rows themselves arrive through
     * courseAdapter.notifyDataSetChanged.
     */
    private void showCourseList() {
        emptyView.setVisibility(View.GONE);
        courseList.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the activity's packages field on every call, so a new list shows after
     * notifyDataSetChanged without being handed to the adapter.
     */
    class PackageAdapter extends RecyclerView.Adapter<PackageViewHolder> {
        @Override
        public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PackageViewHolder(LayoutInflater.from(QuestionCollectorActivity.this.context)
                    .inflate(R.layout.question_collector_package_item, parent, false));
        }

        @Override
        public void onBindViewHolder(PackageViewHolder holder, int position) {
            if (packages == null) {
                return;
            }
            ItemSummary summary = packages.get(position);
            if (summary == null) {
                return;
            }
            holder.bind(summary, position);
        }

        @Override
        public int getItemCount() {
            return packages == null ? 0 : packages.size();
        }
    }

    /**
     * Holds one package card; the click listener set in bind reads packageItem and position from
     * this holder when the click happens.
     */
    class PackageViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private ImageView statusIcon;
        private ImageView selectedIcon;
        /**
         * This field hides the inherited itemView and is set to the same view in the constructor.
         */
        private View itemView;
        private ItemSummary packageItem;

        PackageViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.collector_item_packagename);
            selectedIcon = itemView.findViewById(R.id.iv_selected);
            statusIcon = itemView.findViewById(R.id.iv_subject_status);
            this.itemView = itemView;
        }

        private int position;

        void bind(ItemSummary packageSummary, int position) {
            String packageName = packageSummary.getTitle();
            nameText.setText(packageName);
            // For example, position 4 gives 4 % 3 = 1, the second background, so the three
            // backgrounds repeat every three cards.
            int bgId = position % 3;
            packageItem = packageSummary;
            this.position = position;
            itemView.setBackgroundResource(bgColors[bgId]);
            String packageStatus = packageSummary.getCode();
            // Rebinding every card after selectedIndex changes moves the selected icon to the new
            // card.
            if (position == selectedIndex) {
                selectedIcon.setVisibility(View.VISIBLE);
            } else {
                selectedIcon.setVisibility(View.GONE);
            }
            // Codes other than PAID, FREEZED and EXPIRED leave the status icon as the previous
            // binding of this holder set it.
            if ("PAID".equals(packageStatus)) {
                statusIcon.setVisibility(View.GONE);
            } else if ("FREEZED".equals(packageStatus)) {
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.lable_frozen);
            } else if ("EXPIRED".equals(packageStatus)) {
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.lable_invalid);
            }
            // The row and its name text share one listener, so a click on either selects the
            // package.
            setItemClickListeners(itemView, nameText);
        }

        void setItemClickListeners(View... views) {
            View.OnClickListener l = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectedIndex is set before the package adapter is notified, so the
                    // rebinding shows the icon on the clicked card.
                    getActivity().selectedIndex = position;
                    if (courses != null) {
                        courses.clear();
                        courseAdapter.notifyDataSetChanged();
                    }
                    packageAdapter.notifyDataSetChanged();
                    LinearLayoutManager l = (LinearLayoutManager) packageList.getLayoutManager();
                    int screenWidth = DensityUtils.getScreenWidth(context);
                    // center the selected package card horizontally
                    int offset = (int) (screenWidth / 2 - DensityUtils.dpToPx(context, 150) / 2);
                    // For example, a 1080px wide screen at density 3 gives 1080 / 2 - 450 / 2 =
                    // 315px from the left edge for the card's start.
                    l.scrollToPositionWithOffset(position, offset);
                    // Same choice as for the first package after loading: frozen packages clear
                    // the courses, the others load them by their count.
                    if ("FREEZED".equals(packageItem.getCode())) {
                        clearCourses();
                        showEmptyView(R.drawable.sunland_frozen_pic, getString(R.string.question_record_freezed_tips));
                    } else {
                        showCourseList();
                        getActivity().loadCourses(packageItem.getCount());
                    }
                }
            };
            for (View view : views) {
                view.setOnClickListener(l);
            }
        }

        /**
         * Gives the listener the outer activity so it can write selectedIndex and call
         * loadCourses.
         */
        private QuestionCollectorActivity getActivity() {
            return QuestionCollectorActivity.this;
        }
    }

    /**
     * Like PackageAdapter, it reads the activity's courses field directly, and returns nothing for
     * a null list or a null chapter.
     */
    class CourseAdapter extends RecyclerView.Adapter<CourseViewHolder> {

        @Override
        public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CourseViewHolder(LayoutInflater.from(QuestionCollectorActivity.this.context)
                    .inflate(R.layout.question_collector_course_item, parent, false));
        }

        @Override
        public void onBindViewHolder(CourseViewHolder holder, int position) {
            if (courses == null) {
                return;
            }
            ChapterTree2.Chapter chapter = courses.get(position);
            if (chapter == null) {
                return;
            }
            holder.bind(chapter);
        }

        @Override
        public int getItemCount() {
            return courses == null ? 0 : courses.size();
        }
    }

    /**
     * Binds one chapter: its item view is the LinearLayout whose first child is the term name, and
     * the section rows are added after it.
     */
    class CourseViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout subjectContainer;
        private TextView termName;

        CourseViewHolder(View itemView) {
            super(itemView);
            termName = itemView.findViewById(R.id.collector_course_termname);
            subjectContainer = (LinearLayout) itemView;
        }

        void bind(ChapterTree2.Chapter info) {
            termName.setText(info.getName());
            // A chapter with no sections hides its whole row, the term name included.
            if (info.getSections() == null ||
                    info.getSections().size() == 0) {
                termName.setVisibility(View.GONE);
                subjectContainer.setVisibility(View.GONE);
            } else {
                termName.setVisibility(View.VISIBLE);
                subjectContainer.setVisibility(View.VISIBLE);
            }
            // keep the first child (the term name) and drop previously added subject rows
            int childrenCount = subjectContainer.getChildCount();
            // The children are copied first because each removeView shifts the later ones down;
            // removing by live index would skip every second row.
            List<View> views = new ArrayList<>();
            for (int i = 0; i < childrenCount; i++) {
                views.add(subjectContainer.getChildAt(i));
            }
            for (int i = 0; i < childrenCount; i++) {
                if (i == 0) {
                    continue;
                }
                subjectContainer.removeView(views.get(i));
            }
            List<ChapterTree2.Chapter.Section> items = info.getSections();
            // The old rows are already removed here, so a null section list leaves only the hidden
            // term name.
            if (items == null) {
                return;
            }
            for (int i = 0; i < items.size(); i++) {
                final ChapterTree2.Chapter.Section item = items.get(i);
                if (item == null) {
                    continue;
                }
                // Inflated without a parent, so the 48dp height and full width are set in code
                // below.
                View subjectItem = LayoutInflater.from(QuestionCollectorActivity.this.context)
                        .inflate(R.layout.question_collector_subject_item, null);
                TextView subjectName = subjectItem.findViewById(R.id.collector_course_subjectname);
                TextView subjectNumber = subjectItem.findViewById(R.id.collector_course_number);
                ImageView subjectImage = subjectItem.findViewById(R.id.collector_course_image);
                // A null section name shows as empty text rather than the word null.
                subjectName.setText(item.getName() == null ? "" : item.getName());
                // The row shows the done count, while a click passes the section's questionCount on
                // to the detail page as the subject's id, as a package's count is its ordDetailId.
                subjectNumber.setText(String.valueOf(item.getDoneCount()));
                setSubjectClickListeners(item.getQuestionCount(), subjectItem, subjectName, subjectNumber, subjectImage);
                int subjectHeight = (int) DensityUtils.dpToPx(QuestionCollectorActivity.this.context, 48);
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, subjectHeight);
                subjectItem.setLayoutParams(l);
                subjectContainer.addView(subjectItem);
            }
        }

        /**
         * Every view passed in opens the same detail page; questionCount is fixed at bind time,
         * while ordDetailId is read from the activity when clicked.
         */
        private void setSubjectClickListeners(int questionCount, View... views) {
            View.OnClickListener l = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = QuestionCollectorDetailActivity.newIntent(context, ordDetailId, questionCount);
                    startActivity(intent);
                }
            };
            for (View view : views) {
                view.setOnClickListener(l);
            }
        }

    }
}
