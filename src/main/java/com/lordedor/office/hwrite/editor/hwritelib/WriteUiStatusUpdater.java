/*
 * Keeps the document editor's menu bar, tool bar, current toolbox, workspace panels and status bar
 * in step with the editing state of the open document. Each refresh reads live state from the
 * native WriteInterface for hwrite's document id, plus the free draw and print preview flags. That
 * state covers selection type, story type, the active ShapeInfo and the insert and table
 * abilities. The refresh then shows, hides, enables or disables controls found by resolving
 * "{IDS_...}" keys through the FrameEngine StringManager. updateUIStatus is the entry point: its
 * level picks one refresh or, for the full level, all of them in a fixed order. The FormatStatus
 * taken from hwrite is shared and refilled in place by updateFormatStatus before its fields are
 * read.
 */
package com.lordedor.office.hwrite.editor.hwritelib;

import android.content.res.Configuration;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.StatusBar;
import com.lordedor.androidpc.common.control.container.ToolBar;
import com.lordedor.androidpc.common.control.container.ToolBox;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Separator;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.hwrite.editor.hwritelib.actor.ShapeWSActor;
import com.lordedor.office.hwrite.editor.hwritelib.updater.MainMenuActor;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteConstants;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.CellFormatStatus;
import com.tf.thinkdroid.write.ni.ui.FormatStatus;
import com.tf.thinkdroid.write.ni.ui.IWriteStatusManager;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.util.WriteUtils;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;

/**
 * Manages the status of the menu bar, tool bar, toolbox, workspace and status bar in hwrite.
 */
public final class WriteUiStatusUpdater implements IWriteStatusManager {
	
	/**
	 * Host activity; supplies the document id, editor view, format status, print preview flag and
	 * soft keyboard flag read by the refreshes.
	 */
	public HWrite hwrite;
	/**
	 * Native bridge queried for selection, story type, shape info and editing abilities of the
	 * document given by hwrite.getDocId().
	 */
	public WriteInterface writeInterface;
	/**
	 * Same object hwrite holds; updateWorkspaceStatus and updateShapeToolBox refill it via
	 * updateFormatStatus before reading shapeType or shapeLineColor, so its fields reflect the
	 * most recent refill.
	 */
	private FormatStatus formatStatus;
    /**
     * Captured once in the constructor and not re-read; every isFreedrawMode check goes through
     * this instance.
     */
    private WriteEditorView editorView;
    /**
     * Gate checked first by the workspace, tool bar and toolbox refreshes, and by updateMenuStatus
     * after its MainMenuActor call; while false those return without touching any control.
     */
    private boolean updatesEnabled = false;

    public CellFormatStatus cellFormatStatus;
    private int lastStatus;
    
    /**
     * Reads the editor view and FormatStatus from hwrite immediately, so hwrite must already
     * provide them when this is constructed; both references are kept for the object's lifetime.
     */
    public WriteUiStatusUpdater(HWrite hwrite, WriteInterface writeInterface) {
        this.lastStatus = 0;
        this.cellFormatStatus = new CellFormatStatus();
        this.hwrite = hwrite;
        this.writeInterface = writeInterface;
        this.editorView = this.hwrite.getWriteView();
		this.formatStatus = this.hwrite.getFormatStatus();
    }

    @Override
    public FormatStatus getFormatStatus() {
        return formatStatus;
    }

    @Override
    public void setEditMode(boolean isEditMode) {
    }

    @Override
    public void updateUIStatus(int updateLevel) {
        updateUIStatus(updateLevel, true);
    }

    @Override
    public void updateDefaultUI() {
    }

    @Override
    public void updateUIStatus(int updateLevel, boolean isEditMode) {
        switch (updateLevel) {
            // full update
            case -6666:
                // The MainMenuActor refresh inside runs regardless of updatesEnabled, because
                // updateMenuStatus calls it before its gate.
                updateMenuStatus();
                // The argument is null because the toolbox refresh picks its target from the
                // frame's current toolbox.
                updateToolBoxByView(null);
                updateToolBarStatus();
                updateWorkspaceStatus();
                updateStatusBar();
                break;

            // menu update
            case -1111:
                updateMenuStatus();
                break;

            // tool bar update
            case -3333:
                updateToolBarStatus();
                break;

            // workspace update
            case -4444:
                updateWorkspaceStatus();
                break;
                
            // toolbox update
            case -2222:
                updateToolBoxByView(null);
                break;
                
            // status bar update
            case -5555:
            	updateStatusBar();
            	break;
            	
            // free draw mode: hide the menu bar items
            case -7777:
                // This level hides controls without checking updatesEnabled or the free draw flag,
                // and never shows them back; showing them again is left to updateMenuStatus.
                Frame frame = FrameEngine.getInstance().getFrame();
                StringManager sm = FrameEngine.getInstance().getStringManager();

                MenuBar menuBar = frame.getMenuBar();
                
                // Uses findById, whereas updateMenuStatus uses findMenuItemById; each found
                // control must be of the cast type or the cast throws ClassCastException, and a
                // null result is skipped.
                Separator temp = (Separator) menuBar.findById(sm.getIdByString(hwrite, "{IDS_Separator1}"));
                if (temp != null) {
                	menuBar.hideMenuBarControl(temp);            		
                }

                // The same lookup, null check and hide repeats for each key below; File and
                // Preview are not in this list, unlike in updateMenuStatus.
                Button btn = (Button) menuBar.findById(sm.getIdByString(hwrite, "{IDS_Edit}"));
                if (btn != null) {
                	menuBar.hideMenuBarControl(btn);
                }
                btn = (Button) menuBar.findById(sm.getIdByString(hwrite, "{IDS_View}"));
                if (btn != null) {
                	menuBar.hideMenuBarControl(btn);
                }
                btn = (Button) menuBar.findById(sm.getIdByString(hwrite, "{IDS_Insert}"));
                if (btn != null) {
                	menuBar.hideMenuBarControl(btn);
                }
                btn = (Button) menuBar.findById(sm.getIdByString(hwrite, "{IDS_Format}"));
                if (btn != null) {
                	menuBar.hideMenuBarControl(btn);
                }
                temp = (Separator) menuBar.findById(sm.getIdByString(hwrite, "{IDS_Separator2}"));
                if (temp != null) {
                	menuBar.hideMenuBarControl(temp);
                }
                btn = (Button) menuBar.findById(sm.getIdByString(hwrite, "{IDS_Shape}"));
                if (btn != null) {
                	menuBar.hideMenuBarControl(btn);
                }
                btn = (Button) menuBar.findById(sm.getIdByString(hwrite, "{IDS_FreeDraw}"));
                if (btn != null) {
                	menuBar.hideMenuBarControl(btn);
                }
                btn = (Button) menuBar.findById(sm.getIdByString(hwrite, "{IDS_Picture}"));
                if (btn != null) {
                	menuBar.hideMenuBarControl(btn);
                }
                btn = (Button) menuBar.findById(sm.getIdByString(hwrite, "{IDS_Chart}"));
                if (btn != null) {
                	menuBar.hideMenuBarControl(btn);
                }
                btn = (Button) menuBar.findById(sm.getIdByString(hwrite, "{IDS_Table}"));
                if (btn != null) {
                	menuBar.hideMenuBarControl(btn);
                }
                temp = (Separator) menuBar.findById(sm.getIdByString(hwrite, "{IDS_Separator3}"));
                if (temp != null) {
                	menuBar.hideMenuBarControl(temp);
                }
                btn = (Button) menuBar.findById(sm.getIdByString(hwrite, "{IDS_HeaderFooter}"));
                if (btn != null) {
                	menuBar.hideMenuBarControl(btn);
                }
                
                // The layout info must be set before setFrameLayout so the frame is rebuilt with
                // the first flag false and the tablet flag from AndroidUtils.
                frame.setFrameLayoutInfo(false, AndroidUtils.isTablet());
                frame.setFrameLayout();
            	
            	break;
        }
    }

