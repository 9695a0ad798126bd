/*
 * Stand-in for the result callback of the sinovoice handwriting engine (not available).
 */
package com.sinovoice;

public interface jtFWResultCB {

    void callBackProc(int code, int extra, String text);
}
