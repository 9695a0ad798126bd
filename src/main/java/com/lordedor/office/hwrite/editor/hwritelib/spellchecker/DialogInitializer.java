/*
 * Callback that ControlFinder.show invokes with the loaded dialog before displaying it.
 */
package com.lordedor.office.hwrite.editor.hwritelib.spellchecker;

import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.container.Dialog;

interface DialogInitializer {
	void initialize(Dialog dlg, IDlgActor dlgActor);
}
