/*
 * Runs one round of the team quiz. A shuffled subset of question serials from the database is
 * shown one at a time, each as an image with four shuffled name options, and each pick is checked
 * against the stored answer. All answers, lifelines and coin changes go through the shared
 * databasemanager, and setcoins redraws the balance after each change. After an answer, the result
 * dialog's next button advances teamquestion_counter and calls setoptions. setoptions resets the
 * per-question lifelines, then either loads the next question or, once the counter reaches
 * teamno_of_questions, shows the stored level score and unlocks the next level where the score and
 * level allow. onCreate wires every view and listener before getslvalues starts the first
 * question, because setoptions writes straight into the option buttons and the image.
 */
package com.torvoto.footballultimate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class teamquiz extends Activity
{
	/**
	 * Level being played, taken from the launching intent; it keys every per-level score, count
	 * and unlock read or written here.
	 */
	int teamlevel_no;
	/**
	 * How many questions this screen asks. It comes from the intent and is capped in onCreate,
	 * then serves both as the length of teamrandarr and as the end test in setoptions.
	 */
	int teamno_of_questions;
	String[] teamoptarr;
	String teamsrc;
	/**
	 * Question serials picked for this round, in play order; teamrandarr[teamquestion_counter] is
	 * the current question for every lookup of answer, hints, choices and image.
	 */
	int []teamrandarr;
	String teamcorrect_answer;
	ImageView iv_team;
	TextView tvteam_coins;
	/**
	 * Every team question serial returned by the database, before shuffling.
	 */
	int []teamslarr;
	ImageView btnteam_hint;
	ImageView btnteam_50;
	ImageView btnteam_resolve;
	/**
	 * Per-question lifeline allowances; setoptions sets them back to three hints, one resolve and
	 * one 50-50 whenever a question loads.
	 */
	int hints_counter;
	int fifty_fifty_counter;
	int resolve_counter;
	/**
	 * One result dialog reused for every answer; its content view is replaced on each pick.
	 */
	Dialog dialog;
	TextView txtfact;
	TextView txtanswer;
	TextView txtscore;
	Button btnwrong;
	Button btncorrect;
	Button btngotonext;
	LinearLayout lv_dialog;
	String random_fact="";
	databasemanager dbm;
	//counters
	int teamquestion_counter=0;
	int teamsuccess_counter=0;
	//level scores and lifelines left
	int teamscore;
	boolean teamlevel_success;
	ArrayList<Integer> teamsuccess_stack = new ArrayList<Integer>();
	int teamhints_left;
	int teamresolve_left;
	//option buttons
	Button btnteamoptiona;
	Button btnteamoptionb;
	Button btnteamoptionc;
	Button btnteamoptiond;
	RelativeLayout rl_team;
	RelativeLayout rl_team_ad;
	/**
	 * Scratch list for the 50-50 lifeline, filled and cleared within a single click.
	 */
	ArrayList<String> teambutton_tags = new ArrayList<>();
	//check boolean for fifty-fifty and resolve
	boolean teamfifty_check=false;
	boolean teamresolve_check=false;
	/**
	 * Set when a resolve is spent, so that on that same click, with resolve_counter now at zero,
	 * the handler skips the none-left alert.
	 */
	boolean resolve_success=false;			//this checks that the resolve is clicked successfully
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Only a stored premium_purchaced value equal to "true", in any case, picks the layout
		// without ads. A missing key or any other value falls to the ad layout, and both layouts
		// get the same saved wallpaper, defaulting to background1.
		SharedPreferences sharedpreferences=getSharedPreferences("premium", Context.MODE_PRIVATE);
		if(sharedpreferences.contains("premium_purchaced"))
		{
			String checkpurchase= sharedpreferences.getString("premium_purchaced", "");
			if(checkpurchase.equalsIgnoreCase("true"))
			{
				setContentView(R.layout.activity_game_team);
				rl_team=(RelativeLayout)findViewById(R.id.rlwall_game_team);
				SharedPreferences wallpref=getSharedPreferences("wallimageid", Context.MODE_APPEND);
				int wallidvalue=wallpref.getInt("wallimageid0", R.drawable.background1);
				rl_team.setBackgroundResource(wallidvalue);
			}
			else
			{
				setContentView(R.layout.activity_game_team_ad);
				rl_team_ad=(RelativeLayout)findViewById(R.id.rlwall_game_team_ad);
				SharedPreferences wallpref=getSharedPreferences("wallimageid", Context.MODE_APPEND);
				int wallidvalue=wallpref.getInt("wallimageid0", R.drawable.background1);
				rl_team_ad.setBackgroundResource(wallidvalue);
			}
		}
		else
		{
			setContentView(R.layout.activity_game_team_ad);
			rl_team_ad=(RelativeLayout)findViewById(R.id.rlwall_game_team_ad);
			SharedPreferences wallpref=getSharedPreferences("wallimageid", Context.MODE_APPEND);
			int wallidvalue=wallpref.getInt("wallimageid0", R.drawable.background1);
			rl_team_ad.setBackgroundResource(wallidvalue);
		}
		
		ImageView coin_main = (ImageView) findViewById(R.id.imgCoin);

		// creating link of main coin image to coin shop
		coin_main.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Opening the coin shop finishes this screen, so the round in progress is left;
				// answers already saved in the database remain.
				Intent i = new Intent(getApplicationContext(), CoinShop.class);
				startActivity(i);
				finish();
			}
		});
		 // Built once here and reused by all four option handlers.
		 dialog = new Dialog(this);
		dbm	= new databasemanager(getApplicationContext());
		iv_team=(ImageView)findViewById(R.id.iv_team);
		tvteam_coins=(TextView)findViewById(R.id.tvteam_coins);
		// Both extras must be in the launching intent, since they are read without a default
		// check.
		teamno_of_questions = getIntent().getExtras().getInt("teamno_of_questions");	
		teamlevel_no = getIntent().getExtras().getInt("teamlevel_no");
		// Once all 20 questions of a level are recorded as answered, the stored score and count
		// are reset, so a replay starts from zero.
		if(dbm.getteamquestions(teamlevel_no)==20){
			//reset the score and number of questions answered
			dbm.updateteamscore(teamlevel_no, 0);
			dbm.resetteamquestions(teamlevel_no);
		}
		// A screen rebuilt from its first intent (the phone turned) asks only what is left of the 20.
		teamno_of_questions = Math.min(teamno_of_questions, 20 - dbm.getteamquestions(teamlevel_no));
		// Sized after the cap. For example, a request for 20 with 7 already answered gives 13
		// slots, and generaterandom fills exactly that many.
		teamrandarr= new int[teamno_of_questions];
		setcoins();		
		btnteam_hint=(ImageView) findViewById(R.id.btnteam_hint);
		btnteam_50=(ImageView) findViewById(R.id.btnteam_50);
		btnteam_resolve=(ImageView) findViewById(R.id.btnteam_resolve);
		//initialize the options of the levels
		btnteamoptiona=(Button)findViewById(R.id.teamoptiona);
		btnteamoptionb=(Button)findViewById(R.id.teamoptionb);
		btnteamoptionc=(Button)findViewById(R.id.teamoptionc);
		btnteamoptiond=(Button)findViewById(R.id.teamoptiond);
		//click listeners for the options
		btnteamoptiona.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				// The correct name is looked up afresh on every tap for the current serial and
				// compared with the button's exact text.
				teamcorrect_answer= dbm.getteam(teamrandarr[teamquestion_counter]);
				if (teamcorrect_answer.equals(btnteamoptiona.getText().toString()))
				{
					// A right pick earns 5 coins at once, before the dialog appears, so the shown
					// balance changes before the player moves on.
					dbm.updatecoins(5);
					setcoins();
					teamsuccess_counter++;
					// The dialog layout is set again on each answer, so its views are found anew
					// rather than kept from the previous result.
					dialog.setContentView(R.layout.dialog);
					lv_dialog = (LinearLayout) dialog.findViewById(R.id.lv_dialog); 
					// Green background marks a right answer; the wrong branch uses a dark red
					// instead.
					lv_dialog.setBackgroundColor(Color.parseColor("#008000"));
					txtfact = (TextView) dialog.findViewById(R.id.txtfact);
					txtanswer=(TextView) dialog.findViewById(R.id.txtanswer);
					txtscore = (TextView) dialog.findViewById(R.id.txtscore);
					btngotonext = (Button)dialog.findViewById(R.id.btngotonext);
					//random fact id from 1 to 736
					int random = (int) (Math.random() * 736 + 1);
					dialog.setTitle("RESULT");						
					random_fact = dbm.getdouknow(random);
					txtfact.setText(random_fact);
					txtanswer.setText("CORRECT ANSWER");
					// The 25 here is fixed display text; the stored score changes only through
					// updateteamscore in the next-button handler.
					txtscore.setText("SCORE:"+25);
					btngotonext.setOnClickListener(new View.OnClickListener()
					{						
						@Override
						public void onClick(View v) 
						{
							// Status is recorded for the current serial before the counter moves,
							// because both steps read teamrandarr[teamquestion_counter]; swapping
							// them would mark the following question instead.
							dbm.updatestatus2(teamrandarr[teamquestion_counter]);
							teamquestion_counter++;
							// The answered count and score are saved per answer, which is what
							// lets onCreate resume a partly played level of 20.
							dbm.updateteamquestions(teamlevel_no);
							dbm.updateteamscore(teamlevel_no);	
							// Loads the next question or, once the counter reaches
							// teamno_of_questions, ends the level and shows the result.
							setoptions(teamrandarr);	
							dialog.dismiss();
						}
					});
					// Not cancelable, so the next button is the only way forward and no question
					// can be skipped without the counter advancing.
					dialog.setCancelable(false);
					dialog.show();
				}
				else
				{
					// A wrong pick costs 5 coins only when at least 5 are held, so this path never
					// drives the balance below zero; with 3 coins nothing is deducted.
					int coins_left=dbm.getcoins();
					if(coins_left>=5)
					{
						dbm.updatecoins(-5);
						setcoins();
					}
					dialog.setContentView(R.layout.dialog);
					lv_dialog = (LinearLayout) dialog.findViewById(R.id.lv_dialog); 
					lv_dialog.setBackgroundColor(Color.parseColor("#9F1116"));
					txtfact = (TextView) dialog.findViewById(R.id.txtfact);
					txtanswer=(TextView) dialog.findViewById(R.id.txtanswer);
					txtscore = (TextView) dialog.findViewById(R.id.txtscore);
					btngotonext = (Button)dialog.findViewById(R.id.btngotonext);
					// Fact id in 1..736: Math.random() is below 1, so at most 0.9999×736+1 ≈
					// 736.9, which truncates to 736.
					int random = (int) (Math.random() * 736 + 1);
					dialog.setTitle("RESULT");						
					random_fact = dbm.getdouknow(random);
					txtfact.setText(random_fact);
					txtanswer.setText("WRONG ANSWER");
					txtscore.setText("SCORE:"+0);
					btngotonext.setOnClickListener(new View.OnClickListener()
					{						
						@Override
						public void onClick(View v) 
						{
							// A wrong answer still counts toward the level's 20 answered
							// questions, but leaves the question status and the score untouched.
							teamquestion_counter++;
							dbm.updateteamquestions(teamlevel_no);
							setoptions(teamrandarr);	
							dialog.dismiss();
						}
					});
					dialog.setCancelable(false);
					dialog.show();
				}
			}
		});
		// Same flow as option A, judged against this button's text.
		btnteamoptionb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				teamcorrect_answer= dbm.getteam(teamrandarr[teamquestion_counter]);
				if (teamcorrect_answer.equals(btnteamoptionb.getText().toString()))
				{
					dbm.updatecoins(5);
					setcoins();
					teamsuccess_counter++;
					dialog.setContentView(R.layout.dialog);
					lv_dialog = (LinearLayout) dialog.findViewById(R.id.lv_dialog); 
					lv_dialog.setBackgroundColor(Color.parseColor("#008000"));
					txtfact = (TextView) dialog.findViewById(R.id.txtfact);
					txtanswer=(TextView) dialog.findViewById(R.id.txtanswer);
					txtscore = (TextView) dialog.findViewById(R.id.txtscore);
					btngotonext = (Button)dialog.findViewById(R.id.btngotonext);
					//random fact id from 1 to 736
					int random = (int) (Math.random() * 736 + 1);
					dialog.setTitle("RESULT");						
					random_fact = dbm.getdouknow(random);
					txtfact.setText(random_fact);
					txtanswer.setText("CORRECT ANSWER");
					txtscore.setText("SCORE:"+25);
					btngotonext.setOnClickListener(new View.OnClickListener()
					{						
						@Override
						public void onClick(View v) 
						{
							// As for option A, the status is written before the counter advances.
							dbm.updatestatus2(teamrandarr[teamquestion_counter]);							
							teamquestion_counter++;
							dbm.updateteamquestions(teamlevel_no);
							dbm.updateteamscore(teamlevel_no);	
							setoptions(teamrandarr);	
							dialog.dismiss();
						}
					});
					dialog.setCancelable(false);
					dialog.show();
				}
				else
				{
					int coins_left=dbm.getcoins();
					if(coins_left>=5)
					{
						dbm.updatecoins(-5);
						setcoins();
					}
					dialog.setContentView(R.layout.dialog);
					lv_dialog = (LinearLayout) dialog.findViewById(R.id.lv_dialog); 
					lv_dialog.setBackgroundColor(Color.parseColor("#9F1116"));
					txtfact = (TextView) dialog.findViewById(R.id.txtfact);
					txtanswer=(TextView) dialog.findViewById(R.id.txtanswer);
					txtscore = (TextView) dialog.findViewById(R.id.txtscore);
					btngotonext = (Button)dialog.findViewById(R.id.btngotonext);
					int random = (int) (Math.random() * 736 + 1);
					dialog.setTitle("RESULT");						
					random_fact = dbm.getdouknow(random);
					txtfact.setText(random_fact);
					txtanswer.setText("WRONG ANSWER");
					txtscore.setText("SCORE:"+0);
					btngotonext.setOnClickListener(new View.OnClickListener()
					{						
						@Override
						public void onClick(View v) 
						{
							teamquestion_counter++;
							dbm.updateteamquestions(teamlevel_no);
							setoptions(teamrandarr);	
							dialog.dismiss();
						}
					});
					dialog.setCancelable(false);
					dialog.show();
				}
			}
		});
		// Same flow as option A, judged against this button's text.
		btnteamoptionc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				teamcorrect_answer= dbm.getteam(teamrandarr[teamquestion_counter]);
				if (teamcorrect_answer.equals(btnteamoptionc.getText().toString()))
				{
					dbm.updatecoins(5);
					setcoins();
					teamsuccess_counter++;
					dialog.setContentView(R.layout.dialog);
					lv_dialog = (LinearLayout) dialog.findViewById(R.id.lv_dialog); 
					lv_dialog.setBackgroundColor(Color.parseColor("#008000"));
					txtfact = (TextView) dialog.findViewById(R.id.txtfact);
					txtanswer=(TextView) dialog.findViewById(R.id.txtanswer);
					txtscore = (TextView) dialog.findViewById(R.id.txtscore);
					btngotonext = (Button)dialog.findViewById(R.id.btngotonext);
					//random fact id from 1 to 736
					int random = (int) (Math.random() * 736 + 1);
					dialog.setTitle("RESULT");	
					random_fact = dbm.getdouknow(random);
					txtfact.setText(random_fact);
					txtanswer.setText("CORRECT ANSWER");
					txtscore.setText("SCORE:"+25);
					btngotonext.setOnClickListener(new View.OnClickListener()
					{						
						@Override
						public void onClick(View v) 
						{
							dbm.updatestatus2(teamrandarr[teamquestion_counter]);
							teamquestion_counter++;
							dbm.updateteamquestions(teamlevel_no);
							dbm.updateteamscore(teamlevel_no);	
							setoptions(teamrandarr);	
							dialog.dismiss();
						}
					});
					dialog.setCancelable(false);
					dialog.show();
				}
				else
				{
					int coins_left=dbm.getcoins();
					if(coins_left>=5)
					{
						dbm.updatecoins(-5);
						setcoins();
					}
					dialog.setContentView(R.layout.dialog);
					lv_dialog = (LinearLayout) dialog.findViewById(R.id.lv_dialog); 
					lv_dialog.setBackgroundColor(Color.parseColor("#9F1116"));
					txtfact = (TextView) dialog.findViewById(R.id.txtfact);
					txtanswer=(TextView) dialog.findViewById(R.id.txtanswer);
					txtscore = (TextView) dialog.findViewById(R.id.txtscore);
					btngotonext = (Button)dialog.findViewById(R.id.btngotonext);
					int random = (int) (Math.random() * 736 + 1);
					dialog.setTitle("RESULT");						
					random_fact = dbm.getdouknow(random);
					txtfact.setText(random_fact);
					txtanswer.setText("WRONG ANSWER");
					txtscore.setText("SCORE:"+0);
					btngotonext.setOnClickListener(new View.OnClickListener()
					{						
						@Override
						public void onClick(View v) 
						{
							teamquestion_counter++;
							dbm.updateteamquestions(teamlevel_no);
							setoptions(teamrandarr);	
							dialog.dismiss();
						}
					});
					dialog.setCancelable(false);
					dialog.show();
				}
			}
		});
		// Same flow as option A, judged against this button's text.
		btnteamoptiond.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				teamcorrect_answer= dbm.getteam(teamrandarr[teamquestion_counter]);
				if (teamcorrect_answer.equals(btnteamoptiond.getText().toString()))
				{
					dbm.updatecoins(5);
					setcoins();
					teamsuccess_counter++;
					dialog.setContentView(R.layout.dialog);
					lv_dialog = (LinearLayout) dialog.findViewById(R.id.lv_dialog); 
					lv_dialog.setBackgroundColor(Color.parseColor("#008000"));
					txtfact = (TextView) dialog.findViewById(R.id.txtfact);
					txtanswer=(TextView) dialog.findViewById(R.id.txtanswer);
					txtscore = (TextView) dialog.findViewById(R.id.txtscore);
					btngotonext = (Button)dialog.findViewById(R.id.btngotonext);
					//random fact id from 1 to 736
					int random = (int) (Math.random() * 736 + 1);
					dialog.setTitle("RESULT");						
					random_fact = dbm.getdouknow(random);
					txtfact.setText(random_fact);
					txtanswer.setText("CORRECT ANSWER");
					txtscore.setText("SCORE:"+25);
					btngotonext.setOnClickListener(new View.OnClickListener()
					{						
						@Override
						public void onClick(View v) 
						{
							dbm.updatestatus2(teamrandarr[teamquestion_counter]);
							teamquestion_counter++;
							dbm.updateteamquestions(teamlevel_no);
							dbm.updateteamscore(teamlevel_no);	
							setoptions(teamrandarr);	
							dialog.dismiss();
						}
					});
					dialog.setCancelable(false);
					dialog.show();
				}
				else
				{
					int coins_left=dbm.getcoins();
					if(coins_left>=5)
					{
						dbm.updatecoins(-5);
						setcoins();
					}
					dialog.setContentView(R.layout.dialog);
					lv_dialog = (LinearLayout) dialog.findViewById(R.id.lv_dialog); 
					lv_dialog.setBackgroundColor(Color.parseColor("#9F1116"));
					txtfact = (TextView) dialog.findViewById(R.id.txtfact);
					txtanswer=(TextView) dialog.findViewById(R.id.txtanswer);
					txtscore = (TextView) dialog.findViewById(R.id.txtscore);
					btngotonext = (Button)dialog.findViewById(R.id.btngotonext);
					int random = (int) (Math.random() * 736 + 1);
					dialog.setTitle("RESULT");						
					random_fact = dbm.getdouknow(random);
					txtfact.setText(random_fact);
					txtanswer.setText("WRONG ANSWER");
					txtscore.setText("SCORE:"+0);
					btngotonext.setOnClickListener(new View.OnClickListener()
					{						
						@Override
						public void onClick(View v) 
						{
							teamquestion_counter++;
							dbm.updateteamquestions(teamlevel_no);
							setoptions(teamrandarr);	
							dialog.dismiss();
						}
					});
					dialog.setCancelable(false);
					dialog.show();
					
				}
			}
		});
		//RESOLVE BUTTON
		btnteam_resolve.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				int coins_left=dbm.getcoins();
				// Resolve needs at least 40 coins, a resolve left for this question and none
				// already used on it. It then lights every button whose text equals the correct
				// name in green, with the fade animation, and charges 40.
				if(coins_left>=40 && resolve_counter>0 && !teamresolve_check)
				{
					String correct_name=dbm.getteam(teamrandarr[teamquestion_counter]);
					Animation myFadeInAnimation = AnimationUtils.loadAnimation(teamquiz.this, R.anim.fade);                               
					if(correct_name.equals(btnteamoptiona.getText().toString()))
					{
						btnteamoptiona.startAnimation(myFadeInAnimation);
						btnteamoptiona.setBackgroundColor(Color.GREEN);
					}
					if(correct_name.equals(btnteamoptionb.getText().toString()))
					{
						btnteamoptionb.startAnimation(myFadeInAnimation);
						btnteamoptionb.setBackgroundColor(Color.GREEN);
					}
					if(correct_name.equals(btnteamoptionc.getText().toString()))
					{
						btnteamoptionc.startAnimation(myFadeInAnimation);
						btnteamoptionc.setBackgroundColor(Color.GREEN);
					}
					if(correct_name.equals(btnteamoptiond.getText().toString()))
					{
						btnteamoptiond.startAnimation(myFadeInAnimation);
						btnteamoptiond.setBackgroundColor(Color.GREEN);
					}
					dbm.updatecoins(-40);
					setcoins();	
					// Together these stop a second resolve on the same question and keep the
					// none-left alert below from showing on this click.
					teamresolve_check=true;
					resolve_success=true;
					resolve_counter--;
				}				
				if(resolve_counter==0 && resolve_success==false)
				{
					AlertDialog.Builder ab=new AlertDialog.Builder(teamquiz.this);
					ab.setTitle("Resolve not applicable");
					ab.setMessage("You do not have resolve option left!!");
					ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					});
					ab.setCancelable(false);
					ab.show();
				}
				// Checked apart from the branches above, so with under 40 coins this alert shows
				// on every tap; its shop button finishes this screen.
				if(coins_left<40)
				{
					AlertDialog.Builder ab=new AlertDialog.Builder(teamquiz.this);
					ab.setTitle("Resolve not applicable");
					ab.setMessage("You do not have enough coins left for resolve!! \n you needa atleast 40 coins.");
					ab.setPositiveButton("GET MORE COINS",new DialogInterface.OnClickListener() {						
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							Intent i = new Intent(getApplicationContext(),shopcoins.class);
							startActivity(i);
							finish();
						}
					});
					ab.setNegativeButton("Continue playing",new DialogInterface.OnClickListener() {						
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					});
					ab.setCancelable(false);
					ab.show();
				}
			}
		});
		btnteam_hint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				int coins_left=dbm.getcoins();
				// Hints are given in order: with three left the first hint is shown, then the
				// second, then the third. Only one branch fires per tap, because hints_counter
				// drops only when OK is pressed, after all the checks have run.
				if(hints_counter==3 && coins_left>=15)
				{
					String hint1=dbm.getteamhint1( teamrandarr[teamquestion_counter]);
					AlertDialog.Builder ab= new AlertDialog.Builder(teamquiz.this);
					ab.setTitle("Hint");
					ab.setMessage(hint1);
					ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {						
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// The 15 coins are taken on OK rather than when the hint opens; the
							// balance was checked at tap time.
							dbm.updatecoins(-15);
							setcoins();	
							hints_counter--;
						}
					});
					ab.setCancelable(false);
					ab.show();
				}
				if(hints_counter==2  && coins_left>=15)
				{
					String hint2=dbm.getteamhint2( teamrandarr[teamquestion_counter]);
					AlertDialog.Builder ab= new AlertDialog.Builder(teamquiz.this);
					ab.setTitle("Hint");
					ab.setMessage(hint2);
					ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {						
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dbm.updatecoins(-15);
							setcoins();	
							hints_counter--;
						}
					});
					ab.setCancelable(false);
					ab.show();
				}
				if(hints_counter==1 && coins_left>=15)
				{
					String hint3=dbm.getteamhint3( teamrandarr[teamquestion_counter]);
					AlertDialog.Builder ab= new AlertDialog.Builder(teamquiz.this);
					ab.setTitle("Hint");
					ab.setMessage(hint3);
					ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {						
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// updatehints runs only when the third and last hint of a question is
							// consumed.
							dbm.updatehints();
							dbm.updatecoins(-15);
							setcoins();
							hints_counter--;
						}
					});
					ab.setCancelable(false);
					ab.show();
				}
				// With no hints left this alert shows whatever the coin balance is.
				if(hints_counter==0)
				{
					AlertDialog.Builder ab = new AlertDialog.Builder(teamquiz.this);
					ab.setTitle("No hint left");
					ab.setMessage("You do not have any hints left");
					ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {						
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					});
					ab.setCancelable(false);
					ab.show();
				}
				//checks the coins left
				if(hints_counter>0 && coins_left<15)
				{
					// Reached only with hints remaining but fewer than 15 coins; the shop button
					// leaves this screen.
					AlertDialog.Builder ab=new AlertDialog.Builder(teamquiz.this);
					ab.setTitle("Not enough coins left");
					ab.setMessage("You do not have enough coins left to use a hint \n you need atleast 15 coins.");
					ab.setPositiveButton("GET MORE COINS",new DialogInterface.OnClickListener() {						
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							Intent i = new Intent(getApplicationContext(),shopcoins.class);
							startActivity(i);
							finish();
						}
					});
					ab.setNegativeButton("Continue playing",new DialogInterface.OnClickListener() {						
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					});
					ab.setCancelable(false);
					ab.show();
				}
			}
		});
		btnteam_50.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				int coins_left=dbm.getcoins();
				// 50-50 needs at least 20 coins, a use left and none already spent on this
				// question.
				if(fifty_fifty_counter>0 && coins_left>=20 && !teamfifty_check)
				{
					//adding all 4 option tags, then hiding 2 of the wrong options
					teambutton_tags.add(btnteamoptiona.getTag().toString());
					teambutton_tags.add(btnteamoptionb.getTag().toString());
					teambutton_tags.add(btnteamoptionc.getTag().toString());
					teambutton_tags.add(btnteamoptiond.getTag().toString());	
					// remove(Object) drops the first list entry equal to the correct button's tag,
					// leaving the three wrong tags.
					String name = dbm.getteam(teamrandarr[teamquestion_counter]);	
					//removing the tag of the button with the correct answer
					if(btnteamoptiona.getText().toString().equals(name))
					{
						teambutton_tags.remove(btnteamoptiona.getTag().toString());
					}
					if(btnteamoptionb.getText().toString().equals(name))
					{
						teambutton_tags.remove(btnteamoptionb.getTag().toString());
					}
					if(btnteamoptionc.getText().toString().equals(name))
					{
						teambutton_tags.remove(btnteamoptionc.getTag().toString());
					}
					if(btnteamoptiond.getText().toString().equals(name))
					{
						teambutton_tags.remove(btnteamoptiond.getTag().toString());
					}
					// For example, tags a,b,c,d with the answer on c leave [a,b,d]. A shuffle to
					// [d,a,b] followed by remove(0) keeps d visible beside c, and the loop hides a
					// and b.
					Collections.shuffle(teambutton_tags);
					//keeping one wrong option visible
					teambutton_tags.remove(0);
					//finding the button with tag same and hide it
					for (int i = 0; i < 2; i++)
					{
						//find the button with same tag and hide it
						if(btnteamoptiona.getTag().toString().equals(teambutton_tags.get(i)))
						{
							btnteamoptiona.setVisibility(View.INVISIBLE);
						}
						if(btnteamoptionb.getTag().toString().equals(teambutton_tags.get(i)))
						{
							btnteamoptionb.setVisibility(View.INVISIBLE);
						}
						if(btnteamoptionc.getTag().toString().equals(teambutton_tags.get(i)))
						{
							btnteamoptionc.setVisibility(View.INVISIBLE);
						}
						if(btnteamoptiond.getTag().toString().equals(teambutton_tags.get(i)))
						{
							btnteamoptiond.setVisibility(View.INVISIBLE);
						}
					}
					// Emptied here so the next 50-50 starts from an empty list.
					teambutton_tags.clear();	//clearing the tags arraylist
					teamfifty_check=true;		//no more 50-50
					fifty_fifty_counter--;
					dbm.updatecoins(-20);
					setcoins();
				}
				else
				{
					// With a use left but blocked by coins or an earlier 50-50, this branch shows
					// nothing; the coin alert below covers the low-balance case.
					if(fifty_fifty_counter==0)
					{
						AlertDialog.Builder ab=new AlertDialog.Builder(teamquiz.this);
						ab.setTitle("50-50 not applicable");
						ab.setMessage("You cannot apply 50-50");
						ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {						
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.dismiss();
							}
						});
						ab.setCancelable(false);
						ab.show();
					}
				}
				// Tested independently of the branch above, so with under 20 coins this alert can
				// follow the none-left alert on the same tap.
				if(coins_left<20)
				{
					AlertDialog.Builder ab=new AlertDialog.Builder(teamquiz.this);
					ab.setTitle("50-50 not applicable");
					ab.setMessage("You do not have enough coins for 50-50. \n you need atleast 20 coins.");
					ab.setPositiveButton("GET MORE COINS",new DialogInterface.OnClickListener() {						
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							Intent i = new Intent(getApplicationContext(),shopcoins.class);
							startActivity(i);
							finish();
						}
					});
					ab.setNegativeButton("Continue playing",new DialogInterface.OnClickListener() {						
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					});
					ab.setCancelable(false);
					ab.show();
				}
			}
		});
		//load the question ids from the team table and start the quiz
		getslvalues();
	}
	public void setcoins()
	{
		// Reads the balance from the database each time instead of caching it, so the label
		// matches after every reward or charge.
		int coins=dbm.getcoins();
		tvteam_coins.setText(""+coins);
	}
	//get the question serial numbers from team table
	public void getslvalues()
	{
		// Loads all serials and passes them on; generaterandom ends by calling setoptions, which
		// shows the first question.
		teamslarr=dbm.getteamslvalues();
		generaterandom(teamslarr);
	}
	//method to produce random array for questions according to number of questions per level
	public void generaterandom(int[] slarr)
	{
		// Shuffles every serial and keeps the first teamno_of_questions, so no question repeats
		// within a round. slarr needs at least that many entries, or numbers.get throws
		// IndexOutOfBoundsException.
		Random rand = new Random();
		// place ints into an ArrayList
		ArrayList<Integer> numbers = new ArrayList<Integer>();
		for (int i = 0; i < slarr.length; i++) 
		{
		    numbers.add(slarr[i]);
		} 
		// shuffle the elements in the ArrayList
		Collections.shuffle(numbers);
	   for (int j = 0; j < teamno_of_questions ;  j++)
	   {
	        // For example, serials {4,9,2,7} with 2 questions might give teamrandarr = [7,4].
	        teamrandarr[j] = numbers.get(j);
	   }
	   setoptions(teamrandarr);
	}
	public void setoptions(int[] randarr)
	{
		//basically reseting all the checks 50-50 and resolve for the next question
		teamfifty_check=false;
		teamresolve_check=false;
		resolve_success=false;
		// Lifelines are per question: three hints, one resolve and one 50-50 each time a question
		// loads.
		hints_counter=3;
		resolve_counter=1;
		fifty_fifty_counter=1;
		// afterall runs on every call, including the last one that shows the result.
		afterall();	
		
		//resetting the buttons
		btnteamoptiona.clearAnimation();
		// Clears the resolve lifeline's green highlight and fade from the previous question.
		btnteamoptiona.setBackgroundResource(R.drawable.options_button);
		btnteamoptionb.clearAnimation();
		btnteamoptionb.setBackgroundResource(R.drawable.options_button);
		btnteamoptionc.clearAnimation();
		btnteamoptionc.setBackgroundResource(R.drawable.options_button);
		btnteamoptiond.clearAnimation();
		btnteamoptiond.setBackgroundResource(R.drawable.options_button);
		//making the buttons visible again
		btnteamoptiona.setVisibility(View.VISIBLE);
		btnteamoptionb.setVisibility(View.VISIBLE);
		btnteamoptionc.setVisibility(View.VISIBLE);
		btnteamoptiond.setVisibility(View.VISIBLE);
		if (teamquestion_counter >= 0
				&& teamquestion_counter < teamno_of_questions) {
			// myArray starts as 0,1,2,3, with index 0 left at the default 0. Each of the 20 random
			// swaps keeps it a permutation, so every choice lands on exactly one button;
			// [2,0,3,1], for example, puts choice 2 on A.
			int[] myArray = new int[4];
			myArray[1] = 1;
			myArray[2] = 2;
			myArray[3] = 3;
			Random random = new Random();
			for (int i = 0; i < 20; i++) {
				int index1 = random.nextInt(myArray.length);
				int index2 = random.nextInt(myArray.length);
				int tmp = myArray[index1];
				myArray[index1] = myArray[index2];
				myArray[index2] = tmp;
			}

			// getteamchoices must return at least four names, since myArray indexes 0 to 3.
			teamoptarr = dbm.getteamchoices(randarr[teamquestion_counter]);
			teamsrc = dbm.getimagevalue(randarr[teamquestion_counter]);
			// The stored image name is cut at its first dot, so "abc.png" becomes "abc" to match a
			// drawable name; the name must contain a dot for substring to succeed.
			teamsrc = teamsrc.substring(0, teamsrc.indexOf("."));
			Resources resteam = getResources();
			// getIdentifier returns 0 when no drawable of that name exists in the package.
			int resIdteam = resteam.getIdentifier(teamsrc, "drawable",
					"com.torvoto.footballultimate");
			iv_team.setImageResource(resIdteam);
			btnteamoptiona.setText(teamoptarr[myArray[0]]);
			btnteamoptionb.setText(teamoptarr[myArray[1]]);
			btnteamoptionc.setText(teamoptarr[myArray[2]]);
			btnteamoptiond.setText(teamoptarr[myArray[3]]);
		} else {
			String next_state;
			// The round is over. The result comes from the score stored for the level, which may
			// include answers saved in earlier sessions, not from this session's counters.
			teamscore = dbm.getteamscore(teamlevel_no);
			//if user scores less than 375 points
			if (teamscore < 375) {
				// Below 375 the level counts as failed only while the next level is still locked;
				// if it is already unlocked, just the score is shown.
				next_state = dbm.nextteamunlocked(teamlevel_no);

				if (next_state.equals("FALSE")) {
					AlertDialog.Builder ab = new AlertDialog.Builder(teamquiz.this);
					ab.setTitle("LEVEL FAILED");
					ab.setMessage("Your score:" + teamscore
							+"\nPlay again to unlock the next level");

					ab.setPositiveButton("OK",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,int which)
								{
									Intent i = new Intent(getApplicationContext(),teamquizmain.class);
									startActivity(i);
									finish();
								}
							});
					ab.setCancelable(false);
					ab.show();
				}

				 else if (next_state.equals("TRUE")) 
				{
					AlertDialog.Builder ab = new AlertDialog.Builder(teamquiz.this);
					ab.setTitle("Your result");
					ab.setMessage("Your score is " + teamscore);
					ab.setPositiveButton("OK", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent i = new Intent(getApplicationContext(),teamquizmain.class);
							startActivity(i);
							finish();
						}
					});
					ab.setCancelable(false);
					ab.show();
				}
			}
			if (teamscore >= 375) 
			{
				// At 375 or more, levels 1 to 7 unlock level teamlevel_no+1 the first time. For
				// example, 400 on level 3 unlocks level 4 when nextteamunlocked reports FALSE.
				if (teamlevel_no==1) 
				{
					next_state = dbm.nextteamunlocked(teamlevel_no);

					if (next_state.equals("FALSE")) 
					{
						AlertDialog.Builder ab = new AlertDialog.Builder(teamquiz.this);
						ab.setTitle("Your result");
						ab.setMessage("Your score is " + teamscore
								+ " and level "
								+ (teamlevel_no + 1)
								+ " has been unlocked!!");
						ab.setPositiveButton("OK",new DialogInterface.OnClickListener() {
									@Override public void onClick(DialogInterface dialog,int which)
									{
										Intent i = new Intent(getApplicationContext(),teamquizmain.class);
										startActivity(i);
										finish();
									}
								});
						ab.setCancelable(false);
						ab.show();
						int new_level = teamlevel_no + 1;
						// show() does not block, so the unlock is written at once, before OK is
						// pressed.
						dbm.teamunlocklevel(new_level);// unlocks the next level
					}

					else if (next_state.equals("TRUE")) 
					{
						AlertDialog.Builder ab = new AlertDialog.Builder(teamquiz.this);
						ab.setTitle("Your result");
						ab.setMessage("Your score is " + teamscore);
						ab.setPositiveButton("OK",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which)
									{
										Intent i = new Intent(getApplicationContext(),teamquizmain.class);
										startActivity(i);
										finish();
									}
								});
						ab.setCancelable(false);
						ab.show();
					}
				}
				// Levels 2 to 7 repeat level 1's pattern, differing only in the level tested.
				if (teamscore >= 375 && teamlevel_no == 2) 
				{
					next_state = dbm.nextteamunlocked(teamlevel_no);
					if (next_state.equals("FALSE")) 
					{
						AlertDialog.Builder ab = new AlertDialog.Builder(teamquiz.this);
						ab.setTitle("Your result");
						ab.setMessage("Your score is " + teamscore+ " and level "+ (teamlevel_no + 1)	+ " has been unlocked!!");
						ab.setPositiveButton("OK",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
										Intent i = new Intent(getApplicationContext(),teamquizmain.class);
										startActivity(i);
										finish();
									}
								});
						ab.setCancelable(false);
						ab.show();
						int new_level = teamlevel_no + 1;
						dbm.teamunlocklevel(new_level);// unlocks the next level
					}

					 else if (next_state.equals("TRUE")) 
					{
						AlertDialog.Builder ab = new AlertDialog.Builder(teamquiz.this);
						ab.setTitle("Your result");
						ab.setMessage("Your score is " + teamscore);
						ab.setPositiveButton("OK",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
										Intent i = new Intent(getApplicationContext(),teamquizmain.class);
										startActivity(i);
										finish();
									}
								});
						ab.setCancelable(false);
						ab.show();
					}
				}
				if (teamscore >= 375 && teamlevel_no == 3)
				{
					next_state = dbm.nextteamunlocked(teamlevel_no);

					if (next_state.equals("FALSE"))
					{
						AlertDialog.Builder ab = new AlertDialog.Builder(teamquiz.this);
						ab.setTitle("Your result");
						ab.setMessage("Your score is " + teamscore
								+ " and level " + (teamlevel_no + 1)
								+ " has been unlocked!!");
						ab.setPositiveButton("OK",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
										Intent i = new Intent(getApplicationContext(),teamquizmain.class);
										startActivity(i);
										finish();
									}
								});
						ab.setCancelable(false);
						ab.show();
						int new_level = teamlevel_no + 1;
						dbm.teamunlocklevel(new_level);// unlocks the next level
					}

					 else if (next_state.equals("TRUE")) 
					{
						AlertDialog.Builder ab = new AlertDialog.Builder(teamquiz.this);
						ab.setTitle("Your result");
						ab.setMessage("Your score is " + teamscore);
						ab.setPositiveButton("OK",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
										Intent i = new Intent(getApplicationContext(),teamquizmain.class);
										startActivity(i);
										finish();
									}
								});
						ab.setCancelable(false);
						ab.show();
					}
				}
				if (teamscore >= 375 && teamlevel_no == 4)
				{
					next_state = dbm.nextteamunlocked(teamlevel_no);

					if (next_state.equals("FALSE"))
					{
						AlertDialog.Builder ab = new AlertDialog.Builder(teamquiz.this);
						ab.setTitle("Your result");
						ab.setMessage("Your score is " + teamscore
								+ " and level " + (teamlevel_no + 1)
								+ " has been unlocked!!");
						ab.setPositiveButton("OK",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
										Intent i = new Intent(getApplicationContext(),teamquizmain.class);
										startActivity(i);
										finish();
									}
								});
						ab.setCancelable(false);
						ab.show();
						int new_level = teamlevel_no + 1;
						dbm.teamunlocklevel(new_level);// unlocks the next level
					}

					else if (next_state.equals("TRUE"))
					{
						AlertDialog.Builder ab = new AlertDialog.Builder(teamquiz.this);
						ab.setTitle("Your result");
						ab.setMessage("Your score is " + teamscore);
						ab.setPositiveButton("OK",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
										Intent i = new Intent(getApplicationContext(),teamquizmain.class);
										startActivity(i);
										finish();
									}
								});
						ab.setCancelable(false);
						ab.show();
					}
				}
				if (teamscore >= 375 && teamlevel_no == 5)
				{
					next_state = dbm.nextteamunlocked(teamlevel_no);

					if (next_state.equals("FALSE"))
					{
						AlertDialog.Builder ab = new AlertDialog.Builder(teamquiz.this);
						ab.setTitle("Your result");
						ab.setMessage("Your score is " + teamscore
								+ " and level " + (teamlevel_no + 1)
								+ " has been unlocked!!");
						ab.setPositiveButton("OK",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
										Intent i = new Intent(getApplicationContext(),teamquizmain.class);
										startActivity(i);
										finish();
									}
								});
						ab.setCancelable(false);
						ab.show();
						int new_level = teamlevel_no + 1;
						dbm.teamunlocklevel(new_level);// unlocks the next level
					}

					 else if (next_state.equals("TRUE"))
					{
						AlertDialog.Builder ab = new AlertDialog.Builder(teamquiz.this);
						ab.setTitle("Your result");
						ab.setMessage("Your score is " + teamscore);
						ab.setPositiveButton("OK",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
										Intent i = new Intent(getApplicationContext(),teamquizmain.class);
										startActivity(i);
										finish();
									}
								});
						ab.setCancelable(false);
						ab.show();
					}
				}
				if (teamscore >= 375 && teamlevel_no == 6)
				{
					next_state = dbm.nextteamunlocked(teamlevel_no);

					if (next_state.equals("FALSE"))
					{
						AlertDialog.Builder ab = new AlertDialog.Builder(teamquiz.this);
						ab.setTitle("Your result");
						ab.setMessage("Your score is " + teamscore
								+ " and level " + (teamlevel_no + 1)+ " has been unlocked!!");
						ab.setPositiveButton("OK",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
										Intent i = new Intent(getApplicationContext(),teamquizmain.class);
										startActivity(i);
										finish();
									}
								});
						ab.setCancelable(false);
						ab.show();
						int new_level = teamlevel_no + 1;
						dbm.teamunlocklevel(new_level);// unlocks the next level
					}

					else if (next_state.equals("TRUE"))
					{
						AlertDialog.Builder ab = new AlertDialog.Builder(teamquiz.this);
						ab.setTitle("Your result");
						ab.setMessage("Your score is " + teamscore);
						ab.setPositiveButton("OK",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
										Intent i = new Intent(getApplicationContext(),teamquizmain.class);
										startActivity(i);
										finish();
									}
								});
						ab.setCancelable(false);
						ab.show();
					}
				}
				if (teamscore >= 375 && teamlevel_no == 7)
				{
					next_state = dbm.nextteamunlocked(teamlevel_no);

					if (next_state.equals("FALSE"))
					{
						AlertDialog.Builder ab = new AlertDialog.Builder(teamquiz.this);
						ab.setTitle("Your result");
						ab.setMessage("Your score is " + teamscore
								+ " and level " + (teamlevel_no + 1)
								+ " has been unlocked!!");
						ab.setPositiveButton("OK",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
										Intent i = new Intent(getApplicationContext(),teamquizmain.class);
										startActivity(i);
										finish();
									}
								});
						ab.setCancelable(false);
						ab.show();
						int new_level = teamlevel_no + 1;
						dbm.teamunlocklevel(new_level);// unlocks the next level
					}

					 else if (next_state.equals("TRUE"))
					{
						AlertDialog.Builder ab = new AlertDialog.Builder(teamquiz.this);
						ab.setTitle("Your result");
						ab.setMessage("Your score is " + teamscore);
						ab.setPositiveButton("OK",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
										Intent i = new Intent(getApplicationContext(),teamquizmain.class);
										startActivity(i);
										finish();
									}
								});
						ab.setCancelable(false);
						ab.show();
					}
				}
				// Level 8 has no next level to unlock, so only the score is shown.
				if (teamscore >= 375 && teamlevel_no == 8)
				{			

					AlertDialog.Builder ab = new AlertDialog.Builder(teamquiz.this);
					ab.setTitle("Your result");
					ab.setMessage("Your score is " + teamscore);
					ab.setPositiveButton("OK",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,int which) {
									Intent i = new Intent(getApplicationContext(),teamquizmain.class);
									startActivity(i);
									finish();
								}
							});
					ab.setCancelable(false);
					ab.show();
				}
			}
		}
	}
	//updates for balance questions
	public void afterall()
	{
		// updateteamafterall is called only when the balance count read from the database is
		// exactly 1; any other value, 0 included, leaves things as they are.
		int remainquestion=dbm.getteambalancequestion();
		if(remainquestion-1==0)
		{
			dbm.updateteamafterall();
		}
	}
	@Override
	public void onBackPressed()
	{
		// Back returns to teamquizmain and finishes this screen; progress already saved per answer
		// stays in the database.
		Intent i = new Intent(getApplicationContext(),teamquizmain.class);
		startActivity(i);
		finish();
	}
}
