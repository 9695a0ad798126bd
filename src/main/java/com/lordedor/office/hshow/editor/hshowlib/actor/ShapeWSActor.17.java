package com.lordedor.office.hshow.editor.hshowlib.actor;
import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil;

/**
 * Inner actors for the text fill and effect controls of the workspace. Most read the current
 * values through getDefaultSet, change one item, and run the action again. When exactly one chart
 * is selected, the actors that check it use a different action or command id.
 */
public class ShapeWSActor {

	
	public class WsTextFillGradientLinearDirectionActor implements IActor
	{
		@Override
		public boolean run( IControl pCtrl )
		{
			Context pContext = pCtrl.getViewContext();
			if( pContext == null )
				return false;
			Button pBtn;
			HShow pShow = (HShow)pContext;
			try {
				pBtn = ( Button ) pCtrl;
				return execute( pShow, pBtn );

			}
			catch( Exception e ) { }
			return false;
		}

		private boolean execute( HShow pShow, Button pBtn )
		{
			FrameEngine pEngine = FrameEngine.getInstance();
			if( pEngine == null )
				return false;

			float fAngle = 0;
			// The button's view id picks the gradient angle, e.g. Direction1 gives 45 and
			// Direction7 gives 0. Any other button returns false before an action is created.
			if( pBtn.getViewId() == pEngine.getStringManager().getIdByString( pBtn.getContext(), "{IDC_WS_TextFillGradientLinearDirection1}"))				fAngle = 45;
			else if( pBtn.getViewId() == pEngine.getStringManager().getIdByString( pBtn.getContext(), "{IDC_WS_TextFillGradientLinearDirection2}"))	fAngle = 135;
			else if( pBtn.getViewId() == pEngine.getStringManager().getIdByString( pBtn.getContext(), "{IDC_WS_TextFillGradientLinearDirection3}"))	fAngle = 315;
			else if( pBtn.getViewId() == pEngine.getStringManager().getIdByString( pBtn.getContext(), "{IDC_WS_TextFillGradientLinearDirection4}"))	fAngle = 225;
			else if( pBtn.getViewId() == pEngine.getStringManager().getIdByString( pBtn.getContext(), "{IDC_WS_TextFillGradientLinearDirection5}"))	fAngle = 90;
			else if( pBtn.getViewId() == pEngine.getStringManager().getIdByString( pBtn.getContext(), "{IDC_WS_TextFillGradientLinearDirection6}"))	fAngle = 270;
			else if( pBtn.getViewId() == pEngine.getStringManager().getIdByString( pBtn.getContext(), "{IDC_WS_TextFillGradientLinearDirection7}"))	fAngle = 0;
			else if( pBtn.getViewId() == pEngine.getStringManager().getIdByString( pBtn.getContext(), "{IDC_WS_TextFillGradientLinearDirection8}"))	fAngle = 180;
			else
				return false;

			HslAction	pAction;
			if( pShow.isSelectedOneChart() )
				pAction= pShow.createAction( 39208 );
			else
				pAction = pShow.createAction( 45653 );

			if( pAction == null )
				return false;

			HncParameterSet pSet = getDefaultSet( pAction );

			HncParameterSet		pFillSet = null;
			HncParameterSet 	pGradation = null;

			// If the default set has no fill, the exception leaves both locals null and new sets
			// are built below. The same happens if the fill set has no gradient.
			try{
				pFillSet = pSet.getItemSet( 40962 );
				pGradation = pFillSet.getItemSet( 40964 );
			} catch( Exception e ) { }

			if( pFillSet == null )
				pFillSet = new HncParameterSet( 32788 );

			if( pGradation == null )
			{
				pGradation = new HncParameterSet( 32785 );

				{
					Frame pFrame = pShow.getMainFrame();
					if( pFrame != null ) {
						Workspace pWSpac = pFrame.getWorkspace();
						if( pWSpac != null ) {
							// Any exception from this lookup chain reaches the catch in run, which
							// returns false without executing the action.
							GradationSlider pGSlider = (GradationSlider)pWSpac.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById( pEngine.getStringManager().getIdByString( pBtn.getContext(), "{IDC_WS_TextFillGradationSlider}") );
							// When the selection has no gradient yet, the stops are taken from the
							// slider shown in the current tab.
							pGradation.setItemArray( 40968, GradientBrushUtil.getGradientStops( pGSlider ) );
						}
					}
				}
			}

			// A new transform with all four values at 0 replaces whatever transform the gradient
			// already had.
			HncParameterSet pTrans = new HncParameterSet( 32769 );
			pTrans.setFloat( 40961, 10, 0 );
			pTrans.setFloat( 40962, 10, 0 );
			pTrans.setFloat( 40963, 10, 0 );
			pTrans.setFloat( 40964, 10, 0 );
			pGradation.setItemSet( 40965, pTrans );

			// A nonzero value in item 40961 is reset to 0; a zero value is left alone. The third
			// argument is the stored value, as with fAngle below.
			if( pGradation.getUInt( 40961 ) != 0 )
				pGradation.setUInt( 40961, 6, 0 );
			pGradation.setFloat( 40962, 10, fAngle );

			// The gradient actors write 2 into fill item 40962, and the solid-color actors write
			// 1.
			pFillSet.setUInt( 40962, 6, 2 );
			pFillSet.setItemSet( 40964, pGradation );
			pSet.setItemSet( 40962 , pFillSet );

			return executeSetAction( pAction, pSet );
		}


		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	};

