/*
 * Builds keyboard-bar controls from layout XML elements for the frame engine's loader.
 * hasElementName tells the loader which element names this factory handles, and create dispatches
 * on the element name to build either a button with a caption or image, or a vertical separator.
 * Both builders take the skin, updater and listeners from the FrameEngine singleton rather than
 * from their arguments. They apply the loader's default properties through CommandItemFactory.
 */
package com.lordedor.office.hcell.editor.hcelllib.control;

import android.content.Context;
import android.graphics.Bitmap;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.parser.DomParser;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.frame.engine.CommandItemFactory;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IControlFactory;
import com.lordedor.androidpc.common.frame.loader.Loader;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class CustomKeyboardBarFactory implements IControlFactory {

    public static final String ELEMENT_CUSTOM_KEYBOARDBAR_BUTTON = "CustomKeyboardBarButton";
    public static final String ELEMENT_CUSTOM_KEYBOARDBAR_SEPARATOR = "CustomKeyboardBarSeparator";

    public static final String ATTRIBUTE_CAPTION = "caption";
    public static final String ATTRIBUTE_IMAGE = "image";

    @Override
    public boolean hasElementName(String elementName) {
        // Matching is exact and case-sensitive, and a null name throws NullPointerException.
        return elementName.equals(ELEMENT_CUSTOM_KEYBOARDBAR_BUTTON) || elementName.equals(ELEMENT_CUSTOM_KEYBOARDBAR_SEPARATOR);
    }

    @Override
    public IControl create(Context context, ISkin skin, DomParser parser,
                           Element element, Loader.ControlDefaultProperty defaultProperty) {

        if (element.getNodeName().equals(ELEMENT_CUSTOM_KEYBOARDBAR_BUTTON)) {
            return createButton(context, skin, parser, element, defaultProperty);
        } else if (element.getNodeName().equals(ELEMENT_CUSTOM_KEYBOARDBAR_SEPARATOR)) {
            return createSeparator(context, skin, parser, element, defaultProperty);
        }

        // Any other element name yields null, so create should only be called after hasElementName
        // returned true for the same name.
        return null;
    }

    public IControl createButton(Context context, ISkin skin, DomParser parser,
                                 Element element, Loader.ControlDefaultProperty defaultProperty) {
        NamedNodeMap attrs = parser.getAttribute(element);
        Node captionItem = attrs.getNamedItem(ATTRIBUTE_CAPTION);
        // A missing caption or image attribute gives null rather than failing.
        String captionName = captionItem != null ? captionItem.getNodeValue() : null;
        Node imageItem = attrs.getNamedItem(ATTRIBUTE_IMAGE);
        String imagePath = imageItem != null ? imageItem.getNodeValue() : null;
        CustomKeyboardBarButton item = new CustomKeyboardBarButton(context, FrameEngine.getInstance().getSkin());
        item.setUpdater(FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(null));
        item.setVisibleCaption(true);
        // The caption is looked up through the string manager even when captionName is null; the
        // result decides in onDraw whether the button draws text or its bitmap.
        item.setCaption(FrameEngine.getInstance().getStringManager().getCaption(context, captionName, null));
        //set image
        if (imagePath != null) {
            // The image attribute is a path that is first mapped to a drawable id, which is then
            // turned into a bitmap; without the attribute the button gets no bitmap.
            Bitmap bitmap = FrameEngine.getInstance().getCommandImageManager().getBitmapByDrawableId(context, FrameEngine.getInstance()
                    .getStringManager().getDrawableIdByImagePath(context, imagePath));
            item.setBitmap(bitmap);
        }

        // Both listeners come from the engine, so every button built here reports to the same
        // control and frame listeners.
        item.setControlListener(FrameEngine.getInstance().getControlListener());
        item.setFrameListener(FrameEngine.getInstance().getFrameListener());

        // set properties
        CommandItemFactory.getInstance().setControlDefaultProperty(item, defaultProperty);

        return item;
    }

    public IControl createSeparator(Context context, ISkin skin, DomParser parser,
                                    Element element, Loader.ControlDefaultProperty defaultProperty) {
        CustomKeyboardBarSeparator item = new CustomKeyboardBarSeparator(context, FrameEngine.getInstance().getSkin());
        item.setUpdater(FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(null));

        // Default properties are applied before setVert, so the separator ends up vertical after
        // the defaults are applied.
        CommandItemFactory.getInstance().setControlDefaultProperty(item, defaultProperty);
        item.setVert(true);
        item.setControlListener(FrameEngine.getInstance().getControlListener());
        item.setFrameListener(FrameEngine.getInstance().getFrameListener());

        return item;
    }

}
