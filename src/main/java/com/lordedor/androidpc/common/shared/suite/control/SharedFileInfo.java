/*
 * Gson model of one shared archive's metadata, with every field kept as a string, size and dates
 * included.
 */
package com.lordedor.androidpc.common.shared.suite.control;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SharedFileInfo extends GsonSerializable {
	public String version;
	public String builddate;
	public String filesize;
	public String md5;
	public String installdate;

	@Override
	public Type getType() {
		return new TypeToken<SharedFileInfo>(){}.getType();
	}
}
