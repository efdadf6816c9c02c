/*
 * Plays the three quizzes, guess the player, the country and the club, through their level menus.
 * The helpers find the correct answer from the quiz activity's own random question order and
 * counter, looked up in databasemanager. They then click a matching or non-matching option, close
 * the result dialog and go on. The cases check scoring, coins, unlocking, replays and the hint,
 * 50-50 and resolve lifelines, seeding coins and unlocks straight through databasemanager.
 */
package com.torvoto.footballultimate;

import static com.torvoto.footballultimate.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The three quiz modes through their menus, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	/**
	 * Option button ids of each quiz, in the order option scans them.
	 */
	static final int[] PLAYER = { R.id.optiona, R.id.optionb, R.id.optionc, R.id.optiond };
	static final int[] TEAM = { R.id.teamoptiona, R.id.teamoptionb, R.id.teamoptionc, R.id.teamoptiond };
	static final int[] LEAGUE = { R.id.leagueoptiona, R.id.leagueoptionb, R.id.leagueoptionc, R.id.leagueoptiond };

	/**
	 * The correct answer to the current question: the serial number at the current counter in the
	 * random order, looked up by name, team or league.
	 */
	static final Function<Activity, String> PLAYER_ANSWER = a -> ((playerquiz) a).dbm.getname(((playerquiz) a).randarr[((playerquiz) a).question_counter]);
	static final Function<Activity, String> TEAM_ANSWER = a -> ((teamquiz) a).dbm.getteam(((teamquiz) a).teamrandarr[((teamquiz) a).teamquestion_counter]);
	static final Function<Activity, String> LEAGUE_ANSWER = a -> ((leaguequiz) a).dbm.getleague(((leaguequiz) a).leaguerandarr[((leaguequiz) a).leaguequestion_counter]);

	static databasemanager db() {
		return new databasemanager(RuntimeEnvironment.getApplication());
	}

	/**
	 * Returns the first option whose text equals answer when right is true, or differs from it
	 * when false; throws when none qualifies.
	 */
	static Button option(Activity quiz, int[] options, String answer, boolean right) {
		for (int id : options) {
			Button b = quiz.findViewById(id);
			if (b.getText().toString().equals(answer) == right) {
				reachWhole(b);
				return b;
			}
		}
		throw new AssertionError("no such option");
	}

	/** Answers one question and goes on; returns what the result dialog said. */
	static String answer(Activity quiz, int[] options, Function<Activity, String> answer, boolean right) {
		// The answer is computed before the click, while the counter still points at this
		// question.
		option(quiz, options, answer.apply(quiz), right).performClick();
		idle();
		Dialog result = ShadowDialog.getLatestDialog();
		String said = ((TextView) result.findViewById(R.id.txtanswer)).getText().toString();
		// Every result dialog also carries a non-empty fact.
		assertFalse(((TextView) result.findViewById(R.id.txtfact)).getText().toString().isEmpty());
		// Going on loads the next question, or after the twentieth the round result.
		result.findViewById(R.id.btngotonext).performClick();
		idle();
		return said;
	}

	/** Plays a whole round of 20: the first `right` answers right, the rest wrong. */
	static void round(Activity quiz, int[] options, Function<Activity, String> answer, int right) {
		for (int i = 0; i < 20; i++)
			assertEquals(i < right ? "CORRECT ANSWER" : "WRONG ANSWER", answer(quiz, options, answer, i < right));
	}

	/**
	 * Opens a level from a menu and returns the quiz screen that level started.
	 */
	static Activity startLevel(Activity menu, int levelRow) {
		click(menu, levelRow);
		return follow(menu);
	}

	@Test
	public void guessThePlayerRoundUnlocksTheNextLevel() {
		TypeSelection types = open(TypeSelection.class);
		click(types, R.id.btnguessplayer);
		playerquizmain menu = follow(types);
		assertEquals("0/20", text(menu, R.id.tql1));
		assertFalse(menu.findViewById(R.id.level2).isEnabled());

		playerquiz quiz = (playerquiz) startLevel(menu, R.id.level1);
		ImageView picture = quiz.findViewById(R.id.iv_player);
		assertEquals(quiz.getDrawable(quiz.getResources().getIdentifier("player_" + quiz.randarr[0], "drawable", quiz.getPackageName())).getConstantState(),
				picture.getDrawable().getConstantState());
		int first = quiz.randarr[0];
		// A right answer gives 5 coins and 25 points and removes that player's serial number from
		// the slvalues pool.
		assertEquals("CORRECT ANSWER", answer(quiz, PLAYER, PLAYER_ANSWER, true));
		assertEquals(105, coins());
		assertEquals(25, db().getscore(1));
		assertFalse(IntStream.of(db().getslvalues()).anyMatch(slno -> slno == first));
		// A wrong answer takes the 5 coins back and leaves the score as it was.
		assertEquals("WRONG ANSWER", answer(quiz, PLAYER, PLAYER_ANSWER, false));
		assertEquals(100, coins());
		assertEquals(25, db().getscore(1));

		// Questions 2 to 15 are answered right and 16 to 19 wrong. That makes 15 right in all, for
		// 15 × 25 = 375, which passes, and coins end at 100 + 14 × 5 − 4 × 5 = 150.
		for (int i = 2; i < 20; i++)
			answer(quiz, PLAYER, PLAYER_ANSWER, i < 16);
		assertEquals("Your score is 375 and level 2 has been unlocked!!", dialogMessage());
		assertEquals(150, coins());
		press(DialogInterface.BUTTON_POSITIVE);
		menu = follow(quiz);
		assertTrue(menu.findViewById(R.id.level2).isEnabled());
		// The menu shows right answers over 20 and the score, and level 2 starts at 0/20.
		assertEquals("15/20", text(menu, R.id.tql1));
		assertEquals("375", text(menu, R.id.tsl1));
		assertEquals("0/20", text(menu, R.id.tql2));
	}

	@Test
	public void guessTheCountryRoundUnlocksTheNextLevel() {
		TypeSelection types = open(TypeSelection.class);
		click(types, R.id.btnguessteam);
		teamquizmain menu = follow(types);
		assertEquals("0/20", text(menu, R.id.team_tql1));
		Activity quiz = startLevel(menu, R.id.teamlevel1);
		round(quiz, TEAM, TEAM_ANSWER, 16);
		assertEquals("Your score is 400 and level 2 has been unlocked!!", dialogMessage());
		// 16 right and 4 wrong give 100 + 80 − 20 = 160 coins and 16 × 25 = 400 points.
		assertEquals(100 + 16 * 5 - 4 * 5, coins());
		press(DialogInterface.BUTTON_POSITIVE);
		menu = follow(quiz);
		assertTrue(menu.findViewById(R.id.teamlevel2).isEnabled());
		assertEquals("16/20", text(menu, R.id.team_tql1));
		databasemanager scores = db();
		assertEquals(400, scores.getteamscore(1));
		scores.updateteamscore(1, 0);
		assertEquals(0, scores.getteamscore(1));
		// the country quiz keeps its own score and counters
		assertEquals(0, db().getscore(1));
		assertEquals(0, db().getplayerquestions(1));
		assertEquals("FALSE", db().retrievestates()[1]);
		assertEquals(736, db().getslvalues().length);
	}

	@Test
	public void guessTheClubRoundUnlocksTheNextLevel() {
		TypeSelection types = open(TypeSelection.class);
		click(types, R.id.btnguessleague);
		leaguequizmain menu = follow(types);
		assertEquals("0/20", text(menu, R.id.league_tql1));
		Activity quiz = startLevel(menu, R.id.leaguelevel1);
		// All 20 right gives the maximum score, 20 × 25 = 500.
		round(quiz, LEAGUE, LEAGUE_ANSWER, 20);
		assertEquals("Your score is 500 and level 2 has been unlocked!!", dialogMessage());
		press(DialogInterface.BUTTON_POSITIVE);
		menu = follow(quiz);
		assertTrue(menu.findViewById(R.id.leaguelevel2).isEnabled());
		assertEquals("20/20", text(menu, R.id.league_tql1));
		databasemanager scores = db();
		assertEquals(500, scores.getleaguescore(1));
		scores.updateleaguescore(1, 0);
		assertEquals(0, scores.getleaguescore(1));
		assertEquals(0, db().getteamscore(1));
		assertEquals("FALSE", db().retrieveteamstates()[1]);
	}

	@Test
	public void belowThePassMarkTheLevelFailsAndTheNextStaysLocked() {
		Activity quiz = startLevel(open(playerquizmain.class), R.id.level1);
		// 14 right falls below the pass mark that 15 reaches, so level 2 stays locked.
		round(quiz, PLAYER, PLAYER_ANSWER, 14);
		assertEquals("LEVEL FAILED", dialogTitle());
		assertEquals("FALSE", db().retrievestates()[1]);

		quiz = startLevel(open(leaguequizmain.class), R.id.leaguelevel1);
		round(quiz, LEAGUE, LEAGUE_ANSWER, 14);
		// The club quiz words its failure as a message with the score, 14 × 25 = 350.
		assertEquals("Your score:350\nPlay again to unlock the next level", dialogMessage());
		assertEquals("FALSE", db().retrieveleaguestates()[1]);

		// level 8 has no next level: a pass shows the score
		db().unlockalllevels();
		quiz = startLevel(open(teamquizmain.class), R.id.teamlevel8);
		round(quiz, TEAM, TEAM_ANSWER, 15);
		assertEquals("Your score is 375", dialogMessage());
	}

	@Test
	public void passedReplayResultStaysUntilOk() {
		// With level 2 already open, passing level 1 again shows the plain score, and that dialog
		// ignores back.
		db().teamunlocklevel(2);
		Activity quiz = startLevel(open(teamquizmain.class), R.id.teamlevel1);
		round(quiz, TEAM, TEAM_ANSWER, 15);
		assertEquals("Your score is 375", dialogMessage());
		dialog().onBackPressed();
		assertTrue(dialog().isShowing());
	}

	@Test
	public void aWrongAnswerTakesFiveCoinsOnlyWhileFiveAreLeft() {
		// Starts at 100 − 96 = 4 coins, below the 5 a wrong answer costs, so that answer takes
		// nothing. A right answer then gives 5, and at 9 a wrong answer takes 5 again.
		db().updatecoins(-96);
		Activity quiz = startLevel(open(teamquizmain.class), R.id.teamlevel1);
		answer(quiz, TEAM, TEAM_ANSWER, false);
		assertEquals(4, coins());
		answer(quiz, TEAM, TEAM_ANSWER, true);
		assertEquals(9, coins());
		answer(quiz, TEAM, TEAM_ANSWER, false);
		assertEquals(4, coins());
		assertEquals("4", text(quiz, R.id.tvteam_coins));
	}

	@Test
	public void finishedLevelReplaysFromZero() {
		Activity quiz = startLevel(open(playerquizmain.class), R.id.level1);
		round(quiz, PLAYER, PLAYER_ANSWER, 20);
		press(DialogInterface.BUTTON_POSITIVE);
		playerquizmain menu = follow(quiz);
		assertEquals("20/20", text(menu, R.id.tql1));
		playerquiz replay = (playerquiz) startLevel(menu, R.id.level1);
		// A finished level starts over with all 20 questions, and its score and question count are
		// reset.
		assertEquals(20, replay.randarr.length);
		assertEquals(0, db().getscore(1));
		assertEquals(0, db().getplayerquestions(1));

		// an unfinished round goes on with the questions that are left, also when the screen is rebuilt from its intent
		answer(replay, PLAYER, PLAYER_ANSWER, true);
		// After one answer the level resumes with the 19 questions left, whether the screen is
		// rebuilt from its intent or reopened from the menu, and the 25 points stay.
		assertEquals(19, Robolectric.buildActivity(playerquiz.class, replay.getIntent()).setup().get().randarr.length);
		replay.onBackPressed();
		playerquiz rest = (playerquiz) startLevel(follow(replay), R.id.level1);
		assertEquals(19, rest.randarr.length);
		assertEquals(25, db().getscore(1));
	}

	@Test
	public void hintsComeInOrderForFifteenCoinsEach() {
		playerquiz quiz = (playerquiz) startLevel(open(playerquizmain.class), R.id.level1);
		int slno = quiz.randarr[0];
		// Hints are read from the database for the first question's serial number.
		String[] hints = { quiz.dbm.gethint1(slno), quiz.dbm.gethint2(slno), quiz.dbm.gethint3(slno) };
		for (int i = 0; i < 3; i++) {
			click(quiz, R.id.btn_hint);
			assertEquals(hints[i], dialogMessage());
			press(DialogInterface.BUTTON_POSITIVE);
			// Each hint costs 15 coins: 85, then 70, then 55.
			assertEquals(100 - 15 * (i + 1), coins());
		}
		click(quiz, R.id.btn_hint);
		// A fourth request shows no hint and costs nothing.
		assertEquals("No hint left", dialogTitle());
		assertEquals(55, coins());

		teamquiz team = (teamquiz) startLevel(open(teamquizmain.class), R.id.teamlevel1);
		click(team, R.id.btnteam_hint);
		// The country quiz shows its own first hint.
		assertEquals(team.dbm.getteamhint1(team.teamrandarr[0]), dialogMessage());
	}

	@Test
	public void fiftyFiftyHidesTwoWrongOptionsForTwentyCoins() {
		leaguequiz quiz = (leaguequiz) startLevel(open(leaguequizmain.class), R.id.leaguelevel1);
		String answer = LEAGUE_ANSWER.apply(quiz);
		click(quiz, R.id.btnleague_50);
		List<String> visible = new ArrayList<>();
		for (int id : LEAGUE)
			if (quiz.findViewById(id).getVisibility() == View.VISIBLE)
				visible.add(((Button) quiz.findViewById(id)).getText().toString());
		// 50-50 leaves exactly two options, one of them right, for 20 coins.
		assertEquals(2, visible.size());
		assertTrue(visible.contains(answer));
		assertEquals(80, coins());
		click(quiz, R.id.btnleague_50);
		// A second 50-50 on the same question is refused and costs nothing.
		assertEquals("You cannot apply 50-50", dialogMessage());
		assertEquals(80, coins());
		// the next question shows all four options again
		answer(quiz, LEAGUE, LEAGUE_ANSWER, true);
		for (int id : LEAGUE)
			assertEquals(View.VISIBLE, quiz.findViewById(id).getVisibility());
	}

	@Test
	public void resolveMarksTheRightOptionForFortyCoins() {
		teamquiz quiz = (teamquiz) startLevel(open(teamquizmain.class), R.id.teamlevel1);
		Button right = option(quiz, TEAM, TEAM_ANSWER.apply(quiz), true);
		click(quiz, R.id.btnteam_resolve);
		// Resolve paints the right option plain green and resets the others to the normal look,
		// for 40 coins; a second use on the same question costs nothing.
		assertEquals(Color.GREEN, ((ColorDrawable) right.getBackground()).getColor());
		for (int id : TEAM)
			if (id != right.getId())
				assertTrue(shows(quiz.findViewById(id), R.drawable.options_button));
		assertEquals(60, coins());
		click(quiz, R.id.btnteam_resolve);
		assertEquals(60, coins());
	}

	@Test
	public void tooFewCoinsForALifelineOffersTheShop() {
		// 10 coins is below every lifeline price of 15, 20 and 40. So each lifeline shows its
		// refusal, charges nothing and offers the shop on OK.
		db().updatecoins(-90);
		int[] lifelines = { R.id.btn_hint, R.id.btn_50, R.id.btn_resolve };
		String[] titles = { "Not enough coins left", "50-50 not applicable", "Resolve not applicable" };
		for (int i = 0; i < lifelines.length; i++) {
			Activity quiz = startLevel(open(playerquizmain.class), R.id.level1);
			click(quiz, lifelines[i]);
			assertEquals(titles[i], dialogTitle());
			assertEquals(10, coins());
			press(DialogInterface.BUTTON_POSITIVE);
			assertEquals(shopcoins.class, next(quiz));
		}
	}
}
