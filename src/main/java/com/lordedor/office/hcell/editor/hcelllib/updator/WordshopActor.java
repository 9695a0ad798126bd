/*
 * Refreshes the wordshop controls from the spreadsheet app: a style list of up to 25 app-drawn
 * bitmaps is built once when the selection type is 6, the shape list follows the app's shape
 * index, and the font size, bold and italic controls read a parameter set filled by action 54995.
 * Each updater gets the activity from FrameEngine and returns without changes when it is null. The
 * font updaters implement IUpdater directly, while the list updaters extend HclBaseUpdater.
 */
package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.graphics.Bitmap;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class WordshopActor {
	
	
	public class WordshopStyleListUpdater extends HclBaseUpdater {
		@Override
		protected void modifyUI(IControl ctrl, int aid) {
			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(hCell == null)
				return;
			
			List list = (List) ctrl;
			if(list == null)
				return;
			
			
			// A selected cell forces type -2, so only a selection of type 6 goes on to build the
			// list.
			int type = hCell.mHclViewLayout.view.IsCellSelected() ? -2 : hCell.mHclViewLayout.view.GetSelectedType();
			if(type != 6)
				return;
			
			// A list that already has items is left alone, so the bitmaps are drawn only once.
			if(list.getItemCount() != 0)
				return;

			int size = list.getSkin().getSize(SizeInfo.Type.WordshopListItemSize);
			int cx = size;
			// Below density 2.0, styles are drawn at 88 px and scaled by size/88; for example, a
			// skin size of 66 gives scale 0.75 and 66 px items. At density 2.0 or above, they are
			// drawn at size with scale 1.
			if(DisplayUtil.getDensity(hCell) < 2.0f)
				cx = 88;
			int cy = cx;
			float scale = 1.0f;
			if(DisplayUtil.getDensity(hCell) < 2.0f)
				scale = (float) size/88;
			
			int styleCount = 25;
			for(int i=0;i<styleCount;i++)
			{
				Label lb = new Label(ctrl.getViewContext(),FrameEngine.getInstance().getSkin());
				lb.setContainerType(Attribute.ContainerType.List);
				
				lb.setControlWidth(cx);
				lb.setControlHeight(cy);
	            Bitmap bitmap = Bitmap.createBitmap(cx, cy, Bitmap.Config.ARGB_8888);
	            // The loop stops at the first style the app fails to draw, and items added before
	            // it stay.
	            if(!hCell.mHclViewLayout.app.onDrawWordshopStyle(bitmap, i, cx, cy))
                	break;
	            
	            lb.setBitmap(DisplayUtil.getScaledBitmap(bitmap,scale));
	            
				list.addItem(lb);
			}

			// The column count is set to -1 unless the skin is the APC UI or the list sits in a
			// toolbox, in which case it is 5.
			if(!list.getSkin().isAPCUI() && list.getContainerType()!=Attribute.ContainerType.ToolBox)
				list.setColNum(-1);
			else
				list.setColNum(5);
		}
	}
	
	public class WordshopShapeListUpdater extends HclBaseUpdater {
		@Override
		public void modifyUI(IControl ctrl, int aid) {
			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(hCell == null)
				return;
			
			List list = (List) ctrl;
			if(list == null)
				return;
			
			list.setSelectedIndex(hCell.mHclViewLayout.app.getWordshopShapeIndex());
		}
	}
	
	public class WordshopFontSizeSpinUpdater implements IUpdater{
		@Override
		public void updateView(IControl control, int item) {
			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(hCell == null)
				return;
			
			Spin spnSize = (Spin)control;
			// The 8 to 96 range is applied only while the maximum is still -1, so it is set on the
			// first refresh.
			if( spnSize.getMax() == -1 )
			{
				spnSize.setMax( 96 );
				spnSize.setMin( 8 );
			}
			
			HclAppAction act = hCell.mHclViewLayout.createAction(54995);
			if(act == null)
				return;
			HncParameterSet ps = new HncParameterSet(2066);
			// isDefault fills parameter set 2066 for action 54995; if it fails, the spin keeps its
			// current value.
			if( !act.isDefault(ps) )
				return;
			
			int iSize = ps.getUInt(28673);
			spnSize.setCur(iSize);
			spnSize.invalidate();
		}
	}
	
	public class WordshopFontBoldUpdater implements IUpdater{
		@Override
		public void updateView(IControl control, int item) {
			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(hCell == null)
				return;
			
			Button btnBold = (Button)control;
			HclAppAction act = hCell.mHclViewLayout.createAction(54995);
			if(act == null)
				return;
			HncParameterSet ps = new HncParameterSet(2066);
			if( !act.isDefault(ps) )
				return;
			
			// Only a stored value of 1 counts as bold; any other value leaves the button
			// unchecked.
			boolean bBold = (ps.getUInt(28675) == 1);
			btnBold.setChecked(bBold);
			if(btnBold.getToggle() == false)
				btnBold.setToggle(true);
			
			btnBold.invalidate();
		}
	}
	
	public class WordshopFontItalicUpdater implements IUpdater{
		@Override
		public void updateView(IControl control, int item) {
			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(hCell == null)
				return;
			
			Button btnBold = (Button)control;
			HclAppAction act = hCell.mHclViewLayout.createAction(54995);
			if(act == null)
				return;
			HncParameterSet ps = new HncParameterSet(2066);
			if( !act.isDefault(ps) )
				return;
			
			// Field 28674 drives this button; as with bold, only the value 1 checks it.
			boolean bBold = (ps.getUInt(28674) == 1);
			btnBold.setChecked(bBold);
			if(btnBold.getToggle() == false)
				btnBold.setToggle(true);
			
			btnBold.invalidate();
		}
	}
}
