/*
 * Builds PickRangeEdit controls for the layout loader. hasElementName says whether an element name
 * is "PickRangeEdit". For an element of that name, create constructs the control with the given
 * skin, applies the loader's default properties and attaches the frame engine's frame listener. It
 * returns null for any other node name.
 */
package com.lordedor.office.hcell.editor.hcelllib.control;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.parser.DomParser;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.frame.engine.CommandItemFactory;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IControlFactory;
import com.lordedor.androidpc.common.frame.loader.Loader;

import org.w3c.dom.Element;

public class PickRangeEditFactory implements IControlFactory {

	public static final String ELEMENT_PICKRANGE_EDIT = "PickRangeEdit";
	
	@Override
	public
	boolean hasElementName(String eleName) {
		// compareTo returning 0 means an exact, case-sensitive match of the whole name.
		if( eleName.compareTo(ELEMENT_PICKRANGE_EDIT) == 0 ) return true;
		return false;
    }

	@Override
	public IControl create(Context ctx, ISkin skin, DomParser parser, Element element, Loader.ControlDefaultProperty defaultProperty)
    {
		if( element.getNodeName().compareTo(ELEMENT_PICKRANGE_EDIT) == 0 ){
			return createPickRangeEdit(ctx, skin, parser, defaultProperty);
		}
		return null;
    }
	
    private IControl createPickRangeEdit(Context c, ISkin skin, DomParser parser, Loader.ControlDefaultProperty defaultProperty)
    {
      PickRangeEdit pickRangeEdit = new PickRangeEdit(c, skin);
      // Default properties are applied before the listener is attached, and the control is handed
      // back with both set.
      CommandItemFactory.getInstance().setControlDefaultProperty(pickRangeEdit, defaultProperty);
      pickRangeEdit.setFrameListener(FrameEngine.getInstance().getFrameListener());
      return pickRangeEdit;
    }
 	
}
