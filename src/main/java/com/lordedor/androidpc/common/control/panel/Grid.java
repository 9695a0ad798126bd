/*
 * Lays out a table of controls on top of Android's GridLayout: column definitions (ColDef) are
 * added with addColDef, then rows (IRow) with addRow, and controls are placed into a row's next
 * free cell with addColumn. Lifecycle calls such as resource, density, memory-trim and
 * keyboard-mode changes, as well as view updates, are passed down to every row and then to every
 * column definition. Keyboard navigation keeps one focused row in focused and focusedIndex and
 * walks the rows in order for Tab or in reverse for ShiftTab. onMeasure sizes every cell from its
 * control's own size, then spreads leftover exact space across MATCH_PARENT columns before
 * GridLayout's own measure runs. Children can be built lazily through the frame listener from
 * stored ChildElements, and destroy must come last because it nulls the lists the other methods
 * iterate.
 */
package com.lordedor.androidpc.common.control.panel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IGrid;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IRow;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.exception.OutOfRangeException;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.ControlKeyboardUtil;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.widget.Label;

import java.util.ArrayList;
import java.util.List;

public class Grid extends GridLayout implements IGrid {
    private String command;
    private IUpdater updater;
    private IOwnerDraw ownerDraw;
    private IMnemonic mnemonic;

    /**
     * Returns the live row list, not a copy, so changes made through it also change what
     * getRowCount, keyboard navigation and onMeasure see.
     */
    public List<IRow> getChildren() {
        return children;
    }

    /**
     * Unlike getRow, an index outside 0..size-1 (including a negative one) does not throw: it is
     * logged and null is returned, so callers must handle null.
     */
    public IRow getChild(int childIndex) {
        if (0 <= childIndex && childIndex < children.size()) {
            return children.get(childIndex);
        } else {
            DebugLog.d("Control", getClass().getName() + " index[" + childIndex + "] is not in this bound");
            return null;
        }
    }
    /*************************************
     *************************************
     ******   IView                   ****
     *************************************
     *************************************/
    private IView parent;
    /**
     * Skin handed in by the constructor; addRow(int) passes it to each new Row, and destroy sets
     * it to null.
     */
    private ISkin skin;
    private IFrameListener frameListener;
    /**
     * Pending description of children that have not yet been built; while it is non-null the
     * propagation methods below skip the rows and column definitions.
     */
    private ChildElements childElements;

    @Override
    public ISkin getSkin() {
        return skin;
    }

    @Override
    public Context getViewContext() {
        return this.getContext();
    }

    @Override
    public int getViewId() {
        return getId();
    }

    @Override
    public void setViewId(int id) {
        setId(id);
    }

    public IFrameListener getFrameListener() {
        return frameListener;
    }

    /**
     * Set-once: after a listener has been stored, later calls are logged and ignored, including
     * calls that pass null.
     */
    public void setFrameListener(IFrameListener _frameListener) {
        if (this.frameListener != null) {
            DebugLog.d("Control", "FrameListener 는 재세팅 될 수 없습니다.");
            return;
        }

        this.frameListener = _frameListener;
    }

    @Override
    public ChildElements getChildElements() {
        return childElements;
    }

    @Override
    public void setChildElements(ChildElements _childElements) {
        if (childElements != null) {
            DebugLog.d("Control", "ChildElements 는 재세팅 될 수 없습니다.");
        }
        if (_childElements.getCount() <= 0) {
            return;
        }
        this.childElements = _childElements;
    }

    @Override
    public void createChildElements() {
        if (getChildElements() == null) {
            return;
        }
        if (getFrameListener() == null) {
            return;
        }

        getFrameListener().createChildControl(this);

        childElements = null;
    }

    @Override
    public void resetChildElements() {
        childElements = null;
    }

    @Override
    public void changeResource() {
        if (childElements == null) {
            for (IView child : children) {
                child.changeResource();
            }

            for (int i = 0; i < getColDefCount(); i++) {
                getColDef(i).changeResource();
            }
        }
    }

    @Override
    public void onChangedDensity() {
        if (childElements == null) {
            for (IView child : children) {
                child.onChangedDensity();
            }

            for (int i = 0; i < getColDefCount(); i++) {
                getColDef(i).onChangedDensity();
            }
        }

        setMinimumWidth(0);
        setMinimumHeight(0);
    }

    @Override
    public void onTrimMemoryUiHidden() {
        if (childElements == null) {
            for (IView child : children) {
                child.onTrimMemoryUiHidden();
            }

            for (int i = 0; i < getColDefCount(); i++) {
                getColDef(i).onTrimMemoryUiHidden();
            }
        }
    }

    @Override
    public IView getParentView() {
        return parent;
    }

    @Override
    public void setParentView(IView _parent) {
        parent = _parent;
    }

    /**
     * bluetooth Keyboard 상태 변경을 자식 뷰와 column set 에 전달한다.
     *
     * @param isLoadMode 자식에게 그대로 전달되는 값
     */
    @Override
    public void onChangeBTKeyboard(boolean isLoadMode) {
        if (childElements == null) {
            for (IView child : children) {
                child.onChangeBTKeyboard(isLoadMode);
            }

            for (int i = 0; i < getColDefCount(); i++) {
                getColDef(i).onChangeBTKeyboard(isLoadMode);
            }
        }
    }

