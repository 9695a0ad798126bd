/*
 * Keeps the chart controls of the ribbon in step with the chart held by
 * mActivity.mHclViewLayout.app. Each inner class extends HclBaseUpdater and overrides modifyUI or
 * beforeCheckEnable. The toggle-button updaters read one chart element status by a numeric code
 * and copy it into the button's checked state; some of them disable the button instead when the
 * chart axis is not enabled. The list updaters fill a List with Label items whose bitmaps the app
 * renders into new ARGB_8888 bitmaps, attach newline-separated tooltips, and select the entry
 * given by getChartIndex. View ids are resolved from string keys through the FrameEngine
 * StringManager, which lets one updater tell apart the lists it refreshes.
 */
package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.ControlExpandUtil;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

/**
 * Holds no state of its own; every updater is a non-static inner class, so creating one needs an
 * enclosing ChartActor instance.
 */
public class ChartActor {

    /**
     * Adds no overrides, so it behaves exactly as HclBaseUpdater.
     */
    public class ChartTitleDlgUpdater extends HclBaseUpdater {
    }

    public class ChartDataLabelUpdater extends HclBaseUpdater {

	@Override
	protected boolean beforeCheckEnable(IControl control, int visibleStatus) {
	    boolean enable = false;
	    // If the control, the activity or its layout is null, enable stays false, so the control
	    // reports disabled instead of dereferencing null.
	    if (control != null && mActivity != null && mActivity.mHclViewLayout != null) {
		enable = mActivity.mHclViewLayout.app.IsChartDataLabelEnable();
	    }
	    return enable;
	}
    }

    public class ChartAxisGroupUpdater extends HclBaseUpdater {

	@Override
	protected boolean beforeCheckEnable(IControl control, int visibleStatus) {
	    boolean enable = false;
	    // Same null chain as the data label check; only the app flag consulted differs.
	    if (control != null && mActivity != null && mActivity.mHclViewLayout != null) {
		enable = mActivity.mHclViewLayout.app.IsChartAxisEnable();
	    }
	    return enable;
	}
    }

    public class ChangeChartRowColUpdater extends HclBaseUpdater {

	@Override
	protected boolean beforeCheckEnable(IControl control, int visibleStatus) {
	    boolean enable = false;
	    // Returns false on any null link; otherwise the app decides whether the data-switch
	    // control is enabled.
	    if (control != null && mActivity != null && mActivity.mHclViewLayout != null) {
		enable = mActivity.mHclViewLayout.app.IsChartSwitchDataEnable();
	    }
	    return enable;
	}
    }

    public class BottomChartLegendUpdater extends HclBaseUpdater {

	@Override
	public void modifyUI(IControl control, int visibleStatus) {
	    // The cast does not fail on null, so the null check below also covers a missing control.
	    Button button = (Button) control;

	    if (button == null)
		return;

	    // Toggle mode is switched on only when it is off, so repeated refreshes make no redundant
	    // setToggle calls.
	    if (!button.getToggle())
		button.setToggle(true);

	    // The numeric code selects which chart element the app reports on; each legend updater
	    // passes its own code and mirrors the returned flag unchanged.
	    button.setChecked(mActivity.mHclViewLayout.app.getChartElementStatus(39189));
	}
    }

    public class LeftChartLegendUpdater extends HclBaseUpdater {

	@Override
	public void modifyUI(IControl control, int visibleStatus) {
	    Button button = (Button) control;

	    if (button == null)
		return;

	    if (!button.getToggle())
		button.setToggle(true);

	    // Same pattern as the other legend updaters, differing only in the status code.
	    button.setChecked(mActivity.mHclViewLayout.app.getChartElementStatus(39188));
	}
    }

    public class TopChartLegendUpdater extends HclBaseUpdater {

	@Override
	public void modifyUI(IControl control, int visibleStatus) {
	    Button button = (Button) control;

	    if (button == null)
		return;

	    if (!button.getToggle())
		button.setToggle(true);

	    button.setChecked(mActivity.mHclViewLayout.app.getChartElementStatus(39187));
	}
    }

