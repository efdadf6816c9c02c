/*
 * Shows the eight-level menu for the player quiz. On creation it reads each level's unlock flag
 * and score from databasemanager, enables only the unlocked level tiles and fills in their
 * progress and score labels, then gives every tile a click handler that launches playerquiz with a
 * question count and a level number. All eight handlers write into the same fields, level_no,
 * current_questions and no_of_questions, before building the launch Bundle. Every way out of the
 * menu (a level tile, the coin icon or back) starts the next activity and finishes this one, so
 * the menu is rebuilt from the database each time it is opened again.
 */
package com.torvoto.footballultimate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class playerquizmain extends Activity{

	/**
	 * Tiles for levels 1 to 8. Each starts disabled and is enabled only when its unlock flag is
	 * "TRUE".
	 */
	RelativeLayout rl_playerquizmain,level1,level2,level3,level4,level5,
	               level6,level7,level8;
	/**
	 * Scratch values overwritten by whichever level tile is clicked. no_of_questions keeps its
	 * previous value when the stored count is above total_questions_per_set.
	 */
	int level_no,current_questions,no_of_questions,level_no1;
	/**
	 * Questions per level. It is the denominator of every progress label and sets the size of the
	 * next quiz run.
	 */
	int total_questions_per_set=20;
	
	databasemanager dbm;
	
	/**
	 * Unlock flags indexed from 0, so index n holds level n+1. This initial array is replaced by
	 * the one retrievestates returns, and entries 0 to 7 are each read with equals, so that array
	 * needs at least eight non-null entries.
	 */
	String unlocked_state[] = new String[8];
	
	boolean level_success;
	TextView tql1,tsl1,tql2,tsl2,tql3,tsl3,tql4,tsl4,tql5,tsl5,tql6,tsl6,
	tql7,tsl7,tql8,tsl8,tv_coins2;
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playerquizmain);
		
		dbm=new databasemanager(getApplicationContext());
		unlocked_state = dbm.retrievestates();
		
		rl_playerquizmain = (RelativeLayout)findViewById(R.id.rlwall_playerquizmain);
		// Background comes from the saved wallpaper preference, falling back to background1 when
		// no choice has been stored.
		rl_playerquizmain.setBackgroundResource(getSharedPreferences("wallimageid", Context.MODE_APPEND).getInt("wallimageid0", R.drawable.background1));
	
		tv_coins2 = (TextView)findViewById(R.id.tv_coins2);
		
		// Concatenating with the empty string turns the int into a String, so setText shows the
		// number instead of looking it up as a resource id.
		tv_coins2.setText(""+dbm.getcoins());
		
		level1 = (RelativeLayout)findViewById(R.id.level1);
		level2 = (RelativeLayout)findViewById(R.id.level2);
		level3 = (RelativeLayout)findViewById(R.id.level3);
		level4 = (RelativeLayout)findViewById(R.id.level4);
		level5 = (RelativeLayout)findViewById(R.id.level5);
		level6 = (RelativeLayout)findViewById(R.id.level6);
		level7 = (RelativeLayout)findViewById(R.id.level7);
		level8 = (RelativeLayout)findViewById(R.id.level8);
		
		tql1 = (TextView)findViewById(R.id.tql1);
		tql2 = (TextView)findViewById(R.id.tql2);
		tql3 = (TextView)findViewById(R.id.tql3);
		tql4 = (TextView)findViewById(R.id.tql4);
		tql5 = (TextView)findViewById(R.id.tql5);
		tql6 = (TextView)findViewById(R.id.tql6);
		tql7 = (TextView)findViewById(R.id.tql7);
		tql8 = (TextView)findViewById(R.id.tql8);
		
		tsl1 = (TextView)findViewById(R.id.tsl1);
		tsl2 = (TextView)findViewById(R.id.tsl2);
		tsl3 = (TextView)findViewById(R.id.tsl3);
		tsl4 = (TextView)findViewById(R.id.tsl4);
		tsl5 = (TextView)findViewById(R.id.tsl5);
		tsl6 = (TextView)findViewById(R.id.tsl6);
		tsl7 = (TextView)findViewById(R.id.tsl7);
		tsl8 = (TextView)findViewById(R.id.tsl8);
		
		
		// All tiles start disabled so locked levels ignore taps. The unlock checks below re-enable
		// only the levels whose flag is set.
		level1.setEnabled(false);
		level2.setEnabled(false);
		level3.setEnabled(false);
		level4.setEnabled(false);
		level5.setEnabled(false);
		level6.setEnabled(false);
		level7.setEnabled(false);
		level8.setEnabled(false);
	
		
		ImageView coin_main=(ImageView)findViewById(R.id.imgCoin);
		coin_main.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				 Intent i=new Intent(getApplicationContext(),CoinShop.class);
				 startActivity(i);
				 // Finishing removes this menu from the back stack, so coming back later runs
				 // onCreate again and re-reads the database.
				 finish();
			}
			
		});
		
		// Level 1 is only enabled here. Unlike levels 2 to 8, its background is left as the layout
		// sets it.
		if(unlocked_state[0].equals("TRUE"))
		{
			 level1.setEnabled(true);
			 
			 String score = dbm.getscore(1) + "";
			 
			 // A zero score shows as a blank label rather than "0".
			 if(score.equals("0")) score="";
			 
			 // The label counts each 25 points as one correct question, so a score of 375 shows
			 // 15/20. Integer division drops the remainder, so 380 also shows 15/20.
			 int correct_questions = dbm.getscore(1) / 25;
			 tql1.setText(correct_questions + "/" + total_questions_per_set);
			 tsl1.setText(score);
		}
		
		// Levels 2 to 8 repeat level 1's block with their own index and also switch to the
		// unlocked background.
		if(unlocked_state[1].equals("TRUE"))
		{
			 level2.setEnabled(true);
			 level2.setBackgroundResource(R.drawable.levels_unlocked_bg);
			 
			 String score = dbm.getscore(2) + "";
			 
			 if(score.equals("0")) score="";
			 
			 int correct_questions = dbm.getscore(2) / 25;
			 tql2.setText(correct_questions + "/" + total_questions_per_set);
			 tsl2.setText(score);
		}
		
		if(unlocked_state[2].equals("TRUE"))
		{
			 level3.setEnabled(true);
			 level3.setBackgroundResource(R.drawable.levels_unlocked_bg);
			 
			 String score = dbm.getscore(3) + "";
			 
			 if(score.equals("0")) score="";
			 
			 int correct_questions = dbm.getscore(3) / 25;
			 tql3.setText(correct_questions + "/" + total_questions_per_set);
			 tsl3.setText(score);
		}
		
		if(unlocked_state[3].equals("TRUE"))
		{
			 level4.setEnabled(true);
			 level4.setBackgroundResource(R.drawable.levels_unlocked_bg);
			 
			 String score = dbm.getscore(4) + "";
			 
			 if(score.equals("0")) score="";
			 
			 int correct_questions = dbm.getscore(4) / 25;
			 tql4.setText(correct_questions + "/" + total_questions_per_set);
			 tsl4.setText(score);
		}
		
		if(unlocked_state[4].equals("TRUE"))
		{
			 level5.setEnabled(true);
			 level5.setBackgroundResource(R.drawable.levels_unlocked_bg);
			 
			 String score = dbm.getscore(5) + "";
			 
			 if(score.equals("0")) score="";
			 
			 int correct_questions = dbm.getscore(5) / 25;
			 tql5.setText(correct_questions + "/" + total_questions_per_set);
			 tsl5.setText(score);
		}
		
		if(unlocked_state[5].equals("TRUE"))
		{
			 level6.setEnabled(true);
			 level6.setBackgroundResource(R.drawable.levels_unlocked_bg);
			 
			 String score = dbm.getscore(6) + "";
			 
			 if(score.equals("0")) score="";
			 
			 int correct_questions = dbm.getscore(6) / 25;
			 tql6.setText(correct_questions + "/" + total_questions_per_set);
			 tsl6.setText(score);
		}
		
		if(unlocked_state[6].equals("TRUE"))
		{
			 level7.setEnabled(true);
			 level7.setBackgroundResource(R.drawable.levels_unlocked_bg);
			 
			 String score = dbm.getscore(7) + "";
			 
			 if(score.equals("0")) score="";
			 
			 int correct_questions = dbm.getscore(7) / 25;
			 tql7.setText(correct_questions + "/" + total_questions_per_set);
			 tsl7.setText(score);
		}
		
		if(unlocked_state[7].equals("TRUE"))
		{
			 level8.setEnabled(true);
			 level8.setBackgroundResource(R.drawable.levels_unlocked_bg);
			 
			 String score = dbm.getscore(8) + "";
			 
			 if(score.equals("0")) score="";
			 
			 int correct_questions = dbm.getscore(8) / 25;
			 tql8.setText(correct_questions + "/" + total_questions_per_set);
			 tsl8.setText(score);
		}
		
		level1.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// level_no is a field, not a local, so its value outlives the click. All eight
				// listeners write the same fields.
				level_no=1;
				
				// The stored count for this level decides how many questions the next run gets.
				current_questions = dbm.getplayerquestions(level_no);
				
				// With fewer than 20 stored, the run gets the remainder. For example, 5 stored
				// gives 15 questions.
				if(current_questions < total_questions_per_set)
				{
					no_of_questions = total_questions_per_set - current_questions;
				}
				
				// With exactly 20 stored, a full set of 20 is sent again. A count above 20 matches
				// neither branch and leaves no_of_questions at its last value, which is 0 before
				// any click.
				if(current_questions == total_questions_per_set)
				{
					no_of_questions = total_questions_per_set;
				}
				
				// playerquiz receives the count and the level under these two extras keys.
				Bundle b=new Bundle();
				b.putInt("no_of_questions", no_of_questions);
				b.putInt("level_no", level_no);
				
				Intent i = new Intent(getApplicationContext(),playerquiz.class);
				i.putExtras(b);
				startActivity(i);
				
				finish();
			}
			
		});
		
	// Same launch logic as level 1. The eight listeners differ only in the level_no they set.
	level2.setOnClickListener(new OnClickListener()
    {

	@Override
	public void onClick(View v)
	{
		level_no=2;
		
		current_questions = dbm.getplayerquestions(level_no);
		
		if(current_questions < total_questions_per_set)
		{
			no_of_questions = total_questions_per_set - current_questions;
		}
		
		if(current_questions == total_questions_per_set)
		{
			no_of_questions = total_questions_per_set;
		}
		
		Bundle b=new Bundle();
		b.putInt("no_of_questions", no_of_questions);
		b.putInt("level_no", level_no);
		
		Intent i = new Intent(getApplicationContext(),playerquiz.class);
		i.putExtras(b);
		startActivity(i);
		
		finish();
	}
	
     });
	
	level3.setOnClickListener(new OnClickListener()
     {

	@Override
	public void onClick(View v)
	{
		level_no=3;
		
		current_questions = dbm.getplayerquestions(level_no);
		
		if(current_questions < total_questions_per_set)
		{
			no_of_questions = total_questions_per_set - current_questions;
		}
		
		if(current_questions == total_questions_per_set)
		{
			no_of_questions = total_questions_per_set;
		}
		
		Bundle b=new Bundle();
		b.putInt("no_of_questions", no_of_questions);
		b.putInt("level_no", level_no);
		
		Intent i = new Intent(getApplicationContext(),playerquiz.class);
		i.putExtras(b);
		startActivity(i);
		
		finish();
	}
	
     });
	
	level4.setOnClickListener(new OnClickListener()
    {

	@Override
	public void onClick(View v)
	{
		level_no=4;
		
		current_questions = dbm.getplayerquestions(level_no);
		
		if(current_questions < total_questions_per_set)
		{
			no_of_questions = total_questions_per_set - current_questions;
		}
		
		if(current_questions == total_questions_per_set)
		{
			no_of_questions = total_questions_per_set;
		}
		
		Bundle b=new Bundle();
		b.putInt("no_of_questions", no_of_questions);
		b.putInt("level_no", level_no);
		
		Intent i = new Intent(getApplicationContext(),playerquiz.class);
		i.putExtras(b);
		startActivity(i);
		
		finish();
	}
	
    });
	
	level5.setOnClickListener(new OnClickListener()
    {

	@Override
	public void onClick(View v)
	{
		level_no=5;
		
		current_questions = dbm.getplayerquestions(level_no);
		
		if(current_questions < total_questions_per_set)
		{
			no_of_questions = total_questions_per_set - current_questions;
		}
		
		if(current_questions == total_questions_per_set)
		{
			no_of_questions = total_questions_per_set;
		}
		
		Bundle b=new Bundle();
		b.putInt("no_of_questions", no_of_questions);
		b.putInt("level_no", level_no);
		
		Intent i = new Intent(getApplicationContext(),playerquiz.class);
		i.putExtras(b);
		startActivity(i);
		
		finish();
	}
	
    });
	
	level6.setOnClickListener(new OnClickListener()
    {

	@Override
	public void onClick(View v)
	{
		level_no=6;
		
		current_questions = dbm.getplayerquestions(level_no);
		
		if(current_questions < total_questions_per_set)
		{
			no_of_questions = total_questions_per_set - current_questions;
		}
		
		if(current_questions == total_questions_per_set)
		{
			no_of_questions = total_questions_per_set;
		}
		
		Bundle b=new Bundle();
		b.putInt("no_of_questions", no_of_questions);
		b.putInt("level_no", level_no);
		
		Intent i = new Intent(getApplicationContext(),playerquiz.class);
		i.putExtras(b);
		startActivity(i);
				
		finish();
	}
	
    });
	
	level7.setOnClickListener(new OnClickListener()
    {

	@Override
	public void onClick(View v)
	{
		level_no=7;
		
		current_questions = dbm.getplayerquestions(level_no);
		
		if(current_questions < total_questions_per_set)
		{
			no_of_questions = total_questions_per_set - current_questions;
		}
		
		if(current_questions == total_questions_per_set)
		{
			no_of_questions = total_questions_per_set;
		}
		
		Bundle b=new Bundle();
		b.putInt("no_of_questions", no_of_questions);
		b.putInt("level_no", level_no);
		
		Intent i = new Intent(getApplicationContext(),playerquiz.class);
		i.putExtras(b);
		startActivity(i);
		
		finish();
	}
	
    });
	
	level8.setOnClickListener(new OnClickListener()
    {

	@Override
	public void onClick(View v)
	{
		level_no=8;
		
		current_questions = dbm.getplayerquestions(level_no);
		
		if(current_questions < total_questions_per_set)
		{
			no_of_questions = total_questions_per_set - current_questions;
		}
		
		if(current_questions == total_questions_per_set)
		{
			no_of_questions = total_questions_per_set;
		}
		
		Bundle b=new Bundle();
		b.putInt("no_of_questions", no_of_questions);
		b.putInt("level_no", level_no);
		
		Intent i = new Intent(getApplicationContext(),playerquiz.class);
		i.putExtras(b);
		startActivity(i);
		
		finish();
	}
	
    });

	}
	
	/**
	 * Back always goes to TypeSelection and finishes this menu, instead of the default back-stack
	 * pop.
	 */
	public void onBackPressed()
	{
		Intent i=new Intent(getApplicationContext(), TypeSelection.class);
		startActivity(i);
		finish();
	}
}
