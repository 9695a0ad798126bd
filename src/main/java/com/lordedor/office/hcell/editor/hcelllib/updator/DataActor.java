/*
 * Supplies the UI updaters for a spreadsheet editor's data menu. Most of them read flags from the
 * open HclDoc or call an HclAppAction's isDefault on a fresh parameter set, then enable a control
 * or set a toggle button's checked state from the result. PivotTableWSUpdater binds four axis
 * lists (page, row, column, data) and a field tree to the active HclPivotObjData. It takes moves
 * from tap or right-click context menus, long-press drag and drop, and tree check boxes. Each move
 * is applied as setSrcPivotField followed by setDstPivotField, which runs the native move in a
 * background AsyncTask behind a progress dialog and rebuilds every list when it finishes. The
 * fields lastSelectedFieldIdx, lastSelectedIndex, lastFocusList, axisField and dragDataIndex carry
 * the current selection from one event to the next.
 */
package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.DragEvent;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.lordedor.androidpc.commom.dragdrop.BitmapDragShadowBuilder;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.ScrollManager;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.TreeItem;
import com.lordedor.androidpc.common.control.widget.TreeItemTextView;
import com.lordedor.androidpc.common.control.widget.TreeListView;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.HclPivotObjData;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.dialog.PivotTableDataFieldSettingDlg;
import com.lordedor.office.hcell.editor.hcelllib.dialog.PivotTableFieldSettingDlg;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Every updater is a non-static inner class, so each one must be created through a DataActor
 * instance.
 */
public class DataActor {
	
	/**
	 * Enables its control only when a document is open and the selection is more than a single
	 * cell.
	 */
	public class MergeTextDlgUpdater extends HclUpdater {
		
		@Override
		public boolean checkEnable(IControl ictrlUI, int nInstanceId) {			
			HclDoc doc = mActivity.mHclViewLayout.doc;
			
			if(doc == null)
				return false;
			
			return !doc.isSingleCellSelected();
		}
	}

	/**
	 * Blocks the base enable check for a null control, a missing activity, or a view that is not
	 * open; only when all three pass does it defer to HclBaseUpdater.
	 */
	public class FormulaAnalysisMenuUIUpdater extends HclBaseUpdater {
		@Override
		protected boolean beforeCheckEnable(IControl ictrlUI, int nInstanceId) {
			if (ictrlUI == null || mActivity == null) return false;
			if(!mActivity.mHclViewLayout.view.isOpened()) return false;

			return super.beforeCheckEnable(ictrlUI, nInstanceId);
		}
	}
	
	/**
	 * Uses the same gate as FormulaAnalysisMenuUIUpdater: null control, missing activity or
	 * unopened view returns false before the base check runs.
	 */
	public class ClearSparklineMenuUIUpdater extends HclBaseUpdater {
		@Override
		protected boolean beforeCheckEnable(IControl ictrlUI, int nInstanceId) {
			
			if (ictrlUI == null || mActivity == null) return false;
			if(!mActivity.mHclViewLayout.view.isOpened()) return false;

			return super.beforeCheckEnable(ictrlUI, nInstanceId);
		}
	}

	
	/**
	 * 스파크라인
	 *
	 */
	public class SparklineMenuUIUpdater extends HclBaseUpdater {
		/**
		 * Uses the same open-view gate as the other menu UI updaters before deferring to the base
		 * check.
		 */
		@Override
		protected boolean beforeCheckEnable(IControl ictrlUI, int nInstanceId) {
			
			if (ictrlUI == null || mActivity == null) return false;
			if(!mActivity.mHclViewLayout.view.isOpened()) return false;

			return super.beforeCheckEnable(ictrlUI, nInstanceId);
		}
	}
	
	/**
	 * 필터
	 *
	 */
	public class DataFilterMenuUIUpdater extends HclBaseUpdater {
		/**
		 * Uses the same open-view gate as the other menu UI updaters before deferring to the base
		 * check.
		 */
		@Override
		protected boolean beforeCheckEnable(IControl ictrlUI, int nInstanceId) {
			
			if (ictrlUI == null || mActivity == null) return false;
			if(!mActivity.mHclViewLayout.view.isOpened()) return false;

			return super.beforeCheckEnable(ictrlUI, nInstanceId);
		}
	}
	
	/**
	 * 스마트테이블
	 *
	 */
	public class SmartTableNameUpdater implements IUpdater {
		/**
		 * Holds the focus state seen on the previous updateView pass, so a refresh does not
		 * overwrite text the user is typing.
		 */
		boolean isFocused=false;
		/**
		 * Set by the text watcher and cleared after a commit; a focus loss writes the name only
		 * when this is true.
		 */
		boolean isEdited=false;
		
		@Override
		public void updateView(IControl iCtrl, int instanceId) {
			HCell act =(HCell) FrameEngine.getInstance().getFrameActivity();
			final HclAppAction hclAction =act.mHclViewLayout.createAction(55328); //HCLCMD_SET_SMARTTABLENAME
			final HncParameterSet hPs = new HncParameterSet(0);
			// isDefault is expected to fill hPs with the current values, which are read next; when
			// it returns false the control is left as it is.
			if (!hclAction.isDefault(hPs)) return;
			
			final String szTableName = hPs.getString(16391);
			
			if(iCtrl instanceof Edit){
				final Edit editName = (Edit)iCtrl;
				
				// The stored name is written into the edit only if the field was not focused on
				// the previous pass.
				if(!isFocused){
					editName.setText(szTableName);
				}
				isFocused = editName.isFocused();
				
				// The focus listener compares against szTableName as read in this pass. When focus
				// leaves, the text was edited and it differs, it writes the new text into the same
				// parameter set and executes the action.
				editName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if(hasFocus == false && isEdited){
							if(!szTableName.equals(editName.getEditText())){
								hPs.setString(16391, editName.getEditText());
								hclAction.execute(hPs);
								isEdited = false;
							}
						}
					}
				});
				
