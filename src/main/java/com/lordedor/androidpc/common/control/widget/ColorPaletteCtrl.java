/*
 * A custom Android View that shows a grid of colors from an IColorPalette and lets the user pick
 * one cell. The ISkin draws the grid, supplies item rectangles and sizes for measuring, and is
 * told the final width. Visible row and column counts come from the palette, cut down by
 * maxRowCount/maxColCount and then by contractionRow, which also remaps each visible row to a
 * source row. Columns are mirrored in RTL layout. Two cells are tracked: touchDownRow/Column is
 * the selection, kept in step with color by setColor and setColorIndex, and focusedRow/Column is
 * the keyboard cursor moved by keyboardProc. The remaining IControl members store framework values
 * or forward to the matching View properties.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;

import java.util.List;

/**
 * Both cell pairs use -1 (UNSELECT_INDEX) for "none". The constructor needs a non-null skin and
 * reads the palette, so both must be usable at construction.
 */
public class ColorPaletteCtrl extends View implements IControl {
    /**
     * Row/column pair returned by lookups and hit tests. It can hold -1/-1 to mean no cell, and as
     * an inner class each instance keeps a reference to its control.
     */
    public class PalettePosition {
        private int row;
        private int column;

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        public PalettePosition(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    /// <UNSELECT_INDEX>
    /// 컬러 팔레트에서 선택된 항목이 없음을 나타내는 값.
    /// </UNSELECT_INDEX>
    public static final int UNSELECT_INDEX = -1;

    /**
     * Used for drawing, item rectangles, minimum size and item width renewal. onDraw checks it for
     * null, but measuring and hit-testing call it directly.
     */
    private ISkin skin;
    private IColorPalette colorPalette;    /// <colorPalette>
                                           /// 컬러 팔레트
                                           /// <p/>
                                           /// - 컬러 팔레트에 대한 인스턴스를 보관한다.
                                           /// </colorPalette>
    private int maxRowCount = -1;        /// <maxRowCount>
                                         /// <p/>
                                         /// - colorPalette의 rowCount의 최대 값을 저장한다.
                                         /// - -1이면 제한이 없음을 의미한다.
                                         /// </maxRowCount>
    private int maxColCount = -1;        /// <maxColCount>
                                         /// <p/>
                                         /// - colorPalette의 colCount의 최대 값을 저장한다.
                                         /// - colorPalette의 colCount가 maxColCount보다 큰 경우 colorPalette의 colCount가 무시되고 maxColCount가 레이아웃에 적용된다.
                                         /// </maxColCount>
    private boolean recalcMinimumSize = true;        /// <recalcMinimumSize>
                                                     /// <p/>
                                                     /// - View에서 최소 크기를 재계산 해야하는지 플래그를 저장한다.
                                                     /// </recalcMinimumSize>

    public static enum PaletteSkinType {
        Normal,
        Abbreviation
    }

    /// <paletteSkinType>
    /// 팔레트 스킨 타입
    /// </paletteSkinType>
    private PaletteSkinType paletteSkinType = PaletteSkinType.Normal;

    /**
     * May hold a value found nowhere in the palette: setColor stores it anyway and leaves the
     * selection at UNSELECT_INDEX.
     */
    private int color;                    /// <color>
    /// 컬러
    /// <p/>
    /// - 컬러 값을 보관한다.
    /// </color>

    /// <touchDownRow>
    /// 컬러 팔레트에서 선택된 아이템의 행
    /// <p/>
    /// - 터치다운 된 중재의 행 번호를 가진다.
    /// </touchDownRow>
    private int touchDownRow = -1;
    /// <touchDownColumn>
    /// 컬러 팔레트에서 선택된 아이템의 열
    /// <p/>
    /// - 터치다운 된 중재의 열 번호를 가진다.
    /// </touchDownColumn>
    private int touchDownColumn = -1;

    /// <focusedRow>
    /// 컬러 팔레트에서 키보드로 포커스된 아이템의 행
    /// <p/>
    /// - 포커스된 중재의 행 번호를 가진다.
    /// </focusedRow>
    int focusedRow = -1;
    /// <focusedColumn>
    /// 컬러 팔레트에서 키보드로 포커스된 아이템의 열
    /// <p/>
    /// - 포커스된 중재의 열 번호를 가진다.
    /// </focusedColumn>
    int focusedColumn = -1;

    /// <contractionRow>
    /// Row를 축소 시킬 수량
    /// <p/>
    /// - 0인 경우 축소하지 않으며 1이상이면 rowCount가 축소된다.
    /// </contractionRow>
    private int contractionRow = 0;

    private IFrameListener frameListener;
    private IControlListener controlListener;

    private ChildElements childElements;    /// <childElements>
    /// AttributeMap 정보
    /// <p/>
    /// - xml에 정의된 Control을 생성하고 화면에 표시되기 전에 Control setAttribute에 필요한 정보를 저장
    /// </childElements>
    private Attribute.ContainerType containerType = Attribute.ContainerType.None;    /// <containerType>
    /// 컨테이너 유형
    /// - xml에 정의된 Control이 속한 컨테이너의 유형을 저장
    /// </containerType>
    private IView parent;    /// <parent>
    /// parent
    /// <p/>
    /// - childElement가 속한 parent
    /// </parent>
    private int controlWidth;
    private int controlHeight;
    /**
     * vertAlign and horizAlign are OR-ed together into the LinearLayout gravity whenever either
     * one changes.
     */
    private int vertAlign = Attribute.VertAlign.Top.getValue();
    private int horizAlign = Attribute.HorizAlign.Left.getValue();
    private String command;
    private IUpdater updater;
    private IOwnerDraw ownerDraw;
    private Attribute.ClosePopupByActor closePopupByActor = Attribute.ClosePopupByActor.All;
    /**
     * Keyboard focus flag toggled by setKeyboardFocus; getFocusedView does not consult it.
     */
    private boolean focus;

    private boolean doNotCareRtlLayout = false;    /// <doNotCareRtlLayout>
    /// 레이아웃 방향관계없이 보여줄 지 여부
    /// </doNotCareRtlLayout>

    private boolean needReloadRtlImage = false;    /// <needReloadRtlImage>
    /// 좌우에 이미지가 다른 컨트롤의 경우 RTL/LTR(레이아웃 방향)체크 상태값 비교
    /// </needReloadRtlImage>

    private IMnemonic mnemonic;        /// <mnemonic>
    /// mnemonic
    /// </mnemonic>

    private int[] itemColumnWidth; // 열별 너비


    /**
     * Order matters: the palette must be assigned before setDefaultValues, because
     * setColor(Color.BLACK) there searches it. The WRAP_CONTENT sizes set there are then used by
     * initLayoutParams.
     */
    public ColorPaletteCtrl(Context context, ISkin skin, IColorPalette colorPalette) {
        super(context);
        this.skin = skin;
        this.colorPalette = colorPalette;
        setDefaultValues();
        initColorPaletteCtrl();
    }

    public IControlListener getControlListener() {
        return controlListener;
    }

    public void setControlListener(IControlListener value) {
        this.controlListener = value;
    }

    public IFrameListener getFrameListener() {
        return frameListener;
    }

    public void setFrameListener(IFrameListener value) {
        // Once a non-null listener is stored, later calls are ignored; a null value leaves the
        // slot open for a later assignment.
        if (frameListener != null) return;

        this.frameListener = value;
    }

    public IColorPalette getColorPalette() {
        return colorPalette;
    }

    public void setColorPalette(IColorPalette value) {
        // Only marks the minimum size stale for the next onMeasure. The current selection indices
        // are neither revalidated nor recomputed.
        this.colorPalette = value;
        this.recalcMinimumSize = true;
    }

    public PaletteSkinType getPaletteSkinType() {
        return this.paletteSkinType;
    }

    public void setPaletteSkinType(PaletteSkinType value) {
        this.paletteSkinType = value;

        // The skin re-initializes its drawing state for the new type. measureWidth and
        // measureHeight also branch on the type.
        skin.initDrawColorPaletteCtrl(this);
    }

    public int getColor() {
        return this.color;
    }

    public void setColor(int value) {
        // If the selected cell already shows this value, the selection is kept even when the
        // palette lists the color more than once. For example, with white at (0,0) and at (2,3)
        // and (2,3) selected, the lookup below would otherwise jump to (0,0).
        if (0 <= this.touchDownRow && this.touchDownRow < getPaletteRowCount()
                && 0 <= this.touchDownColumn && this.touchDownColumn < getPaletteColCount()
                && getPaletteColor(this.touchDownRow, this.touchDownColumn) == value) return;

        // Row-major search over the visible grid in display coordinates; the first match wins.
        PalettePosition colorPalPos = findColorPalettePosition(value);
        if (colorPalPos != null) {
            this.touchDownRow = colorPalPos.getRow();
            this.touchDownColumn = colorPalPos.getColumn();
        } else {
            this.touchDownRow = UNSELECT_INDEX;
            this.touchDownColumn = UNSELECT_INDEX;
        }
        this.color = value;
        invalidate();
    }

    /**
     * Converts the stored display column back into the palette's own column order. For example,
     * with 8 columns in RTL, display column 0 is reported as column 7.
     */
    public PalettePosition getColorIndex() {
        if (this.touchDownRow == UNSELECT_INDEX || this.touchDownColumn == UNSELECT_INDEX) {
            return new PalettePosition(UNSELECT_INDEX, UNSELECT_INDEX);
        }

        if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
            return new PalettePosition(this.touchDownRow, getPaletteColCount() - 1 - this.touchDownColumn);
        } else {
            return new PalettePosition(this.touchDownRow, this.touchDownColumn);
        }
    }

