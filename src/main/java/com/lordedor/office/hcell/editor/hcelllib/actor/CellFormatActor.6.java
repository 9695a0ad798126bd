package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.content.Context;
import android.graphics.Color;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

/**
 * Actors for the cell-format panel, one per control. Paragraph settings go through item set 23043
 * and character settings through 23042 of parameter set 1098 for action 53889. Every run returns
 * false, whether it applied a change or returned early. The three HCSM_ masks below use distinct
 * bits, so they can be OR-ed together.
 */
public class CellFormatActor {
	/* Character> Underline */
	private int HCSM_UNDERLINETYPE = 0x1000;
	private int HCSM_UNDERLINESHAPE = 0x2000;
	private int HCSM_UNDERLINECOLOR = 0x4000;
	/**
	 * for character properties
	 */
	private HCell m_Activity = (HCell) FrameEngine.getInstance().getFrameActivity();

	/**
	 * Sets the first-line indent to none: the stored value is forced to 0 without reading the
	 * current one.
	 */
	public class AlignNormalRadioActor implements IActor {
		@Override
		public boolean run(Context context, Command pCommand) {
			return false;
		}

		@Override
		public boolean run(IControl control) {
			IView uControl;
			WorkspaceItem iView;
			Radio radio = (Radio) control;
			StringManager smg = FrameEngine.getInstance().getStringManager();
			String name = null;

			iView = FrameEngine.getInstance().getFrame().getWorkspace()
					.getSelectItem();

			name = "{IDC_WS_SPIN_Indent}";
			int id = smg.getIdByString(radio.getViewContext(), name);
			uControl = iView.findById(id);
			Spin spin = (Spin) uControl;

			// The spin is reset and disabled before the activity and action checks, so it changes
			// even when the handler returns early.
			spin.setCur(0);
			spin.setControlEnabled(false);

			HCell pActivity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();

			if (pActivity == null)
				return false;

			HclAppAction pAction = (HclAppAction) pActivity.mHclViewLayout
					.getAction(53889);

			if (pAction == null)
				return false;

			HncParameterSet plpnes = new HncParameterSet(1098);
			// The item sets are read only after isDefault returns true; a false result ends the
			// handler before anything is written.
			if (!pAction.isDefault(plpnes)) {
				return false;
			}

			HncParameterSet pBaseItemSet = plpnes.getItemSet(23041);
			if (pBaseItemSet == null)
				return false;

			HncParameterSet pItemSet = plpnes.getItemSet(23043);

			spin.invalidate();
			pItemSet.setInt(16388, 4, 0);
			// In this class, 16480 receives 4 along with every write to 16388. The right-margin
			// actor pairs 16387 with 2 instead.
			pItemSet.setInt(16480, 8, 4);
			pAction.execute(plpnes);
			return false;
		}

		@Override
		public boolean preview(LivePreviewData uLivePreviewData) {
			return false;
		}

	}

