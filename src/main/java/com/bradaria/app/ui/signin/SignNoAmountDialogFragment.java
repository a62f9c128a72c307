/*
 * Dialog over the dialog_sign_no_amount layout with two buttons: cancel only closes it, while earn
 * opens SunlandAmountRecordActivity and then closes it.
 */
package com.bradaria.app.ui.signin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bradaria.app.ui.setting.SunlandAmountRecordActivity;
import com.bradaria.ucapp.R;

/**
 * Not enough coins to make up the missed days; offers the page with the ways to earn coins.
 */
public class SignNoAmountDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_sign_no_amount, container, false);
        root.findViewById(R.id.btn_no_amount_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        root.findViewById(R.id.btn_no_amount_earn).setOnClickListener(v -> {
            // A fragment detached from its activity has no context to start from. The dialog is
            // dismissed in either case, so the button never leaves it open.
            if (getActivity() != null) {
                startActivity(new Intent(getActivity(), SunlandAmountRecordActivity.class));
            }
            dismissAllowingStateLoss();
        });
        return root;
    }
}
