package com.lordedor.androidpc.common.frame.loader;

import android.content.Context;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.ListGroup;
import com.lordedor.androidpc.common.control.parser.DomParser;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.DebugTimeCheckUtil;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Gallery;
import com.lordedor.androidpc.common.control.widget.Link;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.CommandItemFactory;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Builds controls from parsed UX XML elements. Each loader returns null when the element's config
 * permission check fails. Attributes that are absent keep the defaults set in code.
 */
public class Loader {
	/**
	 * Delay makes TabItem keep its child elements unbuilt until later. Immediately builds them
	 * while loading.
	 */
	private CreateFlag createFlag = CreateFlag.Delay;

	public enum CreateFlag {
		Immediately, Delay
	}

	private IControl loadColorPickerPalette(IView dialog, Context context,
			DomParser parser, Element element,
			Attribute.ContainerType parentType) {

		NamedNodeMap namedNodeMap = parser.getAttribute(element);
		// A denied element yields null, and nothing is created for it.
		if (!isPermissionFromConfig(namedNodeMap)) {
			return null;
		}

		/** Command */
		String command = null;
		Node commandNode = namedNodeMap.getNamedItem("command");
		if (commandNode != null) {
			command = commandNode.getNodeValue();
		}

		/** UpdaterGroup */
		String updaterGroup = null;
		Node updaterGroupNode = namedNodeMap.getNamedItem("updaterGroup");
		if (updaterGroupNode != null) {
			updaterGroup = updaterGroupNode.getNodeValue();
		}

		/** Updater */
		String updater = null;
		Node updaterNode = namedNodeMap.getNamedItem("updater");
		if (updaterNode != null) {
			updater = updaterNode.getNodeValue();
		}

		/** column */
		int colNum = -1;
		Node colNumNode = namedNodeMap.getNamedItem("colNum");
		if (colNumNode != null) {
			colNum = AttributeConverter.parseNumber(colNumNode.getNodeValue());
		}

		/** row */
		int rowNum = -1;
		Node rowNumNode = namedNodeMap.getNamedItem("rowNum");
		if (rowNumNode != null) {
			rowNum = AttributeConverter.parseNumber(rowNumNode.getNodeValue());
		}

		// Common layout properties are read from the same attribute map after the palette-specific
		// ones.
		ControlDefaultProperty property = parseControlAttribute(dialog,
				context, namedNodeMap, parentType,
				Attribute.ControlType.DontCare);

		IControl colorPickerPalette = CommandItemFactory.getInstance()
				.createColorPickerPalette(context,
						FrameEngine.getInstance().getSkin(), property, command,
						colNum, rowNum, updaterGroup, updater);
		return colorPickerPalette;
	}

	private IControl loadEdit(IView dialog, Context context, DomParser parser,
			Element element, Attribute.ContainerType parentType) {

		NamedNodeMap namedNodeMap = parser.getAttribute(element);
		if (!isPermissionFromConfig(namedNodeMap)) {
			return null;
		}

		/** Text */
		String text = null;
		Node textNode = namedNodeMap.getNamedItem("text");
		if (textNode != null) {
			text = textNode.getNodeValue();
		}

		/** Hint */
		String hint = null;
		Node hintNode = namedNodeMap.getNamedItem("hint");
		if (hintNode != null) {
			hint = hintNode.getNodeValue();
		}

		/** Password */
		boolean password = false;
		Node passwordNode = namedNodeMap.getNamedItem("password");
		if (passwordNode != null) {
			password = AttributeConverter.parsePassword(passwordNode
					.getNodeValue());
		}

		/** MultiLine */
		boolean multiline = false;
		Node multilineNode = namedNodeMap.getNamedItem("multiline");
		if (multilineNode != null) {
			multiline = AttributeConverter.parseMultiline(multilineNode
					.getNodeValue());
		}

		/** Editable */
		boolean editable = true;
		Node editableNode = namedNodeMap.getNamedItem("editable");
		if (editableNode != null) {
			editable = AttributeConverter.parseEditable(editableNode
					.getNodeValue());
		}

		/** visibleBorder */
		boolean visibleBorder = true;
		Node visibleBorderNode = namedNodeMap.getNamedItem("visibleBorder");
		if (visibleBorderNode != null) {
			visibleBorder = AttributeConverter.parseBoolean(
					visibleBorderNode.getNodeValue(), true);
		}

		/** disableVoiceText */
		boolean disableVoiceText = false;
		Node disableVoiceTextNode = namedNodeMap
				.getNamedItem("disableVoiceText");
		if (disableVoiceTextNode != null) {
			disableVoiceText = AttributeConverter.parseBoolean(
					disableVoiceTextNode.getNodeValue(), false);
		}

		/** UpdaterGroup */
		String updaterGroup = null;
		Node updaterGroupNode = namedNodeMap.getNamedItem("updaterGroup");
		if (updaterGroupNode != null) {
			updaterGroup = updaterGroupNode.getNodeValue();
		}

		/** Updater */
		String updater = null;
		Node updaterNode = namedNodeMap.getNamedItem("updater");
		if (updaterNode != null) {
			updater = updaterNode.getNodeValue();
		}

		ControlDefaultProperty property = parseControlAttribute(dialog,
				context, namedNodeMap, parentType,
				Attribute.ControlType.DontCare);

		IControl edit = CommandItemFactory.getInstance().createEdit(context,
				FrameEngine.getInstance().getSkin(), property, text, hint,
				password, multiline, editable, visibleBorder,
				disableVoiceText, updaterGroup, updater);

		return edit;
	}

