package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.IConnectListWithCombo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

/**
 * Holds the display-format actors as non-static inner classes, so each actor can only be created
 * through an enclosing CellFormatActor instance.
 */
public class CellFormatActor {

    /* 표시 형식 : 통화 부분 format list 설정 Actor*/
	public class CellFormatCurrencySymbolComboActor implements IActor {
		private List 						m_List;
		private HncParameterSet				set			= null;
		private HclAppAction				action		= null;
		private HncParameterSet				m_SetFormatInfo = null;
		/**
		 * The document is read once, when this actor is constructed. Later runs keep using that
		 * document even if the frame activity changes. Construction also requires the frame
		 * activity to already be an HCell with its view layout set up.
		 */
		private HclDoc 						m_Doc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.hclDoc;

		/**
		 * Every exit returns false: when the format was applied, when it was skipped for an empty
		 * string, and when the action or its item set was missing.
		 */
		@Override
		public boolean run(IControl control) {

			Combo combo = (Combo) control;

			HCell cellActivity= (HCell)FrameEngine.getInstance().getFrameActivity();
			if (cellActivity == null)	{return false;}
			action = cellActivity.mHclViewLayout.getAction(53889);
			if (action == null)			{return false;}
			// A fresh parameter set is built and filled by isDefault on every run, so each apply
			// starts from the action's current defaults rather than values left over from an
			// earlier run.
			set = new HncParameterSet(1098);
			action.isDefault(set);
			if (set == null)			{return false;}
			m_SetFormatInfo = set.getItemSet(23041);
			if (m_SetFormatInfo == null)
				return false;
			Context context = combo.getContext();
			StringManager stringMgr = FrameEngine.getInstance().getStringManager();
			WorkspaceItem wsItems = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			// Sibling controls are looked up in whichever workspace item is selected at this
			// moment. They must exist there and be of the cast type, or the lookup or the cast
			// fails.
			m_List = (List) wsItems
					.findById(stringMgr.getIdByString(context, "{IDC_WS_LIST_Currency_Minus}"));
			Spin spin = (Spin) wsItems.findById(stringMgr.getIdByString(context, "{IDC_WS_SPIN_Currency_Point}"));

			// The format string is built from the control values before the init call below, so it
			// reflects the selection as it stood when the event arrived.
			String formatString = m_Doc.getCurrencyFormatString(m_List.getSelectedIndex(), combo.getSelectedIndex(), 0, (int)spin.getCur());

			initCellFormatValueCurrency((int)spin.getCur(), m_List.getContext(), m_List, combo.getSelectedIndex());

			this.FormatExecute(formatString);

			return false;
		}

		/**
		 * Relies on run having assigned set, m_SetFormatInfo and action in the same call; called
		 * on its own, these fields are still null. An empty string leaves the cell format
		 * untouched and the action is not executed.
		 */
		public void FormatExecute(String formatString) {
			if(formatString.isEmpty())
				return;
			// Both flags are written before execute. The format string goes into the item set
			// taken from this same set, so the two must come from one run.
			set.setInt(23073, 2, 1);
			m_SetFormatInfo.setInt(16705, 2, 1);
			m_SetFormatInfo.setString(16449, formatString);
			action.execute(set);

		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}	

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

    /* 표시 형식 : 통화 부분 format list 설정 Actor*/
	public class CellFormatCurrencySpinActor implements IActor {
		private HncParameterSet				set			= null;
		private HclAppAction				action		= null;
		private HncParameterSet				m_SetFormatInfo = null;
		private HclDoc 						m_Doc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.hclDoc;

