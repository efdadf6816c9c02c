/*
 * Runs one round of a picture quiz for a single level. It draws question ids from dbm, shows one
 * image with four shuffled text choices at a time, scores each tap and finally reports the level
 * result. onCreate picks a layout from a stored flag, caps the round length, wires every listener
 * and then calls getslvalues, which shuffles the ids into leaguerandarr and calls setoptions for
 * the first question. Each answer opens the shared result dialog, and only its Next button
 * advances leaguequestion_counter and calls setoptions again. Coins read and written through dbm
 * pay for the 50-50 and resolve helpers, whose per-question flags setoptions resets. Once the
 * counter passes the last question, setoptions shows the stored score and may unlock the next
 * level.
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
import android.view.View.OnClickListener;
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

/**
 * Keeps all round state in fields that the listeners built in onCreate read and change directly;
 * Android runs these click callbacks on the main thread, one tap at a time.
 */
public class leaguequiz extends Activity {
	/**
	 * btncorrect and btnwrong are declared here, while btngotonext is looked up again inside each
	 * freshly set result dialog.
	 */
	Button btnleagueoptiona,btnleagueoptionb,btnleagueoptionc,btnleagueoptiond,btncorrect,btnwrong,btngotonext;
	TextView txtfact,txtanswer,txtscore;
	databasemanager dbm;
	/**
	 * The full id pool returned by dbm.getleagueslvalues(), from which the round is drawn.
	 */
	int[] leagueslarr;
	/**
	 * Ids chosen for this round in play order; its length is the capped question count from
	 * onCreate, and leaguequestion_counter indexes it.
	 */
	int[] leaguerandarr;
	/**
	 * Choice strings for the current question as returned by dbm.getleaguechoices; setoptions
	 * reads indexes 0 to 3, so at least four entries are needed.
	 */
	String[] leagueoptarr;
	/**
	 * Answer text for the current question, fetched again on every tap and compared by exact,
	 * case-sensitive String.equals with a button's text.
	 */
	String leaguecorrect_answer;
	int leaguescore;
	boolean leaguelevel_success;
	int leaguehints_left;
	int leagueresolve_left;
	/**
	 * leaguelevel_no comes from the starting intent and is the key for every per-level dbm call
	 * and for the unlock chain at the end of the round.
	 */
	int leagueno_of_questions, leaguelevel_no;
	String random_fact="";
	/**
	 * One Dialog is reused for every result; each answer replaces its content view, so the views
	 * inside it must be looked up again after each setContentView.
	 */
	Dialog dialog;
	/**
	 * Position in leaguerandarr of the question on screen; it only grows, by one per Next tap, and
	 * reaching leagueno_of_questions sends setoptions into its end-of-round branch.
	 */
	int leaguequestion_counter=0;
	/**
	 * Counts correct taps in this activity instance only; the lasting level score is written
	 * through dbm.updateleaguescore.
	 */
	int leaguesuccess_counter =0;
	ArrayList<Integer> leaguesuccess_stack = new ArrayList<Integer>();
	LinearLayout lv_dialog;

	int hints_counter;
	/**
	 * resolve_counter and fifty_fifty_counter are uses left on the current question; setoptions
	 * sets both to 1, so each helper can be bought at most once per question.
	 */
	int resolve_counter;
	int fifty_fifty_counter;
	/**
	 * Scratch list for the 50-50 step; it is filled and cleared within one tap, so it is empty
	 * between taps.
	 */
	ArrayList<String> leaguebutton_tags= new ArrayList<String>();
	/**
	 * Set once a helper has been used on the current question and reset by setoptions;
	 * resolve_success is set in the same step as the resolve flag.
	 */
	boolean leaguefifty_check= false;
	boolean leagueresolve_check= false;
	boolean resolve_success= false;

	TextView tvleague_coins;
	ImageView iv_league;
	ImageView btnleague_50, btnleague_hint, btnleague_resolve;
	
	String srcleague;
	RelativeLayout rl_leaguequiz;
	RelativeLayout rl_leaguequizad;
	
	
	
