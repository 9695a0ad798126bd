package com.tf.thinkdroid.write.ni.edit;

import android.text.Editable;

/**
 * Hook that edited text passes through so unsupported content can be reported. A single Result
 * carries input and output across both callbacks.
 */
public interface TextInterceptor
{
    public static class Result
    {
        /**
         * The editable being checked. To supply replacement input-method text, write it to newText
         * rather than changing this directly.
         */
        public Editable text;
        /**
         * when a caller wants to specify a input method's text, set this field instead of changing the editable directly.
         */
        public CharSequence newText;
        /**
         * when a interceptor set a input method's text, it indicate the range of the new text. 
         */
        public int start;
        /**
         * when a interceptor set a input method's text, it indicate the range of the new text. 
         */
        public int end;
        /**
         * when a editable's range exceed unsupported range, this field is true.
         */
        public boolean rangeExceeded;
        /**
         * if {@code done} is true, a interceptor stop the interception.
         */
        public boolean done;
    }
    /**
     * This is called when text was modified, so you can inform a user that it is an unsupported text.
     * @param result
     */
    public void interceptText(Result result);
    /**
     * This will be called after the modified range of a input method's text was notified.
     * @param result
     */
    public void afterTextIntercepted(Result result);
}
