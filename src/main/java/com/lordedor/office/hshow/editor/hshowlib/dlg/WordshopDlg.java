/*
 * Connects the common word-art dialog to the presentation editor through action 33285. show and
 * doIt each create that action and fill a parameter set built with 556 with its defaults. show
 * copies text, font, size, bold, italic and effect from the set into the controls and releases the
 * action. doIt writes the control values back, runs the action with updates paused, then releases
 * it.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.graphics.Bitmap;

import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.dlg.EditWordshopCommonDlg;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public class WordshopDlg extends EditWordshopCommonDlg {
	 @Override
	 public void setParameter() {
	        HShow hsl = (HShow) FrameEngine.getInstance().getFrameActivity();
	        if (hsl == null)
	            return;
	        
	        // 워드숍 글자종류 콤보에 애니메이션 글꼴 목록 갱신자 설정
	        IUpdater updater = FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater("FormatActor", "AnimationFontListComboUpdater");
	        wordshopTextTypeCombo.setUpdater(updater);
	        
	        // USB HID 키보드가 아니면 소프트 키패드 사용
	        if (!hsl.isUSBHIDKeyboard()){
	        	dialog.setNeedSoftInput();
	        }
	 }   
	 
	 @Override
	 public void doIt() {
		 	HShow hsl = (HShow) FrameEngine.getInstance().getFrameActivity();
	        if (hsl == null)
	            return;
	        
	        // A null action or a failed isDefault ends without changes; a failed isDefault
	        // releases the action first.
	        HslAction action = hsl.createAction(33285);
	        if (action == null)
	            return;
	        
	        HncParameterSet parameterSet = new HncParameterSet(556);
			if (!action.isDefault(parameterSet)) {
				hsl.releaseAction(action);
				return;
			}
	        
		 	String text = wordshopText.getEditText();
	        String fontname = wordshopTextTypeCombo.getCurItem(); 
	        // The size caption must parse as a decimal integer, or Integer.valueOf throws
	        // NumberFormatException.
	        int fontsize = Integer.valueOf(wordshopTextSizeCombo.getCurItem());

	        // 버튼값 얻어오기
			boolean bold = boldBtn.getChecked();
			boolean italic = italicBtn.getChecked();
			
			// Bold and italic are stored as 1 or 0, matching the == 1 test in show.
			int bold_i = (bold == true) ? (1) : (0);
			int italic_i = (italic == true) ? (1) : (0);
			
			// 특수효과 얻어오기
			int effect = wordshopWordStyleList.getSelectedIndex();
			
			// 유저입력
			parameterSet.setString(16390, text);
			// 폰트이름
			parameterSet.setString(16388, fontname);
			// 글자크기
	        parameterSet.setUInt(16385, 2, fontsize);
	        // 볼드체
			parameterSet.setUInt(16387, 2, bold_i);
			// 이텔릭체
			parameterSet.setUInt(16386, 2, italic_i);
			// 특수효과
			parameterSet.setUInt(16389, 2, effect);
			
			// The action runs with updates paused and is released only after it returns.
			action.runWithUpdatesPaused(parameterSet);
			
			hsl.releaseAction(action);
	}
	
	@Override
	public void show(Context context) {
		// super.show runs first, so the inherited controls exist before they are filled.
		super.show(context);
		
		String text;
		String typeName;
		int size;
		int boldValue;
		int italicValue;
		int styleIndex;
		
		HShow hsl = (HShow) FrameEngine.getInstance().getFrameActivity();
		HslAction action = hsl.createAction(33285);
		if (action == null)
			return;
		
		HncParameterSet parameterSet = new HncParameterSet(556);
		if (!action.isDefault(parameterSet)) {
			hsl.releaseAction(action);
			return;
		}
		
		// 유저입력
		text = parameterSet.getString(16390);
		// 폰트 이름
		typeName = parameterSet.getString(16388);
		// 글자크기
		size = parameterSet.getUInt(16385);
		// 볼드체
		boldValue = parameterSet.getUInt(16387);
		// 이텔릭체
		italicValue = parameterSet.getUInt(16386);
		// 특수효과
		styleIndex = parameterSet.getUInt(16389);
		
		// The action is released once the values are read; the controls are filled from the copied
		// locals.
		hsl.releaseAction(action);
		
		// 텍스트
		wordshopText.setText(text);
		// Places the cursor after the last character.
		wordshopText.setSelection(text.length());

		// 크기
		wordshopTextSizeCombo.setSelectedByCaption(Integer.toString(size));
		// 볼드체
		boldBtn.setChecked((boldValue == 1) ? (true) : (false));
		// 이탤릭체
		italicBtn.setChecked((italicValue == 1) ? (true) : (false));

		//특수효과 이미지
		if (imageList != null) {
			// The effect preview bitmap comes from imageList at the same index that selects the
			// effect list entry. It is skipped when no image list exists.
			Bitmap bitmap = imageList.get(this.context, styleIndex);
			wordshopWordStyle.setBitmap(bitmap);
			wordshopWordStyle.invalidateView();
		}
		
		// 특수효과 캡션
		wordshopWordStyleList.setSelectedIndex(styleIndex);
		
		// 글자종류
		wordshopTextTypeCombo.setSelectedByCaption(typeName);
	}
}
