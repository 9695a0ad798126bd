/*
 * Holds the shape-editing command actors as inner classes of one holder. Many add nothing to
 * HwpCmdActor. The rest do one of three things: write items into a parameter set in modifySet,
 * swap the action id with setAid, or skip that path in run and hand a list selection to the frame
 * activity's executeFrameGroupUIAction. The modifySet actors share a pattern: fetch the nested set
 * stored under 613, 614 or 629 in the set they receive, create and attach it when absent, then
 * overwrite single items. Some also push the chosen color to the app through setProperty 41 or 42,
 * or -1 after the empty-pen or empty-brush command returns true. Because these are non-static
 * inner classes, each actor needs an enclosing ShapeActor instance to be created.
 */
package com.lordedor.office.hwp.editor.hwplib.actor;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseIntArray;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpColorUtil;
import com.lordedor.office.hwp.editor.hwplib.FontTable;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;

public class ShapeActor {
	/**
	 * Maps a row of the perspective shadow list to the value sent to executeFrameGroupUIAction:
	 * rows 0 and 1 keep their value, row 2 becomes 4, row 3 becomes 2 and row 4 becomes 3. Only
	 * PerspectiveShadowListActor reads it, and its bound check keeps the lookup within these five
	 * entries.
	 */
	static private int[] s_perspectiveShadowIndex = {0, 1, 4, 2, 3};
	//도형액터 (그리기마당)
	//그룹(UNGROUP(그룹풀기), GROUP(그룹묶기))
	public class UngroupActor extends HwpCmdActor {}
	/**
	 * Like UngroupActor above, this declares no members, so its behaviour comes wholly from
	 * HwpCmdActor; the same holds for every align, flip, rotate and order actor below.
	 */
	public class GroupActor extends HwpCmdActor {}

	// 정렬(ALIGN_HORIZ_SPACE_EQUAL(가로로 간격을 같게),
	// ALIGN_VERT_SPACE_EQUAL(세로로 간격을 같게), ALIGN_BOTTOM(아래로 정렬),
	// ALIGN_MIDDLE(세로로 가운데 정렬), ALIGN_TOP(위로 정렬),
	// ALIGN_RIGHT(오른쪽 정렬), ALIGN_CENTER(가로로 가운데 정렬), ALIGN_LEFT(왼쪽 정렬))
	public class AlignHorizSpaceEqualActor extends HwpCmdActor {}
	public class AlignVertSpaceEqualActor extends HwpCmdActor {}
	public class AlignBottomActor extends HwpCmdActor {}
	public class AlignMiddleActor extends HwpCmdActor {}
	public class AlignTopActor extends HwpCmdActor {}
	public class AlignRightActor extends HwpCmdActor {}
	public class AlignCenterActor extends HwpCmdActor {}
	public class AlignLeftActor extends HwpCmdActor {}

	// 회전(FLIP_X(좌우대칭),FLIP_Y(상하대칭), ROTATE_90(시계방향 90 도 회전),ROTATE_270(시계반대방향 90도 회전))
	public class FlipXActor extends HwpCmdActor {}
	public class FlipYActor extends HwpCmdActor {}
	public class Rotate90Actor extends HwpCmdActor {}
	public class Rotate270Actor extends HwpCmdActor {}

	// 순서(ORDER_FIRST(맨앞으로), ORDER_FRONT(앞으로), ORDER_BACK(뒤로), ORDER_LAST(맨뒤로))
	public class OrderFirstActor extends HwpCmdActor {}
	public class OrderFrontActor extends HwpCmdActor {}
	public class OrderBackActor extends HwpCmdActor {}
	public class OrderLastActor extends HwpCmdActor {}