    public class RightChartLegendUpdater extends HclBaseUpdater {

	@Override
	public void modifyUI(IControl control, int visibleStatus) {
	    Button button = (Button) control;

	    if (button == null)
		return;

	    if (!button.getToggle())
		button.setToggle(true);

	    button.setChecked(mActivity.mHclViewLayout.app.getChartElementStatus(39186));
	}
    }

    public class NoneChartLegendUpdater extends HclBaseUpdater {

	@Override
	public void modifyUI(IControl control, int visibleStatus) {
	    Button button = (Button) control;

	    if (button == null)
		return;

	    if (!button.getToggle())
		button.setToggle(true);

	    button.setChecked(mActivity.mHclViewLayout.app.getChartElementStatus(39185));
	}
    }

    public class VertChartAssistGridUpdater extends HclBaseUpdater {

	@Override
	public void modifyUI(IControl control, int visibleStatus) {
	    Button button = (Button) control;

	    if (button == null)
		return;

	    if (!button.getToggle())
		button.setToggle(true);

	    // When the axis is not enabled, the button is disabled and the method returns before
	    // setChecked, so the checked state keeps its previous value.
	    if (!mActivity.mHclViewLayout.app.IsChartAxisEnable()) {
		button.setEnabled(false);
		return;
	    }

	    button.setChecked(mActivity.mHclViewLayout.app.getChartElementStatus(39183));
	}
    }

    public class HorizChartAssistGridUpdater extends HclBaseUpdater {

	@Override
	public void modifyUI(IControl control, int visibleStatus) {
	    Button button = (Button) control;

	    if (button == null)
		return;

	    if (!button.getToggle())
		button.setToggle(true);

	    // Same axis gate as the vertical assist-grid updater; only the status code read afterwards
	    // differs.
	    if (!mActivity.mHclViewLayout.app.IsChartAxisEnable()) {
		button.setEnabled(false);
		return;
	    }

	    button.setChecked(mActivity.mHclViewLayout.app.getChartElementStatus(39182));
	}
    }

    public class VertChartGridUpdater extends HclBaseUpdater {

	@Override
	public void modifyUI(IControl control, int visibleStatus) {
	    Button button = (Button) control;

	    if (button == null)
		return;

	    if (!button.getToggle())
		button.setToggle(true);

	    if (!mActivity.mHclViewLayout.app.IsChartAxisEnable()) {
		button.setEnabled(false);
		return;
	    }

	    button.setChecked(mActivity.mHclViewLayout.app.getChartElementStatus(39181));
	}
    }

    public class HorizChartGridUpdater extends HclBaseUpdater {

	@Override
	public void modifyUI(IControl control, int visibleStatus) {
	    Button button = (Button) control;

	    if (button == null)
		return;

	    if (!button.getToggle())
		button.setToggle(true);

	    if (!mActivity.mHclViewLayout.app.IsChartAxisEnable()) {
		button.setEnabled(false);
		return;
	    }

	    button.setChecked(mActivity.mHclViewLayout.app.getChartElementStatus(39180));
	}
    }

    public class ShowChartDataLabelUpdater extends HclBaseUpdater {

	@Override
	public void modifyUI(IControl control, int visibleStatus) {
	    Button button = (Button) control;

	    if (button == null)
		return;

	    if (!button.getToggle())
		button.setToggle(true);

	    // Gated on data-label enablement rather than on the axis flag used by the grid and axis
	    // updaters.
	    if (!mActivity.mHclViewLayout.app.IsChartDataLabelEnable()) {
		button.setEnabled(false);
		return;
	    }
	    
	    // Reads the same code as NoneChartDataLabelUpdater but negates it, so while both buttons
	    // are enabled exactly one of the pair is checked.
	    button.setChecked(!mActivity.mHclViewLayout.app.getChartElementStatus(39164));
	}
    }

    public class NoneChartDataLabelUpdater extends HclBaseUpdater {

	@Override
	public void modifyUI(IControl control, int visibleStatus) {
	    Button button = (Button) control;

	    if (button == null)
		return;

	    if (!button.getToggle())
		button.setToggle(true);

	    // No enable gate here, so this button keeps its checked state in sync even when data
	    // labels are not enabled.
	    button.setChecked(mActivity.mHclViewLayout.app.getChartElementStatus(39164));
	}
    }

