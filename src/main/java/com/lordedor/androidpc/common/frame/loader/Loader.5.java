package com.lordedor.androidpc.common.frame.loader;

import android.content.Context;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.parser.DomParser;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.EditCombo;
import com.lordedor.androidpc.common.control.widget.FontListCombo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.RecentList;
import com.lordedor.androidpc.common.control.widget.RecentListItem;
import com.lordedor.androidpc.common.frame.engine.CommandItemFactory;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Builds controls from parsed layout elements. Every loader reads optional attributes from the
 * element, falling back to a fixed default when an attribute is absent. It returns null when
 * isPermissionFromConfig rejects the element, so callers must handle a null control.
 */
public class Loader {

	/**
	 * Delay lets a ListContainer keep its child elements unbuilt until needed; Immediately builds
	 * them at load time.
	 */
	public enum CreateFlag {
		Immediately, Delay
	}

	/**
	 * Delay is the default, so collapsed, non-navigating list containers defer building their
	 * children.
	 */
	private CreateFlag createFlag = CreateFlag.Delay;

	private IControl loadCheck(IView parent, Context context, DomParser parser, Element root, Attribute.ContainerType contaierType) {

		NamedNodeMap attrs = parser.getAttribute(root);

		// check config
		if (!isPermissionFromConfig(attrs)) {
			return null;
		}

		// caption attribute
		Node capNode = attrs.getNamedItem("caption");
		String caption = capNode != null ? capNode.getNodeValue() : null;

		// command attribute
		Node cmdNode = attrs.getNamedItem("command");
		String cmd = cmdNode != null ? cmdNode.getNodeValue() : null;

		// check checked attribute
		Node checkedNode = attrs.getNamedItem("checked");
		// With no checked attribute, 2 is passed to createCheck unchanged, without going through
		// the parser.
		int checked = checkedNode != null ? AttributeConverter.parseCheckChecked(checkedNode.getNodeValue()) : 2;

		Node updaterGroupNode = attrs.getNamedItem("updaterGroup");
		String updaterGroup = updaterGroupNode != null ? updaterGroupNode.getNodeValue() : null;

		Node updaterNode = attrs.getNamedItem("updater");
		String update = updaterNode != null ? updaterNode.getNodeValue() : null;

		ControlDefaultProperty controlProp = parseControlAttribute(parent, context, attrs, contaierType, Attribute.ControlType.DontCare);

		CommandItemFactory commandItemFactory = CommandItemFactory.getInstance();

		IControl check = commandItemFactory.createCheck(context, FrameEngine.getInstance().getSkin(), controlProp, caption, cmd, checked, updaterGroup, update);
		return check;
	}

	private IControl loadCombo(IView parent, Context context, DomParser parser, Element root, Attribute.ContainerType contaierType, PopupManager popupManager) {

		NamedNodeMap attrs = parser.getAttribute(root);

		// check config
		if (!isPermissionFromConfig(attrs)){
			return null;
		}

		// command attribute
		Node cmdNode = attrs.getNamedItem("command");
		String cmd = cmdNode != null ? cmdNode.getNodeValue() : null;

		// selected attribute
		Node selectedIndexNode = attrs.getNamedItem("selectedIndex");
		// -1 is both the parser fallback and the value used when the attribute is absent.
		int selectedIndex = selectedIndexNode != null ? AttributeConverter.parseSelectedIndex(selectedIndexNode.getNodeValue(), -1) : -1;

		// listWidth
		Node listwidthNode = attrs.getNamedItem("listWidth");
		int listwidth = listwidthNode != null ? AttributeConverter.parseWidth(listwidthNode.getNodeValue()) : AttributeConverter.WIDTH_DEFAULT;

		// listHeight
		Node listheightNode = attrs.getNamedItem("listHeight");
		int listheight = listheightNode != null ? AttributeConverter.parseHeight(listheightNode.getNodeValue()) : AttributeConverter.HEIGHT_DEFAULT;

		Node updaterGroupNode = attrs.getNamedItem("updaterGroup");
		String updaterGroup = updaterGroupNode != null ? updaterGroupNode.getNodeValue() : null;

		Node updaterNode = attrs.getNamedItem("updater");
		String update = updaterNode != null ? updaterNode.getNodeValue() : null;
		String navigationCaption = null;
		boolean navigation = false;
		// Navigation attributes count only in workspace containers; anywhere else the caption
		// stays null and navigation false. Combo defaults navigation to false, while FontListCombo
		// and ListContainer default it to true.
		if (contaierType == Attribute.ContainerType.WorkspaceItem || contaierType == Attribute.ContainerType.WorkspaceNavigate) {
			Node navigationCaptionNode = attrs.getNamedItem("navigationCaption");
			navigationCaption = navigationCaptionNode != null ? navigationCaptionNode.getNodeValue() : null;

			Node navigationNode = attrs.getNamedItem("navigation");
			navigation = navigationNode != null ? AttributeConverter.parseBoolean(navigationNode.getNodeValue(), false) : false;
		}

		ControlDefaultProperty controlProp = parseControlAttribute(parent, context, attrs, contaierType, Attribute.ControlType.DontCare);
		CommandItemFactory commandItemFactory = CommandItemFactory.getInstance();
		// The initial index passed here is always -1; selectedIndex is applied later.
		Combo control = commandItemFactory.createCombo(context, FrameEngine.getInstance().getSkin(), controlProp, cmd, -1, listwidth, listheight, popupManager, navigation, navigationCaption, updaterGroup, update);

		ArrayList<Element> childElements = parser.getChildElements(root);
		loadComboChildElement(context, parser, childElements, control);
		
		// This runs after the child elements are loaded, so the index can refer to items added
		// from them. The combo is created with -1 in place of the parsed value.
		control.setSelectedIndex(selectedIndex);

		// This is applied last, after the control and its items exist.
		setPopupControlWidth(control, contaierType);

		return control;
	}


