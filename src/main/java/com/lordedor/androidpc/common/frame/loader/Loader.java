/*
 * Builds the frame's control tree from XML layout documents. The public entry points open a raw
 * resource or an asset file through createDomParser, then pass the root element to an
 * element-specific loader. Each loader reads its attributes, drops the element when
 * isPermissionFromConfig rejects its loadConfig for the current skin, and turns the shared layout
 * attributes into a ControlDefaultProperty through parseControlAttribute. It then asks the
 * CommandItemFactory singleton to create the control. loadControl picks a loader by element name
 * and falls back to registered IControlFactory objects; container loaders recurse through the
 * matching *ChildElement methods. The createFlag field starts at Delay and no method here assigns
 * it, so loaders that check it store children as ChildElements; the public
 * loadControlChildElement, loadContainerChildElement and loadDataChildElement methods build those
 * children later.
 */
package com.lordedor.androidpc.common.frame.loader;

import com.lordedor.androidpc.common.frame.engine.IControlFactory;
import java.util.ArrayList;
import android.content.Context;
import android.os.SystemClock;
import android.util.Pair;
import com.lordedor.androidpc.common.control.DataElements;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.container.Container;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.container.StatusBar;
import com.lordedor.androidpc.common.control.container.ToolBar;
import com.lordedor.androidpc.common.control.container.ToolBox;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.parser.DomParser;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.widget.Link;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.data.Commands;
import com.lordedor.androidpc.common.frame.data.DataSources;
import com.lordedor.androidpc.common.frame.data.ImageMap;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DebugTimeCheckUtil;
import com.lordedor.androidpc.common.control.util.RTLUtils;
import com.lordedor.androidpc.common.frame.engine.CommandItemFactory;
import java.io.InputStream;
import org.w3c.dom.Node;
import com.lordedor.androidpc.common.control.panel.ColDef;
import com.lordedor.androidpc.common.control.panel.Grid;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.panel.HorizScrollPanel;
import com.lordedor.androidpc.common.control.panel.Row;
import com.lordedor.androidpc.common.control.panel.VertScrollPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.EditCombo;
import com.lordedor.androidpc.common.control.widget.FontListCombo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.RecentList;
import com.lordedor.androidpc.common.control.widget.RecentListItem;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.data.Attribute.ContextMenuType;
import com.lordedor.androidpc.common.control.data.Attribute.ControlSkinType;
import com.lordedor.androidpc.common.control.data.Attribute.ControlType;
import com.lordedor.androidpc.common.control.data.Attribute.Unit;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl.PickerItemInfo;
import com.lordedor.androidpc.common.control.panel.ListGroup;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Gallery;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.GridControl;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListView;
import com.lordedor.androidpc.common.control.widget.SymbolCtrl;
import com.lordedor.androidpc.common.control.widget.TreeListView;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.panel.RadioPanel;
import com.lordedor.androidpc.common.control.widget.Data;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.frame.data.ImageRow;

/**
 * Loader of the frame layout. Holds the enum of creation flags, the constants naming
 * the attributes and elements of the frame layout, the list of control factories,
 * and the checks that tell container and control elements apart.
 */
public class Loader {

	/**
	 * Chooses between building child controls at once and wrapping their elements in a
	 * ChildElements object for later; the private createFlag field holds the choice that every
	 * delay-aware loader reads.
	 */
	public enum CreateFlag {
        Immediately, // 즉시 생성
        Delay // 지연 생성
    }
	
	/**
	 * Builds a ListCombo from its element. When an attribute is absent its default applies: five
	 * items for max, one column, selection -1, no recent entries and no fit to anchor. Child
	 * elements are either stored for later or scanned at once for a Link.
	 */
	private ListCombo loadListCombo(IView view, Context context, DomParser parser, Element element, Attribute.ContainerType containerType, PopupManager popupManager) {
		ListCombo control = null;
		ControlDefaultProperty controlDefaultProperty = null;
		
		NamedNodeMap controlAttributeMap = parser.getAttribute(element);
		controlDefaultProperty = parseControlAttribute(view, context, controlAttributeMap, containerType, Attribute.ControlType.DontCare);
		
		// A null result tells callers such as loadControl that loadConfig excluded this element
		// for the current skin; here the layout attributes have already been parsed by then, so
		// nothing else changes.
		if(isPermissionFromConfig(controlAttributeMap) == false) { return null; }
		
		boolean ltIncludeRecent = false;
		// useRecent and swapRecentSelect are read with a false fallback, so a value parseBoolean
		// cannot read counts as false.
		if(controlAttributeMap.getNamedItem("useRecent") != null) {
			Node useRecentNode = controlAttributeMap.getNamedItem("useRecent");
			ltIncludeRecent = AttributeConverter.parseBoolean(useRecentNode.getNodeValue(), false);
		}
		
		boolean swapRecentSelect = false;
		if(controlAttributeMap.getNamedItem("swapRecentSelect") != null) {
			Node node = controlAttributeMap.getNamedItem("swapRecentSelect");
			swapRecentSelect = AttributeConverter.parseBoolean(node.getNodeValue(), false);
		}

		// Five is the item count used when the element has no max attribute; a present value goes
		// through parseNumber with no fallback argument.
		int maxItemNumber = 5;
		if(controlAttributeMap.getNamedItem("max") != null) {
			Node maxNede = controlAttributeMap.getNamedItem("max");
			maxItemNumber = AttributeConverter.parseNumber(maxNede.getNodeValue());
		}

		String image = null;
		if(controlAttributeMap.getNamedItem("image") != null) {
			Node imageNode = controlAttributeMap.getNamedItem("image");
			image = imageNode.getNodeValue();
		}
		
		// parseColNum receives 1 as its fallback, which is the same as the default for a missing
		// attribute.
		int colNum = 1;
		if(controlAttributeMap.getNamedItem("colNum") != null) {
			Node colNumNode = controlAttributeMap.getNamedItem("colNum");
			colNum = AttributeConverter.parseColNum(colNumNode.getNodeValue(), 1);
		}

		boolean fitAnchor = false;
		if(controlAttributeMap.getNamedItem("fitAnchor")!= null) {
			Node fItAnchorNode = controlAttributeMap.getNamedItem("fitAnchor");
			fitAnchor = AttributeConverter.parseBoolean(fItAnchorNode.getNodeValue(), false);
		}
		
		String dataSource = null;
		if(controlAttributeMap.getNamedItem("dataSource") != null) {
			Node instanceConfigIdNode = controlAttributeMap.getNamedItem("dataSource");
			dataSource = instanceConfigIdNode.getNodeValue();
		} 
		
		String command = null;
		if(controlAttributeMap.getNamedItem("command") != null) {
			Node relativeCommandIdNode = controlAttributeMap.getNamedItem("command");
			command = relativeCommandIdNode.getNodeValue();
		} 

		// The list style keeps ATTRIBUTE_LIST_DEFAULT unless a style attribute is present for
		// parseListStyle to convert.
		List.Style style = AttributeConverter.ATTRIBUTE_LIST_DEFAULT;
		if(controlAttributeMap.getNamedItem("style") != null) {
			Node styleNode = controlAttributeMap.getNamedItem("style");
			style = AttributeConverter.parseListStyle(styleNode.getNodeValue());
		}
		
		// -1 is the no-selection value; parseSelectedIndex also falls back to -1 for a value it
		// cannot read.
		int selectedIndex = -1;
		if(controlAttributeMap.getNamedItem("selectedIndex") != null) {
			Node selecetedIndexNode = controlAttributeMap.getNamedItem("selectedIndex");
			selectedIndex = AttributeConverter.parseSelectedIndex(selecetedIndexNode.getNodeValue(), -1);
		}
		
		String updaterGroup = null;
		if(controlAttributeMap.getNamedItem("updaterGroup") != null) {
			updaterGroup = controlAttributeMap.getNamedItem("updaterGroup").getNodeValue();
		} 
		
		String updater = null;
		if(controlAttributeMap.getNamedItem("updater") != null) {
			updater = controlAttributeMap.getNamedItem("updater").getNodeValue();
		} 
		
		String caption = null;
		if(controlAttributeMap.getNamedItem("caption") != null) {
			Node relativeCommandIdNode = controlAttributeMap.getNamedItem("caption");
			caption = relativeCommandIdNode.getNodeValue();
		} 
		
		boolean expanderFill = false;
		if(controlAttributeMap.getNamedItem("expanderFill")!= null) {
			Node fItAnchorNode = controlAttributeMap.getNamedItem("expanderFill");
			expanderFill = AttributeConverter.parseBoolean(fItAnchorNode.getNodeValue(), false);
		}
		
		// The navigation flag is only read inside a workspace item or its navigation panel, where
		// it defaults to true when absent; in any other container type it stays false whatever the
		// attribute says.
		boolean workspaceItemNavType = false;
		if ((containerType == Attribute.ContainerType.WorkspaceItem) || 
				(containerType == Attribute.ContainerType.WorkspaceNavigate))
		{
			if(controlAttributeMap.getNamedItem("navigation")!= null) {
				Node fItAnchorNode = controlAttributeMap.getNamedItem("navigation");
				workspaceItemNavType = AttributeConverter.parseBoolean(fItAnchorNode.getNodeValue(), true);
			}else
				workspaceItemNavType = true; 
		}
		// The children are fetched before the control exists so that either the delayed or the
		// immediate path below can use the same list.
		ArrayList<Element> childElements = parser.getChildElements(element);
		control = CommandItemFactory.getInstance().createListCombo(
				context,
				FrameEngine.getInstance().getSkin(),
				controlDefaultProperty,
				popupManager,
				command,
				null,
				image,
				ltIncludeRecent,
				swapRecentSelect,
				maxItemNumber,
				colNum,
				fitAnchor,
				selectedIndex,
				dataSource,
				style,
				caption,
				expanderFill, workspaceItemNavType, updaterGroup, updater);
		// Under Delay the child elements are wrapped for later creation and returned at once, so
		// loadListComboChildElement does not run now.
		if(createFlag == CreateFlag.Delay) {
			control.setChildElements(new ChildElements(context, parser, childElements));
			return control;
		}
		// On the immediate path only the first Link child is used; loadListComboChildElement
		// ignores every other child element.
		loadListComboChildElement(context, parser, childElements, control, popupManager);
		return control;
	}

	/**
	 * Builds an UndoRedoCtrl from its command and updater attributes only. The numeric arguments
	 * and the list style passed to the factory are fixed here rather than read from the element.
	 */
	private IControl loadUndoRedoCtrl(IView view, Context context, DomParser parser, Element element, Attribute.ContainerType containerType, PopupManager popupManager) {
		IControl control = null;
		ControlDefaultProperty controlDefaultProperty = null;
		List.Style listStyle = AttributeConverter.ATTRIBUTE_LIST_DEFAULT ;
		String command = null;
		String updaterGroup = null;
	    String updater = null;
	    
		NamedNodeMap controlAttributeMap = parser.getAttribute(element);
		
		// Unlike loadListCombo, the loadConfig check runs before any attribute parsing, so an
		// excluded element costs no property object.
		if(isPermissionFromConfig(controlAttributeMap) == false) { return null; }
		
		if(controlAttributeMap.getNamedItem("command") != null) {
			Node relativeCommandIdNode = controlAttributeMap.getNamedItem("command");
			command = relativeCommandIdNode.getNodeValue();
		}
		
		if(controlAttributeMap.getNamedItem("updaterGroup") != null) {
			updaterGroup = controlAttributeMap.getNamedItem("updaterGroup").getNodeValue();
		}
		
		if(controlAttributeMap.getNamedItem("updater") != null) {
			updater = controlAttributeMap.getNamedItem("updater").getNodeValue();
		}
		
		
		controlDefaultProperty = parseControlAttribute(view, context, controlAttributeMap, containerType,Attribute.ControlType.DontCare);
		// The fixed -1, 1 and default list style go to the factory as they stand; no attribute can
		// change them.
		control = CommandItemFactory.getInstance().createUndoRedoCtrl(
				context,
				FrameEngine.getInstance().getSkin(),
				controlDefaultProperty,
				command,
				-1,
				1,
				listStyle,
				updaterGroup,updater);
		return control;
	}
	/**
	 * Builds an AnimationCtrl that takes nothing beyond the common layout properties: no command
	 * or updater is read.
	 */
	private IControl loadAnimationCtrl(IView view, Context context, DomParser parser, Element element, Attribute.ContainerType containerType, PopupManager popupManager) {
		IControl control = null;
		ControlDefaultProperty controlDefaultProperty = null;
		
		NamedNodeMap controlAttributeMap = parser.getAttribute(element);
		controlDefaultProperty = parseControlAttribute(view, context, controlAttributeMap, containerType,Attribute.ControlType.DontCare);
		// The layout attributes are parsed first, so parseControlAttribute runs even for an
		// element that is then rejected.
		if(isPermissionFromConfig(controlAttributeMap) == false) { return null; }
		
		control = CommandItemFactory.getInstance().createAnimationCtrl(
				context,
				FrameEngine.getInstance().getSkin(),
				controlDefaultProperty);
		return control;
	}
	/**
	 * Builds a GridControl from command, updaterGroup and updater; any other attribute only
	 * matters through parseControlAttribute.
	 */
	private GridControl loadGridControl(IView view, Context context, DomParser parser, Element element, Attribute.ContainerType containerType){
		GridControl control = null;
		ControlDefaultProperty controlDefaultProperty = null;
		String command = null;
		String updaterGroup = null;
	    String updater = null;
		
		NamedNodeMap controlAttributeMap = parser.getAttribute(element);
		if(isPermissionFromConfig(controlAttributeMap) == false) { return null; }

		if(controlAttributeMap.getNamedItem("command") != null) {
			Node relativeCommandIdNode = controlAttributeMap.getNamedItem("command");
			command = relativeCommandIdNode.getNodeValue();
		}
		
		if(controlAttributeMap.getNamedItem("updaterGroup") != null) {
			updaterGroup = controlAttributeMap.getNamedItem("updaterGroup").getNodeValue();
		}
		
		if(controlAttributeMap.getNamedItem("updater") != null) {
			updater = controlAttributeMap.getNamedItem("updater").getNodeValue();
		}
		
		controlDefaultProperty = parseControlAttribute(view, context, controlAttributeMap, containerType,Attribute.ControlType.DontCare);
		// The factory receives the parsed layout property together with the raw command and
		// updater strings, none of which is checked for existence here.
		control = CommandItemFactory.getInstance().createGridControl(
				context, 
				FrameEngine.getInstance().getSkin(), 
				controlDefaultProperty, 
				command , 
				updaterGroup,
				updater); 
		return control;
	}
	
	/**
	 * Builds a GradationSlider; besides the usual command and updater strings it reads
	 * useColorPicker, which defaults to false.
	 */
	private GradationSlider loadGradationSlider(IView view, Context context, DomParser parser, Element element, Attribute.ContainerType containerType){
		GradationSlider control = null;
		ControlDefaultProperty controlDefaultProperty = null;
		String command = null;
		String updaterGroup = null;
	    String updater = null;
	    boolean useColorPicker = false;
		
		NamedNodeMap controlAttributeMap = parser.getAttribute(element);

		if(isPermissionFromConfig(controlAttributeMap) == false) { return null; }
		
		if(controlAttributeMap.getNamedItem("command") != null) {
			Node relativeCommandIdNode = controlAttributeMap.getNamedItem("command");
			command = relativeCommandIdNode.getNodeValue();
		}
		
		if(controlAttributeMap.getNamedItem("updaterGroup") != null) {
			updaterGroup = controlAttributeMap.getNamedItem("updaterGroup").getNodeValue();
		}
		
		if(controlAttributeMap.getNamedItem("updater") != null) {
			updater = controlAttributeMap.getNamedItem("updater").getNodeValue();
		}
		
		// A useColorPicker value that parseBoolean cannot read falls back to false, the same as
		// leaving the attribute out.
		if(controlAttributeMap.getNamedItem("useColorPicker") != null) {
			Node useColorPickerNode = controlAttributeMap.getNamedItem("useColorPicker");
			useColorPicker = AttributeConverter.parseBoolean(useColorPickerNode.getNodeValue(), false);
		}
		
		controlDefaultProperty = parseControlAttribute(view, context, controlAttributeMap, containerType,Attribute.ControlType.DontCare);
		
		control = CommandItemFactory.getInstance().createGradationSlider(
				context, 
				FrameEngine.getInstance().getSkin(), 
				controlDefaultProperty, 
				command,
				updaterGroup,
				updater,
				useColorPicker); 
		return control;
	}
	
	/**
	 * Builds a TreeListView; level starts at 0 and is replaced only by a parsed level attribute.
	 */
	private TreeListView loadTreeListView(IView view, Context context, DomParser parser, Element element, Attribute.ContainerType containerType){
		TreeListView control = null;
		ControlDefaultProperty controlDefaultProperty = null;
		int level = 0;
		String command = null;
		String updaterGroup = null;
	    String updater = null;
		
		NamedNodeMap controlAttributeMap = parser.getAttribute(element);
		if(isPermissionFromConfig(controlAttributeMap) == false) { return null; }
		
		// parseNumber is called with no fallback, so what an unreadable level yields depends on
		// AttributeConverter.
		if(controlAttributeMap.getNamedItem("level") != null) {
			Node levelNode = controlAttributeMap.getNamedItem("level");
			level = AttributeConverter.parseNumber(levelNode.getNodeValue());
		}
		
		if(controlAttributeMap.getNamedItem("command") != null) {
			Node relativeCommandIdNode = controlAttributeMap.getNamedItem("command");
			command = relativeCommandIdNode.getNodeValue();
		}
		
		if(controlAttributeMap.getNamedItem("updaterGroup") != null) {
			updaterGroup = controlAttributeMap.getNamedItem("updaterGroup").getNodeValue();
		}
		
		if(controlAttributeMap.getNamedItem("updater") != null) {
			updater = controlAttributeMap.getNamedItem("updater").getNodeValue();
		}
		
		controlDefaultProperty = parseControlAttribute(view, context, controlAttributeMap, containerType,Attribute.ControlType.DontCare);
		control = CommandItemFactory.getInstance().createTreeListView(
				context, 
				FrameEngine.getInstance().getSkin(), 
				controlDefaultProperty, 
				command , 
				level,
				updaterGroup,
				updater); 	
		return control;
	}
	
	/**
	 * Builds a ListView from command and updater strings plus the common layout properties; it has
	 * no child elements.
	 */
	private ListView loadListView(IView view, Context context, DomParser parser, Element element, Attribute.ContainerType containerType){
		ListView control = null;
		ControlDefaultProperty controlDefaultProperty = null;
		String command = null;
		String updaterGroup = null;
	    String updater = null;
		
		NamedNodeMap controlAttributeMap = parser.getAttribute(element);

		if(isPermissionFromConfig(controlAttributeMap) == false) { return null; }
		
		if(controlAttributeMap.getNamedItem("command") != null) {
			Node relativeCommandIdNode = controlAttributeMap.getNamedItem("command");
			command = relativeCommandIdNode.getNodeValue();
		}
		
		if(controlAttributeMap.getNamedItem("updaterGroup") != null) {
			updaterGroup = controlAttributeMap.getNamedItem("updaterGroup").getNodeValue();
		}
		
		if(controlAttributeMap.getNamedItem("updater") != null) {
			updater = controlAttributeMap.getNamedItem("updater").getNodeValue();
		}
		
		controlDefaultProperty = parseControlAttribute(view, context, controlAttributeMap, containerType,Attribute.ControlType.DontCare);
		
		control = CommandItemFactory.getInstance().createListView(
				context, 
				FrameEngine.getInstance().getSkin(), 
				controlDefaultProperty, 
				command,
				updaterGroup,
				updater); 
		
		return control;
	}
	
	/**
	 * Builds a SymbolCtrl the same way as loadListView: command, updaterGroup and updater, then
	 * the factory call.
	 */
	private SymbolCtrl loadSymbolCtrl(IView view, Context context, DomParser parser, Element element, Attribute.ContainerType containerType){
		SymbolCtrl control = null;
		ControlDefaultProperty controlDefaultProperty = null;
		String command = null;
		String updaterGroup = null;
	    String updater = null;
		
		NamedNodeMap controlAttributeMap = parser.getAttribute(element);

		if(isPermissionFromConfig(controlAttributeMap) == false) { return null; }
		
		if(controlAttributeMap.getNamedItem("command") != null) {
			Node relativeCommandIdNode = controlAttributeMap.getNamedItem("command");
			command = relativeCommandIdNode.getNodeValue();
		}
		
		if(controlAttributeMap.getNamedItem("updaterGroup") != null) {
			updaterGroup = controlAttributeMap.getNamedItem("updaterGroup").getNodeValue();
		}
		
		if(controlAttributeMap.getNamedItem("updater") != null) {
			updater = controlAttributeMap.getNamedItem("updater").getNodeValue();
		}
		
		controlDefaultProperty = parseControlAttribute(view, context, controlAttributeMap, containerType,Attribute.ControlType.DontCare);
		
		control = CommandItemFactory.getInstance().createSymbolCtrl(
				context, 
				FrameEngine.getInstance().getSkin(), 
				controlDefaultProperty, 
				command,
				updaterGroup,
				updater); 
		
		return control;
	}
	
	/**
	 * Walks a menu bar's children in document order and routes each by name: CommandItem and
	 * Separator become root menu items, and the CommandFile* and CommandWorkspaceMenuItem elements
	 * fill dedicated menu bar slots. Other names are ignored.
	 */
	private void loadMenuBarChildElement(Context context, DomParser parser, ArrayList<Element> childElements, MenuBar menuBar, PopupManager popupManager) {
		// A null menu bar, as returned by a rejected or failed load, makes this a no-op.
		if(menuBar == null) { return; }
		// The start and end timing calls share one label and bracket the whole loop; there is no
		// early return between them.
		DebugTimeCheckUtil.start("Loader.MenuBar Child");
		for(int i = 0 ; i < childElements.size() ; i++) {
			// Root items are loaded through loadControl with MenuBarRoot, which makes loadButton
			// and loadCommandItem keep their children for later under Delay.
			if( (childElements.get(i).getNodeName().compareTo("CommandItem") == 0) ||
				(childElements.get(i).getNodeName().compareTo("Separator") == 0) ) {
				IControl control = loadControl(menuBar, context, parser, childElements.get(i), Attribute.ContainerType.MenuBarRoot, popupManager);
				// Only the child at index 0 gets this treatment, and only when it loaded as a
				// Button; a null result fails instanceof and skips it.
				if(i == 0 && control instanceof Button)
				{
					// On the APC skin the first root button shows no expander arrow.
					if(FrameEngine.getInstance().getSkin().isAPCUI())
						((Button) control).setExpanderDirection(Button.ExpanderDirection.None); 
					// Non-null child elements mean the loader kept this button's children for
					// later; such a button is turned into a Combo-type button.
					if(control.getChildElements() != null) {
						((Button) control).setButtonType(Button.ButtonType.Combo);
					}
				}
				// The result is added even when null, so a rejected element still reaches
				// addMenuItem.
				menuBar.addMenuItem(control); 
			} else if(childElements.get(i).getNodeName().compareTo("CommandFileMenu") == 0) {
				// CommandFileMenu goes straight to loadCommandItem instead of through
				// loadControl's name dispatch, so it is read with CommandItem attributes under its
				// own element name.
				IControl control = loadCommandItem(menuBar, context, parser, childElements.get(i), Attribute.ContainerType.MenuBarRoot, popupManager);
				String fileMenuTitle = null;
				int fileMenuTitleId = -1;
				// The file menu title is read only on phone, new tablet and simple skins, and only
				// when the control itself loaded.
				if(control != null && (FrameEngine.getInstance().getSkin().isPhoneUI() || FrameEngine.getInstance().getSkin().isTabletNewUI() || FrameEngine.getInstance().getSkin().isSimpleUI())) {
					NamedNodeMap controlAttributeMap = parser.getAttribute(childElements.get(i));
					Node titleAttribute = controlAttributeMap.getNamedItem("title");
					if(titleAttribute != null) {
						String titleString = titleAttribute.getNodeValue();
						// A title that the string manager recognises as a string id is stored as a
						// numeric id and fileMenuTitle stays null.
						if(FrameEngine.getInstance().getStringManager().isStringId(titleString)){
							fileMenuTitleId = FrameEngine.getInstance().getStringManager().getIdByString(context, titleString);
						} else if(titleString != null && titleString.length() > 0){
							// A literal title is kept only when it has at least one character;
							// otherwise the title stays null and the id stays at -1.
							fileMenuTitle = titleString;
						}
					}
				}
				// setFileMenu is called even when the control is null, with whatever title values
				// were found.
				menuBar.setFileMenu(control, fileMenuTitle, fileMenuTitleId);
			}else if(childElements.get(i).getNodeName().compareTo("CommandFileMenuItem") == 0) {
				// CommandFileMenuItem also uses loadCommandItem with MenuBarRoot and goes to
				// setFileMenuItem.
				IControl control = loadCommandItem(menuBar, context, parser, childElements.get(i), Attribute.ContainerType.MenuBarRoot, popupManager);
				 menuBar.setFileMenuItem(control);
			}else if(childElements.get(i).getNodeName().compareTo("CommandWorkspaceMenuItem") == 0) {
				// Workspace menu items use MenuBarRootItemPanel rather than MenuBarRoot, which
				// changes, for example, how loadSeparator and loadButton treat their content.
				IControl control = loadCommandItem(menuBar, context, parser, childElements.get(i), Attribute.ContainerType.MenuBarRootItemPanel, popupManager);
				 menuBar.addWorkspaceMenuItem(control);
			}
		}
		DebugTimeCheckUtil.end("Loader.MenuBar Child");
		
	}
	