    /**
     * Takes display coordinates, the same ones getPaletteColor reads, and sets color from that
     * cell. A negative row or column clears the selection.
     */
    public void setColorIndex(int value0, int value1) {
        // The counts are -1 only when no palette is set.
        if (getPaletteRowCount() < 0 || getPaletteColCount() < 0) {
            this.touchDownRow = UNSELECT_INDEX;
            this.touchDownColumn = UNSELECT_INDEX;
            return;
        }

        this.touchDownRow = value0;
        this.touchDownColumn = value1;

        if (0 <= this.touchDownRow && 0 <= this.touchDownColumn) {
            this.color = getPaletteColor(this.touchDownRow, this.touchDownColumn);
        } else {
            this.touchDownRow = UNSELECT_INDEX;
            this.touchDownColumn = UNSELECT_INDEX;
        }
        invalidate();
    }

    public void setColorPalettePosition(PalettePosition pos) {
        if (pos == null) return;

        // A null position is ignored instead of clearing the selection.
        setColorIndex(pos.getRow(), pos.getColumn());
    }

    public int getTouchDownRow() {
        return this.touchDownRow;
    }

    public void setTouchDownRow(int value) {
        // Raw setters: no range check and no redraw, unlike setColorIndex.
        this.touchDownRow = value;
    }

