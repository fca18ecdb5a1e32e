/*
 * Helpers that drive the app under Robolectric as a user would, advancing the main looper's clock
 * after each action so that posted work runs. A test starts at MainAct through startMain and taps
 * grid cells, list rows or menu items. It then calls next(), which takes the intent the current
 * activity last started and builds that activity from it. openCatalog and openChapter chain these
 * steps into the usual path from launch to the reader.
 */
package com.torteren.amusement.activity.hmebook.cet6.domod;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app as a user would: from MainAct, through the screens that each tap starts. */
final class AppTestSupport {

	private AppTestSupport() {
	}

	static void idle(long millis) {
		// idleFor moves the main looper's clock forward and runs everything scheduled up to that
		// point. This is how delayed posts such as the splash frames execute without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Lets the reader's auto-reading Timer, which runs on real time, tick before the UI handles it. */
	static void waitForTicks(long millis) throws InterruptedException {
		// A real sleep is needed because idle() moves only the looper's clock and not wall time.
		// The short idle afterwards runs what the timer thread posted to the main thread.
		Thread.sleep(millis);
		idle(10);
	}

	/** Starts the launcher activity and waits until the splash has given way to the grid. */
	static MainAct startMain() {
		MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
		// 3000 ms of looper time is enough for the splash to finish and hand over to the grid, as
		// MainActTest checks.
		idle(3000);
		return main;
	}

	static void clickRow(AdapterView<?> list, int position) {
		// The position is also passed as the row id. getChildAt finds only rows that are currently
		// laid out, so the position must be on screen.
		list.performItemClick(list.getChildAt(position), position, position);
		idle(100);
	}

	/** Reads a home grid cell's title; the cell must hold just its picture and that title. */
	static String gridText(GridView grid, int position) {
		ViewGroup cell = (ViewGroup) grid.getChildAt(position);
		assertEquals(2, cell.getChildCount());
		return ((TextView) cell.getChildAt(1)).getText().toString();
	}

	/** Starts the activity that the given one asked for last, as Android would. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The test fails here if the last started activity is not of the expected class, before
		// anything is built from the intent.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle(100);
		return activity;
	}

	static EbookAct openCatalog() {
		MainAct main = startMain();
		clickRow(main.findViewById(R.id.imageGrid), 0);
		return next(main, EbookAct.class);
	}

	static EbookPageAct openChapter(EbookAct catalog, int bookRow, int chapterRow) {
		// The same list view shows books first and, after a book tap, that book's chapters, so
		// both taps go to it.
		clickRow(catalog.findViewById(R.id.ebook_cata_listview), bookRow);
		clickRow(catalog.findViewById(R.id.ebook_cata_listview), chapterRow);
		return next(catalog, EbookPageAct.class);
	}

	/** Lets the screen draw a frame, which moves a smooth scroll to where it is going. */
	static void showFrame(Activity activity) {
		idle(1000);
		View decor = activity.getWindow().getDecorView();
		// The bitmap only serves as a target for one full draw pass of the decor view and is then
		// discarded.
		decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	/** Picks a choice of the reader's jump dialog, with the seek bar at the percent, and OK. */
	static void jump(EbookPageAct reader, int choice, int percent) {
		menu(reader, R.id.MI_JUMP);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.BAR_PROGRESS)).setProgress(percent);
		((RadioButton) dialog.findViewById(choice)).performClick();
		// The jump happens on OK, and a frame is drawn afterwards so that any smooth scroll it
		// started reaches its target before callers read scrollY.
		dialog.findViewById(R.id.BTN_OK).performClick();
		showFrame(reader);
	}

	static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(100);
	}

	/** Opens the options menu, then taps the item, as a user does. */
	static MenuItem menu(Activity activity, int itemId) {
		activity.openOptionsMenu();
		idle(100);
		Menu menu = shadowOf(activity).getOptionsMenu();
		// performIdentifierAction runs the same handler as a tap. The item is looked up again so
		// that callers can read a title the handler has just changed.
		menu.performIdentifierAction(itemId, 0);
		idle(100);
		return menu.findItem(itemId);
	}
}
