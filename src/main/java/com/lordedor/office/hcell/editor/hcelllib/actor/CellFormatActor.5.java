package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.content.Context;
import android.content.res.Resources;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

/**
 * Holds one actor per format control. Each actor works only through run(IControl). Most of them
 * fetch action 53889, have isDefault fill a set of kind 1098, change a few items and execute it.
 */
public class CellFormatActor {

	/**
	 * Read once, when this object is built. Actors that call updateViewAll on it refresh this
	 * activity, not the one fetched again inside run.
	 */
	private HCell m_Activity = (HCell) FrameEngine.getInstance().getFrameActivity();

	/**
	 * Sets 16506 from the button's checked state and zeroes 16500 and 16501, unchecking the emboss
	 * and engrave buttons to match. Outline is left as it is, unlike in the emboss and engrave
	 * actors.
	 */
	public class CharShadowBtnActor implements IActor {

		@Override
		public boolean run(IControl popControl) {
			Button control = (Button) popControl;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			HclAppAction action = activity.mHclViewLayout.getAction(53889);
			if (action == null)
				return false;

			// The set is edited and executed only when isDefault accepts it. A refusal ends the
			// method with nothing changed.
			HncParameterSet paramDefault = new HncParameterSet(1098);
			if (action.isDefault(paramDefault) == false)
				return false;

			// Stops when set 23041 is absent, even though the flags below are written to set
			// 23042.
			if (paramDefault.getItemSet(23041) == null)
				return false;

			HncParameterSet paramCharEtcProp = paramDefault
					.getItemSet(23042);

			FrameEngine frameEngine = FrameEngine.getInstance();
			StringManager stringManager = frameEngine.getStringManager();

			WorkspaceItem workspaceItem = frameEngine.getFrame().getWorkspace().getSelectItem();

			// Each button is resolved in two steps: the string id finds an item, and that item's
			// view id is looked up again. A button missing from the selected item makes getViewId
			// throw before any parameter is touched.
			int strId_embossButton = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_Emboss}");
			WorkspaceItem embossButton = workspaceItem
					.findById(strId_embossButton);
			int controlId_embossButton = embossButton.getViewId();

			int strId_engraveButton = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_Engrave}");
			WorkspaceItem engraveButton = workspaceItem
					.findById(strId_engraveButton);
			int controlId_engraveButton = engraveButton.getViewId();

			Button emboss = (Button) workspaceItem
					.findById(controlId_embossButton);
			Button engrave = (Button) workspaceItem
					.findById(controlId_engraveButton);

			// Emboss and engrave are cleared whether shadow is being turned on or off.
			emboss.setChecked(false);
			engrave.setChecked(false);

			paramDefault.setInt(23075, 2, 1);

			// The pressed button's own flag follows its checked state: 1 when checked, 0
			// otherwise.
			paramCharEtcProp.setUInt(16506, 6,
					control.getChecked() ? 1 : 0);

			paramCharEtcProp.setUInt(16500, 6, 0);

			paramCharEtcProp.setUInt(16501, 6, 0);

			// Shadow passes 65548 here. Emboss and engrave both pass 98316.
			paramCharEtcProp.setInt(16481, 8, 65548);

