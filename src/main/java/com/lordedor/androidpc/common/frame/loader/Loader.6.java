package com.lordedor.androidpc.common.frame.loader;

import android.content.Context;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.data.Attribute.ContextMenuType;
import com.lordedor.androidpc.common.control.data.Attribute.ControlSkinType;
import com.lordedor.androidpc.common.control.data.Attribute.ControlType;
import com.lordedor.androidpc.common.control.data.Attribute.Unit;
import com.lordedor.androidpc.common.control.parser.DomParser;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl.PickerItemInfo;
import com.lordedor.androidpc.common.control.widget.Link;
import com.lordedor.androidpc.common.frame.engine.CommandItemFactory;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Builds IControl instances from UX XML elements. Each load method reads its own attributes, then
 * the shared control attributes, then hands everything to CommandItemFactory. A load method
 * returns null when isPermissionFromConfig rejects the element, so callers must accept a null
 * control.
 */
public class Loader {
    /**
     * Delay is the default mode. In this mode the children of root-level color buttons and of
     * color picker items are kept as ChildElements and not built into controls at load time.
     */
    private CreateFlag createFlag = CreateFlag.Delay;

    public enum CreateFlag {
        Immediately, // 즉시 생성
        Delay // 지연 생성
    }

    /**
     * Absent attributes keep the defaults min 0, max 100 and cur 0. The same values are passed as
     * parse fallbacks, so a missing attribute and an unparsable one give the same result. Nothing
     * here checks that min <= cur <= max.
     */
    private IControl loadProgress(IView view, Context context, DomParser domParser, Element node, ContainerType containerType){
        NamedNodeMap map = domParser.getAttribute(node);

        // A rejected element stops here, before any attribute is read or any control is created.
        if(!isPermissionFromConfig(map)) {
            return null;
        }

        Node minNode = map.getNamedItem("min");
        int minValue = 0;
        if (minNode != null) {
            String value = minNode.getNodeValue();
            minValue = AttributeConverter.parseMin(value, 0);
        }

        Node maxNode = map.getNamedItem("max");
        int maxValue = 100;
        if (maxNode != null) {
            String value = maxNode.getNodeValue();
            maxValue = AttributeConverter.parseMax(value, 100);
        }

        Node curNode = map.getNamedItem("cur");
        int curValue = 0;
        if (curNode != null) {
            String value = curNode.getNodeValue();
            curValue = AttributeConverter.parseCur(value, 0);
        }

        Node updaterGroupNode = map.getNamedItem("updaterGroup");
        String updaterGroup = null;
        if (updaterGroupNode != null) {
            updaterGroup = updaterGroupNode.getNodeValue();
        }

        Node updaterNode = map.getNamedItem("updater");
        String updater = null;
        if (updaterNode != null) {
            updater = updaterNode.getNodeValue();
        }

        // The shared attributes are parsed last, with ControlType.DontCare, after all
        // progress-specific attributes.
        ControlDefaultProperty controlDefaultProperty = parseControlAttribute(view, context, map, containerType, ControlType.DontCare);

        CommandItemFactory commandItemFactory = CommandItemFactory.getInstance();
        return commandItemFactory.createProgress(context, FrameEngine.getInstance().getSkin(), controlDefaultProperty, minValue, maxValue, curValue, updaterGroup, updater);
    }

    private IControl loadRadio(IView view, Context context, DomParser domParser, Element node, ContainerType containerType) {
        NamedNodeMap map = domParser.getAttribute(node);

        if(!isPermissionFromConfig(map)) {
            return null;
        }

        Node captionNode = map.getNamedItem("caption");
        String caption = null;
        if (captionNode != null) {
            caption = captionNode.getNodeValue();
        }

        Node commandNode = map.getNamedItem("command");
        String command = null;
        if (commandNode != null) {
            command = commandNode.getNodeValue();
        }

        Node checkedNode = map.getNamedItem("checked");
        boolean checked = false;
        if (checkedNode != null) {
            String value = checkedNode.getNodeValue();
            checked = AttributeConverter.parseChecked(value);
        }

        Node updaterGroupNode = map.getNamedItem("updaterGroup");
        String updaterGroup = null;
        if (updaterGroupNode != null) {
            updaterGroup = updaterGroupNode.getNodeValue();
        }

        Node updaterNode = map.getNamedItem("updater");
        String updater = null;
        if (updaterNode != null) {
            updater = updaterNode.getNodeValue();
        }

        ControlDefaultProperty controlDefaultProperty = parseControlAttribute(view, context, map, containerType, ControlType.DontCare);

        CommandItemFactory commandItemFactory = CommandItemFactory.getInstance();

        return commandItemFactory.createRadio(context, FrameEngine.getInstance().getSkin(), controlDefaultProperty, caption, command, checked, updaterGroup, updater);
    }

