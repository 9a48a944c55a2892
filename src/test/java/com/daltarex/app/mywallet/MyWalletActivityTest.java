/*
 * Logs in a fresh user, opens the wallet screen directly with Robolectric, follows the bank-card
 * row to WalletCard and checks its back button finishes it.
 */
package com.daltarex.app.mywallet;

import android.app.Activity;
import android.widget.TextView;

import com.daltarex.app.MineSession;
import com.daltarex.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Mine → 我的钱包 → 银行卡, and back. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

	@Test
	public void walletOpensTheBankCardScreen() {
		MineSession.login("钱包" + System.nanoTime());
		MineSession.main();
		// setup() takes the screen through create, start and resume, so the title is set before it
		// is read.
		MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
		assertEquals("我的钱包", title(wallet));

		wallet.findViewById(R.id.ll_wallet_card).performClick();
		Activity card = MineSession.next(wallet);
		assertEquals(WalletCard.class, card.getClass());
		assertEquals("银行卡", title(card));
		card.findViewById(R.id.rl_back).performClick();
		assertTrue(card.isFinishing());
	}

	private static String title(Activity screen) {
		return ((TextView) screen.findViewById(R.id.txt_title)).getText().toString();
	}
}