		@Override
		public boolean run(IControl control) {

			Spin spin = (Spin) control;

			HCell cellActivity= (HCell)FrameEngine.getInstance().getFrameActivity();
			if (cellActivity == null)	{return false;}
			action = cellActivity.mHclViewLayout.getAction(53889);
			if (action == null)			{return false;}
			set = new HncParameterSet(1098);
			action.isDefault(set);
			if (set == null)			{return false;}
			m_SetFormatInfo = set.getItemSet(23041);
			if (m_SetFormatInfo == null)
				return false;
			Context context = spin.getContext();
			StringManager stringMgr = FrameEngine.getInstance().getStringManager();
			WorkspaceItem wsItems = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			List minusList = (List) wsItems
					.findById(stringMgr.getIdByString(context, "{IDC_WS_LIST_Currency_Minus}"));
			Combo combo = (Combo) wsItems.findById(stringMgr.getIdByString(context, "{IDC_WS_COMBO_Currency_Symbol}"));

			String formatString = m_Doc.getCurrencyFormatString(minusList.getSelectedIndex(), combo.getSelectedIndex(), 0, (int)spin.getCur());

			// Same order as the symbol actor: the string is built from the current values, then
			// the init call runs, then the format is applied.
			initCellFormatValueCurrency((int)spin.getCur(), spin.getContext(), minusList, combo.getSelectedIndex());

			this.FormatExecute(formatString);

			return false;
		}

		public void FormatExecute(String formatString) {
			if(formatString.isEmpty())
				return;
			set.setInt(23073, 2, 1);
			m_SetFormatInfo.setInt(16705, 2, 1);
			m_SetFormatInfo.setString(16449, formatString);
			action.execute(set);

		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}	

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

    /* 표시 형식 : 통화 부분 format list 설정 Actor*/
	public class CellFormatCurrencyMinusListActor implements IActor {
		private HncParameterSet				set			= null;
		private HclAppAction				action		= null;
		private HncParameterSet				m_SetFormatInfo = null;
		private HclDoc 						m_Doc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.hclDoc;

		@Override
		public boolean run(IControl control) {

			// The control is used both as an IConnectListWithCombo, for its selection, and as a
			// List, for its context, so it must be both types.
			IConnectListWithCombo combo = (IConnectListWithCombo) control;

			HCell cellActivity= (HCell)FrameEngine.getInstance().getFrameActivity();
			if (cellActivity == null)	{return false;}
			action = cellActivity.mHclViewLayout.getAction(53889);
			if (action == null)			{return false;}
			set = new HncParameterSet(1098);
			action.isDefault(set);
			if (set == null)			{return false;}
			m_SetFormatInfo = set.getItemSet(23041);
			if (m_SetFormatInfo == null)
				return false;
			Context context = ((List)control).getContext();
			StringManager stringMgr = FrameEngine.getInstance().getStringManager();
			WorkspaceItem wsItems = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			Combo symbolCombo = (Combo) wsItems.findById(stringMgr.getIdByString(context, "{IDC_WS_COMBO_Currency_Symbol}"));
			Spin spin = (Spin) wsItems.findById(stringMgr.getIdByString(context, "{IDC_WS_SPIN_Currency_Point}"));

			// Unlike the symbol and spin actors, this path applies the format without calling
			// initCellFormatValueCurrency.
			String formatString = m_Doc.getCurrencyFormatString(combo.getSelectedIndex(), symbolCombo.getSelectedIndex(), 0, (int)spin.getCur());

			this.FormatExecute(formatString);

			return false;
		}

		public void FormatExecute(String formatString) {
			if(formatString.isEmpty())
				return;
			set.setInt(23073, 2, 1);
			m_SetFormatInfo.setInt(16705, 2, 1);
			m_SetFormatInfo.setString(16449, formatString);
			action.execute(set);

		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}	

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	/* 표시 형식 : 수치 부분 format list 설정 Actor*/
	public class CellFormatNumberListActor implements IActor {
		private HncParameterSet				set			= null;
		private HclAppAction				action		= null;
		private HncParameterSet				m_SetFormatInfo = null;
		private HclDoc 						m_Doc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.hclDoc;