    public int getTouchDownColumn() {
        return this.touchDownColumn;
    }

    public void setTouchDownColumn(int value) {
        this.touchDownColumn = value;
    }

    public int getFocusedRow() {
        return this.focusedRow;
    }

    public void setFocusedRow(int value) {
        this.focusedRow = value;
    }

    public int getFocusedColumn() {
        return this.focusedColumn;
    }

    public void setFocusedColumn(int value) {
        // Out-of-range values snap to the last column. With 8 columns, both 10 and -1 give 7.
        if (0 <= value && value < getPaletteColCount())
            this.focusedColumn = value;
        else
            this.focusedColumn = getPaletteColCount() - 1;
    }

    public void setPaletteMaxColCount(int value) {
        // maxColCount of zero or less means no limit; see getPaletteColCount.
        this.maxColCount = value;
        this.recalcMinimumSize = true;
    }

    public void setPaletteMaxRowCount(int value) {
        this.maxRowCount = value;
        this.recalcMinimumSize = true;
    }

    /**
     * @return int
     * RTL 상태에서 사용하지 않는 열의 수량 반환
     * @hide
     */
    public int getRtlUselessColumnCnt() {
        // Number of the reserved maxColCount slots the palette does not fill, counted only in RTL.
        // With maxColCount 10 and a 7-column palette the result is 3. In LTR, or with no limit
        // (-1), it is 0.
        int resultCnt = 0;
        if (this.colorPalette != null && LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL
                && this.colorPalette.getColCount() < this.maxColCount) {
            resultCnt = this.maxColCount - this.colorPalette.getColCount();
        }
        return resultCnt;
    }

    public void setContractionRow(int value) {
        // Takes effect at once through getPaletteRowCount and getPaletteColor. It does not mark
        // the minimum size for recalculation.
        this.contractionRow = value;
    }

