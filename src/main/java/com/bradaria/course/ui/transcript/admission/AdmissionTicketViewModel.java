/*
 * Drives the admission-ticket screen in one of two modes. Mode 0 loads an existing ticket from the
 * server so it can be edited or deleted, and mode 1 adds a new ticket for one of the student's
 * packages. Observable fields hold the form state bound to the layout, and callbacks registered at
 * the end of the constructor hide the matching error label and log a tracking event whenever a
 * field changes. Submitting runs validateInput and then saveTicket, which posts the form and
 * branches on the reply's "rs" code; deleting posts to a separate endpoint. Each success path
 * calls finishDelayed, which closes the activity and calls Navigator.refresh.
 */
package com.bradaria.course.ui.transcript.admission;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.BindingAdapter;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.bradaria.core.Navigator;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.ui.customView.picker.WheelDialog;
import com.bradaria.core.ui.customView.wheel.WheelAdapter;
import com.bradaria.core.utils.AreaUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.BasePresenter;
import com.bradaria.course.R;
import com.bradaria.course.databinding.ActivityLayoutAdmissionTicketBinding;
import com.bradaria.course.entity.StuInfoEntity;
import com.bradaria.course.ui.transcript.AdmissionTicketActivity;
import com.bradaria.course.ui.transcript.TranscriptUtils;
import com.bradaria.course.ui.transcript.TscriptDialogFragment;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

public class AdmissionTicketViewModel extends BasePresenter {

    /**
     * 0 selects the edit path and 1 the add path in the constructor. Any other value skips both
     * branches, and the callbacks then log add-page events because they only test for 0.
     */
    private int mode;
    private StuInfoEntity stuInfo;
    /**
     * Set only in mode 0 and never changed afterwards. Deletion and fillFromTicketInfo use these
     * loaded values, and saveTicket compares the ticket number against them. In mode 1
     * originalTicketId stays null, so oldTicketId is never sent.
     */
    private String originalTicketId;
    private int originalPackageId;
    private AdmissionTicketActivity activity;
    /**
     * Used directly to show or hide the four error labels and to switch the password input's
     * transformation.
     */
    ActivityLayoutAdmissionTicketBinding binding;

    public ObservableInt ordDetailId;
    public ObservableField<String> userName;
    public ObservableField<String> ticketId;
    public ObservableField<String> password;
    public ObservableField<String> packageName;
    public ObservableField<String> provinceName;
    public ObservableField<String> certNo;
    /**
     * In mode 1 this holds the size of the student's package list. After a mode 0 load it is set
     * to 1.
     */
    public ObservableInt packageCount;
    public ObservableBoolean editable;
    public ObservableArrayList<Integer> provinceIds;
    public ObservableArrayList<Integer> packageIds;
    public ObservableArrayList<String> packageNames;
    /**
     * Set to true only when a save returns rs -1, and never reset in this class.
     */
    public ObservableBoolean checkFailed;
    public ObservableBoolean passwordVisible;


    /**
     * A value of 1 makes validateInput require the ticket number (and the password, for
     * passwordRule); any other value skips that check. Both stay at 1 until a package supplies its
     * own flags.
     */
    public ObservableInt ticketNoRule = new ObservableInt(1);
    public ObservableInt passwordRule = new ObservableInt(1);

