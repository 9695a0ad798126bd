/*
 * Plays one slide transition at a time through the renderer proxy, turning the play call's bitmaps
 * into textures when the renderer asks whether it is ready. play stores the bitmaps and effect
 * settings, starts the transition and emits step 1. TextureLoader, the renderer's ready condition,
 * then uploads two or four textures once and marks loaded. TransitionCompletion clears loaded and
 * emits step 2, and a frame callback releases all textures when the renderer reports a count of 2.
 */
package com.lordedor.office.hshow.slideshow.transition;

import android.graphics.Bitmap;
import android.os.Handler;

import com.lordedor.pansy3d.FrameCallback;
import com.lordedor.pansy3d.RendererProxy;
import com.lordedor.pansy3d.engine.TransitionRenderer;
import com.lordedor.pansy3d.engine.resourcemanager.Texture;
import com.lordedor.pansy3d.transitions.models.TransitionModel2;
import com.lordedor.sidetransition.SideTransition;
import com.lordedor.sidetransition.TransitionCallback;

import java.util.ArrayList;

public final class TransitionPlayer {
    RendererProxy engine;
    private SideTransition runner;
    private int transitionType, direction;
    private float duration;
    private boolean reversed;
    private TransitionCompletion completion;
    
    // Four Image Set.
    Bitmap firstBitmap, secondBitmap, thirdBitmap, fourthBitmap;
    /**
     * Textures made from the matching bitmaps by TextureLoader; each is released before the next
     * upload and by the frame callback, then set to null.
     */
    Texture firstTexture, secondTexture, thirdTexture, fourthTexture;
    ArrayList<SlideTransition.StepListener> listeners = new ArrayList<SlideTransition.StepListener>();
    /**
     * Guards the one-time upload and is true from upload until onComplete. A play made before
     * completion leaves it true, so that play's bitmaps are not uploaded.
     */
    boolean loaded = false;
    /**
     * Copied from params.hasOverlay; selects the four-texture path in TextureLoader.
     */
    boolean fourImages = false;

    /**
     * rendererProxy.renderer must already exist, because its ready condition and frame callback
     * list are set here.
     */
    public TransitionPlayer(RendererProxy rendererProxy) {
        this.engine = rendererProxy;
        this.runner = new SideTransition();
        this.engine.renderer.readyCondition = new TextureLoader();
        this.completion = new TransitionCompletion();
        
        // Releases all four textures when the renderer reports a count of 2; if a release throws,
        // the error is printed and the remaining releases in that call are skipped.
        FrameCallback listenerRemover = new FrameCallback() {
            @Override
            public void onFrame(int count) {
                if (count == 2) {
                    try {
                        if (secondTexture != null) {
                            engine.releaseTexture(secondTexture);
                            secondTexture = null;
                        }
                        if (firstTexture != null) {
                            engine.releaseTexture(firstTexture);
                            firstTexture = null;
                        }
                        if (fourthTexture != null) {
                            engine.releaseTexture(fourthTexture);
                            fourthTexture = null;
                        }
                        if (thirdTexture != null) {
                            engine.releaseTexture(thirdTexture);
                            thirdTexture = null;
                        }
                    } catch (Exception e) {
                    	e.printStackTrace();
					}
                }
            }
        };
        
        TransitionRenderer renderer = rendererProxy.renderer;
        // Creates the callback list if the renderer has none, so this callback is appended rather
        // than replacing others.
        if (renderer.frameCallbacks == null) {
            renderer.frameCallbacks = new ArrayList<FrameCallback>();
        }
        renderer.frameCallbacks.add(listenerRemover);
    }

    /**
     * Maps a_Out, b_In, a_Overlay and b_Overlay to the first through fourth bitmaps, and flags to
     * direction. No textures are made here; TextureLoader makes them when the renderer polls it.
     */
    public void play(RendererProxy rendererProxy, TransitionParams params, boolean isReverse) throws Exception {
        this.fourImages = params.hasOverlay;
    	this.firstBitmap = params.a_Out;
        this.secondBitmap = params.b_In;
        this.thirdBitmap = params.a_Overlay;
        this.fourthBitmap = params.b_Overlay;
        
        this.transitionType = params.effectType;
        this.duration = params.duration;
        this.direction = params.flags;
        this.reversed = isReverse;

        // With no third bitmap, the static runTransition is used with rendererProxy. Otherwise the
        // runner starts the effect on the player's own engine with null image arguments, and
        // TextureLoader sets the textures on the model.
        if (this.thirdBitmap == null && this.thirdBitmap == null) {
	        SideTransition.runTransition(rendererProxy, transitionType,
	                duration, direction, reversed, completion);
        } else {
        	this.runner.startTransition(engine, null, null, null, null, transitionType, direction, 
	            duration, reversed, completion);
        }

        // Step 1 is sent synchronously as soon as the transition is started.
        notifyListeners(1);
    }

