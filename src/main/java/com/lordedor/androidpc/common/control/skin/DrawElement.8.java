package com.lordedor.androidpc.common.control.skin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.lordedor.androidpc.common.control.TypefaceManager;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.SymbolTextView;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;

/**
 * Paints skinned control parts. Colors come from colorInfo, metrics from sizeInfo by touchMode,
 * and primitives from painter. Typefaces for the symbol text view are registered lazily and their
 * file paths cached.
 */
public class DrawElement implements IDrawElement {
	private IColorInfo colorInfo;
  private SizeInfo sizeInfo;
  private IPainter painter;
  private boolean touchMode;
  /**
   * Null means this font has not yet been registered with TypefaceManager.
   */
  private String defaultFontPath = null;
  private String symbolFontPath = null;
  private String stixFontPath = null;
  private String toneAdjustFontPath = null;
 	
	@Override public void drawCheckViewDonotCareRect(Rect checkRect, Rect donotCareRect, String text, Canvas canvas) {
		int radiusX = getSize(SizeInfo.Type.RoundRectRadiusX);
		int radiusY = getSize(SizeInfo.Type.RoundRectRadiusY);
		int width = getSize(SizeInfo.Type.ControlBorderThickness);
		painter.outlineRoundRect(checkRect, radiusX, radiusY, width, colorInfo.getExpandButtonRectColor(), canvas);
		drawCheckBitmap(checkRect, 3, colorInfo.getCheckViewTextColor(), canvas);
	}
	
	@Override public void drawTreeLineViewBlank(Rect rect, Canvas canvas) {
		painter.drawLineToCenter(rect, colorInfo.getTreeLineViewLineColor(), getSize(SizeInfo.Type.ControlBorderThickness),
				false, false, false, false, canvas);
	}
	
	@Override public void drawTreeLineViewVertical(Rect rect, Canvas canvas) {
		painter.drawLineToCenter(rect, colorInfo.getTreeLineViewLineColor(), getSize(SizeInfo.Type.ControlBorderThickness),
				false, true, false, true, canvas);
	}
	
	/**
	 * The flags follow the vertical and horizontal variants, with the horizontal arms in the first
	 * and third positions. In RTL the branch arm moves from the third flag to the first.
	 */
	@Override public void drawTreeLineViewVerticalRight(Rect rect, Canvas canvas) {
		if (!isRTL())
			painter.drawLineToCenter(rect, colorInfo.getTreeLineViewLineColor(), getSize(SizeInfo.Type.ControlBorderThickness),
					false, true, true, true, canvas);
		else
			painter.drawLineToCenter(rect, colorInfo.getTreeLineViewLineColor(), getSize(SizeInfo.Type.ControlBorderThickness),
					true, true, false, true, canvas);
	}
	
	@Override public void drawTreeLineViewHorizontal(Rect rect, Canvas canvas) {
		painter.drawLineToCenter(rect, colorInfo.getTreeLineViewLineColor(), getSize(SizeInfo.Type.ControlBorderThickness),
				true, false, true, false, canvas);
	}
	
	@Override public void drawTreeLineViewTopRight(Rect rect, Canvas canvas) {
		if (!isRTL())
			painter.drawLineToCenter(rect, colorInfo.getTreeLineViewLineColor(), getSize(SizeInfo.Type.ControlBorderThickness),
					false, true, true, false, canvas);
		else 
			painter.drawLineToCenter(rect, colorInfo.getTreeLineViewLineColor(), getSize(SizeInfo.Type.ControlBorderThickness),
					true, true, false, false, canvas);
	}
	
	@Override public void drawTreeLineViewBottomRight(Rect rect, Canvas canvas) {
		if (!isRTL())
			painter.drawLineToCenter(rect, colorInfo.getTreeLineViewLineColor(), getSize(SizeInfo.Type.ControlBorderThickness),
					false, false, true, true, canvas);
		else 
			painter.drawLineToCenter(rect, colorInfo.getTreeLineViewLineColor(), getSize(SizeInfo.Type.ControlBorderThickness),
					true, false, false, true, canvas);
	}

	@Override public void drawTabBackground(Rect rect, Canvas canvas) {
		
	}

