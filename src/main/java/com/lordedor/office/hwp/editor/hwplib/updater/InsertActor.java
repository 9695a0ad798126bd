/*
 * Groups updaters for insert commands as inner classes of an otherwise empty IUpdater, so creating
 * any of them needs an InsertActor instance. Most of them enable the control only when the HWP
 * view is editable and its list type is not 10. The hyperlink updater tests selection bits
 * instead, and the Hanja updater shows or collapses its control by the default locale.
 * ChartShapeListUpdater builds lookup tables once; on each update it reads the current chart
 * settings from a default-filled action parameter set and selects the matching entry in one of six
 * chart shape lists.
 */
package com.lordedor.office.hwp.editor.hwplib.updater;

import android.app.Activity;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpAction;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;

import java.util.Locale;

public class InsertActor implements IUpdater {

	@Override
	public void updateView(IControl control, int type) {
	}

	
	public class InsertTextBoxUpdater extends HwpUpdater{

		@Override
		protected void updateUi(IControl control, int type) {
			
		}

		/**
		 * Replaces HwpUpdater.updateView, so none of the base guards (update enabled, async task,
		 * running actor) and no action lookup apply here; the enabled state comes only from the
		 * view.
		 */
		@Override
		public void updateView(IControl control, int type) {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			control.setControlEnabled(activity.getHwpView().isEditable()&&activity.getHwpView().getListType()!=10);
		}
	};
	
	public class BookmarkDlgUpdater extends HwpUpdater{

		@Override
		protected void updateUi(IControl control, int type) {
			
		}

		/**
		 * Same rule as InsertTextBoxUpdater, and it also bypasses the base guards.
		 */
		@Override
		public void updateView(IControl control, int type) {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			control.setControlEnabled(activity.getHwpView().isEditable()&&activity.getHwpView().getListType()!=10);
		}
	};
	
	public class InsertFreeDrawUpdater extends HwpUpdater{

		/**
		 * Reached only through the base updateView after updateControl left the action enabled,
		 * and it can still disable the control here.
		 */
		@Override
		protected void updateUi(IControl control, int type) {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			control.setControlEnabled(activity.getHwpView().isEditable()&&activity.getHwpView().getListType()!=10);
				
		}
		
	};
	
	public class HyperlinkDlgUpdater extends HwpUpdater{

		@Override
		protected void updateUi(IControl control, int type) {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			// disabled for these selection types
			if((activity.getHwpView().getSelectionType()&(0x08|0x80|0x100))!=0){
				control.setControlEnabled(false);
				return;
			}
			// Enabled is set explicitly, so a control disabled under an earlier selection recovers
			// once the selection changes.
			control.setControlEnabled(true);
		}
		
		
	};
	public class RemoveDatalinkUpdater implements IUpdater{

		@Override
		public void updateView(IControl control, int type) {
		}
	};
	public class OpenDatalinkUpdater implements IUpdater{

		@Override
		public void updateView(IControl control, int type) {
		}
	};
	
	public class ToHanjaDlgUpdater extends HwpUpdater{

		/**
		 * Runs after the base guards and updateControl. The locale match is exact, so only a
		 * default locale of plain Korean or Korean/Korea shows the control; a locale with another
		 * country or a variant collapses it.
		 */
		@Override
		public void updateUi(IControl control, int type) {
			Locale loc = Locale.getDefault();
			if(loc.equals(Locale.KOREA)|| loc.equals(Locale.KOREAN)){
				control.setControlVisible(Attribute.Visible.Show.getValue());
			}else{
				control.setControlVisible(Attribute.Visible.Collapse.getValue());				
			}
		}
	}
	 
	
	public class ChartShapeListUpdater extends HwpUpdater{
		private final String HORIZBARID = "{IDC_HorizBarChart}";
		private final String VERTBARID = "{IDC_VertBarChart}";
        private final String LINEID = "{IDC_LineChart}";
        private final String PIEID = "{IDC_PieChart}";
        private final String SCATTERID = "{IDC_ScatterChart}";
        private final String ETCID = "{IDC_EtcChart}";
        
        /**
         * Maps chart type index 0 to 5 to the view id of that type's shape list, resolved from the
         * string names above.
         */
        private SparseIntArray chartMap = new SparseIntArray();
        private SparseIntArray horzMap = new SparseIntArray();
        private SparseIntArray vertMap = new SparseIntArray();
        private SparseIntArray lineMap = new SparseIntArray();
        private SparseIntArray pieMap = new SparseIntArray();
        private SparseIntArray scatterMap = new SparseIntArray();
        private SparseIntArray etcMap = new SparseIntArray();
        /**
         * Maps chart type index to its shape map; each shape map turns shapeType*100+chartShape
         * into a list index.
         */
        private SparseArray<SparseIntArray> groupMap = new SparseArray<SparseIntArray>();
        
