/*
 * Renders a two-texture transition by drawing one dense 20x20 grid mesh with a flip-skinning
 * shader, which gets the eased animation ratio and a mode from 0 to 3. initialize must run before
 * the other methods, because it creates both transforms and fetches the program, mesh and uniform
 * locations. applyFlags turns the flags into the mode, and updateScale or onScaleChanged compute
 * the scale that update reapplies each frame. draw uploads ratio and mode, binds the source to
 * unit 0 and the target to unit 1, then draws the grid.
 */
package com.lordedor.pansy3d.transitions.models.SkinningModel;

import android.opengl.GLES20;

import com.lordedor.pansy3d.engine.EngineContext;
import com.lordedor.pansy3d.engine.model.BaseModel;
import com.lordedor.pansy3d.engine.model.RenderParams;
import com.lordedor.pansy3d.engine.model.Transform;
import com.lordedor.pansy3d.engine.resourcemanager.Mesh;
import com.lordedor.pansy3d.engine.resourcemanager.ShaderProgram;
import com.lordedor.pansy3d.engine.scene.Scene;

public final class FlipSkinningModel extends BaseModel
{
    protected Transform[] meshes;
    protected ShaderProgram program;
    protected Mesh texture;

    float scaleX, scaleY;
    int aniRatioLoc, samplerLoc, sampler2Loc, flagLoc;
    int mode;

    public FlipSkinningModel()
    {
        program = null;
        texture = null;
        meshes = new Transform[2];
    }

    @Override
    public final void updateScale()
    {
        // Half of ten times the relative size: a relative width of 1.6 gives scaleX = 10 * 1.6 / 2
        // = 8, and both transforms get the same scale.
        scaleX = 10.0f * getRelativeWidth() / 2;
        scaleY = 10.0f * getRelativeHeight() / 2;
        // Both transforms only exist after initialize, so calling this earlier hits a null entry
        // in meshes.
        for( int i = 0; i < 2; i++ )
            meshes[ i ].setScale( scaleX, scaleY, 1 );
    }

    @Override
    public final void onScaleChanged( float value )
    {
        super.onScaleChanged( value );

        // Same formula as updateScale, applied after the base class has taken the new value.
        scaleX = 10.0f * getRelativeWidth() / 2;
        scaleY = 10.0f * getRelativeHeight() / 2;
        for( int i = 0; i < 2; i++ )
            meshes[ i ].setScale( scaleX, scaleY, 1 );
    }

    @Override
    public final void initialize( int width, int height, EngineContext engineContext )
    {
        super.initialize( width, height, engineContext );

        program = engineContext.shaderManager.getProgram( ShaderProgram.FLIP_SKINNING_VS, ShaderProgram.FLIP_SKINNING_FS );
        texture = engineContext.meshManager.getMesh( "densedshape20x20" );
        for( int i = 0; i < 2; i++ )
        {
            meshes[i] = new Transform();
            meshes[i].setPosition( 0, 0, -9 );
        }

        aniRatioLoc = program.getUniformLocation( "AniRatio" );
        samplerLoc = program.getUniformLocation( "Sampler" );
        sampler2Loc = program.getUniformLocation( "Sampler2" );
        flagLoc = program.getUniformLocation( "Flag" );
    }

    @Override
    public final void applyFlags( float ratio, int flags, boolean override, RenderParams params )
    {
        // Flags 1 to 4 map to modes 0 to 3 in order (flags 3 gives mode 2); any other value,
        // including 0, leaves mode at 0.
        mode = 0;
        if( flags == 1 )
            mode = 0;
        else if( flags == 2 )
            mode = 1;
        else if( flags == 3 )
            mode = 2;
        else if( flags == 4 )
            mode = 3;

        super.applyFlags( ratio, flags, override, params );
    }

    @Override
    public final void draw( Scene currentScene )
    {
        // Program and mesh are only fetched in initialize, so nothing is drawn before it has run.
        if( program == null || texture == null )
            return;

        program.begin();

        program.bindMesh( texture );

        GLES20.glEnable( GLES20.GL_CULL_FACE );

        float ratio = animator.getEasedRatio();
        GLES20.glUniform1f( aniRatioLoc, ratio );
        GLES20.glUniform1i( flagLoc, mode );

        // Only the first transform is passed to the shader; both carry the same position and
        // scale.
        program.setTransform( meshes[ 0 ], currentScene, null );

        // These settings act on whichever 2D texture is bound to the active unit at this point,
        // before the source and target are bound below.
        GLES20.glTexParameterf( GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR );
        GLES20.glTexParameterf( GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR );
        GLES20.glFrontFace( GLES20.GL_CW ); //\ front face is in clockwise order
        program.bindTexture( sourceTexture, 0 );

        program.bindTexture( targetTexture, 1 );
        // Sampler2 is pointed at unit 1, where the target texture was just bound.
        GLES20.glUniform1i( sampler2Loc, 1 );

        texture.draw();
        program.end();
    }

    @Override
    public final void update( float t )
    {
        super.update( t );

        for( int i = 0; i < 2; i++ )
            meshes[ i ].setScale( scaleX, scaleY, 1 );
    }

    @Override
    public final void destroy()
    {
        release();
        animator.stop();
    }
}
