/*
 * Loads dialog layouts and looks up their controls through the frame engine's string manager. show
 * loads the named layout, hands the dialog to the initializer, then displays it non-blocking and
 * centred on the frame. A null dialog is skipped, and any exception is printed and swallowed,
 * including a cast failure for an actor that is not a DlgActor.
 */
package com.lordedor.office.hwrite.editor.hwritelib.spellchecker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;

final class ControlFinder {
	private static Dialog loadDialog(IDlgActor actor, String xmlName) {
		Context ctx = ((DlgActor) actor).getContext();
		return Loader.getInstance().loadDialog(ctx,
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(ctx, xmlName));
	}

	static void show(IDlgActor actor, String xmlName, DialogInitializer listener) {
		try {
			Dialog dlg = loadDialog(actor, xmlName);
			if (dlg != null) {
				// Initialization comes before showAtLocation so controls are bound before the
				// dialog appears.
				listener.initialize(dlg, actor);
				dlg.setBlockingOption(false);
				dlg.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 * 다이얼로그에서 특정 컨트롤을 반환한다. 다이얼로그가 {@code null}이면 {@code null}을 반환한다.
	 */
	static IView findControl(Context context, Dialog dlg, String controlName) {
		if (dlg == null) {
			return null;
		}

		FrameEngine engine = FrameEngine.getInstance();
		if (engine == null) {
			return null;
		}

		return dlg.findById(engine.getStringManager().getIdByString(context, controlName));
	}

	/***
	 * 특정 다이얼로그의 버튼에 리스너를 달아준다.
	 */
	static void setButtonListener(Context context, Dialog dlg, String controlName,
			View.OnClickListener listener) {
		// Expects dlg to be non-null and controlName to name a Button in it, since findControl
		// returns null otherwise.
		Button btnClose = (Button) findControl(context, dlg, controlName);

		btnClose.setContainerType(Attribute.ContainerType.Dialog);
		btnClose.setOnClickListener(listener);
	}
}
