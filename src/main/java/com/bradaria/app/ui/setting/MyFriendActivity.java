/*
 * Opens the follow list screen with a chosen tab, 0 or 1, carried in EXTRA_TAB. newIntent() builds
 * that intent. onCreate stores the tab, which getTab() returns, and puts a MyFollowFragment into
 * the content container on first creation only.
 */
package com.bradaria.app.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.ucapp.R;

/**
 * My follows, opened from the Mine tab with the tab to show (0 follows, 1 followers) in
 * {@link #EXTRA_TAB}. The list is MyFollowFragment.
 */
public class MyFriendActivity extends BaseActivity {
    public static final String EXTRA_TAB = "tab";

    private int tab;

    public static Intent newIntent(Context context, int tab) {
        Intent intent = new Intent(context, MyFriendActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friend);
        // A missing extra gives tab 0.
        tab = getIntent().getIntExtra(EXTRA_TAB, 0);
        setToolbarTitle(getString(R.string.my_friend_title));
        // After recreation the FragmentManager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_my_friend_content, new MyFollowFragment())
                    .commit();
        }
    }

    public int getTab() {
        return tab;
    }
}