    /**
     * Hides the workspace and returns in free draw mode; otherwise it refreshes the main menu for
     * shape selections. It then walks frame, workspace, item and tab, stopping at the first null,
     * and updates only the actors of the selected tab in two workspace items.
     */
    public void updateWorkspaceStatus() {
        if (!updatesEnabled) return;

        boolean isFreedrawOn = editorView.isFreedrawMode();

        int docId = hwrite.getDocId();
        // May be null; only tab 4 reads it, and that read is null-checked.
        ShapeInfo shapeInfo = writeInterface.getActiveShapeInfo(docId);

        int selectionType = writeInterface.getSelectionType(docId);
        // Object mode means a SHAPE or MULTI selection; text, table and other selections are not
        // object mode.
        boolean isObjectMode = (selectionType == WriteConstants.SelectionType.SHAPE || selectionType == WriteConstants.SelectionType.MULTI);

        // The refill must come before shapeType is read below, or isMultiSelection would reflect
        // whatever call last refilled the shared formatStatus.
        writeInterface.updateFormatStatus(docId, formatStatus);
        
        // A refilled shapeType of 20 sets isMultiSelection, which drives only the arrow setting of
        // tab 2.
        boolean isMultiSelection = formatStatus.shapeType == 20;

        // Read up front but used only for the insert tab at the end.
        boolean isAvailableInsert = writeInterface.canInsertTextbox(docId);

        // The workspace is hidden while free drawing
        ToolbarTabController mToolbarTabController = hwrite.getWorkspaceHandler();
        // With no tab controller, visibility is left unchanged and the refresh continues even in
        // free draw mode.
        if(mToolbarTabController!=null){
            // Returning here skips every actor update below, so in free draw mode the tabs keep
            // whatever enabled state they had.
            if(isFreedrawOn){
                mToolbarTabController.setWorkspaceVisible(View.GONE);
                return;
            }else{
                mToolbarTabController.setWorkspaceVisible(View.VISIBLE);
            }
        }

        // For shape selections the main menu is refreshed and the update manager is asked to
        // update view 4, both before the frame and workspace lookups below.
        if(isObjectMode){
            MainMenuActor.updateMainMenuStatus(hwrite);
            FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(4);
        }

        if (FrameEngine.getInstance() == null)
            return;

        Frame frame = FrameEngine.getInstance().getFrame();
        if (frame == null)
            return;

        Workspace workspace = frame.getWorkspace();
        if (workspace == null)
            return;

        // If the object property item or its tab bar is missing, the method ends and the insert
        // item below is skipped too.
        WorkspaceItem workspaceItem = workspace.findWorkspaceItemById(FrameEngine.getInstance().getStringManager().getIdByString(FrameEngine.getInstance().getFrameActivity(), "{IDS_ObjectPropertyWs}"));
        if (workspaceItem == null)
            return;

        Tab tabBar = workspaceItem.findWorkspaceItemTab();
        if (tabBar == null)
            return;

        // Only the selected tab's actors change; any tab other than 2, 3 and 4 is left alone.
        final int tabIndex = tabBar.getSelectTabIndex();

        // Fetched before the switch but used only to compute isHeaderFooter for the insert tab.
        int storyType = writeInterface.getStoryType(docId);

        switch (tabIndex){
            case 2:
                ShapeWSActor.WS_ShapeLineActor.setEnabled(isObjectMode);
                // The arrow setting takes isMultiSelection alone, independent of isObjectMode.
                ShapeWSActor.WS_ShapeLineActor.setEnabledArrow(isMultiSelection);
                break;
            case 3:
                ShapeWSActor.WS_ShapeShadowActor.setEnabled(isObjectMode);
                ShapeWSActor.WS_ShapeReflectionActor.setEnabled(isObjectMode);
                ShapeWSActor.WS_ShapeNeonActor.setEnabled(isObjectMode);
                ShapeWSActor.WS_ShapeSoftEdgeActor.setEnabled(isObjectMode);
                break;
            case 4:
            	// Alignment needs a shape selection whose active shape exists and is not inline,
            	// while sizing needs only the shape selection. Example: an inline shape selected
            	// enables size but not align.
            	ShapeWSActor.WS_ShapeAlignSizeActor.setEnabled(isObjectMode && (shapeInfo != null && !shapeInfo.isInline()));
            	ShapeWSActor.WS_ShapeAlignSizeActor.setEnabledSize(isObjectMode);
                break;
        }
        
        // Resolved the same way as the object property item; a missing insert item or tab bar ends
        // the method.
        WorkspaceItem workspaceItemInsert = workspace.findWorkspaceItemById(FrameEngine.getInstance().getStringManager().getIdByString(FrameEngine.getInstance().getFrameActivity(), "{IDS_Insert}"));
        if (workspaceItemInsert == null)
            return;

        Tab tabBarInsert = workspaceItemInsert.findWorkspaceItemTab();
        if (tabBarInsert == null)
            return;
        
        // Tab 3 is the only case handled for the insert item.
        final int tabIndexInsert = tabBarInsert.getSelectTabIndex();

        // Story types 5 and 6 are grouped as header or footer, the same pair checked in
        // updateMenuStatus and the toolbox refreshes.
        boolean isHeaderFooter = (storyType == 5 ||
	    		storyType == 6);
        
        switch (tabIndexInsert) {
            case 3:
            	// Equivalent to isAvailableInsert && !isHeaderFooter. Example: insertion allowed
            	// in story type 5 gives !(false || true), which disables the insert actor.
            	ShapeWSActor.WS_ShapeInsertActor.setEnabled(!(!isAvailableInsert || isHeaderFooter));
        }
        
    }

