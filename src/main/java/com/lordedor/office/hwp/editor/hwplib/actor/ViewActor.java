/*
 * Handles the view commands of the HWP editor, each as an actor that follows the run, modifySet
 * and postExecute steps of HwpCmdActor or HwpDlgActor. The zoom actors write a zoom ratio or
 * action id into the command's parameter set, then refresh page metrics, the view, the scale toast
 * and the ruler. The text-to-speech actors drive the frame activity's speech handler, and the
 * dictionary and share actors act on the trimmed selection text. InsertShapeListActor turns a list
 * pick into a shape id or a template file path, inserts the shape at the viewport centre and
 * records it in a recent list. The zoom step actors keep their computed ratio in a field between
 * modifySet and postExecute.
 */
package com.lordedor.office.hwp.editor.hwplib.actor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.IRecentList;
import com.lordedor.androidpc.common.control.widget.RecentList;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpColorUtil;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.R;
import com.lordedor.office.hwp.UnitConverter;

import java.io.File;
import java.util.Locale;

public class ViewActor {
	/**
	 * 30 mm converted to the HWP unit used by parameter-set size items.
	 */
	private static final int SHAPE_SIZE = UnitConverter.mmToHwpUnit(30);
	/**
	 * Line width of 0.12 mm in HWP units, which _setLineAttr writes into the line sub-set.
	 */
	private static final int LINE_SIZE = UnitConverter.mmToHwpUnit((float) 0.12);
	/**
	 * White in the packed form HwpColorUtil produces; _setFillAttr writes it into two colour
	 * items.
	 */
	private static final int FILL_COLOR = HwpColorUtil.toPackedColor(Color.WHITE);

	/**
	 * Creates a sub-set with id 614, registers it under item 614 of pset, then writes the fill
	 * items into it, with FILL_COLOR in both colour items.
	 */
	private static void _setFillAttr(HncParameterSet pset) {
		HncParameterSet pset1 = new HncParameterSet(614);
		pset.setItemSet(614, pset1);

		pset1.setUInt(16385, 9, 1);
		pset1.setUInt(16431, 6, 1);
		pset1.setUInt(16404, 9, ViewActor.FILL_COLOR);
		pset1.setUInt(16405, 9, ViewActor.FILL_COLOR);
		pset1.setUInt(16406, 2, -1);
	}

	/**
	 * Builds a line sub-set 613 under pset with width LINE_SIZE. The switch handles the nine
	 * linestyle values in three groups: the first group writes 0 to items 16389 and 16390, the
	 * second writes 0 and 1 and sets 16394, and the third sets 16389, 16390, 16393 and 16394 to 1.
	 * Any other value leaves only the two items written before the switch. linestyle is unboxed by
	 * the switch, so a null value throws NullPointerException.
	 */
	private static void _setLineAttr(Integer linestyle, HncParameterSet pset) {
		HncParameterSet pset1 = new HncParameterSet(613);
		pset.setItemSet(613, pset1);

		pset1.setInt(16386, 9, 1);
		pset1.setInt(16387, 9, ViewActor.LINE_SIZE);

		switch (linestyle) {
		case 35185:
		case 35188:
		case 35191:
			pset1.setUInt(16389, 9, 0);
			pset1.setUInt(16390, 9, 0);
			break;
		case 35186:
		case 35189:
		case 35192:
			pset1.setUInt(16389, 9, 0);
			pset1.setUInt(16390, 9, 1);
			pset1.setUInt(16394, 9, 1);
			break;
		case 35187:
		case 35190:
		case 35193:
			pset1.setUInt(16389, 9, 1);
			pset1.setUInt(16390, 9, 1);
			pset1.setUInt(16393, 9, 1);
			pset1.setUInt(16394, 9, 1);
			break;
		}
	}

	/**
	 * Writes three position items of type 6 into pset itself, with no sub-set.
	 */
	private static void _setPosition(HncParameterSet pset) {
		pset.setUInt(16399, 6, 3);
		pset.setUInt(16384, 6, 0);
		pset.setUInt(16392, 6, 0);
	}

