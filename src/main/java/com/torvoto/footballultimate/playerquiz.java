/*
 * Runs one level of a picture quiz: each round shows a player image from the database and four
 * name choices in shuffled order, and the player taps the matching name. onCreate picks a layout
 * from a premium preference, caps the question count at what the level has left, wires the answer
 * buttons and three paid aids (hint, resolve, 50-50), then getslvalues draws question ids through
 * generaterandom into randarr and setoptions shows the first one. Each answer opens a result
 * dialog whose Next button advances question_counter, records progress through databasemanager and
 * calls setoptions again, which also resets the per-question aids. Once question_counter reaches
 * no_of_questions, setoptions reads the level score, shows the result, unlocks the next level on a
 * pass for levels 1 to 7, and returns to playerquizmain. Coins live in the database, and setcoins
 * copies the balance to the screen after each change.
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
import android.os.Handler;
import android.os.Message;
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

/**
 * Quiz state is held in fields because the anonymous click handlers read and change it between
 * taps, and setoptions resets the per-question part of it.
 */
public class playerquiz extends Activity {
ImageView iv_player;
TextView tv_player_coins;
ImageView btn_hint;
ImageView btn_50;
ImageView btn_resolve;
/**
 * Choice names for the current question as returned by getchoices; setoptions reads indices 0 to
 * 3, so it needs at least four entries.
 */
String[] optarr;
/**
 * Number of questions this run asks: taken from the intent, then capped by the level's remaining
 * count, and used to size randarr.
 */
int no_of_questions;
/**
 * Every question id from getslvalues, before shuffling.
 */
int[] slarr;
/**
 * Question ids for this run in play order; randarr[question_counter] is the current question for
 * every handler.
 */
int[] randarr;
/**
 * Index of the current question; only the Next buttons of the result dialogs advance it, and
 * setoptions ends the level once it reaches no_of_questions.
 */
int question_counter=0;
/**
 * Counts correct answers in this activity instance only; the level score is kept by the database.
 */
int success_counter=0;
ArrayList<Integer>success_stack=new ArrayList<Integer>();
databasemanager dbm;
Button btnoptiona;
Button btnoptionb;
Button btnoptionc;
Button btnoptiond;
String src;
Dialog dialog;
TextView txtfact;
TextView txtanswer;
TextView txtscore;
Button btngotonext;
LinearLayout lv_dialog;
/**
 * Hints left on the current question, counting down from 3; its value picks which of the three
 * hint texts the next press shows.
 */
int hints_counter;
RelativeLayout rl_playerquiz;
RelativeLayout rl_playerquiz_ad;

String random_fact="";
/**
 * Resolve uses left on the current question; setoptions sets it back to 1.
 */
int resolve_counter;
/**
 * 50-50 uses left on the current question; setoptions sets it back to 1.
 */
int fifty_fifty_counter;
int resolve_left;
int hints_left;

/**
 * Level being played, from the intent; keys every per-level database call and picks the unlock
 * branch at the end.
 */
int level_no;
/**
 * Level score, read from the database only when the questions run out.
 */
int score;
/**
 * Scratch list for 50-50: filled with the four button tags, trimmed to the two to hide, then
 * cleared.
 */
ArrayList<String>button_tags=new ArrayList<String>();
/**
 * Set once 50-50 is used on a question, so another press does nothing until setoptions clears it.
 */
boolean fifty_check=false;
/**
 * Set once resolve is used on a question, blocking a second use until setoptions clears it.
 */
boolean resolve_check=false;
/**
 * True after resolve succeeds on this question; it keeps the "no resolve left" dialog from showing
 * on the same press that used the last resolve.
 */
boolean resolve_success=false;
boolean level_success;
/**
 * Name of the current question's player, fetched again on each answer tap.
 */
String correct_answer;

public Handler mTransactionHandler = new Handler() {
	@Override
	public void handleMessage(Message msg) {
	}
};
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // Only a stored value equal to "true", ignoring case, gives the plain layout; a missing key
       // or any other value leads to the ad layout.
       SharedPreferences sharedpreferences=getSharedPreferences("premium", Context.MODE_PRIVATE);
        if(sharedpreferences.contains("premium_purchaced"))
		{
			if(sharedpreferences.getString("premium_purchaced","").equalsIgnoreCase("true"))
			{
				setContentView(R.layout.activity_game_play);
				rl_playerquiz=(RelativeLayout)findViewById(R.id.rlwall_game_play);
				// The wallpaper resource id comes from the wallimageid preferences under key
				// wallimageid0, falling back to background1 when absent; both layout branches
				// apply it the same way.
				rl_playerquiz.setBackgroundResource(getSharedPreferences("wallimageid",Context.MODE_APPEND).getInt("wallimageid0", R.drawable.background1));
			}
			else
			{
				setContentView(R.layout.activity_game_play_ad);
				rl_playerquiz_ad=(RelativeLayout)findViewById(R.id.rlwall_game_play_ad);
				rl_playerquiz_ad.setBackgroundResource(getSharedPreferences("wallimageid",Context.MODE_APPEND).getInt("wallimageid0", R.drawable.background1));
			}
		}
		else
			{
			setContentView(R.layout.activity_game_play_ad);
			rl_playerquiz_ad=(RelativeLayout)findViewById(R.id.rlwall_game_play_ad);
			rl_playerquiz_ad.setBackgroundResource(getSharedPreferences("wallimageid",Context.MODE_APPEND).getInt("wallimageid0", R.drawable.background1));
        }
		
		
		// Tapping the coin icon opens CoinShop and finishes this activity rather than leaving it
		// on the back stack.
		ImageView coin_main=(ImageView)findViewById(R.id.imgCoin);
		coin_main.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
				Intent i=new Intent(getApplicationContext(),CoinShop.class);
				startActivity(i);
				finish();
			}
		});
		
        // One Dialog is reused for every answer result; each tap re-inflates its layout and looks
        // its views up again.
        dialog=new Dialog(this);
 	    dbm=new databasemanager(getApplicationContext());
 	    
        iv_player=(ImageView)findViewById(R.id.iv_player);
        tv_player_coins=(TextView)findViewById(R.id.tv_player_coins);
        // Both extras must be in the starting intent, since getExtras() is used without a null
        // check.
        no_of_questions=this.getIntent().getExtras().getInt("no_of_questions");
        level_no=this.getIntent().getExtras().getInt("level_no");
        
        // Questions of this level already answered, as counted by the database.
        int balance_questions=dbm.getplayerquestions(level_no);
        
        // A count of 20 means the whole level was played, so its score and question count are
        // reset before a new run; the read on the next statement then sees the reset count.
        if(balance_questions==20){
           dbm.updatescore(level_no,0);
           dbm.resetquestions(level_no);
        }
        
        // A screen rebuilt from its first intent (the phone turned) asks only what is left of the 20.
        no_of_questions=Math.min(no_of_questions, 20-dbm.getplayerquestions(level_no));
        // Sized after the cap, so generaterandom fills exactly the slots this run will ask.
        randarr=new int[no_of_questions];
        // Shows the balance now; each later coin change calls setcoins again.
        setcoins();
        
        btn_hint=(ImageView)findViewById(R.id.btn_hint);
        btn_50=(ImageView)findViewById(R.id.btn_50);
        btn_resolve=(ImageView)findViewById(R.id.btn_resolve);
        
        btnoptiona=(Button)findViewById(R.id.optiona);
        btnoptionb=(Button)findViewById(R.id.optionb);
        btnoptionc=(Button)findViewById(R.id.optionc);
        btnoptiond=(Button)findViewById(R.id.optiond);
        
        // The four answer buttons share one flow and differ only in which button's text is
        // compared. A correct answer adds 5 coins and counts a success; a wrong one takes 5 coins
        // only when the balance is at least 5, so this path never drives it negative.
        btnoptiona.setOnClickListener(new View.OnClickListener(){

      	  public void onClick(View v) {
      		  
  		 // Read at tap time from the same randarr slot that setoptions used to fill the buttons,
  		 // so the comparison matches the question on screen.
  		 correct_answer=dbm.getname(randarr[question_counter]);
  		
    	 // Exact, case-sensitive match against the button label, which came from getchoices for
    	 // this same id.
    	 if(correct_answer.equals(btnoptiona.getText().toString())){
          dbm.updatecoins(5);
          setcoins();
  		  success_counter++;
  		  
              dialog.setContentView(R.layout.dialog); 	 
        	  lv_dialog=(LinearLayout)dialog.findViewById(R.id.lv_dialog);
        	  // Green panel for a correct answer; the wrong branch paints the same panel dark red.
        	  lv_dialog.setBackgroundColor(Color.parseColor("#008000"));
          	  txtfact=(TextView)dialog.findViewById(R.id.txtfact);
          	  txtanswer=(TextView)dialog.findViewById(R.id.txtanswer);
          	  txtscore=(TextView)dialog.findViewById(R.id.txtscore);
          	  btngotonext=(Button)dialog.findViewById(R.id.btngotonext);
  		
  		 // Math.random() lies in [0,1), so times 736 and truncated it is 0 to 735, and adding 1
  		 // gives a fact id from 1 to 736; for example 0.5 gives 368 + 1 = 369.
  		 int random=(int)(Math.random()*736)+1;
  		 dialog.setTitle("RESULT");
  		 
  		 // A new random fact is fetched for every result dialog.
  		 random_fact=dbm.getdouknow(random);
  		 
        
  		 txtfact.setText(random_fact);
  		 txtanswer.setText("CORRECT ANSWER");
  		 // Fixed text; the stored level score changes only through updateplayerscore when Next is
  		 // pressed.
  		 txtscore.setText("SCORE:25");
        btngotonext.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
                // Uses randarr[question_counter] before the increment below, so it marks the
                // question just answered; moving it after the increment would mark the next one.
                dbm.updatestatus1(randarr[question_counter]);

				question_counter++;
				// Progress and score are written only when Next is pressed, not when the answer is
				// tapped.
				dbm.updateplayerquestions(level_no);
				dbm.updateplayerscore(level_no);
				// Loads the next question, or shows the end-of-level result once question_counter
				// reaches no_of_questions.
				setoptions(randarr);
          		dialog.dismiss();
    		}
        	});
  		
  		// Not cancelable, so Next is the only way out and the back key cannot skip the counter
  		// update.
  		dialog.setCancelable(false);
        dialog.show();
    	
  	}
    else{
           int coins_left=dbm.getcoins();
           // Checked against the balance just read; below 5 the penalty is skipped and the balance
           // stays as it is.
           if(coins_left>=5){
          	 dbm.updatecoins(-5);
          	 setcoins();
           }
          		  
          		  dialog.setContentView(R.layout.dialog); 	 
          		  lv_dialog=(LinearLayout)dialog.findViewById(R.id.lv_dialog);
          		  lv_dialog.setBackgroundColor(Color.parseColor("#9F1116"));
          		  txtfact=(TextView)dialog.findViewById(R.id.txtfact);
          		  txtanswer=(TextView)dialog.findViewById(R.id.txtanswer);
          		  txtscore=(TextView)dialog.findViewById(R.id.txtscore);
          		  btngotonext=(Button)dialog.findViewById(R.id.btngotonext);
          		  
          		 int random=(int)(Math.random()*736)+1;
          		 dialog.setTitle("RESULT");
          		 
          		 
          		 random_fact=dbm.getdouknow(random);
          		 
                  
          		 txtfact.setText(random_fact);
          		 txtanswer.setText("WRONG ANSWER");
          		 txtscore.setText("SCORE:0");
                  btngotonext.setOnClickListener(new View.OnClickListener() {
              		public void onClick(View v) {
        				// Wrong-answer Next advances and counts the question but neither marks its
        				// status nor updates the level score.
        				question_counter++;
        				dbm.updateplayerquestions(level_no);
        				
        				setoptions(randarr);
                		dialog.dismiss();
              		}
                  	});
                  dialog.setCancelable(false);
                  dialog.show();
              		 
              	  
                 }
  	 
    	
    }
   });
    
  // Same flow as the first option, comparing this button's label.
  btnoptionb.setOnClickListener(new View.OnClickListener(){

  	  public void onClick(View v) {
		   correct_answer=dbm.getname(randarr[question_counter]);
    	 if(correct_answer.equals(btnoptionb.getText().toString())){
          dbm.updatecoins(5);
          setcoins();
  		  success_counter++;
  		  
  		  dialog.setContentView(R.layout.dialog); 	 
    	  lv_dialog=(LinearLayout)dialog.findViewById(R.id.lv_dialog);
    	  lv_dialog.setBackgroundColor(Color.parseColor("#008000"));
      	  txtfact=(TextView)dialog.findViewById(R.id.txtfact);
      	  txtanswer=(TextView)dialog.findViewById(R.id.txtanswer);
      	  txtscore=(TextView)dialog.findViewById(R.id.txtscore);
      	  btngotonext=(Button)dialog.findViewById(R.id.btngotonext);
  		  
  		 int random=(int)(Math.random()*736)+1;
  		 dialog.setTitle("RESULT");
  		
  		 random_fact=dbm.getdouknow(random);
  		 
  		 txtfact.setText(random_fact);
  		 txtanswer.setText("CORRECT ANSWER");
  		 txtscore.setText("SCORE:25");
        btngotonext.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
                // Marks the answered question before question_counter moves on.
                dbm.updatestatus1(randarr[question_counter]);

				question_counter++;
				dbm.updateplayerquestions(level_no);
    			dbm.updateplayerscore(level_no);

          		setoptions(randarr);
          		dialog.dismiss();
    		}
        	});
  		
  		dialog.setCancelable(false);
        dialog.show();
    	
  	}
    else{
        int coins_left=dbm.getcoins();
        if(coins_left>=5){
       	 dbm.updatecoins(-5);
       	 setcoins();
        }
       		  
       		  dialog.setContentView(R.layout.dialog); 	 
       		  lv_dialog=(LinearLayout)dialog.findViewById(R.id.lv_dialog);
       		  lv_dialog.setBackgroundColor(Color.parseColor("#9F1116"));
       		  txtfact=(TextView)dialog.findViewById(R.id.txtfact);
       		  txtanswer=(TextView)dialog.findViewById(R.id.txtanswer);
       		  txtscore=(TextView)dialog.findViewById(R.id.txtscore);
       		  btngotonext=(Button)dialog.findViewById(R.id.btngotonext);
       		  
       		 int random=(int)(Math.random()*736)+1;
       		 dialog.setTitle("RESULT");
       		 
       		 
       		 random_fact=dbm.getdouknow(random);
       		 
               
       		 txtfact.setText(random_fact);
       		 txtanswer.setText("WRONG ANSWER");
       		 txtscore.setText("SCORE:0");
               btngotonext.setOnClickListener(new View.OnClickListener() {
           		public void onClick(View v) {
     				// Advances without marking status or adding score, as for every wrong answer.
     				question_counter++;
     				dbm.updateplayerquestions(level_no);
    				setoptions(randarr);
             		dialog.dismiss();
           		}
               	});
               dialog.setCancelable(false);
               dialog.show();
           		 
           	  
              }
    	
    }
   });
      
  // Same flow as the first option, comparing this button's label.
  btnoptionc.setOnClickListener(new View.OnClickListener(){

  	  public void onClick(View v) {
  		  
		   correct_answer=dbm.getname(randarr[question_counter]);
    	 if(correct_answer.equals(btnoptionc.getText().toString())){
          dbm.updatecoins(5);
          setcoins();
  		  success_counter++;
  		 dialog.setContentView(R.layout.dialog); 	 
   	     lv_dialog=(LinearLayout)dialog.findViewById(R.id.lv_dialog);
   	     lv_dialog.setBackgroundColor(Color.parseColor("#008000"));
     	 txtfact=(TextView)dialog.findViewById(R.id.txtfact);
     	 txtanswer=(TextView)dialog.findViewById(R.id.txtanswer);
     	 txtscore=(TextView)dialog.findViewById(R.id.txtscore);
     	 btngotonext=(Button)dialog.findViewById(R.id.btngotonext);
  		  
  		 int random=(int)(Math.random()*736)+1;
  		 dialog.setTitle("RESULT");
  		 
  		 random_fact=dbm.getdouknow(random);
  		 
  		 txtfact.setText(random_fact);
  		 txtanswer.setText("CORRECT ANSWER");
  		 txtscore.setText("SCORE:25");
  		 
        btngotonext.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
                // The status update must precede the increment so the answered question is the one
                // marked.
                dbm.updatestatus1(randarr[question_counter]);

				question_counter++;
				dbm.updateplayerquestions(level_no);
       			dbm.updateplayerscore(level_no);

          		setoptions(randarr);
          		dialog.dismiss();
    		}
        	});
  		
  		dialog.setCancelable(false);
        dialog.show();
    	
  	 }
    else{
        int coins_left=dbm.getcoins();
        if(coins_left>=5){
       	 dbm.updatecoins(-5);
       	 setcoins();
        }
       		  
       		  dialog.setContentView(R.layout.dialog); 	 
       		  lv_dialog=(LinearLayout)dialog.findViewById(R.id.lv_dialog);
       		  lv_dialog.setBackgroundColor(Color.parseColor("#9F1116"));
       		  txtfact=(TextView)dialog.findViewById(R.id.txtfact);
       		  txtanswer=(TextView)dialog.findViewById(R.id.txtanswer);
       		  txtscore=(TextView)dialog.findViewById(R.id.txtscore);
       		  btngotonext=(Button)dialog.findViewById(R.id.btngotonext);
       		  
       		 int random=(int)(Math.random()*736)+1;
       		 dialog.setTitle("RESULT");
       		 
       		 
       		 random_fact=dbm.getdouknow(random);
       		 
               
       		 txtfact.setText(random_fact);
       		 txtanswer.setText("WRONG ANSWER");
       		 txtscore.setText("SCORE:0");
               btngotonext.setOnClickListener(new View.OnClickListener() {
           		public void onClick(View v) {
            		question_counter++;
            		dbm.updateplayerquestions(level_no);
            		setoptions(randarr);                     		
                	dialog.dismiss();
            		}
                });
               dialog.setCancelable(false);
               dialog.show();
           		 
           	  
              }    	
    }
   });
    
  // Same flow as the first option, comparing this button's label.
  btnoptiond.setOnClickListener(new View.OnClickListener(){

  	  public void onClick(View v) {
		   correct_answer=dbm.getname(randarr[question_counter]);
    	 if(correct_answer.equals(btnoptiond.getText().toString())){
          dbm.updatecoins(5);
          setcoins();
  		  success_counter++;
  		
  		  dialog.setContentView(R.layout.dialog); 	 
    	  lv_dialog=(LinearLayout)dialog.findViewById(R.id.lv_dialog);
    	  lv_dialog.setBackgroundColor(Color.parseColor("#008000"));
      	  txtfact=(TextView)dialog.findViewById(R.id.txtfact);
      	  txtanswer=(TextView)dialog.findViewById(R.id.txtanswer);
      	  txtscore=(TextView)dialog.findViewById(R.id.txtscore);
      	  btngotonext=(Button)dialog.findViewById(R.id.btngotonext);
  		
  		 int random=(int)(Math.random()*736)+1;
  		 dialog.setTitle("RESULT");
  		 
  		 random_fact=dbm.getdouknow(random);
  		 
  		 txtfact.setText(random_fact);
  		 txtanswer.setText("CORRECT ANSWER");
  		 txtscore.setText("SCORE:25");
  		 
        btngotonext.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
                // The status update must precede the increment so the answered question is the one
                // marked.
                dbm.updatestatus1(randarr[question_counter]);

				question_counter++;
				dbm.updateplayerquestions(level_no);
    			dbm.updateplayerscore(level_no);

          		setoptions(randarr);
          		dialog.dismiss();
    		}
        	});
  		
  		dialog.setCancelable(false);
        dialog.show();
    	
  	}
    else{
        int coins_left=dbm.getcoins();
        if(coins_left>=5){
       	 dbm.updatecoins(-5);
       	 setcoins();
        }
       		  
       		  dialog.setContentView(R.layout.dialog); 	 
       		  lv_dialog=(LinearLayout)dialog.findViewById(R.id.lv_dialog);
       		  lv_dialog.setBackgroundColor(Color.parseColor("#9F1116"));
       		  txtfact=(TextView)dialog.findViewById(R.id.txtfact);
       		  txtanswer=(TextView)dialog.findViewById(R.id.txtanswer);
       		  txtscore=(TextView)dialog.findViewById(R.id.txtscore);
       		  btngotonext=(Button)dialog.findViewById(R.id.btngotonext);
       		  
       		 int random=(int)(Math.random()*736)+1;
       		 dialog.setTitle("RESULT");
       		 
       		 
       		 random_fact=dbm.getdouknow(random);
       		 

       		 txtfact.setText(random_fact);
       		 txtanswer.setText("WRONG ANSWER");
       		 txtscore.setText("SCORE:0");
               btngotonext.setOnClickListener(new View.OnClickListener() {
           		public void onClick(View v) {
          	  		question_counter++;
          	  		dbm.updateplayerquestions(level_no);
          	  		setoptions(randarr);
          	  		dialog.dismiss();
           		}
               	});
               dialog.setCancelable(false);
               dialog.show();
           		 
           	  
              }
    	
    }
   });
   
  // Resolve costs 40 coins, once per question, and highlights the correct name in green with a
  // fade; the player still has to tap it.
  btn_resolve.setOnClickListener(new View.OnClickListener(){
	  public void onClick(View v) {
		  int coins_left=dbm.getcoins();
		  // All three must hold: at least 40 coins, a use left, and no resolve yet on this
		  // question.
		  if(coins_left>=40&&resolve_counter>0&&resolve_check==false){
              String correct_name=dbm.getname(randarr[question_counter]);
    		  
              // One Animation instance is loaded per press and started on each matching button.
              Animation myFadeInAnimation = AnimationUtils.loadAnimation(playerquiz.this, R.anim.fade);
              
              // Each button whose label equals the name is highlighted, so duplicate names among
              // the choices would light more than one.
              if(correct_name.equals(btnoptiona.getText().toString())){
    			  btnoptiona.startAnimation(myFadeInAnimation);
                  btnoptiona.setBackgroundColor(Color.GREEN);
    		  }
              if(correct_name.equals(btnoptionb.getText().toString())){
    		   	  btnoptionb.startAnimation(myFadeInAnimation);
                  btnoptionb.setBackgroundColor(Color.GREEN);
    		  }
              if(correct_name.equals(btnoptionc.getText().toString())){
    			  btnoptionc.startAnimation(myFadeInAnimation);
                  btnoptionc.setBackgroundColor(Color.GREEN);
    		  }
              if(correct_name.equals(btnoptiond.getText().toString())){
    			  btnoptiond.startAnimation(myFadeInAnimation);
                  btnoptiond.setBackgroundColor(Color.GREEN);
    		  }
              
              // Coins are taken only inside the guarded block, after highlighting.
              dbm.updatecoins(-40);
          	  setcoins();
          	  
              // Both flags stay set until setoptions resets them for the next question.
              resolve_check=true;
              resolve_success=true;

              resolve_counter--;
          	  
		  }
		  // Shows only when no use is left and none succeeded on this question; after a successful
		  // use resolve_success stays true, so further presses on the same question show nothing
		  // here.
		  if(resolve_counter==0&&resolve_success==false){
              AlertDialog.Builder ab=new AlertDialog.Builder(playerquiz.this);
			  ab.setTitle("Resolve not applicable");
			  ab.setMessage("You do not have resolve option left!!");
			  ab.setPositiveButton("OK",new DialogInterface.OnClickListener(){
				  public void onClick(DialogInterface dialog,int which){
					  dialog.dismiss();
				  }
			  });
			  ab.setCancelable(false);
			  ab.show();
		  }
          // Uses the balance read at the start of the press, independent of the checks above; with
          // under 40 coins this dialog shows even when a use is left.
          if(coins_left<40){
			   AlertDialog.Builder ab=new AlertDialog.Builder(playerquiz.this);
			   ab.setTitle("Resolve not applicable");
			   ab.setMessage("You do not have enough coins left for resolve \n you need atleast 40 coins!!");
			   ab.setPositiveButton("GET MORE COINS",new DialogInterface.OnClickListener(){
				  public void onClick(DialogInterface dialog,int which){
					  // Buying coins goes to shopcoins, while the coin icon goes to CoinShop;
					  // either way this activity finishes.
					  Intent i=new Intent(getApplicationContext(),shopcoins.class);
					  startActivity(i);
					  finish();
				  }
			   });
			   ab.setNegativeButton("Continue playing",new DialogInterface.OnClickListener(){
				   public void onClick(DialogInterface dialog,int which){
					   dialog.dismiss();
				   }
			   });
			   ab.setCancelable(false);
			   ab.show();
		  }
	  }
  });
  
  // Each press shows the next of three hints at 15 coins each, in the order hint1, hint2, hint3.
  btn_hint.setOnClickListener(new View.OnClickListener(){
	  public void onClick(View v) {
		  int coins_left=dbm.getcoins();
		  // Only one of the three hint blocks runs per press: the counter is lowered in the OK
		  // callback, after the dialog closes, so later checks still see the old value. Trace: at
		  // 3 a press shows hint1 and OK makes it 2; the next press shows hint2, then hint3, and
		  // at 0 the "no hint left" dialog appears.
		  if(hints_counter==3&&coins_left>=15){
			  String hint1=dbm.gethint1(randarr[question_counter]);
			  AlertDialog.Builder ab=new AlertDialog.Builder(playerquiz.this);
			  ab.setTitle("Hint");
			  ab.setMessage(hint1);
			  ab.setPositiveButton("OK",new DialogInterface.OnClickListener(){
				  public void onClick(DialogInterface dialog,int which){
                      // Coins are charged on OK, the only way to close this non-cancelable dialog.
                      dbm.updatecoins(-15);
                      setcoins();
                      hints_counter--;
				  }
			  });
			  ab.setCancelable(false);
			  ab.show();
		  }
		  if(hints_counter==2&&coins_left>=15){
			  // Second hint, shown only after the first was dismissed with OK.
			  String hint2=dbm.gethint2(randarr[question_counter]);
			  AlertDialog.Builder ab=new AlertDialog.Builder(playerquiz.this);
			  ab.setTitle("Hint");
			  ab.setMessage(hint2);
			  ab.setPositiveButton("OK",new DialogInterface.OnClickListener(){
				  public void onClick(DialogInterface dialog,int which){
                      dbm.updatecoins(-15);
                      setcoins();
                      hints_counter--;	
				  }
			  });
			  ab.setCancelable(false);
			  ab.show();
		  }
		  if(hints_counter==1&&coins_left>=15){
			  // Third and last hint; its OK brings the counter to 0.
			  String hint3=dbm.gethint3(randarr[question_counter]);
			  AlertDialog.Builder ab=new AlertDialog.Builder(playerquiz.this);
			  ab.setTitle("Hint");
			  ab.setMessage(hint3);
			  ab.setPositiveButton("OK",new DialogInterface.OnClickListener(){
				  public void onClick(DialogInterface dialog,int which){
                      dbm.updatecoins(-15);
                      setcoins();
                      hints_counter--;
					
				  }
			  });
			  ab.setCancelable(false);
			  ab.show();
		  }
		  // Zero means all three hints on this question were used; setoptions restores 3.
		  if(hints_counter==0){
			  AlertDialog.Builder ab=new AlertDialog.Builder(playerquiz.this);
			  ab.setTitle("No hint left");
			  ab.setMessage("You do not have any hints left");
			  ab.setPositiveButton("OK",new DialogInterface.OnClickListener(){
				  public void onClick(DialogInterface dialog,int which){
					  dialog.dismiss();
				  }
			  });
			  ab.setCancelable(false);
			  ab.show();
		  }
		  // Uses the balance read at the start, so exactly one of the hint, "no hint left" and
		  // "not enough coins" dialogs shows per press.
		  if(hints_counter>0&&coins_left<15){
			  AlertDialog.Builder ab=new AlertDialog.Builder(playerquiz.this);
			  ab.setTitle("Not enough coins left");
			  ab.setMessage("You do not have enough coins left to use a hint \n you need atleast 15 coins");
			  ab.setPositiveButton("GET MORE COINS",new DialogInterface.OnClickListener(){
				  public void onClick(DialogInterface dialog,int which){
					  Intent i=new Intent(getApplicationContext(),shopcoins.class);
					  startActivity(i);
					  finish();
				  }
			  });
			  ab.setNegativeButton("Continue playing",new DialogInterface.OnClickListener() {
				  public void onClick(DialogInterface dialog,int which){
					  dialog.dismiss();
				  }
			  });
			  ab.setCancelable(false);
			  ab.show();
		  }
	  }
  });
 
  // 50-50 hides two wrong answers for 20 coins, once per question.
  btn_50.setOnClickListener(new View.OnClickListener(){
	  public void onClick(View v) {
		  int coins_left=dbm.getcoins();
		  if(fifty_fifty_counter>0&&coins_left>=20&&fifty_check==false){
			
			  // Tags identify the buttons; the list starts with all four.
			  button_tags.add(btnoptiona.getTag().toString());
			  button_tags.add(btnoptionb.getTag().toString());
			  button_tags.add(btnoptionc.getTag().toString());
			  button_tags.add(btnoptiond.getTag().toString());		
			  
			 String name=dbm.getname(randarr[question_counter]);
			 
			// Removing the correct button's tag leaves only wrong options; remove(Object) drops
			// the first equal entry.
			if(btnoptiona.getText().toString().equals(name)){
				  button_tags.remove(btnoptiona.getTag().toString());
			  }
			  if(btnoptionb.getText().toString().equals(name)){
				  button_tags.remove(btnoptionb.getTag().toString());
			  }
			  if(btnoptionc.getText().toString().equals(name)){
				  button_tags.remove(btnoptionc.getTag().toString());
			  }
			  if(btnoptiond.getText().toString().equals(name)){
				  button_tags.remove(btnoptiond.getTag().toString());
			  }
            // keep one random wrong option; the other two get hidden
            Collections.shuffle(button_tags);
            // Example: with option B correct the list holds the tags of A, C and D; a shuffle to
            // D, A, C and removing index 0 leaves A and C, so A and C are hidden while B and D
            // stay.
            button_tags.remove(0);
			  // Only the first two entries are read; if no label matched the name, three tags
			  // remain after the removal and the first two of them are hidden.
			  for(int i=0;i<2;i++){
				  if(btnoptiona.getTag().toString().equals(button_tags.get(i))){
			          btnoptiona.setVisibility(View.INVISIBLE);
			      }
			      if(btnoptionb.getTag().toString().equals(button_tags.get(i))){
				      btnoptionb.setVisibility(View.INVISIBLE);	
			      }
			      if(btnoptionc.getTag().toString().equals(button_tags.get(i))){
				      btnoptionc.setVisibility(View.INVISIBLE);
			      }
			      if(btnoptiond.getTag().toString().equals(button_tags.get(i))){
				      btnoptiond.setVisibility(View.INVISIBLE);
			      }
			  }
            fifty_check=true;
            // Clearing the list keeps the next use from starting with leftover tags.
            button_tags.clear();
            // Counter, coin charge and balance label are updated only on a successful use.
            fifty_fifty_counter--;
            dbm.updatecoins(-20);
            setcoins();
		  }
          else if(fifty_fifty_counter==0){
        	  AlertDialog.Builder ab=new AlertDialog.Builder(playerquiz.this);
        	  ab.setTitle("50-50 not applicable");
        	  ab.setMessage("You cannot apply 50-50");
        	  ab.setPositiveButton("OK",new DialogInterface.OnClickListener(){
        		  public void onClick(DialogInterface dialog,int which){
        			  dialog.dismiss();
        		  }
        	  });
        	  ab.setCancelable(false);
        	  ab.show();
          }
          // Based on the balance read at the start of the press, regardless of whether a use is
          // left.
          if(coins_left<20){
        	  AlertDialog.Builder ab=new AlertDialog.Builder(playerquiz.this);
        	  ab.setTitle("50-50 not applicable");
        	  ab.setMessage("You do not have enough coins for 50-50. \n you need atleast 20 coins");
        	  ab.setPositiveButton("GET MORE COINS",new DialogInterface.OnClickListener(){
        		  public void onClick(DialogInterface dialog,int which){
        			  Intent i=new Intent(getApplicationContext(),shopcoins.class);
        			  startActivity(i);
        			  finish();
        		  }
        	  });
        	  ab.setNegativeButton("Continue playing",new DialogInterface.OnClickListener(){
        		  public void onClick(DialogInterface dialog,int which){
        			  dialog.dismiss();
        		  }
        	  });
        	  ab.setCancelable(false);
        	  ab.show();
          }
	   }
  });
  
   getslvalues();
}

