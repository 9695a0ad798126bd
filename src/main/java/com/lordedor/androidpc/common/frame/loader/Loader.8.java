package com.lordedor.androidpc.common.frame.loader;

import android.content.Context;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.container.StatusBar;
import com.lordedor.androidpc.common.control.container.ToolBar;
import com.lordedor.androidpc.common.control.container.ToolBox;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.parser.DomParser;
import com.lordedor.androidpc.common.control.util.DebugTimeCheckUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.GridControl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListView;
import com.lordedor.androidpc.common.control.widget.SymbolCtrl;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TreeListView;
import com.lordedor.androidpc.common.frame.engine.CommandItemFactory;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class Loader {
	
	/**
	 * Default mode. With Delay, a list combo keeps its child elements wrapped in ChildElements to
	 * be built later. With Immediately, the children are built while the combo itself is loaded.
	 */
	private CreateFlag createFlag = CreateFlag.Delay;
	public enum CreateFlag {
		Immediately,
		Delay
	};
	
	/**
	 * Reads every list combo attribute, substituting a default for each absent one, then creates
	 * the combo through CommandItemFactory with the current skin.
	 */
	private ListCombo loadListCombo(IView view, Context context, DomParser parser, Element element, Attribute.ContainerType containerType, PopupManager popupManager) {
		ListCombo control = null;
		ControlDefaultProperty controlDefaultProperty = null;
		
		NamedNodeMap controlAttributeMap = parser.getAttribute(element);
		controlDefaultProperty = parseControlAttribute(view, context, controlAttributeMap, containerType, Attribute.ControlType.DontCare);
		
		// A control denied by config yields null instead of a control. Here parseControlAttribute
		// has already run, because it is called before the permission check.
		if(isPermissionFromConfig(controlAttributeMap) == false) { return null; }
		
		boolean ltIncludeRecent = false;
		if(controlAttributeMap.getNamedItem("useRecent") != null) {
			Node useRecentNode = controlAttributeMap.getNamedItem("useRecent");
			ltIncludeRecent = AttributeConverter.parseBoolean(useRecentNode.getNodeValue(), false);
		}
		
		boolean swapRecentSelect = false;
		if(controlAttributeMap.getNamedItem("swapRecentSelect") != null) {
			Node node = controlAttributeMap.getNamedItem("swapRecentSelect");
			swapRecentSelect = AttributeConverter.parseBoolean(node.getNodeValue(), false);
		}

		// Defaults to 5 recent or visible items when the max attribute is absent. A present value
		// is passed through parseNumber without a range check here.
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
		
		// Defaults to one column, and parseColNum falls back to 1 for an unparsable value.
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

		// An absent style keeps the converter's default list style.
		List.Style style = AttributeConverter.ATTRIBUTE_LIST_DEFAULT;
		if(controlAttributeMap.getNamedItem("style") != null) {
			Node styleNode = controlAttributeMap.getNamedItem("style");
			style = AttributeConverter.parseListStyle(styleNode.getNodeValue());
		}
		
		// -1 is the no-selection default, and it is also the fallback when the attribute value
		// cannot be parsed.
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
		
		boolean workspaceItemNavType = false;
		// The navigation flag applies only inside a WorkspaceItem or WorkspaceNavigate container.
		// There it defaults to true, both when the attribute is absent and when its value cannot
		// be parsed. In any other container it stays false whatever the attribute says.
		if ((containerType == Attribute.ContainerType.WorkspaceItem) || 
				(containerType == Attribute.ContainerType.WorkspaceNavigate))
		{
			if(controlAttributeMap.getNamedItem("navigation")!= null) {
				Node fItAnchorNode = controlAttributeMap.getNamedItem("navigation");
				workspaceItemNavType = AttributeConverter.parseBoolean(fItAnchorNode.getNodeValue(), true);
			}else
				workspaceItemNavType = true; 
		}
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
		// In Delay mode the child elements are stored unbuilt on the control and
		// loadListComboChildElement is skipped. Switching createFlag changes when list items
		// exist, not which ones are created.
		if(createFlag == CreateFlag.Delay) {
			control.setChildElements(new ChildElements(context, parser, childElements));
			return control;
		}
		loadListComboChildElement(context, parser, childElements, control, popupManager);
		return control;
	}

	/**
	 * Builds an undo/redo control from the command, updaterGroup and updater attributes only.
	 * Other list-related settings are fixed.
	 */
	private IControl loadUndoRedoCtrl(IView view, Context context, DomParser parser, Element element, Attribute.ContainerType containerType, PopupManager popupManager) {
		IControl control = null;
		ControlDefaultProperty controlDefaultProperty = null;
		List.Style listStyle = AttributeConverter.ATTRIBUTE_LIST_DEFAULT ;
		String command = null;
		String updaterGroup = null;
	    String updater = null;
	    
		NamedNodeMap controlAttributeMap = parser.getAttribute(element);
		
		// The permission check comes before any attribute parsing, so a denied element skips
		// parseControlAttribute entirely.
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
		// The -1, 1 and default list style are fixed here and are never read from the element's
		// attributes.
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
	 * Only the common control attributes and the permission check apply here. No control-specific
	 * attributes are read.
	 */
	private IControl loadAnimationCtrl(IView view, Context context, DomParser parser, Element element, Attribute.ContainerType containerType, PopupManager popupManager) {
		IControl control = null;
		ControlDefaultProperty controlDefaultProperty = null;
		
		NamedNodeMap controlAttributeMap = parser.getAttribute(element);
		controlDefaultProperty = parseControlAttribute(view, context, controlAttributeMap, containerType,Attribute.ControlType.DontCare);
		if(isPermissionFromConfig(controlAttributeMap) == false) { return null; }
		
		control = CommandItemFactory.getInstance().createAnimationCtrl(
				context,
				FrameEngine.getInstance().getSkin(),
				controlDefaultProperty);
		return control;
	}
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
		control = CommandItemFactory.getInstance().createGridControl(
				context, 
				FrameEngine.getInstance().getSkin(), 
				controlDefaultProperty, 
				command , 
				updaterGroup,
				updater); 
		return control;
	}
	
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
	
	private TreeListView loadTreeListView(IView view, Context context, DomParser parser, Element element, Attribute.ContainerType containerType){
		TreeListView control = null;
		ControlDefaultProperty controlDefaultProperty = null;
		// Tree depth defaults to 0 when the level attribute is absent.
		int level = 0;
		String command = null;
		String updaterGroup = null;
	    String updater = null;
		
		NamedNodeMap controlAttributeMap = parser.getAttribute(element);
		if(isPermissionFromConfig(controlAttributeMap) == false) { return null; }
		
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
	 * Builds menu bar entries by element name. CommandItem and Separator become menu items.
	 * CommandFileMenu, CommandFileMenuItem and CommandWorkspaceMenuItem go to their dedicated menu
	 * bar slots. Any other element name is ignored.
	 */
	private void loadMenuBarChildElement(Context context, DomParser parser, ArrayList<Element> childElements, MenuBar menuBar, PopupManager popupManager) {
		if(menuBar == null) { return; }
		// Each start label must match the end label below so the timing is paired.
		DebugTimeCheckUtil.start("Loader.MenuBar Child");
		for(int i = 0 ; i < childElements.size() ; i++) {
			if( (childElements.get(i).getNodeName().compareTo("CommandItem") == 0) ||
				(childElements.get(i).getNodeName().compareTo("Separator") == 0) ) {
				IControl control = loadControl(menuBar, context, parser, childElements.get(i), Attribute.ContainerType.MenuBarRoot, popupManager);
				// The index counts every child element, not just the CommandItem and Separator
				// ones. So this first-item treatment applies only when the very first child is one
				// of those two kinds. The control is assumed to be a Button here.
				if(i == 0)
				{
					if(FrameEngine.getInstance().getSkin().isAPCUI())
						((Button) control).setExpanderDirection(Button.ExpanderDirection.None); 
					// A first item that still holds unbuilt child elements is turned into a Combo
					// button.
					if(control.getChildElements() != null) {
						((Button) control).setButtonType(Button.ButtonType.Combo);
					}
				}
				menuBar.addMenuItem(control); 
			} else if(childElements.get(i).getNodeName().compareTo("CommandFileMenu") == 0) {
				IControl control = loadCommandItem(menuBar, context, parser, childElements.get(i), Attribute.ContainerType.MenuBarRoot, popupManager);
				String fileMenuTitle = null;
				// -1 means no title resource id. It stays -1 unless the title is recognised as a
				// string id.
				int fileMenuTitleId = -1;
				// A file menu title is read only for phone, new tablet and simple skins. Any other
				// skin always passes a null title and -1. A string id resolves to a resource id, a
				// non-empty literal is used as is, and an empty title leaves both unset.
				if(control != null && (FrameEngine.getInstance().getSkin().isPhoneUI() || FrameEngine.getInstance().getSkin().isTabletNewUI() || FrameEngine.getInstance().getSkin().isSimpleUI())) {
					NamedNodeMap controlAttributeMap = parser.getAttribute(childElements.get(i));
					Node titleAttribute = controlAttributeMap.getNamedItem("title");
					if(titleAttribute != null) {
						String titleString = titleAttribute.getNodeValue();
						if(FrameEngine.getInstance().getStringManager().isStringId(titleString)){
							fileMenuTitleId = FrameEngine.getInstance().getStringManager().getIdByString(context, titleString);
						} else if(titleString != null && titleString.length() > 0){
							fileMenuTitle = titleString;
						}
					}
				}
				menuBar.setFileMenu(control, fileMenuTitle, fileMenuTitleId);
			}else if(childElements.get(i).getNodeName().compareTo("CommandFileMenuItem") == 0) {
				IControl control = loadCommandItem(menuBar, context, parser, childElements.get(i), Attribute.ContainerType.MenuBarRoot, popupManager);
				 menuBar.setFileMenuItem(control);
			}else if(childElements.get(i).getNodeName().compareTo("CommandWorkspaceMenuItem") == 0) {
				// Workspace menu items are loaded with the MenuBarRootItemPanel container type,
				// unlike the other menu bar entries, which use MenuBarRoot.
				IControl control = loadCommandItem(menuBar, context, parser, childElements.get(i), Attribute.ContainerType.MenuBarRootItemPanel, popupManager);
				 menuBar.addWorkspaceMenuItem(control);
			}
		}
		DebugTimeCheckUtil.end("Loader.MenuBar Child");
		
	}
	
	/**
	 * Only CommandItem, Separator, Grid, Linear and GroupBox children are built. Other element
	 * names are silently skipped.
	 */
	private void loadToolBarChildElement(Context context, DomParser parser, ArrayList<Element> childElements, ToolBar toolBar, PopupManager popupManager) {
		if(toolBar == null) { return; }
		DebugTimeCheckUtil.start("Loader.ToolBar Child");
		for(int i = 0 ; i < childElements.size() ; i++) {
			if( (childElements.get(i).getNodeName().compareTo("CommandItem") == 0) ||
				(childElements.get(i).getNodeName().compareTo("Separator") == 0) ||
				(childElements.get(i).getNodeName().compareTo("Grid") == 0) ||
				(childElements.get(i).getNodeName().compareTo("Linear") == 0) ||
				(childElements.get(i).getNodeName().compareTo("GroupBox") == 0) ) {
				toolBar.add(loadControl(toolBar, context, parser, childElements.get(i), Attribute.ContainerType.ToolBarRoot, popupManager));				
			}
		}
		DebugTimeCheckUtil.end("Loader.ToolBar Child");
	}
	
	/**
	 * Same whitelist as the tool bar, but loaded with the ToolBoxRoot container type.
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
				toolBox.add(loadControl(toolBox, context, parser, childElements.get(i), Attribute.ContainerType.ToolBoxRoot, popupManager));				
			}
		}
		DebugTimeCheckUtil.end("Loader.ToolBox Child");
	}

	private void loadStatusBarChildElement(Context context, DomParser parser, ArrayList<Element> childElements, StatusBar statusBar, PopupManager popupManager) {
		if(statusBar == null) { return; }
		DebugTimeCheckUtil.start("Loader.StatusBar Child");
		for(int i = 0 ; i < childElements.size() ; i++) {
			if(childElements.get(i).getNodeName().compareTo("Grid") == 0) {
				// Status bar children are loaded with the status bar's main panel as their parent
				// view but are added to the status bar itself. The casts on Linear and GroupBox
				// pick the typed add overloads at compile time. Only Grid goes through the
				// IControl overload.
				statusBar.add(loadControl(statusBar.getMainPanel(), context, parser, childElements.get(i), Attribute.ContainerType.StatusBar, popupManager));
			} else if(childElements.get(i).getNodeName().compareTo("Linear") == 0) {
				statusBar.add( (LinearPanel)loadControl(statusBar.getMainPanel(), context, parser, childElements.get(i), Attribute.ContainerType.StatusBar, popupManager) );
			} else if(childElements.get(i).getNodeName().compareTo("GroupBox") == 0) {
				statusBar.add( (GroupBox)loadControl(statusBar.getMainPanel(), context, parser, childElements.get(i), Attribute.ContainerType.StatusBar, popupManager) );
			}
		}
		DebugTimeCheckUtil.end("Loader.StatusBar Child");
	}
	
	/**
	 * The workspace is passed both as the parent view and as the owning workspace of each item.
	 * Only WorkspaceItem children are loaded.
	 */
	private void loadWorkspaceChildElement(Context context, DomParser parser, ArrayList<Element> childElements, Workspace workspace, PopupManager popupManager) {
		if(workspace == null) { return; }
		DebugTimeCheckUtil.start("Loader.Workspace Child");
		for(int i = 0 ; i < childElements.size() ; i++) {
			if(childElements.get(i).getNodeName().compareTo("WorkspaceItem") == 0) {
				workspace.add( loadWorkspaceItem(workspace, context, parser, childElements.get(i), workspace, popupManager) );
			}
		}
		DebugTimeCheckUtil.end("Loader.Workspace Child");
	}
	
	private void loadWorkspaceItemChildElement(Context context, DomParser parser, ArrayList<Element> childElements, IControl control, PopupManager popupManager) {
		// The cast runs before the null check. A null control passes the cast and returns here,
		// while a non-null control of another type fails at the cast.
		WorkspaceItem workspaceItem = (WorkspaceItem)control;
		if(workspaceItem == null) { return; }
		// Unlike the menu bar, tool bar, tool box, status bar and popup loaders, this one accepts
		// a null child list and simply returns.
		if(childElements == null) { return; }
		DebugTimeCheckUtil.start("Loader.WorkspaceItem Child");
		for(int i = 0 ; i < childElements.size() ; i++) {
			if(childElements.get(i).getNodeName().compareTo("Grid") == 0 || childElements.get(i).getNodeName().compareTo("Linear") == 0 ||
					childElements.get(i).getNodeName().compareTo("GroupBox") == 0 || childElements.get(i).getNodeName().compareTo("Tab") == 0) {	
				// A Tab child also marks the whole workspace item as Tab type. Its control width
				// is forced to -1 after loading, overriding whatever its attributes set.
				if ( childElements.get(i).getNodeName().compareTo("Tab") == 0 ){
					workspaceItem.setWorkspaceItemType(WorkspaceItem.WorkspaceItemType.Tab);
					Tab tab = (Tab)loadControl(workspaceItem, context, parser, childElements.get(i), Attribute.ContainerType.WorkspaceItem, popupManager);
					tab.setControlWidth(-1);
					workspaceItem.add(tab);
				} else {
					workspaceItem.add( loadControl(workspaceItem, context, parser, childElements.get(i), Attribute.ContainerType.WorkspaceItem, popupManager) );
				}
			} else if(childElements.get(i).getNodeName().compareTo("WorkspaceItemFooter") == 0) {
				loadWorkspaceItemFooter(context, parser, childElements.get(i), workspaceItem, popupManager);
			}
		}
		DebugTimeCheckUtil.end("Loader.WorkspaceItem Child");
	}
	
	private void loadWorkspaceItemFooterChildElement(Context context, DomParser parser, ArrayList<Element> childElements, WorkspaceItem workspaceItem, PopupManager popupManager) {
		if(workspaceItem == null) { return; }
		if(childElements == null) { return; }
		DebugTimeCheckUtil.start("Loader.WorkspaceItemFooter Child");
		for(int i = 0 ; i < childElements.size() ; i++) {
			// Footer children are loaded whatever their element name. No whitelist filters them,
			// unlike the other child loaders.
			workspaceItem.addFooter( loadControl(workspaceItem, context, parser, childElements.get(i), Attribute.ContainerType.WorkspaceItem, popupManager) );
		}
		DebugTimeCheckUtil.end("Loader.WorkspaceItemFooter Child");
	}
	
	/**
	 * Public so popup children can be built from outside this class. Grid, Linear, GroupBox and
	 * Tab are accepted, and CommandItem elements directly under a popup are ignored.
	 */
	public void loadPopupChildElement(Context context, DomParser parser, ArrayList<Element> childElements, Popup popup, PopupManager popupManager) {
		if(popup == null) { return; }
		DebugTimeCheckUtil.start("Loader.Popup Child");
		for(int i = 0 ; i < childElements.size() ; i++) {
			if( (childElements.get(i).getNodeName().compareTo("Grid") == 0) ||
				(childElements.get(i).getNodeName().compareTo("Linear") == 0) ||
				(childElements.get(i).getNodeName().compareTo("GroupBox") == 0) ||
				(childElements.get(i).getNodeName().compareTo("Tab") == 0) ){
				popup.add(loadControl(popup, context, parser, childElements.get(i), Attribute.ContainerType.Popup, popupManager));
			}
		}
		DebugTimeCheckUtil.end("Loader.Popup Child");
	}
}
