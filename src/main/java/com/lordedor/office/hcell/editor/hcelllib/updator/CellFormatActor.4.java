package com.lordedor.office.hcell.editor.hcelllib.updator;
import android.graphics.Color;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

/**
 * Updaters for the cell format workspace controls. Each checkEnable returns whether its control is
 * enabled. Where it can, it also syncs the control's checked state, color or value with the
 * current selection.
 */
public class CellFormatActor {

	/**
	 * Captured once, when CellFormatActor is constructed. Every updater reads this same instance.
	 */
	private HCell m_Activity = (HCell) FrameEngine.getInstance().getFrameActivity();


	// 테두리 종류(라인 모양) Updater
	public class BorderStyleListUpdater extends HclBaseUpdater {
		private HclDoc m_Doc = null;

		@Override
		public boolean checkEnable(IControl ctrl, int extra) {
			if (!super.checkEnable(ctrl, extra)) {
				return false;
			}

			if (FrameEngine.getInstance() == null ||
					FrameEngine.getInstance().getFrameActivity() == null) {
				return false;
			}

			// When noUpdateWS is set, the control stays enabled and m_Doc keeps the document from
			// the previous call.
			if (m_Activity.noUpdateWS)
				return true;

			// The document is fetched again on every call from the current frame activity, not
			// from the cached m_Activity.
			m_Doc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.hclDoc;

			if (m_Activity == null)
				return false;

			// The control is disabled when no cell is selected or the document is in editing mode.
			if(!m_Activity.mHclViewLayout.hclView.IsCellSelected() || m_Doc.isEditingMode()) {
				return false;
			}

			HclAppAction act = m_Activity.mHclViewLayout.getAppAction(53889);
			if (act == null) {
				return false;
			}

			HncParameterSet inparam = new HncParameterSet(1098);
			if (!act.readParameters(inparam))
				return false;

			// The control is enabled only when the read parameters carry the 23041 item set.
			if(inparam.getItemSet(23041) == null)
				return false;

			return true;
		}

	}

	// 글자 색상 Color Picker Updater
	public class CharTextColorPickUpdater extends HclBaseUpdater {

		/**
		 * Converts the packed color to an opaque Android color. Bits above the third byte are
		 * ignored and alpha is always 0xFF. For example, 0x00336699 gives R=0x99, G=0x66, B=0x33,
		 * which is 0xFF996633.
		 */
		private int getARGBColor(int hncColor){
			int Awesomecolor, B = 0, G = 0, R = 0;
			// the low byte holds red, the high byte blue
			R = ((hncColor >> 0) & 0xff);
			G = ((hncColor >> 8) & 0xff);
			B = ((hncColor >> 16) & 0xff);

			Awesomecolor = Color.argb(0xFF, R, G, B);
			return Awesomecolor;
		}

		@Override
		public boolean checkEnable(IControl control, int extra) {
			if (!super.checkEnable(control, extra))
				return false;

			// Returns enabled without touching the picker, so the picker keeps its last color.
			if (m_Activity.noUpdateWS)
				return true;

			ColorPickerCtrl ctrl = (ColorPickerCtrl)control;

			HncParameterSet inparam = new HncParameterSet(8193);
			HncParameterSet param;

			m_Activity.mHclViewLayout.hclDoc.getCurrentFont(inparam);

			param = inparam.getItemSet(23042);

			// The picker is recolored only when the 23042 set has item 16507. Otherwise it keeps
			// its previous color.
			if(param!=null && param.itemExists(16507)){

				ctrl.setColor(getARGBColor(param.getInt(16507)));
			}
			return true;
		}

	}

