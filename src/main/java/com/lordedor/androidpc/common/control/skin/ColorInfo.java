/*
 * Supplies each UI color that callers request through IColorInfo as a 32-bit ARGB int. The
 * constructor first fills final palette fields with grays, theme blues, translucent blues and
 * blacks, and a few single-purpose colors. It then copies palette entries into non-final
 * per-control fields for the grid, gradation slider, list, tree list, text view and symbol
 * controls. Most getters return a final field or a literal, so their answer is fixed for the life
 * of the instance. The per-control getters read the mutable fields, and several of those fields
 * have setters that change later results on this instance only. All fields are instance fields,
 * and no access is synchronized.
 */
package com.lordedor.androidpc.common.control.skin;

import android.graphics.Color;

import com.lordedor.androidpc.common.control.util.DebugLog;

/**
 * Holds only int fields, so an instance's state is entirely the colors assigned in the constructor
 * plus whatever the setters later store. Of the methods here, only getWorkspaceOverlapColors
 * allocates anything.
 */
public class  ColorInfo implements IColorInfo {
    private final int white;
    /**
     * trans is 0, so its alpha byte is zero and it draws as nothing whatever its RGB bits are. The
     * getters that return trans and the per-control fields set to the literal 0 give the same
     * fully transparent color.
     */
    private final int trans;
    /**
     * The grayN fields are built with Color.rgb, which fixes alpha at 0xFF, so each trailing
     * comment gives the complete opaque value. The numbering jumps from gray5 to gray8, and gray8
     * holds the same int as common1.
     */
    private final int gray1;//#333333
    private final int gray2;//#666666
    private final int gray3;//#b4b4b4
    private final int gray4;//#dddddd
    private final int gray5;//#f2f2f2
    private final int gray8;//#CCCCCC
    private final int gray9;//#E1E1E1
    private final int gray10;//#FAFAFA
    private final int gray11;//#929292
    private final int gray12;//#BBBBBB
    private final int gray13;//#8B8B8B
    /**
     * etc4 is the only non-gray entry in this block: an opaque red, 0xFFBD0303, which
     * getButtonToggleCheckedColor returns.
     */
    private final int etc4;//#BD0303

    // theme color
    private final int theme1;
    /**
     * theme1 and commonBlue1 are both 0xff6182d6, and theme4 and commonBlue2 are both 0xffc5d5ff.
     * They are still separate fields, so editing one literal in the constructor leaves every
     * getter that reads the other unchanged.
     */
    private final int theme2;
    private final int theme3;
    private final int theme4;
    private final int theme5;
    private final int themeA;
    private final int themeB;

    // common color
    private final int common1;
    /**
     * Several common entries repeat other palette values: common1 equals gray8, common3 equals
     * gray10, common6 equals white, common7 equals gray11, common8 equals gray9 and common10
     * equals gray3. A getter that reads one of a pair does not follow edits to the other.
     */
    private final int common2;
    private final int common3;
    private final int common4;
    private final int common5;
    private final int common6;
    private final int common7;
    private final int common8;
    private final int common9;
    private final int common10;
    private final int common11;
    private final int common12;
    private final int common13;
    private final int common14;
    private final int commonA;
    private final int commonB;
    /**
     * colorIndicationDisabledColor is black at alpha 0x11 (17 of 255, about 7 percent), the same
     * int as commonBlack7T. getColorButtonIndicatorDisableColor returns it.
     */
    private final int colorIndicationDisabledColor;
    /**
     * These fields are protected, so subclasses can read them directly, while the private palette
     * entries are reachable only through the getters. commonBlue1, 3, 4 and 5 share the RGB
     * 0x6182d6 and differ only in alpha: 0xff, 0x66 (40 percent), 0x3f (about 25 percent) and 0x26
     * (about 15 percent).
     */
    protected final int commonBlue1;
    protected final int commonBlue2;
    protected final int commonBlue3;
    protected final int commonBlue4;
    protected final int commonBlue5;

    /**
     * The commonBlack pairs hold a translucent black (T) and an opaque gray (S). Black at alpha a
     * over opaque white gives each channel 0xFF minus a, so 4T at 0x33 gives 0xCC, exactly 4S, and
     * 8T likewise matches 8S. 2T, 3T, 5T and 7T land one step above their S value; for example,
     * 0x7f gives 0x80 against 0x7f in 2S.
     */
    protected final int commonBlack1S;
    protected final int commonBlack2T;
    protected final int commonBlack2S;
    protected final int commonBlack3T;
    protected final int commonBlack3S;
    protected final int commonBlack4T;
    protected final int commonBlack4S;
    protected final int commonBlack5T;
    protected final int commonBlack5S;
    protected final int commonBlack6S;
    protected final int commonBlack7T;
    protected final int commonBlack7S;
    protected final int commonBlack8T;
    protected final int commonBlack8S;

    /**
     * commonAT and commonBT are further translucent blacks: alpha 0x38 (56 of 255, about 22
     * percent) and 0x23 (35 of 255, about 14 percent).
     */
    protected final int commonAT;
    protected final int commonBT;

    // derivation color
    protected final int dexMainC1;
    /**
     * dexMainC1 to C3 run from a strong blue down to a near-white blue. dexTextT1, T2 and T3 all
     * hold the same 0xff333333.
     */
    protected final int dexMainC2;
    protected final int dexMainC3;

    protected final int dexChecked;

    protected final int dexTextT1;
    protected final int dexTextT2;
    protected final int dexTextT3;
    protected final int dexTextT4;
    protected final int dexTextT5;
    protected final int dexTextT6;
    protected final int dexTextT7;
    protected final int dexTextT8;

    /**
     * lineBackgroundG0 is white and G1 is black. G2 to G11 then step from 0xff666666 up to
     * 0xfffafafa, each lighter than the one before.
     */
    protected final int lineBackgroundG0;
    protected final int lineBackgroundG1;
    protected final int lineBackgroundG2;
    protected final int lineBackgroundG3;
    protected final int lineBackgroundG4;
    protected final int lineBackgroundG5;
    protected final int lineBackgroundG6;
    protected final int lineBackgroundG7;
    protected final int lineBackgroundG8;
    protected final int lineBackgroundG9;
    protected final int lineBackgroundG10;
    protected final int lineBackgroundG11;

    /**
     * The three tool-tip colors are opaque. The constructor reuses toolTipBorder for the symbol
     * zoom border, but the zoom background and font repeat the tool-tip literals instead of
     * reading these fields.
     */
    private final int toolTipBorder;
    private final int toolTipBackground;
    private final int toolTipFont;
    /**
     * workspaceOverlapEndColor is black at alpha 0x29 (41 of 255, about 16 percent). It is the
     * second entry of the array that getWorkspaceOverlapColors returns.
     */
    private final int workspaceOverlapEndColor;

    /**
     * These four fixed colors back getSliderProgressColor, getSliderThumbDisabledColor and the two
     * gallery border getters. The field names are used as they stand.
     */
    private final int sliderProgressFourground;
    private final int sliderThumbeDisabledColor;
    private final int galleryNormalBorder;
    private final int galleryHoverBorder;

    /**
     * Only the normal, hover and time-bar colors live here. The pressed group bar color comes from
     * gray8 inside getAnimationListGroupBarPressedColor.
     */
    private final int animationListTimeBarColor;
    private final int animationListGroupBarColor;
    private final int animationListGroupBarHoverColor;

    //GridView__
    private int mGridCtrlTextColor;
    /**
     * Unlike the palette, the per-control fields below are not final: the constructor sets their
     * defaults and some setters may replace them. For the grid, only focus stroke, focus
     * background, title focus background and title select background have setters; the rest keep
     * their constructor values.
     */
    private int mGridCtrlStrokeColor, mGridCtrlFocusStrokeColor;
    private int mGridCtrlBackGroundColor, mGridCtrlFocusBackGroundColor, mGridCtrlSelectBackGroundColor;
    private int mGridCtrlContainerStrokeColor, mGridCtrlContainerBackGroundColor;
    private int mGridCtrlTitleBackGroundColor, mGridCtrlTitleFocusBackGroundColor, mGridCtrlTitleSelectBackGroundColor;

