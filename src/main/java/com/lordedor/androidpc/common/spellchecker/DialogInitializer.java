/*
 * Callback that DialogHelper.showDialog calls on each dialog it loads, after loading and before
 * showing, with the actor it was given.
 */
package com.lordedor.androidpc.common.spellchecker;

import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.container.Dialog;

/**
 * Dialog의 내용을 채우기 위한 interface
 */
interface DialogInitializer {
    void initDialog(Dialog dialog, IDlgActor dlgActor);
}
