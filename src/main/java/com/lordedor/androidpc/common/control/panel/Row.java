/*
 * Groups child controls into one logical row of a Grid. The row keeps its children in an ordered
 * list, while each child's view is attached to the parent Grid with GridLayout parameters sized
 * from the matching column definition. Lifecycle events such as resource, density, memory-trim and
 * Bluetooth-keyboard changes are forwarded to the children only once any deferred ChildElements
 * have been turned into real controls through the frame listener. Keyboard input is routed through
 * a focused child: Tab and Shift+Tab walk the list forward or backward, and other keys go to the
 * current child. setParentGrid must be called before any addColumn, because adding a column calls
 * addView on the parent Grid.
 */
package com.lordedor.androidpc.common.control.panel;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IRow;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.ControlKeyboardUtil;

import java.util.ArrayList;
import java.util.List;

public class Row implements IRow {

    /**
     * Children in column order: a child's index is the column position it had when added, and
     * getColumn and focusedIndex both index into this list.
     */
    private List<IControl> children;
    protected Context context;
    /**
     * Grid whose view actually hosts the children's views; the row itself only tracks them
     * logically.
     */
    private Grid parentGrid;
    private IFrameListener frameListener;
    protected ISkin skin;
    protected int id;
    /**
     * Pending child description that has not yet been turned into controls. While it is non-null,
     * the lifecycle forwarding methods return early because the real children do not exist yet.
     */
    private ChildElements childElements;
    private Attribute.ContainerType containerType = Attribute.ContainerType.None;
    /**
     * Holds the row's margins: getMargin returns it, and the margin getters and setters read and
     * write it. Its width and height are copied once, when the row is built.
     */
    private GridLayout.LayoutParams layoutParams;
    private int controlWidth;
    private int controlHeight;
    private int vertAlign = Attribute.VertAlign.Top.getValue();
    private int horizAlign = Attribute.HorizAlign.Left.getValue();
    private int visibility = Attribute.Visible.Show.getValue();
    private float xPos;
    private float yPos;
    private boolean enabled = true;
    private boolean selected = false;
    private float alpha;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private String command;
    private IUpdater updater;
    private IOwnerDraw ownerDraw;
    private Attribute.ClosePopupByActor closePopupByActor = Attribute.ClosePopupByActor.All;
    private boolean doNotCareRtlLayout = false;
    private boolean needReloadRtlImage = false;
    private IMnemonic mnemonic;
    private IView parent;

    public List<IControl> getChildren() {
        return children;
    }

    public void setParentGrid(Grid grid) {
        parentGrid = grid;
    }

    public IFrameListener getFrameListener() {
        return frameListener;
    }

    /**
     * Only the first non-null listener is kept; any later call is ignored, so the listener cannot
     * be swapped after it is set.
     */
    public void setFrameListener(IFrameListener frameListener) {
        if (this.frameListener != null) {
            return;
        }
        this.frameListener = frameListener;
    }

    @Override
    public ISkin getSkin() {
        return skin;
    }

    @Override
    public Context getViewContext() {
        return context;
    }

    @Override
    public int getViewId() {
        return id;
    }

    @Override
    public void setViewId(int value) {
        id = value;
    }

    @Override
    public ChildElements getChildElements() {
        return childElements;
    }

    @Override
    public void setChildElements(ChildElements childElements) {
        // An empty or negative-count description is never stored, and in that case the previously
        // stored description, if any, stays in place.
        if (childElements.getCount() <= 0) {
            return;
        }
        this.childElements = childElements;
    }

    /**
     * Turns the deferred description into controls through the frame listener, which receives this
     * row as the target. Clearing childElements afterwards is what re-enables forwarding to
     * children in changeResource and the other lifecycle methods. Nothing happens without a
     * description or a listener.
     */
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
        // Skipped while childElements is pending, since the children that would need the new
        // resources have not been created yet.
        if (childElements != null) {
            return;
        }

