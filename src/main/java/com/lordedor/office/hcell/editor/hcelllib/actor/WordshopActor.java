/*
 * Actors for the wordshop object's toolbar controls. The font name, bold, italic and size actors
 * all follow one sequence: create layout action 54995, fill a 2066 parameter set with current
 * values through isDefault, change one item, execute, then release. The shape and style lists pass
 * the chosen index, either from the selection or from live preview data, to frame group actions
 * 55012 and 55011. The edit actor opens a text input view, and the dialog actor inherits
 * everything from HclDlgActor.
 */
package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.widget.FontListCombo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.view.WordShopInputTextView;

public class WordshopActor
{

	/** Shape_Format_FontName Action */
	public class WordshopFontListComboActor implements IActor
	{

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean run(IControl control)
		{
		    HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
		    if (activity == null)
		        return false;
		    
		    FontListCombo fcombo = (FontListCombo)control;
		    if (fcombo == null)
		        return false;
		    
		    // A null action or a failed isDefault ends the command before any item is changed or
		    // executed.
		    HclAppAction hclAppAction = activity.mHclViewLayout.createAction(54995);
            if (hclAppAction == null)
                return false;
		    
            HncParameterSet set = new HncParameterSet(2066);
            if (!hclAppAction.isDefault(set))
                return false;
            // Replaces only the font name item (28676) with the combo's current item. Other items
            // keep the values isDefault filled in.
            set.setString(28676, fcombo.getCurItem()); 
            hclAppAction.execute(set);
            hclAppAction.release();
			
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	
	}

	/** Shape_Format_Bold Action */
	public class WordshopFontBoldActor implements IActor
	{

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean run(IControl control)
		{
		    HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return false;
            
            HclAppAction hclAppAction = activity.mHclViewLayout.createAction(54995);
            if (hclAppAction == null)
                return false;
            
            HncParameterSet set = new HncParameterSet(2066);
            if (!hclAppAction.isDefault(set))
                return false;
            
            // Toggles bold (item 28675): a current 1 becomes 0, and any other value becomes 1.
            if (set.getUInt(28675) == 1)
            {
                set.setUInt(28675, 9, 0);
            }
            else
            {
                set.setUInt(28675, 9, 1);
            }
            hclAppAction.execute(set);
            hclAppAction.release();
			
			return true;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
		
	}

	/** Shape_Format_Italic Action */
	public class WordshopFontItalicActor implements IActor
	{

		@Override
		public boolean run(Context context, Command command) {
			
			return false;
		}

		@Override
		public boolean run(IControl control)
		{
		    HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return false;
            
            HclAppAction hclAppAction = activity.mHclViewLayout.createAction(54995);
            if (hclAppAction == null)
                return false;
            
            HncParameterSet set = new HncParameterSet(2066);
            
            if (!hclAppAction.isDefault(set))
                return false;
            
            // Toggles italic (item 28674) the same way: 1 becomes 0, and anything else becomes 1.
            if (set.getUInt(28674) == 1)
            {
                set.setUInt(28674, 9, 0);
            }
            else
            {
                set.setUInt(28674, 9, 1);
            }
            hclAppAction.execute(set);
            hclAppAction.release();
			
			return true;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

    public class WordshopFontSizeSpinActor implements IActor
    {

        @Override
        public boolean run(Context context, Command command) {
            
            return false;
        }

        @Override
        public boolean run(IControl control)
        {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return false;
            
            Spin spin = (Spin)control;
            if (spin == null)
                return false;
            
            HclAppAction hclAppAction = activity.mHclViewLayout.createAction(54995);
            if (hclAppAction == null)
                return false;
            
            HncParameterSet set = new HncParameterSet(2066);
            if (!hclAppAction.isDefault(set))
                return false;
            // The spin's current value is cast to int, which drops any fraction, before it is
            // written to the size item (28673).
            set.setUInt(28673, 9, (int)spin.getCur()); 
            hclAppAction.execute(set);
            hclAppAction.release();
            
            return true;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    }
    
    
	
	public class WordshopShapeListActor implements IActor
	{

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}

		@Override
		public boolean run(IControl control)
		{
			// Both entry points reject a control with view id 0 and pass the index on to _run. run
			// takes the list's selected index, and preview takes the LParam of the live preview
			// data.
			List fontlist = (List) control;
			
			if (fontlist == null)
				return false;

			if (control.getViewId() == 0)
				return false;

			int type = fontlist.getSelectedIndex();

			return _run(type);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			if (data.getControl().getViewId() == 0)
				return false;

			int type = (int) data.getLParam();

			return _run(type);
		}

		/**
		 * An index of -1 means no selection and returns false. Otherwise group action 55012 runs
		 * with type 0 and the index.
		 */
		public boolean _run(int index) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}

			if (index == -1) {
				return false;
			}

            int type = 0;
            
            return activity.mHclViewLayout.executeFrameGroupAction(55012, type, index);
			
		}

	}    
    
    public class WordshopStyleListActor implements IActor
    {

        @Override
        public boolean run(Context context, Command command)
        {
            return false;
        }

        @Override
        public boolean run(IControl control)
        {
            // Follows the same entry rules as the shape list: view id 0 is rejected, and the style
            // comes from the selection or from the preview's LParam.
            List fontlist = (List) control;
            
            if (fontlist == null)
                return false;

            if (control.getViewId() == 0)
                return false;

            int style = fontlist.getSelectedIndex();

            return _run(style);
        }

        @Override
        public boolean preview(LivePreviewData data) {
            if (data.getControl().getViewId() == 0)
                return false;

            int style = (int) data.getLParam();

            return _run(style);
        }

        /**
         * A style of -1 returns false. Otherwise group action 55011 runs with type 0 and the style
         * index.
         */
        public boolean _run(int style) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            }

            if (style == -1) {
                return false;
            }

            int type = 0;
            
            return activity.mHclViewLayout.executeFrameGroupAction(55011, type, style);
            
        }

    }
    
    public class WordshopEditViewActor implements IActor
    {

        @Override
        public boolean run(Context context, Command command)
        {
            return false;
        }

        @Override
        public boolean run(IControl control)
        {
            // A new input view is built on every run from the control's view context and shown at
            // once.
            WordShopInputTextView inputTextView = new WordShopInputTextView(control.getViewContext());
            inputTextView.show();
            return true;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }
    }
    
    public class WordshopDlgActor extends HclDlgActor
    {
    }
}