    void notifyListeners(int step) {
        for (SlideTransition.StepListener l : listeners) {
            l.onStep(step);
        }
    }

    /**
     * Polled by the renderer as its ready condition, and every call returns true. The first call
     * after loaded was cleared does the upload and sets loaded; later calls return at once.
     */
    final class TextureLoader implements RendererProxy.ReadyCondition {
        @Override
        public boolean isReady() {
            if (!loaded) {
            	// The four-image path needs at least the first two bitmaps; the third and fourth
            	// are passed to createTexture as they are.
            	if (fourImages) {
            		if (firstBitmap != null && secondBitmap != null) {
            			if (firstBitmap != null && secondBitmap != null) {
                            Bitmap first = firstBitmap;
                            Bitmap second = secondBitmap;
                            Bitmap third = thirdBitmap;
                            Bitmap fourth = fourthBitmap;

                    		// Previous textures are released before new ones are created, so each
                    		// slot holds one texture at a time.
                    		try {
                                if (secondTexture != null) {
                                    engine.releaseTexture(secondTexture);
                                    secondTexture = null;
                                }
                                if (firstTexture != null) {
                                    engine.releaseTexture(firstTexture);
                                    firstTexture = null;
                                }
                                if (fourthTexture != null) {
                                    engine.releaseTexture(fourthTexture);
                                    fourthTexture = null;
                                }
                                if (thirdTexture != null) {
                                    engine.releaseTexture(thirdTexture);
                                    thirdTexture = null;
                                }

                                firstTexture = engine.createTexture(first);
                                secondTexture = engine.createTexture(second);
                                thirdTexture = engine.createTexture(third);
                                fourthTexture = engine.createTexture(fourth);

                                TransitionModel2 model = engine.renderer.transitionManager.currentModel;
                                Texture[] textures = new Texture[4];
                                int partIndex = 0;
                                textures[0] = firstTexture;
                                textures[1] = secondTexture;
                                textures[2] = thirdTexture;
                                textures[3] = fourthTexture;
                                // A null model, or one without channels, leaves the new textures
                                // unattached.
                                if (model != null && model.channels != null && model.channels.length > 0) {
                                    int textureIndex = 0;
                                    // each part takes the next pair of textures while pairs remain
                                    while (partIndex < model.channels.length) {
                                        if (textureIndex <= 2) {
                                            model.channels[partIndex].setTextures(textures[textureIndex], textures[textureIndex + 1]);
                                        }
                                        partIndex++;
                                        textureIndex += 2;
                                    }
                                }
                            } catch (Exception e) {
                            	e.printStackTrace();
							}
            			}
            		}
            	} else {
            		if (firstBitmap != null && secondBitmap != null) {
                        Bitmap first = firstBitmap;
                        Bitmap second = secondBitmap;

                		try {
                            if (secondTexture != null) {
                                engine.releaseTexture(secondTexture);
                                secondTexture = null;
                            }
                            if (firstTexture != null) {
                                engine.releaseTexture(firstTexture);
                                firstTexture = null;
                            }
                            if (fourthTexture != null) {
                                engine.releaseTexture(fourthTexture);
                                fourthTexture = null;
                            }
                            if (thirdTexture != null) {
                                engine.releaseTexture(thirdTexture);
                                thirdTexture = null;
                            }

                            firstTexture = engine.createTexture(first);
                            secondTexture = engine.createTexture(second);

                            // Two-image path: the model takes first as its from texture and second
                            // as its to texture, and is flagged to pick them up. With no current
                            // model the textures are created but left unattached.
                            TransitionModel2 model = engine.renderer.transitionManager.currentModel;
                            if (model != null) {
                                model.fromTexture = firstTexture;
                                model.toTexture = secondTexture;
                                model.texturesUpdated = true;
                            }
                        } catch (Exception e) {
                        	e.printStackTrace();
						}	
            		}
            	}
            	
                // Bitmap references are dropped and loaded is set even when a bitmap was missing
                // or the upload failed, so a failed load is not retried until onComplete clears
                // loaded.
                firstBitmap = null;
                secondBitmap = null;
                thirdBitmap = null;
                fourthBitmap = null;

                loaded = true;
            }

            return loaded;
        }
    }

    /**
     * Completion callback passed to both start paths in play.
     */
    final class TransitionCompletion extends TransitionCallback {
        Handler handler = new Handler();

        @Override
        public void onComplete() {
            super.onComplete();
            // Clearing loaded lets the next play's bitmaps be uploaded; step 2 then reaches
            // listeners on the thread that calls onComplete.
            loaded = false;
            notifyListeners(2);
        }
    }
}
