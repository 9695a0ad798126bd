/*
 * Refreshes the free-drawing toolbar controls of the HWrite editor: undo, redo, pen and move
 * modes, erasers, shape detection, page navigation, fill and line colors, and pen width. Each
 * updater casts the control, takes its context as an HWrite, and reads the write view's free-draw
 * flag or the scribble pad handler. Some updaters cast that handler to WriteScribblePadHandler and
 * others to ScribbleInputHandler. Several action buttons are enabled only when free-draw mode is
 * on and the handler allows the action. The color and width updaters copy the handler's current
 * nullable color or width into buttons, pickers and lists. The outer canPrev and canNext helpers
 * decide page navigation for the inner navigation updaters, which reach them through the enclosing
 * FreeDrawActor instance.
 */
package com.lordedor.office.hwrite.editor.hwritelib.updater;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.ColorPickerPalette;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.ScribbleInputHandler;
import com.tf.thinkdroid.write.ni.view.WriteScribblePadHandler;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

public class FreeDrawActor
{
	/**
	 * True only for a page index above 0, so the first page (index 0) and any negative index
	 * disable backward navigation.
	 */
	public boolean canPrev(AbstractWriteActivity activity, int currPage)
	{
		if(currPage > 0)
			return true;

		return false;
	}

	/**
	 * True while the index is below the last page, total minus one; with 10 pages, index 8 gives
	 * true and index 9 gives false. A total of 0 makes every index from -1 upward false.
	 */
	public boolean canNext(AbstractWriteActivity activity, int currPage)
	{
	   return currPage < activity.getTotalPageCount()-1;
	}

	/*---------------------------------------------------
	 *  Freedraw Undo
	 *---------------------------------------------------*/
	public class FreeDrawUndoUpdater implements IUpdater
	{
		/**
		 * Enabled only when free-draw mode is on and the scribble handler reports an undoable step
		 * for this HWrite. canUndo is asked even outside free-draw mode, where its result cannot
		 * enable the button.
		 */
		@Override
		public void updateView(IControl control, int type)
		{
			Button button = (Button)control;
			HWrite hWrite = (HWrite)button.getContext();
			WriteScribblePadHandler handler = (WriteScribblePadHandler) hWrite.getScribblePadHandler();
			boolean isFreedrawMode = hWrite.getWriteView().isFreedrawMode();
			boolean isAcceptable = handler.canUndo(hWrite);
			button.setEnabled(isFreedrawMode && isAcceptable);
		}
	}

	/*---------------------------------------------------
	 *  Freedraw Redo
	 *---------------------------------------------------*/
	public class FreeDrawRedoUpdater implements IUpdater
	{
		/**
		 * Same rule as undo, but uses the handler's redo availability.
		 */
		@Override
		public void updateView(IControl control, int type)
		{
			Button button = (Button)control;
			HWrite hWrite = (HWrite)button.getContext();
			WriteScribblePadHandler handler = (WriteScribblePadHandler) hWrite.getScribblePadHandler();
			boolean isFreedrawMode = hWrite.getWriteView().isFreedrawMode();
			boolean isAcceptable = handler.canRedo(hWrite);
			button.setEnabled(isFreedrawMode && isAcceptable);
		}
	}

	/*---------------------------------------------------
	 *  Freedraw Pen
	 *---------------------------------------------------*/
	public class FreeDrawPenUpdater implements IUpdater
	{
		/**
		 * Enabled exactly when free-draw mode is on. Only then is the button made a toggle and
		 * checked while the handler is in drawing mode, so outside free-draw mode its checked
		 * state stays as last set.
		 */
		@Override
		public void updateView(IControl control, int type)
		{
			Button button = (Button)control;
			HWrite hWrite = (HWrite)button.getContext();
			WriteScribblePadHandler handler = (WriteScribblePadHandler) hWrite.getScribblePadHandler();
			boolean isFreedrawMode = hWrite.getWriteView().isFreedrawMode();
			
			button.setEnabled(isFreedrawMode);
			if(isFreedrawMode) {
				boolean isAcceptable = handler.isDrawingMode();
				if(!button.getToggle())
				    button.setToggle(true);
			   
				button.setChecked(isAcceptable);
			}
		}
	}

