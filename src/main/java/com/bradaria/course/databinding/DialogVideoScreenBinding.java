/*
 * Wraps an inflated dialog_video_screen view tree and looks up nine child views by id once, in the
 * constructor, so callers use final fields instead of repeated findViewById calls. The constructor
 * is private, so inflate is the only way to create one; it builds the tree without a parent, which
 * leaves attaching getRoot() to a dialog or window to the caller.
 */
package com.bradaria.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bradaria.ucapp.R;

/**
 * Binding for the player's screen and line sheet (dialog_video_screen): inflate(inflater) inflates it.
 */
public class DialogVideoScreenBinding {
    @NonNull
    public final ImageView dialogBack;
    @NonNull
    public final View changeLineLayout;
    @NonNull
    public final ImageView changeRoadMoreIcon;
    @NonNull
    public final TextView changeRoadMoreText;
    @NonNull
    public final View changeTeacherButton;
    @NonNull
    public final TextView changeTeacherText;
    @NonNull
    public final ImageView closeTeacherIcon;
    @NonNull
    public final ImageView changeTeacherIcon;
    @NonNull
    public final TextView closeTeacherText;
    private final View root;

    private DialogVideoScreenBinding(View root) {
        this.root = root;
        // Each lookup searches the root's subtree; an id missing from the layout leaves its field
        // null, and the @NonNull marks do not check this.
        dialogBack = root.findViewById(R.id.dialog_back);
        changeLineLayout = root.findViewById(R.id.rl_change_line);
        changeRoadMoreIcon = root.findViewById(R.id.iv_more_operation_changeline);
        changeRoadMoreText = root.findViewById(R.id.dialog_video_screen_line_text);
        changeTeacherButton = root.findViewById(R.id.iv_change_teacher_video);
        changeTeacherText = root.findViewById(R.id.tv_change_teacher_video);
        closeTeacherIcon = root.findViewById(R.id.dialog_video_screen_close_teacher_icon);
        changeTeacherIcon = root.findViewById(R.id.dialog_video_screen_teacher_icon);
        closeTeacherText = root.findViewById(R.id.dialog_video_screen_close_teacher_text);
    }

    @NonNull
    public static DialogVideoScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root unattached, so its
        // layout_ attributes have no parent to apply to.
        return new DialogVideoScreenBinding(inflater.inflate(R.layout.dialog_video_screen, null, false));
    }

    @NonNull
    public View getRoot() {
        return root;
    }
}
