package com.lordedor.androidpc.common.frame.loader;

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
import com.lordedor.androidpc.common.frame.engine.IControlFactory;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * Builds controls, containers and data objects from XML parsed with DomParser. Most entry points
 * report failure by logging and returning null rather than throwing.
 */
public class Loader {

    /** 동적 Control 로딩용 factory 리스트 */
    private ArrayList<IControlFactory> factorys = new ArrayList<>();

    /** 스레드로 Frame 로딩시 Frame 생성을 대기하는 루프 딜레이 시간 */
    private int LOAD_FRAME_FOR_THREAD_DELAYTIME = 50;
    /** 스레드로 Frame 로딩시 Frame 생성을 대기하는 루프 딜레이 카운트 */
    private int LOAD_FRAME_FOR_THREAD_DELAYMAXCOUNT = 20;

    /** Frame 로딩 정보를 저장하는 클래스 */
    public class FrameLoadInfo {

        /**
         * Returned by loadForThread. A null FrameLoadInfo there means frame loading failed, and
         * the frame state is then not set to FRAME_READY.
         */
        public int id;
        public String title;
        public String closeEvent;

        public MenuBar menuBar;
        public ToolBar toolBar;
        public Workspace workspace;
        public StatusBar statusBar;

    }

    /** Control 생성시 필요한 기본정보를 저장하는 클래스  */
    public class ContainerDefaultProperty {
        /**
         * Parent view and id a container is created with. parent is a public field and can also be
         * changed directly, bypassing getParent.
         */
        public IView parent;
        private int id;
        private ArrayList<Pair<Integer, String>> mnemonics;

        public IView getParent() {
            return parent;
        }

        public int getId() {
            return id;
        }

        public ContainerDefaultProperty( IView parent, int id) {
            // mnemonics stays null until setMnemonics is called, so readers of getMnemonics must
            // handle null.
            this.mnemonics = null;
            this.parent = parent;
            this.id = id;
        }

        public ArrayList<Pair<Integer, String>> getMnemonics() {
            return mnemonics;
        }

        public void setMnemonics(ArrayList<Pair<Integer, String>> mnemonics) {
            // The list is stored by reference, so later changes to it by the caller show through
            // getMnemonics.
            this.mnemonics = mnemonics;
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

        try {
            // Dispatch is on the exact, case-sensitive element name, and compareTo == 0 is plain
            // string equality here. Some loaders, such as Check, Label, Progress and Edit, take no
            // PopupManager. A name that is neither listed nor claimed by a factory yields null
            // without any log.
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
                    IControlFactory factory = factorys.get(i);
                    if(factory == null) continue;
                    if(factory.hasElementName(element.getNodeName()) == true) {
                        NamedNodeMap attribute = parser.getAttribute(element);
                        if(isPermissionFromConfig(attribute)) {
                            // The attributes are parsed only after a factory claims the name.
                            // ControlType.DontCare is passed because the concrete control is
                            // created by the factory, not here.
                            ControlDefaultProperty property = parseControlAttribute( parent, context, attribute, containerType, Attribute.ControlType.DontCare);
                            // Whatever the factory returns, null included, becomes the result, and
                            // no further factories are tried.
                            control = factory.create(context, FrameEngine.getInstance().getSkin(), parser, element, property);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from a loader or factory is logged and swallowed. Because control is
            // only assigned after a loader returns, the caller then receives null.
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
            // Dispatch uses the runtime simple class name, not instanceof. A subclass of Workspace
            // or MenuBar with its own class name falls through to the log-only branch. Exceptions
            // are logged with their message and are not rethrown.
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
            // Same name-based dispatch on the runtime class. Both "Linear" and "LinearPanel" go to
            // the linear child loader with a LinearPanel cast. ColorButton reuses the Button child
            // loader, and CommandItem passes -1 as its last argument. Classes not listed get no
            // children, and nothing is logged.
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
            DebugLog.d("Frame", "loadControl 실패");
            // Unlike the other dispatchers, this one also prints the stack trace.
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
            // Only DataSources and DataSource are handled. Any other DataElements class is ignored
            // without a log, and exceptions are logged without their message.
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
        DomParser parser = createDomParser(context, xmlId);
        if (parser == null) {
            DebugLog.d("Frame", "Loader::loadForThread parser 생성에 실패 했습니다.");
            return null;
        }
        // The state becomes FRAME_CREATE only after the parser is built, so a parser failure
        // leaves the state untouched. It moves to FRAME_READY only when frame info is produced; a
        // null result returns with the state still at FRAME_CREATE.
        FrameEngine.getInstance().setFrameState(FrameEngine.FrameState.FRAME_CREATE);

        // Frame 생성 전까지 대기
        int loopCount = 0;
        // Waits for FrameEngine to publish the frame by polling every
        // LOAD_FRAME_FOR_THREAD_DELAYTIME ms, at most LOAD_FRAME_FOR_THREAD_DELAYMAXCOUNT times.
        // With 50 and 20 that is at most 20 sleeps, about 1000 ms. The loop only stops early when
        // the frame appears; after the count runs out, loading continues even if the frame is
        // still null.
        while( FrameEngine.getInstance().getFrame() == null) {
            if( LOAD_FRAME_FOR_THREAD_DELAYMAXCOUNT <= loopCount) {
                break;
            }
            loopCount++;
            // SystemClock.sleep does not throw InterruptedException, and an interrupt does not cut
            // this wait short, so the calling thread can block for the full timeout.
            SystemClock.sleep(LOAD_FRAME_FOR_THREAD_DELAYTIME);
        }

        info = loadFrameForThread(parent, context, parser, parser.getRootElement(), popupManager);
        if (info == null) {
            DebugLog.d("Frame", "Loader::loadForThread FrameLoadInfo 생성에 실패 했습니다.");
            return null;
        }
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
        // Each xmlId-based loader builds a new parser for that resource on every call and passes
        // its root element to the matching element-based overload. A parser failure is logged and
        // returns null.
        DomParser parser = createDomParser(context, xmlId);
        if (parser == null) {
            DebugLog.d("Frame", "Loader::loadMenuBar parser 생성에 실패 했습니다.");
            return null;
        }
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
        // FrameEngine must already hold a frame, because its PopupManager is read directly here.
        // The root element is loaded with no parent and with the ActionBar container type.
        IControl iControl = loadControl(null, context, parser, parser.getRootElement(), Attribute.ContainerType.ActionBar, FrameEngine.getInstance().getFrame().getPopupManager());
        if (iControl != null) {
            // The skin sets up the action bar only when loading produced a control; null is
            // returned as is.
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
            // The resource id the dialog was parsed from becomes its form id. A null dialog is
            // returned without setting anything.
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
        // The path and resource-id overloads of loadCommands, loadDataSources and loadImageMap
        // differ only in how the parser is created. On parser failure they return null without
        // logging, unlike the view loaders.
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
     * ContainerDefaultProperty is an inner class, so each instance needs an enclosing Loader. This
     * creates one bound to this loader, with mnemonics starting as null.
     */
    public ContainerDefaultProperty createContainerDefaultProperty(IView parent, int id) {
        return new ContainerDefaultProperty(parent, id);
    }

}
