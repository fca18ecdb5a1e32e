/*
 * Wraps the app-private "ebook_marks" preferences file so that int and string values can be read
 * and written by key. Every write commits synchronously, so a read that follows sees the new
 * value. onDestroy wipes every key in that file, not only the keys this instance wrote.
 */
package com.torteren.amusement.util;

import android.content.Context;
import android.content.SharedPreferences;

/***
 * 偏好设置: 书签保存在应用的SharedPreferences中
 * 
 */
public class DateHelper {

	private static final String PREFS_NAME = "ebook_marks";

	private SharedPreferences preferences;

	public DateHelper(Context context) {
		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public int readInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public String readString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void saveInt(String key, int value) {
		// commit() writes to disk before it returns, unlike apply(), so callers can read the value
		// straight back.
		preferences.edit().putInt(key, value).commit();
	}

	public void saveString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	/** 清空所有书签 */
	public void onDestroy() {
		preferences.edit().clear().commit();
	}

}
