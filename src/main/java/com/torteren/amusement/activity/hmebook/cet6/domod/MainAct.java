/*
 * Starting screen that first shows a StartView splash as its whole content and later swaps in a
 * three-cell home menu grid. With flag at its initial 0, onCreate shows the splash. The change
 * happens when myHandler gets a message whose what is 1: it stops the splash, drops its reference
 * and builds the grid. A what of 4 finishes the activity and a what of 2 is ignored. Grid taps
 * open EbookAct, the about dialog or the exit confirmation, and the Back key also leads to that
 * confirmation.
 */
package com.torteren.amusement.activity.hmebook.cet6.domod;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.amusement.util.Const;
import com.torteren.amusement.view.StartView;

public class MainAct extends Activity {

	public int scrWidth;// 屏宽
	public int scrHeight;// 屏高

	/** For FadeView */
	StartView fadeView;
	public int startFlag = 0;

	/** For MainView */
	LinearLayout view_Main_layout;
	ImageView view_Main_imageView;
	TextView view_Main_txtView;

	// 图片资源
	private Integer[] view_Main_imgIDs = { R.drawable.act_main_menu_1,
	                                       R.drawable.act_main_menu_4, 
	                                       R.drawable.act_main_menu_5 
	                                     };
	
	// 文字标题
	private String[] view_Main_txtString = { "进入阅读", 
			                                  "帮助关于", 
			                                  "退出系统"
	                                        };
	
	/**
	 * This is STATE_SPLASH while the fade view is shown and STATE_MAIN once the grid is set. It is
	 * only logged here.
	 */
	int state;
	/**
	 * onCreate goes straight to the grid only when this is 1, and any other value shows the
	 * splash.
	 */
	int flag = 0;
	
	private static final int ABOUT_DLG = 0;// 关于软件对话框ID
	private Dialog mAboutDlg = null;// 关于对话框

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// 获取屏幕大小
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		scrWidth = dm.widthPixels;
		scrHeight = dm.heightPixels;

		// If the chosen launch throws, the splash is tried once more, and a second failure is not
		// caught.
		try {
			if (flag == 1) {
				launchAppMainView();
			} else {
				launchFadeView();
			}
		} catch (Exception e) {
			launchFadeView();
		}
	}

	/**
	 * This Handler is created when the activity object is constructed on the main thread, so
	 * handleMessage runs there and may call setContentView.
	 */
	public Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Log.i("what值", msg.what + "");
			
			if (msg.what == 1) {
				if (fadeView != null) {
					Log.i("myHandler", "fadeView != null");
					// The splash is told to stop and exit before the field is cleared, so a later
					// launchFadeView builds a new StartView instead of reusing the stopped one.
					fadeView.isLoop = false;
					fadeView.exit();
					fadeView = null;
					
				}
				Log.i("myHandler", "fadeView == null");
				// This runs even when no splash was held, so every what-1 message rebuilds the
				// grid.
				setMainView();
			} else if (msg.what == 2) {
				// 不做处理
			} else if (msg.what == 4) {
				finish();
			}
		}
	};

	public void setMainView() {
		launchAppMainView();

	}

	public void launchAppMainView() {
		// state is set before the layout is inflated, so Back presses logged after this point
		// report STATE_MAIN.
		state = Const.STATE_MAIN;
		setContentView(R.layout.view_main);

		GridView mgridView = this.findViewById(R.id.imageGrid);
		// getView reads both arrays by position and getCount uses only the image array, so the
		// arrays must stay equal in length and order.
		mgridView.setAdapter(new BaseAdapter() {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				
				if (convertView == null) {
					view_Main_layout = new LinearLayout(MainAct.this);
					view_Main_layout.setOrientation(LinearLayout.VERTICAL);
					// New cells are 50 by 50 raw pixels, and recycled cells are cleared before new
					// children are added.
					view_Main_layout.setLayoutParams(new GridView.LayoutParams(50,50));
				} else {
					view_Main_layout = (LinearLayout) convertView;
					// 复用的格子先清空旧的图片和文字
					view_Main_layout.removeAllViews();
				}

				// 图片定义
				view_Main_imageView = new ImageView(MainAct.this);
				// New child views are made on each call, since a recycled cell has had its old
				// children removed.
				view_Main_imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				view_Main_txtView = new TextView(MainAct.this);
				view_Main_txtView.setTextSize(12);// 字体大小
				view_Main_txtView.setGravity(Gravity.CENTER);// 居中

				// 布局实现
				view_Main_layout.addView(view_Main_imageView);
				view_Main_layout.addView(view_Main_txtView);
				// For example, position 2 shows act_main_menu_5 with "退出系统", which the click
				// listener maps to the exit confirmation.
				view_Main_imageView.setImageResource(view_Main_imgIDs[position]);
				view_Main_txtView.setText(view_Main_txtString[position]);

				return view_Main_layout;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public int getCount() {
				return view_Main_imgIDs.length;
			}
		});

		mgridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// These cases depend on the array order, so positions 0, 1 and 2 must keep
				// matching read, about and exit.
				switch (position) {
				case 0:// 阅读
					goEbookAct();
					break;
				case 1:// 关于
					doAbout();
					break;
				case 2:// 退出
					IsExit();
					break;
				default:
					break;
				}
			}
		});
	}

	private void goEbookAct() {
		Intent intent = new Intent();
		intent.setClass(this, EbookAct.class);
		this.startActivity(intent);
		// Finishing after the start leaves EbookAct without this screen under it on the back
		// stack.
		finish();
	}

	private void launchFadeView() {
		// Any StartView already held is reused, so falling back from a failed launch does not
		// create a second splash.
		if (fadeView == null) {
			fadeView = new StartView(this);
		}
		setContentView(fadeView);
		state = Const.STATE_SPLASH;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("onKeyDown-event=",event+"");
		// Back opens the exit confirmation whether the splash or the grid is showing, and
		// returning true below marks every key as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.i("onKeyDown-state",state+"");
			IsExit();
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			Log.i("onKeyDown","点击的菜单键盘");			
		}
		return true;
	}

	@SuppressWarnings("deprecation")
	private void IsExit() {
		Dialog dialog = new AlertDialog.Builder(MainAct.this).setTitle("确认")
				.setMessage("是否确认退出？").setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.cancel();
								// Only the positive button finishes the activity, while the
								// negative button just closes the dialog.
								MainAct.this.finish();
							}
						}).setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						}).create();
		dialog.show();
	}

	private void doAbout() {// 显示关于对话框

		// The framework calls onCreateDialog only on the first show of this id and reuses that
		// dialog afterwards.
		showDialog(ABOUT_DLG);

	}

	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;
		switch (id) {
		case ABOUT_DLG:
			dialog = initAboutDlg();
			break;
		default:
			break;
		}
		return dialog;
	}	
	private Dialog initAboutDlg() {// 关于对话框

		// mAboutDlg holds the dialog most recently built here, and any id other than ABOUT_DLG
		// makes onCreateDialog return null.
		mAboutDlg = new Dialog(this);
		mAboutDlg.setContentView(R.layout.ebook_view_about);
		mAboutDlg.setTitle("关于软件");

		return mAboutDlg;

	}

}
