/*
 * Fills the shape-workspace panel controls from whatever object is selected in the document view,
 * setting whether each is enabled, what value it shows and what it has selected. Each inner
 * updater gets one control and casts it to the widget it expects. It then reads state in one of
 * two ways. Some read attribute structs filled by ShapeWSUtil.ShapeObject. Others read the nested
 * parameter set from ShapeWSUtil.getShapeObjectSet(), which they empty with removeAll(0) once they
 * have read it. Enablement is often set first from the object kind or a checkEnabled helper and
 * then narrowed when a needed item is missing, so a later setControlEnabled call overrides an
 * earlier one.
 */
package com.lordedor.office.hwp.editor.hwplib.updater;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.common.HncAction;
import com.lordedor.office.hwp.HwpAction;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.ColorConverter;
import com.lordedor.office.hwp.HwpColorUtil;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.FontTable;
import com.lordedor.office.hwp.editor.hwplib.actor.ShapeFillAttr;
import com.lordedor.office.hwp.editor.hwplib.actor.ShapeLineAttr;
import com.lordedor.office.hwp.editor.hwplib.actor.ShapeWSUtil;
import com.lordedor.office.hwp.UnitConverter;

/**
 * The inner updaters are non-static so they can call checkEnabled on the enclosing instance, which
 * means each updater object has to be created through a ShapeWSActor instance.
 */
public class ShapeWSActor implements IUpdater {

	public class HatchColorUpdater extends HwpUpdater {
		protected void updateUi(final IControl control,final int primary)														{
			final ColorButton cbtn										= (ColorButton)control;
			// This guard only catches a null control; a control of another widget type already
			// fails at the cast above with a ClassCastException.
			if ( cbtn == null ) { return; }
			ShapeWSActor.this.checkEnabled(control, 35746, 34);
			// A fresh attribute struct is filled on every update, so no fill state is cached
			// between calls and each refresh reflects the current selection.
			ShapeFillAttr attr											= new ShapeFillAttr();
			ShapeWSUtil.ShapeObject.getFillAttr(attr);
			cbtn.setColor(ColorConverter.fromPackedColor(attr.mPatternColor));
		}
	}
	
	/**
	 * Reads the same pattern color as HatchColorUpdater but shows it on the picker control, so the
	 * picker opens on the current pattern color.
	 */
	public class HatchColorListUpdater extends HwpUpdater {
		protected void updateUi(final IControl control,final int primary)														{
			final ColorPickerCtrl cpicker								= (ColorPickerCtrl)control;
			if ( cpicker == null ) { return; }
			ShapeWSActor.this.checkEnabled(control, 35746, 34);
			ShapeFillAttr attr											= new ShapeFillAttr();
			ShapeWSUtil.ShapeObject.getFillAttr(attr);
			cpicker.setColor(ColorConverter.fromPackedColor(attr.mPatternColor));
		}
	}
	
	public class HatchStyleUpdater extends HwpUpdater {
		protected void updateUi(final IControl control,final int primary)														{
			final Button btn											= (Button)control;
			if ( btn == null ) { return; }
			ShapeWSActor.this.checkEnabled(control, 35746, 34);
			ShapeFillAttr attr											= new ShapeFillAttr();
			ShapeWSUtil.ShapeObject.getFillAttr(attr);
			// The hatch-style list is found inside the button by its resource id on each update,
			// so the button image always comes from that list's item bitmaps.
			final List list												= (List)btn.findById(FrameEngine.getInstance().getStringManager().getIdByString(btn.getContext(), "{IDC_WS_HatchStyleList}"));
			// List entries sit one position after the pattern type: type 0 takes entry 1 and type
			// 3 takes entry 4, so entry 0 is never shown on the button.
			Bitmap bmp													= list.getListItem(attr.mPatternType+1).getBitmap();
			// The icon size is 24 dp converted to pixels for the device density, so the button
			// image has the same physical size on every screen.
			final int szIcon											= AndroidUtils.dipToPixels(btn.getContext(), 24);
			bmp															= Bitmap.createScaledBitmap(bmp, szIcon, szIcon, true);
			btn.setBitmap(bmp);
		}
	}

	public class HatchStyleListUpdater extends HwpUpdater {
		protected void updateUi(final IControl control,final int primary)														{
			final List list												= (List)control;
			if ( list == null ) { return; }
			ShapeWSActor.this.checkEnabled(control, 35746, 34);
			ShapeFillAttr attr											= new ShapeFillAttr();
			ShapeWSUtil.ShapeObject.getFillAttr(attr);
			// Uses the same one-position offset as HatchStyleUpdater so the list highlight and the
			// button icon agree.
			list.setSelectedIndex(attr.mPatternType+1);
		}
	}
	
	public class WsObjectSolidAlphaUpdater extends HwpUpdater	{
		protected void updateUi(final IControl control,final int primary)	{
            // The owner-draw painter is installed on the first update and then reused; it reads
            // the color field each time it paints.
            if ( control.getOwnerDraw() == null ) {
                control.setOwnerDraw(new AlphaSliderDraw());
            }

			final Slider slider											= (Slider)control;
			if (slider == null) { return; }
			ShapeWSActor.this.checkEnabled(control, 35746, 34);
			
			ShapeFillAttr attr											= new ShapeFillAttr();
			ShapeWSUtil.ShapeObject.getFillAttr(attr);
			// Only fill type 1 keeps the slider enabled. This call runs after checkEnabled and so
			// overrides it, but the slider still receives the stored alpha below.
			if ( attr.mFillType != 1 )			{
				control.setControlEnabled(false);
			}
			// The color has to be stored before invalidateView so that the repaint draws the
			// slider with the new fill color.
			color														= ColorConverter.fromPackedColor(attr.mFillColor);
			slider.setCur(attr.mAlpha);
			control.invalidateView();
		}
        /**
         * Because this class is a non-static inner class, paint reads the enclosing updater's
         * color field as it is at draw time.
         */
        class AlphaSliderDraw implements IOwnerDraw {
            public void paint(IControl control, Canvas canvas) {
                FrameEngine.getInstance().getSkin().drawAlphaSlider((Slider)control, color, canvas);
            }
        }
		/**
		 * Holds the last fill color unpacked by updateUi; it stays 0 until the first update.
		 */
		private int														color				= 0;
	}
	
	/**
	 * The camera and image-brush insert controls carry no value and share only the enable rule
	 * used by the fill controls.
	 */
	public class InsertWSCameraUpdater extends HwpUpdater {
		protected void updateUi(final IControl control,final int primary)														{
			ShapeWSActor.this.checkEnabled(control, 35746, 34);
		}
	}

	
	public class InsertWSImageBrushUpdater extends HwpUpdater {
		protected void updateUi(final IControl control,final int primary)														{
			ShapeWSActor.this.checkEnabled(control, 35746, 34);
		}
	}
	
