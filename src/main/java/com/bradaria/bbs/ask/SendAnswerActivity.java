/*
 * Screen for writing an answer to a question with text, emoji and attached photos that are
 * uploaded before the answer is sent. ARouter injects questionId from the Intent before the
 * binding is built, and initBinding then copies it into AnswerViewModel. The view model's
 * submitting flag drives submission: when it becomes true, the chosen photos are size-limited,
 * checked and uploaded, and the resulting links go to submitAnswer. showMediaPicker toggles a
 * blocking progress dialog, and any sendState change closes the screen. The bottom toolbar reports
 * emoji, delete, image and keyboard requests through the BottomEventListener methods here.
 */
package com.bradaria.bbs.ask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.bbs.EditLayout;
import com.bradaria.bbs.KeyBoardEdittext;
import com.bradaria.bbs.R;
import com.bradaria.bbs.databinding.ActivitySendanswerBinding;
import com.bradaria.bbs.send.SectionSendPostImageLayout;
import com.bradaria.core.greendao.entity.ImageLink;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.PhotoUtils;
import com.bradaria.core.utils.ToastUtils;

import java.util.List;

@Route(path = "/bbs/sendAnswer")
public class SendAnswerActivity extends BaseActivity implements SendBottomLayout.BottomEventListener {
    private ActivitySendanswerBinding binding;
    private AnswerViewModel viewModel;


    /**
     * Filled by the generated ARouter injector in onCreate; it stays 0 when the Intent has no such
     * extra.
     */
    @Autowired
    int questionId;

    /**
     * Resets the bottom toolbar so the money button, media and location flags start off, then
     * pushes the injected questionId into the view model, so it must run after inject.
     */
    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sendanswer);
        binding.bottomLayout.reset();
        viewModel = new AnswerViewModel(this);
        binding.setViewModel(viewModel);
        viewModel.questionId.set(questionId);
    }

    private void bindListeners() {
        // Lets the toolbar watch the edit layout's height to tell when the soft keyboard opens or
        // closes.
        binding.bottomLayout.setGlobalLayoutListner(binding.editLayout);

        binding.bottomLayout.setBottomEventListner(this);

        binding.editLayout.setHideListner(new EditLayout.HideListener() {
            @Override
            public boolean isEditing() {
                return binding.bottomLayout.isUploading();
            }

            @Override
            public boolean shouldHide(MotionEvent ev) {
                int bottomY = binding.getRoot().getHeight();
                if (ev.getRawY() < bottomY
                        && !DensityUtils.isPointInView(binding.contentEdit, ev)
                        && !DensityUtils.isPointInView(binding.toolbarLayout, ev)) {
                    return true;
                }
                return false;
            }
        });

        // Any change ends the screen; only the value 1 reports RESULT_OK to the caller, so other
        // values finish with the default result.
        viewModel.sendState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (viewModel.sendState.get() == 1) {
                    setResult(Activity.RESULT_OK);
                }
                finish();
            }
        });

        viewModel.submitting.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Runs on every submitting change, including the reset to false. The size limit
                // is always applied; the warning and the upload come only while submitting is true.
                List<PhotoInfo> photoList = binding.imageLayout.getChosePhotoList();
                PhotoUtils.ImageLimit.applyLimit(photoList, binding.imageLayout.isSelectOrigin());

                // findOverLimit gives the index of a photo still over the limit, or -1 when none
                // is; the toast shows it 1-based, so index 2 is reported as photo 3.
                int index = PhotoUtils.ImageLimit.findOverLimit(photoList);
                if (index > -1 && viewModel.submitting.get()) {
                    ToastUtils.show(SendAnswerActivity.this, getString(R.string.upload_image_size_warn, index + 1));
                    viewModel.showMediaPicker.set(false);
                    // Setting submitting to false re-enters this callback with false, which
                    // reapplies the limit but starts no upload.
                    viewModel.submitting.set(false);
                } else {
                    if (viewModel.submitting.get()) {
                        binding.imageLayout.uploadPhotos(new SectionSendPostImageLayout.PhotoUploadCallback() {
                            @Override
                            public void onSuccess(ImageLink[] imageLinks) {
                                // The answer is sent only from the upload success callback,
                                // carrying the returned image links.
                                viewModel.submitAnswer(imageLinks);
                                viewModel.showMediaPicker.set(false);
                            }

                            @Override
                            public void onError() {
                                viewModel.showMediaPicker.set(false);
                                ToastUtils.show(SendAnswerActivity.this,"上传图片失败");
                            }
                        });
                    }
                }
            }
        });

        viewModel.showMediaPicker.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // showMediaPicker acts as the upload-in-progress flag here: true shows the dialog
                // and false dismisses it.
                if (viewModel.showMediaPicker.get()) {
                    showProgress();
                } else {
                    dismissProgress();
                }
            }
        });
    }

    private ProgressDialog progressDialog;

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds a new non-cancelable dialog only when none is currently showing, so repeated true
     * values do not stack dialogs.
     */
    public void showProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("上传中...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onPanelHide() {

    }

    @Override
    public void onPanelShow() {
    }

    @Override
    public void onSelectImage() {
        binding.imageLayout.openGallery();
    }


    @Override
    public void onRequestKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.contentEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onDeleteClick() {
        // Sends a synthetic DEL key-down to the text field so deletion follows its normal
        // backspace handling at the cursor, and posts it through runOnUiThread so the view is
        // touched on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                binding.contentEdit.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
            }
        });
    }

    @Override
    public void onEmojiClick(String originString) {
        KeyBoardEdittext keyBoardEdittext = binding.contentEdit;
        int selectionStart = keyBoardEdittext.getSelectionStart();
        int selectionEnd = keyBoardEdittext.getSelectionEnd();

        String content = keyBoardEdittext.getText().toString();
        content = content.substring(0, selectionStart) + originString + content.substring(selectionEnd);
        keyBoardEdittext.setText(content);
        keyBoardEdittext.setSelection(selectionStart + originString.length());
    }

    /**
     * inject must come first so questionId is set before initBinding copies it into the view
     * model; listeners are bound after super.onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        initBinding();
        super.onCreate(savedInstanceState);
        bindListeners();
    }


}