    /**
     * Acts only while the soft keyboard is shown: it then hides the status bar in landscape or
     * free draw mode and shows it otherwise. With the keyboard hidden, the status bar keeps its
     * current visibility.
     */
    private void updateStatusBar() {
        boolean isFreedrawOn = editorView.isFreedrawMode();
        Frame frame = FrameEngine.getInstance().getFrame();
        // Assumes the frame engine has a frame with a status bar; neither is null-checked here.
        StatusBar statusbar = frame.getStatusBar();
        if(hwrite.isShowSoftKeyboard){
            if(hwrite.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE || isFreedrawOn){
                statusbar.setControlVisible(View.GONE);
            }else{
                statusbar.setControlVisible(View.VISIBLE);
            }
        }
    }

    /**
     * Print preview or free draw hides most top-level menu items. Otherwise they are shown and
     * their sub-items are enabled from selection, story type and insert ability. The FreeDraw
     * button works the other way round, and Preview is touched only in free draw mode.
     */
    public void updateMenuStatus() {
        // Runs before the gate, so the main menu actor refreshes even while updatesEnabled is
        // false.
        MainMenuActor.updateMainMenuStatus(hwrite);
        if (!updatesEnabled) return;

        // [Member variables]
        int docId = hwrite.getDocId();
        ShapeInfo shapeInfo = writeInterface.getActiveShapeInfo(docId);
        boolean isPrintPreviewOn = hwrite.isPrintPreviewMode;
        boolean isFreedrawOn = editorView.isFreedrawMode();
        boolean isAvailableInsert = writeInterface.canInsertTextbox(docId);
        // With no active shape the flag is true, so the style list is not blocked by it; with a
        // shape, WriteUtils.hasTextbox decides.
        boolean isTextbox = (shapeInfo == null ? true : WriteUtils.hasTextbox(shapeInfo));

        // [Get items from resource]
        Frame frame = FrameEngine.getInstance().getFrame();
        StringManager sm = FrameEngine.getInstance().getStringManager();
        MenuBar menuBar = frame.getMenuBar();
        Button temp = null;
        // Reused for each sub-item in turn; each assignment overwrites the previous value before
        // it is used.
        boolean isSubItemEnabled = false;
        
        // Every top-level item follows the same pattern: look up, skip on null, hide in print
        // preview or free draw, else show and optionally set its sub-items.
        temp = (Button) menuBar.findMenuItemById(sm.getIdByString(hwrite, "{IDS_File}"));
        if (temp != null) {
        	if (isPrintPreviewOn || isFreedrawOn) {
        		menuBar.hideMenuBarControl(temp);
        	} else {
            	menuBar.showMenuBarControl(temp);
        	}
        }
        Separator separator = (Separator) menuBar.findMenuItemById(sm.getIdByString(hwrite, "{IDS_Separator1}"));
        if (separator != null) {
        	if (isPrintPreviewOn || isFreedrawOn) {
        		menuBar.hideMenuBarControl(separator);
        	} else {
        		menuBar.showMenuBarControl(separator);
        	}
        }
        temp = (Button) menuBar.findMenuItemById(sm.getIdByString(hwrite, "{IDS_Edit}"));
        if (temp != null) {
        	// Edit, View, Insert and Format are enabled unconditionally before the hide or show
        	// decision.
        	temp.setEnabled(true);
        	if (isPrintPreviewOn || isFreedrawOn) {
        		menuBar.hideMenuBarControl(temp);
        	} else {
        		menuBar.showMenuBarControl(temp);
        	}
        }
        
        temp = (Button) menuBar.findMenuItemById(sm.getIdByString(hwrite, "{IDS_View}"));
        if (temp != null) {
        	temp.setEnabled(true);
        	if (isPrintPreviewOn || isFreedrawOn) {
        		menuBar.hideMenuBarControl(temp);
        	} else {
          		menuBar.showMenuBarControl(temp);
          		
            	// This branch is reached only with free draw off, so the value is always true and
            	// Workspaces is always enabled here.
            	isSubItemEnabled = !isFreedrawOn;
            	
            	Button subitemButton = (Button) temp.findById(sm.getIdByString(hwrite, "{IDS_Workspaces}"));
				if (subitemButton != null) {
					subitemButton.setEnabled(isSubItemEnabled);
				}
        	}
        }
        
        temp = (Button) menuBar.findMenuItemById(sm.getIdByString(hwrite, "{IDS_Insert}"));
        if (temp != null) {
        	temp.setEnabled(true);
        	if (isPrintPreviewOn || isFreedrawOn) {
        		menuBar.hideMenuBarControl(temp);
        	} else {
        		boolean isStoryTypeHeaderFooter = false;
        		// Read only when the menu is shown; the story type is fetched with
        		// hwrite.getDocId(), the same id as docId.
        		boolean hasTextSelection = writeInterface.getSelectionType(docId) == WriteConstants.SelectionType.TEXTS;
                int storyType = writeInterface.getStoryType(hwrite.getDocId());
                if (storyType == 5 || storyType == 6) {
                    isStoryTypeHeaderFooter = true;
                }
        		menuBar.showMenuBarControl(temp);
        		
            	// As with View, !isFreedrawOn is true on this branch, so the shape list depends on
            	// insert ability and a story type other than 5 or 6. Example: insertion allowed in
            	// story type 6 disables it.
            	isSubItemEnabled = !isFreedrawOn && isAvailableInsert && isStoryTypeHeaderFooter == false;
            	Button subitemButton = (Button) temp.findById(sm.getIdByString(hwrite, "{IDS_InsertShapeList}"));
				if (subitemButton != null) {
					subitemButton.setEnabled(isSubItemEnabled);
				}
				
            	// The text box entry does not look at story type, so it stays enabled in story
            	// types 5 and 6 whenever insertion is allowed.
            	isSubItemEnabled = !isFreedrawOn && isAvailableInsert;
            	subitemButton = (Button) temp.findById(sm.getIdByString(hwrite, "{IDS_InsertTextBox}"));
				if (subitemButton != null) {
					subitemButton.setEnabled(isSubItemEnabled);
				}
				
            	isSubItemEnabled = !isFreedrawOn;
            	subitemButton = (Button) temp.findById(sm.getIdByString(hwrite, "{IDS_InsertChartList}"));
				if (subitemButton != null) {
					subitemButton.setEnabled(isSubItemEnabled);
				}

            	// The page number toggle needs a TEXTS selection; this menu version does not check
            	// story type, while the insert toolbox version also excludes 5 and 6.
            	isSubItemEnabled = !isFreedrawOn && hasTextSelection;
            	subitemButton = (Button) temp.findById(sm.getIdByString(hwrite, "{IDS_TogglePageNumber}"));
				if (subitemButton != null) {
					subitemButton.setEnabled(isSubItemEnabled);
				}
        	}

        }
        
        temp = (Button) menuBar.findMenuItemById(sm.getIdByString(hwrite, "{IDS_Format}"));
        if (temp != null) {
        	temp.setEnabled(true);
        	if (isPrintPreviewOn || isFreedrawOn) {
        		menuBar.hideMenuBarControl(temp);
        	} else {
        		menuBar.showMenuBarControl(temp);
        		
				// When canEditTable, held in isComplexScript, returns true, both break items below
				// are disabled.
				boolean isComplexScript = writeInterface.canEditTable(docId);
				boolean isMainStory = writeInterface.getStoryType(docId) == 0;

            	// Depends only on isTextbox here; with no active shape the style list is enabled.
            	isSubItemEnabled = !isFreedrawOn && isTextbox;
            	Button subitemButton = (Button) temp.findById(sm.getIdByString(hwrite, "{IDS_WriteStyleList}"));
				if (subitemButton != null) {
					subitemButton.setEnabled(isSubItemEnabled);
				}
				
            	// One flag serves both break items: canEditTable false, story type 0 and no active
            	// shape. Example: a picture selected in the main story makes shapeInfo non-null
            	// and disables both.
            	isSubItemEnabled = !isFreedrawOn && !isComplexScript && isMainStory && shapeInfo == null;
            	subitemButton = (Button) temp.findById(sm.getIdByString(hwrite, "{IDS_BreakColumns}"));
				if (subitemButton != null) {
					subitemButton.setEnabled(isSubItemEnabled);
				}
				subitemButton = (Button) temp.findById(sm.getIdByString(hwrite, "{IDS_BreakSection}"));
				if (subitemButton != null) {
					subitemButton.setEnabled(isSubItemEnabled);
				}
        	}
        }
        
        separator = (Separator) menuBar.findMenuItemById(sm.getIdByString(hwrite, "{IDS_Separator2}"));
        if (separator != null) {
        	if (isPrintPreviewOn || isFreedrawOn) {
        		menuBar.hideMenuBarControl(separator);
        	} else {
        		menuBar.showMenuBarControl(separator);
        	}
        }
        
        // [for draw menu]
        int selectionType = ((WriteInterface) NativeInterface.getInstance()).getSelectionType(docId);
        // selectionType above comes from the NativeInterface singleton cast to WriteInterface
        // rather than from the writeInterface field.
        boolean isImage = false, isChart = false;
        
        int shapeType = 0;
        
        // shapeType stays 0 unless the selection is SHAPE or MULTI with an active shape; then
        // mType 75 gives 2, mType 201 gives 3, and anything else gives 1. Only the Chart button
        // reads it.
        if (shapeInfo != null && (selectionType == WriteConstants.SelectionType.SHAPE || 
        		selectionType == WriteConstants.SelectionType.MULTI)) {
        	
        	isImage = (shapeInfo.mType == 75);
        	isChart = (shapeInfo.mType == 201);
        	
        	if (isImage) {
        		shapeType = 2;
        	} else if (isChart) {
        		shapeType = 3;
        	} else {
        		shapeType = 1;
        	}
        }
                
        // [Shape Button]
        temp = (Button) menuBar.findMenuItemById(sm.getIdByString(hwrite, "{IDS_Shape}"));
        if (temp != null) {
        	if (isPrintPreviewOn || isFreedrawOn) {
        		menuBar.hideMenuBarControl(temp);
        	} else {
        		menuBar.showMenuBarControl(temp);
        	}
        }
        
        // [FreeDraw Button]
        temp = (Button) menuBar.findMenuItemById(sm.getIdByString(hwrite, "{IDS_FreeDraw}"));
        if (temp != null) {
        	// Shown only when free draw is on and print preview is off; every other combination
        	// hides it, the reverse of the other items.
        	if (isPrintPreviewOn == false) {
	        	if (isFreedrawOn) {
	        		menuBar.showMenuBarControl(temp);
	        	} else {
	        		menuBar.hideMenuBarControl(temp);
	        	}
        	} else {
        		menuBar.hideMenuBarControl(temp);        		
        	}
        }
        // [Picture Button]
        temp = (Button) menuBar.findMenuItemById(sm.getIdByString(hwrite, "{IDS_Picture}"));
        if (temp != null) {
        	if (isPrintPreviewOn == true || isFreedrawOn == true) {
        		menuBar.hideMenuBarControl(temp);
        	} else {
            	menuBar.showMenuBarControl(temp);
        	}
        }
        
        // [Chart Button]
        temp = (Button) menuBar.findMenuItemById(sm.getIdByString(hwrite, "{IDS_Chart}"));
        if (temp != null) {
        	if (isPrintPreviewOn == true || isFreedrawOn == true) {
        		menuBar.hideMenuBarControl(temp);
        	} else {
        		menuBar.showMenuBarControl(temp);
        		boolean isEnabled = false;
        		// Shown whenever the mode allows, but enabled only for shapeType 3. Example: a
        		// MULTI selection whose active shape has mType 201 enables it; a text selection
        		// leaves shapeType 0 and disables it.
        		if (shapeType == 3) { // Chart type : 3
        			isEnabled = true;
        		}
            	temp.setEnabled(isEnabled);
        	}
        }
        
        // [Table Button]
        temp = (Button) menuBar.findMenuItemById(sm.getIdByString(hwrite, "{IDS_Table}"));
        if (temp != null) {
        	if (isPrintPreviewOn == true || isFreedrawOn == true) {
        		menuBar.hideMenuBarControl(temp);
        	} else {
        		menuBar.showMenuBarControl(temp);
        	}
        }
        
        // [Separator3]
        separator = (Separator) menuBar.findMenuItemById(sm.getIdByString(hwrite, "{IDS_Separator3}"));
        if (separator != null) {
        	if (isPrintPreviewOn == true || isFreedrawOn == true) {
        		menuBar.hideMenuBarControl(separator);
        	} else {
        		menuBar.showMenuBarControl(separator);
        	}
        }

        // [HeaderFooter Button]
        temp = (Button) menuBar.findMenuItemById(sm.getIdByString(hwrite, "{IDS_HeaderFooter}"));
        if (temp != null) {
        	if (isPrintPreviewOn == true || isFreedrawOn == true) {
        		menuBar.hideMenuBarControl(temp);
        	} else {
            	menuBar.showMenuBarControl(temp);
        	}
        }

        // [Preview Button]
        temp = (Button) menuBar.findMenuItemById(sm.getIdByString(hwrite, "{IDS_Preview}"));
        if (temp != null) {
        	// Changed only in free draw mode: shown if print preview is also on, hidden otherwise;
        	// outside free draw mode its state is left as it was.
        	if (isFreedrawOn == true) {
        		if ( isPrintPreviewOn) { 
        			menuBar.showMenuBarControl(temp);
        			} else {
        			menuBar.hideMenuBarControl(temp);
				}
        	}
        }
    }

