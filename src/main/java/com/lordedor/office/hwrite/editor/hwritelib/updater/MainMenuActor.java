/*
 * Decides, for each main-menu button, whether it is shown, hidden or enabled, from the editor's
 * current mode and the selection in the open document. updateMainMenuStatus reads the selection
 * once through the WriteInterface and caches it in static fields: the document id, a shape code,
 * the active shape info, a table flag and two skin flags. The nested IUpdater classes read those
 * fields inside updateView, so updateMainMenuStatus has to run before them, or they act on the
 * previous selection. Most updaters first check the view, print preview, full screen, free-draw
 * and text-to-speech modes, then apply their own selection rule through the MenuBar's
 * showMenuBarControl and hideMenuBarControl.
 */
package com.lordedor.office.hwrite.editor.hwritelib.updater;

import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteConstants;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.FormatStatus;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;

import java.util.List;

/**
 * Actor, which changes status of MainMenu's commands.
 */
public class MainMenuActor {
    
    /**
     * Id of the document the cached selection belongs to, used for most WriteInterface queries in
     * the updaters. EquationButtonUpdater shadows it with the context's own id.
     */
    private static int docId;
    /**
     * Copied from the FrameEngine skin on each refresh. When this or isSimpleUI is true, the shape
     * updaters toggle their button's enabled state instead of showing or hiding it, and
     * EquationButtonUpdater also calls setEnabled.
     */
    private static boolean isAPCUI = false;
    /**
     * True for a TABLE or CELLS selection, or for any non-SHAPE selection on which canEditTable
     * answers true. It hides the table-only and shape-related buttons.
     */
    private static boolean isSelectTable = false;
    /**
     * Second skin flag. It has the same effect as isAPCUI in every place the two are read.
     */
    private static boolean isSimpleUI = false;
    
    /**
     * Active shape info for docId, possibly null. It is fetched whatever the selection type, so
     * text-selection updaters read mHasTextbox from it and shape updaters read mIsEmbeddedObject.
     */
    private static ShapeInfo shapeInfo;
    /**
     * Stays 0 whenever the selection type is not SHAPE, even if an active shape exists. The
     * updaters treat any nonzero value as "a shape is selected".
     */
    private static int selectedObjectType = 0;  // 0 = no shape, 1 = shape, 2 = shape type 75, 3 = shape type 201

    /**
     * Refreshes the cached selection state and must be called before the updaters run. With a null
     * context it returns without touching any field. With no editor view it updates only docId, so
     * the remaining fields keep their previous values.
     */
    public static void updateMainMenuStatus(HWrite writeContext) {
        
        if (writeContext == null)
            return;
        
        docId = writeContext.getDocId();
        WriteEditorView writeEditorView = writeContext.getWriteView();
        
        if (writeEditorView == null)
            return;
        
        // The skin flags are re-read from the skin on every call rather than once.
        isAPCUI = FrameEngine.getInstance().getSkin().isAPCUI();
        isSimpleUI  = FrameEngine.getInstance().getSkin().isSimpleUI();
        WriteInterface writeInterface = writeContext.getWriteInterface();
        int selectionType = writeInterface.getSelectionType(docId);
        // A TABLE or CELLS selection counts as a table directly, and a SHAPE selection never does.
        // Any other type defers to canEditTable. For example, TEXTS with canEditTable true gives
        // true, and SHAPE gives false whatever canEditTable answers.
        isSelectTable = (selectionType == WriteConstants.SelectionType.TABLE || selectionType == WriteConstants.SelectionType.CELLS) ? true :
                        selectionType != WriteConstants.SelectionType.SHAPE ? writeInterface.canEditTable(docId) : false;
        
        // Reset first, so that a previous shape selection does not carry over when the new
        // selection has no shape.
        selectedObjectType = 0;
        shapeInfo = writeInterface.getActiveShapeInfo(docId);
        if (shapeInfo != null) {
            // Types 75 and 201 refine the code only for a SHAPE selection. For example, SHAPE with
            // mType 201 yields 3, while TEXTS with any active shape yields 0.
            if(selectionType == WriteConstants.SelectionType.SHAPE) {
                selectedObjectType = 1;
                if (shapeInfo.mType == 75) {
                    selectedObjectType = 2;
                } else if (shapeInfo.mType == 201) {
                    selectedObjectType = 3;
                } 
            } 
        } 
    }
    
    /**
     * for Textbox, Picture, OLE, Drawing objects' menu button updater
     *
     */
    public class ShapeWorkSpaceButtonUpdater implements IUpdater {
        