	@Override public void drawScrollBar(Rect rc, Canvas canvas) {
		int color = colorInfo.getScrollbarColor();
		painter.fillRect(rc, color, canvas);
	}
	
	@Override public void fillSymbolCtrlTextViewFocusedOutLine(Rect rc, Canvas canvas) {
		int color = colorInfo.getSymbolCtrlTextViewFocusedRectColor();
		painter.outlineRect(rc, color, getSize(SizeInfo.Type.ControlBorderThickness), canvas);
	}
	
	@Override public void fillSymbolCtrlTextViewFocusedBackground(Rect rc, Canvas canvas) {
		int color_back = colorInfo.getSymbolCtrlTextViewFocusedColor();
		int color_line = colorInfo.getSymbolCtrlTextViewFocusedRectColor();
		
		painter.outlineRect(rc, color_line, getSize(SizeInfo.Type.ControlBorderThickness), canvas);
		painter.fillRect(rc, color_back, canvas);
	}
	
	@Override public void fillSymbolCtrlTextViewBackground(Rect rc, Canvas canvas, boolean mouse) {
		int color_back = colorInfo.getTextViewBackgroundColor();
		int color_rect = colorInfo.getSymbolCtrlTextViewRectColor();
		
		if (mouse) {
			int color_back_hover = colorInfo.getTextViewBackgroundHoverColor();
			painter.fillRect(rc, color_back_hover, canvas);
		} else {
			painter.drawLine2(rc, color_back, canvas);
			// When not hovered, the outline uses half the border thickness. Integer division means
			// a thickness of 1 yields 0.
			painter.outlineRect(rc, color_rect, getSize(SizeInfo.Type.ControlBorderThickness) / 2, canvas);
		}
	}
	
	@Override public void fillSymbolCtrlTextViewPrevBackground(Rect rc, Canvas canvas) {
		int color_back_hover = colorInfo.getSymbolCtrlZoomBorderColor();
		int color_rect = colorInfo.getSymbolCtrlZoomBorderColor();
		int color_fill = colorInfo.getSymbolCtrlZoomBackgroundColor();
		painter.drawLine2(rc, color_back_hover, canvas);
		painter.outlineRect(rc, color_rect, getSize(SizeInfo.Type.ControlBorderThickness), canvas);
		
		painter.fillRect(rc, color_fill, canvas);
	}
	
	@Override public void drawSymbolCtrlTextViewPrevViewText(String text, SymbolTextView.FontType type, Rect rc, Canvas canvas) {
		// The preview size adds SymbolCtrlZoomRate to the base size rather than scaling it; for
		// example, 20 + 8 = 28.
		painter.drawSymbolText(text, getSymbolCtrlTypeFaceByFontType(type), rc, colorInfo.getSymbolCtrlZoomFontColor(),
				getSize(SizeInfo.Type.SymbolCtrlFontSize) + getSize(SizeInfo.Type.SymbolCtrlZoomRate), canvas);
	}
	
	@Override public void drawSymbolCtrlTextViewText(String text, SymbolTextView.FontType type, Rect rc, Canvas canvas) {
		painter.drawSymbolText(text, getSymbolCtrlTypeFaceByFontType(type), rc, colorInfo.getTextViewTextColor(),
				getSize(SizeInfo.Type.SymbolCtrlFontSize), canvas);
	}
	
	@Override public Size getSymbolCtrlTextViewTextSize(String text, SymbolTextView.FontType type, int width) {
		return painter.getSymbolTextBoundSize(text, getSymbolCtrlTypeFaceByFontType(type), width);
	}
	
