/*
 * Builds popup-menu buttons that share one Context and skin. Each item is a Button marked with the
 * Popup container type, and only the optional arguments that are non-null are applied.
 */
package com.lordedor.androidpc.common.control;

import android.content.Context;
import android.graphics.Bitmap;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.widget.Button;

public class ContextMenuBuilder {

	private Context context;
	private ISkin skin;

	public ContextMenuBuilder(Context context, ISkin skin) {
		this.context = context;
		this.skin = skin;
	}

	public Button buildMenuItem(String caption, Bitmap bitmap,
			String command, IControlListener controlListener,
			IFrameListener frameListener) {
		Button menuItem = null;
		// A null command becomes an empty string, so every menu item gets a non-null command.
		if (command == null) {
			menuItem = new Button(context, skin, "");
		} else {
			menuItem = new Button(context, skin, command);
		}
		menuItem.setContainerType(Attribute.ContainerType.Popup);
		if (caption != null) {
			menuItem.setCaption(caption);
		}
		if (bitmap != null) {
			menuItem.setBitmap(bitmap);
		}
		if (controlListener != null) {
			menuItem.setControlListener(controlListener);
		}
		// Control.setFrameListener keeps the first listener it receives, so this takes effect only
		// while the new Button has none.
		if (frameListener != null) {
			menuItem.setFrameListener(frameListener);
		}
		return menuItem;
	}
}
