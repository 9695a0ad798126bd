package com.lordedor.androidpc.common.frame.loader;

import android.content.Context;
import android.util.Pair;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.ColDef;
import com.lordedor.androidpc.common.control.panel.Grid;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.panel.HorizScrollPanel;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.Row;
import com.lordedor.androidpc.common.control.panel.VertScrollPanel;
import com.lordedor.androidpc.common.control.parser.DomParser;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.DebugTimeCheckUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.Link;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.CommandItemFactory;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Builds frame controls and containers from parsed UI XML elements, reading each element's
 * attributes into control properties. Every loader returns null when isPermissionFromConfig
 * rejects the element's attributes; in that case nothing is created and its children are never
 * read.
 */
public class Loader {

    /**
     * Controls whether a button's or command item's child elements are created at once or stored
     * for later creation.
     */
    public enum CreateFlag {
        Immediately,
        Delay
    }

    /**
     * Delay is the default, so menu, toolbar and command-item children are stored as ChildElements
     * instead of being built while the parent loads.
     */
    private CreateFlag createFlag = CreateFlag.Delay;

    /**
     * This is a non-static inner class, so an enclosing Loader instance is needed to create it.
     * mnemonics stays null until setMnemonics is called.
     */
    public class ContainerDefaultProperty {
        /**
         * 생성자
         * @param parent : 부모 컨테이너
         * @param id : 컨테이너 아이디
         */
        public ContainerDefaultProperty(IView parent, int id) {
            this.parent = parent;
            this.id = id;
        }

        /** 메뉴의 MnemonicKey */
        private ArrayList<Pair<Integer, String>> mnemonics = null;
        /** 부모 컨테이너 */
        public IView parent;
        /** id */
        private int id;

        /**
         * 부모 컨테이너를 반환
         */
        public IView getParent() {
            return parent;
        }

        /**
         * 컨테이너 아이디를 반환
         */
        public int getId() {
            return id;
        }

        public ArrayList<Pair<Integer, String>> getMnemonics() {
            return mnemonics;
        }

        public void setMnemonics(ArrayList<Pair<Integer, String>> mnemonics) {
            this.mnemonics = mnemonics;
        }
    }

    /**
     * 새로운 그리드의 작성
     */
    private Grid loadGrid(IView parent, Context context, DomParser parserDiffObject, Element e, Attribute.ContainerType containerType, PopupManager popupManager) {
        // The grid is created first and its child elements are loaded into it, so the children are
        // attached to an existing Grid.
        DebugTimeCheckUtil.start("Loader.Grid");

        NamedNodeMap attr = parserDiffObject.getAttribute(e);
        if (isPermissionFromConfig(attr) == false)
            return null;

        ControlDefaultProperty cdp = parseControlAttribute(parent, context, attr, containerType, Attribute.ControlType.DontCare);

        Grid grid = CommandItemFactory.getInstance().createGrid(context, FrameEngine.getInstance().getSkin(),cdp );

        ArrayList<Element> childElements = parserDiffObject.getChildElements(e);
        loadGridChildElement(context, parserDiffObject, childElements, grid, popupManager);

        DebugTimeCheckUtil.end("Loader.Grid");

        return grid;
    }

    //  하위 컨트롤 로딩
    private Row loadRow(IView parent, Context context, DomParser parserDiffObject, Element e, Attribute.ContainerType containerType, Row row, PopupManager popupManager) {
        // Every child whose node name passes isControlElement becomes one column, in document
        // order, with the row as its parent. All other child elements are ignored.
        ArrayList<Element> childElements = parserDiffObject.getChildElements(e);
        for (int i = 0; i < childElements.size(); i++) {
            if (isControlElement(childElements.get(i).getNodeName())) {
                IControl childControl = loadControl(row, context, parserDiffObject, childElements.get(i), containerType, popupManager);
                // loadControl can return null for an element that configuration filters out, and
                // that value is passed to addColumn unchanged.
                row.addColumn(childControl);
            }
        }
        return row;
    }

