/*
 * Footer view with a single entry row. On construction it inflates pk_foot_view, adds it as a
 * child and wires the row click to send a tracking event and open the exercise web page from
 * UrlConfig. setPkVisible shows or hides the row.
 */
package com.bradaria.app.ui.learn

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bradaria.core.Navigator
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.utils.EventTracker
import com.bradaria.ucapp.R
import kotlinx.android.synthetic.main.pk_foot_view.view.*

/**
 * Desc  最强大脑
 */

class PKFootView(private val mContext: Context) : FrameLayout(mContext) {

    init {
        initView()
    }

    private fun initView() {
        // Inflated without attaching and then added, so the layout root gets its parameters from
        // this FrameLayout.
        val footViewLayout = LayoutInflater.from(mContext).inflate(R.layout.pk_foot_view, this, false)
        addView(footViewLayout)
        // Runs after addView, because ll_go_pk is found among this view's children.
        bindClickListener()
    }


    /**
     * 最强大脑是否可见
     */
    fun setPkVisible(isShow: Boolean) {
        // GONE rather than INVISIBLE, so a hidden row takes up no space.
        if (isShow) ll_go_pk.setVisibility(View.VISIBLE)
        else ll_go_pk.setVisibility(View.GONE)
    }

    private fun bindClickListener() {

        ll_go_pk.setOnClickListener {
            EventTracker.trackEvent(mContext, "Click_ZQDN", "studypage")
            Navigator.openWebPage(UrlConfig.getExerciseH5Url(), true, "最强大脑", false)
        }
    }

}
