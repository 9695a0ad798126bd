package com.lordedor.office.hwrite.editor.hwritelib.spellchecker;

/**
 * A unit of spell-check work that can be run or cancelled.
 */
interface SpellTask {
	void execute();

	void cancel();
}