/**
 * Reads the balance from the database and shows it in tv_player_coins; call it after each
 * updatecoins so the label matches.
 */
public void setcoins(){
	
     int coins=dbm.getcoins();

	 tv_player_coins.setText(""+coins);
	
}

/**
 * Loads every question id and hands them to generaterandom, which ends by showing the first
 * question; onCreate calls it last, once all views and listeners are set.
 */
public void getslvalues(){
       slarr=dbm.getslvalues();
       generaterandom(slarr);
}

/**
 * Shuffles all ids and keeps the first no_of_questions as play order, so no id repeats within a
 * run unless slarr itself repeats it. slarr must hold at least no_of_questions ids or get(j)
 * throws; for example 30 ids and 13 questions give 13 distinct ids.
 */
public void generaterandom(int[] slarr){
	    ArrayList<Integer>numbers=new ArrayList<Integer>();
        for(int i=0;i<slarr.length;i++){
        	numbers.add(slarr[i]);	
        }
        Collections.shuffle(numbers);
        for(int j=0;j<no_of_questions;j++){
           randarr[j]=numbers.get(j);
        }
        setoptions(randarr);
}


/**
 * Called once at start and after each Next press: resets the per-question aids and button looks,
 * then shows randarr[question_counter], or the level result once all questions are done.
 */
