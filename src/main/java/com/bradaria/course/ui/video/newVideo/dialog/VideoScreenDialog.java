/*
 * Shows the video screen options panel over the live video screen. From it the user can switch
 * what the main screen shows, choose a playback line, and, in portrait, turn the teacher video on
 * or off. The current choices live in public static fields, so they persist across instances, and
 * each new dialog reads them in onCreate through updateContent. Every action calls into the host,
 * cast to NewVideoOnliveActivity. The screen and teacher-video toggles end by closing the dialog
 * and restoring the player controls.
 */
package com.bradaria.course.ui.video.newVideo.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bradaria.core.ui.customView.BaseDialog;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.course.databinding.DialogVideoScreenBinding;
import com.bradaria.course.R;
import com.bradaria.course.ui.video.newVideo.NewVideoOnliveActivity;

public class VideoScreenDialog extends BaseDialog implements View.OnClickListener {
    private Context context;
    private int screenMode;
    private DialogVideoScreenBinding binding;
    private boolean isLivePage;
    private boolean isFreeClass;

    /**
     * Static state shared by all instances. currentLine is the 0-based line index shown in the
     * label, and teacherVideoOpen picks the teacher-video icon and is flipped by the portrait
     * toggle.
     */
    public static int currentLine = 0;
    public static boolean teacherVideoOpen = true;
    public static boolean teacherScreenDefault = true;
    /**
     * isTeacherScreenMainScreen is stored as isLivePage and only selects the analytics page label;
     * views are bound later in onCreate.
     */
    public VideoScreenDialog (@NonNull Context context, int themeResId, int screenMode, int currentLine, boolean isTeacherScreenMainScreen, boolean is, boolean isFreeClass) {
        super(context, themeResId);
        this.context = context;
        this.screenMode = screenMode;
        this.isLivePage = isTeacherScreenMainScreen;
        this.isFreeClass = isFreeClass;
    }

    /**
     * Flipped on each screen-switch tap and read by updateContent to pick the label text.
     */
    public static boolean mainScreenShowsCourseware = true;
    private void updateContent() {
        if (teacherVideoOpen) {
            binding.changeTeacherIcon.setImageResource(R.drawable.iv_close_teacher_video1);
        } else {
            binding.changeTeacherIcon.setImageResource(R.drawable.iv_close_teacher_video);
        }
        if (mainScreenShowsCourseware) {
            binding.changeTeacherText.setText("主屏显示课件");
        }else{
            binding.changeTeacherText.setText("主屏显示老师");
        }
        binding.changeRoadMoreText.setText("当前线路" + (currentLine + 1));

    }

    private void bindClickListeners() {
        binding.dialogBack.setOnClickListener(this);
        binding.closeTeacherIcon.setOnClickListener(this);
        binding.changeTeacherButton.setOnClickListener(this);
        binding.changeRoadMoreIcon.setOnClickListener(this);
        binding.changeLineLayout.setOnClickListener(this);
    }

    @Override
    public void onClick (View v) {
        int id = v.getId();
        if (id == R.id.dialog_back) {
            cancel();
        } else if (id == R.id.iv_more_operation_changeline) {
            cancel();
            ((NewVideoOnliveActivity) context).restorePlayerControls();
            ((NewVideoOnliveActivity) context).hideNavigationBar();
        } else if (id == R.id.rl_change_line) {
            ((NewVideoOnliveActivity) context).showLineSelector();
            if (isFreeClass) {
                EventTracker.trackEvent(context, "click_line", "freeclass");
            } else {
                if (!isLivePage) {
                    EventTracker.trackEvent(context, "click_line", "replaypage");
                } else {
                    EventTracker.trackEvent(context, "click_line", "livepage");
                }
            }
        } else if (id == R.id.iv_change_teacher_video || id == R.id.tv_change_teacher_video) {
            if (isFreeClass) {
                EventTracker.trackEvent(context, "click_screen_mode", "freeclass");
            } else {
                if (isLivePage) {
                    EventTracker.trackEvent(context, "click_screen_mode", "livepage");
                } else {
                    EventTracker.trackEvent(context, "click_screen_mode", "replaypage");
                }
            }
            // Flips the shared flag before asking the host to switch, so the next dialog's label
            // follows the switch.
            if(mainScreenShowsCourseware){
                mainScreenShowsCourseware = false;
            }
            else{
                mainScreenShowsCourseware = true;
            }
            ((NewVideoOnliveActivity) context).switchMainScreen();
            ToastUtils.showShort(context, "切换成功");
            cancel();
            ((NewVideoOnliveActivity) context).restorePlayerControls();
            ((NewVideoOnliveActivity) context).hideNavigationBar();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogVideoScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adjustWindowLayout();
        updateContent();
        bindClickListeners();
        initData();
    }

    @Override
    protected void onDialogDismiss() {
        ((NewVideoOnliveActivity) context).restorePlayerControls();
        ((NewVideoOnliveActivity) context).hideNavigationBar();
    }

    /**
     * Portrait (mode 0) docks a full-width, 400 dp high panel at the bottom, with dark close text
     * and an active teacher-video toggle. Other modes dock a full-height, 237 dp wide panel at the
     * right, with light gray text, and remove the toggle's listener.
     */
    public void adjustWindowLayout() {
        Window window =  getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (params == null) {
            return;
        }
        if (screenMode == 0) {
            window.setWindowAnimations(R.style.rightInRightOut);
            window.setGravity(Gravity.BOTTOM);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = (int) DensityUtils.dp2px(context, 400);
            window.setAttributes(params);
            binding.closeTeacherIcon.setVisibility(View.GONE);
            binding.closeTeacherText.setTextColor(Color.parseColor("#323232"));
            binding.changeTeacherIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the shared flag, tells the host to close or open the teacher video,
                    // updates the icon, shows a toast and closes the dialog.
                    if (teacherVideoOpen) {
                        teacherVideoOpen = false;
                        ((NewVideoOnliveActivity) context).closeTeacherVideo();
                        binding.changeTeacherIcon.setImageResource(R.drawable.iv_close_teacher_video);
                        ToastUtils.showShort(context, "已关闭");
                        cancel();
                        ((NewVideoOnliveActivity) context).restorePlayerControls();
                        ((NewVideoOnliveActivity) context).hideNavigationBar();
                    } else {
                        teacherVideoOpen = true;
                        ((NewVideoOnliveActivity) context).openTeacherVideo();
                        binding.changeTeacherIcon.setImageResource(R.drawable.iv_close_teacher_video1);
                        ToastUtils.showShort(context, "已打开");
                        cancel();
                        ((NewVideoOnliveActivity) context).restorePlayerControls();
                        ((NewVideoOnliveActivity) context).hideNavigationBar();
                    }
                }
            });
        } else {// 设置横屏的布局参数
            window.setWindowAnimations(R.style.rightInRightOut);
            window.setGravity(Gravity.RIGHT);
            params.width = (int) DensityUtils.dp2px(context, 237);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            binding.closeTeacherIcon.setVisibility(View.GONE);
            binding.closeTeacherText.setTextColor(Color.parseColor("#CCCCCC"));
            binding.changeTeacherIcon.setOnClickListener(null);
        }
    }

    /**
     * Updates only the label, not the static currentLine; it needs onCreate to have run, since
     * binding is null before that.
     */
    public void setCurrentLine(int currentLine) {
        binding.changeRoadMoreText.setText("当前线路" + (currentLine + 1));
    }

    /**
     * Stores the mode only; adjustWindowLayout must run again for it to take effect.
     */
    public void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }

    private void initData() {}
}