	/**
	 * Base for the fit-width and fit-page actors; it only overrides postExecute, so the parameter
	 * handling comes from HwpCmdActor.
	 */
	public class ZoomActor extends HwpCmdActor {

		/**
		 * The scale is read after updatePageMetrics and updateView, so the toast and ruler
		 * show the new zoom. Unlike ZoomComboActor, this runs whether or not result is true.
		 */
		@Override
		public void postExecute(Boolean result) {
			mActivity.getHwpView().updatePageMetrics(true);
			mActivity.getHwpView().updateView();

			float scale = mActivity.getHwpView().getScale();
			// The scale is captured before the base postExecute runs, and the toast and ruler are
			// updated only after it.
			super.postExecute(result);

			mActivity.updateScaleToast(scale);
			mActivity.updateRuler(true, true, true);
		}
	}

	/**
	 * Adds nothing of its own; it gets ZoomActor's refresh after every run.
	 */
	public class ZoomFitWidthActor extends ZoomActor {
	}

	public class ZoomFitPageActor extends ZoomActor {
	}

	public class TextToSpeechPlayAndPauseActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command cmd, IControl ctrl) {
			// init() is called for its side effects only; its return value is ignored here,
			// whereas ZoomComboActor stops when it returns false.
			init();

			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			// Returns false only when no frame activity exists; otherwise the toggle always
			// reports success.
			if (activity == null)
				return false;

			if (activity.getTextToSpeechHandler().isSpeaking()) {
				// 재생 중일 때 일시정지.
				activity.getTextToSpeechHandler().stopSpeaking();
			} else {
				// 정지 중일 때 재생.
				activity.getTextToSpeechHandler().startSpeaking();
			}

			return true;
		}
	}

	/**
	 * Moves speech forward through the handler's readNext; it fails only when there is no frame
	 * activity.
	 */
	public class TextToSpeechNextActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command cmd, IControl ctrl) {
			init();

			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			activity.getTextToSpeechHandler().readNext();
			return true;
		}
	}

	/**
	 * Moves speech back through the handler's readPrevious; it fails only when there is no frame
	 * activity.
	 */
	public class TextToSpeechPrevActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command cmd, IControl ctrl) {
			init();

			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			activity.getTextToSpeechHandler().readPrevious();
			return true;
		}
	}

	public class TextToSpeechCloseActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command cmd, IControl ctrl) {
			init();

			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			// The speech handler is released first, and only then is the text-to-speech tab
			// hidden.
			activity.getTextToSpeechHandler().release();

			activity.setTextToSpeechFrameTab(false);

			return true;
		}
	}

	/**
	 * Shows the text-to-speech tab, then leaves the rest of the command to the base run.
	 */
	public class TextToSpeechActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command cmd, IControl ctrl) {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			activity.setTextToSpeechFrameTab(true);

			return super.run(context, cmd, ctrl);
		}
	}

	public class DictionaryActor extends HwpCmdActor {

		public DictionaryActor() {
			super();
		}

		@Override
		public boolean run(Context context, Command cmd, IControl ctrl) {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			Locale locale = activity.getResources().getConfiguration().locale;
			String language = locale.getLanguage();
			String query = activity.getHwpView().getSelectionText();
			if (query == null)
				query = "";
			else
				query = query.trim();
			// A null, empty or whitespace-only selection ends the command with false before any
			// URL is built.
			if (query.length() <= 0)
				return false;
			activity.launchUrlHandler("http://" + language + ".wiktionary.org/wiki/" + query);
			return true;
		}
	}

	/**
	 * Sends the trimmed selection to a share chooser; unlike DictionaryActor, an empty selection
	 * is still shared as empty text.
	 */
	public class ShareTextActor extends HwpCmdActor {

		public ShareTextActor() {
			super();
		}

		@Override
		public boolean run(Context context, Command cmd, IControl ctrl) {
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			String text = activity.getHwpView().getSelectionText();
			if (text == null)
				text = "";
			else
				text = text.trim();

			// The chooser title comes from the IDS_ShareText string resource.
			String initSubject = activity.getString(R.string.IDS_ShareText);

			// A plain-text ACTION_SEND intent lets any app that accepts shared text appear in the
			// chooser.
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT, text);

			activity.startActivity(Intent.createChooser(shareIntent, initSubject));

			return true;
		}
	}

	/**
	 * Dialog actor with no overrides; all its behaviour comes from HwpDlgActor.
	 */
	public class GridGuideLineDlgActor extends HwpDlgActor {

	}

	public class ShapeObjectGuidelineDlgActor extends HwpDlgActor {

	}

	public class OptionGridDlgActor extends HwpDlgActor {

	}

	/**
	 * Adds nothing to HwpCmdActor.
	 */
	public class ToggleRulerActor extends HwpCmdActor {
	}

	/**
	 * Unlike ZoomActor, it does not call updateView, and it reads the scale after the base
	 * postExecute; it refreshes whatever the result.
	 */
	public class ZoomDlgActor extends HwpDlgActor {
		@Override
		public void postExecute(Boolean result) {
			mActivity.getHwpView().updatePageMetrics(true);

			super.postExecute(result);

			float scale = mActivity.getHwpView().getScale();
			mActivity.updateScaleToast(scale);
			mActivity.updateRuler(true, true, true);
		}
	}

	public class ZoomComboActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command cmd, IControl ctrl) {
			// Stops with false when init fails or when ctrl is null.
			if (!init())
				return false;

			Combo combo = (Combo) ctrl;
			if (combo == null)
				return false;

			int idx = combo.getSelectedIndex();
			// Index 12 opens the zoom dialog instead of applying a preset. It returns true at once
			// and does not go through super.run.
			if (idx != 12) {
				return super.run(context, cmd, ctrl);
			} else {
				mActivity.runCommand("ZoomDlg");
				return true;
			}
		}

		@Override
		public void modifySet(Context context, Command cmd, IControl ctrl, HncParameterSet pset) {
			Combo combo = (Combo) ctrl;
			if (combo == null)
				return;

			int sel = combo.getSelectedIndex();
			if (sel == 0) {
				setAid(34563);
				return;
			}
			if (sel == 1) {
				setAid(34562);
				return;
			}

			int zoom = 100;
			switch (sel) {
			case 2:
				zoom = 500;
				break;
			case 3:
				zoom = 300;
				break;
			case 4:
				zoom = 200;
				break;
			case 5:
				zoom = 150;
				break;
			case 6:
				zoom = 125;
				break;
			case 7:
				zoom = 100;
				break;
			case 8:
				zoom = 75;
				break;
			case 9:
				zoom = 66;
				break;
			case 10:
				zoom = 50;
				break;
			case 11:
				zoom = 25;
				break;
			}

			// Item 16385 is set to 0 (type 2) next to the ratio, as ZoomDecActor and ZoomIncActor
			// also do.
			pset.setInt(16385, 2, 0);
			pset.setUInt(16386, 7, zoom);
		}

		@Override
		public void postExecute(Boolean result) {
			super.postExecute(result);

			// The refresh runs only on success. The presentation view is hidden and redrawn, and
			// the view is updated again after that redraw.
			if (result) {
				mActivity.getHwpView().updatePageMetrics(true);
				mActivity.getHwpView().updateView();

				float scale = mActivity.getHwpView().getScale();

				mActivity.updateScaleToast(scale);
				mActivity.updateRuler(true, true, true);

				mActivity.getHwpView().setPresentationViewVisibility(false);
				mActivity.getHwpView().redrawPresentation();
				mActivity.getHwpView().updateView();
			}
		}
	}

	public class ZoomDecActor extends HwpCmdActor {
		/**
		 * Holds the ratio computed in modifySet so that postExecute can apply it to the view.
		 */
		private int mRatio = 100;

		@Override
		public void modifySet(Context context, Command cmd, IControl ctrl, HncParameterSet pset) {
			mRatio = pset.getUInt(16386);

			// Steps down to the multiple of 10 below the current ratio: 125 gives 120, and 120
			// gives 110. Anything below 25 is clamped, so 30 gives 25 and 25 stays at 25.
			int ratio = mRatio % 10 != 0 ? mRatio % 10 : 10;
			mRatio -= ratio;
			if (mRatio < 25)
				mRatio = 25;

			pset.setInt(16385, 2, 0);
			pset.setUInt(16386, 7, mRatio);
		}

		@Override
		public void postExecute(Boolean result) {
			super.postExecute(result);

			if (result) {
				// The view is set from the stored ratio instead of being re-read, and the toast
				// scale is ratio / 100, so 120 shows 1.2.
				mActivity.getHwpView().setZoomPercent(mRatio);

				float scale = (float) mRatio / 100.0f;
				mActivity.updateScaleToast(scale);
				mActivity.updateRuler(true, true, true);

				mActivity.getHwpView().setPresentationViewVisibility(false);
				mActivity.getHwpView().redrawPresentation();
				mActivity.getHwpView().updateView();
			}
		}
	}

	public class ZoomIncActor extends HwpCmdActor {
		/**
		 * Holds the ratio computed in modifySet so that postExecute can apply it to the view.
		 */
		private int mRatio = 100;

		@Override
		public void modifySet(Context context, Command cmd, IControl ctrl, HncParameterSet pset) {
			mRatio = pset.getUInt(16386);

			// Rounds up to the next multiple of 10 strictly above the current ratio: 125 gives
			// 130, and 120 gives 130. The result is capped at 500, so 495 and 500 both give 500.
			int ratio = 10 - (mRatio % 10);
			mRatio += ratio;
			mRatio -= mRatio % 10;
			if (mRatio > 500)
				mRatio = 500;

			pset.setInt(16385, 2, 0);
			pset.setUInt(16386, 7, mRatio);
		}

		@Override
		public void postExecute(Boolean result) {
			super.postExecute(result);

			if (result) {
				// Uses the stored ratio; a ratio of 130 gives a scale of 1.3.
				mActivity.getHwpView().setZoomPercent(mRatio);

				float scale = (float) mRatio / 100.0f;
				mActivity.updateScaleToast(scale);
				mActivity.updateRuler(true, true, true);

				mActivity.getHwpView().setPresentationViewVisibility(false);
				mActivity.getHwpView().redrawPresentation();
				mActivity.getHwpView().updateView();
			}
		}
	}

	/**
	 * Inserts a shape chosen from one of six lists, told apart by view id. Draw-object and
	 * connect-line picks map to numeric shape ids, and the other four groups map to .drt template
	 * files. Each successful insert is recorded in a recent list.
	 */
	public class InsertShapeListActor extends HwpCmdActor {

		/**
		 * Key strings that the constructor resolves to list view ids through StringManager.
		 */
		private final String DRAWOBJECT = "{IDC_DrawObject}";
		private final String CONNECTLINE = "{IDC_ConnectLine}";
		private final String BASESHAPE = "{IDC_BaseShape}";
		private final String BLOCKARROW = "{IDC_BlockArrowShape}";
		private final String FLOWCHART = "{IDC_FlowChartShape}";
		private final String STARSHAPE = "{IDC_StarShape}";

		private final int DRAWOBJECTID;
		private final int CONNECTLINEID;
		private final int BASEHAPEID;
		private final int BLOCKARROWID;
		private final int FLOWCHARTID;
		private final int STARSHAPEID;

		/**
		 * Absolute path of HwpTemplate/Draw under the activity's internal shared directory; the
		 * relative .drt paths in the template maps are resolved against it.
		 */
		private final String TEMPLATEDIR;

		// viewId에 따라서 삽입할 모양의 파라미터 id를 담은 Map을 갖는다.
		private SparseArray<SparseIntArray> shapeMap = new SparseArray<SparseIntArray>();
		// 개체 그리기 모양.
		private SparseIntArray drawObjMap = new SparseIntArray();
		// 연결선 모양.
		private SparseIntArray connectLineMap = new SparseIntArray();
		// viewId에 따라서 그룹 index가 정해진다.
		// groupIndex는 최근에 사용한 모양 리스트의 인덱스에
		// 사용된다.
		// 그룹 g의 m번째 모양은 (g+1)*100+m으로 저장된다.
		private SparseIntArray groupMap = new SparseIntArray();
		// 기본,블록 화살표,순서도,별과 현수막 View ID에 따라서 템플릿 경로를 갖는다.
		private SparseArray<SparseArray<String>> templateMap = new SparseArray<SparseArray<String>>();
		// 기본 도형에서 사용할 모양에 대한 정보.
		private SparseArray<String> baseShapeMap = new SparseArray<String>();
		// 블록 화살표 도형에서 사용할 모양에 대한 정보.
		private SparseArray<String> blockArrowMap = new SparseArray<String>();
		// 순서도 도형에서 사용할 모양에 대한 정보.
		private SparseArray<String> flowChartMap = new SparseArray<String>();
		// 별과 배너에서 사용할 모양에 대한 정보.
		private SparseArray<String> starShapeMap = new SparseArray<String>();

		public InsertShapeListActor() {
			// mActivity is assigned here rather than through init, because the string id lookup
			// and the template directory both need it during construction.
			mActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			StringManager sm = FrameEngine.getInstance().getStringManager();

			DRAWOBJECTID = sm.getIdByString(mActivity, DRAWOBJECT);
			CONNECTLINEID = sm.getIdByString(mActivity, CONNECTLINE);
			BASEHAPEID = sm.getIdByString(mActivity, BASESHAPE);
			BLOCKARROWID = sm.getIdByString(mActivity, BLOCKARROW);
			FLOWCHARTID = sm.getIdByString(mActivity, FLOWCHART);
			STARSHAPEID = sm.getIdByString(mActivity, STARSHAPE);

			// Group indices 0 to 5 feed the recent-shape code (group + 1) * 100 + index written in
			// updateRecentList.
			groupMap.append(DRAWOBJECTID, 0);
			groupMap.append(CONNECTLINEID, 1);
			groupMap.append(BASEHAPEID, 2);
			groupMap.append(BLOCKARROWID, 3);
			groupMap.append(FLOWCHARTID, 4);
			groupMap.append(STARSHAPEID, 5);

			shapeMap.append(DRAWOBJECTID, drawObjMap);
			shapeMap.append(CONNECTLINEID, connectLineMap);

			templateMap.append(BASEHAPEID, baseShapeMap);
			templateMap.append(BLOCKARROWID, blockArrowMap);
			templateMap.append(FLOWCHARTID, flowChartMap);
			templateMap.append(STARSHAPEID, starShapeMap);

			File directory = new File(this.mActivity.getInternalSharedDir(), "HwpTemplate/Draw");
			TEMPLATEDIR = directory.getAbsolutePath();

			// The list index maps to a shape id. The value 35719 marks free drawing, which run
			// sends to the InsertFreeDraw command instead of inserting it here.
			drawObjMap.append(0, 26);
			drawObjMap.append(1, 24);
			drawObjMap.append(2, 2);
			drawObjMap.append(3, 3);
			drawObjMap.append(4, 1);
			drawObjMap.append(5, 4);
			drawObjMap.append(6, 35719);

			// Connect-line list indices 0 to 8 map to shape ids 15 to 23.
			connectLineMap.append(0, 15);
			connectLineMap.append(1, 16);
			connectLineMap.append(2, 17);
			connectLineMap.append(3, 18);
			connectLineMap.append(4, 19);
			connectLineMap.append(5, 20);
			connectLineMap.append(6, 21);
			connectLineMap.append(7, 22);
			connectLineMap.append(8, 23);

			// List position maps to a template path relative to TEMPLATEDIR; the block-arrow,
			// flowchart and star maps work the same way.
			baseShapeMap.append(0, "FG_Basic_Shapes/Rectangle.drt");
			baseShapeMap.append(1, "FG_Basic_Shapes/Parallelogram.drt");
			baseShapeMap.append(2, "FG_Basic_Shapes/Trapezoid.drt");
			baseShapeMap.append(3, "FG_Basic_Shapes/Diamond.drt");
			baseShapeMap.append(4, "FG_Basic_Shapes/Rounded Rectangle.drt");
			baseShapeMap.append(5, "FG_Basic_Shapes/Octagon.drt");
			baseShapeMap.append(6, "FG_Basic_Shapes/Isosceles Triangle.drt");
			baseShapeMap.append(7, "FG_Basic_Shapes/Right Triangle.drt");
			baseShapeMap.append(8, "FG_Basic_Shapes/Oval.drt");
			baseShapeMap.append(9, "FG_Basic_Shapes/Hexagon.drt");
			baseShapeMap.append(10, "FG_Basic_Shapes/Cross.drt");
			baseShapeMap.append(11, "FG_Basic_Shapes/Regular Pentagon.drt");
			baseShapeMap.append(12, "FG_Basic_Shapes/Can.drt");
			baseShapeMap.append(13, "FG_Basic_Shapes/Cube.drt");
			baseShapeMap.append(14, "FG_Basic_Shapes/Bevel.drt");

			blockArrowMap.append(0, "FG_Block_Arrows/Right Arrow.drt");
			blockArrowMap.append(1, "FG_Block_Arrows/Left Arrow.drt");
			blockArrowMap.append(2, "FG_Block_Arrows/Up Arrow.drt");
			blockArrowMap.append(3, "FG_Block_Arrows/Down Arrow.drt");
			blockArrowMap.append(4, "FG_Block_Arrows/Left-Right Arrow.drt");
			blockArrowMap.append(5, "FG_Block_Arrows/Up-Down Arrow.drt");
			blockArrowMap.append(6, "FG_Block_Arrows/Quad Arrow.drt");
			blockArrowMap.append(7, "FG_Block_Arrows/Left-Right-Up Arrow.drt");
			blockArrowMap.append(8, "FG_Block_Arrows/Left-Up Arrow.drt");
			blockArrowMap.append(9, "FG_Block_Arrows/Bent-Up Arrow.drt");
			blockArrowMap.append(10, "FG_Block_Arrows/Striped Right Arrow.drt");
			blockArrowMap.append(11, "FG_Block_Arrows/Notched Right Arrow.drt");
			blockArrowMap.append(12, "FG_Block_Arrows/Pentagon.drt");
			blockArrowMap.append(13, "FG_Block_Arrows/Chevron.drt");
			blockArrowMap.append(14, "FG_Block_Arrows/Right Arrow Callout.drt");
			blockArrowMap.append(15, "FG_Block_Arrows/Down Arrow Callout.drt");
			blockArrowMap.append(16, "FG_Block_Arrows/Left Arrow Callout.drt");
			blockArrowMap.append(17, "FG_Block_Arrows/Up Arrow Callout.drt");
			blockArrowMap.append(18, "FG_Block_Arrows/Left-Right Arrow Callout.drt");
			blockArrowMap.append(19, "FG_Block_Arrows/Quad Arrow Callout.drt");

			flowChartMap.append(0, "FG_FlowChart/Flowchart_Process.drt");
			flowChartMap.append(1, "FG_FlowChart/Flowchart_Alternate Process.drt");
			flowChartMap.append(2, "FG_FlowChart/Flowchart_Decision.drt");
			flowChartMap.append(3, "FG_FlowChart/Flowchart_Data.drt");
			flowChartMap.append(4, "FG_FlowChart/Flowchart_Predefined Process.drt");
			flowChartMap.append(5, "FG_FlowChart/Flowchart_Internal Storage.drt");
			flowChartMap.append(6, "FG_FlowChart/Flowchart_Document.drt");
			flowChartMap.append(7, "FG_FlowChart/Flowchart_Multidocument.drt");
			flowChartMap.append(8, "FG_FlowChart/Flowchart_Terminator.drt");
			flowChartMap.append(9, "FG_FlowChart/Flowchart_Preparation.drt");
			flowChartMap.append(10, "FG_FlowChart/Flowchart_Manual Input.drt");
			flowChartMap.append(11, "FG_FlowChart/Flowchart_Manual Operation.drt");
			flowChartMap.append(12, "FG_FlowChart/Flowchart_Connector.drt");
			flowChartMap.append(13, "FG_FlowChart/Flowchart_Off-page Connector.drt");
			flowChartMap.append(14, "FG_FlowChart/Flowchart_Card.drt");
			flowChartMap.append(15, "FG_FlowChart/Flowchart_Punched Tape.drt");
			flowChartMap.append(16, "FG_FlowChart/Flowchart_Summing Junction.drt");
			flowChartMap.append(17, "FG_FlowChart/Flowchart_Or.drt");
			flowChartMap.append(18, "FG_FlowChart/Flowchart_Collate.drt");
			flowChartMap.append(19, "FG_FlowChart/Flowchart_Sort.drt");
			flowChartMap.append(20, "FG_FlowChart/Flowchart_Extract.drt");
			flowChartMap.append(21, "FG_FlowChart/Flowchart_Merge.drt");
			flowChartMap.append(22, "FG_FlowChart/Flowchart_Stored Data.drt");
			flowChartMap.append(23, "FG_FlowChart/Flowchart_Delay.drt");
			flowChartMap.append(24, "FG_FlowChart/Flowchart_Sequential Access Storage.drt");
			flowChartMap.append(25, "FG_FlowChart/Flowchart_Magnetic Disk.drt");
			flowChartMap.append(26, "FG_FlowChart/Flowchart_Direct Accress Storage.drt");
			flowChartMap.append(27, "FG_FlowChart/Flowchart_Display.drt");

			starShapeMap.append(0, "FG_Star_and_Banners/Explosion1.drt");
			starShapeMap.append(1, "FG_Star_and_Banners/Explosion2.drt");
			starShapeMap.append(2, "FG_Star_and_Banners/4-Point Star.drt");
			starShapeMap.append(3, "FG_Star_and_Banners/5-Point Star.drt");
			starShapeMap.append(4, "FG_Star_and_Banners/8-Point Star.drt");
			starShapeMap.append(5, "FG_Star_and_Banners/16-Point Star.drt");
			starShapeMap.append(6, "FG_Star_and_Banners/24-Point Star.drt");
			starShapeMap.append(7, "FG_Star_and_Banners/32-Point Star.drt");
			starShapeMap.append(8, "FG_Star_and_Banners/Vertical Scroll.drt");
			starShapeMap.append(9, "FG_Star_and_Banners/Horizontal Scroll.drt");
			starShapeMap.append(10, "FG_Star_and_Banners/Wave.drt");

		}

		@Override
		public boolean run(Context context, Command cmd, IControl ctrl) {
			List list = (List) ctrl;
			if (list == null || mActivity == null)
				return false;

			final int viewId = ctrl.getViewId();
			// SparseIntArray.get returns 0 for a view id that is not in groupMap.
			final int group = groupMap.get(viewId);
			final int index = list.getSelectedIndex();
			// An index of -1 means nothing is selected in the list.
			if (index == -1 || group == -1)
				return false;

			// 리턴값. 객체가 삽입되었는지의 여부를 알 수 있다.
			boolean ret = false;
			// 객체가 삽입된 경우 Invalidate 여부.
			boolean isInvalidate = true;
			HncParameterSet pset;
			pset = new HncParameterSet(517);

			if (viewId == DRAWOBJECTID || viewId == CONNECTLINEID) {// 개체
				// 그리기,
				// 연결선의
				// 경우
				final SparseIntArray map = shapeMap.get(viewId);

				int shape = map.get(index);
				// Free drawing returns the result of the InsertFreeDraw command directly. It skips
				// the centre insertion, the recent-list update and the selection reset below.
				if (shape == 35719) { // 자유선의 경우.
					Command command = FrameEngine.getInstance().getCommandManager().find("InsertFreeDraw");
					boolean retval = FrameEngine.getInstance().getCommandManager().getActorManager().run(context, command);
					return retval;
				}

				// 개체 그리기의 26, 24번 모양은 삽입 후 Invalidate하지 않는다.
				if (shape == 26 || shape == 24)
					isInvalidate = false;

				// Items 16384 and 16385 are set to 1, and 16386 carries the shape id taken from
				// the draw-object or connect-line map.
				pset.setUInt(16384, 6, 1);
				pset.setUInt(16385, 6, 1);
				pset.setUInt(16386, 6, shape);
			} else if (viewId == BASEHAPEID || viewId == BLOCKARROWID || viewId == FLOWCHARTID || viewId == STARSHAPEID) {
				// 기타
				// 도형(기본,
				// 블록
				// 화살표,
				// 순서도,
				// 별과
				// 현수막)의
				// 경우
				final SparseArray<String> map = templateMap.get(viewId);
				File file = new File(TEMPLATEDIR, map.get(index));

				pset.setUInt(16384, 6, 1);
				pset.setUInt(16385, 6, 1);
				// Template shapes use 10 in item 16386, with the template file's absolute path in
				// item 16414 and an empty string in 16435.
				pset.setUInt(16386, 6, 10);
				pset.setString(16414, file.getAbsolutePath());
				pset.setString(16435, "");
			}

			// 화면 중앙에 삽입한다.
			Rect rc = mActivity.getHwpView().getViewport();

			// Half the width and height are computed in integer arithmetic before the float
			// conversion; for example, left 0 and width 1081 give 540.
			float xPos = (float) (rc.left + rc.width() / 2);
			float yPos = (float) (rc.top + rc.height() / 2);

			ListContainer listContainer = ListContainer.getParentListContainer(list);
			boolean keepInsertMode = true;
			// 툴박스 안의 리스트가 아닌 경우 삽입 모드 유지.
			if (listContainer != null && listContainer.getContainerType() == Attribute.ContainerType.ToolBox) {
				keepInsertMode = false;
			}

			// The keep-insert flag is set on the workspace before insertShapeObject is called.
			FrameEngine.getInstance().getFrame().getWorkspace().setKeepInsertMode(keepInsertMode);
			ret = mActivity.insertShapeObject(pset, (int) xPos, (int) yPos);
			// 삽입이 성공한 경우 삽입된 항목 리스트 최근목록에 등록.
			if (ret) {
				updateRecentList(list, group, index);

				if (isInvalidate == true) {
					mActivity.getHwpView().updateView();
				}

				mActivity.scrollToSelectionPos();
			}

			// The list selection is cleared whether or not the insert succeeded.
			list.setSelectedIndex(-1);

			return ret;
		}

		/**
		 * On the first call, it finds the recent list next to the shape list and caches it with
		 * setRecentList, so later calls skip the search. It looks at the first child of the list
		 * container's parent panel. If that panel sits inside another LinearPanel, it instead
		 * looks inside the outer panel's first child panel. The first body child of that container
		 * is then used as the RecentList.
		 */
		private void updateRecentList(List list, int group, int index) {
			if (list.getRecentList() == null) {
				ListContainer listContainer = ListContainer.getParentListContainer(list);
				if (listContainer != null) {

					LinearPanel linearPanelParent = (LinearPanel) listContainer.getParentView();
					if (linearPanelParent != null) {

						ListContainer recentListContainer;
						if (linearPanelParent.getParentView() instanceof LinearPanel) {
							linearPanelParent = (LinearPanel) linearPanelParent.getParentView();
							LinearPanel panel = (LinearPanel) linearPanelParent.getAt(0);
							recentListContainer = (ListContainer) panel.getAt(0);

						} else {
							recentListContainer = (ListContainer) linearPanelParent.getAt(0);
						}

						if (recentListContainer != null) {
							RecentList recentList = (RecentList) recentListContainer.getBodyPanel().getAt(0);
							if (recentList != null)
								list.setRecentList(recentList);
						}
					}
				}
			}

			IRecentList recentList = list.getRecentList();
			if (recentList != null) {
				// Records the pick in the recent list and saves the encoded code on the activity;
				// for example, group 3 and index 7 give 407. Nothing is recorded when no recent
				// list is found.
				list.addRecent(index);
				mActivity.setRecentShapeIndex((group + 1) * 100 + index);
			}
		}
	}
}
