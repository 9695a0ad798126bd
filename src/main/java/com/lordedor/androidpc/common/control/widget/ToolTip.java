/*
 * Shows a tooltip popup for a view in one of two ways: a per-view instance that listens for hover
 * and long-click, or static methods that drive one shared instance. A hover enter posts a delayed
 * show message, and TimeHandler handles it. The show step builds the content (a custom control, or
 * a label made from the caption) inside a skinned background panel and measures it. It then picks
 * a gravity and offsets from the parent's type and asks the static popup manager to place the
 * popup, and a hide message follows after the timeout. setPopupManager must supply the context,
 * manager and skin first. Only one tooltip stays visible at a time, and after a non-immediate hide
 * the next one shows with no delay for a short while.
 */
package com.lordedor.androidpc.common.control.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;

public class ToolTip implements View.OnHoverListener, View.OnLongClickListener {
	
	/**
	 * Default auto-hide delay in milliseconds, used by long-click and by the handler after a hover
	 * show.
	 */
	public static final int TOOLTIP_TIMEOUT = 5000;

	/**
	 * Delay in milliseconds between hover enter and showing, unless the successive-tooltip window
	 * is open.
	 */
	private static final int HOVER_DEFEAT_TIME = 10;
	private int timeout = TOOLTIP_TIMEOUT;



	private int hoverDefeatTime = HOVER_DEFEAT_TIME;
	private boolean enable = true;
	private View parent = null;
	private Handler timeHandler = null;
	private String caption = null;
	private BackgroundLayout backgroundLayout = null;
	/**
	 * True when there is neither custom content nor a non-empty caption; checkEmptyContent keeps
	 * it current, and hover and long-click do nothing while it is true.
	 */
	private boolean emptyContent = true;
	private Label messageLabel = null;
	/**
	 * When true, setPosition copies customPosition instead of choosing a layout from the parent's
	 * type; the static showEx path always sets it.
	 */
	boolean enableCustomPosition;
	ToolTipPosition customPosition; 
	private ToolTipPopup popup = null;
	/**
	 * Offsets last sent to the popup manager; showUpdate subtracts them from the popup's screen
	 * position to recover the anchor point.
	 */
	private int requestOffsetX = 0;
	private int requestOffsetY = 0;
	/**
	 * Anchor point cached by showUpdate; -1 means it is not yet computed, and each fresh show
	 * resets it.
	 */
	private int absoluteX = -1;
	private int absoluteY = -1;
	/**
	 * Set when the static API passes a caption that differs from the current one, so that show()
	 * can enlarge an already open popup to fit.
	 */
	private boolean changeCaption = false;
	private boolean ignoreRTL = false;
	private IControl customContent = null;

	private IFrameListener frameListener;

    private boolean enableHoverHandle = true;

    /**
     * Shared by all instances; set through setPopupManager and cleared by destroyToolTip.
     */
    private static Context context = null;
    private static PopupManager popupManager = null;
    private static ISkin skin = null;
    /**
     * Parentless instance used by the static API, created on first use by getThis.
     */
    private static ToolTip staticToolTip = null;
    /**
     * Instance whose popup was last requested; a new show hides it first.
     */
    private static ToolTip showingToolTip = null;
    /**
     * True after a non-immediate hide until MESSAGE_SUCCESSIVE_TIMEOUT fires successiveTimeout ms
     * later; while true, hover shows without delay.
     */
    private static boolean successiveTooltip = false;
    private static int successiveTimeout = 1000;
    /**
     * Used only by getSize(String) to measure text without touching a real tooltip.
     */
    private static Label preCalcSizeLabel = null;
    

    /**
     * Must run before any show. The context is cast to Activity in showUpdate on API 24 and later.
     */
    public static void setPopupManager(PopupManager popupManager, Context context, ISkin skin) {
        ToolTip.context = context;
        ToolTip.popupManager = popupManager;
        ToolTip.skin = skin;
    }
    
    public static void show(View parent, String caption, int timeOut) {
    	show(parent, caption, Gravity.TOP | Gravity.LEFT, 0, 0, timeOut);
    }

    public static void show(View parent, String caption, int gravity, int x, int y, int timeOut) {
    	// -2 is WRAP_CONTENT for both width and height, so the size follows the measured content.
    	show(parent, caption, gravity, x, y, -2, -2, timeOut);
    } 
    
    public static void show(View parent, String caption, int gravity, int x, int y, int width, int height, int timeOut) {
    	showEx(parent, caption, gravity, x, y , width, height, timeOut, false);
    }

