/*
 * Tests the personal info screen on its own. Each test logs in a user, prepares the main screen
 * through MineSession.main() and builds PersonalInfoActivity with Robolectric. A picked picture is
 * faked in three steps: bytes are registered for a content URI with the shadow content resolver,
 * the gallery item of the avatar dialog is chosen, and the resulting ACTION_PICK is answered
 * through receiveResult. The tests then wait on the stub server for the image row, the toasts and
 * the profile update that links the upload to the user.
 */
package com.daltarex.app.mine.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.daltarex.app.MineSession;
import com.daltarex.app.R;
import com.daltarex.app.TestServer;
import com.daltarex.app.utils.SPUtil;
import com.daltarex.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal info (mine → avatar): a new avatar from the gallery, and the profile save that links it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

	@Test
	public void galleryAvatarIsUploadedShownAndSavedWithTheProfile() throws Exception {
		String nick = "头像" + System.nanoTime();
		final Map<String, Object> user = MineSession.login(nick);
		MineSession.main();
		PersonalInfoActivity screen = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
		// The screen shows the nick the login was made with.
		assertEquals(nick, ((android.widget.TextView) screen.findViewById(R.id.tv_nickname)).getText().toString());

		// A new URI on each run, so the stream registered below is the one the screen reads.
		Uri picked = Uri.parse("content://media/external/images/media/" + System.nanoTime());
		shadowOf(screen.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg(17, 23)));
		choose(screen, 1);
		ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());
		// RESULT_OK with the picked URI as data is what a gallery returns.
		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

		final ImageView head = (ImageView) screen.findViewById(R.id.upload_head);
		// The wait ends when an image row exists for the user and the avatar shows a bitmap 23
		// pixels high, the height of the JPEG written above, so a placeholder image cannot satisfy
		// it.
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				Drawable shown = head.getDrawable();
				return !Store.where("image", "user_id", user.get("id")).isEmpty() && shown instanceof BitmapDrawable
						&& ((BitmapDrawable) shown).getBitmap().getHeight() == 23;
			}
		}));
		List<Map<String, Object>> images = Store.where("image", "user_id", user.get("id"));
		// The user has exactly one upload.
		assertEquals(1, images.size());
		Object url = images.get(0).get("imageurl");
		assertEquals(url, SPUtil.getString(screen, "head_pic_url"));
		// showedToast checks every toast of the test, because the later toast carrying the
		// returned address replaces 上传成功 as the latest one.
		assertTrue(ShadowToast.showedToast("上传成功"));
		assertEquals("返回的地址" + url, ShadowToast.getTextOfLatestToast());

		// Saving the profile links the upload: userinfo.logoimg_id becomes the image id and the
		// nick stays the same.
		screen.findViewById(R.id.rl_button).performClick();
		TestServer.waitForToast("修改成功");
		Map<?, ?> userinfo = (Map<?, ?>) Store.first("user", "id", user.get("id")).get("userinfo");
		assertEquals(images.get(0).get("id"), userinfo.get("logoimg_id"));
		assertEquals(nick, userinfo.get("nick"));
	}

	@Test
	public void aPickedFileThatDoesNotDecodeIsUploadedAsItIs() {
		ShadowBitmapFactory.setAllowInvalidImageData(false); // the device's decoder, as a phone's, reads no broken file
		final Map<String, Object> user = MineSession.login("原图" + System.nanoTime());
		MineSession.main();
		PersonalInfoActivity screen = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
		byte[] damaged = "half a download".getBytes(StandardCharsets.UTF_8);
		Uri picked = Uri.parse("content://media/external/images/media/" + System.nanoTime());
		shadowOf(screen.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(damaged));
		choose(screen, 1);
		ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		// The success toast appears even though the bytes did not decode.
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return ShadowToast.showedToast("上传成功");
			}
		}));
		// The stored bytes equal the damaged input, so the upload sent the file exactly as it was
		// read.
		assertTrue(Arrays.equals(damaged, (byte[]) Store.first("image", "user_id", user.get("id")).get("bytes")));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aPickWithoutAPictureAndAnEmptyNickAreRefused() {
		// MineSession.user creates the record, which is edited before login(user), so the session
		// starts with the empty nick.
		Map<String, Object> user = MineSession.user("空" + System.nanoTime());
		((Map<String, Object>) user.get("userinfo")).put("nick", ""); // a user without a nick
		MineSession.login(user);
		MineSession.main();
		PersonalInfoActivity screen = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
		choose(screen, 1);
		ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		// The result carries no data URI, as when the picker returns without a picture.
		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
		assertEquals("程序异常，请尝试再次拍照", ShadowToast.getTextOfLatestToast());

		// Saving with the empty nick is refused with a toast.
		screen.findViewById(R.id.rl_button).performClick();
		assertEquals("昵称为空", ShadowToast.getTextOfLatestToast());
	}

	/** Taps the avatar row and picks an item of the dialog (1: the gallery). */
	private static void choose(PersonalInfoActivity screen, int item) {
		screen.findViewById(R.id.rl_upload_head).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The latest alert dialog must be the one titled 选择照片; clickOnItem picks its item by
		// index.
		assertEquals("选择照片", shadowOf(dialog).getTitle().toString());
		shadowOf(dialog).clickOnItem(item);
	}

	private static byte[] jpeg(int width, int height) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The BufferedImage starts with every pixel zero (black) and is encoded as JPEG by
		// ImageIO; its size is how the test recognises the decoded avatar.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
		return out.toByteArray();
	}
}
