package com.tf.thinkdroid.write.ni.view;

import android.graphics.Canvas;

import com.tf.ni.Position;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.WriteInterface;

public abstract class AbstractWriteContentRenderer {

    public static final int MESSAGE_DRAW_FULL_BITMAP = 39030;
    protected boolean movedBy;
    /** the animation thread delay when the view move */
    public static final int MESSAGE_MOVE_DELAY = 100;
    /** the animation thread delay when the view scale */
    public static final int MESSAGE_SCALE_DELAY = 400;
    /**
     * the distance that the two points of contact with the first move delay
     * prevention
     */
    public static final int PERMIT_MOVE_DISTANCE = 3;
    protected WriteInterface writeInterface;
    protected WriteDocument document;
    protected Position mPosition;

    /**
     * The Constructor
     */
    public AbstractWriteContentRenderer() {
        // Created once and filled in place by rememberCurrentPosition, so the same Position object
        // holds the saved location.
        mPosition = new Position();
    }

    public void setWriteInterface(WriteInterface writeInterface) {
        this.writeInterface = writeInterface;
    }

    public void setDocument(WriteDocument document) {
        this.document = document;
    }

    /**
     * save the current position to restore after rebuild document.
     */
    public void rememberCurrentPosition() {
        // Needs setWriteInterface and setDocument to have been called first. The interface writes
        // into mPosition.
        writeInterface.getPosition(document, mPosition);
    }

    public abstract void setInvalidRect(int l, int t, int r, int b);

    /** Draw the contents */
    protected abstract void draw(Canvas canvas, int left, int top);

    /**
     * Returns true if the distance between the two specified points is larger than the shift.
     */
    protected boolean isOccurredGap(float p1, float p2, float shiftY) {
        if (shiftY < 0f) {
            shiftY *= -1f;
        }

        // Swaps the values so p1 is the larger. Equal points return false. For p1=4, p2=10 and
        // shiftY=-5, the check becomes 10 > 4 + 5, which is true.
        if (!(p1 > p2)) {
            if (!(p1 < p2)) {
                return false;
            }
            float temp = p2;
            p2 = p1;
            p1 = temp;
        }

        // The comparison is strict, so a gap exactly equal to the shift is not a gap. For 10 and 7
        // with a shift of 3, the result is false.
        return p1 > p2 + shiftY;
    }
}
