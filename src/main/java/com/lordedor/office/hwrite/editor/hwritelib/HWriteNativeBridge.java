/*
 * For one HWrite document, holds a new ShapeInfo, the editor, its gesture handler and the native
 * WriteInterface. It only stores these references and exposes no methods.
 */
package com.lordedor.office.hwrite.editor.hwritelib;

import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;

public final class HWriteNativeBridge {
    
    private HWrite                   hWrite;

    private ShapeInfo                shapeInfo;

    private WriteInterface           writeInterface;
    
    private HWriteGestureEventHandler gestureHandler;

    public HWriteNativeBridge(HWrite wDocument, HWriteGestureEventHandler handler) {
        this.shapeInfo = new ShapeInfo();
        this.hWrite = wDocument;
        // The shared NativeInterface instance must be a WriteInterface, or this cast throws
        // ClassCastException.
        this.writeInterface = (WriteInterface) NativeInterface.getInstance();
        this.gestureHandler = handler;
    }

}
