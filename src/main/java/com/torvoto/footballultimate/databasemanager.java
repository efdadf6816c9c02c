/*
 * Wraps a SQLite database that ships in the app's assets and is copied into the app's database
 * folder on first use. After that, all the quiz's reads and writes go through one shared writable
 * handle, DB1. The constructor sets DB_PATH before it builds the helper, because the helper's
 * constructor copies the file at once and needs that path. Questions live in fifa_data, where the
 * text flags status1, status2 and status3 mark which questions the player, team and league modes
 * have already used. level_tbl keeps per-level unlock flags, scores and answered-question counters
 * for those three modes, and coins_and_extras holds coin, hint, fifty_fifty and resolve counters
 * that are changed by reading and then writing.
 */
package com.torvoto.footballultimate;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Every method below goes through DB1, so an instance can only be used once the constructor has
 * finished copying and opening the file.
 */
public class databasemanager {
    private String TABLE_COL_NAME;
    private String DB_PATH;
    private final String Db_NAME="fifa.sqlite";
    private final int DB_VERSION=3;
    private final String TABLE_NAME="fifa_tbl";
    private final String TABLE_COL_ID="fifa_tbl_id";
    private final String TABLE_COL_PLAYER="fifa_tbl_player_name";
    private final String TABLE_COL_IMAGE="fifa_tbl_image_name";
    private final String TABLE_COL_TEAM="fifa_tbl_team";
    private final String TABLE_COL_CLUB="fifa_tbl_club";
    private final String TABLE_COL_OPTION1="fifa_tbl_option1";
    private final String TABLE_COL_OPTION2="fifa_tbl_option2";
    private final String TABLE_COL_OPTION3="fifa_tbl_option3";
    private final String TABLE_COL_HINT1="fifa_tbl_hint1";
    private final String TABLE_COL_HINT2="fifa_tbl_hint2";
    private final String TABLE_COL_HINT3="fifa_tbl_hint3";
    private final String TABLE_COL_LEVEL="fifa_tbl_level";
    private final String TABLE_COL_STATUS="fifa_tbl_status";
    /**
     * Kept so copyDataBase can reach the app's assets through getAssets.
     */
    Context context;
    private SQLiteDatabase myDataBase;
    SQLiteDatabase DB1;
    /**
     * Most fields from here down hold the last value read by a matching getter. A getter whose
     * query finds no row returns whatever the field already holds, which is 0 or null before the
     * first successful read.
     */
    String hint1;
    String hint2;
    String hint3;
    int coins;
    int hints;
    int score;
    int check_50;
    int resolve;
    private int teamlevel_no;
    int player_questions,team_questions,league_questions;
    String unlocked_state,teamunlockedstate,leagueunlockedstate;
    String teamhint1,teamhint2,teamhint3;
    String leaguehint1,leaguehint2,leaguehint3;
    int teamscore,leaguescore;

    public databasemanager(Context context) {
        this.context = context;
        // getDatabasePath gives the full path of fifa.sqlite, and taking its parent leaves only
        // the databases folder. The check and the copy later add "/" and the file name back onto
        // it.
        DB_PATH = context.getDatabasePath(Db_NAME).getParent();
        // Creating the helper runs createDataBase inside its constructor, so the asset copy
        // happens here, before any handle is opened.
        openingclass helper = new openingclass(context);
        // This writable handle is kept for the object's lifetime and is shared by every query and
        // update below.
        DB1=helper.getWritableDatabase();
    }




