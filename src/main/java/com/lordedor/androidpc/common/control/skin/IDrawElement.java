/*
 * Declares the painting and measuring contract that skinned widgets use to draw themselves onto an
 * Android Canvas. Most methods paint one piece of one widget into a given Rect, Point or
 * coordinates, with int state, style, direction or id values and flags choosing the variant. A
 * smaller group returns sizes or line splits for text, so callers can lay out text before they
 * draw it. Bitmap, color and size info objects are handed in through setters. Touch mode is a
 * readable and writable flag, and destroy and onTrimMemoryUiHidden are lifecycle hooks.
 */
package com.lordedor.androidpc.common.control.skin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.SymbolTextView;

import java.util.ArrayList;

public interface IDrawElement {

	/**
	 * Positions the bitmap with integer x and y coordinates, where most methods here take a Rect.
	 */
	void drawImage(Canvas canvas, Bitmap bitmap, int x, int y);
	
	void fillSymbolCtrlTextViewPrevBackground(Rect rect, Canvas canvas);
	/**
	 * One call covers both focused and unfocused backgrounds through the focus flag, although
	 * separate focused-background and focused-outline methods are also declared.
	 */
	void fillSymbolCtrlTextViewBackground(Rect rect, Canvas canvas, boolean focus);
	void fillSymbolCtrlTextViewFocusedBackground(Rect rect, Canvas canvas);
	void fillSymbolCtrlTextViewFocusedOutLine(Rect rect, Canvas canvas);
	void fillTextViewBackground(Rect rect, Canvas canvas);
	/**
	 * Measures text for a font type at an explicit text size and returns a Size without needing a
	 * Canvas, so callers can use it during layout.
	 */
	Size getSymbolCtrlTextViewTextSize(String text, SymbolTextView.FontType type, int textsize);
    void drawSymbolCtrlTextViewText(String text, SymbolTextView.FontType type, Rect rect, Canvas canvas);
    void drawSymbolCtrlTextViewPrevViewText(String text, SymbolTextView.FontType type, Rect rect, Canvas canvas);
    /**
     * Returns a Typeface that callers can pass to the methods here that accept one.
     */
    Typeface getSymbolEditTypeface();
	
	// TreeListView
	void fillTreeListViewBackground(Rect rect, Canvas canvas);
    void drawTreeListViewText(String text, Rect rect, Canvas canvas);
    /**
     * Draws an image and its text for a tree item inside the same rect.
     */
    void drawTreeITemImageViewRect(Bitmap image, Rect rect, String text, Canvas canvas);
    /**
     * Each tree line method takes only a rect and a canvas, so the connector shape is chosen by
     * which method is called, not by a parameter.
     */
    void drawTreeLineViewBlank(Rect rect, Canvas canvas);
    void drawTreeLineViewVertical(Rect rect, Canvas canvas);
    void drawTreeLineViewHorizontal(Rect rect, Canvas canvas);
    void drawTreeLineViewTopRight(Rect rect, Canvas canvas);
    void drawTreeLineViewBottomRight(Rect rect, Canvas canvas);
    void drawTreeLineViewVerticalRight(Rect rect, Canvas canvas);
	
	//Treelist
	void fillTreeListBackground(Rect rect, Canvas canvas);
    void drawTreeListText(String text, Rect rect, Canvas canvas);

	// TextView
	void drawTextViewText(String text, Rect rect, Typeface typeface, Canvas canvas);
    void drawTextViewTextCenter(String text, Rect rect, Canvas canvas);
    void drawTextViewTextRight(String text, Rect rect, Canvas canvas);

	// Button
 	void fillColorPickerCtrl(Rect rect, int shapeColor, Canvas canvas);	
	/**
	 * The int state is passed straight through, so its meaning is set by the implementation and
	 * must match what callers send.
	 */
	void drawButtonBackground(Rect rect, int state, Canvas canvas);

	/**
	 * The ForHnc2015 methods mirror their plain counterparts with the same Rect, state and Canvas
	 * parameters.
	 */
	void drawButtonBackgroundForHnc2015(Rect rect, int state, Canvas canvas);

	void drawPopupButtonBackgroundForHnc2015(Rect rect, int state, Canvas canvas);