	/*---------------------------------------------------
	 *  Freedraw Move (Deselect pen in icon layout)
	 *---------------------------------------------------*/
	public class FreeDrawMoveUpdater implements IUpdater
	{
		/**
		 * Mirrors the pen updater: in free-draw mode it is checked when the handler is not in
		 * drawing mode, so after such a refresh pen and move show opposite checked states.
		 */
		@Override
		public void updateView(IControl control, int type)
		{
			Button button = (Button)control;
            HWrite hWrite = (HWrite)button.getContext();
            WriteScribblePadHandler handler = (WriteScribblePadHandler) hWrite.getScribblePadHandler();
            boolean isFreedrawMode = hWrite.getWriteView().isFreedrawMode();
            
            button.setEnabled(isFreedrawMode);
            if(isFreedrawMode) {
                boolean isAcceptable = !handler.isDrawingMode();
                if(!button.getToggle())
                    button.setToggle(true);
               
                button.setChecked(isAcceptable);
            }
		}
	}

	/*---------------------------------------------------
	 *  Freedraw Eraser (Erase All Erasers)
	 *---------------------------------------------------*/
	public class FreeDrawEraserUpdater implements IUpdater
	{
		@Override
		public void updateView(IControl control, int type)
		{
			Button button = (Button)control;
			HWrite hWrite = (HWrite)button.getContext();
			WriteScribblePadHandler handler = (WriteScribblePadHandler) hWrite.getScribblePadHandler();
			boolean isFreedrawMode = hWrite.getWriteView().isFreedrawMode();
			// The ternary avoids calling canErase outside free-draw mode; the button is enabled
			// only when the mode is on and the handler can erase.
			boolean isAcceptable = isFreedrawMode ? handler.canErase() : false;
			button.setEnabled(isFreedrawMode && isAcceptable);
		}
	}

	/*---------------------------------------------------
	 *  Freedraw Delete All 
	 *---------------------------------------------------*/
	public class FreeDrawDeleteAllUpdater implements IUpdater
	{
		@Override
		public void updateView(IControl control, int type)
		{
			Button button = (Button)control;
			HWrite hWrite = (HWrite)button.getContext();
			WriteScribblePadHandler handler = (WriteScribblePadHandler) hWrite.getScribblePadHandler();
			boolean isFreedrawMode = hWrite.getWriteView().isFreedrawMode();
			// Same guard as the eraser, but asks the handler whether everything can be erased.
			boolean isAcceptable = isFreedrawMode ? handler.canEraseAll() : false;
			button.setEnabled(isFreedrawMode && isAcceptable);
		}
	}
	
	/*---------------------------------------------------
	 *  Freedraw Detect Shapes
	 *---------------------------------------------------*/
	public class FreeDrawDetectShapesUpdater implements IUpdater
	{
		/**
		 * Shows write_pref_show_detect_shapes (default false) as a checked toggle, read from the
		 * default preferences of the insert-free-drawing action's activity. Unlike the other
		 * buttons, its state does not depend on free-draw mode.
		 */
		@Override
		public void updateView(IControl control, int type)
		{
			Button button = (Button)control;
			HWrite hWrite = (HWrite)button.getContext();
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(
                    hWrite.getInsertFreeDrawingAction().getActivity());

			if(!button.getToggle())
			    button.setToggle(true);
			
			button.setChecked( pref.getBoolean("write_pref_show_detect_shapes", false));
		}
	}

	/*---------------------------------------------------
	 *  Freedraw Next Page
	 *---------------------------------------------------*/
	public class FreeDrawNextUpdater implements IUpdater
	{
		@Override
		public void updateView(IControl control, int type)
		{
			Button button = (Button)control;
			HWrite hWrite = (HWrite)button.getContext();
	        boolean isFreedrawMode = hWrite.getWriteView().isFreedrawMode();
            // The current page comes from getCurrentViewPage with a true flag, which is a
            // different source from the getCurrentPage call used by the previous-page updater.
            boolean isAcceptable = canNext(hWrite, hWrite.getWriteInterface().getCurrentViewPage(hWrite.getDocId(), true));
                     
            button.setEnabled(isFreedrawMode && isAcceptable);
		}
	}

