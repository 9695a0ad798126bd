package com.lordedor.androidpc.common.frame.loader;

import android.content.Context;
import android.util.Pair;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.container.StatusBar;
import com.lordedor.androidpc.common.control.container.ToolBar;
import com.lordedor.androidpc.common.control.container.ToolBox;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.parser.DomParser;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.DebugTimeCheckUtil;
import com.lordedor.androidpc.common.control.util.RTLUtils;
import com.lordedor.androidpc.common.frame.engine.CommandItemFactory;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;

import java.io.InputStream;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Builds UI containers (frame, bars, toolbox, workspace, popups, dialogs) from parsed XML elements
 * through CommandItemFactory. Each loader first checks the element name and
 * isPermissionFromConfig, and returns null when either check fails.
 */
public class Loader {
    /**
     * Defaults shared by containers: the parent view, the id resolved from the id string, and the
     * parsed mnemonics. The id stays 0 and mnemonics stay null when the attributes are absent.
     */
    public class ContainerDefaultProperty {
        public IView getParent() {
            return parent;
        }

        public int getId() {
            return id;
        }

        public IView parent;
        private int id;

        public ContainerDefaultProperty(IView parent, int id) {
            this.parent = parent;
            this.id = id;
        }

        private ArrayList<Pair<Integer, String>> mnemonics = null;

        public ArrayList<Pair<Integer, String>> getMnemonics() {
            return mnemonics;
        }

        public void setMnemonics(ArrayList<Pair<Integer, String>> mnemonics) {
            this.mnemonics = mnemonics;
        }

    }

    /**
     * Result of loading a Frame element. A container field stays null when its child element is
     * missing or its loader returns null. When a name repeats, the later element overwrites the
     * earlier one.
     */
    public class FrameLoadInfo {
        public int id;
        public String title;
        public String closeEvent;
        public MenuBar menuBar;
        public ToolBar toolBar;
        public Workspace workspace;
        public StatusBar statusBar;
    }

    public enum CreateFlag {
        Immediately,
        Delay,
    }

    /**
     * Delay is the default, so toolbox and workspace item children are deferred unless the flag is
     * changed to Immediately.
     */
    private CreateFlag createFlag = CreateFlag.Delay;

    /**
     * Opens an asset by path. Any failure, including a missing file or a parse error, is logged
     * and turned into null, so callers must check the result.
     */
    private DomParser createDomParser(Context context, String path)
    {
        try {
            InputStream inputStream = context.getAssets().open(path);
            return new DomParser(inputStream);
        }
        catch (Exception e)
        {
            DebugLog.d("Frame", "Loader::CreateDomParser Exception : " + e.getMessage());
            return null;
        }
    }

    private DomParser createDomParser(Context context, int id)
    {
        try {
            // Non-positive resource ids are refused before openRawResource and give null, just
            // like a failed open.
            if (id <= 0) {
                DebugLog.d("Frame", "Loader::CreateDomParser raw 리소스 ID 가 0보다 작습니다.");
                return null;
            }

            InputStream inputStream = context.getResources().openRawResource(id);
            return new DomParser(inputStream);
        }
        catch (Exception e)
        {
            DebugLog.d("Frame", "Loader::CreateDomParser Exception : " + e.getMessage());
            return null;
        }
    }

    /**
     * Reads the id and mnemonic attributes shared by containers. Any exception while resolving
     * them makes the whole result null instead of a partial property.
     */
    private ContainerDefaultProperty parseContainerAttribute(IView parent, Context context, NamedNodeMap containerAttribute) {
        ContainerDefaultProperty containerDefaultProperty = null;
        try {
            int id = 0;

            Node idNode = containerAttribute.getNamedItem("id");
            if(idNode != null) {
                id = FrameEngine.getInstance().getStringManager().getIdByString(context, idNode.getNodeValue());
            }

            Node mnemonicNode = containerAttribute.getNamedItem("mnemonic");
            ArrayList<Pair<Integer, String>> mnemonics = null;
            if (mnemonicNode != null) {
                String mnemonicString = mnemonicNode.getNodeValue();
                mnemonics = AttributeConverter.parseMnemonic(mnemonicString);
            }

            containerDefaultProperty = createContainerDefaultProperty(parent, id);
            containerDefaultProperty.setMnemonics(mnemonics);
        } catch(Exception e) {
            DebugLog.d("Frame", "parseContainerAttribute 실패");
            return null;
        }

        return containerDefaultProperty;
    }