    /**
     * Defaults give a wrap-content, top-left aligned container that closes its popup for every
     * actor.
     */
    private Attribute.ContainerType containerType = Attribute.ContainerType.None;
    private int controlWidth;
    private int controlHeight;
    private int vertAlign = Attribute.VertAlign.Top.getValue();
    private int horizAlign = Attribute.HorizAlign.Left.getValue();
    private Attribute.ClosePopupByActor closePopupByActor = Attribute.ClosePopupByActor.All;

    /**
     * Rows in display order; created in initGrid and set to null by destroy.
     */
    private List<IRow> children;

    private boolean controlDoNotCareRtlLayout = false;
    private boolean controlNeedReloadRtlImage = false;

    /**
     * Row that currently holds keyboard focus, with focusedIndex as its position in children; null
     * means no row inside this grid is focused.
     */
    private IRow focused = null;
    private boolean focus;
    private int focusedIndex;

    /**
     * Size from the last full measure, reused by onMeasure while notAllMeasure is true and both
     * values are positive.
     */
    private int measureWidth = 0;
    private int measureHeight = 0;
    private boolean notAllMeasure = false;

    /**
     * setDefaultValues must run before initGrid, because initLayoutParams reads controlWidth and
     * controlHeight, which are set to WRAP_CONTENT there.
     */
    public Grid(final Context context, final ISkin _skin) {
        super(context);

        skin = _skin;
        setDefaultValues();
        initGrid();
    }

    /**
     * 현재 컨테이너의 상태를 반환한다.
     * ContainerType enum 변수 참조
     */
    @Override
    public Attribute.ContainerType getContainerType() {
        return containerType;
    }

    @Override
    public void setContainerType(Attribute.ContainerType _containerType) {
        containerType = _containerType;
    }

    /**
     * @fn  public int getControlWidth()
     *
     * @brief   컨트롤 너비
     *
     * @return  계산된 컨트롤 너비
     */
    @Override
    public int getControlWidth() {
        return controlWidth;
    }

    /**
     * @fn 	public void setControlWidth(int _controlWidth)
     *
     * @brief 	컨트롤 너비 설정
     *
     * @param 	_controlWidth	설정하고자 하는 너비
     */
    @Override
    public void setControlWidth(int _controlWidth) {
        controlWidth = _controlWidth;
        android.view.ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        layoutParams.width = controlWidth;
        this.setLayoutParams(layoutParams);
    }

    /**
     * @fn 	public int getControlHeight()
     *
     * @brief 	컨트롤 높이 얻기
     *
     * @return 	계산된 컨트롤 높이
     */
    @Override
    public int getControlHeight() {
        return controlHeight;
    }

    /**
     * @fn 	public void setControlHeight(int _controlHeight)
     *
     * @brief 	컨트롤 높이 설정
     *
     * @param 	_controlHeight	설정하고자 하는 높이
     */
    @Override
    public void setControlHeight(int _controlHeight) {
        controlHeight = _controlHeight;
    }

    @Override
    public int getControlVertAlign() {
        return vertAlign;
    }

    /**
     * @param _vertAlign Attribute.VertAlign
     * @note 컨트롤 내부 배치(세로) 설정
     */
    @Override
    public void setControlVertAlign(int _vertAlign) {
        Attribute.VertAlign.isValid(_vertAlign);

        vertAlign = _vertAlign;
        final GridLayout.LayoutParams params = (GridLayout.LayoutParams) this.getLayoutParams();
        params.setGravity(vertAlign | horizAlign);
    }

    @Override
    public int getControlHorizAlign() {
        return horizAlign;
    }

    /**
     * @param _horizAlign Attribute.HorizAlign
     * @note 컨트롤 내부 배치(가로) 설정
     */
    @Override
    public void setControlHorizAlign(int _horizAlign) {
        Attribute.HorizAlign.isValid(_horizAlign);

        horizAlign = _horizAlign;
        final GridLayout.LayoutParams params = (GridLayout.LayoutParams) this.getLayoutParams();
        params.setGravity(vertAlign | horizAlign);
    }

    /**
     * 컨트롤의 Visible 여부
     */
    @Override
    public int getControlVisible() {
        return getVisibility();
    }

    /**
     * 컨트롤의 Visible 여부 설정
     *
     * @param visible Attribute.Visible
     */
    @Override
    public void setControlVisible(int visible) {
        Attribute.Visible.isValid(visible);
        setVisibility(visible);
    }

    /**
     * 현재 컨트롤의 x value 값
     */
    @Override
    public float getControlX() {
        return super.getX();
    }

    /**
     * 현재 컨트롤의 x value 값을 설정한다.
     *
     * @param x x value
     */
    @Override
    public void setControlX(float x) {
        super.setX(x);
    }

    /**
     * 현재 컨트롤의 y value 값
     */
    @Override
    public float getControlY() {
        return super.getY();
    }

    /**
     * 현재 컨트롤의 y value 값을 설정한다.
     *
     * @param y y value
     */
    @Override
    public void setControlY(float y) {
        super.setY(y);
    }