    private IControl loadSeparator(IView view, Context context, DomParser domParser, Element node, ContainerType containerType) {
        NamedNodeMap map = domParser.getAttribute(node);

        if(!isPermissionFromConfig(map)) {
            return null;
        }

        // An absent "vert" means horizontal. The value is still subject to the container override
        // below.
        Node vertNode = map.getNamedItem("vert");
        boolean vert = false;
        if (vertNode != null) {
            String value = vertNode.getNodeValue();
            vert = AttributeConverter.parseVert(value);
        }

        Node captionNode = map.getNamedItem("caption");
        String caption = null;
        if (captionNode != null) {
            caption = captionNode.getNodeValue();
        }

        Node updaterGroupNode = map.getNamedItem("updaterGroup");
        String updaterGroup = null;
        if (updaterGroupNode != null) {
            updaterGroup = updaterGroupNode.getNodeValue();
        }

        Node updaterNode = map.getNamedItem("updater");
        String updater = null;
        if (updaterNode != null) {
            updater = updaterNode.getNodeValue();
        }

        Node usePaddingNode = map.getNamedItem("usePadding");
        // Padding is on unless "usePadding" is given and parses to false.
        boolean usePadding = true;
        if (usePaddingNode != null) {
            String value = usePaddingNode.getNodeValue();
            usePadding = AttributeConverter.parseUsePadding(value);
        }

        ControlDefaultProperty controlDefaultProperty = parseControlAttribute(view, context, map, containerType, ControlType.DontCare);

        // The container decides the separator orientation, overriding the "vert" attribute
        if(containerType == ContainerType.MenuBarRoot
                || containerType == ContainerType.MenuBarRootItemPanel
                || containerType == ContainerType.ToolBarRoot
                || containerType == ContainerType.ToolBoxRoot
                || containerType == ContainerType.StatusBar) {
            vert = true;
        }
        else if (containerType == ContainerType.MenuBar
                || containerType == ContainerType.Popup
                || containerType == ContainerType.ToolBar
                || containerType == ContainerType.ToolBox) {
            vert = false;
        }
        else if( containerType == ContainerType.ContextMenu
                && FrameEngine.getInstance().getSkin().getContextMenuType() == ContextMenuType.Phone) {
            // Only a phone-style context menu forces vertical. Other context menus, and any
            // container not listed above, keep the parsed "vert" value.
            vert = true;
        }

        CommandItemFactory commandItemFactory = CommandItemFactory.getInstance();

        return commandItemFactory.createSeparator(context, FrameEngine.getInstance().getSkin(), controlDefaultProperty, vert, usePadding, caption, updaterGroup, updater);
    }