		/**
		 * Reads the frame activity and the string manager at construction, so the frame must be
		 * set up before this updater is created.
		 */
		public ChartShapeListUpdater(){
			Activity activity = FrameEngine.getInstance().getFrameActivity();
			StringManager sm = FrameEngine.getInstance().getStringManager();
			chartMap.append(0, sm.getIdByString(activity, HORIZBARID));
			chartMap.append(1, sm.getIdByString(activity, VERTBARID));
			chartMap.append(2, sm.getIdByString(activity, LINEID));
			chartMap.append(3, sm.getIdByString(activity, PIEID));
			chartMap.append(4, sm.getIdByString(activity, SCATTERID));
			chartMap.append(5, sm.getIdByString(activity, ETCID));

			horzMap.append(0, 0);
			horzMap.append(1, 1);
			horzMap.append(2, 2);
			horzMap.append(3, 3);
			horzMap.append(4, 4);
			horzMap.append(5, 5);
			horzMap.append(6, 6);
			horzMap.append(7, 7);
			vertMap.append(0, 0);
			vertMap.append(1, 1);
			vertMap.append(2, 2);
			vertMap.append(3, 3);
			vertMap.append(4, 4);
			vertMap.append(5, 5);
			vertMap.append(6, 6);
			vertMap.append(7, 7);
			// From here on the hundreds digit carries shapeType. For example, shapeType 1 with
			// chartShape 8 gives 108, which is entry 8 of the vertical bar list.
			vertMap.append(108, 8);
			vertMap.append(200, 9);
			vertMap.append(201, 10);
			vertMap.append(202, 11);
			vertMap.append(203, 12);
			lineMap.append(0, 0);
			lineMap.append(1, 1);
			lineMap.append(2, 2);
			lineMap.append(3, 3);
			lineMap.append(4, 4);
			lineMap.append(5, 5);
			lineMap.append(6, 6);
			lineMap.append(7, 7);
			lineMap.append(200, 8);
			lineMap.append(201, 9);
			lineMap.append(202, 10);
			lineMap.append(203, 11);
			lineMap.append(204, 12);
			lineMap.append(205, 13);
			lineMap.append(206, 14);
			lineMap.append(207, 15);
			pieMap.append(0, 0);
			pieMap.append(1, 1);
			pieMap.append(2, 2);
			pieMap.append(3, 3);
			pieMap.append(4, 4);
			pieMap.append(5, 5);
			pieMap.append(6, 6);
			pieMap.append(7, 7);
			pieMap.append(8, 8);
			pieMap.append(9, 9);
			pieMap.append(100, 10);
			pieMap.append(101, 11);
			pieMap.append(102, 12);
			pieMap.append(103, 13);
			pieMap.append(104, 14);
			scatterMap.append(0, 0);
			scatterMap.append(1, 1);
			scatterMap.append(2, 2);
			scatterMap.append(3, 3);
			scatterMap.append(4, 4);
			scatterMap.append(200, 5);
			scatterMap.append(201, 6);
			etcMap.append(0, 0);
			etcMap.append(1, 1);
			etcMap.append(2, 2);
			etcMap.append(100, 3);
			etcMap.append(101, 4);
			etcMap.append(200, 5);
			etcMap.append(201, 6);
			groupMap.append(0, horzMap);
			groupMap.append(1, vertMap);
			groupMap.append(2, lineMap);
			groupMap.append(3, pieMap);
			groupMap.append(4, scatterMap);
			groupMap.append(5, etcMap);
		}
		@Override
		protected void updateUi(IControl control, int type) {
			List list = (List)control;
			// Cleared first, so the list shows no selection when the items are missing, the chart
			// type belongs to another list or the key is unmapped.
			list.setSelectedIndex(-1);
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			HwpAction act = (HwpAction) activity.createAction(54109);
			HncParameterSet paraset = new HncParameterSet(act.getSetId());
			act.isDefault(paraset);
			if(paraset.itemExists(28672)
					&&paraset.itemExists(28673)
					&&paraset.itemExists(28674)){
				
				int chartShape, shapeType;
				shapeType = paraset.getUInt(28673);
				chartShape = paraset.getUInt(28674);
				int chartType = paraset.getUInt(28672);
				// A list reacts only when the current chart type maps to its own view id; each of
				// the other lists ends its own update at -1.
				if(chartMap.get(chartType) == control.getViewId()){
					SparseIntArray shapeMap = groupMap.get(chartType);
					// Example: chartType 3, shapeType 1 and chartShape 2 give key 102, which
					// pieMap maps to index 12. An unmapped key gives -1.
					if(shapeMap!=null)
						list.setSelectedIndex(shapeMap.get(shapeType*100+chartShape,-1));
				}
			}
				
		}

	}
	
	
}
