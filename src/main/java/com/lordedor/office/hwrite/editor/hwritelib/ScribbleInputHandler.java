/*
 * Turns scribble-pad input into ScribbleShape objects for the write document. Each insert overload
 * builds a shape from the current strokeId plus the lineColor and lineWidth inherited from
 * WriteScribblePadHandler. It then fills the shape from a Path or a list of points, closes it
 * where asked, and passes it to insertShape. Set the stroke id before the input arrives, because
 * each shape reads it when it is built.
 */
package com.lordedor.office.hwrite.editor.hwritelib;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.tf.thinkdroid.scribblepad.ScribbleShape;
import com.tf.thinkdroid.write.ni.view.WriteScribblePadHandler;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.util.ArrayList;

public final class ScribbleInputHandler extends WriteScribblePadHandler {

    /**
     * Starts null. Its value is read as each shape is built, so a change applies only to shapes
     * built afterwards.
     */
    protected Integer strokeId = null;

    public ScribbleInputHandler(AbstractWriteActivity activity) {
        super(activity);
    }

    public final void setStrokeId(Integer id) {
        this.strokeId = id;
    }

    public final Integer getStrokeId() {
        return this.strokeId;
    }

    @Override
    public final void insertPath(Path path) {
        ScribbleShape shape = new ScribbleShape(null, this.strokeId, lineColor, lineWidth);
        shape.setPath(path);
        insertShape(shape);
    }

    @Override
    public final void insertPath(Path path, boolean closed) {
        ScribbleShape shape = new ScribbleShape(null, this.strokeId, lineColor, lineWidth);
        shape.setPath(path);
        if (closed) {
            shape.closePath();
        }
        insertShape(shape);
    }

    @Override
    public final void insertPath(Path path, Paint paint) {
        // Only this Paint overload and insertLinePoints also copy the handler's lineCap onto the
        // shape.
        ScribbleShape shape = new ScribbleShape(null, this.strokeId, lineColor, lineWidth, 0, paint);
        shape.cap = lineCap;
        shape.setPath(path);
        insertShape(shape);
    }

    @Override
    public final void insertPath(Path path, Paint paint, int arrowShape, float arrowWidth,
            RectF arrowRect) {
        ScribbleShape shape =
                new ScribbleShape(null, this.strokeId, lineColor, lineWidth, arrowShape, paint);
        shape.setPath(path);
        // The arrow width and rectangle are set after the path is attached.
        shape.arrowWidth = arrowWidth;
        shape.arrowRect = arrowRect;
        insertShape(shape);
    }

    @Override
    public final void insertPoints(ArrayList<PointF> points) {
        ScribbleShape shape = new ScribbleShape(null, this.strokeId, lineColor, lineWidth);
        shape.addPoints(points);
        insertShape(shape);
    }

    @Override
    public final void insertPoints(ArrayList<PointF> points, int shapeType) {
        // Shapes given an explicit shapeType are always closed; in the boolean overload the caller
        // decides.
        ScribbleShape shape =
                new ScribbleShape(null, this.strokeId, lineColor, lineWidth, shapeType);
        shape.addPoints(points);
        shape.closePath();
        insertShape(shape);
    }

    @Override
    public final void insertPoints(ArrayList<PointF> points, boolean closed) {
        ScribbleShape shape = new ScribbleShape(null, this.strokeId, lineColor, lineWidth);
        shape.addPoints(points);
        if (closed) {
            shape.closePath();
        }
        insertShape(shape);
    }

    @Override
    public final void insertLinePoints(ArrayList<PointF> points, boolean fadeout) {
        ScribbleShape shape =
                new ScribbleShape(null, this.strokeId, lineColor, lineWidth, 20);
        shape.cap = lineCap;
        shape.addLinePoints(points, fadeout);
        insertShape(shape);
    }
}
