/*
 * Sends plain HTTP requests for the app: two public GET entry points log the URL and share
 * HttpGetResponse, while HttpPostResponse posts form fields as a multipart body.
 */
package com.zalnoto.olivetree.webservice;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

/** It maintains all webservice related operaions
 */
public class Webservice {

	private static String TAG = "/*******Connection********/";

	/**
	 * Connection with webservice
	 * 
	 * @param Url
	 *            URL of the webservice
	 * @return Webservice response of the given request, or null when the request fails
	 */

	public static String Connection(String Url) {

		// The URL itself is used as the log tag.
		Log.d(Url, "*****\n******\n" + Url + "*****\n*****\n");

		return HttpGetResponse(Url);
	}

	public static String ConnectionSMS(String Url) {

		Log.d(Url, "*****\n******\n" + Url + "*****\n*****\n");

		return HttpGetResponse(Url);
	}

	private static String HttpGetResponse(String url) {
		StringBuilder builder = new StringBuilder();
		try {
			URLConnection connection = new URL(url).openConnection();
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(connection.getInputStream()));
			String currentLine;
			try {
				while ((currentLine = reader.readLine()) != null) {
					// Each line gets a "\n" appended, so a non-empty body always ends with a
					// newline and its original line endings all become "\n".
					builder.append(currentLine + "\n");
				}
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return builder.toString();
	}

	/**
	 * Sends only form fields, no file; unlike the upload task's version, any failure returns null
	 * instead of the error message.
	 */
	public static String HttpPostResponse(String url,HashMap<String, String> mainhead) {
		String resp = "";
		try {
			HttpClient http = new HttpClient(url);
			http.connectForMultipart();
			for (Map.Entry<String, String> entry : mainhead.entrySet()) {
				http.addFormPart(entry.getKey(), entry.getValue());
			}
			http.finishMultipart();
			resp = http.getResponse();
		} catch (Throwable e) {
			e.printStackTrace();
			Log.d("HttpClient Exception",String.valueOf(e.getMessage()));
			resp = null;
		}		
		return resp;
	}
}
