/*
 * A numeric up/down control that keeps a BigDecimal value clamped between a minimum and a maximum,
 * shown in a value label beside an optional unit label and two step buttons. The value changes in
 * three ways. Pressing a button steps it, and TimeHandler repeats the step while the press lasts.
 * Keyboard keys step it or type into it. A popup NumberKeyPad edits the shared number-string
 * fields, which numberStringProcChangeValue parses and commits when they fall inside the range.
 * Each change goes to the OnChangeValueListener first and then, in most paths, to the frame
 * listener. rearrayButton rebuilds the child order whenever the direction or container type
 * changes, and ISkin measures and paints everything. destroy clears the pending handler messages
 * before it drops the children.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport.KeyType;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.R;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Attribute.ClosePopupByActor;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.data.Attribute.Unit;
import com.lordedor.androidpc.common.control.data.Attribute.Visible;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.RectObjectPool;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

public class Spin extends Linear implements IControl {
    /**
     * Delay in milliseconds between pressing a step button and the first repeated step; after
     * that, steps repeat every TIMER_PRESSED_INTERVAL milliseconds.
     */
    private static final int TIMER_TOUCHDOWN_DEFEAT = 800;
    private static final int TIMER_PRESSED_INTERVAL = 50;
    private static final int TIMER_SLIDER_INTERVAL = 250;
    /**
     * Milliseconds the slider popup stays open after the user stops interacting with it before
     * MESSAGE_SLIDER_HIDE closes it.
     */
    private static final int SLIDER_TIMEOUT = 1200;
    /**
     * Milliseconds the out-of-range tooltip stays visible; each new out-of-range entry restarts
     * this countdown.
     */
    private static final int VALUERANGETOOLTIP_TIMEOUT = 1500;

    /**
     * Values of Message.what handled by TimeHandler; one handler carries the press-repeat, slider
     * and tooltip timers, so removeMessages with a code cancels just that timer.
     */
    private static final int MESSAGE_TIMER_HANDLE = 1;
    private static final int MESSAGE_SLIDER_SHOW = 2;
    private static final int MESSAGE_SLIDER_HIDE = 3;
    private static final int MESSAGE_VALUERANGETOOLTIP_HIDE = 4;
    private static final int MESSAGE_SLIDER_SUCCESSIVE_TIMEOUT = 5;

    /**
     * The way the increase button points. rearrayButton uses it to choose the child order, and
     * getButtonDirection returns Unknown for views that are not step buttons.
     */
    public enum Direction {
        Left,
        Up,
        Right,
        Down,
        Unknown
    }

    /**
     * Role of each keypad key, switched on in SpinNumberButton.onTouch; Zero acts like Number but
     * gets a double-width minimum size.
     */
    public enum SpinNumberButtonType {
        Number, Zero, Sign, Dot, Clear, Backspace
    }

    private ChildElements childElements;
    private IControlListener controlListener;
    private IFrameListener frameListener;
    private String preCommand;
    private String command;
    private IUpdater updater;
    private IOwnerDraw ownerDraw;
    private IMnemonic mnemonic;
    private ClosePopupByActor closePopupByActor;

    private ContainerType containerType;
    private int controlWidth;
    private int controlHeight;
    private int vertAlign;
    private int horizAlign;

    /**
     * The child label or button under the current press; set on ACTION_DOWN and cleared on up or
     * cancel. onProgressChanged reads it to decide the step direction, so the repeat timer steps
     * the way the pressed button points.
     */
    private Label touched = null;
    /**
     * Child under the hover pointer, reported to the skin through isHoverControl.
     */
    private Label hover = null;
    private SpinButton buttonIncrease;
    private SpinButton buttonDecrease;
    private Label currentLabel;
    private Label unitLabel;
    private Label tooltipValueRangeView;
    private ToolTip tooltipValueRange;

    /**
     * Unit captions indexed by Unit.ordinal(), so their order has to match the Unit enum.
     */
    private String[] unitArray = Attribute.UnitArray;
    private Unit unit;
    /**
     * Kept as BigDecimal so repeated steps do not drift: adding an increase of 0.1 ten times to 0
     * gives exactly 1.0, where double arithmetic would not.
     */
    private BigDecimal min;
    private BigDecimal max;
    private BigDecimal cur;
    /**
     * Value before the most recent committed change, passed as the old value to listeners.
     */
    private BigDecimal beforeCur;
    private BigDecimal increase;
    private boolean vsibleCurrent;

    /**
     * Number of fraction digits used to round min, max and cur and to format the caption; 0 shows
     * integers, and a negative value falls back to BigDecimal.toString.
     */
    private int decimal;
    /**
     * Holds the last MotionEvent action code passed to setState from onTouchEvent.
     */
    private int state;

    /**
     * When true, setCur stores the value with the scale it arrived with; it starts true and
     * onStopTouch turns it off, after which values are rounded to decimal digits.
     */
    private boolean keepDecimal;
    /**
     * When true, onDraw shows doNotCareCaption instead of the number; checkOutOfRange sets it for
     * values outside min..max, and onStopTouch clears it.
     */
    private boolean doNotCare;
    private String doNotCareCaption;
    private int doNotCareCaptionId;

    private boolean showSlider;
    private OnChangeValueListener changeValueListener;
    private boolean sliderOpened;
    private boolean keypadOpened;
    private Size currentLabelSize = new Size();
    private Size unitLabelSize = new Size();
    /**
     * Created lazily by getTimeHandle and removed in destroy.
     */
    private TimeHandler timeHandle = null;

    /**
     * Reference to this Spin, used by TimeHandler and SpinSlider; destroy nulls it.
     */
    private Spin selfObject = null;
    private PopupManager popupManager;

    private NumberKeyPad numberKeyPad;
    private ISkin skin;

    /**
     * True while the user is typing a number; onDraw then shows the typed string instead of the
     * formatted value.
     */
    private boolean valueChangedByInput;

    /**
     * Called with the old and new value on every change. In the button and arrow-key path a true
     * return keeps the frame listener from being told as well.
     */
    public interface OnChangeValueListener {
        public boolean onChangeValue(Spin sender, double oldValue, double newValue);
    }

    /**
     * Builds the child labels, buttons, tooltip and keypad, then lays them out; skin and
     * popupManager are kept for later drawing and popups.
     */
    public Spin(Context context, ISkin skin, PopupManager popupManager) {
        super(context, skin);

        selfObject = this;

        containerType = Attribute.ContainerType.None;
        vertAlign = Attribute.VertAlign.Top.getValue();
        horizAlign = Attribute.HorizAlign.Left.getValue();
        closePopupByActor = Attribute.ClosePopupByActor.All;

        doNotCareCaption = "-";
        doNotCareCaptionId = 0;
        changeValueListener = null;
        command = null;
        unit = Unit.None;
        min = new BigDecimal(0);
        max = new BigDecimal(100);
        cur = new BigDecimal(0);
        beforeCur = new BigDecimal(0);
        increase = new BigDecimal(1);
        decimal = 1;
        state = 1;
        doNotCare = false;
        keepDecimal = true;
        showSlider = false;
        vsibleCurrent = true;
        sliderOpened = false;
        this.skin = skin;
        this.popupManager = popupManager;
        buttonIncrease = new SpinButton(context, skin);
        buttonDecrease = new SpinButton(context, skin);
        currentLabel = new Label(context, skin);
        unitLabel = new Label(context, skin);
        // OnDraw 함수를 deriving함
        currentLabel.setWillNotDraw(false);
        currentLabel.setControlVertAlign(Attribute.VertAlign.Middle.getValue());
        currentLabel.setControlHorizAlign(Attribute.HorizAlign.Center.getValue());
        currentLabel.setContainerType(Attribute.ContainerType.Spin);
        currentLabel.setReLayoutCaption(false);
        unitLabel.setContainerType(Attribute.ContainerType.Spin);
        buttonIncrease.setDirection(Direction.Up);
        buttonDecrease.setDirection(Direction.Down);
        // This early add is replaced when setDefaultValues calls setVert, which reaches
        // rearrayButton and re-adds every child in direction order.
        addView(ControlUtil.toView(buttonIncrease));

        // for valueRange tooltip
        tooltipValueRangeView = new Label(context, skin);
        tooltipValueRangeView.setControlVertAlign(Attribute.VertAlign.Middle.getValue());
        tooltipValueRangeView.setControlHorizAlign(Attribute.HorizAlign.Center.getValue());
        tooltipValueRangeView.setContainerType(Attribute.ContainerType.ToolTip);
        // The range tooltip is anchored to this control and its content is the label that
        // setTooptipValueRangeCaption fills.
        tooltipValueRange = new ToolTip(this, false);
        tooltipValueRange.setContent(tooltipValueRangeView);

        // One keypad per spin is built here and reused for every popup request.
        numberKeyPad = new NumberKeyPad(getContext(), skin, this);
        numberKeyPad.setContainerType(Attribute.ContainerType.Spin);

        // setDefaultValues must run before initLayoutParams because it sets controlWidth and
        // controlHeight to WRAP_CONTENT, which initLayoutParams reads into the new layout params.
        setDefaultValues();
        initLayoutParams();
        setCurrentLabelSize();
    }

    public IControlListener getControlListener() {
        return controlListener;
    }

    public void setControlListener(IControlListener controlListener) {
        this.controlListener = controlListener;
    }

    @Override
    public IFrameListener getFrameListener() {
        return frameListener;
    }

    @Override
    public void setFrameListener(IFrameListener frameListener) {
        // Only the first listener is kept; later calls are ignored. The unit label receives the
        // same listener.
        if (this.frameListener != null)
            return;
        this.frameListener = frameListener;

        unitLabel.setFrameListener(getFrameListener());
    }

    public String getPreCommand() {
        return preCommand;
    }

    public void setPreCommand(String preCommand) {
        this.preCommand = preCommand;
    }

    public Unit getUnit() {
        return unit;
    }

    public void setUnit(Unit unit) {
        // unitRemoved is true only when switching from a real unit to None, and it tells
        // setUnitLabelSize to shrink the stored sizes and remeasure.
        boolean unitRemoved = (unit == Unit.None && this.unit != Unit.None);
        this.unit = unit;
        if (this.unit == Unit.Second) {
            unitLabel.setCaptionById(R.string.IDS_SPIN_Second);
        } else {
            // Units other than Second take their caption from unitArray by ordinal.
            unitLabel.setCaption(unitArray[unit.ordinal()]);
        }
        setUnitLabelSize(unitRemoved);
    }

    public double getMin() {
        return min.doubleValue();
    }

    /**
     * Converts through Double.toString and rounds half-up to decimal digits, so min -5.25 with
     * decimal 1 becomes -5.3. Call setDecimal first for the rounding to use the new digit count.
     */
    public void setMin(double min) {
        try {
            this.min = new BigDecimal(Double.toString(min));
            this.min = this.min.setScale(decimal, BigDecimal.ROUND_HALF_UP);
            if (numberKeyPad != null) {
                // The keypad sign key is only enabled when negative values are allowed.
                numberKeyPad.setEnabeledSignButton(min < 0);
            }
            // Re-applies scale and button enable state for the current value against the new
            // bound; the value itself is not clamped here.
            setCur(cur);
            setCurrentLabelSize();
            setTooptipValueRangeCaption();
        } catch (Exception e) {
            // Ignored!
        }
    }

    public double getMax() {
        return max.doubleValue();
    }

    public void setMax(double max) {
        try {
            this.max = new BigDecimal(Double.toString(max));
            this.max = this.max.setScale(decimal, BigDecimal.ROUND_HALF_UP);
            setCur(cur);
            setCurrentLabelSize();
            setTooptipValueRangeCaption();
        } catch (Exception e) {
            // Ignored!
        }
    }

    public double getCur() {
        return cur.doubleValue();
    }

    /**
     * Double.toString keeps the short decimal form, so 0.1 becomes exactly 0.1 rather than the
     * long binary expansion new BigDecimal(0.1) would give. After storing, checkOutOfRange
     * switches to the do-not-care caption when the value lies outside min..max.
     */
    public void setCur(double cur) {
        if (Double.isNaN(cur)) {
            Log.e("Control : Spin", "cur is NaN");
            cur = 0d;
        }
        this.cur = new BigDecimal(Double.toString(cur));
        setCur(this.cur);
        checkOutOfRange();
    }

    /**
     * Same as setCur(double), but with checkRange false the doNotCare flag is left as it was; the
     * slider uses this path.
     */
    public void setCur(double cur, boolean checkRange) {
        if (Double.isNaN(cur)) {
            Log.e("Control : Spin", "cur is NaN");
            cur = 0d;
        }
        this.cur = new BigDecimal(Double.toString(cur));
        setCur(this.cur);

        if (checkRange) {
            checkOutOfRange();
        }
    }

    public String getCurString() {
        return decimalValueToString(cur);
    }

    /**
     * Parses the text directly; a string BigDecimal cannot parse throws NumberFormatException, and
     * no range check is made.
     */
    public void setCur(String cur) {
        this.cur = new BigDecimal(cur);
        setCur(this.cur);
    }

    public double getBeforeCur() {
        return beforeCur.doubleValue();
    }

    public double getIncrease() {
        return increase.doubleValue();
    }

    /**
     * Only the step size changes; it is not rounded to decimal digits.
     */
    public void setIncrease(double increase) {
        try {
            this.increase = new BigDecimal(Double.toString(increase));
        } catch (Exception e) {
            // Ignored!
        }

    }

    public boolean getVisibleCurrent() {
        return vsibleCurrent;
    }

    public void setVisibleCurrent(boolean visibleCurrent) {
        vsibleCurrent = visibleCurrent;
        setCurrentLabelSize();
    }

    public int getDecimal() {
        return decimal;
    }

    /**
     * Only the keypad dot key and the caption are refreshed; min, max and cur keep their present
     * scale until they are next set.
     */
    public void setDecimal(int decimal) {
        try {
            this.decimal = decimal;
            if (numberKeyPad != null) {
                numberKeyPad.setEnabledDotButton(decimal > 0 ? true : false);
            }
            if (currentLabel != null) {
                currentLabel.setCaption(decimalValueToString(cur));
            }
        } catch (Exception e) {
            // Ignored!
        }
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean getKeepDecimal() {
        return keepDecimal;
    }

    public void setKeepDicimal(boolean keep) {
        keepDecimal = keep;
    }

    public boolean getDoNotCare() {
        return doNotCare;
    }

    public void setDoNotCare(boolean doNotCare) {
        this.doNotCare = doNotCare;
    }

    public String getDoNotCareCaption() {
        return doNotCareCaption;
    }

    public void setDoNotCareCaption(String doNotCareCaption) {
        if (doNotCareCaption == null) {
            this.doNotCareCaption = "-";
        } else {
            this.doNotCareCaption = doNotCareCaption;
        }
    }

    public int getDoNotCareCaptionById() {
        return doNotCareCaptionId;
    }

    /**
     * Does nothing without a frame listener or for an id of zero or less; in that case the stored
     * id stays unchanged too.
     */
    public void setDoNotCareCaptionById(int doNotCareCaptionId) {
        if (getFrameListener() == null)
            return;
        if (doNotCareCaptionId <= 0)
            return;

        setDoNotCareCaption(getFrameListener().getStringById(getContext(), doNotCareCaptionId));
        this.doNotCareCaptionId = doNotCareCaptionId;
    }

    public boolean getShowSlider() {
        return showSlider;
    }

    public void setShowSlider(boolean showSlider) {
        this.showSlider = showSlider;
    }

    public void setChangeValueListener(OnChangeValueListener changeValueListener) {
        this.changeValueListener = changeValueListener;
    }

    public boolean isSliderOpened() {
        return sliderOpened;
    }

    public void setSliderOpened(boolean sliderOpened) {
        this.sliderOpened = sliderOpened;
    }

    public boolean isKeypadOpened() {
        return keypadOpened;
    }

    public void setKeypadOpened(boolean keypadOpened) {
        this.keypadOpened = keypadOpened;
        setLabelTextColor(keypadOpened);
    }

    public boolean isValueChangedByInput() {
        return valueChangedByInput;
    }

    /**
     * Moving from false to true clears the typed-number fields, so the first key pressed starts a
     * new number instead of extending the last one.
     */
    public void setValueChangedByInput(boolean valueChangedByInput) {
        if (!this.valueChangedByInput && valueChangedByInput) {
            initNumberStingValues();
        }
        this.valueChangedByInput = valueChangedByInput;
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public int getViewId() {
        return getId();
    }

    @Override
    public void setViewId(int viewId) {
        setId(viewId);
    }

    @Override
    public ChildElements getChildElements() {
        return childElements;
    }

    @Override
    public void setChildElements(ChildElements childElements) {
        // An empty element set is ignored, so an existing pending set is not replaced by nothing.
        if (childElements.getCount() <= 0)
            return;
        this.childElements = childElements;
    }

    @Override
    public void createChildElements() {
        if (getChildElements() == null)
            return;
        if (getFrameListener() == null)
            return;

        getFrameListener().createChildControl(this);
        this.childElements = null;
    }

    @Override
    public void resetChildElements() {
        this.childElements = null;
    }

    @Override
    public void changeResource() {
        if (childElements != null) {
            // lazy-loading 상태면 IDS Resource를 얻어올 수 없으므로, lazy-loading이 완성된 후 처리됨
        } else {
            super.changeResource();
            unitLabel.changeResource();
        }
    }

    @Override
    public void onChangedDensity() {
        // Sizes are recomputed before rearrayButton re-adds the children, so the new layout uses
        // sizes for the new density.
        setCurrentLabelSize();
        setTooptipValueRangeCaption();
        setUnitLabelSize(true);
        rearrayButton();
        super.onChangedDensity();
    }

    @Override
    public void onTrimMemoryUiHidden() {
        if (childElements != null) {
            // lazy-loading 상태면 nothing to do
        } else {
            super.onTrimMemoryUiHidden();
            unitLabel.onTrimMemoryUiHidden();
        }
    }

    @Override
    public ContainerType getContainerType() {
        return containerType;
    }

    @Override
    public void setContainerType(ContainerType type) {
        containerType = type;
        rearrayButton();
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

        // Gravity combines the vertical and horizontal bits. The cast relies on the
        // LinearLayout.LayoutParams set by initLayoutParams in the constructor.
        this.vertAlign = vertAlign;
        ((LinearLayout.LayoutParams) getLayoutParams()).gravity = this.vertAlign | this.horizAlign;
    }

    @Override
    public int getControlHorizAlign() {
        return horizAlign;
    }

    @Override
    public void setControlHorizAlign(int horizAlign) {
        Attribute.HorizAlign.isValid(horizAlign);

        this.horizAlign = horizAlign;
        ((LinearLayout.LayoutParams) getLayoutParams()).gravity = this.vertAlign | this.horizAlign;
    }

    @Override
    public int getControlVisible() {
        return getVisibility();
    }

    @Override
    public void setControlVisible(int visible) {
        Visible.isValid(visible);

        setVisibility(visible);
    }

    @Override
    public float getControlX() {
        return super.getX();
    }

    @Override
    public void setControlX(float x) {
        super.setX(x);
    }

    @Override
    public float getControlY() {
        return super.getY();
    }

    @Override
    public void setControlY(float y) {
        super.setY(y);
    }

    @Override
    public boolean getControlEnabled() {
        return super.isEnabled();
    }

    @Override
    public void setControlEnabled(boolean enabled) {
        // Calls super.setEnabled directly, so the setEnabled override below does not recurse; both
        // labels follow the same enabled state.
        super.setEnabled(enabled);
        currentLabel.setControlEnabled(enabled);
        unitLabel.setControlEnabled(enabled);
    }

    @Override
    public void setEnabled(boolean enabled) {
        setControlEnabled(enabled);
    }

    @Override
    public float getControlAlpha() {
        return super.getAlpha();
    }

    @Override
    public void setControlAlpha(float alpha) {
        super.setAlpha(alpha);
    }

    @Override
    public int getControlPaddingLeft() {
        // Padding belongs to the value label. The skin's spin padding is used only while
        // currentLabel is null.
        if (currentLabel == null) {
            return skin.getSpinPaddingRect(this).left;
        } else {
            return currentLabel.getControlPaddingLeft();
        }
    }

    @Override
    public int getControlPaddingTop() {
        if (currentLabel == null) {
            return skin.getSpinPaddingRect(this).top;
        } else {
            return currentLabel.getControlPaddingTop();
        }
    }

    @Override
    public int getControlPaddingRight() {
        if (currentLabel == null) {
            return skin.getSpinPaddingRect(this).right;
        } else {
            return currentLabel.getControlPaddingRight();
        }
    }

    @Override
    public int getControlPaddingBottom() {
        if (currentLabel == null) {
            return skin.getSpinPaddingRect(this).bottom;
        } else {
            return currentLabel.getControlPaddingBottom();
        }
    }

    @Override
    public void setControlPadding(int left, int top, int right, int bottom) {
        if (currentLabel != null) {
            currentLabel.setControlPadding(left, top, right, bottom);
        }
    }

    @Override
    public int getControlMarginLeft() {
        // Casts the current layout params, so a margin call made before layout params exist would
        // fail.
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
    public ClosePopupByActor getClosePopupByActor() {
        return closePopupByActor;
    }

    @Override
    public void setClosePopupByActor(ClosePopupByActor closePopupByActor) {
        this.closePopupByActor = closePopupByActor;
    }

    @Override
    public void setPopupDismissed() {
        setKeypadOpened(false);
        setValueChangedByInput(false);
        invalidateView();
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
    public void getMnemonicList(List<IMnemonic> mnemonicList) {
        // Only an enabled, visible spin offers its mnemonic.
        if (mnemonic != null && getControlEnabled() == true && getControlVisible() == View.VISIBLE) {
            mnemonicList.add(mnemonic);
        }
    }

    @Override
    public void doMnemonic() {
        // Triggering the mnemonic gives the spin keyboard focus the same way a touch does.
        touchedKeyboardFocus(this, true);
    }

    /**
     * Typed-number state shared by keyboardProc, the keypad buttons and onDraw.
     * numberStringInteger and numberStringFloat hold the digits on each side of the dot, isDouble
     * says whether a dot was entered, and isPositive holds the sign. numberStringFull is the
     * assembled text last built by numberStringProcChangeValue.
     */
    boolean focus = false;
    boolean drawRealCur = false;
    double keyPadCur;
    String numberStringFull = "";
    String numberStringInteger = "";
    String numberStringFloat = "";
    String keyPadCurString = "";
    boolean isDouble = false;
    boolean isPositive = true;
    int popupCount = 0;

    @Override
    public Object keyboardProc(KeyType type) {
        if (getControlEnabled() == false) {
            return null;
        }

        // Reset on every key so that only arrow steps draw the real value while input mode is on.
        drawRealCur = false;

        switch (type) {
            case Init: return null;
            // Left and Right drop any typed number and step down or up by one increase, like the
            // buttons.
            case Left:
                drawRealCur = true;
                initNumberStingValues();
                progressChanged(false);
                break;
            case Up: return null;
            case Right:
                drawRealCur = true;
                initNumberStingValues();
                progressChanged(true);
                break;
            case Down: return null;
            // Tab and Shift+Tab close an open keypad but still return null, so the key is reported
            // as not consumed.
            case Tab:
                if (isKeypadOpened() && popupManager != null) {
                    popupManager.requestDismissByAnchor(this);
                }
                return null;
            case ShiftTab:
                if (isKeypadOpened() && popupManager != null) {
                    popupManager.requestDismissByAnchor(this);
                }
                return null;
            case Enter: return null;
            // Esc is consumed only when it actually closed the keypad.
            case Esc:
                if (isKeypadOpened() && popupManager != null) {
                    popupManager.requestDismissByAnchor(this);
                    return this;
                }
                return null;
            case F10: return null;
            case Space: return null;
            // Each digit key enters input mode, appends the digit and tries to commit the
            // resulting number.
            case Num0:
                setValueChangedByInput(true);
                numberStringProcNumbers("0");
                numberStringProcChangeValue();
                break;
            case Num1:
                setValueChangedByInput(true);
                numberStringProcNumbers("1");
                numberStringProcChangeValue();
                break;
            case Num2:
                setValueChangedByInput(true);
                numberStringProcNumbers("2");
                numberStringProcChangeValue();
                break;
            case Num3:
                setValueChangedByInput(true);
                numberStringProcNumbers("3");
                numberStringProcChangeValue();
                break;
            case Num4:
                setValueChangedByInput(true);
                numberStringProcNumbers("4");
                numberStringProcChangeValue();
                break;
            case Num5:
                setValueChangedByInput(true);
                numberStringProcNumbers("5");
                numberStringProcChangeValue();
                break;
            case Num6:
                setValueChangedByInput(true);
                numberStringProcNumbers("6");
                numberStringProcChangeValue();
                break;
            case Num7:
                setValueChangedByInput(true);
                numberStringProcNumbers("7");
                numberStringProcChangeValue();
                break;
            case Num8:
                setValueChangedByInput(true);
                numberStringProcNumbers("8");
                numberStringProcChangeValue();
                break;
            case Num9:
                setValueChangedByInput(true);
                numberStringProcNumbers("9");
                numberStringProcChangeValue();
                break;
            case Dot:
                setValueChangedByInput(true);
                numberStringProcDot();
                numberStringProcChangeValue();
                break;
            case Backspace:
                setValueChangedByInput(true);
                numberStringProcBackspace();
                numberStringProcChangeValue();
                break;
            // Plus and Minus set the sign outright, unlike the keypad's toggle key.
            case Plus:
                setValueChangedByInput(true);
                isPositive = true;
                numberStringProcChangeValue();
                break;
            case Minus:
                setValueChangedByInput(true);
                isPositive = false;
                numberStringProcChangeValue();
                break;

            default:
                return null;
        }

        return this;
    }

    @Override
    public boolean getKeyboardFocus() {
        return focus;
    }

    @Override
    public void setKeyboardFocus(boolean focus) {
        setFocus(focus);

        if (!focus) {
            setValueChangedByInput(false);
            drawRealCur = false;
        }
    }

    public boolean hasFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
        invalidateView();
    }

    @Override
    public void touchedKeyboardFocus(IView child, boolean focus) {
        setKeyboardFocus(focus);
        if (focus && getParentView() != null )
            getParentView().touchedKeyboardFocus(this, true);
    }

    @Override
    public void destroy() {
        if (timeHandle != null) {
            timeHandle.removeCallbacksAndMessages(null);
            timeHandle = null;
        }

        skin = null;
        selfObject = null;

        if (buttonIncrease != null) {
            buttonIncrease.destroy();
            buttonIncrease = null;
        }

        if (buttonDecrease != null) {
            buttonDecrease.destroy();
            buttonDecrease = null;
        }

        if (currentLabel != null) {
            currentLabel.destroy();
            currentLabel = null;
        }

        if (unitLabel != null) {
            unitLabel.destroy();
            unitLabel = null;
        }

        if (touched != null) {
            touched.destroy();
            touched = null;
        }

        if (hover != null) {
            hover.destroy();
            hover = null;
        }

        currentLabelSize = null;
        unitLabelSize = null;

        if (tooltipValueRange != null) {
            tooltipValueRange.destroy();
            tooltipValueRange = null;
        }

        if (tooltipValueRangeView != null) {
            tooltipValueRangeView.destroy();
            tooltipValueRangeView = null;
        }

        popupManager = null;

        if (numberKeyPad != null) {
            numberKeyPad.destroy();
            numberKeyPad = null;
        }

        controlListener = null;
        frameListener = null;
        preCommand = null;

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

        // The parent class is destroyed last, after this control's own children and listeners have
        // been released.
        super.destroy();
    }

    @Override
    public IView findById(int nativeId) {
        int viewId = getViewId();
        if (viewId == nativeId) {
            return this;
        }

        createChildElements();
        return super.findById(nativeId);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getOwnerDraw() != null) {
            getOwnerDraw().paint(this, canvas);
            return;
        }

        String tempString = "";
        if (currentLabel != null) {
            tempString = decimalValueToString(cur);

            // The caption is chosen in order: the do-not-care caption; otherwise the typed string
            // while in input mode and not after an arrow step; otherwise the formatted current
            // value.
            if (getDoNotCare()) {
                currentLabel.setCaption(getDoNotCareCaption());
            } else {
                currentLabel.setCaption(tempString);
                if (isValueChangedByInput() && drawRealCur == false) {
                    currentLabel.setCaption(numberStringFull);
                } else {
                    currentLabel.setCaption(tempString);
                }
            }

        }
        // The skin paints the frame and buttons before the Linear draws its children.
        skin.drawSpin(this, canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The skin prepares its drawing data before the children are measured.
        skin.initDrawSpin(this);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The value label is at least as wide as the wider of the formatted min and max, so the
        // control does not resize as the value changes; with min -100, max 50 and decimal 1 it
        // fits "-100.0".
        int width = Math.max(currentLabelSize.getWidth(), currentLabel.getMeasuredWidth());
        int unitWidth = Math.max(unitLabelSize.getWidth(), unitLabel.getMeasuredWidth());

        // unitLabel 의 width 를 기존 unitLabelSize 로 고정한 것을 그대로 사용하다 보니 unit 을 변경할 때
        // unitLabel width 가 갱신되지 않아 여기서 명시적으로 width 를 설정해 줌
        unitLabel.setWidth(unitWidth);

        // The value label is remeasured at exactly that width.
        currentLabel.getNativeWidget().measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                heightMeasureSpec);

        // The control's height is forced to the value label's measured height. The second
        // super.onMeasure then fixes the total width to value + unit + both buttons, measured
        // exactly.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(currentLabel.getMeasuredHeight(),
                View.MeasureSpec.EXACTLY);
        super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(width + unitWidth
                        + buttonIncrease.getMeasuredWidth() + buttonDecrease.getMeasuredWidth(),
                        View.MeasureSpec.EXACTLY), heightSpec);
    }

    @Override
    public void invalidateView() {
        super.invalidateView();
        currentLabel.invalidateView();
        unitLabel.invalidateView();
    }

    @Override
    public void updateView(int updateType) {
        if (getUpdater() != null) {
            getUpdater().updateView(this, updateType);
            invalidateView();
        }
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        if (!isEnabled())
            return true;

        final int action = event.getAction();
        // The rect comes from a shared pool and must be released before returning.
        Rect rect = RectObjectPool.getRect();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            rect.left = child.getLeft();
            rect.top = child.getTop();
            rect.right = child.getRight();
            rect.bottom = child.getBottom();

            switch (action) {
            case MotionEvent.ACTION_HOVER_MOVE:
            case MotionEvent.ACTION_HOVER_ENTER:
                // hover is set to the child under the pointer; every child is assumed to be a
                // Label or a SpinButton.
                if (rect.contains((int) event.getX(), (int) event.getY())) {
                    hover = (Label) ControlUtil.toControl(child);
                    invalidateView();
                }
                break;

            case MotionEvent.ACTION_HOVER_EXIT:
                hover = null;
                invalidateView();
                break;

            default:
                break;
            }
        }
        RectObjectPool.releaseRect(rect);

        return super.onHoverEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return true;
        }

        boolean handled = false;
        boolean openNumberKeyPad = false;

        // Stores the raw action code for readers of getState.
        setState(event.getAction());
        // A new rect per event; hit tests below use each child's layout bounds in this view's
        // coordinates.
        Rect rect = new Rect();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (child == ControlUtil.toView(currentLabel)
                            || child == ControlUtil.toView(unitLabel)) {
                        rect.left = child.getLeft();
                        rect.top = child.getTop();
                        rect.right = child.getRight();
                        rect.bottom = child.getBottom();
                        if (rect.contains((int) event.getX(), (int) event.getY())) {
                            touched = (Label) ControlUtil.toControl(child);
                            setLabelTextColor(true);
                            invalidateView();
                        }
                    } else if (child == ControlUtil.toView(buttonDecrease)
                            || child == ControlUtil.toView(buttonIncrease)) {
                        rect.left = child.getLeft();
                        rect.top = child.getTop();
                        rect.right = child.getRight();
                        rect.bottom = child.getBottom();
                        if (rect.contains((int) event.getX(), (int) event.getY())) {
                            touched = (Label) ControlUtil.toControl(child);
                            // A disabled button, for example increase at max, gives no click sound
                            // and leaves input mode unchanged, but onProgressChanged still runs
                            // and simply reports no change.
                            if (touched.getControlEnabled()) {
                                playSoundEffect(SoundEffectConstants.CLICK);
                                setValueChangedByInput(false);
                            }
                            // 값 변경
                            if (onProgressChanged()) {
                                // The repeat timer starts only if the first step changed the
                                // value. TimeHandler keeps stepping every TIMER_PRESSED_INTERVAL
                                // until a step stops changing it, for example once the value is
                                // clamped at max.
                                getTimeHandle().sendEmptyMessageDelayed(MESSAGE_TIMER_HANDLE,
                                                                        TIMER_TOUCHDOWN_DEFEAT);
                            }
                        }
                    }
                }
                handled = true;
                break;
            case MotionEvent.ACTION_UP:
                // The keypad opens only when the finger is still over the label it went down on;
                // focus is taken either way.
                if (touched == currentLabel) {
                    // 값 표시 레이블 터치시 popup open
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        if (child == ControlUtil.toView(currentLabel)) {
                            rect.left = currentLabel.getLeft();
                            rect.top = currentLabel.getTop();
                            rect.right = currentLabel.getRight();
                            rect.bottom = currentLabel.getBottom();
                            if (rect.contains((int) event.getX(), (int) event.getY())) {
                                openNumberKeyPad = true;
                                playSoundEffect(SoundEffectConstants.CLICK);
                            }
                            touchedKeyboardFocus(this, true);
                            break;
                        }
                    }
                    setLabelTextColor(false);
                } else if (touched == unitLabel) {
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        if (child == ControlUtil.toView(unitLabel)) {
                            rect.left = unitLabel.getLeft();
                            rect.top = unitLabel.getTop();
                            rect.right = unitLabel.getRight();
                            rect.bottom = unitLabel.getBottom();
                            if (rect.contains((int) event.getX(), (int) event.getY())) {
                                openNumberKeyPad = true;
                                playSoundEffect(SoundEffectConstants.CLICK);
                            }
                            touchedKeyboardFocus(this, true);
                            break;
                        }
                    }
                } else {
                    // A release over the buttons or elsewhere only takes focus.
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        if (child == ControlUtil.toView(buttonDecrease)
                                || child == ControlUtil.toView(buttonIncrease)) {
                            touchedKeyboardFocus(this, true);
                            break;
                        }
                    }
                }
            // ACTION_UP has no break and continues here. Unless the keypad is about to open, the
            // repeat timer is cancelled and onStopTouch reports the final value.
            case MotionEvent.ACTION_CANCEL:
                if (openNumberKeyPad == false) {
                    getTimeHandle().removeMessages(MESSAGE_TIMER_HANDLE);
                    onStopTouch();
                }
                touched = null;
                setLabelTextColor(false);
                handled = true;
                break;
            default:
                break;
        }

        // Walks up the parent chain to find an enclosing Dialog.
        if (openNumberKeyPad == true) {
            Dialog d = null;
            IView v = getParentView();
            while (v != null) {
                if (v instanceof Dialog) {
                    d = (Dialog) v;
                    break;
                }
                v = v.getParentView();
            }

            // 1. 이 control을 포함하고 있는 Dialog가 SIP를 가질 경우
            // 2. 현재 SIP가 표시 된 상태일 때
            if (d != null && getFrameListener() != null && getFrameListener().isShownSoftKeyboard() == true) {
                touchedKeyboardFocus(this, true);
            } else {
                // Any popup already anchored here is closed first. Input state is then reset and
                // the keypad is shown anchored to this spin.
                popupManager.requestDismissByAnchor(this);
                initNumberStingValues();
                setValueChangedByInput(false);
                popupManager.requestPopup(numberKeyPad, this, null, false, new Size(0, 0), true);
                setKeypadOpened(true);
            }
        }

        // When handled is false, the event goes on to the parent class handler.
        return handled ? true : super.onTouchEvent(event);
    }

    @Override
    public void setVert(boolean isVert) {
        super.setVert(isVert);
        if (isVert) {
            setIncreaseDirection(Direction.Up);
        } else {
            setIncreaseDirection(Direction.Right);
        }

    }

    @Override
    public String toString() {
        return decimalValueToString(cur);
    }

    /**
     * The decrease button always points opposite to increase. Unknown is ignored, and the method
     * returns early while the buttons do not yet exist.
     */
    public void setIncreaseDirection(Direction direction) {
        if (buttonIncrease == null || buttonDecrease == null)
            return;

        switch (direction) {
            case Left:
                buttonIncrease.setDirection(Direction.Left);
                buttonDecrease.setDirection(Direction.Right);
                rearrayButton();
                break;
            case Up:
                buttonIncrease.setDirection(Direction.Up);
                buttonDecrease.setDirection(Direction.Down);
                rearrayButton();
                break;
            case Right:
                buttonIncrease.setDirection(Direction.Right);
                buttonDecrease.setDirection(Direction.Left);
                rearrayButton();
                break;
            case Down:
                buttonIncrease.setDirection(Direction.Down);
                buttonDecrease.setDirection(Direction.Up);
                rearrayButton();
                break;
            default:
                break;
        }
    }

    /**
     * Tells whether the given view is the child under the current press; false when nothing is
     * pressed.
     */
    public boolean isTouchedControl(View view) {
        if (touched == null)
            return false;
        return (view == ControlUtil.toView(touched));
    }

    public boolean isHoverControl(View view) {
        if (hover == null) {
            return false;
        }
        return (view == ControlUtil.toView(hover));
    }

    /**
     * Only the two step buttons report a direction; any other view gets Unknown.
     */
    public Direction getButtonDirection(View view) {
        if (view != ControlUtil.toView(buttonIncrease) && view != ControlUtil.toView(buttonDecrease)) {
            return Direction.Unknown;
        }
        return ((SpinButton) ControlUtil.toControl(view)).getDirection();
    }

    /**
     * Without a unit, returns the value label bounds. With a unit, returns a box as wide as both
     * labels and as tall as the taller, starting at the unit label when unit is true and at the
     * value label otherwise.
     */
    public Rect getValueRect(boolean unit) {
        Rect rect = new Rect();
        /* Spin 영역 */
        if (this.unit == Unit.None) {
            int left = currentLabel.getLeft();
            int top = currentLabel.getTop();
            int right = currentLabel.getRight();
            int bottom = currentLabel.getBottom();
            rect.set(left, top, right, bottom);
        }
        /* Unit 영역 */
        else {
            int width = currentLabel.getWidth() + unitLabel.getWidth();
            int height = Math.max(currentLabel.getHeight(), unitLabel.getHeight());

            int left = 0;
            int top = 0;
            if (unit) {
                left = unitLabel.getLeft();
                top = unitLabel.getTop();
            } else {
                left = currentLabel.getLeft();
                top = currentLabel.getTop();
            }
            rect.set(left, top, left + width, top + height);
        }

        return rect;
    }

    /**
     * True for every view that is not one of the two step buttons, including views that are not
     * children of this spin.
     */
    public boolean isLabelControl(View view) {
        if (view != ControlUtil.toView(buttonIncrease) && view != ControlUtil.toView(buttonDecrease)) {
            return true;
        }

        return false;
    }

    /**
     * Creates LinearLayout params from controlWidth and controlHeight; the alignment and margin
     * methods cast to these params.
     */
    private void initLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(controlWidth, controlHeight);
        setLayoutParams(params);
    }

    // 생성자에서 초기 설정
    private void setDefaultValues() {
        controlWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
        controlHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
        setVert(false);
        setControlPadding(0, 0, 0, 0);
        setVisibility(View.VISIBLE);
        setWillNotDraw(false);
    }

    /**
     * Created on first use; a Handler built with no looper argument binds to the calling thread's
     * looper, so the first call must come from a looper thread.
     */
    private TimeHandler getTimeHandle() {
        if (timeHandle == null)
            timeHandle = new TimeHandler();
        return timeHandle;
    }

    /**
     * Rebuilds all children in direction order. Left and Up put increase first, Right and Down put
     * decrease first. Buttons get the skin's minimum size along the main axis and fill the other
     * axis.
     */
    private void rearrayButton() {
        if (buttonIncrease == null || buttonDecrease == null)
            return;

        // Existing children are removed first so buttons and labels are never added twice.
        removeAllViews();

        Size linearSize = skin.getSpinExpanderRangeMinSize(this);
        // The labels are skipped when the current value is hidden, so only the two buttons remain.
        switch (buttonIncrease.getDirection()) {
            case Left:
                addView(ControlUtil.toView(buttonIncrease), linearSize.getWidth(),
                        LinearLayout.LayoutParams.MATCH_PARENT);
                if (getVisibleCurrent()) {
                    addView(ControlUtil.toView(currentLabel), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    addView(ControlUtil.toView(unitLabel), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
                addView(ControlUtil.toView(buttonDecrease), linearSize.getWidth(),
                        LinearLayout.LayoutParams.MATCH_PARENT);
                break;
            case Up:
                addView(ControlUtil.toView(buttonIncrease), LinearLayout.LayoutParams.MATCH_PARENT,
                        linearSize.getHeight());
                if (getVisibleCurrent()) {
                    addView(ControlUtil.toView(currentLabel), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    addView(ControlUtil.toView(unitLabel), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
                addView(ControlUtil.toView(buttonDecrease), LinearLayout.LayoutParams.MATCH_PARENT,
                        linearSize.getHeight());
                break;
            case Right:
                addView(ControlUtil.toView(buttonDecrease), linearSize.getWidth(),
                        LinearLayout.LayoutParams.MATCH_PARENT);
                if (getVisibleCurrent()) {
                    addView(ControlUtil.toView(currentLabel), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    addView(ControlUtil.toView(unitLabel), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
                addView(ControlUtil.toView(buttonIncrease), linearSize.getWidth(),
                        LinearLayout.LayoutParams.MATCH_PARENT);
                break;
            case Down:
                addView(ControlUtil.toView(buttonDecrease), LinearLayout.LayoutParams.MATCH_PARENT,
                        linearSize.getHeight());
                if (getVisibleCurrent()) {
                    addView(ControlUtil.toView(currentLabel), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    addView(ControlUtil.toView(unitLabel), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
                addView(ControlUtil.toView(buttonIncrease), LinearLayout.LayoutParams.MATCH_PARENT,
                        linearSize.getHeight());
                break;
            default:
                break;
        }

        // Children are centred vertically in every direction.
        setVertAlignChildren(Attribute.VertAlign.Middle.getValue());

        invalidateView();
    }

    /**
     * Returns the listener's answer, or false when no listener is set; callers treat true as
     * consumed.
     */
    private boolean notifyValueChanged(double prevVal, double settedVal) {
        if (changeValueListener != null) {
            return changeValueListener.onChangeValue(this, prevVal, settedVal);
        }
        return false;
    }

    /**
     * Sets doNotCare for a value outside min..max and clears it otherwise.
     */
    private void checkOutOfRange() {
        if (cur.doubleValue() > getMax() || cur.doubleValue() < getMin()) {
            setDoNotCare(true);
        } else {
            setDoNotCare(false);
        }
    }

    /**
     * Steps cur by one increase, clamps it into min..max and returns false when clamping left it
     * unchanged. With cur 9.5, increase 1 and max 10, the first step gives 10 and returns true;
     * the next computes 11, clamps to 10 and returns false.
     */
    private boolean progressChanged(boolean isUp) {
        boolean result = true;
        BigDecimal validCur = cur;

        if (isUp) {
            cur = cur.add(increase);
        } else {
            cur = cur.subtract(increase);
        }
        // compareTo ignores scale, so 10.0 and 10 count as equal here.
        checkCurRange(cur);

        if (cur.compareTo(validCur) == 0) {
            result = false;
        } else {
            beforeCur = validCur;
            // The frame listener is told only when the value listener did not consume the change.
            if (!notifyValueChanged(beforeCur.doubleValue(), cur.doubleValue())) {
                if (getFrameListener() != null) {
                    getFrameListener().onChangeValue(this);
                }
            }
            setButtonEnable();
        }
        return result;
    }

    /**
     * Steps up only when the increase button is pressed; any other pressed child except the value
     * label steps down. With nothing pressed it returns false, which also ends the repeat timer.
     */
    protected boolean onProgressChanged() {
        boolean result = false;

        if (touched != null && touched != currentLabel) {
            if (touched == buttonIncrease) {
                result = progressChanged(true);
            } else {
                result = progressChanged(false);
            }

            invalidateView();
        }
        return result;
    }

    /**
     * Ends a press or slider drag: clears do-not-care, switches on rounding to decimal digits for
     * later setCur calls and reports the value to the frame listener.
     */
    private void onStopTouch() {
        setDoNotCare(false);
        setKeepDicimal(false);
        if (getFrameListener() != null) {
            getFrameListener().onChangeValue(this);
        }
        invalidateView();
    }

    /**
     * BigDecimal.compareTo returns -1, 0 or 1, so these tests clamp to max above the range and to
     * min below it.
     */
    private void checkCurRange(BigDecimal value) {
        // 최대값 체크
        if (value.compareTo(max) == 1) {
            this.cur = max;
        } else if (value.compareTo(min) == -1) {
            this.cur = min;
        } else {
            this.cur = value;
        }
    }

    /**
     * Rounds half-up to decimal digits only when keepDecimal is off, then updates which buttons
     * can step.
     */
    private void setCur(BigDecimal cur) {
        this.cur = (getKeepDecimal() == false ? cur.setScale(decimal, BigDecimal.ROUND_HALF_UP)
                : cur);
        setButtonEnable();
    }

    /**
     * Increase is disabled at or above max and decrease at or below min, so both are disabled when
     * min equals max.
     */
    private void setButtonEnable() {
        if (getCur() >= getMax()) {
            buttonIncrease.setControlEnabled(false);
        } else {
            buttonIncrease.setControlEnabled(true);
        }
        if (getCur() <= getMin()) {
            buttonDecrease.setControlEnabled(false);
        } else {
            buttonDecrease.setControlEnabled(true);
        }
    }

    /**
     * Returns null if formatting throws.
     */
    private String decimalValueToString(BigDecimal decimalValue) {
        String tempStr = null;

        try {
            if (decimal > 0) {
                // Builds the pattern "%.0Nf" for N digits; with decimal 2, 3.14159 is shown as
                // "3.14".
                String formatStr = String.format(Locale.US, "%%.0%df", decimal);
                tempStr = String.format(Locale.US, formatStr, decimalValue.doubleValue());
            } else if (decimal == 0) {
                // With no fraction digits the value is truncated toward zero, so 3.7 shows as "3".
                tempStr = String.format(Locale.US, "%d", decimalValue.intValue());
            } else {
                tempStr = decimalValue.toString();
            }
        } catch (Exception e) {

        }
        return tempStr;
    }

    /**
     * Assembles sign, integer digits and, once a dot was entered, the dot and fraction digits; an
     * entry of "-" then "12." gives "-12.".
     */
    private String getNumberStringFull() {
        String ret = "";

        if (isPositive == false) {
            ret += "-";
        }
        ret += numberStringInteger;

        if (isDouble) {
            ret += ".";
            ret += numberStringFloat;
        }
        return ret;
    }

    /**
     * When the keypad sits above the spin on screen, the tooltip is moved above the keypad so the
     * keypad does not cover it; otherwise the tooltip's default placement is used.
     */
    private void showTooptipValueRange() {
        int[] keyPadLocation = new int[2];
        numberKeyPad.getLocationOnScreen(keyPadLocation);

        int[] spinLocation = new int[2];
        getLocationOnScreen(spinLocation);

        if (keyPadLocation[1] < spinLocation[1]) {
            Point offset = skin.getToolTipOffset(this);

            // enable custom position & set tooltip position values
            tooltipValueRange.setEnableCustomPosition(true);

            Label tooltipLabel = new Label(getContext(), skin);
            tooltipLabel.setCaption(tooltipValueRangeView.getCaption());

            Size tooltipSize = ToolTip.getSize(tooltipLabel);
            // Centres the tooltip horizontally: a spin 200 wide with a tooltip 120 wide gives -40
            // before the skin offset.
            int stdLeft = -Math.abs(getWidth() - tooltipSize.getWidth()) / 2;

            int offsetX = stdLeft + offset.getX();
            // Moves up past the keypad, the spin, the tooltip itself and the skin's vertical
            // offset.
            int offsetY = -(numberKeyPad.getHeight() + getHeight() + tooltipSize.getHeight() + Math
                    .abs(offset.getY()));

            tooltipValueRange.customPosition.setOffsetX(offsetX);
            tooltipValueRange.customPosition.setOffsetY(offsetY);
        } else {
            // disable custom position
            tooltipValueRange.setEnableCustomPosition(false);
        }

        // The hide message is rescheduled, so each out-of-range entry keeps the tooltip up for
        // another full timeout.
        getTimeHandle().removeMessages(MESSAGE_VALUERANGETOOLTIP_HIDE);
        getTimeHandle().sendEmptyMessageDelayed(MESSAGE_VALUERANGETOOLTIP_HIDE,
                VALUERANGETOOLTIP_TIMEOUT);

        if (tooltipValueRange != null) {
            tooltipValueRange.onShow();
        }
    }

    /**
     * Reserves space for the wider of the formatted min and max so the label width stays fixed; a
     * hidden value reserves nothing.
     */
    private void setCurrentLabelSize() {
        if (getVisibleCurrent()) {
            Size minValueSize = skin.getSpinValueSize(this, decimalValueToString(min));
            Size maxValueSize = skin.getSpinValueSize(this, decimalValueToString(max));
            currentLabelSize.setWidth(Math.max(minValueSize.getWidth(), maxValueSize.getWidth()));
            currentLabelSize.setHeight(Math.max(minValueSize.getHeight(), maxValueSize.getHeight()));
        } else {
            currentLabelSize.setWidth(0);
            currentLabelSize.setHeight(0);
        }
    }

    /**
     * With a unit, the label's width comes from its caption and its height from the value label.
     * Without one the unit label is hidden, and when resize is true the stored sizes are zeroed
     * and the unit label remeasured so the old width is not kept.
     */
    private void setUnitLabelSize(boolean resize) {
        if (unit != Unit.None) {
            Size unitSize = skin.getSpinUnitSize(this, unitLabel.getCaption());
            unitLabelSize.setWidth(unitSize.getWidth());
            unitLabelSize.setHeight(currentLabelSize.getHeight());
            unitLabel.setControlVisible(View.VISIBLE);
            unitLabel.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            unitLabelSize.setWidth(0);
            unitLabelSize.setHeight(0);
            unitLabel.setControlVisible(View.GONE);

            if (resize) {
                currentLabelSize.setWidth(0);
                currentLabelSize.setHeight(0);
                if (unitLabel.getNativeWidget() != null)
                    unitLabel.getNativeWidget().measure(
                       View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.AT_MOST),
                       View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.AT_MOST));

                unitLabel.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Fills the range tooltip from the IDS_AvailableValueRange format; failures leave the old
     * caption.
     */
    private void setTooptipValueRangeCaption() {
        try {
            String fmt = getContext().getResources().getString(R.string.IDS_AvailableValueRange);
            String caption;

            // Whole-number spins show the bounds truncated to int, so -5.9 shows as -5.
            if (getDecimal() > 0) {
                caption = String.format(fmt, Double.toString(getMin()), Double.toString(getMax()));
            } else {
                caption = String.format(fmt, Integer.toString((int) getMin()),
                        Integer.toString((int) getMax()));
            }
            tooltipValueRangeView.setCaption(caption);
        } catch (Exception e) {

        }
    }

    /**
     * Checks the part currently being typed: after a dot it needs at least one fraction digit,
     * otherwise at least one integer digit.
     */
    private boolean checkNumberString() {
        if (isDouble) {
            return !numberStringFloat.equals("");
        } else {
            return !numberStringInteger.equals("");
        }
    }

    private void setLabelTextColor(boolean isPressed) {
    }

    // Handles press repeat, slider popup and value range tooltip timers
    class TimeHandler extends Handler {
        /**
         * MESSAGE_TIMER_HANDLE repeats a step and reschedules itself while the step still changes
         * the value. The slider messages open and auto-close the slider popup, and the tooltip
         * message hides the range tooltip.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MESSAGE_TIMER_HANDLE:
                boolean ret = onProgressChanged();
                if (ret) {
                    sendEmptyMessageDelayed(MESSAGE_TIMER_HANDLE, TIMER_PRESSED_INTERVAL);
                }
                break;
            case MESSAGE_SLIDER_SHOW:
                if (popupManager.isExistPopupOfSpin() == true) {
                    popupManager.requestDismissByAnchor(selfObject);
                } else if (popupCount < popupManager.getExistingPopupCount()) {
                    break;
                }
                // In a dialog container with no dialog open, every pending message is dropped and
                // the slider is not shown.
                if (getContainerType() == ContainerType.Dialog && !getFrameListener().existDialog()) {
                    timeHandle.removeCallbacksAndMessages(null);
                    break;
                }

                // Opening the slider schedules its auto-close; the slider's touch and hover
                // handlers cancel and reschedule it.
                removeMessages(MESSAGE_SLIDER_HIDE);
                sendEmptyMessageDelayed(MESSAGE_SLIDER_HIDE, SLIDER_TIMEOUT);
                setSliderOpened(true);
                break;
            case MESSAGE_SLIDER_HIDE:
                hideSliderPopup();
                break;
            case MESSAGE_VALUERANGETOOLTIP_HIDE:
                if (tooltipValueRange != null) {
                    tooltipValueRange.onHide();
                }
                break;
            }
        }
    }

    /**
     * Cancels any pending auto-close and dismisses the popup anchored to this spin.
     */
    private void hideSliderPopup() {
        getTimeHandle().removeMessages(MESSAGE_SLIDER_HIDE);
        if (popupManager != null) {
            popupManager.requestDismissByAnchor(this);
        }
    }

    private void numberStringProcNumbers(String str) {
        // Zero is handled apart so the integer part never gets a leading zero: zero is appended
        // unless the integer part is exactly "0".
        if (str.equals("0")) {
            if (isDouble) {
                // Fraction digits are capped at decimal; with decimal 1, typing 3 . 4 5 leaves
                // 3.4.
                if (numberStringFloat.length() < decimal) {
                    numberStringFloat += "0";
                }
            } else if (!numberStringInteger.equals("0")) {
                numberStringInteger += "0";
            } else if (numberStringInteger.equals("")) {
                numberStringInteger += "0";
            }

            // Each entry is parsed, and a value outside min..max only shows the range tooltip
            // here; numberStringProcChangeValue decides whether it is committed.
            keyPadCurString = getNumberStringFull();
            if (keyPadCurString != null) {
                keyPadCur = Double.parseDouble(keyPadCurString);
                if (keyPadCur > getMax() || keyPadCur < getMin()) {
                    showTooptipValueRange();
                }
            }
        } else {
            if (isDouble) {
                if (numberStringFloat.length() < decimal) {
                    numberStringFloat += str;
                }
            } else if (numberStringInteger.equals("0")) {
                // A lone "0" is replaced rather than extended, so typing 0 then 7 gives 7, not 07.
                numberStringInteger = str;
            } else {
                numberStringInteger += str;
            }

            keyPadCurString = getNumberStringFull();
            // An empty string is skipped to avoid a parse error.
            if (!keyPadCurString.equals("")) {
                keyPadCur = Double.parseDouble(keyPadCurString);
                if (keyPadCur > getMax() || keyPadCur < getMin()) {
                    showTooptipValueRange();
                }
            }
        }
    }

    /**
     * Only the first dot counts; an empty integer part becomes "0", so typing .5 gives 0.5.
     */
    private void numberStringProcDot() {
        if (!isDouble) {
            isDouble = true;
            if (numberStringInteger.equals("")) {
                numberStringInteger = "0";
            }
        }
    }

    private void numberStringProcBackspace() {
        // With only a minus sign entered, backspace first clears the sign.
        if (isPositive == false && isDouble == false && numberStringInteger.length() == 0) {
            isPositive = true;
        }

        // Removes the last fraction digit, or leaves decimal mode once none remain: 12.5 becomes
        // 12., then 12, then 1.
        if (isDouble) {
            if (numberStringFloat.length() > 0) {
                numberStringFloat = numberStringFloat
                        .substring(0, numberStringFloat.length() - 1);
            } else if (numberStringFloat.length() == 0) {
                numberStringFloat = "";
                isDouble = false;
            }
        } else {
            if (numberStringInteger.length() > 0) {
                numberStringInteger = numberStringInteger.substring(0,
                        numberStringInteger.length() - 1);
            } else if (numberStringInteger.length() == 0) {
                numberStringInteger = "";
            }
        }
    }

    /**
     * Commits the typed number when the part being edited is complete.
     */
    private void numberStringProcChangeValue() {
        numberStringFull = getNumberStringFull();
        if (checkNumberString()) {
            BigDecimal tempBigDecimal = new BigDecimal(numberStringFull);
            double prevVal = getCur();
            double setVal = tempBigDecimal.doubleValue();

            // Only in-range values are stored. With range 0..100, typing 1, 5, 0 commits 15 and
            // keeps it, while 150 is shown but not stored.
            if (setVal <= getMax() && setVal >= getMin()) {
                setCur(tempBigDecimal);
                beforeCur = tempBigDecimal;
            }
            // Listeners are told even when the typed value was out of range and not stored;
            // prevVal is read before any store.
            notifyValueChanged(prevVal, setVal);
            if (getFrameListener() != null) {
                getFrameListener().onChangeValue(this);
            }
        } else {
            // An incomplete entry such as "12." or "-" is shown as typed.
            currentLabel.setCaption(numberStringFull);
        }
    }

    /**
     * Clears all typed-number state back to an empty positive integer.
     */
    private void initNumberStingValues() {
        numberStringFull = "";
        numberStringFloat = "";
        numberStringInteger = "";
        isDouble = false;
        isPositive = true;
    }

    /**
     * Uses the same layout params that initLayoutParams created.
     */
    private ViewGroup.MarginLayoutParams getMargin() {
        return (ViewGroup.MarginLayoutParams) getLayoutParams();
    }

    /**
     * Spin slider
     *
     */
    class SpinSlider extends Slider {

        /**
         * Maps the spin's decimal range onto an integer seek bar. Values are scaled by 10^decimal
         * and shifted so the minimum lands at 0, and the getters reverse the mapping. Changes are
         * pushed into the parent spin as they happen.
         */
        private Spin parent = null;
        /**
         * Range and value in spin units, before scaling.
         */
        private double mMin = 0, mMax = 0, mCur = 0;
        /**
         * 10 to the power of decimal, the factor between spin units and seek-bar steps.
         */
        private BigDecimal decimalValue = new BigDecimal(1);

        private int sliderMin = 0;
        private int sliderMax = 0;
        private int sliderCur = 0;

        /**
         * Scaled minimum that was subtracted to move the range to start at 0; the getters add it
         * back.
         */
        private int minDiff = 0;
        private ISkin skin;

        public SpinSlider(Context context, ISkin skin, Spin spin) {
            super(context, skin);
            parent = spin;
            this.skin = skin;
        }

        @Override
        public void destroy() {
            super.destroy();
            parent = null;
            skin = null;
        }

        public void setMin(double min) {
            mMin = min;
            changeValueForSeekBar();
        }

        public void setMax(double max) {
            mMax = max;
            changeValueForSeekBar();
        }

        public void setCur(double cur) {
            mCur = cur;
            changeValueForSeekBar();
        }

        /**
         * changeValueForSeekBar reads decimalValue, so this has to be called before setMin, setMax
         * and setCur for them to use the new scale.
         */
        public void setDecimalValue(int decimal) {
            int val = 1;
            for (int i = 0; i < decimal; i++)
                val *= 10;
            try {
                decimalValue = new BigDecimal(val);
            } catch (Exception e) {
                // Ignored!
            }
        }

        /**
         * Adds minDiff back and divides by 10^decimal. Progress 62 with minDiff -50 and factor 10
         * gives 1.2.
         */
        public double getSpinSliderCur() {
            BigDecimal bigDecimal = null;
            if (mMin != 0.0) {
                bigDecimal = new BigDecimal(super.getCur() + minDiff);
            } else {
                bigDecimal = new BigDecimal(super.getCur());
            }
            return bigDecimal.divide(decimalValue, Spin.this.selfObject.decimal, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
        }

        public double getSpinSliderMin() {
            if (mMin != 0.0) {
                BigDecimal min = new BigDecimal(super.getMin() + minDiff);
                return min.divide(decimalValue, Spin.this.selfObject.decimal, BigDecimal.ROUND_HALF_UP)
                        .doubleValue();
            } else {
                return (super.getMin() / 100);
            }
        }

        public double getSpinSliderMax() {
            if (mMin != 0.0) {
                BigDecimal max = new BigDecimal(super.getMax() + minDiff);
                return max.divide(decimalValue, Spin.this.selfObject.decimal, BigDecimal.ROUND_HALF_UP)
                        .doubleValue();
            } else {
                return (super.getMax() / 100);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            super.onStartTrackingTouch(seekBar);
            if (parent.getTimeHandle().hasMessages(MESSAGE_SLIDER_HIDE)) {
                parent.getTimeHandle().removeMessages(MESSAGE_SLIDER_HIDE);
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            super.onProgressChanged(seekBar, progress, fromUser);

            double prevVal = parent.getCur();
            double setVal = 0;
            setVal = getSpinSliderCur();
            parent.setCur(getSpinSliderCur(), false);
            parent.notifyValueChanged(prevVal, setVal);
            parent.invalidateView();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            super.onStopTrackingTouch(seekBar);
            parent.getTimeHandle().sendEmptyMessageDelayed(MESSAGE_SLIDER_HIDE, SLIDER_TIMEOUT);
            parent.beforeCur = new BigDecimal(parent.getCur());
            parent.onStopTouch();
        }

        @Override
        public boolean onHoverEvent(MotionEvent event) {
            final int action = event.getAction();
            switch (action) {
            case MotionEvent.ACTION_HOVER_ENTER:
                parent.getTimeHandle().removeMessages(MESSAGE_SLIDER_HIDE);
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                parent.getTimeHandle().sendEmptyMessageDelayed(MESSAGE_SLIDER_HIDE, SLIDER_TIMEOUT);
                break;
            case MotionEvent.ACTION_HOVER_MOVE:
                if (parent.getTimeHandle().hasMessages(MESSAGE_SLIDER_HIDE)) {
                    parent.getTimeHandle().removeMessages(MESSAGE_SLIDER_HIDE);
                }
                break;
            default:
                break;
            }
            return super.onHoverEvent(event);
        }

        private boolean needToConvertToPositive() {
            return parent == null ? false : (parent.min.doubleValue() < 0.0) ? true : false;
        }

        /**
         * With min -5.0, max 5.0, cur 1.2 and decimal 1, scaling gives -50, 50 and 12, and the
         * shift by -50 gives 0, 100 and 62. Failures leave the seek bar as it was.
         */
        private void changeValueForSeekBar() {
            try {
                int mValue = decimalValue.intValue();
                // Math.round avoids truncation, so 1.2 × 10 computed as 11.999… still becomes 12.
                sliderMin = (int) Math.round(mMin * mValue);
                sliderMax = (int) Math.round(mMax * mValue);
                sliderCur = (int) Math.round(mCur * mValue);

                // 최소값이 0이 아니면 0 기준으로 이동
                minDiff = sliderMin;
                if (mMin != 0.0) {
                    sliderMin -= minDiff;
                    sliderMax -= minDiff;
                    sliderCur -= minDiff;
                }

                super.setMin(sliderMin);
                super.setMax(sliderMax);

                super.setCur(sliderCur);
            } catch (Exception e) {
                // Ignored!
            }
        }
    }

    /**
     * A step button; it is a Label so the spin can handle it like its other children, with a
     * direction that rearrayButton and the skin use.
     */
    class SpinButton extends Label {
        Direction direction;

        public Direction getDirection() {
            return direction;
        }

        public void setDirection(Direction direction) {
            this.direction = direction;
        }

        public SpinButton(Context context, ISkin skin) {
            super(context, skin);
            setContainerType(ContainerType.Control);
            direction = Direction.Unknown;
        }

        @Override
        public View getNativeWidget() {
            if (nativeWidget == null)
                nativeWidget = new SpinButtonImpl(getViewContext(), this);

            return nativeWidget;
        }

        public class SpinButtonImpl extends Label.LabelImpl {
            public SpinButtonImpl(Context context, Label label) {
                super(context, label);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                getOwner().touchedKeyboardFocus(Spin.this, true);
                return false;
            }
        }
    }

    /**
     * The popup number pad: five rows of SpinNumberButtons whose touches edit the parent spin's
     * typed-number fields.
     */
    class NumberKeyPad extends Linear {

        Spin parent;
        Linear[] linear = new Linear[5];
        SpinNumberButton[] numButtons = new SpinNumberButton[10];
        SpinNumberButton backspaceButton;
        SpinNumberButton clearButton;
        SpinNumberButton signButton;
        SpinNumberButton dotButton;

        public NumberKeyPad(Context context, ISkin skin, Spin parent) {
            super(context, skin);
            this.parent = parent;

            // Left-to-right is forced so the digit grid keeps the same order in right-to-left
            // locales.
            setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            setPadding(skin.getSize(SizeInfo.Type.SpinKeyPadPaddingLeftTop), skin
                    .getSize(SizeInfo.Type.SpinKeyPadPaddingLeftTop), skin
                    .getSize(SizeInfo.Type.SpinKeyPadPaddingRightBottom), skin
                    .getSize(SizeInfo.Type.SpinKeyPadPaddingRightBottom));

            // Rows hold C, +/- and backspace; then 7 8 9, 4 5 6 and 1 2 3; and the last row holds
            // 0 and the dot.
            for (int i = 0; i < 5; i++) {
                linear[i] = new Linear(context, skin);
                linear[i].setVert(false);
            }
            for (int i = 0; i < 10; i++) {
                numButtons[i] = new SpinNumberButton(context, skin, null);
                numButtons[i].setCaption(Integer.toString(i));
                numButtons[i].setSpinNumberButtonType(SpinNumberButtonType.Number);
            }
            // Zero gets its own type only so getMinSize makes it double width.
            numButtons[0].setSpinNumberButtonType(SpinNumberButtonType.Zero);
            clearButton = new SpinNumberButton(context, skin, null);
            clearButton.setCaption("C");
            clearButton.setSpinNumberButtonType(SpinNumberButtonType.Clear);
            signButton = new SpinNumberButton(context, skin, null);
            signButton.setCaption("+/-");
            signButton.setSpinNumberButtonType(SpinNumberButtonType.Sign);
            dotButton = new SpinNumberButton(context, skin, null);
            dotButton.setCaption(".");
            dotButton.setSpinNumberButtonType(SpinNumberButtonType.Dot);
            backspaceButton = new SpinNumberButton(context, skin, null);
            backspaceButton.setCaption("\u2190");
            backspaceButton.setSpinNumberButtonType(SpinNumberButtonType.Backspace);

            linear[0].addView(ControlUtil.toView(clearButton));
            linear[0].addView(ControlUtil.toView(signButton));
            linear[0].addView(ControlUtil.toView(backspaceButton));
            linear[1].addView(ControlUtil.toView(numButtons[7]));
            linear[1].addView(ControlUtil.toView(numButtons[8]));
            linear[1].addView(ControlUtil.toView(numButtons[9]));
            linear[2].addView(ControlUtil.toView(numButtons[4]));
            linear[2].addView(ControlUtil.toView(numButtons[5]));
            linear[2].addView(ControlUtil.toView(numButtons[6]));
            linear[3].addView(ControlUtil.toView(numButtons[1]));
            linear[3].addView(ControlUtil.toView(numButtons[2]));
            linear[3].addView(ControlUtil.toView(numButtons[3]));
            linear[4].addView(ControlUtil.toView(numButtons[0]));
            linear[4].addView(ControlUtil.toView(dotButton));

            for (int i = 0; i < 5; i++) {
                addView(ControlUtil.toView(linear[i]));
            }
        }

        /**
         * The dot key is enabled only when the spin allows fraction digits, as set by setDecimal.
         */
        public void setEnabledDotButton(boolean isEnabled) {
            dotButton.setEnabled(isEnabled);
        }

        public void setEnabeledSignButton(boolean isEnabled) {
            signButton.setEnabled(isEnabled);
        }

        /**
         * A keypad key that carries its role and sizes itself from skin values.
         */
        class SpinNumberButton extends Button {
            SpinNumberButtonType spinNumberButtonType;

            public SpinNumberButtonType getSpinNumberButtonType() {
                return spinNumberButtonType;
            }

            public void setSpinNumberButtonType(SpinNumberButtonType spinNumberButtonType) {
                this.spinNumberButtonType = spinNumberButtonType;
            }

            public SpinNumberButton(Context context, ISkin skin, String iconName) {
                super(context, skin, iconName);
                setContainerType(ContainerType.Spin);
            }

            @Override
            protected Size getMinSize() {
                if (cachedMinSize == null) {
                    if (getSpinNumberButtonType() == SpinNumberButtonType.Zero) {
                        cachedMinSize = new Size(skin
                                .getSize(SizeInfo.Type.SpinNumberButtonWidth)
                                * 2
                                + skin.getSize(SizeInfo.Type.SpinNumberButtonMarginLeft)
                                + skin.getSize(SizeInfo.Type.SpinNumberButtonMarginRight),
                                skin.getSize(SizeInfo.Type.SpinNumberButtonHeight));
                    } else {
                        cachedMinSize = new Size(skin
                                .getSize(SizeInfo.Type.SpinNumberButtonWidth), skin
                                .getSize(SizeInfo.Type.SpinNumberButtonHeight));
                    }
                }
                return cachedMinSize;
            }

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                skin.setButtonRects(this);
                setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                super.onTouch(v, event);

                SpinNumberButton b = (SpinNumberButton) v;
                final int action = event.getAction();

                // Every event enters input mode; the first one after the keypad opens clears the
                // typed-number fields.
                Spin.this.setValueChangedByInput(true);

                switch (action) {
                // Only a release changes the typed number; it then tries to commit the result and
                // redraws the spin.
                case MotionEvent.ACTION_UP:
                    switch (b.getSpinNumberButtonType()) {
                    case Number:
                    case Zero:
                        Spin.this.numberStringProcNumbers(b.getCaption());
                        break;
                    case Sign:
                        Spin.this.isPositive = !Spin.this.isPositive;
                        break;
                    // Clear empties the digits, leaves decimal mode and resets the sign;
                    // numberStringFull is rebuilt by the call that follows.
                    case Clear:
                        Spin.this.numberStringInteger = "";
                        Spin.this.numberStringFloat = "";
                        Spin.this.isDouble = false;
                        Spin.this.isPositive = true;
                        break;
                    case Dot:
                        Spin.this.numberStringProcDot();
                        break;
                    case Backspace:
                        Spin.this.numberStringProcBackspace();
                        break;
                    }
                    Spin.this.numberStringProcChangeValue();
                    NumberKeyPad.this.parent.invalidateView();
                default:
                    break;
                }

                // Returns false after the base Button handling has run.
                return false;
            }
        }
    }
}