public void setoptions(int[] randarr){
   
	// Fresh aids for each question: 3 hints, one resolve and one 50-50.
	fifty_check=false;
	resolve_check=false;
	resolve_success=false;
	hints_counter=3;
	resolve_counter=1;
	fifty_fifty_counter=1;
	// Runs before the range check, so it also runs on the call that ends the level.
	afterall();
    
	// Undoes what resolve and 50-50 changed on the previous question: animation, green background
	// and hidden buttons.
	btnoptiona.clearAnimation();
	btnoptiona.setBackgroundResource(R.drawable.options_button);
	btnoptionb.clearAnimation();		
	btnoptionb.setBackgroundResource(R.drawable.options_button);
	btnoptionc.clearAnimation();
	btnoptionc.setBackgroundResource(R.drawable.options_button);
	btnoptiond.clearAnimation();
	btnoptiond.setBackgroundResource(R.drawable.options_button);
	
	btnoptiona.setVisibility(View.VISIBLE);
	btnoptionb.setVisibility(View.VISIBLE);
	btnoptionc.setVisibility(View.VISIBLE);
	btnoptiond.setVisibility(View.VISIBLE);
	
  // Within range a question is shown; otherwise the level is over.
  if(question_counter>=0&&question_counter<no_of_questions){
	
  // Indices into optarr; twenty random swaps shuffle them so the correct name is not tied to one
  // button, and swapping a slot with itself leaves it unchanged.
  int[] myArray = {0,1,2,3};

  // shuffle the order in which the four choices are shown
  Random random = new Random();
  for(int i=0;i<20;i++) {
      int pos1 = random.nextInt(myArray.length);
      int pos2 = random.nextInt(myArray.length);
    
      int tmp = myArray[pos1];
      myArray[pos1] = myArray[pos2];
      myArray[pos2] = tmp;
    }

       optarr=dbm.getchoices(randarr[question_counter]);
       src=dbm.getimagevalue(randarr[question_counter]);
       // Keeps the text before the first dot, so "name.png" becomes "name", the drawable resource
       // name; a value without a dot would make substring throw.
       src = src.substring(0, src.indexOf("."));
       
       Resources res = getResources();
       // getIdentifier returns 0 when no drawable has that name.
       int resId = res.getIdentifier(src, "drawable", "com.torvoto.footballultimate");
       iv_player.setImageResource(resId);
	       
       // Button i shows optarr[myArray[i]]; with myArray [2,0,3,1], option A shows the third
       // choice.
       btnoptiona.setText(optarr[myArray[0]]);
	   btnoptionb.setText(optarr[myArray[1]]);
 	   btnoptionc.setText(optarr[myArray[2]]);
	   btnoptiond.setText(optarr[myArray[3]]);
	   
  }
 else{
	// The stored level score decides the outcome, 375 being the pass mark.
	score=dbm.getscore(level_no);
	String next_state;
	
	// Below 375 the message depends on nextunlocked: "FALSE" gives the failure message, "TRUE"
	// only the score since the next level is already open; any other string shows no dialog.
	if(score<375){
		next_state=dbm.nextunlocked(level_no);
		if(next_state.equals("FALSE")){
	     AlertDialog.Builder ab=new AlertDialog.Builder(this);
	     ab.setTitle("LEVEL FAILED");
	     ab.setMessage("Your score:"+score+"\nPlay again to unlock the next level");
	     ab.setPositiveButton("OK",new DialogInterface.OnClickListener(){
		    public void onClick(DialogInterface dialog,int which){
			    // Every result dialog's OK returns to playerquizmain and finishes this activity.
			    Intent i=new Intent(getApplicationContext(),playerquizmain.class);
			    startActivity(i);
				finish();
		    }
	    });
	    ab.setCancelable(false);
	    ab.show();
	}
	else if(next_state.equals("TRUE")){
		AlertDialog.Builder ab=new AlertDialog.Builder(this);
		ab.setTitle("Your result");
		ab.setMessage("Your score is "+score);
		ab.setPositiveButton("OK",new DialogInterface.OnClickListener(){
		    public void onClick(DialogInterface dialog,int which){
		    	Intent i=new Intent(getApplicationContext(),playerquizmain.class);
			    startActivity(i);
				finish();
		    }
	    });
	    ab.setCancelable(false);
	    ab.show();
	}
   }
   // Levels 1 to 7 share this pattern: on a pass, if the next level is still locked the dialog
   // says so and unlocklevel runs at once, because show() does not wait for OK.
   if(score>=375&&level_no==1){
	 next_state=dbm.nextunlocked(level_no);
	 if(next_state.equals("FALSE")){
		 AlertDialog.Builder ab=new AlertDialog.Builder(this);
		 ab.setTitle("Your result");
		 ab.setMessage("Your score is "+score+" and level "+(level_no+1)+" has been unlocked!!");
		 ab.setPositiveButton("OK",new DialogInterface.OnClickListener(){
		    public void onClick(DialogInterface dialog,int which){
		    	Intent i=new Intent(getApplicationContext(),playerquizmain.class);
			    startActivity(i);
				finish();

		    }
		 });
		 ab.setCancelable(false);
		ab.show();
       	// Passing level 3, for example, unlocks level 4.
       	int new_level=level_no+1;
		dbm.unlocklevel(new_level);
	 }
	 else if(next_state.equals("TRUE")){
		 // Next level already open, so only the score is shown and nothing is unlocked.
		 AlertDialog.Builder ab=new AlertDialog.Builder(this);
		 ab.setTitle("Your result");
		 ab.setMessage("Your score is "+score);
		 ab.setPositiveButton("OK",new DialogInterface.OnClickListener(){
		     public void onClick(DialogInterface dialog,int which){
		    	 Intent i=new Intent(getApplicationContext(),playerquizmain.class);
			     startActivity(i);
				 finish();
		     }
	     });
	     ab.setCancelable(false);
	     ab.show();
	 }
 }
   // Same unlock pattern as level 1, for level 2.
   if(score>=375&&level_no==2){

	   next_state=dbm.nextunlocked(level_no);
		 if(next_state.equals("FALSE")){
			 AlertDialog.Builder ab=new AlertDialog.Builder(this);
			 ab.setTitle("Your result");
			 ab.setMessage("Your score is "+score+" and level "+(level_no+1)+" has been unlocked!!");
			 ab.setPositiveButton("OK",new DialogInterface.OnClickListener(){
			    public void onClick(DialogInterface dialog,int which){
			    	Intent i=new Intent(getApplicationContext(),playerquizmain.class);
				    startActivity(i);
					finish();
			    }
			 });
			 ab.setCancelable(false);
			ab.show();
	       	int new_level=level_no+1;
			dbm.unlocklevel(new_level);
		 }
		 else if(next_state.equals("TRUE")){
			 AlertDialog.Builder ab=new AlertDialog.Builder(this);
			 ab.setTitle("Your result");
			 ab.setMessage("Your score is "+score);
			 ab.setPositiveButton("OK",new DialogInterface.OnClickListener(){
			     public void onClick(DialogInterface dialog,int which){
			    	 Intent i=new Intent(getApplicationContext(),playerquizmain.class);
				     startActivity(i);
					 finish();
			     }
		     });
		     ab.setCancelable(false);
		     ab.show();
		 }
 }
  if(score>=375&&level_no==3){

	  next_state=dbm.nextunlocked(level_no);
		 if(next_state.equals("FALSE")){
			 AlertDialog.Builder ab=new AlertDialog.Builder(this);
			 ab.setTitle("Your result");
			 ab.setMessage("Your score is "+score+" and level "+(level_no+1)+" has been unlocked!!");
			 ab.setPositiveButton("OK",new DialogInterface.OnClickListener(){
			    public void onClick(DialogInterface dialog,int which){
			    	Intent i=new Intent(getApplicationContext(),playerquizmain.class);
				    startActivity(i);
					finish();
			    }
			 });
			 ab.setCancelable(false);
			ab.show();
	       	int new_level=level_no+1;
			dbm.unlocklevel(new_level);
		 }
		 else if(next_state.equals("TRUE")){
			 AlertDialog.Builder ab=new AlertDialog.Builder(this);
			 ab.setTitle("Your result");
			 ab.setMessage("Your score is "+score);
			 ab.setPositiveButton("OK",new DialogInterface.OnClickListener(){
			     public void onClick(DialogInterface dialog,int which){
			    	 Intent i=new Intent(getApplicationContext(),playerquizmain.class);
				     startActivity(i);
					 finish();
			     }
		     });
		     ab.setCancelable(false);
		     ab.show();
		 }
}
  if(score>=375&&level_no==4){

	  next_state=dbm.nextunlocked(level_no);
		 if(next_state.equals("FALSE")){
			 AlertDialog.Builder ab=new AlertDialog.Builder(this);
			 ab.setTitle("Your result");
			 ab.setMessage("Your score is "+score+" and level "+(level_no+1)+" has been unlocked!!");
			 ab.setPositiveButton("OK",new DialogInterface.OnClickListener(){
			    public void onClick(DialogInterface dialog,int which){
			    	Intent i=new Intent(getApplicationContext(),playerquizmain.class);
				    startActivity(i);
					finish();
			    }
			 });
			 ab.setCancelable(false);
			ab.show();
	       	int new_level=level_no+1;
			dbm.unlocklevel(new_level);
		 }
		 else if(next_state.equals("TRUE")){
			 AlertDialog.Builder ab=new AlertDialog.Builder(this);
			 ab.setTitle("Your result");
			 ab.setMessage("Your score is "+score);
			 ab.setPositiveButton("OK",new DialogInterface.OnClickListener(){
			     public void onClick(DialogInterface dialog,int which){
			    	 Intent i=new Intent(getApplicationContext(),playerquizmain.class);
				     startActivity(i);
					 finish();
			     }
		     });
		     ab.setCancelable(false);
		     ab.show();
		 }
}
  if(score>=375&&level_no==5){

	  next_state=dbm.nextunlocked(level_no);
		 if(next_state.equals("FALSE")){
			 AlertDialog.Builder ab=new AlertDialog.Builder(this);
			 ab.setTitle("Your result");
			 ab.setMessage("Your score is "+score+" and level "+(level_no+1)+" has been unlocked!!");
			 ab.setPositiveButton("OK",new DialogInterface.OnClickListener(){
			    public void onClick(DialogInterface dialog,int which){
			    	Intent i=new Intent(getApplicationContext(),playerquizmain.class);
				    startActivity(i);
					finish();
			    }
			 });
			 ab.setCancelable(false);
			ab.show();
	       	int new_level=level_no+1;
			dbm.unlocklevel(new_level);
		 }
		 else if(next_state.equals("TRUE")){
			 AlertDialog.Builder ab=new AlertDialog.Builder(this);
			 ab.setTitle("Your result");
			 ab.setMessage("Your score is "+score);
			 ab.setPositiveButton("OK",new DialogInterface.OnClickListener(){
			     public void onClick(DialogInterface dialog,int which){
			    	 Intent i=new Intent(getApplicationContext(),playerquizmain.class);
				     startActivity(i);
					 finish();
			     }
		     });
		     ab.setCancelable(false);
		     ab.show();
		 }
}

  // Same unlock pattern, for level 6.
  if(score>=375&&level_no==6){

	  next_state=dbm.nextunlocked(level_no);
		 if(next_state.equals("FALSE")){
			 AlertDialog.Builder ab=new AlertDialog.Builder(this);
			 ab.setTitle("Your result");
			 ab.setMessage("Your score is "+score+" and level "+(level_no+1)+" has been unlocked!!");
			 ab.setPositiveButton("OK",new DialogInterface.OnClickListener(){
			    public void onClick(DialogInterface dialog,int which){
			    	Intent i=new Intent(getApplicationContext(),playerquizmain.class);
				    startActivity(i);
					finish();
			    }
			 });
			 ab.setCancelable(false);
			ab.show();
	       	int new_level=level_no+1;
			dbm.unlocklevel(new_level);
		 }
		 else if(next_state.equals("TRUE")){
			 AlertDialog.Builder ab=new AlertDialog.Builder(this);
			 ab.setTitle("Your result");
			 ab.setMessage("Your score is "+score);
			 ab.setPositiveButton("OK",new DialogInterface.OnClickListener(){
			     public void onClick(DialogInterface dialog,int which){
			    	 Intent i=new Intent(getApplicationContext(),playerquizmain.class);
				     startActivity(i);
					 finish();
			     }
		     });
		     ab.setCancelable(false);
		     ab.show();
		 }
}

  
  // Same unlock pattern, for level 7; it unlocks level 8.
  if(score>=375&&level_no==7){

	  next_state=dbm.nextunlocked(level_no);
		 if(next_state.equals("FALSE")){
			 AlertDialog.Builder ab=new AlertDialog.Builder(this);
			 ab.setTitle("Your result");
			 ab.setMessage("Your score is "+score+" and level "+(level_no+1)+" has been unlocked!!");
			 ab.setPositiveButton("OK",new DialogInterface.OnClickListener(){
			    public void onClick(DialogInterface dialog,int which){
			    	Intent i=new Intent(getApplicationContext(),playerquizmain.class);
				    startActivity(i);
					finish();
			    }
			 });
			 ab.setCancelable(false);
			ab.show();
	       	int new_level=level_no+1;
			dbm.unlocklevel(new_level);
		 }
		 else if(next_state.equals("TRUE")){
			 AlertDialog.Builder ab=new AlertDialog.Builder(this);
			 ab.setTitle("Your result");
			 ab.setMessage("Your score is "+score);
			 ab.setPositiveButton("OK",new DialogInterface.OnClickListener(){
			     public void onClick(DialogInterface dialog,int which){
			    	 Intent i=new Intent(getApplicationContext(),playerquizmain.class);
				     startActivity(i);
					 finish();
			     }
		     });
		     ab.setCancelable(false);
		     ab.show();
		 }
}

  // Level 8 has no next level to unlock, so only the score is shown; a pass on a level number
  // outside 1 to 8 shows no dialog.
  if(score>=375&&level_no==8){
	  
	 AlertDialog.Builder ab=new AlertDialog.Builder(this);
	 ab.setTitle("Your result");
	 ab.setMessage("Your score is "+score);
	 ab.setPositiveButton("OK",new DialogInterface.OnClickListener(){
		public void onClick(DialogInterface dialog,int which){
			Intent i=new Intent(getApplicationContext(),playerquizmain.class);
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
   * Called by setoptions on every question change; when the database reports exactly one balance
   * question, since 1 - 1 = 0, updateafterall runs.
   */
  public void afterall(){
   int remainquestion=dbm.getbalancequestion();
   if((remainquestion-1)==0){
	   dbm.updateafterall();
   }
  }
  
  /**
   * Back leaves the quiz for playerquizmain instead of the previous screen and finishes this
   * activity.
   */
  @Override
  public void onBackPressed(){
  	  Intent i=new Intent(getApplicationContext(),playerquizmain.class);
	  startActivity(i);
	  finish();
	}


}