    /**
     * A null position does nothing; timeout and RTL handling come from the position object.
     */
    public static void showEx(View parent, String caption, ToolTipPosition customPosition) {
    	if(customPosition == null)
    		return;
    	
    	showEx(parent, caption, customPosition.getGravity(), customPosition.getOffsetX(), customPosition.getOffsetY(), 
    			customPosition.getWidth(), customPosition.getHeight(), customPosition.getTimeOut(), customPosition.getIgnoreRTL());
    }
    
	/**
	 * Caption change is flagged only when both the old and new captions are non-null and differ.
	 * The setters mark customPosition as changed only for values that differ.
	 */
	private static void showEx(View parent, String caption, int gravity, int x, int y, int width, int height, int timeOut, boolean ignoreRTL) {
		if(parent == null)
			return;

		if(caption!=null && getThis().getCaption()!=null)
    		if(caption.compareTo(getThis().getCaption()) != 0)
    			getThis().changeCaption = true;

    	getThis().setCaption(caption);
    	getThis().setGravity(gravity);
    	getThis().setOffsetX(x);
    	getThis().setOffsetY(y);
    	getThis().setWidth(width);
		getThis().setHeight(height);
    	getThis().setEnableCustomPosition(true);


		// Moving to another parent dismisses the current popup, so onShow below takes the
		// fresh-show path for the new parent.
		if(getThis().parent != null && !getThis().parent.equals(parent)) {
    		hide();	// hide previous tooltip
			getThis().customPosition.setChagned(false);
		}

		getThis().parent = parent;
		
		getThis().setIgnoreRTL(ignoreRTL);

    	// A timeOut of zero or less schedules no auto-hide here.
    	getThis().onShow(timeOut);
    }

    public static void hide() {
    	getThis().hide(true);
    }

    /**
     * Measures the label inside the shared background panel; for a null label the Size is returned
     * as constructed.
     */
    public static Size getSize(Label label){
    	Size size = new Size();
		LinearPanel panel = getThis().makeContent(label);
		if(panel != null) {
			size.setWidth(panel.getMeasuredWidth());
			size.setHeight(panel.getMeasuredHeight());
		}

		return size;
    }
    
    /**
     * Returns an unset Size until setPopupManager has supplied a context. Afterwards the shared
     * panel holds the measuring label as its content.
     */
    public static Size getSize(String message){
    	Size size = new Size();
		
    	if(context == null) {
    		return size;
    	}
    	if(preCalcSizeLabel == null) {
    		preCalcSizeLabel = new Label(context, skin);
    		preCalcSizeLabel.setContainerType(Attribute.ContainerType.ToolTip);
    	}
    	preCalcSizeLabel.setCaption(message);
    	getThis().setMessageLabel(preCalcSizeLabel, message);
		LinearPanel panel = getThis().makeContent(preCalcSizeLabel);
		if(panel != null) {
			size.setWidth(panel.getMeasuredWidth());
			size.setHeight(panel.getMeasuredHeight());
		}
    	
		return size;
    }

    public static ToolTipPosition createNewPosition() {
    	return getThis()._createNewPosition();
    }

	/**
	 * Created with no parent and without registering listeners.
	 */
	private static ToolTip getThis() {
		if(staticToolTip == null)
			staticToolTip = new ToolTip(null, false); 
			
		return staticToolTip;
	}

    /**
     * When listener is true, parent must be non-null; this replaces the view's existing hover and
     * long-click listeners.
     */
    public ToolTip(View parent, boolean listener) {
    	customPosition = new ToolTipPosition();
    	this.parent = parent;
		if (listener) {
			this.parent.setOnHoverListener(this);
			this.parent.setOnLongClickListener(this);
		}
    }

    public ToolTip(View parent, boolean listener, IFrameListener frameListener) {
		customPosition = new ToolTipPosition();
    	this.parent = parent;
		if (listener) {
			this.parent.setOnHoverListener(this);
			this.parent.setOnLongClickListener(this);
		}
		
    	if(frameListener != null)
    		this.frameListener = frameListener;
    }
    
    public IControl getContent() {
    	return customContent;
    }
    
    /**
     * Custom content takes precedence over the caption in makeContent.
     */
    public void setContent(IControl content) {
    	this.customContent = content;

        checkEmptyContent();
    }

    public int getHoverDefeatTime() {
		return hoverDefeatTime;
	}

