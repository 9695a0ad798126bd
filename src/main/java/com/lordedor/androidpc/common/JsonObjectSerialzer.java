/*
 * Gives subclasses Gson-based conversion to and from JSON, using the Type each returns from
 * getType in both directions.
 */
package com.lordedor.androidpc.common;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

public abstract class JsonObjectSerialzer {
	public abstract Type getType();
	
	private static final String TAG = JsonObjectSerialzer.class.getSimpleName();
	
	public String toJson(){
		GsonBuilder jsonBuilder = new GsonBuilder();
		// serializeNulls writes null fields as JSON nulls; toJsonNullSkip uses default Gson, which
		// omits them.
		Gson json = jsonBuilder.serializeNulls().create();
		String jsonStr = json.toJson(this, getType());
		return jsonStr;
	}
	
	public String toJsonNullSkip(){
		Gson gson = new Gson();
		return gson.toJson(this, getType());
	}

	public JsonObjectSerialzer fromJson(String jsonString){
		// Returns a new object of getType() rather than filling this one; null or empty input
		// returns null.
		if(!TextUtils.isEmpty(jsonString)){
			Gson gson = new Gson();
			return gson.fromJson(jsonString, getType());
		}
		return null;
	}
	
	public byte[] getByte(){
		try {
	        return this.toJson().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
	        e.printStackTrace();
	        Log.e(TAG, "String UTF-8 encoding Error");
	        // Falls back to the platform default charset if UTF-8 is reported unsupported.
	        return this.toJson().getBytes();
        }
	}
	
	public byte[] getByteNullSkip(){
		// Encodes with the platform default charset, unlike getByte's explicit UTF-8.
		return this.toJsonNullSkip().getBytes();
	}

}
