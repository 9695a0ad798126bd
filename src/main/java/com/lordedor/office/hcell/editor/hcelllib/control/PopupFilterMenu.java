/*
 * Builds and drives the autofilter drop-down for one spreadsheet filter: ShowList records the
 * sheet, filter index and screen position, init loads the popup layout and binds its controls,
 * then an ActionTask loads the filter data off the UI thread and, in onPostExecute, initCtrlData
 * fills the value tree and shapes the text, number, date and color submenus before the popup is
 * requested. Tree check changes are pushed down by _SetChildState, which writes each leaf's status
 * into the native filter data, and pushed up by recursive onCheckChanged calls. Menu clicks reach
 * doActor, which opens a dialog or queues an ActionTask that applies the filter or runs a document
 * event. State shared by all methods is mfilterData, mAllItem, the bound controls and the color
 * button array with its counter, so init must run before any menu builder and initFilterData
 * before initCtrlData.
 */
package com.lordedor.office.hcell.editor.hcelllib.control;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.skin.SizeInfo.Type;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Link;
import com.lordedor.androidpc.common.control.widget.Separator;
import com.lordedor.androidpc.common.control.widget.TreeItem;
import com.lordedor.androidpc.common.control.widget.TreeListView;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.HclAutoFilterData;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.actor.HclDlgActor;
import com.lordedor.office.hcell.editor.hcelllib.dialog.DataFilterColorDlg;
import com.lordedor.office.hcell.editor.hcelllib.dialog.DataFilterCustomDlg;
import com.lordedor.office.hcell.editor.hcelllib.dialog.DataFilterTop10;
import com.lordedor.office.hcell.editor.hcelllib.util.ColorConverter;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Serves as control listener for every menu button it creates or binds and as the tree callback,
 * so all clicks in the popup come back into this object.
 */
public class PopupFilterMenu implements IControlListener, TreeListView.TreeListViewCallbacks{
	/**
	 * Document taken from the activity's view layout in init; initFilterData reads the filter data
	 * from it.
	 */
	public HclDoc 			mdoc;
	/**
	 * Sheet index given to ShowList; with mFilter it selects the HclAutoFilterData loaded by
	 * initFilterData.
	 */
	public int 				mSheet;
	/**
	 * Set to true by initCtrlData only when the blanks row is added to the tree.
	 */
	public boolean			mBlank;
	public int				mFilter;
	/**
	 * Native-backed filter data; every native call passes its nativeHandle. It stays null until
	 * initFilterData runs, and initCtrlData returns early while it is null.
	 */
	public HclAutoFilterData 	mfilterData;

	/**
	 * Popup loaded from the menu XML in getControls; mTopLinear is its top panel and every named
	 * control is looked up in it by resolved id.
	 */
	public Popup			mAutoFilterMenu;
	LinearPanel				mTopLinear;
	TreeListView			mTreeListView;	

	/**
	 * First row under the tree root. Its check state enables the OK button and decides what
	 * ACTION_OK_BUTTON sends; the value rows at root level are its following siblings, so code
	 * reaches them with getNextSibling.
	 */
	TreeItem 				mAllItem;

	/**
	 * Bound in getControls; numberFilter may be absent from the layout and is null-checked, the
	 * other buttons are used without a check.
	 */
	Button ok;
	Button cancel;
	Button textFilter;
	Button numberFilter;
	Button dateFilter;
	Button colorFilter;
	
	public boolean bIsCellColor = false;
	/**
	 * True while an active color filter has not yet been matched to a color menu item; whichever
	 * attach method checks an item clears it, so later items in the same section stay unchecked.
	 * _SetCheckFilterMenu reads it again before the font section.
	 */
	public boolean bIsGetFilterColor = false;	
	/**
	 * Slot counter for FilterColorArrayBtn, walked twice: attachContextMenuColorButtonItem fills
	 * slots in order, then _SetCheckFilterMenu resets it to 0 and ColorButtonDrawBitmap walks the
	 * same slots to draw their bitmaps. Default and "add" entries take no slot.
	 */
	int	FilterColorArrayCount = 0;
	FilterColorButton[]	FilterColorArrayBtn = null;
	
	/**
	 * Position passed to ShowList; initCtrlData subtracts the view offset from it to place the
	 * popup.
	 */
	public int m_XPos = 0;
	public int m_YPos = 0;
	
	/**
	 * The frame activity, set in init and cast to HCell wherever the view layout or async task is
	 * needed.
	 */
	public Context context;

	/**
	 * Action codes for ActionTask; -1 means no action, so a task can run only an event.
	 */
	public static final int INITCTRLDATA					= 1;
	public static final int ACTION_OK_BUTTON  				= 2;

	/**
	 * Filter types double as the ids of the submenu buttons, so findById(filterType) finds the
	 * button of the active filter. Data types (eText, eNumber, eDate, eColor) share numbers with
	 * filter types such as eNoFt, eAboveAvg and eBelowAvg; each value is only compared within its
	 * own set.
	 */
	public static final int eNoFt            =  0;
	public static final int eText            =  0;
	public static final int eNumber          =  1;
	public static final int eDate            =  2;
	public static final int eColor           =  3;
	
	/**
	 * Period ids 8 to 39 are contiguous; doActor sends any id in 1 to 39 straight to the filter
	 * data as the command of an event.
	 */
	public static final int eTomorrow        =  8;
	public static final int eToday           =  9;
	public static final int eYesterday       = 10;
	public static final int eNextWeek        = 11;
	public static final int eThisWeek        = 12;
	public static final int eLastWeek        = 13;
	public static final int eNextMonth       = 14;
	public static final int eThisMonth       = 15;
	public static final int eLastMonth       = 16;
	public static final int eNextQuarter     = 17;
	public static final int eThisQuarter     = 18;
	public static final int eLastQuarter     = 19;
	public static final int eNextYear        = 20;
	public static final int eThisYear        = 21;
	public static final int eLastYear        = 22;
	public static final int eYearToDate      = 23;
	public static final int eQ1              = 24;
	public static final int eQ2              = 25;
	public static final int eQ3              = 26;
	public static final int eQ4              = 27;
	public static final int eM1              = 28;
	public static final int eM2              = 29;
	public static final int eM3              = 30;
	public static final int eM4              = 31;
	public static final int eM5              = 32;
	public static final int eM6              = 33;
	public static final int eM7              = 34;
	public static final int eM8              = 35;
	public static final int eM9              = 36;
	public static final int eM10             = 37;
	public static final int eM11             = 38;
	public static final int eM12             = 39;
	/**
	 * Ids 40 to 55 form the range doActor hands to showFilterCustomDlg; eTop10Ft (54) is tested
	 * first and opens its own dialog.
	 */
	public static final int eEqual           = 40;
	public static final int eNotEqual        = 41;
	public static final int eGreater         = 42;
	public static final int eGreaterEqual    = 43;
	public static final int eLess            = 44;
	public static final int eLessEqual       = 45;
	public static final int eBeginsWith      = 46;
	public static final int eDoesNotBeginWith= 47;
	public static final int eEndsWith        = 48;
	public static final int eDoesNotEndWith  = 49;
	public static final int eContains        = 50;
	public static final int eDoesNotContain  = 51;
	public static final int eRange           = 52;
	public static final int eGeneralFt       = 53;
	public static final int eTop10Ft         = 54;
	public static final int eCustomFt        = 55;
	/**
	 * With values 1 and 2 these fall in doActor's 1 to 39 range, so clicking them sends the event
	 * with cmd 1 or 2 instead of opening a dialog.
	 */
	public static final int eAboveAvg        = 1;
	public static final int eBelowAvg        = 2;
	/**
	 * Outside every doActor range, so a click on it does nothing there; the button only carries
	 * the link to the quarter and month submenu.
	 */
	public static final int eAllDate         = 60;

	@Override
	public void doActor(String actorName, IControl pControl) {
		// OK acts only when the all row is checked or partial; the popup closes at once while the
		// task applies the filter in the background.
		if (pControl == ok && mAllItem.getCheckState() != 0) {
			ok.playSoundEffect(0);
			ActionAsyncTaskExecute(ACTION_OK_BUTTON, -1, -1);
			FrameEngine.getInstance().closePopup();
		}else if (pControl == cancel) {
			cancel.playSoundEffect(0);
			FrameEngine.getInstance().closePopup();
		}else if (pControl.getViewId() == R.string.HCell_Context_Autofilter_IDS_ASCENDING_SORT) {
			ActionAsyncTaskExecute(-1, 54162, -1);
			FrameEngine.getInstance().closePopup();
		}else if (pControl.getViewId() == R.string.HCell_Context_Autofilter_IDS_DESCENDING_SORT) {
			ActionAsyncTaskExecute(-1, 54164, -1);
			FrameEngine.getInstance().closePopup();
		}else if (pControl.getViewId() == R.string.HCell_Context_Autofilter_IDS_SORT) {
			showDataSortDlg(pControl);
			FrameEngine.getInstance().closePopup();
		}else if (pControl.getViewId() == R.string.HCell_Context_Autofilter_IDS_REMOVE_FILTER) {
			ActionAsyncTaskExecute(-1, 54180, -1);
			FrameEngine.getInstance().closePopup();
		}else if (pControl.getViewId() == eTop10Ft) {
			showFilterTop10Dlg();
		}else if (pControl.getViewId() >= PopupFilterMenu.eEqual && pControl.getViewId() <= PopupFilterMenu.eCustomFt) {
			showFilterCustomDlg(pControl.getViewId());
		}else if (pControl.getViewId() > PopupFilterMenu.eNoFt && pControl.getViewId() <= PopupFilterMenu.eM12) {
			ActionAsyncTaskExecute(-1, 54184, pControl.getViewId());
			FrameEngine.getInstance().closePopup();
		}
	}
	
