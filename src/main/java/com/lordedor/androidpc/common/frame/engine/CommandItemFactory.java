/*
 * Builds the frame's UI pieces (frame, bars, dialogs, panels, widgets) and the command and
 * data-source records, and wires each one into the shared FrameEngine singleton. A typical create
 * method constructs the object, attaches the engine's frame listener and often its control
 * listener, applies the loader's default property through one of the set...DefaultProperty
 * helpers, then resolves captions through the string manager, images through the command image
 * manager and an updater through the command manager's update manager. Most lookups go through
 * FrameEngine.getInstance() rather than the arguments, so the engine and its managers must be set
 * up before these methods run. Nearly every create method catches any exception and returns null
 * instead of a half-built object, so callers must test for null. createCommandControl is the
 * dispatcher that picks a widget type from the control name stored in a command.
 */
package com.lordedor.androidpc.common.frame.engine;

import android.content.Context;
import android.graphics.Bitmap;

import com.lordedor.androidpc.common.control.IContainer;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.container.Container;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.container.StatusBar;
import com.lordedor.androidpc.common.control.container.ToolBar;
import com.lordedor.androidpc.common.control.container.ToolBox;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.ColDef;
import com.lordedor.androidpc.common.control.panel.Grid;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.panel.HorizScrollPanel;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.ListGroup;
import com.lordedor.androidpc.common.control.panel.Row;
import com.lordedor.androidpc.common.control.panel.VertScrollPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.AnimationCtrl;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPalette;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Data;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.EditCombo;
import com.lordedor.androidpc.common.control.widget.FontEditCombo;
import com.lordedor.androidpc.common.control.widget.FontListCombo;
import com.lordedor.androidpc.common.control.widget.Gallery;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.GridControl;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.Link;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.ListView;
import com.lordedor.androidpc.common.control.widget.Mnemonic;
import com.lordedor.androidpc.common.control.widget.Progress;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.RecentList;
import com.lordedor.androidpc.common.control.widget.RecentListItem;
import com.lordedor.androidpc.common.control.widget.Separator;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.SymbolCtrl;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.control.widget.TableRowColCtrl;
import com.lordedor.androidpc.common.control.widget.TreeListView;
import com.lordedor.androidpc.common.control.widget.UndoRedoCtrl;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.data.Commands;
import com.lordedor.androidpc.common.frame.data.DataSources;
import com.lordedor.androidpc.common.frame.data.ImageMap;
import com.lordedor.androidpc.common.frame.data.ImageRow;
import com.lordedor.androidpc.common.frame.loader.AttributeConverter;
import com.lordedor.androidpc.common.frame.loader.Loader;

/**
 * Singleton factory whose only state is the static instance field; every method's result depends
 * on its arguments and on the managers FrameEngine holds at the moment of the call.
 */
public class CommandItemFactory {

    /**
     * Created when the class loads; destroyCommandItemFactory sets it to null and getInstance
     * rebuilds it on the next request, so callers going through getInstance never receive null.
     */
    private static CommandItemFactory commandItemFactory = new CommandItemFactory();

    /**
     * Private so that the static field and getInstance are the only ways to get an instance.
     */
    private CommandItemFactory() {
    }

    /**
     * Returns the shared instance, creating a fresh one if destroyCommandItemFactory has cleared
     * the field. The factory keeps no other state, so a recreated instance behaves exactly like
     * the first one.
     */
    public static CommandItemFactory getInstance() {
        if (commandItemFactory == null) {
            commandItemFactory = new CommandItemFactory();
        }

        return commandItemFactory;
    }

    /**
     * Calls destroy on the current instance and then drops the reference. A second call sees null
     * and does nothing, so calling it twice is harmless.
     */
    public static void destroyCommandItemFactory() {
        if (commandItemFactory != null) {
            commandItemFactory.destroy();
            commandItemFactory = null;
        }
    }

    public void destroy() {

    }

    // 생성 관련

