/*
 * Holds the state of the ask input panel. The audio click toggles showAudio and the score click
 * toggles showMoney, while panelState tells the layout which panel mode to show. When canSend is
 * true, a click does not toggle anything: it records audioPending or imagePending and sets
 * panelState to 2, and restorePanels later reopens each recorded panel. The score panel reads
 * moneyLevels and balance, and onScoreSelected commits a choice only if the balance covers it.
 * Camera, video and location clicks are forwarded to the registered BottomEventListener.
 */
package com.bradaria.bbs.ask;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.bradaria.core.BaseViewModel;
import com.bradaria.core.utils.ToastUtils;

import org.json.JSONArray;

/**
 * 消息输入面板 ViewModel
 * 包含文本、内容输入面板的展示，点击事件处理
 */
public class AskInputViewModel implements BaseViewModel {

    private Context context;

    /**
     * This may be null; each forwarding click handler checks it before calling.
     */
    private SendBottomLayout.BottomEventListener actionListener;

    public final ObservableBoolean panelVisible = new ObservableBoolean(false);

    public final ObservableBoolean showMoneyButton = new ObservableBoolean();

    public final ObservableBoolean media = new ObservableBoolean();

    public final ObservableBoolean location = new ObservableBoolean();

    public final ObservableInt moneyNumber = new ObservableInt();

    // The level rows read the chosen score as itemCount.
    public final ObservableInt itemCount = moneyNumber;

    public final ObservableBoolean canSend = new ObservableBoolean(false);

    public final ObservableInt panelState = new ObservableInt();

    /**
     * Set when an audio click arrives while canSend is true, and cleared by restorePanels.
     */
    public boolean audioPending = false;

    public boolean imagePending = false;

    public final ObservableBoolean showAudio = new ObservableBoolean();

    public final ObservableBoolean showMoney = new ObservableBoolean();

    public final ObservableInt balance = new ObservableInt();
    public final ObservableField<JSONArray> moneyLevels = new ObservableField<>();

    public AskInputViewModel(Context context) {
        this.context = context;
    }

    public void onAudioClick(View view) {
        panelVisible.set(true);
        showMoney.set(false);
        // While canSend is true, the click defers the panel: it records the request and moves
        // panelState to 2 instead of toggling showAudio.
        if (canSend.get()) {
            audioPending = true;
            panelState.set(2);
        } else {
            // A click on an open audio panel closes it and returns panelState to 1; the opening
            // path leaves panelState unchanged.
            if (showAudio.get()) {
                showAudio.set(false);
                panelState.set(1);
            } else {
                showAudio.set(true);
            }
        }
    }

    public void onImageClick(View view) {
        panelVisible.set(true);
        showAudio.set(false);
        if (canSend.get()) {
            imagePending = true;
            panelState.set(2);
        } else {
            // This is the same toggle as in onAudioClick, applied to the score panel flag
            // showMoney.
            if (showMoney.get()) {
                showMoney.set(false);
                panelState.set(1);
            } else {
                showMoney.set(true);
            }
        }
    }

    public void onCameraClick(View view) {
        if (null != actionListener)
            actionListener.onSelectImage();
    }

    public void onVideoClick(View view) {
        if (null != actionListener)
            actionListener.onPanelHide();
    }

    public void onLocationClick(View view) {
        if (null != actionListener)
            actionListener.onPanelShow();
    }


    /**
     * Reopens each panel whose click was deferred, then clears both flags, so a second call
     * changes nothing.
     */
    public void restorePanels() {
        if (imagePending) {
            showMoney.set(true);
        }
        if (audioPending) {
            showAudio.set(true);
        }
        imagePending = false;
        audioPending = false;
    }

    public ObservableField<Spanned> getSpannedText() {
        // The balance is wrapped in a red font tag, so a balance of 30 renders the number 30
        // coloured after the label. Each call returns a new ObservableField, so a field already
        // returned does not follow later balance changes.
        String balanceText = "可用星币：<font color='#E26666'>" + balance.get() + "</font>";
        Spanned ssb = Html.fromHtml(balanceText);
        return new ObservableField<>(ssb);
    }

    public void resetPanels() {
        showAudio.set(false);
        showMoney.set(false);
    }

    public void setMediaList(JSONArray list) {
        moneyLevels.set(list);
    }

    public void onScoreSelected(View v, int value) {
        // A value above the balance is refused with a toast and no state changes; with a balance
        // of 20, a value of 50 is rejected and 20 is accepted.
        if (value > balance.get()){
            ToastUtils.show(context, "星币余额不足，去赚点再来吧～");
            return;
        }
        // itemCount is the same ObservableInt, so it updates too. The score panel then closes and
        // panelState returns to 1.
        moneyNumber.set(value);
        showMoney.set(false);
        panelState.set(1);
    }

    public void setActionListener(SendBottomLayout.BottomEventListener listener) {
        this.actionListener = listener;
    }
}