    public class CenterChartTitleUpdater extends HclBaseUpdater {

	@Override
	public void modifyUI(IControl control, int visibleStatus) {
	    Button button = (Button) control;

	    if (button == null)
		return;

	    if (!button.getToggle())
		button.setToggle(true);

	    // Title updaters have no enable gate; each mirrors its own status code directly.
	    button.setChecked(mActivity.mHclViewLayout.app.getChartElementStatus(39162));
	}
    }

    public class TopChartTitleUpdater extends HclBaseUpdater {

	@Override
	public void modifyUI(IControl control, int visibleStatus) {
	    Button button = (Button) control;

	    if (button == null)
		return;

	    if (!button.getToggle())
		button.setToggle(true);

	    button.setChecked(mActivity.mHclViewLayout.app.getChartElementStatus(39161));
	}
    }

    public class NoneChartTitleUpdater extends HclBaseUpdater {

	@Override
	public void modifyUI(IControl control, int visibleStatus) {
	    Button button = (Button) control;

	    if (button == null)
		return;

	    if (!button.getToggle())
		button.setToggle(true);

	    button.setChecked(mActivity.mHclViewLayout.app.getChartElementStatus(39160));
	}
    }

    public class VertChartAxisTitleUpdater extends HclBaseUpdater {

	@Override
	public void modifyUI(IControl control, int visibleStatus) {
	    Button button = (Button) control;

	    if (button == null)
		return;

	    if (!button.getToggle())
		button.setToggle(true);

	    // Axis-title buttons share the axis gate with the grid and axis buttons.
	    if (!mActivity.mHclViewLayout.app.IsChartAxisEnable()) {
		button.setEnabled(false);
		return;
	    }

	    button.setChecked(mActivity.mHclViewLayout.app.getChartElementStatus(39158));
	}
    }

    public class HorizChartAxisTitleUpdater extends HclBaseUpdater {

	@Override
	public void modifyUI(IControl control, int visibleStatus) {
	    Button button = (Button) control;

	    if (button == null)
		return;

	    if (!button.getToggle())
		button.setToggle(true);

	    if (!mActivity.mHclViewLayout.app.IsChartAxisEnable()) {
		button.setEnabled(false);
		return;
	    }

	    button.setChecked(mActivity.mHclViewLayout.app.getChartElementStatus(39157));
	}
    }

    public class VertChartAxisUpdater extends HclBaseUpdater {

	@Override
	public void modifyUI(IControl control, int visibleStatus) {
	    Button button = (Button) control;

	    if (button == null)
		return;

	    if (!button.getToggle())
		button.setToggle(true);

	    if (!mActivity.mHclViewLayout.app.IsChartAxisEnable()) {
		button.setEnabled(false);
		return;
	    }

	    button.setChecked(mActivity.mHclViewLayout.app.getChartElementStatus(39153));
	}
    }

    public class HorizChartAxisUpdater extends HclBaseUpdater {

	@Override
	public void modifyUI(IControl control, int visibleStatus) {
	    Button button = (Button) control;

	    if (button == null)
		return;

	    if (!button.getToggle())
		button.setToggle(true);

	    if (!mActivity.mHclViewLayout.app.IsChartAxisEnable()) {
		button.setEnabled(false);
		return;
	    }

	    button.setChecked(mActivity.mHclViewLayout.app.getChartElementStatus(39152));
	}
    }
    
    /**
     * Adds no overrides, so it behaves exactly as HclBaseUpdater.
     */
    public class ChartDataDlgUpdater extends HclBaseUpdater {
    }
    
    public class TabletPhoneUIVisibleUpdater extends HclBaseUpdater {
	@Override
	public void modifyUI(IControl control, int visibleStatus) {
		// The exact inverse of SimpleAPCUIVisibleUpdater: the control shows only when the skin is
		// neither simple nor APC UI; GONE also drops it from layout.
		if(control.getSkin().isSimpleUI() || control.getSkin().isAPCUI()) {
			control.setControlVisible(View.GONE);
		} else {
			control.setControlVisible(View.VISIBLE);
		}
	}
    }    
 
