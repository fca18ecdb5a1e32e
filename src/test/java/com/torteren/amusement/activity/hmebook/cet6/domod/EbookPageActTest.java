/*
 * Covers the reader screen: chapter title and text, chapter stepping, auto reading, the jump and
 * background dialogs, and touch handling on the page's scroll view. Every percent check recomputes
 * scrollY × 100 / range with integer division, the same formula the label is expected to use.
 * range is the content height minus the viewport height.
 */
package com.torteren.amusement.activity.hmebook.cet6.domod;

import static com.torteren.amusement.activity.hmebook.cet6.domod.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EbookPageActTest {

	private static String text(EbookPageAct reader, int id) {
		return ((TextView) reader.findViewById(id)).getText().toString();
	}

	private static ScrollView page(EbookPageAct reader) {
		return reader.findViewById(R.id.MAIN_VIEW);
	}

	private static int range(EbookPageAct reader) {
		ScrollView page = page(reader);
		// This is the largest possible scrollY. For example, a 5000 px text in an 800 px viewport
		// gives 4200.
		return page.getChildAt(0).getHeight() - page.getHeight();
	}

	private static String asset(EbookPageAct reader, String path) throws Exception {
		try (InputStream in = reader.getAssets().open(path)) {
			// The shipped chapter file is decoded as UTF-8 so the displayed text can be compared
			// with it character for character.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static void touch(ScrollView page, long down, long at, int action, int x, int y) {
		// down and at are uptime milliseconds, so long presses and swipes are judged from their
		// difference. The trailing 0 is the meta state.
		page.dispatchTouchEvent(MotionEvent.obtain(down, at, action, x, y, 0));
	}

	@Test
	public void chapterTapOpensItsTextWithTheNameCutTo15Characters() throws Exception {
		EbookPageAct reader = openChapter(openCatalog(), 0, 0);
		// This name fits and is shown whole. The next chapter's name is cut to its first 15
		// characters, "第二章", a space and 11 more, followed by "...".
		assertEquals("第一章 为什么要读书", text(reader, R.id.main_readedview));
		assertEquals(asset(reader, "ebook/book1/0.txt"), text(reader, R.id.bconttxtview));
		assertEquals("0%", text(reader, R.id.main_txtview));
		// The page must scroll more than two screens so that percents and jumps have room to
		// differ.
		assertTrue("the chapter scrolls a few screens", range(reader) > 2 * page(reader).getHeight());

		menu(reader, R.id.MI_CHAPNEXT);
		assertEquals("第二章 在清晨的图书馆里慢慢读...", text(reader, R.id.main_readedview));
		assertEquals(asset(reader, "ebook/book1/1.txt"), text(reader, R.id.bconttxtview));
	}

	@Test
	public void chapterBackAndNextSayWhenThereIsNoMore() throws Exception {
		EbookPageAct reader = openChapter(openCatalog(), 1, 0);
		// At the first chapter, going back only shows a toast and leaves the text unchanged. Going
		// forward at the last chapter does the same.
		menu(reader, R.id.MI_CHAPBACK);
		assertEquals("没有上一章", ShadowToast.getTextOfLatestToast());
		assertEquals(asset(reader, "ebook/book2/0.txt"), text(reader, R.id.bconttxtview));

		menu(reader, R.id.MI_CHAPNEXT);
		assertEquals("第二篇 秋叶", text(reader, R.id.main_readedview));
		menu(reader, R.id.MI_CHAPNEXT);
		assertEquals("没有下一章", ShadowToast.getTextOfLatestToast());
		assertEquals(asset(reader, "ebook/book2/1.txt"), text(reader, R.id.bconttxtview));

		menu(reader, R.id.MI_CHAPBACK);
		assertEquals("第一篇 春雨", text(reader, R.id.main_readedview));
		assertEquals(0, page(reader).getScrollY());
	}

	@Test
	public void autoReadingScrollsByItselfUntilToggledOff() throws Exception {
		EbookPageAct reader = openChapter(openCatalog(), 0, 0);
		jump(reader, R.id.BTN_MID, 30);
		int start = page(reader).getScrollY();

		MenuItem auto = menu(reader, R.id.MI_AUTO);
		assertEquals("手动阅读", auto.getTitle().toString());
		// 1300 ms of real time lets the timer move the page several times before the looper
		// delivers those steps.
		waitForTicks(1300);
		int scrolled = page(reader).getScrollY();
		assertTrue(scrolled > start);
		// The label follows the page. For example, scrollY 1500 in a range of 4200 gives 150000 /
		// 4200 = 35, so "35%".
		assertEquals(scrolled * 100 / range(reader) + "%", text(reader, R.id.main_txtview));

		auto = menu(reader, R.id.MI_AUTO);
		assertEquals("自动阅读", auto.getTitle().toString());
		int stopped = page(reader).getScrollY();
		// Once auto reading is switched off, further waiting must not move the page.
		waitForTicks(1100);
		assertEquals(stopped, page(reader).getScrollY());
	}

	@Test
	public void autoReadingStopsAtTheEnd() throws Exception {
		EbookPageAct reader = openChapter(openCatalog(), 0, 2);
		// Starting at the very end leaves auto reading nowhere to go.
		jump(reader, R.id.BTN_END, 0);
		MenuItem auto = menu(reader, R.id.MI_AUTO);
		assertEquals("手动阅读", auto.getTitle().toString());
		waitForTicks(1300);
		// The title reverts without a second tap, so the reader switched auto reading off by
		// itself on reaching the end.
		assertEquals("自动阅读", auto.getTitle().toString());
		assertEquals(range(reader), page(reader).getScrollY());
		assertEquals("100%", text(reader, R.id.main_txtview));
	}

	@Test
	public void jumpGoesToTheEndThePercentAndTheBeginning() {
		EbookPageAct reader = openChapter(openCatalog(), 1, 1);
		jump(reader, R.id.BTN_END, 0);
		assertEquals("阅读进度设置", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
		assertEquals(range(reader), page(reader).getScrollY());
		assertEquals("100%", text(reader, R.id.main_txtview));

		jump(reader, R.id.BTN_MID, 50);
		// The target uses integer arithmetic. For example, a range of 4201 gives 4201 × 50 / 100 =
		// 2100.
		assertEquals(range(reader) * 50 / 100, page(reader).getScrollY());
		assertEquals(page(reader).getScrollY() * 100 / range(reader) + "%", text(reader, R.id.main_txtview));
		// The middle choice's label is rewritten to show the seek bar's percent.
		assertEquals("50%", ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.BTN_MID)).getText().toString());

		// BTN_BEG goes to the top whatever the seek bar holds.
		jump(reader, R.id.BTN_BEG, 50);
		assertEquals(0, page(reader).getScrollY());
		assertEquals("0%", text(reader, R.id.main_txtview));
	}

	@Test
	public void backgroundDialogPutsTheChosenBackgroundBehindTheText() {
		EbookPageAct reader = openChapter(openCatalog(), 0, 0);
		menu(reader, R.id.MI_SETSKIN);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("阅读背景设置", shadowOf(dialog).getTitle());
		((RadioButton) dialog.findViewById(R.id.BTN_STYLE1)).performClick();
		dialog.findViewById(R.id.BTN_SET_DISCARD).performClick();
		assertEquals(R.drawable.ebook_bg_init,
				shadowOf(reader.findViewById(R.id.MainLl).getBackground()).getCreatedFromResId());

		// Reopening shows the same dialog object, so the earlier reference is used to pick style
		// 3.
		menu(reader, R.id.MI_SETSKIN);
		((RadioButton) dialog.findViewById(R.id.BTN_STYLE3)).performClick();
		dialog.findViewById(R.id.BTN_SET_OK).performClick();
		// OK closes the dialog and puts the night background on MainLl.
		assertFalse(dialog.isShowing());
		assertEquals(R.drawable.ebook_bg_night,
				shadowOf(reader.findViewById(R.id.MainLl).getBackground()).getCreatedFromResId());
	}

	@Test
	public void longPressOpensTheMenuAndDraggingUpdatesThePercent() {
		EbookPageAct reader = openChapter(openCatalog(), 0, 1);
		ScrollView page = page(reader);
		long down = SystemClock.uptimeMillis();
		touch(page, down, down, MotionEvent.ACTION_DOWN, 100, 200);
		assertNull(shadowOf(reader).getOptionsMenu());
		// One second of looper time with the finger held down is enough for the long press to be
		// detected and the options menu to open.
		idle(1000);
		assertNotNull("the long press opened the menu", shadowOf(reader).getOptionsMenu());
		touch(page, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 200);

		down = SystemClock.uptimeMillis();
		touch(page, down, down, MotionEvent.ACTION_DOWN, 100, 400);
		touch(page, down, down + 20, MotionEvent.ACTION_MOVE, 100, 300);
		assertTrue("measuring on the first drag keeps the place", page.getScrollY() > 0);
		// The finger moves up from y 280 to 0 in 20 px steps spaced 20 ms apart, from down + 120
		// to down + 400. This drags the text downward through the chapter.
		for (int y = 280; y >= 0; y -= 20) {
			touch(page, down, down + 400 - y, MotionEvent.ACTION_MOVE, 100, y);
		}
		// The finger is held still for 600 ms and then lifted, so the lift brings no fresh
		// movement of its own.
		touch(page, down, down + 1000, MotionEvent.ACTION_MOVE, 100, 0);
		touch(page, down, down + 1010, MotionEvent.ACTION_UP, 100, 0);
		idle(100);
		int scrolled = page.getScrollY();
		assertTrue(scrolled > 0);
		// After the drag the label must match the new offset by the same integer formula.
		assertEquals(scrolled * 100 / range(reader) + "%", text(reader, R.id.main_txtview));
	}

	@Test
	public void swipeFromLeftToRightOrBackClosesTheReader() {
		EbookAct catalog = openCatalog();
		EbookPageAct reader = openChapter(catalog, 0, 0);
		long down = SystemClock.uptimeMillis();
		touch(page(reader), down, down, MotionEvent.ACTION_DOWN, 20, 300);
		// A single 180 px move to the right within 50 ms, with no lift, is enough for the reader
		// to finish.
		touch(page(reader), down, down + 50, MotionEvent.ACTION_MOVE, 200, 300);
		assertTrue(reader.isFinishing());

		// The swipe left the catalog open, so a second chapter can be opened from it.
		reader = openChapter(catalog, 0, 0);
		back(reader);
		assertTrue(reader.isFinishing());
	}
}