	private IControl loadFontListCombo(IView parent, Context context, DomParser parser, Element root, Attribute.ContainerType contaierType, PopupManager popupManager) {
		NamedNodeMap attrs = parser.getAttribute(root);
		
		// check config
		if (!isPermissionFromConfig(attrs)) {
			return null;
		}

		// command attribute
		Node cmdNode = attrs.getNamedItem("command");
		String cmd = cmdNode != null ? cmdNode.getNodeValue() : null;

		// listWidth
		Node listwidthNode = attrs.getNamedItem("listWidth");
		int listwidth = listwidthNode != null ? AttributeConverter.parseWidth(listwidthNode.getNodeValue()) : AttributeConverter.WIDTH_DEFAULT;

		// listHeight
		Node listheightNode = attrs.getNamedItem("listHeight");
		int listheight = listheightNode != null ? AttributeConverter.parseHeight(listheightNode.getNodeValue()) : AttributeConverter.HEIGHT_DEFAULT;

		Node updaterGroupNode = attrs.getNamedItem("updaterGroup");
		String updaterGroup = updaterGroupNode != null ? updaterGroupNode.getNodeValue() : null;

		Node updaterNode = attrs.getNamedItem("updater");
		String update = updaterNode != null ? updaterNode.getNodeValue() : null;
		String navigationCaption = null;
		boolean navigation = false;
		if (contaierType == Attribute.ContainerType.WorkspaceItem || contaierType == Attribute.ContainerType.WorkspaceNavigate) {
			Node navigationCaptionNode = attrs.getNamedItem("navigationCaption");
			navigationCaption = navigationCaptionNode != null ? navigationCaptionNode.getNodeValue() : null;

			Node navigationNode = attrs.getNamedItem("navigation");
			// The default here is true, unlike loadCombo, where an absent or unparsable navigation
			// value gives false.
			navigation = navigationNode != null ? AttributeConverter.parseBoolean(navigationNode.getNodeValue(), true) : true;
		}

		ControlDefaultProperty controlProp = parseControlAttribute(parent, context, attrs, contaierType, Attribute.ControlType.DontCare);
		CommandItemFactory commandItemFactory = CommandItemFactory.getInstance();
		// No child elements are read for this combo, and it is given no selected index.
		FontListCombo control = commandItemFactory.createFontListCombo(context, FrameEngine.getInstance().getSkin(), controlProp, cmd, listwidth, listheight, popupManager, navigationCaption, navigation, updaterGroup, update);
		setPopupControlWidth(control, contaierType);
		return control;
	}
	