    public int getContractionRow() {
        return this.contractionRow;
    }

    public ISkin getSkin() {
        return skin;
    }

    public Context getViewContext() {
        return super.getContext();
    }

    public int getViewId() {
        return super.getId();
    }

    public void setViewId(int value) {
        super.setId(value);
    }

    public ChildElements getChildElements() {
        return this.childElements;
    }

    public void setChildElements(ChildElements value) {
        // A non-null but empty collection is ignored and the previous value stays; null clears it.
        if (value != null && value.getCount() <= 0) return;

        this.childElements = value;
    }

    public void createChildElements() {
        if (getChildElements() == null) return;
        if (getFrameListener() == null) return;

        // The frame listener builds the children from the stored elements. Dropping them
        // afterwards means this runs once per setChildElements.
        getFrameListener().createChildControl(this);
        this.childElements = null;
    }

    public void resetChildElements() {
        this.childElements = null;
    }

    public void onChangedDensity() {
        // Both minimums drop to zero. recalcMinimumSize() restores them only on an onMeasure after
        // a palette or max-count setter has set the flag.
        setMinimumWidth(0);
        setMinimumHeight(0);
    }

    public IView getParentView() {
        return this.parent;
    }

    public void setParentView(IView value) {
        this.parent = value;
    }

    public Attribute.ContainerType getContainerType() {
        return this.containerType;
    }

    public void setContainerType(Attribute.ContainerType value) {
        this.containerType = value;
    }

    public int getControlWidth() {
        return this.controlWidth;
    }

    public void setControlWidth(int value) {
        this.controlWidth = value;
    }

    public int getControlHeight() {
        return this.controlHeight;
    }

    public void setControlHeight(int value) {
        this.controlHeight = value;
    }

    public int getControlVertAlign() {
        return this.vertAlign;
    }

    public void setControlVertAlign(int value) {
        Attribute.VertAlign.isValid(value);
        // The cast relies on the LinearLayout.LayoutParams installed by initLayoutParams. Gravity
        // is rebuilt from both stored alignments, so each setter keeps the other's value.
        this.vertAlign = value;

        ((LinearLayout.LayoutParams) getLayoutParams()).gravity = this.vertAlign | this.horizAlign;
    }

    public int getControlHorizAlign() {
        return this.horizAlign;
    }

    public void setControlHorizAlign(int value) {
        Attribute.HorizAlign.isValid(value);
        this.horizAlign = value;

        ((LinearLayout.LayoutParams) getLayoutParams()).gravity = this.vertAlign | this.horizAlign;
    }

    public int getControlVisible() {
        return super.getVisibility();
    }

    public void setControlVisible(int value) {
        Attribute.Visible.isValid(value);

        super.setVisibility(value);
    }

    public float getControlX() {
        return super.getX();
    }

    public void setControlX(float value) {
        super.setX(value);
    }

    public float getControlY() {
        return super.getY();
    }

    public void setControlY(float value) {
        super.setY(value);
    }

    public boolean getControlEnabled() {
        return super.isEnabled();
    }

    public void setControlEnabled(boolean value) {
        setEnabled(value);
    }

    public boolean isControlSelected() {
        return super.isSelected();
    }

    public void setControlSelected(boolean value) {
        super.setSelected(value);
    }

    public float getControlAlpha() {
        return super.getAlpha();
    }

    public void setControlAlpha(float value) {
        super.setAlpha(value);
    }

    public int getControlPaddingLeft() {
        // Left and right map to start and end padding, so in RTL "left" is the right-hand side.
        return super.getPaddingStart();
    }

    public int getControlPaddingTop() {
        return super.getPaddingTop();
    }

    public int getControlPaddingRight() {
        return super.getPaddingEnd();
    }

    public int getControlPaddingBottom() {
        return super.getPaddingBottom();
    }

    public void setControlPadding(int left, int top, int right, int bottom) {
        super.setPaddingRelative(left, top, right, bottom);
    }

    public int getControlMarginLeft() {
        // getMargin casts the layout params to MarginLayoutParams. setControlMargin edits them in
        // place without requesting a new layout.
        return getMargin().leftMargin;
    }

    public int getControlMarginTop() {
        return getMargin().topMargin;
    }

