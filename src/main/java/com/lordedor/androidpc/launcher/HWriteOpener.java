/*
 * Supplies DocumentOpener with the HWRITE category for forwarded VIEW intents and a list of three
 * editor modules, each pairing an editor process name with a numbered category.
 */
package com.lordedor.androidpc.launcher;

public class HWriteOpener extends DocumentOpener {

	private ModuleInfo[] moduleInfoArray = {
			new ModuleInfo("com.lordedor.office.hword.editor.hword_apk:hword1", "com.lordedor.intent.category.HWRITE1"),
			new ModuleInfo("com.lordedor.office.hword.editor.hword_apk:hword2", "com.lordedor.intent.category.HWRITE2"),
			new ModuleInfo("com.lordedor.office.hword.editor.hword_apk:hword3", "com.lordedor.intent.category.HWRITE3")
	};
	
	@Override
	ModuleInfo[] getModuleInfoArray() {
		return moduleInfoArray;
	}

	@Override
	String getCategory() {
		return "com.lordedor.intent.category.HWRITE";
	}
	
}
