/*
 * Declares a dialog contract that is shown with a dialog actor.
 */
package com.lordedor.androidpc.common;

public interface IDialog {
	void show(IDlgActor dlgActor);
}