	/*---------------------------------------------------
	 *  Freedraw Previous Page
	 *---------------------------------------------------*/
	public class FreeDrawPrevUpdater implements IUpdater
	{
		@Override
		public void updateView(IControl control, int type)
		{
			Button button = (Button)control;
			HWrite hWrite = (HWrite)button.getContext();
            boolean isFreedrawMode = hWrite.getWriteView().isFreedrawMode();
            // Backward navigation is allowed in free-draw mode whenever getCurrentPage returns an
            // index above 0.
            boolean isAcceptable = canPrev(hWrite, hWrite.getWriteInterface().getCurrentPage(hWrite.getDocId())); 
                     
            button.setEnabled(isFreedrawMode && isAcceptable);
		}
	}

    /*---------------------------------------------------
     *  Freedraw Fill color
     *---------------------------------------------------*/
    public class FreeDrawFillColorUpdater implements IUpdater
    {
        /**
         * Only ColorButton controls are updated, and any other control is ignored. A null stroke
         * id shows the none color; otherwise the id is used as the RGB color value.
         */
        @Override
        public void updateView(IControl control, int type)
        {
            if(control instanceof ColorButton)
            {
                ColorButton button = (ColorButton)control;
                HWrite hWrite = (HWrite)button.getContext();
                ScribbleInputHandler handler = (ScribbleInputHandler) hWrite.getScribblePadHandler();
                Integer colorID = handler.getStrokeId();
                
                if(colorID == null) 
                {
                    button.setNoneColor(true);
                }
                else
                {
                    button.setNoneColor(false);
                    // OR-ing with 0xFF000000 forces the alpha byte to fully opaque, so 0x3366CC
                    // becomes 0xFF3366CC, and any alpha the value carried is replaced while its
                    // RGB bytes stay.
                    button.setColor(0xFF000000 | colorID);
                }
            }
        }
    }

    /*---------------------------------------------------
     *  Freedraw Close
     *---------------------------------------------------*/
    public class FreeDrawCloseUpdater implements IUpdater
    {
        @Override
        public void updateView(IControl control, int type)
        {
            Button button = (Button)control;
            HWrite hWrite = (HWrite)button.getContext();

            // Enabled only while free-draw mode is on.
            button.setEnabled(hWrite.getWriteView().isFreedrawMode());
        }
    }
    
    /*---------------------------------------------------
     *  Freedraw Fill style list
     *---------------------------------------------------*/
    public class FreeDrawSolidBrushListUpdater implements IUpdater
    {
        /**
         * Handles two control kinds. A ColorPickerCtrl gets the stroke color, or the index pair
         * -1, -1 when none is set. A ColorPickerPalette gets the color only when one is set and
         * otherwise keeps its previous color. A null HWrite context returns without change for
         * either kind.
         */
        @Override
        public void updateView(IControl control, int type)
        {
            if(control != null && control instanceof ColorPickerCtrl)
            {
                ColorPickerCtrl picker = (ColorPickerCtrl)control;
                HWrite hWrite = (HWrite)picker.getContext();
                if(hWrite == null)
                    return;

                ScribbleInputHandler handler = (ScribbleInputHandler) hWrite.getScribblePadHandler();
                Integer colorID = handler.getStrokeId();

                if(colorID == null) 
                {
                    picker.setColorIndex(-1, -1);
                }
                else
                {
                    picker.setColor(colorID);
                }
            }
            else if(control != null && control instanceof ColorPickerPalette)
            {
                ColorPickerPalette dropdown = (ColorPickerPalette)control;
                HWrite hWrite = (HWrite)dropdown.getContext();

                if(hWrite == null)
                    return;

                ScribbleInputHandler handler = (ScribbleInputHandler) hWrite.getScribblePadHandler();
                Integer colorID = handler.getStrokeId();

                if(colorID != null) 
                {
                    dropdown.setColor(colorID);
                }
            }
        }
    }
    
    /**
     * Freedraw Fill brush 
     */
    public class FreeDrawEmptyBrushUpdater implements IUpdater
    {
        /**
         * Checked when the handler has no fill stroke id, the same null case that shows the none
         * color on the fill button. setToggle is called on every refresh rather than only when
         * needed.
         */
        @Override
        public void updateView(IControl control, int type)
        {
            Button button = (Button)control;
            button.setToggle(true);
            HWrite hWrite = (HWrite)button.getContext();
            ScribbleInputHandler handler = (ScribbleInputHandler) hWrite.getScribblePadHandler();
            button.setChecked(handler.getStrokeId() == null);
        }
    }

