/*
 * Filter named cmd_actor_ plus the given name that allows only the Copy, Cut, Paste and ViewShow
 * actions. The constructor replaces the inherited empty list with a new list copied from that
 * array.
 */
package com.lordedor.androidpc.common.firebase.impl;

import com.lordedor.androidpc.common.firebase.ActorFilter;

import java.util.ArrayList;
import java.util.Arrays;

public final class CommandActorFilter extends ActorFilter {

    public static final String [] commands = {
            "Copy",
            "Cut",
            "Paste",
            "ViewShow",
    };

    public CommandActorFilter(String aName) {
        super();
        allowedActions = new ArrayList<>(Arrays.asList(commands));
        name = "cmd_actor_" + aName;
    }

}