    /**
     * Enables the style and spacing buttons on one shared condition: free draw and print preview
     * off, a text, table or object selection, and isTextbox true.
     */
    private void updateToolBarStatus() {
        if (!updatesEnabled) return;

        // [Member variables]
        boolean isPrintPreviewOn = hwrite.isPrintPreviewMode;
        boolean isFreedrawOn = editorView.isFreedrawMode();
        int docId = hwrite.getDocId();
        int selectionType = ((WriteInterface) NativeInterface.getInstance()).getSelectionType(docId);
        // Together with isTableSelection and isObject, this gives the three ways to satisfy the
        // selection part of the condition.
        boolean isTextSelection = (selectionType == WriteConstants.SelectionType.TEXTS);
        // Selection types 2 to 5 are table selections and 6 is a text selection. Any other type
        // enables the buttons below only through isObject.
        boolean isTableSelection = (selectionType == WriteConstants.SelectionType.CELLS ||
				selectionType == WriteConstants.SelectionType.TABLE ||
				selectionType == WriteConstants.SelectionType.ROWS ||
				selectionType == WriteConstants.SelectionType.COLUMNS);
        ShapeInfo shapeInfo = writeInterface.getActiveShapeInfo(docId);
        // Because && binds tighter than ||, this reads (mType not 75 and not 201) or (mType 75 and
        // embedded). Example: mType 75 not embedded gives false, 75 embedded gives true, 201 gives
        // false, any other type gives true.
        boolean isObject = (shapeInfo != null && (shapeInfo.mType != 75 && 
        		shapeInfo.mType != 201 ||
        		(shapeInfo.mType == 75 && shapeInfo.mIsEmbeddedObject)));
        
        // [Get items from resource]
        Frame frame = FrameEngine.getInstance().getFrame();
        StringManager sm = FrameEngine.getInstance().getStringManager();
        ToolBar toolBar = frame.getToolBar();
        Button temp = null;

        // A null active shape counts as having a text box; otherwise WriteUtils.hasTextbox
        // decides.
        boolean isTextbox = (shapeInfo == null ? true : WriteUtils.hasTextbox(shapeInfo));
        
        // [WriteStyle Button]
        temp = (Button) toolBar.findById(sm.getIdByString(hwrite, "{IDS_WriteStyleList}"));
        if (temp != null) {
            // Example: a CELLS selection with no active shape, free draw and preview off, enables
            // both buttons; the same selection in print preview disables them.
            temp.setEnabled(isFreedrawOn == false && (isTextSelection || isObject || isTableSelection) && isPrintPreviewOn == false && isTextbox);
        }
        
        // [Spacing Button]
        temp = (Button) toolBar.findById(sm.getIdByString(hwrite, "{IDS_Spacing}"));
        if (temp != null) {
            temp.setEnabled(isFreedrawOn == false && (isTextSelection || isObject || isTableSelection) && 
            		isPrintPreviewOn == false && isTextbox);
        }
    }
    