	/**
	 * Loads a tool bar's children. Only CommandItem, Separator, Grid, Linear and GroupBox are
	 * accepted; each is loaded with ToolBarRoot and added even when the result is null.
	 */
	private void loadToolBarChildElement(Context context, DomParser parser, ArrayList<Element> childElements, ToolBar toolBar, PopupManager popupManager) {
		if(toolBar == null) { return; }
		DebugTimeCheckUtil.start("Loader.ToolBar Child");
		for(int i = 0 ; i < childElements.size() ; i++) {
			// Any other element name, including plain Button, is skipped silently.
			if( (childElements.get(i).getNodeName().compareTo("CommandItem") == 0) ||
				(childElements.get(i).getNodeName().compareTo("Separator") == 0) ||
				(childElements.get(i).getNodeName().compareTo("Grid") == 0) ||
				(childElements.get(i).getNodeName().compareTo("Linear") == 0) ||
				(childElements.get(i).getNodeName().compareTo("GroupBox") == 0) ) {
				// ToolBarRoot makes separators vertical in loadSeparator and lets buttons keep
				// their children for later.
				toolBar.add(loadControl(toolBar, context, parser, childElements.get(i), Attribute.ContainerType.ToolBarRoot, popupManager));				
			}
		}
		DebugTimeCheckUtil.end("Loader.ToolBar Child");
	}
	
	/**
	 * Same filter as the tool bar, but children are loaded with ToolBoxRoot and added to the tool
	 * box.
	 */
	private void loadToolBoxChildElement(Context context, DomParser parser, ArrayList<Element> childElements, ToolBox toolBox, PopupManager popupManager) {
		if(toolBox == null) { return; }
		DebugTimeCheckUtil.start("Loader.ToolBox Child");
		for(int i = 0 ; i < childElements.size() ; i++) {
			if( (childElements.get(i).getNodeName().compareTo("CommandItem") == 0) ||
				(childElements.get(i).getNodeName().compareTo("Separator") == 0) ||
				(childElements.get(i).getNodeName().compareTo("Grid") == 0) ||
				(childElements.get(i).getNodeName().compareTo("Linear") == 0) ||
				(childElements.get(i).getNodeName().compareTo("GroupBox") == 0) ) {
				// A null control from a rejected element is still passed to toolBox.add.
				toolBox.add(loadControl(toolBox, context, parser, childElements.get(i), Attribute.ContainerType.ToolBoxRoot, popupManager));				
			}
		}
		DebugTimeCheckUtil.end("Loader.ToolBox Child");
	}

	/**
	 * Loads a status bar's Grid, Linear and GroupBox children; other names are ignored.
	 */
	private void loadStatusBarChildElement(Context context, DomParser parser, ArrayList<Element> childElements, StatusBar statusBar, PopupManager popupManager) {
		if(statusBar == null) { return; }
		DebugTimeCheckUtil.start("Loader.StatusBar Child");
		for(int i = 0 ; i < childElements.size() ; i++) {
			if(childElements.get(i).getNodeName().compareTo("Grid") == 0) {
				// The status bar's main panel, not the bar itself, is given as parent, and
				// StatusBar is the container type, which loadSeparator treats as vertical.
				statusBar.add(loadControl(statusBar.getMainPanel(), context, parser, childElements.get(i), Attribute.ContainerType.StatusBar, popupManager));
			} else if(childElements.get(i).getNodeName().compareTo("Linear") == 0) {
				// The result is cast to LinearPanel before add; a null result passes the cast
				// unchanged.
				statusBar.add( (LinearPanel)loadControl(statusBar.getMainPanel(), context, parser, childElements.get(i), Attribute.ContainerType.StatusBar, popupManager) );
			} else if(childElements.get(i).getNodeName().compareTo("GroupBox") == 0) {
				statusBar.add( (GroupBox)loadControl(statusBar.getMainPanel(), context, parser, childElements.get(i), Attribute.ContainerType.StatusBar, popupManager) );
			}
		}
		DebugTimeCheckUtil.end("Loader.StatusBar Child");
	}
	
	/**
	 * Loads only WorkspaceItem children; each is created through the element-based
	 * loadWorkspaceItem with the workspace as both parent view and owning workspace.
	 */
	private void loadWorkspaceChildElement(Context context, DomParser parser, ArrayList<Element> childElements, Workspace workspace, PopupManager popupManager) {
		if(workspace == null) { return; }
		DebugTimeCheckUtil.start("Loader.Workspace Child");
		for(int i = 0 ; i < childElements.size() ; i++) {
			if(childElements.get(i).getNodeName().compareTo("WorkspaceItem") == 0) {
				// Under Delay each item wraps its own children, so this only creates the items
				// themselves.
				workspace.add( loadWorkspaceItem(workspace, context, parser, childElements.get(i), workspace, popupManager) );
			}
		}
		DebugTimeCheckUtil.end("Loader.Workspace Child");
	}
	
	/**
	 * Builds a workspace item's layout children and footer. It is reached from
	 * loadControlChildElement for deferred items and from loadWorkspaceItem on the immediate path.
	 */
	private void loadWorkspaceItemChildElement(Context context, DomParser parser, ArrayList<Element> childElements, IControl control, PopupManager popupManager) {
		// The cast comes before the null check; a null control passes the cast and returns at the
		// next line.
		WorkspaceItem workspaceItem = (WorkspaceItem)control;
		if(workspaceItem == null) { return; }
		if(childElements == null) { return; }
		DebugTimeCheckUtil.start("Loader.WorkspaceItem Child");
		for(int i = 0 ; i < childElements.size() ; i++) {
			// Grid, Linear, GroupBox and Tab are loaded as body content with the WorkspaceItem
			// container type; WorkspaceItemFooter goes to the footer loader; any other name is
			// ignored.
			if(childElements.get(i).getNodeName().compareTo("Grid") == 0 || childElements.get(i).getNodeName().compareTo("Linear") == 0 ||
					childElements.get(i).getNodeName().compareTo("GroupBox") == 0 || childElements.get(i).getNodeName().compareTo("Tab") == 0) {	
				if ( childElements.get(i).getNodeName().compareTo("Tab") == 0 ){
					// A Tab child switches the item to the Tab type before the tab is loaded.
					workspaceItem.setWorkspaceItemType(WorkspaceItem.WorkspaceItemType.Tab);
					Tab tab = (Tab)loadControl(workspaceItem, context, parser, childElements.get(i), Attribute.ContainerType.WorkspaceItem, popupManager);
					if (tab != null) {
						// The tab's width is set to -1, the value setPopupControlWidth also uses,
						// and only when the tab loaded.
						tab.setControlWidth(-1);
					}
					workspaceItem.add(tab);
				} else {
					workspaceItem.add( loadControl(workspaceItem, context, parser, childElements.get(i), Attribute.ContainerType.WorkspaceItem, popupManager) );
				}
			} else if(childElements.get(i).getNodeName().compareTo("WorkspaceItemFooter") == 0) {
				// The footer element is handed over as a whole; loadWorkspaceItemFooter checks its
				// name again and loads its children.
				loadWorkspaceItemFooter(context, parser, childElements.get(i), workspaceItem, popupManager);
			}
		}
		DebugTimeCheckUtil.end("Loader.WorkspaceItem Child");
	}
	
	/**
	 * Adds every footer child, with no name filter, to the workspace item's footer.
	 */
	private void loadWorkspaceItemFooterChildElement(Context context, DomParser parser, ArrayList<Element> childElements, WorkspaceItem workspaceItem, PopupManager popupManager) {
		if(workspaceItem == null) { return; }
		if(childElements == null) { return; }
		DebugTimeCheckUtil.start("Loader.WorkspaceItemFooter Child");
		for(int i = 0 ; i < childElements.size() ; i++) {
			// Each child is loaded with the WorkspaceItem container type; a null result is still
			// passed to addFooter.
			workspaceItem.addFooter( loadControl(workspaceItem, context, parser, childElements.get(i), Attribute.ContainerType.WorkspaceItem, popupManager) );
		}
		DebugTimeCheckUtil.end("Loader.WorkspaceItemFooter Child");
	}
	
	/**
	 * Public entry that fills a popup with its Grid, Linear, GroupBox and Tab children; other
	 * element names are ignored.
	 */
	public void loadPopupChildElement(Context context, DomParser parser, ArrayList<Element> childElements, Popup popup, PopupManager popupManager) {
		if(popup == null) { return; }
		DebugTimeCheckUtil.start("Loader.Popup Child");
		for(int i = 0 ; i < childElements.size() ; i++) {
			if( (childElements.get(i).getNodeName().compareTo("Grid") == 0) ||
				(childElements.get(i).getNodeName().compareTo("Linear") == 0) ||
				(childElements.get(i).getNodeName().compareTo("GroupBox") == 0) ||
				(childElements.get(i).getNodeName().compareTo("Tab") == 0) ){
				// Popup container type makes loadSeparator draw horizontal separators and
				// setPopupControlWidth set width -1 on buttons and combos inside.
				popup.add(loadControl(popup, context, parser, childElements.get(i), Attribute.ContainerType.Popup, popupManager));
			}
		}
		DebugTimeCheckUtil.end("Loader.Popup Child");
	}

	/**
	 * Builds a color picker palette control from command, updater strings and optional column and
	 * row counts.
	 */
	private IControl loadColorPickerPalette(IView dialog, Context context,
			DomParser parser, Element element,
			Attribute.ContainerType parentType) {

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
		// colNum and rowNum stay at -1 when absent and are passed to the factory as they are.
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

		// The dialog parameter is the parent view; it is only stored in the property.
		ControlDefaultProperty property = parseControlAttribute(dialog,
				context, namedNodeMap, parentType,
				Attribute.ControlType.DontCare);

		IControl colorPickerPalette = CommandItemFactory.getInstance()
				.createColorPickerPalette(context,
						FrameEngine.getInstance().getSkin(), property, command,
						colNum, rowNum, updaterGroup, updater);
		return colorPickerPalette;
	}

	/**
	 * Builds an Edit control. Absent attributes leave text and hint null, password and multiline
	 * false, editable and visibleBorder true, and voice text enabled.
	 */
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
		// editable starts true, so the field is editable unless the element says otherwise.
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

		// The layout attributes are parsed last, after all the Edit-specific values have been
		// read.
		ControlDefaultProperty property = parseControlAttribute(dialog,
				context, namedNodeMap, parentType,
				Attribute.ControlType.DontCare);

		IControl edit = CommandItemFactory.getInstance().createEdit(context,
				FrameEngine.getInstance().getSkin(), property, text, hint,
				password, multiline, editable, visibleBorder,
				disableVoiceText, updaterGroup, updater);

