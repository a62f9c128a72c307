/*
 * Screen for composing a new question with text, emoji and photos, published through
 * QuestionPublishViewModel. The bottom toolbar opens with its location flag on and starts an
 * AskScoreLoader. When the view model sets showMediaPicker true, photos are size-checked and
 * uploaded, and their links are passed to submitQuestion, while the submitting flag drives a
 * blocking progress dialog. A positive questionId from the view model opens that question's detail
 * screen, and any questionId change closes this one.
 */
package com.bradaria.bbs.ask;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.bbs.EditLayout;
import com.bradaria.bbs.KeyBoardEdittext;
import com.bradaria.bbs.R;
import com.bradaria.bbs.databinding.SendAskBinding;
import com.bradaria.bbs.qa.QuestionDetailActivity;
import com.bradaria.bbs.send.SectionSendPostImageLayout;
import com.bradaria.core.greendao.entity.ImageLink;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.PhotoUtils;
import com.bradaria.core.utils.ToastUtils;

import java.util.List;

@Route(path = "/bbs/sendAsk")
public class SendAskActivity extends BaseActivity implements SendBottomLayout.BottomEventListener {
    private SendAskBinding binding;
    private QuestionPublishViewModel viewModel;

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sendask);
        viewModel = new QuestionPublishViewModel(this);
        binding.setAskViewModel(viewModel);
        // Unlike the answer screen, which calls reset, this turns on the toolbar's location flag
        // and starts the score loader.
        binding.bottomLayout.showPanel();
    }

    private void bindListeners() {
        binding.bottomLayout.setGlobalLayoutListner(binding.editLayout);//监听键盘显示隐藏

        binding.bottomLayout.setBottomEventListner(this);//传值和负责事件回调

        binding.editLayout.setHideListner(new EditLayout.HideListener() {
            @Override
            public boolean isEditing() {
                return binding.bottomLayout.isUploading();
            }

            @Override
            public boolean shouldHide(MotionEvent ev) {
                boolean result = DensityUtils.isPointInView(binding.bottomLayout, ev)
                        || DensityUtils.isPointInView(binding.contentEdit, ev)
                        || DensityUtils.isPointInView(binding.contentLayout, ev);
                return !result;
            }

            @Override
            public void hide(Context context, IBinder windowToken) {
                super.hide(context, windowToken);
            }
        });

        viewModel.showMediaPicker.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Only the change to true starts an upload; the resets to false made by
                // uploadImages return here.
                if (!viewModel.showMediaPicker.get()) {
                    return;
                }
                uploadImages();
            }
        });
        viewModel.questionId.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // A non-positive id closes the screen without opening anything, while a positive
                // one opens the new question first. If createIntentWithId returns null, the screen
                // just closes.
                int questionId = viewModel.questionId.get();
                if (questionId > 0) {
                    Intent intent = QuestionDetailActivity.createIntentWithId(SendAskActivity.this, questionId);
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                finish();
            }
        });

        viewModel.submitting.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (viewModel.submitting.get()) {
                    showProgress();
                } else {
                    dismissProgress();
                }
            }
        });
    }

    /**
     * Applies the size limit for the chosen quality, then aborts with a toast naming the 1-based
     * photo position if one is still too large; otherwise it uploads and hands the links to
     * submitQuestion. Each exit path clears showMediaPicker, and the two failure paths also clear
     * submitting, which dismisses the dialog.
     */
    private void uploadImages() {
        List<PhotoInfo> photoList = binding.imageLayout.getChosePhotoList();
        PhotoUtils.ImageLimit.applyLimit(photoList, binding.imageLayout.isSelectOrigin());
        int index = PhotoUtils.ImageLimit.findOverLimit(photoList);
        if (index > -1) {
            ToastUtils.show(SendAskActivity.this, getString(R.string.upload_image_size_warn, index + 1));
            viewModel.submitting.set(false);
            viewModel.showMediaPicker.set(false);
            return;
        }
        binding.imageLayout.uploadPhotos(new SectionSendPostImageLayout.PhotoUploadCallback() {
            @Override
            public void onSuccess(ImageLink[] imageLinks) {
                // submitting is not cleared here, so the dialog stays up while submitQuestion
                // runs.
                viewModel.submitQuestion(imageLinks);
                viewModel.showMediaPicker.set(false);
            }

            @Override
            public void onError() {
                ToastUtils.show(SendAskActivity.this, "图片上传失败，请稍候重试");
                viewModel.submitting.set(false);
                viewModel.showMediaPicker.set(false);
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
     * Creates a new dialog only when none is showing, so a repeated true value of submitting does
     * not stack dialogs.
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

        // Simulates a backspace key-down on the main thread so the field deletes as if the key
        // were pressed.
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initBinding runs before super.onCreate so the layout and view model exist; listeners are
        // bound after it.
        initBinding();
        super.onCreate(savedInstanceState);
        bindListeners();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

}
