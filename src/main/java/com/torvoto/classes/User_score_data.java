/*
 * Holds a user's total prediction score and count as strings.
 */
package com.torvoto.classes;

public class User_score_data {

    public String total_score;
    public String total_count;
}
