/*
 * Looks up captions and small bitmaps through the frame engine's shared managers. The bitmap
 * helpers choose the image container from the widget's current container type, so that type should
 * be set before calling. Each helper then invalidates the widget so the new bitmap is drawn.
 */
package com.lordedor.office.hwrite.editor.hwritelib.spellchecker;

import android.content.Context;

import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.frame.engine.CommandItemFactory;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;

final class ResourceHelper {
	static String getString(Context ctx, String key) {
		return FrameEngine.getInstance().getStringManager().getCaption(ctx, key, null);
	}

	static void setButtonBitmap(Context context, Button button, String bitmapName) {
		CommandItemFactory itemFactory = CommandItemFactory.getInstance();
		button.setBitmap(CommandItemFactory.getInstance().getBitmap(context, bitmapName, null,
				itemFactory.smallImageContainer(button.getContainerType())));
		button.invalidateView();
	}

	static void setLabelBitmap(Context context, Label label, String bitmapName) {
		CommandItemFactory itemFactory = CommandItemFactory.getInstance();
		label.setBitmap(CommandItemFactory.getInstance().getBitmap(context, bitmapName, null,
				itemFactory.smallImageContainer(label.getContainerType())));
		label.invalidateView();
	}
}