	/**
	 * Each dialog helper follows the same sequence of setParent, init, getControls, addListener
	 * and show, then closes this popup; the dialog receives this menu as its parent.
	 */
	public void showFilterTop10Dlg() {
		DataFilterTop10 dlg = new DataFilterTop10();
		dlg.setParent(this);
		dlg.init();
		dlg.getControls();
		dlg.addListener();
		dlg.show();
		FrameEngine.getInstance().closePopup();
	}
	
	/**
	 * bIsCellColor tells the color dialog whether it picks among cell colors or font colors.
	 */
	public void showFilterColorDlg(boolean bIsCellColor) {
		DataFilterColorDlg dlg = new DataFilterColorDlg();
		dlg.setParent(this, bIsCellColor);
		dlg.init();
		dlg.getControls();
		dlg.addListener();
		dlg.show();
		FrameEngine.getInstance().closePopup();
	}
	
	/**
	 * Maps the clicked filter id to the dialog's preset operator pair. Ids without a case, eEqual
	 * among them, keep operator1 = 1 and operator2 = 0; eRange presets 3 and 5, the same codes
	 * used for eGreaterEqual and eLessEqual. eCustomFt skips setOperators so the dialog keeps its
	 * own defaults.
	 */
	public void showFilterCustomDlg(int conID) {
		DataFilterCustomDlg dlg = new DataFilterCustomDlg();
		dlg.setParent(this);
		dlg.init();		
		dlg.getControls();
		dlg.addListener();
		int operator1 = 1;
		int operator2 = 0;
		switch (conID) {
		case PopupFilterMenu.eNotEqual:
			operator1 = 6; break;
		case PopupFilterMenu.eGreater:
			operator1 = 2; break;
		case PopupFilterMenu.eGreaterEqual:
			operator1 = 3; break;
		case PopupFilterMenu.eLess:
			operator1 = 4; break;
		case PopupFilterMenu.eLessEqual:
			operator1 = 5; break;
		case PopupFilterMenu.eBeginsWith:
			operator1 = 7; break;
		case PopupFilterMenu.eEndsWith:
			operator1 = 9; break;
		case PopupFilterMenu.eContains:
			operator1 = 11; break;
		case PopupFilterMenu.eDoesNotContain:
			operator1 = 12; break;
		case PopupFilterMenu.eRange:
			operator1 = 3;
			operator2 = 5;
			break;
		case PopupFilterMenu.eCustomFt:
			break;
		}
		if (conID != eCustomFt) {
			dlg.setOperators(operator1, operator2);
		}
		dlg.show();
		FrameEngine.getInstance().closePopup();
	}
	
	/**
	 * Runs the sort dialog actor with the clicked control; doActor closes the popup right after.
	 */
	public void showDataSortDlg(IControl pControl) {
		new DataSortDlgForAFActor().run(pControl);
	}
	
	/**
	 * Builds the text submenu and links it to textFilter. Item ids are filter-type constants so
	 * _SetCheckFilterMenu and doActor can match them, and separators take indices too, so indices
	 * stay contiguous from 0.
	 */
	public void createTextFilterButtons() {
		LinearPanel panel = new LinearPanel(context, FrameEngine.getInstance().getSkin());
		Link link = new Link(context, FrameEngine.getInstance().getSkin());
		
		panel.setContainerType(ContainerType.Popup);
		link.setContainerType(ContainerType.Popup);
		link.setPanel(panel);
		textFilter.setLink(link);
		
		attachContextMenuItem(panel, eEqual		 , R.string.HCell_Context_Autofilter_IDS_EQUAL_CUSTOM_FILTER			, 0);
		attachContextMenuItem(panel, eNotEqual	 , R.string.HCell_Context_Autofilter_IDS_NOT_EQUAL_CUSTOM_FILTER		, 1);
		panel.attachContextMenuItem(new Separator(context, FrameEngine.getInstance().getSkin()), 2);
		
		attachContextMenuItem(panel, eBeginsWith, R.string.HCell_Context_Autofilter_IDS_BEGIN_WITH_CUSTOM_FILTER		, 3);
		attachContextMenuItem(panel, eEndsWith	, R.string.HCell_Context_Autofilter_IDS_END_WITH_CUSTOM_FILTER			, 4);
		panel.attachContextMenuItem(new Separator(context, FrameEngine.getInstance().getSkin()), 5);
		
		attachContextMenuItem(panel, eContains	, R.string.HCell_Context_Autofilter_IDS_CONTAIN_CUSTOM_FILTER			, 6);
		attachContextMenuItem(panel, eDoesNotContain, R.string.HCell_Context_Autofilter_IDS_DONT_CONTAIN_CUSTOM_FILTER	, 7);
		panel.attachContextMenuItem(new Separator(context, FrameEngine.getInstance().getSkin()), 8);
		
		attachContextMenuItem(panel, eCustomFt	, R.string.HCell_Context_Autofilter_IDS_CUSTOM_FILTER					, 9);
	}
	
	/**
	 * Same shape as the text submenu, guarded because numberFilter may be null; the top 10 and
	 * average entries here come only with number columns.
	 */
	public void createNumberFilterButtons() {
		if (numberFilter != null) {
			LinearPanel panel = new LinearPanel(context, FrameEngine.getInstance().getSkin());
			Link link = new Link(context, FrameEngine.getInstance().getSkin());
			
			panel.setContainerType(ContainerType.Popup);
			link.setContainerType(ContainerType.Popup);
			link.setPanel(panel);
			numberFilter.setLink(link);
			
			attachContextMenuItem(panel, eEqual		 , R.string.HCell_Context_Autofilter_IDS_EQUAL_CUSTOM_FILTER			, 0);
			attachContextMenuItem(panel, eNotEqual	 , R.string.HCell_Context_Autofilter_IDS_NOT_EQUAL_CUSTOM_FILTER		, 1);
			panel.attachContextMenuItem(new Separator(context, FrameEngine.getInstance().getSkin()), 2);

			attachContextMenuItem(panel, eGreater	 , R.string.HCell_Context_Autofilter_IDS_GREATER_CUSTOM_FILTER			, 3);
			attachContextMenuItem(panel, eGreaterEqual, R.string.HCell_Context_Autofilter_IDS_GREATER_EQUAL_CUSTOM_FILTER	, 4);
			attachContextMenuItem(panel, eLess		 , R.string.HCell_Context_Autofilter_IDS_LESS_CUSTOM_FILTER				, 5);
			attachContextMenuItem(panel, eLessEqual	 , R.string.HCell_Context_Autofilter_IDS_LESS_EQUAL_CUSTOM_FILTER		, 6);
			attachContextMenuItem(panel, eRange		 , R.string.HCell_Context_Autofilter_IDS_RANGE_CUSTOM_FILTER			, 7);
			panel.attachContextMenuItem(new Separator(context, FrameEngine.getInstance().getSkin()), 8);
			
			attachContextMenuItem(panel, eTop10Ft, R.string.HCell_Context_Autofilter_IDS_TOP10_FILTER, 9);
			
			attachContextMenuItem(panel, eAboveAvg	 , R.string.HCell_Context_Autofilter_IDS_ABOVE_AVG_FILTER				, 10);
			attachContextMenuItem(panel, eBelowAvg	 , R.string.HCell_Context_Autofilter_IDS_BELOW_AVG_FILTER				, 11);
			panel.attachContextMenuItem(new Separator(context, FrameEngine.getInstance().getSkin()), 12);
			
			attachContextMenuItem(panel, eCustomFt	 , R.string.HCell_Context_Autofilter_IDS_CUSTOM_FILTER					, 13);
		}
	}
	
