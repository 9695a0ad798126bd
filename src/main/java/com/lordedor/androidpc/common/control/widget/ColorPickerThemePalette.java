/*
 * Shows one row of a color palette as a horizontal strip, lets the user pick a cell by touch,
 * hover or the Left, Right and Enter keys, and reports hover previews and committed picks to a
 * ColorPickerCtrl.OnSelectColorChange listener. A ThemeColorPalette wrapper trims any palette to
 * row 0 and a skin-limited column count, and it feeds a ColorPaletteCtrl hosted in a
 * PaletteLinear. touchEventDown sets paletteCtrl's index from the pointer, and touchEvent_Up
 * commits paletteCtrl's touch-down row and column into positionRow and positionColumn. A hover
 * exit puts that committed cell back. A tooltip holding a color swatch follows the pointed cell,
 * placed from the item rect and the offset of the enclosing vertical scroll.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.ScrollManager;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.panel.VertScrollPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerThemePalette extends Linear implements View.OnHoverListener {

    public interface OnSelectColorChange {
        public void onUpdateView();

        public void onPreview(ColorPickerThemePalette colorPicker, LivePreviewData.State state, int color);

        public void onSelectColorChange(ColorPickerThemePalette colorPicker, int color);
    }

    /**
     * This is the row count the wrapper reports, so only row 0 of the wrapped palette is
     * reachable.
     */
    private static final int MIN_ROW_COUNT = 1;
    private ThemeColorPalette themeColorPalette;

    /**
     * Adapts any IColorPalette to a single-row view. With no palette it reports 0 rows, 0 columns
     * and the color -1. Otherwise it exposes row 0 and at most colCount columns.
     */
    class ThemeColorPalette implements IColorPalette {
        private IColorPalette palette = null;
        /**
         * This value is cached in setPalette and is not cleared when the palette becomes null, but
         * getColCount ignores it in that case.
         */
        private int colCount = 0;

        private ThemeColorPalette() {}

        @Override
        public int getRowCount() {
            if (palette == null) {
                return 0;
            }
            return MIN_ROW_COUNT;
        }

        @Override
        public int getColCount() {
            if (palette == null) {
                return 0;
            }
            return colCount;
        }

        @Override
        public int[] getContractionRowMap(int colIndex) {
            return null;
        }

        @Override
        public int[] getContractionColMap(int rowIndex) {
            return null;
        }

        @Override
        public boolean isUselessColor(int row, int col) {
            if (palette == null) {
                return false;
            }
            return palette.isUselessColor(row, col);
        }

        @Override
        public int getColor(int row, int col) {
            if (palette == null) {
                return -1;
            }
            // The range checks use this wrapper's own counts. So any row above 0, or any column
            // beyond the capped count, yields -1 even when the wrapped palette has that cell.
            if (0 > row || getRowCount() <= row) {
                return -1;
            }
            if (0 > col || getColCount() <= col) {
                return -1;
            }
            return palette.getColor(row, col);
        }

        public void setPalette(IColorPalette palette) {
            this.palette = palette;
            if (palette != null) {
                // The cap is the smaller of the skin's UI maximum and the palette's own column
                // count. If the skin allows 8 and the palette has 6, colCount is 6. If the skin
                // allows 5, the palette's last column is dropped.
                colCount = Math.min(ColorPalette.getMaxColCountInUI(ColorPickerThemePalette.this.getSkin()),
                        palette.getColCount());
            }
        }

        public IColorPalette getPalette() {
            return this.palette;
        }
    }

    private ColorPaletteCtrl paletteCtrl = null;
    private PaletteLinear palettePanel = null;
    private ToolTip tooltip = null;
    private ToolTipView tooltipView = null;
    /**
     * This is the sum of getTop() of the parents found between this view and parentScroll. It is
     * computed together with parentScroll, and showToolTip uses it to tell how far the scroll has
     * moved past this view.
     */
    private int viewOffset = 0;

    /**
     * The nearest enclosing vertical scroll panel, looked up lazily in showToolTip. While no panel
     * is found it stays null, and the lookup is repeated on every show.
     */
    private VertScrollPanel parentScroll = null;

    /**
     * touchEventDown sets this when the pointed cell differs from the previous one, so redraws
     * happen only on a change.
     */
    private boolean touchInvalidate = false;
    /**
     * This position is read from paletteCtrl after its touch-down row and column are set to -1.
     * getColorIndex returns it once paletteCtrl is null.
     */
    private ColorPaletteCtrl.PalettePosition emptyPalettePosition = null;
    private ColorPickerCtrl.OnSelectColorChange selectColorChangeListener = null;

    private IMnemonic mnemonic;
    /**
     * Holds the committed cell, -1 when there is none. setColorIndex and touchEvent_Up write it,
     * and eventHoverExit restores it into the control.
     */
    private int positionRow = -1;
    private int positionColumn = -1;

    private boolean focus;

    public ColorPickerThemePalette(Context context, ISkin skin, IColorPalette palette) {
        super(context, skin);
        setVert(false);

        setOnHoverListener(this);

        // The wrapper is handed to paletteCtrl before it holds a palette. Until setPalette runs,
        // it reports 0 rows and 0 columns.
        themeColorPalette = new ThemeColorPalette();

        palettePanel = new PaletteLinear(context, skin);
        paletteCtrl = new ColorPaletteCtrl(context, skin, themeColorPalette);
        themeColorPalette.setPalette(palette);

        paletteCtrl.setTouchDownColumn(-1);
        paletteCtrl.setTouchDownRow(-1);
        emptyPalettePosition = paletteCtrl.getColorIndex();

        palettePanel.setVert(true);
        palettePanel.attachControl(paletteCtrl);

        attachControl(palettePanel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tooltipView = new ToolTipView(context, skin);
        tooltip = new ToolTip(this, false);
        tooltip.setEnableCustomPosition(true);
    }

    /**
     * A vertical container that stretches every child to the width of the widest one.
     */
    class PaletteLinear extends Linear {
        public PaletteLinear(Context context, ISkin skin) {
            super(context, skin);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Children must be measured by super first, because the loops below read their
            // measured sizes.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int childCount = this.getChildCount();

            int maxWidth = 0;
            int maxHeight = 0;

            // Width is the widest child and height is the sum of the child heights. With children
            // of 100x20 and 80x30, the panel is 100 wide and 50 high before padding.
            for (int i = 0; i < childCount; i++) {
                View child = this.getChildAt(i);
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
                maxHeight += child.getMeasuredHeight();
            }

            // This second pass forces each child to exactly the common width while keeping its own
            // height, so the 80-wide child becomes 100 wide.
            for (int i = 0; i < childCount; i++) {
                View child = this.getChildAt(i);
                child.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
            }

            maxWidth += this.getPaddingLeft() + this.getPaddingRight();
            maxHeight += this.getPaddingTop() + this.getPaddingBottom();

            setMeasuredDimension(maxWidth, maxHeight);
        }
    }

    ;

    /**
     * Tooltip content: a fixed-size swatch label, centred in a horizontal row with equal padding
     * on all sides.
     */
    class ToolTipView extends Linear {
        private Label previewColorLabel;

        public ToolTipView(Context context, ISkin skin) {
            super(context, skin);
            setVert(false);
            previewColorLabel = new Label(context, skin);
            previewColorLabel.setWillNotDraw(false);
            int previewPadding = skin.getSize(SizeInfo.Type.ColorPickerToolTipPreviewPadding);
            attachControl(previewColorLabel,
                    skin.getSize(SizeInfo.Type.ColorPickerToolTipPreviewColorWidth),
                    skin.getSize(SizeInfo.Type.ColorPickerToolTipPreviewColorHeight));
            setPadding(previewPadding, previewPadding, previewPadding, previewPadding);
            setGravity(Gravity.CENTER);
        }

        public void setPreviewColor(int color) {
            previewColorLabel.setBackgroundColor(color);
        }

        @Override
        public void destroy() {
            super.destroy();
            // The null check and reset let a repeated destroy skip the label.
            if (previewColorLabel != null) {
                previewColorLabel.destroy();
                previewColorLabel = null;
            }
        }

        @Override
        public void invalidateView() {
            super.invalidateView();
        }
    }

;

    /**
     * Returns the palette the caller supplied, not the single-row wrapper. It is null after
     * setPalette(null).
     */
    public IColorPalette getColorPalette() {
        if (themeColorPalette != null) {
            return themeColorPalette.getPalette();
        }
        return null;
    }

    public void setColorPalette(IColorPalette palette) {
        themeColorPalette.setPalette(palette);
    }

    /**
     * Falls back to Color.WHITE once destroy has cleared paletteCtrl.
     */
    public int getColor() {
        if (paletteCtrl != null) {
            return paletteCtrl.getColor();
        }
        return Color.WHITE;
    }

    /**
     * Stores the cell where paletteCtrl places the color as the committed cell. Under RTL the
     * column is mirrored: with 6 columns, palette column 1 is stored as 4. This matches the
     * mirroring that previewColor and showToolTip apply when they read colors back. If no cell
     * matches, -1, -1 is committed.
     */
    public void setColor(int color) {
        paletteCtrl.setColor(color);
        ColorPaletteCtrl.PalettePosition index = paletteCtrl.getColorIndex();

        if (index != null) {
            if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
                setColorIndex(index.getRow(), paletteCtrl.getPaletteColCount() - 1 - index.getColumn());
            } else {
                setColorIndex(index.getRow(), index.getColumn());
            }
        } else {
            setColorIndex(-1, -1);
        }
        invalidate();
    }

    public ColorPaletteCtrl.PalettePosition getColorIndex() {
        if (paletteCtrl != null) {
            return paletteCtrl.getColorIndex();
        }
        return emptyPalettePosition;
    }

    /**
     * Sets the control's cell and the committed cell together, so a later hover exit restores this
     * one.
     */
    public void setColorIndex(int row, int column) {
        paletteCtrl.setColorIndex(row, column);
        positionRow = row;
        positionColumn = column;
        invalidate();
    }

    public void setColorPalettePosition(ColorPaletteCtrl.PalettePosition loc) {
        paletteCtrl.setColorPalettePosition(loc);
    }

    public int getTouchDownRow() {
        return paletteCtrl.getTouchDownRow();
    }

    public int getTouchDownColumn() {
        return paletteCtrl.getTouchDownColumn();
    }

    /**
     * Only one listener is held. A new one replaces the old one, and null stops both preview and
     * pick notifications.
     */
    public void SetOnSelectColorChange(ColorPickerCtrl.OnSelectColorChange l) {
        selectColorChangeListener = l;
    }

    public void setEmptyColor() {
        setColorIndex(-1, -1);
    }

    @Override
    public IMnemonic getMnemonic() {
        return mnemonic;
    }

    @Override
    public void setMnemonic(IMnemonic mnemonic) {
        this.mnemonic = mnemonic;
    }

    @Override
    public void getMnemonicList(List<IMnemonic> mnemonics) {
        // A mnemonic is offered only when it is set, the control is enabled and it is VISIBLE.
        if (mnemonic != null) {
            if (getControlEnabled()) {
                if (getControlVisible() == View.VISIBLE) {
                    mnemonics.add(mnemonic);
                }
            }
        }
    }

    @Override
    public void doMnemonic() {
        touchedKeyboardFocus(this, true);
    }

    @Override
    public Object keyboardProc(IKeyboardSupport.KeyType type) {
        // Left and Right are forwarded to paletteCtrl. A non-null result is returned and also
        // shows the tooltip at the focused cell with duration 5000. Enter is forwarded and then
        // commits, as a tap would. Every other key, and Enter too, returns null.
        switch (type) {
            case Left:
                if (paletteCtrl != null) {
                    Object ret = paletteCtrl.keyboardProc(type);
                    if (ret != null) {
                        showToolTip(paletteCtrl.getFocusedRow(), paletteCtrl.getFocusedColumn(),
                                5000);
                    }
                    return ret;
                }
                break;
            case Right:
                if (paletteCtrl != null) {
                    Object ret = paletteCtrl.keyboardProc(type);
                    if (ret != null) {
                        showToolTip(paletteCtrl.getFocusedRow(), paletteCtrl.getFocusedColumn(),
                                5000);
                    }
                    return ret;
                }
                break;
            case Enter:
                if (paletteCtrl != null) {
                    paletteCtrl.keyboardProc(type);
                    touchEvent_Up();
                }
                break;
        }
        return null;
    }

    @Override
    public boolean getKeyboardFocus() {
        return focus;
    }

    @Override
    public void setKeyboardFocus(boolean focus) {
        // Gaining focus runs initFoucsedControl. Losing focus unfocuses paletteCtrl and hides the
        // tooltip.
        if (focus && paletteCtrl != null) {
            initFoucsedControl();
        } else if (!focus && paletteCtrl != null) {
            paletteCtrl.setKeyboardFocus(false);
        }

        if (!focus) {
            hideToolTip();
        }

        this.focus = focus;
    }

    @Override
    public void destroy() {
        if (tooltip != null) {
            tooltip.destroy();
            tooltip = null;
        }
        if (tooltipView != null) {
            tooltipView.destroy();
            tooltipView = null;
        }

        parentScroll = null;
        selectColorChangeListener = null;

        paletteCtrl = null;
        emptyPalettePosition = null;

        if (mnemonic != null) {
            mnemonic.destroy();
            mnemonic = null;
        }

        super.destroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled control still returns true, consuming the event without acting on it.
        if (!this.isEnabled()) {
            return true;
        }
        checkCancelLivePreview(event);
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Down and move share one path: hit-test, then show the tooltip and live preview for a
        // valid cell, or cancel both when nothing is hit. Up cancels the preview, hit-tests the
        // release point and commits it. Other actions only hide the tooltip. Returning true keeps
        // the later events of the gesture coming to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchEventDown(x, y);
                if (paletteCtrl.getTouchDownRow() != -1
                        && paletteCtrl.getTouchDownColumn() != -1) {
                    showToolTip(paletteCtrl.getTouchDownRow(), paletteCtrl.getTouchDownColumn(), 0);
                    int previewColor = previewColor(paletteCtrl,
                            paletteCtrl.getTouchDownRow(),
                            paletteCtrl.getTouchDownColumn());
                    sendLivePreview(previewColor);
                } else {
                    cancelLivePreview();
                    hideToolTip();
                }
                if (touchInvalidate) {
                    invalidateView();
                }
                break;
            case MotionEvent.ACTION_UP:
                cancelLivePreview();
                // Hit-testing again at the release point makes the committed cell the one under
                // the finger at release, not the one from the last move.
                touchEventDown(x, y);
                touchEvent_Up();
                break;
            default:
                hideToolTip();
                break;
        }
        return true;
    }

    @Override
    public void setControlEnabled(boolean enabled) {
        this.setEnabled(enabled);
    }

    @Override
    public void setFrameListener(IFrameListener l) {
        super.setFrameListener(l);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        paletteCtrl.setEnabled(enabled);
    }

    @Override
    public void setContainerType(Attribute.ContainerType containerType) {
        super.setContainerType(containerType);
        if (paletteCtrl != null) {
            paletteCtrl.setContainerType(containerType);
        }
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {
        if (!this.isEnabled()) {
            return true;
        }

        checkCancelLivePreview(event);
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_HOVER_ENTER:
            case MotionEvent.ACTION_HOVER_MOVE:
                touchEventDown(x, y);
                // showToolTip rejects out-of-range cells itself, so it is called before the
                // validity check.
                showToolTip(paletteCtrl.getTouchDownRow(), paletteCtrl.getTouchDownColumn(), 0);
                if (touchInvalidate) {
                    invalidateView();
                }
                if (paletteCtrl.getTouchDownRow() != -1
                        && paletteCtrl.getTouchDownColumn() != -1) {
                    int previewColor = previewColor(paletteCtrl,
                            paletteCtrl.getTouchDownRow(),
                    paletteCtrl.getTouchDownColumn());
                    sendLivePreview(previewColor);
                } else {
                    hideToolTip();
                }
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                cancelLivePreview();
                eventHoverExit();
                hideToolTip();
                invalidateView();
                break;
            default:
                hideToolTip();
                invalidateView();
                break;
        }
        return true;
    }

    private void notifyHoverColorChange(LivePreviewData.State state, int color) {
        // Does nothing without a listener, so previews are sent only after SetOnSelectColorChange.
        if (selectColorChangeListener != null) {
            selectColorChangeListener.onPreview(this,state, color);
        }
    }

    public ColorPaletteCtrl.PalettePosition findColorPalettePosition(int color) {
        return paletteCtrl.findColorPalettePosition(color);
    }

    public void setPaletteColumn(int column) {
        // This limit is passed to paletteCtrl and is separate from the column cap the wrapper
        // takes from the skin in setPalette.
        paletteCtrl.setPaletteMaxColCount(column);
    }

    public void setPaletteRow(int row) {
        paletteCtrl.setPaletteMaxRowCount(row);
    }

    public void setPaletteSkinType(ColorPaletteCtrl.PaletteSkinType skinType) {
        if (paletteCtrl != null) {
            paletteCtrl.setPaletteSkinType(skinType);
        }
    }

    /**
     * Inside the view, touchInvalidate is first reset to false. A point that maps to a valid cell
     * then becomes paletteCtrl's index, and touchInvalidate is set if that cell changed. A point
     * that maps outside the grid returns early and leaves the old cell in place. Outside the view,
     * the index is cleared to -1, -1 and touchInvalidate keeps its previous value.
     */
    private void touchEventDown(int x, int y) {
        if (x >= 0 && getWidth() > x && y >= 0 && getHeight() > y) {
            touchInvalidate = false;
            ColorPaletteCtrl.PalettePosition touchPosition = paletteCtrl.touchCoordinateToPalettePosition(x, y);
            ColorPaletteCtrl.PalettePosition oldColor = paletteCtrl.getColorIndex();
            if (touchPosition.getColumn() < 0 || touchPosition.getRow() < 0) {
                return;
            }

            if (paletteCtrl.getPaletteColCount() > touchPosition.getColumn()
                    && paletteCtrl.getPaletteRowCount() > touchPosition.getRow()) {
            } else {
                return;
            }
            if (touchPosition.getColumn() != oldColor.getColumn() || touchPosition.getRow() != oldColor.getRow()) {
                touchInvalidate = true;
            }
            paletteCtrl.setColorIndex(touchPosition.getRow(), touchPosition.getColumn());
        } else {
            paletteCtrl.setColorIndex(-1, -1);
        }
    }

    /**
     * Pushes the committed cell back into every ColorPaletteCtrl child of palettePanel, replacing
     * the cell set while hovering.
     */
    private void eventHoverExit() {
        int childCount = palettePanel.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = palettePanel.getChildAt(i);
            if (child instanceof ColorPaletteCtrl) {
                ((ColorPaletteCtrl) child).setColorIndex(positionRow, positionColumn);
            }
        }
    }

    /**
     * A missing control, a useless cell or an out-of-range cell gives Color.TRANSPARENT. Under RTL
     * the column is mirrored before the palette is read: with 6 columns, col 0 reads palette
     * column 5.
     */
    private int previewColor(ColorPaletteCtrl paletteCtrl, int row, int col) {
        if (paletteCtrl == null) {
            return Color.TRANSPARENT;
        }
        if (paletteCtrl.isUselessColor(row, col)) {
            return Color.TRANSPARENT;
        }
        IColorPalette palette = paletteCtrl.getColorPalette();
        if (0 > row || paletteCtrl.getPaletteRowCount() <= row) {
            return Color.TRANSPARENT;
        }

        if (0 > col || paletteCtrl.getPaletteColCount() <= col) {
            return Color.TRANSPARENT;
        }
        int previewColor =
                LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL ? palette
                        .getColor(row, paletteCtrl.getPaletteColCount() - 1 - col)
                        : palette.getColor(row, col);
        return previewColor;
    }

    private void showToolTip(int row, int column, int duration) {
        if (tooltip == null || tooltipView == null) {
            return;
        }

        if(getSkin().isPhoneUI() || getSkin().isTabletNewUI() || getSkin().isSimpleUI()){ // phone, tablet new, simple UI에서는 tooltip 동작 안 함
            return;
        }

        if (paletteCtrl.isUselessColor(row, column)) {
            return;
        }
        // Colors come from the wrapped palette returned by getColorPalette, with the same RTL
        // column mirroring that previewColor applies.
        IColorPalette palette = getColorPalette();
        if (0 > row || paletteCtrl.getPaletteRowCount() <= row) {
            return;
        }
        if (0 > column || paletteCtrl.getPaletteColCount() <= column) {
            return;
        }

        int previewColor =
                LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL ? palette
                        .getColor(row, paletteCtrl.getPaletteColCount() - 1 - column)
                        : palette.getColor(row, column);

        tooltipView.setPreviewColor(previewColor);
        tooltipView.invalidateView();

        if (tooltip.getContent() == null) {
            tooltip.setContent(tooltipView);
        }

        Rect rectPosition = skin.getColorPickerPaletteItemRect(paletteCtrl, row, column);
        // The tooltip is centred horizontally on the item. With a rect from 40 to 80, a swatch
        // width of 20 and a padding of 4, the centre is 60, the tooltip width is 28 and the X
        // offset is 46.
        int widthCenter = ((rectPosition.right - rectPosition.left) / 2) + rectPosition.left;
        int customOffsetX =
                widthCenter - (skin.getSize(SizeInfo.Type.ColorPickerToolTipPreviewColorWidth)
                + skin.getSize(SizeInfo.Type.ColorPickerToolTipPreviewPadding) * 2) / 2;

        int customOffsetY =
                rectPosition.top - skin.getSize(SizeInfo.Type.ColorPickerToolTipPreviewCustomOffsetY);

        // On the first show, the code walks up to the nearest vertical scroll and sums the tops of
        // the parents it reports into viewOffset.
        if (parentScroll == null) {
            ArrayList<IControl> parents = new ArrayList<IControl>();
            parentScroll = ScrollManager.traceParentVerticalScroll(this,  parents);
            viewOffset = 0;
            for (IControl iControl : parents) {
                View view = ControlUtil.toView(iControl);
                viewOffset += view.getTop();
            }
        }

        int scrollOffset = 0;
        if (parentScroll != null) {
            scrollOffset = parentScroll.getScrollY();
            // Only scrolling past this view's offset shifts the tooltip. With viewOffset 100, a
            // scrollY of 150 moves it up by 50, while a scrollY of 80 does not move it.
            customOffsetY -= (scrollOffset > viewOffset ? scrollOffset - viewOffset : 0);
        }

        // The offsets are measured from the left edge, so gravity is TOP|LEFT and RTL handling is
        // turned off for placement.
        tooltip.setGravity(Gravity.TOP | Gravity.LEFT);
        tooltip.setOffsetX(customOffsetX);
        tooltip.setOffsetY(customOffsetY);
        tooltip.setIgnoreRTL(true);
        tooltip.onShow(duration);
    }

    private void hideToolTip() {
        if (tooltip != null) {
            tooltip.onHide();
        }
    }

    private void touchEvent_Up() {
        // Commits paletteCtrl's touch-down cell as the stored position, -1 included. The listener
        // is told, with a click sound, only for a real cell.
        positionRow = paletteCtrl.getTouchDownRow();
        positionColumn = paletteCtrl.getTouchDownColumn();

        if ((selectColorChangeListener != null)
                && (paletteCtrl.getTouchDownRow() != -1)
                && (paletteCtrl.getTouchDownColumn() != -1)) {
            playSoundEffect(SoundEffectConstants.CLICK);
            selectColorChangeListener.onSelectColorChange(this, paletteCtrl.getColor());

        }
        if (touchInvalidate) {
            invalidateView();
        }

        hideToolTip();
    }

    private void initFoucsedControl() {
        paletteCtrl.keyboardProc(IKeyboardSupport.KeyType.Init);
        paletteCtrl.setKeyboardFocus(true);
    }

    private void sendLivePreview(int cololr){
        notifyHoverColorChange(LivePreviewData.State.ColorPaletteHoverItem, cololr);
    }

    private void cancelLivePreview(){
        notifyHoverColorChange(LivePreviewData.State.LivePreviewExit,Color.TRANSPARENT);
    }

    private void checkCancelLivePreview(MotionEvent event){
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Hover exit and cancel always end the preview. Down and move end it only when the point
        // lies outside getLeft to getRight or getTop to getBottom. Other actions leave it running.
        if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT || event.getAction() == MotionEvent.ACTION_CANCEL) {
            cancelLivePreview();
        }else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            if (x < getLeft() || x > getRight() || y < getTop() || y > getBottom()) {
                cancelLivePreview();
            }
        }
    }
}
