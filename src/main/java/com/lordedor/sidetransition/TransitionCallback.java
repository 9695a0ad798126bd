package com.lordedor.sidetransition;

/**
 * Told by the transition model when a transition has run to its end. Runs on the GL thread.
 */
public class TransitionCallback {
    public void onComplete() {
    }
}
