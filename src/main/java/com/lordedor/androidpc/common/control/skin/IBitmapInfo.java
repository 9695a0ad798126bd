/*
 * Declares the set of bitmaps a skin must provide: one getter per control image, plus destroy and
 * onTrimMemoryUiHidden, the same two lifecycle calls that the color palette overrides. The
 * interface fixes no rule on whether a getter may return null or on when images are loaded, so
 * each implementation decides and callers should not assume either. Callers pick among variants
 * themselves, since the interface offers no selection logic.
 */
package com.lordedor.androidpc.common.control.skin;

import android.graphics.Bitmap;

public interface IBitmapInfo {
	
	/**
	 * The interface does not say whether getters may still be called after destroy, so callers
	 * should not rely on either outcome.
	 */
	void destroy();

	void onTrimMemoryUiHidden();
	
	/**
	 * States such as normal, hover and selected come as separate getters, so drawing code picks
	 * the state and asks for that bitmap.
	 */
	Bitmap getDialogCloseNormalBitmap();

	Bitmap getDialogCloseHoverBitmap();

	Bitmap getButtonCheckBitmap();
	
	Bitmap getButtonDialogIcon();
	
	Bitmap getButtonDirectionUp();
	
	Bitmap getButtonDirectionDown();
	
	Bitmap getButtonDirectionLeft();
	
	Bitmap getButtonDirectionRight();

	Bitmap getRadioSelectedBitmap();
	
	Bitmap getRadioNormalBitmap();
	
	Bitmap getCheckSelectedBitmap();
	
	Bitmap getCheckNormalBitmap();
	
	Bitmap getColorButtonNoneBitmap();

	Bitmap getColorButtonNonePhoneUIBitmap();
	
	Bitmap getColorPickerSelectBitmap();
	
	Bitmap getColorPickerSpectrumPointerBitmap();
	
    Bitmap getListContainerFoldDownBitmap();

	/**
	 * PhoneUI and SimpleUI variants sit beside the default getters; nothing here maps a UI mode to
	 * a getter, so the caller chooses.
	 */
	Bitmap getListContainerFoldDownBitmapPhoneUI();
	
	Bitmap getListContainerFoldUpBitmap();

	Bitmap getListContainerFoldUpBitmapPhoneUI();
	
	Bitmap getEffectHighlightToolBoxBitmap();
	
	Bitmap getToolBoxFoldSimpleUIBitmap();

	Bitmap getToolBoxFoldDirectionDownSimpleUIBitmap();

	Bitmap getToolBoxFoldDirectionUpSimpleUIBitmap();
	
	Bitmap getToolBoxFoldDirectionDownBitmap();
	
	Bitmap getToolBoxFoldDirectionUpBitmap();

    Bitmap getMenuBarFileMenuButtonPhoneBitmap();
    
    Bitmap getMenuBarFileMenuButtonPhoneSelectedBitmap();
    
	Bitmap getCaptionIconBitmap();

    Bitmap getLogoIconSimpleUIBitmap();

    Bitmap getMenuBarLauncherButtonBitmap();

    Bitmap getMenuBarLauncherButtonPhoneUISelectedBitmap();

	Bitmap getSliderTransparentTileBitmap();

    Bitmap getSliderTransparentTileDisabledBitmap();

	Bitmap getDepthBackButtonBitmap();

	Bitmap getDepthBackButtonSelectedBitmap();

    Bitmap getExpanderArrowWhiteBitmap();

    Bitmap getExpanderArrowDownSelectedBitmap();
    
    Bitmap getExpanderArrowGrayBitmap();

    Bitmap getExpanderArrowColorBitmap();

    Bitmap getExpanderArrowBitmap();

    Bitmap getExpanderArrowDisableBitmap();

	Bitmap getGalleryFolderBitmap();

    Bitmap getGalleryVideoBitmap();

    Bitmap getGalleryEmpryBitmap();

	Bitmap getGalleryCameraBitmap();

    Bitmap getGalleryFolderUpHoverBitamp();
    
    Bitmap getGalleryFolderUpNormalBitamp();

	Bitmap getToolBoxScrollButtonNextExpender();
	
	Bitmap getToolBoxScrollButtonPrevExpender();

	Bitmap getWorkspaceItemExpanderArrowDownBitmap();

	Bitmap getWorkspaceItemExpanderArrowRightBitmap();

	Bitmap getWorkspaceItemExpanderArrowLeftBitmap();

	Bitmap getWorkspacePinUnfixBitamp();

	Bitmap getWorkspacePinFixBitamp();

	Bitmap getWorkspaceNavigationExpanderBitmap();

}
