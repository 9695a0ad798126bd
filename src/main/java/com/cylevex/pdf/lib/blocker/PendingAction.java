/*
 * Holds one navigation request until its page is ready; set replaces type, target and option
 * together, so a later request overwrites an earlier one.
 */
package com.cylevex.pdf.lib.blocker;

/**
 * A navigation waiting for its page to load: type 0 means none; target is the point, range, rect
 * or link the type names, option a type-specific flag.
 */
public final class PendingAction {
    public int type;
    public Object target;
    public int option;

    public final void set(int type, Object target, int option) {
        this.type = type;
        this.target = target;
        this.option = option;
    }
}
