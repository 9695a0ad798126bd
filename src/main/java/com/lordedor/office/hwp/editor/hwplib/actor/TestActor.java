/*
 * Declares a dialog actor with no overrides, relying wholly on HwpDlgActor.
 */
package com.lordedor.office.hwp.editor.hwplib.actor;

public class TestActor extends HwpDlgActor {
}
