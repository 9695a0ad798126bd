/*
 * Animates a two-panel transition in three equal phases of the timer's progress. In the first
 * phase one panel tilts away. In the second, the other panel slides in at the same tilt while its
 * alpha rises. In the third, that panel swings flat while the first is reset to identity.
 * initialize fetches the texture shader and the "coloredshape" resource, gives each inherited
 * panel mesh its own matrix and looks up the alpha uniforms, so it must run before update and
 * draw. Each frame update rebuilds both matrices and blendAlpha from eased phase progress, with
 * pivot, axis and sign chosen by direction, and draw renders from that state.
 */
package com.lordedor.pansy3d.transitions.models.PairPanel;

import static android.opengl.GLES20.GL_BLEND;
import static android.opengl.GLES20.GL_DEPTH_TEST;
import static android.opengl.GLES20.GL_ONE_MINUS_SRC_ALPHA;
import static android.opengl.GLES20.GL_SRC_ALPHA;
import static android.opengl.GLES20.glBlendFunc;
import static android.opengl.GLES20.glDisable;
import static android.opengl.GLES20.glEnable;
import static android.opengl.GLES20.glUniform1f;
import static android.opengl.GLES20.glUniform1i;

import android.opengl.GLES20;
import com.lordedor.pansy3d.engine.EngineContext;
import com.lordedor.pansy3d.engine.common.Matrix2;
import com.lordedor.pansy3d.engine.model.Transform;
import com.lordedor.pansy3d.engine.resourcemanager.ShaderProgram;
import com.lordedor.pansy3d.engine.resourcemanager.Texture;
import com.lordedor.pansy3d.engine.scene.Scene;
import com.lordedor.pansy3d.engine.smooth.Easing;
import com.lordedor.pansy3d.transitions.models.TransitionModel;

/**
 * Per-frame state lives in fields: update writes the matrices and blendAlpha, and draw reads them,
 * so draw shows whatever the last update produced.
 */
public final class PairPanelRotation extends TransitionModel {
	
	/**
	 * Index 0 is drawn with firstTexture and index 1 with secondTexture. Each is handed to the
	 * panel mesh of the same index in initialize and rebuilt from identity by update for
	 * directions 1 to 8.
	 */
	private Matrix2 panelTransforms[] = new Matrix2[2];
	/**
	 * Each one backs the Transform at the same index in panelModels and is attached to it in
	 * initialize.
	 */
	private Matrix2 modelMatrices[] = new Matrix2[2];
	Transform panelModels[] = new Transform[2];
	/**
	 * Location of the UseTextureAlpha uniform. draw sets it to 1 only while the second panel is
	 * drawn and sets it back to 0 afterwards.
	 */
	int useTextureAlphaLocation;
	/**
	 * TextureAlpha for the second panel, written by update for each phase: 0 in phase 0, rising
	 * from 0.4 to 1 in phase 1, and 1 in phase 2.
	 */
	float blendAlpha = .0f;
	float scales[] = { 1.0f, 1.0f };
	/**
	 * Filled from firstTexture and secondTexture at the start of every draw, before either entry
	 * is bound.
	 */
	Texture[] panelTextures = new Texture[2];
	
	public PairPanelRotation() {
	}

	/**
	 * super.initialize runs first. The loop below calls reset() on the panelMeshes entries, so
	 * they must be non-null by then or a NullPointerException follows.
	 */
	@Override
	public final void initialize(int panelWidth, int panelHeight, EngineContext context) {
		super.initialize(panelWidth, panelHeight, context);
		
		shaderProgram = context.shaderManager.get(ShaderProgram.TEXTURE_VERTEX_SHADER, ShaderProgram.TEXTURE_FRAGMENT_SHADER);
		// draw returns early without rendering anything when this load yields null.
		coloredShape = context.resourceManager.load("coloredshape");
		
		for (int i = 0; i < 2; i++) {
			panelMeshes[i].reset();
			// A separate matrix per mesh, so the two panels can move independently. update
			// rebuilds it from identity for each listed direction.
			panelTransforms[i] = new Matrix2();
			panelMeshes[i].setMatrix(panelTransforms[i]);
			
			panelModels[i] = new Transform();
			panelModels[i].reset();
			modelMatrices[i] = new Matrix2();
			panelModels[i].setMatrix(modelMatrices[i]);
		}
		
		// Both locations come from the program fetched above, so the lookup must follow that
		// assignment.
		useTextureAlphaLocation = shaderProgram.getUniformLocation("UseTextureAlpha");
		textureAlphaLocation = shaderProgram.getUniformLocation("TextureAlpha");
	}
	
