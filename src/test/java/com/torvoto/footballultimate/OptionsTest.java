/*
 * Checks the Options and About screens: signing out, cycling the wallpaper and its reach into
 * other screens, the four social links and the About text. Wallpaper and sign-in state live in the
 * "wallimageid" and "login" shared preferences, which the tests seed and read directly.
 */
package com.torvoto.footballultimate;

import static com.torvoto.footballultimate.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Options (sign out, wallpaper, social links, about) and the about screen. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	/**
	 * The order the wallpaper button steps through. background1, the default, is last, so the
	 * first tap on a fresh install shows argentina_wall.
	 */
	static final int[] WALLS = { R.drawable.argentina_wall, R.drawable.brazil_wall, R.drawable.england_wall,
			R.drawable.france_wall, R.drawable.germany_wall, R.drawable.holland_wall, R.drawable.italy_wall,
			R.drawable.spain_wall, R.drawable.background1 };

	static SharedPreferences login() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
	}

	@Test
	public void optionsSignOutWallpaperLinksAndAbout() {
		login().edit().putString("email_id", "fan@example.com").commit();
		Options options = open(Options.class);
		assertEquals("100", text(options, R.id.tv_options_coins));
		assertTrue(options.findViewById(R.id.Button02).isEnabled());
		click(options, R.id.Button02);
		assertEquals("You have successfully signed out", dialogMessage());
		// Signing out stores an empty string rather than removing the key, and the sign-out button
		// is disabled at once.
		assertEquals("", login().getString("email_id", null));
		assertFalse(options.findViewById(R.id.Button02).isEnabled());

		click(options, R.id.btnchangewallpaper);
		assertTrue(shows(options.findViewById(R.id.rlwall_options), R.drawable.argentina_wall));
		// The new wallpaper applies to other screens opened later.
		assertTrue(shows(open(MainMenu.class).findViewById(R.id.rlwall_home), R.drawable.argentina_wall));
		assertTrue(shows(open(About.class).findViewById(R.id.rlwall_about), R.drawable.argentina_wall));

		int[] links = { R.id.ImageView01, R.id.ImageView02, R.id.ImageView03, R.id.ImageView04 };
		for (int link : links) {
			click(options, link);
			Intent view = shadowOf(options).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			// Each link opens an https address through a VIEW intent.
			assertTrue(view.getData().toString().startsWith("https://"));
		}
		click(options, R.id.Button03);
		assertEquals(About.class, next(options));
	}

	@Test
	public void signOutIsDisabledWhileSignedOut() {
		// Disabled both when the key is absent and when it holds the empty email that sign-out
		// leaves.
		assertFalse(open(Options.class).findViewById(R.id.Button02).isEnabled());
		login().edit().putString("email_id", "").commit();
		assertFalse(open(Options.class).findViewById(R.id.Button02).isEnabled());
	}

	@Test
	public void wallpaperCycleWrapsAroundAndPersistsAcrossVisits() {
		Options options = open(Options.class);
		// Eleven taps over nine walls: tap i expects WALLS[i % 9], so taps 9 and 10 wrap to
		// argentina_wall and brazil_wall. brazil_wall, the last one stored, is what TypeSelection
		// then shows.
		for (int i = 0; i < WALLS.length + 2; i++) {
			if (i == 4)
				options = open(Options.class); // a later visit continues the cycle
			click(options, R.id.btnchangewallpaper);
			int wall = WALLS[i % WALLS.length];
			assertTrue("tap " + i, shows(options.findViewById(R.id.rlwall_options), wall));
			// Each tap is saved at once, so the screen reopened before tap 4 carries on from
			// france_wall to germany_wall.
			assertEquals(wall, RuntimeEnvironment.getApplication().getSharedPreferences("wallimageid", Context.MODE_PRIVATE).getInt("wallimageid0", 0));
		}
		assertTrue(shows(open(TypeSelection.class).findViewById(R.id.rlwall_sub_game), R.drawable.brazil_wall));
	}

	@Test
	public void aboutShowsHelpAndBalanceAndBackReturnsToOptions() {
		About about = open(About.class);
		assertTrue(text(about, R.id.aboutfield).contains("Guess By Player"));
		assertEquals("100", text(about, R.id.tv_coins_about));
		// Back from About returns to Options, not to home, and finishes About.
		about.onBackPressed();
		assertEquals(Options.class, next(about));
		assertTrue(about.isFinishing());
	}
}
