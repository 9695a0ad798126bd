/*
 * Renders a rotating transition on a dense 30x30 grid in two stages. A plain texture program first
 * draws the target image on a larger transform set farther back, then the rotating-skinning
 * program draws the source on the front transform twice, with clockwise and then counterclockwise
 * front faces. applyFlags picks a mode from bit 0x1000000 or 0x2000000 and a base angle from the
 * low four bits. update turns that angle into a rotation matrix, turns the front transform the
 * opposite way and derives the horizontal extent. draw uploads those values, so update has to run
 * between applyFlags and draw for them to be current.
 */
package com.lordedor.pansy3d.transitions.models.SkinningModel;

import android.opengl.GLES20;

import com.lordedor.pansy3d.engine.EngineContext;
import com.lordedor.pansy3d.engine.common.Matrix2;
import com.lordedor.pansy3d.engine.model.BaseModel;
import com.lordedor.pansy3d.engine.model.RenderParams;
import com.lordedor.pansy3d.engine.model.Transform;
import com.lordedor.pansy3d.engine.resourcemanager.Mesh;
import com.lordedor.pansy3d.engine.resourcemanager.ShaderProgram;
import com.lordedor.pansy3d.engine.scene.Scene;

public final class RotatingSkinningModel extends BaseModel
{
    /**
     * Two corners of a unit square, (1, 1) and (1, -1), plus buffers for their transformed copies,
     * reused by every update so that no arrays are allocated per frame. The fourth component is 0,
     * so a translation in the matrix does not shift them.
     */
    final class ExtentVectors
    {
        float[] cornerPos,
                cornerNeg,
                transformedPos,
                transformedNeg;

        ExtentVectors()
        {
            cornerPos = new float[]{ 1.0f, 1.0f, 0.0f, 0.0f };
            cornerNeg = new float[]{ 1.0f, -1.0f, 0.0f, 0.0f };
            transformedPos = new float[4];
            transformedNeg = new float[4];
        }
    }

    protected Transform[] meshes = new Transform[2];
    protected ShaderProgram program = null, maskProgram = null;
    protected Mesh texture = null;

    /**
     * blended is set to true by applyFlags; while true, the second grid draw uses UseColor 1 with
     * alpha blending.
     */
    private boolean blended, nearestFilter;
    float scaleX, scaleY;
    Matrix2 transform = new Matrix2();
    int aniRatioLoc, samplerLoc, flagLoc, backFaceLoc, rotMatrixLoc, actualWidthLoc;
    int useColorLoc;
    int mode;
    /**
     * angle is the base rotation in degrees chosen by applyFlags; fixedAngle replaces the fading
     * sway in mode 1 when autoAngle is false.
     */
    float angle = 0.0f,
          fixedAngle;
    ExtentVectors extents = new ExtentVectors();
    /**
     * Twice the largest absolute x of the two transformed corners, recomputed in update and sent
     * as ActualWidth.
     */
    float wExtent;
    boolean autoAngle = true;

    public RotatingSkinningModel()
    {
    }

    @Override
    public final void initialize( int width, int height, EngineContext engineContext )
    {
        super.initialize( width, height, engineContext );

        program = engineContext.shaderManager.getProgram( ShaderProgram.ROTATING_SKINNING_VS, ShaderProgram.ROTATING_SKINNING_FS );
        maskProgram = engineContext.shaderManager.getProgram( ShaderProgram.TEXTURE_VS, ShaderProgram.TEXTURE_FS );
        texture = engineContext.meshManager.getMesh( "densedshape30x30" );
        for( int i = 0; i < 2; i++ )
            meshes[i] = new Transform();
        // The backdrop sits 5 units farther back than the front transform, and draw enables depth
        // testing before drawing both.
        meshes[0].setPosition( 0, 0, -9 );
        meshes[1].setPosition( 0, 0, -14 );
        meshes[0].updateTranslation();
        meshes[0].updateRotation();
        meshes[0].updateScaling();
        meshes[0].updateModelMatrix();

        aniRatioLoc = program.getUniformLocation( "AniRatio" );
        samplerLoc = program.getUniformLocation( "Sampler" );
        flagLoc = program.getUniformLocation( "Flag" );
        backFaceLoc = program.getUniformLocation( "BackFace" );
        rotMatrixLoc = program.getUniformLocation( "RotMatrix" );
        actualWidthLoc = program.getUniformLocation( "ActualWidth" );
        useColorLoc = program.getUniformLocation( "UseColor" );
    }