	private IControl loadEditCombo(IView parent, Context context, DomParser parser, Element root, Attribute.ContainerType contaierType, PopupManager popupManager) {
		NamedNodeMap attrs = parser.getAttribute(root);
		
		// check config
		if (!isPermissionFromConfig(attrs)) {
			return null;
		}

		// command attribute
		Node cmdNode = attrs.getNamedItem("command");
		String cmd = cmdNode != null ? cmdNode.getNodeValue() : null;

		// listWidth
		Node listwidthNode = attrs.getNamedItem("listWidth");
		int listwidth = listwidthNode != null ? AttributeConverter.parseWidth(listwidthNode.getNodeValue()) : AttributeConverter.WIDTH_DEFAULT;

		// listHeight
		Node listheightNode = attrs.getNamedItem("listHeight");
		int listheight = listheightNode != null ? AttributeConverter.parseHeight(listheightNode.getNodeValue()) : AttributeConverter.HEIGHT_DEFAULT;

		Node updaterGroupNode = attrs.getNamedItem("updaterGroup");
		String updaterGroup = updaterGroupNode != null ? updaterGroupNode.getNodeValue() : null;

		Node updaterNode = attrs.getNamedItem("updater");
		String update = updaterNode != null ? updaterNode.getNodeValue() : null;

		ControlDefaultProperty controlProp = parseControlAttribute(parent, context, attrs, contaierType, Attribute.ControlType.DontCare);
		CommandItemFactory commandItemFactory = CommandItemFactory.getInstance();
		// Edit combos read no selectedIndex attribute; -1 is always passed.
		EditCombo control = commandItemFactory.createEditCombo(context, FrameEngine.getInstance().getSkin(), controlProp, cmd, -1, listwidth, listheight, popupManager, updaterGroup, update);
		setPopupControlWidth(control, contaierType);
		return control;
	}

	private IControl loadFontEditCombo(IView parent, Context context, DomParser parser, Element root, Attribute.ContainerType contaierType, PopupManager popupManager) {
		NamedNodeMap attrs = parser.getAttribute(root);
		
		// check config
		if (!isPermissionFromConfig(attrs)) {
			return null;
		}

		// command attribute
		Node cmdNode = attrs.getNamedItem("command");
		String cmd = cmdNode != null ? cmdNode.getNodeValue() : null;

		// listWidth
		Node listwidthNode = attrs.getNamedItem("listWidth");
		int listwidth = listwidthNode != null ? AttributeConverter.parseWidth(listwidthNode.getNodeValue()) : AttributeConverter.WIDTH_DEFAULT;

		// listHeight
		Node listheightNode = attrs.getNamedItem("listHeight");
		int listheight = listheightNode != null ? AttributeConverter.parseHeight(listheightNode.getNodeValue()) : AttributeConverter.HEIGHT_DEFAULT;

		Node updaterGroupNode = attrs.getNamedItem("updaterGroup");
		String updaterGroup = updaterGroupNode != null ? updaterGroupNode.getNodeValue() : null;

		Node updaterNode = attrs.getNamedItem("updater");
		String update = updaterNode != null ? updaterNode.getNodeValue() : null;

		ControlDefaultProperty controlProp = parseControlAttribute(parent, context, attrs, contaierType, Attribute.ControlType.DontCare);
		CommandItemFactory commandItemFactory = CommandItemFactory.getInstance();
		// This uses the font variant of the factory but is still typed and returned as an
		// EditCombo.
		EditCombo control = commandItemFactory.createFontEditCombo(context, FrameEngine.getInstance().getSkin(), controlProp, cmd, -1, listwidth, listheight, popupManager, updaterGroup, update);
		setPopupControlWidth(control, contaierType);
		return control;
	}