	public void setHoverDefeatTime(int hoverDefeatTime) {
		this.hoverDefeatTime = hoverDefeatTime;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;

		// Disabling also dismisses at once and cancels any pending show or hide.
		if(!enable) {
			hide(true);
		}
	}

    public boolean getEnableHoverHandle() {
	    return enableHoverHandle;
    }

    public void setEnableHoverHandle(boolean enableHoverHandle) {
	    this.enableHoverHandle = enableHoverHandle;
    }

	public int getGravity() {
		return customPosition.getGravity();
	}

	public void setGravity(int gravity) {
		customPosition.setGravity(gravity);
	}

	public int getOffsetX() {
		return customPosition.getOffsetX();
	}

	public int getOffsetY() {
		return customPosition.getOffsetY();
	}

	public void setOffsetX(int offsetX) {
		customPosition.setOffsetX(offsetX);
	}

	public void setOffsetY(int offsetY) {
		customPosition.setOffsetY(offsetY);
	}
	
	public int getWidth() {
		return customPosition.getWidth();
	}

	public int getHeight() {
		return customPosition.getHeight();
	}

	public void setWidth(int width) {
		customPosition.setWidth(width);
	}
	
	public void setHeight(int height) {
		customPosition.setHeight(height);
	}

	public boolean isEnableCustomPosition() {
		return enableCustomPosition;
	}

	public void setEnableCustomPosition(boolean enableCustomPosition) {
		this.enableCustomPosition = enableCustomPosition;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;

		checkEmptyContent();
	}

	public IFrameListener getFrameListener() {
		return frameListener;
	}

	@Override
    public boolean onHover(View v, MotionEvent event) {

        // Disabled tooltips, empty content and locked buttons still consume the event without
        // showing anything. An exit hides non-immediately, which opens the successive window for
        // the next hover.
        if(!isEnable() || !enableHoverHandle)
        	return true;
	
		if(emptyContent)
			return true;
	
		if(v != null && v instanceof Button && ((Button)v).isLocked())
			return true;

        switch (event.getAction()) {
        // Pointing device entered the view bounds. (starts hovering)
        case MotionEvent.ACTION_HOVER_ENTER:
        	sendShowMessage();
            break;

        // Pointing device remains on the bounds of a descendants. (continues hovering)
        case MotionEvent.ACTION_HOVER_MOVE:
			break;

        // Pointing device has left the view bounds. (stops hovering)
        case MotionEvent.ACTION_HOVER_EXIT:
        	hide(false);
            break;
        }

        // Hover events are always consumed.
        return true;
    }
    
    @Override
    public boolean onLongClick(View v) {
    	// Returns false when disabled or empty, so the long click is left unconsumed; otherwise it
    	// shows at once.
    	if(isEnable() == false || emptyContent)
    		return false;
    	
    	onShow(timeout);
    	return true;
    }
    
    public void onShow() {
    	onShow(0);
    }
    
    /**
     * A positive timeout replaces any pending hide with one that fires timeout ms from now; zero
     * leaves pending messages as they are.
     */
    public void onShow(int timeout) {
    	if(!isEnable())
    		return;
    	
    	show();
    	
    	if(timeout > 0) {
    		if(getHandler().hasMessages(MESSAGE_HIDE))
    			getHandler().removeMessages(MESSAGE_HIDE);

    		getHandler().sendEmptyMessageDelayed(MESSAGE_HIDE, timeout);
    	}
    }
    
    public void onHide() {
    	hide(true);
    }
    
    public boolean isShow() {
    	if(popup == null)
    		return false;
    	
    	if(popup.isShowing() == false)
    		return false;
    	
    	return true;
    }

	public boolean isIgnoreRTL() {
		return ignoreRTL;
	}

	public void setIgnoreRTL(boolean ignoreRTL) {
		this.ignoreRTL = ignoreRTL;
	}
	
	/**
	 * Drops the skin-sized panel and label; makeContent recreates them on the next show with the
	 * new sizes.
	 */
	public void onChangedDensity() {
		if(backgroundLayout != null) {
    		backgroundLayout.destroy();
    		backgroundLayout = null;
    	}
		if(messageLabel != null) {
			messageLabel.destroy();
			messageLabel = null;
		}
	}


	private static final int MESSAGE_SHOW = 1;
	private static final int MESSAGE_HIDE = 2;
	private static final int MESSAGE_SUCCESSIVE_TIMEOUT = 3;
	
