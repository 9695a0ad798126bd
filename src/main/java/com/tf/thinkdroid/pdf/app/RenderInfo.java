package com.tf.thinkdroid.pdf.app;

/**
 * A record RenderView keeps from its start; the view reads and writes nothing of it.
 */
final class RenderInfo {
}