    public class SimpleAPCUIVisibleUpdater extends HclBaseUpdater {
	@Override
	public void modifyUI(IControl control, int visibleStatus) {
		// Visible only for simple or APC skins, so paired controls using the two updaters never
		// appear together.
		if(control.getSkin().isSimpleUI() || control.getSkin().isAPCUI()) {
			control.setControlVisible(View.VISIBLE);
		} else {
			control.setControlVisible(View.GONE);
		}
	}
    }    
    
    /**
     * Silences the Android lint UseSparseArrays check for this class.
     */
    @SuppressLint("UseSparseArrays")
    public class ChartColorListUpdater extends HclBaseUpdater {
    	
    	/** UI refer String */
        private final String MIXCHARTCOLORID = "{IDC_MixChartColorList}";
        private final String SINGLECHARTCOLORID = "{IDC_SingleChartColorList}";
        
        /** view id to color group */
        private SparseArray<Integer> colorMap = new SparseArray<Integer>();
        
        
        /**
         * One row per group type; the 12 columns cover the larger of the two group sizes.
         */
        Bitmap m_bitmap[][] = new Bitmap[2][12];
        /**
         * Item counts per group type: type 0 builds 4 tiles, type 1 builds 12.
         */
        final int bitmapGroupSize[] = {4, 12};
    	
    	
        /**
         * Resolves both list view ids once, at construction, so modifyUI can map a control's view
         * id to its group type.
         */
        public ChartColorListUpdater() {
        	super();
        	Activity frameActivity = FrameEngine.getInstance().getFrameActivity();
        	StringManager m_stringManager = FrameEngine.getInstance().getStringManager();
		
        	// The mix list maps to group 0 and the single list to group 1.
        	colorMap.append(m_stringManager.getIdByString(frameActivity, MIXCHARTCOLORID), 0);
        	colorMap.append(m_stringManager.getIdByString(frameActivity, SINGLECHARTCOLORID), 1);
        	
        }
        
        
    	@Override
    	public void modifyUI(IControl control, int visibleStatus) {
    	    List list = (List) control;
    	    if (list == null)
    		return;
    	    // Clearing the selection first means that an early return below leaves this list with
    	    // nothing selected.
    	    list.setUnselectAll();
    	    
    	    Activity frameActivity = FrameEngine.getInstance().getFrameActivity();
    	    HCell mliView = (HCell) frameActivity;
    	    if (mliView == null)
    		return;
    	    
    	    int viewId = control.getViewId();
             
            // The group type decides which tooltip string and how many tiles initList builds.
            int groupType = colorMap.get(viewId);

	    	    // Tiles are built only while the list is empty, so the bitmaps are rendered once
	    	    // per list and later refreshes only update the selection.
	    	    if (list.getCount() == 0) {
	    	    	initList(list, groupType);
	    	    }

    	    Activity Activity = FrameEngine.getInstance().getFrameActivity();
    	    StringManager m_stringManager = FrameEngine.getInstance().getStringManager();
    	    int id = 0;

    	    id = m_stringManager.getIdByString(Activity, MIXCHARTCOLORID);
    	    int mixChartColorId = id;

    	    id = m_stringManager.getIdByString(Activity, SINGLECHARTCOLORID);
    	    int singleChartColorId = id;

    	    // indexes above 3 belong to the single color list, offset by 10
    	    boolean isMixChartColor = false;
    	    // For example, index 2 stays 2 and is selected on the list with the mix view id, while
    	    // index 13 becomes 3, sets the flag, and is selected on the list with the single view
    	    // id.
    	    int index = mActivity.mHclViewLayout.app.getChartIndex(2);
    	    if (index > 3) {
    		index -= 10;
    		isMixChartColor = true;
    	    }

    	    // Each list selects only when the flag matches its own kind; the other list keeps the
    	    // cleared selection from above.
    	    if (list.getViewId() == mixChartColorId) {
    		if (isMixChartColor)
    		    return;

    		list.setSelectedIndex(index);
    	    } else if (list.getViewId() == singleChartColorId) {
    		if (!isMixChartColor)
    		    return;

    		list.setSelectedIndex(index);
    	    }
    	    
    	    
    	}

