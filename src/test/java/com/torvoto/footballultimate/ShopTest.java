package com.torvoto.footballultimate;

import static com.torvoto.footballultimate.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shop with its video ad and premium pack, and the coin packs. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	static final String[] PACKS = { constants.pack1, constants.pack2, constants.pack3, constants.pack4,
			constants.pack5, constants.pack6, constants.pack7, constants.pack8 };
	static final int[] CREDITS = { 300, 600, 1000, 1800, 3600, 9000, 18000, 36000 };

	static boolean premium() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("premium", Context.MODE_PRIVATE)
				.getString("premium_purchaced", "").equals("true");
	}

	static Intent purchase(String productId) {
		return new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + productId + "\"}");
	}

	@Test
	public void finishedVideoAdPaysTenCoinsAndPremiumStaysUnpaid() {
		shopcoins shop = open(shopcoins.class);
		assertEquals("100", text(shop, R.id.coin_shop));
		assertEquals("Watch Video", text(shop, R.id.btnVideoad));
		click(shop, R.id.btnVideoad);
		assertEquals("110", text(shop, R.id.coin_shop));
		assertEquals(110, coins());

		click(shop, R.id.btnpremium);
		assertEquals("Sign in to playstore account", dialogTitle());
		assertFalse(premium());

		click(shop, R.id.btnshopcoins);
		assertEquals(CoinShop.class, next(shop));
	}

	@Test
	public void coinPacksListAndBuyGetsTheUnpaidAnswer() {
		CoinShop packs = open(CoinShop.class);
		ListView list = packs.findViewById(R.id.lv_coins);
		assertEquals(8, list.getAdapter().getCount());
		TextView label = list.getAdapter().getView(2, null, list).findViewById(R.id.T);
		assertEquals("Pack 3 1000 coins $2.99", label.getText().toString());

		list.getAdapter().getView(2, null, list).findViewById(R.id.b).performClick();
		idle();
		assertEquals("Sign in to playstore account", dialogTitle());
		assertEquals(constants.pack3, shopcoins.clicked);
		assertEquals(100, coins());
		assertFalse(premium());
	}

	@Test
	public void eachPurchaseResultCreditsItsPack() {
		CoinShop packs = open(CoinShop.class);
		int expected = 100;
		for (int i = 0; i < PACKS.length; i++) {
			packs.onActivityResult(1001, Activity.RESULT_OK, purchase(PACKS[i]));
			expected += CREDITS[i];
			assertEquals(expected, coins());
			assertEquals("" + expected, text(packs, R.id.tv_coinshop_coins));
		}
		// a cancelled purchase comes back with no data and credits nothing
		packs.onActivityResult(1001, Activity.RESULT_CANCELED, null);
		assertEquals(expected, coins());
		assertFalse(premium());
	}

	@Test
	public void premiumResultUnlocksEveryLevelAndTheAdFreeQuiz() {
		open(CoinShop.class).onActivityResult(1001, Activity.RESULT_OK, purchase(constants.packPremium));
		assertTrue(premium());
		databasemanager dbm = new databasemanager(RuntimeEnvironment.getApplication());
		for (String[] states : new String[][] { dbm.retrievestates(), dbm.retrieveteamstates(), dbm.retrieveleaguestates() })
			for (String state : states)
				assertEquals("TRUE", state);

		Intent play = new Intent(RuntimeEnvironment.getApplication(), playerquiz.class).putExtra("no_of_questions", 20).putExtra("level_no", 5);
		Activity quiz = Robolectric.buildActivity(playerquiz.class, play).setup().get();
		assertTrue(quiz.findViewById(R.id.rlwall_game_play) != null);
	}
}