	//선(DASH_STYLE_LIST(점선종류), ARROW_STYLE_LIST(화살표종류))
	public class DashStyleListActor extends HwpCmdActor {
		/**
		 * Stores the selected dash row in item 16386 of the nested set under 613, creating that
		 * set when the incoming set lacks it; for rows 8 and above it also replaces item 16387
		 * with a FontTable value.
		 */
		@Override
		public void modifySet(Context context, Command command, IControl control, HncParameterSet paraSet) {
			// The cast runs before the null test, so that test only catches a missing control.
			List dashStyleList = (List)control;
			
			if( dashStyleList == null ) {
				return;
			}
			
			int	selDashIdx = dashStyleList.getSelectedIndex();
			
			HncParameterSet penParaSet = paraSet.getItemSet(613);
			
			if( penParaSet == null ) {
				penParaSet = new HncParameterSet(613);
				paraSet.setItemSet(613, penParaSet);
			}
			
			penParaSet.setUInt(16386, 6, selDashIdx);
			
			// Rows below 8 leave 16387 untouched. Otherwise row 8 picks index 10, rows 9 and 10
			// pick 11, and any higher row picks 12.
			if( selDashIdx >= 8 ) {
				// 선 종류에 맞는 두께 목록 인덱스
				int sizeIdx;
				
				switch( selDashIdx ) {
					case 8:
						sizeIdx = 10;
						break;
					case 9:
					case 10:
						sizeIdx = 11;
						break;
					default:
						sizeIdx = 12;
						break;
				}
				
				// The FontTable result for that index is stored, not the index itself.
				penParaSet.setUInt(16387, 6, FontTable.getFontSize(sizeIdx));
			}
		}
	}
	
	public class PenWidthStyleListActor extends HwpCmdActor {
		/**
		 * Sets item 16387 from FontTable using the selected row. Before that, it writes 1 into
		 * 16386 when that item is missing or 0, so the width never goes out alongside a 16386 of
		 * 0.
		 */
		@Override
		public void modifySet(Context context, Command command, IControl control, HncParameterSet paraSet) {
			List listCbxCtrl = (List)control;
			
			if( listCbxCtrl == null ) {
				return;
			}
			
			int	selPenStyleIdx = listCbxCtrl.getSelectedIndex();
			HncParameterSet penParaSet = paraSet.getItemSet(613);
			
			if( penParaSet == null ) {
				penParaSet = new HncParameterSet(613);
				paraSet.setItemSet(613, penParaSet);
			}
			
			if (!penParaSet.itemExists(16386) ||
					penParaSet.getInt(16386) == 0) {
				penParaSet.setInt(16386, 5, 1);
			}
			
			penParaSet.setUInt(16387, 6, FontTable.getFontSize(selPenStyleIdx));
		}
	}

	public class ArrowStyleListActor extends HwpCmdActor {
		/**
		 * Turns the selected row into a FontTable slot and flag, stored in 16389 and 16390. It
		 * also sets 16393 and 16394 to 1, and 16391 and 16392 to the fixed hsize, so only the
		 * first two items depend on the selection.
		 */
		@Override
		public void modifySet(Context context, Command command, IControl control, HncParameterSet paraSet) {
			List listCbxCtrl = (List)control;
			
			if( listCbxCtrl == null ) {
				return;
			}
			
			int	selArrowStyleIdx = listCbxCtrl.getSelectedIndex();
			HncParameterSet penParaSet = paraSet.getItemSet(613);
			
			if( penParaSet == null ) {
				penParaSet = new HncParameterSet(613);
				paraSet.setItemSet(613, penParaSet);
			}
			
			// One value feeds both 16391 and 16392, so changing it changes both.
			int hsize = 4;
			
			int slot= FontTable.getFontSlot(selArrowStyleIdx);
			int flag= FontTable.getFontFlag(selArrowStyleIdx);
			
			penParaSet.setUInt(16389, 5, slot);
			penParaSet.setUInt(16390, 5, flag);
			penParaSet.setUInt(16393, 5, 1);
			penParaSet.setUInt(16394, 5, 1);
			penParaSet.setUInt(16391, 5, hsize);
			penParaSet.setUInt(16392, 5, hsize);
		}
	}
	