	/**
	 * Ignored while a show is already pending, so repeated enters don't stack messages. Removing
	 * the successive timeout keeps the window open until the next hide posts it again. The delay
	 * is 0 inside the window and hoverDefeatTime (10 ms by default) outside it.
	 */
	private void sendShowMessage() {
		if(getHandler().hasMessages(MESSAGE_SHOW))
			return;

		if(getHandler().hasMessages(MESSAGE_SUCCESSIVE_TIMEOUT)) {
			getHandler().removeMessages(MESSAGE_SUCCESSIVE_TIMEOUT);
		}
		int delay = successiveTooltip ? 0 : hoverDefeatTime;
		getHandler().sendEmptyMessageDelayed(MESSAGE_SHOW, delay);
		
	}

	/**
	 * There are three paths: no content dismisses any open popup; an open popup is updated in
	 * place; otherwise a new placement is requested.
	 */
	private void show() {
		LinearPanel panel = makeContent();
		if(panel == null) {
			if(popup != null && popup.isShowing()) {
				popup.dismiss();
			}
			return;
		}
		
		if(popup != null && popup.isShowing()) {
			// An open popup is moved or resized only when the custom position or the caption
			// changed. A WRAP_CONTENT width becomes the measured width, and a changed caption can
			// grow a smaller set size. Example: width -2 with a measured panel of 180 sets width
			// 180, which showUpdate then applies.
			if(isEnableCustomPosition() == true && (customPosition.isChagned() == true || changeCaption == true)) {

				if(customPosition.getWidth() == ViewGroup.LayoutParams.WRAP_CONTENT ||
						(changeCaption == true && customPosition.getWidth() < panel.getMeasuredWidth())) {
					customPosition.setWidth(panel.getMeasuredWidth());
				}
				if(customPosition.getHeight() == ViewGroup.LayoutParams.WRAP_CONTENT ||
						(changeCaption == true && customPosition.getHeight() < panel.getMeasuredHeight())) {
					customPosition.setHeight(panel.getMeasuredHeight());
				}

				showUpdate();
			}
			changeCaption = false;
			return;
		}

		// Fresh show: the placement comes from customPosition or from defaults based on the
		// parent's type.
		ToolTipPosition pos = new ToolTipPosition();
		setPosition(panel.getNativeWidget(), pos);

		// The popup is created once per instance and reused across shows.
		if(popup == null) {
			popup = new ToolTipPopup(parent.getContext(), skin, null, true);
			popup.clear();
		}

		popup.setWidth(panel.getMeasuredWidth());
		popup.setHeight(panel.getMeasuredHeight());
		popup.setRefMainPanel(panel);

		// The previous tooltip is hidden non-immediately, which opens the successive window.
		if(showingToolTip!=null) {
			showingToolTip.hide(false);
			showingToolTip = null;
		}

		//Reset gravity
		if((pos.getGravity() & Gravity.TOP) != 0) {
			int[] absXY = new int[2];
			parent.getLocationOnScreen(absXY);
            if((absXY[1] - popup.getHeight() < 0) && !(parent instanceof ColorPickerSpectrum) && !(parent instanceof ColorPickerPalette)){
                pos.gravity &= ~Gravity.TOP;
                pos.gravity |= Gravity.BOTTOM;
	
                pos.offsetY = skin.getToolTipOffset(parent).getY() < 0 ? skin.getToolTipOffset(parent).getY() * -1 : skin.getToolTipOffset(parent).getY();
            }
		}

		if(popup.getNativeWidget() != null) {
			popup.getNativeWidget().setAnimationStyle(0);
		}
		// Without a popup manager nothing is shown and showingToolTip is left unchanged.
		if(popupManager != null) {
			popupManager.requestPopupToToolTip(popup, parent, pos.gravity & Gravity.HORIZONTAL_GRAVITY_MASK, pos.gravity & Gravity.VERTICAL_GRAVITY_MASK, pos.offsetX, pos.offsetY, ignoreRTL);
			showingToolTip = this;

			requestOffsetX = pos.offsetX;
			requestOffsetY = pos.offsetY;
			absoluteX = -1;
			absoluteY = -1;
		}
		customPosition.setChagned(false);
	}
	
