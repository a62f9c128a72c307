/*
 * Runs the profile settings screen: the layout is bound to a ProfileViewModel, whose
 * userPresenter, held as controller, receives every edit the user makes. Each UserInfoView
 * callback opens a picker or editor, and the chosen value goes to a controller update method. The
 * avatar path chains several steps: a camera-or-gallery chooser, a permission check before the
 * camera, camera capture under request 1 followed by GalleryFinal editing, then a square crop
 * under 1002 and finally UploadAvatarActivity under 2. The birth date picker reuses the address
 * picker, filled from an asset file by a background task on first use.
 */
package com.bradaria.bbs.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.utils.Utils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.bradaria.bbs.R;
import com.bradaria.bbs.databinding.ActivityProfileSettingBinding;
import com.bradaria.core.greendao.entity.City;
import com.bradaria.core.greendao.entity.KeyValue;
import com.bradaria.core.greendao.entity.Province;
import com.bradaria.core.ui.GalleryImageLoader;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.ui.customView.dialog.AddressPickerDialog;
import com.bradaria.core.ui.customView.dialog.WheelDialog;
import com.bradaria.core.ui.customView.wheel.WheelAdapter;
import com.bradaria.core.utils.GalleryThemes;
import com.bradaria.core.utils.BaseDialog;
import com.bradaria.core.utils.BaseSelectDialog;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.ImageCaptureUtils;
import com.bradaria.core.utils.StreamUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

import org.json.JSONArray;

@Route(path = "/bbs/personalsettingactivity")
public class ProfileSettingActivity extends BaseActivity implements UserInfoView {

    /**
     * Taken from the view model in onCreate and set to null in onDestroy.
     */
    public UserInfoPresenter controller;
    private ProfileViewModel presenter;
    /**
     * Set by openCamera and read back when the camera returns with request code 1; it is the only
     * link between the capture and its result.
     */
    private File photoFile;
    private ActivityProfileSettingBinding binding;
    /**
     * Filled from the address.txt asset by AddressLoadTask and handed to AddressPickerDialog as
     * the source of year and month choices; set to null in onDestroy.
     */
    private ArrayList<Province> entityList = new ArrayList<>();
    private List<PhotoInfo> photos = new ArrayList<>();

    /**
     * One handler instance is passed to the gallery, edit and crop calls, so it sees every
     * GalleryFinal request code used here.
     */
    private GalleryResultHandler galleryCallback = new GalleryResultHandler(this);