	/**
	 * Positive first-line indent: loads the current magnitude into the spin, then stores it as a
	 * positive value.
	 */
	public class AlignPositiveRadioActor implements IActor {
		@Override
		public boolean run(IControl control) {
			IView uControl;
			WorkspaceItem iView;
			Radio radio = (Radio) control;
			StringManager smg = FrameEngine.getInstance().getStringManager();
			String name = "{IDC_WS_SPIN_Indent}";

			iView = FrameEngine.getInstance().getFrame().getWorkspace()
					.getSelectItem();

			int id = smg.getIdByString(radio.getViewContext(), name);
			uControl = iView.findById(id);
			Spin spin = (Spin) uControl;
			// The spin is enabled before the checks, so it stays enabled even if the handler
			// returns early.
			spin.setControlEnabled(true);

			HCell pActivity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (pActivity == null)
				return false;

			HclAppAction pAction = (HclAppAction) pActivity.mHclViewLayout
					.getAction(53889);
			if (pAction == null)
				return false;

			HncParameterSet plpnes = new HncParameterSet(1098);
			if (!pAction.isDefault(plpnes)) {
				return false;
			}

			HncParameterSet pBaseItemSet = plpnes.getItemSet(23041);
			if (pBaseItemSet == null)
				return false;

			HncParameterSet pItemSet = plpnes.getItemSet(23043);

			double indentPreviewPositiveRadio = spin.getCur();

			if (pItemSet.itemExists(16388)) {
				int paraShapeLinedIndent = pItemSet.getInt(16388);

				// indent values are stored as (value << 1) * 200
				int repreValue = paraShapeLinedIndent / 200;
				// Decode of (value << 1) * 200. For example, 1200 / 200 = 6 and 6 >> 1 = 3, while
				// -1200 gives -6 and then -3. Anything from -399 to 399 decodes to 0.
				int repreValue2 = repreValue >> 1;
				int linedIndent;
				if (repreValue2 == 0)
					linedIndent = 0;
				else if (repreValue2 > 0)
					linedIndent = 1;
				else
					linedIndent = 2;

				if (linedIndent != 0) {
					int indentValue = paraShapeLinedIndent / 200;
					indentValue = indentValue >> 1;

					// A negative stored indent is flipped to its magnitude, so switching radios
					// keeps the number and changes only the sign.
					if (linedIndent == 2)
						indentValue *= -1;

					indentPreviewPositiveRadio = indentValue;

				} else {
					// A stored indent that decodes to zero makes the spin start at 10 instead.
					indentPreviewPositiveRadio = 10;
				}

				spin.setCur(indentPreviewPositiveRadio);
			}

			spin.invalidate();

			// Encode, for example spin 3 becomes (3 << 1) * 200 = 1200. The cast truncates any
			// fraction first.
			pItemSet.setInt(16388, 4, ((int) spin.getCur() << 1) * 200);

			pItemSet.setInt(16480, 8, 4);
			pAction.execute(plpnes);

			return false;
		}

		@Override
		public boolean preview(LivePreviewData uLivePreviewData) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

	}

	/**
	 * Negative first-line indent. It mirrors the positive radio but stores the spin value negated.
	 */
	public class AlignNegativeRadioActor implements IActor {

		@Override
		public boolean run(IControl control) {
			IView uControl;
			WorkspaceItem iView;
			Radio radio = (Radio) control;
			StringManager smg = FrameEngine.getInstance().getStringManager();
			String name = "{IDC_WS_SPIN_Indent}";

			iView = FrameEngine.getInstance().getFrame().getWorkspace()
					.getSelectItem();

			int id = smg.getIdByString(radio.getViewContext(), name);
			uControl = iView.findById(id);
			Spin spin = (Spin) uControl;
			spin.setControlEnabled(true);

			HCell pActivity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();

			if (pActivity == null)
				return false;

			HclAppAction pAction = (HclAppAction) pActivity.mHclViewLayout
					.getAction(53889);

			if (pAction == null)
				return false;

			HncParameterSet plpnes = new HncParameterSet(1098);
			if (!pAction.isDefault(plpnes)) {
				return false;
			}

			HncParameterSet pBaseItemSet = plpnes.getItemSet(23041);
			if (pBaseItemSet == null)
				return false;

			HncParameterSet pItemSet = plpnes.getItemSet(23043);

			double indentPreviewNegaRadio = spin.getCur();

			if (pItemSet.itemExists(16388)) {
				int paraShapeLinedIndent = pItemSet.getInt(16388);

				// indent values are stored as (value << 1) * 200
				int repreValue = paraShapeLinedIndent / 200;
				int repreValue2 = repreValue >> 1;
				int linedIndent;
				if (repreValue2 == 0)
					linedIndent = 0;
				else if (repreValue2 > 0)
					linedIndent = 1;
				else
					linedIndent = 2;

				if (linedIndent != 0) {
					int indentValue = paraShapeLinedIndent / 200;
					indentValue = indentValue >> 1;

					if (linedIndent == 2)
						indentValue *= -1;

					indentPreviewNegaRadio = indentValue;

				} else {
					indentPreviewNegaRadio = 10;
				}

				spin.setCur(indentPreviewNegaRadio);
			}

			spin.invalidate();

			// The cast applies to getCur(), then the multiply by -1, then the shift. For example,
			// 3.9 becomes 3, then -3, then -6, and finally -1200.
			pItemSet.setInt(16388, 4, ((int) spin.getCur() * -1 << 1) * 200);

			pItemSet.setInt(16480, 8, 4);
			pAction.execute(plpnes);

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData uLivePreviewData) {
			return false;
		}

	}

