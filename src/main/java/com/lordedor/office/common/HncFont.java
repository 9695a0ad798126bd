/*
 * Static bridge to a native font library. The static initializer loads three native libraries in
 * turn and records success in isloaded. The wrap methods reach native code only when loading
 * worked, and the shared font path is set before initialize.
 */
package com.lordedor.office.common;

public class HncFont
{
	private static boolean isloaded;

	public native static void setUserFontPath( String path );

	public native static void setSharedFontPath( String path );

	public native static boolean initialize( String configPath, String defaultFont );

	public native static void uninitialize();

	public static void wrapInitialize( String configPath, String defaultFont, String sharedPath )
	{
		if (isloaded) {
			setSharedFontPath( sharedPath );
			initialize( configPath, defaultFont );
		}
	}

	public static void wrapUninitialize()
	{		
		if (isloaded) {
			uninitialize();
		}
	}

	static {
		Throwable lastException = null;
		try {
			System.loadLibrary("tfexternal");
			System.loadLibrary("fontbase");
			System.loadLibrary("hncfont");
			isloaded = true;
		} catch (Throwable e) {
			isloaded = false;
			lastException = e;
		}
		
		if (lastException != null) 
			lastException.printStackTrace();
	}
}