    /**
     * Reads the layout, visibility, RTL, popup-closing and mnemonic attributes of a control. Any
     * exception makes the result null.
     */
    private ControlDefaultProperty parseControlAttribute(IView parent, Context context, NamedNodeMap controlAttribute, Attribute.ContainerType containerType, Attribute.ControlType controlType) {
        ControlDefaultProperty controlDefaultProperty = null;
        try {
            // Defaults are set first, then type-specific defaults, then explicit attributes, so an
            // attribute in the XML always wins over both kinds of default.
            int width = AttributeConverter.WIDTH_DEFAULT;
            int height = AttributeConverter.HEIGHT_DEFAULT;
            int vertAlign = AttributeConverter.VERT_ALIGN_DEFAULT;
            int horizAlign = AttributeConverter.getHorizAlignDefault();
            int visible = AttributeConverter.VISIBLE_DEFAULT;
            Attribute.ClosePopupByActor closePopupByActor = AttributeConverter.CLOSE_POPUP_BY_ACTOR_DEFAULT;
            int id = 0;

            if(controlType == Attribute.ControlType.ListContainer) {
                // A ListContainer fills its parent width unless the XML gives a width.
                width = -1; // match_parent
            }

            if(controlType == Attribute.ControlType.TabItem) {
                vertAlign = Attribute.VertAlign.Top.getValue(); //상단정렬이 기본값
            }

            Node idNode = controlAttribute.getNamedItem("id");
            if(idNode != null) {
                id = FrameEngine.getInstance().getStringManager().getIdByString(context, idNode.getNodeValue());
            }

            Node widthNode = controlAttribute.getNamedItem("width");
            if(widthNode != null) {
                width = AttributeConverter.parseWidth(widthNode.getNodeValue());
                // The width is scaled by the skin's bitmap scale percent, and only when the
                // attribute is given, so defaults stay unscaled. For example, 40 at 150 percent
                // becomes 60. The compound assignment truncates toward zero, so 33 at 150 percent
                // gives 49.5 and stores 49.
                float scale = FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.BitmapScalePercent) / 100f;
                width *= scale;
            }

            Node heightNode = controlAttribute.getNamedItem("height");
            if(heightNode != null) {
                height = AttributeConverter.parseHeight(heightNode.getNodeValue());
                // Height follows the same rule as width. It is scaled by the bitmap scale percent
                // only when the attribute is present, and the fraction is dropped (for example, 21
                // at 150 percent gives 31).
                float scale = FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.BitmapScalePercent) / 100f;
                height *= scale;
            }

            Node vertAlignNode = controlAttribute.getNamedItem("vertAlign");
            if(vertAlignNode != null) {
                vertAlign = AttributeConverter.parseVertAlign(vertAlignNode.getNodeValue());
            }

            Node horizAlignNode = controlAttribute.getNamedItem("horizAlign");
            if(horizAlignNode != null) {
                horizAlign = AttributeConverter.parseHorizAlign(horizAlignNode.getNodeValue());
            }

            ArrayList paddings = null;
            Node paddingNode = controlAttribute.getNamedItem("padding");
            if (paddingNode != null) {
                paddings = AttributeConverter.parsePaddings(paddingNode.getNodeValue());
            }

            Node visibleNode = controlAttribute.getNamedItem("visible");
            if (visibleNode != null) {
                visible = AttributeConverter.parseVisible(visibleNode.getNodeValue());
            }

