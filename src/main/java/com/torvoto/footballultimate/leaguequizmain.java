package com.torvoto.footballultimate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Level-select screen for the league quiz. It shows eight levels, enables only the unlocked ones,
 * shows each one's score, and starts leaguequiz for the level that is tapped.
 */
public class leaguequizmain extends Activity {
		databasemanager dbm;
	    /**
	     * The set size of 20 is both the denominator in each "n/20" label and the base for working
	     * out how many questions a tapped level still has.
	     */
	    int leaguelevel_no, leaguelevel_no1, leagueno_of_questions, leaguetotal_questions_per_set=20, leaguecurrent_questions;
		
		Button btnleaguelevel1,btnleaguelevel2,btnleaguelevel3, btnleaguelevel4,btnleaguelevel5,btnleaguelevel6,btnleaguelevel7,btnleaguelevel8;
		TextView league_tql1,league_tql2,league_tql3,league_tql4,league_tql5,league_tql6,league_tql7,league_tql8,
		league_tsl1,league_tsl2,league_tsl3,league_tsl4,league_tsl5,league_tsl6,league_tsl7,league_tsl8,tvleague_coins2;
		String[] leagueunlocked_state = new String[8];
		RelativeLayout rl_leaguemain,leaguelevel1,leaguelevel2,leaguelevel3,leaguelevel4,leaguelevel5,leaguelevel6,leaguelevel7,leaguelevel8;
		boolean leaguelevel_success;
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.leaguequizmain);
				
			ImageView coin_main = (ImageView) findViewById(R.id.imgCoin);
			coin_main.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent(getApplicationContext(), CoinShop.class);
					startActivity(i);
					// The coin shop replaces this screen instead of stacking on it, so leaving the
					// shop does not return here through the back stack.
					finish();
				}
		});
			dbm = new databasemanager(getApplicationContext());
			rl_leaguemain = (RelativeLayout)findViewById(R.id.rlwall_leaguequizmain);
			// The wallpaper choice is shared with other screens through this preferences entry;
			// background1 is used until one is stored.
			int imageid = getSharedPreferences("wallimageid",Context.MODE_APPEND).getInt("wallimageid0", R.drawable.background1);
			rl_leaguemain.setBackgroundResource(imageid);
			// This replaces the empty array above. The result needs at least eight entries,
			// indexed 0 to 7 for levels 1 to 8, and none may be null, because each one is compared
			// with equals below.
			leagueunlocked_state=dbm.retrieveleaguestates();
		tvleague_coins2 = (TextView) findViewById(R.id.tvleague_coins2);
		// Concatenating turns the value into text, so setText shows the number instead of treating
		// an int as a string resource id.
		tvleague_coins2.setText("" +dbm.getcoins() );
		leaguelevel1 = (RelativeLayout)findViewById(R.id.leaguelevel1);
		leaguelevel2 = (RelativeLayout)findViewById(R.id.leaguelevel2);
		leaguelevel3 = (RelativeLayout)findViewById(R.id.leaguelevel3);
		leaguelevel4 = (RelativeLayout)findViewById(R.id.leaguelevel4);
		leaguelevel5 = (RelativeLayout)findViewById(R.id.leaguelevel5);
		leaguelevel6 = (RelativeLayout)findViewById(R.id.leaguelevel6);
		leaguelevel7 = (RelativeLayout)findViewById(R.id.leaguelevel7);
		leaguelevel8 = (RelativeLayout)findViewById(R.id.leaguelevel8);
		league_tql1 =(TextView)findViewById(R.id.league_tql1);
		league_tql2 =(TextView)findViewById(R.id.league_tql2);
		league_tql3 =(TextView)findViewById(R.id.league_tql3);
		league_tql4 =(TextView)findViewById(R.id.league_tql4);
		league_tql5 =(TextView)findViewById(R.id.league_tql5);
		league_tql6 =(TextView)findViewById(R.id.league_tql6);
		league_tql7 =(TextView)findViewById(R.id.league_tql7);
		league_tql8 =(TextView)findViewById(R.id.league_tql8);
		league_tsl1 =(TextView)findViewById(R.id.league_tsl1);
		league_tsl2 =(TextView)findViewById(R.id.league_tsl2);
		league_tsl3 =(TextView)findViewById(R.id.league_tsl3);
		league_tsl4 =(TextView)findViewById(R.id.league_tsl4);
		league_tsl5 =(TextView)findViewById(R.id.league_tsl5);
		league_tsl6 =(TextView)findViewById(R.id.league_tsl6);
		league_tsl7 =(TextView)findViewById(R.id.league_tsl7);
		league_tsl8 =(TextView)findViewById(R.id.league_tsl8);
		// Every level starts disabled and only "TRUE" entries are re-enabled, so a locked level's
		// click listener never fires from a touch even though one is attached below.
		leaguelevel1.setEnabled(false);
		leaguelevel2.setEnabled(false);
		leaguelevel3.setEnabled(false);
		leaguelevel4.setEnabled(false);
		leaguelevel5.setEnabled(false);
		leaguelevel6.setEnabled(false);
		leaguelevel7.setEnabled(false);
		leaguelevel8.setEnabled(false);
		// Level 1 is enabled here but keeps its layout background; only levels 2 to 8 switch to
		// levels_unlocked_bg when unlocked.
		if (leagueunlocked_state[0].equals("TRUE")){
			leaguelevel1.setEnabled(true);
			// The score is read as text so a zero score can be blanked out, while the question
			// label below still shows "0/20".
			String score = dbm.getleaguescore(1)+"";
			if(score.equals("0"))
			{
				score="";
			}
			// each correct answer is worth 25 points
			int correct_questions=dbm.getleaguescore(1)/25;
			// For example, a stored score of 150 shows "6/20"; integer division drops any part
			// of a 25-point step.
			league_tql1.setText(correct_questions+"/"+leaguetotal_questions_per_set);
			league_tsl1.setText(score);
			

		}
		// Each block below repeats level 1's pattern. Array index k maps to level number k + 1 for
		// getleaguescore, and to the matching views.
		if (leagueunlocked_state[1].equals("TRUE")){
			leaguelevel2.setEnabled(true);
			// This is the only visual difference between an unlocked level and a locked one,
			// apart from the score labels.
			leaguelevel2.setBackgroundResource(R.drawable.levels_unlocked_bg);
			String score = dbm.getleaguescore(2)+"";
			if(score.equals("0"))
			{
				score="";
			}
			int correct_questions=dbm.getleaguescore(2)/25;
			league_tql2.setText(correct_questions+"/"+leaguetotal_questions_per_set);
			league_tsl2.setText(score);
		}
		if (leagueunlocked_state[2].equals("TRUE")){
			leaguelevel3.setEnabled(true);
			leaguelevel3.setBackgroundResource(R.drawable.levels_unlocked_bg);
			String score = dbm.getleaguescore(3)+"";
			if(score.equals("0"))
			{
				score="";
			}
			int correct_questions=dbm.getleaguescore(3)/25;
			league_tql3.setText(correct_questions+"/"+leaguetotal_questions_per_set);
			league_tsl3.setText(score);
		}
		if (leagueunlocked_state[3].equals("TRUE")){
			leaguelevel4.setEnabled(true);
			leaguelevel4.setBackgroundResource(R.drawable.levels_unlocked_bg);
			String score = dbm.getleaguescore(4)+"";
			if(score.equals("0"))
			{
				score="";
			}
			int correct_questions=dbm.getleaguescore(4)/25;
			league_tql4.setText(correct_questions+"/"+leaguetotal_questions_per_set);
			league_tsl4.setText(score);
		}
		if (leagueunlocked_state[4].equals("TRUE")){
			leaguelevel5.setEnabled(true);
			leaguelevel5.setBackgroundResource(R.drawable.levels_unlocked_bg);
			String score = dbm.getleaguescore(5)+"";
			if(score.equals("0"))
			{
				score="";
			}
			int correct_questions=dbm.getleaguescore(5)/25;
			league_tql5.setText(correct_questions+"/"+leaguetotal_questions_per_set);
			league_tsl5.setText(score);
		}
		if (leagueunlocked_state[5].equals("TRUE")){
			leaguelevel6.setEnabled(true);
			leaguelevel6.setBackgroundResource(R.drawable.levels_unlocked_bg);
			String score = dbm.getleaguescore(6)+"";
			if(score.equals("0"))
			{
				score="";
			}
			int correct_questions=dbm.getleaguescore(6)/25;
			league_tql6.setText(correct_questions+"/"+leaguetotal_questions_per_set);
			league_tsl6.setText(score);
		}
		if (leagueunlocked_state[6].equals("TRUE")){
			leaguelevel7.setEnabled(true);
			leaguelevel7.setBackgroundResource(R.drawable.levels_unlocked_bg);
			String score = dbm.getleaguescore(7)+"";
			if(score.equals("0"))
			{
				score="";
			}
			int correct_questions=dbm.getleaguescore(7)/25;
			league_tql7.setText(correct_questions+"/"+leaguetotal_questions_per_set);
			league_tsl7.setText(score);
		}
		if (leagueunlocked_state[7].equals("TRUE")){
			leaguelevel8.setEnabled(true);
			leaguelevel8.setBackgroundResource(R.drawable.levels_unlocked_bg);
			String score = dbm.getleaguescore(8)+"";
			if(score.equals("0"))
			{
				score="";
			}
			int correct_questions=dbm.getleaguescore(8)/25;
			league_tql8.setText(correct_questions+"/"+leaguetotal_questions_per_set);
			league_tsl8.setText(score);
		}
		
		
		leaguelevel1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				// The level number is stored in a field and then passed on, so it must be set
				// before the question count lookup below.
				leaguelevel_no =1;
				leaguecurrent_questions=dbm.getleaguequestions(leaguelevel_no);

				// A partly played level resumes with the questions left, e.g. 12 already answered
				// means 8 are sent.
				if (leaguecurrent_questions<leaguetotal_questions_per_set){
					leagueno_of_questions = leaguetotal_questions_per_set - leaguecurrent_questions;
				}
				// A fully answered level starts over with a full set of 20.
				if (leaguecurrent_questions==leaguetotal_questions_per_set){
					leagueno_of_questions = leaguetotal_questions_per_set;
				}
				
				// The extras are rebuilt on every tap, so the values sent always belong to the
				// level just chosen. Renaming either key requires the same change wherever
				// leaguequiz reads its extras.
				Bundle b = new Bundle(); 
				// Save the number value from this user choice for the next activity's intent extras
				b.putInt("leagueno_of_questions", leagueno_of_questions);
				// Save the level value from this user choice for the next activity's intent extras
				b.putInt("leaguelevel_no", leaguelevel_no);
				// Use the Extra Bundle to start the next activity with the values from this user choice
				Intent i = new Intent(getApplicationContext(), leaguequiz.class);
				i.putExtras(b);
				startActivity(i);
				// This screen is closed rather than kept, so returning to it runs onCreate again
				// and rereads unlock states, scores and coins from the database.
				finish();
			}
		});
		leaguelevel2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				// The same flow as level 1, with level number 2. Levels 3 to 8 follow it with
				// their own numbers.
				leaguelevel_no =2;
				leaguecurrent_questions=dbm.getleaguequestions(leaguelevel_no);
				
				if (leaguecurrent_questions<leaguetotal_questions_per_set){
					leagueno_of_questions = leaguetotal_questions_per_set - leaguecurrent_questions;
				}
				if (leaguecurrent_questions==leaguetotal_questions_per_set){
					leagueno_of_questions = leaguetotal_questions_per_set;
				}
				
				Bundle b = new Bundle(); 
				// Save the number value from this user choice for the next activity's intent extras
				b.putInt("leagueno_of_questions", leagueno_of_questions);
				// Save the level value from this user choice for the next activity's intent extras
				b.putInt("leaguelevel_no", leaguelevel_no);
				// Use the Extra Bundle to start the next activity with the values from this user choice
				Intent i = new Intent(getApplicationContext(), leaguequiz.class);
				i.putExtras(b);
				startActivity(i);
				finish();
			}
		});
		leaguelevel3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				leaguelevel_no =3;
				leaguecurrent_questions=dbm.getleaguequestions(leaguelevel_no);
				
				if (leaguecurrent_questions<leaguetotal_questions_per_set){
					leagueno_of_questions = leaguetotal_questions_per_set - leaguecurrent_questions;
				}
				if (leaguecurrent_questions==leaguetotal_questions_per_set){
					leagueno_of_questions = leaguetotal_questions_per_set;
				}
				
				Bundle b = new Bundle(); 
				// Save the number value from this user choice for the next activity's intent extras
				b.putInt("leagueno_of_questions", leagueno_of_questions);
				// Save the level value from this user choice for the next activity's intent extras
				b.putInt("leaguelevel_no", leaguelevel_no);
				// Use the Extra Bundle to start the next activity with the values from this user choice
				Intent i = new Intent(getApplicationContext(), leaguequiz.class);
				i.putExtras(b);
				startActivity(i);
				finish();
			}
		});
		leaguelevel4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				leaguelevel_no =4;
				leaguecurrent_questions=dbm.getleaguequestions(leaguelevel_no);
				
				if (leaguecurrent_questions<leaguetotal_questions_per_set){
					leagueno_of_questions = leaguetotal_questions_per_set - leaguecurrent_questions;
				}
				if (leaguecurrent_questions==leaguetotal_questions_per_set){
					leagueno_of_questions = leaguetotal_questions_per_set;
				}
				
				Bundle b = new Bundle(); 
				// Save the number value from this user choice for the next activity's intent extras
				b.putInt("leagueno_of_questions", leagueno_of_questions);
				// Save the level value from this user choice for the next activity's intent extras
				b.putInt("leaguelevel_no", leaguelevel_no);
				// Use the Extra Bundle to start the next activity with the values from this user choice
				Intent i = new Intent(getApplicationContext(), leaguequiz.class);
				i.putExtras(b);
				startActivity(i);
				finish();
			}
		});
		leaguelevel5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				leaguelevel_no =5;
				leaguecurrent_questions=dbm.getleaguequestions(leaguelevel_no);
				
				if (leaguecurrent_questions<leaguetotal_questions_per_set){
					leagueno_of_questions = leaguetotal_questions_per_set - leaguecurrent_questions;
				}
				if (leaguecurrent_questions==leaguetotal_questions_per_set){
					leagueno_of_questions = leaguetotal_questions_per_set;
				}
				
				Bundle b = new Bundle(); 
				// Save the number value from this user choice for the next activity's intent extras
				b.putInt("leagueno_of_questions", leagueno_of_questions);
				// Save the level value from this user choice for the next activity's intent extras
				b.putInt("leaguelevel_no", leaguelevel_no);
				// Use the Extra Bundle to start the next activity with the values from this user choice
				Intent i = new Intent(getApplicationContext(), leaguequiz.class);
				i.putExtras(b);
				startActivity(i);
				finish();
			}
		});
		leaguelevel6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				leaguelevel_no =6;
				leaguecurrent_questions=dbm.getleaguequestions(leaguelevel_no);
				
				if (leaguecurrent_questions<leaguetotal_questions_per_set){
					leagueno_of_questions = leaguetotal_questions_per_set - leaguecurrent_questions;
				}
				if (leaguecurrent_questions==leaguetotal_questions_per_set){
					leagueno_of_questions = leaguetotal_questions_per_set;
				}
				
				Bundle b = new Bundle(); 
				// Save the number value from this user choice for the next activity's intent extras
				b.putInt("leagueno_of_questions", leagueno_of_questions);
				// Save the level value from this user choice for the next activity's intent extras
				b.putInt("leaguelevel_no", leaguelevel_no);
				// Use the Extra Bundle to start the next activity with the values from this user choice
				Intent i = new Intent(getApplicationContext(), leaguequiz.class);
				i.putExtras(b);
				startActivity(i);
				finish();
			}
		});
		leaguelevel7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				leaguelevel_no =7;
				leaguecurrent_questions=dbm.getleaguequestions(leaguelevel_no);
				
				if (leaguecurrent_questions<leaguetotal_questions_per_set){
					leagueno_of_questions = leaguetotal_questions_per_set - leaguecurrent_questions;
				}
				if (leaguecurrent_questions==leaguetotal_questions_per_set){
					leagueno_of_questions = leaguetotal_questions_per_set;
				}
				
				Bundle b = new Bundle(); 
				// Save the number value from this user choice for the next activity's intent extras
				b.putInt("leagueno_of_questions", leagueno_of_questions);
				// Save the level value from this user choice for the next activity's intent extras
				b.putInt("leaguelevel_no", leaguelevel_no);
				// Use the Extra Bundle to start the next activity with the values from this user choice
				Intent i = new Intent(getApplicationContext(), leaguequiz.class);
				i.putExtras(b);
				startActivity(i);
				finish();
			}
		});
		leaguelevel8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				leaguelevel_no =8;
				leaguecurrent_questions=dbm.getleaguequestions(leaguelevel_no);
				
				if (leaguecurrent_questions<leaguetotal_questions_per_set){
					leagueno_of_questions = leaguetotal_questions_per_set - leaguecurrent_questions;
				}
				if (leaguecurrent_questions==leaguetotal_questions_per_set){
					leagueno_of_questions = leaguetotal_questions_per_set;
				}
				
				Bundle b = new Bundle(); 
				// Save the number value from this user choice for the next activity's intent extras
				b.putInt("leagueno_of_questions", leagueno_of_questions);
				// Save the level value from this user choice for the next activity's intent extras
				b.putInt("leaguelevel_no", leaguelevel_no);
				// Use the Extra Bundle to start the next activity with the values from this user choice
				Intent i = new Intent(getApplicationContext(), leaguequiz.class);
				i.putExtras(b);
				startActivity(i);
				finish();
			}
		});
		}
		@Override
		public void onBackPressed() {
			// TypeSelection is started explicitly because this screen and the screens it opens
			// close themselves, so the back stack cannot be relied on to lead there.
			Intent i = new Intent(getApplicationContext(), TypeSelection.class);
			
			startActivity(i);
			finish();
		}
}
