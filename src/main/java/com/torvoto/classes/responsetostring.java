/*
 * Reads a whole HTTP response entity into a String, always decoding it as UTF-8.
 */
package com.torvoto.classes;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class responsetostring {

	public static String getResponseBody(HttpResponse response) throws IOException {
		return EntityUtils.toString(response.getEntity(), "UTF-8");
	}
}
