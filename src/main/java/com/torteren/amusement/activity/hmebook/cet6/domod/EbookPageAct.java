/*
 * Shows one chapter of a book read from the app's assets in a scrolling text view. The reader can
 * move through it by hand, by auto-scroll, by a jump dialog or by chapter. onCreate reads the
 * part, chapter, start offset, chapter count, chapter names and a bookmark flag from the launching
 * Intent and passes them to showContentOnView, which loads the text, sets the title and scrolls to
 * the offset. The scroll position in pixels is kept in progressTxt and the content height in
 * mMaxScrollRange, which is measured lazily and reset to 0 on each chapter change; the percentages
 * shown are computed as position*100/range. A Timer thread drives auto reading by posting messages
 * to a main-thread Handler, and bookmarks are saved as numbered slots through DateHelper.
 */
package com.torteren.amusement.activity.hmebook.cet6.domod;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torteren.amusement.entity.EbookCataEntity;
import com.torteren.amusement.entity.EbookChapterEntity;
import com.torteren.amusement.util.Const;
import com.torteren.amusement.util.DateHelper;
import com.torteren.custom.widgetview.JhorseScrollView;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 电子书阅读界面
 * 
 */

public class EbookPageAct extends Activity   implements RadioGroup.OnCheckedChangeListener,
																SeekBar.OnSeekBarChangeListener, View.OnClickListener {
	/**
	 * Dialog ids passed to showDialog; onCreateDialog builds the dialogs for QUIT_DLG, SETSKIN_DLG
	 * and JUMP_DLG.
	 */
	private static final int QUIT_DLG 		= 0;
	private static final int OPENMARK_DLG 	= 1;
	private static final int SETSKIN_DLG 	= 2;
	private static final int SAVEMARK_DLG 	= 3;
	private static final int JUMP_DLG 		= 4;
	/**
	 * Auto reading moves 3 pixels every 500 ms tick, about 6 pixels a second, so a chapter with a
	 * 1800-pixel range takes roughly 600 ticks, about five minutes.
	 */
	private static final int AUTO_STEP 		= 3;
	private static final long INTERVAL 		= 500; 
	/**
	 * The what value the Timer task posts and the Handler checks before doing a scroll step.
	 */
	private static final int MSG_ID 		= 2010;
	
	private AlertDialog mQuitDlg 			= null;
	private Dialog mJumpDlg		 			= null;
	private Dialog mSkinDlg 				= null;
	
	int actWidth;
	LinearLayout mainLayout;

	private JhorseScrollView mMainView 		= null;
	
	private Handler mMsgHandler 			= null;
	private Timer mTimer 					= null;
	private boolean mIsAuto 				= false;
	private MenuItem mMenuItem 				= null;
	
	private RadioGroup mRgpSel 				= null;
	private RadioGroup mRgSet 				= null;
	private RadioButton mBtnMid 			= null;
	private RadioButton mBtnSetDaytime 		= null;
	private RadioButton mBtnTop 			= null;
	private RadioButton mBtnBottom 			= null;
	private RadioButton mBtnSetNighttime 	= null;
	
	private SeekBar mBarProgress 			= null;
	private Button mBtnDiscard 				= null;
	private Button mBtnSkinDiscard 			= null;
	private TextView bContent;
	private TextView bProTxt 				= null;
	private TextView bReaded 				= null;
	private Button mBtnOk 					= null;
	private Button mBtnSkinOk 				= null;

	String[] readTxt;
	
	String[] chapterName;
	Intent intent;
	DateHelper saveTools;
	int scrollY;

	/**
	 * 0 means not measured yet: onOptionsItemSelected, doAuto and onScroll measure it when they
	 * find 0, and the chapter buttons set it back to 0.
	 */
	private int mMaxScrollRange = 0;

	int bPart, bChapter, bmCurPos;
	/**
	 * Holds pixels, not percent: first the start offset from the Intent, then the scrollY captured
	 * by menu actions, and the base that doAutoScroll advances.
	 */
	int progressTxt; 		//当前进度记录
	int sumChapters;		//书的总章节数
	/**
	 * 1 when the page was opened from a bookmark; showContentOnView then runs one auto step, after
	 * which stopAuto clears it to 0.
	 */
	int flagMark;
	String bTxt = null;
	EbookCataEntity bCata = null;
	EbookChapterEntity cCata = null;
	String chapName;
	
	int bProgressed, txtPro=0;
	String txt=null;
	int touchBar, markBar;	
	static String sMarkStr = null; 
	static String sMarkStrP = null; 
	String txtMark;
	public int markId=0;
	MainAct mActivity;
	/** 初始化Activity*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置没有标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置布局文件
		this.setContentView(R.layout.ebook_readmain);
		mainLayout = findViewById(R.id.MainLl);
		//获取视图
		this.bProTxt = this.findViewById(R.id.main_txtview);
		
		this.bReaded = this.findViewById(R.id.main_readedview);
				
		//获取控件可用的宽度
		DisplayMetrics  dm = new DisplayMetrics();   
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    actWidth = dm.widthPixels;
	    
		saveTools = new DateHelper(this);
		intent = getIntent();
		// The caller must supply this bundle under ebook_bInfo, and chapterName must hold at least
		// sumChapters names, since titles are indexed by chapter number.
		Bundle bundle = intent.getBundleExtra("ebook_bInfo");
		bPart = bundle.getInt("ebook_bPart");
		bChapter = bundle.getInt("ebook_bChapter");
		progressTxt = bundle.getInt("ebook_bmCurPos");
		sumChapters = bundle.getInt("ebook_sumChapters");
		chapterName = bundle.getStringArray("ebook_chapName");
		flagMark = bundle.getInt("flagMark");
		
		//获取展示内容的视图
		bContent = findViewById(R.id.bconttxtview);

		//展示内容
		showContentOnView(bPart, bChapter, progressTxt);
		
		// 手势识别
		this.gestureDetector = new GestureDetector(new CommonGestureListener());
        
		// The gesture detector is attached here so that long presses and drags on the page reach
		// CommonGestureListener.
		this.mMainView = findViewById(R.id.MAIN_VIEW);
		this.mMainView.setSmoothScrollingEnabled(true);
		this.mMainView.setGestureDetector(gestureDetector);
		this.mMainView.setLongClickable(true);

		// 初始化消息处理句柄
		this.mMsgHandler = new Handler() {
			// 响应消息
			@Override
			public void handleMessage(Message msg) {
				// Runs on the main thread, where this Handler was created, so the Timer thread
				// never touches views. Example: scrollY 450 of range 1800 shows 25%, and an
				// unmeasured range of 0 shows 100%.
				if (msg.what == EbookPageAct.MSG_ID) {
					EbookPageAct.this.doAutoScroll();
					int disprogressTxt = mMainView.getScrollY();
					int txtPro = mMaxScrollRange == 0 ? 100 : (disprogressTxt*100)/mMaxScrollRange;
					bProTxt.setText(txtPro+"%");
				}
				super.handleMessage(msg);
			}
		};
	}
	
	/**
	 * 展示内容
	 * @param bPart
	 * @param bChapter
	 * @param mCurPos
	 */
	public  void showContentOnView(int bPart, int bChapter, int mCurPos){
		//更新
		Log.i("chapterName0章节：", bChapter+"");
		// Chapter numbers start at 0, so the last valid one is sumChapters-1; past it only the
		// toast appears in place of the title update, while the loading below still runs.
		if(bChapter>sumChapters-1){
			this.displayToast("已经是最后章节");
		}else{
			// Long titles are cut to CHAPTERNAME_STRINGLONG (15) characters plus "...": a
			// 20-character name shows its first 15.
			if(chapterName[bChapter].length()>Const.CHAPTERNAME_STRINGLONG){
				Log.i("chapterName章节：", bChapter+"");
				chapName = chapterName[bChapter].substring(0, Const.CHAPTERNAME_STRINGLONG)+"...";
			}else{
				chapName =  chapterName[bChapter];
			}
			//阅读标题
			bReaded.setText(chapName);
			
			Log.i("showContentOnView-最大", mMaxScrollRange+"");
			// After a chapter change the range was reset to 0, so the start shows 0%. Otherwise
			// the range is measured again and the offset converted: offset 600 of 2400 shows 25%.
			if(mMaxScrollRange == 0){ 
				txtPro = 0;
			}else{
				mMaxScrollRange = getMaxScrollRange();
				txtPro = (mCurPos*100)/mMaxScrollRange;
			}
		}
		//设置进度
		bProTxt.setText(txtPro+"%");
		//展示内容
		Log.i("showContentOnView-bPart=", bPart+"");
		Log.i("showContentOnView-bChapter=", bChapter+"");
		Log.i("showContentOnView-mCurPos=", mCurPos+"");
		bTxt = getBookContent(bPart, bChapter);
		
		bContent.setText(bTxt);
		bContent.setTextSize(Const.READTXTSIZE);// 设置字体大小
		// Adds 1.5 pixels between lines, with a multiplier of 1.0.
		bContent.setLineSpacing(1.5f, 1.0f);

		//获取内容展示视图
		mMainView = findViewById(R.id.MAIN_VIEW);
		mMainView.setSmoothScrollingEnabled(true);
		// 开始时默认的滚动字符
		scrollY = mMainView.getScrollY();

		// Copied into a final local so the Runnable posted below can read it.
		final int curId = mCurPos;
		Log.i("showContentOnView-curId=", curId+"");
		//自动阅读
		mMainView.post(new Runnable() {

			// Runs later on the main thread from the view's queue, after this method has returned;
			// it scrolls to the start offset and, for a bookmark entry, starts the single auto
			// step.
			public void run() {
				mMainView.scrollTo(0, curId);
				if(flagMark == 1){
					Log.i("run()", "执行了");
					doAuto();
				}
			}
		});
	}
	
	/**
	 * 读取内容
	 * @param bPart
	 * @param bChapter
	 * @return
	 */
	private String getBookContent(int bPart, int bChapter) {
		 Log.i("getBookContent-bPart2=", bPart+"");
		 Log.i("getBookContent-bChapter2=", bChapter+"");
		 // Example: part 2, chapter 5 reads the asset ebook/book2/5.txt.
		 String filePath = "ebook/book";
		 String filePart = bPart + "";
		 String fileChap = bChapter + ".txt";

		Log.i("readBooksFromAssets-filePath=", filePath + filePart + "/"
				+ fileChap);
		// The whole asset is read into one buffer sized by available(), then decoded with the
		// platform default charset.
		try {
				
			InputStream is = getResources().getAssets().open(
					filePath + filePart + "/" + fileChap);
			DataInputStream dis = new DataInputStream(is);
			byte[] buffer = new byte[is.available()];
			dis.readFully(buffer);
			txt = new String(buffer);
			dis.close();
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// txt is a field, so if the asset cannot be read the stack trace is printed and the text
		// of the last successful read is returned, or null if none has been read.
		return txt;
	}
	

	// 加载MENU菜单
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The item ids handled in onOptionsItemSelected come from this menu resource.
		getMenuInflater().inflate(R.menu.ebook_menu_option, menu);
		return super.onCreateOptionsMenu(menu);
	}


	
	@Override
	protected Dialog onCreateDialog(int id) {
		// showDialog calls this only the first time each id is shown and reuses the result
		// afterwards, so each init method runs once and its fields keep pointing at the live
		// dialog widgets. Ids with no case return null.
		Dialog dialog = null;

		switch (id) {
			case QUIT_DLG:
				dialog = initQuitDlg();
				break;
			case SETSKIN_DLG:
				dialog = initSkinDlg();
				break;
			case JUMP_DLG:
				dialog = initJumpDlg();
				break;
			default:
				break;
		}
		
		return dialog;
	}



	// 初始化设置皮肤对话框
	private Dialog initSkinDlg() {
		// Kept in a field because onClick dismisses this dialog when its buttons are pressed.
		this.mSkinDlg = new Dialog(this);
		View skinView = this.mSkinDlg.getLayoutInflater().inflate(R.layout.ebook_view_setmodel, null);
		
		this.mSkinDlg.setContentView(skinView);
		this.mSkinDlg.setTitle("阅读背景设置");
		
		this.mRgSet 			= skinView.findViewById(R.id.RGP_SET);
		this.mBtnSetDaytime 	= skinView.findViewById(R.id.BTN_STYLE4);
		this.mBtnSetNighttime 	= skinView.findViewById(R.id.BTN_STYLE3);
		this.mBtnSkinDiscard 	= skinView.findViewById(R.id.BTN_SET_DISCARD);
		this.mBtnSkinOk 		= skinView.findViewById(R.id.BTN_SET_OK);
		
		// The activity handles the radio group and both buttons; onCheckedChanged and onClick tell
		// the two dialogs apart by view id.
		this.mRgSet.setOnCheckedChangeListener(this);
		this.mBtnSkinDiscard.setOnClickListener(this);
		this.mBtnSkinOk.setOnClickListener(this);
		
		return this.mSkinDlg;
	}
	
	// 初始化跳转界面
	private Dialog initJumpDlg() {
		this.mJumpDlg = new Dialog(this);
		View jumpView = this.mJumpDlg.getLayoutInflater().inflate(R.layout.ebook_view_jump, null);
		
		this.mJumpDlg.setContentView(jumpView);
		this.mJumpDlg.setTitle("阅读进度设置");
		
		this.mRgpSel 		= jumpView.findViewById(R.id.RGP_SEL);
		this.mBtnMid 		= jumpView.findViewById(R.id.BTN_MID);
		this.mBtnTop 		= jumpView.findViewById(R.id.BTN_BEG);
		this.mBtnBottom		= jumpView.findViewById(R.id.BTN_END);
		this.mBarProgress 	= jumpView.findViewById(R.id.BAR_PROGRESS);
		this.mBtnDiscard 	= jumpView.findViewById(R.id.BTN_DISCARD);
		this.mBtnOk 		= jumpView.findViewById(R.id.BTN_OK);
		
		this.mRgpSel.setOnCheckedChangeListener(this);
		// Dragging the bar only relabels BTN_MID through onProgressChanged; the scroll itself
		// happens in doJump when OK is pressed.
		this.mBarProgress.setOnSeekBarChangeListener(this);
		this.mBtnDiscard.setOnClickListener(this);
		this.mBtnOk.setOnClickListener(this);
		
		return this.mJumpDlg;
	}
	
	// 初始化退出对话框
	private Dialog initQuitDlg() {	
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("退出应用程序?");
		// Not cancelable, so the back key and outside taps leave it open and only its two buttons
		// close it.
		builder.setCancelable(false);
		
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
			public void onClick(DialogInterface dialog, int id) { 
			}  
		}); 
      
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
			public void onClick(DialogInterface dialog, int id) {  
				dialog.cancel();  
			}  
		});  
      
		this.mQuitDlg = builder.create();	
		return this.mQuitDlg;
	}
	
	// 菜单处理
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Auto reading and bookmarks resume from the position captured here.
		progressTxt = mMainView.getScrollY();
		Log.i("onOptionsItemSelected-mMainView.getScrollY()", mMainView.getScrollY()+"");
		// Measured before any item runs, so doJump, doAuto and saveMark work with a known content
		// height.
		if( mMaxScrollRange == 0){
	  		this.mMaxScrollRange = getMaxScrollRange();
	  	}
		Log.i("onOptionsItemSelected-mMaxScrollRange", this.mMaxScrollRange+"最大的值");
		Log.i("getItemId值", item.getItemId()+"");
		Log.i("item---值",  item+"");
		switch (item.getItemId()) {
		case R.id.MI_AUTO:
			// doAuto toggles auto reading. The item is stored after that call so updateMenu and
			// later stopAuto calls can retitle it between 自动阅读 and 手动阅读.
			this.doAuto();
			//记住该MENU项变量
			this.mMenuItem = item;
			Log.i("item值",  item+"");
			updateMenu();
			break;
		case R.id.MI_CHAPBACK:
			Log.i("onOptionsItemSelected-R.id.MI_CHAPBACK=", "上一章");
			doChapBack();
			break;
		case R.id.MI_CHAPNEXT:
			Log.i("onOptionsItemSelected-R.id.MI_CHAPNEXT=", "下一章");
			doChapNext();
			break;
		
		case R.id.MI_JUMP:
			Log.i("onOptionsItemSelected-R.id.MI_JUMP=", "2131165238");
			this.showJump();
			break;
			
		case R.id.MI_SETSKIN:
			Log.i("onOptionsItemSelected-R.id.MI_SETSKIN=", "2131165239");
			this.setSkin();
			break;
		case R.id.MI_SAVEMARK:
			Log.i("onOptionsItemSelected-R.id.MI_SAVEMARK", "保存到书签");
			// Saves the offset captured at the top of this method.
			this.saveMark(progressTxt);
			break;
			
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * 上一章
	 */
	private void doChapBack() {
		// Clearing the bookmark flag keeps the Runnable posted by showContentOnView from starting
		// another one-step auto scroll on the new chapter.
		if(flagMark==1){
			flagMark = 0;
		}
		// Going back from chapter 3 loads chapter 2 at its top; at chapter 0 only the toast shows.
		// Resetting the range makes the next use measure the new chapter.
		if(bChapter>0){
			bChapter--;
			this.mMaxScrollRange = 0;
			showContentOnView(bPart, bChapter, 0);
		}else{
			this.displayToast("没有上一章");
		}
		
	}
	
	/**
	 * 下一章
	 */
	private void doChapNext() {
		Log.i("doChapNext-bChapter", bChapter+"");
		if(flagMark==1){
			flagMark = 0;
		}
		// With 12 chapters the last index is 11, so moving to the next chapter is refused there.
		if(bChapter<sumChapters-1){
			bChapter++;
			this.mMaxScrollRange = 0;
			showContentOnView(bPart, bChapter, 0);
		}else{
			this.displayToast("没有下一章");
		}
	}

	
	/**
	 *  保存到书签
	 * @param proTxt
	 */
	private void saveMark(int proTxt) {
		// The EditText only holds the name built by getMarkName. That name is null until a chapter
		// text has been loaded, and a null name ends in the empty-name toast.
		EditText editText = new EditText(this);
		editText.setText(this.getMarkName(bChapter));
		//获取输入的书签内容
		txtMark = editText.getText().toString();
		//判断txtMark是否为空或去掉空格是否为空得字符串，否则执行保存。
		if(txtMark == null || txtMark.trim().equals("")){
			Log.i("saveMark-txtMark", "txtMark为空");
			this.displayToast("书签名字不能为空");
		}else{
			//是否有一个没用过的书签， -1 代表没用过
			for(int j=0; j<Const.markTextId.length; j++){
				Log.i("saveMark-j", j+"");
				if((this.saveTools.readInt(Const.marknames[j], -1)==-1)){
					Log.i("saveMark-", "执行1");
					this.saveTools.saveInt(Const.marknames[j], bPart);
					Log.i("saveMark-", "执行2");
					this.saveTools.saveInt(Const.markChapter[j], bChapter);
					Log.i("saveMark-", "执行3");
					this.saveTools.saveInt(Const.markCurpos[j], proTxt);
					Log.i("saveMark-", "执行4");       
					this.saveTools.saveString(Const.markString[j], txtMark);
					Log.i("saveMark-", "执行5");
					
					markId = j+1;
			    	this.saveTools.saveInt("markId", markId);
					Log.i("saveMark-markId", markId+"");
			    	this.displayToast("书签保存成功");
			    	//保存完毕，跳出。
			    	return;
				}
			}
			//标签不够用时，对已经存在的书签进行筛选替换
	    	this.creatDialogSave(this.txtMark);		
			
		}

	}
	
	/**
	 * 创建对话框（保存）
	 */
	private void creatDialogSave(String strMark){
		Log.i("creatDialogSave", "创建保存书签对话框");
	
		Dialog dialog = new AlertDialog.Builder(this)  
		.setTitle( "提示" )  
		.setMessage( "是否覆盖标签")

		.setPositiveButton( "确定" , new DialogInterface.OnClickListener() {
				public void onClick( DialogInterface dialog , int whichButton) {
					Log.i("creatDialogSave-确定", "完成确定的操作");
					//跳转到保存到哪个位置的页面
					EbookPageAct.this.creatDialogDeck(strMark);
					dialog.cancel();
				}
			})
		
		.setNegativeButton( "取消" , new DialogInterface.OnClickListener() {
			public void onClick( DialogInterface dialog , int which) {
					Log.i("creatDialogSave-取消", "完成取消的操作");
				 dialog.cancel();
			}
		})  
		.create();  
		dialog.show();
	}
	
	/**
	 * 创建对话框（选择要覆盖的书签位置）
	 */
	private void creatDialogDeck(String mark) {
		Log.i("creatDialogDeck", "执行到此");
		// policy当用户点击对话框的时候触发。
		final DialogInterface.OnClickListener policy=new DialogInterface.OnClickListener() {
			//参数which代表用户点击的条目位置
			public void onClick(DialogInterface dialog, int which) {
				//将当前位置保存到所选书签
				saveTools.saveInt(Const.marknames[which], bPart);
				saveTools.saveInt(Const.markChapter[which], bChapter);
				saveTools.saveInt(Const.markCurpos[which], progressTxt);
				saveTools.saveString(Const.markString[which], mark);
			}
		};
		
		// Row i of the list is slot i, so the index passed to policy selects the same slot's keys.
		// Each row shows the saved name, or 书签 plus the index when none is stored.
		String[] items=new String[Const.markTextId.length];
		// 读取标签里的内容来显示条目
		int length=items.length;
		for (int i = 0; i < length; i++) {
			if (i<Const.markTextId.length) {
				items[i]=saveTools.readString(Const.markString[i], "书签"+i);
			} else {
				items[i]="书签有误";
			}
		}
		
		new AlertDialog.Builder(this)
		.setTitle("请选择要覆盖的位置")
		.setItems(items, policy)
		.show();
		
	}
	
	// 取得书签名
	public String getMarkName(int bChap) {	
		
		// Time.month counts from 0, hence the +1. For offset 900 of range 1800 the label reads
		// like Unit 3[50%], with the read time in parentheses on the next line.
		Time t=new Time();
	    t.setToNow(); // 取得系统时间。
	    int month = t.month+1;
	    int date = t.monthDay;
	    int hour = t.hour; // 0-23
	    int minute = t.minute;
	    int second = t.second;
	    String readTime = month+"月"+date+"日"+hour+"时"+minute+"分"+second+"秒";
		if(this.txt != null) {
			// A range of 0 means the chapter cannot scroll, so it is reported as 100%.
			if(getMaxScrollRange() == 0){
				markBar = 100;
			}else{
				markBar = (progressTxt*100)/getMaxScrollRange();
			}
			sMarkStr = chapterName[bChap]+"["+markBar + "%]"+"\n"+"("+readTime+")";			
		}
		else {
			sMarkStr = null;
		}
		Log.i("getMarkName-sMarkStr=", sMarkStr);
		return sMarkStr;
	}
	
	// 显示
	public void displayToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
	
	// 设置皮肤
	private void setSkin() {
		showDialog(SETSKIN_DLG);
	}
	

	
	// 取得最大滚动程度
	private int getMaxScrollRange() {
		// Measures the chapter's scroll range by scrolling to the bottom and reading scrollY, then
		// returns to the position it had. The view is hidden meanwhile so the jumps are not seen.
		int y = this.mMainView.getScrollY();
		this.mMainView.setVisibility(View.INVISIBLE);	
		
		this.mMainView.fullScroll(ScrollView.FOCUS_DOWN);
		this.mMainView.fullScroll(ScrollView.FOCUS_UP);
		this.mMainView.fullScroll(ScrollView.FOCUS_DOWN);
		int j = this.mMainView.getScrollY();
		
		this.mMainView.scrollTo(0, y);
		this.mMainView.setVisibility(View.VISIBLE);	
		return j;
	}
	
	// 跳转阅读
	private void showJump() {	
		showDialog(JUMP_DLG);
	}
	
	// 自动阅读
	private void doAuto() {
		Log.i("doAuto-mIsAuto值", mIsAuto+"");
		Log.i("doAuto-flagMark值", flagMark+"");
		// Toggles: a call while stopped starts the timer, and a call while running stops it.
		if(mIsAuto == false) {
			// Set before the Timer starts: from a bookmark its first tick stops auto reading on the
			// Timer thread, and a later true would leave it marked as running.
			this.mIsAuto = true;
			// 自动阅读
			this.mTimer = new Timer();  
			
			// 消息处理
			TimerTask task = new TimerTask() {
				public void run() {
					EbookPageAct.this.mMsgHandler.sendEmptyMessage(EbookPageAct.MSG_ID);
					//从书签进入时执行一次后停止自动阅读
					if(flagMark==1){
						stopAuto();
					}
				}
			};
			
			// The first tick fires at once on the Timer thread, then one every INTERVAL ms. Each
			// tick only posts MSG_ID, and the Handler performs the scroll on the main thread.
			this.mTimer.scheduleAtFixedRate(task, 0, EbookPageAct.INTERVAL);
			
			// 取得最大滚动范围
			if(this.mMaxScrollRange == 0) {
				this.mMaxScrollRange = getMaxScrollRange();
			}
		}
		else {
			stopAuto();
		}
		
	}
	
	// 停止自动阅读
	private void stopAuto() {
		// Creating a Timer when none exists keeps cancel and purge working on a non-null object,
		// so a second call still reaches the flag resets below.
		if(this.mTimer == null) {
			this.mTimer = new Timer();
		}
		
		this.mTimer.cancel();
		this.mTimer.purge();
		
		this.mTimer = null;
		this.mIsAuto = false;
		// With flagMark 1 this runs on the Timer thread from the bookmark task, and the menu is
		// left alone; the flag is then cleared so later stops do update the menu.
		if(flagMark==0){
			updateMenu();
		}
		if(flagMark==1){
			flagMark=0;
		}
	}
	
	// 更新菜单栏
	private void updateMenu() {
		// Requires mMenuItem, which onOptionsItemSelected sets when MI_AUTO is chosen.
		if(this.mIsAuto) {
			this.mMenuItem.setTitle("手动阅读");
		}
		else {
			this.mMenuItem.setTitle("自动阅读");
		}
	}
	
	// 滚动动作
	private void doAutoScroll() {
		//进度自适应，手动阅读后自动阅读不回到起始点
		if(progressTxt<=(mMaxScrollRange)) {
			// Stops on the first tick after passing the range. With range 10 and position 9 it
			// scrolls to 12, which the view clamps to its bottom, and the next tick stops.
			progressTxt += EbookPageAct.AUTO_STEP;
			this.mMainView.scrollTo(0, progressTxt);
		}
		else {
			this.stopAuto();
		}
	}
	
	// 进度发生变化
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		Log.i("onProgressChanged-progress", progress+"");
		// Only the label of BTN_MID follows the bar.
		this.mBtnMid.setText(progress+"%");
	}
	
	// 开始跟踪拖动
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	// 结束跟踪拖动
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
	
	// RadioButton发生变化
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Log.i("onCheckedChanged-group=", group+"");
		Log.i("onCheckedChanged-checkedId=", checkedId+"");
		// Shared by the skin and jump radio groups. Each branch runs only for its own id, so it
		// always passes true and enables the checked button; other ids change nothing.
		if(checkedId == R.id.BTN_STYLE4) {
			this.mBtnSetDaytime.setEnabled(checkedId == R.id.BTN_STYLE4);
		}
		else if(checkedId== R.id.BTN_STYLE3) {
			this.mBtnSetNighttime.setEnabled(checkedId == R.id.BTN_STYLE3);
		}
		else if(checkedId == R.id.BTN_BEG) {
			this.mBtnTop.setEnabled(checkedId == R.id.BTN_BEG);
		}
		else if(checkedId == R.id.BTN_END) {
			this.mBtnBottom.setEnabled(checkedId == R.id.BTN_END);
		}
	}
	
	// 按钮事件
	public void onClick(View v) {
		Log.i("onClick-v.getId()=", v.getId()+"");
		// One handler serves both dialogs' buttons; each dialog field is set when that dialog is
		// first built, before any of its buttons can be clicked.
		switch (v.getId()) {
		case R.id.BTN_DISCARD:
			Log.i("onClick-v.BTN_DISCARD=", "2131165221");
			this.mJumpDlg.dismiss();
			break;
		case R.id.BTN_OK:
			Log.i("onClick-v.BTN_OK=", "2131165222");
			// The jump is applied before the dialog closes, reading the radio choice and the bar
			// from its widgets.
			this.doJump();
			this.mJumpDlg.dismiss();
			break;
		case R.id.BTN_SET_DISCARD:
			Log.i("onClick-v.BTN_SET_DISCARD=", "2131165228");
			this.mSkinDlg.dismiss();
			break;
		case R.id.BTN_SET_OK:
			Log.i("onClick-v.BTN_SET_OK=", "2131165229");
			this.saveSkin();
			this.mSkinDlg.dismiss();
			break;
		}
	}
	
	// 保存皮肤
	private void saveSkin() {
		Log.i("saveSkin=", "保存皮肤");
		// With nothing checked getCheckedRadioButtonId returns -1, which matches no case and
		// leaves the skin unchanged.
		switch (this.mRgSet.getCheckedRadioButtonId()) {
		case R.id.BTN_STYLE1:
			this.mainLayout.setBackgroundResource(R.drawable.ebook_bg_green);
			bContent.setTextColor(Color.BLACK);//设置字体颜色
			break;
		case R.id.BTN_STYLE2:
			this.mainLayout.setBackgroundResource(R.drawable.ebook_bg_classical);
			bContent.setTextColor(Color.BLACK);//设置字体颜色
			break;
		case R.id.BTN_STYLE3:
			this.mainLayout.setBackgroundResource(R.drawable.ebook_bg_night);
			bContent.setTextColor(Color.BLACK);//设置字体颜色
			break;
		case R.id.BTN_STYLE4:
			this.mainLayout.setBackgroundResource(R.drawable.ebook_bg_init);
			bContent.setTextColor(Color.BLACK);//设置字体颜色
			break;
		}
		
	}
	
	// 进行跳转
	private void doJump() {
		// mMaxScrollRange was measured in onOptionsItemSelected before this dialog opened. Each
		// choice also sets progressTxt so auto reading continues from the new place.
		switch(this.mRgpSel.getCheckedRadioButtonId()) {
		case R.id.BTN_MID:
			// Maps the seek bar percentage to pixels: range 1800 at 40 gives 720. The shown
			// percentage is then 720*100/1800 = 40, capped at 100.
			progressTxt = this.mMaxScrollRange*this.mBarProgress.getProgress()/100;
			Log.i("doJump-mCurPos", progressTxt+"");
			this.mMainView.scrollTo(0, progressTxt);
			txtPro = this.mMaxScrollRange == 0 ? 100 : (progressTxt*100)/this.mMaxScrollRange;
			if(txtPro > 100) txtPro = 100;
			this.bProTxt.setText(txtPro+"%");
			break;
		case R.id.BTN_BEG:
			// Top and end set the percent straight to 0 and 100 without dividing.
			this.mMainView.fullScroll(ScrollView.FOCUS_UP);
			progressTxt = 0;
			txtPro = 0;
			this.bProTxt.setText(txtPro+"%");
			break;
		case R.id.BTN_END:
			this.mMainView.fullScroll(ScrollView.FOCUS_DOWN);
			progressTxt = this.mMaxScrollRange;
			txtPro = 100;
			this.bProTxt.setText(txtPro+"%");
			break;
		}
	}
	
	// 手势事件处理类
	private GestureDetector gestureDetector;

	// 手势监听类
	public class CommonGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			Log.d("CommonGestureListener", "====>  do onDown...");
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
			Log.d("CommonGestureListener", "====>  do onShowPress...");
			super.onShowPress(e);
		}

		// 用户长按触摸屏，打开菜单
		public void onLongPress(MotionEvent e) {
			Log.d("CommonGestureListener", "----> 长按事件");
			EbookPageAct.this.openOptionsMenu();
		}

		// 用户轻触触摸屏，由1个MotionEvent ACTION_UP触发
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			Log.d("CommonGestureListener", "====>  do onSingleTapConfirmed...");
			return false;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			Log.d("CommonGestureListener", "====>  do onSingleTapUp...");
			return false;
		}

		// 用户按下触摸屏、并拖动，由1个MotionEvent ACTION_DOWN,
		// 多个ACTION_MOVE触发
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			Log.d("CommonGestureListener", "====>  do onScroll...");
			Log.d("onScroll====>e1.getX()", e1.getX()+"");
			Log.d("onScroll====>e1.getY()", e1.getY()+"");
			Log.d("onScroll====>e2.getX()", e2.getX()+"");
			Log.d("onScroll====>e2.getY()", e2.getY()+"");
			Log.d("onScroll====>distanceX", distanceX+"");
			Log.d("onScroll====>distanceY", distanceY+"");
			Log.i("onScroll", "响应了触摸事件");
			// The first drag of a chapter only measures the range and shows 100% if it is 0. Later
			// drags show scrollY as a percent, for example 1350 of 1800 gives 75%, capped at 100.
			if( mMaxScrollRange == 0){
				mMaxScrollRange = getMaxScrollRange();
				if(mMaxScrollRange == 0){
					txtPro = 100;
				}
				Log.i("dispatchTouchEvent-最大范围mMaxScrollRange", mMaxScrollRange+"");
			}else{
				int disprogressTxt =  mMainView.getScrollY();
				Log.i("dispatchTouchEvent-disprogressTxt进度", disprogressTxt+"");
				if((disprogressTxt*100)/mMaxScrollRange == 0){
					txtPro = 0;
				}else{
					txtPro = (disprogressTxt*100)/mMaxScrollRange;
				}
			
				if(txtPro>100) txtPro = 100;
			}
			bProTxt.setText(txtPro+"%");
			// Reaching 100% opens the options menu.
			if(txtPro>99){
				EbookPageAct.this.openOptionsMenu();
			}
			//手势操作
			final float FLING_MIN_DISTANCE = -70;
			final float FLING_MIN_VELOCITY = 20;
			// 从左向右滑动（左滑动）
			if (distanceX < FLING_MIN_DISTANCE
					&& Math.abs(distanceY) < FLING_MIN_VELOCITY) {
				EbookPageAct.this.finish();
				Log.i("onScroll", "从左到右滑动");

			}
			// 从右向左滑动（右滑动）
			else if (distanceX < FLING_MIN_DISTANCE
					&& Math.abs(distanceY) < FLING_MIN_VELOCITY) {
				Log.i("onScroll", "从右到左滑动");
			}
			return super.onScroll(e1, e2, distanceX, distanceY);
		}
	} // 手势监听类结尾

	
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.i("onResume", "响应返回按钮");
	}
	
	// 关闭时停止自动阅读的Timer
	@Override
	protected void onDestroy() {
		// Cancels the auto reading timer so no more ticks post to the Handler after the activity
		// is gone.
		Timer timer = this.mTimer;
		if(timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
	
	/********************关闭方法********************/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns RESULT_OK with the Intent this page was started with, then finishes; the
		// key is still passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {  
			Log.i("onKeyDown-mMainView.getScrollY()", mMainView.getScrollY()+"");
			setResult(RESULT_OK, intent);
			this.finish();
		}  
	   return super.onKeyDown(keyCode, event);

	}
	
}
