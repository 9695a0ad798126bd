/*
 * Draws a circle transition in two passes each frame. The first pass draws a full-view quad with
 * the first image through the mask program. The second pass draws a circle mesh with the second
 * image through the shape-wipe program and alpha-blends it on top. initialize must run first,
 * because it fetches both programs, both meshes, the transform and the uniform locations that draw
 * uses. setRenderState fixes the Flag value sent to the shader, draw sends the timeline progress
 * as AniRatio, and updateSize and advance keep the transform scaled to the view.
 */
package com.lordedor.pansy3d.transitions.models.Etc;

import android.opengl.GLES20;
import com.lordedor.pansy3d.engine.EngineContext;
import com.lordedor.pansy3d.engine.model.BaseModel;
import com.lordedor.pansy3d.engine.model.RenderParams;
import com.lordedor.pansy3d.engine.model.Transform;
import com.lordedor.pansy3d.engine.resourcemanager.Mesh;
import com.lordedor.pansy3d.engine.resourcemanager.ShaderProgram;
import com.lordedor.pansy3d.engine.resourcemanager.Texture;
import com.lordedor.pansy3d.engine.scene.Scene;

public final class CircleTransition extends BaseModel{
	
	protected ShaderProgram mainProgram = null; /* animation 적용을 위한 shader program */
    protected ShaderProgram maskProgram = null; /* Mask 적용을 위한 shader program 	*/
	protected Texture resourceBuffer = null;
	protected Mesh circleShape = null; 	/* Mask 적용 Shape 							*/
    protected Mesh quadShape = null; 	/* Mask 적용을 위한 Shape 					*/
    protected Transform transform;		/* 좌표 interface 							*/
    /**
     * Context passed to initialize, kept for the life of the model.
     */
    EngineContext engine;
    
    float alpha = 1.0f;
    float scaleX, scaleY;

    
    int aniRatioLocation;
    /**
     * Sent as the Flag uniform on every draw. setRenderState sets it to 9; until then it holds the
     * Java default of 0.
     */
    int shapeType;   
    int flagLocation;
    int samplerLocation;
    int sampler2Location;  
	
	@Override
	public final void initialize(int screenWidth, int screenHeight, EngineContext context)	{
        // Initialize the model.
        super.initialize(screenWidth, screenHeight,  context);
        
        this.engine = context;

        // 기본 쉐이더(Rect 용) 생성 및 매트릭스 접근을 위한 위치 값들 전달
    	mainProgram = context.shaderManager.getProgram(ShaderProgram.SHAPE_WIPE_VERTEX_SHADER, ShaderProgram.SHAPE_WIPE_FRAGMENT_SHADER);
    	
    	// maskProgram shader 생성
	    maskProgram = context.shaderManager.getProgram(ShaderProgram.MASK_VERTEX_SHADER, ShaderProgram.MASK_FRAGMENT_SHADER);
	
	    // Circle shape 생성
        circleShape = context.meshManager.getMesh("circle");

        // quad Rect shape 생성(마스킹 을위한 shape)
        quadShape = context.meshManager.getMesh("quadshape");
        
        // Create
        transform =  new Transform();
        
        // Places the mesh one unit along negative z. The mask pass and the circle pass both use
        // this transform.
        transform.setPosition(0, 0, -1.0f);
        
        // Uniform locations are looked up once here, so draw can set them each frame without
        // another lookup.
        alphaLocation = mainProgram.getUniformLocation("TextureAlpha");
        flagLocation = mainProgram.getUniformLocation("Flag");
        aniRatioLocation = mainProgram.getUniformLocation("AniRatio");
        samplerLocation = mainProgram.getUniformLocation("Sampler");
        sampler2Location = mainProgram.getUniformLocation("Sampler2");
        
	}

    @Override
	public final void updateSize()	{
		
	    // Set scale depending on screen size.
		scaleX = (float)(getViewWidth())*2f/ ((float)(2.0f));
		// Multiplying by 2 and then dividing by 2 leaves the view size unchanged. For example, a
		// 1080 by 1920 view gives a scale of 1080 by 1920.
		scaleY = (float)(getViewHeight())*2f/((float)(2.0f));

        transform.setScale(scaleX, scaleY, 1.0f);
	}

	@Override
	public void advance(float dt) {
		super.advance(dt);
		
	    // Recomputed every frame, so the mesh follows a change in view size even before updateSize
	    // is called.
	    scaleX = (float)(getViewWidth())*2f/((float)(2.0f));
	    scaleY = (float)(getViewHeight())*2f/((float)(2.0f));

	    transform.setScale(scaleX, scaleY, 1.0f);
	}

	@Override	
	public void setRenderState(float dt, int mode , boolean inFromTransition, RenderParams params) {

        shapeType = 9;
		super.setRenderState(dt, mode, inFromTransition, params);
	}

	@Override
	public void draw(Scene scene) { 
		// Nothing is drawn until initialize has set both programs and the circle mesh.
		if(maskProgram != null && mainProgram != null && circleShape != null){
			/* Mask */
			GLES20.glDisable(GLES20.GL_DEPTH_TEST);
			
			// The first image fills the view first, so the circle pass has a background to blend
			// onto.
			maskProgram.begin();
			maskProgram.setMesh(quadShape);
			
	    	maskProgram.setTexture(firstTexture);
			maskProgram.setMatrices(transform, scene, null);
			quadShape.draw();
			
			maskProgram.end();
			
        		
        	mainProgram.begin();
        	
    		mainProgram.setMesh(circleShape);
  
    		GLES20.glDisable(GLES20.GL_CULL_FACE);
	        GLES20.glDisable(GLES20.GL_DEPTH_TEST);

     		// Timeline progress is passed to the shader unchanged. For example, progress 0.4 gives
     		// AniRatio 0.4.
     		final float aniRatio = timeline.getProgress();
     		
     		GLES20.glUniform1f(aniRatioLocation, aniRatio);
     		GLES20.glUniform1i(flagLocation, shapeType);
            
     		mainProgram.setMatrices(transform, scene, null);
            // These filter settings apply to whichever texture is bound to GL_TEXTURE_2D on the
            // active unit at this moment.
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

            GLES20.glFrontFace(GLES20.GL_CW);
            

            mainProgram.bindTexture(secondTexture, 0);

            // Standard alpha blending: the second image on the circle is mixed over the first
            // image by its source alpha.
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

    		circleShape.draw();
            GLES20.glDisable(GLES20.GL_BLEND);

            mainProgram.end();
            
		}
	}

	@Override
	public void updateProgress(float progress) {
		super.updateProgress(progress);

		
	}

	@Override
	public void dispose() {
		// Resources are released first, then the timeline is stopped.
		releaseResources();
		timeline.stop();

	}

}
