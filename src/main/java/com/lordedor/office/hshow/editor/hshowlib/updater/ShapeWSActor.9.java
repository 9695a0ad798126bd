package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;

public class ShapeWSActor {

	/**
	 * Mirrors item 40968 of the default shape set onto a Check or a Button, and disables the
	 * control when item 40969 is 1.
	 */
	public class WrapTextInShapeUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null)
				return;		

			HncParameterSet defaultParaSet = getDefaultShapeSet(context);
			
            boolean inSetChecked = false;
            
            // Without item 40974, the enabled state is untouched and the control is shown cleared.
            if ( defaultParaSet.itemExists(40974) ){
            	HncParameterSet objSet = defaultParaSet.getItemSet(40974);
    			if ( objSet.itemExists(40969) ){
    				int protect = objSet.getUInt(40969);
    				
    				// Protection only ever disables the control here; nothing in this method
    				// enables it again.
    				if ( protect == 1 )
    					control.setControlEnabled(false);
    			}
    			if ( objSet.itemExists(40968) ){
    				int wrapTextInShape = objSet.getUInt(40968);
    				if ( wrapTextInShape == 1 )
    					inSetChecked = true;
    			}
            }
        	
            // check state: 1 = checked, 2 = cleared
            if(control instanceof Check) {
                Check check = (Check)control;
                check.setControlChecked( inSetChecked ? 1 : 2 );	
            } else {
            	// Any control that is not a Check must be a Button, or the cast throws
            	// ClassCastException.
            	Button button = (Button)control;
            	button.setChecked(inSetChecked);
            }
		}
	}
	
	
	/**
	 * Checks this radio when item 40962 of the default shape set is 0, and disables it when item
	 * 40969 is 1.
	 */
	public class FitTextTypeNoAutoFitUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl control) {
			
			Context context = control.getViewContext();
			if(context == null)
				return;
			
			HncParameterSet defaultParaSet = getDefaultShapeSet(context);
			if ( defaultParaSet.itemExists(40974) ){
				Radio radio = (Radio)control;
				HncParameterSet objSet = defaultParaSet.getItemSet(40974);
				
				if ( objSet.itemExists(40969) ){
    				if ( objSet.getUInt(40969)==1 )
    					radio.setControlEnabled(false);
				}
				if ( objSet.itemExists(40962) ){
					// Only a value of 0 checks the radio. Other values and a missing item leave
					// its checked state unchanged.
					if( objSet.getUInt(40962)==0)
						radio.setControlChecked(true);
				}
			}
		}
		
	}
	
	/**
	 * The four margin updaters differ only in the item they read: 40967 bottom, 40966 right, 40965
	 * top, 40964 left.
	 */
	public class MarginBottomSpinUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) 
		{
			Context context = control.getViewContext();
			if(context == null)
				return;
			
			HncParameterSet defaultParaSet = getDefaultShapeSet(context);

			if ( defaultParaSet.itemExists(40974) ){
				HncParameterSet objSet = defaultParaSet.getItemSet(40974);
				// A missing item leaves the spin showing its previous value.
				if( objSet.itemExists(40967) ){
					float bottom = objSet.getFloat(40967);

					Spin spin = (Spin)control;
					// The stored value is in logical units and is converted to millimetres for
					// display. The view is then invalidated so the new value is redrawn.
					spin.setCur(UpdateUtil.LogicalToMm(bottom));
					spin.invalidateView();
				}
				
			}
		}
	}

	
	public class MarginRightSpinUpdater extends HslIsEnabled {
	
		@Override
		public void updateUI(IControl control) 
		{
			Context context = control.getViewContext();
			if(context == null)
				return;
			
			HncParameterSet defaultParaSet = getDefaultShapeSet(context);

			if ( defaultParaSet.itemExists(40974) ){
				HncParameterSet objSet = defaultParaSet.getItemSet(40974);
				if( objSet.itemExists(40966) ){
					float right = objSet.getFloat(40966);

					Spin spin = (Spin)control;
					spin.setCur(UpdateUtil.LogicalToMm(right));
					spin.invalidateView();
				}
			}
		}
	}
	
	public class MarginTopSpinUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl control) 
		{
			Context context = control.getViewContext();
			if(context == null)
				return;
			
			HncParameterSet defaultParaSet = getDefaultShapeSet(context);

			if ( defaultParaSet.itemExists(40974) ){
				HncParameterSet objSet = defaultParaSet.getItemSet(40974);
				if( objSet.itemExists(40965) ){
					float top = objSet.getFloat(40965);

					Spin spin = (Spin)control;
					spin.setCur(UpdateUtil.LogicalToMm(top));
					spin.invalidateView();
				}
			}
		}
	}

	public class MarginLeftSpinUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl control) 
		{
			Context context = control.getViewContext();
			if(context == null)
				return;
			
			
			HncParameterSet defaultParaSet = getDefaultShapeSet(context);

			if ( defaultParaSet.itemExists(40974) ){
				HncParameterSet objSet = defaultParaSet.getItemSet(40974);
				if( objSet.itemExists(40964) ){
					float left = objSet.getFloat(40964);

					Spin spin = (Spin)control;
					spin.setCur(UpdateUtil.LogicalToMm(left));
					spin.invalidateView();
				}
			}
		}
	}

	/**
	 * Checks the box only when item 40963 is 1.
	 */
	public class VerticalDirectionUpdater extends HslIsEnabled {

    	@Override
		public void updateUI(IControl control) 
		{
			Context context = control.getViewContext();
			if(context == null)
				return;
			
			HncParameterSet defaultParaSet = getDefaultShapeSet(context);

			if ( defaultParaSet.itemExists(40974) ){
				HncParameterSet objSet = defaultParaSet.getItemSet(40974);
				if( objSet.itemExists(40963) ){
					int vertical = objSet.getUInt(40963);

					Check check = (Check) control;
					// Any other value, including 0, shows the box as cleared.
					if( vertical == 1 ){
						check.setControlChecked(1);
					}else{
						check.setControlChecked(2);
					}
				}
			}
		}
	}
   	
	

	/**
	 * Relabels, reorders and checks the six vertical alignment buttons of a panel from the
	 * selection's items 16392, 16385 and 16401.
	 */
	public class WsValignmentGroupUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {

			Context context = control.getViewContext();
			if(context == null) return;

			// The view context must be an HShow; it supplies both the selection properties and the
			// resources.
			HShow show = (HShow)context;

			LinearPanel panel = (LinearPanel) control;
			if(panel == null) return;

			// Exactly six children are required because the panel is rebuilt below at fixed slots
			// 0 to 5; any other count leaves the panel and its check states untouched.
			if(panel.getCount() != 6) return;

			IControl rBtnTop = panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_AlignmentTop}" ));
			IControl rBtnMid = panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_AlignmentMid}" ));
			IControl rBtnBottom = panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_AlignmentBottom}" ));

			IControl rBtnTopCenterd = panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_AlignmentTopCentered}" ));
			IControl rBtnMidCenterd = panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_AlignmentMidCentered}" ));
			IControl rBtnBottomCenterd = panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_AlignmentBottomCenterd}" ));
			
			// All six ids must resolve, since every one of them is re-inserted into the panel
			// below.
			if(rBtnTop == null || rBtnMid == null || rBtnBottom == null || rBtnTopCenterd == null || rBtnMidCenterd == null || rBtnBottomCenterd == null) return;

			HncParameterSet contentsParaSet = new HncParameterSet(629);

			int verticalAlign = 0;
			// Properties are read only while the group is enabled and the query succeeds;
			// otherwise verticalAlign stays 0, and the first branch's captions and order are used.
			if( control.getControlEnabled() && show.getSelectedContentsProperties(contentsParaSet) )
			{
				if(contentsParaSet.itemExists(16392))
					verticalAlign = contentsParaSet.getInt(16392);
			}

			// captions, icons and order of the buttons follow the text direction
			if(verticalAlign == 0) 
			{

				Button btn_top = (Button)rBtnTop;
				if(btn_top != null)
				{
					btn_top.setCaption(show.getResources().getString(R.string.IDS_AlignTop));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstyletop);
					// If decoding fails, the button keeps its previous icon, but the caption is
					// still replaced.
					if (bitmap != null)
						btn_top.setBitmap(bitmap);
				}

				Button btn_middle = (Button)rBtnMid;
				if(btn_middle != null)
				{
					btn_middle.setCaption(show.getResources().getString(R.string.IDS_AlignMiddle));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstylemiddle);
					if (bitmap != null)
						btn_middle.setBitmap(bitmap);
				}

				Button btn_bottom = (Button)rBtnBottom;
				if(btn_bottom != null)
				{
					btn_bottom.setCaption(show.getResources().getString(R.string.IDS_AlignBottom));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstylebottom);
					if (bitmap != null)
						btn_bottom.setBitmap(bitmap);
				}

				Button btn_txttop = (Button)rBtnTopCenterd;
				if(btn_txttop != null)
				{
					btn_txttop.setCaption(show.getResources().getString(R.string.IDS_AlignTopCenterd));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_wsalignmenttopcentered);
					if (bitmap != null)
						btn_txttop.setBitmap(bitmap);
				}

				Button btn_txtmiddle = (Button)rBtnMidCenterd;
				if(btn_txtmiddle != null)
				{
					btn_txtmiddle.setCaption(show.getResources().getString(R.string.IDS_AlignMiddleCenterd));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_wsalignmentmidcentered);
					if (bitmap != null)
						btn_txtmiddle.setBitmap(bitmap);
				}

				Button btn_txtbottom = (Button)rBtnBottomCenterd;
				if(btn_txtbottom != null)
				{
					btn_txtbottom.setCaption(show.getResources().getString(R.string.IDS_AlignBottomCenterd));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_wsalignmentbottomcentered);
					if (bitmap != null)
						btn_txtbottom.setBitmap(bitmap);
				}

				// Each control is re-inserted at its slot with its own current size. Here slot
				// order matches control order, top buttons first.
				panel.detachAll();
				panel.insert(0, rBtnTop, rBtnTop.getControlWidth(), rBtnTop.getControlHeight());
				panel.insert(1, rBtnMid, rBtnMid.getControlWidth(), rBtnMid.getControlHeight());
				panel.insert(2, rBtnBottom, rBtnBottom.getControlWidth(), rBtnBottom.getControlHeight());
				panel.insert(3, rBtnTopCenterd, rBtnTopCenterd.getControlWidth(), rBtnTopCenterd.getControlHeight());
				panel.insert(4, rBtnMidCenterd, rBtnMidCenterd.getControlWidth(), rBtnMidCenterd.getControlHeight());
				panel.insert(5, rBtnBottomCenterd, rBtnBottomCenterd.getControlWidth(), rBtnBottomCenterd.getControlHeight());
			} 
			else if(verticalAlign != 3 && verticalAlign != 4)
			{
				Button btn_top = (Button)rBtnTop;
				if(btn_top != null)
				{
					btn_top.setCaption(show.getResources().getString(R.string.IDS_TextAlign_Vert_Top));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstyle_vert_top);
					if (bitmap != null)
						btn_top.setBitmap(bitmap);
				}

				Button btn_middle = (Button)rBtnMid;
				if(btn_middle != null)
				{
					btn_middle.setCaption(show.getResources().getString(R.string.IDS_TextAlign_Vert_Center));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstyle_vert_center);
					if (bitmap != null)
						btn_middle.setBitmap(bitmap);
				}

				Button btn_bottom = (Button)rBtnBottom;
				if(btn_bottom != null)
				{
					btn_bottom.setCaption(show.getResources().getString(R.string.IDS_TextAlign_Vert_Bottom));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstyle_vert_bottom);
					if (bitmap != null)
						btn_bottom.setBitmap(bitmap);
				}

				Button btn_txttop = (Button)rBtnTopCenterd;
				if(btn_txttop != null)
				{
					btn_txttop.setCaption(show.getResources().getString(R.string.IDS_TextAlign_Vert_Top_Center));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstyle_vert_top_center);
					if (bitmap != null)
						btn_txttop.setBitmap(bitmap);
				}

				Button btn_txtmiddle = (Button)rBtnMidCenterd;
				if(btn_txtmiddle != null)
				{
					btn_txtmiddle.setCaption(show.getResources().getString(R.string.IDS_AlignMiddleCenterd));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstyle_vert_center_center);
					if (bitmap != null)
						btn_txtmiddle.setBitmap(bitmap);
				}

				Button btn_txtbottom = (Button)rBtnBottomCenterd;
				if(btn_txtbottom != null)
				{
					btn_txtbottom.setCaption(show.getResources().getString(R.string.IDS_TextAlign_Vert_Bottom_Center));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstyle_vert_bottom_center);
					if (bitmap != null)
						btn_txtbottom.setBitmap(bitmap);
				}

				// Clearing first lets the six controls be re-inserted at fixed slots. This branch
				// puts the bottom buttons first, so slot 0 shows the bottom caption, while each
				// control keeps its own check rule below.
				panel.detachAll();
				panel.insert(0, rBtnBottom, rBtnBottom.getControlWidth(), rBtnBottom.getControlHeight());
				panel.insert(1, rBtnMid, rBtnMid.getControlWidth(), rBtnMid.getControlHeight());
				panel.insert(2, rBtnTop, rBtnTop.getControlWidth(), rBtnTop.getControlHeight());
				panel.insert(3, rBtnBottomCenterd, rBtnBottomCenterd.getControlWidth(), rBtnBottomCenterd.getControlHeight());
				panel.insert(4, rBtnMidCenterd, rBtnMidCenterd.getControlWidth(), rBtnMidCenterd.getControlHeight());
				panel.insert(5, rBtnTopCenterd, rBtnTopCenterd.getControlWidth(), rBtnTopCenterd.getControlHeight());
			} 
			else
			{
				// For values 3 and 4 the slot order is kept, and the captions and icons are
				// swapped instead. rBtnTop shows the bottom caption but is still the button
				// checked when vertical is 8.
				Button btn_top = (Button)rBtnTop;
				if(btn_top != null)
				{
					btn_top.setCaption(show.getResources().getString(R.string.IDS_TextAlign_Vert_Bottom));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstyle_vert_bottom);
					if (bitmap != null)
						btn_top.setBitmap(bitmap);
				}

				Button btn_middle = (Button)rBtnMid;
				if(btn_middle != null)
				{
					btn_middle.setCaption(show.getResources().getString(R.string.IDS_TextAlign_Vert_Center));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstyle_vert_center);
					if (bitmap != null)
						btn_middle.setBitmap(bitmap);
				}

				Button btn_bottom = (Button)rBtnBottom;
				if(btn_bottom != null)
				{
					btn_bottom.setCaption(show.getResources().getString(R.string.IDS_TextAlign_Vert_Top));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstyle_vert_top);
					if (bitmap != null)
						btn_bottom.setBitmap(bitmap);
				}

				Button btn_txttop = (Button)rBtnTopCenterd;
				if(btn_txttop != null)
				{
					btn_txttop.setCaption(show.getResources().getString(R.string.IDS_TextAlign_Vert_Bottom_Center));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstyle_vert_bottom_center);
					if (bitmap != null)
						btn_txttop.setBitmap(bitmap);
				}

				Button btn_txtmiddle = (Button)rBtnMidCenterd;
				if(btn_txtmiddle != null)
				{
					btn_txtmiddle.setCaption(show.getResources().getString(R.string.IDS_AlignMiddleCenterd));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstyle_vert_center_center);
					if (bitmap != null)
						btn_txtmiddle.setBitmap(bitmap);
				}

				Button btn_txtbottom = (Button)rBtnBottomCenterd;
				if(btn_txtbottom != null)
				{
					btn_txtbottom.setCaption(show.getResources().getString(R.string.IDS_TextAlign_Vert_Top_Center));
					Bitmap bitmap = BitmapFactory.decodeResource(show.getResources(), R.drawable.sm_alignstyle_vert_top_center);
					if (bitmap != null)
						btn_txtbottom.setBitmap(bitmap);
				}

				panel.detachAll();
				panel.insert(0, rBtnTop, rBtnTop.getControlWidth(), rBtnTop.getControlHeight());
				panel.insert(1, rBtnMid, rBtnMid.getControlWidth(), rBtnMid.getControlHeight());
				panel.insert(2, rBtnBottom, rBtnBottom.getControlWidth(), rBtnBottom.getControlHeight());
				panel.insert(3, rBtnTopCenterd, rBtnTopCenterd.getControlWidth(), rBtnTopCenterd.getControlHeight());
				panel.insert(4, rBtnMidCenterd, rBtnMidCenterd.getControlWidth(), rBtnMidCenterd.getControlHeight());
				panel.insert(5, rBtnBottomCenterd, rBtnBottomCenterd.getControlWidth(), rBtnBottomCenterd.getControlHeight());
			}

			// vertical position: 8 = top, 32 = middle, 16 = bottom
			int vertical = 32;
			if (contentsParaSet.itemExists(16385)) {
				vertical 	= contentsParaSet.getInt(16385);
			}

			// 1 selects the centered variants
			int centered = 0;
			if (contentsParaSet.itemExists(16401)) {
				centered 	= contentsParaSet.getInt(16401);
			}

			// At most one button ends up checked. If vertical is not 8, 32 or 16, or centered is
			// not 0 or 1, all six are cleared.
			setCheck(rBtnTop, vertical == 8 && centered == 0);
			setCheck(rBtnMid, vertical == 32 && centered == 0);
			setCheck(rBtnBottom, vertical == 16 && centered == 0);
			setCheck(rBtnTopCenterd, vertical == 8 && centered == 1);
			setCheck(rBtnMidCenterd, vertical == 32 && centered == 1);
			setCheck(rBtnBottomCenterd, vertical == 16 && centered == 1);
		}
	}
	

	/**
	 * The control is forced visible on every update, before the inherited handling runs. The
	 * control must be a Button.
	 */
	public class WsAlignmentBottomCenteredUpdater extends HslIsEnabled {
	    @Override
	    public void updateView(IControl control, int option) {
			((Button)control).setVisibility(View.VISIBLE);
			super.updateView(control, option);
		}
	}

	public class WsAlignmentMidCenteredUpdater extends HslIsEnabled {
		@Override
		public void updateView(IControl control, int option) {
			((Button)control).setVisibility(View.VISIBLE);
			super.updateView(control, option);
		}
	}

	public class WsAlignmentTopCenteredUpdater extends HslIsEnabled {
		@Override
		public void updateView(IControl control, int option) {
			((Button)control).setVisibility(View.VISIBLE);
			super.updateView(control, option);
		}
	}

	/**
	 * Inherits all behaviour unchanged.
	 */
	public class WsAlignmentTopUpdater extends HslIsEnabled {
	}
	
	
	
	public class WsAlignmentBottomUpdater extends HslIsEnabled {
	}
	
	
	public class WsAlignmentMidUpdater extends HslIsEnabled {
	}
	
	/**
	 * Checks this button when item 40960 holds the value for the left edge in the current layout
	 * direction.
	 */
	public class WsAlignmentLeftUpdater extends HslIsEnabled {
    	@Override
		public void updateUI(IControl control) 
		{
			Context context = control.getViewContext();
			if(context == null)
				return;
			
			HncParameterSet defaultParaSet = getDefaultShapeSet(context);

			if ( defaultParaSet.itemExists(40974) ){
				HncParameterSet objSet = defaultParaSet.getItemSet(40974);
				if( objSet.itemExists(40960) ){
					int aligment = objSet.getUInt(40960);

					Button button = (Button) control;
					HShow show = (HShow)context;
					
					// left and right swap in right-to-left layouts
					if( aligment == (show.isRtlLayout() ? 2 : 0) ){
						button.setChecked(true);
					}else{
						button.setChecked(false);
						
					}
				}
			}
		}
	}
	
	public class WsAlignmentCenterUpdater extends HslIsEnabled {
    	@Override
		public void updateUI(IControl control) 
		{
			Context context = control.getViewContext();
			if(context == null)
				return;
			
			HncParameterSet defaultParaSet = getDefaultShapeSet(context);

			if ( defaultParaSet.itemExists(40974) ){
				HncParameterSet objSet = defaultParaSet.getItemSet(40974);
				if( objSet.itemExists(40960) ){
					int aligment = objSet.getUInt(40960);

					Button button = (Button) control;
					// Center matches 1 regardless of layout direction; only left and right are
					// mirrored.
					if( aligment == 1 ){
						button.setChecked(true);
					}else{
						button.setChecked(false);
					}
				}
			}
		}
	}
	public class WsAlignmentRightUpdater extends HslIsEnabled {
    	@Override
		public void updateUI(IControl control) 
		{
			Context context = control.getViewContext();
			if(context == null)
				return;
			
			HncParameterSet defaultParaSet = getDefaultShapeSet(context);

			if ( defaultParaSet.itemExists(40974) ){
				HncParameterSet objSet = defaultParaSet.getItemSet(40974);
				if( objSet.itemExists(40960) ){
					int aligment = objSet.getUInt(40960);

					Button button = (Button) control;
					HShow show = (HShow)context;
					// This is the mirror of the left button: 0 matches in right-to-left layouts,
					// and 2 matches otherwise.
					if( aligment == (show.isRtlLayout() ? 0 : 2) ){
						button.setChecked(true);
					}else{
						button.setChecked(false);
					}
				}
			}
		}
	}
	public class WsAlignmentBothUpdater extends HslIsEnabled {
    	@Override
		public void updateUI(IControl control) 
		{
			Context context = control.getViewContext();
			if(context == null)
				return;
			
			HncParameterSet defaultParaSet = getDefaultShapeSet(context);

			if ( defaultParaSet.itemExists(40974) ){
				HncParameterSet objSet = defaultParaSet.getItemSet(40974);
				if( objSet.itemExists(40960) ){
					int aligment = objSet.getUInt(40960);

					Button button = (Button) control;
					// 3 and 4 are never mirrored, so the both and distribution buttons check the
					// same way in either direction.
					if( aligment == 3 ){
						button.setChecked(true);
					}else{
						button.setChecked(false);
					}
				}
			}
		}
	}
	public class WsAlignmentDistributionUpdater extends HslIsEnabled {
    	@Override
		public void updateUI(IControl control) 
		{
			Context context = control.getViewContext();
			if(context == null)
				return;
			
			HncParameterSet defaultParaSet = getDefaultShapeSet(context);

			if ( defaultParaSet.itemExists(40974) ){
				HncParameterSet objSet = defaultParaSet.getItemSet(40974);
				if( objSet.itemExists(40960) ){
					int aligment = objSet.getUInt(40960);

					Button button = (Button) control;
					if( aligment == 4){
						button.setChecked(true);
					}else{
						button.setChecked(false);
					}
				}
			}
		}
	}
	/**
	 * Implements IUpdater directly, so the enable check is done here through UpdateUtil.isEnabled
	 * before any other work.
	 */
	public class WsAlignUpdater implements IUpdater {

	    com.lordedor.androidpc.common.control.widget.Button button1 = null;
	    com.lordedor.androidpc.common.control.widget.Button button2 = null;

        @Override
        public void updateView(IControl control, int updateOption) {
        
            if(!UpdateUtil.isEnabled(control, 45489))
                return;

            Context context = control.getViewContext();
            if(context == null)
                return;

            Button viewgroup = (Button)control;
            
            // Returns before showing the buttons when no workspace is available.
            Workspace workspace = getWorkspace(context);
            if(workspace == null)
                return;

            // The two child buttons are looked up once and cached on this instance, so one
            // instance must serve only a single control.
            if( button1 == null){
                button1 = (com.lordedor.androidpc.common.control.widget.Button)viewgroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_ShowAlignButton1}" )); 
            }
            if( button2 == null)
                button2 = (com.lordedor.androidpc.common.control.widget.Button)viewgroup.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,"{IDC_WS_ShowAlignButton2}" )); 
            
            // Only GONE is switched to VISIBLE; a button that is INVISIBLE stays hidden.
            if( button1.getControlVisible() == View.GONE )
                button1.setControlVisible(View.VISIBLE);
            
            if( button2.getControlVisible() == View.GONE )
                button2.setControlVisible(View.VISIBLE);
        }
    }
	
}
