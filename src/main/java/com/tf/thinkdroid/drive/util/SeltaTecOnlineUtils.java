/*
 * Wraps a remote file service's HTTP endpoints as static calls that return CloudFileInfo records,
 * maps, live download streams or raw JSON. Each call builds a URL from the account's serverUrl, a
 * url argument or the fixed API host, and opens an HttpURLConnection through one of the create
 * helpers. It then sends the request through executeGet, executePost or executePostForFileLock and
 * parses the JSON reply, passing its code to checkResponseCode. Lock, unlock, refresh and logout
 * run on new threads and report only through the activity or the log, while every other public
 * call blocks its caller. Transport failures in the shared helpers surface as
 * SeltaTecException(1000), and parse failures mostly as SeltaTecException(0).
 */
package com.tf.thinkdroid.drive.util;

import android.content.Context;

import com.lordedor.androidpc.cloud_service.data.CloudAccount;
import com.lordedor.androidpc.cloud_service.data.CloudFileInfo;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.office.common.branonia.BranoniaUrls;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers for the mobile file API. Each call sends the session id in the x-zeropc-mapi-sid
 * header and maps the JSON "code" field to SeltaTecException.
 */
public class SeltaTecOnlineUtils {

	private static final String TAG = "SeltaTecOnlineUtils";
	/**
	 * CHARSET is used for request bodies and for readInputStream; the readLine loops in the POST
	 * helpers build their readers without a charset, so they use the platform default.
	 */
	private static final String CHARSET = "UTF-8";

	/**
	 * The category values are bit masks tested as (category & mask) == mask in checkResponseCode,
	 * and some of them share bits. CATEGORY_OAUTH (0x1001) contains both 0x01 and 0x1000, so an
	 * OAUTH check also runs the login and share tables, while CATEGORY_FILESYSTEM (0x10) matches
	 * only the file-system table.
	 */
	private static final int CATEGORY_NONE = 0x00;
	private static final int CATEGORY_LOGIN = 0x01;
	private static final int CATEGORY_FILESYSTEM = 0x10;
	private static final int CATEGORY_SHARE = 0x1000;
	private static final int CATEGORY_OAUTH = 0x1001;
	private static final int CATEGORY_REGISTRATION = 0x1010;
	private static final int CATEGORY_THUMBNAIL = 0x1100;
	private static final int CATEGORY_ACCOUNTTYPE = 0x1110;
	private static final int CATEGORY_DRAWER = 0x100;

	/**
	 * Only the lock, unlock and refresh calls use this fixed host; every other request is built on
	 * the account's serverUrl or on a url argument.
	 */
	private static final String API_DOMAIN = BranoniaUrls.API_HOST;

