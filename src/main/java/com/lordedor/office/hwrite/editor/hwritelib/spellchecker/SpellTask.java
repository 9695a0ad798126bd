package com.lordedor.office.hwrite.editor.hwritelib.spellchecker;

/**
 * A unit of spell-check work: compute runs on the spell thread, then finish.
 */
interface SpellTask {
	void compute();

	void finish();
}
