package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.content.Context;
import android.graphics.RectF;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.ListView;
import com.lordedor.androidpc.common.control.widget.ListViewItem;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

import java.util.ArrayList;

/**
 * Updaters for the text outline workspace controls. Each call reads the default text set again
 * right before updating its control.
 */
public class ShapeWSActor
{
	public class WsTextOutlinePenJoinUpdater implements IUpdater {
		@Override
		public void updateView(IControl iCon, int action) {
			// 뷰에 적용 직전에 텍스트 세트를 가져옵니다.
			HncParameterSet txtSet = ShapeWSActor.this.getDefaultTextSet();
			
			Button button = (Button)iCon;

			ListContainer parentContainer = ListContainer.getParentListContainer(iCon);
			int targetId = FrameEngine.getInstance().getStringManager().getIdByString(
			   button.getContext(), "{IDC_WS_TextOutlinePenJoin1}");
			
			Button joinMitter = (Button)parentContainer.findById(targetId);
			int candidateId;
			//마이터 컨트롤에 반응하면 모든 버튼의 상태를 갱신해줍니다.
			if (joinMitter != (Button) button) return;

			candidateId = FrameEngine.getInstance().getStringManager().getIdByString(
			   button.getContext(), "{IDC_WS_TextOutlinePenJoin2}");
			Button joinRound = (Button)parentContainer
			  .findById(candidateId);
			candidateId = FrameEngine.getInstance().getStringManager().getIdByString(
			   button.getContext(), "{IDC_WS_TextOutlinePenJoin3}");
			Button joinBevel = (Button)parentContainer
			  .findById(candidateId);
		
			
			joinMitter.setChecked(false);
			joinRound.setChecked(false);
			joinBevel.setChecked(false);
			
			
			try
			{
			    // If the outline set or its join value is missing, all three buttons stay
			    // unchecked.
			    if (txtSet.itemExists(40963) == false) return;
			    HncParameterSet item = txtSet.getItemSet(40963);
			    
			    if (item.itemExists(40965) == false) return;
			    
				int join = item.getUInt(40965);
				
				// Stored join values do not follow button order: 0 is bevel, 1 is miter and 2 is
				// round. Any other value leaves all three unchecked.
				switch(join)
				{
				case 0:
					joinBevel.setChecked(true);
					break;
				case 1:
					joinMitter.setChecked(true);
					break;
				case 2:
                    joinRound.setChecked(true);
                    break;
				}
				
				// Only the miter button is invalidated, and only when a join value was read.
				button.invalidateView();
			}
			catch (Exception e)
			{
				;
			}
		}
	}
	public class WsTextOutlinePenCapUpdater implements IUpdater {
		@Override
		public void updateView(IControl iCon, int action) {
			// 뷰에 적용 직전에 텍스트 세트를 가져옵니다.
			HncParameterSet txtSet = ShapeWSActor.this.getDefaultTextSet();

			Button capSelected = (Button)iCon;
			ListContainer parentContainer = ListContainer.getParentListContainer(iCon);

			//플랫 캡을 얻어옵니다.
			int targetId = FrameEngine.getInstance().getStringManager().getIdByString(
			   capSelected.getContext(), "{IDC_WS_TextOutlinePenCap1}");
			Button capFlat = (Button)parentContainer
					.findById(targetId);
			//플랫 한번 비교해줍니다.
			if (capFlat != (Button) capSelected) return;

			//나머지 캡을 얻어옵니다.
			targetId = FrameEngine.getInstance().getStringManager().getIdByString(
			   capSelected.getContext(), "{IDC_WS_TextOutlinePenCap2}");
			Button capRound = (Button)parentContainer
			  .findById(targetId);
			targetId = FrameEngine.getInstance().getStringManager().getIdByString(
			   capSelected.getContext(), "{IDC_WS_TextOutlinePenCap3}");
			Button capSquare = (Button)parentContainer
			  .findById(targetId);
			
			//기본 상태로 되돌려버리고, 데이터 조건에 따라서 선을 긋도록 할 겁니다.
			capFlat.setChecked(false);
			capRound.setChecked(false);
			capSquare.setChecked(false);
			try {
			    if (txtSet.itemExists(40963) == false) return;
			    HncParameterSet item = txtSet.getItemSet(40963);
			    
			    if (item.itemExists(40964) == false) return;
                
			    //데이터는 0이 플랫입니다.
				int cap = item.getUInt(40964);
				// Values 0, 1 and 2 map to flat, round and square in button order; other values
				// leave none checked. No invalidateView is called here.
				switch(cap)
				{
				case 0:
					capFlat.setChecked(true);
					break;
				case 1:
					capRound.setChecked(true);
					break;
				case 2:
					capSquare.setChecked(true);
					break;
				}
			}
			catch (Exception e)
			{
			}

		}

	}

