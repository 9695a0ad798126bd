/*
 * One mutable slot: setTarget overwrites all three fields, so a newer request replaces an
 * unapplied older one, and clear returns the slot to kind 0 with no target.
 */
package com.tf.thinkdroid.pdf.app;

/**
 * A navigation waiting for its page to be laid out: kind 0 means none; other kinds tell what
 * target holds (a page rectangle, a selection query, a point or a search string) and option how
 * to show it. RenderView.scrollToLocation applies it once and clears it.
 */
final class NavigationTarget {
    int kind;
    int option;
    Object target;

    final void setTarget(int kind, Object target, int option) {
        this.kind = kind;
        this.target = target;
        this.option = option;
    }

    final void clear() {
        this.kind = 0;
        this.target = null;
        this.option = 0;
    }
}