			// Runs even when the button was just unchecked, so turning shadow off still writes 0
			// to all three flags.
			action.execute(paramDefault);
			// Every path returns false, including this one after execute, so the result never
			// reports whether the change was applied.
			return false;
		}

		/**
		 * The command and preview entry points do nothing and return false. The same holds for
		 * every actor in this class.
		 */
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * Like the shadow actor, but it unchecks shadow, outline and engrave, and zeroes 16501, 16505
	 * and 16506 alongside its own 16500.
	 */
	public class CharEmbossBtnActor implements IActor {

		@Override
		public boolean run(IControl popControl) {
			Button control = (Button) popControl;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			HclAppAction action = activity.mHclViewLayout.getAction(53889);
			if (action == null)
				return false;

			HncParameterSet paramDefault = new HncParameterSet(1098);
			if (action.isDefault(paramDefault) == false)
				return false;

			if (paramDefault.getItemSet(23041) == null)
				return false;

			HncParameterSet paramCharEtcProp = paramDefault
					.getItemSet(23042);

			FrameEngine frameEngine = FrameEngine.getInstance();
			StringManager stringManager = frameEngine.getStringManager();

			WorkspaceItem workspaceItem = frameEngine.getFrame().getWorkspace().getSelectItem();

			int strId_shadowButton = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_Shadow}");
			WorkspaceItem shadowButton = workspaceItem
					.findById(strId_shadowButton);
			int controlId_shadowButton = shadowButton.getViewId();

			int strId_outlineButton = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_OutLine}");
			WorkspaceItem outlineButton = workspaceItem
					.findById(strId_outlineButton);
			int controlId_outlineButton = outlineButton.getViewId();

			int strId_engraveButton = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_Engrave}");
			WorkspaceItem engraveButton = workspaceItem
					.findById(strId_engraveButton);
			int controlId_engraveButton = engraveButton.getViewId();

			Button shadow = (Button) workspaceItem
					.findById(controlId_shadowButton);
			Button outline = (Button) workspaceItem
					.findById(controlId_outlineButton);
			Button engrave = (Button) workspaceItem
					.findById(controlId_engraveButton);

			shadow.setChecked(false);
			outline.setChecked(false);
			engrave.setChecked(false);

			paramDefault.setInt(23075, 2, 1);

			paramCharEtcProp.setUInt(16500, 6,
					control.getChecked() ? 1 : 0);

			paramCharEtcProp.setUInt(16501, 6, 0);

			paramCharEtcProp.setUInt(16505, 6, 0);

			paramCharEtcProp.setUInt(16506, 6, 0);

			paramCharEtcProp.setInt(16481, 8, 98316);

			action.execute(paramDefault);

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * Mirror of the emboss actor with 16501 as its own flag. It zeroes 16500, 16505 and 16506 and
	 * unchecks shadow, outline and emboss.
	 */
	public class CharEngraveBtnActor implements IActor {

		@Override
		public boolean run(IControl popControl) {
			Button control = (Button) popControl;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			HclAppAction action = activity.mHclViewLayout.getAction(53889);
			if (action == null)
				return false;

			HncParameterSet paramDefault = new HncParameterSet(1098);
			if (action.isDefault(paramDefault) == false)
				return false;

			if (paramDefault.getItemSet(23041) == null)
				return false;

			HncParameterSet paramCharEtcProp = paramDefault
					.getItemSet(23042);

			FrameEngine frameEngine = FrameEngine.getInstance();
			StringManager stringManager = frameEngine.getStringManager();

			WorkspaceItem workspaceItem = frameEngine.getFrame().getWorkspace().getSelectItem();

			int strId_shadowButton = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_Shadow}");
			WorkspaceItem shadowButton = workspaceItem
					.findById(strId_shadowButton);
			int controlId_shadowButton = shadowButton.getViewId();

			int strId_outlineButton = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_OutLine}");
			WorkspaceItem outlineButton = workspaceItem
					.findById(strId_outlineButton);
			int controlId_outlineButton = outlineButton.getViewId();

			int strId_embossButton = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_Emboss}");
			WorkspaceItem embossButton = workspaceItem
					.findById(strId_embossButton);
			int controlId_embossButton = embossButton.getViewId();

			Button shadow = (Button) workspaceItem
					.findById(controlId_shadowButton);
			Button outline = (Button) workspaceItem
					.findById(controlId_outlineButton);
			Button emboss = (Button) workspaceItem
					.findById(controlId_embossButton);

			shadow.setChecked(false);
			outline.setChecked(false);
			emboss.setChecked(false);

			paramDefault.setInt(23075, 2, 1);

			paramCharEtcProp.setUInt(16501, 6,
					control.getChecked() ? 1 : 0);

			paramCharEtcProp.setUInt(16500, 6, 0);

			paramCharEtcProp.setUInt(16505, 6, 0);

			paramCharEtcProp.setUInt(16506, 6, 0);

			paramCharEtcProp.setInt(16481, 8, 98316);

			action.execute(paramDefault);

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * Superscript and subscript exclude each other. Each writes its own flag from the checked
	 * state and zeroes the other's (16502 against 16503), and both pass 48 at 16481.
	 */
	public class CharSuperScriptBtnActor implements IActor {

		@Override
		public boolean run(IControl popControl) {
			Button control = (Button) popControl;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			HclAppAction action = activity.mHclViewLayout.getAction(53889);
			if (action == null)
				return false;

			HncParameterSet paramDefault = new HncParameterSet(1098);
			if (action.isDefault(paramDefault) == false)
				return false;

			if (paramDefault.getItemSet(23041) == null)
				return false;

			HncParameterSet paramCharEtcProp = paramDefault
					.getItemSet(23042);

			FrameEngine frameEngine = FrameEngine.getInstance();
			StringManager stringManager = frameEngine.getStringManager();

			WorkspaceItem workspaceItem = frameEngine.getFrame().getWorkspace().getSelectItem();

			int strId_subscriptButton = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_SubScript}");
			WorkspaceItem subscriptButton = workspaceItem
					.findById(strId_subscriptButton);
			// Cast straight from the string-id lookup, with no second lookup by view id. A missing
			// button throws at setChecked, before anything is applied.
			Button subscript = (Button) subscriptButton;
			subscript.setChecked(false);

			paramDefault.setInt(23075, 2, 1);

			paramCharEtcProp.setUInt(16502, 6,
					control.getChecked() ? 1 : 0);

			paramCharEtcProp.setUInt(16503, 6, 0);

			paramCharEtcProp.setInt(16481, 8, 48);

			action.execute(paramDefault);

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	public class CharSubScriptBtnActor implements IActor {

		@Override
		public boolean run(IControl popControl) {
			Button control = (Button) popControl;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			HclAppAction action = activity.mHclViewLayout.getAction(53889);
			if (action == null)
				return false;

			HncParameterSet paramDefault = new HncParameterSet(1098);
			if (action.isDefault(paramDefault) == false)
				return false;

			if (paramDefault.getItemSet(23041) == null)
				return false;

			HncParameterSet paramCharEtcProp = paramDefault
					.getItemSet(23042);

			FrameEngine frameEngine = FrameEngine.getInstance();
			StringManager stringManager = frameEngine.getStringManager();

			WorkspaceItem workspaceItem = frameEngine.getFrame().getWorkspace().getSelectItem();

			int strId_superscriptButton = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_SuperScript}");
			WorkspaceItem superscriptButton = workspaceItem
					.findById(strId_superscriptButton);
			Button superscript = (Button) superscriptButton;
			superscript.setChecked(false);

			paramDefault.setInt(23075, 2, 1);

			paramCharEtcProp.setUInt(16503, 6,
					control.getChecked() ? 1 : 0);

			paramCharEtcProp.setUInt(16502, 6, 0);

			paramCharEtcProp.setInt(16481, 8, 48);

			action.execute(paramDefault);

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * Resets the character flags. It unchecks eleven buttons, zeroes ten flags in set 23042 and
	 * 16497 in set 23041, then refreshes the view. The pressed button's checked state is not read.
	 */
	public class CharNormalBtnActor implements IActor {

		@Override
		public boolean run(IControl popControl) {
			Button control = (Button) popControl;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			HclAppAction action = activity.mHclViewLayout.getAction(53889);
			if (action == null)
				return false;

			HncParameterSet paramDefault = new HncParameterSet(1098);
			if (action.isDefault(paramDefault) == false)
				return false;

			// Kept in a variable, unlike in the other character actors, because 16497 is also
			// written to this set below.
			HncParameterSet paramCharBase = paramDefault
					.getItemSet(23041);
			if (paramCharBase == null)
				return false;

			HncParameterSet paramCharEtcProp = paramDefault
					.getItemSet(23042);

			FrameEngine frameEngine = FrameEngine.getInstance();
			StringManager stringManager = frameEngine.getStringManager();

			WorkspaceItem workspaceItem = frameEngine.getFrame().getWorkspace().getSelectItem();

			int strId_boldbtn = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_Bold}");
			int strId_italicbtn = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_Italic}");
			int strId_underlinebtn = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_UnderLine}");
			int strId_accountlinebtn = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_AccountLine}");
			int strId_strickoutbtn = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_StrickOut}");
			int strId_ouolinebtn = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_OutLine}");
			int strId_shadowbtn = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_Shadow}");
			int strId_embossbtn = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_Emboss}");
			int strId_engravebtn = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_Engrave}");
			int strId_superscriptbtn = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_SuperScript}");
			int strId_subscriptbtn = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_SubScript}");

			// These casts take the string-id lookup directly. A button absent from the selected
			// item throws at its setChecked, after the buttons before it in the list are already
			// unchecked and before the action runs.
			Button bold = (Button) workspaceItem.findById(strId_boldbtn);
			Button italic = (Button) workspaceItem.findById(strId_italicbtn);
			Button underline = (Button) workspaceItem
					.findById(strId_underlinebtn);
			Button accountline = (Button) workspaceItem
					.findById(strId_accountlinebtn);
			Button strickout = (Button) workspaceItem
					.findById(strId_strickoutbtn);
			Button outline = (Button) workspaceItem.findById(strId_ouolinebtn);
			Button shadow = (Button) workspaceItem.findById(strId_shadowbtn);
			Button emboss = (Button) workspaceItem.findById(strId_embossbtn);
			Button engrave = (Button) workspaceItem.findById(strId_engravebtn);
			Button superscript = (Button) workspaceItem
					.findById(strId_superscriptbtn);
			Button subscript = (Button) workspaceItem
					.findById(strId_subscriptbtn);

			bold.setChecked(false);
			italic.setChecked(false);
			underline.setChecked(false);
			accountline.setChecked(false);
			strickout.setChecked(false);
			outline.setChecked(false);
			shadow.setChecked(false);
			emboss.setChecked(false);
			engrave.setChecked(false);
			superscript.setChecked(false);
			subscript.setChecked(false);

			paramDefault.setInt(23075, 2, 1);

			paramCharEtcProp.setUInt(16497, 6, 0);
			paramCharEtcProp.setUInt(16498, 6, 0);
			paramCharEtcProp
					.setUInt(16504, 6, 0);
			paramCharEtcProp.setUInt(16514, 6, 0);
			paramCharEtcProp
					.setUInt(16503, 6, 0);
			paramCharEtcProp.setUInt(16502, 6, 0);
			paramCharEtcProp.setUInt(16501, 6, 0);
			paramCharEtcProp.setUInt(16500, 6, 0);
			paramCharEtcProp.setUInt(16506, 6, 0);
			paramCharEtcProp.setUInt(16505, 6, 0);

			paramCharBase.setUInt(16497, 6, 0);

			paramCharEtcProp.setInt(16481, 8, 13758527);

			action.execute(paramDefault);

			// Refreshes through the activity captured at construction.
			m_Activity.updateViewAll();

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * Writes 0xFF000000 by one of two routes, depending on IsChartTextProperty, then refreshes the
	 * view.
	 */
	public class CharTextColorAutoBtnActor implements IActor {

		@Override
		public boolean run(IControl popControl) {

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			if (activity.IsChartTextProperty()) {
				// The chart branch uses the activity captured at construction, action 45763 and a
				// set of kind 2119. It goes on to execute whatever isDefault returns.
				HclAppAction action = m_Activity.mHclViewLayout.getAction(45763);

				HncParameterSet paramDefault = new HncParameterSet(2119);

				action.isDefault(paramDefault);

				paramDefault.setInt(28678, 4, 0xFF000000);

				action.execute(paramDefault);
			} else {

				HclAppAction action = activity.mHclViewLayout.getAction(53982);
				if (action == null)
					return false;
				HncParameterSet param_TextBackColorBtn = new HncParameterSet(
						action.getSetId());
				// The value goes through property 100 of the property manager, not through the
				// set, which this code leaves as created. It is set before execute, since nothing
				// written here travels in the set itself.
				activity.mHclViewLayout.propertyManager.setProperty(
						100, 0xFF000000);
				action.execute(param_TextBackColorBtn);
			}

			// Both branches reach this refresh, except that the other branch returns early without
			// refreshing when action 53982 is missing.
			activity.updateViewAll();

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * Writes -1 to 16508 with 2048 at 16481, then marks the text back colour button as having no
	 * colour.
	 */
	public class CharBackNoColorBtnActor implements IActor {

		@Override
		public boolean run(IControl popControl) {

			Button control = (Button) popControl;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			HclAppAction action = activity.mHclViewLayout.getAction(53889);
			if (action == null)
				return false;

			HncParameterSet paramDefault = new HncParameterSet(1098);
			if (action.isDefault(paramDefault) == false)
				return false;

			if (paramDefault.getItemSet(23041) == null)
				return false;

			HncParameterSet paramCharEtcProp = paramDefault
					.getItemSet(23042);

			paramDefault.setInt(23075, 2, 1);

			paramCharEtcProp.setUInt(16508, 8,
					-1);

			paramCharEtcProp.setInt(16481, 8, 2048);

			action.execute(paramDefault);

			// The button lookup comes after execute. A missing colour button therefore throws only
			// after the change has been applied, and the button is updated without checking the
			// action's outcome.
			FrameEngine frameEngine = FrameEngine.getInstance();
			StringManager stringManager = frameEngine.getStringManager();

			WorkspaceItem workspaceItem = frameEngine.getFrame().getWorkspace().getSelectItem();

			int strId_TextBackColor = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_COLORBTN_TextBackColor}");
			ColorButton colorBtn = (ColorButton) workspaceItem
					.findById(strId_TextBackColor);
			colorBtn.setNoneColor(true);

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * The merge state alone decides the path. State 0 applies the change at once. Any other state
	 * asks the user first, and the change then happens later in the dialog listener.
	 */
	public class AlignMergeCellsCheckActor implements IActor {

		@Override
		public boolean run(IControl popControl) {
			// Held in a final local so the anonymous listener below can use it.
			final IControl control = popControl;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			int nEditMode = activity.mHclViewLayout.editController.getMergeCellsState();
			if (nEditMode != 0) {
				final HCell hCellActivity = activity;
				Resources resources = activity.getResources();

				String string = resources
						.getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_SSERROR_MERGE_CELLS_NOSTRING);
				MessageBox.Builder build = new MessageBox.Builder(hCellActivity,
						FrameEngine.getInstance().getFrame(),
						MessageBox.MessageBoxCategory.YesNoCancelCategory,
						MessageBox.MessageBoxIconType.ErrorType,
						resources.getString(R.string.IDS_HCellMessageBoxTitle),
						string);

				build.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
					@Override
					public void onButtonClick(MessageBoxButton button,
							MessageBox.MessageBoxButtonType type) {

						// Positive applies directly. Negative calls prepareMergeCells first and
						// then applies. Any other button, such as cancel, does nothing.
						if (type == MessageBox.MessageBoxButtonType.PositiveType) {
							excuteAction(hCellActivity, control);
						} else if (type == MessageBox.MessageBoxButtonType.NegativeType) {
							hCellActivity.mHclViewLayout.editController
									.prepareMergeCells();
							excuteAction(hCellActivity, control);
						}
					}
				});
				// In state 2 the negative option is disabled, leaving only the positive and cancel
				// buttons.
				if (nEditMode == 2) {
					MessageBoxButton button = build
							.getButton(MessageBox.MessageBoxButtonType.NegativeType);
					button.setControlEnabled(false);
				}

				build.show();
			} else {
				return excuteAction(activity, popControl);
			}

			// True here means a dialog was shown, not that the change was made. The direct path
			// returns excuteAction's result instead.
			return true;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}

		/**
		 * Writes 1 at 16644 and a control-derived value at 16388, zeroes 16480 in set 23043, and
		 * executes. Returns false only when the action or set 23041 is unavailable or isDefault
		 * refuses.
		 */
		public boolean excuteAction(HCell activity, IControl control) {

			final IControl tmpPopControl = control;

			HclAppAction action = activity.mHclViewLayout.getAction(53889);
			if (action == null)
				return false;
			HncParameterSet param = new HncParameterSet(1098);
			if (action.isDefault(param) == false)
				return false;

			HncParameterSet paramCellProp = param
					.getItemSet(23041);
			if (paramCellProp == null)
				return false;

			HncParameterSet paramNonTblCellProp = param
					.getItemSet(23043);

			paramCellProp.setInt(16644, 2, 1);

			if (tmpPopControl instanceof Check) {
				Check check = (Check) tmpPopControl;
				// A check state of 2 writes 0 and a state of 1 writes 1. Any other state leaves
				// 16388 unwritten, while 16644 has already been set to 1.
				if (2 == check.getControlChecked()) {
					paramCellProp.setInt(16388, 4,
							0);
				} else if (1 == check.getControlChecked()) {
					paramCellProp.setInt(16388, 4,
							1);
				}
			} else if (tmpPopControl instanceof Button) {
				// For a plain button the value is the inverse of isSelected: selected writes 0,
				// unselected writes 1. A control of neither type writes nothing at 16388.
				if (((Button) tmpPopControl).isSelected() == true) {
					paramCellProp.setInt(16388, 4,
							0);
				} else {
					paramCellProp.setInt(16388, 4,
							1);
				}
			}
			// The three align check actors write 0 at 16480, while the left-margin actor writes 1.
			paramNonTblCellProp.setInt(16480, 8,
					0);

			action.execute(param);

			return true;
		}
	}

	/**
	 * Same pattern as excuteAction, without the dialog, using 16645 and 16389. 16645 is 256 above
	 * 16389, the same gap as 16644 above 16388 and 16643 above 16387.
	 */
	public class AlignFitCellCheckActor implements IActor {

		@Override
		public boolean run(IControl popControl) {

			final IControl tmpPopControl = popControl;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			HclAppAction action = activity.mHclViewLayout.getAction(53889);
			if (action == null)
				return false;
			HncParameterSet param = new HncParameterSet(1098);
			if (action.isDefault(param) == false)
				return false;

			HncParameterSet paramCellProp = param
					.getItemSet(23041);
			if (paramCellProp == null)
				return false;

			HncParameterSet paramNonTblCellProp = param
					.getItemSet(23043);

			paramCellProp.setInt(16645, 2, 1);
			if (tmpPopControl instanceof Check) {
				Check check = (Check) tmpPopControl;
				if (2 == check.getControlChecked()) {
					paramCellProp.setInt(16389, 4, 0);
				} else if (1 == check.getControlChecked()) {
					paramCellProp.setInt(16389, 4, 1);
				}
			} else if (tmpPopControl instanceof Button) {
				if (((Button) tmpPopControl).isSelected() == true) {
					paramCellProp.setInt(16389, 4, 0);
				} else {
					paramCellProp.setInt(16389, 4, 1);
				}
			}
			paramNonTblCellProp.setInt(16480, 8,
					0);

			action.execute(param);

			m_Activity.updateViewAll();

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * Same pattern again with 16643 and 16387.
	 */
	public class AlignWordWrapCheckActor implements IActor {

		@Override
		public boolean run(IControl popControl) {

			final IControl tmpPopControl = popControl;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			HclAppAction action = activity.mHclViewLayout.getAction(53889);
			if (action == null)
				return false;

			HncParameterSet param = new HncParameterSet(1098);
			if (action.isDefault(param) == false)
				return false;

			HncParameterSet paramCellProp = param
					.getItemSet(23041);
			if (paramCellProp == null)
				return false;

			HncParameterSet paramNonTblCellProp = param
					.getItemSet(23043);

			paramCellProp.setInt(16643, 2, 1);

			if (tmpPopControl instanceof Check) {
				Check check = (Check) tmpPopControl;
				if (2 == check.getControlChecked()) {
					paramCellProp.setInt(16387, 4, 0);
				} else if (1 == check.getControlChecked()) {
					paramCellProp.setInt(16387, 4, 1);
				}
			} else if (tmpPopControl instanceof Button) {
				if (((Button) tmpPopControl).isSelected() == true) {
					paramCellProp.setInt(16387, 4, 0);
				} else {
					paramCellProp.setInt(16387, 4, 1);
				}
			}
			paramNonTblCellProp.setInt(16480, 8,
					0);

			action.execute(param);

			m_Activity.updateViewAll();

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * Stores a scaled copy of the spin's current value at 16386 in set 23043, with 1 at 16480.
	 */
	public class AlignLeftMarginSpinActor implements IActor {

		@Override
		public boolean run(IControl popControl) {

			Spin control = (Spin) popControl;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			HclAppAction action = activity.mHclViewLayout.getAction(53889);
			if (action == null)
				return false;

			HncParameterSet paramDefault = new HncParameterSet(1098);
			if (action.isDefault(paramDefault) == false)
				return false;

			if (paramDefault.getItemSet(23041) == null)
				return false;

			HncParameterSet paramNonTblCellProp = paramDefault
					.getItemSet(23043);

			// The cast applies to getCur() before the shift, and "| 0" leaves the value unchanged.
			// So nOffset is twice the cast value and the stored amount is 400 times it: a current
			// value of 3 gives 6, then 1200. Above 5,368,709 the product overflows int.
			int nOffset = (int) control.getCur() << 1 | 0;
			paramNonTblCellProp.setInt(16386, 4,
					nOffset * 200);
			paramNonTblCellProp.setInt(16480, 8,
					1);

			action.execute(paramDefault);

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}
}