            Node doNotCareRtlLayoutNode = controlAttribute.getNamedItem("doNotCareRtlLayout");
            boolean doNotCareRtlLayout = false;
            if (doNotCareRtlLayoutNode != null) {
                doNotCareRtlLayout = AttributeConverter.parseBoolean(doNotCareRtlLayoutNode.getNodeValue(), false);
            }

            Node needReloadRtlImageNode = controlAttribute.getNamedItem("needReloadRtlImage");
            boolean needReloadRtlImage = false;
            if (needReloadRtlImageNode != null) {
                needReloadRtlImage = AttributeConverter.parseBoolean(needReloadRtlImageNode.getNodeValue(), false);
            }

            Node closePopupByActorNode = controlAttribute.getNamedItem("closePopupByActor");
            if (closePopupByActorNode != null) {
                closePopupByActor = AttributeConverter.parseClosePopupByActor(closePopupByActorNode.getNodeValue());
            }

            Node mnemonicNode = controlAttribute.getNamedItem("mnemonic");
            ArrayList<Pair<Integer, String>> mnemonics = null;
            if (mnemonicNode != null) {
                String mnemonicString = mnemonicNode.getNodeValue();
                mnemonics = AttributeConverter.parseMnemonic(mnemonicString);
            }

            // RTL languages mirror Left and Right after all parsing, so the swap applies to both
            // explicit and default alignment. Other values are left as they are. The
            // doNotCareRtlLayout flag is only passed along and does not stop this swap.
            if (RTLUtils.isRTLLanguage(context)) {
                if (horizAlign == Attribute.HorizAlign.Right.getValue()) {
                    horizAlign = Attribute.HorizAlign.Left.getValue();
                } else if (horizAlign == Attribute.HorizAlign.Left.getValue()) {
                    horizAlign = Attribute.HorizAlign.Right.getValue();
                }
            }