        /**
         * Rebuilds the list from scratch for one group type, rendering a tile per item and
         * attaching one tooltip line per item.
         */
        private void initList(List list, int type) {
        	list.removeItemAll();
        	
		ISkin skin = list.getSkin();
	
		// Item size comes from the skin; top and left are the border widths added around each
		// tile.
		int width = skin.getSize(SizeInfo.Type.ChartColorListItemWidth);
		int height = skin.getSize(SizeInfo.Type.ChartColorListItemHeight);
		int top = skin.getSize(SizeInfo.Type.ChartColorListItemBorderTop);
		int left = skin.getSize(SizeInfo.Type.ChartColorListItemBorderLeft);
	
	    list.setItemDefaultWidth(width);
	    list.setItemDefaultHeight(height);
	    
	    HCell mliView = (HCell)FrameEngine.getInstance().getFrameActivity();
	    
	    String toolTip[] = null;
	    String toolTipString = null;
	    
        // Only types 0 and 1 set a tooltip string; any other type leaves it null.
        switch(type) {
        case 0:
		    toolTipString = mliView.getResources().getString(R.string.IDS_ChartColor_Colorful);
		    break;
		case 1:
		    toolTipString = mliView.getResources().getString(R.string.IDS_ChartColor_Mono);
		    break;
        }
        
	    if(toolTipString != null) toolTip = toolTipString.split("\n");
	    for (int i = 0; i < bitmapGroupSize[type]; i++) {
    		Label label = new Label(list.getContext(), list.getSkin());
    		label.setContainerType(Attribute.ContainerType.List);
    		label.setControlWidth(width);
    		label.setControlHeight(height);
    		
    		// The app draws the tile for this group and item into a bitmap of the unbordered item
    		// size.
    		m_bitmap[type][i] = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    		mliView.mHclViewLayout.app.getChartSeriesChangeColorTileImage(m_bitmap[type][i], type, i, width, height);
    		// makeBitmapBorder returns a bitmap that replaces the stored one, and that bordered
    		// bitmap is the one handed to the drawer.
    		m_bitmap[type][i] = ControlExpandUtil.makeBitmapBorder(m_bitmap[type][i], 0, left, top, 0, 0);
    		// Each label gets its own drawer holding its own bitmap, so items paint independently.
    		ChartColorListItemDraw listDraw = new ChartColorListItemDraw();
    		listDraw.SetBitmap(m_bitmap[type][i]);
    		label.setOwnerDraw(listDraw);
    		
    		list.addItem(label);
    		// Tooltip line i goes to item i; items beyond the number of lines get no tooltip.
    		if(i < toolTip.length && toolTip[i] != null) 
		    list.getListItem(i).setToolTipText(toolTip[i]); 

    	    }
 	}

    	/**
    	 * Owner-draw for a color tile: paints the stored bitmap, or fills the label when no bitmap
    	 * is set.
    	 */
    	public class ChartColorListItemDraw  implements IOwnerDraw {
    		  Bitmap m_bitmap = null;
    		    private boolean checked;

    		    public ChartColorListItemDraw() {
    		    }

    		    public boolean getChecked() {
    				return checked;
    			}

    			public void setChecked(boolean checked) {
    				this.checked = checked;
    			}
    			

    		    @Override
    			public void paint(IControl field, Canvas canvas) {
    				Label label = (Label) field;
    				if (label == null)
    				    return;
    				Paint paint = new Paint();
    				paint.setStyle(Paint.Style.FILL);
    				paint.setAntiAlias(true);
    
    				Rect rc = new Rect(0, 0, label.getWidth(), label.getHeight());
    				    
    				if (m_bitmap != null) {
    					// centered horizontally, aligned to the top
    					int left = (label.getWidth() - m_bitmap.getWidth() ) / 2;
					canvas.drawBitmap(m_bitmap, left, 0, null);
    				} else {
    					// Without a bitmap the full label is filled with the Paint's default color
    					// in FILL style.
    					canvas.drawRect(rc, paint);
    				}

    		    }

