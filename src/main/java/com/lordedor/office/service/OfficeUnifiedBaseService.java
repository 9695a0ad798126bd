/*
 * Base Android service that sends hyperlink data to a static callback. callback_proc copies an
 * array of link records into a list, stores the list under one fixed key in a map, and passes that
 * map to the callback, printing any RemoteException.
 */
package com.lordedor.office.service;

import android.app.Service;
import android.content.Intent;
import android.os.RemoteException;

import com.lordedor.office.service.common.DocumentEngine;
import com.lordedor.office.service.common.HyperLinkInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class OfficeUnifiedBaseService extends Service
{

    private final static HashMap<Intent.FilterComparison, DocumentEngine> receivers = new HashMap<Intent.FilterComparison, DocumentEngine>();
	private static ServiceCallback callback;
	private final static Object lock = new Object();

	public void callback_proc(final HyperLinkInfo[] link)
	{
		// Does nothing when no callback is set or the array is null; an empty array still sends an
		// empty list.
		if (null != callback && null != link) {
			HashMap<String, Object> bundle = new HashMap<>();
			List<HyperLinkInfo> hyperLinkInfoList = new ArrayList<>();
			for (HyperLinkInfo hyperLinkInfo : link) {
				hyperLinkInfoList.add(hyperLinkInfo);
			}
			bundle.put("com.lordedor.office.hyperlink.info", hyperLinkInfoList);
			try 
			{
				callback.onResult(bundle);
			}
			catch (RemoteException e) 
			{
				e.printStackTrace();
			}
		}
	}
}
