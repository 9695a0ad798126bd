/*
 * Supplies DocumentOpener with the HCELL category for forwarded VIEW intents and a list of three
 * editor modules, each pairing an editor process name with a numbered category.
 */
package com.lordedor.androidpc.launcher;

public class HCellOpener extends DocumentOpener {

	private ModuleInfo[] moduleInfoArray = {
			new ModuleInfo("com.lordedor.office.hcell.editor.hcell_apk:hcell1", "com.lordedor.intent.category.HCELL1"),
			new ModuleInfo("com.lordedor.office.hcell.editor.hcell_apk:hcell2", "com.lordedor.intent.category.HCELL2"),
			new ModuleInfo("com.lordedor.office.hcell.editor.hcell_apk:hcell3", "com.lordedor.intent.category.HCELL3")
	};
	
	@Override
	ModuleInfo[] getModuleInfoArray() {
		return moduleInfoArray;
	}

	@Override
	String getCategory() {
		return "com.lordedor.intent.category.HCELL";
	}
	
}
