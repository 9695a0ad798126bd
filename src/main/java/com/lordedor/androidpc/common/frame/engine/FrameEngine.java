/*
 * Coordinates one app-wide set of UI frames, each a Frame tied to the Activity and
 * IActivityListener that host it, and tracks one current frame that most calls act on. start()
 * counts a reference and builds the single instance. The managers for commands, strings, data
 * sources, images, shortcuts, keyboard, mnemonics, live preview and payment are either built by
 * create* calls or built on first use by their getters. Controls reach the engine through the
 * inner FrameListener and ControlListener. These mostly run only while the state is FRAME_READY,
 * and they route commands to the actor manager, popups to the current frame's PopupManager, and
 * layout notices to the current activity listener. Locale and density changes reload resources
 * across every registered frame, and destroy(frame) and destroyEngine release frames and managers.
 */
package com.lordedor.androidpc.common.frame.engine;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.ControlPreferenceManager;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.ScrollManager;
import com.lordedor.androidpc.common.control.TypefaceManager;
import com.lordedor.androidpc.common.control.container.Container;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.DebugTimeCheckUtil;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.IPopupListener;
import com.lordedor.androidpc.common.control.widget.ToolTip;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.data.Commands;
import com.lordedor.androidpc.common.frame.data.SystemConfig;
import com.lordedor.androidpc.common.frame.loader.Loader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * The constructor is private and the only instance lives in a static field, so start() must run
 * before getInstance() returns anything but null.
 */
public class FrameEngine {
	
	/**
	 * Most popup, dialog and command paths return early unless the state is FRAME_READY.
	 * frameState stays null until setFrameState is called, so those paths do nothing before then.
	 * destroyEngine sets FRAME_DESTROY.
	 */
	public enum FrameState{FRAME_CREATE, FRAME_READY, FRAME_DESTROY}

	/**
	 * These four strings are names of public static fields looked up on Settings.System by
	 * reflection in getIntSystemField. The setting key actually read is the value stored in that
	 * field, not the string itself.
	 */
	final private String PEN_HOVERING = "PEN_HOVERING";
	final private String PEN_HOVERING_ICON_LABEL = "PEN_HOVERING_ICON_LABEL";
	final private String MOUSE_HOVERING = "MOUSE_HOVERING";
	final private String MOUSE_HOVERING_ICON_LABEL = "MOUSE_HOVERING_ICON_LABEL";
	
	/**
	 * Raised by start() and lowered by destroy(frame), and clamped so it never goes below 0. In
	 * this class it is only logged; neither the count nor reaching zero clears frameEngine.
	 */
	private static int frameRef = 0;
	private static FrameEngine frameEngine = null;
	/**
	 * commandManager, stringManager and dataSourceManager are only built by their create* methods,
	 * so their getters return null until then. The other managers below are built by their getters
	 * on first use.
	 */
	private CommandManager commandManager = null;
	private StringManager stringManager = null;
	private CommandImageManager commandImageManager = null;
	private DataSourceManager dataSourceManager = null;
	private ShortCutManager shortCutManager = null;
	private KeyboardManager keyboardManager = null;
	private MnemonicManager mnemonicManager = null;
	private LivePreviewManager livePreviewManager = null;
	/**
	 * Neither listener field is assigned anything but null in this class, so each call to its
	 * getter returns a fresh inner-class object; callers must not rely on getting the same
	 * instance twice.
	 */
	private FrameListener frameListener = null;
	private ControlListener controlListener = null;
	private TypefaceHelper typefaceHelper = null;
	private ISkin skin = null;
	private FrameState frameState = null;
	private FrameUxxmlInfo frameUxxmlInfo = null;
	/**
	 * Holds one record per registered frame. It is created by the first setFrameInfo call and
	 * dropped by destroyEngine; while it is null, the lookups by activity or current frame return
	 * null.
	 */
	private ArrayList<FrameInfo> frameInfos = null;
	/**
	 * Set by requestClearFocusFromFrame and consumed by clearFocusFromFrame, which resets it to
	 * false before clearing focus.
	 */
	private boolean clearFocus = false;
	/**
	 * The frame most engine calls act on. It is chosen by setCurrentFrame and set to null by
	 * frameDestroy when that frame is destroyed.
	 */
	private Frame currentFrame = null;
	private PaymentManager paymentManager = null;
	/**
	 * -1 means not configured; getMessageBoxTitle returns null until setMessageBoxDefaultTitle has
	 * stored non-negative ids in both fields.
	 */
	private int messageBoxCompareTitleId = -1;
	private int messageBoxDefaultTitleId = -1;
	
