/*
 * Static helpers that print to standard error: plain lines, lines prefixed with a bracketed tag,
 * and the stack trace of a new Throwable carrying the message. The debugEnabled flag is read once
 * from the tfo.debug system property when the class loads.
 */
package com.tf.base;

import java.io.PrintStream;

/**
 * Debug output helpers writing to System.err.
 */
public final class DebugLog2
{
    public static final PrintStream out = System.err;
    private static boolean debugEnabled = Boolean.getBoolean("tfo.debug");
    public static boolean traceEnabled = false;
    
    public static boolean isDebugEnabled() {
        return debugEnabled;
    }
    public static void print(String s) {
        out.println(s);
    }   
    public static void printTagged(String tag, String s) {
        out.println("["+tag+"] " + s);
    }
    public static void printTrace(String s) {
        new Throwable(s).printStackTrace(out);
    }      
}
