/*
 * Description editor built on ABSEditTextActivity: it supplies layouts, views, button styling and
 * settings for multi-line text of up to 100 characters. The caller passes the current text as
 * "oldTxt", and onSubmit returns the edited text under "text" with RESULT_OK, which
 * LearnGroupCreateActivity reads for REQUEST_DESP.
 */
package com.bradaria.message.ui.learngroup;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.message.R;
import com.bradaria.message.utils.edittext.ABSEditTextActivity;

@Route(path = "/message/LearnGroupDespEditTextActivity")
public class LearnGroupDespEditTextActivity extends ABSEditTextActivity {
    private TextView limitTextView;

    @Override
    protected int getToolbarLayout() {
        return R.layout.toolbar_team_group_edit_userinfo;
    }

    @Override
    public void updateSubmitButton(boolean enable) {
        if (enable) {
            submitButton.setText("提交");
            submitButton.setTextColor(getResources().getColor(R.color.white));
            submitButton.setBackground(getResources().getDrawable(R.drawable.btn_remove_member_red));
        } else {
            submitButton.setText("提交");
            submitButton.setTextColor(getResources().getColor(R.color.color_value_999999));
            submitButton.setBackground(getResources().getDrawable(R.drawable.btn_remove_member_grey));
        }
    }

    @Override
    public EditText getEditText() {
        return (EditText) findViewById(R.id.et_feed_back);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_group_edit_userinfo;
    }

    @Override
    public TextView getHeaderRightButton() {
        return (TextView) toolbar.findViewById(R.id.headerRightBtnTv);
    }

    @Override
    protected void initDefaults() {
        this.titleText = "编辑小组简介";
        this.maxLength = 100;
        this.hintText = "介绍一下自己的小组吧";
        this.singleLine = false;
        oldText = this.getIntent().getStringExtra("oldTxt");
    }

    @Override
    public void initViews() {
        limitTextView = (TextView) findViewById(R.id.tv_limit_length);
        // The shared layout's format tip is hidden on this screen only; the name editor leaves it
        // visible.
        findViewById(R.id.tv_content_format_tip).setVisibility(View.GONE);
    }

    @Override
    public void onTextCountChanged(int count) {
        if (count == 0) {
            limitTextView.setText(Html.fromHtml(
                    getString(R.string.team_group_edit_work_limit_0, count, maxLength)));
        } else {
            limitTextView.setText(Html.fromHtml(
                    getString(R.string.team_group_edit_work_limit, count, maxLength)));
        }
    }

    @Override
    public void onSubmit(CharSequence text) {
        Intent data = new Intent();
        data.putExtra("text", text.toString());
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
