/*
 * Builds and runs a menu bar control whose main panel is painted by the skin and holds a tree of
 * panels arranged by skin mode (APC, simple, or phone/tablet-new) and by screen orientation. The
 * constructor only creates the panels. setFrameListener picks one of the three setupPanel methods
 * to arrange them, and MenuBarPanelImpl.onConfigurationChanged rearranges them on later rotations.
 * Callers then add buttons to the item panel or the workspace panel, and the class tracks the
 * selected and hovered child and shows or hides the tool box through the frame listener.
 * keyboardProc moves focus between menu buttons, wrapping through the file menu button when one
 * exists. On phone-style skins a left fling or a leftward drag slides in an expand layout; MenuBar
 * and its nested MenuBarPanel share the open flag and touch offsets that drive it.
 */
package com.lordedor.androidpc.common.control.container;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport.KeyType;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.R;
import com.lordedor.androidpc.common.control.ScrollManager;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.FramePanel;
import com.lordedor.androidpc.common.control.panel.HorizScrollPanel;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.util.RTLUtils;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.Link;
import com.lordedor.androidpc.common.control.widget.Mnemonic;
import com.lordedor.androidpc.common.control.widget.Separator;
import com.lordedor.androidpc.common.control.widget.ToolTip;

import java.util.ArrayList;
import java.util.List;

/**
 * MenuBar is its own GestureDetector listener, and only onFling does any work. The detector exists
 * only in phone-style layouts, and its single output is the gestureState field, which the native
 * touch handler reads after feeding each event.
 */
public class MenuBar extends Container implements GestureDetector.OnGestureListener {
    /**
     * Result of the last fling seen by the detector. onFling sets LeftFling, and the native touch
     * handler resets the state to Unknown on every ACTION_DOWN. It opens the expand view when it
     * finds LeftFling right after the detector reports a handled event.
     */
    enum GestureState {
        Unknown, LeftFling, RightFling
    }

    public static final int CLOSE = 2;
    public static final int CONTINUE = 0;
    public static final int IGNORE = 1;

    public static final boolean INIT_SHOW_TOOLBOX = false;

    public static final boolean INIT_SHOW_TOOLBOX_FOR_TABLET = true;

    /**
     * Gate for keyboardProc, which returns null while this is false. It starts false and is
     * switched on in MenuBarPanelImpl.onLayout once itemPanel has at least one child. No code here
     * switches it off again.
     */
    private boolean enableKeyboardProc = false;

    //////////////////////////////////////////////////////////////////////////
    // Panel
    //////////////////////////////////////////////////////////////////////////
    private MenuBarPanel mainPanel = null;

    /**
     * Created inside setupPanel or setupPanel_SimpleUI rather than in the constructor. It stays
     * null in phone-style layouts, where setupPanel_PhoneUI makes no launcher.
     */
    private LauncherButton launcherButton = null;
    /**
     * In the tablet layouts this row holds itemWorkspacePanel and toolBoxBtnPanel at the trailing
     * end. In the phone layout it holds captionPanel plus the controls that setFileMenu inserts.
     */
    private LinearPanel controlPanel = null;
    /**
     * Used only by the phone-style layout: this panel holds the buttons added through
     * setFileMenuItem. It starts GONE and is made visible only by setFileMenuMode(true).
     */
    private LinearPanel fileMenuItemPanel = null; // File
    /**
     * Used only by the phone-style layout to hold fileMenuButton. setFileMenuMode hides it while
     * file menu mode is on.
     */
    private LinearPanel fileMenuPanel = null; // File
    /**
     * In the tablet layouts this is the row of launcher, scroll area and control panel. In the
     * phone layout it only wraps itemPanel.
     */
    private LinearPanel menuPanel = null;
    /**
     * Read only by setupPanel, where it stacks menuUpperPanel vertically above menuPanel.
     */
    private LinearPanel menuCombinePanel = null;
    /**
     * Created lazily by the first setFileMenu call that passes a Button, and null until then. The
     * next/previous navigation and getMenuBarFirstMenu treat null as there being no file menu at
     * all.
     */
    private FileMenuButton fileMenuButton = null;
    /**
     * Set when setFileMenu receives a control whose command is "Close". updateCloseMenuButton
     * swaps its bitmaps between the back-arrow and launcher images.
     */
    private Button closeMenuButton = null;
    private CaptionLabel captionLabel = null;

    /**
     * Created only in setupPanel_SimpleUI. In portrait it sits inside captionPanel after the
     * label, and the configuration handler adds or detaches it on rotation.
     */
    private LinearPanel tempPanel = null;

    //////////////////////////////////////////////////////////////////////////
    // Flags
    //////////////////////////////////////////////////////////////////////////
    private IControlListener controlListener;

    // Handheld 동작 처리
    private boolean showExpandView = false;
    /**
     * Created only in setupPanel_PhoneUI. The native touch handler uses it only when
     * isReadyToExpandView is true, which needs phoneExpandLayout, created in that same method.
     */
    private GestureDetector gestureScanner = null;
    private GestureState gestureState = GestureState.Unknown;
    /**
     * Cached selected menu child. getSelectedControl re-validates it against the Button's own
     * selected state and rescans both item panels when the cache is empty.
     */
    private IControl selectedControl = null;
    /**
     * Hovered child, limited to controls that isChildControl accepts. Changing it invalidates the
     * bar so the skin can repaint the hover highlight.
     */
    private IControl hoveredControl = null;
    /**
     * Last selection requested through setSelectedControl or saved when the tool box hides,
     * whether or not it was applied. The two per-panel fields below keep the last such control
     * from each panel, so setShowToolBox can restore an itemPanel selection after a workspace
     * button was chosen.
     */
    private IControl prearrangedSelectedItem = null;
    private IControl prearrangedSelectedItemInItemPanel = null;
    private IControl prearrangedSelectedItemInWorkspacePanel = null;

    /**
     * Tool box shown state. Only setShowToolBox changes it, and that method also reports the new
     * state to the frame listener.
     */
    private boolean showToolbox = false;
    /**
     * Installed as the control listener of every Button added through this class. Actions then
     * reach whichever controlListener is current when they fire, including one set after the
     * button was added.
     */
    private FakeControlListener fakeListener = new FakeControlListener();
    /**
     * Set through setCroppedText; when true, titleToolTip is enabled with the current caption
     * text.
     */
    private boolean isCroppedText = false;
    /**
     * Created on the first setCroppedText(true) and reused afterwards. Turning cropping off only
     * disables it.
     */
    private ToolTip titleToolTip = null;
    //////////////////////////////////////////////////////////////////////////
    // Variables
    //////////////////////////////////////////////////////////////////////////
    private int excludeTouchMode = 0;

    //////////////////////////////////////////////////////////////////////////
    // Constructors
    //////////////////////////////////////////////////////////////////////////
    public MenuBar(Context viewContext, ISkin skin) {
        // The main panel must exist before the superclass constructor runs, so a static helper
        // builds it. The cast on the next line relies on getMainPanel returning that same
        // MenuBarPanel.
        super(createMainPanel(viewContext, skin));
        mainPanel = (MenuBarPanel) getMainPanel();
        // Gives the panel a back-reference so its draw, layout and touch code can reach MenuBar
        // fields. MenuBarPanel.draw returns early until this is set.
        mainPanel.initMenuBar(this);

        // findById here checks only the direct children by view id and returns the first match, or
        // null when none matches. It does not descend into nested panels.
        itemPanel = new LinearPanel(viewContext, skin) {
            @Override
            public IView findById(int id) {
                int count = getCount();
                for (int position = 0; position < count; position++) {
                    IView view = getAt(position);
                    if (view != null && view.getViewId() == id) {
                        return view;
                    }
                }

                return null;
            }

        };

        // Same direct-children-only id lookup as itemPanel, used by findMenuItemById as the second
        // place to look.
        itemWorkspacePanel = new LinearPanel(viewContext, skin) {
            @Override
            public IView findById(int id) {
                int count = getCount();
                for (int position = 0; position < count; position++) {
                    IView view = getAt(position);
                    if (view != null && view.getViewId() == id) {
                        return view;
                    }
                }

                return null;
            }

        };

        // Holds a separator and the tool box toggle button; both setup methods fill it and set its
        // margins.
        toolBoxBtnPanel = new LinearPanel(viewContext, skin);

        // Scrolls itemPanel horizontally once setMainPanel is called during setup; its scroll bar
        // is hidden there.
        scrollPanel = new HorizScrollPanel(viewContext, skin);
        showToolBoxButton = new ToolBoxButton(viewContext, skin);
        controlPanel = new LinearPanel(viewContext, skin);

        // File
        fileMenuPanel = new LinearPanel(viewContext, skin);
        fileMenuItemPanel = new LinearPanel(viewContext, skin);

        // The caption panel and both labels receive this MenuBar so their draw code can pass it to
        // the skin.
        captionPanel = new CaptionPanel(viewContext, skin, this);
        captionLabel = new CaptionLabel(viewContext, skin, this);
        logoLabel = new LogoLabel(viewContext, skin, this);

        menuPanel = new LinearPanel(viewContext, skin);
        menuCombinePanel = new LinearPanel(viewContext, skin);

        menuUpperPanel = new LinearPanel(viewContext, skin);
        // Keeps the main title and the per-control titles that getCaptionText returns.
        menuBarTitle = new MenuBarTitle();

        // Runs after every panel field above is assigned, so the skin receives a MenuBar whose
        // panels are all non-null.
        skin.initDrawMenuBar(this);
        selectedControl = null;
        // Only the minimum height is set here; the width and the other sizes of menuPanel are set
        // later by the setup method chosen in setFrameListener.
        menuPanel.setMinimumHeight(skin.getMenuPanelDefaultMinHeight());

        // Starts the button's touch flag in step with the initial hidden tool box state (false).
        showToolBoxButton.setTouchShowToolbox(showToolbox);
    }

    /**
     * Static because it runs before 'this' exists. setWillNotDraw(false) lets Android call draw,
     * so MenuBarPanel.draw can paint the bar through the skin. The panel starts horizontal, and
     * setupPanel_SimpleUI later makes it vertical.
     */
    private static MenuBarPanel createMainPanel(Context viewContext, ISkin skin) {
        MenuBarPanel menuBarPanel = new MenuBarPanel(viewContext, skin);
        menuBarPanel.setWillNotDraw(false);
        menuBarPanel.setMinimumHeight(skin.getMenuBarDefaultMinHeight());
        menuBarPanel.setVert(false);

        return menuBarPanel;
    }

    /**
     * Layout used for APC skins and for any skin that is neither simple nor phone/tablet-new.
     * Orientation is read once: in landscape controlPanel sits at the end of menuPanel, and in
     * portrait it moves up into menuUpperPanel beside the caption. Later rotations are handled by
     * MenuBarPanelImpl.onConfigurationChanged, which repeats the same moves for APC skins. It
     * returns without building anything when there is no skin.
     */
    private void setupPanel() {
        ISkin skin = getSkin();
        if (skin == null) {
            return;
        }

        boolean isLandscape = false;
        int orientation = getViewContext().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        }

        // /////////////////////////////////////////////////////////////////////////
        // Panel, Widget initialize
        // /////////////////////////////////////////////////////////////////////////
        // create Controls
        launcherButton = new LauncherButton(getViewContext(), skin);
        launcherButton.setContainerType(Attribute.ContainerType.MenuBarRootItemPanel);
        controlPanel.setVert(false);
        controlPanel.setControlWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        controlPanel.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Right gravity pushes the workspace and tool box panels to the end of controlPanel;
        // vertical centring follows.
        controlPanel.setHorizAlignChildren(android.view.Gravity.RIGHT);

        controlPanel.setVertAlignChildren(android.view.Gravity.CENTER_VERTICAL);

        menuUpperPanel.setVert(false);
        menuUpperPanel.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        menuUpperPanel.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ((android.widget.LinearLayout) menuUpperPanel.getNativeWidget()).setHorizontalGravity(android.view.Gravity.CENTER_HORIZONTAL);
        ((android.widget.LinearLayout) menuUpperPanel.getNativeWidget())
                .setVerticalGravity(android.view.Gravity.CENTER_VERTICAL);

        captionPanel.setVert(false);

        // The caption row is at least as tall as the skin's title bar range, even when the label
        // is shorter.
        captionPanel.setMinimumHeight(skin.getTitleBarRangeHeight());

        captionPanel.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        captionPanel.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        captionPanel.setHorizAlignChildren(android.view.Gravity.LEFT);

        captionLabel.setContainerType(Attribute.ContainerType.MenuBarRootItemPanel);
        captionLabel.setControlWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        captionLabel.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        captionLabel.setGravity(Gravity.CENTER_VERTICAL);

        captionPanel.setVertAlignChildren(android.view.Gravity.CENTER_VERTICAL);

        captionPanel.add(captionLabel);

        // The cast picks the IControl form of add for the caption panel; the logo label below is
        // added the same way.
        menuUpperPanel.add((IControl) captionPanel);
        menuUpperPanel.add((IControl) logoLabel);

        menuPanel.setVert(false);
        menuPanel.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        menuPanel.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        menuCombinePanel.setVert(true);
        menuCombinePanel.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        menuCombinePanel.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        itemPanel.setVert(false);
        itemPanel.setControlWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        itemPanel.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        itemPanel.setControlVertAlign(Attribute.VertAlign.Middle.getValue());
        itemPanel.setControlHorizAlign(Attribute.HorizAlign.Left.getValue());

        itemWorkspacePanel.setVert(false);
        itemWorkspacePanel.setControlWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        itemWorkspacePanel.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        itemWorkspacePanel.setControlVertAlign(Attribute.VertAlign.Middle.getValue());

        scrollPanel.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        scrollPanel.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        scrollPanel.setVisibleScroll(false);

        toolBoxBtnPanel.setVert(false);
        toolBoxBtnPanel.setControlWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        toolBoxBtnPanel.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        toolBoxBtnPanel.setControlVertAlign(Attribute.VertAlign.Middle.getValue());

        // Puts the skin's right-margin size on the trailing side of the tool box panel. In a
        // left-to-right layout left stays 0 and right gets the size; in RTL the two swap. The
        // current top and bottom margins are kept.
        int left = 0;
        if (RTLUtils.isRTLLayout(getViewContext())) {
            left = skin.getSize(SizeInfo.Type.MenuBarCaptionPanelMarginRight);
        }

        int right = 0;
        if (!RTLUtils.isRTLLayout(getViewContext())) {
            right = skin.getSize(SizeInfo.Type.MenuBarCaptionPanelMarginRight);
        }