	//선(선색, 선색없음, 두께스타일, 단일스타일, 단일배색, 배색끄기)
	public class OutlineColorActor extends HwpCmdActor {
		/**
		 * Stores the button's packed color in item 16385 of the 613 set. When the button reports
		 * no color, it sets 16386 to 0 and returns first, so the earlier 16385 value stays as it
		 * was.
		 */
		@Override
		public void modifySet(Context context, Command command, IControl control, HncParameterSet paraSet) {
			ColorButton colorBtnCtrl = (ColorButton)control;
			
			if( colorBtnCtrl == null ) {
				return;
			}
			
			int repColorRef = HwpColorUtil.toPackedColor(colorBtnCtrl.getColor());
			HncParameterSet penParaSet;
			
			if( paraSet.itemExists(613) ) {
				penParaSet = paraSet.getItemSet(613);
			}
			else {
				penParaSet = new HncParameterSet(613);
				paraSet.setItemSet(613, penParaSet);
			}
			
			if( colorBtnCtrl.isNoneColor() ) {
				penParaSet.setInt(16386, 5, 0);
				return;
			}
			
			// A color picked after the none case returns 16386 from 0 to 1; a nonzero value
			// already there is kept.
			if( !penParaSet.itemExists(16386) || penParaSet.getInt(16386) == 0 ) {
				penParaSet.setInt(16386, 5, 1);
			}
			
			penParaSet.setUInt(16385, 9, repColorRef );
		}
	}

	public class EmptyPenActor extends HwpCmdActor {
		/**
		 * Writes 0 into 16386 only when the 613 set already exists; unlike the other actors it
		 * never creates that set, so with no such set nothing is written.
		 */
		@Override
		public void modifySet(Context context, Command command, IControl control, HncParameterSet paraSet) {
			if( paraSet.itemExists(613) == true )
			{
				HncParameterSet penParaSet = paraSet.getItemSet(613);
				
				penParaSet.setInt(16386, 5, 0);
			}
		}
		
		/**
		 * Only when the run returned true does this pass -1 to setProperty 41, the property that
		 * SolidPenListActor fills with the chosen packed color. The Boolean is unboxed in the
		 * test, so a null value throws NullPointerException.
		 */
		@Override
		public void postExecute(Boolean returnValue) {
			super.postExecute(returnValue);
			
			if( returnValue ) {
				HwpApcActivity hwpAC	= mActivity;
				
				hwpAC.getHwpApp().setProperty(41, -1);
			}
		}
	}

	public class SolidPenListActor extends HwpCmdActor {
		/**
		 * Follows the same steps as OutlineColorActor but has no none case: ensure the 613 set,
		 * raise 16386 to 1 when it is 0 or missing, store the packed color in 16385, then send
		 * that color to setProperty 41.
		 */
		@Override
		public void modifySet(Context context, Command command, IControl control, HncParameterSet paraSet) {
			ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl)control;
			
			if( colorPickerCtrl == null ) {
				 return;
			}
			
			int selColorRef	= HwpColorUtil.toPackedColor(colorPickerCtrl.getColor());
			HncParameterSet penParaSet;
			
			if( paraSet.itemExists(613) ) {
				penParaSet = paraSet.getItemSet(613);
			}
			else {
				penParaSet = new HncParameterSet(613);
				paraSet.setItemSet(613, penParaSet);
			}
			
			if (!penParaSet.itemExists(16386) ||
					penParaSet.getInt(16386) == 0) {
				penParaSet.setInt(16386, 5, 1);
			}
			
			penParaSet.setUInt(16385, 9, selColorRef);
			
			int nMenuColor = selColorRef;
			// Unlike EmptyPenActor, which waits for postExecute and uses mActivity, this reaches
			// the activity through FrameEngine and sets the property inside modifySet. The cast
			// requires the frame activity to be an HwpApcActivity.
			HwpApcActivity hwpAC = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();
			
