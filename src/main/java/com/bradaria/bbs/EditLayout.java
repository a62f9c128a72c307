package com.bradaria.bbs;

import android.content.Context;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

/**
 * Root of the pages with a text input at the bottom. A touch that starts outside the input area
 * while the keyboard or an input panel is up closes them; the touch itself still goes on to the
 * views below.
 */
public class EditLayout extends RelativeLayout {

    /**
     * isEditing tells whether the keyboard or a panel is up, shouldHide whether a touch is outside
     * the input area. hide closes the soft keyboard unless overridden.
     */
    public abstract static class HideListener {
        public abstract boolean isEditing();

        public abstract boolean shouldHide(MotionEvent event);

        public void hide(Context context, IBinder token) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && token != null) {
                imm.hideSoftInputFromWindow(token, 0);
            }
        }
    }

    private HideListener hideListener;

    public EditLayout(Context context) {
        super(context);
    }

    public EditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHideListner(HideListener listener) {
        this.hideListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && hideListener != null
                && hideListener.isEditing() && hideListener.shouldHide(ev)) {
            hideListener.hide(getContext(), getWindowToken());
        }
        return super.onInterceptTouchEvent(ev);
    }
}