	private IControl loadLabel(IView parent, Context context, DomParser parser, Element root, Attribute.ContainerType contaierType) {
		NamedNodeMap attrs = parser.getAttribute(root);

		// check config
		if (!isPermissionFromConfig(attrs)) {
			return null;
		}

		// caption attribute
		Node capNode = attrs.getNamedItem("caption");
		String caption = capNode != null ? capNode.getNodeValue() : null;

		// image attribute
		Node imageNode = attrs.getNamedItem("image");
		String image = imageNode != null ? imageNode.getNodeValue() : null;

		// visible caption attribute
		Node visibleCaptionNode = attrs.getNamedItem("visibleCaption");
		boolean visibleCaption = visibleCaptionNode != null ? AttributeConverter.parseVisibleCurrent(visibleCaptionNode.getNodeValue(), true) : true;

		Node updaterGroupNode = attrs.getNamedItem("updaterGroup");
		String updaterGroup = updaterGroupNode != null ? updaterGroupNode.getNodeValue() : null;

		Node updaterNode = attrs.getNamedItem("updater");
		String update = updaterNode != null ? updaterNode.getNodeValue() : null;

		ControlDefaultProperty controlProp = parseControlAttribute(parent, context, attrs, contaierType, Attribute.ControlType.DontCare);

		CommandItemFactory commandItemFactory = CommandItemFactory.getInstance();

		// The label is built with null and false for the two parameters after image; no attribute
		// feeds them.
		Label label = commandItemFactory.createLabel(context, FrameEngine.getInstance().getSkin(), controlProp, caption, image, null, false, visibleCaption, updaterGroup, update);
		// Cropping is enabled only for labels in workspace containers, and only when a skin exists
		// and uses the phone, new tablet or simple UI. The skin null check must stay ahead of the
		// UI queries.
		if (label != null && ((Attribute.ContainerType.WorkspaceItem == contaierType||Attribute.ContainerType.WorkspaceNavigate == contaierType)) && FrameEngine.getInstance().getSkin() != null && (FrameEngine.getInstance().getSkin().isPhoneUI() || FrameEngine.getInstance().getSkin().isTabletNewUI() || FrameEngine.getInstance().getSkin().isSimpleUI())) {
			label.setCropped(true);
		}
		
		return label;
	}
	
	private IControl loadList(IView parent, Context context, DomParser parser, Element root, Attribute.ContainerType contaierType, PopupManager popupManager) {
		NamedNodeMap attrs = parser.getAttribute(root);

		// check config
		if (!isPermissionFromConfig(attrs)){
			return null;
		}

		// command attribute
		Node cmdNode = attrs.getNamedItem("command");
		String cmd = cmdNode != null ? cmdNode.getNodeValue() : null;

		// selected attribute
		Node selectedIndexNode = attrs.getNamedItem("selectedIndex");
		int selectedIndex = selectedIndexNode != null ? AttributeConverter.parseSelectedIndex(selectedIndexNode.getNodeValue(), -1) : -1;

		// colNum attribute
		Node colNumNode = attrs.getNamedItem("colNum");
		// An absent colNum gives one column.
		int colNum = colNumNode != null ? AttributeConverter.parseColNum(colNumNode.getNodeValue(),1) : 1;

		// rowNum attribute
		Node rowNumNode = attrs.getNamedItem("rowNum");
		// The row count is parsed with the column parser; -1 is both its fallback and the absent
		// value.
		int rowNum = rowNumNode != null ? AttributeConverter.parseColNum(rowNumNode.getNodeValue(),-1) : -1;

		// dataSource attribute
		Node dataSourceNode = attrs.getNamedItem("dataSource");
		String dataSource = dataSourceNode != null ? dataSourceNode.getNodeValue() : null;

		// style attribute
		Node styleNode = attrs.getNamedItem("style");
		List.Style style = styleNode != null ? AttributeConverter.parseListStyle(styleNode.getNodeValue()) : AttributeConverter.ATTRIBUTE_LIST_DEFAULT;

		// singleSelect attribute
		Node singleSelectNode = attrs.getNamedItem("singleSelect");
		boolean singleSelect = singleSelectNode != null ? AttributeConverter.parseSingleSelect(singleSelectNode.getNodeValue(), true) : true;
		
		Node useItemPaddingNode = attrs.getNamedItem("useItemPadding");
		boolean useItemPadding = useItemPaddingNode != null ? AttributeConverter.parseBoolean(useItemPaddingNode.getNodeValue(), true) : true;

		Node updaterGroupNode = attrs.getNamedItem("updaterGroup");
		String updaterGroup = updaterGroupNode != null ? updaterGroupNode.getNodeValue() : null;

		Node updaterNode = attrs.getNamedItem("updater");
		String update = updaterNode != null ? updaterNode.getNodeValue() : null;

		Node maxNode = attrs.getNamedItem("max");
		// Without a max attribute a List allows 9999, while RecentList defaults to 10 and uses
		// parseMax.
		int max = maxNode != null ? AttributeConverter.parseNumber(maxNode.getNodeValue()) : 9999;

		Node smallControlNode = attrs.getNamedItem("smallControl");
		boolean smallControl = smallControlNode != null ? AttributeConverter.parseBoolean(smallControlNode.getNodeValue(), false) : false;

		Node fixImageSizeSmallNode = attrs.getNamedItem("fixImageSizeSmall");
		boolean fixImageSizeSmall = fixImageSizeSmallNode != null ? AttributeConverter.parseBoolean(fixImageSizeSmallNode.getNodeValue(), false) : false;
		
		
		ControlDefaultProperty controlProp = parseControlAttribute(parent, context, attrs, contaierType, Attribute.ControlType.DontCare);
		CommandItemFactory commandItemFactory = CommandItemFactory.getInstance();

		List list = commandItemFactory.createList(context, FrameEngine.getInstance().getSkin(), controlProp, cmd, selectedIndex, colNum, rowNum, dataSource, style, singleSelect, max, smallControl, fixImageSizeSmall, useItemPadding, updaterGroup, update);

		ArrayList<Element> childElements = parser.getChildElements(root);
		// Child elements are loaded after creation, so the list already exists when its items are
		// added.
		loadListChildElement(context, parser, childElements, list, popupManager);
		return list;
	}

