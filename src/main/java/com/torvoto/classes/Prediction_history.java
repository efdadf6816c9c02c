/*
 * Holds one past prediction: the match and its teams, the user's pick, the winning team, and the
 * claim and match status.
 */
package com.torvoto.classes;

public class Prediction_history {

    public  String match_id;
    public  String team_name1;
    public  String team_image1;
    public  String team_name2;
    public  String team_image2;
    public  String date;
    public  String time;
    public  String user_prediction;
    public String claim_status;
    public String winning_team;
    public String status;
}
