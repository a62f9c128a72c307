/*
 * Collects an old phone number and two gallery photos and passes them to SubmitAppealPresenter.
 * Each photo slot launches a content picker under its own request code. onActivityResult copies
 * the picked content into a cache file, keeps it in firstPhoto or secondPhoto and previews the
 * picked uri. Submit checks the number with SunlandSignInActivity.isPhoneNumber and that both
 * files exist before calling uploadImages. The SubmitAppealView callbacks at the bottom show
 * progress and results.
 */
package com.bradaria.app.ui.launching.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bradaria.app.ui.launching.SunlandSignInActivity;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.ucapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Appeal for a phone number the user no longer has: the old number and two photos (picked from
 * the gallery) are sent through SubmitAppealPresenter. Opened from the sign-in screen.
 */
public class SubmitAppealActivity extends BaseActivity implements SubmitAppealPresenter.SubmitAppealView,
        View.OnClickListener {
    /**
     * The request code identifies the slot in onActivityResult and also names the cache file,
     * appeal_1.jpg or appeal_2.jpg, so picking again for a slot overwrites its earlier copy.
     */
    private static final int REQUEST_PHOTO_FIRST = 1;
    private static final int REQUEST_PHOTO_SECOND = 2;

    private EditText mobileEdit;
    private ImageView firstPhotoView;
    private ImageView secondPhotoView;
    private ProgressBar progressBar;
    /**
     * Stays null until a pick for that slot is copied; a later failed copy leaves the earlier file
     * in place.
     */
    private File firstPhoto;
    private File secondPhoto;
    private SubmitAppealPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_appeal);
        setToolbarTitle(getString(R.string.sign_in_appeal));
        mobileEdit = findViewById(R.id.et_appeal_mobile);
        firstPhotoView = findViewById(R.id.iv_appeal_photo_first);
        secondPhotoView = findViewById(R.id.iv_appeal_photo_second);
        progressBar = findViewById(R.id.pb_appeal);
        firstPhotoView.setOnClickListener(this);
        secondPhotoView.setOnClickListener(this);
        findViewById(R.id.btn_appeal_submit).setOnClickListener(this);
        // The presenter receives this activity as its view.
        presenter = new SubmitAppealPresenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_appeal_photo_first) {
            pickPhoto(REQUEST_PHOTO_FIRST);
        } else if (id == R.id.iv_appeal_photo_second) {
            pickPhoto(REQUEST_PHOTO_SECOND);
        } else if (id == R.id.btn_appeal_submit) {
            String mobile = mobileEdit.getText().toString().trim();
            if (!SunlandSignInActivity.isPhoneNumber(mobile)) {
                ToastUtils.show(this, getString(R.string.sign_in_phone_invalid));
            } else if (firstPhoto == null || secondPhoto == null) {
                ToastUtils.show(this, getString(R.string.appeal_photos_missing));
            } else {
                presenter.uploadImages(mobile, firstPhoto, secondPhoto);
            }
        }
    }

    private void pickPhoto(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any image type is accepted, but the copy is still named .jpg whatever the format.
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a uri, changes nothing.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        File file = copyToCache(uri, "appeal_" + requestCode + ".jpg");
        if (file == null) {
            ToastUtils.show(this, getString(R.string.appeal_photo_unreadable));
            return;
        }
        if (requestCode == REQUEST_PHOTO_FIRST) {
            firstPhoto = file;
            // The preview loads from the picked uri, not from the cached copy.
            firstPhotoView.setImageURI(uri);
        } else if (requestCode == REQUEST_PHOTO_SECOND) {
            secondPhoto = file;
            secondPhotoView.setImageURI(uri);
        }
    }

    private File copyToCache(Uri uri, String name) {
        File file = new File(getCacheDir(), name);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // The resolver may return null instead of a stream, and that is treated as unreadable.
            // try-with-resources closes both streams on every path.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop; each chunk holds at most 8192
            // bytes.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onUploadFailed() {
        ToastUtils.show(this, getString(R.string.appeal_upload_failed));
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtils.show(this, getString(R.string.appeal_submitted));
        // Closes the screen after a successful submission.
        finish();
    }

    @Override
    public void onSubmitFailed() {
        ToastUtils.show(this, getString(R.string.appeal_submit_failed));
    }
}