	/**
	 * Builds the screen, sizes the round, attaches all listeners and starts the first question;
	 * the order of these steps matters because setoptions writes to views found here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Only the exact text "true", in any letter case, under this key selects
		// activity_game_league; a missing key or any other value selects the _ad layout. Each
		// branch finds its own root view id, so the background code is repeated per layout.
		SharedPreferences sharedpreferences = getSharedPreferences("premium", Context.MODE_PRIVATE);
		if(sharedpreferences.contains("premium_purchaced")){
			if(sharedpreferences.getString("premium_purchaced", "").equalsIgnoreCase("true")){
				setContentView(R.layout.activity_game_league);

				rl_leaguequiz = (RelativeLayout) findViewById(R.id.rlwall_game_league);
		        SharedPreferences sharedpreferences_wall = getSharedPreferences("wallimageid", Context.MODE_APPEND);
		        // The background is a drawable id stored under "wallimageid0", falling back to
		        // background1 when nothing is stored; the stored int is used directly as a
		        // resource id.
		        int wall =sharedpreferences_wall.getInt("wallimageid0",R.drawable.background1);
		        rl_leaguequiz.setBackgroundResource(wall);
			}
			else{
				setContentView(R.layout.activity_game_league_ad);

				rl_leaguequizad = (RelativeLayout) findViewById(R.id.rlwall_game_league_ad);
		        SharedPreferences sharedpreferences_wall = getSharedPreferences("wallimageid", Context.MODE_APPEND);
		        int wall =sharedpreferences_wall.getInt("wallimageid0",R.drawable.background1);
		        rl_leaguequizad.setBackgroundResource(wall);
			}
		}
		else{
			setContentView(R.layout.activity_game_league_ad);
			rl_leaguequizad = (RelativeLayout) findViewById(R.id.rlwall_game_league_ad);
	        SharedPreferences sharedpreferences_wall = getSharedPreferences("wallimageid", Context.MODE_APPEND);
	        int wall =sharedpreferences_wall.getInt("wallimageid0",R.drawable.background1);
	        rl_leaguequizad.setBackgroundResource(wall);
		}

		// Must be created before any dbm call below; it is given the application context rather
		// than this activity.
		dbm = new databasemanager(getApplicationContext());
		dialog = new Dialog(this);

		iv_league = (ImageView)findViewById(R.id.iv_league);
		tvleague_coins = (TextView)findViewById(R.id.tv_league_coins);


		// The starting intent must carry both extras; getExtras() returns null for an intent with
		// none, and this call would then throw.
		leagueno_of_questions = getIntent().getExtras().getInt("leagueno_of_questions");
		leaguelevel_no= getIntent().getExtras().getInt("leaguelevel_no");
		
		//if entire balance of question is 20 
		if(dbm.getleaguequestions(leaguelevel_no)==20){
			//reset level score to zero
			dbm.updateleaguescore(leaguelevel_no,0);
			//levelquestions to zero
			dbm.resetleaguequestions(leaguelevel_no);
		}


		// A screen rebuilt from its first intent (the phone turned) asks only what is left of the 20.
		leagueno_of_questions = Math.min(leagueno_of_questions, 20 - dbm.getleaguequestions(leaguelevel_no));
		// The stored count must stay at or below 20, since a larger value gives a negative size
		// and array creation throws; e.g. 20 requested with 7 already answered gives 13 slots.
		leaguerandarr= new int[leagueno_of_questions];
		// Needs tvleague_coins, found above, so it must stay after that lookup.
		setcoins();

		btnleague_50 = (ImageView)findViewById(R.id.btnleague_50);
		btnleague_resolve = (ImageView)findViewById(R.id.btnleague_resolve);

		btnleagueoptiona = (Button) findViewById(R.id.leagueoptiona);
		btnleagueoptionb = (Button) findViewById(R.id.leagueoptionb);
		btnleagueoptionc = (Button) findViewById(R.id.leagueoptionc);
		btnleagueoptiond = (Button) findViewById(R.id.leagueoptiond);


		btnleagueoptiona.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// The answer is read with the current counter, so this lookup relies on the
				// counter being below the array length while a question is on screen.
				leaguecorrect_answer= dbm.getleague(leaguerandarr[leaguequestion_counter]);

				if(leaguecorrect_answer.equals(btnleagueoptiona.getText().toString())){
					//after correct answer coin update
					dbm.updatecoins(5);
					setcoins();

					leaguesuccess_counter++;

					//Correct answer dialog

					dialog.setContentView(R.layout.dialog);
					lv_dialog = (LinearLayout) dialog.findViewById(R.id.lv_dialog);
					// Green background marks the correct-answer result; the wrong-answer branch
					// uses the same layout with a dark red background.
					lv_dialog.setBackgroundColor(Color.parseColor("#008000"));

					// These views belong to the layout just set, so they have to be found again
					// rather than reused from an earlier result.
					txtfact = (TextView) dialog.findViewById(R.id.txtfact);
					txtanswer = (TextView) dialog.findViewById(R.id.txtanswer);
					txtscore= (TextView) dialog.findViewById(R.id.txtscore);
					btngotonext = (Button) dialog.findViewById(R.id.btngotonext);
					// Math.random() lies in [0,1), so the cast yields a fact id from 1 to 736
					// inclusive; e.g. 0.5 gives 368 + 1 = 369.
					int factsno= (int)( Math.random()*736+1);
					dialog.setTitle("RESULT");
					random_fact=dbm.getdouknow(factsno);
					txtfact.setText(random_fact);
					txtanswer.setText("CORRECT ANSWER");
					// The dialog always shows 25 for a correct answer; the stored level score
					// changes only through updateleaguescore in the Next handler below.
					txtscore.setText("SCORE:"+25);

					btngotonext.setOnClickListener(new OnClickListener(){
						public void onClick(View v) {

							// Uses the counter before the increment, so the status update targets
							// the question just answered, while setoptions below loads the next
							// one from the advanced counter.
							dbm.updatestatus3(leaguerandarr[leaguequestion_counter]);
							leaguequestion_counter++;

							// Both the right and wrong paths advance the level's stored answered
							// count; only this correct path also calls updateleaguescore.
							dbm.updateleaguequestions(leaguelevel_no);
							dbm.updateleaguescore(leaguelevel_no);
							setoptions(leaguerandarr);
							// Dismissal comes after setoptions, so on the last question the
							// end-of-round alert is already built when this dialog closes.
							dialog.dismiss();
						}
					});
					// Not cancelable, so the back key cannot close the result; the Next button is
					// the only way on, which keeps the counter and the stored counts advancing
					// together.
					dialog.setCancelable(false);
					dialog.show();
				}
				else{
					// A wrong tap costs 5 coins only when at least 5 are held, e.g. 3 coins stay 3
					// and 12 become 7, so this step never takes the balance below zero.
					int coins_left = dbm.getcoins();
					if(coins_left>=5){
						dbm.updatecoins(-5);
						setcoins();
					}
					//Wrong answer dialog
					dialog.setContentView(R.layout.dialog);
					lv_dialog = (LinearLayout) dialog.findViewById(R.id.lv_dialog);
					lv_dialog.setBackgroundColor(Color.parseColor("#9F1116"));

					txtfact = (TextView) dialog.findViewById(R.id.txtfact);
					txtanswer = (TextView) dialog.findViewById(R.id.txtanswer);
					txtscore= (TextView) dialog.findViewById(R.id.txtscore);
					btngotonext = (Button) dialog.findViewById(R.id.btngotonext);
					int factsno= (int)( Math.random()*736+1);
					dialog.setTitle("RESULT");
					random_fact=dbm.getdouknow(factsno);
					txtfact.setText(random_fact);
					txtanswer.setText("WRONG ANSWER");
					// Wrong answers always show 0, and the Next handler below skips both
					// updatestatus3 and updateleaguescore.
					txtscore.setText("SCORE:"+0);

					btngotonext.setOnClickListener(new OnClickListener(){
						public void onClick(View v) {

							// The increment must come before setoptions so the next question is
							// loaded, matching the order on the correct path.
							leaguequestion_counter++;

							dbm.updateleaguequestions(leaguelevel_no);
							setoptions(leaguerandarr);
							dialog.dismiss();
						}
					});
					dialog.setCancelable(false);
					dialog.show();
				}
			}
		});
		// Same flow as option A, compared against this button's text; any change to the scoring or
		// coin rules must be made in all four option listeners.
		btnleagueoptionb.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				

				leaguecorrect_answer= dbm.getleague(leaguerandarr[leaguequestion_counter]);

				if(leaguecorrect_answer.equals(btnleagueoptionb.getText().toString())){

					// Same +5 coin reward as the other options, applied before the result dialog.
					dbm.updatecoins(5);
					setcoins();
					leaguesuccess_counter++;

					//Correct answer dialog

					dialog.setContentView(R.layout.dialog);
					lv_dialog = (LinearLayout) dialog.findViewById(R.id.lv_dialog);
					lv_dialog.setBackgroundColor(Color.parseColor("#008000"));

					txtfact = (TextView) dialog.findViewById(R.id.txtfact);
					txtanswer = (TextView) dialog.findViewById(R.id.txtanswer);
					txtscore= (TextView) dialog.findViewById(R.id.txtscore);
					btngotonext = (Button) dialog.findViewById(R.id.btngotonext);
					int factsno= (int)( Math.random()*736+1);
					dialog.setTitle("RESULT");
					random_fact=dbm.getdouknow(factsno);
					txtfact.setText(random_fact);
					txtanswer.setText("CORRECT ANSWER");
					txtscore.setText("SCORE:"+25);

					btngotonext.setOnClickListener(new OnClickListener(){
						public void onClick(View v) {

							dbm.updatestatus3(leaguerandarr[leaguequestion_counter]);
							leaguequestion_counter++;
							dbm.updateleaguequestions(leaguelevel_no);
							dbm.updateleaguescore(leaguelevel_no);
							setoptions(leaguerandarr);
							dialog.dismiss();
						}
					});
					dialog.setCancelable(false);
					dialog.show();
				}
				else{
					// Same 5-coin charge rule as option A.
					int coins_left = dbm.getcoins();
					if(coins_left>=5){
						dbm.updatecoins(-5);
						setcoins();
					}


					//Wrong answer dialog
					dialog.setContentView(R.layout.dialog);
					lv_dialog = (LinearLayout) dialog.findViewById(R.id.lv_dialog);
					lv_dialog.setBackgroundColor(Color.parseColor("#9F1116"));

					txtfact = (TextView) dialog.findViewById(R.id.txtfact);
					txtanswer = (TextView) dialog.findViewById(R.id.txtanswer);
					txtscore= (TextView) dialog.findViewById(R.id.txtscore);
					btngotonext = (Button) dialog.findViewById(R.id.btngotonext);
					int factsno= (int)( Math.random()*736+1);
					dialog.setTitle("RESULT");
					random_fact=dbm.getdouknow(factsno);
					txtfact.setText(random_fact);
					txtanswer.setText("WRONG ANSWER");
					txtscore.setText("SCORE:"+0);

					btngotonext.setOnClickListener(new OnClickListener(){
						public void onClick(View v) {

							leaguequestion_counter++;
							dbm.updateleaguequestions(leaguelevel_no);
							setoptions(leaguerandarr);
							dialog.dismiss();
						}
					});
					dialog.setCancelable(false);
					dialog.show();
				}
			}
		});
		// Same flow as option A, for the third button.
		btnleagueoptionc.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				

				leaguecorrect_answer= dbm.getleague(leaguerandarr[leaguequestion_counter]);

				if(leaguecorrect_answer.equals(btnleagueoptionc.getText().toString())){
					//after correct answer coins update
					dbm.updatecoins(5);
					setcoins();

					leaguesuccess_counter++;

					//Correct answer dialog

					dialog.setContentView(R.layout.dialog);
					lv_dialog = (LinearLayout) dialog.findViewById(R.id.lv_dialog);
					lv_dialog.setBackgroundColor(Color.parseColor("#008000"));

					txtfact = (TextView) dialog.findViewById(R.id.txtfact);
					txtanswer = (TextView) dialog.findViewById(R.id.txtanswer);
					txtscore= (TextView) dialog.findViewById(R.id.txtscore);
					btngotonext = (Button) dialog.findViewById(R.id.btngotonext);
					int factsno= (int)( Math.random()*736+1);
					dialog.setTitle("RESULT");
					random_fact=dbm.getdouknow(factsno);
					txtfact.setText(random_fact);
					txtanswer.setText("CORRECT ANSWER");
					txtscore.setText("SCORE:"+25);

					btngotonext.setOnClickListener(new OnClickListener(){
						public void onClick(View v) {

							dbm.updatestatus3(leaguerandarr[leaguequestion_counter]);
							leaguequestion_counter++;
							dbm.updateleaguequestions(leaguelevel_no);
							dbm.updateleaguescore(leaguelevel_no);
							setoptions(leaguerandarr);
							dialog.dismiss();
						}
					});
					dialog.setCancelable(false);
					dialog.show();
				}
				else{
					int coins_left = dbm.getcoins();
					if(coins_left>=5){
						dbm.updatecoins(-5);
						setcoins();
					}


					//Wrong answer dialog
					dialog.setContentView(R.layout.dialog);
					lv_dialog = (LinearLayout) dialog.findViewById(R.id.lv_dialog);
					lv_dialog.setBackgroundColor(Color.parseColor("#9F1116"));

					txtfact = (TextView) dialog.findViewById(R.id.txtfact);
					txtanswer = (TextView) dialog.findViewById(R.id.txtanswer);
					txtscore= (TextView) dialog.findViewById(R.id.txtscore);
					btngotonext = (Button) dialog.findViewById(R.id.btngotonext);
					int factsno= (int)( Math.random()*736+1);
					dialog.setTitle("RESULT");
					random_fact=dbm.getdouknow(factsno);
					txtfact.setText(random_fact);
					txtanswer.setText("WRONG ANSWER");
					txtscore.setText("SCORE:"+0);

					btngotonext.setOnClickListener(new OnClickListener(){
						public void onClick(View v) {

							leaguequestion_counter++;
							dbm.updateleaguequestions(leaguelevel_no);
							setoptions(leaguerandarr);
							dialog.dismiss();
						}
					});
					dialog.setCancelable(false);
					dialog.show();
				}
			}
		});
		// Same flow as option A, for the fourth button.
		btnleagueoptiond.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				

				leaguecorrect_answer= dbm.getleague(leaguerandarr[leaguequestion_counter]);

				if(leaguecorrect_answer.equals(btnleagueoptiond.getText().toString())){
					//after correct answer coin updated
					dbm.updatecoins(5);
					setcoins();
					leaguesuccess_counter++;

					//Correct answer dialog

					dialog.setContentView(R.layout.dialog);
					lv_dialog = (LinearLayout) dialog.findViewById(R.id.lv_dialog);
					lv_dialog.setBackgroundColor(Color.parseColor("#008000"));

					txtfact = (TextView) dialog.findViewById(R.id.txtfact);
					txtanswer = (TextView) dialog.findViewById(R.id.txtanswer);
					txtscore= (TextView) dialog.findViewById(R.id.txtscore);
					btngotonext = (Button) dialog.findViewById(R.id.btngotonext);
					int factsno= (int)( Math.random()*736+1);
					dialog.setTitle("RESULT");
					random_fact=dbm.getdouknow(factsno);
					txtfact.setText(random_fact);
					txtanswer.setText("CORRECT ANSWER");
					txtscore.setText("SCORE:"+25);

					btngotonext.setOnClickListener(new OnClickListener(){
						public void onClick(View v) {

							dbm.updatestatus3(leaguerandarr[leaguequestion_counter]);
							leaguequestion_counter++;
							dbm.updateleaguequestions(leaguelevel_no);
							dbm.updateleaguescore(leaguelevel_no);
							setoptions(leaguerandarr);
							dialog.dismiss();
						}
					});
					dialog.setCancelable(false);
					dialog.show();
				}
				else{
					int coins_left = dbm.getcoins();
					if(coins_left>=5){
						dbm.updatecoins(-5);
						setcoins();
					}


					//Wrong answer dialog
					dialog.setContentView(R.layout.dialog);
					lv_dialog = (LinearLayout) dialog.findViewById(R.id.lv_dialog);
					lv_dialog.setBackgroundColor(Color.parseColor("#9F1116"));

					txtfact = (TextView) dialog.findViewById(R.id.txtfact);
					txtanswer = (TextView) dialog.findViewById(R.id.txtanswer);
					txtscore= (TextView) dialog.findViewById(R.id.txtscore);
					btngotonext = (Button) dialog.findViewById(R.id.btngotonext);
					int factsno= (int)( Math.random()*736+1);
					dialog.setTitle("RESULT");
					random_fact=dbm.getdouknow(factsno);
					txtfact.setText(random_fact);
					txtanswer.setText("WRONG ANSWER");
					txtscore.setText("SCORE:"+0);

					btngotonext.setOnClickListener(new OnClickListener(){
						public void onClick(View v) {

							leaguequestion_counter++;
							dbm.updateleaguequestions(leaguelevel_no);
							setoptions(leaguerandarr);
							dialog.dismiss();
						}
					});
					dialog.setCancelable(false);
					dialog.show();
				}
			}

		});

		//RESOLVE
		btnleague_resolve.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {

				// Read once, so both the purchase test and the low-coin alert below see the count
				// from before any charge.
				int coins_left = dbm.getcoins();

				// Resolve needs at least 40 coins, a use left and no earlier use on this question;
				// e.g. 45 coins pass and leave 5 after the charge.
				if (coins_left>=40
						&& resolve_counter >0
						&& leagueresolve_check == false){

					// Every button whose text equals the answer is marked, so duplicate choice
					// texts would highlight more than one button.
					String correct_name = dbm.getleague(leaguerandarr[leaguequestion_counter]);
					// One Animation object is shared by whichever buttons match; setoptions clears
					// it and restores the button drawable on the next question.
					final Animation myFadeInAnimation = AnimationUtils.loadAnimation(leaguequiz.this, R.anim.fade);

					if(correct_name.equals(btnleagueoptiona.getText().toString()))  {
						btnleagueoptiona.startAnimation(myFadeInAnimation);
						btnleagueoptiona.setBackgroundColor(Color.GREEN);
					}

					if(correct_name.equals(btnleagueoptionb.getText().toString()))  {
						btnleagueoptionb.startAnimation(myFadeInAnimation);
						btnleagueoptionb.setBackgroundColor(Color.GREEN);
					}

					if(correct_name.equals(btnleagueoptionc.getText().toString()))  {
						btnleagueoptionc.startAnimation(myFadeInAnimation);
						btnleagueoptionc.setBackgroundColor(Color.GREEN);
					}

					if(correct_name.equals(btnleagueoptiond.getText().toString()))  {
						btnleagueoptiond.startAnimation(myFadeInAnimation);
						btnleagueoptiond.setBackgroundColor(Color.GREEN);
					}


					// The charge, the flags and the counter change happen together and only on
					// success, so a refused tap costs nothing.
					dbm.updatecoins(-40);
					setcoins();
					leagueresolve_check = true;
					resolve_success = true;
					resolve_counter--;

				}




				// Runs after the purchase block; since that block sets resolve_success whenever it
				// drops resolve_counter to 0, a use made on this tap does not trigger this alert.
				if (resolve_counter == 0 && resolve_success ==  false){
					AlertDialog.Builder ab=new AlertDialog.Builder(leaguequiz.this);
					ab.setTitle("Resolve not applicable");
					ab.setMessage("You do not have resolve option left!!");
					ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

					ab.setCancelable(false);
					ab.show();
				}



				// Uses the count from before the charge, so a tap with 45 coins succeeds without
				// this alert, while a second tap on the same question sees 5 and shows it.
				if (coins_left < 40){

					AlertDialog.Builder ab=new AlertDialog.Builder(leaguequiz.this);
					ab.setTitle("Resolve not applicable");
					ab.setMessage("You do not have enough coins left for resolve!! \n you need atleast 40 coins");
					ab.setPositiveButton("GET MORE COINS", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Going to the shop finishes this activity and drops the round held in
							// memory, meaning the id order and the counter; only what dbm has
							// stored stays.
							Intent i = new Intent(getApplicationContext(),shopcoins.class);
							startActivity(i);
							finish();
						}
					});
					ab.setNegativeButton("Continue playing", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					ab.setCancelable(false);
					ab.show();					
				}

			}

		});


		//FIFTY-FIFTY

		btnleague_50.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Read once per tap, as in the resolve listener.
				int coins_left = dbm.getcoins();

				// 50-50 needs a use left, at least 20 coins and no earlier use on this question.
				if (fifty_fifty_counter > 0
						&& coins_left>=20
						&& leaguefifty_check==false
				){

					// Tags come from the layout; each button needs a non-null tag and the four
					// must differ, because the tag strings stand in for the buttons below.
					leaguebutton_tags.add(btnleagueoptiona.getTag().toString());
					leaguebutton_tags.add(btnleagueoptionb.getTag().toString());
					leaguebutton_tags.add(btnleagueoptionc.getTag().toString());
					leaguebutton_tags.add(btnleagueoptiond.getTag().toString());

					String leaguename  = dbm.getleague(leaguerandarr[leaguequestion_counter]);

					// remove(Object) drops the first equal string, taking the correct button out
					// of the candidates.
					if (btnleagueoptiona.getText().toString().equals(leaguename)){
						leaguebutton_tags.remove(btnleagueoptiona.getTag().toString());
					}

					if (btnleagueoptionb.getText().toString().equals(leaguename)){
						leaguebutton_tags.remove(btnleagueoptionb.getTag().toString());
					}

					if (btnleagueoptionc.getText().toString().equals(leaguename)){
						leaguebutton_tags.remove(btnleagueoptionc.getTag().toString());					
					}

					if (btnleagueoptiond.getText().toString().equals(leaguename)){
						leaguebutton_tags.remove(btnleagueoptiond.getTag().toString());
					}

					// With the correct tag gone three remain; after the shuffle, dropping index 0
					// spares one wrong button at random and the other two are hidden. E.g. tags a,
					// b, c, d with c correct give [a, b, d], shuffled to [d, a, b], so a and b are
					// hidden while c and d stay.
					Collections.shuffle(leaguebutton_tags);
					leaguebutton_tags.remove(0);

					// Only the first two entries are read, so if no button matched the answer,
					// three tags remain and just two of them are hidden.
					for (int i =0; i<2; i++){					
						if (btnleagueoptiona.getTag().toString().equals(leaguebutton_tags.get(i))){					

							btnleagueoptiona.setVisibility(View.INVISIBLE);
						}	
						if (btnleagueoptionb.getTag().toString().equals(leaguebutton_tags.get(i))){
							btnleagueoptionb.setVisibility(View.INVISIBLE);
						}
						if (btnleagueoptionc.getTag().toString().equals(leaguebutton_tags.get(i))){
							btnleagueoptionc.setVisibility(View.INVISIBLE);
						}
						if (btnleagueoptiond.getTag().toString().equals(leaguebutton_tags.get(i))){
							btnleagueoptiond.setVisibility(View.INVISIBLE);
						}
					}

					// Cleared so the next use starts from an empty list.
					leaguebutton_tags.clear();

					leaguefifty_check = true;
					fifty_fifty_counter--;
					dbm.updatecoins(-20);
					setcoins();
				}

				else if (fifty_fifty_counter == 0){
					AlertDialog.Builder ab=new AlertDialog.Builder(leaguequiz.this);
					ab.setTitle("50-50 not applicable");
					ab.setMessage("You cannot apply 50-50");
					ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}

					});
					ab.setCancelable(false);
					ab.show();
				}

				// Independent of the chain above, so with fewer than 20 coins and no use left,
				// both alerts show.
				if (coins_left < 20){

					AlertDialog.Builder ab=new AlertDialog.Builder(leaguequiz.this);
					ab.setTitle("50-50 not applicable");
					ab.setMessage("You do not have enough coins for 50-50.\n you need atleast 20 coins.");
					ab.setPositiveButton("GET MORE COINS", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent i = new Intent(getApplicationContext(),shopcoins.class);
							startActivity(i);
							finish();
						}
					});
					ab.setNegativeButton("Continue playing", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					ab.setCancelable(false);
					ab.show();		
				}





			}

		});





		// Must run after all lookups and listeners above, because it ends in setoptions, which
		// writes to the option buttons and the image.
		getslvalues();

		//buy coinshop
		ImageView coin_main=(ImageView) findViewById(R.id.imgCoin);
		// The coin icon opens CoinShop and finishes this activity, dropping the round held in
		// memory like the shop buttons in the alerts.
		coin_main.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),CoinShop.class);
				startActivity(i);
				finish();

			}
		});



	}

	/**
	 * Shows the stored coin total as plain text; it is called after every coin change so the label
	 * matches dbm.
	 */
	public void setcoins(){
		int coins = dbm.getcoins();
		tvleague_coins.setText(""+coins);
	}


