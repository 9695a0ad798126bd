/*
 * Stores the RenderView passed at construction in a final field and does no other work.
 */
package com.tf.thinkdroid.pdf.app;

/**
 * A helper RenderView makes for itself when it is built; the view calls nothing on it (its
 * rendering runs in the engine's threads and its scrolling in ScrollAnimator).
 */
final class RenderWorker {
	final RenderView renderView;

	RenderWorker(RenderView renderView) {
		this.renderView = renderView;
	}
}