    //  해당 엘리먼트의 너비, 높이의 정보 저장소를 가져온다.
    private ColDef loadColDef(IView parent, Context context, DomParser parserDiffObject, Element e, Attribute.ContainerType containerType) {
        // These defaults are kept when the element has no width or height attribute.
        int width = AttributeConverter.WIDTH_DEFAULT;
        int height = AttributeConverter.HEIGHT_DEFAULT;


        NamedNodeMap attr = parserDiffObject.getAttribute(e);
        if (isPermissionFromConfig(attr) == false)
            return null;

        Node valueWidth = attr.getNamedItem("width");
        if (valueWidth != null) {
            width = AttributeConverter.parseWidth(valueWidth.getNodeValue());
        }

        Node valueHeight = attr.getNamedItem("height");
        if (valueHeight != null) {
            height = AttributeConverter.parseHeight(valueHeight.getNodeValue());
        }

        // Only the id is taken from the container attributes; width and height come from the
        // parsing above.
        ContainerDefaultProperty cdp = parseContainerAttribute(parent, context, attr);

        ColDef colDef = CommandItemFactory.getInstance().createColDef(context, FrameEngine.getInstance().getSkin(), cdp.getId(), width, height);
        return colDef;
    }

    /**
     * 새로운 Linear 레이아웃의 로딩
     *
     * @param parent       : 컨테이너의 부모 엘리먼트
     * @param context      : 안드로이드 Context
     * @param parserDiffObject        : XML 객체
     * @param e            : 컨테이너의 엘리먼트
     * @param containerType
     */
    private LinearPanel loadLinear(IView parent, Context context, DomParser parserDiffObject, Element e, Attribute.ContainerType containerType, PopupManager popupManager) {

        DebugTimeCheckUtil.start("Loader.Linear");

        boolean vert = true;
        int horizAlignChildren = AttributeConverter.getHorizAlignDefault();
        String command = null;
        boolean visibleBorder = false;
        String updaterGroup = null;
        String updater = null;

        NamedNodeMap attr = parserDiffObject.getAttribute(e);

        if (isPermissionFromConfig(attr) == false)
            return null;

        Node valueVert = attr.getNamedItem("vert");
        if (valueVert != null) {
            vert = AttributeConverter.parseVert(valueVert.getNodeValue());
            // When a Phone-style skin shows a context menu and the panel is declared vertical, the
            // panel is treated as a Popup. The reassignment only changes the local containerType,
            // so only parseControlAttribute below sees Popup.
            if (containerType != null && containerType == Attribute.ContainerType.ContextMenu) {
                if (FrameEngine.getInstance().getSkin().getContextMenuType() == Attribute.ContextMenuType.Phone) {
                    if (vert) {
                        containerType = Attribute.ContainerType.Popup;
                    }
                }
            }
        } else {
            //  폰 형태의 컨텍스트 메뉴만 기본이 수평
            if (containerType != null && containerType == Attribute.ContainerType.ContextMenu) {
                if (FrameEngine.getInstance().getSkin().getContextMenuType() == Attribute.ContextMenuType.Phone) {
                    vert = false;
                } else {
                    vert = true;
                }
            } else {
                vert = true;
            }

        }


        Node valueHorizAlignChildren = attr.getNamedItem("horizAlignChildren");
        if (valueHorizAlignChildren != null) {
            horizAlignChildren = AttributeConverter.parseHorizAlign(valueHorizAlignChildren.getNodeValue());
        }

        Node valueCommand = attr.getNamedItem("command");
        if (valueCommand != null) {
            command = valueCommand.getNodeValue();
        }

        Node valueVisibleBorder = attr.getNamedItem("visibleBorder");
        if (valueVisibleBorder != null) {
            visibleBorder = AttributeConverter.parseBoolean(valueVisibleBorder.getNodeValue(), false);
        }
        Node valueUpdaterGroup = attr.getNamedItem("updaterGroup");
        if (valueUpdaterGroup != null) {
            updaterGroup = valueUpdaterGroup.getNodeValue();
        }
        Node valueUpater = attr.getNamedItem("updater");
        if (valueUpater != null) {
            updater = valueUpater.getNodeValue();
        }

        // This receives containerType after any ContextMenu-to-Popup switch above.
        ControlDefaultProperty cdp = parseControlAttribute(parent, context, attr, containerType, Attribute.ControlType.DontCare);


        LinearPanel linear = CommandItemFactory.getInstance().createLinear(context, FrameEngine.getInstance().getSkin(), cdp, vert, horizAlignChildren, visibleBorder, command, updaterGroup, updater);

        ArrayList<Element> childElements = parserDiffObject.getChildElements(e);
        loadLinearChildElement(context, parserDiffObject, childElements, linear, popupManager);

        DebugTimeCheckUtil.end("Loader.Linear");
        return linear;
    }

