/*
 * Stand-in for the Samsung extended clipboard service (device framework, not available). There
 * is no clip history: every query returns an empty list.
 */
package android.sec.clipboard;

import java.util.ArrayList;

public class ClipboardExManager {

    public ArrayList<String> getClipedStrings(int type, int maxCount) {
        return new ArrayList<String>();
    }
}
