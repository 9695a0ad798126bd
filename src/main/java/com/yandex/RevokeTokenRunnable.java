/*
 * Revokes an OAuth access token by sending it, with the app's client id and secret, to the
 * revoke_token endpoint as a UTF-8 form POST. The cloud.yandex.oauth system property can replace
 * the default OAuth host. Any Exception is printed and swallowed, so the caller learns nothing
 * about the outcome.
 */
package com.yandex;

import com.tf.base.appconfig.AppConfig;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public final class RevokeTokenRunnable implements Runnable{
	
	final String accessToken;
	
	public RevokeTokenRunnable(String aToken)
	{
		accessToken = aToken;
	}
	
    @Override
    public final void run() {
		try {
			HashMap<String, String> content = new HashMap<String, String>();
			content.put("access_token", accessToken);
			content.put("client_id", AppConfig.yandexClientId);
			content.put("client_secret", AppConfig.yandexClientSecret);
			
			URL urlObj;
			HttpURLConnection connection = null;

			urlObj = new URL(System.getProperty("cloud.yandex.oauth", "https://oauth.yandex.ru") + "/revoke_token");
			connection = (HttpURLConnection) urlObj.openConnection();
			connection.setReadTimeout(20000 /* milliseconds */);
			connection.setConnectTimeout(20000 /* milliseconds */);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.addRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			
			
			final OutputStream output = connection.getOutputStream();
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(output, "UTF-8"));
			// buildQuery URL-encodes each pair and joins the pairs with &, in HashMap order.
			writer.write(YandexDisk.buildQuery(content));
	        writer.flush();
	        writer.close();
	        output.close();
	        // Reading the response code completes the request, but its value is ignored.
	        connection.getResponseCode();
		} catch (Exception e) {
		    e.printStackTrace();
		}
    }
}