	public class WsTextOutlineDashTypeListUpdater implements IUpdater {
		@Override
		public void updateView(IControl iCon, int action) {
			// 뷰에 적용 직전에 텍스트 세트를 가져옵니다.
			HncParameterSet txtSet = ShapeWSActor.this.getDefaultTextSet();
			
			List list = (List)iCon;
			
			try
			{
                if (txtSet.itemExists(40963)) {
                    HncParameterSet item = txtSet.getItemSet(40963);
                    // The dash type is stored under the same key number as the outline set, one
                    // level down. The value is used directly as the list index.
                    if (item.itemExists(40963)) {
                        int dash = item.getUInt(40963);
                        list.setSelectedIndex(dash);
                        list.invalidateView();
                        
                        return;
                    }
                }
            } catch (Exception e) {
                ;
            }
            
            // A missing value or any exception clears the selection instead of keeping an old one.
            list.setUnselectAll();
            list.invalidateView();
			
		}
	}
	public class WsTextOutlineDashStyleUpdater implements IUpdater {
		@Override
		public void updateView(IControl iCon, int action) {
			// 뷰에 적용 직전에 텍스트 세트를 가져옵니다.
			HncParameterSet txtSet = ShapeWSActor.this.getDefaultTextSet();
			
			Button button = (Button)iCon;

			int targetId = FrameEngine.getInstance().getStringManager().getIdByString(
			   button.getContext(), "{IDC_WS_TextOutlineDashTypeList}");
			ListContainer parent = ListContainer.getParentListContainer(iCon);
			List list = (List)parent.findById(targetId); 
			
			try
			{			
				if (txtSet.itemExists(40963))
				{
					HncParameterSet item = txtSet.getItemSet(40963);
					if (item.itemExists(40963))
					{
						int dash = item.getUInt(40963);
						// The button shows the bitmap of the list item at the stored dash index.
						// An out-of-range index throws, is caught, and falls through to the first
						// item.
						button.setBitmap(list.getListItem(dash).getBitmap());
						button.invalidateView();
						
						return;
					}
				}
			}
			catch (Exception e)
			{
				;
			}

			//리스트 첫번째 아이템의 비트맵으로 채워보도록 하자!
			button.setBitmap(list.getListItem(0).getBitmap());
			button.invalidateView();
		}
	}
	public class WsTextOutlinePenWidthUpdater implements IUpdater {
		@Override
		public void updateView(IControl iCon, int action) {
			// 뷰에 적용 직전에 텍스트 세트를 가져옵니다.
			HncParameterSet txtSet = ShapeWSActor.this.getDefaultTextSet();
			
			Spin penWidth = (Spin)iCon;
			
			try
			{			
			    if (txtSet.itemExists(40963)) {
                    HncParameterSet item = txtSet.getItemSet(40963);
                    if (item.itemExists(40961)) {
                    	float lwidth = item.getFloat(40961);
                    	
                        // 12700은 1PT를 의미하는 값입니다.
                        penWidth.setCur(lwidth / 12700.0f);
                        penWidth.invalidateView();
                        return;
                    }
                }
			}
			catch (Exception e)
			{
				;
			}

			//디폴트!
			penWidth.setCur(0.0);
			penWidth.invalidateView();
		}
	}

	/**
	 * Base for the add and delete buttons. The slider is looked up once and cached; while the
	 * workspace is null it stays null and the lookup is retried on the next call.
	 */
	class WsTextOutlineGradationSliderButtonUpdater {
		protected GradationSlider slider = null;

		private WsTextOutlineGradationSliderButtonUpdater() {
		}

		protected void initControl(IControl iCon) {
			if (slider == null && iCon != null) {
				if (FrameEngine.getInstance().getFrame()
						.getWorkspace() == null)
					return;
				ListContainer con = ListContainer
						.getParentListContainer(iCon);
				int targetId = FrameEngine.getInstance().getStringManager()
						.getIdByString(iCon.getViewContext(),
								"{IDC_WS_TextOutlineGradationSlider}");
				slider = (GradationSlider) con.findById(targetId);
			}
		}
	}

