/*
 * Shows the user's favorited questions in a swipe-menu list and lets them search, filter by
 * question type, open an entry, and remove entries one at a time or in batches. Data comes from a
 * FavoriteLoader: the activity calls loadFavorites or loadQuestionTypes, and results arrive
 * through the listener callbacks onFavoritesLoaded and showLabelPopup, which move their UI work
 * onto the UI thread. The loaded QuestionDetail in favoriteList is shared state: the adapter
 * renders it, and the delete and batch-remove handlers change its question list and total count in
 * place before telling the adapter to redraw. Every load reads the bank type and id from
 * PreferenceUtils under AppState keys.
 */
package com.bradaria.course.ui.vip.exercise;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.bradaria.core.greendao.entity.QuestionBankEntity;
import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.AppState;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.PreferenceUtils;
import com.bradaria.course.R;
import com.bradaria.course.util.ExamUtils;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends BaseActivity implements View.OnClickListener, LabelPopupListener, ItemClickListener, FavoriteAdapter.OnItemDeleteListener {
    /**
     * These nine view fields are assigned by FavoriteActivity_ViewBinding during ButterKnife.bind
     * in onCreate, so they are null before that call and again after unbind.
     */
    SwipeMenuRecyclerView mList;
    EditText mSearchEdit;
    ImageView mLabel;
    RelativeLayout mReLayout;
    Toolbar mToolbar;
    View mBottomBar;
    View mEmptyView;
    TextView mSearchBtn;
    View mProgressBar;

    private Context context;
    private FavoriteAdapter adapter;
    /**
     * Null until the first onFavoritesLoaded. Each later load replaces it whole, while the click,
     * delete and remove handlers read it and change its question list in place.
     */
    private QuestionDetail favoriteList;
    private FavoriteLoader loader;
    /**
     * Flipped by the title bar's right-hand button. It drives the adapter's edit mode and whether
     * the bottom bar with select-all and remove is shown.
     */
    private boolean isEditing;
    private LayoutInflater inflater;
    private PopupWindow labelPopup;
    private long lastLabelClickTime; // 记录最后一次点击题型的时间戳
    /**
     * Flipped on each select-all click, so a second click deselects everything. Neither loads nor
     * leaving edit mode reset it.
     */
    private boolean isAllSelected;
    private static final String TAG = FavoriteActivity.class.getSimpleName();

    public FavoriteActivity() {
        String[] titleName = {"单选", "判断", "多选", "填空", "材料", "问答"};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_favorit);
        super.onCreate(savedInstanceState);
        // Binding must come before initSearch and initList, which use the bound view fields
        // straight away.
        ButterKnife.bind(this);
        context = this;
        inflater = LayoutInflater.from(this);
        // The loader is given this activity, which implements the callbacks that receive its
        // results.
        loader = new FavoriteLoader(this);
        initSearch();
        initList();
        initTitleBar();
        PreferenceUtils preference = PreferenceUtils.get(context);
        // Only this line makes the progress bar visible, so it shows for the first load and
        // onFavoritesLoaded hides it; later reloads don't show it again.
        mProgressBar.setVisibility(View.VISIBLE);
        // First load uses no search text and no type filter. The type falls back to 0 and the id
        // to -1 when preferences hold no value.
        loader.loadFavorites(context, preference.getInt(AppState.TYPE_KEY, 0), 1, "", "", preference.getInt(AppState.ID_KEY, -1));
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity without being consumed by a child view closes the
        // label popup. A failure during dismiss is only printed.
        if (labelPopup != null && labelPopup.isShowing()) {
            try {
                labelPopup.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onTouchEvent(event);
    }

    private void initTitleBar() {
        TextView title = customActionBar.findViewById(R.id.actionbarTitle);
        title.setText("收藏夹");
        TextView rightText = customActionBar.findViewById(R.id.headerRightText);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("编辑");
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the mode. The adapter, the bottom bar's visibility and the button
                // text ("完成" while editing, "编辑" otherwise) are all switched to match.
                isEditing = !isEditing;
                String msg = "onClick: boolen = " + isEditing;
                adapter.setEditMode(isEditing);
                if (isEditing) {
                    EventTracker.trackEvent(FavoriteActivity.this, "click_edit", "collectpage", -1);
                    mBottomBar.setVisibility(View.VISIBLE);
                    rightText.setText("完成");
                } else {
                    EventTracker.trackEvent(FavoriteActivity.this, "complete", "collectpage", -1);
                    mBottomBar.setVisibility(View.GONE);
                    rightText.setText("编辑");
                }
            }
        });
    }

    private void initSearch() {
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's current text rather than s. Emptying the box swaps the search
                // button back for the label icon and reloads the unfiltered list, so clearing a
                // search restores everything.
                if(TextUtils.isEmpty(mSearchEdit.getText()) ){
                    mSearchBtn.setVisibility(View.GONE);
                    mLabel.setVisibility(View.VISIBLE);
                    PreferenceUtils preference = PreferenceUtils.get(context);
                    loader.loadFavorites(context, preference.getInt(AppState.TYPE_KEY, 0), 1, "", "", preference.getInt(AppState.ID_KEY, -1));
                }else{
                    mSearchBtn.setVisibility(View.VISIBLE);
                    mLabel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (str.length() == 0) {
                    return;
                }
                // A trailing newline is treated as an Enter press. For example, "math\n" searches
                // for "math" and then deletes the newline, leaving "math" in the box.
                char c = str.charAt(str.length() - 1);
                String charMsg = "afterTextChanged: " + c;
                if (c == '\n') {
                    if (str.length() - 1 < 0) {
                        return;
                    }
                    String text = str.substring(0, str.length() - 1);
                    String enterMsg = "afterTextChanged: 回车!" + text;
                    PreferenceUtils preference = PreferenceUtils.get(context);
                    loader.loadFavorites(context, preference.getInt(AppState.TYPE_KEY, 0), 1, text, "", preference.getInt(AppState.ID_KEY, -1));
                    // Deleting the newline runs this watcher again on "math", whose last character
                    // is no longer a newline, so the search is not sent twice for the same Enter.
                    s.delete(str.length() - 1, str.length());
                }
                String textMsg = "afterTextChanged: mSearchEdit.getText() = " + mSearchEdit.getText();
            }

        });
        // Tapping the empty-state view retries the unfiltered load.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils preference = PreferenceUtils.get(context);
                loader.loadFavorites(context, preference.getInt(AppState.TYPE_KEY, 0), 1, "", "", preference.getInt(AppState.ID_KEY, -1));
            }
        });
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // favoriteList is still null here. The adapter gets real data later through setData in
        // onFavoritesLoaded.
        adapter = new FavoriteAdapter(this, favoriteList);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemDeleteListener(this);
        mList.setLayoutManager(manager);
        mList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        PreferenceUtils preference = PreferenceUtils.get(context);
        int i = v.getId();
        // Dispatches by view id. The binding class routes clicks on these four ids here through
        // debounced listeners.
        if (i == R.id.iv_label) {
            if (labelPopup != null && labelPopup.isShowing()) {
                try {
                    labelPopup.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // lastLabelClickTime starts at 0, so the first tap always passes. After that, a
                // tap at 5000 ms loads, one at 5800 ms is ignored, and one at 6100 ms loads again.
                if (System.currentTimeMillis() - lastLabelClickTime > 1000) { // 做一秒的间隔
                    lastLabelClickTime = System.currentTimeMillis();
                    loader.loadQuestionTypes(context, preference.getInt(AppState.ID_KEY, -1));
                }
            }

        } else if (i == R.id.text_selectAll) {
            EventTracker.trackEvent(this, "choose_all", "collectpage", -1);
            isAllSelected = !isAllSelected;
            adapter.setAllSelected(isAllSelected);

        } else if (i == R.id.text_remove) {
            EventTracker.trackEvent(this, "click_cancel_collect", "collectpage", -1);
            removeSelectedItems();

        } else if (i == R.id.text_search) {
            EventTracker.trackEvent(this, "click_search", "collectpage", -1);
            // Searches with the box's text as typed, keeping the current type and bank
            // preferences.
            loader.loadFavorites(context, preference.getInt(AppState.TYPE_KEY, 0), 1, mSearchEdit.getText().toString(), "", preference.getInt(AppState.ID_KEY, -1));

        }
    }

    @Override
    public void onItemClick2(int position) {
        List<QuestionDetail.QuestionListItem> itemList = favoriteList.getQuestionList();
        // Returns without acting when no list is loaded, the list is empty, or the tapped entry is
        // null.
        if (itemList == null || itemList.size() == 0 || itemList.get(position) == null) {
            return;
        }
        EventTracker.trackEvent(this, "click_item", "collectpage", (itemList.get(position)).getQuestionId());
        // The detail screen receives the whole loaded QuestionDetail, not just the tapped item.
        // The tapped index is then stored under POSITION_KEY in preferences.
        Intent intent = ExerciseDetailActivity.newIntent(context, favoriteList);
        context.startActivity(intent);
        PreferenceUtils.get(context).putInt(AppState.POSITION_KEY, position);
    }

    @Override
    public void onItemDelete(int position) {
        List<QuestionDetail.QuestionListItem> itemList = favoriteList.getQuestionList();
        String msg = "onDeleteItem: favoriteId = " + (itemList.get(position)).getFavoriteId();
        // The favorite id has to be read before remove(position) drops the item. The removal
        // request goes out before the local list changes.
        loader.removeFavorites(context, String.valueOf((itemList.get(position)).getFavoriteId()));
        itemList.remove(position);
        int number = favoriteList.getTotalNum();
        // The total is decremented but never below zero: a total of 0 stays 0.
        if (number != 0) {
            favoriteList.setTotalNum(number - 1);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Returns null when the bank has no type list. The row count is captured when the adapter is
     * built, so later changes to the list don't change how many cells the grid shows.
     */
    private BaseAdapter createLabelAdapter(final QuestionBankEntity bankData) {
        if (bankData.getQuestionTypeList() == null) {
            return null;
        }
        final int count = bankData.getQuestionTypeList().size();
        final List<QuestionBankEntity.QuestionType> labels = bankData.getQuestionTypeList();
        return new BaseAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // 因为TextView的xml布局文件就是单单一个TextView, 所以直接把convertView转成TextView
                    convertView = inflater.inflate(R.layout.popupwindow_item, parent, false);
                }
                String texts = (labels.get(position)).getQuestionType();
                int number = (labels.get(position)).getQuestionNum();
                TextView textView = (TextView) convertView;
                // A type with 5 questions renders as its ExamUtils label plus " (5)". The "全部"
                // entry inserted with a count of 0 shows its label alone.
                if (number != 0) {
                    textView.setText(ExamUtils.questionTypeLabel(texts) + " (" + number + ")");
                } else {
                    textView.setText(ExamUtils.questionTypeLabel(texts));
                }
                return convertView;
            }
        };
    }

    private AdapterView.OnItemClickListener createLabelClickListener(final QuestionBankEntity bankData) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PreferenceUtils preference = PreferenceUtils.get(context);
                // Position 0 is the "全部" entry that showLabelPopup inserts at the head of the
                // list, so it reloads with no type filter. Any other position filters by that
                // entry's type string.
                if (position == 0) {
                    loader.loadFavorites(context, preference.getInt(AppState.TYPE_KEY, 0), 1, "", "", preference.getInt(AppState.ID_KEY, -1));
                } else {
                    String questionType = bankData.getQuestionTypeList().get(position).getQuestionType();
                    loader.loadFavorites(context, preference.getInt(AppState.TYPE_KEY, 0), 1, "", questionType, preference.getInt(AppState.ID_KEY, -1));
                }
            }
        };
    }


    @Override
    public void showLabelPopup(final QuestionBankEntity bankData) {
        // The popup is built only on the first call. Later calls reuse it and ignore their
        // bankData, so the type list and counts stay as they were on first display.
        if (labelPopup == null) {
            labelPopup = new PopupWindow((int) DensityUtils.dpToPx(context, 200), (int) DensityUtils.dpToPx(context, 132));
            View contentView = inflater.inflate(R.layout.item_favorite_label, null);
            GridView gridView = contentView.findViewById(R.id.gridView_popup);
            QuestionBankEntity.QuestionType questionType = new QuestionBankEntity.QuestionType();
            questionType.setQuestionNum(0);
            questionType.setQuestionType("全部");
            // Changes bankData's own list. The grid adapter and the click listener both index this
            // same list, so grid position 0 is the "全部" entry.
            bankData.getQuestionTypeList().add(0, questionType);
            BaseAdapter labelAdapter = createLabelAdapter(bankData);
            gridView.setAdapter(labelAdapter);
            gridView.setOnItemClickListener(createLabelClickListener(bankData));

            int height = gridView.getHeight();
            String paramsMsg = "showPopupWindow: layoutParames = " + contentView.getLayoutParams();
            String heightMsg = "showPopupWindow: height = " + height;
            labelPopup.setContentView(contentView);
        }

        // 已显示则关闭, 否则显示
        if (labelPopup.isShowing()) {
            try {
                labelPopup.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Rect outRect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
            // The top of the visible display frame gives the status bar height.
            int statusBarHeight = outRect.top;
            try {
                // Anchored to the top-end corner, with y placed below the status bar, header
                // layout and toolbar plus a 22 dp gap. For example, 24 + 120 + 56 px, plus 44 px
                // for 22 dp at density 2, gives y = 244.
                labelPopup.showAtLocation(mReLayout, Gravity.END | Gravity.TOP, 0,
                        statusBarHeight + mReLayout.getMeasuredHeight()
                                + mToolbar.getMeasuredHeight()
                                + (int) DensityUtils.dpToPx(context, 22));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void removeSelectedItems() {
        // Returns when the adapter reports no selection list. Nothing is removed and no request is
        // sent.
        List<Integer> positions = adapter.getSelectedPositions();
        if (positions == null) {
            return;
        }
        ArrayList<QuestionDetail.QuestionListItem> items = favoriteList.getQuestionList();
        StringBuilder removeIds = new StringBuilder();
        for (int i = 0; i < positions.size(); i++) {
            int position = positions.get(i);
            // Each earlier removal shifts later items down by one, so subtracting i maps an
            // original position to its current index. This holds when positions come in ascending
            // order: for [1, 3, 4], k is 1, 2, 2.
            int k = position - i;
            removeIds.append((items.get(k)).getFavoriteId());
            // Ids are joined with commas and no trailing comma, e.g. "12,15,20", and sent in one
            // removeFavorites call after the loop.
            if (i != positions.size() - 1) {
                removeIds.append(",");
            }
            items.remove(k);
            // As with single delete, the total drops by one per removed item but never below zero.
            int number = favoriteList.getTotalNum();
            if (number != 0) {
                favoriteList.setTotalNum(number - 1);
            }

        }
        // The list is redrawn before the removal request is sent, so the UI reflects the local
        // removal at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
        String msg = "doRemoveSelectedItem: removeList = " + removeIds.toString();
        loader.removeFavorites(context, removeIds.toString());
    }

    @Override
    public void onFavoritesLoaded(final QuestionDetail DetailsBean) {
        // Assigned before the UI work is posted, so handlers read the new data even before the
        // posted runnable runs.
        favoriteList = DetailsBean;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.GONE);
                // The empty view appears when the question list is null or has no entries. Tapping
                // it retries the load.
                if ((DetailsBean.getQuestionList() == null || DetailsBean.getQuestionList().size() == 0)) {
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
                adapter.setData(favoriteList);
            }
        });

    }
}