		@Override
		public boolean run(IControl control) {

			IConnectListWithCombo combo = (IConnectListWithCombo) control;

			HCell cellActivity= (HCell)FrameEngine.getInstance().getFrameActivity();
			if (cellActivity == null)	{return false;}
			action = cellActivity.mHclViewLayout.getAction(53889);
			if (action == null)			{return false;}
			set = new HncParameterSet(1098);
			action.isDefault(set);
			if (set == null)			{return false;}
			m_SetFormatInfo = set.getItemSet(23041);
			if (m_SetFormatInfo == null)
				return false;
			Context context = ((List)control).getContext();
			StringManager stringMgr = FrameEngine.getInstance().getStringManager();
			WorkspaceItem wsItems = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			Check minusCheck = (Check) wsItems.findById(stringMgr.getIdByString(context, "{HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_VALUE_IDC_CHK_COMMA}"));
			Spin spin = (Spin) wsItems.findById(stringMgr.getIdByString(context, "{IDC_WS_SPIN_Number_Point}"));

			int checkState;
			// Only a checked state of exactly 1 counts as set; any other state value gives false.
			checkState = minusCheck.getControlChecked();
			boolean bMinus;
			if(checkState == 1)
				bMinus = true;
			else
				bMinus = false;

			// This list path applies the format without calling initCellFormatValueNumber, which
			// the spin and check actors both do.
			String formatString = m_Doc.getNumberFormatString(combo.getSelectedIndex(), (int)spin.getCur(), bMinus);

			this.FormatExecute(formatString);

			return false;
		}

		public void FormatExecute(String formatString) {
			if(formatString.isEmpty())
				return;
			set.setInt(23073, 2, 1);
			m_SetFormatInfo.setInt(16705, 2, 1);
			m_SetFormatInfo.setString(16449, formatString);
			action.execute(set);

		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}


	/* 표시 형식 : 수치 부분 format list 설정 Actor*/
	public class CellFormatNumberSpinActor implements IActor {
		private HncParameterSet				set			= null;
		private HclAppAction				action		= null;
		private HncParameterSet				m_SetFormatInfo = null;
		private HclDoc 						m_Doc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.hclDoc;

		@Override
		public boolean run(IControl control) {

			Spin spin = (Spin) control;

			HCell cellActivity= (HCell)FrameEngine.getInstance().getFrameActivity();
			if (cellActivity == null)	{return false;}
			action = cellActivity.mHclViewLayout.getAction(53889);
			if (action == null)			{return false;}
			set = new HncParameterSet(1098);
			action.isDefault(set);
			if (set == null)			{return false;}
			m_SetFormatInfo = set.getItemSet(23041);
			if (m_SetFormatInfo == null)
				return false;
			Context context = spin.getContext();
			StringManager stringMgr = FrameEngine.getInstance().getStringManager();
			WorkspaceItem wsItems = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			List minusList = (List) wsItems.findById(stringMgr.getIdByString(context, "{IDC_WS_LIST_Number_Minus}"));
			Check minusCheck = (Check) wsItems.findById(stringMgr.getIdByString(context, "{HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_VALUE_IDC_CHK_COMMA}"));

			int checkState;
			checkState = minusCheck.getControlChecked();
			boolean bMinus;
			if(checkState == 1)
				bMinus = true;
			else
				bMinus = false;

			// The spin value is narrowed to int once per use. Both the format string and the init
			// call below receive the same narrowed value and the same flag.
			String formatString = m_Doc.getNumberFormatString(minusList.getSelectedIndex(), (int)spin.getCur(), bMinus);

			initCellFormatValueNumber(bMinus, (int)spin.getCur(), spin.getContext(), minusList);
			this.FormatExecute(formatString);

			return false;
		}

		public void FormatExecute(String formatString) {
			if(formatString.isEmpty())
				return;
			set.setInt(23073, 2, 1);
			m_SetFormatInfo.setInt(16705, 2, 1);
			m_SetFormatInfo.setString(16449, formatString);
			action.execute(set);

		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}	

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}


	}

