package com.daltarex.app;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.daltarex.app.utils.SPUtil;
import com.daltarex.stub.CoreApi;
import com.daltarex.stub.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering in two steps from the login screen, then logging in; what the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {
	@Before
	public void setUp() {
		TestServer.start();
		MineSession.freshProcess();
	}

	@Test
	public void registerInTwoStepsThenLogIn() {
		String phone = phone();
		String name = "新用户" + System.nanoTime();
		// every login-gated tap opens LoginActivity with a bare intent
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.rl_button).performClick();
		final Activity first = MineSession.next(login);
		assertTrue(first instanceof UserRegisterFirstActivity);
		assertTrue(login.isFinishing()); // registration opens a new login screen at its end
		first.findViewById(R.id.rl_button).performClick();
		assertEquals("手机号码或验证码不能为空!", ShadowToast.getTextOfLatestToast());

		type(first, R.id.phone_number_edit, phone);
		first.findViewById(R.id.rebind_sms_ll).performClick();
		TestServer.waitForToast("验证码已发送");
		// the countdown shows in its timing colour (an ARGB int, negative as an int)
		assertEquals(0xffffffff, ((TextView) first.findViewById(R.id.rebind_sms_tv)).getCurrentTextColor());
		type(first, R.id.verfiy_code, String.valueOf(Store.first("sms_code", "telephone", phone).get("code")));
		first.findViewById(R.id.rl_button).performClick();
		assertTrue(opened(first));
		Activity second = MineSession.next(first);
		assertEquals(phone, second.getIntent().getStringExtra("mobileNumber"));

		type(second, R.id.username_edit, name);
		type(second, R.id.password_edit, "pass123");
		type(second, R.id.repassword_edit, "pass132");
		second.findViewById(R.id.rl_button).performClick();
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		type(second, R.id.repassword_edit, "pass123");
		second.findViewById(R.id.rl_button).performClick();
		assertTrue(opened(second));
		Map<String, Object> user = Store.first("user", "username", name);
		assertEquals(phone, user.get("telephone"));
		assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());

		final Activity again = MineSession.next(second);
		assertTrue(again instanceof LoginActivity);
		type(again, R.id.username_edit, name);
		type(again, R.id.password_edit, "pass123");
		again.findViewById(R.id.btn_login).performClick();
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return again.isFinishing();
			}
		}));
		assertTrue(EWifi.getIsLogin());
		assertEquals(user.get("id"), SPUtil.getInt(again, "uuid"));
		assertEquals(name, SPUtil.getString(again, "nickname"));
		assertEquals(String.valueOf(user.get("id")), EWifi.getApp().getUserInfo().getId());
	}

	@Test
	public void theNextLoginScreenShowsTheLastUserAndLogsInWithOneTap() {
		Map<String, Object> user = MineSession.login("回头客" + System.nanoTime());
		final Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(user.get("username"), ((EditText) again.findViewById(R.id.username_edit)).getText().toString());
		again.findViewById(R.id.btn_login).performClick();
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return again.isFinishing(); // only a login the server accepts closes it
			}
		}));
	}

	@Test
	public void aWrongPasswordIsRefusedWithTheServersMessage() {
		String name = "老用户" + System.nanoTime();
		CoreApi.newUser(name, "right1", phone());
		final Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.username_edit, name);
		type(login, R.id.password_edit, "wrong1");
		login.findViewById(R.id.btn_login).performClick();
		TestServer.waitForToast("用户名或密码错误");
		assertFalse(login.isFinishing());
		assertFalse(EWifi.getIsLogin());
	}

	@Test
	public void aTakenPhoneAndAWrongCodeAreRefused() {
		String taken = phone();
		CoreApi.newUser("有号码" + System.nanoTime(), "right1", taken);
		Activity first = Robolectric.buildActivity(UserRegisterFirstActivity.class).setup().get();
		type(first, R.id.phone_number_edit, taken);
		first.findViewById(R.id.rebind_sms_ll).performClick();
		TestServer.waitForToast("手机号已经重复!");
		assertTrue(Store.where("sms_code", "telephone", taken).isEmpty());

		type(first, R.id.phone_number_edit, phone());
		type(first, R.id.verfiy_code, "000000");
		first.findViewById(R.id.rl_button).performClick();
		TestServer.waitForToast("验证失败");
		assertFalse(first.isFinishing());
	}

	private static String phone() {
		return "13" + String.valueOf(100000000L + System.nanoTime() % 900000000L);
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static boolean opened(final Activity from) {
		return TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return shadowOf(from).peekNextStartedActivity() != null;
			}
		});
	}
}
