package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.skin.AlignUtil;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;

public class ShapeWSActor {

	public class WsTextEffectNeonListUpdater implements IUpdater {
		@Override
		public void updateView(final IControl control, int nParam) {
			com.lordedor.androidpc.common.control.widget.List list = (com.lordedor.androidpc.common.control.widget.List) control;
			if (list == null) {
				return;
			}
			Context context = control.getViewContext();
			if (context == null) return;
			HShow activity = (HShow) context;

			// The list is rebuilt only when it is empty or when nParam is 6. Otherwise the
			// existing tiles are kept and only the selection is refreshed.
			if ((list.getCount() == 0) || (nParam == 6) || (nParam == 0 && list.getCount() == 0)) {
				initList(list);
			}

			int index = activity.getTextEffectUIIndex(45689);
			list.setSelectedIndex(index);

			for (int i = 0; i < list.getCount(); i++) {
				com.lordedor.androidpc.common.control.widget.List.IListItem item = list.getListItem(i);
				if (item == null) {
					continue;
				}

				item.getOwnerDraw();
			}
		}

		private void initList(com.lordedor.androidpc.common.control.widget.List list) {
			Context context = list.getViewContext();
			if (context == null) return;
			HShow activity = (HShow) context;

			// Old tiles are removed before the 18 new ones are added, so a rebuild never
			// duplicates entries.
			list.removeItemAll();

			ISkin skin = list.getSkin();
			// Item size is scaled by the skin's bitmap percentage. For example, 150 percent and a
			// base size of 40 give 60-pixel tiles.
			float fRatio = skin.getSize(SizeInfo.Type.BitmapScalePercent) / 100.0f;
			int width = (int) (fRatio * skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize));
			int height = (int) (fRatio * skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize));
			String str = activity.getResources().getString(R.string.IDS_EffectNeons);
			String[] token = null;

			if (str != null) {
				token = str.split("\n");
			}

			// Six columns for 18 tiles give three rows.
			list.setColNum(6);
			list.setItemDefaultWidth(width);				//아이템 Width 설정
			list.setItemDefaultHeight(height);			//아이템 Height 설정