    			/**
    			 * Returns Color.GREEN whether or not a frame activity is available.
    			 */
    			private int getColor() {
    				HCell mliView = (HCell) FrameEngine.getInstance()
    						.getFrameActivity();
    				
    				if (mliView == null)
    				    return Color.GREEN;

    				return Color.GREEN;
    			}

    		    private Bitmap getBitmap() {
    			return m_bitmap;
    		    }

    		    /**
    		     * Stores the bitmap that paint will draw and returns the same reference.
    		     */
    		    private Bitmap SetBitmap(Bitmap bitmap) {

    			m_bitmap = bitmap;

    			return m_bitmap;
    		    }

    	}
    }

    public class ChartLayoutListUpdater extends HclBaseUpdater {

	/**
	 * Upper bound on layout tiles; fewer are added if the app stops supplying images.
	 */
	private final int chartLayoutCount = 10;
	Bitmap m_bitmap[] = new Bitmap[chartLayoutCount];

	@Override
	public void modifyUI(IControl control, int visibleStatus) {
	    List list = (List) control;
	    if (list == null)
		return;

	    // Unlike the color list, this list is rebuilt on every refresh, with all bitmaps rendered
	    // again.
	    initList(list);
	}

	private void initList(List list) {
	    list.setUnselectAll();
	    list.removeItemAll();

	    ISkin skin = list.getSkin();
	    // BitmapScalePercent is a percentage, so 150 gives a scale of 1.5.
	    float scale = skin.getSize(SizeInfo.Type.BitmapScalePercent) / 100f;

		int width = skin.getSize(SizeInfo.Type.ChartLayoutListItemWidth);
		int height = skin.getSize(SizeInfo.Type.ChartLayoutListItemHeight);
	    
	    Rect padding2 = FrameEngine.getInstance().getSkin().getListItemPaddingRect();
	    
	    // The pooled copy is read only before releaseRect, so the pool may reuse it afterwards.
	    Rect padding = RectObjectPool.getRect(padding2);

	    // With width 100, scale 1.5 and padding of 4 left and right, itemWidth is 150 + 8 = 158.
	    int itemWidth = (int) (width * scale) + padding.left + padding.right;
	    int itemHeight = (int) (height * scale) + padding.top + padding.bottom;
	    
	    RectObjectPool.releaseRect(padding);

	    // Items are laid out three per row.
	    list.setColNum(3);
	    list.setItemDefaultWidth(itemWidth);
	    list.setItemDefaultHeight(itemHeight);

	    HCell mliView = (HCell)FrameEngine.getInstance().getFrameActivity();
	    
	    String toolTip[] = null;
	    // One tooltip line per layout, matched by position.
	    String toolTipString = mliView.getResources().getString(R.string.IDS_ChartLayout);
	    if(toolTipString != null) toolTip = toolTipString.split("\n");
	    
	    for (int i = 0; i < chartLayoutCount; i++) {
		Label label = new Label(list.getContext(), list.getSkin());
		label.setContainerType(Attribute.ContainerType.List);
		    
		// The bitmap uses the unscaled skin size, while item dimensions above use the scaled size
		// plus padding.
		m_bitmap[i] = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		
		// When the app returns false for an index, building stops there and the list holds only
		// the earlier items.
		if( false == mliView.mHclViewLayout.app.getChartQuickLayoutTileImage(m_bitmap[i], i, width, height, width, height))
		    break;
		    
		// The bitmap is set directly on the label rather than through an owner-draw object.
		label.setBitmap(m_bitmap[i]);

		list.addItem(label);
		 
		if(i < toolTip.length && toolTip[i] != null) 
		    list.getListItem(i).setToolTipText(toolTip[i]);
		
	    }

	}
	
	
	/**
	 * Same as the color tile drawer except that the bitmap is drawn at the top-left corner without
	 * centring.
	 */
	public class ChartLayoutListItemDraw  implements IOwnerDraw {
		  Bitmap m_bitmap = null;
		    private boolean checked;