	public class WsTextFillGradientPresetListActor implements IActor
	{
		@Override
		public boolean run( IControl pCtrl )
		{
			List pList = ( List ) pCtrl;

			Context pContext = pCtrl.getViewContext();
			if( pContext == null )
				return false;

			boolean result = false;
			result = execute( ( HShow )pContext, pList.getSelectedIndex() );

			// The index is added to the recent list before the selection is cleared. Swapping
			// these two calls would record -1.
			pList.addRecent( pList.getSelectedIndex() );
			pList.setSelectedIndex( -1 );
			return result;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			Context pContext = data.getControl().getViewContext();
			if( pContext == null )
				return false;
			
			// Preview takes the index from the preview data rather than the list selection. It
			// leaves the recent list and the selection untouched.
			return execute( ( HShow ) pContext, (int) data.getLParam() );
		}

		private boolean execute( HShow pShow, int nIndex )
		{
			HslAction	pAction;
			if( pShow.isSelectedOneChart() )
				pAction= pShow.createAction( 39208 );
			else
				pAction = pShow.createAction( 45653 );

			if( pAction == null )
				return false;

			HncParameterSet pSet = getDefaultSet( pAction );
			HncParameterSet pFmtPreset = new HncParameterSet( 32785 );
			HncParameterSet 	pFillSet = null;
			HncParameterSet		pGradation = null;

			try{
				pFillSet = pSet.getItemSet( 40962 );
				pGradation = pFillSet.getItemSet( 40964 );
			} catch( Exception e ) { }

			if( pFillSet == null )
				pFillSet = new HncParameterSet( 32788 );

			if( pGradation == null )
				pGradation = new HncParameterSet( 32785 );

			// The preset is loaded into a scratch set. Only its stop array, 40968, is copied, so
			// the other items of the current gradient are kept.
			pShow.getPresetGradientSet( nIndex, pFmtPreset.set );

			pGradation.setItemArray( 40968, pFmtPreset.getItemArray( 40968 ) );

			pFillSet.setItemSet( 40964, pGradation );

			pFillSet.setUInt( 40962, 6, 2 );
			pSet.setItemSet( 40962, pFillSet );

			return executeSetAction( pAction, pSet );
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	};


	public class WsTextFillGradientPresetComboActor implements IActor
	{
		@Override
		public boolean run( IControl pCtrl )
		{
			ListCombo pCombo = ( ListCombo ) pCtrl;

			Context pContext = pCtrl.getViewContext();
			if( pContext == null )
				return false;

			boolean bResult = execute( (HShow)pContext, pCombo.getSelectedIndex() );

			// Unlike the list actor, the combo records no recent entry. It only clears the
			// selection.
			pCombo.setSelectedIndex(-1);

			return bResult;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			Context pContext = data.getControl().getViewContext();
			if( pContext == null )
				return false;
			// The preview index comes from the preview data, as in the list actor.
			return execute( ( HShow ) pContext, (int) data.getLParam() );
		}

