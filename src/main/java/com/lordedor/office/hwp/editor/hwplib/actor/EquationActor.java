/*
 * Command actors for an equation editing screen, each tied to a toolbar or list control. Most
 * extend EqActor, whose run resets the input method, passes the id from getEqAid to the activity's
 * EquationEditor, refreshes the equation and then calls postExecute. The rest override run to
 * change editor state directly: script insertion, colour, base unit and line mode.
 * EditEquationActor and ExitEquationActor open and close the equation frame tab.
 * InsertEquationToTextActor copies the editor's text, size, colour and style into a parameter set,
 * then resets the editor and closes the tab.
 */
package com.lordedor.office.hwp.editor.hwplib.actor;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.ColorConverter;
import com.lordedor.office.common.HncAction;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpApp;
import com.lordedor.office.hwp.HwpEqViewNative;
import com.lordedor.office.hwp.editor.hwplib.EquationEditor;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;

/**
 * All actors are non-static inner classes, so each must be created through an EquationActor
 * instance.
 */
public class EquationActor {
	public class AddEquationListActor extends EqActor {
		/**
		 * These keys are resolved to control view ids in the constructor below, not shown to the
		 * user as they stand.
		 */
		private final String DECORATIONSYMBOLS = "{IDC_DecorationSymbols}";
		private final String GREEKUPPERCASE = "{IDC_GreekUppercase}";
		private final String GREEKLOWERCASE = "{IDC_GreekLowercase}";
		private final String GREEKSYMBOLS = "{IDC_GreekSymbols}";
		private final String SETSYMBOLS = "{IDC_SetSymbols}";
		private final String OPERATIONALSYMBOLS = "{IDC_OperationalSymbols}";
		private final String ARROWS = "{IDC_Arrows}";
		private final String OTHERSYMBOLS = "{IDC_OtherSymbols}";
		private final String FRACTIONS = "{IDC_Fractions}";
		private final String RADICALS = "{IDC_Radicals}";
		private final String SUM = "{IDC_Sum}";
		private final String INTEGRALS = "{IDC_Integrals}";
		private final String LIMITS = "{IDC_Limits}";
		private final String CROSSREFERENCE = "{IDC_CrossReference}";
		private final String PARENTHESIS = "{IDC_Parenthesis}";
		private final String CASE = "{IDC_Case}";
		private final String MATRIX = "{IDC_Matrix}";
		private final String MATRIXADDDEL = "{IDC_MatrixAddDel}";
		private final String GENERALEQUATION = "{IDC_GeneralEquation}";
		
		/**
		 * Maps a list control's view id to the action id of that list's first entry; getEqAid adds
		 * the selected row to it.
		 */
		private SparseArray<Integer> eqMap = new SparseArray<Integer>();

		/**
		 * Each key is looked up against the current frame activity, so ids are fixed when the
		 * actor is built.
		 */
		public AddEquationListActor() {
			Activity activity = FrameEngine.getInstance().getFrameActivity();
			StringManager stringManager = FrameEngine.getInstance()
					.getStringManager();
			eqMap.append(stringManager.getIdByString(activity,
					DECORATIONSYMBOLS), 54912);
			eqMap.append(stringManager.getIdByString(activity,
					GREEKUPPERCASE), 55117);
			eqMap.append(stringManager.getIdByString(activity,
					GREEKLOWERCASE), 55141);
			eqMap.append(stringManager.getIdByString(activity,
					GREEKSYMBOLS), 55165);
			eqMap.append(stringManager.getIdByString(activity,
					SETSYMBOLS), 55180);
			eqMap.append(stringManager.getIdByString(activity,
					OPERATIONALSYMBOLS), 55214);
			eqMap.append(stringManager.getIdByString(activity,
					ARROWS), 55252);
			eqMap.append(stringManager.getIdByString(activity,
					OTHERSYMBOLS), 55273);
			eqMap.append(stringManager.getIdByString(activity,
					FRACTIONS), 54787);
			eqMap.append(stringManager.getIdByString(activity,
					RADICALS), 54788);
			eqMap.append(stringManager
					.getIdByString(activity, SUM), 55046);
			eqMap.append(stringManager.getIdByString(activity,
					INTEGRALS), 55067);
			eqMap.append(stringManager
					.getIdByString(activity, LIMITS), 55073);
			eqMap.append(stringManager.getIdByString(activity,
					CROSSREFERENCE), 55081);
			eqMap.append(stringManager.getIdByString(activity,
					PARENTHESIS), 55095);
			eqMap.append(stringManager
					.getIdByString(activity, CASE), 54794);
			eqMap.append(stringManager.getIdByString(activity,
					MATRIX), 55105);
			eqMap.append(stringManager.getIdByString(activity,
					MATRIXADDDEL), 55112);
			eqMap.append(stringManager.getIdByString(activity,
					GENERALEQUATION), 55312);
		}