	/**
	 * Horizontal alignment combo. The result of setHAlignActor is returned as this handler's
	 * result.
	 */
	public class AlignHAlignComboActor implements IActor {

		@Override
		public boolean run(IControl control) {
			Combo combo = (Combo) control;
			int selectedIndex = combo.getSelectedIndex();

			// horizontal alignment modes start at 1
			int hor_align_mode = selectedIndex + 1;

			return setHAlignActor(hor_align_mode);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData uLivePreviewData) {
			return false;
		}

	}

//-------------------------	Character Format  ----------------------------

	public class CharUnderLineComboActor implements IActor {

		/**
		 * Underline type combo. It writes the type, the color from the underline picker, and mask
		 * 0x7000.
		 */
		@Override
		public boolean run(IControl control) {
			Combo combo = (Combo) control;

			if (m_Activity == null)
				return false;

			HclAppAction pAction = (HclAppAction) m_Activity.mHclViewLayout
					.getAction(53889);

			if (pAction == null)
				return false;

			HncParameterSet plpnes = new HncParameterSet(1098);
			if (!pAction.isDefault(plpnes)) {
				return false;
			}
		
			HncParameterSet pBaseItemSet = plpnes.getItemSet(23041);
			if (pBaseItemSet == null)
				return false;
			
			HncParameterSet pItemSet = plpnes.getItemSet(23042);
			
			StringManager smg = FrameEngine.getInstance().getStringManager();

			WorkspaceItem iView = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			ColorPickerCtrl comCtrl = (ColorPickerCtrl) iView.findById(smg.getIdByString(combo.getContext(),
					"{IDC_WS_COLORPICKER_UnderLine}"));
			Button btn = (Button) iView.findById(smg.getIdByString(combo.getContext(),
					"{IDC_WS_BTN_Char_UnderLine}"));

			int color = comCtrl.getColor();
			int rgb_val = getRGBColor(color);

			int underline_type_id = smg.getIdByString(btn.getContext(),
					"{IDC_WS_COMBO_UnderLine_Type}");
			int underline_shape_id = smg.getIdByString(btn.getContext(),
					"{IDC_WS_LIST_UnderLine_Shape}");
			int underline_color_id = smg.getIdByString(btn.getContext(),
					"{IDC_WS_COLORBTN_UnderLine}");

			Combo comCtrl_type = (Combo) iView.findById(underline_type_id);
			List iCtrl = (List) iView.findById(underline_shape_id);
			ColorButton colorButton = (ColorButton) iView
					.findById(underline_color_id);

			// Index 0 means no underline. It unchecks the button and disables the shape, type and
			// color controls. Any other index only checks the button.
			if (combo.getSelectedIndex() == 0) {
				btn.setChecked(false);
				comCtrl_type.setControlEnabled(false);
				iCtrl.setControlEnabled(false);
				colorButton.setControlEnabled(false);
			} else {
				btn.setChecked(true);
			}

			// The combo index is stored directly as the underline type in 16504.
			pItemSet.setUInt(16504, 6, combo.getSelectedIndex());
			pItemSet.setUInt(16510, 8, rgb_val);
			// 0x7000 equals HCSM_UNDERLINETYPE | HCSM_UNDERLINESHAPE | HCSM_UNDERLINECOLOR (0x1000
			// | 0x2000 | 0x4000).
			pItemSet.setInt(16481, 8, 0x7000); 

			// Each character-format actor here sets 23075 to 1 before executing; the paragraph
			// actors do not.
			plpnes.setInt(23075, 2, 1);
			pAction.execute(plpnes);
	
			// m_Activity is read once, when this CellFormatActor is created, not on each run.
			m_Activity.updateViewAll();

			return false;
		}

