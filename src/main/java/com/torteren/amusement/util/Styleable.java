package com.torteren.amusement.util;

public class Styleable {

	/**
	 * Offset of the galleryItemBackground attribute's value in the
	 * {@link #Gallery} array.
	 */
	public static final int Gallery_android_galleryItemBackground = 0;
	/**
	 * Gallery_android_galleryItemBackground (0) indexes this array, so keep attribute order
	 * unchanged.
	 */
	public static final int[] Gallery = { android.R.attr.galleryItemBackground };

}
