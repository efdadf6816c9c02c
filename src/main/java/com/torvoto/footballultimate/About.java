/*
 * Shows the static help and rules text for the game, over the user's saved wallpaper, with the
 * current coin balance in the header. onCreate builds the screen in one pass: it loads the
 * background, fills the help text and then reads coins from the local database. The coin icon
 * leaves for CoinShop and Back leaves for Options, and both finish this activity so it is never
 * left on the back stack.
 */
package com.torvoto.footballultimate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class About extends Activity {
	databasemanager dbm;
	RelativeLayout rv_about;
	TextView tv_coins_about;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// Must be created before setcoins runs at the end of onCreate, because setcoins reads the
		// balance through it.
		dbm = new databasemanager(About.this);
		rv_about = (RelativeLayout) findViewById(R.id.rlwall_about);
		tv_coins_about = (TextView) findViewById(R.id.tv_coins_about);
		ImageView coin_main = (ImageView) findViewById(R.id.imgCoin);
		// finish() removes About from the stack, so Back in the shop does not return here.
		coin_main.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						CoinShop.class);
				startActivity(intent);
				finish();
			}

		});
		// The wallpaper choice is shared with the other screens through the "wallimageid"
		// preferences; if no choice was ever saved, the default background1 is used.
		SharedPreferences wallsharedkey = getSharedPreferences("wallimageid",
				Context.MODE_APPEND);
		int imgid = wallsharedkey.getInt("wallimageid0",
				R.drawable.background1);
		rv_about.setBackgroundResource(imgid);
		TextView tv = (TextView) findViewById(R.id.aboutfield);

		// Html.fromHtml turns the h2, b, i and br tags and the entities such as &amp; into styled
		// text, so the block keeps its headings and line breaks in a plain TextView.
		tv.setText(Html
				.fromHtml("<h2>PLAY</h2><b>Guess By Player</b><br/><br/>In this interactive quiz app you get the picture of players from the World Cup Football squad. Correct/Wrong guess leads to the next question. Even if you cannot guess the player, you can access to the hints or 50-50 or resolve provided. The hints and options will be based on that particular player.<br/><br/><b>Guess By Club</b><br/><br/>Same method follows for playing Guess by Club where you can view a player image with options of Club under which he plays in the League match.&nbsp;&nbsp;To make it more interesting we have neglected the hint option for this level.<br/><br/><b>Guess By Country</b><br/><br/>The section of this game displays player’s image with options of Country participating for the World Cup. User has to guess which country he plays for. Here you will get hints, 50-50 and resolve to solve the question.<br/><h2>NOTE</h2>You can perform 8 Levels with 20 Questions each and 4 Options for each question<br/><i>Options generated will be based on the platform you choose (While choosing Guess Player, you will get the options of other players participating in the World Cup. While playing Guess Country, different country names will be generated, and for Guess Club, different clubs will be given as options).</i><br/><br/>User gets 25 scores and add 5 coins for the right answer and 0 scores and deduct 5 coins for wrong choice.<br/><br/>Each question will have &quot;3 Hints&quot;, “One 50-50&quot;&amp;“One Resolve”.<br/><br/>15, 20 &amp;40 coins will be deducted for using Hints, 50-50 &amp;Resolve respectively.<br/><br/>70% correct answers in a level unlocks the next level.<br/><h2>PREDICTION</h2><b>JUST PREDICT &amp;WIN iPHONE*</b><br/><br/>Our prediction charter is featured upon <b>FIFA WORLD CUP 2014</b> teams.<br/><br/>You can predict Group Stage, Pre Quarter, Quarter, Semi Final, Losers Final &amp;Final match 24 hours before its start.<br/><br/>What you have to do is just <b>SELECT</b> the <b>Country/Team</b> you think that will win in the coming match.<br/><br/>The prediction lot closes <b>10 minutes</b> before the live game.<br/><br/>All the matches from Group Stage can be predicted for free.<br/><br/>Prediction lot for Pre Quarter stage opens when you purchase the <b>PREMIUM PACK</b> from <b>SHOP</b>.<br/><br/>Make sure you are Logged In using correct details.<br/><br/>You can view your performance history under <b>PREDICTION</b> section.<br/><br/>For every correct prediction, you will earn <b>+5 coins</b> which can be used for Guessing Game.<br/><br/>Through prediction you can win an iPhone*. <br/><br/>Apart from iPhone, Constellation prizes will be rewarded among the players on a weekly/monthly basis*.<br/><br/>The iPhone &amp;Constellation Prize contest will start from Pre Quarter Stage only.<br/><br/>Winners will be declared only after the final of the <b>WORLD CUP 2014*</b>.<br/><br/>To know which team received maximum prediction, you can log on to <b>www.quizportal.example</b><br/><br/><i>*Conditions Apply</i><br/><h2>INFO</h2>Correct/Wrong answer will automatically shifts to the next question without notification. So answer carefully<br/><br/>Even if you run out of Coins, you can earn those through <b>SHOP</b>.<br/><br/>You can change the <b>PREDICTED</b> Country any time during the allotted time.<br/><br/>The scores earned through prediction from Pre Quarter Stage will be added each day and the players with maximum <b>CORRECT</b> number of Prediction will get the iPHONE.<br/><br/>If multiple users gain same points through Prediction, then winner will be selected through the <b>LUCKY DRAW</b> System.<br/><br/>Same process will be followed for Constellation Prize category* , but constellation prize winners can be announced weekly based on the amount of users participate.<br/><h2>ABOUT DEVELOPERS</h2><b>Edited &amp;Published By</b><br/><br/><b>Example Studio Ltd</b><br/><br/>All the players’ names, images, countries, clubs and logos belongs to their own teams/owners<br/><br/>"));
		// Lets the TextView scroll its own text, because the help text is far longer than the
		// screen.
		tv.setMovementMethod(new ScrollingMovementMethod());
		// Runs last, after dbm and tv_coins_about are both set.
		setcoins();
	}

	/**
	 * Always returns to Options and closes this screen, whichever screen opened it.
	 */
	public void onBackPressed() {
		Intent i = new Intent(getApplicationContext(),
				Options.class);
		startActivity(i);
		finish();
	}

	/**
	 * Reads the stored balance on every call, so calling it again after the balance changes
	 * refreshes the label.
	 */
	public void setcoins() {
		tv_coins_about.setText(dbm.getcoins() + "");
	}
}
