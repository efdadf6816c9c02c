/*
 * Exercises the screens that talk to the predictions server: fixtures, sign-in, predicting,
 * history and reward claims. Each test starts a FifaBackend on port 443 from a text seed, one
 * record per line with '|'-separated fields. Tests sign in by writing the email into the "login"
 * prefs and wait on the UI for async results. What the app posted is checked by reading the user's
 * history straight from the server. tearDown stops any server still running and restores the
 * default time zone.
 */
package com.torvoto.footballultimate;

import static com.torvoto.footballultimate.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.FifaBackend;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Fixtures, sign-in, predictions, history and reward claims against the backend replacement, which the test host names resolve to. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {

	/**
	 * Team records give a name and a flag file. Match records give id, home, away, kickoff offset
	 * in hours, free or paid, and the result, which is empty while undecided.
	 */
	static final String TEAMS = "team|Brazil|flag_brazil.png\nteam|Croatia|flag_croatia.png\n"
			+ "team|Mexico|flag_mexico.png\nteam|Cameroon|flag_cameroon.png\n";
	// kickoffs in hours from the server's start: 1-3 played, 4 and 5 open, 6 too close, 7 too far
	static final String MATCHES = "match|1|Brazil|Croatia|-30|free|flag_brazil.png\n"
			+ "match|2|Mexico|Cameroon|-20|free|flag_mexico.png\n"
			+ "match|3|Brazil|Mexico|-10|free|draw\n"
			+ "match|4|Cameroon|Croatia|2|free|\n"
			+ "match|5|Brazil|Cameroon|5|paid|\n"
			+ "match|6|Croatia|Mexico|0.1|free|\n"
			+ "match|7|Mexico|Brazil|30|free|\n";
	/**
	 * One user with email, password, phone and country, plus predictions of match, pick and
	 * whether the reward was claimed. Against MATCHES, match 1 is a correct unclaimed pick, 2 is
	 * wrong, 3 is a claimed correct draw and 4 is undecided. That gives the history rows Collect
	 * Reward, Wrong, Correct and Pending.
	 */
	static final String FAN = "user|fan@example.com|secret|123|India\n"
			+ "prediction|fan@example.com|1|flag_brazil.png|no\n"
			+ "prediction|fan@example.com|2|flag_cameroon.png|no\n"
			+ "prediction|fan@example.com|3|draw|yes\n"
			+ "prediction|fan@example.com|4|flag_croatia.png|no\n";

	/**
	 * The running server, or null once stopServing has stopped it, so tearDown stops it at most
	 * once.
	 */
	FifaBackend backend;
	/**
	 * Captured at construction so tearDown can undo TimeZone.setDefault, which is JVM-wide and
	 * would otherwise leak into later tests.
	 */
	final TimeZone zone = TimeZone.getDefault();

	void serve(String data) throws Exception {
		backend = FifaBackend.start(443, data);
	}

	/**
	 * Lets a test cut the server mid-flow so that the app's next request fails.
	 */
	void stopServing() {
		backend.stop();
		backend = null;
	}

	@After
	public void tearDown() {
		if (backend != null)
			backend.stop();
		TimeZone.setDefault(zone);
	}

	static void signIn(String email) {
		RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("email_id", email).commit();
	}

	/**
	 * Waits until listView1 is shown, so its adapter is read only after the screen has filled it.
	 */
	static ListView list(Activity a) throws InterruptedException {
		ListView list = a.findViewById(R.id.listView1);
		waitFor(() -> list.getVisibility() == View.VISIBLE);
		return list;
	}

	/**
	 * A null convertView makes the adapter inflate a fresh row each call; pass an old row instead
	 * to check recycling.
	 */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Blocks until the activity has started another one, the sign that an async step has finished.
	 */
	static void waitForScreen(Activity a) throws InterruptedException {
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
	}

	/** What the backend holds for a user, to see what the app posted. */
	static String history(String email) {
		try {
			// Posts the email as a form field and reads the whole reply as UTF-8. Any I/O failure
			// becomes an AssertionError, so the test fails at that point.
			HttpURLConnection c = (HttpURLConnection) new URL("https://predictions.example/fifa/index.php/api/predictionHistory").openConnection();
			c.setDoOutput(true);
			c.getOutputStream().write(("email_id=" + email).getBytes(StandardCharsets.UTF_8));
			try (InputStream in = c.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	static boolean predicted(String match, String pick) {
		// True when one JSON object holds this match_id and, before its closing brace, this
		// user_prediction; [^}]* keeps a match from spanning two objects.
		return history("fan@example.com").matches(".*\\{\"match_id\":\"" + match + "\"[^}]*\"user_prediction\":\"" + pick + "\".*");
	}

	@Test
	public void fixturesListBothTeamsWithFlagsDateAndTime() throws Exception {
		serve(TEAMS + MATCHES);
		FixtureActivity fixtures = open(FixtureActivity.class);
		ListView list = list(fixtures);
		// All seven matches are listed, played and unplayable ones included.
		assertEquals(7, list.getAdapter().getCount());
		View first = row(list, 0);
		assertEquals("Brazil", text(first, R.id.textView4));
		assertEquals("Croatia", text(first, R.id.textView5));
		// The date is expected as a two-digit day, three-letter month and four-digit year, and the
		// time as HH:mm.
		assertTrue(text(first, R.id.textView2).matches("\\d\\d \\w{3} \\d{4}"));
		assertTrue(text(first, R.id.textView3).matches("\\d\\d:\\d\\d"));
		ImageView flag = first.findViewById(R.id.ImageView01);
		assertEquals(fixtures.getDrawable(R.drawable.flag_brazil).getConstantState(), flag.getDrawable().getConstantState());
	}

	@Test
	public void fixtureTimesFollowThePhonesUtcOffset() throws Exception {
		serve(TEAMS + MATCHES);
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		String utc = text(row(list(open(FixtureActivity.class)), 3), R.id.textView3);
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		String india = text(row(list(open(FixtureActivity.class)), 3), R.id.textView3);
		// Difference of the two clock times in minutes, plus a day and modulo a day so a wrap past
		// midnight still counts. E.g. UTC 23:00 and India 04:30 give (270 - 1380 + 1440) % 1440 =
		// 330, which is 5 h 30.
		int minutes = (Integer.parseInt(india.substring(0, 2)) * 60 + Integer.parseInt(india.substring(3))
				- Integer.parseInt(utc.substring(0, 2)) * 60 - Integer.parseInt(utc.substring(3)) + 24 * 60) % (24 * 60);
		assertEquals(5 * 60 + 30, minutes);
	}

	@Test
	public void offlineScreensShowTheConnectionDialog() {
		offline();
		// Fixtures, predictions, the history button and sign-in each check connectivity first and
		// start nothing while offline.
		open(FixtureActivity.class);
		assertEquals("INTERNET CONNECTION", dialogTitle());
		signIn("fan@example.com");
		PredictionActivity predictions = open(PredictionActivity.class);
		assertEquals("INTERNET CONNECTION", dialogTitle());
		click(predictions, R.id.btnVideoad);
		assertEquals("INTERNET CONNECTION", dialogTitle());
		assertNull(next(predictions));
		LoginActivity login = open(LoginActivity.class);
		click(login, R.id.btnlogin);
		assertEquals("INTERNET CONNECTION", dialogTitle());
		assertNull(next(login));
	}

	@Test
	public void signInStoresTheEmailAndOpensPredictions() throws Exception {
		serve(TEAMS + MATCHES);
		LoginActivity login = open(LoginActivity.class);
		((TextView) login.findViewById(R.id.et_email)).setText("new@example.com");
		((TextView) login.findViewById(R.id.et_password)).setText("pw");
		((TextView) login.findViewById(R.id.et_phone)).setText("555");
		((TextView) login.findViewById(R.id.et_country)).setText("Chile");
		// An email the seed does not hold still signs in; phone and country are sent with it.
		click(login, R.id.btnlogin);
		waitForScreen(login);
		assertEquals(PredictionActivity.class, next(login));
		assertEquals("new@example.com", RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).getString("email_id", null));
		// Back from sign-in leads to the home screen.
		login.onBackPressed();
		assertEquals(MainMenu.class, next(login));
	}

	@Test
	public void signInRefusalsAreShownAndStoreNothing() throws Exception {
		serve(TEAMS + MATCHES + FAN);
		// Each row is email, password and the refusal text the dialog must show.
		String[][] tries = { { "fan@example.com", "wrong", "Wrong password" }, { "fan@example.com", "", "Email and password are required" },
				{ "", "secret", "Email and password are required" } };
		for (String[] attempt : tries) {
			LoginActivity login = open(LoginActivity.class);
			((TextView) login.findViewById(R.id.et_email)).setText(attempt[0]);
			((TextView) login.findViewById(R.id.et_password)).setText(attempt[1]);
			click(login, R.id.btnlogin);
			// The server's refusal text reaches the dialog unchanged, and no screen is started.
			waitFor(() -> dialog() != null && attempt[2].equals(dialogMessage()));
			assertNull(next(login));
		}
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
		// No refused attempt wrote an email, not even an empty one.
		assertFalse(prefs.contains("email_id"));

		LoginActivity returning = open(LoginActivity.class);
		((TextView) returning.findViewById(R.id.et_email)).setText("fan@example.com");
		((TextView) returning.findViewById(R.id.et_password)).setText("secret");
		click(returning, R.id.btnlogin);
		waitForScreen(returning);
		assertEquals(PredictionActivity.class, next(returning));
	}

	@Test
	public void votesAreRememberedAndPosted() throws Exception {
		serve(TEAMS + MATCHES + FAN);
		signIn("fan@example.com");
		PredictionActivity predictions = open(PredictionActivity.class);
		ListView list = list(predictions);
		assertEquals(2, list.getAdapter().getCount()); // only matches 4 and 5 are open
		View match4 = row(list, 0);
		// The first button carries the first team's name; clicking it posts that team's flag file
		// as the pick.
		assertEquals("Cameroon", text(match4, R.id.btnVideoad));
		match4.findViewById(R.id.btnVideoad).performClick();
		// The chosen button is marked, and the draw button keeps the plain look.
		assertTrue(shows(match4.findViewById(R.id.btnVideoad), R.drawable.small_btn_clicked));
		assertTrue(shows(match4.findViewById(R.id.button3), R.drawable.small_button));
		waitFor(() -> predicted("4", "flag_cameroon.png"));
		match4.findViewById(R.id.button3).performClick();
		// A second click on the same match replaces the vote with a draw.
		waitFor(() -> predicted("4", "draw"));

		// A new screen restores the last vote from what was stored.
		ListView reopened = list(open(PredictionActivity.class));
		View again = row(reopened, 0);
		assertTrue(shows(again.findViewById(R.id.button3), R.drawable.small_btn_clicked));
		assertFalse(shows(again.findViewById(R.id.btnVideoad), R.drawable.small_btn_clicked));

		// a row that showed match 4's vote, reused for match 5, shows none
		View reused = reopened.getAdapter().getView(1, row(reopened, 0), reopened);
		for (int id : new int[] { R.id.btnVideoad, R.id.button2, R.id.button3 })
			assertFalse(shows(reused.findViewById(id), R.drawable.small_btn_clicked));

		// a vote that the server never gets is said and put back
		stopServing();
		again.findViewById(R.id.button2).performClick();
		waitFor(() -> "Your prediction could not be posted. Please try again.".equals(dialogMessage()));
		// The stored value for match 4 is expected to be "2", the choice held before the failed
		// vote.
		assertEquals("2", RuntimeEnvironment.getApplication().getSharedPreferences("prediction", Context.MODE_PRIVATE).getString("4", null));
	}

	@Test
	public void paidMatchNeedsPremium() throws Exception {
		serve(TEAMS + MATCHES + FAN);
		signIn("fan@example.com");
		PredictionActivity predictions = open(PredictionActivity.class);
		View match5 = row(list(predictions), 1);
		// button2 picks the second team, Cameroon; on a paid match a user without premium gets the
		// premium prompt instead, and nothing is posted.
		match5.findViewById(R.id.button2).performClick();
		idle();
		assertEquals("This Feature is available only for premium users!", dialogMessage());
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(shopcoins.class, next(predictions));
		assertFalse(history("fan@example.com").contains("\"match_id\":\"5\""));

		// Premium is read from the "premium" prefs at click time, so the same row can post without
		// reopening the screen.
		RuntimeEnvironment.getApplication().getSharedPreferences("premium", Context.MODE_PRIVATE).edit().putString("premium_purchaced", "true").commit();
		match5.findViewById(R.id.button2).performClick();
		waitFor(() -> predicted("5", "flag_cameroon.png"));
	}

	@Test
	public void noOpenMatchSaysNoPredictionsAvailable() throws Exception {
		// Match 1 is already played and match 2 starts too soon, so no match is open.
		serve(TEAMS + "match|1|Brazil|Croatia|-30|free|flag_brazil.png\nmatch|2|Mexico|Cameroon|0.1|free|\n");
		signIn("fan@example.com");
		PredictionActivity predictions = open(PredictionActivity.class);
		waitFor(() -> dialog() != null && "No predictions available".equals(dialogMessage()));
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(MainMenu.class, next(predictions));
	}

	/**
	 * Opens the history through the predictions screen's own button once its list has loaded. It
	 * then opens HistoryActivity directly, because Robolectric only records a started intent and
	 * does not run it.
	 */
	HistoryActivity openHistory(String email) throws Exception {
		signIn(email);
		PredictionActivity predictions = open(PredictionActivity.class);
		list(predictions);
		click(predictions, R.id.btnVideoad);
		waitForScreen(predictions);
		assertEquals(HistoryActivity.class, next(predictions));
		return open(HistoryActivity.class);
	}

	@Test
	public void historyShowsCollectRewardWrongCorrectAndPending() throws Exception {
		serve(TEAMS + MATCHES + FAN);
		ListView list = openHistory("fan@example.com").findViewById(R.id.listView1);
		String[] expected = { "Collect Reward", "Wrong", "Correct", "Pending" };
		// Rows follow the order of the seed's predictions.
		assertEquals(expected.length, list.getAdapter().getCount());
		for (int i = 0; i < expected.length; i++)
			assertEquals(expected[i], text(row(list, i), R.id.button1));
		// Row 0 is match 1, Brazil against Croatia.
		assertEquals("Brazil", text(row(list, 0), R.id.textView2));
		assertEquals("Croatia", text(row(list, 0), R.id.TextView01));

		// the Collect Reward row, reused for the wrong prediction, claims nothing
		View wrong = list.getAdapter().getView(1, row(list, 0), list).findViewById(R.id.button1);
		wrong.performClick();
		assertEquals("Wrong", ((TextView) wrong).getText().toString());
	}

	@Test
	public void noPredictionsMeansNoHistory() throws Exception {
		serve(TEAMS + MATCHES + "user|new@example.com|pw|1|Chile\n");
		signIn("new@example.com");
		PredictionActivity predictions = open(PredictionActivity.class);
		list(predictions);
		click(predictions, R.id.btnVideoad);
		waitFor(() -> "There is no history available!".equals(dialogMessage()));
		assertNull(next(predictions));
	}

	@Test
	public void rewardIsClaimedOnceForFiveCoins() throws Exception {
		serve(TEAMS + MATCHES + FAN);
		HistoryActivity history = openHistory("fan@example.com");
		ListView list = history.findViewById(R.id.listView1);
		View reward = row(list, 0).findViewById(R.id.button1);
		reward.performClick();
		waitFor(() -> "You have claimed your rewards!".equals(dialogMessage()));
		// A claim adds 5 coins, so 100 becomes 105, and the screen's own counter shows the new
		// balance.
		assertEquals(105, coins());
		assertEquals("105", Screens.text(history, R.id.txtCoin));
		// The server now holds match 1 as claimed.
		assertTrue(history("fan@example.com").contains("\"match_id\":\"1\"") && history("fan@example.com").contains("\"claim_status\":\"YES\",\"winning_team\":\"flag_brazil.png\""));

		// The clicked button is disabled, and a rebuilt row shows Correct with no listener, so no
		// second claim can start.
		assertFalse(reward.isEnabled());
		assertEquals("Correct", text(row(list, 0), R.id.button1));
		assertFalse(row(list, 0).findViewById(R.id.button1).hasOnClickListeners());
	}

	@Test
	public void aFailedClaimCreditsNothingAndOffersTheRewardAgain() throws Exception {
		// Marking match 3 unclaimed turns its correct draw into a second Collect Reward row, at
		// index 2.
		serve(TEAMS + MATCHES + FAN.replace("3|draw|yes", "3|draw|no"));
		ListView list = openHistory("fan@example.com").findViewById(R.id.listView1);
		row(list, 0).findViewById(R.id.button1).performClick();
		waitFor(() -> "You have claimed your rewards!".equals(dialogMessage()));
		stopServing();
		// With the server stopped, this claim fails.
		row(list, 2).findViewById(R.id.button1).performClick();
		waitFor(() -> "Your reward could not be claimed. Please try again.".equals(dialogMessage()));
		// The balance stays at the 105 from the first claim, and the row still offers the reward.
		assertEquals(105, coins());
		assertEquals("Collect Reward", text(row(list, 2), R.id.button1));
	}
}