    //GradationSliderctrl_
    private int mGradationSliderRectColor;
    /**
     * For the gradation slider, only the selected end-point rectangle color has a setter. The
     * normal end-point, rectangle, move-point and selected-border colors stay at their defaults.
     */
    private int mGradationMovePointColor;
    private int mGradationSliderEndPointRectNormalColor;
    private int mGradationSliderEndPointRectSelectedColor;
    private int mGradationSliderSelectedEndPointBorderColor;

    //listView
    private int mListViewRectColor;
    /**
     * Of the list fields, only mListItemViewPressedBackgroundColor has a setter. The rectangle,
     * resizing line, scrollbar, header, item background, text and divider colors stay at their
     * constructor defaults.
     */
    private int mListViewResizingLineColor;

    private int mScrollbarColor;

    private int mListTopHeaderBackgroundColor;
    private int mListTopHeaderPressedBackgroundColor;

    private int mListLeftHeaderBackgroundColor;

    private int mListItemViewPressedBackgroundColor;
    private int mListItemBackgroundColor;

    private int mListTopHeaderTextColor;
    private int mListLeftHeaderTextColor;
    private int mListItemTextColor;
    private int mListViewDividerColor;


    //TreeListView
    private int mTreeListBackgroundColor;
    /**
     * Setters exist for the tree list background, item select, item hover, view background and
     * view border. mTreeListTextColor and mTreeListViewTextColor have only getters.
     */
    private int mTreeListTextColor;
    private int mTreeListItemSelectColor;
    private int mTreeListItemHoverColor;
    private int mTreeListViewBackgroundColor;
    private int mTreeListViewTextColor;
    private int mTreeListViewBorderColor;

    /**
     * mTextViewBackgroundColor and mTextViewTextColor can be set. The tree item image, expand
     * button, check view and tree line colors below have only getters and keep their defaults.
     */
    private int mTextViewBackgroundColor;
    private int mTextViewTextColor;
    private int mTreeItemImageViewBackgroundColor;
    private int mExpandButtonRectColor;
    private int mExpandButtonTextColor;
    private int mExpandButtonBackGroundColor;
    private int mCheckViewRectColor;
    private int mCheckViewTextColor;
    private int mTreeLineViewLineColor;

    // SYMBOL
    private int mSymbolCtrlTextViewRectcolor;
    /**
     * In the symbol group, only the focused rectangle color and mTextViewBackgroundHoverColor have
     * setters. The unfocused rectangle, focused fill and the three zoom colors are fixed.
     */
    private int mSymbolCtrlTextViewFocusedcolor;
    private int mSymbolCtrlZoomBackgroundColor;
    private int mSymbolCtrlZoomBorderColor;
    private int mSymbolCtrlZoomFontColor;
    private int mTextViewBackgroundHoverColor;
    private int mSymbolCtrlTextViewFocusedRectcolor;

    /**
     * Every final field must be assigned exactly once in this constructor or the class does not
     * compile. The per-control fields read palette fields, and Java's definite-assignment check
     * rejects reading a blank final before it is set, so the palette block has to come first. A
     * new final color therefore needs an assignment here, placed before any line that reads it.
     */
    public ColorInfo() {
        // basic color
        white = 0xffffffff;
        trans = 0x00000000;
        // Color.rgb(0x33, 0x33, 0x33) returns 0xFF333333, the same int as the dexTextT1 literal
        // further down.
        gray1 = Color.rgb(0x33, 0x33, 0x33); //#333333
        gray2 = Color.rgb(0x66, 0x66, 0x66);//#666666
        gray3 = Color.rgb(0xb4, 0xb4, 0xb4);//#b4b4b4
        gray4 = Color.rgb(0xdd, 0xdd, 0xdd);//#dddddd
        gray5 = Color.rgb(0xf2, 0xf2, 0xf2);//#f2f2f2
        gray8 = Color.rgb(0xcc, 0xcc, 0xcc);//#CCCCCC
        gray9 = Color.rgb(0xE1, 0xE1, 0xE1);//#E1E1E1
        gray10 = Color.rgb(0xFA, 0xFA, 0xFA);//#FAFAFA
        gray11 = Color.rgb(0x92, 0x92, 0x92);//#929292
        gray12 = Color.rgb(0xBB, 0xBB, 0xBB);//#BBBBBB
        gray13 = Color.rgb(0x8B, 0x8B, 0x8B);//#8B8B8B
        etc4 = Color.rgb(0xBD, 0x03, 0x03); //#BD0303

        // All theme entries are opaque (alpha 0xff). theme3 (0xffe1e8fb) is the light tint
        // returned by many hover and pressed getters, and theme1 is the strong blue used for
        // borders, titles, thumbs and pressed text.
        theme1= 0xff6182d6;
        theme2= 0xff4564b1;
        theme3= 0xffe1e8fb;
        theme4= 0xffc5d5ff;
        theme5= 0xff89a4ec;
        themeA= 0xffb3c1e4;
        themeB= 0xffcbd1e2;

        // common6 is 0xffffffff, equal to white and to Color.WHITE. commonA and commonB continue
        // the series after common14.
        common1= 0xffcccccc;
        common2= 0xffa2a2a2;
        common3= 0xfffafafa;
        common4= 0xfff4f4f4;
        common5= 0xffb5b5b5;
        common6= 0xffffffff;
        common7= 0xff929292;
        common8= 0xffe1e1e1;
        common9= 0xff555555;
        common10= 0xffb4b4b4;
        common11= 0xff444444;
        common12= 0xff222222;
        common13= 0xffc1c1c1;
        common14= 0xffebebeb;
        commonA= 0xffcacaca;
        commonB= 0xff575757;
        colorIndicationDisabledColor= 0x11000000;

        commonBlue1= 0xff6182d6;
        commonBlue2= 0xffc5d5ff;
        commonBlue3= 0x666182d6;
        commonBlue4= 0x3f6182d6;
        commonBlue5= 0x266182d6;

        commonBlack1S= 0xff000000;
        commonBlack2T= 0x7f000000;
        commonBlack2S= 0xff7f7f7f;
        commonBlack3T= 0x4c000000;
        commonBlack3S= 0xffb2b2b2;
        commonBlack4T= 0x33000000;
        commonBlack4S= 0xffcccccc;
        commonBlack5T= 0x1e000000;
        commonBlack5S= 0xffe0e0e0;
        commonBlack6S= 0xffe5e5e5;
        commonBlack7T= 0x11000000;
        commonBlack7S= 0xffededed;
        commonBlack8T= 0x0a000000;
        commonBlack8S= 0xfff5f5f5;

        commonAT= 0x38000000;
        commonBT= 0x23000000;

        dexMainC1= 0xff4c73d5;
        dexMainC2= 0xffc0cdec;
        dexMainC3= 0xffe9eefb;
        // dexChecked (0xff597fdd) backs the pushed phone-UI menu item and the pressed tool-box
        // scroll button.
        dexChecked= 0xff597fdd;
        dexTextT1= 0xff333333;
        dexTextT2= 0xff333333;
        dexTextT3= 0xff333333;
        dexTextT4= 0xff666666;
        dexTextT5= 0xff335095;
        dexTextT6= 0xff5775c1;
        dexTextT7= 0xff999999;
        dexTextT8= 0xff4c73d5;

        lineBackgroundG0= 0xffffffff;
        lineBackgroundG1= 0xff000000;
        lineBackgroundG2= 0xff666666;
        lineBackgroundG3= 0xff7f7f7f;
        lineBackgroundG4= 0xff999999;
        lineBackgroundG5= 0xffb2b2b2;
        lineBackgroundG6= 0xffcccccc;
        lineBackgroundG7= 0xffe0e0e0;
        lineBackgroundG8= 0xffededed;
        lineBackgroundG9= 0xfff5f5f5;
        lineBackgroundG10= 0xfff8f8f8;
        lineBackgroundG11= 0xfffafafa;

        toolTipBorder= 0xffaea96a;
        toolTipBackground= 0xfff6f4d2;
        toolTipFont= 0xff5e5808;
        workspaceOverlapEndColor= 0x29000000;

        sliderProgressFourground= 0xff8eb1f1;
        sliderThumbeDisabledColor= 0xffbdbdbd;
        galleryNormalBorder= 0xff666666;
        galleryHoverBorder= 0xff7190e0;

        animationListTimeBarColor= 0xffee8b7d;
        animationListGroupBarColor= 0xffebebeb;
        animationListGroupBarHoverColor= 0xffdcdcdc;


        //---------------------------------------------//
        // grid view color
        //---------------------------------------------//
        mGridCtrlTextColor = common12;

        // Grid defaults copy palette ints by value. A later setGridCtrlFocusStrokeColor therefore
        // changes only mGridCtrlFocusStrokeColor, while theme5 and getters such as
        // getControlFocusOutlineColor that return it keep 0xFF89A4EC.
        mGridCtrlStrokeColor = common10;
        mGridCtrlFocusStrokeColor = theme5;
        mGridCtrlBackGroundColor = common6;
        mGridCtrlFocusBackGroundColor = theme3;
        // The grid select background starts at commonBlue2 (0xffc5d5ff) and the focus background
        // at theme3 (0xffe1e8fb). The title fields below take the same two values swapped: title
        // focus gets commonBlue2 and title select gets theme3.
        mGridCtrlSelectBackGroundColor = commonBlue2;

        mGridCtrlContainerStrokeColor = common10;
        mGridCtrlContainerBackGroundColor = common6;
        mGridCtrlTitleBackGroundColor = common4;
        mGridCtrlTitleFocusBackGroundColor = commonBlue2;
        mGridCtrlTitleSelectBackGroundColor = theme3;


        //---------------------------------------------//
        // gradation slider ctrl color
        //---------------------------------------------//
        mGradationSliderRectColor = common10;
        mGradationMovePointColor = common10;
        // End points default to 0xff555555 (common9) when unselected and 0xff6182d6 (commonBlue1)
        // when selected. getGradationSliderEndPointRectColor picks between these two fields by its
        // boolean.
        mGradationSliderEndPointRectNormalColor = common9;
        mGradationSliderEndPointRectSelectedColor = commonBlue1;
        mGradationSliderSelectedEndPointBorderColor = common6;

        //---------------------------------------------//
        // list view color
        //---------------------------------------------//
        mListViewRectColor = common10;
        mListViewResizingLineColor = common10;
        // The scrollbar uses common7, 0xff929292, and is fixed after construction.
        mScrollbarColor = common7;

        mListTopHeaderBackgroundColor = common4;
        mListTopHeaderPressedBackgroundColor = theme3;
        mListLeftHeaderBackgroundColor = common4;

        mListItemViewPressedBackgroundColor = commonBlue2;
        // An item background of 0 is fully transparent, the same int as trans.
        mListItemBackgroundColor = 0;

        mListTopHeaderTextColor = common12;
        mListLeftHeaderTextColor = common12;
        mListItemTextColor = common12;
        mListViewDividerColor = common10;


        //---------------------------------------------//
        // tree list view color
        //---------------------------------------------//
        mTreeListBackgroundColor = 0;
        // The tree list background above is 0 (transparent), while the tree list view background
        // further down defaults to opaque white (common6). Each is a separate field with its own
        // setter.
        mTreeListTextColor = common12;
        mTreeListItemSelectColor = commonBlue2;
        // Select and hover both start at commonBlue2, so selected and hovered items get the same
        // color unless a setter changes one of them.
        mTreeListItemHoverColor = commonBlue2;
        mTreeListViewBorderColor = common10;


        mTreeListViewBackgroundColor = common6;
        mTreeListViewTextColor = common12;
        // Text view and tree item image backgrounds default to transparent 0.
        mTextViewBackgroundColor = 0;
        mTextViewTextColor = common12;
        mTreeItemImageViewBackgroundColor = 0;
        mExpandButtonRectColor = common10;
        // Expand button and check view text use commonB, 0xff575757. Their rectangles use
        // common10.
        mExpandButtonTextColor = commonB;
        mExpandButtonBackGroundColor = common6;
        mCheckViewRectColor = common10;
        mCheckViewTextColor = commonB;
        mTreeLineViewLineColor = common10;


        // SYMBOL
        // focused settings
        mSymbolCtrlTextViewFocusedRectcolor = theme5;
        mSymbolCtrlTextViewRectcolor = common10;
        mSymbolCtrlTextViewFocusedcolor = commonBlue2;


        // zoom hover settings
        mSymbolCtrlZoomBackgroundColor = 0xFFF6F4D2;
        mSymbolCtrlZoomBorderColor = toolTipBorder;
        mSymbolCtrlZoomFontColor = 0xFF5E5808;
        mTextViewBackgroundHoverColor = theme3;
    }