	public FrameUxxmlInfo getFrameUxxmlInfo() { return frameUxxmlInfo; }
	public FrameState getFrameState() { return frameState; }
	public void setFrameState(FrameState frameState) { this.frameState = frameState; }
	public ISkin getSkin() { return skin; }
	public void setSkin(ISkin skin) { this.skin = skin; }
	/**
	 * While controlListener is null, which is always the case here, every call builds a new
	 * ControlListener bound to this instance.
	 */
	public ControlListener getControlListener() { return controlListener != null?controlListener:new ControlListener(); }
	public FrameListener getFrameListener() { return frameListener != null?frameListener:new FrameListener(); }
	/**
	 * TypefaceHelper has a private constructor, so this getter is the only way to obtain one, and
	 * it keeps the first one it builds.
	 */
	public TypefaceHelper getTypefaceHelper() {
		if(typefaceHelper == null)
			typefaceHelper = new TypefaceHelper();
		return typefaceHelper;
	}
	public CommandManager getCommandManager() { return commandManager; }
	/**
	 * Only the first call has effect; later calls ignore their factories and list. On that first
	 * call, commandsList must be non-null, and each Commands entry is added in list order.
	 */
	public void createCommandManager(IActorFactory actorFactory, IUpdaterFactory updaterFactory, ArrayList<Commands> commandsList) {
		if(commandManager == null) {
			ActorManager actorManager = new ActorManager(actorFactory);
			UpdateManager updateManager = new UpdateManager(updaterFactory);
			
			commandManager = new CommandManager(actorManager, updateManager);
			
			for(Commands commands:commandsList)
				commandManager.add(commands);
		}
	}
	public StringManager getStringManager() { return stringManager; }
	/**
	 * Only the first call builds the manager and loads the string and image id maps; later calls
	 * keep the existing maps.
	 */
	public void createStringManager(String packageName, HashMap<String, Integer> stringMap, HashMap<String, Integer> imageMap) {
		if(stringManager == null) {
			stringManager = new StringManager(packageName);
			stringManager.putStringIdMap(stringMap);
			stringManager.putImageIdMap(imageMap);
		}
	}
	/**
	 * The first call needs a current frame, because its view context is passed in; it is built
	 * with a null second argument and zero sizes.
	 */
	public CommandImageManager getCommandImageManager() { 
		if(commandImageManager == null)
			commandImageManager = new CommandImageManager(getFrame().getViewContext(), null, 0, 0);
		return commandImageManager;
	}
	public DataSourceManager getDataSourceManager() { return dataSourceManager; }
	/**
	 * The first call loads the common data sources first and the app data sources second,
	 * resolving each uxxml path to a raw resource id through the StringManager. So
	 * setFrameUxxmlInfo, createStringManager and start() must all come first. Later calls only
	 * reload resources.
	 */
	public void createDataSourceManager(Context context) {
		if(dataSourceManager == null) {
			dataSourceManager = new DataSourceManager();

			dataSourceManager.add(
					Loader.getInstance().loadDataSources(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, FrameEngine.getInstance().getFrameUxxmlInfo().commonDataSourcesUxxmlFile)));

			dataSourceManager.add(
					Loader.getInstance().loadDataSources(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, FrameEngine.getInstance().getFrameUxxmlInfo().appDataSourcesUxxmlFile)));
		} else
			dataSourceManager.changeResource();
	}
	public ShortCutManager getShortCutManager() {
		if(shortCutManager == null)
			shortCutManager = new ShortCutManager();
		return shortCutManager;
	}
	public KeyboardManager getKeyboardManager() {
		if(keyboardManager == null)
			keyboardManager = new KeyboardManager();
		return keyboardManager;
	}
	public MnemonicManager getMnemonicManager() {
		if(mnemonicManager == null)
			mnemonicManager = new MnemonicManager();
		return mnemonicManager;
	}
	/**
	 * Popups belong to the frame, so this returns null when there is no current frame.
	 */
	public PopupManager getPopupManager() { return getFrame() == null?null:getFrame().getPopupManager(); }
	public LivePreviewManager getLivePreviewManager() {
		if(livePreviewManager == null)
			livePreviewManager = new LivePreviewManager();
		return livePreviewManager;
	}
	public PaymentManager getPaymentManager() {
		if(paymentManager == null)
			paymentManager = new PaymentManager();
		return paymentManager;
	}
	public void setPaymentManager(PaymentManager paymentManager) { this.paymentManager = paymentManager; }
	
	/**
	 * The static singletons of other classes go first, then each manager is destroyed and nulled,
	 * then the skin, the locale and the state. Frames are destroyed last. Because skin is already
	 * null by then, frameDestroy never takes its UI-type-change branch during this teardown.
	 */
	public void destroyEngine() {
		Loader.destroyLoader();
		CommandItemFactory.destroyCommandItemFactory();
		PopupManager.destroyPopupManager();
		ScrollManager.destroyScrollManager();
		ToolTip.destroyToolTip();
		ControlPreferenceManager.destroy();
		DebugTimeCheckUtil.releaseInstance();
		if(typefaceHelper != null)
			typefaceHelper.destroy();

		if(commandManager != null) {
			commandManager.destroy();
			commandManager = null;
		}
		
		if(shortCutManager != null) {
			shortCutManager.destroy();
			shortCutManager = null;
		}
		
		if(stringManager != null) {
			stringManager.destroy();
			stringManager = null;
		}
		
		if(commandImageManager != null) {
			commandImageManager.destroy();
			commandImageManager = null;
		}
		
		if(dataSourceManager != null) {
			dataSourceManager.destroy();
			dataSourceManager = null;
		}
		
		if(keyboardManager != null) {
			keyboardManager.destroy();
			keyboardManager = null;
		}
		
		if(mnemonicManager != null) {
			mnemonicManager.destroy();
			mnemonicManager = null;
		}
		
		if(livePreviewManager != null) {
			livePreviewManager.destroy();
			livePreviewManager = null;
		}
		
		if(controlListener != null)
			controlListener = null;
		
		if(frameListener != null)
			frameListener = null;
		
		if(skin != null) {
			skin.destroy();
			skin = null;
		}
		
		// With the locale cleared, the next equalConfigLocale or changeConfigLocale call stores
		// the platform default instead of comparing.
		SystemConfig.locale = null;
		frameState = FrameState.FRAME_DESTROY;
		
		if(frameUxxmlInfo != null)
			frameUxxmlInfo = null;
		
		if(frameInfos != null) {
			// frameDestroy removes entries from frameInfos, so iterate over a copy
			for(FrameInfo frameInfo:new ArrayList<FrameInfo>(frameInfos)) {
				if(frameInfo != null && frameInfo.getFrame() != null) {
					// frameDestroy also clears currentFrame when it matches and calls destroy on
					// the frame.
					frameDestroy(frameInfo.getFrame());
					frameInfo.destroy();
				}
			}
			
			frameInfos.clear();
			frameInfos = null;
		}
	}
	
	public Frame getFrame() { return currentFrame; }
	/**
	 * Matches with equals against each record's activity and returns the frame of the first match,
	 * or null when none match.
	 */
	public Frame getFrameFromActivity(Activity activity) {
		if(frameInfos == null || activity == null)
			return null;
		
		for(FrameInfo frameInfo:frameInfos) {
			if(frameInfo.getActivity().equals(activity))
				return frameInfo.getFrame();
		}
		
		return null;
	}
	/**
	 * Reports 1 when no frame has been registered yet. For example, a null list gives 1, and a
	 * list holding two records gives 2.
	 */
	public int getFrameCount() { return frameInfos != null?frameInfos.size():1; }
	/**
	 * Finds the record whose frame is the current frame by identity. The result is null when the
	 * current frame was never registered or has been destroyed.
	 */
	public IActivityListener getFrameActivityListener() {
		if(frameInfos == null)
			return null;

		for(FrameInfo frameInfo:frameInfos) {
			if(frameInfo.getFrame() == currentFrame)
				return frameInfo.getActivityListener();
		}
		
		return null;
	}
	public Activity getFrameActivity() {
		if(frameInfos == null)
			return null;
		
		for(FrameInfo frameInfo:frameInfos) {
			if(frameInfo.getFrame() == currentFrame)
				return frameInfo.getActivity();
		}
		
		return null;
	}
	/**
	 * A call with any null argument is ignored. If the frame is already registered, it only
	 * becomes current again; its stored activity and listener are kept, not replaced. The list is
	 * created before setCurrentFrame, which does nothing while the list is null.
	 */
	public void setFrameInfo(Frame frame, Activity activity, IActivityListener activityListener) {
		if(frame == null || activity == null || activityListener == null)
			return;

		if(frameInfos == null)
			frameInfos = new ArrayList<FrameInfo>();

		for(FrameInfo frameInfo:frameInfos) {
			if(frameInfo != null && frameInfo.getFrame() == frame) {
				setCurrentFrame(frame);
				return;
			}
		}
		
		FrameInfo frameInfo = new FrameInfo(frame, activity, activityListener);
		frameInfos.add(frameInfo);
		setCurrentFrame(frame);
	}
	/**
	 * Each call replaces the whole set of five paths; createDataSourceManager later reads the two
	 * data source paths from it.
	 */
	public void setFrameUxxmlInfo(String commonCommandsUxxmlFile, String appCommandsUxxmlFile, String commonDataSourcesUxxmlFile, String appDataSourcesUxxmlFile, String appframeUxxmlFile) {
		if(frameUxxmlInfo != null)
			frameUxxmlInfo = null;
		
		frameUxxmlInfo = new FrameUxxmlInfo(commonCommandsUxxmlFile, appCommandsUxxmlFile, commonDataSourcesUxxmlFile, appDataSourcesUxxmlFile, appframeUxxmlFile); 
	}
	/**
	 * Uses the current frame's activity, so the result is false whenever no current frame is
	 * registered.
	 */
	public boolean isWifiEnabled() {
		if(getFrameActivity() == null)
			return false;
		
		WifiManager wifiManager = (WifiManager) getFrameActivity().getSystemService(Context.WIFI_SERVICE);
		
		if(wifiManager == null)
			return false;
	    return wifiManager.isWifiEnabled();
	}
	/**
	 * Reports false when there is no active network, and otherwise whether that network is
	 * connected.
	 */
	public boolean isNetworkConnected() {
		if(getFrameActivity() == null)
			return false;
		
		final ConnectivityManager connManager = 
			(ConnectivityManager) getFrameActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		
		if(connManager == null)
			return false;
		
		final NetworkInfo netInfo = connManager.getActiveNetworkInfo();
		
		if(netInfo == null)
			return false;
		
		return netInfo.isConnected();
	}
	/**
	 * This call can change state. When no locale is stored, it stores the platform default and
	 * returns false, even if the argument equals that default. For example, after destroyEngine,
	 * equalConfigLocale(Locale.getDefault()) returns false once and true on the next call.
	 */
	public boolean equalConfigLocale(Locale locale) {
		if(SystemConfig.locale == null) {
			SystemConfig.locale = Locale.getDefault();
			return false;
		} else
			return SystemConfig.locale.equals(locale);
	}
	/**
	 * Compares only the RTL/LTR class of the two locales. For example, "ar" against "fa" counts as
	 * equal, and "ar" against "en" does not. It returns false when no locale is stored.
	 */
	public boolean equalConfigLayoutDirection(Locale locale) {
		if(SystemConfig.locale == null)
			return false;
		else {
			return (findOutLayoutDirection(SystemConfig.locale) == findOutLayoutDirection(locale));
		}
	}
	/**
	 * The first call after the locale is cleared only records the platform default and ignores the
	 * argument. Later calls do nothing for an equal locale.
	 */
	public void changeConfigLocale(Locale locale) {
		if(SystemConfig.locale == null) {
			SystemConfig.locale = Locale.getDefault();
			return;
		}
		
		if(equalConfigLocale(locale))
			return;

		// The direction is checked before the new locale is stored, because
		// equalConfigLayoutDirection compares against the locale still stored.
		if(!equalConfigLayoutDirection(locale)) {
			changeLayoutDirection(locale);
		}
		
		SystemConfig.locale = null;
		SystemConfig.locale = locale;

		// Resources reload only after the new locale is stored.
		changeResource();
	}
	/**
	 * Data sources reload first. Then each frame drops its dialogs and popups before reloading its
	 * own resources; those two close calls only act in FRAME_READY. Finally every updater
	 * refreshes. This needs frameInfos and commandManager to exist.
	 */
	public void changeResource() {
		if(dataSourceManager != null)
			dataSourceManager.changeResource();
		
		for(FrameInfo frameInfo:frameInfos) {
			if(frameInfo.getFrame() != null) {
				closeDialog(frameInfo.getFrame());
				closePopup(frameInfo.getFrame());
				frameInfo.getFrame().changeResource();
			}
		}
		
		getCommandManager().getUpdateManager().updateView(0);
	}
	/**
	 * Each frame closes its dialogs and popups and is rescaled first; the shared typeface cache is
	 * updated after all frames, and the views are refreshed last.
	 */
	public void onChangedDensity() {
		for(FrameInfo frameInfo:frameInfos) {
			if(frameInfo.getFrame() != null) {
				closeDialog(frameInfo.getFrame());
				closePopup(frameInfo.getFrame());
				frameInfo.getFrame().onChangedDensity();
			}
		}
		
		TypefaceManager.getInstance().onChangedDensity();
		getCommandManager().getUpdateManager().updateView(0);
	}
	/**
	 * When the current frame has an activity listener, its live check wins: 0 if the input view is
	 * shown, 1 if not. Otherwise the last stored value is returned.
	 */
	public int getConfigKeyboardState() {
		if(getFrameActivityListener() != null) {
			return getFrameActivityListener().evaluateInputViewShown()?0:1;
		} else
			return SystemConfig.keyboardState;
	}
	/**
	 * A state of 0 first tells the open dialog, if any, and then the frame, that the BT keyboard
	 * is off. The stored value still prefers the listener's live check over the argument: with a
	 * listener, passing 1 while the input view is shown stores 0.
	 */
	public void setConfigKeyboardDevice(int keyboardState) {
		DebugLog.d("Frame", "FrameEngine::setConfigKeyboardDevice : " + keyboardState);
		if(keyboardState == 0 && getFrame() != null) {
			if(getFrame().getDialogManager() != null && getFrame().getDialogManager().hasDialog())
				getFrame().getDialogManager().getCurrentDialog().onChangeBTKeyboard(false);
			getFrame().onChangeBTKeyboard(false);
		}
		
		if(getFrameActivityListener() != null) {
			SystemConfig.keyboardState = getFrameActivityListener().evaluateInputViewShown()?0:1;
		} else
			SystemConfig.keyboardState = keyboardState;
	}
	public int getConfigMouseDevice() {
		return SystemConfig.mouseState;
	}
	public void setConfigMouseDevice(int mouseState) {
		SystemConfig.mouseState = mouseState;
	}
	/**
	 * Returns true to consume the event. The checks run in order: touches that all lie inside the
	 * document space are never consumed, even when popups are locked. For example, two fingers
	 * inside give false. With one finger outside, a locked popup manager gives true; when
	 * unlocked, a multi-touch gives true and a single touch gives false.
	 */
	public boolean dispatchTouchEvent(final MotionEvent ev) {
		if(ev == null)
			return false;
		
		if(getFrame() == null)
			return false;
		
		if(getFrame().getPopupManager() == null)
			return false;

		if(isContainedAllTouchesOnDocumentSpace(ev))
			return false;
		
		if(getFrame().getPopupManager().isLocked())
			return true;

		if(isMultipleTouches(ev))
			return true;
			
		return false;
	}
	/**
	 * Nothing happens unless the frame is ready, has no dialog and has no popup; an open popup is
	 * dismissed instead. The menu bar's first menu must be enabled, and the "{IDS_File}" item must
	 * be visible. The result is true only when the popup path opens a popup; the workspace path
	 * always returns false.
	 */
	public boolean onMenuPressed() {
		boolean result = false;
		
		if(getFrameState() != FrameState.FRAME_READY)
			return result;

		if(getFrame() == null)
			return result;

		if(getFrame().getDialogManager() != null && getFrame().getDialogManager().hasDialog())
			return result;

		if(getFrame().getPopupManager() != null && getFrame().getPopupManager().isExistPopup()) {
			getFrame().getPopupManager().requestAllDismiss();
			return result;
		}
		
		if(getFrame().getMenuBar() == null)
			return result;
		
		if(getFrame().getMenuBar().getItemPanel() == null)
			return result;
		
		if(getFrame().getMenuBar().getItemPanel().getCount() <= 0)
			return result;
		
		IControl iControl = getFrame().getMenuBar().getMenuBarFirstMenu();
		
		if(iControl == null)
			return result;
		
		if(iControl.getControlEnabled() == false)
			return result;
		
		// The item found for "{IDS_File}" is cast to Button, so that item must be a Button or the
		// cast fails.
		Button button = (Button) getFrame().getMenuBar().findMenuItemById(
				getInstance().getStringManager().getIdByString(getFrame().getViewContext(), "{IDS_File}"));
		
		if(button == null || button.getVisibility() != View.VISIBLE)
			return result;
		
		if(iControl instanceof Button) {
			if(getFrameListener() == null)
				return result;

			// Phone and new tablet layouts toggle file-menu mode in the workspace instead of
			// opening a dropdown popup.
			if(iControl.getSkin().isPhoneUI() || iControl.getSkin().isTabletNewUI()) {
				if(getFrame().getMenuBar().isFileMenuMode()) {
					getFrameListener().closeWorkspace();
					getFrame().getMenuBar().setFileMenuMode(false);
				} else {
					getFrameListener().changeWorkspace(iControl, false);
					getFrameListener().checkFileMenu((Button) iControl);
				}
			} else {
				result = getFrameListener().showPopup(iControl, null);
				((Button)iControl).setPopupOpened(true);
				((Button)iControl).invalidateView();
			}
			
			// Keyboard focus moves to the menu bar whenever the first menu is a Button, on either
			// layout path.
			getFrame().setFocusedContainer(getFrame().getMenuBar());
			DebugLog.d("Key", "Key  onMenuPressed : " + getFrame().getMenuBar());
		}
		
		return result;
	}
	/**
	 * Handles back in this order: open dialogs are closed first, along with any popups; otherwise
	 * popups are closed; otherwise an expanded, visible workspace is handled. The result is true
	 * whenever one of these was handled.
	 */
	public boolean onBackPressed() {
		boolean result = false;
		
		if(getFrameState() != FrameState.FRAME_READY)
			return result;

		if(getFrame() == null)
			return result;
		
		if(getFrame().getDialogManager() != null && getFrame().getDialogManager().hasDialog()) {
			closeDialog();
			
			if(getFrame().getPopupManager() != null && getFrame().getPopupManager().isExistPopup())
				closePopup();

			result = true;
			return result;
		}
		
		if(getFrame().getPopupManager() != null && getFrame().getPopupManager().isExistPopup()) {
			closePopup();
			
			if(getFrame().getDialogManager() != null && getFrame().getDialogManager().hasDialog())
				closeDialog();

			result = true;
			return result;
		}
		
		Workspace workspace = getFrame().getWorkspace();
		
		if(workspace != null && workspace.getFolding() == false && workspace.getControlVisible() == View.VISIBLE) {
			// 네비게이션이 선택된 상태일 경우 제일 상위의 네비게이션을 제거하고 이전 네비게이션으로 활성
			boolean isNavigate = workspace.popNavigate();
			if(isNavigate)
				return true;
			else
				workspace.setFolding(true);
			
			if(getSkin() != null && (getSkin().isPhoneUI() || getSkin().isTabletNewUI())) {
				if(getFrame().getMenuBar().isFileMenuMode()) {
					getFrame().getMenuBar().setFileMenuMode(false);
				} else if(getFrame().getMenuBar() != null) {
					getFrame().getMenuBar().setSelectedControl(null, false);
				}
			}

			return true;
		} else {
			// When nothing above applies, a workspace floated as a popup is folded, but back is
			// still reported as unhandled.
			closeWorkspacePopup(getFrame());
		}

		return result;
	}
	public void closeDialog() {
		closeDialog(getFrame());
	}
	/**
	 * Dismisses every popup through requestAllDismiss but, unlike closePopup(Frame), does not also
	 * clear the popup list.
	 */
	public void closeEndPointPopup() {
		if(getFrameState() != FrameState.FRAME_READY)
			return;
		
		if(getFrame() == null)
			return;
		
		if(getFrame().getPopupManager() == null)
			return;
		
		if(getFrame().getPopupManager().isExistPopup())
			getFrame().getPopupManager().requestAllDismiss();
	}
	public void closePopup() {
		closePopup(getFrame());
	}
	/**
	 * This is the engine-level check; it answers false unless the state is FRAME_READY.
	 */
	public boolean existPopup() {
		if(getFrameState() != FrameState.FRAME_READY)
			return false;
		
		if(getFrame() == null)
			return false;
		
		if(getFrame().getPopupManager() == null)
			return false;
		
		return getFrame().getPopupManager().isExistPopup();
	}
	/**
	 * Only a workspace floated as a popup is folded; a docked workspace is left alone.
	 */
	public void closeWorkspacePopup(Frame frame) {
		if(getFrameState() != FrameState.FRAME_READY)
			return;
		
		if(frame == null)
			return;
		
		if(frame.getWorkspace() == null)
			return;
		
		if(frame.getWorkspace().isFloatedAsPopup() == false)
			return;

		frame.getWorkspace().setFolding(true);
	}
	/**
	 * Dismisses only the given popup, on the current frame's popup manager.
	 */
	public void closePopup(Popup popup) {
		if(getFrameState() != FrameState.FRAME_READY)
			return;
		
		if(getFrame() == null)
			return;
		
		if(getFrame().getPopupManager() == null)
			return;
		
		getFrame().getPopupManager().requestDismiss(popup);
	}
	/**
	 * Dismisses only the topmost popup; any popups below it stay open.
	 */
	public void closeLastPopup() {
		if(getFrameState() != FrameState.FRAME_READY)
			return;

		if(getFrame() == null)
			return;

		if(getFrame().getPopupManager() == null)
			return;

		if(getFrame().getPopupManager().isExistPopup()) {
			getInstance().getPopupManager().requestDismiss(getInstance().getPopupManager().getLastPopup());
		}
	}
	/**
	 * Works on the given frame rather than the current one, and removes all of its dialogs at
	 * once.
	 */
	public void closeDialog(Frame frame) {
		if(getFrameState() != FrameState.FRAME_READY)
			return;
		
		if(frame == null)
			return;
		
		if(frame.getDialogManager() == null)
			return;

		if(frame.getDialogManager().hasDialog()) {
			frame.getDialogManager().clearDialogs();
		}
	}
	/**
	 * Dismisses all popups and then clears the manager's popup list, so nothing is kept for the
	 * frame afterwards.
	 */
	public void closePopup(Frame frame) {
		if(getFrameState() != FrameState.FRAME_READY)
			return;
		
		if(frame == null)
			return;
		
		if(frame.getPopupManager() == null)
			return;
		
		if(frame.getPopupManager().isExistPopup()) {
			frame.getPopupManager().requestAllDismiss();
			frame.getPopupManager().clearPopups();
		}
	}
	/**
	 * The skin and the data sources are trimmed first, and the current frame last.
	 */
	public void onTrimMemoryUiHidden() {
		DebugLog.d("App---", "FrameEngine.onTrimMemoryUiHidden called !!!");
		if(skin != null) {
			skin.onTrimMemoryUiHidden();
		}
		
		if(dataSourceManager != null) {
			dataSourceManager.trimMemoryUiHidden();
		}
		if(getFrame() != null)
			getFrame().onTrimMemoryUiHidden();
	}
	/**
	 * True when the pen hover icon label setting is on, or when the stored mouse state is 0;
	 * otherwise the mouse settings decide. For example, with the pen setting off and a mouse state
	 * of 1, the result is whatever isMouseHoveringIconLabel returns.
	 */
	public boolean isSystemHoverIconLabel() {
		if(getFrameActivity() == null)
			return false;
		
		if(isPenHoveringIconLabel() == false && getConfigMouseDevice() != 0) {
			return isMouseHoveringIconLabel();
		} else
			return true;
	}
	/**
	 * Both the hover setting and its icon label setting must be non-zero; a setting that cannot be
	 * read counts as 0.
	 */
	public boolean isPenHoveringIconLabel() {
		int penHover = getIntSystemField(PEN_HOVERING);
		if(penHover == 0)
			return false;
		else {
			int penHoverIconLabel = getIntSystemField(PEN_HOVERING_ICON_LABEL);
			
			if(penHoverIconLabel == 0)
				return false;
			else
				return true;
		}
	}
	public boolean isMouseHoveringIconLabel() {
		int mouseHover = getIntSystemField(MOUSE_HOVERING);
		if(mouseHover == 0)
			return false;
		else {
			int mouseHoverIconLabel = getIntSystemField(MOUSE_HOVERING_ICON_LABEL);
			
			if(mouseHoverIconLabel == 0)
				return false;
			else
				return true;
		}
	}
	/**
	 * AccessibilityManager.isEnabled reports whether any accessibility service is enabled, so this
	 * is true for any such service.
	 */
	public boolean isTalkBackEnabled() {
		if(getFrameActivity() == null)
			return false;
		
		final AccessibilityManager accessibilityMgr = (AccessibilityManager) getFrameActivity().getSystemService(Context.ACCESSIBILITY_SERVICE);
		
		if(accessibilityMgr == null)
			return false;
		
		return accessibilityMgr.isEnabled();
	}
	/**
	 * Only raises the flag; the focus is actually cleared by the next clearFocusFromFrame call.
	 */
	public void requestClearFocusFromFrame() {
		clearFocus = true;
	}
	public void resetMnemonicEvent() {
		if(getInstance().getMnemonicManager() == null)
			return;
		
		getInstance().getMnemonicManager().resetMnemonicEvent();
	}
	/**
	 * Starts from 0, so with no frames, or with every frame bottom at or below 0, the result is 0.
	 * For example, frame bottoms of 800 and 1200 give 1200.
	 */
	public int maxFrameBottomPosition() {
		if(frameInfos == null) {
			return 0;
		} else {
			int max = 0;
			for(FrameInfo frameInfo:frameInfos) {
				if(frameInfo != null && frameInfo.getFrame() != null)
					max = Math.max(max, frameInfo.getFrame().getFrameAbsoluteRect().bottom);
			}
			
			return max;
		}
	}
	/**
	 * Schedules the app's launch intent one second ahead with an RTC alarm, then backs out of the
	 * current frame's activity and kills its own process so the alarm starts a fresh one. A
	 * current frame activity must exist by the time the back call runs.
	 */
	public void restartApplication(Context context) {

		if(context == null) {
			return;
		}

		Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if(mStartActivity == null) {
			return;
		}

		// FLAG_UPDATE_CURRENT makes a pending intent with the same request code take this intent's
		// extras instead of creating another one.
		mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent mPendingIntent = PendingIntent.getActivity(context, 1234567890, mStartActivity,
				PendingIntent.FLAG_UPDATE_CURRENT);
		if(mPendingIntent == null) {
			return;
		}
		final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, mPendingIntent);

		getFrameActivity().onBackPressed();

		android.os.Process.killProcess(android.os.Process.myPid());
	}

	boolean getClearFocusFromFrame() { return clearFocus; }
	void setClearFocusFromFrame(boolean clearFocus) { this.clearFocus = clearFocus; }
	
	/**
	 * The mnemonic state is always reset. Focus is cleared only when a request is pending, and the
	 * flag is lowered before the frame check, so a request is used up even when there is no frame.
	 */
	void clearFocusFromFrame() {
		getMnemonicManager().resetMnemonicEvent();
		
		if(clearFocus == false)
			return;
		
		clearFocus = false;
		Frame frame = getInstance().getFrame();
	
		if(frame == null)
			return;

		if(frame.getFocusedContainer() != null) {
			frame.getFocusedContainer().touchedKeyboardFocus(null, false);
			frame.setFocusedContainer(null);
		}
	}

	/**
	 * Seeds the stored locale with the platform default, so the first locale comparison has a
	 * value to compare against.
	 */
	private FrameEngine() {
		if(SystemConfig.locale != null)
			SystemConfig.locale = null;
		SystemConfig.locale = Locale.getDefault();
	}

	/**
	 * Does nothing until some frame has been registered. The given frame need not be in the list;
	 * if it is not, every registered frame loses keyboard focus. Otherwise only the matching frame
	 * keeps it.
	 */
	private void setCurrentFrame(Frame frame) {
		if(frame == null)
			return;

		if(frameInfos == null)
			return;
		
		currentFrame = frame;
		
		// The frame's popup manager is pointed at the frame as well, so popups anchor to the frame
		// that is now current.
		if(currentFrame != null && currentFrame.getPopupManager() != null)
			currentFrame.getPopupManager().setFrame(frame);
		
		for(FrameInfo frameInfo:frameInfos)
		{
			if(frameInfo.frame != null)
			{
				if(frameInfo.frame != frame)
				{
					frameInfo.frame.setKeyboardFocus(false);
				} else
					frameInfo.frame.setKeyboardFocus(true);
			}
		}
	}
	/**
	 * Run by unref before frameDestroy so the frame's dialogs, popups and floated workspace are
	 * closed first; it does nothing outside FRAME_READY.
	 */
	private void closePopupWindow(Frame frame) {
		if(getFrameState() != FrameState.FRAME_READY)
			return;
		
		if(frame == null)
			return;
		
		if(frame.getDialogManager() != null)
			closeDialog(frame);
		
		if(frame.getPopupManager() != null)
			closePopup(frame);

		closeWorkspacePopup(frame);
	}
	/**
	 * Reads the public static String field with the given name from Settings.System, then reads
	 * the int setting under that string, defaulting to 0. Any failure, such as a field missing on
	 * this platform or no frame activity, is logged and gives 0.
	 */
	private int getIntSystemField(String field) {
		int state = 0;

		try {			
			if(field != null && field.length() > 0) {
		        Field fld = android.provider.Settings.System.class.getField(field);
		        if(fld == null)
		        	return 0;
		        // For a static field, Field.get ignores its argument, so passing fld still reads
		        // the static value.
		        Object tmp = fld.get(fld);
				if(tmp != null && tmp instanceof String) {
					state = Settings.System.getInt(getFrameActivity().getContentResolver(), (String)tmp, 0);						
				}
			}
		} catch (Exception e) {
			DebugLog.d("Frame", "FrameEngine.getSystemMouseHoverSettings Exception : " + e.getMessage());
		}

		return state;
	}
	/**
	 * Compares each pointer's coordinates, as the event reports them, with the document view's
	 * global visible rectangle, so the event must be in the same screen coordinates as that
	 * rectangle. The right and bottom edges are exclusive: for a rectangle from (0,100) to
	 * (1080,1800), the point (500,1800) counts as outside.
	 */
	private boolean isContainedAllTouchesOnDocumentSpace(final MotionEvent ev) {
		if(ev == null)
			return false;

		if(getFrame() == null)
			return false;
		
		if(getFrame().getDocumentSpace() == null)
			return false;

		final Rect rect = new Rect();
		getFrame().getDocumentSpace().getNativeWidget().getGlobalVisibleRect(rect);
		
		final int pointerCount = ev.getPointerCount();
		// With no pointers the loop does not run and the result is true.
		for(int i = 0; i < pointerCount; i++) {
			if(rect.contains((int)ev.getX(i), (int)ev.getY(i)) == false)
				return false;
		}
		
		return true;
	}
	private boolean isMultipleTouches(final MotionEvent ev) {
		if(ev == null)
			return false;

		return (ev.getPointerCount() > 1);
	}
	/**
	 * Switches to the button's toolbox without showing it, marks the button selected in the menu
	 * bar and informs the activity listener. Only Buttons with a toolbox link are handled. The
	 * child elements are built first because the toolbox link comes from them.
	 */
	private void changeToolBoxNoHighlight(IControl iControl) {
		if(iControl == null)
			return;
		
		if((iControl instanceof Button) == false)
			return;
		
		if(getInstance().getFrameState() != FrameState.FRAME_READY)
			return;

		if((iControl instanceof Button) == false)
			return;
		
		Button button = (Button) iControl;
		button.createChildElements();

		if(button.getToolBoxLink() == null)
			return;
		
		if(button.getToolBoxLink().getToolBox() == null) {
			return;
		}

		if(getFrame() != null) {
			getFrame().changeToolBox(button.getToolBoxLink().getToolBox(), false);
			getFrame().getMenuBar().setSelectedControl(button, false);
		}
		
		if(getFrameActivityListener() != null) {
			getFrameActivityListener().changeToolBox(button);
		}
	}
	/**
	 * Only the language codes iw (Hebrew), ar, fa and ur are treated as right-to-left; any other
	 * language and a null locale are treated as left-to-right.
	 */
	private int findOutLayoutDirection(Locale locale) {
		if(locale == null)
			return LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_LTR;

		String lang = locale.getLanguage();

		final boolean isRTL = "iw".equals(lang)
				|| "ar".equals(lang)    // Arabic
				|| "fa".equals(lang)    // Persian
				|| "ur".equals(lang);   // Urdu

		return isRTL ? LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL : LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_LTR;

	}
	/**
	 * Sets or clears the application's FLAG_SUPPORTS_RTL bit through reflection, since the
	 * constant is read by name, and applies the matching direction to the current frame only. If
	 * the reflection fails, only a stack trace is printed, and neither the flag nor the direction
	 * changes.
	 */
	private void changeLayoutDirection(Locale locale) {
		// API 17 이상만 지원
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
			return;

		if(locale == null)
			return;

		if(getFrame() == null)
			return;

		try {
			int FLAG_SUPPORTS_RTL = ApplicationInfo.class.getDeclaredField("FLAG_SUPPORTS_RTL").getInt(null);
			if(findOutLayoutDirection(locale) != LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
				getFrame().getViewContext().getApplicationInfo().flags &= ~FLAG_SUPPORTS_RTL;
				getFrame().setLayoutDirection(LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_LTR);
			} else {
				getFrame().getViewContext().getApplicationInfo().flags |= FLAG_SUPPORTS_RTL;
				getFrame().setLayoutDirection(LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL);
			}

		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

	}
	/**
	 * Removes the frame's record and clears the record's references. When the last frame goes
	 * while the skin reports a UI type change, the popup manager and the skin are dropped so the
	 * next frame starts with new ones. The frame itself is destroyed last.
	 */
	private void frameDestroy(Frame frame) {
		if(frameInfos == null || frame == null)
			return;
		
		// 현재 창을 삭제한다면 currentFrame = null 처리
		if(frame == currentFrame)
			currentFrame = null;
		
		FrameInfo frameInfo = null;
		for(FrameInfo tmp:frameInfos) {
			if(tmp != null && tmp.getFrame() != null) {
				if(tmp.getFrame() == frame) {
					frameInfo = tmp;
					frameInfo.destroy();
					break;
				}
			}
		}
		
		if(frameInfo != null) {
			frameInfos.remove(frameInfo);
		}

		if(skin != null && skin.isUITypeChanged() && frameInfos.size() == 0) {
			// UI 타입변경시 팝업매니저 수동 삭제...
			PopupManager.destroyPopupManager();
			skin.destroy();
			skin = null;
		}
		
		if(frame != null) {
			frame.destroy();
		}
	}
	
	/**
	 * Each call counts a reference, but only the first builds the instance. Every call resets the
	 * stored locale to the platform default, including calls on an existing instance.
	 */
	public static void start() {
		FrameEngine.ref();
		if(frameEngine == null)
			frameEngine = new FrameEngine();
		
		if(SystemConfig.locale != null)
			SystemConfig.locale = null;
		SystemConfig.locale = Locale.getDefault();
		DebugLog.d("Frame", "FrameEngine::start call ref : " + frameRef);
	}
	
	/**
	 * Null until start() has run at least once.
	 */
	public static FrameEngine getInstance() { return frameEngine; }

	public static void destroy(Frame frame) {
		FrameEngine.unref(frame);
		DebugLog.d("Frame", "FrameEngine::destroy call ref : " + frameRef);
	}

	private static void ref() { frameRef++; }

	/**
	 * The popups and dialogs are closed before the frame is removed, because closePopupWindow
	 * needs the frame intact. The count never drops below 0.
	 */
	private static void unref(Frame frame) {
		frameRef--;

		if(frameEngine != null) {
			frameEngine.closePopupWindow(frame);
			frameEngine.frameDestroy(frame);
		}

		if(frameRef <= 0) {
			frameRef = 0;
		}
	}
	
	/**
	 * Deselects the button selected in the workspace panel. Phone and new tablet layouts also
	 * deselect the button selected in the item panel. Both lookups are cast to Button.
	 */
	public void unselectMenuBarButton() {
		Frame frame = null;
		MenuBar menuBar = null;
		
		if(getInstance() != null) {
			frame = getInstance().getFrame();
			if(frame != null)
				menuBar = frame.getMenuBar();
		}
		if(menuBar == null) return;
		Button selectedControl = (Button)menuBar.getSelectedControlInWorkspacePanel();
		if(selectedControl != null && selectedControl.isSelected()) {
			selectedControl.setSelected(false);
		}
		if(menuBar.getSkin().isPhoneUI() || menuBar.getSkin().isTabletNewUI()) {
			Button selectedControlInPanel = (Button)menuBar.getSelectedControlInItemPanel();
			if(selectedControlInPanel != null && selectedControlInPanel.isSelected()) {
				selectedControlInPanel.setSelected(false);
			}
		}
	}

	/**
	 * oldId is the string resource a dialog title is compared against; newId is the string
	 * returned in its place.
	 */
	public void setMessageBoxDefaultTitle(int oldId, int newId) {
		messageBoxCompareTitleId = oldId;
		messageBoxDefaultTitleId = newId;
	}

	/**
	 * Returns the replacement title string when title is null, or when it exactly matches
	 * (case-sensitive) either the compare resource text or the "{IDS_MessageBoxTitle}" string;
	 * otherwise null. For example, if the compare resource reads "Error", a title of "Error" gets
	 * the default title and "error" gets null.
	 */
	public String getMessageBoxTitle(Context context, String title) {
		if(messageBoxCompareTitleId < 0 || messageBoxDefaultTitleId < 0){
			return null;
		} else {
			if(context == null){
				return null;
			} else if(null == title) {
				return getStringManager().getStringById(context, messageBoxDefaultTitleId);
			} else {
				//compare if MessageBoxTitle is one of Dialog Title
				String tempTitle = context.getResources().getString(messageBoxCompareTitleId);
				if(tempTitle != null && 0 == tempTitle.compareTo(title)) {
					return getStringManager().getStringById(context, messageBoxDefaultTitleId);
				}

				// Also compare against the message box title from the uxxml string resources
				int tempId = getInstance().getStringManager().getIdByString(context, "{IDS_MessageBoxTitle}");
				tempTitle = context.getResources().getString(tempId);
				if(tempTitle != null && 0 == tempTitle.compareTo(title)) {
					return getStringManager().getStringById(context, messageBoxDefaultTitleId);
				}
			}
			return null;
		}
	}

	/**
	 * Pairs a frame with the activity and listener that host it. destroy only drops these
	 * references and does not destroy the frame; setCurrentFrame reads the frame field directly.
	 */
	class FrameInfo {
		private Frame frame = null;
		private Activity activity = null;
		private IActivityListener activityListener = null;
		
		public Frame getFrame() { return frame; }
		public Activity getActivity() { return activity; }
		public IActivityListener getActivityListener() { return activityListener; }
		
		public FrameInfo(Frame frame, Activity activity, IActivityListener activityListener) {
			this.frame = frame;
			this.activity = activity;
			this.activityListener = activityListener;
		}
		
		public void destroy() {
			frame = null;
			activity = null;
			activityListener = null;
		}
	}
	
	/**
	 * Holds the five uxxml paths given to setFrameUxxmlInfo; fields are public and read directly
	 * by createDataSourceManager.
	 */
	public class FrameUxxmlInfo{
		public String commonCommandsUxxmlFile = null;
		public String appCommandsUxxmlFile = null;
		public String commonDataSourcesUxxmlFile = null;
		public String appDataSourcesUxxmlFile = null;
		public String appframeUxxmlFile = null;
		
		public FrameUxxmlInfo(String commonCommandsUxxmlFile, String appCommandsUxxmlFile, String commonDataSourcesUxxmlFile, String appDataSourcesUxxmlFile, String appframeUxxmlFile){
			this.commonCommandsUxxmlFile = commonCommandsUxxmlFile;
			this.appCommandsUxxmlFile = appCommandsUxxmlFile;
			this.commonDataSourcesUxxmlFile = commonDataSourcesUxxmlFile;
			this.appDataSourcesUxxmlFile = appDataSourcesUxxmlFile;
			this.appframeUxxmlFile = appframeUxxmlFile;
		}
	}
	
	/**
	 * createAllTypefaceCache needs a current frame for its view context and uses the skin
	 * currently set on the engine.
	 */
	public class TypefaceHelper{
		private TypefaceHelper() {}
		
		public void destroy() {TypefaceManager.destroy();}
		public void addTypeface(String typefaceName, String typefaceFilePath) {
			TypefaceManager.getInstance().addTypeface(typefaceName, typefaceFilePath);
		}
		public boolean createAllTypefaceCache() {
			return TypefaceManager.getInstance().createAllTypefaceCache(FrameEngine.this.getFrame().getViewContext(), FrameEngine.this.getSkin());
		}
	}
	
	/**
	 * Callbacks from controls and containers. Each one reads the singleton again and usually acts
	 * on the current frame. Most actions are skipped unless the state is FRAME_READY, while the
	 * pure queries only need a current frame.
	 */
	public class FrameListener implements IFrameListener {

		@Override
		public boolean onChangeValue(IControl iControl) {
			if(getInstance().getFrameState() != FrameState.FRAME_READY)
				return false;
			
			if(iControl == null) {
				FrameEngine.getInstance().closePopup();
				return false;
			}
			
			if(getInstance().getCommandManager() == null)
				return false;
			
			Command command = getInstance().getCommandManager().find(iControl.getCommand());

			if(command == null)
				return false;
			
			String actor = command.getActor();

			if(actor == null)
				DebugLog.d("Frame", "FrameEngine::FrameListener::onChangeValue Actor명이 없습니다. Command : " + command);
			
			if(getInstance().getCommandManager().getActorManager() == null)
				return false;
			
			return getInstance().getCommandManager().getActorManager().run(
					command.getGroupName(), actor, iControl, false);
		}

		@Override
		public boolean doPreCommand(String command, IControl iControl) {
			if(getInstance().getFrameState() != FrameState.FRAME_READY)
				return false;
			
			if(iControl == null) {
				FrameEngine.getInstance().closePopup();
				return false;
			}
			
			if(getInstance().getCommandManager() == null)
				return false;

			Command c = getInstance().getCommandManager().find(command);
			
			if(c == null)
				return false;
			
			String actor = c.getActor();

			if(actor == null)
				DebugLog.d("Frame", "FrameEngine::FrameListener::doPreCommand Actor명이 없습니다. Command : " + c);
			
			if(getInstance().getCommandManager().getActorManager() == null)
				return false;
			
			return getInstance().getCommandManager().getActorManager().run(
					c.getGroupName(), actor, iControl, false);
		}

		@Override
		public boolean showPopup(IControl iControl, IPopupListener iPopupListener) {
			if(getInstance().getFrameState() != FrameState.FRAME_READY)
				return false;

			if(getInstance().getFrame() == null)
				return false;
			
			if(getInstance().getFrame().getMenuBar() == null)
				return false;
			
			getInstance().getFrame().getMenuBar().setHoverChild(iControl);
			
			Button button = (Button) iControl;
			if(button.getLink() == null) {
				DebugLog.d("Frame", "FrameEngine::ControlListener::showPopup link가 null 입니다.");
				return false;
			}

			iControl.createChildElements();

			if(getInstance().getPopupManager() == null)
				return false;
			
			return getInstance().getPopupManager().requestPopup(button.getLink(), iControl, iPopupListener, false, new Size(0,0), true);
		}

		@Override
		public Popup showPopupByKeyboard(IControl iControl, IPopupListener iPopupListener) {
			if(getInstance().getFrameState() != FrameState.FRAME_READY)
				return null;
			
			getInstance().getFrame().getMenuBar().setHoverChild(iControl);
			
			Button button = (Button) iControl;
			if(button.getLink() == null) {
				DebugLog.d("Frame", "FrameEngine::ControlListener::showPopup link가 null 입니다.");
				return null;
			}

			iControl.createChildElements();
			
			if(getInstance().getPopupManager() == null)
				return null;
			
			return getInstance().getPopupManager().requestPopupToControl(button.getLink(), iControl, iPopupListener, true, new Size(0,0), true);
		}

		@Override
		public Popup getLastPopup(IControl iControl) {
			if(iControl == null)
				return null;

			if(getInstance().getPopupManager() == null)
				return null;
			
			return (getInstance().getPopupManager().getLastAnchor() == iControl) ? 
					getInstance().getPopupManager().getLastPopup() : null;
		}
		@Override
		public Popup getParentPopup(IControl iControl) {
			if(iControl == null)
				return null;

			if(getInstance().getPopupManager() == null)
				return null;
			
			return getInstance().getPopupManager().getPopupFromControl(iControl);
		}
		@Override
		public boolean showPopupByHover(IControl iControl, IPopupListener iPopupListener, boolean showIconLabel) {
			if(getInstance().getFrameState() != FrameState.FRAME_READY)
				return false;

			if(getInstance().getFrame() == null)
				return false;
			
			if(getInstance().getFrame().getMenuBar() == null)
				return false;
			
			getInstance().getFrame().getMenuBar().setHoverChild(iControl);
			
			if(getInstance().getFrame().getPopupManager() == null)
				return false;
			
			return getInstance().getPopupManager().requestPopupByHover(iControl, iPopupListener, showIconLabel);
		}

		@Override
		public int changeWorkspace(IControl iControl, boolean isToggle) {
			if(getInstance() != null && getInstance().getFrameState() != FrameState.FRAME_READY)
				return -1;

			Workspace workspace = getInstance().getFrame().getWorkspace();
			MenuBar menuBar = getInstance().getFrame().getMenuBar();
			
			// The workspace's view context must implement IActivityListener, because the index
			// lookup goes through it.
			IActivityListener listener = (IActivityListener) workspace.getViewContext();
			
			if(menuBar.getItemWorkspacePanel().getItems().contains(iControl) == false &&
				menuBar.getItemPanel().getItems().contains(iControl) == false && 
				iControl != menuBar.getFileMenuButton())
				return -1;
			
			int index = listener.getMatchWorkspaceItemIndex(iControl);
			boolean matched = index >= 0;
			
			if(workspace.getKeepInsertMode())
				return workspace.getSelectIndex();
			
			if(workspace != null) {
				if(workspace.getSelectIndex() != index) {
					// 네비게이션은 셀백처리 하지 않는다.
					workspace.closeNavigate(false);
					
					if(menuBar != null && index != -1)
						menuBar.setSelectedControl(iControl, false);
					
					if(index != -1)
						workspace.setSelectIndex(index);
					
				} else if(isToggle && workspace.getSelectIndex() == index) {
					// 네비게이션은 셀백처리 하지 않는다.
					workspace.closeNavigate(false);
					
					if(menuBar != null)
						menuBar.setSelectedControl(null, false);

					workspace.setFolding(true);
				}
			
				// The file menu button always reports -1, even when it maps to a workspace item.
				index = (iControl != menuBar.getFileMenuButton()) ? index : -1;
			}
			
			// Every sibling button is deselected first, so at most one button in the panel stays
			// selected; it shows as selected only while the workspace is unfolded.
			if(matched) {
				LinearPanel parent = (LinearPanel) ((Button)iControl).getParentView();
				for(IControl selectedCtrl : parent.getItems()) {
					if(selectedCtrl instanceof Button) ((Button)selectedCtrl).setSelected(false);
				}
				((Button)iControl).setSelected( ! workspace.getFolding() );
			}
			return index;
		}

		@Override
		public void changeToolBox(IControl iControl) {
			if(getInstance() != null && getInstance().getFrameState() != FrameState.FRAME_READY)
				return;

			Button button = (Button) iControl;

			if(button == null)
				return;

			button.createChildElements();

			if(button.getToolBoxLink() == null)
				return;
			
			if(button.getToolBoxLink().getToolBox() == null) {
				return;
			}

			if(getInstance() != null)
				getInstance().closePopup();

			if(getInstance() != null && getInstance().getFrame() != null) {
				getInstance().getFrame().changeToolBox(button.getToolBoxLink().getToolBox());

				if(getInstance().getFrame().getMenuBar() != null)
					getInstance().getFrame().getMenuBar().setSelectedControl(button, false);

				if(getInstance().getFrameActivityListener() != null) {
					getInstance().getFrameActivityListener().changeToolBox(button);
				}
			}
		}

		@Override
		public void changeToolBoxOnly(IControl iControl) {
			if(getInstance().getFrameState() != FrameState.FRAME_READY)
				return;

			Button button = (Button) iControl;

			if(button == null)
				return;

			button.createChildElements();

			if(button.getToolBoxLink() == null)
				return;
			
			if(button.getToolBoxLink().getToolBox() == null) {
				return;
			}

			if(getInstance().getFrame() == null)
				return;
			
			if(getInstance().getFrame().getMenuBar() == null)
				return;
			
			boolean showToolBox = getInstance().getFrame().getMenuBar().getShowToolBox();
			getInstance().getFrame().changeToolBox(button.getToolBoxLink().getToolBox(), showToolBox);

			if(getInstance().getFrameActivityListener() != null) {
				getInstance().getFrameActivityListener().changeToolBox(button);
			}
		}

		@Override
		public void setWillChangeLayout() {
			if(getInstance().getFrameActivityListener() != null) {
				getInstance().getFrameActivityListener().setWillChangeLayout();
			}
		}

		@Override
		public void showToolBox(boolean isShow) {
			if(getInstance().getFrameState() != FrameState.FRAME_READY)
				return;
			
			if(getInstance().getFrame() == null)
				return;
			
			getInstance().getFrame().showToolBox(isShow);
			
			if(getInstance().getFrameActivityListener() != null) {
				getInstance().getFrameActivityListener().showToolBox(isShow);
			}
		}

		@Override
		public void showToolBar(boolean isShow) {
			if(getInstance().getFrameState() != FrameState.FRAME_READY)
				return;
			
			if(getInstance().getFrame() == null)
				return;
			
			getInstance().getFrame().showToolBar(isShow);
			
			if(getInstance().getFrameActivityListener() != null) {
				getInstance().getFrameActivityListener().showToolBar(isShow);
			}
		}

		@Override
		public void showWorkspace(boolean isShow) {
			if(getInstance().getFrameState() != FrameState.FRAME_READY)
				return;

			if(getInstance().getFrame() == null)
				return;
			
			getInstance().getFrame().showWorkspace(isShow);
			
			if(getInstance().getFrameActivityListener() != null) {
				getInstance().getFrameActivityListener().showWorkspace(isShow);
			}
		}

		@Override
		public void showStatusBar(boolean isShow) {
			if(getInstance().getFrameState() != FrameState.FRAME_READY)
				return;

			if(getInstance().getFrame() == null)
				return;
			
			getInstance().getFrame().showStatusBar(isShow);
			
			if(getInstance().getFrameActivityListener() != null) {
				getInstance().getFrameActivityListener().showStatusBar(isShow);
			}
		}

		@Override
		public void createChildContainer(Container container) {
			if(getInstance().getFrame() == null)
				return;
			
			ChildElements childElements = container.getChildElements();
					
			if(childElements == null)
				return;

			container.resetChildElements();
			
			Loader.getInstance().loadContainerChildElement(childElements.getContext(), 
					childElements.getParser(), 
					childElements.getElements(), 
					container, 
					getInstance().getFrame().getPopupManager());

			childElements.destroy();
		}

		@Override
		public void createChild(Dialog dialog) {
			if(getInstance().getFrame() == null)
				return;

			ChildElements original = dialog.getChildElements();
			
			if(original == null)
				return;
			
			dialog.resetChildElements();

			Loader.getInstance().loadDialogChildElement(original.getContext(), 
					original.getParser(), 
					original.getElements(), 
					dialog, 
					getInstance().getFrame().getPopupManager());

			original.destroy();
		}

		@Override
		public void createChild(Popup popup) {
			if(getInstance().getFrame() == null)
				return;

			ChildElements original = popup.getChildElements();
			
			if(original == null)
				return;

			popup.resetChildElements();
			
			Loader.getInstance().loadPopupChildElement(original.getContext(), 
					original.getParser(), 
					original.getElements(), 
					popup,
					getInstance().getFrame().getPopupManager());

			original.destroy();
		}

		@Override
		public void createChildControl(IControl iControl) {
			if(iControl == null)
				return;

			if(getInstance().getFrame() == null)
				return;

			ChildElements childElements = iControl.getChildElements();

			if(childElements == null)
				return;

			iControl.resetChildElements();

			Loader.getInstance().loadControlChildElement(childElements.getContext(),
					childElements.getParser(),
					childElements.getElements(),
					iControl,
					getInstance().getFrame().getPopupManager());

			childElements.destroy();

		}

		@Override
		public void foldingWorkspace(boolean folding) {
			if(getInstance().getFrameState() != FrameState.FRAME_READY)
				return;

			if(getInstance().getFrame() == null)
				return;
			
			getInstance().getFrame().foldingWorkspace(folding);
		}

		@Override
		public void closeActivity() {
			if(getInstance().getFrameState() != FrameState.FRAME_READY)
				return;

			if(getInstance().getFrameActivity() == null)
				return;
			
			getInstance().getFrameActivity().onBackPressed();
		}

		@Override
		public void onStartAnimation(int animationType, Size currentSize, Size oldSize) {
			if(getInstance().getFrameState() != FrameState.FRAME_READY)
				return;

			if(getInstance().getFrameActivityListener() != null) {
				getInstance().getFrameActivityListener().onStartAnimation(animationType, currentSize, oldSize);
			}
		}

		@Override
		public void onGoingAnimation( int aniType, float progress){
			if(getInstance().getFrameState() != FrameState.FRAME_READY)
				return;
			
			if(getInstance().getFrameActivityListener() != null) {
				getInstance().getFrameActivityListener().onGoingAnimation(aniType, progress);
			}
		}

		@Override
		public void onStopAnimation(int animationType) {
			if(getInstance().getFrameState() != FrameState.FRAME_READY)
				return;

			if(getInstance().getFrameActivityListener() != null) {
				getInstance().getFrameActivityListener().onStopAnimation(animationType);
			}
		}
		@Override
		public void onShowFrameKeyBoard(boolean show) {
			if(getFrameActivityListener() == null)
				return;
			
			getFrameActivityListener().onShowFrameKeyBoard(show);
		}
		
		@Override
		public void onSearchText(String text) {
			if(text == null)
				return;

			if(getInstance().getFrameState() != FrameState.FRAME_READY)
				return;

			if(getInstance().getFrameActivityListener() != null) {
				getInstance().getFrameActivityListener().onSearchText(text);
			}
		}

		@Override
		public boolean existDialog() {
			if(getFrame() == null)
				return false;
			
			if(getFrame().getDialogManager() == null)
				return false;

			if(getFrame().getDialogManager().getDialogs() == null)
				return false;

			return !getFrame().getDialogManager().getDialogs().empty();
		}
		@Override
		public boolean existPopup() {
			if(getFrame() == null)
				return false;
			
			if(getFrame().getPopupManager() == null)
				return false;
			
			return getFrame().getPopupManager().isExistPopup();
		}
		@Override
		public void closePopup() {
			if(existPopup())
				FrameEngine.getInstance().closePopup();
		}
		@Override
		public void closePopup(Popup popup) {
			if(existPopup()) {
				FrameEngine.getInstance().closePopup(popup);
			}
		}

		@Override
		public void closeLastPopup() {
			if(existPopup()) {
				FrameEngine.getInstance().getPopupManager().requestDismiss(FrameEngine.getInstance().getPopupManager().getLastPopup());
			}

		}
		@Override
		public void onPrevToolBox() {
			if(getInstance().getFrameState() != FrameState.FRAME_READY)
				return;
			
			if(getFrame() == null)
				return;
			
			if(getFrame().getMenuBar() == null)
				return;
			
			IControl iControl = getInstance().getFrame().getMenuBar().getNextToolBoxMenuControl(getInstance().getFrame().getMenuBar().getSelectedControl(), false);
			changeToolBoxNoHighlight(iControl);
		}

		@Override
		public void onNextToolBox() {
			if(getInstance().getFrameState() != FrameState.FRAME_READY)
				return;
			
			if(getFrame() == null)
				return;
			
			if(getFrame().getMenuBar() == null)
				return;
			
			IControl iControl = getInstance().getFrame().getMenuBar().getNextToolBoxMenuControl(getInstance().getFrame().getMenuBar().getSelectedControl(), true);
			changeToolBoxNoHighlight(iControl);
		}

		@Override
		public void closePopupByScroll(Point point, IControl iControl) {
			if(existPopup()) {
				FrameEngine.getInstance().getPopupManager().requestDismissByScroll(point, iControl);
			}
		}

		@Override
		public boolean onKeyboardSupport(IView view, int keyCode, KeyEvent event) {
			if(getInstance().getKeyboardManager() == null)
				return false;
			return getInstance().getKeyboardManager().onKeyboardEvent(view, keyCode, event);
		}

		@Override
		public int getConfigKeyboardState() {
			return getInstance().getConfigKeyboardState();
		}
		@Override
		public boolean isShownSoftKeyboard() {
			if(getFrame() == null)
				return false;

			return getInstance().getFrame().isShownSoftKeyboard();
		}

		@Override
		public boolean onPreview(LivePreviewData livePreviewData) {
			if(getLivePreviewManager() == null)
				return false;

			return getLivePreviewManager().onPreview(livePreviewData);
		}

		@Override
		public boolean doPreview(LivePreviewData livePreviewData) {
			if(getInstance().getFrameState() != FrameState.FRAME_READY)
				return false;
			
			if(livePreviewData == null)
				return false;
			
			if(livePreviewData.getControl() == null)
				return false;
			
			if(getInstance().getCommandManager() == null)
				return false;
			
			if(getInstance().getCommandManager().getActorManager() == null)
				return false;
			
			return getInstance().getCommandManager().getActorManager().preview(livePreviewData);
		}

		@Override
		public boolean getLivePreviewEnabled() {
			if(getInstance().getFrameState() != FrameState.FRAME_READY)
				return false;
			
			if(getInstance().getLivePreviewManager() == null)
				return false;
			
			if(getInstance().getLivePreviewManager().getPreviewSite() == null)
				return false;
			
			return getInstance().getLivePreviewManager().getPreviewSite().isPreviewEnabled();
			
		}

		@Override
		public void changeConfigLocale(Locale locale) {
			getInstance().changeConfigLocale(locale);
		}

		@Override
		public String getStringById(Context context, int resourceId) {
			if(getInstance().getStringManager() == null)
				return null;
			
			return getInstance().getStringManager().getStringById(context, resourceId);
		}

		@Override
		public Bitmap getBitmapById(Context context, int resourceId) {
			if(getInstance().getCommandImageManager() == null)
				return null;
			
			return getInstance().getCommandImageManager().getBitmapByDrawableId(context, resourceId);
		}

		@Override
		public void reflectDataSourceImage(DataSource dataSource, Attribute.ContainerType containerType) {
			if(getInstance().getCommandImageManager() == null)
				return;
			
			boolean isSmall = CommandItemFactory.getInstance().smallImageContainer(containerType);
			
			getInstance().getCommandImageManager().reflectDataSourceImage(dataSource, isSmall);
		}

		@Override
		public void requestCommitText(IFrameListener.CommitTextState state) {
			if(getInstance().getFrameActivityListener() == null)
				return;
			
			switch(state) {
			case WindowFocusChanged:
				getInstance().getFrameActivityListener().onRequestCommitText(0);
				break;
			case FrameContainerTouched:
				getInstance().getFrameActivityListener().onRequestCommitText(1);
				break;
			default:
				break;
			}
		}

		@Override
		public Attribute.FrameMode getFrameMode() {
			if(getInstance().getFrame() == null)
				return null;
			
			return getInstance().getFrame().getFrameMode();
		}

		@Override
		public Attribute.FrameType getFrameType() {
			if(getInstance().getFrame() == null)
				return null;
			
			return getInstance().getFrame().getFrameType();
		}

		@Override
		public boolean isViewerMode() {
			if(getInstance().getFrame() == null)
				return false;
			
			return getInstance().getFrame().isViewerMode();
		}

		@Override
		public boolean isEditorMode() {
			if(getInstance().getFrame() == null)
				return false;
			
			return getInstance().getFrame().isEditorMode();
		}

		@Override
		public Point getFrameAbsolutePoint() {
			if(getInstance().getFrame() == null)
				return null;
			
			return getInstance().getFrame().getFrameAbsolutePoint();
		}

		@Override
		public Point getFrameRootViewAbsolutePoint() {
			if(getInstance().getFrame() == null)
				return null;
			
			return getInstance().getFrame().getFrameRootViewAbsolutePoint();
		}

		@Override
		public Size getFrameAbsoluteSize() {
			if(getInstance().getFrame() == null)
				return null;
			
			return getInstance().getFrame().getFrameAbsoluteSize();
		}

		@Override
		public Locale getCurrentLocale() {
			return SystemConfig.locale;
		}

		@Override
		public boolean isSystemHoverIconLabel() {
			if(getInstance().getFrameActivity() == null)
				return false;
			
			return getInstance().isSystemHoverIconLabel();
		}

		@Override
		public boolean isPenHoveringIconLabel() {
			if(getInstance().getFrameActivity() == null)
				return false;
			
			return getInstance().isPenHoveringIconLabel();
		}

		@Override
		public boolean isMouseHoveringIconLabel() {
			if(getInstance().getFrameActivity() == null)
				return false;
			
			return getInstance().isMouseHoveringIconLabel();
		}

		@Override
		public boolean isTalkBackEnabled() {
			if(getInstance().getFrameActivity() == null)
				return false;
			
			return getInstance().isTalkBackEnabled();
		}
		@Override
		public void requestClearFocusFromFrame() {
			getInstance().requestClearFocusFromFrame();
		}
		@Override
		public void setReservedRequestFocusForDialog(View view){
			if(getInstance() == null || getInstance().getFrame() == null)
				return;

			getInstance().getFrame().setReservedRequestFocusForDialog(view);
		}
		@Override
		public void setCurrentFrame(Frame frame) {
			if(frame == null)
				return;

			getInstance().setCurrentFrame(frame);

			if(getInstance().getFrameActivity() != null) {
				getInstance().getFrameActivity().onWindowFocusChanged(true);
			}
		}

		@Override
		public void resetMnemonicEvent() {
			getInstance().resetMnemonicEvent();
		}

		@Override
		public int maxFrameBottomPosition() {
			return getInstance().maxFrameBottomPosition();
		}

		@Override
		public void changeMenuBarLayout() {
			if(getInstance() == null)
				return;

			Frame frame = getInstance().getFrame();

			if(frame == null)
				return;

			frame.changeMenuBarLayout();
		}

		@Override
		public void closeWorkspace() {
			if(getInstance().getFrame() == null)
				return;
			
			if(getInstance().getFrame().getWorkspace() == null)
				return;
			
			getInstance().getFrame().getWorkspace().setFolding(true);
		}
		
		@Override
		public void unselectMenuBarButton() {
			getInstance().unselectMenuBarButton();
		}

		@Override
		public boolean isMultiWindow() {
			if(getInstance() == null)
				return false;
			
			if(getInstance().getFrame() == null)
				return false;
			
			if(getInstance().getFrame().getMultiWindowHandler() == null)
				return false;
			
			return getInstance().getFrame().getMultiWindowHandler().isMultiWindow();
		}
		
		@Override
		public void setHoldClosePopup(boolean value){
		
			if(getInstance() == null)
				return;
			
			if(getInstance().getPopupManager() == null)
				return;
			
			getInstance().getPopupManager().setHoldClosePopup(value);
		}

		@Override
		public boolean checkFileMenu(Button control) {
			if(getInstance() == null) {
				return false;
			}

			MenuBar menuBar = getInstance().getFrame().getMenuBar();
			
			if(menuBar == null) {
				return false;
			}
			if(menuBar.getFileMenuButton() == control) {
				menuBar.setFileMenuMode(true);
				getFrameActivityListener().preChangeFileMode(true);
				return true;
			} else if(menuBar.getCloseMenuButton() == control) {
				// 파일 메뉴 패널이 보이면 파일 메뉴 모드를 끄고 워크스페이스를 닫는다.
				if(menuBar.getFileMenuItemPanel().getControlVisible() == View.VISIBLE) {
					menuBar.setFileMenuMode(false);
					closeWorkspace();
				} else {
					// 편집기를 종료한다.
					closeActivity();
				}
				
				menuBar.getCloseMenuButton().setSelected(false);
				return true;
			}
			
			// Unselect the matching button in the file menu item panel
			IView selectedControl = menuBar.getFileMenuItemPanel().findById(control.getId());
			if(selectedControl != null && (selectedControl instanceof Button)) {
				((Button)selectedControl).setSelected(false);
			}
			
			return false;
		}

		@Override
		public void closeFileMenu() {
			getFrameActivityListener().preChangeFileMode(false);
		}

		@Override
		public boolean requestWorkspaceNavigation(IControl sourceControl, IControl destControl, String nagivateState) {
			Workspace workspace = getFrame().getWorkspace();
			
			if(workspace != null) {
				return workspace.pushNavigate(sourceControl, destControl, nagivateState);
			} else
				return false;
		}

		@Override
		public void closeLastWorkspaceNavigation() {
			Workspace workspace = getFrame().getWorkspace();
			
			if(workspace != null) {
				workspace.popNavigate();
			}
		}

		@Override
		public void closeWorkspaceNavigation() {
			if(getFrame() == null)
				return;
			
			Workspace workspace = getFrame().getWorkspace();

			if(workspace != null) {
				workspace.closeNavigate(true);
			}
		}

		@Override
		public void notifyEditFocusedState(Edit edit, boolean focus) {
			if(getFrame() == null)
				return;

			getFrame().setLastSelectedEditFocus(edit, focus);

		}

		@Override
		public String getMessageBoxTitle(Context context, String title) {
			if(getInstance() == null)
				return null;

			return getInstance().getMessageBoxTitle(context, title);
		}

		@Override
		public void notifyWorkspaceState() {
			if(getFrame() == null)
				return;

			getFrame().notifyWorkspaceState();
		}
	}
	
	/**
	 * Runs a control's command through the actor manager and then closes popups according to that
	 * control's ClosePopupByActor setting.
	 */
	public class ControlListener implements IControlListener {
		@Override
		public void doActor(String command, IControl iControl) {
			if(getInstance().getFrameState() != FrameState.FRAME_READY)
				return;
			
			if(iControl == null) {
				FrameEngine.getInstance().closePopup();
				return;
			}
			
			if(getInstance().getCommandManager() == null)
				return;

			Command c = getInstance().getCommandManager().find(command);
			
			if(c == null) {
				closePopup(iControl);
                getInstance().requestClearFocusFromFrame();
                getInstance().clearFocusFromFrame();
				return;
			}
			
			String actor = c.getActor();

			if(actor == null)
				DebugLog.d("Frame", "FrameEngine::ControlListener::doActor Actor명이 없습니다. Command : " + c);
			
			if(getInstance().getCommandManager().getActorManager() != null) {
				getInstance().getCommandManager().getActorManager().run(c.getGroupName(), actor, iControl);
				FrameEngine.this.resetMnemonicEvent();
			}
			
			closePopup(iControl);
		}
		
		/**
		 * ClosePopupByActor.All dismisses every popup and Last dismisses only the topmost one; any
		 * other value leaves popups open.
		 */
		private void closePopup(IControl iControl) {
			if(iControl == null) {
				DebugLog.d("Frame", "ControlListener::closePopup control == null !");
				return;
			}
			
			if(FrameEngine.this.existPopup()) {
				if(iControl.getClosePopupByActor() == Attribute.ClosePopupByActor.All) {
					FrameEngine.getInstance().closeEndPointPopup();
				} else if(iControl.getClosePopupByActor() == Attribute.ClosePopupByActor.Last) {
					FrameEngine.getInstance().closeLastPopup();
				}
			}
		}
	}
}
