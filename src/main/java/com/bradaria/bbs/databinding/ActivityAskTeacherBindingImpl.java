/*
 * Binds AskTeacherViewModel to the ask-teacher screen. questionText fills the edit box and enables
 * submit, the model's max length caps the edit box, typing writes back into questionText, and a
 * tap on the hint text reaches onHintTextClick through the PositionClickListener callback. Changes
 * set dirty bits under a lock, and executeBindings takes and clears them, re-registers for
 * questionText and updates only the affected views.
 */
package com.bradaria.bbs.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.bbs.BR;
import com.bradaria.bbs.KeyBoardEdittext;
import com.bradaria.bbs.askteacher.AskTeacherViewModel;
import com.bradaria.bbs.v.a.PositionClickListener;
import com.bradaria.bbs.send.SectionSendPostImageLayout;

public class ActivityAskTeacherBindingImpl extends ActivityAskTeacherBinding implements PositionClickListener.ClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by ID fill slots 4 to 9; slots 0 to 3 hold the tagged views, which gives the
        // array size of 10 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.footer, 5);
        sViewsWithIds.put(R.id.textSize, 6);
        sViewsWithIds.put(R.id.iv_gif, 7);
        sViewsWithIds.put(R.id.fragment_section_send_rl_content, 8);
        sViewsWithIds.put(R.id.layout_image, 9);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Its taps go through mCallback1 to onItemClick.
     */
    @NonNull
    private final TextView hintText;
    /**
     * Edit box bound two-way to questionText and capped by the model's max length.
     */
    @NonNull
    private final KeyBoardEdittext editText;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // listeners
    private androidx.databinding.InverseBindingListener editviewTextAttrChanged = new InverseBindingListener() {
        // Writes the edit box text into questionText when it changes; this is skipped while there
        // is no model or the field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.questionText.get()
            //         is viewModel.questionText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.questionText != null
            boolean viewModelQuestionTextJavaLangObjectNull = false;
            // viewModel
            AskTeacherViewModel viewModel = ActivityAskTeacherBindingImpl.this.viewModel;
            // viewModel.questionText
            ObservableField<java.lang.String> viewModelQuestionText = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelQuestionText = viewModel.getQuestionText();

                viewModelQuestionTextJavaLangObjectNull = (viewModelQuestionText) != (null);
                if (viewModelQuestionTextJavaLangObjectNull) {




                    // The set fires bit 0x1, and the next pass writes the same text back, which
                    // the text adapter ignores when the text is unchanged.
                    viewModelQuestionText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bits: 0x1 questionText, 0x2 model swap, 0x4 full invalidate; they start all set until the
     * constructor's invalidateAll assigns 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityAskTeacherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAskTeacherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the observable slot count, because only questionText is registered.
        super(bindingComponent, root, 1
            , (Button) bindings[2]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[4]
            , (SimpleDraweeView) bindings[7]
            , (SectionSendPostImageLayout) bindings[9]
            , (TextView) bindings[6]
            );
        // Clears the binding tags used to find these views.
        this.submitButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintText = (TextView) bindings[1];
        this.hintText.setTag(null);
        this.editText = (KeyBoardEdittext) bindings[3];
        this.editText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes every mask in executeBindings, since each mask includes it.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Other variable IDs return false, meaning the variable was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((AskTeacherViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AskTeacherViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 re-reads questionText and the max length but not the listener and watcher, which
            // need 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStringFieldChanged((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onStringFieldChanged(ObservableField<java.lang.String> QuestionText, int fieldId) {
        // Only BR._all marks the text dirty; other property IDs are reported as unhandled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Read and clear under the lock, so changes made during the pass set fresh bits.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AskTeacherViewModel viewModel = this.viewModel;
        long textDirty = dirtyFlags & 0x7L;
        int viewModelMaxLength = 0;
        java.lang.String viewModelQuestionTextGet;
        boolean hasQuestionText;
        if (textDirty != 0L) {
            ObservableField<java.lang.String> viewModelQuestionText;
            if (viewModel != null) {
                viewModelQuestionText = viewModel.getQuestionText();
            } else {
                viewModelQuestionText = null;
            }
            // Slot 0 follows the current model's questionText and is dropped when there is none.
            updateRegistration(0, viewModelQuestionText);
            if (viewModelQuestionText != null) {
                viewModelQuestionTextGet = viewModelQuestionText.get();
            } else {
                viewModelQuestionTextGet = null;
            }
            // Null or empty text disables submit.
            hasQuestionText = !TextUtils.isEmpty(viewModelQuestionTextGet);
            // Max length is read only on a model swap or a full bind; a questionText change alone
            // leaves it, and with no model it stays 0.
            if ((dirtyFlags & 0x6L) != 0L && viewModel != null) {
                viewModelMaxLength = viewModel.getMaxLength();
            }
        } else {
            viewModelQuestionTextGet = null;
            hasQuestionText = false;
        }
        if (textDirty != 0L) {
            this.submitButton.setEnabled(hasQuestionText);
            TextViewBindingAdapter.setText(this.editText, viewModelQuestionTextGet);
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            // The click listener and text watcher do not depend on model values, so they are set
            // once on a full bind.
            this.hintText.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editviewTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            TextViewBindingAdapter.setMaxLength(this.editText, viewModelMaxLength);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int i, android.view.View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AskTeacherViewModel viewModel = this.viewModel;



        // The position argument is not read; with no model the tap does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onHintTextClick();
        }
    }
}
