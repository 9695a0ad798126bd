/*
 * Creates an IActor from an optional group name and an actor name.
 */
package com.lordedor.androidpc.common.frame.engine;

public interface IActorFactory {
	IActor create(String groupName, String actorName);
}