    /**
     * Every observable is created before the null check, so the layout bindings never meet a null
     * field. When stuInfo is null the constructor returns early: mode keeps its default of 0, no
     * callbacks are registered, and the password input is not masked.
     */
    public AdmissionTicketViewModel(AdmissionTicketActivity activity, ActivityLayoutAdmissionTicketBinding binding, StuInfoEntity stuInfo, int mode, String id, int packageId, int ordDetailId) {
        userName        = new ObservableField<>();
        ticketId        = new ObservableField<>();
        this.ordDetailId = new ObservableInt();
        certNo          = new ObservableField<>();
        password        = new ObservableField<>();
        provinceName    = new ObservableField<>();
        packageName     = new ObservableField<>();
        packageCount    = new ObservableInt(0);
        editable        = new ObservableBoolean(true);
        provinceIds     = new ObservableArrayList<>();
        packageIds      = new ObservableArrayList<>();
        packageNames    = new ObservableArrayList<>();
        checkFailed     = new ObservableBoolean(false);
        passwordVisible = new ObservableBoolean(false);
        this.activity   = activity;
        this.stuInfo    = stuInfo;
        this.binding    = binding;
        if (stuInfo==null){
            Log.e("G_C","AdmissionTicketAddViewModel: stuInfoEntity==null");
            return;
        }
        this.mode = mode;
        // Edit mode locks editing and starts the ticket query. The rules come from
        // findPackageScores as a pair of ticket-number flag and password flag. If that returns
        // null, both rules stay at 1 until the package callback updates them.
        if (mode == 0){
            editable.set(false);
            originalPackageId = packageId;
            originalTicketId = id;
            this.ordDetailId.set(ordDetailId);
            queryTicketInfo(originalTicketId,packageId,ordDetailId);
            int[] pwdAndIdFlag = TranscriptUtils.findPackageScores(stuInfo,packageId);
            if (pwdAndIdFlag!=null){
                ticketNoRule.set(pwdAndIdFlag[0]);
                passwordRule.set(pwdAndIdFlag[1]);
            }
            title.set("个人信息");
        }else if (mode==1){
            editable.set(true);
            TranscriptUtils.fillTicketLists(stuInfo,provinceIds,packageIds,packageNames);
            List<StuInfoEntity.PackageEntity> packageList = stuInfo.getPackageList();
            int count = packageList.size();
            packageCount.set(count);
            // Only the first entry is checked. If it is null, the package, province and
            // ordDetailId fields stay unset and both rules remain 1.
            if (packageList.get(0)!=null){
                packageName.set(packageList.get(0).getPackageName());
                provinceName.set(packageList.get(0).getProvinceName());
                ticketNoRule.set(packageList.get(0).getTicketIdFlag());
                passwordRule.set(packageList.get(0).getPwdFlag());
                // These values are copied here by hand because registerCallbacks has not run yet.
                // Setting packageName at this point does not trigger the package callback that
                // would otherwise fill them.
                this.ordDetailId.set(packageList.get(0).getOrdDetailId());
            }
            userName.set(stuInfo.getUserName());
            certNo.set(stuInfo.getCertNo());
            title.set("添加准考证");
        }
        // Starts the input masked, which matches passwordVisible being false.
        binding.examInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Registered last so the initial sets above neither hide labels nor log tracking events.
        registerCallbacks();
    }

