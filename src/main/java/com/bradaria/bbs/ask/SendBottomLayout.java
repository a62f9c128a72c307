/*
 * Bottom toolbar for the ask and answer editors, holding an AskInputViewModel and an emoji panel
 * inflated lazily from a ViewStub. It watches the editor's height to judge whether the soft
 * keyboard is open, flipping canSend and swapping panels, and it shows or hides the keyboard in
 * response to the view model's panelState. Emoji, image and keyboard events go to the host's
 * BottomEventListener, which works whether it is set before or after the stub inflates, since both
 * setBottomEventListner and onInflate pass it on. The scores attribute supports two-way data
 * binding: reads come from moneyNumber, and changes to moneyNumber notify the binding listener.
 */
package com.bradaria.bbs.ask;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.Observable;

import com.bradaria.bbs.EditLayout;
import com.bradaria.bbs.EmojiClickListener;
import com.bradaria.bbs.databinding.SendBottomBinding;
import com.bradaria.bbs.databinding.SendBottomStubBinding;
import com.bradaria.core.utils.DensityUtils;

public class SendBottomLayout extends FrameLayout implements ViewStub.OnInflateListener {
    private SendBottomBinding binding;
    private Context context;
    private AskInputViewModel viewModel;

    private SendBottomStubBinding stubBinding;
    private BottomEventListener bottomEventListener;
    private OnScoresChangeListener scoresChangeListener;
    /**
     * Keyboard detection threshold in pixels; it stays 0 until first computed from the screen
     * size.
     */
    private int keyboardHeight = 0;

    /**
     * Two-way binding getter for scores, called after scoresAttrChanged fires; it returns the view
     * model's moneyNumber.
     */
    @InverseBindingAdapter(attribute = "scores",
            event = "scoresAttrChanged")
    public static int getScores(SendBottomLayout view) {
        return view.getScoresValue();
    }

    public int getScoresValue() {
        return viewModel.moneyNumber.get();
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        stubBinding = (SendBottomStubBinding) DataBindingUtil.bind(inflated);
        stubBinding.setData(viewModel);
        stubBinding.emojiPager.setEmojiClickListner(bottomEventListener);
    }

    /**
     * Works in either order with inflation: an existing panel gets the listener now, and otherwise
     * onInflate passes it on later. The view model receives it too.
     */
    public void setBottomEventListner(BottomEventListener listner) {
        bottomEventListener = listner;
        if (stubBinding != null) {
            stubBinding.emojiPager.setEmojiClickListner(listner);
        }
        if (viewModel != null) {
            viewModel.setActionListener(listner);
        }
    }

    public void setGlobalLayoutListner(final EditLayout editLayout) {
        editLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The root view's height minus the editor's height is the space taken by something
                // else, such as the keyboard. Example: if getScreenSize's second value is 2340,
                // the threshold is 600, so a difference of 900 counts as open and 200 as closed;
                // at 1920 or below, the threshold is 450.
                int screenHeight = editLayout.getRootView().getHeight();
                int height = editLayout.getHeight();
                int heightDifference = screenHeight - height;

                // Equal heights mean nothing overlays the editor, so no state changes.
                if (heightDifference == 0) {
                    return;
                }
                // threshold above which the height difference is taken as an open soft keyboard
                if (keyboardHeight == 0) {
                    int[] screenSize = DensityUtils.getScreenSize(context);
                    keyboardHeight = screenSize[1] > 1920 ? 600 : 450;
                }
                // Acts only on a change: if canSend already matches the detected state, the method
                // returns early, so resetPanels and restorePanels each run once per transition and
                // not on every layout pass.
                if (heightDifference > keyboardHeight) {
                    if (viewModel.canSend.get()) {
                        return;
                    }
                    viewModel.canSend.set(true);
                    viewModel.resetPanels();
                } else {
                    if (!viewModel.canSend.get()) {
                        return;
                    }
                    viewModel.canSend.set(false);
                    viewModel.restorePanels();
                }
            }
        });
    }

    public void setOnScoresChangeListner(OnScoresChangeListener listner) {
        scoresChangeListener = listner;
    }


    public SendBottomLayout(final @NonNull Context context) {
        this(context, null);
    }

    public SendBottomLayout(final @NonNull Context context, final @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SendBottomLayout(final @NonNull Context context, final @Nullable AttributeSet attrs,
                            final @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Returns canSend, which the layout listener keeps true while the keyboard is judged open.
     */
    public boolean isUploading() {
        return viewModel.canSend.get();
    }


    /**
     * Turns off the money button, media and location flags, the starting state the answer screen
     * uses.
     */
    public void reset() {
        viewModel.showMoneyButton.set(false);
        viewModel.media.set(false);
        viewModel.location.set(false);
    }

    /**
     * Like reset, but with location on; it also constructs an AskScoreLoader for this view model
     * without keeping a reference to it.
     */
    public void showPanel() {
        viewModel.showMoneyButton.set(false);
        viewModel.media.set(false);
        viewModel.location.set(true);
        new AskScoreLoader(context, viewModel);
    }

    public void showKeyboard(){
        if (bottomEventListener != null) {
            bottomEventListener.onRequestKeyboard();
        }
    }

    /**
     * Creates the view model before attaching callbacks to its fields, since every callback below
     * reads it.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = SendBottomBinding.inflate(inflater);
        addView(binding.getRoot());
        viewModel = new AskInputViewModel(context);
        binding.setViewModel(viewModel);
        binding.stubProxy.setOnInflateListener(this);

        viewModel.panelVisible.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // ViewStubProxy returns null once its stub has inflated, so only the first
                // panelVisible change inflates the panel.
                ViewStub stubPanel = binding.stubProxy.getViewStub();
                if (stubPanel != null) {
                    stubPanel.inflate();
                }
            }
        });

        viewModel.panelState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                int panelState = viewModel.panelState.get();
                // 1 asks the host to open the keyboard and 2 hides it. Afterwards the state goes
                // back to 0 so the same request can fire again, and that reset re-enters this
                // callback and leaves through the default case.
                switch (panelState) {
                    case 1:
                        showKeyboard();

                        break;
                    case 2:
                        hideKeyboard();

                        break;
                    default:
                        return;
                }
                viewModel.panelState.set(0);
            }
        });
        viewModel.moneyNumber.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Forwards moneyNumber changes to the two-way binding listener, so the bound
                // scores value is read again through getScores.
                if (scoresChangeListener != null) {
                    scoresChangeListener.onChange();
                }
            }
        });
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the toolbar's own window token to close the soft keyboard for that window.
        imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
    }

    public interface OnScoresChangeListener {
        void onChange();
    }


    /**
     * Host callbacks; the emoji click methods come from EmojiClickListener.
     */
    public interface BottomEventListener extends EmojiClickListener {
        void onSelectImage();

        void onPanelHide();

        void onPanelShow();

        void onRequestKeyboard();
    }

    /**
     * Data binding installs this for scoresAttrChanged, wrapping its listener so that moneyNumber
     * changes trigger the inverse read.
     */
    @BindingAdapter(value = "scoresAttrChanged")
    public static void bindScoresChangeListener(SendBottomLayout layout, final InverseBindingListener listener) {
        layout.setOnScoresChangeListner(new OnScoresChangeListener() {
            @Override
            public void onChange() {
                listener.onChange();
            }
        });
    }

    @BindingAdapter("scores")
    public static void setScores(SendBottomLayout viewpage, int page) {

    }
}