	private Link loadLink(IView dialog, Context context, DomParser parser,
			Element element, Attribute.ContainerType parentType,
			PopupManager popupManager) {

		// Only a "Link" element is accepted. Any other element name returns null without reading
		// attributes.
		if (element.getNodeName().compareTo("Link") != 0) {
			return null;
		}

		NamedNodeMap namedNodeMap = parser.getAttribute(element);
		if (!isPermissionFromConfig(namedNodeMap)) {
			return null;
		}

		/** Source */
		Link link = null;
		// When "source" is given, the path is mapped to a raw resource id and that resource is
		// loaded as the link. If it yields a link, every other attribute on this element is
		// ignored.
		Node sourceNode = namedNodeMap.getNamedItem("source");
		if (sourceNode != null) {
			link = loadLink(dialog, context, FrameEngine
					.getInstance().getStringManager()
					.getRawIdByUxXmlPath(context, sourceNode.getNodeValue()),
					parentType, popupManager);
		}

		if (link != null) {
			return link;
		}

		// A WorkspaceItem parent is turned into WorkspaceNavigate before the navigation attributes
		// are read. After this line the check below can only match WorkspaceNavigate, and the
		// child controls are loaded under WorkspaceNavigate too.
		if (parentType == Attribute.ContainerType.WorkspaceItem) {
			parentType = Attribute.ContainerType.WorkspaceNavigate;
		}

		/** Target */
		String navigateContent = null;
		Node targetNode = namedNodeMap.getNamedItem("target");
		if (targetNode != null) {
			navigateContent = targetNode.getNodeValue();
		}

		/** UpdaterGroup */
		String updaterGroup = null;
		Node updaterGroupNode = namedNodeMap.getNamedItem("updaterGroup");
		if (updaterGroupNode != null) {
			updaterGroup = updaterGroupNode.getNodeValue();
		}

		/** Updater */
		String updater = null;
		Node updaterNode = namedNodeMap.getNamedItem("updater");
		if (updaterNode != null) {
			updater = updaterNode.getNodeValue();
		}

		/** NavigationCaption */
		String navigationCaption = null;
		/** Navigation */
		boolean navigation = false;
		// The navigation attributes are read only inside workspace containers. Anywhere else,
		// navigation stays false and navigationCaption stays null, whatever the XML says.
		if (parentType == Attribute.ContainerType.WorkspaceItem
				|| parentType == Attribute.ContainerType.WorkspaceNavigate) {
			Node navigationCaptionNode = namedNodeMap
					.getNamedItem("navigationCaption");
			if (navigationCaptionNode != null) {
				navigationCaption = navigationCaptionNode.getNodeValue();
			}

			/** Navigation */
			navigation = true;
			Node navigationNode = namedNodeMap.getNamedItem("navigation");
			if (navigationNode != null) {
				navigation = AttributeConverter.parseBoolean(
						navigationNode.getNodeValue(), true);
			}

			// navigation="false" in a workspace turns the link into a Popup container. This
			// changes both the default properties parsed below and the container type passed to
			// every child control.
			if (!navigation) {
				parentType = Attribute.ContainerType.Popup;
			}
		}

		ControlDefaultProperty property = parseControlAttribute(dialog,
				context, namedNodeMap, parentType,
				Attribute.ControlType.DontCare);

		boolean isFill = false;
		if (navigation) {
			isFill = true;
		}

		// A navigating link always fills the width. This overwrites any width that
		// parseControlAttribute read from the XML.
		if (isFill) {
			property.width = Attribute.LayoutSize.Fill.getValue();
		}

		if (link == null) {
			link = CommandItemFactory.getInstance().createLink(context,
					FrameEngine.getInstance().getSkin(), property, navigation,
					navigationCaption, navigateContent, updaterGroup, updater);
		}

		ArrayList<Element> childElements = parser.getChildElements(element);
		// Only Grid, Linear, GroupBox and Tab children become link content, and ToolBox becomes
		// its toolbox. Other child elements are skipped. Children are loaded with the parentType
		// as adjusted above.
		for (int i = 0; i < childElements.size(); i++) {
			if (childElements.get(i).getNodeName().compareTo("Grid") == 0
					|| childElements.get(i).getNodeName().compareTo("Linear") == 0
					|| childElements.get(i).getNodeName().compareTo("GroupBox") == 0
					|| childElements.get(i).getNodeName().compareTo("Tab") == 0) {
				IControl control = loadControl(dialog, context, parser,
						childElements.get(i), parentType, popupManager);
				// Content of a navigating link is forced to fill width as well, so it matches the
				// link itself.
				if (control != null && isFill) {
					control.setControlWidth(Attribute.LayoutSize.Fill.getValue());
				}
				link.add(control);
			} else if (childElements.get(i).getNodeName().compareTo("ToolBox") == 0) {
				link.setToolBox(loadToolBox(dialog, context, parser,
						childElements.get(i), popupManager));
			}
		}

		return link;
	}