		private boolean execute( HShow pShow, int nIndex )
		{
			FrameEngine pEngine = FrameEngine.getInstance();
			if( pEngine == null )
				return false;

			HslAction	pAction;
			if( pShow.isSelectedOneChart() )
				pAction= pShow.createAction( 39208 );
			else
				pAction = pShow.createAction( 45653 );

			if( pAction == null )
				return false;

			HncParameterSet pSet = getDefaultSet( pAction );

			HncParameterSet pFmtPreset = new HncParameterSet( 32785 );
			HncParameterSet 	pFillSet = null;
			HncParameterSet		pGradation = null;

			try{
				pFillSet = pSet.getItemSet( 40962 );
				pGradation = pFillSet.getItemSet( 40964 );
			} catch( Exception e ) { }

			if( pFillSet == null )
				pFillSet = new HncParameterSet( 32788 );

			if( pGradation == null )
				pGradation = new HncParameterSet( 32785 );

			pShow.getPresetGradientSet( nIndex, pFmtPreset.set );

			pGradation.setItemArray( 40968, pFmtPreset.getItemArray( 40968 ) );


			pFillSet.setItemSet( 40964, pGradation );

			pFillSet.setUInt( 40962, 6, 2 );
			pSet.setItemSet( 40962, pFillSet );

			return executeSetAction( pAction, pSet );
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsTextFillSolidAlphaActor implements IActor
	{
		@Override
		public boolean run( IControl pCtrl ) //CALLBACK
		{
			Slider pCalc = (Slider)pCtrl;
			Context pContext = pCalc.getViewContext();
			if( pContext == null )
				return false;

			return execute( (HShow)pContext, pCalc.getCur(), pCalc );
		}

		private boolean execute( HShow pShow, int nCur, Slider pCalc )
		{
			HslAction	pAction;
			if( pShow.isSelectedOneChart() )
				pAction= pShow.createAction( 39208 );
			else
				pAction = pShow.createAction( 45653 );

			if( pAction == null )
				return false;

			HncParameterSet pSet = getDefaultSet( pAction );
			HncParameterSet	pFill = null;
			HncParameterSet pSFill = null;
			HncParameterSet pColorSet = null;
			try{
				pFill = pSet.getItemSet( 40962 );
				pSFill = pFill.getItemSet( 40963 );
				pColorSet = pSFill.getItemSet( 40962 );
			} catch( Exception e ) { }

			if( pFill == null )
				pFill = new HncParameterSet( 32788 );
			if( pSFill == null )
				pSFill = new HncParameterSet( 32783 );
			// When the fill has no color yet, the color is read from the picker in the current
			// tab. Without a main frame, pColorSet stays null.
			if( pColorSet == null )
			{
				Frame pFrame = pShow.getMainFrame();
				if( pFrame != null )
				{
					pColorSet = UpdateUtil.getColorSetFromColorPick( ( ColorPickerCtrl )pFrame.getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById( FrameEngine.getInstance().getStringManager().getIdByString( pCalc.getContext(), "{IDC_WS_TextFillColorPicker}") ), null );
				}
			}

			// The slider value is a percentage converted to a fraction, e.g. 35 gives 0.35. The
			// float cast comes first so that 35 / 100 is not truncated to 0.
			pSFill.setFloat( 40961, 10, ( float )nCur / 100 );
			pSFill.setItemSet( 40962, pColorSet );
			pFill.setUInt( 40962, 6, 1 );
			pFill.setItemSet( 40963, pSFill );
			pSet.setItemSet( 40962, pFill );

			return executeSetAction( pAction, pSet );
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsTextFillColorListActor implements IActor
	{
		@Override
		public boolean run( IControl pCtrl )
		{
			Context pContext = pCtrl.getViewContext();
			if( pContext == null )
				return false;

			HShow pShow = (HShow)pContext;
			Frame pFrame = pShow.getMainFrame();
			if( pFrame == null )
				return false;

			Workspace pSpc = pFrame.getWorkspace();
			if( pSpc == null )
				return false;

			try{
				ColorPickerCtrl pColorPick = (ColorPickerCtrl)pCtrl;
				HncParameterSet pSet = UpdateUtil.getColorSetFromColorPick( pColorPick, null );
				try{
					// Picking a color from the list disables the transparency slider. If the
					// slider cannot be found, the color is still applied.
					Slider pSlider = (Slider)pSpc.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById( FrameEngine.getInstance().getStringManager().getIdByString( pColorPick.getContext(), "{IDC_WS_TextFillTransparentSlider}") );
					pSlider.setControlEnabled(false);
				} catch( Exception e ) { }

				return execute( pShow, pSet );
			}
			catch( Exception e ) { }
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			Context pContext = data.getControl().getViewContext();
			if( pContext == null )
				return false;

			// In preview the color set is built from the preview data alone, not from a picker
			// control.
			return execute( ( HShow ) pContext, UpdateUtil.getColorSetFromColorPickPreview( null, null, data ));

		}
		private boolean execute( HShow pShow, HncParameterSet pColorSet )
		{
			HslAction	pAction;
			if( pShow.isSelectedOneChart() )
				pAction= pShow.createAction( 39208 );
			else
				pAction = pShow.createAction( 45653 );

			HncParameterSet pSet = getDefaultSet( pAction );

			HncParameterSet 	pFill = null;
			HncParameterSet		pSFill = null;

			try{
				pFill = pSet.getItemSet( 40962 );
				pSFill = pFill.getItemSet( 40963 );
			} catch( Exception e ) { }

			if( pFill == null )
				pFill = new HncParameterSet( 32788 );

			if( pSFill == null )
				pSFill = new HncParameterSet( 32783 );

			pSFill.setItemSet( 40962, pColorSet );

			pFill.setUInt( 40962, 6, 1 );
			pFill.setItemSet( 40963, pSFill );

			pSet.setItemSet( 40962, pFill );

			return executeSetAction( pAction, pSet );
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsTextNoFillActor implements IActor
	{
		@Override
		public boolean run( IControl ctrl ) {

			Context pContext = ctrl.getViewContext();	if( pContext == null ) return false;
			HShow pShow = (HShow)pContext;
			Button pStop = (Button)ctrl;
			boolean bEnable = true;

			// The first press on an unchecked button only checks it and returns true. Only a press
			// on an already checked button clears the fill.
			if( !( pStop.getChecked() ))
				pStop.setChecked( true );
			else
				bEnable = pShow.SetFrameActionColorEmpty( pShow.isSelectedOneChart() ? 39217 : 45662 );

			return bEnable;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsEffectSoftEdgeCommandActor implements IActor
	{
		@Override
		public boolean run( IControl pCtrl )
		{
			if (FrameEngine.getInstance() == null)
				return false;

			Spin pSpin = (Spin)pCtrl;	if( pSpin == null ) return false;
			Context pContext = pSpin.getViewContext();	if( pContext == null ) return false;
			HShow pShow = (HShow)pContext;
			boolean bEnable = false;

			HslAction	pAction = pShow.createAction( 45502 );
			if( pAction == null )
				return false;
			// The sets are created fresh, not read from getDefaultSet, so only the soft edge size
			// is sent.
			HncParameterSet pSet = new HncParameterSet( 32804 );
			HncParameterSet pWrap = new HncParameterSet( 32795 );
			HncParameterSet pEffect = new HncParameterSet( 32792 );

			int nSizeId = FrameEngine.getInstance().getStringManager().getIdByString( pContext, "{IDC_WS_SoftEdge_Size}");			//SOFTEDGE


			// If the spin is not the size spin, the action is created and released without
			// executing, and false is returned.
			if( pSpin.getViewId() == nSizeId )
			{
				// spin value is in points; 12700 EMU per point
				pEffect.setFloat( 40961, 10, ( float )( 12700.0 * pSpin.getCur()));
				pWrap.setItemSet( 40973, pEffect );
				pSet.setItemSet( 40964 , pWrap );
				bEnable = pAction.execute( pSet );

			}
			pShow.releaseAction( pAction );

			return bEnable;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsEffectNeonSizeActor implements IActor
	{
		@Override
		public boolean run( IControl ctrl ){
			return WS_SpinActor.spinCommand( ctrl, 11 );
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsEffectNeonAlphaSpinActor implements IActor
	{
		@Override
		public boolean run( IControl ctrl ){
			return WS_SpinActor.spinCommand( ctrl, 10 );
		}
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsEffectReflectionCommandActor extends HslCmdActor
	{

		@Override
		public boolean run( IControl pCtrl )
		{
			if (FrameEngine.getInstance() == null)
				return false;

			Spin pSpin = (Spin)pCtrl;	if( pSpin == null ) return false;
			Context pContext = pSpin.getViewContext();	if( pContext == null ) return false;
			HShow pShow = (HShow)pContext;
			boolean bEnable = false;

			HslAction	pAction = pShow.createAction( 45502 );
			if( pAction == null )
				return false;
			// Unlike shadow, reflection builds no default effect. If the selection has no
			// reflection, nothing is sent.
			HncParameterSet pSet = ShapeWSActor.this.getDefaultSet( pAction );
			HncParameterSet pWrap = null;
			HncParameterSet pEffect = null;

			try{
				pWrap = pSet.getItemSet( 40964 );
				pEffect = pWrap.getItemSet( 40974 );
			} catch( Exception e ) {  }

			if( pEffect == null )	return false;


			int nSizeId = FrameEngine.getInstance().getStringManager().getIdByString( pContext, "{IDC_WS_Reflection_Size}");			//REFLECTION
			int nDistId = FrameEngine.getInstance().getStringManager().getIdByString( pContext, "{IDC_WS_Reflection_Distance}");		//REFLECTION
			int nAlphaId = FrameEngine.getInstance().getStringManager().getIdByString( pContext, "{IDC_WS_Reflection_Alpha}");			//REFLECTION
			int nBlurId = FrameEngine.getInstance().getStringManager().getIdByString( pContext, "{IDC_WS_Reflection_Blur}");				//REFLECTION

			// Each spin id is tested separately, and only the branch matching the calling spin
			// executes. Size and alpha are percentages, e.g. 50 gives 0.5.
			if( pSpin.getViewId() == nSizeId )											//REFLECTION
			{
				pEffect.setFloat( 40973, 10, ( float )( pSpin.getCur() / 100.0));
				pWrap.setItemSet( 40974 , pEffect );
				pSet.setItemSet( 40964 , pWrap );
				bEnable = pAction.execute( pSet );
			}
			if( pSpin.getViewId() == nDistId )
			{
				// The distance spin is in points, scaled by 12700 per point like soft edge, e.g. 4
				// gives 50800.
				pEffect.setFloat( 40964, 10 , ( float )( 12700.0 * pSpin.getCur()));			//REFLECTION
				pWrap.setItemSet( 40974 , pEffect );
				pSet.setItemSet( 40964 , pWrap );
				bEnable = pAction.execute( pSet );
			}
			if( pSpin.getViewId() == nAlphaId )
			{
				pEffect.setFloat( 40970, 10, ( float )(  pSpin.getCur() / 100.0));			//REFLECTION
				pWrap.setItemSet( 40974 , pEffect );
				pSet.setItemSet( 40964 , pWrap );
				bEnable = pAction.execute( pSet );
			}
			if( pSpin.getViewId() == nBlurId )
			{
				// Blur uses the same point scaling as distance.
				pEffect.setFloat( 40962, 10 , ( float )( 12700.0 * pSpin.getCur() ));			//REFLECTION
				pWrap.setItemSet( 40974 , pEffect );
				pSet.setItemSet( 40964 , pWrap );
				bEnable = pAction.execute( pSet );
			}

			pShow.releaseAction( pAction );
			return bEnable;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsEffectShadowCommandActor implements IActor
	{
		@Override
		public boolean run( IControl pCtrl )
		{
			Spin pSpin = (Spin)pCtrl;	if( pSpin == null ) return false;
			Context pContext = pSpin.getViewContext();	if( pContext == null ) return false;
			HShow pShow = (HShow)pContext;
			boolean bEnable = false;
			// An ink selection uses a different action id from other shapes.
			HslAction	pAction = pShow.createAction( pShow.isSelectedInk() ? 34720 : 45502 );
			if( pAction == null )
				return false;
			HncParameterSet pSet = getDefaultSet( pAction );

			if( pSet == null )
				return false;

			HncParameterSet pWrap = null;
			HncParameterSet pEffect = null;

			// If the default set has no wrap, the catch supplies an empty one. If the wrap has no
			// shadow, pEffect stays null and a default shadow is built below.
			try{
				pWrap = pSet.getItemSet( 40964 );
				pEffect = pWrap.getItemSet( 40971 );
			} catch( Exception e ) {
				if( pWrap == null )
					pWrap = new HncParameterSet( 32795 );
			}

			if( pEffect == null )
				pEffect = UpdateUtil.defaultShadowSet( new HncParameterSet( 40971 ));

			int nTransId = FrameEngine.getInstance().getStringManager().getIdByString( pContext, "{IDC_WS_Shadow_Transparency}");				//SHADOW
			int nBlurId = FrameEngine.getInstance().getStringManager().getIdByString( pContext, "{IDC_WS_Shadow_Blur}");							//SHADOW
			int nSizeId = FrameEngine.getInstance().getStringManager().getIdByString( pContext, "{IDC_WS_Shadow_Size}");							//SHADOW
			int nAngleId = FrameEngine.getInstance().getStringManager().getIdByString( pContext, "{IDC_WS_Shadow_Skew}");							//SHADOW
			int nRadiusId = FrameEngine.getInstance().getStringManager().getIdByString( pContext, "{IDC_WS_Shadow_Distance}");						//SHADOW
			int nDirId = FrameEngine.getInstance().getStringManager().getIdByString( pContext, "{IDC_WS_Shadow_Angle}");								//SHADOW

			if( pSpin.getViewId() == nTransId )
			{
				// The float cast makes the division fractional, e.g. 40 gives 0.4.
				pEffect.setFloat( 40962, 10, ( float )pSpin.getCur() / 100 );				//SHADOW
				pWrap.setItemSet( 40971 , pEffect );
				pSet.setItemSet( 40964, pWrap );
				bEnable = pAction.execute( pSet );
			}
			if( pSpin.getViewId() == nBlurId )
			{
				// Blur and distance are in points and are scaled by 12700, e.g. 5 gives 63500.
				pEffect.setFloat( 40964, 10, ( float )( pSpin.getCur() * 12700.0 ) );				//SHADOW
				pWrap.setItemSet( 40971 , pEffect );
				pSet.setItemSet( 40964, pWrap );
				bEnable = pAction.execute( pSet );
			}
			if( pSpin.getViewId() == nSizeId )
			{
				pEffect.setFloat( 40971, 10, ( float )( pSpin.getCur() / 100.0 ) );											//SHADOW
				pWrap.setItemSet( 40971 , pEffect );
				pSet.setItemSet( 40964, pWrap );
				bEnable = pAction.execute( pSet );
			}
			if( pSpin.getViewId() == nAngleId )
			{
				// Skew and angle are passed on as the raw spin values, with no scaling.
				pEffect.setFloat( 40968, 10, ( float )( pSpin.getCur() ) );												//SHADOW
				pWrap.setItemSet( 40971 , pEffect );
				pSet.setItemSet( 40964, pWrap );
				bEnable = pAction.execute( pSet );
			}
			if( pSpin.getViewId() == nRadiusId )
			{
				pEffect.setFloat( 40966, 10, ( float )( 12700.0 * pSpin.getCur() ) );											//SHADOW
				pWrap.setItemSet( 40971 , pEffect );
				pSet.setItemSet( 40964, pWrap );
				bEnable = pAction.execute( pSet );
			}
			if( pSpin.getViewId() == nDirId )
			{
				pEffect.setFloat( 40965, 10, ( float )( pSpin.getCur() ) );											//SHADOW
				pWrap.setItemSet( 40971 , pEffect );
				pSet.setItemSet( 40964, pWrap );
				bEnable = pAction.execute( pSet );
			}
			pShow.releaseAction( pAction );
			return bEnable;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	//rotation
	public class WsEffectRotationComboActor implements IActor
	{
		@Override
		public boolean run( IControl ctrl )
		{
			Context pContext = ctrl.getViewContext();
			if( pContext == null )
				return false;

			HShow pShow = (HShow)pContext;
			// nMajor is always 0 here. Only the combo index varies.
			int nMajor = 0;
			int nMinor = 0;

			try{
				ListCombo pCmb = (ListCombo)ctrl;
				nMinor = pCmb.getSelectedIndex();

				return execute( pShow, nMajor, nMinor );
			}catch( Exception e ) { }

			return false;

		}

		@Override
		public boolean preview(LivePreviewData data) {
			Context pContext = data.getControl().getViewContext();
			if( pContext == null )
				return false;
			// Preview passes the preview data as the combo index and uses the same mapping as run.
			return execute( ( HShow )pContext, 0, (int)(data.getLParam()));
		}

		private boolean execute( HShow pShow, int nMajor, int nMinor )
		{
			// An index of -1 means nothing is selected, and no action runs.
			if( nMajor != -1 && nMinor != -1 ){
				// index 0 clears the rotation, the rest are rotation presets
				int nType = nMinor - 1;

				if( nType < 0 )
					return pShow.executeAction( 45468 );
				else
					return pShow.ExecuteFrameGroupUIAction( 45628, nMajor, nType );
            }
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
}
