/*
 * Unchecked exception whose message shows a half-open range: (5, 0, 3) reads "Index 5 out of range
 * [0, 3)".
 */
package com.lordedor.androidpc.common.control.exception;

/**
 * 
 * 인덱스가 허용 범위 [min, max) 를 벗어났을 때의 예외
 *
 */
public class OutOfRangeException extends RuntimeException
{
	public OutOfRangeException(int index, int min, int max)
    {
        super("Index " + index + " out of range [" + min + ", " + max + ")");
    }
}
