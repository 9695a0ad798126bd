/*
 * Label is a control that shows a caption and/or a bitmap. The skin paints it through the inner
 * TextView subclass LabelImpl, whose onDraw and onMeasure hand the work back to the owning Label.
 * The caption, tooltip and both bitmaps can be set directly or by resource id through the frame
 * listener. Ids are remembered so that changeResource, onChangedDensity and the lazy getters can
 * reload them, and any direct setter resets the id to -1. The skin's minimum size is cached for
 * measuring and dropped whenever the caption or resources change. A tooltip is created lazily and
 * shown on mouse or stylus hover, or on long click, only when the caption is absent, hidden or
 * cropped.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordedor.androidpc.common.control.Control;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport.KeyType;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.TypefaceManager;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.data.Attribute.Type;
import com.lordedor.androidpc.common.control.data.Attribute.UIType;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.skin.Skin;
import com.lordedor.androidpc.common.control.util.ControlExpandUtil;
import com.lordedor.androidpc.common.control.util.DisplayUtil;

public class Label extends Control {
	private String caption = null;
	/**
	 * Set by updateCroppedCaption; hover and long-click handling compare it with the full caption
	 * to decide whether the text is shown truncated.
	 */
	private String croppedCaption = null;
	private boolean cropped = false;
	private ToolTip tooltip = null;
	private Bitmap bitmap = null;
	private Bitmap selectedBitmap = null;
	private Bitmap disableBitmap = null;
	/**
	 * Resource ids at 0 or -1 mean "none": the ById setters ignore ids <= 0, and direct setters
	 * store -1 so later reloads leave their values alone.
	 */
	private int tooltipId = 0;
	private int captionId = 0;
	private int bitmapId = -1;
	private int selectedBitmapId = -1;
	private int textColor = 0xFF000000;
	/**
	 * Becomes true once setTextColor is called and is cleared only through setResetTextColor.
	 */
	private boolean resetTextColor = false;
	private int state = 1;

	private int fontSize;
	private boolean isReLayoutCaption = true;	// 캡션 변경에 따른 레이아웃 변경 여부

	private boolean visibleCaption = true;
	private boolean useLongClick = true;		// 롱클릭 사용 유무
	/**
	 * Filled lazily by getMinSize from the skin and nulled on caption, resource, density or
	 * memory-trim changes, so the next measure pass asks the skin again.
	 */
	private Size cachedMinSize;

	private IControl link = null;

	// font 이미지를 캐시하는 기능을 사용할 것인지
	private boolean fontImageCache = false;
	/**
	 * One dp in pixels, substituted for any negative padding value in setControlPadding.
	 */
	public static final int CAPTION_ANTIALIAS = DisplayUtil.pixelFromDP(1);

	/**
	 * Created lazily by getNativeWidget once a context exists, and nulled again by destroy; most
	 * methods return early while it is null.
	 */
	protected LabelImpl nativeWidget;

	public Label(Context context, ISkin skin) {
		super(context, skin);

		// Without a context the constructor stops here, so no layout params, skin init, text color
		// or font size are applied.
		View w = getNativeWidget();
		if (w == null) {
			return;
		}

		setControlWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getControlWidth(), getControlHeight());
		w.setLayoutParams(lp);

		setControlPadding(0, 0, 0, 0);

		//기본값 설정.
		w.setVisibility(View.VISIBLE);
		w.setSelected(false);

		// Text color and font size are read from the skin after Label_init has run on this label.
		skin.Label_init(this);
		textColor = skin.getColorInfo().getLabelTextColor();
		setFontSizePixcel(skin.getSize(SizeInfo.Type.LabelFontSize));
	}

	public void doMnemonic() {
		this.touchedKeyboardFocus(Label.this, true);
	}

	@Override
	public void touchedKeyboardFocus(IView view, boolean focused) {
		// setKeyboardFocus does nothing in this class, so the call only matters for forwarding:
		// the parent is told only when focus is gained.
		setKeyboardFocus(focused);
		// 포커스를 받으면 부모에게도 알림
		if (focused && getParentView() != null) {
			getParentView().touchedKeyboardFocus(this, focused);
		}
	}

	public void destroy() {
		super.destroy();

		// Bitmap references are only dropped here, while the tooltip and linked control are
		// destroyed as well.
		caption = null;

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
		cachedMinSize = null;
		if (link != null) {
			link.destroy();
			link = null;
		}
		// Listeners are cleared before LabelImpl.destroy cuts its owner link; after that, onDraw
		// and the hover handler return early because the owner is null.
		if (nativeWidget != null) {
			this.setOnClickListener(null);
			this.setOnTouchListener(null);
			this.setOnHoverListener(null);
			this.setOnLongClickListener(null);
			nativeWidget.destroy();
			nativeWidget = null;
		}
	}

	@Override
	public IView findById(int id) {
		// A label has no children, so only its own id can match.
		if (getViewId() == id) {
			return this;
		}
		createChildElements();
		return null;
	}

	/**
	 * Strings are reloaded from the stored ids; a caption set directly has captionId -1, which
	 * setCaptionById ignores, so it survives a resource change.
	 */
	public void changeResource() {
		// 컨텍스트가 바뀌면서 캐시가 남아있으면 안됨
		cachedMinSize = null;

		setCaptionById(captionId);
		setToolTipTextById(tooltipId);
		if (getNeedReloadRtlImage()) {
			// The disabled image is derived from the main bitmap, so it is cleared before the
			// bitmaps reload and is regenerated on the next getDisableBitmap.
			disableBitmap = null;
			setBitmapById(bitmapId);
			setSelectedBitmapById(selectedBitmapId);
		}
	}

	/**
	 * Reapplies the skin, reloads bitmaps at the new scale and recomputes the minimum size eagerly
	 * instead of waiting for the next measure.
	 */
	public void onChangedDensity() {
		// 프레임 리스너가 없어 스킨 컨트롤을 만들 수 없음
		if (getSkin() != null){
			getSkin().Label_init(this);
			setFontSizePixcel(getSkin().getSize(SizeInfo.Type.LabelFontSize));
		}
		// 사용 안 하는 디스에이블 비트맵은 제거
		disableBitmap = null;

		setBitmapById(bitmapId);
		setSelectedBitmapById(selectedBitmapId);

		// 폰트도 변경됨
		if(getSkin() != null){
			cachedMinSize = getSkin().Label_getMinSize(this);
		}

		// 툴팁도 같이..
		if (tooltip != null) {
			tooltip.onChangedDensity();
		}

		// Minimums are reset to zero so that the measured size comes only from measureWidth and
		// measureHeight.
		View w = this.getNativeWidget();
		if (w != null) {
			w.setMinimumWidth(0);
			w.setMinimumHeight(0);
		}

	}

	@Override
	public void onTrimMemoryUiHidden() {

		// 캐시된 Size 정보 제거
		cachedMinSize = null;

		// 비활성화된 이미지이므로 활성화되는 소지가 낮음 > 먼져 제거
		if(disableBitmap != null){
			disableBitmap = null;
		}

		//이미지가 리소스ID로 설정된 경우에만 이미지를 제거할 수 있음
		if(bitmapId>0 && bitmap != null){
			bitmap = null;
		}

		if(selectedBitmapId>0 && selectedBitmap != null){
			selectedBitmap = null;
		}
	}

	@Override
	public void setContainerType(ContainerType containerType) {
		super.setContainerType(containerType);

		// APC130 리스트의 경우 텍스트가 아닌 이미지가 설정되는 소지가 있는 데, 그때는 폰트 크기를 일단 14 로 변경함
		if ( getBitmap() != null && containerType == ContainerType.List ) {
			if ( getSkin().getUIType() == UIType.APC130 ) {
				setFontSizeDp(14);
			}
		}

	}

	@Override
	public void setControlEnabled(boolean enabled) {
		super.setControlEnabled(enabled);
		if (tooltip != null) {
			tooltip.setEnable(enabled);
		}
	}

	/*
	 * 음수로 준 패딩은 텍스트 앤티 앨리아싱을 위해 CAPTION_ANTIALIAS 로 대체함
	 * @see com.lordedor.androidpc.common.control.Control#setControlPadding(int, int, int, int)
	 */
	@Override
	public void setControlPadding(int left, int top, int right, int bottom) {
		// For example, (-1, 4, -3, 0) becomes (CAPTION_ANTIALIAS, 4, CAPTION_ANTIALIAS, 0).
		super.setControlPadding(
				left < 0 ? CAPTION_ANTIALIAS : left,
				top < 0 ? CAPTION_ANTIALIAS : top,
				right < 0 ? CAPTION_ANTIALIAS : right,
				bottom < 0 ? CAPTION_ANTIALIAS : bottom);
	}

	@Override
	public View getNativeWidget() {
		// The inner instance keeps a reference to this label both through the enclosing instance
		// and through its owner field.
		if (nativeWidget == null) {
			Context c = getViewContext();
			if (c != null) {
				nativeWidget = this.new LabelImpl(c, this);
			}
		}
		return nativeWidget;
	}

	@Override
	public void draw(Canvas canvas) {
		// Precedence: the owner-draw hook first, then font image caching, then the skin's normal
		// label drawing.
		if (getSkin() == null) {
			return;
		}
		if (canvas == null) {
			return;
		}
		if (getOwnerDraw() != null) {
			getOwnerDraw().paint(Label.this, canvas);
			return;
		}
		if (getFontImageCache()) {
			drawFontImage(canvas);
		} else {
			getSkin().Label_draw(this, canvas);
		}
	}

	// 글자를 비트맵으로 그려 캐시한 뒤 출력
	public void drawFontImage(Canvas canvas) {
		// The first pass renders the caption into an offscreen ARGB bitmap sized to the view and
		// stores it unscaled as the label bitmap. It then hides the caption and registers the
		// image with TypefaceManager under the caption. Later passes find getBitmap non-null and
		// take the plain skin path.
		if (getFontImageCache()
				&& getBitmap() == null) {
			Canvas tmpCanvas = new Canvas();
			Bitmap disCacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
					Bitmap.Config.ARGB_8888);
			tmpCanvas.setBitmap(disCacheBitmap);
			setVisibleCaption(true);
			setTypeface(TypefaceManager.getInstance().getTypeface(getSkin(), getCaption()));
			getSkin().Label_draw(this, tmpCanvas);
			setBitmap(disCacheBitmap, 1.0f);
			// Hiding the caption would normally turn it into a tooltip, but setToolTipText returns
			// early and destroys any tooltip while font image caching is on.
			setVisibleCaption(false);

			TypefaceManager.getInstance().setTypefaceCache(getCaption(), bitmap);
			String tmpCapt = getCaption();
			caption = "TEST";		
			getSkin().Label_draw(this, canvas);
			caption = tmpCapt;
		} else {
			getSkin().Label_draw(this, canvas);
		}
	}

	public void setFrameListener(IFrameListener listener) {
		super.setFrameListener(listener);

		if (getSkin() != null) {
			// Rereads the skin's font size, replacing any size set earlier through
			// setFontSizePixcel or setFontSizeDp.
			setFontSizePixcel(getSkin().getSize(SizeInfo.Type.LabelFontSize));
		}
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		View w = getNativeWidget();
		if (w == null) {
			return;
		}

		// A redraw is requested only for a change from one non-empty text to a different non-empty
		// one, or from null to non-empty. For example, "A" to "B" redraws, while "A" to "" or "A"
		// to null only clears the size cache.
		boolean invalidate = false;
		if (this.caption != null && this.caption.length() > 0 && caption != null && caption.length() > 0) {
			if (this.caption.compareTo(caption) != 0) {
				invalidate = true;
			}
		}
		if (this.caption == null && caption != null && caption.length() > 0) {
			invalidate = true;
		}
		cachedMinSize = null;
		this.caption = caption;
		// Marks the caption as set directly; setCaptionById restores its id after this call
		// returns.
		this.captionId = -1;
		if (this.caption == null) {
			// A null caption returns before the content description is touched, so the previous
			// description stays.
			return;
		}
		// 접근성을 위한 설명 설정
		if (caption != null) {
			w.setContentDescription(caption);
		}
		if ( invalidate ) {
			// When relayout is enabled the label may resize to fit the new text; otherwise it is
			// only repainted at its current size.
			if ( isReLayoutCaption ) {
				w.requestLayout();
			} else {
				invalidateView();
			}
		} 

	}

	public String getCroppedCaption() {
		return croppedCaption;
	}

	public void setCroppedCaption(String croppedCaption) {
		this.croppedCaption = croppedCaption;

		// The full caption becomes the tooltip text, so a truncated label can still show its
		// complete text.
		setToolTipText(caption);
	}

	public boolean isCropped() {
		return cropped;
	}

	public void setCropped(boolean cropped) {
		this.cropped = cropped;
	}

	public int getCaptionId() {
		return captionId;
	}

	public void setCaptionById(int captionId) {

		if(getFrameListener() == null) {
			return;
		}

		//리소스 ID가 올바른 값인 경우에만 설정.
		if(captionId <= 0) {
			return;
		}

		setCaption(getFrameListener().getStringById(getViewContext(), captionId));
		// Assigned after setCaption because setCaption resets captionId to -1.
		this.captionId = captionId;
	}

	public void updateCroppedCaption(int maxWidth, Rect nativeTextBounds){
		// Passes the measured text width and the available width to the utility, then stores the
		// result, which also refreshes the tooltip.
		String newCroppedCaption = ControlExpandUtil.getCroppedCaption(nativeTextBounds.width(), maxWidth,  getCaption(), getTypeface());
		setCroppedCaption(newCroppedCaption);
	}

	public ToolTip getTooltip() {
		return tooltip;
	}

	public String getToolTipText() {
		return tooltip != null ? tooltip.getCaption() : null;
	}

	public void setToolTipText(String caption) {

		// In font-image-cache mode no tooltip is kept, whatever the text.
		if ( getFontImageCache() ) {
			if (tooltip != null) {
				tooltip.destroy();
				tooltip = null;
			}
			return;
		}

		View w = getNativeWidget();
		if (w == null) {
			return;
		}

		if(caption == null) {
			if (tooltip != null) {
				tooltip.destroy();
				tooltip = null;
			}
			return;
		} else if (caption.length() == 0) {
			if (tooltip != null) {
				tooltip.destroy();
				tooltip = null;
			}
			return;
		}

		// Hover and long-click listeners are registered only when the tooltip is first created, so
		// changing useLongClick later does not affect an existing tooltip.
		if (tooltip == null) {
			tooltip = new ToolTip(w, false);
			// getNativeWidget here returns the LabelImpl created for this label.
			LabelImpl impl = (LabelImpl) w;
			setOnHoverListener(impl);
			if ( getUseLongClick() ) {
				setLongClickable(impl);
				setOnLongClickListener(impl);
			}
		}
		tooltip.setCaption(caption);
		// 접근성을 위해 content description 를 설정해줘야 함.
		if (caption != null) {
			w.setContentDescription(caption);
		}
	}

	public void setToolTipTextById(int tooltipId) {

		if (getFrameListener() == null) {
			return;
		}

		if (tooltipId <= 0) {
			return;
		}

		// Unlike the caption setter, setToolTipText does not reset this id, so it is stored first.
		this.tooltipId = tooltipId;
		setToolTipText(getFrameListener().getStringById(getViewContext(), tooltipId));
	}

	public Bitmap getBitmap() {
		// Lazily reloads from bitmapId; with id -1 or no frame listener the result stays null.
		if (bitmap == null) {
			setBitmapById(bitmapId);
		}
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		if (getSkin() == null) {
			return;
		}
		// The skin gives the scale as a percentage, so for example 150 becomes 1.5f.
		setBitmap(bitmap, getSkin().getSize(SizeInfo.Type.BitmapScalePercent) / 100.0f);	// 부동소수로...
	}

	public void setBitmap(Bitmap bitmap, float bitmapScalePercent) {
		if (getSkin() == null) {
			return;
		}

		// At a scale of exactly 1.0 the given instance is kept unchanged.
		if ( bitmapScalePercent != 1.0f ) {
			this.bitmap = DisplayUtil.getScaledBitmap(bitmap, bitmapScalePercent);
		} else {
			this.bitmap = bitmap;
		}

		// Any direct set discards the derived disabled image and forgets the id; setBitmapById
		// stores its id after this returns.
		disableBitmap = null;
		bitmapId = -1;
	}

	public int getBitmapById() {
		return bitmapId;
	}

	public void setBitmapById(int bitmapId) {

		if(getFrameListener() == null) {
			return;
		}

		//리소스 ID가 올바른 값인 경우에만 설정.
		if(bitmapId <= 0) {
			return;
		}

		setBitmap(getFrameListener().getBitmapById(getViewContext(), bitmapId));
		this.bitmapId = bitmapId;
	}

	public Bitmap getDisableBitmap() {
		if (disableBitmap == null) {
			// Built from getBitmap, which may reload the resource, and cached until the main
			// bitmap changes or memory is trimmed.
			disableBitmap = Skin.BitmapUtil.getDisableBitmap(getBitmap());
		}
		return disableBitmap;
	}

	public Bitmap getSelectedBitmap() {
		if (selectedBitmap == null) {
			setSelectedBitmapById(selectedBitmapId);
		}
		return selectedBitmap;
	}

	/**
	 * 선택 이미지 설정 (스킨의 이미지 스케일 적용)
	 * @param bitmap
	 */
	public void setSelectedBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			// The skin scale is always applied here, even at 100 percent, unlike setBitmap.
			selectedBitmap = DisplayUtil.getScaledBitmap(bitmap, getSkin().getSize(SizeInfo.Type.BitmapScalePercent) / 100.0f);
		}
		else {
			selectedBitmap = null;
		}
		selectedBitmapId = -1;
	}

	public int getSelectedBitmapById() {
		return selectedBitmapId;
	}

	public void setSelectedBitmapById(int selectedBitmapId) {
		if(getFrameListener() == null) {
			return;
		}

		//리소스 ID가 올바른 값인 경우에만 설정.
		if(selectedBitmapId <= 0) {
			return;
		}

		// 비트맵 상대 크기 조정
		float bitmapScalePercent = getSkin().getSize(SizeInfo.Type.BitmapScalePercent) / 100.0f;

		// Scaling is done inline rather than through setSelectedBitmap, which would reset
		// selectedBitmapId to -1.
		selectedBitmap = DisplayUtil.getScaledBitmap(getFrameListener().getBitmapById(getViewContext(), selectedBitmapId), bitmapScalePercent);
		this.selectedBitmapId = selectedBitmapId;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		resetTextColor = true;
		this.textColor = textColor;
	}

	public boolean isResetTextColor() {
		return resetTextColor;
	}

	protected void setResetTextColor(boolean enabled) {
		resetTextColor = enabled;
	}

	public int getFontSizePixcel() {
		return fontSize;
	}


	public void setFontSizePixcel(int fontSize) {
		this.fontSize = fontSize;
	}

	public int getFontSizeDp() {
		return DisplayUtil.dPFromPixel(fontSize);
	}

	public void setFontSizeDp(int fontSizeDp) {
		this.fontSize = DisplayUtil.pixelFromDP(fontSizeDp);
	}

	public Typeface getTypeface() {
		View w = getNativeWidget();
		if (w == null) {
			return Typeface.DEFAULT;
		}
		// The native widget is the LabelImpl, a TextView, so its typeface is the one the label
		// reports.
		return ((TextView) w).getTypeface();
	}

	public void setTypeface(Typeface typeface) {
		View w = getNativeWidget();
		if (w == null) {
			return;
		}
		((TextView) w).setTypeface(typeface);
	}

	public void setTypeface(Typeface typeface, int style) {
		View w = getNativeWidget();
		if (w == null) {
			return;
		}
		((TextView) w).setTypeface(typeface, style);
	}

	public boolean getUseLongClick() {
		return useLongClick;
	}

	public void setUseLongClick(boolean enabled) {
		this.useLongClick = enabled;
	}

	/**
	 * This sets the layout gravity, meaning the label's position inside its parent LinearLayout,
	 * not its text alignment; it relies on the LinearLayout.LayoutParams set in the constructor.
	 */
	public void setGravity(int gravity) {
		View w = getNativeWidget();
		if (w == null) {
			return;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)w.getLayoutParams();
		lp.gravity = gravity;
		w.setLayoutParams(lp);
	}

	/**
	 * The TextView acts only as a host view: painting and sizing are done by the owner Label and
	 * its skin.
	 */
	public class LabelImpl extends TextView implements View.OnHoverListener, View.OnLongClickListener, IControl.IWidget {

		//내부 참조 컨트롤.
		private Label owner;

		public LabelImpl(Context context, Label label) {
			super(context);
			owner = label;
		}

		public Label getOwner() {
			return owner;
		}

		public void destroy() {
			owner = null;
		}

		/**
		 * super.onDraw is never called, so TextView's own text rendering does not happen.
		 */
		protected void onDraw(Canvas canvas) {
			Label label = getOwner();
			if (label == null) {
				return;
			}
			label.draw(canvas);
		}

		/**
		 * Falls back to normal TextView measuring when the label is detached or has no skin;
		 * otherwise the skin margin is applied before measuring.
		 */
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			Label label = getOwner();
			if (label == null) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				return;
			}
			ISkin skin = label.getSkin();
			if (skin == null) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				return;
			}

			skin.Label_setMargin(label);

			int widthSize = label.measureWidth(widthMeasureSpec);
			int heightSize = label.measureHeight(heightMeasureSpec);

			setMeasuredDimension(widthSize, heightSize);
		}


		public void onHoverChanged(boolean hovered) {
			super.onHoverChanged(hovered);
		}

		@Override
		public boolean onHover(View v, MotionEvent event) {
			Label label = getOwner();
			if (label == null) {
				return false;
			}
			IFrameListener fl = label.getFrameListener();
			// When TalkBack is on, hover does not open the tooltip; only hover-exit is still
			// forwarded.
			boolean haveToHandle = fl != null ? fl.isTalkBackEnabled() : false;
			// 캡션이 없거나, 숨겨졌거나, 잘려서 표시될 때만 툴팁 표시
			boolean dontDisplayTooltip = !(label.getTooltip() != null && label.getToolTipText() != null
					&& (label.getCaption() == null || !label.getVisibleCaption()
					|| (label.isCropped() && label.getCroppedCaption() != null && !label.getCaption().equals(label.getCroppedCaption())))
					);
			if ( !dontDisplayTooltip ) {
				boolean handled = true;
				if ( !haveToHandle ) {
					// Only stylus and mouse pointers drive the tooltip; other tool types fall
					// through as unhandled.
					int type = event.getToolType(0);
					if( type == MotionEvent.TOOL_TYPE_STYLUS ) {  // S pen input
						owner.getTooltip().onHover(v, event);
					} else if( type == MotionEvent.TOOL_TYPE_MOUSE ) {  // Mouse input
						owner.getTooltip().onHover(v, event);
					} else {
						handled = false;
					}
				} else {
					handled = false;
				}
				// 처리되지 않은 호버 종료도 툴팁에 전달
				if ( !handled && event.getAction() == MotionEvent.ACTION_HOVER_EXIT ) {
					owner.getTooltip().onHover(v, event);
				}
			}
			// Always returns false, so hover events are never consumed here.
			return false;
		}

		@Override
		public boolean onLongClick(View v) {
			// tooltip is the enclosing Label's field, not the owner's getter.
			if ( tooltip == null ) {
				return false;
			}
			Label label = getOwner();
			// Same conditions as hover, but it also requires the tooltip to be enabled, which
			// setControlEnabled toggles.
			boolean dontDisplayTooltip = !(tooltip.isEnable() && label.getToolTipText() != null
					&& (label.getCaption() == null || !label.getVisibleCaption()
					|| (label.isCropped() && label.getCroppedCaption() != null && !label.getCaption().equals(label.getCroppedCaption())))
					);
			if ( !dontDisplayTooltip ) {
				tooltip.onLongClick(v);
				// Returning true consumes the long click once the tooltip is shown.
				return true;
			}
			return false;
		}

		@Override
		public boolean performAccessibilityAction(int action, Bundle args) {
			// 접근성 클릭 동작은 처리하지 않음
			if (action == AccessibilityNodeInfo.ACTION_CLICK) {
				return false;
			}
			return super.performAccessibilityAction(action, args);
		}

	}

	/**
	 * EXACTLY keeps the parent's size, AT_MOST limits the skin minimum to the offered size, and
	 * UNSPECIFIED uses the minimum. For example, AT_MOST 200 with a minimum of 120 gives 120; with
	 * a minimum of 300 it gives 200.
	 */
	private int measureWidth(int measureSpec) {
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		switch (mode) {
		case MeasureSpec.EXACTLY:
			break;
		case MeasureSpec.AT_MOST:
			size = Math.min(getMinSize().getWidth(), size);
			break;
		case MeasureSpec.UNSPECIFIED:
			size = getMinSize().getWidth();
			break;
		default:
			size = 0;
			break;
		}
		return size;
	}

	private int measureHeight(int measureSpec) {
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		switch (mode) {
		case MeasureSpec.EXACTLY:
			break;
		case MeasureSpec.AT_MOST:
			size = Math.min(getMinSize().getHeight(), size);
			break;
		case MeasureSpec.UNSPECIFIED:
			size = getMinSize().getHeight();
			break;
		default:
			size = 0;
			break;
		}
		return size;
	}

	public Type getType() {
		// A hidden caption with a bitmap takes priority over every container rule; after that the
		// container type decides, and only then the content.
		if ( !getVisibleCaption() && getBitmap() != null ) {
			return Type.MiddleLeft;
		}

		ContainerType containerType = getContainerType();

		if (containerType == ContainerType.Workspace ||
				containerType == ContainerType.Control  ||
				containerType == ContainerType.ToolTip ||
				containerType == ContainerType.SymbolGridToolTip ||
				containerType == ContainerType.Spin) {
			return Type.MiddleCenter;
		}
		else if (containerType == ContainerType.Tab) {
			if (getBitmap() != null) {
				return Type.SmallImage;
			} else {
				return Type.MiddleCenter;
			}
		}
		else if (containerType == ContainerType.List) {
			// 빈 문자열일 수 있는 데 null 아니면 보이는 걸로..보자.
			if (getBitmap() == null && (getCaption() != null || (getCaption() != null && getCaption().equals("")))) {
				return Type.MiddleLeft;
			} else {
				return Type.MiddleCenter;
			}
		}
		else if (containerType == ContainerType.Combo
				|| containerType == ContainerType.ListContainer) {
			return Type.MiddleLeft;
		}
		else if (containerType == ContainerType.MenuBarRoot) {
			return Type.Text;
		}
		else if (containerType == ContainerType.ToolBarRoot) {
			return Type.SmallImage;
		}
		else if (containerType == ContainerType.ToolBoxRoot) {
			return Type.LargeImageText;
		}
		else if(containerType == ContainerType.MenuBarRootItemPanel){
			return Type.MiddleLeft;
		}
		else if (containerType == ContainerType.MenuBar
				|| containerType == ContainerType.ToolBar
				|| containerType == ContainerType.ToolBox
				|| containerType == ContainerType.Popup) {
			return Type.SmallImageText;
		}
		else if (getBitmap() != null && getCaption() != null) {
			// With both image and caption, workspace items use the smaller image-and-text layout.
			if (containerType == ContainerType.WorkspaceItem) {
				return Type.SmallImageText;
			}
			return Type.ImageText;
		}
		else if (getBitmap() != null) {
			return Type.Image;
		}
		else if (getCaption() != null) {
			return Type.Text;
		}
		else {
			return Type.None;
		}
	}

	public void setReLayoutCaption(boolean isReLayoutCaption) {
		this.isReLayoutCaption = isReLayoutCaption;
	}

	public IControl getLink() {
		return link;
	}

	public void setLink(IControl link) {
		this.link = link;
	}

	/**
	 * Expects a skin to be present; the result is reused until one of the invalidating calls nulls
	 * the cache.
	 */
	private Size getMinSize() {
		if (cachedMinSize == null) {
			cachedMinSize = getSkin().Label_getMinSize(this);
		}
		return cachedMinSize;
	}

	/**
	 * Lets a subclass preset the cached size; it holds until the next caption, resource or trim
	 * change clears it.
	 */
	protected void setMinSize(Size size) {
		this.cachedMinSize = size;
	}


	@Override
	public void setPopupDismissed() {
	}

	@Override
	public void onChangeBTKeyboard(boolean isConnected) {
	}

	@Override
	public boolean getKeyboardFocus() {
		// leaf 컨트롤이라 상관 없다.
		return false;
	}

	@Override
	public Object keyboardProc(KeyType type) {
		return null;
	}

	@Override
	public void setKeyboardFocus(boolean focused) {
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public boolean getVisibleCaption() {
		return visibleCaption;
	}

	public void setVisibleCaption(boolean visibleCaption) {
		// Showing the caption removes the tooltip, and hiding it turns the current caption into
		// the tooltip. A later setCaption does not update that tooltip.
		this.visibleCaption = visibleCaption;
		// 캡션이 보이면 툴팁 제거, 안 보이면 캡션을 툴팁으로 표시
		if ( visibleCaption ) {
			setToolTipText(null);
		} else {
			setToolTipText(getCaption());
		}
	}
	/**
	 * @return the fontImageCache
	 */
	public boolean getFontImageCache() {
		return fontImageCache;
	}
	/**
	 * @param fontImageCache the fontImageCache to set
	 */
	public void setFontImageCache(boolean fontImageCache) {
		// Switching this on does not remove an existing tooltip; the next setToolTipText call
		// does.
		this.fontImageCache = fontImageCache;
	}

}