    /**
     *  새로운 GroupBox의 로딩
     * @param parent : 컨테이너의 부모 엘리먼트
     * @param context : 안드로이드 Context
     * @param parserDiffObject : XML 객체
     * @param e : 컨테이너의 엘리먼트
     * @param containerType
     */
    private GroupBox loadGroupBox(IView parent, Context context, DomParser parserDiffObject, Element e, Attribute.ContainerType containerType, PopupManager popupManager) {

        DebugTimeCheckUtil.start("Loader.GroupBox");

        boolean vert = true;
        String caption = null;
        boolean separator = true;
        String command = null;

        NamedNodeMap attr = parserDiffObject.getAttribute(e);

        if (isPermissionFromConfig(attr) == false)
            return null;


        Node valueVert = attr.getNamedItem("vert");
        if (valueVert != null) {
            vert = AttributeConverter.parseVert(valueVert.getNodeValue());
        }

        Node valueCaption = attr.getNamedItem("caption");
        if (valueCaption != null) {
            caption = valueCaption.getNodeValue();
        }

        Node valueSeparator = attr.getNamedItem("separator");
        if (valueSeparator != null) {
            separator = AttributeConverter.parseSeparator(valueSeparator.getNodeValue());
        }

        Node valueCommand = attr.getNamedItem("command");
        if (valueCommand != null) {
            command = valueCommand.getNodeValue();
        }
        ControlDefaultProperty cdp = parseControlAttribute(parent, context, attr, containerType, Attribute.ControlType.DontCare);

        // This overrides any vertAlign that parseControlAttribute set. A GroupBox is top-aligned
        // unless it has its own vertAlign attribute.
        cdp.vertAlign = Attribute.VertAlign.Top.getValue();
        Node valueVertAlign = attr.getNamedItem("vertAlign");
        if (valueVertAlign != null) {
            cdp.vertAlign = AttributeConverter.parseVertAlign(valueVertAlign.getNodeValue());
        }
        else
        {
            cdp.vertAlign = Attribute.VertAlign.Top.getValue();
        }

        GroupBox groupbox = CommandItemFactory.getInstance().createGroupBox(context, FrameEngine.getInstance().getSkin(), cdp, vert, caption, separator, command, popupManager);

        ArrayList<Element> childElements = parserDiffObject.getChildElements(e);
        loadGroupBoxChildElement(context, parserDiffObject, childElements, groupbox, popupManager);

        DebugTimeCheckUtil.end("Loader.GroupBox");
        return groupbox;
    }

    /**
     * Scroll panels read no attributes of their own; everything comes from parseControlAttribute
     * before the children are loaded into the panel.
     */
    private VertScrollPanel loadVerticalScroll(IView parent, Context context, DomParser parserDiffObject, Element e, Attribute.ContainerType containerType, PopupManager popupManager) {

        DebugTimeCheckUtil.start("Loader.VerticalScroll");

        NamedNodeMap attr = parserDiffObject.getAttribute(e);

        if (isPermissionFromConfig(attr) == false)
            return null;

        ControlDefaultProperty cdp = parseControlAttribute(parent, context, attr, containerType, Attribute.ControlType.DontCare);

        VertScrollPanel vertScroll = CommandItemFactory.getInstance().createVerticalScroll(context, FrameEngine.getInstance().getSkin(), cdp, popupManager);

        ArrayList<Element> childElements = parserDiffObject.getChildElements(e);
        loadVerticalScrollChildElement(context, parserDiffObject, childElements, vertScroll, popupManager);

        DebugTimeCheckUtil.end("Loader.VerticalScroll");
        return vertScroll;
    }