        toolBoxBtnPanel.setControlMargin(left, toolBoxBtnPanel.getControlMarginTop(), right,
                toolBoxBtnPanel.getControlMarginBottom());

        // The separator takes the tool box button's context and skin so it matches the button it
        // sits beside.
        Separator separator = new Separator(showToolBoxButton.getViewContext(), showToolBoxButton.getSkin());
        separator.setVert(true);

        showToolBoxButton.setContainerType(Attribute.ContainerType.MenuBarRootItemPanel);

        toolBoxBtnPanel.add(separator);
        toolBoxBtnPanel.add(showToolBoxButton);

        // itemPanel becomes the scrolling content, so a long row of menu buttons scrolls sideways
        // instead of pushing controlPanel off screen.
        scrollPanel.setMainPanel(itemPanel);

        controlPanel.add(itemWorkspacePanel);
        controlPanel.add(toolBoxBtnPanel);

        // Order sets the landscape row left to right: launcher, scrolling menu items, then
        // workspace and tool box controls.
        menuPanel.add(launcherButton);
        menuPanel.add(scrollPanel);
        menuPanel.add(controlPanel);

        menuCombinePanel.add(menuUpperPanel);
        menuCombinePanel.add(menuPanel);

        // Portrait only: controlPanel is detached from menuPanel before it is added to
        // menuUpperPanel, so it never has two parents.
        if (!isLandscape) {
            menuPanel.detach(controlPanel);
            captionPanel.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            captionPanel.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            // Caption children align RIGHT in RTL and LEFT otherwise, which is the reading start
            // in both cases.
            int horizAlignChildrenForLable = android.view.Gravity.RIGHT;
            if (!RTLUtils.isRTLLayout(getViewContext())) {
                horizAlignChildrenForLable = android.view.Gravity.LEFT;
            }

            captionPanel.setHorizAlignChildren(horizAlignChildrenForLable);

            menuUpperPanel.add(controlPanel);
            logoLabel.setControlVisible(View.GONE);
        }
        // The logo is hidden whatever the orientation.
        logoLabel.setControlVisible(View.GONE);