    private IControl loadSlider(IView view, Context context, DomParser domParser, Element node, ContainerType containerType) {
        NamedNodeMap map = domParser.getAttribute(node);

        if(!isPermissionFromConfig(map)) {
            return null;
        }

        // "preCommand" and "command" are read separately and both are passed to the slider.
        Node preCommandNode = map.getNamedItem("preCommand");
        String preCommand = null;
        if (preCommandNode != null) {
            preCommand = preCommandNode.getNodeValue();
        }

        Node commandNode = map.getNamedItem("command");
        String command = null;
        if (commandNode != null) {
            command = commandNode.getNodeValue();
        }

        Node minNode = map.getNamedItem("min");
        int minValue = 0;
        if (minNode != null) {
            String value = minNode.getNodeValue();
            minValue = AttributeConverter.parseMin(value, 0);
        }

        Node maxNode = map.getNamedItem("max");
        int maxValue = 100;
        if (maxNode != null) {
            String value = maxNode.getNodeValue();
            maxValue = AttributeConverter.parseMax(value, 100);
        }

        Node curNode = map.getNamedItem("cur");
        int curValue = 0;
        if (curNode != null) {
            String value = curNode.getNodeValue();
            curValue = AttributeConverter.parseCur(value, 0);
        }

        Node snapNode = map.getNamedItem("snap");
        String snapValue = null;
        if (snapNode != null) {
            snapValue = snapNode.getNodeValue();
        }

        Node updaterGroupNode = map.getNamedItem("updaterGroup");
        String updaterGroup = null;
        if (updaterGroupNode != null) {
            updaterGroup = updaterGroupNode.getNodeValue();
        }

        Node updaterNode = map.getNamedItem("updater");
        String updater = null;
        if (updaterNode != null) {
            updater = updaterNode.getNodeValue();
        }

        ControlDefaultProperty controlDefaultProperty = parseControlAttribute(view, context, map, containerType, ControlType.DontCare);

        CommandItemFactory commandItemFactory = CommandItemFactory.getInstance();

        return commandItemFactory.createSlider(context, FrameEngine.getInstance().getSkin(), controlDefaultProperty, preCommand, command, minValue, maxValue, curValue, snapValue, updaterGroup, updater);
    }

    private IControl loadSpin(IView view, Context context, DomParser domParser, Element node, ContainerType containerType) {
        NamedNodeMap map = domParser.getAttribute(node);

        if(!isPermissionFromConfig(map)) {
            return null;
        }

        Node preCommandNode = map.getNamedItem("preCommand");
        String preCommand = null;
        if (preCommandNode != null) {
            preCommand = preCommandNode.getNodeValue();
        }

        Node commandNode = map.getNamedItem("command");
        String command = null;
        if (commandNode != null) {
            command = commandNode.getNodeValue();
        }

        Node minNode = map.getNamedItem("min");
        // Unlike the slider, the spin uses double bounds, and min and max default to -1.0 rather
        // than 0 and 100. Those values reach createSpin unchanged when the attributes are absent
        // or cannot be parsed.
        double minValue = -1.0;
        if (minNode != null) {
            String value = minNode.getNodeValue();
            minValue = AttributeConverter.parseMin(value, -1.0);
        }

        Node maxNode = map.getNamedItem("max");
        double maxValue = -1.0;
        if (maxNode != null) {
            String value = maxNode.getNodeValue();
            maxValue = AttributeConverter.parseMax(value, -1.0);
        }

        Node curNode = map.getNamedItem("cur");
        double curValue = 0.0;
        if (curNode != null) {
            String value = curNode.getNodeValue();
            curValue = AttributeConverter.parseCur(value, 0.0);
        }

        Node increaseNode = map.getNamedItem("increase");
        // With no attributes set, the step is 1.0 and the display uses 1 decimal place.
        double increaseValue = 1.0;
        if (increaseNode != null) {
            String value = increaseNode.getNodeValue();
            increaseValue = AttributeConverter.parseIncrease(value, 1.0);
        }

        Node decimalNode = map.getNamedItem("decimal");
        int decimalValue = 1;
        if (decimalNode != null) {
            String value = decimalNode.getNodeValue();
            decimalValue = AttributeConverter.parseDecimal(value, 1);
        }

        Node visibleCurrentNode = map.getNamedItem("visibleCurrent");
        boolean visibleCurrent = true;
        if (visibleCurrentNode != null) {
            String value = visibleCurrentNode.getNodeValue();
            visibleCurrent = AttributeConverter.parseVisibleCurrent(value, true);
        }

        // The spin's slider range is parsed with the same parseMin and parseMax converters and the
        // same -1.0 default as the spin's own range.
        Node spinSliderMinNode = map.getNamedItem("spinSliderMin");
        double spinSliderMinValue = -1.0;
        if (spinSliderMinNode != null) {
            String value = spinSliderMinNode.getNodeValue();
            spinSliderMinValue = AttributeConverter.parseMin(value, -1.0);
        }

        Node spinSliderMaxNode = map.getNamedItem("spinSliderMax");
        double spinSliderMaxValue = -1.0;
        if (spinSliderMaxNode != null) {
            String value = spinSliderMaxNode.getNodeValue();
            spinSliderMaxValue = AttributeConverter.parseMax(value, -1.0);
        }

        Node unitNode = map.getNamedItem("unit");
        // UNIT_DEFAULT is used only when "unit" is absent. A present value always goes through
        // parseUnit.
        Unit unitValue = AttributeConverter.UNIT_DEFAULT;
        if (unitNode != null) {
            String value = unitNode.getNodeValue();
            unitValue = AttributeConverter.parseUnit(value);
        }

        Node doNotCareCaptionNode = map.getNamedItem("doNotCareCaption");
        String doNotCareCaption = null;
        if (doNotCareCaptionNode != null) {
            doNotCareCaption = doNotCareCaptionNode.getNodeValue();
        }

        Node updaterGroupNode = map.getNamedItem("updaterGroup");
        String updaterGroup = null;
        if (updaterGroupNode != null) {
            updaterGroup = updaterGroupNode.getNodeValue();
        }

        Node updaterNode = map.getNamedItem("updater");
        String updater = null;
        if (updaterNode != null) {
            updater = updaterNode.getNodeValue();
        }

        ControlDefaultProperty controlDefaultProperty = parseControlAttribute(view, context, map, containerType, ControlType.DontCare);

        CommandItemFactory commandItemFactory = CommandItemFactory.getInstance();

        return commandItemFactory.createSpin(context, FrameEngine.getInstance().getSkin(), controlDefaultProperty, preCommand, command, minValue, maxValue, curValue, increaseValue, decimalValue, visibleCurrent, spinSliderMinValue, spinSliderMaxValue, unitValue, doNotCareCaption, updaterGroup, updater);
    }