		@Override
		public boolean run(Context context, Command pCommand) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData uLivePreviewData) {
			return false;
		}

	}

	/**
	 * Underline toggle button. It syncs the dependent controls and writes all three underline
	 * fields.
	 */
	public class CharUnderLineBtnActor implements IActor {

		@Override
		public boolean run(IControl control) {
			Button button = (Button) control;
			HCell pActivity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();

			if (pActivity == null)
				return false;

			HclAppAction pAction = (HclAppAction) pActivity.mHclViewLayout
					.getAction(53889);

			if (pAction == null)
				return false;

			HncParameterSet plpnes = new HncParameterSet(1098);
			if (!pAction.isDefault(plpnes)) {
				return false;
			}

			HncParameterSet pBaseItemSet = plpnes.getItemSet(23041);
			if (pBaseItemSet == null)
				return false;

			HncParameterSet pItemSet = plpnes.getItemSet(23042);
			StringManager smg = FrameEngine.getInstance().getStringManager();

			WorkspaceItem iView = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

			int underline_type_id = smg.getIdByString(button.getContext(),
					"{IDC_WS_COMBO_UnderLine_Type}");
			int underline_shape_id = smg.getIdByString(button.getContext(),
					"{IDC_WS_LIST_UnderLine_Shape}");
			int underline_color_id = smg.getIdByString(button.getContext(),
					"{IDC_WS_COLORBTN_UnderLine}");
			int char_text_color_id = smg.getIdByString(button.getContext(),
					"{IDC_WS_COLORBTN_TextColor}");

			Combo comCtrl = (Combo) iView.findById(underline_type_id);
			List iCtrl = (List) iView.findById(underline_shape_id);
			ColorButton colorButton = (ColorButton) iView
					.findById(underline_color_id);
			ColorButton charTextColorButton = (ColorButton) iView
					.findById(char_text_color_id);

			if (button.getChecked() == true) {
				// Turning the underline on selects type index 1 and the first shape.
				comCtrl.setSelectedIndex(1);
				iCtrl.setSelectedIndex(0);
				comCtrl.setControlEnabled(true);
				iCtrl.setControlEnabled(true);
				colorButton.setControlEnabled(true);
			} else {
				comCtrl.setSelectedIndex(0);
				iCtrl.setSelectedIndex(0);
				comCtrl.setControlEnabled(false);
				iCtrl.setControlEnabled(false);
				colorButton.setControlEnabled(false);
			}

			int charMask = 0x0;
			charMask |= HCSM_UNDERLINETYPE;
			charMask |= HCSM_UNDERLINESHAPE;
			charMask |= HCSM_UNDERLINECOLOR;

			if (button.getChecked() == true) {
				// Here the underline color comes from the text color button, not from the
				// underline picker.
				int color = charTextColorButton.getColor();
				int rgb_val = getRGBColor(color);
				pItemSet.setUInt(16504, 6, comCtrl.getSelectedIndex());
				pItemSet.setUInt(16510, 8, rgb_val);
				// The shape is stored as list index + 1, so the first shape is 1 and 0 is written
				// only when the underline is off.
				pItemSet.setUInt(16509, 6, iCtrl.getSelectedIndex() + 1);
				// The base item set also receives 0 in 16497 and black in 16498. Color.rgb(0, 0,
				// 0) is 0xFF000000, with full alpha.
				pBaseItemSet.setUInt(16497, 6, 0);
				pBaseItemSet.setUInt(16498, 6, Color.rgb(0, 0, 0));
			} else {
				pItemSet.setUInt(16504, 6, 0);
				pItemSet.setUInt(16510, 8, 0);
				pItemSet.setUInt(16509, 6, 0);
			}

			// charMask works out to 0x7000, the same value the combo and picker actors pass as a
			// literal.
			pItemSet.setInt(16481, 8, charMask); 

			plpnes.setInt(23075, 2, 1);
			pAction.execute(plpnes);
			
			m_Activity.updateViewAll();

			return false;
		}

		@Override
		public boolean preview(LivePreviewData uLivePreviewData) {
			return false;
		}

		@Override
		public boolean run(Context context, Command pCommand) {
			return false;
		}

	}

	/**
	 * Underline color picker. It updates the color field only, under mask 0x7000.
	 */
	public class CharUnderLineColorPickActor implements IActor {

		@Override
		public boolean run(IControl control) {
			ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) control;

			if (m_Activity == null)
				return false;

			HclAppAction pAction = (HclAppAction) m_Activity.mHclViewLayout
					.getAction(53889);

			if (pAction == null)
				return false;

			HncParameterSet plpnes = new HncParameterSet(1098);
			if (!pAction.isDefault(plpnes)) {
				return false;
			}

			HncParameterSet pBaseItemSet = plpnes.getItemSet(23041);
			if (pBaseItemSet == null)
				return false;

			HncParameterSet pItemSet = plpnes.getItemSet(23042);

			StringManager smg = FrameEngine.getInstance().getStringManager();

			WorkspaceItem iView = FrameEngine.getInstance().getFrame().getWorkspace()
					.getSelectItem();

			int underline_color_id = smg.getIdByString(
					colorPickerCtrl.getContext(), "{IDC_WS_COLORBTN_UnderLine}");
			IView iColorControl = iView.findById(underline_color_id);
			// The button is updated only when the id resolves to a ColorButton. The color is
			// stored either way.
			if (iColorControl instanceof ColorButton) {
				ColorButton colorButton = (ColorButton) iColorControl;
				colorButton.setColor(colorPickerCtrl.getColor());
			}

			// The picker color goes through getRGBColor before being stored, while the button
			// receives the raw value.
			int color = colorPickerCtrl.getColor();
			int rgb_val = getRGBColor(color);
			pItemSet.setUInt(16510, 8, rgb_val);

			pItemSet.setInt(16481, 8, 0x7000);

			plpnes.setInt(23075, 2, 1);
			pAction.execute(plpnes);

			return false;
		}

		@Override
		public boolean run(Context context, Command pCommand) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData uLivePreviewData) {
			return false;
		}

	}

	/**
	 * First-line option combo: index 0 is none, 1 is positive and 2 is negative. The spin's
	 * magnitude is shared by the two signed modes.
	 */
	public class FirstLineOptionComboActor implements IActor {

		@Override
		public boolean run(IControl control) {
			Combo combo = (Combo) control;
			StringManager smg = FrameEngine.getInstance().getStringManager();
			IView uControl;
			WorkspaceItem iView;
			String name = "{IDC_WS_SPIN_Indent}"; 

			iView = FrameEngine.getInstance().getFrame().getWorkspace()
					.getSelectItem();

			int id = smg.getIdByString(combo.getContext(), name);
			uControl = iView.findById(id);
			Spin spin = (Spin) uControl;

			int selectedIndex = combo.getSelectedIndex();
			

			HCell pActivity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();

			if (pActivity == null)
				return false;

			HclAppAction pAction = (HclAppAction) pActivity.mHclViewLayout
					.getAction(53889);

			if (pAction == null)
				return false;

			HncParameterSet plpnes = new HncParameterSet(1098);
			if (!pAction.isDefault(plpnes)) {
				return false;
			}

			HncParameterSet pBaseItemSet = plpnes.getItemSet(23041);
			if (pBaseItemSet == null)
				return false;

			HncParameterSet pItemSet = plpnes.getItemSet(23043);
			spin.invalidate();

			if (selectedIndex == 0) {
				spin.setCur(0);
				// The spin is disabled only on the index 0 path.
				spin.setControlEnabled(false);

				pItemSet.setInt(16388, 4, 0); 
				pItemSet.setInt(16480, 8, 4);

			} else {

				double indentPreviewRadio = spin.getCur();

				if (pItemSet.itemExists(16388)) {
					int paraShapeLinedIndent = pItemSet.getInt(16388);

					// indent values are stored as (value << 1) * 200
					int indentValue = paraShapeLinedIndent / 200;
					int repreValue = indentValue >> 1;
					int linedIndent;
					if (repreValue == 0)
						linedIndent = 0;
					else if (repreValue > 0)
						linedIndent = 1;
					else
						linedIndent = 2;

					if (linedIndent != 0) {
						// repreValue is already the halved value, so this matches the radio
						// actors' decode.
						indentValue = repreValue;
						if (linedIndent == 2)
							indentValue *= -1;

						indentPreviewRadio = indentValue;

					} else {
						indentPreviewRadio = 10;
					}

					spin.setCur(indentPreviewRadio);
				}

				spin.invalidate();

				// Only index 2 stores a negated value, using the same precedence as the negative
				// radio.
				if (selectedIndex == 2) {
					pItemSet.setInt(16388, 4,
							((int) spin.getCur() * -1 << 1) * 200);
				} else {
					pItemSet.setInt(16388, 4,
							((int) spin.getCur() << 1) * 200);
				}

				pItemSet.setInt(16480, 8, 4); 
			}

			pAction.execute(plpnes);
			// This actor refreshes the whole view after executing; the radio actors do not.
			pActivity.updateViewAll();
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData uLivePreviewData) {
			return false;
		}

	}

	/**
	 * Indent spin. The combo decides the sign; with index 0, 16388 is left as is but mask 4 is
	 * still sent.
	 */
	public class AlignIndentSpinActor implements IActor {

		@Override
		public boolean run(IControl control) {
			Spin spin = (Spin) control;
			int indentMode = -1;
			
			HCell pActivity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (pActivity == null)
				return false;

			HclAppAction pAction = (HclAppAction) pActivity.mHclViewLayout
					.getAction(53889);
			if (pAction == null)
				return false;

			HncParameterSet plpnes = new HncParameterSet(1098);
			if (!pAction.isDefault(plpnes)) {
				return false;
			}

			HncParameterSet pBaseItemSet = plpnes.getItemSet(23041);
			if (pBaseItemSet == null)
				return false;

			HncParameterSet pItemSet = plpnes.getItemSet(23043);

			double indentValue = spin.getCur();
			StringManager smg = FrameEngine.getInstance().getStringManager();

			WorkspaceItem iView = FrameEngine.getInstance().getFrame().getWorkspace()
					.getSelectItem();

			int first_line_option_id = smg.getIdByString(spin.getContext(),
					"{HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_ALIGNMENT_IDC_PARA_INDENT_STATIC}");

			Combo combo = (Combo) iView.findById(first_line_option_id);

			if ((combo.getSelectedIndex() == 1))
				indentMode = 1;
			else if (combo.getSelectedIndex() == 2)
				indentMode = 2;

			if (indentMode == 1 || indentMode == 2)
			{
				if (indentMode == 2)
					indentValue *= -1;

				// For example, 2.7 in negative mode becomes -2.7, then -2 after the cast
				// (truncation toward zero), then -4, and finally -800.
				pItemSet.setInt(16388, 4, ((int) indentValue << 1) * 200);
			}

			pItemSet.setInt(16480, 8, 4);

			pAction.execute(plpnes);
			return false;
		}

		@Override
		public boolean preview(LivePreviewData uLivePreviewData) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

	}

	/**
	 * Right margin spin. It uses the indent encoding in 16387 under mask 2, and its sign is never
	 * flipped.
	 */
	public class AlignRightMarginSpinActor implements IActor {

		@Override
		public boolean run(IControl control) {
			Spin spin = (Spin) control;
			
			HCell pActivity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			
			if (pActivity == null)
				return false;
	
			HclAppAction pAction = pActivity.mHclViewLayout
					.getAction(53889);

			if (pAction == null)
				return false;

			HncParameterSet plpnes = new HncParameterSet(1098);
			if (!pAction.isDefault(plpnes)) {
				return false;
			}

			HncParameterSet pBaseItemSet = plpnes.getItemSet(23041);
			if (pBaseItemSet == null)
				return false;

			HncParameterSet pItemSet = plpnes.getItemSet(23043);

			double indentValue = spin.getCur();

			// For example, 5 becomes (5 << 1) * 200 = 2000.
			pItemSet.setInt(16387, 4, ((int) indentValue << 1) * 200);

			pItemSet.setInt(16480, 8, 2);

			pAction.execute(plpnes);
			
			return false;
		}

		@Override
		public boolean preview(LivePreviewData uLivePreviewData) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

	}

	/**
	 * Text color picker. Chart text and cell text take different actions and color formats.
	 */
	public class CharTextColorPickActor implements IActor {

		@Override
		public boolean run(IControl control) {
			ColorPickerCtrl comboCtrl = (ColorPickerCtrl) control;

			HCell pActivity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (pActivity == null)
				return false;
			
			StringManager smg = FrameEngine.getInstance().getStringManager();

			WorkspaceItem iView = FrameEngine.getInstance().getFrame().getWorkspace()
					.getSelectItem();

			int char_text_color_id = smg.getIdByString(comboCtrl.getContext(),
					"{IDC_WS_COLORBTN_TextColor}");
			ColorButton charTextColorButton = (ColorButton) iView.findById(char_text_color_id);

			// Chart text uses action 45763 and set 2119, storing the raw picker color without
			// getRGBColor.
			if (pActivity.IsChartTextProperty()) {
				HclAppAction pAction = (HclAppAction) pActivity.mHclViewLayout
						.getAction(45763);
				HncParameterSet pPset = new HncParameterSet(2119);
				pAction.isDefault(pPset);

				int color = comboCtrl.getColor();
				charTextColorButton.setColor(color);
				pPset.setInt(28678, 4, color);
				pAction.execute(pPset);
				
			} else {
				HclAppAction pAction = (HclAppAction) pActivity.mHclViewLayout
						.getAction(53982);
				if (pAction == null)
					return false;
				int color2 = comboCtrl.getColor();
				HncParameterSet plpnes = new HncParameterSet(pAction.getSetId());
				int rgb_val = getRGBColor(color2);

				charTextColorButton.setColor(color2);
				// For cell text, the converted color goes through property 100 of the property
				// handler. No items are set on plpnes before it is executed.
				pActivity.mHclViewLayout.propertyHandler.setProperty(100, rgb_val);

				pAction.execute(plpnes);
			}

			pActivity.updateViewAll();
			
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData uLivePreviewData) {
			return false;
		}

	}

	/**
	 * Registered for the text color button; every method is a no-op returning false.
	 */
	public class CharTextColorBtnActor implements IActor {

		@Override
		public boolean run(IControl control) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData uLivePreviewData) {
			return false;
		}

	}

	/**
	 * Text background color picker. It writes 16508 through the character item set.
	 */
	public class CharTextBackColorPickActor implements IActor {

		@Override
		public boolean run(IControl control) {
			ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) control;

			if (m_Activity == null)
				return false;

			HclAppAction pAction = (HclAppAction) m_Activity.mHclViewLayout
					.getAction(53889);
			if (pAction == null)
				return false;

			HncParameterSet plpnes = new HncParameterSet(1098);
			if (!pAction.isDefault(plpnes)) {
				return false;
			}

			HncParameterSet pBaseItemSet = plpnes.getItemSet(23041);
			if (pBaseItemSet == null)
				return false;

			HncParameterSet pItemSet = plpnes.getItemSet(23042);
			StringManager smg = FrameEngine.getInstance().getStringManager();

			WorkspaceItem iView = FrameEngine.getInstance().getFrame().getWorkspace()
					.getSelectItem();

			int char_text_back_color_id = smg.getIdByString(
					colorPickerCtrl.getContext(), "{IDC_WS_COLORBTN_TextBackColor}");
			ColorButton colorButton = (ColorButton) iView.findById(char_text_back_color_id);

			int color = colorPickerCtrl.getColor();
			int rgb_val = getRGBColor(color);

			colorButton.setColor(color);

			pItemSet.setUInt(16508, 8, rgb_val);
			// 0x0800 shares no bits with the underline mask 0x7000.
			pItemSet.setInt(16481, 8, 0x0800); 

			plpnes.setInt(23075, 2, 1);
			pAction.execute(plpnes);

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData uLivePreviewData) {
			return false;
		}

	}

	/**
	 * Registered for the background color button; every method is a no-op returning false.
	 */
	public class CharTextBackColorBtnActor implements IActor {

		@Override
		public boolean run(IControl control) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData uLivePreviewData) {
			return false;
		}

	}

}
