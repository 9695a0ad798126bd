/*
 * Contract for a renderer that is initialised, plays parameters forward or reversed, finishes, and
 * reports whether it is running.
 */
package com.lordedor.office.hshow.slideshow.transition;

public interface TransitionEngine {

    public void init();

    public void playForward(TransitionParams p) throws Exception;

    public void playReverse(TransitionParams p) throws Exception;

    public void finish();

    public boolean isRunning();

}