    /**
     * 현재 컨트롤의 enable value 값
     */
    @Override
    public boolean getControlEnabled() {
        return super.isEnabled();
    }

    /**
     * 컨트롤의 enable value 값을 설정
     *
     * @param enable
     */
    @Override
    public void setControlEnabled(boolean enable) {
        super.setEnabled(enable);
    }

    /**
     * 컨트롤의 selected 값
     */
    @Override
    public boolean isControlSelected() {
        return super.isSelected();
    }

    /**
     * 컨트롤의 selected 설정
     *
     * @param selected
     */
    @Override
    public void setControlSelected(boolean selected) {
        super.setSelected(selected);
    }

    /**
     * 현재 컨트롤의 alpha value 값
     */
    @Override
    public float getControlAlpha() {
        return super.getAlpha();
    }

    /**
     * 현재 컨트롤의 alpha value 값을 설정한다.
     *
     * @param alpha alpha value
     */
    @Override
    public void setControlAlpha(float alpha) {
        super.setAlpha(alpha);
    }

    /**
     * 패딩 왼쪽을 반환한다.
     */
    @Override
    public int getControlPaddingLeft() {
        return super.getPaddingStart();
    }

    /**
     * 패딩 위쪽을 반환한다.
     */
    @Override
    public int getControlPaddingTop() {
        return super.getPaddingTop();
    }

    /**
     * 패딩 오른쪽을 반환한다.
     */
    @Override
    public int getControlPaddingRight() {
        return super.getPaddingEnd();
    }

    /**
     * 패딩 아래쪽을 반환한다.
     */
    @Override
    public int getControlPaddingBottom() {
        return super.getPaddingBottom();
    }

