/*
 * Lists saved bookmarks read through DateHelper and opens the reading page at a tapped bookmark.
 * onCreate unpacks the markInfo bundle sent by EbookAct, keeping the chapter count and names to
 * pass on, then builds rows from the stored count under markId. With no bookmarks the screen shows
 * a toast and finishes at once. The options menu offers clearing, confirmed through a dialog that
 * cannot be dismissed with Back.
 */
package com.torteren.amusement.activity.hmebook.cet6.domod;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.torteren.amusement.util.Const;
import com.torteren.amusement.util.DateHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**************************************************
 *电子书书签界面
 *
 */

public class EbookMarkAct extends Activity {

	private ListView markListView;
	private AlertDialog clearMarkDlg = null;
	Intent intent;
	private static final int CLEAR_MARK = 0;// 确定清除书签
	DateHelper dataHelper; // 偏好设置
	int markbPart, markbChapter, markbmCurPos;
	String markbMark;
	int sumChapters;
	String[] chapterName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		dataHelper = new DateHelper(this);
		intent = getIntent();
		// 跳转过来的Bundle内容处理
		Bundle bundle = intent.getBundleExtra("markInfo");
		markbPart = bundle.getInt("ebook_bPart");// 部
		markbChapter = bundle.getInt("ebook_bChapter");// 章
		markbMark = bundle.getString("ebook_bMark");// 标记
		markbmCurPos = bundle.getInt("ebook_bmCurPos");// 跳到书签位置参数
		sumChapters = bundle.getInt("ebook_sumChapters");// 总的章节数
		chapterName = bundle.getStringArray("ebook_chapName");// 章节名称

		setContentView(R.layout.ebook_mark);
		markListView = findViewById(R.id.mark_listview);
		markListView.setDivider(null);
		addMarkStyle(markbMark, markbmCurPos);

	}

	/**
	 * 列表样式
	 * @param marName 名
	 * @param marbmCurPos 书签位置
	 */
	private void addMarkStyle(String marName, int marbmCurPos) {
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();

		Log.i("addMarkStyle-markId", dataHelper.readInt("markId", 0) + "");
		// markId holds the bookmark count. Bookmark i has its label, book, chapter and position
		// stored under the i-th names in Const.markString, marknames, markChapter and markCurpos,
		// so each array must cover markId entries.
		if (dataHelper.readInt("markId", 0) != 0) {

			for( int i = 0; i < dataHelper.readInt("markId", 0); i ++ ){
				HashMap<String, Object> map = new HashMap<String, Object>();
				// A missing label shows as "0".
				map.put("markName", dataHelper.readString(Const.markString[i], "0"));
				listItem.add(map);
			}
			SimpleAdapter myAdapter = new SimpleAdapter(this, listItem,// 数据源
					R.layout.ebook_mark_style,// 对应样式的XML实现
					new String[] { "markName" },// 动态数组的键值对应
					new int[] { R.id.mark_txtview_title });

			markListView.setAdapter(myAdapter);
			markListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						// The row position is the bookmark index, and any missing stored value
						// defaults to 0.
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {

							//书名  章节       跳转坐标
							openBContentFormMark(dataHelper.readInt(Const.marknames[position], 0),
								dataHelper.readInt(Const.markChapter[position], 0),
								dataHelper.readInt(Const.markCurpos[position], 0)); 
						}
					});

		} else { // 如果当前没有书签

			// Finishing inside onCreate returns to the caller with RESULT_OK before any list is
			// shown.
			displayToast("没有书签！请添加！");
			setResult(RESULT_OK, intent);
			finish();

		}

	}

	/**
	 * 从书签中打开阅读界面
	 * 有:书籍部分，章节数、 书签坐标 等参数
	 */
	protected void openBContentFormMark(int bPart, int bChapter, int bmCurPos) {
		// flagMark 1 marks a page opened from a bookmark, against 0 from the catalog. The chapter
		// count and names are the ones received in markInfo.
		Intent intent = new Intent(this, EbookPageAct.class);
		Bundle bundle = new Bundle();
		bundle.putInt("ebook_bPart", bPart);
		bundle.putInt("ebook_bChapter", bChapter);
		bundle.putInt("ebook_bmCurPos", bmCurPos);
		bundle.putInt("ebook_sumChapters", sumChapters);
		bundle.putStringArray("ebook_chapName", chapterName);
		bundle.putInt("flagMark", 1);
		intent.putExtra("ebook_bInfo", bundle);
		startActivity(intent);

		// Finishing removes the bookmark list from the back stack, so Back on the page does not
		// return here.
		finish();

	}

	/**
	 * Toast提醒
	 * 
	 * @param text
	 *            提醒结果
	 */
	public void displayToast(String text) {
		Toast.makeText(EbookMarkAct.this, text, Toast.LENGTH_LONG).show();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.ebook_menu_mark, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * 创建Dialog
	 * 
	 * @param id
	 * @return
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {

		case CLEAR_MARK:
			Log.i("Dialog-initClearMarkDlg=", id + "");
			dialog = initClearMarkDlg();
			break;

		}
		return dialog;
	}

	/**
	 * 判断用户点击哪个menu: 清除书签
	 * @return
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.MARK_CLEAR:// 清除书签

			// With a count of zero there is nothing to confirm, so the screen closes as in the
			// empty case of addMarkStyle.
			if (dataHelper.readInt("markId", 0) == 0) // 若书签数目为0
			{
				displayToast("没有书签！");
				setResult(RESULT_OK, intent);
				finish();
			} else {
				showClearMark(); // 弹出书签对话框
			}
			break;

		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 弹出清空书签对话框
	 */
	private void showClearMark() {
		showDialog(CLEAR_MARK);
	}

	/**
	 * 清空书签
	 */
	private void doClearMark() {

		// Reached only from the dialog's confirm button. After this call the screen closes with
		// RESULT_OK.
		dataHelper.onDestroy();

		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 书签对话框
	 * 
	 * @return
	 */
	private Dialog initClearMarkDlg() {

		Log.i("initClearMarkDlg", "弹出对话框");

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// setCancelable(false) means Back cannot dismiss the dialog; the user must pick one of the
		// two buttons.
		builder.setMessage("确定清空书签记录?").setCancelable(false)
		// 第一个按钮
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int id) {
						doClearMark();// 清除书签
					}
				})
				// 第二个按钮
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Cancel only closes the dialog and leaves the stored bookmarks alone.
						dialog.cancel();
					}
				});
		clearMarkDlg = builder.create();
		return clearMarkDlg;
	}

}