    public int getControlMarginRight() {
        return getMargin().rightMargin;
    }

    public int getControlMarginBottom() {
        return getMargin().bottomMargin;
    }

    public void setControlMargin(int left, int top, int right, int bottom) {
        getMargin().setMargins(left, top, right, bottom);
    }

    public String getCommand() {
        return this.command;
    }

    public void setCommand(String value) {
        this.command = value;
    }

    public IUpdater getUpdater() {
        return this.updater;
    }

    public void setUpdater(IUpdater value) {
        this.updater = value;
    }

    public IOwnerDraw getOwnerDraw() {
        return this.ownerDraw;
    }

    public void setOwnerDraw(IOwnerDraw value) {
        this.ownerDraw = value;
    }

    public Attribute.ClosePopupByActor getClosePopupByActor() {
        return this.closePopupByActor;
    }

    public void setClosePopupByActor(Attribute.ClosePopupByActor value) {
        this.closePopupByActor = value;
    }

    public boolean getDoNotCareRtlLayout() {
        return this.doNotCareRtlLayout;
    }

    public void setDoNotCareRtlLayout(boolean value) {
        this.doNotCareRtlLayout = value;
    }

    public boolean getNeedReloadRtlImage() {
        return this.needReloadRtlImage;
    }

    public void setNeedReloadRtlImage(boolean value) {
        this.needReloadRtlImage = value;
    }

    public void setPopupDismissed() {
    }

    public IMnemonic getMnemonic() {
        return this.mnemonic;
    }

    public void setMnemonic(IMnemonic value) {
        this.mnemonic = value;
    }

    public void getMnemonicList(List<IMnemonic> mnemoniclist) {
        // Only enabled, visible controls offer their mnemonic.
        if (this.mnemonic != null && getControlEnabled() && getControlVisible() == View.VISIBLE)
            mnemoniclist.add(this.mnemonic);
    }

    public void doMnemonic() {
        // Behaves like a touch: takes keyboard focus and reports it to the parent.
        touchedKeyboardFocus(this, true);
    }

    public IView getFocusedView() {
        return this.focus ? null : null;
    }

    /**
     * Returning this keeps focus inside the grid; returning null tells the caller focus has left.
     * Left/Right wrap around the columns, while Up/Down leave the grid past the first or last row.
     * When no cell is focused yet, any arrow key only sets the cursor to (0,0).
     */
    public Object keyboardProc(IKeyboardSupport.KeyType keyType) {
        Object resObj = null;
        switch (keyType) {
            case Left: {
                if (!initKeyboardFocus()) {
                    // Adding the column count before the modulo avoids a negative result. With 8
                    // columns, column 0 goes to (0-1+8)%8 = 7.
                    this.focusedColumn = (this.focusedColumn - 1 + getPaletteColCount()) % getPaletteColCount();
                }
                resObj = this;
                break;
            }
            case Up: {
                if (!initKeyboardFocus()) {
                    this.focusedRow--;
                    if (this.focusedRow < 0) {
                        // Stepping above row 0 clears the row and hands focus back to the caller.
                        this.focusedRow = -1;
                        resObj = null;
                    } else {
                        resObj = this;
                    }
                } else {
                    resObj = this;
                }
                break;
            }
            case Right: {
                if (!initKeyboardFocus()) {
                    this.focusedColumn = (this.focusedColumn + 1) % getPaletteColCount();
                }
                resObj = this;
                break;
            }
            case Down: {
                if (!initKeyboardFocus()) {
                    this.focusedRow++;
                    // Stepping past the last visible row clears the row and returns null, like Up
                    // at the top.
                    if (getPaletteRowCount() <= this.focusedRow) {
                        this.focusedRow = -1;
                        resObj = null;
                    } else {
                        resObj = this;
                    }
                } else {
                    resObj = this;
                }
                break;
            }
            case Enter: {
                // Selects the focused cell. If the cursor was never set, setColorIndex receives -1
                // and clears the selection.
                setColorIndex(this.focusedRow, this.focusedColumn);
                resObj = null;
                break;
            }
        }

        // Redraws only when focus stays in this control.
        if (resObj == this) invalidateView();
        return resObj;
    }

    public boolean getKeyboardFocus() {
        return this.focus;
    }

