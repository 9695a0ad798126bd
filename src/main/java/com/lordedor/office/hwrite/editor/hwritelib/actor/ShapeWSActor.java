package com.lordedor.office.hwrite.editor.hwritelib.actor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.tf.common.util.UnitConverter;
import com.tf.ni.Bounds;
import com.tf.ni.NativeInterface;
import com.tf.ni.Position;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.FormatStatus;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.tf.thinkdroid.write.ni.WriteConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShapeWSActor
{
    /**
     * Section numbers 0 to 5, declared in the order Style, Brush, Line, Effect, Transform,
     * TextBox.
     */
    final static public int Style = 0;
    final static public int Brush = 1;
    final static public int Line = 2;
    final static public int Effect = 3;
    final static public int Transform = 4;
    final static public int TextBox = 5;
    
    /**
     * Holds the string ids of the size, rotation, position, lock-ratio and ordering controls, and
     * the static routine that writes their values into every shape in the native selection list.
     */
    static public class WS_ShapeAlignSizeActor
    {
        /**
         * Control id strings resolved at run time through WSActorUtil.getControlById;
         * TransformationActor reads the same width, height and lock-ratio ids to keep the pair of
         * size spins in proportion before calling setTransformation.
         */
        public final static String strWidth              = "{IDC_WS_Width}";
        public final static String strHeight             = "{IDC_WS_Height}";
        public final static String strRotation           = "{IDC_WS_Rotation}";
        
        public final static String strHorzPos            = "{IDC_WS_Horizontal_Position}";
        public final static String strVertPos            = "{IDC_WS_Vertical_Position}";
        public final static String strLockRatio          = "{IDC_WS_Lock_Aspect_Ratio}";
        /**
         * Z-order control ids; in this class they are only enabled and disabled as a group by
         * setEnabled.
         */
        public final static String strFirst              = "{IDC_WS_OrderFirst}";
        public final static String strLast               = "{IDC_WS_OrderLast}";
        public final static String strFront              = "{IDC_WS_OrderFront}";
        public final static String strBack               = "{IDC_WS_OrderBack}";

        /**
         * Applies the value of the changed control to each selected shape. It returns false when
         * there is no frame activity or when the native selection list is null. A rotation control
         * produces one changeShapeRotation call per shape whose angle differs. Any other control
         * goes through the bounds path, which builds a target ShapeInfo and calls
         * changeShapeBounds only when checkSameBounds reports a difference. The method ends with a
         * single updateView(4) call and returns true.
         */
        static public boolean setTransformation( IControl pControl )
        {
            // The cast requires the frame activity to be an AbstractWriteActivity; a null activity
            // is the only case handled before the native interface is used.
            final AbstractWriteActivity pActivity = (AbstractWriteActivity)FrameEngine.getInstance().getFrameActivity();
            if( pActivity == null ){
                return false;
            }
            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            
            final int nDocId = pActivity.getDocId();
            
            final WriteEditorView pWriteView = (WriteEditorView)pActivity.getWriteView(); 
            // Zoom factor of the current document. Spin values are multiplied by it before
            // conversion into shape units, and source and target bounds are divided by it again
            // before the native call.
            float fScale = pWriteInterface.getZoom( pWriteView.getDocument() );
            
            // Bounds of the current page. Its left and top edges are added when a horizontal or
            // vertical position spin value is turned into a shape coordinate.
            final int nPageNum = pWriteInterface.getCurrentPage( pActivity.getDocId() );
            Bounds pageBounds = new Bounds();
            pWriteInterface.getPageBounds( pActivity.getDocId(), nPageNum, pageBounds );
            
            // Scroll position of the view's document, run through pixelsToTwips and divided by the
            // zoom so it is in the same units as the converted spin values it is subtracted from;
            // for example x = 300 at zoom 1.5 becomes pixelsToTwips(300) / 1.5.
            Position pos = pWriteInterface.getPosition( pWriteView.getDocument() );
            pos.x = UnitConverter.pixelsToTwips(pos.x) / fScale;
            pos.y = UnitConverter.pixelsToTwips(pos.y) / fScale;
            
            
            // The six controls are looked up by id on each call, so their values are read at the
            // moment of the change, including a partner spin that TransformationActor has just
            // rewritten.
            final Spin pWidth            = (Spin)WSActorUtil.getControlById(strWidth);
            final Spin pHeight           = (Spin)WSActorUtil.getControlById(strHeight);
            final Spin pRotation         = (Spin)WSActorUtil.getControlById(strRotation);
            
            final Spin pHorzPos          = (Spin)WSActorUtil.getControlById(strHorzPos);
            final Spin pVertPos          = (Spin)WSActorUtil.getControlById(strVertPos);
            final Check pLockRatio        = (Check)WSActorUtil.getControlById(strLockRatio);

            
            // Each entry describes one selected shape. An empty list makes both loops skip, after
            // which the method still calls updateView and returns true.
            List<ShapeInfo> selectedShapeList = pWriteInterface.getSelectedShapeList(nDocId);
            
            if( selectedShapeList == null )
            {
                return false;
            }
            
            // Identity comparison with the object returned by getControlById. A control that
            // matches none of the spins takes the bounds branch with target left equal to its copy
            // of source, so the bounds call happens only if checkSameBounds still reports a
            // difference.
            if( pRotation == pControl )
            {
                for( int nIndex = 0 ; nIndex < selectedShapeList.size() ; nIndex++ )
                {
                    ShapeInfo source = selectedShapeList.get(nIndex);
                    // The copy constructor keeps the other fields of the shape, so mDeg is the
                    // only field set differently on the target.
                    ShapeInfo target = new ShapeInfo( source );
                    
                    target.mDeg = (float)pRotation.getCur();
                    
                    // Skips the native call when the angle is unchanged, so shapes already at the
                    // spin value get no rotation change.
                    if( source.checkSameRotation(target) == false )
                    {
                        pWriteInterface.changeShapeRotation(nDocId, 2, source, target, false, true, true);
                    }
                }
            }
            else
            {
                for( int nIndex = 0 ; nIndex < selectedShapeList.size() ; nIndex++ )
                {
                    ShapeInfo source = selectedShapeList.get(nIndex);
                    ShapeInfo target = new ShapeInfo( source );
                    
                    // With the aspect lock on, both dimensions are taken from their spins.
                    // TransformationActor.run has already recomputed the partner spin from the
                    // shape's width to height ratio before calling here, so width and height reach
                    // the native side as a proportional pair. Each value is multiplied by the zoom
                    // and passed through convertUnit.
                    if( pWidth == pControl )
                    {
                        target.mW = UnitConverter.convertUnit( 2, (float)pWidth.getCur() * fScale, 5 );
                        
                        if( pLockRatio.getControlChecked() == 1 )
                        {
                            target.mH = UnitConverter.convertUnit(2, (float)pHeight.getCur() * fScale, 5);
                        }
                    }
                    else if( pHeight == pControl )
                    {
                        target.mH = UnitConverter.convertUnit(2, (float)pHeight.getCur() * fScale, 5);
                        if( pLockRatio.getControlChecked() == 1 )
                        {
                            target.mW = UnitConverter.convertUnit(2, (float)pWidth.getCur() * fScale, 5);
                        }
                    }
                    else if( pHorzPos == pControl )
                    {
                        // removing margin
                        final float fLeftMargin = UnitConverter.convertUnit(2, (float)pHorzPos.getCur(), 0) - pos.x + pageBounds.left; 
                        // The spin value is converted with convertUnit, the scroll position is
                        // subtracted and the page's left edge added, then the result is scaled by
                        // the zoom and converted again into the units of mX. Example: a first
                        // conversion of 1000 with pos.x 200 and page left 100 gives 900 before
                        // scaling.
                        target.mX = UnitConverter.convertUnit(0, fLeftMargin * fScale, 5);
                    }
                    else if( pVertPos == pControl )
                    {
                        // removing margin
                        final float fTopMargin = UnitConverter.convertUnit(2, (float)pVertPos.getCur(), 0) - pos.y + pageBounds.top;
                        // Same conversion as the horizontal case, using pos.y and the page's top
                        // edge instead.
                        target.mY = UnitConverter.convertUnit(0, fTopMargin * fScale, 5);
                    }
                    
                    // Only shapes whose bounds actually differ go through the conversion and
                    // native call below; unchanged shapes are skipped.
                    if( source.checkSameBounds(target) == false )
                    {
                        // Source and target are converted the same way before the native call. X
                        // and y become pixelsToTwips of the value divided by the zoom, plus the
                        // scrolled document position converted the same way. Width and height
                        // become pixelsToTwips of the value divided by the zoom.
                        ShapeInfo changedSource = new ShapeInfo( source );
                        // This position comes from getPosition(pActivity), whereas pos above came
                        // from getPosition of the view's document; the two are used for different
                        // steps.
                        Position docPos = pWriteInterface.getPosition(pActivity);
                        changedSource.mX = UnitConverter.pixelsToTwips(changedSource.mX/fScale)+UnitConverter.pixelsToTwips(docPos.x)/fScale;
                        changedSource.mY = UnitConverter.pixelsToTwips(changedSource.mY/fScale)+UnitConverter.pixelsToTwips(docPos.y)/fScale;
                        changedSource.mW = UnitConverter.pixelsToTwips(changedSource.mW/fScale);
                        changedSource.mH = UnitConverter.pixelsToTwips(changedSource.mH/fScale);
                        
                        target.mX = UnitConverter.pixelsToTwips(target.mX/fScale)+UnitConverter.pixelsToTwips(docPos.x)/fScale;
                        target.mY = UnitConverter.pixelsToTwips(target.mY/fScale)+UnitConverter.pixelsToTwips(docPos.y)/fScale;
                        target.mW = UnitConverter.pixelsToTwips(target.mW/fScale);
                        target.mH = UnitConverter.pixelsToTwips(target.mH/fScale);
                        
                        pWriteInterface.changeShapeBounds(nDocId, 2, changedSource, target, false, true, true);
                    }
                }
            }
            
            // Called once after the loop, whether or not any native call was made.
            FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView( 4 );
            
            return true;
        }
        

        /**
         * Enables or disables the four ordering controls, the two position spins and the
         * lock-ratio check together; width, height and rotation are switched by setEnabledSize.
         */
        static public void setEnabled(boolean bEnable)
        {
            WSActorUtil.setEnabledControlByString(strLast, bEnable);
            WSActorUtil.setEnabledControlByString(strBack, bEnable);
            WSActorUtil.setEnabledControlByString(strFront, bEnable);
            WSActorUtil.setEnabledControlByString(strFirst, bEnable);
            
            WSActorUtil.setEnabledControlByString(strHorzPos, bEnable);
            WSActorUtil.setEnabledControlByString(strVertPos, bEnable);
            WSActorUtil.setEnabledControlByString(strLockRatio, bEnable);
        }
        
        /* Enables or disables the Size and Rotation controls */
        static public void setEnabledSize(boolean bEnable)
        {
            WSActorUtil.setEnabledControlByString(strWidth, bEnable);
            WSActorUtil.setEnabledControlByString(strHeight, bEnable);
            WSActorUtil.setEnabledControlByString(strRotation, bEnable);
        }
        
    } // End of WS_ShapeAlignSizeActor
   

    /**
     * Neon Actor 
     */
    static public class WS_ShapeNeonActor
    {
        public final static String strColor    = "{IDC_WS_GlowColorButton}";      
        public final static String strAlpha    = "{IDC_WS_NeonAlpha}";
        public final static String strSize     = "{IDC_WS_NeonSize}";
        public final static String strList     = "{IDC_WS_ShapeGlowList}";
        public final static String strNo       = "{IDC_WS_NoNeon}";
        
        /**
         * The glow helper builds a glow from the color button, the alpha spin and the size spin.
         * This field holds the last packed color sent to the native side. It is 0 at start and
         * after setChecked(false), and execute compares it with 0 to detect its first run.
         */
        private static int prevColor    = 0;
        
        /**
         * Returns false only when there is no frame activity. With pControl null, as in
         * NeonColorListActor.preview, the current control values are used even if the shape has no
         * glow yet. With a control and no glow, fixed defaults are used and only the changed
         * control's value replaces its default.
         */
        static public boolean execute(IControl pControl)
        {
            final HWrite pActivity = (HWrite)FrameEngine.getInstance().getFrameActivity();
            
            if( pActivity == null ){
                return false;
            }
            
            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
                    
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();
            
            boolean isEffect = false;
            // A glow color of 0 in the format status is taken to mean that the current selection
            // has no glow.
            if( pActivity.getFormatStatus().glowColor != 0 ) // 0 -> No Effect 
            {
                isEffect = true;
            }
            
            final ColorButton fillColor = (ColorButton)WSActorUtil.getControlById(strColor);
            final Spin alphaSpin = (Spin)WSActorUtil.getControlById(strAlpha);
            final Spin sizeSpin = (Spin)WSActorUtil.getControlById(strSize);
            
            final int INIT_ALPHA = 100;
            // When no color has been sent since the last reset and the spin still reads 100, it is
            // set to 0 before being read. A fresh glow therefore starts with alpha byte 255 rather
            // than 0.
            if( prevColor == 0 && alphaSpin.getCur() == INIT_ALPHA )
            {
                alphaSpin.setCur( 0 );
            }
            
            double alpha = alphaSpin.getCur();
            int intColor = fillColor.getColor();
            float effectSize = (float)sizeSpin.getCur();
            
            // No glow applied yet: start from default values, taking only the changed control's value
            if((pControl != null) && (isEffect == false))
            {
                final double DEFAULT_ALPHA = 60.0;
                // Default ARGB color. Only its red, green and blue bytes survive, because the
                // packing step below replaces the top byte with the computed alpha.
                final int DEFAULT_COLOR = 0xff0b5bbd;
                final float DEFAULT_SIZE = 10.0f;
                
                intColor = DEFAULT_COLOR;
                alpha = DEFAULT_ALPHA;
                effectSize = DEFAULT_SIZE;
               
                // The color list itself is not read here. NeonColorListActor.run copies the list
                // color into the color button before calling execute, so reading fillColor picks
                // up the new choice.
                if( pControl == WSActorUtil.getControlById("{IDC_WS_NeonColorList}") )
                {
                    intColor = fillColor.getColor();
                }
                else if( pControl == sizeSpin )
                {
                    effectSize = (float)sizeSpin.getCur();
                }
                else if( pControl == alphaSpin )
                {
                   if( prevColor == 0 && alphaSpin.getCur() == INIT_ALPHA ) {
                       alphaSpin.setCur( 0 );
                   }                   
                   
                   alpha = alphaSpin.getCur();
                }
            }
            
            // The spin holds a transparency percentage. 100 minus it, scaled to 0..255 and
            // truncated, gives the alpha byte. Example: the default 60 gives (100 - 60) / 100 *
            // 255 = 102, or 0x66.
            int intAlpha = (int)((100.0 - alpha)/100.0 * 255 );
            
            // Puts the alpha in the top byte and keeps the low three bytes of the color; the
            // default 0xff0b5bbd with alpha 0x66 becomes 0x660b5bbd. An alpha of 128 or more sets
            // the sign bit, so the int is negative.
            intColor = ( intAlpha << 24 ) |
                           ( ( intColor >> 16 ) & 0xFF ) << 16 |
                           ( ( intColor >> 8 ) & 0xFF ) << 8 |
                           ( ( intColor >> 0 ) & 0xFF ) << 0;

            pWriteInterface.changeShapeGlow(docType, docId, intColor, effectSize);
            
            // Stored after the call, so later runs no longer treat an alpha of 100 as the initial
            // state. Only a packed value of exactly 0 (alpha 0 and black) would bring that
            // first-run behaviour back.
            prevColor = intColor;
          
            return true;
        }
        
        /**
         * Disabling routes to setChecked(false), which clears prevColor; enabling changes nothing.
         */
        static public void setEnabled(boolean bEnable)
        {
            if(bEnable == false)
            {
                setChecked( false );
            }
        }
        
        /**
         * Unchecking clears prevColor, so the next execute performs the first-run alpha reset.
         * Checking sets the alpha spin to 0, which packs to an alpha byte of 255.
         */
        static public void setChecked(boolean bCheck)
        {
            if(bCheck == false)
            {
                prevColor = 0;
            }
            else
            {
                final Spin alphaSpin = (Spin)WSActorUtil.getControlById(strAlpha);
                alphaSpin.setCur( 0.0f );
            }
        }
        
    } // End of WS_ShapeNeonActor
    
    /**
     * Effect - Soft edge Actor
     */
    static public class WS_ShapeSoftEdgeActor
    {
        public final static String strSize   = "{IDC_WS_SoftEdge_Size}";
        public final static String strList   = "{IDC_WS_ShapeSoftEdgeList}";
        public final static String strNo     = "{NoShapeSoftEdge}";
        
        /**
         * Sends the soft edge size spin value to the native layer as a float, with no range check
         * here. Returns false only when there is no frame activity.
         */
        static public boolean execute()
        {
            final AbstractWriteActivity pActivity = (AbstractWriteActivity)FrameEngine.getInstance().getFrameActivity();
            if( pActivity == null ){
                return false;
            }
            
            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            
            final Spin sizeSpin = (Spin)WSActorUtil.getControlById(strSize);
            
            pWriteInterface.changeShapeSoftEdge(pActivity.getDocType(), pActivity.getDocId(), (float)sizeSpin.getCur());
            
            return true;
        }
        
        static public void setEnabled(boolean bEnable)
        {
            if(bEnable == false)
            {
                setChecked( false );
            }
        }
        
        static public void setChecked(boolean bCheck)
        {
            
        }
    }
    
    /**
     * Effect - Reflection Actor
     */
    static public class WS_ShapeReflectionActor
    {
        public final static String strSize     = "{IDC_WS_Reflection_Size}";
        public final static String strDistance = "{IDC_WS_Reflection_Distance}";
        public final static String strList     = "{IDC_WS_ShapeReflectionList}";
        public final static String strNo       = "{IDC_WS_NoReflection}";
        
        /**
         * Sends the size and distance spins together with the reflection end alpha currently
         * stored on the shape. Returns false only when there is no frame activity; the cast
         * requires an HWrite.
         */
        static public boolean execute()
        {
            final HWrite pActivity = (HWrite)FrameEngine.getInstance().getFrameActivity();
            if( pActivity == null ){
                return false;
            }
            
            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();

            final Spin sizeSpin = (Spin)WSActorUtil.getControlById(strSize);
            final Spin distanceSpin = (Spin)WSActorUtil.getControlById(strDistance);
            
            // The size is truncated to an int, so 37.8 becomes 37, while the distance keeps its
            // fraction as a float.
            final int size = (int) sizeSpin.getCur();
            final float distance = (float)distanceSpin.getCur();
            
            // Refresh the format status to keep the current reflection end alpha
            final FormatStatus formatStatus = pActivity.getFormatStatus();
            pWriteInterface.updateFormatStatus(pActivity.getDocId(), formatStatus);
            // Read after updateFormatStatus, so the end alpha describes the current selection
            // rather than whatever the status object held before.
            final int endAlpha = formatStatus.reflectionEndAlpha;
            
            pWriteInterface.changeShapeReflection(pActivity.getDocType(), pActivity.getDocId(), endAlpha, size, distance);
            
            return true;
        }
        
        static public void setEnabled(boolean bEnable)
        {
            if(bEnable == false)
            {
                setChecked( false );
            }
        }
        
        static public void setChecked(boolean bCheck)
        {
            
        }
    }
    
    /**
     * Effect - Shadow Actor
     */
    static public class WS_ShapeShadowActor
    {
        public final static String strAngle        = "{IDC_WS_Shadow_Angle}";
        public final static String strTransparency = "{IDC_WS_Shadow_Transparency}";
        public final static String strBlur         = "{IDC_WS_Shadow_Blur}";
        public final static String strSize         = "{IDC_WS_Shadow_Size}";
        public final static String strDistance     = "{IDC_WS_Shadow_Distance}";
        public final static String strColor        = "{IDC_WS_ShadowColorButton}";
        public final static String strSkew         = "{IDC_WS_Shadow_Skew}";
        public final static String strList         = "{IDC_WS_ShapeShadowList}";
        public final static String strNo           = "{IDC_WS_NoShadow}";
        public final static String strColorlist    = "{IDC_WS_ShadowColorList}";
        
        /**
         * The shadow helper builds an inner or outer shadow from seven controls and the format
         * status. This field plays the same first-run role as the glow helper's prevColor, but it
         * is checked against the transparency spin.
         */
        private static int prevColor = 0;

        /**
         * Overload with no changed control. execute(IControl) then keeps the defaults when no
         * shadow exists, and uses the controls when one does.
         */
        static public boolean execute()
        {
            return execute( null );
        }
        
        /**
         * When the refreshed format status reports a shadow, every parameter comes from the
         * controls and the skew from the status. Without a shadow, fixed defaults are used, a
         * non-null control replaces only its own default, and the color is forced to black. The
         * alpha byte comes from the transparency, and a disabled size spin selects the inner
         * shadow call. Returns false only when there is no frame activity.
         */
        static public boolean execute(IControl control)
        {
            final AbstractWriteActivity pActivity = (AbstractWriteActivity)FrameEngine.getInstance().getFrameActivity();
            
            if( pActivity == null ){
                return false;
            }
            
            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();
            
            final ColorButton colorButton        = (ColorButton)WSActorUtil.getControlById(strColor);
            final ColorPickerCtrl colorList      = (ColorPickerCtrl)WSActorUtil.getControlById(strColorlist);
            final Spin transparencySpin          = (Spin)WSActorUtil.getControlById(strTransparency);
            final Spin blurSpin                  = (Spin)WSActorUtil.getControlById(strBlur);
            final Spin sizeSpin                  = (Spin)WSActorUtil.getControlById(strSize);
            final Spin distanceSpin              = (Spin)WSActorUtil.getControlById(strDistance);
            final Spin angleSpin                 = (Spin)WSActorUtil.getControlById(strAngle);
            
            final int INIT_TRANS = 100;
            // First-run reset: with no color sent since the last reset, a transparency of 100 is
            // changed to 0 before any value is read.
            if( prevColor == 0 && transparencySpin.getCur() == INIT_TRANS )
            {
                transparencySpin.setCur( 0 );
            }
            
            // The cast requires the frame activity to be an HWrite. updateFormatStatus refreshes
            // the status so that bShadow, the skew and the alignment fields describe the current
            // selection.
            final FormatStatus formatStatus = ((HWrite)pActivity).getFormatStatus();
            pWriteInterface.updateFormatStatus(pActivity.getDocId(), formatStatus);
            boolean isEffect = (formatStatus.bShadow != 0);
            
            int color = colorButton.getColor();
            // Defaults for a shape without a shadow: transparency 57, blur 4, size 100, distance
            // 4, angle 90 and skew 0. The color button value is replaced by black further down on
            // that path.
            double transparency = 57;
            float blur = 4;
            int size = 100;
            float distance = 4;
            int angle = 90;
            int skewValue = 0;
            
            // The control values are used only while a shadow is applied
            if( isEffect )
            {
                transparency = transparencySpin.getCur();
                blur = (float)blurSpin.getCur();
                size = (int)sizeSpin.getCur();
                distance = (float)distanceSpin.getCur();
                angle = (int)angleSpin.getCur();
                skewValue = formatStatus.shadowXSkew;
            }
            
            if( isEffect == false )
            {
                 if( control != null){
                     
                      // Controls are matched by view id here, rather than by object identity as in
                      // the glow helper.
                      final int viewViewId = ControlUtil.toView(control).getId();
                      
                      if( viewViewId == colorList.getId() )
                      {
                          color = colorList.getColor();
                      }
                      else if( viewViewId == transparencySpin.getId() )
                      {
                          transparency = transparencySpin.getCur();
                      }
                      else if( viewViewId == blurSpin.getId() )
                      {
                          blur = (float)blurSpin.getCur();
                      }
                      else if( viewViewId == sizeSpin.getId() )
                      {
                          size =  (int)sizeSpin.getCur() ;
                      }
                      else if( viewViewId == distanceSpin.getId() )
                      {
                          distance = (float)distanceSpin.getCur();
                      }
                      else if( viewViewId == angleSpin.getId() )
                      {
                          angle = (int)angleSpin.getCur() ;
                      }
                      
                      // A first shadow started from a control is black, and its status gets
                      // shadowRotateWithShape 0, which becomes the false rotate flag in the outer
                      // shadow call.
                      color = 0xff000000;
                      formatStatus.shadowRotateWithShape = 0;
                 }
            }
            
            // Example: the default transparency 57 gives (100 - 57) / 100 * 255 = 109.65,
            // truncated to 109, or 0x6D.
            int alpha = (int)(( (100.0 - transparency) / 100.0) * 255);
            
            // This also covers the null-control case. A first shadow requested by
            // ShadowColorListActor.preview is therefore black, whatever color was copied into the
            // button.
            if( isEffect == false ){
                color = 0xff000000;
            } 
            
            
            // Keeps the red, green and blue bytes and puts the alpha on top; black with alpha 109
            // becomes 0x6D000000.
            color = ( alpha << 24 ) |
                    ( ( color >> 16 ) & 0xFF ) << 16 |
                    ( ( color >> 8 ) & 0xFF ) << 8 |
                    ( ( color >> 0 ) & 0xFF ) << 0;
            
            // A disabled size control means an inner shadow
            if( sizeSpin.getControlEnabled() == false ) 
            {
                pWriteInterface.changeShapeInnerShadow(docType, docId, color, blur, distance, angle);
            }
            else 
            {
                // The alignment value and rotate flag both come from the refreshed status, except
                // that the rotate flag was zeroed above when a first shadow is created from a
                // control.
                boolean bShadowAlignment = formatStatus.shadowRotateWithShape != 0;
                pWriteInterface.changeShapeOuterShadow(docType, docId, color, blur, distance, angle, size, skewValue, formatStatus.shadowAlignment, bShadowAlignment);
            }
            
            // Stored after the native call so that later runs skip the first-run transparency
            // reset.
            prevColor = color;

            return true;
        }
        
        static public void setEnabled(boolean bEnable)
        {
            if(bEnable == false)
            {
                setChecked( false );
            }
        }
        
        /**
         * Unchecking clears prevColor. Checking sets transparency to 0, which packs to an alpha
         * byte of 255.
         */
        static public void setChecked(boolean bCheck)
        {
            if(bCheck == false)
            {
                prevColor = 0;
            }
            else
            {
                final Spin transparencySpin = (Spin)WSActorUtil.getControlById(strTransparency);
                transparencySpin.setCur( 0.0f );
            }
        }
    }
    
    /**
     * Brush - Line Actor
     */
    static public class WS_ShapeLineActor
    {
        /**
         * The outline helper applies color, width, dash style with cap and join, and start and end
         * arrows to the selection. These are the ids of the controls it reads or enables.
         */
        public final static String strWidth                = "{IDC_WS_OutlineWidthSpin}";
        public final static String strColor                = "{IDC_WS_OutlineColorPicker}";
        public final static String strEmpty                = "{IDC_WS_EmptyOutline}";
        public final static String strAlpha                = "{IDC_WS_OutlineAlphSpin}";
        public final static String strSolid                = "{IDC_WS_SolidOutline}";
        
        public final static String strDashStyle            = "{IDC_WS_OutlineDashStyleList}";
        
        /**
         * List order defines the index that is sent for cap or join. Position 0 is the PenCap2 or
         * PenJoin2 button, position 1 is PenCap3 or PenJoin3, and position 2 is PenCap1 or
         * PenJoin1. The WsPenCap and WsPenJoin actors check buttons by these positions, so
         * reordering the entries changes what each button sends.
         */
        static public ArrayList<String> arrPenCap  = new ArrayList<String>();
        static public ArrayList<String> arrPenJoin = new ArrayList<String>();
        
        static {
            arrPenCap.add("{IDC_WS_PenCap2}");
            arrPenCap.add("{IDC_WS_PenCap3}");
            arrPenCap.add("{IDC_WS_PenCap1}");
            
            arrPenJoin.add("{IDC_WS_PenJoin2}");
            arrPenJoin.add("{IDC_WS_PenJoin3}");
            arrPenJoin.add("{IDC_WS_PenJoin1}");
        }
        
        public final static String strBeginArrowStyle      = "{IDC_WS_BeginArrowStyle}";
        public final static String strBeginArrowSize       = "{IDC_WS_BeginArrowSize}";
        public final static String strBeginArrowStyleBtn   = "{IDC_WS_BeginArrowStyleButton}";
        public final static String strBeginArrowSizeBtn    = "{IDC_WS_BeginArrowSizeButton}";
        
        public final static String strEndArrowStyle        = "{IDC_WS_EndArrowStyle}";
        public final static String strEndArrowSize         = "{IDC_WS_EndArrowSize}";
        public final static String strEndArrowStyleBtn     = "{IDC_WS_EndArrowStyleButton}";
        public final static String strEndArrowSizeBtn      = "{IDC_WS_EndArrowSizeButton}";
        
        /**
         * Last packed outline color; gives setColor the same first-run alpha reset as the fill and
         * effect helpers.
         */
        private static int prevColor                = 0;
        
        /**
         * Returns false only when there is no frame activity. The alpha comes from a Slider, not a
         * Spin, and is combined with the picker color into one ARGB int.
         */
        static public boolean setColor()
        {
            final AbstractWriteActivity pActivity = (AbstractWriteActivity)FrameEngine.getInstance().getFrameActivity();
            if( pActivity == null ){
                return false;
            }
            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();
            
            final ColorPickerCtrl fillColor = (ColorPickerCtrl)WSActorUtil.getControlById(strColor);
            final Slider alphaSpin = (Slider)WSActorUtil.getControlById(strAlpha);
           
            // When first time to execute, changing alpha value
            final int INIT_TRANS = 100;
            if( prevColor == 0 && alphaSpin.getCur() == INIT_TRANS )
            {
                alphaSpin.setCur( 0 );
            }
            
            final int intColorCode = fillColor.getColor();
            // Example: a slider at 25 gives (100 - 25) / 100.0 * 255 = 191.25, truncated to 191
            // (0xBF). A picker color of 0xffff0000 is then sent as 0xbfff0000.
            final int intAlphaValue = (int) ( ( 100 - alphaSpin.getCur() ) / (100.0) * 255);
            
            final int intColor = (  intColorCode & 0xff ) << 0 |
                           ( intAlphaValue << 24 ) |
                           ( ( intColorCode >> 16 ) & 0xFF ) << 16 |
                           ( ( intColorCode >> 8 ) & 0xFF ) << 8;
            
            pWriteInterface.changeShapeLineColor(docType, docId, intColor);
            
            prevColor = intColor;
            
            return true;
        }
        
        /**
         * Passes the width spin value unchanged as a float. Returns false only when there is no
         * frame activity.
         */
        static public boolean setWidth()
        {
            final AbstractWriteActivity pActivity = (AbstractWriteActivity)FrameEngine.getInstance().getFrameActivity();
            if( pActivity == null ){
                return false;
            }
            
            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();
            
            final Spin penWidth = (Spin)WSActorUtil.getControlById(strWidth);
            
            pWriteInterface.changeShapeLineWidth(docType, docId, (float)penWidth.getCur());

            return true;
        }
        
        /**
         * Sends dash style, cap and join in one call. An index of -1 means use the dash style
         * already on the shape: it is read from the refreshed format status and mapped with
         * getApcLineType, then mapped back with getWriteLineType like any list index. Cap and join
         * are the positions of the checked buttons in arrPenCap and arrPenJoin.
         */
        static public boolean setStyle(int nStyleIndex)
        {
            final HWrite pActivity = (HWrite)FrameEngine.getInstance().getFrameActivity();
            if( pActivity == null ){
                return false;
            }
            
            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();

            int dashStyleIndex = nStyleIndex;
            // -1 also arrives through setStyle() whenever the dash list reports a selected index
            // of -1, and through PenDashStyleListActor.preview when its LParam is -1.
            if( dashStyleIndex == -1 )
            {
                FormatStatus formatStatus = pActivity.getFormatStatus();
                pWriteInterface.updateFormatStatus(docId, formatStatus);
                
                dashStyleIndex = WSActorUtil.getApcLineType(formatStatus.shapeLineStyle);
            }
            
            int nCapIndex = WSActorUtil.getCheckedButtonIndex(arrPenCap);
            int nJoinIndex = WSActorUtil.getCheckedButtonIndex(arrPenJoin);
            
            dashStyleIndex = WSActorUtil.getWriteLineType(dashStyleIndex);
            pWriteInterface.changeShapeLineStyle(docType, docId, dashStyleIndex, nCapIndex, nJoinIndex, 0);
            
            return true;
        }
        
        /**
         * Reads the dash list selection and delegates. The cap and join actors call this after
         * checking their button, so the new cap or join is sent together with the current dash
         * style.
         */
        static public boolean setStyle()
        {
            final com.lordedor.androidpc.common.control.widget.List pDashStyle = (com.lordedor.androidpc.common.control.widget.List)WSActorUtil.getControlById(strDashStyle);
            return setStyle( pDashStyle.getSelectedIndex() );
        }
        
        /**
         * Sends the start arrow type and size. Both come from the begin style and size lists,
         * except that the one named by strControl is read from pControl, so the list that changed
         * supplies its new selection. Returns false when there is no frame activity or when
         * pControl is null; a control that is not a List fails at the cast.
         */
        static public boolean setBeginArrow(IControl pControl, String strControl)
        {
            final AbstractWriteActivity pActivity = (AbstractWriteActivity)FrameEngine.getInstance().getFrameActivity();
            if( pActivity == null ){
                return false;
            }
            
            final com.lordedor.androidpc.common.control.widget.List pArrow = (com.lordedor.androidpc.common.control.widget.List)pControl;
            if( pArrow == null ){
                return false;
            }
            
            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();
            
            final com.lordedor.androidpc.common.control.widget.List pBeginArrowStyle = (com.lordedor.androidpc.common.control.widget.List)WSActorUtil.getControlById(strBeginArrowStyle);
            final com.lordedor.androidpc.common.control.widget.List pBeginArrowSize = (com.lordedor.androidpc.common.control.widget.List)WSActorUtil.getControlById(strBeginArrowSize);
            
            int nArrowStyle = pBeginArrowStyle.getSelectedIndex();
            // Size lists form a 3-wide grid. The column is index % 3 and the row is index / 3, so
            // index 7 gives column 1, row 2.
            int nArrowNumX = pBeginArrowSize.getSelectedIndex() % 3;
            int nArrowNumY = pBeginArrowSize.getSelectedIndex() / 3;
            
            if( strControl.equals(strBeginArrowStyle) )
            {
                nArrowStyle = pArrow.getSelectedIndex();
            }
            else if( strControl.equals(strBeginArrowSize) )
            {
                nArrowNumX = pArrow.getSelectedIndex() % 3;
                nArrowNumY = pArrow.getSelectedIndex() / 3;
            }
            
            // list index -> native arrow type
            switch(nArrowStyle){
                // Example: list entry 2 becomes native 1 and entry 1 becomes 5. Entry 0, and any
                // value outside 1 to 5, becomes 0.
                case 1: 
                    nArrowStyle = 5;
                    break; 
                case 2:
                    nArrowStyle = 1;
                    break;
                case 3:
                    nArrowStyle = 2;
                    break;
                case 4:
                    nArrowStyle = 3;
                    break;
                case 5:
                    nArrowStyle = 4;
                    break;
                default: nArrowStyle = 0; break; 
            }
            
            pWriteInterface.changeShapeLineStartArrow(docType, docId, nArrowStyle, nArrowNumX, nArrowNumY);
            
            return true;
        }
    
        /**
         * Mirror of setBeginArrow for the end of the line. It reads the end style and size lists
         * and calls changeShapeLineEndArrow with the same style mapping and grid split.
         */
        static public boolean setEndArrow(IControl pControl, String strControl)
        {
            final AbstractWriteActivity pActivity = (AbstractWriteActivity)FrameEngine.getInstance().getFrameActivity();
            if( pActivity == null ){
                return false;
            }
            
            final com.lordedor.androidpc.common.control.widget.List pArrow = (com.lordedor.androidpc.common.control.widget.List)pControl;
            
            if( pArrow == null ){
                return false;
            }
            
            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();
            
            
            final com.lordedor.androidpc.common.control.widget.List pEndArrowStyle = (com.lordedor.androidpc.common.control.widget.List)WSActorUtil.getControlById(strEndArrowStyle);
            final com.lordedor.androidpc.common.control.widget.List pEndArrowSize = (com.lordedor.androidpc.common.control.widget.List)WSActorUtil.getControlById(strEndArrowSize);
            
            
            int nArrowStyle = pEndArrowStyle.getSelectedIndex();
            // Same 3-column grid as the start arrow: index 4 gives column 1, row 1.
            int nArrowNumX = pEndArrowSize.getSelectedIndex() % 3;
            int nArrowNumY = pEndArrowSize.getSelectedIndex() / 3;
            
            if( strControl.equals(strEndArrowStyle) )
            {
                nArrowStyle = pArrow.getSelectedIndex();
            }
            else if( strControl.equals(strEndArrowSize) )
            {
                nArrowNumX = pArrow.getSelectedIndex() % 3;
                nArrowNumY = pArrow.getSelectedIndex() / 3;
            }
            
            // list index -> native arrow type
            switch(nArrowStyle){
                // Same mapping as for the start arrow: 1 to 5, 2 to 1, 3 to 2, 4 to 3, 5 to 4,
                // anything else to 0.
                case 1: 
                    nArrowStyle = 5;
                    break; 
                case 2:
                    nArrowStyle = 1;
                    break;
                case 3:
                    nArrowStyle = 2;
                    break;
                case 4:
                    nArrowStyle = 3;
                    break;
                case 5:
                    nArrowStyle = 4;
                    break;
                default: nArrowStyle = 0; break; 
            }
            
            pWriteInterface.changeShapeLineEndArrow(docType, docId, nArrowStyle, nArrowNumX, nArrowNumY);
            
            return true;
        }
        
        //====================================================
        // Enable/Disable Control Methods
        //====================================================
        static public void setEnabled(boolean bEnable)
        {
            WSActorUtil.setEnabledControlByString(strEmpty, bEnable);
            WSActorUtil.setEnabledControlByString(strSolid, bEnable);
            
            if(bEnable == false)
            {
                setChecked( false );
            }
        }
        
        /**
         * Toggles eight arrow controls as a group: the style and size lists and their buttons for
         * both ends of the line.
         */
        static public void setEnabledArrow( boolean bEnable ){
                        
            WSActorUtil.setEnabledControlByString(strBeginArrowStyle, bEnable);
            WSActorUtil.setEnabledControlByString(strBeginArrowSize, bEnable);
            WSActorUtil.setEnabledControlByString(strEndArrowStyle, bEnable);
            WSActorUtil.setEnabledControlByString(strEndArrowSize, bEnable);
            
            WSActorUtil.setEnabledControlByString(strBeginArrowStyleBtn, bEnable);
            WSActorUtil.setEnabledControlByString(strBeginArrowSizeBtn, bEnable);
            WSActorUtil.setEnabledControlByString(strEndArrowStyleBtn, bEnable);
            WSActorUtil.setEnabledControlByString(strEndArrowSizeBtn, bEnable);
        }
                
        static public void setChecked(boolean bCheck)
        {
        }
    }
    
    /**
     * Brush - Gradient Brush Actor for Line
     * 
     */
    static public class WS_ShapeLineGradientBrushActor
    {
        /**
         * Branch selectors passed to execute. The fill gradient helper declares the same two
         * values.
         */
        public final static int PRESET_ACTOR                = 0x0111;
        public final static int ANGLE_ACTOR                = 0x0444;
        
        public final static String strLinePreset            = "{IDC_WS_OutlineGradientPresetList}";
        public final static String strLineAngle             = "{IDC_WS_OutlineGradientAngle}";

        /**
         * Returns false when there is no frame activity or when pControl is not a List, which also
         * covers null. PRESET_ACTOR applies the preset stops, and if the outline had no gradient
         * yet, also calls changeShapeLineGradientByIndex with type 0 and index 2. ANGLE_ACTOR
         * applies the angle spin as a linear gradient. Any other id returns true with no change.
         */
        static public boolean execute( IControl pControl, int nActorId )
        {
            final HWrite pActivity = (HWrite)FrameEngine.getInstance().getFrameActivity();
            if( pActivity == null ){
                return false;
            }

            if( (pControl instanceof com.lordedor.androidpc.common.control.widget.List) == false )
            {
                return false;
            }
            
            final com.lordedor.androidpc.common.control.widget.List pList = (com.lordedor.androidpc.common.control.widget.List)pControl;
            if( pList == null ){
                return false;
            }
            
            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();
            
            switch( nActorId )
            {
            case PRESET_ACTOR:
                {
                    // getGradientIndex returns -1 for a gradient kind that is not in use. Types 0,
                    // 1 and 2 are the values that the linear, radial and rectangular direction
                    // actors pass.
                    final int linearIndex = pWriteInterface.getGradientIndex(docId, 0, true);
                    final int radialIndex = pWriteInterface.getGradientIndex(docId, 1, true);
                    final int rectIndex = pWriteInterface.getGradientIndex(docId, 2, true);
                    
                    boolean isGradient = (linearIndex != -1) ||
                                         (radialIndex != -1) || 
                                         (rectIndex != -1) ; 
                         
                    final com.lordedor.androidpc.common.control.widget.List lstGradient = (com.lordedor.androidpc.common.control.widget.List)WSActorUtil.getControlById(strLinePreset);
                    // The preset list selection wins. The triggering list is read only when the
                    // preset list reports a negative index.
                    int index = lstGradient.getSelectedIndex();
                    if( index < 0 )
                    {
                        index = pList.getSelectedIndex();
                    }
                    
                    pWriteInterface.changeShapeLineGradientStopsByIndex(docType, docId, index);
                    
                    // The preset list is cleared to -1 and the applied index is added to its
                    // recent entries. The next call therefore falls back to pList unless the
                    // preset list is selected again.
                    lstGradient.setSelectedIndex(-1);
                    lstGradient.addRecent(index);
                    
                    // Tested against the state read before the stops were applied, so this runs
                    // only when the outline had no gradient of any kind.
                    if( isGradient == false )
                    {
                        pWriteInterface.changeShapeLineGradientByIndex( docType, docId, 0, 2);
                    }
                    
                }
                break;
            
            case ANGLE_ACTOR:
                {
                    final Spin lineAngleSpin = (Spin)WSActorUtil.getControlById(strLineAngle);
                    pWriteInterface.changeShapeLineLinearGradient(docType, docId, (int)lineAngleSpin.getCur(), false);
                }
                break;
            }
            
            return true;
        }
        
    } //  End of WS_ShapeLineGradientBrushActor
    
    
    /**
     * Brush - Gradient Brush Actor for Shape
     * 
     */
    static public class WS_ShapeGradientBrushActor
    {
        /**
         * Fill counterpart of the outline gradient helper. A shapeFillType of 4 in the format
         * status marks an existing gradient fill.
         */
        public final static int PRESET_ACTOR                = 0x0111;
        public final static int ANGLE_ACTOR                 = 0x0444;
        
        /**
         * The argument order is id first and control second, the reverse of the outline version.
         * For PRESET_ACTOR pControl must be a List and for ANGLE_ACTOR a Spin; otherwise the cast
         * throws. Returns false only when there is no frame activity.
         */
        static public boolean execute( int nActorId, IControl pControl )
        {
            final HWrite pActivity = (HWrite)FrameEngine.getInstance().getFrameActivity();
            if( pActivity == null ){
                return false;
            }
            
            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();
            
            switch( nActorId )
            {
            case PRESET_ACTOR:
                {
                    // Read before the stops change, so it records whether the fill was already a
                    // gradient.
                    boolean bGradient = pActivity.getFormatStatus().shapeFillType == 4;
                    final com.lordedor.androidpc.common.control.widget.List pColorList = (com.lordedor.androidpc.common.control.widget.List)pControl;
                    
                    int index = pColorList.getSelectedIndex();
                    // A negative selection falls back to preset 0; for example -1 after a previous
                    // reset applies preset 0.
                    if( index < 0 )
                    {
                        index = 0;
                    }
                    
                    pWriteInterface.changeShapeFillGradientStopsByIndex(docType, docId, index );
                    
                    // The selection is cleared and the applied index recorded as a recent entry,
                    // as in the outline version. The call with type 0 and index 2 follows only if
                    // the fill was not a gradient before.
                    pColorList.setSelectedIndex(-1);
                    pColorList.addRecent(index);
                    
                    if( bGradient == false )
                    {
                        pWriteInterface.changeShapeFillGradientByIndexEx( docType, docId, 0, 2);
                    }
                }
                break;
                
            case ANGLE_ACTOR:
                {
                    Spin pSpin = (Spin)pControl;
                    pWriteInterface.changeShapeFillLinearGradient(docType, docId, (int)pSpin.getCur(), false);
                }
                break;
            }
            
            return true;
        }
    }
    
    /**
     * Brush - Solid Brush Actor
     *
     */
    static public class WS_ShapeSolidBrushActor
    {
        /**
         * The solid fill helper applies the picker color either as table cell shading or as the
         * shape fill, depending on the selection type.
         */
        public final static String strColor        = "{IDC_WS_ShapeColorPicker}";
        
        public final static String strAlpha        = "{IDC_WS_ShapeAlpha}";
        
        /**
         * Last packed shape fill color; this is the first-run marker for the fill alpha slider.
         */
        private static int prevColor = 0;
        
        /**
         * Returns false only when there is no frame activity. Table or cell selections receive the
         * picker color as it is, with no alpha applied and prevColor left unchanged. Shapes
         * receive the color packed with the slider alpha, and the result is also stored in
         * ShapeActor.mLastFillColor.
         */
        static public boolean execute()
        {
            final AbstractWriteActivity pActivity = (AbstractWriteActivity)FrameEngine.getInstance().getFrameActivity();
            if( pActivity == null ){
                return false;
            }
            
            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();
            
            final ColorPickerCtrl fillColor = (ColorPickerCtrl)WSActorUtil.getControlById(strColor);
            
            boolean isTableSelected = false;
            final int nSelectionType = pWriteInterface.getSelectionType(docId);
            // A selection counts as a table when it is a table or cells, or when it is anything
            // other than a shape and canEditTable reports true. A shape selection therefore gets a
            // shape fill even when a table could be edited.
            if( nSelectionType == WriteConstants.SelectionType.TABLE ||
                    nSelectionType == WriteConstants.SelectionType.CELLS ||
                    (nSelectionType != WriteConstants.SelectionType.SHAPE && pWriteInterface.canEditTable(docId)) ) 
            {
                isTableSelected = true;
            }
            
            final int intColorCode = fillColor.getColor();
            if( isTableSelected )
            {
                pWriteInterface.changeCellShadeColor( docId, intColorCode );
            }
            else
            {
                final Slider objectAlpha = (Slider)WSActorUtil.getControlById(strAlpha);
            
                final int INIT_ALPHA = 100;
                if( prevColor == 0 && objectAlpha.getCur() == INIT_ALPHA )
                {
                    objectAlpha.setCur( 0 );
                }
                
                // Example: a slider at 50 gives (100 - 50) / 100.0 * 255 = 127.5, truncated to 127
                // (0x7F). A fill of 0xff3366cc is then sent as 0x7f3366cc.
                final int intAlphaValue = (int) ( ( 100 - objectAlpha.getCur() ) / (100.0) * 255);
                
                final int intColor = (  intColorCode & 0xff ) << 0 |
                        ( intAlphaValue << 24 ) |
                        ( ( intColorCode >> 16 ) & 0xFF ) << 16 | ( ( intColorCode >> 8 ) & 0xFF ) << 8;
                pWriteInterface.changeShapeFillColor( docType, docId, intColor );

                prevColor = intColor;

                // Shared static field on ShapeActor, updated only on the shape path, so table
                // shading leaves it unchanged.
                ShapeActor.mLastFillColor = intColor;
            }
            return true;
        }
    } // End of WS_ShapeSolidBrushActor

    /**
     * Insert Shape
     *
     */
    static public class WS_ShapeInsertActor
    {
        /**
         * The insertion helper enables or disables the recent-shape control and the eight
         * shape-category controls as one group.
         */
        public final static String strRecent       = "{IDC_RecentShape}";
        public final static String strLine         = "{IDC_LineShape}";
        public final static String strRect         = "{IDC_RectShape}";
        public final static String strBase         = "{IDC_BaseShape}";
        public final static String strBlockArrow   = "{IDC_BlockArrowShape}";
        public final static String strStar         = "{IDC_StarShape}";
        public final static String strCallout      = "{IDC_CalloutShape}";
        public final static String strMath         = "{IDC_MathShape}";
        public final static String strFlowChart    = "{IDC_FlowChartShape}";

        static public void setEnabled(boolean bEnable)
        {
            WSActorUtil.setEnabledControlByString(strRecent, bEnable);
            WSActorUtil.setEnabledControlByString(strLine, bEnable);
            WSActorUtil.setEnabledControlByString(strRect, bEnable);
            WSActorUtil.setEnabledControlByString(strBase, bEnable);
            WSActorUtil.setEnabledControlByString(strBlockArrow, bEnable);
            WSActorUtil.setEnabledControlByString(strStar, bEnable);
            WSActorUtil.setEnabledControlByString(strCallout, bEnable);
            WSActorUtil.setEnabledControlByString(strMath, bEnable);
            WSActorUtil.setEnabledControlByString(strFlowChart, bEnable);
        }
    } // End of WS_ShapeInsertActor
    
    /**
     * Brush - Empty Brush Actor
     *
     */
    public class EmptyBrushCommandActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        /**
         * Removes the fill: tables and cells get a shade color of 0, and shapes get
         * clearShapeFill. The check is set to 1 first so that it reads as checked after the click.
         * The method returns false after the change. The command entry above does nothing and
         * returns false.
         */
        public boolean run(IControl pControl)
        {
            final Check pCheck = (Check)pControl;
            // The check's view context must be an HWrite. The table test below matches the one in
            // WS_ShapeSolidBrushActor.execute.
            final HWrite pActivity = (HWrite)pCheck.getViewContext();
            
            pCheck.setControlChecked( 1 );
            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();

            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();

            boolean isTableSelected = false;
            final int nSelectionType = pWriteInterface.getSelectionType(docId);
            if( nSelectionType == WriteConstants.SelectionType.TABLE ||
                    nSelectionType == WriteConstants.SelectionType.CELLS ||
                    (nSelectionType != WriteConstants.SelectionType.SHAPE && pWriteInterface.canEditTable(docId)) ) 
            {
                isTableSelected = true;
            }

            if( isTableSelected )
            {
                pWriteInterface.changeCellShadeColor( docId, 0 );
            }
            else
            {
                pWriteInterface.clearShapeFill(docType, docId);
            }

            return false;
        }

        public boolean preview( final LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of EmptyBrushCommandActor

    /**
     * Brush - Image Brush Actor
     *
     */
    public class InsertWSImageBrushActor implements IActor {
        /**
         * The command entry selects workspace item 0 and redraws the workspace before returning
         * false.
         */
        public boolean run( final Context pContext, final Command lCommand ){
            FrameEngine.getInstance().getFrame().getWorkspace().setSelectIndex(0);
            FrameEngine.getInstance().getFrame().getWorkspace().invalidateView();
            return false;
        }

        /**
         * Opens the system picker for an image fill. The control must be a Button whose context is
         * an HWrite.
         */
        public boolean run(IControl pControl) {
            // MIME type for a directory of images as used with ACTION_PICK; the field is set on
            // each run before use.
            intentType = "vnd.android.cursor.dir/image";

            final Intent intentImageSelector = new Intent(Intent.ACTION_PICK);
            intentImageSelector.setType(intentType);
            Button button = (Button)pControl;
            HWrite pAct = (HWrite)button.getContext();
            // The activity is marked hidden before the picker starts. The result comes back to the
            // activity with request code REQUEST_IMAGE_BRUSH.
            pAct.SetActivityHided( true );
            pAct.startActivityForResult(intentImageSelector, HWrite.REQUEST_IMAGE_BRUSH);
            return false;
        }
        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }

        private String intentType;
    }

    /**
     * Starts the camera with EXTRA_OUTPUT set to a file URI made by the activity, so the picture
     * is written to that location and the result returns under REQUEST_CAMERA_IMAGE_BRUSH. When no
     * URI can be made nothing is started, and run still returns true.
     */
    public class InsertWSCameraActor implements IActor {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl) {
            final HWrite pAct = (HWrite)FrameEngine.getInstance().getFrameActivity();

            if( pAct == null ) {
                return false;
            }

            final Uri imageFileUri = pAct.makeCameraImageFileUri();

            if (imageFileUri != null) {
                final Intent intentCameraImage = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intentCameraImage.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                pAct.startActivityForResult( intentCameraImage, HWrite.REQUEST_CAMERA_IMAGE_BRUSH );
            }

            return true;
        }
        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    }

    /**
     * Picture - Camera
     *
     */
    public class PictureCameraActor implements IActor {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        /**
         * Same camera flow, used to replace the selected picture; the result returns under
         * REQUEST_CHANGE_PICTURE_CAMERA, and a null URI starts nothing.
         */
        public boolean run(IControl pControl) {
            final HWrite pAct = (HWrite)FrameEngine.getInstance().getFrameActivity();

            final Uri imageFileUri = pAct.makeCameraImageFileUri();

            if (imageFileUri != null) {
                final Intent intentCameraImage = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intentCameraImage.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                pAct.startActivityForResult( intentCameraImage, HWrite.REQUEST_CHANGE_PICTURE_CAMERA );
            }

            return true;
        }
        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    }

    /**
     * Picture - Change picture
     *
     */
    public class PictureChangeActor implements IActor {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        /**
         * Opens the image picker to replace a picture. The control must be a Button whose context
         * is an HWrite, and the result is delivered under REQUEST_CHANGE_PICTURE_GALLARY.
         */
        public boolean run(IControl pControl) {
            final Intent intentImageSelector = new Intent(Intent.ACTION_PICK);
            intentImageSelector.setType("vnd.android.cursor.dir/image");
            HWrite pAct = (HWrite)((Button)pControl).getContext();
            pAct.SetActivityHided( true );
            pAct.startActivityForResult(intentImageSelector, HWrite.REQUEST_CHANGE_PICTURE_GALLARY);
            return true;
        }
        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    }

    /**
     * Picture - Crop
     *
     */
    public class PictureCropActor implements IActor
    {
        /**
         * Turns the four crop spins into crop fractions and a new frame size for the active
         * picture, then applies them with changeShapeBounds. These two fields are reused across
         * runs and overwritten on each one.
         */
        ShapeInfo mCropShapeInfo = new ShapeInfo();
        ShapeInfo mOriginalShapeInfo = new ShapeInfo();

        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        /**
         * pControl must be a Spin. Only the axis of the changed spin is recomputed: left and right
         * share the width, top and bottom share the height, and both spins of that axis are read
         * each time.
         */
        public boolean run(IControl pControl)
        {
            final HWrite pActivity = (HWrite)FrameEngine.getInstance().getFrameActivity();
            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            final int docId = pActivity.getDocId();
            final int nId = ((Spin)pControl).getId();

            final Spin leftSpin = (Spin)WSActorUtil.getControlById("{IDC_WS_Crop_Left}");
            final Spin topSpin = (Spin)WSActorUtil.getControlById("{IDC_WS_Crop_Top}");
            final Spin rightSpin = (Spin)WSActorUtil.getControlById("{IDC_WS_Crop_Right}");
            final Spin bottomSpin = (Spin)WSActorUtil.getControlById("{IDC_WS_Crop_Bottom}");

            final ShapeInfo activeShapeInfo = pWriteInterface.getActiveShapeInfo(docId);
            // Snapshot taken before the uncropped size is restored. It becomes the source when the
            // spin on the opposite side is 0.
            mOriginalShapeInfo.set(activeShapeInfo);

            // Restore the uncropped size of the changed direction
            if( nId == leftSpin.getId() )
            {
                // Example: a cropped width of 140 with left 0.2 and right 0.1 becomes 140 / (1 -
                // 0.3) = 200.
                if( activeShapeInfo.mCropLeft != 0.0f || activeShapeInfo.mCropRight != 0.0f )
                {
                    activeShapeInfo.mW /= 1.0f - (activeShapeInfo.mCropLeft + activeShapeInfo.mCropRight);
                }
            }
            else if( nId == topSpin.getId() )
            {
                if( activeShapeInfo.mCropTop != 0.0f || activeShapeInfo.mCropBottom != 0.0f )
                {
                    activeShapeInfo.mH /= 1.0f - (activeShapeInfo.mCropTop + activeShapeInfo.mCropBottom);
                }
            }
            else if( nId == rightSpin.getId() )
            {
                if( activeShapeInfo.mCropLeft != 0.0f || activeShapeInfo.mCropRight != 0.0f )
                {
                    activeShapeInfo.mW /= 1.0f - (activeShapeInfo.mCropLeft + activeShapeInfo.mCropRight);
                }
            }
            else if( nId == bottomSpin.getId()
                    && (activeShapeInfo.mCropTop != 0.0f || activeShapeInfo.mCropBottom != 0.0f) )
            {
                activeShapeInfo.mH /= 1.0f - (activeShapeInfo.mCropTop + activeShapeInfo.mCropBottom);
            }

            // The target starts from the restored shape, so the fields of the other axis keep
            // their current values.
            mCropShapeInfo.set(activeShapeInfo);

            final float fScale = pWriteInterface.getZoom(pActivity);
            final float fWidth = activeShapeInfo.mW / fScale;
            final float fHeight = activeShapeInfo.mH / fScale;
            // The restored width and height are converted with the inverse of the unit pair used
            // for the spin amounts below, so spin values can be divided by them to give fractions.
            final float fConvertedWidth = UnitConverter.convertUnit(5, fWidth, 2);
            final float fConvertedHeight = UnitConverter.convertUnit(5, fHeight, 2);

            final int nLeftId = leftSpin.getId();
            boolean bUseOriginal = false;
            if( nId == nLeftId )
            {
                final float fLeft = (float)leftSpin.getCur();
                // Example: a left value of 10 with a converted width of 100 gives a crop fraction
                // of 0.1.
                mCropShapeInfo.mCropLeft = fLeft / fConvertedWidth;
                // The spin value is converted back into the shape's units and multiplied by the
                // zoom; that amount is subtracted from the restored width together with the right
                // amount.
                final float fLeftSize = UnitConverter.convertUnit(2, fLeft, 5) * fScale;
                final float fRight = (float)rightSpin.getCur();
                // With nothing cropped on the opposite side, the source is the snapshot taken
                // before restoration rather than the restored shape.
                if( fRight == 0.0f )
                {
                    bUseOriginal = true;
                }
                mCropShapeInfo.mCropRight = fRight / fConvertedWidth;
                final float fRightSize = UnitConverter.convertUnit(2, fRight, 5) * fScale;
                // Example: a restored width of 200, minus a left amount of 20 and a right amount
                // of 10 in shape units, gives 170.
                mCropShapeInfo.mW = mCropShapeInfo.mW - fLeftSize - fRightSize;
            }
            else if( nId == topSpin.getId() )
            {
                // Vertical counterpart of the left case: the top and bottom fractions come from
                // the restored height, and both amounts are taken off mH.
                final float fTop = (float)topSpin.getCur();
                mCropShapeInfo.mCropTop = fTop / fConvertedHeight;
                final float fTopSize = UnitConverter.convertUnit(2, fTop, 5) * fScale;
                final float fBottom = (float)bottomSpin.getCur();
                if( fBottom == 0.0f )
                {
                    bUseOriginal = true;
                }
                mCropShapeInfo.mCropBottom = fBottom / fConvertedHeight;
                final float fBottomSize = UnitConverter.convertUnit(2, fBottom, 5) * fScale;
                mCropShapeInfo.mH = mCropShapeInfo.mH - fTopSize - fBottomSize;
            }
            else if( nId == rightSpin.getId() )
            {
                // Same computation as the left branch; only the spin that triggered it differs.
                final float fLeft = (float)leftSpin.getCur();
                mCropShapeInfo.mCropLeft = fLeft / fConvertedWidth;
                final float fLeftSize = UnitConverter.convertUnit(2, fLeft, 5) * fScale;
                final float fRight = (float)rightSpin.getCur();
                if( fRight == 0.0f )
                {
                    bUseOriginal = true;
                }
                mCropShapeInfo.mCropRight = fRight / fConvertedWidth;
                final float fRightSize = UnitConverter.convertUnit(2, fRight, 5) * fScale;
                mCropShapeInfo.mW = mCropShapeInfo.mW - fLeftSize - fRightSize;
            }
            else if( nId == bottomSpin.getId() )
            {
                // Same computation as the top branch; only the spin that triggered it differs.
                final float fTop = (float)topSpin.getCur();
                mCropShapeInfo.mCropTop = fTop / fConvertedHeight;
                final float fTopSize = UnitConverter.convertUnit(2, fTop, 5) * fScale;
                final float fBottom = (float)bottomSpin.getCur();
                if( fBottom == 0.0f )
                {
                    bUseOriginal = true;
                }
                mCropShapeInfo.mCropBottom = fBottom / fConvertedHeight;
                final float fBottomSize = UnitConverter.convertUnit(2, fBottom, 5) * fScale;
                mCropShapeInfo.mH = mCropShapeInfo.mH - fTopSize - fBottomSize;
            }

            final float fZoom = pWriteInterface.getZoom(pActivity);
            // Only width and height go through pixelsToTwips of the value divided by the zoom; x
            // and y are passed as they are.
            ShapeInfo source = new ShapeInfo( bUseOriginal ? mOriginalShapeInfo : activeShapeInfo );
            source.mW = UnitConverter.pixelsToTwips(source.mW/fZoom);
            source.mH = UnitConverter.pixelsToTwips(source.mH/fZoom);

            ShapeInfo target = new ShapeInfo( mCropShapeInfo );
            target.mW = UnitConverter.pixelsToTwips(target.mW/fZoom);
            target.mH = UnitConverter.pixelsToTwips(target.mH/fZoom);

            pWriteInterface.changeShapeBounds(docId, 2, source, target, false, true, true);
            return true;
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of PictureCropActor

    /**
     * Text Box - Alignment
     */
    static public class WS_ShapeTextboxActor
    {
        /**
         * The text box helper handles paragraph and vertical alignment. These lists hold the ids
         * of the horizontal buttons (left, center, right, both, distribution) and the vertical
         * buttons (top, mid, bottom) so setEnabled can toggle all eight.
         */
        static public ArrayList<String> arrHorzAlign = new ArrayList<String>();
        static public ArrayList<String> arrVertAlign = new ArrayList<String>();
        
        static {
            arrHorzAlign.add( "{IDC_WS_AlignmentLeft}" );
            arrHorzAlign.add( "{IDC_WS_AlignmentCenter}" );
            arrHorzAlign.add( "{IDC_WS_AlignmentRight}" );
            arrHorzAlign.add( "{IDC_WS_AlignmentBoth}" );
            arrHorzAlign.add( "{IDC_WS_AlignmentDistribution}" );
            
            arrVertAlign.add( "{IDC_WS_AlignmentTop}" );
            arrVertAlign.add( "{IDC_WS_AlignmentMid}" );
            arrVertAlign.add( "{IDC_WS_AlignmentBottom}" );
        }
        
        /**
         * Passes align unchanged to changeParagraphAlign. The actors below send 0 for left, 1 for
         * center, 2 for right, 3 for both and 5 for distribution. Returns false only when there is
         * no frame activity.
         */
        public static boolean setAlignment( int align )
        {
            final AbstractWriteActivity pActivity = (AbstractWriteActivity)FrameEngine.getInstance().getFrameActivity();
            if( pActivity == null )
            {
                return false;
            }
            
            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();
            
            pWriteInterface.changeParagraphAlign( docType, docId, align );
            
            return true;
        }
        
        /**
         * Passes align to changeTextBoxVAlign; the top, mid and bottom actors send 0, 1 and 2.
         * Returns false only when there is no frame activity.
         */
        public static boolean setVertAlignment( int align )
        {
            final AbstractWriteActivity pActivity = (AbstractWriteActivity)FrameEngine.getInstance().getFrameActivity();
            if( pActivity == null )
            {
                return false;
            }
            
            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            final int docId = pActivity.getDocId();
            pWriteInterface.changeTextBoxVAlign( docId, align );
            
            return true;
        }
        
        /**
         * Iterates both id lists, so adding an id to either list is enough to include it in
         * enabling and disabling.
         */
        static public void setEnabled(boolean bEnable)
        {
            final int nSize = arrHorzAlign.size();
            for( int nIndex = 0 ; nIndex < nSize ; nIndex++ )
            {
                WSActorUtil.setEnabledControlByString( arrHorzAlign.get(nIndex), bEnable );
            }
            
            final int nSize_ = arrVertAlign.size();
            for( int nIndex = 0 ; nIndex < nSize_ ; nIndex++ )
            {
                WSActorUtil.setEnabledControlByString( arrVertAlign.get(nIndex), bEnable );
            }
        }
        
    } // End of WS_ShapeTextboxActor
    
    /**
     * Alignment Top (Vertical Alignment)
     *
     */
    public class WsAlignmentTopActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        /**
         * Sends vertical alignment 0. Like the other alignment actors, the command entry and
         * preview do nothing and return false.
         */
        public boolean run(IControl pControl)
        {
            return ShapeWSActor.WS_ShapeTextboxActor.setVertAlignment(0);
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsAlignmentTopActor
    
    /**
     * Alignment Mid (Vertical Alignment)
     *
     */
    public class WsAlignmentMidActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        /**
         * Sends vertical alignment 1.
         */
        public boolean run(IControl pControl)
        {
            return ShapeWSActor.WS_ShapeTextboxActor.setVertAlignment(1);
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsAlignmentMidActor
    
    /**
     * Alignment Bottom (Vertical Alignment)
     *
     */
    public class WsAlignmentBottomActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        /**
         * Sends vertical alignment 2.
         */
        public boolean run(IControl pControl)
        {
            return ShapeWSActor.WS_ShapeTextboxActor.setVertAlignment(2);
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsAlignmentBottomActor
    
    /**
     * Alignment Left (Align Text)
     *
     */
    public class WsAlignmentLeftActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        /**
         * Only a Button control consults the format status and the system layout direction; any
         * other control type sends 0 unchanged.
         */
        public boolean run(IControl pControl)
        {
            // In an RTL system layout without bidi text, the left button aligns right
            int align = 0;
            if( pControl instanceof Button ){
                final HWrite pWriteActivity = (HWrite)( ( (Button) pControl ).getContext() );
                final FormatStatus formatStatus = pWriteActivity.getWriteStatusManager().getFormatStatus();
                final boolean isBidi = formatStatus.bidi != 0;

                final int message = LayoutDirectionUtil.getCurrentSystemLayoutDirection();
                if( ( ! isBidi && message == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL ) ){
                    align = 2;
                }
            }
            return WS_ShapeTextboxActor.setAlignment( align );
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsAlignmentLeftActor
    
    /**
     * Alignment Center (Align Text)
     *
     */
    public class WsAlignmentCenterActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        /**
         * Sends 1 without checking layout direction, unlike the left and right actors.
         */
        public boolean run(IControl pControl)
        {
            return WS_ShapeTextboxActor.setAlignment(1);
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsAlignmentCenterActor
    
    /**
     * Alignment Right (Align Text)
     *
     */
    public class WsAlignmentRightActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        /**
         * Mirror of the left actor: it sends 2 by default, and 0 for a Button in an RTL system
         * layout when the paragraph is not bidi.
         */
        public boolean run(IControl pControl)
        {
            // In an RTL system layout without bidi text, the right button aligns left
            int align = 2;
            if( pControl instanceof Button ){
                final HWrite pWriteActivity = (HWrite)( ( (Button) pControl ).getContext() );
                final FormatStatus formatStatus = pWriteActivity.getWriteStatusManager().getFormatStatus();
                final boolean isBidi = formatStatus.bidi != 0;

                final int message = LayoutDirectionUtil.getCurrentSystemLayoutDirection();
                if( ( ! isBidi && message == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL ) ){
                    align = 0;
                }
            }

            return WS_ShapeTextboxActor.setAlignment(align);
        }


        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsAlignmentRightActor
    
    /**
     * Alignment Both (Align Text)
     *
     */
    public class WsAlignmentBothActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        /**
         * Sends 3 without checking layout direction.
         */
        public boolean run(IControl pControl)
        {
            return WS_ShapeTextboxActor.setAlignment(3);
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsAlignmentBothActor
    
    /**
     * Alignment Distribute (Align Text)
     *
     */
    public class WsAlignmentDistributionActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        /**
         * Sends 5 without checking layout direction.
         */
        public boolean run(IControl pControl)
        {
            return WS_ShapeTextboxActor.setAlignment(5);
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsAlignmentDistributionActor
    
    /**
     * Image Effect - Grayscale, Black/White, Sepia
     *
     */
    public class ImageDefaultEffectActor implements IActor
    {
        public final static String strGrayscale    = "{IDC_WS_Grayscale}";
        public final static String strBlackwhite   = "{IDC_WS_BlackWhite}";
        public final static String strSepia        = "{IDC_WS_Sepia}";

        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        /**
         * A click that leaves the button unchecked re-checks it and returns true without applying
         * anything. Otherwise the button's view id is compared with the ids that the string
         * manager resolves for the grayscale, black and white, and sepia strings. A button that
         * matches none of them changes nothing, and the method still returns true.
         */
        public boolean run(IControl pControl)
        {
            Button pButton = (Button)pControl;
            HWrite pActivity = (HWrite)pButton.getContext();
            
            // prevent de-selection
            if( !pButton.getChecked() ) {
                pButton.setChecked(true);
                return true;
            }
            
            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
               
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();
            
            final StringManager strMgr = FrameEngine.getInstance().getStringManager();
            final int id0 = pButton.getViewId();
            final int id1 = strMgr.getIdByString(pActivity, strGrayscale);
            final int id2 = strMgr.getIdByString(pActivity, strBlackwhite);
            final int id3 = strMgr.getIdByString(pActivity, strSepia);
            
            if( id0 == id1 )
            {
                pWriteInterface.changeImageEffectsGrayscale(docType, docId);
            }
            else if( id0 == id2 )
            {
                pWriteInterface.changeImageEffectsBiLevelDefault(docType, docId);
            }
            else if( id0 == id3 )
            {
                pWriteInterface.changeImageEffectsSepia(docType, docId);
            }
            
            
            return true;
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of ImageDefaultEffectActor
    
    /**
     * Image Effect - Duotone owner draw list actor.
     * 
     */
    public class RecolorDuotoneOwnerDrawListActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        /**
         * pControl must be a List whose view context is an HWrite. The selected index is recorded
         * among the list's recent entries before the duotone preset with that index is applied.
         */
        public boolean run(IControl pControl)
        {
            final HWrite pActivity = (HWrite)pControl.getViewContext();
            
            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
               
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();
            
            final com.lordedor.androidpc.common.control.widget.List pColorSelector = (com.lordedor.androidpc.common.control.widget.List) pControl;
            
            final int duotoneIndex = pColorSelector.getSelectedIndex();
            
            pColorSelector.addRecent(duotoneIndex);
            pWriteInterface.changeImageEffectsDuotoneByIndex(docType, docId, duotoneIndex);
            
            return true;
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of RecolorDuotoneOwnerDrawListActor
    
    /**
     * Image Effect - reset
     * 
     *
     */
    public class WsNoImageEffectActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        /**
         * Removes the image effects of the selected picture; pControl's view context must be an
         * HWrite.
         */
        public boolean run(IControl pControl)
        {
            final HWrite pActivity = (HWrite)pControl.getViewContext();
            
            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
               
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();
            
            pWriteInterface.clearImageEffects(docType, docId);
            
            return true;
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsNoImageEffectActor
    
    /**
     * Brightness/Contrast Control
     * 
     */
    public class ImageEffectActor implements IActor
    {
        public final static String strBrightness   = "{IDC_WS_Brightness}";
        public final static String strContrast     = "{IDC_WS_Contrast}";
        
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        /**
         * Sends the brightness and contrast spins together, each truncated to an int, so changing
         * either spin also resends the other's current value. Returns false only when there is no
         * frame activity.
         */
        public boolean run(IControl pControl)
        {
            final HWrite pActivity = (HWrite)FrameEngine.getInstance().getFrameActivity();
            
            if( pActivity == null ){
                return false;
            }
            
            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
                    
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();
                        
            final Spin brightnessSpin = (Spin)WSActorUtil.getControlById(strBrightness);
            final Spin contrastSpin = (Spin)WSActorUtil.getControlById(strContrast);
            
            pWriteInterface.changeImageEffectsLuminance(docType, docId, (int)brightnessSpin.getCur(), (int)contrastSpin.getCur());
            
            return true;
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of ImageEffectActor

    /**
     * Contrast combo
     *
     */
    public class WsPictureContrastComboActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        /**
         * Maps combo entries 0 to 5 onto contrast 5, 10, 20, 30, 40 and 50, and any other index to
         * 0, while keeping the brightness already on the picture. Returns false after applying.
         */
        public boolean run(IControl pControl)
        {
            final ListCombo pCombo = (ListCombo)pControl;
            final HWrite pActivity = (HWrite)pCombo.getContext();

            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();

            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();

            int contrast;
            switch( pCombo.getSelectedIndex() )
            {
                case 0: contrast = 5; break;
                case 1: contrast = 10; break;
                case 2: contrast = 20; break;
                case 3: contrast = 30; break;
                case 4: contrast = 40; break;
                case 5: contrast = 50; break;
                default: contrast = 0; break;
            }

            // getBrightness is multiplied by 100 and truncated, so 0.257 becomes 25, and that
            // value is sent with the new contrast.
            pWriteInterface.changeImageEffectsLuminance(docType, docId, (int)(pWriteInterface.getBrightness(docId) * 100), contrast);
            return false;
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsPictureContrastComboActor

    /**
     * Brightness combo
     *
     */
    public class WsPictureBrightnessComboActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        /**
         * Uses the same table as the contrast combo, applied to brightness; the current contrast
         * is read back, multiplied by 100 and truncated.
         */
        public boolean run(IControl pControl)
        {
            final ListCombo pCombo = (ListCombo)pControl;
            final HWrite pActivity = (HWrite)pCombo.getContext();

            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();

            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();

            int brightness;
            switch( pCombo.getSelectedIndex() )
            {
                case 0: brightness = 5; break;
                case 1: brightness = 10; break;
                case 2: brightness = 20; break;
                case 3: brightness = 30; break;
                case 4: brightness = 40; break;
                case 5: brightness = 50; break;
                default: brightness = 0; break;
            }

            pWriteInterface.changeImageEffectsLuminance(docType, docId, brightness, (int)(pWriteInterface.getContrast(docId) * 100));
            return false;
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsPictureBrightnessComboActor

    /**
     * Transformation - Size, Rotation, Position, Lock aspect ratio
     *
     */
    public class TransformationActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        /**
         * Routes the size, rotation, position and lock-ratio controls. The lock check sends the
         * lock flag and refreshes without touching geometry. A width or height spin under a locked
         * ratio first rewrites the other spin. Every other path ends in setTransformation, except
         * when there is no active shape.
         */
        public boolean run(IControl pControl)
        {
            final IView pLockRatioView = WSActorUtil.getControlById(WS_ShapeAlignSizeActor.strLockRatio);
            // Identity check against the lock-ratio control. This path returns true right after
            // sending the lock flag and calling updateView(4).
            if( pControl == pLockRatioView )
            {
                final Check pCheck = (Check)pControl;
                final AbstractWriteActivity pActivity = (AbstractWriteActivity)pCheck.getViewContext();
                final WriteInterface pWriteInterface = pActivity.getWriteInterface();
                final boolean bLock = pCheck.getControlChecked() == 1;
                pWriteInterface.changeShapeLockAspectRatio(pActivity.getDocType(), pActivity.getDocId(), bLock);
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView( 4 );
                return true;
            }

            if( pControl instanceof Spin )
            {
                final Spin pSpin = (Spin)pControl;
                final Spin pWidth = (Spin)WSActorUtil.getControlById(WS_ShapeAlignSizeActor.strWidth);
                final Spin pHeight = (Spin)WSActorUtil.getControlById(WS_ShapeAlignSizeActor.strHeight);
                final int nLockChecked = ((Check)WSActorUtil.getControlById(WS_ShapeAlignSizeActor.strLockRatio)).getControlChecked();

                final int nWidthId = pWidth.getId();
                final int nHeightId = pHeight.getId();
                final int nViewId = pSpin.getViewId();

                // Keep the aspect ratio by updating the other size control
                if( (nViewId == nWidthId || nViewId == nHeightId) && nLockChecked == 1 )
                {
                    final HWrite pActivity = (HWrite)FrameEngine.getInstance().getFrameActivity();
                    final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
                    final int docId = pActivity.getDocId();
                    final WriteEditorView pWriteView = (WriteEditorView)((AbstractWriteActivity)FrameEngine.getInstance().getFrameActivity()).getWriteView();

                    final ShapeInfo activeShapeInfo = pWriteInterface.getActiveShapeInfo(docId);
                    // Without an active shape the method returns false before setTransformation
                    // runs.
                    if( activeShapeInfo == null )
                    {
                        return false;
                    }

                    // Width to height ratio of the active shape's stored bounds. A 0 by 0 shape
                    // gives 0/0, which is NaN, and falls back to 1.
                    float fRatio = activeShapeInfo.mW / activeShapeInfo.mH;
                    if( Float.isNaN(fRatio) )
                    {
                        fRatio = 1.0f;
                    }

                    final float fScaleX = pWriteView.getScaleX();
                    if( pSpin.getViewId() == nWidthId )
                    {
                        // The view's horizontal scale multiplies both directions. For a 200 by 100
                        // shape (ratio 2) at scale 1, a width of 50 sets the height to 25, and a
                        // height of 30 sets the width to 60.
                        pHeight.setCur( pWidth.getCur() * fScaleX / fRatio );
                        pHeight.invalidate();
                    }
                    else
                    {
                        pWidth.setCur( pHeight.getCur() * fScaleX * fRatio );
                        pWidth.invalidate();
                    }
                }
            }

            // Reached by unlocked spins, by locked spins after the partner spin was rewritten, and
            // by non-Spin controls; setTransformation then matches pControl against each spin.
            return WS_ShapeAlignSizeActor.setTransformation(pControl);
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of TransformationActor

    /**
     * Effect - Soft edge size
     *
     */
    public class SoftEdgeCommandActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        /**
         * Delegates to WS_ShapeSoftEdgeActor.execute, which reads the size spin itself, so
         * pControl is not used.
         */
        public boolean run(IControl pControl)
        {
            return WS_ShapeSoftEdgeActor.execute();
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of SoftEdgeCommandActor

    /**
     * Effect - Bevel combo
     *
     */
    public class WsEffectBevelComboActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        /**
         * Applies a bevel preset from a list or a combo. Entry 0 removes the bevel, and any other
         * entry is reduced by one and mapped through convertBevelIndex. run returns false even
         * after applying, while preview returns true.
         */
        public boolean run(IControl pControl)
        {
            // The view context is read first and replaced by the control's own context for lists
            // and combos. Any other control type keeps the view context and uses entry 0, which
            // clears the bevel.
            HWrite pActivity = (HWrite)pControl.getViewContext();
            int selectedIndex;
            if( pControl instanceof ListCombo )
            {
                final ListCombo pCombo = (ListCombo)pControl;
                selectedIndex = pCombo.getSelectedIndex();
                pActivity = (HWrite)pCombo.getContext();
            }
            else if( pControl instanceof com.lordedor.androidpc.common.control.widget.List )
            {
                final com.lordedor.androidpc.common.control.widget.List pList = (com.lordedor.androidpc.common.control.widget.List)pControl;
                selectedIndex = pList.getSelectedIndex();
                pActivity = (HWrite)pList.getContext();
            }
            else
            {
                selectedIndex = 0;
            }

            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();

            if( selectedIndex == 0 )
            {
                pWriteInterface.clearShapeBevel(docType, docId);
            }
            else
            {
                selectedIndex--;
                pWriteInterface.changeShapeTopBevelByIndex(docType, docId, convertBevelIndex(selectedIndex));
            }
            return false;
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            final com.lordedor.androidpc.common.control.widget.List pList = (com.lordedor.androidpc.common.control.widget.List)WSActorUtil.getControlById("{IDC_WS_EffectBevelCombo}");
            // The hovered entry arrives as LParam and is handled like a combo index: 0 clears, and
            // other values are mapped after subtracting 1.
            final int index = (int)pPreviewData.getLParam();
            final HWrite pActivity = (HWrite)pList.getContext();

            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();

            if( index == 0 )
            {
                pWriteInterface.clearShapeBevel(docType, docId);
            }
            else
            {
                pWriteInterface.changeShapeTopBevelByIndex(docType, docId, convertBevelIndex(index - 1));
            }
            return true;
        }

        // list index -> native bevel index
        private int convertBevelIndex(int index)
        {
            // Example: combo entry 3 arrives here as 2 and maps to native 4. No entry maps to
            // native 3, and indexes outside 0 to 4 give 0.
            int bevelIndex;
            switch( index )
            {
                case 0: bevelIndex = 1; break;
                case 1: bevelIndex = 2; break;
                case 2: bevelIndex = 4; break;
                case 3: bevelIndex = 5; break;
                case 4: bevelIndex = 6; break;
                default: bevelIndex = 0; break;
            }
            return bevelIndex;
        }
    } // End of WsEffectBevelComboActor

    /**
     * Effect - Soft edge combo
     *
     */
    public class WsEffectSoftEdgeComboActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        /**
         * Entry 0 clears the soft edge and entry n applies preset n - 1. preview does the same for
         * the LParam index on the combo found by id.
         */
        public boolean run(IControl pControl)
        {
            final ListCombo pCombo = (ListCombo)pControl;
            int selectedIndex = pCombo.getSelectedIndex();
            final HWrite pActivity = (HWrite)pCombo.getContext();

            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();

            if( selectedIndex == 0 )
            {
                pWriteInterface.clearShapeSoftEdge(docType, docId);
            }
            else
            {
                selectedIndex--;
                pWriteInterface.changeShapeSoftEdgeByIndex(docType, docId, selectedIndex);
            }
            return false;
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            final ListCombo pCombo = (ListCombo)WSActorUtil.getControlById("{IDC_WS_EffectSoftEdgeCombo}");
            final int index = (int)pPreviewData.getLParam();
            final HWrite pActivity = (HWrite)pCombo.getContext();

            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();

            if( index == 0 )
            {
                pWriteInterface.clearShapeSoftEdge(docType, docId);
            }
            else
            {
                pWriteInterface.changeShapeSoftEdgeByIndex(docType, docId, index - 1);
            }
            return true;
        }
    } // End of WsEffectSoftEdgeComboActor

    /**
     * Passes the changed control to the glow execute, so a first glow takes only that control's
     * value over the defaults.
     */
    public class WsNeonCommandActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            return WS_ShapeNeonActor.execute(pControl);
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsNeonCommandActor

    /**
     * Same delegation as WsNeonCommandActor, for the glow alpha spin; execute matches the spin by
     * identity.
     */
    public class WsNeonAlphaSpinActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            return WS_ShapeNeonActor.execute(pControl);
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsNeonAlphaSpinActor

    /**
     * run copies the list color into the glow color button, which is what execute reads. preview
     * copies the hovered LParam color and executes with a null control, so the current spin values
     * are used instead of defaults.
     */
    public class NeonColorListActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            final ColorPickerCtrl pColorList = (ColorPickerCtrl)pControl;
            ((ColorButton)WSActorUtil.getControlById(WS_ShapeNeonActor.strColor)).setColor(pColorList.getColor());
            return WS_ShapeNeonActor.execute(pControl);
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            ((ColorButton)WSActorUtil.getControlById(WS_ShapeNeonActor.strColor)).setColor((int)pPreviewData.getLParam());
            return WS_ShapeNeonActor.execute(null);
        }
    } // End of NeonColorListActor

    /**
     * Entry 0 clears the glow and entry n applies glow preset n - 1, both in run and in preview.
     */
    public class WsEffectNeonComboActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            final ListCombo pCombo = (ListCombo)pControl;
            int selectedIndex = pCombo.getSelectedIndex();
            final HWrite pActivity = (HWrite)pCombo.getContext();

            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();

            if( selectedIndex == 0 )
            {
                pWriteInterface.clearShapeGlow(docType, docId);
            }
            else
            {
                selectedIndex--;
                pWriteInterface.changeShapeGlowByIndex(docType, docId, selectedIndex);
            }
            return false;
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            final ListCombo pCombo = (ListCombo)WSActorUtil.getControlById("{IDC_WS_EffectNeonCombo}");
            final int index = (int)pPreviewData.getLParam();
            final HWrite pActivity = (HWrite)pCombo.getContext();

            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();

            if( index == 0 )
            {
                pWriteInterface.clearShapeGlow(docType, docId);
            }
            else
            {
                pWriteInterface.changeShapeGlowByIndex(docType, docId, index - 1);
            }
            return true;
        }
    } // End of WsEffectNeonComboActor

    /**
     * Delegates to WS_ShapeReflectionActor.execute, which reads both spins and the stored end
     * alpha itself.
     */
    public class ReflectionCommandActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            return WS_ShapeReflectionActor.execute();
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of ReflectionCommandActor

    /**
     * Entry 0 clears the reflection and entry n applies reflection preset n - 1, both in run and
     * in preview.
     */
    public class WsEffectReflectionComboActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            final ListCombo pCombo = (ListCombo)pControl;
            int selectedIndex = pCombo.getSelectedIndex();
            final HWrite pActivity = (HWrite)pCombo.getContext();

            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();

            if( selectedIndex == 0 )
            {
                pWriteInterface.clearShapeReflection(docType, docId);
            }
            else
            {
                selectedIndex--;
                pWriteInterface.changeShapeReflectionByIndex(docType, docId, selectedIndex);
            }
            return false;
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            final ListCombo pCombo = (ListCombo)WSActorUtil.getControlById("{IDC_WS_EffectReflectionCombo}");
            final int index = (int)pPreviewData.getLParam();
            final HWrite pActivity = (HWrite)pCombo.getContext();

            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();

            if( index == 0 )
            {
                pWriteInterface.clearShapeReflection(docType, docId);
            }
            else
            {
                pWriteInterface.changeShapeReflectionByIndex(docType, docId, index - 1);
            }
            return true;
        }
    } // End of WsEffectReflectionComboActor

    /**
     * Passes the changed control, so a first shadow takes only that control's value over the
     * defaults.
     */
    public class ShadowCommandActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            return WS_ShapeShadowActor.execute(pControl);
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of ShadowCommandActor

    /**
     * Copies the chosen color into the shadow color button, which execute reads while a shadow
     * exists; without a shadow, execute forces black. preview does the same with the LParam color
     * and a null control.
     */
    public class ShadowColorListActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            final ColorPickerCtrl pColorList = (ColorPickerCtrl)pControl;
            ((ColorButton)WSActorUtil.getControlById(WS_ShapeShadowActor.strColor)).setColor(pColorList.getColor());
            return WS_ShapeShadowActor.execute(pControl);
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            ((ColorButton)WSActorUtil.getControlById(WS_ShapeShadowActor.strColor)).setColor((int)pPreviewData.getLParam());
            return WS_ShapeShadowActor.execute(null);
        }
    } // End of ShadowColorListActor

    /**
     * Entry 0 removes both outer and inner shadows. Other entries remove the inner shadow and then
     * apply outer preset n - 1, both in run and in preview.
     */
    public class WsEffectShadowComboActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            final ListCombo pCombo = (ListCombo)pControl;
            int selectedIndex = pCombo.getSelectedIndex();
            final HWrite pActivity = (HWrite)pCombo.getContext();

            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();

            if( selectedIndex == 0 )
            {
                pWriteInterface.clearShapeOuterShadow(docType, docId);
                pWriteInterface.clearShapeInnerShadow(docType, docId);
            }
            else
            {
                pWriteInterface.clearShapeInnerShadow(docType, docId);
                selectedIndex--;
                pWriteInterface.changeShapeOuterShadowByIndex(docType, docId, selectedIndex);
            }
            return false;
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            final ListCombo pCombo = (ListCombo)WSActorUtil.getControlById("{IDC_WS_EffectShadowCombo}");
            final int index = (int)pPreviewData.getLParam();
            final HWrite pActivity = (HWrite)pCombo.getContext();

            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();

            if( index == 0 )
            {
                pWriteInterface.clearShapeOuterShadow(docType, docId);
                pWriteInterface.clearShapeInnerShadow(docType, docId);
            }
            else
            {
                pWriteInterface.clearShapeInnerShadow(docType, docId);
                pWriteInterface.changeShapeOuterShadowByIndex(docType, docId, index - 1);
            }
            return true;
        }
    } // End of WsEffectShadowComboActor

    /**
     * Effect - Quick effect buttons
     *
     */
    public class WsShapeEffectButtonActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        /**
         * Each head button maps to a fixed change. Heads 1 to 3 clear the inner shadow and apply
         * outer presets 0 to 2; heads 4 and 5 apply glow presets 0 and 2; head 0 clears the outer
         * and inner shadow, reflection, glow, soft edge and bevel. An unmatched button changes
         * nothing, but the updater still runs.
         */
        public boolean run(IControl pControl)
        {
            final Button pButton = (Button)pControl;
            final StringManager strMgr = FrameEngine.getInstance().getStringManager();
            final HWrite pActivity = (HWrite)pControl.getViewContext();

            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();

            // Ids are resolved through the string manager in each comparison, so an unmatched
            // button causes six lookups.
            if( pButton.getId() == strMgr.getIdByString(pActivity, "{IDC_LIST_CONTROL_HEAD_1}") )
            {
                pWriteInterface.clearShapeInnerShadow(docType, docId);
                pWriteInterface.changeShapeOuterShadowByIndex(docType, docId, 0);
            }
            else if( pButton.getId() == strMgr.getIdByString(pActivity, "{IDC_LIST_CONTROL_HEAD_2}") )
            {
                pWriteInterface.clearShapeInnerShadow(docType, docId);
                pWriteInterface.changeShapeOuterShadowByIndex(docType, docId, 1);
            }
            else if( pButton.getId() == strMgr.getIdByString(pActivity, "{IDC_LIST_CONTROL_HEAD_3}") )
            {
                pWriteInterface.clearShapeInnerShadow(docType, docId);
                pWriteInterface.changeShapeOuterShadowByIndex(docType, docId, 2);
            }
            else if( pButton.getId() == strMgr.getIdByString(pActivity, "{IDC_LIST_CONTROL_HEAD_4}") )
            {
                pWriteInterface.changeShapeGlowByIndex(docType, docId, 0);
            }
            else if( pButton.getId() == strMgr.getIdByString(pActivity, "{IDC_LIST_CONTROL_HEAD_5}") )
            {
                pWriteInterface.changeShapeGlowByIndex(docType, docId, 2);
            }
            else if( pButton.getId() == strMgr.getIdByString(pActivity, "{IDC_LIST_CONTROL_HEAD_0}") )
            {
                pWriteInterface.clearShapeOuterShadow(docType, docId);
                pWriteInterface.clearShapeInnerShadow(docType, docId);
                pWriteInterface.clearShapeReflection(docType, docId);
                pWriteInterface.clearShapeGlow(docType, docId);
                pWriteInterface.clearShapeSoftEdge(docType, docId);
                pWriteInterface.clearShapeBevel(docType, docId);
            }

            // Refreshes the button through its own updater when it has one.
            final IUpdater pUpdater = pButton.getUpdater();
            if( pUpdater != null )
            {
                pUpdater.updateView(pButton, 0);
            }
            return false;
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsShapeEffectButtonActor

    /**
     * Routes the end arrow size list to setEndArrow and names the size id, so the new selection
     * comes from this control.
     */
    public class EndArrowSizeStyleListActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            return WS_ShapeLineActor.setEndArrow(pControl, WS_ShapeLineActor.strEndArrowSize);
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of EndArrowSizeStyleListActor

    /**
     * Routes the end arrow style list to setEndArrow and names the style id.
     */
    public class EndArrowStyleListActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            return WS_ShapeLineActor.setEndArrow(pControl, WS_ShapeLineActor.strEndArrowStyle);
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of EndArrowStyleListActor

    /**
     * Routes the begin arrow size list to setBeginArrow and names the size id.
     */
    public class BeginArrowSizeStyleListActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            return WS_ShapeLineActor.setBeginArrow(pControl, WS_ShapeLineActor.strBeginArrowSize);
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of BeginArrowSizeStyleListActor

    /**
     * Routes the begin arrow style list to setBeginArrow and names the style id.
     */
    public class BeginArrowStyleListActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            return WS_ShapeLineActor.setBeginArrow(pControl, WS_ShapeLineActor.strBeginArrowStyle);
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of BeginArrowStyleListActor

    /**
     * Each of the three entry points returns false without acting.
     */
    public class JoinTypeListActor implements IActor
    {
        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }

        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            return false;
        }
    } // End of JoinTypeListActor

    /**
     * Each of the three entry points returns false without acting.
     */
    public class CompoundTypeListActor implements IActor
    {
        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }

        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            return false;
        }
    } // End of CompoundTypeListActor

    /**
     * Checks position 1 of arrPenJoin, the PenJoin3 button, and then resends dash, cap and join
     * through setStyle().
     */
    public class WsPenJoin3Actor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            WSActorUtil.checkButton(WS_ShapeLineActor.arrPenJoin, 1);
            return WS_ShapeLineActor.setStyle();
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsPenJoin3Actor

    /**
     * Checks position 0 of arrPenJoin, the PenJoin2 button, and then resends the style.
     */
    public class WsPenJoin2Actor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            WSActorUtil.checkButton(WS_ShapeLineActor.arrPenJoin, 0);
            return WS_ShapeLineActor.setStyle();
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsPenJoin2Actor

    /**
     * Checks position 2 of arrPenJoin, the PenJoin1 button, and then resends the style.
     */
    public class WsPenJoin1Actor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            WSActorUtil.checkButton(WS_ShapeLineActor.arrPenJoin, 2);
            return WS_ShapeLineActor.setStyle();
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsPenJoin1Actor

    /**
     * Checks position 1 of arrPenCap, the PenCap3 button, and then resends the style.
     */
    public class WsPenCap3Actor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            WSActorUtil.checkButton(WS_ShapeLineActor.arrPenCap, 1);
            return WS_ShapeLineActor.setStyle();
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsPenCap3Actor

    /**
     * Checks position 0 of arrPenCap, the PenCap2 button, and then resends the style.
     */
    public class WsPenCap2Actor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            WSActorUtil.checkButton(WS_ShapeLineActor.arrPenCap, 0);
            return WS_ShapeLineActor.setStyle();
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsPenCap2Actor

    /**
     * Checks position 2 of arrPenCap, the PenCap1 button, and then resends the style.
     */
    public class WsPenCap1Actor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            WSActorUtil.checkButton(WS_ShapeLineActor.arrPenCap, 2);
            return WS_ShapeLineActor.setStyle();
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsPenCap1Actor

    /**
     * run sends the list's current selection. preview sends the hovered LParam index, where -1
     * means the dash style already on the shape.
     */
    public class PenDashStyleListActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            return WS_ShapeLineActor.setStyle();
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return WS_ShapeLineActor.setStyle((int)pPreviewData.getLParam());
        }
    } // End of PenDashStyleListActor

    /**
     * Delegates to setWidth, which reads the width spin itself.
     */
    public class PenWidthSpinActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            return WS_ShapeLineActor.setWidth();
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of PenWidthSpinActor

    /**
     * Resends the outline color with the current alpha slider value through setColor.
     */
    public class WsOutlineSolidAlphaActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            return WS_ShapeLineActor.setColor();
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsOutlineSolidAlphaActor

    /**
     * Both run and preview call setColor, which reads the picker's current color; preview returns
     * setColor's result.
     */
    public class OutlineColorListActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            return WS_ShapeLineActor.setColor();
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return WS_ShapeLineActor.setColor();
        }
    } // End of OutlineColorListActor

    /**
     * Sets the check to 1 and removes the outline of the selection; returns false after the
     * change.
     */
    public class WsObjectNoOutlineActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            final Check pCheck = (Check)pControl;
            final HWrite pActivity = (HWrite)pCheck.getViewContext();
            pCheck.setControlChecked( 1 );
            ((WriteInterface)NativeInterface.getInstance()).clearShapeLine(pActivity.getDocType(), pActivity.getDocId());
            return false;
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsObjectNoOutlineActor

    /**
     * Applies the angle spin directly as a linear outline gradient, then calls execute with
     * ANGLE_ACTOR. execute proceeds only when the control is a List; otherwise it returns false,
     * and run returns that value.
     */
    public class WsOutlineGradientAngleActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            final AbstractWriteActivity pActivity = (AbstractWriteActivity)FrameEngine.getInstance().getFrameActivity();
            if( pActivity == null ){
                return false;
            }

            final Spin lineAngleSpin = (Spin)WSActorUtil.getControlById(WS_ShapeLineGradientBrushActor.strLineAngle);
            ((WriteInterface)NativeInterface.getInstance()).changeShapeLineLinearGradient(pActivity.getDocType(), pActivity.getDocId(), (int)lineAngleSpin.getCur(), false);
            return WS_ShapeLineGradientBrushActor.execute(pControl, WS_ShapeLineGradientBrushActor.ANGLE_ACTOR);
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsOutlineGradientAngleActor

    /**
     * If the outline has no gradient of any kind, preset stops 0 are applied first. The pressed
     * button then selects a rectangular direction: buttons 1 to 5 send indexes 0, 1, 3, 4 and 2
     * with type 2. Button ids are resolved through the selected workspace item on each click.
     */
    public class WsOutlineGradientRectangularDirectionActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            final Button pButton = (Button)pControl;
            final HWrite pActivity = (HWrite)pButton.getContext();

            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();

            final int linearIndex = pWriteInterface.getGradientIndex(docId, 0, true);
            final int radialIndex = pWriteInterface.getGradientIndex(docId, 1, true);
            final int rectIndex = pWriteInterface.getGradientIndex(docId, 2, true);
            final boolean isGradient = (linearIndex != -1) || (radialIndex != -1) || (rectIndex != -1);
            if( isGradient == false )
            {
                pWriteInterface.changeShapeLineGradientStopsByIndex(docType, docId, 0);
            }

            final FrameEngine pEngine = FrameEngine.getInstance();
            final WorkspaceItem wsItem = pEngine.getFrame().getWorkspace().getSelectItem();
            final StringManager strMgr = pEngine.getStringManager();

            // findById is followed by getViewId, so each of these ids must exist in the selected
            // workspace item.
            final int id1 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_OutlineGradientRectangularDirection1}")).getViewId();
            final int id2 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_OutlineGradientRectangularDirection2}")).getViewId();
            final int id3 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_OutlineGradientRectangularDirection3}")).getViewId();
            final int id4 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_OutlineGradientRectangularDirection4}")).getViewId();
            final int id5 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_OutlineGradientRectangularDirection5}")).getViewId();
            final int currentId = pButton.getViewId();

            if( currentId == id1 )
            {
                pWriteInterface.changeShapeLineGradientByIndex(docType, docId, 2, 0);
            }
            else if( currentId == id2 )
            {
                pWriteInterface.changeShapeLineGradientByIndex(docType, docId, 2, 1);
            }
            else if( currentId == id3 )
            {
                pWriteInterface.changeShapeLineGradientByIndex(docType, docId, 2, 3);
            }
            else if( currentId == id4 )
            {
                pWriteInterface.changeShapeLineGradientByIndex(docType, docId, 2, 4);
            }
            else if( currentId == id5 )
            {
                pWriteInterface.changeShapeLineGradientByIndex(docType, docId, 2, 2);
            }
            return false;
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsOutlineGradientRectangularDirectionActor

    /**
     * Same flow as the rectangular actor with type 1: buttons 1 to 5 send indexes 0, 1, 3, 4 and 2
     * after preset stops 0 are applied to an outline without a gradient.
     */
    public class WsOutlineGradientRadialDirectionActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            final Button pButton = (Button)pControl;
            final HWrite pActivity = (HWrite)pButton.getContext();

            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();

            final int linearIndex = pWriteInterface.getGradientIndex(docId, 0, true);
            final int radialIndex = pWriteInterface.getGradientIndex(docId, 1, true);
            final int rectIndex = pWriteInterface.getGradientIndex(docId, 2, true);
            final boolean isGradient = (linearIndex != -1) || (radialIndex != -1) || (rectIndex != -1);
            if( isGradient == false )
            {
                pWriteInterface.changeShapeLineGradientStopsByIndex(docType, docId, 0);
            }

            final FrameEngine pEngine = FrameEngine.getInstance();
            final WorkspaceItem wsItem = pEngine.getFrame().getWorkspace().getSelectItem();
            final StringManager strMgr = pEngine.getStringManager();

            final int id1 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_OutlineGradientRadialDirection1}")).getViewId();
            final int id2 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_OutlineGradientRadialDirection2}")).getViewId();
            final int id3 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_OutlineGradientRadialDirection3}")).getViewId();
            final int id4 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_OutlineGradientRadialDirection4}")).getViewId();
            final int id5 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_OutlineGradientRadialDirection5}")).getViewId();
            final int currentId = pButton.getViewId();

            if( currentId == id1 )
            {
                pWriteInterface.changeShapeLineGradientByIndex(docType, docId, 1, 0);
            }
            else if( currentId == id2 )
            {
                pWriteInterface.changeShapeLineGradientByIndex(docType, docId, 1, 1);
            }
            else if( currentId == id3 )
            {
                pWriteInterface.changeShapeLineGradientByIndex(docType, docId, 1, 3);
            }
            else if( currentId == id4 )
            {
                pWriteInterface.changeShapeLineGradientByIndex(docType, docId, 1, 4);
            }
            else if( currentId == id5 )
            {
                pWriteInterface.changeShapeLineGradientByIndex(docType, docId, 1, 2);
            }
            return false;
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsOutlineGradientRadialDirectionActor

    /**
     * Same flow with type 0 and eight buttons: buttons 1 to 8 send indexes 0, 1, 3, 4, 2, 5, 6 and
     * 7.
     */
    public class WsOutlineGradientLinearDirectionActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            final Button pButton = (Button)pControl;
            final HWrite pActivity = (HWrite)pButton.getContext();

            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();

            final int linearIndex = pWriteInterface.getGradientIndex(docId, 0, true);
            final int radialIndex = pWriteInterface.getGradientIndex(docId, 1, true);
            final int rectIndex = pWriteInterface.getGradientIndex(docId, 2, true);
            final boolean isGradient = (linearIndex != -1) || (radialIndex != -1) || (rectIndex != -1);
            if( isGradient == false )
            {
                pWriteInterface.changeShapeLineGradientStopsByIndex(docType, docId, 0);
            }

            final FrameEngine pEngine = FrameEngine.getInstance();
            final WorkspaceItem wsItem = pEngine.getFrame().getWorkspace().getSelectItem();
            final StringManager strMgr = pEngine.getStringManager();

            final int id1 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_OutlineGradientLinearDirection1}")).getViewId();
            final int id2 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_OutlineGradientLinearDirection2}")).getViewId();
            final int id3 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_OutlineGradientLinearDirection3}")).getViewId();
            final int id4 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_OutlineGradientLinearDirection4}")).getViewId();
            final int id5 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_OutlineGradientLinearDirection5}")).getViewId();
            final int id6 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_OutlineGradientLinearDirection6}")).getViewId();
            final int id7 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_OutlineGradientLinearDirection7}")).getViewId();
            final int id8 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_OutlineGradientLinearDirection8}")).getViewId();
            final int currentId = pButton.getViewId();

            if( currentId == id1 )
            {
                pWriteInterface.changeShapeLineGradientByIndex(docType, docId, 0, 0);
            }
            else if( currentId == id2 )
            {
                pWriteInterface.changeShapeLineGradientByIndex(docType, docId, 0, 1);
            }
            else if( currentId == id3 )
            {
                pWriteInterface.changeShapeLineGradientByIndex(docType, docId, 0, 3);
            }
            else if( currentId == id4 )
            {
                pWriteInterface.changeShapeLineGradientByIndex(docType, docId, 0, 4);
            }
            else if( currentId == id5 )
            {
                pWriteInterface.changeShapeLineGradientByIndex(docType, docId, 0, 2);
            }
            else if( currentId == id6 )
            {
                pWriteInterface.changeShapeLineGradientByIndex(docType, docId, 0, 5);
            }
            else if( currentId == id7 )
            {
                pWriteInterface.changeShapeLineGradientByIndex(docType, docId, 0, 6);
            }
            else if( currentId == id8 )
            {
                pWriteInterface.changeShapeLineGradientByIndex(docType, docId, 0, 7);
            }
            return false;
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsOutlineGradientLinearDirectionActor

    /**
     * run goes through execute's preset branch. preview applies only the stops of the hovered
     * preset, and only when the list's context is an HWrite.
     */
    public class WsOutlineGradientPresetListActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            return WS_ShapeLineGradientBrushActor.execute(pControl, WS_ShapeLineGradientBrushActor.PRESET_ACTOR);
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            final Context pContext = ((com.lordedor.androidpc.common.control.widget.List)pPreviewData.getControl()).getContext();
            if( pContext instanceof HWrite )
            {
                final HWrite pActivity = (HWrite)pContext;
                final int lParam = (int)pPreviewData.getLParam();
                // A negative LParam, for example -1, is clamped to preset 0.
                final int index = lParam < 0 ? 0 : lParam;
                pActivity.getWriteInterface().changeShapeLineGradientStopsByIndex(pActivity.getDocType(), pActivity.getDocId(), index);
                return true;
            }
            return false;
        }
    } // End of WsOutlineGradientPresetListActor

    /**
     * Acts only on preview, where hovering applies the stops of the hovered preset with a negative
     * index clamped to 0; run does nothing.
     */
    public class WsOutlineGradientPresetComboActor implements IActor
    {
        public boolean preview( LivePreviewData pPreviewData )
        {
            final Context pContext = ((ListCombo)pPreviewData.getControl()).getContext();
            if( pContext instanceof HWrite )
            {
                final HWrite pActivity = (HWrite)pContext;
                final int lParam = (int)pPreviewData.getLParam();
                final int index = lParam < 0 ? 0 : lParam;
                pActivity.getWriteInterface().changeShapeLineGradientStopsByIndex(pActivity.getDocType(), pActivity.getDocId(), index);
                return true;
            }
            return false;
        }

        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            return false;
        }
    } // End of WsOutlineGradientPresetComboActor

    /**
     * Applies the spin angle as a linear fill gradient and returns the result of execute's
     * ANGLE_ACTOR branch, which reads the same control as a Spin.
     */
    public class WsGradientAngleActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            final AbstractWriteActivity pActivity = (AbstractWriteActivity)FrameEngine.getInstance().getFrameActivity();
            if( pActivity == null ){
                return false;
            }

            ((WriteInterface)NativeInterface.getInstance()).changeShapeFillLinearGradient(pActivity.getDocType(), pActivity.getDocId(), (int)((Spin)pControl).getCur(), false);
            return WS_ShapeGradientBrushActor.execute(WS_ShapeGradientBrushActor.ANGLE_ACTOR, pControl);
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsGradientAngleActor

    /**
     * Fill counterpart of the outline direction actors. A click that leaves the button unchecked
     * re-checks it and returns false. A fill whose type is not 4 first gets preset stops 0.
     * Buttons 1 to 5 then send type 2 with indexes 0, 1, 3, 4 and 2.
     */
    public class WsObjectGradientRectangularDirectionActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            final Button pButton = (Button)pControl;
            final HWrite pActivity = (HWrite)pButton.getContext();

            // prevent de-selection
            if( !pButton.getChecked() ) {
                pButton.setChecked(true);
                return false;
            }

            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();

            final boolean bGradient = pActivity.getFormatStatus().shapeFillType == 4;
            if( bGradient == false )
            {
                pWriteInterface.changeShapeFillGradientStopsByIndex(docType, docId, 0);
            }

            final FrameEngine pEngine = FrameEngine.getInstance();
            final WorkspaceItem wsItem = pEngine.getFrame().getWorkspace().getSelectItem();
            final StringManager strMgr = pEngine.getStringManager();

            final int id1 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_ObjectGradientRectangularDirection1}")).getViewId();
            final int id2 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_ObjectGradientRectangularDirection2}")).getViewId();
            final int id3 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_ObjectGradientRectangularDirection3}")).getViewId();
            final int id4 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_ObjectGradientRectangularDirection4}")).getViewId();
            final int id5 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_ObjectGradientRectangularDirection5}")).getViewId();
            final int currentId = pButton.getViewId();

            if( currentId == id1 )
            {
                pWriteInterface.changeShapeFillGradientByIndexEx(docType, docId, 2, 0);
            }
            else if( currentId == id2 )
            {
                pWriteInterface.changeShapeFillGradientByIndexEx(docType, docId, 2, 1);
            }
            else if( currentId == id3 )
            {
                pWriteInterface.changeShapeFillGradientByIndexEx(docType, docId, 2, 3);
            }
            else if( currentId == id4 )
            {
                pWriteInterface.changeShapeFillGradientByIndexEx(docType, docId, 2, 4);
            }
            else if( currentId == id5 )
            {
                pWriteInterface.changeShapeFillGradientByIndexEx(docType, docId, 2, 2);
            }
            return false;
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsObjectGradientRectangularDirectionActor

    /**
     * Same flow as the rectangular fill actor with type 1: buttons 1 to 5 send indexes 0, 1, 3, 4
     * and 2.
     */
    public class WsObjectGradientRadialDirectionActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            final Button pButton = (Button)pControl;
            final HWrite pActivity = (HWrite)pButton.getContext();

            // prevent de-selection
            if( !pButton.getChecked() ) {
                pButton.setChecked(true);
                return false;
            }

            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();

            final boolean bGradient = pActivity.getFormatStatus().shapeFillType == 4;
            if( bGradient == false )
            {
                pWriteInterface.changeShapeFillGradientStopsByIndex(docType, docId, 0);
            }

            final FrameEngine pEngine = FrameEngine.getInstance();
            final WorkspaceItem wsItem = pEngine.getFrame().getWorkspace().getSelectItem();
            final StringManager strMgr = pEngine.getStringManager();

            final int id1 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_ObjectGradientRadialDirection1}")).getViewId();
            final int id2 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_ObjectGradientRadialDirection2}")).getViewId();
            final int id3 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_ObjectGradientRadialDirection3}")).getViewId();
            final int id4 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_ObjectGradientRadialDirection4}")).getViewId();
            final int id5 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_ObjectGradientRadialDirection5}")).getViewId();
            final int currentId = pButton.getViewId();

            if( currentId == id1 )
            {
                pWriteInterface.changeShapeFillGradientByIndexEx(docType, docId, 1, 0);
            }
            else if( currentId == id2 )
            {
                pWriteInterface.changeShapeFillGradientByIndexEx(docType, docId, 1, 1);
            }
            else if( currentId == id3 )
            {
                pWriteInterface.changeShapeFillGradientByIndexEx(docType, docId, 1, 3);
            }
            else if( currentId == id4 )
            {
                pWriteInterface.changeShapeFillGradientByIndexEx(docType, docId, 1, 4);
            }
            else if( currentId == id5 )
            {
                pWriteInterface.changeShapeFillGradientByIndexEx(docType, docId, 1, 2);
            }
            return false;
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsObjectGradientRadialDirectionActor

    /**
     * Same flow with type 0 and eight buttons: buttons 1 to 8 send indexes 0, 1, 3, 4, 2, 5, 6 and
     * 7.
     */
    public class WsObjectGradientLinearDirectionActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            final Button pButton = (Button)pControl;
            final HWrite pActivity = (HWrite)pButton.getContext();

            // prevent de-selection
            if( !pButton.getChecked() ) {
                pButton.setChecked(true);
                return false;
            }

            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            final int docType = pActivity.getDocType();
            final int docId = pActivity.getDocId();

            final boolean bGradient = pActivity.getFormatStatus().shapeFillType == 4;
            if( bGradient == false )
            {
                pWriteInterface.changeShapeFillGradientStopsByIndex(docType, docId, 0);
            }

            final FrameEngine pEngine = FrameEngine.getInstance();
            final WorkspaceItem wsItem = pEngine.getFrame().getWorkspace().getSelectItem();
            final StringManager strMgr = pEngine.getStringManager();

            final int id1 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_ObjectGradientLinearDirection1}")).getViewId();
            final int id2 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_ObjectGradientLinearDirection2}")).getViewId();
            final int id3 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_ObjectGradientLinearDirection3}")).getViewId();
            final int id4 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_ObjectGradientLinearDirection4}")).getViewId();
            final int id5 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_ObjectGradientLinearDirection5}")).getViewId();
            final int id6 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_ObjectGradientLinearDirection6}")).getViewId();
            final int id7 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_ObjectGradientLinearDirection7}")).getViewId();
            final int id8 = wsItem.findById(strMgr.getIdByString(pActivity, "{IDC_WS_ObjectGradientLinearDirection8}")).getViewId();
            final int currentId = pButton.getViewId();

            if( currentId == id1 )
            {
                pWriteInterface.changeShapeFillGradientByIndexEx(docType, docId, 0, 0);
            }
            else if( currentId == id2 )
            {
                pWriteInterface.changeShapeFillGradientByIndexEx(docType, docId, 0, 1);
            }
            else if( currentId == id3 )
            {
                pWriteInterface.changeShapeFillGradientByIndexEx(docType, docId, 0, 3);
            }
            else if( currentId == id4 )
            {
                pWriteInterface.changeShapeFillGradientByIndexEx(docType, docId, 0, 4);
            }
            else if( currentId == id5 )
            {
                pWriteInterface.changeShapeFillGradientByIndexEx(docType, docId, 0, 2);
            }
            else if( currentId == id6 )
            {
                pWriteInterface.changeShapeFillGradientByIndexEx(docType, docId, 0, 5);
            }
            else if( currentId == id7 )
            {
                pWriteInterface.changeShapeFillGradientByIndexEx(docType, docId, 0, 6);
            }
            else if( currentId == id8 )
            {
                pWriteInterface.changeShapeFillGradientByIndexEx(docType, docId, 0, 7);
            }
            return false;
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsObjectGradientLinearDirectionActor

    /**
     * run applies the preset through execute, which also records the entry as recent and clears
     * the list selection. preview changes only the stops, with a negative LParam clamped to 0.
     */
    public class WsGradientPresetListActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            return WS_ShapeGradientBrushActor.execute(WS_ShapeGradientBrushActor.PRESET_ACTOR, pControl);
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            final Context pContext = ((com.lordedor.androidpc.common.control.widget.List)pPreviewData.getControl()).getContext();
            if( pContext instanceof HWrite )
            {
                final HWrite pActivity = (HWrite)pContext;
                final int lParam = (int)pPreviewData.getLParam();
                final int index = lParam < 0 ? 0 : lParam;
                pActivity.getWriteInterface().changeShapeFillGradientStopsByIndex(pActivity.getDocType(), pActivity.getDocId(), index);
                return true;
            }
            return false;
        }
    } // End of WsGradientPresetListActor

    /**
     * Acts only on preview, where the hovered fill preset's stops are applied with a negative
     * index clamped to 0; run does nothing.
     */
    public class WsObjectGradientPresetComboActor implements IActor
    {
        public boolean preview( LivePreviewData pPreviewData )
        {
            final Context pContext = ((ListCombo)pPreviewData.getControl()).getContext();
            if( pContext instanceof HWrite )
            {
                final HWrite pActivity = (HWrite)pContext;
                final int lParam = (int)pPreviewData.getLParam();
                final int index = lParam < 0 ? 0 : lParam;
                pActivity.getWriteInterface().changeShapeFillGradientStopsByIndex(pActivity.getDocType(), pActivity.getDocId(), index);
                return true;
            }
            return false;
        }

        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            return false;
        }
    } // End of WsObjectGradientPresetComboActor

    /**
     * Reapplies the solid fill with the new alpha slider value and returns false whatever execute
     * returned.
     */
    public class WsObjectSolidAlphaActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            WS_ShapeSolidBrushActor.execute();
            return false;
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }
    } // End of WsObjectSolidAlphaActor

    /**
     * run and preview both reapply the solid fill from the picker's current color and return
     * execute's result.
     */
    public class ShapeColorListActor implements IActor
    {
        public boolean run( final Context pContext, final Command lCommand ){
            return false;
        }

        public boolean run(IControl pControl)
        {
            return WS_ShapeSolidBrushActor.execute();
        }

        public boolean preview( LivePreviewData pPreviewData )
        {
            return WS_ShapeSolidBrushActor.execute();
        }
    } // End of ShapeColorListActor
    
    
    /**
     * Integer code tables for chart panel types, legend positions, data label positions and chart
     * form elements, plus the map that ChartIndexActor reads.
     */
    static public class ChartUtil
    {
        /**
         * Chart Panel Types
         *
         */
        public class PanelType
        {
             public final static int AreaPanelType = 0;
             public final static int BarPanelType = 1;
             public final static int BubblePanelType = 2;
             public final static int DoughnutPanelType = 3;
             public final static int OfPiePanelType = 4;
             public final static int LinePanelType = 5;
             public final static int PiePanelType = 6;
             public final static int RadarPanelType = 7;
             public final static int ScatterPanelType =8;
             public final static int StockPanelType = 9;
             public final static int SurfacePanelType = 10;
             public final static int Area3DPanelType = 11;
             public final static int Bar3DPanelType = 12;
             public final static int Line3DPanelType = 13;
             public final static int Pie3DPanelType = 14;
             public final static int Surface3DPanelType = 15;
        }
        
        /**
         * Chart Legend Positions
         *
         */
        public class LegendPos
        {
            /**
             * Legend position codes. LegendPositionActor writes the same numbers: Top 3, Bottom 0,
             * Left 1, Right 2, TopRight 4.
             */
            public final static int LegendBottom = 0;
            public final static int LegendLeft = 1;
            public final static int LegendRight = 2;
            public final static int LegendTop = 3;
            public final static int LegendTopRight = 4;
        }
        
        /**
         * Chart DataLabel Positions In Series DataLabel Dialog
         *
         */
        public class DataLabelPos
        {
            public final static int Bottom = 0;
            public final static int BestFit = 1;
            public final static int Center = 2;
            public final static int InBase = 3;
            public final static int InEnd = 4;
            public final static int Left = 5;
            public final static int OutEnd = 6;
            public final static int Right = 7;
            public final static int Top = 8;
            public final static int DefaultPos = 9;
        }
        
        /**
         * Chart Form Indices
         *
         */
         public class ChartFormIndex
        {
            /**
             * Element codes. The fixed elements use 0 to 26, while series and series data labels
             * start at 100 and 1000.
             */
            public final static int eTitle = 0;
            public final static int eLegend = 1;
            public final static int eArea = 2;
            public final static int ePanel = 3;
            public final static int eTabel = 4;
            
            public final static int eFloor = 5;
            public final static int eSideWall = 6;
            public final static int eBackWiall = 7;
                        
            public final static int ePrimaryCateogryAxis = 8;
                                                
            public final static int ePrimaryCateogryAxisTitle = 9;
            
            public final static int ePrimaryCateogryAxisMajorGridLine = 10;
            public final static int ePrimaryCateogryAxisMinorGridLine = 11;
            
                        
            public final static int ePrimaryValueAxis = 12;

            public final static int ePrimaryValueAxisTitle = 13;
            
            public final static int ePrimaryValueAxisMajorGridLine = 14;
            public final static int ePrimaryValueAxisMinorGridLine = 15;
            
            
            public final static int eSecondaryCategoryAxis = 16;
            
            public final static int eSecondaryCategoryAxisTitle = 17;
            public final static int eSecondaryCategoryAxisMajorGridLine = 18;
            public final static int eSecondaryCategoryAxisMinorGridLine = 19;
            
            public final static int eSecondaryValueAxis = 20;
            
            public final static int eSecondaryValueAxisTitle = 21;
            public final static int eSecondaryValueAxisMajorGridLine = 22;
            public final static int eSecondaryValueAxisMinorGridLine = 23;
            

            public final static int eSeriesAxis = 24;            
            public final static int eSeriesAxisMajorGridLine = 25;
            public final static int eSeriesAxisMinorGridLine = 26;
            
            
            public final static int eSeries = 100;
            public final static int eSeriesDataLabel = 1000;
        }
         
        static public class ChartIndexUtil
        {
            /**
             * Keyed by the 1-based combo position as a decimal string, holding a category code as
             * a string. ChartIndexActor only reads it, and with no entry for a position it leaves
             * both panels hidden.
             */
            public static final HashMap<String, String> chartIndexMap = new HashMap<String, String>();
            public static int prevSelectedIndex = 0;
        }
    }
    
    /**
     * ChartIndexActor
     *
     */
    public class ChartIndexActor implements IActor
    {
        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }

        public boolean run( Context pContext, Command lCommand )
        {
            return false;
        }
        
        /**
         * Switches the selected workspace item between the legend and axis page and the chart
         * elements page according to the combo selection; returns true.
         */
        public boolean run( final IControl pControl )
        {
            WorkspaceItem wsItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
            
            StringManager strMgr = FrameEngine.getInstance().getStringManager();
            
            final Combo pCombo = (Combo)pControl;
            final Context pContext = pCombo.getContext();
            
            final String mTypeAxisId = "{IDC_WS_LegendAxisPage}";
            final String mElementsId = "{IDC_WS_ChartPage}";
            
            int id = strMgr.getIdByString( pContext, mTypeAxisId );
            
            // Each panel is found in two steps: the string id gives a control, and that control's
            // view id is looked up again in the same item.
            final LinearPanel pChartAxis = (LinearPanel)wsItem.findById( wsItem.findById(id).getViewId() );

            id =  strMgr.getIdByString( pContext, mElementsId );
            
            final LinearPanel pChartElement = (LinearPanel)wsItem.findById( wsItem.findById(id).getViewId() );
            
            
            
            
            // 8 is the value of View.GONE. Both panels are hidden first, and at most one is shown
            // again below.
            if( pChartAxis.getControlVisible() != 8 )
            {
                pChartAxis.setControlVisible( View.GONE );
            }
            
            if( pChartElement.getControlVisible() != 8 )
            {
                pChartElement.setControlVisible( View.GONE );
            }
            
            // Example: combo index 0 looks up key "1". A stored "1" shows the axis page; "2" or
            // any other number shows the elements page; a missing key leaves both hidden. A stored
            // value that is not a number makes parseInt throw.
            final int selectedIndex = pCombo.getSelectedIndex() + 1;
            final String categroyItem = ChartUtil.ChartIndexUtil.chartIndexMap.get( Integer.toString(selectedIndex) );
            if( categroyItem != null )
            {
                final int selectedIndex_ = Integer.parseInt(categroyItem);
                switch( selectedIndex_ )
                {
                case 1:
                    pChartAxis.setControlVisible( View.VISIBLE );
                    break;
                    
                case 2:
                    pChartElement.setControlVisible( View.VISIBLE );
                    break;
                    
                default:
                    pChartElement.setControlVisible( View.VISIBLE );
                }
            }

            return true;
        }
    } // End of ChartIndexActor
   
    /**
     * LegendOverlayActor
     *
     */
    public class LegendOverlayActor implements IActor
    {
        /**
         * Created on the first run and reused afterwards; getChartLegend overwrites its contents
         * before each change.
         */
        ChartActor.ChartLegendInfo mChartLegendInfo;

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }

        public boolean run( Context pContext, Command lCommand )
        {
            return false;
        }

        /**
         * Toggles the legend overlay: the current legend info is read from the document, its
         * overlay flag is inverted, and the whole info is written back with setChartLegend.
         */
        public boolean run( final IControl pControl )
        {
            if( mChartLegendInfo == null )
            {
                mChartLegendInfo = new ChartActor.ChartLegendInfo();
            }

            final HWrite pWriteActivity = (HWrite)pControl.getViewContext();
            final int nDocId = pWriteActivity.getDocId();

            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();

            pWriteInterface.getChartLegend( nDocId, mChartLegendInfo );

            boolean overlay = false;

            // A Button toggles the flag stored in the document. A Check supplies the flag from its
            // own state, so a check reading 1 writes overlay false and one reading 0 writes true.
            if( pControl instanceof Button ){
                overlay = mChartLegendInfo.overlay;

            } else {
                final Check pCheckView = (Check)pControl;
                overlay = pCheckView.getControlChecked() == 1;
            }

            mChartLegendInfo.overlay = !overlay;

            pWriteInterface.setChartLegend( pWriteActivity.getDocType(), nDocId, mChartLegendInfo );

            return true;

        }
    } // /LegendOverlayActor

    /**
     * LegendPositionActor
     *
     */
    public class LegendPositionActor implements IActor
    {
        ChartActor.ChartLegendInfo mChartLegendInfo;

        public boolean preview( LivePreviewData pPreviewData )
        {
            return false;
        }

        public boolean run( Context pContext, Command lCommand )
        {
            return false;
        }

        /**
         * Sets the legend position from the pressed button using the LegendPos codes. A button
         * that matches none of them still writes the legend info back with its position unchanged.
         */
        public boolean run( final IControl pControl )
        {
            if( mChartLegendInfo == null )
            {
                mChartLegendInfo = new ChartActor.ChartLegendInfo();
            }
            
            final Button pLegendButton = (Button)pControl;
            HWrite pActivity = (HWrite)pLegendButton.getContext();
            
            final int nDocId = pActivity.getDocId();
            // The button id is compared with the view ids of the five position controls, which are
            // looked up on each click.
            final int currentId = pLegendButton.getId();
            
            final WriteInterface pWriteInterface = (WriteInterface)NativeInterface.getInstance();
            
            pWriteInterface.getChartLegend( nDocId, mChartLegendInfo );
            
            
            if( currentId == WSActorUtil.getControlById("{IDC_WS_LegendPosition_Top}").getViewId() )
            {
                mChartLegendInfo.position = 3;
            }
            else if( currentId == WSActorUtil.getControlById("{IDC_WS_LegendPosition_Bottom}").getViewId() )
            {
                mChartLegendInfo.position = 0;
            }
            else if( currentId == WSActorUtil.getControlById("{IDC_WS_LegendPosition_Left}").getViewId() )
            {
                mChartLegendInfo.position = 1;
            }
            else if( currentId == WSActorUtil.getControlById("{IDC_WS_LegendPosition_Right}").getViewId() )
            {
                mChartLegendInfo.position = 2;
            }
            else if( currentId == WSActorUtil.getControlById("{IDC_WS_LegendPosition_TopRight}").getViewId() )
            {
                mChartLegendInfo.position = 4;
            }
            
            pWriteInterface.setChartLegend( pActivity.getDocType(), nDocId, mChartLegendInfo);
            
            return true;
        }
    } // /LegendPositionActor

    /**
     * Shape Style
     *
     */
    static public class WS_ShapeStyleActor
    {
        public final static String strStyle = "{IDC_WS_ShapeStyleList}";

        /**
         * Enables or disables the shape style list.
         */
        static public void setEnabled(boolean bEnable)
        {
            WSActorUtil.setEnabledControlByString(strStyle, bEnable);
        }
    } // End of WS_ShapeStyleActor
    
} // /ShapeWSActor
