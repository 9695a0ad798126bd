/*
 * Wraps a PenWise recognizer as a single shared instance. initialize loads the model from an app
 * asset and creates the result holder and the gesture, feedStrokes appends every point of a
 * GestureShape with stroke breaks, and recognize classifies what has built up into resultCode and
 * then empties the gesture. initialize must come before feedStrokes, since gesture is null until
 * then, and release sets it back to null.
 */
package com.tf.thinkdroid.recognize.gesture;

import android.content.Context;

import com.tf.thinkdroid.recognize.gesture.graphic.GesturePoint2;
import com.tf.thinkdroid.recognize.gesture.graphic.GestureShape;
import com.tf.thinkdroid.recognize.gesture.graphic.GestureStroke2;
import com.jaldevex.pen.core.PenGesture;
import com.jaldevex.pen.core.PenWiseRecognizer;
import com.jaldevex.pen.core.RecognitionResult;

import java.io.IOException;
import java.util.Iterator;

public final class PenGestureRecognizer {
    private static PenGestureRecognizer instance;
    PenGesture gesture;
    PenWiseRecognizer recognizer;
    RecognitionResult result;
    /**
     * -1 until a recognition succeeds, and also -1 after a too-uncertain match.
     */
    int resultCode = -1;

    public static PenGestureRecognizer getInstance() {
        if (instance == null) {
            instance = new PenGestureRecognizer();
        }
        return instance;
    }

    public final boolean initialize(Context context) {
        boolean created = false;
        try {
            // If opening the asset throws, result and gesture stay unset and false is returned; if
            // the recognizer comes back null, both are still created but false is returned.
            this.recognizer = PenWiseRecognizer.createRecognizer(context.getAssets().open("penwise_gesture_1_0.dat"));
            if (this.recognizer != null) {
                created = true;
            }
            this.result = new RecognitionResult(5);
            this.gesture = new PenGesture();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return created;
    }

    /**
     * Points go in with their timestamps and each stroke is closed with endStroke; calls add up
     * until recognize resets the gesture.
     */
    public final void feedStrokes(GestureShape gestureShape) {
        Iterator it = gestureShape.strokes.iterator();
        while (it.hasNext()) {
            Iterator it2 = ((GestureStroke2) it.next()).points.iterator();
            while (it2.hasNext()) {
                GesturePoint2 point = (GesturePoint2) it2.next();
                this.gesture.addPoint(point.x, point.y, point.time);
            }
            this.gesture.endStroke();
        }
    }

    public final boolean recognize() {
        if (this.recognizer != null) {
            if (this.recognizer.recognize(this.gesture, this.result) > 0) {
                this.resultCode = mapCandidateCode(this.result.getCandidateCode(0));
                // A candidate error above 500 replaces the mapped code with -1 while still
                // returning true, so an error of 612.5 gives resultCode -1.
                if (this.result.getCandidateError(0) > 500.0f) {
                    this.resultCode = -1;
                }
                // The gesture is reset on both paths so the next feedStrokes starts from empty.
                this.gesture.reset();
                return true;
            }
        }
        this.gesture.reset();
        return false;
    }

    /**
     * Drops the gesture, so feedStrokes needs another initialize afterwards; it always returns
     * false.
     */
    public final boolean release() {
        if (this.gesture != null) {
            this.gesture.reset();
            this.gesture = null;
        }
        return false;
    }

    /**
     * Passes candidate codes 0 to 24 through unchanged except 23, which yields 10; any other code
     * gives -1.
     */
    private static int mapCandidateCode(int i) {
        switch (i) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            case 10:
                return 10;
            case 11:
                return 11;
            case 12:
                return 12;
            case 13:
                return 13;
            case 14:
                return 14;
            case 15:
                return 15;
            case 16:
                return 16;
            case 17:
                return 17;
            case 18:
                return 18;
            case 19:
                return 19;
            case 20:
                return 20;
            case 21:
                return 21;
            case 22:
                return 22;
            case 23:
                return 10;
            case 24:
                return 24;
            default:
                return -1;
        }
    }
}