    /**
     * Builds a new two-element array on each call, so a caller can alter its copy without
     * affecting later calls. Index 0 is 0 (fully transparent) and index 1 is
     * workspaceOverlapEndColor, black at about 16 percent alpha.
     */
    @Override
    public int[] getWorkspaceOverlapColors() {
        return new int[]{
                0,
                workspaceOverlapEndColor
        };
    }

    /**
     * The disabled expander foregrounds for popup buttons and for expanders both return gray4
     * (0xFFDDDDDD).
     */
    @Override
    public int getPopupButtonDisableExpanderForegroundColor() {
        return gray4;
    }

    @Override
    public int getExpanderForegroundDisabledColor() {
        return gray4;
    }

    /**
     * Dialog button text is gray1 (0xFF333333). When disabled it becomes gray3 text on a gray5
     * (0xFFF2F2F2) background.
     */
    @Override
    public int getButtonDialogForegroundColor() {
        return gray1;
    }

    @Override
    public int getButtonDialogDisableForegroundColor() {
        return gray3;
    }

    @Override
    public int getButtonDialogDisableBackgroundColor() {
        return gray5;
    }

    @Override
    public int getColorButtonIndicatorBorderColor() {
        return gray3;
    }

    @Override
    public int getColorPickerItemBorderColor() {
        return gray4;
    }

    @Override
    public int getColorPickerItemOuterHighlightColor() {
        return gray1;
    }

    @Override
    public int getColorToolBarBorderTop() {
        return gray4;
    }

    @Override
    public int getColorWorkspaceBorderColor() {
        return gray4;
    }

    @Override
    public int getColorWorkspaceItemBorderColor() {
        return gray5;
    }

    @Override
    public int getColorStatusBarBorderColor() {
        return gray3;
    }

    @Override
    public int getButtonForegroundColor() {
        return gray1;
    }

    @Override
    public int getButtonInactiveColor() {
        return gray3;
    }

    /**
     * The checked toggle color is etc4, the opaque red 0xFFBD0303.
     */
    @Override
    public int getButtonToggleCheckedColor() {
        return etc4;
    }

    /**
     * Radio outlines use gray3 both enabled and disabled. A disabled radio adds a gray4 fill and
     * draws its checked mark in gray3 instead of gray2.
     */
    @Override
    public int getRadioOutlineColor() {
        return gray3;
    }

    @Override
    public int getRadioCheckedColor() {
        return gray2;
    }

    @Override
    public int getRadioDisableOutlineColor() {
        return gray3;
    }

    @Override
    public int getRadioDisableFillColor() {
        return gray4;
    }

    @Override
    public int getRadioDisableCheckedColor() {
        return gray3;
    }

    @Override
    public int getRadioDisableTextColor() {
        return gray3;
    }

    @Override
    public int getLabelDisableTextColor() {
        return gray3;
    }

    @Override
    public int getToastBackgroundColor() {
        return gray3;
    }

    @Override
    public int getSpinBorderColor() {
        return gray3;
    }

    @Override
    public int getEditBorderColor() {
        return gray3;
    }

    /**
     * Disabled edit fields use gray9 (0xFFE1E1E1) for the border and gray10 (0xFFFAFAFA) for the
     * background. Enabled edit fields use a gray3 border.
     */
    @Override
    public int getEditDisableBorderColor() {
        return gray9;
    }

