/*
 * An abstract cloneable base that stores only a pattern type. Because clone() is abstract here,
 * each subclass builds its own copy and calls copyTo to carry patternType across.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * Base of the patterns a graphics state can paint or mask with. Each pattern copies itself for a
 * saved graphics state through clone().
 */
abstract class Pattern2 implements Cloneable {

    /** The kind of pattern given by the subclass (1 for a shading pattern). */
    int patternType;

    Pattern2() {
    }

    Pattern2(int patternType) {
        this.patternType = patternType;
    }

    /** Copies the fields of this base into pattern. */
    protected final void copyTo(Pattern2 pattern) {
        pattern.patternType = patternType;
    }

    @Override
    public abstract Object clone();
}