		return edit;
	}

	/**
	 * Builds a Link. A source attribute can replace the whole element with one loaded from another
	 * XML resource. Otherwise it reads navigation settings, which only apply inside workspace
	 * items, creates the link and fills it from Grid, Linear, GroupBox, Tab and ToolBox children.
	 */
	private Link loadLink(IView dialog, Context context, DomParser parser,
			Element element, Attribute.ContainerType parentType,
			PopupManager popupManager) {

		// The name check lets this method be called on any root element; a document whose root is
		// not Link yields null.
		if (element.getNodeName().compareTo("Link") != 0) {
			return null;
		}

		NamedNodeMap namedNodeMap = parser.getAttribute(element);
		if (!isPermissionFromConfig(namedNodeMap)) {
			return null;
		}

		/** Source */
		Link link = null;
		Node sourceNode = namedNodeMap.getNamedItem("source");
		if (sourceNode != null) {
			// The source path is turned into a raw id and loaded through the public overload,
			// which opens a new parser and comes back here with that document's root.
			link = loadLink(dialog, context, FrameEngine
					.getInstance().getStringManager()
					.getRawIdByUxXmlPath(context, sourceNode.getNodeValue()),
					parentType, popupManager);
		}

		// A link loaded from source is returned as it is; the attributes and children of the
		// referencing element are then ignored.
		if (link != null) {
			return link;
		}

		// WorkspaceItem is mapped to WorkspaceNavigate, so the check below only ever sees
		// WorkspaceNavigate for links inside workspace items.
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
		// Only links inside workspace navigation read navigationCaption and navigation; elsewhere
		// navigation stays false and the caption null.
		if (parentType == Attribute.ContainerType.WorkspaceItem
				|| parentType == Attribute.ContainerType.WorkspaceNavigate) {
			Node navigationCaptionNode = namedNodeMap
					.getNamedItem("navigationCaption");
			if (navigationCaptionNode != null) {
				navigationCaption = navigationCaptionNode.getNodeValue();
			}

			/** Navigation */
			navigation = true;
			// navigation defaults to true when absent, and parseBoolean's fallback is true as
			// well.
			Node navigationNode = namedNodeMap.getNamedItem("navigation");
			if (navigationNode != null) {
				navigation = AttributeConverter.parseBoolean(
						navigationNode.getNodeValue(), true);
			}

			// A link whose navigation is switched off is treated as a popup: its property and
			// children get the Popup container type.
			if (!navigation) {
				parentType = Attribute.ContainerType.Popup;
			}
		}

		ControlDefaultProperty property = parseControlAttribute(dialog,
				context, namedNodeMap, parentType,
				Attribute.ControlType.DontCare);

		// isFill simply mirrors navigation; it is true only for navigating links inside a
		// workspace.
		boolean isFill = false;
		if (navigation) {
			isFill = true;
		}

		if (isFill) {
			// A navigating link takes the Fill width, which overrides any width attribute
			// parseControlAttribute read.
			property.width = Attribute.LayoutSize.Fill.getValue();
		}

		// A sourced link has already returned above, so link is still null here and the factory
		// call always runs.
		if (link == null) {
			link = CommandItemFactory.getInstance().createLink(context,
					FrameEngine.getInstance().getSkin(), property, navigation,
					navigationCaption, navigateContent, updaterGroup, updater);
		}

		// Children are loaded with the possibly remapped parentType, so a non-navigating link's
		// panels behave as popup content.
		ArrayList<Element> childElements = parser.getChildElements(element);
		for (int i = 0; i < childElements.size(); i++) {
			if (childElements.get(i).getNodeName().compareTo("Grid") == 0
					|| childElements.get(i).getNodeName().compareTo("Linear") == 0
					|| childElements.get(i).getNodeName().compareTo("GroupBox") == 0
					|| childElements.get(i).getNodeName().compareTo("Tab") == 0) {
				IControl control = loadControl(dialog, context, parser,
						childElements.get(i), parentType, popupManager);
				// Each child panel of a navigating link is stretched to the Fill width as well.
				if (control != null && isFill) {
					control.setControlWidth(Attribute.LayoutSize.Fill.getValue());
				}
				// link.add is called even when the child failed to load and is null.
				link.add(control);
			} else if (childElements.get(i).getNodeName().compareTo("ToolBox") == 0) {
				// A ToolBox child is loaded through the element-based loadToolBox; if there are
				// several, each later one replaces the earlier one.
				link.setToolBox(loadToolBox(dialog, context, parser,
						childElements.get(i), popupManager));
			}
		}

		return link;
	}

	/**
	 * Builds a DialogButton. It is accepted only with the DialogButton container type, which
	 * loadDialogChildElement passes; any other type is logged and gives null.
	 */
	private IControl loadDialogButton(IView dialog, Context context,
			DomParser parser, Element element,
			Attribute.ContainerType parentType, PopupManager popupManager) {

		// The log text states the rule: a DialogButton must have the DialogButton container type.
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
		// A link attribute names a separate link document that is loaded in full and handed to the
		// button.
		Node linkNode = namedNodeMap.getNamedItem("link");
		if (linkNode != null) {
			// getInstance returns the shared Loader, so this goes through the same public loadLink
			// overload that other loaders use for link documents.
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

		// toggle, checked and defaultButton all default to false; defaultButton is later read back
		// by loadDialogChildElement to mark the dialog's default button.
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

	/**
	 * Builds a Tab. A source attribute replaces it with a Tab loaded from another document;
	 * otherwise it reads selection, action button and updater attributes, creates the tab, loads
	 * its children and selects a page.
	 */
	private Tab loadTab(IView dialog, Context context, DomParser parser,
			Element element, Attribute.ContainerType parentType,
			PopupManager popupManager) {

		// A root element that is not Tab yields null, which the source redirect relies on.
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
		// The referenced document must itself have a Tab root; if it gives null, this element's
		// own content is used instead.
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

		// The timing label is closed before the early return, so both return paths end the
		// measurement.
		if (tab != null) {
			DebugTimeCheckUtil.end("Loader.Tab");
			return tab;
		}

		/** SelectedIndex */
		int selectedIndex = -1;
		// selectedIndex stays -1 when absent and is applied only after the children exist.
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

		// The tab's own property records the parent container type it was given.
		ControlDefaultProperty property = parseControlAttribute(dialog,
				context, namedNodeMap, parentType,
				Attribute.ControlType.DontCare);

		if (tab == null) {
			// A sourced tab has already returned, so this creation always runs.
			tab = CommandItemFactory.getInstance().createTab(context,
					FrameEngine.getInstance().getSkin(), property,
					updaterGroup, updater, hasActionButton);
			// The container type is stored on the tab because loadTabChildElement reads it back
			// when it loads TabItem and Linear children.
			tab.setContainerType(parentType);
		}

		ArrayList<Element> childElements = parser.getChildElements(element);
		loadTabChildElement(context, parser, childElements, tab, popupManager);
		// Selection is set after the TabItems are added so that the index refers to loaded pages;
		// -1 is passed on unchanged.
		tab.setSelectTabIndex(selectedIndex);
		DebugTimeCheckUtil.end("Loader.Tab");
		return tab;
	}

	/**
	 * Builds a TabItem: source redirect first, then caption, images and scrolling, then children,
	 * which are either stored or loaded now.
	 */
	private TabItem loadTabItem(IView dialog, Context context,
			DomParser parser, Element element,
			Attribute.ContainerType parentType, PopupManager popupManager) {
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
		// As with Tab, a source document whose root is not TabItem gives null and the element's
		// own attributes are used.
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
		// scrolling defaults to true, so a TabItem scrolls unless the attribute turns it off.
		Node scrollingNode = namedNodeMap.getNamedItem("scrolling");
		if (scrollingNode != null) {
			scrolling = AttributeConverter.parseBoolean(
					scrollingNode.getNodeValue(), true);
		}

		// ControlType.TabItem makes parseControlAttribute start vertAlign at Top instead of the
		// usual default.
		ControlDefaultProperty property = parseControlAttribute(dialog,
				context, namedNodeMap, parentType,
				Attribute.ControlType.TabItem);

		if (tabItem == null) {
			tabItem = CommandItemFactory.getInstance().createTabItem(context,
					FrameEngine.getInstance().getSkin(), property, caption,
					image, selectedImage, scrolling);
		}

		ArrayList<Element> childElements = parser.getChildElements(element);
		// With createFlag at Delay the page's content is not built here; loadControlChildElement
		// later reaches loadTabItemChildElement for it.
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

	/**
	 * Builds a Gallery with a command, a column count defaulting to 2, image and video caption
	 * commands, and an activity return id defaulting to 0.
	 */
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
		// column is parsed with parseNumber, which has no fallback argument.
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
		// The activity return id is parsed as a number and handed to the factory unchanged.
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

	/**
	 * Builds a ListGroup, reading type, expandType, fakeColNum and updater attributes, and loads
	 * its children at once.
	 */
	private ListGroup loadListGroup(IView dialog, Context context,
			DomParser parser, Element element,
			Attribute.ContainerType parentType, PopupManager popupManager) {

		NamedNodeMap namedNodeMap = parser.getAttribute(element);
		// Here the layout attributes are parsed before the loadConfig check below.
		ControlDefaultProperty property = parseControlAttribute(dialog,
				context, namedNodeMap, parentType,
				Attribute.ControlType.DontCare);

		ListGroup.Type type = ListGroup.Type.None;
		Attribute.ExpandType expandType = AttributeConverter.EXPAND_TYPE_DEFAULT;

		// The check runs after the default type and expand type are set, but before any
		// ListGroup-specific attribute is read.
		if (!isPermissionFromConfig(namedNodeMap)) {
			return null;
		}

		/** Type */
		Node typeNode = namedNodeMap.getNamedItem("type");
		if (typeNode != null) {
			// The type text is converted by ListGroup's own StringToType, not by
			// AttributeConverter.
			type = ListGroup.StringToType(typeNode.getNodeValue());
		}

		/** ExpandType */
		Node expandTypeNode = namedNodeMap.getNamedItem("expandType");
		if (expandTypeNode != null) {
			// Absent expandType keeps AttributeConverter.EXPAND_TYPE_DEFAULT.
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

		// The factory's createListGroup takes no context or skin, only the property and the parsed
		// values.
		ListGroup listGroup = CommandItemFactory.getInstance().createListGroup(
				property, type, expandType, fakeColNum, updaterGroup, updater);

		ArrayList<Element> childElements = parser.getChildElements(element);
		// The children are loaded at once, whatever createFlag says.
		loadListGroupChildElement(context, parser, childElements, listGroup,
				popupManager);
		return listGroup;
	}

    /**
     * Builds a progress control from min, max and cur, which default to 0, 100 and 0.
     */
    private IControl loadProgress(IView view, Context context, DomParser domParser, Element node, ContainerType containerType){
        NamedNodeMap map = domParser.getAttribute(node);

        if(!isPermissionFromConfig(map)) {
            return null;
        }

        Node minNode = map.getNamedItem("min");
        int minValue = 0;
        if (minNode != null) {
            String value = minNode.getNodeValue();
            // The same default is passed as the parser fallback, so an unreadable min gives 0, as
            // if it were absent.
            minValue = AttributeConverter.parseMin(value, 0);
        }

        Node maxNode = map.getNamedItem("max");
        int maxValue = 100;
        if (maxNode != null) {
            String value = maxNode.getNodeValue();
            // max falls back to 100 both when absent and when parseMax cannot read it.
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

        ControlDefaultProperty controlDefaultProperty = parseControlAttribute(view, context, map, containerType, ControlType.DontCare);

        CommandItemFactory commandItemFactory = CommandItemFactory.getInstance();
        // No check is made that min is at most cur and cur at most max; the values go to the
        // factory as parsed.
        return commandItemFactory.createProgress(context, FrameEngine.getInstance().getSkin(), controlDefaultProperty, minValue, maxValue, curValue, updaterGroup, updater);
    }

    /**
     * Builds a Radio from caption, command, checked (default false) and updater strings.
     */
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

    /**
     * Builds a Separator. The vert attribute is read, but for most container types it is
     * overridden below; caption, updater strings and usePadding (default true) are also read.
     */
    private IControl loadSeparator(IView view, Context context, DomParser domParser, Element node, ContainerType containerType) {
        NamedNodeMap map = domParser.getAttribute(node);

        if(!isPermissionFromConfig(map)) {
            return null;
        }

        Node vertNode = map.getNamedItem("vert");
        boolean vert = false;
        if (vertNode != null) {
            String value = vertNode.getNodeValue();
            // This parsed vert only takes effect for container types that the overrides below do
            // not match.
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
        boolean usePadding = true;
        if (usePaddingNode != null) {
            String value = usePaddingNode.getNodeValue();
            // usePadding defaults to true when absent.
            usePadding = AttributeConverter.parseUsePadding(value);
        }

        ControlDefaultProperty controlDefaultProperty = parseControlAttribute(view, context, map, containerType, ControlType.DontCare);

        // The container decides the separator orientation, overriding the "vert" attribute
        if(containerType == ContainerType.MenuBarRoot
                || containerType == ContainerType.MenuBarRootItemPanel
                || containerType == ContainerType.ToolBarRoot
                || containerType == ContainerType.ToolBoxRoot
                || containerType == ContainerType.StatusBar) {
            // Root bars and the status bar lay items out side by side, so their separators are
            // forced vertical; for example, vert="false" inside a ToolBarRoot still gives a
            // vertical separator.
            vert = true;
        }
        else if (containerType == ContainerType.MenuBar
                || containerType == ContainerType.Popup
                || containerType == ContainerType.ToolBar
                || containerType == ContainerType.ToolBox) {
            // Drop-down menus, popups, toolbars and toolboxes stack items, so separators there are
            // forced horizontal even with vert="true".
            vert = false;
        }
        else if( containerType == ContainerType.ContextMenu
                && FrameEngine.getInstance().getSkin().getContextMenuType() == ContextMenuType.Phone) {
            // Phone-style context menus lay items out horizontally, so their separators are
            // vertical; other context menu types keep the attribute.
            vert = true;
        }

        CommandItemFactory commandItemFactory = CommandItemFactory.getInstance();

        // The final orientation, not the attribute value, is what the factory receives.
        return commandItemFactory.createSeparator(context, FrameEngine.getInstance().getSkin(), controlDefaultProperty, vert, usePadding, caption, updaterGroup, updater);
    }

    /**
     * Builds a Slider with preCommand and command, an integer range defaulting to 0..100, cur
     * defaulting to 0, and an optional snap string.
     */
    private IControl loadSlider(IView view, Context context, DomParser domParser, Element node, ContainerType containerType) {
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
            // snap is kept as raw text; turning it into values is left to the factory.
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

        // The integer min, max and cur are passed unchecked; the range may be inverted if the XML
        // says so.
        return commandItemFactory.createSlider(context, FrameEngine.getInstance().getSkin(), controlDefaultProperty, preCommand, command, minValue, maxValue, curValue, snapValue, updaterGroup, updater);
    }

    /**
     * Builds a Spin with double values. min and max default to -1.0, cur to 0.0, the step to 1.0
     * and decimals to 1; the current value is shown by default. It also reads the spin slider
     * range, the unit and a doNotCareCaption.
     */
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
        // -1.0 is both the absent value and the parser fallback for min.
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
        double increaseValue = 1.0;
        if (increaseNode != null) {
            String value = increaseNode.getNodeValue();
            // increase defaults to a step of 1.0, also used as the fallback for an unreadable
            // value.
            increaseValue = AttributeConverter.parseIncrease(value, 1.0);
        }

        Node decimalNode = map.getNamedItem("decimal");
        int decimalValue = 1;
        if (decimalNode != null) {
            String value = decimalNode.getNodeValue();
            // decimal is an integer digit count defaulting to 1.
            decimalValue = AttributeConverter.parseDecimal(value, 1);
        }

        Node visibleCurrentNode = map.getNamedItem("visibleCurrent");
        boolean visibleCurrent = true;
        if (visibleCurrentNode != null) {
            String value = visibleCurrentNode.getNodeValue();
            // visibleCurrent defaults to true, so the current value is shown unless the attribute
            // turns it off.
            visibleCurrent = AttributeConverter.parseVisibleCurrent(value, true);
        }

        Node spinSliderMinNode = map.getNamedItem("spinSliderMin");
        double spinSliderMinValue = -1.0;
        if (spinSliderMinNode != null) {
            String value = spinSliderMinNode.getNodeValue();
            // The spin slider bounds reuse parseMin and parseMax with -1.0 fallbacks.
            spinSliderMinValue = AttributeConverter.parseMin(value, -1.0);
        }

        Node spinSliderMaxNode = map.getNamedItem("spinSliderMax");
        double spinSliderMaxValue = -1.0;
        if (spinSliderMaxNode != null) {
            String value = spinSliderMaxNode.getNodeValue();
            spinSliderMaxValue = AttributeConverter.parseMax(value, -1.0);
        }

        Node unitNode = map.getNamedItem("unit");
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

        // All seventeen parsed values are passed in one factory call; argument order matters
        // because several are doubles next to each other.
        return commandItemFactory.createSpin(context, FrameEngine.getInstance().getSkin(), controlDefaultProperty, preCommand, command, minValue, maxValue, curValue, increaseValue, decimalValue, visibleCurrent, spinSliderMinValue, spinSliderMaxValue, unitValue, doNotCareCaption, updaterGroup, updater);
    }

    /**
     * Builds a TableRowColCtrl from rowNum, colNum, command and updater strings.
     */
    private IControl loadTableRowColCtrl(IView view, Context context, DomParser domParser, Element node, ContainerType containerType) {
        NamedNodeMap map = domParser.getAttribute(node);

        if(!isPermissionFromConfig(map)) {
            return null;
        }

        Node rowNumNode = map.getNamedItem("rowNum");
        int rowNumValue = 10;
        if (rowNumNode != null) {
            String value = rowNumNode.getNodeValue();
            // rowNum is 10 when absent, and parseRowNum's fallback is also 10.
            rowNumValue = AttributeConverter.parseRowNum(value, 10);
        }

        Node colNumNode = map.getNamedItem("colNum");
        int colNumValue = 10;
        if (colNumNode != null) {
            String value = colNumNode.getNodeValue();
            // colNum is 10 when absent, but a present value is parsed with a fallback of 1, so an
            // unreadable colNum gives 1 rather than 10.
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

    /**
     * Builds a ColorButton. It reads caption, image, link document, skin type, command, border and
     * caption visibility. Under Delay, in root bars, the children are stored and only a
     * placeholder Link is attached; otherwise the children are loaded as a button's children.
     */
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
            // The link attribute loads a whole link document through the public loadLink overload.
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
        // Without a visibleBorder attribute the border is hidden inside workspace items and their
        // navigation and shown elsewhere; a present value is parsed with a fallback of true.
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
            visibleCaption = AttributeConverter.parseBoolean(value, visibleCaption);
        }

        // The layout attributes are parsed after all ColorButton-specific ones.
        ControlDefaultProperty controlDefaultProperty = parseControlAttribute(view, context, map , containerType,ControlType.DontCare);

        // The children are read once and used by both the delayed and the immediate path.
        childList = domParser.getChildElements(node);

        CommandItemFactory commandItemFactory = CommandItemFactory.getInstance();

        // The factory receives the loaded link, possibly null, which the placeholder logic below
        // may replace.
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
            // Only root bar buttons without stored children take this path; the elements are kept
            // for later creation.
            colorButton.setChildElements(new ChildElements(context, domParser, childList));

            // The first CommandItem or Link child decides whether an empty Link is attached as a
            // placeholder; the scan stops at the first match.
            if(childList.size() != 0){
                for(int index=0;index<childList.size();index++){

                    // A CommandItem child means the button will open a drop-down, so an empty Link
                    // stands in until the items are built.
                    if( childList.get(index).getNodeName().compareTo("CommandItem") == 0 ) {
                        colorButton.setLink(new Link(context, FrameEngine.getInstance().getSkin()));
                        break;
                    }
                    else if( childList.get(index).getNodeName().compareTo("Link") == 0 ) {
                        // In MenuBarRoot a Link child becomes a tool box link when loaded, so no
                        // placeholder Link is set there.
                        if(containerType != ContainerType.MenuBarRoot) {
                            colorButton.setLink(new Link(context, FrameEngine.getInstance().getSkin()));
                        }
                        break;
                    }
                }
            }

            // For the four root container types admitted above, setPopupControlWidth changes
            // nothing, since none of them is MenuBar, ToolBar, ToolBox, Popup or ContextMenu.
            setPopupControlWidth( colorButton, containerType );

            return colorButton;
        }

        // Immediate path: the children are turned into drop-down content or links through
        // loadButtonChildElement.
        loadButtonChildElement(context, domParser, childList, colorButton, popupManager);

        return colorButton;
    }

    /**
     * Builds a ColorPickerCtrl, loads its picker children at once, and adds a default palette and
     * spectrum when none was declared.
     */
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
            // autoScroll defaults to true when absent.
            autoScroll = AttributeConverter.parseAutoScroll(value);
        }
        Node colNumNode = map.getNamedItem("colNum");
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

        // colNum and rowNum default to -1 and are passed to the factory unchanged.
        ColorPickerCtrl colorPickerCtrl = commandItemFactory.createColorPickerCtrl(context, FrameEngine.getInstance().getSkin(), controlDefaultProperty, command, autoScroll, colNum, rowNum, updaterGroup, updater);

        ArrayList<Element> childList = domParser.getChildElements(node);

        // The child loader runs only when there are children; an empty list leaves the picker
        // count at zero.
        if(childList.size() != 0) {

            loadColorPickerChildElement(context, domParser, childList, colorPickerCtrl, popupManager);
        }

        // Without any picker declared, fall back to palette and spectrum
        if( colorPickerCtrl.getPickerCount() == 0 ){
            // Both fallback pickers are added with expandCommon false.
            colorPickerCtrl.addPickerPalette(false);
            colorPickerCtrl.addPickerSpectrum(false);
        }

        return colorPickerCtrl;
    }

    /**
     * Dispatches a color picker's children by name: ColorPickerItem, Button, ColorPickerPalette,
     * ColorPickerSpectrum and ColorPickerCommon. Other names are ignored.
     */
    private void loadColorPickerChildElement(Context context, DomParser domParser, ArrayList<Element> nodeList, IControl control, PopupManager popupManager ) {

        // A null control passes the cast and returns at once.
        ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl)control;
        if(colorPickerCtrl == null)
            return;

        for (int i = 0; i < nodeList.size(); i++) {
            Element element = nodeList.get(i);

            if(element.getNodeName().compareTo("ColorPickerItem") == 0 ){

                // Items are built by loadColorPickerItem, which registers them on the picker
                // itself instead of returning them.
                loadColorPickerItem(control, context, domParser, nodeList.get(i), ContainerType.ColorPicker, popupManager);
            }
            else if(element.getNodeName().compareTo("Button") == 0 ){

                // A Button child is loaded with the ColorPicker container type and registered as a
                // picker action, even when null.
                IControl child = loadControl(colorPickerCtrl, context, domParser, element, ContainerType.ColorPicker, popupManager);

                colorPickerCtrl.addPickerAction(child);
            }
            else if(element.getNodeName().compareTo("ColorPickerPalette") == 0 ){

                // Palette and spectrum children are not loaded as controls; only their
                // expandCommon flag (default false) is read and passed to the picker.
                NamedNodeMap map = domParser.getAttribute(element);

                Node expandCommonNode = map.getNamedItem("expandCommon");
                boolean expandCommon = false;

                if(expandCommonNode != null){
                    expandCommon = AttributeConverter.parseBoolean(expandCommonNode.getNodeValue(),expandCommon);
                }

                colorPickerCtrl.addPickerPalette(expandCommon);
            }
            else if(element.getNodeName().compareTo("ColorPickerSpectrum") == 0 ){

                NamedNodeMap map = domParser.getAttribute(element);

                Node expandCommonNode = map.getNamedItem("expandCommon");
                boolean expandCommon = false;

                if(expandCommonNode != null){
                    expandCommon = AttributeConverter.parseBoolean(expandCommonNode.getNodeValue(),expandCommon);
                }

                colorPickerCtrl.addPickerSpectrum(expandCommon);
            }
            else if(element.getNodeName().compareTo("ColorPickerCommon") == 0 ){

                // For ColorPickerCommon only the first child element is loaded, with the picker's
                // own container type; any further children are ignored.
                ArrayList<Element> childList = domParser.getChildElements(element);

                if(childList.size() != 0) {
                    // The picker itself is the parent view of the common control.
                    IControl child = loadControl(colorPickerCtrl, context, domParser, childList.get(0), colorPickerCtrl.getContainerType(), popupManager);

                    colorPickerCtrl.addPickerCommon(child);
                }
            }
        }
    }

    /**
     * Creates one picker item's info from its attributes and adds it to the picker passed as view,
     * with its first child control built now or kept for later.
     */
    private void loadColorPickerItem(IView view, Context context, DomParser domParser, Element node, ContainerType containerType, PopupManager popupManager) {

        // The view must be the ColorPickerCtrl; loadColorPickerChildElement passes the picker
        // control here.
        ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl)view;

        NamedNodeMap map = domParser.getAttribute(node);

        Node idNode = map.getNamedItem("id");
        int id = 0;
        if (idNode != null) {
            String value = idNode.getNodeValue();
            FrameEngine frameEngine = FrameEngine.getInstance();
            // The id attribute is resolved through the string manager; without one the item id
            // stays 0.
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

        // expandCommon defaults to false; the factory builds the item info together with the
        // picker.
        PickerItemInfo item = commandItemFactory.createColorPickerCustomInfo(context, colorPickerCtrl, id, command, caption, image, selectedImage, expandCommon);

        // A null item info means the item is skipped, and nothing is added to the picker.
        if(item == null) {
            return;
        }

        // All child elements are taken, but only the first becomes the item's control.
        ArrayList<Element> PickerItemData = domParser.getChildElements(node);

        IControl control = null;

        // Under Delay the item keeps its children and is added with no control yet.
        if( createFlag == CreateFlag.Delay ) {
            item.setChildElements(new ChildElements(context, domParser, PickerItemData));
            colorPickerCtrl.addPickerItem(item, null);
        }
        else {
            // The immediate path builds only the first child, using the picker's own container
            // type rather than the ColorPicker type passed in.
            if(PickerItemData.size() != 0) {
                control = loadControl(view, context, domParser, PickerItemData.get(0), colorPickerCtrl.getContainerType(), popupManager);
            }

            // The item is added even when it has no child control.
            colorPickerCtrl.addPickerItem(item, control);
        }


    }
	
	// loader
	private static Loader loader = null;
	
	/** 스레드로 Frame 로딩시 Frame 생성을 대기하는 루프 딜레이 시간 */
	private int LOAD_FRAME_FOR_THREAD_DELAYTIME = 50;
	/** 스레드로 Frame 로딩시 Frame 생성을 대기하는 루프 딜레이 카운트 */
	private int LOAD_FRAME_FOR_THREAD_DELAYMAXCOUNT = 20;

    /** Frame 로딩 정보를 저장하는 클래스 */
    public class FrameLoadInfo {

        /**
         * Filled by loadFrameForThread: id comes from the Frame element's id attribute via
         * parseContainerAttribute, title from the string manager's getCaption, and closeEvent is
         * the raw attribute text.
         */
        public int id;
        public String title;
        public String closeEvent;

        /**
         * Each bar stays null when the Frame has no child of that name or its loader returns null;
         * a repeated element replaces the earlier result.
         */
        public MenuBar menuBar;
        public ToolBar toolBar;
        public Workspace workspace;
        public StatusBar statusBar;

    }

	/**
	 * Carries the layout attributes common to every control from parseControlAttribute to the
	 * factory create methods. It is a non-static inner class, so each instance belongs to a
	 * Loader, which also lets loaders write its private fields directly.
	 */
	public class ControlDefaultProperty {
		/**
		 * parent is public and also has a getter; nothing in this class changes it after
		 * construction.
		 */
		public IView parent;
		private int id;
		private Attribute.ContainerType containerType;

		public IView getParent() {
			return parent;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public Attribute.ContainerType getContainerType() {
			return containerType;
		}

		public void setContainerType(Attribute.ContainerType containerType) {
			this.containerType = containerType;
		}

		/**
		 * Every field is assigned from the arguments, so the field initializers below only matter
		 * in between; the lists are stored by reference.
		 */
		public ControlDefaultProperty(IView parent, int id,
				Attribute.ContainerType containerType, int width, int height,
				int vertAlign, int horizAlign, ArrayList<Integer> paddings,
				int visible, boolean doNotCareRtlLayout,
				boolean needReloadRtlImage,
				Attribute.ClosePopupByActor closePopupByActor,
				ArrayList<Pair<Integer, String>> mnemonics) {

			this.parent = parent;
			this.id = id;
			this.containerType = containerType;

			this.width = width;
			this.height = height;
			this.vertAlign = vertAlign;
			this.horizAlign = horizAlign;
			// paddings and mnemonics keep the callers' list objects; later changes to those lists
			// show through this property.
			this.paddings = paddings;
			this.visible = visible;
			this.doNotCareRtlLayout = doNotCareRtlLayout;
			this.needReloadRtlImage = needReloadRtlImage;
			this.closePopupByActor = closePopupByActor;

			this.mnemonics = mnemonics;
		}

		/**
		 * Field initializers run before the constructor body in Java, so the constructor's values
		 * always replace these defaults.
		 */
		private int width = AttributeConverter.WIDTH_DEFAULT;
		private int height = AttributeConverter.HEIGHT_DEFAULT;
		private int vertAlign = AttributeConverter.VERT_ALIGN_DEFAULT;
		private int horizAlign = AttributeConverter.getHorizAlignDefault();
		/**
		 * paddings stays null when the element has no padding attribute.
		 */
		private ArrayList<Integer> paddings = null;
		private int visible = AttributeConverter.VISIBLE_DEFAULT;
		private boolean doNotCareRtlLayout = false;
		private boolean needReloadRtlImage = false;
		private Attribute.ClosePopupByActor closePopupByActor = AttributeConverter.CLOSE_POPUP_BY_ACTOR_DEFAULT;

		// pair of id and mnemonics
		private ArrayList<Pair<Integer, String>> mnemonics = null;

		public int getWidth() {
			return width;
		}

		/**
		 * loadListContainerHeadElement calls this to force -1 on the head panel's property before
		 * applying it.
		 */
		public void setWidth(int width) {
			this.width = width;
		}

		public int getHeight() {
			return height;
		}

		public void setHeight(int height) {
			this.height = height;
		}

		public int getVertAlign() {
			return vertAlign;
		}

		public void setVertAlign(int vertAlign) {
			this.vertAlign = vertAlign;
		}

		public int getHorizAlign() {
			return horizAlign;
		}

		public void setHorizAlign(int horizAlign) {
			this.horizAlign = horizAlign;
		}

		public ArrayList<Integer> getPaddings() {
			return paddings;
		}

		public void setPaddings(ArrayList<Integer> paddings) {
			this.paddings = paddings;
		}

		public int getVisible() {
			return visible;
		}

		public void setVisible(int visible) {
			this.visible = visible;
		}

		public boolean getDoNotCareRtlLayout() {
			return doNotCareRtlLayout;
		}

		public void setDoNotCareRtlLayout(boolean doNotCareRtlLayout) {
			this.doNotCareRtlLayout = doNotCareRtlLayout;
		}

		public boolean getNeedReloadRtlImage() {
			return needReloadRtlImage;
		}

		public void setNeedReloadRtlImage(boolean needReloadRtlImage) {
			this.needReloadRtlImage = needReloadRtlImage;
		}

		public Attribute.ClosePopupByActor getClosePopupByActor() {
			return closePopupByActor;
		}

		public void setClosePopupByActor(Attribute.ClosePopupByActor closePopupByActor) {
			this.closePopupByActor = closePopupByActor;
		}

		public ArrayList<Pair<Integer, String>> getMnemonics() {
			return mnemonics;
		}

		public void setMnemonics(ArrayList<Pair<Integer, String>> mnemonics) {
			this.mnemonics = mnemonics;
		}

	}

    /** Control 생성시 필요한 기본정보를 저장하는 클래스  */
    public class ContainerDefaultProperty {
        /** 부모 컨테이너 */
        public IView parent;
        /** id */
        private int id;

        /** 메뉴의 MnemonicKey */
        private ArrayList<Pair<Integer, String>> mnemonics = null;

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

        /**
         * 생성자
         * @param parent : 부모 컨테이너
         * @param id : 컨테이너 아이디
         */
        public ContainerDefaultProperty( IView parent, int id) {
            // mnemonics starts null; parseContainerAttribute fills it right after construction
            // when a mnemonic attribute exists.
            this.mnemonics = null;
            this.parent = parent;
            this.id = id;
        }

        /**
         * Returns the pairs parsed from the mnemonic attribute, or null when there was none.
         */
        public ArrayList<Pair<Integer, String>> getMnemonics() {
            return mnemonics;
        }

        public void setMnemonics(ArrayList<Pair<Integer, String>> mnemonics) {
            this.mnemonics = mnemonics;
        }
    }

	/**
	 * Creates the shared instance on first use; after destroyLoader has cleared it, the next call
	 * builds a new Loader with an empty factory list.
	 */
	public static Loader getInstance() {
		if (null == loader) {
			loader = new Loader();
		}
		return loader;
	}

	/**
	 * Clears the factory list through destroy, then drops the static reference so that later
	 * getInstance calls start fresh.
	 */
	public static void destroyLoader() {
		if (loader != null) {
			loader.destroy();
			loader = null;
		}
	}

    /**
     * 새로운 그리드의 작성
     */
    private Grid loadGrid(IView parent, Context context, DomParser parserDiffObject, Element e, Attribute.ContainerType containerType, PopupManager popupManager) {
        // Builds a Grid: layout property, factory creation, then column definitions and rows
        // loaded at once.
        DebugTimeCheckUtil.start("Loader.Grid");

        NamedNodeMap attr = parserDiffObject.getAttribute(e);
        // An excluded Grid returns before the timing label is closed.
        if (isPermissionFromConfig(attr) == false)
            return null;

        ControlDefaultProperty cdp = parseControlAttribute(parent, context, attr, containerType, Attribute.ControlType.DontCare);

        // A Grid takes only the common layout property; it has no Grid-specific attributes.
        Grid grid = CommandItemFactory.getInstance().createGrid(context, FrameEngine.getInstance().getSkin(),cdp );

        ArrayList<Element> childElements = parserDiffObject.getChildElements(e);
        // Children are built at once regardless of createFlag.
        loadGridChildElement(context, parserDiffObject, childElements, grid, popupManager);

        DebugTimeCheckUtil.end("Loader.Grid");

        return grid;
    }

    //  하위 컨트롤 로딩
    private Row loadRow(IView parent, Context context, DomParser parserDiffObject, Element e, Attribute.ContainerType containerType, Row row, PopupManager popupManager) {
        // Fills the given row with its control children; the row is created and added by
        // loadGridChildElement before this runs.
        ArrayList<Element> childElements = parserDiffObject.getChildElements(e);
        for (int i = 0; i < childElements.size(); i++) {
            // Only element names that isControlElement accepts become columns; anything else
            // inside a Row is ignored.
            if (isControlElement(childElements.get(i).getNodeName())) {
                IControl childControl = loadControl(row, context, parserDiffObject, childElements.get(i), containerType, popupManager);
                // addColumn receives null for a rejected child, so column positions follow the
                // document even for excluded controls.
                row.addColumn(childControl);
            }
        }
        return row;
    }

    //  해당 엘리먼트의 너비, 높이의 정보 저장소를 가져온다.
    private ColDef loadColDef(IView parent, Context context, DomParser parserDiffObject, Element e, Attribute.ContainerType containerType) {
        // Width and height start at the AttributeConverter defaults and are not scaled by
        // BitmapScalePercent here, unlike in parseControlAttribute.
        int width = AttributeConverter.WIDTH_DEFAULT;
        int height = AttributeConverter.HEIGHT_DEFAULT;


        NamedNodeMap attr = parserDiffObject.getAttribute(e);
        if (isPermissionFromConfig(attr) == false)
            return null;

        // A present width replaces the default directly with parseWidth's result.
        Node valueWidth = attr.getNamedItem("width");
        if (valueWidth != null) {
            width = AttributeConverter.parseWidth(valueWidth.getNodeValue());
        }

        Node valueHeight = attr.getNamedItem("height");
        if (valueHeight != null) {
            height = AttributeConverter.parseHeight(valueHeight.getNodeValue());
        }

        // The id and mnemonic come from parseContainerAttribute; only the id is used for the
        // column definition.
        ContainerDefaultProperty cdp = parseContainerAttribute(parent, context, attr);

        // The factory gets the raw width and height; a ColDef has no alignment or padding.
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

        // Builds a LinearPanel. Its orientation depends on the vert attribute and on phone-style
        // context menus; it also reads child alignment, command, border and updater strings, then
        // loads its children at once.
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

        // With vert given, the parsed value decides orientation.
        Node valueVert = attr.getNamedItem("vert");
        if (valueVert != null) {
            vert = AttributeConverter.parseVert(valueVert.getNodeValue());
            // In a phone-style context menu, a vertical Linear changes its own container type to
            // Popup, so it and its children behave as popup content.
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
                // Without vert, phone-style context menus default to horizontal and every other
                // case to vertical.
                if (FrameEngine.getInstance().getSkin().getContextMenuType() == Attribute.ContextMenuType.Phone) {
                    vert = false;
                } else {
                    vert = true;
                }
            } else {
                // Containers other than a context menu, including a null container type, always
                // default to vertical.
                vert = true;
            }

        }


        Node valueHorizAlignChildren = attr.getNamedItem("horizAlignChildren");
        if (valueHorizAlignChildren != null) {
            // horizAlignChildren keeps getHorizAlignDefault unless the attribute is present; this
            // value is not swapped for RTL, unlike horizAlign in parseControlAttribute.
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

        // The property receives the possibly changed container type, which the panel later reports
        // to its children.
        ControlDefaultProperty cdp = parseControlAttribute(parent, context, attr, containerType, Attribute.ControlType.DontCare);


        // visibleBorder defaults to false for Linear panels.
        LinearPanel linear = CommandItemFactory.getInstance().createLinear(context, FrameEngine.getInstance().getSkin(), cdp, vert, horizAlignChildren, visibleBorder, command, updaterGroup, updater);

        ArrayList<Element> childElements = parserDiffObject.getChildElements(e);
        // Children are loaded at once with the panel's container type.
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

        // Builds a GroupBox with vertical layout, a separator and no caption by default; its
        // vertical alignment defaults to Top.
        DebugTimeCheckUtil.start("Loader.GroupBox");

        boolean vert = true;
        String caption = null;
        boolean separator = true;
        String command = null;

        NamedNodeMap attr = parserDiffObject.getAttribute(e);

        if (isPermissionFromConfig(attr) == false)
            return null;


        // vert defaults to true, and parseVert converts a present value.
        Node valueVert = attr.getNamedItem("vert");
        if (valueVert != null) {
            vert = AttributeConverter.parseVert(valueVert.getNodeValue());
        }

        Node valueCaption = attr.getNamedItem("caption");
        if (valueCaption != null) {
            caption = valueCaption.getNodeValue();
        }

        // separator defaults to true when absent.
        Node valueSeparator = attr.getNamedItem("separator");
        if (valueSeparator != null) {
            separator = AttributeConverter.parseSeparator(valueSeparator.getNodeValue());
        }

        Node valueCommand = attr.getNamedItem("command");
        if (valueCommand != null) {
            command = valueCommand.getNodeValue();
        }
        ControlDefaultProperty cdp = parseControlAttribute(parent, context, attr, containerType, Attribute.ControlType.DontCare);

        // The value parseControlAttribute read is dropped and replaced by Top unless a vertAlign
        // attribute is present, so a GroupBox's alignment is either its attribute or Top, never
        // VERT_ALIGN_DEFAULT.
        cdp.vertAlign = Attribute.VertAlign.Top.getValue();
        Node valueVertAlign = attr.getNamedItem("vertAlign");
        if (valueVertAlign != null) {
            cdp.vertAlign = AttributeConverter.parseVertAlign(valueVertAlign.getNodeValue());
        }
        else
        {
            cdp.vertAlign = Attribute.VertAlign.Top.getValue();
        }

        // The popup manager is passed to the factory, unlike most controls here.
        GroupBox groupbox = CommandItemFactory.getInstance().createGroupBox(context, FrameEngine.getInstance().getSkin(), cdp, vert, caption, separator, command, popupManager);

        ArrayList<Element> childElements = parserDiffObject.getChildElements(e);
        // The children end up in a RadioPanel that loadGroupBoxChildElement creates.
        loadGroupBoxChildElement(context, parserDiffObject, childElements, groupbox, popupManager);

        DebugTimeCheckUtil.end("Loader.GroupBox");
        return groupbox;
    }

    /**
     * Builds a vertical scroll panel from the common property and loads its children at once.
     */
    private VertScrollPanel loadVerticalScroll(IView parent, Context context, DomParser parserDiffObject, Element e, Attribute.ContainerType containerType, PopupManager popupManager) {

        DebugTimeCheckUtil.start("Loader.VerticalScroll");

        NamedNodeMap attr = parserDiffObject.getAttribute(e);

        if (isPermissionFromConfig(attr) == false)
            return null;

        ControlDefaultProperty cdp = parseControlAttribute(parent, context, attr, containerType, Attribute.ControlType.DontCare);

        // The scroll panel, like GroupBox, receives the popup manager at creation.
        VertScrollPanel vertScroll = CommandItemFactory.getInstance().createVerticalScroll(context, FrameEngine.getInstance().getSkin(), cdp, popupManager);

        ArrayList<Element> childElements = parserDiffObject.getChildElements(e);
        loadVerticalScrollChildElement(context, parserDiffObject, childElements, vertScroll, popupManager);

        DebugTimeCheckUtil.end("Loader.VerticalScroll");
        return vertScroll;
    }

    /**
     * Builds a horizontal scroll panel the same way as loadVerticalScroll.
     */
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
     * Builds a CommandItem. It first tries the control that the named command in the command
     * manager creates from its declared child control; otherwise the factory builds a command
     * control from the element's attributes. Children are stored for later or loaded as drop-down
     * content.
     */
    private IControl loadCommandItem(IView parent, Context context, DomParser parserDiffObject, final Element e, final Attribute.ContainerType containerType, final PopupManager popupManager) {

        NamedNodeMap attr = parserDiffObject.getAttribute(e);

        // This check also guards CommandFileMenu and other elements that loadMenuBarChildElement
        // routes here.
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

        // A link attribute loads a separate link document; it is attached whichever way the
        // control is created.
        Node valueLink = attr.getNamedItem("link");
        if (valueLink != null) {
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
            // visibleCaption is parsed with parseVisibleCurrent and a fallback of true.
            visibleCaption = AttributeConverter.parseVisibleCurrent(valueVisibleCaption.getNodeValue(), true);
        }

        Node valueControlSkinType = attr.getNamedItem("controlSkinType");
        if (valueControlSkinType != null) {
            controlSkinType = AttributeConverter.parseControlSkinType(valueControlSkinType.getNodeValue());
        }

        //  데이터소스 인덱스
        Node valueDataSourceIndex = attr.getNamedItem("dataSourceIndex");
        if (valueDataSourceIndex != null) {
            // A dataSourceIndex that is not an integer becomes -1, the same as leaving it out.
            try {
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

        // The property is built even when the command path below makes it unnecessary.
        ControlDefaultProperty cdp = parseControlAttribute(parent, context, attr, containerType, Attribute.ControlType.DontCare);
        IControl retControl = null;
        // Without a command attribute there is nothing to look up, so the factory path below
        // always runs.
        if (command != null) {
            // The command name is looked up in the frame's command manager; an unknown name gives
            // null and falls back to the factory.
            Command cmd = FrameEngine.getInstance().getCommandManager().find(command);
            if (cmd != null) {
                // The command builds the control from the child element it stored in loadCommand,
                // so the control type comes from the command definition, not from this element.
                retControl = cmd.createChildControlElement(containerType, popupManager);
                if (retControl != null) {
                    // The command's control name decides how the link is attached: Button and
                    // ColorButton through a Button cast, Label through its own setLink; other
                    // control types get no link.
                    if (cmd.getControl().compareTo("Button") == 0 || cmd.getControl().compareTo("ColorButton") == 0
                            ) {
                        Button btn = (Button) retControl;
                        btn.setLink(link);
                    } else if (cmd.getControl().compareTo("Label") == 0) {
                        ((Label) retControl).setLink(link);
                    }
                }
            }
        }

        // Reached when there is no command, the command is unknown, or it created no control.
        if (retControl == null) {
            retControl = CommandItemFactory.getInstance().createCommandControl(context, FrameEngine.getInstance().getSkin(), cdp, command, caption, ImageID, SelectedImageID, PressedImageID, null, dataSource, dataSourceIndex, null, link, visibleCaption, controlSkinType, popupManager, updaterGroup, updater);
        }
        // Only a caption attribute that is present but empty hides the caption; a missing
        // attribute leaves the caption as the command or factory set it.
        if (valueCaption != null) {
            if (caption == null) {
                // The match is by exact simple class name, so only Button and ColorButton are
                // changed; any other class is left alone.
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
        // The delayed path applies only to a control that has no stored children yet; one built by
        // the command with its own children falls through to the immediate load.
        if (createFlag == CreateFlag.Delay && retControl != null) {
            if (((retControl).getChildElements() == null)) {
                if (childElements.size() != 0) {
                    // In MenuBarRoot the first Link child is loaded at once from its index, so
                    // that the tool box link exists before the rest is stored for later.
                    if (containerType == Attribute.ContainerType.MenuBarRoot) {
                        for (int i = 0; i < childElements.size(); i++) {
                            if (childElements.get(i).getNodeName().compareTo("Link") == 0) {
                                // The start index makes loadCommandItemChildElement begin at that
                                // Link; the search loop then ends.
                                loadCommandItemChildElement(context, parserDiffObject, childElements, retControl, popupManager, i);
                                break;
                            }
                        }
                    }
                }
                // The first CommandItem or Link child decides whether an empty Link is set as a
                // placeholder, as in loadButton.
                if (childElements.size() != 0) {
                    for (int i = 0; i < childElements.size(); i++) {
                        // The cast assumes the control is a Button whenever it has CommandItem or
                        // Link children.
                        if (childElements.get(i).getNodeName().compareTo("CommandItem") == 0) {
                            ((Button) retControl).setLink(new Link(context, FrameEngine.getInstance().getSkin()));
                            break;
                        } else if (childElements.get(i).getNodeName().compareTo("Link") == 0) {
                            // In MenuBarRoot a Link child becomes a tool box link, so no
                            // placeholder is set.
                            if (containerType != Attribute.ContainerType.MenuBarRoot) {
                                ((Button) retControl).setLink(new Link(context, FrameEngine.getInstance().getSkin()));
                            }
                            break;
                        }
                    }
                }
                // All child elements are stored, including any Link already loaded above.
                retControl.setChildElements(new ChildElements(context, parserDiffObject, childElements));
                // With root container types this call changes nothing; with MenuBar, ToolBar,
                // ToolBox or Popup it sets width -1.
                setPopupControlWidth(retControl, containerType);
                return retControl;
            }
        }
        // The immediate path loads every child from the first element, with -1 making
        // loadCommandItemChildElement start at index 0.
        loadCommandItemChildElement(context, parserDiffObject, childElements, retControl, popupManager, -1);

        return retControl;
    }

    /**
     * Builds a Button directly through the factory from its many attributes. Under Delay, in root
     * bars and the action bar, its children are stored; otherwise they are loaded as drop-down
     * content and links.
     */
    private IControl loadButton(IView parent, Context context, DomParser parserDiffObject, Element e, Attribute.ContainerType containerType, PopupManager popupManager) {

        ISkin skin = FrameEngine.getInstance().getSkin();

        NamedNodeMap attr = parserDiffObject.getAttribute(e);

        // An excluded button returns null before any attribute is read.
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
            // The link attribute loads a separate link document through the public loadLink
            // overload.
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
        // An explicit visibleBorder is parsed with a fallback of true; without the attribute the
        // border depends on the container type.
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
            // longPress is read with parseVisibleCurrent and a fallback of false, so it stays off
            // unless enabled.
            longPress = AttributeConverter.parseVisibleCurrent(valueLongPress.getNodeValue(), false);
        }

        Node valueFixImageSizeSmall = attr.getNamedItem("fixImageSizeSmall");
        if (valueFixImageSizeSmall != null) {
            fixImageSizeSmall = AttributeConverter.parseBoolean(valueFixImageSizeSmall.getNodeValue(), false);
        }

        //  데이터소스 인덱스
        Node valueDataSourceIndex = attr.getNamedItem("dataSourceIndex");
        // A dataSourceIndex that is not an integer becomes -1.
        if (valueDataSourceIndex != null) {
            try {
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

        // Every parsed value goes to createButton in one call; visibleImage is also set again on
        // the created button below.
        Button xxxButton = CommandItemFactory.getInstance().createButton(context, skin, cdp, caption, ImageID, SelectedImageID, PressedImageID, RTLCaption, dataSource, dataSourceIndex, link, command, toggle, checked, visibleBorder, visibleCaption, visibleImage, longPress, fixImageSizeSmall, controlSkinType, updaterGroup, updater);


        // A caption attribute that is present but empty hides the caption and stores the empty
        // caption.
        if (valueCaption != null) {
            if (caption == null) {
                xxxButton.setVisibleCaption(false);
                xxxButton.setCaption(caption);
            } else if (caption.length() == 0) {
                xxxButton.setVisibleCaption(false);
                xxxButton.setCaption(caption);
            }
        }

        // setVisibleImage is applied after creation with the parsed value, true unless the
        // attribute turns it off.
        xxxButton.setVisibleImage(visibleImage);


        // Unlike loadColorButton, ActionBar is also admitted to the delayed path here.
        if (createFlag == CreateFlag.Delay && xxxButton.getChildElements() == null &&
                (containerType == Attribute.ContainerType.MenuBarRoot || containerType == Attribute.ContainerType.MenuBarRootItemPanel ||
                        containerType == Attribute.ContainerType.ToolBarRoot ||
                        containerType == Attribute.ContainerType.ToolBoxRoot ||
                        containerType == Attribute.ContainerType.ActionBar


                )) {
            // The child elements are stored; the loop below only decides on a placeholder Link,
            // with the same rules as loadColorButton.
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

            // For the five container types admitted above this call changes nothing, since none is
            // MenuBar, ToolBar, ToolBox, Popup or ContextMenu.
            setPopupControlWidth(xxxButton, containerType);

            return xxxButton;
        } else {
            // Immediate path: CommandItem and Separator children become a vertical drop-down
            // panel, and Link children become the link or tool box link.
            loadButtonChildElement(context, parserDiffObject, childElements, xxxButton, popupManager);

            return xxxButton;
        }
    }

    /**
     * 단일 Control 구성요소 로딩<br>
     *
     * @param parent
     * @param context
     * @param parser
     * @param element
     * @param containerType
     * @param popupManager
     * @return control
     */
    public IControl loadControl( IView parent, Context context, DomParser parser, Element element, Attribute.ContainerType containerType, PopupManager popupManager) {
        IControl control = null;

        // Every exception thrown by a loader is caught here, so a malformed element yields null
        // instead of stopping the parent's loading.
        try {
            if (element.getNodeName().compareTo("Grid") == 0) {
                control = loadGrid(parent, context, parser, element, containerType, popupManager);
            }
            else if (element.getNodeName().compareTo("Linear") == 0) {
                control = loadLinear(parent, context, parser, element, containerType, popupManager);
            }
            else if (element.getNodeName().compareTo("GroupBox") == 0) {
                control = loadGroupBox(parent, context, parser, element, containerType, popupManager);
            }
            else if (element.getNodeName().compareTo("VerticalScroll") == 0) {
                control = loadVerticalScroll(parent, context, parser, element, containerType, popupManager);
            }
            else if (element.getNodeName().compareTo("HorizontalScroll") == 0) {
                control = loadHorizontalScroll(parent, context, parser, element, containerType, popupManager);
            }
            else if (element.getNodeName().compareTo("ListGroup") == 0) {
                control = loadListGroup(parent, context, parser, element, containerType, popupManager);
            }
            else if (element.getNodeName().compareTo("CommandItem") == 0) {
                control = loadCommandItem(parent, context, parser, element, containerType, popupManager);
            }
            else if (element.getNodeName().compareTo("Button") == 0) {
                control = loadButton(parent, context, parser, element, containerType, popupManager);
            }
            else if (element.getNodeName().compareTo("Check") == 0) {
                control = loadCheck(parent, context, parser, element, containerType);
            }
            else if (element.getNodeName().compareTo("Combo") == 0) {
                control = loadCombo(parent, context, parser, element, containerType, popupManager);
            }
            else if (element.getNodeName().compareTo("FontListCombo") == 0) {
                control = loadFontListCombo(parent, context, parser, element, containerType, popupManager);
            }
            else if (element.getNodeName().compareTo("EditCombo") == 0) {
                control = loadEditCombo(parent, context, parser, element, containerType, popupManager);
            }
            else if (element.getNodeName().compareTo("FontEditCombo") == 0) {
                control = loadFontEditCombo(parent, context, parser, element, containerType, popupManager);
            }
            else if (element.getNodeName().compareTo("Label") == 0) {
                control = loadLabel(parent, context, parser, element, containerType);
            }
            else if (element.getNodeName().compareTo("List") == 0) {
                control = loadList(parent, context, parser, element, containerType, popupManager);
            }
            else if (element.getNodeName().compareTo("RecentList") == 0) {
                control = loadRecentList(parent, context, parser, element, containerType, popupManager);
            }
            else if (element.getNodeName().compareTo("ListContainer") == 0) {
                control = loadListContainer(parent, context, parser, element, containerType, popupManager);
            }
            else if (element.getNodeName().compareTo("Progress") == 0) {
                control = loadProgress(parent, context, parser, element, containerType);
            }
            else if (element.getNodeName().compareTo("Radio") == 0) {
                control = loadRadio(parent, context, parser, element, containerType);
            }
            else if (element.getNodeName().compareTo("Separator") == 0) {
                control = loadSeparator(parent, context, parser, element, containerType);
            }
            else if (element.getNodeName().compareTo("Slider") == 0) {
                control = loadSlider(parent, context, parser, element, containerType);
            }
            else if (element.getNodeName().compareTo("Spin") == 0) {
                control = loadSpin(parent, context, parser, element, containerType);
            }
            else if (element.getNodeName().compareTo("Link") == 0) {
                control = loadLink(parent, context, parser, element, containerType, popupManager);
            }
            else if (element.getNodeName().compareTo("TableRowColCtrl") == 0) {
                control = loadTableRowColCtrl(parent, context, parser, element, containerType);
            }
            else if (element.getNodeName().compareTo("ColorButton") == 0) {
                control = loadColorButton(parent, context, parser, element, containerType, popupManager);
            }
            else if (element.getNodeName().compareTo("ColorPickerCtrl") == 0) {
                control = loadColorPickerCtrl(parent, context, parser, element, containerType, popupManager);
            }
            else if (element.getNodeName().compareTo("ColorPickerPalette") == 0) {
                control = loadColorPickerPalette(parent, context, parser, element, containerType);
            }
            else if (element.getNodeName().compareTo("Edit") == 0) {
                control = loadEdit(parent, context, parser, element, containerType);
            }
            else if (element.getNodeName().compareTo("Tab") == 0) {
                control = loadTab(parent, context, parser, element, containerType, popupManager);
            }
            else if (element.getNodeName().compareTo("TabItem") == 0) {
                control = loadTabItem(parent, context, parser, element, containerType, popupManager);
            }
            else if (element.getNodeName().compareTo("Gallery") == 0) {
                control = loadGallery(parent, context, parser, element, containerType, popupManager);
            }
            else if (element.getNodeName().compareTo("ListCombo") == 0) {
                control = loadListCombo(parent, context, parser, element, containerType, popupManager);
            }
            else if (element.getNodeName().compareTo("UndoRedoCtrl") == 0) {
                control = loadUndoRedoCtrl(parent, context, parser, element, containerType, popupManager);
            }
            else if (element.getNodeName().compareTo("AnimationCtrl") == 0) {
                control = loadAnimationCtrl(parent, context, parser, element, containerType, popupManager);
            }
            else if (element.getNodeName().compareTo("GridControl") == 0) {
                control = loadGridControl(parent, context, parser, element, containerType);
            }
            else if (element.getNodeName().compareTo("GradationSlider") == 0) {
                control = loadGradationSlider(parent, context, parser, element, containerType);

            }
            else if (element.getNodeName().compareTo("TreeListView") == 0) {
                control = loadTreeListView(parent, context, parser, element, containerType);
            }
            else if (element.getNodeName().compareTo("ListView") == 0) {
                control = loadListView(parent, context, parser, element, containerType);
            }
            else if (element.getNodeName().compareTo("SymbolCtrl") == 0) {
                control = loadSymbolCtrl(parent, context, parser, element, containerType);
            }
            else {
                // parser에 등록되어 있지 않은 Control 별도 등록 여부 확인
                for( int i=0; i<factorys.size(); ++i) {
                    // Factories are tried in the order they were added; null entries are skipped.
                    IControlFactory factory = factorys.get(i);
                    if(factory == null) continue;
                    // The first factory that claims the element name and passes the loadConfig
                    // check creates the control; the loop then stops.
                    if(factory.hasElementName(element.getNodeName()) == true) {
                        NamedNodeMap attribute = parser.getAttribute(element);
                        // If the loadConfig check fails, the loop goes on to later factories with
                        // the same name, which apply the same check and also fail, so the result
                        // stays null.
                        if(isPermissionFromConfig(attribute)) {
                            ControlDefaultProperty property = parseControlAttribute( parent, context, attribute, containerType, Attribute.ControlType.DontCare);
                            control = factory.create(context, FrameEngine.getInstance().getSkin(), parser, element, property);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // control keeps its null value, because an exception stops the assignment from
            // completing.
            DebugLog.d("Frame", "loadControl 실패");
        }

        return control;
    }

    /**
     * 단일 Container(Frame, MenuBar, StatusBar, Toolbar, Workspace 등) 구성요소 로딩<br>
     *
     * @param context
     * @param parser
     * @param childElementList
     * @param container
     * @param popupManager
     */
    public void loadContainerChildElement(Context context, DomParser parser, ArrayList<Element> childElementList,
                                          Container container, PopupManager popupManager) {
        try {
            // The match is by exact simple class name, so a subclass with another name falls to
            // the log branch.
            String containerClass = container.getClass().getSimpleName();
            if(containerClass.compareTo("Workspace") == 0)
                loadWorkspaceChildElement(context, parser, childElementList, (Workspace) container, popupManager);
            else if(containerClass.compareTo("MenuBar") == 0)
                loadMenuBarChildElement(context, parser, childElementList, (MenuBar) container, popupManager);
            else if(containerClass.compareTo("StatusBar") == 0)
                loadStatusBarChildElement(context, parser, childElementList, (StatusBar) container, popupManager);
            else if(containerClass.compareTo("ToolBar") == 0)
                loadToolBarChildElement(context, parser, childElementList, (ToolBar) container, popupManager);
            else if(containerClass.compareTo("ToolBox") == 0)
                loadToolBoxChildElement(context, parser, childElementList, (ToolBox) container, popupManager);
            else
                DebugLog.d("Frame", "loadContainerChild 생성할수 없는 Control 입니다.");
        } catch (Exception e) {
            // The exception message is logged and the container is left with whatever children
            // were added before the failure.
            DebugLog.d("Frame", "Loader::loadContainerChild 실패 : " + e.getMessage());
        }
    }

    /**
     * 단일 Control(Button, Label, Edit, Slider 등) 구성요소 로딩(Control 종류에 따라 자식 Control 생성함)<br>
     *
     * @param context
     * @param parser
     * @param childElementList
     * @param control
     * @param popupManager
     */
    public void loadControlChildElement(Context context, DomParser parser, ArrayList<Element> childElementList,
                                        IControl control, PopupManager popupManager) {
        try {
            // The names compared are Java class names, not element names; for example a
            // LinearPanel instance matches the "LinearPanel" branch.
            String controlClass = control.getClass().getSimpleName();
            if(controlClass.compareTo("WorkspaceItem") == 0)
                loadWorkspaceItemChildElement(context, parser, childElementList, control, popupManager);
            else if(controlClass.compareTo("Grid") == 0)
                loadGridChildElement(context, parser, childElementList, control, popupManager);
            else if(controlClass.compareTo("Linear") == 0)
                loadLinearChildElement(context, parser, childElementList, (LinearPanel) control, popupManager);
            else if(controlClass.compareTo("LinearPanel") == 0)
                loadLinearChildElement(context, parser, childElementList, (LinearPanel) control, popupManager);
            else if(controlClass.compareTo("GroupBox") == 0)
                loadGroupBoxChildElement(context, parser, childElementList, control, popupManager);
            else if(controlClass.compareTo("VerticalScroll") == 0)
                loadVerticalScrollChildElement(context, parser, childElementList, control, popupManager);
            else if(controlClass.compareTo("HorizontalScroll") == 0)
                loadHorizontalScrollChildElement(context, parser, childElementList, control, popupManager);
            else if(controlClass.compareTo("ListGroup") == 0)
                loadListGroupChildElement(context, parser, childElementList, control, popupManager);
            else if(controlClass.compareTo("CommandItem") == 0)
                loadCommandItemChildElement(context, parser, childElementList, control, popupManager, -1);
            else if(controlClass.compareTo("Button") == 0)
                loadButtonChildElement(context, parser, childElementList, control, popupManager);
            else if(controlClass.compareTo("Combo") == 0)
                loadComboChildElement(context, parser, childElementList, control);
            else if(controlClass.compareTo("ListContainer") == 0)
                loadListContainerChildElement(context, parser, childElementList, control, popupManager);
            else if(controlClass.compareTo("ColorButton") == 0)
                loadButtonChildElement(context, parser, childElementList, control, popupManager);
            else if(controlClass.compareTo("Tab") == 0)
                loadTabChildElement(context, parser, childElementList, control, popupManager);
            else if(controlClass.compareTo("TabItem") == 0)
                loadTabItemChildElement(context, parser, childElementList, control, popupManager);
            else if(controlClass.compareTo("ListCombo") == 0)
                loadListComboChildElement(context, parser, childElementList, control, popupManager);
        } catch (Exception e) {
            // A failure is logged together with its stack trace; children loaded before the
            // exception stay attached.
            DebugLog.d("Frame", "loadControl 실패");
            e.printStackTrace();
        }
    }

    /**
     * 단일 DataSources 정보 구성 요소 로딩<br>
     *
     * @param context
     * @param parser
     * @param childElementList
     * @param dataElements
     */
    public void loadDataChildElement(Context context, DomParser parser, ArrayList<Element> childElementList, DataElements dataElements) {
        try {
            // DataSources children are DataSource elements and DataSource children are Data
            // elements; each goes to its own child loader.
            String dataClass = dataElements.getClass().getSimpleName();
            if(dataClass.compareTo("DataSources") == 0)
                loadDataSourcesChildElement(context, parser, childElementList, dataElements);
            else if(dataClass.compareTo("DataSource") == 0)
                loadDataSourceChildElement(context, parser, childElementList, dataElements);
        } catch (Exception e) {
            DebugLog.d("Frame", "loadDataChildElement 실패");
        }
    }

    /**
     * 스레드를 이용하여 전체 Frame 로딩(자기자신 및 다른 Control 객체 모두 생성)<br>
     *
     * @param parent
     * @param context
     * @param xmlId
     * @param popupManager
     * @return frameLoadInfo
     */
    public FrameLoadInfo loadForThread(IView parent, Context context, int xmlId, PopupManager popupManager) {
        FrameLoadInfo info = null;
        // A raw id of zero or less, or an unreadable resource, gives a null parser and null is
        // returned before any state changes.
        DomParser parser = createDomParser(context, xmlId);
        if (parser == null) {
            DebugLog.d("Frame", "Loader::loadForThread parser 생성에 실패 했습니다.");
            return null;
        }
        // The state is set to FRAME_CREATE before the wait; if loading fails later, it stays at
        // FRAME_CREATE because FRAME_READY is set only on success.
        FrameEngine.getInstance().setFrameState(FrameEngine.FrameState.FRAME_CREATE);

        // Frame 생성 전까지 대기
        int loopCount = 0;
        // The frame is polled every LOAD_FRAME_FOR_THREAD_DELAYTIME (50 ms) up to
        // LOAD_FRAME_FOR_THREAD_DELAYMAXCOUNT (20) times: 20 × 50 ms gives at most about one
        // second of waiting.
        while( FrameEngine.getInstance().getFrame() == null) {
            // When the count runs out, loading goes ahead anyway without the frame.
            if( LOAD_FRAME_FOR_THREAD_DELAYMAXCOUNT <= loopCount) {
                break;
            }
            loopCount++;
            SystemClock.sleep(LOAD_FRAME_FOR_THREAD_DELAYTIME);
        }

        // A root that is not named Frame makes loadFrameForThread return null, which is reported
        // below.
        info = loadFrameForThread(parent, context, parser, parser.getRootElement(), popupManager);
        if (info == null) {
            DebugLog.d("Frame", "Loader::loadForThread FrameLoadInfo 생성에 실패 했습니다.");
            return null;
        }
        // FRAME_READY marks that the menu bar, tool bar, status bar and workspace have been built.
        FrameEngine.getInstance().setFrameState(FrameEngine.FrameState.FRAME_READY);

        return info;
    }

    /**
     * Xml에 설정된 메뉴바 정보 로딩<br>
     *
     * @param parent
     * @param context
     * @param xmlId
     * @param popupManager
     * @return
     */
    public MenuBar loadMenuBar(IView parent, Context context, int xmlId, PopupManager popupManager) {
        DomParser parser = createDomParser(context, xmlId);
        if (parser == null) {
            DebugLog.d("Frame", "Loader::loadMenuBar parser 생성에 실패 했습니다.");
            return null;
        }
        // The root element must be named MenuBar, or the private loader returns null.
        return loadMenuBar(parent, context, parser, parser.getRootElement(), popupManager);
    }

    /**
     * Xml에 설정된 툴바정보 로딩<br>
     *
     * @param parent
     * @param context
     * @param xmlId
     * @param popupManager
     * @return toolBar
     */
    public ToolBar loadToolBar(IView parent, Context context, int xmlId, PopupManager popupManager) {
        DomParser parser = createDomParser(context, xmlId);
        if (parser == null) {
            DebugLog.d("Frame", "Loader::loadToolBar parser 생성에 실패 했습니다.");
            return null;
        }
        return loadToolBar(parent, context, parser, parser.getRootElement(), popupManager);
    }

    /**
     * Xml에 설정된 toolBox 정보 로딩<br>
     *
     * @param parent
     * @param context
     * @param xmlId
     * @param popupManager
     * @return toolBox
     */
    public ToolBox loadToolBox(IView parent, Context context, int xmlId, PopupManager popupManager) {
        DomParser parser = createDomParser(context, xmlId);
        if (parser == null) {
            DebugLog.d("Frame", "Loader::loadToolBox parser 생성에 실패 했습니다.");
            return null;
        }
        return loadToolBox(parent, context, parser, parser.getRootElement(), popupManager);
    }

    /**
     * Xml에 설정된 StatusBar 정보 로딩<br>
     *
     * @param parent
     * @param context
     * @param xmlId
     * @param popupManager
     * @return statusBar
     */
    public StatusBar loadStatusBar(IView parent, Context context, int xmlId, PopupManager popupManager) {
        DomParser parser = createDomParser(context, xmlId);
        if (parser == null) {
            DebugLog.d("Frame", "Loader::loadStatusBar parser 생성에 실패 했습니다.");
            return null;
        }
        return loadStatusBar(parent, context, parser, parser.getRootElement(), popupManager);
    }

    /**
     * Xml에 설정된 Workspace 정보 로딩<br>
     *
     * @param parent
     * @param context
     * @param xmlId
     * @param popupManager
     * @return workspace
     */
    public Workspace loadWorkspace(IView parent, Context context, int xmlId, PopupManager popupManager) {
        DomParser parser = createDomParser(context, xmlId);
        if (parser == null) {
            DebugLog.d("Frame", "Loader::loadWorkspace parser 생성에 실패 했습니다.");
            return null;
        }
        return loadWorkspace(parent, context, parser, parser.getRootElement(), popupManager);
    }

    /**
     * 메인 액션바 정보 로딩<br>
     *
     * @param context
     * @param xmlId
     * @return iview
     */
    public IView loadExtendedMenuBar(Context context, int xmlId) {
        DomParser parser = createDomParser(context, xmlId);
        if (parser == null) {
            DebugLog.d("Frame", "Loader::loadExtendedMenuBar parser 생성에 실패 했습니다.");
            return null;
        }
        // The engine must already have a frame, because its popup manager is read while building
        // the call's arguments.
        IControl iControl = loadControl(null, context, parser, parser.getRootElement(), Attribute.ContainerType.ActionBar, FrameEngine.getInstance().getFrame().getPopupManager());
        if (iControl != null) {
            // The skin's action bar setup runs only when the control loaded.
            FrameEngine.getInstance().getSkin().initActionBar(iControl);
        }
        return iControl;
    }

    /**
     * Xml에 설정된 다이얼로그 정보 로딩<br>
     *
     * @param context
     * @param xmlId
     * @return dialog
     */
    public Dialog loadDialog(Context context, int xmlId) {
        DomParser parser = createDomParser(context, xmlId);
        if (parser == null) {
            DebugLog.d("Frame", "Loader::loadDialog parser 생성에 실패 했습니다.");
            return null;
        }
        Dialog dialog = loadDialog(context, parser, parser.getRootElement());
        if(dialog != null) {
            // The form id is set only on success, so a null dialog needs no other handling.
            dialog.setFormId(xmlId);
        }
        return dialog;
    }

    /**
     * Xml에 설정된 워크스페이스아이템 정보 로딩<br>
     *
     * @param parent
     * @param context
     * @param xmlId
     * @param parentWorkspace
     * @param popupManager
     * @return
     */
    public WorkspaceItem loadWorkspaceItem(IView parent, Context context, int xmlId, Workspace parentWorkspace, PopupManager popupManager) {
        DomParser parser = createDomParser(context, xmlId);
        if (parser == null) {
            DebugLog.d("Frame", "Loader::loadWorkspaceItem parser 생성에 실패 했습니다.");
            return null;
        }
        return loadWorkspaceItem(parent, context, parser, parser.getRootElement(), parentWorkspace, popupManager);
    }

    /**
     * Xml에 설정된 링크 정보 로딩<br>
     *
     * @param parent
     * @param context
     * @param xmlId
     * @param containerType
     * @param popupManager
     * @return link
     */
    public Link loadLink(IView parent, Context context, int xmlId, Attribute.ContainerType containerType, PopupManager popupManager) {
        DomParser parser = createDomParser(context, xmlId);
        if (parser == null) {
            DebugLog.d("Frame", "Loader::loadLink parser 생성에 실패 했습니다.");
            return null;
        }
        return loadLink(parent, context, parser, parser.getRootElement(), containerType, popupManager);
    }

    /**
     * Xml에 설정된 팝업 Menu정보 로딩<br>
     *
     * @param parent
     * @param context
     * @param xmlId
     * @param popupManager
     * @return popup
     */
    public Popup loadPopup(IView parent, Context context, int xmlId, PopupManager popupManager) {
        DomParser parser = createDomParser(context, xmlId);
        if (parser == null) {
            DebugLog.d("Frame", "Loader::loadPopup parser 생성에 실패 했습니다.");
            return null;
        }
        return loadPopup(parent, context, parser, parser.getRootElement(), popupManager);
    }

    /**
     * Xml에 설정된 context menu 정보 로딩<br>
     *
     * @param parent
     * @param context
     * @param xmlId
     * @param popupManager
     * @return popup
     */
    public Popup loadContextMenu(IView parent, Context context, int xmlId, PopupManager popupManager) {
        DomParser parser = createDomParser(context, xmlId);
        if (parser == null) {
            DebugLog.d("Frame", "Loader::loadContextMenu parser 생성에 실패 했습니다.");
            return null;
        }
        return loadContextMenu(parent, context, parser, parser.getRootElement(), popupManager);
    }

    /**
     * Xml에 설정된 명령어(command) 정보 로딩<br>
     *
     * @param context
     * @param path
     * @return commands
     */
    public Commands loadCommands(Context context, String path) {
        DomParser parser = createDomParser(context, path);
        if(parser == null) {
            return null;
        }
        return loadCommands(context, parser, parser.getRootElement());
    }

    /**
     * Xml에 설정된 명령어(command) 정보 로딩<br>
     *
     * @param context
     * @param xmlId
     * @return commands
     */
    public Commands loadCommands(Context context, int xmlId) {
        DomParser parser = createDomParser(context, xmlId);
        if(parser == null) {
            return null;
        }
        return loadCommands(context, parser, parser.getRootElement());
    }


    /**
     * Xml에 설정된 데이터소스스(dataSources) 정보 로딩<br>
     *
     * @param context
     * @param path
     * @return dataSources
     */
    public DataSources loadDataSources(Context context, String path) {
        DomParser parser = createDomParser(context, path);
        if(parser == null) {
            return null;
        }
        return loadDataSources(context, parser, parser.getRootElement());
    }

    /**
     * Xml에 설정된 데이터(data)를 가진 소스(Src) 정보 로딩<br>
     *
     * @param context
     * @param xmlId
     * @return elements
     */
    public DataSources loadDataSources(Context context, int xmlId) {
        DomParser parser = createDomParser(context, xmlId);
        if(parser == null) {
            return null;
        }
        return loadDataSources(context, parser, parser.getRootElement());
    }

    /**
     * Xml에 설정된 데이터(Data) 맵 이미지 정보 로딩<br>
     *
     * @param context
     * @param path
     * @return imageMap
     */
    public ImageMap loadImageMap(Context context, String path) {
        DomParser parser = createDomParser(context, path);
        if(parser == null) {
            return null;
        }
        return loadImageMap(context, parser, parser.getRootElement());
    }

    /**
     * Xml에 설정된 데이터(Data) 맵 이미지 정보 로딩<br>
     *
     * @param context
     * @param xmlId
     * @return imageMap
     */
    public ImageMap loadImageMap(Context context, int xmlId) {
        DomParser parser = createDomParser(context, xmlId);
        if(parser == null) {
            return null;
        }
        return loadImageMap(context, parser, parser.getRootElement());
    }

    /**
     * Xml에 설정된 탭(TAB) 정보 로딩<br>
     *
     * @param parent
     * @param context
     * @param xmlId
     * @param type
     * @param popupManager
     * @return tab
     */
    public Tab loadTab(IView parent, Context context, int xmlId, Attribute.ContainerType type, PopupManager popupManager) {
        DomParser parser = createDomParser(context, xmlId);
        if (parser == null) {
            DebugLog.d("Frame", "Loader::loadTab parser 생성에 실패 했습니다.");
            return null;
        }
        return loadTab(parent, context, parser, parser.getRootElement(), type, popupManager);
    }

    /**
     * Xml에 설정된 탭아이템(TABITEM) 정보 로딩<br>
     *
     * @param parent
     * @param context
     * @param xmlId
     * @param type
     * @param popupManager
     * @return tabItem
     */
    public TabItem loadTabItem(IView parent, Context context, int xmlId, Attribute.ContainerType type, PopupManager popupManager) {
        DomParser parser = createDomParser(context, xmlId);
        if (parser == null) {
            DebugLog.d("Frame", "Loader::loadTabItem parser 생성에 실패 했습니다.");
            return null;
        }
        return loadTabItem(parent, context, parser, parser.getRootElement(), type, popupManager);
    }

    /**
     * Wraps the ContainerDefaultProperty constructor, which needs an enclosing Loader because it
     * is an inner class.
     */
    public ContainerDefaultProperty createContainerDefaultProperty(IView parent, int id) {
        return new ContainerDefaultProperty(parent, id);
    }
	/**
	 * Delay is the only value this class assigns, so every branch that tests this field takes its
	 * delayed path.
	 */
	private CreateFlag createFlag = CreateFlag.Delay;

	/**
	 * Loads a ListGroup's control children with the group's container type. ListContainer children
	 * may set the group's fake column info from their list's data source, and everything is
	 * attached only after all children are loaded.
	 */
	void loadListGroupChildElement(Context context, DomParser parser,
			ArrayList<Element> list, IControl control, PopupManager popupManager) {
		// The cast assumes the control is a ListGroup; loadControlChildElement only sends
		// ListGroup instances here.
		ListGroup listGroup = (ListGroup) control;
		ArrayList<IControl> child = new ArrayList<IControl>();
		for (int i = 0; i < list.size(); i++) {
			// Element names that isControlElement rejects are skipped before any loading.
			if (isControlElement(list.get(i).getNodeName()) == false) {
				continue;
			}

			// Each child is loaded with the ListGroup itself as parent view.
			IControl loadControl = loadControl(control, context, parser,
					list.get(i), listGroup.getContainerType(), popupManager);
			if (loadControl != null) {

				// Fake column info is only taken from ListContainer children, and only when the
				// group both syncs columns and runs in fake column mode.
				if (loadControl instanceof ListContainer
						&& listGroup.isSyncCol()
						&& listGroup.isFakeColNumMode() == true) {
					DataSource ds = null;
					ArrayList<Element> listListContainerList = parser
							.getChildElements(list.get(i));
					// A List or RecentList child of the container replaces ds with its data
					// source, or with null when it has none.
					for (Element item : listListContainerList) {
						if (item.getNodeName().compareTo("List") == 0
								|| item.getNodeName().compareTo("RecentList") == 0) {
							ds = getDataSource(parser, item);
						}

						// While ds is set, every later sibling reapplies the same count and item
						// width, so the last successful call decides the values.
						if (ds != null) {
							listGroup.setFakeColInfo(ds.count(),
									ds.getItemWidth());
						}
					}
				}

				child.add(loadControl);
			}
		}
		// Attaching only after the whole loop keeps attachControl from running while siblings are
		// still being loaded.
		for (int i = 0; i < child.size(); i++) {
			listGroup.attachControl(child.get(i));
		}
	}

	/**
	 * Looks up the data source named by an element's dataSource attribute and applies its command
	 * images.
	 */
	private DataSource getDataSource(DomParser parser, Element element) {
		DataSource result = null;
		NamedNodeMap map = parser.getAttribute(element);
		Node n = null;

		String dataFrom = "";
		n = map.getNamedItem("dataSource");
		if (n != null) {
			dataFrom = n.getNodeValue();
		}

		// A missing or empty dataSource attribute skips the lookup and gives null.
		if (!dataFrom.isEmpty()) {
			result = FrameEngine.getInstance().getDataSourceManager()
					.find(dataFrom);
			if (result != null) {
				// The image reflection runs only for a found data source, with true passed as its
				// flag.
				FrameEngine.getInstance().getCommandImageManager()
						.reflectDataSourceImage(result, true);
			}
		}
		return result;
	}

	/**
	 * Attaches a ListCombo's first Link child as its drop-down link.
	 */
	private void loadListComboChildElement(Context context, DomParser parser,
			ArrayList<Element> list, IControl control, PopupManager popupManager) {

		Attribute.ContainerType containerType;

		// Inside a tool box root the link is loaded with the ListCombo container type; elsewhere
		// the combo's own type is passed on.
		if (control.getContainerType() == Attribute.ContainerType.ToolBoxRoot) {
			containerType = Attribute.ContainerType.ListCombo;
		} else {
			containerType = control.getContainerType();
		}

		Link link = null;
		// Only the first Link element is loaded; the loop stops there even if it gives null.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getNodeName().compareTo("Link") == 0) {
				link = getInstance().loadLink(control, context, parser,
						list.get(i), containerType, popupManager);
				break;
			}
		}
		// Without a loaded link the combo keeps whatever link it already had.
		if (link != null) {
			((ListCombo) control).setLink(link);
		}
	}

	/**
	 * Builds the command set: a source attribute redirects to another document; otherwise Command
	 * children and the commands inside CommandGroup children are added in document order.
	 */
	private Commands loadCommands(Context context, DomParser parser,
			Element element) {
		if (element.getNodeName().compareTo("Commands") != 0) {
			return null;
		}
		Commands result = null;

		NamedNodeMap map = parser.getAttribute(element);
		// source
		Node namedItem_source = map.getNamedItem("source");
		// The source path is resolved to a raw id and loaded through the public overload, which
		// returns null for an unusable id.
		if (namedItem_source != null) {
			int rawId = FrameEngine.getInstance().getStringManager()
					.getRawIdByUxXmlPath(context,
							namedItem_source.getNodeValue());

			result = loadCommands(context, rawId);
		}

		// A sourced command set replaces this element completely, including its children.
		if (result != null) {
			return result;
		}

		if (result == null) {
			result = CommandItemFactory.getInstance().createCommands();
		}

		// Element names other than Command and CommandGroup are ignored.
		ArrayList<Element> list = parser.getChildElements(element);
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getNodeName().compareTo("Command") == 0) {
				result.add(loadCommand(context, parser, list.get(i), null));
			} else if (list.get(i).getNodeName().compareTo("CommandGroup") == 0) {
				// Group members are collected into a temporary list and added one by one, so the
				// result holds the commands without group nesting.
				ArrayList<Command> commandlist = new ArrayList<Command>();
				loadCommandGroup(context, parser, list.get(i), commandlist);
				for (int j = 0; j < commandlist.size(); j++) {
					result.add(commandlist.get(j));
				}
			}
		}

		return result;
	}

	/**
	 * Appends every Command child to the list, tagged with the group's name attribute (null when
	 * absent).
	 */
	private boolean loadCommandGroup(Context context, DomParser parser,
			Element element, ArrayList<Command> list) {

		NamedNodeMap map = parser.getAttribute(element);
		String groupName = null;
		Node namedItem = map.getNamedItem("name");
		if (namedItem != null) {
			groupName = namedItem.getNodeValue();
		}
		ArrayList<Element> child = parser.getChildElements(element);
		for (int i = 0; i < child.size(); i++) {
			if (child.get(i).getNodeName().compareTo("Command") == 0) {
				// Other child names inside a group are skipped.
				list.add(loadCommand(context, parser, child.get(i), groupName));
			}
		}

		// The result is always true.
		return true;
	}

	/**
	 * Builds one Command from its name, caption, control, image, actor and updater attributes; the
	 * control child elements become the command's child control element.
	 */
	private Command loadCommand(Context context, DomParser parser,
			Element element, String groupName) {

		NamedNodeMap map = parser.getAttribute(element);

		// name
		String name = null;
		Node namedItem_name = map.getNamedItem("name");
		if (namedItem_name != null) {
			name = namedItem_name.getNodeValue();
		}

		// caption
		String caption = null;
		Node namedItem_caption = map.getNamedItem("caption");
		if (namedItem_caption != null) {
			caption = namedItem_caption.getNodeValue();
		}

		// control
		String control = null;
		Node namedItem_control = map.getNamedItem("control");
		if (namedItem_control != null) {
			control = namedItem_control.getNodeValue();
		}

		// largeImage
		String largeImage = null;
		Node namedItem_largeImage = map.getNamedItem("largeImage");
		if (namedItem_largeImage != null) {
			largeImage = namedItem_largeImage.getNodeValue();
		}

		// smallImage
		String smallImage = null;
		Node namedItem_smallImage = map.getNamedItem("smallImage");
		if (namedItem_smallImage != null) {
			smallImage = namedItem_smallImage.getNodeValue();
		}

		// actor
		String actor = null;
		Node namedItem_actor = map.getNamedItem("actor");
		if (namedItem_actor != null) {
			actor = namedItem_actor.getNodeValue();
		}

		// updater
		String updater = null;
		Node namedItem_updater = map.getNamedItem("updater");
		if (namedItem_updater != null) {
			updater = namedItem_updater.getNodeValue();
		}

		// doNotCareRtlLayout
		boolean doNotCareRtlLayout = false;
		Node namedItem_doNotCareRtlLayout = map
				.getNamedItem("doNotCareRtlLayout");
		if (namedItem_doNotCareRtlLayout != null) {
			doNotCareRtlLayout = AttributeConverter.parseBoolean(
					namedItem_doNotCareRtlLayout.getNodeValue(), false);
		}

		// needReloadRtlImage
		boolean needReloadRtlImage = false;
		Node namedItem_needReloadRtlImage = map
				.getNamedItem("needReloadRtlImage");
		if (namedItem_needReloadRtlImage != null) {
			needReloadRtlImage = AttributeConverter.parseBoolean(
					namedItem_needReloadRtlImage.getNodeValue(), false);
		}

		// groupName is null for commands defined outside a CommandGroup.
		Command result = CommandItemFactory.getInstance().createCommand(name,
				caption, control, largeImage, smallImage, actor, updater,
				groupName, doNotCareRtlLayout, needReloadRtlImage);

		ArrayList<Element> child = parser.getChildElements(element);
		for (int i = 0; i < child.size(); i++) {
			// Only children that isControlElement accepts are kept; anything else is ignored.
			if (isControlElement(child.get(i).getNodeName()) == false) {
				continue;
			}

			// setControl is called for each such child, so the last child's element name replaces
			// the control attribute; for example, control="Button" with a Combo child leaves
			// "Combo".
			result.setControl(child.get(i).getNodeName());
			result.setChildControlElement(context, parser, child.get(i));
		}
		return result;
	}

	/**
	 * Creates a DataSources holder; under Delay its DataSource children are stored for
	 * loadDataChildElement rather than loaded now.
	 */
	private DataSources loadDataSources(Context context, DomParser parser,
			Element element) {
		if (element.getNodeName().compareTo("DataSources") != 0) {
			return null;
		}
		DebugTimeCheckUtil.start("Loader.DataSources");
		DataSources result = CommandItemFactory.getInstance()
				.createDataSources();

		ArrayList<Element> list = parser.getChildElements(element);
		// Because createFlag starts at Delay and is never reassigned, the children are always
		// stored here.
		if (createFlag == CreateFlag.Delay) {
			result.setChildElements(new ChildElements(context, parser, list));
		} else {
			loadDataSourcesChildElement(context, parser, list, result);
		}
		DebugTimeCheckUtil.end("Loader.DataSources");
		return result;
	}

	/**
	 * Creates one DataSource from name, imageSource and item size; its Data children are stored or
	 * loaded depending on createFlag.
	 */
	private DataSource loadDataSource(Context context, DomParser parser,
			Element element) {
		if (element.getNodeName().compareTo("DataSource") != 0) {
			return null;
		}
		DebugTimeCheckUtil.start("Loader.DataSource");
		NamedNodeMap map = parser.getAttribute(element);

		// name
		String name = null;
		Node namedItem_name = map.getNamedItem("name");
		if (namedItem_name != null) {
			name = namedItem_name.getNodeValue();
		}

		// imageSource
		String imageSource = null;
		Node namedItem_imageSource = map.getNamedItem("imageSource");
		if (namedItem_imageSource != null) {
			imageSource = namedItem_imageSource.getNodeValue();
		}

		// itemWidth
		Node namedItem_itemWidth = map.getNamedItem("itemWidth");
		// itemWidth and itemHeight default to 0 and, unlike control sizes, are not scaled by
		// BitmapScalePercent.
		int itemWidth = 0;
		if (namedItem_itemWidth != null) {
			itemWidth = AttributeConverter.parseWidth(namedItem_itemWidth
					.getNodeValue());
		}

		// itemHeight
		Node namedItem_itemHeight = map.getNamedItem("itemHeight");
		int itemHeight = 0;
		if (namedItem_itemHeight != null) {
			itemHeight = AttributeConverter.parseHeight(namedItem_itemHeight
					.getNodeValue());
		}

		// The data source is created before its items; Data children are added later through
		// loadDataSourceChildElement.
		DataSource result = CommandItemFactory.getInstance().createDataSource(
				name, imageSource, itemWidth, itemHeight);

		ArrayList<Element> list = parser.getChildElements(element);
		// Under Delay the Data elements are stored for later.
		if (createFlag == CreateFlag.Delay) {
			result.setChildElements(new ChildElements(context, parser, list));
		} else {
			loadDataSourceChildElement(context, parser, list, result);
		}
		DebugTimeCheckUtil.end("Loader.DataSource");
		return result;
	}

	/**
	 * Creates one Data entry from its caption and image attributes, either of which may be null.
	 */
	private Data loadData(Context context, DomParser parser, Element element) {
		NamedNodeMap map = parser.getAttribute(element);

		// caption
		String caption = null;
		Node namedItem_caption = map.getNamedItem("caption");
		if (namedItem_caption != null) {
			caption = namedItem_caption.getNodeValue();
		}

		// image
		String image = null;
		Node namedItem_image = map.getNamedItem("image");
		if (namedItem_image != null) {
			image = namedItem_image.getNodeValue();
		}

		Data result = CommandItemFactory.getInstance().createData(context,
				caption, image);

		return result;
	}

	/**
	 * Builds an ImageMap with a column count and one row for each ImageMapRow child.
	 */
	private ImageMap loadImageMap(Context context, DomParser parser,
			Element element) {
		if (element.getNodeName().compareTo("ImageMap") != 0) {
			return null;
		}

		NamedNodeMap map = parser.getAttribute(element);
		// colNum is 0 when absent, and parseColNum's fallback is also 0.
		int colNum = 0;
		Node namedItem_colNum = map.getNamedItem("colNum");
		if (namedItem_colNum != null) {
			colNum = AttributeConverter.parseColNum(
					namedItem_colNum.getNodeValue(), 0);
		}
		ImageMap result = CommandItemFactory.getInstance().createImageMap(
				colNum);

		ArrayList<Element> list = parser.getChildElements(element);
		// Names other than ImageMapRow are skipped but still count in the loop index.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getNodeName().compareTo("ImageMapRow") == 0) {
				// The row index is the child's position among all children; for example, a
				// comment-free list of [Other, ImageMapRow] gives that row index 1, not 0.
				result.add(loadImageRow(context, parser, list.get(i), i, colNum));
			}
		}
		return result;
	}

	/**
	 * Builds one ImageRow at the given index with the parent's column count and adds each
	 * ImageIndex child's name at its position.
	 */
	private ImageRow loadImageRow(Context context, DomParser parser,
			Element element, int index, int parentColNum) {
		NamedNodeMap map = parser.getAttribute(element);
		Node namedItem_colNum = map.getNamedItem("colNum");
		if (namedItem_colNum != null) {
			// the row's own colNum is parsed but not used; the parent's colNum applies
			AttributeConverter.parseColNum(namedItem_colNum.getNodeValue(), 0);
		}

		// The row is created with the parent's colNum, so every row in a map has the same width.
		ImageRow result = CommandItemFactory.getInstance().createImageRow(
				index, parentColNum);

		ArrayList<Element> list = parser.getChildElements(element);
		for (int i = 0; i < list.size(); i++) {
			// Only ImageIndex children are added; other children still advance i.
			if (list.get(i).getNodeName().compareTo("ImageIndex") == 0) {
				NamedNodeMap innerMap = parser.getAttribute(list.get(i));
				String name = null;
				// The attributes are scanned by name instead of with getNamedItem; a missing name
				// attribute leaves name null.
				for (int j = 0; j < innerMap.getLength(); j++) {
					if (innerMap.item(j).getNodeName().compareTo("name") == 0) {
						name = innerMap.item(j).getNodeValue();
					}
				}
				// The child's position among all children of the row is used as its column, and a
				// null name is added as it is.
				result.add(name, i);
			}
		}

		return result;
	}

	/**
	 * Adds a DataSource for each DataSource child; other names are ignored.
	 */
	private void loadDataSourcesChildElement(Context context,
			DomParser parser, ArrayList<Element> list, DataElements output) {
		DataSources dataSources = (DataSources) output;
		if (dataSources == null) {
			return;
		}

		DebugTimeCheckUtil.start("Loader.DataSources child");

		for (int i = 0; i < list.size(); i++) {
			// loadDataSource never returns null for an element named DataSource, so every matching
			// child adds an entry.
			if (list.get(i).getNodeName().compareTo("DataSource") == 0) {
				dataSources.add(loadDataSource(context, parser, list.get(i)));
			}
		}

		DebugTimeCheckUtil.end("Loader.DataSources child");
	}

	/**
	 * Adds a Data entry for each Data child of a data source.
	 */
	private void loadDataSourceChildElement(Context context,
			DomParser parser, ArrayList<Element> list, DataElements output) {
		DataSource dataSource = (DataSource) output;
		if (dataSource == null) {
			return;
		}
		DebugTimeCheckUtil.start("Loader.DataSource child");
		for (int i = 0; i < list.size(); i++) {
			// Elements with other names are ignored.
			if (list.get(i).getNodeName().compareTo("Data") == 0) {
				dataSource.add(loadData(context, parser, list.get(i)));
			}
		}
		DebugTimeCheckUtil.end("Loader.DataSource child");
	}

	// 팝업 및 상위 컨테이너. (ContextMenu,Toolbar,Toolbox 안에 포함되어있지 않는경우.) width값 -1 지정하여
	// 팝업폭 지정하기 위한 함수.
	private void setPopupControlWidth(IControl control,
			Attribute.ContainerType containerType) {
		// Truth table: MenuBar, ToolBar, ToolBox and Popup always get width -1; ContextMenu gets
		// it only with the APC context menu type; every other type, including the root bars and
		// workspace types, is left unchanged.
		if (containerType != Attribute.ContainerType.MenuBar
				&& containerType != Attribute.ContainerType.ToolBar
				&& containerType != Attribute.ContainerType.ToolBox
				&& containerType != Attribute.ContainerType.Popup) {
			// For a phone-style context menu the width stays as parsed.
			if (containerType == Attribute.ContainerType.ContextMenu) {
				if (control.getSkin().getContextMenuType() == Attribute.ContextMenuType.APC) {
					control.setControlWidth(-1);
				}
			}
		} else {
			// Width -1 is set for drop-down and popup containers, as the Korean comment above the
			// method says.
			control.setControlWidth(-1);
		}
	}

	// 컨트롤의 permission 체크
	private boolean isPermissionFromConfig(NamedNodeMap map) {
		String load = null;
		// No loadConfig attribute means the element loads on every skin.
		Node namedItem_load = map.getNamedItem("loadConfig");
		if (namedItem_load == null) {
			return true;
		}

		ISkin skin = FrameEngine.getInstance().getSkin();
		load = namedItem_load.getNodeValue();
		// With no skin yet, no rule can be applied and the element loads.
		if (skin == null) {
			return true;
		}

		// Exclusion rules are checked first; for example, loadConfig="ExceptPhone" on a phone skin
		// returns false, since this comparison ignores case.
		if (skin.isPhoneUI() == true
				&& load.compareToIgnoreCase("exceptPhone") == 0) {
			return false;
		} else if (skin.isTabletNewUI() == true
				&& load.compareToIgnoreCase("exceptTablet") == 0) {
			return false;
		} else if (skin.isSimpleUI() == true
				&& load.compareTo("exceptSimple") == 0) {
			// exceptSimple is compared with case, so "ExceptSimple" on a simple skin is not
			// treated as an exclusion and, not being a permission value either, loads.
			return false;
		} else if (skin.isAPCUI() == true
				&& load.compareToIgnoreCase("exceptAPC") == 0) {
			return false;
		}

		// A permission value loads only on the named skin; for example, "permissionPhone" on a
		// tablet skin returns false.
		if (load.compareToIgnoreCase("permissionPhone") == 0) {
			return skin.isPhoneUI() == true ? true : false;
		} else if (load.compareToIgnoreCase("permissionTablet") == 0) {
			return skin.isTabletNewUI() == true ? true : false;
		} else if (load.compareToIgnoreCase("permissionSimple") == 0) {
			return skin.isSimpleUI() == true ? true : false;
		} else if (load.compareToIgnoreCase("permissionAPC") == 0) {
			return skin.isAPCUI() == true ? true : false;
		}

		// Any unrecognised loadConfig value loads the element.
		return true;
	}

	/**
	 * Builds a Check from caption, command, a checked state and updater strings.
	 */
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
		// checked is an int from parseCheckChecked; an absent attribute passes the value 2
		// unchanged to the factory.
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

	/**
	 * Builds a Combo, fills it from Label children, selects the index, then applies popup width.
	 * Inside workspace items it also reads navigation, which defaults to false.
	 */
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
		// The navigation attributes are read only inside a workspace item or its navigation;
		// elsewhere they stay null and false.
		if (contaierType == Attribute.ContainerType.WorkspaceItem || contaierType == Attribute.ContainerType.WorkspaceNavigate) {
			Node navigationCaptionNode = attrs.getNamedItem("navigationCaption");
			navigationCaption = navigationCaptionNode != null ? navigationCaptionNode.getNodeValue() : null;

			Node navigationNode = attrs.getNamedItem("navigation");
			navigation = navigationNode != null ? AttributeConverter.parseBoolean(navigationNode.getNodeValue(), false) : false;
		}

		ControlDefaultProperty controlProp = parseControlAttribute(parent, context, attrs, contaierType, Attribute.ControlType.DontCare);
		CommandItemFactory commandItemFactory = CommandItemFactory.getInstance();
		// The fixed -1 is passed as the factory's index argument; the selectedIndex attribute is
		// applied separately after items exist.
		Combo control = commandItemFactory.createCombo(context, FrameEngine.getInstance().getSkin(), controlProp, cmd, -1, listwidth, listheight, popupManager, navigation, navigationCaption, updaterGroup, update);

		ArrayList<Element> childElements = parser.getChildElements(root);
		// Items are added before selection so that the index refers to loaded entries.
		loadComboChildElement(context, parser, childElements, control);
		
		// A selectedIndex of -1 is passed through as the no-selection value.
		control.setSelectedIndex(selectedIndex);

		// Inside MenuBar, ToolBar, ToolBox and Popup the combo gets width -1.
		setPopupControlWidth(control, contaierType);

		return control;
	}


	/**
	 * Builds a FontListCombo. Unlike Combo it has no child items or selection, and inside
	 * workspace items navigation defaults to true.
	 */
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
		// navigationCaption and navigation are read only in workspace containers; elsewhere
		// navigation stays false.
		if (contaierType == Attribute.ContainerType.WorkspaceItem || contaierType == Attribute.ContainerType.WorkspaceNavigate) {
			Node navigationCaptionNode = attrs.getNamedItem("navigationCaption");
			navigationCaption = navigationCaptionNode != null ? navigationCaptionNode.getNodeValue() : null;

			Node navigationNode = attrs.getNamedItem("navigation");
			// Here both the absent value and the parse fallback are true, the opposite of
			// loadCombo.
			navigation = navigationNode != null ? AttributeConverter.parseBoolean(navigationNode.getNodeValue(), true) : true;
		}

		ControlDefaultProperty controlProp = parseControlAttribute(parent, context, attrs, contaierType, Attribute.ControlType.DontCare);
		CommandItemFactory commandItemFactory = CommandItemFactory.getInstance();
		FontListCombo control = commandItemFactory.createFontListCombo(context, FrameEngine.getInstance().getSkin(), controlProp, cmd, listwidth, listheight, popupManager, navigationCaption, navigation, updaterGroup, update);
		setPopupControlWidth(control, contaierType);
		return control;
	}
	
	/**
	 * Builds an EditCombo from command, list size and updater strings; it loads no child items.
	 */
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
		// The fixed -1 goes to the factory's index argument, as in loadCombo.
		EditCombo control = commandItemFactory.createEditCombo(context, FrameEngine.getInstance().getSkin(), controlProp, cmd, -1, listwidth, listheight, popupManager, updaterGroup, update);
		setPopupControlWidth(control, contaierType);
		return control;
	}

	/**
	 * Same as loadEditCombo but created through the factory's font variant, which still returns an
	 * EditCombo.
	 */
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
		EditCombo control = commandItemFactory.createFontEditCombo(context, FrameEngine.getInstance().getSkin(), controlProp, cmd, -1, listwidth, listheight, popupManager, updaterGroup, update);
		setPopupControlWidth(control, contaierType);
		return control;
	}

	/**
	 * Builds a Label from caption, image and caption visibility; inside workspace items on phone,
	 * new tablet or simple skins the label is set to crop.
	 */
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

		Label label = commandItemFactory.createLabel(context, FrameEngine.getInstance().getSkin(), controlProp, caption, image, null, false, visibleCaption, updaterGroup, update);
		// Cropping applies only to workspace items and their navigation, on one of those three
		// skins, and only when the label and the skin exist.
		if (label != null && ((Attribute.ContainerType.WorkspaceItem == contaierType||Attribute.ContainerType.WorkspaceNavigate == contaierType)) && FrameEngine.getInstance().getSkin() != null && (FrameEngine.getInstance().getSkin().isPhoneUI() || FrameEngine.getInstance().getSkin().isTabletNewUI() || FrameEngine.getInstance().getSkin().isSimpleUI())) {
			label.setCropped(true);
		}
		
		return label;
	}
	
	/**
	 * Builds a List from selection, column and row counts, data source, style, selection mode and
	 * sizing flags, then adds its Label children as items.
	 */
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
		// colNum defaults to 1, also the parse fallback.
		int colNum = colNumNode != null ? AttributeConverter.parseColNum(colNumNode.getNodeValue(),1) : 1;

		// rowNum attribute
		Node rowNumNode = attrs.getNamedItem("rowNum");
		// rowNum is parsed with parseColNum and a fallback of -1, the same as when absent.
		int rowNum = rowNumNode != null ? AttributeConverter.parseColNum(rowNumNode.getNodeValue(),-1) : -1;

		// dataSource attribute
		Node dataSourceNode = attrs.getNamedItem("dataSource");
		String dataSource = dataSourceNode != null ? dataSourceNode.getNodeValue() : null;

		// style attribute
		Node styleNode = attrs.getNamedItem("style");
		List.Style style = styleNode != null ? AttributeConverter.parseListStyle(styleNode.getNodeValue()) : AttributeConverter.ATTRIBUTE_LIST_DEFAULT;

		// singleSelect attribute
		Node singleSelectNode = attrs.getNamedItem("singleSelect");
		// singleSelect defaults to true, so lists allow a single selection unless told otherwise.
		boolean singleSelect = singleSelectNode != null ? AttributeConverter.parseSingleSelect(singleSelectNode.getNodeValue(), true) : true;
		
		Node useItemPaddingNode = attrs.getNamedItem("useItemPadding");
		boolean useItemPadding = useItemPaddingNode != null ? AttributeConverter.parseBoolean(useItemPaddingNode.getNodeValue(), true) : true;

		Node updaterGroupNode = attrs.getNamedItem("updaterGroup");
		String updaterGroup = updaterGroupNode != null ? updaterGroupNode.getNodeValue() : null;

		Node updaterNode = attrs.getNamedItem("updater");
		String update = updaterNode != null ? updaterNode.getNodeValue() : null;

		Node maxNode = attrs.getNamedItem("max");
		// max defaults to 9999 when the attribute is absent; a present value goes through
		// parseNumber.
		int max = maxNode != null ? AttributeConverter.parseNumber(maxNode.getNodeValue()) : 9999;

		Node smallControlNode = attrs.getNamedItem("smallControl");
		boolean smallControl = smallControlNode != null ? AttributeConverter.parseBoolean(smallControlNode.getNodeValue(), false) : false;

		Node fixImageSizeSmallNode = attrs.getNamedItem("fixImageSizeSmall");
		boolean fixImageSizeSmall = fixImageSizeSmallNode != null ? AttributeConverter.parseBoolean(fixImageSizeSmallNode.getNodeValue(), false) : false;
		
		
		ControlDefaultProperty controlProp = parseControlAttribute(parent, context, attrs, contaierType, Attribute.ControlType.DontCare);
		CommandItemFactory commandItemFactory = CommandItemFactory.getInstance();

		// The parsed values go to createList in one long positional call; their order must match
		// the factory's parameters.
		List list = commandItemFactory.createList(context, FrameEngine.getInstance().getSkin(), controlProp, cmd, selectedIndex, colNum, rowNum, dataSource, style, singleSelect, max, smallControl, fixImageSizeSmall, useItemPadding, updaterGroup, update);

		ArrayList<Element> childElements = parser.getChildElements(root);
		// Label children are loaded at once whatever createFlag says.
		loadListChildElement(context, parser, childElements, list, popupManager);
		return list;
	}

	/**
	 * Builds a RecentList from column count, style, padding, a max defaulting to 10 and
	 * swapRecentSelect.
	 */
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
		// A present max is parsed with a fallback of 10, so an unreadable value keeps the default.
		int max = maxNode != null ? AttributeConverter.parseMax(maxNode.getNodeValue(), 10) : 10;

		Node swapRecentSelectNode = attrs.getNamedItem("swapRecentSelect");
		boolean swapRecentSelect = swapRecentSelectNode != null ? AttributeConverter.parseBoolean(swapRecentSelectNode.getNodeValue(), false) : false;

		ControlDefaultProperty controlProp = parseControlAttribute(parent, context, attrs, contaierType, Attribute.ControlType.DontCare);
		CommandItemFactory commandItemFactory = CommandItemFactory.getInstance();
		RecentList recentList = commandItemFactory.createRecentList(context, FrameEngine.getInstance().getSkin(), controlProp, cmd, colNum, style, useItemPadding, updaterGroup, update, max, swapRecentSelect);

		ArrayList<Element> childElements = parser.getChildElements(root);
		// RecentListItem children are added at once.
		loadRecentListChildElement(context, parser, childElements, recentList);
		return recentList;
	}

	/**
	 * Creates one recent list item from an id resolved through the string manager and an index.
	 */
	private RecentListItem loadRecentListItem(IView parent, Context context, DomParser parser, Element root) {
		NamedNodeMap attrs = parser.getAttribute(root);

		// check config
		if (!isPermissionFromConfig(attrs)) {
			return null;
		}

		// id attribute
		Node idNode = attrs.getNamedItem("id");
		// Without an id attribute the id is 0.
		int id = idNode != null ? FrameEngine.getInstance().getStringManager().getIdByString(context, idNode.getNodeValue()) : 0;

		// index attribute
		Node indexNode = attrs.getNamedItem("index");
		// Without an index attribute the index is -1.
		int index = indexNode != null ? AttributeConverter.parseNumber(indexNode.getNodeValue()) : -1;

		CommandItemFactory commandItemFactory = CommandItemFactory.getInstance();
		RecentListItem recentListItem = commandItemFactory.createRecentListItem(id, index);
		return recentListItem;
	}

	/**
	 * Builds a ListContainer. Its head is loaded first; its body is stored for later only under
	 * Delay when the container is collapsed and not forced to load; otherwise the body is built
	 * now.
	 */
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
		// widthFillChildren defaults to true and fold to false.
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
		// Inside workspace containers navigation defaults to true.
		if (contaierType == Attribute.ContainerType.WorkspaceItem || contaierType == Attribute.ContainerType.WorkspaceNavigate) {
			Node navigationNode = attrs.getNamedItem("navigation");
			navigation = navigationNode != null ? AttributeConverter.parseBoolean(navigationNode.getNodeValue(), true) : true;
			if (navigation) {
				// A navigating container is always created folded, but loadChildrenNow remembers
				// that the XML did not ask for folding; for example, no fold attribute gives fold
				// true and loadChildrenNow true.
				loadChildrenNow = !fold;
				fold = true;
			}
		}

		// ControlType.ListContainer makes parseControlAttribute start width at -1 instead of
		// WIDTH_DEFAULT.
		ControlDefaultProperty controlProp = parseControlAttribute(parent, context, attrs, contaierType, Attribute.ControlType.ListContainer);

		CommandItemFactory commandItemFactory = CommandItemFactory.getInstance();

		ListContainer listContainer = commandItemFactory.createListContainer(context, FrameEngine.getInstance().getSkin(), controlProp, caption, image, widthFillChildren, fold, navigation, updaterGroup, update);
		ArrayList<Element> childElements = parser.getChildElements(root);

		// Only the first ListContainerHead child is loaded as the head; later ones are ignored.
		for (int index = 0; index < childElements.size(); index++) {
			String nodeName = childElements.get(index).getNodeName();
			if (0 == nodeName.compareTo("ListContainerHead")) {
				ArrayList<Element> subChildElements = parser.getChildElements(childElements.get(index));
				// The head's own attributes and its children are both passed, since the head panel
				// takes its alignment from the head element.
				loadListContainerHeadElement(context, parser, childElements.get(index), subChildElements, listContainer, popupManager);
				// The head element stays in childElements, but the body loader skips it unless a
				// registered factory claims the name, because isControlElement does not list
				// ListContainerHead.
				break;
			} 
		}

		// The body is deferred only when all three hold: Delay mode, no forced load, and the
		// container not expanded.
		if ((createFlag == CreateFlag.Delay) && (!loadChildrenNow) && !listContainer.getExpand()) {
			ChildElements childElement = new ChildElements(context, parser, childElements);
			listContainer.setChildElements(childElement);
		} else {
			// Otherwise the body is built now; for a navigating container whose XML did not fold
			// it, this happens even under Delay.
			loadListContainerChildElement(context, parser, childElements, listContainer, popupManager);
		}
		return listContainer;
	}

    /**
     * Opens an asset file by path; any failure, such as a missing file, is logged and gives null.
     */
    private DomParser createDomParser(Context context, String path)
    {
        try {
            // The stream is handed to DomParser.
            InputStream inputStream = context.getAssets().open(path);
            return new DomParser(inputStream);
        }
        catch (Exception e)
        {
            DebugLog.d("Frame", "Loader::CreateDomParser Exception : " + e.getMessage());
            return null;
        }
    }

    /**
     * Opens a raw resource by id; any failure is logged and gives null.
     */
    private DomParser createDomParser(Context context, int id)
    {
        try {
            // Ids of zero or less are rejected before any resource access; the Korean log text
            // says the raw resource id is below zero.
            if (id <= 0) {
                DebugLog.d("Frame", "Loader::CreateDomParser raw 리소스 ID 가 0보다 작습니다.");
                return null;
            }

            // openRawResource throws for an unknown id, and the catch below turns that into null.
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
     * Reads the id and mnemonic attributes shared by containers into a ContainerDefaultProperty;
     * any exception gives null.
     */
    private ContainerDefaultProperty parseContainerAttribute(IView parent, Context context, NamedNodeMap containerAttribute) {
        ContainerDefaultProperty containerDefaultProperty = null;
        try {
            int id = 0;

            Node idNode = containerAttribute.getNamedItem("id");
            if(idNode != null) {
                // The id text is resolved through the string manager; without the attribute the id
                // is 0.
                id = FrameEngine.getInstance().getStringManager().getIdByString(context, idNode.getNodeValue());
            }

            Node mnemonicNode = containerAttribute.getNamedItem("mnemonic");
            ArrayList<Pair<Integer, String>> mnemonics = null;
            if (mnemonicNode != null) {
                String mnemonicString = mnemonicNode.getNodeValue();
                // The mnemonic string is split into id and text pairs by AttributeConverter.
                mnemonics = AttributeConverter.parseMnemonic(mnemonicString);
            }

            containerDefaultProperty = createContainerDefaultProperty(parent, id);
            containerDefaultProperty.setMnemonics(mnemonics);
        } catch(Exception e) {
            // The log text names this method; the caller receives null.
            DebugLog.d("Frame", "parseContainerAttribute 실패");
            return null;
        }

        return containerDefaultProperty;
    }

    /**
     * Turns the layout attributes common to all controls into a ControlDefaultProperty. Sizes are
     * scaled by the skin's BitmapScalePercent, left and right alignment are swapped for RTL
     * languages, and defaults depend on the control type. Any exception gives null.
     */
    private ControlDefaultProperty parseControlAttribute(IView parent, Context context, NamedNodeMap controlAttribute, Attribute.ContainerType containerType, Attribute.ControlType controlType) {
        ControlDefaultProperty controlDefaultProperty = null;
        try {
            int width = AttributeConverter.WIDTH_DEFAULT;
            int height = AttributeConverter.HEIGHT_DEFAULT;
            int vertAlign = AttributeConverter.VERT_ALIGN_DEFAULT;
            int horizAlign = AttributeConverter.getHorizAlignDefault();
            int visible = AttributeConverter.VISIBLE_DEFAULT;
            Attribute.ClosePopupByActor closePopupByActor = AttributeConverter.CLOSE_POPUP_BY_ACTOR_DEFAULT;
            int id = 0;

            // ListContainer controls default to width -1 (match_parent per the note), and TabItems
            // default to top alignment.
            if(controlType == Attribute.ControlType.ListContainer) {
                width = -1; // match_parent
            }

            if(controlType == Attribute.ControlType.TabItem) {
                vertAlign = Attribute.VertAlign.Top.getValue(); //상단정렬이 기본값
            }

            // The id text is resolved through the string manager; without the attribute the id is
            // 0.
            Node idNode = controlAttribute.getNamedItem("id");
            if(idNode != null) {
                id = FrameEngine.getInstance().getStringManager().getIdByString(context, idNode.getNodeValue());
            }

            Node widthNode = controlAttribute.getNamedItem("width");
            if(widthNode != null) {
                // Only an explicit width is scaled; the default is passed unscaled.
                width = AttributeConverter.parseWidth(widthNode.getNodeValue());
                float scale = FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.BitmapScalePercent) / 100f;
                // The compound assignment truncates to int: width 33 with a scale percent of 150
                // gives 33 × 1.5 = 49.5, stored as 49.
                width *= scale;
            }

            Node heightNode = controlAttribute.getNamedItem("height");
            if(heightNode != null) {
                height = AttributeConverter.parseHeight(heightNode.getNodeValue());
                float scale = FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.BitmapScalePercent) / 100f;
                // Height is scaled the same way, with the same truncation.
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
                // paddings stays null without a padding attribute; the raw list type comes from
                // parsePaddings.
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

            // In right-to-left languages Right becomes Left and Left becomes Right; any other
            // value is left alone.
            if (RTLUtils.isRTLLanguage(context)) {
                if (horizAlign == Attribute.HorizAlign.Right.getValue()) {
                    horizAlign = Attribute.HorizAlign.Left.getValue();
                } else if (horizAlign == Attribute.HorizAlign.Left.getValue()) {
                    horizAlign = Attribute.HorizAlign.Right.getValue();
                }
            }

            // The container type passed in is stored in the property, which is how a control later
            // reports what it sits in.
            controlDefaultProperty = new ControlDefaultProperty(parent, id, containerType, width, height, vertAlign,horizAlign, paddings, visible, doNotCareRtlLayout, needReloadRtlImage, closePopupByActor, mnemonics);
        } catch(Exception e) {
            // The log text reuses the name parseContainerAttribute, although this is
            // parseControlAttribute.
            DebugLog.d("Frame", "parseContainerAttribute 실패");
            return null;
        }

        return controlDefaultProperty;
    }

    /**
     * Builds the frame parts from a Frame root: title, close event and id, then its MenuBar,
     * ToolBar, StatusBar and Workspace children.
     */
    private FrameLoadInfo loadFrameForThread(IView para, Context context, DomParser parser, Element rootElement, PopupManager manager) {
        FrameLoadInfo frameLoadInfo = null;
        // A root with any other name gives null, which loadForThread reports.
        if (rootElement.getNodeName().compareTo("Frame") != 0) {
            return frameLoadInfo;
        }

        DebugTimeCheckUtil.start("Loader.Frame");
        frameLoadInfo = new FrameLoadInfo();

        NamedNodeMap frameAttribute = parser.getAttribute(rootElement);
        Node titleNode = frameAttribute.getNamedItem("title");
        if (titleNode != null) {
            // The title is resolved to display text through getCaption.
            frameLoadInfo.title = FrameEngine.getInstance().getStringManager().getCaption(context, titleNode.getNodeValue(), null);
        }

        Node closeEventNode = frameAttribute.getNamedItem("closeEvent");
        if (closeEventNode != null) {
            frameLoadInfo.closeEvent = closeEventNode.getNodeValue();
        }

        // The frame id comes from parseContainerAttribute, which reads the id and mnemonic
        // attributes.
        ContainerDefaultProperty containerDefaultProperty = parseContainerAttribute(para, context, frameAttribute);

        frameLoadInfo.id = containerDefaultProperty.getId();

        ArrayList<Element> childElements = parser.getChildElements(rootElement);
        // Children are handled in document order; names other than the four frame parts, ToolBox
        // included, are ignored here.
        for(int i = 0; i < childElements.size(); i++) {
            // Each part goes through its element-based loader, which checks the name again and
            // applies loadConfig.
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

    /**
     * Builds a MenuBar: name and loadConfig checks, a source redirect, then creation with a
     * resolved title and immediate loading of its children.
     */
    private MenuBar loadMenuBar(IView para, Context context, DomParser parser, Element element, PopupManager manager)
    {
        MenuBar menuBar = null;
        if(element.getNodeName().compareTo("MenuBar") != 0) {
            return menuBar;
        }
        DebugTimeCheckUtil.start("Loader.MenuBar");
        NamedNodeMap menuBarAttribute = parser.getAttribute(element);

        // An excluded menu bar returns before the timing label is closed.
        if (!isPermissionFromConfig(menuBarAttribute)){
            return null;
        }

        String title = null;
        Node titleNode = menuBarAttribute.getNamedItem("title");
        if(titleNode != null) {
            title = titleNode.getNodeValue();
        }

        // A source attribute loads another MenuBar document; if that succeeds, this element's
        // title and children are ignored.
        Node sourceNode = menuBarAttribute.getNamedItem("source");
        if(sourceNode != null) {
            // The redirect goes through the raw-id overload, which itself rejects non-positive
            // ids.
            menuBar = loadMenuBar(para, context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, sourceNode.getNodeValue()), manager);
        }

        if(menuBar != null) {
            DebugTimeCheckUtil.end("Loader.MenuBar");
            return menuBar;
        }

        ContainerDefaultProperty containerDefaultProperty = parseContainerAttribute(para, context, menuBarAttribute);

        if(menuBar == null) {
            // The title is resolved through getCaption even when it is null.
            menuBar = CommandItemFactory.getInstance().createMenuBar(context, FrameEngine.getInstance().getSkin(), containerDefaultProperty, FrameEngine.getInstance().getStringManager().getCaption(context, title, null));
        }

        ArrayList<Element> childElements = parser.getChildElements(element);
        // Menu bar children are loaded at once; root buttons inside it decide for themselves
        // whether to defer.
        loadMenuBarChildElement(context, parser, childElements, menuBar, manager);

        DebugTimeCheckUtil.end("Loader.MenuBar");
        return menuBar;
    }

    /**
     * Builds a ToolBar with the same source redirect pattern; its children are loaded at once.
     */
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

        // A sourced tool bar replaces this element, including its children.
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
            // The tool bar has no attributes of its own beyond id and mnemonic.
            toolBar = CommandItemFactory.getInstance().createToolBar(context, FrameEngine.getInstance().getSkin(), containerDefaultProperty);
        }

        ArrayList<Element> childElements = parser.getChildElements(element);
        loadToolBarChildElement(context, parser, childElements, toolBar, manager);

        DebugTimeCheckUtil.end("Loader.ToolBar");
        return toolBar;
    }

    /**
     * Builds a ToolBox with a source redirect; unlike the tool bar, its children are stored for
     * later under Delay.
     */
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
        // With createFlag at Delay, loadContainerChildElement later reaches
        // loadToolBoxChildElement for these children.
        if (createFlag == CreateFlag.Delay)
            toolBox.setChildElements(new ChildElements(context, parser, childElements));
        else {
            loadToolBoxChildElement(context, parser, childElements, toolBox, manager);
        }

        DebugTimeCheckUtil.end("Loader.ToolBox");
        return toolBox;
    }

    /**
     * Builds a StatusBar with a source redirect and loads its panel children at once.
     */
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
            // Only the id and mnemonic apply to the status bar itself.
            statusBar = CommandItemFactory.getInstance().createStatusBar(context, FrameEngine.getInstance().getSkin(), containerDefaultProperty);
        }

        ArrayList<Element> childElements = parser.getChildElements(element);
        loadStatusBarChildElement(context, parser, childElements, statusBar, manager);

        DebugTimeCheckUtil.end("Loader.StatusBar");
        return statusBar;
    }

    /**
     * Builds a Workspace: source redirect, then fold and selectedIndex, creation, loading its
     * items, building the selected item's children, and selection.
     */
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

        // fold defaults to false and is given to the factory.
        boolean fold = false;
        Node foldNode = workspaceAttribute.getNamedItem("fold");
        if(foldNode != null) {
            fold = AttributeConverter.parseBoolean(foldNode.getNodeValue(), false);
        }

        // selectedIndex defaults to -1 and is parsed with a fallback of -1.
        int selectIndex = -1;
        Node selectIndexNode = workspaceAttribute.getNamedItem("selectedIndex");
        if(selectIndexNode != null) {
            selectIndex = AttributeConverter.parseSelectedIndex(selectIndexNode.getNodeValue(), -1);
        }

        ContainerDefaultProperty containerDefaultProperty = parseContainerAttribute(para, context, workspaceAttribute);

        if(workspace == null) {

            // A sourced workspace has already returned, so this creation always runs.
            workspace = CommandItemFactory.getInstance().createWorkspace(context, FrameEngine.getInstance().getSkin(), containerDefaultProperty, fold);
        }

        ArrayList<Element> childElements = parser.getChildElements(element);
        // Items are always created now; under Delay each item only stores its own children.
        loadWorkspaceChildElement(context, parser, childElements, workspace, manager);

        // In delayed mode only the selected item builds its children now
        if (createFlag == CreateFlag.Delay && workspace.getAt(selectIndex) != null) {
            // Under Delay only the selected item builds its children now; when getAt finds no item
            // at that index, nothing is built.
            workspace.getAt(selectIndex).createChildElements();
        }

        // Selection comes after the items are added so that the index refers to an existing item.
        workspace.setSelectIndex(selectIndex);

        DebugTimeCheckUtil.end("Loader.Workspace");
        return workspace;
    }

    /**
     * Builds a WorkspaceItem: source redirect, then caption and images, then children that are
     * stored or loaded.
     */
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

        // The item's property always records Workspace as its container type, whatever parent
        // called this.
        ControlDefaultProperty controlDefaultProperty = parseControlAttribute(para, context, workspaceItemAttribute, Attribute.ContainerType.Workspace, Attribute.ControlType.DontCare);

        if(workspaceItem == null) {

            workspaceItem = CommandItemFactory.getInstance().createWorkspaceItem(context, FrameEngine.getInstance().getSkin(), controlDefaultProperty, caption, imageId, selectedImageId);
        }

        ArrayList<Element> childElements = parser.getChildElements(element);
        // Under Delay the item's content is built later through loadControlChildElement;
        // loadWorkspace does this for the selected item.
        if (createFlag == CreateFlag.Delay)
            workspaceItem.setChildElements(new ChildElements(context, parser, childElements));
        else {
            loadWorkspaceItemChildElement(context, parser, childElements, workspaceItem, manager);
        }

        DebugTimeCheckUtil.end("Loader.WorkspaceItem");
        return workspaceItem;
    }

    /**
     * Loads a WorkspaceItemFooter element's children into the item's footer; an element with any
     * other name is ignored.
     */
    private void loadWorkspaceItemFooter(Context context, DomParser parser, Element element, WorkspaceItem workspaceItem, PopupManager manager)
    {
        // The name check repeats the caller's so that the method can be called with any element.
        if(element.getNodeName().compareTo("WorkspaceItemFooter") != 0) {
            return;
        }
        DebugTimeCheckUtil.start("Loader.WorkspaceItemFooter");
        ArrayList<Element> childElements = parser.getChildElements(element);
        loadWorkspaceItemFooterChildElement(context, parser, childElements, workspaceItem, manager);
        DebugTimeCheckUtil.end("Loader.WorkspaceItemFooter");
    }

    /**
     * Builds a Popup from its root element without checking the element name, then loads its
     * layout children with the Popup type.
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
        // Children are loaded at once; only Grid, Linear, GroupBox and Tab are taken.
        loadPopupChildElement(context, parser, childElements, popup, manager);

        DebugTimeCheckUtil.end("Loader.Popup");
        return popup;
    }

    /**
     * Builds a context menu as a Popup; the only difference from loadPopup is that children get
     * the ContextMenu container type.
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
        // ContextMenu lets loadLinear and loadSeparator apply their phone context menu rules.
        loadContextMenuChildElement(context, parser, childElements, contextMenu, manager);

        DebugTimeCheckUtil.end("Loader.ContextMenu");
        return contextMenu;
    }

    /**
     * Builds a Dialog from title and useBottomLayout, then loads its body and dialog buttons.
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

        // useBottomLayout defaults to true when absent.
        boolean useBottomLayout = true;
        Node useBottomLayoutNode = dialogAttribute.getNamedItem("useBottomLayout");
        if (useBottomLayoutNode != null) {
            useBottomLayout = AttributeConverter.parseBoolean(useBottomLayoutNode.getNodeValue(), true);
        }

        // Dialogs have no parent view, so the container property gets null.
        ContainerDefaultProperty containerDefaultProperty = parseContainerAttribute(null, context, dialogAttribute);

        Dialog dialog = CommandItemFactory.getInstance().createDialog(context, FrameEngine.getInstance().getSkin(), containerDefaultProperty, title, useBottomLayout);

        ArrayList<Element> childElements = parser.getChildElements(element);
        // The popup manager is taken from the frame when one exists; otherwise children are loaded
        // with null.
        PopupManager manager = null;
        if (FrameEngine.getInstance() != null && null != FrameEngine.getInstance().getFrame()) {
            manager = FrameEngine.getInstance().getFrame().getPopupManager();
        }
        // The dialog's body and buttons are loaded at once.
        loadDialogChildElement(context, parser, childElements, dialog, manager);

        DebugTimeCheckUtil.end("Loader.Dialog");
        return dialog;
    }
	
	/** 동적 Control 로딩용 factory 리스트 */
	private ArrayList<IControlFactory> factorys = new ArrayList<IControlFactory>();
	
	/**
	 * The constructor is private; getInstance is the only way to obtain a Loader.
	 */
	private Loader() {} 
	
	/**
	 * Empties and drops the factory list; destroyLoader calls this and then clears the static
	 * reference, so getInstance later makes a fresh instance.
	 */
	public void destroy(){
		if (factorys != null){
			factorys.clear();
			factorys = null;
		}
	}
	
	/**
	 * Factories are consulted in the order added, both by loadControl and by isControlElement;
	 * duplicates are allowed and null entries are skipped when looked up.
	 */
	public void addControlFactory(IControlFactory factory){
		factorys.add(factory);
	}

	// attributes
	public static final String ATTRIBUTE_SMALLIMAGE = "smallImage";
	/**
	 * Public names of XML attributes; each constant holds the same text as the literal that the
	 * loaders above pass to getNamedItem.
	 */
	public static final String ATTRIBUTE_CONTROL = "control";
	public static final String ATTRIBUTE_COMMAND = "command";
	public static final String ATTRIBUTE_ACTOR = "actor";
	public static final String ATTRIBUTE_STYLE = "style";
	public static final String ATTRIBUTE_CUR = "cur";
	public static final String ATTRIBUTE_COLUMN = "column";
	public static final String ATTRIBUTE_CHECKED = "checked";

	public static final String ATTRIBUTE_IMAGE = "image";
	public static final String ATTRIBUTE_LEVEL = "level";
	public static final String ATTRIBUTE_KEY = "key";
	public static final String ATTRIBUTE_INDEX = "index";
	public static final String ATTRIBUTE_DATASOURCE = "dataSource";
	public static final String ATTRIBUTE_DATASOURCEINDEX = "dataSourceIndex";
	public static final String ATTRIBUTE_INCREASE = "increase";
	public static final String ATTRIBUTE_LARGEIMAGE = "largeImage";
 	public static final String ATTRIBUTE_UPDATER = "updater";
	public static final String ATTRIBUTE_UPDATER_GROUP = "updaterGroup";
    public static final String ATTRIBUTE_ROWNUM = "rowNum";
	public static final String ATTRIBUTE_COLNUM = "colNum";
	public static final String ATTRIBUTE_FAKE_COL_NUM = "fakeColNum";
	public static final String ATTRIBUTE_HORIZ_ALIGN_CHILDREN = "horizAlignChildren";
	
	public static final String ATTRIBUTE_SELECTEDIMAGE = "selectedImage";
	public static final String ATTRIBUTE_VISIBLECURRENT = "visibleCurrent";
	
	public static final String ATTRIBUTE_PRECOMMAND = "preCommand";
	public static final String ATTRIBUTE_HINT = "hint";
	public static final String ATTRIBUTE_AUTOSCROLL = "autoScroll";
	
	public static final String ATTRIBUTE_SCROLLING = "scrolling";
	
	public static final String ATTRIBUTE_CLOSEEVENT = "closeEvent";
	public static final String ATTRIBUTE_ACTIVITY_RETURN_ID = "activityReturnID";

	public static final String ATTRIBUTE_DEFAULT_BUTTON = "defaultButton";
	
	public static final String ATTRIBUTE_USE_BOTTOMLAYOUT = "useBottomLayout";
	
	public static final String ATTRIBUTE_UNIT = "unit";
	
	public static final String ATTRIBUTE_TITLE = "title";
	public static final String ATTRIBUTE_FIT_ANCHOR = "fitAnchor"; 
	
	public static final String ATTRIBUTE_EXPAND_TYPE = "expandType";
	
	public static final String ATTRIBUTE_USE_PADDING = "usePadding";
	
	public static final String ATTRIBUTE_USE_COLOR_PICKER = "useColorPicker";
	
	public static final String ATTRIBUTE_EXPANDCOMMON = "expandCommon";
	
	public static final String ATTRIBUTE_HAS_ACTIONBUTTON = "hasActionButton";

	public static final String ATTRIBUTE_WIDTH = "width";
	public static final String ATTRIBUTE_HEIGHT = "height";
	public static final String ATTRIBUTE_ITEMWIDTH = "itemWidth";
	public static final String ATTRIBUTE_ITEMHEIGHT = "itemHeight";
	
	public static final String ATTRIBUTE_CLOSE_POPUP_BY_ACTOR = "closePopupByActor";
	
	public static final String ATTRIBUTE_NEEDRELOADRTLIMAGE = "needReloadRtlImage";
	
	public static final String ATTRIBUTE_LISTWIDTH = "listWidth";
	public static final String ATTRIBUTE_LISTHEIGHT = "listHeight";
	
	public static final String ATTRIBUTE_DISABLE_VOICETEXT = "disableVoiceText";
	
	public static final String ATTRIBUTE_COMMAND_WEB_VIDEO_CAPTION = "commandWebVideoCaption";
	public static final String ATTRIBUTE_COMMAND_VIDEO_CAPTION = "commandVideoCaption";
	public static final String ATTRIBUTE_COMMAND_IAMGE_CAPTION = "commandImageCaption";
	
	public static final String ATTRIBUTE_VISIBLE = "visible";
	
	public static final String ATTRIBUTE_VERT = "vert";
	
	public static final String ATTRIBUTE_RTLCAPTION = "rtlCaption";
	
	public static final String ATTRIBUTE_USE_RECENT = "useRecent";
	public static final String ATTRIBUTE_SELECTEDINDEX = "selectedIndex";

	public static final String ATTRIBUTE_LINK = "link";
	public static final String ATTRIBUTE_SOURCE = "source";
	public static final String ATTRIBUTE_NAVIGATION = "navigation";
	public static final String ATTRIBUTE_NAVIGATIONCAPTION = "navigationCaption";
	public static final String ATTRIBUTE_TARGET = "target";
	public static final String ATTRIBUTE_EXPANDERFILL = "expanderFill";
	public static final String ATTRIBUTE_FOLD = "fold";
	public static final String ATTRIBUTE_SNAP = "snap";

	public static final String ATTRIBUTE_HORIZALIGN = "horizAlign";
	public static final String ATTRIBUTE_VERTALIGN = "vertAlign";
	public static final String ATTRIBUTE_PADDING = "padding";

	/**
	 * Element-name constants; isContainerElement and isControlElement compare against these.
	 */
	public static final String ELEMENT_WORKSPACEITEMFOOTER = "WorkspaceItemFooter";
	public static final String ELEMENT_FONTLISTCOMBO = "FontListCombo";
	
	// naming
	public static final String ATTRIBUTE_ID = "id";
	/**
	 * Naming attributes such as id, name and caption, shared by many element types.
	 */
	public static final String ATTRIBUTE_NAME = "name";
	public static final String ATTRIBUTE_CAPTION = "caption";
	public static final String ATTRIBUTE_CAPTION1 = "caption1";
	public static final String ATTRIBUTE_CAPTION2 = "caption2";
	public static final String ATTRIBUTE_CAPTION3 = "caption3";
	public static final String ATTRIBUTE_TEXT = "text";
	public static final String ATTRIBUTE_MESSAGE = "message";
	public static final String ATTRIBUTE_PASSWORD = "password";
	public static final String ATTRIBUTE_VISIBLE_BORDER = "visibleBorder";
	public static final String ATTRIBUTE_VISIBLE_IMAGE = "visibleImage";
	public static final String ATTRIBUTE_VISIBLE_CAPTION = "visibleCaption";
	
	public static final String ATTRIBUTE_MAX = "max";
	public static final String ATTRIBUTE_MIN = "min";
	
	public static final String ATTRIBUTE_SPINSLIDER_MAX = "spinSliderMax";
	public static final String ATTRIBUTE_SPINSLIDER_MIN = "spinSliderMin";
	
	public static final String ATTRIBUTE_TYPE = "type";
	public static final String ATTRIBUTE_MULTILINE = "multiline";
	public static final String ATTRIBUTE_MNEMONIC = "mnemonic";
	public static final String ATTRIBUTE_EDITABLE = "editable";
	public static final String ATTRIBUTE_SEPARATOR = "separator";
	public static final String ATTRIBUTE_DECIMAL = "decimal";
	public static final String ATTRIBUTE_SINGLE_SELECT = "singleSelect";
	public static final String ATTRIBUTE_IMAGESOURCE = "imageSource";	
	public static final String ATTRIBUTE_PRESSEDIMAGE = "pressedImage";
	public static final String ATTRIBUTE_DONOTCARECAPTION = "doNotCareCaption";
	public static final String ATTRIBUTE_DONOTCARERTLLAYOUT = "doNotCareRtlLayout";
	public static final String ATTRIBUTE_LONGPRESS = "longPress";
	public static final String ATTRIBUTE_WIDTH_FILL_CHILDREN = "widthFillChildren";
	public static final String ATTRIBUTE_CONTROLSKINTYPE = "controlSkinType";
	
	public static final String ATTRIBUTE_USE_ITEM_PADDING = "useItemPadding";
	public static final String ATTRIBUTE_FIX_IMAGESIZE_SMALL = "fixImageSizeSmall";
	public static final String ATTRIBUTE_SMALLCONTROL = "smallControl";
	
	public static final String ATTRIBUTE_LOADCONFIG = "loadConfig";
	public static final String ATTRIBUTE_SWAP_RECENT_SELECT = "swapRecentSelect";
	public static final String ATTRIBUTE_TOGGLE = "toggle";	
	
	public static final String ATTRIBUTE_TIME = "time";
	
	// elements
	public static final String ELEMENT_FRAME = "Frame";
	/**
	 * Names of the frame-level and container elements checked by isContainerElement.
	 */
	public static final String ELEMENT_MENUBAR = "MenuBar";
	public static final String ELEMENT_TOOLBAR = "ToolBar";
	public static final String ELEMENT_TOOLBOX = "ToolBox";
	public static final String ELEMENT_STATUSBAR = "StatusBar";
	public static final String ELEMENT_WORKSPACE = "Workspace";
	public static final String ELEMENT_WORKSPACEITEM = "WorkspaceItem";
	public static final String ELEMENT_POPUP = "Popup";
	public static final String ELEMENT_DIALOG = "Dialog";
	public static final String ELEMENT_MESSAGEBOX = "MessageBox";
	public static final String ELEMENT_DIALOGBUTTON = "DialogButton";
	public static final String ELEMENT_TAB = "Tab";
	public static final String ELEMENT_TABITEM = "TabItem";
	public static final String ELEMENT_GALLERY = "Gallery";
	public static final String ELEMENT_LISTVIEW = "ListView";
	public static final String ELEMENT_LISTGROUP = "ListGroup";
	
	public static final String ELEMENT_TOAST = "Toast";

	public static final String ELEMENT_GRID = "Grid";
	public static final String ELEMENT_LINEAR = "Linear";
	public static final String ELEMENT_LINEARPANEL = "LinearPanel";
	public static final String ELEMENT_GROUPBOX = "GroupBox";
	public static final String ELEMENT_GRIDCONTROL = "GridControl";
	public static final String ELEMENT_UNDOREDOCTRL = "UndoRedoCtrl"; 
	public static final String ELEMENT_SYMBOLCTRL = "SymbolCtrl";
	public static final String ELEMENT_VERTICALSCROLL = "VerticalScroll";
	public static final String ELEMENT_HORIZONTALSCROLL = "HorizontalScroll";
	public static final String ELEMENT_TABLEROWCOLCTRL = "TableRowColCtrl";
	
	
	// Tells whether the element holds other controls as a frame container.
	public boolean isContainerElement(String s){
		// Tab and TabItem also appear in isControlElement, so both checks return true for those
		// names.
		return (s.compareTo(ELEMENT_MENUBAR) == 0 ||
				s.compareTo(ELEMENT_TOOLBAR) == 0 ||
				s.compareTo(ELEMENT_TOOLBOX) == 0 ||
				s.compareTo(ELEMENT_STATUSBAR) == 0 ||
				s.compareTo(ELEMENT_WORKSPACE) == 0 ||
				s.compareTo(ELEMENT_WORKSPACEITEM) == 0 ||
				s.compareTo(ELEMENT_POPUP) == 0 ||
				s.compareTo(ELEMENT_TOAST) == 0 ||
				s.compareTo(ELEMENT_DIALOG) == 0 ||				
				s.compareTo(ELEMENT_MESSAGEBOX) == 0 ||
				s.compareTo(ELEMENT_TAB) == 0 ||
				s.compareTo(ELEMENT_TABITEM) == 0);
	}
	
	/**
	 * True for every element name that loadControl dispatches on (the fixed list matches its
	 * branches exactly) or that a registered factory claims. Row, panel and list loaders use it to
	 * skip non-control children, so a new built-in element must be added both here and in
	 * loadControl.
	 */
	public boolean isControlElement(String s){
		if ( s.compareTo(ELEMENT_GRID) == 0  ||
			 s.compareTo(ELEMENT_LINEAR) == 0 ||
			 s.compareTo(ELEMENT_GROUPBOX) == 0 ||
			 s.compareTo(ELEMENT_VERTICALSCROLL) == 0 || 
             s.compareTo(ELEMENT_HORIZONTALSCROLL) == 0 || 
             // Control
             s.compareTo(ELEMENT_COMMANDITEM) == 0 ||
             s.compareTo(ELEMENT_BUTTON) == 0 ||
             s.compareTo(ELEMENT_CHECK)  == 0 ||
             s.compareTo(ELEMENT_COMBO) == 0 ||
             s.compareTo(ELEMENT_FONTLISTCOMBO) == 0 ||
             s.compareTo(ELEMENT_EDITCOMBO) == 0 ||
             s.compareTo(ELEMENT_FONTEDITCOMBO) == 0 ||
             s.compareTo(ELEMENT_LABEL) == 0 ||
             s.compareTo(ELEMENT_LIST) == 0 ||
             s.compareTo(ELEMENT_RECENTLIST) == 0 ||             
             s.compareTo(ELEMENT_LISTCONTAINER) == 0 ||
             s.compareTo(ELEMENT_PROGRESS) == 0 ||
             s.compareTo(ELEMENT_RADIO) == 0 ||
             s.compareTo(ELEMENT_SEPARATOR) == 0 ||
             s.compareTo(ELEMENT_SLIDER) == 0  ||
             s.compareTo(ELEMENT_SPIN) == 0 ||
             s.compareTo(ELEMENT_LINK) == 0 ||
             s.compareTo(ELEMENT_TABLEROWCOLCTRL) == 0 ||
             s.compareTo(ELEMENT_COLORBUTTON) == 0 ||
             s.compareTo(ELEMENT_COLORPICKERCTRL) == 0 ||
             s.compareTo(ELEMENT_COLORPICKERPALETTE) == 0 ||
             s.compareTo(ELEMENT_EDIT) == 0 ||
             s.compareTo(ELEMENT_TAB) == 0 ||
             s.compareTo(ELEMENT_TABITEM) == 0 ||
             s.compareTo(ELEMENT_GALLERY) == 0 ||
             s.compareTo(ELEMENT_GRIDCONTROL) == 0 ||
             s.compareTo(ELEMENT_GRADATIONSLIDER) == 0 ||
             s.compareTo(ELEMENT_TREELISTVIEW) == 0 || 
             s.compareTo(ELEMENT_LISTVIEW) == 0 || 
             s.compareTo(ELEMENT_SYMBOLCTRL) == 0 ||
             s.compareTo(ELEMENT_LISTGROUP) == 0 ||
             s.compareTo(ELEMENT_LISTCOMBO) == 0 ||
             s.compareTo(ELEMENT_UNDOREDOCTRL) == 0 ||
             s.compareTo(ELEMENT_ANIMATIONCTRL) == 0 ){
			// A fixed name is accepted without asking the factories.
			return true;
        }else{
        	// Otherwise ask the registered factories whether they know the element.
        	for(int i=0;i<factorys.size();i++){
        		IControlFactory factory = factorys.get(i);
        		if (factory == null){
        			continue;
        		}
        		// Any one factory claiming the name is enough; the others are not asked.
        		if (factory.hasElementName(s)){
        			return true;
        		}
        	}
        	// Names such as Row, ColDef or ListContainerHead end here as false unless a factory
        	// claims them.
        	return false;
        }        
	}

	
	/**
	 * Names of the command, data and image map elements read by the data loaders.
	 */
	public static final String ELEMENT_COMMANDS = "Commands";
	// common	
	public static final String ELEMENT_IMAGEMAP = "ImageMap";	
	public static final String ELEMENT_IMAGEMAPROW = "ImageMapRow";
	public static final String ELEMENT_DATASOURCES = "DataSources";
	public static final String ELEMENT_DATASOURCE = "DataSource";
	public static final String ELEMENT_DATA = "Data";
	public static final String ELEMENT_SHORTCUTS = "ShortCuts";
	public static final String ELEMENT_SHORTCUT = "ShortCut";
	public static final String ELEMENT_COLDEF = "ColDef";
	/**
	 * CommandItem is matched by loadControl, the menu bar and the tool bar loaders, and command
	 * item child loading.
	 */
	public static final String ELEMENT_COMMANDITEM = "CommandItem";
	
	public static final String ELEMENT_IMAGEINDEX = "ImageIndex";
	
	// control
	public static final String ELEMENT_BUTTON = "Button";
	public static final String ELEMENT_SEPARATOR = "Separator";
	public static final String ELEMENT_CHECK = "Check";
	public static final String ELEMENT_COMBO = "Combo";
	public static final String ELEMENT_EDITCOMBO = "EditCombo";
	public static final String ELEMENT_FONTEDITCOMBO = "FontEditCombo";
	public static final String ELEMENT_LABEL = "Label";
	public static final String ELEMENT_LIST = "List";
	public static final String ELEMENT_RECENTLIST = "RecentList";
	public static final String ELEMENT_RECENTLISTITEM = "RecentListItem";
	public static final String ELEMENT_LINK = "Link";
	public static final String ELEMENT_LISTCONTAINER = "ListContainer";
	public static final String ELEMENT_LISTCONTAINERHEAD = "ListContainerHead";
	public static final String ELEMENT_PROGRESS = "Progress";
	public static final String ELEMENT_RADIO = "Radio";

	//// commandfile menu
	public static final String ELEMENT_COMMANDFILEMENU = "CommandFileMenu";
	public static final String ELEMENT_COMMANDFILEMENUITEM = "CommandFileMenuItem";
	
	public static final String ELEMENT_SLIDER = "Slider";
	public static final String ELEMENT_SPIN = "Spin";
	public static final String ELEMENT_ROW = "Row";
	public static final String ELEMENT_EDIT = "Edit";
	
	public static final String ELEMENT_COMMANDWORKSPACEMENUITEM = "CommandWorkspaceMenuItem";
	
	public static final String ELEMENT_COMMAND_GROUP = "CommandGroup";
	public static final String ELEMENT_COMMAND = "Command";
	
	public static final String ELEMENT_COLORBUTTON = "ColorButton";
	public static final String ELEMENT_COLORPICKERCOMMON = "ColorPickerCommon";
	public static final String ELEMENT_COLORPICKERCTRL = "ColorPickerCtrl";
	public static final String ELEMENT_COLORPICKERSPECTRUM = "ColorPickerSpectrum";
	public static final String ELEMENT_COLORPICKERPALETTE = "ColorPickerPalette";
	public static final String ELEMENT_COLORPICKERITEM = "ColorPickerItem";
		
	public static final String ELEMENT_GRADATIONSLIDER = "GradationSlider";
	public static final String ELEMENT_TREELISTVIEW = "TreeListView";
	public static final String ELEMENT_LISTCOMBO = "ListCombo";
	public static final String ELEMENT_ANIMATIONCTRL = "AnimationCtrl";
	
	// spec
	public static final int BUTTON_LARGE_WIDTH = 55;
	public static final int BUTTON_LARGE_HEIGHT = 55;
	public static final int BUTTON_SMALL_WIDTH = 24;
	public static final int BUTTON_SMALL_HEIGHT = 24;
	public static final int SEPARATOR_WIDTH = 10;
	public static final int SEPARATOR_HEIGHT = 40;
	public static final int MENUBAR_ROOT_HEIGHT = 40;
	public static final int MENUBAR_ROOT_WIDTH = 100;

    /**
     * Loads a context menu's Grid, Linear, GroupBox and Tab children with the ContextMenu
     * container type; other names are ignored.
     */
    private void loadContextMenuChildElement(Context context, DomParser parser, ArrayList<Element> elements, Popup popup,
            PopupManager popupManager) {
        if (popup == null) {
            return;
        }
        DebugTimeCheckUtil.start("Loader.ContextMenu Child");
        for (int i = 0; i < elements.size(); i++) {
            // The same four layout names as loadPopupChildElement; only the container type
            // differs.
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
     * Public entry that fills a dialog. Grid, Linear, GroupBox and Tab children become its body;
     * DialogButton children are attached as buttons; other names are ignored.
     */
    public void loadDialogChildElement(Context context, DomParser parser, ArrayList<Element> elements, Dialog dialog,
            PopupManager popupManager) {
        if (dialog == null) {
            return;
        }
        DebugTimeCheckUtil.start("Loader.Dialog Child");
        for (int i = 0; i < elements.size(); i++) {
            // The first branch handles everything except the four layout names, but only
            // DialogButton is acted on there.
            if (elements.get(i).getNodeName().compareTo("Grid") != 0
                    && elements.get(i).getNodeName().compareTo("Linear") != 0
                    && elements.get(i).getNodeName().compareTo("GroupBox") != 0
                    && elements.get(i).getNodeName().compareTo("Tab") != 0) {
                // DialogButton container type is required by loadDialogButton, which otherwise
                // returns null.
                if (elements.get(i).getNodeName().compareTo("DialogButton") == 0) {
                    DialogButton button = (DialogButton) loadDialogButton(dialog, context, parser, elements.get(i),
                            Attribute.ContainerType.DialogButton, popupManager);
                    // A rejected or failed button is skipped without being attached.
                    if (button == null) {
                        continue;
                    }
                    dialog.attachDialogControl(button);
                    // A button with defaultButton set also becomes the dialog's default; with
                    // several, each later one is set after the earlier.
                    if (button.getDefaultButton()) {
                        dialog.setDefaultButton(button);
                    }
                }
            } else {
                // A Tab body switches the dialog to the Tab type before the body is set.
                if (elements.get(i).getNodeName().compareTo("Tab") == 0) {
                    dialog.setDialogType(Dialog.DialogType.Tab);
                }
                // The body is loaded with the Dialog container type and set even when null.
                dialog.setBody(loadControl(dialog, context, parser, elements.get(i), Attribute.ContainerType.Dialog,
                        popupManager));
            }
        }
        DebugTimeCheckUtil.end("Loader.Dialog Child");
    }

    /**
     * Loads a grid's column definitions and rows from its child elements.
     */
    private void loadGridChildElement(Context context, DomParser parser, ArrayList<Element> elements, IControl control,
            PopupManager popupManager) {
        DebugTimeCheckUtil.start("Loader.Grid Child");
        Grid grid = (Grid) control;
        // column definitions are loaded before any row
        for (int i = 0; i < elements.size(); i++) {
            // ColDef children are added in document order on a first pass, so their order does not
            // depend on where Rows appear.
            if (elements.get(i).getNodeName().compareTo("ColDef") == 0) {
                grid.addColDef(loadColDef(control, context, parser, elements.get(i), grid.getContainerType()));
            }
        }
        // Rows are handled on a second pass, after all column definitions exist.
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i).getNodeName().compareTo("Row") == 0) {
                // Each Row's own attributes give its layout property, using the grid's container
                // type.
                ControlDefaultProperty property = parseControlAttribute(control, context,
                        parser.getAttribute(elements.get(i)), grid.getContainerType(), Attribute.ControlType.DontCare);
                Row row = CommandItemFactory.getInstance()
                        .createRow(context, FrameEngine.getInstance().getSkin(), property);
                // The row is added to the grid before its columns are loaded, so the row already
                // belongs to the grid while loadRow fills it.
                grid.addRow(row);
                // Columns are loaded with the grid as parent view and the grid's container type.
                loadRow(control, context, parser, elements.get(i), grid.getContainerType(), row, popupManager);
            }
        }
        DebugTimeCheckUtil.end("Loader.Grid Child");
    }

    /**
     * Loads a LinearPanel's control children; ListGroups attach themselves to the panel and the
     * rest are added after the loop.
     */
    private void loadLinearChildElement(Context context, DomParser parser, ArrayList<Element> elements,
            LinearPanel panel, PopupManager popupManager) {
        DebugTimeCheckUtil.start("Loader.Linear Child");
        // Collecting first and adding afterwards keeps the document order while ListGroup children
        // assign themselves during the loop.
        ArrayList<IControl> children = new ArrayList<>();
        for (int index = 0; index < elements.size(); index++) {
            if (isControlElement(elements.get(index).getNodeName())) {
                IControl child = loadControl(panel, context, parser, elements.get(index), panel.getContainerType(),
                        popupManager);
                if (child != null) {
                    // A ListGroup is not added as one child; assignment hands its controls to the
                    // panel.
                    if (child instanceof ListGroup) {
                        ((ListGroup) child).assignment(panel);
                    } else {
                        children.add(child);
                    }
                }
            }
        }
        // Null results are never collected, so only loaded children are added.
        for (int i = 0; i < children.size(); i++) {
            panel.add(children.get(i));
        }
        DebugTimeCheckUtil.end("Loader.Linear Child");
    }

    /**
     * Puts all control children of a group box into a new RadioPanel that takes the box's
     * orientation and size.
     */
    private void loadGroupBoxChildElement(Context context, DomParser parser, ArrayList<Element> elements,
            IControl control, PopupManager popupManager) {
        DebugTimeCheckUtil.start("Loader.GroupBox Child");
        GroupBox groupBox = (GroupBox) control;
        // The RadioPanel is created here and given to the group box before any child is added.
        RadioPanel radioPanel = new RadioPanel(context, FrameEngine.getInstance().getSkin());
        radioPanel.setVert(groupBox.isVert());
        radioPanel.setWidth(groupBox.getControlWidth());
        radioPanel.setHeight(groupBox.getControlHeight());
        groupBox.setRadioPanel(radioPanel);
        for (int i = 0; i < elements.size(); i++) {
            if (isControlElement(elements.get(i).getNodeName())) {
                // Every control-named child is added, including a null result from a rejected
                // element.
                radioPanel.add(loadControl(control, context, parser, elements.get(i), groupBox.getContainerType(),
                        popupManager));
            }
        }
        DebugTimeCheckUtil.end("Loader.GroupBox Child");
    }

    /**
     * Loads a vertical scroll panel's control children; ListGroups assign themselves and other
     * children are added directly.
     */
    private void loadVerticalScrollChildElement(Context context, DomParser parser, ArrayList<Element> elements,
            IControl control, PopupManager popupManager) {
        DebugTimeCheckUtil.start("Loader.VerticalScroll Child");
        VertScrollPanel scrollPanel = (VertScrollPanel) control;
        for (int i = 0; i < elements.size(); i++) {
            if (isControlElement(elements.get(i).getNodeName())) {
                IControl child = loadControl(control, context, parser, elements.get(i),
                        scrollPanel.getContainerType(), popupManager);
                if (child != null) {
                    // Children are added as they load, unlike in loadLinearChildElement, which
                    // collects them first.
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

    /**
     * Same as the vertical version, for a horizontal scroll panel.
     */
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
     * Turns a command item's children into links and drop-down content. Link children become the
     * button's link, or its tool box link in MenuBarRoot; CommandItem and Separator children are
     * gathered into a vertical panel inside a Link. Loading starts at startIndex.
     */
    private void loadCommandItemChildElement(Context context, DomParser parser, ArrayList<Element> elements,
            IControl control, PopupManager popupManager, int startIndex) {
        // children of a root container are loaded with the matching child container type
        Attribute.ContainerType containerType = control.getContainerType();
        // Root types map to the container their drop-down represents: MenuBarRoot to MenuBar,
        // ToolBarRoot to ToolBar, ToolBoxRoot to ToolBox, WorkspaceItem to WorkspaceNavigate, and
        // ContextMenu and ActionBar to Popup; any other type is kept.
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
        // The size is taken before the clamp so that a start index past the end, as well as a
        // negative one, restarts at 0.
        int size = elements.size();
        Link toolBoxLink = null;
        Link link = null;
        LinearPanel panel = null;
        // an out-of-range start index means loading from the first element
        if (startIndex < 0 || startIndex >= size) {
            startIndex = 0;
        }
        // The loop bound is read again from the list, which has the same size as the local copy.
        for (int i = startIndex; i < elements.size(); i++) {
            if (elements.get(i).getNodeName().compareTo("CommandItem") != 0
                    && elements.get(i).getNodeName().compareTo("Separator") != 0) {
                // In MenuBarRoot a Link is loaded only while the button has no tool box link yet;
                // elsewhere every Link child is loaded.
                if (elements.get(i).getNodeName().compareTo("Link") == 0 && (control.getContainerType()
                        != Attribute.ContainerType.MenuBarRoot || ((Button) control).getToolBoxLink() == null)) {
                    IControl child = loadControl(control, context, parser, elements.get(i), containerType,
                            popupManager);
                    if (child != null && child != null) {
                        if (control.getContainerType() == Attribute.ContainerType.MenuBarRoot) {
                            // In MenuBarRoot each loaded Link replaces the previous candidate, so
                            // the last one is set as the tool box link after the loop.
                            toolBoxLink = (Link) child;
                        } else if (link == null) {
                            // Elsewhere only the first loaded Link becomes the button's link;
                            // later Link children are loaded but not kept.
                            link = (Link) child;
                            ((Button) control).setLink(link);
                        }
                    }
                }
            } else {
                // CommandItem and Separator children are loaded with the mapped drop-down
                // container type.
                IControl child = loadControl(control, context, parser, elements.get(i), containerType, popupManager);
                if (child != null) {
                    // While no link exists, the first loaded item creates a Link with a vertical
                    // LinearPanel, and parent views are wired link to button and panel to link.
                    if (link == null) {
                        link = new Link(context, FrameEngine.getInstance().getSkin());
                        panel = new LinearPanel(context, FrameEngine.getInstance().getSkin());
                        panel.setVert(true);
                        link.setPanel(panel);
                        panel.setParentView(link);
                        link.setParentView(control);
                    }
                    // Each item joins the same panel and gets the panel as its parent view.
                    panel.add(child);
                    child.setParentView(panel);
                }
            }
        }
        // The tool box link is set once, after all children were seen.
        if (toolBoxLink != null) {
            ((Button) control).setToolBoxLink(toolBoxLink);
        }
        // The control's own container type decides the popup width, not the mapped type.
        setPopupControlWidth(control, control.getContainerType());
    }

    /**
     * Same child handling as loadCommandItemChildElement, but always from the first element, and
     * the link is set on the button once after the loop.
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
        // Elements other than CommandItem, Separator and Link are ignored.
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i).getNodeName().compareTo("CommandItem") != 0
                    && elements.get(i).getNodeName().compareTo("Separator") != 0) {
                // Each Link child is loaded; in MenuBarRoot the last one becomes the tool box
                // link, and elsewhere only the first becomes the link.
                if (elements.get(i).getNodeName().compareTo("Link") == 0) {
                    Link loadedLink = (Link) loadControl(control, context, parser, elements.get(i), containerType,
                            popupManager);
                    if (loadedLink != null) {
                        // In MenuBarRoot the Link is kept apart from the drop-down link and set
                        // later through setToolBoxLink.
                        if (control.getContainerType() == Attribute.ContainerType.MenuBarRoot) {
                            toolBoxLink = loadedLink;
                        } else if (link == null) {
                            // Later Link children are loaded but ignored once a link exists.
                            link = loadedLink;
                        }
                    }
                }
            } else {
                IControl child = loadControl(control, context, parser, elements.get(i), containerType, popupManager);
                if (child != null) {
                    // The first loaded item, while there is no link, creates the Link with a
                    // vertical LinearPanel that holds every following item.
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
        // The link is set only when one was loaded or created, so a button without such children
        // keeps any link given at creation.
        if (link != null) {
            ((Button) control).setLink(link);
        }
        if (toolBoxLink != null) {
            ((Button) control).setToolBoxLink(toolBoxLink);
        }
        // As in the command item version, the control's own container type decides the popup
        // width.
        setPopupControlWidth(control, control.getContainerType());
    }

    /**
     * Fills a Combo with one entry per Label child, by string id when the caption names one and by
     * display text otherwise; other children are ignored.
     */
    private void loadComboChildElement(Context context, DomParser parser, ArrayList<Element> elements,
            IControl control) {
        Combo combo = (Combo) control;
        if (combo == null) {
            return;
        }
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i).getNodeName().compareTo("Label") == 0) {
                // Only the caption attribute of each Label is used; the Label is not loaded as a
                // control.
                String caption = elements.get(i).getAttribute("caption");
                // The id lookup runs on the raw caption before it is resolved to display text.
                int stringId = FrameEngine.getInstance().getStringManager().getIdByString(context, caption);
                if (caption != null) {
                    caption = FrameEngine.getInstance().getStringManager().getCaption(context, caption, null);
                }
                // A resolved id, anything other than -1, is added by id; otherwise the resolved
                // caption is added as plain text.
                if (stringId != -1) {
                    combo.addItemById(stringId);
                } else {
                    combo.addItem(caption);
                }
            }
        }
    }

    /**
     * Adds a List's Label children as list items.
     */
    private void loadListChildElement(Context context, DomParser parser, ArrayList<Element> elements,
            IControl control, PopupManager popupManager) {
        List listControl = (List) control;
        if (listControl == null) {
            return;
        }
        // Labels inside a list are loaded with the List container type, or WorkspaceList when the
        // list sits in a workspace item.
        Attribute.ContainerType containerType = Attribute.ContainerType.List;
        // Only WorkspaceItem is remapped; WorkspaceNavigate lists use the plain List type.
        if (listControl.getContainerType() == Attribute.ContainerType.WorkspaceItem) {
            containerType = Attribute.ContainerType.WorkspaceList;
        }
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i).getNodeName().compareTo("Label") == 0) {
                IControl child = loadControl(control, context, parser, elements.get(i), containerType, popupManager);
                // Only loaded Labels are added; the cast holds because only Label elements reach
                // this point.
                if (child != null) {
                    listControl.addItem((Label) child);
                }
            }
        }
    }

    /**
     * Adds each RecentListItem child to the recent list.
     */
    private void loadRecentListChildElement(Context context, DomParser parser, ArrayList<Element> elements,
            IControl control) {
        RecentList recentList = (RecentList) control;
        if (recentList == null) {
            return;
        }
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i).getNodeName().compareTo("RecentListItem") == 0) {
                // An excluded item gives null, which is still passed to addRecentItem.
                recentList.addRecentItem(loadRecentListItem(control, context, parser, elements.get(i)));
            }
        }
    }

    /**
     * Loads a ListContainer's head: it applies the head element's alignment to the head panel,
     * adds every head child, and tells the head's List how many other controls share the head.
     */
    private void loadListContainerHeadElement(Context context, DomParser parser, Element element,
            ArrayList<Element> elements, IControl control, PopupManager popupManager) {
        ListContainer container = (ListContainer) control;
        if (container == null) {
            return;
        }
        // Without a head panel the alignment step is skipped and the children are still added.
        LinearPanel headPanel = container.getHeadPanel();
        if (headPanel != null) {
            ControlDefaultProperty property = parseControlAttribute(control, context, parser.getAttribute(element),
                    container.getContainerType(), Attribute.ControlType.DontCare);
            // The vertical alignment read from the head element is used to align the panel's
            // children.
            headPanel.setVertAlignChildren(property.getVertAlign());
            // The panel itself is then forced to width -1 and middle alignment before the property
            // is applied to it.
            property.setWidth(-1);
            property.setVertAlign(Attribute.VertAlign.Middle.getValue());
            CommandItemFactory.getInstance().setControlDefaultProperty(container.getHeadPanel(), property);
        }
        List headList = null;
        // number of head controls other than the list
        int otherControlCount = 0;
        // Every head child is loaded with no name filter, using the container's type.
        for (int index = 0; index < elements.size(); index++) {
            IControl child = loadControl(control, context, parser, elements.get(index), container.getContainerType(),
                    popupManager);
            if (child != null) {
                if (child instanceof Panel) {
                    // Inside a LinearPanel only Buttons are counted and the List is found; other
                    // Panel types are added without inspection.
                    if (child instanceof LinearPanel) {
                        int childIndex = 0;
                        while (true) {
                            LinearPanel panel = (LinearPanel) child;
                            if (childIndex >= panel.getCount()) {
                                break;
                            }
                            IControl panelChild = panel.getAt(childIndex);
                            // Each Button directly inside the panel counts as one other control.
                            if (panelChild instanceof Button) {
                                otherControlCount++;
                            }
                            // A List found inside the panel becomes the head list but is not
                            // flagged as being in the head, unlike a direct List child.
                            if (panelChild instanceof List) {
                                headList = (List) panelChild;
                            }
                            childIndex++;
                        }
                    }
                } else if (child instanceof List) {
                    // A List placed directly in the head is flagged as in the head.
                    headList = (List) child;
                    headList.setInListContainerHead(true);
                } else {
                    // Any other direct child counts as one other control; for example, a head of
                    // Label, Button and List gives a count of 2.
                    otherControlCount++;
                }
                // The child is added whatever its type.
                container.addHead(child);
                // The count is pushed to the list after every child, so the final call carries the
                // full count whatever the order; with List, Label, Button the calls pass 0, 1 and
                // then 2.
                if (headList != null) {
                    headList.setAnotherControlCnt(otherControlCount);
                    headList.setScaleRate(1.0F);
                }
            }
        }
    }

    /**
     * Loads a ListContainer's body: List and RecentList children become its lists, and other
     * control children are added and flagged as other content.
     */
    private void loadListContainerChildElement(Context context, DomParser parser, ArrayList<Element> elements,
            IControl control, PopupManager popupManager) {
        ListContainer container = (ListContainer) control;
        if (container == null) {
            return;
        }
        // When the container expands into workspace navigation, every body child is loaded with
        // the WorkspaceNavigate type.
        boolean isWorkspaceNavigation = container.getExpandTarget() == Attribute.ExpandTarget.WorkspaceNavigation;
        for (int index = 0; index < elements.size(); index++) {
            // List and RecentList take the else branch; everything else goes through the name
            // checks below.
            if (elements.get(index).getNodeName().compareTo("List") != 0
                    && elements.get(index).getNodeName().compareTo("RecentList") != 0) {
                // Linear has its own branch but is handled exactly like the other control
                // elements.
                if (elements.get(index).getNodeName().compareTo("Linear") == 0) {
                    IControl child = loadControl(control, context, parser, elements.get(index),
                            isWorkspaceNavigation ? Attribute.ContainerType.WorkspaceNavigate
                                    : container.getContainerType(), popupManager);
                    if (child != null) {
                        // Any non-list child marks the container as having other controls.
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
                // Outside workspace navigation, lists are loaded with the ListContainer type
                // rather than the container's own type.
                IControl child = loadControl(control, context, parser, elements.get(index),
                        isWorkspaceNavigation ? Attribute.ContainerType.WorkspaceNavigate
                                : Attribute.ContainerType.ListContainer, popupManager);
                if (child != null) {
                    container.add(child);
                }
            }
        }
    }

    /**
     * Loads a tab's pages, fixed controls and select panel buttons; other child names are ignored.
     */
    private void loadTabChildElement(Context context, DomParser parser, ArrayList<Element> elements, IControl control,
            PopupManager popupManager) {
        Tab tab = (Tab) control;
        if (tab == null) {
            return;
        }
        DebugTimeCheckUtil.start("Loader.Tab Child");
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i).getNodeName().compareTo("TabItem") == 0) {
                // Pages are added in document order, including a null result from a rejected
                // TabItem.
                tab.add(loadTabItem(control, context, parser, elements.get(i), control.getContainerType(),
                        popupManager));
            } else if (elements.get(i).getNodeName().compareTo("Linear") == 0) {
                // A Linear child becomes a fixed control, stretched with width -1.
                IControl child = loadControl(control, context, parser, elements.get(i), tab.getContainerType(),
                        popupManager);
                if (child != null) {
                    // The width is set only when the panel loaded.
                    child.setControlWidth(-1);
                    tab.addFixedControl(child);
                }
            } else if (elements.get(i).getNodeName().compareTo("Button") == 0) {
                // Button children go to the tab's select panel; the result is cast to Button and
                // may be null.
                tab.addButtonInSelectPanel((Button) loadButton(tab, context, parser, elements.get(i),
                        tab.getContainerType(), popupManager));
            }
        }
        DebugTimeCheckUtil.end("Loader.Tab Child");
    }

    /**
     * Loads a tab page's layout children; ListGroups assign themselves to the page and the others
     * are added after the loop.
     */
    void loadTabItemChildElement(Context context, DomParser parser, ArrayList<Element> elements, IControl control,
            PopupManager popupManager) {
        TabItem tabItem = (TabItem) control;
        if (tabItem == null) {
            return;
        }
        DebugTimeCheckUtil.start("Loader.TabItem Child");
        ArrayList<IControl> children = new ArrayList<>();
        for (int index = 0; index < elements.size(); index++) {
            // Only Grid, Linear, GroupBox, Tab, ListContainer and ListGroup are taken; other
            // controls directly inside a TabItem are ignored.
            if (elements.get(index).getNodeName().compareTo("Grid") == 0
                    || elements.get(index).getNodeName().compareTo("Linear") == 0
                    || elements.get(index).getNodeName().compareTo("GroupBox") == 0
                    || elements.get(index).getNodeName().compareTo("Tab") == 0
                    || elements.get(index).getNodeName().compareTo("ListContainer") == 0
                    || elements.get(index).getNodeName().compareTo("ListGroup") == 0) {
                IControl child = loadControl(control, context, parser, elements.get(index),
                        tabItem.getContainerType(), popupManager);
                if (child != null) {
                    // A ListGroup hands its controls to the page through assignment rather than
                    // being added as one child.
                    if (child instanceof ListGroup) {
                        ((ListGroup) child).assignment(control);
                    } else {
                        children.add(child);
                    }
                }
            }
        }
        // Adding after the loop keeps document order for the collected children.
        for (int i = 0; i < children.size(); i++) {
            tabItem.add(children.get(i));
        }
        DebugTimeCheckUtil.end("Loader.TabItem Child");
    }
 
	
}
