package com.seltatec.ole;

import com.seltatec.io.RoBinary;

import java.io.IOException;
import java.util.Date;

public abstract class PropertySet {
	
	public static final int OS_WINDOWS_98  = 0x00020004;
	public static final int OS_WINDOWS_NT  = 0x00020005;
	public static final int OS_WINDOWS_VISTA  = 0x00020006;
	public static final int OS_WINDOWS_XP  = 0x00020105;
	public static final int OS_WINDOWS_7  = 0x00020106;
	public static final int OS_DEFAULT  = 0x00020A04;
	
	public abstract boolean isSummaryInformation();

	public abstract boolean isDocumentSummaryInformation();
	
	public abstract Object getProperty(int propId);
	
	public Integer getPropertyInt(int propId) {
        Object value = getProperty(propId);
        if (value instanceof java.lang.String) {
            return Integer.parseInt(value.toString());
        }
        else if (value instanceof java.lang.Integer) {
            return (Integer) value;
        }
        return null;
	}
	
	public java.lang.Boolean getPropertyBoolean (int propId){
		Object value = getProperty( propId );
		if( value == null ) return null;
		return (Boolean)value;
	}
	
	public Date getPropertyDate (int propId){
		Object value = getProperty( propId );
		if( value == null ) return null;
		return (Date)value;
	}
	
	public String getPropertyString(int propId) {
        Object value = getProperty(propId);
        if (value == null) {
            return null;
        }
        return value.toString();
	}

	public abstract void removeProperty(int propId);

	public abstract void setProperty(int propId, Object value);

	public abstract int getOSVersion();

	public abstract void setOSVersion(int osVersion);
	
	public abstract RoBinary createRoBinary() throws IOException;
	
	/** SummaryInformation stream name */
	public static final String STREAM_NAME_SUMMARY_INFORMATION = "\u0005SummaryInformation";
	
	/** DocumentSummaryInformation stream name */
	public static final String STREAM_NAME_DOCUMENT_SUMMARY = "\u0005DocumentSummaryInformation";
}