    //method to create database
    public class openingclass extends SQLiteOpenHelper {
        /**
         * Passes DB_VERSION to SQLiteOpenHelper. It then checks for the database file, and copies
         * it if needed, before this helper's first getReadableDatabase or getWritableDatabase
         * call.
         */
        public openingclass(Context context) {
            super(context, Db_NAME, null, DB_VERSION);
            createDataBase();
        }
        /**
         * onCreate and onUpgrade add no schema, so every table the methods query must already
         * exist in the copied asset file.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {

        }
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
        /**
         * Decides by trying to open the file. If it opens read-only it is left in place, so
         * progress saved in it survives restarts; otherwise the asset is copied over it. An
         * IOException during the copy is only printed, and the helper's own open still follows.
         */
        public void createDataBase() {
            boolean dbExist = false;
            try {
                dbExist = checkDataBase();
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
            if (!dbExist) {
                try {
                    this.copyDataBase();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Opening through the helper right after the copy lets SQLiteOpenHelper compare
                // the file's stored version with DB_VERSION. It calls the matching callback, and
                // onCreate and onUpgrade do nothing here.
                this.getReadableDatabase();
            }
        }
        /**
         * Returns true only when DB_PATH/fifa.sqlite opens as a SQLite database. A missing or
         * unreadable file makes openDatabase throw, the exception is swallowed, checkDB stays null
         * and the result is false. A handle that did open is closed at once, because it is only a
         * probe.
         */
        private boolean checkDataBase() {
            SQLiteDatabase checkDB = null;

            try {
                String myPath = DB_PATH + "/" + Db_NAME;
                checkDB = SQLiteDatabase.openDatabase(myPath, null,
                        SQLiteDatabase.OPEN_READONLY);

            } catch (SQLiteException e) {

            }
            if (checkDB != null) {
                checkDB.close();
            }
            return checkDB != null;
        }

        // copies the bundled database from the assets into the databases folder
        private void copyDataBase() throws IOException {

            // The asset must be named exactly fifa.sqlite. If it is absent, open throws an
            // IOException, which createDataBase catches and prints.
            InputStream myInput = context.getAssets().open(Db_NAME);

            String outFileName = DB_PATH + "/" + Db_NAME;

            // Creates the databases folder when it does not exist yet, because FileOutputStream
            // cannot create missing folders.
            File databaseFile = new File(DB_PATH);
            if (!databaseFile.exists())
                databaseFile.mkdir();

            OutputStream myOutput = new FileOutputStream(outFileName);

            // Copies in 1024-byte chunks. read returns -1 at the end of the stream, which ends the
            // loop, and only the bytes actually read are written, so a final chunk of 300 bytes
            // writes 300, not 1024.
            byte[] buffer = new byte[1024];
            int length;

            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myOutput.close();
            myInput.close();
        }
        /**
         * Closes myDataBase if it is set, then lets SQLiteOpenHelper close the handle it opened
         * itself.
         */
        @Override
        public synchronized void close() {

            if (myDataBase != null)
                myDataBase.close();
            super.close();
        }


    }


    /**
     * Collects the name column of every fifa_data row in the order SQLite returns them; no rows
     * gives an empty array.
     */
    public String[] getplayernames()
    {

        String[] values = {};
        ArrayList<String> DataList = new ArrayList<String>();
        Cursor cu=DB1.rawQuery("SELECT name from fifa_data",null);
        cu.moveToFirst();
        // moveToFirst on an empty result leaves the cursor after the last row, so this check keeps
        // getString from running on no data. The same pattern guards every reader below.
        if (!cu.isAfterLast()) {
            do
            {
                DataList.add(cu.getString(0));
            }
            while (cu.moveToNext());
            cu.close();

        }
        values = DataList.toArray(new String[DataList.size()]);
        return values;
    }

    /**
     * Returns four strings per matching row: the name, then option1, option2 and option3. One row
     * gives [name, option1, option2, option3], and two rows with the same name give eight entries.
     * The name is bound as a parameter, not joined into the SQL text.
     */
    public String[] getoptions(String player_name)
    {

        String[] values = {};
        ArrayList<String> DataList = new ArrayList<String>();
        Cursor cu=DB1.rawQuery("SELECT name,option1,option2,option3 from fifa_data where name=?",new String[]{player_name});
        cu.moveToFirst();
        if (!cu.isAfterLast()) {
            do
            {
                DataList.add(cu.getString(0));
                DataList.add(cu.getString(1));
                DataList.add(cu.getString(2));
                DataList.add(cu.getString(3));
            }
            while (cu.moveToNext());
            cu.close();

        }
        values = DataList.toArray(new String[DataList.size()]);
        return values;
    }

    /**
     * Lists the slno of every question still marked status1='FALSE', meaning not yet used in
     * player mode. updatestatus1 removes entries from this list and updateafterall refills it.
     */
    public int[] getslvalues()
    {

        int[] values={};
        ArrayList<Integer> DataList=new ArrayList<Integer>();
        Cursor cu=DB1.rawQuery("SELECT slno from fifa_data where status1='FALSE'", null);
        cu.moveToFirst();
        if (!cu.isAfterLast()) {
            do
            {
                DataList.add(cu.getInt(0));
            }
            while (cu.moveToNext());


        }
        cu.close();
        // Copies the boxed Integers into a plain int array of the same length, in the same order.
        values = new int[DataList.size()];
        for (int i=0;i<DataList.size();i++)
            values[i]=DataList.get(i);
        return values;

    }

    /**
     * Same four-string layout as getoptions, name first and then the three options, but chosen by
     * slno. The number goes into the SQL text as a quoted literal, so slno 7 gives where slno='7'.
     * No match gives an empty array.
     */
    public String[] getchoices(int slno)
    {

        String[] values = {};
        ArrayList<String> DataList = new ArrayList<String>();
        Cursor cu=DB1.rawQuery("SELECT name,option1,option2,option3 from fifa_data where slno='"+slno+"'",null);
        cu.moveToFirst();
        if (!cu.isAfterLast()) {
            do
            {
                DataList.add(cu.getString(0));
                DataList.add(cu.getString(1));
                DataList.add(cu.getString(2));
                DataList.add(cu.getString(3));
            }
            while (cu.moveToNext());
            cu.close();

        }
        values = DataList.toArray(new String[DataList.size()]);
        return values;
    }

    /**
     * Returns the name for slno, or null when no row matches; if several rows matched, the last
     * one read wins.
     */
    public String getname(int slno)
    {
        String name =null;
        Cursor cu=DB1.rawQuery("SELECT name from fifa_data where slno='"+slno+"'",null);
        cu.moveToFirst();
        if (!cu.isAfterLast()) {

            do{

                name=cu.getString(0);

            } while (cu.moveToNext());
            cu.close();
        }
        return name;

    }

    /**
     * Marks one question as used in player mode, which drops it from getslvalues and from the
     * getbalancequestion count.
     */
    public void updatestatus1(int slno)
    {
        ContentValues cv = new ContentValues();
        cv.put("status1","TRUE");
        DB1.update("fifa_data",cv,"slno=?",new String[]{""+slno});
    }

    /**
     * Sets the player-mode unlock flag on the row whose id column equals the argument. Scores and
     * counters are instead matched on the level column, so callers must pass an id value here.
     */
    public void unlocklevel(int id)
    {
        ContentValues cv= new ContentValues();
        cv.put("unlock_player","TRUE");
        DB1.update("level_tbl",cv,"id=?",new String[]{""+id});
    }

    /**
     * Returns one unlock_player string per level_tbl row, in the order the query returns them, so
     * an index into the array follows that row order.
     */
    public String[] retrievestates(){

        String[] values = {};
        ArrayList<String> DataList = new ArrayList<String>();
        Cursor cu=DB1.rawQuery("SELECT unlock_player from level_tbl",null);
        cu.moveToFirst();
        if (!cu.isAfterLast()) {
            do
            {
                DataList.add(cu.getString(0));

            }
            while (cu.moveToNext());
            cu.close();

        }
        values = DataList.toArray(new String[DataList.size()]);
        return values;
    }

    /**
     * Overwrites score_player for the row whose level matches, without adding to the old value as
     * updateplayerscore does.
     */
    public void updatescore(int levelno,int score){
        ContentValues cv=new ContentValues();
        cv.put("score_player",score);
        DB1.update("level_tbl",cv,"level=?",new String[]{""+levelno});
    }

    /**
     * Reads score_player for one level into the score field and returns it; when no row matches,
     * the field's earlier value comes back unchanged.
     */
    public int getscore(int level){

        Cursor cu	= DB1.rawQuery("SELECT score_player from level_tbl where level='"+level+"'",null);
        cu.moveToFirst();
        if (!cu.isAfterLast()) {
            do
            {
                score=cu.getInt(0);
            }
            while (cu.moveToNext());
            cu.close();}

        return score ;
    }
    /**
     * Reads coins from coins_and_extras; if that table had several rows, the last one read would
     * be returned.
     */
    public int getcoins()

    {
        Cursor cu	= DB1.rawQuery("SELECT coins from coins_and_extras",null);

        cu.moveToFirst();
        if (!cu.isAfterLast()) {

            do
            {
                coins=cu.getInt(0);
            }
            while (cu.moveToNext());
            cu.close();}
        return coins;
    }
    /**
     * Read-modify-write: stores the current total plus change, and change may be negative. With
     * 100 coins, updatecoins(-30) stores 70 and updatecoins(50) stores 150.
     */
    public void updatecoins(int change)
    {
        int coins	=	getcoins();
        int new_coins	=	coins + change;
        ContentValues cv=new ContentValues();

        cv.put("coins", new_coins);

        // A null where clause writes the new total to every row of coins_and_extras.
        DB1.update("coins_and_extras", cv, null, null);

    }
    /**
     * Current hint count from coins_and_extras, cached in the hints field.
     */
    public int hintsleft()
    {
        Cursor cu	= DB1.rawQuery("SELECT hints from coins_and_extras",null);

        cu.moveToFirst();
        if (!cu.isAfterLast()) {

            do
            {
                hints=cu.getInt(0);
            }
            while (cu.moveToNext());
            cu.close();}
        return hints;
    }
    /**
     * Returns the first hint text for a question in player mode. gethint2 and gethint3 below do
     * the same for the hint2 and hint3 columns, each caching into its own field.
     */
    public String gethint1(int slno)
    {
        Cursor cu	= DB1.rawQuery("SELECT hint1 from fifa_data where slno='"+slno+"'",null);

        cu.moveToFirst();
        if (!cu.isAfterLast()) {

            do
            {
                hint1=cu.getString(0);
            }
            while (cu.moveToNext());
            cu.close();	}
        return hint1;

    }
    public String gethint2(int slno)
    {
        Cursor cu	= DB1.rawQuery("SELECT hint2 from fifa_data where slno='"+slno+"'",null);

        cu.moveToFirst();
        if (!cu.isAfterLast()) {

            do
            {
                hint2=cu.getString(0);
            }
            while (cu.moveToNext());
            cu.close();	}
        return hint2;

    }
    public String gethint3(int slno)
    {
        Cursor cu	= DB1.rawQuery("SELECT hint3 from fifa_data where slno='"+slno+"'",null);

        cu.moveToFirst();
        if (!cu.isAfterLast()) {

            do
            {
                hint3=cu.getString(0);
            }
            while (cu.moveToNext());
            cu.close();	}
        return hint3;

    }
    /**
     * Uses up one hint by reading the count and storing it minus one in every row, so 3 becomes 2.
     */
    public void updatehints()
    {
        int hintsleft	=	hintsleft();
        int new_hints	=	hintsleft - 1;
        ContentValues cv=new ContentValues();

        cv.put("hints", new_hints);

        DB1.update("coins_and_extras", cv, null, null);

    }
    /**
     * Reads the fifty_fifty counter. The method has the same name as the check_50 field it caches
     * into.
     */
    public int check_50()
    {
        Cursor cu	= DB1.rawQuery("SELECT fifty_fifty from coins_and_extras",null);

        cu.moveToFirst();
        if (!cu.isAfterLast()) {

            do
            {
                check_50=cu.getInt(0);
            }
            while (cu.moveToNext());
            cu.close();		}
        return check_50;

    }

    /**
     * Spends one fifty-fifty by storing the current count minus one in every row of
     * coins_and_extras, so 2 becomes 1.
     */
    public void update_50()
    {
        int check	=	check_50();
        int new_50 =check - 1;

        ContentValues cv=new ContentValues();

        cv.put("fifty_fifty", new_50);

        DB1.update("coins_and_extras", cv, null, null);

    }
    /**
     * Reads the resolve counter and caches it in the resolve field.
     */
    public int resolveleft()
    {
        Cursor cu	= DB1.rawQuery("SELECT resolve from coins_and_extras",null);

        cu.moveToFirst();
        if (!cu.isAfterLast()) {

            do
            {
                resolve=cu.getInt(0);
            }
            while (cu.moveToNext());
            cu.close();	}
        return resolve;
    }


    /**
     * Spends one resolve the same way updatehints spends a hint: read, subtract one, write to
     * every row.
     */
    public void updateresolve()
    {
        int resolveleft	=	resolveleft();
        int new_resolve	=	resolveleft - 1;
        ContentValues cv=new ContentValues();

        cv.put("resolve", new_resolve);

        DB1.update("coins_and_extras", cv, null, null);

    }
    /**
     * question_player counts the questions answered in a player level. It is read here, increased
     * by updateplayerquestions and set back to 0 by resetquestions.
     */
    public int getplayerquestions(int level_no)
    {
        Cursor cu	= DB1.rawQuery("SELECT question_player from level_tbl where level='"+level_no+"'",null);

        cu.moveToFirst();
        if (!cu.isAfterLast()) {

            do
            {
                player_questions=cu.getInt(0);
            }
            while (cu.moveToNext());
            cu.close();	}
        return player_questions;

    }
    /**
     * Adds one to the level's counter by reading it first and writing the sum, so 4 becomes 5.
     */
    public void updateplayerquestions(int level_no)
    {
        int player_questions=getplayerquestions(level_no);
        int new_player_questions=player_questions+1;
        ContentValues cv=new ContentValues();
        cv.put("question_player", new_player_questions);

        DB1.update("level_tbl", cv, "level=?", new String[]{""+level_no});

    }
    /**
     * Adds a fixed 25 points to the level's player score, so 50 becomes 75; the two-argument
     * updatescore sets a value outright instead.
     */
    public void updateplayerscore(int level_no)
    {
        int current_score=getscore(level_no);
        int new_score=current_score+25;
        ContentValues cv=new ContentValues();
        cv.put("score_player", new_score);
        DB1.update("level_tbl", cv, "level=?", new String[]{""+level_no});

    }

    /**
     * Zeroes only the answered-question counter and leaves the level's score and unlock flag as
     * they are.
     */
    public void resetquestions(int level_no)
    {
        ContentValues cv=new ContentValues();
        cv.put("question_player", 0);
        DB1.update("level_tbl", cv, "level=?", new String[]{""+level_no});
    }

    /**
     * Looks one level ahead: for level_no 2 it reads unlock_player of the row with level 3. If no
     * such row exists, as after the last level, it returns the value from the previous call, or
     * null on the first call.
     */
    public String nextunlocked(int level_no){
        Cursor cu	= DB1.rawQuery("SELECT unlock_player from level_tbl where level='"+(level_no+1)+"'",null);

        cu.moveToFirst();
        if (!cu.isAfterLast()) {

            do
            {
                unlocked_state=cu.getString(0);
            }
            while (cu.moveToNext());
        }
        cu.close();
        return unlocked_state;
    }

    /**
     * count(*) always yields exactly one row, so the result is the number of questions still
     * unused in player mode; 0 means every question has been asked.
     */
    public int getbalancequestion()
    {
        String status="FALSE";
        int remainquestion=0;
        Cursor cu=DB1.rawQuery("SELECT count(*) from fifa_data where status1='"+status+"'",null);
        cu.moveToFirst();
        if (!cu.isAfterLast()) {
            do
            {
                remainquestion=cu.getInt(0);
            }
            while (cu.moveToNext());
            cu.close();

        }

        return remainquestion;
    }

    /**
     * Turns every used player-mode question back to FALSE, so getslvalues returns the full pool
     * again. Rows that are already FALSE are not matched by the where clause.
     */
    public void updateafterall()
    {
        ContentValues cv=new ContentValues();
        cv.put("status1","FALSE");
        DB1.update("fifa_data",cv,"status1=?",new String[]{"TRUE"});
    }

    /**
     * Returns image_name for slno, or null when no row matches.
     */
    public String getimagevalue(int questn){
        String src=null;
        Cursor cu	= DB1.rawQuery("SELECT image_name from fifa_data where slno='"+(questn)+"'",null);
        cu.moveToFirst();
        if (!cu.isAfterLast()) {
            do
            {
                src=cu.getString(0);
            }
            while (cu.moveToNext());
            cu.close();
        }
        return src;
    }

    /**
     * Runs the same query as getimagevalue, so it gives the same file name for the same slno.
     */
    public String getleagueimagevalue(int questn){
        String src=null;
        Cursor cu	= DB1.rawQuery("SELECT image_name from fifa_data where slno='"+(questn)+"'",null);
        cu.moveToFirst();
        if (!cu.isAfterLast()) {
            do
            {
                src=cu.getString(0);
            }
            while (cu.moveToNext());
            cu.close();
        }
        return src;
    }

    /**
     * Also the same query as getimagevalue, reading the one image_name column of fifa_data.
     */
    public String getteamimagevalue(int questn){
        String src=null;
        Cursor cu	= DB1.rawQuery("SELECT image_name from fifa_data where slno='"+(questn)+"'",null);
        cu.moveToFirst();
        if (!cu.isAfterLast()) {
            do
            {
                src=cu.getString(0);
            }
            while (cu.moveToNext());
            cu.close();
        }
        return src;
    }



    /**
     * Team-mode counterpart of retrievestates, returning one unlock_team string per level row.
     */
    public String[] retrieveteamstates(){

        String[] values = {};
        ArrayList<String> DataList = new ArrayList<String>();
        Cursor cu=DB1.rawQuery("SELECT unlock_team from level_tbl",null);
        cu.moveToFirst();
        if (!cu.isAfterLast()) {
            do
            {
                DataList.add(cu.getString(0));
            }
            while (cu.moveToNext());
            cu.close();
        }
        values = DataList.toArray(new String[DataList.size()]);
        return values;
    }

    /**
     * Reads score_team for a level into teamscore; when no row matches, it returns the earlier
     * cached value.
     */
    public int getteamscore(int level_no)
    {
        Cursor cu	= DB1.rawQuery("SELECT score_team from level_tbl where level='"+level_no+"'",null);

        cu.moveToFirst();
        if (!cu.isAfterLast()) {

            do
            {
                teamscore=cu.getInt(0);
            }
            while (cu.moveToNext());
            cu.close();}

        return teamscore ;
    }

    /**
     * Reads question_team, the number of team questions answered in this level.
     */
    public int getteamquestions(int teamlevel_no)
    {
        Cursor cu	= DB1.rawQuery("SELECT question_team from level_tbl where level='"+teamlevel_no+"'",null);

        cu.moveToFirst();
        if (!cu.isAfterLast()) {

            do
            {
                team_questions=cu.getInt(0);
            }
            while (cu.moveToNext());
            cu.close();	}
        return team_questions;
    }

    /**
     * There are two overloads: this one stores the score as given, while updateteamscore(int) adds
     * 25 to the stored value.
     */
    public void updateteamscore(int teamlevel_no,int score)
    {
        ContentValues cv=new ContentValues();
        cv.put("score_team",score);
        DB1.update("level_tbl",cv,"level=?",new String[]{""+teamlevel_no});
    }

    /**
     * Sets the team answered-question counter back to 0 for one level.
     */
    public void resetteamquestions(int teamlevel_no)
    {
        ContentValues cv=new ContentValues();
        cv.put("question_team",0);
        DB1.update("level_tbl",cv,"level=?",new String[]{""+teamlevel_no});
    }



    /**
     * Returns the team column for slno, the same value getteamchoices places first, or null when
     * no row matches.
     */
    public String getteam(int slno) {
        String teamname = null;
        Cursor cu = DB1.rawQuery("SELECT team from fifa_data where slno='" + (slno) + "'", null);
        cu.moveToFirst();
        if (!cu.isAfterLast()) {
            do {

                teamname = cu.getString(0);
            } while (cu.moveToNext());
            cu.close();
        }

        return teamname;
    }

    /**
     * Marks a question as used in team mode, which removes it from getteamslvalues and from the
     * getteambalancequestion count.
     */
    public void updatestatus2(int slno)
    {

        ContentValues cv = new ContentValues();
        cv.put("status2","TRUE");
        DB1.update("fifa_data",cv,"slno=?",new String[]{""+slno});

    }
    /**
     * Reads question_team, adds one and writes it back, leaving the old count in the
     * team_questions field. If the table held 9, it now holds 10 while the field holds 9.
     */
    public void updateteamquestions(int teamlevel_no)
    {
        team_questions=getteamquestions(teamlevel_no);
        int new_team_questions=team_questions+1;
        ContentValues cv=new ContentValues();
        cv.put("question_team", new_team_questions);
        DB1.update("level_tbl", cv, "level=?", new String[]{""+teamlevel_no});

    }
    /**
     * Adds 25 to score_team for one level, so 0 becomes 25.
     */
    public void updateteamscore(int teamlevel_no)
    {
        int current_teamscore=getteamscore(teamlevel_no);
        int new_score=current_teamscore+25;
        ContentValues cv=new ContentValues();
        cv.put("score_team", new_score);
        DB1.update("level_tbl", cv, "level=?", new String[]{""+teamlevel_no});
    }

    /**
     * Team hints come from team_hint1 to team_hint3, and each getter caches into its own field. An
     * unknown slno therefore returns the hint from the previous call.
     */
    public String getteamhint1(int slno)
    {
        Cursor cu	= DB1.rawQuery("SELECT team_hint1 from fifa_data where slno='"+slno+"'",null);

        cu.moveToFirst();
        if (!cu.isAfterLast()) {

            do
            {
                teamhint1=cu.getString(0);
            }
            while (cu.moveToNext());
            cu.close();
        }
        return teamhint1;

    }
    public String getteamhint2(int slno)
    {
        Cursor cu	= DB1.rawQuery("SELECT team_hint2 from fifa_data where slno='"+slno+"'",null);

        cu.moveToFirst();
        if (!cu.isAfterLast()) {

            do
            {
                teamhint2=cu.getString(0);
            }
            while (cu.moveToNext());
            cu.close();
        }

        return teamhint2;

    }
    public String getteamhint3(int slno)
    {
        Cursor cu	= DB1.rawQuery("SELECT team_hint3 from fifa_data where slno='"+slno+"'",null);

        cu.moveToFirst();
        if (!cu.isAfterLast()) {

            do
            {
                teamhint3=cu.getString(0);
            }
            while (cu.moveToNext());
            cu.close();
        }
        return teamhint3;

    }

    /**
     * Lists the slno of questions not yet used in team mode (status2='FALSE'), in the same way
     * getslvalues does for player mode.
     */
    public int[] getteamslvalues()
    {

        int[] values={};
        ArrayList<Integer> DataList=new ArrayList<Integer>();
        Cursor cu=DB1.rawQuery("SELECT slno from fifa_data where status2='FALSE'", null);
        cu.moveToFirst();
        if (!cu.isAfterLast()) {
            do
            {
                DataList.add(cu.getInt(0));
            }
            while (cu.moveToNext());


        }
        cu.close();
        values = new int[DataList.size()];
        for (int i=0;i<DataList.size();i++)
            values[i]=DataList.get(i);
        return values;

    }

    /**
     * Returns four strings: team first, then team_option1 to team_option3; an unknown slno gives
     * an empty array.
     */
    public String[] getteamchoices(int slno)
    {

        String[] values = {};
        ArrayList<String> DataList = new ArrayList<String>();
        Cursor cu=DB1.rawQuery("SELECT team,team_option1,team_option2,team_option3 from fifa_data where slno='"+slno+"'",null);
        cu.moveToFirst();
        if (!cu.isAfterLast()) {
            do
            {
                DataList.add(cu.getString(0));
                DataList.add(cu.getString(1));
                DataList.add(cu.getString(2));
                DataList.add(cu.getString(3));
            }
            while (cu.moveToNext());
            cu.close();

        }
        values = DataList.toArray(new String[DataList.size()]);
        return values;
    }

    /**
     * Reads unlock_team of the next level, teamlevel_no + 1, with the same cached fallback as
     * nextunlocked when that row is missing.
     */
    public String nextteamunlocked(int teamlevel_no){
        Cursor cu	= DB1.rawQuery("SELECT unlock_team from level_tbl where level='"+(teamlevel_no+1)+"'",null);

        cu.moveToFirst();
        if (!cu.isAfterLast()) {

            do
            {
                teamunlockedstate=cu.getString(0);
            }
            while (cu.moveToNext());
        }
        cu.close();
        return teamunlockedstate;
    }

    /**
     * Matches on the id column, like unlocklevel, not on level.
     */
    public void teamunlocklevel(int new_level)
    {
        ContentValues cv= new ContentValues();
        cv.put("unlock_team","TRUE");
        DB1.update("level_tbl",cv,"id=?",new String[]{""+new_level});
    }


    /**
     * Number of team-mode questions still unused; count(*) always returns one row, so 0 means the
     * team pool is used up.
     */
    public int getteambalancequestion()
    {
        String teamstatus="FALSE";
        int teamremainquestion=0;
        Cursor cu=DB1.rawQuery("SELECT count(*) from fifa_data where status2='"+teamstatus+"'",null);
        cu.moveToFirst();
        if (!cu.isAfterLast()) {
            do
            {
                teamremainquestion=cu.getInt(0);
            }
            while (cu.moveToNext());
            cu.close();

        }

        return teamremainquestion;
    }

    /**
     * Resets every status2 flag to FALSE, which refills the team-mode pool.
     */
    public void updateteamafterall()
    {
        ContentValues cv=new ContentValues();
        cv.put("status2","FALSE");
        DB1.update("fifa_data",cv,"status2=?",new String[]{"TRUE"});
    }
    /////////////////////////////////////////////LEAGUE//////////////////////////////////////////////////
    public String[] retrieveleaguestates(){

        // League-mode counterpart of retrievestates; league levels use the unlock_club column.
        String[] values = {};
        ArrayList<String> DataList = new ArrayList<String>();
        Cursor cu=DB1.rawQuery("SELECT unlock_club from level_tbl",null);
        cu.moveToFirst();
        if (!cu.isAfterLast()) {
            do
            {
                DataList.add(cu.getString(0));
            }
            while (cu.moveToNext());
            cu.close();}

        values = DataList.toArray(new String[DataList.size()]);
        return values;
    }

    /**
     * League scores are kept in score_club, and the leaguescore field holds the last value read.
     */
    public int getleaguescore(int level_no)
    {
        Cursor cu=DB1.rawQuery("SELECT score_club from level_tbl where level='"+level_no+"'",null);
        cu.moveToFirst();
        if (!cu.isAfterLast()) {
            do
            {
                leaguescore=cu.getInt(0);
            }
            while (cu.moveToNext());
            cu.close();}

        return leaguescore;
    }

    /**
     * Reads question_league, the answered-question counter for a league level.
     */
    public int getleaguequestions(int leaguelevel_no)
    {
        Cursor cu	= DB1.rawQuery("SELECT question_league from level_tbl where level='"+leaguelevel_no+"'",null);

        cu.moveToFirst();
        if (!cu.isAfterLast()) {
            do
            {
                league_questions=cu.getInt(0);
            }
            while (cu.moveToNext());
            cu.close();}
        return league_questions;
    }

    /**
     * Overwrites score_club with the given score, while updateleaguescore(int) adds 25 instead.
     */
    public void updateleaguescore(int leaguelevel_no,int score)
    {
        ContentValues cv=new ContentValues();
        cv.put("score_club",score);
        DB1.update("level_tbl",cv,"level=?",new String[]{""+leaguelevel_no});
    }

    /**
     * Zeroes the league answered-question counter for one level and leaves its score alone.
     */
    public void resetleaguequestions(int leaguelevel_no)
    {
        ContentValues cv=new ContentValues();
        cv.put("question_league",0);
        DB1.update("level_tbl",cv,"level=?",new String[]{""+leaguelevel_no});
    }

    /**
     * Returns the league column for slno, the value getleaguechoices lists first, or null when no
     * row matches.
     */
    public String getleague(int slno) {
        String leaguename = null;
        Cursor cu = DB1.rawQuery("SELECT league from fifa_data where slno='" + (slno) + "'", null);
        cu.moveToFirst();
        if (!cu.isAfterLast()) {
            do {

                leaguename = cu.getString(0);
            } while (cu.moveToNext());
            cu.close();
        }

        return leaguename;
    }

    /**
     * Marks a question as used in league mode through status3, which removes it from
     * getleagueslvalues and from the league count.
     */
    public void updatestatus3(int slno)
    {

        ContentValues cv = new ContentValues();
        cv.put("status3","TRUE");
        DB1.update("fifa_data",cv,"slno=?",new String[]{""+slno});

    }
    /**
     * Increments question_league by one, so 2 becomes 3, and leaves the old value cached in
     * league_questions.
     */
    public void updateleaguequestions(int leaguelevel_no)
    {
        league_questions=getleaguequestions(leaguelevel_no);
        int new_league_questions=league_questions+1;
        ContentValues cv=new ContentValues();
        cv.put("question_league", new_league_questions);
        DB1.update("level_tbl", cv, "level=?", new String[]{""+leaguelevel_no});

    }
    /**
     * Adds 25 to score_club, so 100 becomes 125.
     */
    public void updateleaguescore(int leaguelevel_no)
    {
        int current_leaguescore=getleaguescore(leaguelevel_no);
        int new_leaguescore=current_leaguescore+25;
        ContentValues cv=new ContentValues();
        cv.put("score_club", new_leaguescore);
        DB1.update("level_tbl", cv, "level=?", new String[]{""+leaguelevel_no});
    }

    /**
     * League hints come from league_hint1 to league_hint3 and are cached per field, like the team
     * hints.
     */
    public String getleaguehint1(int slno)
    {
        Cursor cu	= DB1.rawQuery("SELECT league_hint1 from fifa_data where slno='"+slno+"'",null);

        cu.moveToFirst();
        if (!cu.isAfterLast()) {

            do
            {
                leaguehint1=cu.getString(0);
            }
            while (cu.moveToNext());
            cu.close();
        }
        return leaguehint1;
    }

    public String getleaguehint2(int slno)
    {
        Cursor cu	= DB1.rawQuery("SELECT league_hint2 from fifa_data where slno='"+slno+"'",null);

        cu.moveToFirst();
        if (!cu.isAfterLast()) {

            do
            {
                leaguehint2=cu.getString(0);
            }
            while (cu.moveToNext());
            cu.close();
        }
        return leaguehint2;
    }

    public String getleaguehint3(int slno)
    {
        Cursor cu	= DB1.rawQuery("SELECT league_hint3 from fifa_data where slno='"+slno+"'",null);

        cu.moveToFirst();
        if (!cu.isAfterLast()) {

            do
            {
                leaguehint3=cu.getString(0);
            }
            while (cu.moveToNext());
            cu.close();
        }
        return leaguehint3;
    }

    /**
     * Lists the slno of questions not yet used in league mode (status3='FALSE').
     */
    public int[] getleagueslvalues()
    {

        int[] values={};
        ArrayList<Integer> DataList=new ArrayList<Integer>();
        Cursor cu=DB1.rawQuery("SELECT slno from fifa_data where status3='FALSE'", null);
        cu.moveToFirst();
        if (!cu.isAfterLast()) {
            do
            {
                DataList.add(cu.getInt(0));
            }
            while (cu.moveToNext());


        }
        cu.close();
        values = new int[DataList.size()];
        for (int i=0;i<DataList.size();i++)
            values[i]=DataList.get(i);
        return values;

    }

    /**
     * Returns four strings: league, then league_option1 to league_option3; an unknown slno gives
     * an empty array.
     */
    public String[] getleaguechoices(int slno)
    {

        String[] values = {};
        ArrayList<String> DataList = new ArrayList<String>();
        Cursor cu=DB1.rawQuery("SELECT league,league_option1,league_option2,league_option3 from fifa_data where slno='"+slno+"'",null);
        cu.moveToFirst();
        if (!cu.isAfterLast()) {
            do
            {
                DataList.add(cu.getString(0));
                DataList.add(cu.getString(1));
                DataList.add(cu.getString(2));
                DataList.add(cu.getString(3));
            }
            while (cu.moveToNext());
            cu.close();

        }
        values = DataList.toArray(new String[DataList.size()]);
        return values;
    }

    /**
     * Reads unlock_club one level ahead, leaguelevel_no + 1, with the same cached fallback when
     * that row is missing.
     */
    public String nextleagueunlocked(int leaguelevel_no){
        Cursor cu	= DB1.rawQuery("SELECT unlock_club from level_tbl where level='"+(leaguelevel_no+1)+"'",null);

        cu.moveToFirst();
        if (!cu.isAfterLast()) {

            do
            {
                leagueunlockedstate=cu.getString(0);
            }
            while (cu.moveToNext());
        }
        cu.close();
        return leagueunlockedstate;
    }

    /**
     * Sets unlock_club on the row whose id matches, like the other two unlock methods.
     */
    public void leagueunlocklevel(int new_level)
    {
        ContentValues cv= new ContentValues();
        cv.put("unlock_club","TRUE");
        DB1.update("level_tbl",cv,"id=?",new String[]{""+new_level});
    }


    /**
     * Count of league questions still unused; 0 means the league pool is used up.
     */
    public int getleaguebalancequestion()
    {
        String leaguestatus="FALSE";
        int leagueremainquestion=0;
        Cursor cu=DB1.rawQuery("SELECT count(*) from fifa_data where status3='"+leaguestatus+"'",null);
        cu.moveToFirst();
        if (!cu.isAfterLast()) {
            do
            {
                leagueremainquestion=cu.getInt(0);
            }
            while (cu.moveToNext());
            cu.close();

        }

        return leagueremainquestion;
    }

    /**
     * Resets every status3 flag to FALSE so that all questions are available to league mode again.
     */
    public void updateleagueafterall()
    {
        ContentValues cv=new ContentValues();
        cv.put("status3","FALSE");
        DB1.update("fifa_data",cv,"status3=?",new String[]{"TRUE"});
    }

    /**
     * Returns the facts text for a question, or null when no row matches.
     */
    public String getdouknow(int slno)
    {
        String fact=null;
        Cursor cu=DB1.rawQuery("SELECT facts from fifa_data where slno='"+(slno)+"'",null);
        cu.moveToFirst();
        if (!cu.isAfterLast()) {
            do
            {
                fact=cu.getString(0);
            }
            while (cu.moveToNext());
            cu.close();

        }

        return fact;
    }

    /**
     * Sets all three unlock flags on every level_tbl row at once, because the null where clause
     * matches all rows. Scores, counters and the question status flags are not changed.
     */
    public void unlockalllevels()
    {
        ContentValues cv=new ContentValues();
        cv.put("unlock_player","TRUE");
        cv.put("unlock_team","TRUE");
        cv.put("unlock_club","TRUE");
        DB1.update("level_tbl",cv,null,null);
    }
}
