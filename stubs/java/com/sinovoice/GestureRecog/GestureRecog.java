/*
 * Stand-in for the sinovoice gesture recognition engine (a device engine that is not available).
 * It has no recognition data: initialization reports failure and nothing is ever recognized.
 */
package com.sinovoice.GestureRecog;

public class GestureRecog {

    public boolean HZInitCharacterRecognition(byte[] data, Object reserved) {
        return false;
    }

    public void HZSetParam(int param, int value) {
    }

    public void HZSetDefGesture(short[] gestures) {
    }

    /** Returns the number of candidates written to results: always 0. */
    public int HZCharacterRecognize(short[] points, short[] results) {
        return 0;
    }

    public void HZExitCharacterRecognition() {
    }
}