		/**
		 * Computes base id plus selected row, for example Decoration Symbols row 3 gives 54912 + 3
		 * = 54915.
		 */
		@Override
		protected int getEqAid(IControl ctrl) {
			List list = (List) ctrl;
			// A null control casts to a null List, so this check catches a missing control and
			// yields 0.
			if(list == null) {
				return 0;
			}
			if (ctrl.getViewId() == 0) {
				return 0;
			}
			// The control's view id must be one registered in the constructor, since the Integer
			// from the map is unboxed here.
			int ret = eqMap.get(ctrl.getViewId());
			// The index is read before the selection is cleared at the end, so this order must be
			// kept.
			int index = list.getSelectedIndex();
			// Some lists continue into a second action range past a fixed index
			switch (ret) {
			// Sum rows 5 and up come from a second range, for example row 7 becomes 55057 + 2 =
			// 55059.
			case 55046:
				if (index >= 5) {
					ret = 55057;
					index -= 5;
				}
				break;
			// Decoration rows 8 and up move to 55041, so row 9 gives 55041 + 1 = 55042.
			case 54912:
				if (index >= 8) {
					ret = 55041;
					index -= 8;
				}
				break;
			// Only row 0 of the matrix add/delete list uses 54795; row 2 stays in the base range
			// as 55112 + 2 = 55114.
			case 55112:
				if (index == 0) {
					ret = 54795;
				}
			}
			// Clearing the selection leaves the list with no row chosen after every action.
			list.setSelectedIndex(-1);
			return ret + index;
		}
	}

	/**
	 * Template for equation actions: subclasses that keep this run only supply an action id.
	 */
	protected abstract class EqActor extends HwpCmdActor {
		@Override
		public boolean run(Context activity, Command cmd, IControl ctrl) {
			HwpApcActivity apcActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			// Either missing object returns false before preExecute, so neither the input method
			// reset nor postExecute happens.
			if (apcActivity == null) {
				return false;
			}
			EquationEditor equationEditor = apcActivity.getEquationHandler();
			if (equationEditor == null) {
				return false;
			}
			// The input method reset comes before the action so it runs on the view's current
			// state.
			preExecute();
			equationEditor.runEqAction(getEqAid(ctrl));
			equationEditor.refreshEquation();
			// postExecute always receives true here; this class's own version does nothing, so
			// only subclasses such as EqEnterActor add work.
			postExecute(true);
			return true;
		}

		@Override
		public void preExecute() {
			HwpApcActivity apcActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if (apcActivity == null) {
				return;
			}
			EquationEditor equationEditor = apcActivity.getEquationHandler();
			if (equationEditor == null) {
				return;
			}
			equationEditor.equationView.resetInputMethod();
		}

		@Override
		public void postExecute(Boolean success) {
		}

		/**
		 * Subclasses that override run without calling the base run return 0, because their run
		 * never reads this value.
		 */
		protected abstract int getEqAid(IControl ctrl);

	}

	/**
	 * This and the other fixed-id actors below return a constant id and rely on EqActor.run for
	 * everything else.
	 */
	public class EqAlignActor extends EqActor {
		@Override
		protected int getEqAid(IControl ctrl) {
			return 54797;
		}
	}

	public class EqBackActor extends EqActor {
		@Override
		protected int getEqAid(IControl ctrl) {
			return 55309;
		}
	}

	/**
	 * Inserts the combo's current text into the native equation view as script, instead of running
	 * an action id.
	 */
	public class EqCommandActor extends EqActor {
		@Override
		public boolean run(Context activity, Command cmd, IControl ctrl) {
			HwpApcActivity apcActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if (apcActivity == null) {
				return false;
			}
			EquationEditor equationEditor = apcActivity.getEquationHandler();
			if (equationEditor == null) {
				return false;
			}
			Combo combo = (Combo) ctrl;
			String equationRef = combo.getCurItem();
			preExecute();
			HwpEqViewNative view = equationEditor.equationView.engine;
			// The native insert holds the HwpApp.class lock, the same lock EditEquationActor takes
			// around its parameter query.
			synchronized (HwpApp.class) {
				HwpEqViewNative.nativeInsertScript(view.handle, equationRef);
			}
			// Clearing the combo selection happens after the text is read; postExecute is not
			// called by this run.
			combo.setSelectedIndex(-1);
			equationEditor.refreshEquation();
			return true;
		}

		@Override
		protected int getEqAid(IControl ctrl) {
			return 0;
		}
	}

	public class EqDelActor extends EqActor {
		@Override
		protected int getEqAid(IControl ctrl) {
			return 55308;
		}
	}