	/* 표시 형식 : 수치 부분 format list 설정 Actor*/
	public class CellFormatNumberCheckActor implements IActor {
		private HncParameterSet				set			= null;
		private HclAppAction				action		= null;
		private HncParameterSet				m_SetFormatInfo = null;
		private HclDoc 						m_Doc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.hclDoc;

		@Override
		public boolean run(IControl control) {

			Check minusCheck = (Check) control;

			HCell cellActivity= (HCell)FrameEngine.getInstance().getFrameActivity();
			if (cellActivity == null)	{return false;}
			action = cellActivity.mHclViewLayout.getAction(53889);
			if (action == null)			{return false;}
			set = new HncParameterSet(1098);
			action.isDefault(set);
			if (set == null)			{return false;}
			m_SetFormatInfo = set.getItemSet(23041);
			if (m_SetFormatInfo == null)
				return false;
			// Check provides its context through getViewContext rather than getContext.
			Context context = minusCheck.getViewContext();
			StringManager stringMgr = FrameEngine.getInstance().getStringManager();
			WorkspaceItem wsItems = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			List minusList = (List) wsItems.findById(stringMgr.getIdByString(context, "{IDC_WS_LIST_Number_Minus}"));
			Spin spin = (Spin) wsItems.findById(stringMgr.getIdByString(context, "{IDC_WS_SPIN_Number_Point}"));

			int checkState;
			checkState = minusCheck.getControlChecked();
			boolean bMinus;
			if(checkState == 1)
				bMinus = true;
			else
				bMinus = false;

			String formatString = m_Doc.getNumberFormatString(minusList.getSelectedIndex(), (int)spin.getCur(), bMinus);

			initCellFormatValueNumber(bMinus, (int)spin.getCur(), spin.getContext(), minusList);
			this.FormatExecute(formatString);

			return false;
		}

		public void FormatExecute(String formatString) {
			if(formatString.isEmpty())
				return;
			set.setInt(23073, 2, 1);
			m_SetFormatInfo.setInt(16705, 2, 1);
			m_SetFormatInfo.setString(16449, formatString);
			action.execute(set);

		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}	

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}


	}	
	/* 표시 형식 : 회계 부분 format list 설정 Actor*/
	public class CellFormatAccountSymbolComboActor implements IActor {
		private Combo 						mCombo = null;
		private HncParameterSet				set			= null;
		private HclAppAction				action		= null;
		private HncParameterSet				m_SetFormatInfo = null;
		private HclDoc 						doc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.hclDoc;

		@Override
		public boolean run(IControl control) {

			Combo combo = (Combo) control;
			// The combo is kept in a field, overwritten on every run, and the format string below
			// reads its selection from there.
			mCombo = combo;
			HCell cellActivity= (HCell)FrameEngine.getInstance().getFrameActivity();
			if (cellActivity == null)	{return false;}
			action = cellActivity.mHclViewLayout.getAction(53889);
			if (action == null)			{return false;}
			set = new HncParameterSet(1098);
			action.isDefault(set);
			if (set == null)			{return false;}
			m_SetFormatInfo = set.getItemSet(23041);
			if (m_SetFormatInfo == null)
				return false;
			Context context = combo.getContext();
			StringManager stringMgr = FrameEngine.getInstance().getStringManager();
			WorkspaceItem wsItems = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			Spin spin = (Spin) wsItems.findById(stringMgr.getIdByString(context, "{IDC_WS_SPIN_Account_Point}"));

			// The spin is found by the account-specific id, so its point value is independent of
			// the currency and number spins.
			String formatString = doc.getAccountFormatString(mCombo.getSelectedIndex(), 0, (int)spin.getCur());

			this.FormatExecute(formatString);

			return false;
		}