    @Override
    public int getEditDisableBackgroundColor() {
        return gray10;
    }

    @Override
    public int getCheckIconBorderColor() {
        return gray3;
    }

    @Override
    public int getCheckIconCheckedColor() {
        return gray2;
    }

    @Override
    public int getProgressBackgroundColor() {
        return gray3;
    }

    @Override
    public int getProgressDisableBackgroundColor() {
        return gray4;
    }

    @Override
    public int getProgressDisableForegroundColor() {
        return gray8;
    }

    /**
     * The slider bar background is gray11 (0xFF929292), while the bar and thumb borders share
     * gray12 (0xFFBBBBBB).
     */
    @Override
    public int getSliderBarBackgroundColor() {
        return gray11;
    }

    @Override
    public int getSliderBarBorderColor() {
        return gray12;
    }

    @Override
    public int getSliderThumbBorderColor() {
        return gray12;
    }

    @Override
    public int getComboDisableBorderColor() {
        return gray4;
    }

    /**
     * The phone-UI combo expander uses gray13 (0xFF8B8B8B), darker than the gray4 used for a
     * disabled expander.
     */
    @Override
    public int getComboExpanderPhoneUIColor() {
        return gray13;
    }

    @Override
    public int getComboDisableExpanderColor() {
        return gray4;
    }

    /**
     * From here the grid, gradation, list, tree, text view and symbol getters return the current
     * per-control field. That is the constructor default until a matching setter runs, and then
     * the last value set.
     */
    @Override
    public int getGridCtrlTextColor() {
        return mGridCtrlTextColor;
    }

    @Override
    public int getGridCtrlStrokeColor() {
        return mGridCtrlStrokeColor;
    }

    @Override
    public int getGridCtrlFocusStrokeColor() {
        return mGridCtrlFocusStrokeColor;
    }

    /**
     * Replaces only the focused stroke; the plain stroke from getGridCtrlStrokeColor has no setter
     * and stays common10. Any int is stored as given, since every int is a valid ARGB value.
     */
    @Override
    public void setGridCtrlFocusStrokeColor(int color) {
        mGridCtrlFocusStrokeColor = color;
    }

    @Override
    public int getGridCtrlBackGroundColor() {
        return mGridCtrlBackGroundColor;
    }

    @Override
    public int getGridCtrlFocusBackGroundColor() {
        return mGridCtrlFocusBackGroundColor;
    }

    @Override
    public int getGridCtrlSelectBackGroundColor() {
        return mGridCtrlSelectBackGroundColor;
    }

    /**
     * Changes only the focused background. The select background has no setter and keeps
     * commonBlue2.
     */
    @Override
    public void setGridCtrlFocusBackGroundColor(int color) {
        mGridCtrlFocusBackGroundColor = color;
    }

    @Override
    public int getGridCtrlContainerStrokeColor() {
        return mGridCtrlContainerStrokeColor;
    }

    @Override
    public int getGridCtrlContainerBackGroundColor() {
        return mGridCtrlContainerBackGroundColor;
    }

    @Override
    public int getGridCtrlTitleBackGroundColor() {
        return mGridCtrlTitleBackGroundColor;
    }

    @Override
    public int getGridCtrlTitleFocusBackGroundColor() {
        return mGridCtrlTitleFocusBackGroundColor;
    }

    /**
     * Title focus and title select backgrounds are stored separately, so setting one does not
     * touch the other.
     */
    @Override
    public void setGridCtrlTitleFocusBackGroundColor(int color) {
        mGridCtrlTitleFocusBackGroundColor = color;
    }

    @Override
    public int getGridCtrlTitleSelectBackGroundColor() {
        return mGridCtrlTitleSelectBackGroundColor;
    }

    @Override
    public void setGridCtrlTitleSelectBackGroundColor(int color) {
        mGridCtrlTitleSelectBackGroundColor = color;
    }

    //GradationSliderCtrl
    @Override
    public int getGradationSliderRectColor() {
        return mGradationSliderRectColor;
    }

    /**
     * Returns the selected field when selected is true, else the normal one (0xFF555555 by
     * default). Only the selected color can be changed, through
     * setGradationSliderSelectedEndPointRectColor.
     */
    @Override
    public int getGradationSliderEndPointRectColor(boolean selected) {
        if (selected) {
            return mGradationSliderEndPointRectSelectedColor;
        } else {
            return mGradationSliderEndPointRectNormalColor;
        }
    }

    @Override
    public void setGradationSliderSelectedEndPointRectColor(int color) {
        mGradationSliderEndPointRectSelectedColor = color;
    }

    @Override
    public int getGradationSliderSelectedEndPointBorderColor() {
        return mGradationSliderSelectedEndPointBorderColor;
    }

    @Override
    public int getGradationMovePointColor() {
        return mGradationMovePointColor;
    }

    @Override
    public int getListViewRectColor() {
        return mListViewRectColor;
    }

    @Override
    public int getListViewResizingLineColor() {
        return mListViewResizingLineColor;
    }

    @Override
    public int getScrollbarColor() {
        return mScrollbarColor;
    }

    @Override
    public int getListTopHeaderBackgroundColor() {
        return mListTopHeaderBackgroundColor;
    }

    @Override
    public int getListTopHeaderPressedBackgroundColor() {
        return mListTopHeaderPressedBackgroundColor;
    }

    @Override
    public int getListTopHeaderTextColor() {
        return mListTopHeaderTextColor;
    }


    @Override
    public int getListLeftHeaderBackgroundColor() {
        return mListLeftHeaderBackgroundColor;
    }

    /**
     * Reads mListLeftHeaderTextColor, default common12 (0xFF222222), which has no setter.
     */
    @Override
    public int getListLeftHeadeTextColor() {
        return mListLeftHeaderTextColor;
    }

    @Override
    public int getListItemViewPressedBackgroundColor() {
        return mListItemViewPressedBackgroundColor;
    }

    /**
     * Item background and item text stay at their defaults when this runs.
     */
    @Override
    public void setListItemViewPressedBackgroundColor(int color) {
        mListItemViewPressedBackgroundColor = color;
    }

    @Override
    public int getListItemBackgroundColor() {
        return mListItemBackgroundColor;
    }

    @Override
    public int getListItemTextColor() {
        return mListItemTextColor;
    }

    @Override
    public int getListViewDividerColor() {
        return mListViewDividerColor;
    }

    @Override
    public int getTreeListBackgroundColor() {
        return this.mTreeListBackgroundColor;
    }

    /**
     * The tree list background defaults to 0 (transparent). Setting it leaves
     * mTreeListViewBackgroundColor unchanged.
     */
    @Override
    public void setTreeListBackgroundColor(int color) {
        mTreeListBackgroundColor = color;
    }

    @Override
    public int getTreeListTextColor() {
        return this.mTreeListTextColor;
    }

    /**
     * Returns mTreeListItemSelectColor: commonBlue2 (0xFFC5D5FF) until setTreeListItemSelectColor
     * stores another value.
     */
    @Override
    public int getTreeListItemSelectColor(int color) {
        return this.mTreeListItemSelectColor;
    }

    @Override
    public void setTreeListItemSelectColor(int color) {
        this.mTreeListItemSelectColor = color;
    }

    /**
     * Returns mTreeListItemHoverColor. It starts equal to the select color but is stored
     * separately, so setting either one leaves the other alone.
     */
    @Override
    public int getTreeListItemHoverColor(int color) {
        return this.mTreeListItemHoverColor;
    }

    @Override
    public void setTreeListItemHoverColor(int color) {
        this.mTreeListItemHoverColor = color;
    }

    @Override
    public int getTreeListViewBackgroundColor() {
        return this.mTreeListViewBackgroundColor;
    }

    /**
     * Replaces the tree list view background, opaque white by default. The tree list view text
     * color has no setter and stays common12.
     */
    @Override
    public void setTreeListViewBackgroundColor(int color) {
        mTreeListViewBackgroundColor = color;
    }