        /**
         * Decides the visibility of the shape workspace button. Outside the five blocking modes,
         * shape selections go by the selected shape list, text selections by whether the active
         * shape has a textbox, and any other selection is made invisible. A math context that
         * reaches the end also forces it invisible. The result is then applied as enabled state on
         * simple or APC skins and as show or hide on other skins. Several early returns skip that
         * final step.
         */
        @Override
        public void updateView(IControl control, int value) {
            
            Button button = (Button)control;
            HWrite writeContext = (HWrite)button.getContext();
            if (button != null) {
                
                MenuBar menuBar = FrameEngine.getInstance().getFrame().getMenuBar();
                // Both flags feed the combined mode check below. Any of the five modes sends the
                // button to the hide in the outer else branch.
                boolean isFreeDraw = writeContext.getWriteView().isFreedrawMode();
                boolean isTTS = writeContext.isTextToSpeechMode;

                if ( !writeContext.isViewMode() && !writeContext.isPrintPreviewMode && !writeContext.isFullScreenMode &&
                     !isFreeDraw && !isTTS) {
                    
                    boolean isEnabled = true;
                    // isVisible is assigned on every path through the three selection branches
                    // before it is read.
                    boolean isVisible;
                    writeContext = (HWrite)button.getContext();
                    WriteInterface writeInterface = writeContext.getWriteInterface();
                    
                    // A shape is selected, so the button is shown first and hidden afterwards when
                    // the shape list says it does not apply.
                    if(selectedObjectType != 0) {
                        menuBar.showMenuBarControl(button);
                        writeContext.getWriteView(); 
                        
                        List itemList = writeInterface.getSelectedShapeList(docId);
                        // Without a selected shape list, the button stays shown and the
                        // skin-specific step is skipped.
                        if (itemList == null) {
                            return ;
                        }
                        
                        int size = itemList.size();
                        if (size > 1) {
                            itemList.get(0);
                            // visible as soon as one shape is neither a picture nor of type 201
                            isVisible = false;
                            // For example, three shapes of types 75, 75 and 201 leave isVisible
                            // false and the button hidden. Replacing one of them with a shape of
                            // any other type makes it visible. hasPictureFrame runs with
                            // skipImageCheck true here, so type 75 alone counts as a picture.
                            for (int i = 0; i < size; i++) {
                                ShapeInfo info = (ShapeInfo)itemList.get(i);
                                if (!hasPictureFrame(writeContext, info, writeInterface, true) && info.mType != 201) {
                                    isVisible = true;
                                }
                            }
                            if (!isVisible) {
                                menuBar.hideMenuBarControl(button);
                            }
                        } else {
                            // A single selected group is enabled unless its group kind holds only
                            // pictures. A single plain shape is enabled only when the cached code
                            // is 1, or 2 with an embedded active shape. For example, code 3
                            // disables it, and code 2 without an embedded object disables it too.
                            ShapeInfo info = (ShapeInfo)itemList.get(0);
                            if (info.mIsGrpSp) {
                                isEnabled = !WriteConstants.KindOfGroupShape.hasOnlyPicture(
                                        writeInterface.getKindOfGroupShape(docId, info.mId));
                            } else if (selectedObjectType != 1 && (selectedObjectType != 2 || !shapeInfo.mIsEmbeddedObject)) {
                                isEnabled = false;
                            }
                            if (!isEnabled) {
                                menuBar.hideMenuBarControl(button);
                            }
                            // Mirrors isEnabled, so that the skin-specific step treats both shape
                            // branches alike.
                            isVisible = isEnabled;
                        }
                    }
                    
                    else if (writeInterface.getSelectionType(docId) == WriteConstants.SelectionType.TEXTS) {
                        // In a text selection, visibility follows the textbox flag of the cached
                        // active shape. With no active shape the button is hidden.
                        if (shapeInfo != null && shapeInfo.mHasTextbox) {
                            menuBar.showMenuBarControl(button);
                            isVisible = true;
                        } else {
                            menuBar.hideMenuBarControl(button);
                            isVisible = false;
                        }
                        
                        int storyType = writeInterface.getStoryType(writeContext.getDocId());
                        boolean isHeaderFooterStory = storyType == 1 || storyType == 2;
                        boolean isEquation = 
                                writeInterface.isInMathContainer(docId) || writeInterface.isOnlyMathSelection(docId);
                        // Table, header/footer story types 1 and 2, and math contexts return here.
                        // They keep the show or hide just applied and skip both the math override
                        // and the skin-specific step.
                        if (writeInterface.canEditTable(docId) || isHeaderFooterStory || isEquation) {
                            return;
                        }
                    } else {
                        // For any other selection, the button is hidden at once only when the
                        // table flag is set. isVisible is false on this path in every case, so the
                        // skin step hides or disables it anyway.
                        if (isSelectTable) {
                            menuBar.hideMenuBarControl(button);
                        }
                        isVisible = false;
                    }
                    
                    // A math context overrides the result of every branch that reaches this point.
                    if (writeInterface.isInMathContainer(docId) || writeInterface.isOnlyMathSelection(docId)) {
                        isVisible = false;
                    } 
                    
                    // Simple and APC skins keep the button in place and toggle its enabled state.
                    // Other skins show or hide it.
                    if(isSimpleUI || isAPCUI) {
                        button.setControlEnabled(isVisible);
                    } else {
                        if(isVisible) {
                            menuBar.showMenuBarControl(button);
                        } else {
                            menuBar.hideMenuBarControl(button);
                        }
                    }
                } else {
                    menuBar.hideMenuBarControl(button);
                }
            }
        }
        
        /**
         * Tells whether a shape counts as a picture. For a group, it asks the group kind whether
         * it contains a picture. For a single shape, it needs type 75 and, unless skipImageCheck
         * is true, image data in the format status. That status is refreshed from the
         * WriteInterface for the context's document id on each non-group call. ImageButtonUpdater
         * and ShapeButtonUpdater carry the same logic.
         */
        private boolean hasPictureFrame(
                HWrite writeContext, ShapeInfo shapeInfo, WriteInterface writeInterface, boolean skipImageCheck) {
            
            boolean isPicture = false;
            
            if(shapeInfo.mIsGrpSp) {
                isPicture = WriteConstants.KindOfGroupShape.hasPicture(
                        writeInterface.getKindOfGroupShape(docId, shapeInfo.mId));
            } else {
                isPicture = shapeInfo.mType == 75;
                FormatStatus status = writeContext.getFormatStatus();
                writeInterface.updateFormatStatus(writeContext.getDocId(), status);
                // For example, type 75 with hasImageData false gives false when skipImageCheck is
                // false, and true when it is true.
                isPicture = isPicture && (status.hasImageData || skipImageCheck);
            }
            
            return isPicture;      
        }
    }
    
    /**
     * Shows the free-draw button only while the editor is in free-draw mode. On phone or new
     * tablet skins it also shows or hides the free-draw undo and redo items to match. View mode
     * hides the button and, on those skins, both items, then returns. Print preview and full
     * screen hide the button and fall through, so the items are hidden as well.
     */
    public class FreeDrawButtonUpdater implements IUpdater {
        