	void drawTabButtonForHnc2015(Rect rect, int state, Canvas canvas);

	/**
	 * colorStyle selects the coloring, and the ForHnc2015 version below drops this parameter.
	 */
	void drawTableRowColItem(Rect rect, int state, int colorStyle, Canvas canvas);

	void drawTableRowColItemForHnc2015(Rect rect, int state, Canvas canvas);

	void drawButtonPhoneUIBorder(Rect rect, int state, Canvas canvas);
	/**
	 * bodertype picks the border kind as an int.
	 */
	void drawButtonBorder(Rect rect, int bodertype, Canvas canvas);
	void drawButtonImage(Bitmap image, Rect iconRect, Canvas canvas);
	/**
	 * This overload adds an image rect alongside the icon rect, while the overload above takes the
	 * icon rect alone.
	 */
	void drawButtonImage(Bitmap image, Rect imageRect, Rect iconRect, Canvas canvas);
	void drawButtonToogleCheckedBitmap(Rect rect, Canvas canvas);
	void drawButtonText(String text, Rect rect, float dipFontSize, boolean isBold, int colorType, boolean isCentered, boolean hasIcon, Typeface typeface, Canvas canvas);
	/**
	 * The same as the overload above with an extra enable flag before the Typeface. Overload
	 * choice depends on that boolean, since both have otherwise matching parameter lists.
	 */
	void drawButtonText(String text, Rect rect, float dipFontSize, boolean isBold, int colorType, boolean isCentered, boolean hasIcon, boolean enable, Typeface typeface, Canvas canvas);
	void drawButtonToogleCheckedBitmapPhoneUI(Rect rect, Bitmap image, Canvas canvas);
	/**
	 * This overload takes the Bitmap first, and the one above takes the Rect first and adds no
	 * other parameter.
	 */
	void drawButtonToogleCheckedBitmap(Bitmap image, Rect rect, Canvas canvas);
		
	// Border
	void drawFrameMenuBarBorder(Rect rect, Canvas canvas);
	void drawFrameToolBarBorder(Rect rect, Canvas canvas);
	void drawFrameToolBoxBorder(Rect rect, Canvas canvas);
	void drawFrameToolBoxBorderTabletUI(Rect rect, Canvas canvas);
	void drawFrameWorkspaceItemBorder(Rect rect, Canvas canvas);
	void drawFrameWorkspaceBorder(Rect rect, Canvas canvas);	
	void drawActionBarBackground(Rect rect, Canvas canvas);
	void drawActionBarBottomLine(Rect rect, Canvas canvas);
	void drawCheckBitmap(Rect donotCareRect, Bitmap uncheckbitmap, Canvas canvas);
	/**
	 * An overload driven by an int style and width instead of a bitmap, so the two are told apart
	 * by parameter types.
	 */
	void drawCheckBitmap(Rect rect, int style, int width, Canvas canvas);
	void drawRadioBitmap(Bitmap image, Rect rect, Canvas canvas);
	
	// Combo
	void fillCombo(Rect rect, int state, boolean isReversal, Canvas canvas);
	void drawComboBorder(Rect rect, int state, Canvas canvas);
	void drawComboBottomBorder(Rect rect, boolean activedPanel, boolean enable, Canvas canvas);
	void drawComboExpander(Rect rect, Canvas canvas);
	void drawComboExpanderArea(Rect rect, int state, boolean isReversal, Canvas canvas);
	/**
	 * Adds an active-panel flag and a separating width in pixels on top of the plain expander-area
	 * parameters.
	 */
	void drawComboExpanderAreaForHnc2015(Rect rect, int state, boolean acitvedPanel, int buttonHorizontalSeperatedWidth, Canvas canvas);
	void drawComboActionBarBorder(Rect rect, int backgroundStyle, int state, Canvas canvas);

	// Edit
	void drawEditBackground(Rect rect, boolean enable, int backgroundStyle, int state, Canvas canvas);
	/**
	 * Takes the same enable, backgroundStyle and state arguments as the edit background above, so
	 * callers can switch between the two with no other changes.
	 */
	void drawEditActionBarBackground(Rect rect, boolean enable, int backgroundStyle, int state, Canvas canvas);