    public void setKeyboardFocus(boolean value) {
        // Losing focus resets the cursor, so the next gain starts at (0,0). Gaining focus keeps
        // any cell that is still set.
        if (!value) {
            this.focusedRow = -1;
            this.focusedColumn = -1;
        } else {
            initKeyboardFocus();
        }

        this.focus = value;
        invalidateView();
    }

    public void touchedKeyboardFocus(IView view, boolean focus) {
        setKeyboardFocus(focus);

        // Only gaining focus is passed up to the parent. The view argument is not used.
        if (focus && this.parent != null) {
            this.parent.touchedKeyboardFocus(this, focus);
        }
    }

    public void destroy() {
        // Releases references and destroys the mnemonic. The skin and palette are cleared as well,
        // so measuring and hit-testing need a fresh instance.
        this.parent = null;
        this.skin = null;
        this.controlListener = null;
        this.frameListener = null;
        this.colorPalette = null;
        this.command = null;
        this.updater = null;
        this.ownerDraw = null;

        if (this.mnemonic != null) {
            mnemonic.destroy();
            mnemonic = null;
        }

        setOnHoverListener(null);
    }

    public IView findById(int viewId) {
        // Apart from the id match, it only builds any pending child elements and returns null.
        if (getViewId() == viewId) return this;

        createChildElements();

        return null;
    }

    public void invalidateView() {
        invalidate();
    }

    public void updateView(int msg) {
        // Redraws only when an updater handled the message.
        if (getUpdater() != null) {
            getUpdater().updateView(this, msg);
            invalidateView();
        }
    }

    public void changeResource() {
    }

    public void onChangeBTKeyboard(boolean connected) {
    }

    public void onTrimMemoryUiHidden() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An owner-draw handler replaces skin drawing entirely.
        if (getOwnerDraw() != null) {
            getOwnerDraw().paint(this, canvas);
            return;
        }

        if (this.skin != null) this.skin.drawColorPickerPaletteCtrl(this, canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Minimum sizes must be current before measuring, because measureWidth compares against
        // getMinimumWidth.
        if (this.recalcMinimumSize) {
            recalcMinimumSize();
            this.recalcMinimumSize = false;
        }

        int height = measureHeight(heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);

        // Width stays UNSPECIFIED only when the parent left it open and measureWidth gave 0
        // (MATCH_PARENT with no minimum). super then uses View's default size. Height is always
        // passed as EXACTLY.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED || width != 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

        // The skin recomputes item widths from the final width, but only when the parent
        // constrained it.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED)
            skin.renewColorPickerPaletteItemWidth(this, getMeasuredWidth());
    }

    public void setEnabled(boolean value) {
        super.setEnabled(value);
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        // Click actions are reported as not handled instead of reaching View's default click
        // handling.
        if (AccessibilityNodeInfo.ACTION_CLICK == action) {
            return false;
        }
        return super.performAccessibilityAction(action, arguments);
    }

    /**
     * Display coordinates in row-major order. Returns null when no cell matches, including when no
     * palette is set (the -1 counts skip the loops).
     */
    public PalettePosition findColorPalettePosition(int color) {
        for (int row = 0; row < getPaletteRowCount(); row++) {
            for (int col = 0; col < getPaletteColCount(); col++) {
                if (getPaletteColor(row, col) == color) return new PalettePosition(row, col);
            }
        }

        return null;
    }

    /**
     * Example: 10 palette rows, maxRowCount 6 and contractionRow 3 give 3. A contractionRow at or
     * above the count left after maxRowCount is ignored.
     */
    public int getPaletteRowCount() {
        if (this.colorPalette == null) return -1;

        int rowCount = this.colorPalette.getRowCount();
        if (0 < this.maxRowCount && this.maxRowCount < this.colorPalette.getRowCount()) rowCount = this.maxRowCount;
        if (0 < this.contractionRow && this.contractionRow < rowCount) rowCount = this.contractionRow;

        return rowCount;
    }

    public int getPaletteColCount() {
        if (this.colorPalette == null) return -1;

        // A limit of zero or less, or one not below the palette's count, leaves the palette's own
        // column count.
        if (0 < this.maxColCount && this.maxColCount < this.colorPalette.getColCount()) {
            return this.maxColCount;
        } else {
            return this.colorPalette.getColCount();
        }
    }

