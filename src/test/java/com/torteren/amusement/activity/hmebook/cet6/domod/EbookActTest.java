/*
 * Checks the catalog screen: the book list built from the shipped XML, the switch to a book's
 * chapters within the same list, and how back and the menu lead out to the home page.
 * assertBookList is shared, so the same expectations hold after stepping back from chapters and
 * when the catalog is reached again from the home page.
 */
package com.torteren.amusement.activity.hmebook.cet6.domod;

import static com.torteren.amusement.activity.hmebook.cet6.domod.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EbookActTest {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void assertBookList(EbookAct catalog) {
		ListView books = catalog.findViewById(R.id.ebook_cata_listview);
		assertEquals(2, books.getChildCount());
		assertEquals("读书小札", text(books.getChildAt(0), R.id.ebook_cata_book_txtview_title));
		assertEquals("关于读书方法的随笔三篇", text(books.getChildAt(0), R.id.ebook_cata_book_txtview_info));
		assertEquals("四季笔记", text(books.getChildAt(1), R.id.ebook_cata_book_txtview_title));
		assertEquals("记录四季风物的小品文两篇", text(books.getChildAt(1), R.id.ebook_cata_book_txtview_info));
		// Row n's cover must have been created from resource id ebook_cover_01 + n, so the two
		// cover drawables need consecutive ids in R.
		for (int row = 0; row < 2; row++) {
			ImageView cover = books.getChildAt(row).findViewById(R.id.ebook_cata_book_imgview);
			assertEquals(R.drawable.ebook_cover_01 + row,
					shadowOf((BitmapDrawable) cover.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void readingOpensTheBookListFromTheShippedXml() {
		assertBookList(openCatalog());
	}

	@Test
	public void bookTapListsItsChaptersAndBackStepsOutToTheHomePage() {
		EbookAct catalog = openCatalog();
		clickRow(catalog.findViewById(R.id.ebook_cata_listview), 1);
		ListView chapters = catalog.findViewById(R.id.ebook_cata_listview);
		assertEquals(2, chapters.getChildCount());
		assertEquals("第一篇 春雨", text(chapters.getChildAt(0), R.id.ebook_cata_chapter_txtview_title));
		assertEquals("第二篇 秋叶", text(chapters.getChildAt(1), R.id.ebook_cata_chapter_txtview_title));

		// The first back returns from chapters to the book list without finishing the activity.
		// Only the second back finishes the catalog and starts HomePageAct.
		back(catalog);
		assertBookList(catalog);
		assertFalse(catalog.isFinishing());

		back(catalog);
		assertTrue(catalog.isFinishing());
		next(catalog, HomePageAct.class);
	}

	@Test
	public void menuHomeOpensTheHomePageWhoseGridWorks() {
		EbookAct catalog = openCatalog();
		menu(catalog, R.id.CH_HOME);
		assertTrue(catalog.isFinishing());
		HomePageAct home = next(catalog, HomePageAct.class);

		GridView grid = home.findViewById(R.id.imageGrid);
		assertEquals(3, grid.getChildCount());
		assertEquals("帮助关于", gridText(grid, 1));
		((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
		// After the adapter is told to rebind, a drawn frame must still leave each cell with
		// exactly two children and the same title, which gridText asserts.
		showFrame(home);
		assertEquals("帮助关于", gridText(grid, 1));
		clickRow(grid, 1);
		assertEquals("关于软件", shadowOf(ShadowDialog.getLatestDialog()).getTitle());

		clickRow(grid, 2);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否确认退出？", shadowOf(ask).getMessage().toString());
		// Declining the exit prompt must leave the home page running.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(home.isFinishing());

		// Entering reading from the home page finishes it and reopens a catalog that shows the
		// same two books.
		clickRow(grid, 0);
		assertTrue(home.isFinishing());
		assertBookList(next(home, EbookAct.class));
	}
}
