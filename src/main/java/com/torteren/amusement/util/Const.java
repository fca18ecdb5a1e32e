/*
 * Collects app-wide constants for a text reader: Chinese UI label strings, byte codes for reading
 * modes and screen states, text size and spacing values, and bookmark key tables. The bookmark
 * arrays marknames, markCurpos, markChapter and markString each hold seven entries and line up by
 * index, so slot i of one belongs with slot i of the others. Most members are final, but markId,
 * markTextId and ebook_catImage are not, so any class can reassign them and they act as state
 * shared across the whole process.
 */
package com.torteren.amusement.util;

import com.torteren.amusement.activity.hmebook.cet6.domod.R;

public class Const {

	/** 标签内容 */
	public static final String LABLE_QUIT_EBOOK = "退出应用程序?";
	/** 自动阅读 */
	public static final String LABLE_AUTOREAD = "自动阅读";
	/** 手动阅读 */
	public static final String LABLE_HANDREAD = "手动阅读";
	/** 设置阅读进度 */
	public static final String LABLE_SETREADPROGRESS = "阅读进度设置";
	/** 设置阅读背景 */
	public static final String LABLE_SETREADBACKGROUND = "阅读背景设置";
	/** 进入阅读 */
	public static final String LABLE_VIEW_MAIN_TXT_MENU_1 = "进入阅读";
	/** 帮助关于 */
	public static final String LABLE_VIEW_MAIN_TXT_MENU_4 = "帮助关于";
	/** 退出系统 */
	public static final String LABLE_VIEW_MAIN_TXT_MENU_5 = "退出系统";
	/** 关于软件 */
	public static final String LABLE_HELP_ABOUT = "关于软件";

	/** 没有上一章 */
	public static final String LABLE_EBOOK_NO_BACKCHPATER = "没有上一章";
	/** 没有下一章 */
	public static final String LABLE_EBOOK_NO_NEXTCHPATER = "没有下一章";
	/** 没有上一则 */
	public static final String LABLE_MAGAZINE_NO_BACKCHPATER = "没有上一则";
	/** 没有下一则 */
	public static final String LABLE_MAGAZINE_NO_NEXTCHPATER = "没有下一则";

	/** 书签名字不能为空 */
	public static final String LABLE_MARKNAME = "书签名字不能为空";
	/** 书签保存成功 */
	public static final String LABLE_MARKSAVE_OK = "书签保存成功";
	/** 没有书签 */
	public static final String LABLE_MARK_NO = "没有书签！";

	/** 确定清空书签记录? */
	public static final String LABLE_CLEAR_MARK = "确定清空书签记录?";

	/** 是否确认退出？ */
	public static final String LABLE_SUREQUIT = "是否确认退出？";

	// 读取模式的常亮值

	/** 左上角 */
	public static final byte MODE_LEFT_TOP = 0;
	/** 右上角 */
	public static final byte MODE_RIGHT_TOP = 1;
	/** 左下角 */
	public static final byte MODE_LEFT_BOTTOM = 2;
	/** 右下角 */
	public static final byte MODE_RIGHT_BOTTOM = 3;
	/** 居中 */
	public static final byte MODE_CENTER = 4;

	/** 开机的界面代码 */
	public static final byte STATE_SPLASH = 1;
	/** 章节名选择的界面代码 */
	public static final byte STATE_CHAPTER = 2;
	/** 门面选择界面代码 */
	public static final byte STATE_FACE = 3;
	/** 阅读界面代码 */
	public static final byte STATE_READER = 4;
	/** 目录界面代码 */
	public static final byte STATE_CATALOG = 5;
	/** 进入文本阅读主界面代码 */
	public static final byte STATE_MAIN = 6;

	/** 自动阅读时的进度条进度每次增长的数目 */
	public static final int AUTO_STEP = 3;
	/** 书签个数 */
	public static int markId = 0;
	/** 字符串转整的存储 */
	public static final String[] marknames = { "mark1", "mark2", "mark3",
			"mark4", "mark5", "mark6", "mark7" };
	/** 章节当前位置保存 */
	public static final String[] markCurpos = { "text1", "text2", "text3",
			"text4", "text5", "text6", "text7" };
	/** 保存哪一章 */
	public static final String[] markChapter = { "chapter1", "chapter2",
			"chapter3", "chapter4", "chapter5", "chapter6", "chapter7" };

	/**
	 * Display names for the seven bookmark slots, ordered to match marknames, markCurpos and
	 * markChapter. Adding or removing a slot means changing all four arrays together, or an index
	 * valid in one will be missing in another.
	 */
	public static final String[] markString = { "书签一", "书签二", "书签三", "书签四",
			"书签五", "书签六", "书签七" };

	/**
	 * One int per bookmark slot, seven in all, each starting at 0. The field is not final and its
	 * elements can be written from anywhere, so values set at runtime live only in memory as
	 * static state of this class.
	 */
	public static int[] markTextId = { 0, 0, 0, 0, 0, 0, 0 };

	/** 文本阅读的字体大小 */
	public static final int READTXTSIZE = 22;
	/** 文本阅读的行距 */
	public static final float READTXT_LINESPACE = 1.0f;
	/** 文本阅读的行距距倍数 */
	public static final float READTXT_LINEMULTIPLE = 1.5f;

	/** 章节名显示的最大长度 */
	public static final int CHAPTERNAME_NUMBERS = 200;
	/** 章节名最长一行显示多少个中文字 */
	public static final int CHAPTERNAME_STRINGLONG = 15;
	

	/********************** 电子书 ************************/
	
	public static int[] ebook_catImage = { R.drawable.ebook_cover_01,
		R.drawable.ebook_cover_02, R.drawable.ebook_cover_03,
		R.drawable.ebook_cover_04, R.drawable.ebook_cover_05 };
	
}
