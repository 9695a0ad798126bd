/*
 * Composes a transition on one full-screen quad in two passes. A plain texture program first draws
 * the source image with depth testing off, then the quad-skinning program draws over it with alpha
 * blending, driven by the eased ratio and a variant from 0 to 7. initialize must run first to
 * fetch both programs, the quad mesh and the uniform locations and to create the transform.
 * applyFlags picks the variant from the low four bits of the flags, and updateScale or
 * onScaleChanged compute the scale that update reapplies each frame.
 */
package com.lordedor.pansy3d.transitions.models.SkinningModel;

import android.opengl.GLES20;

import com.lordedor.pansy3d.engine.EngineContext;
import com.lordedor.pansy3d.engine.model.BaseModel;
import com.lordedor.pansy3d.engine.model.RenderParams;
import com.lordedor.pansy3d.engine.model.Transform;
import com.lordedor.pansy3d.engine.resourcemanager.Mesh;
import com.lordedor.pansy3d.engine.resourcemanager.ShaderProgram;
import com.lordedor.pansy3d.engine.resourcemanager.Texture;
import com.lordedor.pansy3d.engine.scene.Scene;

public final class QuadSkinningModel extends BaseModel
{
    protected ShaderProgram program, maskProgram;
    protected Texture effectResource;
    protected Transform quad;
    protected Mesh quadShape;

    float scaleX, scaleY;
    int aniRatioLoc, samplerLoc, sampler2Loc, flagLoc;
    int variant;
    float alpha = 1.0f;

    public QuadSkinningModel()
    {
        program = null;
        maskProgram = null;
        quadShape = null;
        effectResource = null;
    }

    @Override
    public final void updateScale()
    {
        // Two times half the relative size is the relative size itself, so a relative width of 1.6
        // gives scaleX = 1.6.
        scaleX = 2.0f * getRelativeWidth() / 2;
        scaleY = 2.0f * getRelativeHeight() / 2;
        quad.setScale( scaleX, scaleY, 1 );
    }

    @Override
    public final void onScaleChanged( float value )
    {
        super.onScaleChanged( value );

        // Same formula as updateScale, applied after the base class has taken the new value.
        scaleX = 2.0f * getRelativeWidth() / 2;
        scaleY = 2.0f * getRelativeHeight() / 2;
        quad.setScale( scaleX, scaleY, 1 );
    }

    @Override
    public final void initialize( int width, int height, EngineContext engineContext )
    {
        super.initialize( width, height, engineContext );

        program = engineContext.shaderManager.getProgram( ShaderProgram.QUAD_SKINNING_VS, ShaderProgram.QUAD_SKINNING_FS );
        maskProgram = engineContext.shaderManager.getProgram( ShaderProgram.TEXTURE_VS, ShaderProgram.TEXTURE_FS );
        quadShape = engineContext.meshManager.getMesh( "quadshape" );
        quad = new Transform();
        quad.setPosition( 0, 0, -1 );

        textureAlphaLoc = program.getUniformLocation( "TextureAlpha" );
        flagLoc = program.getUniformLocation( "Flag" );
        aniRatioLoc = program.getUniformLocation( "AniRatio" );
        samplerLoc = program.getUniformLocation( "Sampler" );
        sampler2Loc = program.getUniformLocation( "Sampler2" );
    }

    @Override
    public final void applyFlags( float ratio, int flags, boolean override, RenderParams params )
    {
        // Only the low four bits count, so flags 0x23 gives 3 and variant 2. Values 1 to 8 map to
        // variants 0 to 7; 0 and 9 to 15 leave variant at its previous value, which is 0 for a new
        // model.
        int endAngle = flags & 0xf;
        if( endAngle == 1 )
            variant = 0;
        else if( endAngle == 2 )
            variant = 1;
        else if( endAngle == 3 )
            variant = 2;
        else if( endAngle == 4 )
            variant = 3;
        else if( endAngle == 5 )
            variant = 4;
        else if( endAngle == 6 )
            variant = 5;
        else if( endAngle == 7 )
            variant = 6;
        else if( endAngle == 8 )
            variant = 7;

        super.applyFlags( ratio, flags, override, params );
    }

    @Override
    public final void draw( Scene currentScene )
    {
        // Both programs and the mesh are only set by initialize; before that nothing is drawn.
        if( maskProgram == null || program == null || quadShape == null )
            return;

        // Both passes draw the same quad at the same position, so depth testing is switched off
        // here, and this method does not switch it back on.
        GLES20.glDisable( GLES20.GL_DEPTH_TEST );

        maskProgram.begin();

        maskProgram.bindMesh( quadShape );

        // The first pass puts the plain source image on the quad as the backdrop for the blended
        // pass.
        maskProgram.setTexture( sourceTexture );

        maskProgram.setTransform( quad, currentScene, null );

        quadShape.draw();

        maskProgram.end();

        program.begin();

        program.bindMesh( quadShape );

        GLES20.glEnable( GLES20.GL_CULL_FACE );

        // The eased ratio, not the raw one, drives the shader.
        float ratio = animator.getEasedRatio();
        GLES20.glUniform1f( aniRatioLoc, ratio );
        GLES20.glUniform1i( flagLoc, variant );

        program.setTransform( quad, currentScene, null );

        // These settings act on whichever 2D texture is bound to the active unit at this point,
        // before the bindTexture calls below.
        GLES20.glTexParameterf( GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR );
        GLES20.glTexParameterf( GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR );
        GLES20.glFrontFace( GLES20.GL_CW ); //\ front face is in clockwise order

        // Here the source goes to unit 1 and the target to unit 0, the opposite of the flip and
        // rotate models, and Sampler2 is then pointed at unit 1.
        program.bindTexture( sourceTexture, 1 );

        program.bindTexture( targetTexture, 0 );
        GLES20.glUniform1i( sampler2Loc, 1 );

        // Blending uses the alpha the shader outputs, so where it is below 1 the source from the
        // first pass shows through; blending is switched off again right after the draw.
        GLES20.glEnable( GLES20.GL_BLEND );
        GLES20.glBlendFunc( GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA );
        quadShape.draw();
        GLES20.glDisable( GLES20.GL_BLEND );

        program.end();
    }

    @Override
    public final void update( float t )
    {
        super.update( t );

        quad.setScale( scaleX, scaleY, 1 );
    }

    @Override
    public final void destroy()
    {
        release();
        animator.stop();
    }
}
