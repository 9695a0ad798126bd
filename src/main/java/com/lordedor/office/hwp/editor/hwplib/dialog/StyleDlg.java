/*
 * Shows a dialog that lists every style of the open document, summarises the selected style's
 * character and paragraph shape, and applies that style when OK is pressed by writing its index
 * into the shared parameter set and executing the actor. Before show, init must run to load the
 * dialog and the shared set, then getControls to bind the widgets, then addListener to hook them
 * up. The edit buttons open the character, paragraph and numbering dialogs on one item set of the
 * selected style and hide this dialog's content. Edited item sets come back through
 * applyChangePara and applyChangeCharShape, which store them, reload the style and redraw the
 * panels. selectedIndex and set are the state shared by all these paths.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.ListView;
import com.lordedor.androidpc.common.control.widget.ListViewItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpAction;
import com.lordedor.office.hwp.UnitConverter;
import com.lordedor.office.hwp.editor.hwplib.R;

import java.util.ArrayList;

public class StyleDlg extends HwpDialog {
	private static final int STYLE_ITEM_CLEAR_CHAR_STYLE = 32;
	private Button okBtn;
	private Button cancelBtn;
	private Button parashapeDlgBtn;
	private Button charshapeDlgBtn;
	private Button paranumDlgBtn;
	private Label titleLeftMargin;
	private Label titleRightMargin;
	private Label titleIndent;
	private Label titleAlign;
	private Label titleFontHeight;
	private Label titleRatio;
	private Label titleCharSpace;
	private Label titleCurType;
	private Label titleLineSpace;				// 줄간격
	private Label titleTypeFace;
	private Label titleNextStyle;
	private Label titleHeadType;
	private Button styleAddBtn;
	private Button styleEditBtn;
	private Button styleExportBtn;
	private Button styleImportBtn;
	private Button styleTemplateBtn;
	private Button btnParaShape;	
	private Button btnParaNum;
	private Button btnCharShape;	
	private Button btnClearCharStyle;
	private Label styleLeftMargin;
	private Label styleRightMargin;
	private Label styleIndent;
	private Label styleAlign;
	private Label styleNextStyle;
	private Label styleFontHeight;
	private Label styleRatio;
	private Label styleCharSapce;
	private Label styleCurType;
	private Label styleTypeFace;
	private Label styleHeadType;
	private Label styleLineSpace;
	private ListView styleListView;

	private boolean isDisableCharStyle = false;
	private boolean isDCharStyle;
	/**
	 * 선택된 스타일을 기억합니다.
	 */
	private int selectedIndex = -1;
	
	@Override
	public void show() {
		initControl();
		
		// The dialog is loaded in init; if loading returned null, show still rebuilds the controls
		// but displays nothing.
		if(dialog != null){
			// The dialog is centred on the frame of the engine with no offset.
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}

	private void initControl() {
		styleListView.setSelectMode(1);
		context.getResources().getString(R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_BOOKMARK_NAME);
		context.getResources().getString(R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_STYLE_COLUMN_SHORTCUT);
		
 		// The list must be filled before initCtrls, because initCtrls selects an item in it by
 		// index.
 		initStyleList();		
 		initCtrls();
	}
		
    private void initCtrls() {
		// Item 28672 of the shared set holds the style index that the dialog opens with. The OK
		// handler writes the final choice back to the same item.
		int nStyleIndex = set.getInt(28672);
		selectedIndex = nStyleIndex;
        // The list is selected before the panels are filled because displayParaShapeInfo reads the
        // list selection back into selectedIndex.
        refreshStyleList(nStyleIndex);
		displayStyleInfo(nStyleIndex);
		updateCurStyleInfo();
	}


	private void updateCurStyleInfo() {
		// Only the caption of the current type and the enabled state of the clear button come from
		// the style at the caret. Every other panel shows the style picked in the list.
		int index = actor.mActivity.getCurrentStyleIndex();

		// Param Set
		HncParameterSet settingParam = new HncParameterSet(535);

		// If the properties cannot be read, the caption and the clear button are left as they
		// were.
		if (!actor.mActivity.getStyleProperties(index, settingParam))
			return;

		if (index != -1) {

			String strCurStyle = settingParam.getString(16385);
			if (strCurStyle == null) {
				return;
			}
			styleCurType.setCaption(strCurStyle);
			// The button is switched off first so that it stays off in every case except the one
			// tested below.
			btnClearCharStyle.setEnabled(false);
			styleCurType.invalidateView();

			// 스타일 종류가 1이고 현재 스타일이 선택된 스타일이면 해제 버튼 활성화
			if (settingParam.getUInt(16384) == 1
					&& index == selectedIndex) {
				btnClearCharStyle.setEnabled(true);
			}
		}
	}


	/**
	 * Callers always run updateCurStyleInfo after this method, and that method decides whether the
	 * clear button ends up enabled.
	 */
	private void displayStyleInfo(int nStyleIndex){
		// For index -1 or the disabled flag, all three groups are hidden first. If the property
		// lookup below then fails, they stay hidden.
		if (nStyleIndex == -1 || isDisableCharStyle) {
			showCharShapeInfoStrs(false);
			showParaShapeInfoStrs(false);
			showClearCharStyleInfoStrs(false);
		}

		HncParameterSet ps = new HncParameterSet(535);
		
		if(!actor.mActivity.getStyleProperties(nStyleIndex, ps)){
			return;
		}
		
		showClearCharStyleInfoStrs(false);

		showCharShapeInfoStrs(true);
		// The character group is always made visible. displayCharShapeInfo returns without
		// touching the captions when item set 24576 is absent.
		displayCharShapeInfo(ps.getItemSet(24576));
			
		// The paragraph group is shown only when the style carries a paragraph item set (24577).
		if(ps.getItemSet(24577) != null){
			showParaShapeInfoStrs(true);
			displayParaShapeInfo(ps.getItemSet(24577));
		} else {
			showParaShapeInfoStrs(false);
		}
	
	}


	private void displayParaShapeInfo(HncParameterSet ps) {		

		// The converted value is halved with integer division. For example, if the converter
		// returns 21, the caption reads "10 pt".
		String sTextLeftMargin = String.format("%d pt", UnitConverter.HWPUNIT_TO_POINT(ps.getInt(16384)) / 2);
		styleLeftMargin.setCaption(sTextLeftMargin);
			
		String sTextRightMargin = String.format("%d pt", UnitConverter.HWPUNIT_TO_POINT(ps.getInt(16385)) / 2);
		styleRightMargin.setCaption(sTextRightMargin);
			
		String sTextIndent = "";
		int nIndent = ps.getInt(16386);
		// Only the sign of the indent picks the caption, so the size of the indent is not shown.
		if(nIndent > 0){
			sTextIndent = context.getString(R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_INDENTATION_POSITIVE);
		} else if( nIndent < 0){
			sTextIndent = context.getString(R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_INDENTATION_NEGATIVE);
		}else{
			sTextIndent = context.getString(R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_INDENTATION_NORMAL);
		}
		styleIndent.setCaption(sTextIndent);
			
		String sTextAlign = "";
		// Codes 0 to 5 map to the six alignment strings, and any other code falls to the default
		// branch.
		switch(ps.getInt(16391)){
			case 0 : sTextAlign = context.getString(R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_PARA_ALIGN_MIXED); break;
			case 1 : sTextAlign = context.getString(R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_PARA_ALIGN_LEFT); break;
			case 2 : sTextAlign = context.getString(R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_PARA_ALIGN_RIGHT); break;
			case 3 : sTextAlign = context.getString(R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_PARA_ALIGN_CENTER); break;
			case 4 : sTextAlign = context.getString(R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_PARA_ALIGN_DISTRIBUTE); break;
			case 5 : sTextAlign = context.getString(R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_PARA_ALIGN_DISTRIBUTE_SPACE); break;
			default : sTextAlign = sTextIndent; break;
		}
		styleAlign.setCaption(sTextAlign);
			
		String sTextLineSpacing = "";
		int type = ps.getInt(16389);
		int param = ps.getInt(16390);
		// Types 1 to 3 hold a length and are shown in halved points like the margins. Every other
		// type shows the raw value as a percentage, so a value of 160 gives "160 %".
		switch(type){
			case 1 :
			case 2 :
			case 3 :
				sTextLineSpacing = String.format("%d pt", UnitConverter.HWPUNIT_TO_POINT(param) / 2);
				break;
			default:
				sTextLineSpacing = String.format("%d %%", param);
				break;
		}
		styleLineSpace.setCaption(sTextLineSpacing);
			
		String sTextHeadType = "";
		switch(ps.getInt(16402)){
			case 0 : sTextHeadType = context.getString(R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_PARA_HEAD_NONE); break;
			case 1 : sTextHeadType = context.getString(R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_PARA_HEAD_OUTLINE); break;
			case 2 : sTextHeadType = context.getString(R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_PARA_HEAD_NUMBER); break;
			case 3 : sTextHeadType = context.getString(R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_PARA_HEAD_BULLET); break;
			default : sTextHeadType = context.getString(0); break;
		}
		styleHeadType.setCaption(sTextHeadType);
		
		String sNextStyle = "";
		int nSelectedCount = 1;
		// selectedIndex is refreshed from the first selected list row here. applyChangePara and
		// applyChangeCharShape therefore copy it into a local before redrawing.
		if (styleListView.getSelectedItemIndexes() != null) {
			selectedIndex = styleListView.getSelectedItemIndexes()[0];
			nSelectedCount = styleListView.getSelectedItemIndexes().length;
		}
		// With no selection array, the count stays 1 and the name at the existing selectedIndex is
		// used. With more than one selected row, the next-style caption keeps its old text.
		if (nSelectedCount == 1) {
			sNextStyle = actor.mActivity.getStyleName(selectedIndex);
			styleNextStyle.setCaption(sNextStyle);
		}
	}


	private void displayCharShapeInfo(HncParameterSet ps) {
		if(ps == null){
			return;
		}
			
		//글꼴
		String sTextTypeFace = "";
		// Item 16384 holds the face name and is shown as is.
		sTextTypeFace = ps.getString(16384);
		styleTypeFace.setCaption(sTextTypeFace);
			
		//크기
		String sTextFontHeight = "";
		int nTemp, nTemp2, nFontSize;
		nTemp = ps.getInt(16447);
		// The raw height is scaled by ten before conversion so that a tenth of a point survives
		// integer arithmetic. If the converter returns 105 for the scaled value, the remainder 5
		// selects the one-decimal form, "10.5 pt". A remainder of 0 shows a whole number from the
		// unscaled value instead.
		nFontSize = nTemp * 10;
		nTemp2 = UnitConverter.HWPUNIT_TO_POINT(nFontSize);
		nTemp2 = nTemp2 % 10;
		if(nTemp2 != 0){
			sTextFontHeight = String.format("%.1f pt", ((double)UnitConverter.HWPUNIT_TO_POINT(nFontSize) / 10.0));
		}
		else{
			sTextFontHeight = String.format("%d pt", UnitConverter.HWPUNIT_TO_POINT(nTemp));
		}
		styleFontHeight.setCaption(sTextFontHeight);
			
		// 장평 (값이 모두 같지 않으면 앞의 문자열을 그대로 씀)
		String sTextRatio = sTextFontHeight;
		int nResult = 0;
	    nTemp = ps.getUInt(16405);
	    // Entries 16406 to 16410 are compared against 16405, and the loop stops at the first
	    // mismatch. nResult therefore reaches 5 only when all six entries are equal.
	    for (int j = 16406; j < 16411; ++j) {
	        if (nTemp == ps.getUInt(j)) {
	        	nResult++;
	        } else {
	            break;
	        }
	    }
	    if (nResult >= 5) {
	    	// The shared value is printed as a percentage, so a value of 100 gives "100 %".
	    	sTextRatio = String.format("%d %%", nTemp);
		}
	    styleRatio.setCaption(sTextRatio);
			
		//자간
	    String sTextCharSpace = sTextRatio;
	    nResult = 0;
	    // The same all-six-equal test as the ratio is applied to entries 16412 to 16417, using
	    // signed reads this time.
	    nTemp = ps.getInt(16412);
	    for (int j = 16413; j < 16418; ++j) {
	        if (nTemp == ps.getInt(j)) {
	        	nResult++;
	        } else {
	            break;
	        }
	    }
	    if (nResult >= 5) {
	    	sTextCharSpace = String.format("%d %%", nTemp);
		}
		styleCharSapce.setCaption(sTextCharSpace);
	}

	/**
	 * Only the enabled state changes; the button stays visible either way.
	 */
	private void showClearCharStyleInfoStrs(boolean bShow) {
		btnClearCharStyle.setEnabled(bShow);
	}

	/**
	 * Title labels are disabled rather than hidden, while the value labels are made INVISIBLE so
	 * that they keep their layout space. Each value label is then invalidated so that the change
	 * is redrawn.
	 */
	private void showParaShapeInfoStrs( boolean bShow) {
		//Paragraph Shape		
		titleLeftMargin.setControlEnabled(bShow);
		titleRightMargin.setControlEnabled(bShow);
		titleIndent.setControlEnabled(bShow);
		titleAlign.setControlEnabled(bShow);
		titleLineSpace.setControlEnabled(bShow);
		titleNextStyle.setControlEnabled(bShow);
		titleHeadType.setControlEnabled(bShow);
		
		// Para Button Number/Bullet
		btnParaNum.setEnabled(bShow);
		btnParaShape.setEnabled(bShow);
		styleLeftMargin.setControlVisible(bShow ? View.VISIBLE : View.INVISIBLE);
		styleRightMargin.setControlVisible(bShow ? View.VISIBLE : View.INVISIBLE);
		styleIndent.setControlVisible(bShow ? View.VISIBLE : View.INVISIBLE);
		styleAlign.setControlVisible(bShow ? View.VISIBLE : View.INVISIBLE);
		styleLineSpace.setControlVisible(bShow ? View.VISIBLE : View.INVISIBLE);
		styleNextStyle.setControlVisible(bShow ? View.VISIBLE : View.INVISIBLE);
		styleHeadType.setControlVisible(bShow ? View.VISIBLE : View.INVISIBLE);
		
		styleLeftMargin.invalidateView();
		styleRightMargin.invalidateView();
		styleIndent.invalidateView();
		styleAlign.invalidateView();
		styleLineSpace.invalidateView();
		styleNextStyle.invalidateView();
		styleHeadType.invalidateView();
	}

	/** 글자모양 정보 출력여부 설정 */
	private void showCharShapeInfoStrs(boolean bShow){
		// Char Shape
		titleTypeFace.setControlEnabled(bShow);
		titleFontHeight.setControlEnabled(bShow);
		titleRatio.setControlEnabled(bShow);
		titleCharSpace.setControlEnabled(bShow);

		// Char Button
		btnCharShape.setControlEnabled(bShow);

		// INVISIBLE, not GONE, keeps the layout from shifting when a style without character data
		// is picked.
		styleTypeFace.setControlVisible(bShow ? View.VISIBLE : View.INVISIBLE);
		styleFontHeight.setControlVisible(bShow ? View.VISIBLE : View.INVISIBLE);
		styleRatio.setControlVisible(bShow ? View.VISIBLE : View.INVISIBLE);
		styleCharSapce.setControlVisible(bShow ? View.VISIBLE : View.INVISIBLE);
		
		styleTypeFace.invalidateView();
		styleFontHeight.invalidateView();
		styleRatio.invalidateView();
		styleCharSapce.invalidateView();
	}

	/** 스타일 리스트에서 지정한 스타일을 선택한다 */
	private void refreshStyleList(int nStyleIndex) {
		// An index of -1 leaves the current list selection untouched.
		int[] selected = {nStyleIndex};
		if(nStyleIndex != -1) {
			styleListView.setSelectedItemIndexes(selected);
		}
	}

	/**
	 * 스타일 리스트의 헤더와 항목(이름, 단축키)을 설정합니다.
	 */
	private void initStyleList() {
		final String[] headerName = {
				context.getResources().getString(R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_STYLE_COLUMN_NAME),
				context.getResources().getString(R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_STYLE_COLUMN_SHORTCUT)
		};
		
		// The list is cleared first because show rebuilds it on every call, and stale rows would
		// otherwise stay in it.
		styleListView.deleteAllItems();
		styleListView.setTopHeaderData(headerName);

		ArrayList<String[]> dataList = new ArrayList<String[]>();

		// Each row is the style name plus its shortcut text, in list order, so a row's position
		// equals the style index used everywhere else.
		final int styleCount = actor.mActivity.getStyleCount();
		for(int i=0; i<styleCount; ++i) {
			String[] data = {"", ""};
			//Style name
			data[0] = actor.mActivity.getStyleName(i);

			//Short cut key
			if(i < 9) {
				// The first nine styles get Ctrl + 1 to Ctrl + 9. For example, index 3 shows "Ctrl
				// + 4".
				data[1] = "Ctrl + "+(i+1);
			}
			else if(i == 9) {
				// The tenth style, index 9, takes Ctrl + 0, and every later style has no shortcut.
				data[1] = "Ctrl + 0";
			}
			else{
				data[1] = "";
			}
			
			dataList.add(data);
		}
		styleListView.setItemList(dataList);		

		styleListView.setSelectMode(1);
	}

	/**
	 * 다이얼로그의 컨트롤을 id 문자열로 찾아 필드에 연결합니다.
	 */
	@Override
	public void getControls() {
		// Each control is found by its id string, so a cast fails at once if the layout gives the
		// id to a different widget type.
		okBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDOK}");
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		cancelBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDCANCEL}");
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
		
		// List
		int nSSID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_STYLE_LIST_STATIC}");
        styleListView = (ListView) dialog.findById(nSSID); 
        // Only the left padding is set to 0; the other three sides keep their current values.
        styleListView.setControlPadding(0, styleListView.getControlPaddingTop(), styleListView.getControlPaddingRight(), styleListView.getControlPaddingBottom());
		
        // Para Button Edit
        parashapeDlgBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_BTN_STYLE_EDIT_PARASHAPE}");
        parashapeDlgBtn.setContainerType(Attribute.ContainerType.Dialog);
        // Char Button Edit
        charshapeDlgBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_BTN_STYLE_EDIT_CHARSHAPE}");
        charshapeDlgBtn.setContainerType(Attribute.ContainerType.Dialog);
        // Para Button Number/Bullet
        paranumDlgBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_BTN_STYLE_EDIT_PARANUM}");
        paranumDlgBtn.setContainerType(Attribute.ContainerType.Dialog);
        
        //Paragraph Shape
        titleLeftMargin = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_STATIC_TITLE_LEFT_MARGIN}");
        titleRightMargin = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_STATIC_TITLE_RIGHT_MARGIN}");
        titleIndent = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_STATIC_TITLE_INDENTATION}");
        titleAlign = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_STATIC_TITLE_ALIGN}");
        titleLineSpace = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_STATIC_TITLE_LINE_SPACING}");
        titleNextStyle = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_STATIC_TITLE_NEXT_STYLE}");
        titleHeadType = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_STATIC_TITLE_HEAD_TYPE}");
        styleLeftMargin = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_STATIC_STYLE_LEFT_MARGIN}");
        styleRightMargin = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_STATIC_STYLE_RIGHT_MARGIN}");
        styleIndent = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_STATIC_STYLE_INDENTATION}");
        styleAlign = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_STATIC_STYLE_ALIGN}");
        styleLineSpace = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_STATIC_STYLE_LINE_SPACING}");
        styleNextStyle = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_STATIC_STYLE_NEXT_STYLE}");
        styleHeadType = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_STATIC_STYLE_HEAD_TYPE}");
        // These three buttons use the same id strings as the edit buttons bound above, and the
        // show methods enable and disable them through these fields.
        btnParaShape = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_BTN_STYLE_EDIT_PARASHAPE}");
        btnParaNum = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_BTN_STYLE_EDIT_PARANUM}");

        //Char Shape
        btnCharShape = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_BTN_STYLE_EDIT_CHARSHAPE}");
        titleTypeFace = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_STATIC_TITLE_TYPEFACE}");
        titleFontHeight = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_STATIC_TITLE_FONT_HEIGHT}");
        titleRatio = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_STATIC_TITLE_RATIO}");
        titleCharSpace = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_STATIC_TITLE_CHAR_SPACING}");
        titleCurType = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_STATIC_TITLE_CUR_TYPE}");
        styleTypeFace = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_STATIC_STYLE_TYPEFACE}");
        styleFontHeight = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_STATIC_STYLE_FONT_HEIGHT}");
        styleRatio = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_STATIC_STYLE_RATIO}");
        styleCharSapce = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_STATIC_STYLE_CHAR_SPACING}");
        styleCurType = (Label) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_STATIC_STYLE_CUR_TYPE}");
        btnClearCharStyle = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_MAIN_EX_IDC_BUTTON_RELEASE_CHAR_STYLE}");
	}

	@Override
	public void init() {
		// The shared set taken from the actor carries the initial style index and is the set
		// executed on OK.
		context = actor.getContext();
		set = actor.getDefault();

		dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_style_main_ex_dlg.xml"));
	}

	@Override
	public void addListener() {
		// OK stores the selected index in item 28672 and runs the actor with the shared set before
		// closing. Cancel only closes, so the document keeps its current style.
		View.OnClickListener click = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 스타일 선택(Style select) 
				set.setInt(28672, 5, selectedIndex);
				actor.execute(set);
				dialog.dismiss();
			}
		};
		
		okBtn.setOnClickListener(click);
		
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		btnClearCharStyle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 글자스타일 해제하기
				actor.mActivity.executeAction(34411);

				// The action can change the style at the caret, so the index is read again. The
				// shared set is reloaded from that style before the list and panels are redrawn.
				selectedIndex = actor.mActivity.getCurrentStyleIndex();
				actor.mActivity.getStyleProperties(selectedIndex, set);
				refreshStyleList(selectedIndex);
				displayStyleInfo(selectedIndex);
				updateCurStyleInfo();
			}
		});
		
		// Para Shape Dlg Event
		parashapeDlgBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// A fresh set is used so that a failed lookup leaves the shared set untouched, and
				// the click then does nothing.
				HncParameterSet ps = new HncParameterSet(535);
				
				if(!actor.mActivity.getStyleProperties(selectedIndex, ps)){
					return;
				}
				
				// The paragraph dialog receives this dialog as parent, the action 34177 and the
				// style's paragraph item set. It is driven through init, setParameter,
				// getControls, addListener and show, in that order.
				HwpAction cp = actor.mActivity.createAction(34177);
				HncParameterSet sps = ps.getItemSet(24577);
				ParaShapeDlg dlg = new ParaShapeDlg();
				dlg.setParentDlg(StyleDlg.this, cp);
				dlg.init();
				dlg.setParameter(sps);
				dlg.getControls();
				dlg.addListener();
				dlg.show();
				// This dialog's content is set to GONE while the child dialog is open.
				dialog.getContentView().setControlVisible(View.GONE);
			}
		});
		
		
		// Char Shape Dlg Event
		charshapeDlgBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HncParameterSet ps = new HncParameterSet(535);
				
				if(!actor.mActivity.getStyleProperties(selectedIndex, ps)){
					return;
				}
				
				// Works like the paragraph button, but passes the character item set (24576)
				// together with action 34049 to CharShapeDlg.
				HwpAction cp = actor.mActivity.createAction(34049);
				HncParameterSet sps = ps.getItemSet(24576);
				CharShapeDlg dlg = new CharShapeDlg();
				dlg.setParentDlg(StyleDlg.this, cp);
				dlg.init();
				dlg.setParameter(sps);
				dlg.getControls();
				dlg.addListener();
				dlg.show();
				dialog.getContentView().setControlVisible(View.GONE);
			}
		});
		
		// Para Number/ bullet Dlg Event
		paranumDlgBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onStyleEditParaNum();
			}
		});

		// The list selection drives both selectedIndex and the panels.
		styleListView.setOnItemSelectedListener(styleItemSelectedListener);
	}
	
	private ListView.OnItemSelectedListener styleItemSelectedListener
	= new ListView.OnItemSelectedListener() {
		
		@Override
		public void onItemSelectedListener(ArrayList<ListViewItem> itemList,
				ArrayList<Integer> selectedIndexes) {
			//단일선택
			int index = selectedIndexes.get(0);
			// A selection of -1 is ignored, so selectedIndex and the panels keep the previous
			// style.
			if(index == -1) {
				return;
			}
			// selectedIndex is updated before the redraw so that updateCurStyleInfo compares the
			// caret's style against the new choice.
			selectedIndex = index;

			//스타일 정보 갱신
			displayStyleInfo(index);
			updateCurStyleInfo();
		}
	};
	
	/**
	 * Opens the numbering and bullet dialog on the selected style's paragraph item set (24577)
	 * with action 34284, following the same steps as the paragraph shape button.
	 */
	protected void onStyleEditParaNum() {
		HncParameterSet ps = new HncParameterSet(535);
		
		if(!actor.mActivity.getStyleProperties(selectedIndex, ps)){
			return;
		}
		
		HwpAction cp = actor.mActivity.createAction(34284);
		HncParameterSet sps = ps.getItemSet(24577);
		ParaNumberBulletDlg dlg = new ParaNumberBulletDlg();
		dlg.setParentDlg(StyleDlg.this, cp);
		dlg.init();
		dlg.setParameter(sps);
		dlg.getControls();
		dlg.addListener();
		dlg.show();
		dialog.getContentView().setControlVisible(View.GONE);
	}

	/**
	 * Takes an edited paragraph item set, stores it in the selected style and redraws the dialog.
	 * The index is copied first because displayStyleInfo can rewrite selectedIndex while drawing.
	 */
	public void applyChangePara(HncParameterSet changedStyle) {
		int nSelected = selectedIndex;
		set.setItemSet(24577, changedStyle);
		// The style is written from the shared set and then read back into it, so the set mirrors
		// the stored style before the panels are redrawn from the activity.
		actor.mActivity.setSstyleProperties(nSelected, set);
		actor.mActivity.getStyleProperties(nSelected, set);
        refreshStyleList(nSelected);
		displayStyleInfo(nSelected);
		updateCurStyleInfo();
	}

	/**
	 * Takes an edited character item set and does the same as applyChangePara, but replaces item
	 * set 24576 instead of 24577.
	 */
	public void applyChangeCharShape(HncParameterSet changedStyle) {
		int nSelected = selectedIndex;
		set.setItemSet(24576, changedStyle);
		actor.mActivity.setSstyleProperties(nSelected, set);
		actor.mActivity.getStyleProperties(nSelected, set);
		refreshStyleList(nSelected);
		displayStyleInfo(nSelected);
		updateCurStyleInfo();
	}
	
}
