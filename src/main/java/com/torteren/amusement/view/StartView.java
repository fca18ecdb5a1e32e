/*
 * Fades the start image in over a black background, fades it back out, then sends message 1 to
 * MainAct's handler. The constructor schedules the first run() 50 ms ahead. Each run moves alpha
 * one step, redraws, and reposts itself until alpha falls back to zero.
 */
package com.torteren.amusement.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.torteren.amusement.activity.hmebook.cet6.domod.MainAct;
import com.torteren.amusement.activity.hmebook.cet6.domod.R;

/***
 * 开机画面: 启动图片淡入淡出, 结束后向MainAct.myHandler发送1, 显示主菜单
 * 
 */
public class StartView extends View implements Runnable {

	/** 每帧透明度的变化 */
	private static final int ALPHA_STEP = 15;
	/** 每帧的间隔(毫秒) */
	private static final long FRAME_TIME = 50;

	public boolean isLoop = true;

	private MainAct mainAct;
	private Drawable startImage;
	private int alpha = 0;
	private int step = ALPHA_STEP;

	public StartView(MainAct mainAct) {
		super(mainAct);
		this.mainAct = mainAct;
		startImage = getResources().getDrawable(R.drawable.start);
		setBackgroundColor(Color.BLACK);
		mainAct.myHandler.postDelayed(this, FRAME_TIME);
	}

	public void run() {
		// Clearing isLoop ends the chain quietly, with no repost and no message 1.
		if (!isLoop) {
			return;
		}
		alpha += step;
		// With a step of 15, alpha reaches exactly 255 after 17 frames and needs 17 more to return
		// to 0, so message 1 comes after about 34 × 50 ms = 1.7 s. The clamp only matters if
		// ALPHA_STEP does not divide 255.
		if (alpha >= 255) {
			alpha = 255;
			step = -ALPHA_STEP;
		}
		invalidate();
		if (alpha > 0) {
			mainAct.myHandler.postDelayed(this, FRAME_TIME);
		} else {
			mainAct.myHandler.sendEmptyMessage(1);
		}
	}

	public void exit() {
		// Drops the pending run(), so no further frame is drawn and message 1 is never sent.
		mainAct.myHandler.removeCallbacks(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		startImage.setBounds(0, 0, getWidth(), getHeight());
		startImage.setAlpha(alpha);
		startImage.draw(canvas);
	}

}