	private IControl loadDialogButton(IView dialog, Context context,
			DomParser parser, Element element,
			Attribute.ContainerType parentType, PopupManager popupManager) {

		// A DialogButton is built only inside a DialogButton container. Otherwise the call is
		// logged and returns null.
		if (parentType != Attribute.ContainerType.DialogButton) {
			DebugLog.d("Frame",
					"Loader::loadDialogButton DialogButton은 ContainerType이 DialogButton 여야만 한다.");
			return null;
		}

		NamedNodeMap namedNodeMap = parser.getAttribute(element);
		if (!isPermissionFromConfig(namedNodeMap)) {
			return null;
		}

		/** Caption */
		String caption = null;
		Node captionNode = namedNodeMap.getNamedItem("caption");
		if (captionNode != null) {
			caption = captionNode.getNodeValue();
		}

		/** Image */
		String image = null;
		Node imageNode = namedNodeMap.getNamedItem("image");
		if (imageNode != null) {
			image = imageNode.getNodeValue();
		}

		/** Link */
		Link link = null;
		// The "link" attribute names a separate UX XML resource. It is loaded as a Link under the
		// DialogButton container type and handed to the button.
		Node linkNode = namedNodeMap.getNamedItem("link");
		if (linkNode != null) {
			link = getInstance().loadLink(
					dialog,
					context,
					FrameEngine.getInstance().getStringManager()
							.getRawIdByUxXmlPath(context,
									linkNode.getNodeValue()), parentType,
					popupManager);
		}

		/** Command */
		String command = null;
		Node commandNode = namedNodeMap.getNamedItem("command");
		if (commandNode != null) {
			command = commandNode.getNodeValue();
		}

		/** Toggle */
		boolean toggle = false;
		Node toggleNode = namedNodeMap.getNamedItem("toggle");
		if (toggleNode != null) {
			toggle = AttributeConverter.parseToggle(toggleNode.getNodeValue());
		}

		/** Checked */
		boolean checked = false;
		Node checkedNode = namedNodeMap.getNamedItem("checked");
		if (checkedNode != null) {
			checked = AttributeConverter.parseChecked(checkedNode
					.getNodeValue());
		}

		/** DefaultButton */
		boolean defaultButton = false;
		Node defaultButtonNode = namedNodeMap.getNamedItem("defaultButton");
		if (defaultButtonNode != null) {
			defaultButton = AttributeConverter.parseBoolean(
					defaultButtonNode.getNodeValue(), false);
		}

		/** UpdaterGroup */
		String updaterGroup = null;
		Node updaterGroupNode = namedNodeMap.getNamedItem("updaterGroup");
		if (updaterGroupNode != null) {
			updaterGroup = updaterGroupNode.getNodeValue();
		}

		/** Updater */
		String updater = null;
		Node updaterNode = namedNodeMap.getNamedItem("updater");
		if (updaterNode != null) {
			updater = updaterNode.getNodeValue();
		}

		ControlDefaultProperty property = parseControlAttribute(dialog,
				context, namedNodeMap, parentType,
				Attribute.ControlType.DontCare);

		DialogButton dialogButton = CommandItemFactory.getInstance()
				.createDialogButton(context,
						FrameEngine.getInstance().getSkin(), property, caption,
						image, link, command, toggle, checked, defaultButton,
						updaterGroup, updater);

		return dialogButton;
	}

