/*
 * Draws one money-level choice: a root whose background shows whether it is selected, an icon
 * loaded from the level's score image, and a label with the score. It takes two inputs: an
 * AskInputViewModel (levelItem) holding itemCount, and a LevelItemModel (levelData) holding score
 * and scoreImage. It watches those three observables through slots 0 to 2. executeBindings
 * compares score with itemCount to pick the checked or unchecked background. The root's click
 * listener is a PositionClickListener built around this binding, whose ClickCallback method
 * onItemClick passes the score to levelItem.onScoreSelected.
 */
package com.bradaria.bbs.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.BR;
import com.bradaria.bbs.R;

public class ItemLayoutLevelBindingImpl extends ItemLayoutLevelBinding implements com.bradaria.bbs.v.a.PositionClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout root;
    @NonNull
    private final SimpleDraweeView icon;
    @NonNull
    private final TextView label;
    /**
     * Created once in the constructor, with this binding as callback and 1 as its position
     * argument, and set on the root during the first binding pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemLayoutLevelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemLayoutLevelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields: slot 0 is levelItem.itemCount, slot 1 is levelData.score and slot 2
        // is levelData.scoreImage, as registered in executeBindings.
        super(bindingComponent, root, 3
        );
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.icon = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.icon.setTag(null);
        this.label = (android.widget.TextView) bindings[2];
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.bradaria.bbs.v.a.PositionClickListener(this, 1);
        // Runs after mCallback2 is assigned, so any binding pass sees a non-null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20L is the invalidation bit. The masks 0x3b, 0x34 and 0x32 and the listener
                // check all include it, so every view is rebound. The click listener is set only
                // in such a pass, because no other bit reaches the 0x20 check.
                mDirtyFlags = 0x20L;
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
        // Dispatches on the BR id and returns false for any id other than levelItem or levelData.
        if (BR.levelItem == variableId) {
            setLevelItem((com.bradaria.bbs.ask.AskInputViewModel) variable);
        }
        else if (BR.levelData == variableId) {
            setLevelData((com.bradaria.bbs.ask.SendBottomMoneyLevelLayout.LevelItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The levelItem object itself is not registered for changes. Its flag 0x8 only feeds mask
     * 0x3b, which rereads itemCount, moves the slot-0 registration and redoes the comparison.
     */
    public void setLevelItem(@Nullable com.bradaria.bbs.ask.AskInputViewModel LevelItem) {
        this.levelItem = LevelItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.levelItem);
        super.requestRebind();
    }
    /**
     * Flag 0x10 is in all three masks, so a new levelData rereads score, scoreImage and the
     * comparison, and moves the slot 1 and slot 2 registrations.
     */
    public void setLevelData(@Nullable com.bradaria.bbs.ask.SendBottomMoneyLevelLayout.LevelItemModel LevelData) {
        this.levelData = LevelData;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.levelData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 holds the ObservableInt registered from levelData.score, and slot 2 holds the
        // ObservableField registered from levelData.scoreImage.
        switch (localFieldId) {
            case 0 :
                return onChangeLevelItemItemCount((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeLevelItemSelectedCount((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeLevelItemSelectedLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableInt and ObservableField report a new value as BR._all, so a set() on itemCount
     * arrives here and marks 0x1.
     */
    private boolean onChangeLevelItemItemCount(androidx.databinding.ObservableInt LevelItemItemCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLevelItemSelectedCount(androidx.databinding.ObservableInt LevelItemSelectedCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLevelItemSelectedLabel(androidx.databinding.ObservableField<java.lang.String> LevelItemSelectedLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bradaria.bbs.ask.AskInputViewModel LevelItem = levelItem;
        com.bradaria.bbs.ask.SendBottomMoneyLevelLayout.LevelItemModel LevelData = levelData;
        androidx.databinding.ObservableInt LevelItemItemCount = null;
        int LevelItemItemCountGet = 0;
        androidx.databinding.ObservableInt LevelDataScore = null;
        int LevelDataScoreGet = 0;
        java.lang.String integerValueOfLevelDataScoreGet = null;
        boolean LevelItemItemCountLevelDataScoreEquals = false;
        android.graphics.drawable.Drawable drawableFromResourceRootViewstubSendBottomBackgroundCheckedViewstubSendBottomBackgroundNotchecked = null;
        androidx.databinding.ObservableField<java.lang.String> LevelDataScoreImage = null;
        java.lang.String LevelDataScoreImageGet = null;

        // 0x3b gathers every bit that can change the comparison: itemCount, score, levelItem,
        // levelData and invalidation. itemCount is reread and re-registered at slot 0, so a
        // replaced ObservableInt is watched instead of the old one.
        if ((dirtyFlags & 0x3bL) != 0) {

                if (LevelItem != null) {
                    // read levelItem.itemCount
                    LevelItemItemCount = LevelItem.itemCount;
                }
                // Registering null drops the slot-0 listener, which happens when levelItem is
                // null.
                updateRegistration(0, LevelItemItemCount);

                if (LevelItemItemCount != null) {
                    // read levelItem.itemCount.get()
                    LevelItemItemCountGet = LevelItemItemCount.get();
                }
        }
        // 0x3f is the union of the inner masks 0x3b and 0x34.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x3bL) != 0) {

                        if (LevelData != null) {
                            // read levelData.score
                            LevelDataScore = LevelData.score;
                        }
                        updateRegistration(1, LevelDataScore);

                        if (LevelDataScore != null) {
                            // read levelData.score.get()
                            LevelDataScoreGet = LevelDataScore.get();
                        }

                        // Only score, levelData or invalidation (0x32) rebuild the label text, so
                        // an itemCount change alone skips it. Example: a score of 5 gives the
                        // label 5.
                        if ((dirtyFlags & 0x32L) != 0) {
                                // read ("" + levelData.score.get())
                                integerValueOfLevelDataScoreGet = ("") + (LevelDataScoreGet);
                        }

                        // read levelData.score.get() == levelItem.itemCount.get()
                        LevelItemItemCountLevelDataScoreEquals = (LevelDataScoreGet) == (LevelItemItemCountGet);
                        if ((dirtyFlags & 0x3bL) != 0) {
                            if (LevelItemItemCountLevelDataScoreEquals) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }

                        // Example: score 3 with itemCount 3 gives the checked drawable, and score
                        // 3 with itemCount 2 gives the unchecked one. A null levelItem or
                        // levelData reads as 0 on its side, so when both are null the two sides
                        // compare equal and the checked drawable is used.
                        drawableFromResourceRootViewstubSendBottomBackgroundCheckedViewstubSendBottomBackgroundNotchecked = getDrawableFromResource(root, (LevelItemItemCountLevelDataScoreEquals) ? (R.drawable.viewstub_send_bottom_background_checked) : (R.drawable.viewstub_send_bottom_background_notchecked));
            }
            // 0x34 covers scoreImage, levelData and invalidation. It rereads the image field and
            // moves the slot-2 registration to it.
            if ((dirtyFlags & 0x34L) != 0) {

                        if (LevelData != null) {
                            // read levelData.scoreImage
                            LevelDataScoreImage = LevelData.scoreImage;
                        }
                        updateRegistration(2, LevelDataScoreImage);

                        if (LevelDataScoreImage != null) {
                            // read levelData.scoreImage.get()
                            LevelDataScoreImageGet = LevelDataScoreImage.get();
                        }
            }
        }
        if ((dirtyFlags & 0x3bL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.root, drawableFromResourceRootViewstubSendBottomBackgroundCheckedViewstubSendBottomBackgroundNotchecked);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.root.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Passes the dimen40 dimension for both size arguments, in pixels as getDimension
            // returns it.
            com.bradaria.bbs.binding2.ImageBindingAdapters.setImageUrl(this.icon, LevelDataScoreImageGet, this.icon.getResources().getDimension(R.dimen.dimen40), this.icon.getResources().getDimension(R.dimen.dimen40), null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, integerValueOfLevelDataScoreGet);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // localize variables for thread safety
        com.bradaria.bbs.ask.AskInputViewModel levelItem = this.levelItem;
        com.bradaria.bbs.ask.SendBottomMoneyLevelLayout.LevelItemModel levelData = this.levelData;
        // levelData.score != null
        boolean levelDataScoreJavaLangObjectNull = false;
        // levelItem != null && levelData != null
        boolean levelDataJavaLangObjectNull = false;
        int LevelDataScoreGet = 0;

        // onScoreSelected runs only when levelItem, levelData and levelData.score are all
        // non-null; otherwise the click does nothing. The current score is passed, so a score of 5
        // calls onScoreSelected(view, 5).
        levelDataJavaLangObjectNull = (levelItem != null) && (levelData != null);
        if (levelDataJavaLangObjectNull) {
            levelDataScoreJavaLangObjectNull = (levelData.score != null);
            if (levelDataScoreJavaLangObjectNull) {
                LevelDataScoreGet = levelData.score.get();
                levelItem.onScoreSelected(view, LevelDataScoreGet);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): levelItem.itemCount
        flag 1 (0x2L): levelData.score
        flag 2 (0x4L): levelData.scoreImage
        flag 3 (0x8L): levelItem
        flag 4 (0x10L): levelData
        flag 5 (0x20L): null
        flag 6 (0x40L): levelData.score.get() != levelItem.itemCount.get()
        flag 7 (0x80L): levelData.score.get() == levelItem.itemCount.get()
    flag mapping end*/
}
