package com.lordedor.androidpc.common.control.skin;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.view.View;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Attribute.ContextMenuType;
import com.lordedor.androidpc.common.control.data.Attribute.UIType;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.SizeInfo.Type;
import com.lordedor.androidpc.common.control.util.ControlExpandUtil;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.utils.ThemeUtils;

public class Skin implements ISkin {
	
	public IDrawElement getDrawElement() {
		return drawElement;
	}

	private static final String UI_TYPE_KEY		= "FrameUIType";
	private static final String UI_TYPE_KEY_DEX	= "FrameUITypeDeX";
	
	private Context	context					= null;
	private IDrawElement drawElement		= null;

	private Attribute.UIType uiType			= null;
	private Attribute.UIType newUIType		= null;
	private boolean isCreatedDeX			= false;

	private Attribute.ContextMenuType contextMenuType = null;

	boolean touchMode = false;
	SizeInfo sizeInfo = null;
	IColorInfo colorInfo = null;
	IBitmapInfo bitmapInfo = null;
	
	private int orientation = 0;
	
	public Skin(Context context, IDrawElement drawElement, IColorInfo colorInfo, IBitmapInfo bitmapInfo) {
		this.context = context;
		
		setUIType();
		setSizeInfo();
		
		if( colorInfo == null ) {
			if( isAPCUI() ) {
				colorInfo = new ColorInfo();
			}
			else {
				colorInfo = new ColorInfoHnc2015();
			}	
		}
		
		if( bitmapInfo == null ) {
			bitmapInfo = new BitmapInfo(context);
		}
		
		this.colorInfo = colorInfo;
		this.bitmapInfo = bitmapInfo;
		
		this.drawElement = drawElement;
		this.drawElement.setTouchMode(touchMode);
		this.drawElement.setSizeInfo(this.sizeInfo);
		this.drawElement.setColorInfo(this.colorInfo);
		this.drawElement.setBitmapInfo(this.bitmapInfo);
		
		LayoutDirectionUtil.setCurrentSystemLayoutDirection(context);

		// Records whether the skin was built in DeX mode. isUITypeChanged() compares this with the
		// current mode to see that the skin no longer matches the display.
		this.isCreatedDeX = DisplayUtil.isDeXMode(context);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#destroy()
	 */
	public void destroy() {
		DebugLog.d("Control", "Skin::destroy call !!!");
		
		if(drawElement != null) {
			drawElement.destroy();
			drawElement = null;
		}
		
		sizeInfo = null;
		
		if(colorInfo != null) {
			colorInfo.destroy();
			colorInfo = null;
		}
		
		if(bitmapInfo != null) {
			bitmapInfo.destroy();
			bitmapInfo = null;
		}
		
		uiType = null;
		newUIType = null;

		contextMenuType = null;
		context = null;

		BitmapUtil.destroy();
		DisplayUtil.destroy();
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#onTrimMemoryUiHidden()
	 */
	public void onTrimMemoryUiHidden() {
		if(drawElement != null) {
			drawElement.onTrimMemoryUiHidden();
		}
		
		if(bitmapInfo != null) {
			bitmapInfo.onTrimMemoryUiHidden();
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getBitmapInfo()
	 */
	public IBitmapInfo getBitmapInfo() {
		return bitmapInfo;
	}
	
	public boolean isPhoneUI() {
		return getUIType() == Attribute.UIType.Phone100;
	}

	public boolean isSimpleUI() {
		return getUIType() == Attribute.UIType.Simple100
				|| getUIType() == Attribute.UIType.Simple115
				|| getUIType() == Attribute.UIType.Simple130;
	}

	private boolean isPhoneTabletUI() {
		return getUIType() == Attribute.UIType.Phone100
				|| getUIType() == Attribute.UIType.TabletNew;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getUIType()
	 */
	public Attribute.UIType getUIType() {
		if (uiType == null) {
			setUIType();
		}
		return uiType;
	}
	
	/**
	 * A stored preference wins. Otherwise the type comes from screen density and size class.
	 * Displays at 2.0 density or more map Medium to a larger scale than lower densities do. Touch
	 * themes get the Simple types and the rest get APC.
	 */
	private void setUIType() {
		uiType = getUIPreferences();
		if (uiType != null) {
			return;
		}

		try {
			if (DisplayUtil.getDensity(context) >= 2.0F) {
				switch (DisplayUtil.getDeviceScreenKind(context)) {
					case XLarge:
						uiType = ThemeUtils.isTouchTheme() ?
								Attribute.UIType.Simple100 : Attribute.UIType.APC100;
						break;
					case Large:
						uiType = ThemeUtils.isTouchTheme() ?
								Attribute.UIType.Simple115 : Attribute.UIType.APC115;
						break;
					case Medium:
						if(DisplayUtil.isHighDpi(context))
							uiType = ThemeUtils.isTouchTheme() ?
									Attribute.UIType.Simple130 : Attribute.UIType.APC130;
						else
							uiType = ThemeUtils.isTouchTheme() ?
									Attribute.UIType.Simple115 : Attribute.UIType.APC115;
						break;
					case Small:
						uiType = Attribute.UIType.TabletNew;
						break;
					case XSmall:
						uiType = Attribute.UIType.Phone100;
						break;
					default:
						uiType = ThemeUtils.isTouchTheme() ?
								Attribute.UIType.Simple100 : Attribute.UIType.APC100;
						break;
				}
			} else {
				switch (DisplayUtil.getDeviceScreenKind(context)) {
					case XLarge:
					case Large:
						uiType = ThemeUtils.isTouchTheme() ?
								Attribute.UIType.Simple100 : Attribute.UIType.APC100;
						break;
					case Medium:
					case Small:
						uiType = Attribute.UIType.TabletNew;
						break;
					case XSmall:
						uiType = Attribute.UIType.Phone100;
						break;
					default:
						uiType = ThemeUtils.isTouchTheme() ?
								Attribute.UIType.Simple100 : Attribute.UIType.APC100;
						break;
				}
			}
			} catch (Exception e) {
				DebugLog.d("Skin", "setUIType Exception ::" + e.getMessage());
				uiType = Attribute.UIType.Simple100;
			}

		// Touch mode is switched on for every size class except XLarge. It is never switched off
		// here, so an earlier true value stays.
		if (DisplayUtil.getDeviceScreenKind(context) != Attribute.FrameSize.XLarge)
			setTouchMode(true);
	}

	/**
	 * A null context gives no preference, and detection runs instead. Unknown stored names also
	 * come back as null through toUIType(String).
	 */
	private Attribute.UIType getUIPreferences() {
		if (context == null)
			return null;

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

		// DeX and normal mode keep separate stored types, so a choice made in one mode never
		// affects the other.
		String keyName = UI_TYPE_KEY;
		if (DisplayUtil.isDeXMode(context))
			keyName = UI_TYPE_KEY_DEX;
		return toUIType(pref.getString(keyName, null));
	}

	/**
	 * Writes only the pending newUIType, under the key for the current mode. uiType itself is not
	 * changed, so the new type takes effect only when a skin is built again. Until then
	 * isUITypeChanged() returns true.
	 */
	private void setUIPreferences() {
		if (newUIType == null)
			return;

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor prefEditor = pref.edit();

		if (DisplayUtil.isDeXMode(context))
			prefEditor.putString(UI_TYPE_KEY_DEX, newUIType.toString());
		else
			prefEditor.putString(UI_TYPE_KEY, newUIType.toString());
		// commit() writes synchronously, so the value is stored before this method returns.
		prefEditor.commit();
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getUITypeIndex(java.lang.String)
	 */
	public int getUITypeIndex(String uiTypeName) {
		UIType[] buf = Attribute.UIType.values();
		
		for(int i=0; i<buf.length; i++) {
			if(uiTypeName.equals(buf[i].toString())) {
				return i;
			}
		}
		return -1;
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getCurrentUITypeIndex()
	 */
	public int getCurrentUITypeIndex() {
		return getUITypeIndex(getUIType().toString());
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getUITypeList()
	 */
	public Attribute.UIType[] getUITypeList() {
		return Attribute.UIType.values();
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#changeUIType(int)
	 */
	public void changeUIType(int _idx) {
		// An index outside the enum gives null, and setUIPreferences() then writes nothing.
		this.newUIType = toUIType(_idx);
		setUIPreferences();
	}

	/**
	 * Swaps APC and Simple at the same scale, for example APC115 to Simple115. Phone100 and
	 * TabletNew have no counterpart and go to Simple100. The change is stored for the next skin,
	 * not applied now.
	 */
	public void changeTheme() {
		switch (getUIType()) {
			case APC100:
				this.newUIType = Attribute.UIType.Simple100;
				break;
			case APC115:
				this.newUIType = Attribute.UIType.Simple115;
				break;
			case APC130:
				this.newUIType = Attribute.UIType.Simple130;
				break;
			case Simple100:
				this.newUIType = Attribute.UIType.APC100;
				break;
			case Simple115:
				this.newUIType = Attribute.UIType.APC115;
				break;
			case Simple130:
				this.newUIType = Attribute.UIType.APC130;
				break;
			default:
				this.newUIType = Attribute.UIType.Simple100;
				break;
		}

		setUIPreferences();
	}

	public boolean isUITypeChanged() {
		if (newUIType != null)
			return true;

		return isCreatedDeX != DisplayUtil.isDeXMode(context);
	}

	private UIType toUIType(String uiTypeName) {
		if(uiTypeName == null) {
			return null;
		}

		Attribute.UIType uiType = null;
		if(uiTypeName.equals("APC130")) {
			uiType = Attribute.UIType.APC130;
		}
		else if(uiTypeName.equals("APC115")) {
			uiType = Attribute.UIType.APC115;
		}
		else if(uiTypeName.equals("APC100")) {
			uiType = Attribute.UIType.APC100;
		}
		else if(uiTypeName.equals("Simple100")) {
			uiType = Attribute.UIType.Simple100;
		}
		else if(uiTypeName.equals("Simple115")) {
			uiType = Attribute.UIType.Simple115;
		}
		else if(uiTypeName.equals("Simple130")) {
			uiType = Attribute.UIType.Simple130;
		}
		else if(uiTypeName.equals("TabletNew")) {
			uiType = Attribute.UIType.TabletNew;
		}
		else if(uiTypeName.equals("Phone100")) {
			uiType = Attribute.UIType.Phone100;
		}
		return uiType;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#toUIType(int)
	 */
	public Attribute.UIType toUIType(int _idx) {
		Attribute.UIType[] list = getUITypeList();
		
		for (Attribute.UIType uiEnum : list) {
			if (uiEnum.ordinal() == _idx)
				return list[_idx];
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#isHnc2015()
	 */
	public boolean isHnc2015() {
		return isPhoneTabletUI() || isSimpleUI();
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#isHnc2015Workspace(com.lordedor.androidpc.common.control.IControl)
	 */
	public boolean isHnc2015Workspace(IControl control) {
		if( !isPhoneTabletUI() && !isSimpleUI() )
			return false;
		
		Attribute.ContainerType type = control.getContainerType();
		return type == Attribute.ContainerType.WorkspaceItem || type == Attribute.ContainerType.WorkspaceNavigate;
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getContextMenuType()
	 */
	public Attribute.ContextMenuType getContextMenuType() {
		// Cached on first use and never recomputed, even if the UI type changes later.
		if( contextMenuType == null ) {
			contextMenuType = isPhoneUI() ? ContextMenuType.Phone : ContextMenuType.APC;
		}
		return contextMenuType;
	}

	private int getMenubarChildRangeHeight() {
		return getSize(Type.MenuBarChildRangeHeight);
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getMenuPanelDefaultMinHeight()
	 */
	public int getMenuPanelDefaultMinHeight() {
		return getSize(Type.MenuBarPaddingTop) + getMenubarChildRangeHeight() + getSize(Type.MenuBarPaddingBottom);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getMenuBarDefaultMinHeight()
	 */
	public int getMenuBarDefaultMinHeight() {
		// Phone and tablet use the smaller of the two title heights. Simple uses only the title
		// bar height, and APC adds the menu bar child row to it.
		return isPhoneTabletUI() ?
				Math.min(getSize(Type.TitleBarRagnePhoneLandscapeHeight), getSize(Type.TitleBarRangeHeight))
				: isSimpleUI() ? getTitleBarRangeHeight() :  getMenubarChildRangeHeight() + getTitleBarRangeHeight();
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getToolBarDefaultMinHeight()
	 */
	public int getToolBarDefaultMinHeight() {
		// The small icon size is a float and is rounded here, so the summed height can differ by
		// one pixel from the unrounded total.
		return getSize(Type.ToolBarPaddingTop)
				+ getSize(Type.ToolBarChildPaddingTop)
				+ getSize(Type.ToolBarChildMarginTop)
				+ Math.round(getSmallImageMapItemSize())
				+ getSize(Type.ToolBarChildMarginBottom)
				+ getSize(Type.ToolBarChildPaddingBottom)
				+ getSize(Type.ToolBarPaddingBottom);
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getToolBoxDefaultMinHeight()
	 */
	public int getToolBoxDefaultMinHeight() {
		return getSize(Type.ToolBoxPaddingTop)
				+ getSize(Type.ToolBoxChildIconRangeHeight)
				+ getSize(Type.ToolBoxChildTextRangeHeight)
				+ getSize(Type.ToolBoxPaddingBottom);
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getStatusBarDefaultMinHeight()
	 */
	public int getStatusBarDefaultMinHeight() {
		return getSize(Type.StatusBarPaddingTop)
				+ getSize(Type.StatusBarBorderSize)
				+ getSize(Type.StatusBarChildPaddingTop)
				+ getSize(Type.StatusBarChildMarginTop)
				+ Math.round(getSmallImageMapItemSize())
				+ getSize(Type.StatusBarChildMarginBottom)
				+ getSize(Type.StatusBarChildPaddingBottom)
				+ getSize(Type.StatusBarPaddingBottom);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getWorkspaceDefaultMinWidth()
	 */
	public int getWorkspaceDefaultMinWidth() {
		return getWorkspaceSelectButtonDefaultSize().getWidth()
						+ getWorkspaceTabPaddingRight();
	}
	
	public boolean isAPCUI() {
		return 	getUIType() == Attribute.UIType.APC100
		|| getUIType() == Attribute.UIType.APC115
		|| getUIType() == Attribute.UIType.APC130;
	}

	public boolean isTabletNewUI() {
		return getUIType() == Attribute.UIType.TabletNew;
	}
	
	/**
	 * First a square of the expander size is aligned inside the view, then the bitmap is centered
	 * in that square. A bitmap smaller than the square gets an even margin, and a larger one a
	 * negative offset. The result is then mirrored for the layout direction.
	 */
	private Rect getWorkspaceItemNavigationExpanderRect(View view) {
		final Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
		final int size = getSize(Type.WorkspaceItemNavigationExpanderSize);
		Point lt = AlignUtil.align(rect, size, size, 2, 1);
		int w = bitmapInfo.getWorkspaceNavigationExpanderBitmap().getWidth();
		int h = bitmapInfo.getWorkspaceNavigationExpanderBitmap().getHeight();
		int dx = AlignUtil.getStartForCenter(size, w);
		int dy = AlignUtil.getStartForCenter(size, h);
		rect.left = lt.getX() + dx;
		rect.right = rect.left + w;
		rect.top = lt.getY() + dy;
		rect.bottom = rect.top + h;
		
		return applyLayoutDirection(rect, view.getWidth(), view.getHeight());
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getSmallImageMapItemSize()
	 */
	public float getSmallImageMapItemSize() {
		return sizeInfo.getImageMap(SizeInfo.Type.SmallImageMapItemSize);
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getLargeImageMapItemSize()
	 */
	public float getLargeImageMapItemSize() {
		return sizeInfo.getImageMap(SizeInfo.Type.LargeImageMapItemSize);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#setTouchMode(boolean)
	 */
	public void setTouchMode(boolean touchMode) {
		this.touchMode = touchMode;
		if(drawElement != null) {
			drawElement.setTouchMode(this.touchMode);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#isTouchMode()
	 */
	public boolean isTouchMode() {
		return this.touchMode;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#setOrientation(int)
	 */
	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}
	
	private int getOrientation() {
		return this.orientation;
	}
	
	private boolean isLandspace() {
		return getOrientation() == Configuration.ORIENTATION_LANDSCAPE;
	}
	
	private boolean isPortrait() {
		return getOrientation() == Configuration.ORIENTATION_PORTRAIT;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getSize(com.lordedor.androidpc.common.control.skin.SizeInfo.Type)
	 */
	public int getSize(SizeInfo.Type type) {
		// Every size depends on the current touch mode, so values read before a setTouchMode()
		// call can become stale.
		return getSizeInfo().get(type, touchMode);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getColorInfo()
	 */
	public IColorInfo getColorInfo() {
		return this.colorInfo;
	}

	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getCaptionIconBitmap()
	 */
	public Bitmap getCaptionIconBitmap() {
		Bitmap bitmap = bitmapInfo.getCaptionIconBitmap();
		return bitmap;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getLogoIconBitmap()
	 */
	public Bitmap getLogoIconBitmap() {
		Bitmap bitmap = bitmapInfo.getLogoIconSimpleUIBitmap();
		return bitmap;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lordedor.androidpc.common.control.skin.ISkin#getTitleBarRangeHeight()
	 */
	public int getTitleBarRangeHeight() {
		if(isPhoneTabletUI()) {
			return getSize(Type.TitleBarRagnePhoneLandscapeHeight);
		} else {
			return getSize(Type.TitleBarRangeHeight);
		}
	}

	public void initDrawMenuBar(MenuBar menuBar) {

		menuBar.getItemPanel().setControlPadding(
			getSize(Type.MenuBarMenuPaddingLeft), getSize(Type.MenuBarMenuPaddingTop),
			getSize(Type.MenuBarMenuPaddingRight), getSize(Type.MenuBarMenuPaddingBottom));
	}

	/**
	 * The padding is applied again on every draw so that it follows any change in touch mode since
	 * initDrawMenuBar().
	 */
	public void drawMenuBar(MenuBar menuBar, Canvas canvas) {
		menuBar.getItemPanel().setControlPadding(
				getSize(Type.MenuBarMenuPaddingLeft), getSize(Type.MenuBarMenuPaddingTop),
				getSize(Type.MenuBarMenuPaddingRight), getSize(Type.MenuBarMenuPaddingBottom));

		// Pooled rect: every getRect() here is matched by releaseRect(), and the rect must not be
		// kept after release.
		Rect rect = RectObjectPool.getRect(0, 0, menuBar.getWidth(), menuBar.getHeight());
		switch (getUIType()) {
		case APC100:
		case APC115:
		case APC130:
			drawElement.fillFrameMenuBackground(rect, canvas);
			drawElement.drawFrameMenuBarBorder(rect, canvas);
			break;
		case Simple100:
		case Simple115:
		case Simple130:
			drawElement.fillFrameMenuBackgroundSimple(rect, canvas);
			drawElement.drawFrameMenuBarBorder(rect, canvas);
			break;
		case Phone100:
		case TabletNew:
			drawElement.fillFrameMenuBackgroundPhone(rect, canvas);
			drawElement.drawFrameMenuBarBorder(rect, canvas);
			break;
		default:
			drawElement.fillFrameMenuBackground(rect, canvas);
			drawElement.drawFrameMenuBarBorder(rect, canvas);
			break;
		}
		RectObjectPool.releaseRect(rect);
	}

	public void drawMenuBarCaption(MenuBar menuBar, LinearPanel defaultControl, Canvas canvas) {
		Rect rect = RectObjectPool.getRect();
		// Only phone and tablet UIs draw a caption. The pooled rect is still released on every
		// path.
		if(isPhoneTabletUI() && menuBar.isShowTitleCaption()) {
			rect.top = 0;
			rect.bottom = defaultControl.getHeight();
			if(menuBar.hasCaptionText()) {
				int captionTextSize = getSize(SizeInfo.Type.TitleFontSize);
				rect.left = 0;
				// The width comes from the full caption, not the cropped one.
				rect.right = drawElement.getTextBoundSize(menuBar.getCaptionText(), null, captionTextSize, true).getWidth();
				String captionText = ControlExpandUtil.getCroppedCaption(defaultControl.getWidth(), captionTextSize, menuBar.getCaptionText(), getTypeface());
				// A null result is taken as meaning no cropping was needed, so the full caption is
				// drawn and the cropped flag is cleared.
				if(captionText == null) {
					captionText = menuBar.getCaptionText();
					menuBar.setCroppedText(false);
				} else {
					menuBar.setCroppedText(true);
				}
				drawElement.drawFrameTitleText(captionText, false, captionTextSize, applyLayoutDirection(rect, defaultControl.getWidth(), defaultControl.getHeight()),
						getTypeface(), canvas);
			}
		}
		RectObjectPool.releaseRect(rect);
	}

	public void drawMenuBarToolBoxFoldButtonSimpleUI(Button button, float ratio, Canvas canvas, boolean isFaceRight) {
		Rect rect = RectObjectPool.getRect(0, 0, button.getWidth(), button.getHeight());
		drawElement.drawToolBoxFoldSimpleUIButton(rect, ratio, isFaceRight, button.getDrawStatus(), canvas);
		RectObjectPool.releaseRect(rect);
	}

	public void drawMenuBarToolBoxFoldButton(Button button, float ratio, Canvas canvas, boolean isFaceRight) {
		Rect rect = RectObjectPool.getRect(0, 0, button.getWidth(), button.getHeight());
		drawElement.drawToolBoxFoldButton(rect, ratio, isFaceRight, button.getDrawStatus(), canvas);
		RectObjectPool.releaseRect(rect);
	}

	public void drawMenuBarExpandLayout(LinearPanel expandLayout, Canvas canvas) {
		Rect rect = RectObjectPool.getRect();
		rect.set(0, 0, expandLayout.getWidth(), expandLayout.getHeight());
		drawElement.drawActionBarBackground(rect, canvas);
		drawElement.drawActionBarBottomLine(rect, canvas);
		RectObjectPool.releaseRect(rect);
	}

	public Size getMenuBarShowToolBoxButtonSize() {
		Size size = new Size();
		size.setWidth(bitmapInfo.getToolBoxFoldSimpleUIBitmap().getWidth());
		size.setHeight(bitmapInfo.getToolBoxFoldSimpleUIBitmap().getHeight());
		return size;
	}

	public Size getMenuBarFileMenuButtonSize(Button button) {
		// Only phone and tablet UIs show this button. Other types, or a null button, get a zero
		// size.
		if(isPhoneTabletUI() && button != null) {
			setButtonRects(button);
			return getButtonMinSize(button);
		}
		else {
			return new Size(0, 0);
		}
	}

	public Bitmap getMenuBarFileMenuButtonBitmap() {
		return bitmapInfo.getMenuBarFileMenuButtonPhoneBitmap();
	}

	public Bitmap getMenuBarFileMenuButtonSelectedBitmap() {
		return bitmapInfo.getMenuBarFileMenuButtonPhoneSelectedBitmap();
	}

	public int getMenuBarToolBoxFoldButtonMarginEnd() {
		return getSize(SizeInfo.Type.MenuBarToolBoxButtonMarginEnd);
	}

	public int getMenuBarToolBoxFoldButtonMarginBottom() {
		return getSize(SizeInfo.Type.MenuBarToolBoxButtonMarginBottom);
	}

}
