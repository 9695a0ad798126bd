/*
 * Holds two updaters for theme controls, each reading state from the HShow that serves as the
 * control's view context. The list updater sets the layout for phone and new tablet skins and
 * crops each item caption to its thumbnail width. The check updater mirrors the host's
 * apply-to-all flag onto a check box or a button.
 */
package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.ControlExpandUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public class ThemeWsActor implements IUpdater {

	public class ThemeWsListUpdater extends HslIsEnabled {
		@Override
		public void updateUI( IControl input ) {
			List c = (List)input;
			if (c == null)
				return;
			Context context = c.getViewContext();
			if (context == null)
				return;
			
			// The view context must be an HShow, or this cast throws.
			Frame mainFrame = ((HShow) context).getMainFrame();
			if( mainFrame == null )
				return;
			
			if( mainFrame.getWorkspace() == null )
				return;
			
			final boolean isPhoneSkin = c.getSkin().isPhoneUI(); 
			
			// Phone and new tablet skins get three columns at 0.8 scale with the skin's list-item
			// font size; other skins keep the list's current layout.
			if (isPhoneSkin || c.getSkin().isTabletNewUI()) {
				c.setColNum(3);
				c.setScaleRate(0.8f);
				int fontSizeDp = c.getSkin().getSize(SizeInfo.Type.BackgroundListItemFontSize);
				c.setFontSizeDp(fontSizeDp);
			}
			int maxSz = c.getItemCount();
			for (int i = 0; i < maxSz; i++) {
				// Throwaway label, used only for its typeface when cropping the caption
				Label fakeLab = new Label(input.getViewContext(),
						c.getSkin());
				
				fakeLab.setContainerType(Attribute.ContainerType.List);

				String caption = c.getDataSource().get(i).getCaption();
				// The caption is cropped to fit the item bitmap's width at the label font size;
				// when the helper returns null, the full caption is shown instead.
				String cropedCaption = ControlExpandUtil.getCroppedCaption(
						c.getListItem(i).getBitmap().getWidth(),
						input.getSkin().getSize(SizeInfo.Type.LabelFontSize), caption,
						fakeLab.getTypeface());
				
				c.getListItem(i).setCaption((cropedCaption == null) ? caption : cropedCaption);
				// The tooltip always carries the full caption, so cropped text can still be read
				// in full.
				c.getListItem(i).setToolTipText(caption);
			}
		}

	}
	
	public class ThemeApplyAllCheckUpdater extends HslIsEnabled {
		@Override
		public void updateUI( IControl input ) {
			
			Context viewContext = (Context)input.getViewContext();
			if (viewContext == null) {
				return;
			}
			
			boolean isChecked = ((HShow)viewContext).isCheckThemeApplyAll();
			
			if (input instanceof Check) {
				final Check check = (Check)input;
				// Checked maps to control state 1 and unchecked maps to 2.
				check.setControlChecked(isChecked ? 1 : 2);
			} else if (input instanceof Button) {
				final Button button = (Button)input;
				button.setChecked(isChecked);
			}
		}
	}

	/**
	 * Takes no action itself; the nested updaters do the work.
	 */
	@Override
	public void updateView(IControl element, int refresh) {

	}

}
