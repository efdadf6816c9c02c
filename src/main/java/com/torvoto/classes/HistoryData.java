/*
 * Bundles a user's prediction history list with their score summary.
 */
package com.torvoto.classes;

import java.util.ArrayList;

public class HistoryData {
	public ArrayList<Prediction_history> predictionHistory;
	public User_score_data userScore;
}
