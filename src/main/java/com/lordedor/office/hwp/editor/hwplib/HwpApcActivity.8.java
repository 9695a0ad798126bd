package com.lordedor.office.hwp.editor.hwplib;

import android.content.ComponentCallbacks2;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.common.ColorConverter;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hwp.HwpEqView;
import com.lordedor.office.hwp.HwpView;
import com.lordedor.office.hwp.UnitConverter;
import com.lordedor.office.hwp.editor.hwplib.shortcut.EditorShortCutDefine;
import com.branonia.clientlib.AuthCallback;

/**
 * Each set...FrameTab method follows the same pattern. Starting a mode hides all tabs and shows
 * only that mode's tab, and stopping it restores the tabs and refreshes them.
 */
public class HwpApcActivity extends LordedorActivity
        implements
        ComponentCallbacks2,
        IActivityListener,
        SBeamListener,
        SideSyncDocumentSource,
        HspClipboardManager.ClipboardListener,
        HspCursor.CursorListener,
        AuthCallback {

    // Member variables
    private int mSelectedMenuID = 0;

    private HwpView mHwpView;
    private HwpContext mPreviewHandler;
    private TextToSpeechController mTextToSpeechHandler;
    private EquationEditor mEquationHandler;
    private RecognizeController mFreeDrawHandler;

    /**
     * Passing false hides every menu-bar tab and remembers the selected one. Passing true shows
     * them again, reselects the remembered tab and hides the mode-only tabs. The mode methods
     * below rely on this pairing.
     */
    public void setFrameTabAllShow(final boolean start) {
        Frame frame = getFrameFromActivity();
        if (frame == null)
            return;
        final MenuBar menuBar = frame.getMenuBar();
        if (menuBar == null)
            return;

        Button button = null;
        if (frame != null && frame.getMenuBarFileMenuButton() != null) {
            button = frame.getMenuBarFileMenuButton();
        }
        if (button != null) {
            button.setEnabled(start);
        }

        if (start) {
            for (int i = 0; i < menuBar.getItemPanel().getCount(); ++i) {
                IControl control = menuBar.getItemPanel().getAt(i);
                if (control != null) {
                    if (control instanceof LinearPanel) {
                        LinearPanel panel = (LinearPanel) control;
                        for (int j = 0; j < panel.getCount(); ++j) {
                            panel.getAt(j).setControlVisible(View.VISIBLE);
                        }
                    } else {
                        menuBar.showMenuBarControl(control);
                    }
                }
            }

            final Button selectedButton = (Button)menuBar.findMenuItemById(mSelectedMenuID);

            if (selectedButton != null) {
                if (FrameEngine.getInstance().getFrameListener() != null)
                    FrameEngine.getInstance().getFrameListener().closeWorkspaceNavigation();
                menuBar.setSelectedControl(selectedButton, true);

                // On the phone and new tablet UI, a folded workspace only swaps the toolbox and
                // keeps the workspace panel visible, while an unfolded one switches the whole
                // workspace. The classic UI always takes the toolbox path.
                if (isPhoneUi() || isTabletNewUi()) {
                    if (frame.getWorkspace().getFolding()) {
                        if (menuBar.getShowToolBox()) {
                            FrameEngine.getInstance().getFrameListener().changeToolBoxOnly(selectedButton);
                        } else if (menuBar.getPrearrangedSelectedControl() == selectedButton){
                            FrameEngine.getInstance().getFrameListener().changeToolBoxOnly(selectedButton);
                        }
                        FrameEngine.getInstance().getFrame().getMenuBar().getItemWorkspacePanel().setControlVisible(View.VISIBLE);
                    } else {
                        FrameEngine.getInstance().getFrameListener().changeWorkspace(selectedButton, false);
                    }
                } else {
                    if (menuBar.getShowToolBox()) {
                        FrameEngine.getInstance().getFrameListener().changeToolBoxOnly(selectedButton);
                    } else if (menuBar.getPrearrangedSelectedControl() == selectedButton){
                        FrameEngine.getInstance().getFrameListener().changeToolBoxOnly(selectedButton);
                    }
                    FrameEngine.getInstance().getFrame().getMenuBar().getItemWorkspacePanel().setControlVisible(View.VISIBLE);
                }
            }

            // The ID is cleared once restored, so the next show restores only what a later hide
            // recorded.
            if (mSelectedMenuID > 0) {
                mSelectedMenuID = 0;
            }
            // After all tabs are restored, the mode-specific tabs are hidden again, so only the
            // regular tabs stay visible.
            if (isTabletNewUi() || isPhoneUi()) {
                showTab("{IDS_View}", false);
            }
            showTab("{IDS_Preview}", false);
            showTab("{IDS_FreeDraw}", false);
            showTab("{IDS_TextToSpeech}", false);
            showTab("{IDS_Equation}", false);
            showTab("{IDS_InsertEquation}", false);
            showTab("{IDS_ReadOnlyMode}", false);
            showTab("{IDS_TextArt}", false);
            showTab("{IDS_Note}", false);
            showTab("{IDS_MasterPage}", false);
            showTab("{IDS_Comment}", false);
            showTab("{IDS_Memo}", false);

        } else {
            // Remember the current tab so it can be restored when the tabs are shown again
            Button selectedCtrl = (Button)menuBar.getSelectedControl();
            if (selectedCtrl != null) {
                mSelectedMenuID = selectedCtrl.getId();
            } else {
                View focusedCtrl = (View)menuBar.getItemPanel().getFocusedView();
                if (focusedCtrl != null) {
                    mSelectedMenuID = focusedCtrl.getId();
                } else {
                    mSelectedMenuID = FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDS_Edit}");
                }
            }

            for (int i = 0; i < menuBar.getItemPanel().getCount(); ++i) {
                IControl control = menuBar.getItemPanel().getAt(i);
                if (control != null) {
                    if (control instanceof LinearPanel) {
                        LinearPanel panel = (LinearPanel) control;
                        for (int j = 0; j < panel.getCount(); ++j) {
                            panel.getAt(j).setControlVisible(View.GONE);
                        }
                    } else {
                        menuBar.hideMenuBarControl(control);
                    }
                }
            }
        }
        // This runs on both the show and the hide path.
        clearUserSelectedTab();
    }

    public void setTextToSpeechFrameTab(final boolean start) {
        if (FrameEngine.getInstance()==null) return;
        if (FrameEngine.getInstance().getFrame()==null) return;

        final MenuBar menuBar = FrameEngine.getInstance().getFrame().getMenuBar();
        if (menuBar == null)
            return;

        // If the text-to-speech tab is not in the menu bar, nothing changes.
        int ControlId = FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDS_TextToSpeech}");

        final Button button =
                (Button)menuBar.findMenuItemById(ControlId);
        if (button == null) {
            return;
        }

        clearUserSelectedTab();

        hideSoftInput();

        // The mode switch runs 500 ms later on the button's thread, after the soft keyboard has
        // been asked to hide. `start` is captured as it was at call time.
        button.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (start) {
                    // Hiding every tab first stores the tab that was selected before this mode
                    // started. Selecting the text-to-speech button only afterwards keeps that
                    // button from being the tab restored on exit.
                    setFrameTabAllShow(false);

                    initHwpViewMode(-1);
                    menuBar.showMenuBarControl(button);
                    menuBar.setSelectedControl(button, false);

                    if (isPhoneUi() || isTabletNewUi()) {
                        if (FrameEngine.getInstance().getFrameListener() != null)
                            FrameEngine.getInstance().getFrameListener().closeWorkspaceNavigation();
                        FrameEngine.getInstance().getFrameListener().changeWorkspace(button, false);
                    } else {
                        changeToolBoxOnly(button);
                    }
                    // The page is fitted to width before playback starts.
                    runCommand("ZoomFitWidth");
                    TextToSpeechController textToSpeechHandler = mTextToSpeechHandler;
                    textToSpeechHandler.setMode(1);
                    textToSpeechHandler.hwpView.runCommand("TextToSpeechPlayAndPause");
                } else {
                    TextToSpeechController textToSpeechHandler = mTextToSpeechHandler;
                    textToSpeechHandler.setMode(0);
                    textToSpeechHandler.stopSpeaking();
                    setFrameTabAllShow(true);
                    updateFrameTab();
                }
                // While text to speech is active, the toolbar, workspace and status bar are hidden
                // on every UI type, and they are shown again on exit.
                FrameEngine.getInstance().getFrameListener().showToolBar(!start);
                FrameEngine.getInstance().getFrameListener().showWorkspace(!start);
                FrameEngine.getInstance().getFrameListener().showStatusBar(!start);

                // Read-only tab state is applied last, after the regular tabs and bars are back.
                if (!start) {
                    updateFrameTabReadOnly();
                }
            }
        }, 500);
    }

    public void setFreeDrawFrameTab(final boolean start) {
        Frame frame = getFrameFromActivity();
        if (frame == null)
            return;
        final MenuBar menuBar = frame.getMenuBar();
        if (menuBar == null)
            return;

        final Button button =
                (Button)(menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(),"{IDS_FreeDraw}")));
        if (button == null) {
            return;
        }

        clearUserSelectedTab();

        if (start) {
            setFrameTabAllShow(false);

            initHwpViewMode(-1);
            menuBar.showMenuBarControl(button);
            menuBar.setSelectedControl(button, false);

            if (isPhoneUi() || isTabletNewUi()) {
                if (FrameEngine.getInstance().getFrameListener() != null)
                    FrameEngine.getInstance().getFrameListener().closeWorkspaceNavigation();
                FrameEngine.getInstance().getFrameListener().changeWorkspace(button, false);
                // The file menu button is replaced by the free-draw close command. Undo and redo
                // are placed in the menu bar.
                menuBar.showFileMenuButton(FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(),"{IDC_FreeDraw_Close}"));
                menuBar.showMenuBarControl((Button)menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDC_FreeDraw_Undo}")));
                menuBar.showMenuBarControl((Button)menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDC_FreeDraw_Redo}")));
                menuBar.getFileMenuPanel().setControlVisible(View.GONE);
            } else {
                FrameEngine.getInstance().getFrameListener().changeToolBoxOnly(button);
                FrameEngine.getInstance().getFrame().getMenuBar().getItemWorkspacePanel().setControlVisible(View.INVISIBLE);
            }

            RecognizeController freeDrawHandler = mFreeDrawHandler;
            freeDrawHandler.setMode(1);
            freeDrawHandler.setEraserMode(false);
            freeDrawHandler.drawView.setPenColor(ColorConverter.toAndroidColor(freeDrawHandler.penColor));
            // Pen width in document units, scaled to the current zoom
            float penWidth = UnitConverter.toPixels(freeDrawHandler.penWidth, freeDrawHandler.activity)
                    * freeDrawHandler.hwpView.getScale();
            freeDrawHandler.drawView.setPenWidth(penWidth);
            freeDrawHandler.hwpView.setPresentationViewVisibility(false);
            freeDrawHandler.hwpView.clearSelection();
            freeDrawHandler.hwpView.hideHandles();
            freeDrawHandler.activity.delayedUpdateView(0);
        } else {
            RecognizeController freeDrawHandler = mFreeDrawHandler;
            freeDrawHandler.setMode(0);
            // Leaving free draw drops all undo and redo history, so strokes from this session
            // cannot be undone later.
            freeDrawHandler.undoStack.clear();
            freeDrawHandler.redoStack.clear();
            setFrameTabAllShow(true);
            if (isPhoneUi() || isTabletNewUi()) {
                // -1 replaces the close command ID that was set on entry.
                menuBar.showFileMenuButton(-1);
                menuBar.getFileMenuPanel().setControlVisible(View.VISIBLE);
            }
            updateFrameTab();
        }

        // On the phone and new tablet UI the bars are left as the workspace change set them. Only
        // the classic UI toggles them here.
        if ((!isPhoneUi()) && (!isTabletNewUi())) {
            FrameEngine.getInstance().getFrameListener().showToolBar(!start);
            FrameEngine.getInstance().getFrameListener().showWorkspace(!start);
            FrameEngine.getInstance().getFrameListener().showStatusBar(!start);
        }
    }

    public void setPreviewFrameTab(final boolean start) {
        Frame frame = getFrameFromActivity();
        if (frame == null)
            return;
        final MenuBar menuBar = frame.getMenuBar();
        if (menuBar == null)
            return;

        final Button button = (Button)menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(),"{IDS_Preview}"));
        if (button == null) {
            return;
        }

        clearUserSelectedTab();

        if (start) {
            setFrameTabAllShow(false);
            menuBar.showMenuBarControl(button);
            menuBar.setSelectedControl(button, false);
            if (isPhoneUi() || isTabletNewUi()) {
                if (FrameEngine.getInstance().getFrameListener() != null)
                    FrameEngine.getInstance().getFrameListener().closeWorkspaceNavigation();
                FrameEngine.getInstance().getFrameListener().changeWorkspace(button, false);
                menuBar.getFileMenuPanel().setControlVisible(View.GONE);
            } else {
                changeToolBoxOnly(button);
                FrameEngine.getInstance().getFrame().getMenuBar().getItemWorkspacePanel().setControlVisible(View.INVISIBLE);
            }

            HwpContext previewHandler = mPreviewHandler;
            previewHandler.hwpView.setPresentationViewVisibility(false);
            previewHandler.hwpView.clearSelection();
            previewHandler.hwpView.hideHandles();
            // The handler is marked active only after the view has been cleared of selection and
            // handles.
            previewHandler.active = true;
            previewHandler.activity.delayedUpdateView(0);
        } else {
            // The handler is marked inactive before the tabs come back.
            mPreviewHandler.active = false;
            setFrameTabAllShow(true);
            updateFrameTab();
            if (isPhoneUi() || isTabletNewUi()) {
                menuBar.getFileMenuPanel().setControlVisible(View.VISIBLE);
            }
        }

        // Preview hides the bars on every UI type, unlike free draw and the equation editor.
        FrameEngine.getInstance().getFrameListener().showToolBar(!start);
        FrameEngine.getInstance().getFrameListener().showWorkspace(!start);
        FrameEngine.getInstance().getFrameListener().showStatusBar(!start);
    }

    /**
     * A null parameter set opens the editor for a new equation.
     */
    public void setEquationFrameTab(final boolean start) {
        setEquationFrameTab(start, null);
    }

    public void setEquationFrameTab(final boolean start, final HncParameterSet parameter) {
        Frame frame = getFrameFromActivity();
        if (frame == null)
            return;
        final MenuBar menuBar = frame.getMenuBar();
        if (menuBar == null)
            return;

        final Button button = (Button)menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(),"{IDS_InsertEquation}"));

        if (button == null) {
            return;
        }

        clearUserSelectedTab();

        if (start) {
            setFrameTabAllShow(false);
            menuBar.showMenuBarControl(button);
            menuBar.setSelectedControl(button, false);
            if (isPhoneUi() || isTabletNewUi()) {
                if (FrameEngine.getInstance().getFrameListener() != null)
                    FrameEngine.getInstance().getFrameListener().closeWorkspaceNavigation();
                FrameEngine.getInstance().getFrameListener().changeWorkspace(button, false);

                // On the phone and new tablet UI, the file menu button becomes the equation close
                // command, and the alignment and insert buttons are shown in the menu bar.
                menuBar.showFileMenuButton(FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(),"{IDC_Equation_Close}"));
                menuBar.showMenuBarControl((Button)menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDC_EqLeft}")));
                menuBar.showMenuBarControl((Button)menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDC_EqRight}")));
                menuBar.showMenuBarControl((Button)menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDC_InsertEquationToText}")));
                menuBar.getFileMenuPanel().setControlVisible(View.GONE);
            } else {
                changeToolBoxOnly(button);
                FrameEngine.getInstance().getFrame().getMenuBar().getItemWorkspacePanel().setControlVisible(View.INVISIBLE);
            }

            EquationEditor equationHandler = mEquationHandler;
            equationHandler.hwpView.setPresentationViewVisibility(false);
            equationHandler.hwpView.clearSelection();
            equationHandler.hwpView.hideHandles();
            equationHandler.active = true;
            equationHandler.newEquation = true;
            equationHandler.resetInput();
            // Lock the orientation while editing on phone and new tablet UI
            if (!equationHandler.activity.getResources().getBoolean(R.bool.hwp_build_config_samsung_printer)
                    && FrameEngine.getInstance() != null && (FrameEngine.getInstance().getSkin().isPhoneUI()
                    || FrameEngine.getInstance().getSkin().isTabletNewUI())) {
                equationHandler.activity.setRequestedOrientation(7);
            }
            HwpEqView eqView = equationHandler.eqView;
            eqView.marginRect.set(0, 0, 0, 0);
            eqView.setScale(10.0F);
            eqView.updateLayout();
            eqView.setColor(ColorConverter.toNativeColor(-16777216));
            eqView.setBaseUnit(10);
            equationHandler.editorLayout.setVisibility(View.VISIBLE);
            // Editing an existing equation: load its script and properties
            if (parameter != null) {
                String script = parameter.getString(17508);
                // Integer division truncates. For example, a stored 1050 gives font size 10.
                int fontSize = parameter.getInt(17509) / 100;
                int color = parameter.getInt(17510);
                int areaMode = parameter.getShort(17511);
                equationHandler.eqView.setEquationScript(script);
                equationHandler.setFontSize(fontSize);
                equationHandler.setTextColor(ColorConverter.toAndroidColor(color));
                equationHandler.areaMode = areaMode;
                equationHandler.refreshEquation();
                equationHandler.savedScript = equationHandler.eqView.getEquationScript();
                equationHandler.newEquation = false;
            }
            // These values are snapshotted after any existing equation is loaded, so closing the
            // editor asks for confirmation only for edits made inside it.
            equationHandler.savedFontSize = equationHandler.fontSize;
            equationHandler.savedTextColor = equationHandler.textColor;
            equationHandler.savedAreaMode = equationHandler.areaMode;
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            int areaByTextId = stringManager.getIdByString(equationHandler.activity, "{IDC_AreaByText}");
            int areaByRowsId = stringManager.getIdByString(equationHandler.activity, "{IDC_AreaByRows}");
            Button areaByTextButton;
            Button areaByRowsButton;
            // On the classic UI the area buttons are looked up in the current toolbox. On the
            // phone and new tablet UI they are looked up in the selected workspace item.
            if (!equationHandler.activity.isPhoneUi() && !equationHandler.activity.isTabletNewUi()) {
                areaByTextButton = (Button) FrameEngine.getInstance().getFrame().getCurrentToolBox()
                        .findChildViewById(areaByTextId);
                areaByRowsButton = (Button) FrameEngine.getInstance().getFrame().getCurrentToolBox()
                        .findChildViewById(areaByRowsId);
            } else {
                WorkspaceItem selectItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
                areaByTextButton = (Button) selectItem.findById(areaByTextId);
                areaByRowsButton = (Button) selectItem.findById(areaByRowsId);
            }
            boolean byRows;
            // Only area mode 1 counts as by rows. Any other value checks the by-text button.
            if (equationHandler.areaMode == 1) {
                byRows = true;
            } else {
                byRows = false;
            }
            // Both buttons act as toggles, and exactly one of them is checked. Which one depends
            // on the saved area mode.
            areaByTextButton.setToggle(true);
            areaByRowsButton.setToggle(true);
            areaByTextButton.setChecked(!byRows);
            areaByRowsButton.setChecked(byRows);
            equationHandler.scriptEdit.requestFocus();
            equationHandler.activity.delayedUpdateView(0);
        } else {
            EquationEditor equationHandler = mEquationHandler;
            HwpEqView eqView = equationHandler.eqView;
            // Any text still being composed by the input method is committed first, so it is part
            // of the script compared with the saved one below.
            eqView.finishComposingText();
            InputMethodManager imm = eqView.getImm();
            imm.restartInput(eqView);
            imm.hideSoftInputFromWindow(eqView.getApplicationWindowToken(), 0);
            boolean closed;
            if (!(equationHandler.savedScript.equals(equationHandler.scriptEdit.getText().toString())
                    && equationHandler.savedTextColor == equationHandler.textColor
                    && equationHandler.savedFontSize == equationHandler.fontSize
                    && equationHandler.savedAreaMode == equationHandler.areaMode)) {
                // Unsaved changes: ask before leaving the editor
                MessageBox.Builder builder = new MessageBox.Builder(equationHandler.activity,
                        FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.YesNoCategory,
                        MessageBox.MessageBoxIconType.QuestionType, equationHandler.activity.getString(R.string.hwp_app_name),
                        equationHandler.activity.getString(R.string.IDS_Equation_Modified_Message));
                builder.setOnButtonClickListener(new EquationModifiedListener(equationHandler));
                builder.show();
                closed = false;
            } else {
                // This undoes the orientation lock taken when the editor opened, under the same
                // condition.
                if (!equationHandler.activity.getResources().getBoolean(R.bool.hwp_build_config_samsung_printer)
                        && FrameEngine.getInstance() != null && (FrameEngine.getInstance().getSkin().isPhoneUI()
                        || FrameEngine.getInstance().getSkin().isTabletNewUI())) {
                    equationHandler.activity.setRequestedOrientation(-1);
                }
                equationHandler.active = false;
                equationHandler.scriptEdit.setText("");
                equationHandler.eqView.setEquationScript("");
                equationHandler.editorLayout.setVisibility(View.GONE);
                equationHandler.activity.delayedUpdateView(0);
                closed = true;
            }
            // When the confirmation box is shown, the method returns here. The tabs, file menu and
            // bars keep their editor state, and the box's listener takes over.
            if (!closed) {
                return;
            }
            setFrameTabAllShow(true);
            if (isPhoneUi() || isTabletNewUi()) {
                menuBar.showFileMenuButton(-1);
                menuBar.getFileMenuPanel().setControlVisible(View.VISIBLE);
            }
            updateFrameTab();
        }

        // On the phone and new tablet UI the bars are left as the workspace change set them.
        if ((!isPhoneUi()) && (!isTabletNewUi())) {
            FrameEngine.getInstance().getFrameListener().showToolBar(!start);
            FrameEngine.getInstance().getFrameListener().showWorkspace(!start);
            FrameEngine.getInstance().getFrameListener().showStatusBar(!start);
        }
    }

    public void setReadOnlyModeFrameTab(final boolean start) {
        Frame frame = getFrameFromActivity();
        if (frame == null)
            return;
        final MenuBar menuBar = frame.getMenuBar();
        if (menuBar == null)
            return;
        final Button button = (Button)menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(),"{IDS_ReadOnlyMode}"));

        if (button == null) {
            return;
        }

        clearUserSelectedTab();

        if (start) {
            setFrameTabAllShow(false);
            menuBar.showMenuBarControl(button);
            menuBar.setSelectedControl(button, false);
            // The toolbox stays hidden for the whole read-only session.
            menuBar.setShowToolBox(false);
            if (isPhoneUi() || isTabletNewUi()) {
                menuBar.showFileMenuButton(FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(),"{IDC_Close}"));
                if (FrameEngine.getInstance().getFrameListener() != null)
                    FrameEngine.getInstance().getFrameListener().closeWorkspaceNavigation();
                FrameEngine.getInstance().getFrameListener().changeWorkspace(button, false);
                menuBar.getFileMenuPanel().setControlVisible(View.GONE);
            } else {
                changeToolBoxOnly(button);
            }

            // Edit mode 0 and the editor shortcut set go together. Leaving read-only mode restores
            // edit mode 1 and rebuilds the shortcut map.
            mHwpView.setEditMode(0);
            EditorShortCutDefine.registerShortCuts();
        } else {
            setFrameTabAllShow(true);
            if (isPhoneUi() || isTabletNewUi()) {
                menuBar.showFileMenuButton(-1);
                menuBar.getFileMenuPanel().setControlVisible(View.VISIBLE);
            }
            mHwpView.setEditMode(1);
            initShortCutMap();
            updateFrameTab();
        }

        if ((!isPhoneUi()) && (!isTabletNewUi())) {
            FrameEngine.getInstance().getFrameListener().showToolBar(!start);
            FrameEngine.getInstance().getFrameListener().showWorkspace(!start);
            FrameEngine.getInstance().getFrameListener().showStatusBar(!start);
            // On the classic UI the workspace panel is removed while read-only mode is active and
            // shown again on exit.
            FrameEngine.getInstance().getFrame().getMenuBar().getItemWorkspacePanel().setControlVisible(start ? View.GONE : View.VISIBLE);
        }

        // Read-only tab state is applied after the regular tabs have been restored.
        if (!start) {
            updateFrameTabReadOnly();
        }
    }
}
