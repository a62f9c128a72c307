/*
 * Shows one row per course package, with the package name and its attendance text. The list is
 * read from the "studyList" parcelable argument. When the arguments or the list are missing, the
 * dialog shows only its close button. Each row is inflated from item_study_time and appended to
 * the list layout in list order.
 */
package com.bradaria.app.ui.main.studyDialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bradaria.ucapp.R;

import java.util.ArrayList;

/**
 * Attendance per course package, from the "studyList" argument (ArrayList of StudyTimeEntity).
 */
public class StudyTimeDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_study_time, container, false);
        LinearLayout listLayout = root.findViewById(R.id.ll_study_time_list);
        ArrayList<StudyTimeEntity> list = getArguments() == null ? null
                : getArguments().<StudyTimeEntity>getParcelableArrayList("studyList");
        if (list != null) {
            for (StudyTimeEntity entity : list) {
                // Inflated with attachToRoot false so the row is returned and can be added
                // explicitly below.
                View row = inflater.inflate(R.layout.item_study_time, listLayout, false);
                ((TextView) row.findViewById(R.id.tv_study_time_package)).setText(entity.getPackageName());
                ((TextView) row.findViewById(R.id.tv_study_time_value)).setText(
                        getString(R.string.study_time_value, entity.getAttendCount(), entity.getAttendTime()));
                listLayout.addView(row);
            }
        }
        // dismissAllowingStateLoss lets a tap close the dialog even after the host's state was
        // saved.
        root.findViewById(R.id.iv_study_time_close).setOnClickListener(v -> dismissAllowingStateLoss());
        return root;
    }
}
