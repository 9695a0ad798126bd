/*
 * Renderer step that marks the owning SlideTransition ready. It then either plays parameters
 * stored before readiness or, when none are stored, hides the engine on the main handler.
 */
package com.lordedor.office.hshow.slideshow.transition;

import android.view.View;

import com.lordedor.sidetransition.TransitionStep;

final class SlideTransitionStep extends TransitionStep {
    final SlideTransition owner;

    SlideTransitionStep(SlideTransition owner) {
        this.owner = owner;
    }

    @Override
    public void execute() throws Exception {
        super.execute();

        owner.ready = true;
        
        // If playForward throws, pendingParams stays set and the exception propagates.
        if (owner.pendingParams != null) {
            owner.playForward(owner.pendingParams);
            owner.pendingParams = null;
        } else {
            owner.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (owner.glView.getVisibility() != View.GONE) {
                        owner.engine.setVisible(false);
                    }
                }
            });
        }
    }
}