	public void drawAnimationGroupBarBackground(Rect rect, int backgroundStyle, Canvas canvas);
	/**
	 * Accepts an array of background styles, one call covering several styled segments.
	 */
	public void drawAnimationListTimeBar(Rect rect, int[] backgroundStyles, Canvas canvas);
	public void drawAnimationListTimeBarRepeatArrow(Rect rect, Canvas canvas);
	public void drawAnimationTimerCurrentBox(Rect rect, Canvas canvas);
	public void drawAnimationTimerStampBorder(Rect rect, Canvas canvas);
	public void drawAnimationTimerSeparator(Rect rect, Canvas canvas);
	
	// ListView
	void drawListViewRect(Rect rect, Canvas canvas);
	void drawListViewLeftHeaderBackground(Rect rect, Canvas canvas);
	void drawListViewTopHeaderBackground(Rect rect, Canvas canvas,boolean press);
	/**
	 * Canvas sits in the middle of this parameter list, between the press flag and isDynamicWidth,
	 * unlike most methods here.
	 */
	void drawListViewHeaderBackground(Rect rect,boolean isDonotPress, Canvas canvas, boolean isDynamicWidth);
	void drawListViewItemBackground(Rect rect, int curretId, Canvas canvas);
	void drawListViewScrollbar(Rect rect, Canvas canvas);
	void drawListViewItemDivider(Rect rect, Canvas canvas);
	void drawListViewPanelBorder(Rect rect, Canvas canvas);
	void drawListViewSelectedItem(Rect rect, Canvas canvas);
	void drawListViewSelectedItemForHnc2015(Rect rect, Canvas canvas);
	/**
	 * Takes raw float endpoints instead of a Rect, so a line can be drawn at any position and
	 * angle.
	 */
	void drawListViewResizingLine(float startX, float startY, float endX, float endY, Canvas canvas);

	// ScrollBar
	void drawScrollBar(Rect rect, Canvas canvas);
	void drawScrollButton(Rect rect, Rect iconRect, int state, Canvas canvas);
	
	// ListContainer
	void drawListContainerBottomLine(Rect rect, Canvas canvas);
	void drawListContainerCaption(Rect rect, Rect iconRect, Bitmap image, boolean enable, int contentStyle, boolean isEnlarged, Canvas canvas);
	/**
	 * The PhoneUI variant has the same parameters minus isEnlarged.
	 */
	void drawListContainerCaptionPhoneUI(Rect rect, Rect iconRect, Bitmap image, boolean enable, int contentStyle, Canvas canvas);
	/**
	 * Takes a single int instead of a Rect, so the area is not given as a rectangle here.
	 */
	void drawListContainerBackground(int horizontal, Canvas canvas);
	void drawListContainerBodyPanelBackground(Rect rect, boolean isTopLevelItem, boolean isExpanded, Canvas canvas);
	
	// List
	void drawListBackground(List list, Canvas canvas);	
	void drawListComboExpanderBackground(Rect rect, int direction, Canvas canvas);
	void drawListComboIconImage(Rect imageSrcRect, Bitmap image, Canvas canvas);
	
	void drawListPressedItem(Rect rect, Canvas canvas);
	void drawListPressedItemForHnc2015(Rect rect, Canvas canvas);
	void drawListSelectedItem(Rect rect, Canvas canvas);
	void drawListSelectedItemForHnc2015(Rect rect, Canvas canvas);
	