    /**
     * Compares the current toolbox's view id with nine ids resolved from menu keys; the first
     * match picks the refresh, and a toolbox that matches none is left untouched.
     */
    private void updateToolBoxByView(String id) {
        if (!updatesEnabled) return;

        ToolBox currentToolBox;
        int currentViewId, viewEditId, viewViewId, viewInsertId, viewFormatId, viewShapeId;
        int viewPictureId, viewTableId, viewHeaderFooterId, viewChartId;

        StringManager sm;
        Frame frame;

        frame = FrameEngine.getInstance().getFrame();

        // The frame and its current toolbox are used without null checks, so both must exist when
        // this runs.
        currentToolBox = frame.getCurrentToolBox();
        currentViewId = currentToolBox.getViewId();
        sm = FrameEngine.getInstance().getStringManager();

        // Ids are resolved against hwrite on every call; the toolbox must report one of these same
        // ids for a match.
        viewEditId = sm.getIdByString(hwrite, "{IDS_Edit}");
        viewViewId = sm.getIdByString(hwrite, "{IDS_View}");
        viewInsertId = sm.getIdByString(hwrite, "{IDS_Insert}");
        viewFormatId = sm.getIdByString(hwrite, "{IDS_Format}");
        viewShapeId = sm.getIdByString(hwrite, "{IDS_Shape}");
        viewPictureId = sm.getIdByString(hwrite, "{IDS_Picture}");
        viewChartId = sm.getIdByString(hwrite, "{IDS_Chart}");
        viewTableId = sm.getIdByString(hwrite, "{IDS_Table}");
        viewHeaderFooterId = sm.getIdByString(hwrite, "{IDS_HeaderFooter}");
        
        if (currentViewId == viewEditId) {
            updateEditToolBox(currentToolBox);
        } else if (currentViewId == viewViewId) {
            updateViewToolBox(currentToolBox);
		} else if (currentViewId == viewInsertId) {
            updateInsertToolBox(currentToolBox);
        }else if (currentViewId == viewFormatId) {
            updateFormatToolBox(currentToolBox);
        }else if (currentViewId == viewShapeId) {
            updateShapeToolBox(currentToolBox);
        }else if (currentViewId == viewPictureId) {
            updatePictureToolBox(currentToolBox);
        }else if (currentViewId == viewChartId) {
            updateChartToolBox(currentToolBox);
        }else if (currentViewId == viewTableId) {
            updateTableToolBox(currentToolBox);
        }else if (currentViewId == viewHeaderFooterId) {
            updateHeaderFooterToolBox(currentToolBox);
        }
    }
    