	/**
	 * Line transparency slider. It installs its owner-draw painter lazily, like
	 * WsObjectSolidAlphaUpdater, but tints the slider with the line color.
	 */
	public class WsOutlineSolidAlphaUpdater extends HwpUpdater	{
		protected void updateUi(final IControl control,final int primary)	{
            if ( control.getOwnerDraw() == null ) {
                control.setOwnerDraw(new AlphaSliderDraw());
            }

			final Slider slider											= (Slider)control;
			if ( slider == null ) { return; }

			// This two-argument checkEnabled depends only on action 35746 and applies no selection
			// mask.
			ShapeWSActor.this.checkEnabled(control, 35746);
			
			// FontTable.loadShapeLine fills parameter set 613. A failed load, or item 16386 equal
			// to 0, disables the slider and overrides the enable above.
			HncParameterSet pset =	new HncParameterSet(613);
			if( FontTable.loadShapeLine(pset) == false)				{
				control.setControlEnabled(false);
			}else {
				int mOutApplyType =	pset.getInt(16386);
				if(mOutApplyType == 0)	{
					control.setControlEnabled(false);
				}
			}
			
			ShapeLineAttr attr											= new ShapeLineAttr();
			ShapeWSUtil.ShapeObject.getLineAttr(attr);
			// The color is set before invalidateView, as in the fill slider, so the painter picks
			// it up on the next draw.
			color														= ColorConverter.fromPackedColor(attr.mColor);
			slider.setCur(attr.mAlpha);
			
			control.invalidateView();
		}
        class AlphaSliderDraw implements IOwnerDraw {
            public void paint(IControl control, Canvas canvas) {
                FrameEngine.getInstance().getSkin().drawAlphaSlider((Slider)control, color, canvas);
            }
        }
		private int														color				= 0;
	}
	public class WsOutlinePenWidthUpdater extends HwpUpdater					{
		protected void updateUi(final IControl control,final int primary)	{
			// The bitwise | evaluates all four ShapeWSUtil checks, and the control is enabled when
			// any one of them is true.
			control.setControlEnabled( ShapeWSUtil.isShapeObject() | ShapeWSUtil.isLineObject() | ShapeWSUtil.isPicture() | ShapeWSUtil.isTextbox() );
			ShapeLineAttr attr											= new ShapeLineAttr();
			ShapeWSUtil.ShapeObject.getLineAttr(attr);
			final Spin spin												= (Spin)control;
			// The width arrives in HWP units and is shown in millimetres through UnitConverter.
			spin.setCur( UnitConverter.hwpUnitToMmFloat(attr.mWidth) );
			// A negative width marks no single value. The spin still gets the converted number
			// first and is then flagged do-not-care.
			if ( attr.mWidth < 0 )							{ spin.setDoNotCare(true); }
		}
	}
	/**
	 * Enablement comes from the native view's isEnableArrow flag, which every arrow list updater
	 * below uses too.
	 */
	public class WsOutlineArrowButtonsUpdater extends HwpUpdater			{
		protected void updateUi(final IControl control,final int primary)	{
			control.setControlEnabled( ((HwpApcActivity)FrameEngine.getInstance().getFrameActivity()).getHwpView().getViewNative().isEnableArrow() );
		}
	}
	public class WsOutlineBeginArrowStyleListUpdater extends HwpUpdater			{
		protected void updateUi(final IControl control,final int primary)	{
			control.setControlEnabled( ((HwpApcActivity)FrameEngine.getInstance().getFrameActivity()).getHwpView().getViewNative().isEnableArrow() );
			
			ShapeLineAttr attr											= new ShapeLineAttr();
			ShapeWSUtil.ShapeObject.getLineAttr(attr);
			final List list												= (List)control;
			// The head style is used directly as the list index, unlike the size lists, which
			// remap it.
			list.setSelectedIndex(attr.mHeadStyle);
		}
	}
	public class WsOutlineBeginArrowSizeListUpdater extends HwpUpdater			{
		protected void updateUi(final IControl control,final int primary)	{
			control.setControlEnabled( ((HwpApcActivity)FrameEngine.getInstance().getFrameActivity()).getHwpView().getViewNative().isEnableArrow() );
			
			ShapeLineAttr attr											= new ShapeLineAttr();
			ShapeWSUtil.ShapeObject.getLineAttr(attr);
			final List list												= (List)control;
			if ( attr.mHeadSize >= 0 )							{
				// Swaps the two base-3 digits of the size, which transposes a 3x3 grid. Size 5
				// (1*3+2) selects 7 (2*3+1), size 1 selects 3, and size 4 stays 4.
				list.setSelectedIndex(	(attr.mHeadSize/3) + (attr.mHeadSize%3)*3 );
			}
			else																			{
				// A negative size clears the selection with -1 instead of being remapped.
				list.setSelectedIndex(-1);
			}
		}
	}
	public class WsOutlineEndArrowStyleListUpdater extends HwpUpdater			{
		protected void updateUi(final IControl control,final int primary)	{
			control.setControlEnabled( ((HwpApcActivity)FrameEngine.getInstance().getFrameActivity()).getHwpView().getViewNative().isEnableArrow() );
			ShapeLineAttr attr											= new ShapeLineAttr();
			ShapeWSUtil.ShapeObject.getLineAttr(attr);
			final List list												= (List)control;
			// The tail style maps straight to the list index, as the head style does.
			list.setSelectedIndex(attr.mTailStyle);
		}
	}
	public class WsOutlineEndArrowSizeListUpdater extends HwpUpdater			{
		protected void updateUi(final IControl control,final int primary)	{
			control.setControlEnabled( ((HwpApcActivity)FrameEngine.getInstance().getFrameActivity()).getHwpView().getViewNative().isEnableArrow() );
			ShapeLineAttr attr											= new ShapeLineAttr();
			ShapeWSUtil.ShapeObject.getLineAttr(attr);
			final List list												= (List)control;
			if ( attr.mTailSize >= 0 )							{
				// Uses the same digit swap as the head size, so tail size 2 (0*3+2) selects 6.
				list.setSelectedIndex(	(attr.mTailSize/3) + (attr.mTailSize%3)*3 );
			}
			else																			{
				list.setSelectedIndex(-1);
			}
		}
	}
	public class WsOutlinePenCapUpdater extends HwpUpdater						{
		protected void updateUi(final IControl control,final int primary)	{
			control.setControlEnabled( ShapeWSUtil.isShapeObject() | ShapeWSUtil.isLineObject() | ShapeWSUtil.isPicture() | ShapeWSUtil.isTextbox() );
			ShapeLineAttr attr											= new ShapeLineAttr();
			ShapeWSUtil.ShapeObject.getLineAttr(attr);
			final Button btn                                            = (Button)control;
			// The button is made toggleable on every update, before any checked state is set.
			btn.setToggle(true);
			final int ret												= attr.mEndCap;
			// A negative cap unchecks only this button and returns without passing anything to the
			// pen-cap group.
			if ( ret < 0 )												{
				btn.setChecked(false);
				return;
			}
			// A non-negative cap is passed to ShapeWSUtil.checkButton together with the shared
			// pen-cap button array, instead of checking this button directly.
			ShapeWSUtil.checkButton( ShapeWSUtil.WS_ShapeLineActor.arrPenCap, ret );
		}
	}
	
