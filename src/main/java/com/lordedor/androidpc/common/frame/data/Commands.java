/*
 * Holds commands in a map keyed by name, so the last one added under a name wins. find looks them
 * up, and destroy tears each one down and empties the map, after which the instance is unusable.
 */
package com.lordedor.androidpc.common.frame.data;

import java.util.HashMap;

/**
 * Commands of one command file (or one registration batch), keyed by command name.
 * A command added under an existing name replaces the earlier one.
 */
public class Commands {

	private HashMap<String, Command> commands = new HashMap<String, Command>();

	public void add(Command command) {
		// Null commands and unnamed commands are dropped silently rather than stored under a null
		// key.
		if (command == null || command.getName() == null) return;
		commands.put(command.getName(), command);
	}

	/** Returns null for a null name or an unknown command. */
	public Command find(String name) {
		// The null check on the map makes a find after destroy return null instead of throwing.
		if (name == null || commands == null) return null;
		return commands.get(name);
	}

	/** After destroy, add and find must not be called. */
	public void destroy() {
		if (commands == null) return;
		// Every stored command is destroyed before the map is cleared; a command that was replaced
		// in add is no longer in the map and is not reached here.
		for (Command command : commands.values()) {
			if (command != null) command.destroy();
		}
		commands.clear();
		commands = null;
	}
}