    @Override
    public int getTreeListViewTextColor() {
        return this.mTreeListViewTextColor;
    }

    @Override
    public int getTreeListViewBorderColor() {
        return this.mTreeListViewBorderColor;
    }

    /**
     * Replaces the tree list view border, common10 (0xFFB4B4B4) by default. The expand button,
     * check view and tree line rectangles use the same default but keep it.
     */
    @Override
    public void setTreeListViewBorderColor(int color) {
        mTreeListViewBorderColor = color;
    }

    @Override
    public int getTextViewBackgroundColor() {
        return this.mTextViewBackgroundColor;
    }

    /**
     * The text view background starts transparent. Its hover color, returned by
     * getTextViewBackgroundHoverColor, is a separate field and is not changed here.
     */
    @Override
    public void setTextViewBackgroundColor(int color) {
        mTextViewBackgroundColor = color;
    }

    @Override
    public int getTextViewTextColor() {
        return this.mTextViewTextColor;
    }

    /**
     * Replaces the text view text color, common12 by default. The tree list text colors are
     * separate fields and keep their values.
     */
    @Override
    public void setTextViewTextColor(int color) {
        mTextViewTextColor = color;
    }

    /**
     * Returns a transparent 0 by default; this field has no setter.
     */
    @Override
    public int getTreeItemImageViewBackgroundColor() {
        return this.mTreeItemImageViewBackgroundColor;
    }

    @Override
    public int getExpandButtonRectColor() {
        return this.mExpandButtonRectColor;
    }

    @Override
    public int getExpandButtonTextColor() {
        return this.mExpandButtonTextColor;
    }

    /**
     * Returns mExpandButtonBackGroundColor, the expand button background (opaque white by
     * default), not a text color.
     */
    @Override
    public int getExpandButtonBackgroundTextColor() {
        return this.mExpandButtonBackGroundColor;
    }

    @Override
    public int getCheckViewRectColor() {
        return this.mCheckViewRectColor;
    }

    @Override
    public int getCheckViewTextColor() {
        return this.mCheckViewTextColor;
    }

    @Override
    public int getTreeLineViewLineColor() {
        return this.mTreeLineViewLineColor;
    }

    /**
     * The unfocused symbol text-view rectangle is common10 and has no setter.
     */
    @Override
    public int getSymbolCtrlTextViewRectColor() {
        return this.mSymbolCtrlTextViewRectcolor;
    }

    @Override
    public int getSymbolCtrlTextViewFocusedColor() {
        return this.mSymbolCtrlTextViewFocusedcolor;
    }

    /**
     * The zoom background, border and font are fixed after construction and match the tool-tip
     * colors.
     */
    @Override
    public int getSymbolCtrlZoomBackgroundColor() {
        return this.mSymbolCtrlZoomBackgroundColor;
    }

    @Override
    public int getSymbolCtrlZoomBorderColor() {
        return this.mSymbolCtrlZoomBorderColor;
    }

    @Override
    public int getSymbolCtrlZoomFontColor() {
        return this.mSymbolCtrlZoomFontColor;
    }

    /**
     * The hover background defaults to theme3 (0xFFE1E8FB), the same value as the grid focus
     * background.
     */
    @Override
    public int getTextViewBackgroundHoverColor() {
        return mTextViewBackgroundHoverColor;
    }

    @Override
    public void setTextViewBackgroundHoverColor(int color) {
        mTextViewBackgroundHoverColor = color;
    }

    @Override
    public int getSymbolCtrlTextViewFocusedRectColor() {
        return this.mSymbolCtrlTextViewFocusedRectcolor;
    }

    /**
     * Changes only the focused rectangle. The focused fill from getSymbolCtrlTextViewFocusedColor
     * stays commonBlue2.
     */
    @Override
    public void setSymbolCtrlTextViewFocusedRectColor(int color) {
        this.mSymbolCtrlTextViewFocusedRectcolor = color;
    }

    /**
     * The pressed group bar uses gray8 (0xFFCCCCCC), darker than the hover bar 0xffdcdcdc and the
     * normal bar 0xffebebeb.
     */
    @Override
    public int getAnimationListGroupBarPressedColor() {
        return gray8;
    }

    /**
     * Does nothing. No field is cleared, so colors stay available after the call.
     */
    @Override
    public void onTrimMemoryUiHidden() {

    }

    /**
     * Only writes a debug log line under the tag Control. No field is reset, so the getters keep
     * returning the same values afterward.
     */
    @Override
    public void destroy() {
        DebugLog.d("Control", "ColorInfo::destroy call !!!");
    }

    @Override
    public int getAnimationListGroupBarColor() {
        return animationListGroupBarColor;
    }

    @Override
    public int getAnimationListGroupBarHoverColor() {
        return animationListGroupBarHoverColor;
    }

    @Override
    public int getAnimationListTimeBarColor() {
        return animationListTimeBarColor;
    }

    /**
     * From here each getter returns a palette field. The trailing comment repeats the resolved
     * value only as text, so it goes stale if the constructor literal changes while the returned
     * value follows the field.
     */
    @Override
    public int getAnimationTimeStampBorderColor() {
        return common10;    // 0xFFB4B4B4;
    }

    @Override
    public int getButtonBackgroundColor() {
        return common6;    // 0xFFFFFFFF;
    }

    /**
     * The phone-UI button background and the normal button border are both trans, fully
     * transparent.
     */
    @Override
    public int getButtonBackgroundPhoneUIColor() {
        return trans;    // 0x00000000;
    }

    @Override
    public int getButtonBorderColor() {
        return trans;    // 0x00000000;
    }

    @Override
    public int getButtonBorderPhoneUIColor() {
        return common8;    // 0xFFE1E1E1;
    }

    @Override
    public int getButtonColorPickerBackgroundColor() {
        return trans;    // 0x00000000;
    }

    @Override
    public int getButtonDialogBorderColor() {
        return common10;    // 0xFFB4B4B4;
    }

    @Override
    public int getButtonDialogExpanderSelectedColor() {
        return theme2;    // 0xFF4564B1;
    }

    /**
     * Disabled button text is common1 (0xFFCCCCCC), lighter than disabled dialog button text,
     * which is gray3 (0xFFB4B4B4).
     */
    @Override
    public int getButtonDisableForegroundColor() {
        return common1;    // 0xFFCCCCCC;
    }

    @Override
    public int getButtonDisabledHoverBackgroundColor() {
        return common4;    // 0xFFF4F4F4;
    }

    @Override
    public int getButtonForegroundExpanderColor() {
        return common9;    // 0xFF555555;
    }

    @Override
    public int getButtonHoverBackgroundColor() {
        return theme3;    // 0xFFE1E8FB;
    }

    @Override
    public int getButtonPushedBackground2ndColor() {
        return theme3;    // 0xFFE1E8FB;
    }

    @Override
    public int getButtonPushedBackgroundColor() {
        return commonBlue2;    // 0xFFC5D5FF;
    }

    @Override
    public int getButtonToggleCheckedBorderColor() {
        return theme5;    // 0xFF89A4EC;
    }

    @Override
    public int getCheckBackgroundColor() {
        return trans;    // 0x00000000;
    }

    @Override
    public int getCheckCaptionColor() {
        return common12;    // 0xFF222222;
    }

    @Override
    public int getCheckIconRectHoverColor() {
        return theme1;    // 0xFF6182D6;
    }

    @Override
    public int getCheckIconRectPressedColor() {
        return theme2;    // 0xFF4564B1;
    }

    /**
     * Returns a translucent black of about 7 percent alpha rather than an opaque gray, so its look
     * depends on what lies beneath.
     */
    @Override
    public int getColorButtonIndicatorDisableColor() {
        return colorIndicationDisabledColor;    // 0x11000000;
    }

    @Override
    public int getColorMenuBarBorderColor() {
        return common6;    // 0xFFFFFFFF;
    }

    @Override
    public int getColorPickerCtrlBackgroundColor() {
        return trans;    // 0x00000000;
    }

    @Override
    public int getColorPickerCtrlDisableBackgroundColor() {
        return trans;    // 0x00000000;
    }

