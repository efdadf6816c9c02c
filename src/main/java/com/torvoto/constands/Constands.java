/*
 * Keeps app-wide mutable flags and the form field names sent in server requests.
 */
package com.torvoto.constands;

public class Constands {
	public static class Config {
		/**
		 * Static and shared by every screen; FixtureActivity overwrites isInternetPresent on each
		 * check.
		 */
		public static boolean isloading = false;
		public static boolean isInternetPresent = false;
	}

	public static class register_data {

		public static String TAG_EMAIL = "email_id";

		public static String TAG_PASSWORD = "password";

		public static String TAG_PHONE_NO = "phone_no";

		public static String TAG_COUNTRY = "country";

		public static String TAG_TIME_OFFSET = "time_offset";

	}

}