    private HorizScrollPanel loadHorizontalScroll(IView parent, Context context, DomParser parserDiffObject, Element e, Attribute.ContainerType containerType, PopupManager popupManager) {

        DebugTimeCheckUtil.start("Loader.HorizontalScroll");

        NamedNodeMap attr = parserDiffObject.getAttribute(e);

        if (isPermissionFromConfig(attr) == false)
            return null;

        ControlDefaultProperty cdp = parseControlAttribute(parent, context, attr, containerType, Attribute.ControlType.DontCare);

        HorizScrollPanel horiScroll = CommandItemFactory.getInstance().createHorizontalScroll(context, FrameEngine.getInstance().getSkin(), cdp, popupManager);

        ArrayList<Element> childElements = parserDiffObject.getChildElements(e);
        loadHorizontalScrollChildElement(context, parserDiffObject, childElements, horiScroll, popupManager);

        DebugTimeCheckUtil.end("Loader.HorizontalScroll");
        return horiScroll;
    }

    /**
     * Builds the control for a command item. A registered command's own child control is
     * preferred, and the generic factory is used otherwise. Under Delay, child elements may be
     * stored instead of loaded.
     */
    private IControl loadCommandItem(IView parent, Context context, DomParser parserDiffObject, final Element e, final Attribute.ContainerType containerType, final PopupManager popupManager) {

        NamedNodeMap attr = parserDiffObject.getAttribute(e);

        if (isPermissionFromConfig(attr) == false)
            return null;

        String command = null;
        String caption = null;
        String ImageID = null;
        String SelectedImageID = null;
        String PressedImageID = null;
        Link link = null;
        Attribute.ControlSkinType controlSkinType = null;

        int dataSourceIndex = -1;
        String dataSource = null;


        //  커맨드
        Node valueCommand = attr.getNamedItem("command");
        if (valueCommand != null) {
            command = valueCommand.getNodeValue();
        }

        //  컨트롤 캡션명
        Node valueCaption = attr.getNamedItem("caption");
        if (valueCaption != null) {
            caption = valueCaption.getNodeValue();
        }

        //  컨트롤 이미지 문자열(=리소스 아이디)
        Node valueImage = attr.getNamedItem("image");
        if (valueImage != null) {
            ImageID = valueImage.getNodeValue();
        }

        //  컨트롤 선택이미지 문자열(=리소스 아이디)
        Node valueSelectedImage = attr.getNamedItem("selectedImage");
        if (valueSelectedImage != null) {
            SelectedImageID = valueSelectedImage.getNodeValue();
        }

        //  컨트롤 눌린이미지 문자열(=리소스 아이디)
        Node valuePressedImage = attr.getNamedItem("pressedImage");
        if (valuePressedImage != null) {
            PressedImageID = valuePressedImage.getNodeValue();
        }

        Node valueLink = attr.getNamedItem("link");
        if (valueLink != null) {
            // The linked layout is loaded right away, before this control exists, with this
            // element's parent as its parent.
            link = getInstance().loadLink(parent, context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, valueLink.getNodeValue()), containerType, popupManager);
        }


        String updaterGroup = null;
        String updater = null;
        Node valueUpdaterGroup = attr.getNamedItem("updaterGroup");
        if (valueUpdaterGroup != null) {
            updaterGroup = valueUpdaterGroup.getNodeValue();
        }
        Node valueUpater = attr.getNamedItem("updater");
        if (valueUpater != null) {
            updater = valueUpater.getNodeValue();
        }

        boolean visibleCaption = true;
        Node valueVisibleCaption = attr.getNamedItem("visibleCaption");
        if (valueVisibleCaption != null) {
            visibleCaption = AttributeConverter.parseVisibleCurrent(valueVisibleCaption.getNodeValue(), true);
        }

        Node valueControlSkinType = attr.getNamedItem("controlSkinType");
        if (valueControlSkinType != null) {
            controlSkinType = AttributeConverter.parseControlSkinType(valueControlSkinType.getNodeValue());
        }

        //  데이터소스 인덱스
        Node valueDataSourceIndex = attr.getNamedItem("dataSourceIndex");
        if (valueDataSourceIndex != null) {
            try {
                // A non-numeric index falls back to -1, the same value used when the attribute is
                // missing.
                dataSourceIndex = Integer.parseInt(valueDataSourceIndex.getNodeValue());
            } catch (Exception ex) {
                dataSourceIndex = -1;
            }
        }

        //  데이터소스명
        Node valueDataSource = attr.getNamedItem("dataSource");
        if (valueDataSource != null) {
            dataSource = valueDataSource.getNodeValue();
        }

