/*
 * Group-name editor built on ABSEditTextActivity, sharing its layouts and button styling with the
 * description editor. It allows a single line of at most 10 characters. The caller passes the
 * current name as "oldTxt", and onSubmit returns the edited name under "text" with RESULT_OK for
 * REQUEST_NAME in LearnGroupCreateActivity.
 */
package com.bradaria.message.ui.learngroup;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.message.R;
import com.bradaria.message.utils.edittext.ABSEditTextActivity;

@Route(path = "/message/LearnGroupNameEditTextActivity")
public class LearnGroupNameEditTextActivity extends ABSEditTextActivity {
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
        this.titleText = "编辑小组名称";
        this.maxLength = 10;
        this.hintText = "给小组起个名字吧";
        this.singleLine = true;
        oldText = this.getIntent().getStringExtra("oldTxt");
    }

    @Override
    public void initViews() {
        limitTextView = (TextView) findViewById(R.id.tv_limit_length);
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