    /**
     * Keeps the public switch and the model in step both ways: a change to isPublic sets the
     * switch, and any switch change, including one caused by that setChecked call when the state
     * differs, is sent to updateShowCollege.
     */
    private void bindListeners() {
        presenter.isPublic.addOnPropertyChangedCallback(
                new Observable.OnPropertyChangedCallback() {
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        binding.userIsPublicSwitch.setChecked(
                                presenter.isPublic.get());
                    }
                });
        this.binding.userIsPublicSwitch.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton button, boolean checked) {
                        controller.updateShowCollege(checked);
                    }
                });
    }

    /**
     * The millisecond timestamp keeps successive captures from writing to the same file name.
     */
    private String createCameraFileName() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("IMG_CAMERA_PHOTO");
        stringBuilder.append(System.currentTimeMillis());
        stringBuilder.append(".jpg");
        return stringBuilder.toString();
    }

    /**
     * The capture goes to the external storage root through a URI from ImageCaptureUtils; "output"
     * is the extra the system camera reads as its destination, and request code 1 selects the
     * matching branch in onActivityResult.
     */
    private void openCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        String fileNmae = createCameraFileName();
        photoFile = new File(Environment.getExternalStorageDirectory(), fileNmae);
        Uri uri = ImageCaptureUtils.Companion.getUriForFile(this, photoFile);
        ImageCaptureUtils.Companion.grantUriPermissions(this, intent);
        intent.putExtra("output", uri);
        startActivityForResult(intent, 1);
    }

    /**
     * GalleryFinal is initialised with a fresh configuration before each open; only one photo may
     * be picked, and request code 1001 makes galleryCallback start the crop step on the result.
     */
    private void openGallery() {
        GalleryImageLoader imageLoader = new GalleryImageLoader(this);
        FunctionConfig.Builder builder = new FunctionConfig.Builder();
        builder.setMutiSelectMaxSize(1);
        builder.setEnableRotate(true);
        builder.setRotateReplaceSource(true);
        builder.setEnableCamera(true);
        builder.setSelected(photos);
        FunctionConfig config = builder.build();
        ThemeConfig themeConfig = GalleryThemes.getThemeConfig();
        CoreConfig coreConfig =
                new CoreConfig.Builder(this, imageLoader, themeConfig)
                        .setFunctionConfig(config)
                        .setPauseOnScrollListener(null)
                        .setNoAnimcation(true)
                        .setCanSelectOriginPic(false)
                        .build();
        GalleryFinal.init(coreConfig);
        GalleryFinal.openGalleryMuti(1001, config, galleryCallback);
    }

    @Override
    public void openAvatarEditor() {
        final BaseSelectDialog.SelectDialogListener listener = new BaseSelectDialog.SelectDialogListener() {
            @Override
            public void onItemSelected(int index) {
                // The item order set below makes index 0 the camera entry; every other index opens
                // the gallery.
                if (index != 0) {
                    openGallery();
                } else {
                    // 打开相机之前先申请权限
                    requestStoragePermission();
                }
            }

                @Override
                public void onDismiss() {

                }
        };
        final BaseSelectDialog.SelectDialogBuilder builder = new BaseSelectDialog.SelectDialogBuilder(this);
        builder.setCancelText(getString(R.string.register_dialog_cancel));
        builder.setItems(getString(R.string.dialog_menu_camera),
                getString(R.string.dialog_menu_gallery));
        builder.setListener(listener);
        BaseSelectDialog dialog = builder.build();
        dialog.show();
    }

    /**
     * Camera use goes through PermissionHelper instead of calling openCamera directly.
     */
    public void requestStoragePermission() {
        PermissionHelper.takePhotoWithCheck(this);
    }

    @Override
    public void openSignatureEditor() {
        // Request code 3 has no branch in onActivityResult here, so its result reaches only the
        // superclass.
        startActivityForResult(
                new Intent(ProfileSettingActivity.this, SignatureActivity.class), 3);
    }

    /**
     * The positive button opens the system settings with request code 1001, and coming back from
     * there makes onActivityResult run the permission check again.
     */
    void showPermissionDeniedDialog() {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        builder.setTitle("请允许获取相册及拍照权限");
        builder.setMessage(
                "由于示例应用无法获取相册及拍照的权限，不能正常运行，请开启权限后再使用示例应用。<br>设置路径：系统设置->示例应用->权限 ");
        builder.setMessageGravity(Gravity.START);
        builder.setPositiveText("确定");
        builder.setPositiveListener(view -> {
            startActivityForResult(
                    ImageCaptureUtils.Companion.createSettingsIntent(this),
                    1001);
        });
        builder.setNegativeText("取消");
        builder.build().show();
    }

    void onPermissionDenied() {
    }

    void takePhoto() {
        openCamera();
    }

    @Override
    public void openGenderPicker() {

        final BaseSelectDialog.SelectDialogListener listener = new BaseSelectDialog.SelectDialogListener() {
            @Override
            public void onItemSelected(int index) {
                // Index 0 is the first item, the woman option, so it maps to FEMALE; every other
                // index maps to MALE.
                controller.updateGender(index == 0 ? "FEMALE" : "MALE");
            }

                    @Override
                    public void onDismiss() {

                    }
        };
        BaseSelectDialog.SelectDialogBuilder builder = new BaseSelectDialog.SelectDialogBuilder(this);
        builder.setCancelText(getString(R.string.register_dialog_cancel));
        builder.setItems(getString(R.string.option_menu_woman_text),
                getString(R.string.option_menu_man_text));
        builder.setCheckable(true);
        builder.setListener(listener);
        BaseSelectDialog dialog = builder.build();
        dialog.show();
    }

    @Override
    public void openAgePicker() {
        // Year and month choices come from entityList; while it is still empty the load task is
        // started instead, and its onPostExecute builds the same preselection and opens the
        // picker.
        if (!CollectionUtils.isEmpty(entityList)) {
            String birthday = UserUtils.getBirthday(this);
            String[] strings = null;
            Province pickedProvince = new Province();
            City pickedCity = new City();
            // A stored birthday of the form year-month-day splits into parts; year and month get
            // the 年 and 月 suffixes so they match the picker's names, e.g. 1990 becomes 1990年. With
            // fewer than two parts the picker opens with no preset.
            if (birthday != null) {
                strings = birthday.split("-");
            }

            if (strings != null && strings.length >= 2) {
                pickedProvince.setAreaName(strings[0] + "年");
                pickedCity.setAreaName(strings[1] + "月");
            }
            showDatePicker(pickedProvince, pickedCity);
        } else {
            new AddressLoadTask(this).execute(0);
        }
    }

    /**
     * Reuses the address picker as a year/month picker: the Province stands for the year and the
     * City for the month, while the third picked value is ignored.
     */
    private void showDatePicker(Province pickedProvince, City pickedCity) {
        AddressPickerDialog.OnAddressPickedListener listener = new AddressPickerDialog.OnAddressPickedListener() {
            @Override
            public void onPicked(Province province, City city, KeyValue keyValue) {
                StringBuilder yearStringBuild =
                        new StringBuilder(province.getAreaName());
                StringBuilder monthStringBuild =
                        new StringBuilder(city.getAreaName());
                StringBuilder dayStringBuild =
                        new StringBuilder("01");

                StringBuilder horoscapeBuild = new StringBuilder();
                horoscapeBuild.append(
                        province != null ? province.getAreaName() : "");
                horoscapeBuild.append(
                        city != null ? city.getAreaName() : "");
                // Turns a year label such as 1990年 into 1990-, relying on a four-digit year
                // followed by one suffix character.
                yearStringBuild.replace(4, 5, "-");
                // A three-character month label like 06月 becomes 06-. A shorter one like 6月 gets a
                // leading "0" inserted below (insert with an int writes its digits) and then also
                // becomes 06-, so the final value reads like 1990-06-01, with the day always 01.
                if (monthStringBuild.length() == 3) {
                    monthStringBuild.replace(2, 3, "-");
                }
                boolean isEmpty = TextUtils.isEmpty(monthStringBuild);
                if (!isEmpty && monthStringBuild.length() != 3) {
                    monthStringBuild.insert(0, 0).replace(2, 3, "-");
                }

                // parseInt throws NumberFormatException if the first four characters are not
                // digits.
                String pickYear = province.getAreaName().substring(0, 4);
                int year = Integer.parseInt(pickYear);

                // 以当前年份计算年龄
                int age = 0;
                // Age is the view model's current year minus the picked year, e.g. 2000 against
                // 2020 gives 20; it stays 0 when the current year is empty or the picked year is
                // not earlier.
                boolean yearIsNotEmpty = !TextUtils.isEmpty(presenter.currentYear);
                if (yearIsNotEmpty) {
                    int current = Integer.parseInt(presenter.currentYear);
                    if (year < current) {
                        age = current - year;
                    }
                }


                controller.updateBirthday(yearStringBuild.append(monthStringBuild).append(dayStringBuild), age);
            }
        };
        AddressPickerDialog listDialog = new AddressPickerDialog(this, entityList,
                pickedProvince, pickedCity, null,
                listener);
        listDialog.show();
    }

    @Override
    public void openNicknameEditor() {
        // Skips showing the fragment on a finishing or destroyed activity, and any exception
        // thrown by show is caught and printed instead of propagating.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        EditNicknameDialogFragment dialog = new EditNicknameDialogFragment();
        dialog.setNickname(presenter.nickname);
        try {
            dialog.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void openAddressEditor() {


        // The wheel shows these entries by position and the picked index is mapped back through
        // the same list, so updateAddress receives the entry's text.
        final List<String> provinces = new ArrayList<>();
        provinces.add("安徽");
        provinces.add("北京");
        provinces.add("重庆");
        provinces.add("福建");
        provinces.add("广东-广深");
        provinces.add("广东-其他");
        provinces.add("广西");
        provinces.add("贵州");
        provinces.add("海南");
        provinces.add("河北");
        provinces.add("河南");
        provinces.add("黑龙江");
        provinces.add("湖北");
        provinces.add("湖南");
        provinces.add("吉林");
        provinces.add("江苏");
        provinces.add("江西");
        provinces.add("辽宁");
        provinces.add("内蒙古");
        provinces.add("宁夏");
        provinces.add("青海");
        provinces.add("山西");
        provinces.add("陕西");
        provinces.add("上海");
        provinces.add("山东");
        provinces.add("四川");
        provinces.add("天津");
        provinces.add("西藏");
        provinces.add("新疆");
        provinces.add("云南");
        provinces.add("浙江");
        provinces.add("港澳台");


        WheelAdapter adapter =
                new WheelAdapter(this, R.layout.wheel_text) {
                    @Override
                    public int getItemsCount() {
                        return provinces.size();
                    }

                    @Override
                    protected CharSequence getItemText(int position) {
                        return provinces.get(position);
                    }
                };



        // Preselects the stored province by exact string match; if none matches, including when no
        // province is stored, the loop ends with selected equal to provinces.size().
        String currentProvince = UserUtils.getProvince(this);
        int selected;

        for (selected = 0; selected < provinces.size(); selected++) {
            if (provinces.get(selected).equals(currentProvince)) {
                break;
            }
        }

        WheelDialog.OnWheelSelectedListener listener =
                new WheelDialog.OnWheelSelectedListener() {
                    @Override
                    public void onSelected(
                            WheelAdapter wheelAdapter, int index) {
                        controller.updateAddress(provinces.get(index));
                    }
                };

        WheelDialog wheelDialog = new WheelDialog(this, adapter, selected, listener);
        wheelDialog.show();
    }

    /**
     * Loads the picker data off the main thread: a loading dialog is shown first, the background
     * step parses the asset into entityList, and onPostExecute judges success by whether
     * entityList has entries rather than by the returned flag.
     */
    private class AddressLoadTask extends AsyncTask<Integer, Integer, Boolean> {
        Dialog loadingDialog;

        public AddressLoadTask(Context context) {
            loadingDialog = DensityUtils.createLoadingDialog(context, "请稍等...", true, 0);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            loadingDialog.dismiss();
            if (CollectionUtils.isEmpty(entityList)) {
                ToastUtils.show(ProfileSettingActivity.this, "数据初始化失败");
            } else {
                String birthday = UserUtils.getBirthday(ProfileSettingActivity.this);
                Province pickedProvince = new Province();
                City pickedCity = new City();
                // Requires a "-" in the stored birthday before splitting, then presets the year
                // and month labels the same way openAgePicker does.
                if (birthday != null && birthday.contains("-")) {

                    String[] split = birthday.split("-");
                    pickedProvince.setAreaName(split[0] + "年");
                    pickedCity.setAreaName(split[1] + "月");
                }
                showDatePicker(pickedProvince, pickedCity);
            }
        }

        @Override
        protected void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            InputStream stream = null;
            Boolean b;
            try {
                stream = getResources().getAssets().open("address.txt");
                String json = StreamUtils.readString(stream, "UTF-8");
                JSONArray array = new JSONArray(json);
                Gson gson = new Gson();
                // The asset holds a JSON array; each element's text is converted by Gson into one
                // Province and appended.
                for (int i = 0; i < array.length(); i++) {
                    // onDestroy sets entityList to null, so this check stops a task still running
                    // after destruction from adding to it.
                    if (entityList != null) {
                        entityList.add(gson.fromJson(array.optString(i), Province.class));
                    }
                }

                b = true;
            } catch (Exception e) {
                // Any read or parse failure returns false; provinces parsed before the failure
                // stay in the list.
                b = false;
            } finally {
                // The stream is closed on both paths, and a failing close is ignored.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            return b;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the camera return. The captured file, if present, is wrapped in a PhotoInfo
        // with an id from Utils.getRandom(10000, 99999) and opened in the GalleryFinal editor
        // under request 1001, so it then follows the same crop path as a gallery pick.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (photoFile != null) {
                    String path = photoFile.getPath();
                    if (new File(path).exists()) {
                        PhotoInfo photo = new PhotoInfo();
                        photo.setPhotoId(Utils.getRandom(10000, 99999));
                        photo.setPhotoPath(path);
                        GalleryImageLoader imageLoader = new GalleryImageLoader(this);
                        FunctionConfig.Builder builder = new FunctionConfig.Builder();
                        builder.setMutiSelectMaxSize(1);
                        builder.setEnableRotate(true);
                        builder.setRotateReplaceSource(true);
                        builder.setEnableCamera(true);
                        builder.setSelected(photos);
                        builder.setEnableOrigin(false);
                        FunctionConfig config = builder.build();
                        ThemeConfig themeConfig = GalleryThemes.getThemeConfig();
                        CoreConfig coreConfig =
                                new CoreConfig.Builder(this, imageLoader, themeConfig)
                                        .setFunctionConfig(config)
                                        .setPauseOnScrollListener(null)
                                        .setNoAnimcation(true)
                                        .setCanSelectOriginPic(false)
                                        .build();
                        GalleryFinal.init(coreConfig);
                        GalleryFinal.openEdit(1001, path, galleryCallback);
                    }
                }
            }
        } else if (requestCode == 1001) {
            // 从设置页返回后重新检查权限
            requestStoragePermission();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        binding = (ActivityProfileSettingBinding) DataBindingUtil.setContentView(
                this,
                R.layout.activity_profile_setting);
        super.onCreate(savedInstanceState);
        // The view model gets this activity as both context and view, the controller is taken from
        // it, and bindListeners runs last because it needs presenter, controller and binding in
        // place.
        presenter = new ProfileViewModel(this, this);
        controller =
                presenter.userPresenter;
        binding.setUser(presenter);
        setToolbarTitle(
                "个人资料");

        bindListeners();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so PermissionHelper can act on the grant results.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // User info reloads on every start, so returning from the signature, avatar or settings
        // screens shows current data.
        presenter.loadUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view model is detached and the controller destroyed before the references are
        // dropped.
        presenter.detach();
        controller.destroy();
        presenter = null;
        controller = null;
        binding = null;
        entityList = null;

    }

    /**
     * The positive button calls proceed to continue the pending permission request; the negative
     * one calls cancel to abandon it.
     */
    void showPermissionRationale(PermissionRequest callback) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(ProfileSettingActivity.this);
        builder.setTitle("请允许获取相册及拍照权限");
        builder.setMessage(
                "我们需要获取相册及拍照的权限，为您拍摄照片及显示图片；否则您将无法正常使用示例应用");
        builder.setMessageGravity(Gravity.START);
        builder.setPositiveText("确定");
        builder.setPositiveListener(view -> callback.proceed());
        builder.setNegativeText("取消");
        builder.setNegativeListener(view -> callback.cancel());
        builder.build().show();
    }

    /**
     * Receives GalleryFinal results in two stages: request 1001, from the gallery or the editor,
     * opens a crop under 1002, and a 1002 result hands the cropped path to UploadAvatarActivity as
     * avatarUrl with request code 2.
     */
    static class GalleryResultHandler implements GalleryFinal.OnHanlderResultCallback {
        private ProfileSettingActivity activity;

        GalleryResultHandler(ProfileSettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> photos, boolean refreshTokenSuc) {
            // A null or empty result list is ignored; only the first photo is used, as selection
            // is capped at one.
            if (photos != null && photos.size() != 0) {
                if (activity == null) {
                    return;
                }
                String imgPath = photos.get(0).getPhotoPath();
                Log.e("imgPath", imgPath);
                if (reqeustCode == 1001) {
                    GalleryImageLoader imageLoader = new GalleryImageLoader(activity);
                    FunctionConfig.Builder builder = new FunctionConfig.Builder();
                    builder.setMutiSelectMaxSize(1);
                    builder.setEnableRotate(true);
                    builder.setRotateReplaceSource(true);
                    builder.setEnableCamera(true);
                    builder.setSelected(activity.photos);
                    builder.setHidenCropPreview(true);

                    // Cropping is forced and limited to a square.
                    builder.setForceCrop(true);
                    builder.setForceCropEdit(false);
                    builder.setCropSquare(true);

                    FunctionConfig config = builder.build();
                    ThemeConfig themeConfig = GalleryThemes.getThemeConfig();
                    CoreConfig coreConfig =
                            new CoreConfig.Builder(activity, imageLoader, themeConfig)
                                    .setFunctionConfig(config)
                                    .setPauseOnScrollListener(null)
                                    .setNoAnimcation(true)
                                    .build();
                    GalleryFinal.init(coreConfig);
                    GalleryFinal.openCrop(1002, config, imgPath, activity.galleryCallback);
                } else if (reqeustCode == 1002) {
                    activity.startActivityForResult(
                            new Intent(activity, UploadAvatarActivity.class)
                                    .putExtra("avatarUrl", imgPath),
                            2);
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            if (activity == null) {
                return;
            }
            // Failures from any GalleryFinal stage are shown as a toast with the library's
            // message.
            ToastUtils.show(activity, errorMsg);
        }
    }


}