        ControlDefaultProperty cdp = parseControlAttribute(parent, context, attr, containerType, Attribute.ControlType.DontCare);
        IControl retControl = null;
        // If the command is unknown, or creates no control, retControl stays null and the factory
        // fallback below builds one from the attributes.
        if (command != null) {
            Command cmd = FrameEngine.getInstance().getCommandManager().find(command);
            if (cmd != null) {
                retControl = cmd.createChildControlElement(containerType, popupManager);
                if (retControl != null) {
                    // Where the link goes depends on the command's control name. Only Button,
                    // ColorButton and Label receive it; for any other control the loaded link is
                    // not attached.
                    if (((Command) cmd).getControl().compareTo("Button") == 0 || ((Command) cmd).getControl().compareTo("ColorButton") == 0
                            ) {
                        Button btn = (Button) retControl;
                        btn.setLink(link);
                    } else if (((Command) cmd).getControl().compareTo("Label") == 0) {
                        ((Label) retControl).setLink(link);
                    }
                }
            }
        }

        if (retControl == null) {
            retControl = CommandItemFactory.getInstance().createCommandControl(context, FrameEngine.getInstance().getSkin(), cdp, command, caption, ImageID, SelectedImageID, PressedImageID, null, dataSource, dataSourceIndex, null, link, visibleCaption, controlSkinType, popupManager, updaterGroup, updater);
        }
        // A caption attribute that is present but empty hides the caption. This applies only to
        // classes whose simple name is exactly Button or ColorButton, so subclasses with other
        // names keep their caption.
        if (valueCaption != null) {
            if (caption == null) {
                if (retControl.getClass().getSimpleName().compareTo("Button") == 0 || retControl.getClass().getSimpleName().compareTo("ColorButton") == 0) {
                    Button retButton = ((Button) retControl);
                    retButton.setVisibleCaption(false);
                    retButton.setCaption(caption);
                }
            } else if (caption.length() == 0) {
                if (retControl.getClass().getSimpleName().compareTo("Button") == 0 || retControl.getClass().getSimpleName().compareTo("ColorButton") == 0) {
                    Button retButton = ((Button) retControl);
                    retButton.setVisibleCaption(false);
                    retButton.setCaption(caption);
                }
            }
        }

        ArrayList<Element> childElements = parserDiffObject.getChildElements(e);
        // The deferred path runs only once per control: it requires that no ChildElements have
        // been stored yet.
        if (createFlag == CreateFlag.Delay && retControl != null) {
            if (((retControl).getChildElements() == null)) {
                if (childElements.size() != 0) {
                    // Under MenuBarRoot, the first Link child is loaded now, at index i, even
                    // though the other children stay deferred.
                    if (containerType == Attribute.ContainerType.MenuBarRoot) {
                        for (int i = 0; i < childElements.size(); i++) {
                            if (childElements.get(i).getNodeName().compareTo("Link") == 0) {
                                loadCommandItemChildElement(context, parserDiffObject, childElements, retControl, popupManager, i);
                                break;
                            }
                        }
                    }
                }
                // Only the first CommandItem or Link child decides. That child gets an empty
                // placeholder Link. Under MenuBarRoot a Link child gets no placeholder, because it
                // was loaded above.
                if (childElements.size() != 0) {
                    for (int i = 0; i < childElements.size(); i++) {
                        if (childElements.get(i).getNodeName().compareTo("CommandItem") == 0) {
                            ((Button) retControl).setLink(new Link(context, FrameEngine.getInstance().getSkin()));
                            break;
                        } else if (childElements.get(i).getNodeName().compareTo("Link") == 0) {
                            if (containerType != Attribute.ContainerType.MenuBarRoot) {
                                ((Button) retControl).setLink(new Link(context, FrameEngine.getInstance().getSkin()));
                            }
                            break;
                        }
                    }
                }
                ((IControl) retControl).setChildElements(new ChildElements(context, parserDiffObject, childElements));
                setPopupControlWidth((IControl) retControl, containerType);
                return retControl;
            }
        }
        // This is the immediate path, reached when Delay is off, retControl is null, or children
        // were already stored. All children are loaded, with -1 passed instead of an index.
        loadCommandItemChildElement(context, parserDiffObject, childElements, retControl, popupManager, -1);

