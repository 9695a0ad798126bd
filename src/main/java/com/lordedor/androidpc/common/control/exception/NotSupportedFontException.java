package com.lordedor.androidpc.common.control.exception;

/**
 * 
 * 지원하지 않는 폰트를 사용할 시의 예외
 *
 */
public class NotSupportedFontException extends RuntimeException
{
	public NotSupportedFontException(String fontName)
    {
        // A null fontName yields "Do not support [null] font".
        super("Do not support [" + fontName + "] font");
    }    
}
