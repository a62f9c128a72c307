/*
 * Dialog fragment that reads an InfoBanner from its arguments in onCreate, builds a title-less
 * view with the banner picture and a close button, and records the banner's id through UserUtils
 * when it first starts. Without a banner it shows only the layout, and only the close button
 * reacts to taps.
 */
package com.bradaria.app.ui.homepage;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bradaria.core.ActivityNavigator;
import com.bradaria.core.greendao.entity.InfoBanner;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.ucapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Pop-up of an advisor notice (info type 3) on the home screen. The notice comes in the arguments
 * under "OptEntity"; once shown, its id is stored so the same notice is not offered again. A tap
 * on the picture opens the notice's target.
 */
public class HomeAdvisorDialog extends DialogFragment {
    private InfoBanner entity;
    /**
     * onStart runs again each time the fragment becomes visible; this flag limits the id store to
     * once per instance.
     */
    private boolean stored;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            entity = (InfoBanner) args.getSerializable("OptEntity");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Must come before the dialog's content is set, which happens after onCreateView
            // returns.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View root = inflater.inflate(R.layout.dialog_home_advisor, container, false);
        SimpleDraweeView image = root.findViewById(R.id.iv_home_advisor);
        // Allowing state loss lets the dialog close even after the activity has saved its state,
        // where a plain dismiss would throw.
        root.findViewById(R.id.iv_home_advisor_close).setOnClickListener(v -> dismissAllowingStateLoss());
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.infoImage)) {
                image.setImageURI(entity.infoImage);
            }
            image.setOnClickListener(v -> {
                // Navigation happens only when there is a target name; the dialog closes on every
                // tap either way.
                if (!TextUtils.isEmpty(entity.skipName)) {
                    ActivityNavigator.navigate(getActivity(), entity.skipType, entity.skipName, entity.skipId,
                            entity.name, entity.pagePath, entity.originalId);
                }
                dismissAllowingStateLoss();
            });
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!stored && entity != null && getActivity() != null) {
            stored = true;
            UserUtils.addStoredId(getActivity(), entity.infoId);
        }
    }

    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }
}