	// View
	void drawHighlightColorPickerItem(Rect rect, Canvas canvas);
	void drawColorPickerItem(int color, Rect rect, Canvas canvas);
	void drawColorPickerItemBorder(Rect rect, Canvas canvas);
	void drawCheckCaption(Rect rect, String text, int colorStyle, Typeface typeface, Canvas canvas);
	/**
	 * Returns the caption Size for a given Typeface and float font size, for layout before
	 * drawCheckCaption.
	 */
	Size getCheckCaptionTextSize(String text, Typeface typeface, float fontSize);
	public void drawGalleryItemNoramlBorder(Rect rect, Canvas canvas);
	public void drawGalleryItemHoverBorder(Rect rect, Canvas canvas);
	public void drawGalleryEmpty(Rect rect, Canvas canvas);
	public void drawGalleryIconBitmap(Rect imageSrcRect, Bitmap image, Canvas canvas);
	void drawCheckViewRect(Rect rect, String text, Canvas canvas);
	void drawUnCheckViewRect(Rect rect, String text, Canvas canvas);
	/**
	 * Takes two rects: the view rect and a separate donotCare rect.
	 */
	void drawCheckViewDonotCareRect(Rect rect, Rect donotCareRect, String text, Canvas canvas);
	void fillCheckBackground(Rect donotCareRect, Canvas canvas);
	void drawRadioText(String text, Rect rect, int colorType, Typeface typeface, Canvas canvas);
	void drawRadioInnerCheckedCircle(Rect rect, int lineWidth, Canvas canvas);	
	/**
	 * lineWidth is an int stroke width, and direction is an extra int selector that the inner
	 * checked circle does not take.
	 */
	void drawRadioOutlineCircle(Rect rect, int lineWidth, int direction, Canvas canvas);
	void drawTabHoverButton(Rect innerrect, boolean delhover, Canvas canvas);
	void drawCheckOutline(Rect rect, int lineWidth, int direction, int colorStyle, Canvas canvas);

	// Popup, Messagebox
	void drawMessageBoxImage(Bitmap bitmap, Rect r, Canvas canvas);
	void drawMessageBoxMessage(String message, Rect r, Typeface typeface, Canvas canvas);
	/**
	 * isFrame is the last parameter, after Canvas.
	 */
	void drawPopupBorder(Rect rect, Canvas canvas, boolean isFrame);
	void drawPopupOuterShadow(Rect rect, int direction, Canvas canvas);
	void fillPopupBackground(Rect rect, Canvas canvas);
	void drawPopupButtonBackground(Rect rect, int state, Canvas canvas);
	void fillToastBackground(Rect rect, Canvas canvas);
	void drawToastBorder(Rect rect, Canvas canvas);
	void drawToolTipBackgroundLayer(Rect rect, Canvas canvas);


	// Tablist
	void drawTabBackground(Rect rect, Canvas canvas);
	/**
	 * The toolbar, toolbox-expander and tab separators each take an isPhonePortraitUI flag; the
	 * menu bar separator takes isFrameMenu instead.
	 */
	void drawToolBarSeparator(Rect rect, Canvas canvas, boolean isPhonePortraitUI);
	void drawMenuBarSeparator(Rect rect, Canvas canvas, boolean isFrameMenu);
	void fillFrameMenuBackgroundSimple(Rect rect, Canvas canvas);
	void fillFrameMenuBackground(Rect rect, Canvas canvas);
	void fillFrameMenuBackgroundPhone(Rect rect, Canvas canvas);
	void drawToolBoxExpanderSeparator(Rect rect, Canvas canvas, boolean isPhonePortraitUI);
	void drawTabSeparator(Rect rect, Canvas canvas, boolean isPhonePortraitUI);
	/**
	 * imageOffset is an int shared by the tab panel and menubar methods that follow.
	 */
	void drawTabSelectPanelBackground(Rect rect, int imageOffset, Canvas canvas);
	void drawMenuBarItemPanelButton(boolean unfoldList, Rect rect, int imageOffset, Canvas canvas);
	void drawSmallControlButton(Rect rect, int imageOffset, Canvas canvas);
	void drawMenubarButtonRoot(Rect rect, int imageOffset, Canvas canvas,boolean selected);
	void drawMenubarButton(Rect rect, Rect iconRect, int imageOffset, Canvas canvas,boolean fade);
	/**
	 * isPhone leads the parameter list here; the ForHnc2015 variant drops both it and the icon
	 * rect.
	 */
	void drawMenubarSelectedButton(boolean isPhone, Rect rect,Rect iconRect, int imageOffset, Canvas canvas,boolean selected);
	void drawMenubarSelectedButtonForHnc2015(Rect rect, int imageOffset, Canvas canvas,boolean selected);
	void drawSeparator(Rect r, Canvas canvas, boolean bHorizontal);


