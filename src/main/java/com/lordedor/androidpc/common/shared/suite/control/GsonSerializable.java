/*
 * Base for Gson-backed models: each subclass supplies its own Type through getType, and the
 * helpers here turn the object into JSON text or bytes, either writing null fields or leaving them
 * out, or parse JSON into a new instance of that type.
 */
package com.lordedor.androidpc.common.shared.suite.control;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

public abstract class GsonSerializable {
    final private static String TAG = "a";

	abstract public Type getType();

	public String toJson() {
		return new GsonBuilder()
                .serializeNulls()
                .create()
                .toJson(this, getType());
	}

	public String toJsonNullSkip() {
		return new Gson().toJson(this, getType());
	}

	/**
	 * Returns a new object parsed from json rather than filling this one; null or empty input
	 * returns null.
	 */
	public GsonSerializable fromJson(String json) {
		GsonSerializable serizlizer = null;
		if (!TextUtils.isEmpty(json)) {
			serizlizer = new Gson().fromJson(json, getType());
		}
		return serizlizer;
	}

	public byte[] getByte() {
		byte[] buf = null;
		try {
			buf = toJson().getBytes("UTF-8");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			Log.e(TAG, "String UTF-8 encoding Error");
			return toJson().getBytes();
		}
		
		return buf;
	}
	public byte[] getByteNullSkip() {
		byte[] buf = null;
		buf = toJsonNullSkip().getBytes();
		
		return buf;
	}
}