	public class WsTextOutlineGradationSliderAddUpdater extends
			WsTextOutlineGradationSliderButtonUpdater implements IUpdater {
		public WsTextOutlineGradationSliderAddUpdater() {
			super();
		}

		@Override
		public void updateView(IControl iCon, int action) {
			initControl(iCon);

			// With no slider found the button stays enabled.
			if (slider != null && slider.getEndPointList() != null
					&& 10 <= slider.getEndPointList().size()) {
				iCon.setControlEnabled(false);
				return;
			}
			iCon.setControlEnabled(true);
		}
	}

	public class WsTextOutlineGradationSliderDeleteUpdater extends
			WsTextOutlineGradationSliderButtonUpdater implements IUpdater {
		public WsTextOutlineGradationSliderDeleteUpdater() {
			super();
		}

		@Override
		public void updateView(IControl iCon, int action) {
			initControl(iCon);

			if (slider != null && slider.getEndPointList() != null
					&& slider.getEndPointList().size() <= 2) {
				iCon.setControlEnabled(false);
				return;
			}
			iCon.setControlEnabled(true);
		}
	}

	public class WsTextOutlineGradationSliderUpdater implements IUpdater,
			ListView.OnItemSelectedListener {
		GradationSlider slider;
		Context context;

		boolean isUpdating = false;

		@Override
		public void updateView(IControl iCon, int action) {
			// 뷰에 적용 직전에 텍스트 세트를 가져옵니다.

			HncParameterSet txtSet = ShapeWSActor.this.getDefaultTextSet();

			HCell act = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			// This return happens before the guard is set, so isUpdating is never left true by it.
			if (act == null)
				return;

			// Re-entry guard: a call made while an update is still running returns without doing
			// anything. The flag is cleared at the end because the catch swallows every exception.
			if (isUpdating)
				return;
			isUpdating = true;

			try {
				slider = (GradationSlider) iCon;
				context = ((GradationSlider) iCon).getContext();

				// The listener is attached only once, so repeated updates do not register it
				// again.
				if (!slider.IsInitStateChangeListener())
					slider.setOnStateChangeListener(gradationStateChangeListener);

				GradationSlider.EndPoint curEndPoint = slider.getSelectedEndPoint();
				// curEndPoint is taken before initEndPoint so the previous selection can still be
				// matched after the list is rebuilt.
				slider.initEndPoint();

				// 시작, 끝 Endpoint는 기본으로 깔아 줍니다.
				slider.addEndPoint(0).setColor(
						android.graphics.Color.rgb(0, 0, 0));
				slider.addEndPoint(100).setColor(
						android.graphics.Color.rgb(255, 255, 255));

				if (txtSet.itemExists(40963)) {
					HncParameterSet item = txtSet
							.getItemSet(40963);
					if (item.itemExists(40971)) {
						HncParameterSet filling = item
								.getItemSet(40971);
						// 2: 그라데이션 채우기
						if (filling.getUInt(40962) == 2) {
							if (filling
									.itemExists(40964)) {
								HncParameterSet infoSet = filling
										.getItemSet(40964);

                                HncParameterArray parArray = infoSet.getItemArray(40968);
                                // When gradient data is present, the two default points are
                                // dropped and only the stored stops are shown.
                                slider.initEndPoint();
                                for (int i = 0; i < HncParameterArray.nativeGetCount(parArray.handle); i++) {
                                    HncParameterSet itemSet = parArray.getItemSet(i);
                                    HncParameterSet color = itemSet.getItemSet(40961);
                                    Float alpha = itemSet.getFloat(40962);
                                    Float point = itemSet.getFloat(40963);
                                    // Stored positions run from 0 to 1 and the slider uses 0 to
                                    // 100; the cast truncates, so 0.355 becomes 35. Alpha is
                                    // rounded instead, so 0.5 becomes 50.
                                    GradationSlider.EndPoint addPointedge = slider.addEndPoint((int) (point * 100));
                                    addPointedge.setColor(UpdateUtil.convertColor(act.mHclViewLayout.colorRenderer.getRenderColor(color.handle)));
                                    addPointedge.setAlpha(Math.round(alpha * 100));
                                }

                                // The old selection is mapped to the matching point in the rebuilt
                                // list; with no earlier selection the last end point is selected.
                                if (curEndPoint != null)
                                    slider.setSelectedEndPoint(slider.getEqualEndPoint(curEndPoint));
                                else
                                    slider.setSelectedEndPoint(slider.getEndPoint(slider.getEndPointList().size() - 1));

                                slider.invalidateView();
							}
						}
					}
				}

			} catch (Exception e) {
				slider.initEndPoint();

				// 시작, 끝 Endpoint는 기본으로 깔아 줍니다.
				slider.addEndPoint(0).setColor(
						android.graphics.Color.rgb(0, 0, 0));
				slider.addEndPoint(100).setColor(
						android.graphics.Color.rgb(255, 255, 255));

				slider.invalidateView();

			}

			isUpdating = false;
		}

		/**
		 * Item selection has no effect on this slider.
		 */
		@Override
		public void onItemSelectedListener(ArrayList<ListViewItem> inItem,
				ArrayList<Integer> inPos) {
		}

		private GradationSlider.OnStateChangeListener gradationStateChangeListener = new GradationSlider.OnStateChangeListener() {

			private Button addLineGradationButton = null;
			private Button deleteLineGradationButton = null;

			@Override
			public void onStateChanged(int stateKind,
					com.lordedor.androidpc.common.control.widget.GradationSlider.EndPoint selEndPoint,
					int nSelIndex) {
				// The add and delete buttons are found lazily on the first state change. With no
				// workspace or selected item the call returns and the buttons keep their state.
				if (addLineGradationButton == null
						&& deleteLineGradationButton == null) {
					Workspace workspace = FrameEngine.getInstance()
							.getFrame().getWorkspace();
					if (workspace == null)
						return;

					WorkspaceItem wsItem = workspace.getSelectItem();
					if (wsItem == null)
						return;
					wsItem.findWorkspaceItemTab();
					ListContainer con = ListContainer
							.getParentListContainer(slider);

					int targetId = FrameEngine.getInstance().getStringManager()
							.getIdByString(context,
									"{IDC_WS_TextOutlineGradationSliderAdd}");
					addLineGradationButton = (Button) con
							.findById(targetId);
					targetId = FrameEngine.getInstance()
							.getStringManager()
							.getIdByString(context,
									"{IDC_WS_TextOutlineGradationSliderDelete}");
					deleteLineGradationButton = (Button) con
							.findById(targetId);
				}
				// State 0 can only disable add, at ten or more points, and always re-enables
				// delete. State 1 can only disable delete, at two or fewer points, and always
				// re-enables add. Other state kinds change nothing.
				switch (stateKind) {
				case 0:
					if (slider != null
							&& addLineGradationButton != null
							&& slider.getEndPointList() != null
							&& 10 <= slider
									.getEndPointList().size()) {
						addLineGradationButton.setControlEnabled(false);
					}
					if (deleteLineGradationButton != null) {
						deleteLineGradationButton.setControlEnabled(true);
					}
					break;
				case 1:
					if (slider != null
							&& deleteLineGradationButton != null
							&& slider.getEndPointList() != null
							&& slider.getEndPointList().size() <= 2) {
						deleteLineGradationButton.setControlEnabled(false);
					}
					if (addLineGradationButton != null) {
						addLineGradationButton.setControlEnabled(true);
					}
					break;
				}

			}
		};
	}