        @Override
        public void updateView(IControl control, int value) {
            
            Button button = (Button)control;
            HWrite writeContext = (HWrite) button.getContext();
            if (button != null) {
                
                Frame frame = FrameEngine.getInstance().getFrame();
                MenuBar menuBar = frame.getMenuBar();
                boolean isShowUndoRedo = false;
                
                if (writeContext.isViewMode()) {
                    menuBar.hideMenuBarControl(button);
                    if(frame.getSkin() != null && (frame.getSkin().isPhoneUI() || frame.getSkin().isTabletNewUI())) {
                        StringManager strMgr = FrameEngine.getInstance().getStringManager();
                        
                        // The items are found by turning a string resource key into an id through
                        // the StringManager, then searching the menu bar for that id.
                        Button biUndo = (Button)menuBar.findMenuItemById(strMgr.getIdByString(menuBar.getViewContext(), "{IDC_FreeDraw_Undo}"));
                        Button biRedo = (Button)menuBar.findMenuItemById(strMgr.getIdByString(menuBar.getViewContext(), "{IDC_FreeDraw_Redo}"));
                        menuBar.hideMenuBarControl(biUndo);
                        menuBar.hideMenuBarControl(biRedo);
                    }
                    return;
                } else if (writeContext.isPrintPreviewMode || writeContext.isFullScreenMode) {
                    menuBar.hideMenuBarControl(button);
                } else {
                    WriteEditorView writeEditorView = writeContext.getWriteView();
                    if (writeEditorView.isFreedrawMode()) {
                        menuBar.showMenuBarControl(button);
                        // Both branches set isShowUndoRedo. Other skins also hide the button
                        // itself when it sits in the item workspace panel.
                        if(frame.getSkin().isPhoneUI() || frame.getSkin().isTabletNewUI()) {
                            isShowUndoRedo = true;
                        } else {
                            isShowUndoRedo = true;
                            if (menuBar.getItemWorkspacePanel().getItems().contains(button)) {
                                menuBar.hideMenuBarControl(button);
                            }
                        }
                    } else {
                        menuBar.hideMenuBarControl(button);
                    }
                }
                
                // Runs on every path except view mode. Undo and redo follow isShowUndoRedo, which
                // is true only in free-draw mode.
                StringManager strMgr = FrameEngine.getInstance().getStringManager();
                if(strMgr != null && frame.getSkin() != null 
                        && (frame.getSkin().isPhoneUI() || frame.getSkin().isTabletNewUI())) {
                    Button biUndo = (Button)menuBar.findMenuItemById(strMgr.getIdByString(menuBar.getViewContext(), "{IDC_FreeDraw_Undo}"));
                    Button biRedo = (Button)menuBar.findMenuItemById(strMgr.getIdByString(menuBar.getViewContext(), "{IDC_FreeDraw_Redo}"));
                    
                    if(isShowUndoRedo == true) {
                        menuBar.showMenuBarControl(biUndo);
                        menuBar.showMenuBarControl(biRedo);
                    } else {
                        menuBar.hideMenuBarControl(biUndo);
                        menuBar.hideMenuBarControl(biRedo);
                    }
                }
            }
        }
    }
    
    /**
     * Controls the print-preview button and, on phone and new tablet skins, a separate print item.
     * The button can show only in print preview outside full screen, and even then it is hidden on
     * those skins or when it sits in the item workspace panel. The print item is shown in that
     * same state and hidden in every other.
     */
    public class PreviewButtonUpdater implements IUpdater {
        
        @Override
        public void updateView(IControl control, int value) {
            
            Button button = (Button)control;
            HWrite writeContext = (HWrite) button.getContext();
            
            if (button != null) {
                
                Frame frame = FrameEngine.getInstance().getFrame();
                MenuBar menuBar = frame.getMenuBar();
                boolean isPhoneOrTablet = frame.getSkin() != null &&
                        ( frame.getSkin().isPhoneUI() || frame.getSkin().isTabletNewUI() );
                
                // Looked up only on phone and new tablet skins.
                Button biPrint = null;
                if(isPhoneOrTablet) {
                    biPrint = (Button)menuBar.findMenuItemById(
                            FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDC_PrintPreviewPrint}"));
                }
  
                if (writeContext.isViewMode()) {
                    menuBar.hideMenuBarControl(button);
                    menuBar.hideMenuBarControl(biPrint);
                } else if (writeContext.isPrintPreviewMode && !writeContext.isFullScreenMode) {
                    if(isPhoneOrTablet) {
                        menuBar.hideMenuBarControl(button);
                    } else {
                        menuBar.showMenuBarControl(button);
                        
                        if (menuBar.getItemWorkspacePanel().getItems().contains(button)) {
                            menuBar.hideMenuBarControl(button);
                        }
                    }
                    menuBar.showMenuBarControl(biPrint);
                } else {
                    menuBar.hideMenuBarControl(button);
                    menuBar.hideMenuBarControl(biPrint);
                }
            }
        }
    }
    
    /**
     * Shows the table button only when the cached isSelectTable is true and none of the view,
     * print preview, full screen, free-draw or text-to-speech modes is active.
     */
    public class TableButtonUpdater implements IUpdater {
        
