/*
 * Implements IDrawElement by turning each widget drawing request into calls on the IPainter held
 * in painter. Colors come from colorInfo, pixel sizes from SizeInfo keyed by the touchMode flag,
 * and images from bitmapInfo, so calling setTouchMode changes the metrics of later drawing.
 * Temporary Rect and Paint objects are borrowed from RectObjectPool and PaintObjectPool and handed
 * back with the matching release call. Button-style methods read an Attribute.DrawStatus bitmask
 * in a fixed priority order and may split a two-part button into a main face and an expander
 * slice, routing slices through LayoutDirectionUtil for right-to-left layouts. The constructor
 * installs default color, size and bitmap sources, the setters may replace them, and destroy
 * releases them.
 */
package com.lordedor.androidpc.common.control.skin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import com.lordedor.androidpc.common.control.data.Attribute.DrawStatus;
import com.lordedor.androidpc.common.control.skin.SizeInfo.Type;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.List;
import android.graphics.drawable.GradientDrawable;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import junit.framework.Assert;
import android.graphics.Color;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import android.graphics.Paint;
import android.graphics.Path;
import com.lordedor.androidpc.common.control.util.PaintObjectPool;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.SymbolTextView;
import java.util.ArrayList;
import com.lordedor.androidpc.common.control.TypefaceManager;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;

/**
 * Paints color pickers, frames, list containers, tables and popup buttons onto a canvas.
 */
/*
 *  그려지는 객체를 자신 논리대로 그려내는 클래스
 */
public class DrawElement implements IDrawElement {
    /**
     * Cached font file paths for the SymbolTextView font types. A null value means the path has
     * not yet been built and registered with TypefaceManager, so getSymbolCtrlTypeFaceByFontType
     * does that work the first time a type is asked for and reuses the string afterwards.
     */
    private String defaultFontPath = null;
    private String symbolFontPath = null;
    private String stixFontPath = null;
    private String toneAdjustFontPath = null;
 	
	/**
	 * Outlines checkRect as a rounded box in the expand-button border color, then draws the filled
	 * square of drawCheckBitmap state 3. That square covers the middle 60% of the box on each
	 * axis, from 20% to 80%.
	 */
	@Override public void drawCheckViewDonotCareRect(Rect checkRect, Rect donotCareRect, String text, Canvas canvas) {
		int radiusX = getSize(SizeInfo.Type.RoundRectRadiusX);
		int radiusY = getSize(SizeInfo.Type.RoundRectRadiusY);
		int width = getSize(SizeInfo.Type.ControlBorderThickness);
		painter.outlineRoundRect(checkRect, radiusX, radiusY, width, colorInfo.getExpandButtonRectColor(), canvas);
		drawCheckBitmap(checkRect, 3, colorInfo.getCheckViewTextColor(), canvas);
	}
	
	/**
	 * Each tree-line method passes four flags that select which pieces drawLineToCenter draws. A
	 * blank cell sets none of them, the vertical piece sets the second and fourth, and the
	 * horizontal piece sets the first and third.
	 */
	@Override public void drawTreeLineViewBlank(Rect rect, Canvas canvas) {
		painter.drawLineToCenter(rect, colorInfo.getTreeLineViewLineColor(), getSize(SizeInfo.Type.ControlBorderThickness),
				false, false, false, false, canvas);
	}
	
	@Override public void drawTreeLineViewVertical(Rect rect, Canvas canvas) {
		painter.drawLineToCenter(rect, colorInfo.getTreeLineViewLineColor(), getSize(SizeInfo.Type.ControlBorderThickness),
				false, true, false, true, canvas);
	}
	
	/**
	 * Under right-to-left layout the first and third flags trade values to mirror the shape, so
	 * false,true,true,true becomes true,true,false,true. The top-right and bottom-right variants
	 * below use the same swap.
	 */
	@Override public void drawTreeLineViewVerticalRight(Rect rect, Canvas canvas) {
		if (!isRTL())
			painter.drawLineToCenter(rect, colorInfo.getTreeLineViewLineColor(), getSize(SizeInfo.Type.ControlBorderThickness),
					false, true, true, true, canvas);
		else
			painter.drawLineToCenter(rect, colorInfo.getTreeLineViewLineColor(), getSize(SizeInfo.Type.ControlBorderThickness),
					true, true, false, true, canvas);
	}
	
	/**
	 * Sets the first and third flags, the pair that the vertical variant leaves clear, so the two
	 * variants draw complementary lines.
	 */
	@Override public void drawTreeLineViewHorizontal(Rect rect, Canvas canvas) {
		painter.drawLineToCenter(rect, colorInfo.getTreeLineViewLineColor(), getSize(SizeInfo.Type.ControlBorderThickness),
				true, false, true, false, canvas);
	}
	
	/**
	 * Sets the second and third flags in LTR. Under RTL the third flag moves into the first slot,
	 * as in drawTreeLineViewVerticalRight.
	 */
	@Override public void drawTreeLineViewTopRight(Rect rect, Canvas canvas) {
		if (!isRTL())
			painter.drawLineToCenter(rect, colorInfo.getTreeLineViewLineColor(), getSize(SizeInfo.Type.ControlBorderThickness),
					false, true, true, false, canvas);
		else 
			painter.drawLineToCenter(rect, colorInfo.getTreeLineViewLineColor(), getSize(SizeInfo.Type.ControlBorderThickness),
					true, true, false, false, canvas);
	}
	
	/**
	 * Sets the third and fourth flags in LTR and the first and fourth under RTL. The second flag,
	 * which the top-right variant sets, stays clear here.
	 */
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

	/**
	 * A square fill in the scrollbar color over the whole rect. drawListViewScrollbar draws the
	 * same thing.
	 */
	@Override public void drawScrollBar(Rect rc, Canvas canvas) {
		int color = colorInfo.getScrollbarColor();
		painter.fillRect(rc, color, canvas);
	}
	
	@Override public void fillSymbolCtrlTextViewFocusedOutLine(Rect rc, Canvas canvas) {
		int color = colorInfo.getSymbolCtrlTextViewFocusedRectColor();
		painter.outlineRect(rc, color, getSize(SizeInfo.Type.ControlBorderThickness), canvas);
	}
	
	/**
	 * Strokes the focused border first and then fills the same rect with the focused background
	 * color. Both colors come from colorInfo's SymbolCtrl focused entries.
	 */
	@Override public void fillSymbolCtrlTextViewFocusedBackground(Rect rc, Canvas canvas) {
		int color_back = colorInfo.getSymbolCtrlTextViewFocusedColor();
		int color_line = colorInfo.getSymbolCtrlTextViewFocusedRectColor();
		
		painter.outlineRect(rc, color_line, getSize(SizeInfo.Type.ControlBorderThickness), canvas);
		painter.fillRect(rc, color_back, canvas);
	}
	
	/**
	 * When mouse is true the rect gets a plain hover fill and nothing else. Otherwise it gets
	 * drawLine2 in the normal background color and an outline at half the border thickness.
	 * Integer division turns a thickness of 1 into 0 and a thickness of 3 into 1.
	 */
	@Override public void fillSymbolCtrlTextViewBackground(Rect rc, Canvas canvas, boolean mouse) {
		int color_back = colorInfo.getTextViewBackgroundColor();
		int color_rect = colorInfo.getSymbolCtrlTextViewRectColor();
		
		if (mouse) {
			int color_back_hover = colorInfo.getTextViewBackgroundHoverColor();
			painter.fillRect(rc, color_back_hover, canvas);
		} else {
			painter.drawLine2(rc, color_back, canvas);
			painter.outlineRect(rc, color_rect, getSize(SizeInfo.Type.ControlBorderThickness) / 2, canvas);
		}
	}
	
	/**
	 * color_back_hover and color_rect read the same zoom border color. The preview box is drawn as
	 * drawLine2, then an outline, then a fill with the zoom background color over the same rect.
	 */
	@Override public void fillSymbolCtrlTextViewPrevBackground(Rect rc, Canvas canvas) {
		int color_back_hover = colorInfo.getSymbolCtrlZoomBorderColor();
		int color_rect = colorInfo.getSymbolCtrlZoomBorderColor();
		int color_fill = colorInfo.getSymbolCtrlZoomBackgroundColor();
		painter.drawLine2(rc, color_back_hover, canvas);
		painter.outlineRect(rc, color_rect, getSize(SizeInfo.Type.ControlBorderThickness), canvas);
		
		painter.fillRect(rc, color_fill, canvas);
	}
	
	/**
	 * The preview text size is the normal SymbolCtrl font size plus SymbolCtrlZoomRate. With 20
	 * and 8 the preview draws at 28, while drawSymbolCtrlTextViewText draws the same text at 20.
	 */
	@Override public void drawSymbolCtrlTextViewPrevViewText(String text, SymbolTextView.FontType type, Rect rc, Canvas canvas) {
		painter.drawSymbolText(text, getSymbolCtrlTypeFaceByFontType(type), rc, colorInfo.getSymbolCtrlZoomFontColor(),
				getSize(SizeInfo.Type.SymbolCtrlFontSize) + getSize(SizeInfo.Type.SymbolCtrlZoomRate), canvas);
	}
	
	/**
	 * Uses the text view text color and the base SymbolCtrlFontSize, with the typeface resolved
	 * from the font type.
	 */
	@Override public void drawSymbolCtrlTextViewText(String text, SymbolTextView.FontType type, Rect rc, Canvas canvas) {
		painter.drawSymbolText(text, getSymbolCtrlTypeFaceByFontType(type), rc, colorInfo.getTextViewTextColor(),
				getSize(SizeInfo.Type.SymbolCtrlFontSize), canvas);
	}
	
	/**
	 * Measures with the same typeface lookup the draw methods use, so the measured size and the
	 * drawn text refer to the same font file. width is handed to the painter unchanged.
	 */
	@Override public Size getSymbolCtrlTextViewTextSize(String text, SymbolTextView.FontType type, int width) {
		return painter.getSymbolTextBoundSize(text, getSymbolCtrlTypeFaceByFontType(type), width);
	}
	
	/**
	 * Resolves a SymbolTextView.FontType to a Typeface through its font file path. On first use of
	 * a type it appends a file name to SuitePathResolver's fonts directory, registers the path
	 * with TypefaceManager and caches it in the matching field. Later calls go straight to
	 * getTypefaceByFilePath. Enum values not listed return null, and a null type makes the switch
	 * throw NullPointerException.
	 */
	private Typeface getSymbolCtrlTypeFaceByFontType(SymbolTextView.FontType type) {
		String path = null;
		switch (type) {
		case Default:
			if (defaultFontPath == null) {
				// The null check limits registration to once per field. After destroy clears this
				// field, the next call resolves and registers the path again.
				defaultFontPath = SuitePathResolver.resolvePath("getFontsPath") + "/HANBatang.ttf";
    			TypefaceManager.getInstance().addTypefaceByFilePath(defaultFontPath);
			}
			path = defaultFontPath;
			break;
		case Symbol:
			if (symbolFontPath == null) {
				symbolFontPath = SuitePathResolver.resolvePath("getFontsPath") + "/HANWings.ttf";
				TypefaceManager.getInstance().addTypefaceByFilePath(symbolFontPath);
			}
			path = symbolFontPath;
			break;
		case STIX:
			if (stixFontPath == null) {
				stixFontPath = SuitePathResolver.resolvePath("getFontsPath") + "/STIX-Regular.otf";
				TypefaceManager.getInstance().addTypefaceByFilePath(stixFontPath);
			}
			path = stixFontPath;
			break;
		case ToneAdjust:
			if (toneAdjustFontPath == null) {
				toneAdjustFontPath = SuitePathResolver.resolvePath("getFontsPath") + "/LiberationMono-Regular.ttf";
				TypefaceManager.getInstance().addTypefaceByFilePath(toneAdjustFontPath);
			}
			path = toneAdjustFontPath;
			break;
		default: return null;
		}
	
		// Every listed case ends here with path set to its cached value, so the lookup always uses
		// the path that was registered.
		return TypefaceManager.getInstance().getTypefaceByFilePath(path);
	}
	
	/**
	 * True when LayoutDirectionUtil reports the current system layout direction as RTL. It is
	 * queried on every call, not cached, so a direction change takes effect on the next draw.
	 */
	private boolean isRTL() {
		return LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL;
	}
	/**
	 * Thin wrapper over LayoutDirectionUtil. Each caller passes its canvas width and height along
	 * with the logical rect.
	 */
	private Rect applyLayoutDirection(Rect rect, int canvasWidth, int canvasHeight) {
		return LayoutDirectionUtil.applyLayoutDirection(rect, canvasWidth, canvasHeight);
	}
	
	/**
	 * Reads sizeInfo with the current touchMode, so the same SizeInfo.Type can give different
	 * pixel values in touch and non-touch mode. Methods that call sizeInfo.get with touchMode
	 * directly get the same result.
	 */
	private int getSize(SizeInfo.Type type) {
		return sizeInfo.get(type, touchMode);
	}
	

	/**
	 * Bitmap counterpart of applyLayoutDirection. Its result is drawn in place of the original
	 * bitmap by the callers.
	 */
	private Bitmap applyLayoutDirection(Bitmap bitmap) {
		return LayoutDirectionUtil.applyLayoutDirection(bitmap);
	}
	
	/**
	 * Two-part helper for the simple portrait toolbox. It returns false and draws nothing unless
	 * both PopupOpened and TwoPartPopupOpened are set, which lets the caller fall back to a
	 * single-color fill. Otherwise it paints two square-cornered bands and returns true.
	 */
	private boolean drawOpenedToolBoxTwoPartButtonSimplePortrait(Rect rect, int drawStateValue, Canvas canvas) {
		if ((drawStateValue & Attribute.DrawStatus.PopupOpened.getValue()) == 0)
			return false;
		if ((drawStateValue & Attribute.DrawStatus.TwoPartPopupOpened.getValue()) == 0)
			return false;
		
		// The first band runs ToolBoxChildIconRangeHeight down from rect.top in the second clicked
		// color, and the rest down to rect.bottom gets the toggle-checked color. With rect 0..60
		// and a height of 40, the bands are 0..40 and 40..60.
		int nTwoRectGap = getSize(SizeInfo.Type.ToolBoxChildIconRangeHeight);
		Rect rect1 = RectObjectPool.getRect(rect);
		rect1.bottom = rect1.top + nTwoRectGap; 
		painter.fillRect(rect1, colorInfo.getToolboxButtonClickedBackground2ndColor(), canvas);
		
		rect1.top = rect1.bottom;
		rect1.bottom = rect.bottom; 
		painter.fillRect(rect1, colorInfo.getToolboxButtonToggleCheckedBackgroundColor(), canvas);	
		RectObjectPool.releaseRect(rect1);
		
		return true;
	}

	/**
	 * Landscape counterpart that splits horizontally. The main part ends nExpanderWidth before
	 * rect.right and the expander slice fills the rest. Each slice goes through
	 * applyLayoutDirection with the canvas size before it is filled, and the two-bit guard and
	 * return meaning match the portrait helper.
	 */
	private boolean drawOpenedToolBoxTwoPartButtonSimpleLandscape(Rect rect, int nExpanderWidth, int drawStateValue, Canvas canvas) {
		if ((drawStateValue & Attribute.DrawStatus.PopupOpened.getValue()) == 0)
			return false;
		if ((drawStateValue & Attribute.DrawStatus.TwoPartPopupOpened.getValue()) == 0)
			return false;
		
		Rect rect1 = RectObjectPool.getRect(rect);
		// Example: rect 0..200 with nExpanderWidth 30 gives a main slice 0..170 and an expander
		// slice 170..200 in logical coordinates.
		rect1.right = rect.right - nExpanderWidth; 
		painter.fillRect(applyLayoutDirection(rect1, canvas.getWidth(), canvas.getHeight()), colorInfo.getToolboxButtonClickedBackground2ndColor(), canvas);
		
		rect1.left = rect1.right;
		rect1.right = rect.right; 
		painter.fillRect(applyLayoutDirection(rect1, canvas.getWidth(), canvas.getHeight()), colorInfo.getToolboxButtonToggleCheckedBackgroundColor(), canvas);	
		RectObjectPool.releaseRect(rect1);
		
		return true;
	}
	
	/**
	 * Rounded toolbox variant. The top band, ToolBoxChildIconRangeHeight tall, rounds only its top
	 * corners, and the bottom band rounds only its bottom corners. The bottom band is first filled
	 * in the border color, then inset by the border thickness and refilled with the background
	 * color using radii reduced by the same thickness. This leaves a ring of border color that
	 * follows the curve.
	 */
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
		painter.fillRoundRect(rect1, nRadiusX, nRadiusY, true, true, false, false, colorInfo.getToolboxButtonClickedBackground2ndColor(), canvas);
		
	    rect1.top = rect1.bottom;
		rect1.bottom = rect.bottom; 
		painter.fillRoundRect(rect1, nRadiusX, nRadiusY, false, false, true, true,
				colorInfo.getToolboxButtonToggleCheckedBorderColor(), canvas);
		
		// inset moves all four edges, so the border also shows along the top of the bottom band.
		// Example: band 40..60 with line width 2 and radius 6 gives an inner fill 42..58 with
		// radius 4.
		rect1.inset(nLineWidth, nLineWidth);
		painter.fillRoundRect(rect1, nRadiusX - nLineWidth, nRadiusY - nLineWidth, false, false, true, true,
				colorInfo.getToolboxButtonToggleCheckedBackgroundColor(), canvas);
		RectObjectPool.releaseRect(rect1);
		
