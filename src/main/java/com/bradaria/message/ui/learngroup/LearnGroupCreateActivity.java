/*
 * Collects a new study group's avatar, subject, name and description, then posts them to the
 * server to create the group. Tapping the avatar row opens an image chooser. A chosen image
 * uploads on a background executor, and the upload callback holds this activity weakly and stores
 * the returned URL in groupPortrait. Subject, name and description are each edited in another
 * routed screen started for a result, and onActivityResult copies the returned extras into the
 * fields and labels. Submit validates all four values, sends them with the user's ids, and on a
 * positive groupId opens the group detail screen and finishes.
 */
package com.bradaria.message.ui.learngroup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.entity.ImageLink;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.ImageChooseDialogFragment;
import com.bradaria.message.R;
import com.bradaria.message.upload.image.ImageUploadTask;
import com.bradaria.message.im.manager.BackgroundTaskExecutor;
import com.bradaria.message.ui.chat.group.GroupDetailActivity;
import com.bradaria.message.ui.learngroup.choose.SubjectModule;

import java.lang.ref.WeakReference;

import okhttp3.Call;

import org.json.JSONObject;

@Route(path = "/message/LearnGroupCreateActivity")
public class LearnGroupCreateActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These three codes tell onActivityResult which child screen answered; any other request code
     * is handed to the image chooser.
     */
    private static int REQUEST_SUBJECT = 101;
    private static int REQUEST_NAME = 102;
    private static int REQUEST_DESP = 103;
    private SimpleDraweeView avatarView;
    private TextView subjectView;
    private TextView nameView;
    private TextView despView;
    /**
     * Form state read by checkInput and sent on submit; groupPortrait stays null until an avatar
     * upload succeeds.
     */
    private SubjectModule subject = null;
    private String groupName = null;
    private String groupDesp = null;
    private String groupPortrait = null;
    private ProgressBar avatarProgressBar;

    private ImageChooseDialogFragment imageChooseDialog = null;

    /**
     * Checks in fixed order (avatar, subject, name, description) and toasts only the first missing
     * item; null and "" both count as missing. Because onCreate pre-fills groupDesp, the last
     * check fails only if the description editor returned an empty string.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(groupPortrait)) {
            ToastUtils.show(this, "请上传小组头像");
            return false;
        }
        if (subject == null) {
            ToastUtils.show(this, "请选择小组科目");
            return false;
        }
        if (TextUtils.isEmpty(groupName)) {
            ToastUtils.show(this, "请填写小组名称");
            return false;
        }
        if (TextUtils.isEmpty(groupDesp)) {
            ToastUtils.show(this, "请填写小组简介");
            return false;
        }
        return true;
    }

    private void bindClickListeners() {
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.rl_avatar).setOnClickListener(this);
        findViewById(R.id.rl_subject).setOnClickListener(this);
        findViewById(R.id.rl_name).setOnClickListener(this);
        findViewById(R.id.rl_desp).setOnClickListener(this);
    }

    private void initViews() {
        avatarView = findViewById(R.id.im_avatar);
        subjectView = findViewById(R.id.tv_subject);
        nameView = findViewById(R.id.tv_name);
        despView = findViewById(R.id.tv_desp);
        avatarProgressBar = findViewById(R.id.bar_avatar_uploading);
    }

    /**
     * Called by the upload callback on failure; groupPortrait is left as it was.
     */
    public void hideAvatarProgress() {
        avatarProgressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SUBJECT) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The subject field takes whatever was returned, even null; a null or nameless
                    // subject only blanks the label, and a null one then fails checkInput.
                    subject = data.getParcelableExtra("subject");
                    if (subject != null && !TextUtils.isEmpty(subject.getSubjectName())) {
                        subjectView.setText(subject.getSubjectName());
                    } else {
                        subjectView.setText("");
                    }
                }
            }
        } else if (requestCode == REQUEST_NAME) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Both text editors return their result under the "text" extra.
                    groupName = data.getStringExtra("text");
                    nameView.setText(groupName);
                }
            }
        } else if (requestCode == REQUEST_DESP) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    groupDesp = data.getStringExtra("text");
                    despView.setText(groupDesp);
                }
            }

        } else {
            // Any other request belongs to the image chooser (camera / gallery)
            imageChooseDialog.handleActivityResult(requestCode, resultCode, data, this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Nothing is sent unless checkInput passes, so subject is non-null by the time it is
        // dereferenced below.
        if (id == R.id.btn_submit) {
            if (checkInput()) {
                RequestBuilder builder = HttpClient.newRequest();
                builder.url(ApiUrls.LEARN_GROUP_CREATE);
                // The user's ids and nickname come from UserUtils, and the group values come from
                // the form fields.
                builder.addParam("imUserId", (Object) UserUtils.getImUserId(this));
                builder.addParam("userId", (Object) UserUtils.getUserId(this));
                builder.addParam("nickName", (Object) UserUtils.getNickName(this));
                builder.addParam("groupName", (Object) groupName);
                builder.addParam("groupPortrait", (Object) groupPortrait);
                builder.addParam("groupDesp", (Object) groupDesp);
                builder.addParam("subjectId", subject.getSubjectId());
                builder.addParam("subjectName", (Object) subject.getSubjectName());
                builder.build().execute(new JsonCallback3() {
                    @Override
                    public void onResponse(JSONObject data, int reqId) {
                        // A null body goes through onError so it gets the same handling as a
                        // transport failure.
                        if (data == null) {
                            onError(null, null, reqId);
                            return;
                        }
                        // Success means a positive groupId. For {"groupId": 57} the detail screen
                        // opens for group 57 and this form closes; if the key is absent optInt
                        // gives 0 and the form stays open.
                        int groupId = data.optInt("groupId", 0);
                        if (groupId > 0) {
                            GroupDetailActivity.launchFromHome(LearnGroupCreateActivity.this, data.optInt("groupId"),
                                    100, null, false);
                            // Finishing removes the form from the back stack, so leaving the
                            // detail screen does not return here.
                            LearnGroupCreateActivity.this.finish();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int reqId) {
                        super.onError(call, e, reqId);
                    }
                });
            }
        } else if (id == R.id.rl_avatar) {
            // The chosen image path comes back through the listener set in onCreate, not through
            // this call.
            imageChooseDialog.show(getSupportFragmentManager(), "imageChoose");
        } else if (id == R.id.rl_subject) {
            // The subject chooser answers with a Parcelable "subject" extra, handled under
            // REQUEST_SUBJECT.
            ARouter.getInstance().build("/message/LearnGroupClassChooseActivity").navigation(this, REQUEST_SUBJECT);

        } else if (id == R.id.rl_name) {
            // The current label text is passed as "oldTxt" so the editor opens with the existing
            // value.
            ARouter.getInstance()
                    .build("/message/LearnGroupNameEditTextActivity")
                    .withString("oldTxt", nameView.getText().toString())
                    .navigation(this, REQUEST_NAME);

        } else if (id == R.id.rl_desp) {
            ARouter.getInstance()
                    .build("/message/LearnGroupDespEditTextActivity")
                    .withString("oldTxt", despView.getText().toString())
                    .navigation(this, REQUEST_DESP);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_group_create);
        // Default description so the form can be submitted without editing it; the label shows the
        // same text.
        groupDesp = "暂无简介内容，耐心等待组长的更新吧";
        despView = findViewById(R.id.tv_desp);
        despView.setText(groupDesp);
        // The back arrow behaves like the system back button.
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());

        initViews();
        bindClickListeners();

        // The dialog must exist before onClick or onActivityResult run, since both use it without
        // a null check.
        imageChooseDialog = new ImageChooseDialogFragment();
        imageChooseDialog.setConfig(new ImageChooseDialogFragment.ImageChooseConfig(LearnGroupCreateActivity.this, new ImageChooseDialogFragment.ImageChooseListener() {
            @Override
            public void onImageChosen(String path) {
                // The spinner is shown here and hidden by onAvatarUploaded on success or
                // hideAvatarProgress on failure.
                avatarProgressBar.setVisibility(View.VISIBLE);
                // The upload runs off the UI thread; passing a callback that holds the activity
                // weakly means a finished screen is not kept in memory by the task.
                BackgroundTaskExecutor.getInstance().execute(new ImageUploadTask(path, new AvatarUploadCallback(LearnGroupCreateActivity.this)));
            }
        }, 1));
    }

    /**
     * The real URL is both what gets submitted as groupPortrait and what the avatar view loads.
     */
    public void onAvatarUploaded(ImageLink imageLink) {
        groupPortrait = imageLink.getRealUrl();
        avatarView.setImageURI(imageLink.getRealUrl());
        avatarProgressBar.setVisibility(View.GONE);
    }

    // Holds the activity weakly so a running upload does not keep it alive
    public static class AvatarUploadCallback implements ImageUploadTask.ImageUploadListener {

        /**
         * Cleared once the activity is collected; both callbacks then drop the result silently.
         */
        private WeakReference<LearnGroupCreateActivity> activityRef;

        public AvatarUploadCallback(LearnGroupCreateActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(final ImageLink link) {
            String msg = "上传成功 url : " + link.getLinkUrl();
            LearnGroupCreateActivity activity = activityRef.get();
            if (activity != null) {
                activity.onAvatarUploaded(link);
            }
        }

        @Override
        public void onFailure() {
            LearnGroupCreateActivity activity = activityRef.get();
            if (activity != null) {
                activity.hideAvatarProgress();
            }
        }
    }
}
