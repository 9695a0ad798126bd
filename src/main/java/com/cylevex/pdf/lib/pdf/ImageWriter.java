package com.cylevex.pdf.lib.pdf;

/**
 * Base of the writers that turn images into PDF output.
 */
public abstract class ImageWriter {
}
