/*
 * Hosts three downloaded-item lists in a ViewPager with a tab row and a shared edit action. The
 * edit label doubles as the mode flag: while it reads EDIT the shown list is browsing, and any
 * other text means delete mode. A tap on the label goes to toggleEditMode, which calls the page at
 * shownPage. onPageSelected returns the old page to browsing, then resets labels, bar and tab
 * colours. The fragments array is shared between the adapter and toggleEditMode.
 */
package com.bradaria.course.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.course.R;
import com.bradaria.course.ui.Download.DownloadDoneAudioFragment;
import com.bradaria.course.ui.Download.DownloadDoneCoursewareFragment;
import com.bradaria.course.ui.VideoDown.VideoDownloadDoneResourceFragment;

/**
 * 已下载：视频、音频、课件三个列表。The right-hand action switches the shown list between
 * browsing and delete mode; the lists report their selection count and emptiness back here.
 */
public class MyDownloadActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Compared against the current label in onClick and onPageSelected to decide which mode the
     * shown list is in.
     */
    private static final String EDIT = "编辑";
    private static final String TITLE = "我的下载";

    /** The right-hand edit action. */
    public View editView;
    /** The bar holding the edit action; hidden while the shown list is empty. */
    public View bottomLayout;

    private TextView editText;
    private TextView titleText;
    private ViewPager viewPager;
    /**
     * Only onPageSelected updates this. It starts at 0, which matches selectTab(0) in onCreate.
     */
    private int shownPage;
    private TextView[] tabs;
    /**
     * Created eagerly. instantiateItem may swap in the instances the FragmentManager actually
     * holds.
     */
    private final Fragment[] fragments = new Fragment[]{
            new VideoDownloadDoneResourceFragment(), new DownloadDoneAudioFragment(), new DownloadDoneCoursewareFragment()};

    public static Intent newIntent(Context context) {
        return new Intent(context, MyDownloadActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_download);
        titleText = (TextView) findViewById(R.id.my_download_title);
        editText = (TextView) findViewById(R.id.my_download_edit);
        editView = editText;
        bottomLayout = findViewById(R.id.my_download_edit_layout);
        viewPager = (ViewPager) findViewById(R.id.my_download_pager);
        tabs = new TextView[]{(TextView) findViewById(R.id.my_download_tab_video),
                (TextView) findViewById(R.id.my_download_tab_audio),
                (TextView) findViewById(R.id.my_download_tab_courseware)};
        findViewById(R.id.my_download_back).setOnClickListener(this);
        editText.setOnClickListener(this);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        titleText.setText(TITLE);
        editText.setText(EDIT);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super.instantiateItem can return an already-attached fragment instead of calling
                // getItem. Storing it keeps toggleEditMode talking to the instance on screen, not
                // an unattached one from the array.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments[position] = fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        // A limit equal to the page count keeps every page alive while tabs change, so the stored
        // instances stay attached.
        viewPager.setOffscreenPageLimit(fragments.length);
        viewPager.addOnPageChangeListener(this);
        // onPageSelected is not called for the first page, so the labels and bar visibility set
        // above stand in for it here.
        selectTab(0);
    }

    /**
     * runOnUiThread runs at once on the UI thread and posts otherwise, so callers on other threads
     * are allowed.
     */
    public void setEditText(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                editText.setText(text);
                // Leaving delete mode brings the plain title back.
                if (EDIT.equals(text)) {
                    titleText.setText(TITLE);
                }
            }
        });
    }

    /**
     * The colour is an Android colour string such as "#000000".
     */
    public void setEditTextWithColor(final String text, final String color) {
        // Text and colour are two separate runnables. Off the UI thread they are posted in that
        // order. Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        setEditText(text);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                editText.setTextColor(Color.parseColor(color));
            }
        });
    }

    public void setTitleText(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleText.setText(text);
            }
        });
    }

    /**
     * Also resets the labels to browsing. Only onPageSelected makes the bar and action visible
     * again.
     */
    public void hideBottomLayout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bottomLayout.setVisibility(View.GONE);
                editView.setVisibility(View.GONE);
                editText.setText(EDIT);
                titleText.setText(TITLE);
            }
        });
    }

    public void onDownloadListEmpty() {
        hideBottomLayout();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.my_download_back) {
            finish();
        } else if (id == R.id.my_download_edit) {
            // enter is true while browsing. This method does not change the label, so the shown
            // list must report its new label through setEditText.
            toggleEditMode(EDIT.contentEquals(editText.getText()));
        } else {
            // Only moves the pager. onPageSelected then does the mode reset and the tab colouring.
            for (int i = 0; i < tabs.length; i++) {
                if (tabs[i] == v) {
                    viewPager.setCurrentItem(i, true);
                }
            }
        }
    }

    private void toggleEditMode(boolean enter) {
        // Dispatch is by runtime type because each list names its mode methods differently. A
        // fragment of any other type ignores the tap.
        Fragment fragment = fragments[shownPage];
        if (fragment instanceof VideoDownloadDoneResourceFragment) {
            if (enter) {
                ((VideoDownloadDoneResourceFragment) fragment).enterDeleteMode();
            } else {
                ((VideoDownloadDoneResourceFragment) fragment).showEditMode();
            }
        } else if (fragment instanceof DownloadDoneAudioFragment) {
            if (enter) {
                ((DownloadDoneAudioFragment) fragment).enterDeleteMode();
            } else {
                ((DownloadDoneAudioFragment) fragment).exitDeleteMode();
            }
        } else if (fragment instanceof DownloadDoneCoursewareFragment) {
            if (enter) {
                ((DownloadDoneCoursewareFragment) fragment).showDeleteActions();
            } else {
                ((DownloadDoneCoursewareFragment) fragment).showEditActions();
            }
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // The selected tab gets the first colour and every other tab the second.
            tabs[i].setTextColor(Color.parseColor(i == position ? "#ce0000" : "#323232"));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A list left in delete mode returns to browsing when another tab is shown.
        if (!EDIT.contentEquals(editText.getText())) {
            toggleEditMode(false);
        }
        // Runs on every page change, even when no mode was left, so a bar hidden by
        // hideBottomLayout for an empty list reappears.
        editText.setText(EDIT);
        titleText.setText(TITLE);
        bottomLayout.setVisibility(View.VISIBLE);
        editView.setVisibility(View.VISIBLE);
        // Updated only after toggleEditMode(false), so the page being left, not the new one, exits
        // delete mode.
        shownPage = position;
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
