package com.lordedor.androidpc.common.frame.loader;

import android.content.Context;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.Grid;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.panel.HorizScrollPanel;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.ListGroup;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.panel.RadioPanel;
import com.lordedor.androidpc.common.control.panel.Row;
import com.lordedor.androidpc.common.control.panel.VertScrollPanel;
import com.lordedor.androidpc.common.control.parser.DomParser;
import com.lordedor.androidpc.common.control.util.DebugTimeCheckUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.Link;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.RecentList;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.CommandItemFactory;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import java.util.ArrayList;

import org.w3c.dom.Element;

/**
 * Builds controls from parsed layout elements. Each load...ChildElement method walks one element
 * list in document order and picks elements by node name. Elements whose names it does not check
 * for are skipped without error.
 */
public class Loader {

    /**
     * Only Grid, Linear, GroupBox and Tab elements are loaded into the popup; every other element
     * name is ignored.
     */
    private void loadContextMenuChildElement(Context context, DomParser parser, ArrayList<Element> elements, Popup popup,
            PopupManager popupManager) {
        // Returning before the timer starts keeps every DebugTimeCheckUtil.start paired with an
        // end.
        if (popup == null) {
            return;
        }
        DebugTimeCheckUtil.start("Loader.ContextMenu Child");
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i).getNodeName().compareTo("Grid") == 0
                    || elements.get(i).getNodeName().compareTo("Linear") == 0
                    || elements.get(i).getNodeName().compareTo("GroupBox") == 0
                    || elements.get(i).getNodeName().compareTo("Tab") == 0) {
                popup.add(loadControl(popup, context, parser, elements.get(i), Attribute.ContainerType.ContextMenu,
                        popupManager));
            }
        }
        DebugTimeCheckUtil.end("Loader.ContextMenu Child");
    }

    /**
     * Grid, Linear, GroupBox and Tab elements go to setBody in document order. DialogButton
     * elements are attached as dialog controls. All other names are ignored.
     */
    public void loadDialogChildElement(Context context, DomParser parser, ArrayList<Element> elements, Dialog dialog,
            PopupManager popupManager) {
        if (dialog == null) {
            return;
        }
        DebugTimeCheckUtil.start("Loader.Dialog Child");
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i).getNodeName().compareTo("Grid") != 0
                    && elements.get(i).getNodeName().compareTo("Linear") != 0
                    && elements.get(i).getNodeName().compareTo("GroupBox") != 0
                    && elements.get(i).getNodeName().compareTo("Tab") != 0) {
                if (elements.get(i).getNodeName().compareTo("DialogButton") == 0) {
                    DialogButton button = (DialogButton) loadDialogButton(dialog, context, parser, elements.get(i),
                            Attribute.ContainerType.DialogButton, popupManager);
                    dialog.attachDialogControl(button);
                    // If several buttons are flagged as default, setDefaultButton is called for
                    // each in document order.
                    if (button.getDefaultButton()) {
                        dialog.setDefaultButton(button);
                    }
                }
            } else {
                // The dialog type is switched to Tab before the body is loaded and set, so setBody
                // already sees the Tab type.
                if (elements.get(i).getNodeName().compareTo("Tab") == 0) {
                    dialog.setDialogType(Dialog.DialogType.Tab);
                }
                dialog.setBody(loadControl(dialog, context, parser, elements.get(i), Attribute.ContainerType.Dialog,
                        popupManager));
            }
        }
        DebugTimeCheckUtil.end("Loader.Dialog Child");
    }

    private void loadGridChildElement(Context context, DomParser parser, ArrayList<Element> elements, IControl control,
            PopupManager popupManager) {
        DebugTimeCheckUtil.start("Loader.Grid Child");
        Grid grid = (Grid) control;
        // column definitions are loaded before any row
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i).getNodeName().compareTo("ColDef") == 0) {
                grid.addColDef(loadColDef(control, context, parser, elements.get(i), grid.getContainerType()));
            }
        }
        // Each row is added to the grid before loadRow fills it, so the row is already in the grid
        // while its contents load.
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i).getNodeName().compareTo("Row") == 0) {
                // Row attributes are parsed with ControlType.DontCare, using the grid's own
                // container type.
                ControlDefaultProperty property = parseControlAttribute(control, context,
                        parser.getAttribute(elements.get(i)), grid.getContainerType(), Attribute.ControlType.DontCare);
                Row row = CommandItemFactory.getInstance()
                        .createRow(context, FrameEngine.getInstance().getSkin(), property);
                grid.addRow(row);
                loadRow(control, context, parser, elements.get(i), grid.getContainerType(), row, popupManager);
            }
        }
        DebugTimeCheckUtil.end("Loader.Grid Child");
    }

    private void loadLinearChildElement(Context context, DomParser parser, ArrayList<Element> elements,
            LinearPanel panel, PopupManager popupManager) {
        DebugTimeCheckUtil.start("Loader.Linear Child");
        // Children are collected first and added after the loop. Any ListGroup is therefore
        // assigned to the panel before any other child is added. Null results are dropped.
        ArrayList<IControl> children = new ArrayList<>();
        for (int index = 0; index < elements.size(); index++) {
            if (isControlElement(elements.get(index).getNodeName())) {
                IControl child = loadControl(panel, context, parser, elements.get(index), panel.getContainerType(),
                        popupManager);
                if (child != null) {
                    // A ListGroup is not added as a child; it is assigned to the panel instead.
                    if (child instanceof ListGroup) {
                        ((ListGroup) child).assignment(panel);
                    } else {
                        children.add(child);
                    }
                }
            }
        }
        for (int i = 0; i < children.size(); i++) {
            panel.add(children.get(i));
        }
        DebugTimeCheckUtil.end("Loader.Linear Child");
    }

    private void loadGroupBoxChildElement(Context context, DomParser parser, ArrayList<Element> elements,
            IControl control, PopupManager popupManager) {
        DebugTimeCheckUtil.start("Loader.GroupBox Child");
        GroupBox groupBox = (GroupBox) control;
        // The radio panel copies orientation, width and height from the group box. Children are
        // loaded with the group box as parent but are added to the radio panel.
        RadioPanel radioPanel = new RadioPanel(context, FrameEngine.getInstance().getSkin());
        radioPanel.setVert(groupBox.isVert());
        radioPanel.setWidth(groupBox.getControlWidth());
        radioPanel.setHeight(groupBox.getControlHeight());
        groupBox.setRadioPanel(radioPanel);
        for (int i = 0; i < elements.size(); i++) {
            if (isControlElement(elements.get(i).getNodeName())) {
                radioPanel.add(loadControl(control, context, parser, elements.get(i), groupBox.getContainerType(),
                        popupManager));
            }
        }
        DebugTimeCheckUtil.end("Loader.GroupBox Child");
    }

    private void loadVerticalScrollChildElement(Context context, DomParser parser, ArrayList<Element> elements,
            IControl control, PopupManager popupManager) {
        DebugTimeCheckUtil.start("Loader.VerticalScroll Child");
        VertScrollPanel scrollPanel = (VertScrollPanel) control;
        for (int i = 0; i < elements.size(); i++) {
            if (isControlElement(elements.get(i).getNodeName())) {
                IControl child = loadControl(control, context, parser, elements.get(i),
                        scrollPanel.getContainerType(), popupManager);
                if (child != null) {
                    // Unlike the linear panel, children are added immediately in document order,
                    // with ListGroups assigned in place.
                    if (child instanceof ListGroup) {
                        ((ListGroup) child).assignment(control);
                    } else {
                        scrollPanel.add(child);
                    }
                }
            }
        }
        DebugTimeCheckUtil.end("Loader.VerticalScroll Child");
    }

    private void loadHorizontalScrollChildElement(Context context, DomParser parser, ArrayList<Element> elements,
            IControl control, PopupManager popupManager) {
        DebugTimeCheckUtil.start("Loader.HorizontalScroll Child");
        HorizScrollPanel scrollPanel = (HorizScrollPanel) control;
        for (int i = 0; i < elements.size(); i++) {
            if (isControlElement(elements.get(i).getNodeName())) {
                IControl child = loadControl(control, context, parser, elements.get(i),
                        scrollPanel.getContainerType(), popupManager);
                if (child != null) {
                    if (child instanceof ListGroup) {
                        ((ListGroup) child).assignment(control);
                    } else {
                        scrollPanel.add(child);
                    }
                }
            }
        }
        DebugTimeCheckUtil.end("Loader.HorizontalScroll Child");
    }

    /**
     * Precondition: control must be a Button when its container type is MenuBarRoot or when a Link
     * element is loaded, because of the casts below. Loading starts at startIndex rather than
     * always at the first element.
     */
    private void loadCommandItemChildElement(Context context, DomParser parser, ArrayList<Element> elements,
            IControl control, PopupManager popupManager, int startIndex) {
        // children of a root container are loaded with the matching child container type
        Attribute.ContainerType containerType = control.getContainerType();
        if (control.getContainerType() == Attribute.ContainerType.MenuBarRoot) {
            containerType = Attribute.ContainerType.MenuBar;
        } else if (control.getContainerType() == Attribute.ContainerType.ToolBarRoot) {
            containerType = Attribute.ContainerType.ToolBar;
        } else if (control.getContainerType() == Attribute.ContainerType.ToolBoxRoot) {
            containerType = Attribute.ContainerType.ToolBox;
        } else if (control.getContainerType() == Attribute.ContainerType.WorkspaceItem) {
            containerType = Attribute.ContainerType.WorkspaceNavigate;
        } else if (control.getContainerType() == Attribute.ContainerType.ContextMenu) {
            containerType = Attribute.ContainerType.Popup;
        } else if (control.getContainerType() == Attribute.ContainerType.ActionBar) {
            containerType = Attribute.ContainerType.Popup;
        }
        int size = elements.size();
        Link toolBoxLink = null;
        Link link = null;
        LinearPanel panel = null;
        // an out-of-range start index means loading from the first element
        if (startIndex < 0 || startIndex >= size) {
            startIndex = 0;
        }
        for (int i = startIndex; i < elements.size(); i++) {
            if (elements.get(i).getNodeName().compareTo("CommandItem") != 0
                    && elements.get(i).getNodeName().compareTo("Separator") != 0) {
                // Under MenuBarRoot, a Link element is loaded only while the button has no
                // tool-box link yet. Under any other container type every Link element is loaded.
                if (elements.get(i).getNodeName().compareTo("Link") == 0 && (control.getContainerType()
                        != Attribute.ContainerType.MenuBarRoot || ((Button) control).getToolBoxLink() == null)) {
                    IControl child = loadControl(control, context, parser, elements.get(i), containerType,
                            popupManager);
                    if (child != null && child != null) {
                        // Under MenuBarRoot the last loaded Link becomes the tool-box link.
                        // Otherwise only the first Link is kept and set on the button at once;
                        // later Link elements are loaded and then discarded.
                        if (control.getContainerType() == Attribute.ContainerType.MenuBarRoot) {
                            toolBoxLink = (Link) child;
                        } else if (link == null) {
                            link = (Link) child;
                            ((Button) control).setLink(link);
                        }
                    }
                }
            } else {
                IControl child = loadControl(control, context, parser, elements.get(i), containerType, popupManager);
                if (child != null) {
                    // The first CommandItem or Separator that loads creates a Link holding a
                    // vertical LinearPanel. That link's parent is the button, and this item and
                    // all later ones are added to that panel.
                    if (link == null) {
                        link = new Link(context, FrameEngine.getInstance().getSkin());
                        panel = new LinearPanel(context, FrameEngine.getInstance().getSkin());
                        panel.setVert(true);
                        link.setPanel(panel);
                        panel.setParentView(link);
                        link.setParentView(control);
                    }
                    panel.add(child);
                    child.setParentView(panel);
                }
            }
        }
        if (toolBoxLink != null) {
            ((Button) control).setToolBoxLink(toolBoxLink);
        }
        // Width is set only after all children are loaded, so it is based on the complete set of
        // children.
        setPopupControlWidth(control, control.getContainerType());
    }

    /**
     * Precondition: control must be a Button, since the link and tool-box link are set on it by
     * cast.
     */
    private void loadButtonChildElement(Context context, DomParser parser, ArrayList<Element> elements,
            IControl control, PopupManager popupManager) {
        // children of a root container are loaded with the matching child container type
        Attribute.ContainerType containerType = control.getContainerType();
        if (control.getContainerType() == Attribute.ContainerType.MenuBarRoot) {
            containerType = Attribute.ContainerType.MenuBar;
        } else if (control.getContainerType() == Attribute.ContainerType.ToolBarRoot) {
            containerType = Attribute.ContainerType.ToolBar;
        } else if (control.getContainerType() == Attribute.ContainerType.ToolBoxRoot) {
            containerType = Attribute.ContainerType.ToolBox;
        } else if (control.getContainerType() == Attribute.ContainerType.WorkspaceItem) {
            containerType = Attribute.ContainerType.WorkspaceNavigate;
        } else if (control.getContainerType() == Attribute.ContainerType.ContextMenu) {
            containerType = Attribute.ContainerType.Popup;
        } else if (control.getContainerType() == Attribute.ContainerType.ActionBar) {
            containerType = Attribute.ContainerType.Popup;
        }
        Link link = null;
        Link toolBoxLink = null;
        LinearPanel panel = null;
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i).getNodeName().compareTo("CommandItem") != 0
                    && elements.get(i).getNodeName().compareTo("Separator") != 0) {
                // Under MenuBarRoot a Link element sets only the tool-box link, and the last one
                // wins. For other container types the first loaded Link becomes the button's link.
                if (elements.get(i).getNodeName().compareTo("Link") == 0) {
                    Link loadedLink = (Link) loadControl(control, context, parser, elements.get(i), containerType,
                            popupManager);
                    if (loadedLink != null) {
                        if (control.getContainerType() == Attribute.ContainerType.MenuBarRoot) {
                            toolBoxLink = loadedLink;
                        } else if (link == null) {
                            link = loadedLink;
                        }
                    }
                }
            } else {
                IControl child = loadControl(control, context, parser, elements.get(i), containerType, popupManager);
                if (child != null) {
                    // With no Link element before them, command items and separators share one
                    // generated Link with a vertical panel.
                    if (link == null) {
                        link = new Link(context, FrameEngine.getInstance().getSkin());
                        panel = new LinearPanel(context, FrameEngine.getInstance().getSkin());
                        panel.setVert(true);
                        link.setPanel(panel);
                        panel.setParentView(link);
                        link.setParentView(control);
                    }
                    panel.add(child);
                    child.setParentView(panel);
                }
            }
        }
        // The link is set once, after the loop. It is either the first loaded Link element or the
        // generated one.
        if (link != null) {
            ((Button) control).setLink(link);
        }
        if (toolBoxLink != null) {
            ((Button) control).setToolBoxLink(toolBoxLink);
        }
        // Popup width is computed after every child is in place.
        setPopupControlWidth(control, control.getContainerType());
    }

    private void loadComboChildElement(Context context, DomParser parser, ArrayList<Element> elements,
            IControl control) {
        Combo combo = (Combo) control;
        // A null control casts to null, so this guard also covers a null argument.
        if (combo == null) {
            return;
        }
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i).getNodeName().compareTo("Label") == 0) {
                String caption = elements.get(i).getAttribute("caption");
                // The string id is looked up from the raw caption attribute, before that caption
                // is resolved to display text.
                int stringId = FrameEngine.getInstance().getStringManager().getIdByString(context, caption);
                if (caption != null) {
                    caption = FrameEngine.getInstance().getStringManager().getCaption(context, caption, null);
                }
                // A known id (not -1) adds the item by id. Otherwise the resolved caption text is
                // added.
                if (stringId != -1) {
                    combo.addItemById(stringId);
                } else {
                    combo.addItem(caption);
                }
            }
        }
    }

    private void loadListChildElement(Context context, DomParser parser, ArrayList<Element> elements,
            IControl control, PopupManager popupManager) {
        List listControl = (List) control;
        if (listControl == null) {
            return;
        }
        // Labels load as List items, or as WorkspaceList items when the list sits in a workspace
        // item. Only Label elements are read.
        Attribute.ContainerType containerType = Attribute.ContainerType.List;
        if (listControl.getContainerType() == Attribute.ContainerType.WorkspaceItem) {
            containerType = Attribute.ContainerType.WorkspaceList;
        }
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i).getNodeName().compareTo("Label") == 0) {
                IControl child = loadControl(control, context, parser, elements.get(i), containerType, popupManager);
                if (child != null) {
                    // Precondition: a Label element must load as a Label, because of this cast.
                    listControl.addItem((Label) child);
                }
            }
        }
    }

    private void loadRecentListChildElement(Context context, DomParser parser, ArrayList<Element> elements,
            IControl control) {
        RecentList recentList = (RecentList) control;
        if (recentList == null) {
            return;
        }
        for (int i = 0; i < elements.size(); i++) {
            // Only RecentListItem elements are read; everything else is ignored.
            if (elements.get(i).getNodeName().compareTo("RecentListItem") == 0) {
                recentList.addRecentItem(loadRecentListItem(control, context, parser, elements.get(i)));
            }
        }
    }

    private void loadListContainerHeadElement(Context context, DomParser parser, Element element,
            ArrayList<Element> elements, IControl control, PopupManager popupManager) {
        ListContainer container = (ListContainer) control;
        if (container == null) {
            return;
        }
        LinearPanel headPanel = container.getHeadPanel();
        if (headPanel != null) {
            // The element's vertical alignment is applied to the head panel's children. The
            // panel's own width is then set to -1 and its alignment to Middle.
            ControlDefaultProperty property = parseControlAttribute(control, context, parser.getAttribute(element),
                    container.getContainerType(), Attribute.ControlType.DontCare);
            headPanel.setVertAlignChildren(property.getVertAlign());
            property.setWidth(-1);
            property.setVertAlign(Attribute.VertAlign.Middle.getValue());
            CommandItemFactory.getInstance().setControlDefaultProperty(container.getHeadPanel(), property);
        }
        List headList = null;
        // number of head controls other than the list
        int otherControlCount = 0;
        for (int index = 0; index < elements.size(); index++) {
            IControl child = loadControl(control, context, parser, elements.get(index), container.getContainerType(),
                    popupManager);
            if (child != null) {
                // Inside a Linear panel, each Button counts as another control and a List becomes
                // the head list. Panels of other kinds count nothing.
                if (child instanceof Panel) {
                    if (child instanceof LinearPanel) {
                        int childIndex = 0;
                        while (true) {
                            LinearPanel panel = (LinearPanel) child;
                            if (childIndex >= panel.getCount()) {
                                break;
                            }
                            IControl panelChild = panel.getAt(childIndex);
                            if (panelChild instanceof Button) {
                                otherControlCount++;
                            }
                            if (panelChild instanceof List) {
                                headList = (List) panelChild;
                            }
                            childIndex++;
                        }
                    }
                } else if (child instanceof List) {
                    // Only a List that is a direct head child is flagged as being in the head. A
                    // List found inside a Linear panel is not flagged.
                    headList = (List) child;
                    headList.setInListContainerHead(true);
                } else {
                    otherControlCount++;
                }
                container.addHead(child);
                // The count is written after every head child, so the final value covers controls
                // both before and after the list. Example: head elements Button, List, Button give
                // counts 1, 1 and 2; the list ends with 2.
                if (headList != null) {
                    headList.setAnotherControlCnt(otherControlCount);
                    headList.setScaleRate(1.0F);
                }
            }
        }
    }

    private void loadListContainerChildElement(Context context, DomParser parser, ArrayList<Element> elements,
            IControl control, PopupManager popupManager) {
        ListContainer container = (ListContainer) control;
        if (container == null) {
            return;
        }
        // In workspace navigation every child loads with the WorkspaceNavigate container type.
        boolean isWorkspaceNavigation = container.getExpandTarget() == Attribute.ExpandTarget.WorkspaceNavigation;
        for (int index = 0; index < elements.size(); index++) {
            // List and RecentList elements are added without marking the container as having other
            // controls. Linear and other control elements set that flag.
            if (elements.get(index).getNodeName().compareTo("List") != 0
                    && elements.get(index).getNodeName().compareTo("RecentList") != 0) {
                // Linear is checked explicitly, so it loads whether or not isControlElement
                // accepts it.
                if (elements.get(index).getNodeName().compareTo("Linear") == 0) {
                    IControl child = loadControl(control, context, parser, elements.get(index),
                            isWorkspaceNavigation ? Attribute.ContainerType.WorkspaceNavigate
                                    : container.getContainerType(), popupManager);
                    if (child != null) {
                        container.setHasOtherControl(true);
                        container.add(child);
                    }
                } else if (isControlElement(elements.get(index).getNodeName())) {
                    IControl child = loadControl(control, context, parser, elements.get(index),
                            isWorkspaceNavigation ? Attribute.ContainerType.WorkspaceNavigate
                                    : container.getContainerType(), popupManager);
                    if (child != null) {
                        container.setHasOtherControl(true);
                        container.add(child);
                    }
                }
            } else {
                IControl child = loadControl(control, context, parser, elements.get(index),
                        isWorkspaceNavigation ? Attribute.ContainerType.WorkspaceNavigate
                                : Attribute.ContainerType.ListContainer, popupManager);
                if (child != null) {
                    container.add(child);
                }
            }
        }
    }

    private void loadTabChildElement(Context context, DomParser parser, ArrayList<Element> elements, IControl control,
            PopupManager popupManager) {
        // The null check comes before the timer starts, keeping start and end paired.
        Tab tab = (Tab) control;
        if (tab == null) {
            return;
        }
        DebugTimeCheckUtil.start("Loader.Tab Child");
        for (int i = 0; i < elements.size(); i++) {
            // TabItems are loaded with the tab's container type and become pages of the tab.
            // Linear elements become fixed controls, and Button elements go into the select panel.
            if (elements.get(i).getNodeName().compareTo("TabItem") == 0) {
                tab.add(loadTabItem(control, context, parser, elements.get(i), control.getContainerType(),
                        popupManager));
            } else if (elements.get(i).getNodeName().compareTo("Linear") == 0) {
                IControl child = loadControl(control, context, parser, elements.get(i), tab.getContainerType(),
                        popupManager);
                if (child != null) {
                    // A fixed control's width is set to -1 before it is added to the tab.
                    child.setControlWidth(-1);
                    tab.addFixedControl(child);
                }
            } else if (elements.get(i).getNodeName().compareTo("Button") == 0) {
                tab.addButtonInSelectPanel((Button) loadButton(tab, context, parser, elements.get(i),
                        tab.getContainerType(), popupManager));
            }
        }
        DebugTimeCheckUtil.end("Loader.Tab Child");
    }

    /**
     * Only Grid, Linear, GroupBox, Tab, ListContainer and ListGroup elements are loaded into a tab
     * item.
     */
    void loadTabItemChildElement(Context context, DomParser parser, ArrayList<Element> elements, IControl control,
            PopupManager popupManager) {
        TabItem tabItem = (TabItem) control;
        if (tabItem == null) {
            return;
        }
        DebugTimeCheckUtil.start("Loader.TabItem Child");
        // As in the linear panel, ListGroups are assigned to the tab item before any other child
        // is added. Null results are dropped.
        ArrayList<IControl> children = new ArrayList<>();
        for (int index = 0; index < elements.size(); index++) {
            if (elements.get(index).getNodeName().compareTo("Grid") == 0
                    || elements.get(index).getNodeName().compareTo("Linear") == 0
                    || elements.get(index).getNodeName().compareTo("GroupBox") == 0
                    || elements.get(index).getNodeName().compareTo("Tab") == 0
                    || elements.get(index).getNodeName().compareTo("ListContainer") == 0
                    || elements.get(index).getNodeName().compareTo("ListGroup") == 0) {
                IControl child = loadControl(control, context, parser, elements.get(index),
                        tabItem.getContainerType(), popupManager);
                if (child != null) {
                    if (child instanceof ListGroup) {
                        ((ListGroup) child).assignment(control);
                    } else {
                        children.add(child);
                    }
                }
            }
        }
        for (int i = 0; i < children.size(); i++) {
            tabItem.add(children.get(i));
        }
        DebugTimeCheckUtil.end("Loader.TabItem Child");
    }
}
