/*
 * Defines constant string keys for ribbon tabs and for the tabs inside the insert and edit
 * workspaces, each one a resource identifier name wrapped in braces.
 */
package com.lordedor.office.hshow.editor.hshowlib.actor;

public class HslActorDefine {
	/**
	 * Ribbon Tab command
	 */
	public static final String HslObjectPropertyWS = "{IDS_Edit}";
	public static final String HslInsertWS = "{IDS_Insert}";
	public static final String HslEditWS = "{IDC_Workspace_SlideEdit}";

	/**
	 * Ribbon WS command
	 */

	public static final String HslInsertWsGalleryTab = "{IDS_GalleryWs}";

	/**
	 * The edit-workspace tabs cover layout, the slide, handout and note masters, background, theme
	 * and transition.
	 */
	public static final String HslEditWsLayoutTab = "{IDS_LayoutWs}";
	public static final String HslEditWsSlideMasterTab = "{IDS_SlideMaster}";
	public static final String HslEditWsHandoutMasterTab = "{IDS_HandoutMaster}";
	public static final String HslEditWsNoteMasterTab = "{IDS_NoteMaster}";
	public static final String HslEditWsBackgroundTab = "{IDS_BackgroundWs}";
	public static final String HslEditWsThemeTab = "{IDS_ThemeWs}";
	public static final String HslEditWsTransitionTab = "{IDS_TransitionWs}";
}
