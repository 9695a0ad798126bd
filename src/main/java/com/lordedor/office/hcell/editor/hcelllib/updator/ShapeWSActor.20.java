package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.skin.AlignUtil;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.skin.Skin;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

public class ShapeWSActor {

	/**
	 * Control(WYSIWYG 스타일) Shape 톤 목록 Updater
	 *
	 */
	public class ShapeColorListContainerUpdater implements IUpdater{
		@Override
		public void updateView(IControl control, int nStateFlag) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) return;
			// In chart mode, a chart that does not allow fill disables the control before the OLE
			// and action checks run.
			if ( activity.mHclViewLayout.chartManager.isChartMode() ) { // 차트 모드일 때,
				if (!ChartUtil.isEnableFillProperty(activity) ) {
					control.setControlEnabled(false);
					return;
				}
			}
			if ( !activity.mHclViewLayout.selectionManager.GetSelectedTypeOLE() && isEnabled(control, 45547) ) {
				control.setControlEnabled(true);
			} else {
				control.setControlEnabled(false);
			}
		}
	}

	/**
	 * Control(WYSIWYG 스타일) Shape 톤 목록 Updater
	 *
	 */
	public class ShapeColorListUpdater implements IUpdater{
		@Override
		public void updateView(IControl control, int nStateFlag) {
			// Returning here leaves the control's enabled state and colour as they were on the
			// previous update.
			if ( !isEnabled(control, 45502) ) {
				return;
			}
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) return;
			if ( activity.mHclViewLayout.chartManager.isChartMode() ) { // 차트 모드일 때,
				if (!ChartUtil.isEnableFillProperty(activity) ) {
					control.setControlEnabled(false);
					return;
				}
			}

			ColorPickerCtrl colorPick = (ColorPickerCtrl) control;
			if( !activity.mHclViewLayout.selectionManager.GetSelectedTypeOLE() && isEnabled(control, 45547) ) {
				control.setControlEnabled(true);
				HncParameterSet objProp = getDefaultShapeSet();
				if(objProp.itemExists(40962)) {
					HncParameterSet fillProp = objProp.getItemSet(40962);
					if(fillProp == null) {
						colorPick.setEmptyColor();
						return;
					}

					// Only fill type 1 gives a colour; type 0 and every other value show the empty
					// colour.
					int fillcolortype = fillProp.getUInt(40962);
					if(fillcolortype == 1) {
						HncParameterSet color = fillProp.getItemSet(40963);
						// Without this item the picker keeps its previous colour.
						if(color.itemExists(40962)) {
							HncParameterSet renderParam = color.getItemSet(40962);
							colorPick.setColor(UpdateUtil.convertColor(activity.mHclViewLayout.engine.getRenderColor(renderParam.handle)));
						}
					} else if(fillcolortype == 0) {
						colorPick.setEmptyColor();
					} else {
						colorPick.setEmptyColor();
					}
				}else {
					colorPick.setEmptyColor();
				}
			} else {
				colorPick.setControlEnabled(false);
			}
		}

	}

	/**
	 * Control(WYSIWYG 스타일) 채우기 없음
	 *
	 */
	public class WsObjectNoFillUpdater implements IUpdater{
		@Override
		public void updateView(IControl control, int nStateFlag) {
			if ( !isEnabled(control, 45502) ) {
				return;
			}
			HncParameterSet objProp = getDefaultShapeSet();

			Button button = (Button)control;
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) return;
			if( !activity.mHclViewLayout.selectionManager.GetSelectedTypeOLE() && isEnabled(control, 45547) ) {
				// The no-fill button is checked when the fill item is missing, null, or has type
				// 0.
				if(objProp.itemExists(40962)) {
					HncParameterSet fillProp = objProp.getItemSet(40962);
					if(fillProp == null) {
						button.setChecked(true);
						return;
					}

					int linbackType = fillProp.getUInt(40962);
					if(linbackType != 0) {
						button.setChecked(false);
					}else {
						button.setChecked(true);
					}
				}else {
					button.setChecked(true);
				}
			} else {
				button.setControlEnabled(false);
			}
		}

	}

	/**
	 * 도형 변경 Updater (항상 숨김)
	 *
	 */
	public class WsChangeShapeUpdater implements IUpdater{

		@Override
		public void updateView(IControl control, int nStateFlag) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) return;
			// The control is hidden on every update; the selection is never consulted.
			control.setControlVisible(8);
		}
	}

	/**
	 * 도형 탭 Updater
	 *
	 */
	public class WsShapeTabUpdater implements IUpdater{
		@Override
		public void updateView(IControl control, int nStateFlag) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) return;
			boolean isWordArt = false;
			boolean isShape = false;
			boolean others =false;
			boolean isChart = false;
			boolean isChartTab = true;
			Tab tab = (Tab) control;
			try {
				if ( activity.mHclViewLayout.selectionManager.GetSelectedType() == 3 ) {
					if (activity.IsChartTextProperty() ) { // 차트안에서...
						others = true;
					}
					isChart = true;
				}
				if ( activity.mHclViewLayout.selectionManager.GetSelectedType() == 9 ) {
					isShape = true;
					if ( !isEnabled(control, 45453) ) {
						others = true;
					}
				}

				if ( activity.mHclViewLayout.selectionManager.GetSelectedType() == 0) {
					others = true;
					isShape = true;
				}

				TabItem tabitemText = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(tab.getViewContext(), "{IDC_WS_TextPropertyTab}"));
				TabItem tabitemWordArt = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(tab.getViewContext(), "{IDS_ShapeWS_Tab_Text}"));
				TabItem tabitemFontSet = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(tab.getViewContext(), "{IDS_FontPara}"));

				// Text tab shows only when others is set and a shape or chart is selected.
				// Selected type 0 sets both others and isShape, so it shows this tab and the two
				// below.
				tab.setVisibleTabItem(tabitemText, others&&(isShape ||isChart));
				// Word-art and font tabs stay hidden for any chart selection, even when others is
				// set inside a chart.
				tab.setVisibleTabItem(tabitemWordArt, others &&!isChart);
				tab.setVisibleTabItem(tabitemFontSet, others&&!isChart);
			} catch ( Exception e ) {
			}

			try {
				// A first chart form index of -1 means no chart form, which hides both chart tabs.
				boolean isChartSelected = activity.mHclViewLayout.engine.getChartFormIndexes()[0] != -1;

				// 차트 레이아웃 탭
				TabItem tabitemChartLayout = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(tab.getViewContext(), "{IDS_ShapeWS_Tab_Chart_Layout}"));
				tab.setVisibleTabItem(tabitemChartLayout , isChartSelected);
				// 차트 탭
				TabItem tabitemChart = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(tab.getViewContext(), "{IDC_ShapeWS_Tab_Chart}"));
				tab.setVisibleTabItem(tabitemChart , isChartSelected);
			} catch ( Exception e ) {

			}

			// The three try blocks are separate so that a failed tab lookup in one group does not
			// skip the other groups; a swallowed exception leaves those tabs at their previous
			// visibility.
			try {
				if ( activity.mHclViewLayout.selectionManager.GetSelectedType() != 3 ) {
					if ( activity.mHclViewLayout.selectionManager.GetSelectedType() == 6 ) {
						isWordArt = true;
					}
					isChartTab = false;
				}
				// 워드아트
				TabItem tabitemWordArt = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(activity, "{IDS_InsertWordshopDlg}"));
				tab.setVisibleTabItem(tabitemWordArt, isWordArt );
				// 차트 탭
				TabItem tabitemChart = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(activity, "{IDC_ShapeWS_Tab_Chart}"));
				// The chart tab's visibility was already set from the chart form index above; when
				// both blocks succeed, this selected-type check decides the final state.
				tab.setVisibleTabItem(tabitemChart , isChartTab);
			} catch ( Exception e ) {

			}
		}

	}

	/**
	 * 스타일 목록 Updater
	 *
	 */
	public class StyleListUpdater implements IUpdater{
		private List list = null;
		public class StyleListItemDraw implements IOwnerDraw {

			private int index;
			private boolean checked;
			Bitmap m_bitmap = null;

			public boolean getChecked() {

				return checked;
			}

			public void setChecked(boolean _checked) {

				checked = _checked;
			}

			@Override
			public void paint(IControl control, Canvas g) {
				Label label = (Label)control;
				if( label == null ) return ;
				control.getViewContext();
				Paint paint = new Paint();
				paint.setStyle(Paint.Style.FILL);
				paint.setAntiAlias(true);
				Rect rectCtrl = new Rect(0, 0, label.getWidth(), label.getHeight());
				// Without a bitmap the whole label is filled with the paint's default colour.
				if( m_bitmap != null) {
					Point textPos = AlignUtil.align(rectCtrl, m_bitmap.getWidth(), m_bitmap.getHeight(), 1, 1);
					// A disabled label draws a disabled copy of the bitmap at the same aligned
					// position.
					if(label.getControlEnabled() == false) {
						g.drawBitmap( Skin.BitmapUtil.getDisableBitmap(m_bitmap), textPos.getX(), textPos.getY(), null);
					}else {
						g.drawBitmap( m_bitmap, textPos.getX(), textPos.getY(), null);
					}
				}else {
					g.drawRect(rectCtrl, paint);
				}
			}

			private Bitmap SetBitmap(Bitmap b) {

				m_bitmap = b;
				return b;
			}
			/**
			 * 스타일 index 설정
			 * @param _index
			 */
			private void setIndex(int _index) {

				index = _index;
			}

		}

		@Override
		public void updateView(IControl control, int nStateFlag) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			boolean isEnabled = activity.mHclViewLayout.engine.isActionEnabled(45440);
			list = (List) control;
			if (list == null) return;
			int resId = activity.mHclViewLayout.engine.getShapeStyleIndex();
			list.setSelectedIndex(resId);

			// The 42 tiles are built only while the list is empty, so later updates reuse the
			// existing bitmaps.
			if ( list.getCount() == 0 ) {
				// 스타일 목록 초기화.
				initList(list);
			}

			// This check runs after the list is built, so a disabled action still leaves the tiles
			// in place, each still disabled from creation.
			if ( isEnabled(control, 45439) == false ) {
				return;
			}

			for( int i = 0 ; i < list.getCount() ; i++ ) {
				List.IListItem item = list.getListItem(i);
				if ( item != null ) {
					// Each tile follows the enabled state of action 45440, read once at the top of
					// this method.
					item.setEnabled(isEnabled); //enable & disable settings
					item.getOwnerDraw();
				}

			}


			// An OLE selection disables the whole list after the per-item states are set.
			if ( activity.mHclViewLayout.selectionManager.GetSelectedTypeOLE() ) { // OLE선택일때 비활성화.
				list.setControlEnabled(false);
				return;
			}

		}

		private void initList(List listCtrl) {
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			listCtrl.removeItemAll();
			ISkin skin = listCtrl.getSkin();
			// A skin scale of 150 percent gives 1.5, so a 40 px item size becomes 60 px square.
			float scale = skin.getSize(SizeInfo.Type.BitmapScalePercent) / 100.0f;
			int nWith = (int)(skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize)*scale);
			int nHeight = (int)(skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize)*scale);

			// Half the display density goes to the engine, so a density of 3.0 gives 1.5.
			float density = DisplayUtil.getDensity() / 2.0f;

			String strTooltip = activity.getResources().getString(R.string.IDS_ShapeStyles);
			String[] strToolTipArray = null;
			// One tooltip per line, in tile order; if there are fewer lines than tiles, the later
			// tiles get no tooltip.
			if(strTooltip != null) {
				strToolTipArray = strTooltip.split("\n");
			}

			// Six columns of 42 tiles make seven rows.
			listCtrl.setColNum(6);
			listCtrl.setItemDefaultWidth(nWith);
			listCtrl.setItemDefaultHeight(nHeight);

			for( int i = 0; i < 42; i++ ) {

				Label label = new Label( listCtrl.getContext(), listCtrl.getSkin());
				label.setContainerType( Attribute.ContainerType.List );

				label.setControlWidth( nWith );
				label.setControlHeight( nHeight );

				Bitmap bm = Bitmap.createBitmap( nWith, nHeight, Bitmap.Config.ARGB_8888 );
				activity.mHclViewLayout.engine.getShapeStyleTileImage(bm, i , nWith, nHeight, density);

				StyleListItemDraw draw = new StyleListItemDraw();

				draw.SetBitmap(bm);
				draw.setIndex(i);

				label.setOwnerDraw(draw);
				// Tiles start disabled; updateView enables them once the style action is enabled.
				label.setControlEnabled(false);

				listCtrl.addItem(label);

				if(strToolTipArray != null) {
					if(i< strToolTipArray.length) {
						if(strToolTipArray[i] != null) {

							listCtrl.getListItem(i).setToolTipText(strToolTipArray[i]);
						}
					}
				}
			}

		}
	}



}