	private IControl loadRecentList(IView parent, Context context, DomParser parser, Element root, Attribute.ContainerType contaierType, PopupManager popupManager) {
		NamedNodeMap attrs = parser.getAttribute(root);

		// check config
		if (!isPermissionFromConfig(attrs)) {
			return null;
		}

		// command attribute
		Node cmdNode = attrs.getNamedItem("command");
		String cmd = cmdNode != null ? cmdNode.getNodeValue() : null;

		// colNum attribute
		Node colNumNode = attrs.getNamedItem("colNum");
		int colNum = colNumNode != null ? AttributeConverter.parseColNum(colNumNode.getNodeValue(), 1) : 1;

		// style attribute
		Node styleNode = attrs.getNamedItem("style");
		List.Style style = styleNode != null ? AttributeConverter.parseListStyle(styleNode.getNodeValue()) : AttributeConverter.ATTRIBUTE_LIST_DEFAULT;

		Node useItemPaddingNode = attrs.getNamedItem("useItemPadding");
		boolean useItemPadding = useItemPaddingNode != null ? AttributeConverter.parseBoolean(useItemPaddingNode.getNodeValue(), true) : true;

		Node updaterGroupNode = attrs.getNamedItem("updaterGroup");
		String updaterGroup = updaterGroupNode != null ? updaterGroupNode.getNodeValue() : null;

		Node updaterNode = attrs.getNamedItem("updater");
		String update = updaterNode != null ? updaterNode.getNodeValue() : null;

		Node maxNode = attrs.getNamedItem("max");
		// Ten entries is both the parser fallback and the default when the attribute is absent.
		int max = maxNode != null ? AttributeConverter.parseMax(maxNode.getNodeValue(), 10) : 10;

		Node swapRecentSelectNode = attrs.getNamedItem("swapRecentSelect");
		boolean swapRecentSelect = swapRecentSelectNode != null ? AttributeConverter.parseBoolean(swapRecentSelectNode.getNodeValue(), false) : false;

		ControlDefaultProperty controlProp = parseControlAttribute(parent, context, attrs, contaierType, Attribute.ControlType.DontCare);
		CommandItemFactory commandItemFactory = CommandItemFactory.getInstance();
		RecentList recentList = commandItemFactory.createRecentList(context, FrameEngine.getInstance().getSkin(), controlProp, cmd, colNum, style, useItemPadding, updaterGroup, update, max, swapRecentSelect);

		ArrayList<Element> childElements = parser.getChildElements(root);
		// Child elements are loaded into the list after it is created.
		loadRecentListChildElement(context, parser, childElements, recentList);
		return recentList;
	}

	/**
	 * This returns a plain RecentListItem rather than an IControl, and it reads no control
	 * properties; only id and index are used.
	 */
	private RecentListItem loadRecentListItem(IView parent, Context context, DomParser parser, Element root) {
		NamedNodeMap attrs = parser.getAttribute(root);

		// check config
		if (!isPermissionFromConfig(attrs)) {
			return null;
		}

		// id attribute
		Node idNode = attrs.getNamedItem("id");
		// The id attribute is a string name resolved through the string manager; 0 is used when it
		// is absent.
		int id = idNode != null ? FrameEngine.getInstance().getStringManager().getIdByString(context, idNode.getNodeValue()) : 0;

		// index attribute
		Node indexNode = attrs.getNamedItem("index");
		// An absent index gives -1.
		int index = indexNode != null ? AttributeConverter.parseNumber(indexNode.getNodeValue()) : -1;

		CommandItemFactory commandItemFactory = CommandItemFactory.getInstance();
		RecentListItem recentListItem = commandItemFactory.createRecentListItem(id, index);
		return recentListItem;
	}

