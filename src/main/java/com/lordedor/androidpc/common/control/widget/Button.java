/*
 * Implements a skinned Android button that draws itself through an ISkin or an IOwnerDraw hook and
 * sizes itself from a skin-computed minimum size. Touch, hover, mnemonic and keyboard input become
 * either IControlListener.doActor calls or popups and workspace navigation opened through
 * IFrameListener. A touch goes from onTouch, which records the action and whether it hit the
 * command or link rectangle, to onTouchUpEvent, onTouchUpButton and then a menu-bar-root or
 * link-rectangle handler. One static lock shared by every Button gates these actions, and
 * background threads release it after a delay or once popupState leaves 0. Bitmaps are cached and
 * reloaded lazily by resource id through the frame listener, so id-based setters do nothing until
 * a frame listener is set.
 */
package com.lordedor.androidpc.common.control.widget;

import java.util.List;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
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
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.UpdaterFlag;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.skin.Skin;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.util.RTLUtils;

/**
 * The button is its own click, long-click and touch listener (see connectOnListener), and
 * IPopupListener callbacks from popups it opens update popupState.
 */
public class Button extends android.widget.Button implements
		View.OnClickListener, View.OnLongClickListener,
		View.OnTouchListener, IControl, IPopupListener {
	/**
	 * Repeat period of the held-button timer once it has started: each tick schedules the next
	 * tick 50 ms later.
	 */
	private static final int TIMER_PRESSED_INTERVAL = 50;
	/**
	 * Delay before a held command rectangle starts repeating. Holding for about one second fires
	 * doActor at roughly 800, 850, 900, 950 and 1000 ms, so about five times.
	 */
	private static final int TIMER_TOUCHDOWN_DEFEAT = 800;
	private static final int MESSAGE_TIMER_HANDLE = 1;

	/**
	 * Static, so it mutes playSoundEffect for every Button instance at once.
	 */
	public static boolean SILENCE = false;
	protected ISkin skin;
	protected ToolTip tooltip = null;

	private Button selfObject = null;
	private IControlListener controlListener;
	private IFrameListener frameListener;
	private IOwnerDraw ownerDraw;
	private String caption;
	/**
	 * Caption text without the trailing "..." that addEllipsisCaption appended. setCaption fills
	 * it lazily and uses it to put the dots back when that same text is set again.
	 */
	private String addedDotsOriginalString = null;
	private boolean addedDots = false;
	private int captionId;
	private int rtlCaptionId;
	private String shortCut;
	private int textBoundsWidth;
	private int textBoundsHeight;
	private Size textBoundsSize;
	private int shortCutBoundsWidth;
	/**
	 * Last MotionEvent action seen by touch or hover handling. getDrawStatus reads it to choose
	 * the pressed and hover looks.
	 */
	private int state;
	private ButtonType buttonType;
	private HitTestType hitTestType;
	private ExpanderDirection expanderDirection;
	private boolean toggle;
	private boolean checked;
	private boolean popupOpened;
	private boolean visibleBorder;
	private boolean visibleCaption;
	private boolean visibleImage;
	/**
	 * -1 means the bitmap did not come from a resource id, so trim and density reloads cannot
	 * restore it. Only ids greater than 0 are ever loaded.
	 */
	private int bitmapId = -1;
	private Bitmap bitmap = null;
	private Bitmap disableBitmap = null;
	private int selectedBitmapId = -1;
	private Bitmap selectedBitmap = null;
	private int pressedBitmapId = -1;
	private Bitmap pressedBitmap = null;
	/**
	 * Two-line caption layout, used when the container is ToolBoxRoot; setTextBoundsByCaption asks
	 * the skin to fill it.
	 */
	TextSplitInfo textSplitInfo;
	private Rect commandRect;
	private Rect linkRect;
	/**
	 * Result of skin.getButtonMinSize, reused by measureWidth and measureHeight until cleared or
	 * until a caption change forces a recompute.
	 */
	protected Size cachedMinSize;
	private boolean isCaptionChanged = false;
	private boolean focus = false;
	private boolean longPress = false;
	private boolean longPressState = false;
	private boolean actorExecuted = false;
	private TimeHandler timeHandler = null;
	/**
	 * Static, so one lock covers all buttons: while any button holds it, enterCriticalSection
	 * fails for every other button.
	 */
	private static boolean islocked = false;
	private boolean occurenceTouchSoundEffect = true;

	private Link toolBoxLink;
	private Link link;
	private String command;
	private IUpdater updater;
	private IMnemonic mnemonic;
	private OnTouchedButtonListener touchedButtonListener;
	private OnButtonPopupListener buttonPopupListener;

	private Attribute.ControlSkinType controlSkinType;
	private Attribute.ContainerType containerType;

	private int controlWidth;
	private int controlHeight;
	private int vertAlign = Attribute.VertAlign.Top.getValue();
	private int horizAlign = Attribute.HorizAlign.Left.getValue();
	private ChildElements childElements;

	private Attribute.ClosePopupByActor closePopupByActor = Attribute.ClosePopupByActor.All;

	private boolean doNotCareRtlLayout = false;
	private boolean needReloadRtlImage = false;
	private IView parent;
	/**
	 * The thread started by leaveCriticalSection() without a delay waits while this value is 0.
	 */
	private int popupState = 0; // 0(Create), 1(Show), 2(Dismiss)
	private int orientation = 0;

	/**
	 * Popup opened from this button that keyboardProc forwards keys to first. initFocusedPopup
	 * either closes it or just forgets it.
	 */
	private Popup focusedPopup = null;
	private boolean fixImageSizeSmall = false;

	/**
	 * Order matters. Defaults are set first so initLayoutParams builds LinearLayout.LayoutParams
	 * from the WRAP_CONTENT sizes. The alignment and margin setters later cast those params. The
	 * skin's draw setup runs before its background color is read.
	 */
	public Button(Context context, ISkin skin, String command) {
		super(context);
		this.skin = skin;
		this.command = command;
		this.selfObject = this;

		setDefaultStatus();
		setDefaultSize();
		setDefaultVisibility();

		initLayoutParams();

		skin.initDrawButton(this);
		super.setBackgroundColor(skin.getColorInfo()
				.getToolboxButtonBackgroundColor());

		commandRect = new Rect();
		linkRect = new Rect();

		connectOnListener();
	}

	public ToolTip getToolTip() {
		return this.tooltip;
	}

	public void setTooltip(ToolTip tooltip) {
		this.tooltip = tooltip;
	}

	@Override
	public ISkin getSkin() {
		return skin;
	}

	public void setSkin(ISkin skin) {
		this.skin = skin;
	}

	public IControlListener getControlListener() {
		return controlListener;
	}

	public void setControlListener(IControlListener listener) {
		this.controlListener = listener;
	}

	public IFrameListener getFrameListener() {
		return frameListener;
	}

	/**
	 * Only the first non-null listener sticks; later calls are ignored until destroy clears the
	 * field. Calling with null while none is set is allowed and leaves it empty.
	 */
	public void setFrameListener(IFrameListener listener) {

		if (this.frameListener != null) {
			return;
		}

		this.frameListener = listener;
	}

	@Override
	public void playSoundEffect(int soundConstant) {
		if (SILENCE) {
			return;
		}

		super.playSoundEffect(soundConstant);
	}

	/**
	 * Reloads lazily, for example after onTrimMemoryUiHidden dropped an id-backed bitmap. With
	 * bitmapId at -1, setBitmapById returns at once and null comes back.
	 */
	public Bitmap getBitmap() {

		if (bitmap == null) {
			setBitmapById(bitmapId);
		}

		return bitmap;
	}

	/**
	 * The skin's percentage becomes a factor, for example 150 becomes 1.5. Resetting bitmapId
	 * marks the image as file-based, so trim and density handling will not try to reload it by id.
	 */
	public void setBitmap(String path) {
		if (path == null) {
			return;
		}

		bitmapId = -1;

		float scalePercent = getSkin().getSize(
				SizeInfo.Type.BitmapScalePercent) / 100f;
		bitmap = DisplayUtil.getScaledBitmap(BitmapFactory.decodeFile(path),
				scalePercent);
		// Drops the cached grey version so getDisableBitmap derives it again from the new image.
		disableBitmap = null;
		if (isFixImageSizeSmall()) {
			bitmap = scaleBitmapToSmallSize(bitmap);
		}

		// Re-evaluates the tooltip, because setToolTip only enables it when a bitmap exists.
		setToolTip(bitmap != null ? true : false);
	}

	public void setBitmap(Bitmap bitmap) {
		float scalePercent = getSkin().getSize(
				SizeInfo.Type.BitmapScalePercent) / 100f;
		this.bitmap = DisplayUtil.getScaledBitmap(bitmap, scalePercent);

		disableBitmap = null;
		if (isFixImageSizeSmall()) {
			this.bitmap = scaleBitmapToSmallSize(this.bitmap);
		}

		bitmapId = -1;
		setToolTip(bitmap != null ? true : false);
	}

	/**
	 * Unlike setBitmap, applies neither the skin scale nor the small-size cap.
	 */
	public void setBitmapWithoutScaling(Bitmap bitmap) {
		this.bitmap = bitmap;

		disableBitmap = null;

		bitmapId = -1;
		setToolTip(bitmap != null ? true : false);
	}

	/**
	 * Leaves bitmapId untouched, so for an id greater than 0 the next getBitmap loads the image
	 * again.
	 */
	public void deleteBitmap() {
		bitmap = null;
	}

	/**
	 * Needs a frame listener to resolve the id; ids of 0 or less are ignored.
	 */
	public void setBitmapById(int id) {

		if (getFrameListener() == null) {
			return;
		}

		if (id <= 0) {
			return;
		}

		setBitmap(getFrameListener().getBitmapById(getContext(), id));
		// Must come after setBitmap, which resets bitmapId to -1.
		this.bitmapId = id;
		setToolTip(bitmap != null ? true : false);
	}

	/**
	 * Copies only the other button's id; the image is loaded again through this button's own frame
	 * listener and skin scale.
	 */
	public void setBitmapById(Button base) {
		if (base == null) {
			return;
		}

		this.setBitmapById(base.bitmapId);
	}

	/**
	 * Built on first use from getBitmap, which may reload by id, and cached until a bitmap setter
	 * or a reload sets it back to null.
	 */
	public Bitmap getDisableBitmap() {
		if (this.disableBitmap == null) {
			this.disableBitmap = Skin.BitmapUtil
					.getDisableBitmap(this.getBitmap());
		}

		return this.disableBitmap;
	}

	/**
	 * Same lazy reload as getBitmap, driven by selectedBitmapId.
	 */
	public Bitmap getSelectedBitmap() {

		if (selectedBitmap == null) {
			setSelectedBitmapById(selectedBitmapId);
		}

		return selectedBitmap;
	}

	public void setSelectedBitmap(String path) {
		if (path == null) {
			return;
		}

		float scalePercent = getSkin().getSize(
				SizeInfo.Type.BitmapScalePercent) / 100f;
		selectedBitmap = DisplayUtil.getScaledBitmap(
				BitmapFactory.decodeFile(path), scalePercent);
		if (isFixImageSizeSmall()) {
			selectedBitmap = scaleBitmapToSmallSize(selectedBitmap);
		}

		selectedBitmapId = -1;
	}

	public void setSelectedBitmap(Bitmap bitmap) {
		float scalePercent = getSkin().getSize(
				SizeInfo.Type.BitmapScalePercent) / 100f;
		selectedBitmap = DisplayUtil.getScaledBitmap(bitmap, scalePercent);
		if (isFixImageSizeSmall()) {
			selectedBitmap = scaleBitmapToSmallSize(selectedBitmap);
		}

		selectedBitmapId = -1;
	}

	/**
	 * Scales itself instead of calling setSelectedBitmap, because that setter would reset
	 * selectedBitmapId to -1.
	 */
	public void setSelectedBitmapById(int id) {

		if (getFrameListener() == null) {
			return;
		}

		if (id <= 0) {
			return;
		}

		float scalePercent = getSkin().getSize(
				SizeInfo.Type.BitmapScalePercent) / 100f;

		selectedBitmap = DisplayUtil.getScaledBitmap(getFrameListener()
				.getBitmapById(getContext(), id), scalePercent);
		if (isFixImageSizeSmall()) {
			selectedBitmap = scaleBitmapToSmallSize(selectedBitmap);
		}
		selectedBitmapId = id;
	}

	public void setSelectedBitmapById(Button base) {
		if (base == null) {
			return;
		}

		this.setSelectedBitmapById(base.selectedBitmapId);
	}

	/**
	 * Same lazy reload as getBitmap, driven by pressedBitmapId.
	 */
	public Bitmap getPressedBitmap() {

		if (pressedBitmap == null) {
			setPressedBitmapById(pressedBitmapId);
		}

		return pressedBitmap;
	}

	public void setPressedBitmap(String path) {
		if (path == null) {
			return;
		}

		float scalePercent = getSkin().getSize(
				SizeInfo.Type.BitmapScalePercent) / 100f;
		pressedBitmap = DisplayUtil.getScaledBitmap(
				BitmapFactory.decodeFile(path), scalePercent);
		if (isFixImageSizeSmall()) {
			pressedBitmap = scaleBitmapToSmallSize(pressedBitmap);
		}
	}

	public void setPressedBitmap(Bitmap bitmap) {
		float scalePercent = getSkin().getSize(
				SizeInfo.Type.BitmapScalePercent) / 100f;
		pressedBitmap = DisplayUtil.getScaledBitmap(bitmap, scalePercent);
		if (isFixImageSizeSmall()) {
			pressedBitmap = scaleBitmapToSmallSize(pressedBitmap);
		}

		pressedBitmapId = -1;
	}

	/**
	 * Sets pressedBitmapId last, after scaling and the optional small-size cap.
	 */
	public void setPressedBitmapById(int id) {
		if (getFrameListener() == null) {
			return;
		}

		if (id <= 0) {
			return;
		}

		float scalePercent = getSkin().getSize(
				SizeInfo.Type.BitmapScalePercent) / 100f;

		pressedBitmap = DisplayUtil.getScaledBitmap(getFrameListener()
				.getBitmapById(getContext(), id), scalePercent);
		if (isFixImageSizeSmall()) {
			pressedBitmap = scaleBitmapToSmallSize(pressedBitmap);
		}

		pressedBitmapId = id;
	}

	public void setPressedBitmapById(Button base) {
		if (base == null) {
			return;
		}

		this.setPressedBitmapById(base.pressedBitmapId);
	}

	public String getCaption() {
		return caption;
	}

	/**
	 * Change handling only runs when old and new captions are both non-null and differ. If
	 * addEllipsisCaption added dots, the undotted text is captured once from the old caption.
	 * Example: old "Open...", new "Open" gives original "Open", and the new caption becomes
	 * "Open..." again. An old caption of three characters or fewer leaves the original unset.
	 */
	public void setCaption(String caption) {
		if ((this.caption != null)&&(caption != null)&&(this.caption.compareTo(caption)!=0)) {
			this.isCaptionChanged = true;
			if (addedDots){
				if(addedDotsOriginalString == null) {
					if (this.caption.length() <= 3){
					} else {
						if (this.caption.substring(this.caption.length()-3,this.caption.length()).equals("...")){
							addedDotsOriginalString = this.caption.substring(0,this.caption.length()-3);
						}
					}
				}
				if (caption.equals(addedDotsOriginalString)){
					caption += "...";
				}
			}
		}
		this.caption = caption;	
		// The text size is remeasured before layout is requested, because getMinSize, reached
		// during measuring, reads the measured width.
		setTextBoundsByCaption();
		// isCaptionChanged stays set until getMinSize clears it, so a later call with the same
		// text still requests layout.
		if (this.isCaptionChanged)
			requestLayout();
		// Without a tooltip, setToolTip may create one; an existing one just gets the new text.
		if (this.tooltip == null) {
			if (this.hasText())
				this.setToolTip(true);
			else
				this.setToolTip(false);
		} else {
			this.tooltip.setCaption(caption);
		}

		// A plain text caption ends id-based reloading in changeResource; the id-based setters
		// restore captionId right after this call.
		captionId = -1;
		if (caption != null) {
			setContentDescription(caption);
		}
	}

	/**
	 * Keeps captionId, so changeResource can still reload the text from its id after it is
	 * overridden here.
	 */
	public void setCaptionMaintainId(String caption) {
		int savedId = getCaptionById();
		setCaption(caption);
		captionId = savedId;
	}

	/**
	 * True for commands longer than three characters that end in "Dlg" or "Ws". For example
	 * "FormatDlg" gives true, while "Dlg" alone gives false because of the length check.
	 */
	public boolean isOpenDialog() {
		return (command != null
				&& command.length() > 3
				&& (command.substring(command.length() - 3, command.length())
						.equals("Dlg") || command.substring(
						command.length() - 2, command.length()).equals(
						"Ws")));
	}

	/**
	 * Dots are added only in menu-bar, toolbox, toolbar, popup and non-phone context-menu
	 * containers, and only for dialog commands. Each call appends to the current caption, which is
	 * why changeResource reloads the caption by id before calling this.
	 */
	private void addEllipsisCaption(String newCommand) {
		boolean addEllipsis = false;

		if (containerType == Attribute.ContainerType.MenuBar
				|| containerType == Attribute.ContainerType.ToolBox
				|| containerType == Attribute.ContainerType.ToolBar
				|| containerType == Attribute.ContainerType.Popup) {
			addEllipsis = true;
		} else if (containerType == Attribute.ContainerType.ContextMenu) {
			if (getSkin().getContextMenuType()==Attribute.ContextMenuType.Phone) {
				addEllipsis = false;
			} else {
				addEllipsis = true;
			}
		} else if (containerType == Attribute.ContainerType.WorkspaceItem) {
			addEllipsis = false;
		} else if (containerType == Attribute.ContainerType.WorkspaceNavigate) {
			addEllipsis = false;
		}

		if (addEllipsis && isOpenDialog() && caption != null) {
			caption += "...";
			addedDots = true;
			setTextBoundsByCaption();
		}
	}

	public int getCaptionById() {
		return captionId;
	}

	/**
	 * Needs a frame listener to look up the string; ids of 0 or less are ignored. setCaption
	 * resets captionId, so the id is stored afterwards.
	 */
	public void setCaptionById(int id) {

		if (getFrameListener() == null) {
			return;
		}

		if (id <= 0) {
			return;
		}

		setCaption(getFrameListener().getStringById(getContext(), id));
		captionId = id;
	}

	public int getRtlCaptionId() {
		return rtlCaptionId;
	}

	/**
	 * -1 means there is no right-to-left text. In an RTL layout the caption text is replaced, but
	 * captionId is kept so changeResource loads the normal text first and then applies this
	 * override again.
	 */
	public void setRtlCaptionId(int id) {
		rtlCaptionId = id;

		if (id == -1) {
			return;
		}

		if (RTLUtils.isRTLLayout(getViewContext())) {
			int savedId = captionId;
			setCaption(getFrameListener().getStringById(getContext(), id));
			captionId = savedId;
		}
	}

	public String getShortCut() {
		return shortCut;
	}

	public void setShortCut(String shortCut) {
		this.shortCut = shortCut;

		if (shortCut != null) {
			setShortCutBoundsWidthByCaption();
		}
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * Builds any pending child elements first, because the link fields may only be filled once the
	 * frame listener has created the child controls.
	 */
	public Link getToolBoxLink() {
		createChildElements();
		return toolBoxLink;
	}

	public void setToolBoxLink(Link link) {
		this.toolBoxLink = link;
	}

	public Link getLink() {
		createChildElements();
		return link;
	}

	/**
	 * Picks the button type. Outside MenuBarRoot, a command plus a link gives TwoPart, a link
	 * alone gives Combo, and no link gives Flat. A MenuBarRoot button uses the toolbox link
	 * instead of the command. Set the command before the link so the type comes out right.
	 */
	public void setLink(Link link) {
		this.link = link;

		if (this.getContainerType() == Attribute.ContainerType.MenuBarRoot) {
			// root
			if (this.getToolBoxLink() != null && link != null) {
				setButtonType(ButtonType.TwoPart);
			} else if (this.getToolBoxLink() == null && link != null) {
				setButtonType(ButtonType.Combo);
			} else {
				setButtonType(ButtonType.Flat);
			}
		}

		else {
			// not root
			if (this.getCommand() != null && this.getLink() != null) {
				setButtonType(ButtonType.TwoPart);
			} else if (this.getCommand() == null && this.getLink() != null) {
				setButtonType(ButtonType.Combo);
			} else {
				setButtonType(ButtonType.Flat);
			}
		}
	}

	public boolean getToggle() {
		return toggle;
	}

	public void setToggle(boolean toggle) {
		this.toggle = toggle;
	}

	public boolean getChecked() {
		return checked;
	}

	/**
	 * Clears the hit test so the redraw shows the checked state, not a half-pressed two-part look.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
		setHitTestType(HitTestType.None);
		invalidateView();
	}

	public boolean isPopupOpened() {
		return popupOpened;
	}

	public void setPopupOpened(boolean popupOpened) {
		this.popupOpened = popupOpened;
	}

	public int getTextBoundsWidth() {
		return textBoundsWidth;
	}

	private void setTextBoundsWidth(int textBoundsWidth) {
		this.textBoundsWidth = textBoundsWidth;
	}

	public int getTextBoundsHeight() {
		return textBoundsHeight;
	}

	private void setTextBoundsHeight(int textBoundsHeight) {
		this.textBoundsHeight = textBoundsHeight;
	}

	public Size getTextBoundsSize() {
		return textBoundsSize;
	}

	public void setTextBounsSize(Size textBoundsSize) {
		this.textBoundsSize = textBoundsSize;
	}

	public int getShortCutBoundsWidth() {
		return shortCutBoundsWidth;
	}

	public void setShortCutBoundsWidth(int shortCutBoundsWidth) {
		this.shortCutBoundsWidth = shortCutBoundsWidth;
	}

	public ButtonType getButtonType() {
		return buttonType;
	}

	public void setButtonType(ButtonType buttonType) {
		this.buttonType = buttonType;
	}

	public HitTestType getHitTestType() {
		return hitTestType;
	}

	/**
	 * The command rectangle is tested first, so a point inside both rectangles counts as
	 * CommandRect.
	 */
	public HitTestType getHitTestType(int x, int y) {
		if (this.getCommandRect() != null && this.getCommandRect().contains(x, y)) {
			return HitTestType.CommandRect;
		} else if (this.getLinkRect() != null && this.getLinkRect().contains(x, y)) {
			return HitTestType.LinkRect;
		} 
		return HitTestType.None;
	}	

	public void setHitTestType(HitTestType hitTestType) {
		this.hitTestType = hitTestType;
	}

	public ExpanderDirection getExpanderDirection() {
		return expanderDirection;
	}

	public void setExpanderDirection(ExpanderDirection expanderDir) {
		this.expanderDirection = expanderDir;
	}

	public Rect getCommandRect() {
		return commandRect;
	}

	public void setCommandRect(Rect commandRect) {
		this.commandRect = commandRect;
	}

	public Rect getLinkRect() {
		return linkRect;
	}

	public void setLinkRect(Rect linkRect) {
		this.linkRect = linkRect;
	}

	public boolean getVisibleBorder() {
		return visibleBorder;
	}

	public void setVisibleBorder(boolean visibleBorder) {
		this.visibleBorder = visibleBorder;
	}

	public boolean getVisibleCaption() {
		return visibleCaption;
	}

	/**
	 * The tooltip is turned on only when the caption is hidden, and setToolTip also requires both
	 * a bitmap and text.
	 */
	public void setVisibleCaption(boolean visibleCaption) {
		this.visibleCaption = visibleCaption;

		if (visibleCaption) {
			setToolTip(false);

		} else {
			setToolTip(true);
		}

	}

	public boolean getVisibleImage() {
		return visibleImage;
	}

	/**
	 * ButtonFill skins never show an image, whatever value is passed.
	 */
	public void setVisibleImage(boolean visibleImage) {
		this.visibleImage = getControlSkinType() == Attribute.ControlSkinType.ButtonFill ? false
				: visibleImage;
	}

	public TextSplitInfo getTextSplitInfo() {
		return this.textSplitInfo;
	}

	/**
	 * Both lines must be non-null. Each is measured at the skin's button font size, and an empty
	 * second line gets width 0 without measuring.
	 */
	public void setTextSplitInfo(TextSplitInfo textSplitInfo) {

		this.textSplitInfo = textSplitInfo;

		Rect rect = new Rect();

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setTextSize(this.skin.getButtonFontSize(this));

		paint.getTextBounds(textSplitInfo.line1, 0, textSplitInfo.line1.length(),
				rect);
		this.textSplitInfo.textBoundsWidthLine1 = rect.width();

		if (textSplitInfo.line2.length() > 0) {
			paint.getTextBounds(textSplitInfo.line2, 0,
					textSplitInfo.line2.length(), rect);
			this.textSplitInfo.textBoundsWidthLine2 = rect.width();
		} else {
			this.textSplitInfo.textBoundsWidthLine2 = 0;
		}
	}

	/**
	 * Recomputed when nothing is cached or the caption changed; clearing the flag here stops
	 * repeated recomputes on later measure passes.
	 */
	protected Size getMinSize() {
		if (cachedMinSize == null || this.getIsCaptionChanged()) {
			cachedMinSize = skin.getButtonMinSize(this);
			setIsCaptionChanged(false);
		}

		return cachedMinSize;
	}

	/**
	 * Reports the static lock shared by all buttons, not a per-instance state.
	 */
	public boolean isLocked() {
		return islocked;
	}

	private void setLocked(boolean islocked) {
		Button.islocked = islocked;
	}

	public boolean getIsCaptionChanged() {
		return isCaptionChanged;
	}

	public void setIsCaptionChanged(boolean isCaptionChanged) {
		this.isCaptionChanged = isCaptionChanged;
	}

	/**
	 * Returns this control's own focus flag, not Android view focus; getDrawStatus draws it as the
	 * Focus state.
	 */
	@Override
	public boolean hasFocus() {
		return focus;
	}

	public void setFocus(boolean focus) {
		this.focus = focus;
		invalidateView();
	}

	public boolean isLongPress() {
		return longPress;
	}

	/**
	 * Ignored while the command is null, so set the command before enabling auto-repeat.
	 */
	public void setLongPress(boolean longPress) {
		if (getCommand() != null) {
			this.longPress = longPress;
		}
	}

	public boolean isLongPressState() {
		return longPressState;
	}

	public void setLongPressState(boolean longPressState) {
		this.longPressState = longPressState;
	}

	public boolean IsActorExecuted() {
		return actorExecuted;
	}

	public void setActorExecuted(boolean actorExecuted) {
		this.actorExecuted = actorExecuted;
	}

	/**
	 * Created on first use. A no-argument Handler binds to the Looper of the calling thread, which
	 * is the UI thread when called from touch handling.
	 */
	public TimeHandler getTimeHandler() {
		if (timeHandler == null) {
			timeHandler = new TimeHandler();
		}
		return timeHandler;
	}

	public boolean isOccurenceTouchSoundEffect() {
		return occurenceTouchSoundEffect;
	}

	public void setOccurenceTouchSoundEffect(boolean occurenceSoundEffect) {
		this.occurenceTouchSoundEffect = occurenceSoundEffect;
	}

	public Attribute.ControlSkinType getControlSkinType() {
		return controlSkinType;
	}

	/**
	 * Also forces the image off for ButtonFill, matching what setVisibleImage enforces.
	 */
	public void setControlSkinType(Attribute.ControlSkinType controlSkinType) {
		this.controlSkinType = controlSkinType;
		if (controlSkinType == Attribute.ControlSkinType.ButtonFill) {
			setVisibleImage(false);
		}
	}

	public void setOnButtonTouchedListener(OnTouchedButtonListener listener) {
		touchedButtonListener = listener;
	}

	public void setOnButtonPopupListener(OnButtonPopupListener listener) {
		buttonPopupListener = listener;
	}

	/**
	 * Without a link nothing expands; otherwise the link's navigation flag chooses a workspace
	 * navigation over a popup.
	 */
	public Attribute.ExpandTarget getExpandTarget() {
		if (link != null) {
			return link.getNavigation() ? Attribute.ExpandTarget.WorkspaceNavigation
					: Attribute.ExpandTarget.Popup;
		}

		return Attribute.ExpandTarget.Undefinded;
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
	public ChildElements getChildElements() {
		return childElements;
	}

	/**
	 * The argument must be non-null. A set with no elements is ignored. An existing set only
	 * causes a debug log and is then replaced.
	 */
	@Override
	public void setChildElements(ChildElements childElements) {
		if (this.childElements != null) {
			DebugLog.d("Control",
					"Button.setChildElements 메서드에 childElements 가 null 이 아닙니다.");
		}

		if (childElements.getCount() <= 0) {
			return;
		}

		this.childElements = childElements;
	}

	/**
	 * Builds children at most once per set. After the frame listener creates the child controls
	 * for this button, childElements is dropped so later getters skip this call.
	 */
	@Override
	public void createChildElements() {
		if (getChildElements() == null) {
			return;
		}
		if (getFrameListener() == null) {
			return;
		}

		this.getFrameListener().createChildControl(this);
		this.childElements = null;
	}

	@Override
	public void resetChildElements() {
		this.childElements = null;
	}

	/**
	 * The caption is set to null first so setCaption skips its ellipsis comparison, and
	 * isCaptionChanged forces a new minimum size. Order: normal text by id, then the RTL override,
	 * then the dots. Link controls are only notified once child elements have been materialized.
	 */
	@Override
	public void changeResource() {
		if (captionId != -1) {
			isCaptionChanged = true;
			caption = null;
			setCaptionById(captionId);
			setRtlCaptionId(rtlCaptionId);
			addEllipsisCaption(getCommand());
		}

		// Only buttons marked for RTL image reloading reload their normal and selected images by
		// id here.
		if (getNeedReloadRtlImage()) {
			disableBitmap = null;
			setBitmapById(bitmapId);
			setSelectedBitmapById(selectedBitmapId);
		}

		if (childElements == null) {
			if (link != null) {
				link.changeResource();
			}
			if (toolBoxLink != null) {
				toolBoxLink.changeResource();
			}
		}
	}

	/**
	 * Rebuilds skin drawing state and rectangles for the new density, then clears the minimum
	 * width and height so measuring relies on the skin's sizes again.
	 */
	@Override
	public void onChangedDensity() {

		skin.initDrawButton(this);
		skin.setButtonRects(this);

		// reload bitmaps
		reloadBitmap();
		if (tooltip != null) {
			tooltip.onChangedDensity();
		}
		if (toolBoxLink != null) {
			toolBoxLink.onChangedDensity();
		}
		if (link != null) {
			link.onChangedDensity();
		}

		setMinimumWidth(0);
		setMinimumHeight(0);
	}

	/**
	 * Each cached bitmap whose density differs from the display's is reloaded by id. Returns false
	 * if one still mismatches afterwards, for example an image set from a file (id -1), which
	 * cannot be reloaded.
	 */
	private boolean reloadBitmap() {

		disableBitmap = null;

		boolean allReloade = true;
		if (bitmap != null) {
			int dpi = DisplayUtil.getDensityDpi();
			if (bitmap.getDensity() != dpi) {
				setBitmapById(bitmapId);
				if (bitmap != null && bitmap.getDensity() != dpi) {
					allReloade = false;
				}
			}
		}

		if (selectedBitmap != null) {
			int dpi = DisplayUtil.getDensityDpi();
			if (selectedBitmap.getDensity() != dpi) {
				setSelectedBitmapById(selectedBitmapId);
				if (selectedBitmap != null
						&& selectedBitmap.getDensity() != dpi) {
					allReloade = false;
				}
			}
		}

		if (pressedBitmap != null) {
			int dpi = DisplayUtil.getDensityDpi();
			if (pressedBitmap.getDensity() != dpi) {
				setPressedBitmapById(pressedBitmapId);
				if (pressedBitmap != null
						&& pressedBitmap.getDensity() != dpi) {
					allReloade = false;
				}
			}
		}

		return allReloade;
	}

	/**
	 * Drops only what can be rebuilt: the minimum size, the grey image and bitmaps that have an id
	 * greater than 0. The getters reload these on next use, while file-based bitmaps stay in
	 * memory.
	 */
	@Override
	public void onTrimMemoryUiHidden() {
		cachedMinSize = null;
		if (disableBitmap != null) {
			disableBitmap = null;
		}
		if (bitmapId > 0 && bitmap != null) {
			bitmap = null;
		}
		if (selectedBitmapId > 0 && selectedBitmap != null) {
			selectedBitmap = null;
		}
		if (childElements == null) {
			if (link != null) {
				link.onTrimMemoryUiHidden();
			}
			if (toolBoxLink != null) {
				toolBoxLink.onTrimMemoryUiHidden();
			}
		}
	}

	@Override
	public IView getParentView() {
		return this.parent;
	}

	@Override
	public void setParentView(IView parentView) {
		this.parent = parentView;
	}

	@Override
	public void onChangeBTKeyboard(boolean change) {
		if (childElements == null) {
			if (link != null) {
				link.onChangeBTKeyboard(change);
			}
			if (toolBoxLink != null) {
				toolBoxLink.onChangeBTKeyboard(change);
			}
		}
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
		return this.controlWidth;
	}

	@Override
	public void setControlWidth(int width) {
		this.controlWidth = width;
	}

	@Override
	public int getControlHeight() {
		return this.controlHeight;
	}

	@Override
	public void setControlHeight(int height) {
		this.controlHeight = height;
	}

	@Override
	public int getControlVertAlign() {
		return vertAlign;
	}

	/**
	 * Invalid values are only logged and are still applied. The layout params must be
	 * LinearLayout.LayoutParams, and gravity combines both alignments with a bitwise OR.
	 */
	@Override
	public void setControlVertAlign(int align) {
		if (!Attribute.VertAlign.isValid(align)) {
			DebugLog.d("Control",
					"Button.setControlVertAlign 메서드에 전달된 align 이 유효하지 않습니다.");
		}

		this.vertAlign = align;
		((LinearLayout.LayoutParams) this.getLayoutParams()).gravity = vertAlign
				| horizAlign;
	}

	@Override
	public int getControlHorizAlign() {
		return horizAlign;
	}

	/**
	 * Same rules as setControlVertAlign: logged if invalid, stored anyway, then combined into
	 * gravity.
	 */
	@Override
	public void setControlHorizAlign(int align) {
		if (!Attribute.HorizAlign.isValid(align)) {
			DebugLog.d("Control",
					"Button.setControlHorizAlign 메서드에 전달된 align 이 유효하지 않습니다.");
		}

		this.horizAlign = align;
		((LinearLayout.LayoutParams) this.getLayoutParams()).gravity = vertAlign
				| horizAlign;
	}

	@Override
	public int getControlVisible() {
		return this.getVisibility();
	}

	/**
	 * Invalid values are only logged before being passed to setVisibility.
	 */
	@Override
	public void setControlVisible(int visible) {
		if (!Attribute.Visible.isValid(visible)) {
			DebugLog.d("Control",
					"Button.setControlVisible 메서드에 전달된 align 이 유효하지 않습니다.");
		}

		this.setVisibility(visible);
	}

	@Override
	public float getControlX() {
		return this.getX();
	}

	@Override
	public void setControlX(float x) {
		this.setX(x);
	}

	@Override
	public float getControlY() {
		return this.getY();
	}

	@Override
	public void setControlY(float y) {
		this.setY(y);
	}

	@Override
	public boolean getControlEnabled() {
		return this.isEnabled();
	}

	@Override
	public void setControlEnabled(boolean enable) {
		this.setEnabled(enable);
	}

	@Override
	public boolean isControlSelected() {
		return this.isSelected();
	}

	@Override
	public void setControlSelected(boolean selected) {
		this.setSelected(selected);
	}

	@Override
	public float getControlAlpha() {
		return this.getAlpha();
	}

	@Override
	public void setControlAlpha(float alpha) {
		this.setAlpha(alpha);
	}

	/**
	 * A combo button on the menu bar root also gives up focus when its popup closes.
	 */
	@Override
	public void setPopupDismissed() {
		setPopupOpened(false);
		if (this.getContainerType() == Attribute.ContainerType.MenuBarRoot
				&& this.getButtonType() == ButtonType.Combo) 
			setFocus(false);
		invalidateView();
	}

	/**
	 * The left and right padding values map to start and end padding, so in an RTL layout "left"
	 * is the right edge.
	 */
	@Override
	public int getControlPaddingLeft() {
		return this.getPaddingStart();
	}

	@Override
	public int getControlPaddingTop() {
		return this.getPaddingTop();
	}

	@Override
	public int getControlPaddingRight() {
		return this.getPaddingEnd();
	}

	@Override
	public int getControlPaddingBottom() {
		return this.getPaddingBottom();
	}

	@Override
	public void setControlPadding(int left, int top, int right, int bottom) {
		this.setPaddingRelative(left, top, right, bottom);
	}

	/**
	 * The margin getters and setter cast the layout params, which initLayoutParams creates as
	 * LinearLayout.LayoutParams.
	 */
	@Override
	public int getControlMarginLeft() {
		return this.getMargin().leftMargin;
	}

	@Override
	public int getControlMarginTop() {
		return this.getMargin().topMargin;
	}

	@Override
	public int getControlMarginRight() {
		return this.getMargin().rightMargin;
	}

	@Override
	public int getControlMarginBottom() {
		return this.getMargin().bottomMargin;
	}

	/**
	 * Changes the margins in place without requesting layout.
	 */
	@Override
	public void setControlMargin(int left, int top, int right, int bottom) {
		this.getMargin().setMargins(left, top, right, bottom);
	}

	@Override
	public String getCommand() {
		return command;
	}

	/**
	 * May append "..." to the caption, so the caption and container type should be set before the
	 * command.
	 */
	@Override
	public void setCommand(String command) {
		this.command = command;
		addEllipsisCaption(command);
	}

	@Override
	public IUpdater getUpdater() {
		return updater;
	}

	/**
	 * For bar, toolbox, popup, status-bar and context-menu containers, an updater also removes
	 * this button as its own click listener.
	 */
	@Override
	public void setUpdater(IUpdater updater) {
		this.updater = updater;

		if (updater != null
				&& (this.getContainerType() == Attribute.ContainerType.Popup
						|| this.getContainerType() == Attribute.ContainerType.ToolBoxRoot
						|| this.getContainerType() == Attribute.ContainerType.ToolBarRoot
						|| this.getContainerType() == Attribute.ContainerType.StatusBar
						|| this.getContainerType() == Attribute.ContainerType.MenuBar
						|| this.getContainerType() == Attribute.ContainerType.ToolBox
						|| this.getContainerType() == Attribute.ContainerType.ToolBar
						|| this.getContainerType() == Attribute.ContainerType.ContextMenu)) {
			setOnClickListener(null);
		}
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

	public int getPopupState() {
		return popupState;
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		
		super.onConfigurationChanged(newConfig);
		
		// Recomputes text bounds, rectangles and the cached minimum size; doing it here means the
		// next measure already sees the new orientation.
		if (orientation != newConfig.orientation) {
			setTextBoundsByCaption();
			skin.setButtonRects(this);
			cachedMinSize = skin.getButtonMinSize(this);
			requestLayout();
		}
	}

	/**
	 * An owner-draw hook replaces skin drawing entirely.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (getOwnerDraw() != null) {
			getOwnerDraw().paint(this, canvas);
		} else {
			skin.drawButton(this, canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Rectangles are laid out before measuring, since the skin's minimum size and the hit
		// tests depend on them.
		skin.setButtonRects(this);
		int width = measureWidth(widthMeasureSpec);
		int height = measureHeight(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	/**
	 * Records the hover action for drawing. A mouse or stylus drives the tooltip unless TalkBack
	 * is on, and hover exit always reaches the tooltip. Returns false unless TalkBack is enabled,
	 * so hover is never consumed otherwise.
	 */
	@Override
	public boolean onHoverEvent(MotionEvent event) {
		int action = event.getAction();
		Button button = this;
		button.setState(action);
		button.invalidateView();
		boolean isActTalkBackCall = false;

		if (button.getFrameListener() != null) {
			isActTalkBackCall = button.getFrameListener().isTalkBackEnabled();
		}

		// 마우스 이벤트 처리 여부에 대한 플래그
		boolean eventProc = false;
		if (tooltip != null && !isActTalkBackCall) {
			if (event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE) {
				tooltip.onHover(this, event);
				eventProc = true;
			} else if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
				tooltip.onHover(this, event);
				eventProc = true;
			}
		}

		if (tooltip != null && eventProc == false
				&& action == MotionEvent.ACTION_HOVER_EXIT) {
			tooltip.onHover(this, event);
		}

		if (!isEnabled()) {
			if (isActTalkBackCall) {
				return super.onHoverEvent(event);
			}
			return false;
		}

		// While the button is pressed, hover cannot open popups or send previews.
		if ((button.getDrawStatus() & Attribute.DrawStatus.Pressed.getValue()) != 0) {
			if (isActTalkBackCall) {
				return super.onHoverEvent(event);
			}
			return false;
		}

		checkCancelLivePreview(event);

		switch (action) {
		case MotionEvent.ACTION_HOVER_ENTER:
			switch (button.getContainerType()) {
			case MenuBarRoot:
			case ToolBarRoot:
			case ToolBoxRoot:
			case MenuBar:
			case ToolBar:
			case ToolBox:
			case Popup:
			case ContextMenu:
				// The frame listener decides whether hovering opens a popup; when it does, the
				// popup is remembered so keys and hover exit can act on it.
				if (button.getFrameListener() != null&& 
						button.getFrameListener().showPopupByHover(button,button,
								button.isPopupOpened())) {
					setPopupOpened(true);

					Popup popup = button.getFrameListener().getLastPopup(
							button);
					if (popup != null) {
						popup.initFocusedLinkNoItemFocus();
						focusedPopup = popup;
					}
					updateView(UpdaterFlag.All.ordinal());
				}
				break;
			}

			// 대응 : 라이브 프리뷰
			sendLivePreview();
			break;

		case MotionEvent.ACTION_HOVER_EXIT:
			if (focusedPopup != null) {
				switch (button.getContainerType()) {
				case MenuBar:
				case ToolBar:
				case ToolBox:
				case Popup:
				case ContextMenu:
					if (button.getFrameListener() != null) {
						float rawX = event.getRawX();
						float rawY = event.getRawY();

						// A raw position of (0,0) is treated as no pointer position: the popup is
						// forgotten but left open.
						if (rawX == 0 && rawY == 0) {
							initFocusedPopup(false);
							break;
						}

						int x = (int) rawX;
						int y = (int) rawY;
						
						int[] tmp = new int[2];
						focusedPopup.getLocationOnScreen(tmp);
						Rect popupRect = new Rect(tmp[0], tmp[1], tmp[0]
								+ focusedPopup.getMeasuredWidth(), tmp[1]
								+ focusedPopup.getMeasuredHeight());

						// The popup is closed only when the pointer leaves for a place outside
						// both the popup and this button, for example not when moving into the
						// popup itself.
						if (!popupRect.contains(x, y)) {
							tmp = new int[2];
							button.getLocationOnScreen(tmp);
							Rect buttonRect = new Rect(tmp[0], tmp[1], tmp[0]
									+ button.getMeasuredWidth(), tmp[1]
									+ button.getMeasuredHeight());
							if (!buttonRect.contains(x, y)) {
								initFocusedPopup(true);
							}
						}
					}
					break;
				}
			}

			button.invalidateView();
			break;
		}

		// 마우스 이벤트 처리 여부에 대한 플래그 리턴
		if (isActTalkBackCall) {
			return super.onHoverEvent(event);
		}
		return false;
	}

	/**
	 * Marks the long press so the next touch up on a toggle does not flip it. Returns true,
	 * consuming the press, only when it shows an enabled tooltip; auto-repeat buttons never show
	 * one.
	 */
	@Override
	public boolean onLongClick(View view) {
		setLongPressState(true);

		if (tooltip == null) {
			return false;
		}

		if (longPress) {
			return false;
		}

		if (tooltip.isEnable()) {
			tooltip.onLongClick(view);
			return true;
		}

		return false;
	}

	/**
	 * Stores the action so drawing matches, then lets the stock Button handle the event.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		this.setState(action);
		return super.onTouchEvent(event);
	}

	/**
	 * Returning false lets Android call onTouchEvent afterwards. The hit region is recomputed from
	 * fresh skin rectangles on every event, so a touch up is classified by where the finger
	 * lifted.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		Button button = (Button) v;
		int action = event.getAction();
		button.setState(action);
		button.invalidateView();

		// A disabled button consumes the touch, so onTouchEvent and the stock click and long-click
		// handling do not run.
		if (!v.isEnabled()) {
			return true;
		}

		checkCancelLivePreview(event);

		this.setHitTestType(HitTestType.None);

		skin.setButtonRects(button);

		int x = (int) event.getX();
		int y = (int) event.getY();

		// x, y 가 속한 영역에 따라 Button.HitTestType 상태를 변경한다.
		if (button.getCommandRect().contains(x, y))
		{
			this.setHitTestType(HitTestType.CommandRect);
		}
		else if (button.getLinkRect().contains(x, y))
		{
			this.setHitTestType(HitTestType.LinkRect);
		}		
		else
		{
			this.setHitTestType(HitTestType.None);
		}

		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			onTouchDownEvent(button);
		}
		break;
		case MotionEvent.ACTION_UP: {
			onTouchUpEvent(button);
		}
		break;
		// A cancelled gesture stops auto-repeat, and for root bars and workspace items it closes
		// any popup they opened.
		case MotionEvent.ACTION_CANCEL: {
			if (getTimeHandler().hasMessages(MESSAGE_TIMER_HANDLE)) {
				getTimeHandler().removeMessages(MESSAGE_TIMER_HANDLE);
			}

			// container types whose opened popup is closed on cancel
			switch (getContainerType()) {
			case MenuBarRoot:
			case ToolBoxRoot:
			case ToolBarRoot:
			case WorkspaceItem:
				if (isPopupOpened()) {
					getFrameListener().closePopup();
				}
				break;
			}

		}
		break;
		}

		return false;
	}

	/**
	 * Refuses accessibility clicks by returning false without performing them; other actions use
	 * the default handling.
	 */
	@Override
	public boolean performAccessibilityAction(int action, Bundle arguments) {
		if (action == AccessibilityNodeInfo.ACTION_CLICK) {
			return false;
		}
			return super.performAccessibilityAction(action, arguments); 
	}

	/**
	 * Test-and-set on the static lock, so false means some button, possibly another one, is still
	 * busy with an action.
	 */
	public synchronized boolean enterCriticalSection() {

		if (isLocked()) {
			return false;
		}

		this.setLocked(true);
		return true;
	}

	/**
	 * Unlocks from a new thread once popupState is no longer 0, that is after onShowPopup or
	 * onDismissPopup. The thread loops without sleeping until then.
	 */
	public synchronized void leaveCriticalSection() {
		new Thread(new Runnable() {
			public void run() {
				while (true) {
					if (popupState == 0) {
						continue;
					}
					break;
				}
				setLocked(false);
			}
		}).start();
	}

	/**
	 * Unlocks from a new thread after the delay. The touch handlers pass 400, so taps on any
	 * button within 400 ms after an action are ignored.
	 */
	public synchronized void leaveCriticalSection(final long delayMillis) {
		new Thread(new Runnable() {
			public void run() {

				try {
					Thread.sleep(delayMillis);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				setLocked(false);
			}
		}).start();
	}

	@Override
	public IMnemonic getMnemonic() {
		return this.mnemonic;
	}

	@Override
	public void setMnemonic(IMnemonic mnemonic) {
		this.mnemonic = mnemonic;
	}

	/**
	 * Adds the mnemonic only when it exists and the button is enabled and visible.
	 */
	@Override
	public void getMnemonicList(List<IMnemonic> list) {
		if (this.mnemonic == null) {
			return;
		} else if (this.getControlEnabled() == false) {
			return;
		} else if (this.getControlVisible() != View.VISIBLE) {
			return;
		}

		list.add(this.mnemonic);
	}

	/**
	 * Takes keyboard focus first, which also passes up the parent chain. On the menu bar root, a
	 * toolbox link switches toolboxes and a Combo button opens its popup. Elsewhere, a TwoPart
	 * button opens its popup unless one is already showing, and all other types act as Enter.
	 */
	@Override
	public void doMnemonic() {
		if (this.getFrameListener() == null) {
			return;
		}

		this.touchedKeyboardFocus(this.focusedPopup, true);

		if (this.getContainerType() == Attribute.ContainerType.MenuBarRoot)
			if (this.getToolBoxLink() != null) {
				this.getFrameListener().changeToolBox(this);
			} else {
				boolean boShowPopup = getButtonType() == Button.ButtonType.Combo;

				if (boShowPopup) {
					if (getLink() == null) {
						return;
					} else if (this.getFrameListener().showPopup(this, this)) {
						this.setPopupOpened(true);

						Popup popup = getFrameListener().getLastPopup(this);

						if (popup != null) {
							popup.initFocusedLinkNoItemFocus();
							focusedPopup = popup;
						}

						this.touchedKeyboardFocus(focusedPopup, true);
						this.setFocus(true);
						this.updateView(UpdaterFlag.All.ordinal());
					}
				}
			}
		else
			do { // Nested Function
				boolean boPopupOpen = false;
				boolean boShowPopup = false;

				if (this.getButtonType() == Button.ButtonType.TwoPart) {
					if (this.focusedPopup != null) {
						// A remembered popup that is still showing is left alone instead of
						// opening a second one.
						boPopupOpen = this.focusedPopup.isShowing();
					} else if (this.isPopupOpened()) {
						this.focusedPopup = this.getFrameListener()
								.getLastPopup(this);
						if (this.focusedPopup == null) {
							this.setPopupOpened(false);
						} else {
							boPopupOpen = true;
						}
					}
					boShowPopup = !boPopupOpen;
				} else {
					keyboardProc(IKeyboardSupport.KeyType.Enter);
					break;
				}

				if (!boShowPopup) {
					break;
				} else if (this.getFrameListener() == null) {
					break;
				} else if (this.getLink() == null) {
					break;
				}

				this.setPopupOpened(true);
				this.updateView(UpdaterFlag.All.ordinal());
				this.invalidateView();
				this.focusedPopup = this.getFrameListener()
						.showPopupByKeyboard(this, this);
				return;
			} while (false);
	}

	/**
	 * The popup counts as the focused child only while this button holds keyboard focus.
	 */
	@Override
	public IView getFocusedView() {
		return focus ? this.focusedPopup : null;
	}

	/**
	 * A null return means the key was not handled here. Otherwise the result is the control that
	 * handled it or should take focus. An open popup sees most keys first, boMouseProc acts like a
	 * click, and boMouseUp opens the link popup or forwards the key to the one already open.
	 */
	@Override
	public Object keyboardProc(IKeyboardSupport.KeyType type) {
		boolean boMouseProc = false;
		boolean boMouseUp = false;
		boolean boPopupOpen = false;
		Object result = null; // 대응 : 리턴값

		switch (type) {
		case Init:
			if (this.focusedPopup != null) {
				result = this.focusedPopup.keyboardProc(type);
				this.initFocusedPopup(true);
			}

			this.setKeyboardFocus(false);
			break;

		case Up:
			switch (this.getContainerType()) {
			case MenuBar:
			case ToolBar:
			case ToolBox:
			case Popup:
			case ContextMenu:
				// When the popup cannot move any further, it returns null. It is then reset with
				// Init and closed, and the Init result goes back.
				if (this.focusedPopup != null) {
					result = this.focusedPopup.keyboardProc(type);
					if (result == null) {
						result = this.focusedPopup
								.keyboardProc(IKeyboardSupport.KeyType.Init);
						this.initFocusedPopup(true);
					}
				}
				break;

			case MenuBarRoot:
			case ToolBarRoot:
			case ToolBoxRoot:
			case WorkspaceItem:
			case Dialog:
			case StatusBar:
				boMouseUp = true;
				break;
			}
			break;

		case Down:
			switch (this.getContainerType()) {
			case MenuBar:
			case ToolBar:
			case ToolBox:
			case Popup:
			case ContextMenu:
				if (this.focusedPopup != null) {
					result = this.focusedPopup.keyboardProc(type);
					if (result == null) {
						result = this.focusedPopup
								.keyboardProc(IKeyboardSupport.KeyType.Init);
						this.initFocusedPopup(true);
					}
				}
				break;

			case ToolBarRoot:
			case ToolBoxRoot:
				if (this.focusedPopup == null) {
					boMouseUp = true;
				} else {
					result = this.focusedPopup.keyboardProc(type);
					if (result == null) {
						result = this.focusedPopup
								.keyboardProc(IKeyboardSupport.KeyType.Init);
						this.initFocusedPopup(true);
					}
				}
				break;

			case MenuBarRoot:
			case WorkspaceItem:
			case Dialog:
			case StatusBar:
				boMouseUp = true;
				break;
			}
			break;

		case Tab:
		case ShiftTab:
			break;

		case Left:
			switch (this.getContainerType()) {
			case ToolBarRoot:
			case ToolBoxRoot:
			case MenuBar:
			case ToolBar:
			case ToolBox:
			case Popup:
			case ContextMenu:
				if (this.focusedPopup != null) {
					result = this.focusedPopup.keyboardProc(type);
					if (result == null) {
						// On Left the popup is closed and this button is returned, so focus comes
						// back to it.
						this.focusedPopup
								.keyboardProc(IKeyboardSupport.KeyType.Init);
						this.initFocusedPopup(true);
						result = this;
					}
				}
				break;
			case Dialog:
				if (this.focusedPopup != null) {
					boMouseUp = true;
				}
				break;
			case MenuBarRoot:
				if (this.focusedPopup != null) {
					if (this.focusedPopup.isKeyboardFocused()) {
						result = this.focusedPopup.keyboardProc(type);
					}
				}
				break;
			}
			break;

		case Esc:
			if (this.focusedPopup != null) {
				Object popupResult = this.focusedPopup.keyboardProc(type);
				this.initFocusedPopup(true);

				// Inside a dialog, Esc returns this button, so focus stays on it instead of
				// following the popup's result.
				if (this.getContainerType() == Attribute.ContainerType.Dialog) {
					result = this;
				} else {
					result = popupResult;
				}

				break;
			}

			switch (this.getContainerType()) {
			case MenuBarRoot:
			case ToolBarRoot:
			case ToolBoxRoot:
			case MenuBar:
			case ToolBar:
			case ToolBox:
			case DialogButton:
				return null;
			}
			break;

		case Right:
			switch (this.getContainerType()) {
			case MenuBar:
			case ToolBar:
			case ToolBox:
			case Popup:
			case ContextMenu:
				if (this.focusedPopup != null) {
					// An open popup with no attached top control counts as the last level. Right
					// then closes it and opens this button's link popup.
					boolean boLastButton = this.focusedPopup
							.getAttachedTopControl() == null;
					if (boLastButton && this.getLink() != null) {
						result = this.focusedPopup
								.keyboardProc(IKeyboardSupport.KeyType.Init);
						this.initFocusedPopup(true);
						boMouseUp = true;
					} else {
						return this.focusedPopup.keyboardProc(type);
					}
				} else if (this.getContainerType() != Attribute.ContainerType.ToolBox
						&& this.getContainerType() != Attribute.ContainerType.ToolBar) {
					boMouseUp = true;
				} else {
					result = this;
					boMouseUp = true;
				}
				break;

			case Dialog:
				if (this.focusedPopup != null) {
					boMouseUp = true;
				}
				break;

			case MenuBarRoot:
				if (this.focusedPopup != null) {
					if (this.focusedPopup.isKeyboardFocused()) {
						result = this.focusedPopup.keyboardProc(type);
					}
				}
				break;

			case ToolBoxRoot:
				if (this.focusedPopup != null) {
					result = this.focusedPopup.keyboardProc(type);
				}
				break;

			case ToolBarRoot:
				if (this.focusedPopup != null) {
					result = this.focusedPopup.keyboardProc(type);
				}
				break;
			}

			break;

		case Enter:
		case Space:
			switch (this.getContainerType()) {
			case MenuBarRoot:
				// If the popup does not handle Enter, the menu-bar-root button is treated as
				// tapped on its command rectangle.
				if (this.focusedPopup != null) {
					result = this.focusedPopup.keyboardProc(type);

					if (result == null) {
						this.setHitTestType(HitTestType.CommandRect);

						this.onTouchUpEvent(this);

						result = this;
					}
				} else {
					this.setHitTestType(HitTestType.CommandRect);

					this.onTouchUpEvent(this);

					result = this;
				}
				break;

			case ToolBarRoot:
			case ToolBoxRoot:
			case MenuBar:
			case ToolBar:
			case ToolBox:
			case Popup:
			case ContextMenu:
				if (this.getButtonType() == Button.ButtonType.TwoPart
						&& this.focusedPopup != null) {
					result = this.focusedPopup.keyboardProc(type);
				}
				if (result == null) {
					boMouseProc = true;
				}
				break;

			case Dialog:
				if (this.focusedPopup != null) {
					this.focusedPopup.keyboardProc(type);
					this.initFocusedPopup(true);
					return this;
				}
				boMouseProc = true;
				break;
			case DialogButton:
				boMouseProc = true;
				break;
			}
			break;

		case F10:
			switch (this.getContainerType()) {
			case MenuBarRoot:
				boMouseUp = true;
				break;
			}
			break;

		default:
			return null;
		}

		// A click through the keyboard. A disabled button only closes its popup. A toggle flips
		// first. Then a non-empty command runs doActor, a link opens its popup via boMouseUp, and
		// anything else calls performClick.
		if (boMouseProc) {
			if (!this.getControlEnabled()) {
				this.initFocusedPopup(true);
			} else {
				if (this.getToggle()) {
					// Toggle 속성 대응
					if (this.getChecked()) {
						this.setChecked(false);
					} else {
						this.setChecked(true);
					}
				}

				if (this.getControlListener() != null
						&& this.getCommand() != null
						&& this.getCommand().compareTo("") != 0) {
					this.getControlListener().doActor(this.getCommand(), this);
					this.invalidateView();
					result = this;
				} else if (this.getFrameListener() != null
						&& this.getLink() != null) {
					boMouseUp = true;
				} else {
					this.performClick();
					result = this;
				}
			}
		}

		// An open popup, found either through focusedPopup or the frame listener's last popup for
		// this button, gets the key. Otherwise the link popup is opened and gets the same key. A
		// null popup from showPopupByKeyboard returns null.
		if (boMouseUp) {
			if (this.focusedPopup != null) {
				boPopupOpen = this.focusedPopup.isShowing();
			} else if (this.isPopupOpened()) {
				this.focusedPopup = this.getFrameListener()
						.getLastPopup(this);
				if (this.focusedPopup == null) {
					this.setPopupOpened(false);
				} else {
					boPopupOpen = true;
				}
			}

			if (boPopupOpen) {
				this.focusedPopup.keyboardProc(type);
			} else if (this.getFrameListener() == null) {
				return result;
			} else if (this.getLink() == null) {
				return result;
			} else {
				this.setPopupOpened(true);
				this.updateView(UpdaterFlag.All.ordinal());
				this.invalidateView();
				this.focusedPopup = this.getFrameListener()
						.showPopupByKeyboard(this, this);
				
				if(this.focusedPopup == null) {
					return null;
				}

				result = this.focusedPopup.keyboardProc(type);
				return result != null ? result : this;
			}

			result = this;
			return result;
		}
		return result;
	}

	@Override
	public boolean getKeyboardFocus() {
		return focus;
	}

	@Override
	public void setKeyboardFocus(boolean focus) {
		this.setFocus(focus);
	}

	/**
	 * Gaining focus tells the parent chain, so each ancestor can track its focused child. Losing
	 * focus clears the popup's focus and forgets it without closing it.
	 */
	@Override
	public void touchedKeyboardFocus(IView obj, boolean boFocus) {
		this.setKeyboardFocus(boFocus);
		if (boFocus) {

			if (this.parent != null) {
				this.parent.touchedKeyboardFocus(this, true);
			}
		} else {
			if (this.focusedPopup != null) {
				this.focusedPopup.touchedKeyboardFocus(null, false);
				this.initFocusedPopup(false);
			}
		}
	}

	/**
	 * Pending repeat messages are removed before the listeners are dropped, so a queued tick
	 * cannot run on a destroyed button. Clearing the static lock frees it for every button.
	 */
	@Override
	public void destroy() {
		this.parent = null;

		if (timeHandler != null) {
			timeHandler.removeCallbacksAndMessages(null);
			timeHandler = null;
		}

		if (tooltip != null) {
			tooltip.destroy();
			tooltip = null;
		}

		if (bitmap != null) {
			bitmap = null;
		}

		if (disableBitmap != null) {
			disableBitmap = null;
		}

		if (selectedBitmap != null) {
			selectedBitmap = null;
		}

		if (pressedBitmap != null) {
			pressedBitmap = null;
		}

		if (toolBoxLink != null) {
			toolBoxLink.destroy();
			toolBoxLink = null;
		}

		if (link != null) {
			link.destroy();
			link = null;
		}

		if (textSplitInfo != null) {
			textSplitInfo.destroy();
			textSplitInfo = null;
		}

		if (childElements != null) {
			childElements.destroy();
			childElements = null;
		}

		skin = null;
		controlListener = null;
		frameListener = null;

		caption = null;

		shortCut = null;

		commandRect = null;
		linkRect = null;

		cachedMinSize = null;

		command = null;
		updater = null;

		ownerDraw = null;
		islocked = false;

		if (mnemonic != null) {
			mnemonic.destroy();
			mnemonic = null;
		}

		setOnClickListener(null);
		setOnTouchListener(null);
		setOnLongClickListener(null);
		setOnButtonTouchedListener(null);
	}

	/**
	 * Checks itself first, then materializes pending children so the links exist, then searches
	 * the link before the toolbox link.
	 */
	@Override
	public IView findById(int controlId) {
		IView control = null;

		// 대응 : 자신 찾기
		if (this.getViewId() == controlId) {
			return this;
		}

		// 대응 : 자식들 찾기
		this.createChildElements();
		if (this.link != null && (control = this.link.findById(controlId)) != null) {
			return control;
		} else if ((this.toolBoxLink != null && (control = this.toolBoxLink
				.findById(controlId)) != null)) {
			return control;
		}
		return null;
	}

	public View getView() {
		return this;
	}

	@Override
	public void invalidateView() {
		this.invalidate();
	}

	/**
	 * Does nothing without an updater; the repaint follows the update.
	 */
	@Override
	public void updateView(int flag) {
		if (this.getUpdater() != null) {
			this.getUpdater().updateView(this, flag);
			this.invalidateView();
		}
	}

	// IPopupListener
	@Override
	public synchronized void onCreatePopup() {
		popupState = 0;
	}

	/**
	 * The popup is already closing, so it is only forgotten (false) rather than closed again.
	 */
	@Override
	public synchronized void onDismissPopup() {
		popupState = 2;
		initFocusedPopup(false);
		if (this.buttonPopupListener != null) {
			this.buttonPopupListener.onPopupDismiss();
		}
	}

	@Override
	public synchronized void onShowPopup() {
		popupState = 1;
	}

	/**
	 * False for both null and "" captions.
	 */
	public boolean hasText() {
		return (this.getCaption() == null || this.getCaption().length() == 0) ? false
				: true;
	}

	/**
	 * May reload by id through getBitmap, so it can load an image as a side effect.
	 */
	public boolean hasBitmap() {
		return this.getBitmap() != null;
	}

	public int getBitmapWidth() {
		if (this.getBitmap() != null) {
			return this.getBitmap().getWidth();
		}
		return 0;
	}

	public int getBitmapHeight() {
		if (this.getBitmap() != null) {
			return this.getBitmap().getHeight();
		}
		return 0;
	}

	public boolean hasPopup() {
		return false;
	}

	public boolean hasLink() {
		return this.getLink() == null ? false : true;
	}

	public boolean hasCommand() {
		return (this.getCommand() == null || this.getCommand().length() == 0) ? false
				: true;
	}	

	/**
	 * Outside ToolBoxRoot, a null or hidden caption gives width 0. ToolBoxRoot always asks the
	 * skin for a split, except in simple-UI landscape, where it measures one line. With split
	 * widths 80 and 60 the width is 80. Height is always the font size, never measured.
	 */
	private void setTextBoundsByCaption() {

		if (this.getContainerType() != Attribute.ContainerType.ToolBoxRoot
				&& (this.getCaption() == null || this.getVisibleCaption() == false)) {
			this.setTextBoundsWidth(0);
			this.setTextBoundsHeight(this.skin.getButtonFontSize(this));
			return;
		}

		Rect rect = new Rect();

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setTextSize(this.skin.getButtonFontSize(this));

		boolean useSplit = false;
		if (this.getContainerType() == Attribute.ContainerType.ToolBoxRoot) {
			this.skin.setButtonTextSplitInfo(this);
			useSplit = true;

			if (skin.isSimpleUI()) {
				int orientation = this.getViewContext().getResources().getConfiguration().orientation;
				if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
					useSplit = false;
				}
			}
		}

		if (useSplit) {
			this.setTextBoundsWidth(Math.max(
					this.getTextSplitInfo().textBoundsWidthLine1,
					this.getTextSplitInfo().textBoundsWidthLine2));
			this.setTextBoundsHeight(this.skin.getButtonFontSize(this));
		} else {
			if (this.getCaption() != null) {
				paint.getTextBounds(this.getCaption(), 0,
						this.getCaption().length(), rect);
			}
	
			this.setTextBoundsWidth(rect.width());
			this.setTextBoundsHeight(this.skin.getButtonFontSize(this));
		}
	}

	/**
	 * Needs a non-null shortcut; setShortCut only calls this in that case.
	 */
	private void setShortCutBoundsWidthByCaption() {

		Rect rect = new Rect();

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setTextSize(this.skin.getButtonFontSize(this));
		paint.getTextBounds(this.getShortCut(), 0, this.getShortCut().length(),
				rect);

		this.setShortCutBoundsWidth(rect.width());
	}

	/**
	 * Returns the live rectangle objects themselves; when nothing was hit it returns a new empty
	 * rectangle.
	 */
	public Rect getClickedRect() {
		if (this.getHitTestType() == HitTestType.CommandRect) {
			return commandRect;
		} else if (this.getHitTestType() == HitTestType.LinkRect) {
			return linkRect;
		}

		Rect r = new Rect();
		r.set(0, 0, 0, 0);
		return r;
	}

	/**
	 * Combines bit flags from the state, hit test and flags. A TwoPart button pressed on its link
	 * with its popup open gives Pressed, LinkPressed, PopupOpened and TwoPartPopupOpened together.
	 * ACTION_MOVE counts as pressed and HOVER_MOVE as hover.
	 */
	public int getDrawStatus() {
		int status = Attribute.DrawStatus.Normal.getValue();

		if (!this.isEnabled()) {
			status |= Attribute.DrawStatus.Disabled.getValue();
		}

		if (this.getState() == MotionEvent.ACTION_DOWN
				|| this.getState() == MotionEvent.ACTION_MOVE) {
			status |= Attribute.DrawStatus.Pressed.getValue();

			if (this.getButtonType() == ButtonType.TwoPart) {
				if (this.getHitTestType() == HitTestType.LinkRect) {
					status |= Attribute.DrawStatus.LinkPressed.getValue();
				} else if (this.getHitTestType() == HitTestType.CommandRect) {
					status |= Attribute.DrawStatus.CommandPressed.getValue();
				} else {
					status |= Attribute.DrawStatus.Normal.getValue();
				}
			}
		}

		if (this.getState() == MotionEvent.ACTION_HOVER_ENTER
				|| this.getState() == MotionEvent.ACTION_HOVER_MOVE) {
			status |= Attribute.DrawStatus.Hover.getValue();

			if (this.getButtonType() == ButtonType.TwoPart) {
				if (this.getHitTestType() == HitTestType.LinkRect) {
					status |= Attribute.DrawStatus.LinkHovered.getValue();
				} else if (this.getHitTestType() == HitTestType.CommandRect) {
					status |= Attribute.DrawStatus.CommandHovered.getValue();
				} else {
					status |= Attribute.DrawStatus.Normal.getValue();
				}
			}
		}

		if (this.hasFocus()) {
			status |= Attribute.DrawStatus.Focus.getValue();
		}

		if (this.isPopupOpened()) {
			status |= Attribute.DrawStatus.PopupOpened.getValue();

			if (this.getButtonType() == ButtonType.TwoPart) {
				status |= Attribute.DrawStatus.TwoPartPopupOpened.getValue();
			}
		}

		if (this.getToggle() && this.getChecked()) {
			status |= Attribute.DrawStatus.Selected.getValue();
		}

		// Menu-bar root item panels also draw as selected when their Android view is selected.
		if (this.getContainerType() == Attribute.ContainerType.MenuBarRootItemPanel
				&& this.isSelected()) {
			status |= Attribute.DrawStatus.Selected.getValue();
		}

		return status;
	}

	/**
	 * Phone-style context menus never show shortcuts.
	 */
	public boolean isShowShortCut() {
		if(this.getShortCut() == null) {
			return false;
		}

		if(this.getSkin().getContextMenuType()==Attribute.ContextMenuType.Phone) {
			return false;
		}
		
		return true;
	}	
	
	/**
	 * AT_MOST and UNSPECIFIED both return the skin's minimum width and ignore the size in the
	 * spec; only EXACTLY takes the given size.
	 */
	protected int measureWidth(int measureSpec) {

		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		switch (specMode) {
		case MeasureSpec.AT_MOST: {
			result = getMinSize().getWidth();
		}
			break;

		case MeasureSpec.UNSPECIFIED: {
			result = getMinSize().getWidth();
		}
			break;

		case MeasureSpec.EXACTLY: {
			result = specSize;
		}
			break;
		}
		return result;
	}

	/**
	 * Same rules as measureWidth, applied to the minimum height.
	 */
	protected int measureHeight(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		switch (specMode) {
		case MeasureSpec.AT_MOST:
			result = getMinSize().getHeight();
			break;
		case MeasureSpec.UNSPECIFIED:
			result = getMinSize().getHeight();
			break;
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		}

		return result;
	}

	/**
	 * Runs first in the constructor, so every other setup step sees these defaults.
	 */
	private void setDefaultStatus() {
		state = MotionEvent.ACTION_UP;
		buttonType = ButtonType.Flat;
		hitTestType = HitTestType.None;
		expanderDirection = ExpanderDirection.Down;
		toggle = false;
		checked = false;
		visibleBorder = true;
		visibleCaption = true;
		visibleImage = true;
		parent = null;
		popupState = 0;
		tooltip = null;
		bitmapId = -1;
		bitmap = null;
		disableBitmap = null;
		selectedBitmapId = -1;
		selectedBitmap = null;
		pressedBitmapId = -1;
		pressedBitmap = null;
		rtlCaptionId = -1;
		shortCut = null;
		focus = false;
		longPress = false;
		longPressState = false;
		actorExecuted = false;
		timeHandler = null;
		occurenceTouchSoundEffect = true;
		vertAlign = Attribute.VertAlign.Top.getValue();
		horizAlign = Attribute.HorizAlign.Left.getValue();
		closePopupByActor = Attribute.ClosePopupByActor.All;
		doNotCareRtlLayout = false;
		needReloadRtlImage = false;
		popupState = 0;
		orientation = 0;
		focusedPopup = null;
		fixImageSizeSmall = false;
	}

	private void setDefaultSize() {
		controlWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
		controlHeight = LinearLayout.LayoutParams.WRAP_CONTENT;

		// Uses relative padding, so start and end follow the layout direction.
		setControlPadding(0, 0, 0, 0);
	}

	private void setDefaultVisibility() {
		this.setVisibility(android.view.View.VISIBLE);
	}

	public void setTextSplitInfo(String captionLine1, String captionLine2) {
		this.setTextSplitInfo(new TextSplitInfo(captionLine1, captionLine2));
	}

	private void initLayoutParams() {
		this.setLayoutParams(new LinearLayout.LayoutParams(controlWidth,
				controlHeight));
	}

	private void connectOnListener() {
		this.setOnClickListener(this);
		this.setOnTouchListener(this);
		this.setOnLongClickListener(this);
	}

	/**
	 * Assumes MarginLayoutParams, which the LinearLayout.LayoutParams from initLayoutParams
	 * satisfy.
	 */
	private ViewGroup.MarginLayoutParams getMargin() {
		return (ViewGroup.MarginLayoutParams) this.getLayoutParams();
	}

	/**
	 * Despite the parameter name, this is a gate: the tooltip is enabled only when it is true and
	 * the button has a bitmap and text with its caption hidden. For example, an icon-only "Save"
	 * button gets a "Save" tooltip. Otherwise an existing tooltip is disabled but kept.
	 */
	protected void setToolTip(boolean visibleImage) {

		if (visibleImage == true && this.hasBitmap() == true
				&& this.hasText() == true && this.getVisibleCaption() == false) {
			if (this.tooltip == null) {
				this.tooltip = new ToolTip(this, false);
			}
			this.tooltip.setCaption(this.getCaption());
			this.tooltip.setEnable(true);
		} else {
			if (this.tooltip != null) {
				this.tooltip.setEnable(false);
			}
		}
	}

	// 라이브 프리뷰
	private void sendLivePreview() {
		Button item = null;

		IFrameListener liFrameListener = getFrameListener();
		if (liFrameListener != null) {
			item = this;
		}

		liFrameListener = getFrameListener();
		if (item != null && liFrameListener != null) {
			LivePreviewData livePreview = new LivePreviewData();
			livePreview.setLivePreviewData(
					item,
					LivePreviewData.State.ButtonHoverItem,
					LivePreviewData.MakeParam(0, 0), 0L);
			liFrameListener.onPreview(livePreview);
		}
	}

	/**
	 * Sends LivePreviewExit only when the frame listener reports live preview as enabled.
	 */
	private void cancelLivePreview() {

		Button item = null;

		IFrameListener liFrameListener = getFrameListener();
		if (liFrameListener != null && getFrameListener().getLivePreviewEnabled()) {
			item = this;
		}

		liFrameListener = getFrameListener();
		if (item != null && liFrameListener != null) {
			LivePreviewData livePreview = new LivePreviewData();
			livePreview.setLivePreviewData(item,
					LivePreviewData.State.LivePreviewExit, 0L, 0L);
			liFrameListener.onPreview(livePreview);
		}
	}

	/**
	 * Hover exit and cancel always end the preview. Down and move end it only when the event point
	 * falls outside the range from getLeft() to getRight() and getTop() to getBottom().
	 */
	private void checkCancelLivePreview(MotionEvent event) {

		int x = (int) event.getX();
		int y = (int) event.getY();

		if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			cancelLivePreview();
			return;
		} else if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			if (x < this.getLeft() || x > this.getRight()
					|| y < this.getTop() || y > this.getBottom()) {
				cancelLivePreview();
			}
		}
	}

	//대응 : 열려진 팝업 삭제
	private void initFocusedPopup(boolean delete) {

		if (focusedPopup == null) {
			return;
		}

		if (delete && frameListener != null) {
			frameListener.closePopup(focusedPopup);
		}

		this.focusedPopup = null;
	}

	/**
	 * Walks up the parents to the nearest Dialog; when none is found the loop ends with view set
	 * to null, so null comes back.
	 */
	private IView getRootParentView() {
		IView view = this.getParentView();

		for (; view != null; view = view.getParentView()) {
			if (view instanceof Dialog) {
				return view;
			}
		}
		return view;
	}

	/**
	 * Runs only for taps on the link rectangle, under the shared lock. Three outcomes: in a dialog
	 * whose edit field has the soft keyboard up, only focus moves; a navigation link asks for
	 * workspace navigation; otherwise a popup opens. Every path that took the lock releases it
	 * after 400 ms.
	 */
	protected void onTouchUpButtonLinkRect(Button button) {

		if (this.getHitTestType() != HitTestType.LinkRect) {
			return;
		}

		if (this.enterCriticalSection() == false) {
			return;
		}
		
		if (this.getLink() == null) {			
			leaveCriticalSection(400);
			return;
		}

		if (this.getUpdater() != null) {
			if (button.getContainerType() == Attribute.ContainerType.Popup
					|| button.getContainerType() == Attribute.ContainerType.ToolBoxRoot
					|| button.getContainerType() == Attribute.ContainerType.ToolBarRoot
					|| button.getContainerType() == Attribute.ContainerType.StatusBar
					|| button.getContainerType() == Attribute.ContainerType.MenuBar
					|| button.getContainerType() == Attribute.ContainerType.ToolBox
					|| button.getContainerType() == Attribute.ContainerType.ToolBar
					|| button.getContainerType() == Attribute.ContainerType.ContextMenu) {
				if (this.isOccurenceTouchSoundEffect()) {
					// Tab 대응 : 사운드
					button.playSoundEffect(android.view.SoundEffectConstants.CLICK);
				}
			}
		}

		IView view = this.getRootParentView();

		Dialog dialog = null;
		if (view instanceof Dialog) {
			dialog = (Dialog) view;
		}

		//대응 : 소프트 키보드 팝업 오픈
		if (dialog != null && dialog.getFocusedEdit() != null
				&& this.getFrameListener() != null
				&& this.getFrameListener().isShownSoftKeyboard()) {
			// 대응 : 키보드로 제어
			button.touchedKeyboardFocus(button, true);
			this.initFocusedPopup(false);
		}

		else if (this.getLink().getNavigation()) {
			// Falls back to the button caption when the link has no navigation caption.
			String caption = this.getLink().getNavigationCaption();

			if (caption == null || caption.isEmpty()) {
				caption = this.getCaption();
			}

			this.getFrameListener().requestWorkspaceNavigation(this, this.getLink(), caption);
		}

		// 대응 : 일반 팝업
		else {

			if (this.getFrameListener().showPopup(button, this) == true) {
				this.setPopupOpened(true);
				// Submenus tell their parent popup which button opened them; menu-bar roots have
				// no parent popup.
				if (button.getContainerType() != Attribute.ContainerType.MenuBarRoot) {
					Popup leftPopup = this.getFrameListener()
							.getParentPopup(button);
					if (leftPopup != null) {
						leftPopup.setFocusedControl(button);
					}
				}

				Popup popup = this.getFrameListener().getLastPopup(button);

				if (popup != null) {
					popup.initFocusedLinkNoItemFocus();

					focusedPopup = popup;
				}
				// Tab 대응 : 마지막 열린 팝업에게 포커스 설정
				button.touchedKeyboardFocus(focusedPopup, true);
				updateView(UpdaterFlag.All.ordinal());
			}
		}

		leaveCriticalSection(400);
	}

	/**
	 * A link-rectangle tap goes to the link handler. A command tap tries, in order, a toolbox
	 * switch, the disabled check, a workspace change and the file menu; any of these ends the tap.
	 * Only then does doActor run under the lock.
	 */
	private void onTouchUpMenuBarRootButton(Button button) {

		if (this.getHitTestType() == HitTestType.LinkRect) {
			onTouchUpButtonLinkRect(button);
			return;
		}

		if (this.getHitTestType() != HitTestType.CommandRect) {
			return;
		}

		if (this.getToolBoxLink() != null) {
			this.getFrameListener().changeToolBox(button);
			return;
		} else if (button.getControlEnabled() == false) {
			return;
		} else if (this.getFrameListener().changeWorkspace(button, true) != -1) {
			return;
		} else if (this.getFrameListener().checkFileMenu(button)) {
			return;
		}

		if (this.getCommand() == null) {
			return;
		}

		if (this.getCommand().compareTo("") == 0) {
			return;
		}

		if (this.enterCriticalSection() == false) {
			return;
		}

		// Tab 대응 : 마지막 선택된 버튼에게 포커스 설정
		touchedKeyboardFocus(this.selfObject, true);

		this.getControlListener().doActor(this.getCommand(), button);

		leaveCriticalSection(400);
	}

	/**
	 * Menu-bar root buttons and their item panels use their own path. Toggles do not flip when the
	 * tap ends a long press. The click sound depends on the container, and the list of containers
	 * differs by whether an updater is set.
	 */
	private void onTouchUpButton(Button button) {

		if (this.getContainerType() == Attribute.ContainerType.MenuBarRoot || this.getContainerType() == Attribute.ContainerType.MenuBarRootItemPanel) {
			onTouchUpMenuBarRootButton(button);
			return;
		}

		if (this.getHitTestType() == HitTestType.None) {
			return;
		}

		if (this.getHitTestType() == HitTestType.LinkRect) {
			onTouchUpButtonLinkRect(button);
			return;
		}

		if (this.enterCriticalSection() == false) {
			return;
		}

		// 대응 : 토글
		if (this.getToggle() == true) {
			if (isLongPressState()) {
				setLongPressState(false);
			} else {
				if (this.getChecked() == true) {
					this.setChecked(false);
				} else {
					this.setChecked(true);
				}
			}			
		}

		// Tab 대응 : 마지막 선택된 버튼에게 포커스 설정
		button.touchedKeyboardFocus(this.selfObject, true);

		// Without a control listener the lock is still released, so later taps keep working.
		if (this.getControlListener() == null) {
			leaveCriticalSection(400);
			return;
		}

		if (this.getUpdater() == null) {
			if (button.getContainerType() == Attribute.ContainerType.Popup
					|| button.getContainerType() == Attribute.ContainerType.MenuBar
					|| button.getContainerType() == Attribute.ContainerType.ToolBox
					|| button.getContainerType() == Attribute.ContainerType.ToolBar
					|| button.getContainerType() == Attribute.ContainerType.ContextMenu) {
				if (this.isOccurenceTouchSoundEffect()) {
					// Tab 대응 : 사운드
					button.playSoundEffect(android.view.SoundEffectConstants.CLICK);
				}
			}

		} else {
			if (button.getContainerType() == Attribute.ContainerType.Popup
					|| button.getContainerType() == Attribute.ContainerType.ToolBoxRoot
					|| button.getContainerType() == Attribute.ContainerType.ToolBarRoot
					|| button.getContainerType() == Attribute.ContainerType.StatusBar
					|| button.getContainerType() == Attribute.ContainerType.MenuBar
					|| button.getContainerType() == Attribute.ContainerType.ToolBox
					|| button.getContainerType() == Attribute.ContainerType.ToolBar
					|| button.getContainerType() == Attribute.ContainerType.ContextMenu) {
				if (this.isOccurenceTouchSoundEffect()) {
					// Tab 대응 : 사운드
					button.playSoundEffect(android.view.SoundEffectConstants.CLICK);
				}
			}
		}

		this.getControlListener().doActor(this.getCommand(), button);

		leaveCriticalSection(400);
	}

	/**
	 * Auto-repeat starts only when longPress is on and the finger came down on the command
	 * rectangle.
	 */
	private void onTouchDownEvent(Button button) {

		if (this.isLongPress() && this.getHitTestType() == HitTestType.CommandRect) {
			getTimeHandler().sendEmptyMessageDelayed(MESSAGE_TIMER_HANDLE,
					TIMER_TOUCHDOWN_DEFEAT);
		}

		// 대응 : 라이브 프리뷰
		this.sendLivePreview();
	}

	/**
	 * The before and after listener calls bracket the action, which only runs when a frame
	 * listener is set. If the repeat timer was still pending on release, it is stopped and
	 * actorExecuted is cleared.
	 */
	private void onTouchUpEvent(Button button) {
		// 대응 : 라이브 프리뷰
		this.cancelLivePreview();

		if (this.touchedButtonListener != null) {
			this.touchedButtonListener.onBeforeTouchedButton();
		}

		if (this.getFrameListener() != null) {
			onTouchUpButton(button);
		}

		if (this.touchedButtonListener != null) {
			this.touchedButtonListener.onAfterTouchedButton();
		}

		if (getTimeHandler().hasMessages(MESSAGE_TIMER_HANDLE)) {
			getTimeHandler().removeMessages(MESSAGE_TIMER_HANDLE);
			this.actorExecuted = false;
		}

		this.setHitTestType(HitTestType.None);

		this.invalidateView();
	}

	/**
	 * Intentionally empty; actions run from onTouch and keyboardProc.
	 */
	@Override
	public void onClick(View view) {
	}

	public enum HitTestType {
		None, CommandRect, LinkRect
	}

	public interface OnButtonPopupListener {
		void onPopupDismiss();
	}

	public interface OnTouchedButtonListener {
		void onBeforeTouchedButton();

		void onAfterTouchedButton();
	}

	/**
	 * Inner class tied to its Button. The widths are filled in by setTextSplitInfo, not by the
	 * constructor.
	 */
	public class TextSplitInfo {
		String line1;
		String line2;
		int textBoundsWidthLine1;
		int textBoundsWidthLine2;

		TextSplitInfo(String line1, String line2) {
			this.line1 = line1;
			this.line2 = line2;
		}

		public String getLine1() {
			return this.line1;
		}

		public String getLine2() {
			return this.line2;
		}

		public int getTextBoundsWidthLine1() {
			return this.textBoundsWidthLine1;
		}

		public int getTextBoundsWidthLine2() {
			return this.textBoundsWidthLine2;
		}

		public void destroy() {
			this.line1 = null;
			this.line2 = null;
		}
	}

	/**
	 * Assigned by setLink; TwoPart buttons have separate command and link hit regions.
	 */
	public enum ButtonType {
		Flat, Combo, TwoPart
	}

	public enum ExpanderDirection {
		None, Right, Left, Up, Down, RightDown,
	}
	
	/**
	 * Shrinks only images larger than the skin's head image size in either dimension. With a limit
	 * of 48, a 64x32 image is scaled down and a 40x40 image is left as is.
	 */
	private Bitmap scaleBitmapToSmallSize(Bitmap bitmap) {
		if (isFixImageSizeSmall()) {

			int imageSize = getSkin().getSize(SizeInfo.Type.ListInListContainerHeadImageSize); 
			getSkin().getSize(SizeInfo.Type.ListInListContainerHeadButtonSize);

			if (bitmap != null) {
				if ((bitmap.getWidth() > imageSize) || (bitmap.getHeight() > imageSize)) {
					bitmap = DisplayUtil.getScaledBitmapToSmallSize(bitmap);
				}
			}
		}
		
		return bitmap;
	}

	public void setFixImageSizeSmall(boolean fixSmall) {
		this.fixImageSizeSmall = fixSmall;
	}

	public boolean isFixImageSizeSmall() {
		return fixImageSizeSmall;
	}
	
	/**
	 * Runs the long-press auto-repeat. Each tick schedules the next one before calling doActor,
	 * and a disabled button stops the chain and is reset to not pressed.
	 */
	class TimeHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case MESSAGE_TIMER_HANDLE:
				if (selfObject.isEnabled()) {
					sendEmptyMessageDelayed(MESSAGE_TIMER_HANDLE,
							TIMER_PRESSED_INTERVAL);
					touchedKeyboardFocus(selfObject, true);
					getControlListener().doActor(getCommand(), selfObject);
					actorExecuted = true;
				} else {
					selfObject.setHitTestType(HitTestType.None);
					selfObject.setState(MotionEvent.ACTION_UP);
					removeMessages(MESSAGE_TIMER_HANDLE);
				}
			}
		}
	}
}
