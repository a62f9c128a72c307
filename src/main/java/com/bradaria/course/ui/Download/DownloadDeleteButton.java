package com.bradaria.course.ui.Download;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Button;

import androidx.core.view.MotionEventCompat;

/**
 * Button that also synthesizes a click when a touch that moved is cancelled within the scaled touch slop
 * of its down point. Plain taps keep Button's normal click handling.
 */
public class DownloadDeleteButton extends Button {

	private int touchSlop;
	private float downX;
	private float downY;
	private boolean isMove = false;

	public DownloadDeleteButton(Context context) {
		this(context, null);
	}

	public DownloadDeleteButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DownloadDeleteButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
		touchSlop = viewConfiguration.getScaledTouchSlop();
	}

	/**
	 * 判断move是在点击范围内
	 */
	private boolean isWithinTouchSlop(MotionEvent event) {
		// Squared distance is compared with squared slop, so no square root is needed. With a slop
		// of 8 the limit is 64, and a move of (6, 6) gives 72, which is outside.
		double distance = Math.pow(downX - event.getX(), 2) + Math.pow(downY - event.getY(), 2);
		if (distance > Math.pow(touchSlop, 2)) {
			return false;
		}
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean b;
		int action = MotionEventCompat.getActionMasked(event);
		b = super.onTouchEvent(event);
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				Log.e("duoduo", "DownloadDeleteButton onTouchEvent ACTION_DOWN:" + b);
				break;
			case MotionEvent.ACTION_MOVE:
				Log.e("duoduo", "DownloadDeleteButton onTouchEvent ACTION_MOVE:" + b);
				break;
			case MotionEvent.ACTION_UP:
				Log.e("duoduo", "DownloadDeleteButton onTouchEvent ACTION_UP:" + b);
				break;
			case MotionEvent.ACTION_CANCEL:
				Log.e("duoduo", "DownloadDeleteButton onTouchEvent ACTION_CANCEL:" + b);
				break;
		}
		return b;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = MotionEventCompat.getActionMasked(event);
		// Button's onTouchEvent is called directly here, so this class's own onTouchEvent override
		// is not reached from this path.
		boolean b = super.onTouchEvent(event);
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				Log.e("duoduo", "DownloadDeleteButton dispatchTouchEvent ACTION_DOWN:" + b);
				break;
			case MotionEvent.ACTION_MOVE:
				isMove = true;
				Log.e("duoduo", "DownloadDeleteButton dispatchTouchEvent ACTION_MOVE:" + b);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// A click is only synthesized on CANCEL when a MOVE was seen; on UP Button clicks
				// by itself. UP and CANCEL both end the gesture.
				if (isMove) {
					isMove = false;
					if (action == MotionEvent.ACTION_CANCEL && isWithinTouchSlop(event)) {
						performClick();
					}
				}
				// Clear the down point so the next gesture starts from its own ACTION_DOWN.
				downX = downY = 0;
				Log.e("duoduo", "DownloadDeleteButton dispatchTouchEvent ACTION_CANCEL:" + b);
				break;
		}
		return b;
	}
}