    /**
     * The phone-UI picker item border is black at 20 percent alpha (0x33). Over white it reads as
     * 0xFFCCCCCC, the same shade as commonBlack4S.
     */
    @Override
    public int getColorPickerItemBorderPhoneUIColor() {
        return commonBlack4T;    // 0x33000000;
    }

    @Override
    public int getColorPickerItemInnerHighlightColor() {
        return common6;    // 0xFFFFFFFF;
    }

    /**
     * The rounded item highlight is black at alpha 0x7F (127 of 255, about 50 percent).
     */
    @Override
    public int getColorPickerRoundedItemHighlightColor() {
        return commonBlack2T;    // 0x7F000000;
    }

    @Override
    public int getColorToolBarBorderBottom() {
        return theme1;    // 0xFF6182D6;
    }

    @Override
    public int getColorToolBoxBorderColor() {
        return themeA;    // 0xFFB3C1E4;
    }

    @Override
    public int getComboBackgroundColor() {
        return common6;    // 0xFFFFFFFF;
    }

    @Override
    public int getComboBackgroundHoverColor() {
        return theme3;    // 0xFFE1E8FB;
    }

    @Override
    public int getComboBackgroundWorkspaceHoverColor() {
        return commonBlue5;    // 0x266182D6;
    }

    /**
     * The workspace combo hover and pressed colors are translucent blues, about 15 and 40 percent
     * alpha, so the color beneath shows through. Over white, 0x666182D6 comes out near 0xFFC0CDEF;
     * for red, 0x61 × 0.4 + 0xFF × 0.6 ≈ 0xC0.
     */
    @Override
    public int getComboBackgroundWorkspacePressedColor() {
        return commonBlue3;    // 0x666182D6;
    }

    @Override
    public int getComboBorderActionBarFocusedColor() {
        return theme1;    // 0xFF6182D6;
    }

    @Override
    public int getComboBorderColor() {
        return common5;    // 0xFFB5B5B5;
    }

    @Override
    public int getComboExpanderBackgroundColor() {
        return common6;    // 0xFFFFFFFF;
    }

    @Override
    public int getComboExpanderBackgroundPressedColor() {
        return commonBlue2;    // 0xFFC5D5FF;
    }

    @Override
    public int getComboExpanderColor() {
        return common9;    // 0xFF555555;
    }

    @Override
    public int getComboExpanderPressedColor() {
        return theme1;    // 0xFF6182D6;
    }

    @Override
    public int getComboPressedTextPhoneUIColor() {
        return theme1;    // 0xFF6182D6;
    }

    @Override
    public int getControlFocusOutlineColor() {
        return theme5;    // 0xFF89A4EC;
    }

    @Override
    public int getControlFocusRectColor() {
        return common9;    // 0xFF555555;
    }

    @Override
    public int getDialogBorder() {
        return theme1;    // 0xFF6182D6;
    }

    @Override
    public int getDialogBottomLayoutBackgroundColor() {
        return common3;    // 0xFFFAFAFA;
    }

    @Override
    public int getDialogBottomLayoutBorderColor() {
        return common8;    // 0xFFE1E1E1;
    }

    @Override
    public int getDialogCloseButtonBackgroundColor() {
        return trans;    // 0x00000000;
    }

    @Override
    public int getDialogCloseButtonClickedBackgroundColor() {
        return themeA;    // 0xFFB3C1E4;
    }

    @Override
    public int getDialogCloseButtonHoverBackgroundColor() {
        return commonBlue2;    // 0xFFC5D5FF;
    }

    @Override
    public int getDialogCloseButtonXColor() {
        return common7;    // 0xFF929292;
    }

    @Override
    public int getDialogShadowColor() {
        return common7;    // 0xFF929292;
    }

    /**
     * Returns an alpha level, not a color: 0xCC is 204 of 255, about 80 percent opacity. The
     * shadow color itself comes from getDialogShadowColor.
     */
    @Override
    public int getDialogShadowMaxAlpha() {
        return 0xCC;
    }

    @Override
    public int getDialogTabTitleBackgroundColor() {
        return common3;    // 0xFFFAFAFA;
    }

    @Override
    public int getDialogTitleBackgroundColor() {
        return theme3;    // 0xFFE1E8FB;
    }

    @Override
    public int getDialogTitleBorderColor() {
        return themeB;    // 0xFFCBD1E2;
    }

    @Override
    public int getDialogTitleTextColor() {
        return theme1;    // 0xFF6182D6;
    }

    /**
     * Returns the platform constant Color.WHITE, 0xFFFFFFFF. It equals common6 but is not read
     * from any field here.
     */
    @Override
    public int getDocumentViewBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public int getEditBackgroundColor() {
        return trans;    // 0x00000000;
    }

    @Override
    public int getEditComboToolBoxBottomBorderColor() {
        return trans;    // 0x00000000;
    }

    @Override
    public int getEditComboToolBoxBottomBorderFocusedColor() {
        return trans;    // 0x00000000;
    }

    @Override
    public int getEditDisableTextColor() {
        return common2;    // 0xFFA2A2A2;
    }

    @Override
    public int getEditFocusedColor() {
        return theme1;    // 0xFF6182D6;
    }

    @Override
    public int getEditTextColor() {
        return common12;    // 0xFF222222;
    }

    @Override
    public int getExpandActionBarBackgroundColor() {
        return common6;    // 0xFFFFFFFF;
    }

    @Override
    public int getExpandActionBarBottomLineColor() {
        return common13;    // 0xFFC1C1C1;
    }

    /**
     * The frame title uses dexTextT1, 0xFF333333, the same value as gray1.
     */
    @Override
    public int getFrameTitleColor() {
        return dexTextT1;    // 0xFF333333;
    }

    @Override
    public int getGalleryHoverBorderColor() {
        return galleryHoverBorder;    // 0xFF7190E0;
    }

    @Override
    public int getGalleryNormalBorderColor() {
        return galleryNormalBorder;    // 0xFF666666;
    }

    @Override
    public int getLabelBackgroundColor() {
        return trans;    // 0x00000000;
    }

    @Override
    public int getLabelTextColor() {
        return common11;    // 0xFF444444;
    }

    @Override
    public int getLinearBackgroundColor() {
        return common6;    // 0xFFFFFFFF;
    }

    @Override
    public int getLinearBorderColor() {
        return common10;    // 0xFFB4B4B4;
    }

    @Override
    public int getListBackgroundColor() {
        return trans;    // 0x00000000;
    }

    @Override
    public int getListBorderColor() {
        return common10;    // 0xFFB4B4B4;
    }

    @Override
    public int getListComboExpanderBackgroundColor() {
        return trans;    // 0x00000000;
    }

    @Override
    public int getListComboExpanderBackgroundDisabledColor() {
        return trans;    // 0x00000000;
    }

    @Override
    public int getListComboExpanderBackgroundHoverColor() {
        return theme3;    // 0xFFE1E8FB;
    }

    @Override
    public int getListComboExpanderBackgroundPressedColor() {
        return commonBlue2;    // 0xFFC5D5FF;
    }

    @Override
    public int getListContainerBodyPanelBackgroundColor() {
        return common6;    // 0xFFFFFFFF;
    }

    /**
     * Inside a workspace the body panel uses commonBlack8S (0xFFF5F5F5) instead of the plain white
     * of the other body panel getter.
     */
    @Override
    public int getListContainerBodyPanelBackgroundColorInWorkspace() {
        return commonBlack8S;    // 0xFFF5F5F5;
    }

    @Override
    public int getListContainerCaptionBackgroundColor() {
        return common6;    // 0xFFFFFFFF;
    }

    @Override
    public int getListContainerCaptionBackgroundSubDepthColor() {
        return common4;    // 0xFFF4F4F4;
    }

    @Override
    public int getListContainerCaptionHoverBackgroundColor() {
        return theme3;    // 0xFFE1E8FB;
    }