    @Override
    public final void updateScale()
    {
        scaleX = 10.0f * getRelativeWidth() / 2;
        scaleY = 10.0f * getRelativeHeight() / 2;
        // The front grid gets scaleX on both axes and stays square; the aspect ratio enters
        // through the y scale of scaleY / scaleX in the rotation matrix built in update. A
        // relative size of 1.6 by 0.9 gives scaleX 8 and scaleY 4.5, so the front grid is 8 by 8.
        meshes[ 0 ].setScale( scaleX, scaleX, 1 );

        // The backdrop uses 15 instead of 10, so it is 1.5 times larger per axis and keeps the
        // aspect ratio: 1.6 by 0.9 gives 12 by 6.75.
        float backScaleX = 15.0f * getRelativeWidth() / 2;
        float backScaleY = 15.0f * getRelativeHeight() / 2;
        meshes[ 1 ].setScale( backScaleX, backScaleY, 1 );
    }

    @Override
    public final void onScaleChanged( float value )
    {
        super.onScaleChanged( value );

        scaleX = 10.0f * getRelativeWidth() / 2;
        scaleY = 10.0f * getRelativeHeight() / 2;
        meshes[ 0 ].setScale( scaleX, scaleX, 1 );

        float backScaleX = 15.0f * getRelativeWidth() / 2;
        float backScaleY = 15.0f * getRelativeHeight() / 2;
        meshes[ 1 ].setScale( backScaleX, backScaleY, 1 );
    }

    @Override
    public final void applyFlags( float ratio, int flags, boolean override, RenderParams params )
    {
        // mode and blended are reset on each call, but angle is not, so a low nibble outside the
        // listed cases keeps the previous angle. Bit 0x1000000 is tested first and wins when both
        // bits are set; with neither bit, mode stays 0. Example: flags 0x1000003 gives mode 0 and
        // angle 90.
        mode = 0;
        blended = true;
        //\ the low four bits of the flags select the direction
        if( ( flags & 0x1000000 ) == 0x1000000 )
        {
            mode = 0;
            switch( flags & 0xf )
            {
            case 1:
                angle = 0.0f;
                break;
            case 2:
                angle = 180.0f;
                break;
            case 3:
                angle = 90.0f;
                break;
            case 4:
                angle = -90.0f;
                break;
            case 5:
                angle = 45.0f;
                break;
            case 6:
                angle = -45.0f;
                break;
            case 7:
                angle = 135.0f;
                break;
            case 8:
                angle = 225.0f;
                break;
            }
        }
        else if( ( flags & 0x2000000 ) == 0x2000000 )
        {
            // Mode 1 accepts only directions 1 to 4; update then adds a sway to the base angle
            // that fades out as the ratio grows.
            mode = 1;
            switch( flags & 0xf )
            {
            case 1:
                angle = 0.0f;
                break;
            case 2:
                angle = 180.0f;
                break;
            case 3:
                angle = 90.0f;
                break;
            case 4:
                angle = -90.0f;
                break;
            }
        }

        super.applyFlags( ratio, flags, override, params );
    }

