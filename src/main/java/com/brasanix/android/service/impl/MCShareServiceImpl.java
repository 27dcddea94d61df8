/*
 * Sends one share record to the share server as a form POST and ignores the answer. Any error,
 * from a bad URL to a failed connection, is caught and logged, so the caller never sees it.
 */
package com.brasanix.android.service.impl;

import android.content.Context;

import com.brasanix.lowest.base.utils.MCLogUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Reports a share to the share server.
 */
public class MCShareServiceImpl {
	private Context context;

	public MCShareServiceImpl(Context context) {
		this.context = context;
	}

	/** Posts appKey and openPlatType to domainUrl + "share/shareLog.do"; failures are only logged. */
	public void shareLog(String appKey, String openPlatType, String domainUrl, Context context) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(domainUrl + "share/shareLog.do").openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// String.valueOf turns a null appKey into the text "null" before encoding, but a null
			// openPlatType makes URLEncoder.encode throw, which the catch below logs.
			String body = "appKey=" + URLEncoder.encode(String.valueOf(appKey), "UTF-8") + "&openPlatType="
					+ URLEncoder.encode(openPlatType, "UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// Opening the input stream waits for the server's response; its content is not read.
			InputStream in = connection.getInputStream();
			in.close();
			connection.disconnect();
		} catch (Exception e) {
			MCLogUtil.e("MCShareServiceImpl", "shareLog: " + e);
		}
	}
}
