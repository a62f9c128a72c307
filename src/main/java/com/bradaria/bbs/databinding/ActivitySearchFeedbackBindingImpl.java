/*
 * Connects a feedback form's text field and submit view to a FeedbackViewModel. Setting the model,
 * either directly or through setVariable with BR.viewModel, marks the binding dirty and requests a
 * rebind. The next pass removes any earlier text watcher. If a model is present, it then installs
 * a watcher that copies each edit into the model's content and a click listener that calls submit.
 * The flow is one-way: content is never observed, so changes made to it elsewhere do not reach the
 * field.
 */
package com.bradaria.bbs.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradaria.bbs.BR;
import com.bradaria.bbs.search.FeedbackViewModel;
import com.bradaria.bbs.R;

/**
 * Maps the feedback form by id. The typed text goes into the view model's content, and the
 * toolbar's right text submits it.
 */
public class ActivitySearchFeedbackBindingImpl extends ActivitySearchFeedbackBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.feedback_input, 1);
        sViewsWithIds.put(R.id.feedback_layout, 2);
        sViewsWithIds.put(R.id.now_location_layout, 3);
        sViewsWithIds.put(R.id.now_location_text, 4);
        sViewsWithIds.put(R.id.feedback_toolbar, 5);
        sViewsWithIds.put(R.id.feedback_toolbar_title, 6);
        sViewsWithIds.put(R.id.feedback_submit, 7);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView submitView;
    private TextWatcher contentWatcher;

    public ActivitySearchFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus the seven id slots 1 to 7 registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySearchFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 7 is not passed to the base constructor, so the submit view is reachable only
        // inside this class.
        this.submitView = (android.widget.TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id changes nothing and returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FeedbackViewModel viewModel) {
        // The field is written before the flag so the pass requested below reads the new model; a
        // null model is allowed and strips the listeners on that pass.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Read once into a final local so the listeners created below keep this model even if
        // setViewModel replaces the field later.
        final FeedbackViewModel viewModel = mViewModel;
        // Removing the old watcher first keeps at most one watcher on the field; otherwise each
        // pass would add another, and each edit would be written once per stale watcher, possibly
        // into an earlier model.
        if (contentWatcher != null) {
            this.feedbackInput.removeTextChangedListener(contentWatcher);
            contentWatcher = null;
        }
        // With no model, the click listener is removed and no watcher is installed, so typing and
        // tapping submit have no effect.
        if (viewModel == null) {
            this.submitView.setOnClickListener(null);
            return;
        }
        contentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so content holds the whole current
                // text; clearing the field stores an empty string.
                viewModel.content.set(s.toString());
            }
        };
        this.feedbackInput.addTextChangedListener(contentWatcher);
        this.submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.submit(v);
            }
        });
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
