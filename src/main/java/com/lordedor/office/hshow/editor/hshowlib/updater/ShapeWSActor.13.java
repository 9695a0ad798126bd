package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.GradationSlider.EndPoint;
import com.lordedor.androidpc.common.control.widget.GradationSlider.OnStateChangeListener;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

/**
 * Holds the updaters that refresh the text outline controls from the set returned by
 * getDefaultTextSet.
 */
public class ShapeWSActor {

	public class WsTextOutlineDashTypeListUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context mContext = control.getViewContext();
			if (mContext == null) {
				return;
			}
			HncParameterSet pHParaset = getDefaultTextSet(mContext);
			List list = (List) control;
			try {
				// The stored dash type is used directly as the list index. Any failure while
				// reading or selecting falls through to clearing the selection.
				if (pHParaset.itemExists(40963)) {
					HncParameterSet hline = pHParaset.getItemSet(40963);
					if (hline.itemExists(40963)) {
						list.setSelectedIndex(hline.getUInt(40963));
						list.invalidateView();
						return;
					}
				}
			} catch (Exception e) {
			}
			list.setUnselectAll();
			list.invalidateView();
		}
	}

	public class WsTextOutlineDashStyleUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context mContext = control.getViewContext();
			if (mContext == null) {
				return;
			}
			HncParameterSet pHParaset = getDefaultTextSet(mContext);
			com.lordedor.androidpc.common.control.widget.Button button = (com.lordedor.androidpc.common.control.widget.Button) control;
			int buttonID = FrameEngine.getInstance().getStringManager().getIdByString(mContext,
					"{IDC_WS_TextOutlineDashTypeList}");
			Workspace workspace = getWorkspace(mContext);
			if (workspace == null) {
				return;
			}

			ListContainer viewTabListContainer = (ListContainer) ((Panel) workspace.getSelectItem().findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(mContext,
							"{IDC_WS_TextPropertyTab}")).findChildViewById(FrameEngine.getInstance().getStringManager()
					.getIdByString(mContext, "{IDC_Shape_WS_Drawing_Panel}"))).findChildViewById(
					FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Drawing_Outline}"));
			// The dash type list is found so its item bitmaps can be shown on this button.
			List list = (List) viewTabListContainer.findById(buttonID);

			try {
				if (pHParaset.itemExists(40963)) {
					HncParameterSet hline = pHParaset.getItemSet(40963);
					if (hline.itemExists(40963)) {
						// The stored dash type is used as an index into the list items. If it is
						// missing, or the lookup throws, the bitmap of item 0 is shown instead.
						button.setBitmap(list.getListItem(hline.getUInt(40963)).getBitmap());
						button.invalidateView();
						return;
					}
				}
			} catch (Exception e) {
			}
			button.setBitmap(list.getListItem(0).getBitmap());
			button.invalidateView();
		}
	}

	public class WsTextOutlinePenWidthUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context mContext = control.getViewContext();
			if (mContext == null) {
				return;
			}
			HncParameterSet pHParaset = getDefaultTextSet(mContext);
			Spin spinPenWidth = (Spin) control;
			try {
				if (pHParaset.itemExists(40963)) {
					HncParameterSet hLineSet = pHParaset.getItemSet(40963);
					if (hLineSet.itemExists(40961)) {
						// The stored width is divided by 12700 before it is shown. For example,
						// 25400 shows as 2.0 and 6350 shows as 0.5.
						spinPenWidth.setCur(hLineSet.getFloat(40961) / 12700);
						spinPenWidth.invalidateView();
						return;
					}
				}
			} catch (Exception e) {
			}
			// Zero is shown when no width is stored or reading it fails.
			spinPenWidth.setCur(0.0);
			spinPenWidth.invalidateView();
		}
	}

	/**
	 * This is the shared base for the add and delete updaters. It finds the outline gradation
	 * slider whose stop count decides their enabled state.
	 */
	class WsTextOutlineGradationSliderButtonUpdater extends HslIsEnabled {
		protected GradationSlider slider = null;

		private WsTextOutlineGradationSliderButtonUpdater() {
		}

		protected void initControl(Context mContext) {
			// The slider is looked up once and cached, so later calls reuse it. If there is no
			// workspace or text property tab, the slider stays null and the lookup is tried again
			// on the next call.
			if (slider == null && mContext != null) {
				Workspace workspace = getWorkspace(mContext);
				if (workspace == null) {
					return;
				}
				TabItem item = workspace.getSelectItem().findWorkspaceItemTab()
						.findTabItemById(
								FrameEngine.getInstance().getStringManager()
										.getIdByString(mContext, "{IDC_WS_TextPropertyTab}"));
				if (item == null) {
					return;
				}
				Panel viewPanel = (Panel) item.findChildViewById(FrameEngine
						.getInstance().getStringManager()
						.getIdByString(mContext, "{IDC_Shape_WS_Drawing_Panel}"));

				ListContainer viewTabListContainer = (ListContainer) viewPanel
						.findChildViewById(FrameEngine
								.getInstance()
								.getStringManager()
								.getIdByString(mContext, "{IDS_ShapeWS_Drawing_Outline}"));
				slider = (GradationSlider) viewTabListContainer
						.findById(FrameEngine
								.getInstance()
								.getStringManager()
								.getIdByString(mContext,
										"{IDC_WS_TextOutlineGradationSlider}"));
			}
		}
	}

	public class WsTextOutlineGradationSliderAddUpdater extends
			WsTextOutlineGradationSliderButtonUpdater {
		@Override
		public void updateUI(IControl control) {
			initControl(control.getViewContext());

			// Adding is blocked at 10 or more stops. If the slider was not found, the button stays
			// enabled.
			if (slider != null && slider.getEndPointList() != null
					&& 10 <= slider.getEndPointList().size()) {
				control.setControlEnabled(false);
			} else {
				control.setControlEnabled(true);
			}
		}
	}

	public class WsTextOutlineGradationSliderDeleteUpdater extends
			WsTextOutlineGradationSliderButtonUpdater {
		@Override
		public void updateUI(IControl control) {
			initControl(control.getViewContext());

			// Deleting is blocked at 2 or fewer stops, so a gradient always keeps its two ends. If
			// the slider was not found, the button stays enabled.
			if (slider != null && slider.getEndPointList() != null
					&& slider.getEndPointList().size() <= 2) {
				control.setControlEnabled(false);
			} else {
				control.setControlEnabled(true);
			}
		}
	}

	/**
	 * Rebuilds the gradation slider stops from the stored outline fill. It also wires the listener
	 * that keeps the add and delete buttons enabled within the stop limits.
	 */
	public class WsTextOutlineGradationSliderUpdater extends HslIsEnabled implements OnItemSelectedListener {
		GradationSlider slider;
		Context mContext;
		boolean isUpdating = false;

		private OnStateChangeListener gradationStateChangeListener = new OnStateChangeListener() {
			private Button addButton = null;
			private Button deleteButton = null;

			@Override
			public void onStateChanged(int state, EndPoint point, int nData) {
				// The add and delete buttons are looked up on the first state change and then
				// kept. The lookup runs again only while both are still null.
				if ((addButton == null) && (deleteButton == null)) {
					Workspace workspace = getWorkspace(mContext);
					if (workspace == null) {
						return;
					}
					TabItem item = workspace.getSelectItem().findWorkspaceItemTab()
							.findTabItemById(
									FrameEngine.getInstance().getStringManager()
											.getIdByString(mContext, "{IDC_WS_TextPropertyTab}"));
					if (item == null) {
						return;
					}
					Panel viewPanel = (Panel) item.findChildViewById(FrameEngine
							.getInstance().getStringManager()
							.getIdByString(mContext, "{IDC_Shape_WS_Drawing_Panel}"));

					ListContainer viewTabListContainer = (ListContainer) viewPanel
							.findChildViewById(FrameEngine
									.getInstance()
									.getStringManager()
									.getIdByString(mContext, "{IDS_ShapeWS_Drawing_Outline}"));
					addButton = (Button) viewTabListContainer
							.findById(FrameEngine
									.getInstance()
									.getStringManager()
									.getIdByString(mContext,
											"{IDC_WS_TextOutlineGradationSliderAdd}"));
					deleteButton = (Button) viewTabListContainer
							.findById(FrameEngine
									.getInstance()
									.getStringManager()
									.getIdByString(mContext,
											"{IDC_WS_TextOutlineGradationSliderDelete}"));

				}

				switch (state) {

					// State 0 re-enables delete, and it disables add once 10 or more stops exist.
					// State 1 does the reverse, disabling delete at 2 or fewer stops. Other states
					// change nothing. These limits must match the add and delete updaters.
					case 0:

						if (slider != null && addButton != null
								&& slider.getEndPointList() != null
								&& 10 <= slider.getEndPointList().size()) {
							addButton.setControlEnabled(false);
						}

						if (deleteButton != null) {
							deleteButton.setControlEnabled(true);
						}
						break;

					case 1:

						if (slider != null && deleteButton != null
								&& slider.getEndPointList() != null
								&& slider.getEndPointList().size() <= 2) {
							deleteButton.setControlEnabled(false);
						}

						if (addButton != null) {
							addButton.setControlEnabled(true);
						}
						break;

					default:
						break;
				}
			}
		};

		@Override
		public void updateUI(IControl control) {
			mContext = control.getViewContext();
			if (mContext == null) {
				return;
			}
			// The context must be an HShow, because the stop colours are resolved through its
			// getRenderColor.
			HShow hShow = (HShow) mContext;
			HncParameterSet pHParaset = getDefaultTextSet(mContext);
			// Nested calls are dropped while the slider is being rebuilt, because the end-point
			// edits below could otherwise start a second refresh partway through. Both exits from
			// the try clear this flag again. The context is stored before this check so the state
			// listener always uses the latest one.
			if (isUpdating) {
				return;
			}
			isUpdating = true;

			try {
				slider = (GradationSlider) control;
				if (slider.IsInitStateChangeListener() == false) {
					slider.setOnStateChangeListener(gradationStateChangeListener);
				}
				// The selection is saved before initEndPoint discards the current points. It is
				// then matched against the rebuilt list so the user's chosen stop stays selected.
				EndPoint orgEndPoint = slider.getSelectedEndPoint();
				// The default is a black-to-white gradient from 0 to 100. It stays in place
				// whenever the line set holds no gradation fill.
				slider.initEndPoint();
				slider.addEndPoint(0).setColor(Color.rgb(0, 0, 0));
				slider.addEndPoint(100).setColor(Color.rgb(255, 255, 255));
				if (pHParaset.itemExists(40963)) {
					HncParameterSet hLineSet = pHParaset.getItemSet(40963);
					if (hLineSet.itemExists(40971)) {
						HncParameterSet gradationFill = hLineSet.getItemSet(40971);
						if (gradationFill.getUInt(40962) == 2) { // Gradation
							if (gradationFill.itemExists(40964)) {
								HncParameterSet gsFill = gradationFill.getItemSet(40964);
								HncParameterArray hArray = gsFill.getItemArray(40968);

								// This clears the defaults again so that only the stored stops
								// remain.
								slider.initEndPoint();
								for (int i = 0; i < HncParameterArray
										.nativeGetCount(hArray.handle); i++) {
									HncParameterSet point = hArray.getItemSet(i);
									HncParameterSet color = point.getItemSet(40961);
									Float alpha = point.getFloat(40962);
									Float position = point.getFloat(40963);
									// Position and alpha are scaled to 0..100. A position of 0.255
									// truncates to 25, while an alpha of 0.505 rounds to 51.
									EndPoint endPoint = slider.addEndPoint((int) (position
											* 100));

									endPoint.setColor(UpdateUtil.convertColor(hShow
											.getRenderColor(color.handle)));
									endPoint.setAlpha(Math.round(alpha * 100));
								}
								if (orgEndPoint != null) {
									slider.setSelectedEndPoint(slider
											.getEqualEndPoint(orgEndPoint));
								} else {
									// If nothing was selected before the rebuild, the last stop in
									// the list becomes selected.
									slider.setSelectedEndPoint(slider
											.getEndPoint(slider
													.getEndPointList().size() - 1));
								}
								slider.invalidateView();
							}
						}
					}
				}
			} catch (Exception e) {
				// If reading the stored fill fails, the slider falls back to the same two-stop
				// default.
				slider.initEndPoint();
				slider.addEndPoint(0).setColor(Color.rgb(0, 0, 0));
				slider.addEndPoint(100).setColor(Color.rgb(255, 255, 255));
				slider.invalidateView();
				isUpdating = false;
			}
			isUpdating = false;
		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	}

	public class WsTextOutlineGradientAngleUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context mContext = control.getViewContext();
			if (mContext == null) {
				return;
			}
			HncParameterSet pHParaset = getDefaultTextSet(mContext);
			Spin spinGradientAngle = (Spin) control;

			// This method has no catch block. If no gradation fill is stored, the spin keeps its
			// previous value and enabled state.
			if (pHParaset.itemExists(40963)) {
				HncParameterSet hLineSet = pHParaset.getItemSet(40963);
				if (hLineSet == null) {
					return;
				}
				if (hLineSet.itemExists(40971)) {
					HncParameterSet gradationFill = hLineSet.getItemSet(40971);
					if (gradationFill == null) {
						return;
					}

					if (gradationFill.getUInt(40962) == 2) { // Gradation
						if (gradationFill.itemExists(40964)) {
							HncParameterSet gsFill = gradationFill.getItemSet(40964);
							if (gsFill.itemExists(40961)) {
								// Only a linear gradation (type 0) has an editable angle. Every
								// other type disables the spin.
								if (gsFill.getUInt(40961) == 0) { // Linear
									float angle = gsFill.getFloat(40962);
									spinGradientAngle.setEnabled(true);
									spinGradientAngle.setCur(angle);
								} else {
									spinGradientAngle.setEnabled(false);
								}
								control.invalidateView();
							}
						}
					}
				}
			}
		}
	}

	public class WsTextOutlineGradientLinearDirectionUpdater extends HslIsEnabled {
	}

	public class WsTextOutlineGradientRadialDirectionUpdater extends HslIsEnabled {
	}

	/**
	 * Checks the one direction button that matches the stored gradation type and its angle or fill
	 * rectangles.
	 */
	public class WsTextOutlineGradientRectangularDirectionUpdater extends
			HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context mContext = control.getViewContext();
			if (mContext == null) {
				return;
			}
			HncParameterSet pHParaset = getDefaultTextSet(mContext);
			Button button = (Button) control;
			Workspace workspace = getWorkspace(mContext);
			if (workspace == null) {
				return;
			}
			ListContainer viewTabListContainer = (ListContainer) ((Panel) workspace
					.getSelectItem()
					.findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance()
							.getStringManager()
							.getIdByString(mContext, "{IDC_WS_TextPropertyTab}"))
					.findChildViewById(
							FrameEngine
									.getInstance()
									.getStringManager()
									.getIdByString(mContext,
											"{IDC_Shape_WS_Drawing_Panel}")))
					.findChildViewById(
							FrameEngine.getInstance()
									.getStringManager()
									.getIdByString(mContext,
											"{IDS_ShapeWS_Drawing_Outline}"));

			Button rectangularDirection1 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientRectangularDirection1}"));

			// Only the first rectangular button drives the refresh, and calls for any other
			// control return here. That way the whole group of eighteen buttons is cleared and
			// checked once per pass instead of once per button.
			if (rectangularDirection1 != button) {
				return;
			}

			Button rectangularDirection2 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientRectangularDirection2}"));
			Button rectangularDirection3 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientRectangularDirection3}"));
			Button rectangularDirection4 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientRectangularDirection4}"));
			Button rectangularDirection5 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientRectangularDirection5}"));

			Button radialDirection1 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientRadialDirection1}"));

			Button radialDirection2 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientRadialDirection2}"));

			Button radialDirection3 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientRadialDirection3}"));

			Button radialDirection4 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientRadialDirection4}"));

			Button radialDirection5 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientRadialDirection5}"));

			Button linearDirection1 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientLinearDirection1}"));

			Button linearDirection2 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientLinearDirection2}"));

			Button linearDirection3 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientLinearDirection3}"));

			Button linearDirection4 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientLinearDirection4}"));

			Button linearDirection5 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientLinearDirection5}"));

			Button linearDirection6 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientLinearDirection6}"));

			Button linearDirection7 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientLinearDirection7}"));

			Button linearDirection8 = (Button) viewTabListContainer
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									mContext,
									"{IDC_WS_TextOutlineGradientLinearDirection8}"));


			// Everything is cleared first so that at most one direction button ends up checked. If
			// no rule below matches, or the read fails, the buttons stay cleared.
			rectangularDirection1.setChecked(false);
			rectangularDirection2.setChecked(false);
			rectangularDirection3.setChecked(false);
			rectangularDirection4.setChecked(false);
			rectangularDirection5.setChecked(false);
			radialDirection1.setChecked(false);
			radialDirection2.setChecked(false);
			radialDirection3.setChecked(false);
			radialDirection4.setChecked(false);
			radialDirection5.setChecked(false);
			linearDirection1.setChecked(false);
			linearDirection2.setChecked(false);
			linearDirection3.setChecked(false);
			linearDirection4.setChecked(false);
			linearDirection5.setChecked(false);
			linearDirection6.setChecked(false);
			linearDirection7.setChecked(false);
			linearDirection8.setChecked(false);

			try {
				if (pHParaset.itemExists(40963)) {
					HncParameterSet hLineSet = pHParaset.getItemSet(40963);
					if (hLineSet.itemExists(40971)) {
						HncParameterSet gradationFill = hLineSet
								.getItemSet(40971);
						if (gradationFill.getUInt(40962) == 2) { // Gradation
							if (gradationFill.itemExists(40964)) {
								HncParameterSet gsFill = gradationFill
										.getItemSet(40964);
								if (gsFill.itemExists(40961)) {
									int nId = gsFill.getUInt(40961);
									if(nId == 0) {
										float angle = gsFill.getFloat(40962);

										// Angles are compared exactly, so only these eight values
										// check a button. For example, 44.9 leaves every linear
										// button unchecked.
										if (angle == 45) {
											linearDirection1.setChecked(true);
										} else if (angle == 135) {
											linearDirection2.setChecked(true);
										} else if (angle == 315) {
											linearDirection3.setChecked(true);
										} else if (angle == 225) {
											linearDirection4.setChecked(true);
										} else if (angle == 90) {
											linearDirection5.setChecked(true);
										} else if (angle == 270) {
											linearDirection6.setChecked(true);
										} else if (angle == 0) {
											linearDirection7.setChecked(true);
										} else if (angle == 180) {
											linearDirection8.setChecked(true);
										}
									}
									else if (nId == 1 || nId == 2) {
										HncParameterSet fillRect = gsFill
														.getItemSet(40964);
										HncParameterSet tileRect = gsFill
												.getItemSet(40965);
										RectF currentTileRect = new RectF(0, 0,
												0, 0);
										currentTileRect.left = tileRect
												.getFloat(40961);
										currentTileRect.top = tileRect
												.getFloat(40962);
										currentTileRect.right = tileRect
												.getFloat(40963);
										currentTileRect.bottom = tileRect
												.getFloat(40964);
										RectF currentFillRect = new RectF(0, 0,
												0, 0);
										currentFillRect.left = fillRect
												.getFloat(40961);
										currentFillRect.top = fillRect
												.getFloat(40962);
										currentFillRect.right = fillRect
												.getFloat(40963);
										currentFillRect.bottom = fillRect
												.getFloat(40964);
										int i = 0;
										// A match needs all eight edges of both rectangles to be
										// exactly equal to a preset. If none of the five presets
										// matches, i ends at 5, falls to the default case, and no
										// button is checked.
										for (i = 0; i < 5; ++i) {
											RectF fillRectPreset = UpdateUtil
													.getPresetFillRect(i);
											RectF tileRectPreset = UpdateUtil
													.getPresetTileRect(i);
											if (fillRectPreset.left == currentFillRect.left
													&& fillRectPreset.top == currentFillRect.top
													&& fillRectPreset.right == currentFillRect.right
													&& fillRectPreset.bottom == currentFillRect.bottom
													&& tileRectPreset.left == currentTileRect.left
													&& tileRectPreset.top == currentTileRect.top
													&& tileRectPreset.right == currentTileRect.right
													&& tileRectPreset.bottom == currentTileRect.bottom) {
												break;
											}
										}

										// Preset indices do not map to buttons in order: 0 maps to
										// 1, 1 to 2, 2 to 5, 3 to 3 and 4 to 4. Type 1 checks a
										// radial button and type 2 checks the matching rectangular
										// one.
										switch (i) {
										case 0:
											if (nId == 1)
												radialDirection1
														.setChecked(true);
											else
												rectangularDirection1
														.setChecked(true);
											break;
										case 1:
											if (nId == 1)
												radialDirection2
														.setChecked(true);
											else
												rectangularDirection2
														.setChecked(true);
											break;
										case 2:
											if (nId == 1)
												radialDirection5
														.setChecked(true);
											else
												rectangularDirection5
														.setChecked(true);
											break;
										case 3:
											if (nId == 1)
												radialDirection3
														.setChecked(true);
											else
												rectangularDirection3
														.setChecked(true);
											break;
										case 4:
											if (nId == 1)
												radialDirection4
														.setChecked(true);
											else
												rectangularDirection4
														.setChecked(true);
											break;
										default:
											break;
										}
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}

	public class WsTextOutlineGradientPresetListUpdater extends HslIsEnabled {
	}
}
