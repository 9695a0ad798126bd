/*
 * Builds an IUpdater from a view id and an object id.
 */
package com.lordedor.androidpc.common.frame.engine;

import com.lordedor.androidpc.common.control.IUpdater;

public interface IUpdaterFactory {
	public IUpdater create(String viewId,String objectId);
}