	/**
	 * Issues a GL call (glEnable), so it must run where the GL context is current.
	 */
	@Override
	public final void update(float dt) {		
        // The scale factors are five times the panel size. For example, a 200 by 120 panel gives
        // 1000 and 600. Every matrix below applies this scale first in call order.
        float xoffset = getPanelWidth() * 10.0f / 2.0f;
        float yOffset = getPanelHeight() * 10.0f / 2.0f;
        
	    super.update(dt);
	    
	    // Progress is split into count equal phases. iStep picks the phase, and elapsed becomes
	    // the local 0 to 1 progress inside it.
	    float elapsed	= timer.getProgress();
	    int   count		= 3;
	    float step		= 0.333333f;
	    
	    int   iStep		= (int) (elapsed * count);
	    
	    // Progress 1.0 gives iStep 3, which has no case below, so it is clamped to the last phase
	    // and that phase holds its end pose.
	    if (iStep > count - 1) {
	    	iStep = count - 1;
	    }
	    
	    // Nothing is subtracted in phase 0; later phases subtract the phase start. Progress 0.5
	    // gives iStep 1, then 0.5 - 0.333333 = 0.166667, times 3 = 0.5 before easing. Progress 1.0
	    // gives 0.333334, times 3 is about 1.000002.
	    elapsed			= (elapsed > step * 1 ? elapsed - step * iStep : elapsed);
	    elapsed       *= count;
	    // The eased value, not the raw progress, drives every angle, slide and alpha below.
	    elapsed			= Easing.ease(elapsed);
	        
	    // Enabled every frame ahead of draw so that the overlapping tilted panels are resolved by
	    // depth.
	    glEnable(GL_DEPTH_TEST);
	    
	    // Three phases: tilt the first panel, bring in the second panel, then straighten the second panel.
	    switch (direction) {
	        // Direction 1 rotates about the y axis, with the rotation bracketed by opposite x
	        // translations of 5. Directions 2 to 8 repeat the same three phases with other
	        // offsets, axes and signs. There is no default, so any other direction leaves both
	        // matrices as they were last set.
	        case 1: {
	            switch (iStep) {
	                case 0: {
	                	panelTransforms[0].loadIdentity();
	                	panelTransforms[0].scale(xoffset, yOffset, 1);
	                	// The rotation sits between translations of +5 and -5 on x, so it does not
	                	// turn about the origin. The second translation also pushes the panel 9
	                	// units along -z.
	                	panelTransforms[0].translate(5f, 0f, 0f);
	                	// The tilt grows from 0 to 25 as elapsed goes from 0 to 1.
	                	panelTransforms[0].rotate(25 * elapsed, 0, 1, 0);
	                	panelTransforms[0].translate(-5f, 0f, -9f);
	                	// The second panel stays at identity in this phase. With blendAlpha 0 it
	                	// is drawn with TextureAlpha 0.
	                	panelTransforms[1].loadIdentity();
	                    
	                    blendAlpha		= .0f;
	                }
	                break;
	                    
	                case 1: {
	                    panelTransforms[0].loadIdentity();
	                    panelTransforms[0].scale(xoffset, yOffset, 1);
	                    panelTransforms[0].translate(5f, 0f, 0f);
	                    // Held at the full tilt reached at the end of phase 0.
	                    panelTransforms[0].rotate(25, 0, 1, 0);
	                    panelTransforms[0].translate(-5f, 0f, -9f);
	                                        
	                    // ex is 7 cos 65°, about 2.958. ey is 7 sin 65°, about 6.344, times
	                    // remaining, which runs from 1 down to 0 across the phase.
	                    float ex		= 7f * (float) Math.cos(65 * (float) Math.PI / 180);
	                    float remaining	= 1 - elapsed;
	                    float ey		= 7f * (float) Math.sin(65 * (float) Math.PI / 180) * remaining;
	                    
	                    panelTransforms[1].loadIdentity();
	                    panelTransforms[1].scale(xoffset, yOffset, 1);
	                    panelTransforms[1].translate(5f, 0f, 0f);
	                    panelTransforms[1].rotate(25, 0, 1, 0);
	                    // remaining multiplies ex here and is already inside ey. At elapsed 0 the
	                    // offset is about (0.916, 0, -2.656). At elapsed 1 it is (-5, 0, -9), the
	                    // first panel's final translate, so the second panel lands exactly on the
	                    // first.
	                    panelTransforms[1].translate(ex * remaining * 2 - 5f, 0f, ey - 9f);
	                    
	                    
	                    // Jumps from 0 to 0.4 when phase 1 starts, then rises to 1.0 by its end.
	                    // For example, elapsed 0.5 gives 0.7.
	                    blendAlpha		= .4f + 0.6f * elapsed;
	                }
	                break;
	                    
	                case 2: {
	                	// The first panel drops to identity while the second untilts in front of
	                	// it.
	                	panelTransforms[0].loadIdentity();
	                	panelTransforms[1].loadIdentity();
	                	panelTransforms[1].scale(xoffset, yOffset, 1);
	                	panelTransforms[1].translate(5f, 0f, 0f);
	                	// The tilt shrinks from 25 to 0, leaving only the scale and the z push by
	                	// the end.
	                	panelTransforms[1].rotate(25 * (1 - elapsed), 0, 1, 0);
	                	panelTransforms[1].translate(-5f, 0f, -9f);
	                
	                    
	                    // The second panel keeps full TextureAlpha for the whole last phase.
	                    blendAlpha		= 1.0f;
	                }
	                break;
	            }
	        }
	        break;
	            
	        // Mirror of direction 1, with the offsets on x swapped in sign and the angles negated.
	        case 2: {
	            switch (iStep) {
	                case 0: {
	                	panelTransforms[0].loadIdentity();
	                	panelTransforms[0].scale(xoffset, yOffset, 1);
	                	panelTransforms[0].translate(-5f, 0f, 0f);
	                	panelTransforms[0].rotate(-25 * elapsed, 0, 1, 0);
	                	panelTransforms[0].translate(5f, 0f, -9f);
	                	panelTransforms[1].loadIdentity();
	                    
	                    blendAlpha		= .0f;
	                }
	                break;
	                    
	                case 1: {
	                    panelTransforms[0].loadIdentity();
	                    panelTransforms[0].scale(xoffset, yOffset, 1);
	                    panelTransforms[0].translate(-5f, 0f, 0f);
	                    panelTransforms[0].rotate(-25, 0, 1, 0);
	                    panelTransforms[0].translate(5f, 0f, -9f);
	                    
	                    
	                    float ex		= 7f * (float) Math.cos(65 * (float) Math.PI / 180);
	                    float remaining	= 1 - elapsed;
	                    float ey		= 7f * (float) Math.sin(65 * (float) Math.PI / 180) * remaining;
	                    
	                    panelTransforms[1].loadIdentity();
	                    panelTransforms[1].scale(xoffset, yOffset, 1);
	                    panelTransforms[1].translate(-5f, 0f, 0f);
	                    panelTransforms[1].rotate(-25, 0, 1, 0);
	                    // At elapsed 0 the offset is about (-0.916, 0, -2.656). At elapsed 1 it is
	                    // (5, 0, -9), matching the first panel's final translate.
	                    panelTransforms[1].translate(5f - ex * remaining * 2, 0f, ey - 9f);
	                    
	                    
	                    blendAlpha		= .4f + 0.6f * elapsed;
	                }
	                break;
	                    
	                case 2: {
	                	panelTransforms[0].loadIdentity();
	                	panelTransforms[1].loadIdentity();
	                	panelTransforms[1].scale(xoffset, yOffset, 1);
	                	panelTransforms[1].translate(-5f, 0f, 0f);
	                	panelTransforms[1].rotate(-25 * (1 - elapsed), 0, 1, 0);
	                	panelTransforms[1].translate(5f, 0f, -9f);
	                	
	                    
	                    blendAlpha		= 1.0f;
	                }
	                break;
	            }
	        }
	        break;

	        // Rotates about the x axis, with the rotation bracketed by y translations of -5 and
	        // +5.
	        case 3: {
	            switch (iStep) {
	                case 0: {
	                	panelTransforms[0].loadIdentity();
	                	panelTransforms[0].scale(xoffset, yOffset, 1);
	                	panelTransforms[0].translate(0f, -5f, 0f);
	                	panelTransforms[0].rotate(25 * elapsed, 1, 0, 0);
	                	panelTransforms[0].translate(0f, 5f, -9f);
	                	panelTransforms[1].loadIdentity();
	                    
	                    blendAlpha		= .0f;
	                }
	                break;
	                    
	                case 1: {
	                    panelTransforms[0].loadIdentity();
	                    panelTransforms[0].scale(xoffset, yOffset, 1);
	                    panelTransforms[0].translate(0f, -5f, 0f);
	                    panelTransforms[0].rotate(25, 1, 0, 0);
	                    panelTransforms[0].translate(0f, 5f, -9f);
	                    
	                                        
	                    float ex		= 7f * (float) Math.cos(65 * (float) Math.PI / 180);
	                    float remaining	= 1 - elapsed;
	                    float ey		= 7f * (float) Math.sin(65 * (float) Math.PI / 180) * remaining;
	                    
	                    panelTransforms[1].loadIdentity();
	                    panelTransforms[1].scale(xoffset, yOffset, 1);
	                    panelTransforms[1].translate(0f, -5f, 0f);
	                    panelTransforms[1].rotate(25, 1, 0, 0);
	                    // Unlike directions 1 and 2, ex is not doubled here. At elapsed 0 the y
	                    // offset is 5 - 2.958, about 2.042; at elapsed 1 it is 5, the first
	                    // panel's value.
	                    panelTransforms[1].translate(0f, 5f - ex * remaining, ey - 9f);
	                    
	                    
	                    blendAlpha		= .4f + 0.6f * elapsed;
	                }
	                break;
	                    
	                case 2: {
	                	panelTransforms[0].loadIdentity();
	                	panelTransforms[1].loadIdentity();
	                	panelTransforms[1].scale(xoffset, yOffset, 1);
	                	panelTransforms[1].translate(0f, -5f, 0f);
	                	panelTransforms[1].rotate(25 * (1 - elapsed), 1, 0, 0);
	                	panelTransforms[1].translate(0f, 5f, -9f);
	                	
	                    
	                    blendAlpha		= 1.0f;
	                }
	                break;
	            }
	        }
	        break;

	        // Mirror of direction 3, with the y offsets swapped in sign and the angles negated.
	        case 4: {
	            switch (iStep) {
	                case 0: {
	                	panelTransforms[0].loadIdentity();
	                	panelTransforms[0].scale(xoffset, yOffset, 1);
	                	panelTransforms[0].translate(0f, 5f, 0f);
	                	panelTransforms[0].rotate(-25 * elapsed, 1, 0, 0);
	                	panelTransforms[0].translate(0f, -5f, -9f);
	                	panelTransforms[1].loadIdentity();
	                    
	                    blendAlpha		= .0f;
	                }
	                break;
	                    
	                case 1: {
	                    panelTransforms[0].loadIdentity();
	                    panelTransforms[0].scale(xoffset, yOffset, 1);
	                    panelTransforms[0].translate(0f, 5f, 0f);
	                    panelTransforms[0].rotate(-25, 1, 0, 0);
	                    panelTransforms[0].translate(0f, -5f, -9f);
	                    
	                    
	                    float ex		= 7f * (float) Math.cos(65 * (float) Math.PI / 180);
	                    float remaining	= 1 - elapsed;
	                    float ey		= 7f * (float) Math.sin(65 * (float) Math.PI / 180) * remaining;

	                    
	                    panelTransforms[1].loadIdentity();
	                    panelTransforms[1].scale(xoffset, yOffset, 1);
	                    panelTransforms[1].translate(0f, 5f, 0f);
	                    panelTransforms[1].rotate(-25, 1, 0, 0);
	                    // At elapsed 0 the y offset is about -2.042. At elapsed 1 it is -5,
	                    // matching the first panel.
	                    panelTransforms[1].translate(0f, ex * remaining - 5f, ey - 9f);
	                    
	                    
	                    blendAlpha		= .4f + 0.6f * elapsed;
	                }
	                break;
	                    
	                case 2: {
	                	panelTransforms[0].loadIdentity();
	                	panelTransforms[1].loadIdentity();
	                	panelTransforms[1].scale(xoffset, yOffset, 1);
	                	panelTransforms[1].translate(0f, 5f, 0f);
	                	panelTransforms[1].rotate(-25 * (1 - elapsed), 1, 0, 0);
	                	panelTransforms[1].translate(0f, -5f, -9f);
	                	
	                	        
	                    blendAlpha		= 1.0f;
	                }
	                break;
	            }
	        }
	        break;

	        // Rotates about the diagonal axis (1, 1, 0), bracketed by translations of (5, -5) and
	        // (-5, 5).
	        case 5: {
	            switch (iStep) {
	                case 0: {
	                	panelTransforms[0].loadIdentity();
	                	panelTransforms[0].scale(xoffset, yOffset, 1);
	                	panelTransforms[0].translate(5f, -5f, 0f);
	                	panelTransforms[0].rotate(25 * elapsed, 1, 1, 0);
	                	panelTransforms[0].translate(-5f, 5f, -9f);
	                	panelTransforms[1].loadIdentity();
	                    
	                    blendAlpha		= .0f;
	                }
	                break;
	                    
	                case 1: {
	                    panelTransforms[0].loadIdentity();
	                    panelTransforms[0].scale(xoffset, yOffset, 1);
	                    panelTransforms[0].translate(5f, -5f, 0f);
	                    panelTransforms[0].rotate(25, 1, 1, 0);
	                    panelTransforms[0].translate(-5f, 5f, -9f);
	                    
	                    
	                    float ex		= 7f * (float) Math.cos(65 * (float) Math.PI / 180);
	                    float remaining	= 1 - elapsed;
	                    // eyg equals ex * remaining. It drives the y slide, while ex * remaining *
	                    // 2 drives the x slide.
	                    float eyg		= 7f * (float) Math.cos(65 * (float) Math.PI / 180) * remaining;
	                    float ey		= 7f * (float) Math.sin(65 * (float) Math.PI / 180) * remaining;
	                    
	                    panelTransforms[1].loadIdentity();
	                    panelTransforms[1].scale(xoffset, yOffset, 1);
	                    panelTransforms[1].translate(5f, -5f, 0f);
	                    panelTransforms[1].rotate(25, 1, 1, 0);
	                    // At elapsed 0 the offset is about (0.916, 2.042, -2.656). At elapsed 1 it
	                    // is (-5, 5, -9), the first panel's final translate.
	                    panelTransforms[1].translate(ex * remaining * 2 - 5f, 5f - eyg, ey - 9f);
	                    
	                    
	                    blendAlpha		= .4f + 0.6f * elapsed;
	                }
	                break;
	                    
	                case 2: {
	                	panelTransforms[0].loadIdentity();
	                	panelTransforms[1].loadIdentity();
	                	panelTransforms[1].scale(xoffset, yOffset, 1);
	                	panelTransforms[1].translate(5f, -5f, 0f);
	                	panelTransforms[1].rotate(25 * (1 - elapsed), 1, 1, 0);
	                	panelTransforms[1].translate(-5f, 5f, -9f);
	                	      
	                    
	                    blendAlpha		= 1.0f;
	                }
	                break;
	            }
	        }
	        break;

	        // Axis (1, -1, 0), bracketed by translations of (5, 5) and (-5, -5), with negated
	        // angles.
	        case 6: {
	            switch (iStep) {
	                case 0: {
	                	panelTransforms[0].loadIdentity();
	                	panelTransforms[0].scale(xoffset, yOffset, 1);
	                	panelTransforms[0].translate(5f, 5f, 0f);
	                	panelTransforms[0].rotate(-25 * elapsed, 1, -1, 0);
	                	panelTransforms[0].translate(-5f, -5f, -9f);
	                	panelTransforms[1].loadIdentity();
	                    
	                    blendAlpha		= .0f;
	                }
	                break;
	                    
	                case 1: {
	                    panelTransforms[0].loadIdentity();
	                    panelTransforms[0].scale(xoffset, yOffset, 1);
	                    panelTransforms[0].translate(5f, 5f, 0f);
	                    panelTransforms[0].rotate(-25, 1, -1, 0);
	                    panelTransforms[0].translate(-5f, -5f, -9f);
	                    
	                    
	                    float ex		= 7f * (float) Math.cos(65 * (float) Math.PI / 180);
	                    float remaining	= 1 - elapsed;
	                    float eyg		= 7f * (float) Math.cos(65 * (float) Math.PI / 180) * remaining;
	                    float ey		= 7f * (float) Math.sin(65 * (float) Math.PI / 180) * remaining;
	                    
	                    panelTransforms[1].loadIdentity();
	                    panelTransforms[1].scale(xoffset, yOffset, 1);
	                    panelTransforms[1].translate(5f, 5f, 0f);
	                    panelTransforms[1].rotate(-25, 1, -1, 0);
	                    // At elapsed 0 the offset is about (0.916, -2.042, -2.656). At elapsed 1
	                    // it is (-5, -5, -9).
	                    panelTransforms[1].translate(ex * remaining * 2 - 5f, eyg - 5f, ey - 9f);
	                    
	                    
	                    blendAlpha		= .4f + 0.6f * elapsed;
	                }
	                break;
	                    
	                case 2: {
	                	panelTransforms[0].loadIdentity();
	                	panelTransforms[1].loadIdentity();
	                	panelTransforms[1].scale(xoffset, yOffset, 1);
	                	panelTransforms[1].translate(5f, 5f, 0f);
	                	panelTransforms[1].rotate(-25 * (1 - elapsed), 1, -1, 0);
	                	panelTransforms[1].translate(-5f, -5f, -9f);
	                	
	                    
	                    blendAlpha		= 1.0f;
	                }
	                break;
	            }
	        }
	        break;
	            
	        // Axis (1, -1, 0), bracketed by translations of (-5, -5) and (5, 5), with positive
	        // angles.
	        case 7: {
	            switch (iStep) {
	                case 0: {
	                	panelTransforms[0].loadIdentity();
	                	panelTransforms[0].scale(xoffset, yOffset, 1);
	                	panelTransforms[0].translate(-5f, -5f, 0f);
	                	panelTransforms[0].rotate(25 * elapsed, 1, -1, 0);
	                	panelTransforms[0].translate(5f, 5f, -9f);
	                	panelTransforms[1].loadIdentity();
	                    
	                    blendAlpha		= .0f;
	                }
	                break;
	                    
	                case 1: {
	                    panelTransforms[0].loadIdentity();
	                    panelTransforms[0].scale(xoffset, yOffset, 1);
	                    panelTransforms[0].translate(-5f, -5f, 0f);
	                    panelTransforms[0].rotate(25, 1, -1, 0);
	                    panelTransforms[0].translate(5f, 5f, -9f);
	                    
	                    
	                    float ex		= 7f * (float) Math.cos(65 * (float) Math.PI / 180);
	                    float remaining	= 1 - elapsed;
	                    float eyg		= 7f * (float) Math.cos(65 * (float) Math.PI / 180) * remaining;
	                    float ey		= 7f * (float) Math.sin(65 * (float) Math.PI / 180) * remaining;
	                    
	                    panelTransforms[1].loadIdentity();
	                    panelTransforms[1].scale(xoffset, yOffset, 1);
	                    panelTransforms[1].translate(-5f, -5f, 0f);
	                    panelTransforms[1].rotate(25, 1, -1, 0);
	                    // At elapsed 0 the offset is about (-0.916, 2.042, -2.656). At elapsed 1
	                    // it is (5, 5, -9).
	                    panelTransforms[1].translate(5f - ex * remaining * 2, 5f - eyg, ey - 9f);
	                    

	                    blendAlpha		= .4f + 0.6f * elapsed;
	                }
	                break;
	                    
	                case 2: {
	                	panelTransforms[0].loadIdentity();
	                	panelTransforms[1].loadIdentity();
	                	panelTransforms[1].scale(xoffset, yOffset, 1);
	                	panelTransforms[1].translate(-5f, -5f, 0f);
	                	panelTransforms[1].rotate(25 * (1 - elapsed), 1, -1, 0);
	                	panelTransforms[1].translate(5f, 5f, -9f);
	                	
	                    
	                    blendAlpha		= 1.0f;
	                }
	                break;
	            }
	        }
	        break;
	            
			// Axis (1, 1, 0), bracketed by translations of (-5, 5) and (5, -5), with negated
			// angles.
			case 8: {
	            switch (iStep) {
	                case 0: {
	                	panelTransforms[0].loadIdentity();
	                	panelTransforms[0].scale(xoffset, yOffset, 1);
	                	panelTransforms[0].translate(-5f, 5f, 0f);
	                	panelTransforms[0].rotate(-25 * elapsed, 1, 1, 0);
	                	panelTransforms[0].translate(5f, -5f, -9f);
	                	panelTransforms[1].loadIdentity();
	                    
	                    blendAlpha		= .0f;
	                }
	                break;
	                    
	                case 1: {
	                    panelTransforms[0].loadIdentity();
	                    panelTransforms[0].scale(xoffset, yOffset, 1);
	                    panelTransforms[0].translate(-5f, 5f, 0f);
	                    panelTransforms[0].rotate(-25, 1, 1, 0);
	                    panelTransforms[0].translate(5f, -5f, -9f);
	                    
	                    
	                    float ex		= 7f * (float) Math.cos(65 * (float) Math.PI / 180);
	                    float remaining	= 1 - elapsed;
	                    float eyg		= 7f * (float) Math.cos(65 * (float) Math.PI / 180) * remaining;
	                    float ey		= 7f * (float) Math.sin(65 * (float) Math.PI / 180) * remaining;
	                    
	                    panelTransforms[1].loadIdentity();
	                    panelTransforms[1].scale(xoffset, yOffset, 1);
	                    panelTransforms[1].translate(-5f, 5f, 0f);
	                    panelTransforms[1].rotate(-25, 1, 1, 0);
	                    // At elapsed 0 the offset is about (-0.916, -2.042, -2.656). At elapsed 1
	                    // it is (5, -5, -9).
	                    panelTransforms[1].translate(5f - ex * remaining * 2, eyg - 5f, ey - 9f);

	                    blendAlpha		= .4f + 0.6f * elapsed;
	                }
	                break;
	                    
	                case 2: {
	                	panelTransforms[0].loadIdentity();
	                	panelTransforms[1].loadIdentity();
	                	panelTransforms[1].scale(xoffset, yOffset, 1);
	                	panelTransforms[1].translate(-5f, 5f, 0f);
	                	panelTransforms[1].rotate(-25 * (1 - elapsed), 1, 1, 0);
	                	panelTransforms[1].translate(5f, -5f, -9f);
	                	
	                    
	                    blendAlpha		= 1.0f;
	                }
	                break;
	            }
	        }
	        break;
	    }
	    
	}
	
