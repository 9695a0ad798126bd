/*
 * An ImageView that satisfies the IControl contract so a gallery picker can treat it as a control.
 * It stores the parent, mnemonic, focus flag, layout metrics, command and RTL flags, and forwards
 * most other control properties straight to the underlying View. It also draws a state-aware frame
 * drawable over the image. The frame takes its state from the view's drawable state, and its
 * bounds are computed on the first draw after each size change. The alignment setters need
 * LinearLayout params and the margin accessors need margin-capable params, because both cast
 * getLayoutParams().
 */
package com.lordedor.androidpc.common.control.widget.gallery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.ISkin;

import java.util.List;

public class GalleryPickerItem extends ImageView implements IControl {
    
    private IView parent;
    private IMnemonic mnemonic;
    private boolean focus;
    private ChildElements childElements;
    private Attribute.ContainerType containerType;
    private int controlWidth;
    private int controlHeight;
    /**
     * Default gravity parts; the two alignment setters OR these together, so each keeps the
     * other's current value.
     */
    private int vertAlign = Attribute.VertAlign.Top.getValue();
    private int horizAlign = Attribute.HorizAlign.Left.getValue();
    private String command;
    private IUpdater updater;
    private IOwnerDraw ownerDraw;
    /**
     * Defaults to All until a caller sets another actor.
     */
    private Attribute.ClosePopupByActor closePopupByActor = Attribute.ClosePopupByActor.All;
    
    private boolean doNotCareRtlLayout = false;
    private boolean needReloadRtlImage = false;
    
    //frame
    private Drawable mFrame;
    /**
     * An empty rect means the frame bounds are stale; onSizeChanged empties it and onDraw refills
     * it.
     */
    private Rect mFrameBounds = new Rect();

    public GalleryPickerItem(Context context) {
        this(context, null);
    }