	/**
	 * Loads the whole id pool and starts the round; onCreate calls it once.
	 */
	public void getslvalues(){
		leagueslarr = dbm.getleagueslvalues();
		generaterandom(leagueslarr);
	}

	/**
	 * Shuffles a copy of the pool and takes its first leagueno_of_questions ids, so a round
	 * repeats no id unless the pool does. The pool must hold at least that many ids, or
	 * numbers.get throws; e.g. 50 ids and 13 questions give 13 distinct ids.
	 */
	public void generaterandom(int[] slarr){


		ArrayList<Integer> numbers = new ArrayList<Integer>();
		for (int i = 0; i < slarr.length; i++) {
			numbers.add(slarr[i]);
		}
		Collections.shuffle(numbers);

		for (int j=0;j<leagueno_of_questions; j++){
			leaguerandarr[j] = numbers.get(j);
		}

		// Shows question 0, since leaguequestion_counter starts at 0.
		setoptions(leaguerandarr);
	}

	/**
	 * Called for the first question and after each Next tap. It resets the per-question helper
	 * state, then shows question leaguequestion_counter or, once the counter is past the end, the
	 * round result.
	 */
	public void setoptions(final int[] randarr){

		// These resets run before the range check, so they also happen on the end-of-round call.
		leaguefifty_check = false;
		leagueresolve_check = false;
		resolve_success = false;
		hints_counter =3;
		resolve_counter =1;
		fifty_fifty_counter =1;

		// Runs on every call, including the first one and the end-of-round one.
		afterall();
		// Undoes resolve's animation and green background, and below 50-50's hidden buttons, so
		// each question starts with four plain choices.
		btnleagueoptiona.clearAnimation();
		btnleagueoptiona.setBackgroundResource(R.drawable.options_button);
		btnleagueoptionb.clearAnimation();
		btnleagueoptionb.setBackgroundResource(R.drawable.options_button);
		btnleagueoptionc.clearAnimation();
		btnleagueoptionc.setBackgroundResource(R.drawable.options_button);
		btnleagueoptiond.clearAnimation();
		btnleagueoptiond.setBackgroundResource(R.drawable.options_button);

		btnleagueoptiona.setVisibility(View.VISIBLE);
		btnleagueoptionb.setVisibility(View.VISIBLE);
		btnleagueoptionc.setVisibility(View.VISIBLE);
		btnleagueoptiond.setVisibility(View.VISIBLE);

		// The lower bound always holds because the counter starts at 0 and only grows; the upper
		// bound chooses between the next question and the result.
		if(leaguequestion_counter>=0 && leaguequestion_counter<leagueno_of_questions){
			int[] myArray = {0, 1, 2, 3};

			Random rgen = new Random();  // Random number generator			 
			// Each pass swaps two slots, possibly the same one, so myArray stays a permutation of
			// 0 to 3 and every choice lands on exactly one button.
			for (int i=0; i<20; i++) {
				int randomPosition = rgen.nextInt(myArray.length);
				int randomPosition2 = rgen.nextInt(myArray.length);
				int temp = myArray[randomPosition];
				myArray[randomPosition] = myArray[randomPosition2];
				myArray[randomPosition2] = temp;
			}

			leagueoptarr = dbm.getleaguechoices(randarr[leaguequestion_counter]);	

			srcleague= dbm.getimagevalue(randarr[leaguequestion_counter]);
			// The stored name is cut at its first dot, e.g. "name.png" gives "name", and that base
			// name is looked up as a drawable in the app package. The name must contain a dot, or
			// indexOf returns -1 and substring throws.
			srcleague = srcleague.substring(0, srcleague.indexOf("."));
			Resources res = getResources();
			int resIdleague = res.getIdentifier(srcleague, "drawable",  "com.torvoto.footballultimate");
			iv_league.setImageResource(resIdleague);

			// Button A gets choice myArray[0] and so on; e.g. myArray {2, 0, 3, 1} puts choice 2
			// on A and choice 1 on D.
			btnleagueoptiona.setText(leagueoptarr[myArray[0]]);
			btnleagueoptionb.setText(leagueoptarr[myArray[1]]);
			btnleagueoptionc.setText(leagueoptarr[myArray[2]]);
			btnleagueoptiond.setText(leagueoptarr[myArray[3]]);

		}else{
			// The stored level score decides the message; the if blocks below are separate, but
			// their score tests and level numbers let at most one of them run.
			leaguescore = dbm.getleaguescore(leaguelevel_no);
			String next_state;
			if(leaguescore<375){
				// Compared exactly with "FALSE" and "TRUE"; any other string shows no result
				// dialog and leaves the screen waiting.
				next_state = dbm.nextleagueunlocked(leaguelevel_no);
				if(next_state.equals("FALSE")){
					AlertDialog.Builder ab=new AlertDialog.Builder(leaguequiz.this);
					ab.setTitle("Your result");
					ab.setMessage("Your score:" +leaguescore +"\nPlay again to unlock the next level");
					ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent i = new Intent(getApplicationContext(),leaguequizmain.class);
							startActivity(i);
							finish();
						}
					});
					ab.setCancelable(false);
					ab.show();
				} else if (next_state.equals("TRUE")){
					AlertDialog.Builder ab=new AlertDialog.Builder(leaguequiz.this);
					ab.setTitle("Your result");
					ab.setMessage("Your score is " +leaguescore);
					ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent i = new Intent(getApplicationContext(),leaguequizmain.class);
							startActivity(i);
							finish();
						}
					});
					ab.setCancelable(false);
					ab.show();

				}
			} if (leaguescore>=375 && leaguelevel_no==1){
				next_state = dbm.nextleagueunlocked(leaguelevel_no);
				if(next_state.equals("FALSE")){
					AlertDialog.Builder ab=new AlertDialog.Builder(leaguequiz.this);
					ab.setTitle("Your result");
					ab.setMessage("Your score is " +leaguescore +  " and level "+ (leaguelevel_no+1) +" has been unlocked!!");
					ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent i = new Intent(getApplicationContext(),leaguequizmain.class);
							startActivity(i);
							finish();
						}
					});
					ab.setCancelable(false);
					ab.show();
					// show() does not block, so the unlock is stored at once, before the player
					// taps OK.
					int new_level = leaguelevel_no+1;
					dbm.leagueunlocklevel(new_level);
				} else if (next_state.equals("TRUE")){
					AlertDialog.Builder ab=new AlertDialog.Builder(leaguequiz.this);
					ab.setTitle("Your result");
					ab.setMessage("Your score is " +leaguescore);
					ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent i = new Intent(getApplicationContext(),leaguequizmain.class);
							startActivity(i);
							finish();
						}
					});
					ab.setCancelable(false);
					ab.show();

				}
			} if (leaguescore>=375 && leaguelevel_no==2){
				next_state = dbm.nextleagueunlocked(leaguelevel_no);
				if(next_state.equals("FALSE")){
					AlertDialog.Builder ab=new AlertDialog.Builder(leaguequiz.this);
					ab.setTitle("Your result");
					ab.setMessage("Your score is " +leaguescore + " and level "+ (leaguelevel_no+1)+" has been unlocked!!");
					ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent i = new Intent(getApplicationContext(),leaguequizmain.class);
							startActivity(i);
							finish();
						}
					});
					ab.setCancelable(false);
					ab.show();
					int new_level = leaguelevel_no+1;
					dbm.leagueunlocklevel(new_level);
				} else if (next_state.equals("TRUE")){
					AlertDialog.Builder ab=new AlertDialog.Builder(leaguequiz.this);
					ab.setTitle("Your result");
					ab.setMessage("Your score is " +leaguescore);
					ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent i = new Intent(getApplicationContext(),leaguequizmain.class);
							startActivity(i);
							finish();
						}
					});
					ab.setCancelable(false);
					ab.show();

				}
			} if (leaguescore>=375 && leaguelevel_no==3){
				next_state = dbm.nextleagueunlocked(leaguelevel_no);
				if(next_state.equals("FALSE")){
					AlertDialog.Builder ab=new AlertDialog.Builder(leaguequiz.this);
					ab.setTitle("Your result");
					ab.setMessage("Your score is " +leaguescore + " and level "+ (leaguelevel_no+1)+" has been unlocked!!");
					ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent i = new Intent(getApplicationContext(),leaguequizmain.class);
							startActivity(i);
							finish();
						}
					});
					ab.setCancelable(false);
					ab.show();
					int new_level = leaguelevel_no+1;
					dbm.leagueunlocklevel(new_level);
				} else if (next_state.equals("TRUE")){
					AlertDialog.Builder ab=new AlertDialog.Builder(leaguequiz.this);
					ab.setTitle("Your result");
					ab.setMessage("Your score is " +leaguescore);
					ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent i = new Intent(getApplicationContext(),leaguequizmain.class);
							startActivity(i);
							finish();
						}
					});
					ab.setCancelable(false);
					ab.show();

				}
			} if (leaguescore>=375 && leaguelevel_no==4){
				next_state = dbm.nextleagueunlocked(leaguelevel_no);
				if(next_state.equals("FALSE")){
					AlertDialog.Builder ab=new AlertDialog.Builder(leaguequiz.this);
					ab.setTitle("Your result");
					ab.setMessage("Your score is " +leaguescore + " and level "+ (leaguelevel_no+1)+" has been unlocked!!");
					ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent i = new Intent(getApplicationContext(),leaguequizmain.class);
							startActivity(i);
							finish();
						}
					});
					ab.setCancelable(false);
					ab.show();
					int new_level = leaguelevel_no+1;
					dbm.leagueunlocklevel(new_level);
				} else if (next_state.equals("TRUE")){
					AlertDialog.Builder ab=new AlertDialog.Builder(leaguequiz.this);
					ab.setTitle("Your result");
					ab.setMessage("Your score is " +leaguescore);
					ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent i = new Intent(getApplicationContext(),leaguequizmain.class);
							startActivity(i);
							finish();
						}
					});
					ab.setCancelable(false);
					ab.show();

				}
			} if (leaguescore>=375 && leaguelevel_no==5){
				next_state = dbm.nextleagueunlocked(leaguelevel_no);
				if(next_state.equals("FALSE")){
					AlertDialog.Builder ab=new AlertDialog.Builder(leaguequiz.this);
					ab.setTitle("Your result");
					ab.setMessage("Your score is " +leaguescore + " and level "+ (leaguelevel_no+1)+" has been unlocked!!");
					ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent i = new Intent(getApplicationContext(),leaguequizmain.class);
							startActivity(i);
							finish();
						}
					});
					ab.setCancelable(false);
					ab.show();
					int new_level = leaguelevel_no+1;
					dbm.leagueunlocklevel(new_level);
				} else if (next_state.equals("TRUE")){
					AlertDialog.Builder ab=new AlertDialog.Builder(leaguequiz.this);
					ab.setTitle("Your result");
					ab.setMessage("Your score is " +leaguescore);
					ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent i = new Intent(getApplicationContext(),leaguequizmain.class);
							startActivity(i);
							finish();
						}
					});
					ab.setCancelable(false);
					ab.show();

				}
			} if (leaguescore>=375 && leaguelevel_no==6){
				next_state = dbm.nextleagueunlocked(leaguelevel_no);
				if(next_state.equals("FALSE")){
					AlertDialog.Builder ab=new AlertDialog.Builder(leaguequiz.this);
					ab.setTitle("Your result");
					ab.setMessage("Your score is " +leaguescore + " and level "+ (leaguelevel_no+1)+" has been unlocked!!");
					ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent i = new Intent(getApplicationContext(),leaguequizmain.class);
							startActivity(i);
							finish();
						}
					});
					ab.setCancelable(false);
					ab.show();
					int new_level = leaguelevel_no+1;
					dbm.leagueunlocklevel(new_level);
				} else if (next_state.equals("TRUE")){
					AlertDialog.Builder ab=new AlertDialog.Builder(leaguequiz.this);
					ab.setTitle("Your result");
					ab.setMessage("Your score is " +leaguescore);
					ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent i = new Intent(getApplicationContext(),leaguequizmain.class);
							startActivity(i);
							finish();
						}
					});
					ab.setCancelable(false);
					ab.show();

				}
			} if (leaguescore>=375 && leaguelevel_no==7){
				next_state = dbm.nextleagueunlocked(leaguelevel_no);
				if(next_state.equals("FALSE")){
					AlertDialog.Builder ab=new AlertDialog.Builder(leaguequiz.this);
					ab.setTitle("Your result");
					ab.setMessage("Your score is " +leaguescore + " and level "+ (leaguelevel_no+1)+" has been unlocked!!");
					ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent i = new Intent(getApplicationContext(),leaguequizmain.class);
							startActivity(i);
							finish();
						}
					});
					ab.setCancelable(false);
					ab.show();
					int new_level = leaguelevel_no+1;
					dbm.leagueunlocklevel(new_level);
				} else if (next_state.equals("TRUE")){
					AlertDialog.Builder ab=new AlertDialog.Builder(leaguequiz.this);
					ab.setTitle("Your result");
					ab.setMessage("Your score is " +leaguescore);
					ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent i = new Intent(getApplicationContext(),leaguequizmain.class);
							startActivity(i);
							finish();
						}
					});
					ab.setCancelable(false);
					ab.show();

				}
			} if (leaguescore>=375 && leaguelevel_no==8){
					AlertDialog.Builder ab=new AlertDialog.Builder(leaguequiz.this);
					ab.setTitle("Your result");
					ab.setMessage("Your score is " +leaguescore);
					ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent i = new Intent(getApplicationContext(),leaguequizmain.class);
							startActivity(i);
							finish();
						}
					});
					ab.setCancelable(false);
					ab.show();

				}

		}
	}

	/**
	 * Reads a balance count from dbm and calls updateleagueafterall when that count equals 1;
	 * setoptions calls it before every question and at the end of the round.
	 */
	public void afterall(){
		int remainquestion =dbm.getleaguebalancequestion();
		if(remainquestion-1 == 0){
			dbm.updateleagueafterall();
		}
	}
	
	/**
	 * Back opens leaguequizmain and finishes this screen instead of only closing it, so the round
	 * held in memory is discarded.
	 */
	@Override
	public void onBackPressed(){
		Intent i = new Intent(getApplicationContext(),leaguequizmain.class);
		startActivity(i);
		finish();
	}
}
