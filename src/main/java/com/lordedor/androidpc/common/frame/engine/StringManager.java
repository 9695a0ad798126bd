package com.lordedor.androidpc.common.frame.engine;

import android.content.Context;
import android.content.res.Resources;

import com.lordedor.androidpc.common.control.util.DebugLog;

import java.util.HashMap;

/**
 * Resolves "{name}" string ids and image file names to resource ids under packageName, caching
 * each id it finds.
 */
public class StringManager {
	/**
	 * Keys are ids with the braces removed, so "{title}" is stored as "title".
	 */
	private HashMap<String, Integer> stringIdMap = new HashMap<String, Integer>();
	private HashMap<String, Integer> imageIdMap = new HashMap<String, Integer>();
	private String packageName = null;

	/**
	 * StringManager 생성자
	 * @param packageName 패키지 이름
	 */
	public StringManager(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}

	/**
	 * 자체 리소스를 해제한다.
	 */
	public void destroy() {
		packageName = null;

		if(stringIdMap != null) {
			stringIdMap.clear();
			stringIdMap = null;
		}

		if(imageIdMap != null) {
			imageIdMap.clear();
			imageIdMap = null;
		}
	}

	/**
	 * StringID를 설정한다.
	 *
	 * @param hashMap key값은 스트링 엘리먼트 id에서 '{','}'가 제거된 String, 값은 리소스로부터 획득한 Id임.
	 */
	public void putStringIdMap(HashMap<String, Integer> hashMap) {
		stringIdMap.putAll(hashMap);
	}

	/**
	 * ImageID를 설정한다.
	 *
	 * @param hashMap key값은 이미지 이름, 값은 drawable 리소스 Id
	 */
	public void  putImageIdMap(HashMap<String, Integer> hashMap) {
		imageIdMap.putAll(hashMap);
	}
	
	/**
	 * Caption을 가져온다.<br>
	 * 입력 받은 captionName 값이 null 인 경우 altCaptionName를 사용한다.
	 * @param context 안드로이드 Context 객체
	 * @param captionName captionName
	 * @param altCaptionName altCaptionName
	 * @return Caption
	 */
	public String getCaption(Context context, String captionName, String altCaptionName) {
		// Falls back to altCaptionName when the first name yields null or empty text. Text without
		// braces is returned as-is.
		String caption = getCaption(context, captionName);
		if((caption != null) && (caption.length() > 0)) {
			return caption;
		}

		caption = getCaption(context, altCaptionName);
		if((caption != null) && (caption.length() > 0)) {
			return caption;
		}

		return null;
	}

	/**
	 * CaptionId를 가져온다.<br>
	 * 입력 받은 strId 값이 null 인 경우 altStrId를 사용한다.
	 * @param context 안드로이드 Context 객체
	 * @param strId strId
	 * @param altStrId altStrId
	 * @return Caption Id
	 */
	public int getCaptionId(Context context, String strId, String altStrId) {
		// Returns -1 only when both ids are null or empty. If a given id fails to resolve, the
		// result is 0.
		int captionId = -1;

		if((strId != null) && (strId.length() > 0)) {
			captionId = getIdByStringId(context, strId);
			if(captionId > 0) {
				return captionId;
			}
		}

		if((altStrId != null) && (altStrId.length() > 0)) {
			captionId = getIdByStringId(context, altStrId);
			if(captionId > 0) {
				return captionId;
			}
		}

		return captionId;
	}

	/**
	 * strId 유효 여부를 확인한다.
	 * @param strId strId
	 * @return 유효 여부
	 */
	public boolean isStringId(String strId) {
		if(strId == null) {
			return false;
		}

		if(strId.length() <= 0) {
			return false;
		}

		if(strId.startsWith("{") && strId.endsWith("}")) {
			return true;
		}

		return false;
	}

	/**
	 * 리소스 XML에 선언되어 있는 Id를 얻는다.
	 * @param context 안드로이드 Context 객체
	 * @param strId strId
	 * @return Id
	 */
	public int getIdByString(Context context, String strId) {
		if(context == null) {
			DebugLog.d("Frame", "StringManager::getIdByString context is null !!!");
			return -1;
		}

		// The cache is checked with strId exactly as given. Since cached keys carry no braces, a
		// braced id resolves through getIdByStringId.
		if(this.stringIdMap.containsKey(strId)) {
			return this.stringIdMap.get(strId);
		}

		int nResId = getIdByStringId(context, strId);
		if(nResId <= 0) return -1;

		return nResId;
	}

	/**
	 * Updater에서 사용하는 uxml 이름에 해당하는 rawId를 얻는다.
	 */
	public int getRawIdByUxXmlPath(Context context, String filename)
	{
		// The dot is escaped because split takes a regex. Only the first segment is used, so
		// "a.b.uxml" gives "a".
		String delimiter = "\\.";
		String[] temp;
		temp = filename.split(delimiter);

		if(temp == null) return 0;
		
		String strResId = temp[0];

		Resources r = context.getResources();
		if(r == null) return 0;

		int nResId = r.getIdentifier(strResId, "raw", this.packageName);
		return nResId;
	}

