/*
 * Backs the profile screen with observable fields that data binding reads. The constructor builds
 * a presenter with this object as its callback, and loadUserInfo then fills the fields from stored
 * user values and asks the presenter for the server time. When the presenter reports that time,
 * onSysTimeSynced replaces currentYear and calculateAge derives age from the stored birthday
 * against that year. Click handlers forward to the view, and most also log analytics events. After
 * detach every click handler returns without acting, because each checks the view or presenter it
 * nulls.
 */
package com.bradaria.bbs.user;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.bradaria.core.BaseViewModel;
import com.bradaria.core.ui.customView.switchbutton.SwitchButton;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.core.utils.EventTracker;
import com.tencent.stat.StatService;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ProfileViewModel implements BaseViewModel, UserInfoCallback {
    public final ObservableBoolean showCollege = new ObservableBoolean(true);
    public final ObservableField<String> avatarUrl = new ObservableField<>("");
    public final ObservableField<String> nickname = new ObservableField<>("");
    public final ObservableField<String> gender = new ObservableField<>("");
    public final ObservableField<String> signature = new ObservableField<>();
    public final ObservableInt age = new ObservableInt(0);
    public final ObservableField<String> address = new ObservableField<>("");
    public final ObservableField<String> birthday = new ObservableField<>("");
    public final ObservableField<String> college = new ObservableField<>("");
    public final ObservableField<String> school = new ObservableField<>("");
    public final ObservableBoolean isPublic = new ObservableBoolean(false);
    public final ObservableField<String> realName = new ObservableField<>("");
    public final ObservableField<String> idAuthentication = new ObservableField<>("");
    /**
     * True when a school is on record: the school rows and the public switch show, and age and
     * region hide.
     */
    public final ObservableBoolean visibility = new ObservableBoolean(false);
    /**
     * Starts as the device clock's year, so calculateAge has a year before the server replies;
     * onSysTimeSynced later overwrites it with the server's year.
     */
    public String currentYear = toYearString(String.valueOf(System.currentTimeMillis()));
    private Context context;
    public UserInfoView view;
    public UserInfoPresenter userPresenter;


    /**
     * userPresenter must be assigned before loadUserInfo runs, since loadUserInfo ends by calling
     * syncSysTime on it. The presenter receives the caller's context, while this object keeps only
     * the application context.
     */
    public ProfileViewModel(UserInfoView view, Context context) {
        this.view = view;
        userPresenter = new UserInfoPresenterImpl(this, context);
        this.context = context.getApplicationContext();
        loadUserInfo();
    }

    /**
     * Takes milliseconds since the epoch as text and formats the four-digit year in the default
     * time zone. Non-numeric input makes parseLong throw NumberFormatException to the caller.
     */
    private static String toYearString(String sysTime) {
        Date date = new Date(Long.parseLong(sysTime.trim()));
        return new SimpleDateFormat("yyyy").format(date);
    }

    @Override
    public void setAge(int age) {
        this.age.set(age);
    }

    @Override
    public void setGender(String gender) {
        this.gender.set(gender);
    }

    @Override
    public void setSignature(String signature) {
        this.signature.set(signature);
    }

    @Override
    public void setAddress(String address) {
        this.address.set(address);
    }

    public void clickAvatar() {
        if (view != null && context != null) {
            view.openAvatarEditor();
            EventTracker.trackEvent(context, "clickavatar", "personal_data", -1);
            StatService.trackCustomEvent(context, "profile-alterhead");
        }
    }

    public void clickNickname() {
        if (userPresenter == null) {
            return;
        }
        view.openNicknameEditor();
    }

    public void clickGender() {
        if (view != null && context != null) {
            view.openGenderPicker();
            EventTracker.trackEvent(context, "sex", "personal_data", -1);
            StatService.trackCustomEvent(context, "profile-altergender");
        }
    }

    public void clickAge() {
        if (context != null && view != null) {
            EventTracker.trackEvent(context, "age", "personal_data", -1);
            StatService.trackCustomEvent(context, "profile-alterage");
            view.openAgePicker();
        }
    }

    public void clickSignature() {
        if (view != null && context != null) {
            EventTracker.trackEvent(context, "personal_signature", "personal_data", -1);
            StatService.trackCustomEvent(context, "profile-altersignature");
            view.openSignatureEditor();
        }
    }

    public void clickAddress() {
        if (view == null) {
            return;
        }
        view.openAddressEditor();
    }

    /**
     * Reads every value from UserUtils storage again, so calling it after an edit refreshes the
     * screen. The age field is left alone here and filled later by calculateAge.
     */
    public void loadUserInfo() {
        showCollege.set(UserUtils.isShowAcademy(context));
        avatarUrl.set(UserUtils.getAvatarUrl(UserUtils.getUserId(context)));
        nickname.set(UserUtils.getNickname(context));
        gender.set(UserUtils.getSex(context));
        signature.set(UserUtils.getSignature(context));
        address.set(UserUtils.getAddress(context));
        birthday.set(UserUtils.getBirthdayText(context));
        college.set(UserUtils.getCollege(context));
        school.set(UserUtils.getSchool(context));
        realName.set(UserUtils.getUserName(context));
        // Derived from school, so it must run after school is set; a null or empty school gives
        // false.
        visibility.set(!TextUtils.isEmpty(school.get()));
        isPublic.set(UserUtils.isProfilePublic(context));
        // Comes last because the presenter's callbacks run calculateAge, which reads the stored
        // birthday and currentYear.
        userPresenter.syncSysTime();
    }

    /**
     * Lets layouts set a SwitchButton's checked state through the bind:check attribute.
     */
    @BindingAdapter("bind:check")
    public static void setSwitchChecked(SwitchButton s, boolean b) {
        s.setChecked(b);
    }

    /**
     * Uses only the year: the first four characters of the stored birthday are compared with
     * currentYear, ignoring month and day.
     */
    @Override
    public void calculateAge() {
        if (currentYear == null) return;
        String birthday = UserUtils.getBirthday(context);
        // A missing birthday shows age 0 rather than leaving an old value.
        if (TextUtils.isEmpty(birthday)) {
            age.set(0);
            return;
        }
        try {
            int birthdayY = Integer.parseInt(birthday.substring(0, 4));
            int currentY = Integer.parseInt(currentYear);

            int age;
            // For example, birth year 2000 against current year 2010 gives 10; the same or a later
            // birth year gives 0, so age is never negative.
            if (birthdayY < currentY) {
                age = currentY - birthdayY;
            } else {
                age = 0;
            }
            this.age.set(age);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            this.age.set(0);
        }
    }

    @Override
    public void onSysTimeSynced(String sysTime) {
        currentYear = toYearString(sysTime);
    }

    /**
     * Called when the screen goes away; the click handlers then see null references and do
     * nothing.
     */
    public void detach() {
        view = null;
        userPresenter = null;
    }
}
