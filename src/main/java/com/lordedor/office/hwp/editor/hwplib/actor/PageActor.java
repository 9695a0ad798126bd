/*
 * Turns page-number and gutter controls into values in a caller-supplied HncParameterSet.
 * PageNumPosActor resolves control ids by resource name on each call, then writes one of three
 * things depending on the control: a position code into item 16389, a format code chosen through
 * format_tbl into item 16384, or a side character into item 16388. If a format or side-character
 * change arrives while the position is still 0, the position is set to 5. PageGutterTypeActor
 * picks a gutter value from the command name and writes it into nested set 24576.
 */
package com.lordedor.office.hwp.editor.hwplib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;

public class PageActor {
	
	public class PageNumPosActor extends HwpCmdActor {
		/**
		 * Maps a combo index to a format code, so valid indexes are 0 through 8. For example, the
		 * sixth entry (index 5) stores 8. Any other index, including -1 for no selection, throws
		 * ArrayIndexOutOfBoundsException at the lookup.
		 */
		private final int[] format_tbl = { 0, 1, 2, 3, 4, 8, 13, 15, 16 }; // 드롭리스트
																			// 순서대로.
																			// 0~8

		@Override
		public void modifySet(Context context,
				Command command,
				IControl control, HncParameterSet paramSet) {
			
			// The ids are resolved by name through the string manager on every call. A control
			// whose id matches none of them leaves paramSet untouched.
			int id = control.getViewId();
			int IDC_PageNumPosTopLeft 			= FrameEngine.getInstance().getStringManager().getIdByString(context, "IDC_PageNumPosTopLeft");
			int IDC_PageNumPosTopCenter 		= FrameEngine.getInstance().getStringManager().getIdByString(context, "IDC_PageNumPosTopCenter");
			int IDC_PageNumPosTopRight 			= FrameEngine.getInstance().getStringManager().getIdByString(context, "IDC_PageNumPosTopRight");
			int IDC_PageNumPosInsideTop 		= FrameEngine.getInstance().getStringManager().getIdByString(context, "IDC_PageNumPosInsideTop");
			int IDC_PageNumPosOutsideTop 		= FrameEngine.getInstance().getStringManager().getIdByString(context, "IDC_PageNumPosOutsideTop");
			int IDC_PageNumPosBottomLeft 		= FrameEngine.getInstance().getStringManager().getIdByString(context, "IDC_PageNumPosBottomLeft");
			int IDC_PageNumPosBottomCenter 		= FrameEngine.getInstance().getStringManager().getIdByString(context, "IDC_PageNumPosBottomCenter");
			int IDC_PageNumPosBottomRight 		= FrameEngine.getInstance().getStringManager().getIdByString(context, "IDC_PageNumPosBottomRight");
			int IDC_PageNumPosInsideBottom 		= FrameEngine.getInstance().getStringManager().getIdByString(context, "IDC_PageNumPosInsideBottom");
			int IDC_PageNumPosOutsideBottom 	= FrameEngine.getInstance().getStringManager().getIdByString(context, "IDC_PageNumPosOutsideBottom");
			int IDC_PageNumPosNone 				= FrameEngine.getInstance().getStringManager().getIdByString(context, "IDC_PageNumPosNone");
			int IDC_PageNumPosFormat 			= FrameEngine.getInstance().getStringManager().getIdByString(context, "IDC_PageNumPosFormat");
			int IDC_PageNumPosSideChar 			= FrameEngine.getInstance().getStringManager().getIdByString(context, "IDC_PageNumPosSideChar");
			
			/* setting position attribute */
			if (id == IDC_PageNumPosTopLeft) {
				// Each position branch overwrites only item 16389 and leaves the format and side
				// character as they were.
				paramSet.setInt(16389, 5, 1);
				// PAGENUMBER_POS_TOP_LEFT 1
			} else if (id == IDC_PageNumPosTopCenter) {
				paramSet.setInt(16389, 5, 2);
				// PAGENUMBER_POS_TOP_MIDDLE 2
			} else if (id == IDC_PageNumPosTopRight) {
				paramSet.setInt(16389, 5, 3);
				// PAGENUMBER_POS_TOP_RIGHT 3
			} else if (id == IDC_PageNumPosInsideTop) {
				paramSet.setInt(16389, 5, 9);
				// PAGENUMBER_POS_TOP_INSIDE 9
			} else if (id == IDC_PageNumPosOutsideTop) {
				paramSet.setInt(16389, 5, 7);
				// PAGENUMBER_POS_TOP_OUTSIDE 7
			} else if (id == IDC_PageNumPosBottomLeft) {
				paramSet.setInt(16389, 5, 4);
				// PAGENUMBER_POS_BOTTOM_LEFT 4
			} else if (id == IDC_PageNumPosBottomCenter) {
				paramSet.setInt(16389, 5, 5);
				// PAGENUMBER_POS_BOTTOM_MIDDLE 5
			} else if (id == IDC_PageNumPosBottomRight) {
				paramSet.setInt(16389, 5, 6);
				// PAGENUMBER_POS_BOTTOM_RIGHT 6
			} else if (id == IDC_PageNumPosInsideBottom) {
				paramSet.setInt(16389, 5, 10);
				// PAGENUMBER_POS_BOTTOM_INSIDE 10
			} else if (id == IDC_PageNumPosOutsideBottom) {
				paramSet.setInt(16389, 5, 8);
				// PAGENUMBER_POS_BOTTOM_OUTSIDE 8
			} else if (id == IDC_PageNumPosNone) {
				paramSet.setInt(16389, 5, 0);
				// PAGENUMBER_POS_NONE 0
			} else if (id == IDC_PageNumPosFormat) {
				/* setting number format attribute */
				if (control instanceof Combo) {
					Combo combo = (Combo) control;
					int curState_value = combo.getSelectedIndex();

					// The stored value is the mapped code, not the raw index.
					paramSet.setUInt(16384, 6, format_tbl[curState_value]);

					// A value of 0 read back means the position is still PAGENUMBER_POS_NONE. It
					// becomes 5, so picking a format also places the number at bottom middle. A
					// position already chosen is kept.
					if (paramSet.getInt(16389) == 0) {
						paramSet.setInt(16389, 5, 5);
					}
				}

			} else if (id == IDC_PageNumPosSideChar) {
				/* setting side character ('-' when checked) */
				if (control instanceof Check) {
					Check check = (Check) control;
					int curState = check.getControlChecked();

					// Only 1 counts as checked, and any other state clears the side character to
					// 0. The value 45 is the character code of '-'.
					if (curState == 1) {
						paramSet.setUInt(16388, 7, 45);
					} else {
						paramSet.setUInt(16388, 7, 0);
					}
					if (paramSet.getInt(16389) == 0) {
						paramSet.setInt(16389, 5, 5);
					}
				} else if (control instanceof Button) {
					Button button = (Button) control;
					boolean curState = button.getChecked();

					if (curState == true) {
						paramSet.setUInt(16388, 7, 45);
					} else {
						paramSet.setUInt(16388, 7, 0);
					}
					if (paramSet.getInt(16389) == 0) {
						paramSet.setInt(16389, 5, 5);
					}
				}
			}
		}
	}

	public class PageGutterTypeActor extends HwpCmdActor {
		@Override
		public void modifySet(Context context,
				Command command,
				IControl control, HncParameterSet paramSet) {
			// A command name other than the three known ones keeps -1, which is passed to setUInt
			// as is.
			int value = -1;
			if (command.getName().compareTo("PageGutterLeftOnly") == 0)
				value = 0;
			else if (command.getName().compareTo("PageGutterLeftRight") == 0)
				value = 1;
			else if (command.getName().compareTo("PageGutterTopBottom") == 0)
				value = 2;

			// The value goes into the nested set returned by getItemSet(24576), not into the
			// top-level paramSet.
			paramSet.getItemSet(24576).setUInt(16396, 6, value);
		}

	}

}