	private Tab loadTab(IView dialog, Context context, DomParser parser,
			Element element, Attribute.ContainerType parentType,
			PopupManager popupManager) {

		// Only a "Tab" element is accepted; anything else returns null.
		if (element.getNodeName().compareTo("Tab") != 0) {
			return null;
		}

		DebugTimeCheckUtil.start("Loader.Tab");

		NamedNodeMap namedNodeMap = parser.getAttribute(element);
		if (!isPermissionFromConfig(namedNodeMap)) {
			return null;
		}

		/** Source */
		Tab tab = null;
		// As with Link, a "source" that loads a tab replaces this element entirely. Its attributes
		// and children are not read.
		Node sourceNode = namedNodeMap.getNamedItem("source");
		if (sourceNode != null) {
			tab = loadTab(
							dialog,
							context,
							FrameEngine.getInstance().getStringManager()
									.getRawIdByUxXmlPath(context,
											sourceNode.getNodeValue()),
							parentType, popupManager);
		}

		// Timing is closed on this early return too, so the start/end pairs stay matched.
		if (tab != null) {
			DebugTimeCheckUtil.end("Loader.Tab");
			return tab;
		}

		/** SelectedIndex */
		int selectedIndex = -1;
		// The default is -1, and parseSelectedIndex falls back to -1 on a value it cannot parse.
		Node selectedIndexNode = namedNodeMap.getNamedItem("selectedIndex");
		if (selectedIndexNode != null) {
			selectedIndex = AttributeConverter.parseSelectedIndex(
					selectedIndexNode.getNodeValue(), -1);
		}

		/** HasActionButton */
		boolean hasActionButton = false;
		Node hasActionButtonNode = namedNodeMap.getNamedItem("hasActionButton");
		if (hasActionButtonNode != null) {
			hasActionButton = AttributeConverter.parseBoolean(
					hasActionButtonNode.getNodeValue(), false);
		}

		/** UpdaterGroup */
		String updaterGroup = null;
		Node updaterGroupNode = namedNodeMap.getNamedItem("updaterGroup");
		if (updaterGroupNode != null) {
			updaterGroup = updaterGroupNode.getNodeValue();
		}

		/** Updater */
		String updater = null;
		Node updaterNode = namedNodeMap.getNamedItem("updater");
		if (updaterNode != null) {
			updater = updaterNode.getNodeValue();
		}

		ControlDefaultProperty property = parseControlAttribute(dialog,
				context, namedNodeMap, parentType,
				Attribute.ControlType.DontCare);

		if (tab == null) {
			tab = CommandItemFactory.getInstance().createTab(context,
					FrameEngine.getInstance().getSkin(), property,
					updaterGroup, updater, hasActionButton);
			// The tab keeps the container type it was loaded under.
			tab.setContainerType(parentType);
		}

		ArrayList<Element> childElements = parser.getChildElements(element);
		// The selected index is applied only after the tab items have been loaded.
		loadTabChildElement(context, parser, childElements, tab, popupManager);
		tab.setSelectTabIndex(selectedIndex);
		DebugTimeCheckUtil.end("Loader.Tab");
		return tab;
	}