	// 계산 기호 Updater
	public class CharAccountLineUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl control, int extra) {
			if (!super.checkEnable(control, extra))
				return false;

			Button buttonCtrl = (Button)control;

			if (m_Activity == null)
				return false;

			HclAppAction act = m_Activity.mHclViewLayout.getAppAction(53889);

			if (act == null)
				return false;

			HncParameterSet inparam = new HncParameterSet(1098);
			HncParameterSet borderSet;

			if (!act.readParameters(inparam))
				return false;

			borderSet = inparam.getItemSet(23041);

			StringManager strmgr = FrameEngine.getInstance().getStringManager();
			WorkspaceItem ws = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

			if(strmgr == null || ws==null) return false;

			// Finds the sibling controls by walking the Font tab down to the account underline
			// group. The ids are resolved through the string manager.
			GroupBox group = (GroupBox) ws.findWorkspaceItemTab()
					.findTabItemById(strmgr.getIdByString(buttonCtrl.getContext(), "{IDC_WS_TABITEM_Font}"))
					.findById(strmgr.getIdByString(buttonCtrl.getContext(), "{IDC_WS_GROUP_AccountUnderline}"));

			ColorButton btnAccountLine = (ColorButton) group.findById(strmgr.getIdByString(buttonCtrl.getContext(), "{IDC_WS_COLORBTN_AccountLine}"));
			List lstAccountLineStyle = (List) group.findById(strmgr.getIdByString(buttonCtrl.getContext(), "{IDC_WS_LIST_Account_StrikeOut_Shape}"));
			ColorPickerCtrl pkrAccountLineColor = (ColorPickerCtrl) group.findById(strmgr.getIdByString(buttonCtrl.getContext(), "{IDC_WS_COLORPICKER_AccountLine}"));


			if(m_Activity.mHclViewLayout.hclView.IsCellSelected() && !m_Activity.mHclViewLayout.hclView.isEditing()) {
				// With no 23041 set, the color button is disabled and the control is reported as
				// disabled.
				if(borderSet == null)
				{
					btnAccountLine.setControlEnabled(false);
					btnAccountLine.invalidate();
					return false;
				}
				else
				{
					// The data source is rebuilt on every check, before the index is set, so the
					// index always applies to the fresh list.
					lstAccountLineStyle.setDataSource(makeDataSourceAccountLine(buttonCtrl.getContext()));

					if(borderSet.itemExists(16497))
					{
						// The stored value is one-based against the list, so 1 selects the first
						// entry. A stored 0 gives index -1.
						lstAccountLineStyle.setSelectedIndex(borderSet.getUInt(16497) - 1);

						// Only a positive value checks the toggle and enables the color button.
						// Zero turns both off.
						if(borderSet.getUInt(16497) > 0)
						{
							buttonCtrl.setChecked(true);
							btnAccountLine.setControlEnabled(true);
						}
						else
						{
							buttonCtrl.setChecked(false);
							btnAccountLine.setControlEnabled(false);
						}
					}

					if(borderSet.itemExists(16498)) {
						int color = borderSet.getUInt(16498);

						int awesomeColor = getARGBColor(color);
						pkrAccountLineColor.setColor(awesomeColor);
						btnAccountLine.setColor(awesomeColor);
					}

					return true;
				}
			}

			// Reached when no cell is selected or the view is editing.
			btnAccountLine.setControlEnabled(false);
			btnAccountLine.invalidate();
			return false;
		}
	}

	// 외곽선 Updater
	public class CharOutLineBtnUpdater extends HclBaseUpdater {

		@Override
		public boolean checkEnable(IControl control, int extra) {
			if(!super.checkEnable(control, extra))
				return false;

			Button btnCtrl = (Button)control;

			if(m_Activity == null)
				return false;

			if(!m_Activity.mHclViewLayout.hclView.IsCellSelected() ) {
				return false;
			}

			HclAppAction act = m_Activity.mHclViewLayout.getAppAction(53889);

			if(act == null) {
				return false;
			}

			HncParameterSet inparam = new HncParameterSet(1098);
			if(!act.readParameters(inparam)) {
				return false;
			}

			HncParameterSet ParamBorder = inparam.getItemSet(23041);
			HncParameterSet Param = inparam.getItemSet(23042);

			// The checked state is read from the 23042 set. The 23041 set still has to be present
			// for the control to stay enabled.
			if(ParamBorder == null) {
				return false;
			}

			// Checked only when item 16505 exists and is nonzero. A missing item clears the check.
			if(Param.itemExists(16505))
				if(Param.getUInt(16505) != 0)
					btnCtrl.setChecked(true);
				else
					btnCtrl.setChecked(false);
			else
				btnCtrl.setChecked(false);
			return true;

		}
	}

	// 그림자 Updater
	public class CharShadowBtnUpdater extends HclBaseUpdater {

		@Override
		public boolean checkEnable(IControl control, int extra) {
			if (!super.checkEnable(control, extra))
			{
				return false;
			}
			Button btnCharShadow =(Button)control;

			if (m_Activity == null) {
				return false;
			}
			if(!m_Activity.mHclViewLayout.hclView.IsCellSelected() ) {
				return false;
			}

			HclAppAction pAct = m_Activity.mHclViewLayout.getAppAction(53889);
			if (pAct == null) {
				return false;
			}


			HncParameterSet pInParamSet = new HncParameterSet(1098);

			if (!pAct.readParameters(pInParamSet)) {
				return false;
			}

			HncParameterSet pParamsetBorder = pInParamSet.getItemSet(23041);
			HncParameterSet pParamset = pInParamSet.getItemSet(23042);
			if ( pParamsetBorder == null) {
				return false;
			}

			// Checked only when item 16506 exists and is nonzero. A missing item clears the check.
			if(pParamset.itemExists(16506)) {
				if(pParamset.getUInt(16506) != 0)
					btnCharShadow.setChecked(true);
				else
					btnCharShadow.setChecked(false);
			}
			else
				btnCharShadow.setChecked(false);

			return true;
		}

	}

	// 양각 Updater
	public class CharEmbossBtnUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl control, int extra) {
			if (!super.checkEnable(control, extra))
			{
				return false;
			}
			Button btnCharEmboss =(Button)control;

			if (m_Activity == null) {
				return false;
			}
			if(!m_Activity.mHclViewLayout.hclView.IsCellSelected() ) {
				return false;
			}

			HclAppAction pAct = m_Activity.mHclViewLayout.getAppAction(53889);
			if (pAct == null) {
				return false;
			}

			HncParameterSet pInParamSet = new HncParameterSet(1098);

			if (!pAct.readParameters(pInParamSet)) {
				return false;
			}

			HncParameterSet pParamsetBorder = pInParamSet.getItemSet(23041);
			HncParameterSet pParamset = pInParamSet.getItemSet(23042);
			if ( pParamsetBorder == null) {
				return false;
			}

			// When emboss is on, the shadow and outline buttons in the same container are
			// unchecked, so they never show as on alongside it.
			if(pParamset.itemExists(16500)) {
				if(pParamset.getUInt(16500) != 0)
				{
					StringManager strmgr = FrameEngine.getInstance().getStringManager();
					WorkspaceItem ws = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

					// Without a string manager or a selected workspace item, the method returns
					// false and leaves every button's checked state as it was.
					if(strmgr == null || ws==null) return false;

					ListContainer listCntSp = (ListContainer) ws.findWorkspaceItemTab()
							.findTabItemById(strmgr.getIdByString(btnCharEmboss.getContext(), "{IDC_WS_TABITEM_Font}"))
							.findById(strmgr.getIdByString(btnCharEmboss.getContext(), "{HCell___HclActionBase___ActionBase___IDD_CHAR_SHAPE_IDC_STATIC_PROPERTY}"));

					int idShadoetButtonNonShadow = strmgr.getIdByString(btnCharEmboss.getContext(), "{IDC_WS_BTN_Char_Shadow}");
					int idButtonOuterLine = strmgr.getIdByString(btnCharEmboss.getContext(), "{IDC_WS_BTN_Char_OutLine}");

					Button btnCharNoneShadow = (Button)listCntSp.findById(idShadoetButtonNonShadow);
					Button btnCharOutLine = (Button)listCntSp.findById(idButtonOuterLine);

					btnCharEmboss.setChecked(true);
					btnCharNoneShadow.setChecked(false);
					btnCharOutLine.setChecked(false);
				}
				else {
					btnCharEmboss.setChecked(false);
				}
			}
			else {
				btnCharEmboss.setChecked(false);
			}
			return true;
		}
	}

	// 음각 Updater
	public class CharEngraveBtnUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl control, int extra) {
			if (!super.checkEnable(control, extra))
			{
				return false;
			}
			Button btnCharEngrave =(Button)control;

			if (m_Activity == null) {
				return false;
			}

			if(!m_Activity.mHclViewLayout.hclView.IsCellSelected() ) {
				return false;
			}

			HclAppAction pAct = m_Activity.mHclViewLayout.getAppAction(53889);
			if (pAct == null) {
				return false;
			}

			HncParameterSet pInParamSet = new HncParameterSet(1098);

			if (!pAct.readParameters(pInParamSet)) {
				return false;
			}

			HncParameterSet pParamsetBorder = pInParamSet.getItemSet(23041);
			HncParameterSet pParamset = pInParamSet.getItemSet(23042);
			if ( pParamsetBorder == null) {
				return false;
			}

			// When engrave is on, the shadow and outline buttons are cleared, the same way as for
			// emboss.
			if(pParamset.itemExists(16501)){
				if(pParamset.getUInt(16501) != 0)
				{
					StringManager strmgr = FrameEngine.getInstance().getStringManager();
					WorkspaceItem ws = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

					if(strmgr == null || ws==null) return false;

					ListContainer listCntSp = (ListContainer) ws.findWorkspaceItemTab()
							.findTabItemById(strmgr.getIdByString(btnCharEngrave.getContext(), "{IDC_WS_TABITEM_Font}"))
							.findById(strmgr.getIdByString(btnCharEngrave.getContext(), "{HCell___HclActionBase___ActionBase___IDD_CHAR_SHAPE_IDC_STATIC_PROPERTY}"));

					int idShadoetButtonNonShadow = strmgr.getIdByString(btnCharEngrave.getContext(), "{IDC_WS_BTN_Char_Shadow}");
					int idButtonOuterLine = strmgr.getIdByString(btnCharEngrave.getContext(), "{IDC_WS_BTN_Char_OutLine}");

					Button btnCharNoneShadow = (Button)listCntSp.findById(idShadoetButtonNonShadow);
					Button btnCharOutLine = (Button)listCntSp.findById(idButtonOuterLine);

					btnCharEngrave.setChecked(true);
					btnCharNoneShadow.setChecked(false);
					btnCharOutLine.setChecked(false);
				}
				else {
					btnCharEngrave.setChecked(false);
				}
			}
			else {
				btnCharEngrave.setChecked(false);
			}
			return true;
		}
	}

	// 윗 첨자 Updater
	public class CharSuperScriptBtnUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl control, int extra) {
			if (!super.checkEnable(control, extra))
			{
				return false;
			}
			Button btnSuperScript =(Button)control;

			if (m_Activity == null) {
				return false;
			}
			if(!m_Activity.mHclViewLayout.hclView.IsCellSelected() ) {
				return false;
			}

			HclAppAction pAct = m_Activity.mHclViewLayout.getAppAction(53889);
			if (pAct == null) {
				return false;
			}

			HncParameterSet pInParamSet = new HncParameterSet(1098);

			if (!pAct.readParameters(pInParamSet)) {
				return false;
			}

			HncParameterSet pParamsetBorder = pInParamSet.getItemSet(23041);
			HncParameterSet pParamset = pInParamSet.getItemSet(23042);
			if ( pParamsetBorder == null) {
				return false;
			}

			// Checked only when item 16502 exists and is nonzero.
			if(pParamset.itemExists(16502)) {
				if(pParamset.getUInt(16502) != 0)
					btnSuperScript.setChecked(true);
				else
					btnSuperScript.setChecked(false);
			}
			else {
				btnSuperScript.setChecked(false);
			}
			return true;
		}
	}

	// 아래 첨자 Updater
	public class CharSubScriptBtnUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl control, int extra) {
			if (!super.checkEnable(control, extra))
			{
				return false;
			}
			Button btnSubScript =(Button)control;

			if (m_Activity == null) {
				return false;
			}
			if(!m_Activity.mHclViewLayout.hclView.IsCellSelected() ) {
				return false;
			}

			HclAppAction pAct = m_Activity.mHclViewLayout.getAppAction(53889);
			if (pAct == null) {
				return false;
			}

			HncParameterSet pInParamSet = new HncParameterSet(1098);

			if (!pAct.readParameters(pInParamSet)) {
				return false;
			}

			HncParameterSet pParamsetBorder = pInParamSet.getItemSet(23041);
			HncParameterSet pParamset = pInParamSet.getItemSet(23042);
			if ( pParamsetBorder == null) {
				return false;
			}

			// Checked only when item 16503 exists and is nonzero.
			if(pParamset.itemExists(16503)) {
				if(pParamset.getUInt(16503) != 0)
					btnSubScript.setChecked(true);
				else
					btnSubScript.setChecked(false);
			}
			else {
				btnSubScript.setChecked(false);
			}
			return true;
		}
	}

	//글자크기 Spin Updater
	public class CharSizeSpinUpdater extends HclBaseUpdater {

		@Override
		public boolean checkEnable(IControl control, int extra) {
			if (!super.checkEnable(control, extra)) {
				return false;
			}

			Spin spinCtrl = (Spin)control;

			if (m_Activity == null)
			{
				return false;
			}

			int sel = m_Activity.mHclViewLayout.hclView.GetSelectedType();

			// selection type 3 is a chart
			if (m_Activity.mHclViewLayout.hclView.IsCellSelected() == true || sel == 3) {

				// Chart text takes its size from action 45763 as a whole point size, not from the
				// cell font set.
				if(m_Activity.IsChartTextProperty()){
					HclAppAction act = m_Activity.mHclViewLayout.getAppAction(45763);

					if(act == null)return false;

					HncParameterSet inparam = new HncParameterSet(act.getSetId());
					act.readParameters(inparam);
					// After this release, the later reads go through inparam only, never through
					// act.
					act.release();

					if(inparam.itemExists(28674)){
						int pointSize = inparam.getInt(28674);
						if(pointSize > 0){
							// Only a positive point size updates the spin. Zero or a negative
							// value leaves the previous value shown.
							spinCtrl.setCur((float) (pointSize * 1.0));
						}
					}
				}
				else if (m_Activity.mHclViewLayout.hclView.IsCellSelected()==true) {

					HclAppAction act = m_Activity.mHclViewLayout.getAppAction(53889);

					if(act == null)
						return false;

					HncParameterSet inparam = new HncParameterSet(1098);
					HncParameterSet borderParam, fontParam;

					if(!act.readParameters(inparam))
						return false;

					borderParam = inparam.getItemSet(23041);
					fontParam = inparam.getItemSet(23042);

					if(borderParam == null)
						return false;

					if(fontParam.itemExists(16518))
						spinCtrl.setCur((float) (fontParam.getUInt(16518) / 100.0));
					else
						spinCtrl.setCur(0);
				} else {
					return false;
				}

			} else {
				return false;
			}
			return true;
		}

	}
}