        return retControl;
    }

    /**
     * Builds a Button from its attributes. Under Delay, and only inside menu-bar, toolbar, toolbox
     * or action-bar containers, its children are stored for later instead of being loaded.
     */
    private IControl loadButton(IView parent, Context context, DomParser parserDiffObject, Element e, Attribute.ContainerType containerType, PopupManager popupManager) {

        ISkin skin = FrameEngine.getInstance().getSkin();

        NamedNodeMap attr = parserDiffObject.getAttribute(e);

        if (isPermissionFromConfig(attr) == false)
            return null;

        String caption = null;
        String ImageID = null;
        String SelectedImageID = null;
        String PressedImageID = null;
        String RTLCaption = null;
        Link link = null;
        String updaterGroup = null;
        String updater = null;
        String command = null;
        boolean toggle = false;
        boolean checked = false;
        boolean visibleBorder = true;
        boolean visibleCaption = true;      //  캡션 보기
        boolean visibleImage = true;        //  이미지 보기
        boolean longPress = false;

        boolean fixImageSizeSmall = false;
        int dataSourceIndex = -1;
        String dataSource = null;
        Attribute.ControlSkinType controlSkinType = null;

        //  컨트롤 캡션명
        Node valueCaption = attr.getNamedItem("caption");
        if (valueCaption != null) {
            caption = valueCaption.getNodeValue();
        }

        //  컨트롤 이미지 문자열(=리소스 아이디)
        Node valueImage = attr.getNamedItem("image");
        if (valueImage != null) {
            ImageID = valueImage.getNodeValue();
        }

        //  컨트롤 선택이미지 문자열(=리소스 아이디)
        Node valueSelectedImage = attr.getNamedItem("selectedImage");
        if (valueSelectedImage != null) {
            SelectedImageID = valueSelectedImage.getNodeValue();
        }

        //  컨트롤 눌린이미지 문자열(=리소스 아이디)
        Node valuePressedImage = attr.getNamedItem("pressedImage");
        if (valuePressedImage != null) {
            PressedImageID = valuePressedImage.getNodeValue();
        }

        //  RTL 캡션
        Node valueRTLCaption = attr.getNamedItem("rtlCaption");
        if (valueRTLCaption != null) {
            RTLCaption = valueRTLCaption.getNodeValue();
        }

        Node valueLink = attr.getNamedItem("link");
        if (valueLink != null) {
            link = getInstance().loadLink(parent, context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, valueLink.getNodeValue()), containerType, popupManager);
        }

        Node valueUpdaterGroup = attr.getNamedItem("updaterGroup");
        if (valueUpdaterGroup != null) {
            updaterGroup = valueUpdaterGroup.getNodeValue();
        }

        Node valueUpater = attr.getNamedItem("updater");
        if (valueUpater != null) {
            updater = valueUpater.getNodeValue();
        }

        //  커맨드
        Node valueCommand = attr.getNamedItem("command");
        if (valueCommand != null) {
            command = valueCommand.getNodeValue();
        }

        //  토글모드
        Node valueToggle = attr.getNamedItem("toggle");
        if (valueToggle != null) {
            toggle = AttributeConverter.parseToggle(valueToggle.getNodeValue());
        }

        //  체크모드
        Node valueChecked = attr.getNamedItem("checked");
        if (valueChecked != null) {
            checked = AttributeConverter.parseChecked(valueChecked.getNodeValue());
        }

        Node valueVisibleBorder = attr.getNamedItem("visibleBorder");
        if (valueVisibleBorder != null) {
            //Button은 default가 true입니다.
            visibleBorder = AttributeConverter.parseBoolean(valueVisibleBorder.getNodeValue(), true);
        } else {
            //visibleBorder 속성이 없으면 WorkspaceItem(아웃라인 뷰의 버튼)과 WorkspaceNavigate(네비게이션의 버튼)에서만 테두리를 숨깁니다.
            visibleBorder = containerType != Attribute.ContainerType.WorkspaceItem && containerType != Attribute.ContainerType.WorkspaceNavigate;
        }

        //  캡션 보기
        Node valueVisibleCaption = attr.getNamedItem("visibleCaption");
        if (valueVisibleCaption != null) {
            visibleCaption = AttributeConverter.parseVisibleCurrent(valueVisibleCaption.getNodeValue(), true);
        }
        //  이미지 보기
        Node valueVisibleImage = attr.getNamedItem("visibleImage");
        if (valueVisibleImage != null) {
            visibleImage = AttributeConverter.parseVisibleCurrent(valueVisibleImage.getNodeValue(), true);
        }

        Node valueLongPress = attr.getNamedItem("longPress");
        if (valueLongPress != null) {
            longPress = AttributeConverter.parseVisibleCurrent(valueLongPress.getNodeValue(), false);
        }

        Node valueFixImageSizeSmall = attr.getNamedItem("fixImageSizeSmall");
        if (valueFixImageSizeSmall != null) {
            fixImageSizeSmall = AttributeConverter.parseBoolean(valueFixImageSizeSmall.getNodeValue(), false);
        }

        //  데이터소스 인덱스
        Node valueDataSourceIndex = attr.getNamedItem("dataSourceIndex");
        if (valueDataSourceIndex != null) {
            try {
                // A non-numeric index falls back to -1, as it does when the attribute is absent.
                dataSourceIndex = Integer.parseInt(valueDataSourceIndex.getNodeValue());
            } catch (Exception ex) {
                dataSourceIndex = -1;
            }
        }

        //  데이터소스명
        Node valueDataSource = attr.getNamedItem("dataSource");
        if (valueDataSource != null) {
            dataSource = valueDataSource.getNodeValue();
        }

        Node valueControlSkinType = attr.getNamedItem("controlSkinType");
        if (valueControlSkinType != null) {
            controlSkinType = AttributeConverter.parseControlSkinType(valueControlSkinType.getNodeValue());
        }


        ControlDefaultProperty cdp = parseControlAttribute(parent, context, attr, containerType, Attribute.ControlType.DontCare);

        //  자식요소 배열
        ArrayList<Element> childElements = parserDiffObject.getChildElements(e);

        Button xxxButton = CommandItemFactory.getInstance().createButton(context, skin, cdp, caption, ImageID, SelectedImageID, PressedImageID, RTLCaption, dataSource, dataSourceIndex, link, command, toggle, checked, visibleBorder, visibleCaption, visibleImage, longPress, fixImageSizeSmall, controlSkinType, updaterGroup, updater);


        // A caption attribute that is present but empty hides the caption, even though
        // visibleCaption may be true.
        if (valueCaption != null) {
            if (caption == null) {
                xxxButton.setVisibleCaption(false);
                xxxButton.setCaption(caption);
            } else if (caption.length() == 0) {
                xxxButton.setVisibleCaption(false);
                xxxButton.setCaption(caption);
            }
        }

        xxxButton.setVisibleImage(visibleImage);


        // Buttons in other container types, or buttons that already hold ChildElements, load their
        // children immediately in the else branch.
        if (createFlag == CreateFlag.Delay && xxxButton.getChildElements() == null &&
                (containerType == Attribute.ContainerType.MenuBarRoot || containerType == Attribute.ContainerType.MenuBarRootItemPanel ||
                        containerType == Attribute.ContainerType.ToolBarRoot ||
                        containerType == Attribute.ContainerType.ToolBoxRoot ||
                        containerType == Attribute.ContainerType.ActionBar


                )) {
            // Children are stored before the placeholder link is chosen. Only the first
            // CommandItem or Link child decides, and a Link child under MenuBarRoot gets no
            // placeholder.
            xxxButton.setChildElements(new ChildElements(context, parserDiffObject, childElements));
            if (childElements.size() != 0) {
                for (int i = 0; i < childElements.size(); i++) {
                    if (childElements.get(i).getNodeName().compareTo("CommandItem") == 0) {
                        xxxButton.setLink(new Link(context, FrameEngine.getInstance().getSkin()));
                        break;
                    } else if (childElements.get(i).getNodeName().compareTo("Link") == 0) {
                        if (containerType != Attribute.ContainerType.MenuBarRoot) {
                            xxxButton.setLink(new Link(context, FrameEngine.getInstance().getSkin()));
                        }
                        break;
                    }
                }
            }

            // Only the deferred path adjusts the popup width here; the immediate path returns
            // without calling setPopupControlWidth.
            setPopupControlWidth(xxxButton, containerType);

            return xxxButton;
        } else {
            loadButtonChildElement(context, parserDiffObject, childElements, xxxButton, popupManager);

            return xxxButton;
        }
    }
}
