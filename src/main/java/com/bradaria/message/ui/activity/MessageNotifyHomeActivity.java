package com.bradaria.message.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bradaria.core.FragmentAdapter;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.ui.customView.CustomViewPager;
import com.bradaria.message.R;
import com.bradaria.message.ui.fragment.messagenotify.ClassMessageFragment;
import com.bradaria.message.ui.fragment.messagenotify.MessageNotifyFragment;

/**
 * The notification centre: class notices, system notices and activity notices, one tab each.
 * The tab strip's line follows the selected page; the bar under the title shows once a list has
 * scrolled past its first row.
 */
public class MessageNotifyHomeActivity extends BaseActivity implements View.OnClickListener {

    /** Extra: the tab to open first, 0 to 2. */
    public static final String EXTRA_TAB = "tab";

    /** messageType of the system notices in {@link MessageNotifyFragment}. */
    static final int TYPE_SYSTEM = 3;
    /** messageType of the activity notices in {@link MessageNotifyFragment}. */
    static final int TYPE_ACTIVITY = 2;

    Toolbar toolbar;
    CustomViewPager mViewPager;
    ImageView mSlideLine;
    TextView mTabClassMessage;
    TextView mTabSystemMessage;
    TextView mTabActivityNotify;
    RelativeLayout mTabClassMessageBox;
    RelativeLayout mTabSystemMessageBox;
    RelativeLayout mTabActivityNotifyBox;
    ImageView mTipIconClassMessage;
    ImageView mTipIconSystemMessage;
    ImageView mTipIconActivityNotify;
    View titleBarLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_notify_home);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        setToolbarTitle("消息通知");

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(),
                new ClassMessageFragment(), createNotifyFragment(TYPE_SYSTEM), createNotifyFragment(TYPE_ACTIVITY));
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                moveSlideLine(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        mTabClassMessageBox.setOnClickListener(this);
        mTabSystemMessageBox.setOnClickListener(this);
        mTabActivityNotifyBox.setOnClickListener(this);

        int tab = getIntent() != null ? getIntent().getIntExtra(EXTRA_TAB, 0) : 0;
        tab = Math.max(0, Math.min(tab, 2));
        mViewPager.setCurrentItem(tab, false);
        selectTab(tab);
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                moveSlideLine(mViewPager.getCurrentItem(), 0f);
            }
        });
    }

    private static Fragment createNotifyFragment(int messageType) {
        MessageNotifyFragment fragment = new MessageNotifyFragment();
        Bundle args = new Bundle();
        args.putInt("messageType", messageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        if (v == mTabClassMessageBox) {
            mViewPager.setCurrentItem(0);
        } else if (v == mTabSystemMessageBox) {
            mViewPager.setCurrentItem(1);
        } else if (v == mTabActivityNotifyBox) {
            mViewPager.setCurrentItem(2);
        }
    }

    /**
     * Called by the pages: true once their list has moved past its first row.
     */
    public void setScrolled(boolean scrolled) {
        if (titleBarLine != null) {
            titleBarLine.setVisibility(scrolled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows or hides the unread mark of a tab, 0 to 2.
     */
    public void showTabTip(int tab, boolean show) {
        ImageView tip = tab == 0 ? mTipIconClassMessage : tab == 1 ? mTipIconSystemMessage : mTipIconActivityNotify;
        tip.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void selectTab(int position) {
        mTabClassMessage.setSelected(position == 0);
        mTabSystemMessage.setSelected(position == 1);
        mTabActivityNotify.setSelected(position == 2);
        // The page being opened counts as read.
        showTabTip(position, false);
    }

    /** Centres the line under the tab at position + offset. */
    private void moveSlideLine(int position, float offset) {
        int tabWidth = mTabClassMessageBox.getWidth();
        if (tabWidth == 0) {
            return;
        }
        float x = (position + offset) * tabWidth + (tabWidth - mSlideLine.getWidth()) / 2f;
        mSlideLine.setTranslationX(x);
    }
}