    /**
     * The style list needs isTextbox, the chart list only needs free draw off, and the shape list
     * also needs insert ability and a story type other than 5 or 6.
     */
    private void updateEditToolBox(ToolBox currentToolBox){
        ShapeInfo shapeInfo = writeInterface.getActiveShapeInfo(hwrite.getDocId());
        boolean isFreedrawOn = editorView.isFreedrawMode();
        boolean isAvailableInsert = writeInterface.canInsertTextbox(hwrite.getDocId());
        boolean isStoryTypeHeaderFooter = false;

        int storyType = writeInterface.getStoryType(hwrite.getDocId());

        if (storyType == 5 || storyType == 6) {
            isStoryTypeHeaderFooter = true;
        }

        boolean isTextbox = (shapeInfo == null ? true : WriteUtils.hasTextbox(shapeInfo));

        StringManager sm = FrameEngine.getInstance().getStringManager();
        IControl  temp = null;

        // Toolbox controls are found with findChildViewById and switched through
        // IControl.setControlEnabled, unlike menu buttons, which use Button.setEnabled.
        temp  = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_WriteStyleList}"));
		if (temp != null) {
			temp.setControlEnabled( !isFreedrawOn && isTextbox);
		}
		
		temp  = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_InsertChartList}"));
		if (temp != null) {
			temp.setControlEnabled( !isFreedrawOn);
		}
		temp  = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_InsertShapeList}"));
		if (temp != null) {
			temp.setControlEnabled( !isFreedrawOn && isAvailableInsert && isStoryTypeHeaderFooter == false);
		}
    }
    
    /**
     * Page direction and workspaces are both enabled exactly when free draw is off.
     */
    private void updateViewToolBox(ToolBox currentToolBox) {
        // [Member variables]
        boolean isFreedrawOn = editorView.isFreedrawMode();

        // [Get items from resource]
        StringManager sm = FrameEngine.getInstance().getStringManager();
        IControl temp = null;

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_PageDirection}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_Workspaces}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false);
        }

    }
    
    /**
     * Mirrors the Insert menu sub-items, except that the page number toggle here also requires a
     * story type other than 5 or 6.
     */
    private void updateInsertToolBox(ToolBox currentToolBox){
        boolean isFreedrawOn = editorView.isFreedrawMode();
        int docId = hwrite.getDocId();
        boolean isAvailableInsert = writeInterface.canInsertTextbox(docId);
    	boolean isTextSelection = writeInterface.getSelectionType(docId) == WriteConstants.SelectionType.TEXTS;

        boolean isStoryTypeHeaderFooter = false;
        int storyType = writeInterface.getStoryType(docId);
        
        if (storyType == 5 || storyType == 6) {
            isStoryTypeHeaderFooter = true;
        }
        
        StringManager sm = FrameEngine.getInstance().getStringManager();
        IControl temp = null;

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_InsertChartList}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false);
        }
        
        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_InsertShapeList}"));
        if (temp != null) {
            // Example: insertion allowed inside story type 5 enables the text box item below but
            // disables this shape list.
            temp.setControlEnabled( isFreedrawOn == false && isAvailableInsert && isStoryTypeHeaderFooter == false );
        }
        
        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_InsertTextBox}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isAvailableInsert );
        }
        
        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_TogglePageNumber}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isTextSelection && isStoryTypeHeaderFooter == false);
        }


    }
    
    /**
     * Paragraph controls need a TEXTS selection; the drop cap and break controls also need story
     * type 0.
     */
    private void updateFormatToolBox(ToolBox currentToolBox){
        int docId = hwrite.getDocId();
        int selectionType = writeInterface.getSelectionType(docId);
        int storyType = writeInterface.getStoryType(docId);
        ShapeInfo shapeInfo = writeInterface.getActiveShapeInfo(docId);

        boolean isFreedrawOn = editorView.isFreedrawMode();
        boolean isText = selectionType == WriteConstants.SelectionType.TEXTS;
        // A true result here blocks both break items through isComplexScript.
        boolean isComplexScript = writeInterface.canEditTable(docId);
        boolean isMainStory = storyType == 0;
        boolean isTextbox = (shapeInfo == null ? true : WriteUtils.hasTextbox(shapeInfo));

        StringManager sm = FrameEngine.getInstance().getStringManager();

        IControl temp = null;

		temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_WriteStyleList}"));
		if (temp != null) {
			temp.setControlEnabled( isFreedrawOn == false && isTextbox);
		}
		
		temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_ParaAlign}"));
		if (temp != null) {
			temp.setControlEnabled( isFreedrawOn == false && isText);
		}
		
		temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_ParaDeco}"));
		if (temp != null) {
			boolean isAvailableDropCap = false;
			// canApplyDropCap is queried only when the ParaDeco control exists.
			isAvailableDropCap = writeInterface.canApplyDropCap(docId); 
			temp.setControlEnabled( isFreedrawOn == false && isText && isAvailableDropCap && isMainStory);
		}
		
        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_LineSpaceList}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isText);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_MultiLevelList}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isText);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_ParaNumber}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isText);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_Bullet}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isText);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_BreakColumns}"));
        if (temp != null) {
            // The column break needs a TEXTS selection, while the section break instead needs no
            // active shape; neither is enabled outside story type 0.
            temp.setControlEnabled( isFreedrawOn == false && isText && !isComplexScript && isMainStory);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_BreakSection}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && !isComplexScript && isMainStory && shapeInfo == null);
        }

    }
    
    /**
     * Insertion items follow canInsertTextbox, and styling and layout items need a SHAPE or MULTI
     * selection. The group and order items also need a non-inline active shape.
     */
    private void updateShapeToolBox(ToolBox currentToolBox){
        int docId = hwrite.getDocId();
        ShapeInfo shapeInfo = writeInterface.getActiveShapeInfo(docId);

        boolean isAvailableInsert = writeInterface.canInsertTextbox(docId);

        int selectionType = writeInterface.getSelectionType(docId);

        boolean isObjectMode = (selectionType == WriteConstants.SelectionType.SHAPE || 
        		selectionType == WriteConstants.SelectionType.MULTI);

        boolean isFreedrawOn = editorView.isFreedrawMode();

        // Refilled before shapeType is read, so isMultiSelection reflects this document's current
        // state.
        writeInterface.updateFormatStatus(docId, formatStatus);
        
        boolean isMultiSelection = formatStatus.shapeType == 20;
        
        StringManager sm = FrameEngine.getInstance().getStringManager();
        IControl temp = null;

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_InsertShapeList}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isAvailableInsert);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_InsertTextBox}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isAvailableInsert);
        }

        temp =currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_ShapeStyleList}"));
        if (temp != null) {
        	temp.setControlEnabled( isFreedrawOn == false && isObjectMode);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_FillColor}"));
        if (temp != null) {
            // Fill colour is disabled for a multiple selection, that is, a refilled shapeType of
            // 20.
            temp.setControlEnabled( isFreedrawOn == false && isObjectMode && 
            		!isMultiSelection);
        }
        
        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_OutlineColor}"));
        if (temp != null) {
        	temp.setControlEnabled( isFreedrawOn == false && isObjectMode);
        	
        	// The arrow list is a child of the outline colour control, so it is updated only when
        	// that control exists.
        	IControl arrowStyleList = (IControl) temp.findById(sm.getIdByString(hwrite, "{IDS_ArrowStyleList}"));
            if (arrowStyleList != null) {
    			// formatStatus is refilled again before shapeLineColor is read; the arrow list is
    			// enabled only when that colour is non-zero, free draw is off and isMultiSelection
    			// is true.
    			writeInterface.updateFormatStatus(docId, formatStatus);

            	arrowStyleList.setControlEnabled( (formatStatus.shapeLineColor != 0) && isFreedrawOn == false && 
            			isMultiSelection);
            }
        }
        
        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_ShapeEffect}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isObjectMode);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_Placement}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isObjectMode);
        }
        
        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_Object_Position}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isObjectMode);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_ToolBox_Group}"));
        if (temp != null) {
            // Grouping needs a non-inline active shape that is either a group (mIsGrpSp) or part
            // of a multi-selection reported by isShapeHandlerMultiSelected; isObjectMode is not
            // checked.
            temp.setControlEnabled( isFreedrawOn == false && shapeInfo != null && 
            		!shapeInfo.isInline() && (shapeInfo.mIsGrpSp || 
            				writeInterface.isShapeHandlerMultiSelected(docId)));
        }
        
        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_OrderFirst}"));
        if (temp != null) {
            // Both order items need a shape selection and a non-inline active shape; shapeInfo is
            // null-checked before isInline is called.
            temp.setControlEnabled( isFreedrawOn == false && shapeInfo != null && isObjectMode && !shapeInfo.isInline());
        }
        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_OrderLast}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && shapeInfo != null && isObjectMode && !shapeInfo.isInline());
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_ToolBox_RotateFlip}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isObjectMode);
        }
    }
    /**
     * Most controls accept either a SHAPE or MULTI selection or an active shape whose group holds
     * only pictures, as reported by getKindOfGroupShape and hasOnlyPicture.
     */
    private void updatePictureToolBox(ToolBox currentToolBox){
        int docId = hwrite.getDocId();
        ShapeInfo shapeInfo = writeInterface.getActiveShapeInfo(docId);
        boolean isMultiSelection = writeInterface.isShapeHandlerMultiSelected(docId);
        boolean isFreedrawOn = editorView.isFreedrawMode();
        // False with no active shape, so the native group query is made only when a shape is
        // active.
        boolean isShapeOnly = (shapeInfo == null ? false : WriteConstants.KindOfGroupShape.hasOnlyPicture(
        		writeInterface.getKindOfGroupShape(docId, shapeInfo.mId)));
        

        boolean isTextBox = false;
        
        // mIsInTextbox blocks placement and position for a shape selection, but isShapeOnly can
        // still enable them.
        if (shapeInfo == null) {
        	isTextBox = false;
        } else {
        	isTextBox = shapeInfo.mIsInTextbox;
        }
        
        int selectionType = writeInterface.getSelectionType(docId);

        boolean isShapeMode = (selectionType == WriteConstants.SelectionType.SHAPE || 
        		selectionType == WriteConstants.SelectionType.MULTI);

        StringManager sm = FrameEngine.getInstance().getStringManager();
        IControl temp = null;

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_OutlineColor}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && (isShapeMode || isShapeOnly));
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_PictureEffect}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && (isShapeMode || isShapeOnly));
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_Crop}"));
        if (temp != null) {
            // Crop needs a shape selection that is not a multi-selection; isShapeOnly does not
            // help here.
            temp.setControlEnabled( isFreedrawOn == false && !isMultiSelection && isShapeMode);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_Placement}"));
        if (temp != null) {
            // Example: a picture selected inside a text box gives isShapeMode true and isTextBox
            // true, so placement is enabled only if isShapeOnly is true.
            temp.setControlEnabled( isFreedrawOn == false && ((isShapeMode && !isTextBox) || isShapeOnly));
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_Object_Position}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && ((isShapeMode && !isTextBox) || isShapeOnly));
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_ToolBox_Group}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && shapeInfo != null && 
            		!shapeInfo.isInline() && (shapeInfo.mIsGrpSp || 
            				writeInterface.isShapeHandlerMultiSelected(docId)));
        }
        
        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_OrderFirst}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isShapeMode && shapeInfo != null && !shapeInfo.isInline());
        }
        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_OrderLast}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isShapeMode && shapeInfo != null && !shapeInfo.isInline());
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_ToolBox_RotateFlip}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && ( isShapeMode || isShapeOnly ));
        }
    }
    
    /**
     * Every item except the insert list needs a lone selection whose active shape has mType 201;
     * the insert list needs insert ability instead.
     */
    private void updateChartToolBox(ToolBox currentToolBox){
        int docId = hwrite.getDocId();
        ShapeInfo shapeInfo = writeInterface.getActiveShapeInfo(docId);

        boolean isMultiSelection = writeInterface.isShapeHandlerMultiSelected(docId);
        boolean isAvailableInsert = writeInterface.canInsertTextbox(docId);
        boolean isFreedrawOn = editorView.isFreedrawMode();
        boolean isChart = false;
        
        if (shapeInfo != null) {
        	isChart = (shapeInfo.mType == 201);
        }
        
        StringManager sm = FrameEngine.getInstance().getStringManager();
        IControl temp = null;

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_InsertChartList}"));
        if (temp != null) {
            // Needs no chart selected: only free draw off, no multi-selection and canInsertTextbox
            // true.
            temp.setControlEnabled( isFreedrawOn == false && isMultiSelection == false && isFreedrawOn == false && isAvailableInsert);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_ChartList}"));
        if (temp != null) {
            // Example: a chart selected alone gives isChart true and isMultiSelection false,
            // enabling this and the following chart items; adding a second shape to the selection
            // disables them all.
            temp.setControlEnabled( isFreedrawOn == false && isMultiSelection == false && isChart);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_ChangeChartRowCol}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isMultiSelection == false && isChart);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_ChartDataDlg}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isMultiSelection == false && isChart);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_ChartAxis}"));
        if (temp != null) {
        	temp.setControlEnabled( isFreedrawOn == false && isMultiSelection == false && isChart);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_ChartAxisTitle}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isMultiSelection == false && isChart);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_ChartTitle}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isMultiSelection == false && isChart);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_ChartDataLabel}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isMultiSelection == false && isChart);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_ChartGrid}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isMultiSelection == false && isChart);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_ChartLegend}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isMultiSelection == false && isChart);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_ChartLayoutList}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isMultiSelection == false && isChart);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_ChartColorList}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isMultiSelection == false && isChart);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_ChartStyleList}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isMultiSelection == false && isChart);
        }
        
        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_Placement}"));
        if (temp != null) {
            // Placement follows the same chart condition here, unlike in the shape and picture
            // toolboxes.
            temp.setControlEnabled( isFreedrawOn == false && isMultiSelection == false && isChart);
        }


    }
    
    /**
     * Most items follow isTableMode, while merge and split ask the native side directly.
     */
    private void updateTableToolBox(ToolBox currentToolBox){
        int docId = hwrite.getDocId();
        int selectionType = writeInterface.getSelectionType(docId);

        boolean isFreedrawOn = editorView.isFreedrawMode();

        // Only TABLE and CELLS are listed here, not ROWS or COLUMNS as in the tool bar check, so
        // those selections count only if canEditTable returns true.
        boolean isTableMode = (selectionType == WriteConstants.SelectionType.TABLE ||
				selectionType == WriteConstants.SelectionType.CELLS);
        // canEditTable is only queried when the selection type does not already decide it
        isTableMode = isTableMode || writeInterface.canEditTable(docId);
        // Folds the free draw check into isTableMode, so the align items below, which test
        // isTableMode alone, still turn off in free draw mode.
        isTableMode &= isFreedrawOn == false;

        StringManager sm = FrameEngine.getInstance().getStringManager();
        IControl temp = null;

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_TableStyleOption}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isTableMode);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_TableStyleList}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isTableMode);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_TableBorder}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isTableMode);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_FillColor}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isTableMode);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_OutlineColor}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isTableMode);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_InsertRowCol}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isTableMode);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_RemoveRowCol}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && isTableMode);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_MergeCell}"));
        if (temp != null) {
            // Merge and split ignore isTableMode and rely on canCellsBeMerged and
            // canCellsBeSplitted for the current document.
            temp.setControlEnabled( isFreedrawOn == false && writeInterface.canCellsBeMerged(hwrite.getDocId()));
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_SplitCell}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false && writeInterface.canCellsBeSplitted(hwrite.getDocId()));
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_AlignCellVertSpaceEqual}"));
        if (temp != null) {
            temp.setControlEnabled( isTableMode);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_AlignCellHorizSpaceEqual}"));
        if (temp != null) {
            temp.setControlEnabled( isTableMode);
        }
        
    }
    
    
    /**
     * Every header and footer item is enabled exactly when free draw is off.
     */
    private void updateHeaderFooterToolBox(ToolBox currentToolBox){
    	boolean isFreedrawOn = editorView.isFreedrawMode();

    	// Sets hwrite's header and footer toolbox flag to true on every refresh of this toolbox,
    	// before any control is touched.
    	hwrite.setEnableHdrFtrToolBox(true);
    	
        StringManager sm = FrameEngine.getInstance().getStringManager();
        IControl temp = null;

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_TogglePageNumber}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_MoveHeader}"));
        if (temp != null) {
        	temp.setControlEnabled( isFreedrawOn == false);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_MoveFooter}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_HeaderFooterOptions}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false);
        }

        temp = currentToolBox.findChildViewById(sm.getIdByString(hwrite, "{IDS_CloseHeaderFooter}"));
        if (temp != null) {
            temp.setControlEnabled( isFreedrawOn == false);
        }
    }
    
}