	/**
	 * Renders both panels from the matrices and blendAlpha left by the latest update. It draws
	 * nothing unless initialize obtained both the program and the shape.
	 */
	@Override
	public final void draw(Scene scene) {	
		if (shaderProgram == null) {
			return;
		}
		
		if (coloredShape == null) {
			return;
		}
		
		shaderProgram.use();
		shaderProgram.bindShape(coloredShape);
		
		// TextureAlpha 1 for the first panel. The previous draw ended with UseTextureAlpha at 0.
		glUniform1f(textureAlphaLocation, 1.0f);
        
        // Filtering follows getAlpha(). Any value strictly between 0 and 1, for example 0.5,
        // selects GL_NEAREST, while exactly 0 or 1 selects GL_LINEAR. The GL enum ints are carried
        // as floats for glTexParameterf.
        float v = getAlpha();
        if (v != .0f && v != 1.0f) {
        	v = GLES20.GL_NEAREST;
        } else {
        	v = GLES20.GL_LINEAR;
        }
        
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER, v);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER, v);
         
        // Reassigned every frame, so a texture changed between frames is picked up without running
        // initialize again.
        panelTextures[0] = firstTexture;
        panelTextures[1] = secondTexture;
        
        shaderProgram.bindTexture(panelTextures[0]);
        
        // The first panel is drawn before blending is enabled.
        shaderProgram.drawPanel(panelMeshes[0], scene, null);
        coloredShape.draw();
        
        // The shader's texture-alpha path is switched on only for the second panel's draw.
        glUniform1i(useTextureAlphaLocation, 1);
        glUniform1f(textureAlphaLocation, blendAlpha);
		
        glEnable(GL_BLEND);
        // Source-over blending, so a partly transparent second panel lets the first show through.
        glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);

        shaderProgram.bindTexture(panelTextures[1]);
        shaderProgram.drawPanel(panelMeshes[1], scene, null);
        coloredShape.draw();
        
        // Restores blending and UseTextureAlpha, so the next draw's first panel starts from these
        // settings.
        glDisable(GL_BLEND);
        glUniform1i(useTextureAlphaLocation, 0);
        
        shaderProgram.unuse();
	    
	}
	
	/**
	 * Frees resources through releaseResources, then resets the timer so progress restarts if the
	 * instance is used again.
	 */
	@Override
	public final void release() {
		releaseResources();
		
		timer.reset();
	}

	/**
	 * This override acquires nothing on resume. shaderProgram and coloredShape are obtained in
	 * initialize.
	 */
	@Override
	public final void onResume() {
	}

}
