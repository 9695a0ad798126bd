package com.lordedor.androidpc.common.control.skin;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.view.View;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Attribute.ContextMenuType;
import com.lordedor.androidpc.common.control.data.Attribute.UIType;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.SizeInfo.Type;
import com.lordedor.androidpc.common.control.util.ControlExpandUtil;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.utils.ThemeUtils;
import com.lordedor.androidpc.common.control.Control;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.container.StatusBar;
import com.lordedor.androidpc.common.control.container.ToolBar;
import com.lordedor.androidpc.common.control.container.ToolBox;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.panel.MenuScrollPanel;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.widget.Label;
import android.util.Pair;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.data.Attribute.ControlSkinType;
import com.lordedor.androidpc.common.control.widget.Button.ButtonType;
import com.lordedor.androidpc.common.control.widget.Button.ExpanderDirection;
import com.lordedor.androidpc.common.control.data.Attribute.ExpandTarget;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.Radio;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.FontListCombo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Progress;
import com.lordedor.androidpc.common.control.widget.Slider;
import android.view.ViewGroup;
import com.lordedor.androidpc.common.control.widget.EditCombo;
import com.lordedor.androidpc.common.control.widget.ColorPaletteCtrl;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Separator;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.widget.TableRowColCtrl;
import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.container.MessageBox;
import java.util.ArrayList;
import android.graphics.Matrix;
import android.widget.ImageView;
import com.lordedor.androidpc.common.control.widget.Gallery;
import com.lordedor.androidpc.common.control.widget.gallery.GalleryItem;
import com.lordedor.androidpc.common.control.widget.gallery.Util;
import com.lordedor.androidpc.common.control.widget.AnimationList.ItemView;
import com.lordedor.androidpc.common.control.widget.AnimationList.ItemViewType;
import com.lordedor.androidpc.common.control.widget.AnimationTimer.Stamp;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.GridControl;
import com.lordedor.androidpc.common.control.widget.GridControlInView;
import com.lordedor.androidpc.common.control.widget.CheckView;
import com.lordedor.androidpc.common.control.widget.ExpandButton;
import com.lordedor.androidpc.common.control.widget.ListView;
import com.lordedor.androidpc.common.control.widget.SymbolTextView;
import com.lordedor.androidpc.common.control.widget.TreeItemImageView;
import com.lordedor.androidpc.common.control.widget.TreeItemTextView;
import com.lordedor.androidpc.common.control.widget.TreeLineView;
import com.lordedor.androidpc.common.control.widget.TreeList;
import com.lordedor.androidpc.common.control.widget.TreeListView;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import com.lordedor.androidpc.common.control.TypefaceManager;
import com.lordedor.androidpc.common.control.panel.Grid;
import com.lordedor.androidpc.common.control.widget.ListViewItemCtrl;
import com.lordedor.androidpc.common.control.widget.SymbolGridControl;

/**
 * Applies sizes, colors and bitmaps to controls and hands the actual painting to drawElement. Each
 * init method sets a control's padding, and each draw method builds the rectangles that
 * drawElement paints.
 */
/**
 * Skin turns SizeInfo sizes and colorInfo colors into padding, margins, minimum sizes and painting
 * for dialogs, linear panels and labels. All drawing goes through drawElement.
 */
/**
 * Default ISkin implementation. Colors come from colorInfo, bitmaps from bitmapInfo, and all
 * primitive painting goes through drawElement, so all three must be set before any draw call.
 */
/**
 * Button skin that derives expander rectangles, minimum sizes, background colors and font sizes
 * from SizeInfo sizes and colorInfo, chosen by container type, skin type and draw status.
 */
/**
 * Skin control의 skin 정보를 관리하기 위한 class
 *
 */
/**
 * colorInfo, bitmapInfo and drawElement start out null and are dereferenced by the draw methods,
 * so they must be assigned before any drawing.
 */
/**
 * Draws and measures radio and spin controls, choosing sizes, colors and bitmaps by container
 * type, right-to-left layout and simple UI. colorInfo, bitmapInfo and drawElement are dereferenced
 * without null checks, so they must be set before any draw or size call.
 */
/**
 * Applies SizeInfo sizes and colorInfo colours to controls and delegates the painting to
 * drawElement. colorInfo starts null and is read by the draw methods, so it must be assigned
 * before drawing.
 */
/**
 * Chooses the sizes, colors and bitmaps for combos and edit combos by container type and UI mode,
 * and hands the actual drawing to drawElement.
 */
/**
 * Draw and init methods read colorInfo, bitmapInfo and drawElement directly, so these must be set
 * before any of them runs.
 */
/**
 * 컨트롤을 draw하기 위해 <b>API 렌더링 업무</b> 수행<br>
 */
/**
 * Skin turns SizeInfo sizes and bitmapInfo bitmaps into control metrics, and passes drawing to
 * drawElement. Most draw methods take a Rect from RectObjectPool and must hand it back with
 * releaseRect on every path that got one.
 */
/**
 * Skin turns SizeInfo metrics into paddings, minimum sizes and layout rectangles, and leaves all
 * actual painting to drawElement. Every rectangle taken from RectObjectPool in a draw method is
 * released before that method returns, so drawElement must not keep any Rect it is handed.
 */
public class Skin implements ISkin {
	
	public IDrawElement getDrawElement() {
		return drawElement;
	}

	private static final String UI_TYPE_KEY		= "FrameUIType";
	private static final String UI_TYPE_KEY_DEX	= "FrameUITypeDeX";
	
	private Context	context					= null;

	@Override
	public void drawSymbolCtrlTextViewFocused(Rect clipRect, SymbolTextView ctrl, Canvas canvas) {
			
		final int contentWidth = ctrl.getWidth();
		final int contentHeight = ctrl.getHeight();		
		
		// Background and outline are painted before the caption so the text lands on top.
		drawElement.fillSymbolCtrlTextViewFocusedBackground(clipRect, canvas);
		drawElement.fillSymbolCtrlTextViewFocusedOutLine(clipRect, canvas);
		
		if(ctrl.getCaption()!=null && ctrl.getFontType() != SymbolTextView.FontType.SkipDraw)
		{
			Size fontSize = drawElement.getSymbolCtrlTextViewTextSize(ctrl.getCaption(), ctrl.getFontType(), getSize(SizeInfo.Type.SymbolCtrlFontSize));
			
			// Text is centred horizontally inside the control, shifted by the clip origin. For
			// example, width 100 and text width 40 span clipRect.left+30 to clipRect.left+70.
			final Rect textDrawRect = RectObjectPool.getRect(clipRect.left+(contentWidth - fontSize.getWidth())/2,
											clipRect.top+(contentHeight - fontSize.getHeight()/2),
											clipRect.left+(contentWidth + fontSize.getWidth())/2,
											clipRect.top+(contentHeight + fontSize.getHeight())/2);
			// Each pooled rect is handed back right after the draw call that uses it.
			drawElement.drawSymbolCtrlTextViewText(ctrl.getCaption(), ctrl.getFontType(), textDrawRect, canvas);
			RectObjectPool.releaseRect(textDrawRect);
			
		}
		
	}
	
	@Override
	public int getSymbolCtrlToolTipPreviewWidth()
	{	
		return getSize(SizeInfo.Type.SymbolCtrlToolTipPreviewWidth);
	}

	@Override
	public int getSymbolCtrlToolTipPreviewHeight()
	{
		return getSize(SizeInfo.Type.SymbolCtrlToolTipPreviewHeight);
	}

	@Override
	public int getSymbolCtrlToolTipPreviewPadding()
	{
		return getSize(SizeInfo.Type.SymbolCtrlToolTipPreviewPadding);
	}
	
	@Override
	public int getSymbolCtrlToolTipPreviewCustomOffsetY()
	{
		return getSize(SizeInfo.Type.SymbolCtrlToolTipPreviewCustomOffsetY); 
	}
	
	@Override
	public void drawSymbolCtrlToolTipPreview(SymbolTextView ctrl, Canvas canvas) {
		
		final int width = ctrl.getWidth();
		final int height = ctrl.getHeight();		
		
		Rect baseRect = RectObjectPool.getRect(0, 0, width, height);
				
		if(ctrl.getCaption()!=null && ctrl.getFontType() != SymbolTextView.FontType.SkipDraw)
		{
			// The preview text size is the normal symbol font size plus SymbolCtrlZoomRate.
			Size fontSize = drawElement.getSymbolCtrlTextViewTextSize(ctrl.getCaption(), ctrl.getFontType(), getSize(SizeInfo.Type.SymbolCtrlFontSize)+getSize(SizeInfo.Type.SymbolCtrlZoomRate));
			
			final Rect textDrawRect = RectObjectPool.getRect((width - fontSize.getWidth())/2,
											(height - fontSize.getHeight()/2),
											(width + fontSize.getWidth())/2,
											(height + fontSize.getHeight())/2);
			drawElement.drawSymbolCtrlTextViewPrevViewText(ctrl.getCaption(), ctrl.getFontType(), textDrawRect, canvas);
			RectObjectPool.releaseRect(textDrawRect);
			
		}
		
		RectObjectPool.releaseRect(baseRect);
	}
	
	@Override
	public void drawSymbolCtrlTextViewFocused(SymbolTextView ctrl, Canvas canvas) {
				
		final int contentWidth = ctrl.getWidth();
		final int contentHeight = ctrl.getHeight();		
		
		// Left and top are inset by the border thickness, so the caption below is offset by that
		// amount.
		Rect baseRect = RectObjectPool.getRect(getSize(SizeInfo.Type.ControlBorderThickness), getSize(SizeInfo.Type.ControlBorderThickness), contentWidth, contentHeight);
					
		if(ctrl.getCaption()!=null && ctrl.getFontType() != SymbolTextView.FontType.SkipDraw)
		{
			Size fontSize = drawElement.getSymbolCtrlTextViewTextSize(ctrl.getCaption(), ctrl.getFontType(), getSize(SizeInfo.Type.SymbolCtrlFontSize));
			
			final Rect textDrawRect = RectObjectPool.getRect(baseRect.left + (contentWidth - fontSize.getWidth())/2,
											baseRect.top + (contentHeight - fontSize.getHeight()/2),
											baseRect.left + (contentWidth + fontSize.getWidth())/2,
											baseRect.top + (contentHeight + fontSize.getHeight())/2);
			drawElement.drawSymbolCtrlTextViewText(ctrl.getCaption(), ctrl.getFontType(), textDrawRect, canvas);
			RectObjectPool.releaseRect(textDrawRect);
			
		}
		
		RectObjectPool.releaseRect(baseRect);
	}	

	@Override
	public void drawSymbolCtrlTextView(SymbolTextView ctrl,	Canvas canvas, boolean isMouseOver) {
			
		final int contentWidth = ctrl.getWidth();
		final int contentHeight = ctrl.getHeight();		
		
		Rect baseRect = RectObjectPool.getRect(0, 0, contentWidth, contentHeight);
		
		drawElement.fillSymbolCtrlTextViewBackground(baseRect, canvas, isMouseOver);
		
		if(ctrl.getCaption()!=null && ctrl.getFontType() != SymbolTextView.FontType.SkipDraw)
		{
			Size fontSize = drawElement.getSymbolCtrlTextViewTextSize(ctrl.getCaption(), ctrl.getFontType(), getSize(SizeInfo.Type.SymbolCtrlFontSize));
			
			final Rect textDrawRect = RectObjectPool.getRect((contentWidth - fontSize.getWidth())/2,
											(contentHeight - fontSize.getHeight()/2),
											(contentWidth + fontSize.getWidth())/2,
											(contentHeight + fontSize.getHeight())/2);
			drawElement.drawSymbolCtrlTextViewText(ctrl.getCaption(), ctrl.getFontType(), textDrawRect, canvas);
			RectObjectPool.releaseRect(textDrawRect);
			
		}
		
		RectObjectPool.releaseRect(baseRect);
	}
	
	@Override
	public Size getSymbolGridControlMinSize(SymbolGridControl ctrl) {
		Size fixedSize = null;
		// The size is fixed by SizeInfo and ignores the control; a new Size is returned on every
		// call.
		fixedSize = new Size(getSize(SizeInfo.Type.SymbolCtrlContainerWidth),  getSize(SizeInfo.Type.SymbolCtrlContainerHeight));
					
		return fixedSize;
	}

	
	private Typeface getTypeface()
	{		
		return TypefaceManager.getInstance().getTypeface(context);	
	}
	
	
	private boolean isRTL()
	{
		return LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL;
	}

	private Rect applyLayoutDirection(Rect originRect, int baseCanvasWidth, int baseCanvasHeight)
	{
		return LayoutDirectionUtil.applyLayoutDirection(originRect, baseCanvasWidth, baseCanvasHeight);
	}
	
	private Bitmap applyLayoutDirection(Bitmap originImage)
	{
		return LayoutDirectionUtil.applyLayoutDirection(originImage);
	}
	
	private void setSizeInfo() {
		// Resolved only once. A later change of UI type is not picked up while a SizeInfo is
		// cached.
		if ( sizeInfo == null ) {
			if ( getUIType() == Attribute.UIType.APC115 ) {
				sizeInfo = new SizeInfoAPC115();
			} else if ( getUIType() == Attribute.UIType.APC130 ) {
				sizeInfo = new SizeInfoAPC130();
			} else if ( getUIType() == Attribute.UIType.Simple100 ) {
				sizeInfo = new SizeInfoSimple100();
			} else if ( getUIType() == Attribute.UIType.Simple115 ) {
				sizeInfo = new SizeInfoSimple100();
			} else if ( getUIType() == Attribute.UIType.Simple130 ) {
				sizeInfo = new SizeInfoSimple100();
			} else if ( getUIType() == Attribute.UIType.TabletNew ) {
				sizeInfo = new SizeInfoTabletNew100();
			} else if ( isPhoneUI() ) {
				sizeInfo = new SizeInfoPhone100();
			} else {
				sizeInfo = new SizeInfo();
			}		
		} 
	}
	
	private SizeInfo getSizeInfo() {
		if ( sizeInfo == null ) {
			setSizeInfo();
		}
		return sizeInfo;
	}
	
	public static class BitmapUtil {
		private static Alpha75 alpha75;
		static int[] pixels;
		
		public static class Alpha75 {
			private int[] alpha = new int[256];
			// Table that blends a colour channel value 75% toward white
			private Alpha75()
			{
				for(int i=0 ; i<256; i++)
				{
					// Maps a channel value 0..255 onto 191..255, since 65025 = 255*255, 16320 =
					// 64*255 and 12419775 = 191*65025. For example, 0 becomes 191, 128 becomes 223
					// and 255 stays 255.
					alpha[i] = (i *16320+12419775)/65025;
				}
			}
			public int GetAt(int a, int r, int g, int b)
			{
				r = alpha[r];
				g = alpha[g];
				b = alpha[b];
				// Alpha passes through unchanged. r, g and b must be 0..255 or the table lookup
				// throws. The result is a packed ARGB int, negative whenever a is 128 or more.
				a = (a << 24) + (r<<16) + (g<<8) + b;
				
				return a;
			}
			
			public void destroy()
			{
				alpha = null;
			}
			
		}
				
		public static Bitmap getDisableBitmap(final Bitmap source)
		{
			final Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
			final Canvas canvas = new Canvas(bitmap);
			final  Paint Paint = new Paint();

			final ColorMatrix matrixA = new ColorMatrix(
					new float[] { 
							1, 0, 0, 0, 0, 
							0, 1, 0, 0, 0, 
							0, 0, 1, 0, 0, 
							0, 0, 0, 0.25f, 0   //  a
					});

			final ColorMatrixColorFilter filterA = new ColorMatrixColorFilter(matrixA);
			Paint.setColorFilter(filterA);
			canvas.drawBitmap(source, 0, 0, Paint);
			
			return bitmap;
		}
		
		public static Bitmap getOpacityBitmap(final Bitmap source, float alpha)
		{
			final int width = source.getWidth();
			final int height = source.getHeight();
			
			if ( alpha > 1f ) {
				alpha = 1f;
			} else if ( alpha < 0f ) {
				alpha = 0f;
			}
			// After clamping, the argument means how much to fade. 0 keeps the source alpha, 1
			// makes the copy fully transparent, and 0.3 multiplies alpha by 0.7.
			alpha = 1 - alpha;
			
			final Bitmap bitmap = Bitmap.createBitmap(width, height, source.getConfig());
			final Canvas canvas = new Canvas(bitmap);
			final  Paint Paint = new Paint();

			final ColorMatrix matrixA = new ColorMatrix(
					new float[] { 
							1, 0, 0, 0, 0, 
							0, 1, 0, 0, 0, 
							0, 0, 1, 0, 0, 
							0, 0, 0, alpha, 0   //  a
					});

			final ColorMatrixColorFilter filterA = new ColorMatrixColorFilter(matrixA);
			Paint.setColorFilter(filterA);
			canvas.drawBitmap(source, 0, 0, Paint);
			
			return bitmap;
		}

		
		public static int getDisableColor(final int origincolor)
		{
			// Each channel is masked to 0..255, which keeps the Alpha75 lookups in range.
			int a = (origincolor >> 24 ) & 0xff;
			int r = (origincolor >> 16 ) & 0xff;
			int g = (origincolor >> 8 ) & 0xff;
			int b = origincolor & 0xff;
			
			final int newcolor = getAlpha75().GetAt( a,r,g,b);
			
			return newcolor;
		}
		
		public static Alpha75 getAlpha75()
		{
			// Built on first use and kept until destroy().
			if(alpha75== null)
				alpha75 = new Alpha75();
			
			return alpha75;
			
			
		}
		
		public static void destroy()
		{
			// Releases the table. The next getAlpha75() builds a new one, but an Alpha75 obtained
			// earlier cannot be used afterwards, because its table is gone.
			if(alpha75!=null)	
			{
				alpha75.destroy();
				alpha75=null;
			}
			pixels = null;
		}
	}

	@Override
	public void drawListViewPanel(LinearPanel ctrl, Canvas canvas) {
		Rect baseRect = RectObjectPool.getRect(0, 0, ctrl.getWidth(), ctrl.getHeight());
		drawElement.drawLinearBackground(baseRect, 0, 0, canvas);
		if(ctrl.isVisibleBorder()){
			// The border is drawn after the background and only when the panel asks for it.
			drawElement.drawListViewPanelBorder(baseRect, canvas);
		}
		RectObjectPool.releaseRect(baseRect);
	}

	@Override
	public void drawListViewHeader(Label ctrl, Canvas canvas, boolean isLast, boolean isFocus) {
		Rect baseRect = RectObjectPool.getRect(0, 0, ctrl.getWidth(), ctrl.getHeight());					
		drawElement.drawListViewHeaderBackground(baseRect, isLast, canvas, isFocus);
		if(ctrl.getCaption() != null){
			// The caption area is the header inset by the four list-view paddings.
			Rect baseRectText = new Rect(getSize(SizeInfo.Type.ListViewPaddingLeft), getSize(SizeInfo.Type.ListViewPaddingTop),  ctrl.getWidth() - getSize(SizeInfo.Type.ListViewPaddingRight),ctrl.getHeight()-getSize(SizeInfo.Type.ListViewPaddingBottom));
			drawElement.drawTextViewTextCenter(ctrl.getCaption().toString(), baseRectText, canvas);
		}
		RectObjectPool.releaseRect(baseRect);
	}

	@Override
	public void drawListViewItemCtrl(ListViewItemCtrl ctrl, Canvas canvas) {	
		int rowCount = ctrl.getCount();

		for (int rowIdx = 0; rowIdx < rowCount; rowIdx++) {
			ListViewItemCtrl.ItemView itemView = (ListViewItemCtrl.ItemView)ControlUtil.toControl(ctrl.getChildAt(rowIdx));
			// Children that do not resolve to an item view are skipped.
			if(itemView == null)
				continue;

			boolean selected = itemView.getItemData().getSelection();
			// The selection highlight is painted before the divider, so the divider stays visible
			// over selected rows.
			if(selected){					
				Rect baseRect = RectObjectPool.getRect();
				baseRect.left = itemView.getLeft();
				baseRect.top = itemView.getTop();
				baseRect.right = itemView.getRight();
				baseRect.bottom = itemView.getBottom();
				if(isHnc2015()){
					drawElement.drawListSelectedItemForHnc2015(baseRect, canvas);
				}else{
					drawElement.drawListSelectedItem(baseRect, canvas);
				}
				RectObjectPool.releaseRect(baseRect);
			}

			// Every row except the last gets a divider, and only when the parent list view enables
			// dividers.
			if(rowIdx < rowCount-1 && ctrl.getParentListView().getVisibleDivider())
			{
				Rect baseRect = RectObjectPool.getRect();
				baseRect.left = itemView.getLeft();
				baseRect.top = itemView.getTop();
				baseRect.right = itemView.getRight();
				baseRect.bottom = itemView.getBottom();
				drawElement.drawListViewItemDivider(baseRect, canvas);
				RectObjectPool.releaseRect(baseRect);
			}
		}
		
	}
	
	@Override
	public void setListContainerMargin(LinearPanel ctrl) {
	}
	
	private void drawRectTest(Rect baseRect, int colorType, Canvas canvas) {
	}
	
	@Override
	public void drawGrid(Grid ctrl, Canvas canvas) {
	}
	
	@Override
	public void initDrawButton(Button ctrl) {
	}
	
	@Override
	public void initDrawColorButton(ColorButton ctrl) {
	}
	
	@Override
	public void initDrawGroupBox(GroupBox ctrl) {
	}

	@Override
	public void initDrawListCombo(ListCombo ctrl) {
	}
	
	@Override
	public void initDrawTabItem(TabItem ctrl) {
	}

	@Override
	public void initDrawToast(Linear ctrl) {
	}

	@Override
	public void initDrawGrid(Grid ctrl) {
	}
	private IDrawElement drawElement		= null;

	@Override
	public void drawGradationSlider(GradationSlider slider, Canvas canvas) {
		Rect slideRect = getGradationSliderSlideRect(slider);

		// gradation area 그림
		if (slider.getControlEnabled()) {
			drawElement.drawGradation(slideRect, slider.getSortedColorArray(), slider.getSortedPosArray(), canvas);
		}

		// endpoint 그림
		if (slider.getControlEnabled() && slider.getEndPointList() != null) {
			// One Point is reused for every end point. This works because
			// setGradationSliderEndPointRect copies the ints and does not keep the Point.
			Point point = new Point();
			for (GradationSlider.EndPoint endPoint : slider.getEndPointList()) {
				point.setX(endPoint.getPoint().getX());
				// End point markers hang one border thickness below the slide strip.
				point.setY(slideRect.bottom + getSize(SizeInfo.Type.ControlBorderThickness));

				// This is an identity comparison. Either the selected or the hovered end point is
				// drawn highlighted.
				if (endPoint == slider.getSelectedEndPoint() || endPoint == slider.getHoveringEndPoint()) {
					drawElement.drawGradationEndPoint(point, endPoint.getColor(), true, canvas);
				} else {
					drawElement.drawGradationEndPoint(point, endPoint.getColor(), false, canvas);
				}
				// The touch area is rebuilt from the position just drawn, so hit testing follows
				// the last paint. While the slider is disabled this loop is skipped and old touch
				// areas stay as they were.
				setGradationSliderEndPointRect(point.getX(), point.getY(), endPoint);
			}
		}
		// slideRect is handed back to RectObjectPool here, after the end point loop has read
		// slideRect.bottom; nothing may hold on to it past this line.
		RectObjectPool.releaseRect(slideRect);
	}

	@Override
	public void drawGradationSliderMoveIcon(GradationSlider slider, int x, Canvas canvas) {
		// Example: height 60, header 8, body 12, border 1, paddingBottom 4 gives 60 - 8 - 12 + 1 -
		// 4 = 37. Unlike the touch area y, this adds the border and ignores paddingTop.
		int y = slider.getHeight() - getSize(SizeInfo.Type.GradationEndPointHeaderHeight)
				- getSize(SizeInfo.Type.GradationEndPointBodyHeight) + getSize(SizeInfo.Type.ControlBorderThickness)
				- slider.getPaddingBottom();
		drawElement.drawGradationMovePoint(x, y, -1, canvas);
	}

	@Override
	public int getGradationColorPickerHeight() {
		return getSize(SizeInfo.Type.GradationColorPickerHeight);
	}

	@Override
	public void getGradationSliderEndPointRect(GradationSlider slider, GradationSlider.EndPoint endPoint) {
		// A null slider leaves the end point's touch area unchanged.
		if (slider == null) {
			return;
		}

		// Example: height 60, header 8, body 12, paddingTop 4, paddingBottom 4 gives y = 32. This
		// y is not the y used when drawing, so touch areas set here can differ from those set in
		// drawGradationSlider.
		int y = slider.getHeight() - getSize(SizeInfo.Type.GradationEndPointHeaderHeight)
				- getSize(SizeInfo.Type.GradationEndPointBodyHeight) - slider.getPaddingTop() - slider.getPaddingBottom();
		setGradationSliderEndPointRect(endPoint.getPoint().getX(), y, endPoint);
	}

	private void setGradationSliderEndPointRect(int x, int y, GradationSlider.EndPoint endPoint) {
		if (endPoint == null) {
			return;
		}

		// Touch area example: x 100, y 40, GradationEndPointWidth 10, left/right 5, top/bottom 6
		// gives Rect(95, 40, 115, 66). The width is counted twice in the height, and the top edge
		// is not widened.
		int right = x + getSize(SizeInfo.Type.GradationEndPointWidth);
		int bottom = y + getSize(SizeInfo.Type.GradationEndPointWidth) + getSize(SizeInfo.Type.GradationEndPointWidth);
		int adjustLeftRight = getSize(SizeInfo.Type.GradationEndPointTouchSizeLeftRight);
		int adjustTopBottom = getSize(SizeInfo.Type.GradationEndPointTouchSizeTopBottom);
		// A fresh Rect is used, not a pooled one, because the end point keeps it.
		endPoint.setTouchArea(new Rect(x - adjustLeftRight, y, right + adjustLeftRight, bottom + adjustTopBottom));
	}

	@Override
	public void drawListViewResizingLine(ListView listView, Point point, Canvas canvas) {
		drawElement.drawListViewResizingLine(point.getX(), 0.0F, point.getX(), listView.getBottom(), canvas);
	}

	@Override
	public void initDrawTreeList(TreeList treeList) {
		// The padding set here must match the values that the size and draw methods read back from
		// SizeInfo.
		treeList.setPadding(getSize(SizeInfo.Type.TreeListPaddingLeft), getSize(SizeInfo.Type.TreeListPaddingTop),
				getSize(SizeInfo.Type.TreeListPaddingRight), getSize(SizeInfo.Type.TreeListPaddingBottom));
	}

	@Override
	public Size getTreeListMinSize(TreeList treeList) {
		return new Size(getSize(SizeInfo.Type.TreeListWidth), getSize(SizeInfo.Type.TreeListHeight));
	}

	@Override
	public void drawTreeList(TreeList treeList, Canvas canvas) {
		// The background covers the whole view from its own origin, padding included.
		Rect rect = RectObjectPool.getRect(0, 0, treeList.getWidth(), treeList.getHeight());
		drawElement.fillTreeListBackground(rect, canvas);
		RectObjectPool.releaseRect(rect);
	}

	@Override
	public void initDrawTreeListView(TreeListView treeListView) {
		treeListView.setControlPadding(getSize(SizeInfo.Type.TreeListViewPaddingLeft),
				getSize(SizeInfo.Type.TreeListViewPaddingTop), getSize(SizeInfo.Type.TreeListViewPaddingRight),
				getSize(SizeInfo.Type.TreeListViewPaddingBottom));
		treeListView.setControlMargin(getSize(SizeInfo.Type.TreeListViewMarginLeft),
				getSize(SizeInfo.Type.TreeListViewMarginTop), getSize(SizeInfo.Type.TreeListViewMarginRight),
				getSize(SizeInfo.Type.TreeListViewMarginBottom));
	}

	@Override
	public Size getTreeListViewMinSize(TreeListView treeListView) {
		// The minimum size is the content size plus padding on both sides. Example: 2 + 100 + 2 =
		// 104.
		int treeListMinWidth = getSize(SizeInfo.Type.TreeListViewPaddingLeft) + getSize(SizeInfo.Type.TreeListViewWidth)
				+ getSize(SizeInfo.Type.TreeListViewPaddingRight);
		int treeListMinHeight = getSize(SizeInfo.Type.TreeListViewPaddingTop)
				+ getSize(SizeInfo.Type.TreeListViewHeight) + getSize(SizeInfo.Type.TreeListViewPaddingBottom);
		return new Size(treeListMinWidth, treeListMinHeight);
	}

	@Override
	public void drawTreeListView(TreeListView treeListView, Canvas canvas) {
		Rect rect = RectObjectPool.getRect(0, 0, treeListView.getWidth(), treeListView.getHeight());
		drawElement.fillTreeListViewBackground(rect, canvas);
		RectObjectPool.releaseRect(rect);
	}

	@Override
	public Size getTreeListItemMinSize() {
		return new Size(getSize(SizeInfo.Type.TreeListWidth), getSize(SizeInfo.Type.TreeListItemHeight));
	}

	@Override
	public void initDrawTextView(TreeItemTextView textView) {
		textView.setPadding(getSize(SizeInfo.Type.TextViewPaddingLeft), getSize(SizeInfo.Type.TextViewPaddingTop),
				getSize(SizeInfo.Type.TextViewPaddingRight), getSize(SizeInfo.Type.TextViewPaddingBottom));
	}

	@Override
	public Size getTextViewMinSize(TreeItemTextView textView) {
		Size textSize = null;

		// With no caption, the width is zero but the height is still one font size, so an empty
		// row keeps its line height.
		if (textView.getCaption() == null) {
			textSize = new Size(0, getSize(SizeInfo.Type.TextViewFontSize));
		} else {
			textSize = drawElement.getTextViewTextSize(textView.getCaption(), getSize(SizeInfo.Type.TextViewFontSize),
					getTypeface());
		}

		// Example: padding 4 and 4 around a 50 by 16 text gives 58 wide; with top and bottom
		// padding 2 and 2 it gives 20 high.
		int minWidth = getSize(SizeInfo.Type.TextViewPaddingLeft) + textSize.getWidth()
				+ getSize(SizeInfo.Type.TextViewPaddingRight);
		int minHeight = getSize(SizeInfo.Type.TextViewPaddingTop) + textSize.getHeight()
				+ getSize(SizeInfo.Type.TextViewPaddingBottom);
		Size size = new Size(minWidth, minHeight);
		return size;
	}

	@Override
	public void drawTextView(TreeItemTextView textView, Canvas canvas) {
		Rect rect = RectObjectPool.getRect(0, 0, textView.getWidth(), textView.getHeight());
		drawElement.fillTextViewBackground(rect, canvas);

		if (textView.getCaption() != null) {
			// The caption is laid out inside the padding, matching the size measured in
			// getTextViewMinSize.
			Rect textRect = new Rect(getSize(SizeInfo.Type.TextViewPaddingLeft), getSize(SizeInfo.Type.TextViewPaddingTop),
					textView.getWidth() - getSize(SizeInfo.Type.TextViewPaddingRight),
					textView.getHeight() - getSize(SizeInfo.Type.TextViewPaddingBottom));
			drawElement.drawTextViewText(textView.getCaption(), textRect, getTypeface(), canvas);
		}

		RectObjectPool.releaseRect(rect);
	}

	@Override
	public void initDrawTreeItemImageView(TreeItemImageView treeItemImageView) {
		treeItemImageView.setPadding(getSize(SizeInfo.Type.TreeItemImageViewPaddingLeft),
				getSize(SizeInfo.Type.TreeItemImageViewPaddingTop), getSize(SizeInfo.Type.TreeItemImageViewPaddingRight),
				getSize(SizeInfo.Type.TreeItemImageViewPaddingBottom));
	}

	@Override
	public Size getTreeItemImageViewMinSize() {
		return new Size(
				getSize(SizeInfo.Type.TreeItemImageViewPaddingLeft)
						+ getSize(SizeInfo.Type.TreeItemImageViewControlWidth)
						+ getSize(SizeInfo.Type.TreeItemImageViewPaddingRight),
				getSize(SizeInfo.Type.TreeItemImageViewPaddingTop)
						+ getSize(SizeInfo.Type.TreeItemImageViewControlHeight)
						+ getSize(SizeInfo.Type.TreeItemImageViewPaddingBottom));
	}

	@Override
	public void drawTreeItemImageView(TreeItemImageView treeItemImageView, Canvas canvas, Bitmap bitmap) {
		Rect rect = RectObjectPool.getRect(getSize(SizeInfo.Type.TreeItemImageViewPaddingLeft),
				getSize(SizeInfo.Type.TreeItemImageViewPaddingTop),
				treeItemImageView.getWidth() - getSize(SizeInfo.Type.TreeItemImageViewPaddingRight),
				treeItemImageView.getHeight() - getSize(SizeInfo.Type.TreeItemImageViewPaddingBottom));
		// The image is drawn inside the padded area, with an empty string as its text.
		drawElement.drawTreeITemImageViewRect(bitmap, rect, "", canvas);
		RectObjectPool.releaseRect(rect);
	}

	@Override
	public void initDrawExpandButton(ExpandButton expandButton) {
		expandButton.setPadding(getSize(SizeInfo.Type.ExpandButtonPaddingLeft),
				getSize(SizeInfo.Type.ExpandButtonPaddingTop), getSize(SizeInfo.Type.ExpandButtonPaddingRight),
				getSize(SizeInfo.Type.ExpandButtonPaddingBottom));
	}

	@Override
	public void drawScrollBar(Rect rect, Canvas canvas) {
		drawElement.drawScrollBar(rect, canvas);
	}

	@Override
	public Size getExpandButtonMinSize(ExpandButton expandButton) {
		return new Size(getSize(SizeInfo.Type.ExpandButtonControlWidth),
				getSize(SizeInfo.Type.ExpandButtonControlHeight));
	}

	@Override
	public void drawExpandButton(ExpandButton expandButton, Canvas canvas) {
		// This centers the button vertically in the control height. Example: control height 20,
		// ExpandButtonHeight 10, paddingTop 2, paddingBottom 2 gives top 10 - 5 + 2 = 7 and bottom
		// 2 + 10 + 5 - 2 = 15. Left is paddingLeft, and right is paddingLeft + ExpandButtonWidth -
		// paddingRight.
		int y = expandButton.getControlHeight() / 2;
		Rect rect = RectObjectPool.getRect(getSize(SizeInfo.Type.ExpandButtonPaddingLeft),
				y - getSize(SizeInfo.Type.ExpandButtonHeight) / 2 + getSize(SizeInfo.Type.ExpandButtonPaddingTop),
				getSize(SizeInfo.Type.ExpandButtonPaddingLeft) + getSize(SizeInfo.Type.ExpandButtonWidth)
						- getSize(SizeInfo.Type.ExpandButtonPaddingRight),
				getSize(SizeInfo.Type.ExpandButtonPaddingTop) + y + getSize(SizeInfo.Type.ExpandButtonHeight) / 2
						- getSize(SizeInfo.Type.ExpandButtonPaddingBottom));
		drawElement.drawExpandButtonRect(rect, "", canvas);
		RectObjectPool.releaseRect(rect);
	}

	@Override
	public void drawCollapseButton(ExpandButton expandButton, Canvas canvas) {
		// This uses the same rectangle as drawExpandButton and only the draw call differs; keep
		// both in step so the icon does not move when it toggles.
		int y = expandButton.getControlHeight() / 2;
		Rect rect = RectObjectPool.getRect(getSize(SizeInfo.Type.ExpandButtonPaddingLeft),
				y - getSize(SizeInfo.Type.ExpandButtonHeight) / 2 + getSize(SizeInfo.Type.ExpandButtonPaddingTop),
				getSize(SizeInfo.Type.ExpandButtonPaddingLeft) + getSize(SizeInfo.Type.ExpandButtonWidth)
						- getSize(SizeInfo.Type.ExpandButtonPaddingRight),
				getSize(SizeInfo.Type.ExpandButtonPaddingTop) + y + getSize(SizeInfo.Type.ExpandButtonHeight) / 2
						- getSize(SizeInfo.Type.ExpandButtonPaddingBottom));

		drawElement.drawCollapseButtonRect(rect, "", canvas);

		RectObjectPool.releaseRect(rect);
	}

	@Override
	public void initCheckView(CheckView checkView) {
		checkView.setPadding(getSize(SizeInfo.Type.CheckViewPaddingLeft), getSize(SizeInfo.Type.CheckViewPaddingTop),
				getSize(SizeInfo.Type.CheckViewPaddingRight), getSize(SizeInfo.Type.CheckViewPaddingBottom));
	}

	@Override
	public Size getCheckViewMinSize(CheckView checkView) {
		return new Size(getSize(SizeInfo.Type.CheckViewControlWidth), getSize(SizeInfo.Type.CheckViewControlHeight));
	}

	@Override
	public void drawCheckView(CheckView checkView, Canvas canvas) {
		// This centers on getHeight, whereas the expand button uses getControlHeight. The box
		// rectangle is the same in all three check states.
		int y = checkView.getHeight() / 2;
		Rect rect = RectObjectPool.getRect(getSize(SizeInfo.Type.CheckViewPaddingLeft),
				y - getSize(SizeInfo.Type.CheckViewHeight) / 2 + getSize(SizeInfo.Type.CheckViewPaddingTop),
				getSize(SizeInfo.Type.CheckViewPaddingLeft) + getSize(SizeInfo.Type.CheckViewWidth)
						- getSize(SizeInfo.Type.CheckViewPaddingRight),
				getSize(SizeInfo.Type.CheckViewPaddingTop) + y + getSize(SizeInfo.Type.CheckViewHeight) / 2
						- getSize(SizeInfo.Type.CheckViewPaddingBottom));
		drawElement.drawCheckViewRect(rect, checkView.getCaption(), canvas);
		RectObjectPool.releaseRect(rect);
	}

	@Override
	public void drawUnCheckView(CheckView checkView, Canvas canvas) {
		int y = checkView.getHeight() / 2;
		Rect rect = RectObjectPool.getRect(getSize(SizeInfo.Type.CheckViewPaddingLeft),
				y - getSize(SizeInfo.Type.CheckViewHeight) / 2 + getSize(SizeInfo.Type.CheckViewPaddingTop),
				getSize(SizeInfo.Type.CheckViewPaddingLeft) + getSize(SizeInfo.Type.CheckViewWidth)
						- getSize(SizeInfo.Type.CheckViewPaddingRight),
				getSize(SizeInfo.Type.CheckViewPaddingTop) + y + getSize(SizeInfo.Type.CheckViewHeight) / 2
						- getSize(SizeInfo.Type.CheckViewPaddingBottom));
		drawElement.drawUnCheckViewRect(rect, checkView.getCaption(), canvas);
		RectObjectPool.releaseRect(rect);
	}

	@Override
	public void drawCheckViewDonotCare(CheckView checkView, Canvas canvas) {
		int y = checkView.getHeight() / 2;
		Rect checkViewRect = RectObjectPool.getRect(getSize(SizeInfo.Type.CheckViewPaddingLeft),
				y - getSize(SizeInfo.Type.CheckViewHeight) / 2 + getSize(SizeInfo.Type.CheckViewPaddingTop),
				getSize(SizeInfo.Type.CheckViewPaddingLeft) + getSize(SizeInfo.Type.CheckViewWidth)
						- getSize(SizeInfo.Type.CheckViewPaddingRight),
				getSize(SizeInfo.Type.CheckViewPaddingTop) + y + getSize(SizeInfo.Type.CheckViewHeight) / 2
						- getSize(SizeInfo.Type.CheckViewPaddingBottom));

		// Each edge of the inner mark moves inward by CheckViewDonotCarePaddingWidth, so the mark
		// sits inside the box drawn from checkViewRect.
		Rect checkViewDonotCareRect = RectObjectPool.getRect(
				getSize(SizeInfo.Type.CheckViewPaddingLeft) + getSize(SizeInfo.Type.CheckViewDonotCarePaddingWidth),
				y - getSize(SizeInfo.Type.CheckViewHeight) / 2 + getSize(SizeInfo.Type.CheckViewPaddingTop)
						+ getSize(SizeInfo.Type.CheckViewDonotCarePaddingWidth),
				getSize(SizeInfo.Type.CheckViewPaddingLeft) + getSize(SizeInfo.Type.CheckViewWidth)
						- getSize(SizeInfo.Type.ExpandButtonPaddingRight)
						- getSize(SizeInfo.Type.CheckViewDonotCarePaddingWidth),
				getSize(SizeInfo.Type.CheckViewPaddingTop) + y + getSize(SizeInfo.Type.CheckViewHeight) / 2
						- getSize(SizeInfo.Type.ExpandButtonPaddingBottom)
						- getSize(SizeInfo.Type.CheckViewDonotCarePaddingWidth));

		drawElement.drawCheckViewDonotCareRect(checkViewRect, checkViewDonotCareRect, checkView.getCaption(), canvas);
		// Both pooled rectangles are released only after drawElement has used them.
		RectObjectPool.releaseRect(checkViewDonotCareRect);
		RectObjectPool.releaseRect(checkViewRect);
	}

	@Override
	public void initTreeLineView(TreeLineView treeLineView) {
		treeLineView.setPadding(getSize(SizeInfo.Type.TreeLinePaddingLeft),
				getSize(SizeInfo.Type.TreeLinePaddingTop),
				getSize(SizeInfo.Type.TreeLinePaddingRight),
				getSize(SizeInfo.Type.TreeLinePaddingBottom));
	}

	@Override
	public Size getTreeLineViewMinSize(TreeLineView treeLineView) {
		return new Size(getSize(SizeInfo.Type.TreeLineWidth), getSize(SizeInfo.Type.TreeLineHeight));
	}

	@Override
	public void drawTreeLineViewBlank(TreeLineView treeLineView, Canvas canvas) {
		// Tree lines span the control size, not getWidth/getHeight. All six line variants share
		// this rectangle and differ only in the drawElement call.
		Rect rect = RectObjectPool.getRect(0, 0, treeLineView.getControlWidth(), treeLineView.getControlHeight());
		drawElement.drawTreeLineViewBlank(rect, canvas);
		RectObjectPool.releaseRect(rect);
	}

	@Override
	public void drawTreeLineViewVertical(TreeLineView treeLineView, Canvas canvas) {
		Rect rect = RectObjectPool.getRect(0, 0, treeLineView.getControlWidth(), treeLineView.getControlHeight());
		drawElement.drawTreeLineViewVertical(rect, canvas);
		RectObjectPool.releaseRect(rect);
	}

	@Override
	public void drawTreeLineViewVerticalRight(TreeLineView treeLineView, Canvas canvas) {
		Rect rect = RectObjectPool.getRect(0, 0, treeLineView.getControlWidth(), treeLineView.getControlHeight());
		drawElement.drawTreeLineViewVerticalRight(rect, canvas);
		RectObjectPool.releaseRect(rect);
	}

	@Override
	public void drawTreeLineViewHorizontal(TreeLineView treeLineView, Canvas canvas) {
		Rect rect = RectObjectPool.getRect(0, 0, treeLineView.getControlWidth(), treeLineView.getControlHeight());
		drawElement.drawTreeLineViewHorizontal(rect, canvas);
		RectObjectPool.releaseRect(rect);
	}

	@Override
	public void drawTreeLineViewTopRight(TreeLineView treeLineView, Canvas canvas) {
		Rect rect = RectObjectPool.getRect(0, 0, treeLineView.getControlWidth(), treeLineView.getControlHeight());
		drawElement.drawTreeLineViewTopRight(rect, canvas);
		RectObjectPool.releaseRect(rect);
	}

	@Override
	public void drawTreeLineViewBottomRight(TreeLineView treeLineView, Canvas canvas) {
		Rect rect = RectObjectPool.getRect(0, 0, treeLineView.getControlWidth(), treeLineView.getControlHeight());
		drawElement.drawTreeLineViewBottomRight(rect, canvas);
		RectObjectPool.releaseRect(rect);
	}

	@Override
	public void initDrawSymbolCtrlTextView(SymbolTextView symbolTextView) {
		symbolTextView.setPadding(getSize(SizeInfo.Type.SymbolCtrlContainerPaddingLeft),
				getSize(SizeInfo.Type.SymbolCtrlContainerPaddingTop),
				getSize(SizeInfo.Type.SymbolCtrlContainerPaddingRight),
				getSize(SizeInfo.Type.SymbolCtrlContainerPaddingBottom));
	}

	@Override
	public Size getSymbolCtrlTextViewMinSize(SymbolTextView symbolTextView) {
		// The symbol cell is square, so SymbolCtrlTextViewSize is used for both width and height,
		// plus padding on each side.
		int minWidth = getSize(SizeInfo.Type.SymbolCtrlContainerPaddingLeft) + getSize(SizeInfo.Type.SymbolCtrlTextViewSize)
				+ getSize(SizeInfo.Type.SymbolCtrlContainerPaddingRight);
		int minHeight = getSize(SizeInfo.Type.SymbolCtrlContainerPaddingTop) + getSize(SizeInfo.Type.SymbolCtrlTextViewSize)
				+ getSize(SizeInfo.Type.SymbolCtrlContainerPaddingBottom);
		return new Size(minWidth, minHeight);
	}

	private void drawAlphaSliderBarForHnc2015(Slider slider, int color, Canvas canvas) {
		Rect sliderTileRect = RectObjectPool.getRect();
		Bitmap sliderTileBitmap = null;

		// The bar fades from opaque to fully transparent in the colour of the slider, running left
		// to right, or right to left in RTL.
		int colorLeft = 255;
		int colorRight = 255;
		if (isRTL()) {
			colorLeft = 0;
		} else {
			colorRight = 0;
		}

		int sliderBarBorder = colorInfo.getSliderBarBorderColor();
		int sliderPrimaryColor = Color.argb(colorLeft, Color.red(color), Color.green(color),
				Color.blue(color));
		int sliderSecondaryColor = Color.argb(colorRight, Color.red(color), Color.green(color),
				Color.blue(color));
		if (slider.getControlEnabled()) {
			sliderTileBitmap = bitmapInfo.getSliderTransparentTileBitmap();
		} else {
			sliderTileBitmap = bitmapInfo.getSliderTransparentTileDisabledBitmap();
			sliderPrimaryColor = BitmapUtil.getDisableColor(sliderPrimaryColor);
			sliderSecondaryColor = BitmapUtil.getDisableColor(sliderSecondaryColor);
		}

		sliderTileRect = getSliderBarRectForHnc2015(slider);

		// The transparent tile goes down first so the translucent gradient is drawn over it, and
		// the border goes last so neither layer covers it.
		drawElement.drawSliderBackground(sliderTileRect, sliderTileBitmap, canvas);
		drawElement.drawSliderBackground(sliderTileRect, sliderPrimaryColor, sliderSecondaryColor,
				canvas);
		drawElement.drawSliderBorder(sliderTileRect, sliderBarBorder, canvas);
		RectObjectPool.releaseRect(sliderTileRect);

	}

	private void drawAlphaSliderThumbForHnc2015(Slider slider, int THUMB_COLOR,
			int THUMB_BORDER_COLOR, Canvas canvas) {
		Rect thumbRect = RectObjectPool.getRect();

		thumbRect = getSliderThumbRectForHnc2015(slider);

		thumbRect = applyLayoutDirection(thumbRect, canvas.getWidth(), canvas.getHeight());

		drawElement.drawSliderThumbForHnc2015(thumbRect, THUMB_COLOR, THUMB_BORDER_COLOR, canvas);
		RectObjectPool.releaseRect(thumbRect);

	}

	private void drawAlphaSlider(Slider slider, int color, int thumbColor, Canvas canvas) {
		Rect sliderTileRect = RectObjectPool.getRect();
		Bitmap sliderTileBitmap = null;
		int SLIDER_THICK_PRIMARY_COLOR = 255;
		int SLIDER_THIN_PRIMARY_COLOR = 255;
		if (isRTL()) {
			SLIDER_THICK_PRIMARY_COLOR = 0;
		} else {
			SLIDER_THIN_PRIMARY_COLOR = 0;
		}

		int sliderBarBorder = colorInfo.getSliderBarBorderColor();
		int sliderPrimaryColor = Color.argb(SLIDER_THICK_PRIMARY_COLOR, Color.red(color),
				Color.green(color), Color.blue(color));
		int sliderSecondaryColor = Color.argb(SLIDER_THIN_PRIMARY_COLOR, Color.red(color),
				Color.green(color), Color.blue(color));

		if (slider.getControlEnabled()) {
			sliderTileBitmap = bitmapInfo.getSliderTransparentTileBitmap();
		} else {
			sliderTileBitmap = bitmapInfo.getSliderTransparentTileDisabledBitmap();
			sliderPrimaryColor = BitmapUtil.getDisableColor(sliderPrimaryColor);
			sliderSecondaryColor = BitmapUtil.getDisableColor(sliderSecondaryColor);
			thumbColor = BitmapUtil.getDisableColor(thumbColor);
		}

		sliderTileRect = getSliderBarRect(slider);

		drawElement.drawSliderBackground(sliderTileRect, sliderTileBitmap, canvas);
		drawElement.drawSliderBackground(sliderTileRect, sliderPrimaryColor, sliderSecondaryColor,
				canvas);
		drawElement.drawSliderBorder(sliderTileRect, sliderBarBorder, canvas);

		// The thumb is only drawn while the slider is enabled.
		if (slider.getControlEnabled()) {
			sliderTileRect = getSliderThumbRectForHnc2015(slider);

			drawElement.drawSliderThumb(
					applyLayoutDirection(sliderTileRect, canvas.getWidth(), canvas.getHeight()),
					thumbColor, canvas);
		}

		RectObjectPool.releaseRect(sliderTileRect);

	}

	@Override
	public void drawEffectHighlight(Label liveLabel, Canvas canvas) {
		Rect rect = RectObjectPool.getRect(0, 0, liveLabel.getWidth(), liveLabel.getHeight());
		drawElement.drawEffectHighlight(rect, liveLabel.getContainerType(), canvas);
		RectObjectPool.releaseRect(rect);
	}

	@Override
	public void drawAnimationCustomItemEffect(ItemView customView, ItemViewType type,
			boolean updateMode, Canvas canvas) {
		Rect rect = RectObjectPool.getRect();
		Rect rect_tmp = RectObjectPool.getRect();
		rect.left = 0;
		rect.top = 0;
		rect.right = customView.getWidth();
		rect.bottom = customView.getHeight();

		switch (type) {
			case AnimationView:
				// In the animation view, states 0 and 9 take the pressed look ahead of selection,
				// and a selected item only gets the selected look in the other states.
				if (customView.getState() == 0 || customView.getState() == 9) {
					drawElement.drawListPressedItem(rect, canvas);
				} else if (customView.isSelected()) {
					drawElement.drawListSelectedItem(rect, canvas);
				}
				break;

			case TextAnimationExpandView:
				int groupBarColor = 0;
				if (customView.getState() == 0) {
					groupBarColor = colorInfo.getAnimationListGroupBarPressedColor();
				} else if (customView.getState() == 7 || customView.getState() == 9) {
					groupBarColor = colorInfo.getAnimationListGroupBarHoverColor();
				} else {
					groupBarColor = colorInfo.getAnimationListGroupBarColor();
				}

				drawElement.drawAnimationGroupBarBackground(rect, groupBarColor, canvas);
				break;

			default:
				drawElement.drawLinearBorder(rect, canvas);
				break;
		}

		RectObjectPool.releaseRect(rect);
		RectObjectPool.releaseRect(rect_tmp);
	}

	@Override
	public void drawAnimationCustomTimeBar(View v, int canvasScrollX, int displayOffset,
			int previewPreStampWidth, int animationStartTime, int effectTime, int repeatCount,
			Stamp stamp, Canvas canvas) {
		if (stamp == null || v == null) {
			return;
		}

		// Times map to pixels as ms * getSkinsize() / (getInterval() / getSection()), in integer
		// math; e.g. interval 1000, section 10 and skin size 20 give 100 ms per section, so 250 ms
		// lands at 50 px. getInterval() must be at least getSection(), or the divisor is zero and
		// this throws.
		int PREVIEW_HEAD_PADDING = 2;
		int left_space = previewPreStampWidth * stamp.getSkinsize()
				/ (stamp.getInterval() / stamp.getSection()) + PREVIEW_HEAD_PADDING;
		// While the visible offset is still inside the leading space, the scroll is pulled back by
		// the difference so the bar keeps its place relative to the ruler head.
		if (displayOffset <= left_space) {
			canvasScrollX += left_space - displayOffset;
		}

		// -2: repeat arrow only, -1: bar followed by repeat dots and arrow
		boolean drawRectTangle = true;
		boolean drawRepeatRepeatArrow = false;
		if (repeatCount == -2) {
			drawRectTangle = false;
			drawRepeatRepeatArrow = true;
		} else if (repeatCount == -1) {
			repeatCount = 1;
			drawRepeatRepeatArrow = true;
		}

		Rect drawRect = RectObjectPool.getRect();

		drawRect.left = animationStartTime * stamp.getSkinsize()
				/ (stamp.getInterval() / stamp.getSection()) - canvasScrollX;
		drawRect.top = (v.getHeight() / 2) - getSize(Type.AnimationCustomTimerBarSize) / 2;
		drawRect.bottom = drawRect.top + getSize(Type.AnimationCustomTimerBarSize);
		drawRect.right = drawRect.left;

		if (drawRectTangle) {
			drawRect.right += effectTime * stamp.getSkinsize()
					/ (stamp.getInterval() / stamp.getSection());
		}

		// The bar is split into repeatCount equal parts and a divider x is kept at each inner
		// boundary; e.g. a 90 px bar with repeatCount 3 gives parts of 30 px and dividers at
		// left+30 and left+60. A single repetition gets no dividers.
		int[] xPoints = null;
		if (drawRectTangle && 2 <= repeatCount) {
			xPoints = new int[repeatCount - 1];
			int width = drawRect.width() / repeatCount;

			for (int i = 0; i < xPoints.length; i++) {
				xPoints[i] = drawRect.left + width * (i + 1);
			}
		}

		if (drawRectTangle) {
			drawElement.drawAnimationListTimeBar(
					applyLayoutDirection(drawRect, v.getWidth(), v.getHeight()), xPoints, canvas);
		}

		if (drawRepeatRepeatArrow) {
			// Three dots follow the bar, each a border size after the previous right edge, and the
			// arrow then follows the last dot, or follows the bar start directly when only the
			// arrow is drawn.
			if (drawRectTangle) {
				for (int i = 0; i < 3; i++) {
					drawRect.left = drawRect.right
							+ getSize(Type.AnimationControlTimeStampBorderSize);
					drawRect.right = drawRect.left
							+ getSize(Type.AnimationControlTimeStampRepeatDotWidth);
					drawElement.drawAnimationListTimeBar(
							applyLayoutDirection(drawRect, v.getWidth(), v.getHeight()), null,
							canvas);
				}
			}

			drawRect.left = drawRect.right + getSize(Type.AnimationControlTimeStampBorderSize);
			drawRect.right = drawRect.left + getSize(Type.AnimationControlTimeStampRepeatArrowWidth);

			drawElement.drawAnimationListTimeBarRepeatArrow(
					applyLayoutDirection(drawRect, v.getWidth(), v.getHeight()), canvas);
		}

		RectObjectPool.releaseRect(drawRect);
	}

	@Override
	public void drawAnimationCustomTimeStamp(View v, int canvasScrollX, int preStampWidth,
			Stamp stamp, Canvas canvas) {
		// Draws the time ruler: a label at every getSection()-th tick, a short separator at the
		// ticks between, then the current-position box and the outer border.
		int TIME_STAMP_PADDING_BOTTOM = getSize(Type.AnimationControlTimerRulerCurrentBoxThick);
		int TIME_STAMP_BORDER = getSize(Type.AnimationControlTimeStampBorderSize);

		Rect timeCurPosBoxrect = RectObjectPool.getRect();
		timeCurPosBoxrect.top = TIME_STAMP_BORDER + 1;
		timeCurPosBoxrect.left = preStampWidth * stamp.getSkinsize()
				/ (stamp.getInterval() / stamp.getSection()) + 1;

		timeCurPosBoxrect.bottom = v.getHeight() - TIME_STAMP_PADDING_BOTTOM - TIME_STAMP_BORDER
				+ 1;
		timeCurPosBoxrect.right = timeCurPosBoxrect.left
				+ getSize(Type.AnimationControlTimeRulerCurrentBoxWidth);

		// If the current-position box would cross the right edge, the scroll is shifted by the
		// overflow and the box is pinned to end one pixel inside the view.
		if (v.getWidth() <= timeCurPosBoxrect.right) {
			int offset = timeCurPosBoxrect.right - v.getWidth();
			canvasScrollX += offset;
			timeCurPosBoxrect.right = v.getWidth() - 1;
			timeCurPosBoxrect.left = timeCurPosBoxrect.right
					- getSize(Type.AnimationControlTimeRulerCurrentBoxWidth);
		}

		Rect timeStampRect = RectObjectPool.getRect();

		timeStampRect.left = -1 * canvasScrollX;
		timeStampRect.top = 0;
		timeStampRect.right = v.getWidth();
		timeStampRect.bottom = v.getHeight();

		Rect timeRect = RectObjectPool.getRect(timeStampRect);

		int timePerSection = stamp.getInterval() / stamp.getSection();
		int animationTimerRulerSectionHeight = getSize(Type.AnimationControlTimeRulerSectionHeight);

		// The first tick starts half a current-box width in from the scrolled left edge.
		timeStampRect.left += getAnimationCustomTimeStampPaddingBegin();

		// i is the time in ms at the current tick and grows by one section per step. j starts at
		// getSection() so that its first increment already reaches the limit, which puts a label
		// at time 0 and then at every getSection()-th tick after it.
		int i = 0;
		int j = 0;
		do {
			if (i == 0) {
				j = stamp.getSection();
			} else {
				timeStampRect.left += stamp.getSkinsize();
			}

			// timeRect is reset from timeStampRect on every tick, so the label and separator
			// adjustments below never carry over to the next tick.
			timeRect.set(timeStampRect);

			j++;
			if (j >= stamp.getSection()) {
				j = 0;

				String timeText = stamp.getTimeText(i);
				Size textSize = null;
				// Label text and its measured size are cached in the stamp per time value, so each
				// label is formatted and measured only once.
				if (timeText != null) {
					textSize = stamp.getTimeTextSize(i);
				} else {
					// Whole seconds are shown as s, m:ss or h:mm:ss; e.g. 75000 ms gives "1:15"
					// and 3725000 ms gives "1:02:05".
					int timeSec = i / 1000;

					if (timeSec < 60) {
						timeText = Integer.toString(timeSec);
					} else if (timeSec < 3600) {
						timeText = String.format("%d:%02d", timeSec / 60, timeSec % 60);
					} else {
						int hour = timeSec / 3600;
						int min = (timeSec - hour * 3600) / 60;
						int sec = timeSec % 60;
						timeText = String.format("%d:%02d:%02d", hour, min, sec);
					}

					textSize = drawElement.getTextBoundSize(timeText, null,
							getSize(Type.LabelFontSize), false);
					stamp.setTimeText(i, timeText, textSize);
				}

				int width = textSize.getWidth();
				// The label is moved left by half its width so that it is centred on the tick.
				timeRect.left -= width / 2;

				if (!(timeRect.left >= timeRect.right || timeRect.right < 0)) {
					if (isRTL() == false) {
						drawElement.drawTextViewText(timeText, timeRect, getTypeface(), canvas);
					} else {
						Rect mirroredRect = applyLayoutDirection(timeRect, v.getWidth(), v.getHeight());
						drawElement.drawTextViewTextRight(timeText, mirroredRect, canvas);
					}
				}
			} else if (!(timeRect.left >= timeRect.right || timeRect.right < 0)) {
				// The separator is a fixed-height mark centred vertically in the ruler.
				timeRect.top += ((timeRect.bottom - timeRect.top) - animationTimerRulerSectionHeight)
						/ 2;
				timeRect.bottom = timeRect.top + animationTimerRulerSectionHeight;

				if (isRTL() == false) {
					drawElement.drawAnimationTimerSeparator(timeRect, canvas);
				} else {
					// In RTL only the left edge is mirrored against the view width, and it is put
					// back afterwards so the rect is the same after the call.
					int left = timeRect.left;
					timeRect.left = v.getWidth() - left;
					drawElement.drawAnimationTimerSeparator(timeRect, canvas);
					timeRect.left = left;
				}
			}

			i += timePerSection;

		} while (timeRect.left < timeRect.right);

		Rect curPosBoxRect = applyLayoutDirection(timeCurPosBoxrect, v.getWidth(), v.getHeight());
		drawElement.drawAnimationTimerCurrentBox(curPosBoxRect, canvas);

		timeRect.left = 0;
		timeRect.top = 1;
		timeRect.right = v.getWidth();
		timeRect.bottom = v.getHeight() - 1;

		drawElement.drawAnimationTimerStampBorder(timeRect, canvas);

		RectObjectPool.releaseRect(timeCurPosBoxrect);
		RectObjectPool.releaseRect(timeRect);
		RectObjectPool.releaseRect(timeStampRect);
	}

	@Override
	public void drawAnimationCustomListPreviewLine(View v, int previewPreStampWidth, Stamp stamp,
			Canvas canvas) {
		Rect timelineRect = RectObjectPool.getRect();

		timelineRect.left = previewPreStampWidth * stamp.getSkinsize()
				/ (stamp.getInterval() / stamp.getSection()) + 1;
		timelineRect.top = 0;
		timelineRect.right = timelineRect.left + 1;
		timelineRect.bottom = v.getHeight();

		// Like the current-position box, the one-pixel preview line is kept inside the view's
		// right edge.
		if (v.getWidth() <= timelineRect.right) {
			timelineRect.right = v.getWidth() - 1;
			timelineRect.left = timelineRect.right - 1;
		}

		drawElement.drawAnimationTimerSeparator(
				applyLayoutDirection(timelineRect, v.getWidth(), v.getHeight()), canvas);

		RectObjectPool.releaseRect(timelineRect);

	}

	@Override
	public int getAnimationCustomTimeStampPaddingBegin() {
		return getSize(Type.AnimationControlTimeRulerCurrentBoxWidth) / 2;
	}

	@Override
	public int getAnimationCustomTimeStampSectionWidth(int timerStampMS, int section) {

		// The narrowest section width applies only to intervals up to 1000 ms that also have
		// exactly 10 sections; a 1000 ms interval with any other section count falls through to
		// the second width.
		if (timerStampMS <= 1000 && section == 10) {
			return getSize(Type.AnimationControlTimeRulerSectionWidth1);
		} else if (timerStampMS <= 2000) {
			return getSize(Type.AnimationControlTimeRulerSectionWidth2);
		} else if (timerStampMS <= 20000) {
			return getSize(Type.AnimationControlTimeRulerSectionWidth3);
		} else if (timerStampMS <= 120000) {
			return getSize(Type.AnimationControlTimeRulerSectionWidth4);
		} else if (timerStampMS <= 300000) {
			return getSize(Type.AnimationControlTimeRulerSectionWidth5);
		} else {
			return getSize(Type.AnimationControlTimeRulerSectionWidth6);
		}
	}

	@Override
	public void initActionBar(IControl v) {
		v.setControlPadding(getSize(Type.ActionBarPaddingLeft), getSize(Type.ActionBarPaddingTop),
				getSize(Type.ActionBarPaddingRight), getSize(Type.ActionBarPaddingBottom));
	}

	@Override
	public Size getTextBoundSize(String text, int size, boolean bold) {
		return drawElement.getTextBoundSize(text, getTypeface(), size, bold);
	}

	@Override
	public void initDrawGridControlContainer(GridControl v) {
		v.setControlPadding(getSize(Type.GridControlContainerPaddingLeft),
				getSize(Type.GridControlContainerPaddingTop),
				getSize(Type.GridControlContainerPaddingRight),
				getSize(Type.GridControlContainerPaddingBottom));
		v.setControlMargin(getSize(Type.GridControlContainerMarginLeft),
				getSize(Type.GridControlContainerMarginTop),
				getSize(Type.GridControlContainerMarginRight),
				getSize(Type.GridControlContainerMarginBottom));
	}

	@Override
	public Size getGridControlMinSize(GridControl v, boolean landMode) {

		Size size = new Size(0, 0);
		// Outside the phone/tablet UI the minimum size is always the padded container size. In
		// that UI, a maximum of two or more visible columns or rows is counted in cells, while a
		// smaller maximum falls back to the container size for that axis.
		if (!isPhoneTabletUI()) {
			size = new Size(getSize(Type.GridControlContainerPaddingLeft)
					+ getSize(Type.GridControlContainerWidth)
					+ getSize(Type.GridControlContainerPaddingRight),
					getSize(Type.GridControlContainerPaddingTop)
							+ getSize(Type.GridControlContainerHeight)
							+ getSize(Type.GridControlContainerPaddingBottom));
		} else {
			int minWidth = getSize(Type.GridControlContainerPaddingLeft)
					+ getSize(Type.GridControlContainerPaddingRight);
			int minHeight = getSize(Type.GridControlContainerPaddingTop)
					+ getSize(Type.GridControlContainerPaddingBottom);

			if (landMode) {
				if (2 <= getSize(Type.GridControlContainerMaxShowColumnLadnscape)) {
					minWidth = minWidth + getSize(Type.GridControlCellWidth)
							* getSize(Type.GridControlContainerMaxShowColumnLadnscape);
				} else {
					minWidth += getSize(Type.GridControlContainerWidth);
				}

				if (2 <= getSize(Type.GridControlContainerMaxShowRowLadnscape)) {
					minHeight += getSize(Type.GridControlCellHeight)
							* getSize(Type.GridControlContainerMaxShowRowLadnscape);
				} else {
					minHeight += getSize(Type.GridControlContainerHeight);
				}
			} else {
				if (2 <= getSize(Type.GridControlContainerMaxShowColumnPortrait)) {
					minWidth = minWidth + getSize(Type.GridControlCellWidth)
							* getSize(Type.GridControlContainerMaxShowColumnPortrait);
				} else {
					minWidth += getSize(Type.GridControlContainerWidth);
				}

				if (2 <= getSize(Type.GridControlContainerMaxShowRowPortrait)) {
					minHeight += getSize(Type.GridControlCellHeight)
							* getSize(Type.GridControlContainerMaxShowRowPortrait);
				} else {
					minHeight += getSize(Type.GridControlContainerHeight);
				}
			}
			size = new Size(minWidth, minHeight);
		}

		return size;
	}

	@Override
	public Size getGridControlInViewMinSize(GridControlInView v) {
		int width = getSize(Type.GridControlCellWidth);
		int height = getSize(Type.GridControlCellHeight);

		return new Size(width, height);
	}

	@Override
	public void iniGradationSlider(GradationSlider slider) {
		slider.setPadding(getSize(Type.GradationSliderPaddingLeft), getSize(Type.GradationSliderPaddingTop),
				getSize(Type.GradationSliderPaddingRight),
				getSize(Type.GradationSliderPaddingBottom));
	}

	@Override
	public void setGradationSliderMargin(GradationSlider slider) {
		slider.setControlMargin(getSize(Type.GradationSliderMarginLeft), getSize(Type.GradationSliderMarginTop),
				getSize(Type.GradationSliderMarginRight), getSize(Type.GradationSliderMarginBottom));
	}

	@Override
	public Size getGradationSliderMinSize(GradationSlider slider) {
		Size endPointSize = new Size(getSize(Type.GradationEndPointWidth),
				getSize(Type.GradationEndPointHeaderHeight) + getSize(Type.GradationEndPointBodyHeight));
		return new Size(
				getSize(Type.GradationSliderPaddingLeft) + getSize(Type.GradationSliderMinWidth)
						+ endPointSize.getWidth() + getSize(Type.GradationSliderPaddingRight),
				getSize(Type.GradationSliderPaddingTop) + getSize(Type.GradationSliderMinHeight)
						+ endPointSize.getHeight() + getSize(Type.GradationSliderPaddingBottom));
	}

	@Override
	public Rect getGradationSliderSlideRect(GradationSlider slider) {
		if (slider == null)
			return null;
		// The slide is inset by half an end-point width on each side, past the padding, so an end
		// point centred on either end of the slide still fits inside the padded area. Its height
		// leaves room for the end point's header and body. The rect comes from RectObjectPool, and
		// a null slider gives null.
		int slideWidth = slider.getWidth() - getSize(Type.GradationEndPointWidth) - slider.getPaddingLeft()
				- slider.getPaddingRight();
		int slideHeight = slider.getHeight() - getSize(Type.GradationEndPointHeaderHeight) - getSize(
				Type.GradationEndPointBodyHeight) - slider.getPaddingTop() - slider.getPaddingBottom();
		int slideLeft = (getSize(Type.GradationEndPointWidth) / 2 + slider.getPaddingLeft());
		return RectObjectPool.getRect(slideLeft, 0, slideWidth + slideLeft, slideHeight + 0);
	}
    @Override
    public Size getMessageBoxBodyMinSize(MessageBox container) {
        // Body size is the bitmap column plus the text column, with body margins added to the
        // height. Example: a 32x32 bitmap with gap 8 gives a 40-wide, 32-high image column.
        Bitmap bitmap = container.getBitmap();
        ArrayList<String> arrMessage = container.getParsedMessage();
        Size imgSize = new Size();
        Size messageSize = new Size();

        int messageTopPadding = getSize(SizeInfo.Type.MessageBoxTextPaddingTop);
        int messageRightPadding = getSize(SizeInfo.Type.MessageBoxTextPaddingRight);
        int messageLineGap = getSize(SizeInfo.Type.MessageBoxGapMessageLine);
        int imgMessageGap = getSize(SizeInfo.Type.MessageBoxGapBetweenBitmapMessage);
        int bodyTopMargin = getSize(SizeInfo.Type.MessageBoxBodyMarginTop);
        int bodyBottomMargin = getSize(SizeInfo.Type.MessageBoxBodyMarginBottom);

        if (bitmap != null) {
            imgSize.setWidth(bitmap.getWidth() + imgMessageGap);
            imgSize.setHeight(bitmap.getHeight());
        }

        // With a null or empty message list the text column stays zero-sized, and the top padding
        // is not added either.
        if(arrMessage != null && arrMessage.size() != 0) {
            // The top padding is counted once, before the first line, even if every line later
            // turns out null or yields no words.
            messageSize.setHeight(messageSize.getHeight() + messageTopPadding);
            for(int i = 0; i < arrMessage.size(); i++) {
                int containerWidth = imgSize.getWidth();
                // Width and height both start from the same MessageBoxBodyMaxSize value. They are
                // only ever lowered, never raised.
                int maxbodyWidth = getSize(SizeInfo.Type.MessageBoxBodyMaxSize);
                int maxbodyHeight = getSize(SizeInfo.Type.MessageBoxBodyMaxSize);
                // The frame's absolute size takes precedence. The root view is used only when
                // there is no frame or the frame has no absolute size. If neither exists, the max
                // size stays as it is.
                if (container.getFrame() != null && container.getFrame().getFrameAbsoluteSize() != null) {
                    if (container.getFrame().getFrameAbsoluteSize().getWidth() < maxbodyWidth) {
                        maxbodyWidth = container.getFrame().getFrameAbsoluteSize().getWidth();
                    }
                    if (container.getFrame().getFrameAbsoluteSize().getHeight() < maxbodyHeight) {
                        maxbodyHeight = container.getFrame().getFrameAbsoluteSize().getHeight();
                    }
                } else if (container.getRootView() != null) {
                    if (container.getRootView().getWidth() < maxbodyWidth) {
                        maxbodyWidth = container.getRootView().getWidth();
                    }
                    if (container.getRootView().getHeight() < maxbodyHeight) {
                        maxbodyHeight = container.getRootView().getHeight();
                    }
                }
                // Width left for wrapping. Example: max 300, image column 40, right padding 10,
                // parent paddings 12 and 12 give 300-40-10-12-12 = 226.
                Size breakTextSize = new Size(maxbodyWidth - containerWidth
                        - messageRightPadding
                        - getSize(SizeInfo.Type.DialogBodyParentPaddingLeft)
                        - getSize(SizeInfo.Type.DialogBodyParentPaddingRight), maxbodyHeight);
                ArrayList<String> arrWord = null;
                // Without drawElement, or for a null line, nothing is wrapped or measured, so that
                // line adds no height.
                if (drawElement != null && arrMessage.get(i) != null) {
                    arrWord = drawElement.getBreakTextBySpace(arrMessage.get(i), null,
                            getTypeface(), getSize(SizeInfo.Type.MessageBoxMessageFontSize), breakTextSize);
                }
                if(arrWord != null) {
                    for (String word : arrWord) {
                        if (word != null) {
                            Size messageUnitSize = getTextBoundSize(word,
                                    getSize(SizeInfo.Type.MessageBoxMessageFontSize), false);
                            // The width is the widest wrapped piece plus the right padding, not
                            // the sum of the pieces.
                            messageSize.setWidth(Math.max(messageSize.getWidth(), messageUnitSize.getWidth() + messageRightPadding));
                            // The line gap follows every piece, the last one too. Example: padding
                            // 6 and two 20-high pieces with gap 4 give 6+24+24 = 54.
                            messageSize.setHeight(messageSize.getHeight() + messageUnitSize.getHeight() + messageLineGap);
                        }
                    }
                }
            }
        }
        return new Size(imgSize.getWidth() + messageSize.getWidth(), Math.max(imgSize.getHeight(), messageSize.getHeight()) + bodyTopMargin + bodyBottomMargin);
    }
    @Override
    public int getUndoRedoCtrlWidth() {
        return getSize(SizeInfo.Type.UndoRedoCtrlWidth);
    }
    @Override
    public int getUndoRedoCtrlHeight() {
        return getSize(SizeInfo.Type.UndoRedoCtrlHeight);
    }
    @Override
    public int getFocusInsetWidth() {
        // The inset applies to both sides, so an inset of 2 gives 4.
        return (getSize(SizeInfo.Type.FocusRectInset) * 2);
    }
    @Override
    public void initDrawToolTipBackgroundLayer(LinearPanel controlView) {
        controlView.setControlPadding(getSize(SizeInfo.Type.ToolTipBackgroundPaddingLeft),
                getSize(SizeInfo.Type.ToolTipBackgroundPaddingTop),
                getSize(SizeInfo.Type.ToolTipBackgroundPaddingRight),
                getSize(SizeInfo.Type.ToolTipBackgroundPaddingBottom));
    }
    @Override
    public void drawToolTipBackgroundLayer(LinearPanel controlView, Canvas canvas) {
        // Returning before getRect means nothing is taken from the pool when there is no
        // drawElement.
        if (drawElement == null) {
            return;
        }
        Rect drawRect = RectObjectPool.getRect(0, 0, controlView.getWidth(), controlView.getHeight());
        drawElement.drawToolTipBackgroundLayer(drawRect, canvas);
        RectObjectPool.releaseRect(drawRect);
    }
    @Override
    public void drawGalleryEmpty(View view, Canvas canvas) {
        Rect drawarea =  RectObjectPool.getRect(0, 0, view.getWidth(), view.getHeight());
        drawElement.drawGalleryEmpty(drawarea, canvas);
        RectObjectPool.releaseRect(drawarea);
    }
    @Override
    public void drawGalleryItem(GalleryItem item, Canvas canvas) {
        View thumnailPanel = item.getThumbnailPanel();
        if (thumnailPanel == null) {
            return ;
        }
        // The early return above comes before this, so the pool is only touched when there is a
        // thumbnail panel.
        Rect drawarea =  RectObjectPool.getRect();
        if (!item.isUpFolder()) {
            drawarea.set(thumnailPanel.getLeft(), thumnailPanel.getTop(), thumnailPanel.getLeft() + thumnailPanel.getWidth(), thumnailPanel.getTop() + thumnailPanel.getHeight());

            // shrink the area so that normal and hover borders take the same outer space
            int normalBorderSize = getSize(SizeInfo.Type.GalleryItemThumbnailNormalBorderSize);
            int hoverBorderSize = getSize(SizeInfo.Type.GalleryItemThumbnailHoverBorderSize);
            // Example: normal border 1 and hover border 3. The non-hovered rect shrinks by 2 on
            // each side, and a hovered one does not shrink.
            int checkBorderSize = 0;
            if (!item.isHovered()) {
                if (normalBorderSize < hoverBorderSize) {
                    checkBorderSize = hoverBorderSize - normalBorderSize;
                }
            } else {
                if (hoverBorderSize < normalBorderSize) {
                    checkBorderSize = normalBorderSize - hoverBorderSize;
                }
            }

            drawarea.left += checkBorderSize;
            drawarea.top += checkBorderSize;
            drawarea.right -= checkBorderSize;
            drawarea.bottom -= checkBorderSize;

            if (!item.isHovered()) {
                drawElement.drawGalleryItemNoramlBorder(drawarea, canvas);
            } else {
                drawElement.drawGalleryItemHoverBorder(drawarea, canvas);
            }
        } else {
            // The up-folder bitmap is scaled to the thumbnail panel's width and height, then drawn
            // over the panel's bounds.
            Bitmap bitmap = null;
            if (!item.isHovered()) {
                bitmap = bitmapInfo.getGalleryFolderUpNormalBitamp();
            } else {
                bitmap = bitmapInfo.getGalleryFolderUpHoverBitamp();
            }
            Matrix getMatrix = new Matrix();
            Bitmap biggerBitmap = Util.transform(getMatrix, bitmap, thumnailPanel.getWidth(), thumnailPanel.getHeight(), true, false);
            drawarea.left = thumnailPanel.getLeft();
            drawarea.top = thumnailPanel.getTop();
            drawarea.right = thumnailPanel.getRight();
            drawarea.bottom = thumnailPanel.getBottom();
            drawElement.drawGalleryIconBitmap(drawarea, biggerBitmap, canvas);
        }
        // This one release covers both branches, so any new early return between getRect and here
        // must release drawarea first.
        RectObjectPool.releaseRect(drawarea);
    }
    @Override
    public Gallery.GallerySkinInfo getGallerySkinInfo() {
        Gallery.GallerySkinInfo retur = new Gallery.GallerySkinInfo();
        retur.gridPaddingTopBottom = getSize(SizeInfo.Type.GalleryGridPaddingTopBottom);
        retur.gridPaddingLeftRight = getSize(SizeInfo.Type.GalleryGridPaddingLeftRight);
        retur.gridColumnwidth = getSize(SizeInfo.Type.GalleryItemWidth);
        retur.gridHorizontalSpacing = getSize(SizeInfo.Type.GalleryGridHorizontalSpacing);
        retur.gridVerticalSpacing = getSize(SizeInfo.Type.GalleryGridVerticalSpacing);
        retur.itemThumbnailWidth = getSize(SizeInfo.Type.GalleryItemThumbnailWidth);
        retur.itemThumbnailHeight = getSize(SizeInfo.Type.GalleryItemThumbnailHeight);
        retur.itemIconWidth = getSize(SizeInfo.Type.GalleryItemIconHeight);
        retur.itemIconHeight = getSize(SizeInfo.Type.GalleryItemIconWidth);
        retur.itemThumbnailNormalBorderSize = getSize(SizeInfo.Type.GalleryItemThumbnailNormalBorderSize);
        retur.itemThumbnailHoverBorderSize = getSize(SizeInfo.Type.GalleryItemThumbnailHoverBorderSize);
        return retur;
    }
    @Override
    public Size getGalleryItemTextSize(String rootName) {
        // Null and empty names both give an empty Size, without asking drawElement to measure.
        if (rootName == null) {
            return new Size();
        }

        if (rootName.length() == 0) {
            return new Size();
        }

        return drawElement.getTextBoundSize(rootName, null, getSize(SizeInfo.Type.LabelFontSize), false);
    }
    @Override
    public Bitmap getGalleryItemIcon(int type) {
        // Types 4, 8 and 16 share the camera bitmap. Every other value, including unknown ones,
        // falls back to the folder bitmap.
        if (type == 4 || type == 8 || type == 16) {
            return bitmapInfo.getGalleryCameraBitmap();
        }

        return bitmapInfo.getGalleryFolderBitmap();
    }
    @Override
    public Size getGalleryEmptySize() {
        Size retur = new Size();
        // Only the height gets the top and bottom padding; the width is the bitmap's own width.
        retur.setWidth(bitmapInfo.getGalleryEmpryBitmap().getWidth());
        retur.setHeight(bitmapInfo.getGalleryEmpryBitmap().getHeight()
                + getSize(SizeInfo.Type.GalleryEmptyTopPadding)
                + getSize(SizeInfo.Type.GalleryEmptyBottomPadding));
        return retur;
    }
    @Override
    public Bitmap getGalleryDissbleBitmap(Bitmap source) {
        return BitmapUtil.getDisableBitmap(source);
    }
    @Override
    public void drawUndoRedoList(List list, Canvas canvas) {
        // Only single-select lists use the range highlighting below. Any other list is drawn by
        // drawList.
        if (list.isSingleSelect()){
            drawElement.drawListBackground(list, canvas);
            int selectIndex = list.getSelectedIndex();
            int pressIndex = list.getPressedIndex();
            // With nothing pressed, every item from 0 up to and including the selected one is
            // drawn as selected. If both indices are negative, only the background is drawn.
            if (pressIndex < 0 && selectIndex >= 0){
                for(int i = 0; i < selectIndex; i++) {
                    View itemView = list.getChildAt(i);
                    if (itemView != null) {
                        // Each pooled Rect is released inside the same iteration, so the loop
                        // holds at most two at once.
                        Rect itemRect = RectObjectPool.getRect();
                        Rect marginRect = RectObjectPool.getRect(list.getItemMargin(), list.getItemMargin(), list.getItemMargin(), list.getItemMargin());
                        itemRect.left = itemView.getLeft();
                        itemRect.top = itemView.getTop();
                        itemRect.right = itemView.getRight();
                        itemRect.bottom = itemView.getBottom();
                        if (isHnc2015()) {
                            drawElement.drawListSelectedItemForHnc2015(itemRect, canvas);
                        } else {
                            drawElement.drawListSelectedItem(itemRect, canvas);
                        }
                        RectObjectPool.releaseRect(itemRect);
                        RectObjectPool.releaseRect(marginRect);
                    }
                }
                View itemView = list.getChildAt(selectIndex);
                if (itemView != null) {
                    Rect itemRect = RectObjectPool.getRect();
                    Rect marginRect = RectObjectPool.getRect(list.getItemMargin(), list.getItemMargin(), list.getItemMargin(), list.getItemMargin());
                    itemRect.left = itemView.getLeft();
                    itemRect.top = itemView.getTop();
                    itemRect.right = itemView.getRight();
                    itemRect.bottom = itemView.getBottom();
                    if (isHnc2015()) {
                        drawElement.drawListSelectedItemForHnc2015(itemRect, canvas);
                    } else {
                        drawElement.drawListSelectedItem(itemRect, canvas);
                    }
                    RectObjectPool.releaseRect(itemRect);
                    RectObjectPool.releaseRect(marginRect);
                }
                return;
            } else if (pressIndex >= 0) {
                // While pressed, items 0 through pressIndex are drawn pressed. The selected item
                // is drawn after them, and only when it lies beyond the pressed one.
                for (int i = 0; i <= pressIndex; i++) {
                    View itemView = list.getChildAt(i);
                    if (itemView != null) {
                        Rect itemRect = RectObjectPool.getRect();
                        Rect marginRect = RectObjectPool.getRect(list.getItemMargin(), list.getItemMargin(), list.getItemMargin(), list.getItemMargin());
                        itemRect.left = itemView.getLeft();
                        itemRect.top = itemView.getTop();
                        itemRect.right = itemView.getRight();
                        itemRect.bottom = itemView.getBottom();
                        if (isHnc2015()) {
                            drawElement.drawListPressedItemForHnc2015(itemRect, canvas);
                        } else {
                            drawElement.drawListPressedItem(itemRect, canvas);
                        }
                        RectObjectPool.releaseRect(itemRect);
                        RectObjectPool.releaseRect(marginRect);
                    }
                }
                if(pressIndex < selectIndex) {
                    View itemView = list.getChildAt(selectIndex);
                    if (itemView != null) {
                        Rect itemRect = RectObjectPool.getRect();
                        Rect marginRect = RectObjectPool.getRect(list.getItemMargin(), list.getItemMargin(), list.getItemMargin(), list.getItemMargin());

                        itemRect.left = itemView.getLeft();
                        itemRect.top = itemView.getTop();
                        itemRect.right = itemView.getRight();
                        itemRect.bottom = itemView.getBottom();
                        if (isHnc2015()) {
                            drawElement.drawListSelectedItemForHnc2015(itemRect, canvas);
                        } else {
                            drawElement.drawListSelectedItem(itemRect, canvas);
                        }
                        RectObjectPool.releaseRect(itemRect);
                        RectObjectPool.releaseRect(marginRect);
                    }
                }
                return;
            }
            return;
        }
        drawList(list, canvas);
    }
    @Override
    public void drawSplash(Bitmap bitmap, Canvas canvas) {
        drawElement.drawSplash(bitmap, canvas);
    }
    @Override
    public Point getToolTipOffset(View ctrlView) {
        Point pt = new Point();
        // The first matching instanceof wins, so this order decides the offset for a view that
        // matches more than one type. Any view that matches none gets the Point as constructed,
        // with no offset set.
        if(ctrlView instanceof ColorButton) {
            pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_ColorButton));
            pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_ColorButton));
        } else if(ctrlView instanceof Spin) {
            pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_Spin));
            pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_Spin));
        } else if(ctrlView instanceof Button) {
            Button ctrl = (Button) ctrlView;
            switch (ctrl.getContainerType()) {
                case MenuBarRoot:
                case MenuBarRootItemPanel:
                case Frame:
                    pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_ButtonMenuBarRoot));
                    pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_ButtonMenuBarRoot));
                    break;
                case ToolBarRoot:
                    pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_ButtonToolBarRoot));
                    pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_ButtonToolBarRoot));
                    break;
                case StatusBar:
                    pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_ButtonStatusBar));
                    pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_ButtonStatusBar));
                    break;
                default:
                    pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_Button));
                    pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_Button));
                    break;
            }
        } else if(ctrlView instanceof ColorPickerCtrl) {
            pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_ColorPicker));
            pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_ColorPicker));
        } else if(ctrlView instanceof Label.LabelImpl) {
            // The check is on the view's LabelImpl type, but the offset depends on the Label
            // control that ControlUtil.toControl returns for it.
            Label ctrl = (Label) ControlUtil.toControl(ctrlView);
            switch (ctrl.getContainerType()) {
                case Workspace:
                    pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_LabelWorkspace));
                    pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_LabelWorkspace));
                    break;
                case Tab:
                    pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_LabelTab));
                    pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_LabelTab));
                    break;
                default:
                    pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_Label));
                    pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_Label));
                    break;
            }
        } else if(ctrlView instanceof  TableRowColCtrl) {
            pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_TableRowColCtrl));
            pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_TableRowColCtrl));
        } else if(ctrlView instanceof Combo) {
            pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_Combo));
            pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_Combo));
        } else if(ctrlView instanceof Edit) {
            pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_Edit));
            pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_Edit));
        } else if(ctrlView instanceof ImageView) {
            pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_ImageView));
            pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_ImageView));
        } else if(ctrlView instanceof android.widget.Button) {
            pt.setX(getSize(SizeInfo.Type.ToolTipOffsetX_Button));
            pt.setY(getSize(SizeInfo.Type.ToolTipOffsetY_Button));
        }
        return  pt;
    }
    private Rect getSliderBarRect(Slider slider) {
        Rect barRect = new Rect();
        int ctrlPaddingLeft = slider.getControlPaddingLeft();
        // The bar is centred vertically in the slider height, then shifted down by the top
        // padding. Example: height 30, bar 6 and padding 2 give top 2+12 = 14.
        int top = slider.getControlPaddingTop() + (slider.getHeight() - getSize(SizeInfo.Type.SliderBarMinHeight)) / 2;

        barRect.set(ctrlPaddingLeft,
                top,
                ctrlPaddingLeft + slider.getWidth(),
                top + getSize(SizeInfo.Type.SliderBarMinHeight));
        return barRect;
    }
    private Rect getSliderBarRectForHnc2015(Slider slider) {
        Rect barRect = new Rect();

        barRect.set(slider.getControlPaddingLeft(),
                slider.getControlPaddingTop(),
                slider.getWidth() - slider.getControlPaddingRight(),
                slider.getHeight() - slider.getControlPaddingBottom());

        // The bar is narrowed by the selected thumb size, so a thumb centred on either end stays
        // inside the content area. Example: content 200 wide and thumb 20 give a bar 180 wide.
        Size barSize = new Size(barRect.width() - getSize(SizeInfo.Type.SliderThumbSelectedSize), getSize(SizeInfo.Type.SliderBarMinHeight));
        Point pt = AlignUtil.align(barRect, barSize.getWidth(), barSize.getHeight(), 1, 1);
        barRect.set(pt.getX(), pt.getY(), pt.getX() + barSize.getWidth(), pt.getY() + barSize.getHeight());

        return barRect;
    }
    private Rect getSliderThumbRect(Slider slider) {
        Rect thumbRect = new Rect();

        // This is the fraction of the range covered by the current value. Example: cur 30 in
        // 0..100 gives 0.3.
        float thumbPer = ((float)(slider.getCur() - slider.getMin())) / ((slider.getMax() - slider.getMin()));
        // The thumb's left edge travels over the width minus the thumb width. Example: width 200,
        // thumb 20 and 0.3 give (200-20)*0.3 = 54, before padding.
        int left = (int)((slider.getWidth() - getSize(SizeInfo.Type.SliderThumbWidth)) * thumbPer);
        left = slider.getControlPaddingLeft() + left;
        int top = slider.getControlPaddingTop() + (slider.getHeight() - getSize(SizeInfo.Type.SliderThumbHeight)) / 2;

        thumbRect.set(left,
                top,
                left + getSize(SizeInfo.Type.SliderThumbWidth),
                top + getSize(SizeInfo.Type.SliderThumbHeight));
        return thumbRect;
    }
    private Rect getSliderThumbRectForHnc2015(Slider slider) {
        Rect thumbRect = getSliderBarRectForHnc2015(slider);

        float thumbPer = ((float)(slider.getCur() - slider.getMin())) / ((slider.getMax() - slider.getMin()));
        // The thumb centre sits on the bar at the value fraction. Example: a bar at left 10, 180
        // wide, with 0.5 gives x = 100, at the bar's vertical centre.
        Point pt = new Point(thumbRect.left + (int)(thumbRect.width() * thumbPer), thumbRect.centerY());

        // States 0 and 2 use the selected size; every other state uses the normal size.
        int size = (slider.getState() == 0 || slider.getState() == 2) ? getSize(SizeInfo.Type.SliderThumbSelectedSize) : getSize(SizeInfo.Type.SliderThumbNormalSize);
        // The rect shrinks to the single centre point, then is pushed out by half the size on each
        // side. An odd size loses one pixel to integer division, so 21 gives a thumb 20 wide.
        thumbRect.set(pt.getX(), pt.getY(), pt.getX(), pt.getY());

        AlignUtil.inset(thumbRect, - (size / 2), - (size / 2), - (size / 2), - (size / 2));
        return thumbRect;
    }

    /**
     * @return Icon Rect
     */
    private Rect getButtonDialogIconRect(Button button){
        Rect rect = new Rect();
        //caption 영역 잡기
        Rect CaptionRect = getButtonTextRect(button);
        Bitmap dialogBitmap = bitmapInfo.getButtonDialogIcon();

        // The icon follows the caption text plus a margin, and is centred vertically on the
        // caption rect. Example: caption top 10, height 30, bitmap height 16 gives top = 10 + 15 -
        // 8 = 17.
        int left = CaptionRect.left + button.getTextBoundsWidth() + getSize(SizeInfo.Type.ButtonWorkSapceItemDialogIconMarginLeft);
        int top = CaptionRect.top + (CaptionRect.height() /2) - (dialogBitmap.getHeight() / 2);

        rect.set(left, top, left + dialogBitmap.getWidth(), top + dialogBitmap.getHeight());
        return rect;
    }

    /**
     * @return ShortCut Text Rect
     */
    private Rect getButtonShortCutRect(Button button){
        Rect rect = new Rect();
        // The shortcut text is right-aligned before the right padding, leaving
        // PopupChildExpanderRangeWidth free at the far right. It spans the full height inside the
        // vertical padding.
        int right = button.getWidth() - button.getControlPaddingRight() - getSize(SizeInfo.Type.PopupChildExpanderRangeWidth);
        rect.set(
                right - button.getShortCutBoundsWidth(),
                button.getControlPaddingTop(),
                right,
                button.getHeight() - button.getControlPaddingBottom());

        return rect;
    }

    private Rect Radio_getBitmapRect(Radio radio, Rect rect){
        int w = radio.getWidth();
        int h = radio.getHeight();

        int x, y, s;
        boolean bigSize = ((radio.getContainerType() == Attribute.ContainerType.WorkspaceItem) || (radio.getContainerType() == Attribute.ContainerType.WorkspaceNavigate));
        // s is both width and height of the square icon rect. Workspace containers use the
        // bitmap's own width. Others use RadioButtonSize.
        s = (bigSize ? bitmapInfo.getRadioNormalBitmap().getWidth() : getSize(SizeInfo.Type.RadioButtonSize));
        x = radio.getControlPaddingLeft();
        y = (AlignUtil.getStartForCenter(radio.getHeight(), s));

        // In RTL the icon is right-aligned inside the padding. Example: width 200, padding right
        // 8, s 24 gives x = 168. Vertical centring is the same in both directions.
        if (isRTL()) {
            x = radio.getWidth() - radio.getControlPaddingRight() - s;
            y = AlignUtil.getStartForCenter(radio.getHeight(), s);
        }

        Point startCorner = new Point(x, y);
        AlignUtil.setRectFromLTWH(rect, startCorner.getX(), startCorner.getY(), s, s);
        return applyLayoutDirection(rect, w, h);
    }

    private Rect Radio_getCaptionRect(Radio radio, Rect rect){
        int width = radio.getWidth();
        int height = radio.getHeight();

        boolean bigSize = ((radio.getContainerType() == Attribute.ContainerType.WorkspaceItem) || (radio.getContainerType() == Attribute.ContainerType.WorkspaceNavigate));
        int normalSize = (bigSize ? bitmapInfo.getRadioNormalBitmap().getWidth() : getSize(SizeInfo.Type.RadioButtonSize));

        int x, y, w, h;
        Size textSize;
        textSize = drawElement.getTextViewTextSize(radio.getCaption(), getSize(SizeInfo.Type.RadioFontSize), getTypeface());
        w = textSize.getWidth();
        h = textSize.getHeight();

        x = radio.getControlPaddingLeft();
        y = AlignUtil.getStartForCenter(height, h);

        // In RTL the caption's right edge sits left of the icon and offset, and its left edge is
        // that point minus the text width. Example: width 200, padding 8, icon 24, offset 6 puts
        // the right edge at 162, and a 50-wide caption starts at 112. y is centred on the icon
        // size here, not on the text height.
        if (isRTL()) {
            x = radio.getWidth() - radio.getControlPaddingRight() - normalSize - getSize(SizeInfo.Type.RadioContentOffset);
            y = AlignUtil.getStartForCenter(radio.getHeight(), normalSize);

            Point startCorner = new Point(x, y);
            AlignUtil.offset(startCorner, -w, 0);
            AlignUtil.setRectFromLTWH(rect, startCorner.getX(), startCorner.getY(), w, h);
            return applyLayoutDirection(rect, width, height);
        } else {
            Point startCorner = new Point(x, y);
            // In LTR the caption starts past the icon and the offset: paddingLeft + normalSize +
            // RadioContentOffset.
            AlignUtil.offset(startCorner, (normalSize + getSize(SizeInfo.Type.RadioContentOffset)), 0);
            AlignUtil.setRectFromLTWH(rect, startCorner.getX(), startCorner.getY(), w, h);
            return applyLayoutDirection(rect, width, height);
        }
    }

    @Override
    public void initDrawTab(Tab tab) {
        // The select panel is cast to LinearPanel, so any other panel type throws
        // ClassCastException here.
        LinearPanel selectPanel = (LinearPanel) tab.getSelectPanel();
        if (selectPanel != null) {
            if (tab.getHasActionButton()) {
                // A bordered panel takes both workspace padding and margin. A borderless one takes
                // the plain linear padding and margin.
                if (selectPanel.isVisibleBorder()) {
                    selectPanel.setControlPadding(
                            getSize(SizeInfo.Type.LinearWorkspacePaddingLeft),
                            getSize(SizeInfo.Type.LinearWorkspacePaddingTop),
                            getSize(SizeInfo.Type.LinearWorkspacePaddingRight),
                            getSize(SizeInfo.Type.LinearWorkspacePaddingBottom));
                    selectPanel.setControlMargin(
                            getSize(SizeInfo.Type.LinearWorkspaceMarginLeft),
                            getSize(SizeInfo.Type.LinearWorkspaceMarginTop),
                            getSize(SizeInfo.Type.LinearWorkspaceMarginRight),
                            getSize(SizeInfo.Type.LinearWorkspaceMarginBottom));
                } else {
                    selectPanel.setControlPadding(
                            getSize(SizeInfo.Type.LinearPaddingLeft),
                            getSize(SizeInfo.Type.LinearPaddingTop),
                            getSize(SizeInfo.Type.LinearPaddingRight),
                            getSize(SizeInfo.Type.LinearPaddingBottom));
                    selectPanel.setControlMargin(
                            getSize(SizeInfo.Type.LinearMarginLeft),
                            getSize(SizeInfo.Type.LinearMarginTop),
                            getSize(SizeInfo.Type.LinearMarginRight),
                            getSize(SizeInfo.Type.LinearMarginBottom));
                }
            } else {
                selectPanel.setControlPadding(getSize(SizeInfo.Type.TabSelectPanelPaddingLeft),
                        getSize(SizeInfo.Type.TabSelectPanelPaddingTop),
                        getSize(SizeInfo.Type.TabSelectPanelPaddingRight),
                        getSize(SizeInfo.Type.TabSelectPanelPaddingBottom));
            }
        }

        Panel itemPanel = tab.getItemPanel();
        if (itemPanel != null) {
            itemPanel.setControlPadding(getSize(SizeInfo.Type.TabItemPanelPaddingLeft),
                    getSize(SizeInfo.Type.TabItemPanelPaddingTop),
                    getSize(SizeInfo.Type.TabItemPanelPaddingRight),
                    getSize(SizeInfo.Type.TabItemPanelPaddingBottom));
        }
    }

    @Override
    public void setTabPanelPadding(Tab tab) {
        // Non-workspace tabs are left untouched.
        if (tab.getContainerType() == Attribute.ContainerType.WorkspaceItem || tab.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
            Panel selectPanel = tab.getSelectPanel();
            if (selectPanel != null) {
                selectPanel.setControlPadding(getSize(SizeInfo.Type.TabSelectPanelWorkspacePaddingLeft),
                        getSize(SizeInfo.Type.TabSelectPanelWorkspacePaddingTop),
                        getSize(SizeInfo.Type.TabSelectPanelWorkspacePaddingRight),
                        getSize(SizeInfo.Type.TabSelectPanelWorkspacePaddingBottom));
            }

            Panel itemPanel = tab.getItemPanel();
            if (itemPanel != null) {
                itemPanel.setControlPadding(
                        getSize(SizeInfo.Type.TabItemPanelWorkspacePaddingLeft),
                        getSize(SizeInfo.Type.TabItemPanelWorkspacePaddingTop),
                        getSize(SizeInfo.Type.TabItemPanelWorkspacePaddingRight),
                        getSize(SizeInfo.Type.TabItemPanelWorkspacePaddingBottom));

            }
        }
    }

    @Override
    public void setTabPanelPaddingWithActionButton(Tab tab) {
        if (tab.getContainerType() == Attribute.ContainerType.WorkspaceItem || tab.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
            LinearPanel selectPanel = (LinearPanel) tab.getSelectPanel();
            if (selectPanel != null) {
                // Only a bordered select panel is changed here. A borderless one keeps whatever
                // padding and margin it already has.
                if (selectPanel.isVisibleBorder()) {
                    selectPanel.setControlPadding(
                            getSize(SizeInfo.Type.LinearWorkspacePaddingLeft),
                            getSize(SizeInfo.Type.LinearWorkspacePaddingTop),
                            getSize(SizeInfo.Type.LinearWorkspacePaddingRight),
                            getSize(SizeInfo.Type.LinearWorkspacePaddingBottom));
                    selectPanel.setControlMargin(
                            getSize(SizeInfo.Type.LinearWorkspaceMarginLeft),
                            getSize(SizeInfo.Type.LinearWorkspaceMarginTop),
                            getSize(SizeInfo.Type.LinearWorkspaceMarginRight),
                            getSize(SizeInfo.Type.LinearWorkspaceMarginBottom));
                }
            }

            Panel itemPanel = tab.getItemPanel();
            if (itemPanel != null) {
                itemPanel.setControlPadding(
                        getSize(SizeInfo.Type.TabItemPanelWorkspacePaddingLeft),
                        getSize(SizeInfo.Type.TabItemPanelWorkspacePaddingTop),
                        getSize(SizeInfo.Type.TabItemPanelWorkspacePaddingRight),
                        getSize(SizeInfo.Type.TabItemPanelWorkspacePaddingBottom));
            }
        }
    }

    @Override
    public void drawTab(Tab tab, android.graphics.Canvas canvas) {
        // The rect comes from RectObjectPool and must go back to it after drawing.
        Rect rect = RectObjectPool.getRect(0, 0, tab.getWidth(), tab.getHeight());
        drawElement.drawTabBackground(rect, canvas);
        RectObjectPool.releaseRect(rect);
    }

    @Override
    public void drawTabSelectPanel(LinearPanel panel, android.graphics.Canvas canvas) {
        int w = panel.getWidth();
        int h = panel.getHeight();

        // One pooled rect is reused for every child, and each branch overwrites all four edges
        // before drawing. It is released once, after the last branch.
        Rect rect = RectObjectPool.getRect(0, 0, w, h);
        boolean bFooterTabPanel = hasActionButton(panel);

        // Only WorkspaceItem uses the phone UI border color. The border color is used only when
        // the panel is not a footer with action buttons.
        int borderColor = panel.getContainerType() == Attribute.ContainerType.WorkspaceItem ? colorInfo.getTabBorderPhoneUIColor() : colorInfo.getTabBorderColor();
        if (bFooterTabPanel) {
            drawLinearPanel(panel, canvas);
        } else {
            drawElement.drawTabSelectPanelBackground(rect, borderColor, canvas);
        }


        if ((panel.getContainerType() == Attribute.ContainerType.WorkspaceItem) || (panel.getContainerType() == Attribute.ContainerType.WorkspaceNavigate)) {
            if (bFooterTabPanel) {
                Button button = null;

                // In this branch every child is cast to Button, so a non-Button child throws
                // ClassCastException here.
                for (int i = panel.getCount() - 1; i >= 0; --i) {
                    button = (Button)(ControlUtil.toView(panel.getAt(i)));
                    if (button.getVisibility() == View.GONE) continue;

                    rect.left = button.getLeft();
                    rect.top = button.getTop();
                    rect.right = button.getRight();
                    rect.bottom = button.getBottom();

                    rect = applyLayoutDirection(rect, canvas.getWidth(), canvas.getHeight());
                    int drawStatus = Attribute.DrawStatus.Normal.getValue();
                    if (button.isHovered()) {
                        drawStatus |= Attribute.DrawStatus.Hover.getValue();
                    }
                    if (button.isSelected()) {
                        drawStatus |= Attribute.DrawStatus.Selected.getValue();
                    }
                    drawElement.drawButtonBackgroundForHnc2015(rect, drawStatus, canvas);
                }
            } else {
                // Underline below each visible tab button
                for (int i = panel.getCount() - 1; i >= 0; --i) {
                    View child = ControlUtil.toView(panel.getAt(i));
                    if (child.getVisibility() == View.GONE) continue;

                    rect.left = child.getLeft();
                    rect.right = child.getRight();
                    rect.bottom = panel.getBottom();
                    rect.top = rect.bottom - getSize(SizeInfo.Type.TabSelectPanelUnderlineHeight);

                    IControl control = ControlUtil.toControl(child);
                    if (control != null) {
                        rect.left -= control.getControlMarginLeft();
                        rect.right += control.getControlMarginRight();
                    }

                    // Selected wins over hover. A child that is neither hovered nor selected gets
                    // color 0.
                    int underlineColor = child.isHovered() ? colorInfo.getTabBackgroundHoverColor() : 0;
                    if (child.isSelected()) {
                        underlineColor = colorInfo.getMenuBarItemButtonPushedPhoneUIBackgroundColor();
                    }
                    drawElement.drawTabButtonForHnc2015(rect, underlineColor, canvas);
                }
            }
        } else {
            int headerDepth = 0;
            if (panel.getCount() > 0) {
                // This centres the separator vertically on the first child's height, even when
                // that child is GONE. Example: child height 40 and separator height 20 give a
                // depth of 10. With no children the depth stays 0.
                headerDepth = (ControlUtil.toView(panel.getAt(0)).getHeight() - getSize(SizeInfo.Type.TabSeparatorHeight)) / 2;
            }
            if (panel.getContainerType() == Attribute.ContainerType.Dialog) {
                // Starting at 1 puts a separator at the leading edge of each visible child except
                // the first: its left edge in LTR, its right edge in RTL.
                for (int i = 1; i < panel.getCount(); ++i) {
                    View child = ControlUtil.toView(panel.getAt(i));
                    if (child.getVisibility() == View.GONE) continue;

                    if (isRTL()) {
                        rect.left = child.getRight() - getSize(SizeInfo.Type.SeparatorThickness);
                        rect.top = headerDepth;
                        rect.right = child.getRight();
                        rect.bottom = rect.top + getSize(SizeInfo.Type.TabSeparatorHeight);
                    } else {
                        rect.left = child.getLeft();
                        rect.top = headerDepth;
                        rect.right = rect.left + getSize(SizeInfo.Type.SeparatorThickness);
                        rect.bottom = rect.top + getSize(SizeInfo.Type.TabSeparatorHeight);
                    }

                    drawElement.drawTabSeparator(rect, canvas, true);
                }
            }

            // nCounter counts visible children only
            int nCounter = 0;
            // The loop runs from the last child backwards, so nCounter is 1 only for the last
            // visible child. Every earlier visible child gets its rect widened by
            // SeparatorThickness on its trailing side (right in LTR, left in RTL), which covers
            // the separator drawn after it.
            for (int i = panel.getCount() - 1; i >= 0; --i) {
                View child = ControlUtil.toView(panel.getAt(i));
                if (child.getVisibility() == View.GONE) continue;
                ++nCounter;

                if (child.isHovered()) {
                    rect.left = child.getLeft();
                    rect.top = child.getTop();
                    rect.right = child.getRight();
                    rect.bottom = child.getBottom();

                    if (1 < nCounter) {
                        if (isRTL()) {
                            rect.left -= getSize(SizeInfo.Type.SeparatorThickness);
                        } else {
                            rect.right += getSize(SizeInfo.Type.SeparatorThickness);
                        }
                    }
                    drawElement.drawTabHoverButton(rect, child.isSelected(), canvas);
                }
            }

            // Selected buttons are drawn after all hover highlights, so a selected tab paints over
            // any hover on it.
            nCounter = 0;
            for (int i = panel.getCount() - 1; i >= 0; --i) {
                View child = ControlUtil.toView(panel.getAt(i));
                if (child.getVisibility() == View.GONE) continue;
                ++nCounter;

                if (child.isSelected()) {
                    rect.left = child.getLeft();
                    rect.top = child.getTop();
                    rect.right = child.getRight();
                    rect.bottom = child.getBottom();

                    if (1 < nCounter) {
                        if (isRTL()) {
                            rect.left -= getSize(SizeInfo.Type.SeparatorThickness);
                        } else {
                            rect.right += getSize(SizeInfo.Type.SeparatorThickness);
                        }
                    }
                    drawElement.drawTabSelectButton(rect, canvas);
                }
            }
        }
        RectObjectPool.releaseRect(rect);
    }

    @Override
    public Size getTabSelectButtonMinSize() {
        int y = getSize(SizeInfo.Type.TabSelectButtonMinHeight);
        int x = getSize(SizeInfo.Type.TabSelectButtonMinWidth);

        return new Size(x, y);
    }

    @Override
    public Rect getTabSelectButtonTextPaddingRect() {
        int left = getSize(SizeInfo.Type.TabSelectButtonTextPaddingLeft);
        int top = getSize(SizeInfo.Type.TabSelectButtonTextPaddingTop);
        int right = getSize(SizeInfo.Type.TabSelectButtonTextPaddingRight);
        int bottom = getSize(SizeInfo.Type.TabSelectButtonTextPaddingBottom);

        // The four Rect fields hold padding amounts, not coordinates.
        Rect rect = new Rect(left, top, right, bottom);
        return rect;
    }

    @Override
    public Rect getTabSelectButtonImagePaddingRect() {
        int left = getSize(SizeInfo.Type.TabSelectButtonImagePaddingLeft);
        int top = getSize(SizeInfo.Type.TabSelectButtonImagePaddingTop);
        int right = getSize(SizeInfo.Type.TabSelectButtonImagePaddingRight);
        int bottom = getSize(SizeInfo.Type.TabSelectButtonImagePaddingBottom);

        // The four Rect fields hold padding amounts, not coordinates.
        Rect rect = new Rect(left, top, right, bottom);
        return rect;
    }

    @Override
    public int getTabBorderSize() {
        int nBorderSize = getSize(SizeInfo.Type.TabBorderSize);

        return nBorderSize;
    }

    private boolean hasActionButton(LinearPanel panel) {
        boolean bActionButton = false;

        // This is true only for workspace containers with at least one child that has a command.
        // An empty panel gives false.
        if ((panel.getContainerType() == Attribute.ContainerType.WorkspaceItem)
                || (panel.getContainerType() == Attribute.ContainerType.WorkspaceNavigate)) {

            for (int i = 0; i < panel.getCount(); i++) {
                if (panel.getAt(i).getCommand() != null) {
                    bActionButton = true;
                    break;
                }
            }
        }

        return bActionButton;
    }

    @Override
    public void initDrawMessageBox(MessageBox messageBox) {
        initDrawDialog(messageBox);
    }

    @Override
    public void drawMessageBox(MessageBox messageBox, Canvas canvas) {
        Bitmap bitMap = messageBox.getBitmap();
        ArrayList<String> parsedMessage = messageBox.getParsedMessage();
        int yPosAccum = 0;
        int offsetY = getSize(SizeInfo.Type.MessageBoxBodyMarginTop);
        int padding = getSize(SizeInfo.Type.MessageBoxTextPaddingTop);
        int messagePaddingLeft = getSize(SizeInfo.Type.MessageBoxTextPaddingRight);
        Size size = getMessageBoxBodyMinSize(messageBox);

        // Icon BitMap
        if (bitMap != null && drawElement != null) {
            // The icon is as wide as the bitmap and as tall as the body's minimum height.
            Rect rect = RectObjectPool.getRect(0, 0, bitMap.getWidth(), size.getHeight());
            rect = applyLayoutDirection(rect, canvas.getWidth(), canvas.getHeight());
            drawElement.drawMessageBoxImage(bitMap, rect, canvas);
            RectObjectPool.releaseRect(rect);
        }

        int itemOffsetY = getSize(SizeInfo.Type.MessageBoxGapMessageLine);
        int imageWidth = getSize(SizeInfo.Type.MessageBoxGapBetweenBitmapMessage);

        int bitMapWidth = 0;
        int bitMapHeight= 0;
        int enter_padding = imageWidth;
        // With or without an icon, the first row starts at MessageBoxBodyMarginTop plus
        // MessageBoxTextPaddingTop. Only the horizontal offset depends on the icon.
        if (bitMap != null) {
            bitMapWidth = bitMap.getWidth() + enter_padding;
            bitMapHeight = offsetY + padding;
        } else {
            bitMapHeight = offsetY + padding;
        }
        yPosAccum = bitMapHeight;

        if (parsedMessage != null && parsedMessage.size() != 0) {
            Rect textRect = RectObjectPool.getRect();
            int spacingY = itemOffsetY;
            for(int index = 0; index < parsedMessage.size(); ++index){

                int maxWidth = getSize(SizeInfo.Type.MessageBoxBodyMaxSize);
                int maxHeight = getSize(SizeInfo.Type.MessageBoxBodyMaxSize);

                // The wrap bound is the smaller of MessageBoxBodyMaxSize and the frame size, or
                // else the root view size. The icon width, text padding and both dialog body
                // paddings are then taken off. Example: max 600, frame 500, icon+gap 60, paddings
                // 10+12+12 gives a wrap width of 406.
                if (messageBox.getFrame() != null && messageBox.getFrame().getFrameAbsoluteSize() != null) {
                    maxWidth = (messageBox.getFrame().getFrameAbsoluteSize().getWidth() < maxWidth) ? messageBox.getFrame().getFrameAbsoluteSize().getWidth() : maxWidth;
                    maxHeight = (messageBox.getFrame().getFrameAbsoluteSize().getHeight() < maxHeight) ? messageBox.getFrame().getFrameAbsoluteSize().getHeight() : maxHeight;
                } else if (messageBox.getRootView() != null) {
                    maxWidth = (messageBox.getRootView().getWidth() < maxWidth) ? messageBox.getRootView().getWidth() : maxWidth;
                    maxHeight = (messageBox.getRootView().getHeight() < maxHeight) ? messageBox.getRootView().getHeight() : maxHeight;
                }

                maxWidth -= bitMapWidth;
                maxWidth -= messagePaddingLeft;
                maxWidth -= getSize(SizeInfo.Type.DialogBodyParentPaddingLeft);
                maxWidth -= getSize(SizeInfo.Type.DialogBodyParentPaddingRight);

                Size boundSize = new Size(maxWidth, maxHeight);

                ArrayList<String> drawRows = null;

                // With no drawElement, drawRows stays null and this message draws nothing.
                if (drawElement != null) {
                    drawRows = drawElement.getBreakTextBySpace(parsedMessage.get(index), null, getTypeface(), getSize(SizeInfo.Type.MessageBoxMessageFontSize), boundSize);
                }

                if (drawRows != null) {
                    int count = 0;

                    for (String message: drawRows) {
                        // A null row still advances count, so the last-row test above keeps
                        // matching the row's position in drawRows.
                        if (message == null){
                            ++count;
                            continue;
                        }

                        Size messageBounds = getTextBoundSize(message, getSize(SizeInfo.Type.MessageBoxMessageFontSize), false);
                        int yEndPos = yPosAccum + messageBounds.getHeight();
                        int left = bitMapWidth;
                        // Text starts at x = bitMapWidth, after the icon and its gap, or at 0 when
                        // there is no icon. The top is pushed down by spacingY while the bottom is
                        // yPosAccum plus the row height.
                        textRect.set(left, yPosAccum + spacingY, left + messageBounds.getWidth(), yEndPos);
                        textRect = applyLayoutDirection(textRect, canvas.getWidth(), canvas.getHeight());
                        drawElement.drawMessageBoxMessage(message, textRect, getTypeface(), canvas);
                        // Only the very last row of the very last message skips the trailing gap,
                        // so the running y ends flush with that row's bottom. Every other row,
                        // including the last row of an earlier message, adds its height plus
                        // spacingY.
                        if(!((index >= parsedMessage.size() - 1) && (count >= drawRows.size() - 1))){
                            yPosAccum = yPosAccum + messageBounds.getHeight() + spacingY;
                        }else{
                            yPosAccum = yPosAccum + messageBounds.getHeight();
                        }

                        count++;
                    }
                }
            }

            RectObjectPool.releaseRect(textRect);
        }
    }	

	@Override
	public void initDrawTableRowColCtrl(TableRowColCtrl ctrl) {
		ctrl.setControlPadding(getSize(SizeInfo.Type.TableRowColCtrlPaddingLeft),
				getSize(SizeInfo.Type.TableRowColCtrlPaddingTop),
				getSize(SizeInfo.Type.TableRowColCtrlPaddingRight),
				getSize(SizeInfo.Type.TableRowColCtrlPaddingBottom));

	}

	@Override
	public void drawTableRowColCtrl(TableRowColCtrl ctrl, Canvas canvas) {
		int maxRowCount = ctrl.getMaxRowCount();
		int maxColCount = ctrl.getMaxColCount();
		int rowCount = ctrl.getRowCount();
		int colCount = ctrl.getColCount();				

		// Colors are resolved once per draw, and dimmed once when disabled, instead of once per
		// cell.
		int backgroundColor = colorInfo.getTableRowColItemBackgroundColor();		
		int selectedBackgroundColor = colorInfo.getTableRowColItemSelectedBackgroundColor();
		int borderColor = colorInfo.getTableRowColItemBorderColor();
		
		if (!ctrl.isEnabled()) {					
			backgroundColor = BitmapUtil.getDisableColor(backgroundColor);
			selectedBackgroundColor = BitmapUtil.getDisableColor(selectedBackgroundColor);
			borderColor = BitmapUtil.getDisableColor(borderColor);
		}

		Rect rect;

		int tableRowColItemBGColor;
		// Every cell up to maxRowCount x maxColCount is drawn. Only the first rowCount rows and
		// colCount columns, counted from the reading side, get the selected color.
		if (isRTL()) {
			for (int row = 0; row < maxRowCount; row++) {
				for (int col = maxColCount - 1; col >= 0; col--) {
					rect = getTableRowColItemRect(ctrl, row, col);
					
					// In RTL the selected block is the last colCount columns rather than the
					// first. For example, with maxColCount 10 and colCount 3, col > 6 picks
					// columns 7, 8 and 9. Rows are still counted from the top.
					if (row < rowCount && col > maxColCount -1 - colCount) {								
						tableRowColItemBGColor = selectedBackgroundColor;
					} else {
						tableRowColItemBGColor = backgroundColor;
					}
					
					// Background 만 그림
					drawElement.drawTableRowColItemForHnc2015(rect, tableRowColItemBGColor, canvas);
				}
			}
		} else {
			for (int row = 0; row < maxRowCount; row++) {
				for (int col = 0; col < maxColCount; col++) {
					rect = getTableRowColItemRect(ctrl, row, col);
					
					if (row < rowCount && col < colCount) {								
						tableRowColItemBGColor = selectedBackgroundColor;
					} else {
						tableRowColItemBGColor = backgroundColor;
					}
									
					// Background 만 그림
					drawElement.drawTableRowColItemForHnc2015(rect, tableRowColItemBGColor, canvas);
				}
			}				
		}		

	}

	@Override
	public Rect getTableRowColItemRect(TableRowColCtrl ctrl, int rowIndex, int colIndex) {
		// Surplus is the gap between neighbouring cells. For example, with left padding 4, size
		// 20, surplus 2 and col 3, startX is 4 + 22 * 3 = 70 and the rect spans x 70..90.
		int itemSurplus = getSize(SizeInfo.Type.TableRowColCtrlItemSurplus);
		int itemSize = getSize(SizeInfo.Type.TableRowColCtrlItemSize);
		
		int startX = ctrl.getControlPaddingLeft() + (itemSize + itemSurplus) * colIndex;
		int startY = ctrl.getControlPaddingTop() + (itemSize + itemSurplus) * rowIndex;		

		return new Rect(startX, startY, startX + itemSize, startY + itemSize);
	}

	
	private boolean isButtonHasExtraBitmap(Button button) {
		// check extra image
		boolean hasExtra = false;
		switch (button.getContainerType()) {
		case WorkspaceItem:
		case TabItem:
		case Tab:
		case Dialog:
		case DialogButton:
			// caption 이 없는 경우에만 적용함.
			if(!button.getVisibleCaption() ||
					button.getCaption() == null ||
					button.getCaption().compareTo("") == 0) {
				// has image
				if(button.getBitmapWidth() > 0) {
					int extraWidth = 0;
					if(button.getButtonType() == ButtonType.Combo ||
							button.getButtonType() == ButtonType.TwoPart)
						extraWidth = getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
					// This is true only when the bitmap is wider than the space left after the
					// expander. For example, with width 40, expander 12 and bitmap 32, 28 < 32
					// gives true.
					if(button.getWidth() - extraWidth < button.getBitmapWidth())
						hasExtra = true;
				}
			}
		// The matched cases fall into default, which only breaks, so hasExtra keeps whatever the
		// block set.
		default:
			break;
		}
		return hasExtra;
	}
	
	private Rect getButtonImageOnlyPopupRect(Button button) {
		Rect rect = new Rect();
		// image only 일 경우는 무조건 좌측 정렬임.
		int startX = getSize(SizeInfo.Type.PopupChildIconRangeWidth) + button.getPaddingLeft();
		// Each half is truncated separately. With height 25 and bitmap 16, this gives 12 - 8 = 4.
		int startY = button.getHeight() / 2 - button.getBitmapHeight() / 2;
		rect.set(startX, startY,
				startX + button.getBitmapWidth(), startY + button.getBitmapHeight());
		return applyLayoutDirection(rect, button.getWidth(), button.getHeight());
	}
	
	private Rect getButtonImageRect(Button button) {
		Rect rect = new Rect();
		
		int startX, startY;		
		
		switch (button.getContainerType()) {
		case ContextMenu:
			if (getContextMenuType() == ContextMenuType.Phone) {				
				startX = button.getControlPaddingLeft();
				startY = button.getHeight() / 2 - button.getBitmapHeight() / 2;
				break;
			}
			if(button.getBitmapWidth() != 0) {				
				// The bitmap is centered inside the icon column at the left of the item.
				startX = getSize(SizeInfo.Type.PopupChildIconRangeWidth) / 2 - button.getBitmapWidth() / 2;
				startY = button.getHeight() / 2 - button.getBitmapHeight() / 2;
			} else {				
				// Without a bitmap, the small image-map item size is centered instead, so captions
				// stay aligned with items that have icons.
				startX = getSize(SizeInfo.Type.PopupChildIconRangeWidth) / 2
						- (int)sizeInfo.getImageMap(SizeInfo.Type.SmallImageMapItemSize) / 2;
				startY = button.getHeight() / 2 - (int)sizeInfo.getImageMap(SizeInfo.Type.SmallImageMapItemSize) / 2;
			}
			break;
		case ToolBarRoot:
			if (button.getButtonType() == ButtonType.TwoPart || button.getButtonType() == ButtonType.Combo) {
				startX = (button.getWidth() - getSize(SizeInfo.Type.ButtonExpanderRangeWidth) - button.getBitmapWidth()) / 2;								
				startY = button.getHeight() / 2 - button.getBitmapHeight() / 2;
				break;
			}
			startX = (button.getWidth() - button.getBitmapWidth()) / 2;
			startY = button.getHeight() / 2 - button.getBitmapHeight() / 2;
			break;
		case ToolBoxRoot:
			if (isSimpleUI()) {
				if (isLandspace()) {
					startX = button.getPaddingLeft();
					startY = AlignUtil.getStartForCenter(button.getHeight(), button.getBitmapHeight());
					break;
				}
				startX = button.getWidth() / 2 - button.getBitmapWidth() / 2;
				startY = AlignUtil.getStartForCenter(getSize(SizeInfo.Type.ToolBoxChildIconRangeHeight),
						button.getBitmapHeight());
				break;								
			}
			startX = button.getWidth() / 2 - button.getBitmapWidth() / 2;
			// The bitmap bottom sits on the icon range height, and the caption starts below that
			// line.
			startY = getSize(SizeInfo.Type.ToolBoxChildIconRangeHeight) - button.getBitmapHeight();
			break;
		case StatusBar:
			startX = button.getControlPaddingLeft();
			startY = button.getHeight() / 2 - button.getBitmapHeight() / 2;
			break;
		case MenuBarRootItemPanel:
		case MenuBarRoot:	
			if(button.getVisibleCaption() && button.getCaption() != null &&
					button.getCaption().compareTo("") != 0) {					
				if (button.getVisibleCaption()) {
					int width = 0;
					if(button.getButtonType() == ButtonType.Combo ||
							button.getButtonType() == ButtonType.TwoPart) {
						width = getSize(SizeInfo.Type.MenuBarChildExpanderRangeWidth);
					}
					
					// has Image
					if (button.getBitmapWidth() > 0) {
						// 글씨 서로다른데 세로길이 더 긴 쪽기준으로 맞춤에 따라 
						startX = (button.getWidth() - button.getBitmapWidth() - button.getControlPaddingLeft() - button.getTextBoundsWidth() - width) / 2;
						// The group is centered on whichever is taller, text or bitmap.
						startY = (button.getHeight() - Math.max(button.getTextBoundsHeight(), button.getBitmapHeight())) / 2;
					} else {
						startX = (button.getWidth() - button.getTextBoundsWidth() - width) / 2;
						startY = (button.getHeight() - button.getTextBoundsHeight()) / 2;
					}
				} else {
					// Text 가 없을 경우...
					startX = startY = 0;
				}
			} else {
				if(button.getBitmapWidth() > 0) {
					int width = 0;
					if(button.getButtonType() == ButtonType.Combo ||
							button.getButtonType() == ButtonType.TwoPart) {
						width = getSize(SizeInfo.Type.MenuBarChildExpanderRangeWidth);
					}

					startX = (button.getWidth() - button.getBitmapWidth() - width) / 2;
					startY = (button.getHeight() - button.getBitmapHeight()) / 2;
				}
				else {
					// Image 가 설정되어 있지 않으면 (사각형) 영역이 없다.
					// 마우스 hit 영역이 없어야 하기 때문에 (caption 이 없을 경우임)
					// startX = startY = 0 을 주면 들어온다.
					startX = startY = 0;
				}				
			}
			break;
		case MenuBar:	
		case ToolBox:
		case ToolBar:
		case Popup:
		case ListCombo:			
			if (button.getBitmapWidth() != 0) {				
				startX = getSize(SizeInfo.Type.PopupChildIconRangeWidth) / 2 - button.getBitmapWidth() / 2;
				startY = button.getHeight() / 2 - button.getBitmapHeight() / 2;				
			} else {				
				startX = getSize(SizeInfo.Type.PopupChildIconRangeWidth) / 2
						- (int)sizeInfo.getImageMap(SizeInfo.Type.SmallImageMapItemSize) / 2;
				startY = button.getHeight() / 2 - (int)sizeInfo.getImageMap(SizeInfo.Type.SmallImageMapItemSize) / 2;
			}
			
			// Padding is added after centering, which shifts the whole icon column right.
			startX += button.getControlPaddingLeft();
			break;
		case Workspace:
			startX = button.getWidth() / 2 - button.getBitmapWidth() / 2;
			startY = button.getHeight() / 2 - button.getBitmapHeight() / 2;
			break;
		case Dialog:
		case DialogButton:
		case ActionBar:
		case WorkspaceItem:
		case WorkspaceNavigate:
		case ColorPicker:
		case TabItem:
		case Tab:
		case WorkspaceTab:			
			int width = 0;
			if(button.getVisibleCaption() && button.getCaption() != null &&
					button.getCaption().compareTo("") != 0) {
					
				if (button.getVisibleCaption()) {
					if(button.getButtonType() == ButtonType.Combo ||
							button.getButtonType() == ButtonType.TwoPart) {
						width = getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
					}

					// has Image
					if (button.getBitmapWidth() > 0) {
						// 글씨 서로다른데 세로길이 더 긴 쪽기준으로 맞춤에 따라 
						startX = button.getControlPaddingLeft();
						startY = (button.getHeight() - Math.max(button.getTextBoundsHeight(), button.getBitmapHeight())) / 2;
					} else {
						startX = (button.getWidth() - button.getTextBoundsWidth() - width) / 2;
						startY = (button.getHeight() - button.getTextBoundsHeight()) / 2;
					}
				} else {
					// Text 가 없을 경우...
					startX = startY = 0;
				}
			} else {
				if(button.getBitmapWidth() > 0) {
					if(button.getButtonType() == ButtonType.Combo ||
							button.getButtonType() == ButtonType.TwoPart) {
						if(button.getContainerType() == ContainerType.WorkspaceItem ||
								button.getContainerType() == ContainerType.WorkspaceNavigate ||
								button.getContainerType() == ContainerType.ColorPicker)
							width = getSize(SizeInfo.Type.WorkspaceItemNavigationExpanderSize);
						else
							width = getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
					}
					startX = (button.getWidth() - button.getBitmapWidth() - width) / 2;
					startY = (button.getHeight() - button.getBitmapHeight()) / 2;
					
					// When the button is narrower than bitmap plus expander, the image spans the
					// padded width instead of the bitmap width. This returns early, so the rect
					// from the end of the method is never used.
					if (button.getWidth() - width < button.getBitmapWidth()) {
						rect.set(button.getPaddingStart(), startY,
								button.getWidth() - width - button.getPaddingEnd(), startY + button.getBitmapHeight());
						return applyLayoutDirection(rect, button.getWidth(), button.getHeight());
					}

				}
				else {
					// Image 가 설정되어 있지 않으면 (사각형) 영역이 없다.
					// 마우스 hit 영역이 없어야 하기 때문에 (caption 이 없을 경우임)
					// startX = startY = 0 을 주면 들어온다.
					startX = startY = 0;
				}
			}
			break;
		case Spin:
		default:		
			startX = button.getControlPaddingLeft();
			startY = button.getHeight() / 2 - button.getBitmapHeight() / 2;					
			break;
		}
			
		rect.set(startX, startY, startX + button.getBitmapWidth(), startY + button.getBitmapHeight());
		// In these containers a button without a bitmap still gets an area the size of a small
		// image-map item. ContextMenu is not in the list, so it keeps a zero-width rect.
		if(button.getBitmapWidth() == 0 &&
				(button.getContainerType() == ContainerType.MenuBar ||
					button.getContainerType() == ContainerType.ToolBox ||
					button.getContainerType() == ContainerType.ToolBar ||
					button.getContainerType() == ContainerType.Popup ||
					button.getContainerType() == ContainerType.ListCombo								
			)
		) {		
			rect.set(startX, startY, (int)sizeInfo.getImageMap(SizeInfo.Type.SmallImageMapItemSize) +
					 startX, (int)sizeInfo.getImageMap(SizeInfo.Type.SmallImageMapItemSize) + startY);
		}
		return applyLayoutDirection(rect, button.getWidth(), button.getHeight());
	}

	private Rect getButtonCheckRect(Button button) {
		// The content area lies inside the control padding. The check box is aligned within it and
		// then sized to the normal check bitmap.
		Rect rect = new Rect(
				button.getControlPaddingLeft(),
				button.getControlPaddingTop(),
				button.getWidth() - button.getControlPaddingRight(),
				button.getHeight() - button.getControlPaddingBottom());			
		Bitmap checkNormalBitmap = bitmapInfo.getCheckNormalBitmap();
		Point align =
				AlignUtil.align(rect, checkNormalBitmap.getWidth(),
						checkNormalBitmap.getHeight(), 2,
						1);
		rect.left = align.getX();
		rect.top = align.getY();
		rect.right = rect.left + checkNormalBitmap.getWidth();
		rect.bottom = rect.top + checkNormalBitmap.getHeight();

		return applyLayoutDirection(rect, button.getWidth(), button.getHeight());
	}

	private Rect getButtonTextRect(Button button) {
		Rect rect = new Rect();
		int left=0, top=0, right=0, bottom=0;
		
		switch (button.getContainerType()) {
		case MenuBarRoot:
		case MenuBarRootItemPanel:
			if(button.getBitmapWidth() > 0) {
				// The gap between image and text equals the left control padding.
				left = button.getControlPaddingLeft() + button.getBitmapWidth() + button.getControlPaddingLeft();
			} else {
				left = button.getPaddingLeft();
			}
			// Space for the expander is reserved only for a TwoPart button that has an expander
			// direction.
			if (button.getExpanderDirection() != ExpanderDirection.None && button.getButtonType() == ButtonType.TwoPart) {
				right = button.getWidth() - button.getControlPaddingRight() - getSize(SizeInfo.Type.MenuBarChildExpanderRangeWidth);
			} else {
				right = button.getWidth() - button.getControlPaddingRight();
			}
			top = button.getControlPaddingTop();
			bottom = button.getHeight() - button.getControlPaddingBottom();
			break;
		case ContextMenu:
			if (getContextMenuType() == ContextMenuType.Phone) {
				left = button.getControlPaddingLeft();
				right = button.getWidth() - button.getControlPaddingRight();				
				top = button.getControlPaddingTop();								
				bottom = button.getHeight() - button.getControlPaddingBottom();
				break;
			}
		// A non-Phone ContextMenu falls through here, because the Phone branch is the only one
		// that breaks.
		case Popup:
		case ListCombo:
		case MenuBar:	
		case ToolBox:			
		case ToolBar:
			// When has ImageMap ; popup, menu ...
			int iconRangeWidth = getSize(SizeInfo.Type.PopupChildIconRangeWidth);
			left = button.getControlPaddingLeft() + iconRangeWidth;
			right = button.getWidth() - button.getControlPaddingRight() - getSize(SizeInfo.Type.PopupChildExpanderRangeWidth);
			top = button.getControlPaddingTop();
			bottom = button.getHeight() - button.getControlPaddingBottom();
			break;
		case Workspace:
		case ToolBarRoot:
			// These containers get an empty text rect, so no caption area is laid out.
			left = right = top = bottom = 0;
			break;
		case ToolBoxRoot:
			if (isSimpleUI() && isLandspace()) {				
				left = button.getControlPaddingLeft() + button.getBitmapWidth();
			// The landscape text starts after the image plus a fixed offset. Its right edge is
			// pulled in by an expander width that depends on the button type.
			left += getSize(SizeInfo.Type.ToolBoxChildLandscapeImageTextOffset);
				right = button.getWidth() - button.getControlPaddingRight();
				top = AlignUtil.getStartForCenter(button.getHeight(), button.getTextBoundsHeight());
				bottom = top + button.getTextBoundsHeight();
				
				
				if (button.getButtonType() == ButtonType.Combo) {
					right -= getSize(SizeInfo.Type.ToolBoxChildLandscapeComboExpanderSize);
				} else if (button.getButtonType() == ButtonType.TwoPart) {
					right -= getSize(SizeInfo.Type.ToolBoxChildLandscapeTwoPartExpanderSize);										
				}

				break;
			}						
			left = button.getControlPaddingLeft();
			right = button.getWidth() - button.getControlPaddingRight();
			// The text sits below the icon range used for the image above.
			top = getSize(SizeInfo.Type.ToolBoxChildIconRangeHeight) + button.getControlPaddingTop();		
			bottom = button.getHeight() - button.getControlPaddingBottom();					
			break;
		case StatusBar:		
			// Without a bitmap, the text starts right at the padding, with no content offset.
			left = button.getBitmapWidth() > 0 ?
					button.getControlPaddingLeft() + button.getBitmapWidth() + getSize(SizeInfo.Type.StatusBarChildContentOffset) : 
					button.getControlPaddingLeft();
			right = button.getWidth() - button.getControlPaddingRight();				
			top = button.getControlPaddingTop();								
			bottom = button.getHeight() - button.getControlPaddingBottom();			
			break;
		case Dialog:
		case DialogButton:
		case ActionBar:
		case WorkspaceItem:
		case WorkspaceNavigate:
		case ColorPicker:
		case TabItem:
		case Tab:
		case WorkspaceTab:
		case WorkspaceNavigateBackButton:
			left = button.getBitmapWidth() > 0 && button.getVisibleImage() ? 
					button.getControlPaddingLeft() +
					button.getBitmapWidth() + button.getControlPaddingLeft() : button.getControlPaddingLeft();
			if (button.getButtonType() == ButtonType.Combo || button.getButtonType() == ButtonType.TwoPart) {
				// Combo and TwoPart end at the expander and skip the right padding.
				right = button.getWidth() - getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
			}
			else
				right = button.getWidth() - button.getControlPaddingRight();
			top = button.getControlPaddingTop();				
			bottom = button.getHeight() - button.getControlPaddingBottom();
			break;		
		case Spin:
			left = button.getControlPaddingLeft();
			right = button.getWidth() - button.getControlPaddingRight();				
			top = button.getControlPaddingTop();								
			bottom = button.getHeight() - button.getControlPaddingBottom();		
			break;
		default:
			// iconRangeWidth is declared in an earlier case and is not assigned on this path, so
			// it must be set again here.
			iconRangeWidth = getSize(SizeInfo.Type.PopupChildIconRangeWidth);
			left = button.getControlPaddingLeft() + iconRangeWidth;
			right = button.getWidth() - button.getControlPaddingRight() - getSize(SizeInfo.Type.PopupChildExpanderRangeWidth);
			top = button.getControlPaddingTop();
			bottom = button.getHeight() - button.getControlPaddingBottom();
			break;			
		}

		rect.set(left, top, right, bottom);
		// All cases build left-based coordinates and hand them to applyLayoutDirection with the
		// button size.
		return applyLayoutDirection(rect, button.getWidth(), button.getHeight());

	}
	
	
	@Override
	public void renewColorPickerPaletteItemWidth (ColorPaletteCtrl colorPalette, int rowCount) {

		renewColorPickerPaletteItemWidthForHnc2015(colorPalette, rowCount);
	}
	

	private void renewColorPickerPaletteItemWidthForHnc2015 (ColorPaletteCtrl colorPalette, int rowCount) {
        int colCount = colorPalette.getPaletteColCount();
        // Without rows the column edges are cleared, so item rects fall back to padding plus fixed
        // spacing.
        if (rowCount == 0) {
            colorPalette.setItemColumnWidth(null);
            return;
        }


        // The item size must be chosen the same way here, in the item rect and in the minimum
        // size, or stored column edges will not line up with drawn items.
        int itemSize = getSize(colorPalette.getPaletteSkinType() == ColorPaletteCtrl.PaletteSkinType.Abbreviation ? SizeInfo.Type.ColorPickerCtrlItemSize_Abbreviation : SizeInfo.Type.ColorPickerCtrlItemSize);
        
        if (isAPCUI() && colorPalette.getContainerType() != Attribute.ContainerType.WorkspaceItem
				&& colorPalette.getContainerType() != Attribute.ContainerType.WorkspaceNavigate) {
			itemSize = getSize(SizeInfo.Type.ColorPickerCtrlPopupItemSize);
		}
        
        
        // Splits the width left after padding and items into equal gaps on both sides of every
        // column. Example: width 200, padding 10+10, item 20, 5 columns gives (200-20-100)/10 = 8.
        float itemLeftRightSurplus = Math.round(
                (colorPalette.getMeasuredWidth() - colorPalette.getControlPaddingLeft() - colorPalette.getControlPaddingRight() - itemSize * colCount)
                        / ((float) colCount * 2));

        int[] colWidth = new int[colCount];
        // Each entry is a column's left edge, not a width. With the numbers above: 18, 54, 90,
        // 126, 162, so the last item ends at 182 and 8 + 10 pad out to 200.
        colWidth[0] = colorPalette.getControlPaddingLeft() +  (int) itemLeftRightSurplus;

        for (int i = 1; i < colCount; i++)
        {
            if (i < colCount)
            {
                // Step between columns is one item plus a gap on each side, 20 + 16 = 36 in the
                // example.
                colWidth[i] = colWidth[i - 1] + itemSize + (int) (itemLeftRightSurplus * (float) 2);
            }
            else
            {
                colWidth[i] = colWidth[colCount - 1];
            }
        }
        colorPalette.setItemColumnWidth(colWidth);
	}

	@Override
	public int getColirPickerSpectrumSliderThumbWidth () {
		return getSize(SizeInfo.Type.SliderThumbWidth);
	}
	

	@Override
	public void initDrawListContainer(ListContainer listContainer) {
		// Lets the container's own drawing run instead of being skipped.
		listContainer.setWillNotDraw(false);
		
		// Footer height is added to bottom padding so children stay clear of the footer.
		listContainer.setControlPadding(getSize(SizeInfo.Type.ListContainerPaddingLeft),
				getSize(SizeInfo.Type.ListContainerPaddingTop),
				getSize(SizeInfo.Type.ListContainerPaddingRight), 
				getSize(SizeInfo.Type.ListContainerFooterHeight) + 
				getSize(SizeInfo.Type.ListContainerPaddingBottom));
	}

	@Override
	public void initDrawListContainerBodyPanel(LinearPanel linearPanel, boolean isFolded, boolean isEnable) {
		if (linearPanel.getContainerType() == Attribute.ContainerType.WorkspaceItem 
				|| linearPanel.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
			// Only a disabled body inside a Workspace container gets the fold margins; padding
			// below is the same in every case.
			if (!isEnable) {
				linearPanel.setControlMargin(getSize(SizeInfo.Type.ListContainerWorkspaceFoldBodyPanelLeft),
						getSize(SizeInfo.Type.ListContainerBodyPanelPaddinTop),
						getSize(SizeInfo.Type.ListContainerWorkspaceFoldBodyPanelRight),
						getSize(SizeInfo.Type.ListContainerBodyPanelPaddinBottom));
			} else {
				linearPanel.setControlMargin(getSize(SizeInfo.Type.ListContainerBodyPanelPaddinLeft),
						getSize(SizeInfo.Type.ListContainerBodyPanelPaddinTop),
						getSize(SizeInfo.Type.ListContainerBodyPanelPaddinRight),
						getSize(SizeInfo.Type.ListContainerBodyPanelPaddinBottom));
			}
		} else {
			linearPanel.setControlMargin(getSize(SizeInfo.Type.ListContainerBodyPanelPaddinLeft),
					getSize(SizeInfo.Type.ListContainerBodyPanelPaddinTop),
					getSize(SizeInfo.Type.ListContainerBodyPanelPaddinRight),
					getSize(SizeInfo.Type.ListContainerBodyPanelPaddinBottom));
		}
		
		linearPanel.setControlPadding(getSize(SizeInfo.Type.ListContainerBodyPanelPaddinLeft),
				getSize(SizeInfo.Type.ListContainerBodyPanelPaddinTop),
				getSize(SizeInfo.Type.ListContainerBodyPanelPaddinRight),
				getSize(SizeInfo.Type.ListContainerBodyPanelPaddinBottom));
	}
      
    @Override
    public int getListContainerCaptionHeight(ListContainer listContainer) {
    	int captionHeight = getSize(SizeInfo.Type.ListContainerCaptionHeight)
    			+ getSize(SizeInfo.Type.ListContainerPaddingTop);
    	
    	// WorkspaceItem and TabItem get no top margin; WorkspaceNavigate still does.
    	if (listContainer.getContainerType() != Attribute.ContainerType.WorkspaceItem 
    			&& listContainer.getContainerType() != Attribute.ContainerType.TabItem )
    		captionHeight += getSize(SizeInfo.Type.ListContainerMarginTop);
    	
        return captionHeight;
    }

	@Override
    public void drawListContainerHeader(ListContainer listContainer, boolean isFold, int textColor, boolean isEnabled, Canvas canvas) {
		
		LinearPanel listContainerHeader = listContainer.getHeader();
		
		// 기본 값은 흰색.
		int backColor = Color.WHITE;
		// 네비게이션 바의 경우 특정 색상 적용.
		if (listContainerHeader.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
			backColor = colorInfo.getWorkspaceNavigationBackgroundColor();
		}
		drawElement.drawListContainerBackground(backColor, canvas);
		
		// ListContainer의 Header Panel Rect
    	Rect headerPanelRect = RectObjectPool.getRect(0, 0, listContainerHeader.getWidth(), listContainerHeader.getHeight());

		// Header의 Expander 에 작도할 Bitmap get
		Bitmap expanderBitmap;
		if (listContainer.getExpandTarget() == Attribute.ExpandTarget.WorkspaceNavigation) {
			// 워크스페이스 네비게이션 Expander를 가져온다.
			expanderBitmap = bitmapInfo.getWorkspaceNavigationExpanderBitmap();
		} else {
		    if (isFold) {
		        expanderBitmap = bitmapInfo.getListContainerFoldDownBitmapPhoneUI();
		    } else {
		        expanderBitmap = bitmapInfo.getListContainerFoldUpBitmapPhoneUI();
		    }
		}

		// The disabled bitmap is made before the RTL mirroring below, so mirroring applies to it.
		if (!isEnabled) {
			expanderBitmap = BitmapUtil.getDisableBitmap(
				expanderBitmap);
		}
		
		// Bitmap을 작도할 영역의 Rect 
		Point listContainerExpanderAreaPoint = AlignUtil.align(headerPanelRect, getSize(SizeInfo.Type.ListContainerExpanderWidth), getSize(SizeInfo.Type.ListContainerExpanderHeight),
				2, 1);
		// Rect
		Rect listContainerExpanderAreaRect = RectObjectPool.getRect(listContainerExpanderAreaPoint.getX(), listContainerExpanderAreaPoint.getY(),
				listContainerExpanderAreaPoint.getX() + getSize(SizeInfo.Type.ListContainerExpanderWidth),
				listContainerExpanderAreaPoint.getY() + getSize(SizeInfo.Type.ListContainerExpanderHeight));
		
		// Bitmap의 작도 Point (좌상단)
		Point listContainerExpanderPoint = AlignUtil.align(listContainerExpanderAreaRect, expanderBitmap.getWidth(), expanderBitmap.getHeight(),
				1, 1);

		// Bitmap의 작도용 Rect
		// Rect의 width/height는 Bitmap의 width/height와 같다.
		Rect listContainerExpanderRect = RectObjectPool.getRect(listContainerExpanderPoint.getX(), listContainerExpanderPoint.getY(),
				listContainerExpanderPoint.getX() + expanderBitmap.getWidth(),
				listContainerExpanderPoint.getY() + expanderBitmap.getHeight());

		// The expander rect is mirrored within the header bounds for right-to-left layouts.
		listContainerExpanderRect = applyLayoutDirection(listContainerExpanderRect, headerPanelRect.width(), headerPanelRect.height());

		boolean useWorkspaceItemTimingDownExpander = false;
		// && binds tighter than ||: true for any container outside WorkspaceItem and
		// WorkspaceNavigate, or for a folded DropDown target.
		if (listContainer.getContainerType() != Attribute.ContainerType.WorkspaceItem && 
				listContainer.getContainerType() != Attribute.ContainerType.WorkspaceNavigate
				|| listContainer.getExpandTarget() == Attribute.ExpandTarget.DropDown && isFold) {
			useWorkspaceItemTimingDownExpander = true;
		}

	    if (isRTL()) {
	      expanderBitmap = applyLayoutDirection(expanderBitmap);
	    }
		// Only the APC UI outside Workspace containers uses the full caption with the reverse-draw
		// flag; every other case uses the phone caption.
		if (isAPCUI()) {
		    if ((listContainer.getContainerType() == Attribute.ContainerType.WorkspaceItem 
		                || listContainer.getContainerType() == Attribute.ContainerType.WorkspaceNavigate)) {
		        drawElement.drawListContainerCaptionPhoneUI(headerPanelRect, listContainerExpanderRect, 
		        		expanderBitmap, useWorkspaceItemTimingDownExpander, textColor, canvas);
		    } else {
		        drawElement.drawListContainerCaption(headerPanelRect, listContainerExpanderRect, 
		        		expanderBitmap, useWorkspaceItemTimingDownExpander, textColor, listContainer.isReverseDraw(), canvas);
		    }
		} else {
            drawElement.drawListContainerCaptionPhoneUI(headerPanelRect, listContainerExpanderRect, 
            		expanderBitmap, useWorkspaceItemTimingDownExpander, textColor, canvas);			
		}
		
		// Pooled rects go back to the pool once drawing is done; they must not be used after this.
		RectObjectPool.releaseRect(listContainerExpanderRect);
		RectObjectPool.releaseRect(headerPanelRect);
		
	}

    @Override
    public void drawListContainerBody(LinearPanel listContainerBody, boolean isFolded, boolean containerFolded, Canvas canvas) {
 
    	Rect bodyPanelRect = RectObjectPool.getRect(0, 0, listContainerBody.getWidth(), listContainerBody.getHeight());
    	
    	drawElement.drawListContainerBodyPanelBackground(bodyPanelRect, isFolded, containerFolded, canvas);
    	
    	RectObjectPool.releaseRect(bodyPanelRect);
    }

    @Override
    public Size getListContainerExpanderSize () {
    	Bitmap foldUp = bitmapInfo.getListContainerFoldUpBitmapPhoneUI();
    	Bitmap foldDown = bitmapInfo.getListContainerFoldDownBitmapPhoneUI();
    	
    	Size expanderSize = new Size();
        // Max of both states so the expander fits either bitmap; a missing bitmap counts as 0.
        expanderSize.setWidth(Math.max(foldUp != null ? foldUp.getWidth() : 0, 
        		foldDown != null ? foldDown.getWidth() : 0));
        expanderSize.setHeight(Math.max(foldUp != null ? foldUp.getHeight() : 0, 
        		foldDown != null ? foldDown.getHeight() : 0));
        
    	return (expanderSize);
    }

    @Override
    public Size getListContainerExpanderAreaSize() {
    	return (new Size(getSize(SizeInfo.Type.ListContainerExpanderWidth), getSize(SizeInfo.Type.ListContainerExpanderHeight)));
    }

    @Override
    public int getListContainerFontSize(ListContainer listContainer) {
      return (getSize(SizeInfo.Type.ListContainerCaptionFontSize));
    }

	@Override
	public void setGroupBoxMargin(GroupBox groupBox, boolean isPadding) {

		if (groupBox.isSeparator()) {
			// A separator with children gets full bottom padding; an empty one uses the no-line
			// bottom padding.
			if (groupBox.getChildElements() != null && groupBox.getChildElements().getCount() > 0) {
				groupBox.setControlPadding(getSize(SizeInfo.Type.GroupBoxPaddingLeft)
				, getSize(SizeInfo.Type.GroupBoxPaddingTop)
				, getSize(SizeInfo.Type.GroupBoxPaddingRight)
				, getSize(SizeInfo.Type.GroupBoxPaddingBottom));
			} else {
				groupBox.setControlPadding(getSize(SizeInfo.Type.GroupBoxPaddingLeft)
						, getSize(SizeInfo.Type.GroupBoxPaddingTop)
						, getSize(SizeInfo.Type.GroupBoxPaddingRight)
						, getSize(SizeInfo.Type.GroupBoxNoLinePaddingBottom));
			}
			
			if (groupBox.getCaption() == null) {
				groupBox.setControlMargin(getSize(SizeInfo.Type.GroupBoxNonCaptionMarginLeft)
					, getSize(SizeInfo.Type.GroupBoxNonCaptionMarginTop)
					, getSize(SizeInfo.Type.GroupBoxNonCaptionMarginRight)
					, getSize(SizeInfo.Type.GroupBoxNonCaptionMarginBottom));
			} else if (groupBox.getContainerType() != Attribute.ContainerType.WorkspaceItem) {
				// WorkspaceItem에서는 margin을 따로 적용;
				groupBox.setControlMargin(getSize(SizeInfo.Type.GroupBoxMarginLeft)
						, getSize(SizeInfo.Type.GroupBoxMarginTop)
						, getSize(SizeInfo.Type.GroupBoxMarginRight)
						, getSize(SizeInfo.Type.GroupBoxMarginBottom));
			}
		}
		else {
			// WorkspaceItem에서 LineSeparator가 없는 경우 padding, margin 적용;
			if (groupBox.getContainerType() == Attribute.ContainerType.WorkspaceItem) {
				groupBox.setControlPadding(getSize(SizeInfo.Type.GroupBoxNoLineWorkspacePaddingLeft)
						, getSize(SizeInfo.Type.GroupBoxNoLineWorkspacePaddingTop)
						, getSize(SizeInfo.Type.GroupBoxNoLineWorkspacePaddingRight)
						, getSize(SizeInfo.Type.GroupBoxNoLineWorkspacePaddingBottom));	
				groupBox.setControlMargin(getSize(SizeInfo.Type.GroupBoxNoLineWorkspaceMarginLeft)
						, getSize(SizeInfo.Type.GroupBoxNoLineWorkspaceMarginTop)
						, getSize(SizeInfo.Type.GroupBoxNoLineWorkspaceMarginRight)
						, getSize(SizeInfo.Type.GroupBoxNoLineWorkspaceMarginBottom));	
				
				// WorkspaceItem settings ignore isPadding and skip the direction handling below.
				return;
			}
			else if (isRTL()) { // [rtl]
				// isPadding controls only the leading side: right here in RTL, left in the branch
				// below.
				groupBox.setControlPadding(getSize(SizeInfo.Type.GroupBoxNoLinePaddingLeft)
						, getSize(SizeInfo.Type.GroupBoxNoLinePaddingTop)
						, isPadding ? getSize(SizeInfo.Type.GroupBoxNoLinePaddingRight) : 0
						, getSize(SizeInfo.Type.GroupBoxNoLinePaddingBottom));	
				groupBox.setControlMargin(getSize(SizeInfo.Type.GroupBoxNoLineMarginLeft)
						, getSize(SizeInfo.Type.GroupBoxNoLineMarginTop)
						, isPadding ? getSize(SizeInfo.Type.GroupBoxNoLineMarginRight) : 0
						, getSize(SizeInfo.Type.GroupBoxNoLineMarginBottom));	
			} else {
				groupBox.setControlPadding(isPadding ? getSize(SizeInfo.Type.GroupBoxNoLinePaddingLeft) : 0
						, getSize(SizeInfo.Type.GroupBoxNoLinePaddingTop)
						, getSize(SizeInfo.Type.GroupBoxNoLinePaddingRight)
						, getSize(SizeInfo.Type.GroupBoxNoLinePaddingBottom));	

				groupBox.setControlMargin(isPadding ? getSize(SizeInfo.Type.GroupBoxNoLineMarginLeft) : 0
						, getSize(SizeInfo.Type.GroupBoxNoLineMarginTop)
						, getSize(SizeInfo.Type.GroupBoxNoLineMarginRight)
						, getSize(SizeInfo.Type.GroupBoxNoLineMarginBottom));		
			}
		}
		
	}
	

	@Override
	public Rect getGroupBoxPaddingRect() {
		// The Rect carries four padding amounts, not coordinates; RTL takes left and right from
		// the opposite sizes to LTR.
		return new Rect(getSize(isRTL() ? SizeInfo.Type.GroupBoxPaddingLeft : SizeInfo.Type.GroupBoxPaddingRight)
				, getSize(SizeInfo.Type.GroupBoxPaddingTop) 
				, getSize(isRTL() ? SizeInfo.Type.GroupBoxPaddingRight : SizeInfo.Type.GroupBoxPaddingLeft) 
				, getSize(SizeInfo.Type.GroupBoxPaddingBottom));
	}
	
	private Rect getColorButtonIndicatorRect (ColorButton colorButton) {
		Rect imageRect = getButtonImageRect(colorButton);
		
		// A strip of indicator height along the bottom of the image. Example: image bottom 40,
		// height 4 gives 36 to 40.
		return new Rect(imageRect.left, 
				imageRect.bottom - getSize(SizeInfo.Type.ColorButtonIndicatorHeight),
				imageRect.right,
				imageRect.bottom
				);
	}
	
	private Rect getColorButtonPhoneFillIndicatorRect (ColorButton colorButton) {
		Rect buttonRect = new Rect(0, 0, colorButton.getWidth(), colorButton.getHeight());
		// The expander's width is removed first so the indicator is aligned beside it, not under
		// it.
		buttonRect.right -=  getSize(SizeInfo.Type.WorkspaceItemNavigationExpanderSize);
		
		// The indicator is a square of the Abbreviation palette item size.
		int width = getSize(SizeInfo.Type.ColorPickerCtrlItemSize_Abbreviation);
		int height = width;
		
		// left, top, width, height를 지정해서 rect를 얻는다.
		Point alignPoint = AlignUtil.align(buttonRect, width, height, 2, 1);
		alignPoint.setX(alignPoint.getX() 
				- getSize(SizeInfo.Type.WorkspaceItemPhoneFillExpanderOffset));
		
		applyLayoutDirection(buttonRect, colorButton.getWidth(), colorButton.getHeight());
		
		Rect fixedRect = new Rect(alignPoint.getX(), alignPoint.getY(), alignPoint.getX() + width, alignPoint.getY() + height);
		// Mirrored against the full button size for right-to-left layouts.
		return applyLayoutDirection(fixedRect, colorButton.getWidth(), colorButton.getHeight());
	}

	@Override
	public void Separator_init(Separator separator) {
		separator.setControlPadding(getSize(SizeInfo.Type.SeparatorPaddingLeft),
									getSize(SizeInfo.Type.SeparatorPaddingTop),
									getSize(SizeInfo.Type.SeparatorPaddingRight),
									getSize(SizeInfo.Type.SeparatorPaddingBottom));
	}

	@Override
	public Size Separator_getMinSize(Separator separator) {
		Size size = new Size(0, 0);

		if (separator.getCaption() != null) {
			Size captionSize = getTextBoundSize(separator.getCaption(), getSize(SizeInfo.Type.SeparatorFontSize), false);
			size.setWidth(captionSize.getWidth());
			size.setHeight(captionSize.getHeight());

			AlignUtil.inflate(size,
							getSize(SizeInfo.Type.SeparatorPaddingLeft),
							getSize(SizeInfo.Type.SeparatorPaddingTop),
							getSize(SizeInfo.Type.SeparatorPaddingRight),
							getSize(SizeInfo.Type.SeparatorPaddingBottom));

			// A captioned separator adds the line thickness on top of caption size and padding.
			// Vertical separators add it to height, horizontal ones to width.
			if (separator.getVert()) {
				AlignUtil.inflate(size, 0, Separator_getThickness());
			} else {
				AlignUtil.inflate(size, Separator_getThickness(), 0);
			}
		} else {
			// 가로 여백
			int paddingWidth = 0;
			if (separator.isUsePadding()) {
				paddingWidth = this.getSize(SizeInfo.Type.SeparatorPaddingLeft) + this.getSize(SizeInfo.Type.SeparatorPaddingRight);
			}

			// 세로 여백
			int paddingHeight = 0;
			if (separator.isUsePadding()) {
				paddingHeight = this.getSize(SizeInfo.Type.SeparatorPaddingTop) + this.getSize(SizeInfo.Type.SeparatorPaddingBottom);
			}


			// Container-specific widths replace the generic padding even when isUsePadding is
			// false. Containers not listed keep the generic value.
			if (separator.getVert()) {
				size.setWidth(Separator_getThickness());

				switch(separator.getContainerType()) {
					case ToolBoxRoot:
						if (this.isSimpleUI() && this.isLandspace()) {
							paddingWidth = this.getSize(SizeInfo.Type.SeparatorToolboxRootLandscapePaddingLeft) + this.getSize(SizeInfo.Type.SeparatorToolboxRootLandscapePaddingRight);
						} else {
							paddingWidth = this.getSize(SizeInfo.Type.SeparatorToolboxRootPaddingLeft) + this.getSize(SizeInfo.Type.SeparatorToolboxRootPaddingRight);
						}
						break;
					case ToolBarRoot:
						paddingWidth = this.getSize(SizeInfo.Type.SeparatorToolbarRootPaddingLeft) + this.getSize(SizeInfo.Type.SeparatorToolbarRootPaddingRight);
						break;
					case ActionBar:
						paddingWidth = this.getSize(SizeInfo.Type.ActionBarSeparatorPaddingLeft) + this.getSize(SizeInfo.Type.ActionBarSeparatorPaddingRight);
						break;
					case MenuBarRoot:
					case MenuBarRootItemPanel:
						paddingWidth = this.getSize(SizeInfo.Type.SeparatorMenuBarRootPaddingLeft) + this.getSize(SizeInfo.Type.SeparatorMenuBarRootPaddingRight);
						break;
					default:
						break;
				}
			} else {
				size.setHeight(Separator_getThickness());

				switch(separator.getContainerType()) {
					case MenuBar:
					case ToolBox:
					case ToolBar:
					case Popup:
					case ListCombo:
					case ContextMenu:
						// 메뉴&콨택스트 사용시 메뉴 황목 패딩에 대한 skinInfo값 확인바람.
						paddingHeight = this.getSize(SizeInfo.Type.SeparatorMenuItemPadding);
						break;
					default:
						break;
				}

			}

			// Width or height not set above stays 0, so the cross size is padding only.
			AlignUtil.inflate(size, paddingWidth, paddingHeight);
		}

		return size;
	}

	@Override
	public void Separator_draw(Separator separator, Canvas canvas) {
		// 배경을 그린다.
		Rect bounds = RectObjectPool.getRect(0, 0, separator.getWidth(), separator.getHeight());
		drawElement.drawSeparatorBackground(bounds, canvas);

		// 캡션의 사이즈를 구한다.
		Size captionSize;
		if (separator.getCaption() != null) {
			captionSize = this.getTextBoundSize(separator.getCaption(), this.getSize(SizeInfo.Type.SeparatorFontSize), false);
		} else {
			captionSize = new Size(0, 0);
		}

		// 패딩의 기본 값을 대입한다.
		Rect realBounds = RectObjectPool.getRect();
		int leftPadding = this.getSize(SizeInfo.Type.SeparatorPaddingLeft);
		int topPadding = this.getSize(SizeInfo.Type.SeparatorPaddingTop);
		int rightPadding = this.getSize(SizeInfo.Type.SeparatorPaddingRight);
		int bottomPadding = this.getSize(SizeInfo.Type.SeparatorPaddingBottom);

		// 패딩을 사용하지 않는 경우에는 패딩을 조정한다.
		if(!separator.isUsePadding()) {
			leftPadding = this.getSize(SizeInfo.Type.SeparatorNoPaddingLeft);
			topPadding = this.getSize(SizeInfo.Type.SeparatorNoPaddingTop);
			rightPadding = this.getSize(SizeInfo.Type.SeparatorNoPaddingRight);
			bottomPadding = this.getSize(SizeInfo.Type.SeparatorNoPaddingBottom);
		}

		// 작업 공간에 대한 패딩을 조정한다.
		if(separator.getContainerType() == Attribute.ContainerType.WorkspaceItem
		   || separator.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
			leftPadding = this.getSize(SizeInfo.Type.SeparatorWorkspacePaddingLeft);
			rightPadding = this.getSize(SizeInfo.Type.SeparatorWorkspacePaddingRight);
		}

		if (separator.getVert()) {
			int lineOffset;

			// 수직으로 그리는 경우

			switch(separator.getContainerType()) {
				case MenuBarRoot:
				case MenuBarRootItemPanel:
					lineOffset = this.getSize(SizeInfo.Type.SeparatorMenuBarRootPaddingLeft);
					topPadding = this.getSize(SizeInfo.Type.SeparatorMenuBarRootPaddingTop);
					rightPadding = this.getSize(SizeInfo.Type.SeparatorMenuBarRootPaddingRight);
					bottomPadding = this.getSize(SizeInfo.Type.SeparatorMenuBarRootPaddingBottom);
					break;
				case ToolBoxRoot:
					if(this.isSimpleUI() && this.isLandspace()) {
						lineOffset = this.getSize(SizeInfo.Type.SeparatorToolboxRootLandscapePaddingLeft);
						topPadding = this.getSize(SizeInfo.Type.SeparatorToolboxRootLandscapePaddingTop);
						rightPadding = this.getSize(SizeInfo.Type.SeparatorToolboxRootLandscapePaddingRight);
						bottomPadding = this.getSize(SizeInfo.Type.SeparatorToolboxRootLandscapePaddingBottom);
					}
					else {
						lineOffset = this.getSize(SizeInfo.Type.SeparatorToolboxRootPaddingLeft);
						topPadding = this.getSize(SizeInfo.Type.SeparatorToolboxRootPaddingTop);
						rightPadding = this.getSize(SizeInfo.Type.SeparatorToolboxRootPaddingRight);
						bottomPadding = this.getSize(SizeInfo.Type.SeparatorToolboxRootPaddingBottom);
					}
					break;
				case ToolBarRoot:
					lineOffset = this.getSize(SizeInfo.Type.SeparatorToolbarRootPaddingLeft);
					topPadding = this.getSize(SizeInfo.Type.SeparatorToolbarRootPaddingTop);
					rightPadding = this.getSize(SizeInfo.Type.SeparatorToolbarRootPaddingRight);
					bottomPadding = this.getSize(SizeInfo.Type.SeparatorToolbarRootPaddingBottom);
					break;
				case ActionBar:
					lineOffset = this.getSize(SizeInfo.Type.ActionBarSeparatorPaddingLeft);
					topPadding = this.getSize(SizeInfo.Type.ActionBarSeparatorPaddingTop);
					rightPadding = this.getSize(SizeInfo.Type.ActionBarSeparatorPaddingRight);
					bottomPadding = this.getSize(SizeInfo.Type.ActionBarSeparatorPaddingBottom);
					break;
				case Frame:
					lineOffset = this.getSize(SizeInfo.Type.SeparatorNoPaddingLeft);
					rightPadding = this.getSize(SizeInfo.Type.SeparatorNoPaddingRight);
					topPadding = this.getSize(this.isLandspace() ?
											  SizeInfo.Type.SeparatorToolBoxBtnLandscapeTop : SizeInfo.Type.SeparatorToolBoxBtnTop);
					bottomPadding = this.getSize(this.isLandspace() ?
												 SizeInfo.Type.SeparatorToolBoxBtnLandscapeBottom : SizeInfo.Type.SeparatorToolBoxBtnBottom);
					break;
				default:
					// Other containers center the line across the separator's width instead of
					// using a fixed left offset.
					lineOffset = AlignUtil.getStartForCenter(
							separator.getWidth(),
							this.Separator_getThickness());
					break;
			}

			realBounds.set(bounds);

			// 수직선을 그린다.
			// 선의 두께만큼 폭을 조정한다.
			realBounds.right = realBounds.left + this.Separator_getThickness();
			// Insetting the top by the caption height starts the vertical line below the caption.
			AlignUtil.inset(realBounds, 0, topPadding + captionSize.getHeight(), 0, bottomPadding);

			// 구분선의 가로 위치를 조정한다.
			AlignUtil.offset(realBounds, lineOffset, 0);
		} else {
			// 수평으로 그리는 경우
			realBounds.set(bounds);

			// 구분선을 그린다.
			realBounds.bottom = realBounds.top + this.Separator_getThickness();
			// Insetting the left by the caption width starts the horizontal line after the
			// caption.
			AlignUtil.inset(realBounds, leftPadding + captionSize.getWidth(), 0, rightPadding, 0);

			// 중간에 위치한다.
			AlignUtil.offset(realBounds, 0, AlignUtil.getStartForCenter(
					separator.getHeight(),
					Separator_getThickness()));
		}

		if (separator.getCaption() != null) {

			// The caption box is the caption width by the full separator height. It is passed
			// through applyLayoutDirection with the separator size before drawing.
			Rect captionBounds = this.applyLayoutDirection(RectObjectPool.getRect(0, 0, captionSize.getWidth(), separator.getHeight()),
															separator.getWidth(), separator.getHeight());

			this.drawElement.drawSeparatorCaptionToVCenter(separator.getCaption(), captionBounds, this.getTypeface(), canvas);

			RectObjectPool.releaseRect(captionBounds);
		}

		// 선을 그린다.
		if (!separator.isHideLine()) {
			if(separator.getContainerType() == Attribute.ContainerType.MenuBarRoot
			   || separator.getContainerType() == Attribute.ContainerType.MenuBarRootItemPanel) {
				this.drawElement.drawMenuBarSeparator(realBounds, canvas, separator.getVert());
			}
			else if(separator.getContainerType() == Attribute.ContainerType.ToolBoxRoot) {
				this.drawElement.drawToolBoxSeparator(realBounds, canvas, separator.getVert());
			}
			else if(separator.getContainerType() == Attribute.ContainerType.ToolBarRoot) {
				this.drawElement.drawToolBarSeparator(realBounds, canvas, separator.getVert());
			}
			else {
				// Only the generic line is passed through applyLayoutDirection. Menu bar, toolbox
				// and toolbar lines keep the left-based position computed above.
				realBounds = this.applyLayoutDirection(realBounds, separator.getWidth(), separator.getHeight());
				this.drawElement.drawSeparator(realBounds, canvas, separator.getVert());
			}
		}

		// Every rect taken from RectObjectPool in this method is handed back here or right after
		// use. A new early return would have to release them too.
		RectObjectPool.releaseRect(realBounds);
		RectObjectPool.releaseRect(bounds);
	}


	/**
	 * One thickness value serves both vertical and horizontal separators, in layout and drawing
	 * alike.
	 */
	private int Separator_getThickness() {
		return this.getSize(SizeInfo.Type.SeparatorThickness);
	}

	@Override
	public void initDrawColorPickerCtrl(ColorPickerCtrl ctrl) {
		ctrl.setControlPadding(getSize(SizeInfo.Type.ColorPickerCtrlPaddingLeft),
				getSize(SizeInfo.Type.ColorPickerCtrlPaddingTop),
				getSize(SizeInfo.Type.ColorPickerCtrlPaddingRight),
				getSize(SizeInfo.Type.ColorPickerCtrlPaddingBottom));

		ctrl.setBackgroundColor(colorInfo.getColorPickerCtrlBackgroundColor());
	}

	@Override
	public void initDrawColorPaletteCtrl(ColorPaletteCtrl ctrl) {
		// The abbreviated palette uses its own left/right padding and returns without touching the
		// background color.
		if (ctrl.getPaletteSkinType() == ColorPaletteCtrl.PaletteSkinType.Abbreviation) {
			ctrl.setControlPadding(getSize(SizeInfo.Type.ColorPaletteCtrlAbbreviationPaddingLeft),
					getSize(SizeInfo.Type.ColorPaletteCtrlPaddingTop),
					getSize(SizeInfo.Type.ColorPaletteCtrlAbbreviationPaddingRight),
					getSize(SizeInfo.Type.ColorPaletteCtrlPaddingBottom));
			return;
		} else {
			// APC UI에서는 작업 공간을 제외하고 색상표의 좌우 패딩을 제거한다.
			if (!isAPCUI() || ctrl.getContainerType() == Attribute.ContainerType.WorkspaceItem || ctrl.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
				ctrl.setControlPadding(getSize(SizeInfo.Type.ColorPaletteCtrlPaddingLeft),
						getSize(SizeInfo.Type.ColorPaletteCtrlPaddingTop),
						getSize(SizeInfo.Type.ColorPaletteCtrlPaddingRight),
						getSize(SizeInfo.Type.ColorPaletteCtrlPaddingBottom));

			} else {
				ctrl.setControlPadding(0,
						getSize(SizeInfo.Type.ColorPaletteCtrlPaddingTop),
						0,
						getSize(SizeInfo.Type.ColorPaletteCtrlPaddingBottom));
			}
		}

		ctrl.setBackgroundColor(colorInfo.getColorPickerCtrlBackgroundColor());
	}

	@Override
	public void initDrawColorPickerSpectrumColor(View spectrum, Attribute.ContainerType conType) {
		// Nothing is changed when the view's layout params carry no margins.
		if (spectrum.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)spectrum.getLayoutParams();
			int paddingLeft = 0;
			int paddingRight = 0;

			// Unlike the other workspace checks, this one includes Workspace itself.
			if (conType == Attribute.ContainerType.WorkspaceItem ||
				conType == Attribute.ContainerType.WorkspaceNavigate || 
				conType == Attribute.ContainerType.Workspace) {
				paddingLeft = getSize(SizeInfo.Type.WorkspaceColorPickerSpectrumPaddingLeft); // 운용에 따라 색상표 크기를 다르게 적용
				paddingRight = getSize(SizeInfo.Type.WorkspaceColorPickerSpectrumPaddingRight);
			} else {
				paddingLeft = getSize(SizeInfo.Type.ColorPickerSpectrumPaddingLeft);
				paddingRight = getSize(SizeInfo.Type.ColorPickerSpectrumPaddingRight);
			}

			layoutParams.setMargins(paddingLeft,
									getSize(SizeInfo.Type.ColorPickerSpectrumPaddingTop),
									paddingRight,
									getSize(SizeInfo.Type.ColorPickerSpectrumPaddingBottom));

			// Setting the params back makes the view lay out again with the new margins.
			spectrum.setLayoutParams(layoutParams);
		}
	}

	@Override
	public void drawColorPickerPaletteCtrl(ColorPaletteCtrl ctrl, Canvas canvas) {
		if(ctrl.getPaletteSkinType() == ColorPaletteCtrl.PaletteSkinType.Normal) {
			this.drawColorPickerPaletteNormal(ctrl, canvas);
		}
		else {
			this.drawColorPickerPaletteAbbreviation(ctrl, canvas);
		}
	}

	@Override
	public void drawColorPickerPaletteNormal(ColorPaletteCtrl ctrl, Canvas canvas) {
		int paletteRowCount = ctrl.getPaletteRowCount();
		int paletteColCount = ctrl.getPaletteColCount();

		int backColor = (ctrl.isEnabled() ? this.colorInfo.getColorPickerCtrlBackgroundColor() : this.colorInfo.getColorPickerCtrlDisableBackgroundColor());

		// With no rows or columns this returns before the background fill, so nothing is painted.
		if (paletteRowCount <= 0 || paletteColCount <= 0) {
			// 그릴 아이템이 없는 경우
			return;
		}

		Rect panelBounds = RectObjectPool.getRect(0, 0, ctrl.getWidth(), ctrl.getHeight());
		this.drawElement.fillColorPickerCtrl(panelBounds, backColor, canvas);
		RectObjectPool.releaseRect(panelBounds);

		Bitmap checkedBitmap = this.bitmapInfo.getColorPickerSelectBitmap();

		Point cachedPoint = new Point();
		for (int row = 0; row < paletteRowCount; row++) {
			for (int col = 0; col < paletteColCount; col++) {
				// 색상표가 아닌 빈셀이면 그리지 않는다.
				if(ctrl.isUselessColor(0, col)) {
					continue;
				}

				// 비활성화된 경우를 체크한다.
				int cellColor;
				if(ctrl.isEnabled()) {
					cellColor = ctrl.getPaletteColor(row, col);
				}
				else {
					// A disabled palette draws every color in its disabled form rather than hiding
					// cells.
					cellColor = BitmapUtil.getDisableColor(ctrl.getPaletteColor(row, col));
				}

				Rect cellRect = this.getColorPickerPaletteItemRect(ctrl, row, col);
				this.drawElement.drawColorPickerRoundedItem(cellColor, cellRect, canvas);
				this.drawElement.drawColorPickerRoundedItemBorder(cellRect, this.getSize(SizeInfo.Type.ColorPickerCtrlItemBorderThickness), canvas);

				// 선택표시 그리기
				if (ctrl.isEnabled() && ctrl.getTouchDownRow() == row && ctrl.getTouchDownColumn() == col) {
					cachedPoint = AlignUtil.align(cellRect, checkedBitmap.getWidth(), checkedBitmap.getHeight(), 1,
							1);

					Rect checkedBitmapRect = new Rect(cachedPoint.getX(),
							cachedPoint.getY(),
							cachedPoint.getX() + checkedBitmap.getWidth(),
							cachedPoint.getY() + checkedBitmap.getHeight());

					this.drawElement.drawColorPickerCheckedBitmap(checkedBitmapRect, checkedBitmap, canvas);

				}
			}
		}
	}

	@Override
	public void drawColorPickerPaletteAbbreviation(ColorPaletteCtrl ctrl, Canvas canvas) {
		
		int paletteColCount = ctrl.getPaletteColCount();

		int backColor = (ctrl.isEnabled() ? this.colorInfo.getColorPickerCtrlBackgroundColor() : this.colorInfo.getColorPickerCtrlDisableBackgroundColor());

		if (paletteColCount <= 0) {
			// 그릴 아이템이 없는 경우
			return;
		}
		
		int focusedColumn = ctrl.getFocusedColumn();

		Rect panelBounds = RectObjectPool.getRect(0, 0, ctrl.getWidth(), ctrl.getHeight());
		this.drawElement.fillColorPickerCtrl(panelBounds, backColor, canvas);
		RectObjectPool.releaseRect(panelBounds);

		// 터치이미지 처리
		if(ctrl.isEnabled()) {
			for (int col = 0; col < paletteColCount; col++) {
				// 색상표가 아닌 빈셀이면 그리지 않는다.
				if(ctrl.isUselessColor(0, col)) {
					continue;
				}
				Rect cellRect = this.getColorPickerPaletteItemRect(ctrl, 0, col);
				
				// 아이템 전체를 확장하기 위해 값을 Border thickness와 BorderOffset 합한 값으로 인셋함(-값으로..)
				int expansion = (this.getSize(SizeInfo.Type.ColorPickerCtrlItemBorderOffset) + 
								this.getSize(SizeInfo.Type.ColorPickerCtrlItemBorderThickness))*-1;
				AlignUtil.inset(cellRect, expansion, expansion, expansion, expansion);
				
				// 터치표시 그리기
				if (ctrl.getTouchDownRow() == 0 && ctrl.getTouchDownColumn() == col) {
					this.drawElement.drawHighlightColorPickerRoundedItem(cellRect, canvas);
				} 
			}			
		}		
		// The abbreviated palette is a single row, so every cell uses row 0.
		for (int col = 0; col < paletteColCount; col++) {
			// 색상표가 아닌 빈셀이면 그리지 않는다.
			if(ctrl.isUselessColor(0, col)) {
				continue;
			}

			// 비활성화된 경우를 체크한다.
			int cellColor;
			if(ctrl.isEnabled()) {
				cellColor = ctrl.getPaletteColor(0, col);
			}
			else {
				cellColor = BitmapUtil.getDisableColor(ctrl.getPaletteColor(0, col));
			}

			Rect cellRect = this.getColorPickerPaletteItemRect(ctrl, 0, col);
			this.drawElement.drawColorPickerRoundedItem(cellColor, cellRect, canvas);
			this.drawElement.drawColorPickerRoundedItemBorder(cellRect, this.getSize(SizeInfo.Type.ColorPickerCtrlItemBorderThickness), canvas);

			// 포커스효과 그리기
			if(focusedColumn == col) {
				this.drawElement.drawOuterFocusRect(cellRect, canvas);
			}
		}
	}

	@Override
	public void drawColorPickerSelectPanel(Linear panel, Canvas canvas) {
		// One pooled rect is reused for each selected child and released once after the loop.
		Rect cellRect = RectObjectPool.getRect();

		for (int i = 0; i < panel.getChildCount(); i++) {
			View cell = panel.getChildAt(i);

			if (cell.isSelected()) {
				// Child bounds are in the panel's coordinates, which matches the canvas the panel
				// draws on.
				cellRect.left = cell.getLeft();
				cellRect.top = cell.getTop();
				cellRect.right = cell.getRight();
				cellRect.bottom = cell.getBottom();

				this.drawElement.drawColorPickerSelectButtonSelected(cellRect, canvas);
			}
		}

		RectObjectPool.releaseRect(cellRect);
	}

	@Override
	public void drawColorPickerSpectrum(View spectrum, Bitmap spectrumBitmap, Point pointer, Canvas canvas) {
		Rect cellRect = RectObjectPool.getRect(0, 0, spectrum.getWidth(), spectrum.getHeight());

		if (spectrum.isEnabled()) {
			this.drawElement.drawColorPickerSpectrumBitmap(cellRect, spectrumBitmap, canvas);
			this.drawElement.drawColorPickerSpectrumPointer(pointer, canvas);
		} else {
			// 비활성화인 경우에는 비활성화용 비트맵을 그린다.
			Bitmap disableBitmap = BitmapUtil.getDisableBitmap(spectrumBitmap);
			this.drawElement.drawColorPickerSpectrumBitmap(cellRect, disableBitmap, canvas);
		}

		RectObjectPool.releaseRect(cellRect);
	}
	
	/**
	 * Draw Combobox for Workspace(hnc2015)
	 * @param combo
	 * @param canvas
	 */
	private void drawComboForHnc2015(Combo combo, Canvas canvas){

		int width = combo.getWidth();
		int height = combo.getHeight();
		
		int backgroundColor = 0;	
		
		Rect rcInner = RectObjectPool.getRect(0,0, width, height);
		
		// Background stays 0 for containers not listed here; workspace combos inside a DropDown
		// list container take the list body color instead of the item or navigation color.
		if( combo.getContainerType() == Attribute.ContainerType.WorkspaceItem
				|| combo.getContainerType() == Attribute.ContainerType.WorkspaceNavigate){
			
			ListContainer listContainer = ListContainer.getParentListContainer(combo);

			if(listContainer != null
					&& listContainer.getExpandTarget() == Attribute.ExpandTarget.DropDown){
				
				// DropDown 형태일 때의 배경색 처리.
				backgroundColor = colorInfo.getListContainerBodyPanelBackgroundColorInWorkspace();
				
			} else if(combo.getContainerType() == Attribute.ContainerType.WorkspaceItem){
				
				backgroundColor = colorInfo.getWorkspaceItemBackgroundColor();
				
			} else if(combo.getContainerType() == Attribute.ContainerType.WorkspaceNavigate){
				
				backgroundColor = colorInfo.getWorkspaceNavigationBackgroundColor();
				
			}
			
		} else if(combo.getContainerType() == Attribute.ContainerType.StatusBar){
			
			backgroundColor = colorInfo.getStatusBarBackgroundColor();
		} else if(combo.getContainerType() == Attribute.ContainerType.ToolBoxRoot){
			
			backgroundColor = colorInfo.getToolBoxBackgroundColor();
		}
		
		drawElement.drawComboExpanderAreaForHnc2015(rcInner,
				combo.getState(), combo.isPopupOpened(), backgroundColor, canvas);
		
		Rect rectForText = getComboExpanderAreaRect(combo);
		

		// Navigation combos draw the navigation expander in place of the arrow bitmap.
		if(combo.getNavigation()){	
		
			drawElement.drawWorkspaceNavigationExpander(getWorkspaceItemNavigationExpanderRect(combo)
					, combo.getControlEnabled(), canvas);	
			
		}else{
			
			Bitmap bitmapExpander = bitmapInfo.getWorkspaceItemExpanderArrowDownBitmap();
			
			if(combo.getControlEnabled() == false){
				
				// DropDown Button Disable 처리.
				bitmapExpander = BitmapUtil.getDisableBitmap(bitmapExpander);
			}
			
			drawElement.drawExpanderDirectionDown(rectForText, bitmapExpander, canvas);
		
		}		

		// The dont-care caption appears only when the combo is enabled, nothing is selected (index
		// below 0) and a caption is set. Here it is centred in the expander rect.
		if(combo.getControlEnabled() == true 
				&& combo.getSelectedIndex() < 0 
				&& combo.getDontCareCaption() != null){
			// Desc. ComboBox가 Enabled 상태이면서 Index가 선택되지 않은 경우 투명값으로 표시중 Caption 표시 

			drawElement.drawLabelCaptionToCenter(combo.getDontCareCaption(), 
					rectForText, 
					colorInfo.getLabelTextColor() ,
					getSize(SizeInfo.Type.ComboTextSize), 
					Typeface.DEFAULT, 
					canvas);
		}
		
		RectObjectPool.releaseRect(rectForText);
	}
	
	/**
	 * Workspace containers always take the flat 2015 path, but StatusBar and ToolBoxRoot take it
	 * only when isSimpleUI() is true; every other container gets the framed look with fill, arrow,
	 * border and focus ring.
	 */
	@Override
	public void drawCombo(Combo combo, Canvas canvas) {
		int state = combo.getState(); 
		Rect rcInner = null;
		

		if( combo.getContainerType() == Attribute.ContainerType.WorkspaceItem
				|| combo.getContainerType() == Attribute.ContainerType.WorkspaceNavigate){
			
			drawComboForHnc2015(combo, canvas);
			
		}else if(isSimpleUI() && (combo.getContainerType() == Attribute.ContainerType.StatusBar
				|| combo.getContainerType() == Attribute.ContainerType.ToolBoxRoot) ){
			
			drawComboForHnc2015(combo, canvas);
			
		}else{
			rcInner = RectObjectPool.getRect(0,0, combo.getMeasuredWidth(), combo.getMeasuredHeight());
			
			drawElement.fillCombo(rcInner, state, combo.isPopupOpened(), canvas);	
			
			Rect rectBtn = getComboExpanderAreaRect(combo);
			
			if(combo.hasFocus()){
				drawElement.drawComboExpanderArea(rectBtn, state, combo.isPopupOpened(), canvas);
			}else{
				drawElement.drawComboExpanderArea(rectBtn, state, combo.isPopupOpened(), canvas);
			}
	
			Bitmap bitmapExpander = null;
			
			if(combo.isEnabled()){
				
				// The colored arrow is shown for states 0 and 2 or while the popup is open;
				// otherwise the gray arrow is shown.
				if(state == 0 
						|| state == 2 
						|| combo.isPopupOpened()){
					
					bitmapExpander = bitmapInfo.getExpanderArrowColorBitmap();
				} else {
					
					bitmapExpander = bitmapInfo.getExpanderArrowGrayBitmap();
				}
				
			} else {
			
				bitmapExpander = bitmapInfo.getExpanderArrowDisableBitmap();
			}
			
			drawElement.drawExpanderDirectionDown(rectBtn, bitmapExpander, canvas);
			
			int borderColor = 0;
			
			if(combo.isEnabled()){
				borderColor =  colorInfo.getComboBorderColor();
			} else {
				borderColor =  colorInfo.getComboDisableBorderColor();
			}
			
			drawElement.drawComboBorder(rcInner, borderColor, canvas);
			
			if(combo.hasFocus()){
				drawElement.drawInnerFocusRect(rcInner, canvas);
			}		
			
			// In this path the caption is centred over the whole control rather than over the
			// expander rect.
			if(combo.getControlEnabled() == true 
					&& combo.getSelectedIndex() < 0 
					&& combo.getDontCareCaption() != null){
				// Desc. ComboBox가 Enabled 상태이면서 Index가 선택되지 않은 경우 투명값으로 표시중 Caption 표시 
				
				drawElement.drawLabelCaptionToCenter(combo.getDontCareCaption(),
						 			rcInner, 
						 			colorInfo.getLabelTextColor(), 
						 			getSize(SizeInfo.Type.ComboTextSize),
						 			Typeface.DEFAULT, 
						 			canvas);
			}
			
			
			RectObjectPool.releaseRect(rcInner);
			rcInner = null;
		
		}
	}
	
	@Override
	public int getComboExpanderRangeWidth(Combo combo){
		
		if(combo.getContainerType() == Attribute.ContainerType.WorkspaceItem
				|| combo.getContainerType() == Attribute.ContainerType.WorkspaceNavigate){
			
			return getSize(SizeInfo.Type.WorkspaceItemNavigationExpanderSize);
		}else if(combo.getContainerType() == Attribute.ContainerType.ToolBoxRoot
				&& isSimpleUI() ){
			
			return getSize(SizeInfo.Type.ToolBoxComboExpanderSize);
		}
		return getSize(SizeInfo.Type.ComboExpanderRangeWidth);
	}	
	
	/**
	 * The expander strip is RangeWidth wide, sits at the trailing edge and takes the full measured
	 * height; for a measured width of 200 and a RangeWidth of 40 it is (160, 0, 200, height)
	 * before applyLayoutDirection mirrors it.
	 */
	@Override
	public Rect getComboExpanderAreaRect(IControl control){
		
		ViewGroup view = null;
		int RangeWidth = 0;

		if(control instanceof Combo){
		  
			Combo combo = (Combo)control;
			view = combo;
			RangeWidth = getComboExpanderRangeWidth(combo);
			
		}else if(control instanceof EditCombo){
			
			EditCombo combo = (EditCombo)control; 
			view = combo;
			RangeWidth = getEditComboExpaderWidth(combo);
		}
		
		int width = view.getMeasuredWidth();
		int height = view.getMeasuredHeight();
		
		Rect rectBtn = new Rect(width - RangeWidth ,
								0, 
								width, 
								height);
		
		return applyLayoutDirection(rectBtn, view.getMeasuredWidth(), view.getMeasuredHeight());
	}
	
	/**
	 * Desc. 오른쪽 아래 Indicate 그려지는 영역을 return함.   
	 */
	@Override
	public Rect getcomboExpanderRightDownAreaRect(IControl control){
		
		ViewGroup view = null;

		if(control instanceof Combo){
			
			view = (Combo)control;
		}else if(control instanceof EditCombo){
			
			view = (EditCombo)control;
		}
		
		int rightDown = getSize(SizeInfo.Type.ButtonRightDownExpanderSize);
		
		Rect rectBtn  = new Rect();
		
		int offset = getSize(SizeInfo.Type.ComboExpanderRightDownOffset);
		
		int rigntOffset = view.getWidth() - offset;
		int bottomOffset = view.getHeight() - offset;
		
		rectBtn.set(rigntOffset - rightDown
				, bottomOffset - rightDown
				, rigntOffset, bottomOffset);
			
		return applyLayoutDirection(rectBtn, view.getWidth(), view.getHeight());
	}
	
	/**
	 * The Rect carries four padding values, not coordinates. A new instance is returned on every
	 * call, so callers may keep or modify it.
	 */
	@Override
	public Rect getComboLabelPaddingRect(Combo combo){
		
		Rect paddingRect = null;
		
		switch(combo.getContainerType()){
		
		case ToolBarRoot:
			paddingRect = new Rect(getSize(SizeInfo.Type.ToolBarComboLabelPaddingLeft)
					, getSize(SizeInfo.Type.ToolBarComboLabelPaddingTop)
					, getSize(SizeInfo.Type.ToolBarComboLabelPaddingRight)
					, getSize(SizeInfo.Type.ToolBarComboLabelPaddingBottom));
			break;
		case StatusBar:
			paddingRect = new Rect(getSize(SizeInfo.Type.StatusBarComboLabelPaddingLeft)
					, getSize(SizeInfo.Type.StatusBarComboLabelPaddingTop)
					, getSize(SizeInfo.Type.StatusBarComboLabelPaddingRight)
					, getSize(SizeInfo.Type.StatusBarComboLabelPaddingBottom));
			break;
		case ToolBoxRoot:
			
			if(isSimpleUI()){
				paddingRect = new Rect(getSize(SizeInfo.Type.ToolBoxComboLabelPaddingLeft)
						, getSize(SizeInfo.Type.ToolBoxComboLabelPaddingTop)
						, getSize(SizeInfo.Type.ToolBoxComboLabelPaddingRight)
						, getSize(SizeInfo.Type.ToolBoxComboLabelPaddingBottom));
				
			}else{
				// Outside simple UI, ToolBoxRoot combos reuse the StatusBar label padding.
				paddingRect = new Rect(getSize(SizeInfo.Type.StatusBarComboLabelPaddingLeft)
						, getSize(SizeInfo.Type.StatusBarComboLabelPaddingTop)
						, getSize(SizeInfo.Type.StatusBarComboLabelPaddingRight)
						, getSize(SizeInfo.Type.StatusBarComboLabelPaddingBottom));
			}
			
			break;
		case WorkspaceItem:
		case WorkspaceNavigate:
			paddingRect = new Rect(getSize(SizeInfo.Type.WorkspaceComboLabelPaddingLeft)
					, getSize(SizeInfo.Type.WorkspaceComboLabelPaddingTop)
					, getSize(SizeInfo.Type.WorkspaceComboLabelPaddingRight)
					, getSize(SizeInfo.Type.WorkspaceComboLabelPaddingBottom));
			break;
		case ActionBar:
			paddingRect = new Rect(getSize(SizeInfo.Type.ActionBarComboLabelPaddingLeft)
					, getSize(SizeInfo.Type.ActionBarComboLabelPaddingTop)
					, getSize(SizeInfo.Type.ActionBarComboLabelPaddingRight)
					, getSize(SizeInfo.Type.ActionBarComboLabelPaddingBottom));
			
			break;
		default:
			paddingRect = new Rect(getSize(SizeInfo.Type.ComboLabelPaddingLeft)
							, getSize(SizeInfo.Type.ComboLabelPaddingTop)
							, getSize(SizeInfo.Type.ComboLabelPaddingRight)
							, getSize(SizeInfo.Type.ComboLabelPaddingBottom));
			break;
		}
		
		return paddingRect;
	}
	
	@Override
	public int getComboItemMarginWidth(){
		// Total horizontal popup padding, the sum of the left and right padding.
		return getSize(SizeInfo.Type.PopupPaddingLeft)+ getSize(SizeInfo.Type.PopupPaddingRight);
	}
	
	@Override
	public Rect getComboListItemPaddingRect(){
		return new Rect(getSize(SizeInfo.Type.ComboListItemPadding),
				getSize(SizeInfo.Type.ComboListItemPadding),
				getSize(SizeInfo.Type.ComboListItemPadding),
				getSize(SizeInfo.Type.ComboListItemPadding));
	}	
	
	/**
	 * Precedence is disabled, then popup open, then state; states 0, 2, 7 and 9 share the pressed
	 * color.
	 */
	private int getComboExpanderForegroundColor(Combo combo){
		
		if(combo.isEnabled() == false){
			return colorInfo.getComboDisableExpanderColor();
		}else if(combo.isPopupOpened()){
			return colorInfo.getComboExpanderPressedColor();
		}else{
			int state = combo.getState();
			int foreColor = colorInfo.getComboExpanderColor();
			
			if(state == 0
					||state == 2
					||state == 7
					||state == 9){
				
				foreColor = colorInfo.getComboExpanderPressedColor();
			}else{
				
				foreColor = colorInfo.getComboExpanderColor();
			}
			
			return foreColor;
		}
	}
	
	/**
	 * ActionBar is checked first, so it always gets the plain background, even when the combo is
	 * disabled or its popup is open.
	 */
	private int getComboExpanderBackgroundColor(Combo combo){
		
		boolean bHnc2015UIApply = (isSimpleUI() && 
				combo.getContainerType() != Attribute.ContainerType.Dialog);
		
		boolean bTransparent = false;
		
		if(isAPCUI() && 
				(combo.getContainerType() == Attribute.ContainerType.WorkspaceItem
				|| combo.getContainerType() == Attribute.ContainerType.WorkspaceNavigate)
				){
			bTransparent = true;
		}
		
		// The 2015 pressed color is used for an open popup in simple UI outside dialogs, and in
		// APC UI inside workspace containers; otherwise an open popup uses the hover color.
		bHnc2015UIApply = bHnc2015UIApply || bTransparent;
		
		if(combo.getContainerType() == Attribute.ContainerType.ActionBar){
			return colorInfo.getComboBackgroundColor();
		}
		
		if(combo.isEnabled() == false){
			return colorInfo.getComboBackgroundColor();
		}else if(combo.isPopupOpened()){
			
			if(bHnc2015UIApply){
				return colorInfo.getComboBackgroundWorkspacePressedColor();
			}else{
				return colorInfo.getComboBackgroundHoverColor();
			}
		}else{
			int state = combo.getState();
			int backColor = colorInfo.getComboBackgroundColor();
			
			// These four states select the pressed background whatever the UI mode, because
			// bHnc2015UIApply only affects the open-popup branch.
			if(state == 0
					||state == 2
					||state == 7
					||state == 9){
				
				backColor = colorInfo.getComboBackgroundWorkspacePressedColor();
			}else{
				
				backColor = colorInfo.getComboBackgroundColor();
			}
			
			return backColor;
		}
	}
	
	@Override
	public void initDrawEditCombo(EditCombo editCombo){
		// A null edit combo is ignored; otherwise the popup is capped at the ComboPopupLimit width
		// and height.
		if(editCombo == null){
			return;
		}
		
		editCombo.setMaxLimitSize(
				new Size(	getSize(SizeInfo.Type.ComboPopupLimitWidth),
							getSize(SizeInfo.Type.ComboPopupLimitHeight)));
	}
	
	@Override
	public void setEditComboMargin(EditCombo editCombo){
		
		if(editCombo == null){
			return;
		}
		int paddingLeft = getSize(SizeInfo.Type.EditComboBorderLeft);
		int paddingTop = getSize(SizeInfo.Type.EditComboBorderTop);
		int paddingRight = getSize(SizeInfo.Type.EditComboBorderRight);
		int paddingBottom = getSize(SizeInfo.Type.EditComboBorderBottom);
		
		int marginLeft= 0;
		int marginTop = 0;
		int marginRight = 0;
		int marginBottom = 0;
		
		// ActionBar and workspace containers have no case here and fall through to the generic
		// combo margins.
		switch (editCombo.getContainerType()) {
		case ToolBarRoot:
			marginLeft = getSize(SizeInfo.Type.ToolBarComboMarginLeft); 
			marginTop = getSize(SizeInfo.Type.ToolBarComboMarginTop);
			marginRight = getSize(SizeInfo.Type.ToolBarComboMarginRight);
			marginBottom = getSize(SizeInfo.Type.ToolBarComboMarginBottom);
			break;
		case ToolBoxRoot:
			marginLeft = getSize(SizeInfo.Type.ToolBoxEditComboMarginLeft); 
			marginTop = getSize(SizeInfo.Type.ToolBoxEditComboMarginTop);
			marginRight = getSize(SizeInfo.Type.ToolBoxEditComboMarginRight);
			marginBottom = getSize(SizeInfo.Type.ToolBoxEditComboMarginBottom);
			break;
		case StatusBar:
			marginLeft = getSize(SizeInfo.Type.StatusBarComboMarginLeft); 
			marginTop = getSize(SizeInfo.Type.StatusBarComboMarginTop);
			marginRight = getSize(SizeInfo.Type.StatusBarComboMarginRight);
			marginBottom = getSize(SizeInfo.Type.StatusBarComboMarginBottom);
			break;
		default:
			marginLeft = getSize(SizeInfo.Type.ComboMarginLeft); 
			marginTop = getSize(SizeInfo.Type.ComboMarginTop);
			marginRight = getSize(SizeInfo.Type.ComboMarginRight);
			marginBottom = getSize(SizeInfo.Type.ComboMarginBottom);
			break;
		}
		
		// Only the left padding gets the extra label inset on top of the border thickness.
		paddingLeft += getSize(SizeInfo.Type.ComboLabelPaddingLeft);
		
		editCombo.setControlMargin(marginLeft, marginTop, marginRight, marginBottom);
		editCombo.setControlPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		
		return;
		
	}

	/**
	 * Draw EditCombo(hnc2015)
	 * @param editCombo
	 * @param combo
	 * @param canvas
	 */
	private void drawEditComboForHnc2015(EditCombo editCombo, Combo combo
			, Canvas canvas){
		
		// The rect returned here is only reused as an object: its bounds are overwritten at once
		// with the full control size and then returned to the pool.
		Rect rectInner = getComboExpanderAreaRect(editCombo);
		
		rectInner.set(0, 0,editCombo.getWidth(),editCombo.getHeight());
		// Moving top up turns the rect into a bottom strip one border thick; for a height of 40
		// and a thickness of 2, top becomes 38 and the strip spans 38 to 40.
		rectInner.top = rectInner.bottom - getSize(SizeInfo.Type.ComboBorderThickness);

		drawElement.drawComboBottomBorder(rectInner, 
				editCombo.hasFocus(), 
				combo.getControlEnabled(), 
				canvas);
		
		RectObjectPool.releaseRect(rectInner);
		rectInner =null;
	}
	
	@Override
	public void drawEditCombo(EditCombo editCombo, Combo combo, Canvas canvas) {
		
		if(editCombo == null
				|| combo == null
				|| canvas == null){
			return;
		}
		
		int state = combo.getState();
		
		if(isHnc2015() 
				&& editCombo.getContainerType() != Attribute.ContainerType.WorkspaceItem
				&& editCombo.getContainerType() != Attribute.ContainerType.WorkspaceNavigate
				&& editCombo.getContainerType() != Attribute.ContainerType.ToolBoxRoot){
			
			Rect rectCombo = RectObjectPool.getRect(0 ,0, editCombo.getWidth(), editCombo.getHeight());
			
			drawElement.fillCombo(rectCombo, state, combo.isPopupOpened(), canvas);
			
			Rect rectBtn = getcomboExpanderRightDownAreaRect(editCombo);
			
			int bgColor = getComboExpanderBackgroundColor(combo);
			int foreColor = getComboExpanderForegroundColor(combo);
			
			drawElement.drawExpanderDirectionRightDown(rectBtn, bgColor, foreColor, canvas);
			
			int borderColor = 0;
			
			if(editCombo.isEnabled()){
				
				borderColor = colorInfo.getComboBorderColor();
			}else{
				
				borderColor = colorInfo.getComboDisableBorderColor();
			}

			
			drawElement.drawComboBorder(rectCombo, borderColor, canvas);
			
			// This branch takes focus from the inner combo, while the last branch uses the edit
			// combo's keyboard focus.
			if(combo.hasFocus()){
				drawElement.drawInnerFocusRect(rectCombo, canvas);
			}
			
			RectObjectPool.releaseRect(rectCombo);
		}else if(isHnc2015() 
				&& (editCombo.getContainerType() == Attribute.ContainerType.WorkspaceItem
				|| editCombo.getContainerType() == Attribute.ContainerType.WorkspaceNavigate
				|| editCombo.getContainerType() == Attribute.ContainerType.ToolBoxRoot)){
			
			drawEditComboForHnc2015(editCombo, combo, canvas);
			
		}else{
			RectObjectPool.getRect(0 ,0, editCombo.getWidth(), editCombo.getHeight());
			
			Rect rectInner = RectObjectPool.getRect(0 ,0, editCombo.getWidth(), editCombo.getHeight());
			
			int borderColor = 0;
			
			if(editCombo.getControlEnabled()){
				
				borderColor = colorInfo.getComboBorderColor();
			}else{
				
				borderColor = colorInfo.getComboDisableBorderColor();
			}

			drawElement.drawComboBorder(rectInner, borderColor, canvas);
			
			if(editCombo.getKeyboardFocus()){
				drawElement.drawInnerFocusRect(rectInner, canvas);
			}
		}
	}

	@Override
	public void drawEditInnerCombo(EditCombo editCombo, Combo combo, Canvas canvas) {
		
		if(editCombo == null
				|| combo == null
				|| canvas == null){
			return;
		}
		
		int state = combo.getState();
		
		Rect rcInner = RectObjectPool.getRect(0, 0,combo.getMeasuredWidth(), combo.getMeasuredHeight());
		
		if(isHnc2015()){
			
			Rect rcExpander = getComboExpanderAreaRect(editCombo);
			// The rect sits at the origin and is sized like the expander area, so the drawing that
			// follows uses the inner combo's own coordinates.
			rcInner = RectObjectPool.getRect(0, 0, rcExpander.width(), rcExpander.height());
			
			int backgroundColor = 0;	
			
			// Containers not listed here keep a background of 0.
			if( editCombo.getContainerType() == Attribute.ContainerType.WorkspaceItem
					|| editCombo.getContainerType() == Attribute.ContainerType.WorkspaceNavigate){
				
				backgroundColor = colorInfo.getLinearBackgroundColor();
			} else if(editCombo.getContainerType() == Attribute.ContainerType.StatusBar){
				
				backgroundColor = colorInfo.getStatusBarBackgroundColor();
			} else if(editCombo.getContainerType() == Attribute.ContainerType.ToolBoxRoot){
				
				backgroundColor = colorInfo.getToolBoxBackgroundColor();
			}
			
			drawElement.drawComboExpanderAreaForHnc2015(rcInner,
					combo.getState(), combo.isPopupOpened(), backgroundColor, canvas);
			
			if(combo.getNavigation()){	

				drawElement.drawWorkspaceNavigationExpander(getWorkspaceItemNavigationExpanderRect(combo)
						, combo.getControlEnabled(), canvas);
			}else{
				Bitmap bitmapExpander = bitmapInfo.getWorkspaceItemExpanderArrowDownBitmap();
				
				if(combo.getControlEnabled() == false){
					
					// DropDown Button Disable 처리.
					bitmapExpander = BitmapUtil.getDisableBitmap(bitmapExpander);
				}
				
				drawElement.drawExpanderDirectionDown(rcInner, bitmapExpander, canvas);
			}
			
		}else{
			drawElement.drawComboExpanderArea(rcInner, state, combo.isPopupOpened(), canvas);

			// While the edit combo holds keyboard focus, state 9 is passed in place of the combo's
			// own state.
			if(editCombo.getKeyboardFocus()){
				drawElement.drawComboExpanderArea(rcInner, 
						9, 
						combo.isPopupOpened(), 
						canvas);
			}else{
				drawElement.drawComboExpanderArea(rcInner, 
						state, 
						combo.isPopupOpened(), 
						canvas);
			}
			
			
			Bitmap bitmapExpander = null;
			
			if(combo.getControlEnabled()){
				if(state == 0 ||
						state == 2 ||
						combo.isPopupOpened()){
					bitmapExpander = bitmapInfo.getExpanderArrowColorBitmap();
				}else{
					bitmapExpander = bitmapInfo.getExpanderArrowGrayBitmap();
				}
			}else{
				bitmapExpander = bitmapInfo.getExpanderArrowDisableBitmap();
			}
			
			drawElement.drawExpanderDirectionDown(rcInner, bitmapExpander, canvas);
		}
		
		
		RectObjectPool.releaseRect(rcInner);
		rcInner =null;
		
		return;
	}
	
	@Override
	public int getEditComboExpaderWidth(EditCombo editCombo){
		
		if(editCombo.getContainerType() == Attribute.ContainerType.WorkspaceItem
				|| editCombo.getContainerType() == Attribute.ContainerType.WorkspaceNavigate){
		
			return getSize(SizeInfo.Type.EditComboWorkspaceExpanderRangeWidth);
		}else if(editCombo.getContainerType() == Attribute.ContainerType.ToolBoxRoot){
			
			return getSize(SizeInfo.Type.ToolBoxComboExpanderSize);
		}
		
		return getSize(SizeInfo.Type.EditComboExpanderRangeWidth);
	}

	@Override
	public Rect getSpinPaddingRect(Spin spin) {
		return new Rect(getSize(SizeInfo.Type.SpinPaddingLeft),
				getSize(SizeInfo.Type.SpinPaddingTop),
				getSize(SizeInfo.Type.SpinPaddingRight),
				getSize(SizeInfo.Type.SpinPaddingBottom));
	}

	@Override
	public void initDrawSlider(Slider slider) {
		slider.setControlPadding(getSize(SizeInfo.Type.SliderPaddingLeft),
				getSize(SizeInfo.Type.SliderPaddingTop),
				getSize(SizeInfo.Type.SliderPaddingRight),
				getSize(SizeInfo.Type.SliderPaddingBottom));
	}

	@Override
	public void setSliderMargin(Slider slider) {
		slider.setControlMargin(getSize(SizeInfo.Type.SliderMarginLeft),
				getSize(SizeInfo.Type.SliderMarginTop),
				getSize(SizeInfo.Type.SliderMarginRight),
				getSize(SizeInfo.Type.SliderMarginBottom));
	}

	@Override
	public void drawSlider(Slider slider, Canvas canvas) {
		int backgroundColor;
		int progressColor;
		int thumbColor;

		if (slider.isEnabled()) {
			backgroundColor = colorInfo.getSliderBarBackgroundColor();
			progressColor = colorInfo.getSliderProgressColor();
			thumbColor = colorInfo.getSliderThumbColor();
		} else {
			backgroundColor = BitmapUtil.getDisableColor(colorInfo.getSliderBarBackgroundColor());
			progressColor = BitmapUtil.getDisableColor(colorInfo.getSliderProgressColor());
			thumbColor = BitmapUtil.getDisableColor(colorInfo.getSliderThumbColor());
		}

		// draw slider bar
		Rect backgroundBounds = getSliderBarRect(slider);
		drawElement.drawSliderBackground(backgroundBounds, backgroundColor, canvas);
		// isEnabled only picks the colours. getControlEnabled decides whether progress and thumb
		// are drawn at all, so a control-disabled slider shows only the bar background.
		if (slider.getControlEnabled()) {
			float percent = 0;
			// Equal min and max would divide by zero, so that range is drawn as empty.
			if (slider.getMax() == slider.getMin()) {
				percent = 0;
			} else {
				percent = (float) (slider.getCur() - slider.getMin()) / (float) (slider.getMax() - slider.getMin());
			}

			// Sets the right edge to half the thumb width plus percent of the remaining width, so
			// at zero the bar still reaches under the thumb's centre. With width 200, thumb 20 and
			// percent 0.5: (200 - 10) * 0.5 = 95, plus 10 gives 105. The product is truncated to
			// int before the half width is added.
			backgroundBounds.right = ((int) ((backgroundBounds.width()
					- (getSize(SizeInfo.Type.SliderThumbWidth) / 2)) * (percent)))
					+ (getSize(SizeInfo.Type.SliderThumbWidth) / 2);
			drawElement.drawSliderProgress(applyLayoutDirection(backgroundBounds, canvas.getWidth(), canvas.getHeight()),
										   progressColor, canvas);
			
			// draw slider thumb
			Rect thumbBounds = getSliderThumbRect(slider);
			drawElement.drawSliderThumb(applyLayoutDirection(thumbBounds, canvas.getWidth(), canvas.getHeight()), thumbColor, canvas);
		}
	}

	@Override
	public void drawAlphaSlider(Slider slider, Canvas canvas) {
		int progressColor = colorInfo.getSliderProgressColor();
		int thumbColor = slider.getControlEnabled() ? colorInfo.getSliderThumbColor()
				: colorInfo.getSliderThumbDisabledColor();
		// The border takes the same colour as the thumb, including the disabled colour.
		int borderColor = slider.getControlEnabled() ? colorInfo.getSliderThumbColor()
				: colorInfo.getSliderThumbDisabledColor();

		drawAlphaSliderBarForHnc2015(slider, progressColor, canvas);
		drawAlphaSliderThumbForHnc2015(slider, thumbColor, borderColor, canvas);
	}

	@Override
	public void drawAlphaSlider(Slider slider, int thumbColor, Canvas canvas) {
		// The given thumb colour also fills the bar, and the border uses the bar border colour.
		drawAlphaSliderBarForHnc2015(slider, thumbColor, canvas);
		drawAlphaSliderThumbForHnc2015(slider, thumbColor, 
				colorInfo.getSliderBarBorderColor(), canvas);
	}

	@Override
	public void initDrawProgress(Progress progress) {
		progress.setControlPadding(getSize(SizeInfo.Type.ProgressPaddingLeft),
				getSize(SizeInfo.Type.ProgressPaddingTop),
				getSize(SizeInfo.Type.ProgressPaddingRight),
				getSize(SizeInfo.Type.ProgressPaddingBottom));
	}

	@Override
	public void drawProgress(Progress progress, Canvas canvas) {
		// Pooled rects must go back through releaseRect. Both bounds and foreground are released
		// once the foreground has been drawn. The initial size is overwritten right away by the
		// padded rect.
		Rect bounds = RectObjectPool.getRect(0, 0, progress.getWidth(), progress.getHeight());
		bounds.set(progress.getControlPaddingLeft(), progress.getControlPaddingTop(), progress.getWidth() - progress.getControlPaddingRight(), progress.getHeight() - progress.getControlPaddingBottom());

		int width = bounds.width();
		int min = progress.getMin();
		int max = progress.getMax();
		int current = progress.getCur();
		// Clamps current into [min, max] so the fill never runs past either edge of the padded
		// bounds. With width 100, min 0, max 50 and cur 80: current becomes 50, percent 1.0, fill
		// 100.
		if (current < min) {
			current = min;
		} else if (current > max) {
			current = max;
		}

		// draw foreground
		float percent = (float) (current - min) / (float) (max - min);
		int fill = (int) ((width) * percent);
		Rect foreground = RectObjectPool.getRect(bounds.left, bounds.top, bounds.left + fill, bounds.bottom);
		int foregroundColor = progress.isEnabled() ? colorInfo.getProgressForegroundColor() : colorInfo.getProgressDisableForegroundColor();
		drawElement.drawProgressForground(foreground, foregroundColor, canvas);
		RectObjectPool.releaseRect(foreground);

		RectObjectPool.releaseRect(bounds);
	}
	
	@Override
	public Size getProgressMinSize() {
		// Returns a new Size on each call.
		Size progressMinSize = new Size();
		progressMinSize.setHeight(getSize(SizeInfo.Type.ProgressMinHeight));
		progressMinSize.setWidth(getSize(SizeInfo.Type.ProgressMinWidth));
		return progressMinSize;
	}

	@Override
	public void initEditPadding(Edit edit) {
		// A null edit is ignored.
		if (edit == null) {
			return;
		}

		int editPaddingBottom = 0;
		int editPaddingTop = 0;
		// The extra multiline top and bottom is added to the bordered paddings and to the plain
		// borderless case. Workspace containers ignore it.
		if (edit.getMultiline()) {
			editPaddingTop = getSize(SizeInfo.Type.EditPaddingMultilineTop);
			editPaddingBottom = getSize(SizeInfo.Type.EditPaddingMultilineBottom);
		}
		
		if (edit.getVisibleBorder()) {
			if (isPhoneTabletUI() && edit.getContainerType() == Attribute.ContainerType.ActionBar) {
				edit.setControlPadding(getSize(SizeInfo.Type.ActionBarEditPaddingLeft),
						getSize(SizeInfo.Type.ActionBarEditPaddingTop) + editPaddingTop,
						getSize(SizeInfo.Type.ActionBarEditPaddingRight),
						getSize(SizeInfo.Type.ActionBarEditPaddingBottom) + editPaddingBottom);
			} else {
				edit.setControlPadding(getSize(SizeInfo.Type.EditPaddingLeft),
						getSize(SizeInfo.Type.EditPaddingTop) + editPaddingTop,
						getSize(SizeInfo.Type.EditPaddingRight),
						getSize(SizeInfo.Type.EditPaddingBottom) + editPaddingBottom);
			}
		} else {
			if (edit.getContainerType() == Attribute.ContainerType.WorkspaceItem || edit.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
				edit.setControlPadding(getSize(SizeInfo.Type.EditWorkspacePaddingLeft),
						getSize(SizeInfo.Type.EditWorkspacePaddingTop),
						getSize(SizeInfo.Type.EditWorkspacePaddingRight),
						getSize(SizeInfo.Type.EditWorkspacePaddingBottom));
			} else {
				edit.setControlPadding(0, 0 + editPaddingTop, 0, 0 + editPaddingBottom);
			}
		}
	}

	@Override
	public void initDrawEdit(Edit edit) {
		initEditPadding(edit);
		edit.setTextSize(getSize(SizeInfo.Type.EditTextSize));
	}

	@Override
	public void setEditMargin(Edit edit) {
		if (edit == null) {
			return;
		}

		// Borderless edits get zero margin whatever their container.
		if (edit.getVisibleBorder()) {
			if (isPhoneTabletUI() && edit.getContainerType() == Attribute.ContainerType.ActionBar) {
				edit.setControlMargin(getSize(SizeInfo.Type.ActionBarEditMarginLeft),
						getSize(SizeInfo.Type.ActionBarEditMarginTop),
						getSize(SizeInfo.Type.ActionBarEditMarginRight),
						getSize(SizeInfo.Type.ActionBarEditMarginBottom));
			} else {
				edit.setControlMargin(getSize(SizeInfo.Type.EditMarginLeft),
						getSize(SizeInfo.Type.EditMarginTop),
						getSize(SizeInfo.Type.EditMarginRight),
						getSize(SizeInfo.Type.EditMarginBottom));
			}
		} else {
			edit.setControlMargin(0, 0, 0, 0);
		}
	}

	@Override
	public Size getEditHintSize(String hint, Typeface typeface, int textSize) {
		// A null hint yields width 0 and the text size as height.
		Size hintTextSize = new Size(0, Math.round(textSize));
		if (hint != null) {
			hintTextSize = drawElement.getTextBoundSize(hint, typeface, textSize, false);
		}

		return hintTextSize;
	}

	@Override
	public void drawEdit(Edit edit, Canvas canvas) {
		Rect bounds = RectObjectPool.getRect();
		edit.getDrawingRect(bounds);

		// draw background
		int borderColor = edit.isEnabled() ? colorInfo.getEditBorderColor() : colorInfo
				.getEditDisableBorderColor();
		int backgroundColor = edit.isEnabled() ? colorInfo.getEditBackgroundColor() : colorInfo
				.getEditDisableBackgroundColor();
		// In the simple UI, a tool box root edit keeps the enabled background even when disabled,
		// while its border still follows the enabled state.
		if (isSimpleUI() && edit.getContainerType() == Attribute.ContainerType.ToolBoxRoot) {
			backgroundColor = colorInfo.getEditBackgroundColor();
		}

		boolean isFocused = false;
		// The focused border is used for an enabled edit that has focus or whose state is 0 or 2.
		if ((edit.isEnabled()) &&
			((edit.isFocused()) ||
			 ((edit.getState() == 0) || (edit.getState() == 2)))) {
			borderColor = colorInfo.getEditFocusedColor();
			isFocused = true;
		}
		// A borderless edit still passes isFocused to the background drawer; only its border
		// colour becomes transparent.
		if (!edit.getVisibleBorder()) {
			borderColor = Color.TRANSPARENT;
		}

		if (edit.getContainerType() == Attribute.ContainerType.ActionBar) {
			drawElement.drawEditActionBarBackground(bounds, isFocused, borderColor, backgroundColor, canvas);
		} else {
			drawElement.drawEditBackground(bounds, isFocused, borderColor, backgroundColor, canvas);
		}

		// draw text
		ColorStateList textColors = new ColorStateList(new int[][] {
				new int[] { android.R.attr.state_enabled }, new int[] { -android.R.attr.state_enabled } }, new int[] {
				colorInfo.getEditTextColor(), colorInfo.getEditDisableTextColor() });
		edit.setTextColor(textColors);
		RectObjectPool.releaseRect(bounds);
	}

	@Override
	public void drawSymbolEdit(Edit edit, Canvas canvas) {
		// draw text
		edit.setTypeface(getSymbolEditTypeface());
		edit.setTextSize(getSize(SizeInfo.Type.SymbolCtrlFontSize));
		drawEdit(edit, canvas);
	}

	@Override
	public Typeface getSymbolEditTypeface() {
		return drawElement.getSymbolEditTypeface();
	}

	@Override
	public int getEditMinWidth(Edit edit) {
		if (edit == null) {
			return 0;
		}
		// Minimum content width plus the edit's current left and right padding, so initEditPadding
		// should run first.
		return edit.getControlPaddingLeft() + getSize(SizeInfo.Type.EditMinWidth) + edit.getControlPaddingRight();
	}

	@Override
	public int getEditMinHeight(Edit edit) {
		if (edit == null) {
			return 0;
		}

		int containerHeight = 0;
		int controlPaddingTop = edit.getControlPaddingTop();

		// Only read-only multiline text with more than one line grows with its content. One line
		// height is swapped for EditMinHeight, so with line height 20, 3 lines, EditMinHeight 30,
		// padding 4 top and 4 bottom: 60 + 10 + 4 + 4 = 78. Editable multiline edits keep the
		// single-row height.
		if ( edit.getMultiline() && (edit.getLineCount() > 1) && !edit.getEditable()) {
			containerHeight = edit.getLineHeight() * edit.getLineCount();
			containerHeight += (getSize(SizeInfo.Type.EditMinHeight) - edit.getLineHeight());
			containerHeight += edit.getControlPaddingBottom();
		} else {
			containerHeight = (getSize(SizeInfo.Type.EditMinHeight) + edit.getControlPaddingBottom());
		}

		containerHeight += controlPaddingTop;

		return containerHeight;
	}

	@Override
	public void initDrawList(List list) {
		// Lets the list run its own draw pass so the background and highlights can be painted.
		list.setWillNotDraw(false);
		list.setItemMargin(getSize(SizeInfo.Type.ListItemMargin));
		// The header item margin replaces the default only when the list has a style.
		if (list.getStyle() != null) {
			if (list.isInListContainerHead()) {
				list.setItemMargin(getSize(SizeInfo.Type.ListInListContainerHeadItemMargin));
			}
		}
	}

	@Override
	public void setListMargin(List list) {
		if (list.getContainerType() == Attribute.ContainerType.ListContainer) {
			list.setControlPadding(getSize(SizeInfo.Type.ListPaddingLeft),
					getSize(SizeInfo.Type.ListPaddingTop),
					getSize(SizeInfo.Type.ListPaddingRight),
					getSize(SizeInfo.Type.ListPaddingBottom));
			list.setControlMargin(getSize(SizeInfo.Type.ListContainerChildMarginLeft),
					getSize(SizeInfo.Type.ListContainerChildMarginTop),
					getSize(SizeInfo.Type.ListContainerChildMarginRight),
					getSize(SizeInfo.Type.ListContainerChildMarginBottom));
		} else {
			// In a list container head the padding is symmetric: the left value is used on both
			// sides and the top value on top and bottom. Other lists outside a list container keep
			// their existing padding.
			if (list.isInListContainerHead()) {
				list.setControlPadding(getSize(SizeInfo.Type.ListItemPaddingLeftInHeader),
						getSize(SizeInfo.Type.ListItemPaddingTopInHeader),
						getSize(SizeInfo.Type.ListItemPaddingLeftInHeader),
						getSize(SizeInfo.Type.ListItemPaddingTopInHeader));
			}
			list.setControlMargin(getSize(SizeInfo.Type.ListMarginLeft),
					getSize(SizeInfo.Type.ListMarginTop),
					getSize(SizeInfo.Type.ListMarginRight),
					getSize(SizeInfo.Type.ListMarginBottom));
		}
	}

	@Override
	public void drawList(List list, Canvas canvas) {
		// Lists owned by a combo skip the background.
		if (list.getContainerType() != Attribute.ContainerType.Combo) {
			drawElement.drawListBackground(list, canvas);
		}

		// draw selected index
		int firstIndex = list.getFirstVisiblePosition();
		int lastIndex = list.getLastVisiblePosition();
		int listShadowRightWidth = list.getWidth();
		boolean first = true;

		int selectedIndex = -1;
		// Runs once with getSelectedIndex and then with getNextSelectedIndex until a negative
		// index comes back. In a do-while, continue jumps to the loop condition, so a negative
		// index ends the loop, while a non-negative index outside the visible rows is skipped and
		// the next one is fetched.
		do {
			if (first) {
				selectedIndex = list.getSelectedIndex();
				first = false;
			} else {
				selectedIndex = list.getNextSelectedIndex();
			}

			if (selectedIndex < 0 || selectedIndex < firstIndex || selectedIndex > lastIndex) {
				continue;
			}

			int listIndex = selectedIndex - firstIndex;
			View target = list.getChildAt(listIndex);
			((TextView) target).setGravity(Gravity.CENTER_HORIZONTAL);

			// draw
			if (target != null) {
				Rect focusRect = RectObjectPool.getRect();
				Rect shadowMargin = RectObjectPool.getRect();
				shadowMargin.left = list.getItemMargin();
				shadowMargin.top = list.getItemMargin();
				shadowMargin.right = list.getItemMargin();
				shadowMargin.bottom = list.getItemMargin();
				focusRect.left = target.getLeft();
				focusRect.top = target.getTop();
				focusRect.right = target.getRight();
				focusRect.bottom = target.getBottom();

				// Clips the highlight to the list width so it never extends past the list's right
				// edge.
				if (listShadowRightWidth < focusRect.right) {
					focusRect.right = listShadowRightWidth;
				}

				if (isHnc2015()) {
					drawElement.drawListSelectedItemForHnc2015(focusRect, canvas);
				} else {
					drawElement.drawListSelectedItem(focusRect, canvas);
				}
				RectObjectPool.releaseRect(focusRect);
				RectObjectPool.releaseRect(shadowMargin);
			}
		} while (selectedIndex >= 0);

		// draw pressed index
		if (list.getPressedIndex() == -1 &&
			(list.getContainerType() == Attribute.ContainerType.Dialog ||
			 (list.getCombo() != null && !(list.getCombo() instanceof FontListCombo) && 
			  list.getCombo().getContainerType() == Attribute.ContainerType.Dialog))) {
			return;
		}

		int pressedIndex = list.getPressedIndex();
		if (pressedIndex >= 0 && firstIndex <= pressedIndex && pressedIndex <= lastIndex) {
			View pressView = list.getChildAt(pressedIndex - firstIndex);
			if (pressView != null) {
				Rect focusRect = RectObjectPool.getRect();
				Rect shadowMargin = RectObjectPool.getRect();
				shadowMargin.left = list.getItemMargin();
				shadowMargin.top = list.getItemMargin();
				shadowMargin.right = list.getItemMargin();
				shadowMargin.bottom = list.getItemMargin();
				focusRect.left = pressView.getLeft();
				focusRect.top = pressView.getTop();
				focusRect.right = pressView.getRight();
				focusRect.bottom = pressView.getBottom();

				if (listShadowRightWidth < focusRect.right) {
					focusRect.right = listShadowRightWidth;
				}

				if (isHnc2015()) {
					drawElement.drawListPressedItemForHnc2015(focusRect, canvas);
				} else {
					drawElement.drawListPressedItem(focusRect, canvas);
				}
				RectObjectPool.releaseRect(focusRect);
				RectObjectPool.releaseRect(shadowMargin);
			}
		}
	}

	@Override
	public Rect getListItemPaddingRect() {
		return new Rect(
				getSize(SizeInfo.Type.ListItemPaddingLeft),
				getSize(SizeInfo.Type.ListItemPaddingTop),
				getSize(SizeInfo.Type.ListItemPaddingRight),
				getSize(SizeInfo.Type.ListItemPaddingBottom));
	}

	@Override
	public void initDrawCombo(Combo combo) {
		combo.setMaxLimitSize(new Size(getSize(SizeInfo.Type.ComboPopupLimitWidth),
				getSize(SizeInfo.Type.ComboPopupLimitHeight)));
	}

	@Override
	public void setComboMargin(Combo combo) {
		// padding
		int paddingLeft = getSize(SizeInfo.Type.ComboPaddingLeft);
		int paddingTop = getSize(SizeInfo.Type.ComboPaddingTop);
		// Reserves the expander range width inside the right padding.
		int paddingRight = getSize(SizeInfo.Type.ComboPaddingRight) + getComboExpanderRangeWidth(combo);
		int paddingBottom = getSize(SizeInfo.Type.ComboPaddingBottom);

		// margin
		int marginLeft = getSize(SizeInfo.Type.ComboMarginLeft);
		int marginTop = getSize(SizeInfo.Type.ComboMarginTop);
		int marginRight = getSize(SizeInfo.Type.ComboMarginRight);
		int marginBottom = getSize(SizeInfo.Type.ComboMarginBottom);

		switch (combo.getContainerType()) {
			case WorkspaceItem:
			case WorkspaceNavigate:
				marginLeft = getSize(SizeInfo.Type.WorkspaceComboMarginLeft);
				marginTop = getSize(SizeInfo.Type.WorkspaceComboMarginTop);
				marginRight = getSize(SizeInfo.Type.WorkspaceComboMarginRight);
				marginBottom = getSize(SizeInfo.Type.WorkspaceComboMarginBottom);
				break;
			case ToolBarRoot:
				marginLeft = getSize(SizeInfo.Type.ToolBarComboMarginLeft);
				marginTop = getSize(SizeInfo.Type.ToolBarComboMarginTop);
				marginRight = getSize(SizeInfo.Type.ToolBarComboMarginRight);
				marginBottom = getSize(SizeInfo.Type.ToolBarComboMarginBottom);
				break;
			case StatusBar:
				marginLeft = getSize(SizeInfo.Type.StatusBarComboMarginLeft);
				marginTop = getSize(SizeInfo.Type.StatusBarComboMarginTop);
				marginRight = getSize(SizeInfo.Type.StatusBarComboMarginRight);
				marginBottom = getSize(SizeInfo.Type.StatusBarComboMarginBottom);
				break;
			case ActionBar:
				marginLeft = getSize(SizeInfo.Type.ActionBarComboMarginLeft);
				marginTop = getSize(SizeInfo.Type.ActionBarComboMarginTop);
				marginRight = getSize(SizeInfo.Type.ActionBarComboMarginRight);
				marginBottom = getSize(SizeInfo.Type.ActionBarComboMarginBottom);
				break;
			// This case changes margins only in the simple UI; otherwise the defaults stay.
			case ToolBoxRoot:
				if (isSimpleUI()) {
					marginLeft = getSize(SizeInfo.Type.WorkspaceComboMarginLeft);
					marginTop = getSize(SizeInfo.Type.WorkspaceComboMarginTop);
					marginRight = getSize(SizeInfo.Type.WorkspaceComboMarginRight);
					marginBottom = getSize(SizeInfo.Type.WorkspaceComboMarginBottom);
				}
				break;
			default:
				break;
		}

		// In right-to-left layouts the left and right margins are swapped; padding is not swapped,
		// so the expander space stays in the right padding.
		if (isRTL()) {
			int tempMarginRight = marginRight;
			marginRight= marginLeft;
			marginLeft = tempMarginRight;
		}
		
		combo.setControlMargin(marginLeft, marginTop, marginRight, marginBottom);
		combo.setControlPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
	}

	@Override
	public void Radio_setMargin(Radio radio) {
		int left, top, right, bottom;
        if (radio.getContainerType() == Attribute.ContainerType.WorkspaceItem || radio.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
            // In right-to-left layout the left and right workspace margins trade places so the
            // radio mirrors.
            if (isRTL()) {
                left = getSize(SizeInfo.Type.RadioButtonWorkspaceMarginRight);
                right = getSize(SizeInfo.Type.RadioButtonWorkspaceMarginLeft);
            } else {
                left = getSize(SizeInfo.Type.RadioButtonWorkspaceMarginLeft);
                right = getSize(SizeInfo.Type.RadioButtonWorkspaceMarginRight);
            }
            top = getSize(SizeInfo.Type.RadioButtonWorkspaceMarginTop);
            bottom = getSize(SizeInfo.Type.RadioButtonWorkspaceMarginBottom);
        } else {
            if (isRTL()) {
                left = getSize(SizeInfo.Type.RadioButtonMarginRight);
                right = getSize(SizeInfo.Type.RadioButtonMarginRight);
            } else {
                left = getSize(SizeInfo.Type.RadioButtonMarginRight);
                right = getSize(SizeInfo.Type.RadioButtonMarginRight);
            }
            top = getSize(SizeInfo.Type.RadioButtonMarginTop);
            bottom = getSize(SizeInfo.Type.RadioButtonMarginRight);
        }
        radio.setControlMargin(left, top, right, bottom);
	}

	@Override
	public void Radio_draw(Radio radio, Canvas canvas) {

        int state = radio.getState();
        boolean checked = radio.getControlChecked();
        boolean enabled = radio.getControlEnabled();

        int outlineColor = enabled ? colorInfo.getRadioOutlineColor() : colorInfo.getRadioDisableOutlineColor();
        int fillColor = enabled ? colorInfo.getRadioFillColor() : colorInfo.getRadioDisableFillColor();
        int checkedColor = enabled ? colorInfo.getRadioCheckedColor() : colorInfo.getRadioDisableCheckedColor();
        int captionColor = enabled ? colorInfo.getRadioTextColor() : colorInfo.getRadioDisableTextColor();

        Rect buttonRect = RectObjectPool.getRect();
        Radio_getBitmapRect(radio, buttonRect);

        // Workspace radios are drawn from bitmaps and ignore the hover and pressed colors below;
        // all other containers are drawn as circles.
        if (radio.getContainerType() == Attribute.ContainerType.WorkspaceItem || radio.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
            Bitmap bitmap = null;
            if (radio.getControlChecked()) {
                bitmap = bitmapInfo.getRadioSelectedBitmap();
            } else {
                bitmap = bitmapInfo.getRadioNormalBitmap();
            }

            // A disabled radio uses a variant of the chosen bitmap produced by
            // BitmapUtil.getDisableBitmap.
            if (!radio.getControlEnabled()) {
                bitmap = BitmapUtil.getDisableBitmap(bitmap);
            }

            drawElement.drawRadioBitmap(bitmap, buttonRect, canvas);
        } else {
            // Any other state keeps the enabled or disabled colors chosen above.
            switch (state) {
                // hover states
                case 9:
                case 7:
                    outlineColor = colorInfo.getCheckIconRectHoverColor();
                    checkedColor = colorInfo.getCheckIconRectHoverColor();
                    break;
                // pressed states
                case 0:
                case 2:
                    outlineColor = colorInfo.getCheckIconRectPressedColor();
                    checkedColor = colorInfo.getCheckIconRectPressedColor();
                    break;
            }

            drawElement.drawRadioOutlineCircle(buttonRect, outlineColor, fillColor, canvas);

            // The inner circle is drawn only when checked, after the outline, so it sits on top of
            // it.
            if (checked) {
                int testCircleSize = getSize(SizeInfo.Type.RadiosInnerCircleSize);
                // Insets the button rect evenly so the checked dot is centered. For example, a 20
                // wide button with an 8 inner size gives an inset of 6 per side, leaving an 8x8
                // rect.
                int value = (buttonRect.width() - testCircleSize)/2;
                buttonRect.inset(value, value);
                drawElement.drawRadioInnerCheckedCircle(buttonRect, checkedColor, canvas);
            }
        }

        // From here buttonRect holds the caption area, not the button, so the dialog focus rect
        // below surrounds the caption.
        Radio_getCaptionRect(radio, buttonRect);
        // A cropped caption is always drawn, even when hasCaption would be false; otherwise
        // nothing is drawn without a caption.
        if (radio.isCropped()) {
            drawElement.drawRadioText(radio.getCroppedCaption(), buttonRect, captionColor, getTypeface(), canvas);
        } else {
            if (radio.hasCaption()) {
                drawElement.drawRadioText(radio.getCaption(), buttonRect, captionColor, getTypeface(), canvas);
            }
        }

        if ( radio.hasFocus() ) {
            if (radio.getContainerType() == Attribute.ContainerType.Dialog) {
                drawElement.drawOuterFocusRect(buttonRect, canvas);
            }
        }
	}

	@Override
	public Size Radio_getMinSize(Radio radio) {
		Size size = new Size(0,0);

        int buttonSize = getSize(SizeInfo.Type.RadioButtonSize);
        int contentOffset = getSize(SizeInfo.Type.RadioContentOffset);
        String caption = radio.getCaption();
        Size textBox;

        textBox = drawElement.getTextViewTextSize(caption, getSize(SizeInfo.Type.RadioFontSize), getTypeface());

        // Button, gap and text sit side by side, so widths add and the height is the taller part.
        // For example, a 16 button, 6 gap and 40x14 text give 62x16 before the focus inset and
        // padding are added.
        int width = buttonSize + contentOffset + textBox.getWidth();
        int height = buttonSize > textBox.getHeight() ? buttonSize : textBox.getHeight();
        size.setWidth(width);
        size.setHeight(height);

        AlignUtil.inflate(size, getFocusInsetWidth(), 0);
        AlignUtil.inflate(size, radio.getControlPaddingLeft(),
    			radio.getControlPaddingTop(),
    			radio.getControlPaddingRight(),
    			radio.getControlPaddingBottom());

		return size;
	}

	@Override
    public void initDrawSpin(Spin spin) {
        int marginLeft = 0, marginTop = 0, marginRight = 0, marginBottom = 0;
        int paddingLeft = getSize(SizeInfo.Type.SpinPaddingLeft), paddingTop = getSize(SizeInfo.Type.SpinPaddingTop),
        paddingRight = getSize(SizeInfo.Type.SpinPaddingRight), paddingBottom = getSize(SizeInfo.Type.SpinPaddingBottom);

        switch (spin.getContainerType()) {
            case WorkspaceItem:
            case WorkspaceNavigate:
                marginLeft = getSize(SizeInfo.Type.WorkspaceSpinMarginLeft);
                marginTop = getSize(SizeInfo.Type.WorkspaceSpinMarginTop);
                marginRight = getSize(SizeInfo.Type.WorkspaceSpinMarginRight);
                marginBottom = getSize(SizeInfo.Type.WorkspaceSpinMarginBottom);
                paddingLeft = getSize(SizeInfo.Type.WorkspaceSpinPaddingLeft);
                paddingTop = getSize(SizeInfo.Type.WorkspaceSpinPaddingTop);
                paddingRight = getSize(SizeInfo.Type.WorkspaceSpinPaddingRight);
                paddingBottom = getSize(SizeInfo.Type.WorkspaceSpinPaddingBottom);
                break;
            // ToolBarRoot and StatusBar share the toolbar margins and keep the default spin padding set
            // above.
            case ToolBarRoot:
                marginLeft = getSize(SizeInfo.Type.ToolBarChildMarginLeft);
                marginTop = getSize(SizeInfo.Type.ToolBarChildMarginTop);
                marginRight = getSize(SizeInfo.Type.ToolBarChildMarginRight);
                marginBottom = getSize(SizeInfo.Type.ToolBarChildMarginBottom);
                break;
            case StatusBar:
                marginLeft = getSize(SizeInfo.Type.ToolBarChildMarginLeft);
                marginTop = getSize(SizeInfo.Type.ToolBarChildMarginTop);
                marginRight = getSize(SizeInfo.Type.ToolBarChildMarginRight);
                marginBottom = getSize(SizeInfo.Type.ToolBarChildMarginBottom);
                break;
            // Falls through into default when simple UI is off, so ToolBoxRoot then gets the plain
            // spin margins and keeps the plain spin padding; only in simple UI does it take the
            // workspace margins and padding.
            case ToolBoxRoot:
                if(isSimpleUI()) {
                    marginLeft = getSize( SizeInfo.Type.WorkspaceSpinMarginLeft );
                    marginTop = getSize( SizeInfo.Type.WorkspaceSpinMarginTop );
                    marginRight = getSize( SizeInfo.Type.WorkspaceSpinMarginRight );
                    marginBottom = getSize( SizeInfo.Type.WorkspaceSpinMarginBottom );
                    paddingLeft = getSize( SizeInfo.Type.WorkspaceSpinPaddingLeft );
                    paddingTop = getSize( SizeInfo.Type.WorkspaceSpinPaddingTop );
                    paddingRight = getSize( SizeInfo.Type.WorkspaceSpinPaddingRight );
                    paddingBottom = getSize( SizeInfo.Type.WorkspaceSpinPaddingBottom );
                    break;
                }
            default:
                marginLeft = getSize(SizeInfo.Type.SpinMarginLeft);
                marginTop = getSize(SizeInfo.Type.SpinMarginTop);
                marginRight = getSize(SizeInfo.Type.SpinMarginRight);
                marginBottom = getSize(SizeInfo.Type.SpinMarginBottom);
                break;
        }

        // Runs after the switch, so every container type gets mirrored horizontal margins; padding
        // is never swapped.
        if(isRTL() == true) {// swap the horizontal margins for right-to-left layout
            int tmpValue = marginLeft;
            marginLeft = marginRight;
            marginRight = tmpValue;
        }
        spin.setControlMargin(marginLeft, marginTop, marginRight, marginBottom);
        spin.setControlPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * for change 2015UI
     */
    private void drawSpinForHnc2015(Spin spin, Canvas canvas) {
        Rect bckGrdRect = RectObjectPool.getRect(0, 0, spin.getWidth(), spin.getHeight() );
        int spinBackgroundColor = spin.isEnabled() ? colorInfo.getSpinBackgroundColor() : colorInfo.getSpinDisableBackgroundColor();

        //draw expander sign
        for (int i=0; i<spin.getChildCount(); i++) {
            View child = spin.getChildAt(i);
            Spin.Direction direction = spin.getButtonDirection(child);
            // The value area is painted only when it is touched or hovered and the spin is
            // enabled; otherwise nothing is drawn for it.
            if (direction == Spin.Direction.Unknown) {   //Spin Value Rect
                bckGrdRect = spin.getValueRect( isRTL() );

                if (spin.isEnabled()) {
                    if (spin.isTouchedControl(child)) {
                        spinBackgroundColor = colorInfo.getSpinExpanderWorkspaceBackgroundPushedColor();
                        drawElement.drawSpinButtonBackgroundPushed(bckGrdRect, spinBackgroundColor, canvas);
                    }
                    else if (spin.isHoverControl(child)) {
                        spinBackgroundColor = colorInfo.getSpinExpanderWorkspaceBackgroundHoverColor();
                        drawElement.drawSpinButtonBackgroundHover(bckGrdRect, spinBackgroundColor, canvas);
                    }
                }
            } else {  //Spin Child View
                bckGrdRect.left = child.getLeft();
                bckGrdRect.top = child.getTop();
                bckGrdRect.right = child.getRight();
                bckGrdRect.bottom = child.getBottom();

                //draw box
                if (spin.isLabelControl(child) == false) {
                    if (spin.isEnabled() && child.isEnabled()) {
                        if (spin.isTouchedControl(child)) {
                            spinBackgroundColor = colorInfo.getSpinExpanderWorkspaceBackgroundPushedColor();
                        }
                        else if (spin.isHoverControl(child)) {
                            spinBackgroundColor = colorInfo.getSpinExpanderWorkspaceBackgroundHoverColor();
                        }
                        else {
                            spinBackgroundColor = colorInfo.getSpinBackgroundColor();
                        }
                    }
                    else {
                        spinBackgroundColor = colorInfo.getSpinDisableBackgroundColor();
                    }
                    drawElement.drawSpinButtonExpanderBackgroundForHnc2015(bckGrdRect, spinBackgroundColor, canvas);
                }

                // The left arrow bitmap supplies the size for every direction; the arrow is
                // centered in the child and then moved by the child's left and top into spin
                // coordinates.
                Bitmap expanderBitmap = bitmapInfo.getWorkspaceItemExpanderArrowLeftBitmap();
                int x = AlignUtil.getStartForCenter(bckGrdRect.width(), expanderBitmap.getWidth());
                int y = AlignUtil.getStartForCenter(bckGrdRect.height(), expanderBitmap.getHeight());
                Point arrowPosition = new Point(x, y);
                AlignUtil.offset(arrowPosition, bckGrdRect.left, bckGrdRect.top);
                // bckGrdRect now holds only the arrow bounds, so it must be reset before it is
                // used again for the whole spin.
                AlignUtil.setRectFromLTWH(bckGrdRect, arrowPosition.getX(), arrowPosition.getY(), expanderBitmap.getWidth(), expanderBitmap.getHeight());
                // The arrow is enabled only when both the spin and the child are enabled.
                boolean enable = spin.isEnabled() ? child.isEnabled() : false;
                // Up has no case here, so an Up child gets its box but no arrow in this style.
                switch (direction) {
                    case Left:
                        if (isRTL()) {
                            drawElement.drawWorkspaceExpanderDirectionRight(bckGrdRect, enable, canvas);
                        }
                        else {
                            drawElement.drawWorkspaceExpanderDirectionLeft(bckGrdRect, enable, canvas);
                        }
                        break;
                    case Right:
                        if (isRTL()) {
                            drawElement.drawWorkspaceExpanderDirectionLeft(bckGrdRect, enable, canvas);
                        }
                        else {
                            drawElement.drawWorkspaceExpanderDirectionRight(bckGrdRect, enable, canvas);
                        }
                        break;
                    case Down:
                        drawElement.drawWorkspaceExpanderDirectionDown(bckGrdRect, enable, canvas);
                        break;
                }
            }
        }

        // Restores the full spin bounds, since the loop left the rect as a value rect or an arrow
        // rect, and the focus rect must cover the whole control.
        bckGrdRect.set( 0, 0, spin.getWidth(), spin.getHeight() );

        //draw focus
        if ( spin.hasFocus() ) {
            if (spin.getContainerType() == Attribute.ContainerType.Dialog) {
                drawElement.drawInnerFocusRect(bckGrdRect, canvas);
            }
        }

        RectObjectPool.releaseRect(bckGrdRect);
    }

    @Override
    public void drawSpin(Spin spin, Canvas canvas) {
        // Workspace containers, and the tool box root in simple UI, use the 2015 style and skip
        // everything below.
        if (spin.getContainerType() == Attribute.ContainerType.WorkspaceItem ||
                spin.getContainerType() == Attribute.ContainerType.WorkspaceNavigate ) {
            drawSpinForHnc2015( spin, canvas );
            return;
        }
        if (spin.getContainerType() == Attribute.ContainerType.ToolBoxRoot && isSimpleUI() ) {
            drawSpinForHnc2015( spin, canvas );
            return;
        }

        Rect bckGrdRect = RectObjectPool.getRect(0, 0, spin.getWidth(), spin.getHeight() );
        int spinBorderColor = spin.isEnabled() ? colorInfo.getSpinBorderColor() : colorInfo.getSpinDisableBorderColor();
        int spinBackgroundColor = spin.isEnabled() ? colorInfo.getSpinBackgroundColor() : colorInfo.getSpinDisableBackgroundColor();
        int spinValueDirectionColor = spin.isEnabled() ? colorInfo.getSpinExpanderDirectionColor() : colorInfo.getSpinDisableExpanderDirectionColor();

        // The whole background is painted first; value and button backgrounds are drawn over it in
        // the loop.
        drawElement.drawSpinButtonBackground(bckGrdRect, spinBackgroundColor, canvas);

        //draw expander sign
        for (int i=0; i<spin.getChildCount(); i++) {
            View child = spin.getChildAt(i);
            Spin.Direction direction = spin.getButtonDirection(child);
            if (direction == Spin.Direction.Unknown) {   //Spin Value Rect
                bckGrdRect = spin.getValueRect( isRTL() );
                if (spin.isEnabled()) {
                    if (spin.isTouchedControl(child)) {
                        spinBackgroundColor = colorInfo.getSpinBackgroundPushedColor();
                        drawElement.drawSpinButtonBackgroundPushed(bckGrdRect, spinBackgroundColor, canvas);
                    }
                    else if (spin.isHoverControl(child)) {
                        spinBackgroundColor = colorInfo.getSpinBackgroundHoverColor();
                        drawElement.drawSpinButtonBackgroundHover(bckGrdRect, spinBackgroundColor, canvas);
                    }
                }
            } else {  //Spin Child View
                bckGrdRect.left = child.getLeft();
                bckGrdRect.top = child.getTop();
                bckGrdRect.right = child.getRight();
                bckGrdRect.bottom = child.getBottom();

                //draw box
                if (spin.isEnabled() && child.isEnabled()) {
                    if (spin.isTouchedControl(child)) {
                        spinBackgroundColor = colorInfo.getSpinExpanderBackgroundPushedColor();
                        spinValueDirectionColor = colorInfo.getSpinExpanderDirectionPushedColor();
                    }
                    else if (spin.isHoverControl(child)) {
                        spinBackgroundColor = colorInfo.getSpinExpanderBackgroundHoverColor();
                        spinValueDirectionColor = colorInfo.getSpinExpanderDirectionColor();
                    }
                    else {
                        spinBackgroundColor = colorInfo.getSpinBackgroundColor();
                        spinValueDirectionColor = colorInfo.getSpinExpanderDirectionColor();
                    }
                }
                else {
                    spinBackgroundColor = colorInfo.getSpinDisableBackgroundColor();
                    spinValueDirectionColor = colorInfo.getSpinDisableExpanderDirectionColor();
                }
                drawElement.drawSpinButtonExpanderBackground(bckGrdRect, spinBackgroundColor, direction, canvas);

                // Shrinks the child rect to a square on its shorter side, centered on the longer
                // one, so the arrow keeps its proportions. For example, a 16x30 child with centerY
                // 15 becomes top 7, bottom 23.
                if (bckGrdRect.width() < bckGrdRect.height()) {
                    int centerY = bckGrdRect.centerY();
                    bckGrdRect.top = centerY - bckGrdRect.width()/2;
                    bckGrdRect.bottom = bckGrdRect.top + bckGrdRect.width();
                }
                else {
                    int centerX = bckGrdRect.centerX();
                    bckGrdRect.left = centerX - bckGrdRect.height()/2;
                    bckGrdRect.right = bckGrdRect.left + bckGrdRect.height();
                }

                switch (direction) {
                    case Up:
                        drawElement.drawExpanderDirectionUp(bckGrdRect, getSize(SizeInfo.Type.SpinExpanderArrowSize), spinValueDirectionColor, canvas);
                        break;
                    case Down:
                        drawElement.drawExpanderDirectionDown(bckGrdRect, getSize(SizeInfo.Type.SpinExpanderArrowSize), spinValueDirectionColor, canvas);
                        break;
                    case Left:
                        if (isRTL()) {
                            drawElement.drawExpanderDirectionRight(bckGrdRect, getSize(SizeInfo.Type.SpinExpanderArrowSize), spinValueDirectionColor, canvas);
                        }
                        else {
                            drawElement.drawExpanderDirectionLeft(bckGrdRect, getSize(SizeInfo.Type.SpinExpanderArrowSize), spinValueDirectionColor, canvas);
                        }
                        break;
                    case Right:
                        if (isRTL()) {
                            drawElement.drawExpanderDirectionLeft(bckGrdRect, getSize(SizeInfo.Type.SpinExpanderArrowSize), spinValueDirectionColor, canvas);
                        }
                        else {
                            drawElement.drawExpanderDirectionRight(bckGrdRect, getSize(SizeInfo.Type.SpinExpanderArrowSize), spinValueDirectionColor, canvas);
                        }
                        break;
                }
            }
        }

        // Reset to the full bounds after the loop narrowed the rect; the border is drawn last so
        // it sits above the button backgrounds.
        bckGrdRect.set( 0, 0, spin.getWidth(), spin.getHeight() );
        drawElement.drawSpinButtonBorder(bckGrdRect, spinBorderColor, canvas);

        //draw focus
        if ( spin.hasFocus() ) {
            if (spin.getContainerType() == Attribute.ContainerType.Dialog) {
                drawElement.drawInnerFocusRect(bckGrdRect, canvas);
            }
        }

        RectObjectPool.releaseRect(bckGrdRect);
    }

	@Override
	public Size getSpinExpanderRangeMinSize(Spin spin) {
		Size size = new Size();
		int height = getSize(SizeInfo.Type.SpinMinHeight);
		// -1 is only a placeholder; every branch below overwrites it.
		int width = -1;
		
		if (spin.getContainerType() == Attribute.ContainerType.WorkspaceItem ||
            spin.getContainerType() == Attribute.ContainerType.WorkspaceNavigate ) {
			width = getSize(SizeInfo.Type.WorkspaceSpinExpanderRangeWidth);
		} else if (spin.getContainerType() == Attribute.ContainerType.ToolBoxRoot && isSimpleUI() ) {
            width = getSize(SizeInfo.Type.WorkspaceSpinExpanderRangeWidth);
        } else {
			width = getSize(SizeInfo.Type.SpinExpanderRangeWidth);
		}

		size.setHeight(height);
		size.setWidth(width);
		return size;
	}

	@Override
	public Size getSpinValueSize(Spin spin, String valueString) {
		// An empty value measures 0x0 and skips the minimum sizes; a null string throws here.
		if(valueString.length() == 0) {
			return new Size(0,0);
		}
		
		Size textSize = getTextBoundSize(valueString, getSize(SizeInfo.Type.SpinLabelFontSize), false);

        int spinLabelMinWidth;

        // The tool box root gets the workspace minimum width whether or not simple UI is on,
        // unlike the expander width.
        if(spin.getContainerType() == Attribute.ContainerType.WorkspaceItem ||
            spin.getContainerType() == Attribute.ContainerType.WorkspaceNavigate ||
            spin.getContainerType() == Attribute.ContainerType.ToolBoxRoot) {
            spinLabelMinWidth = getSize(SizeInfo.Type.WorkspaceSpinLabelMinWidth);
        } else {
            spinLabelMinWidth = getSize(SizeInfo.Type.SpinLabelMinWidth);
        }

        // The text size is raised to the minimums, never reduced. For example, text 18 wide with a
        // minimum of 40 reports 40.
        textSize.setWidth(Math.max(textSize.getWidth(), spinLabelMinWidth));
        textSize.setHeight( Math.max(textSize.getHeight(), getSize(SizeInfo.Type.SpinLabelMinHeight)) );
        return textSize;
	}

	@Override
	public Size getSpinUnitSize(Spin spin, String unitString) {
		// An empty unit measures 0x0 and skips the minimum sizes; a null string throws here.
		if(unitString.length() == 0) {
			return new Size(0,0);
		}
        int spinLabelMinWidth;

        // Unlike the value size, the tool box root is not included here and uses the plain label
        // minimum width.
        if(spin.getContainerType() == Attribute.ContainerType.WorkspaceItem ||
            spin.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
            spinLabelMinWidth = getSize(SizeInfo.Type.WorkspaceSpinUnitMinWidth);
        } else {
            spinLabelMinWidth = getSize(SizeInfo.Type.SpinLabelMinWidth);
        }

        Size textSize = getTextBoundSize(unitString, getSize(SizeInfo.Type.SpinLabelFontSize), false);
        textSize.setWidth(Math.max(textSize.getWidth(), spinLabelMinWidth));
        // Units use their own minimum height, not the label minimum height used for values.
        textSize.setHeight(Math.max(textSize.getHeight(), getSize(SizeInfo.Type.SpinUnitMinHeight)));

        return textSize;
	}


    /**
     * A null button gets the default dialog button size. A bottom-located button gets the fixed
     * bottom size. Any other button grows to fit its text but is never narrower than
     * DialogButtonWidth.
     */
    @Override
    public Size getDialogButtonSize(DialogButton button) {
        if (button == null) {
            return new Size(getSize(SizeInfo.Type.DialogButtonWidth), getSize(SizeInfo.Type.DialogButtonHeight));
        }
        else {
            if (button.isBottomLocated()) {
                return new Size(getSize(SizeInfo.Type.DialogButtonBottomWidth), getSize(SizeInfo.Type.DialogButtonBottomHeight));
            }
            else {
                // With 12 + 12 padding, text 60 gives 84, which beats a minimum of 80. Text 40
                // gives 64, so the width stays 80.
                int width = Math.max(getSize(SizeInfo.Type.ButtonTextPaddingLeft) + button.getTextBoundsWidth() + getSize(SizeInfo.Type.ButtonTextPaddingRight),getSize(SizeInfo.Type.DialogButtonWidth));
                return new Size(width, getSize(SizeInfo.Type.DialogButtonHeight));
            }
        }
    }

    /**
     * The returned Rect carries padding amounts per side, not coordinates. Passing true selects
     * the bottom dialog set.
     */
    @Override
    public Rect getDialogButtonAreaPadding(boolean isBottomDialog) {
        return isBottomDialog ? new Rect(getSize(SizeInfo.Type.DialogButtonBottomAreaPaddingLeft),
                getSize(SizeInfo.Type.DialogButtonBottomAreaPaddingTop),
                getSize(SizeInfo.Type.DialogButtonBottomAreaPaddingRight),
                getSize(SizeInfo.Type.DialogButtonBottomAreaPaddingBottom)) :
                new Rect(getSize(SizeInfo.Type.DialogButtonAreaPaddingLeft),
                        getSize(SizeInfo.Type.DialogButtonAreaPaddingTop),
                        getSize(SizeInfo.Type.DialogButtonAreaPaddingRight),
                        getSize(SizeInfo.Type.DialogButtonAreaPaddingBottom));
    }

    /**
     * Same as the boolean overload with false.
     */
    @Override
    public Rect getDialogButtonAreaPadding(){
        return new Rect(getSize(SizeInfo.Type.DialogButtonAreaPaddingLeft),
                getSize(SizeInfo.Type.DialogButtonAreaPaddingTop),
                getSize(SizeInfo.Type.DialogButtonAreaPaddingRight),
                getSize(SizeInfo.Type.DialogButtonAreaPaddingBottom));
    }

    @Override
    public int getDialogButtonMarginTop() {
        return getSize(SizeInfo.Type.DialogButtonMarginTop);
    }

    @Override
    public int getDialogBodyParentPaddingTop() {
        return getSize(SizeInfo.Type.DialogBodyParentPaddingTop);
    }

    @Override
    public int getDialogBorderThickness() {
        return getSize(SizeInfo.Type.DialogBorderThickness);
    }


    /**
     * The base button is drawn first so the color indicator and any expander are painted on top of
     * it.
     */
    @Override
    public void drawColorButton(ColorButton button, Canvas canvas) {
        drawButton(button, canvas);

        // A disabled button shows the shared disabled indicator color instead of its own color.
        if(button.isNoneColor() == false) {
            int indicatorColor;
            if(button.isEnabled()) {
                indicatorColor = button.getColor();
            } else {
                indicatorColor = colorInfo.getColorButtonIndicatorDisableColor();
            }
            if (button.getControlSkinType() == Attribute.ControlSkinType.ButtonFill) {
                drawElement.drawColorButtonPhoneButtonFillIndicator(button.isEnabled(), indicatorColor, getColorButtonPhoneFillIndicatorRect(button), canvas);
            }
            else {
                drawElement.drawColorButtonIndicator( indicatorColor, getColorButtonIndicatorRect(button), canvas);
            }
        } else {

            // With no color selected, a bitmap is drawn instead of a color fill. Its disabled form
            // is derived from the enabled bitmap through BitmapUtil.getDisableBitmap.
            Bitmap buttonIndicatorNone;
            Rect rt;
            // ButtonFill buttons use the phone fill indicator rect in both the color and no-color
            // paths.
            if(button.getControlSkinType() == Attribute.ControlSkinType.ButtonFill) {
                if(button.isEnabled()) {
                    buttonIndicatorNone = bitmapInfo.getColorButtonNonePhoneUIBitmap();
                } else {
                    buttonIndicatorNone = BitmapUtil.getDisableBitmap(bitmapInfo.getColorButtonNonePhoneUIBitmap());
                }
                rt = getColorButtonPhoneFillIndicatorRect(button);
            } else {
                if(button.isEnabled()) {
                    buttonIndicatorNone = bitmapInfo.getColorButtonNoneBitmap();
                } else {
                    buttonIndicatorNone = BitmapUtil.getDisableBitmap(bitmapInfo.getColorButtonNoneBitmap());
                }
                rt = getColorButtonIndicatorRect(button);
            }
            drawElement.drawColorButtonIndicatorNone(buttonIndicatorNone, rt, canvas);
            bitmapInfo.getColorButtonNoneBitmap();


        }

        if (isHnc2015() && button.getButtonType() == Button.ButtonType.Combo)
        {
            switch (button.getContainerType())
            {
                case ToolBoxRoot:
                    if(!button.isEnabled())
                        colorInfo.getExpanderForegroundDisabledColor();
                    else if((button.getDrawStatus() & (Attribute.DrawStatus.Pressed.getValue())) != 0
                            || (button.getDrawStatus() & (Attribute.DrawStatus.PopupOpened.getValue())) != 0)
                        colorInfo.getToolboxExpanderForegroundSelectedColor();
                    else
                        colorInfo.getToolboxExpanderForegroundColor();
                    break;

                case MenuBar:
                case ToolBox:
                case ToolBar:
                case Popup:
                case ListCombo:
                case ContextMenu:
                    if(button.isEnabled()) {
                        if ((button.getDrawStatus() & (Attribute.DrawStatus.Pressed.getValue())) == 0
                                && (button.getDrawStatus() & (Attribute.DrawStatus.PopupOpened.getValue())) == 0)
                            colorInfo.getPopupButtonExpanderForegroundColor();
                        else
                            colorInfo.getToolboxExpanderForegroundSelectedColor();
                    }
                    else
                        colorInfo.getPopupButtonDisableExpanderForegroundColor();
                    break;
                
                case Dialog:
                case DialogButton:
                case ColorPicker:
                    if (!button.isEnabled())
                        colorInfo.getButtonDialogDisableForegroundColor();
                    else if ((button.getDrawStatus() & Attribute.DrawStatus.Selected.getValue()) != 0) {
                        if ((button.getDrawStatus() & (Attribute.DrawStatus.PopupOpened.getValue())) != 0)
                            colorInfo.getButtonDialogExpanderSelectedColor();
                        else
                            colorInfo.getButtonDialogForegroundColor();
                    }

                    else if ((button.getDrawStatus() & Attribute.DrawStatus.Pressed.getValue()) != 0
                            || (button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) != 0)
                        colorInfo.getButtonDialogExpanderSelectedColor();
                    else
                        colorInfo.getButtonDialogForegroundColor();
                    break;
                default:
                    if(!button.isEnabled())
                        colorInfo.getButtonDisableForegroundColor();
                    else if((button.getDrawStatus() & Attribute.DrawStatus.Pressed.getValue()) == 0
                            && (button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) == 0)
                        colorInfo.getButtonForegroundExpanderColor();
                    else
                        colorInfo.getToolboxExpanderForegroundSelectedColor();
                    break;
            }

        }

        // The expander is drawn last so it sits above the indicator. This happens only for the
        // ButtonFill skin type.
        if(button.getControlSkinType() == Attribute.ControlSkinType.ButtonFill) {
            if (button.getExpandTarget() == Attribute.ExpandTarget.WorkspaceNavigation) {
                drawElement.drawWorkspaceNavigationExpander(getWorkspaceItemNavigationExpanderRect(button), button.getControlEnabled(), canvas); //navigation 모드일때
            } else {
                drawElement.drawWorkspaceExpanderDirectionDown(getWorkspaceItemNavigationExpanderRect(button), button.getControlEnabled(), canvas); //일반 combobox 모드일때
            }
        }

    }

    @Override
    public Rect getListComboListItemPaddingRect() {
        return new Rect(getSize(SizeInfo.Type.ListComboListItemPaddingLeft),
                getSize(SizeInfo.Type.ListComboListItemPaddingTop),
                getSize(SizeInfo.Type.ListComboListItemPaddingRight),
                getSize(SizeInfo.Type.ListComboListItemPaddingBottom));
    }

    @Override
    public void setListComboMargin(ListCombo listCombo) {
        // A filled expander takes no margin, so it reaches the control edges.
        if(!listCombo.getExpanderFill()) {
            listCombo.setControlMargin(getSize(SizeInfo.Type.ListComboMarginLeft), getSize(SizeInfo.Type.ListComboMarginTop), getSize(SizeInfo.Type.ListComboMarginRight), getSize(SizeInfo.Type.ListComboMarginBottom));
        }
        else {
            listCombo.setControlMargin(0, 0, 0, 0);
        }
    }

    /**
     * The expander rect object is reused further down for the border via set(), so every use of it
     * as the expander area has to come before that call.
     */
    @Override
    public void drawListCombo(ListCombo listCombo, Canvas canvas) {

        Rect rccombo = listCombo.getExpanderRect();
        int expanderColor = colorInfo.getListComboExpanderBackgroundColor();
        Bitmap expander = null;

        if (!listCombo.getExpanderFill()) {

            int listComboState = listCombo.getExpanderState();

            if (listCombo.isEnabled()) {
                // An open popup forces the pressed look whatever the expander state is. The
                // disabled branch overrides everything, including an open popup.
                if (listComboState == 0 || listComboState == 2 || listCombo.isPopupOpened()) {
                    expanderColor = colorInfo.getListComboExpanderBackgroundPressedColor();
                    expander = bitmapInfo.getExpanderArrowColorBitmap();
                } else if (listComboState == 9 || listComboState == 7) {
                    expanderColor = colorInfo.getListComboExpanderBackgroundHoverColor();
                    expander = bitmapInfo.getExpanderArrowGrayBitmap();
                } else {
                    expander = bitmapInfo.getExpanderArrowGrayBitmap();
                }
            } else {
                expanderColor = colorInfo.getListComboExpanderBackgroundDisabledColor();
                expander = bitmapInfo.getExpanderArrowDisableBitmap();
            }

            drawElement.drawListComboExpanderBackground(rccombo, expanderColor, canvas);

            Bitmap bitmap = listCombo.getBitmap();
            if(bitmap != null) {
                // Both pooled rects are released after drawing. The icon area is padding.left +
                // bitmap size + twice the bitmap margin wide and spans the full height, e.g. 8 +
                // 24 + 2*4 = 40. applyLayoutDirection mirrors it when the layout is right-to-left.
                Rect padding = RectObjectPool.getRect(getListComboPadding());
                Rect rcBitmap = applyLayoutDirection(RectObjectPool.getRect(0, 0, padding.left + getListComboBitmapSize() + getListComboBitmapMargin()*2, listCombo.getHeight()),
                        listCombo.getWidth(), listCombo.getHeight());
                drawElement.drawListComboIconImage(rcBitmap, bitmap, canvas);
                RectObjectPool.releaseRect(rcBitmap);
                RectObjectPool.releaseRect(padding);
            }

        }

        // From here on the rect covers the whole control, for the border.
        rccombo.set(0, 0, listCombo.getWidth(), listCombo.getHeight());

        // Workspace item and workspace navigation containers draw no border.
        if (listCombo.getContainerType() != Attribute.ContainerType.WorkspaceItem
                && listCombo.getContainerType() != Attribute.ContainerType.WorkspaceNavigate ) {

            drawElement.drawButtonBorder(rccombo, colorInfo.getButtonDialogBorderColor(), canvas);

        }
    }

    /**
     * Total horizontal popup padding, left plus right.
     */
    @Override
    public int getListComboPopupMarginWidth() {
        return getSize(SizeInfo.Type.PopupPaddingLeft) + getSize(SizeInfo.Type.PopupPaddingRight);
    }

    @Override
    public int getListComboItemMargin() {
        return getSize(SizeInfo.Type.ListComboItemMargin);
    }

    @Override
    public int getListComboItemSize() {
        return getSize(SizeInfo.Type.ListComboItemSize);
    }

    @Override
    public int getListComboBitmapSize() {
        return getSize(SizeInfo.Type.ListComboBitmapSize);
    }

    @Override
    public int getListComboBitmapMargin() {
        return getSize(SizeInfo.Type.ListComboBitmapMargin);
    }

    @Override
    public Rect getListComboPadding() {
        return new Rect(getSize(SizeInfo.Type.ListComboPaddingLeft),
                getSize(SizeInfo.Type.ListComboPaddingTop),
                getSize(SizeInfo.Type.ListComboPaddingRight),
                getSize(SizeInfo.Type.ListComboPaddingBottom));
    }


    @Override
    public void Check_init(Check check) {
        check.setControlPadding(
                getSize(SizeInfo.Type.CheckPaddingLeft),
                getSize(SizeInfo.Type.CheckPaddingTop),
                getSize(SizeInfo.Type.CheckPaddingRight),
                getSize(SizeInfo.Type.CheckPaddingBottom));
    }

    @Override
    public void Check_setMargin(Check check) {
        int left, top, right, bottom;
        // Under right-to-left the Left and Right size types are swapped, so each side gets the
        // size meant for its visual position.
        if (check.getContainerType() == Attribute.ContainerType.WorkspaceItem
                || check.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
            left = getSize(isRTL() ? SizeInfo.Type.CheckWorkspaceMarginRight : SizeInfo.Type.CheckWorkspaceMarginLeft);
            top = getSize(SizeInfo.Type.CheckWorkspaceMarginTop);
            right = getSize(isRTL() ? SizeInfo.Type.CheckWorkspaceMarginLeft : SizeInfo.Type.CheckWorkspaceMarginRight);
            bottom = getSize(SizeInfo.Type.CheckWorkspaceMarginBottom);
        }
        else {
            left = getSize(isRTL() ? SizeInfo.Type.CheckMarginRight : SizeInfo.Type.CheckMarginLeft);
            top = getSize(SizeInfo.Type.CheckMarginTop);
            right = getSize(isRTL() ? SizeInfo.Type.CheckMarginLeft : SizeInfo.Type.CheckMarginRight);
            bottom = getSize(SizeInfo.Type.CheckMarginBottom);
        }
        
        check.setControlMargin(left, top, right, bottom);
    }

    @Override
    public void Check_draw(Check check, Canvas canvas) {
        int state = check.getState();
        int checked = check.getControlChecked();
        boolean enabled = check.getControlEnabled();
        // Check reuses the radio color set for both its enabled and disabled looks.
        int outlineColor = enabled ? colorInfo.getRadioOutlineColor() : colorInfo.getRadioDisableOutlineColor();
        int fillColor = enabled ? colorInfo.getRadioFillColor() : colorInfo.getRadioDisableFillColor();
        int bitmapColor = enabled ? colorInfo.getRadioCheckedColor() : colorInfo.getRadioDisableCheckedColor();
        int captionColor = enabled ? colorInfo.getRadioTextColor() : colorInfo.getRadioDisableTextColor();

        // States 9 and 7 take the hover colors and states 0 and 2 take the pressed colors. Only
        // the outline and check mark change; fill and caption keep their enabled or disabled
        // colors.
        if(state == 9 || state == 7) {
            outlineColor = colorInfo.getCheckIconRectHoverColor();
            bitmapColor = colorInfo.getCheckIconRectHoverColor();
        } else if(state == 0 || state == 2) {
            outlineColor = colorInfo.getCheckIconRectPressedColor();
            bitmapColor = colorInfo.getCheckIconRectPressedColor();
        }

        // Draw Check icon.
        Rect rtCheck;
        // This pooled rect is reused: Check_getCaptionRect overwrites it with the caption bounds,
        // so the icon has to be drawn before that call. It is released only once, at the end of
        // the method.
        rtCheck = Check_getBitmapRect(check, RectObjectPool.getRect());

        // Workspace containers draw a bitmap instead of outline plus mark. Only checked value 1
        // shows the selected bitmap; every other value shows the normal one.
        if (check.getContainerType() == Attribute.ContainerType.WorkspaceItem
                || check.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {

            Bitmap bitmap;
            switch(check.getControlChecked()) {
                case 1:
                    bitmap = bitmapInfo.getCheckSelectedBitmap();
                    break;
                case 2:
                    bitmap = bitmapInfo.getCheckNormalBitmap();
                    break;
                case 3:
                    bitmap = bitmapInfo.getCheckNormalBitmap();
                    break;

                default:
                    bitmap = bitmapInfo.getCheckNormalBitmap();
                    break;
            }

            // A disabled workspace check derives its image from the chosen bitmap rather than
            // using a separate disabled asset.
            if(!check.getControlEnabled()) {
                bitmap = BitmapUtil.getDisableBitmap(bitmap);
            }

            drawElement.drawCheckBitmap(rtCheck, bitmap, canvas);

        }
        else {
            drawElement.drawCheckOutline(rtCheck, state, outlineColor, fillColor, canvas);
            drawElement.drawCheckBitmap(rtCheck, checked, bitmapColor, canvas);
        }

        if(check.hasCaption() == true) {
            // Draw Check caption.
            rtCheck = Check_getCaptionRect(check, rtCheck);
            drawElement.drawCheckCaption(rtCheck, check.getCaption(), captionColor, getTypeface(), canvas);
            // The focus rect is drawn only around the caption, so a focused check with no caption
            // gets none, and only inside a Dialog container.
            if (check.hasFocus() && check.getContainerType() == Attribute.ContainerType.Dialog) {
                drawElement.drawOuterFocusRect(rtCheck, canvas);
            }
        }
        RectObjectPool.releaseRect(rtCheck);
    }

    /**
     * Width is icon + gap + caption, with the gap added only when there is a caption. Height is
     * the larger of the icon and the caption. Icon 20, gap 6 and caption 50x16 give 76x20 before
     * the control padding is applied.
     */
    @Override
    public Size Check_getMinSize(Check check) {
        Size sizeCaption;
        Size sizeTotal = new Size(0, 0);
        int marginBetweenIconAndCaption = 0;

        int iconSize = getSize(SizeInfo.Type.CheckIconSize);

        if(check.hasCaption() == true) {
            sizeCaption = drawElement.getCheckCaptionTextSize(check.getCaption(), getTypeface(), getSize(SizeInfo.Type.CheckFontSize));
            marginBetweenIconAndCaption = getSize(SizeInfo.Type.CheckSpaceBetweenIconAndCaption);
        } else {
            sizeCaption = new Size(0, 0);
        }

        sizeTotal.setWidth(marginBetweenIconAndCaption + iconSize + sizeCaption.getWidth());
        sizeTotal.setHeight(Math.max(iconSize, sizeCaption.getHeight()));

        AlignUtil.inflate(sizeTotal,
                check.getControlPaddingLeft(),
                check.getControlPaddingTop(),
                check.getControlPaddingRight(),
                check.getControlPaddingBottom());

        return sizeTotal;
    }

    /**
     * The icon is a square iconWidth on each side, at the left padding and centered vertically,
     * then mirrored for right-to-left. Workspace containers size it from the normal check bitmap
     * instead of CheckIconSize.
     */
    private Rect Check_getBitmapRect(Check check, Rect rect) {
        Size boundSize = new Size(check.getWidth(), check.getHeight());
        boolean isWorkspace = check.getContainerType() == Attribute.ContainerType.WorkspaceItem
                || check.getContainerType() == Attribute.ContainerType.WorkspaceNavigate;

        int iconWidth;
        if (isWorkspace) {
            iconWidth = bitmapInfo.getCheckNormalBitmap().getWidth();
        }
        else {
            iconWidth  = getSize(SizeInfo.Type.CheckIconSize);
        }

        Point canvasPoint = new Point(check.getControlPaddingLeft(), AlignUtil.getStartForCenter(check.getHeight(), iconWidth));
        AlignUtil.setRectFromLTWH(rect, canvasPoint.getX(), canvasPoint.getY(), iconWidth, iconWidth);

        return applyLayoutDirection(rect, boundSize.getWidth(), boundSize.getHeight());
    }

    /**
     * Writes into the rect passed in and returns it. The caption starts after the left padding,
     * icon width and icon-caption spacing, and is centered vertically on its own text height.
     */
    private Rect Check_getCaptionRect(Check check, Rect iconRect) {
        Size boundSize = new Size(check.getWidth(), check.getHeight());
        boolean isWorkspace = check.getContainerType() == Attribute.ContainerType.WorkspaceItem
                || check.getContainerType() == Attribute.ContainerType.WorkspaceNavigate;
        int iconWidth;
        if (isWorkspace) {
            iconWidth = bitmapInfo.getCheckNormalBitmap().getWidth();
        }
        else {
            iconWidth = getSize(SizeInfo.Type.CheckIconSize);
        }

        Size captionSize = drawElement.getCheckCaptionTextSize(check.getCaption(), getTypeface(), getSize(SizeInfo.Type.CheckFontSize));
        
        Point canvasPoint = new Point(check.getControlPaddingLeft(), AlignUtil.getStartForCenter(boundSize.getHeight(), captionSize.getHeight()));
        AlignUtil.offset(canvasPoint, iconWidth + getSize(SizeInfo.Type.CheckSpaceBetweenIconAndCaption), 0);
        AlignUtil.setRectFromLTWH(iconRect, canvasPoint.getX(), canvasPoint.getY(), captionSize.getWidth(), captionSize.getHeight());

        return applyLayoutDirection(iconRect, boundSize.getWidth(), boundSize.getHeight());
    }

    /**
     * Under right-to-left the left and right padding sizes are swapped; top and bottom are
     * unchanged.
     */
    @Override
    public void Radio_init(Radio radio) {
        if(isRTL())
            radio.setControlPadding(getSize(SizeInfo.Type.RadioButtonPaddingRight), getSize(SizeInfo.Type.RadioButtonPaddingTop), getSize(SizeInfo.Type.RadioButtonPaddingLeft), getSize(SizeInfo.Type.RadioButtonPaddingBottom));
        else
            radio.setControlPadding(getSize(SizeInfo.Type.RadioButtonPaddingLeft), getSize(SizeInfo.Type.RadioButtonPaddingTop), getSize(SizeInfo.Type.RadioButtonPaddingRight), getSize(SizeInfo.Type.RadioButtonPaddingBottom));
    }
	@Override
	public void drawButtonExpanderRightDown(Button btn, int remainSizeWidth, Canvas g) {
		// The expander is filled with the same state-dependent color as the toolbar combo rect, so
		// it follows pressed, hover and selected states.
		int backgroundColor = getButtonToolBarComboRectBackgroundColor(btn);
		drawElement.drawExpanderDirectionRightDown(getButtonExpanderRightDownRect(btn), backgroundColor, remainSizeWidth, g);
	}
	@Override
	public Rect getButtonExpanderRightDownRect(Button btn) {
		// The pooled rect only holds the button bounds for alignment; the result is always a newly
		// allocated Rect.
		Rect r = RectObjectPool.getRect();
		r.set(0, 0, btn.getWidth(), btn.getHeight());
		int width = 0;
		int height = 0;
		int paddingRight = 0;
		int paddingBottom = 0;
		// The expander is a square whose side is ButtonRightDownExpanderSize.
		width = height = getSize(SizeInfo.Type.ButtonRightDownExpanderSize);
		if (btn.getControlSkinType() == ControlSkinType.ButtonFill) {
			// ButtonFill buttons leave out the bottom border thickness from the alignment area and
			// take their right inset from the button's own right padding.
			r.bottom -= getSize(SizeInfo.Type.ButtonBorderThickness);
			paddingRight = btn.getControlPaddingRight();
			paddingBottom = getSize(SizeInfo.Type.ButtonExpanderAreaButtonFillPadding);
		} else {
			paddingRight = paddingBottom = getSize(SizeInfo.Type.ButtonExpanderAreaPadding);
		}
		Point p = AlignUtil.align(r, width, height, 2, 2);
		// Negative offsets move the aligned square left and up by the paddings. For example, an
		// expander aligned at (80, 30) with padding 4 ends at (76, 26).
		AlignUtil.offset(p, -paddingRight, -paddingBottom);
		// The rect is built in button-local coordinates, so the button's width and height are what
		// applyLayoutDirection gets as the reference frame.
		return applyLayoutDirection(new Rect(p.getX(), p.getY(), p.getX() + width, p.getY() + height ), btn.getWidth(), btn.getHeight());
	}
	
	
	@Override
	public Rect getButtonExpanderWorkspaceArrowRect(Button btn) {
		Rect r = RectObjectPool.getRect();
		r.set(0, 0, btn.getWidth(), btn.getHeight());
		int width = 0;
		int height = 0;
		int paddingRight = 0;
		int paddingBottom = 0;
		width = height = getSize(SizeInfo.Type.ButtonRightDownExpanderSize);
		if (btn.getControlSkinType() == ControlSkinType.ButtonFill) {
			r.bottom -= getSize(SizeInfo.Type.ButtonBorderThickness);
			paddingRight = btn.getControlPaddingRight();
			paddingBottom = getSize(SizeInfo.Type.ButtonExpanderAreaButtonFillPadding);
		} else {
			paddingRight = paddingBottom = getSize(SizeInfo.Type.ButtonExpanderAreaPadding);
		}
		Point p = AlignUtil.align(r, width, height, 2, 2);
		AlignUtil.offset(p, -paddingRight, -paddingBottom);
		Rect rc = applyLayoutDirection(new Rect(p.getX(), p.getY(), p.getX() + width, p.getY() + height ), btn.getWidth(), btn.getHeight());
		return rc;
	}

	@Override
	public void setButtonTextSplitInfo(Button btn) {
		// A null caption gives two empty lines rather than a caption line.
		if(btn.getCaption()==null){
			btn.setTextSplitInfo("", "");
			return;
		}
		DebugLog.d("DEV", "buttonSplit // "+btn.getCaption()+", "+drawElement.getTextBoundSize(btn.getCaption(), null, getButtonFontSize(btn), false).getWidth());
		// Split the caption at the space or slash that best balances both lines
		int nSplitIndex = 0;
		// Starting at the full length means a candidate must make the longer side strictly shorter
		// than the whole caption. A lone "/" is never split.
		int nSplitGap = btn.getCaption().length();
		boolean isSlash = false;
		for (int index = 0; index < btn.getCaption().length() ; index++) {
			if (btn.getCaption().charAt(index) == ' ') {
				int leftLength = btn.getCaption().substring(0, index).length();
				// At a space, the space itself belongs to neither line.
				int rightLength = btn.getCaption().substring(index + 1, btn.getCaption().length()).length();
				int nGap = Math.max(leftLength, rightLength);
				if (nGap < nSplitGap) {
					nSplitIndex = index;
					nSplitGap = nGap;
					isSlash = false;
				}
			} else if (btn.getCaption().charAt(index) == '/') {
				int leftLength = btn.getCaption().substring(0, index).length();
				// At a slash, the right side counts the slash itself, but the split lands after
				// it, so the slash ends the first line. "ab/cd" gives gap 3 and the lines "ab/"
				// and "cd".
				int rightLength = btn.getCaption().substring(index, btn.getCaption().length()).length();
				int nGap = Math.max(leftLength, rightLength);
				if (nGap < nSplitGap) {
					nSplitIndex = index + 1;
					nSplitGap = nGap;
					isSlash = true;
				}
			}
		}
		// Index 0 means no split was found. A space at position 0 also lands here, so the caption
		// stays on one line.
		if (nSplitIndex == 0) {
			btn.setTextSplitInfo(btn.getCaption(), "");
		} else if(isSlash){
			btn.setTextSplitInfo(btn.getCaption().substring(0, nSplitIndex), btn.getCaption().substring(nSplitIndex, btn.getCaption().length()));
		} else if(!isSlash) {
			btn.setTextSplitInfo(btn.getCaption().substring(0, nSplitIndex), btn.getCaption().substring(nSplitIndex + 1, btn.getCaption().length()));
		}
	}
	@Override
	public Size getButtonMinSize(Button btn) {
		int width = 0;
		int height = 0;

		int expanderRangeWidth = 0;
		switch (btn.getContainerType()) {
			case ToolBoxRoot:
				if (isSimpleUI() && isLandspace()) {
					
					// In simple landscape UI the icon and the text sit side by side on one line,
					// with the image-text offset added only when the caption is visible.
					int textWidth = btn.getVisibleCaption() == true ? btn.getTextBoundsWidth() + getSize(SizeInfo.Type.ToolBoxChildLandscapeImageTextOffset) : 0;
					width = btn.getControlPaddingLeft() + btn.getBitmapWidth() +  textWidth + btn.getControlPaddingRight();
					if (btn.getButtonType() == ButtonType.Combo) {
						width += getSize(SizeInfo.Type.ToolBoxChildLandscapeComboExpanderSize);
					} else if (btn.getButtonType() == ButtonType.TwoPart) {
						width += getSize(SizeInfo.Type.ToolBoxChildLandscapeTwoPartExpanderSize);
					}
					break;
				} else {
					int textWidth = btn.getTextSplitInfo().getTextBoundsWidthLine2();
					if (btn.getButtonType() == ButtonType.Combo || btn.getButtonType() == ButtonType.TwoPart) {
						textWidth += getSize(SizeInfo.Type.ToolBoxChildPortraitExpanderOffset) + bitmapInfo.getExpanderArrowBitmap().getWidth();
					}
					int contentWidth = Math.max(btn.getBitmapWidth(), Math.max(btn.getTextSplitInfo().getTextBoundsWidthLine1(), textWidth));
					width = btn.getControlPaddingLeft() + contentWidth + btn.getControlPaddingRight();
				}
				break;
			case MenuBar:
			case ToolBox:
			case ToolBar:
			case Popup:
			case ListCombo:
				// A popup-style row is iconRange + padL + text + padR + expanderRange. For
				// example, 40 + 8 + 100 + 8 + 20 gives 176, before any shortcut offset and width.
				width = getSize(SizeInfo.Type.PopupChildIconRangeWidth) + btn.getControlPaddingLeft() + btn.getTextBoundsWidth() + btn.getControlPaddingRight() + getSize(SizeInfo.Type.PopupChildExpanderRangeWidth);
				if(btn.isShowShortCut()){
					width = width + getSize(SizeInfo.Type.ButtonShortCutOffset) +btn.getShortCutBoundsWidth();
				}
				break;
			case ToolBarRoot:
			case PopupColorPicker:
				width = btn.getControlPaddingLeft() + btn.getBitmapWidth() + btn.getControlPaddingRight();
				if (btn.getButtonType() == ButtonType.TwoPart || btn.getButtonType() == ButtonType.Combo) {
					width += getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
				}
				break;
			case Dialog:
			case DialogButton:
			case TabItem:
			case ColorPicker:
			case WorkspaceItem:
			case WorkspaceNavigate:
				if(btn.getButtonType() == ButtonType.TwoPart|| btn.getButtonType() == ButtonType.Combo){
					if(btn.getContainerType() == Attribute.ContainerType.WorkspaceItem || btn.getContainerType() == Attribute.ContainerType.WorkspaceNavigate ||btn.getContainerType() == Attribute.ContainerType.ColorPicker){
						expanderRangeWidth = getSize(SizeInfo.Type.WorkspaceItemNavigationExpanderSize);
					}else{
						expanderRangeWidth = getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
					}
				}
				if (btn.getBitmap() != null) {
					if (btn.getVisibleCaption() && btn.getCaption() != null && !btn.getCaption().isEmpty()) {
						// The left padding is counted twice: once before the bitmap and once as
						// the gap between bitmap and text. An empty caption drops the text part.
						width = expanderRangeWidth + (btn.getControlPaddingLeft() + btn.getBitmapWidth() + btn.getControlPaddingLeft() + btn.getTextBoundsWidth() + btn.getControlPaddingRight());
					} else {
						width = expanderRangeWidth + (btn.getControlPaddingLeft() + btn.getBitmapWidth() + btn.getControlPaddingRight());
					}
				} else {
					if (btn.getVisibleCaption() && btn.getCaption() != null) {
						// Without a bitmap, a visible non-null caption keeps both paddings even
						// when it is empty. With no visible caption the width is 0, expander
						// included.
						width = expanderRangeWidth + (btn.getControlPaddingLeft() + btn.getTextBoundsWidth() + btn.getControlPaddingRight());
					} else {
						width = 0;
					}
				}
				break;
			case MenuBarRoot:
			case MenuBarRootItemPanel:
			case ActionBar:
				if (btn.getBitmap() != null) {
					if (btn.getVisibleCaption() && btn.getCaption() != null && btn.getCaption().compareTo("") != 0) {
						width = btn.getControlPaddingLeft() + btn.getBitmapWidth() + btn.getControlPaddingLeft() + btn.getTextBoundsWidth() + btn.getControlPaddingRight();
					} else {
						width = btn.getControlPaddingLeft() + btn.getBitmapWidth() + btn.getControlPaddingRight();
					}
				} else {
					if (btn.getVisibleCaption() && btn.getCaption() != null) {
						width = btn.getControlPaddingLeft() + btn.getTextBoundsWidth() + btn.getControlPaddingRight();
					} else {
						width = 0;
					}
				}

				// The minimum width is applied before the TwoPart expander width, so that width
				// always adds on top of MenuBarChildMinWidth.
				if (width < getSize(SizeInfo.Type.MenuBarChildMinWidth)) {
					width = getSize(SizeInfo.Type.MenuBarChildMinWidth);
				}
				if (btn.getExpanderDirection() != ExpanderDirection.None && btn.getButtonType() == ButtonType.TwoPart) {
					width += getSize(SizeInfo.Type.MenuBarChildExpanderRangeWidth);
				}
				break;
			case ContextMenu:
				// Phone context menus are sized to their text alone. Other context menus use the
				// popup row layout, including the shortcut.
				if(getContextMenuType() == ContextMenuType.Phone){
					width = btn.getControlPaddingLeft() + btn.getTextBoundsWidth() + btn.getControlPaddingRight();
					if (btn.getButtonType() == ButtonType.TwoPart) {
						width += getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
					}
				}else{
					width = getSize(SizeInfo.Type.PopupChildIconRangeWidth) + btn.getControlPaddingLeft() + btn.getTextBoundsWidth() + btn.getControlPaddingRight() + getSize(SizeInfo.Type.PopupChildExpanderRangeWidth);
					if(btn.isShowShortCut()){
						width = width + getSize(SizeInfo.Type.ButtonShortCutOffset) +btn.getShortCutBoundsWidth();
					}
				} 
				break;
			case ToolBoxScrollButton:
				Bitmap bmp = bitmapInfo.getToolBoxScrollButtonPrevExpender();
				width = btn.getControlPaddingLeft() + getSize(SizeInfo.Type.ToolBoxScrollButtonBorderMarginLeft) + bmp.getWidth() + btn.getControlPaddingRight() + getSize(SizeInfo.Type.ToolBoxScrollButtonBorderMarginRight);
				break;
			case WorkspaceTab:
			case Tab:
				width = btn.getControlPaddingLeft() + btn.getControlPaddingRight();
				if (btn.getBitmap() != null) {
					width += btn.getBitmapWidth();
				} else {
					width += btn.getTextBoundsWidth();
				}
				break;
			case Workspace:
				width = btn.getControlPaddingLeft() + btn.getBitmapWidth() + btn.getControlPaddingRight();
				break;
			case StatusBar:
				if (btn.getBitmapWidth() > 0) {
					// The content offset between icon and text is added only when both are
					// present, so the else branch adds 0.
					int nGap = 0;
					if (btn.getTextBoundsWidth() > 0) {
						nGap = getSize(SizeInfo.Type.StatusBarChildContentOffset);
						width = btn.getControlPaddingLeft() + btn.getBitmapWidth() + (btn.getTextBoundsWidth() + nGap) + btn.getControlPaddingRight();
					} else {
						width = btn.getControlPaddingLeft() + btn.getBitmapWidth() + nGap + btn.getControlPaddingRight();
					}
				} else {
					width = btn.getControlPaddingLeft() + btn.getTextBoundsWidth() + btn.getControlPaddingRight();
				}
				break;
			case None:
				break;
			default:
				// Any container not listed is sized like a popup row, without the shortcut.
				width = getSize(SizeInfo.Type.PopupChildIconRangeWidth) + btn.getControlPaddingLeft() + btn.getTextBoundsWidth() + btn.getControlPaddingRight() + getSize(SizeInfo.Type.PopupChildExpanderRangeWidth);
				break;
		}

		switch (btn.getContainerType()) {
			case ToolBoxRoot:
				if (isSimpleUI() && isLandspace()) {
					int maxHeight = Math.max(btn.getBitmapHeight(), btn.getTextBoundsHeight());
					height = btn.getControlPaddingTop() + maxHeight + btn.getControlPaddingBottom();
					break;
				} else {
					// Portrait toolbox buttons use fixed icon and text range heights, whatever
					// their content.
					height = getSize(SizeInfo.Type.ToolBoxChildIconRangeHeight) + getSize(SizeInfo.Type.ToolBoxChildTextRangeHeight);
				} break;
			case MenuBar:
			case ToolBox:
			case ToolBar:
			case Popup:
			case ListCombo:
				height = getSize(SizeInfo.Type.PopupChildRangeHeight);
				break;

			case ToolBarRoot:
				height = btn.getControlPaddingTop() + btn.getBitmapHeight() + btn.getControlPaddingBottom();
				break;
			case Dialog:
			case DialogButton:
			case TabItem:
			case ColorPicker:
				if (btn.getVisibleCaption() == false) {
					height = btn.getControlPaddingTop() + btn.getBitmapHeight() + btn.getControlPaddingBottom();
				} else {
					int maxHeight = Math.max(btn.getBitmapHeight(), btn.getTextBoundsHeight());
					height = btn.getControlPaddingTop() + maxHeight + btn.getControlPaddingBottom();
				}
				break;
			case MenuBarRoot:
			case MenuBarRootItemPanel:
				height = isSimpleUI() ? getSize(SizeInfo.Type.MenuBarChildButtonHeight) : getMenubarChildRangeHeight();
				break;
			case ActionBar:
				height = getMenubarChildRangeHeight();
				break;
			case ContextMenu:
				if(getContextMenuType() == ContextMenuType.Phone){
					height = btn.getControlPaddingTop() + btn.getTextBoundsHeight() + btn.getControlPaddingBottom();
				}else{
					height = getSize(SizeInfo.Type.PopupChildRangeHeight);
				} 
				break;
			case ToolBoxScrollButton:
				Bitmap bmp = bitmapInfo.getToolBoxScrollButtonPrevExpender();
				height = btn.getControlPaddingTop() + getSize(SizeInfo.Type.ToolBoxScrollButtonBorderMarginTop) + bmp.getHeight() + btn.getControlPaddingBottom() + getSize(SizeInfo.Type.ToolBoxScrollButtonBorderMarginBottom);
				break;
			case WorkspaceItem:
			case WorkspaceNavigate:
				// ButtonFill workspace items use a fixed minimum height, whatever the bitmap or
				// caption.
				if(btn.getControlSkinType() == Attribute.ControlSkinType.ButtonFill){
					height = getSize(SizeInfo.Type.ButtonWorkSpaceItemPhoneFillMinHeight);
				}else{
					if (btn.getVisibleCaption() == false) {
						height = btn.getControlPaddingTop() + btn.getBitmapHeight() + btn.getControlPaddingBottom();
					} else {
						int maxHeight = Math.max(btn.getBitmapHeight(), btn.getTextBoundsHeight());
						height = btn.getControlPaddingTop() + maxHeight + btn.getControlPaddingBottom();
					}
				}
				break;
			case WorkspaceTab:
			case Tab:
				height = btn.getControlPaddingTop() + btn.getControlPaddingBottom();
				if (btn.getBitmap() != null) {
					height += btn.getBitmapHeight();
				} else {
					height += btn.getTextBoundsHeight();
				}
				break;
			case Workspace:
				height = btn.getControlPaddingTop() + btn.getBitmapHeight() + btn.getControlPaddingBottom();
				break;
			case StatusBar:
				height = btn.getControlPaddingTop() + btn.getBitmapHeight() + btn.getControlPaddingBottom();
				break;
			case None:
				break;
			default:

				int maxHeight = Math.max(btn.getBitmapHeight(), btn.getTextBoundsHeight());
				height = btn.getControlPaddingTop() + maxHeight + btn.getControlPaddingBottom();
				break;
		}
		return new Size(width, height);
	}

	@Override
	public int getButtonToolBarComboRectBackgroundColor(Button btn) {
		int nColor = 0;
		int nDrawStatus = btn.getDrawStatus();
		if ((nDrawStatus & Attribute.DrawStatus.Disabled.getValue()) != 0) {
			nColor = colorInfo.getButtonBackgroundColor();
		}
		if ((nDrawStatus & Attribute.DrawStatus.Pressed.getValue()) != 0) {
			if (btn.getControlSkinType() == ControlSkinType.ButtonFill) {
				nColor = colorInfo.getWorksapceItemButtonClickedBackgroundPhoneUIColor();
				return nColor;
			} else {
				nColor = colorInfo.getToolbarButtonClickedBackgroundColor();
				return nColor;
			}
		} else if ((nDrawStatus & Attribute.DrawStatus.Hover.getValue()) != 0) {
			nColor = colorInfo.getToolbarButtonHoverBackgroundColor();
			return nColor;
		} else {
			if ((nDrawStatus & Attribute.DrawStatus.PopupOpened.getValue()) != 0 ||
					(nDrawStatus & Attribute.DrawStatus.Selected.getValue()) != 0) {
				if (btn.getControlSkinType() == ControlSkinType.ButtonFill) {
					nColor = colorInfo.getWorksapceItemButtonClickedBackgroundPhoneUIColor();
					return nColor;
				} else {
					nColor = colorInfo.getToolbarButtonToggleCheckedBackgroundColor();
					return nColor;
				}
			} else {
				if ((nDrawStatus & Attribute.DrawStatus.Focus.getValue()) != 0) {
					if (btn.getControlSkinType() == ControlSkinType.ButtonFill) {
						nColor = colorInfo.getButtonBackgroundColor();
						return nColor;
					} else {
						nColor = colorInfo.getToolbarButtonHoverBackgroundColor();
						return nColor;
					}
				} else {
					nColor = colorInfo.getButtonBackgroundColor();
					return nColor;
				}
			}
		}
	}

	@Override
	public int getButtonFontSize(Button btn) {
		// Only MenuBarRoot gets the menu bar font size. MenuBarRootItemPanel and any container not
		// listed fall back to ButtonFontSize.
		if (btn.getContainerType() == ContainerType.MenuBarRoot) {
			return getSize(SizeInfo.Type.MenuBarChildFontSize);
		} else if (btn.getContainerType() == ContainerType.DialogButton) {
			return getSize(SizeInfo.Type.DialogButtonFontSize);
		} else if (btn.getContainerType() == ContainerType.Spin) {
			return getSize(SizeInfo.Type.SpinNumberButtonFontSize);
		} else if (btn.getContainerType() == ContainerType.MenuBar || btn.getContainerType() == ContainerType.ToolBar || btn.getContainerType() == ContainerType.ToolBox || btn.getContainerType() == ContainerType.Popup || btn.getContainerType() == ContainerType.ListCombo) {
			return getSize(SizeInfo.Type.popupChildFontSize);
		} else if (btn.getContainerType() == ContainerType.WorkspaceNavigateBackButton) {
			return getSize(SizeInfo.Type.WorkspaceNavigateBackButtonFontSize);
		} else {
			return getSize(SizeInfo.Type.ButtonFontSize);
		}
	}

	/**
	 * Draws one button in its own coordinates (0,0 to width,height) in a fixed order: background,
	 * image, then either the toggle check, caption and separators or the dialog-style border,
	 * check and caption, then the fill separator, the expander and the focus rect. Later steps
	 * paint over earlier ones.
	 */
	@Override
	public void drawButton(Button button, Canvas canvas) {

	Button.ExpanderDirection direction = button.getExpanderDirection();

	boolean useExpanderBitmap = false;
	// Only Combo and TwoPart buttons with a Down expander start with the bitmap expander. The 2015
	// branches of the color switch can turn it on again for any type and direction.
	if (button.getButtonType() == Button.ButtonType.Combo || button.getButtonType() == Button.ButtonType.TwoPart) useExpanderBitmap = true;
	if (direction != Button.ExpanderDirection.Down) useExpanderBitmap = false;

	Bitmap anchor = null;

	// Stroke size for expanders drawn as vectors. It is not used when a bitmap anchor is drawn.
	int width = getSize(SizeInfo.Type.ButtonExpanderSize);
	int foreground;
	int rightDownForeground;

	Rect toolBoxExpanderRect = null;

	boolean isMenuBarRoot = false;
	
	// Every branch, including default, must assign both foreground and rightDownForeground. A new
	// case that skips either will not compile, because both are read later without an initial
	// value.
	switch (button.getContainerType()) {
	    case MenuBar:
	    case ToolBox:
	    case ToolBar:
	    case Popup:
	    case ListCombo:
			// 2015버전일 경우 메뉴바, 툴박스, 툴바, 팝업, 콤보박스 모두 적용 
			if (isHnc2015() == true) useExpanderBitmap = true;
	    	if (!button.isEnabled()) {
				foreground = colorInfo.getPopupButtonDisableExpanderForegroundColor();
				rightDownForeground =  colorInfo.getButtonDisableForegroundColor();
    		} else {
    			if ((button.getDrawStatus() & Attribute.DrawStatus.Pressed.getValue()) != 0) {
    				if (isHnc2015() == true) {
    	    			foreground = colorInfo.getPopupButtonExpanderForegroundColor();
    		    		rightDownForeground = colorInfo.getPopupButtonForegroundColor();
    				} else {
						foreground = colorInfo.getToolboxExpanderForegroundSelectedColor();
						rightDownForeground = colorInfo.getPopupButtonSelectedForegroundColor();
					}
    			} else if ((button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) != 0) {
    				foreground = colorInfo.getToolboxExpanderForegroundSelectedColor();
    				if (isHnc2015() == true) rightDownForeground = colorInfo.getPopupButtonForegroundColor();
					else rightDownForeground = colorInfo.getPopupButtonSelectedForegroundColor();
				} else {
					foreground = colorInfo.getPopupButtonExpanderForegroundColor();
					rightDownForeground = colorInfo.getPopupButtonForegroundColor();
				}
    		}
			break;

	    case ToolBoxRoot:
	    	if (!button.isEnabled()) {
				foreground = colorInfo.getExpanderForegroundDisabledColor();
				rightDownForeground = colorInfo.getButtonDisableForegroundColor();
				if (useExpanderBitmap) {
					anchor = bitmapInfo.getExpanderArrowDisableBitmap();
				}
    		} else {
				// Pressed and PopupOpened share the selected look here, unlike the popup case
				// above, which gives Pressed its own 2015 colors.
				if ((button.getDrawStatus() & Attribute.DrawStatus.Pressed.getValue()) != 0 || (button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) != 0) {
					foreground = colorInfo.getToolboxExpanderForegroundSelectedColor();
					if(isHnc2015()) {
						rightDownForeground = colorInfo.getToolboxButtonForegroundColor();
					}else {
						rightDownForeground = colorInfo.getToolboxButtonForegroundSelectedColor();	
					}
					
					if (useExpanderBitmap) {
						anchor = bitmapInfo.getExpanderArrowColorBitmap();
					}
				} else {
					foreground = colorInfo.getToolboxExpanderForegroundColor();
					rightDownForeground = colorInfo.getToolboxButtonForegroundColor();
					if (useExpanderBitmap) {
						anchor = bitmapInfo.getExpanderArrowGrayBitmap();
					}
				}
			}
	    	
	    	// In simple UI the plain arrow replaces whatever state-specific anchor was picked
	    	// above. The disabled look is derived from that arrow instead of taken from a separate
	    	// bitmap.
	    	if (isSimpleUI() && useExpanderBitmap) {
				if (button.isEnabled()) {
					anchor = bitmapInfo.getExpanderArrowBitmap();
				} else {
					anchor = BitmapUtil.getDisableBitmap(bitmapInfo.getExpanderArrowBitmap());
				}
			}
	    	
		    break;

	    case Dialog:
	    case DialogButton:
			if (!button.isEnabled()) {
				foreground = colorInfo.getButtonDialogDisableForegroundColor();
				rightDownForeground = colorInfo.getButtonDialogDisableForegroundColor();
				if (useExpanderBitmap) {
					anchor = bitmapInfo.getExpanderArrowDisableBitmap();
				}
			} else {
				// Selected takes priority over Pressed. A selected button shows the colored arrow
				// only while its popup is open.
				if ((button.getDrawStatus() & Attribute.DrawStatus.Selected.getValue()) != 0) {
					if ((button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) != 0) {
						foreground = colorInfo.getButtonDialogExpanderSelectedColor();
						rightDownForeground = colorInfo.getButtonDialogForegroundColor();
						if (useExpanderBitmap) {
							anchor = bitmapInfo.getExpanderArrowColorBitmap();
						}
					} else {
						foreground = colorInfo.getButtonDialogForegroundColor();
						rightDownForeground = colorInfo.getButtonDialogForegroundColor();
						if (useExpanderBitmap) {
							anchor = bitmapInfo.getExpanderArrowGrayBitmap();
						}
					}
				} else if ((button.getDrawStatus() & Attribute.DrawStatus.Pressed.getValue()) != 0
						|| (button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) != 0) {
					foreground = colorInfo.getButtonDialogExpanderSelectedColor();
					rightDownForeground = colorInfo.getButtonDialogForegroundColor();
					if (useExpanderBitmap) {
						anchor = bitmapInfo.getExpanderArrowColorBitmap();
					}
				} else {
					foreground = colorInfo.getButtonDialogForegroundColor();
					rightDownForeground = colorInfo.getButtonDialogForegroundColor();
					if (useExpanderBitmap) {
						anchor = bitmapInfo.getExpanderArrowGrayBitmap();
					}
				}
			}

	    	break;

	    case MenuBarRoot:
		case MenuBarRootItemPanel:
			// Selected or popup-open menu bar roots use the selected expander color, whatever
			// their enabled state. The disabled color is derived from it further down.
			if (button.isSelected() || (button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) != 0) {
				foreground = colorInfo.getMenubarExpanderSelectedForegroundColor();
				if (useExpanderBitmap) {
					if(isSimpleUI()){
						anchor = bitmapInfo.getExpanderArrowBitmap();
					} else {
						anchor =  bitmapInfo.getExpanderArrowWhiteBitmap();
					}
				}
			} else {
				foreground = colorInfo.getMenubarExpanderForegroundColor();
				if (useExpanderBitmap) {
					if(isSimpleUI()){
						if( (button.getDrawStatus() & Attribute.DrawStatus.Pressed.getValue()) != 0
						|| (button.getDrawStatus() & Attribute.DrawStatus.Hover.getValue()) != 0) {
							anchor = bitmapInfo.getExpanderArrowDownSelectedBitmap();
						}else {
							anchor = bitmapInfo.getExpanderArrowBitmap();
						}
					}else {
						anchor =  bitmapInfo.getExpanderArrowColorBitmap();
					}
				}
			}

			if(isSimpleUI()){
				// && binds tighter than ||, so a selected button always gets the selected color.
				// Pressed or hover count only while no popup is open.
				if (button.isSelected() || ((button.getDrawStatus() & Attribute.DrawStatus.Pressed.getValue()) != 0 || (button.getDrawStatus() & Attribute.DrawStatus.Hover.getValue()) != 0)
						 && (button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) == 0) {
					rightDownForeground = colorInfo.getMenubarButtonSelectedForegroundColor();
			    } else {
			    	rightDownForeground = colorInfo.getMenubarButtonForegroundColor();
			    }
			}else{
				if (button.isSelected()) {
					rightDownForeground = colorInfo.getMenubarButtonSelectedForegroundColor();
				} else {
					rightDownForeground = colorInfo.getMenubarButtonForegroundColor();
				}
			}


			// The disabled colors are derived from the state colors chosen above, so this must
			// stay after them.
			if (!button.isEnabled()) {
				foreground = BitmapUtil.getDisableColor(foreground);
				rightDownForeground = BitmapUtil.getDisableColor(rightDownForeground);
			}
			// Passed to every caption draw below so menu bar root text is styled differently.
			isMenuBarRoot = true;
			break;
	    
	    case ContextMenu:
	    	// The phone context menu mirrors the Dialog colors. Other context menus reuse the
	    	// popup rules, including the 2015 bitmap override.
	    	if ( getContextMenuType() == Attribute.ContextMenuType.Phone ) {
				if (!button.isEnabled()) {
					foreground = colorInfo.getButtonDialogDisableForegroundColor();
					rightDownForeground = colorInfo.getButtonDialogDisableForegroundColor();
					if (useExpanderBitmap) {
						anchor = bitmapInfo.getExpanderArrowDisableBitmap();
					}
				} else {
				if ((button.getDrawStatus() & Attribute.DrawStatus.Selected.getValue()) != 0) {
					if ((button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) != 0) {
						foreground = colorInfo.getButtonDialogExpanderSelectedColor();
						rightDownForeground = colorInfo.getButtonDialogForegroundColor();
						if (useExpanderBitmap) {
							anchor = bitmapInfo.getExpanderArrowColorBitmap();
						}
					}
					else{
							foreground = colorInfo.getButtonDialogForegroundColor();
							rightDownForeground = colorInfo.getButtonDialogForegroundColor();
							if (useExpanderBitmap) {
								anchor = bitmapInfo.getExpanderArrowGrayBitmap();
							}
						}
				} else if ((button.getDrawStatus() & Attribute.DrawStatus.Pressed.getValue()) != 0
						|| (button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) != 0) {
					foreground = colorInfo.getButtonDialogExpanderSelectedColor();
					rightDownForeground = colorInfo.getButtonDialogForegroundColor();
					if (useExpanderBitmap) {
						anchor = bitmapInfo.getExpanderArrowColorBitmap();
					}
				}  else {
						foreground = colorInfo.getButtonDialogForegroundColor();
						rightDownForeground = colorInfo.getButtonDialogForegroundColor();
						if (useExpanderBitmap) {
							anchor = bitmapInfo.getExpanderArrowGrayBitmap();
						}
					}
				}
	    	} else {
	    		// 2015버전일 경우 메뉴바, 툴박스, 툴바, 팝업, 콤보박스 모두 적용 
	    		if (isHnc2015() == true) useExpanderBitmap = true;
		    	if (!button.isEnabled()) {
					foreground = colorInfo.getPopupButtonDisableExpanderForegroundColor();
		    		rightDownForeground =  colorInfo.getButtonDisableForegroundColor();
	    		} else {
	    			if ((button.getDrawStatus() & Attribute.DrawStatus.Pressed.getValue()) != 0
	    				|| (button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) != 0) {
	    				foreground = colorInfo.getToolboxExpanderForegroundSelectedColor();
	    				if (isHnc2015() == true) rightDownForeground = colorInfo.getPopupButtonForegroundColor();
	    				else rightDownForeground = colorInfo.getPopupButtonSelectedForegroundColor();
	    			} else {
						foreground = colorInfo.getPopupButtonExpanderForegroundColor();
						rightDownForeground = colorInfo.getPopupButtonForegroundColor();
					}
	    		}
	    	}
		    break;
	    case Tab:
	    case TabItem:
	    case WorkspaceItem:
	    case WorkspaceNavigate:
		case WorkspaceTab:
		case ColorPicker:
	    default:
	    	if (!button.isEnabled()) {
				foreground = colorInfo.getButtonDisableForegroundColor();
				rightDownForeground = colorInfo.getButtonDisableForegroundColor();
				if (useExpanderBitmap) {
					anchor = bitmapInfo.getExpanderArrowDisableBitmap();
				}
    		} else {
				if ((button.getDrawStatus() & Attribute.DrawStatus.Pressed.getValue()) != 0 || (button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) != 0) {
					foreground = colorInfo.getToolboxExpanderForegroundSelectedColor();
					rightDownForeground = colorInfo.getButtonForegroundColor();
					
					if (useExpanderBitmap) {
						anchor = bitmapInfo.getExpanderArrowColorBitmap();
					}
				} else {
					foreground = colorInfo.getButtonForegroundExpanderColor();
					rightDownForeground = colorInfo.getButtonForegroundColor();
					if (useExpanderBitmap) {
						anchor = bitmapInfo.getExpanderArrowGrayBitmap();
					}
				}
			}
		    break;
		}

	// Pooled rect in local coordinates. It is reused as scratch for several later rects and
	// released at the very end.
	Rect buttonRect = RectObjectPool.getRect(0, 0, button.getWidth(), button.getHeight());

	if (button.getContainerType() == Attribute.ContainerType.MenuBarRoot ||
			button.getContainerType() == Attribute.ContainerType.ActionBar) {


		if (button.getButtonType() == Button.ButtonType.Combo) {
			buttonRect = applyLayoutDirection(buttonRect, button.getWidth(), button.getHeight());
			drawElement.drawMenubarButtonRoot(buttonRect, button.getDrawStatus(), canvas, button.isEnabled());
		} 
		else {
			if (button.isSelected()) {
				// The expander range is measured from the right edge before mirroring, and both
				// rects are then mirrored together so they stay aligned in RTL.
				Rect expanderRect2 = RectObjectPool.getRect(
						buttonRect.right - getSize(SizeInfo.Type.MenuBarChildExpanderRangeWidth),
						buttonRect.top,
						buttonRect.right,
						buttonRect.bottom);
				
				buttonRect = applyLayoutDirection(buttonRect, button.getWidth(), button.getHeight());
				expanderRect2 = applyLayoutDirection(expanderRect2, button.getWidth(), button.getHeight());

				if (isSimpleUI()) {
					drawElement.drawMenubarSelectedButtonForHnc2015(buttonRect, button.getDrawStatus(), canvas, button.isEnabled());
				} else {
					drawElement.drawMenubarSelectedButton(
							isPhoneTabletUI(),
							buttonRect,
							expanderRect2, button.getDrawStatus(), canvas, button.isEnabled());
				}

				RectObjectPool.releaseRect(expanderRect2);
			} else {
				Rect expanderRect2 = RectObjectPool.getRect(
						buttonRect.right - getSize(SizeInfo.Type.MenuBarChildExpanderRangeWidth),
						buttonRect.top,
						buttonRect.right,
						buttonRect.bottom);

				buttonRect = applyLayoutDirection(buttonRect, button.getWidth(), button.getHeight());
				expanderRect2 = applyLayoutDirection(expanderRect2, button.getWidth(), button.getHeight());
				// Enabled phone or tablet buttons use the item panel look. Disabled ones fall back
				// to the plain menu bar button.
				if (isPhoneTabletUI() && button.isEnabled()) {
					drawElement.drawMenuBarItemPanelButton(isPhoneTabletUI(), buttonRect, button.getDrawStatus(), canvas);
				} else {
					drawElement.drawMenubarButton(buttonRect, expanderRect2, button.getDrawStatus(), canvas,
							button.isEnabled());
				}

				RectObjectPool.releaseRect(expanderRect2);
			}
		}
	}
	else if(button.getContainerType() == Attribute.ContainerType.MenuBarRootItemPanel) {
		// Disabled item panel buttons get no background at all.
		if( button.isEnabled()){
			drawElement.drawMenuBarItemPanelButton(isPhoneTabletUI(), buttonRect, button.getDrawStatus(), canvas);
		}
	}
	else if (button.getContainerType() == Attribute.ContainerType.ToolBoxRoot) {
		if (isSimpleUI()) {
			if (isLandspace()) {
				int expanderSize = 0;
				// Only Combo and TwoPart reserve an expander width. Any other type passes 0.
				if(button.getButtonType() == Button.ButtonType.Combo) expanderSize = getSize(SizeInfo.Type.ToolBoxChildLandscapeComboExpanderSize);
			 	if(button.getButtonType() == Button.ButtonType.TwoPart) expanderSize = getSize(SizeInfo.Type.ToolBoxChildLandscapeTwoPartExpanderSize);
				drawElement.drawToolBoxButtonLandscape(buttonRect, expanderSize, button.getDrawStatus(), canvas);

			} else {
				drawElement.drawToolBoxButtonPortrait(buttonRect, button.getDrawStatus(), canvas);
			}
		} else {
			drawElement.drawToolBoxButton(buttonRect, button.getDrawStatus(), canvas);
		}
	}
	else if (button.getContainerType() == Attribute.ContainerType.ToolBarRoot || button.getContainerType() == Attribute.ContainerType.PopupColorPicker) { 
		drawElement.drawToolBarButton(buttonRect, button.getDrawStatus(), canvas);
	} 
	else if (button.getContainerType() == Attribute.ContainerType.Dialog || button.getContainerType() == Attribute.ContainerType.TabItem){
		drawElement.drawSmallControlButton(buttonRect, button.getDrawStatus(), canvas);
	}
	else if(button.getContainerType() == Attribute.ContainerType.WorkspaceItem 
	|| button.getContainerType() == Attribute.ContainerType.WorkspaceNavigate
	|| button.getContainerType() == Attribute.ContainerType.WorkspaceNavigateBackButton ){

		boolean drawWorkspaceButton = false;
		// Every skin except ButtonFill takes the 2015 background. The fill skin sizes its fill
		// using the link rect width.
		if(button.getControlSkinType() != Attribute.ControlSkinType.ButtonFill) {
			drawWorkspaceButton = true;
		}

		if(drawWorkspaceButton){
			drawElement.drawButtonBackgroundForHnc2015(buttonRect, button.getDrawStatus(), canvas);
		}else {
			if(button.getControlSkinType() == Attribute.ControlSkinType.ButtonFill) {
				drawElement.drawWorkSpaceItemFillButton(buttonRect, button.getLinkRect().width(), button.getDrawStatus(), canvas);
			} else {
				drawElement.drawSmallControlButton(buttonRect, button.getDrawStatus(), canvas);
			}
		}
	}
	else if(button.getContainerType() == Attribute.ContainerType.MenuBar
			|| button.getContainerType() == Attribute.ContainerType.Popup
			|| button.getContainerType() == Attribute.ContainerType.ToolBox
			|| button.getContainerType() == Attribute.ContainerType.ToolBar
			|| button.getContainerType() == Attribute.ContainerType.ListCombo){
		if(isHnc2015() == true)	drawElement.drawPopupButtonBackgroundForHnc2015(buttonRect, button.getDrawStatus(), canvas);
		else drawElement.drawPopupButtonBackground(buttonRect, button.getDrawStatus(), canvas);
	}
	else if (button.getContainerType() == Attribute.ContainerType.ContextMenu) {
		if (getContextMenuType() == Attribute.ContextMenuType.Phone ) {
			drawElement.drawPhoneContextButton(buttonRect, button.getDrawStatus(), canvas);
		} else {
			if(isHnc2015() == true)	drawElement.drawPopupButtonBackgroundForHnc2015(buttonRect, button.getDrawStatus(), canvas);
			else drawElement.drawPopupButtonBackground(buttonRect, button.getDrawStatus(), canvas);
		}
	}
	else if (button.getContainerType() == Attribute.ContainerType.Tab || button.getContainerType() == Attribute.ContainerType.WorkspaceTab) {
		// tab buttons draw no background
	}
	else if (button.getContainerType() == Attribute.ContainerType.ColorPicker) {
		drawElement.drawButtonBackgroundForHnc2015(buttonRect, button.getDrawStatus(), canvas);	
	}
	else if(button.getContainerType() == Attribute.ContainerType.StatusBar){
		if (isSimpleUI()) {
			drawElement.drawButtonBackgroundForHnc2015(buttonRect, button.getDrawStatus(), canvas);	
		} else {
			drawElement.drawButtonBackground(buttonRect, button.getDrawStatus(), canvas);	
		}		
	}
	else{
		drawElement.drawButtonBackground(buttonRect, button.getDrawStatus(), canvas);	
	}

 	// Set only for image-only popup buttons, which have a bitmap and no caption. It keeps those
 	// images at full opacity when checked.
 	boolean isDrawImage = false;
	if ((button.hasBitmap()) && (button.getVisibleImage() == true)) {

		Rect imageRect = null;
		if ((button.getContainerType() == Attribute.ContainerType.Popup)
			&&(button.getCaption() == null)&&(button.getBitmap() != null)) {
			imageRect = getButtonImageOnlyPopupRect(button);
			isDrawImage = true;
		} else {
			imageRect = getButtonImageRect(button);
		}

		// Phone context menu buttons show no image, although imageRect is still released below.
		if( (button.getContainerType() == Attribute.ContainerType.ContextMenu) && (getContextMenuType() == Attribute.ContextMenuType.Phone ) ) {
			// phone context menu buttons show no image
		} else {

			if(isButtonHasExtraBitmap(button) == true) {
				// Copy of imageRect moved to the origin, keeping its size. It is drawn together
				// with imageRect and released right after.
				Rect rt = RectObjectPool.getRect(imageRect);
				
				rt.offset(-rt.left, -rt.top);

				if (button.isEnabled()) {
					if ((button.isSelected()) && (button.getSelectedBitmap() != null)) {
						drawElement.drawButtonImage(button.getSelectedBitmap(), rt, imageRect, canvas);
					} else {
						drawElement.drawButtonImage(button.getBitmap(), rt, imageRect, canvas);
					}
				} else {
					drawElement.drawButtonImage(button.getDisableBitmap(), rt, imageRect, canvas);
				}

				RectObjectPool.releaseRect(rt);
			}
			else {
				Bitmap hotv = null;
				if (button.isEnabled()) {
					if ((button.isSelected()) && (button.getSelectedBitmap() != null)) {
						hotv = button.getSelectedBitmap();
					} else if ( ((button.getDrawStatus() & Attribute.DrawStatus.Pressed.getValue()) != 0) || ((button.getDrawStatus() & Attribute.DrawStatus.Hover.getValue()) != 0) ) {
						if (((button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) != 0)
							|| (button.getPressedBitmap() == null)) {
							hotv = button.getBitmap();
							if (button.getChecked() && !isDrawImage
								&& ((button.getContainerType() == Attribute.ContainerType.MenuBar) || (button.getContainerType() == Attribute.ContainerType.ToolBox)
									|| (button.getContainerType() == Attribute.ContainerType.ToolBar) || (button.getContainerType() == Attribute.ContainerType.Popup)
									|| (button.getContainerType() == Attribute.ContainerType.ListCombo))) {
								// Checked buttons in menu-like containers show their image at 60%
								// opacity, presumably so the check mark can stand out.
								hotv = BitmapUtil.getOpacityBitmap(hotv, 0.6F);
							}
						} else {
							hotv = button.getPressedBitmap();
						}
					} else {
						hotv = button.getBitmap();
						if (button.getChecked() && !isDrawImage
							&& ((button.getContainerType() == Attribute.ContainerType.MenuBar) || (button.getContainerType() == Attribute.ContainerType.ToolBox)
								|| (button.getContainerType() == Attribute.ContainerType.ToolBar) || (button.getContainerType() == Attribute.ContainerType.Popup)
								|| (button.getContainerType() == Attribute.ContainerType.ListCombo))) {
							hotv = BitmapUtil.getOpacityBitmap(hotv, 0.6F);
						}
					}
				} else {
					hotv = button.getDisableBitmap();
				}

				// A null bitmap for the current state draws no image instead of failing.
				if (hotv != null) drawElement.drawButtonImage(hotv, imageRect, canvas);
			}
		}
		RectObjectPool.releaseRect(imageRect);
	}

	// These container types skip the toggle check and separators and go to the dialog-style branch
	// below, which draws a border, a fill check and ellipsis-aware text.
	if (button.getContainerType() != Attribute.ContainerType.Dialog
		&& button.getContainerType() != Attribute.ContainerType.DialogButton
		&& button.getContainerType() != Attribute.ContainerType.TabItem
		&& button.getContainerType() != Attribute.ContainerType.WorkspaceItem
		&& button.getContainerType() != Attribute.ContainerType.WorkspaceNavigate
		&& button.getContainerType() != Attribute.ContainerType.WorkspaceNavigateBackButton
		&& button.getContainerType() != Attribute.ContainerType.Spin
		&& button.getContainerType() != Attribute.ContainerType.StatusBar){
		if ((button.getToggle())
			&& ((button.getContainerType() == Attribute.ContainerType.MenuBar)
				|| (button.getContainerType() == Attribute.ContainerType.Popup)
				|| (button.getContainerType() == Attribute.ContainerType.ToolBox)
				|| (button.getContainerType() == Attribute.ContainerType.ToolBar) || (button.getContainerType() == Attribute.ContainerType.ListCombo) )) {
			if (button.getChecked()) {
				// The check mark takes the image's place. buttonRect is overwritten here, so later
				// steps cannot rely on it holding the full button.
				buttonRect.set(getButtonImageRect(button));

				Bitmap buttonCheckBitmap = null;
				if(button.getControlEnabled()){
					buttonCheckBitmap = bitmapInfo.getButtonCheckBitmap();
				}else{
					buttonCheckBitmap = BitmapUtil.getDisableBitmap(bitmapInfo.getButtonCheckBitmap());
				}

				drawElement.drawButtonToogleCheckedBitmap(buttonCheckBitmap, buttonRect, canvas);
			}
		}

		boolean drawText = false;
		if (button.hasText()) {
			// ToolBarRoot and Workspace buttons never draw a caption, even when it is visible.
			if (button.getContainerType() == Attribute.ContainerType.ToolBarRoot || button.getContainerType() == Attribute.ContainerType.Workspace) {
			} else {
				// Portrait tool box roots always show their caption, even when the caption is set
				// hidden.
				if ((button.getVisibleCaption() == true) || (button.getContainerType() == Attribute.ContainerType.ToolBoxRoot && !isLandspace() )) {
					drawText = true;

				}
			}
		}

		if (drawText) {
			switch (button.getContainerType()) {
				case MenuBar :
				case Popup :
				case ToolBox :
				case ToolBar :
				case ListCombo: 
				case ContextMenu :

					buttonRect = applyLayoutDirection(getButtonTextRect(button), button.getWidth(), button.getHeight());
					drawElement.drawButtonText(button.getCaption(), buttonRect, getButtonFontSize(button),
							isMenuBarRoot, rightDownForeground, false, true, getTypeface(), canvas);

					if (button.isShowShortCut()) {
						drawElement.drawButtonText(button.getShortCut(), getButtonShortCutRect(button), getButtonFontSize(button),
								isMenuBarRoot, rightDownForeground, false , true, getTypeface(), canvas);

					}
					break;

				case MenuBarRoot:
				case MenuBarRootItemPanel:
				case ActionBar:
					drawElement.drawButtonText(button.getCaption(), getButtonTextRect(button), getButtonFontSize(button),
							isMenuBarRoot, rightDownForeground, true, true, getTypeface(), canvas);
					break;

				case ToolBoxRoot: 
					buttonRect = getButtonTextRect(button);

					if (isSimpleUI() && isLandspace() && button.getVisibleCaption()) {
						drawElement.drawButtonText(button.getCaption(), getButtonTextRect(button), getButtonFontSize(button),
								isMenuBarRoot, rightDownForeground, true, false, getTypeface(), canvas);
					} else {
						int fontSize = getButtonFontSize(button);
						// Line pitch as a percentage of font size. For example, 120% at font 20
						// gives spacing 24 and gap 4. With a minimum of 6, the shift is 2: the
						// first line moves up 2 and the spacing becomes 26, so the gap between
						// lines is 6.
						int spacing = (getSize(SizeInfo.Type.ToolBoxChildLineSpacingPercent) * fontSize / 100);
						int minSpacing = getSize(SizeInfo.Type.ToolBoxChildLineSpacingMin);
						int gap = spacing - fontSize;
						if (gap < minSpacing) {
							// move the first line up so the gap between the lines reaches the minimum
							int shift = minSpacing - gap;
							buttonRect.top = buttonRect.top - shift;
							buttonRect.bottom = buttonRect.bottom - shift;
							spacing = spacing + shift;
						}
						drawElement.drawButtonText(button.getTextSplitInfo().getLine1(), buttonRect, getButtonFontSize(button),
							isMenuBarRoot, rightDownForeground, true, false, getTypeface(), canvas);
						// The second line is the first line moved down by the (possibly widened)
						// spacing.
						buttonRect.set(buttonRect.left, buttonRect.top + spacing, buttonRect.right, buttonRect.bottom + spacing);
						// Expander Rect 수정
						if ((button.getButtonType() == Button.ButtonType.Combo || button.getButtonType() == Button.ButtonType.TwoPart)) {
							// The expander sits just after the centered second-line text plus an
							// offset. If the second line has no width, it is centered in the
							// button. Both cases take their width from anchor, which this branch
							// sets only when useExpanderBitmap was true in the color switch.
							toolBoxExpanderRect = new Rect();
							int left = 0;
							if (button.getTextSplitInfo().getTextBoundsWidthLine2() > 0) {
								left = AlignUtil.getStartForCenter(button.getWidth(), button.getTextSplitInfo().getTextBoundsWidthLine2())
										+ button.getTextSplitInfo().getTextBoundsWidthLine2() + getSize(SizeInfo.Type.ToolBoxChildPortraitExpanderOffset);
							} else {
								left = AlignUtil.getStartForCenter(button.getWidth(), anchor.getWidth());
							}
							toolBoxExpanderRect.set(left, buttonRect.top, left + anchor.getWidth(),
									buttonRect.top + getButtonFontSize(button));
						}
						// Mirroring happens after the expander rect was measured from buttonRect.
						// toolBoxExpanderRect is mirrored later with the other expander rects.
						buttonRect = applyLayoutDirection(buttonRect, button.getWidth(), button.getHeight());
						drawElement.drawButtonText(button.getTextSplitInfo().getLine2(), buttonRect, getButtonFontSize(button),
								isMenuBarRoot, rightDownForeground, true, false, getTypeface(), canvas);
					}

					break;
				default :
					drawElement.drawButtonText(button.getCaption(), getButtonTextRect(button), getButtonFontSize(button),
							isMenuBarRoot, rightDownForeground, true, true, getTypeface(), canvas);
			}
		}

		if(button.getContainerType() == Attribute.ContainerType.ToolBoxRoot){
			// The separator is hidden only while the popup is open and the button is neither
			// hovered nor pressed.
			if(button.getButtonType() == Button.ButtonType.TwoPart
				&& ((button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) == 0
						|| ((((button.getDrawStatus() & Attribute.DrawStatus.Hover.getValue()) != 0)
								|| ((button.getDrawStatus() & Attribute.DrawStatus.Pressed.getValue()) != 0))) ) ){
				if(isSimpleUI() && isLandspace()){

				} else {
					// A separator centered horizontally just below the icon area. For example,
					// width 80 and separator width 20 give left 30 and right 50.
					buttonRect.set(button.getWidth() / 2 - getSize(SizeInfo.Type.ToolBoxChildSeparatorWidth) / 2, getSize(SizeInfo.Type.ToolBoxChildIconRangeHeight),
							getSize(SizeInfo.Type.ToolBoxChildSeparatorWidth) + (button.getWidth() / 2 - getSize(SizeInfo.Type.ToolBoxChildSeparatorWidth) / 2),
							getSize(SizeInfo.Type.ToolBoxChildIconRangeHeight) + getSize(SizeInfo.Type.ToolBoxChildSeparatorThickness));

					drawElement.drawToolBoxExpanderSeparator(buttonRect, canvas, false);
				}
			}
		} else if ( (button.getContainerType() == Attribute.ContainerType.MenuBar
				|| button.getContainerType() == Attribute.ContainerType.ToolBox
				|| button.getContainerType() == Attribute.ContainerType.ToolBar
				|| button.getContainerType() == Attribute.ContainerType.Popup
				|| button.getContainerType() == Attribute.ContainerType.ListCombo)
				&& (button.getButtonType() == Button.ButtonType.TwoPart) 
				&& ( ((button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) == 0)
						|| ((button.getDrawStatus() & (Attribute.DrawStatus.Hover.getValue() | Attribute.DrawStatus.Pressed.getValue())) != 0) ) ) {

					// A vertical separator at the left edge of the expander range, centered
					// vertically. For example, width 200, height 40, range 40, thickness 1 and
					// separator height 20 give (160,10)-(161,30).
					buttonRect.set(button.getWidth() - getSize(SizeInfo.Type.PopupChildExpanderRangeWidth), button.getHeight() / 2 - getSize(SizeInfo.Type.PopupChildSeparatorHeight)/2,
							getSize(SizeInfo.Type.PopupChildSeparatorThickness) + (button.getWidth() - getSize(SizeInfo.Type.PopupChildExpanderRangeWidth)),
							button.getHeight() / 2 - getSize(SizeInfo.Type.PopupChildSeparatorHeight)/2 + getSize(SizeInfo.Type.PopupChildSeparatorHeight));

					if(isRTL() == true){
						// RTL is mirrored by hand here rather than through applyLayoutDirection.
						// Range 40 and thickness 1 give left 39 and right 40.
						buttonRect.set(getSize(SizeInfo.Type.PopupChildExpanderRangeWidth) - getSize(SizeInfo.Type.PopupChildSeparatorThickness), button.getHeight() / 2 - getSize(SizeInfo.Type.PopupChildSeparatorHeight)/2,
								getSize(SizeInfo.Type.PopupChildSeparatorThickness)+ (getSize(SizeInfo.Type.PopupChildExpanderRangeWidth) - getSize(SizeInfo.Type.PopupChildSeparatorThickness))
								,button.getHeight() / 2 - getSize(SizeInfo.Type.PopupChildSeparatorHeight)/2 + getSize(SizeInfo.Type.PopupChildSeparatorHeight));
					}

					drawElement.drawToolBoxExpanderSeparator(buttonRect, canvas, false);
		} else 	if (button.getContainerType() == Attribute.ContainerType.ContextMenu
				&& (button.getButtonType() == Button.ButtonType.TwoPart)
				&& (((button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) == 0)
						|| ((button.getDrawStatus() & (Attribute.DrawStatus.Hover.getValue() | Attribute.DrawStatus.Pressed.getValue())) != 0 ))
				 && ((getContextMenuType() == Attribute.ContextMenuType.APC ))
				) {

			buttonRect.set(button.getWidth() - getSize(SizeInfo.Type.PopupChildExpanderRangeWidth), button.getHeight() / 2 - getSize(SizeInfo.Type.PopupChildSeparatorHeight)/2,
					getSize(SizeInfo.Type.PopupChildSeparatorThickness) + (button.getWidth() - getSize(SizeInfo.Type.PopupChildExpanderRangeWidth)),
					button.getHeight() / 2 - getSize(SizeInfo.Type.PopupChildSeparatorHeight)/2 + getSize(SizeInfo.Type.PopupChildSeparatorHeight));

			if(isRTL() == true){
				buttonRect.set(getSize(SizeInfo.Type.PopupChildExpanderRangeWidth) - getSize(SizeInfo.Type.PopupChildSeparatorThickness), button.getHeight() / 2 - getSize(SizeInfo.Type.PopupChildSeparatorHeight)/2,
						getSize(SizeInfo.Type.PopupChildSeparatorThickness)+ (getSize(SizeInfo.Type.PopupChildExpanderRangeWidth) - getSize(SizeInfo.Type.PopupChildSeparatorThickness))
						,button.getHeight() / 2 - getSize(SizeInfo.Type.PopupChildSeparatorHeight)/2 + getSize(SizeInfo.Type.PopupChildSeparatorHeight));
			}

			drawElement.drawToolBoxExpanderSeparator(buttonRect, canvas, false);
		}
	}else{

		// Fill buttons and buttons with a hidden border get no border. Popup-open or selected
		// buttons use the toggle-checked border color.
		if (button.getControlSkinType() != Attribute.ControlSkinType.ButtonFill && button.getVisibleBorder()) {
			buttonRect.set(0, 0, button.getWidth(), button.getHeight());

			if (((button.getDrawStatus() & Attribute.DrawStatus.PopupOpened.getValue()) != 0)
					|| ((button.getDrawStatus() & Attribute.DrawStatus.Selected.getValue()) != 0)) {
				drawElement.drawButtonBorder(buttonRect, colorInfo.getButtonToggleCheckedBorderColor(), canvas);
			} else {
				drawElement.drawButtonBorder(buttonRect, colorInfo.getButtonDialogBorderColor(), canvas);
			}
		}

		if (button.getContainerType() == Attribute.ContainerType.WorkspaceItem
			|| button.getContainerType() == Attribute.ContainerType.WorkspaceNavigate
			|| button.getContainerType() == Attribute.ContainerType.WorkspaceNavigateBackButton){
			// Only toggle fill buttons show a check bitmap, which is checked or normal according
			// to state and is greyed when the control is disabled.
			if(button.getControlSkinType() == Attribute.ControlSkinType.ButtonFill && button.getToggle()){
				Bitmap checkBitmap = null;
				if(button.getChecked()){
					if(button.getControlEnabled()){
						checkBitmap = bitmapInfo.getCheckSelectedBitmap();
					}else{
						checkBitmap = BitmapUtil.getDisableBitmap(bitmapInfo.getCheckSelectedBitmap());
					}
				}else{
					if(button.getControlEnabled()){
						checkBitmap = bitmapInfo.getCheckNormalBitmap();
					}else{
						checkBitmap = BitmapUtil.getDisableBitmap(bitmapInfo.getCheckNormalBitmap());
					}
				}
				drawElement.drawButtonToogleCheckedBitmapPhoneUI(getButtonCheckRect(button), checkBitmap, canvas);
			}
		}

		boolean drawText = false;
		if(button.hasText()){
			if(button.getVisibleCaption() == true){
				drawText = true;
			}
		}

		if (drawText) {
			boolean hasEllipsis = false;
			boolean isAutoSplitLine = false;
			Rect textRect = RectObjectPool.getRect(getButtonTextRect(button));
			if(button.hasBitmap()){
				isAutoSplitLine = false;
				if ( isRTL() ) {
					// In RTL only the left edge is moved, to the mirror of the right edge. The
					// right edge is unchanged.
					textRect.left = (button.getWidth() - textRect.right);
				}
			}else{
				if(button.getControlSkinType() != Attribute.ControlSkinType.ButtonFill){
					// Text-only non-fill buttons may wrap the caption. Fill buttons stay on one
					// line and are tested for truncation instead.
					isAutoSplitLine = true;
				}else{
					if(button.getToggle()){
						// Toggle fill buttons keep room on the right for the check bitmap and the
						// right padding before the truncation test.
						textRect.right = textRect.right - bitmapInfo.getCheckSelectedBitmap().getWidth() - button.getControlPaddingRight();
					}

					hasEllipsis = drawElement.isEllipsisLength(button.getCaption(), null, isMenuBarRoot, getButtonFontSize(button), textRect.width());
				}
			}

			if(button instanceof DialogButton){
				DialogButton dlgButton = (DialogButton)button;
				if(dlgButton.isBottomLocated()){
					// Bottom-placed dialog buttons are also tested against the full button width.
					// The tooltip is enabled exactly when the caption is truncated.
					if (drawElement.isEllipsisLength(button.getCaption(), null, isMenuBarRoot, getButtonFontSize(button), buttonRect.width())){
						hasEllipsis = true;
					}		
				}
				dlgButton.setToolTip(hasEllipsis);
			}

			drawElement.drawButtonText(button.getCaption(), textRect, getButtonFontSize(button),
				isMenuBarRoot, rightDownForeground, isAutoSplitLine, true, hasEllipsis, getTypeface(), canvas);
			RectObjectPool.releaseRect(textRect);
		}
	}

	if(button.isOpenDialog()
		&& (button.getContainerType() == Attribute.ContainerType.WorkspaceItem ||
			(button.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) )
		&& button.getControlSkinType() == Attribute.ControlSkinType.ButtonFill){
		drawElement.drawDialogPopupIcon(getButtonDialogIconRect(button), button.isEnabled(), canvas);
	}

	// separator in front of the expander area of a two-part fill button
	if(button.getControlSkinType() == Attribute.ControlSkinType.ButtonFill && button.getButtonType() == Button.ButtonType.TwoPart){
		buttonRect.set(0, 0, button.getWidth(), button.getHeight());
		Point pt =  AlignUtil.align(buttonRect, getSize(SizeInfo.Type.WorkspaceItemPhoneFillExpanderThickness), getSize(SizeInfo.Type.WorkspaceItemPhoneFillExpanderHeight), 2, 1);			
	
		// Moved left by the link rect width so the separator sits in front of the expander area.
		pt.setX(pt.getX() - button.getLinkRect().width());

		buttonRect.set(pt.getX(), pt.getY(), pt.getX() + getSize(SizeInfo.Type.WorkspaceItemPhoneFillExpanderThickness), pt.getY() + getSize(SizeInfo.Type.WorkspaceItemPhoneFillExpanderHeight));

		drawElement.drawToolBoxExpanderSeparator(applyLayoutDirection(buttonRect, button.getWidth(), button.getHeight()), canvas, false);
	}

	if (button.getButtonType() == Button.ButtonType.Combo || button.getButtonType() == Button.ButtonType.TwoPart) {
		Rect expanderRect = RectObjectPool.getRect();
		if (button.getContainerType() == Attribute.ContainerType.ToolBoxRoot) {
			if (isSimpleUI() && isLandspace()) {
				if(button.getButtonType() == Button.ButtonType.Combo){
					expanderRect.set(button.getWidth() - getSize(SizeInfo.Type.ToolBoxChildLandscapeComboExpanderSize),
							0,
							button.getWidth(),
							button.getHeight());

					Point point = AlignUtil.align(expanderRect, anchor.getWidth(), anchor.getHeight(), 0, 1);

					expanderRect.set(point.getX(),
							point.getY(),
							point.getX() + anchor.getWidth(),
							point.getY() + anchor.getHeight());

				} else if (button.getButtonType() == Button.ButtonType.TwoPart) {
					expanderRect.set(button.getWidth() - getSize(SizeInfo.Type.ToolBoxChildLandscapeTwoPartExpanderSize),
							0,
							button.getWidth(),
							button.getHeight());

					// Centers the anchor inside the TwoPart expander range in both directions.
					int left = expanderRect.left + AlignUtil.getStartForCenter(expanderRect.width(), anchor.getWidth());
					int top = expanderRect.top + AlignUtil.getStartForCenter(expanderRect.height(), anchor.getHeight());
					expanderRect.set(left,
							top,
							left + anchor.getWidth(),
							top + anchor.getHeight());

				}
			} else if (toolBoxExpanderRect != null) {
				// Uses the rect computed during the portrait caption pass so the arrow follows the
				// second text line.
				expanderRect = toolBoxExpanderRect;
			}
		} else {
			int expanderRangeWidth = 0;
			switch (button.getContainerType()) {
				case MenuBarRoot:
				case MenuBarRootItemPanel:
					expanderRangeWidth = getSize(SizeInfo.Type.MenuBarChildExpanderRangeWidth);
					break;

				case MenuBar:
				case Popup:
				case ToolBar:
				case ToolBox:
				case ListCombo:
					expanderRangeWidth = getSize(SizeInfo.Type.PopupChildExpanderRangeWidth);
					break;

				case ContextMenu:
					if (getContextMenuType() == Attribute.ContextMenuType.APC) {
						expanderRangeWidth = getSize(SizeInfo.Type.PopupChildExpanderRangeWidth);
					}
				case WorkspaceItem:
				case WorkspaceNavigate:
				case ColorPicker:
					if (button.getControlSkinType() == Attribute.ControlSkinType.ButtonFill) {
						expanderRangeWidth = getSize(SizeInfo.Type.WorkspaceItemNavigationExpanderSize);
					}

				default :
					expanderRangeWidth = getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
			}
			expanderRect.set(button.getWidth() - expanderRangeWidth, 0, button.getWidth(), button.getHeight());
		}

		expanderRect = applyLayoutDirection(expanderRect, button.getWidth(), button.getHeight());
		
		// The rect is already mirrored, so for RTL the arrow direction is swapped as well. Up and
		// Down are unaffected.
		if(isRTL()== true && direction == Button.ExpanderDirection.Right){
			direction = Button.ExpanderDirection.Left;
		}else if(isRTL()== true && direction == Button.ExpanderDirection.Left){
			direction = Button.ExpanderDirection.Right;
		}

		if (direction == Button.ExpanderDirection.Right) {
			if(button.getContainerType() == Attribute.ContainerType.WorkspaceItem 
				|| button.getContainerType() == Attribute.ContainerType.WorkspaceNavigate
				|| button.getContainerType() == Attribute.ContainerType.ColorPicker){
				if(button.getExpandTarget() == Attribute.ExpandTarget.WorkspaceNavigation){
					drawElement.drawWorkspaceNavigationExpander(getWorkspaceItemNavigationExpanderRect(button), button.getControlEnabled(), canvas);
				}else{
					drawElement.drawWorkspaceExpanderDirectionDown(getWorkspaceItemNavigationExpanderRect(button),button.isEnabled(),  canvas);
				}
			}
			else if(button.getContainerType() == Attribute.ContainerType.ListCombo ){
				drawElement.drawWorkspaceNavigationExpander(getWorkspaceItemNavigationExpanderRect(button), button.getControlEnabled(), canvas);
			}
			else if (useExpanderBitmap) {
				drawElement.drawWorkspaceExpanderDirectionRight(getWorkspaceItemNavigationExpanderRect(button), button.isEnabled(), canvas);
			} else {
				drawElement.drawExpanderDirectionRight(expanderRect, width, foreground, canvas);
			}
		} else if (direction == Button.ExpanderDirection.Left) {
			if(button.getContainerType() == Attribute.ContainerType.WorkspaceItem 
				|| button.getContainerType() == Attribute.ContainerType.WorkspaceNavigate
				|| button.getContainerType() == Attribute.ContainerType.ColorPicker){
				if(button.getExpandTarget() == Attribute.ExpandTarget.WorkspaceNavigation){
					drawElement.drawWorkspaceNavigationExpander(getWorkspaceItemNavigationExpanderRect(button), button.getControlEnabled(), canvas);
				}else{
					drawElement.drawWorkspaceExpanderDirectionDown(getWorkspaceItemNavigationExpanderRect(button),button.isEnabled(),  canvas);
				}
			}else if (useExpanderBitmap) {
				drawElement.drawWorkspaceExpanderDirectionLeft(getWorkspaceItemNavigationExpanderRect(button), button.isEnabled(), canvas);
			} else {
				drawElement.drawExpanderDirectionLeft(expanderRect, width, foreground, canvas);
			}
		} else if (direction == Button.ExpanderDirection.Up) {
			drawElement.drawExpanderDirectionUp(expanderRect, width, foreground, canvas);
		} else if (direction == Button.ExpanderDirection.Down) {
			if(button.getContainerType() == Attribute.ContainerType.WorkspaceItem 
				|| button.getContainerType() == Attribute.ContainerType.WorkspaceNavigate
				|| button.getContainerType() == Attribute.ContainerType.ColorPicker){
				if(button.getExpandTarget() == Attribute.ExpandTarget.WorkspaceNavigation){
					drawElement.drawWorkspaceNavigationExpander(getWorkspaceItemNavigationExpanderRect(button), button.getControlEnabled(), canvas);
				}else{
					drawElement.drawWorkspaceExpanderDirectionDown(getWorkspaceItemNavigationExpanderRect(button),button.isEnabled(),  canvas);
				}
			}
			else if (anchor == null) {
				// No anchor was chosen for this state and container, so a vector arrow is drawn in
				// the foreground color.
				drawElement.drawExpanderDirectionDown(expanderRect, width, foreground, canvas);
			} else {
				// 2015버전일 경우 메뉴바, 툴바, 팝업, 콤보박스 모두 적용
				if(isHnc2015() == true){
					if (button.getContainerType() == Attribute.ContainerType.MenuBarRoot
							|| button.getContainerType() == Attribute.ContainerType.MenuBarRootItemPanel ) {
						// Menu bar roots shift the arrow right by a padding before aligning it
						// inside the remaining range.
						expanderRect.left = expanderRect.left + getSize(SizeInfo.Type.MenuBarChildExpanderLeftPadding);
						Point point = AlignUtil.align(expanderRect, anchor.getWidth(), anchor.getHeight(), 0, 1);

						expanderRect.set(point.getX(), point.getY(), point.getX() + anchor.getWidth(), point.getY() + anchor.getHeight());

						drawElement.drawExpanderDirectionDown(expanderRect, anchor, canvas);
					} else if (button.getContainerType() == Attribute.ContainerType.ToolBoxRoot) {
						drawElement.drawExpanderDirectionDown(expanderRect, anchor, canvas);
					}
					else {
						drawElement.drawExpanderDirectionDown(expanderRect, anchor, canvas);
					}
				}else{
					drawElement.drawExpanderDirectionDown(expanderRect, anchor, canvas);
				}	
			}
		} else if (direction == Button.ExpanderDirection.RightDown) {
			// RightDown draws from the button itself and ignores expanderRect.
			drawButtonExpanderRightDown(button, foreground, canvas);
		}
		RectObjectPool.releaseRect(expanderRect);
	}

	// Focus is drawn last so it stays above the background, text and expander.
	if ((button.hasFocus())
	&&(( (button.getContainerType() == Attribute.ContainerType.Dialog)) 
		|| (button.getContainerType() == Attribute.ContainerType.DialogButton) )) {
		drawElement.drawInnerFocusRect(buttonRect, canvas);
	}

	// Releases the pooled rect obtained at the start. Pooled rects must not be used after this.
	RectObjectPool.releaseRect(buttonRect);
	
	}

    /**
     * A disabled label uses the disabled bitmap whatever its selection. A selected label without a
     * selected bitmap falls back to the normal one.
     */
    private Bitmap Label_getBitmap(Label label) {
        Bitmap bitmap = null;
        if (label.getControlEnabled()) {
            if (label.isControlSelected() && label.getSelectedBitmap() != null) {
                bitmap = label.getSelectedBitmap();
            } else {
                bitmap = label.getBitmap();
            }
        } else {
            bitmap = label.getDisableBitmap();
        }
        return bitmap;
    }

    private int Label_getBitmapHorizAlign(Attribute.Type typeInfo) {
        int horizAlign = 0;
        switch (typeInfo) {
            case LargeImageText:
            case ImageText:
                horizAlign = 1;
                break;
            case Image:
            case MiddleCenter:
            case MiddleLeft:
            case SmallImage:
                horizAlign = 1;
                break;
        }
        return horizAlign;
    }

    private int Label_getBitmapVertAlign(Attribute.Type typeInfo) {
        int vertAlign = 0;
        switch (typeInfo) {
            case LargeImageText:
            case ImageText:
                vertAlign = 0;
                break;
            case Image:
            case MiddleCenter:
            case MiddleLeft:
            case SmallImage:
                vertAlign = 1;
                break;
        }
        return vertAlign;
    }

    /**
     * These container types replace the label's own pixel font size with a fixed skin size.
     */
    private int Label_getFontSize(Label label) {
        int fontSize = label.getFontSizePixcel();
        switch (label.getContainerType()) {
            case SymbolGridToolTip:
                fontSize = getSize(SizeInfo.Type.SymbolCtrlToolTipPreviewFontSize);
                break;
            case Combo:
                fontSize = getSize(SizeInfo.Type.ComboTextSize);
                break;
            case Spin:
                fontSize = getSize(SizeInfo.Type.SpinLabelFontSize);
                break;
            default:
                break;
        }
        return fontSize;
    }

    private Size Label_getCaptionSize(Label label, int fontSize) {
        // Without a caption or a draw element, the size is zero wide and one font size tall.
        Size captionSize = new Size(0, Math.round(fontSize));
        if (label.getCaption() != null && drawElement != null) {
            captionSize = drawElement.getTextBoundSize(label.getCaption(), label.getTypeface(), fontSize, false);
        }
        return captionSize;
    }

    private Pair<Rect, Rect> Label_getContentsRect(Label label) {
        Attribute.Type typeInfo = label.getType();
        int contentMargin = getSize(SizeInfo.Type.LabelContentMargin);
        // Menu bar root items use the title-bar margin instead of the label margin.
        if (label.getContainerType() == Attribute.ContainerType.MenuBarRootItemPanel) {
            contentMargin = getSize(SizeInfo.Type.TitleBarLabelContentMargin);
        }
        // Stays 0x0 when there is no bitmap, so the width and height arithmetic below still works.
        Size bitmapSize = new Size(0, 0);
        if (label.getBitmap() != null) {
            bitmapSize.setWidth(label.getBitmap().getWidth());
            bitmapSize.setHeight(label.getBitmap().getHeight());
        }
        int fontSize = Label_getFontSize(label);
        Size captionSize =  Label_getCaptionSize(label, fontSize);
        boolean existBitmap = (label.getBitmap() != null);
        // A caption that is present but hidden counts as no text.
        boolean existText = (label.getCaption() != null && label.getVisibleCaption() != false);

        Rect rcBitmap = new Rect(0, 0, 0, 0);
        Rect rcText = new Rect(0, 0, 0, 0);

        // A type handled by none of the branches leaves both rectangles empty.
        if (label.getType() == Attribute.Type.MiddleCenter) {
            if (existBitmap && existText) {
                rcBitmap.set(0, 0, label.getWidth(), label.getHeight());
                // The bottom inset reserves caption height, margin and bottom padding for the
                // text. The caption rectangle then starts at the bitmap's bottom plus the margin,
                // so the two stack vertically.
                AlignUtil.inset(rcBitmap, 0, label.getControlPaddingTop(), 0,
                        captionSize.getHeight() + contentMargin + label.getControlPaddingBottom());
                rcText.set(0, 0, label.getWidth(), label.getHeight());
                AlignUtil.inset(rcText, 0, rcBitmap.bottom + contentMargin, 0,
                        label.getControlPaddingBottom());
            } else if (existBitmap) {
                rcBitmap.set(0, 0, label.getWidth(), label.getHeight());
                AlignUtil.inset(rcBitmap, 0, label.getControlPaddingTop(), 0,
                        label.getControlPaddingBottom());
            } else if (existText) {
                rcText.set(0, 0, label.getWidth(), label.getHeight());
                AlignUtil.inset(rcText, 0, label.getControlPaddingTop(), 0,
                        label.getControlPaddingBottom());
            }
        } else if (label.getType() == Attribute.Type.MiddleLeft) {
            if (existBitmap && existText) {
                rcBitmap.set(0, 0, 0, label.getHeight());
                AlignUtil.inset(rcBitmap, label.getControlPaddingLeft(),
                        label.getControlPaddingTop(), 0,
                        label.getControlPaddingBottom());
                // The bitmap keeps its natural width here, not the label width. The caption starts
                // contentMargin to its right.
                rcBitmap.right = rcBitmap.left + bitmapSize.getWidth();

                rcText.set(0, 0, 0, label.getHeight());
                AlignUtil.inset(rcText, rcBitmap.right + contentMargin,
                        label.getControlPaddingTop(), 0,
                        label.getControlPaddingBottom());
                rcText.right = rcText.left + captionSize.getWidth();
            } else if (existBitmap) {
                rcBitmap.set(0, 0, 0, label.getHeight());
                AlignUtil.inset(rcBitmap, label.getControlPaddingLeft(),
                        label.getControlPaddingTop(), 0,
                        label.getControlPaddingBottom());
                rcBitmap.right = rcBitmap.left + bitmapSize.getWidth();
            } else if (existText) {
                rcText.set(0, 0, 0, label.getHeight());
                AlignUtil.inset(rcText, label.getControlPaddingLeft(),
                        label.getControlPaddingTop(), 0,
                        label.getControlPaddingBottom());
                rcText.right = rcText.left + captionSize.getWidth();
            }
        } else if (typeInfo == Attribute.Type.SmallImage) {
            rcBitmap.set(0, 0, label.getWidth(), label.getHeight());
        } else if (typeInfo == Attribute.Type.LargeImageText
                || typeInfo == Attribute.Type.ImageText) {

            // The bitmap and caption rectangles share one width: the largest of the large-image
            // size, the caption width and the label width. For example, 48, 30 and 40 give 48. The
            // caption sits below the bitmap with a contentMargin gap.
            int contentWidth = Math.max(Math.max(getSize(SizeInfo.Type.LabelLargeImageSize),
                    captionSize.getWidth()), label.getWidth());
            rcBitmap.set(0, 0, 0, 0);
            AlignUtil.inset(rcBitmap, label.getControlPaddingLeft(),
                    label.getControlPaddingTop(), 0, 0);
            rcBitmap.right = rcBitmap.left + contentWidth;
            rcBitmap.bottom = rcBitmap.top + bitmapSize.getHeight();

            rcText.set(0, 0, 0, 0);
            AlignUtil.inset(rcText, label.getControlPaddingLeft(),
                    rcBitmap.bottom + contentMargin, 0, 0);
            rcText.right = rcText.left + contentWidth;
            rcText.bottom = rcText.top + captionSize.getHeight();
        } else if (typeInfo == Attribute.Type.Image) {
            // The rectangle is never smaller than the bitmap, even if the label is, so the bitmap
            // can extend past the label.
            rcBitmap.set(0, 0, Math.max(bitmapSize.getWidth(), label.getWidth()),
                    Math.max(bitmapSize.getHeight(), label.getHeight()));
            AlignUtil.inset(rcBitmap,
                    label.getControlPaddingLeft(),
                    label.getControlPaddingTop(),
                    label.getControlPaddingRight(),
                    label.getControlPaddingBottom());
        } else if (typeInfo == Attribute.Type.Text) {
            // The height is at least the caption height, so a short label does not clip the text.
            rcText.set(0, 0, 0, Math.max(captionSize.getHeight(), label.getHeight()));
            AlignUtil.inset(rcText, label.getControlPaddingLeft(),
                    label.getControlPaddingTop(), 0,
                    label.getControlPaddingBottom());
            rcText.right = rcText.left + captionSize.getWidth();
        } else if (typeInfo == Attribute.Type.SmallImageText) {
            if (existBitmap && existText) {
                rcBitmap.set(0, 0, 0, label.getHeight());
                AlignUtil.inset(rcBitmap, label.getControlPaddingLeft(),
                        label.getControlPaddingTop(), 0,
                        label.getControlPaddingBottom());
                rcBitmap.right = rcBitmap.left + bitmapSize.getWidth();
                rcText.set(0, 0, 0, label.getHeight());
                AlignUtil.inset(rcText, rcBitmap.right + contentMargin,
                        label.getControlPaddingTop(), 0,
                        label.getControlPaddingBottom());
                rcText.right = rcText.left + captionSize.getWidth();
            } else if (existBitmap) {
                rcBitmap.set(0, 0, 0, label.getHeight());
                AlignUtil.inset(rcBitmap, label.getControlPaddingLeft(),
                        label.getControlPaddingTop(), 0,
                        label.getControlPaddingBottom());
                rcBitmap.right = rcBitmap.left + bitmapSize.getWidth();
            } else if (existText) {
                rcText.set(0, 0, 0, label.getHeight());
                AlignUtil.inset(rcText, label.getControlPaddingLeft(),
                        label.getControlPaddingTop(), 0,
                        label.getControlPaddingBottom());
                rcText.right = rcText.left + captionSize.getWidth();
            }
        }
        // Both rectangles are laid out in left-to-right coordinates first and only then passed
        // through the layout-direction step. Any new branch above should follow the same
        // left-to-right convention.
        Rect workRect1 = applyLayoutDirection(rcBitmap, label.getWidth(), label.getHeight());
        Rect workRect2 = applyLayoutDirection(rcText, label.getWidth(), label.getHeight());

        //RTL에서 펼침 캡션이 화면 밖으로 나가는 문제 처리
        if(workRect2.left < 0 && isRTL() == true)
        {
            // Only the caption rectangle is clamped. Its right edge is kept, so the caption
            // narrows instead of shifting, and the bitmap rectangle may still start left of zero.
            workRect2.left = 0;
        }
        return new Pair<>(workRect1, workRect2);
    }

    @Override
    public void drawListContainerTitleLabel(ListContainer lc, Label label, Canvas canvas) {
        // Only workspace item and navigate containers get the custom title drawing, and only when
        // they do not expand workspace navigation. Every other container uses the plain label
        // drawing.
        if (lc.getExpandTarget() == Attribute.ExpandTarget.WorkspaceNavigation ||
                (lc.getContainerType() != Attribute.ContainerType.WorkspaceItem &&
                        lc.getContainerType() != Attribute.ContainerType.WorkspaceNavigate) ) {
            Label_draw(label, canvas);
        } else {
            Rect rcLabel = RectObjectPool.getRect(0, 0, label.getWidth(), label.getHeight());

            drawElement.drawLabelBackground(rcLabel, canvas);
            // The pooled rectangle goes back to the pool right after the background is drawn and
            // must not be used after this line.
            RectObjectPool.releaseRect(rcLabel);
            int fontSize = Label_getFontSize(label);
            Pair<Rect, Rect> contentsRect = Label_getContentsRect(label);
            // SmallImage labels never draw a caption, even when one is set and visible.
            if (label.getCaption() != null
                    && label.getVisibleCaption() != false
                    && label.getType() != Attribute.Type.SmallImage) {
                if (label.getControlEnabled()) {
                    colorInfo.getLabelTextColor();
                } else {
                    colorInfo.getLabelDisableTextColor();
                }
                //draw text
                int textColor = 0;
                if (label.getControlEnabled()) {
                    // An expanded head gets its own title color. A collapsed one uses the normal
                    // label text color.
                    if(lc.getExpand()){
                        textColor = colorInfo.getListContainerHeadOpenTitleColorInWorkspace();
                    }else{
                        textColor = colorInfo.getLabelTextColor();
                    }
                } else {
                    textColor = colorInfo.getLabelDisableTextColor();
                }
                // This runs after the enabled, disabled and expanded choice, so a tooltip color
                // always wins.
                switch (label.getContainerType()) {
                    case ToolTip:
                        textColor = colorInfo.getToolTipFontColor();
                        break;
                    default:
                        break;
                }
                String captionText;
                if (label.isCropped() == true) {
                    // The crop rectangle starts from the caption rectangle but takes its right
                    // edge from the measured width, so the caption is cropped to the label's
                    // measured width rather than to the caption's own text width.
                    Rect captionRect = new Rect(Label_getContentsRect(label).second);
                    captionRect.right = label.getMeasuredWidth();
                    label.updateCroppedCaption(fontSize, captionRect);
                    captionText = label.getCroppedCaption();
                    // Cropping may give null or an empty string. Both fall back to the full
                    // caption so that something is still drawn.
                    if (captionText == null) { // caption is null after cropping, because the caption is "" or too long.
                        captionText = label.getCaption();
                    } else if (captionText.length() == 0) { // caption is cropped. (setText("    "))
                        captionText = label.getCaption();
                    }
                } else {
                    captionText = label.getCaption();
                }
                
                // Image types center the caption horizontally and MiddleCenter centers it both
                // ways. MiddleLeft centers it vertically only. Other types follow the label's
                // horizontal alignment.
                if (label.getType() == Attribute.Type.LargeImageText
                        || label.getType() == Attribute.Type.ImageText
                        || label.getType() == Attribute.Type.Image) {
                    drawElement.drawLabelCaptionToHCenter(captionText, contentsRect.second, textColor, fontSize, label.getTypeface(), canvas);
                } else if (label.getType() == Attribute.Type.MiddleCenter) {
                    drawElement.drawLabelCaptionToCenter(captionText, contentsRect.second, textColor, fontSize, label.getTypeface(), canvas);
                } else {
                    if (label.getType() == Attribute.Type.MiddleLeft) {
                        drawElement.drawLabelCaptionToVCenter( captionText, contentsRect.second, textColor, fontSize, label.getTypeface(), canvas);
                    } else if (label.getControlHorizAlign() == Attribute.HorizAlign.Center.getValue()) {
                        drawElement.drawLabelCaptionToCenter(captionText, contentsRect.second, textColor, fontSize, label.getTypeface(), canvas);
                    } else {
                        drawElement.drawLabelCaptionToVCenter(captionText, contentsRect.second, textColor, fontSize, label.getTypeface(), canvas);
                    }
                }
            }
        }
    }

    @Override
    public void initDrawToolBox(ToolBox toolBox) {
        Panel bodyView = toolBox.getBodyPanel();
        // With no body panel, nothing is padded or painted, not even the frame background.
        if (bodyView == null) {
            return;
        }
        bodyView.setControlPadding(
                getSize(SizeInfo.Type.ToolBoxPaddingLeft),
                getSize(SizeInfo.Type.ToolBoxPaddingTop),
                getSize(SizeInfo.Type.ToolBoxPaddingRight),
                getSize(SizeInfo.Type.ToolBoxPaddingBottom)
                        + getSize(SizeInfo.Type.ToolBoxBorderSize)
        );
    }

    @Override
    public void drawToolBox(ToolBox toolBox, Canvas canvas) {
        Panel bodyView = toolBox.getBodyPanel();
        if (bodyView == null) {
            return;
        }
        // This repeats initDrawToolBox so the padding follows the current size info at every draw.
        // Keep the two padding sets identical.
        bodyView.setControlPadding(
                getSize(SizeInfo.Type.ToolBoxPaddingLeft),
                getSize(SizeInfo.Type.ToolBoxPaddingTop),
                getSize(SizeInfo.Type.ToolBoxPaddingRight),
                getSize(SizeInfo.Type.ToolBoxPaddingBottom)
                        + getSize(SizeInfo.Type.ToolBoxBorderSize)
        );

        // Both rectangles come from the pool and must be released once drawElement is done with
        // them. They must not be used after release.
        Rect borderRect = RectObjectPool.getRect(0, 0, toolBox.getWidth(), toolBox.getHeight());
        Rect bodyRect = RectObjectPool.getRect(0, 0, bodyView.getWidth(), bodyView.getHeight());
        // The union widens the frame to cover the body panel if it reaches beyond the toolbox
        // bounds.
        borderRect.union(bodyRect);

        drawElement.fillFrameToolBoxBackground(borderRect, canvas);
        // The border is drawn only in phone/tablet or APC mode. In any other mode only the
        // background is filled.
        if (isPhoneTabletUI()) {
            drawElement.drawFrameToolBoxBorderTabletUI(borderRect, canvas);
        } else if (isAPCUI()) {
            drawElement.drawFrameToolBoxBorder(borderRect, canvas);
        }

        RectObjectPool.releaseRect(bodyRect);
        RectObjectPool.releaseRect(borderRect);
    }

    @Override
    public void drawScrollButton(Button scrollButton, MenuScrollPanel.ScrollButton.Direction direction, Canvas canvas) {
        Rect layoutRect = RectObjectPool.getRect(0, 0, scrollButton.getWidth(), scrollButton.getHeight());
        Rect boundRect =
                new Rect(layoutRect.left + getSize(SizeInfo.Type.ToolBoxScrollButtonBorderMarginLeft),
                        layoutRect.top + getSize(SizeInfo.Type.ToolBoxScrollButtonBorderMarginTop),
                        layoutRect.right - getSize(SizeInfo.Type.ToolBoxScrollButtonBorderMarginRight),
                        layoutRect.bottom - getSize(SizeInfo.Type.ToolBoxScrollButtonBorderMarginBottom)
                );

        // Pressed wins over hover when both status bits are set. With neither bit set, the plain
        // button background is used.
        int bgColor = (scrollButton.getDrawStatus() & Attribute.DrawStatus.Pressed.getValue()) != 0
                ? colorInfo.getMenuBarItemButtonPushedBackgroundColor()
                : (scrollButton.getDrawStatus() & Attribute.DrawStatus.Hover.getValue()) != 0
                ? colorInfo.getMenuBarItemButtonHoverBackgroundColor()
                : colorInfo.getButtonBackgroundColor();

        drawElement.drawScrollButton(layoutRect, boundRect, bgColor, canvas);

        Bitmap image;
        if (direction == MenuScrollPanel.ScrollButton.Direction.Left) {
            image = bitmapInfo.getToolBoxScrollButtonPrevExpender();
        } else {
            image = bitmapInfo.getToolBoxScrollButtonNextExpender();
        }
        // This centres the arrow image. For a 40x30 button and a 24x24 image, x = 8 and y = 3. The
        // result goes negative if the image is larger than the button.
        int x = (layoutRect.width() - image.getWidth())/2;
        int y = (layoutRect.height() - image.getHeight())/2;
        Rect imageRect = new Rect(x, y, x+image.getWidth(), y+image.getHeight());

        drawElement.drawButtonImage(image, imageRect, canvas);
    }

    @Override
    public void initDrawToolBar(ToolBar toolBar) {
        Panel bodyView = toolBar.getBodyPanel();
        if (bodyView == null) {
            return;
        }
        bodyView.setControlPadding(
                getSize(SizeInfo.Type.ToolBarPaddingLeft),
                getSize(SizeInfo.Type.ToolBarPaddingTop),
                getSize(SizeInfo.Type.ToolBarPaddingRight),
                getSize(SizeInfo.Type.ToolBarPaddingBottom)
        );
    }

    @Override
    public void drawToolBar(ToolBar toolBar, Canvas canvas) {
        Panel bodyView = toolBar.getBodyPanel();
        if (bodyView == null) {
            return;
        }
        bodyView.setControlPadding(
                getSize(SizeInfo.Type.ToolBarPaddingLeft),
                getSize(SizeInfo.Type.ToolBarPaddingTop),
                getSize(SizeInfo.Type.ToolBarPaddingRight),
                getSize(SizeInfo.Type.ToolBarPaddingBottom)
        );

        Rect borderRect = RectObjectPool.getRect(0, 0, toolBar.getWidth(), toolBar.getHeight());
        Rect bodyRect = RectObjectPool.getRect(0, 0, bodyView.getWidth(), bodyView.getHeight());
        borderRect.union(bodyRect);
        drawElement.fillFrameToolBarBackground(borderRect, canvas);

        drawElement.drawFrameToolBarBorder(borderRect, canvas);

        RectObjectPool.releaseRect(bodyRect);
        RectObjectPool.releaseRect(borderRect);
    }

    @Override
    public void initDrawWorkspace(Workspace workspace) {
        int paddingLeft = getSize(SizeInfo.Type.WorkspacePaddingLeft);
        int paddingRight = getSize(SizeInfo.Type.WorkspacePaddingRight);
        int paddingTop = getSize(SizeInfo.Type.WorkspacePaddingTop);

        // In landscape the border thickness goes on the side facing the select panel: left for
        // left-to-right, right for right-to-left. In portrait phone/tablet mode it goes on top
        // instead.
        if (isLandspace()) {
            if (isRTL()) {
                paddingRight += getSize(SizeInfo.Type.WorkspaceBorderThickness);
            } else {
                paddingLeft += getSize(SizeInfo.Type.WorkspaceBorderThickness);
            }
        } else if (isPhoneTabletUI()) {
            paddingTop += getSize(SizeInfo.Type.WorkspaceBorderThickness);
        }

        workspace.setControlPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                getSize(SizeInfo.Type.WorkspacePaddingBottom)
        );

        // initiallize for tab widget
        if(workspace.getSelectPanel().getNativeWidget() != null) {
            if(isRTL() == false) {
                workspace.getSelectPanel().getNativeWidget().setPadding(0, getWorkspaceTabPaddingTop(), 0, getWorkspaceTabPaddingBottom());
            } else {
                workspace.getSelectPanel().getNativeWidget().setPadding(0, getWorkspaceTabPaddingTop(), 0, getWorkspaceTabPaddingBottom());
            }
        }
    }

    @Override
    public void drawWorkspace(Workspace workspace, Canvas canvas) {
        // The padding is re-applied first because getWorkspaceTabRect and the border rectangle
        // read it back.
        initDrawWorkspace(workspace);
        // A new Rect is returned here, so it is reused below for the background without being
        // released.
        Rect r = getWorkspaceTabRect(workspace);
        // select panel draw
        drawElement.fillFrameWorkspaceBackground(r, canvas);

        // background draw
        int left = 0;
        int top = 0;
        int right = workspace.getWidth();
        int bottom = workspace.getHeight();
        // The background skips the overlap strip on the select-panel side, since the tab area
        // above has already been filled.
        if (isLandspace()) {
            if (isRTL()) {
                right -= workspace.getOverlapWidth();
            } else {
                left += workspace.getOverlapWidth();
            }
        } else if (isPhoneTabletUI()) {
            top += workspace.getOverlapHeight();
        }
        r.set(left, top, right, bottom);
        drawElement.fillFrameWorkspaceBackground(r, canvas);

        if (isLandspace()) {
            // outer border draw
            drawElement.drawWorkspaceOuterBorder(getWorkspaceOuterBorderRect(workspace), canvas);
        } else if (isPhoneTabletUI()) {
            // outer border draw
            drawElement.drawWorkspaceOuterBorder(getWorkspaceOuterBorderRect(workspace), canvas);
        }
    }

    private Rect getWorkspaceTabRect(Workspace workspace) {
        // In right-to-left layout the right padding shifts the tab rect the other way. With
        // padding 10 and a panel at left 0, the left edge is 10, or -10 in right-to-left.
        int workspaceRight = isRTL() ? -workspace.getControlPaddingRight() : workspace.getControlPaddingRight();
        // Phone/tablet mode uses the horizontal select panel; other modes use the vertical one.
        Control selectPanel = isPhoneTabletUI() ? workspace.getSelectPanel() : workspace.getVerticalSelectPanel();
        int left = selectPanel.getLeft() + workspaceRight;
        return new Rect(left, 0, left + selectPanel.getWidth(), workspace.getHeight());
    }

    /**
     * This returns a strip as wide as the right padding, next to the tab rect: after it in
     * right-to-left, before it in left-to-right.
     */
    private Rect getWorkspaceInnerBorderRect(Workspace workspace) {
        Rect r = getWorkspaceTabRect(workspace);
        if (isRTL()) {
            r.left = r.right;
            r.right += workspace.getControlPaddingRight();
        } else {
            r.right = r.left;
            r.left = r.right - workspace.getControlPaddingRight();
        }

        return r;
    }

    private Rect getWorkspaceOuterBorderRect(Workspace workspace) {
        Rect r = new Rect(0, 0, workspace.getWidth(), workspace.getHeight());
        // In portrait phone/tablet mode this is a horizontal band of border thickness starting at
        // the overlap height. Otherwise it is a vertical band as wide as the left padding,
        // starting past the overlap width from the right or the left.
        if (isPhoneTabletUI() && isPortrait()) {
            r.top = workspace.getOverlapHeight();
            r.bottom = r.top + getSize(SizeInfo.Type.WorkspaceBorderThickness);
        } else {
            if (isRTL()) {
                r.right -= workspace.getOverlapWidth();
                r.left = r.right - workspace.getControlPaddingLeft();
            } else {
                r.left += workspace.getOverlapWidth();
                r.right = r.left + workspace.getControlPaddingLeft();
            }
        }

        return r;
    }


    @Override
    public void drawWorkspacePinButton(Button button, Canvas canvas, boolean pinFix) {
        Rect rect = RectObjectPool.getRect(0, 0, button.getWidth(), button.getHeight());

        drawElement.drawWorkspacePinButton(rect, canvas, pinFix, button.isEnabled());

        RectObjectPool.releaseRect(rect);
    }

    @Override
    public void drawWorksapceItemPanel(Workspace workspace, Panel panel, Canvas canvas) {
        Rect rect = RectObjectPool.getRect(0, 0, panel.getWidth(), panel.getHeight());
        drawElement.drawWorkspaceItemPanelBackground(rect, canvas);
        RectObjectPool.releaseRect(rect);
    }

    @Override
    public void drawWorkspaceNavigationHeadPanel(LinearPanel panel, Canvas canvas) {
        Rect r = RectObjectPool.getRect(0, 0, panel.getWidth(), panel.getHeight());
        drawElement.drawWorkspaceNavigationHeadPanel(r, canvas);
        RectObjectPool.releaseRect(r);

    }

    @Override
    public void drawWorkspaceOverlapShadow(Workspace workspace, Canvas canvas, boolean pinFix) {
        Rect rect = null;
        // With pinFix the shadow is a full-width band of overlap-size height. Without it, it is a
        // full-height band of overlap-size width.
        if (pinFix) {
            rect = RectObjectPool.getRect(0, 0, workspace.getWidth(), getWorkspaceOverlapSize());
        } else {
            rect = RectObjectPool.getRect(0, 0, getWorkspaceOverlapSize(), workspace.getHeight());
        }

        drawElement.drawWorkspaceOverlapShadow(rect, canvas, pinFix);

        RectObjectPool.releaseRect(rect);
    }

    @Override
    public Size getWorkspaceSelectButtonDefaultSize() {
        return new Size(
                getSize(SizeInfo.Type.WorkspaceButtonDefaultWidth),
                getSize(SizeInfo.Type.WorkspaceButtonDefaultHeight)
        );
    }

    @Override
    public Size getWorkspacePinButtonSize() {
        // The pin button takes the pixel size of the pin-fix bitmap.
        return new Size(bitmapInfo.getWorkspacePinFixBitamp().getWidth(),
                bitmapInfo.getWorkspacePinFixBitamp().getHeight());
    }

    @Override
    public int getWorkspacePanelRangeWidth() {
        return getSize(SizeInfo.Type.WorkspacePanelRangeWidth);
    }

    @Override
    public int getWorkspaceTabPaddingTop() {
        return getSize(SizeInfo.Type.WorkspaceButtonPaddingTop);
    }

    @Override
    public int getWorkspaceTabPaddingRight() {
        return getSize(SizeInfo.Type.WorkspaceButtonPaddingRight);
    }

    @Override
    public int getWorkspaceTabPaddingBottom() {
        return getSize(SizeInfo.Type.WorkspaceButtonPaddingBottom);
    }

    @Override
    public int getWorkspaceOverlapSize() {
        return getSize(SizeInfo.Type.WorkspaceOverlapSize);
    }

    @Override
    public int getWorkspaceNavigateBackgroundColor() {
        return colorInfo.getWorkspaceNavigationBackgroundColor();
    }

    @Override
    public int getWorkspaceBackgroundColor() {
        return colorInfo.getWorkspaceBackgroundColor();
    }

    @Override
    public void initDrawWorkspaceItem(WorkspaceItem item) {
        item.setControlPadding(
                getSize(SizeInfo.Type.WorkspaceItemPadding),
                getSize(SizeInfo.Type.WorkspaceItemPadding),
                getSize(SizeInfo.Type.WorkspaceItemPadding),
                getSize(SizeInfo.Type.WorkspaceItemPadding)
        );
    }

    @Override
    public void drawWorkspaceItem(WorkspaceItem item, Canvas canvas) {
        Rect r = RectObjectPool.getRect(0, 0, item.getWidth(), item.getHeight());
        drawElement.fillFrameWorkspaceItemBackground(r, canvas);

        if (item.getWorkspaceItemType() == WorkspaceItem.WorkspaceItemType.Tab) {
            if (item.findWorkspaceItemTab() != null) {
                // The tab background covers the item's top padding plus the select panel height of
                // the found tab. Without a tab, only the item background is drawn.
                r.bottom = r.top + item.getControlPaddingTop() + item.findWorkspaceItemTab().getSelectPanelHeight();
                drawElement.drawWorkspaceItemTabBackground(r, canvas);
            }
        }
        RectObjectPool.releaseRect(r);
    }

    @Override
    public void initDrawStatusBar(StatusBar statusBar) {
        statusBar.setControlPadding(
                getSize(SizeInfo.Type.StatusBarPaddingLeft),
                getSize(SizeInfo.Type.StatusBarPaddingTop)
                        + getSize(SizeInfo.Type.StatusBarBorderSize),
                getSize(SizeInfo.Type.StatusBarPaddingRight),
                getSize(SizeInfo.Type.StatusBarPaddingBottom)
        );
    }

    @Override
    public void drawStatusBar(StatusBar statusBar, Canvas canvas) {
        // This mirrors initDrawStatusBar. Keep both in step.
        statusBar.setControlPadding(
                getSize(SizeInfo.Type.StatusBarPaddingLeft),
                getSize(SizeInfo.Type.StatusBarPaddingTop)
                        + getSize(SizeInfo.Type.StatusBarBorderSize),
                getSize(SizeInfo.Type.StatusBarPaddingRight),
                getSize(SizeInfo.Type.StatusBarPaddingBottom)
        );

        Rect r = RectObjectPool.getRect(0, 0, statusBar.getWidth(), statusBar.getHeight());

        drawElement.fillFrameStatusBarBackground(r, canvas);
        drawElement.drawFrameStatusBarBorder(r, canvas);

        RectObjectPool.releaseRect(r);
    }

    @Override
    public void initDrawPopup(LinearPanel panel, Popup popup) {

        // Popups attached to a combo use their own padding set; every other container type shares
        // the generic popup padding.
        if(popup.getAttachedTopControl().getContainerType() == Attribute.ContainerType.Combo) {
            panel.setControlPadding(
                    getSize(SizeInfo.Type.ComboPopupPaddingLeft),
                    getSize(SizeInfo.Type.ComboPopupPaddingTop),
                    getSize(SizeInfo.Type.ComboPopupPaddingRight),
                    getSize(SizeInfo.Type.ComboPopupPaddingBottom)
            );
        } else {
            panel.setControlPadding(
                    getSize(SizeInfo.Type.PopupPaddingLeft),
                    getSize(SizeInfo.Type.PopupPaddingTop),
                    getSize(SizeInfo.Type.PopupPaddingRight),
                    getSize(SizeInfo.Type.PopupPaddingBottom)
            );
        }
    }

    @Override
    public void drawPopup(LinearPanel panel, Canvas canvas, boolean addBorder) {
        Rect layoutRect = RectObjectPool.getRect(0, 0, panel.getWidth(), panel.getHeight());
        drawElement.fillPopupBackground(layoutRect, canvas);
        drawElement.drawPopupBorder(layoutRect, canvas, addBorder);
        RectObjectPool.releaseRect(layoutRect);
    }

    @Override
    public int getPhoneContextPopupWidth() {
        // width of five context menu buttons
        return ((int) (getSizeInfo().getImageMap(SizeInfo.Type.SmallImageMapItemSize)
                * ((float) getSize(SizeInfo.Type.BitmapScalePercent) / 100)
        ) +
                getSize(SizeInfo.Type.ButtonContextMenuPhoneUIPaddingLeft) +
                getSize(SizeInfo.Type.ButtonContextMenuPhoneUIPaddingRight) +
                getSize(SizeInfo.Type.ButtonContextMenuPhoneUIMarginLeft) +
                getSize(SizeInfo.Type.ButtonContextMenuPhoneUIMarginRight)
        ) * 5;
    }

    @Override
    public void drawToast(Linear layout, Canvas canvas) {
        Rect layoutRect = RectObjectPool.getRect(0, 0, layout.getWidth(), layout.getHeight());

        drawElement.fillToastBackground(layoutRect, canvas);
        drawElement.drawToastBorder(layoutRect, canvas);

        RectObjectPool.releaseRect(layoutRect);
    }

    @Override
    public void initDrawDialog(Dialog dialog) {
        dialog.getTitleLayout().setControlPadding(
                getSize(SizeInfo.Type.DialogTitlePaddingLeft),
                getSize(SizeInfo.Type.DialogTitlePaddingTop),
                getSize(SizeInfo.Type.DialogTitlePaddingRight),
                getSize(SizeInfo.Type.DialogTitlePaddingBottom)
        );
        dialog.getBodyParent().setControlPadding(
                getSize(SizeInfo.Type.DialogBodyParentPaddingLeft),
                getSize(SizeInfo.Type.DialogBodyParentPaddingTop),
                getSize(SizeInfo.Type.DialogBodyParentPaddingRight),
                getSize(SizeInfo.Type.DialogBodyParentPaddingBottom)
        );
        dialog.getBackgroundLayout().setControlPadding(
                getSize(SizeInfo.Type.DialogShadowPaddingLeft),
                getSize(SizeInfo.Type.DialogShadowPaddingTop),
                getSize(SizeInfo.Type.DialogShadowPaddingRight),
                getSize(SizeInfo.Type.DialogShadowPaddingBottom)
        );

        // The close button is inset by the dialog border thickness on every side. drawDialogClose
        // reads these paddings back.
        dialog.setCloseButtonPadding(getSize(SizeInfo.Type.DialogBorderThickness),
                getSize(SizeInfo.Type.DialogBorderThickness),
                getSize(SizeInfo.Type.DialogBorderThickness),
                getSize(SizeInfo.Type.DialogBorderThickness)
        );
    }

    @Override
    public void drawDialogTitle(Label label, Canvas canvas) {
        // The rectangle is only as wide as the caption text at the title font size.
        // applyLayoutDirection is also given the label's full width and height.
        Size size = getTextBoundSize(label.getCaption(),
                getSize(SizeInfo.Type.DialogTitleFontSize),
                false
        );
        Rect labelRect = RectObjectPool.getRect(0, 0, size.getWidth(), label.getHeight());

        drawElement.drawDialogTitleCaption(
                label.getCaption(),
                applyLayoutDirection(labelRect, label.getWidth(), label.getHeight()),
                getSize(SizeInfo.Type.DialogTitleFontSize),
                getTypeface(),
                canvas);

        RectObjectPool.releaseRect(labelRect);
    }

    @Override
    public void drawDialogClose(Button closeButton, Canvas canvas) {
        // The close glyph is drawn inside the button's padding, which initDrawDialog sets to the
        // border thickness.
        Rect closeRect = RectObjectPool.getRect(closeButton.getPaddingLeft(),
                closeButton.getPaddingTop(),
                closeButton.getWidth() - closeButton.getPaddingRight(),
                closeButton.getHeight() - closeButton.getPaddingBottom()
        );

        drawElement.drawDialogCloseButton(closeButton.getState(), closeRect, canvas);

        RectObjectPool.releaseRect(closeRect);
    }

    @Override
    public void drawDialogBottomLayout(Dialog dialog, LinearPanel layout, Canvas canvas) {
        // Visibility is read from the dialog's bottom layout, not from the layout passed in.
        if (dialog.getBottomLayout().getControlVisible() == View.VISIBLE) {
            int borderWidth = getSize(SizeInfo.Type.DialogBorderThickness);
            // This insets by the border thickness on the left, right and bottom, but not the top.
            // For width 300, height 50 and border 2, the rect is (2, 0, 298, 48).
            Rect layoutRect = RectObjectPool.getRect(borderWidth, 0, layout.getWidth() - borderWidth,
                    layout.getHeight() - borderWidth);
            drawElement.drawDialogBottomLayout(layoutRect, canvas);
            RectObjectPool.releaseRect(layoutRect);
        }
    }

	private Attribute.UIType uiType			= null;
	private Attribute.UIType newUIType		= null;
	private boolean isCreatedDeX			= false;

	private Attribute.ContextMenuType contextMenuType = null;

	boolean touchMode = false;
	/**
	 * The methods dereference these fields without checks, so they must be set before any init,
	 * draw or rect call.
	 */
	SizeInfo sizeInfo = null;


	@Override
	public void drawColorPickerSpectrumRGBSlider(Slider sliderCtrl,
			int thumbPosition, int[] colors, Canvas canvas, boolean isFocus) {
		drawColorPickerSpectrumRGBSliderForHnc2015(sliderCtrl, thumbPosition, colors, canvas, isFocus);
	}

	private void drawColorPickerSpectrumRGBSliderForHnc2015 (Slider sliderCtrl,
			int thumbPosition, int[] colors, Canvas canvas, boolean isFocus) {
		if (!sliderCtrl.isEnabled()) {
			// A new array keeps the caller's colors unchanged while the disabled look is drawn.
			int [] colorsTemp = new int[colors.length];
			for (int i = 0; i < colors.length; i++)  {
				colorsTemp[i] = BitmapUtil.getDisableColor(colors[i]);
			}
			colors = colorsTemp;
		}
		Rect sliderRect = getSliderBarRectForHnc2015(sliderCtrl);
		drawElement.drawColorPickerSpectrumSliderBackgroundForHnc2015(sliderRect, colors, canvas);
        
		// The thumb and focus frame depend on getControlEnabled, while the colors above depend on
		// isEnabled.
		if ((sliderCtrl.getControlEnabled())) {
			Rect thumbRect = getSliderThumbRectForHnc2015(sliderCtrl);
            // The thumb rect is mirrored against the canvas size for right-to-left layouts.
            drawElement.drawSliderThumbForHnc2015(applyLayoutDirection(thumbRect, canvas.getWidth(), canvas.getHeight()), 
            		thumbPosition, colorInfo.getSliderThumbBorderColor(), canvas);
            if (isFocus) {
    			// The thumb rect is reused for the focus frame, so this must stay after the thumb
    			// is drawn.
    			thumbRect.set(0, 0, sliderCtrl.getWidth(), sliderCtrl.getHeight());
    			drawElement.drawInnerFocusRect(thumbRect, canvas);
            }
		}
	}
	

	@Override
	public Rect getColorPickerPaletteItemRect (ColorPaletteCtrl colorPaletteCtrl,
			int row, int col) {
		return getColorPickerPaletteItemRectForHnc2015(colorPaletteCtrl, row, col);
	}

	private Rect getColorPickerPaletteItemRectForHnc2015 (ColorPaletteCtrl colorPaletteCtrl,
			int row, int col) {
		int itemSurplus = getSize(SizeInfo.Type.ColorPickerCtrlItemSurplus);
		int itemSize = getSize(colorPaletteCtrl.getPaletteSkinType() == ColorPaletteCtrl.PaletteSkinType.Abbreviation ? SizeInfo.Type.ColorPickerCtrlItemSize_Abbreviation : SizeInfo.Type.ColorPickerCtrlItemSize);
		int paletteItemRowSurplus =   getSize(SizeInfo.Type.ColorPickerCtrlItemRowSurplus);
		int top = colorPaletteCtrl.getControlPaddingTop() + paletteItemRowSurplus / 2;
		
		if (isAPCUI() && colorPaletteCtrl.getContainerType() != Attribute.ContainerType.WorkspaceItem  
				&& colorPaletteCtrl.getContainerType() != Attribute.ContainerType.WorkspaceNavigate) {
			// The popup size replaces every other item size, Abbreviation included, whenever the
			// palette is not inside a Workspace container.
			itemSize = getSize(SizeInfo.Type.ColorPickerCtrlPopupItemSize);
		}
		 
		int itemLeft = 0;
		int itemRight = 0;

        // Column edges are used only when col lies inside the stored array; otherwise the fallback
        // below decides.
        if (colorPaletteCtrl.getItemColumnWidth() != null && col < colorPaletteCtrl.getItemColumnWidth().length) {
            int[] columnWidth = colorPaletteCtrl.getItemColumnWidth();

	         itemLeft = columnWidth[col];
	         itemRight = itemLeft + itemSize;

        }
        
        // Fall back when no column position was taken from the column widths
        if (itemLeft == 0 || itemRight == 0) {
	        if (colorPaletteCtrl.getItemColumnWidth() != null) {
	            int[] columnWidth = colorPaletteCtrl.getItemColumnWidth();
	            itemLeft = columnWidth[col];
	        } else {
		        // Example: padding 4, surplus 3, item 20, col 2 gives left 4 + 23*2 = 50 and right
		        // 70.
		        itemLeft = colorPaletteCtrl.getControlPaddingLeft() 
		        		+ (itemSurplus + itemSize) * col;
	        }
	        itemRight = itemLeft + itemSize;
        }
		
		// Abbreviation인 경우 수직을 가운데 정렬 item 1개일 때의 작도 영역을 유지해주기 위해 미리 구한다.
		if (colorPaletteCtrl.getPaletteSkinType() == ColorPaletteCtrl.PaletteSkinType.Abbreviation) {
			// Abbreviation ignores row and top padding, so every row gets the same top, centred in
			// the minimum height.
			top = AlignUtil.getStartForCenter(
					getSize(SizeInfo.Type.ColorPaletteCtrlAbbreviationMinHeight)
					, itemSize);
		} else {
			// Example: paddingTop 4, row surplus 6, item 20, row 1 gives 4 + 3 + 26 = 33.
			top += (paletteItemRowSurplus + itemSize) * row;
		}

		int itemTop = top;
		int itemBottom = itemTop + itemSize;

		return new Rect(itemLeft, itemTop, itemRight, itemBottom);
	}
	

	@Override
	public Size getColorPickerPaletteMinimumSize(IControl fire,
			int rowCount, int colCount) {
		int size8 = getSize(SizeInfo.Type.ColorPickerCtrlItemSize);
		// Row height is taken from the plain item size before any popup override, so height and
		// width may use different item sizes.
		int sizeHalf8 = size8 - 2;
		int surplus3 = getSize(SizeInfo.Type.ColorPickerCtrlItemSurplus);
		int surplus6 = getSize(SizeInfo.Type.ColorPickerCtrlItemRowSurplus);
		
		if (isAPCUI() && fire.getContainerType() != Attribute.ContainerType.WorkspaceItem
				&& fire.getContainerType() != Attribute.ContainerType.WorkspaceNavigate) {
			size8 = getSize(SizeInfo.Type.ColorPickerCtrlPopupItemSize);
		}

		int minimumWidth = fire.getControlPaddingLeft() + fire.getControlPaddingRight();
		if (colCount > 0) {			
			// Example: padding 4+4, surplus 3, item 20, 5 columns gives 8 + 115 + 20 = 143.
			minimumWidth +=   (surplus3 + size8) * colCount 
					+ size8;
		}
		
		int minimumHeight = fire.getControlPaddingTop() + fire.getControlPaddingBottom();
		// Zero rows or zero columns add nothing beyond padding.
		if (1 == rowCount) {
			minimumHeight += sizeHalf8 ;
		} else if (1 < rowCount) {
			// Works out to one row surplus plus rowCount items: item 20 gives 18 per row, so 3
			// rows with surplus 6 need 6 + 54 = 60 plus padding.
			minimumHeight +=   surplus6 
					+ sizeHalf8 
					+ (sizeHalf8 + 0) * (rowCount - 2) 
					+ sizeHalf8;
		}
		
		return new Size(minimumWidth, minimumHeight);
	}
	/**
     * Every method that uses colorInfo, bitmapInfo or drawElement dereferences it without a null
     * check, so each must be set before those methods are called.
     */
	//Color info
	/**
	 * Dereferenced without null checks by the color and size methods, so it must be set before any
	 * of them run; bitmapInfo and drawElement likewise.
	 */
	/**
	 * colorInfo, bitmapInfo and drawElement are dereferenced without checks, so they must be set
	 * before any draw method runs.
	 */
	IColorInfo colorInfo = null;

    /**
     * Layers are painted in a fixed order (outer shadow, background, border, tab title band, then
     * title band), so each later layer covers the earlier ones. Without a background layout
     * nothing is drawn, because every rect below is measured from that layout's padding.
     */
    @Override
    public void drawDialog(Dialog dialog, LinearPanel dialogLayout, Canvas canvas)
    {
        Rect rect                                                         = null;
        
        if(dialog.getBackgroundLayout() == null) {
            return;
        }
        
        //dialogMask
        rect                                                              = RectObjectPool.getRect();
        if(isRTL()) {
            // In RTL the shadow's right edge is pulled in by the background layout's left padding.
            // In LTR the shadow covers the whole dialog layout. Example: width 400 and left
            // padding 12 give a right edge of 388.
            rect                                                          = RectObjectPool.getRect(0, 0, dialogLayout.getWidth() - dialog.getBackgroundLayout().getControlPaddingLeft(), dialogLayout.getHeight());
        } else {
            rect                                                          = RectObjectPool.getRect(0, 0, dialogLayout.getWidth(), dialogLayout.getHeight());
        }
        // The background layout's bottom padding is passed as the shadow's extent.
        drawElement.drawPopupOuterShadow(rect, dialog.getBackgroundLayout().getControlPaddingBottom(), canvas);
        RectObjectPool.releaseRect(rect);
        rect                                                              = null;
        
        //dialogBackground
        rect                                                              = RectObjectPool.getRect();
        if(isRTL()) {
            // RTL swaps the horizontal insets: the right padding moves the left edge and the left
            // padding moves the right edge.
            rect                                                          = RectObjectPool.getRect(dialog.getBackgroundLayout().getControlPaddingRight(), dialog.getBackgroundLayout().getControlPaddingTop(), 
                    dialog.getBackgroundLayout().getWidth() - dialog.getBackgroundLayout().getControlPaddingLeft(), dialog.getBackgroundLayout().getHeight() - dialog.getBackgroundLayout().getControlPaddingBottom());
            
            drawElement.fillPopupBackground(rect, canvas);
        } else {
            rect                                                          = RectObjectPool.getRect(dialog.getBackgroundLayout().getControlPaddingLeft(), dialog.getBackgroundLayout().getControlPaddingTop(), 
                    dialog.getBackgroundLayout().getWidth() - dialog.getBackgroundLayout().getControlPaddingRight(), dialog.getBackgroundLayout().getHeight() - dialog.getBackgroundLayout().getControlPaddingBottom());
            
            drawElement.fillPopupBackground(rect, canvas);
        }
        
        //dialogOutline
        drawElement.drawDialogBorder(rect, canvas);
        RectObjectPool.releaseRect(rect);
        rect                                                              = null;
        
        //dialogTabTitleBackground
        rect                                                              = RectObjectPool.getRect();
        // Only tab dialogs get a tab title band. It is drawn before the title band, which is
        // painted over its upper part.
        if(dialog.getDialogType() == Dialog.DialogType.Tab) {
            rect                                                          = getDialogTabBackgroundRect(dialog);
            drawElement.drawDialogTabTitleBackground(rect, canvas);
        }
        
        //dialogTitleBackground
        rect                                                              = getDialogTitleBackgroundRect(dialog, dialog.getTitleLayout());
        // The bottom is reset to the title layout's bottom, dropping the extra height that
        // getDialogTitleBackgroundRect adds for tab dialogs.
        rect.bottom                                                       = dialog.getTitleLayout().getBottom();
        
        // The title is drawn as active when the dialog is movable and holds keyboard focus, and
        // always for a message box.
        drawElement.drawDialogTitleBackground((dialog.isEnableMove() && dialog.getKeyboardFocus()) || dialog.isMessageBox(), rect, canvas);
        RectObjectPool.releaseRect(rect);
        rect                                                              = null;
    }

    /**
     * Width is title text width plus close button distance plus left and right padding. Height is
     * max(text height, close button size) plus top and bottom padding. The close button's own size
     * adds no width. Example: text 80x16, distance 30, button 24, horizontal paddings 8+8,
     * vertical paddings 4+4 gives 126x32.
     */
    @Override
    public Size getDialogTitleMinSize(Dialog dialog, LinearPanel dialogLayout)
    {
        int width                                                         = 0;
        int height                                                        = 0;
        Size textSize                                                     = null;
        int dialogTitleCloseButtonSize                                    = getSize(SizeInfo.Type.DialogTitleCloseButtonSize);
        int dialogTitleCloseButtonDistance                                = getSize(SizeInfo.Type.DialogTitleCloseButtonDistance);
        
        // With no title the text adds nothing, and the close button size alone sets the inner
        // height.
        if(dialog.hasTitle()) {
            textSize                                                      = getTextBoundSize(dialog.getTitle(), getSize(SizeInfo.Type.DialogTitleFontSize), false);
            
            width                                                        += textSize.getWidth();
            height                                                       += textSize.getHeight();
        }
        
        width                                                            += dialogTitleCloseButtonDistance;
        height                                                            = Math.max(height, dialogTitleCloseButtonSize);
        
        width                                                            += (getSize(SizeInfo.Type.DialogTitlePaddingLeft) + getSize(SizeInfo.Type.DialogTitlePaddingRight));
        height                                                           += (getSize(SizeInfo.Type.DialogTitlePaddingTop) + getSize(SizeInfo.Type.DialogTitlePaddingBottom));
        
        return new Size(width, height);
    }
    
    /**
     * The rect is inset by the border thickness on the left, top and right. Its bottom is the
     * title layout's bottom, extended for tab dialogs. It is a new Rect, not taken from
     * RectObjectPool.
     */
    @Override
    public Rect getDialogTitleBackgroundRect(Dialog dialog, LinearPanel dialogTitleLayout)
    {
        Rect titleRect = null;
        
        int dialogBorderThickness                                         = getSize(SizeInfo.Type.DialogBorderThickness);
        int dialogTitleHeight                                             = dialogTitleLayout.getBottom();
        
        if(dialog.getDialogType() == Dialog.DialogType.Tab) {
            // For tab dialogs the band reaches down over the tab select buttons and the body
            // parent's top padding.
            dialogTitleHeight                                            += getSize(SizeInfo.Type.TabSelectButtonMinHeight) + dialog.getBodyParent().getControlPaddingTop();
        }
        
        titleRect =new Rect(dialogTitleLayout.getLeft() + dialogBorderThickness, dialogTitleLayout.getTop() + dialogBorderThickness, dialogTitleLayout.getRight() - dialogBorderThickness, dialogTitleHeight);
        
        return titleRect;
    }
    
    /**
     * Precondition: dialog.getBody() is a Tab, or the cast throws ClassCastException. The height
     * runs down to the tab select panel's bottom: title bottom + body parent top padding + select
     * panel height.
     */
    @Override
    public Rect getDialogTabBackgroundRect(Dialog dialog) {
        Rect tabBackgroundRect                                            = null;
        Tab dialogBody                                                    = (Tab)dialog.getBody();
        int dialogBorderThickness                                         = getSize(SizeInfo.Type.DialogBorderThickness);
        int dialogTabHeight                                               = dialog.getTitleLayout().getBottom() + dialog.getBodyParent().getControlPaddingTop() + dialogBody.getSelectPanelHeight();
        int dialogTabWidth                                                = 0;
        
        tabBackgroundRect                                                 = new Rect();
        if(isRTL()) {
            int sideBarPaddingRight                                       = dialog.getBackgroundLayout().getControlPaddingRight();
                
            // When the bottom layout is GONE, the band is kept clear of the side bar. In RTL this
            // moves its left edge right by the side bar width plus body parent right padding.
            if(dialog.getBottomLayout().getControlVisible() == View.GONE) {
                sideBarPaddingRight                                      += dialog.getSideBar().getWidth() + getSize(SizeInfo.Type.DialogBodyParentPaddingRight);
            }
            tabBackgroundRect.set(sideBarPaddingRight, dialogBorderThickness + dialog.getBackgroundLayout().getControlPaddingTop(), dialog.getTitleLayout().getWidth() + dialog.getBackgroundLayout().getControlPaddingRight(), dialogTabHeight);
        } else {
            dialogTabWidth                                                = dialog.getTitleLayout().getWidth();
            if(dialog.getBottomLayout().getControlVisible() == View.GONE) {
                // In LTR the right coordinate moves left by the side bar width, border thickness,
                // body parent right padding and background right padding.
                dialogTabWidth                                          -= (dialog.getSideBar().getWidth() + dialogBorderThickness + getSize(SizeInfo.Type.DialogBodyParentPaddingRight) + dialog.getBackgroundLayout().getControlPaddingRight());
            }
            tabBackgroundRect.set(dialog.getBackgroundLayout().getControlPaddingLeft() + dialogBorderThickness, dialogBorderThickness + dialog.getBackgroundLayout().getControlPaddingTop(), dialogTabWidth, dialogTabHeight);
        }
        
        return tabBackgroundRect;
    }
    
    @Override
    public void initDrawLinear(Linear linear)
    {
        linear.setControlPadding(getSize(SizeInfo.Type.LinearPaddingLeft), getSize(SizeInfo.Type.LinearPaddingTop), 
                                 getSize(SizeInfo.Type.LinearPaddingRight), getSize(SizeInfo.Type.LinearPaddingBottom));
        
        linear.setControlMargin(getSize(SizeInfo.Type.LinearMarginLeft), getSize(SizeInfo.Type.LinearMarginTop), 
                                getSize(SizeInfo.Type.LinearMarginRight), getSize(SizeInfo.Type.LinearMarginBottom));
    }

    /**
     * This always draws rounded corners and a border. drawLinearPanel does so only when the border
     * is visible.
     */
    @Override
    public void drawLinear(Linear linear, Canvas canvas)
    {
        Rect rect = RectObjectPool.getRect(0, 0, linear.getWidth(), linear.getHeight());
        
        int linearRadiusX = getSize(SizeInfo.Type.LinearRadiusX);
        int linearRadiusY = getSize(SizeInfo.Type.LinearRadiusY);
        
        drawElement.drawLinearBackground(rect, linearRadiusX, linearRadiusY, canvas);
        drawElement.drawLinearBorder(rect,  canvas);
        RectObjectPool.releaseRect(rect);
        rect = null;
    }

    /**
     * Workspace item and navigate panels get workspace padding and margin only when their border
     * is visible. Borderless ones fall back to the plain linear values. List view panels get list
     * view padding but keep the plain linear margin.
     */
    @Override
    public void initDrawLinearPanel(LinearPanel linearPanel)
    {
        if((linearPanel.getContainerType() == Attribute.ContainerType.WorkspaceItem || linearPanel.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) && linearPanel.isVisibleBorder()) {
            linearPanel.setControlPadding(getSize(SizeInfo.Type.LinearWorkspacePaddingLeft), getSize(SizeInfo.Type.LinearWorkspacePaddingTop), 
                    getSize(SizeInfo.Type.LinearWorkspacePaddingRight), getSize(SizeInfo.Type.LinearWorkspacePaddingBottom));
        } else if(linearPanel.getContainerType() == Attribute.ContainerType.ListView) {
            linearPanel.setControlPadding(getSize(SizeInfo.Type.ListViewPaddingLeft), getSize(SizeInfo.Type.ListViewPaddingTop), 
                                          getSize(SizeInfo.Type.ListViewPaddingRight), getSize(SizeInfo.Type.ListViewPaddingBottom));
        } else {
            linearPanel.setControlPadding(getSize(SizeInfo.Type.LinearPaddingLeft), getSize(SizeInfo.Type.LinearPaddingTop), 
                                          getSize(SizeInfo.Type.LinearPaddingRight), getSize(SizeInfo.Type.LinearPaddingBottom));
        }
        
        if((linearPanel.getContainerType() == Attribute.ContainerType.WorkspaceItem || linearPanel.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) && linearPanel.isVisibleBorder()) {
            linearPanel.setControlMargin(getSize(SizeInfo.Type.LinearWorkspaceMarginLeft), getSize(SizeInfo.Type.LinearWorkspaceMarginTop), 
                    getSize(SizeInfo.Type.LinearWorkspaceMarginRight), getSize(SizeInfo.Type.LinearWorkspaceMarginBottom));
        } else {
            linearPanel.setControlMargin(getSize(SizeInfo.Type.LinearMarginLeft), getSize(SizeInfo.Type.LinearMarginTop), 
                                     getSize(SizeInfo.Type.LinearMarginRight), getSize(SizeInfo.Type.LinearMarginBottom));
        }
    }

    @Override
    public void drawLinearPanel(LinearPanel linearPanel, Canvas canvas)
    {
        Rect rect = RectObjectPool.getRect(0, 0, linearPanel.getWidth(), linearPanel.getHeight());

        int linearRadiusX = 0;
        int linearRadiusY = 0;

        // Without a visible border the background is drawn with zero radii, giving square corners
        // and no outline.
        if(linearPanel.isVisibleBorder()) {
            linearRadiusX = getSize(SizeInfo.Type.LinearRadiusX);
            linearRadiusY = getSize(SizeInfo.Type.LinearRadiusY);
        }
        
        drawElement.drawLinearBackground(rect, linearRadiusX, linearRadiusY, canvas);
        if(linearPanel.isVisibleBorder()) {
            drawElement.drawLinearBorder(rect,  canvas);
        }
        RectObjectPool.releaseRect(rect);
        rect = null;
    }

    /**
     * Only padding is set here. Label_setMargin overwrites it for list container and workspace
     * labels, so it has to run after this for those values to stay.
     */
    @Override
    public void Label_init(Label label)
    {
        label.setControlPadding(getSize(SizeInfo.Type.LabelPaddingLeft), getSize(SizeInfo.Type.LabelPaddingTop), 
                                getSize(SizeInfo.Type.LabelPaddingRight), getSize(SizeInfo.Type.LabelPaddingBottom));
    }

    @Override
    public void Label_setMargin(Label label)
    {
        // List, list container, list container head and combo labels get ListItemMargin on all
        // four sides. Other labels keep their current margin.
        if(label.getContainerType() == Attribute.ContainerType.List || label.getContainerType() == Attribute.ContainerType.ListContainer ||
                label.getContainerType() == Attribute.ContainerType.ListContainerHead || label.getContainerType() == Attribute.ContainerType.Combo) {
            label.setControlMargin(getSize(SizeInfo.Type.ListItemMargin), getSize(SizeInfo.Type.ListItemMargin), 
                                   getSize(SizeInfo.Type.ListItemMargin), getSize(SizeInfo.Type.ListItemMargin));
        }
        
        if(label.getContainerType() == Attribute.ContainerType.ListContainer || label.getContainerType() == Attribute.ContainerType.ListContainerHead) {
            label.setControlPadding(getSize(SizeInfo.Type.LabelListContainerPaddingLeft), getSize(SizeInfo.Type.LabelListContainerPaddingTop), 
                                    getSize(SizeInfo.Type.LabelListContainerPaddingRight), getSize(SizeInfo.Type.LabelListContainerPaddingBottom));
        } else if(label.getContainerType() == Attribute.ContainerType.WorkspaceItem || label.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
            // SmallImageText workspace labels use image-text padding. Every other workspace label
            // type uses plain workspace padding.
            if(label.getType() == Attribute.Type.SmallImageText) {
                label.setControlPadding(getSize(SizeInfo.Type.LabelWorkspaceImageTextPaddingLeft), getSize(SizeInfo.Type.LabelWorkspaceImageTextPaddingTop), 
                        getSize(SizeInfo.Type.LabelWorkspaceImageTextPaddingRight), getSize(SizeInfo.Type.LabelWorkspaceImageTextPaddingBottom));
            } else {
                label.setControlPadding(getSize(SizeInfo.Type.LabelWorkspacePaddingLeft), getSize(SizeInfo.Type.LabelWorkspacePaddingTop), 
                        getSize(SizeInfo.Type.LabelWorkspacePaddingRight), getSize(SizeInfo.Type.LabelWorkspacePaddingBottom));
            }
        }
    }

    /**
     * Padding is added last, by AlignUtil.inflate. MiddleCenter, LargeImageText and ImageText
     * stack the image over the caption (width = max, height = sum + gap). MiddleLeft and
     * SmallImageText put them side by side (width = sum + gap, height = max). Example: MiddleLeft
     * with bitmap 16x16, caption 40x12 and gap 4 gives 60x16 before padding. Types not listed here
     * give 0x0 plus padding.
     */
    @Override
    public Size Label_getMinSize(Label label)
    {
        Attribute.Type type                                               = label.getType();
        Size minSize                                                      = new Size(0, 0);
        Size captionSize                                                  = null;
        Size contentSize                                                  = new Size(0, 0);
        int fontSize                                                      = Label_getFontSize(label);
        int gap                                                           = getSize(SizeInfo.Type.LabelContentMargin);
        boolean hasBitmap                                                 = false;
        boolean hasCaption                                                = false;
        

        // Title bar labels use their own content margin
        if (label.getContainerType() == Attribute.ContainerType.MenuBarRootItemPanel) {
            gap = getSize(SizeInfo.Type.TitleBarLabelContentMargin);
        }
        
        // Content size is the bitmap's own size. SmallImageText and LargeImageText ignore it and
        // use the fixed image sizes from SizeInfo.
        if(label.getBitmap() != null) {
            contentSize.setWidth(label.getBitmap().getWidth());
            contentSize.setHeight(label.getBitmap().getHeight());
        }

        captionSize                                                       = Label_getCaptionSize(label, fontSize);
        
        hasBitmap                                                         = (label.getBitmap() != null) ? true : false;
        // A caption counts only when it is non-null and visible. This flag is checked only for
        // MiddleCenter and MiddleLeft. ImageText, SmallImageText, LargeImageText and Text use
        // captionSize regardless.
        hasCaption                                                        = (label.getCaption() != null && label.getVisibleCaption()) ? true : false;

        if(label.getType() == Attribute.Type.MiddleCenter) {
            if(hasBitmap == true && hasCaption == true) {
                minSize.setWidth(Math.max(contentSize.getWidth(), captionSize.getWidth()));
                minSize.setHeight(contentSize.getHeight() + captionSize.getHeight() + gap);
            } else if(hasBitmap == false) {
                if(hasCaption == true) {
                    minSize                                               = captionSize;
                }
            } else {
                minSize                                                   = contentSize;
            }
        } else if(label.getType() == Attribute.Type.MiddleLeft) {
            if(hasBitmap == true && hasCaption ==true) {
                minSize.setWidth(contentSize.getWidth() + captionSize.getWidth() + gap);
                minSize.setHeight(Math.max(contentSize.getHeight(), captionSize.getHeight()));
            } else if(hasBitmap == false) {
                if(hasCaption == true) {
                    minSize                                               = captionSize;    
                }
            } else {
                minSize                                                   = contentSize;
            }
        } else if(type == Attribute.Type.SmallImage) {
            minSize                                                       = contentSize;
        } else if(type == Attribute.Type.SmallImageText) {
            minSize.setWidth(getSize(SizeInfo.Type.LabelSmallImageSize) + captionSize.getWidth() + gap);
            minSize.setHeight(Math.max(getSize(SizeInfo.Type.LabelSmallImageSize), captionSize.getHeight()));
        } else if(type == Attribute.Type.LargeImageText) {
            minSize.setWidth(Math.max(getSize(SizeInfo.Type.LabelLargeImageSize), captionSize.getWidth()));
            minSize.setHeight(getSize(SizeInfo.Type.LabelLargeImageSize) + captionSize.getHeight() + gap);
        } else if(type == Attribute.Type.ImageText) {
            minSize.setWidth(Math.max(contentSize.getWidth(), captionSize.getWidth()));
            minSize.setHeight(contentSize.getHeight() + captionSize.getHeight() + gap);
        } else if(type == Attribute.Type.Image) {
            minSize                                                       = contentSize;
        } else if(type == Attribute.Type.Text) {
            minSize                                                       = captionSize;
        }
        
        AlignUtil.inflate(minSize, label.getControlPaddingLeft(), label.getControlPaddingTop(), label.getControlPaddingRight(), label.getControlPaddingBottom());
        
        return minSize;
    }

    /**
     * EditCombo labels, or a null drawElement, draw nothing. Otherwise the order is background,
     * bitmap, caption, so the caption lies on top.
     */
    @Override
    public void Label_draw(Label label, Canvas canvas)
    {
        Rect backgroundRect                                               = null;
        Rect cropperRect                                                  = null;
        Bitmap bitmap                                                     = null;
        Point bitmapPoint                                                 = null;
        Pair<Rect, Rect> contentsRect                                     = null;
        int captionColor                                                  = 0;
        int fontSize                                                      = 0;
        String captionContent                                             = null;
        int operHozizAlign                                                = 0;
        int operBitmapVertAlign                                           = 0;
        int alignType_VAlign                                              = 0;
        
        if (label.getContainerType() == Attribute.ContainerType.EditCombo) {
            return;
        }
        
        if(drawElement == null) {
            return;
        }
        
        // DrawLabel
        backgroundRect                                                    = RectObjectPool.getRect(0, 0, label.getWidth(), label.getHeight());
        drawElement.drawLabelBackground(backgroundRect, canvas);
        RectObjectPool.releaseRect(backgroundRect);
        backgroundRect                                                    = null;
        
        fontSize                                                          = Label_getFontSize(label);
        contentsRect                                                      = Label_getContentsRect(label);
        
        // Draw Bitmap
        if(label.getBitmap() != null) {
            // The position is computed from the size of Label_getBitmap's result and aligned
            // inside contentsRect.first.
            bitmap                                                        = Label_getBitmap(label);
            operHozizAlign                                                = Label_getBitmapHorizAlign(label.getType());
            operBitmapVertAlign                                           = Label_getBitmapVertAlign(label.getType());
            
            // Root menu bar items use a fixed vertical alignment
            if ((label.getType() == Attribute.Type.MiddleLeft) && 
                    (label.getContainerType() == Attribute.ContainerType.MenuBarRootItemPanel)) {
                // MiddleLeft labels in a MenuBarRootItemPanel use this fixed vertical alignment
                // value instead of the type's bitmap vertical alignment.
                alignType_VAlign                                          = 1;
            } else {
                alignType_VAlign                                          = operBitmapVertAlign;
            }

            bitmapPoint                                                   = AlignUtil.align(contentsRect.first, bitmap.getWidth(), bitmap.getHeight(), operHozizAlign, alignType_VAlign);
            drawElement.drawImage(canvas, bitmap, bitmapPoint.getX(), bitmapPoint.getY());
        }
        
        // DrawLabelCaption
        if(label.getCaption() != null && label.getVisibleCaption() && label.getType() != Attribute.Type.SmallImage) {
            if(label.getControlEnabled()){
                captionColor                                              = colorInfo.getLabelTextColor();
            } else {
                captionColor                                              = colorInfo.getLabelDisableTextColor();
            }
            
            // Color precedence: when isResetTextColor is set, the label's own color is used,
            // dimmed by BitmapUtil.getDisableColor when disabled. Otherwise the skin's enabled or
            // disabled label color is used.
            if (label.getControlEnabled()) {
                if (label.isResetTextColor() == false) {
                    captionColor                                          = colorInfo.getLabelTextColor();
                } else {
                    captionColor                                          = label.getTextColor();
                }
            } else {
                if (label.isResetTextColor() == false) {
                    captionColor                                          = colorInfo.getLabelDisableTextColor();
                } else {
                    captionColor                                          = BitmapUtil.getDisableColor(label.getTextColor());
                }
            }
            
            // Tool tips ignore the enabled state. They take the tool-tip font color, or the
            // label's own color when it was reset.
            switch (label.getContainerType()) {
            case ToolTip:
                if (label.isResetTextColor() == false) {
                    captionColor                                          = colorInfo.getToolTipFontColor();
                } else {
                    captionColor                                          = label.getTextColor();
                }
                break;
            default:
                break;
            }
            
            if(label.isCropped()) {
                // The crop area is copied so contentsRect stays unchanged. It runs from the
                // caption rect's left edge to the label's measured width, not to the caption
                // rect's right edge.
                cropperRect                                               = new Rect(Label_getContentsRect(label).second);
                cropperRect.right                                         = label.getMeasuredWidth();
                label.updateCroppedCaption(fontSize, cropperRect);
                
                captionContent                                            = label.getCroppedCaption();
                // A null or empty cropped caption falls back to the full caption.
                if(captionContent == null) {
                    captionContent                                        = label.getCaption();
                } else if(captionContent.length() == 0) {
                    captionContent                                        = label.getCaption();
                }
            } else {
                captionContent                                            = label.getCaption();
            }
            
            // LargeImageText, ImageText and Image center only horizontally, and MiddleCenter
            // centers both ways. Other types center vertically, except that a non-MiddleLeft label
            // with Center horizontal alignment centers both ways.
            if((label.getType() == Attribute.Type.LargeImageText) || (label.getType() == Attribute.Type.ImageText) || (label.getType() == Attribute.Type.Image)) {
                drawElement.drawLabelCaptionToHCenter(captionContent, contentsRect.second, captionColor, fontSize, label.getTypeface(), canvas);
            } else if(label.getType() == Attribute.Type.MiddleCenter) {
                drawElement.drawLabelCaptionToCenter(captionContent, contentsRect.second, captionColor, fontSize, label.getTypeface(), canvas);
            } else {
                
                if((label.getType() != Attribute.Type.MiddleLeft) && (label.getControlHorizAlign() == Attribute.HorizAlign.Center.getValue())) {
                    
                    drawElement.drawLabelCaptionToCenter(captionContent, contentsRect.second, captionColor, fontSize, label.getTypeface(), canvas);
                    
                } else {
                    
                    drawElement.drawLabelCaptionToVCenter(captionContent, contentsRect.second, captionColor, fontSize, label.getTypeface(), canvas);
                }
            }
        }
        
    }
	/**
     * Starts null, and is read only for Hnc2015 Combo buttons in the menu bar root.
     */
	IBitmapInfo bitmapInfo = null;

    /**
     * Assigns the button's margins and padding and its command and link rects. For TwoPart and
     * Combo buttons it also sets the expander direction. Every size comes from getSize, chosen by
     * the button's container type.
     */
    @Override
    public void setButtonRects(Button button) {
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;
        int padLeft = 0;
        int padRight = 0;
        int padTop = 0;
        int padBottom = 0;

        switch (button.getContainerType()) {
            case ToolBoxRoot:
                // The landscape sizes apply only when simple UI and landscape both hold. Every
                // other ToolBoxRoot button uses the non-landscape set.
                if (isSimpleUI() && isLandspace()) {
                    left = getSize(SizeInfo.Type.ToolBoxChildLandscapeMarginLeft);
                    right = getSize(SizeInfo.Type.ToolBoxChildLandscapeMarginRight);
                    top = getSize(SizeInfo.Type.ToolBoxChildLandscapeMarginTop);
                    bottom = getSize(SizeInfo.Type.ToolBoxChildLandscapeMarginBottom);

                    padLeft = getSize(SizeInfo.Type.ToolBoxChildLandscapePaddingLeft);
                    // Combo and TwoPart buttons both take the TwoPart right padding here.
                    if (button.getButtonType() == Button.ButtonType.Combo || button.getButtonType() == Button.ButtonType.TwoPart)
                        padRight = getSize(SizeInfo.Type.ToolBoxChildLandscapeTwoPartPaddingRight);
                    else
                        padRight = getSize(SizeInfo.Type.ToolBoxChildLandscapePaddingRight);
                    padTop = getSize(SizeInfo.Type.ToolBoxChildLandscapePaddingTop);
                    padBottom = getSize(SizeInfo.Type.ToolBoxChildLandscapePaddingBottom);

                    // This must follow the assignment above. A TwoPart button with a hidden
                    // caption goes back to the plain right padding, while a Combo keeps the
                    // TwoPart value.
                    if (!button.getVisibleCaption() && button.getButtonType() == Button.ButtonType.TwoPart)
                        padRight = getSize(SizeInfo.Type.ToolBoxChildLandscapePaddingRight);

                } else {
                    left = getSize(SizeInfo.Type.ToolBoxChildMarginLeft);
                    right = getSize(SizeInfo.Type.ToolBoxChildMarginRight);
                    top = getSize(SizeInfo.Type.ToolBoxChildMarginTop);
                    bottom = getSize(SizeInfo.Type.ToolBoxChildMarginBottom);

                    padLeft = getSize(SizeInfo.Type.ToolBoxChildPaddingLeft);
                    padRight = getSize(SizeInfo.Type.ToolBoxChildPaddingRight);
                    padTop = getSize(SizeInfo.Type.ToolBoxChildPaddingTop);
                    padBottom = getSize(SizeInfo.Type.ToolBoxChildPaddingBottom);

                }
                break;

            case ToolBarRoot:

                left = getSize(SizeInfo.Type.ToolBarChildMarginLeft);
                right = getSize(SizeInfo.Type.ToolBarChildMarginRight);
                top = getSize(SizeInfo.Type.ToolBarChildMarginTop);
                bottom = getSize(SizeInfo.Type.ToolBarChildMarginBottom);

                padLeft = getSize(SizeInfo.Type.ToolBarChildPaddingLeft);
                padRight = getSize(SizeInfo.Type.ToolBarChildPaddingRight);
                padTop = getSize(SizeInfo.Type.ToolBarChildPaddingTop);
                padBottom = getSize(SizeInfo.Type.ToolBarChildPaddingBottom);
                break;

            // Color picker popups reuse the toolbar child sizes.
            case PopupColorPicker:
                left = getSize(SizeInfo.Type.ToolBarChildMarginLeft);
                right = getSize(SizeInfo.Type.ToolBarChildMarginRight);
                top = getSize(SizeInfo.Type.ToolBarChildMarginTop);
                bottom = getSize(SizeInfo.Type.ToolBarChildMarginBottom);

                padLeft = getSize(SizeInfo.Type.ToolBarChildPaddingLeft);
                padRight = getSize(SizeInfo.Type.ToolBarChildPaddingRight);
                padTop = getSize(SizeInfo.Type.ToolBarChildPaddingTop);
                padBottom = getSize(SizeInfo.Type.ToolBarChildPaddingBottom);
                break;

            case Tab:
                left = getSize(SizeInfo.Type.TabSelectButtonMarginLeft);
                right = getSize(SizeInfo.Type.TabSelectButtonMarginRight);
                top = getSize(SizeInfo.Type.TabSelectButtonMarginTop);
                bottom = getSize(SizeInfo.Type.TabSelectButtonMarginBottom);

                // Tab padding depends on whether getBitmap() returns a bitmap. Without one the
                // text padding is used, and with one the image padding is used.
                if (button.getBitmap() == null) {
                    padLeft = getSize(SizeInfo.Type.TabSelectButtonTextPaddingLeft);
                    padRight = getSize(SizeInfo.Type.TabSelectButtonTextPaddingRight);
                    padTop = getSize(SizeInfo.Type.TabSelectButtonTextPaddingTop);
                    padBottom = getSize(SizeInfo.Type.TabSelectButtonTextPaddingBottom);
                } else {
                    padLeft = getSize(SizeInfo.Type.TabSelectButtonImagePaddingLeft);
                    padRight = getSize(SizeInfo.Type.TabSelectButtonImagePaddingRight);
                    padTop = getSize(SizeInfo.Type.TabSelectButtonImagePaddingTop);
                    padBottom = getSize(SizeInfo.Type.TabSelectButtonImagePaddingBottom);
                }
                break;

            case WorkspaceTab:
                left = getSize(SizeInfo.Type.TabSelectButtonWorkspaceMarginLeft);
                right = getSize(SizeInfo.Type.TabSelectButtonWorkspaceMarginRight);
                top = getSize(SizeInfo.Type.TabSelectButtonWorkspaceMarginTop);
                bottom = getSize(SizeInfo.Type.TabSelectButtonWorkspaceMarginBottom);

                if (button.getBitmap() == null) {
                    padLeft = getSize(SizeInfo.Type.TabSelectButtonTextPaddingLeft);
                    padRight = getSize(SizeInfo.Type.TabSelectButtonTextPaddingRight);
                    padTop = getSize(SizeInfo.Type.TabSelectButtonTextPaddingTop);
                    padBottom = getSize(SizeInfo.Type.TabSelectButtonTextPaddingBottom);
                } else {
                    padLeft = getSize(SizeInfo.Type.TabSelectButtonImagePaddingLeft);
                    padRight = getSize(SizeInfo.Type.TabSelectButtonImagePaddingRight);
                    padTop = getSize(SizeInfo.Type.TabSelectButtonImagePaddingTop);
                    padBottom = getSize(SizeInfo.Type.TabSelectButtonImagePaddingBottom);
                }
                break;

            case StatusBar:

                left = getSize(SizeInfo.Type.StatusBarChildMarginLeft);
                right = getSize(SizeInfo.Type.StatusBarChildMarginRight);
                top = getSize(SizeInfo.Type.StatusBarChildMarginTop);
                bottom = getSize(SizeInfo.Type.StatusBarChildMarginBottom);

                padLeft = getSize(SizeInfo.Type.StatusBarChildPaddingLeft);
                padRight = getSize(SizeInfo.Type.StatusBarChildPaddingRight);
                padTop = getSize(SizeInfo.Type.StatusBarChildPaddingTop);
                padBottom = getSize(SizeInfo.Type.StatusBarChildPaddingBottom);
                break;

            // These containers all share the popup child margins and padding.
            case MenuBar:
            case Popup:
            case ToolBox:
            case ToolBar:
            case ListCombo:

                left = getSize(SizeInfo.Type.PopupChildMarginLeft);
                right = getSize(SizeInfo.Type.PopupChildMarginRight);
                top = getSize(SizeInfo.Type.PopupChildMarginTop);
                bottom = getSize(SizeInfo.Type.PopupChildMarginBottom);

                padLeft = getSize(SizeInfo.Type.PopupChildPaddingLeft);
                padRight = getSize(SizeInfo.Type.PopupChildPaddingRight);
                padTop = getSize(SizeInfo.Type.PopupChildPaddingTop);
                padBottom = getSize(SizeInfo.Type.PopupChildPaddingBottom);
                break;

            case ContextMenu:
                // Phone context menus use their own sizes. Any other type falls back to the popup
                // child sizes.
                if (getContextMenuType() == ContextMenuType.Phone) {
                    left = getSize(SizeInfo.Type.ButtonContextMenuPhoneUIMarginLeft);
                    right = getSize(SizeInfo.Type.ButtonContextMenuPhoneUIMarginRight);
                    top = getSize(SizeInfo.Type.ButtonContextMenuPhoneUIMarginTop);
                    bottom = getSize(SizeInfo.Type.ButtonContextMenuPhoneUIMarginBottom);

                    padLeft = getSize(SizeInfo.Type.ButtonContextMenuPhoneUIPaddingLeft);
                    padRight = getSize(SizeInfo.Type.ButtonContextMenuPhoneUIPaddingRight);
                    padTop = getSize(SizeInfo.Type.ButtonContextMenuPhoneUIPaddingTop);
                    padBottom = getSize(SizeInfo.Type.ButtonContextMenuPhoneUIPaddingBottom);

                } else {
                    left = getSize(SizeInfo.Type.PopupChildMarginLeft);
                    right = getSize(SizeInfo.Type.PopupChildMarginRight);
                    top = getSize(SizeInfo.Type.PopupChildMarginTop);
                    bottom = getSize(SizeInfo.Type.PopupChildMarginBottom);

                    padLeft = getSize(SizeInfo.Type.PopupChildPaddingLeft);
                    padRight = getSize(SizeInfo.Type.PopupChildPaddingRight);
                    padTop = getSize(SizeInfo.Type.PopupChildPaddingTop);
                    padBottom = getSize(SizeInfo.Type.PopupChildPaddingBottom);
                }
                break;

            case DialogButton:
                left = getSize(SizeInfo.Type.DialogButtonMarginLeft);
                right = getSize(SizeInfo.Type.DialogButtonMarginRight);
                top = getSize(SizeInfo.Type.DialogButtonMarginTop);
                bottom = getSize(SizeInfo.Type.DialogButtonMarginBottom);

                padLeft = getSize(SizeInfo.Type.ButtonTextPaddingLeft);
                padRight = getSize(SizeInfo.Type.ButtonTextPaddingRight);
                padTop = getSize(SizeInfo.Type.ButtonTextPaddingTop);
                padBottom = getSize(SizeInfo.Type.ButtonTextPaddingBottom);
                break;

            case ActionBar:

                left = getSize(SizeInfo.Type.ActionBarButtonMaringLeft);
                right = getSize(SizeInfo.Type.ActionBarButtonMaringRight);
                top = getSize(SizeInfo.Type.ActionBarButtonMaringTop);
                bottom = getSize(SizeInfo.Type.ActionBarButtonMaringBottom);

                if (button.hasBitmap()) {
                    padLeft = getSize(SizeInfo.Type.ActionBarButtonPaddingLeft);
                    padTop = getSize(SizeInfo.Type.ActionBarButtonPaddingTop);
                    // An icon with visible text ends with the text right padding. An icon alone
                    // uses the action bar value.
                    padRight = getSize((button.hasText() && button.getVisibleCaption()) ? SizeInfo.Type.ButtonTextPaddingRight : SizeInfo.Type.ActionBarButtonPaddingRight);
                    padBottom = getSize(SizeInfo.Type.ActionBarButtonPaddingBottom);

                } else {
                    padLeft = getSize(SizeInfo.Type.ButtonTextPaddingLeft);
                    padRight = getSize(SizeInfo.Type.ButtonTextPaddingRight);
                    padTop = getSize(SizeInfo.Type.ButtonTextPaddingTop);
                    padBottom = getSize(SizeInfo.Type.ButtonTextPaddingBottom);
                }
                break;

            case WorkspaceItem:
            case WorkspaceNavigate:
            case WorkspaceNavigateBackButton:

                // ButtonFill skins use the phone fill margins; all other skins use the workspace
                // item margins.
                if (button.getControlSkinType() == ControlSkinType.ButtonFill) {
                    left = getSize(SizeInfo.Type.ButtonWorkspaceItemPhoneFillMarginLeft);
                    right = getSize(SizeInfo.Type.ButtonWorkspaceItemPhoneFillMarginRight);
                    top = getSize(SizeInfo.Type.ButtonWorkspaceItemPhoneFillMarginTop);
                    bottom = getSize(SizeInfo.Type.ButtonWorkspaceItemPhoneFillMarginBottom);

                } else {
                    left = getSize(SizeInfo.Type.WorkspaceItemMarginLeft);
                    right = getSize(SizeInfo.Type.WorkspaceItemMarginRight);
                    top = getSize(SizeInfo.Type.WorkspaceItemMarginTop);
                    bottom = getSize(SizeInfo.Type.WorkspaceItemMarginBottom);
                }

                if (button.getControlSkinType() == ControlSkinType.ButtonFill) {
                    if (button.hasBitmap()) {
                        padLeft = getSize(SizeInfo.Type.ButtonIconPhoneFillPaddingLeft);
                        // This follows the same rule with the phone fill sizes: visible text gives
                        // the text right padding, and an icon alone gives the icon right padding.
                        padRight = getSize((button.hasText() && button.getVisibleCaption()) ? SizeInfo.Type.ButtonTextPhoneFillPaddingRight : SizeInfo.Type.ButtonIconPhoneFillPaddingRight);
                        padTop = getSize(SizeInfo.Type.ButtonIconPhoneFillPaddingTop);
                        padBottom = getSize(SizeInfo.Type.ButtonIconPhoneFillPaddingBottom);

                    } else if (button.isOpenDialog() && button.hasText() && button.getVisibleCaption()) {
                        padLeft = getSize(SizeInfo.Type.ButtonTextPhoneFillPaddingLeft);
                        padRight = getSize(SizeInfo.Type.ButtonTextPhoneFillPaddingRight);
                        padTop = getSize(SizeInfo.Type.ButtonTextPhoneFillPaddingTop);
                        padBottom = getSize(SizeInfo.Type.ButtonTextPhoneFillPaddingBottom);

                    } else {
                        padLeft = getSize(SizeInfo.Type.ButtonTextPhoneFillPaddingLeft);
                        padRight = getSize(SizeInfo.Type.ButtonTextPhoneFillPaddingRight);
                        padTop = getSize(SizeInfo.Type.ButtonTextPhoneFillPaddingTop);
                        padBottom = getSize(SizeInfo.Type.ButtonTextPhoneFillPaddingBottom);
                    }
                } else {
                    if (button.hasBitmap()) {
                        padLeft = getSize(SizeInfo.Type.WorkspaceItemIconPaddingLeft);
                        // Visible text next to the icon switches only the right padding to the
                        // text value; the other three sides keep the icon padding.
                        padRight = getSize((button.hasText() && button.getVisibleCaption()) ? SizeInfo.Type.ButtonTextPaddingRight : SizeInfo.Type.WorkspaceItemIconPaddingRight);
                        padTop = getSize(SizeInfo.Type.WorkspaceItemIconPaddingTop);
                        padBottom = getSize(SizeInfo.Type.WorkspaceItemIconPaddingBottom);

                    } else {
                        padLeft = getSize(SizeInfo.Type.ButtonTextPaddingLeft);
                        padRight = getSize(SizeInfo.Type.ButtonTextPaddingRight);
                        padTop = getSize(SizeInfo.Type.ButtonTextPaddingTop);
                        padBottom = getSize(SizeInfo.Type.ButtonTextPaddingBottom);
                    }
                }
                break;

            case ColorPicker:
                left = getSize(SizeInfo.Type.ButtonColorPickerSelectMarginLeft);
                right = getSize(SizeInfo.Type.ButtonColorPickerSelectMarginRight);
                top = getSize(SizeInfo.Type.ButtonColorPickerSelectMarginTop);
                bottom = getSize(SizeInfo.Type.ButtonColorPickerSelectMarginBottom);

                padLeft = getSize(SizeInfo.Type.WorkspaceItemIconPaddingLeft);
                padRight = getSize(SizeInfo.Type.WorkspaceItemIconPaddingRight);
                padTop = getSize(SizeInfo.Type.WorkspaceItemIconPaddingTop);
                padBottom = getSize(SizeInfo.Type.WorkspaceItemIconPaddingBottom);
                break;

            case MenuBarRoot:

                left = getSize(SizeInfo.Type.MenuBarChildMarginLeft);
                right = getSize(SizeInfo.Type.MenuBarChildMarginRight);
                top = getSize(SizeInfo.Type.MenuBarChildMarginTop);
                bottom = getSize(SizeInfo.Type.MenuBarChildMarginBottom);

                // Image-only padding applies when there is a bitmap and the caption is null or
                // hidden. A visible caption, or no bitmap, takes the regular menu bar padding.
                if (button.hasBitmap() && ((button.getCaption() == null) || ((button.getCaption() != null) && !button.getVisibleCaption()))) {
                    padLeft = getSize(SizeInfo.Type.MenuBarChildImageButtonPaddingLeft);
                    padRight = getSize(SizeInfo.Type.MenuBarChildImageButtonPaddingRight);
                    padTop = getSize(SizeInfo.Type.MenuBarChildImageButtonPaddingTop);
                    padBottom = getSize(SizeInfo.Type.MenuBarChildImageButtonPaddingBottom);
                } else {
                    padLeft = getSize(SizeInfo.Type.MenuBarChildPaddingLeft);
                    padRight = getSize(SizeInfo.Type.MenuBarChildPaddingRight);
                    padTop = getSize(SizeInfo.Type.MenuBarChildPaddingTop);
                    padBottom = getSize(SizeInfo.Type.MenuBarChildPaddingBottom);

                    // In the Hnc2015 menu bar, a Combo adds the expander gap and the arrow bitmap
                    // width to its right padding. With padding 8, a gap of 4 and an arrow 12 wide,
                    // padRight becomes 24. bitmapInfo starts null, so it must be set before this
                    // runs for such a button.
                    if (isHnc2015() && button.getButtonType() == ButtonType.Combo) {
                        int padExpanderRightPadding = getSize(SizeInfo.Type.MenuBarChildExpanderLeftPadding);
                        int expanderWidth = bitmapInfo.getExpanderArrowBitmap().getWidth();
                        padRight = padRight + padExpanderRightPadding + expanderWidth;
                    }
                }

                break;

            case MenuBarRootItemPanel:
                left = getSize(SizeInfo.Type.MenuBarChildItemPanelMarginLeft);
                right = getSize(SizeInfo.Type.MenuBarChildItemPanelMarginRight);
                top = getSize(SizeInfo.Type.MenuBarChildItemPanelMarginTop);
                bottom = getSize(SizeInfo.Type.MenuBarChildItemPanelMarginBottom);

                padLeft = getSize(SizeInfo.Type.MenuBarChildItemPanelPaddingLeft);
                padRight = getSize(SizeInfo.Type.MenuBarChildItemPanelPaddingRight);
                padTop = getSize(SizeInfo.Type.MenuBarChildItemPanelPaddingTop);
                padBottom = getSize(SizeInfo.Type.MenuBarChildItemPanelPaddingBottom);
                break;

            case ToolBoxScrollButton:
                left = getSize(SizeInfo.Type.ToolBoxScrollButtonMarginLeft);
                right = getSize(SizeInfo.Type.ToolBoxScrollButtonMarginRight);
                top = getSize(SizeInfo.Type.ToolBoxScrollButtonMarginTop);
                bottom = getSize(SizeInfo.Type.ToolBoxScrollButtonMarginBottom);

                padLeft = getSize(SizeInfo.Type.ToolBoxScrollButtonPaddingLeft);
                padRight = getSize(SizeInfo.Type.ToolBoxScrollButtonPaddingRight);
                padTop = getSize(SizeInfo.Type.ToolBoxScrollButtonPaddingTop);
                padBottom = getSize(SizeInfo.Type.ToolBoxScrollButtonPaddingBottom);
                break;

            case Frame:
                left = getSize(SizeInfo.Type.FrameButtonMarginLeft);
                right = getSize(SizeInfo.Type.FrameButtonMarginRight);
                top = getSize(SizeInfo.Type.FrameButtonMarginTop);
                bottom = getSize(SizeInfo.Type.FrameButtonMarginBottom);

                padLeft = getSize(SizeInfo.Type.FrameButtonPaddingLeft);
                padRight = getSize(SizeInfo.Type.FrameButtonPaddingRight);
                padTop = getSize(SizeInfo.Type.FrameButtonPaddingTop);
                padBottom = getSize(SizeInfo.Type.FrameButtonPaddingBottom);
                break;

            // Spin buttons get margins only; their padding stays 0.
            case Spin:
                left = getSize(SizeInfo.Type.SpinNumberButtonMarginLeft);
                right = getSize(SizeInfo.Type.SpinNumberButtonMarginRight);
                top = getSize(SizeInfo.Type.SpinNumberButtonMarginTop);
                bottom = getSize(SizeInfo.Type.SpinNumberButtonMarginBottom);
                break;

            // Any container not listed above uses the general button sizes. hasBitmap() chooses
            // between icon padding and text padding.
            default:
                left = getSize(SizeInfo.Type.ButtonMarginLeft);
                right = getSize(SizeInfo.Type.ButtonMarginRight);
                top = getSize(SizeInfo.Type.ButtonMarginTop);
                bottom = getSize(SizeInfo.Type.ButtonMarginBottom);

                if (button.hasBitmap()) {
                    padLeft = getSize(SizeInfo.Type.ButtonIconPaddingLeft);
                    padRight = getSize((button.hasText() && button.getVisibleCaption()) ? SizeInfo.Type.ButtonTextPaddingRight : SizeInfo.Type.ButtonIconPaddingRight);
                    padTop = getSize(SizeInfo.Type.ButtonIconPaddingTop);
                    padBottom = getSize(SizeInfo.Type.ButtonIconPaddingBottom);

                } else {
                    padLeft = getSize(SizeInfo.Type.ButtonTextPaddingLeft);
                    padRight = getSize(SizeInfo.Type.ButtonTextPaddingRight);
                    padTop = getSize(SizeInfo.Type.ButtonTextPaddingTop);
                    padBottom = getSize(SizeInfo.Type.ButtonTextPaddingBottom);
                }
                break;
        }

        // Only the margins are mirrored for right-to-left. The padding keeps the left and right
        // values chosen above.
        if (isRTL()) {
            int rightValue = left;
            left = right;
            right = rightValue;
        }
        button.setControlMargin(left, top, right, bottom);
        button.setControlPadding(padLeft, padTop, padRight, padBottom);

        // A new Rect is all zeros, so whichever of the two areas is not set below stays empty. The
        // button then gets a zero-size command or link rect.
        Rect command = new Rect();
        Rect link = new Rect();

        if ((button.getContainerType() == Attribute.ContainerType.MenuBarRoot) || (button.getContainerType() == Attribute.ContainerType.MenuBarRootItemPanel)) {
            // Combo buttons in the menu bar skip this branch even when they have an expander, and
            // fall to the command check below.
            if ((button.getExpanderDirection() != ExpanderDirection.None) && (button.getButtonType() != ButtonType.Combo)) {
                if (button.getButtonType() == ButtonType.TwoPart) {
                    // The expander strip is cut from the right edge of the measured width. For a
                    // width of 120 and a range width of 30, command covers x 0 to 90 and link
                    // covers 90 to 120, so the two never overlap.
                    command.set(0, 0, button.getMeasuredWidth() - getSize(SizeInfo.Type.MenuBarChildExpanderRangeWidth), button.getMeasuredHeight());
                    link.set(button.getMeasuredWidth() - getSize(SizeInfo.Type.MenuBarChildExpanderRangeWidth), 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                } else
                    command.set(0, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
            } else {
                // When the command string is null or empty, the whole button becomes the link area
                // and the command rect stays empty.
                if ((button.getCommand() == null) || (button.getCommand().length() == 0)) {
                    link.set(0, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                } else
                    command.set(0, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
            }
        } else {
            // A Flat button, or any button without an expander, is all command, even if it is
            // TwoPart or Combo.
            if ((button.getButtonType() == ButtonType.Flat) || (button.getExpanderDirection() == ExpanderDirection.None)) {
                command.set(0, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
            } else {
                if (button.getButtonType() == ButtonType.Combo) {
                    // A Combo outside the menu bar is all link, and its command rect stays empty.
                    link.set(0, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                } else if (button.getButtonType() == ButtonType.TwoPart) {
                    // Only TwoPart buttons are split here, and the width of the expander strip
                    // depends on the container.
                    switch (button.getContainerType()) {
                        case MenuBar:
                        case ToolBox:
                        case ToolBar:
                        case Popup:
                        case ListCombo:
                            // Popup-style containers take the popup expander range width.
                            // ToolBarRoot and PopupColorPicker take the general button range
                            // width.
                            command.set(0, 0, button.getMeasuredWidth() - getSize(SizeInfo.Type.PopupChildExpanderRangeWidth), button.getMeasuredHeight());
                            link.set(button.getMeasuredWidth() - getSize(SizeInfo.Type.PopupChildExpanderRangeWidth), 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                            break;
                        case ToolBarRoot:
                        case PopupColorPicker:
                            command.set(0, 0, button.getMeasuredWidth() - getSize(SizeInfo.Type.ButtonExpanderRangeWidth), button.getMeasuredHeight());
                            link.set(button.getMeasuredWidth() - getSize(SizeInfo.Type.ButtonExpanderRangeWidth), 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                            break;
                        // The landscape split here requires Hnc2015 and landscape. The padding
                        // above uses a different test: simple UI and landscape.
                        case ToolBoxRoot:

                            if (isHnc2015() && isLandspace()) {
                                int lnadscapeExpanderSize = getSize(button.getButtonType() == ButtonType.Combo ? SizeInfo.Type.ToolBoxChildLandscapeComboExpanderSize : SizeInfo.Type.ToolBoxChildLandscapeTwoPartExpanderSize);

                                command.set(0, 0, button.getMeasuredWidth() - lnadscapeExpanderSize, button.getMeasuredHeight());
                                link.set(button.getMeasuredWidth() - lnadscapeExpanderSize, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                            } else {
                                // Otherwise the split is vertical: the top strip of
                                // ToolBoxChildIconRangeHeight is command and the rest is link.
                                // With a height of 80 and a range of 48, command spans y 0 to 48
                                // and link spans 48 to 80.
                                command.set(0, 0, button.getMeasuredWidth(), getSize(SizeInfo.Type.ToolBoxChildIconRangeHeight));
                                link.set(0, getSize(SizeInfo.Type.ToolBoxChildIconRangeHeight), button.getMeasuredWidth(), button.getMeasuredHeight());
                            }
                            break;
                        case ContextMenu:
                            if (getContextMenuType() == ContextMenuType.Phone) {
                                if (button.getButtonType() == ButtonType.TwoPart) {
                                    command.set(0, 0, button.getMeasuredWidth() - getSize(SizeInfo.Type.ButtonExpanderRangeWidth), button.getMeasuredHeight());
                                    link.set(button.getMeasuredWidth() - getSize(SizeInfo.Type.ButtonExpanderRangeWidth), 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                                } else
                                    command.set(0, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                            } else {
                                command.set(0, 0, button.getMeasuredWidth() - getSize(SizeInfo.Type.PopupChildExpanderRangeWidth), button.getMeasuredHeight());
                                link.set(button.getMeasuredWidth() - getSize(SizeInfo.Type.PopupChildExpanderRangeWidth), 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                            }
                            break;
                        case WorkspaceItem:
                        case WorkspaceNavigate:
                        case Workspace:

                            if (button.getControlSkinType() == ControlSkinType.ButtonFill) {
                                int expanderSize_fill = getSize(SizeInfo.Type.WorkspaceItemNavigationExpanderSize);

                                command.set(0, 0, button.getMeasuredWidth() - expanderSize_fill, button.getMeasuredHeight());
                                link.set(button.getMeasuredWidth() - expanderSize_fill, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                            } else {
                                int expanderSize = getSize(SizeInfo.Type.WorkspaceItemNavigationExpanderSize);

                                command.set(0, 0, button.getMeasuredWidth() - expanderSize, button.getMeasuredHeight());
                                link.set(button.getMeasuredWidth() - expanderSize, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                            }
                            break;

                        case Dialog:
                        case DialogButton:

                            if (button.getControlSkinType() == ControlSkinType.ButtonFill) {
                                int navigateExpanderSize_fill = getSize(SizeInfo.Type.WorkspaceItemNavigationExpanderSize);

                                command.set(0, 0, button.getMeasuredWidth() - navigateExpanderSize_fill, button.getMeasuredHeight());
                                link.set(button.getMeasuredWidth() - navigateExpanderSize_fill, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                            } else {
                                int navigateExpanderSize = getSize(SizeInfo.Type.WorkspaceItemNavigationExpanderSize);

                                command.set(0, 0, button.getMeasuredWidth() - navigateExpanderSize, button.getMeasuredHeight());
                                link.set(button.getMeasuredWidth() - navigateExpanderSize, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                            }
                            break;
                        case ColorPicker:
                            // Color picker buttons reuse the workspace navigation expander size
                            // for their strip.
                            int expanderSize = getSize(SizeInfo.Type.WorkspaceItemNavigationExpanderSize);

                            command.set(0, 0, button.getMeasuredWidth() - expanderSize, button.getMeasuredHeight());
                            link.set(button.getMeasuredWidth() - expanderSize, 0, button.getMeasuredWidth(), button.getMeasuredHeight());

                            break;
                        // TwoPart buttons in any other container get no link area.
                        default:
                            command.set(0, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                            break;
                    }
                } else {
                    command.set(0, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
                }
            }
        }

        // Both rects are built from the measured size with the expander on the right. The button
        // stores the applyLayoutDirection result for its current width and height.
        button.setCommandRect(applyLayoutDirection(command, button.getWidth(), button.getHeight()));
        button.setLinkRect(applyLayoutDirection(link, button.getWidth(), button.getHeight()));

        // This runs after the command and link rects are built, and those checks read
        // getExpanderDirection. A direction set here therefore shapes the rects only on the next
        // call for the same button. Only TwoPart and Combo buttons are touched; other buttons keep
        // whatever direction they already have.
        if ((button.getButtonType() == ButtonType.TwoPart) || (button.getButtonType() == ButtonType.Combo)) {

            switch (button.getContainerType()) {
                case MenuBar:
                case ToolBox:
                case ToolBar:
                case Popup:
                case ListCombo:
                case ContextMenu:
                    // The context menu type decides the direction for every container in this
                    // group, not only ContextMenu. Phone gives Down, and any other type gives
                    // Right.
                    if (getContextMenuType() != ContextMenuType.Phone)
                        button.setExpanderDirection(ExpanderDirection.Right);
                    else button.setExpanderDirection(ExpanderDirection.Down);
                    break;
                case WorkspaceItem:
                case WorkspaceNavigate:
                    // Only ButtonFill skins get a direction here; other workspace buttons keep
                    // their current one. A WorkspaceNavigation target opens to the Right, and any
                    // other target opens Down.
                    if (button.getControlSkinType() == ControlSkinType.ButtonFill) {
                        if (button.getExpandTarget() == ExpandTarget.WorkspaceNavigation) {
                            button.setExpanderDirection(ExpanderDirection.Right);
                        } else
                            button.setExpanderDirection(ExpanderDirection.Down);
                    }

                    break;
                default:
                    break;
            }
        }
    }
	
	private int orientation = 0;
	
	public Skin(Context context, IDrawElement drawElement, IColorInfo colorInfo, IBitmapInfo bitmapInfo) {
		this.context = context;
		
		setUIType();
		setSizeInfo();
		
		if( colorInfo == null ) {
			if( isAPCUI() ) {
				colorInfo = new ColorInfo();
			}
			else {
				colorInfo = new ColorInfoHnc2015();
			}	
		}
		
		if( bitmapInfo == null ) {
			bitmapInfo = new BitmapInfo(context);
		}
		
		this.colorInfo = colorInfo;
		this.bitmapInfo = bitmapInfo;
		
		this.drawElement = drawElement;
		this.drawElement.setTouchMode(touchMode);
		this.drawElement.setSizeInfo(this.sizeInfo);
		this.drawElement.setColorInfo(this.colorInfo);
		this.drawElement.setBitmapInfo(this.bitmapInfo);
		
		LayoutDirectionUtil.setCurrentSystemLayoutDirection(context);

		// Records whether the skin was built in DeX mode. isUITypeChanged() compares this with the
		// current mode to see that the skin no longer matches the display.
		this.isCreatedDeX = DisplayUtil.isDeXMode(context);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#destroy()
	 */
	public void destroy() {
		DebugLog.d("Control", "Skin::destroy call !!!");
		
		if(drawElement != null) {
			drawElement.destroy();
			drawElement = null;
		}
		
		sizeInfo = null;
		
		if(colorInfo != null) {
			colorInfo.destroy();
			colorInfo = null;
		}
		
		if(bitmapInfo != null) {
			bitmapInfo.destroy();
			bitmapInfo = null;
		}
		
		uiType = null;
		newUIType = null;

		contextMenuType = null;
		context = null;

		BitmapUtil.destroy();
		DisplayUtil.destroy();
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#onTrimMemoryUiHidden()
	 */
	public void onTrimMemoryUiHidden() {
		if(drawElement != null) {
			drawElement.onTrimMemoryUiHidden();
		}
		
		if(bitmapInfo != null) {
			bitmapInfo.onTrimMemoryUiHidden();
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getBitmapInfo()
	 */
	public IBitmapInfo getBitmapInfo() {
		return bitmapInfo;
	}
	
	public boolean isPhoneUI() {
		return getUIType() == Attribute.UIType.Phone100;
	}

	public boolean isSimpleUI() {
		return getUIType() == Attribute.UIType.Simple100
				|| getUIType() == Attribute.UIType.Simple115
				|| getUIType() == Attribute.UIType.Simple130;
	}

	private boolean isPhoneTabletUI() {
		return getUIType() == Attribute.UIType.Phone100
				|| getUIType() == Attribute.UIType.TabletNew;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getUIType()
	 */
	public Attribute.UIType getUIType() {
		if (uiType == null) {
			setUIType();
		}
		return uiType;
	}
	
	/**
	 * A stored preference wins. Otherwise the type comes from screen density and size class.
	 * Displays at 2.0 density or more map Medium to a larger scale than lower densities do. Touch
	 * themes get the Simple types and the rest get APC.
	 */
	private void setUIType() {
		uiType = getUIPreferences();
		if (uiType != null) {
			return;
		}

		try {
			if (DisplayUtil.getDensity(context) >= 2.0F) {
				switch (DisplayUtil.getDeviceScreenKind(context)) {
					case XLarge:
						uiType = ThemeUtils.isTouchTheme() ?
								Attribute.UIType.Simple100 : Attribute.UIType.APC100;
						break;
					case Large:
						uiType = ThemeUtils.isTouchTheme() ?
								Attribute.UIType.Simple115 : Attribute.UIType.APC115;
						break;
					case Medium:
						if(DisplayUtil.isHighDpi(context))
							uiType = ThemeUtils.isTouchTheme() ?
									Attribute.UIType.Simple130 : Attribute.UIType.APC130;
						else
							uiType = ThemeUtils.isTouchTheme() ?
									Attribute.UIType.Simple115 : Attribute.UIType.APC115;
						break;
					case Small:
						uiType = Attribute.UIType.TabletNew;
						break;
					case XSmall:
						uiType = Attribute.UIType.Phone100;
						break;
					default:
						uiType = ThemeUtils.isTouchTheme() ?
								Attribute.UIType.Simple100 : Attribute.UIType.APC100;
						break;
				}
			} else {
				switch (DisplayUtil.getDeviceScreenKind(context)) {
					case XLarge:
					case Large:
						uiType = ThemeUtils.isTouchTheme() ?
								Attribute.UIType.Simple100 : Attribute.UIType.APC100;
						break;
					case Medium:
					case Small:
						uiType = Attribute.UIType.TabletNew;
						break;
					case XSmall:
						uiType = Attribute.UIType.Phone100;
						break;
					default:
						uiType = ThemeUtils.isTouchTheme() ?
								Attribute.UIType.Simple100 : Attribute.UIType.APC100;
						break;
				}
			}
			} catch (Exception e) {
				DebugLog.d("Skin", "setUIType Exception ::" + e.getMessage());
				uiType = Attribute.UIType.Simple100;
			}

		// Touch mode is switched on for every size class except XLarge. It is never switched off
		// here, so an earlier true value stays.
		if (DisplayUtil.getDeviceScreenKind(context) != Attribute.FrameSize.XLarge)
			setTouchMode(true);
	}

	/**
	 * A null context gives no preference, and detection runs instead. Unknown stored names also
	 * come back as null through toUIType(String).
	 */
	private Attribute.UIType getUIPreferences() {
		if (context == null)
			return null;

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

		// DeX and normal mode keep separate stored types, so a choice made in one mode never
		// affects the other.
		String keyName = UI_TYPE_KEY;
		if (DisplayUtil.isDeXMode(context))
			keyName = UI_TYPE_KEY_DEX;
		return toUIType(pref.getString(keyName, null));
	}

	/**
	 * Writes only the pending newUIType, under the key for the current mode. uiType itself is not
	 * changed, so the new type takes effect only when a skin is built again. Until then
	 * isUITypeChanged() returns true.
	 */
	private void setUIPreferences() {
		if (newUIType == null)
			return;

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor prefEditor = pref.edit();

		if (DisplayUtil.isDeXMode(context))
			prefEditor.putString(UI_TYPE_KEY_DEX, newUIType.toString());
		else
			prefEditor.putString(UI_TYPE_KEY, newUIType.toString());
		// commit() writes synchronously, so the value is stored before this method returns.
		prefEditor.commit();
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getUITypeIndex(java.lang.String)
	 */
	public int getUITypeIndex(String uiTypeName) {
		UIType[] buf = Attribute.UIType.values();
		
		for(int i=0; i<buf.length; i++) {
			if(uiTypeName.equals(buf[i].toString())) {
				return i;
			}
		}
		return -1;
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getCurrentUITypeIndex()
	 */
	public int getCurrentUITypeIndex() {
		return getUITypeIndex(getUIType().toString());
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getUITypeList()
	 */
	public Attribute.UIType[] getUITypeList() {
		return Attribute.UIType.values();
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#changeUIType(int)
	 */
	public void changeUIType(int _idx) {
		// An index outside the enum gives null, and setUIPreferences() then writes nothing.
		this.newUIType = toUIType(_idx);
		setUIPreferences();
	}

	/**
	 * Swaps APC and Simple at the same scale, for example APC115 to Simple115. Phone100 and
	 * TabletNew have no counterpart and go to Simple100. The change is stored for the next skin,
	 * not applied now.
	 */
	public void changeTheme() {
		switch (getUIType()) {
			case APC100:
				this.newUIType = Attribute.UIType.Simple100;
				break;
			case APC115:
				this.newUIType = Attribute.UIType.Simple115;
				break;
			case APC130:
				this.newUIType = Attribute.UIType.Simple130;
				break;
			case Simple100:
				this.newUIType = Attribute.UIType.APC100;
				break;
			case Simple115:
				this.newUIType = Attribute.UIType.APC115;
				break;
			case Simple130:
				this.newUIType = Attribute.UIType.APC130;
				break;
			default:
				this.newUIType = Attribute.UIType.Simple100;
				break;
		}

		setUIPreferences();
	}

	public boolean isUITypeChanged() {
		if (newUIType != null)
			return true;

		return isCreatedDeX != DisplayUtil.isDeXMode(context);
	}

	private UIType toUIType(String uiTypeName) {
		if(uiTypeName == null) {
			return null;
		}

		Attribute.UIType uiType = null;
		if(uiTypeName.equals("APC130")) {
			uiType = Attribute.UIType.APC130;
		}
		else if(uiTypeName.equals("APC115")) {
			uiType = Attribute.UIType.APC115;
		}
		else if(uiTypeName.equals("APC100")) {
			uiType = Attribute.UIType.APC100;
		}
		else if(uiTypeName.equals("Simple100")) {
			uiType = Attribute.UIType.Simple100;
		}
		else if(uiTypeName.equals("Simple115")) {
			uiType = Attribute.UIType.Simple115;
		}
		else if(uiTypeName.equals("Simple130")) {
			uiType = Attribute.UIType.Simple130;
		}
		else if(uiTypeName.equals("TabletNew")) {
			uiType = Attribute.UIType.TabletNew;
		}
		else if(uiTypeName.equals("Phone100")) {
			uiType = Attribute.UIType.Phone100;
		}
		return uiType;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#toUIType(int)
	 */
	public Attribute.UIType toUIType(int _idx) {
		Attribute.UIType[] list = getUITypeList();
		
		for (Attribute.UIType uiEnum : list) {
			if (uiEnum.ordinal() == _idx)
				return list[_idx];
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#isHnc2015()
	 */
	public boolean isHnc2015() {
		return isPhoneTabletUI() || isSimpleUI();
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#isHnc2015Workspace(com.lordedor.androidpc.common.control.IControl)
	 */
	public boolean isHnc2015Workspace(IControl control) {
		if( !isPhoneTabletUI() && !isSimpleUI() )
			return false;
		
		Attribute.ContainerType type = control.getContainerType();
		return type == Attribute.ContainerType.WorkspaceItem || type == Attribute.ContainerType.WorkspaceNavigate;
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getContextMenuType()
	 */
	public Attribute.ContextMenuType getContextMenuType() {
		// Cached on first use and never recomputed, even if the UI type changes later.
		if( contextMenuType == null ) {
			contextMenuType = isPhoneUI() ? ContextMenuType.Phone : ContextMenuType.APC;
		}
		return contextMenuType;
	}

	private int getMenubarChildRangeHeight() {
		return getSize(Type.MenuBarChildRangeHeight);
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getMenuPanelDefaultMinHeight()
	 */
	public int getMenuPanelDefaultMinHeight() {
		return getSize(Type.MenuBarPaddingTop) + getMenubarChildRangeHeight() + getSize(Type.MenuBarPaddingBottom);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getMenuBarDefaultMinHeight()
	 */
	public int getMenuBarDefaultMinHeight() {
		// Phone and tablet use the smaller of the two title heights. Simple uses only the title
		// bar height, and APC adds the menu bar child row to it.
		return isPhoneTabletUI() ?
				Math.min(getSize(Type.TitleBarRagnePhoneLandscapeHeight), getSize(Type.TitleBarRangeHeight))
				: isSimpleUI() ? getTitleBarRangeHeight() :  getMenubarChildRangeHeight() + getTitleBarRangeHeight();
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getToolBarDefaultMinHeight()
	 */
	public int getToolBarDefaultMinHeight() {
		// The small icon size is a float and is rounded here, so the summed height can differ by
		// one pixel from the unrounded total.
		return getSize(Type.ToolBarPaddingTop)
				+ getSize(Type.ToolBarChildPaddingTop)
				+ getSize(Type.ToolBarChildMarginTop)
				+ Math.round(getSmallImageMapItemSize())
				+ getSize(Type.ToolBarChildMarginBottom)
				+ getSize(Type.ToolBarChildPaddingBottom)
				+ getSize(Type.ToolBarPaddingBottom);
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getToolBoxDefaultMinHeight()
	 */
	public int getToolBoxDefaultMinHeight() {
		return getSize(Type.ToolBoxPaddingTop)
				+ getSize(Type.ToolBoxChildIconRangeHeight)
				+ getSize(Type.ToolBoxChildTextRangeHeight)
				+ getSize(Type.ToolBoxPaddingBottom);
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getStatusBarDefaultMinHeight()
	 */
	public int getStatusBarDefaultMinHeight() {
		return getSize(Type.StatusBarPaddingTop)
				+ getSize(Type.StatusBarBorderSize)
				+ getSize(Type.StatusBarChildPaddingTop)
				+ getSize(Type.StatusBarChildMarginTop)
				+ Math.round(getSmallImageMapItemSize())
				+ getSize(Type.StatusBarChildMarginBottom)
				+ getSize(Type.StatusBarChildPaddingBottom)
				+ getSize(Type.StatusBarPaddingBottom);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getWorkspaceDefaultMinWidth()
	 */
	public int getWorkspaceDefaultMinWidth() {
		return getWorkspaceSelectButtonDefaultSize().getWidth()
						+ getWorkspaceTabPaddingRight();
	}
	
	public boolean isAPCUI() {
		return 	getUIType() == Attribute.UIType.APC100
		|| getUIType() == Attribute.UIType.APC115
		|| getUIType() == Attribute.UIType.APC130;
	}

	public boolean isTabletNewUI() {
		return getUIType() == Attribute.UIType.TabletNew;
	}
	
	/**
	 * First a square of the expander size is aligned inside the view, then the bitmap is centered
	 * in that square. A bitmap smaller than the square gets an even margin, and a larger one a
	 * negative offset. The result is then mirrored for the layout direction.
	 */
	private Rect getWorkspaceItemNavigationExpanderRect(View view) {
		final Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
		final int size = getSize(Type.WorkspaceItemNavigationExpanderSize);
		Point lt = AlignUtil.align(rect, size, size, 2, 1);
		int w = bitmapInfo.getWorkspaceNavigationExpanderBitmap().getWidth();
		int h = bitmapInfo.getWorkspaceNavigationExpanderBitmap().getHeight();
		int dx = AlignUtil.getStartForCenter(size, w);
		int dy = AlignUtil.getStartForCenter(size, h);
		rect.left = lt.getX() + dx;
		rect.right = rect.left + w;
		rect.top = lt.getY() + dy;
		rect.bottom = rect.top + h;
		
		return applyLayoutDirection(rect, view.getWidth(), view.getHeight());
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getSmallImageMapItemSize()
	 */
	public float getSmallImageMapItemSize() {
		return sizeInfo.getImageMap(SizeInfo.Type.SmallImageMapItemSize);
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getLargeImageMapItemSize()
	 */
	public float getLargeImageMapItemSize() {
		return sizeInfo.getImageMap(SizeInfo.Type.LargeImageMapItemSize);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#setTouchMode(boolean)
	 */
	public void setTouchMode(boolean touchMode) {
		this.touchMode = touchMode;
		if(drawElement != null) {
			drawElement.setTouchMode(this.touchMode);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#isTouchMode()
	 */
	public boolean isTouchMode() {
		return this.touchMode;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#setOrientation(int)
	 */
	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}
	
	private int getOrientation() {
		return this.orientation;
	}
	
	private boolean isLandspace() {
		return getOrientation() == Configuration.ORIENTATION_LANDSCAPE;
	}
	
	private boolean isPortrait() {
		return getOrientation() == Configuration.ORIENTATION_PORTRAIT;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getSize(com.lordedor.androidpc.common.control.skin.SizeInfo.Type)
	 */
	public int getSize(SizeInfo.Type type) {
		// Every size depends on the current touch mode, so values read before a setTouchMode()
		// call can become stale.
		return getSizeInfo().get(type, touchMode);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getColorInfo()
	 */
	public IColorInfo getColorInfo() {
		return this.colorInfo;
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getCaptionIconBitmap()
	 */
	public Bitmap getCaptionIconBitmap() {
		Bitmap bitmap = bitmapInfo.getCaptionIconBitmap();
		return bitmap;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getLogoIconBitmap()
	 */
	public Bitmap getLogoIconBitmap() {
		Bitmap bitmap = bitmapInfo.getLogoIconSimpleUIBitmap();
		return bitmap;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getTitleBarRangeHeight()
	 */
	public int getTitleBarRangeHeight() {
		if(isPhoneTabletUI()) {
			return getSize(Type.TitleBarRagnePhoneLandscapeHeight);
		} else {
			return getSize(Type.TitleBarRangeHeight);
		}
	}

	public void initDrawMenuBar(MenuBar menuBar) {

		menuBar.getItemPanel().setControlPadding(
			getSize(Type.MenuBarMenuPaddingLeft), getSize(Type.MenuBarMenuPaddingTop),
			getSize(Type.MenuBarMenuPaddingRight), getSize(Type.MenuBarMenuPaddingBottom));
	}

	/**
	 * The padding is applied again on every draw so that it follows any change in touch mode since
	 * initDrawMenuBar().
	 */
	public void drawMenuBar(MenuBar menuBar, Canvas canvas) {
		menuBar.getItemPanel().setControlPadding(
				getSize(Type.MenuBarMenuPaddingLeft), getSize(Type.MenuBarMenuPaddingTop),
				getSize(Type.MenuBarMenuPaddingRight), getSize(Type.MenuBarMenuPaddingBottom));

		// Pooled rect: every getRect() here is matched by releaseRect(), and the rect must not be
		// kept after release.
		Rect rect = RectObjectPool.getRect(0, 0, menuBar.getWidth(), menuBar.getHeight());
		switch (getUIType()) {
		case APC100:
		case APC115:
		case APC130:
			drawElement.fillFrameMenuBackground(rect, canvas);
			drawElement.drawFrameMenuBarBorder(rect, canvas);
			break;
		case Simple100:
		case Simple115:
		case Simple130:
			drawElement.fillFrameMenuBackgroundSimple(rect, canvas);
			drawElement.drawFrameMenuBarBorder(rect, canvas);
			break;
		case Phone100:
		case TabletNew:
			drawElement.fillFrameMenuBackgroundPhone(rect, canvas);
			drawElement.drawFrameMenuBarBorder(rect, canvas);
			break;
		default:
			drawElement.fillFrameMenuBackground(rect, canvas);
			drawElement.drawFrameMenuBarBorder(rect, canvas);
			break;
		}
		RectObjectPool.releaseRect(rect);
	}

	public void drawMenuBarCaption(MenuBar menuBar, LinearPanel defaultControl, Canvas canvas) {
		Rect rect = RectObjectPool.getRect();
		// Only phone and tablet UIs draw a caption. The pooled rect is still released on every
		// path.
		if(isPhoneTabletUI() && menuBar.isShowTitleCaption()) {
			rect.top = 0;
			rect.bottom = defaultControl.getHeight();
			if(menuBar.hasCaptionText()) {
				int captionTextSize = getSize(SizeInfo.Type.TitleFontSize);
				rect.left = 0;
				// The width comes from the full caption, not the cropped one.
				rect.right = drawElement.getTextBoundSize(menuBar.getCaptionText(), null, captionTextSize, true).getWidth();
				String captionText = ControlExpandUtil.getCroppedCaption(defaultControl.getWidth(), captionTextSize, menuBar.getCaptionText(), getTypeface());
				// A null result is taken as meaning no cropping was needed, so the full caption is
				// drawn and the cropped flag is cleared.
				if(captionText == null) {
					captionText = menuBar.getCaptionText();
					menuBar.setCroppedText(false);
				} else {
					menuBar.setCroppedText(true);
				}
				drawElement.drawFrameTitleText(captionText, false, captionTextSize, applyLayoutDirection(rect, defaultControl.getWidth(), defaultControl.getHeight()),
						getTypeface(), canvas);
			}
		}
		RectObjectPool.releaseRect(rect);
	}

	public void drawMenuBarToolBoxFoldButtonSimpleUI(Button button, float ratio, Canvas canvas, boolean isFaceRight) {
		Rect rect = RectObjectPool.getRect(0, 0, button.getWidth(), button.getHeight());
		drawElement.drawToolBoxFoldSimpleUIButton(rect, ratio, isFaceRight, button.getDrawStatus(), canvas);
		RectObjectPool.releaseRect(rect);
	}

	public void drawMenuBarToolBoxFoldButton(Button button, float ratio, Canvas canvas, boolean isFaceRight) {
		Rect rect = RectObjectPool.getRect(0, 0, button.getWidth(), button.getHeight());
		drawElement.drawToolBoxFoldButton(rect, ratio, isFaceRight, button.getDrawStatus(), canvas);
		RectObjectPool.releaseRect(rect);
	}

	public void drawMenuBarExpandLayout(LinearPanel expandLayout, Canvas canvas) {
		Rect rect = RectObjectPool.getRect();
		rect.set(0, 0, expandLayout.getWidth(), expandLayout.getHeight());
		drawElement.drawActionBarBackground(rect, canvas);
		drawElement.drawActionBarBottomLine(rect, canvas);
		RectObjectPool.releaseRect(rect);
	}

	public Size getMenuBarShowToolBoxButtonSize() {
		Size size = new Size();
		size.setWidth(bitmapInfo.getToolBoxFoldSimpleUIBitmap().getWidth());
		size.setHeight(bitmapInfo.getToolBoxFoldSimpleUIBitmap().getHeight());
		return size;
	}

	public Size getMenuBarFileMenuButtonSize(Button button) {
		// Only phone and tablet UIs show this button. Other types, or a null button, get a zero
		// size.
		if(isPhoneTabletUI() && button != null) {
			setButtonRects(button);
			return getButtonMinSize(button);
		}
		else {
			return new Size(0, 0);
		}
	}

	public Bitmap getMenuBarFileMenuButtonBitmap() {
		return bitmapInfo.getMenuBarFileMenuButtonPhoneBitmap();
	}

	public Bitmap getMenuBarFileMenuButtonSelectedBitmap() {
		return bitmapInfo.getMenuBarFileMenuButtonPhoneSelectedBitmap();
	}

	public int getMenuBarToolBoxFoldButtonMarginEnd() {
		return getSize(SizeInfo.Type.MenuBarToolBoxButtonMarginEnd);
	}

	public int getMenuBarToolBoxFoldButtonMarginBottom() {
		return getSize(SizeInfo.Type.MenuBarToolBoxButtonMarginBottom);
	}

}