	public class EqDownActor extends EqActor {
		@Override
		protected int getEqAid(IControl ctrl) {
			return 55305;
		}
	}

	public class EqEndActor extends EqActor {
		@Override
		protected int getEqAid(IControl ctrl) {
			return 55311;
		}
	}

	public class EqEnterActor extends EqActor {
		/**
		 * After the enter action, the equation view itself is refreshed in addition to the
		 * equation refresh done by run.
		 */
		@Override
		public void postExecute(Boolean success) {
			HwpApcActivity apcActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if (apcActivity == null) {
				return;
			}
			EquationEditor equationEditor = apcActivity.getEquationHandler();
			equationEditor.equationView.refresh();
		}

		@Override
		protected int getEqAid(IControl ctrl) {
			return 54798;
		}
	}

	/**
	 * Applies the picker's colour to the editor; InsertEquationToTextActor later packs that colour
	 * into the parameter set.
	 */
	public class EqFontColorListActor extends EqActor {
		@Override
		public boolean run(Context activity, Command cmd, IControl ctrl) {
			HwpApcActivity apcActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if (apcActivity == null) {
				return false;
			}
			EquationEditor equationEditor = apcActivity.getEquationHandler();
			if (equationEditor == null) {
				return false;
			}
			ColorPickerCtrl combo = (ColorPickerCtrl) ctrl;

			preExecute();
			equationEditor.setColor(combo.getColor());
			equationEditor.refreshEquation();
			// Schedules a view update with zero delay after the refresh.
			apcActivity.delayedUpdateView(0);

			return true;
		}

		@Override
		protected int getEqAid(IControl ctrl) {
			return 0;
		}
	}

	public class EqFontSizeActor extends EqActor {
		@Override
		public boolean run(Context activity, Command cmd, IControl ctrl) {
			HwpApcActivity apcActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if (apcActivity == null) {
				return false;
			}
			EquationEditor equationEditor = apcActivity.getEquationHandler();
			if (equationEditor == null) {
				return false;
			}
			Spin spin = (Spin) ctrl;
			preExecute();
			// The spin value is truncated to an int, so 10.7 becomes base unit 10, later written
			// as 1000 on insert.
			equationEditor.setBaseUnit((int) spin.getCur());
			equationEditor.refreshEquation();

			return true;
		}

		@Override
		protected int getEqAid(IControl ctrl) {
			return 0;
		}
	}

	public class EqHomeActor extends EqActor {
		@Override
		protected int getEqAid(IControl ctrl) {
			return 55310;
		}
	}

	public class EqLeftActor extends EqActor {
		@Override
		protected int getEqAid(IControl ctrl) {
			return 54806;
		}
	}

	/**
	 * Handles both the AreaByText and AreaByRows commands; the command name picks the mode.
	 */
	public class EqLineModeActor extends EqActor {
		@Override
		public boolean run(Context activity, Command cmd, IControl ctrl) {
			HwpApcActivity apcActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if (apcActivity == null) {
				return false;
			}
			EquationEditor equationEditor = apcActivity.getEquationHandler();
			if (equationEditor == null) {
				return false;
			}
			preExecute();
			StringManager stringManager = FrameEngine.getInstance().getStringManager();
			int cidTextId = stringManager.getIdByString(activity,
					"{IDC_AreaByText}");
			int cidTabId = stringManager.getIdByString(activity,
					"{IDC_AreaByRows}");
			((Button) ctrl).setToggle(true);
			Button cidText, cidTab;
			// Phone and new tablet layouts keep the mode buttons in the selected workspace item,
			// other layouts in the current toolbox.
			if (apcActivity.isPhoneUi() || apcActivity.isTabletNewUi()) {
				WorkspaceItem wsItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
				cidText = (Button) wsItem.findById(cidTextId);
				cidTab = (Button) wsItem.findById(cidTabId);
			} else {
				cidText = (Button) FrameEngine.getInstance().getFrame().getCurrentToolBox().findChildViewById(cidTextId);
				cidTab = (Button) FrameEngine.getInstance().getFrame().getCurrentToolBox().findChildViewById(cidTabId);
			}
			// Any command name other than AreaByText selects rows mode, so exactly one of the two
			// buttons ends up checked.
			boolean isAreaByText = cmd.getName().equals("AreaByText");
			cidText.setChecked(isAreaByText);
			cidTab.setChecked(isAreaByText ? false : true);
			// Style 0 means area by text and 1 means area by rows; the value is written to the
			// parameter set on insert.
			equationEditor.style = (isAreaByText ? 0 : 1);
			return true;
		}

		@Override
		protected int getEqAid(IControl ctrl) {
			return 0;
		}
	}

