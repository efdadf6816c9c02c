/*
 * Shows the team-quiz level menu: eight level panels whose unlock flags, scores and progress come
 * from databasemanager, and a tap on an unlocked panel starts teamquiz for that level. onCreate
 * reads the unlock flags once into teamunlocked_state, disables every panel, then re-enables only
 * those flagged "TRUE" and fills in their score and correct-answer texts. Each panel's listener
 * works out how many questions to ask from the count stored for that level. It passes that count
 * and the level number to teamquiz in an Intent bundle. Every way out of the screen (a level, the
 * coin icon, Back) starts the next activity and then finishes this one, so it is not left on the
 * back stack.
 */
package com.torvoto.footballultimate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class teamquizmain extends Activity {
	
	 RelativeLayout rl_teamquizmain;
	 
	 RelativeLayout teamlevel1, teamlevel2, teamlevel3, teamlevel4,
	 	teamlevel5, teamlevel6, teamlevel7, teamlevel8;
	 
	 Button btnteamlevel1, btnteamlevel2, btnteamlevel3, btnteamlevel4, btnteamlevel5,
	 	btnteamlevel6, btnteamlevel7, btnteamlevel8;
	 
	 TextView teamtv_coins2, team_tql1, team_tql2, team_tql3, team_tql4, team_tql5, team_tql6, 
	 team_tql7, team_tql8, team_tsl1, team_tsl2, team_tsl3, team_tsl4, team_tsl5, 
	 team_tsl6, team_tsl7, team_tsl8;
	 
	 databasemanager dbm;
	 
	 /**
	  * Shared scratch state for the eight click listeners: each tap sets teamlevel_no and
	  * teamcurrent_questions and derives teamno_of_questions from them.
	  * teamtotal_questions_per_set is the fixed set size of 20, used both for the progress text
	  * and for the question count.
	  */
	 int teamno_of_questions, teamlevel_no, teamcurrent_questions, teamtotal_questions_per_set = 20, 
	 teamlevel_no1;
	 
	 boolean teamlevel_success;
	 
	 /**
	  * Holds one string per level, index 0 for level 1 through index 7 for level 8; onCreate
	  * replaces this array with the one from the database before any index is read.
	  */
	 String teamunlocked_state[] = new String[8];

	 @Override
	    protected void onCreate(Bundle savedInstanceState) {

	        super.onCreate(savedInstanceState);

	        setContentView(R.layout.teamquizmain);

	        // dbm is created once here and shared by the setup code and all click listeners, which
	        // query it at tap time rather than reusing values read at creation.
	        dbm = new databasemanager(getApplicationContext());

	        rl_teamquizmain = (RelativeLayout) findViewById(R.id.rlwall_teamquizmain);
			
			// The chosen background drawable id is read from the "wallimageid" preferences under
			// the key "wallimageid0", falling back to background1 when nothing has been stored.
			SharedPreferences pref = getSharedPreferences("wallimageid", Context.MODE_APPEND);
	        int idres = pref.getInt("wallimageid0", R.drawable.background1);
			rl_teamquizmain.setBackgroundResource(idres);
			
			// The unlock flags are read only here, so a level unlocked while this activity is
			// alive still shows as locked until the screen is created again.
			teamunlocked_state = dbm.retrieveteamstates();
			
			teamtv_coins2 = (TextView)findViewById(R.id.teamtv_coins2);
			// The coin total is shown once at creation and is not refreshed while this screen
			// stays open.
			teamtv_coins2.setText("" + dbm.getcoins());

	        teamlevel1 = (RelativeLayout)findViewById(R.id.teamlevel1);
			teamlevel2 = (RelativeLayout)findViewById(R.id.teamlevel2);
			teamlevel3 = (RelativeLayout)findViewById(R.id.teamlevel3);
			teamlevel4 = (RelativeLayout)findViewById(R.id.teamlevel4);
			teamlevel5 = (RelativeLayout)findViewById(R.id.teamlevel5);
			teamlevel6 = (RelativeLayout)findViewById(R.id.teamlevel6);
			teamlevel7 = (RelativeLayout)findViewById(R.id.teamlevel7);
			teamlevel8 = (RelativeLayout)findViewById(R.id.teamlevel8);
			
			team_tql1 = (TextView)findViewById(R.id.team_tql1);
			team_tql2 = (TextView)findViewById(R.id.team_tql2);
			team_tql3 = (TextView)findViewById(R.id.team_tql3);
			team_tql4 = (TextView)findViewById(R.id.team_tql4);
			team_tql5 = (TextView)findViewById(R.id.team_tql5);
			team_tql6 = (TextView)findViewById(R.id.team_tql6);
			team_tql7 = (TextView)findViewById(R.id.team_tql7);
			team_tql8 = (TextView)findViewById(R.id.team_tql8);
			
			team_tsl1 = (TextView)findViewById(R.id.team_tsl1);
			team_tsl2 = (TextView)findViewById(R.id.team_tsl2);
			team_tsl3 = (TextView)findViewById(R.id.team_tsl3);
			team_tsl4 = (TextView)findViewById(R.id.team_tsl4);
			team_tsl5 = (TextView)findViewById(R.id.team_tsl5);
			team_tsl6 = (TextView)findViewById(R.id.team_tsl6);
			team_tsl7 = (TextView)findViewById(R.id.team_tsl7);
			team_tsl8 = (TextView)findViewById(R.id.team_tsl8);

			// All panels start disabled so that a level whose flag is not "TRUE" ignores taps: the
			// listeners below are attached to every panel, and a disabled view does not deliver
			// clicks.
			teamlevel1.setEnabled(false);
			teamlevel2.setEnabled(false);
			teamlevel3.setEnabled(false);
			teamlevel4.setEnabled(false);
			teamlevel5.setEnabled(false);
			teamlevel6.setEnabled(false);
			teamlevel7.setEnabled(false);
			teamlevel8.setEnabled(false);

			ImageView coin_main = (ImageView) findViewById(R.id.imgCoin);
			// Tapping the coin icon opens CoinShop and finishes this screen, so coming back later
			// recreates it and rereads coins and unlock flags.
			coin_main.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(getApplicationContext(), CoinShop.class);
					startActivity(i);
					finish();
				}
			});

			// Each of the eight blocks below follows the same pattern for its level: the flag must
			// equal "TRUE" exactly, case included, and then the panel is enabled and its score and
			// progress texts are filled. Level 1 keeps the background from the layout, while
			// levels 2 to 8 switch to levels_unlocked_bg.
			if(teamunlocked_state[0].equals("TRUE")) {
				teamlevel1.setEnabled(true);
				String teamscore = dbm.getteamscore(1) + "";
				// A stored score of 0 is shown as an empty text rather than "0", while the
				// progress text still reads "0/20".
				if(teamscore.equals("0"))
					teamscore = "";
				// Correct answers are derived from the score at 25 points each, using integer
				// division: a score of 375 gives 15 and the text "15/20", and 380 would also give
				// 15.
				int correct_questions = dbm.getteamscore(1)/25;
				
				team_tql1.setText(correct_questions + "/" + teamtotal_questions_per_set);
				team_tsl1.setText(teamscore);
			}
			
			if(teamunlocked_state[1].equals("TRUE")) {
				teamlevel2.setEnabled(true);
				// setClickable appears only for level 2; setOnClickListener below also makes every
				// panel clickable, so the enabled state is what decides whether taps work.
				teamlevel2.setClickable(true);
				teamlevel2.setBackgroundResource(R.drawable.levels_unlocked_bg);
				String teamscore = dbm.getteamscore(2) + "";
				if(teamscore.equals("0"))
					teamscore = "";
				int correct_questions = dbm.getteamscore(2)/25;
				
				team_tql2.setText(correct_questions + "/" + teamtotal_questions_per_set);
				team_tsl2.setText(teamscore);
			}
			
			if(teamunlocked_state[2].equals("TRUE")) {
				teamlevel3.setEnabled(true);
				teamlevel3.setBackgroundResource(R.drawable.levels_unlocked_bg);
				String teamscore = dbm.getteamscore(3) + "";
				if(teamscore.equals("0"))
					teamscore = "";
				int correct_questions = dbm.getteamscore(3)/25;
				
				team_tql3.setText(correct_questions + "/" + teamtotal_questions_per_set);
				team_tsl3.setText(teamscore);
			}
			
			if(teamunlocked_state[3].equals("TRUE")) {
				teamlevel4.setEnabled(true);
				teamlevel4.setBackgroundResource(R.drawable.levels_unlocked_bg);
				
				String teamscore = dbm.getteamscore(4) + "";
				if(teamscore.equals("0"))
					teamscore = "";
				int correct_questions = dbm.getteamscore(4)/25;
				
				team_tql4.setText(correct_questions + "/" + teamtotal_questions_per_set);
				team_tsl4.setText(teamscore);
			}
			
			if(teamunlocked_state[4].equals("TRUE")) {
				teamlevel5.setEnabled(true);
				teamlevel5.setBackgroundResource(R.drawable.levels_unlocked_bg);

				String teamscore = dbm.getteamscore(5) + "";
				if(teamscore.equals("0"))
					teamscore = "";
				int correct_questions = dbm.getteamscore(5)/25;
				
				team_tql5.setText(correct_questions + "/" + teamtotal_questions_per_set);
				team_tsl5.setText(teamscore);
			}
			
			if(teamunlocked_state[5].equals("TRUE")) {
				teamlevel6.setEnabled(true);
				teamlevel6.setBackgroundResource(R.drawable.levels_unlocked_bg);

				String teamscore = dbm.getteamscore(6) + "";
				if(teamscore.equals("0"))
					teamscore = "";
				int correct_questions = dbm.getteamscore(6)/25;
				
				team_tql6.setText(correct_questions + "/" + teamtotal_questions_per_set);
				team_tsl6.setText(teamscore);
			}
			
			if(teamunlocked_state[6].equals("TRUE")) {
				teamlevel7.setEnabled(true);
				teamlevel7.setBackgroundResource(R.drawable.levels_unlocked_bg);

				String teamscore = dbm.getteamscore(7) + "";
				if(teamscore.equals("0"))
					teamscore = "";
				int correct_questions = dbm.getteamscore(7)/25;
				
				team_tql7.setText(correct_questions + "/" + teamtotal_questions_per_set);
				team_tsl7.setText(teamscore);
			}
			
			// Index 7 is the last flag read, so the array from retrieveteamstates must hold at
			// least eight entries for this screen to build.
			if(teamunlocked_state[7].equals("TRUE")) {
				teamlevel8.setEnabled(true);
				teamlevel8.setBackgroundResource(R.drawable.levels_unlocked_bg);

				String teamscore = dbm.getteamscore(8) + "";
				if(teamscore.equals("0"))
					teamscore = "";
				int correct_questions = dbm.getteamscore(8)/25;
				
				team_tql8.setText(correct_questions + "/" + teamtotal_questions_per_set);
				team_tsl8.setText(teamscore);
			}
			
			
			// The eight listeners differ only in the level number they store; the remaining steps
			// are identical, so a change to one should be copied to all of them.
			teamlevel1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					teamlevel_no = 1;
					
					// The stored count is the number of questions already done for this level,
					// compared against the set size of 20.
					teamcurrent_questions = dbm.getteamquestions(teamlevel_no);
					// create the quiz
					if (teamcurrent_questions < teamtotal_questions_per_set) {
						// Only the remaining questions are asked: with 12 already stored, 20 - 12
						// gives 8.
						teamno_of_questions = teamtotal_questions_per_set
								- teamcurrent_questions;
					}
					// replay if quiz is already completed
					if (teamcurrent_questions == teamtotal_questions_per_set) {
						// A finished level is replayed from the start with all 20 questions. A
						// count above 20 matches neither branch, so teamno_of_questions keeps
						// whatever an earlier tap set, or 0 if there was none.
						teamno_of_questions = teamtotal_questions_per_set;
					}
					Bundle b = new Bundle();

					// These two key names must match the ones the receiving activity reads from
					// its extras.
					b.putInt("teamno_of_questions", teamno_of_questions);
					b.putInt("teamlevel_no", teamlevel_no);

					Intent i = new Intent(getApplicationContext(), teamquiz.class);
					i.putExtras(b);
					startActivity(i);
					// Finishing after starting the quiz removes this menu from the back stack, so
					// the menu is rebuilt with fresh flags and scores whenever it is started
					// again.
					finish();
				}
			});
			
			teamlevel2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Same steps as the level 1 listener, with level number 2 passed on.
					teamlevel_no = 2;
					
					teamcurrent_questions = dbm.getteamquestions(teamlevel_no);
					// create the quiz
					if (teamcurrent_questions < teamtotal_questions_per_set) {
						teamno_of_questions = teamtotal_questions_per_set
								- teamcurrent_questions;
					}
					// replay if quiz is already completed
					if (teamcurrent_questions == teamtotal_questions_per_set) {
						teamno_of_questions = teamtotal_questions_per_set;
					}
					Bundle b = new Bundle();

					b.putInt("teamno_of_questions", teamno_of_questions);
					b.putInt("teamlevel_no", teamlevel_no);

					Intent i = new Intent(getApplicationContext(), teamquiz.class);
					i.putExtras(b);
					startActivity(i);
					finish();
				}
			});
			
			teamlevel3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					teamlevel_no = 3;
					
					teamcurrent_questions = dbm.getteamquestions(teamlevel_no);
					// create the quiz
					if (teamcurrent_questions < teamtotal_questions_per_set) {
						teamno_of_questions = teamtotal_questions_per_set
								- teamcurrent_questions;
					}
					// replay if quiz is already completed
					if (teamcurrent_questions == teamtotal_questions_per_set) {
						teamno_of_questions = teamtotal_questions_per_set;
					}
					Bundle b = new Bundle();

					b.putInt("teamno_of_questions", teamno_of_questions);
					b.putInt("teamlevel_no", teamlevel_no);

					Intent i = new Intent(getApplicationContext(), teamquiz.class);
					i.putExtras(b);
					startActivity(i);
					finish();
				}
			});
			
			teamlevel4.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					teamlevel_no = 4;
					
					teamcurrent_questions = dbm.getteamquestions(teamlevel_no);
					// create the quiz
					if (teamcurrent_questions < teamtotal_questions_per_set) {
						teamno_of_questions = teamtotal_questions_per_set
								- teamcurrent_questions;
					}
					// replay if quiz is already completed
					if (teamcurrent_questions == teamtotal_questions_per_set) {
						teamno_of_questions = teamtotal_questions_per_set;
					}
					Bundle b = new Bundle();

					b.putInt("teamno_of_questions", teamno_of_questions);
					b.putInt("teamlevel_no", teamlevel_no);

					Intent i = new Intent(getApplicationContext(), teamquiz.class);
					i.putExtras(b);
					startActivity(i);
					finish();
				}
			});
			
			teamlevel5.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					teamlevel_no = 5;
					
					teamcurrent_questions = dbm.getteamquestions(teamlevel_no);
					// create the quiz
					if (teamcurrent_questions < teamtotal_questions_per_set) {
						teamno_of_questions = teamtotal_questions_per_set
								- teamcurrent_questions;
					}
					// replay if quiz is already completed
					if (teamcurrent_questions == teamtotal_questions_per_set) {
						teamno_of_questions = teamtotal_questions_per_set;
					}
					Bundle b = new Bundle();

					b.putInt("teamno_of_questions", teamno_of_questions);
					b.putInt("teamlevel_no", teamlevel_no);

					Intent i = new Intent(getApplicationContext(), teamquiz.class);
					i.putExtras(b);
					startActivity(i);
					finish();
				}
			});
			
			teamlevel6.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					teamlevel_no = 6;
					
					teamcurrent_questions = dbm.getteamquestions(teamlevel_no);
					// create the quiz
					if (teamcurrent_questions < teamtotal_questions_per_set) {
						teamno_of_questions = teamtotal_questions_per_set
								- teamcurrent_questions;
					}
					// replay if quiz is already completed
					if (teamcurrent_questions == teamtotal_questions_per_set) {
						teamno_of_questions = teamtotal_questions_per_set;
					}
					Bundle b = new Bundle();

					b.putInt("teamno_of_questions", teamno_of_questions);
					b.putInt("teamlevel_no", teamlevel_no);

					Intent i = new Intent(getApplicationContext(), teamquiz.class);
					i.putExtras(b);
					startActivity(i);
					finish();
				}
			});
			
			teamlevel7.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					teamlevel_no = 7;
					
					teamcurrent_questions = dbm.getteamquestions(teamlevel_no);
					// create the quiz
					if (teamcurrent_questions < teamtotal_questions_per_set) {
						teamno_of_questions = teamtotal_questions_per_set
								- teamcurrent_questions;
					}
					// replay if quiz is already completed
					if (teamcurrent_questions == teamtotal_questions_per_set) {
						teamno_of_questions = teamtotal_questions_per_set;
					}
					Bundle b = new Bundle();

					b.putInt("teamno_of_questions", teamno_of_questions);
					b.putInt("teamlevel_no", teamlevel_no);

					Intent i = new Intent(getApplicationContext(), teamquiz.class);
					i.putExtras(b);
					startActivity(i);
					finish();
				}
			});
			
			teamlevel8.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Level 8 is the highest level number this screen ever passes on.
					teamlevel_no = 8;
					
					teamcurrent_questions = dbm.getteamquestions(teamlevel_no);
					// create the quiz
					if (teamcurrent_questions < teamtotal_questions_per_set) {
						teamno_of_questions = teamtotal_questions_per_set
								- teamcurrent_questions;
					}
					// replay if quiz is already completed
					if (teamcurrent_questions == teamtotal_questions_per_set) {
						teamno_of_questions = teamtotal_questions_per_set;
					}
					Bundle b = new Bundle();

					b.putInt("teamno_of_questions", teamno_of_questions);
					b.putInt("teamlevel_no", teamlevel_no);

					Intent i = new Intent(getApplicationContext(), teamquiz.class);
					i.putExtras(b);
					startActivity(i);
					finish();
				}
			});
	    }
	 
	 @Override
		public void onBackPressed() {
			// Back opens TypeSelection explicitly and then finishes, instead of the default
			// behaviour of finishing and returning to whatever lies below on the stack.
			Intent i = new Intent(getApplicationContext(), TypeSelection.class);
			startActivity(i);
			finish();
		}

}