    /**
     * The phone-UI caption hover and pressed backgrounds are translucent commonBlue5 and
     * commonBlue3. The non-phone-UI versions use opaque theme3 and commonBlue2.
     */
    @Override
    public int getListContainerCaptionHoverBackgroundPhoneUIColor() {
        return commonBlue5;    // 0x266182D6;
    }

    @Override
    public int getListContainerCaptionPressedBackgroundColor() {
        return commonBlue2;    // 0xFFC5D5FF;
    }

    @Override
    public int getListContainerCaptionPressedBackgroundPhoneUIColor() {
        return commonBlue3;    // 0x666182D6;
    }

    @Override
    public int getListContainerCaptionPressedUnderLinePhoneUIColor() {
        return commonBlue1;    // 0xFF6182D6;
    }

    @Override
    public int getListContainerCaptionUnderLineColor() {
        return theme1;    // 0xFF6182D6;
    }

    @Override
    public int getListContainerCaptionUnderLinePhoneUIColor() {
        return common8;    // 0xFFE1E1E1;
    }

    @Override
    public int getListContainerExpanderColor() {
        return common12;    // 0xFF222222;
    }

    @Override
    public int getListContainerHeadOpenTitleColorInWorkspace() {
        return dexMainC1;    // 0xFF4C73D5;
    }

    @Override
    public int getListContainerPressedTextPhoneUIColor() {
        return commonBlue1;    // 0xFF6182D6;
    }

    @Override
    public int getListPressedBackgroundColor() {
        return theme3;    // 0xFFE1E8FB;
    }

    @Override
    public int getListSelectedBackgroundColor() {
        return commonBlue2;    // 0xFFC5D5FF;
    }

    @Override
    public int getListSelectedBorderColor() {
        return theme5;    // 0xFF89A4EC;
    }

    @Override
    public int getMenuBarBackgroundColor() {
        return common6;    // 0xFFFFFFFF;
    }

    /**
     * The phone-UI menu bar background is 0xFFF5F5F5, while the plain menu bar background is
     * opaque white.
     */
    @Override
    public int getMenuBarBackgroundColorPhoneUI() {
        return commonBlack8S;    // 0xFFF5F5F5;
    }

    @Override
    public int getMenuBarButtonRootColor() {
        return trans;    // 0x00000000;
    }

    @Override
    public int getMenuBarButtonRootPressedColor() {
        return theme3;    // 0xFFE1E8FB;
    }

    @Override
    public int getMenuBarButtonRootSelectedColor() {
        return commonBlue2;    // 0xFFC5D5FF;
    }

    @Override
    public int getMenuBarHoverColor() {
        return theme2;    // 0xFF4564B1;
    }

    @Override
    public int getMenuBarItemButtonHoverBackgroundColor() {
        return theme3;    // 0xFFE1E8FB;
    }

    @Override
    public int getMenuBarItemButtonHoverPhoneUIBackgroundColor() {
        return dexMainC1;    // 0xFF4C73D5;
    }

    @Override
    public int getMenuBarItemButtonPushedBackgroundColor() {
        return commonBlue2;    // 0xFFC5D5FF;
    }

    /**
     * A pushed phone-UI menu item uses the stronger dexChecked blue, while the plain pushed item
     * uses the light commonBlue2.
     */
    @Override
    public int getMenuBarItemButtonPushedPhoneUIBackgroundColor() {
        return dexChecked;    // 0xFF597FDD;
    }

    @Override
    public int getMenuBarItemButtonSelectedBackgroudColor() {
        return theme3;    // 0xFFE1E8FB;
    }

    @Override
    public int getMenuBarSeparatorColor() {
        return theme1;    // 0xFF6182D6;
    }

    @Override
    public int getMenuBarToolBoxBorderColor() {
        return commonA;    // 0xFFCACACA;
    }

    @Override
    public int getMenubarButtonBottomLineColor() {
        return trans;    // 0x00000000;
    }

    @Override
    public int getMenubarButtonForegroundColor() {
        return theme2;    // 0xFF4564B1;
    }

    @Override
    public int getMenubarButtonPopupOpenedBackgroundColor() {
        return theme3;    // 0xFFE1E8FB;
    }

    @Override
    public int getMenubarButtonPressedBackgroundColor() {
        return theme3;    // 0xFFE1E8FB;
    }

    @Override
    public int getMenubarButtonSelectedForegroundColor() {
        return common6;    // 0xFFFFFFFF;
    }

    @Override
    public int getMenubarExpanderForegroundColor() {
        return theme2;    // 0xFF4564B1;
    }

    @Override
    public int getMenubarExpanderPopupOpenedBackgroundColor() {
        return theme1;    // 0xFF6182D6;
    }

    @Override
    public int getMenubarExpanderSelectedForegroundColor() {
        return common6;    // 0xFFFFFFFF;
    }

    @Override
    public int getMenubarSelectedButtonBackgroundColor() {
        return theme1;    // 0xFF6182D6;
    }

    @Override
    public int getMenubarSelectedButtonBackgroundPhoneUIColor() {
        return commonBlue2;    // 0xFFC5D5FF;
    }

    @Override
    public int getMenubarSelectedExpanderPopupOpenedBackgroundColor() {
        return theme2;    // 0xFF4564B1;
    }

    @Override
    public int getMessageBoxMessageColor() {
        return common12;    // 0xFF222222;
    }

    @Override
    public int getPopupBackgroundColor() {
        return common6;    // 0xFFFFFFFF;
    }

    @Override
    public int getPopupBorderColor() {
        return common9;    // 0xFF555555;
    }

    @Override
    public int getPopupButtonExpanderForegroundColor() {
        return common9;    // 0xFF555555;
    }

    @Override
    public int getPopupButtonForegroundColor() {
        return common12;    // 0xFF222222;
    }

    @Override
    public int getPopupButtonSelectedForegroundColor() {
        return theme2;    // 0xFF4564B1;
    }

    @Override
    public int getProgressForegroundColor() {
        return theme1;    // 0xFF6182D6;
    }

    @Override
    public int getRadioFillColor() {
        return trans;    // 0x00000000;
    }

    @Override
    public int getRadioTextColor() {
        return common12;    // 0xFF222222;
    }

    @Override
    public int getSeparatorBackgroundColor() {
        return trans;    // 0x00000000;
    }

    /**
     * The separator line is commonBlack7S (0xFFEDEDED), drawn over a transparent separator
     * background.
     */
    @Override
    public int getSeparatorColor() {
        return commonBlack7S;    // 0xFFEDEDED;
    }

    @Override
    public int getSliderProgressColor() {
        return sliderProgressFourground;    // 0xFF8EB1F1;
    }

    @Override
    public int getSliderThumbColor() {
        return theme1;    // 0xFF6182D6;
    }

    /**
     * A disabled thumb uses the fixed gray 0xFFBDBDBD instead of the theme1 blue of an enabled
     * thumb.
     */
    @Override
    public int getSliderThumbDisabledColor() {
        return sliderThumbeDisabledColor;    // 0xFFBDBDBD;
    }

    @Override
    public int getSpinBackgroundColor() {
        return trans;    // 0x00000000;
    }

    @Override
    public int getSpinBackgroundHoverColor() {
        return theme3;    // 0xFFE1E8FB;
    }

    @Override
    public int getSpinBackgroundPushedColor() {
        return commonBlue2;    // 0xFFC5D5FF;
    }

    @Override
    public int getSpinDisableBackgroundColor() {
        return trans;    // 0x00000000;
    }

    @Override
    public int getSpinDisableBorderColor() {
        return common1;    // 0xFFCCCCCC;
    }

    @Override
    public int getSpinDisableExpanderDirectionColor() {
        return common2;    // 0xFFA2A2A2;
    }

    @Override
    public int getSpinExpanderBackgroundHoverColor() {
        return theme3;    // 0xFFE1E8FB;
    }

    @Override
    public int getSpinExpanderBackgroundPushedColor() {
        return commonBlue2;    // 0xFFC5D5FF;
    }

    @Override
    public int getSpinExpanderDirectionColor() {
        return common9;    // 0xFF555555;
    }

    @Override
    public int getSpinExpanderDirectionPushedColor() {
        return theme1;    // 0xFF6182D6;
    }