			// The render density passed to the tile drawing is half the display density.
			float dpi = DisplayUtil.getDensity() / 2;
			for (int i = 0; i < 18; i++) {
				Label item = new Label(context, list.getSkin());
				item.setContainerType(Attribute.ContainerType.List);
				item.setControlWidth(width);
				item.setControlHeight(height);
				// 배경에 이미지를 넣을 경우
				int index = i;
				// Each tile gets its own ARGB_8888 bitmap, which is filled by the activity and
				// kept by its owner draw for painting.
				Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				activity.getShapeGlowTileImage(bitmap, index, width, height, dpi);
				WsTextEffectNeonListItemDraw ownerdraw = new WsTextEffectNeonListItemDraw();
				ownerdraw.SetBitmap(bitmap);
				item.setOwnerDraw(ownerdraw);
				list.addItem(item);
				// Tooltips come from the newline-separated resource string in tile order. Tiles
				// beyond the last token get no tooltip.
				if (i < token.length && token[i] != null) {
					list.getListItem(i).setToolTipText(token[i]);
				}
			}


		}

		/**
		 * Paints one neon tile from the bitmap handed over in SetBitmap.
		 */
		public class WsTextEffectNeonListItemDraw implements IOwnerDraw {
			private boolean checked = false;
			Bitmap m_bitmap = null;

			public boolean getChecked() {
				return this.checked;
			}

			public void setChecked(boolean input) {
				this.checked = input;
			}

			@Override
			public void paint(final IControl control, Canvas canvas) {
				Label sender = (Label) control;
				if (sender == null) return;

				Paint paint = new Paint();

				paint.setStyle(Paint.Style.FILL);
				paint.setAntiAlias(true);

				// The rectangle comes from a shared pool and must be released after drawing, or
				// the pool is not given it back.
				Rect bounds = RectObjectPool.getRect(0, 0, sender.getWidth(), sender.getHeight());

				if (m_bitmap != null) {
					Point loc = AlignUtil.align(bounds, m_bitmap.getWidth(), m_bitmap.getHeight(), 1, 1);
					canvas.drawBitmap(m_bitmap, loc.getX(), loc.getY(), null);
				} else {
					// Without a bitmap, the whole item is filled using the default Paint color.
					canvas.drawRect(bounds, paint);
				}

				RectObjectPool.releaseRect(bounds);
			}

			/**
			 * This is private, but the enclosing updater can still call it because Java allows
			 * access to private members across nested classes of one top-level class.
			 */
			private Bitmap SetBitmap(Bitmap bitmap) {
				m_bitmap = bitmap;

				return bitmap;
			}
		}
	}

	public class WsTextEffectNeonComboUpdater extends HslIsEnabled {
		@Override
		public void updateUI(final IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			HShow activity = (HShow) context;

			ListCombo item = (ListCombo) control;
			item.setUnselectAll();

			// A flag value of zero or below means the effect is off, so row 0 is shown whatever
			// type is stored.
			if (activity.getTextEffectUIIndex(45698) <= 0) {
				item.setSelectedIndex(0);
				return;
			}
			int nType = activity.getTextEffectUIIndex(45689);
			// An out-of-range type returns with nothing selected, because the selection was
			// already cleared above.
			if (nType < 0 || nType >= item.getCountOfList())
				return;
			// Combo entry 0 is the "off" entry, so stored type n shows at row n + 1. For example,
			// type 2 selects row 3.
			item.setSelectedIndex(nType + 1);
		}
	}

	public class WsTextEffectReflectionCommandUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			Spin item = (Spin) control;
			// Reset to 0 first, so every early return below leaves the spin at zero rather than
			// showing the previous selection's value.
			item.setCur(0);

			Workspace workspace = ShapeWSActor.this.getWorkspace(context);
			if(null == workspace){
				return;
			}
			ListCombo selectCombo = (ListCombo) ((ListContainer)((Panel) workspace.getSelectItem().findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}"))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Shape_WS_Drawing_Panel}")))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}")))
					.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectReflectionCombo}"));
			// With the effect combo on its first entry, the effect is off and the value spins are
			// disabled.
			if ( selectCombo.getSelectedIndex() == 0) {
				item.setControlEnabled(false);
				return;
			} else
				item.setControlEnabled(true);
			HncParameterSet tsLatestUserProps = ShapeWSActor.this.getDefaultTextSet(context);
			HncParameterSet textPropRef;
			// A missing set anywhere along this chain ends the update through the catch. The spin
			// is left at 0 in that case.
			try {
				textPropRef = tsLatestUserProps.getItemSet(40964).getItemSet(40974);
				if (textPropRef == null) {
					return;
				}
			} catch (Exception e) {
				return;
			}

			int id1 = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectReflectionSize}");
			int id2 = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectReflectionDistance}");

			if (item.getViewId() == id1) {	//크기
				// The fraction is shown as a rounded percentage. For example, 0.456 shows as 46.
				item.setCur(Math.round(textPropRef.getFloat(40973) * 100));
				// The size spin stays disabled while item 40972 is below 0.9, but its value is
				// still shown.
				if(textPropRef.getFloat(40972) < 0.9f) {
					item.setControlEnabled(false);
					return;
				}
				else
					item.setControlEnabled(true);
			} else if (item.getViewId() == id2) {	//거리
				// The stored distance is divided by 12700 for display. For example, 254000 shows
				// as 20.
				item.setCur(textPropRef.getFloat(40964) / 12700);
            }
		}
	}

	public class WsTextEffectReflectionListUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			com.lordedor.androidpc.common.control.widget.List list = (com.lordedor.androidpc.common.control.widget.List) control;
			if (list == null) {
				return;
			}
			Context context = control.getViewContext();
			if (context == null) return;
			HShow activity = (HShow) context;

			int index = activity.getTextEffectUIIndex(45688);
			// Unlike the reflection combo, the list has no off entry, so the stored index is used
			// without the +1 shift.
			list.setSelectedIndex(index);
		}
	}

	public class WsTextEffectReflectionComboUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			HShow activity = (HShow) context;

			ListCombo item = (ListCombo) control;
			item.setUnselectAll();

			if (activity.getTextEffectUIIndex(45697) <= 0) {
				item.setSelectedIndex(0);
				return;
			}
			int nType = activity.getTextEffectUIIndex(45688);
			if (nType < 0 || nType >= item.getCountOfList())
				return;
			item.setSelectedIndex(nType + 1);
		}
	}

	public class WsTextEffectShadowCommandUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			Spin item = (Spin) control;
			item.setCur(0);

			Workspace workspace = ShapeWSActor.this.getWorkspace(context);
			if(null == workspace){
				return;
			}
			ListCombo selectCombo = (ListCombo) ((ListContainer)((Panel) workspace.getSelectItem().findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}"))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Shape_WS_Drawing_Panel}")))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}")))
					.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowCombo}"));
			if ( selectCombo.getSelectedIndex() == 0) {
				item.setControlEnabled(false);
				return;
			}

			HncParameterSet tsLatestUserProps = ShapeWSActor.this.getDefaultTextSet(context);
			HncParameterSet textPropRef;
			try {
				textPropRef = tsLatestUserProps.getItemSet(40964).getItemSet(40971);
				if (textPropRef == null) {
					return;
				}
			} catch (Exception e) {
				return;
			}

			int id1 = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowTransparency}");
			int id2 = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowBlur}");
			int id3 = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowSize}");
			int id4 = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowSkew}");
			int id5 = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowDistance}");
			int id6 = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowAngle}");

			if (item.getViewId() == id1) {	//투명성
				// The transparency fraction is shown as a rounded percentage. For example, 0.3
				// shows as 30.
				item.setCur(Math.round(textPropRef.getFloat(40962) * 100));
			} else if (item.getViewId() == id2) {	//흐림 정도
				// Blur and distance share the divide by 12700. For example, 63500 shows as 5.
				item.setCur(textPropRef.getFloat(40964) / 12700);
			} else if (item.getViewId() == id3) {	//크기
				// Size and skew are disabled when item 40961 equals 1. Their values are still
				// written in either case.
				if (textPropRef.getUInt(40961) == 1)
					item.setControlEnabled(false);
				else
					item.setControlEnabled(true);
				
				// Unlike transparency, this product is passed without rounding. For example, 0.85
				// becomes 85.0.
				item.setCur(textPropRef.getFloat(40971) * 100);
			} else if (item.getViewId() == id4) {	//원근감
				if (textPropRef.getUInt(40961) == 1)
					item.setControlEnabled(false);
				else
					item.setControlEnabled(true);
				
				item.setCur(textPropRef.getFloat(40968));
			} else if (item.getViewId() == id5) {	//거리
				item.setCur(textPropRef.getFloat(40966) / 12700);
			} else if (item.getViewId() == id6) {	//각도
				item.setCur(textPropRef.getFloat(40965));

			}
		}
	}

	public class WsTextEffectShadowColorListUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			HShow activity = (HShow) context;

			ColorPickerCtrl item = (ColorPickerCtrl) control;
			HncParameterSet tsLatestUserProps = ShapeWSActor.this.getDefaultTextSet(context);
			HncParameterSet textPropShadow;
			try {
				textPropShadow = tsLatestUserProps.getItemSet(40964).getItemSet(40971);
				// Any missing set or failed color lookup is swallowed, and the picker keeps its
				// previous color.
				long r = activity.getRenderColor(textPropShadow.getItemSet(40963).handle);
				item.setColor(UpdateUtil.convertColor(r));
			} catch (Exception e) {
			}
		}
	}

	public class WsTextEffectShadowColorButtonUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}

			HShow activity = (HShow) context;

			ColorButton item = (ColorButton) control;
			Workspace workspace = ShapeWSActor.this.getWorkspace(context);
			if(null == workspace){
				return;
			}
			ListCombo selectCombo = (ListCombo) ((ListContainer)((Panel) workspace.getSelectItem().findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}"))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Shape_WS_Drawing_Panel}")))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}")))
					.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowCombo}"));
			
			// The color button follows the shadow combo. It is disabled while the shadow is off
			// and re-enabled otherwise, before the color is read.
			if ( selectCombo.getSelectedIndex() == 0) {
				item.setControlEnabled(false);
				return;
			} else item.setControlEnabled(true);
			HncParameterSet tsLatestUserProps = ShapeWSActor.this.getDefaultTextSet(context);
			HncParameterSet textPropShadow;
			try {
				textPropShadow = tsLatestUserProps.getItemSet(40964).getItemSet(40971);
				long r = activity.getRenderColor(textPropShadow.getItemSet(40963).handle);
				item.setColor(UpdateUtil.convertColor(r));
			} catch (Exception e) {
			}
		}
	}

	public class WsTextEffectShadowListUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			com.lordedor.androidpc.common.control.widget.List list = (com.lordedor.androidpc.common.control.widget.List) control;
			if (list == null) {
				return;
			}
			// A control without a view id cannot match any of the three shadow lists, so the
			// update is skipped.
			if(-1 == control.getViewId()){
				return;
			}
			Context context = control.getViewContext();
			if (context == null) {
				return;
			}
			HShow activity = (HShow) context;

			// The selection is cleared first, so a control matching none of the three ids ends
			// with nothing selected.
			list.setUnselectAll();
			int id1 = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectOuterShadow}");
			int id2 = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectInnerShadow}");
			int id3 = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectPerspectiveShadow}");

			if (control.getViewId() == id1) {
				// Outer and inner shadow lists take the stored index as-is, with no off entry to
				// skip.
				list.setSelectedIndex(activity.getTextEffectUIIndex(45684));
			} else if (control.getViewId() == id2) {
				list.setSelectedIndex(activity.getTextEffectUIIndex(45685));
			} else if (control.getViewId() == id3) {

				int index = activity.getTextEffectUIIndex(45686);	//원근감 변형

				// the perspective list shows these entries in a different order
				switch (index) {
					case(4):
						index = 2;
						break;
					case(2):
						index = 3;
						break;
					case(3):
						index = 4;
						break;
				}

				list.setSelectedIndex(index);
			}
		}
	}

	public class WsTextEffectShadowComboUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null) return;

			HShow activity = (HShow) context;

			ListCombo item = (ListCombo) control;
			item.setUnselectAll();

			if (activity.getTextEffectUIIndex(45696) <= 0) {
				item.setSelectedIndex(0);
				return;
			}
			int nType = activity.getTextEffectUIIndex(45684);
			if (nType < 0 || nType >= item.getCountOfList())
				return;
			item.setSelectedIndex(nType + 1);
		}
	}

	public class WsTextOutlinePenJoinUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null) return;

			HncParameterSet tsLatestUserProps = ShapeWSActor.this.getDefaultTextSet(context);
			Button windowIns = (Button) control;

			Workspace workspace = ShapeWSActor.this.getWorkspace(context);
			if(null == workspace){
				return;
			}
			ListContainer selectLayer = (ListContainer) ((Panel) workspace.getSelectItem().findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}"))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Shape_WS_Drawing_Panel}")))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Outline}"));

			Button join1 = (Button) selectLayer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlinePenJoin1}"));
			// All three join buttons share this updater, but only the first one does the work. The
			// others return here, so the group is cleared and re-checked once per refresh rather
			// than three times.
			if (join1 != windowIns) {
				return;
			}

			Button join2 = (Button) selectLayer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlinePenJoin2}"));
			Button join3 = (Button) selectLayer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlinePenJoin3}"));

			join1.setChecked(false);
			join2.setChecked(false);
			join3.setChecked(false);

			HncParameterSet textPropPenBorderFmt;
			try {
				// A text set with no pen border or no join item leaves all three buttons
				// unchecked, because they were cleared just above.
				if (!tsLatestUserProps.itemExists(40963)) return;
				textPropPenBorderFmt = tsLatestUserProps.getItemSet(40963);
				if (!textPropPenBorderFmt.itemExists(40965)) return;
				int iPenStyle = textPropPenBorderFmt.getUInt(40965);

				// Stored join styles map to buttons out of order: 0 checks the third button, 1 the
				// first and 2 the second. Any other value leaves all three unchecked.
				switch (iPenStyle) {
					case 0:
						join3.setChecked(true);
						break;
					case 1:
						join1.setChecked(true);
						break;
					case 2:
						join2.setChecked(true);
						break;
					default:
						break;
				}
				// The view is redrawn only after a join value was actually read.
				windowIns.invalidateView();
			} catch (Exception e) {

			}
		}
	}

	public class WsTextOutlinePenCapUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null) return;

			HncParameterSet tsLatestUserProps = ShapeWSActor.this.getDefaultTextSet(context);
			Button windowIns = (Button) control;

			Workspace workspace = ShapeWSActor.this.getWorkspace(context);
			if(null == workspace){
				return;
			}
			ListContainer selectLayer = (ListContainer) ((Panel) workspace.getSelectItem().findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}"))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Shape_WS_Drawing_Panel}")))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Outline}"));

			Button cap1 = (Button) selectLayer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlinePenCap1}"));
			// Only the first cap button refreshes the whole cap group; the second and third return
			// here.
			if (cap1 != windowIns) {
				return;
			}

			Button cap2 = (Button) selectLayer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlinePenCap2}"));
			Button cap3 = (Button) selectLayer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlinePenCap3}"));

			cap1.setChecked(false);
			cap2.setChecked(false);
			cap3.setChecked(false);

			HncParameterSet textPropPenBorderFmt;
			try {
				if (!tsLatestUserProps.itemExists(40963)) return;
				textPropPenBorderFmt = tsLatestUserProps.getItemSet(40963);
				if (!textPropPenBorderFmt.itemExists(40964)) return;
				int penCap = textPropPenBorderFmt.getUInt(40964);

				// Cap styles map in order: 0, 1 and 2 check the first, second and third buttons.
				// Any other value leaves all three cleared.
				switch (penCap) {
					case 0:
						cap1.setChecked(true);
						break;
					case 1:
						cap2.setChecked(true);
						break;
					case 2:
						cap3.setChecked(true);
						break;
				}
			} catch (Exception e) {

			}
		}
	}
}
