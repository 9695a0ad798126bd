/*
 * Static native key-value store for settings. It reads and writes strings and also accepts double
 * values.
 */
package com.lordedor.office.common;

public class HncGlobalSettings
{
	public native static String getString( String key );

	public native static void setString( String key, String value );

	public native static void setDouble( String key, double value );
}
