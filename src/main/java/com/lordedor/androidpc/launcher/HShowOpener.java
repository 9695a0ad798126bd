/*
 * Supplies DocumentOpener with the HSHOW category for forwarded VIEW intents and a list of three
 * editor modules, each pairing an editor process name with a numbered category.
 */
package com.lordedor.androidpc.launcher;

public class HShowOpener extends DocumentOpener {

	private ModuleInfo[] moduleInfoArray = {
			new ModuleInfo("com.lordedor.office.hshow.editor.hshow_apk:hshow1", "com.lordedor.intent.category.HSHOW1"),
			new ModuleInfo("com.lordedor.office.hshow.editor.hshow_apk:hshow2", "com.lordedor.intent.category.HSHOW2"),
			new ModuleInfo("com.lordedor.office.hshow.editor.hshow_apk:hshow3", "com.lordedor.intent.category.HSHOW3")
	};
	
	@Override
	ModuleInfo[] getModuleInfoArray() {
		return moduleInfoArray;
	}

	@Override
	String getCategory() {
		return "com.lordedor.intent.category.HSHOW";
	}
	
}
