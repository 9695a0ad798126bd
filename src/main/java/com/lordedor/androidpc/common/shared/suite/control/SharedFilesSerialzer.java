/*
 * Gson model of a whole shared-file footprint: one SharedFileInfo per archive group plus a group
 * name, compared and updated by the unpack fragments.
 */
package com.lordedor.androidpc.common.shared.suite.control;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SharedFilesSerialzer extends GsonSerializable {
	public SharedFileInfo fontInfo;
	public SharedFileInfo defaultFonts;
	public SharedFileInfo defaultOther;
	public SharedFileInfo expansionFonts;
	public SharedFileInfo expansionOther;
	public String sharedGroup;

	@Override
	public Type getType() {
		return new TypeToken<SharedFilesSerialzer>() {
		}.getType();
	}

}
