/*
 * An Android ImageView that serves as a framework control for a tree item's image. It hands its
 * drawing to the skin along with a separately held bitmap, and sizes itself from the skin's
 * tree-item size when the parent gives an upper bound. The constructor applies wrap-content size,
 * zero padding and visibility, then installs LinearLayout.LayoutParams. The alignment and margin
 * methods cast to those params, so they depend on that step. Child elements are held until
 * createChildElements passes the view to the frame listener, and destroy drops every reference the
 * control holds.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.lordedor.androidpc.common.control.skin.ISkin;

import java.util.List;

public class TreeItemImageView extends ImageView implements IControl {
    private IView parent;
    private ChildElements childElements;
    private String command;
    private IUpdater updater;
    private IOwnerDraw ownerDraw;
    private IControlListener controlListener;
    private IFrameListener frameListener;
    private Attribute.ContainerType containerType;
    private int controlWidth;
    private int controlHeight;
    /**
     * The two alignment values are OR-ed together into the layout gravity, so each setter rebuilds
     * gravity from both fields; they start as Top and Left.
     */
    private int vertAlign = Attribute.VertAlign.Top.getValue();
    private int horizAlign = Attribute.HorizAlign.Left.getValue();

    private Context context;
    private ISkin skin;
    private Attribute.ClosePopupByActor closePopupByActor = Attribute.ClosePopupByActor.All;
    private boolean doNotCareRtlLayout = false;
    private boolean needReloadRtlImage = false;

    /**
     * The bitmap that onDraw passes to the skin, kept apart from the ImageView's own drawable;
     * setting it does not trigger a redraw by itself.
     */
    private Bitmap bmp;

    @Override
    public ISkin getSkin() {
        return skin;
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
    public void setViewId(int id) {
        setId(id);
    }

    /**
     * This control has no children to search, so only its own id can match.
     */
    @Override
    public IView findById(int id) {
        if (getViewId() == id) {
            return this;
        }
        return null;
    }

    @Override
    public void invalidateView() {
        invalidate();
    }

    /**
     * Without an updater nothing happens, not even a redraw; with one, the view is invalidated
     * after the updater has changed it.
     */
    @Override
    public void updateView(int code) {
        if (getUpdater() != null) {
            getUpdater().updateView(this, code);
            invalidateView();
        }
    }

    @Override
    public ChildElements getChildElements() {
        return childElements;
    }

    /**
     * A set with a count of zero or less is ignored, so any earlier set stays in place; a null
     * argument would fail on getCount.
     */
    @Override
    public void setChildElements(ChildElements childElements) {
        if (childElements.getCount() <= 0) {
            return;
        }
        this.childElements = childElements;
    }

    /**
     * Both the pending elements and a frame listener are needed; if the listener is missing, the
     * elements are kept for a later call. After the listener builds the child control from this
     * view, the elements are cleared, so a second call does nothing.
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

    /**
     * Clears the minimum sizes so that measurement comes only from the measure specs and the skin
     * size.
     */
    @Override
    public void onChangedDensity() {
        setMinimumWidth(0);
        setMinimumHeight(0);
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

    /**
     * setDefaultValues must run first, because initLayoutParams builds the params from
     * controlWidth and controlHeight, which it sets to WRAP_CONTENT.
     */
    public TreeItemImageView(Context context, ISkin skin) {
        super(context);

        this.context = context;
        this.skin = skin;

        setDefaultValues();
        initLayoutParams();
    }

    @Override
    public int getControlVertAlign() {
        return vertAlign;
    }

    /**
     * The cast depends on the LinearLayout.LayoutParams installed by the constructor; replacing
     * the params with another type would make it throw. The gravity is changed in place without
     * setLayoutParams.
     */
    @Override
    public void setControlVertAlign(int vertAlign) {
        Attribute.VertAlign.isValid(vertAlign);
        this.vertAlign = vertAlign;

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
        lp.gravity = this.vertAlign | this.horizAlign;
    }

    @Override
    public int getControlHorizAlign() {
        return horizAlign;
    }

    @Override
    public void setControlHorizAlign(int horizAlign) {
        Attribute.HorizAlign.isValid(horizAlign);
        this.horizAlign = horizAlign;

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
        lp.gravity = this.vertAlign | this.horizAlign;
    }

    @Override
    public int getControlVisible() {
        return getVisibility();
    }

    /**
     * The value goes straight to setVisibility, so it is expected to be one of View.VISIBLE,
     * INVISIBLE or GONE.
     */
    @Override
    public void setControlVisible(int visible) {
        Attribute.Visible.isValid(visible);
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
        super.setEnabled(enabled);
    }

    @Override
    public boolean isControlSelected() {
        return super.isSelected();
    }

    @Override
    public void setControlSelected(boolean selected) {
        super.setSelected(selected);
    }

    @Override
    public float getControlAlpha() {
        return super.getAlpha();
    }

    @Override
    public void setControlAlpha(float alpha) {
        super.setAlpha(alpha);
    }

    /**
     * The "left" and "right" padding are really start and end padding, so in a right-to-left
     * layout left means the right edge.
     */
    @Override
    public int getControlPaddingLeft() {
        return super.getPaddingStart();
    }

    @Override
    public int getControlPaddingTop() {
        return super.getPaddingTop();
    }

    @Override
    public int getControlPaddingRight() {
        return super.getPaddingEnd();
    }

    @Override
    public int getControlPaddingBottom() {
        return super.getPaddingBottom();
    }

    /**
     * Relative padding: left and right are stored as start and end, matching the getters above.
     */
    @Override
    public void setControlPadding(int left, int top, int right, int bottom) {
        super.setPaddingRelative(left, top, right, bottom);
    }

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

    /**
     * The margins are changed on the current params object in place; like the other margin
     * methods, this relies on the params being MarginLayoutParams.
     */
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
    public void setClosePopupByActor(Attribute.ClosePopupByActor actor) {
        this.closePopupByActor = actor;
    }

    @Override
    public boolean getDoNotCareRtlLayout() {
        return this.doNotCareRtlLayout;
    }

    @Override
    public void setDoNotCareRtlLayout(boolean doNotCareRtlLayout) {
        this.doNotCareRtlLayout = doNotCareRtlLayout;
    }

    @Override
    public boolean getNeedReloadRtlImage() {
        return this.needReloadRtlImage;
    }

    @Override
    public void setNeedReloadRtlImage(boolean needReloadRtlImage) {
        this.needReloadRtlImage = needReloadRtlImage;
    }

    public Bitmap getBitmap() {
        return bmp;
    }

    public void setBitmap(Bitmap bmp) {
        this.bmp = bmp;
    }

    @Override
    public void changeResource() {
    }

    @Override
    public Object keyboardProc(IKeyboardSupport.KeyType type) {
        return null;
    }

    /**
     * UNSPECIFIED returns the width from the last measure, which is 0 the first time. EXACTLY
     * returns the given size, and AT_MOST caps it at the skin width.
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = getMeasuredWidth();
                break;

            // Caps the width at the skin's size. For example, a skin width of 24 and an available
            // width of 40 give 24.
            case MeasureSpec.AT_MOST:
                result = Math.min(skin.getTreeItemImageViewMinSize().getWidth(), specSize);
                break;

            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }

        return result;
    }

    /**
     * Works the same way as measureWidth but uses the skin height. For example, a skin height of
     * 24 with AT_MOST 16 gives 16, and with EXACTLY 30 gives 30.
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = getMeasuredHeight();
                break;

            case MeasureSpec.AT_MOST:
                result = Math.min(skin.getTreeItemImageViewMinSize().getHeight(), specSize);
                break;

            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }

        return result;
    }

    /**
     * All margin methods go through this cast, which matches the LinearLayout.LayoutParams set by
     * initLayoutParams.
     */
    private ViewGroup.MarginLayoutParams getMargin() {
        return (ViewGroup.MarginLayoutParams) getLayoutParams();
    }

    private void initLayoutParams() {
        setLayoutParams(
                new LinearLayout.LayoutParams(
                        controlWidth,
                        controlHeight
                )
        );
    }

    /**
     * Padding goes through setControlPadding, so it is stored as relative start/end padding.
     */
    private void setDefaultValues() {
        controlWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        controlHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 모든 컨트롤 생성시 동일한 값
        setControlPadding(0, 0, 0, 0);
        setVisibility(View.VISIBLE);
    }

    /**
     * super.onDraw is not called, so the ImageView's own drawable is never painted; the skin gets
     * this view, the canvas and bmp, which may be null.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        skin.drawTreeItemImageView(
                this,
                canvas,
                bmp
        );
    }

    /**
     * Clears skin, so the view must not be measured with AT_MOST or drawn after this call. Child
     * elements and the mnemonic are destroyed before their references are dropped, and
     * setImageBitmap(null) also clears the ImageView's drawable.
     */
    @Override
    public void destroy() {
        this.parent = null;
        this.context = null;
        this.skin = null;
        if (this.bmp != null) {
            this.bmp = null;
        }
        if (this.childElements != null) {
            this.childElements.destroy();
            this.childElements = null;
        }
        this.command = null;
        this.updater = null;
        this.ownerDraw = null;
        this.controlListener = null;
        this.frameListener = null;
        if (this.mnemonic != null) {
            this.mnemonic.destroy();
            this.mnemonic = null;
        }
        this.setImageBitmap(null);
    }

    /**
     * Each dimension is resolved on its own by the helpers above from the parent's spec.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec)
        );
    }

    public IControlListener getControlListener() {
        return controlListener;
    }

    public void setControlListener(IControlListener controlListener) {
        this.controlListener = controlListener;
    }

    public IFrameListener getFrameListener() {
        return frameListener;
    }

    /**
     * Only the first non-null listener is kept; later calls are ignored until destroy sets the
     * field back to null.
     */
    public void setFrameListener(IFrameListener frameListener) {
        if (this.frameListener != null) {
            return;
        }
        this.frameListener = frameListener;
    }

    //region Mnemonic 확장
    private IMnemonic mnemonic;

    @Override
    public IMnemonic getMnemonic() {
        return this.mnemonic;
    }

    @Override
    public void setMnemonic(IMnemonic mnemonic) {
        this.mnemonic = mnemonic;
    }

    /**
     * Adds the mnemonic only while the control is enabled and fully VISIBLE; mlist must not be
     * null.
     */
    @Override
    public void getMnemonicList(List<IMnemonic> mlist) {
        if( this.mnemonic != null ) {
            if( this.getControlEnabled() == true && this.getControlVisible() == View.VISIBLE ) {
                mlist.add(this.mnemonic);
            }
        }
    }

    /**
     * Triggering the mnemonic takes keyboard focus, which is then passed up to the parent through
     * touchedKeyboardFocus.
     */
    @Override
    public void doMnemonic() {
        this.touchedKeyboardFocus( this, true );
    }
    //endregion

    //region 키보드 포커스 확장
    private boolean focus;

    @Override
    public IView getFocusedView() {
        if (focus == false) {
            return null;
        }

        return null;
    }

    @Override
    public boolean getKeyboardFocus() {
        return this.focus;
    }

    /**
     * Setting the same value again returns early, so nothing changes.
     */
    @Override
    public void setKeyboardFocus( boolean focus ) {
        if (this.focus == focus) {
            return;
        }

        this.focus = focus;
    }

    /**
     * Only gaining focus is passed to the parent, with this view as the topView argument; losing
     * focus stays local. If there is no parent, the chain stops here.
     */
    @Override
    public void touchedKeyboardFocus(IView topView, boolean bfocus) {
        this.setKeyboardFocus(bfocus);

        if (bfocus == true) {
            if(this.parent != null) {
                this.parent.touchedKeyboardFocus(this, bfocus);
            }
        }
    }
    //endregion


    @Override
    public void onChangeBTKeyboard(boolean isConnected) {

    }

    /**
     * Left empty, so the held bitmap and child elements stay in place while the UI is hidden.
     */
    @Override
    public void onTrimMemoryUiHidden() {

    }

    @Override
    public void setPopupDismissed() {

    }
}