		public void FormatExecute(String formatString) {
			if(formatString.isEmpty())
				return;
			set.setInt(23073, 2, 1);
			m_SetFormatInfo.setInt(16705, 2, 1);
			m_SetFormatInfo.setString(16449, formatString);
			action.execute(set);

		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	/* 표시 형식 : 회계 부분 format list 설정 Actor*/
	public class CellFormatAccountSpinActor implements IActor {
		private HncParameterSet				set			= null;
		private HclAppAction				action		= null;
		private HncParameterSet				m_SetFormatInfo = null;
		private HclDoc 						m_Doc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.hclDoc;

		@Override
		public boolean run(IControl control) {

			Spin spin = (Spin) control;
			HCell cellActivity= (HCell)FrameEngine.getInstance().getFrameActivity();
			if (cellActivity == null)	{return false;}
			action = cellActivity.mHclViewLayout.getAction(53889);
			if (action == null)			{return false;}
			set = new HncParameterSet(1098);
			action.isDefault(set);
			if (set == null)			{return false;}
			m_SetFormatInfo = set.getItemSet(23041);
			if (m_SetFormatInfo == null)
				return false;
			Context context = spin.getContext();
			StringManager stringMgr = FrameEngine.getInstance().getStringManager();
			WorkspaceItem wsItems = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			// The symbol combo here uses a different id from the currency symbol combo, so the
			// account and currency sections keep separate selections.
			Combo combo = (Combo) wsItems.findById(stringMgr.getIdByString(context, "{IDC_WS_COMBO_Symbol}"));

			String formatString = m_Doc.getAccountFormatString(combo.getSelectedIndex(), 0, (int)spin.getCur());

			this.FormatExecute(formatString);

			return false;
		}

		public void FormatExecute(String formatString) {
			if(formatString.isEmpty())
				return;
			set.setInt(23073, 2, 1);
			m_SetFormatInfo.setInt(16705, 2, 1);
			m_SetFormatInfo.setString(16449, formatString);
			action.execute(set);

		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}	

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}


	}


	/* 표시 형식 : 날짜 부분 format list 설정 Actor*/
	public class CellFormatDateListActor implements IActor {
		private HncParameterSet				set			= null;
		private HclAppAction				action		= null;
		private HncParameterSet				m_SetFormatInfo = null;

		@Override
		public boolean run(IControl control) {

			IConnectListWithCombo combo = (IConnectListWithCombo) control;

			HCell cellActivity= (HCell)FrameEngine.getInstance().getFrameActivity();
			if (cellActivity == null)	{return false;}
			action = cellActivity.mHclViewLayout.getAction(53889);
			if (action == null)			{return false;}
			set = new HncParameterSet(1098);
			action.isDefault(set);
			if (set == null)			{return false;}
			m_SetFormatInfo = set.getItemSet(23041);
			if (m_SetFormatInfo == null)
				return false;

			// Unlike the other actors, this one fetches the document at run time, so it always
			// uses the current frame activity's document.
			HclDoc doc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.hclDoc;

			int convertCategoryIndex = 0;

			int dateTimeLCID = doc.getLocaleLCID();
			int defaultLCID = GetLocaleLCID();

			boolean isBasicLCID = false;

			// isBasicLCID is true exactly when the document LCID and the default LCID differ.
			if(dateTimeLCID != defaultLCID)
				isBasicLCID = true;

			// 문서 LCID가 기본 LCID와 다르면 목록 인덱스를 2만큼 보정
			if(isBasicLCID)
			{
				convertCategoryIndex = 2;
			}

			// With differing LCIDs, selected index 0 requests date format 2 and index 3 requests
			// format 5. With equal LCIDs, the selected index is passed unchanged.
			String formatString = doc.getDateFormatString(dateTimeLCID, (combo.getSelectedIndex() + convertCategoryIndex));



			this.FormatExecute(formatString);
			
			return false;
		}

		public void FormatExecute(String formatString) {
			if(formatString.isEmpty())
				return;
			set.setInt(23073, 2, 1);
			m_SetFormatInfo.setInt(16705, 2, 1);
			m_SetFormatInfo.setString(16449, formatString);
			action.execute(set);

		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}	

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

}
