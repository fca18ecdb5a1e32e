/*
 * Holds one catalogue entry as a mutable serializable bean. It has four String fields and one int
 * field, each read and written only through a plain getter and setter with no checks, so the
 * strings may be null.
 */
package com.torteren.amusement.entity;

import java.io.Serializable;

/***
 * 电子书/杂志目录实体
 * 
 */
public class EbookCataEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String bTitle;

	private String bPart;

	private String bInfo;

	/**
	 * The only int field, so an entry that never had it set reads as 0 rather than null.
	 */
	private int bImg;

	private String bPath;

	public String getbTitle() {
		return bTitle;
	}

	public void setbTitle(String bTitle) {
		this.bTitle = bTitle;
	}

	public String getbPart() {
		return bPart;
	}

	public void setbPart(String bPart) {
		this.bPart = bPart;
	}

	public String getbInfo() {
		return bInfo;
	}

	public void setbInfo(String bInfo) {
		this.bInfo = bInfo;
	}

	public int getbImg() {
		return bImg;
	}

	public void setbImg(int bImg) {
		this.bImg = bImg;
	}

	public String getbPath() {
		return bPath;
	}

	public void setbPath(String bPath) {
		this.bPath = bPath;
	}

	
}