	public class MarginLeftSpinUpdater extends HwpUpdater {
		public void updateUi(final IControl control,final int parm) {
			// This is a preliminary enable from the object kind. If the shape set is null the
			// method returns here and this state stays.
			control.setControlEnabled( ShapeWSUtil.isShapeObject() | ShapeWSUtil.isTextbox() );
			HncParameterSet pset = ShapeWSUtil.getShapeObjectSet();
			if( pset == null )	{
				return;
			}
			// Item 24577 holds the text-box subset, and its presence alone decides the final
			// enabled state.
			boolean bHasParam = pset.itemExists(24577);
			control.setControlEnabled(bHasParam);
    		if( bHasParam )  {
    			HncParameterSet textBoxSet					= pset.getItemSet(24577);
    			// The left margin is key 16387. A missing key marks the spin do-not-care rather
    			// than showing zero.
    			if( textBoxSet.itemExists(16387) )	{
    				double nValue = UnitConverter.hwpUnitToMmFloat(textBoxSet.getInt(16387));
    				((Spin)control).setCur( nValue );
				}
    			else{
    				((Spin)control).setDoNotCare(true);
    			}
			}
			// The set from getShapeObjectSet is emptied once read. The only early return before
			// this point is for a null set.
			pset.removeAll(0);
		}
	}

	/**
	 * Same flow as MarginLeftSpinUpdater, but it reads key 16389 of the text-box subset.
	 */
	public class MarginTopSpinUpdater extends HwpUpdater {
		public void updateUi(final IControl control,final int parm) {			
			control.setControlEnabled( ShapeWSUtil.isShapeObject() | ShapeWSUtil.isTextbox() );
			HncParameterSet pset = ShapeWSUtil.getShapeObjectSet();
			if( pset == null )	{
				return;
			}
			boolean bHasParam = pset.itemExists(24577);
			control.setControlEnabled(bHasParam);
    		if( bHasParam )  {
    			HncParameterSet textBoxSet					= pset.getItemSet(24577);
    			if( textBoxSet.itemExists(16389) )	{
    				double nValue = UnitConverter.hwpUnitToMmFloat(textBoxSet.getInt(16389));
    				((Spin)control).setCur( nValue );
				}
    			else{
    				((Spin)control).setDoNotCare(true);
    			}
			}
			pset.removeAll(0);
		}
	}

	/**
	 * Same flow as MarginLeftSpinUpdater, but it reads key 16388, so the keys do not run in left,
	 * top, right, bottom order.
	 */
	public class MarginRightSpinUpdater extends HwpUpdater {
		public void updateUi(final IControl control,final int parm) {
			control.setControlEnabled( ShapeWSUtil.isShapeObject() | ShapeWSUtil.isTextbox() );
			HncParameterSet pset = ShapeWSUtil.getShapeObjectSet();
			if( pset == null )	{
				return;
			}
			boolean bHasParam = pset.itemExists(24577);
			control.setControlEnabled(bHasParam);
    		if( bHasParam )  {
    			HncParameterSet textBoxSet					= pset.getItemSet(24577);
    			if( textBoxSet.itemExists(16388) )	{
    				double nValue = UnitConverter.hwpUnitToMmFloat(textBoxSet.getInt(16388));
    				((Spin)control).setCur( nValue );
				}
    			else	{
    				((Spin)control).setDoNotCare(true);
    			}
			}
			pset.removeAll(0);
		}
	}

	/**
	 * Same flow as MarginLeftSpinUpdater, but it reads key 16390 of the text-box subset.
	 */
	public class MarginBottomSpinUpdater extends HwpUpdater {
		public void updateUi(final IControl control,final int parm) {
			control.setControlEnabled( ShapeWSUtil.isShapeObject() | ShapeWSUtil.isTextbox() );
			HncParameterSet pset = ShapeWSUtil.getShapeObjectSet();
			if( pset == null )	{
				return;
			}
			boolean bHasParam = pset.itemExists(24577);
			control.setControlEnabled(bHasParam);
    		if( bHasParam )  {
    			HncParameterSet textBoxSet					= pset.getItemSet(24577);
    			if( textBoxSet.itemExists(16390) )	{
    				double nValue = UnitConverter.hwpUnitToMmFloat(textBoxSet.getInt(16390));
    				((Spin)control).setCur( nValue );
				}
    			else	{
    				((Spin)control).setDoNotCare(true);
    			}
			}
			pset.removeAll(0);
		}
	}

	public class WrapTextInShapeUpdater extends HwpUpdater {
		protected void updateUi(final IControl control,final int parm) {
			control.setControlEnabled( ShapeWSUtil.isShapeObject() | ShapeWSUtil.isTextbox() );
			HncParameterSet pset = ShapeWSUtil.getShapeObjectSet();
			if( pset == null )	{
				return;
			}
			boolean bHasParam = pset.itemExists(24577);
			control.setControlEnabled(bHasParam);
    		if( bHasParam )  {
    			HncParameterSet textBoxSet					= pset.getItemSet(24577);
    			if( textBoxSet.itemExists(16385) )	{
    				// Stored value 0 gives check state 2, and any other stored value gives state
    				// 1.
    				int nValue = textBoxSet.getUInt(16385); 
    					((Check)control).setControlChecked((nValue==0)? 2 : 1);
    			}
    			else	{
    				// mixed state: the value is not available
    				((Check)control).setControlChecked(3);
    			}
			}
			pset.removeAll(0);
		}
	}

