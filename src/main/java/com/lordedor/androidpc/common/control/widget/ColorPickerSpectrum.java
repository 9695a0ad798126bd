/*
 * Runs a color picker made of a spectrum view stacked over sliders, keeping the two in step with
 * one committed color. A background thread renders the spectrum as a 240x240 bitmap. Touching or
 * hovering it reads the pixel under the pointer, moves the sliders, shows a tooltip swatch and
 * sends live-preview callbacks. Releasing commits the color through setColor and, when enabled,
 * the select listener. Moving a slider rebuilds a color from the slider positions and pushes it to
 * the spectrum and the other sliders. A Handler restores the committed color 100 ms after the
 * pointer leaves, and ColorUtil converts between RGB and HSL scaled to 0..240.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.SeekBar;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.ScrollManager;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.panel.VertScrollPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical Linear panel that registers itself as the SeekBar listener of every slider it
 * creates, so all slider events come through onProgressChanged and the two tracking callbacks
 * below.
 */
public class ColorPickerSpectrum extends Linear implements SeekBar.OnSeekBarChangeListener {
    /**
     * Sets what the spectrum axes and the sliders mean. HS_L gets a fixed hue/saturation map plus
     * one Luminance slider. SL_RGB gets a map rebuilt for each color plus three RGB sliders.
     */
    enum SpectrumType {
        HS_L, // 색상(Hue) & 채도(Saturation) - 휘도(Luminance)
        SL_RGB  // 채도(Saturation) & 휘도(Luminance) - RGB 각 슬라이더
    }
    enum RGBType {
        Red, Green, Blue, Luminance
    }
    /**
     * State that decides whether onDraw mirrors the recomputed spot x for right-to-left layouts.
     * Ignore suppresses mirroring, while Accept and Unknown both allow it. onDraw leaves it at
     * Unknown after mirroring, and touch and hover set Ignore because their points are already
     * screen positions.
     */
    enum SpectrumRtlSpotPoint {
        Unknown, Ignore, Accept
    }

    /**
     * Child 0 of this panel; it holds the committed color that getColor returns.
     */
    private SpectrumColor spectrum;
    /**
     * Sliders in the order they were added. The color-sync loops walk this list rather than the
     * view children, and destroy clears and nulls it.
     */
    private ArrayList<RGBSlider> sliderList;
    /**
     * Reference to this panel used by the inner views and the handler; destroy nulls it, so no
     * handler message may run after destroy.
     */
    private ColorPickerSpectrum selfObject;
    private SpectrumType spectrumType = SpectrumType.HS_L;
    private final static int MESSAGE_SPECTRUMSETCOLOR_EXIT = 1;
    /**
     * Delay in milliseconds before a queued restore message resets the spectrum and sliders to the
     * committed color.
     */
    private final static int MESSAGE_SPECTRUMSETCOLOR_EXIT_TIMEOUT = 100;
    private SpectrumHandler handler = null;
    /**
     * Last color computed during a slider drag. setColor skips pushing exactly this color back
     * into the sliders, so a color that came from the sliders does not call setCur on them again.
     */
    private int ignoreUpdateSliderTrackingColor = Color.BLACK;

    private ToolTip tooltip = null;
    private ToolTipView tooltipView = null;

    // Scroll체크를 위한 부분
    private int viewOffset = 0;
    /**
     * viewOffset and parentScroll are filled on the first showToolTip call. parentScroll is the
     * enclosing vertical scroll panel, and viewOffset is the sum of the tops of the controls
     * between it and this panel.
     */
    private VertScrollPanel parentScroll = null;
    private ColorPickerCtrl.OnSelectColorChange selectColorChangeListener = null;
    /**
     * When false, releasing the spectrum or a slider still updates the picker but does not call
     * the select listener.
     */
    private boolean enableSpectrumAction = false;

    /**
     * focusedControl is the slider that receives Left/Right keys. focusedIndex is its child index,
     * and only upDownKeyboardControl updates it.
     */
    private IControl focusedControl = null;
    private int focusedIndex = -1;
    private boolean focus;
    private IMnemonic mnemonic;

