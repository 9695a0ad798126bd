/*
 * Holds a name and a list of allowed action names. isAllowed treats an empty list as allowing
 * every action; otherwise only names that equal a list entry are allowed.
 */
package com.lordedor.androidpc.common.firebase;

import java.util.ArrayList;

public abstract class ActorFilter {
    protected String name;
    protected ArrayList<String> allowedActions = new ArrayList<>();

    public final String getName() {
        return name;
    }

    public final boolean isAllowed(String action) {
        if (allowedActions.isEmpty() == true) {
            return true;
        }
        if (allowedActions.contains(action) == true) {
            return true;
        }
        return false;
    }
}
