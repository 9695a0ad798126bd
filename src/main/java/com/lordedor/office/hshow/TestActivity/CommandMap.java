/*
 * Maps menu item resource ids to MenuCommand objects, each holding a numeric editor command id and
 * the owning activity. The table is filled once in the constructor and covers view switches, undo
 * and clipboard actions, zoom, shape and text box insertion, slide operations and starting a show.
 * getCommand then turns a selected menu item id into the command to execute.
 */
package com.lordedor.office.hshow.TestActivity;

import com.lordedor.office.hshow.R;

import java.util.HashMap;

public final class CommandMap {

	/**
	 * Keyed by menu item resource id. Each value holds a command id that MenuCommand passes
	 * unchanged to the app's onCommandAction.
	 */
	private HashMap<Integer, MenuCommand> commands = new HashMap<Integer, MenuCommand>();

	// maps menu item ids to editor command ids
	public CommandMap(HslActivity activity) {

		// view switching
		this.commands.put(R.id.libhshow_menu_page_editor_view, new MenuCommand(53315,
				activity));

		// Every entry shares the one activity passed in, so at execute time each command reaches
		// that activity's app and auto-save manager.
		this.commands.put(R.id.libhshow_menu_master_editor_view, new MenuCommand(53312,
				activity));

		this.commands.put(R.id.libhshow_menu_slide_note_editor_view,
				new MenuCommand(53317,
						activity));

		this.commands.put(R.id.libhshow_menu_slide_note_master_editor_view,
				new MenuCommand(53314,
						activity));

		this.commands.put(R.id.libhshow_menu_handout_master_editor_view,
				new MenuCommand(53313, activity));

		// editing commands
		this.commands.put(R.id.libhshow_menu_test_Undo, new MenuCommand(32934,
				activity));

		this.commands.put(R.id.libhshow_menu_test_Redo, new MenuCommand(32935,
				activity));

		this.commands.put(R.id.libhshow_menu_test_Cut, new MenuCommand(32936,
				activity));

		this.commands.put(R.id.libhshow_menu_test_Copy, new MenuCommand(32937,
				activity));

		this.commands.put(R.id.libhshow_menu_test_Paste, new MenuCommand(32938,
				activity));

		this.commands.put(R.id.libhshow_menu_test_CopyProperty,
				new MenuCommand(32944, activity));

		this.commands.put(R.id.libhshow_menu_test_Delete, new MenuCommand(32941,
				activity));

		this.commands.put(R.id.libhshow_menu_test_RemoveSlide, new MenuCommand(
				34158, activity));

		this.commands.put(R.id.libhshow_menu_test_SelectAll, new MenuCommand(
				32942, activity));

		this.commands.put(R.id.libhshow_menu_test_Duplicate, new MenuCommand(
				32943, activity));

		this.commands.put(R.id.libhshow_menu_test_ZoomIn, new MenuCommand(
				53326, activity));

		this.commands.put(R.id.libhshow_menu_test_ZoomOut, new MenuCommand(
				53327, activity));

		this.commands.put(R.id.libhshow_menu_test_InsertRect, new MenuCommand(
				45078, activity));

		this.commands.put(R.id.libhshow_menu_test_ChangeRect, new MenuCommand(
				37633, activity));

		this.commands.put(R.id.libhshow_menu_test_ChangeEllipse, new MenuCommand(
				37642, activity));

		this.commands.put(R.id.libhshow_menu_test_InsertSlide, new MenuCommand(
				34146, activity));

		this.commands.put(R.id.libhshow_menu_test_DuplicateSlide, new MenuCommand(
				34149, activity));

		this.commands.put(R.id.libhshow_menu_test_InsertTextBox, new MenuCommand(
				45434, activity));

		this.commands.put(R.id.libhshow_menu_test_InsertVerticalTextBox, new MenuCommand(
				45435, activity));

		this.commands.put(R.id.libhshow_menu_test_RemoveHyperLink, new MenuCommand(
				34307, activity));

		this.commands.put(R.id.libhshow_menu_test_SlideWide, new MenuCommand(
				34069, activity));

		this.commands.put(R.id.libhshow_menu_test_SlideSlim, new MenuCommand(
				34070, activity));

		this.commands.put(R.id.libhshow_menu_test_SlideShow, new MenuCommand(
				53443, activity));

	}

	/**
	 * Returns null for an id that was never registered, so callers must check the result before
	 * calling execute. The int is boxed to Integer for the lookup.
	 */
	public final MenuCommand getCommand(int cmdId) {

		return this.commands.get(cmdId);
	}
}
