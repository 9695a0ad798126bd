package com.lordedor.sidetransition;

/**
 * Base step; subclasses override execute, and this default does nothing.
 */
public class TransitionStep {
    public void execute() throws Exception {
        // Default implementation does nothing
    }
}
