/*
 * Bit flags that say what changed in the editor, one bit per constant, so several can be OR-ed
 * into one view flag. For example, the literal mask 0x00002004 used by the text-box group updater
 * equals ResetPage | ResetActiveLayout.
 */
package com.lordedor.office.hshow.editor.hshowlib.updater;

public interface HslUpdateFlag
{
	/**
	 * Each value is a distinct power of two, so a flag is combined with | and tested with &
	 * without clashing with the others.
	 */
	int ShapeSelChange 					= 0x00000001;
	int ModifiedWorkingPage 			= 0x00000002;
	int ResetPage 						= 0x00000004;
	int DocChanged 						= 0x00000008;
	int DocFileChange					= 0x00000010;
	int TextHAlignment 					= 0x00000020;
	int ThemeFormat 						= 0x00000040;
	int BulletChange						= 0x00000080;
	int ChangeZoom							= 0x00000100;
	int TextEditingStateChange		= 0x00000200;
	int RunActor							= 0x00000400;
	int ChangeWorkingPage			= 0x00000800;
	int ChangeSelectedCell				= 0x00001000;
	int ResetActiveLayout				= 0x00002000;
	int ChangeTextCaret					= 0x00004000;
	int PageOrderModified				= 0x00008000;
	int TextChanged						= 0x00010000;
	int TextSizeChanged					= 0x00020000;
	int TextPropertyChanged			= 0x00040000;
	int PreviewPrintChanged			= 0x00080000;
}