	/**
	 * Builds a two-level date submenu: comparisons and relative periods on the first panel, and an
	 * "all dates" entry at index 27 whose own linked panel holds quarters and months.
	 */
	public void createDateFilterButtons() {
		LinearPanel panel = new LinearPanel(context, FrameEngine.getInstance().getSkin());
		Link link = new Link(context, FrameEngine.getInstance().getSkin());
		
		panel.setContainerType(ContainerType.Popup);
		link.setContainerType(ContainerType.Popup);
		link.setPanel(panel);
		dateFilter.setLink(link);
		
		attachContextMenuItem(panel, eEqual		 , R.string.HCell_Context_Autofilter_IDS_EQUAL_CUSTOM_FILTER			, 0);
		// Before and later reuse eLess and eGreater, so the custom dialog opens with
		// operators 4 and 2 for them.
		attachContextMenuItem(panel, eLess		 , R.string.HCell_Context_Autofilter_IDS_BEFORE_FILTER					, 1);
		attachContextMenuItem(panel, eGreater	 , R.string.HCell_Context_Autofilter_IDS_LATER_FILTER					, 2);	
		attachContextMenuItem(panel, eRange		 , R.string.HCell_Context_Autofilter_IDS_RANGE_CUSTOM_FILTER			, 3);
		panel.attachContextMenuItem(new Separator(context, FrameEngine.getInstance().getSkin()), 4);
		
		attachContextMenuItem(panel, eTomorrow	 , R.string.HCell_Context_Autofilter_IDS_TOMORROW_FILTER				, 5);
		attachContextMenuItem(panel, eToday		 , R.string.HCell_Context_Autofilter_IDS_TODAY_FILTER					, 6);
		attachContextMenuItem(panel, eYesterday	 , R.string.HCell_Context_Autofilter_IDS_YESTERDAY_FILTER				, 7);
		panel.attachContextMenuItem(new Separator(context, FrameEngine.getInstance().getSkin()), 8);
		
		attachContextMenuItem(panel, eNextWeek	 , R.string.HCell_Context_Autofilter_IDS_NEXT_WEEK_FILTER				, 9);
		attachContextMenuItem(panel, eThisWeek	 , R.string.HCell_Context_Autofilter_IDS_THIS_WEEK_FILTER				, 10);
		attachContextMenuItem(panel, eLastWeek	 , R.string.HCell_Context_Autofilter_IDS_LAST_WEEK_FILTER				, 11);
		panel.attachContextMenuItem(new Separator(context, FrameEngine.getInstance().getSkin()), 12);
		
		attachContextMenuItem(panel, eNextMonth	 , R.string.HCell_Context_Autofilter_IDS_NEXT_MONTH_FILTER				, 13);
		attachContextMenuItem(panel, eThisMonth	 , R.string.HCell_Context_Autofilter_IDS_THIS_MONTH_FILTER				, 14);
		attachContextMenuItem(panel, eLastMonth	 , R.string.HCell_Context_Autofilter_IDS_LAST_MONTH_FILTER				, 15);
		panel.attachContextMenuItem(new Separator(context, FrameEngine.getInstance().getSkin()), 16);
		
		attachContextMenuItem(panel, eNextQuarter, R.string.HCell_Context_Autofilter_IDS_NEXT_QUARTER_FILTER			, 17);
		attachContextMenuItem(panel, eThisQuarter, R.string.HCell_Context_Autofilter_IDS_THIS_QUARTER_FILTER			, 18);
		attachContextMenuItem(panel, eLastQuarter, R.string.HCell_Context_Autofilter_IDS_LAST_QUARTER_FILTER			, 19);
		panel.attachContextMenuItem(new Separator(context, FrameEngine.getInstance().getSkin()), 20);
		
		attachContextMenuItem(panel, eNextYear   , R.string.HCell_Context_Autofilter_IDS_NEXT_YEAR_FILTER				, 21);
		attachContextMenuItem(panel, eThisYear   , R.string.HCell_Context_Autofilter_IDS_THIS_YEAR_FILTER				, 22);
		attachContextMenuItem(panel, eLastYear   , R.string.HCell_Context_Autofilter_IDS_LAST_YEAR_FILTER				, 23);
		panel.attachContextMenuItem(new Separator(context, FrameEngine.getInstance().getSkin()), 24);
		
		attachContextMenuItem(panel, eYearToDate , R.string.HCell_Context_Autofilter_IDS_YEAR_TO_DATE					, 25);
		panel.attachContextMenuItem(new Separator(context, dateFilter.getSkin()), 26);
		
		// The returned button receives a second Link; panel is then reused for that inner panel,
		// so the quarter and month items below attach to it, not to the first panel.
		Button tempButton = attachContextMenuItem(panel, eAllDate  , R.string.HCell_Context_Autofilter_IDS_ALL_DATE		, 27);
		Link tempLink = new Link(context, FrameEngine.getInstance().getSkin());
		panel = new LinearPanel(context, FrameEngine.getInstance().getSkin());
		
		panel.setContainerType(ContainerType.Popup);
		tempLink.setContainerType(ContainerType.Popup);
		tempLink.setPanel(panel);
		tempButton.setLink(tempLink);
		
		attachContextMenuItem(panel, eQ1		 , R.string.HCell_Context_Autofilter_IDS_Q1_FILTER						, 0);
		attachContextMenuItem(panel, eQ2		 , R.string.HCell_Context_Autofilter_IDS_Q2_FILTER						, 1);
		attachContextMenuItem(panel, eQ3		 , R.string.HCell_Context_Autofilter_IDS_Q3_FILTER						, 2);
		attachContextMenuItem(panel, eQ4		 , R.string.HCell_Context_Autofilter_IDS_Q4_FILTER						, 3);
		panel.attachContextMenuItem(new Separator(context, FrameEngine.getInstance().getSkin()), 4);
		
		attachContextMenuItem(panel, eM1		 , R.string.HCell_Context_Autofilter_IDS_M1_FILTER						, 5);
		attachContextMenuItem(panel, eM2		 , R.string.HCell_Context_Autofilter_IDS_M2_FILTER						, 6);
		attachContextMenuItem(panel, eM3		 , R.string.HCell_Context_Autofilter_IDS_M3_FILTER						, 7);
		attachContextMenuItem(panel, eM4		 , R.string.HCell_Context_Autofilter_IDS_M4_FILTER						, 8);
		attachContextMenuItem(panel, eM5		 , R.string.HCell_Context_Autofilter_IDS_M5_FILTER						, 9);
		attachContextMenuItem(panel, eM6		 , R.string.HCell_Context_Autofilter_IDS_M6_FILTER						, 10);
		attachContextMenuItem(panel, eM7		 , R.string.HCell_Context_Autofilter_IDS_M7_FILTER						, 11);
		attachContextMenuItem(panel, eM8		 , R.string.HCell_Context_Autofilter_IDS_M8_FILTER						, 12);
		attachContextMenuItem(panel, eM9		 , R.string.HCell_Context_Autofilter_IDS_M9_FILTER						, 13);
		attachContextMenuItem(panel, eM10		 , R.string.HCell_Context_Autofilter_IDS_M10_FILTER						, 14);
		attachContextMenuItem(panel, eM11		 , R.string.HCell_Context_Autofilter_IDS_M11_FILTER						, 15);
		attachContextMenuItem(panel, eM12		 , R.string.HCell_Context_Autofilter_IDS_M12_FILTER						, 16);
	}
	
	/**
	 * Creates a toggle button in popup style with this as its listener. nID is the id matched by
	 * findById in _SetCheckFilterMenu and by doActor's dispatch; the button is returned so a
	 * caller can attach a link to it.
	 */
	public Button attachContextMenuItem(LinearPanel panel, int nID, int nResID, int nIndex) {
		Button button = new Button(context, FrameEngine.getInstance().getSkin(), null);
		button.setCaption(context.getResources().getString(nResID));
		button.setId(nID);
		button.setToggle(true);
		button.setControlListener(this);
		button.setFrameListener(FrameEngine.getInstance().getFrameListener());
		button.setContainerType(ContainerType.Popup);
		
		panel.attachContextMenuItem(button, nIndex);
		
		return button;
	}
	
	/**
	 * Sizes in dp; DrawPatten converts them to pixels with pixelFromDP.
	 */
	public static final int COLORBITMAP_MAX_WIDTH = 80;
	public static final int COLORBITMAP_MAX_HEIGHT = 27;

	/**
	 * initCtrlData inserts at most this many values, so value indices from 10000 on are not listed
	 * in the tree.
	 */
	public static final int TREELISTVIEW_COUNT_MAX = 10000;
	