	/**
	 * Resolves the typeface for a symbol-view font type. Each path field stays null until first
	 * use; on that first call the path is built and registered with TypefaceManager. Later calls
	 * reuse the cached path, so each font file is registered at most once per instance. An
	 * unmatched type returns null and caches nothing.
	 */
	private Typeface getSymbolCtrlTypeFaceByFontType(SymbolTextView.FontType type) {
		String path = null;
		switch (type) {
		case Default:
			if (defaultFontPath == null) {
				defaultFontPath = SuitePathResolver.getPath("getFontsPath") + "/HANBatang.ttf";
    			TypefaceManager.getInstance().addTypefaceByFilePath(defaultFontPath);
			}
			path = defaultFontPath;
			break;
		case Symbol:
			if (symbolFontPath == null) {
				symbolFontPath = SuitePathResolver.getPath("getFontsPath") + "/HANWings.ttf";
				TypefaceManager.getInstance().addTypefaceByFilePath(symbolFontPath);
			}
			path = symbolFontPath;
			break;
		case STIX:
			if (stixFontPath == null) {
				stixFontPath = SuitePathResolver.getPath("getFontsPath") + "/STIX-Regular.otf";
				TypefaceManager.getInstance().addTypefaceByFilePath(stixFontPath);
			}
			path = stixFontPath;
			break;
		case ToneAdjust:
			if (toneAdjustFontPath == null) {
				toneAdjustFontPath = SuitePathResolver.getPath("getFontsPath") + "/LiberationMono-Regular.ttf";
				TypefaceManager.getInstance().addTypefaceByFilePath(toneAdjustFontPath);
			}
			path = toneAdjustFontPath;
			break;
		default: return null;
		}
	
		return TypefaceManager.getInstance().getTypefaceByFilePath(path);
	}
	
	/**
	 * This follows the system layout direction, not the direction of any single view.
	 */
	private boolean isRTL() {
		return LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL;
	}
	private Rect applyLayoutDirection(Rect rect, int canvasWidth, int canvasHeight) {
		return LayoutDirectionUtil.applyLayoutDirection(rect, canvasWidth, canvasHeight);
	}
	
	/**
	 * Every metric depends on touchMode, so the same type can give different sizes in touch and
	 * non-touch modes.
	 */
	private int getSize(SizeInfo.Type type) {
		return sizeInfo.get(type, touchMode);
	}
	

	private Bitmap applyLayoutDirection(Bitmap bitmap) {
		return LayoutDirectionUtil.applyLayoutDirection(bitmap);
	}
	
	/**
	 * Returns false, drawing nothing, unless both PopupOpened and TwoPartPopupOpened are set in
	 * drawStateValue. A true result means the two-part opened look was painted.
	 */
	private boolean drawOpenedToolBoxTwoPartButtonSimplePortrait(Rect rect, int drawStateValue, Canvas canvas) {
		if ((drawStateValue & Attribute.DrawStatus.PopupOpened.getValue()) == 0)
			return false;
		if ((drawStateValue & Attribute.DrawStatus.TwoPartPopupOpened.getValue()) == 0)
			return false;
		
		int nTwoRectGap = getSize(SizeInfo.Type.ToolBoxChildIconRangeHeight);
		Rect rect1 = RectObjectPool.getRect(rect);
		// The top band is ToolBoxChildIconRangeHeight tall, and the rest of rect below it gets the
		// checked color. For example, top 10, bottom 60 and gap 40 give 10..50 and 50..60.
		rect1.bottom = rect1.top + nTwoRectGap; 
		painter.fillRect(rect1, colorInfo.getToolboxButtonClickedBackground2ndColor(), canvas);
		
		rect1.top = rect1.bottom;
		// This reads rect.bottom after rect1 was edited, so rect1 must stay a separate object from
		// rect.
		rect1.bottom = rect.bottom; 
		painter.fillRect(rect1, colorInfo.getToolboxButtonToggleCheckedBackgroundColor(), canvas);	
		// The pooled rect goes back to the pool on every path that took one.
		RectObjectPool.releaseRect(rect1);
		
		return true;
	}

	private boolean drawOpenedToolBoxTwoPartButtonSimpleLandscape(Rect rect, int nExpanderWidth, int drawStateValue, Canvas canvas) {
		if ((drawStateValue & Attribute.DrawStatus.PopupOpened.getValue()) == 0)
			return false;
		if ((drawStateValue & Attribute.DrawStatus.TwoPartPopupOpened.getValue()) == 0)
			return false;
		
		Rect rect1 = RectObjectPool.getRect(rect);
		// The main part spans up to the expander, and the expander strip takes the last
		// nExpanderWidth pixels. For example, 0..100 with a width of 20 gives 0..80 and 80..100.
		// Bounds are worked out left to right, then passed through applyLayoutDirection with the
		// canvas size.
		rect1.right = rect.right - nExpanderWidth; 
		painter.fillRect(applyLayoutDirection(rect1, canvas.getWidth(), canvas.getHeight()), colorInfo.getToolboxButtonClickedBackground2ndColor(), canvas);
		
		rect1.left = rect1.right;
		rect1.right = rect.right; 
		painter.fillRect(applyLayoutDirection(rect1, canvas.getWidth(), canvas.getHeight()), colorInfo.getToolboxButtonToggleCheckedBackgroundColor(), canvas);	
		RectObjectPool.releaseRect(rect1);
		
		return true;
	}
	
