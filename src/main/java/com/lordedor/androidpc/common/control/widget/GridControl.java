/*
 * Builds and drives an editable spreadsheet-style grid inside a rounded, skinned LinearLayout,
 * with one header row of column titles, one header column of row titles and a body of data cells,
 * all of them GridControlInView views. Row titles live in mRowList and column titles in mColList,
 * where index 0 is the corner, and each carries a key from a running counter. Data cells sit in
 * mSheet under the pair (row key, column key), so rows and columns can move without re-keying
 * their cells. Nothing shows until setGridControlAllData sizes the grid, creates every view and
 * builds four TableLayouts, split by mFreezeRow and mFreezeColumn and rebuilt by freezepane: a
 * fixed top-left block, a left block that scrolls vertically, a top block that scrolls
 * horizontally and a data block that scrolls both ways. Focus changes come back through
 * mOnFocusedCompleteListener, which moves the row and column highlight and reports the selection,
 * while keyboardProc turns arrow keys into setFocusItem calls.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.MultiHashKey;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.LL;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GridControl extends LinearLayout implements
		IControl {
	/**
	 * Gravity bits that setControlVertAlign and setControlHorizAlign OR together into the layout
	 * params' gravity.
	 */
	private int vertAlign = Attribute.VertAlign.Top.getValue();
	private int horizAlign = Attribute.HorizAlign.Left.getValue();
	/**
	 * Last table given to setGridControlAllData or produced by transposeGridControl: row 0 holds
	 * column titles, column 0 holds row titles and [0][0] is unused. The setText helpers read
	 * title and cell text from it by position.
	 */
	private String[][] mAllData;
	/**
	 * Data cells filed by (row key, column key) rather than by position, so inserting, deleting or
	 * transposing rows and columns changes the title lists instead of re-filing cells.
	 */
	private GridControlSpreadSheet mSheet;
	/**
	 * Row title views in display order: index i is data row i, and the size stays at mRow - 1.
	 */
	private ArrayList<ICellData> mRowList;
	/**
	 * Column views in display order with the corner at index 0, so data column c sits at index c +
	 * 1 and the size equals mColumn.
	 */
	private ArrayList<ICellData> mColList;
	/**
	 * Only child added to this view: mDataLayer underneath, with the vertical and horizontal
	 * scroll bar layers stacked over it.
	 */
	private FrameLayout mMainFrame;
	private LinearLayout mDataLayer;
	private LinearLayout mVerticalScrollLayer;
	/**
	 * Vertical stack of the fixed top-left block (mEmptyLayout) above the vertically scrolling
	 * left block (mRowScroll).
	 */
	private LinearLayout mRowLayout;
	private LinearLayout mHorizonScrollLayer;
	/**
	 * Content of mColumnScroll: the horizontally scrolling title block above the data scroll view.
	 */
	private LinearLayout mMainContentLayout;
	private ScrollBarView mScrollBarVerticalView;
	private ScrollBarView mScrollBarHorizonView;

	/**
	 * mEmptyLayout holds the top-left mFreezeRow by mFreezeColumn block, mColumnTitleLayout the
	 * first mFreezeRow rows of the remaining columns, mRowTitleLayout the first mFreezeColumn
	 * columns of the remaining rows, and mDataLayout everything else.
	 */
	private TableLayout mColumnTitleLayout;
	private TableLayout mRowTitleLayout;
	private TableLayout mDataLayout;
	private TableLayout mEmptyLayout;
	/**
	 * Moves the title block and the data block together horizontally; mRowScroll and mDataScroll
	 * are linked so that a vertical scroll in either one is copied to the other.
	 */
	private InnerHorizontalScrollView mColumnScroll;
	private LinkedScrollView mRowScroll;
	private LinkedScrollView mDataScroll;

	private Context context;
	private ISkin skin;
	private IView parent;
	private IControlListener controlListener;
	private IFrameListener frameListener;
	private IMnemonic mnemonic; // mnemonic

	private ChildElements childElements;

	private String command;
	private IUpdater updater;
	private IOwnerDraw ownerDraw;

	/**
	 * Next key for a new row title, counting up from 0; resetAllData leaves it alone.
	 * mColPrivateKey starts at -1, so the first column view built at construction, the corner,
	 * takes -1 and data columns start at 0.
	 */
	private int mRowPrivateKey = 0;
	private int mColPrivateKey = -1;
	/**
	 * Index in mColList of the column found at the left edge when panes were frozen; the table
	 * builders skip non-corner columns below it, and mFreezeFirstRowIndex does the same for rows
	 * by their mRowList index.
	 */
	private int mFreezeFirstColIndex = 0; // freezePanes에서 첫째 list에 해당하는 값
	private int mFreezeFirstRowIndex = 0;
	/**
	 * Number of rows in the fixed top part, header row included, so 1 means only the header is
	 * fixed; mFreezeColumn counts the same way for columns, and isFreezePane is true when either
	 * is not 1.
	 */
	private int mFreezeRow;
	private int mFreezeColumn;
	/**
	 * Grid size counting the header row; mColumn likewise counts the header column. Both stay 0
	 * until setGridControlAllData runs.
	 */
	private int mRow;
	private int mColumn;
	/**
	 * Horizontal and vertical scroll offsets sampled by setGridControlFreezePanes to find the
	 * first visible column and row.
	 */
	private float colScrolled = 0;
	private float rowScrolled = 0;
	/**
	 * Limits on mRow and mColumn with headers included: removing stops at 2 (one data row or
	 * column left) and adding stops at 21 (twenty data rows or columns).
	 */
	private static final int MIN_NUM = 2;
	private static final int MAX_NUM = 21;
	private static final int ADD_NUM = 1;
	private static final int REMOVE_NUM = 1;
	/**
	 * Copied into each GridControlInView when it is created, so setColorTable only reaches views
	 * built after the call.
	 */
	private int mColorTable = 0;
	/**
	 * Orientation handed to the skin in onMeasure to choose the landscape or portrait size;
	 * onConfigurationChanged keeps it current.
	 */
	private int configOrientation = Configuration.ORIENTATION_UNDEFINED;

	private IOnSelectionChangedListener selectionChangedListener = null;

	public IOnSelectionChangedListener getOnSelectionChangedListener() {
		return selectionChangedListener;
	}

	public void setOnSelectionChangedListener(
			IOnSelectionChangedListener selectionChangedListener) {
		this.selectionChangedListener = selectionChangedListener;
	}

	/**
	 * Receives a data row index (or -1 for a column title) and a column given as its mColList
	 * index, so data column c arrives as c + 1 and a row title arrives with -1; the flag tells
	 * whether focus was gained or lost.
	 */
	public interface IOnSelectionChangedListener {
		void onSelectionChangedListener(int rowIndex, int colIndex, boolean selected);
	}

	private GridChildControlData gridChildControlData;

	public interface IGridControl {
		GridControlInView getLastFocusedCompletedCell();
	}

	/**
	 * Handed to every GridControlInView as its IGridControl and remembers the last view that
	 * reported a completed focus gain; keyboardProc reads it back to end or commit an edit on that
	 * view.
	 */
	class GridChildControlData implements IGridControl {
		private GridChildControlData() {
		}

		@Override
		public GridControlInView getLastFocusedCompletedCell() {
			return ssastFocusedCompletedCell;
		}

		public void setLastFocusedCompletedCell(GridControlInView cell) {
			ssastFocusedCompletedCell = cell;
		}

		private GridControlInView ssastFocusedCompletedCell = null;
	}

	/**
	 * Maps the view that finished a focus change back to positions by searching the title lists
	 * for its keys, then records it, tells the selection listener and moves the highlight. Type 2
	 * is a title and type 1 a data cell; for a row title colKey stays -1, for a column title
	 * rowKey stays -1, and the corner (type 0) leaves all four values at -1.
	 */
	GridControlInView.OnFocusedCompleteListener mOnFocusedCompleteListener = new GridControlInView.OnFocusedCompleteListener() {
		@Override
		public void onFocusedComplete(View v, boolean hasFocus) {

			int row = -1;
			int column = -1;
			int rowKey = -1;
			int colKey = -1;
			GridControlInView gridControlInViewChild = (GridControlInView) v;
			int gridControlInViewType = gridControlInViewChild.getType();
			switch (gridControlInViewType) {
			case 2:
				if (mRowList.indexOf(gridControlInViewChild) >= 0) {
					rowKey = gridControlInViewChild.getKey();
					for (int i = 0; i < mRowList.size(); i++) {
						if (rowKey == mRowList.get(i).getKey()) {
							row = i;
							break;
						}
					}
				}
				if (mColList.indexOf(gridControlInViewChild) >= 0) {
					colKey = gridControlInViewChild.getKey();
					// The search starts at 1 to skip the corner, so column ends up as the mColList
					// index, one more than the data column.
					for (int i = 1; i < mColumn; i++) {
						if (colKey == mColList.get(i).getKey()) {
							column = i;
							break;
						}
					}
				}
				break;
			case 1:
				// A data cell's MultiHashKey holds its row key in slot 0 and its column key in
				// slot 1.
				rowKey = (Integer) gridControlInViewChild.getGridControlData().getKey(0);
				colKey = (Integer) gridControlInViewChild.getGridControlData().getKey(1);
				for (int i = 1; i < mColumn; i++) {
					if (colKey == mColList.get(i).getKey()) {
						column = i;
						break;
					}
				}
				for (int i = 0; i < mRowList.size(); i++) {
					if (rowKey == mRowList.get(i).getKey()) {
						row = i;
						break;
					}
				}
				break;
			}
			// Only a gain is remembered; losing focus ends any edit in progress on that view
			// through invisibleEditFoucs.
			if (hasFocus) {
				gridChildControlData.setLastFocusedCompletedCell(gridControlInViewChild);
			} else {
				invisibleEditFoucs(gridControlInViewChild);
			}
			if (selectionChangedListener != null) {
				selectionChangedListener.onSelectionChangedListener(row, column, hasFocus);
			}

			// 이전 포커스 배경 없애기
			setFocusBackground(mBeforeFocusRow, mBeforeFocusColumn, true);
			// A key of -1 makes setFocusBackground style the whole opposite header, so focusing a
			// row title highlights that row and also every column title. Example: a cell with row
			// key 2 and column key 0 bolds row 2's cells and title plus column 0's cells and
			// title.
			setFocusBackground(rowKey, colKey, false);
			// Keys, not positions, are stored, so the old highlight can still be cleared after
			// rows or columns are inserted or moved.
			mBeforeFocusRow = rowKey;
			mBeforeFocusColumn = colKey;
		}
	};
	private int mBeforeFocusRow;
	private int mBeforeFocusColumn;
	private boolean focus = false;
	private Attribute.ClosePopupByActor closePopupByActor = Attribute.ClosePopupByActor.All;
	private boolean doNotCareRtlLayout = false;
	private boolean needReloadRtlImage = false;

	/**
	 * Sets up only empty containers, the background and the layout params; no cells exist until
	 * setGridControlAllData, and both freeze counts start at 1 (headers only).
	 */
	public GridControl(Context context, ISkin skin) {
		super(context);
		this.context = context;
		this.skin = skin;
		gridChildControlData = new GridChildControlData();
		mFreezeRow = 1;
		mFreezeColumn = 1;
		initGridControl();
		setContainerSkin(skin);
		setDefaultValues();
		initLayoutParams();

		Resources resources = context.getResources();
		if (resources != null) {
			Configuration configuration = resources.getConfiguration();
			if (configuration != null) {
				// Initial orientation for onMeasure; later changes arrive through
				// onConfigurationChanged.
				configOrientation = getViewContext().getResources().getConfiguration().orientation;
			}
		}
	}

	// grid control행수 가져오기
	public int getRowCount() {
		return mRow;
	}

	// grid control열수 가져오기
	public int getColumnCount() {
		return mColumn;
	}

	// grid control minimum 행수 가져오기
	public int getMinRowCount() {
		return MIN_NUM;
	}

	// grid control maximum 행수 가져오기
	public int getMaxRowCount() {
		return MAX_NUM;
	}

	// grid control minimum 열수 가져오기
	public int getMinColumnCount() {
		return MIN_NUM;
	}

	// grid control maximum 열수 가져오기
	public int getMaxColumnCount() {
		return MAX_NUM;
	}

	/**
	 * Every title and cell is created here, so each one reports focus to
	 * mOnFocusedCompleteListener and shares gridChildControlData. Type 0 is the corner, 1 a data
	 * cell and 2 a title. The frame listener and color table are copied at this moment, so later
	 * changes to either field don't reach views that already exist.
	 */
	private GridControlInView makeGridControlInView(Context context,
			ISkin skin, int type) {
		GridControlInView gridControl = new GridControlInView(context, skin, type);
		gridControl.setParentView(this.getParentView());
		gridControl.setOnFocusedCompleteListener(mOnFocusedCompleteListener);
		gridControl.setColorTable(mColorTable);
		gridControl.setFrameListener(this.frameListener);
		gridControl.setOnGridControlListener(gridChildControlData);
		return gridControl;
	}

	/**
	 * The background has two layers sharing one RoundRectShape whose hole is inset by the border
	 * thickness on each side, with inner radii reduced by that thickness. The first layer fills it
	 * with the container color; the second strokes it in the stroke color at border width.
	 * Example: radius 10 and thickness 2 give inner radii of 8.
	 */
	private void setContainerSkin(ISkin skin) {
		Drawable[] layers = new Drawable[2];
		int round_x = skin.getSize(SizeInfo.Type.RoundRectRadiusX);
		int round_y = skin.getSize(SizeInfo.Type.RoundRectRadiusY);
		int border_thickness = skin.getSize(SizeInfo.Type.ControlBorderThickness);
		float[] outerRadii = new float[] { round_x, round_x, round_y, round_y,
				round_x, round_x, round_y, round_y };
		RectF inset = new RectF(border_thickness, border_thickness,
				border_thickness, border_thickness);
		float[] innerRadii = new float[] { round_x - border_thickness,
				round_x - border_thickness, round_y - border_thickness,
				round_y - border_thickness, round_x - border_thickness,
				round_x - border_thickness, round_y - border_thickness,
				round_y - border_thickness };
		RoundRectShape rr = new RoundRectShape(outerRadii, inset, innerRadii);
		ShapeDrawable fillDrawable = new ShapeDrawable(rr);
		ShapeDrawable strokeDrawable = new ShapeDrawable(rr);

		fillDrawable.getPaint().setStyle(Paint.Style.FILL);
		fillDrawable.getPaint().setColor(skin.getColorInfo().getGridCtrlContainerBackGroundColor());

		strokeDrawable.getPaint().setStyle(Paint.Style.STROKE);
		strokeDrawable.getPaint().setColor(skin.getColorInfo().getGridCtrlContainerStrokeColor());

		strokeDrawable.getPaint().setStrokeWidth(border_thickness);

		layers[0] = fillDrawable;
		layers[1] = strokeDrawable;

		LayerDrawable drawable = new LayerDrawable(layers);

		// setBackground exists only from API 16 (Jelly Bean); older releases need the deprecated
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			setBackgroundDrawable(drawable);
		} else {
			setBackground(drawable);
		}
	}

	/**
	 * Creates the containers once; every later rebuild empties and refills these same instances.
	 */
	private void initGridControl() {
		mColumnTitleLayout = new TableLayout(context);
		mRowTitleLayout = new TableLayout(context);
		mDataLayout = new TableLayout(context);
		mEmptyLayout = new TableLayout(context);

		mMainContentLayout = new LinearLayout(context);
		mRowLayout = new LinearLayout(context);
		mColumnScroll = new InnerHorizontalScrollView(context);
		mRowScroll = new LinkedScrollView(context);
		mDataScroll = new LinkedScrollView(context);
		mSheet = new GridControlSpreadSheet();
		mRowList = new ArrayList<ICellData>();
		mColList = new ArrayList<ICellData>();

		// 사이드 스크롤
		mMainFrame = new FrameLayout(context);
		mDataLayer = new LinearLayout(context);
		mVerticalScrollLayer = new LinearLayout(context);
		mHorizonScrollLayer = new LinearLayout(context);
		mScrollBarVerticalView = new ScrollBarView(context);
		mScrollBarHorizonView = new ScrollBarView(context);
	}

	/**
	 * Left part of the grid: the fixed block of mFreezeRow rows, then the remaining mRow -
	 * mFreezeRow rows inside the vertical scroll view, each mFreezeColumn wide. Example: mRow 6,
	 * mFreezeRow 3 and mFreezeColumn 2 give a fixed 3 by 2 block over a scrolling 3 by 2 block.
	 */
	private void makeGridControlRowTitleLayout() {
		mRowLayout.setOrientation(LinearLayout.VERTICAL);
		addGridControlRow(mEmptyLayout, mFreezeRow, mFreezeColumn);
		mRowLayout.addView(mEmptyLayout);
		addGridControlRow(mRowTitleLayout, mRow - mFreezeRow, mFreezeColumn);
		mRowScroll.addView(mRowTitleLayout);
		mRowLayout.addView(mRowScroll);
	}

	/**
	 * Top strip that scrolls only horizontally, holding mFreezeRow rows of the mColumn -
	 * mFreezeColumn columns that are not frozen.
	 */
	private void makeGridControlColumnTitleLayout() {
		mColumnScroll.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
		mColumnScroll.setHorizontalScrollBarEnabled(false);
		mColumnScroll.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mMainContentLayout.setOrientation(LinearLayout.VERTICAL);
		addGridControlRow(mColumnTitleLayout, mFreezeRow, mColumn
				- mFreezeColumn);
		mMainContentLayout.addView(mColumnTitleLayout);
	}

	/**
	 * Puts the data block inside mDataScroll under the title strip, then places all of
	 * mMainContentLayout in mColumnScroll. It must run after makeGridControlColumnTitleLayout so
	 * that the titles come first in the vertical stack.
	 */
	private void makeGridControlDataLayout() {
		addGridControlRow(mDataLayout, mRow - mFreezeRow, mColumn
				- mFreezeColumn);
		mDataScroll.addView(mDataLayout);
		mMainContentLayout.addView(mDataScroll);
		mColumnScroll.addView(mMainContentLayout);
	}

	/**
	 * Both ScrollBarViews get mDataLayout as their item view; the vertical bar is pinned right and
	 * the horizontal one bottom, inside full-size layers stacked over the data in the FrameLayout.
	 */
	private void makeScrollView(ISkin skin) {
		mMainFrame.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mVerticalScrollLayer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mHorizonScrollLayer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mScrollBarVerticalView.setSkinCtrl(skin);
		mScrollBarVerticalView.setDirection(false);
		mScrollBarVerticalView.setItemView(mDataLayout);
		mScrollBarHorizonView.setSkinCtrl(skin);
		mScrollBarHorizonView.setDirection(true);
		mScrollBarHorizonView.setItemView(mDataLayout);

		mDataLayer.addView(mRowLayout);
		mDataLayer.addView(mColumnScroll);
		mVerticalScrollLayer.addView(mScrollBarVerticalView);
		mVerticalScrollLayer.setGravity(Gravity.RIGHT);
		mHorizonScrollLayer.addView(mScrollBarHorizonView);
		mHorizonScrollLayer.setGravity(Gravity.BOTTOM);
		mMainFrame.addView(mDataLayer);
		mMainFrame.addView(mVerticalScrollLayer);
		mMainFrame.addView(mHorizonScrollLayer);
	}

	/**
	 * Full build from mRow and mColumn. Title views and cells are created first because the table
	 * builders read them from the lists and mSheet. Then the layouts are assembled, the two
	 * vertical scroll views are linked, texts are filled from mAllData and focus goes to the first
	 * data cell.
	 */
	private void makeGridControlView() {
		this.removeAllViews();
		// mRow - 1 row titles, then mColumn column views, the first of which becomes the corner
		// because flag is true.
		makeGridControlRowTitle(mRow - 1, -1);
		makeGridControlColumnTitle(mColumn, -1, true);
		makeGridcontrolData(mRow - 1, mColumn - 1);
		makeGridControlRowTitleLayout();
		makeGridControlColumnTitleLayout();
		makeGridControlDataLayout();
		makeScrollView(skin);
		addView(mMainFrame);

		// Each vertical scroll view copies the other's position through
		// LinkedScrollView.onScrollChanged.
		mDataScroll.others.add(mRowScroll);
		mRowScroll.others.add(mDataScroll);
		mScrollBarHorizonView.setParentInfo(mColumnScroll);
		mScrollBarVerticalView.setParentInfo(mDataScroll);

		setTextGridControlRowTitle();
		setTextGridControlColumnTitle();
		setTextGridControlData();
		setFocusItem(0, 0, false);
	}

	/**
	 * Creates totalPlus column views with fresh keys. With index < 0 they are appended; otherwise
	 * each goes to mColList index + 1, so index is a data column position and the corner offset is
	 * added here.
	 */
	private void makeGridControlColumnTitle(int totalPlus, int index, boolean flag) {
		for (int i = 0; i < totalPlus; i++) {
			int type = flag && i == 0 ? 0 : 2;
			GridControlInView Cd = makeGridControlInView(context, skin, type);
			Cd.setKey(mColPrivateKey);
			mColPrivateKey++;
			if (index < 0) {
				mColList.add(Cd);
			} else {
				mColList.add(index + 1, Cd);
			}
		}
	}

	private void makeGridcontrolData(int row, int column) {
		makeGridcontrolData(row, column, false);
	}

	/**
	 * Creates one cell for each data row and data column and files it in mSheet under the row and
	 * column keys; column k maps to mColList k + 1 to skip the corner. With flag true, every cell
	 * is keyed to the last row title, which suits appending a single row.
	 */
	private void makeGridcontrolData(int row, int column, boolean flag) {
		for (int j = 0; j < row; j++) {
			for (int k = 0; k < column; k++) {
				int rowKey = 0;
				int colKey = 0;
				if (flag) {
					rowKey = mRowList.get(mRowList.size() - 1).getKey();
					colKey = mColList.get(k + 1).getKey();
				} else {
					rowKey = mRowList.get(j).getKey();
					colKey = mColList.get(k + 1).getKey();
				}
				GridControlInView gridControlInView = makeGridControlInView(context, skin, 1);
				gridControlInView.makeGridControlData(rowKey, colKey);
				mSheet.setCellValue(gridControlInView.getGridControlData(), gridControlInView);
			}
		}
	}

	/**
	 * Same as the column version, except index is used as is because mRowList has no corner entry.
	 */
	private void makeGridControlRowTitle(int totalPlus, int index) {
		for (int i = 0; i < totalPlus; i++) {
			GridControlInView Cd = makeGridControlInView(context, skin, 2);
			Cd.setKey(mRowPrivateKey);
			mRowPrivateKey++;
			if (index < 0) {
				mRowList.add(Cd);
			} else {
				mRowList.add(index, Cd);
			}
		}
	}

	/**
	 * Fills the new column at data position index with one cell for each of the first row rows.
	 */
	private void makeGridControlColumnData(int row, int index) {
		for (int i = 0; i < row; i++) {
			int rowKey = mRowList.get(i).getKey();
			int colKey = mColList.get(index + 1).getKey();
			GridControlInView gridControlInView = makeGridControlInView(context, skin, 1);
			gridControlInView.makeGridControlData(rowKey, colKey);
			mSheet.setCellValue(gridControlInView.getGridControlData(), gridControlInView);
		}
	}

	/**
	 * Fills the row at mRowList index curFocus with a cell for each data column; j starts at 1 to
	 * skip the corner.
	 */
	private void makeGridControlRowData(int curFocus) {
		int column = mColList.size();
		for (int j = 1; j < column; j++) {
			int rowKey = mRowList.get(curFocus).getKey();
			int colKey = mColList.get(j).getKey();
			GridControlInView gridControlInView = makeGridControlInView(
					context, skin, 1);
			gridControlInView.makeGridControlData(rowKey, colKey);
			mSheet.setCellValue(
					gridControlInView.getGridControlData(),
					gridControlInView);
		}
	}

	/**
	 * row is a data row index read straight from mRowList, so an index outside the list makes
	 * ArrayList.get throw instead of returning null.
	 */
	public String getTextRowTitlePosition(int row) {
		GridControlInView mRowCd = getViewRowTitle(row);
		if (mRowCd != null) {
			return mRowCd.getText().toString();
		}

		return null;
	}

	public String getTextLastRowTitle() {
		GridControlInView mRowCd = (GridControlInView) mRowList.get(mRowList.size() - 1);
		if (mRowCd != null) {
			return mRowCd.getText().toString();
		}

		return null;
	}

	public boolean setTextLastRowTitle(String text) {
		GridControlInView mRowCd = (GridControlInView) mRowList.get(mRowList.size() - 1);
		if (mRowCd != null) {
			mRowCd.setText(text);
			return true;
		}

		return false;
	}

	public boolean setTextRowTitlePosition(int row, String text) {
		GridControlInView mRowCd = getViewRowTitle(row);
		if (mRowCd != null) {
			mRowCd.setText(text);
			return true;
		}

		return false;
	}

	// 지정한 포지션의 열 타이틀을 가져옴
	public String getTextColumnTitlePosition(int column) {
		GridControlInView mColCd = getViewColumnTitle(column);
		if (mColCd != null) {
			return mColCd.getText().toString();
		}

		return null;
	}

	// 마지막 포지션의 열 타이틀을 가져옴
	public String getTextLastColumnTitle() {
		GridControlInView mColCd = (GridControlInView) mColList.get(mColList.size() - 1);
		if (mColCd != null) {
			return mColCd.getText().toString();
		}

		return null;
	}

	// 마지막 포지션의 열에 타이틀을 세팅함
	public boolean setTextLastColumnTitle(String text) {
		GridControlInView mRowCd = (GridControlInView) mColList.get(mColList.size() - 1);
		if (mRowCd != null) {
			mRowCd.setText(text);
			return true;
		}

		return false;
	}

	// 지정한 포지션의 열에 타이틀을 세팅함
	public boolean setTextColumnTitlePosition(int column, String text) {
		GridControlInView mColCd = getViewColumnTitle(column);
		if (mColCd != null) {
			mColCd.setText(text);
			return true;
		}

		return false;
	}

	/**
	 * row and column are data positions, turned into keys through the title lists (column + 1 for
	 * the corner); the result is false when mSheet has no cell under that pair.
	 */
	public boolean setTextByPosition(int row, int column, String text) {
		GridControlInView mCd = getViewByPosition(mRowList.get(row).getKey(),
				mColList.get(column + 1).getKey());
		if (mCd != null) {
			mCd.setText(text);
			return true;
		}

		return false;
	}

	/**
	 * Same key lookup as setTextByPosition; returns null when the pair has no cell.
	 */
	public String getTextByPosition(int row, int column) {
		GridControlInView mCd = mSheet.getCellValue(mRowList.get(row).getKey(),
				mColList.get(column + 1).getKey());
		if (mCd != null) {
			return mCd.getText().toString();
		}

		return null;
	}

	/**
	 * Produces the same table shape that setGridControlAllData accepts: [0][0] is empty, row 0
	 * holds the column titles, column 0 the row titles, and [i][j] the cell at data position (i -
	 * 1, j - 1). Example: on a 3 by 3 grid, strArr[1][2] holds data cell (0, 1).
	 */
	public String[][] getGridControlAllData() {
		int[] iArr = new int[] { mRow, mColumn };
		// Array.newInstance with both lengths creates a rectangular String[mRow][mColumn].
		String[][] strArr = (String[][]) Array.newInstance(String.class, iArr);
		for (int i = 0; i < mRow; i++) {
			for (int j = 0; j < mColumn; j++) {
				String str = "";
				if (i == 0 && j == 0) {
					str = "";
				} else if (i == 0) {
					str = getTextColumnTitlePosition(j - 1);
				} else if (j == 0) {
					str = getTextRowTitlePosition(i - 1);
				} else {
					str = getTextByPosition(i - 1, j - 1);
				}
				strArr[i][j] = str;
			}
		}
		return strArr;
	}

	/**
	 * Rebuilds the grid from scratch; null is ignored. strArr[0] must exist because its length
	 * sets the column count, later rows must be at least that long, and both sizes are cut to
	 * MAX_NUM with no lower bound. Example: a 25 by 4 array gives mRow 21 and mColumn 4, so rows
	 * 21 to 24 are never read.
	 */
	public void setGridControlAllData(String[][] strArr) {
		if (strArr != null) {
			mRow = strArr.length;
			mColumn = strArr[0].length;
			if (mRow > MAX_NUM) {
				mRow = MAX_NUM;
			}
			if (mColumn > MAX_NUM) {
				mColumn = MAX_NUM;
			}

			mAllData = strArr;
			// Views must leave their old parents before the lists are cleared and refilled;
			// resetAllData also returns the freeze state to headers only.
			allRemoveView();
			resetAllData();
			makeGridControlView();
		}
	}

	/**
	 * Row title i takes mAllData[i + 1][0]; nothing happens while no data has been set.
	 */
	private void setTextGridControlRowTitle() {
		if (mAllData != null) {
			for (int inx = 0; inx < mRow - 1; inx++) {
				GridControlInView cd = (GridControlInView) mRowList.get(inx);
				if (cd != null) {
					cd.setText(mAllData[inx + 1][0]);
				}
			}
		}
	}

	/**
	 * Column title j takes mAllData[0][j]; the corner at j = 0 is left alone.
	 */
	private void setTextGridControlColumnTitle() {
		if (mAllData != null) {
			for (int j = 1; j < mColumn; j++) {
				GridControlInView cd = (GridControlInView) mColList.get(j);
				if (cd != null) {
					cd.setText(mAllData[0][j]);
				}
			}
		}
	}

	/**
	 * The cell at data position (j, k - 1) takes mAllData[j + 1][k]. Each pair must have a cell in
	 * mSheet, because the lookup result is used without a null check.
	 */
	private void setTextGridControlData() {
		if (mAllData != null) {
			for (int j = 0; j < mRowList.size(); j++) {
				for (int k = 1; k < mColList.size(); k++) {
					int rowKey = this.mRowList.get(j).getKey();
					int colKey = this.mColList.get(k).getKey();
					mSheet.getCellValue(rowKey, colKey).setText(mAllData[j + 1][k]);
				}
			}
		}
	}

	/**
	 * Inserts a blank row just below the row last focused, found by its key, or at the top when
	 * that key is not in mRowTitleLayout. It then reapplies the focused style for the stored row
	 * and column keys (flag false), which reaches the cell just created in that column, moves
	 * focus one row down and asks an enclosing dialog to refit. Example: last focus on layout row
	 * 2 puts the new row at index 3.
	 */
	public void addGridControlRow() {
		if (mRow < MAX_NUM) {
			// ConvertRowKeyToIndex gives the TableRow index in mRowTitleLayout, or -1, which
			// becomes 0 after the + 1.
			int row = ConvertRowKeyToIndex(mBeforeFocusRow);
			row = row + ADD_NUM;
			makeGridControlRowTitle(ADD_NUM, row);
			makeGridControlRowData(row);
			// flag true builds one TableRow at layout index row, holding the title with the
			// mFreezeColumn - 1 frozen cells, and the mColumn - mFreezeColumn data cells.
			addGridControlRow(mRowTitleLayout, 1, row, mFreezeColumn, true);
			addGridControlRow(mDataLayout, 1, row, mColumn - mFreezeColumn, true);

			// 저장된 이전 배경 없애기
			setFocusBackground(mBeforeFocusRow, mBeforeFocusColumn, false);
			int[] position = getCurrentFocusPosition();
			setFocusItem(position[0] + 1, position[1], false);
			// The count grows only after setFocusItem, whose range check therefore still uses the
			// old size.
			mRow++;
			resetDialogHeight();
			invalidateView();
		}
	}

	/**
	 * Deletes a data row given by a position from getCurrentFocusPosition or, when position[0] is
	 * -1, the focused row title. A row in the fixed top part sits at TableRow index + 1 of the
	 * corner and top blocks, because row 0 there is the header, and shrinks mFreezeRow. Any other
	 * row sits at index - (mFreezeRow - 1) in the left and data blocks.
	 */
	private void removeGridControlRow(int[] position) {
		int index = position[0];
		if (position[0] == -1) {
			index = getCurrentFocusRowTitlePosition();
			if (index == -1) {
				return;
			}
		}
		if (mFreezeRow - 1 > index) {
			mEmptyLayout.removeViewAt(index + 1);
			mColumnTitleLayout.removeViewAt(index + 1);
			mFreezeRow--;
		} else {
			int final_index = 0;
			if (mFreezeRow == 1) {
				final_index = index;
			} else {
				final_index = index - mFreezeRow + 1;
			}
			mRowTitleLayout.removeViewAt(final_index);
			mDataLayout.removeViewAt(final_index);
		}

		// Only the title leaves mRowList; mSheet is not touched here.
		mRowList.remove(index);
		mRow--;

		// Focus goes to the same index, or to the new last row when the deleted row was last.
		// Example: four rows with index 3 deleted leave three, so focus moves to index 2.
		if (position[0] == -1) {
			if (mRowList.size() - 1 <= index) {
				((GridControlInView) mRowList.get(mRowList.size() - 1))
						.requestFocus();
			} else {
				((GridControlInView) mRowList.get(index)).requestFocus();
			}
		} else {
			if (mRowList.size() - 1 <= index) {
				setFocusItem(mRowList.size() - 1, position[1], false);
			} else {
				setFocusItem(index, position[1], false);
			}
		}

		resetDialogHeight();
		invalidateView();
	}

	/**
	 * Acts only while panes are not frozen and there are at least two data rows (mRow > 2), so at
	 * least one row always remains.
	 */
	public void removeGridControlRow() {
		if (mRow - 1 > 1 && !isFreezePane()) {
			removeGridControlRow(getCurrentFocusPosition());
		}
	}

	/**
	 * Inserts a blank column to the right of the last focused column and threads its title and
	 * cells into every TableRow of the top and data blocks at child position column. It then
	 * reapplies the focused style for the stored keys (flag false) and focuses the new column.
	 * Example: last focus at child 1 creates the column at data position 2, mColList index 3.
	 */
	public void addGridControlColumn() {
		if (mColumn < MAX_NUM) {
			int column = ConvertColumnKeyToIndex(mBeforeFocusColumn);
			column = column + ADD_NUM;
			makeGridControlColumnTitle(ADD_NUM, column, false);
			makeGridControlColumnData(mRow - 1, column);

			// Row 0 of the title block takes the new title; each later row j is data row j - 1.
			// With mFreezeRow 1 this block has only the header row.
			for (int j = 0; j < mColumnTitleLayout.getChildCount(); j++) {
				if (mColumnTitleLayout.getChildAt(j) instanceof TableRow) {
					TableRow tr = (TableRow) mColumnTitleLayout.getChildAt(j);

					if (j == 0) {
						tr.addView((GridControlInView) mColList.get(column + 1), column);
					} else {
						tr.addView(mSheet.getCellValue(mRowList.get(j - 1).getKey(), mColList.get(column + 1).getKey()), column);
					}
				}
			}

			// Data TableRow j shows mRowList entry j + mFreezeRow - 1, counting from the first row
			// below the fixed ones.
			for (int j = 0; j < mDataLayout.getChildCount(); j++) {
				View v = mDataLayout.getChildAt(j);
				if (v instanceof TableRow) {
					TableRow tr = (TableRow) v;
					tr.addView(mSheet.getCellValue(mRowList.get((mFreezeRow - 1) + j).getKey(), mColList.get(column + 1).getKey()), column);
				}
			}

			// 저장된 이전 배경 없애기
			setFocusBackground(mBeforeFocusRow, mBeforeFocusColumn, false);
			int[] position = getCurrentFocusPosition();
			// Focus stays on the same data row and moves to the new column.
			setFocusItem(position[0], column, false);
			mColumn++;
			invalidateView();
		}
	}

	/**
	 * Drops the child at position column from every TableRow; children that are not TableRows are
	 * skipped.
	 */
	private void removeColumn(TableLayout tableLayout, int column) {
		TableRow tableRow = null;
		View v = null;
		for (int j = 0; j < tableLayout.getChildCount(); j++) {
			v = tableLayout.getChildAt(j);
			if (v != null && v instanceof TableRow) {
				tableRow = (TableRow) v;
				tableRow.removeViewAt(column);
			}
		}
	}

	/**
	 * Deletes a data column given by position[1] or, when that is -1, the focused column title. A
	 * column in the fixed left part is removed at child index + 1 from the corner and left blocks,
	 * because child 0 holds the row titles, and shrinks mFreezeColumn. Any other column is removed
	 * at index - (mFreezeColumn - 1) from the top and data blocks.
	 */
	private void removeGridControlColumn(int[] position) {
		int index = position[1];
		if (position[1] == -1) {
			index = getCurrentFocusColumnTitlePosition();
			if (index == -1) {
				return;
			}
		}

		if (mFreezeColumn - 1 > index) {
			removeColumn(mEmptyLayout, index + 1);
			removeColumn(mRowTitleLayout, index + 1);
			mFreezeColumn--;
		} else {
			int final_index = 0;
			if (mFreezeColumn == 1) {
				final_index = index;
			} else {
				final_index = index - mFreezeColumn + 1;
			}
			removeColumn(mColumnTitleLayout, final_index);
			removeColumn(mDataLayout, final_index);
		}

		// The + 1 skips the corner in mColList.
		mColList.remove(index + 1);
		mColumn--;
		if (position[1] == -1) {
			if (mColList.size() - 1 <= index) {
				((GridControlInView) mColList.get(mColList.size() - 1)).requestFocus();
			} else {
				((GridControlInView) mColList.get(index + 1)).requestFocus();
			}
		} else {
			// mColList.size() - 2 is the last data position because the list also holds the
			// corner. Example: three data columns with index 2 deleted leave a size of 3, so focus
			// goes to column 1.
			if (mColList.size() - 1 <= index) {
				setFocusItem(position[0], mColList.size() - 2, false);
			} else {
				setFocusItem(position[0], index, false);
			}
		}
	}

	/**
	 * Same guard as removeGridControlRow: panes must not be frozen and there must be at least two
	 * data columns.
	 */
	public void removeGridControlColumn() {
		if (mColumn - 1 > 1 && !isFreezePane()) {
			removeGridControlColumn(getCurrentFocusPosition());
		}
	}

	/**
	 * Blanks each cell's text but keeps titles, size and layout.
	 */
	public void clearAllGridControlData() {
		for (int j = 0; j < mRow - 1; j++) {
			for (int k = 1; k < mColumn; k++) {
				int rowKey = mRowList.get(j).getKey();
				int colKey = mColList.get(k).getKey();
				GridControlInView gridControlView = mSheet.getCellValue(rowKey, colKey);
				if (gridControlView != null) {
					gridControlView.setText("");
				}
			}
		}
	}

	/*
	 * 현재 포커스된 셀의 row, column 위치를 가져옴
	 */
	private int[] getCurrentFocusPosition() {
		// Scans every cell for Android focus and returns {data row, data column}, or {-1, -1} when
		// no data cell has focus, as when a title has it. The break leaves only the inner loop, so
		// the scan continues through the later rows.
		int[] iArr = new int[] { -1, -1 };
		for (int i = 0; i < mRow - 1; i++) {
			for (int j = 1; j < mColumn; j++) {
				GridControlInView view = mSheet.getCellValue(mRowList.get(i).getKey(), mColList.get(j).getKey());
				if (view != null && view.isFocused()) {
					iArr[0] = i;// row
					iArr[1] = j - 1;// column
					break;
				}
			}
		}
		return iArr;
	}

	/**
	 * Index in mRowList of the focused row title, or -1.
	 */
	private int getCurrentFocusRowTitlePosition() {
		for (int i = 0; i < mRowList.size(); i++) {
			GridControlInView view = (GridControlInView) mRowList.get(i);
			if (view != null && view.isFocused()) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Data position of the focused column title (list index minus the corner), or -1; the corner
	 * itself is never reported.
	 */
	private int getCurrentFocusColumnTitlePosition() {
		for (int i = 1; i < mColList.size(); i++) {
			GridControlInView view = (GridControlInView) mColList.get(i);
			if (view != null && view.isFocused()) {
				return i - 1;
			}
		}
		return -1;
	}

	/**
	 * Prefers a focused data cell, then a row title, then a column title; returns null when focus
	 * is anywhere else, the corner included.
	 */
	private GridControlInView getCurrentFocusView() {
		int[] position = getCurrentFocusPosition();
		GridControlInView retView = null;
		if (position[0] == -1 || position[1] == -1) {
			int nRow = getCurrentFocusRowTitlePosition();
			int nCol = getCurrentFocusColumnTitlePosition();
			if (nRow != -1) {
				retView = (GridControlInView) mRowList.get(nRow);
			} else if (nCol != -1) {
				retView = (GridControlInView) mColList.get(nCol + 1);
			}
		} else {
			retView = mSheet.getCellValue(mRowList.get(position[0]).getKey(), mColList.get(position[1] + 1).getKey());
		}
		return retView;
	}

	/**
	 * Swaps rows and columns without recreating cells: each cell is re-keyed from (row key, column
	 * key) to (column key, row key), the old column titles become row titles and the old row
	 * titles become column titles, then the layouts are rebuilt. It does nothing while panes are
	 * frozen.
	 */
	public void transposeGridControl() {
		if (isFreezePane())
			return;

		int[] position = getCurrentFocusPosition();
		int[] iArr = new int[] { mColumn, mRow };
		String[][] strArr = (String[][]) Array.newInstance(String.class, iArr);
		ArrayList<ICellData> transposeData = new ArrayList<ICellData>();
		// A snapshot taken before any re-keying, transposed into strArr so that title text can be
		// reapplied after the swap.
		mAllData = getGridControlAllData();
		for (int j = 0; j < mColumn; j++) {
			for (int k = 0; k < mRow; k++) {
				strArr[j][k] = mAllData[k][j];
			}
		}
		mAllData = strArr;

		for (int i = 0; i < mRow - 1; i++) {
			for (int j = 1; j < mColumn; j++) {
				transposeData.add(
						mSheet.getCellValue(
								mRowList.get(i).getKey(),
								mColList.get(j).getKey())
						);
			}
		}

		// Removing the mirrored key first clears the slot this cell is about to take. The cell
		// that owned it is still in transposeData and gets this cell's old key when its turn
		// comes. Example: A at (0, 1) and B at (1, 0) end with A at (1, 0) and B at (0, 1). Cells
		// with equal keys are already in place.
		for (int i = 0; i < transposeData.size(); i++) {
			GridControlInView gridControlInView = (GridControlInView) transposeData.get(i);
			int rwKey = (Integer) gridControlInView.getGridControlData().getKey(0);
			int clKey = (Integer) gridControlInView.getGridControlData().getKey(1);

			if (rwKey != clKey) {
				mSheet.removeCellValue(clKey, rwKey);
				gridControlInView.makeGridControlData(clKey, rwKey);
				mSheet.setCellValue(gridControlInView.getGridControlData(), gridControlInView);
			}
		}

		// The old column titles minus the corner become the row titles; the old row titles become
		// column titles behind a new corner keyed -1.
		ArrayList<ICellData> rollList = new ArrayList<ICellData>();
		rollList.addAll(mRowList);

		mRowList.clear();
		mRowList.addAll(mColList);
		mRowList.remove(0);

		mColList.clear();
		mColList.addAll(rollList);

		GridControlInView view = makeGridControlInView(context, skin, 0);
		view.setKey(-1);
		mColList.add(0, view);
		int rwCount = mRow;
		mRow = mColumn;
		mColumn = rwCount;

		// The stored highlight keys and the key counters swap as well, so new keys keep counting
		// from the list they now belong to.
		int rwBeforePr = mBeforeFocusRow;
		mBeforeFocusRow = mBeforeFocusColumn;
		mBeforeFocusColumn = rwBeforePr;
		int temp = mRowPrivateKey;
		mRowPrivateKey = mColPrivateKey;
		mColPrivateKey = temp;

		// Rebuilds with the unchanged freeze counts (both 1 here), reapplies the titles from the
		// transposed table and puts focus on the mirrored cell.
		this.freezepane(mFreezeRow, mFreezeColumn);
		setTextGridControlRowTitle();
		setTextGridControlColumnTitle();

		if (position[1] != -1 && position[0] != -1) {
			setFocusItem(position[1], position[0], false);
		}
	}

	/**
	 * Map from (row key, column key) to cell. Each lookup builds a new MultiHashKey, so lookups
	 * rely on MultiHashKey comparing by value; getCellValue returns null for a pair that has no
	 * cell.
	 */
	class GridControlSpreadSheet {
		private Map<MultiHashKey, GridControlInView> spreadsheet;

		private GridControlSpreadSheet() {
			spreadsheet = new HashMap<MultiHashKey, GridControlInView>();
		}

		public void reset() {
			spreadsheet.clear();
		}

		public GridControlInView getCellValue(int row, Integer column) {
			MultiHashKey k = new MultiHashKey(row, column);
			GridControlInView value = spreadsheet.get(k);
			return value;
		}

		public void setCellValue(MultiHashKey k, GridControlInView value) {
			spreadsheet.put(k, value);
		}

		public void removeCellValue(Integer rwKea, Integer clKey) {
			MultiHashKey k = new MultiHashKey(rwKea, clKey);
			spreadsheet.remove(k);
		}

		public void destroy() {
			if (spreadsheet != null) {
				spreadsheet.clear();
				spreadsheet = null;
			}
		}
	}

	/**
	 * row and column here are keys, not positions.
	 */
	private GridControlInView getViewByPosition(int row, int column) {
		return mSheet.getCellValue(row, column);
	}

	/**
	 * position is a data row index used directly in mRowList.
	 */
	private GridControlInView getViewRowTitle(int position) {
		return (GridControlInView) mRowList.get(position);
	}

	/**
	 * Adds 1 to skip the corner.
	 */
	private GridControlInView getViewColumnTitle(int position) {
		return (GridControlInView) mColList.get(position + 1);
	}

	/**
	 * Appends row TableRows of column views each; the four-way choice of views is made by the
	 * overload below.
	 */
	private void addGridControlRow(TableLayout tableLayout, int row, int column) {
		addGridControlRow(tableLayout, row, -1, column, false);
	}

	/**
	 * For TableRow i and column j, picks the view this table shows. In mEmptyLayout, row 0 is the
	 * header and row i is data row i - 1; in mRowTitleLayout and mDataLayout, row i is data row
	 * mFreezeRow + i - 1; in mColumnTitleLayout and mDataLayout, column j is mColList index
	 * mFreezeColumn + j. Cells left of mFreezeFirstColIndex or above mFreezeFirstRowIndex are
	 * skipped, and flag true builds a single row for mRowList index index (the last row when
	 * negative).
	 */
	private void addGridControlRow(TableLayout tableLayout, int row, int index, int columnTotal, boolean flag) {
		int rowTotal = row;
		for (int i = 0; i < rowTotal; i++) {
			TableRow tableRow = new TableRow(context);
			for (int j = 0; j < columnTotal; j++) {
				GridControlInView gridControlInView = null;
				if (tableLayout == mEmptyLayout) {
					if (i == 0) {
						// The corner at j = 0 is always kept.
						if (j == 0 || j >= mFreezeFirstColIndex) {
							gridControlInView = (GridControlInView) mColList.get(j);
						} else {
							continue;
						}
					} else {
						if (j == 0) {
							if (i - 1 >= mFreezeFirstRowIndex) {
								gridControlInView = (GridControlInView) mRowList.get(i - 1);
							} else {
								continue;
							}
						} else {
							if (j >= mFreezeFirstColIndex && i - 1 >= mFreezeFirstRowIndex) {
								gridControlInView = mSheet.getCellValue(mRowList.get(i - 1).getKey(),
										mColList.get(j).getKey());
							} else {
								continue;
							}
						}
					}
				} else if (tableLayout == mRowTitleLayout) {
					if (flag) {
						int rowIndex = index;
						if (rowIndex < 0) {
							rowIndex = mRowList.size() - 1;
						}
						if (j == 0) {
							gridControlInView = (GridControlInView) mRowList.get(rowIndex);
						} else {
							if (j < mFreezeFirstColIndex || mRowList.size() - 1 < mFreezeFirstRowIndex) {
								continue;
							} else {
								gridControlInView = mSheet.getCellValue(
										mRowList.get(rowIndex).getKey(), mColList
												.get(j).getKey());
							}
						}
					} else {
						if (j == 0) {
							gridControlInView = (GridControlInView) mRowList.get((mFreezeRow + i) - 1);
						} else {
							if (j >= mFreezeFirstColIndex && mFreezeRow + i - 1 >= mFreezeFirstRowIndex) {
								gridControlInView = mSheet.getCellValue(mRowList.get((mFreezeRow + i) - 1).getKey(),
										mColList.get(j).getKey());
							} else {
								continue;
							}
						}
					}
				} else if (tableLayout == mColumnTitleLayout) {
					if (i == 0) {
						gridControlInView = (GridControlInView) mColList.get(mFreezeColumn + j);
					} else {
						if ((mFreezeColumn + j) >= mFreezeFirstColIndex && i - 1 >= mFreezeFirstRowIndex) {
							gridControlInView = mSheet.getCellValue(mRowList.get(i - 1).getKey(),
									mColList.get(mFreezeColumn + j).getKey());
						} else {
							continue;
						}
					}
				} else {
					int rowIndex = index;
					if (rowIndex < 0) {
						rowIndex = mRowList.size() - 1;
					}
					if (flag) {
						gridControlInView = mSheet.getCellValue(mRowList.get(rowIndex).getKey(),
								mColList.get(mFreezeColumn + j).getKey());
					} else {
						if ((mFreezeColumn + j) >= mFreezeFirstColIndex && (mFreezeRow + i - 1) >= mFreezeFirstRowIndex) {
							gridControlInView = mSheet.getCellValue(mRowList
									.get((mFreezeRow + i) - 1).getKey(),
									mColList.get(mFreezeColumn + j).getKey());
						} else {
							continue;
						}
					}
				}
				// A continue above skips this addView, which leaves that TableRow shorter, so the
				// views after it shift left.
				tableRow.addView(gridControlInView);
			}
			// index < 0 appends; otherwise the TableRow is inserted at that layout position.
			if (index < 0) {
				tableLayout.addView(tableRow);
			} else {
				tableLayout.addView(tableRow, index);
			}
		}
	}

	/**
	 * Sets the freeze counts and rebuilds all four tables and the frame from the existing lists
	 * and cells, then links the scroll views again. Example: row 3 and column 2 put the header
	 * plus data rows 0 and 1, and the corner column plus data column 0, into the fixed parts.
	 */
	private void freezepane(int row, int column) {
		mFreezeRow = row;
		mFreezeColumn = column;
		allRemoveView();

		// 사이드 스크롤을 위해
		makeGridControlRowTitleLayout();
		makeGridControlColumnTitleLayout();
		makeGridControlDataLayout();
		mMainFrame.removeAllViews();
		mDataLayer.removeAllViews();
		mDataLayer.addView(mRowLayout);
		mDataLayer.addView(mColumnScroll);
		mMainFrame.addView(mDataLayer);
		mVerticalScrollLayer.addView(mScrollBarVerticalView);
		mHorizonScrollLayer.addView(mScrollBarHorizonView);
		mMainFrame.addView(mVerticalScrollLayer);
		mMainFrame.addView(mHorizonScrollLayer);
		addView(mMainFrame);

		mDataScroll.others.add(mRowScroll);
		mRowScroll.others.add(mDataScroll);
	}

	/**
	 * Empties every TableRow before its table, and then every container, so no title or cell keeps
	 * a parent; Android throws when a view that still has a parent is added elsewhere, which the
	 * rebuild that follows does.
	 */
	private void allRemoveView() {
		this.removeAllViews();
		remove(mEmptyLayout);
		remove(mRowTitleLayout);
		remove(mColumnTitleLayout);
		remove(mDataLayout);
		mRowLayout.removeAllViews();
		mRowScroll.removeAllViews();
		mDataScroll.removeAllViews();
		mMainContentLayout.removeAllViews();
		mColumnScroll.removeAllViews();

		mMainFrame.removeAllViews();
		mDataLayer.removeAllViews();
		mVerticalScrollLayer.removeAllViews();
		mHorizonScrollLayer.removeAllViews();
	}

	private void remove(TableLayout tableLayout) {
		TableRow tableRow = null;
		View v = null;
		int rowTotal = tableLayout.getChildCount();
		for (int i = 0; i < rowTotal; i++) {
			v = tableLayout.getChildAt(i);
			if (v != null && v instanceof TableRow) {
				tableRow = (TableRow) v;
				tableRow.removeAllViews();
			}
		}
		tableLayout.removeAllViews();
	}

	/**
	 * Freezes the rows above and the columns to the left of the focused data cell; nothing happens
	 * with no focused cell or when panes are already frozen. Before rebuilding, it records which
	 * column and row sit at the current scroll offsets. Example: focus on data cell (2, 1) gives
	 * mFreezeRow 3 and mFreezeColumn 2, so row 2 and column 1 are the first to scroll.
	 */
	public void setGridControlFreezePanes() {
		colScrolled = mColumnScroll.getScrollX();
		rowScrolled = mRowScroll.getScrollY();
		if (!isFreezePane()) {
			int[] iArr = getCurrentFocusPosition();
			if (iArr[0] != -1 && iArr[1] != -1) {
				// 스크롤 위치 저장하기(열)
				for (int i = 0; i < mColList.size(); i++) {
					GridControlInView view = (GridControlInView) mColList.get(i);
					// The column whose left-to-right span contains colScrolled is at the left
					// edge; getLeft is measured within the view's own TableRow.
					if (view.getLeft() <= colScrolled
							&& (view.getLeft() + view.getWidth()) >= colScrolled) {
						mFreezeFirstColIndex = i;
						break;
					}
				}

				// Rows are matched on the TableRows of the scrolling left block, so the index
				// counts from that block's first row.
				for (int i = 0; i < mRowTitleLayout.getChildCount(); i++) {
					TableRow view = ((TableRow) mRowTitleLayout.getChildAt(i));
					if (view.getTop() <= rowScrolled
							&& (view.getTop() + view.getHeight()) >= rowScrolled) {
						mFreezeFirstRowIndex = i;
						break;
					}
				}
				// The + 1 adds the header row and header column to the freeze counts.
				freezepane(iArr[0] + ADD_NUM, iArr[1] + ADD_NUM);

				// 커서를 다시 원래 져 위치에 놓기
				setFocusItem(iArr[0], iArr[1], false);
			}
		}
	}

	/**
	 * Returns to headers only, drops the recorded first visible row and column so that no cells
	 * are skipped, and focuses the first data cell.
	 */
	public void cancelGridControlFreezePanes() {
		if (isFreezePane()) {
			colScrolled = 0;
			rowScrolled = 0;
			mFreezeFirstColIndex = 0;
			mFreezeFirstRowIndex = 0;
			freezepane(ADD_NUM, ADD_NUM);
			setFocusItem(0, 0, false);
		}
	}

	public boolean isFreezePane() {
		if (mFreezeRow != 1 || mFreezeColumn != 1) {
			return true;
		}

		return false;
	}

	/**
	 * Walks the grid in table coordinates: (0, j) is a column title, (i, 0) a row title and
	 * everything else a cell; the corner is left out.
	 */
	public void setTextSize(int size) {
		for (int i = 0; i < mRow; i++) {
			for (int j = 0; j < mColumn; j++) {
				GridControlInView gridControlView = null;
				if (i == 0 && j == 0) {
					continue;
				} else if (i == 0) {
					gridControlView = getViewColumnTitle(j - 1);
				} else if (j == 0) {
					gridControlView = getViewRowTitle(i - 1);
				} else {
					gridControlView = getViewByPosition(mRowList.get(i - 1).getKey(), mColList.get(j).getKey());
				}
				if (gridControlView != null) {
					gridControlView.setTextSize(size);
				}
			}
		}
	}

	// row, column은 행/열의 key 값
	private void setFocusBackground(int row, int column, boolean flag) {
		// flag false applies the focused background and bold text, while true restores the normal
		// background and text. A row key other than -1 styles each cell of that row and its title;
		// -1 styles all row titles instead. The column key works the same way over column cells
		// and titles.
		GridControlInView cV = null;
		if (row != -1) {
			for (int j = 1; j < mColumn; j++) {
				setBackGround(mSheet.getCellValue(row, mColList.get(j).getKey()), 1, flag);
			}

			for (int i = 0; i < mRowList.size(); i++) {
				if (mRowList.get(i).getKey() == row) {
					cV = (GridControlInView) mRowList.get(i);
					break;
				}
			}
			setBackGround(cV, 2, flag);
		} else {
			for (int j = 0; j < mRow - 1; j++) {
				cV = (GridControlInView) mRowList.get(j);
				setBackGround(cV, 2, flag);
			}
		}

		if (column != -1) {
			for (int j = 0; j < mRow - 1; j++) {
				setBackGround(mSheet.getCellValue(mRowList.get(j).getKey(), column), 1, flag);
			}

			for (int i = 1; i < mColList.size(); i++) {
				if (mColList.get(i).getKey() == column) {
					cV = (GridControlInView) mColList.get(i);
					break;
				}
			}
			setBackGround(cV, 2, flag);
		} else {
			for (int j = 1; j < mColumn; j++) {
				cV = (GridControlInView) mColList.get(j);
				setBackGround(cV, 2, flag);
			}
		}
	}

	/**
	 * Type 1 is passed for data cells and 2 for titles, matching the view types.
	 */
	private void setBackGround(GridControlInView cV, int type, boolean flag) {
		if (cV != null) {
			cV.setBackground(type, flag);
			if (!flag) {
				cV.setTypeface(null, Typeface.BOLD);
			} else {
				cV.setTypeface(null, Typeface.NORMAL);
			}
		}
	}

	/**
	 * row and column are data positions, and -1 selects a title: (-1, c) focuses column title c
	 * and (r, -1) row title r. Both negative does nothing, and flag true first makes the target
	 * editable. The range check lets one step past the end through, but the list lookup then
	 * throws and the catch swallows it. Example: with mColumn 4, column 3 reaches mColList.get(4),
	 * so focus stays where it was.
	 */
	public void setFocusItem(int row, int column, boolean flag) {
		if (row < 0 && column < 0) {
			return;
		}
		if (getRowCount() - 1 < row || getColumnCount() - 1 < column) {
			return;
		}

		try {
			GridControlInView currentView = null;
			if (row < 0) {
				currentView = (GridControlInView) mColList.get(column + 1);
			} else if (column < 0) {
				currentView = (GridControlInView) mRowList.get(row);
			} else {
				currentView = mSheet.getCellValue(mRowList.get(row).getKey(),
						mColList.get(column + 1).getKey());
			}
			if (currentView != null) {
				if (flag) {
					currentView.setEditable(true);
				}
				currentView.requestFocus();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Horizontal scroller with its own drag and fling handling on an OverScroller; mScrollX tracks
	 * the scroll position, and each scroll change is passed on to the horizontal ScrollBarView.
	 */
	class InnerHorizontalScrollView extends HorizontalScrollView {

		private OverScroller mScroller;
		private static final int TOUCH_STATE_REST = 0;
		private static final int TOUCH_STATE_SCROLLING = 1;
		private static final int SNAP_VELOCITY = 1000;
		private int mTouchState;
		private int mScrollX;
		private float mLastMotionX;
		private int mTouchSlop;
		private VelocityTracker mVelocityTracker;

		public InnerHorizontalScrollView(Context context) {
			super(context);
			mTouchState = TOUCH_STATE_REST;
			mScrollX = 0;
			mTouchSlop = 0;
			mScroller = new OverScroller(context);
			ViewConfiguration configuration = ViewConfiguration.get(context);
			if (configuration != null) {
				mTouchSlop = configuration.getScaledTouchSlop();
			}
		}

		public void destroy() {
			mScroller = null;
			mVelocityTracker = null;
		}

		/*
		 * Recycle the VelocityTracker.
		 */
		private void recycleVelocityTracker() {
			if (mVelocityTracker != null) {
				mVelocityTracker.recycle();
				mVelocityTracker = null;
			}
		}

		/**
		 * Takes over the gesture once a horizontal drag passes the touch slop, or at once when a
		 * fling is still running at touch-down; on the slop transition it also asks the parent not
		 * to intercept. Until then the cells below receive the events. Up or cancel springs the
		 * position back into the range from 0 to getScrollRange.
		 */
		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			int action = ev.getAction();
			float x = ev.getX();
			boolean xMoved = false;
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				LL.e("InnerHorizontalScrollView - onInterceptTouchEvent - ACTION_DOWN");
				mLastMotionX = x;
				recycleVelocityTracker();
				// A fling still running at touch-down means the new touch belongs to the scroller,
				// so interception starts straight away.
				mTouchState = mScroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
				break;

			case MotionEvent.ACTION_MOVE:
				xMoved = (int) Math.abs(x - mLastMotionX) > mTouchSlop;
				LL.e("InnerHorizontalScrollView - onInterceptTouchEvent - ACTION_MOVE");
				if ((mTouchState == TOUCH_STATE_REST) && (xMoved)) {
					mTouchState = TOUCH_STATE_SCROLLING;
					ViewParent viewParent = getParent();
					if (viewParent != null) {
						viewParent.requestDisallowInterceptTouchEvent(true);
					}
				}

				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				if (mScroller.springBack(mScrollX, 0, 0, getScrollRange(), 0, 0)) {
					invalidate();
				}
				mTouchState = TOUCH_STATE_REST;
				break;
			default:
				break;
			}
			return mTouchState != TOUCH_STATE_REST;
		}

		/**
		 * How much wider the content is than this view, never negative. Example: a 900-wide child
		 * in a 600-wide view gives 300.
		 */
		private int getScrollRange() {
			int scrollRange = 0;
			if (getChildCount() > 0) {
				View child = getChildAt(0);
				scrollRange = Math.max(0, child.getWidth() - getWidth());
			}
			return scrollRange;
		}

		/**
		 * Drags by the finger movement since the last event, clamped so that the view never
		 * scrolls left of 0 or past the child's right edge; on release, a speed above
		 * SNAP_VELOCITY pixels per second starts a fling. It always consumes the event and resyncs
		 * mScrollX at the end. Example: last x 300 and current x 260 give deltaX 40, a scroll to
		 * the right of up to 40 pixels.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			if (mVelocityTracker == null) {
				mVelocityTracker = VelocityTracker.obtain();
			}
			mVelocityTracker.addMovement(ev);
			final int action = ev.getAction();
			final float x = ev.getX();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				LL.e("onTouchEvent - onTouchEvent - ACTION_DOWN");
				/**
				 * If being flinged and user touches, stop the fling.
				 * isFinished will be false if being flinged.
				 */
				if (!mScroller.isFinished()) {
					mScroller.abortAnimation();
				}
				// Remember where the motion event started
				mLastMotionX = x;
				break;
			case MotionEvent.ACTION_MOVE:
				LL.e("onTouchEvent - onTouchEvent - ACTION_MOVE");
				int deltaX = (int) (mLastMotionX - x);
				mLastMotionX = x;
				if (deltaX < 0) {
					if (mScrollX > 0) {
						scrollBy(Math.max(-mScrollX, deltaX), 0);
					}
				} else if (deltaX > 0) {
					View child = getChildAt(getChildCount() - 1);
					// Room left before the child's right edge reaches the view's right edge.
					final int availableToScroll = child.getRight() - mScrollX - getWidth();
					if (availableToScroll > 0) {
						scrollBy(Math.min(availableToScroll, deltaX), 0);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				LL.e("onTouchEvent - onTouchEvent - ACTION_UP");
				final VelocityTracker velocityTracker = mVelocityTracker;
				// Units of 1000 make getXVelocity pixels per second; the same constant also serves
				// as the fling threshold.
				velocityTracker.computeCurrentVelocity(SNAP_VELOCITY);
				int velocityX = (int) velocityTracker.getXVelocity();

				if (velocityX > SNAP_VELOCITY) {
					LL.e("snapToScreen left");
					this.fling(velocityX);
				} else if (velocityX < -SNAP_VELOCITY) {
					LL.e("snapToScreen right");
					this.fling(velocityX);
				}
				if (mVelocityTracker != null) {
					mVelocityTracker.recycle();
					mVelocityTracker = null;
				}

				mTouchState = TOUCH_STATE_REST;
				// Ending a drag gives the grid keyboard focus and reports it up the parent chain.
				GridControl.this.touchedKeyboardFocus(GridControl.this, true);
				break;
			case MotionEvent.ACTION_CANCEL:
				mTouchState = TOUCH_STATE_REST;
				break;
			default:
				break;
			}

			mScrollX = this.getScrollX();
			return true;
		}

		/**
		 * The velocity is negated because a rightward flick moves the content toward 0; the end
		 * stop is twice the child width minus the view width, floored at 0.
		 */
		@Override
		public void fling(int velocityX) {
			LL.e("horizon - fling");
			if (getChildCount() > 0) {
				int width = getWidth();
				int right = getChildAt(0).getWidth() * 2;
				mScroller.fling(mScrollX, 0, velocityX * -1, 0, 0, Math.max(0, right - width), 0, 0);
				invalidate();
			}
		}

		/**
		 * View.scrollBy calls scrollTo, so both drags from onTouchEvent and fling steps from
		 * computeScroll are held while the focused view is editable.
		 */
		@Override
		public void scrollTo(int x, int y) {
			GridControlInView view = getCurrentFocusView();

			// 편집 중인 셀이 있으면 스크롤되는 것 막음
			if (view != null && view.getEditable()) {
				return;
			}
			super.scrollTo(x, y);
		}

		/**
		 * Advances the fling one frame and redraws until the OverScroller finishes.
		 */
		@Override
		public void computeScroll() {
			if (mScroller.computeScrollOffset()) {
				mScrollX = mScroller.getCurrX();
				scrollTo(mScrollX, 0);
				postInvalidate();
			}
		}

		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			super.onScrollChanged(l, t, oldl, oldt);
			mScrollBarHorizonView.scrollBy(l, 0, oldl, 0);
		}
	}

	/**
	 * Vertical ScrollView that copies its scroll position to each view in others. cascadeScroll is
	 * switched off on the target during the copy so that the target does not echo the scroll back.
	 */
	class LinkedScrollView extends ScrollView {
		public LinkedScrollView(Context context) {
			super(context);
			this.setOverScrollMode(OVER_SCROLL_NEVER);
			this.setVerticalScrollBarEnabled(false);
		}

		public void destroy() {
			if (others != null) {
				Iterator<LinkedScrollView> iterator = others.iterator();
				while (iterator.hasNext()) {
					LinkedScrollView view = iterator.next();
					view.destroy();
				}
				others.clear();
				others = null;
			}
		}

		public boolean cascadeScroll = true;

		public ArrayList<LinkedScrollView> others = new ArrayList<LinkedScrollView>();

		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			super.onScrollChanged(l, t, oldl, oldt);
			if (cascadeScroll) {
				for (int i = 0; i < others.size(); i++ ) {
					others.get(i).cascadeScroll = false;
					others.get(i).scrollTo(l, t);
					others.get(i).cascadeScroll = true;
					// Runs once per linked view, moving the vertical scroll bar along with the
					// content.
					mScrollBarVerticalView.scrollBy(0, t, 0, oldt);
				}
			}
		}
	}

	/**
	 * Ends editing on a view that shows a text cursor: it clears the view's focus state, cursor
	 * and input method flag, then hides the soft keyboard. Returns false when the view is null or
	 * is not editing.
	 */
	private boolean invisibleEditFoucs(GridControlInView view) {
		if (view == null) {
			return false;
		}

		if (!view.isCursorVisible()) {
			return false;
		}

		view.setFocused(false);
		view.setCursorVisible(false);
		view.setVisibleInputMethod(false);

		// Hides the soft keyboard tied to this grid's window.
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}

		return true;
	}

	/**
	 * For a view that is editing, sends a synthetic Enter or Escape key-up so that the cell's own
	 * key handling deals with the edit; returns false when nothing is being edited.
	 */
	private boolean invisibleEditKeyFoucs(GridControlInView view, boolean enter) {
		if (view == null) {
			return false;
		}

		if (!view.isCursorVisible()) {
			return false;
		}

		KeyEvent event = null;
		if (enter) {
			event = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER);
		} else {
			event = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ESCAPE);
		}
		view.dispatchKeyEvent(event);

		return true;
	}


	/**
	 * The focused view handles the key first, and a non-null result means it used the key. Arrow
	 * keys it did not use move focus one step with setFocusItem and return this. Enter and Esc are
	 * passed on to the last view that completed a focus gain if that view is editing.
	 */
	@Override
	public Object keyboardProc(final IKeyboardSupport.KeyType key) {
		Object result = null;

		if (getCurrentFocusView() != null) {
			result = getCurrentFocusView().keyboardProc(key);
		}
		GridControlInView view = getCurrentFocusView();
		// While a cell is editing, Up and Down end the edit and fall through to navigation,
		// whereas Left and Right stay in the cell so the caret can move.
		if (view != null && view.isCursorVisible()) {
			switch (key) {
			case Up:
			case Down: {
				invisibleEditFoucs(view);
				result = null;
				break;
			}
			case Left:
			case Right: {
				return view;
			}
			default:
				break;
			}
		}

		// From here on, view is the last view that completed a focus gain, which need not be the
		// current one.
		if (gridChildControlData != null) {
			view = gridChildControlData.getLastFocusedCompletedCell();
		}

		switch (key) {
		case Up:
		case Down:
		case Left:
		case Right: {
			if (result == null && getCurrentFocusView() != null) {
				getCurrentFocusView().setKeyboardFocus(false);
				int nRow = 0;
				int nCol = 0;
				// A title reports its index in one list and -1 in the other, so arrows work along
				// the headers. Example: Up on data row 0 gives row -1 and lands on that column's
				// title, and Right on row title r gives (r, 0), the first cell of that row.
				if (getCurrentFocusView().getType() == 2) {
					nRow = getCurrentFocusRowTitlePosition();
					nCol = getCurrentFocusColumnTitlePosition();
				} else {
					nRow = getCurrentFocusPosition()[0];
					nCol = getCurrentFocusPosition()[1];
				}
				if (key == IKeyboardSupport.KeyType.Left) {
					nCol -= 1;
					setFocusItem(nRow, nCol, false);
				} else if (key == IKeyboardSupport.KeyType.Up) {
					nRow -= 1;
					setFocusItem(nRow, nCol, false);
				} else if (key == IKeyboardSupport.KeyType.Right) {
					nCol += 1;
					setFocusItem(nRow, nCol, false);
				} else {
					nRow += 1;
					setFocusItem(nRow, nCol, false);
				}

				getCurrentFocusView().setKeyboardFocus(true);
				return this;
			}
			return null;
		}
		case Enter: {
			if (result == null && invisibleEditKeyFoucs(view, true)) {
				result = view;
				break;
			}
			break;
		}
		// Unlike Enter, Esc also marks the view as focused again after the key is sent.
		case Esc: {
			if (result == null && invisibleEditKeyFoucs(view, false)) {
				result = view;
				view.setFocused(true);
				break;
			}
			break;
		}
		case Tab:
		case ShiftTab: {
			invisibleEditFoucs(view);
			break;
		}
		// Passes Init to the focused view, then clears keyboard focus from that view and from the
		// grid.
		case Init: {
			if (getCurrentFocusView() != null) {
				result = getCurrentFocusView().keyboardProc(key);
				getCurrentFocusView().setKeyboardFocus(false);
			}
			this.setKeyboardFocus(false);
			break;
		}
		case CtrlTab:
		case CtrlShiftTab:
		case Space:
		case F10: {
			break;
		}
		default:
			return null;
		}

		return result;
	}

	@Override
	public ISkin getSkin() {
		return skin;
	}

	/**
	 * Measures once without limits to learn the natural size, then caps each axis at the skin's
	 * size for the current orientation wherever the content is larger, measuring again with
	 * EXACTLY on that axis. Example: a natural 800 by 300 against a skin size of 600 by 400 ends
	 * at width 600 with the height left unconstrained; when neither axis is larger, the first
	 * result stands.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		skin.initDrawGridControlContainer(this);
		//첫 번째 measure pass : skin에 의한 크기 결정
		super.onMeasure(MeasureSpec.UNSPECIFIED,  MeasureSpec.UNSPECIFIED);

		Size minSize = skin.getGridControlMinSize(this, configOrientation == Configuration.ORIENTATION_LANDSCAPE);
		//제일 큰 값이 size 크기 설정
		if(minSize.getWidth() < getMeasuredWidth()) {
			if(minSize.getHeight() < getMeasuredHeight()) {
				super.onMeasure(MeasureSpec.makeMeasureSpec(minSize.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(minSize.getHeight(), MeasureSpec.EXACTLY));
			} else {
				super.onMeasure(MeasureSpec.makeMeasureSpec(minSize.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
			}
		} else {
			if(minSize.getHeight() < getMeasuredHeight()) {
				if(minSize.getWidth() < getMeasuredWidth()) {
					super.onMeasure(MeasureSpec.makeMeasureSpec(minSize.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(minSize.getHeight(), MeasureSpec.EXACTLY));
				} else {
					super.onMeasure(MeasureSpec.UNSPECIFIED, MeasureSpec.makeMeasureSpec(minSize.getHeight(), MeasureSpec.EXACTLY));
				}
			}
		}
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		configOrientation = newConfig.orientation;
	}

	@Override
	public Context getViewContext() {
		return this.getContext();
	}

	@Override
	public int getViewId() {
		return getId();
	}

	@Override
	public void setViewId(int id) {
		setId(id);
	}

	/**
	 * Releases the grid's references: the spreadsheet, title lists, child elements and mnemonic
	 * are emptied or destroyed first. Every one of these fields is null afterwards, so the grid
	 * cannot be used again.
	 */
	@Override
	public void destroy() {
		parent = null;

		context = null;
		skin = null;
		mColumnTitleLayout = null;
		mRowTitleLayout = null;
		mDataLayer = null;
		mEmptyLayout = null;
		mMainContentLayout = null;
		mRowLayout = null;
		mColumnScroll = null;
		mRowScroll = null;
		mDataScroll = null;

		if (mSheet != null) {
			mSheet.destroy();
			mSheet = null;
		}

		if (mRowList != null) {
			mRowList.clear();
			mRowList = null;
		}

		if (mColList != null) {
			mColList.clear();
			mColList = null;
		}

		mAllData = null;
		mScrollBarVerticalView = null;
		mScrollBarHorizonView = null;
		mMainFrame = null;
		mDataLayer = null;
		mVerticalScrollLayer = null;
		mHorizonScrollLayer = null;
		controlListener = null;
		frameListener = null;

		if (childElements != null) {
			childElements.destroy();
			childElements = null;
		}

		gridChildControlData = null;
		command = null;
		updater = null;
		ownerDraw = null;

		if (mnemonic != null) {
			mnemonic.destroy();
			mnemonic = null;
		}
	}

	/**
	 * Matches only this view's own id; child cells are not searched.
	 */
	@Override
	public IView findById(int id) {
		if (this.getViewId() == id) {
			return this;
		}
		return null;
	}

	@Override
	public void invalidateView() {
		this.invalidate();
	}

	@Override
	public void changeResource() {
		//비정기적으로 resource가 변경되었을때 그 resource를 다시 할당하기위한 추상메소드
	}

	/* android자체 property 처리 */
	@Override
	public float getControlX() {
		return super.getX();
	}

	@Override
	public void setControlX(float x) {
		super.setX(x);
	}

	@Override
	public float getControlY() {
		return super.getY();
	}

	@Override
	public void setControlY(float y) {
		super.setY(y);
	}

	@Override
	public boolean getControlEnabled() {
		return super.isEnabled();
	}

	@Override
	public void setControlEnabled(boolean enabled) {
		super.setEnabled(enabled);
	}

	@Override
	public boolean isControlSelected() {
		return super.isSelected();
	}

	@Override
	public void setControlSelected(boolean selected) {
		super.setSelected(selected);
	}

	@Override
	public float getControlAlpha() {
		return super.getAlpha();
	}

	@Override
	public void setControlAlpha(float alpha) {
		super.setAlpha(alpha);
	}

	@Override
	public int getControlPaddingLeft() {
		return super.getPaddingStart();
	}

	@Override
	public int getControlPaddingTop() {
		return super.getPaddingTop();
	}

	@Override
	public int getControlPaddingRight() {
		return super.getPaddingEnd();
	}

	@Override
	public int getControlPaddingBottom() {
		return super.getPaddingBottom();
	}

	/**
	 * Uses relative padding, so left and right map to start and end and swap in right-to-left
	 * layouts.
	 */
	@Override
	public void setControlPadding(int left, int top, int right, int bottom) {
		super.setPaddingRelative(left, top, right, bottom);
	}

	private int controlWidth;
	private int controlHeight;

	private void setDefaultValues() {
		this.controlWidth = LayoutParams.WRAP_CONTENT;
		this.controlHeight = LayoutParams.WRAP_CONTENT;
		setVisibility(View.VISIBLE);
	}

	/**
	 * Starts as wrap content both ways. setControlWidth and setControlHeight replace the params
	 * object, so gravity and margins set earlier are not carried over.
	 */
	private void initLayoutParams() {
		this.setLayoutParams(new LinearLayout.LayoutParams(controlWidth, controlHeight));
	}

	@Override
	public int getControlWidth() {
		return controlWidth;
	}

	@Override
	public void setControlWidth(int width) {
		this.controlWidth = width;
		this.setLayoutParams(new LinearLayout.LayoutParams(controlWidth, controlHeight));
	}

	@Override
	public int getControlHeight() {
		return controlHeight;
	}

	@Override
	public void setControlHeight(int height) {
		this.controlHeight = height;
		this.setLayoutParams(new LinearLayout.LayoutParams(controlWidth, controlHeight));
	}

	@Override
	public int getControlVertAlign() {
		return vertAlign;
	}

	@Override
	public void setControlVertAlign(int vAlign) {
		Attribute.VertAlign.isValid(vAlign);
		// The cast on the next line needs LinearLayout.LayoutParams, as set by initLayoutParams
		// and the width and height setters.
		this.vertAlign = vAlign;
		((LinearLayout.LayoutParams)this.getLayoutParams()).gravity = vertAlign | horizAlign;
	}

	@Override
	public int getControlHorizAlign() {
		return horizAlign;
	}

	@Override
	public void setControlHorizAlign(int hAlign) {
		Attribute.HorizAlign.isValid(hAlign);
		this.horizAlign = hAlign;
		((LinearLayout.LayoutParams)this.getLayoutParams()).gravity = vertAlign | horizAlign;
	}

	@Override
	public int getControlVisible() {
		return this.getVisibility();
	}

	@Override
	public void setControlVisible(int visible) {
		Attribute.Visible.isValid(visible);
		this.setVisibility(visible);
	}

	/**
	 * Cast of the current layout params; all margin getters and setControlMargin go through it.
	 */
	private MarginLayoutParams getMargin() {
		return (MarginLayoutParams)this.getLayoutParams();
	}

	@Override
	public int getControlMarginLeft() {
		return this.getMargin().leftMargin;
	}

	@Override
	public int getControlMarginTop() {
		return this.getMargin().topMargin;
	}

	@Override
	public int getControlMarginRight() {
		return this.getMargin().rightMargin;
	}

	@Override
	public int getControlMarginBottom() {
		return this.getMargin().bottomMargin;
	}

	@Override
	public void setControlMargin(int left, int top, int right, int bottom) {
		this.getMargin().setMargins(left, top, right, bottom);
	}

	public IControlListener getControlListener() {
		return controlListener;
	}

	public void setControlListener(IControlListener controlListener) {
		this.controlListener = controlListener;
	}

	public IFrameListener getFrameListener() {
		return frameListener;
	}

	/**
	 * Only the first listener sticks, and later calls are ignored while one is set. Cells copy the
	 * listener when they are created, so cells made before it was set keep the earlier value.
	 */
	public void setFrameListener(IFrameListener frameListener) {
		if (this.frameListener != null) {
			return;
		}

		this.frameListener = frameListener;
	}

	/* mnemonic 처리 */
	@Override
	public IMnemonic getMnemonic() {
		return mnemonic;
	}

	@Override
	public void setMnemonic(IMnemonic mnemonic) {
		this.mnemonic = mnemonic;
	}

	/**
	 * Offered only while the grid is enabled and visible.
	 */
	@Override
	public void getMnemonicList(List<IMnemonic> mnemonicList) {
		if (mnemonic != null && getControlEnabled() && getControlVisible() == View.VISIBLE) {
			mnemonicList.add(mnemonic);
		}
	}

	/**
	 * A mnemonic only gives the grid keyboard focus and reports it upward.
	 */
	@Override
	public void doMnemonic() {
		touchedKeyboardFocus(this, true);
	}

	/* 포커스 처리 */
	@Override
	public boolean hasFocus() {
		// Reports the grid's own keyboard-focus flag instead of Android view focus.
		return focus;
	}

	public void setFocus(boolean focus) {
		this.focus = focus;
		invalidateView();
	}

	@Override
	public IView getFocusedView() {
		if (!focus) {
			return null;
		}

		return null;
	}

	@Override
	public boolean getKeyboardFocus() {
		return focus;
	}

	@Override
	public void setKeyboardFocus(boolean focus) {
		setFocus(focus);
	}

	/**
	 * Gaining focus is reported up to the parent, and losing it is passed down to the focused
	 * title or cell; the view argument is not used.
	 */
	@Override
	public void touchedKeyboardFocus(IView view, boolean focus) {
		setKeyboardFocus(focus);

		if (focus) {
			if (parent != null) {
				parent.touchedKeyboardFocus(this, focus);
			}
		} else {
			IView focusView = getCurrentFocusView();
			if (focusView != null) {
				focusView.touchedKeyboardFocus(null, focus);
			}
		}
	}

	//팝업이 닫혔을때 세팅
	@Override
	public void setPopupDismissed() {

	}

	//하드웨어 키보드 연결 끊어졌을때 UI정리
	@Override
	public void onChangeBTKeyboard(boolean connected) {
	}

	@Override
	public void onTrimMemoryUiHidden() {
	}

	/* 하위 컨트롤 처리 */
	@Override
	public ChildElements getChildElements() {
		return childElements;
	}

	/**
	 * An empty set is ignored and leaves the previous one in place.
	 */
	@Override
	public void setChildElements(ChildElements childElements) {
		if (childElements.getCount() <= 0) {
			return;
		}

		this.childElements = childElements;
	}

	/**
	 * Needs both child elements and a frame listener; once the listener has built the child
	 * controls, the elements are dropped, so a second call does nothing.
	 */
	@Override
	public void createChildElements() {
		if (getChildElements() == null) {
			return;
		}

		if (getFrameListener() == null) {
			return;
		}

		getFrameListener().createChildControl(this);

		childElements = null;
	}

	@Override
	public void resetChildElements() {
		childElements = null;
	}

	@Override
	public void onChangedDensity() {
		setMinimumWidth(0);
		setMinimumHeight(0);
	}

	@Override
	public IView getParentView() {
		return parent;
	}

	@Override
	public void setParentView(IView view) {
		parent = view;
	}

	/* UpdateView 처리 */
	// 화면에 나타낼 data가 변경 되었을 때!
	@Override
	public void updateView(int updateType) {
		// Without an updater the call does nothing and nothing is redrawn.
		if (getUpdater() != null) {
			getUpdater().updateView(this, updateType);
			invalidateView();
		}
	}

	private Attribute.ContainerType containerType;

	@Override
	public Attribute.ContainerType getContainerType() {
		return containerType;
	}

	@Override
	public void setContainerType(Attribute.ContainerType containerType) {
		this.containerType = containerType;
	}

	@Override
	public String getCommand() {
		return command;
	}

	@Override
	public void setCommand(String command) {
		this.command = command;
	}

	@Override
	public IUpdater getUpdater() {
		return updater;
	}

	@Override
	public void setUpdater(IUpdater updater) {
		this.updater = updater;
	}

	@Override
	public IOwnerDraw getOwnerDraw() {
		return ownerDraw;
	}

	@Override
	public void setOwnerDraw(IOwnerDraw ownerDraw) {
		this.ownerDraw = ownerDraw;
	}

	@Override
	public Attribute.ClosePopupByActor getClosePopupByActor() {
		return closePopupByActor;
	}

	@Override
	public void setClosePopupByActor(Attribute.ClosePopupByActor closePopupByActor) {
		this.closePopupByActor = closePopupByActor;
	}

	@Override
	public boolean getDoNotCareRtlLayout() {
		return doNotCareRtlLayout;
	}

	@Override
	public void setDoNotCareRtlLayout(boolean doNotCareRtlLayout) {
		this.doNotCareRtlLayout = doNotCareRtlLayout;
	}

	@Override
	public boolean getNeedReloadRtlImage() {
		return needReloadRtlImage;
	}

	@Override
	public void setNeedReloadRtlImage(boolean needReloadRtlImage) {
		this.needReloadRtlImage = needReloadRtlImage;
	}
	public void setColorTable(int ArrayIndex) {
		mColorTable = ArrayIndex;
	}

	/**
	 * Clears cells and title lists and returns to an unfrozen, unscrolled state; the key counters
	 * keep counting from where they were.
	 */
	private void resetAllData() {
		if (mSheet != null) {
			mSheet.reset();
		}

		if (mRowList != null) {
			mRowList.clear();
		}

		if (mColList != null) {
			mColList.clear();
		}

		mFreezeRow = 1;
		mFreezeColumn = 1;

		colScrolled = 0;
		rowScrolled = 0;

		mFreezeFirstColIndex = 0;
		mFreezeFirstRowIndex = 0;
	}

	/**
	 * Implemented by the views held in the title lists: getKey is the stable identity used in
	 * mSheet, while the position in the list gives the display index.
	 */
	public interface ICellData {
		int getRowIndex();

		int getColIndex();

		int getType();

		int getKey();
	}

	/*
	 * 특정 진행 수행 시 dialog size에 변화가 발생할때 resetDialogHeight() 호출 하자
	 */
	private void resetDialogHeight() {
		// Only for a grid hosted as a dialog: walks up getParentView to the first Dialog and asks
		// it to resize, ignoring any exception on the way.
		if (getContainerType() == Attribute.ContainerType.Dialog) {
			IView view = this;
			try {
				do {
					view = view.getParentView();
				} while (view != null && !(view instanceof Dialog));
				if (view != null && view instanceof Dialog) {
					Dialog dialog = (Dialog) view;
					dialog.resetDialogHeight();
					return;
				}
			} catch (Exception e) {
				//don't care
			}
		}
	}

	/**
	 * Finds the column view with this key and returns its child position inside the TableRow of
	 * mColumnTitleLayout that holds it. Returns -1 when no view has the key or the view is not in
	 * that block, as with a frozen column.
	 */
	private int ConvertColumnKeyToIndex(int colKey) {

		GridControlInView convertKeyToView = null;

		for (ICellData colData : mColList) {
			if (colKey == colData.getKey()){
				convertKeyToView = (GridControlInView) colData;
				break;
			}
		}

		for (int j = 0; j < mColumnTitleLayout.getChildCount(); j++) {
			if (mColumnTitleLayout.getChildAt(j) instanceof TableRow) {
				TableRow tr = (TableRow) mColumnTitleLayout.getChildAt(j);
			    int index = tr.indexOfChild(convertKeyToView);

				if (index >= 0){
					return index;
				}
			}
		}

		return -1;
	}

	/**
	 * Unlike the column version, returns the index of the TableRow in mRowTitleLayout that holds
	 * the row title, not a child position; returns -1 when the key is unknown or the row is
	 * frozen.
	 */
	private int ConvertRowKeyToIndex(int rowKey){

		GridControlInView convertKeyToView = null;

		for (ICellData rowData : mRowList) {
			if (rowKey == rowData.getKey()){
				convertKeyToView = (GridControlInView) rowData;
				break;
			}
		}

		for (int j = 0; j < mRowTitleLayout.getChildCount(); j++) {
			if (mRowTitleLayout.getChildAt(j) instanceof TableRow) {
				TableRow tr = (TableRow) mRowTitleLayout.getChildAt(j);
				int index = tr.indexOfChild(convertKeyToView);

				if (index >= 0){
					return j;
				}
			}
		}

		return -1;
	}

}
