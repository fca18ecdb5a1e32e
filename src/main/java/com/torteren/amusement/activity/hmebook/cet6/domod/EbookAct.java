/*
 * Shows a two-level catalog of bundled e-books. The first level is a list of books parsed from the
 * asset ebook_books.xml. Tapping a book shows its chapter list, parsed from
 * ebook/book<N>/chapters.xml. Both levels reuse one layout and ListView, and the state field
 * records which level is showing, so Back can step from chapters to books and from books to the
 * home screen. Parsing a chapter file also fills sumChaps and chapterName, which go with the
 * chosen chapter to the reading page, or from the options menu to the bookmark list.
 */
package com.torteren.amusement.activity.hmebook.cet6.domod;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.torteren.amusement.entity.EbookCataEntity;
import com.torteren.amusement.entity.EbookChapterEntity;
import com.torteren.amusement.util.Const;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**************************************************
 *电子书目录界面
 *
 */

public class EbookAct extends Activity {

	/**
	 * Backs the chapter list adapter. addCataStyle_book builds its own local list with the same
	 * name, so this field only ever holds the most recent chapter rows.
	 */
	private List<Map<String, Object>> listItem = null; // 动态数组
	private static final int ABOUT_DLG = 0;// 关于对话
	/**
	 * Scratch entities reused while parsing. Each loop iteration replaces them, so after a parse
	 * they hold only the last element read.
	 */
	EbookCataEntity ebook_Cata;
	EbookChapterEntity ebook_Chapter;
	MainAct activiy = new MainAct();
	// 用于显示屏幕尺寸
	public int scrWidth, scrHeight;
	public int state;// 表示状态: STATE_CATALOG 书目, STATE_CHAPTER 章节目录
	public TextView ebook_cataTxtView;// 书籍信息
	public ListView ebook_catalogList;// 目录
	public Menu menu;
	public String txtMark;// 书签
	/**
	 * openMark forwards these, with txtMark, as the current book, chapter and position. Note that
	 * progressTxt, not bmCurPos, goes out under the key ebook_bmCurPos.
	 */
	public int bPart, bChapter, progressTxt;
	/**
	 * Chapter count of the last parsed chapters.xml. It stays 0 until a book is opened, and it
	 * keeps its old value if opening or parsing the file fails before the count is read.
	 */
	public int sumChaps = 0;
	public int bmCurPos = 0;
	private Dialog mAboutDlg = null;
	/**
	 * Chapter names by index from the last parse, sized by Const.CHAPTERNAME_NUMBERS, so a
	 * chapters.xml may list at most that many chapters. The array is reused across books, so only
	 * the first sumChaps entries belong to the current one. For example, opening a 12-chapter book
	 * after a 15-chapter one leaves entries 12 to 14 from the first book.
	 */
	String[] chapterName = new String[Const.CHAPTERNAME_NUMBERS];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Together with the no-title request above, this runs before launchBookCatalog calls
		// setContentView, which requestWindowFeature requires.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm); // 手机默认屏幕分辨率
		scrWidth = dm.widthPixels;
		scrHeight = dm.heightPixels;
		launchBookCatalog();

	}

	/**
	 * 从布局文件显示书目
	 */
	private void launchBookCatalog() {
		// STATE_CATALOG marks the book list. onKeyDown reads it to decide where Back goes.
		state = Const.STATE_CATALOG;
		// The layout and ListView are rebuilt on every switch, so Back from the chapter list gets
		// a fresh book list with the book listener restored.
		setContentView(R.layout.ebook_catalog);
		ebook_catalogList = findViewById(R.id.ebook_cata_listview);
		// A null divider removes the separator lines between rows.
		ebook_catalogList.setDivider(null);
		addCataStyle_book();
	}

	/**
	 * 添加书目的样式类布局
	 */
	private void addCataStyle_book() {

		// Yields one map per books element. Its three keys match the from-array below, and
		// SimpleAdapter pairs each key with the view id at the same position in the second array.
		List<Map<String, Object>> listItem = getCataBookFromXml("ebook_books.xml");
		SimpleAdapter myAdapter = new SimpleAdapter(this, listItem,// 数据源
				R.layout.ebook_style_cata_books,// 对应样式的XML实现
				new String[] { "ebook_cata_bPart", "ebook_cata_bInfo",
						"ebook_cata_bImage" },// 动态数组的键值对应
				new int[] { R.id.ebook_cata_book_txtview_title,
						R.id.ebook_cata_book_txtview_info,
						R.id.ebook_cata_book_imgview });

		ebook_catalogList.setAdapter(myAdapter);
		ebook_catalogList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View view,
							int bookId, long id) {

						// The row position doubles as the book index, so row 0 later opens the
						// folder ebook/book1.
						launchChapterCatalog(bookId);
					}
				});

	}

	/**
	 * 从XML文件中获得书籍分类信息
	 * 
	 * @param fileName
	 *            assets中的XML文件名
	 * @return 书籍分类信息
	 */
	public List<Map<String, Object>> getCataBookFromXml(String fileName) {
		// Declared outside the try so the finally block can close the stream however parsing ends.
		InputStream openRawResource = null;
		// I/O, parse and parser-setup errors are only printed, and whatever rows were added before
		// the error are returned. A missing file gives an empty list.
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();

		DocumentBuilderFactory domFactory = DocumentBuilderFactory
				.newInstance();
		try {
			DocumentBuilder builder = domFactory.newDocumentBuilder();
			// 从放在assets里的XML文件中取得
			openRawResource = this.getResources().getAssets()
					.open(fileName);
			Document d = builder.parse(openRawResource);
			// 矩阵是按文档顺序返回的一个节点的NodeList,书籍
			NodeList nodeList1 = d.getDocumentElement().getElementsByTagName(
					"books");
			// 循环遍历
			for (int i = 0; i < nodeList1.getLength(); i++) {
				// Each books element must contain a bname and an info element with text. item(0)
				// takes the first of each, and getElementsByTagName searches all descendants, not
				// only direct children.
				Map<String, Object> map = new HashMap<String, Object>();
				ebook_Cata = new EbookCataEntity();
				// 节点号为'i'
				Element element1 = (Element) nodeList1.item(i);
				// 元素的直系继承体
				NodeList bPartList = element1.getElementsByTagName("bname");
				Element element2 = (Element) bPartList.item(0);
				Node textFNode = element2.getFirstChild();// 书籍名称
				ebook_Cata.setbPart(textFNode.getNodeValue());

				NodeList bInfoList = element1.getElementsByTagName("info");
				Element element3 = (Element) bInfoList.item(0);
				Node textLNode = element3.getFirstChild();// 书籍简明信息
				ebook_Cata.setbInfo(textLNode.getNodeValue());
				map.put("ebook_cata_bPart", ebook_Cata.getbPart());
				map.put("ebook_cata_bInfo", ebook_Cata.getbInfo());
				// Images come from Const.ebook_catImage by the same index, so that array needs at
				// least one entry per books element.
				map.put("ebook_cata_bImage", Const.ebook_catImage[i]);
				result.add(map);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} finally {
			try {
				if (openRawResource != null) {
					openRawResource.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 从布局文件显示章节目录
	 * 
	 * @param bookId
	 *            书索引
	 */
	public void launchChapterCatalog(int bookId) {
		// STATE_CHAPTER marks the chapter list. Back from here rebuilds the book list instead of
		// leaving the screen.
		state = Const.STATE_CHAPTER;

		// Same layout as the book list, but this level also looks up ebook_cata_txtview.
		setContentView(R.layout.ebook_catalog);
		ebook_catalogList = findViewById(R.id.ebook_cata_listview);
		ebook_cataTxtView = findViewById(R.id.ebook_cata_txtview);
		ebook_catalogList.setDivider(null);
		addCataStyle_chapter(bookId);
	}

	/**
	 * 从XML文件中获得书籍名称
	 * 
	 * @param fileName
	 *            assets中的XML文件名
	 * @return 书籍名称
	 */
	public List<String> getBookTitleFromXml(String fileName) {
		// Runs the same parse as getCataBookFromXml but collects only the bname text of each books
		// element, in document order. Errors likewise yield the names read so far.
		InputStream openRawResource = null;
		List<String> result = new ArrayList<String>();

		DocumentBuilderFactory domFactory = DocumentBuilderFactory
				.newInstance();
		try {
			DocumentBuilder builder = domFactory.newDocumentBuilder();
			openRawResource = this.getResources().getAssets()
					.open(fileName);
			Document d = builder.parse(openRawResource);
			// 矩阵是按文档顺序返回的一个节点的NodeList,books
			NodeList nodeList1 = d.getDocumentElement().getElementsByTagName(
					"books");
			// 循环遍历
			for (int i = 0; i < nodeList1.getLength(); i++) {

				ebook_Cata = new EbookCataEntity();
				// 节点号为'i'
				Element element1 = (Element) nodeList1.item(i);
				// 元素的直系继承体
				NodeList bPartList = element1.getElementsByTagName("bname");
				Element element2 = (Element) bPartList.item(0);
				Node textFNode = element2.getFirstChild();
				ebook_Cata.setbPart(textFNode.getNodeValue());// 获得书籍名称
				result.add(ebook_Cata.getbPart());
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} finally {
			try {
				if (openRawResource != null) {
					openRawResource.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 添加章节样式的目录
	 * 
	 * @param bookId
	 *            书索引
	 */
	private void addCataStyle_chapter(int bookId) {

		String bPath = "ebook/book";
		// Book folders are numbered from 1 while list rows start at 0. For example, bookId 2 gives
		// bNo 3 and the path ebook/book3/chapters.xml.
		int bNo = bookId + 1;
		// 章节文件名称
		Log.i("addCataStyle_chapter-文件路径==", bPath + bNo + "/" + "chapters.xml");
		listItem = getCataChapterFromXml(bPath + bNo + "/" + "chapters.xml"); // 从xml中获得章节
		SimpleAdapter myAdapter = new SimpleAdapter(this, listItem,// 数据源
				R.layout.ebook_style_cata_chapters,// 对应样式的XML实现
				new String[] { "ebook_cata_chapter", },// 动态数组的键值对应
				new int[] { R.id.ebook_cata_chapter_txtview_title });

		// Replacing the adapter and listener makes taps open chapters instead of books. The
		// listener captures bNo for the page it launches.
		ebook_catalogList.setAdapter(myAdapter);
		ebook_catalogList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					// chapterId is the zero-based row, passed as-is with bookmark position 0.
					public void onItemClick(AdapterView<?> parent, View view,
							int chapterId, long id) {
						// 从目录到阅读页面
						goToBookPage(bNo, chapterId, 0);
					}
				});

	}

	/**
	 * 从XML文件中获得书章节信息
	 * 
	 * @param fileName 
	 * @return 书籍章节信息
	 */
	public List<Map<String, Object>> getCataChapterFromXml(String fileName) {
		InputStream openRawResource = null;
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		DocumentBuilderFactory domFactory = DocumentBuilderFactory
				.newInstance();
		try {
			DocumentBuilder builder = domFactory.newDocumentBuilder();
			openRawResource = this.getResources().getAssets().open(fileName);
			Document d = builder.parse(openRawResource);
			// 矩阵是按文档顺序返回的一个节点的NodeList,chapter
			NodeList nodeList1 = d.getDocumentElement().getElementsByTagName(
					"chapter");
			// The element count, set before the rows are built. goToBookPage and openMark send it
			// on together with chapterName.
			sumChaps = nodeList1.getLength(); // 总章节数
			Log.i("getCataChapterFromXml-sumChaps", sumChaps + "");
			// 循环遍历
			for (int i = 0; i < nodeList1.getLength(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				ebook_Chapter = new EbookChapterEntity();
				// 节点号为'i'
				Element element1 = (Element) nodeList1.item(i);
				// 元素的直系继承体
				NodeList bChapterList = element1.getElementsByTagName("name");
				Element element2 = (Element) bChapterList.item(0);
				Node textFNode = element2.getFirstChild();// 章节名称
				ebook_Chapter.setChapterName(textFNode.getNodeValue());
				// Index i matches the list row, so chapterName[chapterId] is the name of the
				// tapped chapter.
				chapterName[i] = ebook_Chapter.getChapterName();// 从第一章开始存储的
				map.put("ebook_cata_chapter", ebook_Chapter.getChapterName());
				result.add(map);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} finally {
			try {
				if (openRawResource != null) {
					openRawResource.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 跳转到阅读页
	 * @param bNo 书索引
	 * @param chapterId 章节索引
	 * @param bmCurPos 书签跳转参数
	 */
	private void goToBookPage(int bNo, int chapterId, int bmCurPos) {
		// All values travel inside one Bundle under the extra ebook_bInfo. EbookMarkAct opens the
		// same page with the same keys plus flagMark.
		Intent intent = new Intent(this, EbookPageAct.class);
		Bundle bundle = new Bundle();
		bundle.putInt("ebook_bPart", bNo);
		bundle.putInt("ebook_bChapter", chapterId);
		bundle.putInt("ebook_bmCurPos", bmCurPos);
		bundle.putInt("ebook_sumChapters", sumChaps);
		bundle.putStringArray("ebook_chapName", chapterName);
		intent.putExtra("ebook_bInfo", bundle);

		startActivity(intent);
	}

	/*
	 * 监听设备按键）当碰到硬件菜单键（MENU）时，弹出选项菜单 （非 Javadoc）
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		Log.i("onKeyDown-event=", event + "");
		// Back and Menu return true, so they skip the default Activity handling; other keys get
		// it. Back in any other state does nothing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.i("onKeyDown-state", state + "");
			if (state == Const.STATE_CHAPTER) {

				Log.i("onKeyDown-STATE_CHAPTER=", "2");
				launchBookCatalog();
			} else if (state == Const.STATE_CATALOG) {
				Log.i("onKeyDown-STATE_CATALOG=", "5");
				Intent intent = new Intent();
				intent.setClass(EbookAct.this, HomePageAct.class);
				startActivity(intent);
				finish();
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {

			// Menu opens the same options menu in both states.
			if (state == Const.STATE_CHAPTER) {
				openOptionsMenu();

			} else if (state == Const.STATE_CATALOG) {
				openOptionsMenu();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}

		return true;

	}

	/**
	 * 根据默认的布局文件,建立菜单
	 * @param menu
	 * @return  返回结果boolean
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		// One chapter menu serves both levels, so its bookmark and home items appear on the book
		// list too.
		getMenuInflater().inflate(R.menu.ebook_menu_chapter, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * 来判断用户在点击哪个menu: 打开书签列表或回到主页
	 * 
	 * @return boolean
	 */

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.CH_MARKLIST:// 打开书签列表

			Log.i("onOptionsItemSelected-CH_MARKLIST=", "打开书签列表");
			openMark();

			break;

		case R.id.CH_HOME:// 回到主页
			Log.i("onOptionsItemSelected-CH_ABOUT=", "帮助、关于");

			doHome();
			break;
		}

		// Handled items still return the superclass result rather than true.
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Starts the home screen and finishes this one, the same as Back on the book list.
	 */
	private void doHome() {
		Intent intent = new Intent();
		intent.setClass(EbookAct.this, HomePageAct.class);
		startActivity(intent);
		finish();
	}

	// 跳转到书签列表
	private void openMark() {
		Log.i("openMark-bPart", bPart + "");
		Log.i("openMark-bChapter", bChapter + "");
		Log.i("openMark-bmCurPos", bmCurPos + "");
		// Sent under markInfo, the extra EbookMarkAct.onCreate reads. flagMark is 0 here, while
		// EbookMarkAct sends 1 when it opens a page from a bookmark.
		Intent intent = new Intent(this, EbookMarkAct.class);
		Bundle bundle = new Bundle();
		bundle.putInt("ebook_bPart", bPart);
		bundle.putInt("ebook_bChapter", bChapter);
		bundle.putString("ebook_bMark", txtMark);
		bundle.putInt("ebook_bmCurPos", progressTxt);
		bundle.putInt("ebook_sumChapters", sumChaps);
		bundle.putStringArray("ebook_chapName", chapterName);
		bundle.putInt("flagMark", 0);
		intent.putExtra("markInfo", bundle);
		startActivity(intent);
	}

	/**
	 * 创建选择式对话框样式
	 * 
	 * @param id
	 *            对话框的标识参数
	 * @return 选择对话框
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		// Only ABOUT_DLG builds a dialog; any other id returns null.
		switch (id) {
		case ABOUT_DLG:
			dialog = initAboutDlg(); // 初始化关于对话框
			break;

		}
		return dialog;
	}

	/**
	 * 建立Dialog 来显示关于对话框
	 * 
	 * @return 对话框
	 */
	private Dialog initAboutDlg() {
		// The dialog is kept in mAboutDlg as well as returned.
		mAboutDlg = new Dialog(this);
		mAboutDlg.setContentView(R.layout.ebook_view_about);
		mAboutDlg.setTitle("关于软件");
		return mAboutDlg;
	}
}
