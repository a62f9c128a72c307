/*
 * Fragment that shows only a centered, green, 24-unit text label. The label reads "Module not
 * found" unless a non-empty message is set before the view is created.
 */
package com.bradaria.app.ui.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public class HomeBlankFragment extends Fragment {

    private String message = "Module not found";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView errorHint = new TextView(getActivity());
        errorHint.setText(message);
        errorHint.setTextSize(24);
        errorHint.setTextColor(Color.parseColor("#007f00"));
        errorHint.setGravity(Gravity.CENTER);
        ButterKnife.bind(this,errorHint);
        return errorHint;
    }

    /**
     * Null or empty input is ignored and keeps the current text. The value is read only in
     * onCreateView, so calling this after the view exists does not change the shown text.
     */
    public void setMessage(String message){
        if (TextUtils.isEmpty(message))
            return;
        this.message = message;
    }
}