	private boolean drawOpenedToolBoxTwoPartButton(Rect rect, int drawStateValue, Canvas canvas) {
		if ((drawStateValue & Attribute.DrawStatus.PopupOpened.getValue()) == 0)
			return false;
		if ((drawStateValue & Attribute.DrawStatus.TwoPartPopupOpened.getValue()) == 0)
			return false;
		
		int nRadiusX = getSize(SizeInfo.Type.ToolBoxChildRadiusX);
		int nRadiusY = getSize(SizeInfo.Type.ToolBoxChildRadiusY);
		int nLineWidth = getSize(SizeInfo.Type.ToolBoxChildBorderThickness);
		int nTwoRectGap = getSize(SizeInfo.Type.ToolBoxChildIconRangeHeight);
		
		Rect rect1 = RectObjectPool.getRect(rect);
		rect1.bottom = rect1.top + nTwoRectGap; 
		// The two bands take complementary corner flags, so together they read as one rounded
		// button.
		painter.fillRoundRect(rect1, nRadiusX, nRadiusY, true, true, false, false, colorInfo.getToolboxButtonClickedBackground2ndColor(), canvas);
		
	    rect1.top = rect1.bottom;
		rect1.bottom = rect.bottom; 
		painter.fillRoundRect(rect1, nRadiusX, nRadiusY, false, false, true, true,
				colorInfo.getToolboxButtonToggleCheckedBorderColor(), canvas);
		
		// Insetting by the border width leaves the border color showing as a ring. The inner radii
		// shrink by the same amount to keep the corners concentric; for example, radius 6 and
		// width 1 give an inner radius of 5.
		rect1.inset(nLineWidth, nLineWidth);
		painter.fillRoundRect(rect1, nRadiusX - nLineWidth, nRadiusY - nLineWidth, false, false, true, true,
				colorInfo.getToolboxButtonToggleCheckedBackgroundColor(), canvas);
		RectObjectPool.releaseRect(rect1);
		
		return true;
	}
	
	private boolean drawOpenedToolBarTwoPartButton(Rect rect, int drawStateValue, Canvas canvas) {
		if ((drawStateValue & Attribute.DrawStatus.PopupOpened.getValue()) == 0)
			return false;
		if ((drawStateValue & Attribute.DrawStatus.TwoPartPopupOpened.getValue()) == 0)
			return false;
		
		int nRadiusX = getSize(SizeInfo.Type.ToolBarChildRadiusX);
		int nRadiusY = getSize(SizeInfo.Type.ToolBarChildRadiusY);
		int nLineWidth = getSize(SizeInfo.Type.ToolBarChildBorderThickness);
		
		Rect rect1 = RectObjectPool.getRect(rect);
		// The main part excludes ButtonExpanderRangeWidth on the right; the remaining strip is the
		// expander.
		rect1.right -= getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
		// In RTL the rect is mirrored, so the corner flag sets are swapped to keep the rounding on
		// the same visual side.
		if (isRTL())
			painter.fillRoundRect(applyLayoutDirection(rect1, canvas.getWidth(), canvas.getHeight()), nRadiusX, nRadiusY, false, true, true, false,
						colorInfo.getToolbarButtonClickedBackground2ndColor(), canvas);
		else 
			painter.fillRoundRect(applyLayoutDirection(rect1, canvas.getWidth(), canvas.getHeight()), nRadiusX, nRadiusY, true, false, false, true,
					colorInfo.getToolbarButtonClickedBackground2ndColor(), canvas);
		
		rect1.left = rect1.right;
		rect1.right = rect.right; 
		if (isRTL())
			painter.fillRoundRect(applyLayoutDirection(rect1, canvas.getWidth(), canvas.getHeight()), nRadiusX, nRadiusY, true, false, false, true, colorInfo.getToolbarButtonToggleCheckedBorderColor(), canvas);
		else
			painter.fillRoundRect(applyLayoutDirection(rect1, canvas.getWidth(), canvas.getHeight()), nRadiusX, nRadiusY, false, true, true, false, colorInfo.getToolbarButtonToggleCheckedBorderColor(), canvas);
			
		rect1.inset(nLineWidth, nLineWidth);
		if (isRTL())
			painter.fillRoundRect(applyLayoutDirection(rect1, canvas.getWidth(), canvas.getHeight()), nRadiusX - nLineWidth, nRadiusY - nLineWidth, true, false, false, true, colorInfo.getToolbarButtonToggleCheckedBackgroundColor(), canvas);
		else
			painter.fillRoundRect(applyLayoutDirection(rect1, canvas.getWidth(), canvas.getHeight()), nRadiusX - nLineWidth, nRadiusY - nLineWidth, false, true, true, false, colorInfo.getToolbarButtonToggleCheckedBackgroundColor(), canvas);
		RectObjectPool.releaseRect(rect1);
		
		return true;
	}