	/**
	 * UI 종류(폰/태블릿)에 맞는 접두어가 붙은 uxml의 rawId를 얻고, 없으면 접두어 없는 rawId를 얻는다.
	 */
	public int getRawIdByUxXmlPathAutoFoundByUIType(Context context, String filename) {
		String delimiter = "\\.";
		String[] temp;
		int resId;
		String prefix_ui = "";

		temp = filename.split(delimiter);

		if(temp == null) return 0;

		Resources r = context.getResources();
		if(r == null) return 0;

		// The prefix depends on the UI: phone gets "p_", the new tablet UI gets "t_", and anything
		// else gets none. For "main.uxml" on a phone, "p_main" is tried first, then "main".
		if(FrameEngine.getInstance().getSkin().isPhoneUI()) {
			prefix_ui = "p_";
		}
		else if(FrameEngine.getInstance().getSkin().isTabletNewUI()) {
			prefix_ui = "t_";
		}

		resId = r.getIdentifier(prefix_ui.concat(temp[0]), "raw", this.packageName);

		if(resId == 0) {
			resId = r.getIdentifier(temp[0], "raw", this.packageName);
		}

		return resId;
	}

	/**
	 * updater등에서 사용되는 이미지 구현리소스 이름('xxx.png')을 파라미터로 받아 해당 drawable의 resource ID를 반환한다.
	 * */
	public int getDrawableIdByImagePath(Context context, String imgURI)
	{
		// xml정의에 image 정의가 없으면 null이 들어옴. 스트링매니져에서 예외가 발생하지 않도록 걸러 줌.
		if(context == null) return -1;

		if(imgURI == null) return -1;
		else if(imgURI.length() <= 0) return -1;


		String delimiter = "\\.";
		String[] temp;
		temp = imgURI.split(delimiter);

		if(temp == null) return 0;

		String strPngName = temp[0];

		// The cache is keyed by the name without its extension. Only successful lookups are
		// stored, so misses are looked up again each time.
		if(this.imageIdMap.containsKey( strPngName)) {
			return imageIdMap.get(strPngName);
		}

		Resources r = context.getResources();
		if(r == null) return -1;

		int nResId = r.getIdentifier(strPngName, "drawable", this.packageName);

		if(nResId <= 0)  {
			return -1;
		}

		this.imageIdMap.put(strPngName, nResId);
		return nResId;
	}

	/**
	 * 리소스Id를 통해 리소스로부터 텍스트를 얻는다.
	 * @param context context
	 * @param resId resId
	 * @return String
	 */
	public String getStringById(Context context, int resId) {
		// An id of 0 or less means "not found".
		if(resId <= 0) return null;
		Resources r = context.getResources();
		if(r == null) return null;
		return r.getString(resId);
	}

	/**
	 * StringId(ex.{blabla})를 텍스트로 치환한다.
	 * @param context 안드로이드 Context 객체
	 * @param strId StringId
	 * @return 텍스트
	 */
	private String getCaption(Context context, String strId) {
		if(strId == null) {
			return null;
		}

		if(strId.length() <= 0) {
			return null;
		}

		// Only brace-wrapped ids are looked up. Any other string is already the caption text.
		if(strId.startsWith("{") && strId.endsWith("}")) {
			Resources r = context.getResources();
			if(r == null) {
				return null;
			}

			int resId = getIdByStringId(context, strId);
			if(resId <= 0) {
				return null;
			}

			return getStringById(context, resId);
		}

		return strId;
	}

	/**
	 * strId의 리소스 Id를 가져온다.
	 * @param context 안드로이드 Context 객체
	 * @param strId strId
	 * @return 리소스 Id
	 */
	private int getIdByStringId(Context context, String strId) {
		if(strId == null) {
			return 0;
		}

		if(strId.startsWith("{") && strId.endsWith("}")) {
			// "{title}" becomes "title".
			String stripe = strId.substring(1, (strId.length()-1));
			
			if(stringIdMap.containsKey(stripe)) {
				return stringIdMap.get(stripe);
			}
			
			Resources r = context.getResources();
			if(r == null) {
				return 0;
			}
			
			int resId = r.getIdentifier(stripe, "string", this.packageName);
			
			if(resId <= 0) {
				return 0;
			}
			
			// Only positive ids are cached, so a missing resource is looked up again on each call.
			stringIdMap.put(stripe, Integer.valueOf(resId));
			
			return resId;
		}
		
		return 0;
	}

	/**
	 * Caption ID를 확인한다.<br>
	 * captionId 값이 0보다 큰 경우 captionId 값을 반환하고,
	 * altCaptionId 값이 0보다 큰 경우 altCaptionId 값을 반환한다.
	 * @param context 안드로이드 Context 객체
	 * @param captionId CaptionId
	 * @param altCaptionId AltCaptionId
	 * @return 둘 중 하나의 값이 0보다 클 경우 그 값을 반환한다.
	 */
	public int getCaptionById(Context context, int captionId, int altCaptionId) {
		if(captionId > 0) {
			return captionId;
		}

		if(altCaptionId > 0) {
			return altCaptionId;
		}

		// Returns -1 when neither id is positive.
		return -1;
	}
}