				editName.addTextChangedListener(new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
					
					@Override
					public void afterTextChanged(Editable s) {
						isEdited = true;
					}
				});
			}else if(iCtrl instanceof Button){
				Button button = (Button) iCtrl;
				String btnCaption = button.getCaption();
				// Strips every colon from a button caption, so "Name:" becomes "Name".
				if(btnCaption.contains(":")){
					button.setCaptionMaintainId(btnCaption.replace(":", ""));
				}
			}
		}
		
	}
	
	public class SmartTableNameLabelUpdater implements IUpdater {

		@Override
		public void updateView(IControl ictrUI, int nInstanceId) {
			Label labelStTableName = (Label)ictrUI;
			
			// An empty caption is left alone; otherwise all colons are removed, so "Table name:"
			// becomes "Table name".
			if(labelStTableName.getCaption().isEmpty()) return;
			
			if(labelStTableName.getCaption().contains(":")){
				labelStTableName.setCaption(labelStTableName.getCaption().replace(":", ""));
			}
		}
		
	}
	
	
	/**
	 * 스파크라인
	 *
	 */
	public class ClearSparklineUpdater extends HclUpdater {
		/**
		 * Enabled only when the sheet is not protected, no cell is being edited, and the selection
		 * is a single cell or a single range.
		 */
		@Override
		public boolean checkEnable(IControl ictrlUI, int nInstanceId) {			
			HclDoc doc = mActivity.mHclViewLayout.doc;
			
			if(doc == null)
				return false;
			
			return !doc.isProtectionEnabled()&& !doc.isEditing()  && (doc.isSingleCellSelected() || doc.isSingleRangeSelected());
		}
	}
	
	/**
	 * 스파크라인
	 *
	 */
	public class SparklineUpdater extends HclUpdater {
		/**
		 * Uses the same rule as ClearSparklineUpdater: an unprotected sheet, not editing, and a
		 * single cell or single range selected.
		 */
		@Override
		public boolean checkEnable(IControl ictrlUI, int nInstanceId) {			
			HclDoc doc = mActivity.mHclViewLayout.doc;
			
			if(doc == null)
				return false;
			
			return !doc.isProtectionEnabled()&& !doc.isEditing() && (doc.isSingleCellSelected() || doc.isSingleRangeSelected());
		}
	}
	
	/**
	 * 스마트테이블
	 *
	 */
	public class SmartTableStripeRowUpdater extends HclUpdater {
		
		/**
		 * Only delegates to HclUpdater.modifyUI.
		 */
		@Override
		protected void modifyUI(IControl ictrUI, int nInstanceId) {
			super.modifyUI(ictrUI, nInstanceId);
		}
		
		/**
		 * The base result is ignored and this always returns true. The button is made a toggle,
		 * then checked when isDefault of action 55322 returns true.
		 */
		@Override
		public boolean checkEnable(IControl ictrUI, int nInstanceId) {
			super.checkEnable(ictrUI, nInstanceId);
			
			HCell act =(HCell) FrameEngine.getInstance().getFrameActivity();
			final HclAppAction hclAction =act.mHclViewLayout.createAction(55322);
			final HncParameterSet hPs = new HncParameterSet(0);
			
			// The control must be a Button; any other type throws ClassCastException here.
			Button button = (Button)ictrUI;
			if(!button.getToggle()) button.setToggle(true);
			
			if(hclAction.isDefault(hPs)){
				button.setChecked(true);
			}else{
				button.setChecked(false);
			}
			return true;
		}
	}
	
	/**
	 * 스마트테이블
	 *
	 */
	public class SmartTableStripeColUpdater extends HclUpdater {
		
		@Override
		protected void modifyUI(IControl ictrUI, int nInstanceId) {
			super.modifyUI(ictrUI, nInstanceId);
		}
		
		/**
		 * Works like the stripe-row updater but queries action 55321; always returns true.
		 */
		@Override
		public boolean checkEnable(IControl ictrUI, int nInstanceId) {
			super.checkEnable(ictrUI, nInstanceId);
			
			HCell act =(HCell) FrameEngine.getInstance().getFrameActivity();
			final HclAppAction hclAction =act.mHclViewLayout.createAction(55321);
			final HncParameterSet hPs = new HncParameterSet(0);
			
			Button button = (Button)ictrUI;
			if(!button.getToggle()) button.setToggle(true);
			
			if(hclAction.isDefault(hPs)){
				button.setChecked(true);
			}else{
				button.setChecked(false);
			}
			return true;
		}
	}
	
	/**
	 * 스마트테이블
	 *
	 */
	public class SmartTableLastColUpdater extends HclUpdater {
		
		@Override
		protected void modifyUI(IControl ictrUI, int nInstanceId) {
			super.modifyUI(ictrUI, nInstanceId);
		}
		
		/**
		 * Works like the stripe-row updater but queries action 55320; always returns true.
		 */
		@Override
		public boolean checkEnable(IControl ictrUI, int nInstanceId) {
			super.checkEnable(ictrUI, nInstanceId);
			
			HCell act =(HCell) FrameEngine.getInstance().getFrameActivity();
			final HclAppAction hclAction =act.mHclViewLayout.createAction(55320); //HCLCMD_TABLE_LASTCOLUMN
			final HncParameterSet hPs = new HncParameterSet(0);
			
			Button button = (Button)ictrUI;
			if(!button.getToggle()) button.setToggle(true);
			
			if(hclAction.isDefault(hPs)){
				button.setChecked(true);
			}else{
				button.setChecked(false);
			}
			return true;
		}
	}
	
	/**
	 * 스마트테이블
	 *
	 */
	public class SmartTableFirstColUpdater extends HclUpdater {
		
		@Override
		protected void modifyUI(IControl ictrUI, int nInstanceId) {
			super.modifyUI(ictrUI, nInstanceId);
		}
		
		/**
		 * Works like the stripe-row updater but queries action 55319; always returns true.
		 */
		@Override
		public boolean checkEnable(IControl ictrUI, int nInstanceId) {
			super.checkEnable(ictrUI, nInstanceId);
			
			HCell act =(HCell) FrameEngine.getInstance().getFrameActivity();
			final HclAppAction hclAction =act.mHclViewLayout.createAction(55319); //HCLCMD_TABLE_FIRSTCOLUMN
			final HncParameterSet hPs = new HncParameterSet(0);
			
			Button button = (Button)ictrUI;
			if(!button.getToggle()) button.setToggle(true);
			
			if(hclAction.isDefault(hPs)){
				button.setChecked(true);
			}else{
				button.setChecked(false);
			}
			return true;
		}
	}
	
	/**
	 * 스마트 테이블
	 *
	 */
	public class SmartTableSumRowUpdater extends HclUpdater {
		
		@Override
		protected void modifyUI(IControl ictrUI, int nInstanceId) {
			super.modifyUI(ictrUI, nInstanceId);
		}
		
		/**
		 * Works like the stripe-row updater but queries action 55318; always returns true.
		 */
		@Override
		public boolean checkEnable(IControl ictrUI, int nInstanceId) {
			super.checkEnable(ictrUI, nInstanceId);
			
			HCell act =(HCell) FrameEngine.getInstance().getFrameActivity();
			final HclAppAction hclAction =act.mHclViewLayout.createAction(55318); //HCLCMD_TABLE_SUMMARY
			final HncParameterSet hPs = new HncParameterSet(0);
			
			Button button = (Button)ictrUI;
			if(!button.getToggle()) button.setToggle(true);
			
			if(hclAction.isDefault(hPs)){
				button.setChecked(true);
			}else{
				button.setChecked(false);
			}
			return true;
		}
	}
	
	/**
	 * 스마트 테이블
	 * 
	 */
	public class SmartTableHeaderRowUpdater extends HclUpdater {
		
		@Override
		protected void modifyUI(IControl ictrUI, int nInstanceId) {
			super.modifyUI(ictrUI, nInstanceId);
		}

		/**
		 * Works like the stripe-row updater but queries action 55317; always returns true.
		 */
		@Override
		public boolean checkEnable(IControl ictrUI, int nInstanceId) {
			super.checkEnable(ictrUI, nInstanceId);
			
			HCell act =(HCell) FrameEngine.getInstance().getFrameActivity();
			final HclAppAction hclAction =act.mHclViewLayout.createAction(55317); //HCLCMD_TABLE_HEADER
			final HncParameterSet hPs = new HncParameterSet(0);
			
			Button button = (Button)ictrUI;
			if(!button.getToggle()) button.setToggle(true);
			
			if(hclAction.isDefault(hPs)){
				button.setChecked(true);
			}else{
				button.setChecked(false);
			}
			return true;
		}
	}

	/**
	 * Acts as updater, list listener, menu action handler, drag listener and tree callback for the
	 * pivot field panel. All of these roles share the selection fields below.
	 */
	public class PivotTableWSUpdater implements IUpdater, IControlListener,
	List.OnSelectionChangedListener, View.OnDragListener, TreeListView.TreeListViewCallbacks {
		/**
		 * Holds the drag shadow at x 125 and at the vertical middle of the shadow; a shadow 40 px
		 * high gets touch point (125, 20).
		 */
		class PtItemDragShadowBuilder extends BitmapDragShadowBuilder {
			public PtItemDragShadowBuilder(View v, Bitmap shadowImage) {
				super(v, shadowImage);
			}

			@Override
			public void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
				super.onProvideShadowMetrics(shadowSize, shadowTouchPoint);
				shadowTouchPoint.set(125, (int)(shadowSize.y/2));
			}
		}
		public static final String TAG = "HclPivotWS";
		/**
		 * Created in updateView only when a pivot object exists, and shown by
		 * PivotAsyncTask.onPreExecute.
		 */
		private ProgressDialog mProgressDlg;
		private PivotAsyncTask mPivotAsyncTask;

		/**
		 * Menu button ids, resolved from string keys in each updateView and compared against the
		 * clicked button in doActor.
		 */
		int menuPageID, menuRowID,menuColID, menuDataID, menuUpID,
		menuDownID, menuFirstID, menuEndID, menuDelID, menuFieldSettingID;
		/**
		 * Axis codes are distinct bit values. Elsewhere 0 means no axis list (the panel or the
		 * tree, or removal as a destination), and axisField is -1 when a drag starts from the
		 * tree.
		 */
		final int PIVOTFIELD_ROW=1, PIVOTFIELD_COLUMN=2, PIVOTFIELD_PAGE=4, PIVOTFIELD_DATA=8;

		List colList, rowList, pageList, dataList;
		TreeListView treeView;

		LinearPanel mTopLinear;
		Context mContext;
		HclDoc mdoc;
		HclPivotObjData mPivotObj;
		View dragItem;
		RectF drawLineRect = new RectF();
		Popup pivotWSMenu;

		/**
		 * lastSelectedIndex is a position within lastFocusList. lastSelectedFieldIdx is a pivot
		 * field index, taken from getFieldIdxInAxis or from a tree item's tag.
		 */
		List lastFocusList = null;
		int lastSelectedIndex = -1, lastSelectedFieldIdx = -1;
		/**
		 * Holds the position in the data list when the drag source is the data list, and -1 for
		 * any other source.
		 */
		int dragDataIndex = -1; // 데이터영역 미지정
		/**
		 * Set by checkDragPos and passed as the destination position on a drop.
		 */
		int moveToIndex = -1; // default 영역 의 끝

		/**
		 * SelectionChanged 이벤트를 반복해서 받아야할 상황에 대해서 처리를 위해 사용됨.
		 */
		boolean toggle = false;

		/**
		 * Axis of the list currently involved. It is changed by selection, right click, and drag
		 * enter, location and exit events.
		 */
		int axisField = 0;
		/**
		 * True from DRAG_STARTED until a drop or drag end; the insertion line is painted only
		 * while it is set.
		 */
		boolean Startdrag = false;

		// 리스트 방향으로 디자인 라인을 그려줌. 
		private IOwnerDraw listLineDrawer = new IOwnerDraw () {

			// Paints drawLineRect in the skin's radio-checked color, but only on the list whose
			// axis matches axisField, so the line appears only under the list being hovered.
			@Override
			public void paint(IControl ictrWidget, Canvas canvas) {
				if ( ictrWidget instanceof List && Startdrag ) {
					final List dropHere = (List)ictrWidget;
					if ( getListAxis( dropHere ) == axisField ) {
						Paint paint = new Paint();
						paint.setColor(dropHere.getSkin().getColorInfo().getRadioCheckedColor());
						paint.setDither(true);
						canvas.drawRoundRect(drawLineRect, 1, 1, paint);
					}
				}
			}

		};

		public PivotTableWSUpdater() { }

		@Override
		public void updateView(IControl ictrUI, int nInstanceId) {
			// mTopLinear is stored before the engine checks, so it is set even if the method
			// returns early.
			mTopLinear = (LinearPanel)ictrUI;

			if( FrameEngine.getInstance() == null ) return;
			if( FrameEngine.getInstance().getFrame() == null ) return;
			
			mContext = FrameEngine.getInstance().getFrame().getViewContext();
			
			HCell act =(HCell) FrameEngine.getInstance().getFrameActivity();
			mdoc = act.mHclViewLayout.doc;
			
			// This may be null when no pivot table is active; that case is handled by the disable
			// branch below.
			mPivotObj = mdoc.getActivePivotObjData();

			// Each of the four axis lists is found by an id resolved from a string key. It is then
			// given selection, long-click and drag listeners, and the line drawer as an
			// after-paint owner draw.
			pageList = (List)ictrUI.findById( FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{HCell_Context_PivotField_IDS_PIVOTFIELD_PAGE}") );
			pageList.setSelectListener(this);
			pageList.setOnLongClickListener(longClickListener);
			pageList.setOnDragListener(this);
			pageList.setAfterOwnerDraw(true);
			pageList.setOwnerDraw(listLineDrawer);

			rowList = (List)ictrUI.findById( FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{HCell_Context_PivotField_IDS_PIVOTFIELD_ROW}") );
			rowList.setSelectListener(this);
			rowList.setOnLongClickListener(longClickListener);
			rowList.setOnDragListener(this);
			rowList.setAfterOwnerDraw(true);
			rowList.setOwnerDraw(listLineDrawer);

			colList = (List)ictrUI.findById( FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{HCell_Context_PivotField_IDS_PIVOTFIELD_COLUMN}") );
			colList.setSelectListener(this);
			colList.setOnLongClickListener(longClickListener);
			colList.setOnDragListener(this);
			colList.setAfterOwnerDraw(true);
			colList.setOwnerDraw(listLineDrawer);

			dataList = (List)ictrUI.findById( FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{HCell_Context_PivotField_IDS_PIVOTFIELD_DATA}") );
			dataList.setSelectListener(this);
			dataList.setOnLongClickListener(longClickListener);
			dataList.setOnDragListener(this);
			dataList.setAfterOwnerDraw(true);
			dataList.setOwnerDraw(listLineDrawer);

			// Dummy Label 의 드래그 무효처리 및 스크롤링 처리
			mTopLinear.getNativeWidget().setOnDragListener(new View.OnDragListener() {

				@Override
				public boolean onDrag(View item, DragEvent event) {
					int action = event.getAction(); 
					// Values 2 and 5 are DragEvent.ACTION_DRAG_LOCATION and ACTION_DRAG_ENTERED;
					// while a drag moves over the panel, the view scrolls to the temp label.
					if ( action == 2 || action == 5 ) {

						Rect newRect = new Rect();
						Label temp =  (Label) mTopLinear.findById(
								FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{HCell_Context_pivotField_Temp}"));
						// scroll to temp
						newRect.left = temp.getLeft();
						newRect.right = temp.getRight();
						newRect.top = temp.getTop();
						newRect.bottom = temp.getBottom();
						ScrollManager.setScrollPosition(temp, newRect, true);
					}

					// Returning true keeps the panel receiving the rest of the drag events.
					return true;
				}
			});

			menuPageID = FrameEngine.getInstance().getStringManager().getIdByString(	mContext, "{HCell_Context_PivotTable_IDC_PAGE_FIELD}" );
			menuRowID = FrameEngine.getInstance().getStringManager().getIdByString(	mContext, "{HCell_Context_PivotTable_IDC_ROW_FIELD}" );
			menuColID = FrameEngine.getInstance().getStringManager().getIdByString(	mContext, "{HCell_Context_PivotTable_IDC_COL_FIELD}" );
			menuDataID = FrameEngine.getInstance().getStringManager().getIdByString(	mContext, "{HCell_Context_PivotTable_IDC_DATA_FIELD}" );
			menuUpID = FrameEngine.getInstance().getStringManager().getIdByString(	mContext, "{HCell_Context_PivotTable_IDC_UP}" );
			menuDownID = FrameEngine.getInstance().getStringManager().getIdByString( mContext, "{HCell_Context_PivotTable_IDC_DOWN}" );
			menuFirstID = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{HCell_Context_PivotTable_IDC_FIRST}" );
			menuEndID = FrameEngine.getInstance().getStringManager().getIdByString(	mContext, "{HCell_Context_PivotTable_IDC_END}" );
			menuDelID = FrameEngine.getInstance().getStringManager().getIdByString(	mContext, "{HCell_Context_PivotTable_IDC_DEL_FIELD}" );
			menuFieldSettingID = FrameEngine.getInstance().getStringManager().getIdByString( mContext, "{HCell_Context_PivotTable_IDC_FIELD_SETTING}" );

			// With no pivot object, the lists are disabled and emptied and the tree is cleared; no
			// progress dialog is created in that case.
			boolean enable = mPivotObj != null;
			colList.setControlEnabled(enable);
			rowList.setControlEnabled(enable);
			pageList.setControlEnabled(enable);
			dataList.setControlEnabled(enable);

			if ( !enable ) {
				ictrUI.setControlEnabled(false);

				colList.removeItemAll();
				rowList.removeItemAll();
				pageList.removeItemAll();
				dataList.removeItemAll();

				removeAllTreeListView();
			} else {
				// A new non-cancelable progress dialog is made on each updateView, so
				// PivotAsyncTask always shows the dialog from the latest bind.
				mProgressDlg = new ProgressDialog(mContext);
				String message = mContext.getResources().getString(R.string.IDS_InProgress); 
				mProgressDlg.setMessage(message);
				mProgressDlg.setCancelable(false);
				mProgressDlg.setCanceledOnTouchOutside(false);

				updateAllView();
			}
		}

		/**
		 * The first call clears the group box and builds the tree inside it. Later calls only
		 * delete the tree's items.
		 */
		public void removeAllTreeListView(){
			if(treeView==null){
				GroupBox box = (GroupBox) mTopLinear.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{HCell_Context_PivotField_IDS_PIVOTFIELD_LIST}"));
				box.clear();
				treeView = new TreeListView(mContext, FrameEngine.getInstance().getSkin());
				treeView.setOnLongClickListener(longClickListener);
				treeView.setControlHeight(LayoutParams.MATCH_PARENT);
				treeView.setControlWidth(LayoutParams.MATCH_PARENT);
				box.add(treeView);

				if ( treeView != null ) {
					treeView.setContainerType( Attribute.ContainerType.Dialog );

					treeView.setExpandCollapsecheckChanged(this);
				}

			}else{
				treeView.DeleteAllItems();
			}
		}

		/**
		 * Requires a non-null mPivotObj. Tree items come first, so updateAxisField can check the
		 * tree item of each field it places on an axis.
		 */
		public void updateAllView() {
			int i;
			String stcaption;

			i = 0;
			removeAllTreeListView();

			// Field names are read from index 0 until getFieldName returns null; five fields give
			// tree items tagged 0 to 4.
			while (true) {
				stcaption = mPivotObj.getFieldName(i, false);

				if ( stcaption != null) {
					// The tag is the pivot field index; findField, onSelected and the long-click
					// handler read it back.
					treeView.insertItem(treeView.getRootItem(), stcaption, true, i);
					i++;
				}
				else
					break;
			}
			updateAxisField(PIVOTFIELD_ROW, rowList);
			updateAxisField(PIVOTFIELD_COLUMN, colList);
			updateAxisField(PIVOTFIELD_PAGE, pageList);
			updateAxisField(PIVOTFIELD_DATA, dataList);
			
			invalidateAll();
		}


		/**
		 * Rebuilds one axis list by asking getFieldIdxInAxis for positions 0, 1, 2 and so on until
		 * it returns -1.
		 */
		public void updateAxisField(int axis, List _list) {
			int i, result;
			boolean isData = false;
			String stcaption;

			Lock mLock = new ReentrantLock();
			mLock.lock();

			_list.removeItemAll();

			if (PIVOTFIELD_DATA==axis) {
				isData = true;
			}

			i=0;
			while (true) {
				if ((result=mPivotObj.getFieldIdxInAxis(axis, i))==-1)
					break;

				// Non-data axes are named by field index. The data axis is named by its position,
				// so a data item at position 0 that holds field 3 gets getFieldName(0, true).
				if (!isData){
					stcaption = mPivotObj.getFieldName(result, isData);
				}
				else{
					stcaption = mPivotObj.getFieldName(i, isData);
				}

				// Marks the tree item of this field as checked, so the tree shows every field that
				// is placed on an axis.
				updateCheckState(result);

				Label label = new Label(mContext, _list.getSkin());
				label.setCaption(stcaption);
				_list.addItem(label);

				i++;
			}
			mLock.unlock();
		}

		/**
		 * Sets check state 1 on the tree item tagged with the given field number; nothing happens
		 * when no item matches.
		 */
		public void updateCheckState( int stcaption ) {
			TreeItem item = findField(treeView.getRootItem(), stcaption);
			if(item!=null) item.setCheck(1);
		}

		/**
		 * Searches depth-first through item's children and returns the first one whose Integer tag
		 * equals fieldNo, or null if none does. Each child must carry an Integer tag.
		 */
		public TreeItem findField(TreeItem item, int fieldNo) {
			TreeItem retVal = null;
			int childCount = item.getChildrenListSize();
			for(int i=0;i<childCount;i++) {
				TreeItem tmpItem = (TreeItem) item.getChildIdList().get(i);
				if(tmpItem==null) continue;

				if(fieldNo==(Integer)tmpItem.getTag()) {
					retVal = tmpItem;
					break;
				}
				else
				{
					retVal = findField(tmpItem, fieldNo);
					if(retVal!=null) break;
				}
			}

			return retVal;
		}

		/**
		 * Only touch selections count. A second tap on the same row opens the menu and sets
		 * toggle; a third tap only clears toggle, so the menu opens on every other tap. Always
		 * returns false.
		 */
		@Override
		public boolean onSelectionChanged(List iList, int index, boolean touchState) {
			if(!touchState) return false;

			axisField = checkListAxis(iList);

			if(lastFocusList==iList && lastSelectedIndex==index){
				if(!toggle){
					lastSelectedFieldIdx = getFieldIndex(axisField, index);
					showPopupWSMenu(lastSelectedFieldIdx, axisField, true);
					toggle = true;
				}else{
					toggle = false;
				}
			}else{
				toggle = false;
			}

			lastSelectedIndex = index;
			lastFocusList = iList;
			return false;
		}

		int getListAxis (List _list){
			if(pageList == _list)
				return PIVOTFIELD_PAGE;
			else if(rowList == _list)
				return PIVOTFIELD_ROW;
			else if(colList == _list)
				return PIVOTFIELD_COLUMN;
			else if(dataList == _list)
				return PIVOTFIELD_DATA;

			return 0; //Panel or TreeView
		}
	
		/**
		 * Sets axisField and clears the selection in the other three lists; for the panel or tree
		 * (0) it clears all four.
		 */
		int checkListAxis (List _list){
			axisField = getListAxis(_list);

			if(axisField != PIVOTFIELD_PAGE) {
				pageList.setUnselectAll();
				pageList.invalidateView();
			}
			if(axisField != PIVOTFIELD_ROW) {
				rowList.setUnselectAll();
				rowList.invalidateView();
			}
			if(axisField != PIVOTFIELD_COLUMN) {
				colList.setUnselectAll();
				colList.invalidateView();
			}
			if(axisField != PIVOTFIELD_DATA) {
				dataList.setUnselectAll();
				dataList.invalidateView();
			}
			
			return axisField;
		}
		
		/**
		 * Closes any open popup, selects the clicked row if it is not already selected, resolves
		 * its field index and opens the menu.
		 */
		@Override
		public void onRightClick(List iList, int index) {
			
			axisField = checkListAxis(iList);

			// 팝업창 차일드가 떠있다면 제거해준다.
			if ( FrameEngine.getInstance().getFrame().getPopupManager().isExistPopup() )
				FrameEngine.getInstance().closeLastPopup();

			if ( iList.getSelectedIndex() != index ) {
				iList.setSelectedIndex(index);
				iList.invalidate();
			}

			lastSelectedIndex = index;
			lastSelectedFieldIdx = getFieldIndex(axisField, lastSelectedIndex);
			showPopupWSMenu(lastSelectedFieldIdx, axisField , true);
		}

		/**
		 * Returns -1 for a position past the end of the axis, as the updateAxisField loop relies
		 * on.
		 */
		public int getFieldIndex ( int axis, int index ) {
			return mPivotObj.getFieldIdxInAxis(axis, index);
		}

		/**
		 * A new menu is loaded on each call. The move items are judged from lastSelectedIndex and
		 * lastFocusList, so callers set those first.
		 */
		public void showPopupWSMenu(int fieldIdx, int axis, boolean isSetEnable ) {

			pivotWSMenu = Loader.getInstance().loadContextMenu(null, mContext, 
					FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPathAutoFoundByUIType(mContext, "menu_hcell_context_pivottable.xml" ), 
					FrameEngine.getInstance().getFrame().getPopupManager());

			Button pageAdd = (Button) pivotWSMenu.findById(menuPageID);
			Button rowAdd = (Button) pivotWSMenu.findById(menuRowID);
			Button colAdd = (Button) pivotWSMenu.findById(menuColID);
			Button dataAdd = (Button) pivotWSMenu.findById(menuDataID);
			Button moveUp = (Button) pivotWSMenu.findById(menuUpID);
			Button moveDown = (Button) pivotWSMenu.findById(menuDownID);
			Button moveFirst = (Button) pivotWSMenu.findById(menuFirstID);
			Button moveEnd = (Button) pivotWSMenu.findById(menuEndID);
			Button delete = (Button) pivotWSMenu.findById(menuDelID);
			Button fieldSetting = (Button) pivotWSMenu.findById(menuFieldSettingID);

			if (isSetEnable) {

				// The add item for the field's current axis is disabled, since moving a field to
				// its own axis does nothing.
				if ( PIVOTFIELD_PAGE == axis ) pageAdd.setControlEnabled( false );
				else if ( PIVOTFIELD_ROW == axis ) rowAdd.setControlEnabled( false );
				else if ( PIVOTFIELD_COLUMN == axis ) colAdd.setControlEnabled( false );
				else if ( PIVOTFIELD_DATA == axis ) dataAdd.setControlEnabled( false );

				if ( 0 == lastSelectedIndex ) {
					moveUp.setControlEnabled( false );
					moveFirst.setControlEnabled( false );
				}

				// In a list of 3, index 2 is the last row, so Down and End are disabled.
				if( null != lastFocusList && 
						(lastSelectedIndex == lastFocusList.getItemCount()-1) ) {
					moveDown.setControlEnabled( false );
					moveEnd.setControlEnabled( false );
				}

				if (lastSelectedFieldIdx == -2) {
					fieldSetting.setControlEnabled(false);
				}
			}
			else {

				// When the menu comes from the tree, only the four add items stay enabled.
				moveUp.setControlEnabled( false );
				moveDown.setControlEnabled( false );
				moveFirst.setControlEnabled( false );
				moveEnd.setControlEnabled( false );
				delete.setControlEnabled( false );
				fieldSetting.setControlEnabled(false);
			}

			// Closing the menu clears the selection in the list it came from.
			pivotWSMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
				public void onDismiss() {
					if(null != lastFocusList )
						lastFocusList.setUnselectAll();
				}
			});

			pageAdd.setControlListener( PivotTableWSUpdater.this );
			rowAdd.setControlListener( PivotTableWSUpdater.this );
			colAdd.setControlListener( PivotTableWSUpdater.this );
			dataAdd.setControlListener( PivotTableWSUpdater.this );
			moveUp.setControlListener( PivotTableWSUpdater.this );
			moveDown.setControlListener( PivotTableWSUpdater.this );
			moveFirst.setControlListener( PivotTableWSUpdater.this );
			moveEnd.setControlListener( PivotTableWSUpdater.this );
			delete.setControlListener( PivotTableWSUpdater.this );
			fieldSetting.setControlListener( PivotTableWSUpdater.this );

			// In a floating workspace, the menu is placed one menu width to the left of the
			// popup's absolute x. Otherwise it is anchored to the workspace widget at x equal to
			// minus the menu width.
			if ( FrameEngine.getInstance().getFrame().getWorkspace().isFloatedAsPopup() ) {
				FrameEngine.getInstance().getPopupManager().requestContextMenu(mTopLinear.getNativeWidget().getRootView(), pivotWSMenu,
						FrameEngine.getInstance().getFrame().getWorkspace().getFloatedPopupAbsolutePositionX() - pivotWSMenu.getMeasuredWidth(),
						FrameEngine.getInstance().getFrame().getWorkspace().getFloatedPopupAbsolutePositionY() );

			} else {

				FrameEngine.getInstance().getPopupManager().requestContextMenu(FrameEngine.getInstance().getFrame().getWorkspace().getNativeWidget(), pivotWSMenu,
						- pivotWSMenu.getMeasuredWidth(), 0);
			}
		}

		/**
		 * Starts a drag from either a list row or a tree text view, and records the source field,
		 * position and axis for onDrag.
		 */
		private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
			public boolean onLongClick(View item) {
				boolean result = false;

				if ( item == null ) return result;
				Log.d("View", "DragDrop   onLongClickListener");

				ClipData dragData = ClipData.newPlainText("HclPivotWS", "HclPivotWS");
				View dragView = null;


				if ( item instanceof List ) {
					List tmpList = (List)item;
					// The pressed position is converted to a visible child index; if position 7 is
					// pressed and 5 is the first visible, child 2 is dragged.
					if(tmpList.getPressedIndex()>=0 && tmpList.getFirstVisiblePosition()>=0) {
						checkListAxis(tmpList);
						lastSelectedIndex = tmpList.getPressedIndex();
						lastSelectedFieldIdx = getFieldIndex( axisField, lastSelectedIndex );
						dragDataIndex = ( axisField == PIVOTFIELD_DATA )  ?lastSelectedIndex:-1;

						int idx = tmpList.getPressedIndex()-tmpList.getFirstVisiblePosition();
						if(idx>=0 && idx < tmpList.getChildCount()) 
							dragView = tmpList.getChildAt(idx);
					}

				}else if ( item instanceof TreeItemTextView ) {
					// For a tree source, the field index comes from the parent view's tag and
					// axisField is set to -1, so a drag that never enters a list removes nothing
					// on DRAG_ENDED.
					dragDataIndex = -1;
					lastSelectedIndex = -1;
					lastSelectedFieldIdx = (Integer)((View)item.getParent()).getTag();
					axisField = -1;
					dragView = item;
				}

				if ( dragView != null ) {
					// 아래 ShadowBuilder 클래스는 내부 클래스로 처리한다.
					dragView.setDrawingCacheEnabled(true);
					Bitmap cache = dragView.getDrawingCache();
					Canvas dragCanvas = new Canvas();
					dragCanvas.setBitmap(cache);
					Paint paint = new Paint();
					paint.setColor(Color.BLUE);
					paint.setAlpha(1);
					RectF rect = new RectF(0, 0, cache.getWidth(), cache.getHeight());
					dragCanvas.drawRoundRect(rect, 2, 2, paint);

					item.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
					result = item.startDrag(dragData, new PtItemDragShadowBuilder(dragView, cache), dragView, 0);
				}

				Log.d("View", "DragDrop   onLongClickListener  Sucess");
				return result;
			}

		};

		/**
		 * Receives drag events for each axis list. The cases update axisField and the insertion
		 * line, and apply the move on a drop or on an end outside any list.
		 */
		@Override
		public boolean onDrag(View item, DragEvent event) {
			int action = event.getAction(); 

			Log.d("View", "List    onDrag : " + event.getAction() );
			Log.d("View", "Drag XPos " + event.getX() + " drag YPos " + event.getY() );

			if ( item instanceof List ) {
				List droppedList = (List)item;
				int curList = getListAxis(droppedList);

				switch(action)
				{
				case DragEvent.ACTION_DRAG_STARTED:
					Startdrag = true;
					break;
				case DragEvent.ACTION_DRAG_ENTERED:
					axisField = curList;
					checkDragPos( droppedList, event.getY() );
					invalidateAll();
					break;
				case DragEvent.ACTION_DRAG_ENDED:
					// DRAG_ENDED reaches all four lists. axisField is 0 only if the last event was
					// an exit, and that case removes the field. Setting axisField to -1 makes only
					// the first list run the removal.
					if ( axisField == 0 ) {  // for remove
						mPivotObj.setSrcPivotField(-1, lastSelectedFieldIdx, dragDataIndex);
						setDstPivotField(-1, axisField, -1 );
						axisField = -1;
					}

					Startdrag = false;
					break;
				case DragEvent.ACTION_DROP:
					// On a drop, axisField stays at the target list's axis, so the DRAG_ENDED that
					// follows does not remove the field.
					mPivotObj.setSrcPivotField(lastSelectedFieldIdx, lastSelectedFieldIdx, dragDataIndex);
					setDstPivotField(lastSelectedFieldIdx, axisField, moveToIndex );

					Startdrag = false;
					break;

				case DragEvent.ACTION_DRAG_EXITED:
					// Leaving a list resets the axis to 0, which is the state DRAG_ENDED reads as
					// a drop outside the lists.
					axisField = 0;
					invalidateAll(); 
					break;

				case DragEvent.ACTION_DRAG_LOCATION:
					axisField = curList;
					checkDragPos( droppedList, event.getY() );
					invalidateAll();
					break;
				}
			}

			return true; 
		}

		protected void invalidateAll() {
			pageList.invalidate();
			rowList.invalidate();
			colList.invalidate();
			dataList.invalidate();
		}

		/**
		 * Picks the insertion slot from the drag Y and draws a one-pixel line there. It only looks
		 * at children that exist; getChildAt returns null past the visible ones, and those are
		 * skipped. If nothing matches, the line rect stays empty and moveToIndex is -1, the end
		 * of the area.
		 */
		protected void checkDragPos( List droppedList , float dragYPos) {
			int firstPos = droppedList.getFirstVisiblePosition();
			drawLineRect.top = drawLineRect.bottom = 0;
			moveToIndex = -1;
			for ( int i = 0; i < droppedList.getCount(); i++ ) {
				// Drag 영역이 현재 아이템의 어디에 걸쳐있는지 확인한다.
				View child = droppedList.getChildAt(i);
				if ( child == null ) continue;

				// For a child with top 100 and bottom 140, the middle is 120 and endYPos is 160; a
				// drag Y from 120 to 160 puts the line under that child.
				float middleYPos = ( child.getTop() + child.getBottom() ) / 2.0f;
				// lower bound reaches half an item below this item's bottom
				float endYPos = child.getBottom() + ( middleYPos - child.getTop() );

				// 가시영역내에 가장 첫번째 아이템일 경우
				if ( i == 0 && ( dragYPos <= middleYPos )) {
					drawLineRect.set( child.getLeft(), child.getTop(), child.getRight(), child.getTop()+1 );
					moveToIndex = 0;
					break;
				} else if ( middleYPos <= dragYPos && endYPos >= dragYPos ) {
					drawLineRect.set( child.getLeft(), child.getBottom(), child.getRight(), child.getBottom()+1 );
					moveToIndex = i + firstPos;
					break;
				} else if ( ( i == droppedList.getCount()-1 ) && ( dragYPos >= endYPos ) ) {
					drawLineRect.set( child.getLeft(), child.getBottom()-1, child.getRight(), child.getBottom() );
					moveToIndex = -1;
					break;
				}
				else {
					continue;
				}
			}
		}

		/**
		 * Handles the context menu buttons. Each branch sets the source with setSrcPivotField,
		 * then queues the move through setDstPivotField.
		 */
		@Override
		public void doActor(String action, IControl ctrl) {
			Button clickBTN = (Button) ctrl;
			int selectFieldIdx = 0;
			// Only the data axis passes a position as the source slot; the other axes pass -1.
			if ( axisField == PIVOTFIELD_DATA )
				selectFieldIdx = lastSelectedIndex; // 선택된 어레이
			else
				selectFieldIdx = -1;
			if ( clickBTN.getId() == menuPageID ) {

				mPivotObj.setSrcPivotField(-1, lastSelectedFieldIdx, selectFieldIdx);
				// The add items queue a move of the field to the end (-1) of the chosen axis;
				// Delete targets area 0.
				setDstPivotField(-1, PIVOTFIELD_PAGE, -1 );
			} else if ( clickBTN.getId() == menuRowID ) {

				mPivotObj.setSrcPivotField(-1, lastSelectedFieldIdx, selectFieldIdx);
				setDstPivotField(-1, PIVOTFIELD_ROW, -1 );
			} else if ( clickBTN.getId() == menuColID ) {

				mPivotObj.setSrcPivotField(-1, lastSelectedFieldIdx, selectFieldIdx);
				setDstPivotField(-1, PIVOTFIELD_COLUMN, -1 );
			} else if ( clickBTN.getId() == menuDataID ) {

				mPivotObj.setSrcPivotField(-1, lastSelectedFieldIdx, selectFieldIdx);
				setDstPivotField(-1, PIVOTFIELD_DATA, -1 );
			} else if ( clickBTN.getId() == menuDelID ) {

				mPivotObj.setSrcPivotField(-1, lastSelectedFieldIdx, selectFieldIdx);
				setDstPivotField(-1, 0, -1 );
			} else if ( clickBTN.getId() == menuFirstID ) {

				if(axisField == PIVOTFIELD_DATA) {
					mPivotObj.setSrcPivotField(-1, lastSelectedFieldIdx, lastSelectedIndex);
					// On the data axis both the field and its position are passed; other axes pass
					// field -1 and only the target position.
					setDstPivotField(lastSelectedFieldIdx, axisField, 0 );
				} else {
					mPivotObj.setSrcPivotField(-1, lastSelectedFieldIdx, -1);
					setDstPivotField(-1, axisField, 0 );
				}
			} else if ( clickBTN.getId() == menuEndID ) {

				if(axisField == PIVOTFIELD_DATA) {
					mPivotObj.setSrcPivotField(-1, lastSelectedFieldIdx, lastSelectedIndex);
					// End on the data axis targets the last data position, e.g. count 4 gives 3;
					// other axes use -1, the end.
					setDstPivotField(lastSelectedFieldIdx, axisField, dataList.getCount()-1 );
				} else {
					mPivotObj.setSrcPivotField(-1, lastSelectedFieldIdx, -1);
					setDstPivotField(-1, axisField, -1 );
				}
			} else if ( clickBTN.getId() == menuUpID ) {

				// position or -1(rows or cols)
				if(axisField == PIVOTFIELD_DATA) {
					mPivotObj.setSrcPivotField(-1, lastSelectedFieldIdx, lastSelectedIndex);
					// Up targets one position earlier, so index 3 moves to 2; Down below targets
					// index plus 1.
					setDstPivotField(lastSelectedFieldIdx, axisField, lastSelectedIndex-1 );
				} else {
					mPivotObj.setSrcPivotField(-1, lastSelectedFieldIdx, -1);
					setDstPivotField(-1, axisField, lastSelectedIndex-1 );
				}
			} else if ( clickBTN.getId() == menuDownID ) {

				if(axisField == PIVOTFIELD_DATA) {
					mPivotObj.setSrcPivotField(-1, lastSelectedFieldIdx, lastSelectedIndex);
					setDstPivotField(lastSelectedFieldIdx, axisField, lastSelectedIndex+1 );
				} else {
					mPivotObj.setSrcPivotField(-1, lastSelectedFieldIdx, -1);
					setDstPivotField(-1, axisField, lastSelectedIndex+1 );
				}
			} else if ( clickBTN.getId() == menuFieldSettingID ) {
				// The dialog is chosen by axis, and the parameter set carries the data-axis flag,
				// the field index and the position. When isDefault returns false the action is
				// released and no dialog opens.
				HclAppAction hclAction = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.createAction( 54359 );

				if( hclAction != null ) {
					HncParameterSet hps = new HncParameterSet(hclAction.getSetId());
					hps.setUInt(16396 , 9 , 1);
					hps.setInt(16385, 5, axisField == PIVOTFIELD_DATA ?  0 :1);		//데이터 영역일때 0 , 아닐때1
					hps.setInt(16391, 5, lastSelectedFieldIdx);
					hps.setUInt(16389, 5, lastSelectedIndex );

					if( hclAction.isDefault( hps ) ) {
						if ( axisField == PIVOTFIELD_DATA ) {
							PivotTableDataFieldSettingDlg dlg = new PivotTableDataFieldSettingDlg();
							dlg.initParams(hps, mContext, hclAction);
							dlg.init();
							dlg.getControls();
							dlg.addListener();
							dlg.show();
						} else {
							PivotTableFieldSettingDlg dlg = new PivotTableFieldSettingDlg();
							dlg.initParams(hps, mContext, hclAction);
							dlg.init();
							dlg.getControls();
							dlg.addListener();
							dlg.show();
						}
					} else {
						hclAction.release();
					}
				}
			}

			// This runs for every button. Moves are only posted to run later, so this refresh
			// shows the state before the move; mHandler refreshes again once the task ends.
			updateAllView();
			FrameEngine.getInstance().closePopup();
		}
		
		/**
		 * mContext must be an HCell. Execution is posted to the main looper, so onPreExecute and
		 * the progress dialog always start on the UI thread, and the task runs on the shared
		 * thread pool.
		 */
		protected void setDstPivotField( int field, int dstArea, int dstPos )
		{
			mPivotAsyncTask = new PivotAsyncTask(field, dstArea, dstPos);
			((HCell) mContext).setAsyncTask(mPivotAsyncTask);
			Handler handler = new Handler( Looper.getMainLooper() );
			handler.post(new Runnable() {
				@Override
				public void run() {
					mPivotAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			});
		}

		/**
		 * Show ProgressDlg
		 * then nativeSetDstPivotField in background
		 * then update View and close progressDlg, on Handler(UI)
		 */
		class PivotAsyncTask extends AsyncTask<Void, Void, Boolean> {
			int mfield, mdstArea, mdstPos;
			protected PivotAsyncTask( int field, int dstArea, int dstPos ) {
				mfield = field;
				mdstArea = dstArea;
				mdstPos = dstPos;
			}
			@Override
			protected void onPreExecute() {
				// mProgressDlg is set only by updateView when a pivot object exists.
				mProgressDlg.show();
			}
			@Override
			protected Boolean doInBackground(Void... unuseds) {
				// 아래 비동기 실행(로딩) 후, 결과값에 따른 onPostExecute 의 매개변수 값 반환
				if ( mPivotObj.app != null && mPivotObj.listener != null ) {
					// When app or listener is null, no move happens but true is still returned, so
					// the view still refreshes. The native call is held under app.mLockNative and
					// bracketed by onActionBegin and onActionEnd.
					mPivotObj.listener.onActionBegin();
					synchronized( mPivotObj.app.mLockNative ) {
						mPivotObj.nativeSetDstPivotField( mPivotObj.handle , mfield, mdstArea, mdstPos);
					}
					mPivotObj.listener.onActionEnd();
					mPivotObj.listener.refreshUi();
				}
				return true;
			}
			@Override
			protected void onPostExecute(Boolean success) {

				// background 결과 처리.
				((HCell) mContext).setAsyncTask(null);
				if( mProgressDlg != null && mProgressDlg.isShowing() )
					mProgressDlg.dismiss();
				// Message 0 triggers updateAllView through mHandler; its content is ignored.
				mHandler.sendEmptyMessage( 0 ); // only update View, message not used.
			}
		};

		/**
		 * A Handler built with no arguments binds to the looper of the thread that constructs this
		 * updater.
		 */
		private Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				updateAllView();
			}
		};

		/**
		 * A tree tap follows the same every-other-tap rule as the lists and shares the same
		 * toggle. It opens the menu with axis 0 and the move items disabled.
		 */
		@Override
		public void onSelected(TreeItem item) {
			if(item==treeView.getSelectedItem() && !toggle){
				toggle = true;
				axisField = 0;
				lastSelectedFieldIdx = (Integer)item.getTag();
				showPopupWSMenu(lastSelectedFieldIdx, 0 , false);
			}else{
				toggle = false;
			}
		}

		@Override
		public void onExpandCollapseChanged(TreeItem item, boolean isCollapsed) {
		}

		/**
		 * Check state 1 queues a move with destination area -1 for the field. Check state 0 queues
		 * a move to area 0, which removes it. Other states are ignored.
		 */
		@Override
		public void onCheckChanged(TreeItem item, int checkState) {
			lastSelectedFieldIdx = (Integer)item.getTag();

			if(item.getCheckState()==1) {
				mPivotObj.setSrcPivotField(-1, lastSelectedFieldIdx, -1);
				setDstPivotField(lastSelectedFieldIdx, -1, -1 );
			}
			else if(item.getCheckState()==0) {
				setDstPivotField(lastSelectedFieldIdx, 0, -1 );
			}
		}
	}
	
	/**
	 * Adds nothing to HclUpdater; the same holds for the empty updaters below.
	 */
	public class PivotTableOptionDlgUpdater extends HclUpdater {
	}

	public class PivotTableDataFieldSettingDlgUpdater extends HclUpdater {
	}

	public class PivotTableFieldSettingDlgUpdater extends HclUpdater {
	}

	public class DataSmartTableDlgUpdater extends HclUpdater {

	}
		
	public class PivotTableDlgUpdater extends HclUpdater {

	}
	
	public class PivotTableRefreshUpdater extends HclUpdater {
	}
	
	
	public class ShowAllDataFilterUpdater extends HclUpdater {
		@Override
		protected void modifyUI(IControl ictrUI, int nInstanceId) {
			// Assumes a non-null document and enables the button only while the sheet has an auto
			// filter.
			boolean bEnable = mActivity.mHclViewLayout.doc.hasAutoFilter();
			((Button) ictrUI).setControlEnabled(bEnable);
		}
	}

	public class AutoDataFilterUpdater extends HclUpdater {
		@Override
		protected void modifyUI(IControl ictrUI, int nInstanceId) {
			// Makes the button a toggle and checks it while the sheet has an auto filter, so one
			// tap reflects both the on and off states.
			final boolean hasAutoFilter = mActivity.mHclViewLayout.doc.hasAutoFilter();
			Button btn = (Button) ictrUI;
			
			if(!btn.getToggle()) btn.setToggle(true);
			
			((Button) ictrUI).setChecked(hasAutoFilter);
		}
	}

	public class AutoDataFilterRecalcUpdater extends HclUpdater  {
	}
	
	
	public class PivotTableGroupUpdater extends HclUpdater {

	}

}
