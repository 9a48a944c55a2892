/*
 * Checks the two text edits reached from PersonalInfoActivity. Each test logs in through
 * MineSession, taps a row and takes the edit screen that MineSession.next returns. A nickname that
 * is only spaces is rejected and the screen stays open; a padded one is saved trimmed under
 * SPConstrant.NICKNAME and shown back after pause and resume. The introduction's counter shows
 * what is left of 50 characters; empty text is rejected, and saved text is stored under
 * SPConstrant.INTRODUCTIONS and filled back in when the screen reopens.
 */
package com.daltarex.app.banner;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.daltarex.app.EWifi;
import com.daltarex.app.MineSession;
import com.daltarex.app.R;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.mine.setting.PersonalInfoActivity;
import com.daltarex.app.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Personal info → 昵称 and → 个人介绍: each edit is checked, kept and shown back. */
@RunWith(RobolectricTestRunner.class)
public class NickNameAndIntroductionTest {

	@Test
	public void editedNicknameIsShownBackOnPersonalInfo() {
		String nick = "旧名" + System.nanoTime();
		MineSession.login(nick);
		MineSession.main();
		ActivityController<PersonalInfoActivity> info = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
		info.get().findViewById(R.id.ll_nickname).performClick();
		Activity screen = MineSession.next(info.get());
		EditText field = (EditText) screen.findViewById(R.id.et_nickname);
		// The field starts out holding the name the user logged in with.
		assertEquals(nick, field.getText().toString());

		// Spaces alone count as empty: a toast appears and the screen does not finish.
		field.setText("   ");
		screen.findViewById(R.id.rl_button).performClick();
		assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());

		String renamed = "新名" + System.nanoTime();
		// The stored value must equal renamed, so the spaces around it are trimmed off.
		field.setText("  " + renamed + " ");
		screen.findViewById(R.id.rl_button).performClick();
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
		assertEquals(renamed, SPUtil.getString(EWifi.getApp(), SPConstrant.NICKNAME));
		// The info screen is checked only after pause and resume.
		info.pause().resume();
		assertEquals(renamed, ((TextView) info.get().findViewById(R.id.tv_nickname)).getText().toString());
	}

	@Test
	public void introductionCountsWhatIsLeftOfFiftyAndIsKept() {
		MineSession.login("介绍" + System.nanoTime());
		MineSession.main();
		PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
		info.findViewById(R.id.rl_personal_introductions).performClick();
		Activity screen = MineSession.next(info);
		EditText field = (EditText) screen.findViewById(R.id.et_gerenjiesao);
		TextView count = (TextView) screen.findViewById(R.id.tv_count);

		field.setText("每天一杯好茶");
		// Six characters typed leave 50 − 6 = 44.
		assertEquals("44/50", count.getText().toString());
		field.setText("");
		// Clearing the field brings the counter back to the full 50.
		assertEquals("50/50", count.getText().toString());
		screen.findViewById(R.id.rl_button).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

		String text = "喜欢喝茶" + System.nanoTime();
		field.setText(text);
		screen.findViewById(R.id.rl_button).performClick();
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
		assertEquals(text, SPUtil.getString(EWifi.getApp(), SPConstrant.INTRODUCTIONS));

		// Reopening the screen must fill the field with the saved text.
		info.findViewById(R.id.rl_personal_introductions).performClick();
		assertEquals(text, ((EditText) MineSession.next(info).findViewById(R.id.et_gerenjiesao)).getText().toString());
	}
}
