/*
 * Adapts a GL surface view and a renderer proxy into a TransitionEngine for slide transitions.
 * init must run before the other methods: it builds the renderer with a SlideTransitionStep,
 * creates a TransitionPlayer and subscribes a dispatcher to its step events. playForward and
 * playReverse hand their parameters to that player. Step 1 (a play started) and step 2
 * (completion) are relayed to the main handler, which shows or hides the engine and, on
 * completion, notifies progress listeners with 2.
 */
package com.lordedor.office.hshow.slideshow.transition;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.View;

import com.lordedor.pansy3d.RendererConfig;
import com.lordedor.pansy3d.RendererProxy;
import com.lordedor.pansy3d.engine.TransitionRenderer;

import java.util.ArrayList;

public final class SlideTransition implements TransitionEngine {
    interface StepListener {
        void onStep(int step);
    }

    interface ProgressListener {
        void onProgress(int progress);
    }

    RendererProxy engine;
    private Context context;
    GLSurfaceView glView;
    /**
     * Parameters held until the renderer step runs; SlideTransitionStep plays them and then clears
     * them.
     */
    TransitionParams pendingParams;
    /**
     * Set to true by SlideTransitionStep.execute.
     */
    boolean ready = false;
    /**
     * Bound to the looper of the thread that constructs this object; all visibility changes run
     * there.
     */
    Handler mainHandler = new Handler();
    private TransitionPlayer player;
    ArrayList<ProgressListener> listeners = new ArrayList<ProgressListener>();

    public SlideTransition(Context context, GLSurfaceView glView) {
        this.context = context;
        this.glView = glView;
    }

    @Override
    public void init() {
        engine = new RendererProxy();
        SlideTransitionStep step = new SlideTransitionStep(this);
        RendererConfig config = new RendererConfig();
        config.debugMode = false;
        engine.renderer = new TransitionRenderer();
        engine.renderer.init(context, glView, step, config);
        player = new TransitionPlayer(engine);
        player.listeners.add(new ListenerDispatcher());
    }
    
    /**
     * Clearing the frame callbacks also removes the player's texture-release callback, so that
     * callback releases nothing afterwards.
     */
    @Override
    public void finish() {
        if (this.engine.renderer != null) {
            this.engine.renderer.stopped = true;
        }

        TransitionRenderer renderer = this.player.engine.renderer;
        if (renderer.frameCallbacks != null) {
            renderer.frameCallbacks.clear();
        }
    }

    @Override
    public void playForward(TransitionParams params) throws Exception {
        this.player.play(engine, params, false);
    }

    @Override
    public void playReverse(TransitionParams params) throws Exception {
        this.player.play(engine, params, true);
    }

    /**
     * True from the player's texture upload until its completion callback.
     */
    @Override
    public boolean isRunning() {
        return this.player.loaded;
    }

    /**
     * Moves step events onto mainHandler's thread. Step 1 comes from play and step 2 from the
     * completion callback.
     */
    final class ListenerDispatcher implements StepListener {
        @Override
        public void onStep(final int step) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (step == 1) {
                        if (glView.getVisibility() != View.VISIBLE) {
                            engine.setVisible(true);
                            engine.setVisible(true);
                        }
                    } else if (step == 2) {
                        if (glView.getVisibility() != View.GONE) {
                            engine.setVisible(false);
                        }
                        for (ProgressListener listener : listeners) {
                            listener.onProgress(2);
                        }
                    }
                }
            });
        }
    }
}
