/*
 * One node of a key shortcut: a meta state, a key code and the command name. It links to the
 * following node through nextShortCut, so a chain is built from its tail forward.
 */
package com.lordedor.androidpc.common.frame.data;

public class ShortCut {

	private ShortCut nextShortCut;

	private int metaState;
	private int keyCode;

	private String commandName;

	// Get
	public int getKeyCode() { return keyCode; }
	public int getMetaState() { return metaState; }
	public String getCommandName() { return commandName; }
	public ShortCut getNextShortCut() { return nextShortCut; }

	public ShortCut(int metaState, int keyCode, String commandName, ShortCut nextShortCut){

		this.metaState = metaState;
		this.keyCode = keyCode;
		this.commandName = commandName;
		this.nextShortCut = nextShortCut;
	}

	/**
	 * Clears only this node; following nodes in the chain are not destroyed.
	 */
	public void destroy(){

		keyCode = 0;
		metaState = 0;
		commandName = null;
		nextShortCut = null;
	}
}