        // The finished tree is attached to the main panel in one step, at the end.
        mainPanel.add(menuCombinePanel);
    }

    /**
     * Layout for simple skins. It replaces menuUpperPanel with a new panel, so the one made in the
     * constructor is dropped, and it makes mainPanel vertical with the upper row above menuPanel.
     * In portrait the launcher moves to the front of the upper row and controlPanel to its end.
     * Resulting upper row: launcher, caption (with tempPanel), hidden logo, controlPanel.
     */
    private void setupPanel_SimpleUI() {
        ISkin skin = getSkin();
        if (skin == null) {
            return;
        }

        boolean isLandscape = false;
        int orientation = getViewContext().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        }

        // New panels are made here, so anything the constructor or skin did to the earlier
        // menuUpperPanel does not carry over.
        menuUpperPanel = new LinearPanel(getViewContext(), skin);
        tempPanel = new LinearPanel(getViewContext(), skin);

        // /////////////////////////////////////////////////////////////////////////
        // Panel, Widget initialize
        // /////////////////////////////////////////////////////////////////////////
        controlPanel.setVert(true);
        controlPanel.setControlWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        controlPanel.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        controlPanel.setHorizAlignChildren(android.view.Gravity.RIGHT);
        controlPanel.setVertAlignChildren(android.view.Gravity.CENTER_VERTICAL);

        menuUpperPanel.setVert(false);
        menuUpperPanel.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        menuUpperPanel.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        ((android.widget.LinearLayout) menuUpperPanel.getNativeWidget()).setHorizontalGravity(android.view.Gravity.LEFT);

        captionPanel.setVert(false);
        captionPanel.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        captionPanel.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        captionPanel.setHorizAlignChildren(Gravity.LEFT);

        captionLabel.setGravity(Gravity.CENTER_VERTICAL);

        launcherButton = new LauncherButton(getViewContext(), skin);
        launcherButton.setContainerType(Attribute.ContainerType.MenuBarRootItemPanel);

        captionLabel.setContainerType(Attribute.ContainerType.MenuBarRootItemPanel);

        captionLabel.setControlWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        captionLabel.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        captionLabel.setControlHorizAlign(Gravity.LEFT);

        menuPanel.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        itemPanel.setVert(false);
        itemPanel.setControlWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        itemPanel.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        itemPanel.setControlVertAlign(Attribute.VertAlign.Middle.getValue());
        itemPanel.setControlHorizAlign(Attribute.HorizAlign.Left.getValue());
        // Symmetric gaps around the menu items come from the skin's caption margin sizes.
        itemPanel.setControlMargin(skin.getSize(SizeInfo.Type.MenuBarCaptionPanelMarginLeft), 0,
                skin.getSize(SizeInfo.Type.MenuBarCaptionPanelMarginRight), 0);

        scrollPanel.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        scrollPanel.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        scrollPanel.setVisibleScroll(false);

        tempPanel.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        tempPanel.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        captionPanel.add(captionLabel);

        itemWorkspacePanel.setVert(false);
        itemWorkspacePanel.setControlWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        itemWorkspacePanel.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        itemWorkspacePanel.setControlVertAlign(Attribute.VertAlign.Middle.getValue());

        // Workspace buttons get a gap on their leading side only. In LTR the left margin takes the
        // MarginLeft size; in RTL the right margin takes the MarginRight size. Top and bottom use
        // the caption margin sizes.
        int marginLeft = 0;
        int marginRight = 0;

        if (RTLUtils.isRTLLayout(getViewContext())) {
            marginRight = skin.getSize(SizeInfo.Type.MenuBarCaptionPanelMarginRight);
        } else {
            marginLeft = skin.getSize(SizeInfo.Type.MenuBarCaptionPanelMarginLeft);
        }

        itemWorkspacePanel.setControlMargin(marginLeft, skin.getSize(SizeInfo.Type.MenuBarCaptionPanelMarginTop), marginRight,
                skin.getSize(SizeInfo.Type.MenuBarCaptionPanelMarginBottom));

        toolBoxBtnPanel.setVert(false);
        toolBoxBtnPanel.setControlWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        toolBoxBtnPanel.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        toolBoxBtnPanel.setControlVertAlign(Attribute.VertAlign.Middle.getValue());

        // The tool box panel gets its gap on the opposite, trailing side: right in LTR, left in
        // RTL.
        marginLeft = 0;
        marginRight = 0;

        if (RTLUtils.isRTLLayout(getViewContext())) {
            marginLeft = skin.getSize(SizeInfo.Type.MenuBarCaptionPanelMarginLeft);
        } else {
            marginRight = skin.getSize(SizeInfo.Type.MenuBarCaptionPanelMarginRight);
        }

        toolBoxBtnPanel.setControlMargin(marginLeft, skin.getSize(SizeInfo.Type.MenuBarCaptionPanelMarginTop), marginRight,
                skin.getSize(SizeInfo.Type.MenuBarCaptionPanelMarginBottom));

        // add Child Controls
        Separator separator = new Separator(showToolBoxButton.getViewContext(), showToolBoxButton.getSkin());
        separator.setVert(true);
        separator.setUsePadding(false);
        separator.setContainerType(Attribute.ContainerType.Frame);

        showToolBoxButton.setContainerType(Attribute.ContainerType.MenuBarRootItemPanel);
        // The toggle is aligned to the bottom of its row in this layout.
        showToolBoxButton.setControlVertAlign(Attribute.VertAlign.Bottom.getValue());

        toolBoxBtnPanel.add(separator);
        toolBoxBtnPanel.add(showToolBoxButton);

        scrollPanel.setMainPanel(itemPanel);
        // /////////////////////////////////////////////////////////////////////////
        // Build Panel Tree
        // /////////////////////////////////////////////////////////////////////////
        controlPanel.setVert(false);

        controlPanel.add(itemWorkspacePanel);
        controlPanel.add(toolBoxBtnPanel);

        menuUpperPanel.add((IControl) captionPanel);
        menuPanel.setVert(false);
        menuPanel.add(launcherButton);
        menuPanel.add(scrollPanel);
        menuPanel.add(controlPanel);

        menuUpperPanel.add((IControl) logoLabel);

        // Portrait: launcher and controlPanel leave menuPanel so they can join the upper row.
        // menuPanel is left with only the scrolling items.
        if (!isLandscape) {
            menuPanel.detach(launcherButton);
            menuPanel.detach(controlPanel);

            captionPanel.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            captionPanel.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // tempPanel fills the caption panel's spare width after the label.
            captionPanel.add(tempPanel);
            // The launcher goes to index 0 of the upper row; -2 is
            // ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
            menuUpperPanel.insert(0, launcherButton, -2, -2);

            menuUpperPanel.add(controlPanel);

            logoLabel.setControlVisible(View.GONE);
        }

        logoLabel.setControlVisible(View.GONE);

        // Both side margins of the main panel use the MarginRight size, so the bar is inset by the
        // same amount on each side.
        marginLeft = skin.getSize(SizeInfo.Type.MenuBarCaptionPanelMarginRight);
        marginRight = skin.getSize(SizeInfo.Type.MenuBarCaptionPanelMarginRight);
        mainPanel.setControlMargin(marginLeft, 0, marginRight, 0);

        // Vertical main panel: upper row first, then the menu row beneath it.
        mainPanel.setVert(true);
        mainPanel.add(menuUpperPanel);
        mainPanel.add(menuPanel);
    }

    /**
     * Layout for phone and tablet-new skins. A FramePanel base stacks the one-row default toolbar
     * and the expand layout in the same space. The default row holds controlPanel (caption and
     * file controls), menuPanel (itemPanel with itemWorkspacePanel nested last), fileMenuPanel and
     * fileMenuItemPanel. It also creates the gesture detector that the native touch handler uses
     * to open the expand view.
     */
    private void setupPanel_PhoneUI() {
        // Note : 현재 Skin정보를 수집한다.
        ISkin skin = getSkin();

        if (skin == null) {
            return;
        }

        // Mobile Mode
        gestureScanner = new GestureDetector(getViewContext(), this);

        // Mobile Base Layout 설정
        phoneBaseLayout = new FramePanel(getViewContext(), getSkin());
        phoneBaseLayout.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        phoneBaseLayout.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        phoneDefaultLayout = new LinearPanel(getViewContext(), skin);
        phoneDefaultLayout.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The toolbar height is fixed to the skin's title bar range; the configuration handler
        // sets it again on rotation.
        phoneDefaultLayout.setControlHeight(skin.getTitleBarRangeHeight());

        phoneDefaultLayout.setVert(false);

        // In RTL the skin's right padding goes on the left edge and the left padding on the right,
        // so content keeps its padding relative to the reading direction.
        if (mainPanel.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            phoneDefaultLayout.setControlPadding(skin.getSize(SizeInfo.Type.MenuBarPaddingRight),
                    skin.getSize(SizeInfo.Type.MenuBarPaddingTop), skin.getSize(SizeInfo.Type.MenuBarPaddingLeft),
                    skin.getSize(SizeInfo.Type.MenuBarPaddingBottom));
        } else {
            phoneDefaultLayout.setControlPadding(skin.getSize(SizeInfo.Type.MenuBarPaddingLeft),
                    skin.getSize(SizeInfo.Type.MenuBarPaddingTop), skin.getSize(SizeInfo.Type.MenuBarPaddingRight),
                    skin.getSize(SizeInfo.Type.MenuBarPaddingBottom));
        }

        captionPanel.setVert(false);

        captionPanel.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        captionPanel.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        captionPanel.setMinimumHeight(skin.getTitleBarRangeHeight());

        captionPanel.setControlMargin(skin.getSize(SizeInfo.Type.MenuBarCaptionPanelMarginLeft), 0,
                skin.getSize(SizeInfo.Type.MenuBarCaptionPanelMarginRight), 0);

        controlPanel.setVert(false);
        controlPanel.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        controlPanel.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        controlPanel.setControlVertAlign(Attribute.VertAlign.Middle.getValue());

        itemPanel.setVert(false);
        itemPanel.setControlWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        itemPanel.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        itemPanel.setControlVertAlign(Attribute.VertAlign.Middle.getValue());

        itemWorkspacePanel.setVert(false);
        itemWorkspacePanel.setControlWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        itemWorkspacePanel.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        itemWorkspacePanel.setControlVertAlign(Attribute.VertAlign.Middle.getValue());

        fileMenuPanel.setVert(true);
        fileMenuPanel.setControlWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        fileMenuPanel.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        fileMenuPanel.setControlVertAlign(Attribute.VertAlign.Middle.getValue());

        fileMenuItemPanel.setVert(false);
        fileMenuItemPanel.setControlWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        fileMenuItemPanel.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        fileMenuItemPanel.setControlVertAlign(Attribute.VertAlign.Middle.getValue());
        fileMenuItemPanel.setControlVisible(View.GONE);

        menuPanel.setVert(false);
        menuPanel.setControlWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPanel.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Handheld 확장 레이아웃
        phoneExpandLayout = new ExpandLayout(getViewContext(), skin);
        phoneExpandLayout.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        phoneExpandLayout.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // draw()가 호출되도록 한다.
        phoneExpandLayout.setWillNotDraw(false);

        phoneExpandLayout.setVert(false);
        // 확장 레이아웃에 들어온 터치는 모두 소비한다.
        phoneExpandLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        controlPanel.add((IControl) captionPanel);

        // Putting itemWorkspacePanel inside itemPanel means workspace buttons scroll and hide with
        // the menu items. addMenuItem keeps it as the last child.
        itemPanel.add(itemWorkspacePanel);
        menuPanel.add(itemPanel);

        // Handheld 기본 미니 툴바 레이아웃 구성
        phoneDefaultLayout.add(controlPanel); // All
        // Order in the toolbar row: caption/control area, menu items, file menu button, then the
        // normally hidden file menu items.
        phoneDefaultLayout.add(menuPanel); // All
        phoneDefaultLayout.add(fileMenuPanel); // File
        phoneDefaultLayout.add(fileMenuItemPanel); // File
        phoneBaseLayout.add(phoneDefaultLayout);

        // Handheld 확장 레이아웃 구성
        phoneBaseLayout.add(phoneExpandLayout);

        mainPanel.add(phoneBaseLayout);

    }

    ///////////////////////////////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////////////////////////////
    @Override
    public void setMnemonic(IMnemonic mnemonic) {
        super.setMnemonic(mnemonic);

        if (null == mnemonic) {
            return;
        }

        if (null != showToolBoxButton) {
            showToolBoxButton.setMnemonic(new Mnemonic(showToolBoxButton, showToolBoxButton.getSkin(),
                    mnemonic.getMnemonicKeys(), mnemonic.getMnemonicListener()));
        }
    }

    @Override
    public void getMnemonicList(List<IMnemonic> list) {
        if (showToolBoxButton != null && showToolBoxButton.getMnemonic() != null) {
            list.add(showToolBoxButton.getMnemonic());
        }

        if (null != itemPanel) {
            itemPanel.getMnemonicList(list);
        }
    }

    @Override
    public Object keyboardProc(KeyType msg) {
        if (!enableKeyboardProc) {
            return null;
        }

        Button focusedButton = null;
        Button nextFocusedButton = null;

        // 1) MenuBar가 Select 된 상태인 경우 SubMenu를 연다.
        if (itemPanel.getFocusedView() == null) {

            Button menuBarButton = null;

            if (getSelectedControl() != null && getSelectedControl() instanceof Button
                    && ((Button) getSelectedControl()).getLink() != null) {
                menuBarButton = (Button) getSelectedControl();
            }

            if (menuBarButton == null) {
                // getMenuBarFirstMenu returns either a Button from itemPanel or fileMenuButton, so
                // the cast holds for every value it can return.
                menuBarButton = (Button) getMenuBarFirstMenu();
            }

            if (menuBarButton != null) {
                Object result = menuBarButton.keyboardProc(msg);

                if (result != null) {
                    itemPanel.setFocusedControl(menuBarButton);

                    return result;
                }
            }
        }

        // Esc closes an open popup and then continues to the itemPanel stage. Back closes an open
        // expand view and returns this as consumed. Any other key returns null while the expand
        // view is open.
        switch (msg) {
            case Esc: {
                if (null != getFrameListener() && getFrameListener().existPopup()) {
                    // dropdown창이 열려있는 경우 닫기
                    getFrameListener().closePopup();
                }
            }
            break;

            case Back: {
                if (isShowExpandView()) {
                    hideExpandView(); // expand 창이 열려있는 경우 닫기
                    return this;
                }
            }
            break;

            default: {
                if (isShowExpandView()) {
                    return null;
                }
            }
        }

        // 2) MenuBar가 이미 SubMenu를 열고 있는 상태인 경우 menuPanel에게 메시지 전달
        // 이때 메뉴버튼이 이동한 경우 현재 메뉴버튼 확인이 안되므로 사전에 확인해 놓는다.
        if (itemPanel.getFocusedView() instanceof Button) {
            focusedButton = (Button) itemPanel.getFocusedView();
        } else {
            focusedButton = null;
        }

        Object result = null;
        result = itemPanel.keyboardProc(msg);

        // 3) MenuBar 또는 SubMenu가 열지 않은 상태인 경우 KEY_TAB 처리
        if (msg == KeyType.ShiftTab || msg == KeyType.Left) {
            if (focusedButton != null) {

                if (result != null) {

                    // itemPanel.proc()에 KEY_TAB이 들어와서 새로운 메뉴가 선택된 경우를 처리하기 위해 비교
                    if (!focusedButton.equals(itemPanel.getFocusedView())) {
                        nextFocusedButton = getPrevMenuButton(focusedButton);
                    }

                } else {
                    nextFocusedButton = getPrevMenuButton(focusedButton);
                }

            } else if (result == null) {
                nextFocusedButton = (Button) getMenuBarLastMenu();
            } else {
                nextFocusedButton = getPrevMenuButton((Button) getMenuBarFirstMenu());
            }

            // Shift+Tab that would land on the last menu has wrapped past the start. Clearing both
            // the target and the result makes the call return null, reporting the key as
            // unhandled.
            if (msg == KeyType.ShiftTab) {
                if (nextFocusedButton != null && nextFocusedButton.equals((Button) getMenuBarLastMenu())) {
                    nextFocusedButton = null;
                    result = null;
                }
            }
        } else if (msg == KeyType.Tab || msg == KeyType.Right) {
            // Forward keys mirror the backward case with getNextMenuButton and the first menu.
            // Example: focus on C of A, B, C with no file button, Right unhandled:
            // getNextMenuButton(C) wraps to A.
            if (focusedButton != null) {

                if (result != null) {
                    // itemPanel.proc()에 KEY_TAB이 들어와서 새로운 메뉴가 선택된 경우를 처리하기 위해 비교
                    if (!focusedButton.equals(itemPanel.getFocusedView())) {
                        nextFocusedButton = getNextMenuButton(focusedButton);
                    }
                } else {
                    nextFocusedButton = getNextMenuButton(focusedButton);
                }

            } else if (result == null) {
                nextFocusedButton = (Button) getMenuBarFirstMenu();
            } else {
                nextFocusedButton = getNextMenuButton((Button) getMenuBarFirstMenu());
            }

            // Tab that would land on the first menu has wrapped past the end, so the target and
            // the result are cleared and null is returned.
            if (msg == KeyType.Tab) {
                if (nextFocusedButton != null && nextFocusedButton.equals((Button) getMenuBarFirstMenu())) {
                    nextFocusedButton = null;
                    result = null;
                }
            }
        }

        // Any open popup is closed before focus moves. A target with a link then receives F10 so
        // its own popup opens, and that result becomes the return value.
        if (nextFocusedButton != null) {
            // Custom DropDown 창이 열려있는 경우 닫기
            if (this.getFrameListener() != null) {
                this.getFrameListener().closePopup();
            }

            itemPanel.setFocusedControl(nextFocusedButton);
            // 다음 버튼에 Link가 있으면 popup 창이 열리도록 F10을 입력한다.
            if (nextFocusedButton.getLink() != null) {
                result = nextFocusedButton.keyboardProc(KeyType.F10);
            }
        }

        return result;
    }

    @Override
    public void destroy() {
        DebugLog.d("Control", "MenuBar::destroy call !!!");

        super.destroy();

        if (null != launcherButton) {
            launcherButton.destroy();
            launcherButton = null;
        }
        if (null != showToolBoxButton) {
            showToolBoxButton.destroy();
            showToolBoxButton = null;
        }
        if (null != itemPanel) {
            itemPanel.destroy();
            itemPanel = null;
        }
        if (null != scrollPanel) {
            scrollPanel.destroy();
            scrollPanel = null;
        }
        if (null != controlPanel) {
            controlPanel.destroy();
            controlPanel = null;
        }
        if (null != captionPanel) {
            captionPanel.destroy();
            captionPanel = null;
        }
        if (null != logoLabel) {
            logoLabel.destroy();
            logoLabel = null;
        }
        if (null != fileMenuButton) {
            fileMenuButton.destroy();
            fileMenuButton = null;
        }
        if (null != menuPanel) {
            menuPanel.destroy();
            menuPanel = null;
        }
        if (null != menuBarTitle) {
            menuBarTitle.destroy();
            menuBarTitle = null;
        }
        if (null != titleToolTip) {
            titleToolTip.destroy();
            titleToolTip = null;
        }
        if (null != phoneBaseLayout) {
            phoneBaseLayout.clear();
            phoneBaseLayout = null;
        }
        if (null != phoneDefaultLayout) {
            phoneDefaultLayout.destroy();
            phoneDefaultLayout = null;
        }
        if (null != phoneExpandLayout) {
            phoneExpandLayout.destroy();
            phoneExpandLayout = null;
        }
        if (null != gestureScanner) {
            gestureScanner = null;
        }
        selectedControl = null;
        hoveredControl = null;
        controlListener = null;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        if (Math.abs(start.getY() - end.getY()) > SWIPE_MIN_OFF_PATH) {
            return false;
        }

        // right to left flinging
        if (start.getX() - end.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
            gestureState = GestureState.LeftFling;

            return true;
        }

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        return false;
    }

    /**
     * FakeControlListener reads this on every button action, so replacing it takes effect at once
     * for every button already added.
     */
    public IControlListener getControlListener() {
        return controlListener;
    }

    public void setControlListener(IControlListener controlListener) {
        this.controlListener = controlListener;
    }

    @Override
    public void setFrameListener(IFrameListener frameListener) {
        super.setFrameListener(frameListener);

        showToolBoxButton.setFrameListener(frameListener);
        scrollPanel.setFrameListener(frameListener);

        if (!getSkin().isAPCUI()) {
            if (getSkin().isSimpleUI()) {
                setupPanel_SimpleUI();
            } else if (getSkin().isPhoneUI() || getSkin().isTabletNewUI()) {
                setupPanel_PhoneUI();
            } else {
                setupPanel();
            }
        } else {
            setupPanel();
        }
    }

    @Override
    public void changeResource() {
        super.changeResource();

        if (null != fileMenuButton) {
            fileMenuButton.changeResource();
        }
        if (null != phoneExpandLayout) {
            phoneExpandLayout.changeResource();
        }
        if (null != menuBarTitle) {
            menuBarTitle.changeResource();
        }

        if ((getSkin().isPhoneUI() || getSkin().isTabletNewUI()) && getSelectedControl() != null) {
            ((Button) getSelectedControl()).setSelected(false);
            setFileMenuMode(false);
        }

        invalidateView();
    }

    @Override
    public void onChangedDensity() {
        super.onChangedDensity();

        if (phoneExpandLayout != null) {
            phoneExpandLayout.onChangedDensity();
        }

        if (null != menuBarTitle) {
            menuBarTitle.onChangedDensity();
        }

        if (!getSkin().isSimpleUI()) {
            captionPanel.setMinimumHeight(getSkin().getTitleBarRangeHeight());
        }

        updateCloseMenuButton(isFileMenuMode());
    }

    @Override
    public IView findById(int viewId) {
        return findMenuItemById(viewId);
    }

    /**
     * Returns the title of the control set by showFileMenuButton when there is one, otherwise the
     * main title. That title may be resolved from a string id on first use.
     */
    public String getCaptionText() {
        return menuBarTitle.getCurrent();
    }

    /**
     * A literal string replaces any id-based main title. The caption label gets the same text as
     * caption and tooltip, and its icon is reloaded from the skin.
     */
    public void setCaptionText(String string) {
        menuBarTitle.setMainTitle(string);

        if (null != captionPanel) {
            captionPanel.invalidateView();

            if (null != captionLabel) {
                captionLabel.setCaption(string);
                captionLabel.setBitmap(captionLabel.getSkin().getCaptionIconBitmap());
                captionLabel.setToolTipText(string);
                captionLabel.invalidateView();
            }
        }
    }

    /**
     * Ignored when there is no frame listener, which getMainTitle later needs to resolve the id,
     * or when the id is not positive. Only the title record changes; captionLabel keeps its
     * current text.
     */
    public void setCaptionTextById(int id) {
        if (getFrameListener() == null) {
            return;
        }

        if (id <= 0) {
            return;
        }

        menuBarTitle.setMainTitleId(id);
    }

    /**
     * Can trigger the lazy id lookup in getMainTitle or getControlTitle.
     */
    public boolean hasCaptionText() {
        return getCaptionText() != null && getCaptionText().length() != 0;
    }

    public boolean getCroppedText() {
        return isCroppedText;
    }

    /**
     * The tooltip is attached to the caption panel's native view and is refreshed with the current
     * caption each time cropping is switched on. Switching it off only disables the tooltip.
     */
    public void setCroppedText(boolean isCropped) {
        isCroppedText = isCropped;

        if (isCroppedText) {
            if (titleToolTip == null) {
                titleToolTip = new ToolTip(captionPanel.getNativeWidget(), true, getFrameListener());
            }

            titleToolTip.setEnable(true);
            titleToolTip.setCaption(getCaptionText());
        } else {
            if (titleToolTip != null) {
                titleToolTip.setEnable(false);
            }
        }
    }

    /**
     * Null controls are ignored. On phone-style skins itemWorkspacePanel is detached and re-added
     * after the new control, so it stays last. Example: [A, W] plus B gives [A] after detach, [A,
     * B] after add, then [A, B, W]. Buttons with both a bitmap and a caption show only the bitmap,
     * and every Button has its listener replaced by fakeListener.
     */
    public void addMenuItem(IControl control) {
        if (null == control) {
            return;
        }

        // Phone/TabletNew UI에서는 itemWorkspacePanel이 항상 마지막에 위치하도록 한다.
        if (getSkin().isPhoneUI() || getSkin().isTabletNewUI()) {
            itemPanel.detach(itemWorkspacePanel);
            itemPanel.add(control);
            itemPanel.add(itemWorkspacePanel);
        } else {
            itemPanel.add(control);
        }

        if ((control instanceof Button)) {
            Button button = (Button) control;
            if ((button.getBitmap() != null) && (button.getCaption() != null)) {
                button.setVisibleCaption(false);
            }
        }

        if ((control instanceof Button)) {
            ((Button) control).setControlListener(fakeListener);
        }
    }

    /**
     * For simple and APC skins, a Button's layout gravity becomes its vertical alignment OR-ed
     * with RIGHT. This applies only to LinearLayout or FrameLayout params; other param types pass
     * through unchanged. The skin mode is taken from the control's own skin, not the menu bar's.
     */
    public void addWorkspaceMenuItem(IControl control) {
        if (null == control) {
            return;
        }

        ISkin skin = control.getSkin();

        if (skin.isSimpleUI() || skin.isAPCUI()) {
            if ((control instanceof Button)) {
                Button button = (Button) control;

                ViewGroup.LayoutParams param = button.getLayoutParams();

                if (param instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) param).gravity = control.getControlVertAlign() | android.view.Gravity.RIGHT;
                } else if (param instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) param).gravity = control.getControlVertAlign() | android.view.Gravity.RIGHT;
                }

                button.setLayoutParams(param);
            }
        }

        itemWorkspacePanel.add(control);

        if ((control instanceof Button)) {
            Button button = (Button) control;
            if ((button.getBitmap() != null) && (button.getCaption() != null)) {
                button.setVisibleCaption(false);
            }
            button.setControlListener(fakeListener);
        }
    }

    /**
     * Only APC and simple skins clear workspace selection here; on other skins the call does
     * nothing.
     */
    public void unselectWorkspaceMenuItem() {
        ISkin skin = getSkin();

        if (skin.isAPCUI() || skin.isSimpleUI()) {
            int count = itemWorkspacePanel.getCount();
            for (int index = 0; index < count; index++) {
                IControl control = itemWorkspacePanel.getAt(index);
                if ((control instanceof Button)) {
                    Button button = (Button) control;
                    button.setSelected(false);
                }
            }
        }
    }

    /**
     * Only itemPanel is searched; workspace items are not removed by this call.
     */
    public void removeFromId(int id) {
        if (itemPanel.findChildViewById(id) != null) {
            itemPanel.removeFromId(id);
        }
    }

    /**
     * Both panels are searched by direct children only, itemPanel first, so when both hold the id
     * the itemPanel entry wins.
     */
    public IView findMenuItemById(int id) {
        IView view = null;

        view = itemPanel.findById(id);

        if (view != null) {
            return view;
        }

        return itemWorkspacePanel.findById(id);
    }

    /**
     * 메뉴바에 추가된 버튼 중 viewId가 일치하는 버튼을 모두 찾는다.
     *
     * @param id 찾는 버튼들의 viewId
     * @return List<Button>
     */
    public List<Button> findAllMenuItemById(int id) {
        createChildElements();
        List<Button> controlList = new ArrayList<>();

        int count = itemPanel.getCount();
        for (int position = 0; position < count; position++) {
            IView view = itemPanel.getAt(position);
            if (view != null) {
                if (view.getViewId() == id) {
                    if (view instanceof Button) {
                        controlList.add((Button) view);
                    }
                }
            }
        }

        // Workspace matches are appended after all itemPanel matches, so the list order is
        // itemPanel first.
        count = itemWorkspacePanel.getCount();
        for (int position = 0; position < count; position++) {
            IView view = itemWorkspacePanel.getAt(position);
            if (view != null) {
                if (view.getViewId() == id) {
                    controlList.add((Button) view);
                }
            }
        }

        return controlList;
    }

    /**
     * Sets the selected menu child and keeps the tool box in step with it. A control outside both
     * panels becomes null, which deselects (a FileMenuButton counts as a child on phone-style
     * skins). The request is always recorded as the prearranged selection. When the selection
     * changes, the other items in the same panel are unhighlighted, the new control is selected
     * and enabled, and it is scrolled into view. A change that should open or close the tool box
     * is delegated to setShowToolBox instead.
     */
    public void setSelectedControl(IControl control, boolean checkToolBoxButton) {
        if (!isChildControl(control)) {
            control = null;
        }

        setPrearrangedSelectedItem(control);

        if (checkToolBoxButton) {
            // With the check on and the tool box hidden, the call ends here. The control is
            // remembered as the prearranged selection, but selectedControl is not changed.
            if (!getShowToolBox()) {
                return;
            } else if (!showToolBoxButton.isTouchShowToolbox() && !getShowToolBox()) {
                setShowToolBox(false);

                return;
            }
        }

        // Both views are captured before selectedControl changes, so the old and the new selection
        // can each be redrawn.
        View viewSelectedBefore = ControlUtil.toView(selectedControl);
        View viewSelectedAfter = ControlUtil.toView(control);

        if (selectedControl != control) {
            int itemPanelChildCount = itemPanel.getCount();
            boolean itemPanelContained = itemPanel.getItems().contains(control);
            boolean rightPanelContained = itemWorkspacePanel.getItems().contains(control);

            // Only the panel holding the new control is cleared. For a null control neither panel
            // contains it, so no highlight is cleared here.
            if (itemPanelContained) {
                for (int index = 0; index < itemPanelChildCount; index++) {
                    itemPanel.getAt(index).setControlSelected(false);
                }
            } else if (rightPanelContained) {
                int rightPanelChildCount = itemWorkspacePanel.getCount();
                for (int index = 0; index < rightPanelChildCount; index++) {
                    itemWorkspacePanel.getAt(index).setControlSelected(false);
                }
            }

            boolean selectedControlContained;
            selectedControl = control;

            if (selectedControl == null) {
                selectedControlContained = false;
            } else {
                setPrearrangedSelectedItem(control);
                ControlUtil.toView(selectedControl).setSelected(true);
                selectedControl.setControlEnabled(true);
                selectedControlContained = true;
            }

            // Phone/TabletNew UI에서는 선택 변경이 툴박스 표시 상태에 영향을 주지 않는다.
            if ((!getSkin().isPhoneUI() && !getSkin().isTabletNewUI() && itemPanelContained)
                    && getShowToolBox() != selectedControlContained) {
                setShowToolBox(selectedControlContained);
                return;
            }

            if (null != viewSelectedBefore) {
                viewSelectedBefore.invalidate();
            }

            if (null != viewSelectedAfter) {
                viewSelectedAfter.invalidate();
            }

            if (selectedControl != null) {
                // The rectangle is the selected view's bounds in its parent's coordinates, taken
                // from its last layout; it is handed to ScrollManager.
                Rect rect = new Rect();
                rect.left = ControlUtil.toView(selectedControl).getLeft();
                rect.top = ControlUtil.toView(selectedControl).getTop();
                rect.right = ControlUtil.toView(selectedControl).getRight();
                rect.bottom = ControlUtil.toView(selectedControl).getBottom();

                ScrollManager.setScrollPosition(selectedControl, rect, false);
            }

            if (null != scrollPanel) {
                scrollPanel.invalidateView();
            }
        }
    }

    /**
     * Always records the overall prearranged item. The per-panel slot changes only when the
     * control is in that panel, checked workspace first. A null or foreign control clears the
     * overall slot but leaves both per-panel slots unchanged.
     */
    private void setPrearrangedSelectedItem(IControl control) {
        this.prearrangedSelectedItem = control;
        if (itemWorkspacePanel.getItems().contains(control))
            this.prearrangedSelectedItemInWorkspacePanel = control;
        else if (itemPanel.getItems().contains(control))
            this.prearrangedSelectedItemInItemPanel = control;
    }

    /**
     * A cached Button that is no longer selected is dropped. When the cache is empty, it is
     * refilled from the first selected Button in itemPanel and then from itemWorkspacePanel.
     * Non-Button children are never picked up by the scan.
     */
    public IControl getSelectedControl() {
        if (selectedControl != null) {
            if (selectedControl instanceof Button) {
                boolean isSelected = ((Button) selectedControl).isSelected();

                if (!isSelected) {
                    selectedControl = null;
                }
            }
        }

        // itemPanel이 없는 경우에 대비한다.
        if ((selectedControl == null) && itemPanel != null) {
            int itemPanelChildCount = itemPanel.getCount();

            for (int index = 0; index < itemPanelChildCount; index++) {
                if (itemPanel.getAt(index) instanceof Button) {
                    Button control = (Button) itemPanel.getAt(index);

                    if (control.isSelected()) {
                        selectedControl = control;

                        break;
                    }
                }
            }

            int rightPanelChildCount = itemWorkspacePanel.getCount();

            for (int index = 0; index < rightPanelChildCount; index++) {
                if (itemWorkspacePanel.getAt(index) instanceof Button) {
                    Button control = (Button) itemWorkspacePanel.getAt(index);

                    if (control.isSelected()) {
                        selectedControl = control;

                        break;
                    }
                }
            }
        }

        return selectedControl;
    }

    /**
     * Scans live state each call and never touches the selectedControl cache.
     */
    public IControl getSelectedControlInWorkspacePanel() {
        int rightPanelChildCount = itemWorkspacePanel.getCount();
        for (int i = 0; i < rightPanelChildCount; i++) {
            if (itemWorkspacePanel.getAt(i) instanceof Button) {
                Button control = (Button) itemWorkspacePanel.getAt(i);
                if (control.isSelected()) {
                    return control;
                }
            }
        }

        return null;
    }

    public IControl getSelectedControlInItemPanel() {
        int itemPanelChildCount = itemPanel.getCount();
        for (int i = 0; i < itemPanelChildCount; i++) {
            if (itemPanel.getAt(i) instanceof Button) {
                Button control = (Button) itemPanel.getAt(i);
                if (control.isSelected()) {
                    return control;
                }
            }
        }
        return null;
    }

    /**
     * Uses equals against each direct workspace child; null returns false.
     */
    public boolean isContainedItemWorkspacePanel(IControl control) {
        if (control == null) {
            return false;
        }

        int rightPanelChildCount = itemWorkspacePanel.getCount();

        for (int i = 0; i < rightPanelChildCount; i++) {
            if (itemWorkspacePanel.getAt(i).equals(control)) {
                return true;
            }
        }

        return false;
    }

    public IControl getPrearrangedSelectedControl() {
        return prearrangedSelectedItem;
    }

    public IControl getPrearrangedSelectedControlInItemPanel() {
        return prearrangedSelectedItemInItemPanel;
    }

    public IControl getPrearrangedSelectedControlInWorkspacePanel() {
        return prearrangedSelectedItemInWorkspacePanel;
    }

    public IControl getHoverChild() {
        return hoveredControl;
    }

    /**
     * Controls outside the menu panels become null. The bar is redrawn only when the hovered child
     * actually changes.
     */
    public void setHoverChild(IControl control) {
        if (!isChildControl(control)) {
            control = null;
        }

        if (hoveredControl != control) {
            hoveredControl = control;

            invalidateView();
        }
    }

    /**
     * True only when the hovered control object is this same View instance.
     */
    public boolean isHoveredChild(View view) {
        return view == hoveredControl;
    }

    /*
     * @description child 항목에 존재하는지 체크 @returns boolean
     */
    private boolean isChildControl(IControl control) {
        if (control == null) {
            return false;
        }

        if ((control.getSkin() != null) && (control.getSkin().isPhoneUI() || control.getSkin().isTabletNewUI())) {
            if (control instanceof FileMenuButton) {
                return true;
            }
        }
        IControl elementControl = null;

        int itemPanelChildCount = itemPanel.getCount();
        int rightPanelChildCount;

        for (int index = 0; index < itemPanelChildCount; index++) {
            try {
                elementControl = itemPanel.getAt(index);
            } catch (Exception e) {

            }

            if (elementControl != null && control == elementControl) {
                return true;
            }
        }

        rightPanelChildCount = itemWorkspacePanel.getCount();

        for (int index = 0; index < rightPanelChildCount; index++) {
            try {
                elementControl = itemWorkspacePanel.getAt(index);
            } catch (Exception e) {

            }

            if (elementControl != null && control == elementControl) {
                return true;
            }
        }

        return false;
    }

    /**
     * Steps from control through itemPanel in one direction, without wrapping, and returns the
     * first enabled, shown Button that has a tool box link. It returns null when control is not in
     * itemPanel or the scan reaches either end. The modulo steps never change the index, because
     * both ends return before them. Example: [A, B, C], from B forward: C is returned if it
     * qualifies; otherwise index 2 is the last, so null.
     */
    public IControl getNextToolBoxMenuControl(IControl control, boolean isNext) {
        LinearPanel menuPanel = itemPanel;

        int controlIndex;
        int panelChildCount = menuPanel.getCount();

        for (controlIndex = 0; controlIndex < panelChildCount; controlIndex++) {
            if (menuPanel.getAt(controlIndex) == control) {
                break;
            }
        }

        if (panelChildCount <= controlIndex) {
            return null;
        }

        IControl find = null;
        do {
            if (isNext) {
                if (controlIndex == (panelChildCount - 1)) {
                    return null;
                } else {
                    controlIndex++;
                    controlIndex = controlIndex % panelChildCount;
                }
            } else {
                if (controlIndex == 0) {
                    return null;
                } else {
                    controlIndex--;
                    controlIndex = (controlIndex + panelChildCount) % panelChildCount;
                }
            }

            find = menuPanel.getAt(controlIndex);
            if (find instanceof Button) {
                Button button = (Button) find;

                boolean enabled = button.getControlEnabled();
                boolean visible = (button.getControlVisible() == Attribute.Visible.Show.getValue());

                if (enabled && visible && button.getToolBoxLink() != null) {
                    return button;
                }
            }
        } while (find != control);

        return null;
    }

    /**
     * Phone-style skins always answer with fileMenuButton, which is still null before setFileMenu
     * has run. Other skins return the first visible, enabled Button in itemPanel, or null.
     */
    public IControl getMenuBarFirstMenu() {
        ISkin skin = getSkin();
        if (skin == null) {
            return null;
        }

        if (itemPanel == null) {
            return null;
        }

        // Phone UI에서는 FileMenuButton이 첫번째 메뉴이다.
        if (skin.isPhoneUI() || skin.isTabletNewUI()) {
            return fileMenuButton;
        }

        List<IControl> panelItem = itemPanel.getItems();
        for (IControl control : panelItem) {
            if (control instanceof Button) {
                if ((control.getControlVisible() == View.VISIBLE) && control.getControlEnabled()) {
                    return control;
                }
            }
        }
        return null;
    }

    /**
     * Any other focused item is reset with Init before focus moves. The first menu then gets
     * keyboard focus and, if it has a link, F10 to open its popup.
     */
    public void setMenuBarFirstMenu() {
        Button menuBarButton = (Button) getMenuBarFirstMenu();
        if (menuBarButton != null) {
            if (itemPanel.getFocusedView() != null && itemPanel.getFocusedView() != menuBarButton) {
                itemPanel.getFocusedView().keyboardProc(KeyType.Init);
            }
            itemPanel.setFocusedControl(menuBarButton);
            menuBarButton.setKeyboardFocus(true); // KEY_TAB로 Focus 변경 처리를 할 수 있도록 한다.
            if (menuBarButton.getLink() != null) {
                menuBarButton.keyboardProc(KeyType.F10);
            }
        }
    }

    /**
     * Reverse scan of itemPanel with no phone special case, so on phone-style skins first and last
     * follow different rules.
     */
    public IControl getMenuBarLastMenu() {
        if (getSkin() == null) {
            return null;
        }

        if (itemPanel == null) {
            return null;
        }

        int count = itemPanel.getCount();

        for (int i = (count - 1); i >= 0; i--) {
            IControl control = itemPanel.getAt(i);
            if (control instanceof Button) {
                if ((control.getControlVisible() == View.VISIBLE) && control.getControlEnabled()) {
                    return control;
                }
            }
        }
        return null;
    }

    /**
     * Same focus hand-over as setMenuBarFirstMenu, aimed at the last visible, enabled Button.
     */
    public void setMenuBarLastMenu() {
        Button menuBarButton = (Button) getMenuBarLastMenu();
        if (menuBarButton != null) {
            if (itemPanel.getFocusedView() != null && itemPanel.getFocusedView() != menuBarButton) {
                itemPanel.getFocusedView().keyboardProc(KeyType.Init);
            }
            itemPanel.setFocusedControl(menuBarButton);
            menuBarButton.setKeyboardFocus(true); // KEY_TAB로 Focus 변경 처리를 할 수 있도록 한다.
            if (menuBarButton.getLink() != null) {
                menuBarButton.keyboardProc(KeyType.F10);
            }
        }
    }

    /*
     * @decription show Flag @returns boolean showToolBoxButton
     */
    public boolean isTouchShowToolbox() {
        // Reports the toggle button's touch flag, which records the state its last touch asked
        // for.
        return showToolBoxButton.isTouchShowToolbox();
    }

    public boolean getShowToolBox() {
        return showToolbox;
    }


    /**
     * No-op when the state is unchanged. Hiding saves the current selection as prearranged and
     * clears it. Showing restores the saved itemPanel selection when there is none; on APC and
     * simple skins it also replaces a selection outside itemPanel, such as a workspace button,
     * with that saved item. Then every itemPanel highlight is cleared, the selected control takes
     * the new state, the tooltip is updated and the frame listener is told. A frame listener is
     * required here.
     */
    public void setShowToolBox(boolean show) {
        if (showToolbox == show) {
            return;
        }

        showToolbox = show;

        if (showToolbox == false) {
            if (selectedControl != null) {
                setPrearrangedSelectedItem(selectedControl);
            }
            selectedControl = null;
        } else {
            if (selectedControl == null)
                selectedControl = getPrearrangedSelectedControlInItemPanel();
            else {
                ISkin skin = getSkin();
                if (skin.isAPCUI() || skin.isSimpleUI()) {
                    boolean isDirty = true;
                    int itemPanelChildCount = itemPanel.getCount();
                    for (int index = 0; index < itemPanelChildCount; index++) {
                        if (itemPanel.getAt(index).equals(selectedControl)) {
                            isDirty = false;
                            break;
                        }
                    }
                    if (isDirty)
                        selectedControl = getPrearrangedSelectedControlInItemPanel();
                }
            }
        }

        int itemPanelChildCount = itemPanel.getCount();
        for (int i = 0; i < itemPanelChildCount; i++) {
            itemPanel.getAt(i).setControlSelected(false);
        }

        if (selectedControl != null) {
            selectedControl.setControlSelected(showToolbox);
            selectedControl.invalidateView();
        }

        // The tooltip text follows the new state: "fold" while shown, "unfold" while hidden.
        setShowToolBoxButtonTooltip();

        showToolBoxButton.invalidateView();

        getFrameListener().showToolBox(showToolbox);
    }

    /**
     * Makes the control VISIBLE only if it is a direct child of itemPanel or itemWorkspacePanel;
     * other controls are left as they are.
     */
    public void showMenuBarControl(IControl control) {
        if (control == null) {
            return;
        }

        int controlCount = itemPanel.getCount();

        for (int index = 0; index < controlCount; index++) {
            if (itemPanel.getAt(index) == control) {
                control.setControlVisible(View.VISIBLE);

                return;
            }
        }

        controlCount = itemWorkspacePanel.getCount();

        for (int index = 0; index < controlCount; index++) {
            if (itemWorkspacePanel.getAt(index) == control) {
                control.setControlVisible(View.VISIBLE);

                return;
            }
        }
    }

    /**
     * Works on any control, child or not. A hidden control is also dropped from the selection
     * cache so getSelectedControl cannot return it.
     */
    public void hideMenuBarControl(IControl control) {
        if (control == null) {
            return;
        }

        control.setControlSelected(false);
        control.setControlVisible(View.GONE);

        if (selectedControl != null) {
            if (selectedControl.equals(control)) {
                selectedControl = null;
            }
        }
    }

    /**
     * Controls outside both panels report false even when they are visible.
     */
    public boolean isVisibleMenuBarControl(IControl control) {
        int size = itemPanel.getCount();

        for (int i = 0; i < size; i++) {
            if (itemPanel.getAt(i).equals(control)) {
                return (control.getControlVisible() == View.VISIBLE);
            }
        }

        Panel rightPanel = getItemWorkspacePanel();
        if (rightPanel != null) {
            size = rightPanel.getCount();

            for (int i = 0; i < size; i++) {
                if (rightPanel.getAt(i).equals(control)) {
                    return (control.getControlVisible() == View.VISIBLE);
                }
            }
        }

        return false;
    }

    public void setShowToolBoxButtonTooltip() {
        // The caption stays hidden, so this text only appears through the button's tooltip.
        showToolBoxButton.setVisibleCaption(false);

        if (showToolbox) {
            showToolBoxButton.setCaptionById(R.string.IDS_ToolBox_Fold);
        } else {
            showToolBoxButton.setCaptionById(R.string.IDS_ToolBox_Unfold);
        }
    }

    /**
     * FileMenu 버튼을 반환한다.
     */
    public Button getFileMenuButton() {
        return fileMenuButton;
    }

    public Button getCloseMenuButton() {
        return closeMenuButton;
    }

    /**
     * File menu items show icons only and report through fakeListener, like the other menu
     * buttons.
     */
    public void setFileMenuItem(IControl item) {
        if ((item instanceof Button)) {
            Button button = (Button) item;
            button.setControlListener(fakeListener);
            button.setVisibleCaption(false);
        }
        fileMenuItemPanel.add(item);
    }

    /**
     * The first call with a Button creates fileMenuButton from it and returns. The passed button
     * itself is never added; it only supplies its listener, and its link on non-phone skins. Every
     * later call, or a non-Button before that, adds the control to controlPanel hidden. A "Close"
     * command is kept visible and becomes closeMenuButton. Phone-style skins insert at index 0;
     * others insert just after fileMenuButton in controlPanel. If fileMenuButton is not among
     * controlPanel's children, the loop leaves the index at the child count, so the control is
     * appended.
     */
    public void setFileMenu(IControl control, String menuTitle, int menuTitleId) {
        ISkin skin = getSkin();
        if (skin == null) {
            return;
        }

        if ((control instanceof Button)) {
            ((Button) control).setVisibleCaption(false);
        }

        // 파일메뉴버튼 생성
        if ((fileMenuButton == null) && (control instanceof Button)) {
            Button button = (Button) control;

            fileMenuButton = new FileMenuButton(getViewContext(), getSkin());
            fileMenuButton.setContainerType(Attribute.ContainerType.MenuBarRootItemPanel);

            fileMenuButton.setFrameListener(getFrameListener());
            fileMenuButton.setControlVertAlign(Gravity.CENTER_VERTICAL);
            if (!control.getSkin().isPhoneUI() && !control.getSkin().isTabletNewUI()) {
                fileMenuButton.setLink(button.getLink());
            }
            fileMenuButton.setControlListener(button.getControlListener());

            fileMenuButton.onChangedDensity();
            fileMenuButton.setCaptionById(R.string.IDS_Menubar_FileMenu);
            fileMenuButton.setVisibleCaption(false);

            // FileMenuButton 추가
            fileMenuPanel.insert(-1, fileMenuButton, fileMenuButton.getControlWidth(), fileMenuButton.getControlHeight());
            return;
        } else {
            int startCloseButtonIndex = 0;
            // 추가할 버튼의 index찾기
            if (fileMenuButton != null) {
                for (startCloseButtonIndex = 0; startCloseButtonIndex < controlPanel.getCount(); startCloseButtonIndex++) {
                    IControl temp = controlPanel.getAt(startCloseButtonIndex);

                    if (temp.equals(fileMenuButton)) {
                        startCloseButtonIndex++; // Close버튼은 FileMenu버튼 다음위치
                        break;
                    }
                }
            }

            if ((control instanceof Button)) {
                ((Button) control).setVisibleCaption(false);
            }

            control.setControlVisible(View.GONE);
            control.setContainerType(Attribute.ContainerType.MenuBarRoot);

            // The command must be non-null here, since equals is called on it.
            if (control.getCommand().equals("Close")) {
                closeMenuButton = (Button) control;
                control.setControlVisible(View.VISIBLE);
                control.setContainerType(Attribute.ContainerType.MenuBarRoot);
            }

            if (skin.isPhoneUI() || skin.isTabletNewUI()) {
                controlPanel.insert(0, control, control.getControlWidth(), control.getControlHeight());
            } else {
                controlPanel.insert(startCloseButtonIndex, control, control.getControlWidth(), control.getControlHeight());
            }

            // Each control added in this branch can get a title for showFileMenuButton.
            // addControlTitle drops the entry when neither a title nor an id is given.
            menuBarTitle.addControlTitle(control, menuTitle, menuTitleId);
        }
    }

    /**
     * 파일 메뉴 클릭 여부에 따른 버튼의 이미지를 변경한다.
     *
     * @param isFileMenuMode
     */
    public void updateCloseMenuButton(boolean isFileMenuMode) {
        // Close Button 영역
        if (closeMenuButton != null) {
            // File menu mode shows the depth-back bitmaps; otherwise the launcher bitmaps with the
            // phone selected state. Both the selected and pressed states use the same selected
            // image.
            if (isFileMenuMode) {
                closeMenuButton.setBitmap(getSkin().getBitmapInfo().getDepthBackButtonBitmap());
                closeMenuButton.setSelectedBitmap(getSkin().getBitmapInfo().getDepthBackButtonSelectedBitmap());
                closeMenuButton.setPressedBitmap(getSkin().getBitmapInfo().getDepthBackButtonSelectedBitmap());
            } else {
                closeMenuButton.setBitmap(getSkin().getBitmapInfo().getMenuBarLauncherButtonBitmap());
                closeMenuButton.setSelectedBitmap(getSkin().getBitmapInfo().getMenuBarLauncherButtonPhoneUISelectedBitmap());
                closeMenuButton.setPressedBitmap(getSkin().getBitmapInfo().getMenuBarLauncherButtonPhoneUISelectedBitmap());
            }
        }
    }

    /**
     * 현재 열려있는 popup 창을 가진 버튼을 반환한다.
     */
    public Button getOpenMenuFocusedButton() {
        // An open file menu popup wins, then the first itemPanel Button with an open popup.
        // Workspace buttons are not checked.
        if (fileMenuButton != null && fileMenuButton.isPopupOpened()) {
            return fileMenuButton;
        }

        LinearPanel panel = itemPanel;
        int panelChildCount = panel.getCount();

        for (int i = 0; i < panelChildCount; i++) {
            IControl child = panel.getAt(i);

            if ((child instanceof Button) && ((Button) child).isPopupOpened()) {
                return (Button) child;
            }
        }
        return null;
    }

    /**
     * 메뉴바에 메뉴 타이틀을 표시해야 하는지 여부를 반환한다.
     */
    public boolean isShowTitleCaption() {
        // Phone
        if ((getSkin().isPhoneUI() || getSkin().isTabletNewUI()) && DisplayUtil.getOrientation(getViewContext()) == Configuration.ORIENTATION_PORTRAIT) {
            return false;
        }
        return true;
    }

    /**
     * Shows the controlPanel child whose view id matches (enabled, unselected) and hides every
     * other child except captionPanel. When nothing matches, fileMenuButton and closeMenuButton
     * are both made visible, so both must exist. The matched control, or null, becomes the title
     * source for getCaptionText. Example: controlPanel [caption, close, X with id 7] and viewId 7:
     * close goes GONE, X shows, and X's title is used.
     */
    public void showFileMenuButton(int viewId) {

        IView findElement = controlPanel.findById(viewId);

        IControl findControl = null;
        int count = 0;
        boolean findButton = false;

        while (count < controlPanel.getCount()) {

            IControl control_ = controlPanel.getAt(count);

            if (control_.equals(captionPanel) == false) {

                if (findButton == false && findElement != null && control_.equals(findElement)) {
                    findButton = true;
                    control_.setControlEnabled((true));
                    control_.setControlSelected((false));
                    control_.setControlVisible(View.VISIBLE);
                    findControl = control_;
                } else {
                    control_.setControlVisible(View.GONE);
                }
            }
            count++;
        }

        if (findControl == null || !findButton) {
            fileMenuButton.setControlVisible(View.VISIBLE);
            closeMenuButton.setControlVisible(View.VISIBLE);
        }

        menuBarTitle.setCurrent(findControl);
    }

    //////////////////////////////////////////////////////////////////////////
    // Expand View Methods (Expand View 지원 함수)
    //////////////////////////////////////////////////////////////////////////

    /**
     * Expand View의 View 설정여부
     */
    private boolean isReadyToExpandView() {
        if (phoneExpandLayout == null)
            return false;
        return (phoneExpandLayout.getCount() > 0);
    }

    /**
     * 영역 확장 View를 등록한다.
     *
     * @param expandView
     */
    public void attachExpandView(IControl expandView) {
        if (phoneExpandLayout == null || expandView == null)
            return;

        List<IControl> children = phoneExpandLayout.getItems();
        for (IControl item : children) {
            if (item.equals(expandView))
                return; // 동일한 view를 추가하는 경우에는 동작하지 않습니다.
        }

        // 기존 등록된 View를 삭제 처리한다.
        dettachExpandView();

        if (24 <= Build.VERSION.SDK_INT) {
            expandView.onChangedDensity();
        }

        phoneExpandLayout.add(expandView);
        if (isShowExpandView()) {
            phoneExpandLayout.invalidateView();
        }
        // Note : ExpandView 변경 이벤트 처리
        if (onExpandViewListener != null) {
            onExpandViewListener.onChangedView(expandView);
        }
    }

    /**
     * 영역 확장 View를 취소한다.
     */
    public void dettachExpandView() {
        // The listener receives null even when there was no layout or nothing was attached.
        if (phoneExpandLayout != null) {
            phoneExpandLayout.detachAll();
        }

        // Note : ExpandView 변경 이벤트 처리
        if (onExpandViewListener != null) {
            onExpandViewListener.onChangedView(null);
        }
    }

    /**
     * 영역확장 View를 반환한다.
     */
    public IControl getExpandView() {
        // The layout holds at most one view after attachExpandView, so index 0 is the current
        // expand view.
        if (phoneExpandLayout == null || phoneExpandLayout.getCount() == 0) {
            return null;
        }
        return phoneExpandLayout.getAt(0);
    }

    /**
     * 영역 확장 View를 표시한다.
     */
    public void showExpandView(int excludeTouchMode) {
        if (phoneExpandLayout == null) {
            return;
        }

        showExpandView = true;
        this.excludeTouchMode = excludeTouchMode;
        phoneExpandLayout.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        getFrameListener().changeMenuBarLayout();

        // Note : ExpandView 표시 이벤트 처리
        if (onExpandViewListener != null) {
            onExpandViewListener.onShow();
        }
    }

    /**
     * 영역 확장 View를 숨긴다.
     */
    public void hideExpandView() {
        ISkin skin = getSkin();
        if (skin == null) {
            return;
        }

        if (phoneExpandLayout == null) {
            return;
        }

        showExpandView = false;
        mainPanel.touchDownX = 0;
        mainPanel.touchHorizMove = 0;
        phoneExpandLayout.setHeight(skin.getMenuBarDefaultMinHeight());
        getFrameListener().changeMenuBarLayout();
        excludeTouchMode = 0;

        // Note : ExpandView 숨김 이벤트 처리
        if (onExpandViewListener != null) {
            onExpandViewListener.onHide();
        }
    }

    /**
     * Expand View의 표시 여부
     */
    public boolean isShowExpandView() {
        return showExpandView;
    }

    /**
     * Expand View의 View 변경관련 Listener
     */
    private OnExpandViewListener onExpandViewListener;

    public OnExpandViewListener getOnExpandViewListener() {
        return onExpandViewListener;
    }

    public void setOnExpandViewListener(OnExpandViewListener onExpandViewListener) {
        this.onExpandViewListener = onExpandViewListener;
    }

    public Panel getItemPanel() {
        return itemPanel;
    }

    public Panel getItemWorkspacePanel() {
        return itemWorkspacePanel;
    }

    public LinearPanel getCaptionPanel() {
        return captionPanel;
    }

    public void closeActivity() {
        getFrameListener().closeActivity();
    }

    /**
     * Index among itemPanel's direct children by equals, or -1 for null or a control not found.
     */
    private int getMenuButtonIndex(Button button) {
        if (null == button) {
            return -1;
        }

        int count = itemPanel.getCount();
        for (int index = 0; index < count; index++) {
            if (itemPanel.getAt(index).equals(button)) {
                return index;
            }
        }

        return -1;
    }

    /**
     * Forward order for keyboard focus. The file button leads to the first usable item. Otherwise
     * the next usable item after this one is chosen, wrapping through the file button when it
     * exists, else back round from the start. Example: [A, B, C] with file button F: from C gives
     * F, from F gives A; without F, from C gives A. A button not in itemPanel has index -1, so the
     * scan starts at 0.
     */
    private Button getNextMenuButton(Button button) {
        if (null == button) {
            return null;
        }

        // FileMenu 버튼 다음은 첫번째 메뉴 버튼
        if (fileMenuButton != null && fileMenuButton.equals(button)) {
            for (IControl control : itemPanel.getItems()) {
                if (control instanceof Button) {
                    if ((control.getControlVisible() == View.VISIBLE) && control.getControlEnabled()) {
                        return (Button) control;
                    }
                }
            }
        }

        int count = itemPanel.getCount();
        int buttonIndex = getMenuButtonIndex(button);

        for (int index = buttonIndex + 1; index < count; index++) {
            IControl control = itemPanel.getAt(index);
            if (control instanceof Button) {
                if ((control.getControlVisible() == View.VISIBLE) && control.getControlEnabled()) {
                    return (Button) control;
                }
            }
        }

        if (fileMenuButton != null) {
            return fileMenuButton;
        }

        for (int index = 0; index < buttonIndex; index++) {
            IControl control = itemPanel.getAt(index);
            if (control instanceof Button) {
                if ((control.getControlVisible() == View.VISIBLE) && control.getControlEnabled()) {
                    return (Button) control;
                }
            }
        }

        return null;
    }

    /**
     * Mirror of getNextMenuButton. The file button leads to the last usable item; otherwise the
     * nearest earlier usable item is chosen, wrapping through the file button, else from the end.
     * Example: [A, B, C] with F: from A gives F, from F gives C.
     */
    private Button getPrevMenuButton(Button button) {
        if (null == button) {
            return null;
        }

        int count = itemPanel.getCount();

        // FileMenu 버튼 이전은 마지막 메뉴 버튼
        if (fileMenuButton != null && fileMenuButton.equals(button)) {
            for (int index = count - 1; index >= 0; index--) {
                IControl control = itemPanel.getAt(index);
                if (control instanceof Button) {
                    if ((control.getControlVisible() == View.VISIBLE) && control.getControlEnabled()) {
                        return (Button) control;
                    }
                }
            }
        }

        int buttonIndex = getMenuButtonIndex(button);

        for (int index = buttonIndex - 1; index >= 0; index--) {
            IControl control = itemPanel.getAt(index);
            if (control instanceof Button) {
                if ((control.getControlVisible() == View.VISIBLE) && control.getControlEnabled()) {
                    return (Button) control;
                }
            }
        }

        if (fileMenuButton != null) {
            return fileMenuButton;
        }

        for (int index = count - 1; index > buttonIndex; index--) {
            IControl control = itemPanel.getAt(index);
            if (control instanceof Button) {
                if ((control.getControlVisible() == View.VISIBLE) && control.getControlEnabled()) {
                    return (Button) control;
                }
            }
        }

        return null;
    }

    /**
     * Recognises the main panel's native view by checking both its class and the class of its
     * owner.
     */
    public static boolean isNativeWidget(View view) {
        if (null == view) {
            return false;
        }

        return (view instanceof MenuBarPanel.MenuBarPanelImpl)
                && (((MenuBarPanel.MenuBarPanelImpl) view).getOwner() instanceof MenuBarPanel);
    }

    public static boolean isNativeWidget(IControl control) {
        if (null == control) {
            return false;
        }

        if (control instanceof MenuBarPanel) {
            return true;
        }

        return false;
    }

    /**
     * The bar's main panel. Its native view paints the bar through the skin, turns mouse wheel
     * scrolls into tool box changes, rearranges the tablet layouts on rotation, and handles the
     * expand view slide on phone-style skins. The two touch fields below are shared with
     * MenuBar.hideExpandView, which resets them.
     */
    static class MenuBarPanel extends LinearPanel {
        /**
         * Twice the leftward drag distance in pixels. onLayout subtracts it from the width to
         * decide how much of the expand layout shows.
         */
        private int touchHorizMove = 0;
        /**
         * X position of the last ACTION_DOWN while expand gestures are active.
         */
        private int touchDownX = 0;
        private MenuBar menuBar = null;

        public MenuBarPanel(Context viewContext, ISkin skin) {
            super(viewContext, skin);
        }

        @Override
        public void destroy() {
            super.destroy();
            menuBar = null;
        }

        @Override
        public ViewGroup getNativeWidget() {
            // The native widget is created on first request and reused, so owner and view stay
            // paired.
            if (null == nativeWidget) {
                nativeWidget = new MenuBarPanelImpl(getViewContext(), this);
            }
            return nativeWidget;
        }

        /**
         * Nothing is drawn until initMenuBar has linked the MenuBar, because the skin paints the
         * bar from MenuBar state.
         */
        @Override
        public void draw(Canvas canvas) {
            if (null == canvas) {
                return;
            }
            if (null == menuBar) {
                return;
            }

            ISkin cskin = getSkin();
            if (null == cskin) {
                return;
            }

            cskin.drawMenuBar(menuBar, canvas);
        }

        /**
         * Forces the native widget to be created. The MenuBar link is stored only if that
         * succeeds.
         */
        public void initMenuBar(MenuBar bar) {
            MenuBarPanelImpl nativeWidget = (MenuBarPanelImpl) getNativeWidget();
            if (null == nativeWidget) {
                return;
            }
            menuBar = bar;
        }

        ///////////////////////////////////////////////////////////////////////////////////////////////
        //
        // NativeWidget
        //
        ///////////////////////////////////////////////////////////////////////////////////////////////
        public class MenuBarPanelImpl extends LinearPanelImpl {
            public MenuBarPanelImpl(Context viewContext, MenuBarPanel owner) {
                super(viewContext, owner);
            }

            // 마우스 휠 스크롤로 이전/다음 ToolBox로 이동한다.
            @Override
            public boolean onGenericMotionEvent(MotionEvent event) {
                if (event == null) {
                    return false;
                }

                MenuBarPanel owner = (MenuBarPanel) getOwner();
                if (owner == null) {
                    return false;
                }

                IFrameListener frameListener = owner.getFrameListener();
                if (frameListener == null) {
                    return false;
                }

                // Only pointer-class scroll events are taken. A negative vertical axis value moves
                // to the next tool box, and zero or positive to the previous one. Any popup is
                // closed and the event is consumed; everything else goes to the superclass.
                if (((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) && (event.getAction() == MotionEvent.ACTION_SCROLL)) {
                    if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f) {
                        frameListener.onNextToolBox();
                    } else {
                        frameListener.onPrevToolBox();
                    }

                    frameListener.closePopup();

                    return true;
                }

                return super.onGenericMotionEvent(event);
            }

            @Override
            protected void onConfigurationChanged(Configuration newConfig) {

                super.onConfigurationChanged(newConfig);
                MenuBarPanel owner = (MenuBarPanel) getOwner();

                // tablet
                if (!(getSkin().isPhoneUI() || getSkin().isTabletNewUI())) {
                    if (getSkin().isAPCUI()) {
                        // ToolBox 영역 여백
                        if (owner.menuBar.toolBoxBtnPanel != null) {
                            int left = 0;
                            int right = 0;

                            // APC margins: in landscape the gap goes on the trailing side (right
                            // in LTR, left in RTL); in portrait both sides get 0.
                            if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
                                if (RTLUtils.isRTLLayout(getViewContext())) {
                                    left = getSkin().getSize(SizeInfo.Type.MenuBarCaptionPanelMarginRight);
                                }

                                if (!RTLUtils.isRTLLayout(getViewContext())) {
                                    right = getSkin().getSize(SizeInfo.Type.MenuBarCaptionPanelMarginRight);
                                }
                            }

                            owner.menuBar.toolBoxBtnPanel.setControlMargin(left, 0, right, 0);
                        }

                        // portrait
                        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            owner.menuBar.menuPanel.detach(owner.menuBar.controlPanel);
                            owner.menuBar.controlPanel.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                            owner.menuBar.captionPanel.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                            int horizAlign = Gravity.RIGHT;

                            if (!RTLUtils.isRTLLayout(getViewContext())) {
                                horizAlign = Gravity.LEFT;
                            }
                            owner.menuBar.captionPanel.setHorizAlignChildren(horizAlign);

                            owner.menuBar.captionLabel.setGravity(Gravity.CENTER_VERTICAL);
                            owner.menuBar.captionLabel.setControlHorizAlign(Gravity.LEFT);
                            owner.menuBar.logoLabel.setControlVisible(View.GONE);

                            ((LinearLayout) owner.menuBar.menuUpperPanel.getNativeWidget()).setHorizontalGravity(Gravity.LEFT);
                            // The controlPanel is added only when the scan finds it missing from
                            // the upper row.
                            int cnt = owner.menuBar.menuUpperPanel.getCount();
                            boolean ref = true;
                            for (int i = 0; i < cnt; i++) {
                                IControl cont = owner.menuBar.menuUpperPanel.getAt(i);
                                if (true == cont.equals(owner.menuBar.controlPanel))
                                    ref = false;
                            }
                            if (true == ref)
                                owner.menuBar.menuUpperPanel.add(owner.menuBar.controlPanel);
                        } else {
                            owner.menuBar.menuUpperPanel.detach(owner.menuBar.controlPanel);
                            owner.menuBar.captionPanel.setHorizAlignChildren(Gravity.LEFT);
                            owner.menuBar.captionLabel.setControlHorizAlign(Gravity.LEFT);
                            owner.menuBar.logoLabel.setControlVisible(View.GONE);
                            int cnt = owner.menuBar.menuPanel.getCount();
                            boolean ref = true;
                            for (int i = 0; i < cnt; i++) {
                                IControl cont = owner.menuBar.menuPanel.getAt(i);
                                if (true == cont.equals(owner.menuBar.controlPanel))
                                    ref = false;
                            }
                            if (true == ref)
                                owner.menuBar.menuPanel.add(owner.menuBar.controlPanel);
                        }
                    } else if (getSkin().isSimpleUI()) {
                        // ToolBox 영역 여백
                        if (owner.menuBar.toolBoxBtnPanel != null) {
                            int left = 0;
                            int right = 0;

                            // Simple skins keep the trailing gap on the tool box panel in both
                            // orientations; the top and bottom come from the skin.
                            if (RTLUtils.isRTLLayout(getViewContext())) {
                                left = getSkin().getSize(SizeInfo.Type.MenuBarCaptionPanelMarginRight);
                            }

                            if (!RTLUtils.isRTLLayout(getViewContext())) {
                                right = getSkin().getSize(SizeInfo.Type.MenuBarCaptionPanelMarginRight);
                            }

                            owner.menuBar.toolBoxBtnPanel.setControlMargin(left, getSkin().getSize(SizeInfo.Type.MenuBarCaptionPanelMarginTop), right,
                                    getSkin().getSize(SizeInfo.Type.MenuBarCaptionPanelMarginBottom));
                        }
                        // ItemWorkspace 영역 여백
                        if (owner.menuBar.itemWorkspacePanel != null) {
                            int left = 0;
                            int right = 0;

                            // Workspace margins are reapplied on the leading side, as in
                            // setupPanel_SimpleUI: left in LTR, right in RTL.
                            if (RTLUtils.isRTLLayout(getViewContext())) {
                                right = getSkin().getSize(SizeInfo.Type.MenuBarCaptionPanelMarginLeft);
                            }

                            if (!RTLUtils.isRTLLayout(getViewContext())) {
                                left = getSkin().getSize(SizeInfo.Type.MenuBarCaptionPanelMarginLeft);
                            }
                            owner.menuBar.itemWorkspacePanel.setControlMargin(left, getSkin().getSize(SizeInfo.Type.MenuBarCaptionPanelMarginTop), right, getSkin().getSize(SizeInfo.Type.MenuBarCaptionPanelMarginBottom));
                        }

                        // portrait
                        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            owner.menuBar.menuPanel.detach(owner.menuBar.launcherButton);
                            owner.menuBar.menuPanel.detach(owner.menuBar.controlPanel);

                            owner.menuBar.captionPanel.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                            owner.menuBar.captionPanel.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                            owner.menuBar.captionLabel.setGravity(Gravity.CENTER_VERTICAL);

                            owner.menuBar.controlPanel.setControlVertAlign(Attribute.VertAlign.Middle.getValue());

                            owner.menuBar.logoLabel.setControlVisible(View.GONE);

                            int cnt = owner.menuBar.captionPanel.getCount();
                            boolean ref = true;
                            for (int i = 0; i < cnt; i++) {
                                IControl cont = owner.menuBar.captionPanel.getAt(i);
                                if (true == cont.equals(owner.menuBar.tempPanel))
                                    ref = false;
                            }
                            if (true == ref)
                                owner.menuBar.captionPanel.add(owner.menuBar.tempPanel);

                            ((LinearLayout) owner.menuBar.menuUpperPanel.getNativeWidget()).setHorizontalGravity(Gravity.LEFT);
                            cnt = owner.menuBar.menuUpperPanel.getCount();
                            ref = true;
                            boolean ref2 = true;
                            for (int i = 0; i < cnt; i++) {
                                IControl cont = owner.menuBar.menuUpperPanel.getAt(i);
                                if (true == cont.equals(owner.menuBar.launcherButton))
                                    ref = false;
                                if (true == cont.equals(owner.menuBar.controlPanel))
                                    ref2 = false;
                            }
                            if (true == ref)
                                owner.menuBar.menuUpperPanel.insert(0, owner.menuBar.launcherButton, -2, -2);
                            if (true == ref2)
                                owner.menuBar.menuUpperPanel.add(owner.menuBar.controlPanel);
                        }

                        // landscape
                        else {
                            owner.menuBar.captionPanel.setControlWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                            owner.menuBar.captionPanel.detach(owner.menuBar.tempPanel);

                            owner.menuBar.controlPanel.setControlVertAlign(Attribute.VertAlign.Middle.getValue());

                            ((LinearLayout) owner.menuBar.menuUpperPanel.getNativeWidget()).setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
                            owner.menuBar.menuUpperPanel.detach(owner.menuBar.launcherButton);
                            owner.menuBar.menuUpperPanel.detach(owner.menuBar.controlPanel);
                            owner.menuBar.menuUpperPanel.detach(owner.menuBar.captionPanel);
                            owner.menuBar.menuUpperPanel.insert(0, owner.menuBar.captionPanel, -2, -2);

                            owner.menuBar.captionPanel.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            owner.menuBar.captionPanel.setHorizAlignChildren(Gravity.LEFT);

                            owner.menuBar.captionLabel.setControlHorizAlign(Gravity.LEFT);

                            owner.menuBar.logoLabel.setControlVisible(View.GONE);
                            // 첫번째 자리에 LauncherButton 위치 시킨다.
                            int cnt = owner.menuBar.menuPanel.getCount();
                            boolean ref = true;
                            boolean ref2 = true;
                            for (int i = 0; i < cnt; i++) {
                                IControl cont = owner.menuBar.menuPanel.getAt(i);
                                if (true == cont.equals(owner.menuBar.launcherButton))
                                    ref = false;
                                if (true == cont.equals(owner.menuBar.controlPanel))
                                    ref2 = false;
                            }
                            if (true == ref)
                                owner.menuBar.menuPanel.insert(0, owner.menuBar.launcherButton, -2, -2);
                            if (true == ref2)
                                owner.menuBar.menuPanel.add(owner.menuBar.controlPanel);
                        }
                    }

                }
                // phone
                else {
                    // Note : 화면방향 변경시 Phone Toolbar 높이를 다시 지정해 준다.
                    owner.menuBar.phoneDefaultLayout.setHeight(getSkin().getTitleBarRangeHeight());
                }
            }

            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                super.onLayout(changed, l, t, r, b);

                MenuBarPanel owner = (MenuBarPanel) getOwner();
                if (null == owner) {
                    return;
                }
                ISkin skin = owner.getSkin();
                if (null == skin) {
                    return;
                }

                if (null == owner.menuBar) {
                    return;
                }

                if (skin.isPhoneUI() || skin.isTabletNewUI()) {
                    if (MenuBarPanel.this.menuBar.phoneExpandLayout != null) {
                        int width = r - l;
                        // 확장 View는 터치 이동량만큼 오른쪽에서 펼쳐진다.
                        if (!owner.menuBar.showExpandView) {
                            width = width - owner.touchHorizMove;
                            if (width < 0) {
                                width = 0;
                            }
                        } else {
                            width = 0;
                        }
                        owner.menuBar.phoneExpandLayout.layout(width, 0, r - l, b - t);
                    }
                }

                // 아이템 패널에 항목이 있으면 키보드 처리를 활성화한다.
                if (0 != owner.menuBar.itemPanel.getCount()) {
                    owner.menuBar.enableKeyboardProc = true;
                }

            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                MenuBarPanel owner = (MenuBarPanel) getOwner();
                if (owner == null) {
                    return false;
                }
                if (owner.menuBar == null) {
                    return false;
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    owner.menuBar.gestureState = GestureState.Unknown;
                }

                // Note : ExpandView가 닫혀 있고 표시할 View가 있을 때만 확장 제스처를 처리한다.
                if (!owner.menuBar.showExpandView && owner.menuBar.isReadyToExpandView()) {
                    // A fling recognised on this event opens the expand view straight away and
                    // skips the drag tracking.
                    if (owner.menuBar.gestureScanner.onTouchEvent(event)) {
                        if (owner.menuBar.gestureState == GestureState.LeftFling) {
                            owner.menuBar.showExpandView(owner.menuBar.getExcludeExpandViewTouchMode());
                            return true;
                        }
                    }

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            owner.menuBar.gestureState = GestureState.Unknown;
                            owner.touchDownX = (int) event.getX();
                        }
                        break;

                        case MotionEvent.ACTION_MOVE: {
                            // Leftward distance from the down point, with rightward drags clamped
                            // to 0, doubled so the strip moves twice as far as the finger. Layout
                            // is requested only when the value changes.
                            int value = owner.touchDownX - (int) event.getX();

                            if (value < 0) {
                                value = 0;
                            }

                            value = value * 2;
                            if (owner.touchHorizMove != value) {
                                owner.touchHorizMove = value;
                                requestLayout();
                            }
                        }
                        break;

                        case MotionEvent.ACTION_UP: {
                            // On release the doubled distance is not clamped. The expand view
                            // opens when it exceeds half the measured width; otherwise it closes,
                            // which also resets both offsets. Example: width 1080, down at 900, up
                            // at 500: 800 > 540, so it opens.
                            owner.touchHorizMove = owner.touchDownX - (int) event.getX();
                            owner.touchHorizMove = owner.touchHorizMove * 2;
                            if ((getMeasuredWidth() / 2) < owner.touchHorizMove) {
                                owner.menuBar.showExpandView(owner.menuBar.getExcludeExpandViewTouchMode());
                            } else {
                                owner.menuBar.hideExpandView();
                            }
                        }
                        break;
                    }

                    return true;
                }

                return super.onTouchEvent(event);
            }
        }
    }


    ///////////////////////////////////////////////////////////////////////////////////////////
    //
    // 하위 Controller
    //
    ///////////////////////////////////////////////////////////////////////////////////////////
    // MenuBar 메뉴 항목을 담는 Horizontal Panel
    private LinearPanel itemPanel;
    /**
     * Holds the buttons on the trailing side of the bar; in the phone layout it is nested inside
     * itemPanel as its last child.
     */
    private LinearPanel itemWorkspacePanel;
    /**
     * Holds the separator and the tool box toggle. Its margins are set at setup and again on
     * rotation for APC and simple skins.
     */
    private LinearPanel toolBoxBtnPanel;
    /**
     * Horizontal scroller whose content is itemPanel in the tablet layouts; the phone layout does
     * not attach it.
     */
    private HorizScrollPanel scrollPanel;
    /**
     * Toggle that shows or hides the tool box; created in the constructor and given its mnemonic
     * and frame listener later.
     */
    private ToolBoxButton showToolBoxButton;

    // Caption 영역
    private CaptionPanel captionPanel;

    /**
     * Created in the constructor, but every setup and rotation path sets it to GONE.
     */
    private LogoLabel logoLabel;
    /**
     * Upper row of the tablet layouts. setupPanel_SimpleUI replaces the constructor's instance
     * with a new one.
     */
    private LinearPanel menuUpperPanel;
    /**
     * Title store read by getCaptionText and updated by setCaptionText, setFileMenu and
     * showFileMenuButton.
     */
    private MenuBarTitle menuBarTitle;

    /**
     * Keeps the main title and the titles for controls added through setFileMenu. Each title is a
     * literal string or a string id resolved through the frame listener on first read and then
     * cached. changeResource drops the cached id-based strings so they are resolved again.
     */
    class MenuBarTitle {

        /**
         * One title entry: titleId -1 means the title is a literal string only.
         */
        class TitleItem {
            public IControl control = null;
            public String title = null;
            public int titleId = -1;

            private TitleItem() {

            }
        }

        private String mainTitle = null;
        /**
         * -1 means no id; getMainTitle resolves only ids of 0 or more.
         */
        private int mainTitleId = -1;

        private ArrayList<TitleItem> titleList = new ArrayList<TitleItem>();
        private IControl current = null;

        public MenuBarTitle() {

        }

        /**
         * Clears every entry and drops the list itself, so the object must not be used after
         * destroy.
         */
        public void destroy() {
            for (TitleItem item : titleList) {
                item.control = null;
                item.title = null;
                item.titleId = -1;
            }
            titleList.clear();
            titleList = null;

            mainTitle = null;
            current = null;
        }

        /**
         * Only id-backed titles are cleared; literal-only entries keep their text because it
         * cannot be reloaded.
         */
        public void changeResource() {
            for (TitleItem item : titleList) {
                if (item.titleId != -1) {
                    item.title = null;
                }
            }

            if (mainTitleId >= 0) {
                mainTitle = null;
            }
        }

        public void onChangedDensity() {
            for (TitleItem item : titleList) {
                if (item.control != null) {
                    item.control.onChangedDensity();
                }
            }
        }

        /**
         * An id-based title is fetched once and cached until changeResource or a setter clears it.
         */
        public String getMainTitle() {
            if (mainTitle == null && mainTitleId >= 0) {
                mainTitle = getFrameListener().getStringById(getViewContext(), mainTitleId);
            }

            return mainTitle;
        }

        /**
         * A literal main title and a main title id are mutually exclusive: each setter clears the
         * other.
         */
        public void setMainTitle(String title) {
            mainTitleId = -1;
            mainTitle = title;
        }

        public void setMainTitleId(int titleId) {
            mainTitle = null;
            mainTitleId = titleId;
        }

        /**
         * The first entry whose control matches is used; later duplicates for the same control are
         * never read.
         */
        public String getControlTitle(IControl control) {
            if (control == null) {
                return null;
            }

            for (TitleItem item : titleList) {
                if (control.equals(item.control)) {
                    if (item.titleId >= 0 && item.title == null) {
                        item.title = getFrameListener().getStringById(getViewContext(), item.titleId);
                    }

                    return item.title;
                }
            }

            return null;
        }

        /**
         * An entry with neither a title nor a non-negative id is dropped. Entries are appended
         * without checking for an existing one for the same control.
         */
        public void addControlTitle(IControl control, String title, int titleId) {
            if (title == null && titleId < 0) {
                return;
            }

            TitleItem item = new TitleItem();
            item.control = control;
            item.title = title;
            item.titleId = titleId;

            titleList.add(item);
        }

        /**
         * A current control with no title entry yields null rather than falling back to the main
         * title.
         */
        public String getCurrent() {
            if (current != null) {
                return getControlTitle(current);
            }

            return getMainTitle();
        }

        public void setCurrent(IControl current) {
            this.current = current;
        }
    }

    /**
     * Tool box toggle. It flips the tool box on touch release or through its mnemonic, and its
     * arrow bitmap is chosen on each draw from the outer MenuBar's state.
     */
    class ToolBoxButton extends Button {
        private boolean touchShowToolbox = false;

        public ToolBoxButton(Context viewContext, ISkin skin) {
            // Only simple skins set a bitmap here; for other skins the bitmap is first set in
            // onDraw.
            super(viewContext, skin, null);

            if (skin.isSimpleUI()) {
                setBitmap(skin.getBitmapInfo().getToolBoxFoldSimpleUIBitmap());
            }
            setControlMargin(0, 0, 0, 0);
        }

        @Override
        public void destroy() {
            super.destroy();
        }

        @Override
        public void onDraw(Canvas canvas) {
            // Up arrow while the tool box is shown, down arrow while hidden, with simple-skin
            // variants. Setting it each draw keeps it right whichever path changed the state.
            ISkin skin = getSkin();
            if (skin == null) {
                return;
            }

            if (skin.isSimpleUI()) {
                if (MenuBar.this.getShowToolBox()) {
                    setBitmap(skin.getBitmapInfo().getToolBoxFoldDirectionUpSimpleUIBitmap());
                } else {
                    setBitmap(skin.getBitmapInfo().getToolBoxFoldDirectionDownSimpleUIBitmap());
                }
            } else {
                if (MenuBar.this.getShowToolBox()) {
                    setBitmap(skin.getBitmapInfo().getToolBoxFoldDirectionUpBitmap());
                } else {
                    setBitmap(skin.getBitmapInfo().getToolBoxFoldDirectionDownBitmap());
                }
            }

            super.onDraw(canvas);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // APC skins use the full child item margins; other skins keep only the left margin.
            getSkin().setButtonRects(this);

            if (getSkin().isAPCUI()) {
                setControlMargin(getSkin().getSize(SizeInfo.Type.MenuBarChildItemPanelMarginLeft),
                        getSkin().getSize(SizeInfo.Type.MenuBarChildItemPanelMarginTop),
                        getSkin().getSize(SizeInfo.Type.MenuBarChildItemPanelMarginRight),
                        getSkin().getSize(SizeInfo.Type.MenuBarChildItemPanelMarginBottom));
            } else  {
                setControlMargin(getSkin().getSize(SizeInfo.Type.MenuBarChildItemPanelMarginLeft), 0, 0, 0);
            }

            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The touch flag records the state this touch asks for, set before setShowToolBox
            // toggles. Focus is then cleared from the frame, which requires a frame listener.
            boolean result = super.onTouchEvent(event);

            if (event.getAction() == MotionEvent.ACTION_UP) {
                touchShowToolbox = !MenuBar.this.showToolbox;

                MenuBar.this.setShowToolBox(!MenuBar.this.showToolbox);
                getFrameListener().requestClearFocusFromFrame();
            }

            return result;
        }

        /**
         * A tooltip is shown only while waiting for hover, when there is text and the caption is
         * hidden. It is created once and reused.
         */
        @Override
        public void setToolTip(boolean wait) {
            if (wait && hasText() && !getVisibleCaption()) {
                if (tooltip == null) {
                    tooltip = new ToolTip(this, false);
                }
                tooltip.setCaption(getCaption());
                tooltip.setEnable(true);
            } else {
                if (tooltip != null) {
                    tooltip.setEnable(false);
                }
            }
        }

        public boolean isTouchShowToolbox() {
            return touchShowToolbox;
        }

        public void setTouchShowToolbox(boolean touchShowToolbox) {
            this.touchShowToolbox = touchShowToolbox;
        }

        @Override
        public void doMnemonic() {
            MenuBar.this.setShowToolBox(!MenuBar.this.getShowToolBox());
        }
    }

    /**
     * MenuBar에 대한 여백을 갖는 버튼
     */
    class LauncherButton extends Button {
        private int layoutDirection;

        public LauncherButton(Context viewContext, ISkin skin) {
            super(viewContext, skin, null);
            // Stored so onConfigurationChanged can tell when the layout direction flips.
            layoutDirection = viewContext.getResources().getConfiguration().getLayoutDirection();
            loadImageResource();
            // Copies the frame listener at construction; the setup methods create this button
            // after the listener is stored.
            this.setFrameListener(MenuBar.this.getFrameListener());
            this.setCaptionById(R.string.IDS__COMMON__BASIC__MESSAGEBOX__CLOSE);
            this.setVisibleCaption(false);
            setToolTip(true);
        }

        @Override
        public void destroy() {
            super.destroy();
        }

        @Override
        public void onDraw(Canvas canvas) {
            if (null == skin) {
                return;
            }

            super.onDraw(canvas);
        }

        @Override
        public void onClick(View v) {
            if (enterCriticalSection()) {
                MenuBar.this.closeActivity();
                leaveCriticalSection(400L);
            }

        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Simple skins use caption margins on the leading side, left in LTR and right in RTL
            // (with top and bottom only in LTR). Other skins use the skin's launcher back-button
            // margins.
            if (skin.isSimpleUI()) {
                getSkin().setButtonRects(this);
                if (RTLUtils.isRTLLayout(getViewContext())) {
                    this.setControlMargin(0, 0, getSkin().getSize(SizeInfo.Type.MenuBarCaptionPanelMarginLeft), 0);
                } else {
                    this.setControlMargin(getSkin().getSize(SizeInfo.Type.MenuBarCaptionPanelMarginLeft),
                            getSkin().getSize(SizeInfo.Type.MenuBarChildMarginTop), 0, getSkin().getSize(SizeInfo.Type.MenuBarChildMarginBottom));
                }

                setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
                return;
            }

            skin.setButtonRects(this);

            this.setControlMargin(getSkin().getSize(SizeInfo.Type.MenuBarLauncherBackButtonMarginLeft),
                    getSkin().getSize(SizeInfo.Type.MenuBarLauncherBackButtonMarginTop),
                    getSkin().getSize(SizeInfo.Type.MenuBarLauncherBackButtonMarginRight),
                    getSkin().getSize(SizeInfo.Type.MenuBarLauncherBackButtonMarginBottom));
            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            // The current bitmap is mirrored whenever the direction flips, so two flips restore
            // the original.
            if (layoutDirection != newConfig.getLayoutDirection()) {
                layoutDirection = newConfig.getLayoutDirection();
                setBitmap(LayoutDirectionUtil.doHorizontalMirroring(getBitmap()));
            }
            super.onConfigurationChanged(newConfig);
        }

        @Override
        public void onChangedDensity() {
            super.onChangedDensity();
            loadImageResource();
        }

        /**
         * Keeps the current bitmap unless its density differs from the display's. Example: a 320
         * dpi bitmap on a 480 dpi display is dropped and reloaded from the skin, mirrored when the
         * layout is RTL.
         */
        private void loadImageResource() {
            Bitmap bitmap = getBitmap();
            if (bitmap != null && bitmap.getDensity() != DisplayUtil.getDensityDpi()) {
                bitmap = null;
            }

            if (bitmap == null) {
                Bitmap menuBarLauncherButtonBitmap = skin.getBitmapInfo().getMenuBarLauncherButtonBitmap();
                setBitmap(RTLUtils.isRTLLayout(getViewContext()) ? LayoutDirectionUtil.doHorizontalMirroring(menuBarLauncherButtonBitmap)
                        : menuBarLauncherButtonBitmap);
            }
            // Non-simple skins mark the button as a root item panel child.
            if (!skin.isSimpleUI()) {
                setContainerType(Attribute.ContainerType.MenuBarRootItemPanel);
            }
        }
    }

    /**
     * Logo image label. It reloads its bitmap and minimum size on density change, and APC and
     * simple skins give it top and right margins.
     */
    class LogoLabel extends Label {

        public LogoLabel(Context viewContext, ISkin skin, MenuBar menuBar) {
            super(viewContext, skin);
            setWillNotDraw(false);

            Bitmap image = skin.getLogoIconBitmap();

            this.setBitmap(image);

            if (skin.isSimpleUI() || skin.isAPCUI()) {
                this.setControlMargin(0, skin.getSize(SizeInfo.Type.MenuBarLogoPanelMarginTop), skin.getSize(SizeInfo.Type.MenuBarLogoPanelMarginRight), 0);
            }
        }

        @Override
        public void onChangedDensity() {
            super.onChangedDensity();

            ISkin skin = getSkin();
            if (null == skin) {
                return;
            }

            Bitmap image = skin.getLogoIconBitmap();

            this.setBitmap(image);

            // The minimum size is recomputed by the skin after the new bitmap is set, so it
            // matches the reloaded image.
            setMinSize(skin.Label_getMinSize(this));
            if (skin.isSimpleUI() || skin.isAPCUI()) {
                this.setControlMargin(0, skin.getSize(SizeInfo.Type.MenuBarLogoPanelMarginTop), skin.getSize(SizeInfo.Type.MenuBarLogoPanelMarginRight), 0);
            }
        }
    }

    ///////////////////////////////////////////////////////
    /////// 파일메뉴 //////////////////////////////////////
    ///////////////////////////////////////////////////////

    /**
     * 파일메뉴버튼
     */
    class FileMenuButton extends Button {
        public FileMenuButton(Context viewContext, ISkin skin) {
            super(viewContext, skin, null);
        }

        @Override
        public void setToolTip(boolean wait) {
            // Same tooltip rule as ToolBoxButton: shown only while waiting, with text, and with
            // the caption hidden.
            if (wait && hasText() && !getVisibleCaption()) {
                if (tooltip == null) {
                    tooltip = new ToolTip(this, false);
                }
                tooltip.setCaption(getCaption());
                tooltip.setEnable(true);
            } else {
                if (tooltip != null) {
                    tooltip.setEnable(false);
                }
            }
        }

        @Override
        public void setLink(Link link) {
            super.setLink(link);
            // Any link, including the one copied in setFileMenu, switches the button to the combo
            // type.
            setButtonType(ButtonType.Combo);
        }

        @Override
        public void onChangedDensity() {
            super.onChangedDensity();

            this.setBitmap(skin.getMenuBarFileMenuButtonBitmap());
            this.setSelectedBitmap(skin.getMenuBarFileMenuButtonSelectedBitmap());
            this.setPressedBitmap(skin.getMenuBarFileMenuButtonSelectedBitmap());
        }

    }

    /**
     * Caption row. It draws its children first and then the skin's caption decoration over them,
     * using the owning MenuBar.
     */
    class CaptionPanel extends LinearPanel {
        MenuBar menuBar;

        public CaptionPanel(Context viewContext, ISkin skin, MenuBar menuBar) {
            super(viewContext, skin);
            setWillNotDraw(false);
            this.menuBar = menuBar;
            if (skin.isSimpleUI() || skin.isAPCUI()) {
                this.setControlMargin(skin.getSize(SizeInfo.Type.MenuBarCaptionPanelMarginLeft), 0, 0, 0);
                this.setControlHeight(skin.getSize(SizeInfo.Type.MenuBarCaptionPanelMarginRight));
            }
        }

        @Override
        public void destroy() {
            super.destroy();
            menuBar = null;
        }

        @Override
        public void draw(Canvas canvas) {
            ISkin skin = getSkin();
            if (null == skin) {
                return;
            }
            if (null == canvas) {
                return;
            }
            if (null == menuBar) {
                return;
            }

            // Normal drawing runs before the skin paints the caption, so the skin's drawing lands
            // on top of the children.
            super.draw(canvas);
            skin.drawMenuBarCaption(menuBar, this, canvas);
        }

        @Override
        public void onChangedDensity() {
            super.onChangedDensity();

            ISkin skin = getSkin();
            if (null != skin) {
                // Phone-style skins also reapply the side margins that setupPanel_PhoneUI set.
                this.setMinimumHeight(skin.getTitleBarRangeHeight());

                if (getSkin().isPhoneUI() || getSkin().isTabletNewUI()) {
                    this.setControlMargin(skin.getSize(SizeInfo.Type.MenuBarCaptionPanelMarginLeft), 0,
                            skin.getSize(SizeInfo.Type.MenuBarCaptionPanelMarginRight), 0);
                }
            }
        }
    }

    /**
     * Caption label whose icon comes from the skin again on each density change.
     */
    class CaptionLabel extends Label {
        MenuBar menuBar;

        public CaptionLabel(Context viewContext, ISkin skin, MenuBar menuBar) {
            super(viewContext, skin);
            setWillNotDraw(false);

            this.menuBar = menuBar;
        }

        @Override
        public void destroy() {
            super.destroy();
            menuBar = null;
        }

        @Override
        public void onChangedDensity() {
            super.onChangedDensity();
            ISkin skin = getSkin();

            if (null == skin) {
                return;
            }

            Bitmap image = skin.getCaptionIconBitmap();

            this.setBitmap(image);

            if (skin.isAPCUI() || skin.isSimpleUI()) {
                // APC and simple skins set the height to the title bar range and copy it into the
                // existing native layout params, when there are any.
                setControlHeight(skin.getTitleBarRangeHeight());
                ViewGroup.LayoutParams param = getNativeWidget().getLayoutParams();
                if (null != param) {
                    param.height = getControlHeight();
                }
            }
        }
    }

    /**
     * Fling thresholds used by onFling, in the pixel units of MotionEvent coordinates and pixels
     * per second for velocity.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    private static final int SWIPE_MIN_OFF_PATH = 250;

    /**
     * Forwards each button action to the MenuBar's current controlListener, and drops it when none
     * is set.
     */
    class FakeControlListener implements IControlListener {
        private FakeControlListener() {

        }

        @Override
        public void doActor(String arg, IControl child) {
            if (null != getControlListener()) {
                getControlListener().doActor(arg, child);
            }
        }
    }

    /**
     * Mobile 환경에서 Expand 확장 보조 ToolBox 구성.
     */
    class ExpandLayout extends LinearPanel {

        public ExpandLayout(Context viewContext, ISkin skin) {
            super(viewContext, skin);
        }

        @Override
        public ViewGroup getNativeWidget() {
            if (null == nativeWidget) {
                nativeWidget = new ExpandLayoutImpl(getViewContext(), this);
            }
            return nativeWidget;
        }

        @Override
        public void draw(Canvas canvas) {
            ISkin skin = getSkin();
            if (null == skin) {
                return;
            }
            if (null == canvas) {
                return;
            }

            super.draw(canvas);
            // The skin paints after the children, so its drawing lies over them.
            skin.drawMenuBarExpandLayout(this, canvas);

        }

        class ExpandLayoutImpl extends LinearPanelImpl {
            public ExpandLayoutImpl(Context viewContext, LinearPanel owner) {
                super(viewContext, owner);
            }

            // Note : hover 이벤트를 모두 소비한다.
            @Override
            public boolean onHoverEvent(MotionEvent event) {
                // Consuming hover and touch keeps events inside the open expand area from reaching
                // views behind it.
                return true;
            }

            // Note : touch 이벤트를 모두 소비한다.
            @Override
            public boolean onTouchEvent(MotionEvent pEvent) {
                return true;
            }

        }
    }

    /**
     * Frame base of the phone layout; destroy clears it rather than destroying it.
     */
    private FramePanel phoneBaseLayout; // FrameLayout
    /**
     * The one-row phone toolbar; its height is fixed to the title bar range.
     */
    private LinearPanel phoneDefaultLayout; // LinearLayout
    /**
     * Expand layout, null outside phone-style layouts. Every expand-view method checks for null
     * first.
     */
    private ExpandLayout phoneExpandLayout;

    /**
     * Mobile Expand Layout ViewChange Listener
     */
    public interface OnExpandViewListener {
        /**
         * Expand View Change Event
         *
         * @param control
         */
        public void onChangedView(IControl control);

        /**
         * Expand View Show Event
         */
        public void onShow();

        /**
         * Expand View Hide Event
         */
        public void onHide();

    }

    //////////////////////////////////////////////////
    public int getExcludeExpandViewTouchMode() {
        // The native touch handler passes this value back into showExpandView, and hideExpandView
        // resets it to 0.
        return excludeTouchMode;
    }

    /**
     * 확장영역에서 Touch Mode를 예외로 둔다.
     *
     * @param mode
     */
    public void setExcludeExpandViewTouchMode(int mode) {
        this.excludeTouchMode = mode;
    }

    ///////////////////////////////////////////////
    /**
     * 파일메뉴 모드 여부
     */
    private boolean isFileMenuMode = false;

    public IControl getFileMenuItemPanel() {
        return fileMenuItemPanel;
    }

    public IControl getFileMenuPanel() {
        return fileMenuPanel;
    }

    /**
     * Takes effect only on phone and tablet-new skins; elsewhere the flag is not changed. Entering
     * hides the file button panel and the menu items and shows the file menu items. Leaving shows
     * the items again, shows the file button panel only if the file button exists and is enabled,
     * and hides the file menu items. Both directions update the close button bitmaps and deselect
     * the file button.
     */
    public void setFileMenuMode(boolean fileMenuMode) {
        ISkin skin = getSkin();

        boolean isPhoneUI = false;

        if ((skin.isPhoneUI() || skin.isTabletNewUI())) {
            isPhoneUI = true;
        }

        if (isPhoneUI) {
            isFileMenuMode = fileMenuMode;

            if (fileMenuMode) {
                fileMenuPanel.setControlVisible(View.GONE);
                itemPanel.setControlVisible(View.GONE);
                fileMenuItemPanel.setControlVisible(View.VISIBLE);
            } else {
                if (fileMenuButton != null && fileMenuButton.getControlEnabled()) {
                    fileMenuPanel.setControlVisible(View.VISIBLE);
                }
                itemPanel.setControlVisible(View.VISIBLE);
                fileMenuItemPanel.setControlVisible(View.GONE);
            }

            updateCloseMenuButton(fileMenuMode);

            if (fileMenuItemPanel != null) {
                fileMenuItemPanel.updateView(View.VISIBLE);
            }
            if (fileMenuButton != null) {
                fileMenuButton.setSelected(false);
            }
        }
    }

    public boolean isFileMenuMode() {
        return isFileMenuMode;
    }

    /**
     * Returns the last visible control in itemWorkspacePanel, or null, and marks it selected as a
     * side effect. itemPanel is not considered.
     */
    public IControl getLastMenuBarButton() {

        IControl result = null;

        List<IControl> items = itemWorkspacePanel.getItems();

        for (IControl control : items) {
            int visible = control.getControlVisible();

            if (visible == View.VISIBLE) {
                result = control;
            }
        }

        if (result != null) {
            result.setControlSelected(true);
        }

        return result;
    }

    @Override
    public void doMnemonic() {

    }
}
