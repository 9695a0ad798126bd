package com.lordedor.androidpc.common.control.skin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.CheckView;
import com.lordedor.androidpc.common.control.widget.ExpandButton;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.ListView;
import com.lordedor.androidpc.common.control.widget.SymbolTextView;
import com.lordedor.androidpc.common.control.widget.TreeItemImageView;
import com.lordedor.androidpc.common.control.widget.TreeItemTextView;
import com.lordedor.androidpc.common.control.widget.TreeLineView;
import com.lordedor.androidpc.common.control.widget.TreeList;
import com.lordedor.androidpc.common.control.widget.TreeListView;

/**
 * Skin turns SizeInfo metrics into paddings, minimum sizes and layout rectangles, and leaves all
 * actual painting to drawElement. Every rectangle taken from RectObjectPool in a draw method is
 * released before that method returns, so drawElement must not keep any Rect it is handed.
 */
public class Skin implements ISkin {

	private IDrawElement drawElement;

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
}
