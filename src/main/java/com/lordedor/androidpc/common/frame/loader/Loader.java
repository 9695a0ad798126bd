package com.lordedor.androidpc.common.frame.loader;
import com.lordedor.androidpc.common.frame.engine.IControlFactory;
import java.util.ArrayList;

/**
 * Loader of the frame layout. Holds the enum of creation flags, the constants naming
 * the attributes and elements of the frame layout, the list of control factories,
 * and the checks that tell container and control elements apart.
 */
public class Loader {

	public enum CreateFlag { Immediately, Delay }
	
	// loader
	private static Loader loader = null;
	
	/**
	 * Delay time for loading the frame on a thread. Twenty tries of 50 each add up to at most 1000
	 * of the same unit.
	 */
	private int LOAD_FRAME_FOR_THREAD_DELAYTIME = 50;
	private int LOAD_FRAME_FOR_THREAD_DELAYMAXCOUNT = 20;
	/**
	 * Creation waits by default unless the flag is set to Immediately.
	 */
	private CreateFlag createFlag = CreateFlag.Delay;
	
	/**
	 * Registration order decides which factory is asked first in isControlElement.
	 */
	private ArrayList<IControlFactory> factorys = new ArrayList<IControlFactory>();
	
	/**
	 * The constructor is private, so only this class can create a Loader. The static field starts
	 * out null.
	 */
	private Loader() {} 
	
	public void destroy(){
		if (factorys != null){
			factorys.clear();
			// After destroy the list is null, so any later call to addControlFactory or
			// isControlElement throws a NullPointerException. Calling destroy a second time is
			// harmless because of the null check above.
			factorys = null;
		}
	}
	
	public void addControlFactory(IControlFactory factory){
		// The factory is added without a check for null or duplicates. A factory added twice is
		// asked twice, which changes nothing about the result.
		factorys.add(factory);
	}

	// attributes
	public static final String ATTRIBUTE_SMALLIMAGE = "smallImage";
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
	 * WorkspaceItemFooter and FontListCombo are declared here, away from the other elements. Only
	 * FontListCombo is in isControlElement, and WorkspaceItemFooter is in neither check.
	 */
	public static final String ELEMENT_WORKSPACEITEMFOOTER = "WorkspaceItemFooter";
	public static final String ELEMENT_FONTLISTCOMBO = "FontListCombo";
	
	// naming
	public static final String ATTRIBUTE_ID = "id";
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
	/**
	 * LinearPanel and GridControl differ from Linear and Grid. Only GridControl is in the control
	 * list, and LinearPanel is in neither check.
	 */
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
		// The string must not be null. The match is exact and case-sensitive, so "toolbar" is not
		// "ToolBar". Tab and TabItem are also in the isControlElement list, so both checks return
		// true for them.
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
	
	public boolean isControlElement(String s){
		// The fixed names are checked first, so a factory cannot override them. The factories are
		// asked only when none of these names match. The string must not be null.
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
			return true;
        }else{
        	// Otherwise ask the registered factories whether they know the element.
        	for(int i=0;i<factorys.size();i++){
        		// Factories are asked in the order they were added. The first one that knows the
        		// name ends the search, and the later ones are not asked.
        		IControlFactory factory = factorys.get(i);
        		// addControlFactory stores whatever it is given, including null, so null entries
        		// are skipped here instead of being called.
        		if (factory == null){
        			continue;
        		}
        		if (factory.hasElementName(s)){
        			return true;
        		}
        	}
        	// Returns false when the list is empty or no factory knows the name, so an unknown
        	// element is reported as neither a container nor a control.
        	return false;
        }        
	}

	
	/**
	 * Commands, ImageMap, DataSources, ShortCuts, ColDef and their children appear in neither
	 * check. Only factories can make isControlElement accept them.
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
	 * CommandItem is listed with the common elements, but isControlElement still treats it as a
	 * control.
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
	/**
	 * Child elements such as RecentListItem, ListContainerHead, Row, ColorPickerItem and the
	 * CommandFileMenu items are not in either check. A factory must know them for isControlElement
	 * to accept them.
	 */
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
	/**
	 * The root menu bar is 40 high, the same as the separator height.
	 */
	public static final int MENUBAR_ROOT_HEIGHT = 40;
	public static final int MENUBAR_ROOT_WIDTH = 100;
 
	
}