	// Spin
	void drawSpinButtonBackground(Rect rect, int buttonImagePos, Canvas canvas);
	void drawSpinButtonBackgroundHover(Rect rect, int buttonImagePos, Canvas canvas);
	void drawSpinButtonBackgroundPushed(Rect rect, int buttonImagePos, Canvas canvas);
	void drawSpinButtonBorder(Rect rect, int orientation, Canvas canvas);
	/**
	 * Uses the Spin.Direction enum for orientation, while the other spin methods take an int
	 * orientation.
	 */
	void drawSpinButtonExpanderBackground(Rect rect, int curretId, Spin.Direction orientation, Canvas canvas);
	void drawSpinButtonExpanderBackgroundForHnc2015(Rect rect, int orientation, Canvas canvas);
	void drawSpinButtonExpanderRoundedBackground(Rect rect, int orientation, Canvas canvas);
	/**
	 * An overload that takes a bitmap, told apart from the two-id overload further down by its
	 * parameter types.
	 */
	void drawExpanderDirectionDown(Rect donotcareRect, Bitmap image, Canvas canvas);
	
	// Slider
	void drawSliderThumbForHnc2015(Rect rect, int backgroundStyle, int orientation, Canvas canvas);
	void drawSliderThumb(Rect rect, int backgroundStyle, Canvas canvas);
	void drawSliderProgress(Rect rect, int backgroundStyle, Canvas canvas);
	/**
	 * The three drawSliderBackground overloads differ by shape: (Rect, int, int, Canvas) takes two
	 * colors, (Rect, int, Canvas) takes one style, and (Rect, Bitmap, Canvas) takes an image. A
	 * call with two ints therefore always reaches this one.
	 */
	void drawSliderBackground(Rect rect, int startColor, int endColor, Canvas canvas);
	void drawSliderBackground(Rect rect, int backgroundStyle, Canvas canvas);
	void drawSliderBackground(Rect rect, Bitmap image, Canvas canvas);
	void drawSliderBorder(Rect rect, int oritention, Canvas canvas);
	
	// Workspace
	void fillFrameWorkspaceBackground(Rect workArea, Canvas canvas);	
	void drawCollapseButtonRect(Rect rect, String text, Canvas canvas);
	void drawExpandButtonRect(Rect rect, String text, Canvas canvas);
	void drawWorkspaceInnerBorder(Rect rect, Canvas canvas);	
	void fillFrameWorkspaceItemBackground(Rect rect, Canvas canvas);	
	void drawWorkspaceSelectButtonHover(Rect rect, Canvas canvas);
	void drawWorkspaceSelectButtonPressed(Rect rect, Canvas canvas);
	void drawWorkspaceSelectButtonOutter(Rect rect, Canvas canvas);
	/**
	 * fontSize is a float and colorType an int selector; Typeface is passed explicitly.
	 */
	void drawWorkspaceCaption(String name, float fontSize, Rect rect, int colorType, Typeface typeface, Canvas canvas);	
	void drawWorkspaceOverlapShadow(Rect rect, Canvas canvas, boolean isShowButton);	
	void drawWorkspaceExpanderDirectionRight(Rect rect, boolean enable, Canvas canvas);
	void drawWorkspaceExpanderDirectionLeft(Rect rect, boolean enable, Canvas canvas);
	void drawWorkspaceExpanderDirectionDown(Rect rect, boolean enable, Canvas canvas);	
	void drawWorkspaceOuterBorder(Rect rect, Canvas canvas);	
	void drawWorkspaceItemTabBackground(Rect rect, Canvas canvas);	
	/**
	 * Takes separate fill and stroke colors as ints.
	 */
	void drawWorkSpaceItemFillButton(Rect innerRect, int shapeColor, int strokeColor, Canvas canvas);
	/**
	 * pin and isNormalPress are two independent flags, so four combinations can be requested.
	 */
	void drawWorkspacePinButton(Rect rect, Canvas canvas, boolean pin, boolean isNormalPress);	
	void drawWorkspaceItemPanelBackground(Rect rect, Canvas canvas);	
	void drawWorkspaceNavigationHeadPanel(Rect rect, Canvas canvas);	
	void drawWorkspaceNavigationExpander(Rect rect, boolean opened, Canvas canvas);
	
