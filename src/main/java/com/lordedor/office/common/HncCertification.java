/*
 * Static pass-throughs to native routines. They check a product id or a serial number, derive a
 * product id from a serial, and read an integer term value from a serial; the class holds no
 * state.
 */
package com.lordedor.office.common;

public class HncCertification {
	public static boolean checkProductId(String id)
	{
		return nativeCheckProductID(id);
	}
	
	public static boolean checkSerialNum(String id)
	{
		return nativeCheckSerialNum(id);
	}
	
	public static String serialToPid(String id)
	{
		return nativeSerialToPID(id);
	}
	
	public static int getTermsFromSerial(String id)
	{
		return nativeGetTermsFromSerial(id);
	}
	
	private static native boolean nativeCheckProductID(String id);
	
	private static native boolean nativeCheckSerialNum(String id);
	
	private static native String nativeSerialToPID(String id);
	
	private static native int nativeGetTermsFromSerial(String id);
}
