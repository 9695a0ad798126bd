package com.lordedor.androidpc.common.control.skin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.TypefaceManager;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.Grid;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListViewItemCtrl;
import com.lordedor.androidpc.common.control.widget.SymbolGridControl;
import com.lordedor.androidpc.common.control.widget.SymbolTextView;
import com.lordedor.androidpc.common.control.widget.TabItem;

public class Skin implements ISkin {
	SizeInfo sizeInfo = null;
	
	private IDrawElement drawElement;
	private Context context;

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

}
