/*
 * Shows one of two layouts about an exam ticket, chosen by the "type" argument. The question
 * layout offers two answers, whose taps go through onViewClicked to the DialogActionListener. Any
 * other type shows the add result, with an icon and texts picked by the "success" argument;
 * tapping it closes the dialog. The arguments must be set through newInstance. Views are bound in
 * onCreateView and unbound in onDestroyView.
 */
package com.bradaria.course.ui.transcript;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradaria.course.R;

/**
 * 准考证对话框. Type "add_ticketId_result" asks whether the ticket already has exam scores and
 * reports the answer through DialogActionListener; type "choose_service" tells whether the ticket
 * was added (success) or not.
 */
public class TscriptDialogFragment extends DialogFragment {

    public static final String TYPE_ADD_RESULT = "add_ticketId_result";
    /**
     * Any type other than TYPE_ADD_RESULT, this one included, falls to the add-result layout.
     */
    public static final String TYPE_CHOOSE_SERVICE = "choose_service";

    private static final String ARG_TYPE = "type";
    private static final String ARG_SUCCESS = "success";

    /**
     * The answer to the "add_ticketId_result" question.
     */
    public interface DialogActionListener {
        void onYes();

        void onNo();
    }

    /**
     * Filled by the ButterKnife binding in onCreateView; ButterKnife cannot set private fields, so
     * these are package-private.
     */
    TextView tvHasScores;
    TextView tvNoScores;
    LinearLayout llChooseService;
    TextView tvAddWarning;
    TextView tvAddDetail;
    LinearLayout llAddTicket;
    ImageView ivAddIcon;

    /**
     * May stay null; the answers then only close the dialog.
     */
    private DialogActionListener dialogActionListener;
    private Unbinder unbinder;

    /**
     * The values go into the argument Bundle, so they are still there if the fragment is
     * recreated.
     */
    public static TscriptDialogFragment newInstance(String type, boolean success) {
        TscriptDialogFragment fragment = new TscriptDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        args.putBoolean(ARG_SUCCESS, success);
        fragment.setArguments(args);
        return fragment;
    }

    public void setDialogActionListener(DialogActionListener listener) {
        this.dialogActionListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Drops the title bar and makes the window background transparent, so only the inflated
        // layout's own background shows.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.tscript_dialog_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Missing arguments give a null type and false success, which leads to the failed add
        // result.
        String type = getArguments() == null ? null : getArguments().getString(ARG_TYPE);
        boolean success = getArguments() != null && getArguments().getBoolean(ARG_SUCCESS);
        // The constant is on the left, so a null type takes the else branch instead of throwing.
        if (TYPE_ADD_RESULT.equals(type)) {
            llChooseService.setVisibility(View.VISIBLE);
            llAddTicket.setVisibility(View.GONE);
            tvAddWarning.setText("该准考证是否已有考试成绩？");
            tvAddDetail.setText("请按实际情况选择，以便为你查询成绩");
            tvHasScores.setText("已有成绩");
            tvNoScores.setText("暂无成绩");
        } else {
            llChooseService.setVisibility(View.GONE);
            llAddTicket.setVisibility(View.VISIBLE);
            // The same success flag picks the icon and both texts, so they always agree.
            ivAddIcon.setImageResource(success ? R.drawable.tscript_add_success : R.drawable.tscript_add_failed);
            tvAddWarning.setText(success ? "准考证添加成功" : "准考证添加失败");
            tvAddDetail.setText(success ? "成绩公布后可在成绩单中查看" : "请核对准考证信息后重新添加");
            llAddTicket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismissAllowingStateLoss still closes the dialog after the host's state has
                    // been saved, where a plain dismiss would throw.
                    dismissAllowingStateLoss();
                }
            });
        }
        return view;
    }

    /**
     * Bound by TscriptDialogFragment_ViewBinding to both answers.
     */
    void onViewClicked(View view) {
        int id = view.getId();
        // Without a listener a tap only closes the dialog.
        if (dialogActionListener != null) {
            if (id == R.id.tv_has_scores) {
                dialogActionListener.onYes();
            } else if (id == R.id.tv_no_scores) {
                dialogActionListener.onNo();
            }
        }
        // The dialog closes on every tap, whichever view was tapped.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references once the view is gone; unbinder is null if onCreateView
        // never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
