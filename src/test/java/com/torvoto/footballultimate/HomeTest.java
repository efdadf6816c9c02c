/*
 * Robolectric checks of the home screen: the starting balance and wallpaper, where each home
 * button leads, the exit prompt on back, the share intent, the sign-in gate on predictions and the
 * offline dialog for fixtures. Each case opens a fresh MainMenu and inspects the next started
 * activity rather than running the target screen.
 */
package com.torvoto.footballultimate;

import static com.torvoto.footballultimate.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen and its share button. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void homeShowsBalanceAndOpensEveryScreen() {
		MainMenu home = open(MainMenu.class);
		// A fresh install is expected to show 100 coins with background1 as wallpaper.
		assertEquals("100", text(home, R.id.tv_coins));
		assertTrue(shows(home.findViewById(R.id.rlwall_home), R.drawable.background1));

		// buttons and screens are parallel arrays: buttons[i] must lead to screens[i], so both
		// change together. With no email stored, both the prediction button and imageView2 lead to
		// sign-in.
		int[] buttons = { R.id.btnplay, R.id.btnshop, R.id.btnfixtures, R.id.btnprediction, R.id.btnoptions, R.id.imgCoin, R.id.imageView2 };
		Class<?>[] screens = { TypeSelection.class, shopcoins.class, FixtureActivity.class, LoginActivity.class, Options.class, CoinShop.class, LoginActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			// A fresh home screen for each button, since every navigation click finishes the
			// screen.
			home = open(MainMenu.class);
			click(home, buttons[i]);
			assertEquals(screens[i], next(home));
			assertTrue(home.isFinishing());
		}

		home = open(MainMenu.class);
		home.onBackPressed();
		assertEquals("EXIT?", dialogTitle());
		// The negative choice keeps the app open.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(home.isFinishing());
	}

	@Test
	public void shareSendsTheAppLinkAsText() {
		MainMenu home = open(MainMenu.class);
		reachWhole(home.findViewById(R.id.btnsharehome));
		click(home, R.id.btnsharehome);
		Intent sent = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/plain", sent.getType());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.torvoto.footballultimate"));
		assertFalse(home.isFinishing());
	}

	@Test
	public void predictionGoesToSignInUntilAnEmailIsStored() {
		// Any non-empty stored email counts as signed in.
		RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("email_id", "fan@example.com").commit();
		MainMenu home = open(MainMenu.class);
		click(home, R.id.btnprediction);
		assertEquals(PredictionActivity.class, next(home));

		// signing out stores an empty email, which counts as signed out
		RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("email_id", "").commit();
		home = open(MainMenu.class);
		click(home, R.id.imageView2);
		assertEquals(LoginActivity.class, next(home));
	}

	@Test
	public void fixturesOfflineShowsTheConnectionDialogAndStays() {
		offline();
		MainMenu home = open(MainMenu.class);
		click(home, R.id.btnfixtures);
		assertEquals("INTERNET CONNECTION", dialogTitle());
		assertNull(next(home));
		assertFalse(home.isFinishing());
	}
}
