package com.bradaria.app.ui.signin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bradaria.ucapp.R;

/**
 * Offers to make up the missed days: the arguments carry the coins it costs
 * (re_sign_sunland_amount), the days left to the next level (re_sign_upgrade_day) and the days
 * missed (re_sign_break_day). Confirming asks the host SignCardActivity to make them up.
 */
public class SignDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_sign_replenish, container, false);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ((TextView) root.findViewById(R.id.tv_replenish_message)).setText(getString(R.string.sign_replenish_message,
                args.getInt("re_sign_break_day"), args.getInt("re_sign_sunland_amount"), args.getInt("re_sign_upgrade_day")));
        root.findViewById(R.id.btn_replenish_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        root.findViewById(R.id.btn_replenish_confirm).setOnClickListener(v -> {
            if (getActivity() instanceof SignCardActivity) {
                ((SignCardActivity) getActivity()).replenishSign();
            }
        });
        return root;
    }
}