		    public ChartLayoutListItemDraw() {
		    }

		    public boolean getChecked() {
				return checked;
			}

			public void setChecked(boolean checked) {
				this.checked = checked;
			}
			

		    @Override
			public void paint(IControl field, Canvas canvas) {
				Label label = (Label) field;
				if (label == null)
				    return;
				Paint paint = new Paint();
				paint.setStyle(Paint.Style.FILL);
				paint.setAntiAlias(true);

				Rect rc = new Rect(0, 0, label.getWidth(), label.getHeight());
				    
				if (m_bitmap != null) {
					
					canvas.drawBitmap(m_bitmap, 0, 0, null);
				} else {
					canvas.drawRect(rc, paint);
				}

		    }

			private int getColor() {
				HCell mliView = (HCell) FrameEngine.getInstance()
						.getFrameActivity();
				
				if (mliView == null)
				    return Color.GREEN;

				return Color.GREEN;
			}

		    private Bitmap getBitmap() {
			return m_bitmap;
		    }

		    private Bitmap SetBitmap(Bitmap bitmap) {

			m_bitmap = bitmap;

			return m_bitmap;
		    }

	}
	
    }

    public class ChartStyleListUpdater extends HclBaseUpdater {

	/**
	 * Upper bound on style tiles; the list may end up shorter if rendering fails partway.
	 */
	private final int chartStyleCount = 11;
	Bitmap m_bitmap[] = new Bitmap[chartStyleCount];

	@Override
	public void modifyUI(IControl control, int visibleStatus) {
	    List list = (List) control;
	    if (list == null)
		return;

	    initList(list);
	    // The selection is applied after the rebuild, since initList clears both items and
	    // selection.
	    list.setSelectedIndex(mActivity.mHclViewLayout.app.getChartIndex(3));
	    
	    HCell mliView = (HCell)FrameEngine.getInstance().getFrameActivity();
	    
	    String toolTip[] = null;
	    String toolTipString = mliView.getResources().getString(R.string.IDS_ChartStyle);
	    if(toolTipString != null) toolTip = toolTipString.split("\n");
	    // Iterates over the items actually added, so a truncated list gets only as many tooltips
	    // as it has items.
	    for (int i = 0; i < list.getItemCount(); i++) {
		if(i < toolTip.length) {
			if(toolTip[i] != null) {
			    Label item = (Label) list.getListItem(i);
			    // The item is cast to Label and skipped when missing, so a null entry does not
			    // stop the loop.
			    if(item != null) item.setToolTipText(toolTip[i]); 
			}
		}
	    }
	}

	private void initList(List list) {
	    list.setUnselectAll();
	    list.removeItemAll();

	    ISkin skin = list.getSkin();
	    float scale = skin.getSize(SizeInfo.Type.BitmapScalePercent) / 100f;
		int width = skin.getSize(SizeInfo.Type.ChartStyleListItemWidth);
		int height = skin.getSize(SizeInfo.Type.ChartStyleListItemHeight);
	    
	    Rect padding2 = FrameEngine.getInstance().getSkin().getListItemPaddingRect();
	    
	    Rect padding = RectObjectPool.getRect(padding2);

	    int itemWidth = (int) (width * scale) + padding.left + padding.right;
	    int itemHeight = (int) (height * scale) + padding.top + padding.bottom;
	    
	    RectObjectPool.releaseRect(padding);

	    list.setColNum(3);
	    list.setItemDefaultWidth(itemWidth);
	    list.setItemDefaultHeight(itemHeight);

	    HCell instance = (HCell) FrameEngine.getInstance().getFrameActivity();
	    for (int i = 0; i < chartStyleCount; i++) {
		Label label = new Label(list.getContext(), list.getSkin());
		label.setContainerType(Attribute.ContainerType.List);

		m_bitmap[i] = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		
		// The same stop rule as the layout list: the first false return ends building.
		if( false == instance.mHclViewLayout.app.getChartStyleTileImage(m_bitmap[i], i, width, height, width, height))
		    break; 
		
		label.setBitmap(m_bitmap[i]);

		list.addItem(label);
	    }
	}
	
	

