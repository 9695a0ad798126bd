/*
 * Shows the word-shop style picker with thumbnails drawn by the sheet app and, on confirm, opens
 * WordshopDlg for the chosen style. show lets the common dialog build itself and then replaces the
 * list items. doIt dismisses this dialog before creating the follow-up dialog. It passes that
 * dialog the selected index and an action built by the view layout.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.Context;
import android.graphics.Bitmap;

import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.dlg.InsertWordshopCommonDlg;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

public class InsertWordshopDlg extends InsertWordshopCommonDlg {
	
	@Override
	public void show(IDlgActor actor) {
		super.show(actor);
		setStyleListFromTheme();
	}
	
	@Override
	public void doIt() {
		HCell m_Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
		if(m_Activity == null)
        	return;
		dialog.dismiss();
		
		WordshopDlg dlg = new WordshopDlg();
		HclAppAction action = m_Activity.mHclViewLayout.createAction(54993);
		dlg.m_nShapeIndex = styleList.getSelectedIndex();
		dlg.m_Action = action;
		Context context = actor.getContext();
		dlg.show(context);
		dlg.setTitleChange(context.getResources().getString(R.string.IDS_ToolBox_InsertWordshopList));
	}
	
	private void setStyleListFromTheme() {
		// Each guard returns quietly, leaving whatever items the common dialog put in the list.
		if (styleList == null) return;
		
		HCell m_Activity = (HCell) FrameEngine.getInstance().getFrameActivity();
		if (m_Activity == null) return;
		
		Context context = styleList.getContext();
		if (context == null) return;
		
		styleList.removeItemAll();
		int nStyleSize = 0;
		int size = styleList.getSkin().getSize(SizeInfo.Type.WordshopListItemSize);
		// Below density 2, bitmaps are drawn at 88 px and scaled to the skin size; e.g. skin size
		// 132 gives scale 132/88 = 1.5. At density 2 or more, the skin size is used directly with
		// scale 1.
		if (DisplayUtil.getDensity(context) < 2.0f) {
			nStyleSize = 88;
		} else {
			nStyleSize = size;
		}
		
		float scale = 1.0f;
		if (DisplayUtil.getDensity(context) < 2.0f) {
			scale = (float)size/88.0f;
		}
		
		// At most 25 styles are added; the loop stops at the first index the app cannot draw, so
		// fewer items appear then.
		for (int i=0; i<25; i++) {
			Label item = new Label(styleList.getViewContext(), FrameEngine.getInstance().getSkin());
			item.setContainerType(Attribute.ContainerType.List);

			item.setControlWidth(nStyleSize);
			item.setControlHeight(nStyleSize);
			Bitmap bitmap = Bitmap.createBitmap(nStyleSize, nStyleSize, Bitmap.Config.ARGB_8888);
			if (!m_Activity.mHclViewLayout.app.onDrawWordshopStyle(bitmap, i, nStyleSize, nStyleSize)) {
				break;
			}
			item.setBitmap(bitmap, scale);
			styleList.addItem(item);
		}
		
		// 5열로 만든다. 
		styleList.setColNum(5);
	}
}
