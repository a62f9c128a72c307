/*
 * Shows toasts on the main thread from any thread by posting messages to one lazily created
 * main-looper handler, which sends text codes to ToastUtils and code 1003 to a custom-view toast.
 */
package com.bradaria.message.chat.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.bradaria.core.utils.ToastUtils;
import com.bradaria.message.im.manager.SimpleImManager;

public class ToastUtil {
    private static Handler mainHandler;
    /**
     * Zero-length array used only as the monitor for the lazy handler creation, so concurrent
     * first calls share one handler.
     */
    private static byte[] lock = new byte[0];

    public static Handler getHandler() {
        synchronized (lock) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            // 1001 and 1002 are handled the same way, with msg.obj as the text;
                            // for 1003 msg.obj must be a View.
                            case 1001:
                                ToastUtils.show(SimpleImManager.getInstance().getContext(), msg.obj.toString());
                                break;
                            case 1002:
                                ToastUtils.show(SimpleImManager.getInstance().getContext(), msg.obj.toString());
                                break;
                            case 1003:
                                View view = (View) msg.obj;
                                showToastView(view);
                                break;
                        }
                    }
                };
            }
            return mainHandler;
        }
    }

    public static void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Null or empty text is dropped before posting.
            getHandler().obtainMessage(1001, msg).sendToTarget();
        }
    }

    public static void showToastRes(int resId) {
        // The string is resolved on the calling thread, then shown through the posted path above.
        showToast(SimpleImManager.getInstance().getContext().getString(resId));
    }

    public static void showToastView(View view) {
        Toast toast = new Toast(SimpleImManager.getInstance().getContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
