/*
 * Supplies one fixed skin palette by overriding ColorInfo's color getters with constant Android
 * color ints. No getter reads state, so each call returns the same value. Many getters share a
 * constant, for example most control borders share one value and several hover, pushed and list
 * states share another, yet each getter is separate, so changing one affects only the controls
 * that ask for it. destroy only logs and onTrimMemoryUiHidden is empty, because the palette keeps
 * no resources to free.
 */
package com.lordedor.androidpc.common.control.skin;

import com.lordedor.androidpc.common.control.util.DebugLog;

public class ColorInfoHnc2015 extends ColorInfo {

	/**
	 * Both are assigned once in the constructor and are final, so they cannot change after
	 * construction.
	 */
	private final int text1T;
	private final int text2T;

	public ColorInfoHnc2015() {
		text1T = 0xdd000000;
		text2T = 0x89000000;
	}
	
	@Override
	public void destroy() {
		// Only writes a debug log line; there is nothing allocated here to free, so repeated calls
		// change nothing.
		DebugLog.d("Control", "ColorInfo::destroy call !!!");
	}
	
	@Override
	public int getSliderThumbBorderColor() {
		return 0x33000000;
	}

	@Override
	public int getSliderBarBorderColor() {
		return 0x33000000;
	}

	/**
	 * Same constant as getListSelectedBackgroundColor, so toolbox toggles and selected list rows
	 * look alike unless one of the two is changed.
	 */
	@Override
	public int getToolboxButtonToggleCheckedBackgroundColor() {
		return 0x3f6182d6;
	}

	@Override
	public int getToolboxButtonClickedBackgroundColor() {
		return 0x666182d6;
	}

	@Override
	public int getToolboxButtonClickedBackground2ndColor() {
		return 0x266182d6;
	}

	@Override
	public int getToolboxButtonHoverBackgroundColor() {
		return 0x266182d6;
	}

	/**
	 * Same value as text1T and getMenubarButtonForegroundColor; each must be edited separately to
	 * change them together.
	 */
	@Override
	public int getToolboxButtonForegroundColor() {
		return 0xdd000000;
	}

	@Override
	public int getToolBoxSeparatorColor() {
		return 0x1E000000;
	}

	@Override
	public int getToolBoxBackgroundColor() {
		return 0xffffffff;
	}

	@Override
	public int getToolBoxExpanderSeparatorColor() {
		return 0xffEDEDED;
	}

	@Override
	public int getCheckIconBorderColor() {
		return 0xffCCCCCC;
	}

	@Override
	public int getButtonToggleCheckedBorderColor() {
		return 0xffCCCCCC;
	}

	@Override
	public int getButtonDialogBorderColor() {
		return 0xffCCCCCC;
	}

	@Override
	public int getEditComboToolBoxBottomBorderFocusedColor() {
		return 0xff6182d6;
	}

	@Override
	public int getEditComboToolBoxBottomBorderColor() {
		return 0x11000000;
	}

	@Override
	public int getSpinBorderColor() {
		return 0xffCCCCCC;
	}

	@Override
	public int getComboBorderColor() {
		return 0xffCCCCCC;
	}

	@Override
	public int getEditBorderColor() {
		return 0xffCCCCCC;
	}

	@Override
	public int getRadioOutlineColor() {
		return 0xffCCCCCC;
	}

	@Override
	public int getColorPickerItemBorderPhoneUIColor() {
		return 0x33000000;
	}

	@Override
	public int getButtonPushedBackgroundColor() {
		return 0x666182d6;
	}

	@Override
	public int getButtonPushedBackground2ndColor() {
		return 0x266182d6;
	}

	@Override
	public int getButtonHoverBackgroundColor() {
		return 0x266182d6;
	}
	
	/**
	 * Left empty because every color is a constant returned on demand and nothing is cached.
	 */
	@Override
	public void onTrimMemoryUiHidden() {
	}

	@Override
	public int getTabBackgroundHoverColor(){
		return 0xffc5d5ff;
	}

	@Override
	public int getColorPickerRoundedItemHighlightColor() {
		return 0x7f000000;
	}
	
	@Override
	public int getMenuBarBackgroundColor() {
		return 0xffffffff;
	}
	
	@Override
	public int getMenuBarButtonRootPressedColor() {
		return 0xff335095;
	}
	
	@Override
	public int getMenuBarItemButtonHoverBackgroundColor() {
		return 0xffc0cdec;
	}
	
	@Override
	public int getMenuBarItemButtonSelectedBackgroudColor() {
		return 0xffe9eefb;
	}
	
	@Override
	public int getMenuBarItemButtonPushedBackgroundColor() {
		return 0xffc0cdec;
	}
	
	@Override
	public int getMenuBarToolBoxBorderColor() {
		return 0xffcccccc;
	}
	
	@Override
	public int getMenuBarButtonRootSelectedColor() {
		return 0xffffffff;
	}

	@Override
	public int getButtonDisabledHoverBackgroundColor() {
	 	return 0x11000000;
	}
	
	@Override
	public int getLinearBorderColor() {
		return 0xffcccccc;
	}
	
	@Override
	public int getPopupBorderColor() {
		return 0xffb2b2b2;
	}

	@Override
	public int getMenubarButtonForegroundColor() {
		return 0xdd000000;
	}
	
	@Override
	public int getListSelectedBackgroundColor() {
		return 0x3f6182d6;
	}
	
	@Override
	public int getListPressedBackgroundColor() {
		return 0x266182d6;
	}
	
	public int getMenubarSelectedButtonBackgroundColor(){
		return 0xff4c73d5;
	}
	
	public int getMenubarButtonPressedBackgroundColor(){
		return 0xff335095;
	}
	
	public int getMenubarButtonSelectedForegroundColor(){
		return 0xffffffff;
	}
	
	public int getMenubarButtonPopupOpenedBackgroundColor(){
		return 0xfff5f5f5;
	}

	@Override
	public int getMenubarButtonBottomLineColor() {
		return 0xff6182d6;
	}

}