    private IControl loadTableRowColCtrl(IView view, Context context, DomParser domParser, Element node, ContainerType containerType) {
        NamedNodeMap map = domParser.getAttribute(node);

        if(!isPermissionFromConfig(map)) {
            return null;
        }

        Node rowNumNode = map.getNamedItem("rowNum");
        // Both rowNum and colNum are 10 when their attribute is absent.
        int rowNumValue = 10;
        if (rowNumNode != null) {
            String value = rowNumNode.getNodeValue();
            rowNumValue = AttributeConverter.parseRowNum(value, 10);
        }

        Node colNumNode = map.getNamedItem("colNum");
        int colNumValue = 10;
        if (colNumNode != null) {
            String value = colNumNode.getNodeValue();
            colNumValue = AttributeConverter.parseColNum(value, 1);
        }

        Node commandNode = map.getNamedItem("command");
        String commandValue = null;
        if (commandNode != null) {
            commandValue = commandNode.getNodeValue();
        }

        Node updaterGroupNode = map.getNamedItem("updaterGroup");
        String updaterGroup = null;
        if (updaterGroupNode != null) {
            updaterGroup = updaterGroupNode.getNodeValue();
        }

        Node updaterNode = map.getNamedItem("updater");
        String updater = null;
        if (updaterNode != null) {
            updater = updaterNode.getNodeValue();
        }

        ControlDefaultProperty controlDefaultProperty = parseControlAttribute(view, context, map, containerType, ControlType.DontCare);

        CommandItemFactory commandItemFactory = CommandItemFactory.getInstance();

        return commandItemFactory.createTableRowColCtrl(context, FrameEngine.getInstance().getSkin(), controlDefaultProperty, rowNumValue, colNumValue, commandValue, updaterGroup, updater);
    }

    private IControl loadColorButton(IView view, Context context, DomParser domParser, Element node, ContainerType containerType, PopupManager popupManager) {
        ArrayList<Element> childList = null;
        NamedNodeMap map = domParser.getAttribute(node);

        if(!isPermissionFromConfig(map)) {
            return null;
        }

        Node captionNode = map.getNamedItem("caption");
        String caption = null;
        if (captionNode != null) {
            caption = captionNode.getNodeValue();
        }

        Node imageNode = map.getNamedItem("image");
        String image = null;
        if (imageNode != null) {
            image = imageNode.getNodeValue();
        }

        Node linkNode = map.getNamedItem("link");
        Link link = null;
        if (linkNode != null) {
            // The "link" value is resolved to a raw resource id through the string manager. The
            // link is then loaded through the singleton Loader with the same container type and
            // popup manager. This happens eagerly, even in Delay mode.
            link = Loader.getInstance().loadLink( view, context,
                    FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, linkNode.getNodeValue()),
                    containerType, popupManager);
        }

