/*
 * Paints one connector cell of a tree outline and also fills the IControl contract, so the
 * surrounding framework can position, focus and tear it down like any other control. All painting
 * and minimum sizing are delegated to the ISkin given at construction: onDraw picks a skin draw
 * call from drawType, and onMeasure asks the skin for a minimum size. Most other members only
 * store state for the framework, and layout setters write straight into the parent's layout
 * params. Child elements are handed in, used once by the frame listener in createChildElements,
 * then dropped; destroy releases every held reference.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;

import java.util.List;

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
import com.lordedor.androidpc.common.control.skin.SizeInfo;

public class TreeLineView extends View implements IControl {
    /**
     * Shape codes stored by setDrawLineType and switched on in onDraw; a value outside 0 to 5
     * matches no case, so in line mode nothing is painted at all.
     */
    public static final int TREELINE_BLANK = 0;
    public static final int TREELINE_VERTICAL = 1;
    public static final int TREELINE_VERTICAL_RIGHT = 2;
    public static final int TREELINE_HORIZONTAL = 3;
    public static final int TREELINE_TOP_RIGHT = 4;
    public static final int TREELINE_BOTTOM_RIGHT = 5;
    private String caption;
    private ISkin skin;
    private Context context;
    private ChildElements childElements;
    // Event.
    private IControlListener controlListener;
    private IFrameListener frameListener;
    private String command;
    private IUpdater updater;
    private IOwnerDraw ownerDraw;
    //parent.
    private IView parent;
    /**
     * Both alignments start as Top and Left and are ORed together into LinearLayout gravity each
     * time either alignment setter runs.
     */
    private int vertAlign = Attribute.VertAlign.Top.getValue();
    private int horizAlign = Attribute.HorizAlign.Left.getValue();
    /**
     * Only a local flag: nothing here requests Android focus from it, and getFocusedView returns
     * null whether it is set or not.
     */
    private boolean focus;
    private Attribute.ContainerType containerType;
    /**
     * Filled from the skin's tree-line sizes in the constructor, but onMeasure does not read them;
     * measured size comes from getTreeLineViewMinSize instead.
     */
    private int controlWidth;
    private int controlHeight;
    private IMnemonic mnemonic;
    
    int drawType = TREELINE_VERTICAL;
    /**
     * When false, onDraw paints the blank cell whatever drawType holds.
     */
    boolean drawLineMode = true;
    
    private Attribute.ClosePopupByActor closePopupByActor = Attribute.ClosePopupByActor.All;

    private boolean doNotCareRtlLayout = false;
    private boolean needReloadRtlImage = false; // Set true if the control image differs for RTL.
    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
        
        // A null caption leaves the previous content description in place rather than clearing it.
        if (caption != null) {
            setContentDescription(caption);
        }
    }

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
     * The skin must be non-null because getSize is called on it at once, and onDraw and both
     * measure helpers dereference it again, so the view must not be drawn or measured after
     * destroy nulls it.
     */
    public TreeLineView(Context context, ISkin skin) {
        super(context);

        this.context = context;
        this.skin = skin;
        setControlHeight(skin.getSize(SizeInfo.Type.TreeLineHeight));
        setControlWidth(skin.getSize(SizeInfo.Type.TreeLineWidth));
    }

    public int getControlVertAlign() {
        return vertAlign;
    }

    public void setControlVertAlign(int vertAlign) {
        Attribute.VertAlign.isValid(vertAlign);
        this.vertAlign = vertAlign;
        ((LinearLayout.LayoutParams)getLayoutParams()).gravity = this.vertAlign | this.horizAlign;
    }

    public int getControlHorizAlign() {
        return horizAlign;
    }

    public void setControlHorizAlign(int horizAlign) {
        Attribute.HorizAlign.isValid(horizAlign);
        this.horizAlign = horizAlign;
        ((LinearLayout.LayoutParams)getLayoutParams()).gravity = this.vertAlign | this.horizAlign;
    }

    public int getControlVisible() {
        return getVisibility();
    }

    public void setControlVisible(int visible) {
        Attribute.Visible.isValid(visible);
        // The value goes straight to setVisibility, so it is expected to be VISIBLE, INVISIBLE or
        // GONE.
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
     * The padding getters and setControlPadding use start and end, so "left" and "right" mean
     * start and end and swap sides in a right-to-left layout.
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

    @Override
    public void setControlPadding(int left, int top, int right, int bottom) {
        super.setPaddingRelative(left, top, right, bottom);
    }
    
    /**
     * Every margin accessor goes through getMargin, so the view must already carry
     * MarginLayoutParams.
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
    protected void onDraw(Canvas canvas) {
        if (!drawLineMode) {
            skin.drawTreeLineViewBlank(this, canvas);
        } else {
            switch(drawType) {
            case TREELINE_BLANK:
                skin.drawTreeLineViewBlank(this, canvas);
                break;
            case TREELINE_VERTICAL:
                skin.drawTreeLineViewVertical(this, canvas);
                break;
            case TREELINE_VERTICAL_RIGHT:
                skin.drawTreeLineViewVerticalRight(this, canvas);
                break;
            case TREELINE_HORIZONTAL:
                skin.drawTreeLineViewHorizontal(this, canvas);
                break;
            case TREELINE_TOP_RIGHT:
                skin.drawTreeLineViewTopRight(this, canvas);
                break;
            case TREELINE_BOTTOM_RIGHT:
                skin.drawTreeLineViewBottomRight(this, canvas);
                break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

	@Override
	public boolean performAccessibilityAction(int action, Bundle arguments) {
		// Click is refused by returning false, so accessibility services cannot activate a
		// connector cell; every other action follows the normal View handling.
		if(action == AccessibilityNodeInfo.ACTION_CLICK) return false;
		return super.performAccessibilityAction(action, arguments);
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
        if (mnemonic == null) return;
        // Only a mnemonic of an enabled and fully VISIBLE control is offered; INVISIBLE and GONE
        // controls contribute nothing.
        if (getControlEnabled() && (getControlVisible() == View.VISIBLE)) {
            mnemonicList.add(mnemonic);
        }
    }
    
    @Override
    public void doMnemonic() {
        // Activating the mnemonic takes keyboard focus and, through touchedKeyboardFocus, reports
        // it to the parent.
        touchedKeyboardFocus(this, true);
    }

    @Override
    public IView getFocusedView() {
        if (focus == false) return null;
        return null;
    }
    
    @Override
    public boolean getKeyboardFocus() {
        return focus;
    }
    
    @Override
    public void setKeyboardFocus(boolean focused) {
        // Skips the store when the value is unchanged.
        if (this.focus == focused) return;
        this.focus = focused;
    }
    
    /**
     * The view argument is ignored; only gaining focus is forwarded upward, passing this cell as
     * the source, while losing focus stays local.
     */
    @Override
    public void touchedKeyboardFocus(IView view, boolean focus) {
        setKeyboardFocus(focus);
        
        if (focus && (parent != null)) {
            parent.touchedKeyboardFocus(this, focus);
        }
    }
    
    @Override
    public void setPopupDismissed() {
    	
    }
    
    /**
     * A leaf control: only its own id matches, and there are no children to search.
     */
    @Override
    public IView findById(int viewId) {
        if (getViewId() == viewId) {
            return this;
        }
        return null;
    }
    
    @Override
    public void invalidateView() {
        invalidate();
    }
    
    @Override
    public void changeResource() {
        
    }
    
    @Override
    public Object keyboardProc(IKeyboardSupport.KeyType type) {
        return null;
    }
    
    @Override
    public void onChangeBTKeyboard(boolean isConnected) {
    }
    
    @Override
    public void onTrimMemoryUiHidden() {
        
    }
    
    /**
     * Neither setter invalidates, so a change shows only at the next redraw, for example after
     * invalidateView.
     */
    public void setDrawLineType(int type) {
        drawType = type;        
    }
    
    public void setDrawLineMode(boolean lineMode) {
        drawLineMode = lineMode;
    }
    
    /**
     * EXACTLY keeps the offered size, AT_MOST takes the smaller of the skin minimum and the offer,
     * UNSPECIFIED uses the skin minimum. Example: skin minimum width 20 under AT_MOST 100 gives
     * 20, under AT_MOST 12 gives 12. getMode returns only these three modes, so the zero fallback
     * is defensive.
     */
    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int width = MeasureSpec.getSize(measureSpec);

        switch (mode) {
        case MeasureSpec.EXACTLY:
            break;
        case MeasureSpec.AT_MOST:
            width = Math.min(skin.getTreeLineViewMinSize(this).getWidth(), width);
            break;
        case MeasureSpec.UNSPECIFIED:
            width = skin.getTreeLineViewMinSize(this).getWidth();
            break;
        default:
            width = 0;
        }

        return width;
    }

    /**
     * Same rules as measureWidth, applied to the skin's minimum height.
     */
    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int height = MeasureSpec.getSize(measureSpec);

        switch (mode){
        case MeasureSpec.EXACTLY:
            break;
        case MeasureSpec.AT_MOST:
            height = Math.min(skin.getTreeLineViewMinSize(this).getHeight(), height);
            break;
        case MeasureSpec.UNSPECIFIED:
            height = skin.getTreeLineViewMinSize(this).getHeight();
            break;
        default:
            height = 0;
        }
        return height;
    }
    
    /**
     * Cast without a check: a parent whose params are not MarginLayoutParams makes every margin
     * accessor throw.
     */
    private ViewGroup.MarginLayoutParams getMargin() {
        return (ViewGroup.MarginLayoutParams)getLayoutParams();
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

    public void setFrameListener(IFrameListener frameListener) {
        // Only the first listener is kept; later calls are ignored while one is set, and only
        // destroy clears it.
        if (this.frameListener != null) return;
        this.frameListener = frameListener;
    }
    
    public ChildElements getChildElements() {
        return childElements;
    }

    public void setChildElements(ChildElements childElements) {
        // A count of zero or less is ignored, keeping any earlier elements; a null argument throws
        // because getCount is called on it.
        if (childElements.getCount() <= 0) return;
        this.childElements = childElements;
    }
    
    public void createChildElements() {
        // Both setChildElements and setFrameListener must have succeeded first, or this silently
        // does nothing and keeps the elements for a later call.
        if (getChildElements() == null) return;
        if (getFrameListener() == null) return;

        getFrameListener().createChildControl(this);

        // Child elements are consumed once the child controls are created.
        childElements = null;
    } 

    @Override
    public void resetChildElements() {
        childElements = null;
    }

    @Override
    public void onChangedDensity() {
        // Only the minimum-size hints are reset here; the measured size still comes from the skin
        // through onMeasure.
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
    public void updateView(int updateType) {
        // Without an updater the view is neither updated nor invalidated; with one, the updater
        // runs first and the repaint follows so its changes are drawn.
        if (getUpdater() == null) return;
        getUpdater().updateView(this, updateType);
        invalidateView();
    }

    @Override
    public Attribute.ContainerType getContainerType() {
        return containerType;
    }

    @Override
    public void setContainerType(Attribute.ContainerType containerType) {
        this.containerType = containerType;
    }

    public String getCommand() {
        return command;
    }
    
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
    public void setClosePopupByActor(Attribute.ClosePopupByActor closePopupByActor) {
        this.closePopupByActor = closePopupByActor;
    }

    @Override
    public void destroy() {
        // Drops every held reference; the child elements and mnemonic are owned here, so their
        // destroy runs before they are released.
        parent = null;
        context = null;
        skin = null;
        caption = null;
        controlListener = null;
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
    
    /**
     * The RTL flags are only stored here for the framework; nothing in this class reads them.
     */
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
}
