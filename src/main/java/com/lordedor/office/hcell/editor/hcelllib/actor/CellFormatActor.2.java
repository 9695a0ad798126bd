package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

/**
 * Actors for the fill and border controls of the cell format workspace. Most read the parameter
 * set of app action 53889, adjust controls and values, then write the whole set back.
 */
public class CellFormatActor
{
	/**
	 * Every entry point is a no-op returning false, as in GradientSecondColorButton,
	 * PatternColorButtonActor and PatternBackColorButtonActor.
	 */
	public class GradientFirstColorButtonActor implements IActor
	{
		@Override
		public boolean run(IControl control) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}

	}

	public class GradientFirstColorPickerActor implements IActor
	{
		/**
		 * Applies a picked first gradient color. It writes the gradient type from the list, both
		 * gradient colors and a fixed 40 to 16465.
		 */
		@Override
		public boolean run(IControl control)
		{
			ColorPickerCtrl gradientPickerCtrl = (ColorPickerCtrl)control;
			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if ( hCell == null )		return false;
			HclAppAction hclAppAction = hCell.mHclViewLayout.getAppAction( 53889 );
			if (  hclAppAction == null )				return false;

			// The set is filled by getParameters. If that fails, nothing is changed and run
			// returns false.
			HncParameterSet hncParameterSet = new HncParameterSet( 1098 );
			if ( !hclAppAction.getParameters( hncParameterSet )  )	return false;

			// All fill values go into item set 23041; without it, nothing is written.
			HncParameterSet hncGradientParamSet = hncParameterSet.getItemSet( 23041 );
			if ( hncGradientParamSet == null )					return false;

			// Each fill actor marks 23077 on the outer set before editing item set 23041; the
			// border actor marks 23076 instead.
			hncParameterSet.setValue( 23077, 2, 1 );

			StringManager _duplicatedStringManager =
				FrameEngine.getInstance().getStringManager();
			WorkspaceItem  _duplicatedWorkspaceItem =
				FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

			// Each lookup resolves the string key to an id, finds that control, then finds it
			// again by its view id. The chain assumes every named control exists on the selected
			// workspace item.
			int  gradientFirstButtonId
				= _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					gradientPickerCtrl.getContext(), "{IDC_WS_COLORBTN_GradientFirst}" ) ).getViewId();
			int gradientListId
				= _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					gradientPickerCtrl.getContext(), "{IDC_WS_LIST_Gradient}" ) ).getViewId();

			ColorButton  gradientFirstButton = (ColorButton)_duplicatedWorkspaceItem.findById( gradientFirstButtonId );
			List  gradientList = (List)_duplicatedWorkspaceItem.findById( gradientListId );

			gradientFirstButton.setColor( gradientPickerCtrl.getColor() );

			int nGradType = gradientList.getSelectedIndex();
			// With no gradient selected, index 0 is used, so 16468 never receives a negative
			// value. 16465 is fixed at 40 whatever the list shows.
			if ( nGradType < 0 )	nGradType = 0;
			hncGradientParamSet.setValue( 16721, 2, 1 );
			hncGradientParamSet.setValue( 16465, 4, 40 );
			hncGradientParamSet.setValue( 16724, 2, 1 );
			gradientList.setSelection( nGradType );
			hncGradientParamSet.setValue( 16468, 4, nGradType );


			Button  nonePatternCheck
				= (Button)_duplicatedWorkspaceItem.findById( _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					gradientPickerCtrl.getContext(), "{IDC_WS_CHECK_NonePattern}" ) ).getViewId() );
			// Picking a gradient color turns off the none-pattern check so it does not stay on
			// beside a gradient fill.
			if ( nonePatternCheck.getChecked() == true )
				nonePatternCheck.setChecked( false );

				// First Color
			int  gradientFirstButtonRGBValue = gradientPickerCtrl.getColor();
			int  gradientFirstButtonColor = getRGBColor( gradientFirstButtonRGBValue );
			hncGradientParamSet.setValue( 16725, 2, 1 );
			hncGradientParamSet.setArgbEx( 16469, 8, gradientFirstButtonColor );

				// Second Color
			int  gradientSecondButtonId
				= _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					gradientPickerCtrl.getContext(), "{IDC_WS_COLORBTN_GradientSecond}" ) ).getViewId();
			ColorButton  gradientSecondButton
				= (ColorButton)_duplicatedWorkspaceItem.findById( gradientSecondButtonId );

			// The second color is read from its button, not from this picker, so every first-color
			// pick also rewrites the second color with the button's current value.
			int  gradientSecondButtonRGBValue = gradientSecondButton.getColor();
			int  gradientSecondButtonColor = getRGBColor( gradientSecondButtonRGBValue );
			hncGradientParamSet.setValue( 16726, 2, 1 );
			hncGradientParamSet.setArgbEx( 16470, 8, gradientSecondButtonColor );

			// Parameters go back in one call at the end. Every early return above comes before it,
			// so a failed lookup of the action, the set or its item set leaves the parameters
			// untouched.
			hclAppAction.setParameters( hncParameterSet ) ;
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}

	}

	public class GradientSecondColorButton implements IActor
	{
		@Override
		public boolean run(IControl control) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}

	}

	public class PatternColorPickerActor implements IActor
	{
		/**
		 * Applies a picked pattern foreground color together with the current pattern list index.
		 */
		@Override
		public boolean run(IControl control)
		{
			ColorPickerCtrl patternPickerCtrl = (ColorPickerCtrl)control;

			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if ( hCell == null )		return false;
			HclAppAction hclAppAction = hCell.mHclViewLayout.getAppAction( 53889 );
			if (  hclAppAction == null )				return false;

			HncParameterSet hncParameterSet = new HncParameterSet( 1098 );
			hclAppAction.getParameters( hncParameterSet );
			if ( !hclAppAction.getParameters( hncParameterSet )  )	return false;

			HncParameterSet hncGradientParamSet = hncParameterSet.getItemSet( 23041 );
			if ( hncGradientParamSet == null )					return false;

			hncParameterSet.setValue( 23077, 2, 1 );

			StringManager _duplicatedStringManager =
				FrameEngine.getInstance().getStringManager();
			WorkspaceItem  _duplicatedWorkspaceItem =
				FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

			int  patternButtonId
				= _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					patternPickerCtrl.getContext(), "{IDC_WS_COLORBTN_Pattern}" ) ).getViewId();
			int patternListId
				= _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					patternPickerCtrl.getContext(), "{IDC_WS_LIST_Pattern}" ) ).getViewId();
			int  patternNoColorButtonId
				= _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					patternPickerCtrl.getContext(), "{IDC_WS_PatternNoColorBtn}" ) ).getViewId();
			int nonePatternId
				= _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					patternPickerCtrl.getContext(), "{IDC_WS_CHECK_NonePattern}" ) ).getViewId();

			ColorButton  patternButton = (ColorButton)_duplicatedWorkspaceItem.findById( patternButtonId );
			List  patternList = (List)_duplicatedWorkspaceItem.findById( patternListId );
			Button  nonePatternCheck = (Button)_duplicatedWorkspaceItem.findById( nonePatternId );
			Button  patternNoColorBtn = (Button)_duplicatedWorkspaceItem.findById( patternNoColorButtonId );

			// Mirrors the picked color onto the pattern color button before the parameters are
			// written.
			patternButton.setColor( patternPickerCtrl.getColor() );

			int nPatType = patternList.getSelectedIndex();
			// Picking a pattern color turns off both the none check and the no-color button.
			if ( nonePatternCheck.getChecked() == true )
				nonePatternCheck.setChecked( false );
			if ( patternNoColorBtn.getChecked() == true )
				patternNoColorBtn.setChecked( false );

			hncGradientParamSet.setValue( 16721, 2, 1 );
			// The pattern list is zero-based and 16465 is written one higher: index 0 writes 1 and
			// index 7 writes 8. Index -1 is not guarded here and writes 0.
			hncGradientParamSet.setValue( 16465, 4, nPatType+1 );

				// First Color
			int  patternButtonRGBValue = patternPickerCtrl.getColor();
			int  patternButtonColor = getRGBColor( patternButtonRGBValue );
			hncGradientParamSet.setValue( 16722, 2, 1 );
			hncGradientParamSet.setArgbEx( 16466, 8, patternButtonColor );

			hclAppAction.setParameters( hncParameterSet ) ;
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}

	}

	public class PatternBackColorPickerActor implements IActor
	{
		/**
		 * Applies a picked pattern back color. A missing or index-39 pattern selection is replaced
		 * by the first pattern so that a pattern is always written with it.
		 */
		@Override
		public boolean run(IControl control)
		{
			ColorPickerCtrl patternBackPickerCtrl = (ColorPickerCtrl)control;

			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if ( hCell == null )		return false;
			HclAppAction hclAppAction = hCell.mHclViewLayout.getAppAction( 53889 );
			if (  hclAppAction == null )				return false;

			HncParameterSet hncParameterSet = new HncParameterSet( 1098 );
			hclAppAction.getParameters( hncParameterSet );
			if ( !hclAppAction.getParameters( hncParameterSet )  )	return false;

			HncParameterSet hncGradientParamSet = hncParameterSet.getItemSet( 23041 );
			if ( hncGradientParamSet == null )					return false;

			hncParameterSet.setValue( 23077, 2, 1 );

			StringManager _duplicatedStringManager =
				FrameEngine.getInstance().getStringManager();

			// Controls are looked up in the selected tab of the workspace item, not in the
			// workspace item itself as the other fill actors do.
			TabItem tabItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
				.findWorkspaceItemTab().getSelectedTabItem();

			int patternListId = tabItem.findById( _duplicatedStringManager.getIdByString(
				patternBackPickerCtrl.getContext(), "{IDC_WS_LIST_Pattern}" ) ).getViewId();
			List  patternList = (List)tabItem.findById( patternListId );
			int nPatType = patternList.getSelectedIndex();

			// Index -1 (nothing selected) and index 39 both fall back to 0, so 16465 receives 1.
			// Without this, index 39 would write 40, the same value the gradient picker writes to
			// 16465.
			if ( nPatType < 0 || nPatType == 39 )
			{
				nPatType = 0;
			}
			patternList.setSelectedIndex( nPatType );
			hncGradientParamSet.setValue( 16721, 2, 1 );
			hncGradientParamSet.setValue( 16465, 4, nPatType+1 );

			int patternNoneCheckId
				= tabItem.findById( _duplicatedStringManager.getIdByString(
					patternBackPickerCtrl.getContext(), "{IDC_WS_CHECK_NonePattern}" ) ).getViewId();
			int patternNoColorBtnId
				= tabItem.findById( _duplicatedStringManager.getIdByString(
					patternBackPickerCtrl.getContext(), "{IDC_WS_PatternNoColorBtn}" ) ).getViewId();
			int gradientlistId
				= tabItem.findById( _duplicatedStringManager.getIdByString(
					patternBackPickerCtrl.getContext(), "{IDC_WS_LIST_Gradient}" ) ).getViewId();

			Button patternNoneCheck = (Button)tabItem.findById( patternNoneCheckId );
			Button patternNoColorBtn = (Button)tabItem.findById( patternNoColorBtnId );
			List gradientList = (List)tabItem.findById( gradientlistId );
			if ( patternNoneCheck.getChecked() == true )
				patternNoneCheck.setChecked( false );
			if ( patternNoColorBtn.getChecked() == true )
				patternNoColorBtn.setChecked( false );
			// Choosing a pattern back color deselects the gradient list, so a pattern and a
			// gradient never show as selected together.
			gradientList.setSelectedIndex( -1 );

						// Second Color
			int  patternbackButtonRGBValue = patternBackPickerCtrl.getColor();
			int  patternbackButtonColor = getRGBColor( patternbackButtonRGBValue );
			hncGradientParamSet.setValue( 16723, 2, 1 );
			hncGradientParamSet.setArgbEx( 16467, 8, patternbackButtonColor );

			if( patternBackPickerCtrl.getSkin().isAPCUI() || patternBackPickerCtrl.getSkin().isSimpleUI() )
			{
				int toolId = FrameEngine.getInstance().getStringManager().getIdByString(patternBackPickerCtrl.getContext(), "{IDC_FillColorButton}");
				ColorButton fontColorBt = (ColorButton) FrameEngine.getInstance().getFrame().getCurrentToolBox().findById(toolId);
				// Under the APC or simple skins, the back color is also pushed to property 101 and
				// the toolbar fill button is refreshed. That button may be absent from the current
				// tool box, hence the null check.
				hCell.mHclViewLayout.propertyManager.setProperty( 101, patternbackButtonColor);
				if(fontColorBt!=null) fontColorBt.updateView(0);
			}

			hclAppAction.setParameters( hncParameterSet ) ;

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}

	}

	public class PatternListActor implements IActor
	{
		/**
		 * Writes the newly selected pattern and re-sends the pattern colors currently shown in the
		 * workspace.
		 */
		@Override
		public boolean run(IControl control)
		{
			List  patternList = (List)control;
			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if ( hCell == null )		return false;
			HclAppAction hclAppAction = hCell.mHclViewLayout.getAppAction( 53889 );
			if (  hclAppAction == null )					return false;

			HncParameterSet hncParameterSet = new HncParameterSet( 1098 );
			if ( !hclAppAction.getParameters( hncParameterSet )  )	return false;

			HncParameterSet hncGradientParamSet = hncParameterSet.getItemSet( 23041 );
			if ( hncGradientParamSet == null )						return false;

			hncParameterSet.setValue( 23077, 2, 1 );

			int nPatType = patternList.getSelectedIndex();
			hncGradientParamSet.setValue( 16721, 2, 1 );
			// Index -1 means nothing is selected. 16465 then keeps whatever getParameters loaded,
			// while its flag item is still set. For example, selected index 3 writes 4.
			if ( nPatType != -1 )
				hncGradientParamSet.setValue( 16465, 4, nPatType+1 );


			StringManager _duplicatedStringManager =
				FrameEngine.getInstance().getStringManager();
			WorkspaceItem  _duplicatedWorkspaceItem =
				FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

			int  nonePatternId
				= _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					patternList.getContext(), "{IDC_WS_CHECK_NonePattern}" ) ).getViewId();
			int patternNoColorBtnId
				= _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					patternList.getContext(), "{IDC_WS_PatternNoColorBtn}" ) ).getViewId();
			int gradientListId
				= _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					patternList.getContext(), "{IDC_WS_LIST_Gradient}" ) ).getViewId();
			List gradientList
				= (List)_duplicatedWorkspaceItem.findById( gradientListId );
			// Selecting a pattern clears the gradient list selection, so only one fill kind shows
			// as chosen.
			gradientList.setSelectedIndex( -1) ;
			Button  nonePatternCheck = (Button)_duplicatedWorkspaceItem.findById( nonePatternId );
			Button  patternNoColorBtn = (Button)_duplicatedWorkspaceItem.findById( patternNoColorBtnId );

			if ( nonePatternCheck.getChecked() == true )
				nonePatternCheck.setChecked( false );
			if ( patternNoColorBtn.getChecked() == true )
				patternNoColorBtn.setChecked( false );

					// First Color, only when the item is present
			if ( hncGradientParamSet.itemExists( 16722 ) )
			{
				int  patternButtonId
					= _duplicatedStringManager.getIdByString(
						patternList.getContext(), "{IDC_WS_COLORBTN_Pattern}" );
				ColorButton  patternButton = (ColorButton)_duplicatedWorkspaceItem.findById( patternButtonId );

				int  patternButtonRGBValue = patternButton.getColor();
				int  patternButtonColor = getRGBColor( patternButtonRGBValue );
				hncGradientParamSet.setValue( 16722, 2, 1 );
				hncGradientParamSet.setArgbEx( 16466, 8, patternButtonColor );
			}

			if ( hncGradientParamSet.itemExists( 16723 ) )
				// Back Color, only when the item is present
			{
				int  patternBackButtonId
					= _duplicatedStringManager.getIdByString(
						patternList.getContext(), "{IDC_WS_COLORPICKER_BackPattern}" );
				ColorPickerCtrl  patternBackButton = (ColorPickerCtrl)_duplicatedWorkspaceItem.findById( patternBackButtonId );
				int  patternBackButtonRGBValue = patternBackButton.getColor();
				int  patternBackButtonColor = getRGBColor( patternBackButtonRGBValue );
				hncGradientParamSet.setValue( 16723, 2, 1 );
				// An empty selection on the back picker writes opaque white (0xffffffff) instead
				// of the picker's current color.
				hncGradientParamSet.setArgbEx( 16467, 8, patternBackButton.isEmptySelectedColor()
						? 0xffffffff : patternBackButtonColor );
			}

			hclAppAction.setParameters( hncParameterSet ) ;
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}

	}


	public class PatternColorButtonActor implements IActor
	{
		@Override
		public boolean run(IControl control) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}

	}

	public class PatternBackColorButtonActor implements IActor
	{
		@Override
		public boolean run(IControl control) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}

	}

	public class PatternColorNoColorBtnActor implements IActor
	{
		/**
		 * Clears the pattern back color to opaque white in both the picker and the parameters.
		 */
		@Override
		public boolean run(IControl control) {
			Button  cellAllImmpCancel = (Button)control;

			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if ( hCell == null )		return false;
			HclAppAction hclAppAction = hCell.mHclViewLayout.getAppAction( 53889 );
			if (  hclAppAction == null )					return false;

			HncParameterSet hncParameterSet = new HncParameterSet( 1098 );
			hclAppAction.getParameters( hncParameterSet );
			if ( !hclAppAction.getParameters( hncParameterSet )  )	return false;

			HncParameterSet hncGradientParamSet = hncParameterSet.getItemSet( 23041 );
			if ( hncGradientParamSet == null )						return false;

			StringManager _duplicatedStringManager =
				FrameEngine.getInstance().getStringManager();

			int patternbackId = _duplicatedStringManager.getIdByString(
				cellAllImmpCancel.getContext(), "{IDC_WS_COLORPICKER_BackPattern}" );
			ColorPickerCtrl patternbackColorBtn
				= (ColorPickerCtrl)FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findById( patternbackId );
			// The back picker is reset to opaque white with no palette index, matching the
			// 0xffffffff written to 16467 below.
			patternbackColorBtn.setColor( 0xFFFFFFFF );
			patternbackColorBtn.setColorIndex( -1, -1 );

			hncParameterSet.setValue( 23077, 2, 1 );
			hncGradientParamSet.setValue( 16723, 2, 1 );
			hncGradientParamSet.setArgbEx( 16467, 8, 0xffffffff );

			// The pressed button is set to checked rather than toggled, so pressing it again keeps
			// it on.
			cellAllImmpCancel.setChecked( true );

			hclAppAction.setParameters( hncParameterSet ) ;
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}

	}

	public class PatternColorAutoColorBtnActor implements IActor
	{
		/**
		 * Resets the pattern foreground color to opaque black.
		 */
		@Override
		public boolean run(IControl control)
		{
			Button autoColorButton = (Button)control;
			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if ( hCell == null )		return false;
			HclAppAction hclAppAction = hCell.mHclViewLayout.getAppAction( 53889 );
			if (  hclAppAction == null )				return false;

			HncParameterSet hncParameterSet = new HncParameterSet( 1098 );
			if ( !hclAppAction.getParameters( hncParameterSet )  )	return false;

			HncParameterSet hncGradientParamSet = hncParameterSet.getItemSet( 23041 );
			if ( hncGradientParamSet == null )						return false;

			StringManager _duplicatedStringManager =
				FrameEngine.getInstance().getStringManager();
			WorkspaceItem  _duplicatedWorkspaceItem =
				FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

			int  patternButtonId
				= _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					autoColorButton.getContext(), "{IDC_WS_COLORBTN_Pattern}" ) ).getViewId();

			ColorButton  patternButton = (ColorButton)_duplicatedWorkspaceItem.findById( patternButtonId );

			// Opaque black (alpha 0xFF, RGB 0) is written as is, without going through
			// getRGBColor, both to the button and to 16466.
			patternButton.setColor( 0xFF000000 );

			hncParameterSet.setValue( 23077, 2, 1 );
			hncGradientParamSet.setValue( 16722, 2, 1 );
			hncGradientParamSet.setArgbEx( 16466, 8, 0xFF000000 );

			hclAppAction.setParameters( hncParameterSet ) ;
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}

	}

	public class PatternNoneCheckActor implements IActor
	{
		/**
		 * Turns the fill off: lists deselected, both pattern colors white, pattern choice 0, then
		 * the whole view is repainted.
		 */
		@Override
		public boolean run(IControl control) {
			Button  cellAllImmpCancel = (Button)control;

			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if ( hCell == null )		return false;
			HclAppAction hclAppAction = hCell.mHclViewLayout.getAppAction( 53889 );
			if (  hclAppAction == null )				return false;

			HncParameterSet hncParameterSet = new HncParameterSet( 1098 );
			if ( !hclAppAction.getParameters( hncParameterSet )  )	return false;

			if ( hncParameterSet.getItemSet( 23041 ) == null )		return false;

			StringManager _duplicatedStringManager =
				FrameEngine.getInstance().getStringManager();
			WorkspaceItem  _duplicatedWorkspaceItem =
				FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

			int  patternButtonId
				= _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					cellAllImmpCancel.getContext(), "{IDC_WS_COLORBTN_Pattern}" ) ).getViewId();
			int patternListId
				= _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					cellAllImmpCancel.getContext(), "{IDC_WS_LIST_Pattern}" ) ).getViewId();
			int gradientListId
				= _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					cellAllImmpCancel.getContext(), "{IDC_WS_LIST_Gradient}" ) ).getViewId();

			int patternbackId = _duplicatedStringManager.getIdByString(
				cellAllImmpCancel.getContext(), "{IDC_WS_COLORPICKER_BackPattern}" );

			int patternNoColorBtnId = _duplicatedStringManager.getIdByString(
				cellAllImmpCancel.getContext(), "{IDC_WS_PatternNoColorBtn}" );

			ColorButton  patternButton = (ColorButton)_duplicatedWorkspaceItem.findById( patternButtonId );
			List  patternList = (List)_duplicatedWorkspaceItem.findById( patternListId );
			List gradientList = (List)_duplicatedWorkspaceItem.findById( gradientListId );
			ColorPickerCtrl patternbackTye
				= (ColorPickerCtrl)_duplicatedWorkspaceItem.findById( patternbackId );
			Button patternNoColorButton = (Button)_duplicatedWorkspaceItem.findById( patternNoColorBtnId );


			patternList.setControlEnabled( true );
			gradientList.setControlEnabled( true );
			patternButton.setControlEnabled( true );

			// Both the none check and the no-color button are turned on, both lists lose their
			// selection and the back picker drops its color index, so no other fill control shows
			// as chosen.
			cellAllImmpCancel.setChecked( true );
			patternNoColorButton.setChecked( true );

			patternList.setSelectedIndex( -1) ;
			gradientList.setSelectedIndex( -1 );
			patternbackTye.setColor( 0xffffffff );
			patternbackTye.setColorIndex( -1, -1 );

			// Fetched again only after the controls were reset; the null check above already
			// guarantees it is present here.
			HncParameterSet hncGradientParamSet = hncParameterSet.getItemSet( 23041 );
			if ( hncGradientParamSet == null )						return false;

			hncParameterSet.setValue( 23077, 2, 1 );

			hncGradientParamSet.setValue( 16721, 4, 1 );
			// The pattern choice is cleared to 0 and both colors to 0xffffffff. Together with the
			// UI resets above, this leaves the controls and the parameters in the same cleared
			// state.
			hncGradientParamSet.setValue( 16465, 4, 0 );
			hncGradientParamSet.setValue( 16722, 2, 1 );
			hncGradientParamSet.setArgbEx( 16466, 8, 0xffffffff );
			hncGradientParamSet.setValue( 16723, 2, 1 );
			hncGradientParamSet.setArgbEx( 16467, 8, 0xffffffff );

			hclAppAction.setParameters( hncParameterSet ) ;
			hCell.updateViewAll();
			// Only this actor repaints the whole view and returns true; every other run method
			// here returns false.
			return true;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}

	}

	public class BorderNoneBtnActor implements IActor
	{
		/**
		 * Removes every border: unchecks the eight border buttons and writes 0 to the eight border
		 * value items.
		 */
		@Override
		public boolean run(IControl control) {
			Button  cellAllImmpCancel = (Button)control;
			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if ( hCell == null )		return false;
			HclAppAction hclAppAction = hCell.mHclViewLayout.getAppAction( 53889 );
			if (  hclAppAction == null )					return false;

			HncParameterSet hncParameterSet = new HncParameterSet( 1098 );
			if ( !hclAppAction.getParameters( hncParameterSet )  )	return false;

			HncParameterSet hncBorderParamSet = hncParameterSet.getItemSet( 23041 );
			if ( hncBorderParamSet == null )						return false;

			// This actor edits item set 23041 as the fill actors do, but marks 23076 on the outer
			// set where they mark 23077.
			hncParameterSet.setValue( 23076, 2, 1 );

			StringManager _duplicatedStringManager =
				FrameEngine.getInstance().getStringManager();
			WorkspaceItem  _duplicatedWorkspaceItem =
				FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();


			Context context = cellAllImmpCancel.getContext();
			TabItem _duplicatedTabItem = _duplicatedWorkspaceItem.findWorkspaceItemTab().getSelectedTabItem();
			// The border buttons live inside the border-type control of the selected tab, so every
			// lookup below goes through that control.
			IControl _duplicatedWsItemTabItem
				= (IControl)_duplicatedTabItem.findById( _duplicatedStringManager.getIdByString(
					context, "{IDC_WS_BorderType}" ) );

			int  borderLeftBtnId
				= _duplicatedWsItemTabItem.findById( _duplicatedStringManager.getIdByString(
					context, "{IDC_WS_BTN_Left}" ) ).getViewId();
			int  borderHinsideBtnId
				= _duplicatedWsItemTabItem.findById( _duplicatedStringManager.getIdByString(
					context, "{IDC_WS_BTN_Hinside}" ) ).getViewId();
			int  borderRightBtnId
				= _duplicatedWsItemTabItem.findById( _duplicatedStringManager.getIdByString(
					context, "{IDC_WS_BTN_Right}" ) ).getViewId();
			int  borderTopBtnId
				= _duplicatedWsItemTabItem.findById( _duplicatedStringManager.getIdByString(
					context, "{IDC_WS_BTN_Top}" ) ).getViewId();
			int  borderVinsideBtnId
				= _duplicatedWsItemTabItem.findById( _duplicatedStringManager.getIdByString(
					context, "{IDC_WS_BTN_Vinside}" ) ).getViewId();
			int  borderBottomBtnId
				= _duplicatedWsItemTabItem.findById( _duplicatedStringManager.getIdByString(
					context, "{IDC_WS_BTN_Bottom}" ) ).getViewId();
			int  borderDiagonalDownBtnId
				= _duplicatedWsItemTabItem.findById( _duplicatedStringManager.getIdByString(
					context, "{IDC_WS_BTN_DiagDown}" ) ).getViewId();
			int  borderDiagonalUpBtnId
				= _duplicatedWsItemTabItem.findById( _duplicatedStringManager.getIdByString(
					context, "{IDC_WS_BTN_DiagUp}" ) ).getViewId();

			Button borderLeftBtnCheck = (Button)_duplicatedWsItemTabItem.findById( borderLeftBtnId );
			Button borderHinsideBtnCheck = (Button)_duplicatedWsItemTabItem.findById( borderHinsideBtnId );
			Button borderRightBtnCheck = (Button)_duplicatedWsItemTabItem.findById( borderRightBtnId );
			Button borderTopBtnCheck = (Button)_duplicatedWsItemTabItem.findById( borderTopBtnId );
			Button borderVinsideBtnCheck = (Button)_duplicatedWsItemTabItem.findById( borderVinsideBtnId );
			Button borderBottomBtnCheck = (Button)_duplicatedWsItemTabItem.findById( borderBottomBtnId );
			Button borderDiagonalDownBtnCheck = (Button)_duplicatedWsItemTabItem.findById( borderDiagonalDownBtnId );
			Button borderDiagonalUpBtnCheck = (Button)_duplicatedWsItemTabItem.findById( borderDiagonalUpBtnId );

			borderLeftBtnCheck.setChecked( false );
			borderHinsideBtnCheck.setChecked( false );
			borderRightBtnCheck.setChecked( false );
			borderTopBtnCheck.setChecked( false );
			borderVinsideBtnCheck.setChecked( false );
			borderBottomBtnCheck.setChecked( false );
			borderDiagonalDownBtnCheck.setChecked( false );
			borderDiagonalUpBtnCheck.setChecked( false );


			// Eight pairs are written, the same count as the buttons unchecked above. Each pair
			// writes 1 to one item and 0 to its partner. Keep both lists in step when adding or
			// removing a border.
			hncBorderParamSet.setValue( 16658, 2, 1 );
			hncBorderParamSet.setValue( 16402, 4, 0 );

			hncBorderParamSet.setValue( 16657, 2, 1 );
			hncBorderParamSet.setValue( 16401, 4, 0 );

			hncBorderParamSet.setValue( 16659, 2, 1 );
			hncBorderParamSet.setValue( 16403, 4, 0 );

			hncBorderParamSet.setValue( 16660, 2, 1 );
			hncBorderParamSet.setValue( 16404, 4, 0 );

			hncBorderParamSet.setValue( 16661, 2, 1 );
			hncBorderParamSet.setValue( 16405, 4, 0 );

			hncBorderParamSet.setValue( 16662, 2, 1 );
			hncBorderParamSet.setValue( 16406, 4, 0 );

			hncBorderParamSet.setValue( 16663, 2, 1 );
			hncBorderParamSet.setValue( 16407, 4, 0 );

			hncBorderParamSet.setValue( 16664, 2, 1 );
			hncBorderParamSet.setValue( 16408, 4, 0 );

			hclAppAction.setParameters( hncParameterSet ) ;
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}

	}

	public class BorderStyleListActor implements IActor
	{
		@Override
		public boolean run(IControl control) {
			// Requires the control's view context to be an HCell; any other context makes the cast
			// throw ClassCastException. Only the view is repainted; no parameters are touched.
			HCell hCell = (HCell)control.getViewContext();
			hCell.updateViewAll();
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

}
