/*
 * A ScrollView that, after its normal touch dispatch, also hands every event to a GestureDetector.
 * It returns the scroll view's own handled result, so gestures are detected without changing how
 * scrolling works.
 */
package com.torteren.custom.widgetview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/***
 * 滚动视图: 触摸事件同时交给手势识别
 * 
 */
public class JhorseScrollView extends ScrollView {

	private GestureDetector gestureDetector;

	public JhorseScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGestureDetector(GestureDetector gestureDetector) {
		this.gestureDetector = gestureDetector;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// setGestureDetector must be called before the first touch event arrives, because the
		// field starts out null.
		gestureDetector.onTouchEvent(ev);
		return handled;
	}

}