	public class VerticalDirectionUpdater extends HwpUpdater {
		public void updateView(final IControl control,final int parm)														{
			// After the inherited update runs, a selected table gets an explicit updateUi call so
			// the button reflects the cell's direction.
			super.updateView(control, parm);
			HwpApcActivity activity										= (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {	return;	}
			if( activity.isSelectedTable())				{
				updateUi(control,parm);
			}
		}
		public void updateUi(final IControl control,final int parm)		{
			HwpApcActivity activity										= (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {	return;	}
			final Button btn											= (Button)control;
			if ( btn == null ) { return; }
			if( activity.isSelectedTable() )				{
				// 셀 세로쓰기
				FontTable.getTableVertAlign2();
				HncParameterSet hset	= new HncParameterSet(531);
				HncParameterSet cset;
				
				// The application fills set 531 with cell properties. Subset 532 must be non-empty
				// and hold key 16384 before the button is enabled; otherwise its enable state is
				// left unchanged. The result of getTableVertAlign2 above is not used.
				activity.getHwpApp().getCellShapeProperties(hset);
				if( HncParameterSet.nativeGetItemCount(hset.handle)>0)			{
					cset	= hset.getItemSet(532);
					if( HncParameterSet.nativeGetItemCount(cset.handle) > 0)	{
						if(cset.itemExists(16384))	{
							control.setControlEnabled(true);
							btn.setToggle(true);
			    			int nTextBankDir = cset.getInt(16384); 
							setButtonType( btn			, nTextBankDir        );
						}
					}
				}
				// The table branch always returns here, so the text-box path below runs only when
				// no table is selected.
				return;
			}
			control.setControlEnabled( ShapeWSUtil.isShapeObject() | ShapeWSUtil.isTextbox() );
			HncParameterSet pset = ShapeWSUtil.getShapeObjectSet();
			if( pset == null )	{
				return;
			}
			
			boolean bHasParam = pset.itemExists(24577);
			// Toggle mode is set before the subset check, so the button is toggleable even when it
			// ends up disabled.
			btn.setToggle(true);
    		if( bHasParam )  {
    			HncParameterSet textBoxSet					= pset.getItemSet(24577);
    			if( textBoxSet.itemExists(16384) )	{
	    			// This branch reads the direction as unsigned, while the table branch reads
	    			// the same key as signed.
	    			int nTextBankDir = textBoxSet.getUInt(16384); 
	    			setButtonType( btn			, nTextBankDir        );
    			}
			}
    		else {
				// Without a text-box subset the button is disabled, overriding the object-kind
				// check above.
				control.setControlEnabled(false);
			}

    		pset.removeAll(0);
		}
		/**
		 * Checks the button only when its view id matches the direction: 0 for the horizontal
		 * button, and 1 and 2 for the TextboxVertKor and TextboxVertAll buttons. A button that
		 * does not match is never unchecked here, so its earlier state stays.
		 */
		private void setButtonType(final Button btn,int parm) {
			// checks the button whose id matches the given text direction
			final Context c												= btn.getContext();
			final StringManager sm										= FrameEngine.getInstance().getStringManager();
			// Resource ids are resolved from string keys on every call, using the button's own
			// context.
			final int idHorisontal										= sm.getIdByString(c, "{IDC_WS_TextboxHorz}");
			final int idLeftToRightVerical								= sm.getIdByString(c, "{IDC_WS_TextboxVertKor}");
			final int idLeftToRightRotatedVerical						= sm.getIdByString(c, "{IDC_WS_TextboxVertAll}");
			if(     btn.getViewId()== idHorisontal & (parm==0) )					{
				btn.setChecked(true);
			}
			else if(btn.getViewId()==idLeftToRightVerical & parm==1 )		        {
				btn.setChecked(true);
			}
			else if(btn.getViewId()==idLeftToRightRotatedVerical & parm==2 )		{
				btn.setChecked(true);
			}
		}
	}

	/**
	 * Size, position and rotation controls, each keyed by the control's command string.
	 */
	public class TransformationUpdater extends HwpUpdater {
		public void updateUi(final IControl control,final int parm) {
			final String command = control.getCommand();

			int item = ((HwpApcActivity) FrameEngine.getInstance().getFrameActivity()).getHwpView().getSelectionType();
			// When selection bit 0x80 is set, every command except TransformationHoriz and
			// TransformationVert is disabled, a spin is marked do-not-care, and no parameter set
			// is read.
			if((item & 0x80)!=0 && !command.equals("TransformationHoriz") && !command.equals("TransformationVert")) {
				if ( control instanceof Spin )	{
					final Spin spin												= (Spin) control;
					spin.setDoNotCare(true);
				}
				control.setControlEnabled(false);
				return;
			}
			// A null set returns before removeAll, so the enabled state left by earlier updates
			// stays.
			HncParameterSet pset = ShapeWSUtil.getShapeObjectSet();
			if( pset == null )	{
				return;
			}

			// For a command not listed below, such as TransformationLockRatio, Value stays 0 and
			// bHasParam stays true.
			int Value=0;
			boolean bHasParam = true;
			if( command.equals("TransformationWidth") )	{
				bHasParam = pset.itemExists(16395);
				// getUInt runs whether or not the key exists. bHasParam decides below whether the
				// spin is flagged do-not-care.
				Value = pset.getUInt(16395);
			}else if( command.equals("TransformationHeight") )	{
				bHasParam = pset.itemExists(16397);
				Value = pset.getUInt(16397);
			}else if( command.equals("TransformationRotate") )	{
				// Rotation sits one level deeper, in subset 619 under key 16390. A missing subset
				// leaves Value at 0 and bHasParam false.
				bHasParam = pset.itemExists(619);
	    		if( bHasParam ) {
	    			HncParameterSet rotateSet = pset.getItemSet(619);
	    			bHasParam = rotateSet.itemExists(16390);
	    			Value = rotateSet.getInt(16390);
	    		}
			}else if( command.equals("TransformationHoriz") )	{
				bHasParam = pset.itemExists(16391);
				Value = pset.getUInt(16391);
				// Horizontal and vertical positions are disabled when key 16384 equals 1, but the
				// position value is still shown.
				if( pset.getUInt(16384) == 1){
					control.setControlEnabled(false);
				}
			}else if( command.equals("TransformationVert") )	{
				bHasParam = pset.itemExists(16388);
				Value = pset.getUInt(16388);
				if( pset.getUInt(16384) == 1){
					control.setControlEnabled(false);
				}
			}else if( command.equals("TransformationLockRatio") )	{
			}

			if ( control instanceof Spin ) 									{
				final Spin spin												= (Spin) control;
				// Rotation is shown as read, while every other command is converted from HWP units
				// to millimetres.
				if( command.equals("TransformationRotate"))	spin.setCur( Value );
				else spin.setCur( UnitConverter.hwpUnitToMmFloat(Value) );
				// The do-not-care flag is set after setCur, so the spin marks the missing item
				// while still holding Value.
				if( bHasParam == false )									{ spin.setDoNotCare(true); }
			}
			
			pset.removeAll(0);
		}
	}

	/**
	 * Picture crop spins. They are enabled only when a picture is selected and show one crop edge
	 * each.
	 */
	public class PictureCropUpdater extends HwpUpdater {
		public void updateUi(final IControl control,final int parm) {
			final Spin spin												= (Spin) control;
			control.setControlEnabled(ShapeWSUtil.isPicture());

			Context c = spin.getContext();
			// The crop control ids are resolved inside a tab item of the current workspace tab,
			// not from the spin's own parent.
			Tab tab														= FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab();
			
			TabItem tabitem;
			// Phone and new tablet layouts keep the crop controls under the drawing-property tab,
			// and other layouts keep them under the picture tab.
			if(((HwpApcActivity)FrameEngine.getInstance().getFrameActivity()).isPhoneUi() || ((HwpApcActivity)FrameEngine.getInstance().getFrameActivity()).isTabletNewUi())
				tabitem												= tab.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDS_ShapeWS_Tab_Drawing_Property}"));
			else
				tabitem												= tab.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDS_ShapeWS_Tab_Picture}"));
			final int IdCropLeft										= tabitem.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_Crop_Left}")).getViewId();
			final int IdCropTop											= tabitem.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_Crop_Top}")).getViewId();
			final int IdCropRight										= tabitem.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_Crop_Right}")).getViewId();
            final int IdCropBottom										= tabitem.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_Crop_Bottom}")).getViewId();

            final ShapeFillAttr attr									= new ShapeFillAttr();
			// The picture attributes are read even when the spin was just disabled, so a disabled
			// spin still gets a value.
			ShapeWSUtil.ShapeObject.getPictureAttr(attr);
			// The spin's view id selects which crop edge it shows, and a spin that matches none of
			// the four gets no value.
			if (spin.getViewId()==IdCropLeft) {
				spin.setCur( UnitConverter.hwpUnitToMmFloat(attr.mCropLeft) );
				spin.invalidateView();
			}
			else if (spin.getViewId()==IdCropTop) {
				spin.setCur( UnitConverter.hwpUnitToMmFloat(attr.mCropTop) );
				spin.invalidateView();
			}
			else if (spin.getViewId()==IdCropRight) {
				spin.setCur( UnitConverter.hwpUnitToMmFloat(attr.mCropRight)  );
				spin.invalidateView();
			}
			else if (spin.getViewId()==IdCropBottom) {
				spin.setCur( UnitConverter.hwpUnitToMmFloat(attr.mCropBottom) );
				spin.invalidateView();
			}
		}
	}

	/**
	 * Only the enabled state is managed, following the picture selection.
	 */
	public class PictureChangeUpdater extends HwpUpdater {
		protected void updateUi(final IControl control,final int parm) {
			control.setControlEnabled( ShapeWSUtil.isPicture() );
		}
	}

	public class PictureCameraChangeUpdater extends HwpUpdater{
		protected void updateUi(final IControl control,final int parm) {
			control.setControlEnabled( ShapeWSUtil.isPicture() );
		}
	}


	public class WsEffectShadowComboUpdater extends HwpUpdater {
		protected void updateUi(final IControl control,final int parm) {
			control.setControlEnabled( ShapeWSUtil.isPicture() );

			final ListCombo lcombo										= (ListCombo) control;
			if ( lcombo == null ) { return; }
			// Reads back the enable state just set, so when no picture is selected the combo is
			// cleared and nothing else runs.
			if ( lcombo.getControlEnabled() == false )					{
				lcombo.setSelectedIndex(-1);
				return;
			}
			HwpApcActivity activity										= (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			// When action 34037 is checked the combo shows entry 0 and skips the index lookup.
			if( activity.isCheckedAction(34037) )							{
				lcombo.setSelectedIndex(0);
				return;
			}
			
			// The default parameter set of a fresh 35746 action is passed to getFrameGroupUIIndex
			// together with the group index mapped from this control's command.
			HncAction action											= activity.getHwpApp().createAction(35746);
			HncParameterSet pset										= new HncParameterSet(action.getSetId());
			action.isDefault(pset);
			
			String cmd													= control.getCommand();
			// The command must have an Integer entry in getCmdActorMap, because a missing entry
			// fails the unboxing.
			int mCtrlIndex												= (Integer) (getCmdActorMap().get(cmd));
			int id														= activity.getHwpApp().getFrameGroupUIIndex( mCtrlIndex, pset );
			pset.removeAll(0);
			// Only the last two digits are used, shifted past entry 0, so id 203 selects 4. A
			// negative id leaves the selection unchanged.
			if ( id >= 0 ) { lcombo.setSelectedIndex((id%100)+1); }
		}
	}


	/**
	 * Same flow as WsEffectShadowComboUpdater, with action 34038 selecting entry 0.
	 */
	public class WsEffectReflectionComboUpdater extends HwpUpdater {
		protected void updateUi(final IControl control,final int parm) {
			control.setControlEnabled( ShapeWSUtil.isPicture() );

			final ListCombo lcombo										= (ListCombo) control;
			if ( lcombo == null ) { return; }
			if ( lcombo.getControlEnabled() == false )					{
				lcombo.setSelectedIndex(-1);
				return;
			}
			HwpApcActivity activity										= (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if( activity.isCheckedAction(34038) )							{
				lcombo.setSelectedIndex(0);
				return;
			}
			
			HncAction action											= activity.getHwpApp().createAction(35746);
			HncParameterSet pset										= new HncParameterSet(action.getSetId());
			action.isDefault(pset);
			
			String cmd													= control.getCommand();
			int mCtrlIndex												= (Integer) (getCmdActorMap().get(cmd));
			int id														= activity.getHwpApp().getFrameGroupUIIndex( mCtrlIndex, pset );
			pset.removeAll(0);
			if ( id >= 0 ) { lcombo.setSelectedIndex((id%100)+1); }
		}
	}

	/**
	 * Same flow as WsEffectShadowComboUpdater, with action 34039 selecting entry 0.
	 */
	public class WsEffectNeonComboUpdater extends HwpUpdater {
		protected void updateUi(final IControl control,final int parm) {
			control.setControlEnabled( ShapeWSUtil.isPicture() );

			final ListCombo lcombo										= (ListCombo) control;
			if ( lcombo == null ) { return; }
			if ( lcombo.getControlEnabled() == false )					{
				lcombo.setSelectedIndex(-1);
				return;
			}
			HwpApcActivity activity										= (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if( activity.isCheckedAction(34039) )							{
				lcombo.setSelectedIndex(0);
				return;
			}
			
			HncAction action											= activity.getHwpApp().createAction(35746);
			HncParameterSet pset										= new HncParameterSet(action.getSetId());
			action.isDefault(pset);
			
			String cmd													= control.getCommand();
			int mCtrlIndex												= (Integer) (getCmdActorMap().get(cmd));
			int id														= activity.getHwpApp().getFrameGroupUIIndex( mCtrlIndex, pset );
			pset.removeAll(0);
			if ( id >= 0 ) { lcombo.setSelectedIndex((id%100)+1); }
		}
	}

	/**
	 * Same flow as WsEffectShadowComboUpdater, with action 34040 selecting entry 0.
	 */
	public class WsEffectSoftEdgeComboUpdater extends HwpUpdater {
		protected void updateUi(final IControl control,final int parm) {
			control.setControlEnabled( ShapeWSUtil.isPicture() );

			final ListCombo lcombo										= (ListCombo) control;
			if ( lcombo == null ) { return; }
			if ( lcombo.getControlEnabled() == false )					{
				lcombo.setSelectedIndex(-1);
				return;
			}
			HwpApcActivity activity										= (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if( activity.isCheckedAction(34040) )							{
				lcombo.setSelectedIndex(0);
				return;
			}
			
			HncAction action											= activity.getHwpApp().createAction(35746);
			HncParameterSet pset										= new HncParameterSet(action.getSetId());
			action.isDefault(pset);
			
			String cmd													= control.getCommand();
			int mCtrlIndex												= (Integer) (getCmdActorMap().get(cmd));
			int id														= activity.getHwpApp().getFrameGroupUIIndex( mCtrlIndex, pset );
			pset.removeAll(0);
			if ( id >= 0 ) { lcombo.setSelectedIndex((id%100)+1); }
		}
	}

	public class AlignButtonUpdater extends HwpUpdater {
		protected void updateUi(final IControl control,final int parm) {
			HwpApcActivity activity										= (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			// Enabled only when actions 35770 and 35774 are both enabled.
			control.setControlEnabled(activity.isEnabledAction(35770) && activity.isEnabledAction(35774));
		}
	}
	
	/**
	 * Implements IUpdater directly and hands the control to HwpUpdater.updateControl. It uses
	 * action 35520 when the list type is 1 or selection bits 0x18 overlap, and 34747 otherwise.
	 */
	public class WsAlignmentTopUpdater implements IUpdater {
		public void updateView(final IControl control,final int parm) {
			HwpApcActivity activity										= (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			int selectionType								= activity.getHwpView().getSelectionType();
			if( activity.getHwpView().getListType() == 1 ||
				(selectionType & 0x18) != 0 )	{
				HwpUpdater.updateControl(control, 35520);
			}
			else	{
				HwpUpdater.updateControl(control, 34747);
			}
		}
	}
	/**
	 * Uses the same selection test as WsAlignmentTopUpdater, routing to 35521 or 34748.
	 */
	public class WsAlignmentMidUpdater implements IUpdater {
		public void updateView(final IControl control,final int parm) {
			HwpApcActivity activity										= (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			int selectionType											= activity.getHwpView().getSelectionType();
			if( activity.getHwpView().getListType() == 1 ||
				(selectionType & 0x18) != 0 )	{
				HwpUpdater.updateControl(control, 35521);
			}
			else	{
				HwpUpdater.updateControl(control, 34748);
			}
		}
	}
	/**
	 * Uses the same selection test as WsAlignmentTopUpdater, routing to 35522 or 34749.
	 */
	public class WsAlignmentBottomUpdater implements IUpdater {
		public void updateView(final IControl control,final int parm) {
			HwpApcActivity activity										= (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			int selectionType											= activity.getHwpView().getSelectionType();
			if( activity.getHwpView().getListType() == 1 ||
				(selectionType & 0x18) != 0 )	{
				HwpUpdater.updateControl(control, 35522);
			}
			else	{
				HwpUpdater.updateControl(control, 34749);
			}
		}
	}
	

    public class WsShapeTabUpdater implements IUpdater {
        public void updateView(final IControl control,final int parm)							{
        	HwpApcActivity activity										= (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
        	if ( activity == null ) { return; }
            Tab tab														= (Tab)control;
            final boolean bTable										= activity.isSelectedTable();
	        final boolean bChart										= activity.isSelectedChart(); 
	        final boolean bLine											= ShapeWSUtil.isLineObject(); 
	        // The text tabs show for a table, or for a shape that is not a line. The ternary adds
	        // nothing beyond the boolean itself.
	        final boolean bText											= activity.isSelectedTable() || ( activity.isSelectedShape() && !bLine )?true : false;
            // Each tab item is looked up through the workspace's selected-item tab, while
            // visibility is set on the control cast to Tab.
            tab.setVisibleTabItem(FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(tab.getViewContext(), "{IDS_InsertTableDlg}")),bTable);	// 표 탭
            tab.setVisibleTabItem(FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(tab.getViewContext(), "{IDS_Chart}")),bChart);						// 차트 탭
            tab.setVisibleTabItem(FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(tab.getViewContext(), "{IDC_WS_TextPropertyTab}")),bText);	// 글자 TabItem 탭
            tab.setVisibleTabItem(FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(tab.getViewContext(), "{IDS_ShapeWS_Tab_Text}")),bText);							// 글상자 탭
        }
    }

	public class WsShapeEffectButtonUpdater extends HwpUpdater {
		protected void updateUi(final IControl control,final int parm) {
			HwpApcActivity activity										= (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			final StringManager sm										= FrameEngine.getInstance().getStringManager();
			final Button btn											= (Button)control;
			// Compares getId with resource ids resolved against the activity, unlike other
			// updaters here, which compare view ids.
			if( sm.getIdByString(activity, "{IDC_LIST_CONTROL_HEAD_0}") == btn.getId() )	{
				// checked only when every effect type is set to none
				btn.setChecked( activity.isCheckedAction(34037) && activity.isCheckedAction(34038)
						&& activity.isCheckedAction(34039) && activity.isCheckedAction(34040) );
			}
			else if( sm.getIdByString(activity, "{IDC_LIST_CONTROL_HEAD_1}") == btn.getId() )	{
				// Heads 1 to 3 are checked when group 53854 reports index 0, 1 or 2, and head 4
				// when group 53831 reports 0.
				setControlChecked(activity, btn, 53854, 0);
			}
			else if( sm.getIdByString(activity, "{IDC_LIST_CONTROL_HEAD_2}") == btn.getId() )	{
				setControlChecked(activity, btn, 53854, 1);
			}
			else if( sm.getIdByString(activity, "{IDC_LIST_CONTROL_HEAD_3}") == btn.getId() )	{
				setControlChecked(activity, btn, 53854, 2);
			}
			else if( sm.getIdByString(activity, "{IDC_LIST_CONTROL_HEAD_4}") == btn.getId() )	{
				setControlChecked(activity, btn, 53831, 0);
			}
		}
		/**
		 * Builds a default parameter set for action 35746, reads the group index and empties the
		 * set. It then checks the button only on an exact match, so any other id, including a
		 * negative one, unchecks it.
		 */
		private void setControlChecked(final HwpApcActivity activity,final Button btn,final int mCtrlIndex,final int index) {
			if( mCtrlIndex >= 0 )	{
				HncAction action										= activity.getHwpApp().createAction(35746);
				HncParameterSet pset									= new HncParameterSet(action.getSetId());
				action.isDefault(pset);
				int id													= activity.getHwpApp().getFrameGroupUIIndex( mCtrlIndex, pset );
				pset.removeAll(0);
				btn.setToggle(true);
				btn.setChecked(id == index);
			}
		}
	}

	public class WsPictureContrastComboUpdater extends HwpUpdater {
		protected void updateUi(final IControl control,final int parm) {
			HwpApcActivity activity										= (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			final ListCombo lcombo										= (ListCombo) control;
			if ( lcombo == null || activity == null ) { return; }
			// The selection is cleared first, so every early return leaves nothing selected.
			lcombo.setSelectedIndex(-1);
			if ( control.getViewId() == 0 ) { return; }

			HwpAction action											= activity.getHwpApp().createAction(35746);
			HncParameterSet pset										= new HncParameterSet(action.getSetId());
			action.isDefault(pset);
			// Unlike the effect combos, this one also runs the default set through
			// executeWithParams before the index is read.
			action.executeWithParams(pset);

			int mCtrlIndex												= (Integer) (getCmdActorMap().get("ContrastList"));
			int id														= activity.getHwpApp().getFrameGroupUIIndex( mCtrlIndex, pset );
			pset.removeAll(0);
			// the index holds the group in the hundreds and the item below
			int group													= id / 100;
			int index													= id % 100;
			// Example: id 7 gives group 0 and index 7, so entry 7 is selected. Id 105 gives group
			// 1 and selects nothing. Id -1 gives group 0 and index -1, because Java truncates
			// toward zero, and the index check skips it.
			if ( group == 0 && index != -1 ) { lcombo.setSelectedIndex(index); }
		}
	}

	/**
	 * Same flow as WsPictureContrastComboUpdater, but it reads the group index mapped from
	 * "BrightnessList".
	 */
	public class WsPictureBrightnessComboUpdater extends HwpUpdater {
		protected void updateUi(final IControl control,final int parm) {
			HwpApcActivity activity										= (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			final ListCombo lcombo										= (ListCombo) control;
			if ( lcombo == null || activity == null ) { return; }
			lcombo.setSelectedIndex(-1);
			if ( control.getViewId() == 0 ) { return; }

			HwpAction action											= activity.getHwpApp().createAction(35746);
			HncParameterSet pset										= new HncParameterSet(action.getSetId());
			action.isDefault(pset);
			action.executeWithParams(pset);

			int mCtrlIndex												= (Integer) (getCmdActorMap().get("BrightnessList"));
			int id														= activity.getHwpApp().getFrameGroupUIIndex( mCtrlIndex, pset );
			pset.removeAll(0);
			// the index holds the group in the hundreds and the item below
			int group													= id / 100;
			int index													= id % 100;
			if ( group == 0 && index != -1 ) { lcombo.setSelectedIndex(index); }
		}
	}

	public class SizeLocationUpdater implements IUpdater {
		public void updateView(final IControl control,final int parm) {
			// This only ever makes the control visible (0), and only when a shape is selected;
			// otherwise visibility is left as it was.
			if( ((HwpApcActivity) FrameEngine.getInstance().getFrameActivity()).isSelectedShape() )	{
				control.setControlVisible(0);
			}
		}
	}

	public class PlacementGroupUpdater implements IUpdater {
		public void updateView(final IControl control,final int parm) {
			// Always made visible, whatever is selected.
			control.setControlVisible(0);
		}
	}

	public class PictureBorderStyleGroupUpdater implements IUpdater {
		public void updateView(final IControl control,final int parm) {
			HwpApcActivity activity										= (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			// Only phone, new tablet and simple skins react, and other skins keep whatever
			// visibility the control already has.
			if( control.getSkin().isPhoneUI() || control.getSkin().isTabletNewUI() || control.getSkin().isSimpleUI() )	{
				// 0: visible, 8: gone
				control.setControlVisible( activity.isSelectedPicture() ? 0 : 8 );
			}
		}
	}

public class NeonColorListUpdater extends HwpUpdater {
    protected void updateUi(final IControl control,final int parm) {

    	final ColorPickerCtrl cpicker								= (ColorPickerCtrl)control;
		if ( cpicker == null ) { return; }
		HncParameterSet pset										= ShapeWSUtil.getShapeObjectSet();
		if( pset == null )	{
			control.setControlEnabled(false);
			return;
		}
		
		// The color sits at set 40964, then subset 40972, then color subset 40961, converted by
		// HwpColorUtil. The picker is enabled only when that whole path exists.
		boolean bHasParam = pset.itemExists(40964);
		if( bHasParam )  {
			HncParameterSet etc					= pset.getItemSet(40964);
			bHasParam = etc.itemExists( 40972 );
			if( bHasParam ) {
				HncParameterSet gcolor				= (etc.getItemSet(40972)).getItemSet(40961);
				cpicker.setColor(HwpColorUtil.getColor( gcolor )  );
				control.setControlEnabled(true);
			}else
				control.setControlEnabled(false);
		}
		else
			control.setControlEnabled(false);
		pset.removeAll(0);            
    }
}

	/**
	 * Follows the same path and enable rule as NeonColorListUpdater but sets the color on a color
	 * button.
	 */
	public class WsNeonColorButtonUpdater extends HwpUpdater {
		protected void updateUi(final IControl control,final int parm) {
			final ColorButton com                                       = (ColorButton)control;
			if ( com == null ) { return; }
			HncParameterSet pset										= ShapeWSUtil.getShapeObjectSet();
			if( pset == null )	{
				control.setControlEnabled(false);
				return;
			}
			
			boolean bHasParam = pset.itemExists(40964);
			if( bHasParam )  {
				HncParameterSet etc					= pset.getItemSet(40964);
				bHasParam = etc.itemExists( 40972 );
				if( bHasParam ) {
					HncParameterSet gcolor				= (etc.getItemSet(40972)).getItemSet(40961);
					com.setColor(HwpColorUtil.getColor( gcolor )  );
					control.setControlEnabled(true);
				}else
					control.setControlEnabled(false);
			}
			else
				control.setControlEnabled(false);
			pset.removeAll(0);  			
		}
	}

public class WsEffectNeonAlphaSpinUpdater extends HwpUpdater {
    protected void updateUi(final IControl control, final int parm) {
		final Spin spin												= (Spin) control;
		HncParameterSet pset										= ShapeWSUtil.getShapeObjectSet();
		if( pset == null )	{
			control.setControlEnabled(false);
			return;
		}

		boolean bHasParam = pset.itemExists(40964);
		// The success path never enables the spin. Only a missing item disables it, so an earlier
		// enabled state carries over.
		if( bHasParam )  {
			HncParameterSet etc					= pset.getItemSet(40964);
			bHasParam = etc.itemExists( 40972 );
			if( bHasParam ) {
				HncParameterSet gcolor				= etc.getItemSet(40972);
				// The stored fraction is shown as a percentage, so 0.25 shows 25.
				spin.setCur( (float)( gcolor.getFloat(40962)*100.0f )  );	// from Hwp 			Floating type
			}else
				control.setControlEnabled(false);
		}
		else
			control.setControlEnabled(false);
		pset.removeAll(0);            
    }
}


public class WsEffectNeonSizeUpdater extends HwpUpdater {
    protected void updateUi(final IControl control,final int parm) {

    	HncParameterSet pset										= ShapeWSUtil.getShapeObjectSet();
		if( pset == null )	{
			control.setControlEnabled(false);
			return;
		}

		boolean bHasParam = pset.itemExists(40964);
		if( bHasParam ) {
			HncParameterSet etc					= pset.getItemSet(40964);
			bHasParam = etc.itemExists( 40972 );
			if( bHasParam ) {
				HncParameterSet gcolor				= etc.getItemSet(40972);
				final Spin spin                         = (Spin)control;
				// The int cast binds before the division: a stored 1234.7 truncates to 1234 and
				// shows 12.34.
				spin.setCur( (int)gcolor.getFloat(40963)/100.0f );
			}else
				control.setControlEnabled(false);
		}
		else
			control.setControlEnabled(false);
		pset.removeAll(0);   
		return;
	}
}
public class WsEffectSoftEdgeCommandUpdater extends HwpUpdater {
	protected void updateUi(final IControl control,final int parm) {

		final Spin spin												= (Spin) control;
		
		HncParameterSet pset										= ShapeWSUtil.getShapeObjectSet();
		if( pset == null )	{
			control.setControlEnabled(false);
			return;
		}

		boolean bHasParam = pset.itemExists(40964);
		if( bHasParam ) {
			HncParameterSet etc					= pset.getItemSet(40964);
			bHasParam = etc.itemExists(40973);
			if( bHasParam ) {
				HncParameterSet sValue				= etc.getItemSet(40973);
				// Soft edge is read from subset 40973, key 40961, with the same
				// truncate-then-divide-by-100 scaling as the neon size.
				spin.setCur( (int)sValue.getFloat(40961)/100.0f );	// from Hwp 		Floating type
			}else
				control.setControlEnabled(false);
		}
		else
			control.setControlEnabled(false);
		pset.removeAll(0);
	}	
}

/**
 * Shadow color picker. It follows the neon color flow but reads subset 40971 and then color subset
 * 40963.
 */
public class ShadowColorListUpdater extends HwpUpdater {
    protected void updateUi(final IControl control,final int parm) {

    	final ColorPickerCtrl cpicker								= (ColorPickerCtrl)control;
		if ( cpicker == null ) { return; }
		HncParameterSet pset										= ShapeWSUtil.getShapeObjectSet();
		if( pset == null )	{
			control.setControlEnabled(false);
			return;
		}
		
		boolean bHasParam = pset.itemExists(40964);
		if( bHasParam )  {
			HncParameterSet etc					= pset.getItemSet(40964);
			bHasParam = etc.itemExists( 40971 );
			if( bHasParam ) {
				HncParameterSet gcolor				= etc.getItemSet(40971).getItemSet(40963);
				cpicker.setColor(HwpColorUtil.getColor( gcolor ) );
				control.setControlEnabled(true);
			}else
				control.setControlEnabled(false);
		}
		else
			control.setControlEnabled(false);
		pset.removeAll(0);            
    }
}

/**
 * Uses the same shadow color path and enable rule as ShadowColorListUpdater, applied to the color
 * button.
 */
public class WsShadowColorButtonUpdater extends HwpUpdater {
    protected void updateUi(final IControl control,final int parm) {
    	
    	final ColorButton com                                       = (ColorButton)control;
		if ( com == null ) { return; }
		HncParameterSet pset										= ShapeWSUtil.getShapeObjectSet();
		if( pset == null )	{
			control.setControlEnabled(false);
			return;
		}
		
		boolean bHasParam = pset.itemExists(40964);
		if( bHasParam )  {
			HncParameterSet etc					= pset.getItemSet(40964);
			bHasParam = etc.itemExists( 40971 );
			if( bHasParam ) {
				HncParameterSet gcolor				= (etc.getItemSet(40971)).getItemSet(40963);
				com.setColor(HwpColorUtil.getColor( gcolor )  );
				control.setControlEnabled(true);
			}else
				control.setControlEnabled(false);
		}
		else
			control.setControlEnabled(false);
		pset.removeAll(0);            
    }
}

public class WsEffectShadowCommandUpdater extends HwpUpdater {
    protected void updateUi(final IControl control,final int parm) {

    	final Spin spin												= (Spin) control;
    	Context c = spin.getContext();
		// All six shadow ids are resolved on every call, from the spin's context, before the set
		// is fetched.
		final int IdTransparency									= FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_Shadow_Transparency}");
		final int IdBlur											= FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_Shadow_Blur}");
		final int IdSize											= FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_Shadow_Size}");
		final int IdSkew											= FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_Shadow_Skew}");
		final int IdDistance										= FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_Shadow_Distance}");
		final int IdAngle											= FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_Shadow_Angle}");

    	HncParameterSet pset										= ShapeWSUtil.getShapeObjectSet();
		if( pset == null )	{
			control.setControlEnabled(false);
			return;
		}

		boolean bHasParam = pset.itemExists(40964);
		if( bHasParam ) {
			HncParameterSet etc					= pset.getItemSet(40964);
			bHasParam = etc.itemExists(40971);
			if( bHasParam ) {
			    HncParameterSet gcolor				= etc.getItemSet(40971);

			    // The shadow type comes from key 40961. Type 1 disables the size and skew spins
			    // and any other type enables them, while the other spins keep their enabled state.
			    int type = gcolor.getUInt(40961);
			    double value = 0.0;
			    
			    if( control.getViewId() == IdSize ||
			    	control.getViewId() == IdSkew	)		{
			    	if( type == 1 )	{
			    		control.setControlEnabled(false);				}
			    	else
			    		control.setControlEnabled(true);				}
			    
			    // Each field has its own scaling: transparency and size are multiplied by 100,
			    // blur and distance are truncated and then divided by 100, and skew and angle are
			    // shown as read. A spin that matches no id gets 0.0.
			    if( control.getViewId() == IdTransparency)                { value = gcolor.getFloat(40962)*100.0f; }
			    else if( control.getViewId() == IdBlur)                   { value = (int)gcolor.getFloat(40964)/100.0f; }	                
			    else if( control.getViewId() == IdSize)                   { value = gcolor.getFloat(40971)*100.0f; }
			    else if( control.getViewId() == IdSkew)                   { value = gcolor.getFloat(40968); }	                
			    else if( control.getViewId() == IdDistance)               { value = (int)gcolor.getFloat(40966)/100.0f; }
			    else if( control.getViewId() == IdAngle)                  { value = gcolor.getFloat(40965); }
		  
			    spin.setCur( value  );
			}else
				control.setControlEnabled(false);
		}
		else
			control.setControlEnabled(false);
		pset.removeAll(0);
    }
}

public class WsEffectReflectionCommandUpdater extends HwpUpdater {
    protected void updateUi(final IControl control,final int parm) {

    	final Spin spin												= (Spin) control;
    	Context c = spin.getContext();

    	HncParameterSet pset										= ShapeWSUtil.getShapeObjectSet();
		if( pset == null )	{
			control.setControlEnabled(false);
			return;
		}

		boolean bHasParam = pset.itemExists(40964);
		if( bHasParam ) {
			HncParameterSet etc					= pset.getItemSet(40964);
			bHasParam = etc.itemExists(40974);
			if( bHasParam ) {
				HncParameterSet gcolor				= etc.getItemSet(40974);
				// These ids are resolved only after the reflection subset 40974 is found, so a
				// missing subset skips the lookups.
				final int IdSize											= FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_Reflection_Size}");
				final int IdDistance										= FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_Reflection_Distance}");
			    double value = 0.0;
			    // A size of 0.5 shows 50, while distance is truncated and then divided by 100.
			    if( control.getViewId() == IdSize)                { value = gcolor.getFloat(40973) * 100.0f; }	// ratio(%)
			    else if( control.getViewId() == IdDistance)       { value = (int)gcolor.getFloat(40964)/100.0f;	}
			    // A spin whose id matches neither size nor distance receives 0.0.
			    spin.setCur( value );
			}else
				control.setControlEnabled(false);
		}
		else
			control.setControlEnabled(false);
		pset.removeAll(0);            
    }
}

/**
 * Enables the control exactly when the activity reports the action as enabled.
 */
public void checkEnabled( IControl control , int action) 
{
    HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
    control.setControlEnabled( activity.isEnabledAction(action ));
}

/**
 * Combines action enablement with a selection test: the flag mask must share a bit with the view's
 * selection type, or the list type must be 2. With flag 34, selection types 2, 32 and 34 pass and
 * 1 fails.
 */
public void checkEnabled( IControl control , int action , int flag) 
{
    HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
    boolean enabled = activity.isEnabledAction(action);

    // The &= keeps a disabled action disabled whatever the selection is.
    enabled &= (( activity.getHwpView().getSelectionType() & flag) !=0 || activity.getHwpView().getListType() == 2);

    control.setControlEnabled( enabled );
}

/**
 * Does nothing, so the enclosing actor never updates a control itself.
 */
public void updateView(IControl control, int primary) {}
}