    public GalleryPickerItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * The one- and two-argument constructors both land here, so the frame always exists and onDraw
     * can use it without a null check.
     */
    public GalleryPickerItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        //frame
        mFrame = new StateListDrawable();
        // The callback routes the frame's own invalidation requests to this view; verifyDrawable
        // must also accept mFrame for them to cause a redraw.
        mFrame.setCallback(this);
    }
    
    public Context getViewContext() {
        return getContext();
    }

    public int getViewId() {
        return getId();
    }

    public void setViewId(int id) {
        setId(id);
    }

    public ChildElements getChildElements() {
        return childElements;
    }
    
    /**
     * A list with zero or fewer entries is ignored, and any previously stored childElements stay
     * in place.
     */
    public void setChildElements(ChildElements childElements) {
        if(childElements.getCount() <= 0) return;
        
        this.childElements = childElements;
    }
    
    public void resetChildElements() {
        childElements = null;
    }
    
    public void createChildElements() {
        
    }
    
    /**
     * Clearing both minimum sizes lets measurement fall back to the drawable and padding at the
     * new density.
     */
    public void onChangedDensity() {
        setMinimumWidth(0);
        setMinimumHeight(0);
    }

    public IView getParentView() {
        return parent;
    }

    public void setParentView(IView view) {
        parent = view;
    }

    public IMnemonic getMnemonic() {
        return mnemonic;
    }

    public void setMnemonic(IMnemonic mnemonic) {
        this.mnemonic = mnemonic;
    }

    /**
     * Adds only this item's own mnemonic, if it has one; the item has no children to collect from.
     */
    public void getMnemonicList(List<IMnemonic> results) {
        if(mnemonic != null) results.add(mnemonic);
    }
    
    public void doMnemonic() {
        // Firing the mnemonic counts as selecting this item by keyboard, which also notifies the
        // parent.
        touchedKeyboardFocus(this, true);
    }

    public boolean getKeyboardFocus() {
        return focus;
    }
    
    public void setKeyboardFocus(boolean focus) {
        // Returns early when the value is unchanged, so repeated calls have no effect.
        if(this.focus == focus) return;
        
        this.focus = focus;
    }

    /**
     * Sets the local focus flag to selected, then notifies the parent only on selection.
     * Deselection stays local, so the parent must clear focus on other items itself.
     */
    public void touchedKeyboardFocus(IView target, boolean selected) {
        setKeyboardFocus(selected);

        if(selected) {
            if(parent != null) {
                parent.touchedKeyboardFocus(this, selected);
            }
        }
    }

    public void setPopupDismissed() {
        //do-nothing

    }

    public void changeResource() {
        //do-nothing

    }

    /**
     * Drops the parent link and destroys and releases the mnemonic; other stored fields keep their
     * values.
     */
    public void destroy() {
        parent = null;

        if(mnemonic != null) {
            mnemonic.destroy();
            mnemonic = null;
        }
    }
    
    /**
     * Matches only this view's own id and returns null otherwise, because the item has no child
     * views to search.
     */
    public IView findById(int viewId) {
        IView result = null;
        if(this.getViewId() == viewId) {
            return this;
        }
        
        return result;
    }

    public void invalidateView() {
        invalidate();
    }

    /**
     * Without an updater nothing happens, not even an invalidate; with one, the redraw follows the
     * update so the change is shown.
     */
    public void updateView(int flag) {
        if(getUpdater() != null) {
            getUpdater().updateView(this, flag);
            invalidateView();
        }
    }
    
    public ISkin getSkin() {
        return null;
    }
    
    public IView getFocusedView() {
        return null;
    }
    
    public void onTrimMemoryUiHidden() {
        //do-nothing

    }

    public Attribute.ContainerType getContainerType() {
        return containerType;
    }

    public void setContainerType(Attribute.ContainerType type) {
        containerType = type;
    }
    
    public int getControlWidth() {
        return controlWidth;
    }

    public void setControlWidth(int width) {
        controlWidth = width;
    }

    public int getControlHeight() {
        return controlHeight;
    }

    public void setControlHeight(int height) {
        controlHeight = height;
    }
    
    public int getControlVertAlign() {
        return vertAlign;
    }
    
    public void setControlVertAlign(int vertAlign) {
        Attribute.VertAlign.isValid(vertAlign);
        
        // The ORed gravity is written into the current params object, so the item must already
        // have LinearLayout params when this is called.
        this.vertAlign = vertAlign;
        
        ((LinearLayout.LayoutParams)this.getLayoutParams()).gravity = 
                this.vertAlign | this.horizAlign;
    }
    
    public int getControlHorizAlign() {
        return horizAlign;
    }
    
    public void setControlHorizAlign(int horizAlign) {
        Attribute.HorizAlign.isValid(horizAlign);
        
        this.horizAlign = horizAlign;
        
        ((LinearLayout.LayoutParams)this.getLayoutParams()).gravity =
                this.vertAlign | this.horizAlign;
    }

    public int getControlVisible() {
        return getVisibility();
    }

    public void setControlVisible(int visible) {
        Attribute.Visible.isValid(visible);
        
        setVisibility(visible);
    }

    public float getControlX() {
        return super.getX();
    }

    public void setControlX(float x) {
        super.setX(x);
    }

    public float getControlY() {
        return super.getY();
    }

    public void setControlY(float y) {
        super.setY(y);
    }

    public boolean getControlEnabled() {
        return super.isEnabled();
    }
    
    public void setControlEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }
    
    public boolean isControlSelected() {
        return super.isSelected();
    }
    
    public void setControlSelected(boolean selected) {
        super.setSelected(selected);
    }
    
    public float getControlAlpha() {
        return super.getAlpha();
    }
    
    public void setControlAlpha(float alpha) {
        super.setAlpha(alpha);
    }

    /**
     * Padding maps left and right to start and end, so under RTL "left" is the visual right edge;
     * setControlPadding keeps the same mapping.
     */
    public int getControlPaddingLeft() {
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

    /**
     * Margins use the absolute left and right fields, unlike padding, which is relative.
     */
    public int getControlMarginLeft() {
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
        // Changes the existing params object in place instead of setting new params.
        getMargin().setMargins(left, top, right, bottom);
    }

    public String getCommand() {
        return command;
    }
    
    public void setCommand(String value) {
        command = value;
    }
    
    public IUpdater getUpdater() {
        return updater;
    }
    
    public void setUpdater(IUpdater updater) {
        this.updater = updater;
    }
    
    public IOwnerDraw getOwnerDraw() {
        return ownerDraw;
    }
    
    public void setOwnerDraw(IOwnerDraw draw) {
        ownerDraw = draw;
    }
    
    public Object keyboardProc(IKeyboardSupport.KeyType keyType) {
        return null;
    }
    
    public void onChangeBTKeyboard(boolean connect) {
        //do nothing

    }
    
    public Attribute.ClosePopupByActor getClosePopupByActor() {
        return closePopupByActor;
    }
    
    public void setClosePopupByActor(Attribute.ClosePopupByActor closePopupByActor) {
        this.closePopupByActor = closePopupByActor;
    }
    
    public boolean getDoNotCareRtlLayout() {
        return doNotCareRtlLayout;
    }
    
    public void setDoNotCareRtlLayout(boolean doNotCareRtlLayout) {
        this.doNotCareRtlLayout = doNotCareRtlLayout;
    }
    
    public boolean getNeedReloadRtlImage() {
        return needReloadRtlImage;
    }
    
    public void setNeedReloadRtlImage(boolean needReloadRtlImage) {
        this.needReloadRtlImage = needReloadRtlImage;
    }
    
    @Override
    protected boolean verifyDrawable(Drawable dr) {
        // Accepting mFrame here lets invalidations coming through the frame's callback redraw this
        // view.
        return super.verifyDrawable(dr) || (dr == mFrame);
    }
    
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        
        if (mFrame != null) {
            // Pushing the view's current state (such as pressed or selected) lets the
            // StateListDrawable pick its matching frame.
            int[] myDrawableState = getDrawableState();
            mFrame.setState(myDrawableState);
        }
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing the image first puts the frame on top of it.
        super.onDraw(canvas);
        
        final Rect frameRect = mFrameBounds;
        if (frameRect.isEmpty()) {
            // The bounds span the whole view, padding included; a 120x80 view gives a frame from
            // (0,0) to (120,80). The rect is computed again only after onSizeChanged empties it.
            frameRect.set(0, 0, getWidth(), getHeight());
            mFrame.setBounds(frameRect);
        }
        
        mFrame.draw(canvas);
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Marks the frame bounds stale so the next onDraw refits them to the new width and height.
        mFrameBounds.setEmpty();
    }
    
    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        // Reports accessibility clicks as not handled; every other action gets the default
        // handling.
        if(action == AccessibilityNodeInfo.ACTION_CLICK)
            return false;
        else
            return super.performAccessibilityAction(action, arguments);
    }
    
    /**
     * The cast assumes the parent gave margin-capable params, and each margin accessor reads or
     * changes that same params object.
     */
    private ViewGroup.MarginLayoutParams getMargin() {
        return (ViewGroup.MarginLayoutParams) getLayoutParams();
    }
}
