/*
 * Walks from the mine tab into settings and checks the user's name and the profile row. It then
 * logs out and checks that both the app state and a login-gated row on the mine tab show no user.
 */
package com.daltarex.app.mine.setting;

import android.app.Activity;
import android.widget.TextView;

import com.daltarex.app.EWifi;
import com.daltarex.app.LoginActivity;
import com.daltarex.app.MineSession;
import com.daltarex.app.R;
import com.daltarex.app.main.MainActivity;
import com.daltarex.app.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings from the mine tab: the user's name, the profile row, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	@Test
	public void logOutLeavesTheAppLoggedOut() {
		String nick = "阿青" + System.nanoTime();
		MineSession.login(nick);
		MainActivity main = MineSession.mineTab();
		main.findViewById(R.id.tv_setting).performClick();
		Activity setting = MineSession.next(main);
		assertTrue(setting instanceof SettingActivity);
		assertEquals(nick, ((TextView) setting.findViewById(R.id.tv_name_setting)).getText().toString());
		// rl_uplaod_head opens PersonalInfoActivity, and the intent is read through the main
		// activity's shadow.
		setting.findViewById(R.id.rl_uplaod_head).performClick();
		assertEquals(PersonalInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// rl_button logs out: the screen finishes, LoginActivity starts, EWifi reports no login,
		// and uuid in shared preferences reads 0.
		setting.findViewById(R.id.rl_button).performClick();
		assertTrue(setting.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertFalse(EWifi.getIsLogin());
		assertEquals(0, SPUtil.getInt(main, "uuid"));
		// back on the mine tab, a login-gated row now asks for a login
		main.findViewById(R.id.top_number_one).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