	/**
	 * These two empty subclasses give each mode command its own class; behaviour comes from
	 * EqLineModeActor via the command name.
	 */
	public class AreaByRowsActor extends EqLineModeActor {
	};

	public class AreaByTextActor extends EqLineModeActor {
	};

	public class EqRightActor extends EqActor {
		@Override
		protected int getEqAid(IControl ctrl) {
			return 54807;
		}
	}

	public class EqSuperscriptActor extends EqActor {
		@Override
		protected int getEqAid(IControl ctrl) {
			return 54784;
		}
	}

	public class EqSubscriptActor extends EqActor {
		@Override
		protected int getEqAid(IControl ctrl) {
			return 54785;
		}
	}

	public class EqTabNextActor extends EqActor {
		@Override
		protected int getEqAid(IControl ctrl) {
			return 55307;
		}
	}

	public class EqTabPrevActor extends EqActor {
		@Override
		protected int getEqAid(IControl ctrl) {
			return 55306;
		}
	}

	public class EqUpActor extends EqActor {
		@Override
		protected int getEqAid(IControl ctrl) {
			return 55304;
		}
	}

	/**
	 * Opens the equation tab, seeded with the default parameters of action 0x8B41.
	 */
	public class EditEquationActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command cmd, IControl ctrl) {
			HwpApcActivity activity = (HwpApcActivity) context;
			if (activity == null) {
				return false;
			}
			HncAction hncAction = activity.createAction(0x8B41);
			if (hncAction == null) {
				return false;
			}
			HncParameterSet hPs = new HncParameterSet(
					hncAction.getSetId());
			// ps is the same object as hPs, so the defaults written through ps are what the tab
			// receives.
			HncParameterSet ps = hPs;
			synchronized (HwpApp.class) {
				// The default query runs while holding the HwpApp.class lock, the same lock used
				// for the native script insert.
				hncAction.isDefault(ps);
			}
			activity.setEquationFrameTab(true, hPs);
			// The action is released only after the tab has been given the filled parameter set.
			hncAction.release();
			return true;
		}
	}

	/**
	 * Closes the equation tab without inserting anything; the editor is not reset here.
	 */
	public class ExitEquationActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command cmd, IControl ctrl) {
			HwpApcActivity activity = (HwpApcActivity) context;
			if (activity == null) {
				return false;
			}
			activity.setEquationFrameTab(false);
			return true;
		}
	}

	/**
	 * Inserts the edited equation into the document through the base actor's init, parameter set
	 * and execute flow.
	 */
	public class InsertEquationToTextActor extends HwpCmdActor {
		@Override
		public boolean init() {
			HwpApcActivity apcActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if (apcActivity == null) {
				return false;
			}
			EquationEditor equationEditor = apcActivity.getEquationHandler();
			if (equationEditor == null) {
				return false;
			}
			// When the editor is not enabled, the action id becomes 0x8B41, the one
			// EditEquationActor opens, before the base init runs.
			if (!equationEditor.enabled) {
				mAid = 0x8B41;
			}

			return super.init();
		}

		/**
		 * Copies the editor state into the parameter set that is passed to the action.
		 */
		@Override
		public void modifySet(Context context, Command cmd, IControl ctrl, HncParameterSet ps) {
			HwpApcActivity apcActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if (apcActivity == null) {
				return;
			}
			EquationEditor equationEditor = apcActivity.getEquationHandler();
			if (equationEditor == null) {
				return;
			}
			String equation = equationEditor.editText.getText().toString();
			ps.setString(0x4464, equation);
			// The base unit is multiplied by 100, so a size of 10 is written as 1000.
			ps.setUInt(0x4465, 9, equationEditor.baseUnit * 100);
			ps.setUInt(0x4466, 8,
					ColorConverter.toPackedColor(equationEditor.color));
			ps.setInt(0x4467, 4, equationEditor.style);
		}

		@Override
		public void preExecute() {
			HwpApcActivity apcActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if (apcActivity == null) {
				return;
			}
			EquationEditor equationEditor = apcActivity.getEquationHandler();
			if (equationEditor == null) {
				return;
			}
			// The input method is reset before the base pre-step so that step sees the editor's
			// current state.
			equationEditor.equationView.resetInputMethod();
			super.preExecute();
		}

		@Override
		public void postExecute(Boolean success) {
			// The base post-step runs first; afterwards the editor is reset and the tab closed
			// whatever value success has.
			super.postExecute(success);
			HwpApcActivity apcActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if (apcActivity == null) {
				return;
			}
			EquationEditor equationEditor = apcActivity.getEquationHandler();
			if (equationEditor != null) {
				equationEditor.reset();
			}
			apcActivity.setEquationFrameTab(false);
		}
	};

}
