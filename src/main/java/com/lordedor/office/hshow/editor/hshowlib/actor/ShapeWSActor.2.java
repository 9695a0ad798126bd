package com.lordedor.office.hshow.editor.hshowlib.actor;
import android.content.Context;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;

/**
 * Each nested actor turns one chart or workspace control event into a parameter set. It then runs
 * it as an engine action through the HShow activity that owns the control.
 */
public class ShapeWSActor
{
	// -----------------------------------------------------------------------
	public class SeriesShapeTypeActor implements IActor
	{
		/**
		 * Maps the selected combo row to a series shape type. Row 0 sends 0, row 1 sends 4, row 2
		 * sends 3 and row 3 sends 1. Any other row falls through with 0, so a new combo row needs
		 * its own branch here.
		 */
		@Override
		public boolean run(IControl aContrl)
		{
			
			Context context = aContrl.getViewContext();
			if( context == null )
				return false;
			// The view context is assumed to be the HShow activity, because createAction is only
			// reachable through it.
			HShow aActivity = (HShow)context;
			
			Combo combo = (Combo)aContrl;
			if( combo == null )
				return false;
			
			int nSelectIndex = combo.getSelectedIndex();
			int type = 0;
			if( nSelectIndex == 0 )
			{
				type = 0;
			}
			else if( nSelectIndex == 1 ){
				type = 4;
			}else if( nSelectIndex == 2){
				type = 3;
			}else if( nSelectIndex == 3)
			{
				type = 1;
			}
			
			
			// Every actor in this class nests an inner set inside an outer 32831 set, keyed by the
			// inner set's own id (here 40969). Only the one field touched by this event is
			// written, so other properties are left out of the request.
			HncParameterSet aCtrlProp = new HncParameterSet(32831);
			HncParameterSet comPro = new HncParameterSet(40969);
			comPro.setUInt( 40971, 6, type); 
			// create main paramter
			aCtrlProp.setItemSet( 40969, comPro );
			
			
		
			// The action is released right after it runs, whatever the result. Every run therefore
			// creates and releases exactly one action.
			HslAction aAction = aActivity.createAction( 45744 ) ;
			boolean result = aAction.runWithUpdatesPaused( aCtrlProp );
			aAction.release();
			return result;
		}