    @Override
    public final void draw( Scene currentScene )
    {
        // Program and mesh are only fetched in initialize, so nothing is drawn before it has run.
        if( program == null || texture == null )
            return;

        GLES20.glEnable( GLES20.GL_CULL_FACE );
        GLES20.glEnable( GLES20.GL_DEPTH_TEST );

        maskProgram.begin();

        // First stage: the target image on the larger, farther backdrop transform.
        maskProgram.setTransform( meshes[ 1 ], currentScene, null );
        maskProgram.bindMesh( texture );

        maskProgram.bindTexture( targetTexture, 0 );
        GLES20.glUniform1i( useColorLoc, targetTexture == null ? 1 : 0 );

        if( nearestFilter )
        {
            GLES20.glTexParameterf( GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST );
            GLES20.glTexParameterf( GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST );
        }
        texture.draw();

        maskProgram.end();

        program.begin();

        program.bindMesh( texture );

        GLES20.glEnable( GLES20.GL_CULL_FACE );

        // Unlike the other skinning models, this uses the raw ratio, the same one update used to
        // build the matrix.
        float ratio = animator.getRatio();
        GLES20.glUniform1f( aniRatioLoc, ratio );
        GLES20.glUniform1i( flagLoc, mode );
        GLES20.glUniform1f( actualWidthLoc, wExtent );
        // The matrix built in update is uploaded as RotMatrix without transposing.
        GLES20.glUniformMatrix4fv( rotMatrixLoc, 1, false, transform.values, 0 );

        program.setTransform( meshes[ 0 ], currentScene, null );
        // The first grid draw uses clockwise front faces and standard alpha blending.
        GLES20.glFrontFace( GLES20.GL_CW ); //\ front face is in clockwise order

        GLES20.glEnable( GLES20.GL_BLEND );
        GLES20.glBlendFunc( GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA );

        // BackFace is 1 only when there is no source texture.
        GLES20.glUniform1i( backFaceLoc, sourceTexture == null ? 1 : 0 );
        GLES20.glUniform1i( useColorLoc, 0 );

        program.bindTexture( sourceTexture, 0 );

        if( nearestFilter )
        {
            GLES20.glTexParameterf( GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST );
            GLES20.glTexParameterf( GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST );
        }
        texture.draw();

        GLES20.glDisable( GLES20.GL_BLEND );
        // With culling still on, switching to counterclockwise front faces makes the second draw
        // keep the faces that the first draw discarded.
        GLES20.glFrontFace( GLES20.GL_CCW ); //\ front face is counterclockwise

        // When blended is set, the second draw uses UseColor 1 with alpha blending; otherwise
        // UseColor stays at the 0 set above and the draw is not blended.
        if( blended )
        {
            GLES20.glUniform1i( useColorLoc, 1 );
            GLES20.glEnable( GLES20.GL_BLEND );
            GLES20.glBlendFunc( GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA );
        }

        texture.draw();

        if( blended )
            GLES20.glDisable( GLES20.GL_BLEND );

        program.end();

        GLES20.glEnable( GLES20.GL_CULL_FACE );
    }

    @Override
    public final void update( float t )
    {
        super.update( t );
        float ratio = animator.getRatio();
        // The matrix is rebuilt from identity on each call, so rotations do not accumulate between
        // frames.
        transform.setIdentity();
        if( mode == 1 )
        {
            float ff = 0.0f;
            // The sway starts at 45 degrees and fades to 0 as the ratio goes from 0 to 1.
            // Directions 1 and 4 sway positively, 2 and 3 negatively, and any other nibble gives
            // 0. Example: direction 3 (angle 90) at ratio 0.25 gives ff = -45 * 0.75 = -33.75, so
            // the total rotation is 56.25 degrees.
            if( autoAngle )
            {
                switch( transitionFlags & 0xf )
                {
                case 2:
                    ff = -45.0f * ( 1.0f - ratio );
                    break;
                case 3:
                    ff = -45.0f * ( 1.0f - ratio );
                    break;
                case 4:
                    ff = 45.0f * ( 1.0f - ratio );
                    break;
                case 1:
                    ff = 45.0f * ( 1.0f - ratio );
                    break;
                }
            }
            else
                ff = fixedAngle;
            // The matrix combines a y scale of scaleY / scaleX (4.5 / 8 = 0.5625 for the sizes
            // above) with the rotation, and the front transform gets the same Z rotation with the
            // opposite sign.
            transform.scale( 1, scaleY / scaleX, 1 );
            transform.rotate( angle + ff, 0, 0, 1 );

            meshes[ 0 ].resetRotation();
            meshes[ 0 ].rotateZ( -( angle + ff ) );
        }
        else if( mode == 0 )
        {
            // Mode 0 uses the base angle alone, with no sway.
            transform.scale( 1, scaleY / scaleX, 1 );
            transform.rotate( angle, 0, 0, 1 );

            meshes[ 0 ].resetRotation();
            meshes[ 0 ].rotateZ( -( angle ) );
        }

        //\ horizontal extent of the transformed corners, passed to the shader as ActualWidth
        ExtentVectors ext = extents;
        Matrix2.multiplyVector( ext.transformedPos, transform, ext.cornerPos );
        Matrix2.multiplyVector( ext.transformedNeg, transform, ext.cornerNeg );
        // Example with equal scales: at angle 0 both corners keep x = 1, so wExtent = 2; at 45
        // degrees one corner lands on x = 0 and the other on x of about 1.414, so wExtent is about
        // 2.83.
        wExtent = 2.0f * Math.max( Math.abs( ext.transformedPos[ 0 ] ), Math.abs( ext.transformedNeg[ 0 ] ) );
    }

    @Override
    public final void destroy()
    {
        release();
        animator.stop();
    }
}