	/**
	 * Moves an open popup to the anchor plus the current custom offsets. The anchor is computed
	 * once as the popup position minus the offsets sent at show time. Example: popup x 120 with
	 * requestOffsetX 20 gives anchor 100, and a new offsetX of 35 places it at 135. A negative
	 * anchor x is clamped to 0, and final x or y values at or below 0 become 1.
	 */
	private void showUpdate() {
		int x, y;

		// In multi-window mode on API 24 and later, the recorded show location is used instead of
		// the absolute position.
		if(24 <= Build.VERSION.SDK_INT && ((Activity)context).isInMultiWindowMode()) {
			x = popup.getShowLocationX();
			y = popup.getShowLocationY();
		} else {
			x = popup.getAbsoluteX();
			y = popup.getAbsoluteY();
		}

		if(absoluteX < 0) {
			absoluteX = x - requestOffsetX;
			if(absoluteX < 0)
				absoluteX = 0;
		}
		if(absoluteY < 0) {
			absoluteY = y - requestOffsetY;
		}

		y = absoluteY + customPosition.getOffsetY();
		if(y <= 0)	y = 1;
		x = absoluteX + customPosition.getOffsetX();
		if(x <= 0)	x = 1;

		popup.update(x, y, customPosition.getWidth(), customPosition.getHeight());
		customPosition.setChagned(false);
	}

	/**
	 * Always cancels pending show and hide messages. The successive window opens only for a
	 * non-immediate hide and only when a popup exists.
	 */
	private void hide(boolean immediatelyHide) {
		if(showingToolTip == this) {
			showingToolTip = null;
		}
		getHandler().removeMessages(MESSAGE_SHOW);
    	getHandler().removeMessages(MESSAGE_HIDE);
    	
		if (popup != null) {
			if(popup.isShowing())
				popup.dismiss();

			if(!immediatelyHide) {
				successiveTooltip = true;
				getHandler().sendEmptyMessageDelayed(MESSAGE_SUCCESSIVE_TIMEOUT, successiveTimeout);
			}
		}
	}

	/**
	 * Custom content wins; otherwise the caption label is created lazily from the parent's
	 * context. Null content (no caption, no custom control) makes makeContent return null.
	 */
	private LinearPanel makeContent() {
		IControl content = null;
		if(customContent != null) {
			content = customContent; 
		}
		else if(caption != null && caption.length() != 0) {
			if(messageLabel == null) {
				messageLabel = new Label(parent.getContext(), skin);
				messageLabel.setContainerType(Attribute.ContainerType.ToolTip);
			}
			setMessageLabel(messageLabel, caption);

			content = messageLabel;
		}
		
		return makeContent(content);
	}
	
	/**
	 * The background panel takes the parent's context when there is one, otherwise the static
	 * context.
	 */
	private LinearPanel makeContent(IControl content) {
		if(content == null)
			return null;
		
    	if(backgroundLayout == null) {
    	    if(parent != null) {
    	        backgroundLayout = new BackgroundLayout(parent.getContext(), skin);
            } else {
    	        backgroundLayout = new BackgroundLayout(context, skin);
            }
    		backgroundLayout.setHorizAlignChildren(Attribute.HorizAlign.Center.getValue());
    		backgroundLayout.setVertAlignChildren(Attribute.VertAlign.Middle.getValue());
    		backgroundLayout.setMinimumWidth(skin.getSize(SizeInfo.Type.ToolTipMinWidth));
    		backgroundLayout.setMinimumHeight(skin.getSize(SizeInfo.Type.ToolTipMinHeight));
    	}

    	// Content is swapped only when the panel doesn't already hold exactly this one control, so
    	// repeated shows keep the attached view.
    	if(backgroundLayout.getCount() != 1 || backgroundLayout.getAt(0) != content) {
			backgroundLayout.detachAll();
			backgroundLayout.add(content);
    	}

    	// Custom sizes become minimums; WRAP_CONTENT falls back to the skin's tooltip minimums.
    	if(customPosition.isChagned() == true) {
    		if(customPosition.getWidth() == ViewGroup.LayoutParams.WRAP_CONTENT)
    			backgroundLayout.setMinimumWidth(skin.getSize(SizeInfo.Type.ToolTipMinWidth));
    		else
    			backgroundLayout.setMinimumWidth(customPosition.getWidth());
    		if(customPosition.getHeight() == ViewGroup.LayoutParams.WRAP_CONTENT)
    			backgroundLayout.setMinimumHeight(skin.getSize(SizeInfo.Type.ToolTipMinHeight));
    		else
    			backgroundLayout.setMinimumHeight(customPosition.getHeight());

    	}

    	// Mode 0 is UNSPECIFIED, so the panel measures at its natural size, bounded below by the
    	// minimums.
    	int widhtMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
    	int heightMeasureSpec = widhtMeasureSpec;
    	backgroundLayout.measure(widhtMeasureSpec, heightMeasureSpec);
    	
    	return backgroundLayout;
	}

