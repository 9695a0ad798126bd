package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

/**
 * Holds the updaters that drive the chart controls of the shape workspace.
 */
public class ShapeWSActor {

	/**
	 * Sets one axis "auto" check from the default chart set. The control's view id chooses which
	 * flag is read.
	 */
	public class AxisAutoAdornmentUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int iStringID) {
			Check pCheck = (Check) control;
			Context context = pCheck.getViewContext();
			
			if ( null == context ) {
				return;
			}
			
			// The check is disabled before any lookup, so every return below leaves it disabled,
			// and only a present flag enables it. A null context returns earlier and leaves the
			// control as it was.
			pCheck.setControlEnabled( false );
			
			HncParameterSet pChartSet = getDefaultChartSet(context, 45748);

			// The sets are nested: key 40966 in the chart set, then key 40961 inside that. A key
			// missing at either level ends the update with the check disabled.
			if ( !pChartSet.itemExists(40966) ) {
				return;
			}

			HncParameterSet pAxisSet  =  pChartSet.getItemSet(40966) ;

			if( !pAxisSet.itemExists(40961) ) {
				return;
			}

			// The minimum and maximum flags are read from this inner set. The major and minor
			// flags are read from pAxisSet, one level up.
			HncParameterSet pValueAxisSet = pAxisSet.getItemSet(40961);
			

			// The ids are resolved from their string names on every call. A view id that matches
			// none of the four leaves the check disabled.
			int idAxisMinumumAuto = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMinumumAuto}");
			int idAxisMaximumAuto = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMaximumAuto}");
			int idAxisMajorAuto = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMajorAuto}");
			int idAxisMinorAuto = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMinorAuto}");
			if ( pCheck.getViewId() == idAxisMinumumAuto ) {
				if ( pValueAxisSet.itemExists(40961) ) {
					pCheck.setControlEnabled( true );
					// A stored 1 maps to check state 2, and any other value maps to state 1. The
					// same mapping is repeated in each branch below.
					if ( 1 == pValueAxisSet.getUInt(40961) ) {
						pCheck.setControlChecked(2);
					}
					else {
						pCheck.setControlChecked(1);
					}
				}
			}
			else if ( pCheck.getViewId() == idAxisMaximumAuto ) {
				if ( pValueAxisSet.itemExists(40963) ) {
					pCheck.setControlEnabled( true );
					if ( 1 == pValueAxisSet.getUInt(40963) ) {
						pCheck.setControlChecked(2);
					}
					else {
						pCheck.setControlChecked(1);
					}
				}
			}
			else if ( pCheck.getViewId() == idAxisMajorAuto ) {
				if ( pAxisSet.itemExists(40964) ) {
					pCheck.setControlEnabled( true );
					if ( 1 == pAxisSet.getUInt(40964) ) {
						pCheck.setControlChecked(2);
					}
					else {
						pCheck.setControlChecked(1);
					}
				}
			}			
			else if ( pCheck.getViewId() == idAxisMinorAuto ) {
				// This 40966 is looked up in pAxisSet, not in the chart set where the same key
				// number was read above.
				if ( pAxisSet.itemExists(40966) ) {
					pCheck.setControlEnabled( true );
					if ( 1 == pAxisSet.getUInt(40966) ) {
						pCheck.setControlChecked(2);
					}
					else {
						pCheck.setControlChecked(1);
					}
				}
			}
		}
	}
	
	/**
	 * Rebuilds the combo that lists the chart forms reported by the activity. It selects the entry
	 * for the current form and shows only the property page that belongs to it.
	 */
	public class ChartIndexUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int iStringID) {

			// Check validate context, available for update, workspace
			Context context = control.getViewContext();
			if (null == context) {
				return;
			}

			Combo combotIndex = (Combo) control;
			if (null == combotIndex) {
				return;
			}

			Workspace pWS = getWorkspace(context);
			if (null == pWS) {
				return;
			}

			WorkspaceItem parent = pWS.getSelectItem();
			if (null == parent) {
				return;
			}

			// Everything below comes from the chart tab of the selected workspace item. The page
			// lookups cast each result to LinearPanel and use it without a null check.
			TabItem pChartTab = parent.findWorkspaceItemTab().findTabItemById(
					FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_ShapeWS_Tab_Chart}"));

			if (null == pChartTab) {
				return;
			}

			LinearPanel pageVerticalAxis = (LinearPanel) pChartTab
					.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_VerticalAxisPage}"));
			LinearPanel pageHorizontalAxis = (LinearPanel) pChartTab
					.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context,
									"{IDC_WS_HorizontalAxisPage}"));

			LinearPanel pageLegend = (LinearPanel) pChartTab
					.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_LegendAxisPage}"));

			LinearPanel pageDataLabel = (LinearPanel) pChartTab
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context, "{IDC_WS_DataLabelAxisPage}"));

			LinearPanel pageChart = (LinearPanel) pChartTab
					.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_ChartPage}"));
			
			LinearPanel pageSeries = (LinearPanel) pChartTab
					.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_Series_Page}"));

			String strLabelSeries = FrameEngine
					.getInstance()
					.getStringManager()
					.getStringById(
							context,
							FrameEngine.getInstance().getStringManager()
									.getIdByString(context, "{IDS_ShapeWS_DataLabelSeries}"));
			String strLabelCombo = FrameEngine
					.getInstance()
					.getStringManager()
					.getStringById(
							context,
							FrameEngine.getInstance().getStringManager()
									.getIdByString(context, "{IDS_ShapeWS_DataLabelCombo}"));

			// 8: gone, 0: visible
			pageVerticalAxis.setControlVisible(8);
			// All six pages are hidden first, so at most the selected form's page is shown
			// afterwards. Forms with no page of their own leave every page hidden, and pageChart
			// is never made visible by this updater.
			pageHorizontalAxis.setControlVisible(8);
			pageLegend.setControlVisible(8);
			pageDataLabel.setControlVisible(8);
			pageChart.setControlVisible(8);
			pageSeries.setControlVisible(8);

			// The combo and the shared map are cleared together. Map keys are taken from the
			// combo's item count, so stale entries would pair forms with the wrong positions.
			combotIndex.removeAllItems();
			ChartUtil.ChartIndexUtil.chartIndexMap.clear();

			// Get Chart Form
			HShow activity = (HShow) context;
			int chartForms[] = activity.getChartFormIndexes();

			// Items are added in array order, not in numeric order of the forms.
			for (int i = 0; i < chartForms.length; i++) {
				switch (chartForms[i]) {
					case 0:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine.getInstance().getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_ChartTitle}")));
						// The key is the count after the add, so keys are 1-based. After the first
						// add the count is 1, so the map key is 1 while the selected index (count
						// - 1) is 0. In general, map key = combo position + 1.
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						// If no array entry matches the selected form, no index is set after
						// removeAllItems.
						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 1:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine.getInstance().getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_Legend}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						// The legend page is the only page this branch can show.
						if (activity.getSelectedChartForm() == 1) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
							pageLegend.setControlVisible(0);
						}
						break;
					case 2:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine.getInstance().getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_ChartArea}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						// the chart area is also selected when no chart form is selected
						if (activity.getSelectedChartForm() == 2 ||
								activity.getSelectedChartForm() == -1) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 3:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine.getInstance().getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_PlotArea}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 4:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine
												.getInstance()
												.getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_DataTable}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 5:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine.getInstance().getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_Floor}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 6:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine.getInstance().getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_SideWall}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 7:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine.getInstance().getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_BackWall}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 8:
					// Forms 8 and 17 share one label and the horizontal axis page. If both appear
					// in the array and either is selected, both entries pass the test and the
					// later one ends up selected.
					case 17:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine.getInstance().getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_CategoryAxis}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == 8
								|| activity.getSelectedChartForm() == 17) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
							pageHorizontalAxis.setControlVisible(0);
						}
						break;
					case 9:
						combotIndex
								.addItem(FrameEngine
										.getInstance()
										.getStringManager()
										.getStringById(
												context,
												FrameEngine
														.getInstance()
														.getStringManager()
														.getIdByString(context, "{IDS_ShapeWS_Index_CategoryAxisTitle}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 10:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine
												.getInstance()
												.getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_CategoryAxisMajorGridline}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 11:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine
												.getInstance()
												.getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_CategoryAxisMinorGridline}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 12:
					// Forms 12 and 21 share one label and the vertical axis page. If both appear
					// and either is selected, the later entry ends up selected.
					case 21:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine.getInstance().getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_ValueAxis}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == 12
								|| activity.getSelectedChartForm() == 21) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
							pageVerticalAxis.setControlVisible(0);
						}
						break;
					case 13:
						combotIndex
								.addItem(FrameEngine
										.getInstance()
										.getStringManager()
										.getStringById(
												context,
												FrameEngine
														.getInstance()
														.getStringManager()
														.getIdByString(context, "{IDS_ShapeWS_Index_ValueAxisTitle}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 14:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine
												.getInstance()
												.getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_ValueAxisMajorGridline}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 15:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine
												.getInstance()
												.getStringManager()
												.getIdByString(
														context,
														"{IDS_ShapeWS_Index_ValueAxisMinorGirdline}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 18:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine
												.getInstance()
												.getStringManager()
												.getIdByString(
														context,
														"{IDS_ShapeWS_Index_2ndCategoryAxisTitle}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 19:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine
												.getInstance()
												.getStringManager()
												.getIdByString(
														context,
														"{IDS_ShapeWS_Index_2ndCategoryAxisMajorGridline}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 20:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine
												.getInstance()
												.getStringManager()
												.getIdByString(
														context,
														"{IDS_ShapeWS_Index_2ndCategoryAxisMinorGridline}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 22:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine
												.getInstance()
												.getStringManager()
												.getIdByString(
														context,
														"{IDS_ShapeWS_Index_2ndValueAxisTitle}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 23:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine
												.getInstance()
												.getStringManager()
												.getIdByString(
														context,
														"{IDS_ShapeWS_Index_2ndValueAxisMajorGridline}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 24:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine
												.getInstance()
												.getStringManager()
												.getIdByString(
														context,
														"{IDS_ShapeWS_Index_2ndValueAxisMinorGirdline}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 26:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine.getInstance().getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_SeriesAxis}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 27:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine
												.getInstance()
												.getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_SeriesAxisMajorGridline}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					case 28:
						combotIndex.addItem(FrameEngine
								.getInstance()
								.getStringManager()
								.getStringById(
										context,
										FrameEngine
												.getInstance()
												.getStringManager()
												.getIdByString(context, "{IDS_ShapeWS_Index_SeriesAxisMinorGridline}")));
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
								chartForms[i]);

						if (activity.getSelectedChartForm() == chartForms[i]) {
							combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
						}
						break;
					// Unlisted values below 100, such as 16, 25 or negatives, add no item and no
					// map entry.
					default: // Label, Series
						// Values 100 to 999 are series entries numbered from 1. For example, 100
						// shows as number 1 and 105 as number 6. Selecting one shows the series
						// page.
						if (chartForms[i] >= 100
								&& chartForms[i] < 1000) {
							// The format wraps the label in literal double quotes, so the item
							// text contains the quote marks.
							combotIndex.addItem(String.format("\"%s %d\"",
									strLabelSeries, chartForms[i]
											- 100 + 1));
							ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
									chartForms[i]);

							if (activity.getSelectedChartForm() == chartForms[i]) {
								combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
								pageSeries.setControlVisible(0);
							}
						} else if (chartForms[i] >= 1000) {
							combotIndex.addItem(String.format("\"%s %d\" %s",
									strLabelSeries, chartForms[i]
											- 1000 + 1, strLabelCombo));
							ChartUtil.ChartIndexUtil.chartIndexMap.put(combotIndex.getCount(),
									chartForms[i]);

							if (activity.getSelectedChartForm() == chartForms[i]) {
								combotIndex.setSelectedIndex(combotIndex.getCount() - 1);
								pageDataLabel.setControlVisible(0);
							}
						}
						break;
				}
			}
		}
	}
}