        for (IView control : children) {
            control.changeResource();
        }
    }

    @Override
    public void onChangedDensity() {
        if (childElements != null) {
            return;
        }

        for (IView control : children) {
            control.onChangedDensity();
        }
    }

    @Override
    public void onTrimMemoryUiHidden() {
        if (childElements != null) {
            return;
        }

        for (IView control : children) {
            control.onTrimMemoryUiHidden();
        }
    }

    @Override
    public IView getParentView() {
        return parent;
    }

    @Override
    public void setParentView(IView parent) {
        this.parent = parent;
    }

    @Override
    public void onChangeBTKeyboard(boolean bt) {
        if (childElements != null) {
            return;
        }

        for (IView control : children) {
            control.onChangeBTKeyboard(bt);
        }
    }

    /**
     * setDefaultValues must run before initRow, because initLayoutParams copies controlWidth and
     * controlHeight, and those must already be WRAP_CONTENT at that point.
     */
    public Row(Context context, ISkin skin) {
        this.context = context;
        this.skin = skin;

        setDefaultValues();

        initRow();
    }


    /**************************************************************************************
     * IControl
     **************************************************************************************/

    @Override
    public Attribute.ContainerType getContainerType() {
        return containerType;
    }

    @Override
    public void setContainerType(Attribute.ContainerType containerType) {
        this.containerType = containerType;
    }

    @Override
    public int getControlWidth() {
        return controlWidth;
    }

    @Override
    public void setControlWidth(int controlWidth) {
        this.controlWidth = controlWidth;
    }

    @Override
    public int getControlHeight() {
        return controlHeight;
    }

    @Override
    public void setControlHeight(int controlHeight) {
        this.controlHeight = controlHeight;
    }

    @Override
    public int getControlVertAlign() {
        return vertAlign;
    }

    @Override
    public void setControlVertAlign(int vertAlign) {
        Attribute.VertAlign.isValid(vertAlign);
        this.vertAlign = vertAlign;
    }

    @Override
    public int getControlHorizAlign() {
        return horizAlign;
    }

    @Override
    public void setControlHorizAlign(int horizAlign) {
        Attribute.HorizAlign.isValid(horizAlign);
        this.horizAlign = horizAlign;
    }

    @Override
    public int getControlVisible() {
        return visibility;
    }

    @Override
    public void setControlVisible(int visibility) {
        Attribute.Visible.isValid(visibility);
        this.visibility = visibility;
    }

    @Override
    public float getControlX() {
        return xPos;
    }

    @Override
    public void setControlX(float xPos) {
        this.xPos = xPos;
    }

    @Override
    public float getControlY() {
        return yPos;
    }

    @Override
    public void setControlY(float yPos) {
        this.yPos = yPos;
    }

    @Override
    public boolean getControlEnabled() {
        return enabled;
    }

    @Override
    public void setControlEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isControlSelected() {
        return selected;
    }

    @Override
    public void setControlSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * alpha is never set during construction, so it reads 0.0 until setControlAlpha is called.
     */
    @Override
    public float getControlAlpha() {
        return alpha;
    }

    @Override
    public void setControlAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public int getControlPaddingLeft() {
        return paddingLeft;
    }

    @Override
    public int getControlPaddingTop() {
        return paddingTop;

    }

    @Override
    public int getControlPaddingRight() {
        return paddingRight;
    }

    @Override
    public int getControlPaddingBottom() {
        return paddingBottom;
    }

    @Override
    public void setControlPadding(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;

    }

    /**
     * Margins are not kept in separate fields; all four getters and setControlMargin go through
     * getMargin to the row's layoutParams.
     */
    @Override
    public int getControlMarginLeft() {
        return getMargin().leftMargin;
    }

    @Override
    public int getControlMarginTop() {
        return getMargin().topMargin;

    }

    @Override
    public int getControlMarginRight() {
        return getMargin().rightMargin;
    }

    @Override
    public int getControlMarginBottom() {
        return getMargin().bottomMargin;
    }

    @Override
    public void setControlMargin(int left, int top, int right, int bottom) {
        getMargin().setMargins(left, top, right, bottom);
    }

    @Override
    public String getCommand() {
        return command;
    }

    @Override
    public void setCommand(String command) {
        this.command = command;

    }

    @Override
    public IUpdater getUpdater() {
        return updater;
    }

    @Override
    public void setUpdater(IUpdater updater) {
        this.updater = updater;

    }

    @Override
    public IOwnerDraw getOwnerDraw() {
        return ownerDraw;
    }

    @Override
    public void setOwnerDraw(IOwnerDraw ownerDraw) {
        this.ownerDraw = ownerDraw;
    }

    @Override
    public Attribute.ClosePopupByActor getClosePopupByActor() {
        return closePopupByActor;
    }

    @Override
    public void setClosePopupByActor(Attribute.ClosePopupByActor value) {
        this.closePopupByActor = value;
    }

    @Override
    public boolean getDoNotCareRtlLayout() {
        return doNotCareRtlLayout;
    }

    @Override
    public void setDoNotCareRtlLayout(boolean doNotCareRtlLayout) {
        this.doNotCareRtlLayout = doNotCareRtlLayout;
    }

    @Override
    public boolean getNeedReloadRtlImage() {
        return needReloadRtlImage;
    }

    @Override
    public void setNeedReloadRtlImage(boolean needReloadRtlImage) {
        this.needReloadRtlImage = needReloadRtlImage;
    }

    @Override
    public IMnemonic getMnemonic() {
        return mnemonic;
    }

    @Override
    public void setMnemonic(IMnemonic hotkey) {
        mnemonic = hotkey;
    }

    @Override
    public void setPopupDismissed() {
        // Do NOTHING !!!!!!!!!!!!!!
    }

    @Override
    public void doMnemonic() {
        // Do NOTHING !!!!!!!!!!!!!!
    }

    /**
     * Collects depth-first, with the row's own mnemonic first and then each child's list in column
     * order; null children are skipped. The caller's list is appended to and never cleared.
     */
    @Override
    public void getMnemonicList(List<IMnemonic> hotkeyList) {
        if (mnemonic != null) {
            hotkeyList.add(mnemonic);
        }

        for (IView control : children) {
            if (control == null) {
                continue;
            }
            control.getMnemonicList(hotkeyList);
        }
    }

    /**************************************************************************************
     * IKeyboardSupport
     **************************************************************************************/

    private int focusedIndex;
    /**
     * focused is the child that currently has keyboard focus, or null when the row has none;
     * focusedIndex is that child's position in children and is where Tab or Shift+Tab resumes.
     */
    private IControl focused = null;

    @Override
    public IControl getFocusedView() {
        return focused;
    }

    /**
     * Returns this row when a child still holds focus or consumed the key, and returns null when
     * the row has nothing left to handle. A null return lets the caller move on to the next
     * sibling. The default case returns null directly and skips the final focus step.
     */
    @Override
    public Object keyboardProc(IKeyboardSupport.KeyType type) {
        Object ret;

        switch (type) {
            case Init:
                // Init resets navigation: the focused child is reset first, loses its highlight,
                // and is dropped. Because focused is then null, the final block marks nothing.
                if (focused != null) {
                    ret = focused.keyboardProc(type);
                    focused.setKeyboardFocus(false);
                    focused = null;
                } else {
                    ret = null;
                }
                break;

            case Tab:
            {
                // Entering the row forward. The scan starts at index 0 and skips children that
                // ControlKeyboardUtil reports as not focusable. Each candidate is offered Tab: a
                // null answer from a non-panel means the candidate takes focus, a null answer from
                // a panel means the panel had nothing to focus and the scan moves on, and a
                // non-null answer means the child accepted focus internally.
                if (this.focused == null) {
                    focusedIndex = 0;
                    boolean needLoop = true;
                    while (needLoop) {
                        // Before the next candidate is tried, the previously tried one is sent
                        // Init so that no partial internal focus is left behind.
                        if (focused != null) {
                            focused.keyboardProc(IKeyboardSupport.KeyType.Init);
                        }

                        // Running past the last child leaves focused null, so the row returns null
                        // and focus passes beyond it. For example, with three children where index
                        // 0 is not focusable and index 1 answers null and is not a panel, the scan
                        // stops at focusedIndex 1.
                        if (children.size() <= focusedIndex) {
                            focused = null;
                            break;
                        }
                        focused = children.get(focusedIndex);
                        if (focused != null) {
                            if (ControlKeyboardUtil.isFocusedControl(focused) == false) {
                                focusedIndex++;
                                continue;
                            }

                            if (focused.keyboardProc(type) == null) {
                                if (ControlKeyboardUtil.isFocusedPanel(focused) == false) {
                                    needLoop = false;
                                } else {   // Panel 등 focus 있는 횟수를 건너 뜀
                                    focusedIndex++;
                                    continue;
                                }
                            } else {
                                needLoop = false;
                            }
                        } else {
                            needLoop = false;
                        }
                    }
                } else {

                    // The focused child gets the first chance to handle Tab, for example a nested
                    // panel moving between its own children. Only a null answer means the child is
                    // finished, and the row then advances from the next index.
                    if (focused.keyboardProc(type) == null) {
                        focused.setKeyboardFocus(false);

                        // With a single child there is nowhere to advance to, so focus leaves the
                        // row.
                        if (children == null || children.size() == 1) {
                            focused = null;
                        } else {
                            boolean needLoop = true;

                            focusedIndex++;
                            while (needLoop) {
                                if (focused != null) {
                                    focused.keyboardProc(IKeyboardSupport.KeyType.Init);
                                }

                                if (children.size() <= focusedIndex) {
                                    focused = null;
                                    break;
                                }

                                focused = children.get(focusedIndex);
                                if (focused != null) {
                                    // Unlike the entry scan, this step also rejects radio-type
                                    // controls through isFocusedControlAndNoRadio.
                                    if (!ControlKeyboardUtil.isFocusedControlAndNoRadio(focused)) {
                                        focusedIndex++;
                                        continue;
                                    }

                                    if (focused.keyboardProc(type) == null) {
                                        if (!ControlKeyboardUtil.isFocusedPanel(focused)) {
                                            needLoop = false;
                                        } else {// Panel 등 focus 있는 횟수를 건너 뜀
                                            // There is no continue here, but needLoop is still
                                            // true, so the loop retries at the next index just as
                                            // the entry scan does.
                                            focusedIndex++;
                                        }
                                    } else {
                                        needLoop = false;
                                    }
                                } else {
                                    needLoop = false;
                                }
                            }
                        }
                    }
                }

                // A non-null focused child makes ret non-null, and the common tail then replaces
                // it with this row.
                ret = focused;
            }
            break;

            case ShiftTab:
                // Mirror of the forward entry: the scan starts at the last index and moves down.
                // Going below 0 leaves the row without focus.
                if (this.focused == null) {
                    focusedIndex = children.size() - 1;

                    boolean needLoop = true;
                    while (needLoop) {
                        if (focused != null) {
                            focused.keyboardProc(IKeyboardSupport.KeyType.Init);
                        }

                        if (focusedIndex < 0) {
                            focused = null;
                            break;
                        }
                        focused = children.get(focusedIndex);
                        if (focused != null) {
                            if (ControlKeyboardUtil.isFocusedControl(focused) == false) {
                                focusedIndex--;
                                continue;
                            }

                            if (focused.keyboardProc(type) == null) {
                                if (ControlKeyboardUtil.isFocusedPanel(focused) == false) {
                                    needLoop = false;
                                } else {
                                    focusedIndex--;
                                    continue;
                                }
                            } else {
                                needLoop = false;
                            }
                        } else {
                            needLoop = false;
                        }
                    }
                } else {
                    // The focused child handles Shift+Tab first; on a null answer the row steps
                    // back from focusedIndex - 1, using the same skipping rules as the forward
                    // direction.
                    if (focused.keyboardProc(type) == null) {
                        focused.setKeyboardFocus(false);

                        if (children == null || children.size() == 1) {
                            focused = null;
                        } else {
                            boolean needLoop = true;

                            focusedIndex--;
                            while (needLoop) {
                                if (focused != null) {
                                    focused.keyboardProc(IKeyboardSupport.KeyType.Init);
                                }

                                if (focusedIndex < 0) {
                                    focused = null;
                                    break;
                                }

                                focused = children.get(focusedIndex);
                                if (focused != null) {
                                    if (ControlKeyboardUtil.isFocusedControlAndNoRadio(focused) == false) {
                                        focusedIndex--;
                                        continue;
                                    }

                                    if (focused.keyboardProc(type) == null) {
                                        if (ControlKeyboardUtil.isFocusedPanel(focused) == false) {
                                            needLoop = false;
                                        } else {// Panel 등 focus 있는 횟수를 건너 뜀
                                            focusedIndex--;
                                        }
                                    } else {
                                        needLoop = false;
                                    }
                                } else {
                                    needLoop = false;
                                }
                            }
                        }
                    }
                }

                ret = focused;
                break;

            case Esc:
                // If the child still wants Esc it keeps focus. A null answer means the child is
                // finished, so it is reset with Init and dropped, and the row also returns null.
                if (focused != null) {
                    ret = focused.keyboardProc(type);
                    if (ret == null) {
                        focused.keyboardProc(IKeyboardSupport.KeyType.Init);
                        focused = null;
                    }
                } else {
                    ret = null;
                }
                break;
            case Enter:
            case Space:
            case F10:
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
            case Minus:
            case Plus:
            case Backspace:
                // Action and numeric keys go only to the focused child. Without a focused child
                // the row returns null, which tells the caller the key was not handled here.
                if (focused != null) {
                    ret = focused.keyboardProc(type);
                } else {
                    ret = null;
                }
                break;

            case Up:
                if (focused != null) {
                    ret = focused.keyboardProc(type);
                } else {
                    ret = null;
                }
                break;

            case Left:
                if (focused != null) {
                    ret = focused.keyboardProc(type);
                } else {
                    ret = null;
                }
                break;

            case Right:
                if (focused != null) {
                    ret = focused.keyboardProc(type);
                } else {
                    ret = null;
                }
                break;

            case Down:
                if (focused != null) {
                    ret = focused.keyboardProc(type);
                } else {
                    ret = null;
                }
                break;

            default:
                return null;
        }

        // A non-null result from any branch is reported as this row, so the parent treats the row
        // as the handler. Either way, a remaining focused child is marked as focused.
        if (ret != null) {
            if (focused != null) {
                focused.setKeyboardFocus(true);
            }
            ret = this;
        } else {
            if (focused != null) {
                focused.setKeyboardFocus(true);
            }
        }

        return ret;
    }

    @Override
    public boolean getKeyboardFocus() {
        return focus;
    }

    /**
     * The row's own focus flag, separate from focused, which is the focused child.
     */
    private boolean focus;

    @Override
    public void setKeyboardFocus(boolean focused) {
        if (this.focus == focused) {
            return;
        }
        this.focus = focused;
    }

    /**
     * Called when a control is touched. When the row gains focus, the parent is told first, so
     * focus moves up the tree. Every other child is then cleared, the touched control is recorded,
     * and focusedIndex is recomputed so that the next Tab continues from the touched position.
     */
    @Override
    public void touchedKeyboardFocus(IView control, boolean focused) {
        setKeyboardFocus(focused);
        if (focused) {
            if (parent != null) {
                parent.touchedKeyboardFocus(this, true);
            }

            if (this.getChildren() != null) {
                for (IControl c : this.getChildren()) {
                    if (c == null || c == control) {
                        continue;
                    }
                    c.touchedKeyboardFocus(null, false);
                }
            }
            this.focused = (IControl)control;

            focusedIndex = ControlKeyboardUtil.getGridRowFocusedControlIndex(this, this.focused);
        } else {
            // Losing focus clears every child, including the one that was focused.
            if (this.getChildren() != null) {
                for (IControl c : this.getChildren()) {
                    if (c == null) {
                        continue;
                    }
                    c.touchedKeyboardFocus(null, false);
                }
            }
            this.focused = null;
        }
    }

    /**
     * Children are destroyed before the list is cleared and set to null. Pending childElements and
     * the mnemonic are destroyed as well, because the row owns them.
     */
    @Override
    public void destroy() {
        parent = null;
        skin = null;
        context = null;

        if (children != null) {
            for (IControl control : children) {
                control.destroy();
            }
            children.clear();
            children = null;
        }

        parentGrid = null;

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

    /**
     * The row's own id is checked first. createChildElements then builds any deferred children, so
     * ids inside content that has not yet been created can still be found. The search is
     * depth-first in column order and returns the first match.
     */
    @Override
    public IView findById(int viewId) {
        if (getViewId() == viewId) {
            return this;
        }

        createChildElements();

        for (IView panel : children) {
            IView ret = panel.findById(viewId);
            if (ret != null) {
                return ret;
            }
        }

        return null;
    }

    /**
     * Each child is wrapped in its own try block, so one throwing child does not keep later
     * columns from being invalidated.
     */
    @Override
    public void invalidateView() {
        for (IView control : children) {
            if (control == null) {
                continue;
            }
            try {
                control.invalidateView();
            } catch (Exception e) {
                // a failing child must not stop the others
            }
        }
    }

    @Override
    public void updateView(int value) {
        for (IView control : children) {
            if (control == null) {
                continue;
            }
            try {
                control.updateView(value);
            } catch (Exception e) {
                // a failing child must not stop the others
            }
        }
    }

    /**
     * Resolves the cell size before attaching the view. A child dimension of WRAP_CONTENT takes
     * the column's value, whatever it is. A child dimension of MATCH_PARENT takes the column's
     * value only when the column is a fixed size. For example, a child width of MATCH_PARENT with
     * a column width of 120 becomes 120, while a child of WRAP_CONTENT in a MATCH_PARENT column
     * becomes MATCH_PARENT.
     */
    @Override
    public void addColumn(IControl control, ColDef colDef) {
        int width = control.getControlWidth();
        int height = control.getControlHeight();
        if (colDef != null) {
            if (control.getControlWidth() == ViewGroup.LayoutParams.WRAP_CONTENT) {
                width = colDef.getWidth();
                // The control's own size is overwritten as well, so later reads of its width and
                // height see the resolved value rather than the value it was declared with.
                control.setControlWidth(colDef.getWidth());
            }
            if (control.getControlHeight() == ViewGroup.LayoutParams.WRAP_CONTENT) {
                height = colDef.getHeight();
                control.setControlHeight(colDef.getHeight());
            }
            if (colDef.getWidth() != ViewGroup.LayoutParams.WRAP_CONTENT && colDef.getWidth() != ViewGroup.LayoutParams.MATCH_PARENT) {
                if (control.getControlWidth() == ViewGroup.LayoutParams.MATCH_PARENT) {
                    width = colDef.getWidth();
                    control.setControlWidth(colDef.getWidth());
                }
            }
            if (colDef.getHeight() != ViewGroup.LayoutParams.WRAP_CONTENT && colDef.getHeight() != ViewGroup.LayoutParams.MATCH_PARENT) {
                if (control.getControlHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
                    height = colDef.getHeight();
                    control.setControlHeight(colDef.getHeight());
                }
            }
        }

        GridLayout.LayoutParams containerLayoutParams = new GridLayout.LayoutParams();
        containerLayoutParams.width = width;
        containerLayoutParams.height = height;

        // The view goes into the parent Grid, and only then is the control appended and its parent
        // set, so its list index equals the column count before this call.
        parentGrid.addView(ControlUtil.toView(control), containerLayoutParams);
        children.add(control);
        control.setParentView(this);

    }

    @Override
    public void addColumn(IControl control) {
        ColDef colDef = null;
        try {
            // The definition is looked up at the current column count, which is the index the new
            // control will take; for example, a row with two columns reads column 2. If the lookup
            // throws, the control keeps its own size.
            colDef = parentGrid.getColDef(getColumnCount());
        } catch (Exception e) {
            // no column definition: add with the control's own size
        }
        addColumn(control, colDef);
    }

    @Override
    public IControl getColumn(int columnPos) {
        // Positions follow insertion order. An index outside 0 to getColumnCount() - 1 throws from
        // the list.
        return children.get(columnPos);
    }

    @Override
    public int getColumnCount() {
        return children.size();
    }

    public void setHorizAlignChildren(int horizAllign) {
        Attribute.HorizAlign.isValid(horizAllign);
    }


    /**************************************************************************************
     * member functions
     **************************************************************************************/

    private void initRow() {
        children = new ArrayList<>();
        initLayoutParams();
    }


    private void initLayoutParams() {
        layoutParams = new GridLayout.LayoutParams();
        layoutParams.width = controlWidth;
        layoutParams.height = controlHeight;
    }

    private void setDefaultValues() {
        controlWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        controlHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Both the padding and the visibility are reset through their setters, and the value
        // passed as visibility replaces the field's initializer.
        setControlPadding(0, 0, 0, 0);
        setControlVisible(0);
    }

    /**
     * GridLayout.LayoutParams extends MarginLayoutParams, so the row's layout parameters serve
     * directly as its margin store.
     */
    private ViewGroup.MarginLayoutParams getMargin() {
        return layoutParams;
    }
}
