/*
 * Wraps the disk REST API in static calls that list a folder, read one item's metadata, search a
 * folder by name, move items, and download or upload files. API calls send an OAuth header built
 * from the account's access token. Requests go through two connection builders, and readStream
 * reads JSON replies whole into a string before they become CloudFileInfo records. Downloads and
 * uploads take two steps: a GET first returns an href, then a second connection moves the bytes.
 * The only shared state is the fixed base address.
 */
package com.yandex;

import com.lordedor.androidpc.cloud_service.data.CloudAccount;
import com.lordedor.androidpc.cloud_service.data.CloudFileInfo;
import com.lordedor.androidpc.cloud_service.util.CloudUtils;
import com.tf.thinkdroid.drive.util.ConvertUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class YandexDisk {
	
	/** The disk API's base address; the system property cloud.yandex.api overrides it. */
	public static final String API_URL = System.getProperty("cloud.yandex.api", "https://cloud-api.yandex.net");
	
	/**
	 * Carries an open download body together with its connection, so the caller can read the
	 * stream and then close or inspect both; nothing here closes them.
	 */
	public final static class DownloadResponse {
		public InputStream stream;
		public HttpURLConnection connection;
	}
	
	/**
	 * Prepares a GET with 20-second timeouts and adds the OAuth header only when a token is given;
	 * nothing is sent until a response is requested. If the URL is malformed or opening fails, it
	 * prints the error and returns null.
	 */
	private static HttpURLConnection openGetConnection(String url, String accessToken) {
		URL urlObj;
		HttpURLConnection connection = null;
		try {
			urlObj = new URL(url);
			connection = (HttpURLConnection) urlObj.openConnection();
			connection.setReadTimeout(20000 /* milliseconds */);
			connection.setConnectTimeout(20000 /* milliseconds */);
			connection.setRequestMethod("GET");
			if (accessToken != null) {
				connection.addRequestProperty("Authorization", "OAuth " + accessToken);
			}
			return connection;
		} catch (MalformedURLException e) {
		    e.printStackTrace();
		} catch (java.io.IOException e) {
		    e.printStackTrace();
		}
	    return null;
	}
	
	/**
	 * Same as openGetConnection, but it enables a request body and sets Content-Type, using form
	 * encoding when contentType is null.
	 */
	private static HttpURLConnection openPostConnection(String url, String contentType, String accessToken) {
		URL urlObj;
		HttpURLConnection connection = null;
		try {
			urlObj = new URL(url);
			connection = (HttpURLConnection) urlObj.openConnection();
			connection.setReadTimeout(20000 /* milliseconds */);
			connection.setConnectTimeout(20000 /* milliseconds */);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			if (accessToken != null) {
				connection.addRequestProperty("Authorization", "OAuth " + accessToken);
			}
			if (contentType != null) {
				connection.addRequestProperty("Content-Type", contentType);
			} else {
				connection.addRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			}
			return connection;
		} catch (MalformedURLException e) {
		    e.printStackTrace();
		} catch (java.io.IOException e) {
		    e.printStackTrace();
		}
	    return null;
	}

	/**
	 * Sending happens at getResponseCode. A 200 returns the UTF-8 body. A 401 throws a fixed
	 * "Invalid client error" message. Any other status throws with the server's error body as the
	 * message, which getFileInfo searches for "Resource not found".
	 */
	public static String requestGet(String url, String accessToken)  throws Exception {
		HttpURLConnection connection = openGetConnection(url, accessToken);
		
		switch (connection.getResponseCode()) {
			case 200: 
		    {
		    	return readStream(connection.getInputStream());
		    }
			case 401: 
			{
				throw new Exception("Invalid client error");
			}
		}
		
		String s = readStream(connection.getErrorStream());
	    throw new Exception(s);
	}

	/**
	 * Sends a POST with an empty body and returns the response lines joined with no separators
	 * when the status is 201 or 202. Any other status returns "" instead of throwing.
	 */
	private static String postForm(String url, String accessToken, String content, HashMap<String, String> parseRespond) throws Exception {
        String out = "";
		HttpURLConnection connection = openPostConnection(url, null, accessToken);
        try {
	        final OutputStream output = connection.getOutputStream();
	        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(output, "UTF-8"));
	        writer.flush();
	        writer.close();
	        output.close();
            
	       	switch (connection.getResponseCode()) {
	       		case 201: 
	       		case 202: 
	    	       	{
	    	       		BufferedReader reader = new BufferedReader(new InputStreamReader((connection.getInputStream())));
	    	       		String line;
	    	       		while ((line = reader.readLine()) != null) {
	    	       			out += line;
	    	       		}
	    	       		break;
	    	       	}
	       	}
        } catch (Exception e) {
        	// Rethrowing keeps only the message, so the cause and its stack are lost.
        	throw new Exception(e.getMessage());
        }
       	return out;
	}
	
	/**
	 * Lists a folder's direct children in one request, and each JSON item becomes a CloudFileInfo.
	 * Its id and path are the item's path, and its parentId is the path that was requested.
	 */
	public static ArrayList<CloudFileInfo> listFolder(CloudAccount account, String path)  throws Exception {
		if (account == null || account.accessToken == null) {
			throw new Exception("AccessTokenError error");
		}
		// Any path ending in disk:/ collapses to the root; for example, "x/disk:/" becomes
		// "disk:/".
		if (path.endsWith("disk:/")) {
			path = "disk:/";
		}
		
		String url = API_URL + "/v1/disk/resources?path=" + ConvertUtils.encodeUrl(path);
		String responseContent = requestGet(url + "&limit=10000", account.accessToken);
		
		JSONObject json = (new JSONObject(responseContent)).getJSONObject("_embedded");
		JSONArray items = json.getJSONArray("items");
		
		ArrayList<CloudFileInfo> files = new ArrayList<CloudFileInfo>();
		
		for (int i = 0; i < items.length(); i++) {
			CloudFileInfo fileInfo = new CloudFileInfo();
			JSONObject item = ((JSONObject)items.get(i));
			// Size is optional. Without it, bytes keeps CloudFileInfo's default, whereas a missing
			// modified, path or revision makes getString throw.
			if (item.has("size")) {
				fileInfo.bytes = item.getLong("size");
			}
			if (item.has("type") && item.getString("type").equals("dir")) {
				fileInfo.isDir = true;
			}
			fileInfo.lastModified = CloudUtils.parseIsoDate(item.getString("modified"));
			fileInfo.id = item.getString("path");
			fileInfo.path = fileInfo.id;
			fileInfo.parentId = path;
			fileInfo.rev = item.getString("revision");

			files.add(fileInfo);
		}
		
		return files;
	}
	
	/**
	 * Asks resources/download for a JSON href, then opens that href with the same token. The
	 * returned stream is live, and the caller must close it.
	 */
	public static DownloadResponse openDownload(CloudAccount account, String path) throws Exception {
		if (account == null || account.accessToken == null) {
			throw new Exception("AccessTokenError error");
		}
		
		if (path.endsWith("disk:/")) {
			path = "disk:/";
		}
		
		String url = API_URL + "/v1/disk/resources/download?path=" + ConvertUtils.encodeUrl(path);
		
		String responseContent = requestGet(url, account.accessToken);
		
		JSONObject json = (new JSONObject(responseContent));
		
		String href = json.getString("href");
		
		return openDownloadStream(href, account.accessToken);
	}
	
	private static DownloadResponse openDownloadStream(String url, String accessToken) throws Exception {

		// HttpURLConnection.getInputStream sends the request and throws IOException for a status
		// of 400 or above, so only a successful body is returned.
		HttpURLConnection connection = openGetConnection(url, accessToken);
		DownloadResponse response = new DownloadResponse();
		response.stream = connection.getInputStream();
		response.connection = connection;
		
		return response;
	}
	
	/**
	 * Fetches one item's metadata, with limit=0 asking for no embedded children. It returns null
	 * when the error message contains "Resource not found" and rethrows any other failure with
	 * only its message.
	 */
	public static CloudFileInfo getFileInfo(CloudAccount account, String path) throws Exception {
		if (account == null || account.accessToken == null) {
			throw new Exception("AccessTokenError error");
		}
		
		if (path.endsWith("disk:/")) {
			path = "disk:/";
		}
		
		String url = API_URL + "/v1/disk/resources?path=" + ConvertUtils.encodeUrl(path);
		String responseContent;
		try {
			responseContent = requestGet(url + "&limit=0", account.accessToken);
			
			JSONObject fileitem = (new JSONObject(responseContent));

			CloudFileInfo fileInfo = new CloudFileInfo();
			
			if (fileitem.has("size")) {
				fileInfo.bytes = fileitem.getLong("size");
			}
			
			if (fileitem.has("type") && fileitem.getString("type").equals("dir")) {
				fileInfo.isDir = true;
			}
			
			fileInfo.lastModified = CloudUtils.parseIsoDate(fileitem.getString("modified"));

			fileInfo.id = fileitem.getString("path");
			fileInfo.path = fileInfo.id;
			// Cutting at the last slash gives the parent: "disk:/docs/a.txt" gives "disk:/docs",
			// while "disk:/a.txt" gives "disk:" (5 characters), which the next line maps to
			// "disk:/".
			String parentId = fileInfo.path.substring(0, fileInfo.path.lastIndexOf("/"));
			// A parent shorter than "disk:/" means the item sits in the root
			fileInfo.parentId = parentId.length() < 6 ? "disk:/" : parentId;
			fileInfo.rev = fileitem.getString("revision");
			
			return fileInfo;
		} catch (Exception e) {
			if (e.getMessage().contains("Resource not found")) {
				return null;
			}
			throw new Exception(e.getMessage());
		}
		
	}
	
	/**
	 * Uploads in two steps. A GET to resources/upload with overwrite=true returns an href, then
	 * the file bytes are sent there with PUT and no OAuth header. Progress is reported at 0, after
	 * each further 1 MiB, and at size once the server answers 201. After a 201 the item is read
	 * back with getFileInfo, and any other status returns null. The input stream is closed here.
	 */
	public static CloudFileInfo uploadFile(CloudAccount account, FileInputStream fileInputStream, String fileName, String fullPath, long size, ProgressListener progressListener) throws Exception{
		if (account == null || account.accessToken == null) {
			throw new Exception("AccessTokenError error");
		}
		
		String path;
		// The join adds a slash only when one is missing: "disk:/docs" plus "a.txt" gives
		// "disk:/docs/a.txt", and so does "disk:/docs/".
		if (fullPath.endsWith("/")) {
			path = fullPath + fileName;
		} else {
			path = fullPath + "/" + fileName;
		}
		
		String url = API_URL + "/v1/disk/resources/upload?path=" + ConvertUtils.encodeUrl(path);
		String responseContent = requestGet(url + "&overwrite=true", account.accessToken);
		
		JSONObject json = (new JSONObject(responseContent));
		String href = json.getString("href");
		
		URL urlObj = new URL(href);
		HttpURLConnection connUploadFile =(HttpURLConnection)urlObj.openConnection();
		connUploadFile.setDoOutput(true);
		connUploadFile.setRequestMethod("PUT");
		DataOutputStream dosUploadFile  =new DataOutputStream(connUploadFile.getOutputStream());
		int bufferSize;
		long progress = 0;
		long newProgress;
		
		if(progressListener != null){
			progressListener.onProgress(size, 0);
		}
		// Each read is sized by the bytes available without blocking, capped at 1048576 (1 MiB).
		bufferSize = Math.min(fileInputStream.available(), 1048576);
		byte[] buffer = new byte[bufferSize];
		int len = 0;
		long prevProgress = 0;
		while((len = fileInputStream.read(buffer, 0, bufferSize)) > 0){
			dosUploadFile.write(buffer, 0, len);
			// The next read length is recomputed from what remains available. At end of file this
			// becomes 0, and a zero-length read returns 0, which ends the loop.
			bufferSize = Math.min(fileInputStream.available(), 1048576);
			if(progressListener != null){
				progress += len;
				// Update only for 1MB or more, so check if difference is bigger than 1MB
				newProgress = progress - prevProgress;
				// For example, a 2.5 MiB file read in 1 MiB chunks reports 1 MiB and 2 MiB here.
				// The last 0.5 MiB is reported only by the final onProgress(size, size).
				if(newProgress >= 1048576){
					progressListener.onProgress(size, progress);
					prevProgress = progress;
				}
			}
		}
		dosUploadFile.flush();
		dosUploadFile.close();
		fileInputStream.close();
		
		// Reading the response code completes the PUT, and only 201 counts as success.
		if (connUploadFile.getResponseCode() == 201) {
			if(progressListener != null){
				progressListener.onProgress(size, size);
			}
			return getFileInfo(account, path);
		}
		
		return null;
	}
	
	/**
	 * Builds the destination as folder plus name, adding a slash only when toPath lacks one, then
	 * delegates to moveFile.
	 */
	public static CloudFileInfo moveToFolder(CloudAccount account, String fromPath, String toPath, String fileName) throws Exception {
		String path;
		if (toPath.endsWith("/")) {
			path = toPath + fileName;
		} else {
			path = toPath + "/" + fileName;
		}
		
		return moveFile(account, fromPath, path);
	}
	
	/**
	 * Calls move with overwrite=true, then reads the destination back with getFileInfo. Because
	 * postForm does not throw on an unexpected status, a failed move shows up as null or as an
	 * error from that lookup.
	 */
	public static CloudFileInfo moveFile(CloudAccount account, String fromPath, String toPath) throws Exception {
		if (account == null || account.accessToken == null) {
			throw new Exception("AccessTokenError error");
		}
		
		String url = API_URL + "/v1/disk/resources/move?from=" + ConvertUtils.encodeUrl(fromPath);
		url += "&path=" + ConvertUtils.encodeUrl(toPath);
		
		postForm(url + "&overwrite=true", account.accessToken, null, null);
		
		return getFileInfo(account, toPath);
	}
	
	/**
	 * Lists the parent folder (up to 10000 items) and keeps only non-folder items whose name
	 * contains query. The match is case-sensitive, and an empty query matches every file. Every
	 * kept item gets parentId set to the given parentId.
	 */
	public static ArrayList<CloudFileInfo> searchFiles(CloudAccount account, String parentId, String query, boolean includeFolder) throws Exception {
		if (account == null || account.accessToken == null) {
			throw new Exception("AccessTokenError error");
		}
		if (account == null || account.accessToken == null) {
			throw new Exception("AccessTokenError error");
		}
		
		String url = API_URL + "/v1/disk/resources?path=" + ConvertUtils.encodeUrl(parentId);
		String responseContent = requestGet(url + "&limit=10000", account.accessToken);
		
		JSONObject json = (new JSONObject(responseContent)).getJSONObject("_embedded");
		JSONArray items = json.getJSONArray("items");
		
		ArrayList<CloudFileInfo> files = new ArrayList<CloudFileInfo>();
		
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = ((JSONObject)items.get(i));

			// Unlike listFolder, this reads "type" with getString unconditionally, so an item
			// without it throws.
			if (item.getString("name").contains(query) && !item.getString("type").equals("dir")) {				
				CloudFileInfo fileInfo = new CloudFileInfo();
				
				if (item.has("size")) {
					fileInfo.bytes = item.getLong("size");
				}
				
				if (item.has("type") && item.getString("type").equals("dir")) {
					fileInfo.isDir = true;
				}
				
				fileInfo.lastModified = CloudUtils.parseIsoDate(item.getString("modified"));

				fileInfo.id = item.getString("path");
				fileInfo.path = fileInfo.id;
				fileInfo.parentId = parentId;
				fileInfo.rev = item.getString("revision");

				files.add(fileInfo);
			}
		}
		
		return files;
	}
	
	/**
	 * Decodes the whole stream as UTF-8 in 40K-character chunks and closes both the reader and the
	 * stream, even after a read error. Errors while closing are only printed.
	 */
	public static String readStream(InputStream stream) throws java.io.IOException {
		StringBuffer buffer = new StringBuffer();
		InputStreamReader inputStream = null;
		try {
			inputStream = new InputStreamReader(stream,"UTF-8");
			char[] buf = new char[40 * 1024];
			int size;
			while((size = inputStream.read(buf))>=0) {
				buffer.append(buf, 0, size);
			}
		} catch (java.io.IOException e) {
			throw e;
		} finally {
			try {
				if(inputStream != null)
					inputStream.close();
				if(stream != null) {
					stream.close();
				}
			} catch (java.io.IOException e) {
				e.printStackTrace();
			}
		}
	
		return buffer.toString();
	}
	
	/**
	 * Joins URL-encoded key=value pairs with &; for example, a key "q" with value "a b" gives
	 * q=a+b. The pair order follows HashMap iteration and is unspecified.
	 */
	public static String buildQuery(HashMap<String, String> params) throws UnsupportedEncodingException {
		StringBuilder builder = new StringBuilder();
		boolean first = true;
		
		Set<Map.Entry<String, String>> entrts = params.entrySet(); 
		for (Map.Entry<String, String> entry: entrts) {
			if (first) {
				first = false;
			} else {
				builder.append("&");
			}
	        builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
	        builder.append("=");
	        builder.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
	    }

	    return builder.toString();
	}
}
