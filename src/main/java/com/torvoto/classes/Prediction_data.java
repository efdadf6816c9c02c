/*
 * Holds one upcoming match open for prediction, with both teams and the user's selection.
 */
package com.torvoto.classes;

public class Prediction_data {
	public  String match_id;
	public  String match_type;
	public  String team_name1;
	public  String team_image1;
	public  String team_name2;
	public  String team_image2;
	public  String date;
    public  String time;
    public String selection;
	
}
