/*
 * Refreshes the spreadsheet editor's toolbar and menu controls (buttons, spins, lists, combos,
 * color pickers) from the current document and selection. Each nested updater gets one control and
 * reads state in one of three ways: from an action whose isDefault fills a parameter set, from
 * document queries such as getCurrentFont or getCellFormatInfo, or from numbered app properties.
 * It then sets the control's checked, selected, enabled, bitmap or value state. The classes are
 * inner, not static, so they are created through a FormatActor instance and share its
 * doUpdateMargin helper and the static lastCustomString. HclUpdater subclasses mostly override
 * modifyUI and checkEnable; HclBaseUpdater subclasses mostly override beforeCheckEnable to gate
 * enabling on an opened view, pick-range mode and app flags.
 */
package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.util.SparseArray;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.TypefaceManager;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.EditCombo;
import com.lordedor.androidpc.common.control.widget.FontListCombo;
import com.lordedor.androidpc.common.control.widget.IFontCombo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.RecentList;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.dlg.InsertSymbolCommonDlg;
import com.lordedor.androidpc.common.frame.engine.CommandItemFactory;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.view.FontPathSetting;
import com.lordedor.office.common.HncFontList;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.util.UnitConverter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class FormatActor {

    /**
     * Head-type values compared with item 16416 of the bullet parameter set in
     * SymbolBulletListUpdater and NumberBulletListUpdater. A head type other than these leaves the
     * selection index at -1 in both updaters.
     */
    public static final int HWPPHD_NONE   = 0;
    public static final int HWPPHD_NUMBER = 2;
    public static final int HWPPHD_BULLET = 3;
    /**
     * Read only by SymbolBulletListUpdater, which decodes it and parses it as hexadecimal inside a
     * try block. It is never reassigned in this class.
     */
    private static String lastCustomString = "▶";

	/**
	 * Sets a margin Spin from the page settings. It creates action 53264, lets isDefault fill set
	 * 1034, releases the action, then reads from sub-set 1036 the int item whose id equals aID.
	 * Each case label is also the item key, so the switch only filters out unknown ids. It returns
	 * without a change when no HCell frame activity exists.
	 */
	private void doUpdateMargin( int aID, IControl aControl ) {
		HCell hcell = (HCell)FrameEngine.getInstance().getFrameActivity();
		if( hcell == null ) {
			return;
		}

		// The action is created before aControl is checked. A null control casts to a null Spin,
		// and the guard below skips all work, but the created action is not released on that path.
		HclAppAction actor = hcell.mHclViewLayout.createAction(53264);
		Spin spn = (Spin)aControl;
        if( actor != null && aControl != null ) {
        	HncParameterSet pset = new HncParameterSet( 1034 );
        	actor.isDefault( pset );
        	// Only pset is read after this point, so the action is released as soon as isDefault
        	// has filled it.
        	actor.release();
        	int value = 0;
        	HncParameterSet itemSet = pset.getItemSet( 1036 );
        	switch( aID ) {
        	case 16385: // header
		    	value = itemSet.getInt( 16385 );
        		break;
        	case 16390: // footer
        		value = itemSet.getInt( 16390 );
        		break;
        	case 16387: // left
		    	value = itemSet.getInt( 16387 );
        		break;
        	case 16388: // right
		    	value = itemSet.getInt( 16388 );
        		break;
        	case 16386: // top
		    	value = itemSet.getInt( 16386 );
        		break;
        	case 16389: // bottom
		    	value = itemSet.getInt( 16389 );
        		break;
		    // Any id other than the six margin items leaves the spin's current value unchanged.
		    default:
			    return;
        	}
        	// The stored value is converted to millimetres by hwpToMm and then rounded to one
        	// decimal place before it is shown.
        	spn.setCur( UnitConverter.roundToTenth( UnitConverter.hwpToMm( value ) ) );
        }
	}	

	/**
	 * Each of the six margin updaters below passes one fixed item id to doUpdateMargin and always
	 * reports itself enabled: footer 16390, header 16385, bottom 16389, top 16386, right 16388 and
	 * left 16387.
	 */
	public class	PageMarginFooterUpdater extends HclUpdater {
		@Override
		public void modifyUI(IControl aControl, int aCommandId) {
			FormatActor.this.doUpdateMargin( 16390, aControl );
		}

		@Override
		public boolean checkEnable(IControl aControl, int aCommandId) {
			return true;
		}
	}

	public class	PageMarginHeaderUpdater extends HclUpdater {
		@Override
		public void modifyUI(IControl aControl, int aCommandId) {
			FormatActor.this.doUpdateMargin( 16385, aControl );
		}

		@Override
		public boolean checkEnable(IControl aControl, int aCommandId) {
			return true;
		}
	}

	public class	PageMarginBottomUpdater extends HclUpdater {
		@Override
		public void modifyUI(IControl aControl, int aCommandId) {
			FormatActor.this.doUpdateMargin( 16389, aControl );
		}

		@Override
		public boolean checkEnable(IControl aControl, int aCommandId) {
			return true;
		}
	}

	public class	PageMarginTopUpdater extends HclUpdater {
		@Override
		public void modifyUI(IControl aControl, int aCommandId) {
			FormatActor.this.doUpdateMargin( 16386, aControl );
		}

		@Override
		public boolean checkEnable(IControl aControl, int aCommandId) {
			return true;
		}
	}

	public class	PageMarginRightUpdater extends HclUpdater {
		@Override
		public void modifyUI(IControl aControl, int aCommandId) {
			FormatActor.this.doUpdateMargin( 16388, aControl );
		}

		@Override
		public boolean checkEnable(IControl aControl, int aCommandId) {
			return true;
		}
	}

	public class	PageMarginLeftUpdater extends HclUpdater {
		@Override
		public void modifyUI(IControl aControl, int aCommandId) {
			FormatActor.this.doUpdateMargin( 16387, aControl );
		}

		@Override
		public boolean checkEnable(IControl aControl, int aCommandId) {
			return true;
		}
	}

	/**
	 * Drives the button for a margin setup that matches no preset. It is checked, and only
	 * enabled, when the document's current margin index is -1.
	 */
	public class	PageMarginsTheOtherUpdater extends HclUpdater {
		@Override
		public void modifyUI(IControl aControl, int aCommandId) {
			HCell hcell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if( hcell == null ) {
				return;
			}
			Button btn = (Button)aControl;
			int marginType = hcell.mHclViewLayout.doc.getCurrentPageMarginIndex();
			// Toggle mode is switched on, if it is not on yet, before the checked state is set.
			// The other preset buttons below use the same order.
			if(!btn.getToggle())
				btn.setToggle(true);
			btn.setChecked( marginType == -1 );
		}

		@Override
		public boolean checkEnable(IControl aControl, int aCommandId) {
			HCell hcell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if( hcell == null ) {
				return false;
			}
			if( hcell.mHclViewLayout.doc.getCurrentPageMarginIndex() == -1 ) {
				return true;
			}
			// When a preset is in use, the control is hidden (GONE) as well as disabled. Nothing
			// in this class sets it back to VISIBLE, so visibility changes only through code
			// outside this class.
			aControl.setControlVisible(View.GONE);
			return false;
		}
	}

	/**
	 * The preset margin buttons share one rule: a button is checked only when the current margin
	 * index equals its own number. Narrow uses 3, wide 2, default 1 and last user-defined 0, and
	 * -1 belongs to the button above.
	 */
	public class	PageMarginsNarrowUpdater extends HclUpdater {
		@Override
		public void modifyUI(IControl aControl, int aCommandId) {
			HCell hcell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if( hcell == null ) {
				return;
			}
			Button btn = (Button)aControl;
			int marginType = hcell.mHclViewLayout.doc.getCurrentPageMarginIndex();
			if(!btn.getToggle())
				btn.setToggle(true);
			btn.setChecked( marginType == 3 );
		}

		@Override
		public boolean checkEnable(IControl aControl, int aCommandId) {
			return true;
		}
	}

	public class	PageMarginsWideUpdater extends HclUpdater {
		@Override
		public void modifyUI(IControl aControl, int aCommandId) {
			HCell hcell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if( hcell == null ) {
				return;
			}
			Button btn = (Button)aControl;
			int marginType = hcell.mHclViewLayout.doc.getCurrentPageMarginIndex();
			if(!btn.getToggle())
				btn.setToggle(true);
			btn.setChecked( marginType == 2 );
		}

		@Override
		public boolean checkEnable(IControl aControl, int aCommandId) {
			return true;
		}
	}

	public class	PageMarginsDefaultUpdater extends HclUpdater {
		@Override
		public void modifyUI(IControl aControl, int aCommandId) {
			HCell hcell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if( hcell == null ) {
				return;
			}
			Button btn = (Button)aControl;
			int marginType = hcell.mHclViewLayout.doc.getCurrentPageMarginIndex();
			if(!btn.getToggle())
				btn.setToggle(true);
			btn.setChecked( marginType == 1 );
		}

		@Override
		public boolean checkEnable(IControl aControl, int aCommandId) {
			return true;
		}
	}

	/**
	 * Checked when the current margin index is 0. In contrast to the button for index -1, its
	 * checkEnable sets visibility both ways, from whether the current margins match list entry 0.
	 */
	public class	PageMarginUserLastDefinedUpdater extends HclUpdater {
		@Override
		public void modifyUI(IControl aControl, int aCommandId) {
			HCell hcell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if( hcell == null ) {
				return;
			}
			Button btn = (Button)aControl;
			int marginType = hcell.mHclViewLayout.doc.getCurrentPageMarginIndex();
			if(!btn.getToggle())
				btn.setToggle(true);
			btn.setChecked( marginType == 0 );
		}

		@Override
		public boolean checkEnable(IControl aControl, int aCommandId) {
			// The current margins are read the same way doUpdateMargin reads them: action 53264
			// fills set 1034, the action is released, and sub-set 1036 holds the margin items.
			HCell hcell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if( hcell == null ) {
				return false;
			}
			HclAppAction actor = hcell.mHclViewLayout.createAction(53264);
			if( actor == null ) {
				return false;
			}
			HncParameterSet pset = new HncParameterSet( 1034 );
			actor.isDefault( pset );
			actor.release();
			HncParameterSet itemSet = pset.getItemSet( 1036 );
			// getPaperMarginListIndex is asked whether these margins correspond to list entry 0. A
			// true answer makes the button visible and enabled; a false answer hides it and
			// disables it.
			if( hcell.mHclViewLayout.doc.getPaperMarginListIndex( 0, itemSet ) ) {
				aControl.setControlVisible(View.VISIBLE);
				return true;
			}
			aControl.setControlVisible(View.GONE);
			return false;
		}
	}
	
	/**
	 * Sets the selection in one of two shade lists, a dark one and a bright one, from the current
	 * cell's shade id. The dark list covers shades 55297 to 55302 and the bright list 55303 to
	 * 55308. Each list control is mapped to its category by view id.
	 */
	public class	CellLuminanceListUpdater extends HclUpdater {		
		private final String CELLDARK = "{IDC_CellDark}";
		private final String CELLBRIGHT = "{IDC_CellBright}";
		/**
		 * Maps a control's view id, resolved from the string keys above, to category 0 for the
		 * dark key and 1 for the bright key.
		 */
		private SparseArray<Integer> CellLuminanceMap = new SparseArray<Integer>();
		
		/**
		 * The frame activity and string manager must already exist when this updater is
		 * constructed, because the view ids are resolved here and not on each refresh.
		 */
		public CellLuminanceListUpdater() {
			Activity context = FrameEngine.getInstance().getFrameActivity();
			StringManager strMgr = FrameEngine.getInstance().getStringManager();
			
			CellLuminanceMap.append( strMgr.getIdByString( context,  CELLDARK ), 0 );
			CellLuminanceMap.append( strMgr.getIdByString( context,  CELLBRIGHT ), 1 );
		}
		@Override
		protected void modifyUI(IControl aControl, int aCommandId) {
			
			if(aControl == null) {
				return;
			}				
			
			// The control must be one of the two registered lists, because SparseArray.get returns
			// null for any other view id and the result is unboxed into an int.
			int mapID = aControl.getViewId();
			int category = CellLuminanceMap.get(mapID);
			
			HclDoc hclDoc = mActivity.mHclViewLayout.doc;			
			long shade = hclDoc.nativeGetFormatCellShadeAID(hclDoc.handle);

			boolean bListCombo = true;
			// The selection is cleared first. A shade outside both ranges, or one that belongs to
			// the other list, therefore leaves this list with nothing selected.
			if(aControl instanceof com.lordedor.androidpc.common.control.widget.ListCombo) {
				((com.lordedor.androidpc.common.control.widget.ListCombo)aControl).setSelectedIndex(-1);
			} else {
				bListCombo = false;
				((com.lordedor.androidpc.common.control.widget.List)aControl).setSelectedIndex(-1);
			}
						
			// shade ids 55297..55302 are the dark list, 55303..55308 the bright list
			if((shade < 55297L) || (shade > 55308L)) {
				return;
			}
			
			// Despite its name, isDark is 0 for shades 55297 to 55302 and 1 for 55303 to 55308,
			// which matches the map values 0 and 1. Example: shade 55305 gives isDark 1 and
			// selectIdx 55305 - 55303 = 2, so only the list mapped to category 1 selects its third
			// row.
			int isDark = (shade < 55303L) ? 0:1;
			int selectIdx = (int) shade - ((isDark == 1) ? 55303:55297);
			
			// A control whose category differs from the shade's range keeps the -1 selection set
			// above.
			if(category != isDark) {
				return;
			}
				
			if(bListCombo) {
				((com.lordedor.androidpc.common.control.widget.ListCombo)aControl).setSelectedIndex(selectIdx);
			} else {
				((com.lordedor.androidpc.common.control.widget.List)aControl).setSelectedIndex(selectIdx);
			}
		}		
	}
	
	/**
	 * Disabled when there is no control or no activity, or when the view is not opened. Otherwise
	 * the HclBaseUpdater checks decide. ColMenu, RowMenu, SheetMenu and ParaNumberMenu below use
	 * the same gate.
	 */
	public class	TabColorListMenuUIUpdater extends HclBaseUpdater {
		@Override
		 protected boolean beforeCheckEnable ( IControl aControl, int aCommandId) {
			if ( aControl == null || mActivity == null 
					   || mActivity.mHclViewLayout.view.isOpened() == false ) {
			    return false;
			}
	      
		    return super.beforeCheckEnable(aControl, aCommandId);
		}
	}	

	public class	ColMenuUIUpdater extends HclBaseUpdater {
		@Override
		 protected boolean beforeCheckEnable ( IControl aControl, int aCommandId) {
			if ( aControl == null || mActivity == null 
					   || mActivity.mHclViewLayout.view.isOpened() == false ) {
			    return false;
			}
	      
		    return super.beforeCheckEnable(aControl, aCommandId);
		}
	}

	public class	RowMenuUIUpdater extends HclBaseUpdater {
		@Override
		 protected boolean beforeCheckEnable ( IControl aControl, int aCommandId) {
			if ( aControl == null || mActivity == null 
					   || mActivity.mHclViewLayout.view.isOpened() == false ) {
			    return false;
			}
	      
		    return super.beforeCheckEnable(aControl, aCommandId);
		}
	}
	
	/**
	 * Shows the fill color of the current cell, taken from app property 101, on a ColorButton. A
	 * property value of -1 shows the button's no-color state.
	 */
	public class	CellColorUpdater extends HclUpdater {				
		@Override
		protected void modifyUI(IControl aControl, int aCommandId) {		
			
		    Integer color = (Integer)mActivity.mHclViewLayout.app.getProperty(101);
		    ColorButton btnColor = (ColorButton)aControl;

		    if(color != -1) {
		        // The property packs red in the low byte, green in the middle byte and blue in the
		        // third byte. Example: 0x00336699 gives red 0x99, green 0x66 and blue 0x33, always
		        // fully opaque.
		        int selectedColor = Color.argb(255, ((color >> 0) & 0xFF),((color >> 8) & 0xFF),((color >> 16) & 0xFF));
		        btnColor.setColor( selectedColor );               
		    }
		    else
		    	btnColor.setNoneColor(true);
		}
	}

	public class	SheetMenuUIUpdater extends HclBaseUpdater {
		@Override
		 protected boolean beforeCheckEnable ( IControl aControl, int aCommandId ) {
			if ( aControl == null || mActivity == null 
					   || mActivity.mHclViewLayout.view.isOpened() == false ) {
			    return false;
			}
	      
		    return super.beforeCheckEnable(aControl, aCommandId);
		}
	}
	
	public class	ParaNumberMenuUIUpdater extends HclBaseUpdater {
			@Override
			 protected boolean beforeCheckEnable ( IControl aControl, int aCommandId) {
				if ( aControl == null || mActivity == null 
						   || mActivity.mHclViewLayout.view.isOpened() == false ) {
				    return false;
				}
		      
			    return super.beforeCheckEnable(aControl, aCommandId);
			}
	}
		

	
	/**
	 * Puts a three-child alignment panel in reading order for the locale by swapping its first and
	 * third children. The swap happens only when the order does not match the locale, so a panel
	 * already in the right order is left alone and later refreshes do nothing.
	 */
	public class	ParaStyleGroup_7Updater extends HclUpdater {		
		@Override
		public void modifyUI(IControl aControl, int aCommandId) {	
			HCell hcell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if( hcell == null ) {
				return;
			}
			
			LinearPanel panel = (LinearPanel)aControl;
			if(panel == null)
				return;		
			
			// Panels with fewer than three children are not touched, since indices 0 and 2 must
			// both exist.
			int count = panel.getCount();		
			if(count < 3)
				return;
			
			IControl ctrlLeft  = 	(IControl)panel.getAt(0);
			IControl ctrlRight = 	(IControl)panel.getAt(2);
			
			// The single | evaluates both sides. That works here because both operands are plain
			// null comparisons.
			if(ctrlLeft == null  | ctrlRight == null ) {
				return;				
			}
			
			// This condition calls getCommand on both controls, so both must be non-null, which
			// the check above ensures.
			if(ctrlLeft.getCommand()  == null|	ctrlRight.getCommand()  == null ) {
				return;
			}
			
			// In a right-to-left locale, the swap happens when ParaLeft is first and ParaRight is
			// third. In a left-to-right locale, it happens when ParaRight is first and ParaLeft is
			// third.
			if( hcell.mHclViewLayout.view.isLocaleRtoL() == true)	{							
				if(!(ctrlLeft.getCommand().equals("ParaLeft")  && ctrlRight.getCommand().equals("ParaRight") )){
					return;		
				}						
			} else {
				if(!(ctrlLeft.getCommand().equals("ParaRight")  && ctrlRight.getCommand().equals("ParaLeft") )){
					return;	
				}							
			}
						
			// Both children are detached before either is inserted. Trace for [L, M, R]: detaching
			// leaves [M]; inserting R at 0 gives [R, M]; inserting L at 2 gives [R, M, L].
			// Inserting before detaching would shift the indices.
			panel.detach(ctrlLeft);
		    panel.detach(ctrlRight);			    
		    panel.insert(0, ctrlRight, ctrlRight.getControlWidth(), ctrlRight.getControlHeight());
		    panel.insert(2, ctrlLeft, ctrlLeft.getControlWidth(), ctrlLeft.getControlHeight());	
		}
	}		
	
	
	/**
	 * Maps the current paragraph bullet to a slot. Slot 0 means no head, 1 to 6 are the six known
	 * bullet codes in item 16393, and 7 is any other bullet code. Any other head type, such as
	 * numbering, leaves the slot at -1. The slot then drives a list, a combo or one of two head
	 * buttons.
	 */
	public class SymbolBulletListUpdater implements IUpdater {

		@Override
		public void updateView( IControl aControl, int aCommandId ) {
			HCell hcell = (HCell)FrameEngine.getInstance().getFrameActivity();
	        HclAppAction actor = hcell.mHclViewLayout.createAction(34192);
	    	HncParameterSet bullet = new HncParameterSet( 1278 );
	    	// When isDefault fails, the control keeps its previous state.
	    	if( !actor.isDefault( bullet )) {
	    		return;
	    	}
	    	
		    int iSel = -1;
		    // The head type is read as an unsigned value and compared with the HWPPHD constants.
		    // HWPPHD_NONE selects slot 0.
		    int iBullet = (int)(bullet.getUInt( 16416 ));
		    if( iBullet == HWPPHD_NONE ) {
		    	iSel = 0;
		    }
		    else if( bullet.getUInt( 16416 ) == HWPPHD_BULLET ) {
		    	HncParameterSet pset    = bullet.getItemSet( 16393 );
		    	// The parsed value is not stored. A decode or parse failure only prints a stack
		    	// trace, and slot selection continues with the code from the parameter set.
		    	try {
		    		Integer.parseInt(InsertSymbolCommonDlg.decode(lastCustomString), 16);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
		    	
		    	// The six codes map to slots 1 to 6 in this order. Any other code falls through to
		    	// slot 7.
		    	if( pset.getUInt( 16393 ) == 61548 )
		    		iSel = 1;
		    	else if( pset.getUInt( 16393 ) == 61599 )
		    		iSel = 2;
		    	else if( pset.getUInt( 16393 ) == 61550 )
		    		iSel = 3;
		    	else if( pset.getUInt( 16393 ) == 61607 )
		    		iSel = 4;
		    	else if( pset.getUInt( 16393 ) == 61557 )
		    		iSel = 5;
		    	else if( pset.getUInt( 16393 ) == 61559 )
		    		iSel = 6;
		    	else {
		    		pset.getUInt( 16393 );
		    		iSel = 7;
		    	}
		    }
		    
		    // Lists count rows from 0, but slot 0 means no head, so iSel - 1 maps no head to -1
		    // (nothing selected) and the first bullet to row 0. A numbered head, where iSel is -1,
		    // passes -2.
		    if( aControl instanceof List) {
				List dlg = (List)aControl;				
				dlg.setSelectedIndex( iSel - 1 );
				dlg.invalidate();
			} else if( aControl instanceof Button ) {
				Button btn = (Button)aControl;
		    	if(!btn.getToggle())
		    		btn.setToggle(true); 
				// Only the two head buttons with these resource ids get a checked state, for slots
				// 0 and 1. Any other button is only put in toggle mode and redrawn.
				if (btn.getId() == R.string.IDC_LIST_CONTROL_HEAD_1) 		 
		    		btn.setChecked( iSel == 0 ? true : false );
				else if (btn.getId() == R.string.IDC_LIST_CONTROL_HEAD_2) 		 
		    		btn.setChecked( iSel == 1 ? true : false );
				btn.invalidate();

			} else if( aControl instanceof ListCombo ) {
				ListCombo dlg = (ListCombo)aControl;
				dlg.setSelectedIndex( iSel - 1 );
				dlg.invalidate();
			}
		}
	}
		
	/**
	 * Maps the current numbering format to a slot. Slot 0 means no head, 1 to 6 are the single-bit
	 * format values in item 16499, and 7 is any other value. A bullet head leaves the slot at -1.
	 */
	public class	NumberBulletListUpdater implements IUpdater {

		@Override
		public void updateView( IControl aControl, int aCommandId ) {
			HCell hcell = (HCell)FrameEngine.getInstance().getFrameActivity();
	        HclAppAction actor = hcell.mHclViewLayout.createAction(34192);
	    	HncParameterSet bullet = new HncParameterSet( 1278 );
	    	if( !actor.isDefault( bullet )) {
	    		return;
	    	}
	    	
		    int iSel = -1;
		    if( bullet.getUInt( 16416 ) == HWPPHD_NONE ) {
		    	iSel = 0;
		    }
		    else if( bullet.getUInt( 16416 ) == HWPPHD_NUMBER ) {
		    	HncParameterSet pset    = bullet.getItemSet( 16499 );
		    	// The format is compared with each single bit value by equality, not by masking. A
		    	// combined value such as 3 therefore falls through to slot 7.
		    	final int iASCII = 1;
		    	final int iDAIL = 2;
		    	final int iROES = 4;
		    	final int iROMS = 8;
		    	final int iEAIL = 16;
		    	final int iELOS = 32;
		    	if(      (pset.getUInt( 16499 )) == iASCII )
		    		iSel = 1;
		    	else if( (pset.getUInt( 16499 )) == iDAIL )
		    		iSel = 2;
		    	else if( (pset.getUInt( 16499 )) == iROES )
		    		iSel = 3;
		    	else if( (pset.getUInt( 16499 )) == iROMS )
		    		iSel = 4;
		    	else if( (pset.getUInt( 16499 )) == iEAIL )
		    		iSel = 5;
		    	else if( (pset.getUInt( 16499 )) == iELOS )
		    		iSel = 6;
		    	else
		    		iSel = 7;
		    }
		    
		    // As in the bullet updater, list rows are iSel - 1. A button, by contrast, is checked
		    // only for slot 1, the first numbering format.
		    if( aControl instanceof List) {
				List dlg = (List)aControl;				
				dlg.setSelectedIndex( iSel - 1 );
				dlg.invalidate();
			} else if( aControl instanceof Button ) {
				Button btn = (Button)aControl;
		    	if(!btn.getToggle())
		    		btn.setToggle(true);
		    	btn.setChecked( iSel == 1 ? true : false );
				btn.invalidate();
			}
		}
	}
	
	/**
	 * Shows the current font size in a Spin. When no positive size is available, the spin text is
	 * left as it is, and only the control's enabled state is set from whether the action mapped to
	 * the Bold command is enabled.
	 */
	public class FontSizeSpinUpdater extends HclUpdater{

		@Override
		public void modifyUI(IControl aControl, int aCommandId) {
			HCell hcell = (HCell)FrameEngine.getInstance().getFrameActivity();			
			if( hcell == null ) {				
				return;
			}
			
			if( aControl == null ) {				
				return;
			}
			Spin spin = (Spin) (aControl);
			
        	// The set is created with id 16435 and filled by getCurrentFont; only the size item
        	// 16435 is read from it.
        	HncParameterSet hps = new HncParameterSet(16435); 	        	        
	        hcell.mHclViewLayout.doc.getCurrentFont(hps);
	        if ( hps.itemExists(16435) == true ){	        	
				// Item 16435 holds the size times 100. The cast applies before the arithmetic, so
				// the division is done in float: 1050 gives 10.5, not 10.
				float fVal = ((float)hps.getInt(16435))*1/100; 				
				if(fVal>0)					
					spin.setCur(Float.toString(fVal));
	        	else
	        		aControl.setControlEnabled( mActivity.mHclViewLayout.isActionEnabled((Integer)getCmdActorMap().get("Bold")) );
	        } else {	        	
	        	aControl.setControlEnabled( mActivity.mHclViewLayout.isActionEnabled((Integer)getCmdActorMap().get("Bold")) );
	        }						
		}
	}
	

	/**
	 * Shows the font size in either a Spin or an EditCombo. For chart text, the size comes from
	 * action 45763 item 28674 as a whole number. Otherwise it comes from getCurrentFont item
	 * 16435, scaled by 100. A missing or non-positive size clears the shown text.
	 */
	public class FontSizeComboUpdater extends HclUpdater
	{
		/**
		 * Preset sizes in ascending order; 06 is an octal literal equal to 6. The last entry is
		 * taken as the widest caption when the combo width is fitted.
		 */
		private int[] sizeItems = {06, 8, 9, 10, 11, 12, 14, 16, 18, 20, 24, 28, 32, 36, 40, 44, 48, 54, 60, 66, 72};
	    private int sizeItemCount = sizeItems.length;
	    
		@Override
		public void modifyUI(IControl aControl, int aCommandId) {			
			// The check compares exact simple class names. A subclass of Spin or EditCombo matches
			// neither branch and is left unchanged.
			if(  aControl.getClass().getSimpleName().compareTo("Spin") == 0) {
				Spin spin = (Spin) (aControl);
				if(spin == null) {
					return;
				}
				
				// Chart text properties come from the action's own parameter set, which is
				// released before its items are read.
				if (mActivity.IsChartTextProperty() == true) {
					HclAppAction actionChartToWS = mActivity.mHclViewLayout.createAction(45763);
					if (actionChartToWS == null) 						
						return;

				    HncParameterSet hps = new HncParameterSet( actionChartToWS.getSetId() );				    
				    actionChartToWS.isDefault(hps);
				    actionChartToWS.release();
					if (hps.itemExists(28674) == true) {
						int nVal = hps.getInt( 28674 );
						// The int size is shown in float form, so 12 appears as "12.0", the same
						// form as the document path below.
						if(nVal>0)
							spin.setCur(Float.toString(nVal));
						else{
				        	spin.setCur("");
				        }
				    } else {
				    	spin.setCur("");
				    }
				}
				else{
		        	HncParameterSet hps = new HncParameterSet(8193); 	        	        
			        mActivity.mHclViewLayout.doc.getCurrentFont(hps);
			        if ( hps.itemExists(16435) == true ){
			        	
						float fVal = ((float)hps.getInt(16435))*1/100; 				
						if(fVal>0)					
							spin.setCur(Float.toString(fVal));
			        	else{
			        		spin.setCur("");
			        	}
			        } else {
			        	spin.setCur("");
			        }	       
				}			
		    }
			
			if(  aControl.getClass().getSimpleName().compareTo("EditCombo") == 0) {
				EditCombo comboEditFontSize = (EditCombo) aControl;
				if ( comboEditFontSize == null ) {					
					return;
				}
				
				comboEditFontSize.setFilteringMode(true);		
				// The preset items and numeric input type are set only while the combo is empty.
				// Later refreshes only change the selected caption.
				if( comboEditFontSize.isEmpty() ) {
					comboEditFontSize.setInputType( InputType.TYPE_CLASS_NUMBER |InputType.TYPE_NUMBER_FLAG_DECIMAL );
					comboEditFontSize.removeAllItems();
					
			    	for(int i = 0; i < sizeItemCount; i++){
			    		comboEditFontSize.addItem( Integer.toString(sizeItems[i]) );
			    	}		    			    	
			    	
				    if( comboEditFontSize.getCount() > 0 ){			    	
						// The edit box is sized to the largest preset plus ".0 ", which is "72.0 "
						// for the array above.
						comboEditFontSize.setWidthEditFit( Integer.toString(sizeItems[sizeItemCount-1]) + ".0 " );
				    }		    	
				}			
				
				if (mActivity.IsChartTextProperty() == true) {
					HclAppAction actionChartToWS = mActivity.mHclViewLayout.createAction(45763);
					if (actionChartToWS == null) 						
						return;

				    HncParameterSet hps = new HncParameterSet( actionChartToWS.getSetId() );				    
				    actionChartToWS.isDefault(hps);
				    actionChartToWS.release();

					if (hps.itemExists(28674) == true) {
						int nVal = hps.getInt( 28674 );
						if(nVal>0)
							comboEditFontSize.setSelectedByCaption(Float.toString(nVal));
						else{
							comboEditFontSize.setSelectedByCaption("");
				        }							    	
				    } else {						
				    	comboEditFontSize.setSelectedByCaption("");					
				    }		
				    
				}
				else{
					HncParameterSet pset = new HncParameterSet(8193);					
					mActivity.mHclViewLayout.doc.getCurrentFont(pset);					
					
					if ( pset.itemExists(16435) == true ){
						float VersionFontSize = ((float)pset.getInt(16435))*1/100;						
						if(VersionFontSize>0)							
							comboEditFontSize.setSelectedByCaption(Float.toString(VersionFontSize));
						else{
								comboEditFontSize.setSelectedByCaption("");
				       }				    	
					} else {					
								comboEditFontSize.setSelectedByCaption("");
				    }					
				}					
			}
		}

		/**
		 * Enabled only if the base check passes. It is then always enabled for chart text;
		 * otherwise charShapeIsEnable on the document decides. A null document keeps the base
		 * result.
		 */
		@Override
		public boolean checkEnable(IControl aControl, int aCommandId) {
			boolean baseEnable = super.checkEnable(aControl, aCommandId);
			if(baseEnable){
				HclDoc viewLayout = mActivity.mHclViewLayout.doc;
				if(viewLayout != null){
					if(mActivity.IsChartTextProperty() == true) {
						baseEnable = true;
						return baseEnable;
					}
					baseEnable = viewLayout.charShapeIsEnable();
				}
			}
			return baseEnable;
		}		
	}

	/**
	 * Fills a FontListCombo with the sorted font families and selects the family reported by
	 * action 54995. The list is rebuilt when it is empty, or when the locale font-face flag is
	 * set. Families whose font file appears in moreFontList go to the secondary list, and every
	 * item gets an owner draw that paints it in its own typeface.
	 */
	public class FaceNameFontListComboEditWordShopUpdater extends HclUpdater {

		/**
		 * These are file names, not family names. Each one is matched against the last path
		 * component of a family's font file.
		 */
		private String[] moreFontList = {"AndroidClock.ttf",
				"AndroidClock_Highlight.ttf",
				"AndroidClock_Solid.ttf",
				"AndroidEmoji.ttf",
				"DroidNaskh-Regular.ttf",
				"DroidSansArmenian.ttf",
				"DroidSansEthiopic-Regular.ttf",
				"DroidSansFallback.ttf",
				"DroidSansGeorgian.ttf",
				"DroidSansHebrew-Bold.ttf",
				"DroidSansHebrew-Regular.ttf",
				"DroidSansMono.ttf",
				"DroidSans_Subset.ttf",
				"DroidSerif-Bold.ttf",
				"DroidSerif-BoldItalic.ttf",
				"DroidSerif-Italic.ttf",
				"DroidSerif-Regular.ttf",
				"GS45_Arab_AndroidOS.ttf",
				"LindseyforSamsung-Regular.ttf",
				"SamsungBengali.ttf",
				"SamsungDevanagari.ttf",
				"SamsungGujarathi.ttf",
				"SamsungKannada.ttf",
				"SamsungKorean-Bold.ttf",
				"SamsungKorean.ttf",
				"SamsungKoreanBrowser-Bold.ttf",
				"SamsungKoreanBrowser.ttf",
				"SamsungMalayalam.ttf",
				"SamsungOriya.ttf",
				"SamsungPunjabi.ttf",
				"SamsungSans-Num35.ttf",
				"SamsungSans-Num45.ttf",
				"SamsungSans_Bold.ttf",
				"SamsungSans_Light.ttf",
				"SamsungSans_Medium.ttf",
				"SamsungSans_Regular.ttf",
				"SamsungSans_Thin.ttf",
				"SamsungSinhala.ttf",
				"SamsungTamil.ttf",
				"HANWeb.ttf",
				"HANWing2.ttf",
				"HANWing3.ttf",
				"HANWings.ttf",
				"SamsungTelugu.ttf",
				"SamsungThai.ttf",
				"SFinder.ttf",
				"NotoColorEmoji.ttf",
				"NotoSansBengali-Bold.ttf",
				"NotoSansBengali-Regular.ttf",
				"NotoSansBengaliUI-Bold.ttf",
				"NotoSansBengaliUI-Regular.ttf",
				"NotoSansDevanagari-Bold.ttf",
				"NotoSansDevanagari-Regular.ttf",
				"NotoSansDevanagariUI-Bold.ttf",
				"NotoSansDevanagariUI-Regular.ttf",
				"NotoSansKannada-Bold.ttf",
				"NotoSansKannada-Regular.ttf",
				"NotoSansKannadaUI-Bold.ttf",
				"NotoSansKannadaUI-Regular.ttf",
				"NotoSansKhmer-Bold.ttf",
				"NotoSansKhmer-Regular.ttf",
				"NotoSansKhmerUI-Bold.ttf",
				"NotoSansKhmerUI-Regular.ttf",
				"NotoSansLao-Bold.ttf",
				"NotoSansLao-Regular.ttf",
				"NotoSansLaoUI-Bold.ttf",
				"NotoSansLaoUI-Regular.ttf",
				"NotoSansMalayalam-Bold.ttf",
				"NotoSansMalayalam-Regular.ttf",
				"NotoSansMalayalamUI-Bold.ttf",
				"NotoSansMalayalamUI-Regular.ttf",
				"NotoSansSymbols-Regular.ttf",
				"NotoSansTamil-Bold.ttf",
				"NotoSansTamil-Regular.ttf",
				"NotoSansTamilUI-Bold.ttf",
				"NotoSansTamilUI-Regular.ttf",
				"NotoSansTelugu-Bold.ttf",
				"NotoSansTelugu-Regular.ttf",
				"NotoSansTeluguUI-Bold.ttf",
				"NotoSansTeluguUI-Regular.ttf",
				"NotoSansThai-Bold.ttf",
				"NotoSansThai-Regular.ttf",
				"NotoSansThaiUI-Bold.ttf",
				"NotoSansThaiUI-Regular.ttf"};

		/**
		 * Owner draw for a single combo row. It paints the row label in the typeface named by its
		 * caption, and disables the label when the font is marked unsupported.
		 */
		public class FontListItemDraw implements IOwnerDraw {
			private boolean fontItemVisible;
			public FontListItemDraw() {
			}
			
			public void setFontItemVisible( boolean val ){
				fontItemVisible = val;
			}

			@Override
			public void paint(IControl aControl, Canvas canvas) {
				Label label = (Label)aControl;
				if( label == null ) {
					return;
				}
				// The typeface is looked up from the item caption, which is the family name, on
				// every paint.
				label.setTypeface( TypefaceManager.getInstance().getTypeface( label.getSkin(), label.getCaption() ) );
				// The flag set at creation decides whether the row looks enabled; it is not
				// re-read from the unsupported list when painting.
				label.setControlEnabled( fontItemVisible );
				label.drawFontImage(canvas);
			}
		}

		@Override
		public void modifyUI(IControl aControl, int aCommandId) {			
            if( aControl == null) {                
                return;
            }

            HCell hcell = (HCell)FrameEngine.getInstance().getFrameActivity();            
            if( hcell == null) {                
                return;
            }
            
            FontListCombo combo = (FontListCombo)(aControl);
            if(combo == null) {           
                return;
            }

            // HCell owns this list. It is cleared on every rebuild here and later read to decide
            // how each item looks, so the same list object is shared across refreshes.
            ArrayList<String> unSupprtFonts = hcell.getUnSupportFonts();            
            if(unSupprtFonts == null) {           
                return;
            }

            // HCell.mIsRunningChangedLocaleFontFace forces a rebuild even when items exist, and
            // also makes getFontFaceName and the selection use localized names.
            if( combo.isEmpty() || HCell.mIsRunningChangedLocaleFontFace) {
                combo.removeAllItems();
                unSupprtFonts.clear();
                
    			// 폰트 리스트를 정렬하여 Combo List에 등록
                // - 유효하지 않은 폰트들은 필터링합니다.
                ArrayList<String> arrFontName = new ArrayList<String>();
                // Empty family names are skipped, so a face without a name in the current naming
                // mode never reaches the combo.
                for ( int i = 0; i < HCell.mFontFaces.length; i++ ) {
                	String family = HCell.mFontFaces[i].getFontFaceName(HCell.mIsRunningChangedLocaleFontFace);
    				if (family.isEmpty() == false) {
    					arrFontName.add(family);
    				}
                }
                
                // Collections.sort orders the names by String.compareTo, which compares UTF-16
                // code units, so upper-case initials sort before lower-case ones.
                Collections.sort(arrFontName);
                // The path read from this setting is a prefix. A font whose file path starts with
                // it is added with the third argument true.
                FontPathSetting fontPathSetting = new FontPathSetting( (HCell)combo.getViewContext(), 24631 );
                for (int i = 0; i < arrFontName.size(); i++) {
                	String strPath = HncFontList.getFontFilePath(arrFontName.get(i));
    				boolean is_moreFont = false;
    				if (strPath != null && !strPath.isEmpty()) {
    					File f = new File(strPath);
    					String fileName = f.getName();
    					if (!fileName.isEmpty()) {
    						// The loop keeps scanning after a match. A duplicate file name in
    						// moreFontList would not change the result.
    						for (String moreFontFileName : moreFontList) {
    							if (fileName.equals(moreFontFileName)) {
    								is_moreFont = true;
    							}
    						}
    					}
    				}
    				
    				// This one family is always placed in the main list, even when its file name
    				// is in moreFontList.
    				if (arrFontName.get(i).equals("Roboto")) {
    					is_moreFont = false;
    				}
    				
    				if (is_moreFont) {
    					combo.addMoreItem(arrFontName.get(i),HncFontList.getFontFilePath(arrFontName.get(i)));
    				} else {
    					boolean isRecentlyUsedFont = false;
    					// isRecentlyUsedFont is true only when the stored path is non-empty and
    					// the font path starts with it at index 0. Example: stored "/x/fonts/" and
    					// path "/x/fonts/A.ttf" give true, while "/y/x/fonts/A.ttf" gives false.
    					if ((fontPathSetting.readFontPath() != null && fontPathSetting.readFontPath().length() != 0)
    							&& (strPath != null) && (strPath.indexOf(fontPathSetting.readFontPath()) == 0)) {
    						isRecentlyUsedFont = true;
    					}
                        combo.addItem(arrFontName.get(i), HncFontList.getFontFilePath(arrFontName.get(i)), isRecentlyUsedFont);
    				}
    			}

        	}
        	        

            String  sFontWego = "";
            // The family to select comes from action 54995 and set 2066, not from getCurrentFont
            // as in the other font updaters.
            HclAppAction actor = hcell.mHclViewLayout.createAction(54995);
            if( actor == null ) {
                return;
            }
            
            HncParameterSet hps = new HncParameterSet(2066);
            // Both null-action and failed-isDefault paths return before the owner-draw loop. Items
            // added by a rebuild on such a refresh get their owner draw only on a later successful
            // refresh.
            if( !actor.isDefault( hps ) ) {                
                return;
            }
            
            // A disabled combo keeps the empty name, which clears the selection below.
            if(aControl.getControlEnabled() == true && hps.itemExists(28676) == true ) {
                sFontWego = hps.getString( 28676 );
            }
            
            // getLocalizedFamilyName may return null; that case is handled below as an empty
            // selection.
            if( HCell.mIsRunningChangedLocaleFontFace ) {
            	String localizedStr = HncFontList.getLocalizedFamilyName( sFontWego );
            	sFontWego = localizedStr;
            }

            // The condition reduces to a non-null, non-empty name. Otherwise the empty caption is
            // selected.
            if(sFontWego != null && (!sFontWego.isEmpty()) != false) {
                combo.setSelectedByCaption( sFontWego );
            } else {
                combo.setSelectedByCaption("");
            }
            
            // Only items without an owner draw get one. The unsupported flag is therefore decided
            // once per item, when it is first drawn here.
            for(int i = 0; i < combo.getCount(); ++i) {
                List.IListItem item = combo.getItemByindex(i);
                if(item == null) {
                    continue;
                }
                
                if(item.getOwnerDraw() != null) {
                    continue;
                }

                FontListItemDraw fontItemDraw = new FontListItemDraw();
                item.setOwnerDraw(fontItemDraw);
                if(unSupprtFonts.contains(item.getCaption()))
                	fontItemDraw.setFontItemVisible(  false );
                else
                	fontItemDraw.setFontItemVisible( true );
            }
		}
	}
	
	/**
	 * Builds the same sorted, filtered font list as the updater above, using the same moreFontList
	 * and prefix rules. It does not select a font, so the combo's current selection is left as the
	 * combo holds it.
	 */
	public class	FaceNameFontListComboUpdaterForFontListCombo extends HclUpdater {

		private String[] moreFontList = {"AndroidClock.ttf",
				"AndroidClock_Highlight.ttf",
				"AndroidClock_Solid.ttf",
				"AndroidEmoji.ttf",
				"DroidNaskh-Regular.ttf",
				"DroidSansArmenian.ttf",
				"DroidSansEthiopic-Regular.ttf",
				"DroidSansFallback.ttf",
				"DroidSansGeorgian.ttf",
				"DroidSansHebrew-Bold.ttf",
				"DroidSansHebrew-Regular.ttf",
				"DroidSansMono.ttf",
				"DroidSans_Subset.ttf",
				"DroidSerif-Bold.ttf",
				"DroidSerif-BoldItalic.ttf",
				"DroidSerif-Italic.ttf",
				"DroidSerif-Regular.ttf",
				"GS45_Arab_AndroidOS.ttf",
				"LindseyforSamsung-Regular.ttf",
				"SamsungBengali.ttf",
				"SamsungDevanagari.ttf",
				"SamsungGujarathi.ttf",
				"SamsungKannada.ttf",
				"SamsungKorean-Bold.ttf",
				"SamsungKorean.ttf",
				"SamsungKoreanBrowser-Bold.ttf",
				"SamsungKoreanBrowser.ttf",
				"SamsungMalayalam.ttf",
				"SamsungOriya.ttf",
				"SamsungPunjabi.ttf",
				"SamsungSans-Num35.ttf",
				"SamsungSans-Num45.ttf",
				"SamsungSans_Bold.ttf",
				"SamsungSans_Light.ttf",
				"SamsungSans_Medium.ttf",
				"SamsungSans_Regular.ttf",
				"SamsungSans_Thin.ttf",
				"SamsungSinhala.ttf",
				"SamsungTamil.ttf",
				"HANWeb.ttf",
				"HANWing2.ttf",
				"HANWing3.ttf",
				"HANWings.ttf",
				"SamsungTelugu.ttf",
				"SamsungThai.ttf",
				"SFinder.ttf",
				"NotoColorEmoji.ttf",
				"NotoSansBengali-Bold.ttf",
				"NotoSansBengali-Regular.ttf",
				"NotoSansBengaliUI-Bold.ttf",
				"NotoSansBengaliUI-Regular.ttf",
				"NotoSansDevanagari-Bold.ttf",
				"NotoSansDevanagari-Regular.ttf",
				"NotoSansDevanagariUI-Bold.ttf",
				"NotoSansDevanagariUI-Regular.ttf",
				"NotoSansKannada-Bold.ttf",
				"NotoSansKannada-Regular.ttf",
				"NotoSansKannadaUI-Bold.ttf",
				"NotoSansKannadaUI-Regular.ttf",
				"NotoSansKhmer-Bold.ttf",
				"NotoSansKhmer-Regular.ttf",
				"NotoSansKhmerUI-Bold.ttf",
				"NotoSansKhmerUI-Regular.ttf",
				"NotoSansLao-Bold.ttf",
				"NotoSansLao-Regular.ttf",
				"NotoSansLaoUI-Bold.ttf",
				"NotoSansLaoUI-Regular.ttf",
				"NotoSansMalayalam-Bold.ttf",
				"NotoSansMalayalam-Regular.ttf",
				"NotoSansMalayalamUI-Bold.ttf",
				"NotoSansMalayalamUI-Regular.ttf",
				"NotoSansSymbols-Regular.ttf",
				"NotoSansTamil-Bold.ttf",
				"NotoSansTamil-Regular.ttf",
				"NotoSansTamilUI-Bold.ttf",
				"NotoSansTamilUI-Regular.ttf",
				"NotoSansTelugu-Bold.ttf",
				"NotoSansTelugu-Regular.ttf",
				"NotoSansTeluguUI-Bold.ttf",
				"NotoSansTeluguUI-Regular.ttf",
				"NotoSansThai-Bold.ttf",
				"NotoSansThai-Regular.ttf",
				"NotoSansThaiUI-Bold.ttf",
				"NotoSansThaiUI-Regular.ttf"};

		public class FontListItemDraw implements IOwnerDraw {
			private boolean fontItemVisible;
			public FontListItemDraw() {
			}
			public void setFontItemVisible( boolean val ){
				fontItemVisible = val;
			}

			@Override
			public void paint(IControl aControl, Canvas canvas) {
				Label label = (Label)aControl;
				if( label == null ) {
					return;
				}
				label.setTypeface( TypefaceManager.getInstance().getTypeface( label.getSkin(), label.getCaption() ) );
				label.setControlEnabled(fontItemVisible);
				
				label.drawFontImage(canvas);
			}
		}

		@Override
		public void modifyUI(IControl aControl, int aCommandId) {			
            if( aControl == null) {            	
                return;
            }

            HCell hcell = (HCell)FrameEngine.getInstance().getFrameActivity();            
            if( hcell == null) {                
                return;
            }

            FontListCombo combo = (FontListCombo)(aControl);            
            if(combo == null) {           
                return;
            }

            ArrayList<String> unSupprtFonts = hcell.getUnSupportFonts();            
            if(unSupprtFonts == null) {           
                return;
            }

            if( combo.isEmpty() || HCell.mIsRunningChangedLocaleFontFace) {
                combo.removeAllItems();
                unSupprtFonts.clear();
    			// strPath keeps the last family's path between iterations, but each iteration
    			// assigns it before it is read.
    			String strPath = null; 

    			FontPathSetting fontPathSetting = new FontPathSetting( (HCell)combo.getViewContext(), 24631 );

    			// 폰트 리스트를 정렬하여 Combo List에 등록
                // - 유효하지 않은 폰트들은 필터링합니다.
                ArrayList<String> arrFontName = new ArrayList<String>();
                for ( int i = 0; i < HCell.mFontFaces.length; i++ ) {
                	String family = HCell.mFontFaces[i].getFontFaceName(HCell.mIsRunningChangedLocaleFontFace);
    				if (family.isEmpty() == false) {
    					arrFontName.add(family);
    				}
                }
        		Collections.sort(arrFontName);

                for (int i = 0; i < arrFontName.size(); i++) {
                	strPath = HncFontList.getFontFilePath(arrFontName.get(i));
                	boolean is_moreFont = false;
    				if (strPath != null && !strPath.isEmpty()) {
    					File f = new File(strPath);
    					String fileName = f.getName();
    					if (!fileName.isEmpty()) {
    						for (String moreFontFileName : moreFontList) {
    							if (fileName.equals(moreFontFileName)) {
    								is_moreFont = true;
    							}
    						}
    					}
    				}

    				if (arrFontName.get(i).equals("Roboto")) {
    					is_moreFont = false;
    				}
    				if (is_moreFont) {
    					combo.addMoreItem(arrFontName.get(i),
    							HncFontList.getFontFilePath(arrFontName.get(i)));
    				} else {
    					boolean isRecentlyUsedFont = false;
    					if ((fontPathSetting.readFontPath() != null && fontPathSetting
    							.readFontPath().length() != 0)
    							&& (strPath != null)
    							&& (strPath.indexOf(fontPathSetting.readFontPath()) == 0))
    						isRecentlyUsedFont = true;
                        combo.addItem(arrFontName.get(i), HncFontList.getFontFilePath(arrFontName.get(i)), isRecentlyUsedFont);
                        
    				}
    			}

        	}
    		
        	HncParameterSet hps = new HncParameterSet(8193);        	        
	        hcell.mHclViewLayout.doc.getCurrentFont(hps);
	        
	        for(int i = 0; i < combo.getCount(); ++i) {
	            List.IListItem item = combo.getItemByindex(i);
	            if(item == null) {
	                continue;
	            }
	            
	            if(item.getOwnerDraw() != null) {
	                continue;
	            }

	            FontListItemDraw fontItemDraw = new FontListItemDraw();
	            item.setOwnerDraw(fontItemDraw);
	            if(unSupprtFonts.contains(item.getCaption())){
	            	fontItemDraw.setFontItemVisible( false );
	            }
	            else{
	            	fontItemDraw.setFontItemVisible( true );
	            }
	        }
		}
	}
	
	/**
	 * Handles two kinds of control. An IFontCombo gets the full rebuild, selection and owner-draw
	 * path. A plain List is passed to updateFontList, which only sets its selection. The family to
	 * select comes from action 45763 item 28673 for chart text, and from getCurrentFont item 16433
	 * otherwise.
	 */
	public class	FaceNameFontListComboUpdater extends HclUpdater {
    	
		private String[] moreFontList = {"AndroidClock.ttf",
				"AndroidClock_Highlight.ttf",
				"AndroidClock_Solid.ttf",
				"AndroidEmoji.ttf",
				"DroidNaskh-Regular.ttf",
				"DroidSansArmenian.ttf",
				"DroidSansEthiopic-Regular.ttf",
				"DroidSansFallback.ttf",
				"DroidSansGeorgian.ttf",
				"DroidSansHebrew-Bold.ttf",
				"DroidSansHebrew-Regular.ttf",
				"DroidSansMono.ttf",
				"DroidSans_Subset.ttf",
				"DroidSerif-Bold.ttf",
				"DroidSerif-BoldItalic.ttf",
				"DroidSerif-Italic.ttf",
				"DroidSerif-Regular.ttf",
				"GS45_Arab_AndroidOS.ttf",
				"LindseyforSamsung-Regular.ttf",
				"SamsungBengali.ttf",
				"SamsungDevanagari.ttf",
				"SamsungGujarathi.ttf",
				"SamsungKannada.ttf",
				"SamsungKorean-Bold.ttf",
				"SamsungKorean.ttf",
				"SamsungKoreanBrowser-Bold.ttf",
				"SamsungKoreanBrowser.ttf",
				"SamsungMalayalam.ttf",
				"SamsungOriya.ttf",
				"SamsungPunjabi.ttf",
				"SamsungSans-Num35.ttf",
				"SamsungSans-Num45.ttf",
				"SamsungSans_Bold.ttf",
				"SamsungSans_Light.ttf",
				"SamsungSans_Medium.ttf",
				"SamsungSans_Regular.ttf",
				"SamsungSans_Thin.ttf",
				"SamsungSinhala.ttf",
				"SamsungTamil.ttf",
				"HANWeb.ttf",
				"HANWing2.ttf",
				"HANWing3.ttf",
				"HANWings.ttf",
				"SamsungTelugu.ttf",
				"SamsungThai.ttf",
				"SFinder.ttf",
				"NotoColorEmoji.ttf",
				"NotoSansBengali-Bold.ttf",
				"NotoSansBengali-Regular.ttf",
				"NotoSansBengaliUI-Bold.ttf",
				"NotoSansBengaliUI-Regular.ttf",
				"NotoSansDevanagari-Bold.ttf",
				"NotoSansDevanagari-Regular.ttf",
				"NotoSansDevanagariUI-Bold.ttf",
				"NotoSansDevanagariUI-Regular.ttf",
				"NotoSansKannada-Bold.ttf",
				"NotoSansKannada-Regular.ttf",
				"NotoSansKannadaUI-Bold.ttf",
				"NotoSansKannadaUI-Regular.ttf",
				"NotoSansKhmer-Bold.ttf",
				"NotoSansKhmer-Regular.ttf",
				"NotoSansKhmerUI-Bold.ttf",
				"NotoSansKhmerUI-Regular.ttf",
				"NotoSansLao-Bold.ttf",
				"NotoSansLao-Regular.ttf",
				"NotoSansLaoUI-Bold.ttf",
				"NotoSansLaoUI-Regular.ttf",
				"NotoSansMalayalam-Bold.ttf",
				"NotoSansMalayalam-Regular.ttf",
				"NotoSansMalayalamUI-Bold.ttf",
				"NotoSansMalayalamUI-Regular.ttf",
				"NotoSansSymbols-Regular.ttf",
				"NotoSansTamil-Bold.ttf",
				"NotoSansTamil-Regular.ttf",
				"NotoSansTamilUI-Bold.ttf",
				"NotoSansTamilUI-Regular.ttf",
				"NotoSansTelugu-Bold.ttf",
				"NotoSansTelugu-Regular.ttf",
				"NotoSansTeluguUI-Bold.ttf",
				"NotoSansTeluguUI-Regular.ttf",
				"NotoSansThai-Bold.ttf",
				"NotoSansThai-Regular.ttf",
				"NotoSansThaiUI-Bold.ttf",
				"NotoSansThaiUI-Regular.ttf"};
    	

		public class FontListItemDraw implements IOwnerDraw {
			private boolean fontItemVisible;
			public FontListItemDraw() {
			}
			
			public void setFontItemVisible( boolean val ){
				fontItemVisible = val;
			}

			@Override
			public void paint(IControl aControl, Canvas canvas) {
				Label label = (Label)aControl;
				if( label == null ) {
					return;
				}
				label.setTypeface( TypefaceManager.getInstance().getTypeface( label.getSkin(), label.getCaption() ) );
				label.setControlEnabled(fontItemVisible);
				
				label.drawFontImage(canvas);
			}
		}

		/**
		 * Acts only on a List whose host combo is an IFontCombo; any other control returns
		 * unchanged.
		 */
		private void updateFontList(IControl aControl, HCell hcell) {
			if (aControl instanceof List) {
				List combo = (List) aControl;
				if (combo.getCombo() == null
						|| !(combo.getCombo() instanceof IFontCombo)) {
					return;
				}

				// A recent-fonts list is always shown with nothing selected.
				if (combo instanceof RecentList) {
					combo.setSelectedIndex(-1);
				} else {
					String sFontWego = "";
					if (mActivity.IsChartTextProperty() == true) {
						HclAppAction actionChartToWS = mActivity.mHclViewLayout.createAction(45763);
						if (actionChartToWS == null)
							return;
						HncParameterSet hps = new HncParameterSet(actionChartToWS.getSetId());
						actionChartToWS.isDefault(hps);
						actionChartToWS.release();
						if (hps.itemExists(28673) == true) {
							sFontWego = hps.getString(28673);
						}
					} else {
						HncParameterSet hps = new HncParameterSet(8193);
						hcell.mHclViewLayout.doc.getCurrentFont(hps);

						if (hps.itemExists(16433) == true) {
							sFontWego = hps.getString(16433);
						}
					}

					// If no localized name is found, the original family name is kept here, unlike
					// in FaceNameFontListComboEditWordShopUpdater.
					if (HCell.mIsRunningChangedLocaleFontFace) {
						String localizedStr = HncFontList.getLocalizedFamilyName(sFontWego);
						if (localizedStr != null) {
							sFontWego = localizedStr;
						}
					}

					// The index from findItemIndex is passed straight to setSelectedIndex, so a
					// name with no matching item selects whatever that index value means to the
					// list.
					if (sFontWego == null) {						
						combo.setSelectedIndex(-1);
					} else {						
						combo.setSelectedIndex(combo.findItemIndex(sFontWego));
					}
				}
			}
		}

		@Override
		public void modifyUI(IControl aControl, int aCommandId) {
			if (aControl == null) {
				return;
			}

			HCell hcell = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (hcell == null) {
				return;
			}

			// Any control that is not an IFontCombo goes to updateFontList and returns, skipping
			// the rebuild and owner-draw steps.
			if (!(aControl instanceof com.lordedor.androidpc.common.control.widget.IFontCombo)) {
				updateFontList(aControl, hcell);
				return;
			}

			IFontCombo combo = (IFontCombo) (aControl);
			if (combo == null) {
				return;
			}

			ArrayList<String> unSupprtFonts = hcell.getUnSupportFonts();
			if (unSupprtFonts == null) {
				return;
			}

			if (combo.isEmpty() || HCell.mIsRunningChangedLocaleFontFace) {
				combo.removeAllItems();
				unSupprtFonts.clear();
				String strPath = null;

				FontPathSetting fontPathSetting = new FontPathSetting((HCell) combo.getViewContext(), 24631);

				// 폰트 리스트를 정렬하여 Combo List에 등록
				// - 유효하지 않은 폰트들은 필터링합니다.
				ArrayList<String> arrFontName = new ArrayList<String>();
				for (int i = 0; i < HCell.mFontFaces.length; i++) {
					String family = HCell.mFontFaces[i].getFontFaceName(HCell.mIsRunningChangedLocaleFontFace);
					// This copy also drops null family names before the isEmpty test.
					if (family != null && family.isEmpty() == false) {
						arrFontName.add(family);
					}
				}
				Collections.sort(arrFontName);

				for (int i = 0; i < arrFontName.size(); i++) {
					strPath = HncFontList.getFontFilePath(arrFontName.get(i));
					boolean is_moreFont = false;
					if (strPath != null && !strPath.isEmpty()) {
						File f = new File(strPath);
						String fileName = f.getName();
						if (!fileName.isEmpty()) {
							for (String moreFontFileName : moreFontList) {
								if (fileName.equals(moreFontFileName)) {
									is_moreFont = true;
								}
							}
						}
					}

					if (arrFontName.get(i).equals("Roboto")) {
						is_moreFont = false;
					}
					if (is_moreFont) {
						combo.addMoreItem(arrFontName.get(i),
								HncFontList.getFontFilePath(arrFontName.get(i)));
					} else {
						boolean isRecentlyUsedFont = false;
						if ((fontPathSetting.readFontPath() != null && fontPathSetting
								.readFontPath().length() != 0)
								&& (strPath != null)
								&& (strPath.indexOf(fontPathSetting.readFontPath()) == 0))
							isRecentlyUsedFont = true;
						combo.addItem(arrFontName.get(i), HncFontList.getFontFilePath(arrFontName.get(i)), isRecentlyUsedFont);

					}
				}

			}


			String sFontWego = "";
			if (mActivity.IsChartTextProperty() == true) {
				HclAppAction actionChartToWS = mActivity.mHclViewLayout.createAction(45763);
				if (actionChartToWS == null)
					return;
				HncParameterSet hps = new HncParameterSet(actionChartToWS.getSetId());
				actionChartToWS.isDefault(hps);
				actionChartToWS.release();

				if (hps.itemExists(28673) == true) {
					sFontWego = hps.getString(28673);
				}
			} else {
				HncParameterSet hps = new HncParameterSet(8193);
				hcell.mHclViewLayout.doc.getCurrentFont(hps);
				// The enabled check applies only to the document path. Chart text always takes the
				// name from the action.
				if (aControl.getControlEnabled() == true &&
						hps.itemExists(16433) == true) {
					sFontWego = hps.getString(16433);
				}
			}

			if (HCell.mIsRunningChangedLocaleFontFace) {
				String localizedStr = HncFontList
						.getLocalizedFamilyName(sFontWego);
				if (localizedStr != null) {
					sFontWego = localizedStr;
				}
			}

			// A null or empty name selects the empty caption, which clears the shown font.
			if (sFontWego == null || sFontWego.isEmpty() == true) {
				combo.setSelectedByCaption("");
			} else {
				combo.setSelectedByCaption(sFontWego);
			}

			for (int i = 0; i < combo.getCount(); ++i) {
				List.IListItem item = combo.getItemByIndex(i);
				if (item == null) {
					continue;
				}

				if (item.getOwnerDraw() != null) {
					continue;
				}

				FontListItemDraw fontItemDraw = new FontListItemDraw();
				item.setOwnerDraw(fontItemDraw);
				if (unSupprtFonts.contains(item.getCaption())) {
					fontItemDraw.setFontItemVisible(false);
				} else {
					fontItemDraw.setFontItemVisible(true);
				}
			}
	    }

		/**
		 * Enabled only if the base check passes. It is then always enabled for chart text or when
		 * the view's selected type is 6; otherwise charShapeIsEnable decides.
		 */
		@Override
		public boolean checkEnable(IControl control, int commandId) {
			boolean baseEnable = super.checkEnable(control, commandId);
	    	if(baseEnable){
	    		HclDoc viewLayout = mActivity.mHclViewLayout.doc;
	    		if(viewLayout != null){
	    			if(mActivity.IsChartTextProperty()==true ||
	    					mActivity.mHclViewLayout.view.GetSelectedType() == 6){
	    				baseEnable = true;
	    				return baseEnable;
	    			}
	    			baseEnable = viewLayout.charShapeIsEnable();
	    		}
	    	}
	    	return baseEnable;
	    }
	}
	
	/**
	 * Shows the current currency on a button, taken from app property 137. The button's bitmap and
	 * command are switched to the matching currency command.
	 */
	public class	CurrencyUpdater extends HclUpdater {			
			/**
			 * Maps property 137 to a command name. The property is expected to hold one of these
			 * six keys, since the command string looked up from it is used in compareTo.
			 */
			private HashMap< Integer, String > currencyMap = new HashMap< Integer, String >();
			
			public CurrencyUpdater() {
				currencyMap.put( 34314, "CurrencyWon" );
				currencyMap.put( 34315, "CurrencyDollar" );
				currencyMap.put( 34316, "CurrencyPound" );
				currencyMap.put( 34317, "CurrencyEuro" );
				currencyMap.put( 34318, "CurrencyYen" );
				currencyMap.put( 34319, "CurrencyYuan" );
			}
			
			@Override
			protected void modifyUI(IControl aControl, int aCommandId) {
				Button btn = (Button)aControl;
				if( btn == null ) 
					return;
				Integer id = (Integer)mActivity.mHclViewLayout.app.getProperty(137);
				String command = currencyMap.get(id);
				// When the button already carries the command, nothing is reloaded, so a refresh
				// with no change costs nothing.
				if(btn.getCommand().compareTo(command) == 0) {
					return;
				}
				
				FrameEngine frameEngine = FrameEngine.getInstance();
				// The image size is chosen from the button's container type, so the same command
				// gets a small or large bitmap depending on where the button sits.
				boolean isSmall = CommandItemFactory.getInstance().smallImageContainer( btn.getContainerType() );
				Bitmap bmp = frameEngine.getCommandImageManager().getBitmap(btn.getContext(),  command, isSmall );
				if( bmp == null  )
					return;								
				
				btn.setBitmap( bmp );						                
                // The command is updated after the bitmap, so the next refresh with the same
                // currency stops at the early return above. A missing bitmap leaves both unchanged
                // and the swap is retried.
                btn.setCommand(command);
				return;
			}
	}			

	
	
	/**
	 * Splits its work across the update cycle. initUpdateView reads the cell format and stores
	 * toggle, check and enable in fields; checkEnable and modifyUI then replay those fields, so
	 * initUpdateView must run first in each cycle.
	 */
	public class	FitCellUpdater extends HclUpdater {	
		
		protected boolean mToggle=false;
		protected boolean mCheck=false;
		protected boolean mEnable=false;
		
		/**
		 * The button's current toggle and checked states are copied into the fields first, and
		 * the enabled state starts true, so a button disabled by an earlier refresh is enabled
		 * again. checkEnable and modifyUI only replay these fields and read no document state of
		 * their own.
		 */
		@Override
		public boolean initUpdateView( IControl aControl, int aCommandId ) {								
			Button btn = (Button)aControl;
			mToggle = btn.getToggle();
			mCheck = btn.getChecked();
			mEnable = true;
			
			boolean ret = false;
			HncParameterSet formatset = new HncParameterSet(8193);
			// If getCellFormatInfo fails, false is returned with the fields already copied from
			// the button and mEnable true.
			ret = mActivity.mHclViewLayout.doc.getCellFormatInfo(formatset, true ) ;
			if( ret != true )
				return false;
			
			// Without sub-set 23041, true is returned and the button's current state is replayed
			// unchanged.
			HncParameterSet paramset = formatset.getItemSet(23041);
			if( paramset == null ) 
				return ret;

			// 세로쓰기시
			if(paramset.itemExists( 16643 ) == true && paramset.getInt( 16643 ) > 0) {
				// When item 16643 is positive, upright text (item 16387 equal to 1) unchecks and
				// disables the button. It returns early, so the multi-line check below is skipped.
				boolean isUpright = (paramset.getInt(16387)==1);
				
				if(!btn.getToggle()){
					mToggle = true;
				}
				if(isUpright) {
					mCheck = false;
					mEnable = false;
					return true;
				}
				// Otherwise the button starts checked and enabled, and the multi-line block below
				// may still change mCheck.
				mCheck= true;
				mEnable = true;
			}
		
			
			// 다중라인
			if(paramset.itemExists( 16645 ) == true && paramset.getInt( 16645 ) > 0) {
				// Trace: 16643 = 1, 16387 = 0, 16645 = 1 and 16389 = 0 give mCheck false and
				// mEnable true, so the multi-line value wins over the earlier check.
				boolean isWordWrap = paramset.getInt(16389) == 1;
				if(!btn.getToggle())
					mToggle = true;
				mCheck = isWordWrap;
			}
			
			return true;		
		}
		
		/**
		 * The base result is combined with mEnable, so a button disabled by the upright case stays
		 * disabled even when the base check passes.
		 */
		@Override
		public boolean checkEnable( IControl aControl, int aCommandId ) {
			boolean ret = super.checkEnable(aControl, aCommandId);
			if(ret)
				return mEnable;
			return ret;
		}
		
		@Override
		protected void modifyUI(IControl aControl, int aCommandId) {			
			Button btn = (Button)aControl;
			btn.setToggle(mToggle);
			btn.setChecked(mCheck);
		}
		
	}
	
	
	/**
	 * Checked when item 16387 equals 1, read under the same 16643 condition that FitCellUpdater
	 * uses for upright text. When 16643 is absent or not positive, the button is not touched.
	 */
	public class	WordWrapUpdater extends HclUpdater {		
		
		@Override
		protected void modifyUI(IControl aControl, int aCommandId) {	
								
			HncParameterSet formatset = new HncParameterSet(8193);
			boolean ret = mActivity.mHclViewLayout.doc.getCellFormatInfo(formatset, true ) ;
			if( ret != true )
				return;
			HncParameterSet paramSet = formatset.getItemSet(23041);
			if( paramSet == null ) 
				return;

	        
			if(paramSet.itemExists( 16643 ) == true && paramSet.getInt( 16643 ) > 0) {
				boolean isWordWrap = paramSet.getInt( 16387 ) == 1;
				Button btn = (Button)aControl;
				if(!btn.getToggle())
					btn.setToggle(true);
				btn.setChecked( isWordWrap );
			}
		}
	}
	
	/**
	 * Each CellFormat*Updater below passes modifyUI_CATEGORY a fixed category index: General 0,
	 * Number 1, Currency 2, Account 3, Date 4, LongDate 5, Time 6, Percent 7, Fraction 8, Exponent
	 * 9 and Text 10.
	 */
	public class	CellFormatGeneralUpdater extends HclCellFormatUpdater{
		
		@Override
		protected void modifyUI(IControl aControl, int aCommandId) {
			modifyUI_CATEGORY(aControl, aCommandId, 0);
		}
	}
	public class	CellFormatNumberUpdater extends HclCellFormatUpdater{
		@Override
		protected void modifyUI(IControl aControl, int aCommandId) {
			modifyUI_CATEGORY(aControl, aCommandId, 1);
		}
	}
	
	public class	CellFormatCurrencyUpdater extends HclCellFormatUpdater{
		@Override
		protected void modifyUI(IControl aControl, int aCommandId) {
			modifyUI_CATEGORY(aControl, aCommandId, 2);
		}
	}
	
	/**
	 * Category 3, plus a currency bitmap from app property 137 using the same map as
	 * CurrencyUpdater.
	 */
	public class	CellFormatAccountUpdater extends HclCellFormatUpdater{
			private HashMap< Integer, String > currencyMap = new HashMap< Integer, String >();
			
			public CellFormatAccountUpdater() {
				currencyMap.put( 34314, "CurrencyWon" );
				currencyMap.put( 34315, "CurrencyDollar" );
				currencyMap.put( 34316, "CurrencyPound" );
				currencyMap.put( 34317, "CurrencyEuro" );
				currencyMap.put( 34318, "CurrencyYen" );
				currencyMap.put( 34319, "CurrencyYuan" );
			}
			
			@Override
			protected void modifyUI(IControl aControl, int aCommandId) {
				modifyUI_CATEGORY(aControl, aCommandId, 3);
			
				Button btn = (Button)aControl;
				if( btn == null ) 
					return;
				Integer id = (Integer)mActivity.mHclViewLayout.app.getProperty(137);
				String command = currencyMap.get(id);
				// Unlike CurrencyUpdater, this does not call setCommand. The comparison stays
				// against the button's own command, and the bitmap is fetched again on every
				// refresh where the two differ.
				if(btn.getCommand().compareTo(command) == 0) {
					return;
				}
				
				FrameEngine frameEngine = FrameEngine.getInstance();
				boolean isSmall = CommandItemFactory.getInstance().smallImageContainer( btn.getContainerType() );
				Bitmap bmp = frameEngine.getCommandImageManager().getBitmap(btn.getContext(),  command, isSmall );
				if( bmp == null )
					return;
				btn.setBitmap( bmp );	
				return;
			}			
	}
	

	public class	CellFormatDateUpdater extends HclCellFormatUpdater{
		@Override
		protected void modifyUI(IControl aControl, int aCommandId) {
			modifyUI_CATEGORY(aControl, aCommandId, 4);
		}
	}
	
	public class	CellFormatLongDateUpdater extends HclCellFormatUpdater{
		@Override
		protected void modifyUI(IControl aControl, int aCommandId) {
			modifyUI_CATEGORY(aControl, aCommandId, 5);
		}
	}
	
	
	public class	CellFormatTimeUpdater extends HclCellFormatUpdater{
		@Override
		protected void modifyUI(IControl aControl, int aCommandId) {
			modifyUI_CATEGORY(aControl, aCommandId, 6);
		}
	}
	
	
	public class	CellFormatPercentUpdater extends HclCellFormatUpdater{
		@Override
		protected void modifyUI(IControl aControl, int aCommandId) {
			modifyUI_CATEGORY(aControl, aCommandId, 7);
		}
	}
	
	public class	CellFormatFractionUpdater extends HclCellFormatUpdater{
		@Override
		protected void modifyUI(IControl aControl, int aCommandId) {
			modifyUI_CATEGORY(aControl, aCommandId, 8);
		}
	}
	
	
	public class	CellFormatExponentUpdater extends HclCellFormatUpdater{
		@Override
		protected void modifyUI(IControl aControl, int aCommandId) {
			modifyUI_CATEGORY(aControl, aCommandId, 9);
		}
	}
	
	public class	CellFormatTextUpdater extends HclCellFormatUpdater{
		
		@Override
		protected void modifyUI(IControl aControl, int aCommandId) {
			modifyUI_CATEGORY(aControl, aCommandId, 10);
		}
	}
	
	
	
	/**
	 * Adds no behaviour, so the HclBaseUpdater defaults apply.
	 */
	public class	CellFormatCommaStyleUpdater extends HclBaseUpdater {		
	}

	/**
	 * Enables the control only when pick-range mode allows it and the app accepts the menu state
	 * flags. MultiSelect commands use state 260 instead of 295952.
	 */
	public class	CellFormatPercentStyleUpdater extends HclBaseUpdater {		
			@Override
			protected boolean beforeCheckEnable ( IControl aControl, int aCommandId) {
				
				if( aControl == null) {
				return false;
				}										
			   
				int menu_state = 295952;
				if(aControl.getCommand() != null && aControl.getCommand().compareTo("MultiSelect")==0 ) {
					menu_state = 260;
				}
				
				// Bit 2 of the state lets the control stay enabled in pick-range mode. 295952 is a
				// multiple of 8, so its bit 2 is clear, while 260 = 256 + 4 sets it. Only
				// MultiSelect controls therefore skip the pick-range check.
				boolean bCellSelectEnable = (menu_state&4)!=0;
				if( bCellSelectEnable == false	&& checkPickRangeMode() ) { // 셀 입력 수식편집등의 상태인가?
					return false;
				}
				
				if( mActivity != null  ) {					
					// With a null activity, this flag check is skipped and the method returns
					// true.
					if( mActivity.mHclViewLayout.app.checkFlagEnabled( menu_state, 1 ) != true ){
						return false;
					}
				}
				return true;
			}
		}

	/**
	 * Same gate as the percent style updater, with default state 33840. 33840 is also a multiple
	 * of 8, so non-MultiSelect controls are disabled in pick-range mode.
	 */
	public class	CellTypeMenuUIUpdater extends HclBaseUpdater {		
		@Override
		 protected boolean beforeCheckEnable ( IControl aControl, int aCommandId) {
			
			if( aControl == null) {
				return false;
			}

			int menu_state = 33840;
	        if(aControl.getCommand() != null && aControl.getCommand().compareTo("MultiSelect")==0 ) {
			     menu_state = 260;
		    } 
			
			boolean bCellSelectEnable = (menu_state&4)!=0;
			if( bCellSelectEnable == false	&& checkPickRangeMode() ) { // 셀 입력 수식편집등의 상태인가?
				return false;
			}				
			
			if( mActivity != null  ) {		
				if( mActivity.mHclViewLayout.app.checkFlagEnabled( menu_state, 1 ) != true   ){
					return false;
				}
			} 		
					
			return true;
		}		
	}
	
	
	/**
	 * Same gate again, with default state 295952 and 260 for MultiSelect.
	 */
	public class	RowHeightColWidthMenuUIUpdater extends HclBaseUpdater {		
		@Override
		 protected boolean beforeCheckEnable ( IControl aControl, int aCommandId) {
			
			if( aControl == null) {
			return false;
			}

			int menu_state;
	        if(aControl.getCommand() != null && aControl.getCommand().compareTo("MultiSelect")==0 ) {
			     menu_state = 260;
		    } else {
				menu_state = 295952;
			}			   
			
			boolean bCellSelectEnable = (menu_state&4)!=0;
			if( bCellSelectEnable == false	&& checkPickRangeMode() ) { // 셀 입력 수식편집등의 상태인가?
				return false;
			}				
			
			if( mActivity != null  ) {		
				
				
				if( mActivity.mHclViewLayout.app.checkFlagEnabled( menu_state, 1 ) != true   ){
					
					return false;
				}
			} 		
					
			return true;
		}		
	}
	
	/**
	 * Same flag gate with state 295952, followed by document checks.
	 */
	public class	CellLuminanceListMenuUIUpdater extends HclBaseUpdater {		
		@Override
		 protected boolean beforeCheckEnable ( IControl aControl, int aCommandId) {
			
			if( aControl == null) {
				return false;
			}

			int menu_state = 295952;
	        if(aControl.getCommand() != null && aControl.getCommand().compareTo("MultiSelect")==0 ) {
			     menu_state = 260;
		    } 
				
			
			boolean bCellSelectEnable = (menu_state&4)!=0;
			if( bCellSelectEnable == false	&& checkPickRangeMode() ) { // 셀 입력 수식편집등의 상태인가?
				return false;
			}				
			
			if( mActivity != null  ) {		
				
				
				if( mActivity.mHclViewLayout.app.checkFlagEnabled( menu_state, 1 ) != true   ){
					return false;
				}
			} 			
		
			
			// A null document enables the control, because the flag checks above have already
			// passed.
			HclDoc hclDoc = mActivity.mHclViewLayout.doc;			
			if(hclDoc == null) 
			return true;
			
			// Enabled only when the sheet is not protected, no edit is in progress and none of the
			// object kinds 4, 3, 2 or 8 is selected. The empty then-branch falls through to return
			// true.
			if(hclDoc.isProtectionEnabled() == false &&
				hclDoc.isEditing() == false &&
				hclDoc.isObjectSelected( 4, false ) == false &&
				hclDoc.isObjectSelected( 3, false ) == false &&
				hclDoc.isObjectSelected( 2, false ) == false &&
				hclDoc.isObjectSelected( 8, false ) == false ) {					
			}
			else {
				return false;
			}
			
			return true;
		}
	}
	
	
	
	/**
	 * Gated like the other cell menus with state 295952. Its modifyUI puts the bitmap of the
	 * current hatch, app property 113, on the button.
	 */
	public class	CellHatchListMenuUIUpdater extends HclBaseUpdater {		
		@Override
		 protected boolean beforeCheckEnable ( IControl aControl, int aCommandId) {
			
			if( aControl == null) {
				return false;
			}

			int menu_state = 295952;
	        if(aControl.getCommand() != null && aControl.getCommand().compareTo("MultiSelect")==0 ) {
			     menu_state = 260;
		    } 
				
			
			boolean bCellSelectEnable = (menu_state&4)!=0;
			if( bCellSelectEnable == false	&& checkPickRangeMode() ) { // 셀 입력 수식편집등의 상태인가?
				return false;
			}				
			
			if( mActivity != null  ) {			
				
				if( mActivity.mHclViewLayout.app.checkFlagEnabled( menu_state, 1 ) != true   ){
					return false;
				}
			} 														
				
			return true;
		}
		
		
		@Override
		protected void modifyUI(IControl aControl, int aCommandId) {
			
			Integer id = (Integer)mActivity.mHclViewLayout.app.getProperty(113);
			// Ids below the first hatch id fall back to 54872, which draws lg_cellhatch_6. Ids
			// above 54883 match no case and keep the default lg_cellhatchlist.
			if(id < 54866) {
				id = 54872;
			}
			Button btn = (Button)aControl;
			if( btn == null ) 
				return;
			int drawID =  R.drawable.lg_cellhatchlist; // default drawable
			switch(id) {
				case 54866:
					drawID = R.drawable.lg_cellhatch_0;
					break;
				case 54867:
					drawID = R.drawable.lg_cellhatch_1;
					break;
				case 54868:
					drawID = R.drawable.lg_cellhatch_2;
					break;
				case 54869:
					drawID = R.drawable.lg_cellhatch_3;
					break;
				case 54870:
					drawID = R.drawable.lg_cellhatch_4;
					break;
				case 54871:
					drawID = R.drawable.lg_cellhatch_5;
					break;
				case 54872:
					drawID = R.drawable.lg_cellhatch_6;
					break;
				case 54873:
					drawID = R.drawable.lg_cellhatch_7;
					break;
				case 54874:
					drawID = R.drawable.lg_cellhatch_8;
					break;
				case 54875:
					drawID = R.drawable.lg_cellhatch_9;
					break;
				case 54876:
					drawID = R.drawable.lg_cellhatch_10;
					break;
				case 54877:
					drawID = R.drawable.lg_cellhatch_11;
					break;
				case 54878:
					drawID = R.drawable.lg_cellhatch_12;
					break;
				case 54879:
					drawID = R.drawable.lg_cellhatch_13;
					break;
				case 54880:
					drawID = R.drawable.lg_cellhatch_14;
					break;
				case 54881:
					drawID = R.drawable.lg_cellhatch_15;
					break;
				case 54882:
					drawID = R.drawable.lg_cellhatch_16;
					break;
				case 54883:
					drawID = R.drawable.lg_cellhatch_17;
					break;
				}			
			
			Bitmap bmp = btn.getBitmap();
			BitmapDrawable btnBmpDrawable = (BitmapDrawable) mActivity.getResources().getDrawable( drawID );
			Bitmap drawableBmp = btnBmpDrawable.getBitmap();
			if(drawableBmp == null) {
				return;
			}
			// The bitmaps are compared by reference. setBitmap runs only when the button does not
			// already hold this exact object.
			if(drawableBmp != bmp){
				btn.setBitmap(drawableBmp);
			}
		}
	}
	

	/**
	 * Same cell-menu gate, with default state 300048, which also has bit 2 clear, and 260 for
	 * MultiSelect.
	 */
	public class	ConditionFormatMenuUIUpdater extends HclBaseUpdater {		
		@Override
		 protected boolean beforeCheckEnable ( IControl aControl, int aCommandId) {
			
			if( aControl == null) {
			return false;
			}

			int menu_state = 300048;
		    if(aControl.getCommand() != null && aControl.getCommand().compareTo("MultiSelect")==0 ) {
		         menu_state = 260;
		    }		
			
			boolean bCellSelectEnable = (menu_state&4)!=0;
			if( bCellSelectEnable == false	&& checkPickRangeMode() ) { // 셀 입력 수식편집등의 상태인가?
				return false;
			}				
			
			if( mActivity != null  ) {				
				if( mActivity.mHclViewLayout.app.checkFlagEnabled( menu_state, 1 ) != true ){
					return false;
				}
			} 		
			
			return true;
		}	
	}	

	
	/**
	 * The conditional-format updaters below add no behaviour; the checks and updates of their base
	 * classes apply unchanged.
	 */
	public class ConditionFormatStessBetweenUpdater extends HclBaseUpdater {
	}

	public class ConditionFormatStessSameUpdater extends HclBaseUpdater {
	}

	public class ConditionFormatStessDuplicateUpdater extends HclBaseUpdater {
	}

	public class ConditionFormatTopBottomTop10percentUpdater extends HclBaseUpdater {
	}

	public class ConditionFormatTopBottomBottom10percentUpdater extends HclBaseUpdater {
	}

	public class ConditionFormatDatabarListUpdater extends HclBaseUpdater {
	}

	public class ConditionFormatGradationListUpdater extends HclBaseUpdater {
	}

	public class ConditionFormatDeleteRuleSelectCellUpdater extends HclBaseUpdater {
	}

	public class ConditionFormatDeleteRuleSheetUpdater extends HclUpdater {
	}

	public class ConditionFormatDeleteRuleSelectCellActorUpdater extends HclUpdater {
	}

	public class	TabColorListUpdater extends HclBaseUpdater {	
	    
		
		/**
		 * Disabled while the workbook is protected or in editing mode, and when there is no
		 * document.
		 */
		@Override							
		public boolean checkEnable(IControl aControl, int aCommandId) {		
			HclDoc viewLayout = mActivity.mHclViewLayout.doc;
			if (viewLayout == null){			
				return false;			
			}		
			return !( viewLayout.isBookProtectionEnabled() || viewLayout.isEditingMode() );  
		}
		
		@Override
		 protected void modifyUI(IControl aControl, int aCommandId) {
			
			ColorPickerCtrl colorPickerControl = (ColorPickerCtrl) aControl;
			if(colorPickerControl == null) {
				return;
			}
			
			int curColor = mActivity.mHclViewLayout.getTabView().getCurrentSheetColor();			
			
			// The tab color Color.rgb(228, 228, 228) is treated as no color and clears the picker
			// with index -1, -1. EmptyTabColorUpdater uses the same value, so the two must stay in
			// step.
			if(curColor == Color.rgb(228, 228, 228) ) {
				colorPickerControl.setColorIndex(-1, -1);
			} else {								
		         colorPickerControl.setColor(curColor);
			}
			
		}
	}           
	
	/**
	 * Toggle button for no tab color. It has the same enable rule as TabColorListUpdater.
	 */
	public class	EmptyTabColorUpdater extends HclBaseUpdater {
		
		@Override							
		public boolean checkEnable(IControl aControl, int aCommandId) {		
			HclDoc viewLayout = mActivity.mHclViewLayout.doc;
			if (viewLayout == null){			
				return false;			
			}		
			return !( viewLayout.isBookProtectionEnabled() || viewLayout.isEditingMode() );  
		}
			@Override
		protected void modifyUI(IControl aControl, int aCommandId) {
			
			Button btn = (Button)aControl;
			if( btn == null ) 
				return;
			if(!btn.getToggle()) {				
				btn.setToggle( true );
			}
			
			// Checked exactly when the current sheet color equals the value that
			// TabColorListUpdater shows as no color.
			btn.setChecked(mActivity.mHclViewLayout.getTabView().getCurrentSheetColor() == Color.rgb(228, 228, 228));					
		}
	}	

	/**
	 * modifyUI is overridden with an empty body, so refreshes change nothing on the control's
	 * face. The same holds for NoCellHatchUpdater.
	 */
	public class	NoCellLuminanceUpdater extends HclUpdater {
		@Override
		protected void modifyUI(IControl aControl, int aCommandId) {
		}
	}

	public class	NoCellHatchUpdater extends HclUpdater {
		@Override
		protected void modifyUI(IControl aControl, int aCommandId) {
		}
	}
 	
	/**
	 * Enabled unless the workbook is protected or in editing mode, and disabled when there is no
	 * document.
	 */
	public class	SheetGroupUpdater extends HclBaseUpdater {						    
		@Override
		 public boolean checkEnable ( IControl aControl, int aCommandId ) {			
			HclDoc viewLayout = mActivity.mHclViewLayout.doc;
			if (viewLayout == null){			
				return false;			
			}		
			return 	!( viewLayout.isBookProtectionEnabled() || viewLayout.isEditingMode() );  			
		}
	}
	/**
	 * Para_Bottom, Para_VCenter and Para_Top each check their button when isFormatParaAlign
	 * reports their own vertical alignment id: 53973, 53972 and 53971.
	 */
	public class	Para_BottomUpdater extends HclUpdater {		
		@Override
		 protected void modifyUI(IControl aControl, int aCommandId) {
			
			if(mActivity == null) {
				return;
			}
			if(mActivity.mHclViewLayout.doc == null) {
				return;
			}
			boolean isEnable = mActivity.mHclViewLayout.doc.isFormatParaAlign( 53973 );
			Button btn = (Button)aControl;
	        if(!btn.getToggle())
	            btn.setToggle(true);                      
				btn.setChecked( isEnable );
	        
		}	
	}
	
	public class	Para_VCenterUpdater extends HclUpdater {		
		@Override
		 protected void modifyUI(IControl aControl, int aCommandId) {
			
			if(mActivity == null) {
				return;
			}
			if(mActivity.mHclViewLayout.doc == null) {
				return;
			}
			boolean isEnable = mActivity.mHclViewLayout.doc.isFormatParaAlign( 53972 );
			Button btn = (Button)aControl;
	        if(!btn.getToggle())
	            btn.setToggle(true);                      
				btn.setChecked( isEnable );
	        
		}	
	}
	
	public class	Para_TopUpdater extends HclUpdater {		
		@Override
		 protected void modifyUI(IControl aControl, int aCommandId) {
			
			if(mActivity == null) {
				return;
			}
			if(mActivity.mHclViewLayout.doc == null) {
				return;
			}
			boolean isEnable = mActivity.mHclViewLayout.doc.isFormatParaAlign( 53971 );
			Button btn = (Button)aControl;
	        if(!btn.getToggle())
	            btn.setToggle(true);                      
				btn.setChecked( isEnable );
	        
		}	
	}
	
	/**
	 * Puts the bitmap of the current border preset, app property 112, on the button.
	 */
	public class	CellBorderUpdater extends HclUpdater {		
		@Override
		protected void modifyUI(IControl aControl, int aCommandId) {
			Integer id = (Integer)mActivity.mHclViewLayout.app.getProperty(112);
			// basid is the preset's offset from 53905. A negative offset leaves the button
			// unchanged.
			Integer basid = id - 53905;

			int drawID =  0; // default drawable
			if( basid < 0 )
				return;
    		
			Button btn = (Button)aControl;
			if( btn == null ) 
				return;
			
			switch(id) {
				case 53905://없음
					drawID = R.drawable.sm_border_none;
					break;
				case 53905 + 1://아래쪽
					drawID = R.drawable.sm_border_bottom;
					break;
				case 53905 + 2://왼쪽
					drawID = R.drawable.sm_border_left;
					break;
				case 53905 + 3://오른쪽
					drawID = R.drawable.sm_border_right;
					break;
				case 53905 + 4://아래쪽 이중
					drawID = R.drawable.sm_border_bottom_double;
					break;
				case 53905 + 5://아래쪽 굵게
					drawID = R.drawable.sm_border_bottom_thick;
					break;
				case 53905 + 6://위쪽/아래쪽
					drawID = R.drawable.sm_border_top_bottom;
					break;
				case 53905 + 7://위쪽/아래쪽 이중
					drawID = R.drawable.sm_border_top_bottom_double;
					break;
				case 53905 + 8://위쪽/아래쪽 굵게
					drawID = R.drawable.sm_border_top_bottom_thick;
					break;
				case 53905 + 9://모든 테두리
					drawID = R.drawable.sm_border_all;
					break;
				case 53905 + 10://표 테두리
					drawID = R.drawable.sm_tableborder;
					break;
				case 53905 + 11://바깥쪽 굵게
					drawID = R.drawable.sm_border_outline_thick;
					break;
				case 53905 + 12://안쪽 가로
					drawID = R.drawable.sm_border_horz_inside;
					break;
				case 53905 + 13://안쪽 세로
					drawID = R.drawable.sm_border_vert_inside;
					break;
				case 53905 + 14://안쪽 가로/세로
					drawID = R.drawable.sm_border_cross;
					break;
			}			
									
			// As in the hatch updater, the bitmap is set only when the resource's bitmap is a
			// different object from the one the button holds.
			Bitmap bmp = btn.getBitmap();
			BitmapDrawable btnBmpDrawable = (BitmapDrawable) mActivity.getResources().getDrawable( drawID );			
			Bitmap drawableBmp = btnBmpDrawable.getBitmap();
			if(drawableBmp == null) {
				return;
			}
			if(drawableBmp != bmp){
				btn.setBitmap(drawableBmp);
			}
		}
	}
	
	/**
	 * Shows the border preset in a list or on a button. Lists select the offset from 53905
	 * directly, and this path has no negative guard.
	 */
	public class	CellBorderListUpdater extends HclUpdater {
		@Override
		protected void modifyUI(IControl aControl, int aCommandId) {
			Integer id = (Integer)mActivity.mHclViewLayout.app.getProperty(112);
			Integer basid = id - 53905;
			boolean isDoubleBottom = false;
			
			// Marks the one button whose view id matches the double-bottom string key. That button
			// is treated as the double variant below.
			if(aControl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(aControl.getViewContext(), "{IDS_CellBorderBottomDouble}"))
				isDoubleBottom = true;			
			
			if( aControl instanceof List ) {	
				List list  = (List)aControl;
				list.setSelectedIndex(basid );
			} 
			else if ( aControl instanceof Button ) {
				// Offset 6 checks every button except the double-bottom one, and offset 7 checks
				// only the double-bottom one. Other offsets leave buttons unchanged.
				if(basid == 6){
					if(!isDoubleBottom)
						((Button)aControl).setChecked(true);
					else
						((Button)aControl).setChecked(false);
				}
				else if(basid == 7){
					if(isDoubleBottom)
						((Button)aControl).setChecked(true);
					else
						((Button)aControl).setChecked(false);				
			     }
			}
		}
	}
	
	/**
	 * Checked only when merged cells are selected and alignment 53976 applies. Any other selection
	 * unchecks the button.
	 */
	public class	MergeCellDefaultUpdater extends HclUpdater {				
		@Override
		protected void modifyUI(IControl aControl, int aCommandId) {											
			
			if(mActivity == null) {
				return;
			}
			if(mActivity.mHclViewLayout.doc == null) {
				return;
			}		

			Button btn = (Button)aControl;
			if(!btn.getToggle())
				btn.setToggle(true);

			if(!mActivity.mHclViewLayout.doc.isMergedCellsSelected()) {
				 btn.setChecked(false);
				 return;
			}
			if(mActivity.mHclViewLayout.doc.isFormatParaAlign( 53976 ))
				btn.setChecked(true);
			else
				btn.setChecked(false);
		}
	}

	/**
	 * Same rule as the default merge button, using alignment 53975.
	 */
	public class	MergeCellCenterUpdater extends HclUpdater {				
		@Override
		protected void modifyUI(IControl aControl, int aCommandId) {											
			
			if(mActivity == null) {
				return;
			}
			if(mActivity.mHclViewLayout.doc == null) {
				return;
			}		

			Button btn = (Button)aControl;
			if(!btn.getToggle())
				btn.setToggle(true);

			if(!mActivity.mHclViewLayout.doc.isMergedCellsSelected()) {
				 btn.setChecked(false);
				 return;
			}
			btn.setChecked( mActivity.mHclViewLayout.doc.isFormatParaAlign( 53975 ) );
		}
	}
	
	/**
	 * Shows the selected cell's fill color from action 53889, set 1098 and sub-set 23041. When the
	 * use flag 16723 is 0, the picker is cleared to no color.
	 */
	public class	CellColorListUpdater extends HclUpdater {
		/**
		 * Unpacks a value with red in the low byte, green in the middle byte and blue in the third
		 * byte into an opaque color. Example: 0x000000FF gives pure red.
		 */
		private int getARGBColor( int aValue ) {			
            return Color.argb(255, ((aValue >> 0) & 0xFF),((aValue >> 8) & 0xFF),((aValue >> 16) & 0xFF) );		
		}
		@Override
		protected void modifyUI(IControl aControl, int aCommandId) 
		{						
			ColorPickerCtrl colorPickerControl = (ColorPickerCtrl) aControl;

			if(colorPickerControl == null) {
				return;
			}
															
			HclAppAction actor = mActivity.mHclViewLayout.createAction( 53889 );
	        if( actor == null ) 
	        {
	    	   return;
	        }
	     
        HncParameterSet pset = new HncParameterSet( 1098 );         
        if( actor.isDefault( pset ) == false )
        	return;
        
        HncParameterSet pSubSet = pset.getItemSet( 23041 );
        if( pSubSet == null)
        	return;
        // When item 16723 is missing, the picker keeps its previous color.
        if( pSubSet.itemExists( 16723 ) )
        {
				int iBackValue;
				int bBackUseFlag = pSubSet.getInt( 16723 );						        				    
				if( bBackUseFlag != 0 )
					iBackValue = pSubSet.getUInt( 16467 );
				else
					iBackValue = -1;

				// Both a zero use flag and a stored unsigned value that reads back as -1 reach
				// this branch and clear the picker.
				if( iBackValue == -1 ) {
					colorPickerControl.setColorIndex(-1, -1);
					return;
				}
				colorPickerControl.setColor(  getARGBColor(iBackValue) );
        }	
		}							    
	}

	/**
	 * Selects list row property 113 minus 54866. Example: 54870 selects row 4. Ids below 54866
	 * leave the list unchanged, with no fallback, unlike the hatch menu button.
	 */
	public class	CellHatchListUpdater extends HclUpdater {
		@Override
		protected void modifyUI(IControl aControl, int aCommandId) {
			int index = ((Integer)mActivity.mHclViewLayout.app.getProperty(113)) - 54866;
			if( index < 0 )
				return;
			((List)aControl).setSelectedIndex( index );
		}
	}

	public class	TextColorListUpdater extends HclUpdater {
		private int getARGBColor( int aValue ) {			
            return Color.argb(255, ((aValue >> 0) & 0xFF),((aValue >> 8) & 0xFF),((aValue >> 16) & 0xFF) );		
		}
		@Override
		protected void modifyUI(IControl aControl, int aCommandId) {
			ColorPickerCtrl colorPickerControl = (ColorPickerCtrl) aControl;
			HclAppAction actor = mActivity.mHclViewLayout.createAction( 53889 );
			if( actor == null )
				return;

			HncParameterSet pset = new HncParameterSet( 1098 );
			if( actor.isDefault( pset ) == false )
				return;

			HncParameterSet pSubSet = pset.getItemSet( 23041 );
			HncParameterSet pTextSet = pset.getItemSet( 23042 );
			if( pTextSet == null )
				return;
			// The text color comes from item 16507 of sub-set 23042. When that item is missing,
			// the picker keeps its previous color.
			if( pTextSet.itemExists( 16507 ) ) {
				colorPickerControl.setColor( getARGBColor( pTextSet.getInt( 16507 ) ) );
			}
			// For chart text, the picker is forced on after any color change, overriding whatever
			// enabled state the base check gave it.
			if( aControl instanceof ColorPickerCtrl && mActivity.IsChartTextProperty() ) {
				aControl.setControlEnabled(true);
			}
		}
	}

	public class	TextColorUpdater extends HclUpdater {
		@Override
		protected void modifyUI(IControl aControl, int aCommandId) {
			Integer color = (Integer)mActivity.mHclViewLayout.app.getProperty(100);
			// Property 100 uses the same byte order as the fill color. A value of -1 shows black
			// instead of a no-color state.
			int selectedColor = color != -1
					? Color.argb(255, ((color >> 0) & 0xFF),((color >> 8) & 0xFF),((color >> 16) & 0xFF))
					: Color.BLACK;
			ColorButton btnColor = (ColorButton)aControl;
			if( mActivity.IsChartTextProperty() ) {
				btnColor.setControlEnabled(true);
			}
			btnColor.setColor( selectedColor );
		}
	}

	/**
	 * Checked when fill property 101 is -1, the same value CellColorUpdater shows as no color.
	 */
	public class	FillEmptyCellColorUpdater extends HclUpdater {				
			@Override
			protected void modifyUI( IControl aControl, int aCommandId ) {
				Button btn = (Button)aControl;
				if( btn == null )
					return;
				if(!btn.getToggle()) {				
					btn.setToggle( true );
				}
				Integer id = (Integer)mActivity.mHclViewLayout.app.getProperty(101);
				btn.setChecked( id == -1  );
			}	
	}
		
	/**
	 * ToggleParaNumberUpdater asks isParaNumBulletShape with true and ToggleBulletUpdater with
	 * false. Each checks its button from the answer.
	 */
	public class	ToggleParaNumberUpdater extends HclUpdater {
		@Override
		protected void modifyUI(IControl aControl, int aCommandId) {			
			boolean isEnable = mActivity.mHclViewLayout.doc.isParaNumBulletShape(true);
			Button btn = (Button)aControl;
	        if(!btn.getToggle())
	            btn.setToggle(true);

	        btn.setChecked( isEnable );
		}
	}
       
	public class	ToggleBulletUpdater extends HclUpdater {			
		@Override
		protected void modifyUI(IControl aControl, int aCommandId) {
			boolean isEnable = mActivity.mHclViewLayout.doc.isParaNumBulletShape(false);
			Button btn = (Button)aControl;
	        if(!btn.getToggle())
	            btn.setToggle(true);
			btn.setChecked( isEnable );
		}
	}
	
	/**
	 * Checks Bold from the chart text action for chart text, or from getCurrentFont item 16436
	 * otherwise. A missing item leaves isEnable false, so the button is unchecked without being
	 * put in toggle mode.
	 */
	public class BoldUpdater extends HclUpdater {			
	    @Override
		protected void modifyUI(IControl aControl, int aCommandId) {		
	        boolean isEnable = false;	 
	        
	        Button btn = (Button)aControl;		        			
	        if(mActivity.IsChartTextProperty() == true) {
	        	btn.setControlEnabled(true);
				HclAppAction actionChartToWS = mActivity.mHclViewLayout.createAction(45763);
				if (actionChartToWS == null) 						
					return;

			    HncParameterSet hps = new HncParameterSet( actionChartToWS.getSetId() );				    
			    actionChartToWS.isDefault(hps);
			    actionChartToWS.release();

				// Item 28675 is read without an itemExists check, and only the value 1 counts as
				// bold.
				if ( hps.getInt(28675) == 1 ) {
					isEnable = true;
				}
				else {
					isEnable = false;
				}
	        }
	        else { 
				HncParameterSet pset = new HncParameterSet(8193);
						
				mActivity.mHclViewLayout.doc.getCurrentFont(pset);       		        
				if ( pset.itemExists(16436) == true ) { 
					isEnable = pset.getInt(16436) > 0 ? true : false;
	        
					if(!btn.getToggle())
						btn.setToggle(true);
					
					// The button with this id is disabled, and its checked state is not changed,
					// when no cell is selected.
					if (btn.getId() == R.string.IDC_WS_BTN_Char_Bold) { 
						if (!mActivity.mHclViewLayout.view.IsCellSelected()) { 
							btn.setControlEnabled( false);
							btn.invalidate();
							return;
						}
					}
				}
			}
	        btn.setChecked( isEnable );					        
		}
	}
	
	/**
	 * Same structure as BoldUpdater, using chart item 28676, font item 16437 and the italic button
	 * id.
	 */
	public class ItalicUpdater extends HclUpdater {
		
	    @Override
		protected void modifyUI(IControl aControl, int aCommandId) {
	        
	        boolean isEnable = false;
	        
	        Button btn = (Button)aControl;		        			
	        if(mActivity.IsChartTextProperty() == true) {
	        	btn.setControlEnabled( true);
				HclAppAction actionChartToWS = mActivity.mHclViewLayout.createAction(45763);
				if (actionChartToWS == null) 						
					return;

			    HncParameterSet hps = new HncParameterSet( actionChartToWS.getSetId() );				    
			    actionChartToWS.isDefault(hps);
			    actionChartToWS.release();

				if ( hps.getInt(28676) == 1 ) {
					isEnable = true;
				}
				else {
					isEnable = false;
				}
	        }
	        else {
				HncParameterSet pset = new HncParameterSet(8193);
						
				mActivity.mHclViewLayout.doc.getCurrentFont(pset);       		        
				if ( pset.itemExists(16437) == true ) { 
					isEnable = pset.getInt(16437) > 0 ? true : false;
	        
					if(!btn.getToggle())
						btn.setToggle(true);
					if (btn.getId() == R.string.IDC_WS_BTN_Char_Italic) { 
						if (!mActivity.mHclViewLayout.view.IsCellSelected()) { 
							btn.setControlEnabled( false);
							btn.invalidate();
							return;
						}
					}
				}
			}
			btn.setChecked( isEnable );		
		}
	}

	/**
	 * UnderlineUpdater uses font item 16438 and StrikeOutUpdater uses 16440. Each touches the
	 * button only when the item exists, and checks it for any positive value.
	 */
	public class	UnderlineUpdater extends HclUpdater {
			@Override
		protected void modifyUI(IControl aControl, int aCommandId) {
	        
	        boolean isEnable = false;
	
			HncParameterSet pset = new HncParameterSet(8193);
					
			mActivity.mHclViewLayout.doc.getCurrentFont(pset);       		        
			if ( pset.itemExists(16438) == true ) { 
				isEnable = pset.getInt(16438) > 0 ? true : false;
	        
				Button btn = (Button)aControl;
				if(!btn.getToggle())
					btn.setToggle(true);
	        
				btn.setChecked( isEnable );
			}
		}		
	}


	public class	 StrikeOutUpdater extends HclUpdater {		
    @Override
	protected void modifyUI(IControl aControl, int aCommandId) {
        
        boolean isEnable = false;

		HncParameterSet pset = new HncParameterSet(8193);
				
		mActivity.mHclViewLayout.doc.getCurrentFont(pset);       		        
		if ( pset.itemExists(16440) == true ) { 
			isEnable = pset.getInt(16440) > 0 ? true : false;
        
			Button btn = (Button)aControl;
			if(!btn.getToggle())
				btn.setToggle(true);
        
			btn.setChecked( isEnable );
		}
	}			
}

	/**
	 * Disabled when no object with a text box is selected, no edit is active and no cell is
	 * selected. Otherwise it is re-enabled and checked from alignment 53968. Center and Right
	 * below use 53969 and 53970.
	 */
	public class	ParaLeftUpdater extends HclUpdater {		
		   @Override
			protected void modifyUI(IControl aControl, int aCommandId) {
		    
		        if(mActivity == null) {
		            return;
		        }
		        if(mActivity.mHclViewLayout.doc == null) {
		            return;
		        }
		        boolean isEnable = mActivity.mHclViewLayout.doc.isFormatParaAlign( 53968 );
		        Button btn = (Button)aControl;        
		        
		        if(!mActivity.mHclViewLayout.view.HasSelectedObjectWithTextBox() && !mActivity.mHclViewLayout.doc.isEditingMode() && !mActivity.mHclViewLayout.view.IsCellSelected()) {		            
		            btn.setControlEnabled(false);
		            return;
		        }
				if(!btn.getToggle())
					btn.setToggle(true);	   
				// The enable state is set back explicitly because this updater itself disables the
				// button in the branch above.
				btn.setControlEnabled(true);				
				btn.setChecked( isEnable );		
		}
	}
	
	
	public class	ParaCenterUpdater extends HclUpdater {		
		@Override
		protected void modifyUI(IControl aControl, int aCommandId) {
	    
	        if(mActivity == null) {
	            return;
	        }
	        if(mActivity.mHclViewLayout.doc == null) {
	            return;
	        }
	        boolean isEnable = mActivity.mHclViewLayout.doc.isFormatParaAlign( 53969 );
	        Button btn = (Button)aControl;        
	        
	        if(!mActivity.mHclViewLayout.view.HasSelectedObjectWithTextBox() && !mActivity.mHclViewLayout.doc.isEditingMode() && !mActivity.mHclViewLayout.view.IsCellSelected()) {		            
	            btn.setControlEnabled(false);
	            return;
	        }
			if(!btn.getToggle())
				btn.setToggle(true);	   
			btn.setControlEnabled(true);				
			btn.setChecked( isEnable );		
	}	
}
	
	
	public class	ParaRightUpdater extends HclUpdater {		
		  @Override
			protected void modifyUI(IControl aControl, int aCommandId) {
		    
		        if(mActivity == null) {
		            return;
		        }
		        if(mActivity.mHclViewLayout.doc == null) {
		            return;
		        }
		        boolean isEnable = mActivity.mHclViewLayout.doc.isFormatParaAlign( 53970 );
		        Button btn = (Button)aControl;        
		        
		        if(!mActivity.mHclViewLayout.view.HasSelectedObjectWithTextBox() && !mActivity.mHclViewLayout.doc.isEditingMode() && !mActivity.mHclViewLayout.view.IsCellSelected()) {		            
		            btn.setControlEnabled(false);
		            return;
		        }
				if(!btn.getToggle())
					btn.setToggle(true);	   
				btn.setControlEnabled(true);				
				btn.setChecked( isEnable );		
		}
	}	
	
	/**
	 * The row, column and paragraph dialog updaters below add no behaviour and use HclUpdater as
	 * it is.
	 */
	public class	HideRowUpdater extends HclUpdater {		
	}

	public class	CancelHideRowUpdater  extends HclUpdater {				
	}
	
		
	public class	 RowHeightDlgUpdater extends HclUpdater {			
	}

	public class	 RowHeightAutoFitUpdater extends HclUpdater {			
	}
	
	public class	 ColWidthDlgUpdater extends HclUpdater {		      
	}	
	
	public class	ColWidthAutoFitUpdater extends HclUpdater {			
	}
	
	public class	HideColUpdater extends HclUpdater {			
	}

	public class	 CancelHideColUpdater extends HclUpdater {		
	}	


	public class	ColWidthStandardDlgUpdater extends HclUpdater {		
	}
	
	public class	 ParaNumberDlgUpdater extends HclUpdater {			
	}

	/**
	 * Enabled only while the document is not in an edit.
	 */
	public class	LeftMarginUpdater extends HclUpdater {			
	    @Override
	    public boolean checkEnable(IControl aControl, int aCommandId) {

	        HclDoc hclDoc = (HclDoc)mActivity.mHclViewLayout.doc;
	        if(hclDoc == null) {
	            return false;
	        }
	        
	        if(hclDoc.isEditing() == true)
	            return false;
	        else
	            return true;
	    }


}

	/**
	 * Enabled unless a cell block is selected or the selected type is -2 or lower. It does not
	 * call super.beforeCheckEnable, so no base checks apply; when the view is null, it stays
	 * enabled.
	 */
	public class	ObjectPropertyDlgUpdater extends HclBaseUpdater {			
			
	    @Override
	    protected boolean beforeCheckEnable(IControl aControl, int aCommandId) {
	        if ( aControl == null ) return false;

			boolean enable 		 = true;			
			
			if( mActivity != null && mActivity.mHclViewLayout.view != null ) {
				boolean bSelectBlock = mActivity.mHclViewLayout.view.IsCellSelected();
				// -2 means no object is selected
				int selectedType = bSelectBlock ? -2 : mActivity.mHclViewLayout.view.GetSelectedType();
				if( bSelectBlock || selectedType <= -2 ) {
					enable = false;
				}
			}
			
	        return enable;
	    }
}
}