		return true;
	}
	
	/**
	 * Toolbar variant that splits horizontally, with an expander ButtonExpanderRangeWidth wide at
	 * the logical right. In LTR the main slice sets corner flags one and four and the expander
	 * sets flags two and three. Under RTL the two flag sets are exchanged, and each slice goes
	 * through applyLayoutDirection before filling.
	 */
	private boolean drawOpenedToolBarTwoPartButton(Rect rect, int drawStateValue, Canvas canvas) {
		if ((drawStateValue & Attribute.DrawStatus.PopupOpened.getValue()) == 0)
			return false;
		if ((drawStateValue & Attribute.DrawStatus.TwoPartPopupOpened.getValue()) == 0)
			return false;
		
		int nRadiusX = getSize(SizeInfo.Type.ToolBarChildRadiusX);
		int nRadiusY = getSize(SizeInfo.Type.ToolBarChildRadiusY);
		int nLineWidth = getSize(SizeInfo.Type.ToolBarChildBorderThickness);
		
		Rect rect1 = RectObjectPool.getRect(rect);
		rect1.right -= getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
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
			
		// Insetting after the border fill leaves a band of border color on every side of the
		// expander slice. The inner fill uses radii shrunk by the same thickness.
		rect1.inset(nLineWidth, nLineWidth);
		if (isRTL())
			painter.fillRoundRect(applyLayoutDirection(rect1, canvas.getWidth(), canvas.getHeight()), nRadiusX - nLineWidth, nRadiusY - nLineWidth, true, false, false, true, colorInfo.getToolbarButtonToggleCheckedBackgroundColor(), canvas);
		else
			painter.fillRoundRect(applyLayoutDirection(rect1, canvas.getWidth(), canvas.getHeight()), nRadiusX - nLineWidth, nRadiusY - nLineWidth, false, true, true, false, colorInfo.getToolbarButtonToggleCheckedBackgroundColor(), canvas);
		RectObjectPool.releaseRect(rect1);
		
		return true;
	}

	/**
	 * Zero radii make this a square-cornered outline in the linear border color at
	 * LinearBorderThickness.
	 */
	@Override public void drawListViewPanelBorder(Rect rect, Canvas pCanvas) {
		int nBorderLineThickness = getSize(SizeInfo.Type.LinearBorderThickness);
		painter.outlineRoundRect(rect, 0,0, nBorderLineThickness, colorInfo.getLinearBorderColor(), pCanvas);
	}

	/**
	 * Fills the header cell, then draws a separator on the trailing edge (right in LTR, left in
	 * RTL) unless the cell is last. The bottom line is drawn in every case, and both lines are
	 * twice ControlBorderThickness wide.
	 */
	@Override public void drawListViewHeaderBackground(Rect rect, boolean isPressed, Canvas pCanvas, boolean isLast) {
		int nBorderLineThickness = getSize(SizeInfo.Type.ControlBorderThickness) *2;
		// isPressed only chooses the fill color. The separator and bottom line use the list view
		// rect color either way.
		int nBackgroundColor = isPressed ? colorInfo.getListTopHeaderPressedBackgroundColor() : colorInfo.getListTopHeaderBackgroundColor();
		Rect bgRect = new Rect(rect.left, rect.top, rect.right, rect.bottom);
		if (isLast)
			bgRect.right = rect.right;
		painter.fillRect(bgRect, nBackgroundColor, pCanvas);
			
		int nLineColor = colorInfo.getListViewRectColor();
		if (!isLast) {
			if (isRTL()) 
				painter.drawLine(rect.left, rect.top, rect.left, rect.bottom, nLineColor, nBorderLineThickness, pCanvas);
			else 
				painter.drawLine(rect.right, rect.top, rect.right, rect.bottom, nLineColor, nBorderLineThickness, pCanvas);
		}
		painter.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, nLineColor, nBorderLineThickness, pCanvas);
	}

	/**
	 * Square fill in the selected color. drawListViewSelectedItem adds rounded corners and a
	 * border.
	 */
	@Override public void drawListViewSelectedItemForHnc2015(Rect rect, Canvas pCanvas) {
		int nBackgroundColor = colorInfo.getListSelectedBackgroundColor();		
		painter.fillRect(rect, nBackgroundColor, pCanvas);
	}
	
	/**
	 * Fill first, then an outline with the same ListContainerSelectedItem radii, so the border
	 * traces the filled shape's corners.
	 */
	@Override public void drawListViewSelectedItem(Rect rect, Canvas pCanvas) {
		 painter.fillRoundRect(rect, getSize(SizeInfo.Type.ListContainerSelectedItemRadiusX), getSize(SizeInfo.Type.ListContainerSelectedItemRadiusY), 
				 colorInfo.getListSelectedBackgroundColor(), pCanvas);
		 painter.outlineRoundRect(rect, getSize(SizeInfo.Type.ListContainerSelectedItemRadiusX), getSize(SizeInfo.Type.ListContainerSelectedItemRadiusY), 
				 getSize(SizeInfo.Type.ListItemSelectedBorderThickness), colorInfo.getListSelectedBorderColor(), pCanvas);
	}
	/**
	 * The line width is half of ListItemListviewDividerHeightSize, so a size of 3 gives 1 after
	 * integer division. The line lies along rect.bottom and spans the full width.
	 */
	@Override public void drawListViewItemDivider(Rect rect, Canvas pCanvas) {
		int nLineWidth = getSize(SizeInfo.Type.ListItemListviewDividerHeightSize) / 2;
		int nLineColor = colorInfo.getListViewDividerColor();
 
		painter.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, nLineColor, nLineWidth, pCanvas);
	}

	/**
	 * Painter for fundamental drawings
	 */
	private IPainter painter = null;

	/**
	 * Uses the Spin radii shared with drawSpinButtonBackground and drawSpinButtonBorder, so the
	 * rounded pieces of a spin control line up.
	 */
	@Override
	public void drawSpinButtonExpanderRoundedBackground(Rect rect, int color, Canvas canvas) {
		int radiusX = getSize(SizeInfo.Type.SpinBorderRadiusX);
		int radiusY = getSize(SizeInfo.Type.SpinBorderRadiusY);

		painter.fillRoundRect(rect, radiusX, radiusY, color, canvas);
	}

	/**
	 * Pushed and hover spin states are square fills in the caller's color. Only the expander
	 * background methods round corners.
	 */
	@Override
	public void drawSpinButtonBackgroundPushed(Rect rect, int color, Canvas canvas) {
		painter.fillRect(rect, color, canvas);
	}

	@Override
	public void drawSpinButtonBackgroundHover(Rect rect, int color, Canvas canvas) {
		painter.fillRect(rect, color, canvas);
	}

	/**
	 * The background is filled first so the outline sits on top. Both branches use focusColor for
	 * the border and change only its thickness: EditFocusedBorderSize when focused and
	 * EditBorderSize otherwise.
	 */
	@Override
	public void drawEditBackground(Rect rect, boolean isFocused, int focusColor, int backColor, Canvas canvas) {
		int radiusX = getSize(SizeInfo.Type.EditRadiusX);
		int radiusY = getSize(SizeInfo.Type.EditRadiusY);

		painter.fillRoundRect(rect, radiusX, radiusY, backColor, canvas);

		if (isFocused) {
			painter.outlineRoundRect(rect, radiusX, radiusY, getSize(SizeInfo.Type.EditFocusedBorderSize),
					focusColor, canvas);
		} else {
			painter.outlineRoundRect(rect, radiusX, radiusY, getSize(SizeInfo.Type.EditBorderSize),
					focusColor, canvas);
		}
	}

	/**
	 * Action-bar edits get a flat fill and only a bottom line. The line thickness follows the same
	 * focused and unfocused sizes as drawEditBackground.
	 */
	@Override
	public void drawEditActionBarBackground(Rect rect, boolean isFocused, int focusColor,
			int backColor, Canvas canvas) {
		painter.fillRect(rect, backColor, canvas);

		if (isFocused) {
			painter.drawBottomLine(rect, getSize(SizeInfo.Type.EditFocusedBorderSize),
					focusColor, canvas);
		} else {
			painter.drawBottomLine(rect, getSize(SizeInfo.Type.EditBorderSize),
					focusColor, canvas);
		}
	}

	/**
	 * Symbol edits share the Default font type's typeface with the SymbolCtrl text views,
	 * including its one-time path registration.
	 */
	@Override
	public Typeface getSymbolEditTypeface() {
		return getSymbolCtrlTypeFaceByFontType(SymbolTextView.FontType.Default);
	}

	/**
	 * Draws a left-pointing solid arrow as arrowSize one-pixel-wide columns, arrowSize wide and
	 * size tall, centred in drawRect. Example with size 7: arrowSize is 4. Column i=0 sits at
	 * offsetX+3 and spans offsetY..offsetY+7. Column i=3 sits at offsetX and spans
	 * offsetY+3..offsetY+4, a single pixel that forms the tip.
	 */
	@Override
	public void drawExpanderDirectionLeft(Rect drawRect, int size, int foreColor, Canvas canvas) {
		// (size + 1) / 2 rounds up, so sizes 7 and 8 both give 4 columns.
		int arrowSize = (size + 1) / 2;
		int offsetX = drawRect.left + (drawRect.width() - arrowSize) / 2;
		int offsetY = drawRect.top + (drawRect.height() - size) / 2;

		// The Paint and the single Rect come from the pools. The Rect is reset with set for every
		// column and both are released after the loop.
		Paint paint = PaintObjectPool.getPaint();
		paint.setColor(foreColor);

		Rect r = RectObjectPool.getRect();
		for (int i = 0; i < arrowSize; i++) {
			r.set(offsetX + arrowSize - 1 - i, offsetY + i, offsetX + arrowSize - i,
					offsetY + size - i);
			canvas.drawRect(r, paint);
		}
		RectObjectPool.releaseRect(r);
		PaintObjectPool.releasePaint(paint);
	}

	/**
	 * The same construction turned upward, using rows instead of columns, centred size pixels
	 * across and arrowSize down. Row i=0 at offsetY+arrowSize-1 is size pixels wide. Each row
	 * above it loses one pixel on each side, so the last row at offsetY is the tip.
	 */
	@Override
	public void drawExpanderDirectionUp(Rect drawRect, int size, int foreColor, Canvas canvas) {
		int arrowSize = (size + 1) / 2;
		int offsetX = drawRect.left + (drawRect.width() - size) / 2;
		int offsetY = drawRect.top + (drawRect.height() - arrowSize) / 2;

		Paint paint = PaintObjectPool.getPaint();
		paint.setColor(foreColor);

		Rect r = RectObjectPool.getRect();
		for (int i = 0; i < arrowSize; i++) {
			r.set(offsetX + i, offsetY + arrowSize - 1 - i, offsetX + size - i, offsetY
					+ arrowSize - i);
			canvas.drawRect(r, paint);
		}
		RectObjectPool.releaseRect(r);
		PaintObjectPool.releasePaint(paint);
	}

	/**
	 * Mirror of the left arrow. Column i sits at offsetX+i and spans offsetY+i..offsetY+size-i, so
	 * the full-height column is on the left and the one-pixel tip is on the right.
	 */
	@Override
	public void drawExpanderDirectionRight(Rect drawRect, int size, int foreColor, Canvas canvas) {
		int arrowSize = (size + 1) / 2;
		int offsetX = drawRect.left + (drawRect.width() - arrowSize) / 2;
		int offsetY = drawRect.top + (drawRect.height() - size) / 2;

		Paint paint = PaintObjectPool.getPaint();
		paint.setColor(foreColor);

		Rect r = RectObjectPool.getRect();
		for (int i = 0; i < arrowSize; i++) {
			r.set(offsetX + i, offsetY + i, offsetX + 1 + i, offsetY + size - i);
			canvas.drawRect(r, paint);
		}

		RectObjectPool.releaseRect(r);
		PaintObjectPool.releasePaint(paint);
	}

	/**
	 * Row i at offsetY+i spans offsetX+i..offsetX+size-i, so the widest row is at the top and the
	 * tip points down. With size 5 and arrowSize 3 the rows are 5, 3 and 1 pixels wide.
	 */
	@Override
	public void drawExpanderDirectionDown(Rect drawRect, int size, int foreColor, Canvas canvas) {
		int arrowSize = (size + 1) / 2;
		int offsetX = drawRect.left + (drawRect.width() - size) / 2;
		int offsetY = drawRect.top + (drawRect.height() - arrowSize) / 2;

		Paint paint = PaintObjectPool.getPaint();
		paint.setColor(foreColor);

		Rect r = RectObjectPool.getRect();
		for (int i = 0; i < arrowSize; i++) {
			r.set(offsetX + i, offsetY + i, offsetX + size - i, offsetY + 1 + i);
			canvas.drawRect(r, paint);
		}
		RectObjectPool.releaseRect(r);
		PaintObjectPool.releasePaint(paint);
	}

	/**
	 * Bitmap overload. It returns without drawing if any argument is null. Otherwise it draws the
	 * icon with its top-left chosen so that the icon's centre matches drawRect's centre, within
	 * integer rounding.
	 */
	@Override
	public void drawExpanderDirectionDown(Rect drawRect, Bitmap iconBitmap, Canvas canvas) {
		if (drawRect == null || iconBitmap == null || canvas == null) {
			return;
		}

		int offsetX = drawRect.left + (drawRect.width() - iconBitmap.getWidth()) / 2;
		int offsetY = drawRect.top + (drawRect.height() - iconBitmap.getHeight()) / 2;

		painter.drawImage(iconBitmap, offsetX, offsetY, canvas);
	}

	/**
	 * Draws a right-angled triangle from drawRect.width() one-pixel rows stacked upward from
	 * drawRect.bottom, so its height equals the width whatever drawRect's height is. The rows are
	 * painted in endColor. In LTR row i runs from right-size+i to right, putting the right angle
	 * at the bottom-right. Under RTL row i runs from left to right-i, putting it at the
	 * bottom-left. Example: width 4 in LTR gives a 4-pixel row at bottom-1 and a 1-pixel row at
	 * bottom-4.
	 */
	@Override
	public void drawExpanderDirectionRightDown(Rect drawRect, int startColor, int endColor,
			Canvas canvas) {
		int size = drawRect.width();
		Paint startPaint = PaintObjectPool.getPaint();
		startPaint.setColor(endColor);
		Paint endPaint = PaintObjectPool.getPaint();
		endPaint.setColor(startColor);

		Rect r = RectObjectPool.getRect();
		for (int i = 0; i < size; i++) {
			if (isRTL()) {
				r.set(drawRect.left, drawRect.bottom - 1 - i, drawRect.right - i, drawRect.bottom - i);
				canvas.drawRect(r, startPaint);
			} else {
				r.set(drawRect.right - size + i, drawRect.bottom - 1 - i, drawRect.right, drawRect.bottom - i);
				canvas.drawRect(r, startPaint);
			}
		}

		RectObjectPool.releaseRect(r);
		PaintObjectPool.releasePaint(startPaint);
		PaintObjectPool.releasePaint(endPaint);
	}

	/**
	 * Picks the enabled bitmap or Skin.BitmapUtil's disabled variant. The chosen bitmap then goes
	 * through applyLayoutDirection and is drawn unscaled at drawRect's top-left.
	 */
	@Override
	public void drawWorkspaceNavigationExpander(Rect drawRect, boolean isEnable, Canvas canvas) {
		Bitmap bmp;

		if (isEnable) {
			bmp = bitmapInfo.getWorkspaceNavigationExpanderBitmap();
		} else {
			bmp = Skin.BitmapUtil.getDisableBitmap(bitmapInfo.getWorkspaceNavigationExpanderBitmap());
		}

		painter.drawImage(applyLayoutDirection(bmp), drawRect.left, drawRect.top, canvas);
	}

	/**
	 * These three workspace arrow methods draw a fixed bitmap unscaled at drawRect's top-left,
	 * using Skin.BitmapUtil's disabled variant when isEnable is false. Unlike the navigation
	 * expander, they do not pass the bitmap through applyLayoutDirection.
	 */
	@Override
	public void drawWorkspaceExpanderDirectionDown(Rect drawRect, boolean isEnable, Canvas canvas) {
		if (isEnable) {
			painter.drawImage(bitmapInfo.getWorkspaceItemExpanderArrowDownBitmap(), drawRect.left, drawRect.top, canvas);
		} else {
			painter.drawImage(Skin.BitmapUtil.getDisableBitmap(bitmapInfo.getWorkspaceItemExpanderArrowDownBitmap()), drawRect.left, drawRect.top, canvas);
		}
	}

	@Override
	public void drawWorkspaceExpanderDirectionRight(Rect drawRect, boolean isEnable, Canvas canvas) {
		if (isEnable) {
			painter.drawImage(bitmapInfo.getWorkspaceItemExpanderArrowRightBitmap(), drawRect.left, drawRect.top, canvas);
		} else {
			painter.drawImage(Skin.BitmapUtil.getDisableBitmap(bitmapInfo.getWorkspaceItemExpanderArrowRightBitmap()), drawRect.left, drawRect.top, canvas);
		}
	}

	@Override
	public void drawWorkspaceExpanderDirectionLeft(Rect drawRect, boolean isEnable, Canvas canvas) {
		if (isEnable) {
			painter.drawImage(bitmapInfo.getWorkspaceItemExpanderArrowLeftBitmap(), drawRect.left, drawRect.top, canvas);
		} else {
			painter.drawImage(Skin.BitmapUtil.getDisableBitmap(bitmapInfo.getWorkspaceItemExpanderArrowLeftBitmap()), drawRect.left, drawRect.top, canvas);
		}
	}

	/**
	 * Builds a closed seven-point polygon whose vertices are fractions of drawRect and draws it
	 * with the pooled anti-aliased paint. For a 10x10 rect at the origin the vertices are (2,4),
	 * (2,6), (4,8), (8,4), (8,2), (4,6) and back to (2,4), a tick two pixels thick.
	 */
	private void drawChecked(Rect drawRect, int foreColor, Canvas canvas) {
		Paint paint = PaintObjectPool.getPaint();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		paint.setColor(foreColor);

		int width = drawRect.width();
		int height = drawRect.height();
		// check mark outline as (x, y) fractions of the rect
		float[] points = new float[] { 0.2f, 0.4f, 0.2f, 0.6f, 0.4f, 0.8f, 0.8f, 0.4f, 0.8f, 0.2f, 0.4f, 0.6f, 0.2f, 0.4f };

		// The Path is allocated on each call and is not pooled. Only the Paint goes back to
		// PaintObjectPool.
		Path path = new Path();
		path.moveTo(drawRect.left + points[0] * width, drawRect.top + points[1] * height);
		path.lineTo(drawRect.left + points[2] * width, drawRect.top + points[3] * height);
		path.lineTo(drawRect.left + points[4] * width, drawRect.top + points[5] * height);
		path.lineTo(drawRect.left + points[6] * width, drawRect.top + points[7] * height);
		path.lineTo(drawRect.left + points[8] * width, drawRect.top + points[9] * height);
		path.lineTo(drawRect.left + points[10] * width, drawRect.top + points[11] * height);
		path.lineTo(drawRect.left + points[12] * width, drawRect.top + points[13] * height);
		path.close();

		canvas.drawPath(path, paint);
		PaintObjectPool.releasePaint(paint);
	}

	/**
	 * Square fill in the check background color with no rounding. drawCheckOutline is the rounded
	 * alternative.
	 */
	@Override
	public void fillCheckBackground(Rect drawRect, Canvas canvas) {
		painter.fillRect(drawRect, colorInfo.getCheckBackgroundColor(), canvas);
	}

	/**
	 * Draws the caller's bitmap unscaled at drawRect's top-left.
	 */
	@Override
	public void drawCheckBitmap(Rect drawRect, Bitmap bitmap, Canvas canvas) {
		painter.drawImage(bitmap, drawRect.left, drawRect.top, canvas);
	}

	/**
	 * state 1 draws the tick, and state 3 draws a square covering 20% to 80% of the rect on both
	 * axes. state 2, or any other value, draws nothing. width and height are read up front for the
	 * state 3 path, while drawChecked computes its own.
	 */
	@Override
	public void drawCheckBitmap(Rect drawRect, int state, int foreColor, Canvas canvas) {
		int width = drawRect.width();
		int height = drawRect.height();

		float[] points = null;
		switch (state) {
		case 1:
			drawChecked(drawRect, foreColor, canvas);
			break;
		case 2:
			break;
		case 3:
			// filled square for the undetermined state
			points = new float[] { 0.2f, 0.2f, 0.2f, 0.8f, 0.8f, 0.8f, 0.8f, 0.2f, 0.2f,0.2f};

			Paint paint = PaintObjectPool.getPaint();
			paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
			paint.setColor(foreColor);

			Path path = new Path();
			// For a 20x20 rect at (100,100) the square runs from (104,104) to (116,116).
			path.moveTo(drawRect.left + points[0] * width, drawRect.top + points[1] * height);
			path.lineTo(drawRect.left + points[2] * width, drawRect.top + points[3] * height);
			path.lineTo(drawRect.left + points[4] * width, drawRect.top + points[5] * height);
			path.lineTo(drawRect.left + points[6] * width, drawRect.top + points[7] * height);
			path.lineTo(drawRect.left + points[8] * width, drawRect.top + points[9] * height);
			path.close();

			canvas.drawPath(path, paint);
			PaintObjectPool.releasePaint(paint);
			break;
		}
	}

	/**
	 * Fills the box in backColor, then outlines it in foreColor with the CheckIcon radii and
	 * border thickness.
	 */
	@Override
	public void drawCheckOutline(Rect drawRect, int state, int foreColor, int backColor,
			Canvas canvas) {
		int radiusX = getSize(SizeInfo.Type.CheckIconRadiusX);
		int radiusY = getSize(SizeInfo.Type.CheckIconRadiusY);
		painter.fillRoundRect(drawRect, radiusX, radiusY, backColor, canvas);
		painter.outlineRoundRect(drawRect, radiusX, radiusY, getSize(SizeInfo.Type.CheckIconBorderThickness), foreColor, canvas);
	}

	/**
	 * The caption is drawn at CheckFontSize for the current touch mode. getCheckCaptionTextSize
	 * measures at whatever fontSize it is given, so callers must pass the same size for
	 * measurement and drawing to agree.
	 */
	@Override
	public void drawCheckCaption(Rect textRect, String caption, int foreColor, Typeface typeface,
			Canvas canvas) {
		painter.drawTextToVCenter(caption, null, textRect, foreColor,
				getSize(SizeInfo.Type.CheckFontSize), typeface, canvas);
	}

	/**
	 * The font family argument is null, so measurement relies on the typeface alone, matching
	 * drawCheckCaption.
	 */
	@Override
	public Size getCheckCaptionTextSize(String caption, Typeface typeface, float fontSize) {
		return painter.getTextBoundSize(caption, null, typeface, fontSize, false);
	}

	/**
	 * Progress background and foreground are square fills in the caller's colors. The foreground
	 * rect's width is chosen by the caller.
	 */
	@Override
	public void drawProgressBackground(Rect bounds, int foreColor, Canvas canvas) {
		painter.fillRect(bounds, foreColor, canvas);
	}

	@Override
	public void drawProgressForground(Rect rect, int progressColor, Canvas canvas) {
		painter.fillRect(rect, progressColor, canvas);
	}

	/**
	 * The three slider background overloads share SliderRadiusX and SliderRadiusY. They draw a
	 * tiled bitmap, a solid color, and a two-color linear gradient respectively, so the outline
	 * from drawSliderBorder matches any of them.
	 */
	@Override
	public void drawSliderBackground(Rect bounds, Bitmap tiledBackground, Canvas canvas) {
		painter.fillTiledImage(tiledBackground, bounds, getSize(SizeInfo.Type.SliderRadiusX), getSize(SizeInfo.Type.SliderRadiusY),
				canvas);
	}

	@Override
	public void drawSliderBackground(Rect bounds, int backgroundColor, Canvas canvas) {
		painter.fillRoundRect(bounds, getSize(SizeInfo.Type.SliderRadiusX),
				getSize(SizeInfo.Type.SliderRadiusY), backgroundColor, canvas);
	}

	@Override
	public void drawSliderBackground(Rect bounds, int startColor, int endColor, Canvas canvas) {
		painter.fillLinearGradientRoundRect(bounds, getSize(SizeInfo.Type.SliderRadiusX),
				getSize(SizeInfo.Type.SliderRadiusY), false, startColor, endColor, canvas);
	}

	/**
	 * Progress uses the same radii as the background, so a full-width progress covers the track's
	 * rounded ends exactly.
	 */
	@Override
	public void drawSliderProgress(Rect bounds, int progressColor, Canvas canvas) {
		painter.fillRoundRect(bounds, getSize(SizeInfo.Type.SliderRadiusX),
				getSize(SizeInfo.Type.SliderRadiusY), progressColor, canvas);
	}

	/**
	 * borderColor is final here only as a parameter modifier. The thickness comes from
	 * SliderBarBorderThickness.
	 */
	@Override
	public void drawSliderBorder(Rect rect, final int borderColor, Canvas canvas) {
		painter.outlineRoundRect(rect, getSize(SizeInfo.Type.SliderRadiusX),
				getSize(SizeInfo.Type.SliderRadiusY),
				getSize(SizeInfo.Type.SliderBarBorderThickness), borderColor, canvas);
	}

	/**
	 * The thumb fill and its outline use separate radius entries, SliderThumbRadius and
	 * SliderThumbRadiusOutline, so the border corners can differ from those of the filled shape.
	 */
	@Override
	public void drawSliderThumb(Rect drawRect, int backgroundColor, Canvas canvas) {
		painter.fillRoundRect(drawRect, getSize(SizeInfo.Type.SliderThumbRadiusX),
				getSize(SizeInfo.Type.SliderThumbRadiusY), backgroundColor, canvas);
		painter.outlineRoundRect(drawRect, getSize(SizeInfo.Type.SliderThumbRadiusOutlineX),
				getSize(SizeInfo.Type.SliderThumbRadiusOutlineY), getSize(SizeInfo.Type.SliderThumbBorderThickness),
				colorInfo.getSliderThumbBorderColor(), canvas);
	}

	/**
	 * The radius is half the rect height, so a square rect gives a full circle. Both fill and
	 * border colors come from the caller rather than from colorInfo.
	 */
	@Override
	public void drawSliderThumbForHnc2015(Rect drawRect, int backgroundColor, int borderColor, Canvas canvas) {
		painter.fillCircle(drawRect, drawRect.height() / 2, backgroundColor, canvas);
		painter.outlineCircle(drawRect, getSize(SizeInfo.Type.SliderThumbBorderThickness), drawRect.height() / 2, borderColor, canvas);
	}

	/**
	 * Paints three TabBorderSize strips with one pooled Rect: the left edge, the right edge, then
	 * the bottom edge. The top edge stays open. Example: borderRect 0,0,100,50 with size 2 gives
	 * strips at x 0..2, x 98..100, and a bottom strip at y 48..50.
	 */
	@Override
	public void drawTabItemPanelBorder(Rect borderRect, Canvas canvas) {
		Rect r = RectObjectPool.getRect(borderRect);
		int borderSize = getSize(SizeInfo.Type.TabBorderSize);

		r.right = r.left + borderSize;
		painter.fillRect(r, colorInfo.getTabBorderColor(), canvas);

		r.right = borderRect.right;
		r.left = r.right - borderSize;
		painter.fillRect(r, colorInfo.getTabBorderColor(), canvas);

		r.left = borderRect.left;
		r.right = borderRect.right;
		// r.bottom still equals borderRect.bottom from the copy, so only top has to move for the
		// bottom strip.
		r.top = r.bottom - borderSize;
		painter.fillRect(r, colorInfo.getTabBorderColor(), canvas);

		RectObjectPool.releaseRect(r);
	}

	/**
	 * Only a bottom line of TabBorderSize is drawn, in the caller's color. The rest of drawRect is
	 * not filled.
	 */
	@Override
	public void drawTabSelectPanelBackground(Rect drawRect, int backgroundColor, Canvas canvas) {
		painter.drawBottomLine(drawRect, getSize(SizeInfo.Type.TabBorderSize),
				backgroundColor, canvas);
	}

	/**
	 * Draws a tab with rounded top corners. First comes a border-colored fill, then the background
	 * fill inside it, with left, top and right pulled in by TabBorderSize and radii reduced by the
	 * same amount. bottom is not inset, so the background reaches the bottom edge with no border
	 * under it. The caller's drawRect keeps the inset values after return.
	 */
	@Override
	public void drawTabSelectButton(Rect drawRect, Canvas canvas) {
		int radiusX = getSize(SizeInfo.Type.TabSelectButtonRadiusX);
		int radiusY = getSize(SizeInfo.Type.TabSelectButtonRadiusY);
		int borderSize = getSize(SizeInfo.Type.TabBorderSize);

		// fill border and content area
		painter.fillRoundRect(drawRect, radiusX, radiusY, true, true, false, false,
				colorInfo.getTabBorderColor(), canvas);

		// fill background
		drawRect.left += borderSize;
		drawRect.top += borderSize;
		drawRect.right -= borderSize;

		painter.fillRoundRect(drawRect, radiusX - borderSize, radiusY - borderSize, true, true,
				false, false, colorInfo.getTabBackgroundColor(), canvas);
	}

	/**
	 * A flat square fill in the caller's color.
	 */
	@Override
	public void drawTabButtonForHnc2015(Rect drawRect, int backgroundColor, Canvas canvas) {
		painter.fillRect(drawRect, backgroundColor, canvas);
	}

	/**
	 * Selected tabs get the full-height border fill. Unselected tabs first lift drawRect.bottom by
	 * TabBorderSize and use the hover border color. The background pass then insets the sides and
	 * top as in drawTabSelectButton, and drawRect stays changed for the caller.
	 */
	@Override
	public void drawTabHoverButton(Rect drawRect, boolean isSelected, Canvas canvas) {
		int radiusX = getSize(SizeInfo.Type.TabSelectButtonRadiusX);
		int radiusY = getSize(SizeInfo.Type.TabSelectButtonRadiusY);
		int borderSize = getSize(SizeInfo.Type.TabBorderSize);

		// fill border and content area
		if (isSelected) {
			painter.fillRoundRect(drawRect, radiusX, radiusY, true, true, false, false,
					colorInfo.getTabBorderColor(), canvas);
		} else {
			drawRect.bottom -= borderSize;
			painter.fillRoundRect(drawRect, radiusX, radiusY, true, true, false, false,
					colorInfo.getTabBorderHoverColor(), canvas);
		}

		// fill background
		drawRect.left += borderSize;
		drawRect.top += borderSize;
		drawRect.right -= borderSize;

		painter.fillRoundRect(drawRect, radiusX - borderSize, radiusY - borderSize, true, true,
				false, false, colorInfo.getTabBackgroundHoverColor(), canvas);
	}

	/**
	 * x centres the icon horizontally inside drawRect. y is drawRect.height()/2 minus half the
	 * icon height, without adding drawRect.top, so the icon is vertically centred only when
	 * drawRect starts at y 0. The bitmap goes through applyLayoutDirection first.
	 */
	@Override
	public void drawMessageBoxImage(Bitmap iconBitmap, Rect drawRect, Canvas canvas) {
		int offsetX = (drawRect.right - drawRect.left - iconBitmap.getWidth()) / 2 + drawRect.left;
		painter.drawImage(applyLayoutDirection(iconBitmap), offsetX, drawRect.height() / 2 - iconBitmap.getHeight() / 2, canvas);
	}

	/**
	 * The message is drawn vertically centred in the message-box color at
	 * MessageBoxMessageFontSize.
	 */
	@Override
	public void drawMessageBoxMessage(String message, Rect drawRect, Typeface typeface,
			Canvas canvas) {
		int foreColor = colorInfo.getMessageBoxMessageColor();
		painter.drawTextToVCenter(message, null, drawRect, foreColor,
				getSize(SizeInfo.Type.MessageBoxMessageFontSize), typeface, canvas);
	}

	/**
	 * Fill before outline, so the tooltip border sits on top of the background. Both use the
	 * ToolTip radii.
	 */
	@Override
	public void drawToolTipBackgroundLayer(Rect drawRect, Canvas canvas) {
		int radiusX = getSize(SizeInfo.Type.ToolTipRadiusX);
		int radiusY = getSize(SizeInfo.Type.ToolTipRadiusY);

		painter.fillRoundRect(drawRect, radiusX, radiusY, colorInfo.getToolTipBackgroundColor(),
				canvas);

		painter.outlineRoundRect(drawRect, radiusX, radiusY, getSize(SizeInfo.Type.ToolTipBorderThickness),
				colorInfo.getToolTipBackgroundBorderColor(), canvas);
	}

	/**
	 * Draws the splash bitmap unscaled at the canvas origin.
	 */
	@Override
	public void drawSplash(Bitmap bitmap, Canvas canvas) {
		painter.drawImage(bitmap, 0, 0, canvas);
	}

	/**
	 * Centres the empty-gallery bitmap horizontally on bounds and places its top
	 * GalleryEmptyTopPadding below bounds.top.
	 */
	@Override
	public void drawGalleryEmpty(Rect bounds, Canvas canvas) {
		Bitmap bitmap = bitmapInfo.getGalleryEmpryBitmap();

		int y = bounds.top + getSize(SizeInfo.Type.GalleryEmptyTopPadding);
		int x = bounds.centerX() - bitmap.getWidth() / 2;

		painter.drawImage(bitmap, x, y, canvas);
	}

	/**
	 * Normal and hover borders fill the whole bounds. The item content is expected to be drawn
	 * over it afterwards, leaving the uncovered rim as the visible border.
	 */
	@Override
	public void drawGalleryItemNoramlBorder(Rect bounds, Canvas canvas) {
		int color = colorInfo.getGalleryNormalBorderColor();
		painter.fillRect(bounds, color, canvas);
	}

	@Override
	public void drawGalleryItemHoverBorder(Rect bounds, Canvas canvas) {
		int color = colorInfo.getGalleryHoverBorderColor();
		painter.fillRect(bounds, color, canvas);
	}

	@Override
	public void drawGalleryIconBitmap(Rect drawRect, Bitmap bitmap, Canvas canvas) {
		painter.drawImage(bitmap, drawRect.left, drawRect.top, canvas);
	}

	/**
	 * Stretches the toolbox highlight bitmap across bounds using a null Paint, so Canvas defaults
	 * apply.
	 */
	@Override
	public void drawEffectHighlight(Rect bounds, Attribute.ContainerType containerType, Canvas canvas) {
		Bitmap embellishmentImage = bitmapInfo.getEffectHighlightToolBoxBitmap();
		canvas.drawBitmap(embellishmentImage, null, bounds, null);
	}

	/**
	 * The focus outline uses the button radii, so it matches the button shape. Its thickness and
	 * color come from the ControlFocusOutline entries.
	 */
	@Override
	public void drawInnerFocusRect(Rect bounds, Canvas canvas) {
		int radiusX = getSize(SizeInfo.Type.ButtonRadiusX);
		int radiusY = getSize(SizeInfo.Type.ButtonRadiusY);

		painter.outlineRoundRect(bounds, radiusX, radiusY,
				getSize(SizeInfo.Type.ControlFocusOutlineThickness),
				colorInfo.getControlFocusOutlineColor(), canvas);
	}

	/**
	 * Paints the base button color first, then one overlay chosen in priority order: Disabled
	 * (drawn only if also hovered or focused), Pressed, Hover, Focus, PopupOpened or Selected, and
	 * otherwise the base color again. Pressed with CommandPressed or LinkPressed splits the button
	 * into a main face and an expander ButtonExpanderRangeWidth wide at the logical right. The
	 * pressed part gets the pushed color and the other part the second pushed color.
	 */
	@Override
	public void drawPhoneContextButton(Rect r, int status, Canvas surface) {
		painter.fillRect(r, colorInfo.getButtonBackgroundColor(), surface);

		if ((status & Attribute.DrawStatus.Disabled.getValue()) != 0) {
			if (((status & Attribute.DrawStatus.Hover.getValue()) != 0)
					|| ((status & Attribute.DrawStatus.Focus.getValue()) != 0)) {
				r = applyLayoutDirection(r, surface.getWidth(),
						surface.getHeight());
				painter.fillRect(r,
						colorInfo.getButtonDisabledHoverBackgroundColor(),
						surface);
			}
		} else if ((status & Attribute.DrawStatus.Pressed.getValue()) != 0) {
			if ((status & Attribute.DrawStatus.CommandPressed.getValue()) != 0) {
				// Example: r 0..120 with an expander width of 24 gives a main face 0..96 and an
				// expander 96..120. Each slice goes through applyLayoutDirection before it is
				// filled.
				Rect commandPressedRect = RectObjectPool.getRect(r);
				commandPressedRect.right -= getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
				painter.fillRect(
						applyLayoutDirection(commandPressedRect,
								surface.getWidth(), surface.getHeight()),
						colorInfo.getButtonPushedBackgroundColor(), surface);

				commandPressedRect.left = commandPressedRect.right;
				commandPressedRect.right = r.right;
				painter.fillRect(
						applyLayoutDirection(commandPressedRect,
								surface.getWidth(), surface.getHeight()),
						colorInfo.getButtonPushedBackground2ndColor(), surface);

				RectObjectPool.releaseRect(commandPressedRect);
			} else if ((status & Attribute.DrawStatus.LinkPressed.getValue()) != 0) {
				Rect linkPressedRect = RectObjectPool.getRect(r);
				linkPressedRect.right -= getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
				painter.fillRect(
						applyLayoutDirection(linkPressedRect,
								surface.getWidth(), surface.getHeight()),
						colorInfo.getButtonPushedBackground2ndColor(), surface);

				linkPressedRect.left = linkPressedRect.right;
				linkPressedRect.right = r.right;
				painter.fillRect(
						applyLayoutDirection(linkPressedRect,
								surface.getWidth(), surface.getHeight()),
						colorInfo.getButtonPushedBackgroundColor(), surface);

				RectObjectPool.releaseRect(linkPressedRect);
			} else {
				painter.fillRect(r,
						colorInfo.getButtonPushedBackgroundColor(), surface);
			}
		} else if ((status & Attribute.DrawStatus.Hover.getValue()) != 0) {
			painter.fillRect(r, colorInfo.getButtonHoverBackgroundColor(),
					surface);
		} else if ((status & Attribute.DrawStatus.Focus.getValue()) != 0) {
			painter.fillRect(r, colorInfo.getButtonHoverBackgroundColor(),
					surface);
		} else if (((status & Attribute.DrawStatus.PopupOpened.getValue()) != 0)
				|| ((status & Attribute.DrawStatus.Selected.getValue()) != 0)) {
			// Two-part popups fill only the main face with the second pushed color. The expander
			// keeps the base fill drawn at the start.
			if ((status & Attribute.DrawStatus.TwoPartPopupOpened.getValue()) != 0) {
				Rect openedRect = RectObjectPool.getRect(r);
				openedRect.right -= getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
				painter.fillRect(
						applyLayoutDirection(openedRect, surface.getWidth(),
								surface.getHeight()),
						colorInfo.getButtonPushedBackground2ndColor(), surface);

				RectObjectPool.releaseRect(openedRect);
			} else {
				painter.fillRect(
						applyLayoutDirection(r, surface.getWidth(),
								surface.getHeight()),
						colorInfo.getButtonPushedBackground2ndColor(), surface);
			}
		} else {
			painter.fillRect(r, colorInfo.getButtonBackgroundColor(), surface);
		}
	}

	/**
	 * Flat phone-UI fill keyed on the same DrawStatus priority. CommandPressed trims linkWidth off
	 * r's right to fill the command part, and LinkPressed narrows r to its last linkWidth pixels.
	 * Either change stays in the caller's Rect. Example: r 0..200 with linkWidth 40 gives 0..160
	 * for a command press and 160..200 for a link press.
	 */
	@Override
	public void drawWorkSpaceItemFillButton(Rect r, int linkWidth, int status,
			Canvas surface) {
		if ((status & Attribute.DrawStatus.Disabled.getValue()) != 0) {
			painter.fillRect(r, colorInfo.getButtonBackgroundPhoneUIColor(),
					surface);
		} else if ((status & Attribute.DrawStatus.Pressed.getValue()) != 0) {
			if ((status & Attribute.DrawStatus.CommandPressed.getValue()) != 0) {
				r.right -= linkWidth;
				painter.fillRect(
						applyLayoutDirection(r, surface.getWidth(),
								surface.getHeight()),
						colorInfo
								.getWorksapceItemButtonClickedBackgroundPhoneUIColor(),
						surface);
			} else if ((status & Attribute.DrawStatus.LinkPressed.getValue()) != 0) {
				r.left = r.right - linkWidth;
				painter.fillRect(
						applyLayoutDirection(r, surface.getWidth(),
								surface.getHeight()),
						colorInfo
								.getWorksapceItemButtonClickedBackgroundPhoneUIColor(),
						surface);
			} else {
				painter.fillRect(r,
						colorInfo
								.getWorksapceItemButtonClickedBackgroundPhoneUIColor(),
						surface);
			}
		} else if ((status & Attribute.DrawStatus.Hover.getValue()) != 0) {
			painter.fillRect(r,
					colorInfo
							.getWorksapceItemButtonHoverBackgroundPhoneUIColor(),
					surface);
		} else if ((status & Attribute.DrawStatus.PopupOpened.getValue()) != 0) {
			painter.fillRect(r,
					colorInfo
							.getWorksapceItemButtonClickedBackgroundPhoneUIColor(),
					surface);
		} else {
			painter.fillRect(r, colorInfo.getButtonBackgroundPhoneUIColor(),
					surface);
		}
	}

	/**
	 * Disabled titles pass the background color through Skin.BitmapUtil.getDisableColor. The
	 * bottom border uses TabBorderSize and the title border color either way.
	 */
	@Override
	public void drawDialogTitleBackground(boolean isEnabled, Rect r,
			Canvas surface) {
		int bgColor = colorInfo.getDialogTitleBackgroundColor();

		if (!isEnabled) {
			bgColor = Skin.BitmapUtil.getDisableColor(bgColor);
		}

		painter.fillRect(r, bgColor, surface);
		painter.drawBottomLine(r, getSize(SizeInfo.Type.TabBorderSize),
				colorInfo.getDialogTitleBorderColor(), surface);
	}

	/**
	 * Only the bottom line is drawn here. The tab title area itself is not filled.
	 */
	@Override
	public void drawDialogTabTitleBackground(Rect r, Canvas surface) {
		painter.drawBottomLine(r, getSize(SizeInfo.Type.TabBorderSize),
				colorInfo.getTabBorderColor(), surface);
	}

	/**
	 * The caption is drawn vertically centred in the dialog title text color at the caller's
	 * fontSize, not a SizeInfo entry.
	 */
	@Override
	public void drawDialogTitleCaption(String caption, Rect r, float fontSize,
			Typeface typeface, Canvas surface) {
		int textColor = colorInfo.getDialogTitleTextColor();
		painter.drawTextToVCenter(caption, null, r, textColor, fontSize,
				typeface, surface);
	}

	/**
	 * Returns without drawing when r or surface is null. After the background fill, r is cut down
	 * to a strip of DialogBorderThickness along its top for the border, and the caller's r keeps
	 * that strip's bounds.
	 */
	@Override
	public void drawDialogBottomLayout(Rect r, Canvas surface) {
		if ((r == null) || (surface == null)) {
			return;
		}

		painter.fillRect(r, colorInfo.getDialogBottomLayoutBackgroundColor(),
				surface);
		r.bottom = r.top + getSize(SizeInfo.Type.DialogBorderThickness);
		painter.fillRect(r, colorInfo.getDialogBottomLayoutBorderColor(),
				surface);
	}

	/**
	 * status 0 or 2 selects the clicked background, 9 or 7 the hover background, and anything else
	 * the normal one. The same hover bitmap is drawn in all three cases, centred in buttonRect.
	 */
	@Override
	public void drawDialogCloseButton(int status, Rect buttonRect,
			Canvas surface) {
		int bgColor;
		Bitmap image;

		if (status == 0 || status == 2) {
			bgColor = colorInfo.getDialogCloseButtonClickedBackgroundColor();
			image = bitmapInfo.getDialogCloseHoverBitmap();
		} else if (status == 9 || status == 7) {
			bgColor = colorInfo.getDialogCloseButtonHoverBackgroundColor();
			image = bitmapInfo.getDialogCloseHoverBitmap();
		} else {
			bgColor = colorInfo.getDialogCloseButtonBackgroundColor();
			image = bitmapInfo.getDialogCloseHoverBitmap();
		}

		painter.fillRect(buttonRect, bgColor, surface);

		int l = buttonRect.left + (buttonRect.width() - image.getWidth()) / 2;
		int t = buttonRect.top + (buttonRect.height() - image.getHeight()) / 2;
		painter.drawImage(image, l, t, surface);
	}

	/**
	 * Square outline at DialogBorderThickness in the dialog border color.
	 */
	@Override
	public void drawDialogBorder(Rect r, Canvas surface) {
		painter.outlineRect(r, colorInfo.getDialogBorder(),
				getSize(SizeInfo.Type.DialogBorderThickness), surface);
	}

	@Override
	public void fillToastBackground(Rect r, Canvas surface) {
		int bgColor = colorInfo.getToastBackgroundColor();
		painter.fillRect(r, bgColor, surface);
	}

	/**
	 * The border width is a fixed 1 pixel rather than a SizeInfo entry, so it does not change with
	 * touch mode.
	 */
	@Override
	public void drawToastBorder(Rect r, Canvas surface) {
		painter.outlineRect(r, colorInfo.getToastBorderColor(), 1, surface);
	}

	/**
	 * Both workspace border methods return without drawing on a null rect and otherwise fill it
	 * completely with their border color.
	 */
	@Override
	public void drawWorkspaceInnerBorder(Rect r, Canvas surface) {
		if (r == null) {
			return;
		}

		painter.fillRect(r, colorInfo.getWorkspaceSelectPanelBorderColor(),
				surface);
	}

	@Override
	public void drawWorkspaceOuterBorder(Rect r, Canvas surface) {
		if (r == null) {
			return;
		}

		painter.fillRect(r, colorInfo.getWorkspaceBorderColor(), surface);
	}

	/**
	 * Draws a button shape of WorkspaceButtonDrawingWidth by WorkspaceButtonDrawingHeight centred
	 * in r, filled in the pushed color and outlined in the toggle-checked border color. Example: r
	 * 0,0,100,40 with an 80x30 size gives 10,5,90,35. If r is smaller than that size the offsets
	 * go negative and the shape overhangs r on both sides.
	 */
	@Override
	public void drawWorkspaceSelectButtonOutter(Rect r, Canvas surface) {
		int actualHeight = getSize(SizeInfo.Type.WorkspaceButtonDrawingHeight);
		int actualWidth = getSize(SizeInfo.Type.WorkspaceButtonDrawingWidth);

		int l = r.left + (r.width() - actualWidth) / 2;
		int t = r.top + (r.height() - actualHeight) / 2;
		int rt = actualWidth + l;
		int b = actualHeight + t;

		Rect buttonRect = RectObjectPool.getRect(l, t, rt, b);

		int radiusX = getSize(SizeInfo.Type.ButtonRadiusX);
		int radiusY = getSize(SizeInfo.Type.ButtonRadiusY);

		painter.fillRoundRect(buttonRect, radiusX, radiusY,
				colorInfo.getButtonPushedBackgroundColor(), surface);

		painter.outlineRoundRect(buttonRect, radiusX, radiusY,
				getSize(SizeInfo.Type.ButtonBorderThickness),
				colorInfo.getButtonToggleCheckedBorderColor(), surface);

		RectObjectPool.releaseRect(buttonRect);
	}

	/**
	 * Same centring as drawWorkspaceSelectButtonOutter but with the pushed fill only and no
	 * outline.
	 */
	@Override
	public void drawWorkspaceSelectButtonPressed(Rect r, Canvas surface) {
		int actualHeight = getSize(SizeInfo.Type.WorkspaceButtonDrawingHeight);
		int actualWidth = getSize(SizeInfo.Type.WorkspaceButtonDrawingWidth);

		int l = r.left + (r.width() - actualWidth) / 2;
		int t = r.top + (r.height() - actualHeight) / 2;
		int rt = actualWidth + l;
		int b = actualHeight + t;

		Rect buttonRect = RectObjectPool.getRect(l, t, rt, b);

		int radiusX = getSize(SizeInfo.Type.ButtonRadiusX);
		int radiusY = getSize(SizeInfo.Type.ButtonRadiusY);

		painter.fillRoundRect(buttonRect, radiusX, radiusY,
				colorInfo.getButtonPushedBackgroundColor(), surface);

		RectObjectPool.releaseRect(buttonRect);
	}

	/**
	 * Same centring, with the hover fill only.
	 */
	@Override
	public void drawWorkspaceSelectButtonHover(Rect r, Canvas surface) {
		int actualHeight = getSize(SizeInfo.Type.WorkspaceButtonDrawingHeight);
		int actualWidth = getSize(SizeInfo.Type.WorkspaceButtonDrawingWidth);

		int l = r.left + (r.width() - actualWidth) / 2;
		int t = r.top + (r.height() - actualHeight) / 2;
		int rt = actualWidth + l;
		int b = actualHeight + t;

		Rect buttonRect = RectObjectPool.getRect(l, t, rt, b);

		int radiusX = getSize(SizeInfo.Type.ButtonRadiusX);
		int radiusY = getSize(SizeInfo.Type.ButtonRadiusY);

		painter.fillRoundRect(buttonRect, radiusX, radiusY,
				colorInfo.getButtonHoverBackgroundColor(), surface);

		RectObjectPool.releaseRect(buttonRect);
	}

	/**
	 * Text goes to the painter vertically centred in the caller's color and size.
	 */
	@Override
	public void drawWorkspaceCaption(String caption, float fontSize, Rect r,
			int textColor, Typeface typeface, Canvas surface) {
		painter.drawTextToVCenter(caption, null, r, textColor, fontSize,
				typeface, surface);
	}

	@Override
	public void drawWorkspaceItemPanelBackground(Rect r, Canvas surface) {
		painter.fillRect(r, colorInfo.getWorkspaceItemBackgroundColor(),
				surface);
	}

	/**
	 * The title background is filled before the bottom line, so the line stays visible on top.
	 */
	@Override
	public void drawWorkspaceItemTabBackground(Rect r, Canvas surface) {
		painter.fillRect(r, colorInfo.getWorkspaceItemTitleBackgroundColor(),
				surface);
		painter.drawBottomLine(r, getSize(SizeInfo.Type.TabBorderSize),
				colorInfo.getTabBorderColor(), surface);
	}

	/**
	 * Picks the fixed or unfixed pin bitmap, swapping in the disabled variant when isEnabled is
	 * false. It is drawn flush with r.left and centred vertically using pinImage's height. Nothing
	 * is drawn when the chosen image is null.
	 */
	@Override
	public void drawWorkspacePinButton(Rect r, Canvas surface, boolean isFixed,
			boolean isEnabled) {
		Bitmap pinImage = null;

		if (isFixed) {
			pinImage = bitmapInfo.getWorkspacePinFixBitamp();
		} else {
			pinImage = bitmapInfo.getWorkspacePinUnfixBitamp();
		}

		Bitmap image = pinImage;

		if (!isEnabled) {
			image = Skin.BitmapUtil.getDisableBitmap(pinImage);
		}

		if (image != null) {
			int l = r.left;
			int t = r.top + (r.height() - pinImage.getHeight()) / 2;
			painter.drawImage(image, l, t, surface);

			image.equals(pinImage);
		}
	}

	/**
	 * Fills the head panel, then moves r.top to leave a WorkspaceBorderThickness strip at the
	 * bottom and fills that strip with the select panel border color. r stays changed for the
	 * caller.
	 */
	@Override
	public void drawWorkspaceNavigationHeadPanel(Rect r, Canvas surface) {
		int titleBGColor = colorInfo
				.getWorkspaceNavigationHeadPanelBackgroundColor();
		painter.fillRect(r, titleBGColor, surface);

		r.top = r.bottom - getSize(SizeInfo.Type.WorkspaceBorderThickness);
		int borderColor = colorInfo.getWorkspaceSelectPanelBorderColor();
		painter.fillRect(r, borderColor, surface);
	}

	/**
	 * horizontal true gives a top-to-bottom gradient. Otherwise the gradient runs left to right,
	 * or right to left under RTL. A new GradientDrawable is built on each call from
	 * getWorkspaceOverlapColors, and save and restore bracket the draw so canvas state set during
	 * it is undone.
	 */
	@Override
	public void drawWorkspaceOverlapShadow(Rect bound, Canvas surface,
			boolean horizontal) {
		int[] colors = colorInfo.getWorkspaceOverlapColors();

		GradientDrawable.Orientation orientation;

		if (horizontal) {
			orientation = GradientDrawable.Orientation.TOP_BOTTOM;
		} else {
			if (isRTL()) {
				orientation = GradientDrawable.Orientation.RIGHT_LEFT;
			} else {
				orientation = GradientDrawable.Orientation.LEFT_RIGHT;
			}
		}

		surface.save();

		GradientDrawable gradientDrawable = new GradientDrawable(orientation,
				colors);
		gradientDrawable.setShape(GradientDrawable.RECTANGLE);
		gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		gradientDrawable.setBounds(bound);

		gradientDrawable.draw(surface);

		surface.restore();
	}

	/**
	 * The hover color applies for status 0, 2, 7 or 9 or while the list is dropped down. Any other
	 * status uses the normal combo color, filled with the combo radii.
	 */
	@Override
	public void fillCombo(Rect r, int status, boolean isDroppedDown,
			Canvas surface) {
		int bgColor;

		if (status == 0 || status == 2 || isDroppedDown || status == 9
				|| status == 7) {
			bgColor = colorInfo.getComboBackgroundHoverColor();
		} else {
			bgColor = colorInfo.getComboBackgroundColor();
		}

		painter.fillRoundRect(r, getSize(SizeInfo.Type.ComboBorderRadiusX),
				getSize(SizeInfo.Type.ComboBorderRadiusY), bgColor, surface);
	}

	/**
	 * The combo border radii match fillCombo, so the outline follows the filled shape.
	 */
	@Override
	public void drawComboBorder(Rect r, int borderColor, Canvas surface) {
		painter.outlineRoundRect(r,
				getSize(SizeInfo.Type.ComboBorderRadiusX),
				getSize(SizeInfo.Type.ComboBorderRadiusY),
				getSize(SizeInfo.Type.ComboBorderThickness), borderColor,
				surface);
	}

	/**
	 * Action-bar combos get only a bottom line, with thickness and color supplied by the caller.
	 */
	@Override
	public void drawComboActionBarBorder(Rect r, int borderThickness,
			int borderColor, Canvas surface) {
		painter.drawBottomLine(r, borderThickness, borderColor, surface);
	}

	/**
	 * Fills with the caller's combo background, then paints an overlay on top. The overlay is the
	 * workspace pressed color for status 0 or 2 or a dropped-down list, the workspace hover color
	 * for 7 or 9, and Color.TRANSPARENT otherwise.
	 */
	@Override
	public void drawComboExpanderAreaForHnc2015(Rect r, int status,
			boolean isDroppedDown, int comboBackgroundColor, Canvas surface) {
		painter.fillRect(r, comboBackgroundColor, surface);

		int newColor;

		if (status == 0 || status == 2 || isDroppedDown) {
			newColor = colorInfo.getComboBackgroundWorkspacePressedColor();
		} else if (status == 9 || status == 7) {
			newColor = colorInfo.getComboBackgroundWorkspaceHoverColor();
		} else {
			newColor = Color.TRANSPARENT;
		}

		painter.fillRect(r, newColor, surface);
	}

	/**
	 * The dropped-down check runs after the disabled adjustment, so a dropped-down combo uses the
	 * focused color even when disabled.
	 */
	@Override
	public void drawComboBottomBorder(Rect r, boolean isDroppedDown,
			boolean isEnabled, Canvas surface) {
		int bottomBorderBGColor = colorInfo
				.getEditComboToolBoxBottomBorderColor();

		if (!isEnabled) {
			bottomBorderBGColor = Skin.BitmapUtil
					.getDisableColor(bottomBorderBGColor);
		}

		if (isDroppedDown) {
			bottomBorderBGColor = colorInfo
					.getEditComboToolBoxBottomBorderFocusedColor();
		}

		painter.fillRect(r, bottomBorderBGColor, surface);
	}

	/**
	 * Uses the pressed color for status 0, 2 or a pressed expander, the hover color for 7 or 9,
	 * and the expander color otherwise. In LTR the second and third corner flags are set and under
	 * RTL the first and fourth, so the rounding stays on the expander's outer side.
	 */
	@Override
	public void drawComboExpanderArea(Rect r, int status,
			boolean isExpanderPressed, Canvas surface) {
		int bgColor;

		if (status == 0 || status == 2 || isExpanderPressed) {
			bgColor = colorInfo.getComboExpanderBackgroundPressedColor();
		} else if (status == 9 || status == 7) {
			bgColor = colorInfo.getComboBackgroundHoverColor();
		} else {
			bgColor = colorInfo.getComboExpanderBackgroundColor();
		}

		boolean left = false, top = false, right = false, bottom = false;

		if (isRTL()) {
			left = true;
			bottom = true;
		} else {
			top = true;
			right = true;
		}

		int borderRadiusX = getSize(SizeInfo.Type.ComboBorderRadiusX);
		int borderRadiusY = getSize(SizeInfo.Type.ComboBorderRadiusY);

		painter.fillRoundRect(r, borderRadiusX, borderRadiusY, left, top,
				right, bottom, bgColor, surface);
	}

	/**
	 * Fills a downward triangle from r's top-left to the middle of its bottom edge and on to its
	 * top-right. Example: r 0,0,10,6 gives vertices (0,0), (5,6) and (10,0).
	 */
	@Override
	public void drawComboExpander(Rect r, Canvas surface) {
		int expanderColor = colorInfo.getComboExpanderColor();

		Paint paint = PaintObjectPool.getPaint();

		paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		paint.setColor(expanderColor);

		Path p = new Path();
		p.moveTo(r.left, r.top);
		p.lineTo(r.left + (r.width() / 2), r.bottom);
		p.lineTo(r.right, r.top);
		p.lineTo(r.left, r.top);
		p.close();

		surface.drawPath(p, paint);

		PaintObjectPool.releasePaint(paint);
	}

	/**
	 * Background and border share the Spin radii. The border thickness comes from SpinBorderSize.
	 */
	@Override
	public void drawSpinButtonBackground(Rect r, int bgColor, Canvas surface) {
		int borderRadiusX = getSize(SizeInfo.Type.SpinBorderRadiusX);
		int borderRadiusY = getSize(SizeInfo.Type.SpinBorderRadiusY);

		painter.fillRoundRect(r, borderRadiusX, borderRadiusY, bgColor, surface);
	}

	@Override
	public void drawSpinButtonBorder(Rect r, int borderColor, Canvas surface) {
		int borderRadiusX = getSize(SizeInfo.Type.SpinBorderRadiusX);
		int borderRadiusY = getSize(SizeInfo.Type.SpinBorderRadiusY);

		painter.outlineRoundRect(r, borderRadiusX, borderRadiusY,
				getSize(SizeInfo.Type.SpinBorderSize), borderColor, surface);
	}

	/**
	 * The Hnc2015 expander background is a square fill, with no corner flags or direction
	 * handling.
	 */
	@Override
	public void drawSpinButtonExpanderBackgroundForHnc2015(Rect r,
			int borderColor, Canvas surface) {
		painter.fillRect(r, borderColor, surface);
	}

	/**
	 * Up rounds the first two corner flags and Down the last two. Left and Right each use one of
	 * two flag sets and swap them under RTL, so the rounding stays on the outer edge. Any other
	 * direction draws nothing.
	 */
	@Override
	public void drawSpinButtonExpanderBackground(Rect r, int bgColor,
			Spin.Direction direction, Canvas surface) {
		int borderRadiusX = getSize(SizeInfo.Type.SpinBorderRadiusX);
		int borderRadiusY = getSize(SizeInfo.Type.SpinBorderRadiusY);

		switch (direction) {
		case Left:
			if (isRTL()) {
				painter.fillRoundRect(r, borderRadiusX, borderRadiusY, false,
						true, true, false, bgColor, surface);
			} else {
				painter.fillRoundRect(r, borderRadiusX, borderRadiusY, true, false,
						false, true, bgColor, surface);
			}

			break;
		case Up:
			painter.fillRoundRect(r, borderRadiusX, borderRadiusY, true, true,
					false, false, bgColor, surface);
			break;
		case Right:
			if (isRTL()) {
				painter.fillRoundRect(r, borderRadiusX, borderRadiusY, true,
						false, false, true, bgColor, surface);
			} else {
				painter.fillRoundRect(r, borderRadiusX, borderRadiusY, false, true,
						true, false, bgColor, surface);
			}
			break;
		case Down:
			painter.fillRoundRect(r, borderRadiusX, borderRadiusY, false,
					false, true, true, bgColor, surface);
			break;
		default:
			break;
		}
	}
    /**
     * Touch-mode flag passed to every SizeInfo lookup. It is false from the constructor until
     * setTouchMode changes it, and drawListViewTopHeaderBackground also reads it to choose a
     * header color.
     */
    private boolean touchMode;

    /**
     * Grows a pooled copy of rect by FocusRectInset on every side and traces a dashed outline.
     * Under RTL the second inset cancels the first, so the dashes run along rect's own edges.
     * Example: rect 10,10,50,30 with inset 2 gives 8,8,52,32 in LTR.
     */
    @Override
    public void drawOuterFocusRect(Rect rect, Canvas canvas) {
        int focusRectInset;
        Rect outerRect = RectObjectPool.getRect(rect);

        focusRectInset = getSize(SizeInfo.Type.FocusRectInset);

        outerRect.inset(-focusRectInset, -focusRectInset);

        if (isRTL()) {
            outerRect.inset(focusRectInset, focusRectInset);
        }

        painter.dashOutlineRect(outerRect, colorInfo.getControlFocusRectColor(),
                getSize(SizeInfo.Type.FocusRectThickness), canvas);

        RectObjectPool.releaseRect(outerRect);
    }

    /**
     * Sets the second and third corner flags with the ListCombo radii, the same set
     * drawComboExpanderArea uses in LTR. No RTL swap is made here.
     */
    @Override
    public void drawListComboExpanderBackground(Rect rect, int color, Canvas canvas) {

        int topLeftCornerThick = getSize(SizeInfo.Type.ListComboRadiusX);
        int topLeftCornerHorizThick = getSize(SizeInfo.Type.ListComboRadiusY);

        painter.fillRoundRect(rect, topLeftCornerThick, topLeftCornerHorizThick, false, true, true,
                false, color, canvas);
    }

    /**
     * Centring is left to the painter's drawImageToCenter, so the bitmap keeps its own size.
     */
    @Override
    public void drawListComboIconImage(Rect rect, Bitmap bitmap, Canvas canvas) {
        painter.drawImageToCenter(bitmap, rect, canvas);
    }

    /**
     * Fills the bar, then draws a white vertical line for each value in stampArr, that many pixels
     * right of rect.left, from rect.top to rect.bottom. A null stampArr draws the bar alone.
     * Example: rect.left 40 with stamps {0, 25} puts lines at x 40 and 65.
     */
    @Override
    public void drawAnimationListTimeBar(Rect rect, int[] stampArr, Canvas canvas) {
        Paint paint = PaintObjectPool.getPaint();

        paint.setColor(colorInfo.getAnimationListTimeBarColor());
        paint.setStyle(Paint.Style.FILL);

        paint.setAntiAlias(true);
        canvas.drawRect(rect, paint);

        if (stampArr != null) {
            for (int stamp : stampArr) {
                painter.drawLine(rect.left + stamp, rect.top, rect.left + stamp, rect.bottom,
                        Color.WHITE,
                        getSize(SizeInfo.Type.AnimationControlTimeStampBorderSize), canvas);
            }
        }

        PaintObjectPool.releasePaint(paint);
    }

    /**
     * Filled triangle pointing toward rect.right in LTR, with its base on the left edge and its
     * tip at the right edge's vertical middle. Under RTL it is mirrored to point toward rect.left.
     */
    @Override
    public void drawAnimationListTimeBarRepeatArrow(Rect rect, Canvas canvas) {
        Paint paint = PaintObjectPool.getPaint();
        paint.setColor(colorInfo.getAnimationListTimeBarColor());
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(getSize(SizeInfo.Type.AnimationControlTimeStampBorderSize));
        paint.setAntiAlias(true);
        Path path = new Path();

        if (!isRTL()) {
            path.moveTo(rect.left, rect.top);
            path.lineTo(rect.left, rect.bottom);
            path.lineTo(rect.right, rect.centerY());
            path.lineTo(rect.left, rect.top);
            path.close();
        } else {
            path.moveTo(rect.right, rect.top);
            path.lineTo(rect.right, rect.bottom);
            path.lineTo(rect.left, rect.centerY());
            path.lineTo(rect.right, rect.top);
            path.close();
        }
        canvas.drawPath(path, paint);

        PaintObjectPool.releasePaint(paint);
    }

    /**
     * Two horizontal lines, one at rect.top and one at rect.bottom. The sides stay open.
     */
    @Override
    public void drawAnimationTimerStampBorder(Rect rect, Canvas canvas) {
        int thick = getSize(SizeInfo.Type.AnimationControlTimeStampBorderSize);
        int color = colorInfo.getAnimationTimeStampBorderColor();
        painter.drawLine(rect.left, rect.top, rect.right, rect.top, color, thick, canvas);
        painter.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, color, thick, canvas);
    }

    /**
     * A single vertical line at rect.left in Color.BLACK. The rest of the rect is ignored.
     */
    @Override
    public void drawAnimationTimerSeparator(Rect rect, Canvas canvas) {
        painter.drawLine(rect.left, rect.top, rect.left, rect.bottom, Color.BLACK,
                getSize(SizeInfo.Type.AnimationControlTimeStampBorderSize), canvas);
    }

    /**
     * Paint style STROKE makes canvas.drawRect draw only the rectangle outline, at
     * AnimationControlTimerRulerCurrentBoxThick width.
     */
    @Override
    public void drawAnimationTimerCurrentBox(Rect rect, Canvas canvas) {
        Paint paint = PaintObjectPool.getPaint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(getSize(SizeInfo.Type.AnimationControlTimerRulerCurrentBoxThick));
        canvas.drawRect(rect, paint);
        PaintObjectPool.releasePaint(paint);
    }

    /**
     * Group bars reuse the Linear radii, the same ones drawLinearBorder uses.
     */
    @Override
    public void drawAnimationGroupBarBackground(Rect rect, int color, Canvas canvas) {
        int linearRadiusX = getSize(SizeInfo.Type.LinearRadiusX);
        int linearRadiusY = getSize(SizeInfo.Type.LinearRadiusY);

        painter.fillRoundRect(rect, linearRadiusX, linearRadiusY, color, canvas);
    }

    /**
     * Splits text into lines no wider than size's width, using the painter's measurement. Returns
     * null for null text or a width of 0 or less, and a one-element list when the whole text
     * measures narrower than the width. Otherwise it repeatedly cuts at getBreakTextEndIndex and
     * keeps the rest, stopping when the remainder measures at most the width. That last remainder
     * is added even when it is empty.
     */
    @Override
    public ArrayList<String> getBreakText(String text, String fontFamilyName, Typeface fontStyle,
            int textSize, Size size) {
        if (text == null) {
            return null;
        }

        if (size.getWidth() <= 0) {
            return null;
        }

        ArrayList<String> breakTextList = new ArrayList<String>();

        Size textBoundSize = painter.getTextBoundSize(text, fontFamilyName, fontStyle, textSize,
                false);

        // The entry test uses >=, so text exactly as wide as the limit is split, while a remainder
        // exactly that wide ends the loop below.
        if (size.getWidth() > 0 && textBoundSize.getWidth() >= size.getWidth()) {
            int breakWidth = size.getWidth();
            int breakTextWidth = painter.getBreakTextEndIndex(text, fontFamilyName, fontStyle,
                    textSize, breakWidth);
            String tempText = text.substring(0, breakTextWidth);
            breakTextList.add(tempText);
            // Example: width 100 and a text measuring about 250 gives three entries: the first
            // cut, a second cut taken from the remainder, and the final remainder under 100.
            while (true) {
                text = text.substring(breakTextWidth);

                if (painter.getTextBoundSize(text, fontFamilyName, fontStyle, textSize, false)
                        .getWidth() <= breakWidth) {
                    breakTextList.add(text);

                    break;
                } else {
                    breakTextWidth = painter.getBreakTextEndIndex(text, fontFamilyName,
                            fontStyle, textSize, breakWidth);
                    breakTextList.add(text.substring(0, breakTextWidth));
                }
            }
        } else {
            breakTextList.add(text);
        }

        return breakTextList;
    }

    /**
     * Same loop as getBreakText, but the cut points come from getBreakTextEndIndexBySpace and the
     * first cut is made inside the loop. The null and non-positive width checks and the
     * single-line case behave the same.
     */
    @Override
    public ArrayList<String> getBreakTextBySpace(String text, String fontFamilyName,
            Typeface fontStyle, int textSize, Size size) {
        if (text == null) {
            return null;
        }

        if (size.getWidth() <= 0) {
            return null;
        }

        ArrayList<String> breakTextList = new ArrayList<String>();

        Size textBoundSize = painter.getTextBoundSize(text, fontFamilyName, fontStyle, textSize,
                false);

        if (size.getWidth() > 0 && textBoundSize.getWidth() >= size.getWidth()) {
            int breakWidth = size.getWidth();
            int breakTextWidth = painter.getBreakTextEndIndexBySpace(text, fontFamilyName,
                    fontStyle, textSize, breakWidth);

            String tempText;
            while (true) {
                tempText = text.substring(0, breakTextWidth);

                breakTextList.add(tempText);

                text = text.substring(breakTextWidth);

                if (painter.getTextBoundSize(text, fontFamilyName, fontStyle, textSize, false)
                        .getWidth() <= breakWidth) {
                    breakTextList.add(text);
                    break;
                } else {
                    breakTextWidth = painter.getBreakTextEndIndexBySpace(text, fontFamilyName,
                            fontStyle, textSize, breakWidth);
                }
            }

            // Drop the leading space left at the start of each wrapped line
            for (int i = 0; i < breakTextList.size(); i++) {
                // Only one leading space is removed per line, so a line starting with two spaces
                // keeps one.
                if (breakTextList.get(i).startsWith(" ")) {
                    breakTextList.set(i, breakTextList.get(i).substring(1));
                }
            }

        } else {
            breakTextList.add(text);
        }

        return breakTextList;
    }

    /**
     * Draws the gradient with painter.drawGradation using the slider radii, then outlines the same
     * rounded rect with the gradation slider border color at ControlBorderThickness.
     */
    @Override
    public void drawGradation(Rect rect, int[] colorArr, float[] offsetArr, Canvas canvas) {
        int rx = getSize(SizeInfo.Type.SliderRadiusX);
        int ry = getSize(SizeInfo.Type.SliderRadiusY);

        int color = colorInfo.getGradationSliderRectColor();
        int thick = getSize(SizeInfo.Type.ControlBorderThickness);

        painter.drawGradation(rect, rx, ry, colorArr, offsetArr, canvas);
        painter.outlineRoundRect(rect, rx, ry, thick, color, canvas);
    }

    /**
     * Draws a slider stop marker at point as a header outline and a body box. The header path runs
     * from the top-centre apex down to near the bottom-left corner, along the bottom and back up
     * to the apex, and is drawn with painter.drawPath. The body is a GradationEndPointBodyHeight
     * box starting one ControlBorderThickness above the header's bottom, so the two overlap.
     */
    @Override
    public void drawGradationEndPoint(Point point, int color, boolean isSelected, Canvas canvas) {
        int borderColor = colorInfo.getGradationSliderEndPointRectColor(isSelected);
        int sliderDegreeRectWidth = getSize(SizeInfo.Type.GradationEndPointWidth);
        int sliderDegreeRectHeight = getSize(SizeInfo.Type.GradationEndPointHeaderHeight);
        int borderThickness = getSize(SizeInfo.Type.ControlBorderThickness);
        int halfBT = borderThickness / 2;
        int dBT = getSize(SizeInfo.Type.ControlBorderThickness);

        // The header rect is GradationEndPointWidth wide and GradationEndPointHeaderHeight tall
        // from point. Example: point (20,30), width 10 and header 6 give 20,30,30,36.
        Rect rect = RectObjectPool.getRect(point.getX(), point.getY(), point.getX()
                + sliderDegreeRectWidth, point.getY() + sliderDegreeRectHeight);

        Path path = new Path();

        path.setFillType(Path.FillType.EVEN_ODD);
        // Path 설정
        path.moveTo(rect.left + rect.width() / 2, rect.top);

        // The sides drop straight from bottom - dBT to bottom, inset by halfBT. With thickness 2
        // the path meets x = left + 1 and x = right - 1.
        path.lineTo(rect.left + halfBT, rect.bottom - dBT);
        path.lineTo(rect.left + halfBT, rect.bottom);

        path.lineTo(rect.right - halfBT, rect.bottom);
        path.lineTo(rect.right - halfBT, rect.bottom - dBT);
        path.lineTo(rect.left + rect.width() / 2, rect.top);

        path.close();

        painter.drawPath(path, borderColor, borderThickness, canvas);

        int widthSize = sizeInfo.get(SizeInfo.Type.GradationEndPointWidth, touchMode);
        int heightSize = sizeInfo.get(SizeInfo.Type.GradationEndPointHeaderHeight, touchMode)
                + sizeInfo.get(SizeInfo.Type.GradationEndPointBodyHeight, touchMode);

        int x = point.getX();
        // y subtracts one border thickness so the body overlaps the header, and heightSize minus
        // the header height leaves just the body height. Continuing the example with body 10 and
        // thickness 2: y = 34 and the body rect is 20,34,30,44.
        int y = point.getY()
                + sizeInfo.get(SizeInfo.Type.GradationEndPointHeaderHeight, touchMode)
                - getSize(SizeInfo.Type.ControlBorderThickness);

        rect.set(x, y, x + widthSize, y + heightSize
                - sizeInfo.get(SizeInfo.Type.GradationEndPointHeaderHeight, touchMode));

        painter.fillRect(rect, color, canvas);
        painter.outlineRect(rect, borderColor, borderThickness, canvas);

        // Selection adds a second outline one border thickness inside the first, in the selected
        // end point border color.
        if (isSelected) {
            int borderSsColor = colorInfo.getGradationSliderSelectedEndPointBorderColor();

            rect.inset(borderThickness, borderThickness);
            painter.outlineRect(rect, borderSsColor, borderThickness, canvas);
        }

        RectObjectPool.releaseRect(rect);
    }

    /**
     * Circle variant. The body rect starts exactly at the header's bottom, without the overlap,
     * and gets a filled circle whose radius is half the header height. The header path is not
     * drawn here, and the rect first set from point is replaced before use.
     */
    @Override
    public void drawGradationEndPointToCircle(Point point, int color, boolean isSelected,
            Canvas canvas) {
        int sliderDegreeRectWidth = sizeInfo
                .get(SizeInfo.Type.GradationEndPointWidth, touchMode);
        int sliderDegreeRectHeight = sizeInfo.get(
                SizeInfo.Type.GradationEndPointHeaderHeight, touchMode);

        int borderThickness = getSize(SizeInfo.Type.ControlBorderThickness);

        Rect rect = RectObjectPool.getRect(point.getX(), point.getY(), point.getX()
                + sliderDegreeRectWidth, point.getY() + sliderDegreeRectHeight);

        int widthSize = sizeInfo.get(SizeInfo.Type.GradationEndPointWidth, touchMode);
        int heightSize = sizeInfo.get(SizeInfo.Type.GradationEndPointHeaderHeight, touchMode)
                + sizeInfo.get(SizeInfo.Type.GradationEndPointBodyHeight, touchMode);
        int radius = getSize(SizeInfo.Type.GradationEndPointHeaderHeight);

        int x = point.getX();
        int y = point.getY()
                + sizeInfo.get(SizeInfo.Type.GradationEndPointHeaderHeight, touchMode);

        rect.set(x, y, x + widthSize, y + heightSize
                - sizeInfo.get(SizeInfo.Type.GradationEndPointHeaderHeight, touchMode));

        painter.fillCircle(rect, radius / 2, color, canvas);

        RectObjectPool.releaseRect(rect);
    }

    /**
     * Move points reuse the end point drawing, unselected, with the coordinates wrapped in a new
     * Point.
     */
    @Override
    public void drawGradationMovePoint(int leftPointX, int topPointY, int color, Canvas canvas) {
        drawGradationEndPoint(new Point(leftPointX, topPointY), color, false, canvas);
    }

    /**
     * The outline width is the divider height size for the current touch mode, the same size
     * drawListViewItemDivider halves.
     */
    @Override
    public void drawListViewRect(Rect rect, Canvas canvas) {
        int color = colorInfo.getListViewRectColor();

        painter.outlineRect(rect, color,
                sizeInfo.get(SizeInfo.Type.ListItemListviewDividerHeightSize, touchMode), canvas);

    }

    /**
     * The resizing line uses the painter overload without a width argument, so its stroke width is
     * the painter's default.
     */
    @Override
    public void drawListViewResizingLine(float startX, float startY, float stopX, float stopY,
            Canvas canvas) {
        int color = colorInfo.getListViewResizingLineColor();

        painter.drawLine(startX, startY, stopX, stopY, color, canvas);
    }

    @Override
    public void drawListViewScrollbar(Rect rect, Canvas canvas) {
        int scrollbarColor = colorInfo.getScrollbarColor();
        painter.fillRect(rect, scrollbarColor, canvas);
    }

    @Override
    public void drawListViewTopHeaderBackground(Rect rect, Canvas canvas, boolean isFirst) {

        int borderColor = colorInfo.getListViewRectColor();
        int borderThickness = getSize(SizeInfo.Type.ControlBorderThickness) * 2;

        if (!isFirst) {
            painter.drawLine(rect.left, rect.top, rect.left, rect.bottom, borderColor,
                    borderThickness, canvas);
        }

        painter.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, borderColor,
                borderThickness, canvas);

        rect.set(rect.left + (isFirst ? 0 : borderThickness / 2), rect.top, rect.right, rect.bottom
                - borderThickness / 2);

        int color = (!isFirst && touchMode) ? colorInfo.getListTopHeaderPressedBackgroundColor()
                : colorInfo.getListTopHeaderBackgroundColor();
        painter.fillRect(rect, color, canvas);
    }

    /**
     * Draws the right-edge divider and fills a header that spans y 0 to ListItemTextViewHeightSize
     * regardless of rect.top. rect is rewritten to that fill area, ending dividerHeightSize before
     * rect.right.
     */
    @Override
    public void drawListViewLeftHeaderBackground(Rect rect, Canvas canvas) {
        int borderColor = colorInfo.getListViewRectColor();
        int borderThickness = getSize(SizeInfo.Type.ControlBorderThickness);

        painter.drawLine(rect.right - getSize(SizeInfo.Type.ListItemListviewDividerHeightSize), 0,
                rect.right - getSize(SizeInfo.Type.ListItemListviewDividerHeightSize),
                getSize(SizeInfo.Type.ListItemTextViewHeightSize), borderColor, borderThickness,
                canvas);

        int dividerHeightSize = sizeInfo.get(SizeInfo.Type.ListItemListviewDividerHeightSize,
                touchMode);

        rect.set(rect.left, 0, rect.right - dividerHeightSize,
                getSize(SizeInfo.Type.ListItemTextViewHeightSize));
        int colorInt = colorInfo.getListTopHeaderBackgroundColor();
        painter.fillRect(rect, colorInt, canvas);
    }

    /**
     * Overwrites rect's top with 0 and its bottom with ListItemTextViewHeightSize before filling,
     * so the caller's rect keeps those values.
     */
    @Override
    public void drawListViewItemBackground(Rect rect, int color, Canvas canvas) {
        rect.set(rect.left, 0, rect.right, getSize(SizeInfo.Type.ListItemTextViewHeightSize));

        painter.fillRect(rect, color, canvas);
    }

    /**
     * Plain square fill in the tree list background color.
     */
    @Override
    public void fillTreeListBackground(Rect rect, Canvas canvas) {
        int color = colorInfo.getTreeListBackgroundColor();

        painter.fillRect(rect, color, canvas);
    }

    /**
     * The tree list font size comes from sizeInfo.get with touchMode, the same lookup getSize
     * performs.
     */
    @Override
    public void drawTreeListText(String text, Rect rect, Canvas canvas) {
        int textColor = colorInfo.getTreeListTextColor();

        int fontSize = sizeInfo.get(SizeInfo.Type.TreeListFontSize, touchMode);

        painter.drawText(text, null, rect, textColor, fontSize, canvas);
    }

    /**
     * Fill before outline, both with the RoundRect radii, so the border traces the background's
     * corners.
     */
    @Override
    public void fillTreeListViewBackground(Rect rect, Canvas canvas) {
        int rx = getSize(SizeInfo.Type.RoundRectRadiusX);
        int ry = getSize(SizeInfo.Type.RoundRectRadiusY);

        int thickness = getSize(SizeInfo.Type.ControlBorderThickness);

        painter.fillRoundRect(rect, rx, ry, colorInfo.getTreeListViewBackgroundColor(), canvas);
        painter.outlineRoundRect(rect, rx, ry, thickness,
                colorInfo.getTreeListViewBorderColor(), canvas);
    }

    @Override
    public void drawTreeListViewText(String text, Rect rect, Canvas canvas) {
        int textColor = colorInfo.getTreeListViewTextColor();
        int fontSize = sizeInfo.get(SizeInfo.Type.TreeListViewFontSize, touchMode);

        painter.drawText(text, null, rect, textColor, fontSize, canvas);
    }

    /**
     * The text view methods share the text view color and TextViewFontSize and differ only in
     * where the painter places the text.
     */
    @Override
    public void fillTextViewBackground(Rect rect, Canvas canvas) {
        int color = colorInfo.getTextViewBackgroundColor();

        painter.fillRect(rect, color, canvas);
    }

    @Override
    public void drawTextViewText(String text, Rect rect, Typeface typeface, Canvas canvas) {
        int textColor = colorInfo.getTextViewTextColor();
        int fontSize = sizeInfo.get(SizeInfo.Type.TextViewFontSize, touchMode);

        painter.drawTextToVCenter(text, null, rect, textColor, fontSize, typeface, canvas);
    }

    @Override
    public void drawTextViewTextCenter(String text, Rect rect, Canvas canvas) {
        int textColor = colorInfo.getTextViewTextColor();
        int fontSize = sizeInfo.get(SizeInfo.Type.TextViewFontSize, touchMode);

        painter.drawTextToCenter(text, null, rect, textColor, fontSize, canvas);
    }

    @Override
    public void drawTextViewTextRight(String text, Rect rect, Canvas canvas) {
        int textColor = colorInfo.getTextViewTextColor();
        int fontSize = sizeInfo.get(SizeInfo.Type.TextViewFontSize, touchMode);

        painter.drawTextToRight(text, null, rect, textColor, fontSize, canvas);
    }

    /**
     * Measures with a null font family, leaving the typeface to decide the font.
     */
    @Override
    public Size getTextViewTextSize(String text, int fontSize, Typeface typeface) {
        return painter.getTextBoundSize(text, null, typeface, fontSize, false);
    }

    /**
     * Bitmap.createScaledBitmap with filtering builds a bitmap exactly the rect's size on every
     * call, which is then drawn at the rect's top-left.
     */
    @Override
    public void drawTreeITemImageViewRect(Bitmap bitmap, Rect rect, String text, Canvas canvas) {
        bitmap = Bitmap.createScaledBitmap(bitmap, rect.width(), rect.height(), true);
        painter.drawImage(bitmap, rect.left, rect.top, canvas);
    }

    /**
     * Fills the box, outlines it with rounded corners, then adds a horizontal bar
     * TreeExpanderIconThickness tall, centred vertically and inset by that thickness plus the
     * border on the left and right. Example: rect 0,0,12,12 with icon thickness 2 and border 1
     * gives a bar of 3,5,9,7.
     */
    @Override
    public void drawExpandButtonRect(Rect rect, String text, Canvas canvas) {
        int rx = getSize(SizeInfo.Type.RoundRectRadiusX);
        int ry = getSize(SizeInfo.Type.RoundRectRadiusY);

        int thickness = getSize(SizeInfo.Type.ControlBorderThickness);

        painter.fillRect(rect, colorInfo.getExpandButtonBackgroundTextColor(), canvas);
        painter.outlineRoundRect(rect, rx, ry, thickness, colorInfo.getExpandButtonRectColor(),
                canvas);

        int buttonWidth = getSize(SizeInfo.Type.TreeExpanderIconThickness);

        Rect middleRect = RectObjectPool.getRect(rect.left + buttonWidth + thickness, rect.top
                + (rect.height() - buttonWidth) / 2, rect.right - buttonWidth - thickness, rect.top
                + (rect.height() + buttonWidth) / 2);

        painter.fillRect(middleRect, colorInfo.getExpandButtonTextColor(), canvas);

        RectObjectPool.releaseRect(middleRect);
    }

    /**
     * Adds a vertical bar to the horizontal one to form a cross. With the same 12x12 example the
     * horizontal bar is 3,5,9,7 and the vertical bar is 5,3,7,9.
     */
    @Override
    public void drawCollapseButtonRect(Rect rect, String text, Canvas canvas) {
        int rx = getSize(SizeInfo.Type.RoundRectRadiusX);
        int ry = getSize(SizeInfo.Type.RoundRectRadiusY);

        int thickness = getSize(SizeInfo.Type.ControlBorderThickness);

        painter.fillRect(rect, colorInfo.getExpandButtonBackgroundTextColor(), canvas);
        painter.outlineRoundRect(rect, rx, ry, thickness, colorInfo.getExpandButtonRectColor(),
                canvas);

        int buttonWidth = getSize(SizeInfo.Type.TreeExpanderIconThickness);

        Rect horizRect = RectObjectPool.getRect(rect.left + buttonWidth + thickness, rect.top
                + (rect.height() - buttonWidth) / 2, rect.right - buttonWidth - thickness,
                rect.bottom - (rect.height() - buttonWidth) / 2);

        Rect verticalRect = RectObjectPool.getRect(rect.left + (rect.width() - buttonWidth) / 2,
                rect.top + buttonWidth + thickness,
                rect.right - (rect.width() - buttonWidth) / 2, rect.bottom - buttonWidth - thickness);

        painter.fillRect(horizRect, colorInfo.getExpandButtonTextColor(), canvas);
        painter.fillRect(verticalRect, colorInfo.getExpandButtonTextColor(), canvas);

        RectObjectPool.releaseRect(verticalRect);
        RectObjectPool.releaseRect(horizRect);
    }

    /**
     * Outlines the box and draws the tick of drawCheckBitmap state 1 in the check view text color.
     */
    @Override
    public void drawCheckViewRect(Rect rect, String text, Canvas canvas) {

        int rx = getSize(SizeInfo.Type.RoundRectRadiusX);
        int ry = getSize(SizeInfo.Type.RoundRectRadiusY);

        int thickness = getSize(SizeInfo.Type.ControlBorderThickness);

        painter.outlineRoundRect(rect, rx, ry, thickness, colorInfo.getExpandButtonRectColor(),
                canvas);

        drawCheckBitmap(rect, 1, colorInfo.getCheckViewTextColor(), canvas);

    }

    /**
     * The outline alone, with the same radii and color as drawCheckViewRect, so checked and
     * unchecked boxes have identical frames.
     */
    @Override
    public void drawUnCheckViewRect(Rect rect, String text, Canvas canvas) {
        int rx = getSize(SizeInfo.Type.RoundRectRadiusX);
        int ry = getSize(SizeInfo.Type.RoundRectRadiusY);

        int thickness = getSize(SizeInfo.Type.ControlBorderThickness);

        painter.outlineRoundRect(rect, rx, ry, thickness, colorInfo.getExpandButtonRectColor(),
                canvas);
    }

	/**
	 * Colors etc used when drawing
	 */
	private IColorInfo colorInfo = null;

    /**
     * 툴박스 버튼 하나를 그린다.
     */
    @Override
    public void drawToolBoxButtonLandscape(Rect destRect, int cellWidth, int drawStatus, Canvas c) {
        // Disabled buttons draw nothing. Otherwise the first matching bit wins: Pressed, Hover,
        // Focus without Selected, Selected, then PopupOpened, and with none of them nothing is
        // drawn. Focus, Selected and PopupOpened first try the split of
        // drawOpenedToolBoxTwoPartButtonSimpleLandscape and fill the whole rect only when that
        // returns false.
        if ((drawStatus & Attribute.DrawStatus.Disabled.getValue()) != 0) {
            return;
        }
        else if ((drawStatus & Attribute.DrawStatus.Pressed.getValue()) != 0) {
            if ((drawStatus & Attribute.DrawStatus.CommandPressed.getValue()) != 0) {
                // CommandPressed paints the main part, everything except the last cellWidth
                // pixels, in the clicked color and the last part in the second color. LinkPressed
                // below swaps the two colors. Example: destRect 0..150 with cellWidth 40 gives a
                // main part 0..110 and an expander 110..150.
                Rect r = RectObjectPool.getRect(destRect);
                r.right = destRect.right - cellWidth;
                painter.fillRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), colorInfo.getToolboxButtonClickedBackgroundColor(), c);
                r.left = r.right;
                r.right = destRect.right;
                painter.fillRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), colorInfo.getToolboxButtonClickedBackground2ndColor(), c);
                RectObjectPool.releaseRect(r);
            }
            else if ((drawStatus & Attribute.DrawStatus.LinkPressed.getValue()) != 0) {
                Rect r = RectObjectPool.getRect(destRect);
                r.right = destRect.right - cellWidth;
                painter.fillRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), colorInfo.getToolboxButtonClickedBackground2ndColor(), c);
                r.left = r.right;
                r.right = destRect.right;
                painter.fillRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), colorInfo.getToolboxButtonClickedBackgroundColor(), c);
                RectObjectPool.releaseRect(r);
            } else {
                painter.fillRect(destRect, colorInfo.getToolboxButtonClickedBackgroundColor(), c);
            }
        }
        else if ((drawStatus & Attribute.DrawStatus.Hover.getValue()) != 0) {
            painter.fillRect(destRect, colorInfo.getToolboxButtonHoverBackgroundColor(), c);
        }
        else if ((drawStatus & Attribute.DrawStatus.Focus.getValue()) != 0 && (drawStatus & Attribute.DrawStatus.Selected.getValue()) == 0) {
            if (!drawOpenedToolBoxTwoPartButtonSimpleLandscape(destRect, cellWidth, drawStatus, c)) {
                painter.fillRect(destRect, colorInfo.getToolboxButtonHoverBackgroundColor(), c);
            }
        }
        else if ((drawStatus & Attribute.DrawStatus.Selected.getValue()) != 0) {
            if (!drawOpenedToolBoxTwoPartButtonSimpleLandscape(destRect, cellWidth, drawStatus, c)) {
                painter.fillRect(destRect, colorInfo.getToolboxButtonToggleCheckedBackgroundColor(), c);
            }
        }
        else if ((drawStatus & Attribute.DrawStatus.PopupOpened.getValue()) != 0) {
            if (!drawOpenedToolBoxTwoPartButtonSimpleLandscape(destRect, cellWidth, drawStatus, c)) {
                painter.fillRect(destRect, colorInfo.getToolboxButtonHoverBackgroundColor(), c);
            }
        }
    }

    /**
     * 스크롤 버튼을 그린다.
     */
    @Override
    public void drawScrollButton(Rect destRect, Rect circleRect, int colorID, Canvas c) {
        // Clears destRect to the button background, then fills and outlines circleRect with the
        // ToolBoxScrollButton radii. The fill color is the colorID value the caller passes.
        int buttonRadiusX = getSize(SizeInfo.Type.ToolBoxScrollButtonRadiusX);
        int buttonRadiusY = getSize(SizeInfo.Type.ToolBoxScrollButtonRadiusY);
        int thickness = getSize(SizeInfo.Type.ToolBoxScrollButtonBorderThickness);
        painter.fillRect(destRect, colorInfo.getButtonBackgroundColor(), c);
        painter.fillRoundRect(circleRect, buttonRadiusX, buttonRadiusY, colorID, c);
        painter.outlineRoundRect(circleRect, buttonRadiusX, buttonRadiusY, thickness, colorInfo.getToolBoxScrollButtonBorderColor(), c);
    }

    /**
     * 툴바 버튼 하나를 그린다.
     */
    @Override
    public void drawToolBarButton(Rect destRect, int drawStatus, Canvas c) {
        // Disabled fills the plain background. Pressed splits into rounded slices, Hover fills,
        // and Focus without Selected, Selected and the fallback each try
        // drawOpenedToolBarTwoPartButton first. In the fallback, a PopupOpened button without the
        // two-part bit gets the toggle-checked fill and outline, and a button with no bits gets
        // the plain rounded background.
        int buttonRadiusX = getSize(SizeInfo.Type.ToolBarChildRadiusX);
        int buttonRadiusY = getSize(SizeInfo.Type.ToolBarChildRadiusY);
        int thickness = getSize(SizeInfo.Type.ToolBarChildBorderThickness);
        if ((drawStatus & Attribute.DrawStatus.Disabled.getValue()) != 0) {
            painter.fillRoundRect(destRect, buttonRadiusX, buttonRadiusY, colorInfo.getButtonBackgroundColor(), c);
        }
        else if ((drawStatus & Attribute.DrawStatus.Pressed.getValue()) != 0) {
            // The main slice ends ButtonExpanderRangeWidth before destRect.right. In LTR it sets
            // corner flags one and four and the expander sets two and three; under RTL the two
            // sets are exchanged.
            if ((drawStatus & Attribute.DrawStatus.CommandPressed.getValue()) != 0) {
                Rect r = RectObjectPool.getRect(destRect);
                r.right -= getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
                if (isRTL()) {
                    painter.fillRoundRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), 
                            buttonRadiusX, buttonRadiusY, false, true, true, false, colorInfo.getToolbarButtonClickedBackgroundColor(), c);
                } else {
                    painter.fillRoundRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), 
                            buttonRadiusX, buttonRadiusY, true, false, false, true, colorInfo.getToolbarButtonClickedBackgroundColor(), c);
                }
                r.left = r.right;
                r.right = destRect.right;
                if (isRTL()) {
                    painter.fillRoundRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), 
                            buttonRadiusX, buttonRadiusY, true, false, false, true, colorInfo.getToolbarButtonClickedBackground2ndColor(), c);
                } else {
                    painter.fillRoundRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), 
                            buttonRadiusX, buttonRadiusY, false, true, true, false, colorInfo.getToolbarButtonClickedBackground2ndColor(), c);
                }
                RectObjectPool.releaseRect(r);
            }
            else if ((drawStatus & Attribute.DrawStatus.LinkPressed.getValue()) != 0) {
                Rect r = RectObjectPool.getRect(destRect);
                r.right -= getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
                if (isRTL()) {
                    painter.fillRoundRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), 
                            buttonRadiusX, buttonRadiusY, false, true, true, false, colorInfo.getToolbarButtonClickedBackground2ndColor(), c);
                } else {
                    painter.fillRoundRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), 
                            buttonRadiusX, buttonRadiusY, true, false, false, true, colorInfo.getToolbarButtonClickedBackground2ndColor(), c);
                }
                r.left = r.right;
                r.right = destRect.right;
                if (isRTL()) {
                    painter.fillRoundRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), 
                            buttonRadiusX, buttonRadiusY, true, false, false, true, colorInfo.getToolbarButtonClickedBackgroundColor(), c);
                } else {
                    painter.fillRoundRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), 
                            buttonRadiusX, buttonRadiusY, false, true, true, false, colorInfo.getToolbarButtonClickedBackgroundColor(), c);
                }
                RectObjectPool.releaseRect(r);
            } 
            else {
                painter.fillRoundRect(destRect, buttonRadiusX, buttonRadiusY, colorInfo.getToolbarButtonClickedBackgroundColor(), c);
            }
        }
        else if ((drawStatus & Attribute.DrawStatus.Hover.getValue()) != 0) {
            painter.fillRoundRect(destRect, buttonRadiusX, buttonRadiusY, colorInfo.getToolbarButtonHoverBackgroundColor(), c);
        }
        else if ((drawStatus & Attribute.DrawStatus.Focus.getValue()) != 0 && (drawStatus & Attribute.DrawStatus.Selected.getValue()) == 0) {
            if (!drawOpenedToolBarTwoPartButton(destRect, drawStatus, c)) {
                painter.fillRoundRect(applyLayoutDirection(destRect, c.getWidth(), c.getHeight()), buttonRadiusX, buttonRadiusY, colorInfo.getToolbarButtonHoverBackgroundColor(), c);
                painter.outlineRoundRect(applyLayoutDirection(destRect, c.getWidth(), c.getHeight()), buttonRadiusX, buttonRadiusY, thickness, colorInfo.getToolbarButtonToggleCheckedBorderColor(), c);
            }
        }
        else if ((drawStatus & Attribute.DrawStatus.Selected.getValue()) != 0) {
            if (!drawOpenedToolBarTwoPartButton(destRect, drawStatus, c)) {
                painter.fillRoundRect(applyLayoutDirection(destRect, c.getWidth(), c.getHeight()), buttonRadiusX, buttonRadiusY, colorInfo.getToolbarButtonToggleCheckedBackgroundColor(), c);
                painter.outlineRoundRect(applyLayoutDirection(destRect, c.getWidth(), c.getHeight()), buttonRadiusX, buttonRadiusY, thickness, colorInfo.getToolbarButtonToggleCheckedBorderColor(), c);
            }
        }
        else {
            if (!drawOpenedToolBarTwoPartButton(destRect, drawStatus, c)) {
                if ((drawStatus & Attribute.DrawStatus.PopupOpened.getValue()) != 0) {
                    painter.fillRoundRect(applyLayoutDirection(destRect, c.getWidth(), c.getHeight()), buttonRadiusX, buttonRadiusY, colorInfo.getToolbarButtonToggleCheckedBackgroundColor(), c);
                    painter.outlineRoundRect(applyLayoutDirection(destRect, c.getWidth(), c.getHeight()), buttonRadiusX, buttonRadiusY, thickness, colorInfo.getToolbarButtonToggleCheckedBorderColor(), c);
                }
                else {
                    painter.fillRoundRect(destRect, buttonRadiusX, buttonRadiusY, colorInfo.getButtonBackgroundColor(), c);
                }
            }
        }
    }

    /**
     * 버튼 배경을 그린다.
     */
    @Override
    public void drawButtonBackgroundForHnc2015(Rect destRect, int drawStatus, Canvas c) {
      // Flat fills that use WorkspaceItemNavigationExpanderSize as the expander width. Disabled
      // draws nothing, and a status with none of the tested bits draws nothing either. Each slice
      // Rect is reassigned to applyLayoutDirection's result before it is filled.
      if ((drawStatus & Attribute.DrawStatus.Disabled.getValue()) != 0) {
          applyLayoutDirection(destRect, c.getWidth(), c.getHeight());
      } 
      else if ((drawStatus & Attribute.DrawStatus.Pressed.getValue()) != 0) {
          if ((drawStatus & Attribute.DrawStatus.CommandPressed.getValue()) != 0) {
              Rect r = RectObjectPool.getRect(destRect);
              r.right = destRect.right - getSize(SizeInfo.Type.WorkspaceItemNavigationExpanderSize);
              r = applyLayoutDirection(r, c.getWidth(), c.getHeight());
              painter.fillRect(r, colorInfo.getButtonPushedBackgroundColor(), c);
              r.left = r.right;
              r.right = destRect.right;
              r = applyLayoutDirection(r, c.getWidth(), c.getHeight());
              painter.fillRect(r, colorInfo.getButtonPushedBackground2ndColor(), c);
              RectObjectPool.releaseRect(r);
          }
          else if ((drawStatus & Attribute.DrawStatus.LinkPressed.getValue()) != 0) {
              Rect r = RectObjectPool.getRect(destRect);
              r.right = destRect.right - getSize(SizeInfo.Type.WorkspaceItemNavigationExpanderSize);
              r = applyLayoutDirection(r, c.getWidth(), c.getHeight());
              painter.fillRect(r, colorInfo.getButtonPushedBackground2ndColor(), c);
              r.left = r.right;
              r.right = destRect.right;
              r = applyLayoutDirection(r, c.getWidth(), c.getHeight());
              painter.fillRect(r, colorInfo.getButtonPushedBackgroundColor(), c);
              RectObjectPool.releaseRect(r);
          } 
          else {
              Rect r = applyLayoutDirection(destRect, c.getWidth(), c.getHeight());
              painter.fillRect(r, colorInfo.getButtonPushedBackgroundColor(), c);
          }
      }
      else if ((drawStatus & Attribute.DrawStatus.Hover.getValue()) != 0) {
          Rect r = applyLayoutDirection(destRect, c.getWidth(), c.getHeight());
          painter.fillRect(r, colorInfo.getButtonHoverBackgroundColor(), c);
      }
      else if ((drawStatus & Attribute.DrawStatus.Focus.getValue()) != 0) {
          Rect r = applyLayoutDirection(destRect, c.getWidth(), c.getHeight());
          painter.fillRect(r, colorInfo.getButtonHoverBackgroundColor(), c);
          
      }
      else if ((drawStatus & Attribute.DrawStatus.PopupOpened.getValue()) != 0 ||
              (drawStatus & Attribute.DrawStatus.Selected.getValue()) != 0) {
          // Two-part opened buttons fill the whole face with the second pushed color first, so
          // only the expander slice remains to be painted over.
          if ((drawStatus & Attribute.DrawStatus.TwoPartPopupOpened.getValue()) != 0) {
              Rect r = RectObjectPool.getRect(destRect);
              painter.fillRect(destRect, colorInfo.getButtonPushedBackground2ndColor(), c);
              // 확장자 영역만 눌린 색으로 칠한다.
              r.left = r.right - getSize(SizeInfo.Type.WorkspaceItemNavigationExpanderSize);
              r = applyLayoutDirection(r, c.getWidth(), c.getHeight());
              painter.fillRect(r, colorInfo.getButtonPushedBackgroundColor(), c);
              RectObjectPool.releaseRect(r);
          } else {
              Rect r = applyLayoutDirection(destRect, c.getWidth(), c.getHeight());
              painter.fillRect(r, colorInfo.getButtonPushedBackgroundColor(), c);
          }
      }
  }

    /**
     * 작은 컨트롤 버튼 하나를 그린다.
     */
    @Override
    public void drawSmallControlButton(Rect destRect, int drawStatus, Canvas c) {
        // Uses the toolbar radii with the phone-UI background. Disabled and the no-bit fallback
        // fill the phone-UI color, Pressed splits like drawToolBarButton, and Hover and Focus
        // share the hover fill. PopupOpened or Selected with the two-part bit draws a main slice
        // in the second clicked color and a bordered expander: a border-color fill, an inset by
        // the border thickness, then the toggle-checked background with radii reduced to match.
        int buttonRadiusX = getSize(SizeInfo.Type.ToolBarChildRadiusX);
        int buttonRadiusY = getSize(SizeInfo.Type.ToolBarChildRadiusY);
        int thickness = getSize(SizeInfo.Type.ToolBarChildBorderThickness);
        if ((drawStatus & Attribute.DrawStatus.Disabled.getValue()) != 0) {
            painter.fillRoundRect(destRect, buttonRadiusX, buttonRadiusY, colorInfo.getButtonBackgroundPhoneUIColor(), c);
        }
        else if ((drawStatus & Attribute.DrawStatus.Pressed.getValue()) != 0) {
            if ((drawStatus & Attribute.DrawStatus.CommandPressed.getValue()) != 0) {
                Rect r = RectObjectPool.getRect(destRect);
                r.right -= getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
                if (isRTL()) {
                    painter.fillRoundRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), 
                        buttonRadiusX, buttonRadiusY, false, true, true, false, colorInfo.getToolbarButtonClickedBackgroundColor(), c);
                } else {
                    painter.fillRoundRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), 
                        buttonRadiusX, buttonRadiusY, true, false, false, true, colorInfo.getToolbarButtonClickedBackgroundColor(), c);
                }
                r.left = r.right;
                r.right = destRect.right;
                if (isRTL()) {
                    painter.fillRoundRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), 
                            buttonRadiusX, buttonRadiusY, true, false, false, true, colorInfo.getToolbarButtonClickedBackground2ndColor(), c);
                } else {
                    painter.fillRoundRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), 
                        buttonRadiusX, buttonRadiusY, false, true, true, false, colorInfo.getToolbarButtonClickedBackground2ndColor(), c);
                }
                RectObjectPool.releaseRect(r);
            }
            else if ((drawStatus & Attribute.DrawStatus.LinkPressed.getValue()) != 0) {
                Rect r = RectObjectPool.getRect(destRect);
                r.right -= getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
                if (isRTL()) {
                    painter.fillRoundRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), 
                        buttonRadiusX, buttonRadiusY, false, true, true, false, colorInfo.getToolbarButtonClickedBackground2ndColor(), c);
                } else {
                    painter.fillRoundRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), 
                        buttonRadiusX, buttonRadiusY, true, false, false, true, colorInfo.getToolbarButtonClickedBackground2ndColor(), c);
                }
                r.left = r.right;
                r.right = destRect.right;
                if (isRTL()) {
                    painter.fillRoundRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), 
                            buttonRadiusX, buttonRadiusY, true, false, false, true, colorInfo.getToolbarButtonClickedBackgroundColor(), c);
                } else {
                    painter.fillRoundRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), 
                            buttonRadiusX, buttonRadiusY, false, true, true, false, colorInfo.getToolbarButtonClickedBackgroundColor(), c);
                }
                RectObjectPool.releaseRect(r);
            }
            else {
                painter.fillRoundRect(destRect, buttonRadiusX, buttonRadiusY, colorInfo.getToolbarButtonClickedBackgroundColor(), c);
            }
        }
        else if ((drawStatus & Attribute.DrawStatus.Hover.getValue()) != 0) {
            painter.fillRoundRect(destRect, buttonRadiusX, buttonRadiusY, colorInfo.getToolbarButtonHoverBackgroundColor(), c);
        }
        else if ((drawStatus & Attribute.DrawStatus.Focus.getValue()) != 0) {
            painter.fillRoundRect(destRect, buttonRadiusX, buttonRadiusY, colorInfo.getToolbarButtonHoverBackgroundColor(), c);
        }
        else {
            if ((drawStatus & Attribute.DrawStatus.PopupOpened.getValue()) != 0 ||
                    (drawStatus & Attribute.DrawStatus.Selected.getValue()) != 0) {
                if ((drawStatus & Attribute.DrawStatus.TwoPartPopupOpened.getValue()) != 0) {
                    Rect r = RectObjectPool.getRect(destRect);
                    r.right -= getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
                    if (isRTL()) {
                        painter.fillRoundRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), 
                                buttonRadiusX, buttonRadiusY, false, true, true, false, colorInfo.getToolbarButtonClickedBackground2ndColor(), c);
                    } else {
                        painter.fillRoundRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), 
                                buttonRadiusX, buttonRadiusY, true, false, false, true, colorInfo.getToolbarButtonClickedBackground2ndColor(), c);
                    }
                    r.left = r.right;
                    r.right = destRect.right;
                    if (isRTL()) {
                        painter.fillRoundRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), 
                                buttonRadiusX, buttonRadiusY, true, false, false, true, colorInfo.getToolbarButtonToggleCheckedBorderColor(), c);
                    } else {
                        painter.fillRoundRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), 
                                buttonRadiusX, buttonRadiusY, false, true, true, false, colorInfo.getToolbarButtonToggleCheckedBorderColor(), c);
                    }
                    r.inset(thickness, thickness);
                    if (isRTL()) {
                        painter.fillRoundRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), 
                                buttonRadiusX - thickness, buttonRadiusY - thickness, true, false, false, true, colorInfo.getToolbarButtonToggleCheckedBackgroundColor(), c);
                    } else {
                        painter.fillRoundRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), 
                                buttonRadiusX - thickness, buttonRadiusY - thickness, false, true, true, false, colorInfo.getToolbarButtonToggleCheckedBackgroundColor(), c);
                    }
                    RectObjectPool.releaseRect(r);
                } else {
                    painter.fillRoundRect(applyLayoutDirection(destRect, c.getWidth(), c.getHeight()), buttonRadiusX, buttonRadiusY, colorInfo.getToolbarButtonToggleCheckedBackgroundColor(), c);
                    painter.outlineRoundRect(applyLayoutDirection(destRect, c.getWidth(), c.getHeight()), buttonRadiusX, buttonRadiusY, thickness, colorInfo.getToolbarButtonToggleCheckedBorderColor(), c);
                }
            }
            else {
                painter.fillRoundRect(destRect, buttonRadiusX, buttonRadiusY, colorInfo.getButtonBackgroundPhoneUIColor(), c);
            }
        }
    }
    /**
     * Size table read through getSize and directly with touchMode. setSizeInfo replaces it and
     * destroy sets it to null.
     */
    private SizeInfo sizeInfo;
	/**
	 * Bitmap source for icons. It starts as BitmapInfo(null) from the constructor, and
	 * setBitmapInfo replaces it without destroying the previous one.
	 */
	private IBitmapInfo bitmapInfo = null;



    /**
     * Draws the outer shadow of a popup using the dialog shadow color, with the opacity
     * growing step by step towards the inside.
     *
     * @param boundRect It is a rect of Popup
     * @param dialogShadowSize It is the thickness of the shadow in pixels
     * @param canvas   It is a canvas to draw on it
     */
    @Override
    public void drawPopupOuterShadow(final Rect boundRect, int dialogShadowSize, final Canvas canvas) {
        // A size of 0 returns at once, which also keeps the division below from dividing by zero.
        // Each of the dialogShadowSize rings is inset one more pixel and gets a radius one
        // smaller. Example: size 4 with a max alpha of 100 gives an increment of 25, so the rings
        // from outside in have alpha 0, 25, 50 and 75 and radii 4, 3, 2 and 1. The innermost ring
        // stops one increment short of the maximum alpha.
        if (dialogShadowSize == 0) return;
        final int r = Color.red(colorInfo.getDialogShadowColor());
        final int g = Color.green(colorInfo.getDialogShadowColor());
        final int b = Color.blue(colorInfo.getDialogShadowColor());
        final int alphaIncrement = colorInfo.getDialogShadowMaxAlpha() / dialogShadowSize;
        final Rect r2 = RectObjectPool.getRect(boundRect);
        for (int i = 0; i < dialogShadowSize; i++) {
            r2.inset(1, 1);
            final int radius = dialogShadowSize - i;
            painter.outlineRoundRect(r2, radius, radius, 1, Color.argb(alphaIncrement * i, r, g, b), canvas);
        }
        RectObjectPool.releaseRect(r2);
    }


    /**
     * A plain fill of the action bar rect in the expanded action bar color.
     */
    @Override
    public void drawActionBarBackground(final Rect actionbarRect, final Canvas canvas) {
        painter.fillRect(actionbarRect, colorInfo.getExpandActionBarBackgroundColor(), canvas);
    }

    /**
     * Moves actionbarRect.top to leave a strip of ActionBarBorderThickness at the bottom before
     * filling it, so the caller's rect ends up as that strip.
     */
    @Override
    public void drawActionBarBottomLine(final Rect actionbarRect, final Canvas canvas) {
        final int size = getSize(SizeInfo.Type.ActionBarBorderThickness);
        actionbarRect.top = actionbarRect.bottom - size;
        painter.fillRect(actionbarRect, colorInfo.getExpandActionBarBottomLineColor(), canvas);
    }


    /**
     * The separator methods fill their whole rect with a fixed color from colorInfo, one color
     * entry per container type.
     */
    @Override
    public void drawSeparatorBackground(final Rect boundRect, final Canvas canvas) {
        painter.fillRect(boundRect, colorInfo.getSeparatorBackgroundColor(), canvas);
    }

    @Override
    public void drawSeparator(final Rect boundRect, final Canvas canvas, final boolean enable) {
        painter.fillRect(boundRect, colorInfo.getSeparatorColor(), canvas);
    }

    @Override
    public void drawTabSeparator(final Rect boundRect, final Canvas canvas, final boolean enable) {
        painter.fillRect(boundRect, colorInfo.getTabSeparatorColor(), canvas);
    }

    /**
     * Separator captions are drawn in Color.BLACK at SeparatorFontSize, not in a colorInfo color.
     */
    @Override
    public void drawSeparatorCaptionToVCenter(final String caption, final Rect rect, Typeface iconFont, final Canvas canvas) {
        painter.drawTextToVCenter(caption, null, rect, Color.BLACK, getSize(SizeInfo.Type.SeparatorFontSize), iconFont, canvas);
    }

    @Override
    public void drawToolBarSeparator(final Rect rect, final Canvas canvas, final boolean enable) {
        painter.fillRect(rect, colorInfo.getToolBarSeparatorColor(), canvas);
    }

    @Override
    public void drawToolBoxSeparator(final Rect boundRect, final Canvas canvas, final boolean enable) {
        painter.fillRect(boundRect, colorInfo.getToolBoxSeparatorColor(), canvas);
    }

    @Override
    public void drawToolBoxExpanderSeparator(final Rect rect, final Canvas canvas, final boolean enable) {
        painter.fillRect(rect, colorInfo.getToolBoxExpanderSeparatorColor(), canvas);
    }


    @Override
    public void drawMenuBarSeparator(final Rect boundRect, final Canvas canvas, final boolean enable) {
        painter.fillRect(boundRect, colorInfo.getMenuBarSeparatorColor(), canvas);
    }

    // 총 가로 세로 사이즈를 받아오는 함수이다.
    @Override
    public Size getTextBoundSize(String strText, Typeface iconFont, int fontSize, boolean hasLongPressMenu) {
        // Without an icon font, the width comes from the painter's text measurement and the height
        // is set to fontSize itself. With an icon font, the painter's symbol measurement supplies
        // the size. Example: a caption measuring 84 pixels at fontSize 16 gives Size(84, 16).
        Size size;
        if(iconFont == null) {
            int width = painter.getTextBoundSize(strText, null, null, fontSize, hasLongPressMenu).getWidth();
            int height = fontSize;
            size = new Size(width, height);
        } else {
            size = painter.getSymbolTextBoundSize(strText, iconFont, fontSize);
        }

        return size;
    }


    /**
     * A plain fill in the label background color.
     */
    @Override
    public void drawLabelBackground(final Rect boundRect, final Canvas canvas) {
        painter.fillRect(boundRect, colorInfo.getLabelBackgroundColor(), canvas);
    }

    @Override
    public void drawImage(final Canvas canvas, final Bitmap bitmap, int left, int top) {
        painter.drawImage(bitmap, left, top, canvas);
    }

    /**
     * The three caption helpers pass a null font family and differ only in the painter method,
     * which decides horizontal, vertical or full centring.
     */
    @Override
    public void drawLabelCaptionToHCenter(final String caption, final Rect rect, int color, final int fontSize, Typeface iconFont, final Canvas canvas) {
        painter.drawTextToHCenter(caption, null, rect, color, fontSize, iconFont, canvas);
    }

    @Override
    public void drawLabelCaptionToVCenter(String caption, Rect rect, int color, int fontSize, Typeface iconFont, Canvas canvas) {
        painter.drawTextToVCenter(caption, null, rect, color, fontSize, iconFont, canvas);
    }

    @Override
    public void drawLabelCaptionToCenter(String caption, Rect rect, int color, int fontSize, Typeface iconFont, Canvas canvas) {
        painter.drawTextToCenter(caption, null, rect, color, fontSize, iconFont, canvas);
    }


    /**
     * PopupOpened selects the root selected color. Otherwise Pressed, Hover or Focus select the
     * pressed color, and with none of these nothing is drawn. A disabled button still draws, with
     * the color passed through getDisableColor.
     */
    @Override
    public void drawMenubarButtonRoot(final Rect boundRect, final int drawStatus, final Canvas canvas, final boolean enable) {
        if ((Attribute.DrawStatus.PopupOpened.getValue() & drawStatus) != 0) {
            int color = colorInfo.getMenuBarButtonRootSelectedColor();
            if (enable == false) {
                color = Skin.BitmapUtil.getDisableColor(color);
            }
            painter.fillRoundRect(boundRect, getSize(SizeInfo.Type.MenuBarChildRadiusX), getSize(SizeInfo.Type.MenuBarChildRadiusY), color, canvas);
        } else if (((Attribute.DrawStatus.Pressed.getValue() & drawStatus) != 0) || ((Attribute.DrawStatus.Hover.getValue() & drawStatus) != 0)
                || ((drawStatus & (Attribute.DrawStatus.Focus.getValue())) != 0)){
            int color = colorInfo.getMenuBarButtonRootPressedColor();
            if (enable == false) {
                color = Skin.BitmapUtil.getDisableColor(color);
            }
            painter.fillRoundRect(boundRect, getSize(SizeInfo.Type.MenuBarChildRadiusX), getSize(SizeInfo.Type.MenuBarChildRadiusY), color, canvas);
        }
    }

    /**
     * An opened popup fills the whole button, then fills the expander rect with the expander
     * color. In LTR the second and third corner flags are set and under RTL the first and fourth.
     * When disabled, a hovered button returns without drawing, while a pressed or focused one
     * draws the disabled variant of the pressed color.
     */
    @Override
    public void drawMenubarButton(final Rect boundRect, final Rect expnderBoundRect, final int drawStatus, final Canvas canvas, final boolean enable) {
        if ((drawStatus & Attribute.DrawStatus.PopupOpened.getValue()) != 0) {
            final Rect r2 = RectObjectPool.getRect(boundRect);
            int color = colorInfo.getMenubarButtonPopupOpenedBackgroundColor();
            if (enable == false) {
                color = Skin.BitmapUtil.getDisableColor(color);
            }
            painter.fillRoundRect(r2, getSize(SizeInfo.Type.MenuBarChildRadiusX), getSize(SizeInfo.Type.MenuBarChildRadiusY), color, canvas);

            boolean topLeft = true;
            boolean topRight = true;
            boolean bottomRight = true;
            boolean bottomLeft = true;
            if (isRTL()) {
                topLeft = true;
                topRight = false;
                bottomRight = false;
                bottomLeft = true;
            } else {
                topLeft = false;
                topRight = true;
                bottomRight = true;
                bottomLeft = false;
            }

            color = colorInfo.getMenubarExpanderPopupOpenedBackgroundColor();
            if (enable == false) {
                color = Skin.BitmapUtil.getDisableColor(color);
            }
            painter.fillRoundRect(expnderBoundRect, getSize(SizeInfo.Type.MenuBarChildRadiusX), getSize(SizeInfo.Type.MenuBarChildRadiusY), topLeft, topRight, bottomRight, bottomLeft, color, canvas);

            RectObjectPool.releaseRect(r2);
        } else if (((drawStatus & Attribute.DrawStatus.Pressed.getValue()) != 0) || ((drawStatus & Attribute.DrawStatus.Hover.getValue()) != 0)
                || ((drawStatus & Attribute.DrawStatus.Focus.getValue()) != 0)){
            int color = colorInfo.getMenubarButtonPressedBackgroundColor();
            if (enable == false) {
                if ((drawStatus & Attribute.DrawStatus.Hover.getValue()) != 0) {
                    return;
                }
                color = Skin.BitmapUtil.getDisableColor(color);
            }
            painter.fillRoundRect(boundRect, getSize(SizeInfo.Type.MenuBarChildRadiusX), getSize(SizeInfo.Type.MenuBarChildRadiusY), color, canvas);
        }
    }

    /**
     * Ignores drawStatus and enable and fills boundRect with the selected color using the
     * MenuBarRootSelectedSimple radii.
     */
    @Override
    public void drawMenubarSelectedButtonForHnc2015(final Rect boundRect, final int drawStatus, final Canvas canvas, final boolean enable) {
        int MENUBAR_SELECTED_COLOR = colorInfo.getMenubarSelectedButtonBackgroundColor();
        painter.fillRoundRect(boundRect, getSize(SizeInfo.Type.MenuBarRootSelectedSimpleRadiusX), getSize(SizeInfo.Type.MenuBarRootSelectedSimpleRadiusY), MENUBAR_SELECTED_COLOR, canvas);
    }

    /**
     * landscape picks the phone-UI selected color. When disabled, landscape falls back to the
     * plain menu bar background, while the other layout dims its color with getDisableColor. With
     * TwoPartPopupOpened the expander rect is then filled on top with its own color.
     */
    @Override
    public void drawMenubarSelectedButton(final boolean landscape, final Rect boundRect, final Rect expnderBoundRect, final int drawStatus, final Canvas canvas, final boolean enable) {
        int RECT_RADIUS_X = getSize(SizeInfo.Type.MenuBarChildRadiusX);
        int RECT_RADIUS_Y = getSize(SizeInfo.Type.MenuBarChildRadiusY);
        int MENUBAR_SELECTED_BGCOLOR = 0;
        if (landscape) {
            MENUBAR_SELECTED_BGCOLOR = colorInfo.getMenubarSelectedButtonBackgroundPhoneUIColor();
        } else {
            MENUBAR_SELECTED_BGCOLOR = colorInfo.getMenubarSelectedButtonBackgroundColor();
        }
        if(!enable){
            if(landscape){
                MENUBAR_SELECTED_BGCOLOR = colorInfo.getMenuBarBackgroundColor();
            }else {
                MENUBAR_SELECTED_BGCOLOR = Skin.BitmapUtil.getDisableColor(MENUBAR_SELECTED_BGCOLOR);
            }
        }
        painter.fillRoundRect(boundRect, RECT_RADIUS_X, RECT_RADIUS_Y, MENUBAR_SELECTED_BGCOLOR, canvas);

        if ((drawStatus & Attribute.DrawStatus.TwoPartPopupOpened.getValue()) != 0) {
            boolean topLeft = true;
            boolean topRight = true;
            boolean bottomRight = true;
            boolean bottomLeft = true;
            if (isRTL()) {
                topLeft = false;
                topRight = true;
                bottomRight = false;
                bottomLeft = true;
            } else {
                topLeft = true;
                topRight = false;
                bottomRight = true;
                bottomLeft = false;
            }

            int color = colorInfo.getMenubarSelectedExpanderPopupOpenedBackgroundColor();
            if (enable == false) {
                color = Skin.BitmapUtil.getDisableColor(color);
            }
            // The booleans are passed in the order topRight, bottomRight, topLeft, bottomLeft.
            // That sets the second and third flags in LTR and the first and fourth in RTL, the
            // same sets the other expander fills use.
            painter.fillRoundRect(expnderBoundRect, RECT_RADIUS_X, RECT_RADIUS_Y, topRight, bottomRight,
                    topLeft, bottomLeft, color, canvas);
        }
    }

    /**
     * foldStatus true picks the up bitmap and false the down one. The bitmap is scaled by scale,
     * aligned in rect by AlignUtil.align, lifted by MenuBarChildExpanderOffsetY and drawn. rect is
     * overwritten with the drawn image's bounds. A null scaled bitmap returns without drawing or
     * changing rect.
     */
    @Override
    public void drawToolBoxFoldSimpleUIButton(final Rect rect, float scale, final boolean foldStatus, final int drawStatus, final Canvas canvas) {

        Bitmap foldingBitmap = foldStatus == true ? bitmapInfo.getToolBoxFoldDirectionUpSimpleUIBitmap() : bitmapInfo.getToolBoxFoldDirectionDownSimpleUIBitmap();

        foldingBitmap = DisplayUtil.getScaledBitmap(foldingBitmap, scale);

        if (foldingBitmap == null) return;
        Point drawPointInRect = AlignUtil.align(rect, foldingBitmap.getWidth(), foldingBitmap.getHeight(), 1, 2);
        drawPointInRect.setY(drawPointInRect.getY() - getSize(SizeInfo.Type.MenuBarChildExpanderOffsetY));
        rect.set(drawPointInRect.getX(), drawPointInRect.getY(), drawPointInRect.getX() + foldingBitmap.getWidth(), drawPointInRect.getY() + foldingBitmap.getHeight());
        painter.drawImage(foldingBitmap, rect.left, rect.top, canvas);
    }

    /**
     * Same steps using the non-simple bitmaps and different alignment arguments. There is no null
     * check after scaling, so the scaled bitmap must be non-null or getWidth throws
     * NullPointerException.
     */
    @Override
    public void drawToolBoxFoldButton(final Rect rect, float scale, final boolean foldStatus, final int drawStatus, final Canvas canvas) {

        Bitmap foldingBitmap = foldStatus == true ? bitmapInfo.getToolBoxFoldDirectionUpBitmap() : bitmapInfo.getToolBoxFoldDirectionDownBitmap();

        foldingBitmap = DisplayUtil.getScaledBitmap(foldingBitmap, scale);

        Point drawPointInRect = AlignUtil.align(rect, foldingBitmap.getWidth(), foldingBitmap.getHeight(), 1, 1);
        drawPointInRect.setY(drawPointInRect.getY() - getSize(SizeInfo.Type.MenuBarChildExpanderOffsetY));
        rect.set(drawPointInRect.getX(), drawPointInRect.getY(), drawPointInRect.getX() + foldingBitmap.getWidth(), drawPointInRect.getY() + foldingBitmap.getHeight());
        painter.drawImage(foldingBitmap, rect.left, rect.top, canvas);
    }


    /**
     * The rect passes through applyLayoutDirection once, up front. The first matching bit among
     * Pressed, Hover, Focus and Selected picks the color, and with none set nothing is drawn. In
     * landscape, Pressed and Hover share the hover phone color, and Focus and Selected share the
     * pushed phone color.
     */
    @Override
    public void drawMenuBarItemPanelButton(final boolean landscape, final Rect boundRect, final int drawStatus, final Canvas canvas) {
        int RECT_RADIUS_X = getSize(SizeInfo.Type.MenuBarChildRadiusX);
        int RECT_RADIUS_Y = getSize(SizeInfo.Type.MenuBarChildRadiusY);
        final Rect itemRect = applyLayoutDirection(boundRect, canvas.getWidth(), canvas.getHeight());
        if ((Attribute.DrawStatus.Pressed.getValue() & drawStatus) != 0) {
            int MENUBAR_PUSHED_COLOR = 0;
            if (landscape) {
                MENUBAR_PUSHED_COLOR = colorInfo.getMenuBarItemButtonHoverPhoneUIBackgroundColor();
            } else {
                MENUBAR_PUSHED_COLOR = colorInfo.getMenuBarItemButtonPushedBackgroundColor();
            }
            painter.fillRoundRect(itemRect, RECT_RADIUS_X, RECT_RADIUS_Y, MENUBAR_PUSHED_COLOR, canvas);
        } else if ((Attribute.DrawStatus.Hover.getValue() & drawStatus) != 0) {
            int MENUBAR_HOVER_COLOR = 0;
            if (landscape) {
                MENUBAR_HOVER_COLOR = colorInfo.getMenuBarItemButtonHoverPhoneUIBackgroundColor();
            } else {
                MENUBAR_HOVER_COLOR = colorInfo.getMenuBarItemButtonHoverBackgroundColor();
            }
            painter.fillRoundRect(itemRect, RECT_RADIUS_X, RECT_RADIUS_Y, MENUBAR_HOVER_COLOR, canvas);
        } else if ((Attribute.DrawStatus.Focus.getValue() & drawStatus) != 0) {
            int MENUBAR_FOCUS_COLOR = 0;
            if (landscape) {
                MENUBAR_FOCUS_COLOR = colorInfo.getMenuBarItemButtonPushedPhoneUIBackgroundColor();
            } else {
                MENUBAR_FOCUS_COLOR = colorInfo.getMenuBarItemButtonPushedBackgroundColor();
            }
            painter.fillRoundRect(itemRect, RECT_RADIUS_X, RECT_RADIUS_Y, MENUBAR_FOCUS_COLOR, canvas);
        } else if ((Attribute.DrawStatus.Selected.getValue() & drawStatus) != 0) {
            int MENUBAR_SELECTED_COLOR = 0;
            if (landscape) {
                MENUBAR_SELECTED_COLOR = colorInfo.getMenuBarItemButtonPushedPhoneUIBackgroundColor();
            } else {
                MENUBAR_SELECTED_COLOR = colorInfo.getMenuBarItemButtonSelectedBackgroudColor();
            }
            painter.fillRoundRect(itemRect, RECT_RADIUS_X, RECT_RADIUS_Y, MENUBAR_SELECTED_COLOR, canvas);
        }
    }

    /**
     * Disabled returns without drawing. Pressed splits top and bottom at
     * ToolBoxChildIconRangeHeight: CommandPressed puts the clicked color on the icon band and the
     * second color below, and LinkPressed reverses them. Focus without Selected, Selected and
     * PopupOpened first try drawOpenedToolBoxTwoPartButton. Focus and Selected fall back to a fill
     * plus outline, and PopupOpened falls back to a hover fill.
     */
    @Override
    public void drawToolBoxButton(final Rect boundRect, final int drawStatus, final Canvas canvas) {
        if ((Attribute.DrawStatus.Disabled.getValue() & drawStatus) != 0) {
            return;
        }
        int RECT_RADIUS_X = getSize(SizeInfo.Type.ToolBoxChildRadiusX);
        int RECT_RADIUS_Y = getSize(SizeInfo.Type.ToolBoxChildRadiusY);
        int TOOLBOX_BORDER_SIZE = getSize(SizeInfo.Type.ToolBoxChildBorderThickness);
        final int toolboxIconHeight = getSize(SizeInfo.Type.ToolBoxChildIconRangeHeight);
        if ((Attribute.DrawStatus.Pressed.getValue() & drawStatus) != 0) {
            if ((Attribute.DrawStatus.CommandPressed.getValue() & drawStatus) != 0) {
                final Rect sliceRect = RectObjectPool.getRect(boundRect);
                sliceRect.bottom = sliceRect.top + toolboxIconHeight;
                painter.fillRoundRect(sliceRect, RECT_RADIUS_X, RECT_RADIUS_Y, true, true, false, false, colorInfo.getToolboxButtonClickedBackgroundColor(), canvas);
                sliceRect.top = sliceRect.bottom;
                sliceRect.bottom = boundRect.bottom;
                painter.fillRoundRect(sliceRect, RECT_RADIUS_X, RECT_RADIUS_Y, false, false, true, true, colorInfo.getToolboxButtonClickedBackground2ndColor(), canvas);
                RectObjectPool.releaseRect(sliceRect);
            } else if ((drawStatus & Attribute.DrawStatus.LinkPressed.getValue()) != 0) {
                final Rect sliceRect = RectObjectPool.getRect(boundRect);
                sliceRect.bottom = sliceRect.top + toolboxIconHeight;
                painter.fillRoundRect(sliceRect, RECT_RADIUS_X, RECT_RADIUS_Y, true, true, false, false, colorInfo.getToolboxButtonClickedBackground2ndColor(), canvas);
                sliceRect.top = sliceRect.bottom;
                sliceRect.bottom = boundRect.bottom;
                painter.fillRoundRect(sliceRect, RECT_RADIUS_X, RECT_RADIUS_Y, false, false, true, true, colorInfo.getToolboxButtonClickedBackgroundColor(), canvas);
                RectObjectPool.releaseRect(sliceRect);
            } else {
                painter.fillRoundRect(boundRect, RECT_RADIUS_X, RECT_RADIUS_Y, colorInfo.getToolboxButtonClickedBackgroundColor(), canvas);
            }
        } else if ((Attribute.DrawStatus.Hover.getValue() & drawStatus) != 0) {
            painter.fillRoundRect(boundRect, RECT_RADIUS_X, RECT_RADIUS_Y, colorInfo.getToolboxButtonHoverBackgroundColor(), canvas);
        } else if ((Attribute.DrawStatus.Focus.getValue() & drawStatus) != 0
                && (Attribute.DrawStatus.Selected.getValue() & drawStatus) == 0) {
            if (!drawOpenedToolBoxTwoPartButton(boundRect, drawStatus, canvas)) {
                painter.fillRoundRect(boundRect, RECT_RADIUS_X, RECT_RADIUS_Y, colorInfo.getToolboxButtonHoverBackgroundColor(), canvas);
                painter.outlineRoundRect(boundRect, RECT_RADIUS_X, RECT_RADIUS_Y, TOOLBOX_BORDER_SIZE, colorInfo.getToolboxButtonToggleCheckedBorderColor(), canvas);
            }
        } else if ((Attribute.DrawStatus.Selected.getValue() & drawStatus) != 0) {
            if (!drawOpenedToolBoxTwoPartButton(boundRect, drawStatus, canvas)) {
                painter.fillRoundRect(boundRect, RECT_RADIUS_X, RECT_RADIUS_Y, colorInfo.getToolboxButtonToggleCheckedBackgroundColor(), canvas);
                painter.outlineRoundRect(boundRect, RECT_RADIUS_X, RECT_RADIUS_Y, TOOLBOX_BORDER_SIZE, colorInfo.getToolboxButtonToggleCheckedBorderColor(), canvas);
            }
        } else if ((Attribute.DrawStatus.PopupOpened.getValue() & drawStatus) != 0) {
            if (!drawOpenedToolBoxTwoPartButton(boundRect, drawStatus, canvas)) {
                painter.fillRoundRect(boundRect, RECT_RADIUS_X, RECT_RADIUS_Y, colorInfo.getToolboxButtonHoverBackgroundColor(), canvas);
            }
        }
    }

    /**
     * Same decision order as drawToolBoxButton, but with square fills and the simple portrait
     * two-part helper, and no outlines.
     */
    @Override
    public void drawToolBoxButtonPortrait(final Rect boundRect, final int drawStatus, final Canvas canvas) {
        if ((Attribute.DrawStatus.Disabled.getValue() & drawStatus) != 0) {
            return;
        }
        final int toolboxIconHeight = getSize(SizeInfo.Type.ToolBoxChildIconRangeHeight);
        if ((Attribute.DrawStatus.Pressed.getValue() & drawStatus) != 0) {
            if ((Attribute.DrawStatus.CommandPressed.getValue() & drawStatus) != 0) {
                final Rect sliceRect = RectObjectPool.getRect(boundRect);
                sliceRect.bottom = sliceRect.top + toolboxIconHeight;
                painter.fillRect(sliceRect, colorInfo.getToolboxButtonClickedBackgroundColor(), canvas);
                sliceRect.top = sliceRect.bottom;
                sliceRect.bottom = boundRect.bottom;
                painter.fillRect(sliceRect, colorInfo.getToolboxButtonClickedBackground2ndColor(), canvas);
                RectObjectPool.releaseRect(sliceRect);
            } else if ((drawStatus & Attribute.DrawStatus.LinkPressed.getValue()) != 0) {
                final Rect sliceRect = RectObjectPool.getRect(boundRect);
                sliceRect.bottom = sliceRect.top + toolboxIconHeight;
                painter.fillRect(sliceRect, colorInfo.getToolboxButtonClickedBackground2ndColor(), canvas);
                sliceRect.top = sliceRect.bottom;
                sliceRect.bottom = boundRect.bottom;
                painter.fillRect(sliceRect, colorInfo.getToolboxButtonClickedBackgroundColor(), canvas);
                RectObjectPool.releaseRect(sliceRect);
            } else {
                painter.fillRect(boundRect, colorInfo.getToolboxButtonClickedBackgroundColor(), canvas);
            }
        } else if ((Attribute.DrawStatus.Hover.getValue() & drawStatus) != 0) {
            painter.fillRect(boundRect, colorInfo.getToolboxButtonHoverBackgroundColor(), canvas);
        } else if ((Attribute.DrawStatus.Focus.getValue() & drawStatus) != 0
                && (Attribute.DrawStatus.Selected.getValue() & drawStatus) == 0) {
            if (!drawOpenedToolBoxTwoPartButtonSimplePortrait(boundRect, drawStatus, canvas)) {
                painter.fillRect(boundRect, colorInfo.getToolboxButtonHoverBackgroundColor(), canvas);
            }
        } else if ((Attribute.DrawStatus.Selected.getValue() & drawStatus) != 0) {
            if (!drawOpenedToolBoxTwoPartButtonSimplePortrait(boundRect, drawStatus, canvas)) {
                painter.fillRect(boundRect, colorInfo.getToolboxButtonToggleCheckedBackgroundColor(), canvas);
            }
        } else if ((Attribute.DrawStatus.PopupOpened.getValue() & drawStatus) != 0) {
            if (!drawOpenedToolBoxTwoPartButtonSimplePortrait(boundRect, drawStatus, canvas)) {
                painter.fillRect(boundRect, colorInfo.getToolboxButtonHoverBackgroundColor(), canvas);
            }
        }
    }

	/**
	 * Highlight ring traced on the item's own rect with the ColorPickerCtrlItemBorder radii and
	 * thickness.
	 */
	@Override
	public void drawHighlightColorPickerRoundedItem(Rect rc, Canvas canvas) {
		painter.outlineRoundRect(
				rc,
				getSize(SizeInfo.Type.ColorPickerCtrlItemBorderRadiusX),
				getSize(SizeInfo.Type.ColorPickerCtrlItemBorderRadiusY),
				getSize(SizeInfo.Type.ColorPickerCtrlItemBorderThickness),
				colorInfo.getColorPickerRoundedItemHighlightColor(), canvas);
	}

	/**
	 * Draws the caller's check bitmap unscaled at rc's top-left.
	 */
	@Override
	public void drawColorPickerCheckedBitmap(Rect rc, Bitmap bitmap,
											 Canvas canvas) {
		painter.drawImage(bitmap, rc.left, rc.top, canvas);
	}

	@Override
	public void drawColorPickerItemBorder(Rect rc, Canvas canvas) {
		painter.outlineRect(rc,
				colorInfo.getColorPickerItemBorderColor(), 1,
				canvas);
	}

	/**
	 * Uses the item radii, not the border radii used for the highlight ring, with a
	 * caller-supplied line width.
	 */
	@Override
	public void drawColorPickerRoundedItemBorder(Rect rc, int lineWidth,
												 Canvas canvas) {

		painter.outlineRoundRect(rc,
				getSize(SizeInfo.Type.ColorPickerCtrlItemRadiusX),
				getSize(SizeInfo.Type.ColorPickerCtrlItemRadiusY), lineWidth,
				colorInfo.getColorPickerItemBorderPhoneUIColor(),
				canvas);
	}

	/**
	 * Builds a left-to-right GradientDrawable from colors on each call, rounds it with
	 * ColorPickerSliderRadious and draws it between save and restore. It then outlines rc using
	 * the separate outline radius and the slider bar border thickness.
	 */
	@Override
	public void drawColorPickerSpectrumSliderBackground(Rect rc, int[] colors,
														Canvas canvas) {

		canvas.save();
		GradientDrawable gradient = new GradientDrawable(
				GradientDrawable.Orientation.LEFT_RIGHT, colors);
		gradient.setShape(GradientDrawable.RECTANGLE);
		gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		gradient.setBounds(rc);
		gradient.setCornerRadius(getSize(SizeInfo.Type.ColorPickerSliderRadious));

		gradient.draw(canvas);
		canvas.restore();

		painter.outlineRoundRect(rc,
				getSize(SizeInfo.Type.ColorPickerSliderOutlineRadious),
				getSize(SizeInfo.Type.ColorPickerSliderOutlineRadious),
				getSize(SizeInfo.Type.SliderBarBorderThickness),
				colorInfo.getSliderBarBorderColor(), canvas);
	}

	/**
	 * Square-cornered version: no corner radius on the gradient and a plain rect outline.
	 */
	@Override
	public void drawColorPickerSpectrumSliderBackgroundForHnc2015(Rect rc,
																  int[] colors, Canvas canvas) {

		canvas.save();
		GradientDrawable gradient = new GradientDrawable(
				GradientDrawable.Orientation.LEFT_RIGHT, colors);
		gradient.setShape(GradientDrawable.RECTANGLE);
		gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		gradient.setBounds(rc);
		gradient.draw(canvas);
		canvas.restore();
		painter.outlineRect(rc,
				colorInfo.getSliderBarBorderColor(),
				getSize(SizeInfo.Type.SliderBarBorderThickness), canvas);
	}

	/**
	 * Scales the whole bitmap into rc through a pooled source rect covering 0,0 to the bitmap's
	 * size. The null Paint means Canvas defaults apply.
	 */
	@Override
	public void drawColorPickerSpectrumBitmap(Rect rc, Bitmap bitmap,
											  Canvas canvas) {

		Rect rcSrc = RectObjectPool.getRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawBitmap(bitmap, rcSrc, rc, null);
		RectObjectPool.releaseRect(rcSrc);
	}

	/**
	 * Centres the pointer bitmap on pt by offsetting it by half its width and height. Nothing is
	 * drawn when bitmapInfo returns null. Example: a 12x12 pointer at (50,40) is drawn from
	 * (44,34).
	 */
	@Override
	public void drawColorPickerSpectrumPointer(Point pt, Canvas canvas) {
		Bitmap bitmap = bitmapInfo
				.getColorPickerSpectrumPointerBitmap();
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, pt.getX()
					- (bitmap.getWidth() / 2), pt.getY()
					- (bitmap.getHeight() / 2), null);
		}
	}

	/**
	 * Pushed fill followed by the toggle-checked outline, with the button radii, so a selected
	 * swatch button looks like a pressed toggle.
	 */
	@Override
	public void drawColorPickerSelectButtonSelected(Rect rc, Canvas canvas) {

		int rx = getSize(SizeInfo.Type.ButtonRadiusX);
		int ry = getSize(SizeInfo.Type.ButtonRadiusY);

		// drawColorPickerSelectButtonPushed
		painter.fillRoundRect(rc, rx, ry,
				colorInfo.getButtonPushedBackgroundColor(), canvas);

		// DrawRectBorder
		painter.outlineRoundRect(rc, rx, ry, getSize(SizeInfo.Type.ButtonBorderThickness),
				colorInfo.getButtonToggleCheckedBorderColor(), canvas);
	}

	/**
	 * The frame border methods draw only a bottom line, except the workspace ones, which draw a
	 * 1-pixel square outline.
	 */
	@Override
	public void drawFrameMenuBarBorder(Rect rc, Canvas canvas) {
		painter.drawBottomLine(rc,
				getSize(SizeInfo.Type.MenuBarToolBoxBorderThickness),
				colorInfo.getMenuBarToolBoxBorderColor(),
				canvas);
	}

	@Override
	public void drawFrameToolBoxBorder(Rect rc, Canvas canvas) {
		painter.drawBottomLine(rc, getSize(SizeInfo.Type.ToolBoxBorderSize),
				colorInfo.getColorToolBoxBorderColor(), canvas);
	}

	/**
	 * junit's Assert.assertNotNull throws AssertionFailedError when rc or canvas is null. The
	 * first argument is the failure message, here null.
	 */
	@Override
	public void drawFrameToolBoxBorderTabletUI(Rect rc, Canvas canvas) {
		Assert.assertNotNull(null, rc);
		Assert.assertNotNull(null, canvas);

		painter.drawBottomLine(rc, getSize(SizeInfo.Type.ToolBoxBorderSize),
				colorInfo.getColorToolBarBorderBottom(), canvas);
	}

	@Override
	public void drawFrameToolBarBorder(Rect rc, Canvas canvas) {
		painter.drawBottomLine(rc, getSize(SizeInfo.Type.ToolBarBorderSize),
				colorInfo.getColorToolBarBorderBottom(), canvas);
	}

	@Override
	public void drawFrameWorkspaceBorder(Rect rc, Canvas canvas) {
		painter.outlineRect(rc, colorInfo.getColorWorkspaceBorderColor(), 1, canvas);
	}

	@Override
	public void drawFrameWorkspaceItemBorder(Rect rc, Canvas canvas) {
		painter.outlineRect(rc, colorInfo.getColorWorkspaceItemBorderColor(), 1, canvas);
	}

	/**
	 * Fills only a top strip of StatusBarBorderSize using a pooled copy, so rc itself is left
	 * unchanged.
	 */
	@Override
	public void drawFrameStatusBarBorder(Rect rc, Canvas canvas) {
		Rect rcTop = RectObjectPool.getRect(rc);
		rcTop.bottom = rcTop.top + getSize(SizeInfo.Type.StatusBarBorderSize);
		painter.fillRect(rcTop, colorInfo.getColorStatusBarBorderColor(),
				canvas);
		RectObjectPool.releaseRect(rcTop);
	}

	/**
	 * Canvas.drawColor paints the whole current clip with BackgroundColor rather than a given
	 * rect.
	 */
	@Override
	public void drawListContainerBackground(int BackgroundColor, Canvas canvas) {
		canvas.drawColor(BackgroundColor);
	}

	/**
	 * Rounds the corners away from the underline: the top pair when the underline is at the
	 * bottom, and the bottom pair when it is on top. After the background and image, rcCaption is
	 * cut to a ListContainerCaptionUnderlineThickness strip on the chosen side and filled. The
	 * caller's rect is left as that strip.
	 */
	@Override
	public void drawListContainerCaption(Rect rcCaption, Rect rcImage,
										 Bitmap CaptionBitmap, boolean Collapsed, int CaptionStatus,
										 boolean isUnderlineOnTop, Canvas canvas) {

		int backgroundColor;
		// caption status 0 and 2 draw as pressed, 7 and 9 as hover
		if (CaptionStatus == 0 || CaptionStatus == 2) {
			backgroundColor = colorInfo
					.getListContainerCaptionPressedBackgroundColor();
		} else if (CaptionStatus == 9 || CaptionStatus == 7) {
			backgroundColor = colorInfo
					.getListContainerCaptionHoverBackgroundColor();
		} else {
			backgroundColor = colorInfo
					.getListContainerCaptionBackgroundColor();
		}
		painter.fillRoundRect(rcCaption,
				getSize(SizeInfo.Type.ListContainerCaptionRadiusX),
				getSize(SizeInfo.Type.ListContainerCaptionRadiusY),
				!isUnderlineOnTop, !isUnderlineOnTop, isUnderlineOnTop,
				isUnderlineOnTop, backgroundColor, canvas);

		painter.drawImage(CaptionBitmap, rcImage.left, rcImage.top,
				canvas);

		if (isUnderlineOnTop) {
			rcCaption.bottom = rcCaption.top
					+ getSize(SizeInfo.Type.ListContainerCaptionUnderlineThickness);
		} else {
			rcCaption.top = rcCaption.bottom
					- getSize(SizeInfo.Type.ListContainerCaptionUnderlineThickness);
		}
		painter.fillRect(rcCaption,
				colorInfo.getListContainerCaptionUnderLineColor(), canvas);
	}

	/**
	 * Only pressed (0, 2) and hover (7, 9) statuses paint a background; other statuses leave it
	 * untouched. rcCaption is then narrowed to a bottom strip inset by the workspace fold panel's
	 * left and right margins. That strip is filled only when Collapsed is true, but the rect is
	 * changed either way.
	 */
	@Override
	public void drawListContainerCaptionPhoneUI(Rect rcCaption, Rect rcImage,
												Bitmap CaptionBitmap, boolean Collapsed, int CaptionStatus,
												Canvas canvas) {

		// DrawListContainerCaptionBackgroundPhoneUI 처리
		// caption status 0 and 2 draw as pressed, 7 and 9 as hover
		if (CaptionStatus == 0 || CaptionStatus == 2) {
			painter.fillRect(rcCaption, colorInfo
					.getListContainerCaptionPressedBackgroundPhoneUIColor(),
					canvas);
		} else if (CaptionStatus == 9 || CaptionStatus == 7) {
			painter.fillRect(rcCaption, colorInfo
					.getListContainerCaptionHoverBackgroundPhoneUIColor(),
					canvas);
		}

		painter.drawImage(CaptionBitmap, rcImage.left, rcImage.top,
				canvas);

		// DrawListContainerCaptionUnderlineThickness 처리
		rcCaption.top = rcCaption.bottom
				- getSize(SizeInfo.Type.ListContainerCaptionUnderlineThickness);
		rcCaption.left += getSize(SizeInfo.Type.ListContainerWorkspaceFoldBodyPanelLeft);
		rcCaption.right -= getSize(SizeInfo.Type.ListContainerWorkspaceFoldBodyPanelRight);

		int lineColor = colorInfo
				.getListContainerCaptionUnderLinePhoneUIColor();
		if (Collapsed) {
			painter.fillRect(rcCaption, lineColor, canvas);
		}
	}

	/**
	 * The bottom line uses the pressed underline phone color whatever the caption state.
	 */
	@Override
	public void drawListContainerBottomLine(Rect rc, Canvas canvas) {
		painter.fillRect(rc, colorInfo
				.getListContainerCaptionPressedUnderLinePhoneUIColor(),
				canvas);
	}

	/**
	 * Containers in the workspace that are not pinned use the workspace body color. Any other
	 * combination uses the default body color.
	 */
	@Override
	public void drawListContainerBodyPanelBackground(Rect rcBodyPanel,
													 boolean isInWorkspace, boolean isPinned, Canvas canvas) {

		int backgroundColor;
		if (isInWorkspace && !isPinned) {
			backgroundColor = colorInfo
					.getListContainerBodyPanelBackgroundColorInWorkspace();
		} else {
			backgroundColor = colorInfo
					.getListContainerBodyPanelBackgroundColor();
		}
		painter.fillRect(rcBodyPanel, backgroundColor, canvas);
	}

	/**
	 * BackgroundROP is used directly as the fill color.
	 */
	@Override
	public void drawTableRowColItemForHnc2015(Rect rcPaper, int BackgroundROP,
											  Canvas canvas) {
		painter.fillRect(rcPaper, BackgroundROP, canvas);
	}

	/**
	 * Fill, then a 1-pixel outline, with both the line and background colors coming from the
	 * caller.
	 */
	@Override
	public void drawTableRowColItem(Rect rcTableRowColItem, int linecolor, int backgroundColor, Canvas canvas) {
		painter.fillRect(rcTableRowColItem, backgroundColor, canvas);
		painter.outlineRect(rcTableRowColItem, linecolor, 1, canvas);
	}

	/**
	 * Uses the Popup radii, the same ones drawPopupBorder uses when roundedCorner is true.
	 */
	@Override
	public void fillPopupBackground(Rect rcParent, Canvas canvas) {
		int rx = getSize(SizeInfo.Type.PopupRadiusX);
		int ry = getSize(SizeInfo.Type.PopupRadiusY);

		painter.fillRoundRect(rcParent, rx, ry, colorInfo.getPopupBackgroundColor(),
				canvas);
	}

	/**
	 * roundedCorner false leaves both radii at 0, giving a square outline through
	 * outlineRoundRect.
	 */
	@Override
	public void drawPopupBorder(Rect rc, Canvas canvas,
								boolean roundedCorner) {

		int rx = 0;
		int ry = 0;
		if (roundedCorner) {
			rx = getSize(SizeInfo.Type.PopupRadiusX);
			ry = getSize(SizeInfo.Type.PopupRadiusY);
		}
		int thickness = getSize(SizeInfo.Type.PopupBorderThickness);
		painter.outlineRoundRect(rc, rx, ry, thickness, colorInfo
						.getPopupBorderColor(),canvas);
	}

	/**
	 * Disabled buttons draw only when also hovered or focused. Enabled ones take the first match
	 * of Pressed, Hover, Focus and PopupOpened, and with none set nothing is drawn. CommandPressed
	 * and LinkPressed both fill the whole face in the second pushed color first. They then paint
	 * the main part or the expander (PopupChildExpanderRangeWidth wide) in the pushed color with
	 * the matching corner flags.
	 */
	@Override
	public void drawPopupButtonBackground(Rect rcFace, int ControlDrawStatus,
										  Canvas canvas) {

		int rx = getSize(SizeInfo.Type.ButtonRadiusX);
		int ry = getSize(SizeInfo.Type.ButtonRadiusY);
		int thickness = getSize(SizeInfo.Type.ButtonBorderThickness);

		if ((ControlDrawStatus & Attribute.DrawStatus.Disabled.getValue()) != 0) {
			if ((ControlDrawStatus & Attribute.DrawStatus.Hover.getValue()) != 0
					|| (ControlDrawStatus & Attribute.DrawStatus.Focus.getValue()) != 0) {
				Rect rc = applyLayoutDirection(rcFace, canvas.getWidth(), canvas.getHeight());
				painter.fillRoundRect(rc, rx, ry, colorInfo.getButtonDisabledHoverBackgroundColor(), canvas);
			}
		} else {
			if ((ControlDrawStatus & Attribute.DrawStatus.Pressed.getValue()) != 0) {
				if ((ControlDrawStatus & Attribute.DrawStatus.CommandPressed.getValue()) != 0) {
					Rect rc = RectObjectPool.getRect(rcFace);
					painter.fillRoundRect(rc, rx, ry, colorInfo
							.getButtonPushedBackground2ndColor(), canvas);
					rc.right -= getSize(SizeInfo.Type.PopupChildExpanderRangeWidth);
					Rect rc1 = applyLayoutDirection(rc, canvas.getWidth(), canvas.getHeight());
					if (isRTL())
						painter.fillRoundRect(rc1, rx, ry, false, true, true,
								false, colorInfo.getButtonPushedBackgroundColor(), canvas);
					else
						painter.fillRoundRect(rc1, rx, ry, true, false, false,
								true, colorInfo.getButtonPushedBackgroundColor(), canvas);
					RectObjectPool.releaseRect(rc1);
				} else if ((ControlDrawStatus & Attribute.DrawStatus.LinkPressed.getValue()) != 0) {
					Rect rc = RectObjectPool.getRect(rcFace);
					painter.fillRoundRect(rc, rx, ry, colorInfo
							.getButtonPushedBackground2ndColor(), canvas);
					rc.left = rc.right
							- getSize(SizeInfo.Type.PopupChildExpanderRangeWidth);
					Rect rc1 = applyLayoutDirection(rc, canvas.getWidth(), canvas.getHeight());
					if (isRTL())
						painter.fillRoundRect(rc1, rx, ry, true, false, false,
								true, colorInfo.getButtonPushedBackgroundColor(), canvas);
					else
						painter.fillRoundRect(rc1, rx, ry, false, true, true,
								false, colorInfo.getButtonPushedBackgroundColor(), canvas);
					RectObjectPool.releaseRect(rc1);
				} else {
					Rect rc = applyLayoutDirection(rcFace, canvas.getWidth(), canvas.getHeight());
					painter.fillRoundRect(rc, rx, ry,
							colorInfo
									.getButtonPushedBackgroundColor(), canvas);
				}
			} else if ((ControlDrawStatus & Attribute.DrawStatus.Hover
					.getValue()) != 0) {
				Rect rc = applyLayoutDirection(rcFace, canvas.getWidth(), canvas.getHeight());
				painter.fillRoundRect(rc, rx, ry, colorInfo
						.getButtonHoverBackgroundColor(), canvas);
			} else if ((ControlDrawStatus & Attribute.DrawStatus.Focus
					.getValue()) != 0) {
				Rect rc = applyLayoutDirection(rcFace, canvas.getWidth(), canvas.getHeight());
				painter.fillRoundRect(rc, rx, ry, colorInfo
						.getButtonHoverBackgroundColor(), canvas);
			} else if ((ControlDrawStatus & Attribute.DrawStatus.PopupOpened
					.getValue()) != 0) {
				// The two-part opened case builds a bordered expander: a border-color fill, an
				// inset by ButtonBorderThickness, then the pushed color with radii shortened by
				// the same amount. rx and ry are reduced in place and not read again afterwards.
				if ((ControlDrawStatus & Attribute.DrawStatus.TwoPartPopupOpened
						.getValue()) != 0) {
					Rect rc = RectObjectPool.getRect(rcFace);
					painter.fillRoundRect(rc, rx, ry, colorInfo
							.getButtonPushedBackground2ndColor(), canvas);
					rc.left = rc.right
							- getSize(SizeInfo.Type.PopupChildExpanderRangeWidth);
					Rect rc1 = applyLayoutDirection(rc, canvas.getWidth(), canvas.getHeight());

					if (isRTL())
						painter.fillRoundRect(rc1, rx, ry, true, false, false,
								true, colorInfo
										.getButtonToggleCheckedBorderColor(), canvas);
					else
						painter.fillRoundRect(rc1, rx, ry, false, true, true,
								false, colorInfo
										.getButtonToggleCheckedBorderColor(), canvas);
					rc1.inset(thickness, thickness);
					rx = rx - thickness;
					ry = ry - thickness;

					if (isRTL())
						painter.fillRoundRect(rc1, rx, ry, true, false, false,
								true, colorInfo.getButtonPushedBackgroundColor(), canvas);
					else
						painter.fillRoundRect(rc1, rx, ry, false, true, true,
								false, colorInfo.getButtonPushedBackgroundColor(), canvas);
					RectObjectPool.releaseRect(rc1);
				} else {
					Rect rc = applyLayoutDirection(rcFace, canvas.getWidth(), canvas.getHeight());
					painter.fillRoundRect(rc, rx, ry, colorInfo
							.getButtonPushedBackgroundColor(), canvas);
					painter.outlineRoundRect(rc, rx, ry, thickness,
							colorInfo.getButtonToggleCheckedBorderColor(), canvas);
				}
			}
		}
	}

	/**
	 * Starts with the base button color over the whole face, then applies the same priority rules
	 * as drawPopupButtonBackground using square fills.
	 */
	@Override
	public void drawPopupButtonBackgroundForHnc2015(Rect rcFace,
													int ControlDrawStatus, Canvas canvas) {

		painter.fillRect(rcFace, colorInfo.getButtonBackgroundColor(), canvas);

		if ((Attribute.DrawStatus.Disabled.getValue() & ControlDrawStatus) != 0) {
			if ((Attribute.DrawStatus.Hover.getValue() & ControlDrawStatus) != 0
					|| (ControlDrawStatus & Attribute.DrawStatus.Focus.getValue()) != 0) {
				Rect rcBack = applyLayoutDirection(rcFace, canvas.getWidth(), canvas.getHeight());
				painter.fillRect(
						rcBack,
						colorInfo
								.getButtonDisabledHoverBackgroundColor(),
						canvas);
			}
		} else {
			if ((Attribute.DrawStatus.Pressed.getValue() & ControlDrawStatus) != 0) {
				if ((Attribute.DrawStatus.CommandPressed.getValue() & ControlDrawStatus) != 0) {
					Rect rcFirstColorFace = RectObjectPool.getRect(rcFace);
					rcFirstColorFace.right = rcFace.right
							- getSize(SizeInfo.Type.PopupChildExpanderRangeWidth);
					Rect rcBack = applyLayoutDirection(rcFirstColorFace,canvas.getWidth(), canvas.getHeight());
					painter.fillRect(rcBack,
							colorInfo
									.getButtonPushedBackgroundColor(),
							canvas);

					// exformpart
					rcBack.left = rcBack.right;
					rcBack.right = rcFace.right;

					rcBack = applyLayoutDirection(rcBack,canvas.getWidth(), canvas.getHeight());
					painter.fillRect(rcBack,colorInfo.getButtonPushedBackground2ndColor(),
							canvas);
					RectObjectPool.releaseRect(rcBack);
				} else if ((ControlDrawStatus & Attribute.DrawStatus.LinkPressed.getValue()) != 0) {
					Rect rcFirstColorFace = RectObjectPool.getRect(rcFace);
					rcFirstColorFace.right = rcFace.right
							- getSize(SizeInfo.Type.PopupChildExpanderRangeWidth);
					Rect rcBack = applyLayoutDirection(rcFirstColorFace,canvas.getWidth(), canvas.getHeight());
					painter.fillRect(rcBack,colorInfo.getButtonPushedBackground2ndColor(),
							canvas);
					// exformdown
					rcBack.left = rcBack.right;
					rcBack.right = rcFace.right;
					rcBack = applyLayoutDirection(rcBack,canvas.getWidth(), canvas.getHeight());
					painter.fillRect(rcBack,colorInfo.getButtonPushedBackgroundColor(),
							canvas);
					RectObjectPool.releaseRect(rcBack);
				} else {
					Rect rc = applyLayoutDirection(rcFace,canvas.getWidth(), canvas.getHeight());
					painter.fillRect(rc,colorInfo.getButtonPushedBackgroundColor(),
							canvas);
				}
			} else if ((Attribute.DrawStatus.Hover.getValue() & ControlDrawStatus) != 0) {
				Rect rc = applyLayoutDirection(rcFace,canvas.getWidth(), canvas.getHeight());
				painter.fillRect(rc,colorInfo.getButtonHoverBackgroundColor(),
						canvas);
			} else if ((Attribute.DrawStatus.Focus.getValue() & ControlDrawStatus) != 0) {
				Rect rc = applyLayoutDirection(rcFace,canvas.getWidth(), canvas.getHeight());
				painter.fillRect(rc,colorInfo.getButtonHoverBackgroundColor(),
						canvas);
			} else if ((Attribute.DrawStatus.PopupOpened.getValue() & ControlDrawStatus) != 0) {
				if ((ControlDrawStatus & Attribute.DrawStatus.TwoPartPopupOpened
						.getValue()) != 0) {
					Rect rc = RectObjectPool.getRect(rcFace);
					painter.fillRect(rcFace,colorInfo.getButtonPushedBackground2ndColor(),
							canvas);
					rc.left = rc.right
							- getSize(SizeInfo.Type.PopupChildExpanderRangeWidth);
					Rect rc1 = applyLayoutDirection(rc,canvas.getWidth(), canvas.getHeight());
					painter.fillRect(rc1,colorInfo.getButtonPushedBackgroundColor(),
							canvas);

					RectObjectPool.releaseRect(rc1);
				} else {
					Rect rc = applyLayoutDirection(rcFace,canvas.getWidth(), canvas.getHeight());
					painter.fillRect(rc,colorInfo.getButtonPushedBackgroundColor(),
							canvas);
				}
			}
		}

	}

    /**
     * Stores the painter and installs default collaborators: touchMode false, ColorInfoHnc2015
     * colors, a new SizeInfo, and a BitmapInfo built with null. The setters may replace any of
     * these later.
     */
    public DrawElement(IPainter painter) {
        this.painter = painter;
        touchMode = false;
        colorInfo = new ColorInfoHnc2015();
        sizeInfo = new SizeInfo();
        bitmapInfo = new BitmapInfo(null);
    }

    /**
     * Destroys the painter, colorInfo and bitmapInfo, drops sizeInfo, and nulls those fields along
     * with defaultFontPath, symbolFontPath and toneAdjustFontPath. Draw calls after this
     * dereference a null field and throw NullPointerException.
     */
    @Override
    public void destroy() {
        DebugLog.d("Control", "DrawElement::destroy call !!!");

        if (painter != null) {
            painter.destroy();
            painter = null;
        }
        if (colorInfo != null) {
            colorInfo.destroy();
            colorInfo = null;
        }
        if (sizeInfo != null) {
            sizeInfo = null;
        }
        if (bitmapInfo != null) {
            bitmapInfo.destroy();
            bitmapInfo = null;
        }
        if (defaultFontPath != null) {
            defaultFontPath = null;
        }
        if (symbolFontPath != null) {
            symbolFontPath = null;
        }
        if (toneAdjustFontPath != null) {
            toneAdjustFontPath = null;
        }
    }

    /**
     * Forwards the trim-memory notice to whichever of the painter, colorInfo and bitmapInfo are
     * still set. sizeInfo gets no such call here.
     */
    @Override
    public void onTrimMemoryUiHidden() {
        if (painter != null) {
            painter.onTrimMemoryUiHidden();
        }
        if (colorInfo != null) {
            colorInfo.onTrimMemoryUiHidden();
        }
        if (bitmapInfo != null) {
            bitmapInfo.onTrimMemoryUiHidden();
        }
    }

    /**
     * Takes effect on the next size lookup. Nothing already drawn is redrawn by this call.
     */
    @Override
    public void setTouchMode(boolean __touchMode) {
        touchMode = __touchMode;
    }

    @Override
    public boolean isTouchMode() {
        return touchMode;
    }

    /**
     * The setters replace a collaborator without calling destroy on the previous one, so whoever
     * created the old object stays responsible for releasing it.
     */
    @Override
    public void setColorInfo(IColorInfo __colorInfo) {
        colorInfo = __colorInfo;
    }

    @Override
    public void setBitmapInfo(IBitmapInfo __bitmapInfo) {
        bitmapInfo = __bitmapInfo;
    }

    @Override
    public void setSizeInfo(SizeInfo __sizeInfo) {
        sizeInfo = __sizeInfo;
    }

    /**
     * fillFrameMenuBackground and fillFrameMenuBackgroundSimple read the same menu bar color. Only
     * the phone variant reads a different entry.
     */
    @Override
    public void fillFrameMenuBackground(Rect rc, Canvas pDC) {
        int nColor = colorInfo.getMenuBarBackgroundColor();
        painter.fillRect(rc, nColor, pDC);
    }

    @Override
    public void fillFrameMenuBackgroundSimple(Rect rc, Canvas pDC) {
        int nColor = colorInfo.getMenuBarBackgroundColor();
        painter.fillRect(rc, nColor, pDC);
    }

    @Override
    public void fillFrameMenuBackgroundPhone(Rect rc, Canvas pDC) {
        int nColor = colorInfo.getMenuBarBackgroundColorPhoneUI();
        painter.fillRect(rc, nColor, pDC);
    }

    @Override
    public void fillFrameToolBoxBackground(Rect rc, Canvas pDC) {
        int nColor = colorInfo.getToolBoxBackgroundColor();
        painter.fillRect(rc, nColor, pDC);
    }

    @Override
    public void fillFrameToolBarBackground(Rect rc, Canvas pDC) {
        int nColor = colorInfo.getToolBarBackgroundColor();
        painter.fillRect(rc, nColor, pDC);
    }

    @Override
    public void fillFrameWorkspaceBackground(Rect rc, Canvas pDC) {
        int nColor = colorInfo.getWorkspaceBackgroundColor();
        painter.fillRect(rc, nColor, pDC);
    }

    @Override
    public void fillFrameWorkspaceItemBackground(Rect rc, Canvas pDC) {
        int nColor = colorInfo.getWorkspaceItemBackgroundColor();
        painter.fillRect(rc, nColor, pDC);
    }

    @Override
    public void fillFrameStatusBarBackground(Rect rc, Canvas pDC) {
        int nColor = colorInfo.getStatusBarBackgroundColor();
        painter.fillRect(rc, nColor, pDC);
    }

    /**
     * Centres the bitmap on both axes of rc and draws it unscaled.
     */
    @Override
    public void drawFrameTitleImage(Bitmap pBitmap, Rect rc, Canvas pDC) {
        int x = rc.left + (rc.right - rc.left - pBitmap.getWidth()) / 2;
        int y = rc.top + (rc.height() - pBitmap.getHeight()) / 2;
        painter.drawImage(pBitmap, x, y, pDC);
    }

    /**
     * Shortens text with substringAndEllipsis to fit rc.width() before drawing it vertically
     * centred in the frame title color, with bBold used for both measuring and drawing.
     */
    @Override
    public void drawFrameTitleText(String text, boolean bBold, float fontSize, Rect rc, Typeface typeface, Canvas pDC) {
        int nColor = colorInfo.getFrameTitleColor();
        String szTitle = painter.substringAndEllipsis(text, null, typeface, bBold, fontSize, rc.width());
        painter.drawTextToVCenter(szTitle, null, bBold, rc, nColor, fontSize, typeface, pDC);
    }

    /**
     * Priority is Disabled, Pressed, Hover, then PopupOpened or Selected, else the plain
     * background, so Focus alone gets the plain fill. The pressed split puts the toolbar clicked
     * and hover colors on the two slices, swapped between CommandPressed and LinkPressed. The
     * two-part opened case gives the expander a border-color ring around a clicked-color fill.
     */
    @Override
    public void drawButtonBackground(Rect rc, int status, Canvas pDC) {
        int nRadiusX = getSize(Type.ButtonRadiusX);
        int nRadiusY = getSize(Type.ButtonRadiusY);
        int nBorderThickness = getSize(Type.ButtonBorderThickness);

        if ((status & DrawStatus.Disabled.getValue()) != 0) {
            painter.fillRoundRect(rc, nRadiusX, nRadiusY, colorInfo.getButtonBackgroundColor(), pDC);
        } else if ((status & DrawStatus.Pressed.getValue()) != 0) {
            if ((status & DrawStatus.CommandPressed.getValue()) != 0) {
                Rect rcWidth = RectObjectPool.getRect(rc);
                rcWidth.right -= getSize(Type.ButtonExpanderRangeWidth);

                if (isRTL()) {
                    painter.fillRoundRect(applyLayoutDirection(rcWidth, pDC.getWidth(), pDC.getHeight()), nRadiusX, nRadiusY, false,
                            true, true, false,
                            colorInfo.getToolbarButtonClickedBackgroundColor(), pDC);
                } else {
                    painter.fillRoundRect(applyLayoutDirection(rcWidth, pDC.getWidth(), pDC.getHeight()), nRadiusX, nRadiusY, true,
                            false, false, true,
                            colorInfo.getToolbarButtonClickedBackgroundColor(), pDC);
                }

                rcWidth.left = rcWidth.right;
                rcWidth.right = rc.right;

                if (isRTL()) {
                    painter.fillRoundRect(applyLayoutDirection(rcWidth, pDC.getWidth(), pDC.getHeight()), nRadiusX, nRadiusY, true,
                            false, false, true,
                            colorInfo.getToolbarButtonHoverBackgroundColor(), pDC);
                } else {
                    painter.fillRoundRect(applyLayoutDirection(rcWidth, pDC.getWidth(), pDC.getHeight()), nRadiusX, nRadiusY, false,
                            true, true, false,
                            colorInfo.getToolbarButtonHoverBackgroundColor(), pDC);
                }
                RectObjectPool.releaseRect(rcWidth);
            } else if ((status & DrawStatus.LinkPressed.getValue()) != 0) {
                Rect rcWidth = RectObjectPool.getRect(rc);
                rcWidth.right -= getSize(Type.ButtonExpanderRangeWidth);

                if (isRTL()) {
                    painter.fillRoundRect(applyLayoutDirection(rcWidth, pDC.getWidth(), pDC.getHeight()), nRadiusX, nRadiusY, false,
                            true, true, false,
                            colorInfo.getToolbarButtonHoverBackgroundColor(), pDC);
                } else {
                    painter.fillRoundRect(applyLayoutDirection(rcWidth, pDC.getWidth(), pDC.getHeight()), nRadiusX, nRadiusY, true,
                            false, false, true,
                            colorInfo.getToolbarButtonHoverBackgroundColor(), pDC);
                }

                rcWidth.left = rcWidth.right;
                rcWidth.right = rc.right;

                if (isRTL()) {
                    painter.fillRoundRect(applyLayoutDirection(rcWidth, pDC.getWidth(), pDC.getHeight()), nRadiusX, nRadiusY, true,
                            false, false, true,
                            colorInfo.getToolbarButtonClickedBackgroundColor(), pDC);
                } else {
                    painter.fillRoundRect(applyLayoutDirection(rcWidth, pDC.getWidth(), pDC.getHeight()), nRadiusX, nRadiusY, false,
                            true, true, false,
                            colorInfo.getToolbarButtonClickedBackgroundColor(), pDC);
                }
                RectObjectPool.releaseRect(rcWidth);
            } else {
                painter.fillRoundRect(rc, nRadiusX, nRadiusY, colorInfo.getToolbarButtonClickedBackgroundColor(), pDC);
            }
        } else if ((status & DrawStatus.Hover.getValue()) != 0) {
            painter.fillRoundRect(rc, nRadiusX, nRadiusY, colorInfo.getToolbarButtonHoverBackgroundColor(), pDC);
        } else if ((status & DrawStatus.PopupOpened.getValue()) != 0 || (status & DrawStatus.Selected.getValue()) != 0) {
            if ((status & DrawStatus.TwoPartPopupOpened.getValue()) != 0) {
                Rect rcWidth = RectObjectPool.getRect(rc);
                rcWidth.right -= getSize(Type.ButtonExpanderRangeWidth);

                if (isRTL()) {
                    painter.fillRoundRect(applyLayoutDirection(rcWidth, pDC.getWidth(), pDC.getHeight()), nRadiusX, nRadiusY, false,
                            true, true, false,
                            colorInfo.getToolbarButtonHoverBackgroundColor(), pDC);
                } else {
                    painter.fillRoundRect(applyLayoutDirection(rcWidth, pDC.getWidth(), pDC.getHeight()), nRadiusX, nRadiusY, true,
                            false, false, true,
                            colorInfo.getToolbarButtonHoverBackgroundColor(), pDC);
                }

                rcWidth.left = rcWidth.right;
                rcWidth.right = rc.right;

                if (isRTL()) {
                    painter.fillRoundRect(applyLayoutDirection(rcWidth, pDC.getWidth(), pDC.getHeight()), nRadiusX, nRadiusY, true,
                            false, false, true,
                            colorInfo.getButtonToggleCheckedBorderColor(), pDC);
                } else {
                    painter.fillRoundRect(applyLayoutDirection(rcWidth, pDC.getWidth(), pDC.getHeight()), nRadiusX, nRadiusY, false,
                            true, true, false,
                            colorInfo.getButtonToggleCheckedBorderColor(), pDC);
                }
                rcWidth.inset(nBorderThickness, nBorderThickness);

                // The radii shrink by the border thickness so that the inner fill's curve runs
                // parallel to the ring.
                nRadiusX -= nBorderThickness;
                nRadiusY -= nBorderThickness;

                if (isRTL()) {
                    painter.fillRoundRect(applyLayoutDirection(rcWidth, pDC.getWidth(), pDC.getHeight()), nRadiusX, nRadiusY, true,
                            false, false, true,
                            colorInfo.getToolbarButtonClickedBackgroundColor(), pDC);
                } else {
                    painter.fillRoundRect(applyLayoutDirection(rcWidth, pDC.getWidth(), pDC.getHeight()), nRadiusX, nRadiusY, false,
                            true, true, false,
                            colorInfo.getToolbarButtonClickedBackgroundColor(), pDC);
                }
                RectObjectPool.releaseRect(rcWidth);
            } else {
                painter.fillRoundRect(rc, nRadiusX, nRadiusY, colorInfo.getToolbarButtonClickedBackgroundColor(), pDC);
                painter.outlineRoundRect(rc, nRadiusX, nRadiusY, nBorderThickness, colorInfo.getButtonToggleCheckedBorderColor(), pDC);
            }
        } else {
            painter.fillRoundRect(rc, nRadiusX, nRadiusY, colorInfo.getButtonBackgroundColor(), pDC);
        }

    }

    /**
     * Draws the bitmap unscaled at rect's top-left; the overload below hands source and
     * destination rects to the painter instead.
     */
    @Override
    public void drawButtonImage(Bitmap pBitmap, Rect rect, Canvas pDC) {
        painter.drawImage(pBitmap, rect.left, rect.top, pDC);
    }

    @Override
    public void drawButtonImage(Bitmap pBitmap, Rect desRect, Rect rect, Canvas pDC) {
        painter.drawImage(pBitmap, desRect, rect, pDC);
    }

    @Override
    public void drawButtonText(String text, Rect rect, float fontSize, boolean bold, int color, boolean bHCenter, boolean bVCenter,
            Typeface typeface, Canvas pDC) {
        // Delegates with bEllipsis false.
        drawButtonText(text, rect, fontSize, bold, color, bHCenter, bVCenter, false, typeface, pDC);
    }

    /**
     * Returns without drawing for null text, rect or canvas. bEllipsis first trims the text to
     * rect's width. With vertical and horizontal centring the text is drawn centred. With vertical
     * centring only, under RTL, the text is measured, a pooled rect as wide as the text is built
     * from rect.left, passed through applyLayoutDirection, and the text is drawn vertically
     * centred in it.
     */
    @Override
    public void drawButtonText(String text, Rect rect, float fontSize, boolean bold, int color, boolean bHCenter, boolean bVCenter,
            boolean bEllipsis, Typeface typeface, Canvas pDC) {

        if (text == null || rect == null || pDC == null) {
            return;
        }

        // 말줄임 처리가 필요하면 영역 폭에 맞게 잘라낸다.
        String szText;
        if (bEllipsis) {
            szText = painter.substringAndEllipsis(text, null, typeface, bold, fontSize, rect.width());
        } else {
            szText = text;
        }

        if (bVCenter) {
            if (bHCenter) {
                painter.drawTextToCenter(szText, null, bold, rect, color, fontSize, typeface, pDC);
            } else if (isRTL()) {
                Rect realRect = applyLayoutDirection(RectObjectPool.getRect(rect.left, rect.top,
                        rect.left + painter.getTextBoundSize(szText, null, typeface, fontSize, bold).getWidth(), rect.bottom),
                        pDC.getWidth(), pDC.getHeight());
                painter.drawTextToVCenter(szText, null, bold, realRect, color, fontSize, typeface, pDC);
                RectObjectPool.releaseRect(realRect);
            } else {
                painter.drawTextToVCenter(szText, null, bold, rect, color, fontSize, typeface, pDC);
            }
        } else if (bHCenter) {
            painter.drawTextToHCenter(szText, null, bold, rect, color, fontSize, typeface, pDC);
        } else {
            painter.drawText(szText, null, bold, rect, color, fontSize, typeface, pDC);
        }

    }

    /**
     * Delegates the length test to the painter, passing textShortcut along with the text.
     */
    @Override
    public boolean isEllipsisLength(String text, String textShortcut, boolean bBold, float fontSize, float drawWidth) {
        return painter.isEllipsisLength(text, textShortcut, bBold, fontSize, drawWidth);
    }

    /**
     * Draws the same tick polygon as drawChecked, in the toggle-checked color.
     */
    @Override
    public void drawButtonToogleCheckedBitmap(Rect rc, Canvas pDC) {
        drawChecked(rc, colorInfo.getButtonToggleCheckedColor(), pDC);
    }

    /**
     * 버튼 영역의 가운데에 Image를 그린다.
     * 
     * @param pBitmap : [in] 그릴 Image
     * @param rc      : [in] 버튼의 위치와 크기를 나타내는 사각형.
     * @param pDC     : [in] DC
     */
    @Override
    public void drawButtonToogleCheckedBitmap(Bitmap pBitmap, Rect rc, Canvas pDC) {
        painter.drawImageToCenter(pBitmap, rc, pDC);
    }

    /**
     * Same centring as the bitmap overload above; only the parameter order differs.
     */
    @Override
    public void drawButtonToogleCheckedBitmapPhoneUI(Rect rc, Bitmap pBitmap, Canvas pDC) {
        painter.drawImageToCenter(pBitmap, rc, pDC);
    }

    /**
     * The border color comes from the caller, while the radii and thickness are the button entries
     * shared with drawButtonBackground.
     */
    @Override
    public void drawButtonBorder(Rect rc, int CheckedColor, Canvas pDC) {
        int nRadiusX = getSize(Type.ButtonRadiusX);
        int nRadiusY = getSize(Type.ButtonRadiusY);
        int nThickness = getSize(Type.ButtonBorderThickness);
        painter.outlineRoundRect(rc, nRadiusX, nRadiusY, nThickness, CheckedColor, pDC);
    }

    /**
     * Fills the whole rect with CheckedColor instead of outlining it.
     */
    @Override
    public void drawButtonPhoneUIBorder(Rect rc, int CheckedColor, Canvas pDC) {
        painter.fillRect(rc, CheckedColor, pDC);
    }

    /**
     * 다이얼로그 팝업 아이콘을 그린다.
     * 
     * @param rect    : [in] 아이콘을 그릴 위치를 나타내는 사각형.
     * @param bEnable : [in] 버튼의 활성 여부. 비활성이면 비활성 Image를 그린다.
     * @param pDC     : [in] DC
     */
    @Override
    public void drawDialogPopupIcon(Rect rect, boolean bEnable, Canvas pDC) {
        Bitmap bitmap = bEnable ? bitmapInfo.getButtonDialogIcon() : Skin.BitmapUtil.getDisableBitmap(bitmapInfo.getButtonDialogIcon());
        painter.drawImage(bitmap, rect.left, rect.top, pDC);
    }

    /**
     * width and height are passed to fillRoundRect in the radius positions, so the caller sets the
     * corner rounding.
     */
    @Override
    public void drawLinearBackground(Rect rc, int width, int height, Canvas pDC) {
        painter.fillRoundRect(rc, width, height, colorInfo.getLinearBackgroundColor(), pDC);
    }

    @Override
    public void drawLinearBorder(Rect rc, Canvas pDC) {
        int size = getSize(Type.LinearBorderThickness);
        int nRadiusX = getSize(Type.LinearRadiusX);
        int nRadiusY = getSize(Type.LinearRadiusY);
        painter.outlineRoundRect(rc, nRadiusX, nRadiusY, size, colorInfo.getLinearBorderColor(), pDC);
    }

    @Override
    public void drawRadioBitmap(Bitmap pBitmap, Rect rc, Canvas pDC) {
        painter.drawImage(pBitmap, rc.left, rc.top, pDC);
    }

    /**
     * Fills the ellipse before outlining it, so the outline stays on top.
     */
    @Override
    public void drawRadioOutlineCircle(Rect rc, int outLineColor, int fillColor, Canvas pDC) {
        painter.fillEllipse(rc, fillColor, pDC);
        painter.outlineEllipse(rc, getSize(Type.RadioCircleThickness), outLineColor, pDC);
    }

    @Override
    public void drawRadioInnerCheckedCircle(Rect rect, int color, Canvas pDC) {
        painter.fillEllipse(rect, color, pDC);
    }

    @Override
    public void drawRadioText(String text, Rect rect, int color, Typeface typeface, Canvas pDC) {
        painter.drawTextToVCenter(text, null, false, rect, color, getSize(Type.RadioFontSize), typeface, pDC);
    }

    /**
     * Builds the rect from 0,0 to the list's own width and height, so the background is drawn in
     * the list's local coordinates whatever its position.
     */
    @Override
    public void drawListBackground(List list, Canvas pDC) {
        int nRadiusX = getSize(Type.ListBorderRadiusX);
        int nRadiusY = getSize(Type.ListBorderRadiusY);

        Rect rect = RectObjectPool.getRect(0, 0, list.getWidth(), list.getHeight());
        painter.fillRoundRect(rect, nRadiusX, nRadiusY, colorInfo.getListBackgroundColor(), pDC);
        RectObjectPool.releaseRect(rect);

    }

    /**
     * Hnc2015 selected and pressed items are square fills. The other two variants round them with
     * the ListContainerSelectedItem radii.
     */
    @Override
    public void drawListSelectedItemForHnc2015(Rect rc, Canvas pDC) {
        painter.fillRect(rc, colorInfo.getListSelectedBackgroundColor(), pDC);
    }

    @Override
    public void drawListSelectedItem(Rect rc, Canvas pDC) {
        painter.fillRoundRect(rc, getSize(Type.ListContainerSelectedItemRadiusX), getSize(Type.ListContainerSelectedItemRadiusY),
                colorInfo.getListSelectedBackgroundColor(), pDC);
        painter.outlineRoundRect(rc, getSize(Type.ListContainerSelectedItemRadiusX), getSize(Type.ListContainerSelectedItemRadiusY),
                getSize(Type.ListItemSelectedBorderThickness), colorInfo.getListSelectedBorderColor(), pDC);
    }

    @Override
    public void drawListPressedItemForHnc2015(Rect rc, Canvas pDC) {
        painter.fillRect(rc, colorInfo.getListPressedBackgroundColor(), pDC);
    }

    @Override
    public void drawListPressedItem(Rect rc, Canvas pDC) {
        painter.fillRoundRect(rc, getSize(Type.ListContainerSelectedItemRadiusX), getSize(Type.ListContainerSelectedItemRadiusY),
                colorInfo.getListPressedBackgroundColor(), pDC);
    }

    /**
     * Fills with the caller's color and adds a 1-pixel border in the indicator border color.
     */
    @Override
    public void drawColorButtonIndicator(int Color, Rect rc, Canvas pDC) {
        painter.fillRect(rc, Color, pDC);
        painter.outlineRect(rc, colorInfo.getColorButtonIndicatorBorderColor(), 1, pDC);
    }

    /**
     * The outline is drawn only when bFillColor is true; otherwise there is only the rounded fill.
     */
    @Override
    public void drawColorButtonPhoneButtonFillIndicator(boolean bFillColor, int nColor, Rect rc, Canvas pDC) {
        painter.fillRoundRect(rc, getSize(Type.ColorPickerCtrlItemRadiusX), getSize(Type.ColorPickerCtrlItemRadiusY), nColor, pDC);
        if (bFillColor) {
            painter.outlineRoundRect(rc, getSize(Type.ColorPickerCtrlItemRadiusX), getSize(Type.ColorPickerCtrlItemRadiusY),
                    getSize(Type.ColorPickerCtrlItemBorderThickness), colorInfo.getColorPickerItemBorderPhoneUIColor(), pDC);
        }
    }

    /**
     * Scales the whole bitmap into r through a pooled source rect that spans the bitmap.
     */
    @Override
    public void drawColorButtonIndicatorNone(Bitmap pBitmap, Rect r, Canvas pDC) {
        Rect rect = RectObjectPool.getRect(0, 0, pBitmap.getWidth(), pBitmap.getHeight());
        painter.drawImage(pBitmap, rect, r, pDC);
        RectObjectPool.releaseRect(rect);
    }

    @Override
    public void fillColorPickerCtrl(Rect rc, int color, Canvas pDC) {
        painter.fillRect(rc, color, pDC);
    }

    @Override
    public void drawColorPickerItem(int color, Rect rc, Canvas pDC) {
        painter.fillRect(rc, color, pDC);
    }

    @Override
    public void drawColorPickerRoundedItem(int color, Rect rc, Canvas pDC) {
        painter.fillRoundRect(rc, getSize(Type.ColorPickerCtrlItemRadiusX), getSize(Type.ColorPickerCtrlItemRadiusY), color, pDC);
    }

    /**
     * Draws two 1-pixel outlines: one on a rect grown by a pixel on each side in the outer
     * highlight color, and one on rc itself in the inner color. Example: rc 10,10,30,30 gives an
     * outer ring on 9,9,31,31.
     */
    @Override
    public void drawHighlightColorPickerItem(Rect rc, Canvas pDC) {
        Rect emRC = RectObjectPool.getRect(rc.left - 1, rc.top - 1, rc.right + 1, rc.bottom + 1);
        painter.outlineRect(emRC, colorInfo.getColorPickerItemOuterHighlightColor(), 1, pDC);
        painter.outlineRect(rc, colorInfo.getColorPickerItemInnerHighlightColor(), 1, pDC);
        RectObjectPool.releaseRect(emRC);
    }

}