	private void setMessageLabel(Label label, String msg) {
		label.setCaption(msg);
		label.setGravity(Gravity.CENTER);
		// Width is set to the skin's minimum size for the label with its new caption.
		label.setWidth(skin.Label_getMinSize(label).getWidth());
		label.invalidateView();
	}
	
	/**
	 * Parent types are tested in order and the first match wins; unlisted types keep bottom-left
	 * with zero offsets. Most types use top-left with offsetY equal to the negated tooltip height
	 * plus the skin's y offset. Example: height 40 and skin y 5 give -35.
	 */
	private void setPosition(View toolTipView, ToolTipPosition position) {
		if(isEnableCustomPosition()) {
			position.gravity = customPosition.gravity;
			position.offsetX = customPosition.offsetX;
			position.offsetY = customPosition.offsetY;
		} else {
			int gravity;
			int offsetX;
			int offsetY;
			
			Point toolTipPoint = skin.getToolTipOffset(parent);
			
			gravity = Gravity.BOTTOM | Gravity.LEFT;
			offsetX = 0;
			offsetY = 0;

			if(parent instanceof ColorButton) {
				gravity = Gravity.TOP | Gravity.LEFT;
				offsetX = toolTipPoint.getX();
				offsetY = toolTipView.getMeasuredHeight() * -1 + toolTipPoint.getY();
			}
			else if(parent instanceof Spin) {
				gravity = Gravity.TOP | Gravity.LEFT;
				// Centers the tooltip over the spin. Example: parent 100 wide and tooltip 160 wide
				// give -30 plus the skin's x offset.
				offsetX = Math.abs(parent.getWidth() - toolTipView.getMeasuredWidth()) / 2 * -1 + toolTipPoint.getX();
				offsetY = toolTipView.getMeasuredHeight() * -1 + toolTipPoint.getY();
			}
			else if(parent instanceof Button) {
				Button parentToolButton = (Button) parent;

				switch (parentToolButton.getContainerType())
				{
				// Menu bar root and frame buttons put the tooltip at the bottom with only the skin
				// offsets.
				case MenuBarRoot:
				case Frame:
					gravity = Gravity.BOTTOM | Gravity.LEFT;
					offsetX = toolTipPoint.getX();
					offsetY = toolTipPoint.getY();
					break;
				default:
					gravity = Gravity.TOP | Gravity.LEFT;
					offsetX = toolTipPoint.getX();
					offsetY = toolTipView.getMeasuredHeight() * -1 + toolTipPoint.getY();
				}
			}
            else if(parent instanceof ColorPickerCtrl) {
                gravity = Gravity.TOP | Gravity.LEFT;
                offsetX = toolTipPoint.getX();
                offsetY = toolTipView.getMeasuredHeight() * -1 + toolTipPoint.getY();
            }
            else if(parent instanceof Label.LabelImpl) {
                Label parentLabel = (Label) ControlUtil.toControl(parent);
                switch (parentLabel.getContainerType())
                {
                    // Workspace labels keep the skin's y offset without subtracting the height. In
                    // RTL they use right gravity; otherwise they shift left by the tooltip width.
                    case Workspace:
                        if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() ==
                                LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
                            gravity = Gravity.TOP | Gravity.RIGHT;
                            offsetX = toolTipPoint.getX();
                        } else {
                            gravity = Gravity.TOP | Gravity.LEFT;
                            offsetX = toolTipView.getMeasuredWidth() * -1 + toolTipPoint.getX();
                        }
                        offsetY = toolTipPoint.getY();
                        break;
                    default:
                        gravity = Gravity.TOP | Gravity.LEFT;
                        offsetX = toolTipPoint.getX();
                        offsetY = toolTipView.getMeasuredHeight() * -1 + toolTipPoint.getY();
                }
            }
            else if(parent instanceof TableRowColCtrl) {
                gravity = Gravity.TOP | Gravity.LEFT;
                offsetX = toolTipPoint.getX();
                offsetY = toolTipView.getMeasuredHeight() * -1 + toolTipPoint.getY();
            }
            else if(parent instanceof Combo) {
                gravity = Gravity.TOP | Gravity.LEFT;
                offsetX = toolTipPoint.getX();
                offsetY = toolTipView.getMeasuredHeight() * -1 + toolTipPoint.getY();
            }
            else if(parent instanceof Edit) {
                gravity = Gravity.TOP | Gravity.LEFT;
                offsetX = toolTipPoint.getX();
                offsetY = toolTipView.getMeasuredHeight() * -1 + toolTipPoint.getY();
            }
            else if(parent instanceof Radio.RadioImpl) {
                gravity = Gravity.TOP | Gravity.LEFT;
                offsetX = toolTipPoint.getX();
                offsetY = toolTipView.getMeasuredHeight() * -1 + toolTipPoint.getY();
            }
            else if(parent instanceof Check.CheckImpl) {
                gravity = Gravity.TOP | Gravity.LEFT;
                offsetX = toolTipPoint.getX();
                offsetY = toolTipView.getMeasuredHeight() * -1 + toolTipPoint.getY();
            }
			else if(parent instanceof ListContainer.ListContainerPanel.ListContainerPanelImpl) {
				gravity = Gravity.TOP | Gravity.LEFT;
				offsetX = toolTipPoint.getX();
				offsetY = toolTipView.getMeasuredHeight() * -1 + toolTipPoint.getY();
			}

			position.gravity = gravity;
			position.offsetX = offsetX;
			position.offsetY = offsetY;
		}
	}

    /**
     * Created lazily with the no-argument Handler constructor, so it runs on the looper of the
     * thread that first calls this.
     */
    private Handler getHandler() {
    	if(timeHandler == null) {
    		timeHandler = new TimeHandler();
    	}
    	
    	return timeHandler;
    }

    /**
     * Recomputes emptyContent from the custom content and the caption.
     */
    private void checkEmptyContent() {
    	if(customContent != null) {
    		emptyContent = false;
    		return;
    	}
    	if(caption != null && caption.length() != 0) {
    		emptyContent = false;
    		return;
    	}
    	emptyContent = true;
    }

    /**
     * Records the location last passed to showAtLocation or update, so absolute coordinates
     * reported as 0 can be replaced until a reliable value appears.
     */
    class ToolTipPopup extends Popup {
		private int showAtLocationX = -1;
		private int showAtLocationY = -1;
		private boolean dependableAbsolutePoint = false;

		public ToolTipPopup(Context context, ISkin skin, PopupManager popupManager, boolean tooltip) {
    		super(context, skin, popupManager, tooltip);
		}

		@Override
		public void showAtLocation(View parent, int gravity, int x, int y) {
			super.showAtLocation(parent, gravity, x, y);

			dependableAbsolutePoint = false;
			showAtLocationX = x;
			showAtLocationY = y;
		}

		@Override
		public void update(int x, int y, int width, int height) {
			super.update(x, y, width, height);

			showAtLocationX = x;
			showAtLocationY = y;
		}

		@Override
		public int getAbsoluteX() {
			return getAbsolutePoint(super.getAbsoluteX(), showAtLocationX);
		}

		@Override
		public int getAbsoluteY() {
			return getAbsolutePoint(super.getAbsoluteY(), showAtLocationY);
		}

		/**
		 * A zero coordinate that differs from the requested location is replaced by the requested
		 * one. Any nonzero value, or a zero that matches the request, marks the coordinates
		 * reliable until the next showAtLocation. Example: super reports 0 and the request was 80,
		 * so 80 is returned and the flag stays false. The flag is shared by x and y.
		 */
		private int getAbsolutePoint(int absolutePoint, int showAtLocationPoint) {
			int point = absolutePoint;
			if(absolutePoint == 0 && (dependableAbsolutePoint == false)) {
				if (absolutePoint == showAtLocationPoint) {
					dependableAbsolutePoint = true;
				} else {
					point = showAtLocationPoint;
				}
			} else {
				dependableAbsolutePoint = true;
			}
			return point;
		}
	}
    
    /**
     * setWillNotDraw(false) makes the panel draw, so the skin's background layer is painted over
     * the normal drawing.
     */
    class BackgroundLayout extends LinearPanel {
    	ISkin skin;

    	public BackgroundLayout(android.content.Context cxt, ISkin skin) {
    		super(cxt, skin);
    		skin.initDrawToolTipBackgroundLayer(this);
			this.skin = skin;
    		setWillNotDraw(false);
    	}
    	
    	@Override
    	public void draw(Canvas canvas) {
    		super.draw(canvas);
    		skin.drawToolTipBackgroundLayer(this, canvas);
    	}
    }

    /**
     * The setters raise changed only when a value differs, and show and showUpdate clear it. Width
     * and height at or below 0 are normalized to WRAP_CONTENT; example: setWidth(0) from -2 sets
     * changed and stores -2.
     */
    public class ToolTipPosition {
    	private int gravity = Gravity.BOTTOM | Gravity.LEFT; 
    	private int offsetX = 0;
    	private int offsetY = 0;
    	private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    	private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    	private boolean ignoreRTL = false;
    	private int timeOut = 0;
    	private boolean changed = false;

    	public int getGravity() {
			return gravity;
		}

		public void setGravity(int gravity) {
			if(this.gravity != gravity) {
				this.gravity = gravity;
				this.changed = true;
			}
		}

		public int getOffsetX() {
			return offsetX;
		}

		public void setOffsetX(int offsetX) {
			if(this.offsetX != offsetX) {
				this.offsetX = offsetX;
				this.changed = true;
			}
		}

		public int getOffsetY() {
			return offsetY;
		}

		public void setOffsetY(int offsetY) {
			if(this.offsetY != offsetY) {
				this.offsetY = offsetY;
				this.changed = true;
			}
		}

		public boolean isChagned() {
			return this.changed;
		}

		private void setChagned(boolean changed) {
			this.changed = changed;
		}

		public int getWidth() {
			return this.width;
		}

		public void setWidth(int w) {
			if(this.width != w) {
				this.width = w;
				this.changed = true;
			}
			
			if(this.width <= 0)
				this.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		
		public int getHeight() {
			return this.height;
		}
		
		public void setHeight(int h) {
			if(this.height != h) {
				this.height = h;
				this.changed = true;
			}
			
			if(this.height <= 0)
				this.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}

		public boolean getIgnoreRTL() {
			return this.ignoreRTL;
		}

		public void setIgnoreRTL(boolean ignoreRTL) {
			if(this.ignoreRTL != ignoreRTL) {
				this.ignoreRTL = ignoreRTL;
				this.changed = true;
			}
		}
		
		public int getTimeOut() {
			return this.timeOut;
		}
		
		public void setTimeOut(int timeOut) {
			if(this.timeOut != timeOut) {
				this.timeOut = timeOut;
				this.changed = true;
			}
		}
    }
    
    class TimeHandler extends Handler {
    	@Override
    	public void handleMessage(Message msg) {
    		switch(msg.what) {
    		// A hover-triggered show always schedules a hide after the instance timeout, 5000 ms
    		// by default.
    		case MESSAGE_SHOW:
    			show();
    			sendEmptyMessageDelayed(MESSAGE_HIDE, timeout);
    			break;

    		case MESSAGE_HIDE:
    			// Timed hides are non-immediate, so they open the successive window.
    			hide(false);
    			break;
    		case MESSAGE_SUCCESSIVE_TIMEOUT:
				successiveTooltip = false;
    			break;
    		}
    	}
    }
    
    
    /**
     * ToolTipPosition is an inner class and needs an enclosing instance; the static
     * createNewPosition supplies the shared one.
     */
    private ToolTipPosition _createNewPosition() {
    	return new ToolTipPosition();
    }
	
    public void destroy() {
		// Resets the shared successive window for all tooltips and detaches the parent's listeners
		// before releasing views and the popup.
		successiveTooltip = false;
    	if(showingToolTip == this)
    		showingToolTip = null;

	    if(parent != null) {
		    parent.setOnHoverListener(null);
		    parent.setOnLongClickListener(null);
		    parent = null;
	    }
    	timeHandler = null;
    	caption = null;
    	if(backgroundLayout != null) {
    		backgroundLayout.destroy();
    		backgroundLayout = null;
    	}
		if(messageLabel != null) {
			messageLabel.destroy();
			messageLabel = null;
		}
    	if(popup != null) {
    		popup.destroy();
    		popup = null;
    	}
    	customPosition = null;
    	customContent = null;
    }

    /**
     * Clears all static state; setPopupManager must be called again before the static API can show
     * anything.
     */
    public static void destroyToolTip() {
    	showingToolTip = null;
    	skin = null;
    	popupManager = null;
		context = null;
		if(staticToolTip != null) {
    		staticToolTip.destroy();
    		staticToolTip = null;
    	}
		if(preCalcSizeLabel != null) {
			preCalcSizeLabel.destroy();
			preCalcSizeLabel = null;
		}
    }
}