    /**
     * 패딩 설정한다.
     *
     * @param paddingLeft   왼쪽 공간의 길이
     * @param paddingTop    위쪽 공간의 길이
     * @param paddingRight  오른쪽 공간의 길이
     * @param paddingBottom 아래쪽 공간의 길이
     */
    @Override
    public void setControlPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        super.setPaddingRelative(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * 컨트롤 주변 왼쪽 공간을 반환한다.
     */
    @Override
    public int getControlMarginLeft() {
        return getMargin().leftMargin;
    }

    /**
     * 컨트롤 주변 위쪽 공간을 반환한다.
     */
    @Override
    public int getControlMarginTop() {
        return getMargin().topMargin;
    }

    /**
     * 컨트롤 주변 오른쪽 공간을 반환한다.
     */
    @Override
    public int getControlMarginRight() {
        return getMargin().rightMargin;
    }

    /**
     * 컨트롤 주변 아래쪽 공간을 반환한다.
     */
    @Override
    public int getControlMarginBottom() {
        return getMargin().bottomMargin;
    }

    /**
     * 컨트롤 주변 넓이를 설정한다.
     *
     * @param marginLeft   왼쪽 margin 값
     * @param marginTop    위쪽 margin 값
     * @param marginRight  오른쪽 margin 값
     * @param marginBottom 아래쪽 margin 값
     */
    @Override
    public void setControlMargin(int marginLeft, int marginTop, int marginRight, int marginBottom) {
        getMargin().setMargins(marginLeft, marginTop, marginRight, marginBottom);
    }

    /**
     * @note command 값 반환
     */
    @Override
    public String getCommand() {
        return command;
    }

    /**
     * command 값을 설정한다.
     *
     * @param cmd   command 값
     */
    @Override
    public void setCommand(String cmd) {
        command = cmd;
    }

    /**
     * @note updater 값 반환
     */
    @Override
    public IUpdater getUpdater() {
        return updater;
    }

    /**
     * updater 값을 설정한다.
     *
     * @param upd   updater 값
     */
    @Override
    public void setUpdater(IUpdater upd) {
        updater = upd;
    }

    /**
     * @note ownerDraw 값 반환
     */
    @Override
    public IOwnerDraw getOwnerDraw() {
        return ownerDraw;
    }

    /**
     * ownerDraw 값을 설정한다.
     *
     * @param own   ownerDraw 값
     */
    @Override
    public void setOwnerDraw(IOwnerDraw own) {
        ownerDraw = own;
    }

    /**
     * @note 컨트롤이 포함된 팝업 창에서 어떤 컨트롤을 눌렀을 때 팝업창을 닫게 할 것인지 설정
     */
    @Override
    public Attribute.ClosePopupByActor getClosePopupByActor() {
        return closePopupByActor;
    }

    @Override
    public void setClosePopupByActor(Attribute.ClosePopupByActor type) {
        closePopupByActor = type;
    }


    @Override
    public boolean getDoNotCareRtlLayout() {
        return controlDoNotCareRtlLayout;
    }

    @Override
    public void setDoNotCareRtlLayout(boolean _doNotCareRtlLayout) {
        controlDoNotCareRtlLayout = _doNotCareRtlLayout;
    }

    @Override
    public boolean getNeedReloadRtlImage() {
        return controlNeedReloadRtlImage;
    }

    @Override
    public void setNeedReloadRtlImage(boolean _needReloadRtlImage) {
        controlNeedReloadRtlImage = _needReloadRtlImage;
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
    public void getMnemonicList(List<IMnemonic> lists) {
        if (mnemonic != null) {
            lists.add(mnemonic);
        }

        for (IView element : children) {
            if (element != null) {
                element.getMnemonicList(lists);
            }
        }
    }

    @Override
    public void doMnemonic() {
    }

    /*************************************
     *************************************
     ******   IKeyboardSupport         ****
     *************************************
     *************************************/
    @Override
    public IView getFocusedView() {
        return focused;
    }

    @Override
    public Object keyboardProc(final IKeyboardSupport.KeyType type) {
        Object findOne = null;

        switch (type) {
            // Init resets the focused row, clears its focus flag and forgets it, so the grid
            // starts with no focused row.
            case Init:
                if (focused != null) {
                    findOne = focused.keyboardProc(type);
                    focused.setKeyboardFocus(false);
                    focused = null;
                }
                break;
            case Left:
                if (focused != null) {
                    findOne = focused.keyboardProc(type);
                }
                break;
            case Up:
                if (focused != null) {
                    findOne = focused.keyboardProc(type);
                }
                break;

            case Right:
                if (focused != null) {
                    findOne = focused.keyboardProc(type);
                }
                break;

            case Down:
                if (focused != null) {
                    findOne = focused.keyboardProc(type);
                }
                break;

            // Tab moves forward through the rows. A row that reports null for Tab has finished its
            // own stepping; a panel row that finishes is skipped, while a non-panel row stops the
            // search.
            case Tab:
                // With no focused row the search starts at index 0. Each row that was tried before
                // gets Init before the next one is considered. Rows that ControlKeyboardUtil does
                // not accept as focusable are skipped. A null row ends the search. Running past
                // the last row leaves focused as null, which makes the method return null.
                if (focused == null) {
                    focusedIndex = 0;

                    boolean findAnotherOne = true;
                    while (findAnotherOne) {
                        if (focused != null) {
                            focused.keyboardProc(IKeyboardSupport.KeyType.Init);
                        }

                        if (getChildren().size() <= focusedIndex) {
                            focused = null;
                            break;
                        }

                        focused = getChildren().get(focusedIndex);

                        if (focused != null) {
                            if (!ControlKeyboardUtil.isFocusedControl(focused)) {
                                focusedIndex++;
                            } else {
                                findOne = focused.keyboardProc(type);
                                if (findOne == null) {
                                    if (ControlKeyboardUtil.isFocusedPanel(focused)) {
                                        focusedIndex++;
                                    } else {
                                        findAnotherOne = false;
                                    }
                                } else {
                                    findAnotherOne = false;
                                }
                            }
                        } else {
                            findAnotherOne = false;
                        }
                    }
                } else {
                    findOne = focused.keyboardProc(type);
                    if (findOne == null) {
                        focused.setKeyboardFocus(false);

                        // With one row there is nowhere to go, so focus leaves the grid. Example:
                        // with three rows and focusedIndex 0, the search starts at index 1 and
                        // tries index 2 if row 1 is rejected.
                        if (getChildren() == null || getChildren().size() == 1) {
                            focused = null;
                        } else {
                            focusedIndex++;

                            boolean findAnotherOne = true;
                            while (findAnotherOne) {
                                if (focused != null) {
                                    focused.keyboardProc(IKeyboardSupport.KeyType.Init);
                                }

                                if (getChildren().size() <= focusedIndex) {
                                    focused = null;
                                    break;
                                }

                                focused = getChildren().get(focusedIndex);

                                if (focused != null) {
                                    // When continuing from a focused row, the check used is the
                                    // "NoRadio" variant rather than isFocusedControl, so rows it
                                    // rejects are stepped over.
                                    if (!ControlKeyboardUtil.isFocusedControlAndNoRadio(focused)) {
                                        focusedIndex++;
                                    } else {
                                        findOne = focused.keyboardProc(type);
                                        if (findOne == null) {
                                            if (ControlKeyboardUtil.isFocusedPanel(focused)) {
                                                focusedIndex++;
                                            } else {
                                                findAnotherOne = false;
                                            }
                                        } else {
                                            findAnotherOne = false;
                                        }
                                    }
                                } else {
                                    findAnotherOne = false;
                                }
                            }
                        }
                    }
                }

                // The outcome is whichever row now holds focus; null means Tab has left this grid.
                findOne = focused;

                break;

            // Mirror of Tab: the search starts at the last row and counts down, and it ends with
            // no focused row once the index drops below 0.
            case ShiftTab:
                if (focused == null) {
                    focusedIndex = getChildren().size() - 1;

                    boolean findAnotherOne = true;
                    while (findAnotherOne) {
                        if (focused != null) {
                            focused.keyboardProc(IKeyboardSupport.KeyType.Init);
                        }

                        if (focusedIndex < 0) {
                            focused = null;
                            break;
                        }

                        focused = getChildren().get(focusedIndex);

                        if (focused != null) {
                            if (!ControlKeyboardUtil.isFocusedControl(focused)) {
                                focusedIndex--;
                            } else {
                                findOne = focused.keyboardProc(type);
                                if (findOne == null) {
                                    if (ControlKeyboardUtil.isFocusedPanel(focused)) {
                                        focusedIndex--;
                                    } else {
                                        findAnotherOne = false;
                                    }
                                } else {
                                    findAnotherOne = false;
                                }
                            }
                        } else {
                            findAnotherOne = false;
                        }
                    }
                } else {
                    findOne = focused.keyboardProc(type);
                    if (findOne == null) {
                        focused.setKeyboardFocus(false);

                        if (children == null || children.size() == 1) {
                            focused = null;
                        } else {
                            focusedIndex--;

                            boolean findAnotherOne = true;
                            while (findAnotherOne) {
                                if (focused != null) {
                                    focused.keyboardProc(IKeyboardSupport.KeyType.Init);
                                }

                                if (focusedIndex < 0) {
                                    focused = null;
                                    break;
                                }

                                focused = children.get(focusedIndex);

                                if (focused != null) {
                                    if (!ControlKeyboardUtil.isFocusedControlAndNoRadio(focused)) {
                                        focusedIndex--;
                                    } else {
                                        findOne = focused.keyboardProc(type);
                                        if (findOne == null) {
                                            if (ControlKeyboardUtil.isFocusedPanel(focused)) {
                                                focusedIndex--;
                                            } else {
                                                findAnotherOne = false;
                                            }
                                        } else {
                                            findAnotherOne = false;
                                        }
                                    }
                                } else {
                                    findAnotherOne = false;
                                }
                            }
                        }
                    }
                }
                findOne = focused;

                break;

            case Enter:
                if (focused != null) {
                    findOne = focused.keyboardProc(type);
                }
                break;

            // Esc goes to the focused row first; if that row does not handle it, the row is reset
            // and dropped, so the null result lets the parent handle Esc.
            case Esc:
                if (focused != null) {
                    findOne = focused.keyboardProc(type);
                    if (findOne == null) {
                        focused.keyboardProc(IKeyboardSupport.KeyType.Init);
                        focused = null;
                    }
                }
                break;

            case Space:
                if (focused != null) {
                    findOne = focused.keyboardProc(type);
                }
                break;

            case Num0:
            case Num1:
            case Num2:
            case Num3:
            case Num4:
            case Num5:
            case Num6:
            case Num7:
            case Num8:
            case Num9:
            case Dot:
            case Backspace:
            case Plus:
            case Minus:
                if (focused != null) {
                    findOne = focused.keyboardProc(type);
                }
                break;
            case F10:
                if (focused != null) {
                    findOne = focused.keyboardProc(type);
                }
                break;

            default:
                return null;
        }

        // Any non-null result is replaced by this grid, so the caller sees the grid rather than
        // the inner control. The focused row keeps its focus flag in both branches.
        if (findOne != null) {
            if (focused != null) {
                focused.setKeyboardFocus(true);
            }
            findOne = this;
        } else {
            if (focused != null) {
                focused.setKeyboardFocus(true);
            }
        }

        return findOne;
    }

    @Override
    public boolean getKeyboardFocus() {
        return focus;
    }

    @Override
    public void setKeyboardFocus(boolean _focus) {
        if (focus == _focus) {
            return;
        }

        focus = _focus;
    }

    @Override
    public void touchedKeyboardFocus(final IView childView, final boolean _focus) {
        setKeyboardFocus(_focus);

        if (_focus) {
            if (parent != null) {
                parent.touchedKeyboardFocus(this, true);
            }

            if (getChildren() != null) {
                for (IRow child : getChildren()) {
                    if (child != null && child != childView) {
                        child.touchedKeyboardFocus(null, false);
                    }
                }
            }

            focused = (IRow) childView;
            focusedIndex = ControlKeyboardUtil.getGridFocusedControlIndex(this, focused);
        } else {
            if (getChildren() != null) {
                for (IRow child : getChildren()) {
                    if (child != null) {
                        child.touchedKeyboardFocus(null, false);
                    }
                }
            }
            focused = null;
        }
    }

    @Override
    public void destroy() {
        parent = null;
        skin = null;

        if (colDefs != null) {
            for (ColDef colDef : colDefs) {
                colDef.destroy();
            }
            colDefs.clear();
            colDefs = null;
        }

        if (children != null) {
            for (IRow element : children) {
                element.destroy();
            }
            children.clear();
            children = null;
        }

        frameListener = null;
        if (childElements != null) {
            childElements.destroy();
            childElements = null;
        }

        command = null;
        updater = null;
        ownerDraw = null;

        if (mnemonic != null) {
            mnemonic.destroy();
            mnemonic = null;
        }
    }

    @Override
    public IView findById(int id) {
        if (getViewId() == id) {
            return this;
        }
        createChildElements();

        for (IView child : children) {
            IView findOne = child.findById(id);
            if (findOne != null) {
                return findOne;
            }
        }

        for (int i = 0; i < getColDefCount(); i++) {
            if (getColDef(i).findById(id) != null) {
                return getColDef(i).findById(id);
            }
        }

        return null;
    }

    @Override
    public void invalidateView() {
        invalidate();
    }

    @Override
    public void updateView(final int depth) {
        for (IView child : children) {
            if (child != null) {
                try {
                    child.updateView(depth);
                }catch (Exception e) {
                    // 개별 뷰의 갱신 실패는 무시한다
                }
            }
        }

        for (int i = 0; i < getColDefCount(); i++) {
            final IView view = getColDef(i);
            if (view != null) {
                try {
                    view.updateView(depth);
                }catch (Exception e) {
                    // 개별 뷰의 갱신 실패는 무시한다
                }
            }
        }
    }

    /*************************************
     *************************************
     ******   IGrid                    ****
     *************************************
     *************************************/
    private List<ColDef> colDefs;

    @Override
    public int getColumnCount() {
        int maxColumnCount = 0;
        for (int i = 0; i < getRowCount(); i++) {
            maxColumnCount = Math.max(maxColumnCount, getColumnCount(i));
        }
        return maxColumnCount;
    }

    @Override
    public int getRowCount() {
        return children.size();
    }

    @Override
    public IRow getRow(int index) {
        if (getRowCount() <= index) {
            throw new OutOfRangeException(index, 0, getRowCount());
        }
        return children.get(index);
    }

    @Override
    public void addRow(final IRow row, int beforeRowIndex) {
        super.setRowCount(super.getRowCount() + 1);
        Row control = (Row) row;
        control.setParentGrid(this);
        control.setParentView(this);

        if (children != null && children.size() > 0) {
            IRow lastRow = children.get(children.size() - 1);

            // 마지막 행의 컬럼 수가 Grid의 컬럼 수보다 적으면 비어있는 셀을 레이블 컨트롤로 채움
            if (lastRow.getColumnCount() < super.getColumnCount()) {
                // Example: GridLayout column count 3 and a last row holding 1 column gives
                // needLabelFront 2, so two empty Label views are added directly to this layout,
                // not to the row, to fill the remaining cells.
                int needLabelFront = super.getColumnCount() - lastRow.getColumnCount();
                if (needLabelFront > 0) {
                    for (int i = 0; i < needLabelFront; i++) {
                        Label lbl = new Label(getViewContext(), getSkin());
                        addView(ControlUtil.toView(lbl));//미리 Grid cell에 View 를 넣어 각각 cell의 위치를 맞춤
                    }
                }
            }
        }
        children.add(row);
    }

    @Override
    public void addRow(IRow row) {
        addRow(row, 0);
    }

    @Override
    public void addRow(int beforeRowIndex) {
        addRow(new Row(getViewContext(), skin), beforeRowIndex);
    }

    @Override
    public void addRow() {
        addRow(0);
    }

    /**
     * column set 갯수
     *
     * @return
     */
    public int getColDefCount() {
        return colDefs.size();
    }

    /**
     * @param index
     * @return 해당 index의 column set 반환
     */
    public ColDef getColDef(int index) {
        try {
            if (getColDefCount() <= index) {
                throw new OutOfRangeException(index, 0, getColDefCount());
            }
        } catch (Exception e) {
            DebugLog.d("Control", e.getMessage());
            return null;
        }
        return colDefs.get(index);
    }

    /**
     * grid에 column 셋 설정
     *
     * @param colDef gird에 설정할 colDef set
     */
    public void addColDef(ColDef colDef) {
        super.setColumnCount(super.getColumnCount() + 1);
        colDefs.add(colDef);

        applyColDef(getColDefCount() - 1);
    }

    @Override
    public void addColumn(int rowIndex, IControl iController, int beforeColumnIndex) {
        if (getRowCount() <= rowIndex) {
            throw new OutOfRangeException(rowIndex, 0, getRowCount());
        }
        IRow row = children.get(rowIndex);
        row.addColumn(iController, getColDef(row.getColumnCount()));
    }

    @Override
    public void addColumn(int rowIndex, IControl iController) {
        addColumn(rowIndex, iController, 0);
    }

    /**
     * 수직 정렬값의 유효성만 확인한다.
     *
     * @param align 수직정렬값
     */
    public void setVertAlignChildren(int align) {
        Attribute.VertAlign.isValid(align);
    }

    /**
     * 수평 정렬값의 유효성만 확인한다.
     *
     * @param align 수평정렬값
     */
    public void setHorizAlignChildren(int align) {
        Attribute.HorizAlign.isValid(align);
    }

    /**
     * 객체 초기화 함수
     */
    private void initGrid() {
        DebugLog.d("Control", "Entered Grid initGrid()");
        children = new ArrayList<>();
        colDefs = new ArrayList<>();
        initLayoutParams();
    }

    /**
     * 속성값 저장할 레이아웃 초기화
     */
    private void initLayoutParams() {
        // LinearLayout.LayoutParams are used as the initial params; they are MarginLayoutParams,
        // so getMargin can cast them. The two assignments that follow copy in the same width and
        // height again.
        setLayoutParams(new LinearLayout.LayoutParams(getControlWidth(), getControlHeight()));
        getLayoutParams().width = controlWidth;
        getLayoutParams().height = controlHeight;
    }

    /**
     * 기본 셋팅 메소드
     */
    private void setDefaultValues() {
        controlWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        controlHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        setControlPadding(0, 0, 0, 0);

        setVisibility(View.VISIBLE);

        // GridLayout's automatic default margins are turned off, so spacing comes only from each
        // control's own margins, which onMeasure adds to the cell sizes.
        super.setUseDefaultMargins(false);
    }

    /**
     * Column count of one row; throws OutOfRangeException for an index at or past the row count.
     */
    private int getColumnCount(int rowIndex) {
        if (getRowCount() <= rowIndex) {
            throw new OutOfRangeException(rowIndex, 0, getRowCount());
        }
        return children.get(rowIndex).getColumnCount();
    }

    private void applyColDef(int colDefIndex) {
        ColDef colDef = getColDef(colDefIndex);

        if (colDef == null) {
            return;
        }

        // TODO: colDef 의 사이즈 정책은 아직 반영되지 않음
    }

    // 레이아웃 파라미터를 margin 파라미터로 반환
    private ViewGroup.MarginLayoutParams getMargin() {
        return (ViewGroup.MarginLayoutParams) getLayoutParams();
    }

    /**
     * Passing true turns on measure caching once a measure has produced a positive size. Passing
     * false also clears the cached size, so the next measure is a full one.
     */
    public void requestNotAllMeasure(boolean isAll) {
        if (!isAll) {
            measureWidth = 0;
            measureHeight = 0;
        }
        notAllMeasure = isAll;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (notAllMeasure && measureWidth > 0 && measureHeight > 0) {
            setMeasuredDimension(measureWidth, measureHeight);
            return;
        }

        // pSize[row][col] stays null where the row has no such column. Null, GONE and ListGroup
        // cells get a 0 by 0 entry, so they count as present but add no size.
        Size pSize[][] = new Size[children.size()][colDefs.size()];

        for (int row = 0; row < children.size(); row++) {
            for (int col = 0; col < colDefs.size(); col++) {
                if (col >= getRow(row).getColumnCount()) {
                    continue;
                }
                pSize[row][col] = new Size();
                pSize[row][col].setWidth(0);
                pSize[row][col].setHeight(0);

                IControl control = getRow(row).getColumn(col);

                if (control == null) {
                    continue;
                }

                if (control.getControlVisible() == GONE) {
                    continue;
                }

                // ListGroup 은 크기 계산에서 제외한다
                if (control instanceof ListGroup) {
                    continue;
                }

                View view = ControlUtil.toView(control);
                GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) view.getLayoutParams();
                layoutParams.width = control.getControlWidth();
                layoutParams.height = control.getControlHeight();
                view.setLayoutParams(layoutParams);
                // A spec of 0 is UNSPECIFIED with size 0, so the cell reports its natural size
                // without any limit from this grid.
                view.measure(0, 0);

                pSize[row][col].setWidth(view.getMeasuredWidth() + control.getControlMarginLeft() + control.getControlMarginRight());
                pSize[row][col].setHeight(view.getMeasuredHeight() + control.getControlMarginTop() + control.getControlMarginBottom());

                // A fixed control width overrides the measured one; only WRAP_CONTENT and
                // MATCH_PARENT keep the measured width. Example: width 80 with margins 4 and 6
                // gives a cell width of 90.
                if (control.getControlWidth() != ViewGroup.LayoutParams.WRAP_CONTENT && control.getControlWidth() != ViewGroup.LayoutParams.MATCH_PARENT) {
                    pSize[row][col].setWidth(control.getControlWidth() + control.getControlMarginLeft() + control.getControlMarginRight());
                }

                if (control.getControlHeight() != ViewGroup.LayoutParams.WRAP_CONTENT && control.getControlHeight() != ViewGroup.LayoutParams.MATCH_PARENT) {
                    pSize[row][col].setHeight(control.getControlHeight() + control.getControlMarginTop() + control.getControlMarginBottom());
                }
            }
        }

        int measureW = MeasureSpec.getSize(widthMeasureSpec);
        int measureH = MeasureSpec.getSize(heightMeasureSpec);

        int measureWMode = MeasureSpec.getMode(widthMeasureSpec);
        int measureHMode = MeasureSpec.getMode(heightMeasureSpec);

        // Only an exact width is split. Example: measureW 300, one fixed column whose widest cell
        // is 100, and two MATCH_PARENT columns give afterColWidth = (300 - 100) / 2 = 100 for
        // every present cell in those two columns. Integer division drops any remainder.
        if (measureW > 0 && measureWMode == MeasureSpec.EXACTLY) {
            int prevColWidthSum = 0;
            int matchParentColCount = 0;

            for (int col = 0; col < colDefs.size(); col++) {
                int maxWidth = 0;

                if (colDefs.get(col).getWidth() == ViewGroup.LayoutParams.MATCH_PARENT) {
                    matchParentColCount++;
                    continue;
                }

                for (int row = 0; row < children.size(); row++) {
                    if (pSize[row][col] == null) {
                        continue;
                    }
                    maxWidth = Math.max(maxWidth, pSize[row][col].getWidth());
                }

                prevColWidthSum += maxWidth;
            }

            if (prevColWidthSum < measureW && matchParentColCount > 0) {
                int afterColWidth = (measureW - prevColWidthSum) / matchParentColCount;

                for (int col = 0; col < colDefs.size(); col++) {
                    if (colDefs.get(col).getWidth() != ViewGroup.LayoutParams.MATCH_PARENT)
                        continue;

                    for (int row = 0; row < children.size(); row++) {
                        if (pSize[row][col] == null) {
                            continue;
                        }
                        pSize[row][col].setWidth(afterColWidth);
                    }
                }
            }
        }

        // The height pass counts one for every row and MATCH_PARENT column pair and sums each
        // row's tallest cell in the other columns. Example: measureH 400, two rows whose fixed
        // cells are 50 and 70 tall, and one MATCH_PARENT column give (400 - 120) / 2 = 140 for
        // each present cell in that column.
        if (measureH > 0 && measureHMode == MeasureSpec.EXACTLY) {
            int prevRowHeightSum = 0;
            int matchParentRowCount = 0;

            for (int row = 0; row < children.size(); row++) {
                int maxHeight = 0;

                for (int col = 0; col < colDefs.size(); col++) {
                    if (colDefs.get(col).getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
                        matchParentRowCount++;
                        continue;
                    }

                    if (pSize[row][col] == null)
                        continue;

                    maxHeight = Math.max(maxHeight, pSize[row][col].getHeight());
                }

                prevRowHeightSum += maxHeight;
            }

            if (prevRowHeightSum < measureH && matchParentRowCount > 0) {
                int afterRowHeight = (measureH - prevRowHeightSum) / matchParentRowCount;

                for (int col = 0; col < colDefs.size(); col++) {
                    if (colDefs.get(col).getHeight() != ViewGroup.LayoutParams.MATCH_PARENT)
                        continue;

                    for (int row = 0; row < children.size(); row++) {
                        if (pSize[row][col] == null) {
                            continue;
                        }
                        pSize[row][col].setHeight(afterRowHeight);
                    }
                }
            }
        }

        // set layout params
        for (int row = 0; row < children.size(); row++) {
            for (int col = 0; col < colDefs.size(); col++) {
                if (col >= getRow(row).getColumnCount()) {
                    continue;
                }

                IControl control = getRow(row).getColumn(col);

                if (control == null) {
                    continue;
                }

                View view = ControlUtil.toView(getRow(row).getColumn(col));
                GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) view.getLayoutParams();

                int afterGridWidth = 0;

                // The column's widest entry across all rows is the width a MATCH_PARENT control is
                // stretched to.
                for (int i = 0; i < children.size(); i++) {
                    if (pSize[i][col] == null) {
                        continue;
                    }
                    afterGridWidth = Math.max(afterGridWidth, pSize[i][col].getWidth());
                }

                int afterGridHeight = 0;

                // The row's tallest entry across all columns is the height a MATCH_PARENT control
                // is stretched to.
                for (int i = 0; i < colDefs.size(); i++) {
                    if (pSize[row][i] == null) {
                        continue;
                    }
                    afterGridHeight = Math.max(afterGridHeight, pSize[row][i].getHeight());
                }

                boolean update = false;
                int afterWidth = 0;

                // A MATCH_PARENT control fills its column minus its own margins: a column width of
                // 120 with margins 5 and 5 gives 110. If the column has no size, the width stays
                // MATCH_PARENT (negative), so it is never written, but update still forces
                // setLayoutParams.
                if (control.getControlWidth() == ViewGroup.LayoutParams.MATCH_PARENT) {
                    if (afterGridWidth <= 0) {
                        afterWidth = control.getControlWidth();
                        update = true;
                    } else {
                        afterWidth = afterGridWidth - (control.getControlMarginLeft() + control.getControlMarginRight());
                    }
                } else {
                    if (pSize[row][col] != null) {
                        afterWidth = pSize[row][col].getWidth() - (control.getControlMarginLeft() + control.getControlMarginRight());
                    }
                }

                int afterHeight = 0;

                if (control.getControlHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
                    if (afterGridHeight <= 0) {
                        afterHeight = control.getControlHeight();
                        update = true;
                    } else {
                        afterHeight = afterGridHeight - (control.getControlMarginTop() + control.getControlMarginBottom());
                    }
                } else {
                    if (pSize[row][col] != null) {
                        afterHeight = pSize[row][col].getHeight() - (control.getControlMarginTop() + control.getControlMarginBottom());
                    }
                }

                // Layout params are only changed for positive sizes that differ from the current
                // ones, which avoids needless setLayoutParams calls and the layout requests they
                // trigger.
                if (afterWidth > 0 && layoutParams.width != afterWidth) {
                    layoutParams.width = afterWidth;
                    update = true;
                }

                if (afterHeight > 0 && layoutParams.height != afterHeight) {
                    layoutParams.height = afterHeight;
                    update = true;
                }

                if (update == true) {
                    view.setLayoutParams(layoutParams);
                }
            }
        }

        // GridLayout then does the real measure with the adjusted cell params, and its result is
        // cached for requestNotAllMeasure(true).
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measureWidth = getMeasuredWidth();
        measureHeight = getMeasuredHeight();
    }

    /**
     * 접근성 클릭 동작은 처리하지 않고 false 를 반환한다.
     */
    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            return false;
        }
        return super.performAccessibilityAction(action, arguments);
    }

    @Override
    public void setPopupDismissed() {
    }
}
