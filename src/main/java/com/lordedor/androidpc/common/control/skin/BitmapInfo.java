/*
 * Lazily decodes and caches the bitmaps that skin controls draw, such as direction buttons, menu
 * bar buttons, toolbox fold arrows, list fold arrows, check and radio marks, colour picker
 * pointers and gallery icons. Nearly every getter follows the same path. If its cached bitmap was
 * made for a different density than DisplayUtil.getDensityDpi() now reports, the entry is dropped.
 * An empty entry is then refilled by decoding a drawable from the current context's resources, by
 * mirroring one through LayoutDirectionUtil, or by deriving a disabled look from another getter's
 * result. The context links all of this: onChangedDensity swaps it, destroy nulls it, and
 * clearBitmap empties caches so later getters rebuild them. A density change clears nothing by
 * itself; each entry is checked only when its own getter runs.
 */
package com.lordedor.androidpc.common.control.skin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import com.lordedor.androidpc.common.control.R;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;

/**
 * Implements IBitmapInfo with one nullable Bitmap field per image. Null means the image is not
 * loaded yet or was dropped. Each field is written only by its own getter and by clearBitmap.
 */
public class BitmapInfo implements IBitmapInfo {

	/**
	 * Supplies the Resources for every decode and mirror call. The constructor and
	 * onChangedDensity set it, and destroy clears it.
	 */
	private Context context = null;

	private Bitmap captionIconBitmap = null;
	private Bitmap logoIconSimpleUIBitmap = null;

	private Bitmap buttonDirectionUp = null;
	private Bitmap buttonDirectionDown = null;
	private Bitmap buttonDirectionRight = null;
	private Bitmap buttonDirectionLeft = null;
	private Bitmap buttonDialogIcon = null;

	private Bitmap menuBarLauncherButtonBitmap = null;
	private Bitmap menuBarLauncherButtonPhoneUISelectedBitmap = null;
	private Bitmap depthBackButtonBitmap = null;
	private Bitmap depthBackButtonSelectedBitmap = null;
	
	private Bitmap menuBarFileMenuButtonBitmap = null;
	private Bitmap menuBarFileMenuButtonSelectedBitmap = null;

	/**
	 * Loads the same drawable as toolBoxBtnDirectionSimpleDown but is cached and refreshed on its
	 * own, so the two getters can return distinct Bitmap objects for one image.
	 */
	private Bitmap toolBoxFoldSimpleUIBitmap = null;
	private Bitmap toolBoxBtnDirectionUp = null;
	private Bitmap toolBoxBtnDirectionDown = null;
	/**
	 * Loads the same drawable as toolBoxFoldSimpleUIBitmap; see that field.
	 */
	private Bitmap toolBoxBtnDirectionSimpleDown = null;
	private Bitmap toolBoxScrollButtonPrevBitmap = null;
	private Bitmap toolBoxScrollButtonNextBitmap = null;
	private Bitmap toolBoxBtnDirectionSimpleUp = null;

	private Bitmap workspacePinFixBitamp = null;
	private Bitmap workspacePinUnfixBitamp = null;
	private Bitmap workspaceNavigationExpanderBitmap = null;
	private Bitmap dialogCloseNormalBitmap = null;
	private Bitmap dialogCloseHoverBitmap = null;
	private Bitmap listContainerFoldDownBitmap = null;
	private Bitmap listContainerFoldDownBitmapPhoneUI = null;
	private Bitmap listContainerFoldUpBitmap = null;
	private Bitmap listContainerFoldUpBitmapPhoneUI = null;
	private Bitmap effectHighlightToolBoxBitmap = null;
	private Bitmap expanderArrowWhiteBitmap = null;
	private Bitmap expanderArrowGrayBitmap = null;
	/**
	 * Not decoded from a resource; it is derived from expanderArrowGrayBitmap in
	 * getExpanderArrowDisableBitmap.
	 */
	private Bitmap expanderArrowDisableBitmap = null;
	private Bitmap expanderArrowColorBitmap = null;
	/**
	 * Cache behind getExpanderArrowBitmap.
	 */
	private Bitmap expanderArrowDownBitmap = null;
	private Bitmap expanderArrowDownSelectedBitmap = null;
	private Bitmap workspaceItemArrowDownBitmap = null;
	private Bitmap workspaceItemArrowRightBitmap = null;
	private Bitmap workspaceItemArrowLeftBitmap = null;
	private Bitmap sliderTransparentTileBitmap = null;
	/**
	 * Not decoded from a resource; it is derived from sliderTransparentTileBitmap in
	 * getSliderTransparentTileDisabledBitmap.
	 */
	private Bitmap sliderTransparentTileDisabledBitmap = null;
	private Bitmap buttonCheckBitmap = null;
	private Bitmap checkNormalBitmap = null;
	private Bitmap checkSelectedBitmap = null;
	private Bitmap radioNormalBitmap = null;
	private Bitmap radioSelectedBitmap = null;
	private Bitmap colorPickerSpectrumPointerBitmap = null;
	private Bitmap colorPickerSelectBitmap = null;
	private Bitmap colorButtonNoneBitmap = null;
	private Bitmap colorButtonNonePhoneBitmap = null;
	private Bitmap galleryEmptyBitmap = null;
	private Bitmap galleryFolderUpNormalBitmap = null;
	private Bitmap galleryFolderUpHoverBitmap = null;	
	private Bitmap galleryCameraBitmap = null;
	private Bitmap galleryVideoBitmap = null;
	private Bitmap galleryFolderBitmap = null;

	/**
	 * Only stores the context. Nothing is decoded until a getter asks, so construction holds no
	 * bitmap memory.
	 */
	public BitmapInfo(Context context) {
		this.context = context;
	}

