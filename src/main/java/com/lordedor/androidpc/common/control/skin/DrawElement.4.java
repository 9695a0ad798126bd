package com.lordedor.androidpc.common.control.skin;

import android.graphics.Canvas;
import android.graphics.Rect;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.util.RectObjectPool;

/**
 * Draws button backgrounds for the toolbox, toolbar and small controls from a drawStatus bit set,
 * using painter for shapes and colorInfo for colors. Both fields must be non-null before any draw
 * method runs, or the first paint call throws NullPointerException.
 */
public class DrawElement implements IDrawElement {
    private IPainter painter;
    private IColorInfo colorInfo;

    /**
     * 툴박스 버튼 하나를 그린다.
     */
    @Override
    public void drawToolBoxButtonLandscape(Rect destRect, int cellWidth, int drawStatus, Canvas c) {
        // The else-if chain sets the priority when several flags are set at once: Disabled, then
        // Pressed, then Hover, then Focus, then Selected, then PopupOpened. A disabled toolbox
        // button paints nothing, so whatever is behind it shows through.
        if ((drawStatus & Attribute.DrawStatus.Disabled.getValue()) != 0) {
            return;
        }
        else if ((drawStatus & Attribute.DrawStatus.Pressed.getValue()) != 0) {
            // CommandPressed and LinkPressed split the button into a main part and a trailing cell
            // of cellWidth. The two branches swap which part gets the clicked color and which gets
            // the 2nd color. For example, with left=0, right=100 and cellWidth=20, the main part
            // spans 0..80 and the cell spans 80..100.
            if ((drawStatus & Attribute.DrawStatus.CommandPressed.getValue()) != 0) {
                // The pooled rect starts from destRect's bounds. It is reshaped between the two
                // fills and must go back through releaseRect before leaving the branch.
                Rect r = RectObjectPool.getRect(destRect);
                r.right = destRect.right - cellWidth;
                painter.fillRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), colorInfo.getToolboxButtonClickedBackgroundColor(), c);
                // The second part starts where the first ended, so the two fills meet with no gap
                // and no overlap.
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
            // A plain fill is drawn only when the helper returns false. When it returns true, it
            // has already painted the button.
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
        // Order matters: the rectangular background goes down first, then the rounded face, then
        // the border on top. Drawing the border earlier would let the fill cover it.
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
        // Toolbar buttons use rounded corners. The same radii and border thickness apply to every
        // state below.
        int buttonRadiusX = getSize(SizeInfo.Type.ToolBarChildRadiusX);
        int buttonRadiusY = getSize(SizeInfo.Type.ToolBarChildRadiusY);
        int thickness = getSize(SizeInfo.Type.ToolBarChildBorderThickness);
        if ((drawStatus & Attribute.DrawStatus.Disabled.getValue()) != 0) {
            painter.fillRoundRect(destRect, buttonRadiusX, buttonRadiusY, colorInfo.getButtonBackgroundColor(), c);
        }
        else if ((drawStatus & Attribute.DrawStatus.Pressed.getValue()) != 0) {
            if ((drawStatus & Attribute.DrawStatus.CommandPressed.getValue()) != 0) {
                // The main part loses ButtonExpanderRangeWidth from its right edge, and the
                // expander takes that strip. For example, with left=0, right=120 and a width of
                // 24, the parts are 0..96 and 96..120.
                Rect r = RectObjectPool.getRect(destRect);
                r.right -= getSize(SizeInfo.Type.ButtonExpanderRangeWidth);
                // The two halves pass complementary flag sets, (true,false,false,true) and
                // (false,true,true,false), to fillRoundRect. RTL swaps which half gets which set,
                // so the pairing follows the layout direction.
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
                // The rect is returned to the pool only after both halves are drawn, because the
                // second half is built by mutating the same object.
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
            // When the two-part helper returns false, the focused button is filled with the hover
            // color and then outlined. The outline must come after the fill so it stays visible.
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
            // This branch covers every remaining state, including no flags at all. PopupOpened
            // gets the checked look with a border. Anything else gets the plain button background.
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
      // In the Disabled branch, nothing is painted. The only call is applyLayoutDirection, and its
      // result is not used.
      if ((drawStatus & Attribute.DrawStatus.Disabled.getValue()) != 0) {
          applyLayoutDirection(destRect, c.getWidth(), c.getHeight());
      } 
      else if ((drawStatus & Attribute.DrawStatus.Pressed.getValue()) != 0) {
          if ((drawStatus & Attribute.DrawStatus.CommandPressed.getValue()) != 0) {
              Rect r = RectObjectPool.getRect(destRect);
              // The pushed split uses WorkspaceItemNavigationExpanderSize as the width of the
              // trailing part, not ButtonExpanderRangeWidth as the toolbar does.
              r.right = destRect.right - getSize(SizeInfo.Type.WorkspaceItemNavigationExpanderSize);
              // r is reassigned to whatever applyLayoutDirection returns. The next two lines then
              // set left and right on that returned rect before the second fill.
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
          // With TwoPartPopupOpened, the whole button is first filled with the 2nd color. Then
          // only the expander strip is repainted in the pushed color on top, so the draw order
          // must stay as is.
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
        // The small control button follows the toolbar's rounded, two-part scheme. The differences
        // are the phone UI background for the disabled and idle states, and a bordered expander
        // when a two-part popup is open.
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
                // The main part is filled with the 2nd clicked color. The expander is drawn as a
                // border-colored shape with a smaller checked-color shape inside it, which leaves
                // a ring.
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
                    // Shrinking the rect and both radii by thickness keeps the inner curve
                    // parallel to the outer one. For example, with thickness 2 and a radius of 8,
                    // the inner radius is 6 and the ring is 2 pixels wide on every side. A
                    // thickness larger than the radius would give a negative inner radius.
                    r.inset(thickness, thickness);
                    if (isRTL()) {
                        painter.fillRoundRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), 
                                buttonRadiusX - thickness, buttonRadiusY - thickness, true, false, false, true, colorInfo.getToolbarButtonToggleCheckedBackgroundColor(), c);
                    } else {
                        painter.fillRoundRect(applyLayoutDirection(r, c.getWidth(), c.getHeight()), 
                                buttonRadiusX - thickness, buttonRadiusY - thickness, false, true, true, false, colorInfo.getToolbarButtonToggleCheckedBackgroundColor(), c);
                    }
                    // Released only after the inset fill, because the inset fill still reads r.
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

}
