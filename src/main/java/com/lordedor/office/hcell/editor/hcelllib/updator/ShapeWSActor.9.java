package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.content.Context;
import android.view.View;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class ShapeWSActor {

	/*
	 * Refills the chart index combo box and shows the axis, legend, series or
	 * data label panel that matches the selected chart form.
	 */
	public class ChartIndexUpdater implements IUpdater {
		/**
		 * Rebuilds the combo from the current chart form list on every call, so the combo rows and
		 * the shared index map always describe the same list. It returns without touching anything
		 * when the combo, its context, the workspace, the selected workspace item or the chart tab
		 * is missing. eventType is not consulted.
		 */
		@Override
		public void updateView(IControl view, int eventType) {
			Combo combo = (Combo) view;

			// A null view arrives here as a null combo. A non-null view that is not a Combo fails
			// at the cast above.
			if (combo == null) {
				return;
			}
			
			Context context = combo.getContext();

			if (context == null)
				return;

			Workspace ws = FrameEngine.getInstance().getFrame().getWorkspace();

			if (ws == null) {
				return;
			}

			final WorkspaceItem tabWs = ws.getSelectItem();

			if (tabWs == null) {
				return;
			}

			final int shapeWsTabChartID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_ShapeWS_Tab_Chart}");

			// The page panels below are looked up inside this chart tab, so without it there is
			// nothing to show or hide.
			final TabItem tabItem = tabWs.findWorkspaceItemTab().findTabItemById(shapeWsTabChartID);
			if (tabItem == null) {
				return;
			}

			final int verticalAxisPageID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_VerticalAxisPage}");
			final int horizontalAxisPageID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_HorizontalAxisPage}");
			final int legendAxisPageID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_LegendAxisPage}");
			final int dataLabelAxisPageID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_DataLabelAxisPage}");
			final int chartPageID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_ChartPage}");
			final int seriesPageID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_Series_Page}");

			// Both strings are resolved once, before the loop, because every series and data label
			// row in the default branch reuses them.
			final int dataSeriesStringID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDS_ShapeWS_DataLabelSeries}");
			String dataSeries = FrameEngine.getInstance().getStringManager()
					.getStringById(context, dataSeriesStringID);
			final int dataLabelComoboStringID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDS_ShapeWS_DataLabelCombo}");
			String dataLabelCombo = FrameEngine.getInstance().getStringManager()
					.getStringById(context, dataLabelComoboStringID);

			LinearPanel ptrPanelVerticalAxisPage = (LinearPanel) tabItem.findById(verticalAxisPageID);
			LinearPanel ptrPanelHorizontalAxisPage = (LinearPanel) tabItem.findById(horizontalAxisPageID);
			LinearPanel ptrPanelLegendAxisPage = (LinearPanel) tabItem.findById(legendAxisPageID);
			LinearPanel ptrPanelDataLabelAxisPage = (LinearPanel) tabItem.findById(dataLabelAxisPageID);
			LinearPanel ptrPanelChartPage = (LinearPanel) tabItem.findById(chartPageID);
			LinearPanel ptrPanelSeriesPage = (LinearPanel) tabItem.findById(seriesPageID);

			// Every page is hidden first because each case below only switches its own page on.
			// Without this, a page shown for the previous selection would stay on screen. When the
			// selected form has no matching row, all pages stay hidden.
			ptrPanelVerticalAxisPage.setControlVisible(View.GONE);
			ptrPanelHorizontalAxisPage.setControlVisible(View.GONE);
			ptrPanelLegendAxisPage.setControlVisible(View.GONE);
			ptrPanelDataLabelAxisPage.setControlVisible(View.GONE);
			ptrPanelChartPage.setControlVisible(View.GONE);
			ptrPanelSeriesPage.setControlVisible(View.GONE);

			// The combo and the map are emptied together. Map keys come from the combo's item
			// count, so leftover entries would point at the wrong rows.
			combo.removeAllItems();
			ChartUtil.ChartIndexUtil.chartIndexMap.clear();
			// The frame activity is cast to HCell, so this updater only works while that activity
			// is the HCell editor.
			final HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();

			// Rows appear in the combo in the order of this array. Values with no case here add no
			// row and do not shift later keys: 16, 25, 29 to 99, and negative values such as -1.
			final int[] chartformIndexes = hcell.mHclViewLayout.c_3.getChartFormIndexes();
			for (int row = 0; row < chartformIndexes.length; row++) {
				switch (chartformIndexes[row]) {
				case 0: {
					final int IDS_CHART_INDEX_CHART_TITLE = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_ChartTitle}");
					String strChartIndexChartTitle = FrameEngine.getInstance()
							.getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_CHART_TITLE);
					combo.addItem(strChartIndexChartTitle);
					// The key is the item count after adding, so keys are one-based while combo
					// indexes are zero-based. The first row gets key 1 and combo index 0, so a key
					// minus one is that row's combo position. Every case below follows the same
					// pattern.
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.c_3.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);
					}
				}
					break;

				case 1: {
					final int IDS_CHART_INDEX_CHART_LEGEND = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_Legend}");

					String strChartIndexChartLegend = FrameEngine.getInstance().getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_CHART_LEGEND);
					combo.addItem(strChartIndexChartLegend);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					// Only the legend row shows a page in these fixed cases. The chart title,
					// chart area, plot area, floor, wall, data table, title and gridline rows
					// select their row but leave every page hidden.
					if (hcell.mHclViewLayout.c_3.getSelectedChartForm() == 1) {
						combo.setSelectedIndex(combo.getCount() - 1);
						ptrPanelLegendAxisPage.setControlVisible(View.VISIBLE);
					}
				}
					break;

				case 2: {
					final int IDS_CHART_INDEX_CHART_AREA = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_ChartArea}");

					String strChartIndexChartArea = FrameEngine.getInstance()
							.getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_CHART_AREA);
					combo.addItem(strChartIndexChartArea);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					// the chart area is also selected when no chart form is selected
					if (hcell.mHclViewLayout.c_3.getSelectedChartForm() == 2
							|| hcell.mHclViewLayout.c_3.getSelectedChartForm() == -1) {
						// If -1 is selected and the list has no chart area row, no row is selected
						// at all.
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 3: {
					final int IDS_CHART_INDEX_CHART_PLOTAREA = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_PlotArea}");

					String strChartIndexChartPlotArea = FrameEngine.getInstance()
							.getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_CHART_PLOTAREA);
					combo.addItem(strChartIndexChartPlotArea);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.c_3.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 4: {
					final int IDS_CHART_INDEX_DATA_TABLE = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_DataTable}");

					String strChartIndexDataTable = FrameEngine.getInstance()
							.getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_DATA_TABLE);
					combo.addItem(strChartIndexDataTable);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.c_3.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 5: {
					final int IDS_CHART_INDEX_FLOOR = FrameEngine.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_Floor}");

					String strChartIndexFloor = FrameEngine.getInstance().getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_FLOOR);
					combo.addItem(strChartIndexFloor);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.c_3.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 6: {
					final int IDS_CHART_INDEX_SIDE_WALL = FrameEngine.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_SideWall}");

					String strChartIndexSideWall = FrameEngine.getInstance().getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_SIDE_WALL);
					combo.addItem(strChartIndexSideWall);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.c_3.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 7: {
					final int IDS_CHART_INDEX_BACK_WALL = FrameEngine.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_BackWall}");

					String strChartIndexBackWall = FrameEngine.getInstance().getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_BACK_WALL);
					combo.addItem(strChartIndexBackWall);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.c_3.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 8:
				// Forms 8 and 17 share one label, and either one opens the horizontal axis page.
				case 17: {
					final int IDS_CHART_INDEX_CATEGORY_AXIS = FrameEngine.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_CategoryAxis}");

					String strChartIndexCategoryAxis = FrameEngine.getInstance()
							.getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_CATEGORY_AXIS);
					combo.addItem(strChartIndexCategoryAxis);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.c_3.getSelectedChartForm() == 8
							|| hcell.mHclViewLayout.c_3.getSelectedChartForm() == 17) {
						// The test checks for either value, not for this row's own value. With
						// both 8 and 17 in the list and either one selected, both rows match, and
						// the row added later ends up selected.
						combo.setSelectedIndex(combo.getCount() - 1);	
						ptrPanelHorizontalAxisPage.setControlVisible(View.VISIBLE);
					}
				}
					break;

				case 9: {
					final int IDS_CHART_INDEX_CATETORY_AXIS_TITLE = FrameEngine.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_CategoryAxisTitle}");
					String strChartIndexCategoryAxisTitle = FrameEngine
							.getInstance().getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_CATETORY_AXIS_TITLE);
					combo.addItem(strChartIndexCategoryAxisTitle);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.c_3.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 10: {
					final int IDS_CHART_INDEX_CATETORY_AXIS_MAJOR_GRIDLINE = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_CategoryAxisMajorGridline}");

					String strChartIndexCategoryAxisMajorGridline = FrameEngine
							.getInstance()
							.getStringManager()
							.getStringById(context, IDS_CHART_INDEX_CATETORY_AXIS_MAJOR_GRIDLINE);
					combo.addItem(strChartIndexCategoryAxisMajorGridline);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.c_3.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 11: {
					final int IDS_CHART_INDEX_CATETORY_AXIS_MINOR_GRIDLINE = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_CategoryAxisMinorGridline}");
					String strChartIndexCategoryAxisMinorGirdline = FrameEngine
							.getInstance()
							.getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_CATETORY_AXIS_MINOR_GRIDLINE);

					combo.addItem(strChartIndexCategoryAxisMinorGirdline);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.c_3.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				// Forms 12 and 21 share the value axis label and the vertical axis page. As with 8
				// and 17, either selected value matches every row of the pair, and the row added
				// last stays selected.
				case 12:
				case 21: {
					final int IDS_CHART_INDEX_VALUE_AXIS = FrameEngine.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_ValueAxis}");

					String strChartIndexValueAxis = FrameEngine.getInstance()
							.getStringManager()
							.getStringById(context, IDS_CHART_INDEX_VALUE_AXIS);
					combo.addItem(strChartIndexValueAxis);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.c_3.getSelectedChartForm() == 12
							|| hcell.mHclViewLayout.c_3.getSelectedChartForm() == 21) {
						combo.setSelectedIndex(combo.getCount() - 1);	
						ptrPanelVerticalAxisPage.setControlVisible(View.VISIBLE);
					}
				}
					break;

				case 13: {
					final int IDS_CHART_INDEX_VALUE_AXIS_TITLE = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_ValueAxisTitle}");

					String strChartIndexValueAxisTitle = FrameEngine.getInstance()
							.getStringManager()
							.getStringById(context, IDS_CHART_INDEX_VALUE_AXIS_TITLE);
					combo.addItem(strChartIndexValueAxisTitle);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.c_3.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 14: {
					final int IDS_CHART_INDEX_VALUE_AXIS_MAJOR_GRIDLINE = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_ValueAxisMajorGridline}");

					String strChartIndexValueAxisMajorGridline = FrameEngine
							.getInstance()
							.getStringManager()
							.getStringById(context, IDS_CHART_INDEX_VALUE_AXIS_MAJOR_GRIDLINE);
					combo.addItem(strChartIndexValueAxisMajorGridline);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.c_3.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 15: {
					final int IDS_CHART_INDEX_VALUE_AXIS_MINOR_GIRDLINE = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_ValueAxisMinorGirdline}");
					String strChartIndexValueAxisMinorGirdline = FrameEngine
							.getInstance()
							.getStringManager()
							.getStringById(context,
									IDS_CHART_INDEX_VALUE_AXIS_MINOR_GIRDLINE);

					combo.addItem(strChartIndexValueAxisMinorGirdline);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.c_3.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 18: {
					final int IDS_CHART_INDEX_2ND_CATETORY_AXIS = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_2ndCategoryAxisTitle}");
					String strChartIndexSecond_CategoryAxisTitle = FrameEngine
							.getInstance().getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_2ND_CATETORY_AXIS);
					combo.addItem(strChartIndexSecond_CategoryAxisTitle);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.c_3.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 19: {
					final int IDS_CHART_INDEX_2ND_CATETORY_AXIS_MAJOR_GRIDLINE = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_2ndCategoryAxisMajorGridline}");
					String strChartIndex2ndCategoryAxisMajorGridline = FrameEngine
							.getInstance()
							.getStringManager()
							.getStringById(context, IDS_CHART_INDEX_2ND_CATETORY_AXIS_MAJOR_GRIDLINE);

					combo.addItem(strChartIndex2ndCategoryAxisMajorGridline);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.c_3.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 20: {
					final int IDS_CHART_INDEX_2ND_CATETORY_AXIS_MINOR_GRIDLINE = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_2ndCategoryAxisMinorGridline}");
					String strChartIndex2ndCategoryAxisMinorGridline = FrameEngine
							.getInstance()
							.getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_2ND_CATETORY_AXIS_MINOR_GRIDLINE);

					combo.addItem(strChartIndex2ndCategoryAxisMinorGridline);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.c_3.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 22: {
					final int IDS_CHART_INDEX_2ND_VALUE_AXIS_TITLE = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_2ndValueAxisTitle}");
					String strChartIndex2ndValueAxisTitle = FrameEngine
							.getInstance()
							.getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_2ND_VALUE_AXIS_TITLE);

					combo.addItem(strChartIndex2ndValueAxisTitle);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.c_3.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 23: {
					final int IDS_CHART_INDEX_2ND_VALUE_AXIS_MAJOR_GRIDLINE = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_2ndValueAxisMajorGridline}");
					String strChartIndex2ndValueAxisMajorGridline = FrameEngine
							.getInstance()
							.getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_2ND_VALUE_AXIS_MAJOR_GRIDLINE);

					combo.addItem(strChartIndex2ndValueAxisMajorGridline);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.c_3.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 24: {
					final int IDS_CHART_INDEX_2ND_VALUE_AXIS_MINOR_GIRDLINE = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_2ndValueAxisMinorGirdline}");
					String strChartIndex2ndValueAxisMinorGirdline = FrameEngine
							.getInstance()
							.getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_2ND_VALUE_AXIS_MINOR_GIRDLINE);

					combo.addItem(strChartIndex2ndValueAxisMinorGirdline);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.c_3.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 26: {
					final int IDS_CHART_INDEX_SERIES_AXIS = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_SeriesAxis}");
					String strChartIndexSeriesAxis = FrameEngine
							.getInstance()
							.getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_SERIES_AXIS);

					combo.addItem(strChartIndexSeriesAxis);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.c_3.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 27: {
					final int IDS_CHART_INDEX_SERIES_AXIS_MEJOR_GRIDLINE = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_SeriesAxisMajorGridline}");
					String strChartIndexSeriesAxisMajorGridline = FrameEngine
							.getInstance()
							.getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_SERIES_AXIS_MEJOR_GRIDLINE);

					combo.addItem(strChartIndexSeriesAxisMajorGridline);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.c_3.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				case 28: {
					final int IDS_CHART_INDEX_SERIES_AXIS_MINOR_GRIDLINE = FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(context,	"{IDS_ShapeWS_Index_SeriesAxisMinorGridline}");

					String strChartIndexSeriesAxisMinorGridline = FrameEngine
							.getInstance()
							.getStringManager()
							.getStringById(context,	IDS_CHART_INDEX_SERIES_AXIS_MINOR_GRIDLINE);
					combo.addItem(strChartIndexSeriesAxisMinorGridline);
					ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);

					if (hcell.mHclViewLayout.c_3.getSelectedChartForm() == chartformIndexes[row]) {
						combo.setSelectedIndex(combo.getCount() - 1);	
					}
				}
					break;

				default:
					// 100 ~ 999 are series, 1000 and above are data labels of a series
					if (chartformIndexes[row] >= 100
							&& chartformIndexes[row] < 1000) {
						// Series numbers are shown one-based: form 100 is series 1, and form 102
						// is series 3.
						int index = chartformIndexes[row] - 100 + 1;
						// The localized series text and the number sit inside literal double
						// quotes. For form 102 the row reads as the series text, a space and 3,
						// all within quotes.
						String strDataSeries = String.format("\"%s %d\"", dataSeries, index);
						combo.addItem(strDataSeries);
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);
						if (hcell.mHclViewLayout.c_3.getSelectedChartForm() == chartformIndexes[row]) {
							combo.setSelectedIndex(combo.getCount() - 1);	
							ptrPanelSeriesPage.setControlVisible(View.VISIBLE);
						}
					} else if (chartformIndexes[row] >= 1000) {
						// Data label forms have no upper bound. Form 1000 gives the labels of
						// series 1, and form 1004 those of series 5.
						int index = chartformIndexes[row] - 1000 + 1;
						// The quoted series name is followed by a space and the localized data
						// label text.
						String strDataSeries = String.format("\"%s %d\" %s", dataSeries, index, dataLabelCombo);
						combo.addItem(strDataSeries);
						ChartUtil.ChartIndexUtil.chartIndexMap.put(combo.getCount(), chartformIndexes[row]);
						if (hcell.mHclViewLayout.c_3.getSelectedChartForm() == chartformIndexes[row]) {
							combo.setSelectedIndex(combo.getCount() - 1);	
							// Only the data label page opens for these rows; the series page stays
							// hidden even though the row names a series.
							ptrPanelDataLabelAxisPage.setControlVisible(View.VISIBLE);
						}
					}
					break;
				}
			}
		}
	}

}