	/**
	 * Draws its bitmap at the top-left, or fills the label when none is set.
	 */
	public class ChartStyleListItemDraw  implements IOwnerDraw {
		  Bitmap m_bitmap = null;
		    private boolean checked;

		    public ChartStyleListItemDraw() {
		    }

		    public boolean getChecked() {
				return checked;
			}

			public void setChecked(boolean checked) {
				this.checked = checked;
			}
			

		    @Override
			public void paint(IControl field, Canvas canvas) {
				Label label = (Label) field;
				if (label == null)
				    return;
				Paint paint = new Paint();
				paint.setStyle(Paint.Style.FILL);
				paint.setAntiAlias(true);

				Rect rc = new Rect(0, 0, label.getWidth(), label.getHeight());
				    
				if (m_bitmap != null) {
					
					canvas.drawBitmap(m_bitmap, 0, 0, null);
				} else {
					canvas.drawRect(rc, paint);
				}

		    }

			private int getColor() {
				HCell mliView = (HCell) FrameEngine.getInstance()
						.getFrameActivity();
				
				if (mliView == null)
				    return Color.GREEN;

				return Color.GREEN;
			}

		    private Bitmap getBitmap() {
			return m_bitmap;
		    }

		    private Bitmap SetBitmap(Bitmap bitmap) {

			m_bitmap = bitmap;

			return m_bitmap;
		    }

	}
    }

    /**
     * Several chart-type lists share this updater; the view id decides which type a given list
     * shows.
     */
    public class ChartListUpdater extends HclBaseUpdater {

	@Override
	public void modifyUI(IControl control, int visibleStatus) {
	    List list = (List) control;
	    // Clearing first leaves every list whose type does not match the current chart with no
	    // selection.
	    list.setUnselectAll();

	    Activity frameActivity = FrameEngine.getInstance().getFrameActivity();
	    StringManager m_stringManager = FrameEngine.getInstance().getStringManager();
	    int id = 0;

	    // Ids are looked up on every refresh rather than cached as in ChartColorListUpdater.
	    id = m_stringManager.getIdByString(frameActivity, "{IDC_HorizBarChart}");
	    int horizId = id;

	    id = m_stringManager.getIdByString(frameActivity, "{IDC_VertBarChart}");
	    int vertId = id;

	    id = m_stringManager.getIdByString(frameActivity, "{IDC_LineChart}");
	    int lineId = id;

	    id = m_stringManager.getIdByString(frameActivity, "{IDC_PieChart}");
	    int pieId = id;

	    id = m_stringManager.getIdByString(frameActivity, "{IDC_ScatterChart}");
	    int scatterId = id;

	    id = m_stringManager.getIdByString(frameActivity, "{IDC_EtcChart}");
	    int etcId = id;

	    // chart index encodes the chart type in the hundreds and the item within it below
	    int index = mActivity.mHclViewLayout.app.getChartIndex(0);
	    // For example, index 205 gives type 2 and typeIndex 5, so only the list resolved from
	    // {IDC_LineChart} selects item 5.
	    int type = index / 100;
	    int typeIndex = index % 100;

	    // A list whose view id matches none of the six keys is left with the cleared selection.
	    if (list.getViewId() == horizId) {
			if (type == 0) {
				list.setSelectedIndex(typeIndex);
				
			}
		} else if (list.getViewId() == vertId) {
			if (type == 1) {
				list.setSelectedIndex(typeIndex);
				
			}
		} else if (list.getViewId() == lineId) {
			if (type == 2) {
				list.setSelectedIndex(typeIndex);
				
			}
		} else if (list.getViewId() == pieId) {
			if (type == 3) {
				list.setSelectedIndex(typeIndex);
				
			}
		} else if (list.getViewId() == scatterId) {
			if (type == 4) {
				list.setSelectedIndex(typeIndex);
				
			}
		} else if (list.getViewId() == etcId) {
			if (type == 5) {
				list.setSelectedIndex(typeIndex);
				
			}
		}
	}
    }

}