			hwpAC.getHwpApp().setProperty(41, nMenuColor);
		}
	}

	//채우기(채우기색, 채우기색없음, 채우기스타일)
	public class FillColorActor extends HwpCmdActor {
		/**
		 * Works on the set under 614. When the button reports no color, it sets 16385 to 0 and
		 * stops. Otherwise 16385 and 16431 become 1 and the packed color goes into 16404. Items
		 * 16405 and 16406 get defaults only when absent, so values already there survive a new
		 * color.
		 */
		@Override
		public void modifySet(Context context, Command command, IControl control, HncParameterSet paraSet) {
			ColorButton colorButtonCtrl = (ColorButton)control;
			
			if( colorButtonCtrl == null ) {
				return;
			}
			
			int selColorRef = HwpColorUtil.toPackedColor(colorButtonCtrl.getColor());
			HncParameterSet fillParaSet;
			
			if( paraSet.itemExists(614) ) {
				fillParaSet = paraSet.getItemSet(614);
			}
			else {
				fillParaSet = new HncParameterSet(614);
				paraSet.setItemSet(614, fillParaSet);
			}
			
			if( colorButtonCtrl.isNoneColor() ) {
				fillParaSet.setUInt(16385, 9, 0);
				return;
			}
			
			fillParaSet.setUInt(16385, 9, 1);
			fillParaSet.setUInt(16431, 9, 1);
			fillParaSet.setUInt(16404, 9, selColorRef);
			
			if( fillParaSet.itemExists(16405) == false ) {				
				fillParaSet.setUInt(16405, 9, Color.rgb(0, 0, 0));
			}
			
			if( fillParaSet.itemExists(16406) == false ) {
				// -1 is only a default; an existing 16406 is never overwritten here.
				fillParaSet.setInt(16406, 5, -1);
			}
		}
	}
	
	public class SolidBrushListActor extends HwpCmdActor {		
		/**
		 * Mirrors FillColorActor without a none case, then passes the packed color to setProperty
		 * 42, the property that EmptyBrushActor resets to -1.
		 */
		@Override
		public void modifySet(Context context, Command command, IControl control, HncParameterSet paraSet) {
			ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl)control;
			
			if( colorPickerCtrl == null ) {
				return;
			}
			
			int selColorRef	= HwpColorUtil.toPackedColor(colorPickerCtrl.getColor());
			HncParameterSet fillParaSet;
			
			if( paraSet.itemExists(614) ) {
				fillParaSet = paraSet.getItemSet(614);
			}
			else {
				fillParaSet	= new HncParameterSet(614);
				paraSet.setItemSet(614, fillParaSet);
			}
			
			
			fillParaSet.setUInt(16385, 9, 1);
			fillParaSet.setUInt(16431, 9, 1);
			fillParaSet.setUInt(16404, 9, selColorRef);
			
			if( fillParaSet.itemExists(16405) == false ) {				
				fillParaSet.setUInt(16405, 9, HwpColorUtil.toPackedColor(Color.rgb(0, 0, 0)));
			}
			
			if( fillParaSet.itemExists(16406) == false ) {
				fillParaSet.setInt(16406, 5, -1);
			}
			
			HwpApcActivity hwpAC = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();
			
			hwpAC.getHwpApp().setProperty(42, selColorRef);
		}
	}

	public class EmptyBrushActor extends HwpCmdActor {
		/**
		 * Unlike EmptyPenActor, this creates the 614 set when it is missing, so 16385 is written
		 * as 0 in every call.
		 */
		@Override
		public void modifySet(Context context, Command command, IControl control, HncParameterSet paraSet) {
			HncParameterSet fillParaSet;
			
			if( paraSet.itemExists(614) ) {
				fillParaSet = paraSet.getItemSet(614);
			}
			else {
				fillParaSet = new HncParameterSet(614);
				paraSet.setItemSet(614, fillParaSet);
			}
			
			fillParaSet.setUInt(16385, 9, 0);
		}
		
		/**
		 * Resets property 42 to -1 only when the run returned true.
		 */
		@Override
		public void postExecute(Boolean returnValue) {
			super.postExecute(returnValue);
			
			if( returnValue ) {
				HwpApcActivity hwpAC = mActivity;
				
				hwpAC.getHwpApp().setProperty(42, -1);
			}
		}		
	}
	
	public class InnerShadowListActor extends HwpCmdActor {
		/**
		 * Overrides run, so the modifySet path is not used here. After checking the list, the
		 * activity and a nonzero view id, it clears the list selection and calls
		 * executeFrameGroupUIAction with three arguments: the id that getCmdActorMap holds for
		 * this command name, 0, and the chosen row.
		 */
		@Override
		public boolean run(Context context, Command command, IControl control) {
			final HwpApcActivity frameActivity = (HwpApcActivity)FrameEngine.
					getInstance().getFrameActivity();
			final List list = (List)control;
			
			if (list == null || frameActivity == null) {
				return false;
			}
			
			int nViewId = 0;
			
			nViewId = control.getViewId();
			
			// A view id of 0 aborts with false before the selection is read.
			if (nViewId == 0) {
				return false;
			}
			
			int selectIdx = list.getSelectedIndex();
			
			if (selectIdx == -1) {
				return false;
			}
			
			// The row was already copied into selectIdx, so clearing the selection does not change
			// the value sent below.
			list.setSelectedIndex(-1);
			
			Integer i = getCmdActorMap().get(command.getName());
	
			return frameActivity.executeFrameGroupUIAction(i, 0, selectIdx);			
		}
	}

	public class OuterShadowListActor extends HwpCmdActor {
		/**
		 * Same flow as InnerShadowListActor; only the command name, and so the id taken from
		 * getCmdActorMap, differs.
		 */
		@Override
		public boolean run(Context context, Command command, IControl control) {
			final HwpApcActivity frameActivity = (HwpApcActivity)FrameEngine.
					getInstance().getFrameActivity();
			final List list = (List)control;
			
			if (list == null || frameActivity == null) {
				return false;
			}
			
			int nViewId = 0;
			
			nViewId = control.getViewId();
			
			if (nViewId == 0) {
				return false;
			}
			
			int selectIdx = list.getSelectedIndex();
			
			if (selectIdx == -1) {
				return false;
			}
			
			list.setSelectedIndex(-1);
			
			Integer i = getCmdActorMap().get(command.getName());
	
			return frameActivity.executeFrameGroupUIAction(i, 0, selectIdx);			
		}
	}

	public class PerspectiveShadowListActor extends HwpCmdActor {
		/**
		 * Same flow as InnerShadowListActor, except that the selected row is first remapped
		 * through s_perspectiveShadowIndex.
		 */
		@Override
		public boolean run(Context context, Command command, IControl control) {
			final HwpApcActivity frameActivity = (HwpApcActivity)FrameEngine.
					getInstance().getFrameActivity();
			final List list = (List)control;
			
			if (list == null || frameActivity == null) {
				return false;
			}
			
			int nViewId = 0;
			
			nViewId = control.getViewId();
			
			if (nViewId == 0) {
				return false;
			}
			
			// Only rows 0 to 4 are remapped; for example, row 2 is sent as 4. A selection of -1,
			// or any row past the table, passes through unchanged, so -1 still reaches the abort
			// below.
			int selectIdx = list.getSelectedIndex();
			
			// 목록 순서를 원근 그림자 종류 순서로 변환
			if (selectIdx >= 0 && selectIdx < ShapeActor.s_perspectiveShadowIndex.length) {
				selectIdx = ShapeActor.s_perspectiveShadowIndex[list.getSelectedIndex()];
			}
			
			if (selectIdx == -1) {
				return false;
			}
			
			list.setSelectedIndex(-1);
			
			Integer i = getCmdActorMap().get(command.getName());
	
			return frameActivity.executeFrameGroupUIAction(i, 0, selectIdx);
		}
	}

	public class ShapeReflectionListActor extends HwpCmdActor {
		/**
		 * Same flow as InnerShadowListActor, with its own command id.
		 */
		@Override
		public boolean run(Context context, Command command, IControl control) {
			final HwpApcActivity frameActivity = (HwpApcActivity)FrameEngine.
					getInstance().getFrameActivity();
			final List list = (List)control;
			
			if (list == null || frameActivity == null) {
				return false;
			}
			
			int nViewId = 0;
			
			nViewId = control.getViewId();
			
			if (nViewId == 0) {
				return false;
			}
			
			int selectIdx = list.getSelectedIndex();
			
			if (selectIdx == -1) {
				return false;
			}
			
			list.setSelectedIndex(-1);

			Integer i = getCmdActorMap().get(command.getName());
			
			return frameActivity.executeFrameGroupUIAction(i, 0, selectIdx);
		}
	}

	public class ShapeGlowListActor extends HwpCmdActor {
		/**
		 * Same flow as InnerShadowListActor, with its own command id.
		 */
		@Override
		public boolean run(Context context, Command command, IControl control) {
			final HwpApcActivity frameActivity = (HwpApcActivity)FrameEngine.
					getInstance().getFrameActivity();
			final List list = (List)control;
			
			if (list == null || frameActivity == null) {
				return false;
			}
			
			int nViewId = 0;
			
			nViewId = control.getViewId();
			
			if (nViewId == 0) {
				return false;
			}
			
			int selectIdx = list.getSelectedIndex();
			
			if (selectIdx == -1) {
				return false;
			}
			
			list.setSelectedIndex(-1);
			
			Integer i = getCmdActorMap().get(command.getName());
	
			return frameActivity.executeFrameGroupUIAction(i, 0, selectIdx);
		}
	}
	
	public class ShapeSoftEdgeListActor extends HwpCmdActor {
		/**
		 * Same flow as InnerShadowListActor, with its own command id.
		 */
		@Override
		public boolean run(Context context, Command command, IControl control) {
			final HwpApcActivity frameActivity = (HwpApcActivity)FrameEngine.
					getInstance().getFrameActivity();
			final List list = (List)control;
			
			if (list == null || frameActivity == null) {
				return false;
			}
			
			int nViewId = 0;
			
			nViewId = control.getViewId();
			
			if (nViewId == 0) {
				return false;
			}
			
			int selectIdx = list.getSelectedIndex();
			
			if (selectIdx == -1) {
				return false;
			}
			
			list.setSelectedIndex(-1);
			
			Integer i = getCmdActorMap().get(command.getName());
	
			return frameActivity.executeFrameGroupUIAction(i, 0, selectIdx);
		}
	}	
	
	//효과(NO_SHADOW(그림자끄기), SHADOW_LIST(그림자종류), SHADOW_COLOR(그림자 색),
	//SHAPE_GLOW_LIST(네온효과), SHAPE_REFLECTION_LIST(반사효과), SHAPE_SOFT_EDGE_LIST(부드러운 가장자리 ))
	public class ShadowListActor extends HwpCmdActor {
		/**
		 * Maps a shadow list row to the action id given to setAid. It covers rows 0 to 9, but not
		 * in numeric id order: row 2 gives 54280, while row 4 gives 54276.
		 */
		private SparseIntArray shadowActionMap = null;
		
		/**
		 * Keys are appended in ascending order, which SparseIntArray.append stores without
		 * reordering.
		 */
		public ShadowListActor() {
			shadowActionMap = new SparseIntArray();
			shadowActionMap.append(0, 54274);
			shadowActionMap.append(1, 54275);
			shadowActionMap.append(2, 54280);
			shadowActionMap.append(3, 54281);
			shadowActionMap.append(4, 54276);
			shadowActionMap.append(5, 54277);
			shadowActionMap.append(6, 54282);
			shadowActionMap.append(7, 54283);
			shadowActionMap.append(8, 54278);
			shadowActionMap.append(9, 54279);
		}
		
		/**
		 * Returns false without calling the base run when the control is missing or no row is
		 * selected, so the base run is reached only with a selected row.
		 */
		@Override
		public boolean run(Context context, Command command, IControl control) {
			List shadowStyleListCtrl = (List)control;
			
			if( shadowStyleListCtrl == null ) {
				return false;
			}
			
			if( shadowStyleListCtrl.getSelectedIndex() == -1 ) {
				return false;
			}
			
			return super.run( context, command, control );
		}
		
		/**
		 * Writes nothing into the set and only swaps the action id. SparseIntArray.get returns 0
		 * for a row outside 0 to 9, and setAid then receives 0.
		 */
		@Override
		public void modifySet(Context context, Command command, IControl control, HncParameterSet shapeParaSet) {
			List shadowStyleListCtrl = (List)control;
			int				shadowStyleIdx = shadowStyleListCtrl.getSelectedIndex();
			setAid(shadowActionMap.get(shadowStyleIdx));
		}
	}
	
	public class ShadowColorActor extends HwpCmdActor {
		/**
		 * Uses the set under 629: a newly created set starts with 16385 at 1, and the packed color
		 * is then stored in 16386.
		 */
		@Override
		public void modifySet(Context context, Command command, IControl control, HncParameterSet shapeParaSet) {
			ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl)control;
			
			if( colorPickerCtrl == null ) {
				return;
			}
			
			int selColorRef = HwpColorUtil.toPackedColor(colorPickerCtrl.getColor());
			HncParameterSet shdwParaSet = null;
			
			if( shapeParaSet.itemExists(629) ) {
				shdwParaSet	= shapeParaSet.getItemSet(629);
			}
			else {
				shdwParaSet	= new HncParameterSet(629);
				shdwParaSet.setInt(16385, 4, 1);
				shapeParaSet.setItemSet(629, shdwParaSet);
			}
			
			// Needed for sets that already existed, since the new-set branch has already written
			// 1; an existing 0 is raised to 1 before the color goes in.
			if( shdwParaSet.getInt(16385)  == 0 ) {
				shdwParaSet.setInt(16385, 4, 1);	
			}
			
			shdwParaSet.setUInt(16386, 9, selColorRef);
		}
	}
	
	public class ShapeShadingListActor extends HwpCmdActor {
		private final String IncreaseShading = "{IDC_IncreaseShadingList}";
		private final String ReduceShading = "{IDC_ReduceShadingList}";
		
		/**
		 * Maps each of two view ids, resolved from the string keys above, to 0 or 1. Run sends
		 * that number as the middle argument of executeFrameGroupUIAction.
		 */
		private SparseIntArray shadingIdMap = null;
		
		/**
		 * FrameEngine's string manager and frame activity must be available when this actor is
		 * built; the two ids are resolved once here and not refreshed.
		 */
		public ShapeShadingListActor() {
			super();
			
			shadingIdMap = new SparseIntArray();
			
			shadingIdMap.append(FrameEngine.getInstance().getStringManager().
					getIdByString(FrameEngine.getInstance().getFrameActivity(), IncreaseShading), 0);
			shadingIdMap.append(FrameEngine.getInstance().getStringManager().
					getIdByString(FrameEngine.getInstance().getFrameActivity(), ReduceShading), 1);
		}
		
		@Override
		public boolean run(Context context, Command command, IControl control) {
			final HwpApcActivity frameActivity = (HwpApcActivity)FrameEngine.
					getInstance().getFrameActivity();
			final List list = (List)control;
			
			if (list == null || frameActivity == null) {
				return false;
			}
			
			int nViewId = 0;
			
			nViewId = control.getViewId();
			
			if (nViewId == 0) {
				return false;
			}
			
			// get returns 0 for an id that is not in the map, so an unmapped view is passed on
			// with 0, the same value as the first key.
			int shadingIdIdx = shadingIdMap.get(nViewId);
			int selectIdx = list.getSelectedIndex();
			
			if (shadingIdIdx== -1 || selectIdx == -1) {
				return false;
			}

			// Unlike the other list actors in this class, this one leaves the list selection in
			// place.
			Integer i = getCmdActorMap().get(command.getName());
	
			return frameActivity.executeFrameGroupUIAction(i, shadingIdIdx, selectIdx);
		}
	}
	
	/**
	 * These five declare no members and rely wholly on HwpCmdActor.
	 */
	public class NoShadowActor extends HwpCmdActor {}
	public class NoShapeGlowActor extends HwpCmdActor {}
	public class NoShapeReflectionActor extends HwpCmdActor {}
	public class NoShapeShadowActor extends HwpCmdActor {}
	public class NoShapeSoftEdgeActor extends HwpCmdActor {}
	
	//Other
	public class InLineWithTextActor extends HwpCmdActor {
		/**
		 * After the base init, may replace the action id based on the view's state. Selection bits
		 * 0x18 or list type 1 give 54083; otherwise bit 0x80 gives 53842; any other state keeps
		 * the current id. The base init result is returned unchanged.
		 */
		@Override
		public boolean init() {
			final boolean bRet = super.init();
			
			int nSelectionForm = mActivity.getHwpView().getSelectionType();
			int nInputType	= mActivity.getHwpView().getListType();

			// The first test wins when both hold: for example, 0x90 contains 0x10 and 0x80 and
			// still gets 54083.
			if ( (nSelectionForm & 0x18) != 0 || nInputType == 1 ) {
				setAid(54083);
			}
			else if ( (nSelectionForm & 0x80) != 0 ) {
				setAid(53842);
			}
			
			return bRet;
		}
	}
	
	//텍스트박스 삽입
	public class AttachTextBoxActor extends HwpCmdActor {
		/**
		 * Requests the soft keyboard after every execute, because returnValue is not tested.
		 */
		@Override
		public void postExecute(Boolean returnValue) {
			super.postExecute(returnValue);
			mActivity.postShowSoftInput();
		}
	}
	
	//다중선택
	public class MultiSelectActor extends HwpCmdActor {
		/**
		 * Turns on multi-select in the view, then opens the context menu. It returns true without
		 * calling the base run.
		 */
		@Override
		public boolean run(Context context, Command command, IControl control) {
			final HwpApcActivity actv 	= (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();

			actv.getHwpView().setMultiSelectMode(true);
			actv.popupContextMenu();
			
			return true;
		}
	}
	
	//다중선택해제
	public class EndMultiSelectActor extends HwpCmdActor {
		/**
		 * Only clears multi-select mode; unlike MultiSelectActor, it opens no menu.
		 */
		@Override
		public boolean run(Context context, Command command, IControl control) {
			final HwpApcActivity actv 	= (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();

			actv.getHwpView().setMultiSelectMode(false);
			
			return true;
		}
	}
	
	//개체속성복사
	public class CopyShapeFormatActor extends HwpCmdActor {
		/**
		 * Sets each of the five items 28673 to 28677 to 1 with type code 6; a null set is left
		 * alone.
		 */
		@Override
		public void modifySet(Context context, Command command, IControl control, HncParameterSet param) {
			if (param == null) return;
			
			param.setInt(28673, 6, 1);
			param.setInt(28674, 6, 1);
			param.setInt(28675, 6, 1);
			param.setInt(28676, 6, 1);
			param.setInt(28677, 6, 1);
		}
	}
}
