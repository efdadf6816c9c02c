/*
 * Holds one scheduled match for the fixture list, all as strings.
 */
package com.torvoto.classes;

public class Shedule_data {

	public  String team_image1;
	public  String team_image2;
	public  String team_name1;
	public  String team_name2;
	public  String date;
	public  String time;
	
}