            controlDefaultProperty = new ControlDefaultProperty(parent, id, containerType, width, height, vertAlign,horizAlign, paddings, visible, doNotCareRtlLayout, needReloadRtlImage, closePopupByActor, mnemonics);
        } catch(Exception e) {
            DebugLog.d("Frame", "parseContainerAttribute 실패");
            return null;
        }

        return controlDefaultProperty;
    }

    /**
     * Only a root named Frame is accepted; any other root gives null. Child elements with unknown
     * names are skipped.
     */
    private FrameLoadInfo loadFrameForThread(IView para, Context context, DomParser parser, Element rootElement, PopupManager manager) {
        FrameLoadInfo frameLoadInfo = null;
        if (rootElement.getNodeName().compareTo("Frame") != 0) {
            return frameLoadInfo;
        }

        DebugTimeCheckUtil.start("Loader.Frame");
        frameLoadInfo = new FrameLoadInfo();

        NamedNodeMap frameAttribute = parser.getAttribute(rootElement);
        Node titleNode = frameAttribute.getNamedItem("title");
        if (titleNode != null) {
            frameLoadInfo.title = FrameEngine.getInstance().getStringManager().getCaption(context, titleNode.getNodeValue(), null);
        }

        Node closeEventNode = frameAttribute.getNamedItem("closeEvent");
        if (closeEventNode != null) {
            frameLoadInfo.closeEvent = closeEventNode.getNodeValue();
        }

        ContainerDefaultProperty containerDefaultProperty = parseContainerAttribute(para, context, frameAttribute);

        // The frame id comes from the frame element's own id attribute, and stays 0 when that
        // attribute is absent.
        frameLoadInfo.id = containerDefaultProperty.getId();

        ArrayList<Element> childElements = parser.getChildElements(rootElement);
        for(int i = 0; i < childElements.size(); i++) {
            if(childElements.get(i).getNodeName().compareTo("MenuBar") == 0) {
                frameLoadInfo.menuBar = loadMenuBar(para, context, parser, childElements.get(i), manager);
            } else if(childElements.get(i).getNodeName().compareTo("ToolBar") == 0) {
                frameLoadInfo.toolBar = loadToolBar(para, context, parser, childElements.get(i), manager);
            } else if(childElements.get(i).getNodeName().compareTo("StatusBar") == 0) {
                frameLoadInfo.statusBar = loadStatusBar(para, context, parser, childElements.get(i), manager);
            } else if(childElements.get(i).getNodeName().compareTo("Workspace") == 0) {
                frameLoadInfo.workspace = loadWorkspace(para, context, parser, childElements.get(i), manager);
            }
        }

        DebugTimeCheckUtil.end("Loader.Frame");
        return frameLoadInfo;
    }

    private MenuBar loadMenuBar(IView para, Context context, DomParser parser, Element element, PopupManager manager)
    {
        MenuBar menuBar = null;
        if(element.getNodeName().compareTo("MenuBar") != 0) {
            return menuBar;
        }
        DebugTimeCheckUtil.start("Loader.MenuBar");
        NamedNodeMap menuBarAttribute = parser.getAttribute(element);

        if (!isPermissionFromConfig(menuBarAttribute)){
            return null;
        }

        String title = null;
        Node titleNode = menuBarAttribute.getNamedItem("title");
        if(titleNode != null) {
            title = titleNode.getNodeValue();
        }

        Node sourceNode = menuBarAttribute.getNamedItem("source");
        if(sourceNode != null) {
            // The source attribute redirects to another XML resource by raw id. If that load
            // yields a menu bar, this element's own attributes and children are never read. If it
            // yields null, the code falls back to building from this element.
            menuBar = loadMenuBar(para, context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, sourceNode.getNodeValue()), manager);
        }

        if(menuBar != null) {
            DebugTimeCheckUtil.end("Loader.MenuBar");
            return menuBar;
        }

        ContainerDefaultProperty containerDefaultProperty = parseContainerAttribute(para, context, menuBarAttribute);

        if(menuBar == null) {
            // The title string is resolved to a caption through the string manager before the menu
            // bar is created.
            menuBar = CommandItemFactory.getInstance().createMenuBar(context, FrameEngine.getInstance().getSkin(), containerDefaultProperty, FrameEngine.getInstance().getStringManager().getCaption(context, title, null));
        }

        ArrayList<Element> childElements = parser.getChildElements(element);
        loadMenuBarChildElement(context, parser, childElements, menuBar, manager);

        DebugTimeCheckUtil.end("Loader.MenuBar");
        return menuBar;
    }

    private ToolBar loadToolBar(IView para, Context context, DomParser parser, Element element, PopupManager manager)
    {
        ToolBar toolBar = null;
        if(element.getNodeName().compareTo("ToolBar") != 0) {
            return toolBar;
        }
        DebugTimeCheckUtil.start("Loader.ToolBar");

        NamedNodeMap toolbarAttribute = parser.getAttribute(element);
        if (!isPermissionFromConfig(toolbarAttribute)){
            return null;
        }

        Node sourceNode = toolbarAttribute.getNamedItem("source");
        if(sourceNode != null) {
            toolBar = loadToolBar(para, context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, sourceNode.getNodeValue()), manager);
        }

        if(toolBar != null) {
            DebugTimeCheckUtil.end("Loader.ToolBar");
            return toolBar;
        }

        ContainerDefaultProperty containerDefaultProperty = parseContainerAttribute(para, context, toolbarAttribute);

        if(toolBar == null) {
            toolBar = CommandItemFactory.getInstance().createToolBar(context, FrameEngine.getInstance().getSkin(), containerDefaultProperty);
        }

        ArrayList<Element> childElements = parser.getChildElements(element);
        loadToolBarChildElement(context, parser, childElements, toolBar, manager);

        DebugTimeCheckUtil.end("Loader.ToolBar");
        return toolBar;
    }

    private ToolBox loadToolBox(IView para, Context context, DomParser parser, Element element, PopupManager manager) {
        ToolBox toolBox = null;
        if(element.getNodeName().compareTo("ToolBox") != 0) {
            return toolBox;
        }
        DebugTimeCheckUtil.start("Loader.ToolBox");

        NamedNodeMap toolboxAttribute = parser.getAttribute(element);
        if (!isPermissionFromConfig(toolboxAttribute)){
            return null;
        }

        Node sourceNode = toolboxAttribute.getNamedItem("source");
        if(sourceNode != null) {
            toolBox = loadToolBox(para, context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, sourceNode.getNodeValue()), manager);
        }

        if(toolBox != null) {
            DebugTimeCheckUtil.end("Loader.ToolBox");
            return toolBox;
        }

        ContainerDefaultProperty containerDefaultProperty = parseContainerAttribute(para, context, toolboxAttribute);

        if(toolBox == null) {
            toolBox = CommandItemFactory.getInstance().createToolBox(context, FrameEngine.getInstance().getSkin(), containerDefaultProperty);
        }

        ArrayList<Element> childElements = parser.getChildElements(element);
        // In Delay mode the children are kept unbuilt in a ChildElements that holds the parser, so
        // they can be built later. In Immediately mode they are built right now.
        if (createFlag == CreateFlag.Delay)
            toolBox.setChildElements(new ChildElements(context, parser, childElements));
        else {
            loadToolBoxChildElement(context, parser, childElements, toolBox, manager);
        }

        DebugTimeCheckUtil.end("Loader.ToolBox");
        return toolBox;
    }

    private StatusBar loadStatusBar(IView para, Context context, DomParser parser, Element element, PopupManager manager) {
        StatusBar statusBar = null;
        if(element.getNodeName().compareTo("StatusBar") != 0) {
            return statusBar;
        }
        DebugTimeCheckUtil.start("Loader.StatusBar");

        NamedNodeMap statusBarAttribute = parser.getAttribute(element);
        if (!isPermissionFromConfig(statusBarAttribute)){
            return null;
        }

        Node sourceNode = statusBarAttribute.getNamedItem("source");
        if(sourceNode != null) {
            statusBar = loadStatusBar(para, context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, sourceNode.getNodeValue()), manager);
        }

        if(statusBar != null) {
            DebugTimeCheckUtil.end("Loader.StatusBar");
            return statusBar;
        }

        ContainerDefaultProperty containerDefaultProperty = parseContainerAttribute(para, context, statusBarAttribute);

        if(statusBar == null) {
            statusBar = CommandItemFactory.getInstance().createStatusBar(context, FrameEngine.getInstance().getSkin(), containerDefaultProperty);
        }

        ArrayList<Element> childElements = parser.getChildElements(element);
        loadStatusBarChildElement(context, parser, childElements, statusBar, manager);

        DebugTimeCheckUtil.end("Loader.StatusBar");
        return statusBar;
    }

    private Workspace loadWorkspace(IView para, Context context, DomParser parser, Element element, PopupManager manager) {
        Workspace workspace = null;
        if(element.getNodeName().compareTo("Workspace") != 0) {
            return workspace;
        }
        DebugTimeCheckUtil.start("Loader.Workspace");
        NamedNodeMap workspaceAttribute = parser.getAttribute(element);
        if (!isPermissionFromConfig(workspaceAttribute)){
            return null;
        }

        Node sourceNode = workspaceAttribute.getNamedItem("source");
        if(sourceNode != null) {
            workspace = loadWorkspace(para, context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, sourceNode.getNodeValue()), manager);
        }

        if(workspace != null) {
            DebugTimeCheckUtil.end("Loader.Workspace");
            return workspace;
        }

        boolean fold = false;
        Node foldNode = workspaceAttribute.getNamedItem("fold");
        if(foldNode != null) {
            fold = AttributeConverter.parseBoolean(foldNode.getNodeValue(), false);
        }

        // -1 means no selection. It is kept when the attribute is missing, and parseSelectedIndex
        // also falls back to -1.
        int selectIndex = -1;
        Node selectIndexNode = workspaceAttribute.getNamedItem("selectedIndex");
        if(selectIndexNode != null) {
            selectIndex = AttributeConverter.parseSelectedIndex(selectIndexNode.getNodeValue(), -1);
        }

        ContainerDefaultProperty containerDefaultProperty = parseContainerAttribute(para, context, workspaceAttribute);

        if(workspace == null) {

            workspace = CommandItemFactory.getInstance().createWorkspace(context, FrameEngine.getInstance().getSkin(), containerDefaultProperty, fold);
        }

        ArrayList<Element> childElements = parser.getChildElements(element);
        // All items are loaded before any item builds its children, so getAt can find the selected
        // item below.
        loadWorkspaceChildElement(context, parser, childElements, workspace, manager);

        // In delayed mode only the selected item builds its children now
        if (createFlag == CreateFlag.Delay && workspace.getAt(selectIndex) != null) {
            workspace.getAt(selectIndex).createChildElements();
        }

        // The selection is applied only after the selected item's children exist. A value of -1,
        // from a missing or unparsable attribute, is passed through as is.
        workspace.setSelectIndex(selectIndex);

        DebugTimeCheckUtil.end("Loader.Workspace");
        return workspace;
    }

    private WorkspaceItem loadWorkspaceItem(IView para, Context context, DomParser parser, Element element, Workspace workspace, PopupManager manager)
    {
        WorkspaceItem workspaceItem = null;
        if(element.getNodeName().compareTo("WorkspaceItem") != 0) {
            return workspaceItem;
        }
        DebugTimeCheckUtil.start("Loader.WorkspaceItem");
        NamedNodeMap workspaceItemAttribute = parser.getAttribute(element);
        if (!isPermissionFromConfig(workspaceItemAttribute)){
            return null;
        }

        Node sourceNode = workspaceItemAttribute.getNamedItem("source");
        if(sourceNode != null) {
            workspaceItem = loadWorkspaceItem(para, context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, sourceNode.getNodeValue()), workspace, manager);
        }

        if(workspaceItem != null) {
            DebugTimeCheckUtil.end("Loader.WorkspaceItem");
            return workspaceItem;
        }

        String caption = null;
        Node captionNode = workspaceItemAttribute.getNamedItem("caption");
        if(captionNode != null) {
            caption = captionNode.getNodeValue();
        }

        String imageId = null;
        Node imageNode = workspaceItemAttribute.getNamedItem("image");
        if(imageNode != null) {
            imageId = imageNode.getNodeValue();
        }

        String selectedImageId = null;
        Node selectedImageNode = workspaceItemAttribute.getNamedItem("selectedImage");
        if(selectedImageNode != null) {
            selectedImageId = selectedImageNode.getNodeValue();
        }

        // DontCare means neither the ListContainer width default nor the TabItem top alignment
        // applies to workspace items.
        ControlDefaultProperty controlDefaultProperty = parseControlAttribute(para, context, workspaceItemAttribute, Attribute.ContainerType.Workspace, Attribute.ControlType.DontCare);

        if(workspaceItem == null) {

            workspaceItem = CommandItemFactory.getInstance().createWorkspaceItem(context, FrameEngine.getInstance().getSkin(), controlDefaultProperty, caption, imageId, selectedImageId);
        }

        ArrayList<Element> childElements = parser.getChildElements(element);
        // In Delay mode the item's children are only captured here. The selected item gets them
        // built later by loadWorkspace through createChildElements.
        if (createFlag == CreateFlag.Delay)
            workspaceItem.setChildElements(new ChildElements(context, parser, childElements));
        else {
            loadWorkspaceItemChildElement(context, parser, childElements, workspaceItem, manager);
        }

        DebugTimeCheckUtil.end("Loader.WorkspaceItem");
        return workspaceItem;
    }

    /**
     * Footer children are added to the given workspace item. The footer element has no permission
     * check and no source redirect.
     */
    private void loadWorkspaceItemFooter(Context context, DomParser parser, Element element, WorkspaceItem workspaceItem, PopupManager manager)
    {
        if(element.getNodeName().compareTo("WorkspaceItemFooter") != 0) {
            return;
        }
        DebugTimeCheckUtil.start("Loader.WorkspaceItemFooter");
        ArrayList<Element> childElements = parser.getChildElements(element);
        loadWorkspaceItemFooterChildElement(context, parser, childElements, workspaceItem, manager);
        DebugTimeCheckUtil.end("Loader.WorkspaceItemFooter");
    }

    /**
     * Unlike the container loaders, this does not check the element name, so the caller chooses
     * which elements reach it.
     */
    private Popup loadPopup(IView para, Context context, DomParser parser, Element element, PopupManager manager) {
        DebugTimeCheckUtil.start("Loader.Popup");

        NamedNodeMap popupAttribute = parser.getAttribute(element);
        if (!isPermissionFromConfig(popupAttribute)){
            return null;
        }

        ContainerDefaultProperty containerDefaultProperty = parseContainerAttribute(para, context, popupAttribute);

        Popup popup = CommandItemFactory.getInstance().createPopup(context, FrameEngine.getInstance().getSkin(), containerDefaultProperty);

        ArrayList<Element> childElements = parser.getChildElements(element);
        loadPopupChildElement(context, parser, childElements, popup, manager);

        DebugTimeCheckUtil.end("Loader.Popup");
        return popup;
    }

    /**
     * A context menu is built as a Popup, the same as loadPopup. The two differ only in which
     * child loader fills them.
     */
    private Popup loadContextMenu(IView para, Context context, DomParser parser, Element element, PopupManager manager) {
        DebugTimeCheckUtil.start("Loader.ContextMenu");

        NamedNodeMap contextMenuAttribute = parser.getAttribute(element);
        if (!isPermissionFromConfig(contextMenuAttribute)){
            return null;
        }

        ContainerDefaultProperty containerDefaultProperty = parseContainerAttribute(para, context, contextMenuAttribute);

        Popup contextMenu = CommandItemFactory.getInstance().createPopup(context, FrameEngine.getInstance().getSkin(), containerDefaultProperty);

        ArrayList<Element> childElements = parser.getChildElements(element);
        loadContextMenuChildElement(context, parser, childElements, contextMenu, manager);

        DebugTimeCheckUtil.end("Loader.ContextMenu");
        return contextMenu;
    }

    /**
     * Dialogs have no parent and no source redirect. The bottom layout is used unless the
     * attribute turns it off.
     */
    private Dialog loadDialog(Context context, DomParser parser, Element element) {
        DebugTimeCheckUtil.start("Loader.Dialog");

        NamedNodeMap dialogAttribute = parser.getAttribute(element);
        if (!isPermissionFromConfig(dialogAttribute)){
            return null;
        }

        String title = null;
        Node titleNode = dialogAttribute.getNamedItem("title");
        if(titleNode != null) {
            title = titleNode.getNodeValue();
        }

        boolean useBottomLayout = true;
        Node useBottomLayoutNode = dialogAttribute.getNamedItem("useBottomLayout");
        if (useBottomLayoutNode != null) {
            // A value that cannot be parsed keeps the bottom layout on, the same as when the
            // attribute is missing.
            useBottomLayout = AttributeConverter.parseBoolean(useBottomLayoutNode.getNodeValue(), true);
        }

        ContainerDefaultProperty containerDefaultProperty = parseContainerAttribute(null, context, dialogAttribute);

        Dialog dialog = CommandItemFactory.getInstance().createDialog(context, FrameEngine.getInstance().getSkin(), containerDefaultProperty, title, useBottomLayout);

        ArrayList<Element> childElements = parser.getChildElements(element);
        PopupManager manager = null;
        // The popup manager comes from the current frame when one exists. Otherwise the child
        // elements are loaded with a null manager.
        if (FrameEngine.getInstance() != null && null != FrameEngine.getInstance().getFrame()) {
            manager = FrameEngine.getInstance().getFrame().getPopupManager();
        }
        loadDialogChildElement(context, parser, childElements, dialog, manager);

        DebugTimeCheckUtil.end("Loader.Dialog");
        return dialog;
    }

}