        @Override
        public void updateView(IControl control, int value) {
            
            Button button = (Button) control;
            HWrite writeContext = (HWrite)button.getContext();
            
            if (button != null) {
                Frame frame = FrameEngine.getInstance().getFrame();
                MenuBar menuBar = frame.getMenuBar();
                
                if (writeContext.isViewMode()) {
                    menuBar.hideMenuBarControl(button);
                } else if (writeContext.isPrintPreviewMode || writeContext.isFullScreenMode) {
                    menuBar.hideMenuBarControl(button);
                } else {
                    boolean isFreeDraw = writeContext.getWriteView().isFreedrawMode();
                    boolean isTTS = writeContext.isTextToSpeechMode;
                    if (isFreeDraw || isTTS) {
                        menuBar.hideMenuBarControl(button);
                    } else {
                        // The button is shown before the table check and hidden again when no
                        // table is selected, so the last call decides its state.
                        menuBar.showMenuBarControl(button);
                        if (!isSelectTable) {
                            menuBar.hideMenuBarControl(button);
                        } else {
                            menuBar.showMenuBarControl(button);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Shows the button, outside the blocking modes, only when the selected shapes are of type 201.
     * With several handler-selected shapes, one shape of another type disables it. With a single
     * selection, the active shape must be type 201 and not a group. With cached code 0 it stays
     * hidden.
     */
    public class ChartButtonUpdater implements IUpdater {
        
        @Override
        public void updateView(IControl control, int value) {
            
            Button button = (Button) control;
            HWrite writeContext = (HWrite)button.getContext();
            
            if (button != null) {
                
                Frame frame = FrameEngine.getInstance().getFrame();
                MenuBar menuBar = frame.getMenuBar();
                
                if (writeContext.isViewMode()) {
                    menuBar.hideMenuBarControl(button);
                } else if (writeContext.isPrintPreviewMode || writeContext.isFullScreenMode){
                    menuBar.hideMenuBarControl(button);
                } else {
                    boolean isFreeDraw = writeContext.getWriteView().isFreedrawMode();
                    boolean isTTS = writeContext.isTextToSpeechMode;
                    if (isFreeDraw || isTTS) {
                        menuBar.hideMenuBarControl(button);
                    } else {
                        menuBar.showMenuBarControl(button);
                        boolean isEnabled = false;
                        
                        if(selectedObjectType != 0){
                            HWrite writeContext1 = (HWrite)button.getContext();
                            WriteInterface writeInterface = writeContext1.getWriteInterface();
                            writeContext1.getWriteEditorView();
                            // For example, handler list types [201, 201] keep isEnabled true,
                            // while [201, 75] stops at 75 with false. An empty list leaves it
                            // true.
                            if (writeInterface.isShapeHandlerMultiSelected(docId)) {
                                List itemList = writeInterface.getSelectedHandlerShapeInfoList(docId);
                                isEnabled = true;
                                
                                for (int i = 0; i < itemList.size(); i++) {
                                    ShapeInfo info = (ShapeInfo)itemList.get(i);
                                    if (info.mType != 201) {
                                        isEnabled = false;
                                        break;
                                    } 
                                }
                            } else {
                                // Re-queried here rather than taken from the cached shapeInfo.
                                ShapeInfo shapeInfo1 = writeInterface.getActiveShapeInfo(docId);
                                isEnabled = !shapeInfo1.mIsGrpSp && shapeInfo1.mType == 201;
                            }
                        }
                        if (!isEnabled) {
                            menuBar.hideMenuBarControl(button);
                        } else {
                            menuBar.showMenuBarControl(button);
                        }
                    } 
                }
            }
        }
    }
    
    /**
     * Shows the picture button when the selection contains a picture, outside the blocking modes.
     * With several handler-selected shapes, any shape that counts as a picture by type alone
     * enables it. A single shape needs a picture with image data. A type 75 selection whose active
     * shape is embedded leaves the button hidden.
     */
    public class ImageButtonUpdater implements IUpdater {
        
        @Override
        public void updateView(IControl control, int value) {
            
            Button button = (Button) control;
            HWrite writeContext = (HWrite)button.getContext();
            
            if (button != null) {
                
                Frame frame = FrameEngine.getInstance().getFrame();
                MenuBar menuBar = frame.getMenuBar();
                
                if (writeContext.isViewMode()) {
                    menuBar.hideMenuBarControl(button);
                } else if (writeContext.isPrintPreviewMode || writeContext.isFullScreenMode){
                    menuBar.hideMenuBarControl(button);
                } else {
                    boolean isFreeDraw = writeContext.getWriteView().isFreedrawMode();
                    boolean isTTS = writeContext.isTextToSpeechMode;
                    if (isFreeDraw || isTTS) {
                        menuBar.hideMenuBarControl(button);
                    } else {
                        menuBar.showMenuBarControl(button);
                        boolean isEnabled = false;
                        
                        if(selectedObjectType != 0) {
                            HWrite writeContext1 = (HWrite)button.getContext();
                            WriteInterface writeInterface = writeContext1.getWriteInterface();
                            writeContext1.getWriteView();
                            
                            List itemList = writeInterface.getSelectedHandlerShapeInfoList(docId);
                            
                            int size = itemList.size();
                            if (size > 1) {
                                boolean hasPicture = false;
                                boolean hasTextbox = false;
                                // The loop stops once both a picture and a shape of neither type
                                // 75 nor 201 have been found, because neither flag can change
                                // after that. For example, [picture, type 201] gives hasPicture
                                // true and hasTextbox false, so the button is enabled.
                                for (int i = 0; i < size; i++) {
                                    ShapeInfo info = (ShapeInfo)itemList.get(i);
                                    if (hasPictureFrame(writeContext1, info, writeInterface, true)) {
                                        hasPicture = true;
                                    } else {
                                        if (info.mType != 75 && info.mType != 201) {
                                            hasTextbox = true;
                                        }
                                    }
                                    if (hasPicture && hasTextbox) {
                                        break;
                                    }
                                }
                                isEnabled = hasPicture;
                                // A mix of pictures and other shapes hides the button and returns.
                                // This happens only when the button is the one the item workspace
                                // panel holds under the picture string id; elsewhere the button
                                // stays enabled.
                                if (hasTextbox && hasPicture) {
                                    if (menuBar.getItemWorkspacePanel().findById(FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDS_Picture}")) == button) {
                                        menuBar.hideMenuBarControl(button);
                                        return ;
                                    }
                                }
                            } else if (selectedObjectType != 2 || !shapeInfo.mIsEmbeddedObject) {
                                ShapeInfo shapeInfo1 = (ShapeInfo)itemList.get(0);
                                // skipImageCheck is false here, so a single type 75 shape also
                                // needs image data in the refreshed format status.
                                isEnabled = hasPictureFrame(writeContext1, shapeInfo1, writeInterface, false);
                            }
                        }
                        if (!isEnabled) {
                            menuBar.hideMenuBarControl(button);
                        } else {
                            menuBar.showMenuBarControl(button);
                        }
                    }
                }
            }
        }
        
        /**
         * Same picture test as in ShapeWorkSpaceButtonUpdater: the group kind for groups, and
         * otherwise type 75 plus image data unless skipImageCheck is true.
         */
        private boolean hasPictureFrame(
                HWrite writeContext, ShapeInfo shapeInfo, WriteInterface writeInterface, boolean skipImageCheck) {
            
            boolean isPicture = false;
            
            if(shapeInfo.mIsGrpSp) {
                isPicture = WriteConstants.KindOfGroupShape.hasPicture(
                        writeInterface.getKindOfGroupShape(docId, shapeInfo.mId));
            } else {
                isPicture = shapeInfo.mType == 75;
                FormatStatus status = writeContext.getFormatStatus();
                writeInterface.updateFormatStatus(writeContext.getDocId(), status);
                isPicture = isPicture && (status.hasImageData || skipImageCheck);
            }
            
            return isPicture;      
        }
    }
        
    /**
     * Shows the header/footer button only while the document's story type is 1 or 2 and none of
     * the blocking modes is active.
     */
    public class HeaderFooterButtonUpdater implements IUpdater {
        
        @Override
        public void updateView(IControl control, int value) {
            
            Button button = (Button) control;
            HWrite writeContext = (HWrite)button.getContext();
            
            if (button != null) {
                
                Frame frame = FrameEngine.getInstance().getFrame();
                MenuBar menuBar = frame.getMenuBar();
                
                if (writeContext.isViewMode()) {
                    menuBar.hideMenuBarControl(button);
                } else if (writeContext.isPrintPreviewMode || writeContext.isFullScreenMode) {
                    menuBar.hideMenuBarControl(button);
                } else {
                    boolean isFreeDraw = writeContext.getWriteView().isFreedrawMode();
                    boolean isTTS = writeContext.isTextToSpeechMode;
                    if (isFreeDraw || isTTS) {
                        menuBar.hideMenuBarControl(button);
                    } else {
                        // Takes the WriteInterface from the NativeInterface singleton instead of
                        // the context. The story type is queried with the cached docId.
                        WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
                        boolean isEnabled = false;
                        int storyType = writeInterface.getStoryType(docId);
                        menuBar.showMenuBarControl(button);
                        isEnabled = storyType == 1 
                                || storyType == 2;
                        if (!isEnabled) {
                            menuBar.hideMenuBarControl(button);
                        } else {
                            menuBar.showMenuBarControl(button);
                        }
                    }
                }
            }
        }
    }
        
    /**
     * Shows the equation button, outside the blocking modes, while the selection is inside a math
     * container or is math only. On APC and simple skins it also sets the button's enabled state
     * and may ask the context to change the tool box.
     */
    public class EquationButtonUpdater implements IUpdater {
        
        @Override
        public void updateView(IControl control, int value) {
            
            Button button = (Button) control;
            HWrite writeContext = (HWrite)button.getContext();
            
            if (button != null) {
                
                Frame frame = FrameEngine.getInstance().getFrame();
                MenuBar menuBar = frame.getMenuBar();
                
                if (writeContext.isViewMode()) {
                    menuBar.hideMenuBarControl(button);
                } else if (writeContext.isPrintPreviewMode || writeContext.isFullScreenMode) {
                    menuBar.hideMenuBarControl(button);
                } else {
                    boolean isFreeDraw = writeContext.getWriteView().isFreedrawMode();
                    boolean isTTS = writeContext.isTextToSpeechMode;
                    if (isFreeDraw || isTTS) {
                        menuBar.hideMenuBarControl(button);
                    } else {
                        menuBar.showMenuBarControl(button);
                        
                        WriteInterface writeInterface = writeContext.getWriteInterface();
                        // This local variable shadows the cached field, so this updater queries
                        // the context's current document directly.
                        int docId = writeContext.getDocId();
                        boolean isEnabled = false;
                        isEnabled = (writeInterface.isInMathContainer(docId) || writeInterface.isOnlyMathSelection(docId));
                        
                        if(isAPCUI || isSimpleUI) {
                            // The enabled state is captured before setEnabled overwrites it.
                            // changeToolBox runs whenever the button was enabled beforehand,
                            // whatever the new value is.
                            boolean bPressed = button.isEnabled();
                            button.setEnabled(isEnabled);
                            if(bPressed) {
                                writeContext.changeToolBox();
                            }
                        }
                        
                        if (!isEnabled) {
                            menuBar.hideMenuBarControl(button);
                        } else {
                            menuBar.showMenuBarControl(button);
                        }
                    }
                }
            }
        }
    }
        
    /**
     * Shows the control in normal editing, hides it in every special mode, and manages the file
     * menu alongside. In print preview, full screen, free-draw and text-to-speech, phone-style
     * skins replace the file menu button with a mode-specific close item and hide the file menu
     * panel, while other skins disable the frame's file menu button. View mode only hides the
     * panel on phone-style skins. Normal editing restores both.
     */
    public class DefaultMenuButtonUpdater implements IUpdater {
        
        @Override
        public void updateView(IControl control, int value) {
            
            // Takes the context from getViewContext and never casts to Button, so any IControl can
            // use this updater.
            HWrite writeContext = (HWrite)control.getViewContext();
            MenuBar menuBar = null;
            
            if (control != null) {
                boolean isPhoneUI = false;
                Frame frame = FrameEngine.getInstance().getFrame();
                menuBar = frame.getMenuBar();
                
                // The APC skin is excluded even when the skin also reports phone or new tablet.
                if(!isAPCUI && frame.getSkin() != null && (frame.getSkin().isPhoneUI() || frame.getSkin().isTabletNewUI())) {
                    isPhoneUI = true;
                }
                
                if (writeContext.isViewMode()) {
                  menuBar.hideMenuBarControl(control);
                  if(isPhoneUI) menuBar.getFileMenuPanel().setControlVisible(View.GONE);
                } else if (writeContext.isPrintPreviewMode || writeContext.isFullScreenMode) {
                  menuBar.hideMenuBarControl(control);
                  
                  if(isPhoneUI) {
                      menuBar.showFileMenuButton(FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDC_PrintPreviewClose}"));
                      menuBar.getFileMenuPanel().setControlVisible(View.GONE);
                  } else if(FrameEngine.getInstance().getFrame()!=null&&FrameEngine.getInstance().getFrame().getMenuBarFileMenuButton()!=null) {
                      FrameEngine.getInstance().getFrame().getMenuBarFileMenuButton().setEnabled(false);
                  }
                } else {
                    boolean isFreeDraw = writeContext.getWriteView().isFreedrawMode();
                    boolean isTTS = writeContext.isTextToSpeechMode;
                    // Free-draw is checked before text-to-speech, so when both are on, the
                    // free-draw close item is the one shown.
                    if (isFreeDraw) {
                        menuBar.hideMenuBarControl(control);
                  
                        if(isPhoneUI) {
                            menuBar.showFileMenuButton(FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDC_FreeDraw_Close}"));
                            menuBar.getFileMenuPanel().setControlVisible(View.GONE);
                        } else if(FrameEngine.getInstance().getFrame()!=null&&FrameEngine.getInstance().getFrame().getMenuBarFileMenuButton()!=null) {
                            FrameEngine.getInstance().getFrame().getMenuBarFileMenuButton().setEnabled(false);
                        }
                        
                      } else if(isTTS){
                          menuBar.hideMenuBarControl(control);
                          
                          if(isPhoneUI) {
                              menuBar.showFileMenuButton(FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDC_TextToSpeechClose}"));
                              menuBar.getFileMenuPanel().setControlVisible(View.GONE);
                          } else if(FrameEngine.getInstance().getFrame()!=null&&FrameEngine.getInstance().getFrame().getMenuBarFileMenuButton()!=null) {
                              FrameEngine.getInstance().getFrame().getMenuBarFileMenuButton().setEnabled(false);
                          }
                      } else {
                        menuBar.showMenuBarControl(control);
                          
                        if(isPhoneUI) {
                            // Passes -1 in place of a close-item id and makes the file menu panel
                            // visible again.
                            menuBar.showFileMenuButton(-1);
                            menuBar.getFileMenuPanel().setControlVisible(View.VISIBLE);
                        } else if(FrameEngine.getInstance().getFrame()!=null&&FrameEngine.getInstance().getFrame().getMenuBarFileMenuButton()!=null) {
                            FrameEngine.getInstance().getFrame().getMenuBarFileMenuButton().setEnabled(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Decides the state of the shape button. The blocking modes hide it and return. With a shape
     * selected, it goes by the selected shape list. With no shape selected, it is enabled for a
     * text selection outside tables, header/footer stories and math, when drag multi-selection is
     * on or the active shape has a textbox, and for a SHAPE selection only with drag
     * multi-selection. A math context hides it, and the final skin step then applies isEnabled.
     */
    public class ShapeButtonUpdater implements IUpdater {
        
        @Override
        public void updateView(IControl control, int value) {
            
            Button button = (Button) control;
            HWrite writeContext = (HWrite) button.getContext();
            if (button != null) {
                
                MenuBar menuBar = FrameEngine.getInstance().getFrame().getMenuBar();
                
                boolean isFreeDraw = writeContext.getWriteView().isFreedrawMode();
                boolean isTTS = writeContext.isTextToSpeechMode;

                if (writeContext.isViewMode() || writeContext.isPrintPreviewMode || writeContext.isFullScreenMode ||
                    isFreeDraw || isTTS) {
                    menuBar.hideMenuBarControl(button);
                    return;
                }
                boolean isEnabled = false;
                
                writeContext = (HWrite)button.getContext();
                WriteInterface writeInterface = writeContext.getWriteInterface();
                int selectionType;
                if(selectedObjectType != 0) {
                    menuBar.showMenuBarControl(button);
                    writeContext.getWriteView(); 
                    
                    //Multi select works : If shape is picture, not active
                    List itemList = writeInterface.getSelectedShapeList(docId);
                    if (itemList == null) {
                        return ;
                    }
                    
                    int size = itemList.size();
                    // With several shapes, the first one picks the rule. If it is a picture, the
                    // button is enabled only if some shape is neither a picture nor type 201. If
                    // it is type 201, only if some shape is not type 201. Otherwise it stays
                    // enabled. For example, [75, 201] disables it, [75, plain] enables it, and
                    // [plain, 75] enables it without scanning.
                    if (size > 1) {
                        ShapeInfo info = (ShapeInfo)itemList.get(0);
                        int type = info.mType;
                        isEnabled = true;
                        if (hasPictureFrame(writeContext, info, writeInterface, true)) {
                            isEnabled = false;
                            for (int i = 0; i < size; i++) {
                                info = (ShapeInfo)itemList.get(i);
                                if (!hasPictureFrame(writeContext, info, writeInterface, true)) {
                                    if (info.mType != 201) {
                                        isEnabled = true;
                                        break;
                                    }
                                }
                            }
                        } else if(type == 201) {
                            isEnabled = false;
                            for (int i = 0; i < size; i++) {
                                info = (ShapeInfo)itemList.get(i);
                                if (info.mType != 201) {
                                    isEnabled = true;
                                    break;
                                }
                            }
                        } 
                        if (!isEnabled) {
                            menuBar.hideMenuBarControl(button);
                        }
                    } else {
                        // A single shape follows the same rule as the workspace updater: groups
                        // unless they hold only pictures, and plain shapes when the code is 1, or
                        // 2 with an embedded active shape.
                        ShapeInfo info = (ShapeInfo)itemList.get(0);
                        if (info.mIsGrpSp) {
                            isEnabled = !WriteConstants.KindOfGroupShape.hasOnlyPicture(
                                    writeInterface.getKindOfGroupShape(docId, info.mId));
                        } else if (selectedObjectType == 1 || selectedObjectType == 2 && shapeInfo.mIsEmbeddedObject) {
                            isEnabled = true;
                        }
                        if (!isEnabled) {
                            menuBar.hideMenuBarControl(button);
                        }
                    }
                } 
                
                else {
                    // selectionType is only read in this branch, because a nonzero code already
                    // implies a SHAPE selection.
                    selectionType = writeInterface.getSelectionType(docId);
                    
                    menuBar.showMenuBarControl(button);
                    
                    if (selectionType == WriteConstants.SelectionType.TEXTS) {
                        boolean isTextbox = false;
                        
                        int storyType = writeInterface.getStoryType(writeContext.getDocId());
                        boolean isHeaderFooterStory = 
                                storyType == 1 || storyType == 2;
                        
                        boolean isEquation = 
                                writeInterface.isInMathContainer(docId) || writeInterface.isOnlyMathSelection(docId);
                        // Table, header/footer and math text selections hide the button and return
                        // before the math and skin steps.
                        if (writeInterface.canEditTable(docId) || isHeaderFooterStory || isEquation) {
                            menuBar.hideMenuBarControl(button);
                            return;
                        }
                        
                        isTextbox = (shapeInfo == null) ? false : shapeInfo.mHasTextbox;
                        
                        // The drag multi-selection option enables the button whether or not the
                        // active shape has a textbox.
                        if (writeContext.getWriteView().getOption("KEY_MULTI_SELECTION_BY_DRAG") == WriteEditorView.VALUE_MULTI_SELECTION_BY_DRAG){
                            isEnabled = true;
                        } else if (isTextbox){
                            isEnabled = true;
                        } 
                    } 
                    
                    else if(isSelectTable) {
                        // A cached table selection hides the button. isEnabled stays false, so the
                        // skin step hides or disables it too.
                        menuBar.hideMenuBarControl(button);
                        
                    } else if (selectionType == WriteConstants.SelectionType.SHAPE){
                        if (writeContext.getWriteView().getOption("KEY_MULTI_SELECTION_BY_DRAG") == WriteEditorView.VALUE_MULTI_SELECTION_BY_DRAG){
                            isEnabled = true;
                        }
                    } 
                }
                
                // Hides the button in a math context, before the skin step applies isEnabled.
                if (writeInterface.isInMathContainer(docId) || writeInterface.isOnlyMathSelection(docId)) {
                    menuBar.hideMenuBarControl(button);
                } 
                
                if(isSimpleUI || isAPCUI) {
                    button.setControlEnabled(isEnabled);
                } else {
                    if(isEnabled) {
                        menuBar.showMenuBarControl(button);
                    } else {
                        menuBar.hideMenuBarControl(button);
                    }
                }
                
            }
        }
        
        private boolean hasPictureFrame(
                HWrite writeContext, ShapeInfo shapeInfo, WriteInterface writeInterface, boolean skipImageCheck) {
            
            boolean isPicture = false;
            
            if(shapeInfo.mIsGrpSp) {
                isPicture = WriteConstants.KindOfGroupShape.hasPicture(
                        writeInterface.getKindOfGroupShape(docId, shapeInfo.mId));
            } else {
                isPicture = shapeInfo.mType == 75;
                FormatStatus status = writeContext.getFormatStatus();
                writeInterface.updateFormatStatus(writeContext.getDocId(), status);
                isPicture = isPicture && (status.hasImageData || skipImageCheck);
            }
            
            return isPicture;      
        }
    }

    /**
     * Handles view mode and read-only mode. In view mode, the button is shown unless
     * text-to-speech is on. The first time this instance sees view mode, it opens the button's
     * tool box, or on phone and new tablet skins switches workspace through the frame listener. In
     * read-only mode outside view mode, it only appends a bracketed read-only label to the window
     * title and leaves the button untouched; otherwise the button is hidden.
     */
    public class ReadOnlyModeButtonUpdater implements IUpdater {
        
        /**
         * Per-instance flag so that the tool box or workspace switch happens once. Nothing in this
         * class resets it.
         */
        private boolean initReadOnlyModeToolbox = false;
        
        @Override
        public void updateView(IControl control, int value) {
            
            Button button = null;
            HWrite writeContext = null;
            
            writeContext = (HWrite) control.getViewContext();
            // Controls that are not Buttons are ignored.
            if (control != null && control instanceof Button) {
                button = (Button) control;
            } else {
                return;
            }
            
            Frame frame = FrameEngine.getInstance().getFrame();
            MenuBar menuBar = frame.getMenuBar();
            
            boolean isTTS = writeContext.isTextToSpeechMode;
            
            if (writeContext.isViewMode()) {
                if (isTTS) {
                    menuBar.hideMenuBarControl(button);
                } else {
                    menuBar.showMenuBarControl(button);
                }
                
                if(!initReadOnlyModeToolbox) {
                    if(!(frame.getSkin() != null && (frame.getSkin().isPhoneUI() || frame.getSkin().isTabletNewUI()))) {
                        FrameEngine.getInstance().getFrame().changeToolBox(button.getToolBoxLink().getToolBox());
                    } else {
                        FrameEngine.getInstance().getFrameListener().changeWorkspace(control, false);
                    }
                    initReadOnlyModeToolbox = true;
                }
            } else if (writeContext.isReadOnlyMode()) {
                // For example, a file name "report" gives the title "report [label]", with the
                // label read from the read-only string resource.
                String fileName = writeContext.getDocumentSessionManager().getFilename();
                String titleLabel = "[" + writeContext.getResources().getString(R.string.IDS_WritePasswordIdReadOnly) + "]";
                String title = fileName + " " + titleLabel;
                writeContext.setTitle(title);
            } else {
                menuBar.hideMenuBarControl(button);
            }
        }
    }

    /**
     * Shows the text-to-speech button only while that mode is on and neither print preview nor
     * full screen is active, and hides it again when it sits in the item workspace panel. On phone
     * and new tablet skins, the previous, play/pause and next items are shown only in that panel
     * case, and hidden when the mode is off or in preview or full screen. View mode is not checked
     * here.
     */
    public class TextToSpeechButtonUpdater implements IUpdater {
        
        @Override
        public void updateView(IControl control, int value) {
            
            Button button = (Button) control;
            HWrite writeContext = (HWrite)button.getContext();
            
            if (button != null) {
                Frame frame = FrameEngine.getInstance().getFrame();
                MenuBar menuBar = frame.getMenuBar();
                
                if (writeContext.isPrintPreviewMode || writeContext.isFullScreenMode){
                    menuBar.hideMenuBarControl(button);
                    
                    if(frame.getSkin().isPhoneUI() || frame.getSkin().isTabletNewUI()) {
                        StringManager strMgr = FrameEngine.getInstance().getStringManager();
                        
                        // Each item is found by turning its string resource key into an id and
                        // searching the menu bar for it.
                        Button biPrevious = (Button)menuBar.findMenuItemById(strMgr.getIdByString(menuBar.getViewContext(), "{IDC_TTS_Previous}"));
                        Button biPlayAndPause = (Button)menuBar.findMenuItemById(strMgr.getIdByString(menuBar.getViewContext(), "{IDC_TTS_PlayAndPause}"));
                        Button biNext = (Button)menuBar.findMenuItemById(strMgr.getIdByString(menuBar.getViewContext(), "{IDC_TTS_Next}"));
                        menuBar.hideMenuBarControl(biPrevious);
                        menuBar.hideMenuBarControl(biPlayAndPause);
                        menuBar.hideMenuBarControl(biNext);
                    }
                    
                } else {
                    writeContext.getWriteView();
                    boolean isTTS = writeContext.isTextToSpeechMode;
                    
                    if (isTTS) {
                        menuBar.showMenuBarControl(button);
                        
                        // When the button sits in the item workspace panel, it gives way to the
                        // separate playback items.
                        if(menuBar.getItemWorkspacePanel().getItems().contains(button)) {
                            menuBar.hideMenuBarControl(button);
                            if(frame.getSkin().isPhoneUI() || frame.getSkin().isTabletNewUI()) {
                                StringManager strMgr = FrameEngine.getInstance().getStringManager();
                                
                                Button biPrevious = (Button)menuBar.findMenuItemById(strMgr.getIdByString(menuBar.getViewContext(), "{IDC_TTS_Previous}"));
                                Button biPlayAndPause = (Button)menuBar.findMenuItemById(strMgr.getIdByString(menuBar.getViewContext(), "{IDC_TTS_PlayAndPause}"));
                                Button biNext = (Button)menuBar.findMenuItemById(strMgr.getIdByString(menuBar.getViewContext(), "{IDC_TTS_Next}"));
                                menuBar.showMenuBarControl(biPrevious);
                                menuBar.showMenuBarControl(biPlayAndPause);
                                menuBar.showMenuBarControl(biNext);
                            }
                        }
                    } else {
                        menuBar.hideMenuBarControl(button);
                        if(frame.getSkin().isPhoneUI() || frame.getSkin().isTabletNewUI()) {
                            StringManager strMgr = FrameEngine.getInstance().getStringManager();
                            
                            Button biPrevious = (Button)menuBar.findMenuItemById(strMgr.getIdByString(menuBar.getViewContext(), "{IDC_TTS_Previous}"));
                            Button biPlayAndPause = (Button)menuBar.findMenuItemById(strMgr.getIdByString(menuBar.getViewContext(), "{IDC_TTS_PlayAndPause}"));
                            Button biNext = (Button)menuBar.findMenuItemById(strMgr.getIdByString(menuBar.getViewContext(), "{IDC_TTS_Next}"));
                            menuBar.hideMenuBarControl(biPrevious);
                            menuBar.hideMenuBarControl(biPlayAndPause);
                            menuBar.hideMenuBarControl(biNext);
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the edit button in view mode. It shows the button for a TEXTS selection outside a
     * header/footer story, with free-draw, text-to-speech, print preview and full screen all off,
     * and with neither a table selection nor a textbox on the active shape. It also shows it for a
     * header/footer story with no shape selected, when the button is in the item workspace panel
     * and free-draw, full screen and print preview are off. Every other case hides it.
     */
    public class EditButtonUpdater implements IUpdater {
        
        @Override
        public void updateView(IControl control, int value) {
            
            Button button = (Button) control;
            if (button != null) {
                HWrite writeContext = (HWrite)button.getContext();
                WriteEditorView writeEditorView = writeContext.getWriteEditorView();
                WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
                // Free-draw and text-to-speech count only outside print preview, so print preview
                // is judged by its own flag in the conditions below.
                boolean isFreeDraw = writeEditorView.isFreedrawMode() && !writeContext.isPrintPreviewMode;
                boolean isTTS = writeContext.isTextToSpeechMode && !writeContext.isPrintPreviewMode;
                int storyType = writeInterface.getStoryType(writeContext.getDocId());
                boolean isHeaderFooterStory = 
                        storyType == 1 || storyType == 2;
                int selectionType = writeInterface.getSelectionType(writeContext.getDocId());
                Frame frame = FrameEngine.getInstance().getFrame();
                MenuBar menuBar = frame.getMenuBar();

                if(writeContext.isViewMode()) {
                    menuBar.hideMenuBarControl(button);
                } else if (selectionType == WriteConstants.SelectionType.TEXTS && !isFreeDraw && !isHeaderFooterStory
                        && !isTTS && !writeContext.isPrintPreviewMode && !writeContext.isFullScreenMode) {
                    // For example, TEXTS with the cached table flag set hides the button, and
                    // TEXTS with no table and no textbox on the active shape shows it.
                    boolean isTextbox = shapeInfo != null ? shapeInfo.mHasTextbox : false;
                    if(isSelectTable || isTextbox) {
                        menuBar.hideMenuBarControl(button);
                    } else {
                        menuBar.showMenuBarControl(button);
                    }
                } else if (!isHeaderFooterStory || isFreeDraw || writeContext.isFullScreenMode
                            || writeContext.isPrintPreviewMode) {
                    menuBar.hideMenuBarControl(button);
                } else {
                    if(menuBar.getItemWorkspacePanel().getItems().contains(button) && selectedObjectType == 0) {
                        menuBar.showMenuBarControl(button);
                    } else {
                        menuBar.hideMenuBarControl(button);
                    }
                }
            }
        }
    }

}