    /**
     * label3Text shows the ticket-number errors from validateInput. Any change to the ticket
     * number clears it.
     */
    private Observable.OnPropertyChangedCallback createTicketNumCallback() {
        return new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.label3Text.setVisibility(View.GONE);
                if(mode == 0){
                    EventTracker.onEvent(activity, "person_ticketnum", "personalpage", UserUtils.getTrackUserInfo(activity));
                }else{
                    EventTracker.onEvent(activity, "add_ticketnum", "addnewpage", UserUtils.getTrackUserInfo(activity));
                }

            }
        };
    }

    /**
     * Clears label4Text, which validateInput uses for name errors.
     */
    private Observable.OnPropertyChangedCallback createNameCallback() {
        return new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.label4Text.setVisibility(View.GONE);
                if(mode == 0){
                    EventTracker.onEvent(activity, "person_name", "personalpage", UserUtils.getTrackUserInfo(activity));
                }else{
                    EventTracker.onEvent(activity, "add_name", "addnewpage", UserUtils.getTrackUserInfo(activity));
                }
            }
        };
    }

    /**
     * Each call adds fresh callback instances and none are removed, so the method must run once
     * per instance. A second call would double every label update and tracking event. The
     * toolbar's left button behaves like the system back key.
     */
    private void registerCallbacks() {
        userName.addOnPropertyChangedCallback(createNameCallback());
        ticketId.addOnPropertyChangedCallback(createTicketNumCallback());
        certNo.addOnPropertyChangedCallback(createCertNoCallback());
        password.addOnPropertyChangedCallback(createPasswordCallback());
        packageName.addOnPropertyChangedCallback(createPackageCallback());
        binding.toolbarBinding.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });
    }

    /**
     * Delays closing by 1500 ms so the success toast or dialog can be seen first. The TimerTask
     * runs on the Timer's own thread, and each call creates a new Timer.
     */
    private void finishDelayed(){
        new Timer().schedule(new TimerTask(){
            public void run() {
                activity.finish();
                Navigator.refresh();
            }
        }, 1500);
    }

    /**
     * Clears label1Text, which validateInput uses for certificate-number errors.
     */
    private Observable.OnPropertyChangedCallback createCertNoCallback() {
        return new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.label1Text.setVisibility(View.GONE);
                if(mode == 0){
                    EventTracker.onEvent(activity, "person_cerno", "personalpage", UserUtils.getTrackUserInfo(activity));
                }else{
                    EventTracker.onEvent(activity, "add_cerno", "addnewpage", UserUtils.getTrackUserInfo(activity));
                }
            }
        };
    }

    /**
     * Keeps the province, both rules and, in add mode, ordDetailId in step with the chosen
     * package. A name that findPackage cannot resolve leaves everything unchanged. In edit mode
     * ordDetailId keeps the value loaded with the ticket.
     */
    private Observable.OnPropertyChangedCallback createPackageCallback() {
        return new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                String packageName = AdmissionTicketViewModel.this.packageName.get();
                StuInfoEntity.PackageEntity packageEntity = TranscriptUtils.findPackage(stuInfo, packageName);
                if (packageEntity==null){
                    return;
                }
                passwordRule.set(packageEntity.getPwdFlag());
                provinceName.set(packageEntity.getProvinceName());
                ticketNoRule.set(packageEntity.getTicketIdFlag());
                if (mode == 1){//添加模式下同步对应的 ordDetailId
                    ordDetailId.set(packageEntity.getOrdDetailId());
                }
            }
        };
    }

    /**
     * Clears label2Text, which validateInput uses for the missing-password error.
     */
    private Observable.OnPropertyChangedCallback createPasswordCallback() {
        return new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.label2Text.setVisibility(View.GONE);
                if(mode == 0){
                    EventTracker.onEvent(activity, "person_password", "personalpage", UserUtils.getTrackUserInfo(activity));
                }else{
                    EventTracker.onEvent(activity, "add_password", "addnewpage", UserUtils.getTrackUserInfo(activity));
                }
            }
        };
    }
    /**
     * Confirmation for the add page. The dialog's yes and no both call saveTicket with checkFlag 0
     * and modify false, sending firstExam as 1 or 0. Unlike submit, this path goes straight to
     * saveTicket without validateInput; only the -1 lookups inside saveTicket can stop the
     * request.
     */
    private void showAddConfirmDialog() {
        EventTracker.onEvent(activity, "add_confirm", "addnewpage", UserUtils.getTrackUserInfo(activity));
        TscriptDialogFragment dialogFragment = TscriptDialogFragment.newInstance("add_ticketId_result", false);
        dialogFragment.show(activity.getSupportFragmentManager(), "");
        dialogFragment.setDialogActionListener(new TscriptDialogFragment.DialogActionListener() {
            @Override
            public void onYes() {
                EventTracker.onEvent(activity, "choose_yes", "addnewpage", UserUtils.getTrackUserInfo(activity));
                // Province and package ids are looked up again from the displayed names. An
                // unknown name yields -1, and saveTicket then returns without sending anything.
                saveTicket(AreaUtils.getProvinceId(provinceName.get()),findPackageIdByName(packageName.get()),
                        ordDetailId.get(),0,1,ticketId.get(),password.get(),certNo.get(),userName.get(),false);
            }

            @Override
            public void onNo() {
                EventTracker.onEvent(activity, "choose_no", "addnewpage", UserUtils.getTrackUserInfo(activity));
                saveTicket(AreaUtils.getProvinceId(provinceName.get()),findPackageIdByName(packageName.get()),
                        ordDetailId.get(),0,0,ticketId.get(),password.get(),certNo.get(),userName.get(),false);
            }
        });
    }
    /**
     * Returns the ticket-number length of the first package whose name matches. It returns -1 when
     * stuInfo, the name or the list is missing or when nothing matches. validateInput treats this
     * value as the required ticket-number length.
     */
    private int findOrdDetailIdByName(String name) {
        if (stuInfo == null) return -1;
        List<StuInfoEntity.PackageEntity> packageList = stuInfo.getPackageList();
        if (name == null || packageList == null || packageList.size() == 0) {
            return -1;
        }
        for (StuInfoEntity.PackageEntity packageEntity : packageList) {
            if (packageEntity == null) continue;
            if (name.equals(packageEntity.getPackageName())){
                return packageEntity.getTicketIdLength();
            }
        }
        return -1;
    }

    /**
     * Opens a wheel picker over the student's packages, starting at index 0. Nothing opens when
     * the package list is null or empty.
     */
    public void onTicketTypeClick(View view) {
        List<StuInfoEntity.PackageEntity> packageList = stuInfo.getPackageList();
        if (packageList==null || packageList.size()== 0){
            return;
        }
        // Slots follow the list's indexes, so a picker position maps straight back to its package.
        // A null entry leaves its slot null.
        final String[] realData = new String[packageList.size()];
        for (int i =0;i<packageList.size();i++){
            StuInfoEntity.PackageEntity packageEntity = packageList.get(i);
            if (packageEntity!=null){
                realData[i] = packageEntity.getPackageName();
            }
        }
        WheelAdapter adapter = new WheelAdapter(activity, R.layout.wheel_text) {
            @Override
            public int getItemsCount() {
                return realData.length;
            }

            @Override
            protected CharSequence getItemText(int index) {
                return realData[index];
            }
        };
        WheelDialog dialog = new WheelDialog(activity, adapter, 0, new WheelDialog.OnWheelSelectedListener() {
            @Override
            public void onItemSelected(WheelAdapter adapter, int position) {
                // Setting packageName runs the package callback at once, which updates both rules
                // and the province. The next line then sets the province again from the first
                // package that has this name.
                packageName.set(realData[position]);
                provinceName.set(findProvinceByName(realData[position]));
            }
        });
        dialog.show();
        if(mode == 0){
            EventTracker.onEvent(activity, "person_testtype", "personalpage", UserUtils.getTrackUserInfo(activity));
        }else{
            EventTracker.onEvent(activity, "add_testtype", "addnewpage", UserUtils.getTrackUserInfo(activity));
        }
    }

    /**
     * Offers every name in AreaUtils.provinceNames and changes only provinceName. The package and
     * its rules are untouched. When saving, the name is mapped back through
     * AreaUtils.getProvinceId, and a result of -1 cancels the save.
     */
    public void onProvinceClick(View view) {
        final String[] realData = AreaUtils.provinceNames;
        WheelAdapter adapter = new WheelAdapter(activity, R.layout.wheel_text) {
            @Override
            public int getItemsCount() {
                return realData.length;
            }

            @Override
            protected CharSequence getItemText(int index) {
                return realData[index];
            }
        };
        WheelDialog dialog = new WheelDialog(activity, adapter, 0, new WheelDialog.OnWheelSelectedListener() {
            @Override
            public void onItemSelected(WheelAdapter adapter, int position) {
                provinceName.set(realData[position]);
            }
        });
        dialog.show();
        if(mode == 0){
            EventTracker.onEvent(activity, "person_province", "personalpage", UserUtils.getTrackUserInfo(activity));
        }else{
            EventTracker.onEvent(activity, "add_province", "addnewpage", UserUtils.getTrackUserInfo(activity));
        }
    }

    /**
     * Switches between masked and plain display of the password input.
     */
    public void onTogglePasswordClick(View view){
        passwordVisible.set(!passwordVisible.get());
        EditText passText = binding.examInput;
        // The selection end is read before the transformation is swapped and restored afterwards,
        // so the cursor stays where the user left it.
        int start = passText.getSelectionEnd();
        if (passwordVisible.get()){
            passText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passText.setSelection(start);
        }else {
            passText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passText.setSelection(start);
        }

    }
    /**
     * Fetches the stored ticket for edit mode, showing a loading indicator around the request. A
     * null JSON reply is ignored. An error only reaches the base callback, so the form stays
     * empty.
     */
    private void queryTicketInfo(String ticketId, int packageId, int ordDetailId){
        if (stuInfo == null) return;
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getFeedbackExamUrl() + "exam/app/getTicketInfo");
        builder.addParam("packageId", packageId);
        builder.addParam("id", UserUtils.getUserId(activity));
        builder.addParam("ticketId", (Object) ticketId);
        // An ordDetailId of 0 counts as absent and the parameter is left out. saveTicket and
        // deleteTicket follow the same rule.
        if (ordDetailId!=0){
            builder.addParam("ordDetailId", ordDetailId);
        }
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject json, int id) {
                if (json == null) return;
                fillFromTicketInfo(json);
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                activity.showLoading();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                activity.hideLoading();
            }
        });
    }
    /**
     * Returns the province of the first package with this name, or an empty string for any missing
     * input or no match.
     */
    private String findProvinceByName(String name) {
        if (stuInfo == null) return "";
        List<StuInfoEntity.PackageEntity> packageList = stuInfo.getPackageList();
        if (name == null || packageList == null || packageList.size() == 0) {
            return "";
        }
        for (StuInfoEntity.PackageEntity packageEntity : packageList) {
            if (packageEntity == null) continue;
            if (name.equals(packageEntity.getPackageName())){
                return packageEntity.getProvinceName();
            }
        }
        return "";
    }
    /**
     * Deletion uses the ticket number and package id as originally loaded, not the edited fields.
     * A user who has changed the ticket number still deletes the stored ticket. ordDetailId is
     * read when the dialog is confirmed.
     */
    public void onDeleteClick(View view){
        EventTracker.onEvent(activity, "person_delete", "personalpage", UserUtils.getTrackUserInfo(activity));
        new AlertDialog.Builder(activity).setMessage("确认删除准考证？将会同时删除此准考证成绩单。").
        setPositiveButton("确认删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteTicket(originalPackageId,originalTicketId,ordDetailId.get());
                EventTracker.onEvent(activity, "person_deleteyes", "personalpage", UserUtils.getTrackUserInfo(activity));
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                EventTracker.onEvent(activity, "person_deleteno", "personalpage", UserUtils.getTrackUserInfo(activity));
                dialogInterface.dismiss();
            }
        }).show();
    }
    /**
     * Entry point from the layout for the add page's confirm action.
     */
    public void onAddConfirmClick(View view){
        showAddConfirmDialog();
    }
    /**
     * The package name is resolved locally from originalPackageId rather than read from the reply.
     * Setting it first runs the package callback, which writes the package's province and rules.
     * The province from the server is set next, so it wins. optString gives an empty string for
     * missing keys, so these fields never become null here.
     */
    private void fillFromTicketInfo(JSONObject json){
        packageName.set(findPackageNameById(originalPackageId));
        provinceName.set(json.optString("provinceName"));
        ticketId.set(json.optString("ticketId"));
        password.set(json.optString("pwd"));
        certNo.set(json.optString("certNo"));
        userName.set(json.optString("userName"));
        packageCount.set(1);
    }
    /**
     * Returns silently when the province, package or ordDetailId lookup gave -1. Several
     * parameters are optional: ordDetailId is sent only when non-zero, pwd only when non-empty,
     * and firstExam only with checkFlag 0. oldTicketId is sent only in edit mode when the ticket
     * number changed; for example, loading A1 and saving A2 sends oldTicketId=A1.
     */
    private void saveTicket(int provinceId,int packageId,int ordDetailId,int checkFlag,int firstExam,String ticketId,String pwd,String certNo,String userName,boolean modify) {
        if (provinceId==-1||packageId==-1||ordDetailId==-1) return;
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getFeedbackExamUrl() + "info/app/ticketCheckSave");
        builder.addParam("id", UserUtils.getUserId(activity));
        builder.addParam("provinceId", provinceId);
        builder.addParam("packageId", packageId);
        builder.addParam("checkFlag", checkFlag);
        builder.addParam("ticketId", (Object) ticketId);
        builder.addParam("userName", (Object) userName);
        builder.addParam("certNo", (Object) certNo);
        if (ordDetailId!=0){
            builder.addParam("ordDetailId", ordDetailId);
        }
        if (!TextUtils.isEmpty(pwd)){
            builder.addParam("pwd", (Object) pwd);
        }
        if (checkFlag==0){
            builder.addParam("firstExam", firstExam);
        }
        if (originalTicketId!=null && !originalTicketId.equals(ticketId) && mode== 0){
            builder.addParam("oldTicketId", (Object) originalTicketId);
        }
        builder.build().execute(new JsonCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Hides the loading indicator here as well as in onAfter, and shows the no-network
                // message.
                activity.hideLoading();
                ToastUtils.showError(activity,activity.getString(R.string.no_network_tips));
            }
            @Override
            public void onResponse(JSONObject json, int id) {
                // Handles rs 1 (saved), -1 (check failed, shown through checkFailed), 0 (a
                // non-positive choose_service dialog) and -2 (ticket already bound to another
                // user); other codes do nothing. optInt returns 0 when "rs" is missing, so a reply
                // without it takes the rs 0 branch.
                int rs = json.optInt("rs");
                if (rs==1) {//存储成功
                    // modify is true only for edit-mode submits. Both add paths instead show the
                    // choose_service dialog with true, and both cases then close the screen after
                    // the delay.
                    if (modify){
                        ToastUtils.showToast(activity, "修改成功");
                    }else {
                        TscriptDialogFragment.newInstance("choose_service", true).show(activity.getSupportFragmentManager(), "");
                    }
                    finishDelayed();

                }else if (rs==-1){
                    checkFailed.set(true);
                }else if(rs==0){
                    TscriptDialogFragment.newInstance("choose_service", false).show(activity.getSupportFragmentManager(), "");
                }else if (rs==-2){
                    ToastUtils.showToast(activity, "该准考证已被他人绑定，无法添加");
                }
            }
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                activity.showLoading();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                activity.hideLoading();
            }
        });

    }
    /**
     * Posts the user id, package id and ticket number, plus ordDetailId when non-zero. rs 1 shows
     * a toast and closes the screen, and rs 0 shows a retry toast. Because optInt yields 0 for a
     * missing "rs", such a reply also counts as a failure. Any other code does nothing.
     */
    private void deleteTicket(int packageId,String ticketId,int ordDetailId){
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getFeedbackExamUrl() + "info/app/delTicket");
        builder.addParam("id", UserUtils.getUserId(activity));
        builder.addParam("packageId", packageId);
        builder.addParam("ticketId", (Object) ticketId);
        if (ordDetailId!=0){
            builder.addParam("ordDetailId", ordDetailId);
        }
        builder.build().execute(new JsonCallback2(){
            @Override
            public void onResponse(JSONObject json, int id) {
                int rs = json.optInt("rs");
                if (rs==0){//删除失败
                    ToastUtils.showIconToast(activity, R.raw.json_error,"删除失败，稍后再试一次吧");
                }else if(rs==1){//删除成功
                    ToastUtils.showToast(activity,"删除成功");
                    finishDelayed();
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                activity.showLoading();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                activity.hideLoading();
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showError(activity,activity.getString(R.string.no_network_tips));
            }

        });
    }
    /**
     * Returns the id of the first package whose name matches, or -1 when anything is missing or
     * nothing matches. saveTicket treats -1 as a reason to abort.
     */
    private int findPackageIdByName(String name) {
        if (stuInfo == null) return -1;
        List<StuInfoEntity.PackageEntity> packageList = stuInfo.getPackageList();
        if (name == null || packageList == null || packageList.size() == 0) {
            return -1;
        }
        for (StuInfoEntity.PackageEntity packageEntity : packageList) {
            if (packageEntity == null) continue;
            if (name.equals(packageEntity.getPackageName())){
                return packageEntity.getPackageId();
            }
        }
        return -1;
    }
    /**
     * Returns an empty string when no package has this id, so fillFromTicketInfo then shows a
     * blank package name.
     */
    private String findPackageNameById(int packageId) {
        if (stuInfo == null) return "";
        List<StuInfoEntity.PackageEntity> packageList = stuInfo.getPackageList();
        if (packageList == null || packageList.size() == 0) {
            return "";
        }
        for (StuInfoEntity.PackageEntity packageEntity : packageList) {
            if (packageEntity == null) continue;
            if (packageId == packageEntity.getPackageId()){
                return packageEntity.getPackageName();
            }
        }
        return "";
    }
    /**
     * Edit mode asks for confirmation first and then calls submit with checkFlag 0, so saveTicket
     * sends firstExam as -1. Add mode submits at once with checkFlag 1, and firstExam is left out.
     */
    public void onSubmitClick(View view) {
        if(mode == 0){
            EventTracker.onEvent(activity, "person_confirm", "personalpage", UserUtils.getTrackUserInfo(activity));
            new AlertDialog.Builder(activity).setMessage("确定修改您的准考证信息？").
            setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    EventTracker.onEvent(activity, "person_confirmno", "personalpage", UserUtils.getTrackUserInfo(activity));
                    dialogInterface.dismiss();
                }
            }).setPositiveButton("确认修改", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    EventTracker.onEvent(activity, "person_confirmyes", "personalpage", UserUtils.getTrackUserInfo(activity));
                    submit(0, -1,true);
                }
            }).show();
        }else{
            EventTracker.onEvent(activity, "add_submit", "addnewpage", UserUtils.getTrackUserInfo(activity));
            submit(1, -1,false);
        }

    }
    /**
     * No request is sent when validation fails; the failing field's label explains why.
     */
    private void submit(int checkFlag, int firstExam, boolean modify) {
        if (!validateInput()) return;
        saveTicket(AreaUtils.getProvinceId(provinceName.get()), findPackageIdByName(packageName.get()),
            ordDetailId.get(), checkFlag, firstExam,ticketId.get(), password.get(), certNo.get(), userName.get(), modify);
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, so only one error label
     * shows at a time. The order is name, ticket number, ticket length, certificate number, then
     * password. Editing the matching field hides that label again through its callback.
     */
    private boolean validateInput(){
        if (TextUtils.isEmpty(userName.get())) {
            binding.label4Text.setVisibility(View.VISIBLE);
            binding.label4Text.setText("请填写姓名。");
            return false;
        }else if (!TranscriptUtils.isValidName(userName.get())) {
            binding.label4Text.setVisibility(View.VISIBLE);
            binding.label4Text.setText("请输入正确的名字。");
            return false;
        }else if (ticketNoRule.get() == 1&& TextUtils.isEmpty(ticketId.get())) {
            binding.label3Text.setVisibility(View.VISIBLE);
            binding.label3Text.setText("请填写准考证号。");
            return false;
        }else if (ticketNoRule.get() == 1&& findOrdDetailIdByName(packageName.get())!=0
                &&findOrdDetailIdByName(packageName.get())!=1&&findOrdDetailIdByName(packageName.get())!= -1
                && ticketId.get().length()!=findOrdDetailIdByName(packageName.get())) {
            // a required length of 0, 1 or -1 means the length is not checked
            binding.label3Text.setVisibility(View.VISIBLE);
            binding.label3Text.setText("准考证号码输入错误，请重新输入。");
            return false;
        }else if (TextUtils.isEmpty(certNo.get())) {
            binding.label1Text.setVisibility(View.VISIBLE);
            binding.label1Text.setText("请填写身份证号。");
            return false;
        }else if (!TranscriptUtils.isValidIdCard(certNo.get())) {
            binding.label1Text.setVisibility(View.VISIBLE);
            binding.label1Text.setText("身份证号码输入错误，请重新输入。");
            return false;
        }else if (passwordRule.get()== 1 && TextUtils.isEmpty(password.get())) {
            binding.label2Text.setVisibility(View.VISIBLE);
            binding.label2Text.setText("请输入密码。");
            return false;
        }
        return true;
    }
    /**
     * Binding adapter used by the layout's headerImage attribute. A null province leaves the view
     * untouched. A matching prefix for one of three provinces shows that province's drawable. Any
     * other province hides the view, but the default drawable is still set on it.
     */
    @BindingAdapter("headerImage")
    public static void setHeaderImage(ImageView view,String province){
        if (province==null)return;
        int bg = R.drawable.area_bj_tscript;
        if (province.startsWith("北京")){
            bg = R.drawable.area_bj_tscript;
            view.setVisibility(View.VISIBLE);
        }else if (province.startsWith("上海")){
            bg = R.drawable.area_sh_tscript;
            view.setVisibility(View.VISIBLE);
        }else if (province.startsWith("江苏")){
            bg = R.drawable.area_js_tscript;
            view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.GONE);
        }
        view.setImageResource(bg);
    }
}