	// Toolbar
	void fillFrameToolBarBackground(Rect rect, Canvas canvas);
	void drawToolBarButton(Rect rect, int buttonImagePos, Canvas canvas);
	void drawToolBoxSeparator(Rect rect, Canvas canvas, boolean isPhonePortraitUI);
	/**
	 * fadeTimer is a float and pressed a flag, so one call carries both animation progress and
	 * press state.
	 */
	void drawToolBoxFoldButton(Rect rect, float fadeTimer, boolean pressed, int direction, Canvas canvas);	
	void drawToolBoxFoldSimpleUIButton(Rect rect, float fadeTimer, boolean pressed, int direction, Canvas canvas);
	void drawTabSelectButton(Rect rect, Canvas canvas);
	void fillFrameToolBoxBackground(Rect rect, Canvas canvas);
	void drawToolBoxButton(Rect rect, int buttonImagePos, Canvas canvas);
	/**
	 * Only the landscape variant takes a textSize.
	 */
	void drawToolBoxButtonLandscape(Rect rect, int buttonImagePos, int textSize, Canvas canvas);
	void drawToolBoxButtonPortrait(Rect rect, int buttonImagePos, Canvas canvas);
	void fillFrameStatusBarBackground(Rect rect, Canvas canvas);
	void drawFrameStatusBarBorder(Rect rect, Canvas canvas);
	void drawFrameTitleImage(Bitmap image, Rect rect, Canvas canvas);
	void drawFrameTitleText(String text, boolean isBold, float fontSize, Rect rect, Typeface typeface, Canvas canvas);
	void drawColorButtonIndicator(int imageIndex, Rect rect, Canvas canvas);
	void drawColorButtonIndicatorNone(Bitmap image, Rect rect, Canvas canvas);
	/**
	 * isFillOK is a flag passed with the image index.
	 */
	void drawColorButtonPhoneButtonFillIndicator(boolean isFillOK, int imageIndex, Rect rect, Canvas canvas);
	void drawTabItemPanelBorder(Rect rect, Canvas canvas);
    void drawSeparatorBackground(Rect rect, Canvas canvas);
    void drawPhoneContextButton(Rect rect, int imageIndex, Canvas canvas);
	//dialog
	void drawDialogTabTitleBackground(Rect r, Canvas canvas);
	/**
	 * curretId is the int id used to draw the close button.
	 */
	void drawDialogCloseButton(int curretId, Rect r, Canvas canvas);
	void drawDialogBottomLayout(Rect r, Canvas canvas);	
	void drawDialogTitleBackground(boolean activate, Rect r, Canvas canvas);
	void drawDialogBorder(Rect r, Canvas canvas);
	void drawDialogTitleCaption(String caption, Rect captionRect, float fontSize, Typeface typeface, Canvas canvas);
	void drawDialogPopupIcon(Rect popupRect, boolean activatedDialog, Canvas canvas);
	//text button
	
	void drawExpanderDirectionUp(Rect expanderRect, int curretId, int curretId2, Canvas canvas);
	void drawExpanderDirectionDown(Rect expanderRect, int curretId, int curretId2, Canvas canvas);
	void drawExpanderDirectionLeft(Rect expanderRect, int curretId, int curretId2, Canvas canvas);
	void drawExpanderDirectionRight(Rect expanderRect, int curretId, int curretId2, Canvas canvas);
	void drawExpanderDirectionRightDown(Rect expanderRect, int curretId, int curretId2, Canvas canvas);
	
	// Linear
	public void drawLinearBorder(Rect rect, Canvas canvas);
	/**
	 * Takes two style ints, one named activated and one named passivated.
	 */
	public void drawLinearBackground(Rect rect, int activatedStyle, int passivatedStyle, Canvas canvas);
	void drawLabelCaptionToCenter(String captionText, Rect stringBound, int colorType, int textSize, Typeface typeface, Canvas canvas);	
	
	//Label
	void drawLabelBackground(Rect rect, Canvas canvas);
	void drawLabelCaptionToVCenter(String captionText, Rect stringBound, int colorType, int textSize, Typeface typeface, Canvas canvas);
	void drawLabelCaptionToHCenter(String captionText, Rect stringBound, int colorType, int textSize, Typeface typeface, Canvas canvas);
	void drawSeparatorCaptionToVCenter(String captionText, Rect stringBound, Typeface typeface, Canvas canvas);
	