        Node controlSkinTypeNode = map.getNamedItem("controlSkinType");
        ControlSkinType controlSkinType = null;
        if (controlSkinTypeNode != null) {
            controlSkinType = AttributeConverter.parseControlSkinType(controlSkinTypeNode.getNodeValue());
        }

        Node commandNode = map.getNamedItem("command");
        String commandValue = null;
        if (commandNode != null) {
            commandValue = commandNode.getNodeValue();
        }

        Node updaterGroupNode = map.getNamedItem("updaterGroup");
        String updaterGroup = null;
        if (updaterGroupNode != null) {
            updaterGroup = updaterGroupNode.getNodeValue();
        }

        Node updaterNode = map.getNamedItem("updater");
        String updater = null;
        if (updaterNode != null) {
            updater = updaterNode.getNodeValue();
        }

        Node visibleBorderNode = map.getNamedItem("visibleBorder");
        // Inside WorkspaceItem and WorkspaceNavigate the border is hidden by default, and shown by
        // default elsewhere. Once "visibleBorder" is present, its parse fallback is true whatever
        // the container.
        boolean visibleBorder = ( containerType == ContainerType.WorkspaceItem
                || containerType == ContainerType.WorkspaceNavigate ? false : true);
        if (visibleBorderNode != null) {
            String value = visibleBorderNode.getNodeValue();
            visibleBorder = AttributeConverter.parseBoolean(value, true);
        }

        Node visibleCaptionNode = map.getNamedItem("visibleCaption");
        boolean visibleCaption = true;
        if (visibleCaptionNode != null) {
            String value = visibleCaptionNode.getNodeValue();
            // The fallback is the current value, true.
            visibleCaption = AttributeConverter.parseBoolean(value, visibleCaption);
        }

        ControlDefaultProperty controlDefaultProperty = parseControlAttribute(view, context, map , containerType,ControlType.DontCare);

        // The children are read for both paths below. On the delayed path they are stored; on the
        // immediate path they are loaded.
        childList = domParser.getChildElements(node);

        CommandItemFactory commandItemFactory = CommandItemFactory.getInstance();

        ColorButton colorButton = commandItemFactory.createColorButton(context, FrameEngine.getInstance().getSkin(), controlDefaultProperty, caption, image,
                                                                        link, controlSkinType, commandValue, visibleBorder, visibleCaption,
                                                                        updaterGroup, updater);

        // Delayed creation: keep the child elements for later and only attach an empty link for now
        if(createFlag == CreateFlag.Delay
                && colorButton.getChildElements() == null
                    && (containerType == ContainerType.MenuBarRoot
                        || containerType == ContainerType.MenuBarRootItemPanel
                        || containerType == ContainerType.ToolBarRoot
                        || containerType == ContainerType.ToolBoxRoot ) ) {
            // The deferred path applies only while no ChildElements are attached yet, and only in
            // the four root containers. In all other containers the children are loaded
            // immediately, even in Delay mode.
            colorButton.setChildElements(new ChildElements(context, domParser, childList));

            if(childList.size() != 0){
                // Only the first CommandItem or Link child decides whether a placeholder link is
                // attached. Children with other names are skipped. With no children, no link is
                // set here.
                for(int index=0;index<childList.size();index++){

                    if( childList.get(index).getNodeName().compareTo("CommandItem") == 0 ) {
                        colorButton.setLink(new Link(context, FrameEngine.getInstance().getSkin()));
                        break;
                    }
                    else if( childList.get(index).getNodeName().compareTo("Link") == 0 ) {
                        // Under MenuBarRoot a Link child gets no placeholder, while a CommandItem
                        // child does.
                        if(containerType != ContainerType.MenuBarRoot) {
                            colorButton.setLink(new Link(context, FrameEngine.getInstance().getSkin()));
                        }
                        break;
                    }
                }
            }

            // The popup width is set only on the deferred path, before the early return.
            setPopupControlWidth( colorButton, containerType );

            return colorButton;
        }

