package com.lordedor.androidpc.common.frame.loader;

import android.content.Context;
import android.util.Pair;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.DataElements;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.container.StatusBar;
import com.lordedor.androidpc.common.control.container.ToolBar;
import com.lordedor.androidpc.common.control.container.ToolBox;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.ListGroup;
import com.lordedor.androidpc.common.control.parser.DomParser;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.DebugTimeCheckUtil;
import com.lordedor.androidpc.common.control.widget.Data;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.Link;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.data.Commands;
import com.lordedor.androidpc.common.frame.data.DataSources;
import com.lordedor.androidpc.common.frame.data.ImageMap;
import com.lordedor.androidpc.common.frame.data.ImageRow;
import com.lordedor.androidpc.common.frame.engine.CommandItemFactory;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class Loader {
	private static Loader loader;

	/**
	 * Delay is the default, so DataSources and DataSource children are deferred unless this is
	 * changed.
	 */
	private CreateFlag createFlag = CreateFlag.Delay;

	/**
	 * control must be a ListGroup. Elements that are not controls are skipped, and loads that
	 * return null are dropped. Children are collected first and attached afterwards, in document
	 * order.
	 */
	void loadListGroupChildElement(Context context, DomParser parser,
			ArrayList<Element> list, IControl control, PopupManager popupManager) {
		ListGroup listGroup = (ListGroup) control;
		ArrayList<IControl> child = new ArrayList<IControl>();
		for (int i = 0; i < list.size(); i++) {
			if (isControlElement(list.get(i).getNodeName()) == false) {
				continue;
			}

			// Each child is loaded with the ListGroup's container type.
			IControl loadControl = loadControl(control, context, parser,
					list.get(i), listGroup.getContainerType(), popupManager);
			if (loadControl != null) {

				// ds is not reset per child, so once a List or RecentList resolves a data source,
				// setFakeColInfo runs again for every later child while ds is non-null; a later
				// List or RecentList overwrites ds, possibly with null.
				if (loadControl instanceof ListContainer
						&& listGroup.isSyncCol()
						&& listGroup.isFakeColNumMode() == true) {
					DataSource ds = null;
					ArrayList<Element> listListContainerList = parser
							.getChildElements(list.get(i));
					for (Element item : listListContainerList) {
						if (item.getNodeName().compareTo("List") == 0
								|| item.getNodeName().compareTo("RecentList") == 0) {
							ds = getDataSource(parser, item);
						}

						if (ds != null) {
							listGroup.setFakeColInfo(ds.count(),
									ds.getItemWidth());
						}
					}
				}

				child.add(loadControl);
			}
		}
		for (int i = 0; i < child.size(); i++) {
			listGroup.attachControl(child.get(i));
		}
	}

	/**
	 * Returns null when dataSource is absent, empty or not found. When found, its images are
	 * reflected into the command image manager as a side effect.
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

		if (!dataFrom.isEmpty()) {
			result = FrameEngine.getInstance().getDataSourceManager()
					.find(dataFrom);
			if (result != null) {
				FrameEngine.getInstance().getCommandImageManager()
						.reflectDataSourceImage(result, true);
			}
		}
		return result;
	}

	/**
	 * control must be a ListCombo. Only the first Link child is loaded; without one, no link is
	 * set.
	 */
	private void loadListComboChildElement(Context context, DomParser parser,
			ArrayList<Element> list, IControl control, PopupManager popupManager) {

		Attribute.ContainerType containerType;

		// A ToolBoxRoot parent is treated as ListCombo for the Link's container type.
		if (control.getContainerType() == Attribute.ContainerType.ToolBoxRoot) {
			containerType = Attribute.ContainerType.ListCombo;
		} else {
			containerType = control.getContainerType();
		}

		Link link = null;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getNodeName().compareTo("Link") == 0) {
				link = getInstance().loadLink(control, context, parser,
						list.get(i), containerType, popupManager);
				break;
			}
		}
		if (link != null) {
			((ListCombo) control).setLink(link);
		}
	}

	/**
	 * Returns null unless the element is Commands. When a source attribute yields commands, inline
	 * children are ignored.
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
		if (namedItem_source != null) {
			int rawId = FrameEngine.getInstance().getStringManager()
					.getRawIdByUxXmlPath(context,
							namedItem_source.getNodeValue());

			result = loadCommands(context, rawId);
		}

		if (result != null) {
			return result;
		}

		if (result == null) {
			// Without a source, or when it yields null, the commands come from the inline Command
			// and CommandGroup children.
			result = CommandItemFactory.getInstance().createCommands();
		}

		ArrayList<Element> list = parser.getChildElements(element);
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getNodeName().compareTo("Command") == 0) {
				result.add(loadCommand(context, parser, list.get(i), null));
			} else if (list.get(i).getNodeName().compareTo("CommandGroup") == 0) {
				// Group members are flattened into the result in document order, each tagged with
				// its group name.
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
	 * Appends only direct Command children to list; nested CommandGroups are not descended into.
	 * groupName is null when the group has no name. Always returns true.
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
				list.add(loadCommand(context, parser, child.get(i), groupName));
			}
		}

		return true;
	}

	/**
	 * Absent attributes reach createCommand as null; the two RTL flags default to false.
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

		Command result = CommandItemFactory.getInstance().createCommand(name,
				caption, control, largeImage, smallImage, actor, updater,
				groupName, doNotCareRtlLayout, needReloadRtlImage);

		ArrayList<Element> child = parser.getChildElements(element);
		for (int i = 0; i < child.size(); i++) {
			if (isControlElement(child.get(i).getNodeName()) == false) {
				continue;
			}

			// A control child element's name replaces the control attribute; with several control
			// children, the last one sets it last.
			result.setControl(child.get(i).getNodeName());
			result.setChildControlElement(context, parser, child.get(i));
		}
		return result;
	}

	private DataSources loadDataSources(Context context, DomParser parser,
			Element element) {
		if (element.getNodeName().compareTo("DataSources") != 0) {
			return null;
		}
		DebugTimeCheckUtil.start("Loader.DataSources");
		DataSources result = CommandItemFactory.getInstance()
				.createDataSources();

		ArrayList<Element> list = parser.getChildElements(element);
		// Delay keeps the raw child elements for later parsing; Immediately builds every
		// DataSource now.
		if (createFlag == CreateFlag.Delay) {
			result.setChildElements(new ChildElements(context, parser, list));
		} else {
			loadDataSourcesChildElement(context, parser, list, result);
		}
		DebugTimeCheckUtil.end("Loader.DataSources");
		return result;
	}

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
		// An absent itemWidth or itemHeight stays 0.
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

		DataSource result = CommandItemFactory.getInstance().createDataSource(
				name, imageSource, itemWidth, itemHeight);

		ArrayList<Element> list = parser.getChildElements(element);
		if (createFlag == CreateFlag.Delay) {
			result.setChildElements(new ChildElements(context, parser, list));
		} else {
			loadDataSourceChildElement(context, parser, list, result);
		}
		DebugTimeCheckUtil.end("Loader.DataSource");
		return result;
	}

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

	private ImageMap loadImageMap(Context context, DomParser parser,
			Element element) {
		if (element.getNodeName().compareTo("ImageMap") != 0) {
			return null;
		}

		NamedNodeMap map = parser.getAttribute(element);
		// An absent colNum gives 0, and every row built here takes this value.
		int colNum = 0;
		Node namedItem_colNum = map.getNamedItem("colNum");
		if (namedItem_colNum != null) {
			colNum = AttributeConverter.parseColNum(
					namedItem_colNum.getNodeValue(), 0);
		}
		ImageMap result = CommandItemFactory.getInstance().createImageMap(
				colNum);

		ArrayList<Element> list = parser.getChildElements(element);
		for (int i = 0; i < list.size(); i++) {
			// The row index is the child's position among all children, not only rows. For
			// example, children [Note, ImageMapRow, ImageMapRow] give rows with index 1 and 2.
			if (list.get(i).getNodeName().compareTo("ImageMapRow") == 0) {
				result.add(loadImageRow(context, parser, list.get(i), i, colNum));
			}
		}
		return result;
	}

	private ImageRow loadImageRow(Context context, DomParser parser,
			Element element, int index, int parentColNum) {
		NamedNodeMap map = parser.getAttribute(element);
		Node namedItem_colNum = map.getNamedItem("colNum");
		if (namedItem_colNum != null) {
			// the row's own colNum is parsed but not used; the parent's colNum applies
			AttributeConverter.parseColNum(namedItem_colNum.getNodeValue(), 0);
		}

		ImageRow result = CommandItemFactory.getInstance().createImageRow(
				index, parentColNum);

		ArrayList<Element> list = parser.getChildElements(element);
		for (int i = 0; i < list.size(); i++) {
			// As with rows, the index passed to add counts every child element, so non-ImageIndex
			// children leave gaps.
			if (list.get(i).getNodeName().compareTo("ImageIndex") == 0) {
				NamedNodeMap innerMap = parser.getAttribute(list.get(i));
				String name = null;
				// name stays null when the ImageIndex has no name attribute, and null is still
				// added.
				for (int j = 0; j < innerMap.getLength(); j++) {
					if (innerMap.item(j).getNodeName().compareTo("name") == 0) {
						name = innerMap.item(j).getNodeValue();
					}
				}
				result.add(name, i);
			}
		}

		return result;
	}

	private void loadDataSourcesChildElement(Context context,
			DomParser parser, ArrayList<Element> list, DataElements output) {
		// The cast comes first, so a non-null output of another type throws; a null output returns
		// without doing anything.
		DataSources dataSources = (DataSources) output;
		if (dataSources == null) {
			return;
		}

		DebugTimeCheckUtil.start("Loader.DataSources child");

		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getNodeName().compareTo("DataSource") == 0) {
				dataSources.add(loadDataSource(context, parser, list.get(i)));
			}
		}

		DebugTimeCheckUtil.end("Loader.DataSources child");
	}

	private void loadDataSourceChildElement(Context context,
			DomParser parser, ArrayList<Element> list, DataElements output) {
		// The same cast-then-null rule applies here for DataSource.
		DataSource dataSource = (DataSource) output;
		if (dataSource == null) {
			return;
		}
		DebugTimeCheckUtil.start("Loader.DataSource child");
		for (int i = 0; i < list.size(); i++) {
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
		// Width -1 is set for MenuBar, ToolBar, ToolBox and Popup. It is set for ContextMenu only
		// when the skin's context menu type is APC. Every other container type keeps its width.
		if (containerType != Attribute.ContainerType.MenuBar
				&& containerType != Attribute.ContainerType.ToolBar
				&& containerType != Attribute.ContainerType.ToolBox
				&& containerType != Attribute.ContainerType.Popup) {
			if (containerType == Attribute.ContainerType.ContextMenu) {
				if (control.getSkin().getContextMenuType() == Attribute.ContextMenuType.APC) {
					control.setControlWidth(-1);
				}
			}
		} else {
			control.setControlWidth(-1);
		}
	}

	// 컨트롤의 permission 체크
	private boolean isPermissionFromConfig(NamedNodeMap map) {
		String load = null;
		Node namedItem_load = map.getNamedItem("loadConfig");
		if (namedItem_load == null) {
			return true;
		}

		ISkin skin = FrameEngine.getInstance().getSkin();
		load = namedItem_load.getNodeValue();
		if (skin == null) {
			return true;
		}

		// The except checks run before the permission checks, and each chain stops at its first
		// matching branch.
		if (skin.isPhoneUI() == true
				&& load.compareToIgnoreCase("exceptPhone") == 0) {
			return false;
		} else if (skin.isTabletNewUI() == true
				&& load.compareToIgnoreCase("exceptTablet") == 0) {
			return false;
		} else if (skin.isSimpleUI() == true
				&& load.compareTo("exceptSimple") == 0) {
			return false;
		} else if (skin.isAPCUI() == true
				&& load.compareToIgnoreCase("exceptAPC") == 0) {
			return false;
		}

		if (load.compareToIgnoreCase("permissionPhone") == 0) {
			return skin.isPhoneUI() == true ? true : false;
		} else if (load.compareToIgnoreCase("permissionTablet") == 0) {
			return skin.isTabletNewUI() == true ? true : false;
		} else if (load.compareToIgnoreCase("permissionSimple") == 0) {
			return skin.isSimpleUI() == true ? true : false;
		} else if (load.compareToIgnoreCase("permissionAPC") == 0) {
			return skin.isAPCUI() == true ? true : false;
		}

		return true;
	}

	public enum CreateFlag {
		Immediately, Delay
	}

	public class FrameLoadInfo {
		public int id;
		public String title;
		public Workspace workspace;
		public ToolBar toolBar;
		public MenuBar menuBar;
		public StatusBar statusBar;
		public String closeEvent;
	}

	/**
	 * Java runs field initializers before the constructor body, and this constructor assigns every
	 * field, so the AttributeConverter defaults below never survive construction.
	 */
	public class ControlDefaultProperty {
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
			this.paddings = paddings;
			this.visible = visible;
			this.doNotCareRtlLayout = doNotCareRtlLayout;
			this.needReloadRtlImage = needReloadRtlImage;
			this.closePopupByActor = closePopupByActor;

			this.mnemonics = mnemonics;
		}

		private int width = AttributeConverter.WIDTH_DEFAULT;
		private int height = AttributeConverter.HEIGHT_DEFAULT;
		private int vertAlign = AttributeConverter.VERT_ALIGN_DEFAULT;
		private int horizAlign = AttributeConverter.getHorizAlignDefault();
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

	public class ContainerDefaultProperty {
		public IView parent;
		private int id;

		public IView getParent() {
			return parent;
		}

		public int getId() {
			return id;
		}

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
	 * The instance is created on first call. After destroyLoader, the next call builds a new
	 * instance, with createFlag back at Delay.
	 */
	public static Loader getInstance() {
		if (null == loader) {
			loader = new Loader();
		}
		return loader;
	}

	/**
	 * This does nothing when no instance exists.
	 */
	public static void destroyLoader() {
		if (loader != null) {
			loader.destroy();
			loader = null;
		}
	}
}
