/*
 * Collects the spreadsheet editor's Insert actors as inner classes of InsertActor. Each actor
 * takes a Command or the IControl that fired it and turns it into work on the frame activity,
 * which it fetches from FrameEngine and casts to HCell on every call. Many classes are empty
 * subclasses of HclCmdActor or HclDlgActor and get all their behaviour from those bases. The
 * others override run for one of these jobs: adding checks first (sheet limit, locale, list
 * selection), starting system camera, gallery or viewer activities with fixed request codes, or
 * turning a list index into a group action. Actors that implement IActor directly return false
 * from the entry points they do not use.
 */
package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseArray;
import android.view.inputmethod.InputMethodManager;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.provider.FileProvider;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.common.utils.MimeUtils;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HspInputEvent;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.HclTabView;
import com.lordedor.office.hcell.HclView;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.dialog.SetupPageDlg;
import com.lordedor.office.hcell.editor.hcelllib.dialog.WordshopDlg;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class InsertActor {

	/**
	 * Runs the inherited init, shows the dialog, then switches it to its margin tab; the cast
	 * below assumes init left a SetupPageDlg in mDialog.
	 */
	public class PageMarginCustomDlgActor extends HclDlgActor {
		@Override
		public boolean run(Context context, Command command) {
			// mDialog is only touched after init reports success; otherwise the command name is
			// logged and false returned.
			if ( ! init(context, command) ) {
				Log.d( "App", "DlgActor::run : init 실패. command 명 : " + command.getName() );
				return false;
			}
			// show runs before the tab switch, so the tab is changed on a dialog already
			// displayed.
			mDialog.show(this);
			// open the setup page dialog on its margin tab
			((SetupPageDlg) mDialog).ChangeMarginTab();
			return true;
		}
	}

	/* comment : 카메라 호출. 카메라 호출해주는 intent로 OS에서 제공 */
	public class CameraPictureActor implements IActor{
		/**
		 * The command path does nothing; only the control path below launches the camera.
		 */
		public boolean run(Context context, Command command) {
			return false;
		}

		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}

		/**
		 * Creates a MediaStore image row titled with the current time and passes its Uri as
		 * EXTRA_OUTPUT, so the camera writes the photo there. Stores the same Uri on the activity
		 * via setCameraFileUri, then starts the capture with request code 24605.
		 */
		@Override
		public boolean run(IControl control) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if(activity == null)
			{
				return false;
			}
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			ContentValues values = new ContentValues();
	        // The title is fourteen digits, year down to seconds, with no separators; with no
	        // Locale argument the default locale is used.
	        SimpleDateFormat sdfCurrent = new SimpleDateFormat("yyyyMMddHHmmss");
	        String strCurrent = sdfCurrent.format(new Date(System.currentTimeMillis()));
			values.put(MediaStore.Images.Media.TITLE, strCurrent);

			values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
			// The row is inserted before the camera starts and whatever the capture outcome.
			Uri uri = activity.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			activity.setCameraFileUri(uri);
			activity.startActivityForResult(intent, 24605);

			return true;
		}
	}

	/* comment : 갤러리 호출. 갤러리 호출해주는 intent로 OS에서 제공 */
	public class InsertPictureFromGalleryActor implements IActor {
		public boolean run(Context context, Command command) {
			return false;
		}

		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}

		/**
		 * Asks any app that handles ACTION_PICK on the image directory type to return a picture;
		 * the result comes back to the activity with request code 24606. The control must be a
		 * Button whose context is an Activity, since both casts are unchecked.
		 */
		public boolean run(IControl ctrl) {
			Button btn = (Button) ctrl;

			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("vnd.android.cursor.dir/image");
			((Activity) btn.getContext()).startActivityForResult(intent, 24606);

			return false;
		}
	}

	/**
	 * Opens a WordshopDlg for the word-art style picked in a List control.
	 */
	public class InsertWordshopListActor extends HclDlgActor {
		@Override
		public boolean run(IControl ctrl) {
			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (activity == null) {
				return false;
			}
			List lst = (List) ctrl;
			if (lst == null) {
				return false;
			}
			// A view id of 0 is rejected before the selection is read.
			int ctrlId = (int) ctrl.getViewId();
			if (ctrlId == 0)
				return false;

			// The selected position becomes the dialog's shape index; -1 means no item is
			// selected.
			int wordArtType = lst.getSelectedIndex();
			if (wordArtType == -1)
				return false;

			// The action is created first so the dialog has both the shape index and the action
			// before show is called.
			HclAppAction action = activity.mHclViewLayout
					.createAction(54993);

			WordshopDlg dlg = new WordshopDlg();
			dlg.m_nShapeIndex = wordArtType;
			dlg.m_Action = action;
			dlg.show(activity);

			// The insert caption is applied after show.
			dlg.setTitleChange(activity.getResources().getString(R.string.HCell___ActionFrame___ActionFrame___IDD_WORDSHOP_INSERT_CAPTION));
			// The list is left with no selection once the dialog is open.
			lst.setSelectedIndex(-1);
			return true;
		}
	}

	/**
	 * Runs group action 45536 with group 2, item 0 through the view layout; its result is not used
	 * and the command path returns false.
	 */
	public class InsertHorizTextBoxActor extends HclCmdActor {
		@Override
		public boolean run(Context context, Command command) {
			
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}
			activity.mHclViewLayout.executeFrameGroupAction(45536, 2, 0);
			return false;
		}
	}

	/**
	 * These three actors take all their behaviour from HclCmdActor.
	 */
	public class InsertVertTextBoxActor extends HclCmdActor {
	}

	public class InsertRowActor extends HclCmdActor {
	}

	public class InsertColActor extends HclCmdActor {
	}

	/**
	 * Ends the current cell edit. The command path calls endEdit(true) without touching the input
	 * meta state; the control path sets meta state 4097 just for that call.
	 */
	public class ArrayInputActor extends HclCmdActor {
		public boolean run(Context context, Command command) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			activity.mHclViewLayout.getHclView().endEdit(true);
			return false;
		}

		@Override
		public boolean run(IControl ctrl) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			// end the edit with a temporary input meta state, then reset it
			HspInputEvent.setMetaState(4097);
			activity.mHclViewLayout.getHclView().endEdit(true);
			// The meta state goes back to 0 right after endEdit, so later input is not affected;
			// the reset happens only if endEdit returns normally.
			HspInputEvent.setMetaState(0);
			
			return true;
		}
	}
	
	/**
	 * Same shape as ArrayInputActor, but the control path sets meta state 4096 around
	 * endEdit(true).
	 */
	public class MultipleInputActor extends HclCmdActor {
		public boolean run(Context context, Command command) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}			

			activity.mHclViewLayout.getHclView().endEdit(true);
			return false;
		}
		
		@Override
		public boolean run(IControl ctrl) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			// end the edit with a temporary input meta state, then reset it
			HspInputEvent.setMetaState(4096);
			activity.mHclViewLayout.getHclView().endEdit(true);
			// Cleared straight after endEdit so the 4096 state does not carry over to later input.
			HspInputEvent.setMetaState(0);
			
			return true;
		}
	}	
	/**
	 * This actor and the ones below with only a super() constructor get everything from their base
	 * class.
	 */
	public class DateTimeFormatDlgActor extends HclDlgActor { //insert date
		public DateTimeFormatDlgActor() {
			super();
		}
	}
	
	public class InsertSymbolDlgActor extends HclDlgActor { //insert symbol
		public InsertSymbolDlgActor() {
			super();
		}
	}
	public class ToHanjaDlgActor extends HclDlgActor { // dlg] insert hanja
		@Override
		public boolean run(Context context, Command command) {			
			// Locale.equals is exact, so only ko_KR (KOREA) and ko (KOREAN) run the dialog; for
			// example ko_KP or any non-Korean default returns false.
			if (Locale.getDefault().equals(Locale.KOREA)
					|| Locale.getDefault().equals(Locale.KOREAN)) {				
				return super.run(context, command);
			}
			return false;
		}
	}
	public class OpenHyperlinkActor extends HclCmdActor { //add,edit link
		public OpenHyperlinkActor() {
			super();
		}
	}
	public class RemoveHyperlinkActor extends HclCmdActor {  //delete link
		public RemoveHyperlinkActor() {
			super();
		}
	}
	
	/* comment : 하이퍼 링크 팝업 */
	public class ShowHyperlinkToolTipActor implements IActor{
		/**
		 * Both fields are read at construction, so the frame activity must already be an HCell
		 * with its view layout built when this actor is created.
		 */
		HclView mView = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.view;
		HclDoc  mDoc  = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;
		
		/**
		 * Filled by showToolTipRect with the loaded popup, its top panel and the edit that shows
		 * the link; they stay null until that method runs.
		 */
		LinearPanel mTopLinear = null;
		Edit mToolTip = null;
		Popup mPopup = null;
		
		/**
		 * Resolves a brace-wrapped key such as {IDC_HYPERLINK_EDIT_EXPLAIN} to a view id through
		 * the frame's StringManager.
		 */
		public int  getResId(Context ctx, String resName){
			return FrameEngine.getInstance().getStringManager().getIdByString(ctx, resName);
		}
		
		/**
		 * Shows the hyperlink mini-window. Loads a context-menu popup from the xml file matching
		 * the current UI type and writes the location into its edit control. Requests the popup at
		 * focusX and at 80 below focusY, then records it on the activity as the current popup.
		 */
		public void showToolTipRect( Context ctx, String location, int focusX, int focusY) {
			int nResId[] = new int[1];	
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();		
			activity.mHclViewLayout.view.showDVListItems();
			
			StringManager stringManager = FrameEngine.getInstance().getStringManager();
			
			// A new popup is loaded on every call, replacing the previous one held in mPopup.
			mPopup = Loader.getInstance().loadContextMenu(null, ctx,	
						stringManager.getRawIdByUxXmlPathAutoFoundByUIType(ctx, "menu_hcell_context_hyperlinkminiwnd.xml"),
						FrameEngine.getInstance().getFrame().getPopupManager());
			
			mTopLinear = (LinearPanel) mPopup.getAttachedTopControl();	
			nResId[0] = getResId( ctx, "{IDC_HYPERLINK_EDIT_EXPLAIN}" );

			// The edit is found by resolved id inside the popup's top panel; the cast assumes the
			// xml defines it as an Edit.
			mToolTip = (Edit) mTopLinear.findById(nResId[0]);			
			mToolTip.setEditText(location);		
			
			FrameEngine.getInstance().getPopupManager().requestContextMenu(FrameEngine.getInstance().getFrame().getView(), mPopup,  focusX, focusY+80);
			activity.setCurrentPopup(mPopup);
		}
		
		/**
		 * All three IActor entry points return false; the tooltip is shown only through
		 * showToolTipRect.
		 */
		@Override
		public boolean run(IControl ctrl) {
			return false;
		}

		public boolean run(Context context, Command command) {
			return false;
		}
		
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}
	
	public class HyperlinkDlgActor extends HclDlgActor { // add, edit hyperlink
		public HyperlinkDlgActor() {
			super();
		}
	}
	
	public class DateTimeStringActor extends HclCmdActor {  // insert time, date

		public DateTimeStringActor() {	
			super();
		}
	}
		
	/**
	 * Turns a pick in one of six chart gallery lists into a chart id, group index and item index,
	 * then runs that group action through asyncExecuteAction.
	 */
	@SuppressLint("UseSparseArrays")
	public class InsertChartListActor implements IActor {
		/**
		 * Resource keys of the six chart lists; the constructor maps each resolved view id to
		 * category 0 to 5 in this order.
		 */
		private final String HORIZBARID = "{IDC_HorizBarChart}";
		private final String VERTBARID   = "{IDC_VertBarChart}";
		private final String LINEID       = "{IDC_LineChart}";
		private final String PIEID         = "{IDC_PieChart}";
		private final String SCATTERID   = "{IDC_ScatterChart}";
		private final String ETCID          = "{IDC_EtcChart}";
		/**
		 * Keyed by list view id, with the category index as the value; filled once per actor
		 * instance.
		 */
		private SparseArray<Integer> chartMap;

		/**
		 * Resolving ids here needs the frame activity and string manager to exist when the actor
		 * is constructed.
		 */
		public InsertChartListActor() {
			chartMap = new SparseArray<Integer>();
			Activity activity = FrameEngine.getInstance().getFrameActivity();			
			StringManager stringManager = FrameEngine.getInstance().getStringManager();
			chartMap.append(stringManager.getIdByString(activity, HORIZBARID), 0);
			chartMap.append(stringManager.getIdByString(activity, VERTBARID), 1);
			chartMap.append(stringManager.getIdByString(activity, LINEID), 2);
			chartMap.append(stringManager.getIdByString(activity, PIEID), 3);
			chartMap.append(stringManager.getIdByString(activity, SCATTERID), 4);
			chartMap.append(stringManager.getIdByString(activity, ETCID), 5);
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}

		@Override
		public boolean run(IControl ctrl) {
			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (activity == null) {
				return false;
			}

			List lst = (List) ctrl;
			if (lst == null) {
				return false;
			}
			final int ctrlId = (int) ctrl.getViewId();
			if (ctrlId == 0)
				return false;

			// The category comes from the list's view id. The selected index is then split into a
			// group and an item inside that chart's gallery.
			int categoty = chartMap.get(ctrlId);
			int selectType = lst.getSelectedIndex();
			int _chartId = 0;
			int _groupIndex = 0;
			int _itemIndex = 0;

			if (categoty == -1 || selectType == -1)
				return false;

			// Horizontal bars come in rows of three, so index 7 gives group 2, item 1.
			if (categoty == 0) {
				_chartId = 45710;
				_groupIndex = selectType / 3;
				_itemIndex = selectType % 3;
			} else if (categoty == 1) {
				_chartId = 45707;
				if (selectType >= 0 && selectType <= 2) {
					_groupIndex = 0;
					_itemIndex = selectType;
				} else if (selectType >= 3 && selectType <= 6) {
					_groupIndex = 1;
					_itemIndex = selectType - 3;
				} else if (selectType >= 7 && selectType <= 10) {
					_groupIndex = 2;
					_itemIndex = selectType - 7;
				} else if (selectType >= 11 && selectType <= 14) {
					_groupIndex = 3;
					_itemIndex = selectType - 11;
				} else if (selectType >= 15 && selectType <= 18) {
					_groupIndex = 4;
					_itemIndex = selectType - 15;
				} else {
					_groupIndex = 0;
					_itemIndex = 0;
				}
			} else if (categoty == 2) {
				_chartId = 45708;
				if (selectType >= 0 && selectType <= 5) {
					_groupIndex = 0;
					_itemIndex = selectType;
				} else if (selectType == 6) {
					_groupIndex = 1;
					_itemIndex = selectType - 6;
				} else if (selectType >= 7 && selectType <= 9) {
					_groupIndex = 2;
					_itemIndex = selectType - 7;
				} else if (selectType >= 10 && selectType <= 12) {
					_groupIndex = 3;
					_itemIndex = selectType - 10;
				} else {
					_groupIndex = 0;
					_itemIndex = 0;
				}
			} else if (categoty == 3) {
				_chartId = 45709;
				if (selectType >= 0 && selectType <= 3) {
					_groupIndex = 0;
					_itemIndex = selectType;
				} else if (selectType >= 4 && selectType <= 5) {
					_groupIndex = 1;
					_itemIndex = selectType - 4;
				} else if (selectType >= 6 && selectType <= 7) {
					_groupIndex = 2;
					_itemIndex = selectType - 6;
				} else {
					_groupIndex = 0;
					_itemIndex = 0;
				}
			} else if (categoty == 4) {
				_chartId = 45711;
				if (selectType >= 0 && selectType <= 4) {
					_groupIndex = 0;
					_itemIndex = selectType;
				} else {
					_groupIndex = 1;
					_itemIndex = selectType - 5;
				}
			} else if (categoty == 5) {
				_chartId = 45712;
				if (selectType >= 0 && selectType <= 3) {
					_groupIndex = 0;
					_itemIndex = selectType;
				} else if (selectType >= 4 && selectType <= 6) {
					_groupIndex = 1;
					_itemIndex = selectType - 4;
				} else if (selectType >= 7 && selectType <= 10) {
					_groupIndex = 2;
					_itemIndex = selectType - 7;
				} else {
					_groupIndex = 0;
					_itemIndex = 0;
				}
			}

			// The selection is cleared before the action is queued.
			lst.setSelectedIndex(-1);

			// Final copies so the anonymous callback can capture the computed values.
			final int _ChangedCtrlId = _chartId;
			final int _ChangedGroupIndex = _groupIndex;
			final int _ChangedItemIndex = _itemIndex;

			// Long 작업.
			return activity.asyncExecuteAction(
					new HCell.ActionCallback() {

						// Runs the group action with the captured chart id, group and item, and
						// passes its boolean result back to asyncExecuteAction.
						@Override
						public boolean run() {
							if (!activity.mHclViewLayout.executeFrameGroupAction(
									_ChangedCtrlId, _ChangedGroupIndex,
									_ChangedItemIndex))
								return false;

							return true;
						}

						// No message text is supplied; the next method answers true to the delayed
						// progress dialog query.
						@Override
						public String getMessage() {
							return "";
						}

						@Override
						public boolean isAllowDelayedProgressDlg() {
							return true;
						}
					}, null);

		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class InsertOleDlgActor extends HclDlgActor { //insert object	
		public InsertOleDlgActor() {
			super();
		}
	}
	
	public class InsertWordshopDlgActor extends HclDlgActor { //insert wordshop	
		public InsertWordshopDlgActor() {
			super();
		}
	}
	
	public class ClipArtDlgActor extends HclDlgActor {
		
		public ClipArtDlgActor() {
			super();
		}
	}

	/* comment : 빈영역 손글씨 입력하기 모드 진입 */
	public class InsertFreeDrawActor extends HclCmdActor {

		public InsertFreeDrawActor() {
		}
		
		/**
		 * Both entry points hide the keyboard before entering free-draw. The command path uses the
		 * given context, the control path the Button's context.
		 */
		@Override
		public boolean run(Context context, Command command) {	
			hideSoftKeyboard(context);		
			return _runFreeDraw();
		}
		
		@Override
		public boolean run(IControl ctrl) {
			Button pButton = (Button)ctrl;
			hideSoftKeyboard(pButton.getContext());		
			return _runFreeDraw();
		}
		
		/**
		 * Starts the recognizer view and calls setFreeDrawFrameTab(false); returns false only when
		 * there is no frame activity.
		 */
		protected boolean _runFreeDraw() {					
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}
			activity.runRecognizeView();
			activity.setFreeDrawFrameTab(false);
			return true;
		}
		
		/**
		 * Ends batch editing on the view, then hides the soft keyboard from the view's window if
		 * the input method is active. The context must be the HCell activity because of the cast;
		 * a null context skips everything.
		 */
		public void hideSoftKeyboard(Context context) {
			if(context != null)	{
				HCell activity = (HCell) context;
				activity.mHclViewLayout.view.endBatchEdit();
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

				if(imm.isActive())
					imm.hideSoftInputFromWindow(activity.mHclViewLayout.view.getWindowToken(), 0);
			}
		}
	}

	/**
	 * Resolves the Command named by the control and hides the soft keyboard. Then it hands off to
	 * the three-argument run of HclCmdActor. Each lookup failure returns false before the keyboard
	 * is touched.
	 */
	public class InsertMemoActor extends HclCmdActor {
		public boolean run(IControl ctrl) {
			if (ctrl == null) {
				return false;
			}

			Context context = ctrl.getViewContext();
			if (context == null) {
				return false;
			}

			String name = ctrl.getCommand();

			// The control's command name must be registered in the frame's CommandManager.
			Command command = FrameEngine.getInstance().getCommandManager().find(name);
			if (command == null) {
				return false;
			}

			// The context is cast to HCell, so the control must belong to that activity.
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if(imm.isActive())
				imm.hideSoftInputFromWindow((((HCell) context).mHclViewLayout.view.getWindowToken()), 0);

			return super.run(context, command, ctrl);
		}
	}
	
	public class AddUsefulSentenceDlgActor extends HclDlgActor {

		public AddUsefulSentenceDlgActor() {	
			super();
		}
	}
	
	public class InsertSheetActor extends HclCmdActor {
		@Override
		public boolean run(Context context, Command command, IControl ctrl) {
			HCell activity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (activity == null) {
				return false;
			}
			
			final HclTabView.SheetTabsInfo sheetTabsInfo = activity.mHclViewLayout.getTabView().getSheetTabsInfo();
			// Refuses once the total plus the selected count exceeds 256. For example, 250 sheets
			// with 7 selected gives 257 and shows the message box, while 250 with 6 gives 256 and
			// proceeds.
			if(sheetTabsInfo.totalCount +  sheetTabsInfo.selectedCount > 256) {
				Resources res = context.getResources();
				new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(), 
						MessageBox.MessageBoxCategory.OkCategory, 
						MessageBox.MessageBoxIconType.InformationType, 
						res.getString(R.string.IDS_HCellMessageBoxTitle),
						res.getString(R.string.IDS_ERROR_Should_Not_Add_Sheets)).show();	
				return false;
			}

			String name = command.getName();

			// mAid is set from the command name before init is called, and the default parameter
			// set is read only after init succeeds.
			mAid = (Integer) getCmdActorMap().get( name );
			if ( mAid == null ) {
				Log.d( "App", "CmdActor::run : CmdActorMap에서 찾지 못했습니다. Command 명 : " + name );
				return false;
			}

			if ( ! init() ) {
				Log.d( "App", "CmdActor::run : init 실패. command 명 : " + name );
				return false;
			}
			
			HncParameterSet set = getDefault();

			return execute(set);
		}		
	}

	/**
	 * Shows no dialog. Selects the first workspace page and switches its {IDC_InsertWS} tab to
	 * index 1 when that control is a Tab. Then marks the Insert menu button as selected and
	 * redraws the workspace.
	 */
	public class InsertPictureDlgActor extends HclDlgActor {
		@Override
		public boolean run(Context ctx, Command command) {
			
			Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
			StringManager stringManager = FrameEngine.getInstance().getStringManager();
			IView iView = workspace.getAt(0).findById(stringManager.getIdByString( workspace.getViewContext(), "{IDC_InsertWS}"));
			
			if(iView != null && iView instanceof Tab) {
				Tab firstTab = (Tab)iView;
				workspace.setSelectIndex(0);
				firstTab.setSelectTabIndex(1);			
			}
			
			// The menu button is looked up using the string resource id R.string.IDS_Insert as its
			// control id.
			Button mItemTabButton = (Button) FrameEngine.getInstance().getFrame().getMenuBar().getItemWorkspacePanel().findById(R.string.IDS_Insert);			
			FrameEngine.getInstance().getFrame().getMenuBar().setSelectedControl(mItemTabButton, false);	
			FrameEngine.getInstance().getFrame().getWorkspace().invalidateView();
			return true;
		}
	}

	public class UsefulSentenceActor extends HclCmdActor {
		
		/**
		 * The -1 default is replaced by the map lookup in every call, so the caller gets whatever
		 * the inherited command-actor map holds for the key.
		 */
		public Integer _getActionID(String keyName) {
			Integer aid = Integer.valueOf(-1);
			
			aid = (Integer) getCmdActorMap().get(keyName);

			return aid;
		}
		
		@Override
		public boolean run(IControl ctrl) {
			HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
			if ( activity == null ) {
				return false;
			}
			
			String type = "";
			int buttontype = -1;
			
			// A List supplies its selected position directly. A Button is matched by id against
			// twelve string resources; list positions share that same 0 to 11 numbering with the
			// switch below.
			if(ctrl instanceof List){
				List lst = (List) ctrl;
				buttontype = lst.getSelectedIndex();	
			}
			else if(ctrl instanceof Button){
				//액션의 인자값을 넣기 위해 버튼의 아이디를 int로 변환해야 한다.//
				Button button = (Button)ctrl;
				if(button.getId() == R.string.IDS_UsefulSentenceLastSaveDate){
					buttontype = 0;
				} 
				else if(button.getId() == R.string.IDS_UsefulSentenceLastSavePeople){
					buttontype = 1;
				} 
				else if(button.getId() == R.string.IDS_UsefulSentenceLastPrintDate){
					buttontype = 2;
				} 
				else if(button.getId() == R.string.IDS_UsefulSentenceCreateDate){
					buttontype = 3;
				} 
				else if(button.getId() == R.string.IDS_UsefulSentenceCreatePeople){
					buttontype = 4;
				}
				else if(button.getId() == R.string.IDS_UsefulSentenceCreatePeopleSheetNameCreateDate){ 
					buttontype = 5;
				}
				else if(button.getId() == R.string.IDS_UsefulSentenceDocTitle){ 
					buttontype = 6;
				}
				else if(button.getId() == R.string.IDS_UsefulSentenceDocTopic){ 
					buttontype = 7;
				}
				else if(button.getId() == R.string.IDS_UsefulSentenceDocDesc){ 
					buttontype = 8;
				} 
				else if(button.getId() == R.string.IDS_UsefulSentenceCentralWord){ 
					buttontype = 9;
				}  
				else if(button.getId() == R.string.IDS_UsefulSentenceFileNamePath){
					buttontype = 10;
				}  
				else if(button.getId() == R.string.IDS_UsefulSentenceFileName){
					buttontype = 11;
				} 
			}
			
			// -1 covers both an unselected list and a Button whose id matches none of the twelve.
			if (buttontype == -1) {
				return false;
			}
			
			// Example: the IDS_UsefulSentenceDocTitle button gives 6, type DocTitle, and the
			// action key UsefulSentenceDocTitle.
			switch(buttontype){ 
			case 0:
				type = "LastSaveDate";
				break;
			case 1:
				type = "LastSavePeople";
				break;
			case 2:
				type = "LastPrintDate";
				break;
			case 3:
				type = "CreateDate";
				break;
			case 4:
				type = "CreatePeople";
				break;
			case 5:
				type = "CreatePeopleSheetNameCreateDate";
				break;
			case 6:
				type = "DocTitle";
				break;
			case 7:
				type = "DocTopic";
				break;
			case 8:
				type = "DocDesc";
				break;
				
			case 9:
				type = "CentralWord";
				break;
			case 10:
				type = "FileNamePath";
				break;
			case 11:
				type = "FileName";
				break;
			// Reached by a list index above 11.
			default:
				return false;
			}
			
			// A null id means no action is registered under that key.
			mAid = _getActionID("UsefulSentence" + type);
			if (mAid == null) {
				return false;
			}
			
			if (!init())
				return false;
			
			HncParameterSet set = getDefault(); // 패킹된 정보 꺼내기
			// The control can adjust the default parameter set before it is executed.
			modifySet(ctrl, set);

			return execute(set);
		}
	}
	
	public class UsefulSentenceDlgActor extends HclDlgActor {
		
		public UsefulSentenceDlgActor() {
			super();
		}
	}
	
	public class ShowExportOleObjectActor implements IActor{
		/**
		 * activity and mView are captured from the frame activity when the actor is built.
		 */
		HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
		HclView mView = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.view;
		/**
		 * Set from the button's context on each ShowExportOleObject call and used as the message
		 * box context.
		 */
		Context  mContext = null;
		
		@Override
		public boolean run(IControl ctrl) {
			Button pButton = (Button)ctrl;			
			ShowExportOleObject(pButton.getContext());
			return true;
		}

		public boolean run(Context context, Command command) {
			return false;
		}
		
		/**
		 * Makes sure the InsertedFile directory exists and asks the view for object info with that
		 * directory. It opens the first returned path unless it is empty or "-1".
		 */
		public void ShowExportOleObject(Context ctx) {
			mContext = ctx;
			String nInsertedFileDelPath = InsertedFileMkdir();
			
			if(!nInsertedFileDelPath.isEmpty()){
				String[] mOleObjectInfo = mView.getObjectInfoPath(nInsertedFileDelPath);
				
				if(mOleObjectInfo.length != 0)
				{
					String nRet = mOleObjectInfo[0];
					if(nRet.equals("-1"))
						return;

					if(!nRet.isEmpty()){
						StartViewActivity(nRet);
					}
				}
			}
		}
		
		/**
		 * Renames the exported file to a localized object name plus the document's base name (or
		 * the frame title). Then it starts ACTION_VIEW on a FileProvider Uri with read and write
		 * grants and request code 24608. A path that is not a file, a png extension, or no
		 * matching viewer each show an error box instead.
		 */
		public void StartViewActivity(String file_path){
			String extension = FileUtils.getExtension(file_path);
			
			Resources res = activity.getResources();
			File asFile = new File(file_path);
			if(asFile.isFile()){
				// lastIndex <= 0 rejects paths with no slash or only a leading one.
				int lastIndex = file_path.lastIndexOf("/");
				if(lastIndex <= 0)
					return;
				
				// Keeps the directory with its trailing slash, e.g. /a/b/x.doc becomes /a/b/.
				file_path = file_path.substring(0, lastIndex + 1);
				String oleName = res.getString(R.string.IDS_Ole_File_Name);
				String oleName_temp = oleName + " ";
				int underIdx;
				String strTitle = activity.getDocumentPath();
				
				// Theme documents (htheme, thmx) are handled like untitled ones and use the frame
				// title instead.
				if(strTitle != null && !strTitle.isEmpty() && !isThemeFile(strTitle)){
					
					// Example: /d/Budget.cell gives underIdx 3 and docIdx 9, so Budget is
					// appended. /d/Budget has docIdx -1, below underIdx, so nothing is appended.
					underIdx = strTitle.lastIndexOf('/')+1;
					int docIdx = strTitle.lastIndexOf('.');
					
					int StrSize = strTitle.length();
					if(underIdx >= StrSize || docIdx >= StrSize || underIdx >= docIdx)
					{
						// do not add docTitle name to a new file
					}
					else
						oleName_temp += strTitle.substring(underIdx, docIdx);
				}
				else if(FrameEngine.getInstance() != null){
					if(FrameEngine.getInstance().getFrame() != null)
						oleName_temp += FrameEngine.getInstance().getFrame().getTitle();
					else if(activity.mMainFrame != null)
						oleName_temp += activity.mMainFrame.getTitle();
				}
				
				// With base Budget and extension xlsx, the new name is the object name, a space,
				// then Budget.xlsx, placed in the same directory.
				oleName_temp += "." + extension;
				File file_rename = new File(file_path + oleName_temp);
				// An existing file with the target name is deleted so renameTo can take its place;
				// if the rename still fails nothing is opened.
				if(file_rename.isFile())
					file_rename.delete();
				
				if(!asFile.renameTo(file_rename))
					return;
				
				Uri fileUri = FileProvider.getUriForFile(activity, FileProvider.getAuthority(activity), file_rename);
				String type = MimeUtils.getMimeTypeFromExtension2(extension);
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);				
				
				// Document, presentation, spreadsheet and pdf extensions add the VIEWER category
				// to the intent, so only activities declaring that category match.
				boolean isLordedorView = false;
				if (extension.equalsIgnoreCase("txt") || extension.equalsIgnoreCase("TXT")
      			      || extension.equalsIgnoreCase("rtf") || extension.equalsIgnoreCase("word") || extension.equalsIgnoreCase("dot")
      				  || extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx") || extension.equalsIgnoreCase("dotx")
      				  || extension.equalsIgnoreCase("hwdt") || extension.equalsIgnoreCase("wbk")
      				  || extension.equalsIgnoreCase("show") || extension.equalsIgnoreCase("hsdt")
      				  || extension.equalsIgnoreCase("htheme")  
      			   || extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx") || extension.equalsIgnoreCase("thmx") 
      			   || extension.equalsIgnoreCase("potx")  
      				  || extension.equalsIgnoreCase("cell") ||  extension.equalsIgnoreCase("csv") || extension.equalsIgnoreCase("hcdt")
      				  || extension.equalsIgnoreCase("htm") || extension.equalsIgnoreCase("html") || extension.equalsIgnoreCase("prn")
      				  || extension.equalsIgnoreCase("tsv") || extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlt")
      				  || extension.equalsIgnoreCase("xlsb") || extension.equalsIgnoreCase("xlsm") || extension.equalsIgnoreCase("xltx")
      				  || extension.equalsIgnoreCase("xlsx")|| extension.equalsIgnoreCase("xltm")
      				  ) 
				{					
					isLordedorView = true;
				} 
				else if(extension.equalsIgnoreCase("hwp") || extension.equalsIgnoreCase("hwt") || extension.equalsIgnoreCase("hwpx") 
				|| extension.equalsIgnoreCase("hml")) {
					isLordedorView = true;
				}
				
				if (extension.equalsIgnoreCase("pdf")) {
					isLordedorView = true;
				}
				
				if (isLordedorView){
					intent.addCategory("com.lordedor.intent.category.VIEWER");
				}
				
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				// With no MIME type for the extension the method returns without a message, after
				// the file has already been renamed.
				if(type == null || type.isEmpty()){
					return;
				}
				
				if(type != null)
				{
					// png objects get the no-file message instead of being opened.
					if(extension.equalsIgnoreCase("png"))
					{
						String strAlert = res.getString(R.string.IDS_OLE_IO_NOFILE);
						new MessageBox.Builder(mContext, FrameEngine.getInstance().getFrame(), 
								MessageBox.MessageBoxCategory.OkCategory, 
								MessageBox.MessageBoxIconType.ErrorType,
								activity.getResources().getString(R.string.IDS_HCellMessageBoxTitle),
								strAlert).show();
						return;
					}
				}
				
				intent.setDataAndType(fileUri, type);	
				// The extras pass the renamed path, a TempFile flag and the InsertedFile directory
				// path to the receiving activity.
				intent.putExtra("file_path", file_path + oleName_temp);
				intent.putExtra("ExtraFlag", "TempFile");
				File nFile = new File(activity.getExternalFilesDir(null), "InsertedFile");
				intent.putExtra("InsertedFileDel", nFile.getPath());
				
				// If no activity matches the intent, the ActivityNotFoundException is shown as an
				// object view error.
				try{
					activity.startActivityForResult(intent, 24608);
				} catch (ActivityNotFoundException e) {					

					new MessageBox.Builder(mContext, FrameEngine.getInstance().getFrame(), 
							MessageBox.MessageBoxCategory.OkCategory, 
							MessageBox.MessageBoxIconType.ErrorType,
							res.getString(R.string.IDS_HCellMessageBoxTitle),
							res.getString(R.string.IDS_ObjectViewError)).show();
					return;
				}				
			}
			else {
				// Reached when the path from the view does not name a regular file.
				String strAlert = res.getString(R.string.IDS_OLE_IO_NOFILE);
				new MessageBox.Builder(mContext, FrameEngine.getInstance().getFrame(), 
						MessageBox.MessageBoxCategory.OkCategory, 
						MessageBox.MessageBoxIconType.ErrorType,
						activity.getResources().getString(R.string.IDS_HCellMessageBoxTitle),
						strAlert).show();
			}
		}
		
		/**
		 * Returns the InsertedFile directory under the app's external files dir, creating it with
		 * parents if absent. The path is returned whether or not creation succeeded.
		 */
		public String InsertedFileMkdir(){
			String Pid = null;
			File nFile = new File(activity.getExternalFilesDir(null), "InsertedFile");
			
			if(!nFile.exists()){
				File dic = new File(nFile.getPath());
				dic.mkdirs();
			}
			Pid = nFile.getPath();
			
			return Pid;
		}
		
		/**
		 * Compares the lowercased text after the last dot, so THMX and thmx both count.
		 */
		public boolean isThemeFile(String path) {

			String strSuffix = getSuffix(path).toLowerCase();

			if (strSuffix.equals("htheme"))
				return true;
			else if (strSuffix.equals("thmx"))
				return true;
			else
				return false;
		}
		
		/**
		 * With no dot, lastIndexOf gives -1 and the whole path is returned; with a dot in a
		 * directory, e.g. a.b/c, the result is b/c.
		 */
		public String getSuffix(String path) {
			
			int idx;
			idx = path.lastIndexOf(".");
			return path.substring(idx + 1);

		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}
}
