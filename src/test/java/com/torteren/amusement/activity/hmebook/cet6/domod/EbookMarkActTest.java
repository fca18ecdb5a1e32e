/*
 * Exercises bookmarks end to end. It covers saving from the reader's menu, listing the saves in
 * EbookMarkAct, reopening the reader at a saved place, overwriting a chosen slot once seven are
 * used, and clearing. saveAt returns the scroll offset it saved, and assertReaderAt compares that
 * offset with where the reopened reader ends up after its one auto-reading step.
 */
package com.torteren.amusement.activity.hmebook.cet6.domod;

import static com.torteren.amusement.activity.hmebook.cet6.domod.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EbookMarkActTest {

	/** Jumps to the seek bar's percent and saves a bookmark there; returns the saved position. */
	private static int saveAt(EbookPageAct reader, int percent) {
		jump(reader, R.id.BTN_MID, percent);
		ScrollView page = reader.findViewById(R.id.MAIN_VIEW);
		// The offset is read before saving so that the assertion below can show the save did not
		// move the page.
		int position = page.getScrollY();
		menu(reader, R.id.MI_SAVEMARK);
		assertEquals("saving keeps the place", position, page.getScrollY());
		return position;
	}

	private static EbookMarkAct openMarks(EbookAct catalog) {
		menu(catalog, R.id.CH_MARKLIST);
		return next(catalog, EbookMarkAct.class);
	}

	private static String markName(EbookMarkAct marks, int row) {
		ListView list = marks.findViewById(R.id.mark_listview);
		return ((TextView) list.getChildAt(row).findViewById(R.id.mark_txtview_title)).getText().toString();
	}

	private static void assertReaderAt(EbookPageAct reader, String chapter, int position) throws Exception {
		// The auto-reading timer runs on real time, so 300 ms of sleep lets its single step land
		// before the checks.
		waitForTicks(300);
		assertEquals(chapter, ((TextView) reader.findViewById(R.id.main_readedview)).getText().toString());
		// Opened from a bookmark, the reader takes one auto-reading step of 3 pixels and stops.
		assertEquals(position + 3, ((ScrollView) reader.findViewById(R.id.MAIN_VIEW)).getScrollY());
	}

	@Test
	public void savedBookmarkIsListedAndOpensTheReaderWhereItWasSaved() throws Exception {
		EbookAct catalog = openCatalog();
		EbookPageAct reader = openChapter(catalog, 1, 1);
		int position = saveAt(reader, 40);
		assertEquals("书签保存成功", ShadowToast.getTextOfLatestToast());
		back(reader);

		EbookMarkAct marks = openMarks(catalog);
		ListView list = marks.findViewById(R.id.mark_listview);
		assertEquals(1, list.getChildCount());
		// A listed name is the chapter title, the percent in square brackets, and on a new line
		// the save time in parentheses as month, day, hour, minute and second.
		assertTrue(markName(marks, 0), markName(marks, 0).matches("第二篇 秋叶\\[\\d+%\\]\\n\\(\\d+月\\d+日\\d+时\\d+分\\d+秒\\)"));

		clickRow(list, 0);
		assertTrue(marks.isFinishing());
		reader = next(marks, EbookPageAct.class);
		assertReaderAt(reader, "第二篇 秋叶", position);
		// That one step must not leave auto reading marked as running: the item starts it.
		assertEquals("手动阅读", menu(reader, R.id.MI_AUTO).getTitle().toString());
		assertEquals("自动阅读", menu(reader, R.id.MI_AUTO).getTitle().toString());
	}

	@Test
	public void withAllSevenSlotsUsedTheNextSaveOverwritesTheChosenSlot() throws Exception {
		EbookAct catalog = openCatalog();
		EbookPageAct reader = openChapter(catalog, 0, 0);
		// Seven saves at the same place fill every slot, and none of them raises the overwrite
		// prompt.
		for (int i = 0; i < 7; i++) {
			saveAt(reader, 10);
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Moving to the next chapter makes the eighth save distinguishable from the first seven,
		// so the list later shows which slot it replaced.
		menu(reader, R.id.MI_CHAPNEXT);
		int position = saveAt(reader, 60);

		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否覆盖标签", shadowOf(ask).getMessage().toString());
		// Confirming the overwrite opens a chooser with one item per slot. Item 2 is the third
		// saved bookmark.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(100);
		AlertDialog slots = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(7, shadowOf(slots).getItems().length);
		shadowOf(slots).clickOnItem(2);
		back(reader);

		EbookMarkAct marks = openMarks(catalog);
		// The list still has seven rows. Row 1 keeps the first chapter and row 2 now names the
		// second chapter in full.
		assertEquals(7, ((ListView) marks.findViewById(R.id.mark_listview)).getChildCount());
		assertTrue(markName(marks, 1).startsWith("第一章 为什么要读书["));
		assertTrue(markName(marks, 2).startsWith("第二章 在清晨的图书馆里慢慢读完一本厚书["));
		clickRow(marks.findViewById(R.id.mark_listview), 2);
		// The reader shows the chapter name cut to 15 characters plus "...", while the bookmark
		// list keeps the whole name.
		assertReaderAt(next(marks, EbookPageAct.class), "第二章 在清晨的图书馆里慢慢读...", position);
	}

	@Test
	public void clearingAsksAndLeavesAListThatSaysThereIsNone() {
		EbookAct catalog = openCatalog();
		EbookPageAct reader = openChapter(catalog, 0, 0);
		saveAt(reader, 20);
		back(reader);

		EbookMarkAct marks = openMarks(catalog);
		menu(marks, R.id.MARK_CLEAR);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定清空书签记录?", shadowOf(ask).getMessage().toString());
		// Declining keeps the list open. The second prompt is then confirmed through the same
		// dialog reference, which clears everything and closes the list.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(marks.isFinishing());
		menu(marks, R.id.MARK_CLEAR);
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(100);
		assertTrue(marks.isFinishing());

		marks = openMarks(catalog);
		// When no bookmarks are left, opening the list only shows a toast and finishes at once.
		assertEquals("没有书签！请添加！", ShadowToast.getTextOfLatestToast());
		assertTrue(marks.isFinishing());
	}
}