	public class WsTextOutlineGradientAngleUpdater implements IUpdater {
		@Override
		public void updateView(IControl iCon, int action) {
			// 뷰에 적용 직전에 텍스트 세트를 가져옵니다.
			HncParameterSet txtSet = ShapeWSActor.this.getDefaultTextSet();
			
			Spin spin = (Spin)iCon;
			if (txtSet.itemExists(40963)) {
				HncParameterSet item = txtSet
						.getItemSet(40963);
				if (item == null)
					return;
				if (item.itemExists(40971)) {
					HncParameterSet filling = item
							.getItemSet(40971);
					if (filling == null)
						return;
					// Any fill type other than gradient (2) leaves the spin untouched and not
					// invalidated.
					if (filling.getUInt(40962) == 2) {
						if (filling
								.itemExists(40964)) {
							HncParameterSet infoSet = filling
									.getItemSet(40964);

							if (infoSet.itemExists(40961)) {
								// 0: 선형 그라데이션일 때만 각도를 사용합니다.
								if (infoSet.getUInt(40961) == 0) {
									float angle = infoSet.getFloat(40962);
									spin.setEnabled(true);
									spin.setCur(angle);
								} else {
									spin.setEnabled(false);

								}
								iCon.invalidateView();

							}
						}
					}
				}
			}

		}
	}

