/*
 * Contract for building an IControl from a DOM Element, given context, skin, parser and loader
 * default properties, plus a check on an element name string.
 */
package com.lordedor.androidpc.common.frame.engine;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.parser.DomParser;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.frame.loader.Loader;

import org.w3c.dom.Element;

public interface IControlFactory {
	boolean hasElementName(String elementName);
	IControl create(Context context, ISkin skin, DomParser domParser, Element element, Loader.ControlDefaultProperty controlDefaultProperty);
}