	private TabItem loadTabItem(IView dialog, Context context,
			DomParser parser, Element element,
			Attribute.ContainerType parentType, PopupManager popupManager) {
		// Only a "TabItem" element is accepted; anything else returns null.
		if (element.getNodeName().compareTo("TabItem") != 0) {
			return null;
		}
		DebugTimeCheckUtil.start("Loader.TabItem");
		NamedNodeMap namedNodeMap = parser.getAttribute(element);
		if (!isPermissionFromConfig(namedNodeMap)) {
			return null;
		}

		/** Source */
		TabItem tabItem = null;
		// A "source" resource that loads a tab item replaces this element, as with Tab and Link.
		Node sourceNode = namedNodeMap.getNamedItem("source");
		if (sourceNode != null) {
			tabItem = loadTabItem(
							dialog,
							context,
							FrameEngine.getInstance().getStringManager()
									.getRawIdByUxXmlPath(context,
											sourceNode.getNodeValue()),
							parentType, popupManager);
		}

		if (tabItem != null) {
			DebugTimeCheckUtil.end("Loader.TabItem");
			return tabItem;
		}

		/** Caption */
		String caption = null;
		Node captionNode = namedNodeMap.getNamedItem("caption");
		if (captionNode != null) {
			caption = captionNode.getNodeValue();
		}

		/** Image */
		String image = null;
		Node imageNode = namedNodeMap.getNamedItem("image");
		if (imageNode != null) {
			image = imageNode.getNodeValue();
		}

		/** Selected Image */
		String selectedImage = null;
		Node selectedImageNode = namedNodeMap.getNamedItem("selectedImage");
		if (selectedImageNode != null) {
			selectedImage = selectedImageNode.getNodeValue();
		}

		/** Scrolling */
		boolean scrolling = true;
		Node scrollingNode = namedNodeMap.getNamedItem("scrolling");
		if (scrollingNode != null) {
			scrolling = AttributeConverter.parseBoolean(
					scrollingNode.getNodeValue(), true);
		}

		// TabItem is the only loader here that asks for TabItem control defaults instead of
		// DontCare.
		ControlDefaultProperty property = parseControlAttribute(dialog,
				context, namedNodeMap, parentType,
				Attribute.ControlType.TabItem);

		if (tabItem == null) {
			tabItem = CommandItemFactory.getInstance().createTabItem(context,
					FrameEngine.getInstance().getSkin(), property, caption,
					image, selectedImage, scrolling);
		}

		ArrayList<Element> childElements = parser.getChildElements(element);
		// With Delay (the default), the children are wrapped together with the context and parser
		// to be built later, and no child control exists yet. With Immediately, they are built
		// now. The dialog is not passed on to the deferred children.
		if (createFlag == CreateFlag.Delay) {
			// children are kept and built later
			tabItem.setChildElements(new ChildElements(context, parser,
					childElements));
		} else {
			loadTabItemChildElement(context, parser, childElements, tabItem,
					popupManager);
		}
		DebugTimeCheckUtil.end("Loader.TabItem");

		return tabItem;
	}

