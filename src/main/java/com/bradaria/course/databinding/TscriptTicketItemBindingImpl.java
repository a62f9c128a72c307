/*
 * Binds a ticket row, where one text value sets the text, its color, the visibility of a mark view
 * and the visibility of an image. Setting ticketText sets bit 0x1 and requests a rebind, and
 * invalidateAll sets 0x4 so the first pass writes every view. executeBindings copies and clears
 * the flags under the lock, then writes views only when 0x1 or 0x4 was set. Position is accepted
 * through setVariable but changes nothing. Views with ids tscript_ticket and tscript_ticket_image
 * are placed in slots 4 and 5 of the bindings array.
 */
package com.bradaria.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bradaria.course.BindingVariables;
import com.bradaria.course.R;

public class TscriptTicketItemBindingImpl extends TscriptTicketItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills, so slot 4 holds
        // tscript_ticket and slot 5 holds tscript_ticket_image.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tscript_ticket, 4);
        sViewsWithIds.put(R.id.tscript_ticket_image, 5);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView ticketImage;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to 0x4; bit 0x1 means ticketText changed and 0x4 means a full
     * rebind.
     */
    private long dirtyFlags = -1L;
    public TscriptTicketItemBindingImpl (@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped: the root at 0 and the other views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TscriptTicketItemBindingImpl (DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (TextView) bindings[4]
            , (FrameLayout) bindings[5]
            , (TextView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ticketImage = (ImageView) bindings[2];
        this.ticketImage.setTag(null);
        this.ticketMark.setTag(null);
        this.ticketTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them, which leaves only the
                // full-rebind bit; the 0x5 mask in executeBindings picks it up.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the ticketText and position ids are accepted; any other id returns false.
        if (BindingVariables.ticketText == variableId) {
            setTicketText((String) variable);
        }
        else if (BindingVariables.position == variableId) {
            // Unboxes the value, so passing null for position throws NullPointerException.
            setPosition(((Integer) variable).intValue());
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTicketText(@Nullable String ticketText) {
        this.ticketText = ticketText;
        synchronized(this) {
            // Sets 0x1 under the lock, so a concurrent executeBindings either sees the bit or
            // clears it only after reading it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.ticketText);
        super.requestRebind();
    }

    @Override
    public void setPosition(int position) {
        // the position is not bound to any view in this layout
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change callback ever
        // marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copies and clears the flags in one locked step, so a setter that runs during binding
            // sets fresh bits for the next pass and none are lost.
            this.dirtyFlags = 0;
        }
        String ticketText = this.ticketText;
        long ticketTextDirty = dirtyFlags & 0x5L;
        boolean hideImage = true;
        int ticketImageVisibility = 0;
        boolean ticketTextNull;
        int ticketTextColor;
        int ticketMarkVisibility;

        if (ticketTextDirty != 0) {
            boolean ticketNotAdded;
            if (ticketText != null) {
                // The text is compared with the tscript_didnt_add string; a match selects
                // color_value_acacac instead of color_value_323232.
                ticketNotAdded = ticketText.equals(ticketTextView.getResources().getString(R.string.tscript_didnt_add));
            }
            else {
                ticketNotAdded = false;
            }
            if (ticketTextDirty != 0) {
                // Bits 0x8 through 0x400 only record which branch was taken, and only in this
                // local copy; they are never written back to the field.
                dirtyFlags |= ticketNotAdded ? 0x10L : 0x8L;
            }
            ticketTextNull = ticketText == null;
            if ((dirtyFlags & 0x5L) != 0) {
                if (ticketTextNull) {
                        dirtyFlags = dirtyFlags | 0x40L | 0x400L;
                }
                else {
                        dirtyFlags = dirtyFlags | 0x20L | 0x200L;
                }
            }
            ticketTextColor = ViewDataBinding.getColorFromResource(ticketTextView,
                    ticketNotAdded ? R.color.color_value_acacac : R.color.color_value_323232);
            if (ticketTextNull) {
                // Null text hides the mark with GONE, and any non-null text shows it, including
                // the didnt_add string.
                ticketMarkVisibility = View.GONE;
            }
            else {
                ticketMarkVisibility = View.VISIBLE;
            }
        }
        else {
            // These defaults are never written, because the view updates below use the same 0x5
            // mask.
            ticketTextNull = false;
            ticketTextColor = 0;
            ticketMarkVisibility = 0;
        }
        // only evaluated when the text is not null
        boolean imageTextNotAdded = (dirtyFlags & 0x200L) != 0 && ticketText != null
                ? ticketText.equals(ticketImage.getResources().getString(R.string.tscript_didnt_add)) : false;
        long ticketImageDirty = dirtyFlags & 0x5L;
        // The image is set INVISIBLE, which keeps its space, when the text is null or equals
        // tscript_didnt_add; otherwise it stays 0, which is View.VISIBLE. Example: the text "A1"
        // gives VISIBLE and null gives INVISIBLE.
        if (ticketImageDirty != 0) {
            if (!ticketTextNull) {
                hideImage = imageTextNotAdded;
            }
            if (ticketImageDirty != 0) {
                dirtyFlags |= hideImage ? 0x100L : 0x80L;
            }
            if (hideImage) {
                ticketImageVisibility = View.INVISIBLE;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // All four view writes share one condition, so the image, mark, text and color always
            // change together.
            this.ticketImage.setVisibility(ticketImageVisibility);
            this.ticketMark.setVisibility(ticketMarkVisibility);
            TextViewBindingAdapter.setText(this.ticketTextView, ticketText);
            this.ticketTextView.setTextColor(ticketTextColor);
        }
    }
}
