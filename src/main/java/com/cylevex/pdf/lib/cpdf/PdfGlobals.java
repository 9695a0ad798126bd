/*
 * reset clears the current progress monitor and the non-standard security handler flag, both
 * static fields of other classes.
 */
package com.cylevex.pdf.lib.cpdf;

import com.cylevex.pdf.lib.pdf.ProgressMonitor;
import com.cylevex.pdf.lib.pdf.SecurityStatus;

/**
 * The engine's state that outlives one document: put back to its start when a document is opened
 * and after a save.
 */
public final class PdfGlobals {
	private PdfGlobals() {
	}

	public static void reset() {
		ProgressMonitor.current = null;
		SecurityStatus.nonStandardHandler = false;
	}
}
