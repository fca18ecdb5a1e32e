/*
 * Checks the launcher: the splash view comes first and is replaced by a three-cell grid, and the
 * about and exit cells behave as a user expects. The first test drives the splash itself, while
 * the others use startMain, which has already waited it out.
 */
package com.torteren.amusement.activity.hmebook.cet6.domod;

import static com.torteren.amusement.activity.hmebook.cet6.domod.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.torteren.amusement.view.StartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActTest {

	@Test
	public void splashGivesWayToTheThreeEntryGrid() {
		MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
		// Right after setup the content view is still the StartView and no grid exists, because
		// the splash has not finished fading.
		assertTrue(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0) instanceof StartView);
		assertNull(main.findViewById(R.id.imageGrid));

		// 3000 ms of looper time covers the splash's 34 frames of 50 ms each, plus the switch to
		// the grid.
		idle(3000);
		GridView grid = main.findViewById(R.id.imageGrid);
		assertEquals(3, grid.getChildCount());
		assertEquals("进入阅读", gridText(grid, 0));
		assertEquals("帮助关于", gridText(grid, 1));
		assertEquals("退出系统", gridText(grid, 2));

		((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
		// The adapter is rebound and a frame is drawn, after which the last cell must still hold
		// only its picture and the same title.
		showFrame(main);
		assertEquals("退出系统", gridText(grid, 2));
	}

	@Test
	public void aboutOpensTheAboutDialogWithItsText() {
		MainAct main = startMain();
		clickRow(main.findViewById(R.id.imageGrid), 1);

		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		assertEquals("关于软件", shadowOf(about).getTitle());
		// The about text is the first child of the ebook_about_sv container and must equal the
		// about_contents string resource.
		TextView text = (TextView) ((ViewGroup) about.findViewById(R.id.ebook_about_sv)).getChildAt(0);
		assertEquals(main.getString(R.string.about_contents), text.getText().toString());
	}

	@Test
	public void exitAsksAndOnlyConfirmFinishes() {
		MainAct main = startMain();
		clickRow(main.findViewById(R.id.imageGrid), 2);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否确认退出？", shadowOf(ask).getMessage().toString());
		// Only the positive button finishes the activity. The negative one leaves the home page
		// running.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(100);
		assertFalse(main.isFinishing());

		// Back on the home grid raises the same exit question instead of closing the activity at
		// once.
		back(main);
		ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(100);
		assertTrue(main.isFinishing());
	}
}
