/*
 * Builds a five-tab bottom bar in code. Each tab is a FrameLayout holding a centered title, and
 * the message tab also holds a badge. A tap goes through onTabClick, which either selects the tab
 * through setSelectedTab or, on the already selected message tab, runs a double-tap timer.
 * Coloring and the listener call happen in setSelectedTab. updateUnreadCount shows the badge as a
 * counter, a dot or nothing.
 */
package com.bradaria.bbs.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Bottom bar of the home screen with five tabs: home, study, message, community and mine. Tapping
 * a tab selects it and tells the listener; tapping the message tab twice within
 * DOUBLE_TAP_TIMEOUT while it is selected reports a double tap instead. The message tab carries
 * the unread badge.
 */
public class HomeControlTabLayout extends LinearLayout {

    /**
     * onTabSelected gets one of the TAB_ constants. onMessageTabDoubleTap fires only for the
     * message tab, and only when that tab is already selected.
     */
    public interface TabSelectListener {
        void onTabSelected(int tabIndex);

        void onMessageTabDoubleTap();
    }

    public static final int TAB_HOME = 0;
    public static final int TAB_STUDY = 1;
    public static final int TAB_MESSAGE = 2;
    public static final int TAB_BBS = 3;
    public static final int TAB_MINE = 4;

    /**
     * Milliseconds, compared against SystemClock.uptimeMillis differences.
     */
    private static final long DOUBLE_TAP_TIMEOUT = 500;
    private static final String[] TAB_TITLES = {"首页", "学习", "消息", "社区", "我的"};
    private static final int COLOR_SELECTED = Color.parseColor("#CE0000");
    private static final int COLOR_NORMAL = Color.parseColor("#888888");

    private final TextView[] tabViews = new TextView[TAB_TITLES.length];
    private TextView badgeView;
    private TabSelectListener listener;
    /**
     * -1 means no tab is selected yet. A host that never calls setSelectedTab sees -1 from
     * getSelectedTab.
     */
    private int selectedTab = -1;
    /**
     * Uptime of the last message-tab tap that could be the first half of a double tap.
     */
    private long lastMessageTapTime;

    public HomeControlTabLayout(Context context) {
        this(context, null);
    }

    public HomeControlTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeControlTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            // Width 0 with weight 1 gives each of the five tabs an equal share of the bar.
            addView(createTab(context, i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    private View createTab(Context context, final int index) {
        FrameLayout container = new FrameLayout(context);
        TextView title = new TextView(context);
        title.setText(TAB_TITLES[index]);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setTextColor(COLOR_NORMAL);
        container.addView(title, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        tabViews[index] = title;
        // Only the message tab gets a badge, so badgeView is set here once, while the constructor
        // builds the tabs.
        if (index == TAB_MESSAGE) {
            badgeView = new TextView(context);
            badgeView.setTextColor(Color.WHITE);
            badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            badgeView.setGravity(Gravity.CENTER);
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.RECTANGLE);
            background.setCornerRadius(dp(8));
            background.setColor(Color.parseColor("#FF3B30"));
            badgeView.setBackground(background);
            badgeView.setPadding(dp(4), 0, dp(4), 0);
            badgeView.setVisibility(GONE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // The badge is centered at the top and then pushed 14dp right of center, so it sits
            // off the title's top right.
            params.leftMargin = dp(14);
            params.topMargin = dp(2);
            container.addView(badgeView, params);
        }
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(index);
            }
        });
        return container;
    }

    private void onTabClick(int index) {
        // A tap on the message tab while it is already selected never reselects it. It can only
        // count toward a double tap.
        if (index == TAB_MESSAGE && selectedTab == TAB_MESSAGE) {
            long now = SystemClock.uptimeMillis();
            // Example: a tap at 1000 ms stores 1000. A tap at 1300 ms gives 300 < 500, so it is
            // reported as a double tap. A tap at 1600 ms instead would give 600, which is not
            // below 500, so that tap becomes the new first tap.
            if (now - lastMessageTapTime < DOUBLE_TAP_TIMEOUT) {
                // Resetting to 0 means a third quick tap starts a new pair rather than reporting a
                // second double tap.
                lastMessageTapTime = 0;
                if (listener != null) {
                    listener.onMessageTabDoubleTap();
                }
                return;
            }
            lastMessageTapTime = now;
            return;
        }
        if (index == TAB_MESSAGE) {
            // The tap that switches to the message tab also starts the timer, so one more tap
            // within 500 ms already counts as a double tap.
            lastMessageTapTime = SystemClock.uptimeMillis();
        }
        setSelectedTab(index);
    }

    public void setHomePageControlBarOnClickListener(TabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the tab as selected and reports it to the listener, even when it is already selected,
     * so the host can switch its page.
     */
    public void setSelectedTab(int index) {
        // An index outside 0 to 4 is ignored: nothing changes and the listener is not called.
        if (index < 0 || index >= tabViews.length) {
            return;
        }
        selectedTab = index;
        for (int i = 0; i < tabViews.length; i++) {
            // Both the text color and the selected state are set on every tab, so exactly one
            // title stays highlighted.
            tabViews[i].setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
            tabViews[i].setSelected(i == index);
        }
        if (listener != null) {
            listener.onTabSelected(index);
        }
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    /**
     * Unread messages show as a count (99+ above 99). Without unread messages, unread notices
     * show as an empty dot.
     */
    public void updateUnreadCount(int unreadMessageCount, int unreadNoticeCount) {
        if (badgeView == null) {
            return;
        }
        if (unreadMessageCount > 0) {
            // For example, 150 shows "99+", 99 shows "99" and 5 shows "5". A message count of zero
            // or less falls through to the notice check.
            badgeView.setText(unreadMessageCount > 99 ? "99+" : String.valueOf(unreadMessageCount));
            badgeView.setMinWidth(dp(16));
            badgeView.getLayoutParams().height = dp(16);
            badgeView.setVisibility(VISIBLE);
        } else if (unreadNoticeCount > 0) {
            badgeView.setText("");
            // With no text, an 8dp minimum width and an 8dp height, the badge's 8dp corner radius
            // turns it into a small dot.
            badgeView.setMinWidth(dp(8));
            badgeView.getLayoutParams().height = dp(8);
            badgeView.setVisibility(VISIBLE);
        } else {
            badgeView.setVisibility(GONE);
        }
        // The height was changed directly on the existing layout params, which takes effect only
        // after a new layout pass, so one is requested.
        badgeView.requestLayout();
    }

    /**
     * Converts dp to pixels for the current screen, cutting off any fraction.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