	/**
	 * Opens a GET connection with 20-second connect and read timeouts; the request goes out only
	 * when the caller reads the response. Returns null when the URL is malformed or the connection
	 * cannot be opened, after printing the stack trace.
	 */
	private static HttpURLConnection createHttpGet(String url, String sessionid) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setReadTimeout(20000);
			conn.setConnectTimeout(20000);
			conn.setRequestMethod("GET");
			// A null session id sends the request without the session header.
			if (sessionid != null)
				conn.addRequestProperty("x-zeropc-mapi-sid", sessionid);
			return conn;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Asks the fixed host to lock a file for the app type MobileOffice on a new background thread
	 * and returns at once. On success the returned lockId is stored on the activity and its timer
	 * is started, both from the worker thread. Any failure, including a non-200 reply that arrives
	 * as an empty string and fails to parse, is only printed, so the activity keeps its previous
	 * lock id.
	 */
	public static void lockFile(final String fileId, final String sessionid, final LordedorActivity activity) {
		Runnable r = new Runnable() {			
			@Override
			public void run() {
				String url = "https://" + API_DOMAIN + "/space/mobile/files/lock";
				
				try {
					String resultJsonStr = executePostForFileLock(url, fileId, "MobileOffice", sessionid, true, false);
					
					// lockId is read before the code is checked, so an error reply without a
					// result object ends as a printed JSONException rather than a
					// SeltaTecException.
					JSONObject json = new JSONObject(resultJsonStr);
					String resultCode = (String) json.get("code");
					JSONObject resultObject = json.getJSONObject("result");
					String lockId = resultObject.getString("lockId");
					checkResponseCode(resultCode, CATEGORY_FILESYSTEM);
					
					activity.setLockId(lockId);
					activity.startTimer();
					
				} catch (SeltaTecException e) {
					e.printStackTrace();
					
				} catch (JSONException e) {
					e.printStackTrace();
				}			
			}
		};	
		
		new Thread(r).start();	
	}

	
	/**
	 * Releases a lock on a new thread, sending the lock id in the query string unencoded. The
	 * activity's lock id is cleared to null only after the code check passes, so a failed unlock
	 * leaves the old id in place.
	 */
	public static void unLockFile(final String fileId, final String lockId, final String sessionid, final LordedorActivity activity) {
		Runnable r = new Runnable() {			
			@Override
			public void run() {
				String url = "https://" + API_DOMAIN + "/space/mobile/files/unlock";
				
				try {
					String resultJsonStr = executePostForFileLock(url, fileId, lockId, sessionid, false, false);
					
					JSONObject json = new JSONObject(resultJsonStr);
					String resultCode = (String) json.get("code");
					checkResponseCode(resultCode, CATEGORY_FILESYSTEM);
					
					activity.setLockId(null);
					
				} catch (SeltaTecException e) {
					e.printStackTrace();
					
				} catch (JSONException e) {
					e.printStackTrace();
				}			
			}
		};	
		
		new Thread(r).start();	
	}
	
	
	/**
	 * Renews a lock on a new thread, passing both flags as true so the request builder takes the
	 * refresh branch and sends lockId. The reply's lockId replaces the stored one even when it is
	 * unchanged; the timer is not restarted here.
	 */
	public static void refreshLock(final String fileId, final String lockId, final String sessionid, final LordedorActivity activity) {
		Runnable r = new Runnable() {			
			@Override
			public void run() {
				String url = "https://" + API_DOMAIN + "/space/mobile/files/refreshLock";
				
				try {
					String resultJsonStr = executePostForFileLock(url, fileId, lockId, sessionid, true, true);
					
					JSONObject json = new JSONObject(resultJsonStr);
					String resultCode = (String) json.get("code");
					JSONObject resultObject = json.getJSONObject("result");
					String newLockId = resultObject.getString("lockId");
					checkResponseCode(resultCode, CATEGORY_FILESYSTEM);
					
					activity.setLockId(newLockId);
					
				} catch (SeltaTecException e) {
					e.printStackTrace();
					
				} catch (JSONException e) {
					e.printStackTrace();
				}			
			}
		};	
		
		new Thread(r).start();	
	}
	
		
	/**
	 * Builds the POST for the three lock endpoints with every parameter in the query string and no
	 * form fields. isRefreshLock is tested before isLock, so refresh wins when both are true. For
	 * a file id F, lockFile yields .../files/lock?fileId=<encoded F>&appType=MobileOffice, and
	 * unLockFile with lock id L yields .../files/unlock?fileId=<encoded F>&lockId=L. Returns null
	 * on a malformed URL or when the connection cannot be opened.
	 */
	private static HttpURLConnection createHttpPostForFileLock(String urlstr, String fileId, String lockIdOrAppType, String sessionid, boolean isLock, boolean isRefreshLock) {

		try {
			// Only fileId passes through ConvertUtils.encodeUrl; the lock id and app type are
			// appended as given. Each later parameter starts with '&', so fileId must be non-null
			// for the query to begin with '?'.
			if (fileId != null) {
				urlstr += "?fileId=" + ConvertUtils.encodeUrl(fileId);
			}
			if (isRefreshLock) {
				if (lockIdOrAppType != null) {
					urlstr += "&lockId=" + lockIdOrAppType;
				}
				
			} else if (isLock) {
				if (lockIdOrAppType != null) {
					urlstr += "&appType=" + lockIdOrAppType;
				}
								
			} else {
				if (lockIdOrAppType != null) {
					urlstr += "&lockId=" + lockIdOrAppType;
				}
			}
			
			HttpURLConnection conn = (HttpURLConnection) new URL(urlstr).openConnection();
			conn.setReadTimeout(20000);
			conn.setConnectTimeout(20000);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			if (sessionid != null)
				conn.setRequestProperty("x-zeropc-mapi-sid", sessionid);
			
			return conn;

		} catch (MalformedURLException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	
	/**
	 * The content argument is the Content-Type value, and null falls back to form encoding. Uses
	 * the same timeouts and the same null-on-failure return as createHttpGet.
	 */
	private static HttpURLConnection createHttpPost(String urlstr, String content, String sessionid) {

		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(urlstr).openConnection();
			conn.setReadTimeout(20000);
			conn.setConnectTimeout(20000);
			conn.setRequestMethod("POST");
			if (content != null)
				conn.addRequestProperty("Content-Type", content);
			else
				conn.addRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			if (sessionid != null)
				conn.addRequestProperty("x-zeropc-mapi-sid", sessionid);
			return conn;

		} catch (MalformedURLException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}
	
	
	/**
	 * Sends the lock POST with an empty body and returns the reply text with its line breaks
	 * removed, since readLine strips them and the lines are joined directly. Any status other than
	 * 200 returns an empty string, which the callers then fail to parse as JSON; an IOException
	 * becomes SeltaTecException(1000).
	 */
	public static String executePostForFileLock(String url, String fileId, String lockIdOrAppType, String sessionid, boolean isLock, boolean isRefreshLock) throws SeltaTecException {
		String body = "";
		HttpURLConnection conn = createHttpPostForFileLock(url, fileId, lockIdOrAppType, sessionid, isLock, isRefreshLock);
		
		try {
			// The writer is opened, flushed and closed without writing anything, so the body is
			// empty and all parameters travel in the query string.
			OutputStream outputStream = conn.getOutputStream();
			BufferedWriter writer = new BufferedWriter(
					new OutputStreamWriter(outputStream, CHARSET));
			writer.flush();
			writer.close();
			outputStream.close();

			int responseCode = conn.getResponseCode();
			if (responseCode == 200) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));
				String line;
				while ((line = reader.readLine()) != null) {
					body += line;
				}
				return body;
			} else
				return "";
		} catch (IOException e) {
			e.printStackTrace();
			throw new SeltaTecException(1000);
		}
	}

	
	/**
	 * Performs a GET and reads the whole body as UTF-8 through readInputStream, which also closes
	 * the stream.
	 */
	public static String executeGet(String url, String sessionid) throws SeltaTecException {
		HttpURLConnection conn = createHttpGet(url, sessionid);
		
		try {
			// A status that makes getInputStream throw becomes SeltaTecException(1000).
			return readInputStream(conn.getInputStream());
	
		} catch (IOException e) {
			e.printStackTrace();
			throw new SeltaTecException(1000);
		}
	}


	/**
	 * Posts params as a form-encoded body and returns the reply with its line breaks removed. A
	 * null params map sends an empty body. A non-200 status returns an empty string rather than
	 * throwing, so the caller's JSON parse reports it.
	 */
	public static String executePost(String url, String sessionid, String contentType, HashMap<String, String> params) throws SeltaTecException {
		String body = "";
		HttpURLConnection conn = createHttpPost(url, contentType, sessionid);
		
		try {
			OutputStream outputStream = conn.getOutputStream();
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, CHARSET));
			// getPostDataString needs every key and value to be non-null, since URLEncoder.encode
			// does not accept null.
			if (params != null)
				writer.write(getPostDataString(params));
			writer.flush();
			writer.close();
			outputStream.close();

			int responseCode = conn.getResponseCode();
			if (responseCode == 200) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				String line;
				while ((line = reader.readLine()) != null) {
					body += line;
				}
				return body;
		
			} else {
				return "";
			}
			
		} catch (IOException e) {
			e.printStackTrace();
			throw new SeltaTecException(1000);
		}
	}


	/**
	 * Checks its arguments synchronously and throws SeltaTecException(33) when either is null,
	 * then posts /mobile/logout on a new thread. It returns true as soon as the thread starts, so
	 * the result says nothing about whether the server accepted the logout; reply codes are only
	 * printed.
	 */
	public static boolean logout(final String url, final String sessionid) throws SeltaTecException {
		if (url == null || sessionid == null)
			throw new SeltaTecException(33);

		Runnable r = new Runnable() {
			@Override
			public void run() {
				String url_logout = url + "/mobile/logout";

				try {
					String resultJsonStr = executePost(url_logout, sessionid,"application/x-www-form-urlencoded", null);
					JSONObject json = new JSONObject(resultJsonStr);
					String resultCode = (String) json.get("code");
					checkResponseCode(resultCode, CATEGORY_LOGIN);
					
				} catch (SeltaTecException e) {
					e.printStackTrace();

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};

		new Thread(r).start();

		return true;
	}
	
	
	/**
	 * Fetches /mobile/getUserInfo and returns data.user_email. The code is checked with
	 * CATEGORY_OAUTH, which under the bit masks also covers the login and share tables. Transport
	 * errors come from executeGet as SeltaTecException(1000), and JSON errors as
	 * SeltaTecException(0).
	 */
	public static String getUserName(String url, String sessionid) throws SeltaTecException {
		if (url == null || sessionid == null)
			throw new SeltaTecException(33);

		String url_getuserinfo = url + "/mobile/getUserInfo";

		try {
			String resultJsonStr = executeGet(url_getuserinfo, sessionid);
			JSONObject json = new JSONObject(resultJsonStr);
			String resultCode = (String) json.get("code");
			checkResponseCode(resultCode, CATEGORY_OAUTH);

			JSONObject resultObject = json.getJSONObject("data");
			return resultObject.getString("user_email");
		
		} catch (JSONException e) {
			e.printStackTrace();
			throw new SeltaTecException(0);
		}
	}

	
	/**
	 * Returns a map from service prefix to display name for the account. A reply code that no
	 * enabled table lists does not throw, and the map is still built.
	 */
	public static HashMap<String, String> getServices(CloudAccount account, Context context) throws SeltaTecException {
		if (account == null)
			throw new SeltaTecException(33);

		HashMap<String, String> result_list = null;
		String url_services = account.serverUrl + "/mobile/services";
		String resultJsonStr = executeGet(url_services, account.sessionId);
		try {
			JSONObject json = new JSONObject(resultJsonStr);
			String resultCode = (String) json.get("code");
			checkResponseCode(resultCode, CATEGORY_OAUTH);
			
			JSONArray json_services = null;

			// getJSONArray throws when "services" is missing, so that case ends as
			// SeltaTecException(0). Only entries named MyStorage are kept, keyed by prefix, and a
			// repeated prefix keeps the last displayName.
			json_services = json.getJSONArray("services");
			if (json_services != null) {
				result_list = new HashMap<String, String>();
				for (int i = 0; i < json_services.length(); i++) {
					JSONObject json_obj = (JSONObject) json_services.get(i);
					String name = (String) json_obj.get("name");

					if (name.equals("MyStorage")) {
						result_list.put(json_obj.getString("prefix"), json_obj.getString("displayName"));
					}
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			throw new SeltaTecException(0);
		}

		return result_list;
	}

	
	/**
	 * Lists the children of folder id through /mobile/list/ALL?folderId=<encoded id>&nocache=true.
	 * Each data entry becomes a CloudFileInfo whose rev is gmtModified as text, and whose path and
	 * parentId come from the requested id, not from the server. One entry missing size, dir,
	 * gmtModified, id, locked or name aborts the whole listing with SeltaTecException(0).
	 */
	public static ArrayList<CloudFileInfo> getFolderContent(CloudAccount account, String id) throws SeltaTecException {
		if (account == null) {
			throw new SeltaTecException(33);
		}

		ArrayList<CloudFileInfo> result_list = null;
		
		String url = account.serverUrl + "/mobile/list/ALL";		
		try {
			url += "?folderId=" + ConvertUtils.encodeUrl(id);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new SeltaTecException(0);
		}
		url += "&nocache=true";

		String resultJsonStr = executeGet(url, account.sessionId);
		try {
			JSONObject json = new JSONObject(resultJsonStr);
			String resultCode = (String) json.get("code");
			// The code is checked before data is read, so an error code never produces a partial
			// list.
			checkResponseCode(resultCode, CATEGORY_FILESYSTEM);
			
			JSONArray json_info = json.getJSONArray("data");
			if (json_info != null) {
				result_list = new ArrayList<CloudFileInfo>();
				for (int i = 0; i < json_info.length(); i++) {
					CloudFileInfo fi = new CloudFileInfo();
					JSONObject json_obj = (JSONObject) json_info.get(i);

					fi.bytes = json_obj.getLong("size");
					fi.isDir = json_obj.getBoolean("dir");
					fi.lastModified = json_obj.getLong("gmtModified");
					fi.id = json_obj.getString("id");
					fi.rev = Long.toString(fi.lastModified);
					fi.isLocked = json_obj.getBoolean("locked");
					// For id F1 and name report.doc the path is F1/report.doc, the same id/name
					// form that uploadFile, renameItem and createFolder produce.
					fi.path = id + "/" + json_obj.getString("name");
					fi.parentId = id;

					result_list.add(fi);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			throw new SeltaTecException(0);
		}

		return result_list;
	}

	
	/**
	 * Opens a download of the file's content and returns the live stream together with its
	 * connection, without buffering the body. The caller must call close on the returned wrapper
	 * to disconnect.
	 */
	public static SeltaTecInputStream getFileContent(CloudAccount account, String id) throws SeltaTecException {
		if (account == null) {
			throw new SeltaTecException(33);
		}

		String url = account.serverUrl + "/mobile/content";	
		try {
			url += "?fileId=" + ConvertUtils.encodeUrl(id);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new SeltaTecException(0);
		}

		return getInputStream(url, account.sessionId);
	}

	
	/**
	 * Wraps the response stream and its connection together. getInputStream sends the request, so
	 * a failing status or network error becomes SeltaTecException(1000) and no wrapper is
	 * returned.
	 */
	private static SeltaTecInputStream getInputStream(String url, String sessionid) throws SeltaTecException {
		HttpURLConnection conn = createHttpGet(url, sessionid);
		SeltaTecInputStream in = new SeltaTecInputStream();
		
		try {
			in.in = conn.getInputStream();
			in.req = conn;
			
		} catch (IOException e) {
			e.printStackTrace();
			throw new SeltaTecException(1000);
		}

		return in;
	}

	
	/**
	 * Fetches /mobile/iteminfo for the id passed as path and maps the info object to a
	 * CloudFileInfo. Returns null when the item is missing or lies outside the caller's root.
	 * Codes 03.001 and 01.001 return null before checkResponseCode would turn them into
	 * exceptions, which lets search skip such rows. If encoding the id fails, the request goes out
	 * without its query.
	 */
	public static CloudFileInfo getFileInfo(CloudAccount account, String path) throws SeltaTecException {
		if (account == null) {
			throw new SeltaTecException(33);
		}

		String url_iteminfo = account.serverUrl + "/mobile/iteminfo";
		
		try {
			url_iteminfo += "?fileId=" + ConvertUtils.encodeUrl(path);

		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		String resultJsonStr = executeGet(url_iteminfo, account.sessionId);
		try {
			JSONObject json = new JSONObject(resultJsonStr);
			String resultCode = (String) json.get("code");
			if (resultCode.equalsIgnoreCase("03.001") || resultCode.equalsIgnoreCase("01.001")) {
				return null;
			}
			
			checkResponseCode(resultCode, CATEGORY_FILESYSTEM);
			
			JSONObject json_obj = json.getJSONObject("info");

			CloudFileInfo fi = new CloudFileInfo();
			
			if (json_obj.has("size")) 
				fi.bytes = json_obj.getLong("size");
			if (json_obj.has("isdir"))
				fi.isDir = json_obj.getBoolean("isdir");
			
			// lastModified and locked are required, unlike size and isdir, which keep
			// CloudFileInfo's defaults when absent.
			fi.lastModified = json_obj.getLong("lastModified");
			fi.isLocked = json_obj.getBoolean("locked");			
			// Only the %3A sequence is turned back into ':' before the id is split on '/'.
			String id = json_obj.getString("pathID").replace("%3A", ":");

			// A pathID that contains '/' must start with the part of path before its last colon
			// followed by '/', or the item counts as not found. For path S:123 the prefix is S/,
			// so pathID S/P/123 passes and T/P/123 returns null. Here path must contain a colon.
			if (id.contains("/")) {
				if (!id.startsWith(path.substring(0, path.lastIndexOf(":")) + "/"))
					return null;
			}

			String pName = json_obj.getString("path");			
			// The last segment of pathID is the item id and the one before it is the parent. For
			// pathID S/P/X and path /docs/a.doc this gives id X, parentId P and path P/a.doc.
			// split drops trailing empty strings, so pathID S/ gives one segment: the id is empty,
			// parentId is S and the server path is kept unchanged.
			if (id.contains("/")) {
				fi.id = id.substring(id.lastIndexOf("/") + 1);
				String[] ids = id.split("/");
				
				if (ids.length >= 2) {
					fi.path = ids[ids.length - 2] + "/" + pName.substring(pName.lastIndexOf("/") + 1);
					fi.parentId = ids[ids.length - 2];
					
				} else {
					fi.parentId = ids[0];					
					fi.path = json_obj.getString("path");
				}
			} else {
				fi.id = id;
				fi.path = json_obj.getString("path");
			}
			
			fi.rev = Long.toString(fi.lastModified);

			return fi;
			
		} catch (JSONException e) {
			e.printStackTrace();
			throw new SeltaTecException(0);
		}
	}

	
	/**
	 * Sizes the char buffer in readInputStream; the upload loop uses its own 1 MB limit.
	 */
	public static final int BUF_SIZE = 40960;

	/**
	 * Uploads a file in two requests: an iteminfo GET to learn the parent folder's server path,
	 * then a multipart POST to /mobile/upload?path=...&name=... with the file as one part.
	 * Progress is reported at 0, again each time at least 1 MB more has been written, and at
	 * totalBytes once the reply parses and passes the code check. totalBytes is only passed on to
	 * the listener. ins is closed after a successful send, and any failure after the first request
	 * becomes SeltaTecException(0).
	 */
	public static CloudFileInfo uploadFile(CloudAccount account, FileInputStream ins, String fileName, String parentId, long totalBytes, SeltaTecUploaderProgressListener listener) throws SeltaTecException {
		if (account == null) {
			throw new SeltaTecException(33);
		}

		try {
			// The name is URL-encoded once here and used both in the query string and in the part
			// header.
			fileName = ConvertUtils.encodeUrl(fileName);

		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			throw new SeltaTecException(0);
		}

		String top_folder_path = null;
		String url = account.serverUrl + "/mobile/iteminfo";
		try {
			url += "?fileId=" + ConvertUtils.encodeUrl(parentId);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String resultJsonStr = executeGet(url, account.sessionId);
		try {
			JSONObject json = new JSONObject(resultJsonStr);
			String resultCode = (String) json.get("code");
			checkResponseCode(resultCode, CATEGORY_FILESYSTEM);
			
			JSONObject json_obj = json.getJSONObject("info");
			top_folder_path = json_obj.getString("path");
			// Only a path containing '/' is encoded; a path without one goes into the query
			// exactly as returned.
			if (top_folder_path.contains("/"))
				top_folder_path = ConvertUtils.encodeUrl(top_folder_path);

		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
			throw new SeltaTecException(0);
			
		} catch (JSONException e) {
			e.printStackTrace();
			throw new SeltaTecException(0);
		}

		// The boundary is the current time in milliseconds between asterisks. The content type and
		// both boundary lines written below must use this same value.
		String boundary = "*****" + Long.toString(System.currentTimeMillis()) + "*****";
		String upload_url = account.serverUrl + "/mobile/upload";
		DataOutputStream dos;
		HttpURLConnection conn = null;
		String responseStr = null;

		try {
			upload_url += "?path=" + top_folder_path + "&name=" + fileName;			

			conn = (HttpURLConnection) new URL(upload_url).openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("x-zeropc-mapi-sid", account.sessionId);
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

			dos = new DataOutputStream(conn.getOutputStream());

			dos.writeBytes("--" + boundary + "\r\n");
			dos.writeBytes("Content-Disposition: form-data; name=\"file\";file=\"" + fileName + "\"\r\n");
			dos.writeBytes("Content-Disposition: form-data; name=\"file\"" + "\r\n");
			dos.writeBytes("Content-Type: application/octet-stream" + "\r\n");
			dos.writeBytes("\r\n");

			if (listener != null)
				listener.progressChanged(totalBytes, 0);

			int maxBufferSize = 1024 * 1024;
			// Each read takes at most 1 MB, sized by ins.available(). A stream that reports 0
			// available bytes gets a zero-length buffer, so read returns 0, the loop ends, and no
			// file bytes are sent.
			int bufferSize = Math.min(ins.available(), maxBufferSize);
			byte[] buffer = new byte[bufferSize];
			long bytesWrittenTotal = 0;
			long bytesWrittenPerProg = 0;
			
			// Read file
			int bytesRead;
			while ((bytesRead = ins.read(buffer, 0, bufferSize)) > 0) {
				dos.write(buffer, 0, bytesRead);
				bufferSize = Math.min(ins.available(), maxBufferSize);
				if (listener != null) {
					bytesWrittenTotal += bytesRead;	// update progress total
					// Reports only once at least 1 MB has built up since the last report. For a
					// 2.5 MB file the reads are 1 MB, 1 MB and 0.5 MB, giving reports at 1 MB and
					// 2 MB; the last 0.5 MB is covered by the totalBytes report after the reply.
					if (bytesWrittenTotal - bytesWrittenPerProg >= maxBufferSize) {
						listener.progressChanged(totalBytes, bytesWrittenTotal);
						bytesWrittenPerProg = bytesWrittenTotal;
					}
				}
			}

			// Ends the part with CRLF and closes the body with the boundary followed by two
			// dashes.
			dos.writeBytes("\r\n"); // Multipart Form Data finished
			dos.writeBytes("--" + boundary + "--\r\n");
			dos.flush();
			dos.close();
			ins.close();

		} catch (Exception e) {
			e.printStackTrace();
			throw new SeltaTecException(0);
		}

		DataInputStream di = null;
		try {
			// The reply is read only after the body is closed, since getInputStream completes the
			// request and waits for the response. The connection is disconnected in finally
			// whether or not reading succeeds.
			di = new DataInputStream(conn.getInputStream());
			responseStr = readInputStream(di);
			di.close();
			
		} catch (IOException e) {
			e.printStackTrace();
			throw new SeltaTecException(0);
			
		} finally {
			if (di != null)
				try {
					di.close();					
					
				} catch (IOException e) {
					e.printStackTrace();
					
					throw new SeltaTecException(0);
				}
			conn.disconnect();
		}

		CloudFileInfo fi = new CloudFileInfo();
		try {
			JSONObject json = new JSONObject(responseStr);
			String resultCode = (String) json.get("code");
			checkResponseCode(resultCode, CATEGORY_FILESYSTEM);

			json = json.getJSONObject("result");

			fi.id = json.getString("id");
			fi.bytes = json.getLong("size");
			fi.isDir = json.getBoolean("dir");
			fi.lastModified = json.getLong("gmtModified");
			fi.rev = Long.toString(fi.lastModified);
			// As in the other creators, path and parentId come from the caller's parentId, not
			// from the folder path used in the upload URL.
			fi.path = parentId + "/" + json.getString("name");
			fi.parentId = parentId;
			
			if (listener != null)
				listener.progressChanged(totalBytes, totalBytes);

		} catch (IOException e) {
			e.printStackTrace();
			throw new SeltaTecException(0);
			
		} catch (JSONException e) {
			e.printStackTrace();
			throw new SeltaTecException(0);
		}

		return fi;
	}

	
	/**
	 * Renames an item by posting currentFileId and destinationName. parentId is not sent; it only
	 * builds the returned path as parentId/name, where name is the one the server reports. id and
	 * newName must be non-null, because getPostDataString encodes every value.
	 */
	public static CloudFileInfo renameItem(CloudAccount account, final String id, final String parentId, final String newName) 
			throws SeltaTecException {
		if (account == null) {
			throw new SeltaTecException(33);
		}

		String url = account.serverUrl + "/mobile/rename";

		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("currentFileId", id);
		params.put("destinationName", newName);

		String resultJsonStr = executePost(url, account.sessionId, "application/x-www-form-urlencoded", params);
		CloudFileInfo fi = new CloudFileInfo();
		try {
			JSONObject json = new JSONObject(resultJsonStr);
			String resultCode = (String) json.get("code");
			checkResponseCode(resultCode, CATEGORY_FILESYSTEM);
			
			json = (JSONObject) json.get("result");

			fi.bytes = json.getLong("size");
			fi.isDir = json.getBoolean("dir");
			fi.lastModified = json.getLong("gmtModified");
			fi.id = json.getString("id");
			fi.rev = Long.toString(fi.lastModified);
			fi.path = parentId + "/" + json.getString("name");
			fi.parentId = parentId;
			
		} catch (JSONException e) {
			e.printStackTrace();
			throw new SeltaTecException(0);
		}

		return fi;
	}

	
	/**
	 * Deletes items by posting their ids as a JSON-style array in the sources form field, for
	 * example ["a","b"] for ids a and b, or [] for an empty array. Ids are quoted exactly as
	 * given. Returns true whenever the reply parses and no file-system entry matches its code; it
	 * never returns false.
	 */
	public static boolean deleteItem(CloudAccount account, final String[] id) throws SeltaTecException {
		if (account == null) {
			throw new SeltaTecException(33);
		}

		String url = account.serverUrl + "/mobile/delete";

		StringBuffer sb = new StringBuffer();
		sb.append("[");
		for (int i = 0; i < id.length; ++i) {
			sb.append("\"" + id[i] + "\"");
			if (i < id.length - 1)
				sb.append(",");
		}
		sb.append("]");

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sources", sb.toString());

		String resultJsonStr = executePost(url, account.sessionId, "application/x-www-form-urlencoded", params);
		try {
			JSONObject json = new JSONObject(resultJsonStr);
			String resultCode = (String) json.get("code");
			checkResponseCode(resultCode, CATEGORY_FILESYSTEM);
			
		} catch (JSONException e) {
			e.printStackTrace();
			throw new SeltaTecException(0);
		}

		return true;
	}

	
	/**
	 * Creates the folder named by path under parentId through a form POST and returns the new
	 * folder as described in result. parentId is both sent and used to build the returned path.
	 */
	public static CloudFileInfo createFolder(CloudAccount account, final String parentId, final String path) throws SeltaTecException {
		if (account == null) {
			throw new SeltaTecException(33);
		}

		String url = account.serverUrl + "/mobile/createFolder";

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("parentFolderId", parentId);
		params.put("folderName", path);

		String resultJsonStr = executePost(url, account.sessionId, "application/x-www-form-urlencoded", params);
		CloudFileInfo fi = new CloudFileInfo();
		try {
			JSONObject json = new JSONObject(resultJsonStr);
			String resultCode = (String) json.get("code");
			checkResponseCode(resultCode, CATEGORY_FILESYSTEM);

			json = (JSONObject) json.get("result");

			fi.bytes = json.getLong("size");
			fi.isDir = json.getBoolean("dir");
			fi.lastModified = json.getLong("gmtModified");
			fi.id = json.getString("id");
			fi.rev = Long.toString(fi.lastModified);
			fi.path = parentId + "/" + json.getString("name");
			fi.parentId = parentId;
			
		} catch (JSONException e) {
			e.printStackTrace();
			throw new SeltaTecException(0);
		}

		return fi;
	}
	
	
	/**
	 * Moves the listed ids to the destination path, using the same sources array format as
	 * deleteItem. The returned CloudFileInfo describes at most one moved item and has path as its
	 * parentId.
	 */
	public static CloudFileInfo moveItem(CloudAccount account, String[] id, String path) throws SeltaTecException {
		if (account == null) {
			throw new SeltaTecException(33);
		}

		String url = account.serverUrl + "/mobile/move";

		StringBuffer sb = new StringBuffer();
		sb.append("[");
		for (int i = 0; i < id.length; ++i) {
			sb.append("\"" + id[i] + "\"");
			if (i < id.length - 1)
				sb.append(",");
		}
		sb.append("]");

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sources", sb.toString());
		params.put("destination", path);

		String resultJsonStr = executePost(url, account.sessionId, "application/x-www-form-urlencoded", params);
		CloudFileInfo fi = new CloudFileInfo();
		try {
			JSONObject json = new JSONObject(resultJsonStr);
			String resultCode = (String) json.get("code");
			checkResponseCode(resultCode, CATEGORY_FILESYSTEM);

			JSONObject result_json = null;
			
			// The result may be one object or an array. Only the first array element is used, and
			// an empty array throws JSONException, which becomes SeltaTecException(0). Any other
			// type leaves fi with default fields.
			Object o = json.get("result");
			if (o instanceof JSONObject) {
				json = (JSONObject) o;
				result_json = json;
				
			} else if (o instanceof JSONArray) {
				JSONArray json_arr = (JSONArray) o;
				o = json_arr.get(0);
				result_json = (JSONObject) o;
			}
			
			if (result_json != null) {
				fi.bytes = result_json.getLong("size");
				fi.isDir = result_json.getBoolean("dir");
				fi.lastModified = result_json.getLong("gmtModified");
				fi.id = result_json.getString("id");
				fi.rev = Long.toString(fi.lastModified);
				fi.path = path + "/" + result_json.getString("name");
				fi.parentId = path;
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			throw new SeltaTecException(0);
		}

		return fi;
	}
	
	
	/**
	 * Searches files only, as the four-argument overload does with isSearchAllFiles true.
	 */
	public static ArrayList<CloudFileInfo> search(CloudAccount account, String path, String keyword) throws SeltaTecException {
		return search(account, path, keyword, true);
	}
	
	
	/**
	 * Runs a full-text search limited to owned files, ordered by last modification and optionally
	 * rooted at path. With isSearchAllFiles true, folders are excluded and rows come from
	 * files.data; with false they come from folders.data, though the reply still needs a files key
	 * for any list to be built. Without that key the method returns null rather than an empty
	 * list.
	 */
	public static ArrayList<CloudFileInfo> search(CloudAccount account, String path, String keyword, boolean isSearchAllFiles) throws SeltaTecException {
		if (account == null) {
			throw new SeltaTecException(33);
		}

		String url = account.serverUrl + "/mobile/search";
		try {
			url += "/ALL?phrase=" + ConvertUtils.encodeUrl(keyword);

		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			throw new SeltaTecException(0);
		}
		url += "&nocache=true&orderBy=" + "M_LAST_MODIFIED";
		
		url += "&fullText=true";
		// A null or empty path leaves out searchRoot.
		if (path != null && path.length() > 0) {
			try {
				url += "&searchRoot=" + ConvertUtils.encodeUrl(path);
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				throw new SeltaTecException(0);
			}
		}
		url += "&ownedFilesOnly=true";
		if (isSearchAllFiles)
			url += "&nofolders=true";

		String resultJsonStr = executeGet(url, account.sessionId);
		ArrayList<CloudFileInfo> result_list = null;
		try {
			JSONObject json = new JSONObject(resultJsonStr);
			String resultCode = (String) json.get("code");
			checkResponseCode(resultCode, CATEGORY_FILESYSTEM);
			
			if (json.has("files")) {
				result_list = new ArrayList<CloudFileInfo>();
				JSONObject json_result = null;
				
				if (isSearchAllFiles)
					json_result = json.getJSONObject("files");
				else
					json_result = json.getJSONObject("folders");
				
				JSONArray json_info = json_result.getJSONArray("data");
				HashMap<String, String> idMap = new HashMap<String, String>();
				
				for (int i = 0; i < json_info.length(); i++) {
					JSONObject json_obj = json_info.getJSONObject(i);
					// Rows are grouped by their PATH value. A row whose PATH is not the search
					// root and has not been resolved yet costs one getFileInfo request, and its
					// parentId is cached for that PATH. For root R, a row with PATH Q triggers
					// getFileInfo; if that reports parentId P, later rows with PATH Q get parentId
					// P and path P/name. Rows under R itself get parentId R.
					String _id = json_obj.getString("PATH");
					
					// path is compared for every row; a null path matches no row.
					if (!_id.equals(path) && !idMap.containsKey(_id)) {							
						CloudFileInfo fi = getFileInfo(account, json_obj.getString("M_NATIVE_ID"));
						// A null lookup skips the row without caching, so the next row with the
						// same PATH triggers another lookup.
						if (fi == null)
							continue;
						idMap.put(_id, fi.parentId);
						result_list.add(fi);
						
					} else {
						if (idMap.containsKey(_id)) {
							_id = idMap.get(_id);
						}

						CloudFileInfo fi = new CloudFileInfo();
						fi.bytes = json_obj.getLong("SIZE");
						fi.isDir = json_obj.getBoolean("M_IS_DIRECTORY");
						fi.lastModified = json_obj.getLong("M_LAST_MODIFIED");
						fi.id = json_obj.getString("M_NATIVE_ID");
						fi.rev = Long.toString(fi.lastModified);
						fi.path = _id + "/"	+ json_obj.getString("M_NAME");
						fi.parentId = _id;						
						result_list.add(fi);
					}
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			throw new SeltaTecException(0);
		}

		return result_list;
	}
	
	
	/**
	 * Posts a permission request and returns the raw JSON reply without checking its code.
	 * product_seq is sent under product_code, product_code under package_type, and version is
	 * fixed at 1. Any failure, including a SeltaTecException(1000) from the transport, is rethrown
	 * as SeltaTecException(0); a non-200 status returns an empty string.
	 */
	public static String requestProductAuth(CloudAccount account, String device_uid, String product_seq, String product_code) 
			throws SeltaTecException {
		if (account == null) {
			throw new SeltaTecException(33);
		}

		String resultJsonStr = null;
		String url_oauth = account.serverUrl + "/mobile/office_permission";

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("device_uid", device_uid);
		params.put("product_code", product_seq);
		params.put("package_type", product_code);
		params.put("version", "1");
		
		try {
			resultJsonStr = executePost(url_oauth, account.sessionId, "application/x-www-form-urlencoded", params);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new SeltaTecException(0);
		}
		
		return resultJsonStr;
	}

	
	/**
	 * Pairs a download stream with its connection. close only disconnects the connection; the
	 * caller reads from in and may close it separately.
	 */
	public static final class SeltaTecInputStream {
		public InputStream in;
		public HttpURLConnection req;
		
		public final void close() throws IOException {
			req.disconnect();
		}
	}

	
	/**
	 * Maps a reply code to a SeltaTecException, and returns normally for 01.000 and for any code
	 * that no enabled table lists. The 01 codes are checked for every category. The login table is
	 * chained with else onto the 01 checks, while each later table is a separate if, so one
	 * category can consult several tables; the first match throws. Codes are compared
	 * case-insensitively, and code must be non-null.
	 */
	private static void checkResponseCode(String code, int category) throws SeltaTecException {
		//success
		if (code.equalsIgnoreCase("01.000"));
		else if (code.equalsIgnoreCase("01.001")) { throw new SeltaTecException(1); }
		else if (code.equalsIgnoreCase("01.002")) { throw new SeltaTecException(2); }
		else if (code.equalsIgnoreCase("01.003")) { throw new SeltaTecException(29); }
		

		//login
		else if ((category & CATEGORY_LOGIN) == CATEGORY_LOGIN) {
			if (code.equalsIgnoreCase("02.001")) { throw new SeltaTecException(30); }
			else if (code.equalsIgnoreCase("02.002")) { throw new SeltaTecException(31); }
			else if (code.equalsIgnoreCase("02.003")) { throw new SeltaTecException(32); }
			else if (code.equalsIgnoreCase("02.004")) { throw new SeltaTecException(33); }
			else if (code.equalsIgnoreCase("02.005")) { throw new SeltaTecException(34); }
		}


		//file system
		if ((category & CATEGORY_FILESYSTEM) == CATEGORY_FILESYSTEM) {
			if (code.equalsIgnoreCase("03.001")) { throw new SeltaTecException(20); }
			else if (code.equalsIgnoreCase("03.002")) { throw new SeltaTecException(21); }
			else if (code.equalsIgnoreCase("03.003")) { throw new SeltaTecException(22); }
			else if (code.equalsIgnoreCase("03.004")) { throw new SeltaTecException(23); }		
			else if (code.equalsIgnoreCase("03.005")) { throw new SeltaTecException(24); }		
		}

		
		//oauth
		if ((category & CATEGORY_OAUTH) == CATEGORY_OAUTH) {
			if (code.equalsIgnoreCase("04.001")) { throw new SeltaTecException(40); }
			else if (code.equalsIgnoreCase("04.002")) { throw new SeltaTecException(41); }
			else if (code.equalsIgnoreCase("04.003")) { throw new SeltaTecException(42); }
			else if (code.equalsIgnoreCase("04.004")) { throw new SeltaTecException(43); }
			else if (code.equalsIgnoreCase("04.005")) { throw new SeltaTecException(44); }
			else if (code.equalsIgnoreCase("04.006")) { throw new SeltaTecException(45); }
			else if (code.equalsIgnoreCase("04.007")) { throw new SeltaTecException(46); }
			else if (code.equalsIgnoreCase("04.008")) { throw new SeltaTecException(47); }
			else if (code.equalsIgnoreCase("04.009")) { throw new SeltaTecException(48); }
		}
		
		
		//registration
		if ((category & CATEGORY_REGISTRATION) == CATEGORY_REGISTRATION) {
			if (code.equalsIgnoreCase("05.001")) { throw new SeltaTecException(50); }
			else if (code.equalsIgnoreCase("05.002")) { throw new SeltaTecException(51); }
			else if (code.equalsIgnoreCase("05.003")) { throw new SeltaTecException(52); }
			else if (code.equalsIgnoreCase("05.004")) { throw new SeltaTecException(53); }
			else if (code.equalsIgnoreCase("05.005")) { throw new SeltaTecException(54); }
		}

		
		//drawer
		if ((category & CATEGORY_DRAWER) == CATEGORY_DRAWER) {
			if (code.equalsIgnoreCase("06.001")) { throw new SeltaTecException(60); }
			else if (code.equalsIgnoreCase("06.002")) { throw new SeltaTecException(61); }
			else if (code.equalsIgnoreCase("06.003")) { throw new SeltaTecException(62); }
			else if (code.equalsIgnoreCase("06.004")) { throw new SeltaTecException(63); }
			else if (code.equalsIgnoreCase("06.005")) { throw new SeltaTecException(64); }		
		}
		

		//share
		if ((category & CATEGORY_SHARE) == CATEGORY_SHARE) {
			if (code.equalsIgnoreCase("07.001")) { throw new SeltaTecException(70); }
			else if (code.equalsIgnoreCase("07.002")) { throw new SeltaTecException(71); }	
		}
		
		
		//thumbnail
		if ((category & CATEGORY_THUMBNAIL) == CATEGORY_THUMBNAIL) {
			if (code.equalsIgnoreCase("09.001")) { throw new SeltaTecException(90); }
			else if (code.equalsIgnoreCase("09.002")) { throw new SeltaTecException(91); }
		}
		
		
		//account types
		if ((category & CATEGORY_ACCOUNTTYPE) == CATEGORY_ACCOUNTTYPE) {
			if (code.equalsIgnoreCase("10.001")) { throw new SeltaTecException(101); }
			else if (code.equalsIgnoreCase("10.002")) { throw new SeltaTecException(102); }			
		}

	}

	/**
	 * Reads the whole stream as UTF-8 in chunks of BUF_SIZE characters and returns it as one
	 * string, keeping the line breaks that the readLine loops in the POST helpers drop. The reader
	 * and the stream are closed in every case, and an error while closing is printed, not thrown.
	 */
	public static String readInputStream(InputStream is) throws IOException {
		StringBuffer stringBuffer = new StringBuffer();
		InputStreamReader reader = null;
		try {
			char[] buffer = new char[BUF_SIZE];
			reader = new InputStreamReader(is, CHARSET);

			int cnt;
			while ((cnt = reader.read(buffer)) >= 0) {
				stringBuffer.append(buffer, 0, cnt);
			}
		} catch (IOException e) {
			throw e;
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return stringBuffer.toString();
	}

	/**
	 * Compares two rev strings as millisecond counts, as produced from lastModified elsewhere
	 * here. 10000 and 14000 differ by 4000, so they match; 10000 and 15001 differ by 5001, so they
	 * do not. Either null gives false, and non-numeric text throws NumberFormatException.
	 */
	public static boolean compareRev(String rev1, String rev2) {
		if (rev1 != null && rev2 != null) {
			long diff = Math.abs(Long.parseLong(rev1) - Long.parseLong(rev2));
			return diff <= 5000; // revisions within 5 seconds count as equal
		}
		return false;
	}

	/**
	 * Joins the entries as key=value pairs separated by '&', with both sides encoded by URLEncoder
	 * in UTF-8, so a space becomes '+'. For {a=x y} the result is a=x+y. The pair order follows
	 * HashMap iteration and is not fixed, and an empty map gives an empty string.
	 */
	public static String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException{
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for(Map.Entry<String, String> entry : params.entrySet()){
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }
	
}