        // Immediate path: the children are built now and attached to the button.
        loadButtonChildElement(context, domParser, childList, colorButton, popupManager);

        return colorButton;
    }

    private IControl loadColorPickerCtrl(IView view, Context context, DomParser domParser, Element node, ContainerType containerType, PopupManager popupManager) {
        NamedNodeMap map = domParser.getAttribute(node);

        if(!isPermissionFromConfig(map)) {
            return null;
        }

        Node commandNode = map.getNamedItem("command");
        String command = null;
        if (commandNode != null) {
            command = commandNode.getNodeValue();
        }

        Node updaterGroupNode = map.getNamedItem("updaterGroup");
        String updaterGroup = null;
        if (updaterGroupNode != null) {
            updaterGroup = updaterGroupNode.getNodeValue();
        }

        Node updaterNode = map.getNamedItem("updater");
        String updater = null;
        if (updaterNode != null) {
            updater = updaterNode.getNodeValue();
        }

        Node autoScrollNode = map.getNamedItem("autoScroll");
        boolean autoScroll = true;
        if (autoScrollNode != null) {
            String value = autoScrollNode.getNodeValue();
            autoScroll = AttributeConverter.parseAutoScroll(value);
        }
        Node colNumNode = map.getNamedItem("colNum");
        // rowNum and colNum stay -1 when absent. parseNumber takes no fallback argument, so a
        // present value always comes from it.
        int colNum = -1;
        if (colNumNode != null) {
            String value = colNumNode.getNodeValue();
            colNum = AttributeConverter.parseNumber(value);
        }
        Node rowNumNode= map.getNamedItem("rowNum");
        int rowNum = -1;
        if (rowNumNode != null) {
            String value = rowNumNode.getNodeValue();
            rowNum = AttributeConverter.parseNumber(value);
        }

        ControlDefaultProperty controlDefaultProperty = parseControlAttribute(view, context, map, containerType,ControlType.DontCare);

        CommandItemFactory commandItemFactory = CommandItemFactory.getInstance();

        ColorPickerCtrl colorPickerCtrl = commandItemFactory.createColorPickerCtrl(context, FrameEngine.getInstance().getSkin(), controlDefaultProperty, command, autoScroll, colNum, rowNum, updaterGroup, updater);

        // The children are read after the control exists, because each child is added to
        // colorPickerCtrl.
        ArrayList<Element> childList = domParser.getChildElements(node);

        if(childList.size() != 0) {

            loadColorPickerChildElement(context, domParser, childList, colorPickerCtrl, popupManager);
        }

        // Without any picker declared, fall back to palette and spectrum
        if( colorPickerCtrl.getPickerCount() == 0 ){
            colorPickerCtrl.addPickerPalette(false);
            colorPickerCtrl.addPickerSpectrum(false);
        }

        return colorPickerCtrl;
    }

    private void loadColorPickerChildElement(Context context, DomParser domParser, ArrayList<Element> nodeList, IControl control, PopupManager popupManager ) {

        ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl)control;
        // The cast runs before this check. A null control returns here, but a control of another
        // type fails at the cast.
        if(colorPickerCtrl == null)
            return;

        for (int i = 0; i < nodeList.size(); i++) {
            Element element = nodeList.get(i);

            if(element.getNodeName().compareTo("ColorPickerItem") == 0 ){

                // The control is passed on as the view, and loadColorPickerItem casts it back to
                // ColorPickerCtrl.
                loadColorPickerItem(control, context, domParser, nodeList.get(i), ContainerType.ColorPicker, popupManager);
            }
            else if(element.getNodeName().compareTo("Button") == 0 ){

                // Button children are built with ContainerType.ColorPicker and registered as
                // picker actions.
                IControl child = loadControl(colorPickerCtrl, context, domParser, element, ContainerType.ColorPicker, popupManager);

                colorPickerCtrl.addPickerAction(child);
            }
            else if(element.getNodeName().compareTo("ColorPickerPalette") == 0 ){

                NamedNodeMap map = domParser.getAttribute(element);

                // "expandCommon" defaults to false for palettes, and also when the value cannot be
                // parsed.
                Node expandCommonNode = map.getNamedItem("expandCommon");
                boolean expandCommon = false;

                if(expandCommonNode != null){
                    expandCommon = AttributeConverter.parseBoolean(expandCommonNode.getNodeValue(),expandCommon);
                }

                colorPickerCtrl.addPickerPalette(expandCommon);
            }
            else if(element.getNodeName().compareTo("ColorPickerSpectrum") == 0 ){

                NamedNodeMap map = domParser.getAttribute(element);

                // Spectrum pickers use the same false default as palettes.
                Node expandCommonNode = map.getNamedItem("expandCommon");
                boolean expandCommon = false;

                if(expandCommonNode != null){
                    expandCommon = AttributeConverter.parseBoolean(expandCommonNode.getNodeValue(),expandCommon);
                }

                colorPickerCtrl.addPickerSpectrum(expandCommon);
            }
            else if(element.getNodeName().compareTo("ColorPickerCommon") == 0 ){

                ArrayList<Element> childList = domParser.getChildElements(element);

                if(childList.size() != 0) {
                    // Only the first child of ColorPickerCommon is built, and any further children
                    // are ignored. It uses the picker's own container type rather than
                    // ContainerType.ColorPicker.
                    IControl child = loadControl(colorPickerCtrl, context, domParser, childList.get(0), colorPickerCtrl.getContainerType(), popupManager);

                    colorPickerCtrl.addPickerCommon(child);
                }
            }
        }
    }

    private void loadColorPickerItem(IView view, Context context, DomParser domParser, Element node, ContainerType containerType, PopupManager popupManager) {

        // The view must be a ColorPickerCtrl, or this cast throws.
        ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl)view;

        NamedNodeMap map = domParser.getAttribute(node);

        Node idNode = map.getNamedItem("id");
        // The id stays 0 when "id" is absent. Otherwise it is looked up from the string manager by
        // name.
        int id = 0;
        if (idNode != null) {
            String value = idNode.getNodeValue();
            FrameEngine frameEngine = FrameEngine.getInstance();
            id = frameEngine.getStringManager().getIdByString(context, value);
        }

        Node commandNode = map.getNamedItem("command");
        String command = null;
        if (commandNode != null) {
            command = commandNode.getNodeValue();
        }

        Node captionNode = map.getNamedItem("caption");
        String caption = null;
        if (captionNode != null) {
            caption = captionNode.getNodeValue();
        }

        Node imageNode = map.getNamedItem("image");
        String image = null;
        if (imageNode != null) {
            image = imageNode.getNodeValue();
        }

        Node selectedImageNode = map.getNamedItem("selectedImage");
        String selectedImage = null;
        if (selectedImageNode != null) {
            selectedImage = selectedImageNode.getNodeValue();
        }

        Node expandCommonNode = map.getNamedItem("expandCommon");
        boolean expandCommon = false;
        if (expandCommonNode != null) {
            String value = expandCommonNode.getNodeValue();
            expandCommon = AttributeConverter.parseBoolean(value,expandCommon);
        }

        CommandItemFactory commandItemFactory = CommandItemFactory.getInstance();

        PickerItemInfo item = commandItemFactory.createColorPickerCustomInfo(context, colorPickerCtrl, id, command, caption, image, selectedImage, expandCommon);

        // When the factory returns no item, nothing is added to the picker and the children are
        // not read.
        if(item == null) {
            return;
        }

        ArrayList<Element> PickerItemData = domParser.getChildElements(node);

        IControl control = null;

        // In Delay mode every child element is stored on the item, and the item is registered with
        // a null control. The control is built later from the stored elements.
        if( createFlag == CreateFlag.Delay ) {
            item.setChildElements(new ChildElements(context, domParser, PickerItemData));
            colorPickerCtrl.addPickerItem(item, null);
        }
        else {
            if(PickerItemData.size() != 0) {
                // In immediate mode only the first child is built, using the picker's container
                // type. With no children, the item is added with a null control.
                control = loadControl(view, context, domParser, PickerItemData.get(0), colorPickerCtrl.getContainerType(), popupManager);
            }

            colorPickerCtrl.addPickerItem(item, control);
        }


    }

}