    public Frame createFrame(Context context, ISkin skin, Loader.ContainerDefaultProperty property, String unitSize) {
        // Creates the top-level frame. Unlike most methods here, the Frame is built with the skin
        // argument rather than the engine's skin. The engine's frame listener is attached before
        // setViewDefaultProperty applies parent view, view id and mnemonic from the container
        // property. Any exception gives null, with no log entry.
        try {
            Frame frame = new Frame(context, skin);

            frame.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setViewDefaultProperty(frame, property);

            return frame;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates the menu bar with the engine's skin. It is the only container factory here that also
     * attaches the engine's control listener. The shared container defaults are applied before
     * setShowToolBoxButtonTooltip, which is the last setup call.
     */
    public MenuBar createMenuBar(Context context, ISkin skin, Loader.ContainerDefaultProperty property, String showToolboxCaption) {
        try {
            MenuBar menuBar = new MenuBar(context, FrameEngine.getInstance().getSkin());

            menuBar.setControlListener(FrameEngine.getInstance().getControlListener());
            menuBar.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setContainerDefaultProperty(menuBar, property);

            menuBar.setShowToolBoxButtonTooltip();
            return menuBar;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates a toolbar using the engine's skin and frame listener, then applies the shared
     * container defaults: parent view, view id with 0 mapped to -1, and an optional mnemonic.
     */
    public ToolBar createToolBar(Context context, ISkin skin, Loader.ContainerDefaultProperty property) {
        try {
            ToolBar toolbar = new ToolBar(context, FrameEngine.getInstance().getSkin());

            toolbar.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setContainerDefaultProperty(toolbar, property);

            return toolbar;
        } catch (Exception e) {
            return null;
        }
    }

    // 생성 관련
    public ToolBox createToolBox(Context context, ISkin skin, Loader.ContainerDefaultProperty property) {
        // Uses the same construction sequence as createToolBar, here for the tool box. A failure
        // returns null without logging.
        try {
            ToolBox toolBox = new ToolBox(context, FrameEngine.getInstance().getSkin());

            toolBox.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setContainerDefaultProperty(toolBox, property);

            return toolBox;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the same construction sequence as createToolBar, here for the status bar.
     */
    public StatusBar createStatusBar(Context context, ISkin skin, Loader.ContainerDefaultProperty property) {
        try {
            StatusBar statusBar = new StatusBar(context, FrameEngine.getInstance().getSkin());

            statusBar.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setContainerDefaultProperty(statusBar, property);

            return statusBar;
        } catch (Exception e) {
            return null;
        }
    }

    // 생성 관련
    public Workspace createWorkspace(Context context, ISkin skin, Loader.ContainerDefaultProperty property, boolean folding) {
        // Creates the workspace with the engine's skin and the container defaults, then stores the
        // folding flag as the last step.
        try {
            Workspace workspace = new Workspace(context, FrameEngine.getInstance().getSkin());

            workspace.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setContainerDefaultProperty(workspace, property);
            workspace.setFolding(folding);
            return workspace;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds a workspace item from a control-style default property (size, padding, alignment,
     * visibility), a caption that may be a string-resource name, and the names of a normal and a
     * selected bitmap.
     */
    public WorkspaceItem createWorkspaceItem(Context context, ISkin skin, Loader.ControlDefaultProperty property, String caption, String bitmapIdName, String selectedIdName) {
        try {
            WorkspaceItem workspaceItem = new WorkspaceItem(context, FrameEngine.getInstance().getSkin());

            workspaceItem.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(workspaceItem, property);

            // A caption recognised by the string manager as a string id is applied only if it
            // resolves to a positive resource id. An id that resolves to 0 or less leaves the
            // caption unset and does not fall back to the raw text. Plain text is applied only
            // when it is non-empty.
            if (caption != null) {
                if (FrameEngine.getInstance().getStringManager().isStringId(caption)) {
                    int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, caption);
                    if (captionId > 0) {
                        workspaceItem.setCaptionById(captionId);
                    }
                } else {
                    if (caption != null && caption.length() > 0) {
                        workspaceItem.setCaption(caption);
                    }
                }
            }

            // WorkspaceItem is in smallImageContainer's fixed list, so this flag is always true
            // and both bitmaps are looked up in their small form.
            boolean fixSmallImage = smallImageContainer(Attribute.ContainerType.WorkspaceItem);

            // getBitmapId signals "no image" with -1, in which case the item keeps whatever bitmap
            // it already has. No command is passed, so the lookup receives only the name and the
            // size flag.
            int normalId = FrameEngine.getInstance().getCommandImageManager().getBitmapId(context, bitmapIdName, null, fixSmallImage);
            if (normalId != -1) {
                workspaceItem.setBitmapById(normalId);
            }

            // The selected bitmap is resolved the same way as the normal one and, independently of
            // it, may be missing (-1) while the normal one is present.
            int selectedId = FrameEngine.getInstance().getCommandImageManager().getBitmapId(context, selectedIdName, null, fixSmallImage);
            if (selectedId != -1) {
                workspaceItem.setSelectedBitmapById(selectedId);
            }

            return workspaceItem;
        } catch (Exception e) {
            return null;
        }
    }

    // 생성 관련
    public Popup createPopup(Context context, ISkin skin, Loader.ContainerDefaultProperty property) {
        // Creates a popup bound to the popup manager of the engine's current frame. FrameEngine
        // must therefore already hold a frame; otherwise the lookup throws and the method returns
        // null.
        try {
            Popup popup = new Popup(context, FrameEngine.getInstance().getSkin(), FrameEngine.getInstance().getFrame().getPopupManager(), false);

            popup.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setViewDefaultProperty(popup, property);

            return popup;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates a dialog owned by the engine's frame. Its title follows the caption rule used
     * throughout this class: a string-id caption is set by resource id when that id is above 0,
     * and other non-empty text is set directly.
     */
    public Dialog createDialog(Context context, ISkin skin, Loader.ContainerDefaultProperty property, String caption, boolean center) {
        try {
            Dialog dialog = new Dialog(context, FrameEngine.getInstance().getSkin(), FrameEngine.getInstance().getFrame());

            dialog.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setViewDefaultProperty(dialog, property);

            if (caption != null) {
                if (FrameEngine.getInstance().getStringManager().isStringId(caption)) {
                    int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, caption);
                    if (captionId > 0) {
                        dialog.setTitleById(captionId);
                    }
                } else {
                    if (caption != null && caption.length() > 0) {
                        dialog.setTitle(caption);
                    }
                }
            }

            dialog.setUseBottomLayout(center);

            return dialog;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates a message box owned by the engine's frame. button and message are passed through
     * unchanged, then up to three captions are resolved independently of one another.
     */
    public MessageBox createMessageBox(Context context, ISkin skin, Loader.ContainerDefaultProperty property, String button, String message, String caption1, String caption2, String caption3) {
        try {
            MessageBox messageBox = new MessageBox(context, FrameEngine.getInstance().getSkin(),
                    FrameEngine.getInstance().getFrame());

            messageBox.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setViewDefaultProperty(messageBox, property);

            messageBox.setButton(button);
            messageBox.setMessage(message);

            // Each caption slot is handled on its own. A null argument skips its slot, so a caller
            // can, for example, supply caption1 and caption3 and leave the second slot as the
            // message box set it up.
            if (caption1 != null) {
                if (FrameEngine.getInstance().getStringManager().isStringId(caption1)) {
                    int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, caption1);
                    if (captionId > 0) {
                        messageBox.setCaption1ById(captionId);
                    }
                } else {
                    if (caption1 != null && caption1.length() > 0) {
                        messageBox.setCaption1(caption1);
                    }
                }
            }

            if (caption2 != null) {
                if (FrameEngine.getInstance().getStringManager().isStringId(caption2)) {
                    int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, caption2);
                    if (captionId > 0) {
                        messageBox.setCaption2ById(captionId);
                    }
                } else {
                    if (caption2 != null && caption2.length() > 0) {
                        messageBox.setCaption2(caption2);
                    }
                }
            }

            if (caption3 != null) {
                if (FrameEngine.getInstance().getStringManager().isStringId(caption3)) {
                    int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, caption3);
                    if (captionId > 0) {
                        messageBox.setCaption3ById(captionId);
                    }
                } else {
                    if (caption3 != null && caption3.length() > 0) {
                        messageBox.setCaption3(caption3);
                    }
                }
            }

            return messageBox;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates a tab. Its updater comes only from the icon and tab names and is null when tabName
     * is null. Unlike most widget factories below, there is no fallback to a command updater.
     */
    public Tab createTab(Context context, ISkin skin, Loader.ControlDefaultProperty property, String iconName, String tabName, boolean hasActionButton) {
        try {
            Tab tab = new Tab(context, FrameEngine.getInstance().getSkin());

            tab.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(tab, property);
            tab.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : null);
            tab.setHasActionButton(hasActionButton);

            return tab;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Resolves the caption and images the same way as createWorkspaceItem. TabItem is in the
     * small-image list, so both bitmaps are looked up small. enableScroll is applied last.
     */
    public TabItem createTabItem(Context context, ISkin skin, Loader.ControlDefaultProperty property, String caption, String bitmapIdName, String selectedIdName, boolean enableScroll) {
        try {
            TabItem tabItem = new TabItem(context, FrameEngine.getInstance().getSkin());

            tabItem.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(tabItem, property);

            if (caption != null) {
                if (FrameEngine.getInstance().getStringManager().isStringId(caption)) {
                    int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, caption);
                    if (captionId > 0) {
                        tabItem.setCaptionById(captionId);
                    }
                } else {
                    if (caption != null && caption.length() > 0) {
                        tabItem.setCaption(caption);
                    }
                }
            }
            boolean fixSmallImage = smallImageContainer(Attribute.ContainerType.TabItem);

            int normalId = FrameEngine.getInstance().getCommandImageManager().getBitmapId(context, bitmapIdName, null, fixSmallImage);
            if (normalId != -1) {
                tabItem.setBitmapById(normalId);
            }

            int selectedId = FrameEngine.getInstance().getCommandImageManager().getBitmapId(context, selectedIdName, null, fixSmallImage);
            if (selectedId != -1) {
                tabItem.setSelectedBitmapById(selectedId);
            }

            tabItem.setEnableScroll(enableScroll);
            return tabItem;
        } catch (Exception e) {
            return null;
        }
    }

    // Panel 관련

    public Grid createGrid(Context context, ISkin skin, Loader.ControlDefaultProperty property) {
        // The panel factories from here to createHorizontalScroll log exceptions through DebugLog
        // before returning null. The container and widget factories return null silently, so only
        // panel failures leave a trace in the debug log.
        try {
            Grid grid = new Grid(context, FrameEngine.getInstance().getSkin());
            grid.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(grid, property);
            return grid;
        } catch (Exception e) {
            DebugLog.d("Frame", "CommandItemFactory::createGrid 예외발생 : " + e.getMessage());
            return null;
        }
    }

    /**
     * Creates a row panel with the engine's skin, frame listener and the control defaults from the
     * property.
     */
    public Row createRow(Context context, ISkin skin, Loader.ControlDefaultProperty property) {
        try {
            Row row = new Row(context, FrameEngine.getInstance().getSkin());
            row.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(row, property);
            return row;
        } catch (Exception e) {
            DebugLog.d("Frame", "CommandItemFactory::createRow 예외발생 : " + e.getMessage());
            return null;
        }
    }

    /**
     * Creates a column definition without any default property. width and height are stored
     * exactly as given, without the dp-to-pixel conversion that setControlDefaultProperty applies
     * to property sizes.
     */
    public ColDef createColDef(Context context, ISkin skin, int count, int width, int height) {
        try {
            ColDef colDef = new ColDef(context, FrameEngine.getInstance().getSkin());
            colDef.setFrameListener(FrameEngine.getInstance().getFrameListener());
            colDef.setWidth(width);
            colDef.setHeight(height);
            return colDef;
        } catch (Exception e) {
            DebugLog.d("Frame", "CommandItemFactory::createColDef 예외발생 : " + e.getMessage());
            return null;
        }
    }

    /**
     * Creates a linear panel. The defaults come first, then the optional updater, then layout:
     * orientation, horizontal alignment from align, the border flag, and finally vertical
     * alignment.
     */
    public LinearPanel createLinear(Context context, ISkin skin, Loader.ControlDefaultProperty property, boolean vert, int align, boolean visibleBorder, String command, String iconName, String tabName) {
        try {
            LinearPanel linearPanel = new LinearPanel(context, FrameEngine.getInstance().getSkin());

            linearPanel.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(linearPanel, property);

            // Updater 설정
            if (FrameEngine.getInstance().getCommandManager().getUpdateManager() != null) {
                if (iconName != null && tabName != null) {
                    linearPanel.setUpdater(FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName));
                }
                else if (command != null) {
                    Command com = FrameEngine.getInstance().getCommandManager().find(command);
                    linearPanel.setUpdater(FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(com));
                    linearPanel.setCommand(command);
                }
            }

            linearPanel.setVert(vert);
            linearPanel.setHorizAlignChildren(align);
            linearPanel.setVisibleBorder(visibleBorder);
            linearPanel.setVertAlignChildrenByContainerType();

            return linearPanel;
        } catch (Exception e) {
            DebugLog.d("Frame", "CommandItemFactory::createLinear 예외발생 : " + e.getMessage());
            return null;
        }
    }

    /**
     * Creates a group box. The updater is always built from the command lookup, orientation is set
     * next, the caption follows the usual string-id rule, and visibleBorder is passed to
     * setSeparator.
     */
    public GroupBox createGroupBox(Context context, ISkin skin, Loader.ControlDefaultProperty property, boolean vert, String caption, boolean visibleBorder, String updaterCommand, PopupManager popupManager) {
        try {
            GroupBox groupBox = new GroupBox(context, FrameEngine.getInstance().getSkin());

            groupBox.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(groupBox, property);

            // Unlike createLinear, there is no null check on the lookup result or on the update
            // manager. Whatever createUpdater returns for the found command, or for a null one, is
            // stored.
            Command com = FrameEngine.getInstance().getCommandManager().find(updaterCommand);
            groupBox.setUpdater(FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(com));

            groupBox.setVert(vert);

            if (caption != null) {
                if (FrameEngine.getInstance().getStringManager().isStringId(caption)) {
                    int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, caption);
                    if (captionId > 0) {
                        groupBox.setCaptionById(captionId);
                    }
                } else {
                    if (caption != null && caption.length() > 0) {
                        groupBox.setCaption(caption);
                    }
                }
            }

            groupBox.setSeparator(visibleBorder);
            return groupBox;
        } catch (Exception e) {
            DebugLog.d("Frame", "CommandItemFactory::createGroup 예외발생 : " + e.getMessage());
            return null;
        }
    }

    /**
     * Creates a vertical scroll panel from the engine's skin plus the control defaults. Exceptions
     * are logged and give null.
     */
    public VertScrollPanel createVerticalScroll(Context context, ISkin skin, Loader.ControlDefaultProperty property, PopupManager popupManager) {
        try {
            VertScrollPanel scrollPanel = new VertScrollPanel(context, FrameEngine.getInstance().getSkin());

            scrollPanel.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(scrollPanel, property);

            return scrollPanel;
        } catch (Exception e) {
            DebugLog.d("Frame", "CommandItemFactory::createVerticalScroll 예외발생 : " + e.getMessage());
            return null;
        }
    }

    /**
     * Mirrors createVerticalScroll for the horizontal scroll panel.
     */
    public HorizScrollPanel createHorizontalScroll(Context context, ISkin skin, Loader.ControlDefaultProperty property, PopupManager popupManager) {
        try {
            HorizScrollPanel scrollPanel = new HorizScrollPanel(context, FrameEngine.getInstance().getSkin());

            scrollPanel.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(scrollPanel, property);

            return scrollPanel;
        } catch (Exception e) {
            DebugLog.d("Frame", "CommandItemFactory::createHorizontalScroll 예외발생 : " + e.getMessage());
            return null;
        }
    }

    // Control 관련
    public IControl createCommandControl(Context context, ISkin skin, Loader.ControlDefaultProperty defaultProperty, String command, String caption, String bitmapIdName, String selectedIdName, String pressedIdName,
                                         String rtlCaption, String dataSource, int defaultDataIndex, String tooltip, Link link, boolean anchor, Attribute.ControlSkinType type, PopupManager popupManager, String iconName, String tabName) {
        // Chooses a widget for a command by the control name stored in its Command. A null command
        // name, a name the command manager cannot find, a command without a control name, and the
        // control name "Button" all lead to createButton. Every other name must match one of the
        // branches below, or the method logs it and returns null. Arguments that the chosen
        // factory needs but that this method does not receive are filled with fixed values in each
        // branch.
        try {
            String control = null;
            if (command == null) {
                return createButton(context, skin, defaultProperty, caption, bitmapIdName, selectedIdName, pressedIdName, rtlCaption, dataSource, defaultDataIndex, link, command, false, false, true, anchor, true, false, false, type, iconName, tabName);

            } else {
                Command com = FrameEngine.getInstance().getCommandManager().find(command);
                if (com == null) {
                    return createButton(context, skin, defaultProperty, caption, bitmapIdName, selectedIdName, pressedIdName, rtlCaption, dataSource, defaultDataIndex, link, command, false, false, true, anchor, true, false, false, type, iconName, tabName);
                } else {
                    // A missing control name is treated as "Button". The names are then compared
                    // with compareTo(...) == 0, which is exact, case-sensitive equality, so
                    // "button" in lower case falls through to the unsupported-control branch.
                    control = com.getControl();

                    if (control == null) {
                        control = "Button";
                    }

                    if (control.compareTo("Button") == 0) {
                        return createButton(context, skin, defaultProperty, caption, bitmapIdName, selectedIdName, pressedIdName, rtlCaption, dataSource, defaultDataIndex, link, command, false, false, true, anchor, true, false, false, type, iconName, tabName);
                    } else if (control.compareTo("Check") == 0) {
                        return createCheck(context, skin, defaultProperty, caption, command, 2, iconName, tabName);
                    } else if (control.compareTo("Combo") == 0) {
                        return createCombo(context, skin, defaultProperty, command, -1, AttributeConverter.WIDTH_DEFAULT, AttributeConverter.HEIGHT_DEFAULT, popupManager, false, null, iconName, tabName);
                    } else if (control.compareTo("FontListCombo") == 0) {
                        return createFontListCombo(context, skin, defaultProperty, command, AttributeConverter.WIDTH_DEFAULT, AttributeConverter.HEIGHT_DEFAULT, popupManager, null, false, iconName, tabName);
                    } else if (control.compareTo("EditCombo") ==0) {
                        return createEditCombo(context, skin, defaultProperty, command, -1, AttributeConverter.WIDTH_DEFAULT, AttributeConverter.HEIGHT_DEFAULT, popupManager, iconName,tabName);
                    } else if (control.compareTo("FontEditCombo") ==0) {
                        return createFontEditCombo(context, skin, defaultProperty, command, -1, AttributeConverter.WIDTH_DEFAULT, AttributeConverter.HEIGHT_DEFAULT, popupManager, iconName,tabName);
                    } else if (control.compareTo("Label") == 0) {
                        return createLabel(context, skin, defaultProperty, caption, bitmapIdName, link, false, true, iconName, tabName);
                    } else if (control.compareTo("List") == 0) {
                        // Traced through createList: index -1, colNum 1 (so the auto-column
                        // branch, which needs -1, is skipped), rowNum -1 (fails the > 0 test, so
                        // no row count is set), no data source, single selection and item padding
                        // on.
                        return createList(context, skin, defaultProperty, command, -1, 1, -1, null, List.Style.ButtonText, true, 9999, false, false,true, iconName,tabName);
                    } else if (control.compareTo("RecentList") == 0) {
                        // Passes one column, a maximum column count of 10, the ButtonText style,
                        // item padding on and swap-select off.
                        return createRecentList(context, skin, defaultProperty, command, 1, List.Style.ButtonText, true, iconName, tabName, 10, false);
                    }
                    else if (control.compareTo("ListContainer") == 0) {
                        // Traced through createListContainer: no bitmap,
                        // setWidthFillChildren(true), setExpand(true) because visibleBorder is
                        // false, and a DropDown expand target because popup is false.
                        return createListContainer(context, skin, defaultProperty, caption, null, true ,false, false, iconName, tabName);
                    }
                    else if (control.compareTo("Progress") == 0) {
                        // The progress control gets a range of 0 to 100 and starts at 0.
                        return createProgress(context, skin, defaultProperty, 0, 100, 0, iconName,tabName);
                    }
                    else if (control.compareTo("Radio") == 0) {
                        return createRadio(context, skin, defaultProperty, caption, command, false, iconName,tabName);
                    }
                    else if (control.compareTo("Separator") == 0) {
                        // A vertical separator with padding and no caption.
                        return createSeparator(context, skin, defaultProperty, true, true, null, iconName,tabName);
                    }
                    else if (control.compareTo("Slider") == 0) {
                        // The slider gets a range of 0 to 100, starts at 0, and has no pre-command
                        // and no tooltip.
                        return createSlider(context, skin, defaultProperty, null, command, 0, 100, 0, null, iconName,tabName);
                    }
                    else if (control.compareTo("Spin") == 0) {
                        // The spin starts at 0, changes by 1, shows its value and has one decimal
                        // place. min and max are both passed as -1, and so are multiplier and
                        // divisor.
                        return createSpin(context, skin, defaultProperty, null, command, -1, -1, 0, 1, 1, true, -1, -1, AttributeConverter.UNIT_DEFAULT, null, iconName,tabName);
                    }
                    else if (control.compareTo("TableRowColCtrl") == 0) {
                        // The table row/column control is constructed with 10 rows and 10 columns.
                        return createTableRowColCtrl(context, skin, defaultProperty, 10, 10, command, iconName,tabName);
                    }
                    else if (control.compareTo("ColorButton") == 0) {
                        // The color button is created with its border visible. anchor is forwarded
                        // in the final boolean position.
                        return createColorButton(context, skin, defaultProperty, caption, bitmapIdName, link, type, command, true, anchor, iconName, tabName);
                    }
                    else if (control.compareTo("ColorPickerCtrl") == 0) {
                        // The color picker gets auto-scroll on and -1 for both the palette column
                        // and the palette row.
                        return createColorPickerCtrl(context, skin, defaultProperty, command, true, -1, -1, iconName, tabName);
                    }
                    else if (control.compareTo("Edit") == 0) {
                        return createEdit(context, skin, defaultProperty, null, null, false, false, true, true, false, iconName, tabName);
                    }
                    else if (control.compareTo("ListCombo") == 0) {
                        // The list combo gets five rows, one column and the ButtonText style, with
                        // no data source and no hint caption.
                        return createListCombo(context, skin, defaultProperty, popupManager, command, link, bitmapIdName, false, false, 5, 1, false, -1, null, List.Style.ButtonText, null, false, false, iconName, tabName);
                    }
                    else if (control.compareTo("UndoRedoCtrl") == 0) {
                        return createUndoRedoCtrl(context, skin, defaultProperty, command, -1, 1, List.Style.ButtonText, iconName, tabName);
                    }
                    else if (control.compareTo("AnimationCtrl") == 0) {
                        return createAnimationCtrl(context, skin, defaultProperty);
                    } else {
                        // An unrecognised control name is logged and yields null, so a command
                        // whose control name is misspelled produces no widget at all.
                        DebugLog.d("Frame", "CommandItemFactory::createCommandControl 생성할수 없는 Control입니다. : " + control);
                        return null;
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions from any branch are logged with their message and turn into a null
            // result.
            DebugLog.d("Frame", "CommandItemFactory::createCommandControl 예외발생 : " + e.getMessage());
            return null;
        }
    }

    public Button createButton(Context context, ISkin skin, Loader.ControlDefaultProperty property, String caption, String bitmapIdName, String selectedIdName, String pressedIdName,
                               String rtlCaption, String dataSource, int defaultDataIndex, Link link, String command, boolean toggle, boolean check, boolean visibleBorder,
                               boolean visibleCaption, boolean anchor, boolean longPress, boolean fixSmallImage, Attribute.ControlSkinType type, String iconName, String tabName) {

        // These two checks sit outside the try, so a missing engine or command manager gives null
        // before any view is built. Every later step reads engine managers through getInstance().
        if (FrameEngine.getInstance() == null) {
            return null;
        }
        if (FrameEngine.getInstance().getCommandManager() == null) {
            return null;
        }
        try {
            Button button = new Button(context, FrameEngine.getInstance().getSkin(), command);

            // The defaults are applied first, so the property's needReloadRtlImage value is
            // already on the button when the command's value is considered at the end of the
            // method.
            setControlDefaultProperty(button, property);

            Command com = FrameEngine.getInstance().getCommandManager().find(command);
            button.setControlListener(FrameEngine.getInstance().getControlListener());
            button.setFrameListener(FrameEngine.getInstance().getFrameListener());

            // Updater precedence: a non-null tabName gives the icon/tab updater, even when
            // iconName is null. Otherwise a found command gives a command updater. Otherwise, or
            // when no update manager exists, setUpdater receives null.
            IUpdater updater = null;
            if (FrameEngine.getInstance().getCommandManager().getUpdateManager() != null) {
                if (tabName != null) {
                    updater = FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName);
                } else if (com != null) {
                    updater = FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(com);
                }
            }

            button.setUpdater(updater);

            button.setFixImageSizeSmall(fixSmallImage);
            button.setVisibleBorder(visibleBorder);
            button.setVisibleCaption(visibleCaption);

            // Caption precedence: a non-empty argument wins. A string-id argument that resolves to
            // 0 or less sets nothing and does not fall back to the command. Only an empty or null
            // argument lets the command supply the caption: its stored caption id first, then its
            // caption text resolved as a string id, then that text as plain text. Without a string
            // manager, a non-empty argument is used as raw text.
            if (caption != null && caption.length() > 0) {
                if (FrameEngine.getInstance().getStringManager() != null) {
                    if (FrameEngine.getInstance().getStringManager().isStringId(caption) == true) {
                        int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, caption);
                        if (captionId > 0) {
                            button.setCaptionById(captionId);
                        }
                    } else {
                        if (caption != null && caption.length() > 0) {
                            button.setCaption(caption);
                        }
                    }
                } else {
                    if (caption != null && caption.length() > 0) {
                        button.setCaption(caption);
                    }
                }
            } else if (com != null) {
                if (com.getCaptionId() > 0) {
                    button.setCaptionById(com.getCaptionId());
                } else if (FrameEngine.getInstance().getStringManager() != null &&
                        FrameEngine.getInstance().getStringManager().isStringId(com.getCaption())) {
                    int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, com.getCaption());
                    if (captionId > 0) {
                        button.setCaptionById(captionId);
                    }
                } else if (com.getCaption() != null && com.getCaption().length() > 0) {
                    button.setCaption(com.getCaption());
                }
            }

            // The right-to-left caption is used only in its string-id form with a positive id.
            // Plain text, or the absence of a string manager, leaves it unset.
            if (rtlCaption != null) {
                if (FrameEngine.getInstance().getStringManager() != null) {
                    if (FrameEngine.getInstance().getStringManager().isStringId(rtlCaption) == true) {
                        int rtlCaptionId = FrameEngine.getInstance().getStringManager().getIdByString(context, rtlCaption);
                        if (rtlCaptionId > 0) {
                            button.setRtlCaptionId(rtlCaptionId);
                        }
                    }
                }
            }

            // The small-image flag comes from the container type in the property, so property must
            // be non-null here. A null property throws, and the catch returns null even though
            // setControlDefaultProperty only logs that case.
            boolean smallImage = smallImageContainer(property.getContainerType());
            // Only the normal-image lookup receives the command; the selected and pressed lookups
            // receive null. Each result of -1 skips its setter.
            int normalId = FrameEngine.getInstance().getCommandImageManager().getBitmapId(context, bitmapIdName, com, smallImage);
            if (normalId != -1) {
                button.setBitmapById(normalId);
            }

            int selectedId = FrameEngine.getInstance().getCommandImageManager().getBitmapId(context, selectedIdName, null, smallImage);
            if (selectedId != -1) {
                button.setSelectedBitmapById(selectedId);
            }

            int pressedId = FrameEngine.getInstance().getCommandImageManager().getBitmapId(context, pressedIdName, null, smallImage);
            if (pressedId != -1) {
                button.setPressedBitmapById(pressedId);
            }

            // The data-source image is applied after the id-based bitmaps. It needs both a
            // non-empty source name and an index other than -1. The entry at defaultDataIndex is
            // scaled to a square whose side is skin.getListComboItemSize() (for example 48 gives
            // 48x48, filtered). Here skin is the argument, not the engine's skin. An index past
            // the end of the source throws, and the whole method returns null.
            if (dataSource != null && dataSource.isEmpty() == false && defaultDataIndex != -1) {
                DataSource sourceData = FrameEngine.getInstance().getDataSourceManager().find(dataSource);
                if (sourceData != null) {
                    FrameEngine.getInstance().getCommandImageManager().reflectDataSourceImage(sourceData, smallImageContainer(property.getContainerType()));
                    Bitmap sourceBitmap = sourceData.get(defaultDataIndex).getBitmap();
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, skin.getListComboItemSize(), skin.getListComboItemSize(), true);
                    button.setBitmapWithoutScaling(scaledBitmap);
                }
            }

            // A visible shortcut label is looked up only for a named command; a null result leaves
            // the button without one.
            if (command != null) {
                String showShortCut = FrameEngine.getInstance().getShortCutManager().findVisibleShortCutStringByCommandName(command);
                if (showShortCut != null) {
                    button.setShortCut(showShortCut);
                }
            }
            // From here on, the flags are set unconditionally from the arguments. Focus is turned
            // off in both normal and touch mode, as in most widget factories in this class.
            button.setLink(link);
            button.setCommand(command);
            button.setToggle(toggle);
            button.setChecked(check);
            button.setLongPress(longPress);
            button.setFocusable(false);
            button.setFocusableInTouchMode(false);
            button.setControlSkinType(type);

            // This step can only turn the flag on. If the default property already set it to true,
            // it stays true; otherwise the command's flag is copied. For example, property false
            // and command true gives true, and property true with command false stays true.
            if (com != null && button.getNeedReloadRtlImage() == false) {
                button.setNeedReloadRtlImage(com.getNeedReloadRtlImage());
            }

            return button;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates a check box. It follows createButton's updater and caption precedence, but has no
     * image handling and no guard for a missing update manager. The int check value is passed
     * through to setControlChecked unchanged.
     */
    public Check createCheck(Context context, ISkin skin, Loader.ControlDefaultProperty property, String caption, String command, int check, String iconName, String tabName) {
        try {
            Check checkBox = new Check(context, FrameEngine.getInstance().getSkin());

            setControlDefaultProperty(checkBox, property);

            Command com = FrameEngine.getInstance().getCommandManager().find(command);
            checkBox.setControlListener(FrameEngine.getInstance().getControlListener());
            checkBox.setFrameListener(FrameEngine.getInstance().getFrameListener());
            checkBox.setUpdater((tabName != null ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : (com != null ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(com) : null)));

            // Caption 설정.
            if (caption != null && caption.length() > 0) {
                if (FrameEngine.getInstance().getStringManager().isStringId(caption)) {
                    int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, caption);
                    if (captionId > 0) {
                        checkBox.setCaptionById(captionId);
                    }
                } else {
                    if (caption != null && caption.length() > 0) {
                        checkBox.setCaption(caption);
                    }
                }
            } else if (com != null) {
                if (com.getCaptionId() > 0) {
                    checkBox.setCaptionById(com.getCaptionId());
                } else if (FrameEngine.getInstance().getStringManager().isStringId(com.getCaption())) {
                    int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, com.getCaption());
                    if (captionId > 0) {
                        checkBox.setCaptionById(captionId);
                    }
                } else if (com.getCaption() != null && com.getCaption().length() > 0) {
                    checkBox.setCaption(com.getCaption());
                }
            }
            checkBox.setCommand(command);
            checkBox.setControlChecked(check);
            checkBox.setFocusable(false);
            checkBox.setFocusableInTouchMode(false);

            return checkBox;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates a combo that opens through the given popup manager. width and height are not applied
     * here; the size comes from the default property.
     */
    public Combo createCombo(Context context, ISkin skin, Loader.ControlDefaultProperty property, String command, int index, int width, int height, PopupManager popupManager, boolean showNavigation, String navigationCaption, String iconName, String tabName) {
        try {
            Combo combo = new Combo(context, FrameEngine.getInstance().getSkin(), popupManager);

            combo.setControlListener(FrameEngine.getInstance().getControlListener());
            combo.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(combo, property);

            Command com = FrameEngine.getInstance().getCommandManager().find(command);
            combo.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : ((com != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(com) : null));

            combo.setCommand(command);
            // The index is stored as given. createCommandControl passes -1, and what that means is
            // left to Combo.
            combo.setSelectedIndex(index);
            // A combo takes its caption only from the command. There is no caption argument.
            if (com != null) {
                if (com.getCaptionId() > 0) {
                    combo.setCaptionById(com.getCaptionId());
                } else if (FrameEngine.getInstance().getStringManager().isStringId(com.getCaption())) {
                    int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, com.getCaption());
                    if (captionId > 0) {
                        combo.setCaptionById(captionId);
                    }
                } else if (com.getCaption() != null && com.getCaption().length() > 0) {
                    combo.setCaption(com.getCaption());
                }
            }
            combo.setFocusable(false);
            combo.setFocusableInTouchMode(false);
            combo.setNavigation(showNavigation);

            // A navigation caption is first tried as a string id. Afterwards, whenever
            // getNavigationCaptionById() reports 0 or less, the raw text is stored. So plain text,
            // or a string id resolving to 0, ends up as literal text, while a resolved id keeps
            // the id.
            if (navigationCaption != null && navigationCaption.length() > 0) {
                if (FrameEngine.getInstance().getStringManager() != null &&
                        FrameEngine.getInstance().getStringManager().isStringId(navigationCaption)) {
                    int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, navigationCaption);
                    if (captionId > 0) {
                        combo.setNavigationCaptionById(captionId);
                    }
                }
                if (combo.getNavigationCaptionById() <= 0) {
                    combo.setNavigationCaption(navigationCaption);
                }
            }

            return combo;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Follows the same sequence as createCombo, minus the selected index. Note the argument order:
     * navigationCaption comes before showNavigation here, the reverse of createCombo.
     */
    public FontListCombo createFontListCombo(Context context, ISkin skin, Loader.ControlDefaultProperty property, String command, int width, int height, PopupManager popupManager, String navigationCaption, boolean showNavigation, String iconName, String tabName) {
        try {
            FontListCombo combo = new FontListCombo(context, FrameEngine.getInstance().getSkin(), popupManager);

            combo.setControlListener(FrameEngine.getInstance().getControlListener());
            combo.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(combo, property);

            Command com = FrameEngine.getInstance().getCommandManager().find(command);
            combo.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : ((com != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(com) : null));
            combo.setCommand(command);

            if (com != null) {
                if (com.getCaptionId() > 0) {
                    combo.setCaptionById(com.getCaptionId());
                } else if (FrameEngine.getInstance().getStringManager().isStringId(com.getCaption())) {
                    int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, com.getCaption());
                    if (captionId > 0) {
                        combo.setCaptionById(captionId);
                    }
                } else if (com.getCaption() != null && com.getCaption().length() > 0) {
                    combo.setCaption(com.getCaption());
                }
            }
            combo.setFocusable(false);
            combo.setFocusableInTouchMode(false);
            combo.setNavigation(showNavigation);

            if (navigationCaption != null && navigationCaption.length() > 0) {
                if (FrameEngine.getInstance().getStringManager() != null &&
                        FrameEngine.getInstance().getStringManager().isStringId(navigationCaption)) {
                    int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, navigationCaption);
                    if (captionId > 0) {
                        combo.setNavigationCaptionById(captionId);
                    }
                }
                if (combo.getNavigationCaptionById() <= 0) {
                    combo.setNavigationCaption(navigationCaption);
                }
            }

            return combo;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates an editable combo. initEditComboSize runs right after the default property has set
     * width, height and padding, and before the updater and caption are set.
     */
    public EditCombo createEditCombo(Context context, ISkin skin, Loader.ControlDefaultProperty property, String command, int index, int width, int height, PopupManager popupManager, String iconName, String tabName) {
        try {
            EditCombo combo = new EditCombo(context, FrameEngine.getInstance().getSkin(), popupManager);

            combo.setControlListener(FrameEngine.getInstance().getControlListener());
            combo.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(combo, property);
            combo.initEditComboSize();

            Command com = FrameEngine.getInstance().getCommandManager().find(command);
            combo.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : ((com != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(com) : null));
            combo.setCommand(command);

        // The selection is set before the caption, and the caption comes only from the command, in
        // the order: caption id, string-id text, plain text.
        combo.setSelectedIndex(index);
        if (com != null) {
            if (com.getCaptionId() > 0) {
                combo.setCaptionById(com.getCaptionId());
            } else if (FrameEngine.getInstance().getStringManager().isStringId(com.getCaption())) {
                int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, com.getCaption());
                if (captionId > 0) {
                    combo.setCaptionById(captionId);
                }
            } else if (com.getCaption() != null && com.getCaption().length() > 0) {
                combo.setCaption(com.getCaption());
            }
        }
            combo.setFocusable(false);
            combo.setFocusableInTouchMode(false);

        return combo;
    } catch (Exception e) {
        return null;
    }
}

/**
 * Builds a FontEditCombo and returns it through the EditCombo return type. The setup matches
 * createEditCombo step for step.
 */
public EditCombo createFontEditCombo(Context context, ISkin skin, Loader.ControlDefaultProperty property, String command, int index, int width, int height, PopupManager popupManager, String iconName, String tabName) {
        try {
        FontEditCombo combo = new FontEditCombo(context, FrameEngine.getInstance().getSkin(), popupManager);

            combo.setControlListener(FrameEngine.getInstance().getControlListener());
            combo.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(combo, property);
            combo.initEditComboSize();

            Command com = FrameEngine.getInstance().getCommandManager().find(command);
            combo.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : ((com != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(com) : null));
            combo.setCommand(command);

        combo.setSelectedIndex(index);
        if (com != null) {
            if (com.getCaptionId() > 0) {
                combo.setCaptionById(com.getCaptionId());
            } else if (FrameEngine.getInstance().getStringManager().isStringId(com.getCaption())) {
                int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, com.getCaption());
                if (captionId > 0) {
                    combo.setCaptionById(captionId);
                }
            } else if (com.getCaption() != null && com.getCaption().length() > 0) {
                combo.setCaption(com.getCaption());
            }
        }
            combo.setFocusable(false);
            combo.setFocusableInTouchMode(false);

        return combo;
    } catch (Exception e) {
        return null;
    }
}

    /**
     * Creates a label. A null caption is skipped. The image is looked up without a command, small
     * when the property's container type is in the small-image list. The updater is set only when
     * tabName is non-null.
     */
    public Label createLabel(Context context, ISkin skin, Loader.ControlDefaultProperty property, String caption, String bitmapIdName, IControl link, boolean unselectable, boolean visibleCaption, String iconName, String tabName) {
        try {
            Label label = new Label(context, FrameEngine.getInstance().getSkin());

            label.setControlListener(FrameEngine.getInstance().getControlListener());
            label.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(label, property);

            if (caption != null) {
                if (FrameEngine.getInstance().getStringManager().isStringId(caption)) {
                    int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, caption);
                    if (captionId > 0) {
                        label.setCaptionById(captionId);
                    }
                } else {
                    if (caption != null && caption.length() > 0) {
                        label.setCaption(caption);
                    }
                }
            }

            boolean fixSmallImage = smallImageContainer(property.getContainerType());
            int normalId = FrameEngine.getInstance().getCommandImageManager().getBitmapId(context, bitmapIdName, null, fixSmallImage);
            if (normalId != -1) {
                label.setBitmapById(normalId);
            }

            label.setVisibleCaption(visibleCaption);
            label.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : null);

            label.setFocusable(false);
            label.setFocusableInTouchMode(false);

            return label;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates a list. setMaxColCount runs before the default property is applied; the column and
     * row counts, style, padding, container-head flag, small-image flag and data source follow it.
     */
    public List createList(Context context, ISkin skin, Loader.ControlDefaultProperty property, String command, int index, int colNum, int rowNum, String dataSource, List.Style style, boolean oneLimit, int colCount, boolean useParentHeight, boolean fixSmallImage, boolean force, String iconName, String tabName) {
        try {
            List list = new List(context, FrameEngine.getInstance().getSkin());

            list.setMaxColCount(colCount);
            list.setControlListener(FrameEngine.getInstance().getControlListener());
            list.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(list, property);

            Command com = FrameEngine.getInstance().getCommandManager().find(command);
            list.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : ((com != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(com) : null));

            list.setCommand(command);

            list.setSelectedIndex(index);

            // A colNum of -1 means automatic columns: auto mode is switched on and 1 is stored as
            // the starting count. For example, -1 gives auto on with colNum 1, while 3 leaves auto
            // mode untouched with colNum 3.
            if (colNum == -1) {
                list.setAutoColNum(true);
                colNum = 1;
            }
            list.setColNum(colNum);
            // Row counts of 0 or below, such as the -1 passed by createCommandControl, are not
            // applied.
            if (rowNum > 0) {
                list.setRowNum(rowNum);
            }
            list.setStyle(style);
            list.setUseItemPadding(force);
            // useParentHeight only switches the container-head mode on. false never turns it off.
            if (useParentHeight) {
                list.setInListContainerHead(true);
            }
            // Only a true flag is pushed, so false leaves the List's own default in place.
            if (fixSmallImage) {
            list.setFixImageSizeSmall(fixSmallImage);
        }
        // An unknown data source name is skipped silently. A found source has its images prepared
        // for the small or normal size chosen by the container type before the list receives it.
        if (dataSource != null) {
            DataSource sourceData = FrameEngine.getInstance().getDataSourceManager().find(dataSource);
            if (sourceData != null) {
                FrameEngine.getInstance().getCommandImageManager().reflectDataSourceImage(sourceData, smallImageContainer(property.getContainerType()));
                list.setDataSource(sourceData);
            }
        }
            list.setStyle(style);
            // oneLimit controls single selection. createCommandControl passes true.
            list.setSingleSelect(oneLimit);
            list.setFocusable(false);
            list.setFocusableInTouchMode(false);
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates the recent-items list. The column count is set before the maximum column count, and
     * recentSwap controls swap selection.
     */
    public RecentList createRecentList(Context context, ISkin skin, Loader.ControlDefaultProperty property, String command, int colNum, List.Style style, boolean force, String iconName, String tabName, int colCount, boolean recentSwap) {
        try {
            RecentList list = new RecentList(context, FrameEngine.getInstance().getSkin());

            list.setControlListener(FrameEngine.getInstance().getControlListener());
            list.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(list, property);

            Command com = FrameEngine.getInstance().getCommandManager().find(command);
            list.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : ((com != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(com) : null));
            list.setCommand(command);

            list.setColNum(colNum);
            list.setMaxColCount(colCount);
            list.setSwapSelect(recentSwap);
            list.setStyle(style);
            list.setUseItemPadding(force);
            list.setFocusable(false);
            list.setFocusableInTouchMode(false);

            return list;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Wraps the two ints in a RecentListItem. Only an exception from its constructor yields null.
     */
    public RecentListItem createRecentListItem(int id, int index) {
        try {
            return new RecentListItem(id, index);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates a list container with a caption, an optional image, layout flags and an expand
     * target chosen by popup.
     */
    public ListContainer createListContainer(Context context, ISkin skin, Loader.ControlDefaultProperty property, String caption, String bitmapIdName, boolean visibleCaption, boolean visibleBorder, boolean popup, String iconName, String tabName) {
        try {
            ListContainer listcontainer = new ListContainer(context, FrameEngine.getInstance().getSkin());

            listcontainer.setControlListener(FrameEngine.getInstance().getControlListener());
            listcontainer.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(listcontainer, property);

            if (caption != null) {
                if (FrameEngine.getInstance().getStringManager().isStringId(caption)) {
                    int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, caption);
                    if (captionId > 0) {
                        listcontainer.setCaptionById(captionId);
                    }
                } else {
                    if (caption != null && caption.length() > 0) {
                        listcontainer.setCaption(caption);
                    }
                }
            }

            // The image is always looked up in normal (not small) form and without a command,
            // whatever the container type.
            int normalId = FrameEngine.getInstance().getCommandImageManager().getBitmapId(context, bitmapIdName, null, false);
            if (normalId != -1) {
                listcontainer.setBitmapById(normalId);
            }

            // Trace of the flag mapping: visibleCaption true calls setWidthFillChildren(true), and
            // visibleBorder false calls setExpand(true).
            listcontainer.setWidthFillChildren(visibleCaption);
            listcontainer.setExpand(!visibleBorder);
            listcontainer.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : null);
            listcontainer.setFocusable(false);
            listcontainer.setFocusableInTouchMode(false);

            // popup true sends expansion to WorkspaceNavigation; false uses a DropDown.
            if (popup == true) {
                listcontainer.setExpandTarget(Attribute.ExpandTarget.WorkspaceNavigation);
            } else {
                listcontainer.setExpandTarget(Attribute.ExpandTarget.DropDown);
            }

            return listcontainer;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Creates a progress control. min, max and the current value are set in that order after the
     * defaults. The updater comes only from the tab name.
     */
    public Progress createProgress(Context context, ISkin skin, Loader.ControlDefaultProperty property, int min, int max, int value, String iconName, String tabName) {
        try {
            Progress progress = new Progress(context, FrameEngine.getInstance().getSkin());

            progress.setControlListener(FrameEngine.getInstance().getControlListener());
            progress.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(progress, property);

            progress.setMin(min);
            progress.setMax(max);
            progress.setCur(value);

            progress.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : null);

            progress.setFocusable(false);
            progress.setFocusableInTouchMode(false);

            return progress;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Creates a radio button with the skin argument rather than the engine's skin. Updater and
     * caption follow the same precedence as createCheck, and check is stored as a boolean.
     */
    public Radio createRadio(Context context, ISkin skin, Loader.ControlDefaultProperty property, String caption, String command, boolean check, String iconName, String tabName) {
        try {
            Radio radio = new Radio(context, skin);

            radio.setControlListener(FrameEngine.getInstance().getControlListener());
            radio.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(radio, property);

            Command com = FrameEngine.getInstance().getCommandManager().find(command);
            radio.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : ((com != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(com) : null));

            // Caption 설정.
            if (caption != null && caption.length() > 0) {
                if (FrameEngine.getInstance().getStringManager().isStringId(caption)) {
                    int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, caption);
                    if (captionId > 0) {
                        radio.setCaptionById(captionId);
                    }
                } else {
                    if (caption != null && caption.length() > 0) {
                        radio.setCaption(caption);
                    }
                }
            } else if (com != null) {
                if (com.getCaptionId() > 0) {
                    radio.setCaptionById(com.getCaptionId());
                } else if (FrameEngine.getInstance().getStringManager().isStringId(com.getCaption())) {
                    int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, com.getCaption());
                    if (captionId > 0) {
                        radio.setCaptionById(captionId);
                    }
                } else if (com.getCaption() != null && com.getCaption().length() > 0) {
                    radio.setCaption(com.getCaption());
                }
            }
            radio.setCommand(command);
            radio.setControlChecked(check);
            radio.setFocusable(false);
            radio.setFocusableInTouchMode(false);

            return radio;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates a separator with orientation and padding flags, an optional caption, and an updater
     * only when tabName is non-null.
     */
    public Separator createSeparator(Context context, ISkin skin, Loader.ControlDefaultProperty property, boolean vert, boolean padding, String caption, String iconName, String tabName) {
        try {
            Separator separator = new Separator(context, FrameEngine.getInstance().getSkin());

            separator.setControlListener(FrameEngine.getInstance().getControlListener());
            separator.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(separator, property);

            separator.setVert(vert);
            separator.setUsePadding(padding);

            if (caption != null) {
                if (FrameEngine.getInstance().getStringManager().isStringId(caption)) {
                    int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, caption);
                    if (captionId > 0) {
                        separator.setCaptionById(captionId);
                    }
                } else {
                    if (caption != null && caption.length() > 0) {
                        separator.setCaption(caption);
                    }
                }
            }

            separator.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : null);

            separator.setFocusable(false);
            separator.setFocusableInTouchMode(false);

            return separator;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates a slider. change is stored as the pre-command and command as the main command, then
     * min, max and the current value are set in that order.
     */
    public Slider createSlider(Context context, ISkin skin, Loader.ControlDefaultProperty property, String change, String command, int min, int max, int value, String tooltip, String iconName, String tabName) {
        try {
            Slider slider = new Slider(context, FrameEngine.getInstance().getSkin());

            slider.setControlListener(FrameEngine.getInstance().getControlListener());
            slider.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(slider, property);

            Command com = FrameEngine.getInstance().getCommandManager().find(command);
            slider.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : ((com != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(com) : null));


            slider.setPreCommand(change);
            slider.setCommand(command);
            slider.setMin(min);
            slider.setMax(max);
            slider.setCur(value);

            slider.setSnap(tooltip);
            slider.setFocusable(false);
            slider.setFocusableInTouchMode(false);

            return slider;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates a spin control. It takes its popup manager from the engine, since there is no popup
     * manager argument. The updater follows the tab-name-then-command precedence.
     */
    public Spin createSpin(Context context, ISkin skin, Loader.ControlDefaultProperty property, String change, String command, double min, double max, double value, double change_value, int decimal_num, boolean show_value, double multiplier, double divisor, Attribute.Unit Unit, String tooltip, String iconName, String tabName) {
        try {
            Spin spin = new Spin(context, FrameEngine.getInstance().getSkin(), FrameEngine.getInstance().getPopupManager());

            spin.setControlListener(FrameEngine.getInstance().getControlListener());
            spin.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(spin, property);

            Command com = FrameEngine.getInstance().getCommandManager().find(command);
            spin.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : ((com != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(com) : null));

            spin.setPreCommand(change);
            spin.setCommand(command);
            spin.setIncrease(change_value);
            spin.setDecimal(decimal_num);
            spin.setVisibleCurrent(show_value);
            spin.setMin(min);
            spin.setMax(max);
            spin.setCur(value);
            spin.setUnit(Unit);

            // A non-empty tooltip becomes the spin's "do not care" caption, by resource id when it
            // is a string id that resolves above 0, otherwise as raw text.
            if (tooltip != null && tooltip.length() > 0) {
                if (FrameEngine.getInstance().getStringManager().isStringId(tooltip)) {
                    int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, tooltip);
                    if (captionId > 0) {
                        spin.setDoNotCareCaptionById(captionId);
                    }
                } else {
                    if (tooltip != null && tooltip.length() > 0) {
                        spin.setDoNotCareCaption(tooltip);
                    }
                }
            }

            spin.setFocusable(false);
            spin.setFocusableInTouchMode(false);

            return spin;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates the table row/column control. rowNum and colNum go to the constructor, not to
     * setters.
     */
    public TableRowColCtrl createTableRowColCtrl(Context context, ISkin skin, Loader.ControlDefaultProperty property, int rowNum, int colNum, String command, String iconName, String tabName) {
        try {
            TableRowColCtrl tablerowcolcreate = new TableRowColCtrl(context, FrameEngine.getInstance().getSkin(), rowNum, colNum);

            tablerowcolcreate.setControlListener(FrameEngine.getInstance().getControlListener());
            tablerowcolcreate.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(tablerowcolcreate, property);

            Command com = FrameEngine.getInstance().getCommandManager().find(command);
            tablerowcolcreate.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : ((com != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(com) : null));

            tablerowcolcreate.setCommand(command);
            tablerowcolcreate.setFocusable(false);
            tablerowcolcreate.setFocusableInTouchMode(false);

            return tablerowcolcreate;
        } catch (Exception e) {
            return null;
        }
    }

    public ColorButton createColorButton(Context context, ISkin skin, Loader.ControlDefaultProperty property ,String caption, String bitmapIdName, Link link, Attribute.ControlSkinType type, String command, boolean visibleBorder, boolean anchor, String iconName, String tabName) {
        try {
            // Built with the skin argument and a new ColorPalette created on that same skin, so
            // the button and its palette share one skin instance.
            ColorButton colorLast = new ColorButton(context, skin, command, new ColorPalette(skin));
            colorLast.setControlListener(FrameEngine.getInstance().getControlListener());
            colorLast.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(colorLast, property);

            // The updater and caption follow the same precedence as createButton: a non-empty
            // caption argument first, the command's caption otherwise.
            Command com = FrameEngine.getInstance().getCommandManager().find(command);
            colorLast.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : ((com != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(com) : null));

            if (caption != null && caption.length() > 0) {
                if (FrameEngine.getInstance().getStringManager().isStringId(caption)) {
                    int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, caption);
                    if (captionId > 0) {
                        colorLast.setCaptionById(captionId);
                    }
                } else {
                    if (caption != null && caption.length() > 0) {
                        colorLast.setCaption(caption);
                    }
                }
            } else if (com != null) {
                if (com.getCaptionId() > 0) {
                    colorLast.setCaptionById(com.getCaptionId());
                } else if (FrameEngine.getInstance().getStringManager().isStringId(com.getCaption())) {
                    int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, com.getCaption());
                    if (captionId > 0) {
                        colorLast.setCaptionById(captionId);
                    }
                } else if (com.getCaption() != null && com.getCaption().length() > 0) {
                    colorLast.setCaption(com.getCaption());
                }
            }

            // The image lookup receives the command, and its small size is chosen from the
            // property's container type. -1 keeps the current bitmap.
            boolean fixSmallImage = smallImageContainer(property.getContainerType());
            int normalId = FrameEngine.getInstance().getCommandImageManager().getBitmapId(context, bitmapIdName, com, fixSmallImage);
            if (normalId != -1) {
                colorLast.setBitmapById(normalId);
            }

            colorLast.setVisibleBorder(visibleBorder);
            colorLast.setVisibleCaption(anchor);
            colorLast.setLink(link);

            colorLast.setCommand(command);
            colorLast.setFocusable(false);
            colorLast.setFocusableInTouchMode(false);
            colorLast.setControlSkinType(type);

            // Applies the same one-way rule as createButton: the command can turn the RTL image
            // reload on but never off.
            if (com != null && colorLast.getNeedReloadRtlImage() == false) {
                colorLast.setNeedReloadRtlImage(com.getNeedReloadRtlImage());
            }

            return colorLast;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates a color picker. layout is passed to setAutoScroll, and column and row to the palette
     * size. createCommandControl passes -1 for both.
     */
    public ColorPickerCtrl createColorPickerCtrl(Context context, ISkin skin, Loader.ControlDefaultProperty property, String command, boolean layout, int column, int row, String iconName, String tabName) {
        try {
            ColorPickerCtrl colorctrl = new ColorPickerCtrl(context, FrameEngine.getInstance().getSkin());

            colorctrl.setControlListener(FrameEngine.getInstance().getControlListener());
            colorctrl.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(colorctrl, property);

            Command com = FrameEngine.getInstance().getCommandManager().find(command);
            colorctrl.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : ((com != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(com) : null));

            colorctrl.setCommand(command);

            colorctrl.setFocusable(false);
            colorctrl.setFocusableInTouchMode(false);

            colorctrl.setAutoScroll(layout);
            colorctrl.setPaletteColumn(column);
            colorctrl.setPaletteRow(row);

            return colorctrl;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Builds a custom item record through colorPickerCtrl.createPickerCustomInfo(), so the picker
     * must be non-null; otherwise the call throws and the result is null.
     */
    public ColorPickerCtrl.PickerItemInfo createColorPickerCustomInfo(Context context, ColorPickerCtrl colorPickerCtrl, int id, String command, String caption, String bitmapIdName, String selectedIdName, boolean highlightValue) {
        try {

            ColorPickerCtrl.PickerItemInfo colorinfo = colorPickerCtrl.createPickerCustomInfo();

            colorinfo.setId(id);
            colorinfo.setCommand(command);
            colorinfo.setExpandCommon(highlightValue);


            if (FrameEngine.getInstance().getStringManager().isStringId(caption)) {
                  int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, caption);
                  if (captionId > 0) {
                  colorinfo.setCaptionById(captionId);
                  }
            } else {
                  if (caption != null && caption.length() > 0) {
                  colorinfo.setCaption(caption);
                  }
            }

            Command com = FrameEngine.getInstance().getCommandManager().find(command);
            // Both images are looked up in small form and both receive the command, unlike
            // createButton, where only the normal-image lookup gets it.
            int normalId = FrameEngine.getInstance().getCommandImageManager().getBitmapId(context, bitmapIdName, com, true);
            if (normalId != -1) {
                  colorinfo.setBitmapById(normalId);
            }

            int selectedId = FrameEngine.getInstance().getCommandImageManager().getBitmapId(context, selectedIdName, com,  true);
            if (selectedId != -1) {
                  colorinfo.setSelectedBitmapById(selectedId);
            }


            return colorinfo;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates its own ColorPalette from the skin argument and hands it to the picker constructor,
     * while the picker itself is built with the engine's skin.
     */
    public ColorPickerCtrl createColorPickerPalette(Context context, ISkin skin, Loader.ControlDefaultProperty property, String command, int column, int row, String iconName, String tabName) {
        try {
            ColorPalette colorapalette = new ColorPalette(skin, 2);
            ColorPickerCtrl colorpickerctrl = new ColorPickerCtrl(context, FrameEngine.getInstance().getSkin(), colorapalette);

            colorpickerctrl.setControlListener(FrameEngine.getInstance().getControlListener());
            colorpickerctrl.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(colorpickerctrl, property);

            Command com = FrameEngine.getInstance().getCommandManager().find(command);
            colorpickerctrl.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : ((com != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(com) : null));

            colorpickerctrl.setCommand(command);

            colorpickerctrl.setFocusable(false);
            colorpickerctrl.setFocusableInTouchMode(false);

            colorpickerctrl.setPaletteColumn(column);
            colorpickerctrl.setPaletteRow(row);

            return colorpickerctrl;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates an edit box. caption becomes the edit text and tooltip the hint text; each is
     * resolved as a string id first and otherwise used as non-empty raw text.
     */
    public Edit createEdit(Context context, ISkin skin, Loader.ControlDefaultProperty property ,String caption, String tooltip, boolean readonly, boolean rtl, boolean hScroll, boolean visibleBorder, boolean voice, String iconName, String tabName) {
        try {
            Edit editBox = new Edit(context, FrameEngine.getInstance().getSkin());

            editBox.setControlListener(FrameEngine.getInstance().getControlListener());
            editBox.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(editBox, property);

            if (caption != null) {
                if (FrameEngine.getInstance().getStringManager().isStringId(caption)) {
                    int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, caption);
                    if (captionId > 0) {
                        editBox.setEditTextById(captionId);
                    }
                } else {
                    if (caption != null && caption.length() > 0) {
                        editBox.setEditText(caption);
                    }
                }
            }

            if (tooltip != null) {
                if (FrameEngine.getInstance().getStringManager().isStringId(tooltip)) {
                    int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, tooltip);
                    if (captionId > 0) {
                        editBox.setEditHintById(captionId);
                    }
                } else {
                    if (tooltip != null && tooltip.length() > 0) {
                        editBox.setEditHint(tooltip);
                    }
                }
            }

            editBox.setPassword(readonly);
            editBox.setMultiline(rtl);

            editBox.setEditable(hScroll);
            editBox.setVisibleBorder(visibleBorder);
            editBox.disableVoiceText(voice);

            editBox.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : null);

            return editBox;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates a list combo whose drop-down opens through the given popup manager.
     */
    public ListCombo createListCombo(Context context, ISkin skin, Loader.ControlDefaultProperty property, PopupManager popupManager, String command, Link link, String tooltip, boolean disableColor, boolean visibleBorder, int rowNum, int ColNum, boolean visibleLineVert, int focusRect, String dataSource, List.Style style, String hintCaption, boolean autoNavigationAnchor, boolean autoAdjustColNum, String iconName, String tabName) {
        try {
            ListCombo list_combo = new ListCombo(context, FrameEngine.getInstance().getSkin(), popupManager, disableColor);

            list_combo.setControlListener(FrameEngine.getInstance().getControlListener());
            list_combo.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(list_combo, property);
            list_combo.setLink(link);

            // Writes ListCombo into the caller's property object after it was applied to the
            // control, so the later smallImageContainer calls here return true, and any later read
            // of this property by the caller also sees ListCombo.
            property.setContainerType(Attribute.ContainerType.ListCombo);

            // disableColor selects the mode. When true, rowNum is used as the maximum number of
            // recent items and no data source is attached. When false, a named and found data
            // source has its images prepared in small form and is attached.
            if (disableColor) {
                list_combo.setRecentMaxCount(rowNum);
            }
            else {
				if(dataSource != null) {
				    DataSource sourceData = FrameEngine.getInstance().getDataSourceManager().find(dataSource);
				    if (sourceData != null) {
                        FrameEngine.getInstance().getCommandImageManager().reflectDataSourceImage(sourceData, smallImageContainer(property.getContainerType()));
                        list_combo.setDataSource(sourceData);
                    }
                }
            }

            list_combo.setFitAnchor(visibleLineVert);
            list_combo.setColNum(ColNum);

            list_combo.setFocusable(false);
            list_combo.setFocusableInTouchMode(false);

            list_combo.setSwapRecentSelect(visibleBorder);

            // The command is looked up here, after the layout flags, because it is needed for both
            // the image lookup and the updater below.
            Command com = FrameEngine.getInstance().getCommandManager().find(command);
            list_combo.setCommand(command);

            boolean fixSmallImage = smallImageContainer(property.getContainerType());
            int normalId = FrameEngine.getInstance().getCommandImageManager().getBitmapId(context, tooltip, com, fixSmallImage);
            if (normalId != -1) {
                list_combo.setBitmapById(normalId);
            }

            // The raw hint text is stored first and then replaced by the resolved id when the hint
            // is a string id resolving above 0. An unresolved id therefore still shows its raw
            // text.
            if(hintCaption != null && hintCaption.length() > 0) {
				list_combo.setCaption(hintCaption);
				if(FrameEngine.getInstance().getStringManager() != null &&
					FrameEngine.getInstance().getStringManager().isStringId(hintCaption)) {
					int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, hintCaption);
					if(captionId > 0) {
						list_combo.setCaptionById(captionId);
					}
				}
			}

            list_combo.setExpanderFill(autoNavigationAnchor);
            list_combo.setNavigation(autoAdjustColNum);
            // The updater is set last, after the command, image and caption, following the
            // tab-name-then-command precedence.
            list_combo.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : ((com != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(com) : null));

            return list_combo;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates the undo/redo control. The command, selected index, column count and style are set
     * after the updater.
     */
    public UndoRedoCtrl createUndoRedoCtrl(Context context, ISkin skin, Loader.ControlDefaultProperty property, String command, int index, int colNum, List.Style style, String iconName, String tabName) {
        try {
            UndoRedoCtrl undo = new UndoRedoCtrl(context, FrameEngine.getInstance().getSkin());

            undo.setControlListener(FrameEngine.getInstance().getControlListener());
            undo.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(undo, property);


            Command com = FrameEngine.getInstance().getCommandManager().find(command);
            undo.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : ((com != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(com) : null));

            undo.setCommand(command);
            undo.setSelectedIndex(index);
            undo.setColNum(colNum);
            undo.setStyle(style);
            undo.setFocusable(false);
            undo.setFocusableInTouchMode(false);

            return undo;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates an animation control with only the listeners and the control defaults.
     */
    public AnimationCtrl createAnimationCtrl(Context context, ISkin skin, Loader.ControlDefaultProperty property) {
        try {
            AnimationCtrl animationCtrl = new AnimationCtrl(context, FrameEngine.getInstance().getSkin());

            animationCtrl.setControlListener(FrameEngine.getInstance().getControlListener());
            animationCtrl.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(animationCtrl, property);

            return animationCtrl;
        } catch (Exception e) {
            return null;
        }
    }

    // Control 관련
    public Link createLink(Context context, ISkin skin, Loader.ControlDefaultProperty defaultProperty, boolean rtl, String caption, String tooltip, String iconName, String tabName) {
         // Creates a link. The default property is applied before any listener is attached, and
         // tooltip is passed to setTarget.
         try {
            Link link = new Link(context, FrameEngine.getInstance().getSkin());

            setControlDefaultProperty(link, defaultProperty);

            link.setTarget(tooltip);

            // Uses the same fallback as the combo navigation caption: a string id resolving above
            // 0 is stored as an id, and otherwise the raw text is stored whenever
            // getNavigationCaptionById() reports 0 or less.
            if (caption != null && caption.length() >0) {
                if (FrameEngine.getInstance().getStringManager() != null &&
                        FrameEngine.getInstance().getStringManager().isStringId(caption)) {
                    int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, caption);
                    if (captionId > 0) {
                        link.setFrameListener(FrameEngine.getInstance().getFrameListener());
                        link.setNavigationCaptionById(captionId);
                    }
                }
                if (link.getNavigationCaptionById() <= 0) {
                    link.setNavigationCaption(caption);
                }
            }

            link.setNavigation(rtl);
            link.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : null);
            return link;
        } catch (Exception e) {
            return null;
         }
    }

    public DialogButton createDialogButton(Context context, ISkin skin, Loader.ControlDefaultProperty property, String caption, String bitmapIdName, Link link, String command, boolean toggle, boolean autoPlay, boolean autoStop, String iconName, String tabName) {
         // The container type must already be DialogButton. Any other type is logged and gives
         // null before anything is constructed.
         if (property.getContainerType() != Attribute.ContainerType.DialogButton) {
             DebugLog.d("Frame", "CommandItemFactory::createDialogButton DialogButton은 ContainerType이 DialogButton 여야만 한다.");
             return null;
         }

         try {
             DialogButton dialogButton = new DialogButton(context, FrameEngine.getInstance().getSkin(), command);

             dialogButton.setControlListener(FrameEngine.getInstance().getControlListener());
             dialogButton.setFrameListener(FrameEngine.getInstance().getFrameListener());
             setControlDefaultProperty(dialogButton, property);

             // The updater and caption follow createButton's precedence. The image uses the
             // command and the small size, since smallImageContainer has no entry for DialogButton
             // and returns false for it.
             Command com = FrameEngine.getInstance().getCommandManager().find(command);
             dialogButton.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : ((com != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(com) : null));

             if (caption != null && caption.length() > 0) {
                 if (FrameEngine.getInstance().getStringManager().isStringId(caption)) {
                     int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, caption);
                     if (captionId > 0) {
                         dialogButton.setCaptionById(captionId);
                     }
                 } else {
                     if (caption != null && caption.length() > 0) {
                         dialogButton.setCaption(caption);
                     }
                 }
             } else if (com != null) {
                 if (com.getCaptionId() > 0) {
                     dialogButton.setCaptionById(com.getCaptionId());
                 } else if (FrameEngine.getInstance().getStringManager().isStringId(com.getCaption())) {
                     int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, com.getCaption());
                     if (captionId > 0) {
                         dialogButton.setCaptionById(captionId);
                     }
                 } else if (com.getCaption() != null && com.getCaption().length() > 0) {
                     dialogButton.setCaption(com.getCaption());
                 }
             }

             boolean fixSmallImage = smallImageContainer(property.getContainerType());
             int normalId = FrameEngine.getInstance().getCommandImageManager().getBitmapId(context, bitmapIdName, com, fixSmallImage);
             if (normalId != -1) {
                 dialogButton.setBitmapById(normalId);
             }

             dialogButton.setLink(link);
             dialogButton.setCommand(command);
             dialogButton.setToggle(toggle);
             dialogButton.setChecked(autoPlay);
             dialogButton.setDefaultButton(autoStop);
             // resizeDialogButton runs after the caption, image and flags have been assigned, and
             // before focus is turned off.
             dialogButton.resizeDialogButton();

             dialogButton.setFocusable(false);
             dialogButton.setFocusableInTouchMode(false);

             if (com != null && dialogButton.getNeedReloadRtlImage() == false) {
                 dialogButton.setNeedReloadRtlImage(com.getNeedReloadRtlImage());
             }

             return dialogButton;
         } catch (Exception e) {
             return null;
         }
    }

    // Control 관련
    public Gallery createGallery(Context context, ISkin skin, Loader.ControlDefaultProperty property, String command, int column, String image, String video, int library, String iconName, String tabName) {

         // Creates a gallery. Its image and video captions are resolved separately, then the
         // activity return id is stored and initialize() runs last.
         try {
             Gallery gallery = new Gallery(context, FrameEngine.getInstance().getSkin());

             gallery.setControlListener(FrameEngine.getInstance().getControlListener());
             gallery.setFrameListener(FrameEngine.getInstance().getFrameListener());
             setControlDefaultProperty(gallery, property);

             Command com = FrameEngine.getInstance().getCommandManager().find(command);
             gallery.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : ((com != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(com) : null));

             gallery.setCommand(command);

             gallery.setColumn(column);

             // The image caption comes from the image argument when it is non-empty, and otherwise
             // from the command's caption id, string-id text or plain text.
             if (image != null && image.length() > 0) {
                 if (FrameEngine.getInstance().getStringManager().isStringId(image)) {
                     int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, image);
                     if (captionId > 0) {
                         gallery.setCommandImageCaptionById(captionId);
                     }
                 } else {
                     if (image != null && image.length() > 0) {
                         gallery.setCommandImageCaption(image);
                     }
                 }
             } else if (com != null) {
                 if (com.getCaptionId() > 0) {
                     gallery.setCommandImageCaptionById(com.getCaptionId());
                 } else if (FrameEngine.getInstance().getStringManager().isStringId(com.getCaption())) {
                     int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, com.getCaption());
                     if (captionId > 0) {
                         gallery.setCommandImageCaptionById(captionId);
                     }
                 } else if (com.getCaption() != null && com.getCaption().length() > 0) {
                     gallery.setCommandImageCaption(com.getCaption());
                 }
             }

             // The video caption follows the same rule. When both arguments are empty, both
             // captions fall back to the same command caption.
             if (video != null && video.length() > 0) {
                 if (FrameEngine.getInstance().getStringManager().isStringId(video)) {
                     int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, video);
                     if (captionId > 0) {
                         gallery.setCommandVideoCaptionById(captionId);
                     }
                 } else {
                     if (video != null && video.length() > 0) {
                         gallery.setCommandVideoCaption(video);
                     }
                 }
             } else if (com != null) {
                 if (com.getCaptionId() > 0) {
                     gallery.setCommandVideoCaptionById(com.getCaptionId());
                 } else if (FrameEngine.getInstance().getStringManager().isStringId(com.getCaption())) {
                     int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, com.getCaption());
                     if (captionId > 0) {
                         gallery.setCommandVideoCaptionById(captionId);
                     }
                 } else if (com.getCaption() != null && com.getCaption().length() > 0) {
                     gallery.setCommandVideoCaption(com.getCaption());
                 }
             }

             gallery.setActivityReturnID(library);
             gallery.initialize();

             return gallery;
         } catch (Exception e) {
         return null;
         }
    }

    /**
     * ListGroup is constructed without context or skin. Only the listeners, defaults, type, expand
     * type, fake-column mode and optional tab updater are set.
     */
    public ListGroup createListGroup(Loader.ControlDefaultProperty property, ListGroup.Type type, Attribute.ExpandType expandType, boolean singleLine, String iconName, String tabName) {
        try {
            ListGroup listGroup = new ListGroup();

            listGroup.setControlListener(FrameEngine.getInstance().getControlListener());
            listGroup.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(listGroup, property);

            listGroup.setType(type);
            listGroup.setExpandType(expandType);
            listGroup.setFakeColNumMode(singleLine);
            listGroup.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : null);

            return listGroup;
        } catch (Exception e) {
            return null;
        }
    }

    //Control 관련
    public GridControl createGridControl(Context context, ISkin skin, Loader.ControlDefaultProperty property, String command, String iconName, String tabName) {
         // Creates a grid control. The command is stored before the updater lookup, which uses the
         // tab name first and then the found command.
         try {
             GridControl grid = new GridControl(context, FrameEngine.getInstance().getSkin());

             grid.setControlListener(FrameEngine.getInstance().getControlListener());
             grid.setFrameListener(FrameEngine.getInstance().getFrameListener());
             setControlDefaultProperty(grid, property);

             grid.setCommand(command);

             Command com = FrameEngine.getInstance().getCommandManager().find(command);
             grid.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : ((com != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(com) : null));

             return grid;
         } catch (Exception e) {
         return null;
         }
    }

    /**
     * Creates a gradation slider that uses the engine's popup manager. colorPicker switches the
     * color-picker use on or off.
     */
    public GradationSlider createGradationSlider(Context context, ISkin skin, Loader.ControlDefaultProperty property, String command, String iconName, String tabName, boolean colorPicker) {
         try {
             GradationSlider gradationSlider = new GradationSlider(context, FrameEngine.getInstance().getSkin(), FrameEngine.getInstance().getPopupManager());

             gradationSlider.setControlListener(FrameEngine.getInstance().getControlListener());
             gradationSlider.setFrameListener(FrameEngine.getInstance().getFrameListener());
             setControlDefaultProperty(gradationSlider, property);

             gradationSlider.setCommand(command);

             Command com = FrameEngine.getInstance().getCommandManager().find(command);
             gradationSlider.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : ((com != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(com) : null));

             gradationSlider.setUseColorPicker(colorPicker);

             gradationSlider.setFocusable(false);
             gradationSlider.setFocusableInTouchMode(false);
             return gradationSlider;
         } catch (Exception e) {
         return null;
         }
    }

    /**
     * Creates a tree list view. The command is stored, and the updater follows the
     * tab-name-then-command precedence.
     */
    public TreeListView createTreeListView(Context context, ISkin skin, Loader.ControlDefaultProperty property, String command, int id, String iconName, String tabName) {
         try {
             TreeListView treeListView = new TreeListView(context, FrameEngine.getInstance().getSkin());

             treeListView.setControlListener(FrameEngine.getInstance().getControlListener());
             treeListView.setFrameListener(FrameEngine.getInstance().getFrameListener());
             setControlDefaultProperty(treeListView, property);

             treeListView.setCommand(command);

             Command com = FrameEngine.getInstance().getCommandManager().find(command);
             treeListView.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : ((com != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(com) : null));

            return treeListView;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates a list view. The command is stored after the defaults.
     */
    public ListView createListView(Context context, ISkin skin, Loader.ControlDefaultProperty property, String command, String iconName, String tabName) {
        try {
            ListView listView = new ListView(context, FrameEngine.getInstance().getSkin());

            listView.setControlListener(FrameEngine.getInstance().getControlListener());
            listView.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(listView, property);
            listView.setCommand(command);
            // Overrides, on the control only, the container type that setControlDefaultProperty
            // copied from the property. Unlike createListCombo, the property object itself is not
            // changed.
            listView.setContainerType(Attribute.ContainerType.ListView);

            Command com = FrameEngine.getInstance().getCommandManager().find(command);
            listView.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : ((com != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(com) : null));

            listView.setFocusable(false);
            listView.setFocusableInTouchMode(false);
            return listView;
        } catch (Exception e) {
            return null;
        }
    }

    public SymbolCtrl createSymbolCtrl(Context context, ISkin skin, Loader.ControlDefaultProperty property, String command, String iconName, String tabName) {
        // Creates a symbol control. The command name is used only for the updater lookup and is
        // not stored on the control.
        try {
            SymbolCtrl symbol = new SymbolCtrl(context, FrameEngine.getInstance().getSkin());

            symbol.setControlListener(FrameEngine.getInstance().getControlListener());
            symbol.setFrameListener(FrameEngine.getInstance().getFrameListener());
            setControlDefaultProperty(symbol, property);

            Command com = FrameEngine.getInstance().getCommandManager().find(command);
            symbol.setUpdater((tabName != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(iconName, tabName) : ((com != null) ? FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater(com) : null));

             return symbol;
        } catch (Exception e) {
            return null;
        }
    }

    // 생성 관련

	public Commands createCommands() {
        // Record factories from here on take no default property. Construction errors are logged
        // here and for createCommand only.
        try {
            return new Commands();
        } catch (Exception e) {
            DebugLog.d("Frame", "CommandItemFactory Exception : " + e.getMessage());
            return null;
        }
    }

    /**
     * Passes all ten values straight to the Command constructor in the same order.
     */
    public Command createCommand(String caption, String image, String largeImage, String control, String bitmapId, String updater, String imageSet, String executeType, boolean runUpdate, boolean fileImage) {
        try {
            return new Command(caption, image, largeImage, control, bitmapId, updater, imageSet, executeType, runUpdate, fileImage);
        } catch (Exception e) {
            DebugLog.d("Frame", "CommandItemFactory Exception : " + e.getMessage());
            return null;
        }
    }

    // 생성 관련

    public DataSources createDataSources() {
        try {
            return new DataSources();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates a data source and attaches the engine's frame listener, which requires FrameEngine
     * to be available.
     */
    public DataSource createDataSource(String dataSetName, String style, int itemSize, int defaultItem) {
        try {
            DataSource dataSource = new DataSource(dataSetName, style, itemSize, defaultItem);
            dataSource.setFrameListener(FrameEngine.getInstance().getFrameListener());
            return dataSource;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates a data item whose caption may be set more than once.
     */
    public Data createData(Context context, String caption, String bitmapIdName) {
        try {
            Data data = new Data(context);

            data.setFrameListener(FrameEngine.getInstance().getFrameListener());
            // The first caption comes from StringManager.getCaption. The block below may then
            // replace it by resource id or by non-empty raw text, so the final caption is
            // whichever setter ran last.
            data.setCaption(FrameEngine.getInstance().getStringManager().getCaption(context, caption, null));

            if (caption != null) {
                if (FrameEngine.getInstance().getStringManager().isStringId(caption)) {
                    int captionId = FrameEngine.getInstance().getStringManager().getIdByString(context, caption);
                    if (captionId > 0) {
                        data.setCaptionById(captionId);
                    }
                } else {
                    if (caption != null && caption.length() > 0) {
                        data.setCaption(caption);
                    }
                }
            }
            // The image name is stored as given, not resolved to a bitmap id as the control
            // factories do.
            data.setImage(bitmapIdName);

            return data;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Wraps the count in an ImageMap, returning null only if its constructor throws.
     */
    public ImageMap createImageMap(int count) {
        try {
            return new ImageMap(count);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Wraps the two ints in an ImageRow, returning null only if its constructor throws.
     */
    public ImageRow createImageRow(int image, int next) {
        try {
            return new ImageRow(image, next);
        } catch (Exception e) {
            return null;
        }
    }

    // 생성 관련
    // 속성 설정 관련
    public void setContainerDefaultProperty(IContainer container, Loader.ContainerDefaultProperty property) {
        // Applies the shared container defaults to an IContainer. A null container or property is
        // logged and skipped without an exception, and the caller still returns its object.
        if (container == null) {
            DebugLog.d("Frame", "CommandItemFactory::setContainerDefaultProperty container is null !!!");
            return;
        }

        if (property == null) {
            DebugLog.d("Frame", "CommandItemFactory::setContainerDefaultProperty property is null !!!");
            return;
        }

        try {
            container.setParentView(property.getParent());

            int viewId = property.getId();
            // A view id of 0 is stored as -1, and other ids are kept. For example, 0 becomes -1
            // and 7 stays 7.
            container.setViewId(viewId == 0 ? -1 : viewId);

            if (property.getMnemonics() != null) {
                // A mnemonic is attached only when the property lists mnemonics. It targets the
                // container itself and registers with the engine's mnemonic manager.
                container.setMnemonic(new Mnemonic(container, container.getSkin(), property.getMnemonics(), FrameEngine.getInstance().getMnemonicManager()));
            }
        } catch (Exception e) {
            DebugLog.d("Frame", "CommandItemFactory::setContainerDefaultProperty exception : "+e.getMessage());
        }
    }
    /**
     * Java picks between this and the IContainer version at compile time from the argument's
     * static type. The only difference is that this version builds the mnemonic on getMainPanel()
     * instead of on the container.
     */
    public void setContainerDefaultProperty(Container container, Loader.ContainerDefaultProperty property) {
        if (container == null) {
            DebugLog.d("Frame", "CommandItemFactory::setContainerDefaultProperty container is null !!!");
            return;
        }

        if (property == null) {
            DebugLog.d("Frame", "CommandItemFactory::setContainerDefaultProperty property is null !!!");
            return;
        }

        try {
            container.setParentView(property.getParent());

            int viewId = property.getId();
            container.setViewId(viewId == 0 ? -1 : viewId);

            if (property.getMnemonics() != null) {
                container.setMnemonic(new Mnemonic(container.getMainPanel(), container.getSkin(), property.getMnemonics(), FrameEngine.getInstance().getMnemonicManager()));
            }
        } catch (Exception e) {
            DebugLog.d("Frame", "CommandItemFactory::setContainerDefaultProperty exception : "+e.getMessage());
        }
    }

    /**
     * Applies the same parent, id and mnemonic defaults to an IView. It is used for the frame,
     * popup, dialog and message box.
     */
    public void setViewDefaultProperty(IView view, Loader.ContainerDefaultProperty property) {
        if (view == null) {
            DebugLog.d("Frame", "CommandItemFactory::setContainerDefaultProperty container is null !!!");
            return;
        }

        if (property == null) {
            DebugLog.d("Frame", "CommandItemFactory::setContainerDefaultProperty property is null !!!");
            return;
        }

        try {
            view.setParentView(property.getParent());

            int viewId = property.getId();
            view.setViewId(viewId == 0 ? -1 : viewId);

            if (property.getMnemonics() != null) {
                view.setMnemonic(new Mnemonic(view, view.getSkin(), property.getMnemonics(), FrameEngine.getInstance().getMnemonicManager()));
            }
        } catch (Exception e) {
            DebugLog.d("Frame", "CommandItemFactory::setContainerDefaultProperty exception : "+e.getMessage());
        }
    }


    /**
     * Applies the loader's control defaults: parent, id, container type, size, alignment, padding,
     * visibility, RTL flags, popup closing and mnemonic. An exception part way through is logged
     * and leaves the later settings unapplied, while the caller still returns the control.
     */
    public void setControlDefaultProperty(IControl control, Loader.ControlDefaultProperty property) {
        if (control == null) {
            DebugLog.d("Frame", "CommandItemFactory::setControlDefaultProperty control is null !!!");
            return;
        }

        if (property == null) {
            DebugLog.d("Frame", "CommandItemFactory::setControlDefaultProperty property is null !!!");
            return;
        }

        try {
            control.setParentView(property.getParent());

            int viewId = property.getId();
            control.setViewId(viewId == 0 ? -1 : viewId);

            // The container type is copied onto the control here. smallImageContainer and several
            // factories read it again from the property, not from the control.
            control.setContainerType(property.getContainerType());

            // -1 and -2 are special size values and are not converted from dp
            int width = property.getWidth();
            // For example, a width of -2 stays -2, while a width of 40 is replaced by
            // DisplayUtil.pixelFromDP(40).
            width = (width == -1 || width == -2) ? width : DisplayUtil.pixelFromDP(width);
            control.setControlWidth(width);

            int height = property.getHeight();
            height = (height == -1 ||  height == -2) ? height : DisplayUtil.pixelFromDP(height);
            control.setControlHeight(height);

            control.setControlVertAlign(property.getVertAlign());
            control.setControlHorizAlign(property.getHorizAlign());

            // Paddings are read by position: index 0 is left, 1 top, 2 right and 3 bottom, each
            // converted from dp. A list shorter than four throws, and the remaining settings below
            // are skipped.
            if (property.getPaddings() != null) {
                int left = DisplayUtil.pixelFromDP(property.getPaddings().get(0));
                int top = DisplayUtil.pixelFromDP(property.getPaddings().get(1));
                int right = DisplayUtil.pixelFromDP(property.getPaddings().get(2));
                int bottom = DisplayUtil.pixelFromDP(property.getPaddings().get(3));
                control.setControlPadding(left, top, right, bottom);
            }

            control.setControlVisible(property.getVisible());
            control.setDoNotCareRtlLayout(property.getDoNotCareRtlLayout());
            control.setNeedReloadRtlImage(property.getNeedReloadRtlImage());
            control.setClosePopupByActor(property.getClosePopupByActor());

            // Created last, after size and visibility have been set. It registers with the
            // engine's mnemonic manager.
            if (property.getMnemonics() != null) {
                control.setMnemonic(new Mnemonic(control, control.getSkin(), property.getMnemonics(), FrameEngine.getInstance().getMnemonicManager()));
            }

        } catch (Exception e) {
            DebugLog.d("Frame", "CommandItemFactory::setControlDefaultProperty exception : "+e.getMessage());
        }
    }

    /**
     * Decides whether images should be loaded in their small form for a given container type.
     * Menu, tool, workspace, tab, popup, dialog, status bar, list combo, color picker and context
     * menu containers always answer true. A null or unlisted type answers false.
     */
    public boolean smallImageContainer(Attribute.ContainerType containerType) {
        if (containerType == Attribute.ContainerType.MenuBarRoot || containerType == Attribute.ContainerType.MenuBarRootItemPanel ||
                containerType == Attribute.ContainerType.MenuBar ||
                containerType == Attribute.ContainerType.ToolBarRoot || containerType == Attribute.ContainerType.ToolBar ||
                containerType == Attribute.ContainerType.ToolBox ||
                containerType == Attribute.ContainerType.ActionBar || containerType == Attribute.ContainerType.Dialog ||
                containerType == Attribute.ContainerType.Workspace || containerType == Attribute.ContainerType.WorkspaceItem ||
                containerType == Attribute.ContainerType.WorkspaceNavigate ||
                containerType == Attribute.ContainerType.TabItem || containerType == Attribute.ContainerType.Tab ||
                containerType == Attribute.ContainerType.Popup || containerType == Attribute.ContainerType.StatusBar ||
                containerType == Attribute.ContainerType.ListCombo ||
                containerType == Attribute.ContainerType.ColorPicker ||
                containerType == Attribute.ContainerType.ContextMenu)
            return true;
        else if (containerType == Attribute.ContainerType.ToolBoxRoot && FrameEngine.getInstance().getSkin().isSimpleUI()) {
            return true;
        }
        return false;
    }

    /**
     * Delegates to the engine's command image manager, passing the command and size flag
     * unchanged.
     */
    public Bitmap getBitmap(Context context, String id, Command com, boolean fixSmallImage) {
        return FrameEngine.getInstance().getCommandImageManager().getBitmap(context, id, com, fixSmallImage);
    }
}
