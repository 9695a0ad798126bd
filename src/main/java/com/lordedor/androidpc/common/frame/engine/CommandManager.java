/*
 * Keeps an ordered list of Commands sets and finds a Command by name across them. It also holds
 * the ActorManager and UpdateManager passed in and tears all of them down in destroy.
 */
package com.lordedor.androidpc.common.frame.engine;

import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.data.Commands;

import java.util.ArrayList;

public class CommandManager {

    private ArrayList<Commands> commandsList = new ArrayList<Commands>();
    private ActorManager actorManager = null;
    private UpdateManager updateManager = null;

    public ActorManager getActorManager() {
        return actorManager;
    }

    public UpdateManager getUpdateManager() {
        return updateManager;
    }

    public CommandManager(ActorManager actorManager, UpdateManager updateManager) {
        this.actorManager = actorManager;
        this.updateManager = updateManager;
    }

    /**
     * Destroys both managers and each non-null set, then nulls the list.
     */
    public void destroy() {
        if (actorManager != null) {
            actorManager.destroy();
            actorManager = null;
        }
        if (updateManager != null) {
            updateManager.destroy();
            updateManager = null;
        }
        if (commandsList != null) {
            for (int i = 0; i < commandsList.size(); i++) {
                if (commandsList.get(i) != null) {
                    commandsList.get(i).destroy();
                }
            }
            commandsList.clear();
            commandsList = null;
        }
    }

    /**
     * Sets are searched in the order added; null entries are accepted and skipped by find.
     */
    public void add(Commands commands) {
        commandsList.add(commands);
    }

    public void addCommandList(ArrayList<Commands> commandsList) {
        this.commandsList.addAll(commandsList);
    }

    /**
     * Returns the first match in list order, so a name defined in an earlier set hides the same
     * name in later ones. A null name returns null without a log, and a miss logs and returns
     * null.
     */
    public Command find(String name) {
        if (name == null) {
            return null;
        }

        for (int i = 0; i < commandsList.size(); i++) {
            Commands commands = commandsList.get(i);
            if (commands != null) {
                Command command = commands.find(name);
                if (command != null) {
                    return command;
                }
            }
        }
        DebugLog.d("Frame", "CommandManager::find 실패 : " + name);
        return null;
    }
}
