/*
 * Holds one chapter's name as a serializable bean. It has a plain getter and setter and no other
 * state.
 */
package com.torteren.amusement.entity;

import java.io.Serializable;

/***
 * 电子书章节实体
 * 
 */
public class EbookChapterEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String chapterName;

	public String getChapterName() {
		return chapterName;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

}
