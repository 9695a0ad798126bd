/*
 * Filter named dlg_actor_ plus the given name. Its action list is empty, which isAllowed reads as
 * allowing every action.
 */
package com.lordedor.androidpc.common.firebase.impl;

import com.lordedor.androidpc.common.firebase.ActorFilter;

import java.util.ArrayList;
import java.util.Arrays;

public final class DialogActorFilter extends ActorFilter {

    public static final String [] emptyActions = {};

    public DialogActorFilter(String aName) {
        super();
        name = "dlg_actor_" + aName;
        allowedActions = new ArrayList<>(Arrays.asList(emptyActions));
    }
}