    public boolean isUselessColor(int row, int column) {
        if (this.colorPalette != null)
            return this.colorPalette.isUselessColor(row, column);

        return false;
    }

    /**
     * Takes display coordinates. Out-of-range cells, or no palette, give 0. The row passes through
     * the contraction mapping, and in RTL the column is mirrored: with 8 columns, display column 0
     * reads palette column 7.
     */
    public int getPaletteColor(int row, int column) {
        if (this.colorPalette == null) return 0;
        if (0 > row || getPaletteRowCount() <= row) return 0;
        if (0 > column || getPaletteColCount() <= column) return 0;

        int resultRow = row;
        int resultColumn = column;

        if (0 < this.contractionRow) {
            resultRow = convertToContractionRow(row);
        }

        if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
            return this.colorPalette.getColor(resultRow, getPaletteColCount() - 1 - column);
        } else {
            return this.colorPalette.getColor(resultRow, resultColumn);
        }
    }

    public void setItemColumnWidth(int[] value) {
        if (value != null) {
            // Stores a copy of the array, but the getter hands back the stored array itself.
            this.itemColumnWidth = value.clone();
        } else {
            this.itemColumnWidth = null;
        }
    }

    public final int[] getItemColumnWidth() {
        return this.itemColumnWidth;
    }

    private void initColorPaletteCtrl() {
        initLayoutParams();

        skin.initDrawColorPaletteCtrl(this);
    }

    private void initLayoutParams() {
        // LinearLayout.LayoutParams are required by the alignment setters, and getMargin needs
        // their MarginLayoutParams base.
        setLayoutParams(new LinearLayout.LayoutParams(this.controlWidth, this.controlHeight));
    }

    private void setDefaultValues() {
        this.controlWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.controlHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        setControlPadding(0, 0, 0, 0);
        setVisibility(View.VISIBLE);
        // Runs last, after the size fields, so the initial selection lands on a black cell if the
        // palette has one.
        setColor(Color.BLACK);
    }

    /**
     * Hit-tests each visible cell against the skin's item rectangle and returns -1/-1 on a miss.
     * The break leaves only the column loop, so later rows are still scanned and the last matching
     * row wins.
     */
    public PalettePosition touchCoordinateToPalettePosition(int x, int y) {
        int row = getPaletteRowCount();
        int column = getPaletteColCount();
        int paletteRow = -1;
        int paletteColumn = -1;

        Rect rRect;
        for (int iRow = 0; iRow < row; iRow++) {
            for (int jCol = 0; jCol < column; jCol++) {
                rRect = skin.getColorPickerPaletteItemRect(this, iRow, jCol);

                if (rRect.contains(x, y)) {
                    paletteRow = iRow;
                    paletteColumn = jCol;
                    break;
                }
            }
        }

        return new PalettePosition(paletteRow, paletteColumn);
    }

    /**
     * Natural width is the right edge of the bottom-right visible item plus end padding. The row
     * index is capped by the raw palette count, and negative indices are raised to 0.
     */
    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int rowMaxIdx = Math.min(getPaletteRowCount(), this.colorPalette.getRowCount()) - 1;
        if (rowMaxIdx <= 0) rowMaxIdx = 0;
        int colMaxIdx = getPaletteColCount() - 1;
        if (colMaxIdx <= 0) colMaxIdx = 0;

        ViewGroup.LayoutParams param = getLayoutParams();

        switch (widthMode) {
            case MeasureSpec.EXACTLY: {
                result = widthSize;
                break;
            }
            case MeasureSpec.AT_MOST: {
                // Example: item right edge 300, padding 8, AT_MOST 250. With WRAP_CONTENT this
                // gives min(308, 250) = 250, then it is raised to the minimum width if that is
                // larger. A fixed-pixel width keeps 308.
                result = skin.getColorPickerPaletteItemRect(this, rowMaxIdx, colMaxIdx).right + getControlPaddingRight();
                if (param == null) result = Math.min(result, widthSize);
                else if (param.width == ViewGroup.LayoutParams.WRAP_CONTENT) result = Math.min(result, widthSize);
                else if (param.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    result = widthSize;
                    // Abbreviation skin with MATCH_PARENT takes the whole available width and
                    // skips the minimum-width floor.
                    if (getPaletteSkinType() == PaletteSkinType.Abbreviation) {
                        break;
                    }
                }

                if (result < getMinimumWidth()) result = getMinimumWidth();
                break;
            }
            case MeasureSpec.UNSPECIFIED: {
                result = skin.getColorPickerPaletteItemRect(this, rowMaxIdx, colMaxIdx).right + getControlPaddingRight();

                if (param != null && param.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    // MATCH_PARENT has nothing to match under UNSPECIFIED, so the width falls back
                    // to the minimum, which onMeasure leaves unspecified if it is 0.
                    result = 0;
                }

                if (result < getMinimumWidth()) result = getMinimumWidth();
                break;
            }
        }

