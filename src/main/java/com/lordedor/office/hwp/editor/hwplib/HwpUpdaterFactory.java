/*
 * Extends the framework updater factory with a fallback. When the base factory returns no updater,
 * it loads the AppActionActor class from the factory's package by reflection and returns a new
 * instance, whatever type and function name were asked for.
 */
package com.lordedor.office.hwp.editor.hwplib;

import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.frame.engine.UpdaterFactory;

public class HwpUpdaterFactory extends UpdaterFactory {

	public HwpUpdaterFactory(String appName) {
		super(appName);
	}

	@Override
	public IUpdater create(String type, String functionName) {
		IUpdater updater = super.create(type, functionName);
		if(updater != null)
		{
			return updater;
		}

		Object actor = null;
	    
		try {	    
			Class<?> clazz = Class.forName(getPackageName()+".AppActionActor");
			actor = clazz.newInstance();
			if(actor != null)
			{
				return (IUpdater) actor ;
			}
			
		} catch (Exception e) {
			// A missing class, a failed instantiation or a failed cast to IUpdater all end here:
			// the requested function name is logged and null is returned.
			DebugLog.d("Frame", "HwpUpdaterFactory::create Updater 생성하지 못했습니다. Updater 명 : " + functionName);
			return null;
		}	    
	    
		return null;
	}
}