	private Gallery loadGallery(IView dialog, Context context, DomParser parser,
			Element element, Attribute.ContainerType parentType,
			PopupManager popupManager) {
		NamedNodeMap namedNodeMap = parser.getAttribute(element);
		if (!isPermissionFromConfig(namedNodeMap)) {
			return null;
		}

		/** Command */
		String command = null;
		Node commandNode = namedNodeMap.getNamedItem("command");
		if (commandNode != null) {
			command = commandNode.getNodeValue();
		}

		/** Column */
		int column = 2;
		Node columnNode = namedNodeMap.getNamedItem("column");
		if (columnNode != null) {
			column = AttributeConverter.parseNumber(columnNode.getNodeValue());
		}

		/** CommandImageCaption */
		String commandImageCaption = null;
		Node commandImageCaptionNode = namedNodeMap
				.getNamedItem("commandImageCaption");
		if (commandImageCaptionNode != null) {
			commandImageCaption = commandImageCaptionNode.getNodeValue();
		}

		/** commandVideoCaption */
		String commandVideoCaption = null;
		Node commandVideoCaptionNode = namedNodeMap
				.getNamedItem("commandVideoCaption");
		if (commandVideoCaptionNode != null) {
			commandVideoCaption = commandVideoCaptionNode.getNodeValue();
		}

		/** activityReturnID */
		int activityReturnID = 0;
		Node activityReturnIDNode = namedNodeMap
				.getNamedItem("activityReturnID");
		if (activityReturnIDNode != null) {
			activityReturnID = AttributeConverter
					.parseNumber(activityReturnIDNode.getNodeValue());
		}

		/** UpdaterGroup */
		String updaterGroup = null;
		Node updaterGroupNode = namedNodeMap.getNamedItem("updaterGroup");
		if (updaterGroupNode != null) {
			updaterGroup = updaterGroupNode.getNodeValue();
		}

		/** Updater */
		String updater = null;
		Node updaterNode = namedNodeMap.getNamedItem("updater");
		if (updaterNode != null) {
			updater = updaterNode.getNodeValue();
		}

		ControlDefaultProperty property = parseControlAttribute(dialog,
				context, namedNodeMap, parentType,
				Attribute.ControlType.DontCare);

		Gallery gallery = CommandItemFactory.getInstance().createGallery(
				context, FrameEngine.getInstance().getSkin(), property,
				command, column, commandImageCaption, commandVideoCaption,
				activityReturnID, updaterGroup, updater);

		return gallery;
	}

	private ListGroup loadListGroup(IView dialog, Context context,
			DomParser parser, Element element,
			Attribute.ContainerType parentType, PopupManager popupManager) {

		NamedNodeMap namedNodeMap = parser.getAttribute(element);
		// Unlike the other loaders, default properties are parsed here before the permission
		// check. When the check fails, they are discarded along with the group.
		ControlDefaultProperty property = parseControlAttribute(dialog,
				context, namedNodeMap, parentType,
				Attribute.ControlType.DontCare);

		// These defaults stay in effect when the "type" or "expandType" attribute is absent.
		ListGroup.Type type = ListGroup.Type.None;
		Attribute.ExpandType expandType = AttributeConverter.EXPAND_TYPE_DEFAULT;

		if (!isPermissionFromConfig(namedNodeMap)) {
			return null;
		}

		/** Type */
		Node typeNode = namedNodeMap.getNamedItem("type");
		if (typeNode != null) {
			type = ListGroup.StringToType(typeNode.getNodeValue());
		}

		/** ExpandType */
		Node expandTypeNode = namedNodeMap.getNamedItem("expandType");
		if (expandTypeNode != null) {
			expandType = AttributeConverter.parseExpandType(expandTypeNode
					.getNodeValue());
		}

		/** FakeColNum */
		boolean fakeColNum = false;
		Node fakeColNumNode = namedNodeMap.getNamedItem("fakeColNum");
		if (fakeColNumNode != null) {
			fakeColNum = AttributeConverter.parseBoolean(
					fakeColNumNode.getNodeValue(), false);
		}
		
		/** UpdaterGroup */
		String updaterGroup = null;
		Node updaterGroupNode = namedNodeMap.getNamedItem("updaterGroup");
		if (updaterGroupNode != null) {
			updaterGroup = updaterGroupNode.getNodeValue();
		}

		/** Updater */
		String updater = null;
		Node updaterNode = namedNodeMap.getNamedItem("updater");
		if (updaterNode != null) {
			updater = updaterNode.getNodeValue();
		}

		ListGroup listGroup = CommandItemFactory.getInstance().createListGroup(
				property, type, expandType, fakeColNum, updaterGroup, updater);

		// Children are loaded right away; there is no delayed creation as there is for TabItem.
		ArrayList<Element> childElements = parser.getChildElements(element);
		loadListGroupChildElement(context, parser, childElements, listGroup,
				popupManager);
		return listGroup;
	}
}