        return result;
    }

    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int rowMaxIdx = Math.min(getPaletteRowCount(), this.colorPalette.getRowCount()) - 1;
        if (rowMaxIdx <= 0) rowMaxIdx = 0;
        int colMaxIdx = getPaletteColCount() - 1;
        if (colMaxIdx <= 0) colMaxIdx = 0;

        switch (heightMode) {
            case MeasureSpec.EXACTLY: {
                result = heightSize;
                break;
            }
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED: {
                // Abbreviation uses a fixed skin height regardless of rows. Otherwise the bottom
                // item edge plus bottom padding is used, not capped by the AT_MOST size.
                if (getPaletteSkinType() == PaletteSkinType.Abbreviation) {
                    result = skin.getSize(SizeInfo.Type.ColorPaletteCtrlAbbreviationMinHeight);
                } else {
                    result = skin.getColorPickerPaletteItemRect(this, rowMaxIdx, colMaxIdx).bottom
                            + getControlPaddingBottom();
                }
                break;
            }
        }

        return result;
    }

    private ViewGroup.MarginLayoutParams getMargin() {
        return (ViewGroup.MarginLayoutParams) getLayoutParams();
    }

    /**
     * Sets each unset coordinate to 0 on its own. It returns true if either was unset, which tells
     * keyboardProc to skip the move for that key.
     */
    private boolean initKeyboardFocus() {
        boolean nocusSet = false;
        if (this.focusedRow < 0) {
            this.focusedRow = 0;
            nocusSet = true;
        }
        if (this.focusedColumn < 0) {
            this.focusedColumn = 0;
            nocusSet = true;
        }

        return nocusSet;
    }

    /**
     * Uses the same clamped bottom-right indices as measuring. It clears the flag itself, so
     * onMeasure's own reset is redundant.
     */
    private void recalcMinimumSize() {
        int rowMaxIdx = Math.min(getPaletteRowCount(), this.colorPalette.getRowCount()) - 1;
        if (rowMaxIdx <= 0) rowMaxIdx = 0;
        int colMaxIdx = getPaletteColCount() - 1;
        if (colMaxIdx <= 0) colMaxIdx = 0;

        Size minSize = skin.getColorPickerPaletteMinimumSize(this, rowMaxIdx, colMaxIdx);

        setMinimumWidth(minSize.getWidth());
        setMinimumHeight(minSize.getHeight());

        this.recalcMinimumSize = false;
    }

    /**
     * Maps a visible row to a palette row. A palette-supplied map indexed by visible row takes
     * priority. Otherwise rows 0 and 1 map to themselves, and the rest spread evenly so the last
     * visible row lands on the last palette row.
     */
    private int convertToContractionRow(int row) {
        int convertRow = row;
        if (this.contractionRow <= 0) return convertRow;

        if (this.colorPalette != null) {
            int[] rowMap = this.colorPalette.getContractionRowMap(getContractionRow());
            if (rowMap != null) {
                convertRow = rowMap[row];
                return convertRow;
            }
        }

        if (row == 0 || contractionRow == 1) return 0;
        else if (row == 1 || contractionRow == 2) return 1;
        else {
            int rowCount = this.colorPalette.getRowCount();
            // Example: 10 palette rows and contractionRow 4. Row 2 gives (8/2)*1+1 = 5 and row 3
            // gives 4*2+1 = 9, the last palette row.
            float convertTmp = ((float) (rowCount - 2) / (float) (contractionRow - 2)) * (float) (row - 1) + 1;
            convertRow = (int) convertTmp;
            // Keeps float rounding from producing an index past the last palette row.
            if (rowCount <= convertRow) convertRow = rowCount - 1;
            return convertRow;
        }
    }
}
