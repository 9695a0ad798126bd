package com.lordedor.office.hwp.editor.hwplib;

import android.content.ComponentCallbacks2;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hwp.HwpApp;
import com.lordedor.office.hwp.HwpView;
import com.branonia.clientlib.AuthCallback;

public class HwpApcActivity extends LordedorActivity implements ComponentCallbacks2, IActivityListener, SBeamListener, SideSyncDocumentSource,
		HspClipboardManager.TransactionListener, HspCursor.CursorInitListener, AuthCallback {

	private HwpApp mHwpApp                           = null;
	private HwpView mHwpView						 = null;

	private String mFileSaveArgs 	   				= null;

	private String mDistributeRollback 				= null;
	private String mPasswordDistribute 				= null;

	/** Handler instance for handling framework message */
	private Handler mHandler;

	private TextToSpeechController mTextToSpeechHandler;
	private RecognizeController mFreeDrawHandler;		// Handler instance for Free Draw
	private HwpContext mPreviewHandler;                // Handler instance for Preview
	private EquationEditor mEquationHandler;

	private boolean mIsReadOnlyMode = false;
	private Button mUserSelectedTab = null;
	private boolean mIsUpdateFrameTab = false;
	private Button mPrevMenuBarSelectedTab = null;
	private Button mPrevWorkspaceSelectedTab = null;
	private boolean preFileModeClose = false;

	public void updateFrameTabReadOnly() {
		updateTab("{IDS_Insert}", mHwpView.isEditable(), "");
		updateTab("{IDS_Edit}", mHwpView.isEditable(), "");
		updateTab("{IDS_Format}", mHwpView.isEditable(), "");
		if( !isPhoneUi() && !isTabletNewUi() )
		updateTab("{IDS_Page}", mHwpView.isEditable(), "");

		Frame frame = getFrameFromActivity();
		// In simple or APC UI, if no visible tab is selected, View becomes the selected tab.
		if (isSimpleUI() || isAPCUi()) {
			if (frame != null) {
				MenuBar menuBar = frame.getMenuBar();
				if (menuBar != null) {
					IControl selectedTab = menuBar.getSelectedControl();
					if (selectedTab == null || (selectedTab != null && selectedTab.getControlVisible() != View.VISIBLE)) {
						Button selectTab = (Button) menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager()
								.getIdByString(menuBar.getViewContext(), "{IDS_View}"));

						menuBar.setSelectedControl(selectTab, true);
						if (menuBar.getShowToolBox()) {
							FrameEngine.getInstance().getFrameListener().changeToolBoxOnly(selectTab);
						}
					}
				}
			}
		}

		if(FrameEngine.getInstance() != null) {
			// 1 on phone or new tablet UI, 0 otherwise, so on those UIs the workspace stays shown
			// even when read-only.
			int isDocControlModuleAvailable = ( (!isPhoneUi() && !isTabletNewUi()) ) ? 0 : 1;
			FrameEngine.getInstance().getFrameListener().showWorkspace(mHwpView.isEditable() || isDocControlModuleAvailable != 0);
		}
	}
	/**
	 * clear user clicked tab
	 */
	public void clearUserSelectedTab() {
		mUserSelectedTab = null;
	}
	
	public void changeToolBoxOnly(IControl menuControl) {

		FrameEngine.getInstance().getFrameListener().changeToolBoxOnly(menuControl);
		clearUserSelectedTab();
	}

	/**
	 * Returns early while free draw, text-to-speech, preview or equation handling is active, so
	 * those modes keep their own tabs.
	 */
	public void updateFrameTab() {
		Frame frame = getFrameFromActivity();
		if (frame == null) {
			return;
		}
		if ((mFreeDrawHandler != null) && (mFreeDrawHandler.editMode != 0)) {
			return;
		}
		if ((mTextToSpeechHandler != null) && (mTextToSpeechHandler.mode != 0)) {
			return;
		}
		if ((mPreviewHandler != null) && (mPreviewHandler.modified)) {
			return;
		}
		if ((mEquationHandler != null) && (mEquationHandler.focused)) {
			return;
		}

		MenuBar menuBar = frame.getMenuBar();
		if (menuBar == null) {
			return;
		}
		Button selectedTab = (Button) menuBar.getSelectedControl();
		boolean isEditabled = false;
		if(mHwpView != null) isEditabled = mHwpView.isEditable();
		int isDocControlModuleAvailable = ( (!isPhoneUi() && !isTabletNewUi()) ) ? 0 : 1;

		// Before the first updateView, initFrameUpdate is false, so the Edit tab is shown
		// regardless of editability.
		if (!mIsReadOnlyMode) {
			showTab("{IDS_Edit}", initFrameUpdate ? isEditabled:true);
		}

		// Each context-tab update returns its own name when shown and "" when hidden. A later
		// match overwrites an earlier one, so the last match in this order wins. With a table and
		// a picture both matching, Picture is chosen.
		String updatedTabStr = "{IDS_Edit}";
		String setSelectTab_str = "";
		setSelectTab_str = updateTab("{IDS_Table}", isEditabled && isSelectedTable(), "{IDS_Edit}");
		if (!setSelectTab_str.isEmpty()) {
			updatedTabStr = setSelectTab_str;
		}

		setSelectTab_str = updateTab("{IDS_Chart}", isEditabled && isSelectedChart(), "{IDS_Edit}");
		if (!setSelectTab_str.isEmpty()) {
			updatedTabStr = setSelectTab_str;
		}

		setSelectTab_str = updateTab("{IDS_Picture}", isEditabled && isSelectedPicture(), "{IDS_Edit}");
		if (!setSelectTab_str.isEmpty()) {
			updatedTabStr = setSelectTab_str;
		}

		setSelectTab_str = updateTab("{IDS_Shape}", isEditabled && (isSelectedShape() || (isSelectedEquation())), "{IDS_Edit}");
		if (!setSelectTab_str.isEmpty()) {
			updatedTabStr = setSelectTab_str;
		}

		// The header/footer tab is offered only outside phone/new tablet UI.
		setSelectTab_str = updateTab("{IDS_HeaderFooter}", (isDocControlModuleAvailable == 0 && isEditabled && isSelectedHeaderFooter()), "{IDS_Edit}");
		if (!setSelectTab_str.isEmpty()) {
			updatedTabStr = setSelectTab_str;
		}

		// Equation hides whichever tab has won so far rather than Edit, and it does not depend on
		// editability.
		setSelectTab_str = updateTab("{IDS_Equation}", isSelectedEquation(), updatedTabStr);
		if (!setSelectTab_str.isEmpty()) {
			updatedTabStr = setSelectTab_str;
		}

		// On phone/new tablet UI, a pending edit adds the close-header/footer button to the file
		// menu.
		if (isDocControlModuleAvailable != 0 && this.mHwpView != null && this.mHwpView.hasPendingEdit() && menuBar != null) {
			int strId = FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDS_CloseHeaderFooter}");
			menuBar.showFileMenuButton(strId);
		}

		// When no context tab matched, the result is cleared so the fallback branch below runs.
		// Outside phone/new tablet UI, the Shape tab stays visible but disabled.
		if(updatedTabStr == "{IDS_Edit}") {
			updatedTabStr = "";
			if(isDocControlModuleAvailable == 0) {
				Button shapeTab = (Button) menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager()
						.getIdByString(menuBar.getViewContext(), "{IDS_Shape}"));

				shapeTab.setControlVisible(View.VISIBLE);
				shapeTab.setControlEnabled(false);
			}
		}

		// A selected Undo or Redo tab forces the fallback branch below.
		boolean isUndo = false;
		if (selectedTab != null && selectedTab.getCommand() != null
				&& (selectedTab.getCommand().equals("Undo")
				|| selectedTab.getCommand().equals("Redo"))) {
			isUndo = true;
		}

		// A tab the user picked that has since been disabled or hidden no longer blocks automatic
		// switching.
		if (mUserSelectedTab != null) {
			if (!mUserSelectedTab.getControlEnabled() || mUserSelectedTab.getControlVisible() != View.VISIBLE) {
				clearUserSelectedTab();
			}
		}
		
		if (mUserSelectedTab != null) {
			return;
		}
		
		// Marks the span of automatic tab changes and is reset at the end of the method. The early
		// returns above leave it untouched.
		mIsUpdateFrameTab = true;
		// Switching happens when nothing is selected, when a file mode was closed, or when the
		// selected tab's label differs from the chosen one.
		if (selectedTab == null || preFileModeClose || (FrameEngine.getInstance().getStringManager().getStringById(this, selectedTab.getViewId()) != null &&
				!FrameEngine.getInstance().getStringManager().getStringById(this, selectedTab.getViewId()).equals(updatedTabStr))) {
			if (!updatedTabStr.isEmpty()) {
				// A base tab outside the workspace panel is remembered so it can be restored once
				// the context tab goes away.
				if (!menuBar.getItemWorkspacePanel().getItems().contains(selectedTab) && isBaseTab(selectedTab)) {
					mPrevMenuBarSelectedTab = selectedTab;
				}
				if (frame.getWorkspace().getAllowChangeWorkspace()) {
					// Header/footer is mapped to the Edit workspace entry.
					if (updatedTabStr.equals("{IDS_HeaderFooter}")) {
						updatedTabStr = "{IDS_Edit}";
					}
					Button updateWorkspace = (Button) menuBar.getItemWorkspacePanel()
							.findById(FrameEngine.getInstance().getStringManager()
									.getIdByString(menuBar.getViewContext(), updatedTabStr));
					if (updateWorkspace != null && menuBar.getSelectedControlInWorkspacePanel() != updateWorkspace) {
						// In keep-insert mode the workspace is still changed, but the selection is
						// not moved.
						if (!FrameEngine.getInstance().getFrame().getWorkspace().getKeepInsertMode()) {
							menuBar.setSelectedControl(updateWorkspace, true);
						}
						if (FrameEngine.getInstance().getFrameListener() != null)
							FrameEngine.getInstance().getFrameListener().closeWorkspaceNavigation();
						FrameEngine.getInstance().getFrameListener().changeWorkspace(updateWorkspace,false);
					}
				}
				if (menuBar.getSkin().isAPCUI() || menuBar.getSkin().isSimpleUI()) {
					// In APC and simple skins, Equation is selected through the Shape menu tab.
					if(updatedTabStr.equals("{IDS_Equation}")) {
						updatedTabStr = "{IDS_Shape}";
					}
					Button shapeTab = (Button) menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager()
							.getIdByString(menuBar.getViewContext(), updatedTabStr));
					menuBar.setSelectedControl(shapeTab, true);
					// The toolbox is swapped only when it is shown or when this tab is the
					// prearranged selection.
					if (menuBar.getShowToolBox()) {
						FrameEngine.getInstance().getFrameListener().changeToolBoxOnly(shapeTab);
					} else if (menuBar.getPrearrangedSelectedControl() == shapeTab) {
						FrameEngine.getInstance().getFrameListener().changeToolBoxOnly(shapeTab);
					}
				}
			} else if (selectedTab != null) {
				// The selected tab counts as hidden if it is the Shape workspace item. The Shape
				// menu tab counts as hidden when disabled, since it is left visible but disabled
				// above. Any other tab counts as hidden when it is not VISIBLE.
				boolean isHidden = (menuBar.getItemWorkspacePanel().findById(FrameEngine.getInstance().getStringManager()
						.getIdByString(menuBar.getViewContext(), "{IDS_Shape}")) == selectedTab);
				if(!isHidden && selectedTab.getViewId() == FrameEngine.getInstance().getStringManager().
						getIdByString(menuBar.getViewContext(), "{IDS_Shape}"))
					isHidden = !selectedTab.getControlEnabled();
				else
					isHidden = selectedTab.getControlVisible() != View.VISIBLE;

				if (preFileModeClose || isUndo || isHidden) {
					if (!frame.getWorkspace().getFolding()) {
						// Falls back to the previously selected workspace tab, otherwise to Edit.
						Button updateWorkspace = mPrevWorkspaceSelectedTab;
						if (updateWorkspace == null) {
							updateWorkspace = (Button) menuBar.getItemWorkspacePanel()
									.findById(FrameEngine.getInstance().getStringManager()
											.getIdByString(menuBar.getViewContext(), "{IDS_Edit}"));
						}
						menuBar.setSelectedControl(updateWorkspace, true);
						if (FrameEngine.getInstance().getFrameListener() != null)
							FrameEngine.getInstance().getFrameListener().closeWorkspaceNavigation();
						FrameEngine.getInstance().getFrameListener().changeWorkspace(updateWorkspace,false);
					}

					if (menuBar.getItemWorkspacePanel().getSkin().isAPCUI() || menuBar.getItemWorkspacePanel().getSkin().isSimpleUI()) {
						Button selectedMenuBarTab = null;
						// Restores the remembered base tab if it is still enabled, otherwise Edit.
						if (mPrevMenuBarSelectedTab != null && mPrevMenuBarSelectedTab.isEnabled()) {
							selectedMenuBarTab = mPrevMenuBarSelectedTab;
						} else {
							selectedMenuBarTab = (Button) menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager()
									.getIdByString(menuBar.getViewContext(), "{IDS_Edit}"));
						}
						menuBar.setSelectedControl(selectedMenuBarTab, true);
						if (menuBar.getShowToolBox()) {
							FrameEngine.getInstance().getFrameListener().changeToolBoxOnly(selectedMenuBarTab);
						} else if (menuBar.getPrearrangedSelectedControl() == selectedMenuBarTab) {
							FrameEngine.getInstance().getFrameListener().changeToolBoxOnly(selectedMenuBarTab);
						}
					}
				}
			}
		}
		mIsUpdateFrameTab = false;
	}

	/**
	 * Page counts as a base tab only outside phone/new tablet UI. A null tab returns false.
	 */
	public boolean isBaseTab(Button tab) {
		if (tab == null) {
			return false;
		} else {
			int tabId = tab.getViewId();

			return	tabId == getTabId("{IDS_Edit}") ||
					tabId == getTabId("{IDS_View}") ||
					tabId == getTabId("{IDS_Insert}") ||
					tabId == getTabId("{IDS_Format}") ||
					( ( isPhoneUi() || isTabletNewUi() ) ? false : tabId == getTabId("{IDS_Page}") );
		}
	}

	public boolean isBaseTab(String tabID) {
		if (tabID == null || tabID.isEmpty()) {
			return false;
		} else {
			return	tabID.equals("{IDS_Edit}") ||
					tabID.equals("{IDS_View}") ||
					tabID.equals("{IDS_Insert}") ||
					tabID.equals("{IDS_Format}") ||
					( ( isPhoneUi() || isTabletNewUi() ) ? false : tabID.equals("{IDS_Page}") );
		}
	}

	/**
	 * Returns -1 when there is no frame engine, frame or menu bar.
	 */
	public int getTabId(String tabString) {
		if(FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrame() == null) {
			return -1;
		}

		MenuBar menuBar = FrameEngine.getInstance().getFrame().getMenuBar();
		if (menuBar == null) {
			return -1;
		}

		int tabId = FrameEngine.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), tabString);
		return tabId;
	}

	/**
	 * Bit test on the selection type, or the matching list type through isListType. Returns false
	 * without a view.
	 */
	public boolean isSelectedTable() {
		boolean result = false;
		if (mHwpView == null)
			return result;

		int id = mHwpView.getSelectionType ();
		result = ( id & 0x18 ) != 0;
		result = result || isListType(1);

		return result;
	}

	public boolean isSelectedChart() {
		boolean result = false;
		if (mHwpView == null)
			return result;

		int id = mHwpView.getSelectionType ();
		result = ( id & 0x100 ) != 0;
		result = result || isListType(8);

		return result;
	}

	public boolean isSelectedPicture() {
		boolean result = false;
		if (mHwpView == null)
			return result;

		int id = mHwpView.getSelectionType();
		result = ( id & 0x04 ) != 0;
		result = result || isListType(9);

		return result;
	}

	public boolean isSelectedShape() {
		boolean result = false;
		if (mHwpView == null)
			return result;

		int id = mHwpView.getSelectionType ();
		result = ( id & 0x62 ) != 0;
		result = result || isListType(2);

		return result;
	}

	public boolean isSelectedEquation() {
		boolean result = false;
		if (mHwpView == null)
			return result;
		
		int id = mHwpView.getSelectionType ();
	    result = (( id & 0x80 ) != 0);		 
	    return result;
	}

	public boolean isSelectedHeaderFooter() {
		boolean result = isListType(3);
		result = result || isListType(4);

		return result;
	}

	/**
	 * A list type counts only when the selection type is exactly 0 or 1. Any other selection type
	 * returns false.
	 */
	public boolean isListType(int listType) {
		if ( mHwpView == null )
			return false;

		int selectionType = mHwpView.getSelectionType();
		int _listType = mHwpView.getListType();
		return ((selectionType == 0)
				|| (selectionType == 1))
				&& _listType == listType;
	}

	/**
	 * On phone/new tablet UI, showing a tab hides replaceTab first. Returns the tab when shown,
	 * and null when it is hidden, not found, or there is no frame or menu bar.
	 */
	public Button updateTab(String selectedTabStr, boolean isShow, Button replaceTab) {
		Frame frame = getFrameFromActivity();
		if (frame == null) {
			return null;
		}

		MenuBar menuBar = frame.getMenuBar();
		if (menuBar == null) {
			return null;
		}

		Button tab = (Button) menuBar.findMenuItemById(FrameEngine.getInstance().getStringManager()
				.getIdByString(menuBar.getViewContext(), selectedTabStr));
		int isDocControlModuleAvailable = ( (isPhoneUi() || isTabletNewUi()) ) ? 1 : 0;

		if (tab != null) {
			if (isShow) {
				if (isDocControlModuleAvailable != 0) {
					if (replaceTab != null)
						menuBar.hideMenuBarControl(replaceTab);
					showTab(selectedTabStr, true);
				}
				if (!tab.getControlEnabled()) {
					tab.setControlEnabled(true);
				}
				return tab;
			} else {
				if (tab.getControlEnabled()) {
					tab.setControlEnabled(false);
				}
				if (isDocControlModuleAvailable != 0) {
					showTab(selectedTabStr, false);
				}
			}
		}

		return null;
	}

	/**
	 * Returns updateTabStr when shown, "" when hidden or not found, and null when there is no
	 * frame or menu bar. Header/footer never hides the previous tab. Outside phone/new tablet UI,
	 * visibility is toggled directly between GONE and VISIBLE.
	 */
	public String updateTab(String updateTabStr, boolean isNewUpdateTab, String preUpdateTabStr) {
		Frame frame = getFrameFromActivity();
		if (frame == null) {
			return null;
		}

		MenuBar menuBar = frame.getMenuBar();
		if (menuBar == null) {
			return null;
		}

		int isDocControlModuleAvailable = (isPhoneUi() || isTabletNewUi() ) ? 1 : 0;
		
		Button updateTab = (Button) menuBar.findMenuItemById(FrameEngine.getInstance()
				.getStringManager().getIdByString(menuBar.getViewContext(), updateTabStr));

		if (updateTab != null) {
			if (isNewUpdateTab) {
				if (preUpdateTabStr != null && !preUpdateTabStr.isEmpty() &&
						!updateTabStr.equals("{IDS_HeaderFooter}") )
					menuBar.hideMenuBarControl((Button)menuBar.getItemWorkspacePanel().
								findById(FrameEngine.getInstance().getStringManager().
								getIdByString(menuBar.getViewContext(), preUpdateTabStr)));

				showTab(updateTabStr, true);
				// A single call either makes a GONE tab visible or re-enables a disabled one,
				// never both.
				if (isDocControlModuleAvailable == 0 && updateTab.getControlVisible() == View.GONE) {
					updateTab.setControlVisible(View.VISIBLE);
				} else if(isDocControlModuleAvailable == 0 && !updateTab.getControlEnabled()){
					updateTab.setControlEnabled(true);
				}
				return updateTabStr;
			} else {
				if (isDocControlModuleAvailable == 0 && updateTab.getControlVisible() == View.VISIBLE) {
					updateTab.setControlVisible(View.GONE);
				}

				showTab(updateTabStr, false);
			}
		}

		return "";
	}

	public void showTab(String updateTabStr, boolean isNewUpdateTab) {
		Frame frame = getFrameFromActivity();
		if (frame == null) {
			return;
		}

		MenuBar menuBar = frame.getMenuBar();
		if (menuBar == null) {
			return;
		}

		// Applies to every menu item with this id, not just the first. Null entries are skipped.
		for (Button tab : menuBar.findAllMenuItemById(FrameEngine.getInstance().getStringManager()
				.getIdByString(menuBar.getViewContext(), updateTabStr))) {
			if (tab == null) {
				continue;
			}

			if ( isNewUpdateTab ) {
				menuBar.showMenuBarControl(tab);
			} else {
				menuBar.hideMenuBarControl(tab);
			}
			// The free draw tab brings its undo and redo buttons along. The equation insert tab
			// brings its three buttons.
			if (updateTabStr.compareTo("{IDS_FreeDraw}") == 0) {
				// Free Draw Edit Tab.
				Button editButton = (Button) menuBar.findMenuItemById(FrameEngine
						.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDC_FreeDraw_Undo}"));
				if (isNewUpdateTab) {
					menuBar.showMenuBarControl(editButton);
				} else {
					menuBar.hideMenuBarControl(editButton);
				}

				editButton = (Button) menuBar.findMenuItemById(FrameEngine
						.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDC_FreeDraw_Redo}"));
				if (isNewUpdateTab) {
					menuBar.showMenuBarControl(editButton);
				} else {
					menuBar.hideMenuBarControl(editButton);
				}
			}
			
			if (updateTabStr.compareTo("{IDS_InsertEquation}") == 0) {
				// Equation Edit Insert/Tab
				Button editButton = (Button) menuBar.findMenuItemById(FrameEngine
						.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDC_EqLeft}"));
				if (isNewUpdateTab) {
					menuBar.showMenuBarControl(editButton);
				} else {
					menuBar.hideMenuBarControl(editButton);
				}

				editButton = (Button) menuBar.findMenuItemById(FrameEngine
						.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDC_EqRight}"));
				if (isNewUpdateTab) {
					menuBar.showMenuBarControl(editButton);
				} else {
					menuBar.hideMenuBarControl(editButton);
				}

				editButton = (Button) menuBar.findMenuItemById(FrameEngine
						.getInstance().getStringManager().getIdByString(menuBar.getViewContext(), "{IDC_InsertEquationToText}"));
				if (isNewUpdateTab) {
					menuBar.showMenuBarControl(editButton);
				} else {
					menuBar.hideMenuBarControl(editButton);
				}
			}
		}
	}

	private boolean initFrameUpdate = false;
	/**
	 * A delay of 1 is ignored while free draw is not in edit mode. A successful call sets
	 * initFrameUpdate so later delayed calls go through the handler.
	 */
	public void updateView(int delay) {
		
		if(delay == 1 && mFreeDrawHandler != null && mFreeDrawHandler.editMode == 0)
			return;
		
		FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(delay);
		initFrameUpdate = true;
		return;
	}

	public void delayedUpdateView(int delay) {
		delayedUpdateView(delay, 300);
	}

	/**
	 * The first call runs immediately, because no update has happened yet. Later calls are
	 * coalesced: any pending message 16 is removed before a new one is posted, so a burst of calls
	 * yields one update carrying the last delay. With the default 300 ms, calls at 0, 100 and 200
	 * ms give a single update at 500 ms.
	 */
	public void delayedUpdateView(int delay, long time) {
		if(!initFrameUpdate) {
			updateView(delay);
			return;
		}
		
		Message msg = new Message();
		msg.what = 16;
		msg.arg1 = delay;
		
		mHandler.removeMessages(16);
		mHandler.sendMessageDelayed(msg, time);
	}

	/**
	 * The document is closed before the views are hidden and before every queued message is
	 * dropped, so no delayed view update runs after close. Always returns true.
	 */
	public boolean onAppExit() {
		activate();
		
		close(false);

		// Hide the document views after closing
		if( mHwpView != null ) {
			if (mHwpView.presentationView.getVisibility() == View.VISIBLE) {
				mHwpView.presentationView.setVisibility(View.INVISIBLE);
			}
			if (mHwpView.tileView.getVisibility() == View.VISIBLE) {
				mHwpView.tileView.setVisibility(View.INVISIBLE);
			}
		}

		// 전체 MESSAGE를 삭제한다.
		if(mHandler != null)
			mHandler.removeCallbacksAndMessages(null);

		super.onBackPressed();
		return true;
	}

	/**
	 * An unknown command closes the popup instead of running anything.
	 */
	public void runCommand(String commandName) {
		Command command = FrameEngine.getInstance().getCommandManager().find(commandName);
		if ( command == null ) { 
			FrameEngine.getInstance().closePopup();
			return;
		}
		FrameEngine.getInstance().getCommandManager().getActorManager().run(this,command);
	}

	public boolean executeFrameGroupUIAction( int nGroup, int nUICommand, int nValue )
	{
		boolean bFlag;

		if (mHwpApp == null) {
			DebugLog.d("Hwp", "ExecuteFrameGroupUIAction() mHwpApp is null");
			return false;
		}

		bFlag = mHwpApp.executeFrameGroupUIAction( nGroup, nUICommand, nValue );

		// The view is refreshed after every action, whether or not it succeeded. It is skipped
		// only when mHwpApp is null.
		delayedUpdateView(0);

		return bFlag;
	}

	private String mFileOpenArgs = null;           	//!< temporary keeper for file opening option 

	public void setFileOpenArgs(String args) {
		mFileOpenArgs = args;
	}

	/**
	 * Joins with ";" and adds no leading separator to an empty string. "a" plus "b" gives "a;b",
	 * and "" plus "b" gives "b".
	 */
	public void appendFileOpenArgs(String args) {
		if(mFileOpenArgs == null)
			mFileOpenArgs = args;		
		else{
			if(mFileOpenArgs.length() > 0)
				mFileOpenArgs += ";";
			mFileOpenArgs += args;
		}
	}

	/**
	 * @param fileSaveOpts the fileSaveOpts to set
	 */
	public void setFileSaveArgs(String fileSaveOpts) {
		this.mFileSaveArgs = fileSaveOpts;
	}

	/**
	 * @param fileSaveOpts the fileSaveOpts to set
	 */
	public void setDistributeRollback(String fileSaveOpts) {
		this.mDistributeRollback = fileSaveOpts;
	}

	/**
	 * Method Name : setDistributePassword() Description : 배포시 비밀번호를 저장.
	 */
	public void setDistributePassword(String likeUserPassword) {
		mPasswordDistribute = likeUserPassword;
	}

	/**
	 * Method Name : saveAsValidatePassword() Description : PasswordValidate Check를
	 * 위한 Method
	 * 
	 */
	public boolean saveAsValidatePassword() {

		// Only non-hwp/hwt extensions can return true, compared ignoring case. That happens when
		// caret state bit 1 is set or the save args contain "distribute".
		String fileExt = getFileExt(getFileName());		
		if ((fileExt.compareToIgnoreCase("hwp") != 0)
				&& (fileExt.compareToIgnoreCase("hwt") != 0)) {
			if ((getHwpView().getCaretState() & 1) != 0)
				return true;
			if (mFileSaveArgs != null)
				if (mFileSaveArgs.contains("distribute"))
					return true; // 배포용이면 Validate Check를 하지 않음
		}

		return false;
	}

	public void launchUrlHandler(String nativeString) {
		launchUrlHandler(nativeString,1);
	}
}
