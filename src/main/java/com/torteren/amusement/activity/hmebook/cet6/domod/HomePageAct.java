/*
 * Shows a full-screen home menu as a grid of three icon-and-label cells built by an inline adapter
 * from two parallel arrays. A tap on cell 0 opens EbookAct and closes this screen, cell 1 shows an
 * about dialog through the activity's managed-dialog calls, and cell 2 asks whether to exit. The
 * Back key leads to the same exit confirmation, and every key press is reported as handled.
 */
package com.torteren.amusement.activity.hmebook.cet6.domod;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

public class HomePageAct extends Activity{

	public int scrWidth;// 屏宽
	public int scrHeight;// 屏高

	LinearLayout view_Main_layout;
	ImageView view_Main_imageView;
	TextView view_Main_txtView;

	MainAct mainAct = new MainAct();
	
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
	
	private static final int ABOUT_DLG = 0;// 关于软件对话框ID
	private Dialog mAboutDlg = null;// 关于对话框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		// Both window changes are made before setContentView below, because requestWindowFeature
		// must be called before content is added or the framework throws.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
				
		// 获取屏幕大小
		DisplayMetrics dm = new DisplayMetrics();
		// Fills dm with the default display's size in pixels, which is then kept in the public
		// width and height fields.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		scrWidth = dm.widthPixels;
		scrHeight = dm.heightPixels;

		setContentView(R.layout.view_main);

		GridView mgridView = this.findViewById(R.id.imageGrid);
		// getView indexes both arrays by position while getCount uses only the image array's
		// length, so the two arrays must keep the same length and order or a cell will throw
		// ArrayIndexOutOfBoundsException.
		mgridView.setAdapter(new BaseAdapter() {
					@Override
					public View getView(int position, View convertView,ViewGroup parent) {
						
						if (convertView == null) {
							view_Main_layout = new LinearLayout(HomePageAct.this);
							view_Main_layout.setOrientation(LinearLayout.VERTICAL);
							// These layout params are raw pixels, so each new cell is 50 by 50
							// pixels whatever the screen density.
							view_Main_layout.setLayoutParams(new GridView.LayoutParams(50,50));
						} else {
							view_Main_layout = (LinearLayout) convertView;
							// 复用的格子先清空旧的图片和文字
							view_Main_layout.removeAllViews();
						}

						// 图片定义
						view_Main_imageView = new ImageView(HomePageAct.this);
						// New child views are created on every call, recycled cells included,
						// since the old children were just removed.
						view_Main_imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
						view_Main_txtView = new TextView(HomePageAct.this);
						view_Main_txtView.setTextSize(12);// 字体大小
						view_Main_txtView.setGravity(Gravity.CENTER);// 居中

						// 布局实现
						view_Main_layout.addView(view_Main_imageView);
						view_Main_layout.addView(view_Main_txtView);
						// Position 0 pairs act_main_menu_1 with "进入阅读", 1 pairs act_main_menu_4
						// with "帮助关于", and 2 pairs act_main_menu_5 with "退出系统".
						view_Main_imageView.setImageResource(view_Main_imgIDs[position]);
						view_Main_txtView.setText(view_Main_txtString[position]);

						return view_Main_layout;
					}

					@Override
					public long getItemId(int position) {
						// The id and the item are both the position itself, so the click listener
						// gets equal position and id values.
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
		mgridView.setBackgroundResource(R.drawable.funcbar);
		mgridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
						// These cases follow the array order, so reordering the arrays also means
						// reordering these cases.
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
	private void doAbout() {// 显示关于对话框

		// With managed dialogs the framework calls onCreateDialog only the first time this id is
		// shown and reuses that dialog afterwards, so initAboutDlg runs once per activity
		// instance.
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
		// Any id other than ABOUT_DLG returns null.
		return dialog;
	}	
	private Dialog initAboutDlg() {// 关于对话框

		mAboutDlg = new Dialog(this);
		mAboutDlg.setContentView(R.layout.ebook_view_about);
		mAboutDlg.setTitle("关于软件");

		return mAboutDlg;

	} 
	public void goEbookAct() {
		Intent intent = new Intent();
		intent.setClass(this, EbookAct.class);
		this.startActivity(intent);
		// finish right after startActivity takes this screen off the back stack, so Back in
		// EbookAct does not return here.
		finish();
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("onKeyDown-event=",event+"");
		// Back never closes the activity directly, and returning true below marks every key as
		// handled, so no key reaches the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			IsExit();	
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			Log.i("onKeyDown","点击的菜单键盘");			
		}
		return true;
	}
	@SuppressWarnings("deprecation")
	private void IsExit() {
		// The positive button cancels the dialog and then finishes the activity, while the
		// negative button only cancels the dialog.
		Dialog dialog = new AlertDialog.Builder(HomePageAct.this).setTitle("确认")
				.setMessage("是否确认退出？").setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.cancel();
								HomePageAct.this.finish();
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
	
}