	//ProgressBar
	void drawProgressBackground(Rect rect, int direction, Canvas canvas);
	void drawProgressForground(Rect rect, int direction, Canvas canvas);
	
	/**
	 * Splits the string into an ArrayList of strings, given a Typeface, an int remaining length
	 * and a Size bound, with stringSpecial passed alongside.
	 */
	ArrayList<String> getBreakText(String string, String stringSpecial, Typeface typeface, int remainLength, Size stringBound);
	/**
	 * isRotateBound is a flag passed with the measurement, so the returned Size may depend on it.
	 */
	Size getTextBoundSize(String text, Typeface typeface, int fontSize, boolean isRotateBound);

	/**
	 * These three setters are the only members that take IBitmapInfo, IColorInfo or SizeInfo, so
	 * an implementation receives those objects only through them.
	 */
	void setBitmapInfo(IBitmapInfo bitmapInfo);
	void setColorInfo(IColorInfo colorInfo);
	void setSizeInfo (SizeInfo sizeInfo);
	/**
	 * fontStyle is an int here, not the FontType enum used by the symbol text methods.
	 */
	Size getTextViewTextSize(String string, int fontStyle, Typeface typeface);
	
    void drawSplash(Bitmap image, Canvas canvas);
    /**
     * Paired with setTouchMode below as a read and write of one flag.
     */
    boolean isTouchMode();
    void setTouchMode(boolean touchMode);
    /**
     * The highlight is chosen by Attribute.ContainerType, not by an int style.
     */
    void drawEffectHighlight(Rect effectRect, Attribute.ContainerType type, Canvas canvas);
    void drawInnerFocusRect(Rect viewRect, Canvas canvas);
    void drawOuterFocusRect(Rect viewRect, Canvas canvas);
    /**
     * rgbs is an int array of colors, and a ForHnc2015 overload takes the same arguments.
     */
    void drawColorPickerSpectrumSliderBackground(Rect sliderRect, int[] rgbs, Canvas canvas);
    void drawColorPickerSpectrumSliderBackgroundForHnc2015(Rect sliderRect, int[] rgbs, Canvas canvas);
    void drawColorPickerSpectrumBitmap(Rect spectrumRect, Bitmap image, Canvas canvas);
    /**
     * Placed by a Point, not a Rect.
     */
    void drawColorPickerSpectrumPointer(Point spectrumPoint, Canvas canvas);

    void drawColorPickerCheckedBitmap(Rect rect, Bitmap image, Canvas canvas);
    void drawColorPickerRoundedItem(int imageIndex, Rect rect, Canvas canvas);
    void drawColorPickerRoundedItemBorder(Rect rect, int strokeColor, Canvas canvas);
    void drawColorPickerSelectButtonSelected(Rect rect, Canvas canvas);
    void drawHighlightColorPickerRoundedItem(Rect rect, Canvas canvas);

    void drawGradationEndPointToCircle(Point point, int color, boolean active, Canvas canvas);
    /**
     * Same shape as the circle variant above, with the flag named isCurrent instead of active.
     */
    void drawGradationEndPoint(Point point, int color, boolean isCurrent, Canvas canvas);
    /**
     * Takes int x and y instead of a Point, unlike the two end-point methods above.
     */
    void drawGradationMovePoint(int x, int y, int color, Canvas canvas);
    /**
     * Color stops and float fractions are given as separate arrays for one gradient in the rect.
     */
    void drawGradation(Rect rect, int[] stops, float[] fractions, Canvas canvas);

	/**
	 * Same parameters as getBreakText, separated as its own method named for splitting on spaces.
	 */
	ArrayList<String> getBreakTextBySpace(String string, String stringSpecial, Typeface typeface, int remainLength, Size stringBound);
    /**
     * Returns a boolean from two float lengths and a newIsJpn flag, with stringSpecial passed
     * alongside.
     */
    boolean isEllipsisLength(String string, String stringSpecial, boolean newIsJpn, float earedLength, float remainLength);

	/**
	 * A lifecycle hook with no parameters.
	 */
	void destroy();
	/**
	 * A second lifecycle hook with no parameters, separate from destroy.
	 */
	void onTrimMemoryUiHidden();

}