	/**
	 * Returns the field as it stands, with no density check and no decode, unlike the other
	 * getters.
	 */
	@Override
	public Bitmap getCaptionIconBitmap() {
		return captionIconBitmap;
	}

	/**
	 * Shows the pattern every decoding getter below repeats: check the cached bitmap's density,
	 * drop it on mismatch, decode if empty, return the field.
	 */
	@Override
	public Bitmap getLogoIconSimpleUIBitmap() {
		// Bitmap.getDensity() holds the density the decode targeted. Suppose the cache was built
		// while DisplayUtil reported 320 and it now reports 480. The old bitmap is dropped so it
		// is not drawn at the wrong physical size.
		if (logoIconSimpleUIBitmap != null) {
			if (logoIconSimpleUIBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				logoIconSimpleUIBitmap = null;
			}
		}

		// This is reached both on first use and right after a density mismatch, so a single decode
		// path serves both cases.
		if (logoIconSimpleUIBitmap == null) {
			// A fresh Options per call keeps decodes independent; nothing from an earlier decode
			// carries over.
			BitmapFactory.Options options = new Options();
			// With inScaled true, decodeResource scales from the density of the drawable bucket it
			// picked to the display density of the resources and stamps that density on the
			// result. For example, a 48-pixel image from a 160 dpi bucket on a 480 dpi display
			// comes out 144 pixels wide with getDensity() 480, the value the check above compares.
			options.inScaled = true;
			// decodeResource returns null if the resource cannot be decoded. A null result stays
			// in the field, so the next call simply tries again.
			logoIconSimpleUIBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.lordedor_ci, options);
		}
		return logoIconSimpleUIBitmap;
	}

	/**
	 * Decodes btn_write_up. It is the up member of a four-way arrow set whose down and right
	 * members are decoded the same way, while the left member is mirrored.
	 */
	@Override
	public Bitmap getButtonDirectionUp() {
		if (buttonDirectionUp != null) {
			if (buttonDirectionUp.getDensity() != DisplayUtil.getDensityDpi()) {
				buttonDirectionUp = null;
			}
		}
		if (buttonDirectionUp == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			buttonDirectionUp = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.btn_write_up, options);
		}
		return buttonDirectionUp;
	}

	/**
	 * Decodes btn_write_down and caches it under the same density rule as the up arrow.
	 */
	@Override
	public Bitmap getButtonDirectionDown() {
		if (buttonDirectionDown != null) {
			if (buttonDirectionDown.getDensity() != DisplayUtil.getDensityDpi()) {
				buttonDirectionDown = null;
			}
		}
		if (buttonDirectionDown == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			buttonDirectionDown = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.btn_write_down, options);
		}
		return buttonDirectionDown;
	}

	/**
	 * Decodes btn_write_right. The same resource is also the source that getButtonDirectionLeft
	 * mirrors.
	 */
	@Override
	public Bitmap getButtonDirectionRight() {
		if (buttonDirectionRight != null) {
			if (buttonDirectionRight.getDensity() != DisplayUtil
					.getDensityDpi()) {
				buttonDirectionRight = null;
			}
		}

		if (buttonDirectionRight == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			buttonDirectionRight = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.btn_write_right, options);
		}
		return buttonDirectionRight;
	}

	/**
	 * Runs the shared density check on the mirrored result, so a density change rebuilds the
	 * mirror as well.
	 */
	@Override
	public Bitmap getButtonDirectionLeft() {
		if (buttonDirectionLeft != null) {
			if (buttonDirectionLeft.getDensity() != DisplayUtil.getDensityDpi()) {
				buttonDirectionLeft = null;
			}
		}

		// The left arrow is produced by LayoutDirectionUtil.doHorizontalMirroring from
		// btn_write_right, the resource getButtonDirectionRight decodes. It is cached in its own
		// field and is not built from the right arrow's cached bitmap.
		if (buttonDirectionLeft == null) {
			buttonDirectionLeft = LayoutDirectionUtil.doHorizontalMirroring(
					context, R.drawable.btn_write_right);
		}
		return buttonDirectionLeft;
	}

	/**
	 * Uses the same mirroring path as the left arrow, here applied to btn_dialog_popup, so its
	 * density and content come from LayoutDirectionUtil rather than from a direct decode.
	 */
	@Override
	public Bitmap getButtonDialogIcon() {
		if (buttonDialogIcon != null) {
			if (buttonDialogIcon.getDensity() != DisplayUtil.getDensityDpi()) {
				buttonDialogIcon = null;
			}
		}

		if (buttonDialogIcon == null) {
			buttonDialogIcon = LayoutDirectionUtil.doHorizontalMirroring(
					context, R.drawable.btn_dialog_popup);
		}
		return buttonDialogIcon;
	}

	/**
	 * Decodes menubar_office_close for the launcher button's normal state.
	 */
	@Override
	public Bitmap getMenuBarLauncherButtonBitmap() {
		if (menuBarLauncherButtonBitmap != null) {
			if (menuBarLauncherButtonBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				menuBarLauncherButtonBitmap = null;
			}
		}

		if (menuBarLauncherButtonBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			menuBarLauncherButtonBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.menubar_office_close,
					options);
		}
		return menuBarLauncherButtonBitmap;
	}

	/**
	 * Decodes p_menubar_office_close_selected. It keeps its own density check, so it can be
	 * rebuilt independently of the normal launcher bitmap.
	 */
	@Override
	public Bitmap getMenuBarLauncherButtonPhoneUISelectedBitmap() {
		if (menuBarLauncherButtonPhoneUISelectedBitmap != null) {
			if (menuBarLauncherButtonPhoneUISelectedBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				menuBarLauncherButtonPhoneUISelectedBitmap = null;
			}
		}

		if (menuBarLauncherButtonPhoneUISelectedBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			menuBarLauncherButtonPhoneUISelectedBitmap = BitmapFactory
					.decodeResource(context.getResources(),
							R.drawable.p_menubar_office_close_selected,
							options);
		}
		return menuBarLauncherButtonPhoneUISelectedBitmap;
	}

	/**
	 * Decodes sm_p_mb_back for the back button's normal state. It pairs with
	 * getDepthBackButtonSelectedBitmap, which decodes the _selected resource.
	 */
	@Override
	public Bitmap getDepthBackButtonBitmap() {
		if (depthBackButtonBitmap != null) {
			if (depthBackButtonBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				depthBackButtonBitmap = null;
			}
		}

		if (depthBackButtonBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			depthBackButtonBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.sm_p_mb_back, options);
		}
		return depthBackButtonBitmap;
	}
	
	/**
	 * Decodes sm_p_mb_back_selected, the selected counterpart of getDepthBackButtonBitmap.
	 */
	@Override
	public Bitmap getDepthBackButtonSelectedBitmap() {
		if (depthBackButtonSelectedBitmap != null) {
			if (depthBackButtonSelectedBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				depthBackButtonSelectedBitmap = null;
			}
		}

		if (depthBackButtonSelectedBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			depthBackButtonSelectedBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.sm_p_mb_back_selected,
					options);
		}
		return depthBackButtonSelectedBitmap;
	}

	/**
	 * Fills the field menuBarFileMenuButtonBitmap from sm_p_mb_more. The field name and the method
	 * name differ, so search by field when tracing this cache.
	 */
	@Override
	public Bitmap getMenuBarFileMenuButtonPhoneBitmap() {
		if (menuBarFileMenuButtonBitmap != null) {
			if (menuBarFileMenuButtonBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				menuBarFileMenuButtonBitmap = null;
			}
		}

		if (menuBarFileMenuButtonBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			menuBarFileMenuButtonBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.sm_p_mb_more,
					options);
		}
		return menuBarFileMenuButtonBitmap;
	}
	
	/**
	 * Decodes sm_p_mb_more_selected into menuBarFileMenuButtonSelectedBitmap, the selected
	 * counterpart of the method above.
	 */
	@Override
	public Bitmap getMenuBarFileMenuButtonPhoneSelectedBitmap() {
		if (menuBarFileMenuButtonSelectedBitmap != null) {
			if (menuBarFileMenuButtonSelectedBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				menuBarFileMenuButtonSelectedBitmap = null;
			}
		}

		if (menuBarFileMenuButtonSelectedBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			menuBarFileMenuButtonSelectedBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.sm_p_mb_more_selected,
					options);
		}
		return menuBarFileMenuButtonSelectedBitmap;
	}

	/**
	 * Decodes simple_sm_down_g, the same resource as getToolBoxFoldDirectionDownSimpleUIBitmap,
	 * but into a separate field.
	 */
	@Override
	public Bitmap getToolBoxFoldSimpleUIBitmap() {
		if (toolBoxFoldSimpleUIBitmap != null) {
			if (toolBoxFoldSimpleUIBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				toolBoxFoldSimpleUIBitmap = null;
			}
		}

		if (toolBoxFoldSimpleUIBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			toolBoxFoldSimpleUIBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.simple_sm_down_g,
					options);
		}
		return toolBoxFoldSimpleUIBitmap;
	}

	/**
	 * Decodes apc_sm_up_b into toolBoxBtnDirectionUp. It pairs with the down getter that follows,
	 * which uses apc_sm_down_b.
	 */
	@Override
	public Bitmap getToolBoxFoldDirectionUpBitmap() {
		if (toolBoxBtnDirectionUp != null) {
			if (toolBoxBtnDirectionUp.getDensity() != DisplayUtil
					.getDensityDpi()) {
				toolBoxBtnDirectionUp = null;
			}
		}

		if (toolBoxBtnDirectionUp == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			toolBoxBtnDirectionUp = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.apc_sm_up_b, options);
		}
		return toolBoxBtnDirectionUp;
	}

	/**
	 * Decodes apc_sm_down_b into toolBoxBtnDirectionDown.
	 */
	@Override
	public Bitmap getToolBoxFoldDirectionDownBitmap() {
		if (toolBoxBtnDirectionDown != null) {
			if (toolBoxBtnDirectionDown.getDensity() != DisplayUtil
					.getDensityDpi()) {
				toolBoxBtnDirectionDown = null;
			}
		}

		if (toolBoxBtnDirectionDown == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			toolBoxBtnDirectionDown = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.apc_sm_down_b, options);
		}
		return toolBoxBtnDirectionDown;
	}

	/**
	 * Decodes simple_sm_down_g into toolBoxBtnDirectionSimpleDown. Calling this and
	 * getToolBoxFoldSimpleUIBitmap decodes the resource twice.
	 */
	@Override
	public Bitmap getToolBoxFoldDirectionDownSimpleUIBitmap() {
		if (toolBoxBtnDirectionSimpleDown != null) {
			if (toolBoxBtnDirectionSimpleDown.getDensity() != DisplayUtil
					.getDensityDpi()) {
				toolBoxBtnDirectionSimpleDown = null;
			}
		}

		if (toolBoxBtnDirectionSimpleDown == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			toolBoxBtnDirectionSimpleDown = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.simple_sm_down_g,
					options);
		}
		return toolBoxBtnDirectionSimpleDown;
	}

	/**
	 * Decodes toolbox_scroll_prev. It pairs with getToolBoxScrollButtonNextExpender, which uses
	 * toolbox_scroll_next.
	 */
	@Override
	public Bitmap getToolBoxScrollButtonPrevExpender() {
		if (toolBoxScrollButtonPrevBitmap != null) {
			if (toolBoxScrollButtonPrevBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				toolBoxScrollButtonPrevBitmap = null;
			}
		}

		if (toolBoxScrollButtonPrevBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			toolBoxScrollButtonPrevBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.toolbox_scroll_prev,
					options);
		}
		return toolBoxScrollButtonPrevBitmap;
	}
	
	/**
	 * Decodes toolbox_scroll_next, the counterpart of the previous-scroll getter.
	 */
	@Override
	public Bitmap getToolBoxScrollButtonNextExpender() {
		if (toolBoxScrollButtonNextBitmap != null) {
			if (toolBoxScrollButtonNextBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				toolBoxScrollButtonNextBitmap = null;
			}
		}

		if (toolBoxScrollButtonNextBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			toolBoxScrollButtonNextBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.toolbox_scroll_next,
					options);
		}
		return toolBoxScrollButtonNextBitmap;
	}

	/**
	 * Decodes simple_sm_up_g into toolBoxBtnDirectionSimpleUp, the up counterpart of the
	 * simple_sm_down_g getters.
	 */
	@Override
	public Bitmap getToolBoxFoldDirectionUpSimpleUIBitmap() {
		if (toolBoxBtnDirectionSimpleUp != null) {
			if (toolBoxBtnDirectionSimpleUp.getDensity() != DisplayUtil
					.getDensityDpi()) {
				toolBoxBtnDirectionSimpleUp = null;
			}
		}

		if (toolBoxBtnDirectionSimpleUp == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			toolBoxBtnDirectionSimpleUp = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.simple_sm_up_g, options);
		}
		return toolBoxBtnDirectionSimpleUp;
	}

	/**
	 * Decodes workspace_pin_fix. It pairs with getWorkspacePinUnfixBitamp; the two can be swapped
	 * to show the pinned and unpinned states.
	 */
	@Override
	public Bitmap getWorkspacePinFixBitamp() {
		if (workspacePinFixBitamp != null) {
			if (workspacePinFixBitamp.getDensity() != DisplayUtil
					.getDensityDpi()) {
				workspacePinFixBitamp = null;
			}
		}

		if (workspacePinFixBitamp == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			workspacePinFixBitamp = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.workspace_pin_fix,
					options);
		}
		return workspacePinFixBitamp;
	}

	/**
	 * Decodes workspace_pin_unfix, the counterpart of getWorkspacePinFixBitamp.
	 */
	@Override
	public Bitmap getWorkspacePinUnfixBitamp() {
		if (workspacePinUnfixBitamp != null) {
			if (workspacePinUnfixBitamp.getDensity() != DisplayUtil
					.getDensityDpi()) {
				workspacePinUnfixBitamp = null;
			}
		}

		if (workspacePinUnfixBitamp == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			workspacePinUnfixBitamp = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.workspace_pin_unfix,
					options);
		}
		return workspacePinUnfixBitamp;
	}

	/**
	 * Decodes workspace_navigation_expander and caches it under the shared density rule.
	 */
	@Override
	public Bitmap getWorkspaceNavigationExpanderBitmap() {
		if (workspaceNavigationExpanderBitmap != null) {
			if (workspaceNavigationExpanderBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				workspaceNavigationExpanderBitmap = null;
			}
		}

		if (workspaceNavigationExpanderBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			workspaceNavigationExpanderBitmap = BitmapFactory.decodeResource(
					context.getResources(),
					R.drawable.workspace_navigation_expander, options);
		}
		return workspaceNavigationExpanderBitmap;
	}

	/**
	 * Decodes dialog_close_normal. It pairs with getDialogCloseHoverBitmap, which uses
	 * dialog_close_hover.
	 */
	@Override
	public Bitmap getDialogCloseNormalBitmap() {
		if (dialogCloseNormalBitmap != null) {
			if (dialogCloseNormalBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				dialogCloseNormalBitmap = null;
			}
		}

		if (dialogCloseNormalBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			dialogCloseNormalBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.dialog_close_normal,
					options);
		}
		return dialogCloseNormalBitmap;
	}

	/**
	 * Decodes dialog_close_hover, the counterpart of the normal close bitmap.
	 */
	@Override
	public Bitmap getDialogCloseHoverBitmap() {
		if (dialogCloseHoverBitmap != null) {
			if (dialogCloseHoverBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				dialogCloseHoverBitmap = null;
			}
		}

		if (dialogCloseHoverBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			dialogCloseHoverBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.dialog_close_hover,
					options);
		}
		return dialogCloseHoverBitmap;
	}

	/**
	 * Decodes list_fold_down. The phone UI getter that follows decodes p_list_fold_down into a
	 * separate field.
	 */
	@Override
	public Bitmap getListContainerFoldDownBitmap() {
		if (listContainerFoldDownBitmap != null) {
			if (listContainerFoldDownBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				listContainerFoldDownBitmap = null;
			}
		}

		if (listContainerFoldDownBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			listContainerFoldDownBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.list_fold_down, options);
		}
		return listContainerFoldDownBitmap;
	}

	/**
	 * Decodes p_list_fold_down, the phone UI form of the fold-down arrow.
	 */
	@Override
	public Bitmap getListContainerFoldDownBitmapPhoneUI() {
		if (listContainerFoldDownBitmapPhoneUI != null) {
			if (listContainerFoldDownBitmapPhoneUI.getDensity() != DisplayUtil
					.getDensityDpi()) {
				listContainerFoldDownBitmapPhoneUI = null;
			}
		}

		if (listContainerFoldDownBitmapPhoneUI == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			listContainerFoldDownBitmapPhoneUI = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.p_list_fold_down,
					options);
		}
		return listContainerFoldDownBitmapPhoneUI;
	}

	/**
	 * Decodes list_fold_up. It pairs with the p_list_fold_up getter below.
	 */
	@Override
	public Bitmap getListContainerFoldUpBitmap() {
		if (listContainerFoldUpBitmap != null) {
			if (listContainerFoldUpBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				listContainerFoldUpBitmap = null;
			}
		}

		if (listContainerFoldUpBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			listContainerFoldUpBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.list_fold_up, options);
		}
		return listContainerFoldUpBitmap;
	}

	/**
	 * Decodes p_list_fold_up, the phone UI form of the fold-up arrow.
	 */
	@Override
	public Bitmap getListContainerFoldUpBitmapPhoneUI() {
		if (listContainerFoldUpBitmapPhoneUI != null) {
			if (listContainerFoldUpBitmapPhoneUI.getDensity() != DisplayUtil
					.getDensityDpi()) {
				listContainerFoldUpBitmapPhoneUI = null;
			}
		}

		if (listContainerFoldUpBitmapPhoneUI == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			listContainerFoldUpBitmapPhoneUI = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.p_list_fold_up, options);
		}
		return listContainerFoldUpBitmapPhoneUI;
	}

	/**
	 * Decodes effect_highlight_toolbox. Options is written out as BitmapFactory.Options here,
	 * which is the same class the other getters import as Options.
	 */
	@Override
	public Bitmap getEffectHighlightToolBoxBitmap() {
		if (effectHighlightToolBoxBitmap != null) {
			if (effectHighlightToolBoxBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				effectHighlightToolBoxBitmap = null;
			}
		}

		if (effectHighlightToolBoxBitmap == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inScaled = true;
			effectHighlightToolBoxBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.effect_highlight_toolbox,
					options);
		}
		return effectHighlightToolBoxBitmap;
	}

	/**
	 * Decodes drop_pressed into expanderArrowWhiteBitmap.
	 */
	@Override
	public Bitmap getExpanderArrowWhiteBitmap() {
		if (expanderArrowWhiteBitmap != null) {
			if (expanderArrowWhiteBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				expanderArrowWhiteBitmap = null;
			}
		}

		if (expanderArrowWhiteBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			expanderArrowWhiteBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.drop_pressed, options);
		}
		return expanderArrowWhiteBitmap;
	}

	/**
	 * Decodes drop_normal. Its result is also the source for getExpanderArrowDisableBitmap.
	 */
	@Override
	public Bitmap getExpanderArrowGrayBitmap() {
		if (expanderArrowGrayBitmap != null) {
			if (expanderArrowGrayBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				expanderArrowGrayBitmap = null;
			}
		}

		if (expanderArrowGrayBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			expanderArrowGrayBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.drop_normal, options);
		}
		return expanderArrowGrayBitmap;
	}

	/**
	 * Derives the disabled arrow instead of decoding one, and caches it under the same density
	 * rule as the decoded bitmaps.
	 */
	@Override
	public Bitmap getExpanderArrowDisableBitmap() {
		if (expanderArrowDisableBitmap != null) {
			if (expanderArrowDisableBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				expanderArrowDisableBitmap = null;
			}
		}

		if (expanderArrowDisableBitmap == null) {
			// Calling getExpanderArrowGrayBitmap instead of reading its field makes sure the
			// source is density-checked and decoded if empty before
			// Skin.BitmapUtil.getDisableBitmap works on it. Reading the field directly could pass
			// null or a bitmap made for the old density.
			expanderArrowDisableBitmap = Skin.BitmapUtil
					.getDisableBitmap(getExpanderArrowGrayBitmap());
		}
		return expanderArrowDisableBitmap;
	}

	/**
	 * Decodes drop_normal_write into expanderArrowColorBitmap.
	 */
	@Override
	public Bitmap getExpanderArrowColorBitmap() {
		if (expanderArrowColorBitmap != null) {
			if (expanderArrowColorBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				expanderArrowColorBitmap = null;
			}
		}

		if (expanderArrowColorBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			expanderArrowColorBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.drop_normal_write,
					options);
		}
		return expanderArrowColorBitmap;
	}

	/**
	 * Decodes drop_arrow into expanderArrowDownBitmap. It pairs with
	 * getExpanderArrowDownSelectedBitmap, which uses drop_arrow_selected.
	 */
	@Override
	public Bitmap getExpanderArrowBitmap() {
		if (expanderArrowDownBitmap != null) {
			if (expanderArrowDownBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				expanderArrowDownBitmap = null;
			}
		}

		if (expanderArrowDownBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			expanderArrowDownBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.drop_arrow, options);
		}
		return expanderArrowDownBitmap;
	}

	/**
	 * Decodes drop_arrow_selected, the selected counterpart of getExpanderArrowBitmap.
	 */
	@Override
	public Bitmap getExpanderArrowDownSelectedBitmap() {
		if (expanderArrowDownSelectedBitmap != null) {
			if (expanderArrowDownSelectedBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				expanderArrowDownSelectedBitmap = null;
			}
		}

		if (expanderArrowDownSelectedBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			expanderArrowDownSelectedBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.drop_arrow_selected,
					options);
		}
		return expanderArrowDownSelectedBitmap;
	}

	/**
	 * Decodes arrow_down into workspaceItemArrowDownBitmap. The right and left getters below
	 * decode arrow_right and arrow_left directly, with no mirroring.
	 */
	@Override
	public Bitmap getWorkspaceItemExpanderArrowDownBitmap() {
		if (workspaceItemArrowDownBitmap != null) {
			if (workspaceItemArrowDownBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				workspaceItemArrowDownBitmap = null;
			}
		}

		if (workspaceItemArrowDownBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			workspaceItemArrowDownBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.arrow_down, options);
		}
		return workspaceItemArrowDownBitmap;
	}

	/**
	 * Decodes arrow_right into workspaceItemArrowRightBitmap.
	 */
	@Override
	public Bitmap getWorkspaceItemExpanderArrowRightBitmap() {
		if (workspaceItemArrowRightBitmap != null) {
			if (workspaceItemArrowRightBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				workspaceItemArrowRightBitmap = null;
			}
		}

		if (workspaceItemArrowRightBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			workspaceItemArrowRightBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.arrow_right, options);
		}
		return workspaceItemArrowRightBitmap;
	}

	/**
	 * Decodes arrow_left from its own resource. Unlike getButtonDirectionLeft, it does not mirror
	 * the right arrow.
	 */
	@Override
	public Bitmap getWorkspaceItemExpanderArrowLeftBitmap() {
		if (workspaceItemArrowLeftBitmap != null) {
			if (workspaceItemArrowLeftBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				workspaceItemArrowLeftBitmap = null;
			}
		}

		if (workspaceItemArrowLeftBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			workspaceItemArrowLeftBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.arrow_left, options);
		}
		return workspaceItemArrowLeftBitmap;
	}

	/**
	 * Decodes slider_transparent_tile. Its result is also the source for the disabled tile getter.
	 */
	@Override
	public Bitmap getSliderTransparentTileBitmap() {
		if (sliderTransparentTileBitmap != null) {
			if (sliderTransparentTileBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				sliderTransparentTileBitmap = null;
			}
		}

		if (sliderTransparentTileBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			sliderTransparentTileBitmap = BitmapFactory.decodeResource(
					context.getResources(),
					R.drawable.slider_transparent_tile, options);
		}
		return sliderTransparentTileBitmap;
	}

	/**
	 * Derives the disabled tile from the normal tile and caches it in its own field.
	 */
	@Override
	public Bitmap getSliderTransparentTileDisabledBitmap() {
		if (sliderTransparentTileDisabledBitmap != null) {
			if (sliderTransparentTileDisabledBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				sliderTransparentTileDisabledBitmap = null;
			}
		}

		if (sliderTransparentTileDisabledBitmap == null) {
			// The normal tile is taken through its getter, so it is current for this density
			// before getDisableBitmap derives the disabled copy.
			sliderTransparentTileDisabledBitmap = Skin.BitmapUtil
					.getDisableBitmap(getSliderTransparentTileBitmap());
		}
		return sliderTransparentTileDisabledBitmap;
	}

	/**
	 * Decodes button_check and caches it under the shared density rule.
	 */
	@Override
	public Bitmap getButtonCheckBitmap() {
		if (buttonCheckBitmap != null) {
			if (buttonCheckBitmap.getDensity() != DisplayUtil.getDensityDpi()) {
				buttonCheckBitmap = null;
			}
		}

		if (buttonCheckBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			buttonCheckBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.button_check, options);
		}
		return buttonCheckBitmap;
	}

	/**
	 * Decodes button_check_unselected. It pairs with getCheckSelectedBitmap for the two check
	 * states.
	 */
	@Override
	public Bitmap getCheckNormalBitmap() {
		if (checkNormalBitmap != null) {
			if (checkNormalBitmap.getDensity() != DisplayUtil.getDensityDpi()) {
				checkNormalBitmap = null;
			}
		}

		if (checkNormalBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			checkNormalBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.button_check_unselected,
					options);
		}
		return checkNormalBitmap;
	}

	/**
	 * Decodes button_check_selected, the checked counterpart of getCheckNormalBitmap.
	 */
	@Override
	public Bitmap getCheckSelectedBitmap() {
		if (checkSelectedBitmap != null) {
			if (checkSelectedBitmap.getDensity() != DisplayUtil.getDensityDpi()) {
				checkSelectedBitmap = null;
			}
		}

		if (checkSelectedBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			checkSelectedBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.button_check_selected,
					options);
		}
		return checkSelectedBitmap;
	}

	/**
	 * Decodes radio_unselected. It pairs with getRadioSelectedBitmap for the two radio states.
	 */
	@Override
	public Bitmap getRadioNormalBitmap() {
		if (radioNormalBitmap != null) {
			if (radioNormalBitmap.getDensity() != DisplayUtil.getDensityDpi()) {
				radioNormalBitmap = null;
			}
		}

		if (radioNormalBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			radioNormalBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.radio_unselected,
					options);
		}
		return radioNormalBitmap;
	}

	/**
	 * Decodes radio_selected, the selected counterpart of getRadioNormalBitmap.
	 */
	@Override
	public Bitmap getRadioSelectedBitmap() {
		if (radioSelectedBitmap != null) {
			if (radioSelectedBitmap.getDensity() != DisplayUtil.getDensityDpi()) {
				radioSelectedBitmap = null;
			}
		}

		if (radioSelectedBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			radioSelectedBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.radio_selected, options);
		}
		return radioSelectedBitmap;
	}

	/**
	 * Decodes colorpicker_spectrum_pointer into its own cache.
	 */
	@Override
	public Bitmap getColorPickerSpectrumPointerBitmap() {
		if (colorPickerSpectrumPointerBitmap != null) {
			if (colorPickerSpectrumPointerBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				colorPickerSpectrumPointerBitmap = null;
			}
		}

		if (colorPickerSpectrumPointerBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			colorPickerSpectrumPointerBitmap = BitmapFactory.decodeResource(
					context.getResources(),
					R.drawable.colorpicker_spectrum_pointer, options);
		}
		return colorPickerSpectrumPointerBitmap;
	}

	/**
	 * Decodes colorpicker_select into its own cache.
	 */
	@Override
	public Bitmap getColorPickerSelectBitmap() {
		if (colorPickerSelectBitmap != null) {
			if (colorPickerSelectBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				colorPickerSelectBitmap = null;
			}
		}

		if (colorPickerSelectBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			colorPickerSelectBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.colorpicker_select,
					options);
		}
		return colorPickerSelectBitmap;
	}

	/**
	 * Decodes colorbutton_none. The phone UI getter below decodes p_colorbutton_none into
	 * colorButtonNonePhoneBitmap.
	 */
	@Override
	public Bitmap getColorButtonNoneBitmap() {
		if (colorButtonNoneBitmap != null) {
			if (colorButtonNoneBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				colorButtonNoneBitmap = null;
			}
		}

		if (colorButtonNoneBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			colorButtonNoneBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.colorbutton_none,
					options);
		}
		return colorButtonNoneBitmap;
	}

	/**
	 * Decodes p_colorbutton_none into colorButtonNonePhoneBitmap, the phone UI form of the
	 * no-colour button.
	 */
	@Override
	public Bitmap getColorButtonNonePhoneUIBitmap() {
		if (colorButtonNonePhoneBitmap != null) {
			if (colorButtonNonePhoneBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				colorButtonNonePhoneBitmap = null;
			}
		}

		if (colorButtonNonePhoneBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			colorButtonNonePhoneBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.p_colorbutton_none,
					options);
		}
		return colorButtonNonePhoneBitmap;
	}

	/**
	 * Decodes gallery_empty into galleryEmptyBitmap; the method name is spelled differently from
	 * the field.
	 */
	@Override
	public Bitmap getGalleryEmpryBitmap() {
		if (galleryEmptyBitmap != null) {
			if (galleryEmptyBitmap.getDensity() != DisplayUtil.getDensityDpi()) {
				galleryEmptyBitmap = null;
			}
		}

		if (galleryEmptyBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			galleryEmptyBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.gallery_empty,
					options);
		}
		return galleryEmptyBitmap;
	}

	/**
	 * Decodes gallery_folder_up into galleryFolderUpNormalBitmap. It pairs with the hover getter
	 * below.
	 */
	@Override
	public Bitmap getGalleryFolderUpNormalBitamp() {
		if (galleryFolderUpNormalBitmap != null) {
			if (galleryFolderUpNormalBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				galleryFolderUpNormalBitmap = null;
			}
		}

		if (galleryFolderUpNormalBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			galleryFolderUpNormalBitmap = BitmapFactory
					.decodeResource(context.getResources(),
							R.drawable.gallery_folder_up, options);
		}
		return galleryFolderUpNormalBitmap;
	}

	/**
	 * Decodes gallery_folder_up_hover, the hover counterpart of getGalleryFolderUpNormalBitamp.
	 */
	@Override
	public Bitmap getGalleryFolderUpHoverBitamp() {
		if (galleryFolderUpHoverBitmap != null) {
			if (galleryFolderUpHoverBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				galleryFolderUpHoverBitmap = null;
			}
		}

		if (galleryFolderUpHoverBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			galleryFolderUpHoverBitmap = BitmapFactory
					.decodeResource(context.getResources(),
							R.drawable.gallery_folder_up_hover, options);
		}
		return galleryFolderUpHoverBitmap;
	}

	/**
	 * Decodes gallery_icon_camera into galleryCameraBitmap.
	 */
	@Override
	public Bitmap getGalleryCameraBitmap() {
		if (galleryCameraBitmap != null) {
			if (galleryCameraBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				galleryCameraBitmap = null;
			}
		}

		if (galleryCameraBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			galleryCameraBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.gallery_icon_camera,
					options);
		}
		return galleryCameraBitmap;
	}

	/**
	 * Decodes gallery_icon_videos into galleryVideoBitmap.
	 */
	@Override
	public Bitmap getGalleryVideoBitmap() {
		if (galleryVideoBitmap != null) {
			if (galleryVideoBitmap.getDensity() != DisplayUtil
					.getDensityDpi()) {
				galleryVideoBitmap = null;
			}
		}

		if (galleryVideoBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			galleryVideoBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.gallery_icon_videos,
					options);
		}
		return galleryVideoBitmap;
	}	
	
	/**
	 * Decodes gallery_icon_folder into galleryFolderBitmap.
	 */
	@Override
	public Bitmap getGalleryFolderBitmap() {
		if (galleryFolderBitmap != null) {
			if (galleryFolderBitmap.getDensity() != DisplayUtil.getDensityDpi()) {
				galleryFolderBitmap = null;
			}
		}

		if (galleryFolderBitmap == null) {
			BitmapFactory.Options options = new Options();
			options.inScaled = true;
			galleryFolderBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.gallery_icon_folder,
					options);
		}
		return galleryFolderBitmap;
	}
	
	/**
	 * Nulls the context before clearing the caches. Afterwards, any getter that finds its field
	 * empty dereferences a null context when it decodes or mirrors. A new context must therefore
	 * arrive through onChangedDensity before such getters run again.
	 */
	@Override
	public void destroy() {
		DebugLog.d("Control", "BitmapInfo::destroy call !!!");
		context = null;
		clearBitmap();
	}

	/**
	 * Drops cached bitmaps but keeps the context, so each getter reloads its image on its next
	 * call. Nothing here calls recycle, so a bitmap's memory is freed only once no other holder
	 * references it.
	 */
	@Override
	public void onTrimMemoryUiHidden() {
		clearBitmap();
	}
	
	/**
	 * Ignores null, so a valid context already held is kept. No cache is cleared here. Stale
	 * bitmaps are replaced by each getter's density check on its next call, and the new decode
	 * goes through this context's resources. An entry whose density still matches
	 * DisplayUtil.getDensityDpi() is kept even though the context changed.
	 */
	public void onChangedDensity(Context context) {
		if(context != null) {
		this.context = context;
		}
	}

	
	/**
	 * Each null check only guards an assignment to null, so the outcome is the same as assigning
	 * without the check. Every emptied field is rebuilt lazily by its getter on the next call.
	 */
	private void clearBitmap() {
		// Caption
		if (captionIconBitmap != null) {
			// Nothing in this class assigns a non-null value to this field, so it stays null after
			// this point.
			captionIconBitmap = null;
		}

		// Panel Control
		if (buttonDirectionUp != null) {
			buttonDirectionUp = null;
		}
		if (buttonDirectionDown != null) {
			buttonDirectionDown = null;
		}
		if (buttonDirectionRight != null) {
			buttonDirectionRight = null;
		}
		if (buttonDirectionLeft != null) {
			// The mirrored left arrow is cleared with the decoded ones, so its next use runs
			// doHorizontalMirroring again.
			buttonDirectionLeft = null;
		}
		if (buttonDialogIcon != null) {
			buttonDialogIcon = null;
		}

		// SimpleUI
		if (logoIconSimpleUIBitmap != null) {
			// The logo is cleared with the menu bar bitmaps below it, so all of them are rebuilt
			// on demand.
			logoIconSimpleUIBitmap = null;
		}
		if (menuBarLauncherButtonBitmap != null) {
			menuBarLauncherButtonBitmap = null;
		}
		if (menuBarLauncherButtonPhoneUISelectedBitmap != null) {
			menuBarLauncherButtonPhoneUISelectedBitmap = null;
		}
		if (depthBackButtonBitmap != null) {
			depthBackButtonBitmap = null;
		}
		if (depthBackButtonSelectedBitmap != null) {
			depthBackButtonSelectedBitmap = null;
		}		
		if (menuBarFileMenuButtonBitmap != null) {
			menuBarFileMenuButtonBitmap = null;
		}
		if (menuBarFileMenuButtonSelectedBitmap != null) {
			menuBarFileMenuButtonSelectedBitmap = null;
		}		
		if (toolBoxFoldSimpleUIBitmap != null) {
			toolBoxFoldSimpleUIBitmap = null;
		}

		// ToolBox
		if (toolBoxBtnDirectionUp != null) {
			toolBoxBtnDirectionUp = null;
		}

		// Workspace
		if (workspacePinFixBitamp != null) {
			workspacePinFixBitamp = null;
		}
		if (workspacePinUnfixBitamp != null) {
			workspacePinUnfixBitamp = null;
		}
		if (workspaceNavigationExpanderBitmap != null) {
			workspaceNavigationExpanderBitmap = null;
		}

		// Global
		if (dialogCloseNormalBitmap != null) {
			dialogCloseNormalBitmap = null;
		}
		if (dialogCloseHoverBitmap != null) {
			dialogCloseHoverBitmap = null;
		}
		if (listContainerFoldDownBitmap != null) {
			listContainerFoldDownBitmap = null;
		}
		if (listContainerFoldDownBitmapPhoneUI != null) {
			listContainerFoldDownBitmapPhoneUI = null;
		}
		if (listContainerFoldUpBitmap != null) {
			listContainerFoldUpBitmap = null;
		}
		if (listContainerFoldUpBitmapPhoneUI != null) {
			listContainerFoldUpBitmapPhoneUI = null;
		}
		if (effectHighlightToolBoxBitmap != null) {
			effectHighlightToolBoxBitmap = null;
		}
		if (expanderArrowWhiteBitmap != null) {
			expanderArrowWhiteBitmap = null;
		}
		if (expanderArrowGrayBitmap != null) {
			expanderArrowGrayBitmap = null;
		}
		// The disabled arrow is cleared together with its gray source. Its getter then rebuilds
		// the source first and derives a fresh disabled copy from it.
		if (expanderArrowDisableBitmap != null) {
			expanderArrowDisableBitmap = null;
		}
		if (expanderArrowColorBitmap != null) {
			expanderArrowColorBitmap = null;
		}
		if (expanderArrowDownBitmap != null) {
			expanderArrowDownBitmap = null;
		}
		if (workspaceItemArrowDownBitmap != null) {
			workspaceItemArrowDownBitmap = null;
		}
		if (workspaceItemArrowRightBitmap != null) {
			workspaceItemArrowRightBitmap = null;
		}
		if (workspaceItemArrowLeftBitmap != null) {
			workspaceItemArrowLeftBitmap = null;
		}
		if (sliderTransparentTileBitmap != null) {
			sliderTransparentTileBitmap = null;
		}
		// Cleared along with the normal tile above, so the disabled tile is derived again from a
		// freshly decoded source.
		if (sliderTransparentTileDisabledBitmap != null) {
			sliderTransparentTileDisabledBitmap = null;
		}
		if (buttonCheckBitmap != null) {
			buttonCheckBitmap = null;
		}
		if (checkNormalBitmap != null) {
			checkNormalBitmap = null;
		}
		if (checkSelectedBitmap != null) {
			checkSelectedBitmap = null;
		}
		if (radioNormalBitmap != null) {
			radioNormalBitmap = null;
		}
		if (radioSelectedBitmap != null) {
			radioSelectedBitmap = null;
		}
		if (colorPickerSpectrumPointerBitmap != null) {
			colorPickerSpectrumPointerBitmap = null;
		}
		if (colorPickerSelectBitmap != null) {
			colorPickerSelectBitmap = null;
		}
		if (colorButtonNoneBitmap != null) {
			colorButtonNoneBitmap = null;
		}
		if (colorButtonNonePhoneBitmap != null) {
			colorButtonNonePhoneBitmap = null;
		}
		if (galleryEmptyBitmap != null) {
			galleryEmptyBitmap = null;
		}
		if (galleryFolderUpNormalBitmap != null) {
			galleryFolderUpNormalBitmap = null;
		}
		if (galleryFolderUpHoverBitmap != null) {
			galleryFolderUpHoverBitmap = null;
		}
		if (galleryCameraBitmap != null) {
			galleryCameraBitmap = null;
		}
		if (galleryVideoBitmap != null) {
			galleryVideoBitmap = null;
		}
		if (galleryFolderBitmap != null) {
			galleryFolderBitmap = null;
		}
	}
}