	private IControl loadListContainer(IView parent, Context context, DomParser parser, Element root, Attribute.ContainerType contaierType, PopupManager popupManager) {
		NamedNodeMap attrs = parser.getAttribute(root);

		// check config
		if (!isPermissionFromConfig(attrs)) {
			return null;
		}

		// caption attribute
		Node capNode = attrs.getNamedItem("caption");
		String caption = capNode != null ? capNode.getNodeValue() : null;

		// image attribute
		Node imageNode = attrs.getNamedItem("image");
		String image = imageNode != null ? imageNode.getNodeValue() : null;

		// widthFillChildren attribute
		Node widthFillChildrenNode = attrs.getNamedItem("widthFillChildren");
		// Children fill the container width unless the attribute says otherwise.
		boolean widthFillChildren = widthFillChildrenNode != null ? AttributeConverter.parseBoolean(widthFillChildrenNode.getNodeValue(), true) : true;

		// fold attribute
		Node foldNode = attrs.getNamedItem("fold");
		boolean fold = foldNode != null ? AttributeConverter.parseBoolean(foldNode.getNodeValue(), false) : false;

		Node updaterGroupNode = attrs.getNamedItem("updaterGroup");
		String updaterGroup = updaterGroupNode != null ? updaterGroupNode.getNodeValue() : null;

		Node updaterNode = attrs.getNamedItem("updater");
		String update = updaterNode != null ? updaterNode.getNodeValue() : null;

		boolean navigation = false;
		// a navigable container that was not folded loads its children right away
		boolean loadChildrenNow = false;
		// Navigation is read only inside workspace containers and defaults to true there.
		// Elsewhere it stays false and fold keeps its attribute value.
		if (contaierType == Attribute.ContainerType.WorkspaceItem || contaierType == Attribute.ContainerType.WorkspaceNavigate) {
			Node navigationNode = attrs.getNamedItem("navigation");
			navigation = navigationNode != null ? AttributeConverter.parseBoolean(navigationNode.getNodeValue(), true) : true;
			if (navigation) {
				// This must be read before fold is overwritten on the next line. A navigable
				// container given fold="true" keeps its children deferred, while an unfolded one
				// loads them now.
				loadChildrenNow = !fold;
				// Every navigable container is created folded, whatever the fold attribute said.
				// Its own expansion is driven by navigation instead.
				fold = true;
			}
		}

		// This is the only loader that passes ControlType.ListContainer instead of DontCare.
		ControlDefaultProperty controlProp = parseControlAttribute(parent, context, attrs, contaierType, Attribute.ControlType.ListContainer);

		CommandItemFactory commandItemFactory = CommandItemFactory.getInstance();

		ListContainer listContainer = commandItemFactory.createListContainer(context, FrameEngine.getInstance().getSkin(), controlProp, caption, image, widthFillChildren, fold, navigation, updaterGroup, update);
		ArrayList<Element> childElements = parser.getChildElements(root);

		// Only the first ListContainerHead child is loaded; the loop stops there, so any later
		// head elements are ignored.
		for (int index = 0; index < childElements.size(); index++) {
			String nodeName = childElements.get(index).getNodeName();
			if (0 == nodeName.compareTo("ListContainerHead")) {
				ArrayList<Element> subChildElements = parser.getChildElements(childElements.get(index));
				loadListContainerHeadElement(context, parser, childElements.get(index), subChildElements, listContainer, popupManager);
				break;
			} 
		}

		// Children are stored unbuilt only when all three hold: the flag is Delay, navigation did
		// not ask for immediate loading, and the container is not expanded. Otherwise every child
		// element is built now. The ListContainerHead element is part of childElements in both
		// branches.
		if ((createFlag == CreateFlag.Delay) && (!loadChildrenNow) && !listContainer.getExpand()) {
			ChildElements childElement = new ChildElements(context, parser, childElements);
			listContainer.setChildElements(childElement);
		} else {
			loadListContainerChildElement(context, parser, childElements, listContainer, popupManager);
		}
		return listContainer;
	}
}
