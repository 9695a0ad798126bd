package com.lordedor.office.hshow.editor.hshowlib;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.sidesync.SideSyncListener;
import com.lordedor.office.api.OfficeApiListener;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.layout.HslLayoutManager;
import com.branonia.clientlib.BranoniaClientListener;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Activity that switches the menu bar tabs between the normal set, the slide, handout and note
 * master sets, free draw and print preview.
 */
public class HShow extends LordedorActivity implements AudioManager.OnAudioFocusChangeListener, IActivityListener,
		SBeamListener, SideSyncListener, OfficeApiListener,
		HspClipboardManager.ClipboardListener, HspCursor.CursorListener, BranoniaClientListener {

	/**
	 * Set to true when setMasterFrameTab finishes a mode change. The free-draw and print-preview
	 * switches call resetMasterModeChange first.
	 */
	private boolean mIsMasterModeChange = false;
	private HslApp mHslApp;
	
	private HslLayoutManager mLayoutManager;
	private Frame mMainFrame;

	/**
	 * Set to 0 whenever the tab set is rebuilt.
	 */
	private int mOldSelectedTabID = 0;
	/**
	 * Id of the tab selected before free draw or print preview began, selected again on exit; 0
	 * means none.
	 */
	private int mSelectedMenuID = 0;
	/**
	 * Holds one of the MASTER_MODE_* values below.
	 */
	private int mMasterMode = 0;
	
	private static final int MASTER_MODE_NONE = 0;
	private static final int MASTER_MODE_SLIDE = 1;
	private static final int MASTER_MODE_HANDOUT = 2;
	private static final int MASTER_MODE_NOTE = 3;

	/**
	 * Returns false while mHslApp is not set.
	 */
	public boolean isCheckControlAction(int controlID) {
		if(mHslApp == null) {
			Log.d("HShow", "isCheckControlAction() mHslApp is null");
			return false;
		}

		return mHslApp.isCheckControlAction(controlID);
	}

	/**
	 * With show false, every menu bar tab and workspace item is hidden. With show true, all are
	 * shown except the ones in the skin's exclusion lists.
	 */
	public void setFrameTabAllShow(boolean show) {
		if (FrameEngine.getInstance() == null) {
			return;
		}

		if (mMainFrame == null) {
			return;
		}

		MenuBar menubar = mMainFrame.getMenuBar();
		if (menubar == null) {
			return;
		}

		// Only a show request is refused for a non-paid Branonia user; hiding still goes ahead.
		// The early return also leaves mOldSelectedTabID and mMasterMode as they were.
		if (show == true && isBranoniaNonPaidUser()) {
			return;
		}

		ISkin iskin = FrameEngine.getInstance().getSkin();
		ArrayList<IControl> unusedTabAect = null;
		ArrayList<IControl> unusedSubTab = null;
		int size;
		int i;

		if (show) {
			unusedTabAect = new ArrayList<IControl>();

			String unusedTab[] = null;
			// APC and simple skins exclude more tabs than the tablet skin, among them Table,
			// Picture, Chart and Wordshop.
			if (iskin.isAPCUI() || iskin.isSimpleUI()) {
				String apcTab[] = { "{IDS_Table}", "{IDS_Picture}",
									"{IDS_Chart}", "{IDS_Wordshop}",
									"{IDS_SlideMaster}", "{IDS_HandoutMaster}",
									"{IDS_NoteMaster}", "{IDS_FreeDraw}",
									"{IDC_FreeDraw_Undo}", "{IDC_FreeDraw_Redo}",
									"{IDS_PreviewPrint}", "{IDC_PrintPreviewPrevPage}",
									"{IDC_PrintPreviewNextPage}", "{IDC_PrintPreviewPrint}",
									"{IDS_ReadOnlyMode}"};
				unusedTab = apcTab;
			}
			else {
				String tabletTab[] = { "{IDS_FreeDraw}", "{IDC_FreeDraw_Undo}",
									   "{IDC_FreeDraw_Redo}", "{IDS_HandoutMaster}",
									   "{IDS_NoteMaster}", "{IDS_PreviewPrint}",
									   "{IDC_PrintPreviewPrevPage}", "{IDC_PrintPreviewNextPage}",
									   "{IDC_PrintPreviewPrint}", "{IDS_ReadOnlyMode}"};
				unusedTab = tabletTab;
			}
			
			for (i = 0, size = unusedTab.length; i < size; ++i) {
				int idx = FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), unusedTab[i]);
				// A negative id means the string was not found; it is skipped so that it cannot
				// match a menu item.
				if (idx < 0) {
					continue;
				}
				final IControl ic = (IControl)menubar.findMenuItemById(idx);
				if (ic != null) {
					unusedTabAect.add(ic);
				}
			}
		}

		if (show) {
			unusedSubTab = new ArrayList<IControl>();

			String unusedSub[] = null;
			if (iskin.isAPCUI() || iskin.isSimpleUI()) {
				String apcSub[] = { "{IDS_SlideMaster}", "{IDS_Chart}",
									"{IDS_Wordshop}", "{IDS_Table}",
									"{IDS_Picture}", "{IDS_Shape}"};
				unusedSub = apcSub;

			}
			else {
				String tabletSub[] = { "{IDS_SlideMaster}", "{IDS_HandoutMaster}",
									   "{IDS_NoteMaster}", "{IDS_Chart}",
									   "{IDS_Wordshop}", "{IDS_Table}",
									   "{IDS_Picture}", "{IDS_Shape}",
									   "{IDS_FreeDraw}", "{IDS_PreviewPrint}",
									   "{IDS_ReadOnlyMode}"};
				unusedSub = tabletSub;
			}
			
			for (i = 0, size = unusedSub.length; i < size; ++i) {
				int idx = FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), unusedSub[i]);
				if (idx < 0) {
					continue;
				}
				// The sub-tab list is looked up in the workspace panel, not in the menu bar items.
				final IControl ic = (IControl)menubar.getItemWorkspacePanel().findById(idx);
				if (ic != null) {
					unusedSubTab.add(ic);
				}
			}

		}
		
		for (i = 0; i < menubar.getItemPanel().getCount(); ++i) {
			IControl itemCtrl = menubar.getItemPanel().getAt(i);
			if (itemCtrl == null) {
				continue;
			}

			if (show) {
				IControl unusedCtrl = itemCtrl;

				if (unusedTabAect != null) {
					Iterator<IControl> itr = unusedTabAect.iterator();
					while (itr.hasNext()) {
						// A matched control is hidden and the local set to null, so the show step
						// below never gets the excluded control back.
						if (itr.next().equals(unusedCtrl)) {
							menubar.hideMenuBarControl(unusedCtrl);
							unusedCtrl = null;
							break;
						}
					}
				}

				// For a LinearPanel, each child is made visible one at a time instead of the panel
				// being shown as a whole.
				if (unusedCtrl instanceof LinearPanel) {
					LinearPanel unusedLinear = (LinearPanel) unusedCtrl;
					for (int n = 0; n < unusedLinear.getCount(); ++n) {
						IControl ic = unusedLinear.getAt(n);
						ic.setControlVisible(View.VISIBLE);
					}
				} else {
					menubar.showMenuBarControl(unusedCtrl);
				}
			} else {
				if (itemCtrl instanceof LinearPanel) {
					LinearPanel unusedLinear = (LinearPanel) itemCtrl;
					for (int n = 0; n < unusedLinear.getCount(); ++n) {
						IControl ic = unusedLinear.getAt(n);
						ic.setControlVisible(View.GONE);
					}
				} else {
					menubar.hideMenuBarControl(itemCtrl);
				}

			}
		}

		for (i = 0; i < menubar.getItemWorkspacePanel().getCount(); ++i) {
			IControl itemCtrl = menubar.getItemWorkspacePanel().getAt(i);
			if (itemCtrl == null) {
				continue;
			}

			if (show) {
				IControl unusedCtrl = itemCtrl;
				
				if (unusedSubTab != null) {
					Iterator<IControl> itr = unusedSubTab.iterator();
					while (itr.hasNext()) {
						if (itr.next().equals(unusedCtrl)) {
							menubar.hideMenuBarControl(unusedCtrl);
							unusedCtrl = null;
							break;
						}
					}
				}
				menubar.showMenuBarControl(unusedCtrl);
			} else {
				menubar.hideMenuBarControl(itemCtrl);
			}
		}

		// Every show or hide of the whole tab set returns the remembered tab and the master mode
		// to 0, since any master tab is now shown or hidden with the rest.
		mOldSelectedTabID = 0;
		mMasterMode = 0;

		clearUserSelectedTab();
	}

	/**
	 * nMode takes one of the MASTER_MODE_* values. Asking for the current mode does nothing.
	 */
	public void setMasterFrameTab(int nMode) {
		if (mMasterMode == nMode) {
			return;
		}

		if (FrameEngine.getInstance() == null) {
			return;
		}

		if (mMainFrame == null) {
			return;
		}

		// Phone and new-tablet skins count as the small layout, where disabled tabs are also
		// hidden.
		boolean isSmallLayout = false;
		if ((FrameEngine.getInstance().getSkin().isPhoneUI() == true)
				|| (FrameEngine.getInstance().getSkin().isTabletNewUI() == true)) {
			isSmallLayout = true;
		}

		// Reset before the menu bar check, so it happens even when there is no menu bar.
		mOldSelectedTabID = 0;
		clearUserSelectedTab();

		MenuBar menubar = mMainFrame.getMenuBar();
		if (menubar == null) {
			return;
		}

		int idx = FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDS_Chart}");
		Button button = (Button) menubar.findMenuItemById(idx);

		// Only enabled buttons are changed, so a button that is already disabled is not hidden a
		// second time. Nothing in this method enables them again when nMode goes back to
		// MASTER_MODE_NONE.
		if ((button != null) && (button.getControlEnabled() == true)) {
			button.setControlEnabled(false);
			if (isSmallLayout) {
				menubar.hideMenuBarControl(button);
			}
		}

		idx = FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDS_Wordshop}");
		button = (Button) menubar.findMenuItemById(idx);

		if ((button != null) && (button.getControlEnabled() == true)) {
			button.setControlEnabled(false);
			if (isSmallLayout) {
				menubar.hideMenuBarControl(button);
			}
		}

		idx = FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDS_Table}");
		button = (Button) menubar.findMenuItemById(idx);

		if ((button != null) && (button.getControlEnabled() == true)) {
			button.setControlEnabled(false);
			if (isSmallLayout) {
				menubar.hideMenuBarControl(button);
			}
		}

		idx = FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDS_Picture}");
		button = (Button) menubar.findMenuItemById(idx);

		if ((button != null) && (button.getControlEnabled() == true)) {
			button.setControlEnabled(false);
			if (isSmallLayout) {
				menubar.hideMenuBarControl(button);
			}
		}

		idx = FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDS_Shape}");
		button = (Button) menubar.findMenuItemById(idx);

		if ((button != null) && (button.getControlEnabled() == true)) {
			button.setControlEnabled(false);
			if (isSmallLayout) {
				menubar.hideMenuBarControl(button);
			}
		}

		idx = FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDS_Edit}");
		button = (Button) menubar.findMenuItemById(idx);
		if (isSmallLayout) {
			menubar.showMenuBarControl(button);
		}

		idx = FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDS_View}");
		Button viewButton = (Button) menubar.findMenuItemById(idx);

		idx = FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDS_SlideMaster}");
		Button slideMasterButton = (Button) menubar.findMenuItemById(idx);
		// A missing master button ends the method with mMasterMode unchanged, so the insert
		// buttons stay disabled and a later call with the same mode runs again instead of
		// returning at the first check.
		if (slideMasterButton == null) {
			return;
		}
		// Only the button for the requested mode stays enabled; MASTER_MODE_NONE disables all
		// three.
		if (nMode == MASTER_MODE_SLIDE) {
			slideMasterButton.setControlEnabled(true);
		} else {
			slideMasterButton.setControlEnabled(false);
		}

		idx = FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDS_HandoutMaster}");
		Button handoutMasterButton = (Button) menubar.findMenuItemById(idx);
		if (handoutMasterButton == null) {
			return;
		}
		if (nMode == MASTER_MODE_HANDOUT) {
			handoutMasterButton.setControlEnabled(true);
		} else {
			handoutMasterButton.setControlEnabled(false);
		}

		idx = FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDS_NoteMaster}");
		Button noteMasterButton = (Button) menubar.findMenuItemById(idx);
		if (noteMasterButton == null) {
			return;
		}
		if (nMode == MASTER_MODE_NOTE) {
			noteMasterButton.setControlEnabled(true);
		} else {
			noteMasterButton.setControlEnabled(false);
		}

		// This branch hides the master tabs only when a master mode was in effect. The check at
		// the start has already returned when both are MASTER_MODE_NONE.
		if (nMode == MASTER_MODE_NONE) {
			if (isSmallLayout) {
				menubar.showMenuBarControl(viewButton);
			}
			if (mMasterMode > MASTER_MODE_NONE) {
				menubar.hideMenuBarControl(slideMasterButton);
				menubar.hideMenuBarControl(handoutMasterButton);
				menubar.hideMenuBarControl(noteMasterButton);
				mMasterMode = MASTER_MODE_NONE;
			}
		} else if (nMode == MASTER_MODE_SLIDE) {
			if (isSmallLayout) {
				menubar.hideMenuBarControl(viewButton);
			}
			menubar.showMenuBarControl(slideMasterButton);
			menubar.hideMenuBarControl(handoutMasterButton);
			menubar.hideMenuBarControl(noteMasterButton);
			mMasterMode = MASTER_MODE_SLIDE;
		} else if (nMode == MASTER_MODE_HANDOUT) {
			if (isSmallLayout) {
				menubar.hideMenuBarControl(viewButton);
			}
			menubar.hideMenuBarControl(slideMasterButton);
			menubar.showMenuBarControl(handoutMasterButton);
			menubar.hideMenuBarControl(noteMasterButton);
			mMasterMode = MASTER_MODE_HANDOUT;
		} else if (nMode == MASTER_MODE_NOTE) {
			if (isSmallLayout) {
				menubar.hideMenuBarControl(viewButton);
			}
			menubar.hideMenuBarControl(slideMasterButton);
			menubar.hideMenuBarControl(handoutMasterButton);
			menubar.showMenuBarControl(noteMasterButton);
			mMasterMode = MASTER_MODE_NOTE;
		}

		// Phone and new-tablet skins hide all three master tabs whatever the mode, undoing the
		// show calls above; mMasterMode still records the mode.
		if ((FrameEngine.getInstance().getSkin().isPhoneUI() == true)
				|| (FrameEngine.getInstance().getSkin().isTabletNewUI() == true)) {
			menubar.hideMenuBarControl(slideMasterButton);
			menubar.hideMenuBarControl(handoutMasterButton);
			menubar.hideMenuBarControl(noteMasterButton);
		}

		// Choosing the tab to select on leaving master mode: keep the current selection unless it
		// is disabled, is an active tab, or sits in the workspace panel; otherwise View on small
		// layouts, then Edit.
		Button button1 = null;
		if (nMode == MASTER_MODE_NONE) {
			button1 = (Button)menubar.getSelectedControl();

			if(button1 != null) {
				if(button1.getControlEnabled() == false)
					 button1 = null;
				else if(isActiveTab(button1) == true)
					button1 = null;
			}

			if (menubar.isContainedItemWorkspacePanel(button1) == true) {
				button1 = null;
			}
			
			if ((isSmallLayout == true) && (button1 == null)) {
				button1 = (Button)menubar.findMenuItemById(
					FrameEngine.getInstance().getStringManager().getIdByString(
							menubar.getViewContext(), "{IDS_View}"));
			}

			if (button1 == null) {
				button1 = (Button)menubar.findMenuItemById(
					FrameEngine.getInstance().getStringManager().getIdByString(
							menubar.getViewContext(), "{IDS_Edit}"));
			}
		} else if (nMode == MASTER_MODE_SLIDE) {
			button1 = slideMasterButton;
		} else if (nMode == MASTER_MODE_HANDOUT) {
			button1 = handoutMasterButton;
		} else if (nMode == MASTER_MODE_NOTE) {
			button1 = noteMasterButton;
		}

		// The toolbox follows the selection when it is showing, or when this button is already the
		// prearranged selection.
		menubar.setSelectedControl(button1, true);
		if (menubar.getShowToolBox() == true) {
			changeToolBoxOnly(button1);
		}
		else if(menubar.getPrearrangedSelectedControl() == button1)
			changeToolBoxOnly(button1);

		// Any early return above leaves this flag unchanged.
		mIsMasterModeChange = true;
	}

	public boolean isNormalLayout() {
		if (mLayoutManager == null) {
			return false;
		}

		// Child 0 of the layout manager counts as the normal layout; with no manager this is
		// false.
		return mLayoutManager.getDisplayedChild() == 0;
	}

	public boolean isReadOnlyMode() {
		if (mHslApp == null) {
			return false;
		}
		return mHslApp.isReadOnlyMode();
	}

	public boolean isRunningThread() {
		if (mHslApp != null) {
			return mHslApp.isRunRenderThread();
		}
		return false;
	}

    /**
     * show false enters free draw, keeping only the free-draw, undo and redo tabs; show true puts
     * all tabs back and selects the remembered tab again.
     */
    public void setFreeDrawFrameTab(boolean show) {
        resetMasterModeChange();
        if (FrameEngine.getInstance() == null || mMainFrame == null) {
            return;
        }
        MenuBar menubar = mMainFrame.getMenuBar();
        if (menubar == null) {
            return;
        }
        Button button = (Button) menubar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDS_FreeDraw}"));
        if (button == null) {
            return;
        }
        mOldSelectedTabID = 0;
        clearUserSelectedTab();
        Panel fileMenuPanel = (Panel) menubar.getFileMenuPanel();
        if (!show) {
            Button selectedControl = (Button) menubar.getSelectedControl();
            // An active tab is not remembered, so leaving free draw does not select it again.
            if (selectedControl != null && !isActiveTab(selectedControl)) {
                mSelectedMenuID = selectedControl.getId();
            }
            // This has to run before the show calls below, because it hides every tab, including
            // the free-draw button and its undo and redo buttons.
            setFrameTabAllShow(false);
            Button button1 = (Button) menubar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDC_FreeDraw_Undo}"));
            Button button2 = (Button) menubar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDC_FreeDraw_Redo}"));
            menubar.showMenuBarControl(button);
            menubar.showMenuBarControl(button1);
            menubar.showMenuBarControl(button2);
            menubar.setSelectedControl(button, false);
            mMainFrame.getWorkspace().setKeepInsertMode(false);
            // Phone and new-tablet skins switch the workspace; other skins change only the
            // toolbox.
            if (button.getSkin().isPhoneUI() || button.getSkin().isTabletNewUI()) {
                FrameEngine.getInstance().getFrameListener().changeWorkspace(button, false);
            } else {
                changeToolBoxOnly(button);
            }
            menubar.getItemWorkspacePanel().setControlVisible(View.GONE);
            fileMenuPanel.setControlVisible(View.GONE);
        } else {
        	setFrameTabAllShow(true);
            button = (Button) menubar.findMenuItemById(mSelectedMenuID);
            if (button != null) {
                menubar.setSelectedControl(button, true);
                if (menubar.getShowToolBox()) {
                    changeToolBoxOnly(button);
                } else if (menubar.getPrearrangedSelectedControl() == button) {
                    changeToolBoxOnly(button);
                }
                // While the workspace is unfolded, it is switched to the Insert item.
                if (!mMainFrame.getWorkspace().getFolding()) {
                    FrameEngine.getInstance().getFrameListener().changeWorkspace((Button) menubar.getItemWorkspacePanel().findById(FrameEngine.getInstance().getStringManager().getIdByString(this, "{IDS_Insert}")), false);
                }
            } else {
                button = (Button) menubar.findMenuItemById(FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDS_Edit}"));
                if (button != null) {
                    FrameEngine.getInstance().getFrameListener().changeToolBox(button);
                }
            }
            // Cleared so that a later exit with no new entry does not reselect an old tab.
            if (mSelectedMenuID > 0) {
                mSelectedMenuID = 0;
            }
            menubar.getItemWorkspacePanel().setControlVisible(View.VISIBLE);
            fileMenuPanel.setControlVisible(View.VISIBLE);
        }
        if (FrameEngine.getInstance().getSkin().isPhoneUI() || FrameEngine.getInstance().getSkin().isTabletNewUI()) {
            if (!show) {
                // While in free draw the file menu button takes the close command; on exit -1 is
                // passed.
                menubar.showFileMenuButton(FrameEngine.getInstance().getStringManager().getIdByString(menubar.getViewContext(), "{IDC_FreeDraw_Close}"));
            } else {
                menubar.showFileMenuButton(-1);
            }
        }
        FrameEngine.getInstance().getFrameListener().showToolBar(show);
        // On phone and new-tablet skins the workspace was already switched through
        // changeWorkspace, so only the other skins toggle it here.
        if (!FrameEngine.getInstance().getSkin().isPhoneUI() && !FrameEngine.getInstance().getSkin().isTabletNewUI()) {
            FrameEngine.getInstance().getFrameListener().showWorkspace(show);
        }

        FrameEngine.getInstance().getFrameListener().showStatusBar(show);
    }
    
	/**
	 * Same flow as free draw, with the previous page, next page and print buttons as the only tabs
	 * shown.
	 */
	public void setPrintPreviewFrameTab(boolean show) {
		resetMasterModeChange();

		if (mMainFrame == null) {
			return;
		}

		MenuBar menubar = mMainFrame.getMenuBar();
		if (menubar == null) {
			return;
		}

		Button button = (Button) menubar.findMenuItemById(
				FrameEngine.getInstance().getStringManager().getIdByString(
						menubar.getViewContext(), "{IDS_PreviewPrint}"));
		if (button == null) {
			return;
		}

		mOldSelectedTabID = 0;
		clearUserSelectedTab();

		Panel fileMenuPanel = (Panel) menubar.getFileMenuPanel();

		if (show == false) {
			Button selectedControl = (Button) menubar.getSelectedControl();
			if (selectedControl != null) {
				if (isActiveTab(selectedControl) == false) {
					mSelectedMenuID = selectedControl.getId();
				}
			}

			setFrameTabAllShow(false);

			Button button1 = (Button) menubar.findMenuItemById(
					FrameEngine.getInstance().getStringManager().getIdByString(
							menubar.getViewContext(), "{IDC_PrintPreviewPrevPage}"));
			Button button2 = (Button) menubar.findMenuItemById(
					FrameEngine.getInstance().getStringManager().getIdByString(
							menubar.getViewContext(), "{IDC_PrintPreviewNextPage}"));
			Button button3 = (Button) menubar.findMenuItemById(
					FrameEngine.getInstance().getStringManager().getIdByString(
					menubar.getViewContext(), "{IDC_PrintPreviewPrint}"));
			menubar.showMenuBarControl(button);
			menubar.showMenuBarControl(button1);
			menubar.showMenuBarControl(button2);
			menubar.showMenuBarControl(button3);
			menubar.setSelectedControl(button, false);

			if (button.getSkin().isPhoneUI() || button.getSkin().isTabletNewUI()) {
				FrameEngine.getInstance().getFrameListener().changeWorkspace(button,false);
			} else {
				changeToolBoxOnly(button);
			}
			
			menubar.getItemWorkspacePanel().setControlVisible(View.GONE);
			fileMenuPanel.setControlVisible(View.GONE);

		} else {

			setFrameTabAllShow(true);
			// The tab state is updated only after all tabs are visible again, and before the
			// remembered tab is selected.
			updateFrameTab(false);

			IView retView = menubar.findMenuItemById(mSelectedMenuID);
			// The remembered id may not name a Button; checking here sends that case to the Edit
			// fallback instead of failing on the cast.
			if (retView instanceof Button) {
				button = (Button) menubar.findMenuItemById(mSelectedMenuID);
			} else
				button = null;

			if (button != null) {
				menubar.setSelectedControl(button, true);

				if (menubar.getShowToolBox()) {
					changeToolBoxOnly(button);
				} else if(menubar.getPrearrangedSelectedControl() == button) {
					changeToolBoxOnly(button);
				}

			} else {
				button = (Button) menubar.findMenuItemById(
						FrameEngine.getInstance().getStringManager().getIdByString(
								menubar.getViewContext(), "{IDS_Edit}"));
				if (button != null) {
					FrameEngine.getInstance().getFrameListener().changeToolBox(button);
				}
			}
			if (mSelectedMenuID > 0) {
				mSelectedMenuID = 0;
			}
			
			menubar.getItemWorkspacePanel().setControlVisible(View.VISIBLE);
			fileMenuPanel.setControlVisible(View.VISIBLE);
		}

		if (FrameEngine.getInstance().getSkin().isPhoneUI() || FrameEngine.getInstance().getSkin().isTabletNewUI()) {
			if (show == false) {
				menubar.showFileMenuButton(FrameEngine.getInstance().getStringManager().getIdByString(
						menubar.getViewContext(), "{IDC_PrintPreviewClose}"));
				// The file menu button stays disabled for the whole preview on small skins and is
				// enabled again on exit.
				menubar.getFileMenuButton().setControlEnabled(false);
			} else {
				menubar.showFileMenuButton(-1);
				menubar.getFileMenuButton().setControlEnabled(true);
			}
		}

		FrameEngine.getInstance().getFrameListener().showToolBar(show);
		if (FrameEngine.getInstance().getSkin().isPhoneUI() == false
				&& FrameEngine.getInstance().getSkin().isTabletNewUI() == false) {
			FrameEngine.getInstance().getFrameListener().showWorkspace(show);
		}
		FrameEngine.getInstance().getFrameListener().showStatusBar(show);
	}

}