	@Override public void drawListViewPanelBorder(Rect rect, Canvas pCanvas) {
		int nBorderLineThickness = getSize(SizeInfo.Type.LinearBorderThickness);
		painter.outlineRoundRect(rect, 0,0, nBorderLineThickness, colorInfo.getLinearBorderColor(), pCanvas);
	}

	@Override public void drawListViewHeaderBackground(Rect rect, boolean isPressed, Canvas pCanvas, boolean isLast) {
		// Header lines are drawn at twice the control border thickness.
		int nBorderLineThickness = getSize(SizeInfo.Type.ControlBorderThickness) *2;
		int nBackgroundColor = isPressed ? colorInfo.getListTopHeaderPressedBackgroundColor() : colorInfo.getListTopHeaderBackgroundColor();
		Rect bgRect = new Rect(rect.left, rect.top, rect.right, rect.bottom);
		if (isLast)
			bgRect.right = rect.right;
		painter.fillRect(bgRect, nBackgroundColor, pCanvas);
			
		int nLineColor = colorInfo.getListViewRectColor();
		// The column separator sits on the trailing edge: right in LTR, left in RTL. The last
		// column gets none, but the bottom line below is always drawn.
		if (!isLast) {
			if (isRTL()) 
				painter.drawLine(rect.left, rect.top, rect.left, rect.bottom, nLineColor, nBorderLineThickness, pCanvas);
			else 
				painter.drawLine(rect.right, rect.top, rect.right, rect.bottom, nLineColor, nBorderLineThickness, pCanvas);
		}
		painter.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, nLineColor, nBorderLineThickness, pCanvas);
	}

	@Override public void drawListViewSelectedItemForHnc2015(Rect rect, Canvas pCanvas) {
		int nBackgroundColor = colorInfo.getListSelectedBackgroundColor();		
		painter.fillRect(rect, nBackgroundColor, pCanvas);
	}
	
	@Override public void drawListViewSelectedItem(Rect rect, Canvas pCanvas) {
		 painter.fillRoundRect(rect, getSize(SizeInfo.Type.ListContainerSelectedItemRadiusX), getSize(SizeInfo.Type.ListContainerSelectedItemRadiusY), 
				 colorInfo.getListSelectedBackgroundColor(), pCanvas);
		 painter.outlineRoundRect(rect, getSize(SizeInfo.Type.ListContainerSelectedItemRadiusX), getSize(SizeInfo.Type.ListContainerSelectedItemRadiusY), 
				 getSize(SizeInfo.Type.ListItemSelectedBorderThickness), colorInfo.getListSelectedBorderColor(), pCanvas);
	}
	@Override public void drawListViewItemDivider(Rect rect, Canvas pCanvas) {
		// The divider line is half the configured divider height, rounded down.
		int nLineWidth = getSize(SizeInfo.Type.ListItemListviewDividerHeightSize) / 2;
		int nLineColor = colorInfo.getListViewDividerColor();
 
		painter.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, nLineColor, nLineWidth, pCanvas);
	}
	
}
