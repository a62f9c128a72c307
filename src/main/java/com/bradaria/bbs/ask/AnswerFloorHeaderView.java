/*
 * Wraps the inflated floor header binding in a LinearLayout and ties it to the comment view model.
 * Each time praiseUpdated becomes true, a new floating "+1" or "-1" tip appears over the praise
 * icon, depending on isPraise. With a null model, as the one-argument constructor passes, only the
 * layout is inflated and no callback is registered.
 */
package com.bradaria.bbs.ask;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.Observable;

import com.bradaria.bbs.databinding.HeaderviewAnswerfloorBinding;
import com.bradaria.core.ui.customView.tip.FloatingTextTip;

public class AnswerFloorHeaderView extends LinearLayout {
    private HeaderviewAnswerfloorBinding binding;

    public AnswerFloorHeaderView(Context context) {
        this(context, null);
    }

    public AnswerFloorHeaderView(Context context, AnswerCommentViewModel viewModel) {
        super(context);
        bindViewModel(context, viewModel);
    }

    private void bindViewModel(final Context context, final AnswerCommentViewModel viewModel){
        // Inflated without a parent and added as this layout's only child, across its width.
        binding = HeaderviewAnswerfloorBinding.inflate(LayoutInflater.from(context));
        binding.setViewModel(viewModel);
        addView(binding.getRoot(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The binding receives the model before this check, so a null model still yields a header,
        // just without the praise tip.
        if (viewModel == null) return;

        viewModel.praiseUpdated.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only true values show a tip, so setting the flag back to false shows nothing.
                if (!viewModel.praiseUpdated.get()){
                    return ;
                }
                FloatingTextTip helper = new FloatingTextTip(context);
                helper.setText(viewModel.isPraise.get() ? "+1" : "-1");
                helper.show(binding.praiseIcon);
            }
        });
    }
}
