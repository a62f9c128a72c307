/*
 * Shows the sign-in rules as a dialog fragment with a transparent window background and one close
 * view. onAttach keeps the context only when the host is a SignCardActivity, onCreateView inflates
 * the rule layout with that context, and ButterKnife binds signRuleClose and routes its click to
 * onViewClicked.
 */
package com.bradaria.app.ui.signin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.bradaria.ucapp.R;

public class SignRuleDialog extends DialogFragment{
    private Context context ;
    TextView signRuleClose;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if( context instanceof SignCardActivity)
            this.context = context ;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // Clearing the window background leaves only the inflated layout drawn.
        if(dialog!=null){
            Window window = dialog.getWindow() ;
            if(window!=null)
                window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.sign_in_rule_dialog,container,false);
        // Binding fills signRuleClose and attaches the click handler that calls onViewClicked.
        ButterKnife.bind(this,view);
        return view;
    }

    public void onViewClicked(View view) {
        // Unlike dismiss, this does not throw when the activity state is already saved.
        this.dismissAllowingStateLoss();
    }
}