    /**
     * Order matters here: initialize must run first because it creates sliderList and fixes
     * spectrumType, and the spectrum is added before the sliders so it sits at child index 0 above
     * them.
     */
    public ColorPickerSpectrum(Context context, ISkin skin) {
        super(context, skin);

        initialize();
        spectrum = new SpectrumColor(context, skin);
        spectrum.setColor(Color.BLACK, false);
        addView(spectrum, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        skin.initDrawColorPickerSpectrumColor(spectrum, getContainerType());

        // add slider
        if (spectrumType == SpectrumType.SL_RGB) {
            RGBSlider rgbSlider = new RGBSlider(context, skin, RGBType.Red);
            rgbSlider.setSlideColor(Color.BLACK);
            rgbSlider.setOnSeekBarChangeListener(this);
            RGBSlider gbSlider = new RGBSlider(context, skin, RGBType.Green);
            gbSlider.setSlideColor(Color.BLACK);
            gbSlider.setOnSeekBarChangeListener(this);
            RGBSlider bSlider = new RGBSlider(context, skin, RGBType.Blue);
            bSlider.setSlideColor(Color.BLACK);
            bSlider.setOnSeekBarChangeListener(this);

            sliderList.add(rgbSlider);
            sliderList.add(gbSlider);
            sliderList.add(bSlider);

            addView(ControlUtil.toView(rgbSlider), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(ControlUtil.toView(gbSlider), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(ControlUtil.toView(bSlider), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            // initialize has already set spectrumType to HS_L, so construction takes this branch
            // and the panel holds a single Luminance slider under the spectrum.
            RGBSlider luminance = new RGBSlider(context, skin, RGBType.Luminance);
            luminance.setSlideColor(Color.BLACK);
            luminance.setOnSeekBarChangeListener(this);
            sliderList.add(luminance);
            addView(ControlUtil.toView(luminance), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Starts the bitmap build on a daemon thread. Until that thread assigns the bitmap, onDraw
        // draws nothing and getColorFromPoint returns black.
        spectrum.makeSpectrum();


        // The tooltip is anchored on this panel with custom positioning; showToolTip computes its
        // offsets each time it is shown.
        tooltipView = new ToolTipView(context, skin);
        tooltip = new ToolTip(this, false);
        tooltip.setEnableCustomPosition(true);
    }

    public void SetOnSelectColorChange(ColorPickerCtrl.OnSelectColorChange onSelectColorChangeListener) {
        selectColorChangeListener = onSelectColorChangeListener;
    }

    public boolean isEnableSpectrumAction() {
        return enableSpectrumAction;
    }
    public void setEnableSpectrumAction(boolean enableSpectrumAction) {
        this.enableSpectrumAction = enableSpectrumAction;
    }

    /**
     * Releases the tooltip, the spectrum and the sliders, and drops queued handler messages before
     * nulling the references those messages use. super.destroy runs last.
     */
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
        if (spectrum != null) {
            spectrum.destroy();
            spectrum = null;
        }
        if (sliderList != null) {
            for (RGBSlider slider : sliderList) {
                slider.destroy();
            }
            sliderList.clear();
            sliderList = null;
        }
        if (handler != null) {
            // Passing null to removeCallbacksAndMessages drops every queued message. handleMessage
            // dereferences spectrum and selfObject, which are nulled in this method.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        parentScroll = null;
        selfObject = null;
        selectColorChangeListener = null;

        if (mnemonic != null) {
            mnemonic.destroy();
            mnemonic = null;
        }

        super.destroy();
    }

    @Override
    public IMnemonic getMnemonic() {
        return mnemonic;
    }

    @Override
    public void setMnemonic(IMnemonic iMnemonic) {
        this.mnemonic = iMnemonic;
    }

    /**
     * Offers the mnemonic only while the control is enabled and visible, so a hidden or disabled
     * picker never takes a shortcut.
     */
    @Override
    public void getMnemonicList(List<IMnemonic> list) {
        if (mnemonic != null && getControlEnabled() && getControlVisible() == View.VISIBLE) {
            list.add(mnemonic);
        }
    }

    @Override
    public void doMnemonic() {
        touchedKeyboardFocus(this, true);
    }

    /**
     * Left and Right go to the focused slider, which steps its value by one. Up and Down move
     * focus between slider children. Enter commits the spectrum's stored color, and because of the
     * break it returns null rather than the focused control.
     */
    @Override
    public Object keyboardProc(IKeyboardSupport.KeyType keyType) {
        switch (keyType) {
            case Left:
                if (focusedControl != null) {
                    focusedControl.keyboardProc(keyType);
                }
                return focusedControl;
            case Right:
                if (focusedControl != null) {
                    focusedControl.keyboardProc(keyType);
                }
                return focusedControl;
            case Up:
                upDownKeyboardControl(true);
                hideToolTip();
                return focusedControl;
            case Down:
                upDownKeyboardControl(false);
                hideToolTip();
                return focusedControl;
            case Enter:
                // Uses getColor, the spectrum's committed color, not a color recomputed from the
                // slider positions.
                notifySelectColorChange(getColor());
                break;
        }
        return null;
    }

    @Override
    public boolean getKeyboardFocus() {
        return focus;
    }

    /**
     * When focus arrives with nothing focused, the first RGBSlider child in child order gets an
     * Init key and the focus. focusedIndex is not updated on that path; losing focus clears the
     * slider's focus and hides the tooltip.
     */
    @Override
    public void setKeyboardFocus(boolean focused) {
        if (focused) {
            if (focusedControl == null) {
                int count = getChildCount();
                for (int i = 0; i < count; i++) {
                    if (getChildAt(i) instanceof RGBSlider) {
                        focusedControl = ControlUtil.toControl(getChildAt(i));
                        focusedControl.keyboardProc(IKeyboardSupport.KeyType.Init);
                        focusedControl.setKeyboardFocus(true);
                        break;
                    }
                }
            }
        } else if (focusedControl != null) {
            focusedControl.setKeyboardFocus(false);
            focusedControl = null;
        }
        if (!focused) {
            hideToolTip();
        }
        focus = focused;
    }

    /**
     * Walks the children one step at a time from focusedIndex in the chosen direction and focuses
     * the first RGBSlider it meets. With nothing focused, the walk starts just past the end in
     * that direction. Example with children [spectrum, luminance]: Down from no focus goes -1 to 0
     * (skipped) to 1 and focuses the slider. A second Down reaches 2, stops, and leaves nothing
     * focused.
     */
    private void upDownKeyboardControl(boolean focusUp) {
        int index = focusedIndex;
        int childCount = getChildCount();
        if (null != focusedControl) {
            focusedControl.setKeyboardFocus(false);
            focusedControl = null;
        } else {
            if (focusUp) {
                index = childCount;
            } else {
                index = -1;
            }
        }
        // The step is -1 for Up and +1 for Down and is recomputed on each pass of the loop.
        int count = 0;
        while (true) {
            if (focusUp) {
                count = -1;
            } else {
                count = 1;
            }
            index = index + count;
            if (index >= 0 && index < childCount) {
                if (getChildAt(index) instanceof RGBSlider) {
                    focusedIndex = index;
                    focusedControl = ControlUtil.toControl(getChildAt(index));
                    focusedControl.keyboardProc(IKeyboardSupport.KeyType.Init);
                    focusedControl.setKeyboardFocus(true);
                    break;
                }
            }
            // Ends the walk once the index leaves the child range, whether or not a slider was
            // found.
            if (index < 0 || index >= childCount) {
                break;
            }
        }
    }

    /**
     * Repaints the spectrum and every slider before the panel itself, so a color pushed to all of
     * them appears in one frame.
     */
    @Override
    public void invalidateView() {
        spectrum.invalidate();
        if (sliderList != null) {
            for (RGBSlider slider : sliderList) {
                slider.invalidateView();
            }
        }
        super.invalidateView();
    }

    /**
     * On becoming visible, makeSpectrum re-derives the spot from the stored color. For HS_L it
     * starts no rebuild once the bitmap exists.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            spectrum.makeSpectrum();
        }
    }

    /**
     * Routes through setEnabled so the spectrum and every slider follow the panel's enabled state.
     */
    @Override
    public void setControlEnabled(boolean enable) {
        setEnabled(enable);
    }

    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        spectrum.setEnabled(enable);
        if (sliderList != null) {
            for (RGBSlider slider : sliderList) {
                slider.setEnabled(enable);
            }
        }
    }

    /**
     * For APCUI skins outside workspace containers, the spectrum's minimum height is scaled to 80%
     * of the skin size. Example: a skin size of 200 gives Math.round(160.0) = 160.
     */
    @Override
    public void setContainerType(Attribute.ContainerType type) {
        super.setContainerType(type);
        if (getSkin().isAPCUI()) {
            if (type != Attribute.ContainerType.WorkspaceItem && type != Attribute.ContainerType.WorkspaceNavigate) {
                int size = skin.getSize(SizeInfo.Type.ColorPickerSpectrumMinHeight);
                spectrum.setMinimumHeight(Math.round(size * 0.8f));
            }
        }
    }

    /**
     * Progress reports arrive while the spectrum flag is set, for example during a touch or hover,
     * or while setColor and the handler push a color into the sliders. Those reports are ignored
     * so they do not feed back into the spectrum.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // 스펙트럼을 터치하는 중이 아닐 때만
        if (!spectrum.isTouchable()) {
            sliderTrackingTouch(seekBar);
        }
    }

    /**
     * Clears the spectrum's touch flag first, because sliderTrackingTouch returns early while it
     * is set; otherwise the drag would be ignored if the spectrum was left flagged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        spectrum.setTouchable(false);
        sliderTrackingTouch(seekBar);
    }

    /**
     * When the thumb is released, the tooltip closes. If spectrum actions are on, the slider color
     * is recomputed, re-applied to every slider in HS_L so the luminance gradient matches, and
     * sent to the listener.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        hideToolTip();   // ToolTip 숨김

        if (enableSpectrumAction) {
            int selectColor = getCurrentColorFromSlider();
            if (spectrumType == SpectrumType.HS_L && sliderList != null) {
                for (RGBSlider slider: sliderList) {
                    slider.setSlideColor(selectColor);
                }
            }
            notifySelectColorChange(selectColor);
        }
    }

    /**
     * Starts from the spectrum's stored color and replaces it with a color built from the sliders.
     * In SL_RGB the three positions (0..255) form Color.rgb, and a missing channel counts as 0. In
     * HS_L the spectrum's hue and saturation are combined with the Luminance slider (0..239).
     * Example: hue 0, luminance 120 and saturation 240 give (255,0,0).
     */
    private int getCurrentColorFromSlider() {
        int color = Color.BLACK;

        if (spectrum != null) {
            color = spectrum.getColor();
        }

        switch (spectrumType) {
            case SL_RGB:
            {
                int red = 0;
                int gre = 0;
                int blu = 0;

                if (sliderList != null) {
                    for (RGBSlider slider: sliderList) {
                        switch (slider.getTrackingRGB()) {
                            case Red:
                                red = slider.getCur();
                                break;
                            case Green:
                                gre = slider.getCur();
                                break;
                            case Blue:
                                blu = slider.getCur();
                                break;
                        }
                    }
                }

                color = Color.rgb(red, gre, blu);
            }
            break;
            case HS_L:
            {
                // If no Luminance slider is found, the spectrum's stored color is returned
                // unchanged.
                for (RGBSlider slider: sliderList) {
                    if (slider.getTrackingRGB() == RGBType.Luminance) {
                        color = ColorUtil.HLSToRGB(
                                spectrum.getCurrentHue(),
                                slider.getCur(),
                                spectrum.getCurrentSaturation());
                        break;
                    }
                }
            }
            break;
        }

        return color;
    }

    public int getColor() {
        return spectrum.getColor();
    }

    /**
     * Commits a color from outside or from a spectrum release. The sliders are updated first, then
     * the spectrum color is stored, and the bitmap is rebuilt only when the picker is visible, no
     * pointer is on the spectrum and the color actually changed.
     */
    public void setColor(int color) {
        boolean tempTouchable = spectrum.isTouchable();
        // Setting the touch flag during setSlideColor makes onProgressChanged ignore any progress
        // report those setCur calls raise. The flag's previous value is restored right after.
        spectrum.setTouchable(true);

        // 새로 선택한 색상과 Slider에 의한 색상고 다를때만 새로 변경
        if (sliderList != null && ignoreUpdateSliderTrackingColor != color) {
            for (RGBSlider slider: sliderList) {
                    slider.setSlideColor(color);
            }
        }

        spectrum.setTouchable(tempTouchable);

        // Read before spectrum.setColor overwrites it, so the change test below compares the old
        // and new committed colors.
        int previousColor = spectrum.getColor();
        spectrum.setColor(color, false);
        if (getVisibility() == View.VISIBLE && !spectrum.isTouchable()) {
            if (previousColor != color) {
                spectrum.makeSpectrum();
                invalidateView();
            }
        }
    }

    /**
     * Uses black as the empty color and forces the next draw to recompute the spot from it with
     * RTL mirroring allowed.
     */
    public void setEmptyColor() {
        setColor(Color.BLACK);
        spectrum.renewDrawSpotPoint = true;
        spectrum.spectrumRtlSpotPoint = SpectrumRtlSpotPoint.Accept;
    }

    public void doActionSetColorChange() {
        notifySelectColorChange(getCurrentColorFromSlider());
    }

    /**
     * Runs before any child exists. setWillNotDraw(false) makes Android call this ViewGroup's
     * onDraw, and sliderList must exist before the constructor adds sliders to it.
     */
    private void initialize() {
        setWillNotDraw(false);
        selfObject = this;
        setVert(true);
        setGravity(Gravity.CENTER_HORIZONTAL);
        sliderList = new ArrayList<RGBSlider>();
        spectrumType = SpectrumType.HS_L;
    }

    /**
     * Created on first use. Its callers are touch and hover handlers on the UI thread, so the
     * no-argument Handler binds to that thread's Looper.
     */
    private SpectrumHandler getSpectrumHandler() {
        if (handler == null) {
            handler = new SpectrumHandler();
        }
        return handler;
    }

    /**
     * Pushes the color into every slider only; callers repaint the spectrum view themselves.
     */
    private void invalidateSpectrum(int color) {
        if (sliderList != null) {
            for (RGBSlider slider: sliderList) {
                slider.setSlideColor(color);
            }
        }
    }

    // 콜백 함수를 호출
    private void notifySelectColorChange(int color) {
        if (selectColorChangeListener != null) {
            selectColorChangeListener.onSelectColorChange(this, color);
        }
    }

    // 콜백 함수를 호출
    private void notifyHoverColorChange(LivePreviewData.State previewState, int color) {
        if (selectColorChangeListener != null) {
            selectColorChangeListener.onPreview(this, previewState, color);
        }
    }

    /**
     * Handles a slider change while no pointer is on the spectrum. It rebuilds the color from all
     * sliders and remembers it for setColor. It then updates the other RGB sliders' gradients, or
     * the luminance thumb color, moves the spectrum spot, and shows the tooltip if the slider's
     * tooltip info is active.
     */
    private void sliderTrackingTouch(SeekBar seekBar) {
        if (spectrum.isTouchable()) {
            return;
        }

        RGBSlider slider = (seekBar instanceof RGBSlider) ? (RGBSlider) seekBar : null;
        if (slider != null) {
            boolean remakeSpectrum = false;
            int color = getCurrentColorFromSlider();
            ignoreUpdateSliderTrackingColor = color;

            // 움직인 슬라이더를 제외한 나머지 RGB 슬라이더의 색상을 갱신
            switch (slider.getTrackingRGB()) {
                // The moved slider is skipped, so its drag is not disturbed. setSlideColor on the
                // others calls setCur with their own channel, which equals their current position.
                case Red:
                    for (RGBSlider other : sliderList) {
                        if (other.getTrackingRGB() == RGBType.Green) {
                            other.setSlideColor(color);
                            other.invalidateView();
                            continue;
                        }
                        if (other.getTrackingRGB() == RGBType.Blue) {
                            other.setSlideColor(color);
                            other.invalidateView();
                        }
                    }
                    // Changing an RGB channel can change the hue, and the SL_RGB bitmap depends on
                    // the hue, so the spectrum must be rebuilt.
                    remakeSpectrum = true;
                    break;
                case Green:
                    for (RGBSlider other : sliderList) {
                        if (other.getTrackingRGB() == RGBType.Red) {
                            other.setSlideColor(color);
                            other.invalidateView();
                            continue;
                        }
                        if (other.getTrackingRGB() == RGBType.Blue) {
                            other.setSlideColor(color);
                            other.invalidateView();
                        }
                    }
                    remakeSpectrum = true;
                    break;
                case Blue:
                    for (RGBSlider other : sliderList) {
                        if (other.getTrackingRGB() == RGBType.Red) {
                            other.setSlideColor(color);
                            other.invalidateView();
                            continue;
                        }
                        if (other.getTrackingRGB() == RGBType.Green) {
                            other.setSlideColor(color);
                            other.invalidateView();
                        }
                    }
                    remakeSpectrum = true;
                    break;
                case Luminance:
                    slider.setThumbColor(color);
                    slider.invalidateView();
                    break;
            }

            // Stores the color on the spectrum, which also recomputes the spot position so it
            // follows the slider.
            spectrum.setColor(color, true);
            if (remakeSpectrum) {
                spectrum.makeSpectrum();
                spectrum.invalidate();
                invalidateView();
            }

            // getToolTipinfo returns null once the slider has marked its info inactive, which it
            // does on ACTION_UP and other non-drag actions, so no tooltip opens then.
            ToolTipInfo info = slider.getToolTipinfo();
            if (info != null) {
                showToolTip(slider, info.getPoint().getX(), info.getPoint().getY(), color, info.getTimeout());
            }
        }
    }

    /**
     * Runs the delayed restore. It re-derives the spot from the spectrum's committed color,
     * repaints, and pushes arg1 into the sliders with the touch flag set so their progress reports
     * are ignored. A nonzero arg2 also ends the live preview; hover exit sends 0 because it has
     * already ended the preview.
     */
    class SpectrumHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_SPECTRUMSETCOLOR_EXIT:
                    boolean ignorgPreviousTouchable = spectrum.isTouchable();
                    spectrum.setTouchable(true);

                    int color = msg.arg1;
                    spectrum.resetSpotPoint();
                    spectrum.invalidate();

                    selfObject.invalidateSpectrum(color);
                    spectrum.setTouchable(ignorgPreviousTouchable);

                    if (msg.arg2 != 0) {
                        selfObject.cancelLivePreview();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * The spectrum view. It draws the bitmap and a spot through the skin, maps pointer positions
     * to bitmap pixels, and reports picks back to the outer panel.
     */
    class SpectrumColor extends View implements View.OnHoverListener {
        /**
         * Written by the build thread and read on the UI thread, hence volatile; local copies are
         * taken before use in the ratio getters.
         */
        private volatile Bitmap spectrumBitmap = null;
        /**
         * Two buffers for SL_RGB. Each build publishes into whichever one is not currently shown,
         * then points spectrumBitmap at it.
         */
        private Bitmap threadSpectrumBitmap1 = null;
        private Bitmap threadSpectrumBitmap2 = null;
        private MakeSpectrumThread makeSpectrumThread = null;

        // 현재 색상(계산값)의 정보 (계산되어진 HSL 값)
        private float currentHue = 0;   // 색조
        /**
         * These three fields and currentHue above are on the 0..240 scale. resetSpotPoint derives
         * them from the color, and getColorFromPoint derives them from the pointer position.
         */
        private float currentSaturation = 0; // 채도
        private float currentLuminance = 0; //명도

        // 화면에 그려지는 부분
        private Point drawSpotPoint = null;
        /**
         * Cached bitmap-to-view scale factors. onMeasure resets them to 0 so they are recomputed
         * against the new size.
         */
        private float screenRatioWidth = 0;
        private float screenRatioHeight = 0;
        /**
         * When true, onDraw recomputes drawSpotPoint from the HSL fields. Touch and hover set it
         * false so the raw pointer position is drawn instead.
         */
        private boolean renewDrawSpotPoint = true;
        private SpectrumRtlSpotPoint spectrumRtlSpotPoint = SpectrumRtlSpotPoint.Unknown;

        private int color = Color.BLACK;
        /**
         * True while a pointer is down or hovering on the spectrum. The outer panel reads it to
         * ignore slider callbacks, and setColor raises it temporarily.
         */
        private boolean onTouchable = false;

        public SpectrumColor(Context context, ISkin skin) {
            super(context);

            setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setOnHoverListener(this);

            // For HS_L no buffer is allocated here; the bitmap stays null until the build thread
            // assigns it.
            if (spectrumType == SpectrumType.SL_RGB) {
                threadSpectrumBitmap1 = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
                threadSpectrumBitmap2 = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
                spectrumBitmap = threadSpectrumBitmap2;
            }

            drawSpotPoint = new Point(0, 0);

            if (skin != null) {
                Attribute.ContainerType type = getContainerType();
                if (type == Attribute.ContainerType.WorkspaceItem || type == Attribute.ContainerType.WorkspaceNavigate ||
                        type == Attribute.ContainerType.Workspace) {
                    setMinimumHeight(skin.getSize(SizeInfo.Type.WorkspaceColorPickerSpectrumMinHeight));
                    setMinimumWidth(skin.getSize(SizeInfo.Type.WorkspaceColorPickerSpectrumMinWidth));
                } else {
                    setMinimumHeight(skin.getSize(SizeInfo.Type.ColorPickerSpectrumMinHeight));
                    setMinimumWidth(skin.getSize(SizeInfo.Type.ColorPickerSpectrumMinWidth));
                }
            }
        }

        public int getColor() {
            return color;
        }

        /**
         * Stores the new color and re-derives the spot from it through resetSpotPoint.
         * resetSpotPoint leaves renewDrawSpotPoint true and the RTL state at Accept.
         */
        public void setColor(int aColor, boolean isTracking) {
            if ((spectrumRtlSpotPoint == SpectrumRtlSpotPoint.Unknown) || color != aColor) {
                spectrumRtlSpotPoint = (color != aColor) ? SpectrumRtlSpotPoint.Accept : SpectrumRtlSpotPoint.Ignore;
            }

            color = aColor;

            float orgHue = currentHue;
            float orgSaturation = currentSaturation;

            resetSpotPoint();

            // In HS_L the hue and saturation from before this call are put back, so only luminance
            // follows the new color and the spot keeps its place on the fixed map. Example: black
            // would otherwise move it to hue 0, saturation 0. makeSpectrum, which the outer
            // setColor calls on a real change, resets all three.
            if (spectrumType == SpectrumType.HS_L) {
                currentHue = orgHue;
                currentSaturation = orgSaturation;
            }
        }

        @Override
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            if (spectrumRtlSpotPoint == SpectrumRtlSpotPoint.Unknown) {
                spectrumRtlSpotPoint = SpectrumRtlSpotPoint.Accept;
            }
        }

        @Override
        protected void onVisibilityChanged(View changedView, int visibility) {
            super.onVisibilityChanged(changedView, visibility);
            if (spectrumRtlSpotPoint == SpectrumRtlSpotPoint.Unknown) {
                spectrumRtlSpotPoint = SpectrumRtlSpotPoint.Accept;
            }
        }

        /**
         * Rejects accessibility clicks, since a click carries no position from which to pick a
         * color.
         */
        @Override
        public boolean performAccessibilityAction(int action, Bundle arguments) {
            if (action == AccessibilityNodeInfo.ACTION_CLICK)
                return false;
            return super.performAccessibilityAction(action, arguments);
        }

        public boolean isTouchable() {
            return onTouchable;
        }

        public void setTouchable(boolean touchable) {
            onTouchable = touchable;
        }

        /**
         * Drops the bitmap references. The thread reference is released only if that thread has
         * finished; a thread still running keeps going and may still assign spectrumBitmap and
         * post an invalidate.
         */
        public void destroy() {
            spectrumBitmap = null;
            if (threadSpectrumBitmap1 != null) {
                threadSpectrumBitmap1 = null;
            }
            if (threadSpectrumBitmap2 != null) {
                threadSpectrumBitmap2 = null;
            }
            if (makeSpectrumThread != null) {
                if (makeSpectrumThread.getState() == Thread.State.TERMINATED) {
                    makeSpectrumThread = null;
                }
            }
            drawSpotPoint = null;
        }

        /**
         * Re-applies the container-based minimum sizes before the normal measure and clears the
         * cached ratios, so the next draw or pick scales against the new size.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setSizeByContainer();
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            screenRatioWidth = 0;
            screenRatioHeight = 0;
        }

        /**
         * When the spot must be recomputed, x is ratio times hue (luminance in SL_RGB) and y is
         * ratio times 240 minus saturation. Example: a 480x240 view gives ratios 2 and 1, so hue
         * 60 and saturation 180 put the spot at (120, 60).
         */
        @Override
        protected void onDraw(Canvas canvas) {
            // Nothing is drawn until the build thread has assigned the bitmap.
            if (spectrumBitmap == null) {
                return;
            }
            if (renewDrawSpotPoint) {
                if (spectrumType == SpectrumType.SL_RGB) {
                    int pointX = (int)(getScreenRatioWidth() * currentLuminance);
                    int pointY = (int)(getScreenRatioHeight() * (240.0f - currentSaturation));
                    if (spectrumRtlSpotPoint != SpectrumRtlSpotPoint.Ignore &&
                            LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil
                                    .LAYOUT_DIRECTION_CONF_RTL) {
                        // In RTL the bitmap was mirrored when it was built, so the spot x is
                        // mirrored to match. With a width of 480, x 120 becomes 360.
                        pointX = getMeasuredWidth() - pointX;
                        spectrumRtlSpotPoint = SpectrumRtlSpotPoint.Unknown;
                    }
                    drawSpotPoint.setX(pointX);
                    drawSpotPoint.setY(pointY);
                } else {
                    int pointX = (int) (getScreenRatioWidth() * currentHue);
                    int pointY = (int) (getScreenRatioHeight() * (240.0f - currentSaturation));
                    if (spectrumRtlSpotPoint != SpectrumRtlSpotPoint.Ignore &&
                            LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil
                                    .LAYOUT_DIRECTION_CONF_RTL) {
                        pointX = getMeasuredWidth() - pointX;
                        spectrumRtlSpotPoint = SpectrumRtlSpotPoint.Unknown;
                    }
                    drawSpotPoint.setX(pointX);
                    drawSpotPoint.setY(pointY);
                }
            }
            skin.drawColorPickerSpectrum(this, spectrumBitmap, drawSpotPoint, canvas);
        }

        /**
         * A cancelled gesture ends the live preview before normal dispatch, even if onTouchEvent
         * later returns early.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                selfObject.cancelLivePreview();
            }

            return super.dispatchTouchEvent(event);
        }

        /**
         * Picks colors from the bitmap under the finger. Down and Move show a live pick, Up
         * commits it, and a pointer outside the view schedules a restore to the committed color.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!isEnabled()) {
                return false;
            }
            // Pointer outside the view. During Down or Move the touch flag stays up so slider
            // callbacks remain suppressed; other actions end the touch and release the workspace
            // scroll lock.
            if ((event.getX() < 0) || (this.getWidth() <= event.getX()) ||
                    (event.getY() < 0) || (this.getHeight() <= event.getY())) {
                hideToolTip();
                if (event.getAction() == MotionEvent.ACTION_DOWN ||
                        event.getAction() == MotionEvent.ACTION_MOVE) {
                    onTouchable = true;
                } else {
                    onTouchable = false;
                    renewDrawSpotPoint = true;
                    if (selfObject.getContainerType() == Attribute.ContainerType.WorkspaceItem ||
                            selfObject.getContainerType() == Attribute.ContainerType.Workspace) {
                        if (ScrollManager.IsEnableDisallowScroll()) {
                            ScrollManager.EnableDisallowScroll(false);
                        }
                    }
                }
                // The restore runs after the 100 ms delay with arg1 as the committed color and
                // arg2 set, so the handler also ends the live preview. A Down or Move back inside
                // removes it first.
                Message msg = Message.obtain();
                msg.what = MESSAGE_SPECTRUMSETCOLOR_EXIT;
                msg.arg1 = selfObject.getColor();
                msg.arg2 = 1;
                getSpectrumHandler().sendMessageDelayed(msg, MESSAGE_SPECTRUMSETCOLOR_EXIT_TIMEOUT);
                return false;
            }

            // Ends the live preview on cancel, or on a down or move outside the outer panel's
            // bounds.
            checkCancelLivePreview(event);

            // A cancel reported at the origin is dropped before any pixel is read.
            if (event.getX() == 0 && event.getY() == 0 && event.getAction() == MotionEvent.ACTION_CANCEL) {
                return false;
            }

            // Read before the switch. This call also overwrites the hue, saturation and luminance
            // fields from the pointer position.
            int color = getColorFromPoint(event.getX(), event.getY());
            switch (event.getAction()) {
                // Inside workspace containers the scroll panel is told to stop scrolling, so
                // dragging over the spectrum picks colors instead of scrolling. The case then
                // falls through to Move.
                case MotionEvent.ACTION_DOWN:
                    // 해당 ColorPicker가 속한 Toolbar의 ContainerType이 WorkspaceItem 혹은 Workspace 에 속한 경우
                    if (selfObject.getContainerType() == Attribute.ContainerType.WorkspaceItem ||
                            selfObject.getContainerType() == Attribute.ContainerType.Workspace) {
                        // 일단 VertScrollPane의 Scroll을 중지 시킨다.
                        ScrollManager.EnableDisallowScroll(true);
                    }
                    // ACTION_MOVE와 같이 처리한다.

                case MotionEvent.ACTION_MOVE:
                    // Cancels a restore queued by an earlier exit, so it cannot undo the pick
                    // under the finger.
                    if (getSpectrumHandler().hasMessages(MESSAGE_SPECTRUMSETCOLOR_EXIT)) {
                        getSpectrumHandler().removeMessages(MESSAGE_SPECTRUMSETCOLOR_EXIT);
                    }
                    drawSpotPoint.setX((int) event.getX());
                    drawSpotPoint.setY((int) event.getY());

                    // The raw pointer point is drawn as is, and Ignore stops onDraw from mirroring
                    // it, because touch coordinates are already screen positions.
                    renewDrawSpotPoint = false;
                    spectrumRtlSpotPoint = SpectrumRtlSpotPoint.Ignore;
                    onTouchable = true;
                    // A timeout of 0 is passed on to the tooltip's onShow.
                    selfObject.showToolTip(this, (int) event.getX(), (int) event.getY(), color, 0);
                    selfObject.invalidateSpectrum(color);
                    invalidate();

                    sendLivePreview(color);
                    return true;
                // Commits the pick. The preview ends, the click sound plays, and the color is
                // stored on this view before the outer panel applies it to the sliders and the
                // listener.
                case MotionEvent.ACTION_UP:
                    cancelLivePreview();
                    playSoundEffect(android.view.SoundEffectConstants.CLICK);
                    drawSpotPoint.setX((int) event.getX());
                    drawSpotPoint.setY((int) event.getY());
                    setColor(color, false);

                    renewDrawSpotPoint = true;
                    // Set after setColor, because setColor's resetSpotPoint leaves the state at
                    // Accept. The spot recomputed on the next draw must not be mirrored away from
                    // where the finger lifted.
                    spectrumRtlSpotPoint = SpectrumRtlSpotPoint.Ignore;

                    // 해당 ColorPicker가 속한 Toolbar의 ContainerType이 WorkspaceItem 혹은 Workspace 에 속한 경우
                    if (selfObject.getContainerType() == Attribute.ContainerType.WorkspaceItem ||
                            selfObject.getContainerType() == Attribute.ContainerType.Workspace) {
                        // 일단 VertScrollPane의 Scroll을 다시 활성화 시킨다.
                        if (ScrollManager.IsEnableDisallowScroll()) {
                            ScrollManager.EnableDisallowScroll(false);
                        }
                    }

                    // Tool Tip을 숨긴다.
                    selfObject.hideToolTip();

                    // The spectrum already holds this color, so the outer setColor sees no change
                    // and skips the rebuild; it still pushes the color into the sliders.
                    selfObject.setColor(color);
                    if (selfObject.enableSpectrumAction) {
                        selfObject.notifySelectColorChange(this.color);
                    }

                    // Cleared only after the commit, so slider callbacks raised while committing
                    // are still ignored.
                    onTouchable = false;
                    return true;
                // Other actions, such as cancel, release the workspace scroll lock, hide the
                // tooltip and drop the live spot without committing anything.
                default:
                    // 해당 ColorPicker가 속한 Toolbar의 ContainerType이 WorkspaceItem 혹은 Workspace 에 속한 경우
                    if (selfObject.getContainerType() == Attribute.ContainerType.WorkspaceItem ||
                            selfObject.getContainerType() == Attribute.ContainerType.Workspace) {
                        if (ScrollManager.IsEnableDisallowScroll()) {
                            ScrollManager.EnableDisallowScroll(false);
                        }
                    }

                    onTouchable = false;
                    hideToolTip();
                    renewDrawSpotPoint = true;
                    spectrumRtlSpotPoint = SpectrumRtlSpotPoint.Ignore;
                    return false;
            }
        }

        /**
         * Hover version of the touch picking. It previews without committing, and schedules a
         * restore when the pointer leaves the view or the exit event arrives.
         */
        @Override
        public boolean onHover(View v, MotionEvent event) {
            if ((event.getX() < 0) || (this.getMeasuredWidth() <= event.getX()) ||
                    (event.getY() < 0) || (this.getMeasuredHeight() <= event.getY())) {

                selfObject.hideToolTip();

                if (getSpectrumHandler().hasMessages(MESSAGE_SPECTRUMSETCOLOR_EXIT)) {
                    getSpectrumHandler().removeMessages(MESSAGE_SPECTRUMSETCOLOR_EXIT);
                }

                Message msg = Message.obtain();
                msg.what = MESSAGE_SPECTRUMSETCOLOR_EXIT;
                msg.arg1 = selfObject.getColor();
                msg.arg2 = 1;
                getSpectrumHandler().sendMessageDelayed(msg, MESSAGE_SPECTRUMSETCOLOR_EXIT_TIMEOUT);

                return false;
            }

            checkCancelLivePreview(event);

            Message msg = Message.obtain();
            switch (event.getAction()) {
                // Enter and Move over the view show the color under the pointer and send it as a
                // live preview.
                case MotionEvent.ACTION_HOVER_ENTER:
                case MotionEvent.ACTION_HOVER_MOVE:
                    if (getSpectrumHandler().hasMessages(MESSAGE_SPECTRUMSETCOLOR_EXIT)) {
                        getSpectrumHandler().removeMessages(MESSAGE_SPECTRUMSETCOLOR_EXIT);
                    }

                    // For stylus hover, a restore is queued on every move, so if hovering stops
                    // with no exit event the spectrum returns to the committed color 100 ms after
                    // the last move.
                    if (event.getSource() == InputDevice.SOURCE_STYLUS) {
                        msg.what = MESSAGE_SPECTRUMSETCOLOR_EXIT;
                        msg.arg1 = selfObject.getColor();
                        msg.arg2 = 1;
                        getSpectrumHandler().sendMessageDelayed(msg, MESSAGE_SPECTRUMSETCOLOR_EXIT_TIMEOUT);
                    }

                    drawSpotPoint.setX((int) event.getX());
                    drawSpotPoint.setY((int) event.getY());
                    renewDrawSpotPoint = false;
                    spectrumRtlSpotPoint = SpectrumRtlSpotPoint.Ignore;
                    onTouchable = true;
                    int color = getColorFromPoint(event.getX(), event.getY());
                    selfObject.showToolTip(this, (int) event.getX(), (int) event.getY(), color, 0);
                    selfObject.invalidateSpectrum(color);
                    invalidate();

                    sendLivePreview(color);

                    return true;

                // On exit the preview ends first. The restore is queued without arg2, which
                // Message.obtain leaves at 0, so the handler does not cancel the preview a second
                // time.
                case MotionEvent.ACTION_HOVER_EXIT:
                    cancelLivePreview();
                    drawSpotPoint.setX((int) event.getX());
                    drawSpotPoint.setY((int) event.getY());
                    onTouchable = false;
                    selfObject.hideToolTip();
                    renewDrawSpotPoint = true;
                    spectrumRtlSpotPoint = SpectrumRtlSpotPoint.Ignore;
                    // hover를 빠져나갈 때 현재 색상으로 스펙트럼을 되돌린다.
                    if (getSpectrumHandler().hasMessages(MESSAGE_SPECTRUMSETCOLOR_EXIT)) {
                        getSpectrumHandler().removeMessages(MESSAGE_SPECTRUMSETCOLOR_EXIT);
                    }

                    msg.what = MESSAGE_SPECTRUMSETCOLOR_EXIT;
                    msg.arg1 = selfObject.getColor();
                    getSpectrumHandler().sendMessageDelayed(msg, MESSAGE_SPECTRUMSETCOLOR_EXIT_TIMEOUT);
                    return true;
            }

            return false;
        }

        /**
         * Keeps at most one build thread. A finished thread's slot is reused, and while one is
         * running no second thread starts. The SL_RGB loop then picks up any color change made
         * meanwhile.
         */
        public void makeSpectrum() {
            if (makeSpectrumThread != null) {
                if (makeSpectrumThread.getState() == Thread.State.TERMINATED) {
                    makeSpectrumThread = null;
                }
            }
            resetSpotPoint();
            if (makeSpectrumThread == null) {
                makeSpectrumThread = new MakeSpectrumThread();
                makeSpectrumThread.setDaemon(true);
                makeSpectrumThread.start();
            }
        }

        /**
         * Converts the stored color to the 0..240 HSL scale and marks the spot for recomputation
         * with RTL mirroring allowed. Example: pure red (255,0,0) gives hue 0, luminance 120,
         * saturation 240.
         */
        public void resetSpotPoint() {
            int[] hsl = new int[3];
            ColorUtil.RGBColorToHSL(Color.red(color), Color.green(color), Color.blue(color), hsl);

            renewDrawSpotPoint = true;
            spectrumRtlSpotPoint = SpectrumRtlSpotPoint.Accept;
            currentHue = hsl[ColorUtil.HSL_INDEX_HUE];

            switch (spectrumType) {
                case SL_RGB:
                    currentSaturation = hsl[ColorUtil.HSL_INDEX_SATURATION];
                    currentLuminance = hsl[ColorUtil.HSL_INDEX_LUMINANCE];
                    break;

                case HS_L:
                default:
                    currentSaturation = hsl[ColorUtil.HSL_INDEX_SATURATION];
                    currentLuminance = hsl[ColorUtil.HSL_INDEX_LUMINANCE];
                    break;
            }
        }

        public int getCurrentHue() {
            return (int)currentHue;
        }

        public int getCurrentSaturation() {
            return (int)currentSaturation;
        }

        /**
         * Stays 0 until the view has been measured and the bitmap built, and callers treat 0 as
         * "no size". Example: a
         * measured width of 480 over the 240-pixel bitmap gives 2.
         */
        private float getScreenRatioWidth() {
            if (screenRatioWidth == 0) {
                Bitmap bitmap = spectrumBitmap;
                if (getMeasuredWidth() != 0 && bitmap != null) {
                    screenRatioWidth = getMeasuredWidth() / (float) bitmap.getWidth();
                }
            }
            return screenRatioWidth;
        }

        private float getScreenRatioHeight() {
            if (screenRatioHeight == 0) {
                Bitmap bitmap = spectrumBitmap;
                if (getMeasuredHeight() != 0 && bitmap != null) {
                    screenRatioHeight = getMeasuredHeight() / (float) bitmap.getHeight();
                }
            }
            return screenRatioHeight;
        }

        /**
         * Returns black until the build thread has assigned a bitmap.
         */
        private int getColorFromPoint(float pointX, float pointY) {
            int result = Color.BLACK;
            if (spectrumBitmap == null) {
                return result;
            }
            switch (spectrumType) {
                case SL_RGB:
                    result = getColorFromPoint_SL_RGB(pointX, pointY);
                    break;
                case HS_L:
                    result = getColorFromPoint_HS_L(pointX, pointY);
                    break;
            }
            return result;
        }

        /**
         * x divided by the width ratio gives the column and y gives 240 minus the row, each
         * clamped to 0..239. Example: a 480x480 view (ratio 2) at point (100, 40) gives column 50,
         * saturation 220, and row 239 - 220 = 19. Before the view is measured, both ratios are 0
         * and the pick reads column 0, row 239.
         */
        private int getColorFromPoint_SL_RGB(float pointX, float pointY) {
            currentLuminance = 0;
            if (getScreenRatioWidth() != 0) {
                currentLuminance = pointX / getScreenRatioWidth();
                if (currentLuminance < 0) {
                    currentLuminance = 0;
                } else if (240.0f <= currentLuminance) {
                    currentLuminance = spectrumBitmap.getWidth() - 1;
                }
            }
            currentSaturation = 0;
            if (getScreenRatioHeight() != 0) {
                currentSaturation = 240.0f - (pointY / getScreenRatioHeight());
                if (currentSaturation < 0) {
                    currentSaturation = 0;
                } else if (240.0f <= currentSaturation) {
                    currentSaturation = spectrumBitmap.getHeight() - 1;
                }
            }

            int y = 239 - (int)currentSaturation;
            return spectrumBitmap.getPixel((int) currentLuminance, y);
        }

        /**
         * Same mapping onto the hue/saturation map. Example: a 480x240 view (ratios 2 and 1) at
         * point (120, 60) gives hue 60, saturation 180 and row 59, which matches the spot onDraw
         * computes for those values.
         */
        private int getColorFromPoint_HS_L(float pointX, float pointY) {
            currentHue = 0;
            if (getScreenRatioWidth() != 0) {
                currentHue = pointX / getScreenRatioWidth();
                if (currentHue < 0) {
                    currentHue = 0;
                } else if (240.0f <= currentHue) {
                    currentHue = spectrumBitmap.getWidth() - 1;
                }
            }
            currentSaturation = 0;
            if (getScreenRatioHeight() != 0) {
                currentSaturation = 240.0f - (pointY / getScreenRatioHeight());
                if (currentSaturation < 0) {
                    currentSaturation = 0;
                } else if (240.0f <= currentSaturation) {
                    currentSaturation = spectrumBitmap.getHeight() - 1;
                }
            }

            int y = 239 - (int)currentSaturation;
            return spectrumBitmap.getPixel((int) currentHue, y);
        }

        /**
         * Applies the skin's spectrum setup and picks workspace or normal minimum sizes from the
         * outer panel's container type; onMeasure calls it before every measure.
         */
        private void setSizeByContainer() {
            if (skin != null) {
                skin.initDrawColorPickerSpectrumColor(spectrum, getContainerType());
                Attribute.ContainerType type = getContainerType();
                if (type == Attribute.ContainerType.WorkspaceItem || type == Attribute.ContainerType.WorkspaceNavigate ||
                        type == Attribute.ContainerType.Workspace) {
                    setMinimumHeight(skin.getSize(SizeInfo.Type.WorkspaceColorPickerSpectrumMinHeight));
                    setMinimumWidth(skin.getSize(SizeInfo.Type.WorkspaceColorPickerSpectrumMinWidth));
                } else {
                    setMinimumHeight(skin.getSize(SizeInfo.Type.ColorPickerSpectrumMinHeight));
                    setMinimumWidth(skin.getSize(SizeInfo.Type.ColorPickerSpectrumMinWidth));
                }
            }
        }

        class MakeSpectrumThread extends Thread {
            @Override
            public void run() {
                switch (spectrumType) {
                    case SL_RGB:
                        int color;
                        // Builds with a snapshot of the color and repeats if spectrum.color
                        // changed during the build, so the last color set is the one that ends up
                        // shown.
                        do {
                            color = spectrum.color;
                            make_SaturationLuminance(color);
                        } while (color != spectrum.color);
                        break;

                    case HS_L:
                    default:
                        // The hue/saturation map does not depend on the color, so it is built once
                        // and later calls do nothing.
                        if (spectrumBitmap == null) {
                            make_HueSaturation();
                        }
                        break;
                }
            }

            /**
             * Builds a map for one hue. Row 0 is white; below it, luminance starts one step under
             * MAX_LUMINANCE and drops by one per row, reaching 0 on the last row. Saturation rises
             * by one per column from 0, and the last column is forced to 240.
             */
            private void make_SaturationLuminance(int color) {
                Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                double satStep = _GetSatStep();         // 채도 증가값
                double lumStep = _GetLumStep();         // 휘도 증가값

                int[] hsl = new int[3];
                ColorUtil.RGBColorToHSL(Color.red(color), Color.green(color), Color.blue(color), hsl);

                double lumValue = ColorUtil.MAX_LUMINANCE;

                int preRed = 0;
                int preGre = 0;
                int preBlu = 0;
                int rgb = 0;

                for (int ny = 0; ny < height; ny++) {
                    int y = ny + 1;
                    double satValue = 0;
                    if (height <= y) {
                        lumValue = 0;
                    }
                    for (int nx = 0; nx < width; nx++) {
                        int x = nx + 1;
                        if (width <= x) { satValue = 240;}
                        if (ny == 0) {
                            // 첫째라인은 무조건 흰 색
                            bitmap.setPixel(nx, ny, Color.WHITE);
                        } else {
                            rgb = ColorUtil.HLSToRGB(hsl[ColorUtil.HSL_INDEX_HUE], (int) lumValue, (int) satValue);

                            // Columns 237 and 238 remember their color. Column 239 is compared
                            // with column 238, and if any channel differs by 2 or more it takes
                            // column 238's color instead.
                            if (width <= nx + 3) {
                                if (x != width) {
                                    // 마지막 열 직전의 색을 기억해 둔다.
                                    preRed = Color.red(rgb);
                                    preGre = Color.green(rgb);
                                    preBlu = Color.blue(rgb);
                                } else {
                                    int curRed = Color.red(rgb);
                                    int curGre = Color.green(rgb);
                                    int curBlu = Color.blue(rgb);

                                    // 앞서 나온 색과 2이상 차이날때
                                    if (2 <= Math.abs(preRed - curRed) ||
                                            2 <= Math.abs(preGre - curGre) ||
                                            2 <= Math.abs(preBlu - curBlu)) {
                                        rgb = Color.rgb(preRed, preGre, preBlu);
                                    }
                                }
                            }

                            bitmap.setPixel(nx, ny, rgb);
                        }
                        satValue += satStep;
                    }
                    lumValue -= lumStep;
                }

                // Writes into the buffer not currently shown and then publishes it. In RTL the
                // bitmap is mirrored so screen x matches the layout direction.
                if (spectrumBitmap == threadSpectrumBitmap1) {
                    if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
                        threadSpectrumBitmap2 = LayoutDirectionUtil.doHorizontalMirroring(bitmap);
                    } else {
                        threadSpectrumBitmap2 = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    }
                    spectrumBitmap = threadSpectrumBitmap2;
                } else {
                    if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
                        threadSpectrumBitmap1 = LayoutDirectionUtil.doHorizontalMirroring(bitmap);
                    } else {
                        threadSpectrumBitmap1 = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    }
                    spectrumBitmap = threadSpectrumBitmap1;
                }

                // The build runs off the UI thread, so the redraw is requested through
                // postInvalidate rather than invalidate.
                spectrum.postInvalidate();
            }

            /**
             * Column x is hue 0..239 at luminance 120, half of MAX_LUMINANCE. Saturation is 240 -
             * (y + 1), so row 0 has saturation 239 and row 239 has 0, going from vivid at the top
             * to gray at the bottom.
             */
            private void make_HueSaturation() {
                Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
                for (int y = 0; y < 240; y++) {
                    for (int x = 0; x < 240; x++) {
                        int pixel = ColorUtil.HLSToRGB(x, 120, 240 - (y + 1));
                        bitmap.setPixel(x, y, pixel);
                    }
                }

                if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
                    spectrumBitmap = LayoutDirectionUtil.doHorizontalMirroring(bitmap);
                } else {
                    spectrumBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                }
                spectrum.postInvalidate();
            }

            /**
             * Both steps are 1.0, so each row or column advances one unit on the 240 scale,
             * matching the 240-pixel bitmap.
             */
            private float _GetLumStep() {
                return 1.0f;
            }

            private float _GetSatStep() {
                return 1.0f;
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // RGBSlider
    class RGBSlider extends Slider {
        /**
         * RGB sliders span 0..255. The Luminance slider spans 0..239, matching the 0..240 HSL
         * scale. The skin draws the gradient in slideColors and the thumb in thumbColor.
         */
        private static final int RGBMax = 255;
        private static final int RGBMin = 0;

        private RGBType trackingRGB;
        /**
         * Two gradient stops for RGB and three for Luminance. The array is created on the first
         * setSlideColor call, and its length is fixed by the tracking type at that moment.
         */
        private int[] slideColors;
        private int thumbColor;
        private ToolTipInfo tooltipInfo;
        private boolean focus;

        public RGBSlider(Context context, ISkin skin, RGBType type) {
            super(context, skin);
            thumbColor = Color.GRAY;
            tooltipInfo = null;
            focus = false;


            if (type == RGBType.Luminance) {
                setMin(0);
                setMax(240 - 1);
            } else {
                setMin(RGBMin);
                setMax(RGBMax);
            }

            skin.setSliderMargin(this);
            setTrackingRGB(type);
            tooltipInfo = new ToolTipInfo();
        }

        public RGBType getTrackingRGB() {
            return trackingRGB;
        }

        public void setTrackingRGB(RGBType type) {
            trackingRGB = type;
            switch (type) {
                case Red:
                    thumbColor = Color.RED;
                    break;
                case Green:
                    thumbColor = Color.GREEN;
                    break;
                case Blue:
                    thumbColor = Color.BLUE;
                    break;
                case Luminance:
                    thumbColor = Color.GRAY;
                    break;
            }
        }

        /**
         * Reports the keyboard-focus flag instead of Android view focus, so the skin and
         * navigation see only keyboard focus.
         */
        @Override
        public boolean hasFocus() {
            return focus;
        }

        public void setFocus(boolean aFocus) {
            focus = aFocus;
            invalidateView();
        }

        @Override
        public void destroy() {
            if (tooltipInfo != null) {
                tooltipInfo.destroy();
                tooltipInfo = null;
            }
            super.destroy();
        }

        /**
         * Steps the value by one within min..max. The tooltip position is computed for the new
         * value and activated with a 5000 timeout before setCur, so code that reads getToolTipinfo
         * during the change sees it. Left and Right return this even at a limit.
         */
        @Override
        public Object keyboardProc(IKeyboardSupport.KeyType keyType) {
            switch (keyType) {
                case Left:
                    if (getMin() < getCur()) {
                        curToToolTipPoint(getCur() - 1);
                        if (tooltipInfo != null) {
                            tooltipInfo.setActive(true);
                            tooltipInfo.setTimeout(5000);
                        }
                        setCur(getCur() - 1);
                    }
                    return this;
                case Right:
                    if (getCur() < getMax()) {
                        curToToolTipPoint(getCur() + 1);
                        if (tooltipInfo != null) {
                            tooltipInfo.setActive(true);
                            tooltipInfo.setTimeout(5000);
                        }
                        setCur(getCur() + 1);
                    }
                    return this;
            }
            return null;
        }

        @Override
        public boolean getKeyboardFocus() {
            return focus;
        }

        @Override
        public void setKeyboardFocus(boolean aFocus) {
            setFocus(aFocus);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            skin.drawColorPickerSpectrumRGBSlider(this, thumbColor, slideColors, canvas, focus);
        }

        /**
         * Down and Move activate the tooltip at the finger x with timeout 0, Up deactivates it,
         * and other actions also hide it. After the base Slider handles the event, a Down jumps
         * the thumb straight to the touched position.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!isEnabled()) { return false; }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    tooltipInfo.setActive(true);
                    tooltipInfo.setTimeout(0);
                    setPointToolTip((int)event.getX());
                    break;
                case MotionEvent.ACTION_UP:
                    playSoundEffect(android.view.SoundEffectConstants.CLICK);
                    tooltipInfo.setActive(false);
                    break;
                default:
                    tooltipInfo.setActive(false);
                    selfObject.hideToolTip();
                    break;
            }
            boolean result = super.onTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                setCur(pointToThumbPos((int)event.getX()));
            }
            return result;
        }

        /**
         * For RGB, the gradient runs from the color with this channel at min to the same color
         * with it at max, reversed in RTL, and the thumb moves to that channel. Example: color
         * (10,200,30) on the Red slider gives stops (0,200,30) and (255,200,30) with position 10.
         */
        public void setSlideColor(int color) {

            int red = Color.red(color);
            int gre = Color.green(color);
            int blu = Color.blue(color);

            if (slideColors == null) {
                int colorCount = 2;
                if (trackingRGB == RGBType.Luminance) {
                    colorCount = 3;
                }
                slideColors = new int[colorCount];
            }

            switch (trackingRGB) {
                case Red:
                    if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
                        slideColors[0] = Color.rgb(getMax(), gre, blu);
                        slideColors[1] = Color.rgb(getMin(), gre, blu);
                    } else {
                        slideColors[0] = Color.rgb(getMin(), gre, blu);
                        slideColors[1] = Color.rgb(getMax(), gre, blu);
                    }
                    setCur(red);
                    break;
                case Green:
                    if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
                        slideColors[0] = Color.rgb(red, getMax(), blu);
                        slideColors[1] = Color.rgb(red, getMin(), blu);
                    } else {
                        slideColors[0] = Color.rgb(red, getMin(), blu);
                        slideColors[1] = Color.rgb(red, getMax(), blu);
                    }
                    setCur(gre);
                    break;
                case Blue:
                    if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
                        slideColors[0] = Color.rgb(red, gre, getMax());
                        slideColors[1] = Color.rgb(red, gre, getMin());
                    } else {
                        slideColors[0] = Color.rgb(red, gre, getMin());
                        slideColors[1] = Color.rgb(red, gre, getMax());
                    }
                    setCur(blu);
                    break;
                // Position is the color's luminance and the thumb shows the color itself. The
                // stops are the same hue and saturation at luminance 0, 120 and 239, reversed in
                // RTL.
                case Luminance:
                    int[] hsl = new int[3];
                    ColorUtil.RGBColorToHSL(red, gre, blu, hsl);
                    setCur(hsl[ColorUtil.HSL_INDEX_LUMINANCE]);
                    thumbColor = color;
                    if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
                        slideColors[0] = ColorUtil.HLSToRGB(hsl[ColorUtil.HSL_INDEX_HUE], ColorUtil.MAX_LUMINANCE - 1, hsl[ColorUtil.HSL_INDEX_SATURATION]);
                        slideColors[1] = ColorUtil.HLSToRGB(hsl[ColorUtil.HSL_INDEX_HUE], Math.round(ColorUtil.MAX_LUMINANCE * 0.5f), hsl[ColorUtil.HSL_INDEX_SATURATION]);
                        slideColors[2] = ColorUtil.HLSToRGB(hsl[ColorUtil.HSL_INDEX_HUE], ColorUtil.MIN_LUMINANCE, hsl[ColorUtil.HSL_INDEX_SATURATION]);
                    } else {
                        slideColors[0] = ColorUtil.HLSToRGB(hsl[ColorUtil.HSL_INDEX_HUE], ColorUtil.MIN_LUMINANCE, hsl[ColorUtil.HSL_INDEX_SATURATION]);
                        slideColors[1] = ColorUtil.HLSToRGB(hsl[ColorUtil.HSL_INDEX_HUE], Math.round(ColorUtil.MAX_LUMINANCE * 0.5f), hsl[ColorUtil.HSL_INDEX_SATURATION]);
                        slideColors[2] = ColorUtil.HLSToRGB(hsl[ColorUtil.HSL_INDEX_HUE], ColorUtil.MAX_LUMINANCE - 1, hsl[ColorUtil.HSL_INDEX_SATURATION]);
                    }
                    invalidateView();
                    break;
            }
        }
        public void setThumbColor(int color) {
            thumbColor = color;
        }

        /**
         * Null while inactive, which sliderTrackingTouch uses to decide whether to show the
         * tooltip.
         */
        public ToolTipInfo getToolTipinfo() {
            if (!tooltipInfo.isActive()) {
                return null;
            }
            return tooltipInfo;
        }

        /**
         * Maps a touch x to a value over the track width minus one thumb, with x offset by half a
         * thumb. Example: width 300, padding 10 and 10, thumb 20 gives maxWidth 260. x 140 becomes
         * 130, and 130 * 255 / 260 = 127, or 255 - 127 = 128 in RTL.
         */
        private int pointToThumbPos(int x) {
            int tbWidth = skin.getColirPickerSpectrumSliderThumbWidth();

            int maxWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - tbWidth;
            int curpos = x - (tbWidth / 2);

            if (curpos < 0) {
                return getMin();
            } else if (maxWidth <= curpos) {
                return getMax();
            } else {
                int result = (curpos * getMax()) / maxWidth;
                if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
                    return getMax() - result;
                } else {
                    return result;
                }
            }
        }

        private void setPointToolTip(int x) {
            tooltipInfo.setPoint(x);
        }

        /**
         * Inverse of pointToThumbPos, without RTL. Example with the same sizes: value 127 gives
         * 127 * 260 / 255 = 129, plus half a thumb, so the tooltip x is 139.
         */
        private void curToToolTipPoint(int tplistItemIndex) {
            int tipWidth = skin.getColirPickerSpectrumSliderThumbWidth();

            int maxWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - tipWidth;
            int result = (tplistItemIndex * maxWidth) / getMax();
            result += (tipWidth / 2);

            setPointToolTip(result);
        }

    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // ToolTip
    // Control (ToolTip) 참조
    class ToolTipInfo {
        /**
         * Tooltip state per slider, read by the outer panel when it tracks a slider change. Only x
         * is ever set here.
         */
        private Point point = new Point();
        private boolean active = false;
        private int timeout = 0;

        public ToolTipInfo() {
        }

        public Point getPoint() {
            return point;
        }

        public void setPoint(int x) {
            point.setX(x);
        }

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean tf) {
            active = tf;
        }

        public int getTimeout() {
            return timeout;
        }

        public void setTimeout(int milliseconds) {
            timeout = milliseconds;
        }

        public void destroy() {
            point = null;
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // ToolTip View
    class ToolTipView extends Linear {
        /**
         * A horizontal panel holding one label whose background shows the previewed color,
         * centered inside skin-defined padding.
         */
        private Label previewColorLabel;
        public ToolTipView(Context context, ISkin skin) {
            super(context, skin);
            setVert(false);

            previewColorLabel = new Label(context, skin);
            previewColorLabel.setWillNotDraw(false);

            int padding = skin.getSize(SizeInfo.Type.ColorPickerToolTipPreviewPadding);
            int color_width = skin.getSize(SizeInfo.Type.ColorPickerToolTipPreviewColorWidth);
            int color_height = skin.getSize(SizeInfo.Type.ColorPickerToolTipPreviewColorHeight);

            attachControl(previewColorLabel, color_width, color_height);
            setPadding(padding, padding, padding, padding);

            setGravity(Gravity.CENTER);
        }

        public void setPreviewColor(int color) {
            previewColorLabel.setBackgroundColor(color);
        }

        @Override
        public void destroy() {
            super.destroy();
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

    /**
     * Places the swatch tooltip near a pointer position given in the coordinates of the view
     * passed in. It does nothing after destroy has nulled the tooltip, and the content is attached
     * only on the first call.
     */
    private void showToolTip(View view, int x, int y, int color, int timeout) {
        if (tooltip == null || tooltipView == null) {
            return;
        }

        tooltipView.setPreviewColor(color);
        tooltipView.invalidateView();

        if (tooltip.getContent( ) == null) {
            tooltip.setContent(tooltipView);
        }

        int customOffsetX = x;
        // Centers the tooltip on x. Example: swatch width 40 with padding 8 gives (40 + 16) / 2 =
        // 28, so x 100 becomes 72.
        customOffsetX -= (skin.getSize(SizeInfo.Type.ColorPickerToolTipPreviewColorWidth) + (skin.getSize(SizeInfo.Type.ColorPickerToolTipPreviewPadding) * 2)) / 2;

        int customOffsetY = y;
        customOffsetY -= skin.getSize(SizeInfo.Type.ColorPickerToolTipPreviewCustomOffsetY);
        // Moves y into this panel's coordinates by adding the view's top inside the panel.
        customOffsetY += view.getTop();

        // The scroll parent is searched once and cached; if none is found, the search repeats on
        // the next call.
        if (parentScroll == null) {
            // 본 ColorPicker Control이 Scroll내부에 있는 경우에..
            ArrayList<IControl> controlList = new ArrayList<IControl>();
            viewOffset = 0;
            parentScroll = ScrollManager.traceParentVerticalScroll(selfObject, controlList);

            for (IControl control : controlList) {
                viewOffset += ControlUtil.toView(control).getTop();
            }
        }

        if (parentScroll != null) {
            // 본 ColorPicker Control이 Scroll내부에 있는 경우에..
            int actionScrollY = 0;
            // Subtracts only the scroll beyond this panel's offset. Example: scrollY 500 with
            // viewOffset 300 moves the tooltip up 200, while scrollY 250 moves it not at all.
            if (parentScroll.getScrollY() > viewOffset) {
                actionScrollY = parentScroll.getScrollY() - viewOffset;
            }

            // Action이 발생한 최대 Y값과 Scroll Y 값간의 계산
            customOffsetY -= actionScrollY;
        }

        tooltip.setGravity(Gravity.LEFT | Gravity.TOP);
        tooltip.setOffsetX(customOffsetX);
        tooltip.setOffsetY(customOffsetY);
        // Offsets are already screen positions, so the tooltip must not apply its own RTL flip.
        tooltip.setIgnoreRTL(true);
        tooltip.onShow(timeout);
    }

    private void hideToolTip() {
        if (tooltip != null && tooltip.isShow()) {
            tooltip.onHide();
        }
    }

    private void sendLivePreview(int color) {
        notifyHoverColorChange(LivePreviewData.State.ColorSpectrumHoverItem, color);
    }

    private void cancelLivePreview() {
        notifyHoverColorChange(LivePreviewData.State.LivePreviewExit, 0);
    }

    /**
     * Event coordinates here are local to the spectrum view, while getLeft, getRight, getTop and
     * getBottom are the outer panel's bounds in its parent.
     */
    private void checkCancelLivePreview(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        int action = event.getAction();
        if (action == MotionEvent.ACTION_HOVER_EXIT || action == MotionEvent.ACTION_CANCEL) {
            cancelLivePreview();
        } else if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) &&
                (x < getLeft() || x > getRight() || y < getTop() || y > getBottom())) {
            cancelLivePreview();
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Color Util Class
    static class ColorUtil {

        /**
         * HSL on integer scales where hue, luminance and saturation all run 0..240. Results are
         * stored in an int[3] in the index order hue, luminance, saturation.
         */
        public static final int MIN_LUMINANCE = 0;
        public static final int MAX_LUMINANCE = 240;
        public static final int MAX_SAT_LUM = 240;
        public static final int MAX_HUE = 240;

        public static final int HSL_INDEX_HUE = 0;
        public static final int HSL_INDEX_LUMINANCE = 1;
        public static final int HSL_INDEX_SATURATION = 2;

        private ColorUtil() {}

        /**
         * Standard RGB-to-HSL, with luminance as (max + min) / 510 and hue in degrees, then scaled
         * to 240. Example: (255,0,0) gives l 0.5, s 1 and h 60 * 6 = 360, which the modulo turns
         * into hue 0, for a result of (0,120,240).
         */
        public static void RGBColorToHSL(int red, int green, int blue, int[] result) {
            float r, g, b, h, s, l;
            float dr, dg, db;
            float cmax, cmin, delta;
            cmin = Math.min(red, Math.min(green, blue));
            cmax = Math.max(red, Math.max(green, blue));
            h = s = l = 0;
            r = red;
            g = green;
            b = blue;
            delta = cmax - cmin;
            l = (cmax + cmin) / (float)510;
            // Gray input (all channels equal) leaves hue and saturation at 0. Example:
            // (128,128,128) gives luminance (int)(256 / 510 * 240) = 120.
            if (cmax == cmin) {
                s = (float)0;
            } else {
                dr = (cmax - r) / delta;
                dg = (cmax - g) / delta;
                db = (cmax - b) / delta;
                s = (l <= (float)0.5)
                        ? delta / (cmax + cmin)
                        : delta / ((float)510 - (cmax + cmin));
                if (red == cmax) {
                    h = (float)60 * (db - dg + (float)6);
                }
                if (green == cmax) {
                    h = (float)60 * (dr - db + (float)2);
                }
                if (blue == cmax) {
                    h = (float)60 * (dg - dr + (float)4);
                }
                if (h > (float)360) {
                    h = h - (float)360;
                }
            }
            result[HSL_INDEX_HUE] = (int)((h * MAX_HUE / (float)360) % MAX_HUE);
            result[HSL_INDEX_LUMINANCE] = (int)(l * (float)MAX_LUMINANCE);
            result[HSL_INDEX_SATURATION] = (int)(s * (float)MAX_SAT_LUM);
        }

        /**
         * Takes hue, luminance, saturation in that order, each 0..240. Three fixed input
         * combinations return fixed colors before the general formula runs. Example: hue 0,
         * luminance 120, saturation 240 gives l 0.5 and s 1, so mL 1 and mS 0, producing
         * (255,0,0).
         */
        public static int HLSToRGB(int hue, int lum, int sat) {
            if ((hue == 120) && (sat == 240) && (lum == 120)) {
                return Color.rgb(0, 255, 255); // Cyan
            }
            if ((hue == 200) && (sat == 240) && (lum == 120)) {
                return Color.rgb(255, 0, 255); // Magenta
            }
            if ((hue == 40) && (lum == 240)) {
                return Color.rgb(255, 255, 255); // White
            }

            int r, g, b;
            float h, l, s;
            float mL, mS;
            float m1, m2;
            h = hue * (float)360 / (float)MAX_HUE;
            l = lum / (float)MAX_LUMINANCE;
            s = sat / (float)MAX_SAT_LUM;
            // Zero saturation gives a gray. Example: luminance 120 gives (int)(127.5 % 255) = 127
            // for each channel.
            if (s == 0) {
                b = (int)((l * 255.0) % 255.0);
                r = g = b;
                return Color.rgb(r, g, b);
            } else {
                mL = (l <= 0.5)
                        ? (l * ((float)1 + s))
                        : (l + s - (l * s));
                mS = ((float)2 * l) - mL;
                m1 = mS;
                m2 = mL;
                r = ToRGB(m1, m2, h + ((float)120));
                g = ToRGB(m1, m2, h);
                b = ToRGB(m1, m2, h - ((float)120));
                return Color.rgb(r, g, b);
            }
        }

        /**
         * Wraps hue into 0..360 and blends between the two bounds: a ramp up below 60, the upper
         * value below 180, a ramp down below 240, otherwise the lower value. Example: bounds 0 and
         * 1 with hue 120 give 1, so 255.
         */
        private static int ToRGB(float mS, float mL, float hue) {
            if ((float)360 < hue) {
                hue = hue - (float)360; }
            else if (hue < (float)0) {
                hue = hue + (float)360;
            }

            if (hue < (float)60) {
                mS = mS + (((mL-mS) * hue) / (float)60); }
            else if (hue < (float)180) {
                mS = mL; }
            else if (hue < (float)240) {
                mS = mS + (((mL-mS) * ((float)240 - hue)) / (float)60);
            }
            return (int)((mS * 255.0) % 256.0);
        }
    }

}
