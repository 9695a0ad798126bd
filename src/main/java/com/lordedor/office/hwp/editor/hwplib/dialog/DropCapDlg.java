/*
 * Edits drop-cap settings kept in the actor's default parameter set: one of four style buttons,
 * spacing from the body, face name, line style, line weight, and line and face colors. show fills
 * the controls from the set and displays the popup only when the set carries the style item 28673.
 * OK converts each control back (millimetres and table weights to HWP units, colors to packed
 * form), writes them into the same set and executes the actor. The four style buttons act as a
 * radio group kept in m_cDropCapStyle, and the color pickers push their choice into the matching
 * color buttons.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwp.HwpColorUtil;
import com.lordedor.office.hwp.HwpFontFace;
import com.lordedor.office.hwp.UnitConverter;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.R;

import java.util.ArrayList;

public class DropCapDlg extends HwpDialog {

	/**
	 * Filled by getControls in template order, so a list index equals the style value stored in
	 * item 28673.
	 */
	private ArrayList<Button> m_cDropCapStyle = new ArrayList<Button>();

	// 확인
	private Button okBtn;
	// 취소
	private Button cancelBtn;

	private Button m_cDropCapStyle1;
	private Button m_cDropCapStyle2;
	private Button m_cDropCapStyle3;
	private Button m_cDropCapStyle4;

	private Spin m_cSpacing; // 본문과의 간격
	private Combo m_cFacename; // 글꼴

	// 선과 면 색 설정 부분
	private ColorButton m_cLineColorButton; // 선 색
	private ColorPickerCtrl m_cLineColorPicker;
	private ColorButton m_cFaceColorButton; // 면 색
	private ColorPickerCtrl m_cFaceColorPicker;

	// 선 종류
	private List m_cLineStyle;

	private Button m_cLineWeightButton;
	private List m_cLineWeight;

	/**
	 * Indexed like the rows of m_cLineWeight; OK stores the entry at the selected row, and
	 * initControl finds the stored weight's row here by exact match.
	 */
	private int weight_tbl[] = new int[] { UnitConverter.mmToHwpUnit(1) / 10, // 0.1mm
										  UnitConverter.mmToHwpUnit(1) * 12 / 100, // 0.12mm
										  UnitConverter.mmToHwpUnit(1) * 15 / 100, // 0.15mm
										  UnitConverter.mmToHwpUnit(1) / 5, // 0.2mm
										  UnitConverter.mmToHwpUnit(1) / 4, // 0.25mm
										  UnitConverter.mmToHwpUnit(1) * 3 / 10, // 0.3mm
										  UnitConverter.mmToHwpUnit(1) * 4 / 10, // 0.4mm
										  UnitConverter.mmToHwpUnit(1) / 2, // 0.5mm
										  UnitConverter.mmToHwpUnit(1) * 6 / 10, // 0.6mm
										  UnitConverter.mmToHwpUnit(1) * 7 / 10, // 0.7mm
										  UnitConverter.mmToHwpUnit(1), // 1.0mm
										  UnitConverter.mmToHwpUnit(1) + UnitConverter.mmToHwpUnit(1) / 2, // 1.5mm
										  UnitConverter.mmToHwpUnit(2), // 2.0mm
										  UnitConverter.mmToHwpUnit(3), // 3.0mm
										  UnitConverter.mmToHwpUnit(4), // 4.0mm
										  UnitConverter.mmToHwpUnit(5) // 5.0mm
									  };

	/**
	 * Shared by both pickers: copies the picked color into the button paired with that picker and
	 * closes the popup; OK reads the buttons, not the pickers.
	 */
	private IControlListener colorControlListener = new IControlListener() {
		public void doActor(String actorID, IControl control) {
			int curColor = ((ColorPickerCtrl) control).getColor();
			if (control == m_cLineColorPicker) {
				m_cLineColorButton.setColor(curColor);
				m_cLineColorButton.invalidateView();

				// 컬러 피커 종료
				FrameEngine.getInstance().closePopup();
			}

			else if (control == m_cFaceColorPicker) {
				m_cFaceColorButton.setColor(curColor);
				m_cFaceColorButton.invalidateView();
				FrameEngine.getInstance().closePopup();
			}
		}

	};

	private List.OnSelectionChangedListener lineStyleSelectedListener = new List.OnSelectionChangedListener() {
		@Override
		public void onRightClick(List control, int curItem) {

		}

		@Override
		public boolean onSelectionChanged(List control, int curItem,
				boolean changed) {
			// Every selection re-enables the weight and line color buttons, including after
			// initControl disabled them for an empty style.
			boolean isEnable = true;

			enableLineStyle(isEnable);
			// Only a real change to an actual row adjusts the weight.
			if (changed && curItem != -1) {
				int nCount = m_cLineWeight.getItemCount();

				// The break makes the body run at most once, and only when the weight list holds
				// more than 12 rows; e.g. styles 1 to 6 pick weight row 0, style 7 row 3, style 8
				// row 7, styles 9 and 10 row 9, style 11 row 12, while style 0 or above 11 keeps
				// the current weight.
				for (; nCount > 12;) {
					if ((0 < curItem) && (7 > curItem))
						m_cLineWeight.setSelectedIndex(0);
					else if (7 == curItem)
						m_cLineWeight.setSelectedIndex(3);
					else if (8 == curItem)
						m_cLineWeight.setSelectedIndex(7);
					else if ((8 < curItem) && (11 > curItem))
						m_cLineWeight.setSelectedIndex(9);
					else if (11 == curItem)
						m_cLineWeight.setSelectedIndex(12);

					break;
				}
			}
			return false;
		}
	};

	@Override
	public void show() {
		initControl();
		if (dialog != null) {
			// Without item 28673 the loaded dialog is dismissed instead of shown.
			if (set.itemExists(28673)) {
				dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
						Gravity.CENTER, 0, 0);
			} else {
				dialog.dismiss();
			}
		}
	}

	/**
	 * Each color is unpacked into both the button and its picker so the two agree when the picker
	 * opens.
	 */
	private void initControl() {
		fillFontList();

		m_cSpacing.setMin(0);
		m_cSpacing.setMax(100);
		m_cSpacing.setUnit(Attribute.Unit.Millimeter);

		// Spacing is stored in HWP units and shown in millimetres within 0 to 100.
		m_cSpacing.setCur(UnitConverter.hwpUnitToMmFloat(set
				.getInt(28679)));
		m_cLineColorButton.setColor(HwpColorUtil.fromPackedColor(set
				.getInt(28677)));

		m_cLineColorPicker.setColor(HwpColorUtil.fromPackedColor(set
				.getInt(28677)));

		m_cFaceColorButton.setColor(HwpColorUtil.fromPackedColor(set
				.getInt(28678)));
		m_cFaceColorPicker.setColor(HwpColorUtil.fromPackedColor(set
				.getInt(28678)));

		// 글머리 모양 설정
		int activeIdx = set
				.getUInt(28673);
		// 기존에 설정된 글머리모양을 디폴트로 선택
		for (Button btn : m_cDropCapStyle) {
			btn.setChecked(false);
		}
		// The stored value is used directly as a list index, so it must lie between 0 and 3.
		m_cDropCapStyle.get(activeIdx).setChecked(true);

		// 글꼴 설정
		if (set.itemExists(28674)) {
			String faceName = set
					.getString(28674);

			m_cFacename.setSelectedByCaption(faceName);
		} else
			m_cFacename.setSelectedIndex(0);

		// 선 종류 설정
		if (set.itemExists(28675)) {
			int linestyle = set.getInt(28675);
			m_cLineStyle.setSelectedIndex(linestyle);
		}

		// With no exact match in weight_tbl, idx stays 0, which selects the first weight.
		int idx = 0;
		for (int i = 0; i < weight_tbl.length; i++) {
			if (weight_tbl[i] == set
					.getUInt(28676)) {
				idx = i;
				break;
			} else {
				idx = 0;
			}
		}

		m_cLineWeight.setSelectedIndex(idx);
		// The weight and line color buttons are disabled when no line style is selected.
		enableLineStyle(m_cLineStyle.getSelectedIndex() != -1 ? true : false);
	}

	/**
	 * Row 0 is the default face and the activity's faces follow; OK relies on this order. The cast
	 * requires context to be an HwpApcActivity.
	 */
	private void fillFontList() {
		// 글꼴 콤보박스 값 채우기
		HwpApcActivity activity = (HwpApcActivity) context;
		ArrayList<HwpFontFace> tempFontListInfo = activity
				.getFontFaceItems(-1);

		m_cFacename.addItem(context.getResources().getString(
				R.string.Hwp___Group3___ActionGroup3___STRINGTABLE_IDS_DEFAULT_FACENAME));

		for (HwpFontFace hwpFaceName : tempFontListInfo) {
			m_cFacename.addItem(hwpFaceName.faceName);
		}
	}

	private void enableLineStyle(boolean bEnable) {
		m_cLineWeightButton.setEnabled(bEnable);
		m_cLineColorButton.setEnabled(bEnable);
	}

	/**
	 * Must run before initControl and addListener, which use the controls and the style list built
	 * here.
	 */
	public void getControls() {
		okBtn = (Button) this
				.findById("{HCell___HclActionBase___ActionBase___IDD_DROP_CAP_IDOK}");
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		cancelBtn = (Button) this
				.findById("{HCell___HclActionBase___ActionBase___IDD_DROP_CAP_IDCANCEL}");
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);

		m_cDropCapStyle1 = (Button) this
				.findById("{HCell___HclActionBase___ActionBase___IDD_DROP_CAP_IDC_DROPCAP_TEMPLATE1}");
		m_cDropCapStyle2 = (Button) this
				.findById("{HCell___HclActionBase___ActionBase___IDD_DROP_CAP_IDC_DROPCAP_TEMPLATE2}");
		m_cDropCapStyle3 = (Button) this
				.findById("{HCell___HclActionBase___ActionBase___IDD_DROP_CAP_IDC_DROPCAP_TEMPLATE3}");
		m_cDropCapStyle4 = (Button) this
				.findById("{HCell___HclActionBase___ActionBase___IDD_DROP_CAP_IDC_DROPCAP_TEMPLATE4}");

		m_cDropCapStyle.add(m_cDropCapStyle1);
		m_cDropCapStyle.add(m_cDropCapStyle2);
		m_cDropCapStyle.add(m_cDropCapStyle3);
		m_cDropCapStyle.add(m_cDropCapStyle4);

		m_cSpacing = (Spin) this
				.findById("{HCell___HclActionBase___ActionBase___IDD_DROP_CAP_IDC_STATIC_DROPCAP_SPACING}");
		m_cFacename = (Combo) this
				.findById("{HCell___HclActionBase___ActionBase___IDD_DROP_CAP_IDC_STATIC_DROPCAP_FACENAME}");

		m_cLineColorButton = (ColorButton) this
				.findById("IDC_COLORBUTTON_LineColor");
		m_cLineColorPicker = (ColorPickerCtrl) this
				.findById("IDC_COLORPICKER_LineColor");
		m_cFaceColorButton = (ColorButton) this
				.findById("IDC_COLORBUTTON_FaceColor");
		m_cFaceColorPicker = (ColorPickerCtrl) this
				.findById("IDC_COLORPICKER_FaceColor");

		m_cLineStyle = (List) this.findById("{IDC_LIST_LineType}");

		m_cLineWeightButton = (Button) this.findById("{IDC_BUTTON_LineWeight}");
		m_cLineWeight = (List) this.findById("{IDC_LIST_LineWeight}");
	}

	public void addListener() {
		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Spacing goes back from millimetres to HWP units, and colors from the buttons
				// into packed form.
				set.setUInt(28679, 5,
						UnitConverter.mmToHwpUnit((float) m_cSpacing.getCur()));

				set.setUInt(
						28677,
						8,
						HwpColorUtil.toPackedColor(m_cLineColorButton
								.getColor()));
				set.setUInt(
						28678,
						8,
						HwpColorUtil.toPackedColor(m_cFaceColorButton
								.getColor()));

				// Writes the index of the checked style button; if none is checked, item 28673
				// keeps its earlier value.
				for (int i = 0; i < m_cDropCapStyle.size(); i++) {
					if (m_cDropCapStyle.get(i).getChecked()) {
						set.setInt(28673, 9, i);
					}
				}

				// Row 0 is the default face, so choosing it leaves item 28674 unchanged instead of
				// writing its caption.
				if (m_cFacename.getSelectedIndex() != 0) {
					set.setString(28674,
							m_cFacename.getSelectedItem().toString());
				}

				set.setUInt(28675, 9,
						m_cLineStyle.getSelectedIndex());

				// Weight is written only when a row is selected, mapped through weight_tbl into
				// HWP units.
				int selectedIndex = m_cLineWeight.getSelectedIndex();
				if (selectedIndex != -1)
					set.setInt(28676, 9,
							weight_tbl[selectedIndex]);

				actor.execute(set);
				dialog.dismiss();
			}
		});

		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// All four style buttons share one listener that keeps a single button checked.
		m_cDropCapStyle1.setOnClickListener(DropCapStyleClickListener);
		m_cDropCapStyle2.setOnClickListener(DropCapStyleClickListener);
		m_cDropCapStyle3.setOnClickListener(DropCapStyleClickListener);
		m_cDropCapStyle4.setOnClickListener(DropCapStyleClickListener);

		m_cLineStyle.setSelectListener(lineStyleSelectedListener);

		m_cLineColorPicker.setControlListener(colorControlListener);
		m_cFaceColorPicker.setControlListener(colorControlListener);

	}

	private void returnAllButtonsToDefault() {
		for (Button btn : m_cDropCapStyle) {
			btn.setChecked(false);
		}
	}

	/**
	 * Clears every style button before checking the clicked one, so exactly one stays checked
	 * after each click.
	 */
	private View.OnClickListener DropCapStyleClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			returnAllButtonsToDefault();
			((Button) v).setChecked(true);
		}
	};

	@Override
	public void init() {
		// initControl and OK both work on the set taken from the actor here.
		context = actor.getContext();
		set = actor.getDefault();
		dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager()
						.getRawIdByUxXmlPath(context, "hwp_drop_cap_dlg.xml"));
	}

}