		/**
		 * These actors only react to control events; command dispatch and live preview are
		 * reported as not handled.
		 */
		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data)
		{
			return false;
		}

	}
	
	public class WsFontCharButtonActor implements IActor {
		/**
		 * Makes the character-font button behave like one side of a radio pair with the paragraph
		 * button. It also switches which panel of the selected workspace tab is shown.
		 */
		@Override
		public boolean run(IControl aContrl) {
			// Forces toggle mode so the button keeps a checked state between presses.
			Button curButton = (Button) aContrl;

			if (curButton.getToggle() == false) {
				curButton.setToggle(true);
			}

			boolean result = false;
			Context context = curButton.getContext();
			Frame mainFrame;
			Workspace wSpace = null;
			LinearPanel fontChar;
			LinearPanel fontPara;
			Button fontParagraph;

			mainFrame = ((HShow) context).getMainFrame();

			if (mainFrame != null) {
				wSpace = mainFrame.getWorkspace();
			} else {
                return result;
            }

			if (wSpace != null) {
                // The paragraph button and both panels are found by string id inside the currently
                // selected tab item. With no selected tab item, nothing changes.
                TabItem tabItem = wSpace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
				if (tabItem != null) {
					fontParagraph = (Button) tabItem.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDS_FontPara}"));
					fontChar = (LinearPanel) tabItem.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_FontChar}"));
					fontPara = (LinearPanel) tabItem.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_FontPara}"));

					// When this press checks the button, the paragraph button is cleared, the
					// character panel is shown and the paragraph panel is hidden.
					if (curButton.getChecked()) {
						// Change Workspace
						fontParagraph.setChecked(false);
						// Control Visible
						fontChar.setControlVisible(View.VISIBLE);
						fontPara.setControlVisible(View.GONE);
					} else {
						// When the press unchecks the button, it is re-checked so one of the pair
						// always stays selected. The panels are left as they were.
						curButton.setChecked(true);
						fontParagraph.setChecked(false);
					}
					// The result is false on every path, even after the panels are switched.
					result = false;
				}
			}

			return result;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	
	/**
	 * Each data-label checkbox maps to its own key in set 40973. Series name, category name,
	 * value, percent and bubble size use 40961, 40962, 40963, 40964 and 40966.
	 */
	public class DataLabelContainsActor implements IActor
	{
		@Override
		public boolean run(IControl aContrl)
		{
			boolean result = false;
			Check check;
			Context context = aContrl.getViewContext();
			if( context == null ) return result; 
			
			check = (Check)aContrl;
			
			HShow aActivity = (HShow)context; 
			
			int seriesId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_SeriesName}");
			int categorieId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_CategoryName}");
			int valueId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_Value}");
			int percentId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_Percent}");
			int bubbleId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_DataLabelContains_BubbleSize}");
			
			HncParameterSet aCtrlProp = new HncParameterSet(32831);
			HncParameterSet comPro = new HncParameterSet(40973);
		
			if( seriesId == check.getViewId() )
			{
				// Only a checked state of exactly 1 writes 1; any other state writes 0.
				if( check.getControlChecked() == 1 )
				{
					comPro.setUInt( 40961, 6, 1 );
				}
				else
				{
					comPro.setUInt( 40961, 6, 0 );
				}
			}
			else if( categorieId == check.getViewId() )
			{
				if( check.getControlChecked() == 1 )
				{
					comPro.setUInt( 40962, 6, 1 );
				}
				else
				{
					comPro.setUInt( 40962, 6, 0 );
				}
			}
			else if( valueId == check.getViewId() )
			{
				if( check.getControlChecked() == 1 )
				{
					comPro.setUInt( 40963, 6, 1 );
				}
				else
				{
					comPro.setUInt( 40963, 6, 0 );
				}
			}
			else if( percentId == check.getViewId() )
			{
				if( check.getControlChecked() == 1 )
				{
					comPro.setUInt( 40964, 6, 1 );
				}
				else
				{
					comPro.setUInt( 40964, 6, 0 );
				}
			}
			else if( bubbleId == check.getViewId() )
			{
				if( check.getControlChecked() == 1 )
				{
					comPro.setUInt( 40966, 6, 1 );
				}
				else
				{
					comPro.setUInt( 40966, 6, 0 );
				}
			}
			// create main paramter
			aCtrlProp.setItemSet( 40973, comPro );
			
			HslAction aAction = aActivity.createAction( 45749 ) ;
						
			result = aAction.runWithUpdatesPaused( aCtrlProp );		
			aAction.release();
			return result;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data)
		{
			return false;
		}

	}
	
	/**
	 * Chooses the data-label position by comparing the combo's selected text with the localized
	 * strings. The combo items must therefore match these string resources exactly.
	 */
	public class DataLabelPositionActor implements IActor
	{
		@Override
		public boolean run(IControl aContrl)
		{
			Context context = aContrl.getViewContext();
			if( context == null )
				return false;
			HShow aActivity = (HShow)context;
			
			Combo combo = (Combo)aContrl;
			
			// Bottom, center, in-base, in-end, left, out-end, right and top send 0, 2, 3, 4, 5, 6,
			// 7 and 8 under 40967. If no string matches, no position key is set, but the action
			// still runs.
			String bottom = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Bottom);
			String center = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Center);
			String inBase = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_InBase);
			String inEnd = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_InEnd);
			String left = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Left);
			String outEnd = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_OutEnd);
			String right = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Right);
			String top = FrameEngine.getInstance().getStringManager().getStringById(context, R.string.IDS_ShapeWS_DataLabel_Top);
			
			HncParameterSet aCtrlProp = new HncParameterSet(32831);
			HncParameterSet comPro = new HncParameterSet(40973);
			
			if( combo.getSelectedItem().equals(bottom) )
			{
				comPro.setUInt( 40967, 6, 0 );
			}
			else if( combo.getSelectedItem().equals(center) )
			{
				comPro.setUInt( 40967, 6, 2 );
			}
			else if( combo.getSelectedItem().equals(inBase) )
			{
				comPro.setUInt( 40967, 6, 3 );
			}
			else if( combo.getSelectedItem().equals(inEnd) )
			{
				comPro.setUInt( 40967, 6, 4 );
			}
			else if( combo.getSelectedItem().equals(left) )
			{
				comPro.setUInt( 40967, 6, 5 );
			}
			else if( combo.getSelectedItem().equals(outEnd) )
			{
				comPro.setUInt( 40967, 6, 6 );
			}
			else if( combo.getSelectedItem().equals(right) )
			{
				comPro.setUInt( 40967, 6, 7 );
			}
			else if( combo.getSelectedItem().equals(top) )
			{
				comPro.setUInt( 40967, 6, 8 );
			}
			
			// create main paramter
			aCtrlProp.setItemSet( 40973, comPro );
			
			HslAction aAction = aActivity.createAction( 45749 ) ;
						
			boolean result = aAction.runWithUpdatesPaused( aCtrlProp );		
			aAction.release();
			return result;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data)
		{
			return false;
		}

	}
	
	/**
	 * Combo row 0 sends 1 and row 1 sends 0, so the value is the inverse of the row index. Other
	 * rows set no key.
	 */
	public class PlotSeriesOnActor implements IActor
	{
		@Override
		public boolean run(IControl aContrl)
		{
			Context context = aContrl.getViewContext();
			if( context == null )
				return false;
			
			HShow aActivity = (HShow)context;
			
			Combo combo = (Combo)aContrl;
			
		
			HncParameterSet aCtrlProp = new HncParameterSet(32831);
			HncParameterSet comPro = new HncParameterSet(40969);
			
			if( combo.getSelectedIndex() == 0 )
			{
				comPro.setUInt( 40984, 6, 1 );
			}
			else if( combo.getSelectedIndex() == 1 )
			{
				comPro.setUInt( 40984, 6, 0 );
			}
			// create main paramter
			aCtrlProp.setItemSet( 40969, comPro );
			
			HslAction aAction = aActivity.createAction( 45744 ) ;
			
			boolean result = aAction.runWithUpdatesPaused( aCtrlProp );		
			aAction.release();
			return result;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data)
		{
			return false;
		}

	}
	
	public class FormatData3DBarActor implements IActor
	{
		@Override
		public boolean run( IControl aContrl)
		{
			Context context = aContrl.getViewContext();
			if( context == null )
				return false;
			
			HShow aActivity = (HShow)context;
			
			Spin spin = (Spin)aContrl;
			if( spin == null )
				return false;
			
			int gapDepthId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_GapDepth}");
			int gapWidthId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_GapWidth}");
			
			HncParameterSet aCtrlProp = new HncParameterSet(32831);
			HncParameterSet comPro = new HncParameterSet(40969);
			// Spin units are hundredths; a spin value of 150 is sent as 1.5f. Gap depth goes to
			// 40961 and gap width to 40962.
			float cur = (float) (spin.getCur()/100.0);
			if( spin.getViewId() == gapDepthId )
			{
				comPro.setFloat( 40961, 10, cur );
			}
			else if( spin.getViewId() == gapWidthId )
			{
				comPro.setFloat( 40962, 10, cur );
			}
			// create main paramter
			aCtrlProp.setItemSet( 40969, comPro );
			
			HslAction aAction = aActivity.createAction( 45744 ) ;
			
			boolean result = aAction.runWithUpdatesPaused( aCtrlProp );		
			aAction.release();
			return result;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data)
		{
			return false;
		}

	}
	
	
	public class FormatDataBarActor implements IActor
	{
		@Override
		public boolean run(IControl aContrl)
		{
			Context context = aContrl.getViewContext();
			if( context == null )
				return false;
			
			
			HShow aActivity = (HShow)context;
			
			Spin spin = (Spin)aContrl;
			if( spin == null )
				return false;
			
			int overlapId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Overlap}");
			int gapId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Gap}");
			
			HncParameterSet aCtrlProp = new HncParameterSet(32831);
			HncParameterSet comPro = new HncParameterSet(40969);
			// Same hundredths scaling as the 3D variant; overlap 50 is sent as 0.5f. Overlap uses
			// 40961 and gap uses 40962.
			float cur = (float) (spin.getCur()/100.0);
			if( spin.getViewId() == overlapId )
			{
				comPro.setFloat( 40961, 10, cur );
			}
			else if( spin.getViewId() == gapId )
			{
				comPro.setFloat( 40962, 10, cur );
			}
			// create main paramter
			aCtrlProp.setItemSet( 40969, comPro );
			
			HslAction aAction = aActivity.createAction( 45744 ) ;
			
			boolean result = aAction.runWithUpdatesPaused( aCtrlProp );		
			aAction.release();
			return result;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data)
		{
			return false;
		}

	}
	
	public class FormatDataPieActor implements IActor
	{
		@Override
		public boolean run(IControl aContrl)
		{
			Context context = aContrl.getViewContext();
			if( context == null )
				return false;
			
			HShow aActivity = (HShow)context;
			
			Spin spin = (Spin)aContrl;
			if( spin == null )
				return false;
			
			int angleId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Angle}");
			int explosionId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Explosion}");
			int holeSizetId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_HoleSize}");
			
			HncParameterSet aCtrlProp = new HncParameterSet(32831);
			HncParameterSet comPro = new HncParameterSet(40969);
			
			float cur;
			// Only the angle is sent unscaled. Explosion and hole size are divided by 100, so 25
			// is sent as 0.25f.
			cur = (float) spin.getCur();
			if( spin.getViewId() == angleId )
			{
				comPro.setFloat( 40964, 10, cur );
			}
			else if( spin.getViewId() == explosionId )
			{
				comPro.setFloat( 40963, 10, cur/100 );
			}
			else if( spin.getViewId() == holeSizetId )
			{
				comPro.setFloat( 40967, 10, cur/100 );
			}
			// create main paramter
			aCtrlProp.setItemSet( 40969, comPro );
			
			HslAction aAction = aActivity.createAction( 45744 ) ;
			
			boolean result = aAction.runWithUpdatesPaused( aCtrlProp );		
			aAction.release();
			return result;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data)
		{
			return false;
		}

	}
	
	/**
	 * The control type is chosen by view id, and each branch casts to Spin or Combo. A control
	 * must therefore be registered under the id that matches its actual widget type.
	 */
	public class FormatDataPieOfPieActor implements IActor
	{
		@Override
		public boolean run(IControl aContrl)
		{
			Context context = aContrl.getViewContext();
			if( context == null )
				return false;
			
			HShow aActivity = (HShow)context;
			
			int angleId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Angle}");
			int explosionId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Explosion}");
			int secondSizeId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SecondSize}");
			int splitSeriesById = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitSeriesBy}");
			int splitPositionId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitPosition}");
			int splitValuesId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitValues}");
			int splitPercentId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_SplitPercent}");
		
			HncParameterSet aCtrlProp = new HncParameterSet(32831);
			HncParameterSet comPro = new HncParameterSet(40969);
			
			if( aContrl.getViewId() == angleId )
			{
				Spin spin = (Spin)aContrl;
				if( spin != null )
				{
					float cur = (float) spin.getCur();
					comPro.setFloat( 40964, 10, cur );
				}
			}
			else if( aContrl.getViewId() == explosionId )
			{
				Spin spin = (Spin)aContrl;
				if( spin != null )
				{
					float cur = (float) spin.getCur();
					comPro.setFloat( 40963, 10, cur/100 );
				}
			}
			else if( aContrl.getViewId() == secondSizeId )
			{
				Spin spin = (Spin)aContrl;
				if( spin != null )
				{
					float cur = (float) spin.getCur();
					comPro.setFloat( 40978, 10, cur/100 );
				}
			}
			else if( aContrl.getViewId() == splitSeriesById )
			{
				Combo combo = (Combo)aContrl;
				if( combo != null )
				{
					// Split-series combo row 0 sends 3, row 1 sends 4 and row 2 sends 2. Any other
					// row is passed through unchanged.
					int selectIndex = combo.getSelectedIndex();
					if( selectIndex == 0 )
					{
						selectIndex = 3;
					}
					else if( selectIndex == 1 )
					{
						selectIndex = 4;
					}
					else if( selectIndex == 2 )
					{
						selectIndex = 2;
					}
					comPro.setUInt( 40972, 6, selectIndex );
				}
			}
			else if( aContrl.getViewId() == splitPositionId )
			{
				Spin spin = (Spin)aContrl;
				if( spin != null )
				{
					// Editing a split amount also sets the split mode under 40972 to the matching
					// value. Position uses 3, values use 4 and percent uses 2, the same values the
					// split combo sends for rows 0, 1 and 2. This keeps the mode consistent with
					// the field being edited.
					comPro.setUInt( 40972, 6, 3 );
					comPro.setFloat( 40973, 10, (float)spin.getCur() );
				}
			}
			else if( aContrl.getViewId() == splitValuesId )
			{
				Spin spin = (Spin)aContrl;
				if( spin != null )
				{
					comPro.setUInt( 40972, 6, 4 );
					comPro.setFloat( 40974, 10, (float)spin.getCur() );
				}
			}
			else if( aContrl.getViewId() == splitPercentId )
			{
				Spin spin = (Spin)aContrl;
				if( spin != null )
				{
					comPro.setUInt( 40972, 6, 2 );
					// Only the percent split is scaled; 30 is sent as 0.3f, while position and
					// value splits are sent unscaled.
					comPro.setFloat( 40975, 10, (float)spin.getCur()/100 );
				}
			}
			
			// create main paramter
			aCtrlProp.setItemSet( 40969, comPro );
			
			HslAction aAction = aActivity.createAction( 45744 ) ;
			
			boolean result = aAction.runWithUpdatesPaused( aCtrlProp );		
			aAction.release();
			return result;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data)
		{
			return false;
		}

	}
	
	public class FormatDataBubbleActor implements IActor
	{
		@Override
		public boolean run(IControl aContrl)
		{
			Context context = aContrl.getViewContext();
			if( context == null )
				return false;
			
			HShow aActivity = (HShow)context;
			
			int scale = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Bubble_Scale}");
			
			
			HncParameterSet aCtrlProp = new HncParameterSet(32831);
			HncParameterSet comPro = new HncParameterSet(40969);
			
		// Any Combo is treated as the bubble size-represents choice before view ids are checked.
		// Only a non-combo control is matched against the scale id.
		if ( aContrl instanceof Combo )
			{
				Combo combo = (Combo)aContrl;
				if( combo.getSelectedIndex() == 0 )
				{
					comPro.setUInt( 40968, 6, 0 );
				}
				else if( combo.getSelectedIndex() == 1 )
				{
					comPro.setUInt( 40968, 6, 1 );
				}
			}
			else if( aContrl.getViewId() == scale )
			{
				// The bubble scale is sent as an unsigned integer under 40969, not as a scaled
				// float.
				Spin spin = (Spin)aContrl;
				if( spin != null )
					comPro.setUInt( 40969, 6, (int)(spin.getCur()) );
			}
			
			// create main paramter
			aCtrlProp.setItemSet( 40969, comPro );
			
			HslAction aAction = aActivity.createAction( 45744 ) ;
			
			boolean result = aAction.runWithUpdatesPaused( aCtrlProp );		
			aAction.release();
			return result;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data)
		{
			return false;
		}

	}
	
	/**
	 * Marker settings go into a third-level set, 40983, which is placed inside 40969 and then
	 * inside the outer set.
	 */
	public class MarkerTypeActor implements IActor
	{
		@Override
		public boolean run(IControl aContrl)
		{
			Context context = aContrl.getViewContext();
			if( context == null )
				return false;
			
			HShow aActivity = (HShow)context; 
			
			int auto = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Marker_Auto}");
			int format = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Marker_Format}");
			int size = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Series_Marker_Size}");
			
				
			HncParameterSet aCtrlProp = new HncParameterSet(32831);
			HncParameterSet comPro = new HncParameterSet(40969);
			HncParameterSet markPro = new HncParameterSet(40983);
		
			if( aContrl.getViewId() == auto )
			{
				Combo combo = (Combo)aContrl;
				// Auto-marker combo row 0 sends 11, row 1 sends 10 and row 2 sends 0. All of them
				// go under 40961.
				if( combo.getSelectedIndex() == 0 )
				{
					markPro.setUInt( 40961, 6, 11 );
				}
				else if( combo.getSelectedIndex() == 1 )
				{
					markPro.setUInt( 40961, 6, 10 );
				}
				else if( combo.getSelectedIndex() == 2 )
				{
					markPro.setUInt( 40961, 6, 0 );
				}
				
				
			}
			else if( aContrl.getViewId() == format )
			{
				Combo combo = (Combo)aContrl;
				if( combo != null )
				{
					// The format combo writes its raw row index to the same key, 40961, that the
					// auto combo uses.
					markPro.setUInt( 40961, 6, combo.getSelectedIndex() );
				}
			}
			else if( aContrl.getViewId() == size )
			{
				Spin spin = (Spin)aContrl;
				if( spin != null )
					markPro.setUInt( 40962, 6, (int)spin.getCur() );
			}
			
			// The marker set is attached only after its field has been written.
			comPro.setItemSet( 40983, markPro );
			// create main paramter
			aCtrlProp.setItemSet( 40969, comPro );
		
			HslAction aAction = aActivity.createAction( 45744 ) ;
						
			boolean result = aAction.runWithUpdatesPaused( aCtrlProp );		
			aAction.release();
			return result;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data)
		{
			return false;
		}

	}
	
	/**
	 * Only the overlay checkbox writes a value, under 40962 in set 40970. Any other control still
	 * runs the action with an empty inner set.
	 */
	public class LegendOverlayActor implements IActor
	{
		@Override
		public boolean run(IControl aContrl)
		{
			Check check;
			Context context = aContrl.getViewContext();
			if( context == null ) return false; 
			
			check = (Check)aContrl;
			
			// The activity comes from the frame engine rather than the control's context. The
			// context is used only for the null check and the id lookup.
			HShow aActivity = (HShow)FrameEngine.getInstance().getFrameActivity();
							
			HncParameterSet aCtrlProp = new HncParameterSet(32831);
			HncParameterSet comPro = new HncParameterSet(40970);
			
			int overlayId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_LegendPosition_Overlay}");
			
			if( overlayId == check.getViewId() )
			{
				if( check.getControlChecked() == 1 )
				{
					comPro.setUInt( 40962, 6, 1 );
				}
				else
				{
					comPro.setUInt( 40962, 6, 0 );
				}
			}

			// create main paramter
			aCtrlProp.setItemSet( 40970, comPro );
			
			// Legend changes use action 45745, unlike the series actions that use 45744 and the
			// data-label actions that use 45749.
			HslAction aAction = aActivity.createAction( 45745 ) ;
						
			boolean result = aAction.runWithUpdatesPaused( aCtrlProp );		
			aAction.release();
			return result;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data)
		{
			return false;
		} 
	
	}

		

}