    /**
     * The workspace spin expander hover and pushed colors, and the workspace spin pushed
     * background, reuse the translucent blues of the workspace combo getters.
     */
    @Override
    public int getSpinExpanderWorkspaceBackgroundHoverColor() {
        return commonBlue5;    // 0x266182D6;
    }

    @Override
    public int getSpinExpanderWorkspaceBackgroundPushedColor() {
        return commonBlue3;    // 0x666182D6;
    }

    @Override
    public int getSpinLabelPushedColor() {
        return theme1;    // 0xFF6182D6;
    }

    @Override
    public int getSpinWorkspaceBackgroundPushedColor() {
        return commonBlue3;    // 0x666182D6;
    }

    @Override
    public int getStatusBarBackgroundColor() {
        return common6;    // 0xFFFFFFFF;
    }

    @Override
    public int getTabBackgroundColor() {
        return common6;    // 0xFFFFFFFF;
    }

    @Override
    public int getTabBackgroundHoverColor() {
        return theme3;    // 0xFFE1E8FB;
    }

    @Override
    public int getTabBorderColor() {
        return theme1;    // 0xFF6182D6;
    }

    @Override
    public int getTabBorderHoverColor() {
        return theme5;    // 0xFF89A4EC;
    }

    @Override
    public int getTabBorderPhoneUIColor() {
        return common1;    // 0xFFCCCCCC;
    }

    @Override
    public int getTabSelectPanelBackgroundColor() {
        return common3;    // 0xFFFAFAFA;
    }

    @Override
    public int getTabSeparatorColor() {
        return common10;    // 0xFFB4B4B4;
    }

    @Override
    public int getTabWorkspaceBackgroundPhoneUIColor() {
        return theme1;    // 0xFF6182D6;
    }

    @Override
    public int getTableRowColItemBackgroundColor() {
        return commonBlack7S;    // 0xFFEDEDED;
    }

    @Override
    public int getTableRowColItemBorderColor() {
        return common1;    // 0xFFCCCCCC;
    }

    /**
     * A selected table cell uses dexMainC2 (0xFFC0CDEC) in place of the commonBlack7S (0xFFEDEDED)
     * background of an unselected one.
     */
    @Override
    public int getTableRowColItemSelectedBackgroundColor() {
        return dexMainC2;    // 0xFFC0CDEC;
    }

    @Override
    public int getTitleBarBackgroundColor() {
        return theme1;    // 0xFF6182D6;
    }

    @Override
    public int getToastBorderColor() {
        return common6;    // 0xFFFFFFFF;
    }

    @Override
    public int getToolBarBackgroundColor() {
        return common6;    // 0xFFFFFFFF;
    }

    @Override
    public int getToolBarSeparatorColor() {
        return common8;    // 0xFFE1E1E1;
    }

    @Override
    public int getToolBoxBackgroundColor() {
        return common6;    // 0xFFFFFFFF;
    }

    @Override
    public int getToolBoxExpanderSeparatorColor() {
        return commonA;    // 0xFFCACACA;
    }

    @Override
    public int getToolBoxScrollButtonBorderColor() {
        return common1;    // 0xFFCCCCCC;
    }

    /**
     * Tool-box scroll buttons go from dexMainC3 (0xFFE9EEFB) on hover to dexChecked (0xFF597FDD)
     * when pressed.
     */
    @Override
    public int getToolBoxScrollButtonHoverColor() {
        return dexMainC3;    // 0xFFE9EEFB;
    }

    @Override
    public int getToolBoxScrollButtonPressedColor() {
        return dexChecked;    // 0xFF597FDD;
    }

    @Override
    public int getToolBoxSeparatorColor() {
        return common8;    // 0xFFE1E1E1;
    }

    /**
     * The three tool-tip getters return the tool-tip fields, which also set the symbol zoom
     * border.
     */
    @Override
    public int getToolTipBackgroundBorderColor() {
        return toolTipBorder;    // 0xFFAEA96A;
    }

    @Override
    public int getToolTipBackgroundColor() {
        return toolTipBackground;    // 0xFFF6F4D2;
    }

    @Override
    public int getToolTipFontColor() {
        return toolTipFont;    // 0xFF5E5808;
    }

    @Override
    public int getToolbarButtonClickedBackground2ndColor() {
        return theme3;    // 0xFFE1E8FB;
    }

    @Override
    public int getToolbarButtonClickedBackgroundColor() {
        return commonBlue2;    // 0xFFC5D5FF;
    }

    @Override
    public int getToolbarButtonHoverBackgroundColor() {
        return theme3;    // 0xFFE1E8FB;
    }

    @Override
    public int getToolbarButtonToggleCheckedBackgroundColor() {
        return commonBlue2;    // 0xFFC5D5FF;
    }

    @Override
    public int getToolbarButtonToggleCheckedBorderColor() {
        return theme5;    // 0xFF89A4EC;
    }

    @Override
    public int getToolboxButtonBackgroundColor() {
        return trans;    // 0x00000000;
    }

    @Override
    public int getToolboxButtonClickedBackground2ndColor() {
        return theme3;    // 0xFFE1E8FB;
    }

    @Override
    public int getToolboxButtonClickedBackgroundColor() {
        return commonBlue2;    // 0xFFC5D5FF;
    }

    @Override
    public int getToolboxButtonForegroundColor() {
        return common12;    // 0xFF222222;
    }

    @Override
    public int getToolboxButtonForegroundSelectedColor() {
        return theme2;    // 0xFF4564B1;
    }

    @Override
    public int getToolboxButtonHoverBackgroundColor() {
        return theme3;    // 0xFFE1E8FB;
    }

    @Override
    public int getToolboxButtonToggleCheckedBackgroundColor() {
        return commonBlue2;    // 0xFFC5D5FF;
    }

    @Override
    public int getToolboxButtonToggleCheckedBorderColor() {
        return theme5;    // 0xFF89A4EC;
    }

    @Override
    public int getToolboxExpanderForegroundColor() {
        return common9;    // 0xFF555555;
    }

    @Override
    public int getToolboxExpanderForegroundSelectedColor() {
        return theme2;    // 0xFF4564B1;
    }

    /**
     * The names keep their spelling as declared. Clicked uses about 40 percent alpha blue and
     * hover about 15 percent.
     */
    @Override
    public int getWorksapceItemButtonClickedBackgroundPhoneUIColor() {
        return commonBlue3;    // 0x666182D6;
    }

    @Override
    public int getWorksapceItemButtonHoverBackgroundPhoneUIColor() {
        return commonBlue5;    // 0x266182D6;
    }

    @Override
    public int getWorkspaceBackgroundColor() {
        return common6;    // 0xFFFFFFFF;
    }

    @Override
    public int getWorkspaceBorderColor() {
        return common1;    // 0xFFCCCCCC;
    }

    @Override
    public int getWorkspaceFoldButtonColor() {
        return common6;    // 0xFFFFFFFF;
    }

    @Override
    public int getWorkspaceItemBackgroundColor() {
        return common6;    // 0xFFFFFFFF;
    }

    @Override
    public int getWorkspaceItemTitleBackgroundColor() {
        return common6;    // 0xFFFFFFFF;
    }

    @Override
    public int getWorkspaceItemTitleForegroundColor() {
        return common12;    // 0xFF222222;
    }

    @Override
    public int getWorkspaceNavigationBackgroundColor() {
        return common6;    // 0xFFFFFFFF;
    }

    @Override
    public int getWorkspaceNavigationHeadPanelBackgroundColor() {
        return common6;    // 0xFFFFFFFF;
    }

    /**
     * The workspace select panel border is commonBlack5S (0xFFE0E0E0).
     */
    @Override
    public int getWorkspaceSelectPanelBorderColor() {
        return commonBlack5S;    // 0xFFE0E0E0;
    }

    /**
     * Returns common1, 0xFFCCCCCC, the same value as getWorkspaceBorderColor.
     */
    @Override
    public int getWorkspaceSelectedBackgroundColor() {
        return common1;
    }
}