	public class WsTextOutlineGradientRadialDirectionUpdater implements
			IUpdater {
		/**
		 * Does nothing; radial direction buttons are checked by
		 * WsTextOutlineGradientRectangularDirectionUpdater.
		 */
		@Override
		public void updateView(IControl iCon, int action) {
		}
	}

	public class WsTextOutlineGradientLinearDirectionUpdater implements
			IUpdater {
		/**
		 * Does nothing; linear direction buttons are checked by
		 * WsTextOutlineGradientRectangularDirectionUpdater.
		 */
		@Override
		public void updateView(IControl iCon, int action) {

		}
	}

	public class WsTextOutlineGradientRectangularDirectionUpdater implements
			IUpdater {
		@Override
		public void updateView(IControl iCon, int action) {
			// 뷰에 적용 직전에 텍스트 세트를 가져옵니다.
			HncParameterSet txtSet = ShapeWSActor.this.getDefaultTextSet();
			
			Button button = (Button)iCon;

			ListContainer parentContainer = ListContainer.getParentListContainer(iCon);
			int targetId = FrameEngine.getInstance().getStringManager().getIdByString(
			   button.getContext(), "{IDC_WS_TextOutlineGradientRectangularDirection1}");
			
			Button direction1 = (Button)parentContainer.findById(targetId);
			// 첫 번째 버튼에 반응할 때만 모든 버튼의 상태를 갱신해줍니다.
			if (direction1 != (Button) button) return;

			targetId = FrameEngine.getInstance().getStringManager().getIdByString(
			   button.getContext(), "{IDC_WS_TextOutlineGradientRectangularDirection2}");
            Button direction2 = (Button)parentContainer.findById(targetId);
            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientRectangularDirection3}");
            Button direction3 = (Button)parentContainer.findById(targetId);
            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientRectangularDirection4}");
            Button direction4 = (Button)parentContainer.findById(targetId);
            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientRectangularDirection5}");
            Button direction5 = (Button)parentContainer.findById(targetId);

            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientRadialDirection1}");
            Button direction6 = (Button)parentContainer.findById(targetId);
            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientRadialDirection2}");
            Button direction7 = (Button)parentContainer.findById(targetId);
            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientRadialDirection3}");
            Button direction8 = (Button)parentContainer.findById(targetId);
            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientRadialDirection4}");
            Button direction9 = (Button)parentContainer.findById(targetId);
            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientRadialDirection5}");
            Button direction10 = (Button)parentContainer.findById(targetId);

            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection1}");
            Button direction11 = (Button)parentContainer.findById(targetId);
            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection2}");
            Button direction12 = (Button)parentContainer.findById(targetId);
            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection3}");
            Button direction13 = (Button)parentContainer.findById(targetId);
            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection4}");
            Button direction14 = (Button)parentContainer.findById(targetId);
            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection5}");
            Button direction15 = (Button)parentContainer.findById(targetId);
            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection6}");
            Button direction16 = (Button)parentContainer.findById(targetId);
            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection7}");
            Button direction17 = (Button)parentContainer.findById(targetId);
            targetId = FrameEngine.getInstance().getStringManager().getIdByString(
                    button.getContext(), "{IDC_WS_TextOutlineGradientLinearDirection8}");
            Button direction18 = (Button)parentContainer.findById(targetId);
			
			
			//기본 상태로 되돌려버리고, 데이터 조건에 따라서 선을 긋도록 할 겁니다.
            direction1.setChecked(false);
            direction2.setChecked(false);
            direction3.setChecked(false);
            direction4.setChecked(false);
            direction5.setChecked(false);
            direction6.setChecked(false);
            direction7.setChecked(false);
            direction8.setChecked(false);
            direction9.setChecked(false);
            direction10.setChecked(false);
            direction11.setChecked(false);
            direction12.setChecked(false);
            direction13.setChecked(false);
            direction14.setChecked(false);
            direction15.setChecked(false);
            direction16.setChecked(false);
            direction17.setChecked(false);
            direction18.setChecked(false);
			
			
			try
			{
                if (txtSet.itemExists(40963)) {
                    HncParameterSet item = txtSet
                            .getItemSet(40963);

                    if (item.itemExists(40971)) {
                        HncParameterSet filling = item
                                .getItemSet(40971);

                        if (filling.getUInt(40962) == 2) {
                            if (filling
                                    .itemExists(40964)) {
                                HncParameterSet infoSet = filling
                                        .getItemSet(40964);

                                if (infoSet.itemExists(40961)) {
                                int fillType = infoSet.getUInt(40961);

                                // 0: 선형, 1: 원형, 2: 사각형
                                switch (fillType) {
                                    case 0: {
                                        float angle = infoSet.getFloat(40962);
                                        // Angles are compared with exact float equality, so only
                                        // values stored as exactly 45, 135, 315, 225, 90, 270, 0
                                        // or 180 check a linear button; any other angle, for
                                        // example 30 or 44.9, leaves all eighteen buttons
                                        // unchecked.
                                        if (angle == 45)
                                            direction11.setChecked(true);
                                        else if (angle == 135)
                                            direction12.setChecked(true);
                                        else if (angle == 315)
                                            direction13.setChecked(true);
                                        else if (angle == 225)
                                            direction14.setChecked(true);
                                        else if (angle == 90)
                                            direction15.setChecked(true);
                                        else if (angle == 270)
                                            direction16.setChecked(true);
                                        else if (angle == 0)
                                            direction17.setChecked(true);
                                        else if (angle == 180)
                                            direction18.setChecked(true);
                                        break;
                                    }
                                    case 1:
                                    case 2: {

                                        // Key 40964 holds the rect compared with the preset fill
                                        // rect and key 40965 the rect compared with the preset
                                        // tile rect; the edges are read in left, top, right,
                                        // bottom order.
                                        HncParameterSet set1 = infoSet.getItemSet(40964);
                                        HncParameterSet set2 = infoSet.getItemSet(40965);
                                        RectF centerRect = new RectF(0, 0, 0, 0);
                                        centerRect.left = set2.getFloat(40961);
                                        centerRect.top = set2.getFloat(40962);
                                        centerRect.right = set2.getFloat(40963);
                                        centerRect.bottom = set2.getFloat(40964);

                                        RectF angleRect = new RectF(0, 0, 0, 0);
                                        angleRect.left = set1.getFloat(40961);
                                        angleRect.top = set1.getFloat(40962);
                                        angleRect.right = set1.getFloat(40963);
                                        angleRect.bottom = set1.getFloat(40964);

                                        boolean isFound;
                                        int findIntex = -1;

                                        // 미리 정의된 채우기/타일 영역과 같은 항목을 찾습니다.
                                        for (int i = 0; i < 5; i++) {
                                            RectF fillRect = UpdateUtil.getPresetFillRect(i);
                                            RectF tileRect = UpdateUtil.getPresetTileRect(i);

                                            isFound = true;

                                            if (!(fillRect.left == angleRect.left
                                                    && fillRect.top == angleRect.top
                                                    && fillRect.right == angleRect.right
                                                    && fillRect.bottom == angleRect.bottom)) {
                                                isFound = false;
                                            } else if (!(tileRect.left == centerRect.left
                                                    && tileRect.top == centerRect.top
                                                    && tileRect.right == centerRect.right
                                                    && tileRect.bottom == centerRect.bottom)) {
                                                isFound = false;
                                            }


                                            if (isFound == true) {
                                                findIntex = i;
                                                break;
                                            }

                                        }


                                        // Preset order does not follow button numbering: index 2
                                        // maps to the fifth button and indexes 3 and 4 to the
                                        // third and fourth. Fill type 1 checks a radial button,
                                        // while type 2 reaches the else branch and checks a
                                        // rectangular one.
                                        switch (findIntex) {
                                            case 0:
                                                if (fillType == 1)
                                                    direction6.setChecked(true);
                                                else
                                                    direction1.setChecked(true);
                                                break;
                                            case 1:
                                                if (fillType == 1)
                                                    direction7.setChecked(true);
                                                else
                                                    direction2.setChecked(true);
                                                break;
                                            case 2:
                                                if (fillType == 1)
                                                    direction10.setChecked(true);
                                                else
                                                    direction5.setChecked(true);
                                                break;
                                            case 3:
                                                if (fillType == 1)
                                                    direction8.setChecked(true);
                                                else
                                                    direction3.setChecked(true);
                                                break;
                                            case 4:
                                                if (fillType == 1)
                                                    direction9.setChecked(true);
                                                else
                                                    direction4.setChecked(true);
                                                break;
                                        }
                                        break;
                                    }
                                    default:
                                        break;
                                }
                                }
                            }
                        }
                    }
                }
			}
			catch (Exception e)
			{
			}

		}
	}
}
