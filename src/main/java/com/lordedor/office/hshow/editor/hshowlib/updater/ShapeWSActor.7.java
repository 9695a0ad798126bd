package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.ControlExpandUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPaletteCtrl;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.editor.hshowlib.control.HShowColorPalette;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class ShapeWSActor 
{
	@SuppressWarnings("since-requires:17")
	public static class UpdateUtil {
		
		/**
		 * This single mutable value scales all four unit conversions below, so changing it changes
		 * every result.
		 */
		static Float m_dUserDPI = 914400f;
		
		public class BRUSH_TYPE
		{			
			public static final int Empty = 0;
			public static final int Solid = 1;
			public static final int Gradient = 2;
			public static final int Image = 3;
			public static final int Hatch = 4;		
			public static final int Group = 5;
			public static final int Background = 6;
		};
		
		public class GRADIENT_STYLE
		{
			public static final int Linear = 0;
			public static final int Radial = 1;
			public static final int Rectangular = 2;
		};
		
		public class PEN_TYPE
		{
			public static final int Empty = 0;
			public static final int Solid = 1;
			public static final int Gradient = 2;			
		};
		
		public class HAlign
		{
			public static final int AlignmentLeft = 0;
			public static final int AlignmentCenter = 1;
			public static final int AlignmentRight = 2;
			public static final int AlignmentBoth = 3;	
			public static final int AlignmentDistribution = 4;	
		};
		
		public class VAlign
		{
			public static final int AlignmentTop = 0;	
			public static final int AlignmentMid = 1;	
			public static final int AlignmentBottom = 2;	
		};

		public class FitTextType
		{
			public static final int FitTextTypeNoAutoFit = 0;
			public static final int FitTextTypeOverflow = 1;
			public static final int FitTextTypeAutoFit = 2;	
		};
		public class GradientTarget
		{
			public static final int ShapeSurface = 0;
			public static final int ShapeLine = 1;
			public static final int SlideBackground = 2;
		};
		
		/**
		 * The context must be an HShow. The method returns false only when the frame or workspace
		 * is missing. The four arrow buttons are looked up in the currently selected tab and
		 * enabled or disabled together.
		 */
		public static boolean OnOffArrow(Context context, boolean bOn)
		{
			HShow hShow = (HShow)context;			
			Frame mainFrame = hShow.getMainFrame();
			if(mainFrame == null)
				return false;
			Workspace workspace = mainFrame.getWorkspace();
			if(workspace == null)
				return false;
			int stringID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ARROW_START_TYPE}");
			int sizeStringID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ARROW_START_SIZE}");
			int edArrowTypeID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ARROW_END_TYPE}");
			int edArrowSizeID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ARROW_END_SIZE}");
			
			Button st = (Button)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(stringID);
			Button sz = (Button)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(sizeStringID);
			Button et = (Button)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(edArrowTypeID);
			Button es = (Button)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(edArrowSizeID);
			
			st.setEnabled( bOn );
			sz.setEnabled( bOn );
			et.setEnabled( bOn );
			es.setEnabled( bOn );
			return true;
		}
		
		/**
		 * Same as OnOffArrow, but it targets the arrow buttons of the gradient-pen layout.
		 */
		public static boolean OnOffGradientPenArrow(Context context, boolean bOn)
		{
			HShow hShow = (HShow) context;
			Frame mainFrame = hShow.getMainFrame();
			if (mainFrame == null)
				return false;
			Workspace workspace = mainFrame.getWorkspace();
			if (workspace == null)
				return false;
			int stringID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_GRADIENTPEN_ARROW_START_TYPE}");
			int sizeStringID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_GRADIENTPEN_ARROW_START_SIZE}");
			int edArrowTypeID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_GRADIENTPEN_ARROW_END_TYPE}");
			int edArrowSizeID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_GRADIENTPEN_ARROW_END_SIZE}");

			Button st = (Button) workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(stringID);
			Button sz = (Button) workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(sizeStringID);
			Button et = (Button) workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(edArrowTypeID);
			Button es = (Button) workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(edArrowSizeID);

			st.setEnabled(bOn);
			sz.setEnabled(bOn);
			et.setEnabled(bOn);
			es.setEnabled(bOn);
			return true;
		}
		
		/**
		 * The enabled state comes from the action id's current state in HShow, not from a caller
		 * flag.
		 */
		public static boolean EnableControlFromName(Context context, String controlStr, int actionId)
		{
			HShow hShow = (HShow)context;			
			Frame mainFrame = hShow.getMainFrame();
			if(mainFrame == null)
				return false;
			Workspace workspace = mainFrame.getWorkspace();
			if(workspace == null)
				return false;
			
			int controlStringID = FrameEngine.getInstance().getStringManager().getIdByString(context, controlStr);
			IControl control = (IControl)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(controlStringID);		
			
			control.setControlEnabled( hShow.isActionEnabledByHslActionId(actionId) );
			
			return true;
		}
		
		/**
		 * Unlike the arrow toggles, the buttons are found in the effect container of the
		 * drawing-property tab, whichever tab is selected. A missing selected item also returns
		 * false.
		 */
		public static boolean OnOffEffectList(Context context, boolean bOn)
		{
			HShow hShow = (HShow)context;			
			Frame mainFrame = hShow.getMainFrame();
			if(mainFrame == null)
				return false;
			Workspace workspace = mainFrame.getWorkspace();
			if(workspace == null)
				return false;

			WorkspaceItem item = workspace.getSelectItem(); 
			if(item == null)
				return false;
			ListContainer effectListContainer = (ListContainer)item.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}")).findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}"));

			int ReflectionBtnID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ReflectionList}");
			int GlowBtnID = FrameEngine.getInstance().getStringManager().getIdByString(context,  "{IDC_WS_GlowList}");
			int SoftBtnID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_SoftEdgeList}");
			
			Button reflection = (Button)effectListContainer.findById(ReflectionBtnID); 
			Button glow = (Button)effectListContainer.findById(GlowBtnID); 
			Button SoftEdge  = (Button)effectListContainer.findById(SoftBtnID); 

			reflection.setEnabled( bOn );
			glow.setEnabled( bOn );
			SoftEdge.setEnabled( bOn );
			return true;
		}

		/**
		 * Returns true only when the brush has the image sub-set and that sub-set holds the item
		 * checked below.
		 */
		public static boolean IsImageBrush(HncParameterSet brush)
		{
			if(brush.itemExists(40973))
			{
				brush.getItem(40973);
			}
			if(brush.itemExists(40962))
			{
				HncParameterSet brushImage = brush.getItemSet(40962);
				if(brushImage.itemExists(40966))
				{
					return true;
				}
			}
			return false;
		}

		public static boolean drawGradientOwnerDraw(Context context, boolean bSurface, int target)
		{
			HShow hShow = (HShow)context;			
			Frame mainFrame = hShow.getMainFrame();
			if(mainFrame == null)
				return false;
			Workspace workspace = mainFrame.getWorkspace();
			if(workspace == null)
				return false;
			int gradientBtnId;

			boolean changeEndPosInfo = false; 
			switch(target) {
			
			case GRADIENT_STYLE.Linear:
				gradientBtnId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GradationDirectionOwnerDraw}");
				break;
			case GRADIENT_STYLE.Radial:
				gradientBtnId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineGradationDirectionOwnerDraw}");
				break;

			// Only 0 and 1 pick a dedicated button. Any other target, including 2, falls through
			// to the background owner-draw button and is the only path that sets changeEndPosInfo.
			default:
			case GRADIENT_STYLE.Rectangular:
				changeEndPosInfo = true; 
				gradientBtnId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradationDirectionOwnerDraw}");
				break;
			}

			TabItem item = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
			Button gradientBtn = (Button)item.findById(gradientBtnId);
			ISkin skin = gradientBtn.getSkin();
			
			int wsList_ICONSIZE = skin.getSize(SizeInfo.Type.ShapeWorkSpaceButtonBitmapSize);
			int wsList_ICONSIZE_Y = skin.getSize(SizeInfo.Type.ShapeWorkSpaceButtonBitmapSize);

			int border_size = skin.getSize(SizeInfo.Type.ShapeWorkSpaceButtonBitmapBorderThicknessX2);			
				
			// The drawn bitmap is the icon size minus border_size on each axis. For example, a 40
			// px icon with a border_size of 4 gives a 36x36 bitmap, and makeBitmapBorder then
			// frames it with border_size.
			Bitmap bitmap = Bitmap.createBitmap((wsList_ICONSIZE-border_size), (wsList_ICONSIZE_Y-border_size), Bitmap.Config.ARGB_8888);
			// A surface preview passes 0 and a line preview passes -1 as the third argument.
			hShow.onDrawWsGradientItem(bitmap, 0, bSurface == true ? 0 : -1, wsList_ICONSIZE-border_size, wsList_ICONSIZE_Y-border_size, changeEndPosInfo);
			
			gradientBtn.setBitmap(ControlExpandUtil.makeBitmapBorder(bitmap, 0, border_size));				
			gradientBtn.invalidateView();
			
			return true;
		}
		
		/**
		 * Converts logical units to centimetres. With the default value, 914400 logical units give
		 * about 2.5397 cm.
		 */
		public static double LogicalToCm(double logical)
		{
			return logical * 2.539682388305664 / m_dUserDPI ;
		}
		/**
		 * Inverse of LogicalToCm. With the default value, 1 cm gives about 360045 logical units.
		 */
		public static double CmToLogical(double cm)
		{
			return cm * m_dUserDPI / 2.539682388305664 ;
		}
		/**
		 * Takes a logical value and returns millimetres. The divisor constant is about ten times
		 * the centimetre one.
		 */
		public static double LogicalToMm(double mm)
		{
			return mm * 25.396825790405273 / m_dUserDPI ;
		}
		public static double MmToLogical(double mm)
		{
			return mm * m_dUserDPI / 25.396825790405273 ;
		}

		public static HncParameterSet getColorSetFromColorPick(ColorPickerCtrl colorPickerCtrl, ColorButton colorBtn)
		{
			HncParameterSet colorParamSet = new HncParameterSet(32772);

			ColorPaletteCtrl.PalettePosition position = colorPickerCtrl.getColorIndex();
			// A null position or (-1, -1) means the color was not taken from a palette cell, so
			// the raw ARGB value is split into channels. For example, 0xFF3366CC gives r=51,
			// g=102, b=204; alpha is dropped.
			if(position == null || ( position.getColumn() == -1 && position.getRow() == -1 ))
			{
				int  color = colorPickerCtrl.getColor() ;
				int r = (int) ((color >> 16) & 0xFF);
				int g = (int) ((color >> 8)  & 0xFF);
				int b = (int) ((color >> 0)  & 0xFF);

				if(colorBtn != null) {
					colorBtn.setColor(color);
				}

				colorParamSet.setUInt(40964, 6, 0);
				colorParamSet.setUInt(40965, 6, r);
				colorParamSet.setUInt(40966, 6, g);
				colorParamSet.setUInt(40967, 6, b);
			} else {
				if(colorPickerCtrl.getColorPalette() != null) {
					// If filling from the palette throws, the palette is re-initialised and the
					// fill is retried once. A second failure propagates to the caller.
					try {
						((HShowColorPalette)colorPickerCtrl.getColorPalette()).fillColorParameterSet(position.getRow(), position.getColumn(), colorParamSet);
					}catch (Exception e) {
						colorPalleteInit(colorPickerCtrl);
						((HShowColorPalette)colorPickerCtrl.getColorPalette()).fillColorParameterSet(position.getRow(), position.getColumn(), colorParamSet);
					}
				}
				if(colorBtn != null) {
					colorBtn.setColorIndex(position.getRow(), position.getColumn());
				}
			}

			return colorParamSet;
		}

		public static HncParameterSet getColorSetFromColorPickPreview(ColorPickerCtrl colorPickerCtrl, ColorButton colorBtn, LivePreviewData data)
		{
			HncParameterSet colorParamSet = new HncParameterSet(32772);

			// The cast binds before the shift, and Java masks an int shift count to its low five
			// bits, so shifting by 32 shifts by 0 and color is simply the low 32 bits of the
			// lParam.
			int color = (int) (data.getLParam() & ~0L) >> 32;
			
			int r = (int) ((color >> 16) & 0xFF);
			int g = (int) ((color >> 8)  & 0xFF);
			int b = (int) ((color >> 0)  & 0xFF);

			colorParamSet.setUInt(40964, 6, 0);
			colorParamSet.setUInt(40965, 6, r);
			colorParamSet.setUInt(40966, 6, g);
			colorParamSet.setUInt(40967, 6, b);

			return colorParamSet;
		}
		
		public static HncParameterSet getColorSetFromColorButton(ColorButton colorBtn)
		{
			HncParameterSet colorParamSet = new HncParameterSet(32772);

			int  color = colorBtn.getColor() ;
			int r = (int) ((color >> 16) & 0xFF);
			int g = (int) ((color >> 8)  & 0xFF);
			int b = (int) ((color >> 0)  & 0xFF);

			if(colorBtn != null) {
				colorBtn.setColor(color);
			}

			colorParamSet.setUInt(40964, 6, 0);
			colorParamSet.setUInt(40965, 6, r);
			colorParamSet.setUInt(40966, 6, g);
			colorParamSet.setUInt(40967, 6, b);
			return colorParamSet;
		}

		/**
		 * Returns false without touching any view when there is no context or no view. Only when a
		 * view exists is its enabled state also updated to match the action.
		 */
		public static boolean isEnabled(IControl control, int actionId)
		{
			boolean enabled = false;

			// 시나리오 상 HShow 이 셋팅되지 않은 상태에서 오는 경우 대처
			if(control.getViewContext() == null) {
				enabled = false;
			} else {
				HShow hShow = (HShow)control.getViewContext();
				View view = ControlUtil.toView(control);
				if(view == null)
				{
					enabled = false;
				}
				else
				{
					enabled = hShow.isActionEnabledByHslActionId(actionId);
					view.setEnabled(enabled);
				}
			}
			return enabled;
		}

		// Fills the list with bullet previews built from the images named in imagebulletlist.ini.
		public static boolean makePictureBulletList(Context context, com.lordedor.androidpc.common.control.widget.List list) {
			// A list that already has items is left alone and reported as false, so the list is
			// filled only once.
			if (list.getItemCount() > 0)
				return false;

			InputStreamReader is = null;
			BufferedReader br = null;
			FileInputStream fis = null;
			String line = null;
			File file = null;
			ArrayList<String> iniList = new ArrayList<String>();

			StringBuilder iniBase = new StringBuilder();
			iniBase.append(context.getApplicationInfo().dataDir).append("/files");
			iniBase.append("/hnc/Shared/Clipart/ImageBullet/");
			String iniBaseString = iniBase.toString();
			StringBuilder iniPath = new StringBuilder(iniBaseString);
			iniPath.append("imagebulletlist.ini");
			file = new File(iniPath.toString());
			// A missing ini file returns false with the list unchanged.
			if (!file.exists()) {
				return false;
			}
			try {
				fis = new FileInputStream(file);
				is = new InputStreamReader(fis);
				br = new BufferedReader(is);
				while ((line = br.readLine()) != null) {					
					iniPath.setLength(0);
					iniPath.append(iniBaseString);
					// Only the last '='-separated token of each line is kept as the file name, so
					// "key=a.png" and "a.png" both yield "a.png". An empty line has no tokens and
					// adds the bare directory path.
					StringTokenizer st = new StringTokenizer(line, "=");
					while (st.hasMoreElements()) {
						line = st.nextToken();
					}					
					iniPath.append(line);
					iniList.add(iniPath.toString());
				}
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			} finally {
				try {
					if (fis != null)
						fis.close();
					if (is != null)
						is.close();
					if (br != null)
						br.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			
			Bitmap originBitmap = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.dlg_symbol_bullet_empty)).getBitmap();
			int ListHeight = DialogUtil.dpToPixel(context, 50);
			int ListWidth = DialogUtil.dpToPixel(context, 50);
			// This crops the top-left 50dp square of the empty-bullet drawable, which becomes the
			// background of every row. Bitmap.createBitmap throws if the drawable is smaller than
			// that in pixels.
			Bitmap bmAll = Bitmap.createBitmap(originBitmap,0,0,ListWidth,ListHeight); 
			for (int i = 0; i < iniList.size(); i++) {		
				iniPath.setLength(0);
				iniPath.append(iniList.get(i));
				try {
					File f = new File(iniPath.toString());
					fis = new FileInputStream(f);
					Bitmap bm = BitmapFactory.decodeStream(fis);
					Canvas canvas = new Canvas();					
					ListHeight = DialogUtil.dpToPixel(context, 50);
					ListWidth = DialogUtil.dpToPixel(context, 50);
					Bitmap bmList = Bitmap.createBitmap(ListWidth, ListHeight, Bitmap.Config.ARGB_8888);
					canvas.setBitmap(bmList);    
					canvas.save();									
					// Each 50dp row shows the bullet image scaled to 15dp, drawn twice at x=0, at
					// y=5dp and y=28dp.
					ListHeight = DialogUtil.dpToPixel(context, 15);
					ListWidth = DialogUtil.dpToPixel(context, 15);					
					Bitmap bm2 = Bitmap.createScaledBitmap(bm, ListWidth, ListHeight, true);
					
					canvas.drawBitmap(bmAll, 0,0,null);
					canvas.drawBitmap(bm2, 0, DialogUtil.dpToPixel(context, 5), null);
					canvas.drawBitmap(bm2, 0, DialogUtil.dpToPixel(context, 28), null);
					
					Label item = new Label(context, FrameEngine.getInstance().getSkin());
					item.setBitmap(bmList);
					list.addItem(item);						
					canvas.restore();
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				} finally {
					try {
						fis.close();
						
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}				
			} 
			
			return true;
		}
		
	}

}