    /*---------------------------------------------------
     *  Freedraw Line color
     *---------------------------------------------------*/
    public class FreeDrawLineColorUpdater implements IUpdater
    {
        /**
         * Same as the fill color button, but reads the handler's line color; a null value is shown
         * as none and other values are forced opaque.
         */
        @Override
        public void updateView(IControl control, int type)
        {
            if(control instanceof ColorButton)
            {
                ColorButton button = (ColorButton)control;
                HWrite hWrite = (HWrite)button.getContext();
                ScribbleInputHandler handler = (ScribbleInputHandler) hWrite.getScribblePadHandler();
                Integer colorID = handler.getLineColor();
                
                if(colorID == null) 
                {
                    button.setNoneColor(true);
                }
                else
                {
                    button.setNoneColor(false);
                    button.setColor(0xFF000000 | colorID);
                }
            }
        }
    }
    
    /*---------------------------------------------------
     *  Freedraw Pen color list
     *---------------------------------------------------*/
    public class FreeDrawSolidPenListUpdater implements IUpdater
    {
        /**
         * Both picker kinds receive the line color only when it is non-null. A null line color
         * leaves the picker's previous selection, unlike the fill list, which resets a
         * ColorPickerCtrl.
         */
        @Override
        public void updateView(IControl control, int type)
        {
            if(control instanceof ColorPickerCtrl)
            {
                ColorPickerCtrl dropdown = (ColorPickerCtrl)control;
                HWrite hWrite = (HWrite)dropdown.getContext();
                ScribbleInputHandler handler = (ScribbleInputHandler) hWrite.getScribblePadHandler();
                Integer colorID = handler.getLineColor();
                if(colorID != null) 
                {
                    dropdown.setColor(colorID);
                }
            }
            else if(control instanceof ColorPickerPalette)
            {
                ColorPickerPalette dropdown = (ColorPickerPalette)control;
                HWrite hWrite = (HWrite)dropdown.getContext();
                ScribbleInputHandler handler = (ScribbleInputHandler) hWrite.getScribblePadHandler();
                Integer colorID = handler.getLineColor();
                if(colorID != null) 
                {
                	dropdown.setColor(colorID);
                }
            }
        }
    }
    
    /*---------------------------------------------------
     *  Freedraw Pen style list
     *---------------------------------------------------*/
    public class FreeDrawPenWidthStyleListUpdater implements IUpdater
    {
        /**
         * Only List controls are updated. The handler's line width is turned into a list position
         * by getLineWidthIndex and selected, so an unlisted width selects index -1.
         */
        @Override
        public void updateView(IControl control, int type)
        {
            if(control instanceof List)
            {
                List dropdown = (List)control;
                HWrite hWrite = (HWrite)dropdown.getContext();
                ScribbleInputHandler handler = (ScribbleInputHandler) hWrite.getScribblePadHandler();
                int index = getLineWidthIndex(handler.getLineWidth());
                dropdown.setSelectedIndex(index);
            }
        }
        
        /**
         * Maps the nine supported widths, in ascending order, to positions 0 to 8; for example 1.5
         * gives 4 and 6 gives 8. Exact double comparison works because each listed value is
         * exactly representable in binary, but a computed width such as 1.4999 matches nothing.
         */
        private int getLineWidthIndex(double lineWidth) {
            if (lineWidth == 0.25) {
                return 0;
            } else if (lineWidth == 0.5) {
                return 1;
            } else if (lineWidth == 0.75) {
                return 2;
            } else if (lineWidth == 1d) {
                return 3;
            } else if (lineWidth == 1.5) {
                return 4;
            } else if (lineWidth == 2.25) {
                return 5;
            } else if (lineWidth == 3d) {
                return 6;
            } else if (lineWidth == 4.5) {
                return 7;
            } else if (lineWidth == 6d) {
                return 8;
            }
            // width not in the list
            return -1;        
        }
    }
}