	/**
	 * Builds an 8x8 brush from one row of the pattern table, tiles it across a w by 8 row bitmap,
	 * tiles that row down a w by h bitmap and outlines it in black. Both colors are made opaque
	 * first. nFilPatten -1 returns null; any other value must index the table, which has 19 rows
	 * (0 to 18).
	 */
	public Bitmap DrawPatten(int nFontColor, int nBackgroundColor, int nFilPatten, int nWidth, int nHeight) {
		int m_FontColor =  ColorConverter.toOpaqueColor(nFontColor);
		int m_BackgroundColor = ColorConverter.toOpaqueColor(nBackgroundColor);

		int w = DisplayUtil.pixelFromDP(nWidth);
		int h = DisplayUtil.pixelFromDP(nHeight);

		Bitmap fullbmp = null;
		// 8x8 fill patterns, one byte per row, the highest bit is the leftmost pixel
		byte[][] arrPatternData = 
			{ {0,0,0,0,0,0,0,0},
			  {(byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF},
			  {(byte)0xAA, 0x55, (byte)0xAA, 0x55, (byte)0xAA, 0x55, (byte)0xAA, 0x55}, 
              {(byte)0x88, 0x22, (byte)0x88, 0x22, (byte)0x88, 0x22, (byte)0x88, 0x22},
              {0x77, (byte)0xDD, 0x77, (byte)0xDD, 0x77, (byte)0xDD, 0x77, (byte)0xDD},
			  {0,0,(byte)0xFF,(byte)0xFF,0,0,(byte)0xFF,(byte)0xFF},
              {(byte)0xCC, (byte)0xCC, (byte)0xCC, (byte)0xCC,(byte) 0xCC, (byte)0xCC, (byte)0xCC, (byte)0xCC},
			  {(byte)0x66, 0x33, (byte)0x99,(byte) 0xCC, (byte)0x66, 0x33, (byte)0x99, (byte)0xCC},
			  {(byte)0xCC, (byte)0x99, 0x33, 0x66, (byte)0xCC,(byte) 0x99, 0x33, 0x66},
              {0x66, 0x66, (byte)0x99, (byte)0x99, 0x66, 0x66, (byte)0x99, (byte)0x99},
			  {(byte)0x66, 0, (byte)0x99, 0, (byte)0x66, 0, (byte)0x99, 0},
			  {(byte)0xFF, (byte)0xFF, (byte)0xFF, 0, (byte)0xFF, (byte)0xFF, (byte)0xFF, 0},
			  {(byte)0xEE, (byte)0xEE, (byte)0xEE, (byte)0xEE, (byte)0xEE, (byte)0xEE, (byte)0xEE, (byte)0xEE},
              {0x77, (byte)0xBB, (byte)0xDD, (byte)0xEE, 0x77, (byte)0xBB, (byte)0xDD, (byte)0xEE},
			  {(byte)0xEE, (byte)0xDD, (byte)0xBB, 0x77, (byte)0xEE, (byte)0xDD,(byte) 0xBB, 0x77},
			  {(byte)0xEE, (byte)0xEE, (byte)0xEE, 0, (byte)0xEE, (byte)0xEE, (byte)0xEE, 0},
			  {0x77, (byte)0xAA,(byte) 0xDD, (byte)0xAA, 0x77,(byte) 0xAA, (byte)0xDD, (byte)0xAA},
			  {(byte)0x77, (byte)0xFF, (byte)0xDD, (byte)0xFF, (byte)0x77, (byte)0xFF, (byte)0xDD, (byte)0xFF},
			  {0x7F, (byte)0xFF, (byte)0xF7, (byte)0xFF, 0x7F, (byte)0xFF, (byte)0xF7, (byte)0xFF},
		};
		
		// Horizontal start of the first brush tile inside the row bitmap.
		int nLeft = 1;
		int nRowCnt = 8;
		int nColumnCnt = w;
		int nPatternSize = 8;

		if (nFilPatten != -1) {
			byte[] pPatternData = arrPatternData[nFilPatten];

			Lock mLock = new ReentrantLock();
			mLock.lock();

			fullbmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas fullcanvas = new Canvas(fullbmp);

//			Create Row Bitmap
			Bitmap rowbmp = Bitmap.createBitmap(w, nRowCnt, Bitmap.Config.ARGB_8888);
			Canvas rowcanvas = new Canvas(rowbmp);

//			Create Brush Bitmap
			Bitmap bmp = Bitmap.createBitmap(nPatternSize, nPatternSize, Bitmap.Config.ARGB_8888);
			Canvas cbmp = new Canvas(bmp);
			Paint bmppaint = new Paint();
			bmppaint.setStyle(Style.STROKE);
			bmppaint.setStrokeWidth(1.0f);

			int index = 0;
			int nBrushH = 0;
			
//			Create Pattern
			for (nBrushH = 0; nBrushH < nPatternSize; nBrushH++) {
				short data = (short)(pPatternData[index++] & 0x0FF);	// unsigned value of the pattern row
				
				// The eight tests map bit 0 to column 7 up to bit 7 at column 0; every pixel is
				// painted, in the font color for a set bit and the background color otherwise.
				// Example: a row value 0x81 paints columns 0 and 7 in the font color.
				if ((data & 0x0001) == 0x0001) {
					bmppaint.setColor(m_FontColor);
					cbmp.drawPoint(7, nBrushH, bmppaint);
				}else {
					bmppaint.setColor(m_BackgroundColor);
					cbmp.drawPoint(7, nBrushH, bmppaint);
				}
				
				if ((data & 0x0002) == 0x0002) {
					bmppaint.setColor(m_FontColor);
					cbmp.drawPoint(6, nBrushH, bmppaint);
				}else {
					bmppaint.setColor(m_BackgroundColor);
					cbmp.drawPoint(6, nBrushH, bmppaint);
				}
				
				if ((data & 0x0004) == 0x0004) {
					bmppaint.setColor(m_FontColor);
					cbmp.drawPoint(5, nBrushH, bmppaint);
				}else {
					bmppaint.setColor(m_BackgroundColor);
					cbmp.drawPoint(5, nBrushH, bmppaint);
				}
				
				if ((data & 0x0008) == 0x0008) {
					bmppaint.setColor(m_FontColor);
					cbmp.drawPoint(4, nBrushH, bmppaint);
				}else {
					bmppaint.setColor(m_BackgroundColor);
					cbmp.drawPoint(4, nBrushH, bmppaint);
				}
				
				if ((data & 0x0010) == 0x0010) {
					bmppaint.setColor(m_FontColor);
					cbmp.drawPoint(3, nBrushH, bmppaint);
				}else {
					bmppaint.setColor(m_BackgroundColor);
					cbmp.drawPoint(3, nBrushH, bmppaint);
				}
				
				if ((data & 0x0020) == 0x0020) {
					bmppaint.setColor(m_FontColor);
					cbmp.drawPoint(2, nBrushH, bmppaint);
				}else {
					bmppaint.setColor(m_BackgroundColor);
					cbmp.drawPoint(2, nBrushH, bmppaint);
				}
				
				if ((data & 0x0040) == 0x0040) {
					bmppaint.setColor(m_FontColor);
					cbmp.drawPoint(1, nBrushH, bmppaint);
				}else {
					bmppaint.setColor(m_BackgroundColor);
					cbmp.drawPoint(1, nBrushH, bmppaint);
				}
				
				if ((data & 0x0080) == 0x0080) {
					bmppaint.setColor(m_FontColor);
					cbmp.drawPoint(0, nBrushH, bmppaint);
				}else {
					bmppaint.setColor(m_BackgroundColor);
					cbmp.drawPoint(0, nBrushH, bmppaint);
				}
			}

//			Create Row
			int cnt = nLeft;
			// Example: for w = 100 px, tiles land at x = 1, 9, ..., 97 and the last one is clipped
			// at the bitmap edge.
			while (cnt < nColumnCnt) {
				rowcanvas.drawBitmap(bmp, cnt, 0, null);
				cnt += nPatternSize;
			}

//			Create Final
			cnt = 0;
			// Each row strip is drawn at x = 1 and y = 0, 8, 16, ..., so with nLeft also 1 the
			// first two pixel columns of the final bitmap get no pattern.
			while (cnt < h) {
				fullcanvas.drawBitmap(rowbmp, 1, cnt, null);
				cnt += nRowCnt;
			}

			// The paint is still in stroke style, so drawRect draws only the outline.
			bmppaint.setColor(Color.BLACK);
			fullcanvas.drawRect(new RectF(1, 0, w-1, h-1), bmppaint);
			
			mLock.unlock();
		}
		return fullbmp;
	}
	
	/**
	 * Adds a read-only, unfocusable, borderless centered edit as a section heading in the color
	 * submenu.
	 */
	public void attachContextMenuStandItem(LinearPanel panel, String strText, int nIndex) {
		Edit nStdEdit = new Edit(context, FrameEngine.getInstance().getSkin());
		nStdEdit.setBackgroundColor(Color.parseColor("#EEEEEE"));
		nStdEdit.setEditText(strText);
		nStdEdit.setFrameListener(FrameEngine.getInstance().getFrameListener());
		nStdEdit.setContainerType(ContainerType.Popup);
		nStdEdit.setEditable(false);
		nStdEdit.setFocusable(false);
		nStdEdit.setVisibleBorder(false);
		nStdEdit.setGravity(Gravity.CENTER);
		
		panel.attachContextMenuItem(nStdEdit, nIndex);
	}
	
	/**
	 * Adds the default-color entry of a section. Its click toggles m_bIsCheck: the first click
	 * applies filterColor with the button's stored colors and pattern, the next one sends the
	 * fixed remove event, then the popup closes and the views redraw. nColor is the active filter
	 * from getFilteredColor, where nColor[3] is compared with 1 in the cell section and with 0 in
	 * the font section.
	 */
	public void attachContextMenuDefColorItem(LinearPanel panel, String strText, int nFontColor, int nBackgroundColor, int nFilPatten, int nIndex, int[] nColor, boolean bIsCellColor) {
		final FilterColorButton colorButton = new FilterColorButton(context, FrameEngine.getInstance().getSkin(), null);
		final boolean bParam4 = bIsCellColor;
		
		colorButton.setFrameListener(FrameEngine.getInstance().getFrameListener());
		colorButton.setContainerType(ContainerType.Popup);
		colorButton.setCaption(strText);

		colorButton.setGravity(Gravity.CENTER);
		
		colorButton.init(nFontColor, nBackgroundColor, nFilPatten, bIsCellColor);
		colorButton.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				if (!colorButton.m_bIsCheck) {
					colorButton.m_bIsCheck = true;
					mfilterData.filterColor(colorButton.m_nFontColor, colorButton.m_nBackgroundColor, colorButton.m_nFilPatten, colorButton.m_bIsCellColor);
 				}else {
					colorButton.m_bIsCheck = false;
					mfilterData.doAction(54180, -1);
				}
				FrameEngine.getInstance().closePopup();
				((HCell)context).mHclViewLayout.view.invalidateAll();
				((HCell)context).updateViewAll();
			}
		});
		
		if (bParam4) {
			// The cell default is checked only when the active cell filter has color -1; the font
			// default accepts -1, 0 or 0xFF000000 as its color.
			if (bIsGetFilterColor && nColor[0] == -1 && nColor[3] == 1) {
				bIsGetFilterColor = false;
				colorFilter.setChecked(true);
				colorButton.m_bIsCheck = true;
				colorButton.setToggle(true);
				colorButton.setChecked(true);
			}else {
				colorButton.setChecked(false);
			}
		}else {
			if (bIsGetFilterColor && nColor[3] == 0 && (nColor[0] == -1 || nColor[0] == 0 || nColor[0] == 0xFF000000)) {
				bIsGetFilterColor = false;
				colorFilter.setChecked(true);
				colorButton.m_bIsCheck = true;
				colorButton.setToggle(true);
				colorButton.setChecked(true);
			}else {
				colorButton.setChecked(false);
			}
		}		
		panel.attachContextMenuItem(colorButton, nIndex);
	}
	
	/**
	 * Adds the entry that opens the color dialog for colors beyond the five listed. It shows
	 * checked when an active filter of its kind was not matched by an earlier item, since that
	 * item would have cleared bIsGetFilterColor. Example: if the active cell color is the sixth
	 * one, no listed button matches and this entry is checked.
	 */
	public void attachContextMenuAddItem(LinearPanel panel, String strText, int nIndex, int[] nColor, boolean bCellColor) {
		final boolean bParam4 = bCellColor;

		Button search = new Button(context, FrameEngine.getInstance().getSkin(), null);
		search.setCaption(strText);
		search.setFrameListener(FrameEngine.getInstance().getFrameListener());
		search.setContainerType(ContainerType.Popup);
		search.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View view) {
				showFilterColorDlg(bParam4);
			}
		});
		
		if (bCellColor) {
			if (bIsGetFilterColor && nColor[3] == 1) {
				bIsGetFilterColor = false;
				colorFilter.setChecked(true);
				search.setToggle(true);
				search.setChecked(true);
			}else {
				search.setChecked(false);
			}
		}else {
			if (bIsGetFilterColor && nColor[3] == 0) {
				bIsGetFilterColor = false;
				colorFilter.setChecked(true);
				search.setToggle(true);
				search.setChecked(true);
			}else {
				search.setChecked(false);
			}
		}
		panel.attachContextMenuItem(search, nIndex);
	}
	
	/**
	 * Adds one color button in the next FilterColorArrayBtn slot and advances the counter, so the
	 * array must already have room. nParam[0], [1] and [2] from getCellColor or getFontColor
	 * become the button's font color, background and pattern. A cell button matches the active
	 * filter on [0] and [2], a font button on [0] only.
	 */
	public void attachContextMenuColorButtonItem(LinearPanel panel, int[] nParam, int nIndex, boolean bIsCellColor, int[] nColor) {
		FilterColorArrayBtn[FilterColorArrayCount] = new FilterColorButton(context, FrameEngine.getInstance().getSkin(), null);
		FilterColorArrayBtn[FilterColorArrayCount].setFrameListener(FrameEngine.getInstance().getFrameListener());
		FilterColorArrayBtn[FilterColorArrayCount].setContainerType(ContainerType.Popup);
		FilterColorArrayBtn[FilterColorArrayCount].init(nParam[0], nParam[1], nParam[2], bIsCellColor);
		FilterColorArrayBtn[FilterColorArrayCount].setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				// One listener serves every color button, so it reads the clicked one back from
				// the view.
				FilterColorButton colorButton = (FilterColorButton)v;
				if (!colorButton.m_bIsCheck) {
					colorButton.m_bIsCheck = true;
					mfilterData.filterColor(colorButton.m_nFontColor, colorButton.m_nBackgroundColor, colorButton.m_nFilPatten, colorButton.m_bIsCellColor);
 				}else {
 					colorButton.m_bIsCheck = false;
					mfilterData.doAction(54180, -1);
				}
				FrameEngine.getInstance().closePopup();
				((HCell)context).mHclViewLayout.view.invalidateAll();
				((HCell)context).updateViewAll();
			}
		});
		if (bIsCellColor && nColor[3] == 1) {
			if (bIsGetFilterColor && nColor[0] == nParam[0] && nColor[2] == nParam[2]) {
				bIsGetFilterColor = false;
				colorFilter.setChecked(true);
				FilterColorArrayBtn[FilterColorArrayCount].m_bIsCheck = true;
				FilterColorArrayBtn[FilterColorArrayCount].setToggle(true);
				FilterColorArrayBtn[FilterColorArrayCount].setChecked(true);
			}else {
				FilterColorArrayBtn[FilterColorArrayCount].setChecked(false);
			}
		}else if (!bIsCellColor && nColor[3] == 0) {
			if (bIsGetFilterColor && nColor[0] == nParam[0]) {
				bIsGetFilterColor = false;
				colorFilter.setChecked(true);
				FilterColorArrayBtn[FilterColorArrayCount].m_bIsCheck = true;
				FilterColorArrayBtn[FilterColorArrayCount].setToggle(true);
				FilterColorArrayBtn[FilterColorArrayCount].setChecked(true);
			}else {
				FilterColorArrayBtn[FilterColorArrayCount].setChecked(false);
			}
		}
		panel.attachContextMenuItem(FilterColorArrayBtn[FilterColorArrayCount], nIndex);
		FilterColorArrayCount++;
	}
	
	/**
	 * Second pass over the slots filled by attachContextMenuColorButtonItem: draws the swatch of
	 * the current slot and advances the counter, so calls must follow the attach order, cell
	 * colors first. Example: a 180 dp panel with 40 dp of icon and left padding gives a 100 by 27
	 * dp swatch.
	 */
	public void ColorButtonDrawBitmap(boolean bIsCellColor, int nWidth) {
		if (FilterColorArrayBtn[FilterColorArrayCount] != null) {			
			int padding = DisplayUtil.dPFromPixel(FrameEngine.getInstance().getSkin().getSize(Type.PopupChildIconRangeWidth)) + 
					DisplayUtil.dPFromPixel(FrameEngine.getInstance().getSkin().getSize(Type.PopupChildPaddingLeft));
			Bitmap bitmap = null;
			
			if (bIsCellColor) {
				bitmap = DrawPatten(FilterColorArrayBtn[FilterColorArrayCount].m_nFontColor,
						FilterColorArrayBtn[FilterColorArrayCount].m_nBackgroundColor,
						FilterColorArrayBtn[FilterColorArrayCount].m_nFilPatten,
						DisplayUtil.dPFromPixel(nWidth) - padding * 2, COLORBITMAP_MAX_HEIGHT);
			}else {
				// Font buttons use pattern 1, whose rows are all 0xFF, so every brush pixel takes
				// the font color and the swatch is solid.
				bitmap = DrawPatten(FilterColorArrayBtn[FilterColorArrayCount].m_nFontColor,
						FilterColorArrayBtn[FilterColorArrayCount].m_nBackgroundColor, 
						1, DisplayUtil.dPFromPixel(nWidth) - padding * 2, COLORBITMAP_MAX_HEIGHT);
			}
			
			if (bitmap != null) FilterColorArrayBtn[FilterColorArrayCount].setBitmap(bitmap);
			FilterColorArrayCount++;
		}
	}
	
	/**
	 * Resolves a "{name}" key from the UI layout to a resource id through the frame's string
	 * manager.
	 */
	public int getResId(String strId) {
		return FrameEngine.getInstance().getStringManager().getIdByString(context, strId);
	}
	
	/**
	 * Loads the popup from the menu XML chosen for the current UI type and binds controls by
	 * resolved id. The sort and remove buttons get this listener here; the filter buttons get
	 * their submenu links later in _SetCheckFilterMenu, which also enables colorFilter when enough
	 * colors exist.
	 */
	private void getControls() {
		mAutoFilterMenu = (Popup)Loader.getInstance().loadContextMenu(null, 
				context, FrameEngine.getInstance().getStringManager()
				.getRawIdByUxXmlPathAutoFoundByUIType(context, "menu_hcell_context_autofilter.xml"), 
				FrameEngine.getInstance().getFrame().getPopupManager());
		
		mTopLinear = (LinearPanel)mAutoFilterMenu.getAttachedTopControl();
		mTreeListView = (TreeListView)mTopLinear.findById(getResId("{HCell_Context_Autofilter_IDC_TREE_LIST}"));
		mTreeListView.setDrawLineMode(true);
		
		ok = (Button)mTopLinear.findById(getResId("{HCell_Context_Autofilter_IDC_OK}"));
		cancel = (Button)mTopLinear.findById(getResId("{HCell_Context_Autofilter_IDC_CANCEL}"));
		textFilter = (Button)mTopLinear.findById(getResId("{HCell_Context_Autofilter_IDS_TEXT_FILTER}"));
		numberFilter = (Button)mTopLinear.findById(getResId("{HCell_Context_Autofilter_IDS_NUMBER_FILTER}"));
		dateFilter = (Button)mTopLinear.findById(getResId("{HCell_Context_Autofilter_IDS_DATE_FILTER}"));
		colorFilter  = (Button)mTopLinear.findById(getResId("{HCell_Context_Autofilter_IDS_COLOR_FILTER}"));
		
		Button ascending = (Button)mTopLinear.findById(getResId("{HCell_Context_Autofilter_IDS_ASCENDING_SORT}"));
		ascending.setControlListener(this);
		Button desending = (Button)mTopLinear.findById(getResId("{HCell_Context_Autofilter_IDS_DESCENDING_SORT}"));
		desending.setControlListener(this);
		Button datasort = (Button)mTopLinear.findById(getResId("{HCell_Context_Autofilter_IDS_SORT}"));
		datasort.setControlListener(this);
		Button removefilter = (Button)mTopLinear.findById(getResId("{HCell_Context_Autofilter_IDS_REMOVE_FILTER}"));
		removefilter.setControlListener(this);
		
		//컬러필터는 비활성화
		colorFilter.setEnabled(false);
		
		//숫자필터를 토글 버튼으로 설정
		if (numberFilter != null) numberFilter.setToggle(true);
	}
	
	/**
	 * OK and cancel are marked as dialog controls; the tree reports check, expand and select
	 * events to this object.
	 */
	private void addListener() {
		if(ok != null) {
			ok.setContainerType(ContainerType.Dialog);
			ok.setControlListener(this);
		}

		if(cancel != null) {
			cancel.setContainerType(ContainerType.Dialog);
			cancel.setControlListener(this);
		}
		
		if (mTreeListView != null) {
			mTreeListView.setExpandCollapsecheckChanged(this);
		}
	}
	
	/**
	 * Returns false when the frame engine or its activity is missing, and ShowList then stops.
	 * Hides the soft keyboard and builds the controls, which must exist before initCtrlData fills
	 * the tree.
	 */
	private boolean init() {
		FrameEngine engine = FrameEngine.getInstance();
		if(engine == null) return false;
		
		context = engine.getFrameActivity();
		if(context == null) return false;
		
		mdoc = ((HCell)context).mHclViewLayout.doc;
		
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(((HCell)context).mHclViewLayout.view.getWindowToken(), 0);
		FrameEngine.getInstance().getFrame().getView().playSoundEffect(0);
		getControls();
		addListener();
		
		return true;
	}
	
	/**
	 * Entry point: the load runs initFilterData in the background and initCtrlData on the UI
	 * thread when the task finishes.
	 */
	public void ShowList(int sheet, int filter, int x, int y) {

		mSheet = sheet;
		mFilter = filter;

		if(!init()) return;
		
		m_XPos = x; 
		m_YPos = y;
		
		ActionAsyncTaskExecute(INITCTRLDATA, -1, -1);
	}

	/**
	 * Runs in doInBackground; a null result makes initCtrlData return without building the tree.
	 */
	public void initFilterData() {
		mfilterData = mdoc.getAutoFilterData(mSheet, mFilter);
	}
	
	/**
	 * Builds the submenus first, then the all row, the values and the blanks row. Each row gets
	 * its stored state and then onCheckChanged with state + 3, which updates parents as a child
	 * report without writing back to the native data. Example: a checked value gives
	 * onCheckChanged(item, 4).
	 */
	public void initCtrlData() {
		if(mfilterData == null) return;
			
		int nFilteredType = mfilterData.nativeGetFilteredType(mfilterData.nativeHandle);
		int nDataType = mfilterData.nativeGetDatatype(mfilterData.nativeHandle);
		_SetCheckFilterMenu(nFilteredType, nDataType);
		
		String allItemName = HncResManager.getString("HclBook", "IDS_FILTER_ALL");		
		mAllItem = mTreeListView.insertItem(mTreeListView.getRootItem(), allItemName, true, -1);
		mAllItem.setExpendIcon(false);
		
		int nCount = mfilterData.nativeGetSrclistCount(mfilterData.nativeHandle);
		if (nCount > TREELISTVIEW_COUNT_MAX) nCount = TREELISTVIEW_COUNT_MAX;
		
		for(int i=0; i<nCount; i++) {
			TreeItem item = _InsertItem(i);
			int nCheckState = mfilterData.nativeGetStatus(mfilterData.nativeHandle, i)?1:0;
			setCheckState(item, nCheckState);
			onCheckChanged(item, nCheckState + 3);
		}
		
		if (mfilterData.nativeIsExistBlank(mfilterData.nativeHandle)) {
			String blankItemName = HncResManager.getString("HclBook", "IDS_FILTER_BLANKS");
			// Tag -2 marks the blanks row; grouping rows carry -1 and value rows their value
			// index.
			TreeItem item = mTreeListView.insertItem(mTreeListView.getRootItem(), blankItemName, true, -2);
			item.setExpendIcon(false);
			int nCheckState = mfilterData.nativeGetStatusBlank(mfilterData.nativeHandle)?1:0;
			setCheckState(item, nCheckState);
			onCheckChanged(item, nCheckState + 3);
			mBlank = true;
		}
		
		// OK starts disabled and is enabled when the all row is checked or partial; the popup is
		// placed at the stored position minus the view's scroll offset, shifted 50 and 70 px.
		FrameEngine.getInstance().getFrameActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {				
				ok.setEnabled(false);
				if (mTreeListView.getCheckState(mAllItem) != 0) 
					ok.setEnabled(true);
				Point offset = ((HCell)context).mHclViewLayout.view.getOffset();				
				FrameEngine.getInstance().getPopupManager().requestContextMenu(FrameEngine.getInstance().getFrame().getView(), mAutoFilterMenu, m_XPos - offset.x + 50, m_YPos - offset.y + 70);
				mdoc.setShowFinsh(false);
			}
		});
		
	}
	
	/**
	 * Works in three phases: the submenu for the data type, the color submenu, then checks on the
	 * items of the active filter. A filter type the data type's menu does not offer becomes
	 * eCustomFt; example: a text column with eGreater (42) shows "custom" checked. For a data type
	 * other than 0, 1 or 2 no submenu is made and top stays null.
	 */
	public void _SetCheckFilterMenu(int filterType, int dataType) {
		int nCount = 0;
		Panel top = null;
		Panel sub = null;
		Link link = null;
		Button button = null;
		
		switch (dataType) {
		case eText:
			if (!(filterType == eCustomFt || filterType ==  eNoFt || filterType == eGeneralFt || eBeginsWith == filterType || eEndsWith == filterType
					|| eContains == filterType || eDoesNotContain == filterType || eEqual == filterType || eNotEqual == filterType))
				filterType = eCustomFt;
			createTextFilterButtons();
			button = (Button)mTopLinear.findById(getResId("{HCell_Context_Autofilter_IDS_TEXT_FILTER}"));
			link = button.getLink();
			top = link.getPanel();
			// Only the filter button for the column's data type stays in the top panel.
			mTopLinear.removeFromId(getResId("{HCell_Context_Autofilter_IDS_DATE_FILTER}"));
			mTopLinear.removeFromId(getResId("{HCell_Context_Autofilter_IDS_NUMBER_FILTER}"));
			break;
		case eNumber:
			if (!(filterType == eCustomFt || filterType ==  eNoFt || filterType == eGeneralFt || eEqual == filterType || eNotEqual == filterType || eTop10Ft == filterType
					|| eRange == filterType || (eGreater <= filterType && eLessEqual >= filterType) || eAboveAvg == filterType || eBelowAvg == filterType))
				filterType = eCustomFt;
			createNumberFilterButtons();
			button = (Button)mTopLinear.findById(getResId("{HCell_Context_Autofilter_IDS_NUMBER_FILTER}"));
			top = (button != null)?button.getLink().getPanel():null;
			mTopLinear.removeFromId(getResId("{HCell_Context_Autofilter_IDS_DATE_FILTER}"));
			mTopLinear.removeFromId(getResId("{HCell_Context_Autofilter_IDS_TEXT_FILTER}"));
			break;
		case eDate:
			if (!(filterType == eCustomFt || filterType ==  eNoFt || filterType == eGeneralFt || eEqual == filterType 
					|| eGreater == filterType || eLess == filterType || eRange == filterType || (eTomorrow <= filterType && eM12 >= filterType)))
				filterType = eCustomFt;
			createDateFilterButtons();
			button = (Button)mTopLinear.findById(getResId("{HCell_Context_Autofilter_IDS_DATE_FILTER}"));
			link = button.getLink();
			top = link.getPanel();
			mTopLinear.removeFromId(getResId("{HCell_Context_Autofilter_IDS_NUMBER_FILTER}"));
			mTopLinear.removeFromId(getResId("{HCell_Context_Autofilter_IDS_TEXT_FILTER}"));
			break;
		}
		
		boolean bIsGetFilterColor_temp = false;
		if (colorFilter != null) {
			int cellcolorCount = (mfilterData.getCellColorListCount() > 0)?mfilterData.getCellColorListCount():0;
			int fontcolorCount = (mfilterData.getFontColorListCount() > 0)?mfilterData.getFontColorListCount():0;
			// Counts listed colors plus one per default color; the submenu is built only for two
			// or more.
			nCount = cellcolorCount + fontcolorCount + ((mfilterData.hasFontDefColor())?1:0) + ((mfilterData.hasCellDefColor())?1:0);

			if (nCount >= 2) {
				int nIndex = 0;
				// Every entry starts as -1; getFilteredColor writes the active color filter into
				// it and returns whether one exists.
				int[] nColorParam = {0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF};
				
				FilterColorArrayBtn = new FilterColorButton[nCount];
				LinearPanel _sub = new LinearPanel(context, FrameEngine.getInstance().getSkin());
				Link _link = new Link(context, FrameEngine.getInstance().getSkin());
				
				_sub.setContainerType(ContainerType.Popup);
				_sub.setControlWidth(DisplayUtil.pixelFromDP(180));
				
				_link.setContainerType(ContainerType.Popup);
				_link.setPanel(_sub);
				colorFilter.setLink(_link);
				
				bIsGetFilterColor = mfilterData.getFilteredColor(nColorParam);
				bIsGetFilterColor_temp = bIsGetFilterColor;
				
				if (bIsGetFilterColor_temp) colorFilter.setToggle(true);
				
				// at most five colors are listed, further colors are chosen in the color dialog
				int nCellItemCount = ((mfilterData.hasCellDefColor())?1:0) + cellcolorCount;
				boolean bMoreCellColor = false;
				if (cellcolorCount > 5) {
					cellcolorCount = 5;
					bMoreCellColor = true;
				}
				
				// The cell section shows when there is more than one cell choice or the active
				// filter is a cell filter. Example: one cell color, no default and no cell filter
				// skip the section, and cellcolorCount becomes 0 so the bitmap pass draws no cell
				// slots.
				if (nCellItemCount <= 1 && nColorParam[3] != 1) cellcolorCount = 0;
				if (nCellItemCount > 1 || nColorParam[3] == 1) {
					colorFilter.setEnabled(true);
					attachContextMenuStandItem(_sub, context.getResources().getString(R.string.IDS_FILTER_CellStand_Filer), 0);
					
					nIndex = 1;
					for (int i = 0; i < cellcolorCount; i++) {
						int[] nParam = new int[4];
						mfilterData.getCellColor(i, nParam);
						attachContextMenuColorButtonItem(_sub, nParam, nIndex++, true, nColorParam);
					}
					
					if (mfilterData.hasCellDefColor()) {
						attachContextMenuDefColorItem(_sub, context.getResources().getString(R.string.IDS_ShapeWS_Drawing_Fill_NoFill), 0xFFFFFFFF, 0xFFFFFFFF, 0, nIndex++, nColorParam, true);
					}
					
					if (bMoreCellColor) {
						String strParam = context.getResources().getString(R.string.IDS_FILTER_CellAdd_ColorFilter);
						attachContextMenuAddItem(_sub, strParam, nIndex++, nColorParam, true);
					}
				}
				
				int nFontItemCount = fontcolorCount + ((mfilterData.hasFontDefColor())?1:0);
				boolean bMoreFontColor = false;
				if (fontcolorCount > 5) {
					fontcolorCount = 5;
					bMoreFontColor = true;
				}
				
				// Read again because the cell section may have cleared the flag; font items still
				// require nColorParam[3] == 0, so a matched cell filter checks no font item.
				if (bIsGetFilterColor) {
					bIsGetFilterColor = mfilterData.getFilteredColor(nColorParam);
				}
				
				if (nFontItemCount > 1 || nColorParam[3] == 0) {
					colorFilter.setEnabled(true);
					
					attachContextMenuStandItem(_sub, context.getResources().getString(R.string.IDS_FILTER_FontStand_Filer), nIndex++);
					
					for (int i = 0; i < fontcolorCount; i++) {
						int[] nParam = new int[4];
						mfilterData.getFontColor(i, nParam);
						attachContextMenuColorButtonItem(_sub, nParam, nIndex++, false, nColorParam);
					}
					
					if (mfilterData.hasFontDefColor()) {
						attachContextMenuDefColorItem(_sub, context.getResources().getString(R.string.IDS_CellBorderDefaultColor), 0xFF000000, 0, 0, nIndex++, nColorParam, false);
					}
					
					if (bMoreFontColor) {
						String strParam = context.getResources().getString(R.string.IDS_FILTER_FontAdd_ColorFilter);
						attachContextMenuAddItem(_sub, strParam, nIndex++, nColorParam, false);
					}
				}

				// The counter restarts so ColorButtonDrawBitmap walks cell slots then font slots
				// in the same order they were filled, using the panel width set to 180 dp above.
				FilterColorArrayCount = 0;
				_sub.invalidateView();	
				for (int i = 0; i < cellcolorCount; i++) {	
					ColorButtonDrawBitmap(true, _sub.getControlWidth());
				}
				for (int i = 0; i < fontcolorCount; i++) {					
					ColorButtonDrawBitmap(false, _sub.getControlWidth());					
				}
			}else {
				colorFilter.setEnabled(false);
			}
		}
		
		// Remove filter is enabled only when some filter is active; normalization never turns
		// eNoFt into another type.
		if (filterType != eNoFt) {
			button = (Button)mTopLinear.findById(getResId("{HCell_Context_Autofilter_IDS_REMOVE_FILTER}"));
			button.setEnabled(true);			
		}else {
			button = (Button)mTopLinear.findById(getResId("{HCell_Context_Autofilter_IDS_REMOVE_FILTER}"));
			button.setEnabled(false);
		}
		
		if (eNumber == dataType) {
			// Top 10 is enabled per the native check, and only for number columns without an
			// active color filter.
			if (null != top && !bIsGetFilterColor_temp) {
				button = (Button)top.findById(eTop10Ft);
				if (button != null) {
					if (mfilterData.nativeIsEnableTop10(mfilterData.nativeHandle))
						button.setEnabled(true);
					else
						button.setEnabled(false);
				}
			}
		}
		
		boolean bFind = false;
		// Nothing is checked for no filter, a general filter, an active color filter, or a missing
		// submenu.
		if (filterType != eNoFt && filterType != eGeneralFt && null != top && false == bIsGetFilterColor_temp) {
			bFind = true;
			
			switch (filterType) {
			case eYearToDate:
			case eLastYear:
			case eNextYear:
			case eThisYear:
			case eEqual:
			case eNotEqual:
			case eTop10Ft:
			case eRange:
			case eAboveAvg:
			case eBelowAvg:
			case eThisQuarter:
			case eLastQuarter:
			case eNextQuarter:
			case eToday:
			case eTomorrow:
			case eYesterday:
			case eLastWeek:
			case eNextWeek:
			case eThisWeek:
			case eLastMonth:
			case eThisMonth:
			case eNextMonth:
			case eBeginsWith:
			case eEndsWith:
			case eDoesNotEndWith:
			case eContains:
			case eDoesNotContain:
			case eDoesNotBeginWith:
			case eGreater:
			case eGreaterEqual:
			case eLess:
			case eLessEqual:
			case eCustomFt:
				if (dataType == eText)
					textFilter.setChecked(true);
				else if (dataType == eNumber)
					numberFilter.setChecked(true);
				else if (dataType == eDate)
					dateFilter.setChecked(true);
					
				// findById returns null when the id was not added to this submenu; the guard below
				// then skips the check.
				button = (Button)top.findById(filterType);
				break;
				
			case eQ4:
			case eQ3:
			case eQ2:
			case eQ1:
			case eM12:
			case eM11:
			case eM10:
			case eM9:
			case eM8:
			case eM7:
			case eM6:
			case eM5:
			case eM4:
			case eM3:
			case eM2:
			case eM1:
				// Quarters and months live in the "all dates" panel, so that entry is checked and
				// the item is looked up in its linked panel.
				button = (Button)top.findById(eAllDate);
				button.setChecked(true);
				sub = button.getLink().getPanel();
				button = (Button)sub.findById(filterType);
				break;
			default:
				bFind = false;
				break;
			}
		}
		
		if (bFind && button != null) button.setChecked(true);
	}
	
	/**
	 * Date values come as a semicolon path and are merged into a tree, reusing existing rows by
	 * title so values sharing a prefix share a branch. Three tokens give a three-level path whose
	 * last row holds itemId; more tokens give six levels with the leaf at token 5. Rows along the
	 * path carry -1. Example: "a;b;c" gives root/a/b/c with c tagged itemId. At least three tokens
	 * are expected.
	 */
	public TreeItem _InsertItem(int itemId) {
		TreeItem rootItem = mTreeListView.getRootItem();
		TreeItem item = null;
		
		if (mfilterData.nativeIsDateType(mfilterData.nativeHandle, itemId)) {
			String dateTimeName = mfilterData.nativeGetDateTimeString(mfilterData.nativeHandle, itemId);
			String[] tokens = dateTimeName.split(";");
			
			TreeItem firstItem = null;
			TreeItem secondItem = null;
			
			if ( tokens[0] != null) firstItem = _findChildItem(null, tokens[0]);
			if (firstItem == null) firstItem = mTreeListView.insertItem(rootItem, tokens[0], true, -1);
			
			secondItem = _findChildItem(firstItem, tokens[1]);
			if (secondItem == null) {
				secondItem = mTreeListView.insertItem(firstItem, tokens[1], true, -1);
				mTreeListView.Expand(firstItem, true);
			}
			
			item = _findChildItem(secondItem, tokens[2]);
			if (item == null) {
				if (3 < tokens.length)
					item = mTreeListView.insertItem(secondItem, tokens[2], true, -1);
				else {
					item = mTreeListView.insertItem(secondItem, tokens[2], true, itemId); 
					item.setExpendIcon(false);
				}
				mTreeListView.Expand(secondItem, true);
			}			
			
			if ( 3 < tokens.length ) {
				TreeItem thirdItem = _findChildItem(item, tokens[3]);
				if (thirdItem == null) thirdItem = mTreeListView.insertItem(item, tokens[3], true, -1);

				TreeItem forthItem = _findChildItem(thirdItem, tokens[4]);
				if (forthItem == null) forthItem = mTreeListView.insertItem(thirdItem, tokens[4], true, -1); 

				item = _findChildItem(forthItem, tokens[5]);
				if (item == null) {
					item = mTreeListView.insertItem(forthItem, tokens[5], true, itemId); 
					item.setExpendIcon(false);
				}
			} 
		} else {
			// Non-date values are flat rows at root level tagged with their index.
			item = mTreeListView.insertItem(rootItem, mfilterData.nativeGetString(mfilterData.nativeHandle, itemId), true, itemId); 
			item.setExpendIcon(false);
		}
		
		return item;
	}

	/**
	 * Any checked or partial state enables OK; unchecking disables it only for the all row.
	 * Example: unchecking one leaf leaves OK enabled until the all row itself turns unchecked.
	 */
	void setCheckState(TreeItem treeItem, int nCheckState) {
		if (nCheckState == 0) {
			if (treeItem == mAllItem)
				ok.setEnabled(false);
		} else {
			ok.setEnabled(true);
		}
		mTreeListView.setCheck(treeItem, nCheckState);
	}

	/**
	 * Linear search by exact text among the children of parentItem, or of the root when it is
	 * null; the first match wins.
	 */
	TreeItem _findChildItem(TreeItem parentItem, String itemTitle) {
		TreeItem childItem = null;
		List<TreeItem> treeList = null;
		int i = 0;

		if (parentItem != null )
			treeList = (List<TreeItem>)mTreeListView.getChildList(parentItem);
		else {
			treeList = (List<TreeItem>)mTreeListView.getChildList(mTreeListView.getRootItem());
		}

		for(i=0; i<treeList.size(); i++)
		{
			childItem = treeList.get(i);
			if (childItem.getText().equals(itemTitle)) return childItem;
		}
		return null;
	}

	@Override
	public void onCheckChanged(TreeItem treeItem, int nState) {
		// States 0, 1 and 2 are unchecked, checked and partial from the user and 3, 4 and 5 the
		// same states reported by a child; only 0 and 1 push down to children. Case 1 falls
		// through to case 4 to set bChecked.
		int nParentCheck = 0;
		boolean bPartial = false;
		boolean bChecked = false;

		// states 3 to 5 report a change coming from a child item
		switch(nState) {
		case 0:
			_SetChildState(treeItem, false);
			break;
		case 1:
			_SetChildState(treeItem, true);
		case 4:
			bChecked = true;
			break;
		case 2:
		case 5:
			bPartial = true;
			bChecked = true;
			break;
		}

		TreeItem parentItem;
		TreeItem childItem;
		// Root-level rows treat mAllItem as their parent, and their siblings are scanned from the
		// row after mAllItem.
		if (mTreeListView.getRootItem().equals(treeItem.getParent())) {
			parentItem = mAllItem;
			childItem = parentItem.getNextSibling();
		} else {
			parentItem = treeItem.getParent();
			childItem = (TreeItem) parentItem.getChildIdList().get(0);
		}

		// The all row has no parent to update, so propagation stops here.
		if (treeItem.equals(mAllItem)) {
			if (nState == 0)
				ok.setEnabled(false);

			return;
		}

		// Any sibling in a different state makes the parent partial. Example: three checked leaves
		// under one row; unchecking one finds checked siblings, so the parent becomes 2 and, if it
		// was 1, onCheckChanged(parent, 5) continues upward.
		if (!bPartial) {
			while (childItem != null) {
				boolean bChildChecked = (childItem.getCheckState() > 0);

				if (bChildChecked != bChecked && !childItem.equals(treeItem)) {
					bPartial = true;
					break;
				}
				childItem = childItem.getNextSibling();
			}
		}

		int nOldState = parentItem.getCheckState();

		if (bPartial) {
			nParentCheck = 2;
		} else if (bChecked) {
			nParentCheck = 1;
		}

		setCheckState(parentItem, nParentCheck);

		// Recursion stops at the first parent whose state did not change.
		if (nParentCheck != nOldState)
			onCheckChanged(parentItem, 3 + nParentCheck);
	}
 
	@Override
	public void onExpandCollapseChanged(TreeItem item, boolean expand) {
	}

	@Override
	public void onSelected(TreeItem treeItem) {
		int nComp = 1;
		if (treeItem.getCheckState() > 0)
			nComp = 0;
		else
			nComp = 1;

		treeItem.setCheck(nComp);
		onCheckChanged(treeItem, nComp);
	}

	private void _SetChildState(TreeItem treeItem, boolean bCheck) {
		// A leaf writes its status into the native data by tag; tag -1 rows without children are
		// skipped. For mAllItem the children are its following siblings at root level. Recursion
		// visits the tree depth-first, setting each row's state before its subtree.
		if (!treeItem.isWithChildren() && treeItem != mAllItem) {
			Integer itemId = (Integer) treeItem.getTag();
			if (itemId.intValue() == -1) return;
			mfilterData.nativeSetStatus(mfilterData.nativeHandle, itemId.intValue(), bCheck);
			return;
		}
		TreeItem treeChild;
		if (treeItem != mAllItem) {
			treeChild = (TreeItem) treeItem.getChildIdList().get(0);
		} else {
			treeChild = mAllItem.getNextSibling();
		}

		while (treeChild != null) {
			setCheckState(treeChild, (bCheck)?1:0);
			_SetChildState(treeChild, bCheck);
			treeChild = treeChild.getNextSibling();
		}
	}

	//#### Async 업무 수행 ###
	public void ClosePopup() {
		FrameEngine.getInstance().getFrameActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FrameEngine.getInstance().closePopup();
			}
		});
	}
	
	/**
	 * Locks view invalidation, registers the task with the activity and runs it on the shared
	 * thread pool; onPostExecute unlocks it. action is an action code or -1, e an event code or
	 * -1, and cmd goes with the event.
	 */
	public boolean ActionAsyncTaskExecute(int action, int e, int cmd ) {
		((HCell)context).mHclViewLayout.getHclView().lockInvalidate();
		ActionTask asyncTask = new ActionTask(action, e, cmd);
		((HCell)context).setAsyncTask(asyncTask);	
		asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		return true;
	}

	/**
	 * onPreExecute shows a progress dialog that cannot be cancelled, doInBackground runs the
	 * action and then the event, and onPostExecute on the UI thread builds the controls after a
	 * load, unlocks the view, clears the task, dismisses the dialog and redraws.
	 */
	public final class ActionTask extends AsyncTask<Object, Integer, Object> {
		private ProgressDialog progressDialog = null;
		private int action = -1;
		private int event = -1;
		private int cmd = -1;
		
		ActionTask(int action, int e, int cmd){
			this.action = action;
			this.event = e;
			this.cmd = cmd;
		}
		
		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(context);
			String sprogressmsg = context.getResources().getString(R.string.IDS_InProgress);
			progressDialog.setMessage(sprogressmsg);
			progressDialog.setCancelable(false);			
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		}
		@Override
		protected void onPostExecute(Object result) {
			// Control building needs the UI thread, so it runs here after the background load.
			if (action == INITCTRLDATA) {
				initCtrlData();
			}

			((HCell)context).mHclViewLayout.getHclView().unlockInvalidate();
			((HCell)context).setAsyncTask(null);
			((HCell)context).mHclViewLayout.view.invalidateAll();
			progressDialog.dismiss();
			((HCell)context).mHclViewLayout.view.invalidateAll();	
			((HCell)context).updateViewAll();
			action = -1;
			event = -1;
		}
		
		@Override
		protected Object doInBackground(Object... params) {
			// One task may run both an action and an event; (-1, code, -1) runs only the event and
			// (ACTION_OK_BUTTON, -1, -1) only the native call.
			if (action != -1)  {
				switch (action) {
				case INITCTRLDATA:
					initFilterData();
					break;
					
				case ACTION_OK_BUTTON:
					// Only a fully checked all row passes true, partial passes false; leaf
					// statuses were already written by _SetChildState as checks changed.
					boolean bChecked = (mAllItem.getCheckState() == 1);
					mfilterData.nativeSetAutoFilter(mfilterData.nativeHandle, bChecked);
					break;
				}
			}
			
			if (event != -1 ) {
				mfilterData.doAction(event, cmd);
			} 
			
			return null;
		}
	 }			
	
	/**
	 * Supplies the sort dialog's defaults: creates the action for mAid, fills its parameter set
	 * with the current sort info from the filter data, sets one fixed parameter and releases the
	 * action before returning the set.
	 */
	public class DataSortDlgForAFActor extends HclDlgActor {        
    	@Override
		public HncParameterSet getDefault() {
			HclAppAction app = mActivity.mHclViewLayout.createAction(mAid);
			HncParameterSet prms = new HncParameterSet(app.getSetId());
			mfilterData.nativeGetSortInfo(mfilterData.nativeHandle, prms.handle);
			app.isDefault(prms);
			prms.setUInt(16401, 9, 1);
			app.release();
			return prms;
        }
    }
}
