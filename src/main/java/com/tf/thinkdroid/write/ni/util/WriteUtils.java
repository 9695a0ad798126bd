/*
 * Static helpers for the Write viewer, with no state shared between calls beyond the span key
 * constant. The temp-file methods chain down to one overload that resolves a "transient" folder
 * under the cache path built from the activity's Intent data URI. Other groups show toasts with
 * computed offsets, tag and detect a spannable with an Annotation at offset 0, and work out a
 * view's on-screen bounds. Further helpers classify shapes and mouse or key events and re-zoom the
 * document while keeping the viewport center fixed. The rest are string and number helpers: angle
 * normalization, trimming below a threshold character, and turning a path into a URL string.
 */
package com.tf.thinkdroid.write.ni.util;

import android.app.Activity;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Annotation;
import android.text.Spannable;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tf.base.DebugLog2;
import com.tf.common.util.UnitConverter;
import com.tf.drawing.util.KeyCodeUtil;
import com.tf.ni.Position;
import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.common.util.DensityUtils;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.write.ni.WriteConstants;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

public class WriteUtils {
    
    /**
     * Annotation key shared by setInternalAnnotation and hasInternalAnnotation; a marker only
     * counts when both the key and the caller's value match.
     */
    private static final String SPAN_KEY_INTERNAL = "write.native.internal.key";
    
    /**
     * create a temp file for internal usage in the session's transient directory.
     */
    public static File createTempFile(Activity activity) {
        // A null suffix makes the final overload use ".bin".
        return createTempFile(activity, null);
    }
    
    /**
     * create a temp file for internal usage in the session's transient directory.
     * 
     * @param suffix file extension without the dot, "bin" if null
     */
    public static File createTempFile(Activity activity, String suffix) {
        // File.createTempFile needs a prefix of at least three characters, which "tempdoc" meets.
        return createTempFile(activity, "tempdoc", suffix);
    }
    
    /**
     * create a temp file for internal usage in the session's transient directory.
     * 
     * @param prefix
     * @param suffix file extension without the dot, "bin" if null
     */
    public static File createTempFile(Activity activity, String prefix, String suffix) {
        // An IOException is rethrown as an unchecked IllegalStateException, so callers need no
        // checked-exception handling but may still see a runtime failure.
        try {
            String suffixWithDot;
            if (suffix == null) {
                suffixWithDot = ".bin";
            } else {
                // The char is concatenated with a String, so "pdf" becomes ".pdf".
                suffixWithDot = '.' + suffix;
            }

            // This can itself throw IllegalStateException if the folder cannot be created.
            File dir = getInternalTransientDir(activity);

            // Creates an empty file named from the prefix, a generated number and the suffix, e.g.
            // "tempdoc" + digits + ".bin", so repeated calls do not collide.
            File result = File.createTempFile(prefix, suffixWithDot, dir);
            
            if (DebugLog2.isDebugEnabled()) {
                DebugLog2.print("[DocumentSession.createTempFile] create file: " + result);
            }
            
            return result;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
    
    private static File getInternalTransientDir(Activity activity) {
        File dir = new File(getSessionDir(activity)
                + File.separatorChar    + "transient");
        
        // The existence check comes first because mkdirs also returns false for a folder that
        // already exists, which would wrongly raise the exception.
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                throw new IllegalStateException("Failed to create directory : " + dir.getPath());
            }
        }
        
        return dir;
    }
    
    public static String getSessionDir(Activity activity) {
        // The session folder depends on the URI the activity was started with, so it needs an
        // Intent that carries data.
        Uri uri = activity.getIntent().getData();
        
        return FileUtils.buildCachePath(activity, uri, false);
    }

    /**
     * Logs the action name via the hidden MotionEvent.actionToString, if available.
     */
    public static void printActionName(String tag, String prefix, int action) {
        try {
            // Reflection keeps this working when the method cannot be reached; any failure,
            // including a missing method, falls back to the log line in the catch.
            Class<?> clazz = Class.forName("android.view.MotionEvent");
            Method method = clazz.getMethod("actionToString", int.class);
            
            // The receiver is null because actionToString is static.
            Object ret = method.invoke(null, action);
            
            Log.d(tag, prefix + " - " + action + " - " + ret);
        } catch (Exception e) {
            Log.d(tag, "oops..., method not found. - \"android.view.MotionEvent.actionToString\"");
        }
    }
    
    /**
     * show page toast
     * @param count total page count
     * @param index current index (0-base)
     * @param toast
     */
    public static void showPageToastMessage(int count, int index, Toast toast) {
        // Index 2 shows "3" when the count is 0, and "3 / 10" when the count is 10.
        if (count == 0) {
            toast.setText("" + (index + 1));
        } else {
            toast.setText((index + 1) + " / " + count);
        }
        toast.show();
    }
    
    /**
     * show message with the given gravity; offsets are added for top, left and right gravity
     * @param toast
     * @param msg
     * @param length
     * @param gravity
     */
    public static void showToastMessage(Toast toast, String msg, int length, int gravity) {
        int yOffset = 0;
        // Gravity constants span several bits, so the whole mask must match; FILL_VERTICAL also
        // contains the TOP bits and gets the offset, while CENTER_VERTICAL does not.
        if ((gravity & Gravity.TOP) == Gravity.TOP) {
            yOffset = (int) DensityUtils.pxToDp(40);
        }

        int xOffset = 0;
        // Gravity.START carries the LEFT bits as well, so it also receives the horizontal offset.
        if ((gravity & Gravity.LEFT) == Gravity.LEFT || (gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            xOffset = (int) DensityUtils.pxToDp(5);
        }

        // For BOTTOM combined with CENTER_HORIZONTAL both offsets stay 0.
        showToastMessage(toast, msg, length, gravity, xOffset, yOffset);
    }
    
    /**
     * show message with the given gravity and offsets
     * @param toast
     * @param msg
     * @param length
     * @param gravity
     */
    public static void showToastMessage(Toast toast, String msg, int length, int gravity, int xOffset, int yOffset) {
        showToast(toast, msg, length, gravity, xOffset, yOffset);
    }
    
    private static void showToast(Toast toast, String msg, int length, int gravity, int xOffset, int yOffset) {
        View view = toast.getView();
        // instanceof is false for a null view, so a toast without a custom view skips the
        // centering.
        if (view instanceof LinearLayout) {
            ((LinearLayout) view).setGravity(Gravity.CENTER);
        }
        
        toast.setDuration(length);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.setText(msg);
        toast.show();
    }
    
    public static void setInternalAnnotation(Spannable spannable, String value) {
        Annotation annot = new Annotation(SPAN_KEY_INTERNAL, value);
        
        // A zero-length mark at offset 0 stays at offset 0 when text is inserted there, which is
        // where hasInternalAnnotation looks for it.
        spannable.setSpan(annot, 0, 0, Spanned.SPAN_MARK_MARK);
    }
    
    public static boolean hasInternalAnnotation(CharSequence cs, String value) {
        if (cs instanceof Spanned) {
            // getSpans(0, 0) returns every Annotation touching offset 0, not only this key's, and
            // only the first one returned is compared.
            Annotation[] annots = ((Spanned) cs).getSpans(0, 0, Annotation.class);
            
            if (annots != null && annots.length > 0) {
                // The value argument must be non-null, because equals is called on it.
                return SPAN_KEY_INTERNAL.equals(annots[0].getKey()) &&
                        value.equals(annots[0].getValue());
            }
        }
        
        return false;
    }
    
    public static Rect getVisibleBounds(AbstractWriteActivity contentView) {
        return getVisibleBounds(contentView.getWriteView(), null);
    }
    
    public static Rect getVisibleBounds(View contentView) {
        return getVisibleBounds(contentView, null);
    }
    
    public static Rect getVisibleBounds(View contentView, Rect bounds) {
        // Passing a Rect lets callers reuse it; null allocates a new one.
        if (bounds == null) {
            bounds = new Rect();
        }
        
        int[] pos = new int[2];
        contentView.getLocationOnScreen(pos);

        // With the view at screen (10, 80) and a size of 300 x 500, this yields Rect(10, 80, 310,
        // 580).
        bounds.set(pos[0], pos[1], pos[0] + contentView.getWidth(), pos[1] + contentView.getHeight());

        return bounds;
    }

    public static boolean hasTextbox(ShapeInfo info) {
        // True only for a non-embedded shape that already has a textbox and whose type passes
        // KeyCodeUtil.isTypingKey.
        return !info.mIsEmbeddedObject && info.mHasTextbox && KeyCodeUtil.isTypingKey(info.mType);
    }
    
    public static boolean canHasTextbox(ShapeInfo info) {
        if (!info.mIsEmbeddedObject && !info.mHasTextbox && KeyCodeUtil.isTypingKey(info.mType)) {
            boolean noTextBox = false;
            // shape types 136 to 175 cannot take a textbox
            switch(info.mType) {
            case 136:
            case 137:
            case 138:
            case 139:
            case 140:
            case 141:
            case 142:
            case 143:
            case 144:
            case 145:
            case 146:
            case 147:
            case 148:
            case 149:
            case 150:
            case 151:
            case 152:
            case 153:
            case 154:
            case 155:
            case 156:
            case 157:
            case 158:
            case 159:
            case 160:
            case 161:
            case 162:
            case 163:
            case 164:
            case 165:
            case 166:
            case 167:
            case 168:
            case 169:
            case 170:
            case 171:
            case 172:
            case 173:
            case 174:
            case 175:
                noTextBox = true;
                break;
            }
            
            // Type 150 gives false through the switch, and type 201 is refused separately; other
            // passing types give true.
            return noTextBox == false && info.mType != 201;
        }

        // Reached for embedded objects, shapes that already have a textbox, or types that fail
        // isTypingKey.
        return false;
    }

    public static boolean checkMouseEvent(MotionEvent event) {
        if (event != null) {
            // A null event is treated as not coming from a mouse.
            return event.isFromSource(InputDevice.SOURCE_MOUSE);
        }
        
        return false;
    }
    
    public static boolean checkMouseEvent(KeyEvent event) {
        if (event != null) {
            return event.isFromSource(InputDevice.SOURCE_MOUSE);
        }
        
        return false;
    }

    public static boolean checkMouseLeftButton(MotionEvent event) {
        // This is an exact comparison, so holding the primary button together with another button
        // gives false.
        return checkMouseEvent(event) && event.getButtonState() == MotionEvent.BUTTON_PRIMARY;
    }

    public static boolean checkMouseRightButton(MotionEvent event) {
        // Once the event comes from a mouse, any one of these button-state or action checks is
        // enough.
        return checkMouseEvent(event) && (event.getButtonState() == MotionEvent.BUTTON_SECONDARY 
                    || event.getAction() == WriteConstants.MouseEvent.RIGHT_DOWN 
                    || event.getAction() == WriteConstants.MouseEvent.RIGHT_UP
                    || event.getAction() == 0x00000007);
    }
    
    public static void setShowSoftInputOnFocus(TextView tv, boolean showSof) {
        try {
            // If the method cannot be found or invoked, the error is only logged and the TextView
            // is left unchanged.
            Method method = TextView.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.invoke(tv, showSof);
        } catch (Exception e) {
            Log.d("", "", e);
        }        
    }
    
    public static int getPointerIndex(MotionEvent me){
        // ACTION_POINTER_INDEX_MASK is 0xff00 and the shift is 8, so action 0x0105 gives pointer
        // index 1.
        return  (me.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
    
    public static boolean shiftPressed(MotionEvent event) {
        // META_SHIFT_ON is set when either shift key is held.
        return (event.getMetaState() & KeyEvent.META_SHIFT_ON) != 0;
    }
    
    public static boolean ctrlPressed(MotionEvent event) {
        return (event.getMetaState() & 0x00001000) != 0;
    }
    
    public static void changeZoomOnCenter(AbstractWriteActivity parent, float newZoom) {
        // The resources hold percentages, so a value of 50 becomes a zoom factor of 0.5.
        final float MAX_ZOOM = parent.getResources().getInteger(R.integer.write_zoom_max) / 100f;
        final float MIN_ZOOM = parent.getResources().getInteger(R.integer.write_zoom_min) / 100f;

        // Non-positive requests such as -1 are not clamped and reach changeZoom unchanged;
        // positive values are bounded to the range [MIN_ZOOM, MAX_ZOOM].
        if (newZoom > 0 && newZoom < MIN_ZOOM) {
            newZoom = parent.getResources().getInteger(R.integer.write_zoom_min) / 100f;
        } else if (newZoom > MAX_ZOOM) {
            newZoom = parent.getResources().getInteger(R.integer.write_zoom_max) / 100f;
        }

        // The zoom is read before changing it, because it converts the current center back to
        // unscaled document twips.
        final float currentZoom = parent.getWriteInterface().getZoom(parent);
        
        Rect visibleRegion  = new Rect();
        Position currentPositon = new Position();

        parent.getWriteInterface().getPosition(parent, currentPositon);
        getVisibleBounds(parent.getWriteView(), visibleRegion);
        
        // The view center in document twips at zoom 1: with x = 1000 px, a width of 800 and zoom
        // 2, this is twips(1400) / 2.
        float centerX = UnitConverter.pixelsToTwips(currentPositon.x + (parent.getWriteView().getWidth() / 2)) / currentZoom;
        float centerY = UnitConverter.pixelsToTwips(currentPositon.y + (parent.getWriteView().getHeight() / 2)) / currentZoom;

        parent.getWriteInterface().changeZoom(parent, newZoom);
        // The zoom reported after the change is used from here on, not newZoom.
        float changedZoom = parent.getWriteInterface().getZoom(parent);
        float deltaX = UnitConverter.intPixelsToTwips(parent.getWriteView().getWidth() / 2) / changedZoom;
        float deltaY = UnitConverter.intPixelsToTwips(parent.getWriteView().getHeight() / 2) / changedZoom;

        float x = 0;
        // When newZoom is -1, x stays 0 and only y is recentered.
        if (newZoom != -1) {
            // Subtracting half the view width at the new zoom from the kept center and scaling
            // back to pixels puts the same document point in the middle of the view.
            x = UnitConverter.twipsToPixels(centerX - deltaX) * changedZoom;
        }
        float y = UnitConverter.twipsToPixels(centerY - deltaY) * changedZoom;

        currentPositon.x = x;
        currentPositon.y = y;
        
        parent.getWriteInterface().moveTo(parent, currentPositon);
    }
    
    public static double normalizeAngle(double angle) {
        // The cast binds before the division, so the angle is truncated first: 725 gives rest 2,
        // and the result is 5.
        int rest = (int) angle / 360;

        if (rest == 0) {
            // An angle within one turn is returned as is, or shifted up by 360 if negative, so -30
            // gives 330; fractional parts are kept.
            return (angle < 0) ? angle + 360 : angle;
        } else {
            rest = rest * 360;
        }

        return angle - rest;
    }
    
    /**
     * trim(String src, char token) API: It removes the leading and trailing characters
     * that are not greater than token.
     * 
     * @param src - the string to be trimed.
     * @param token - the highest character to be removed. 
     * 
     * @return - trimmed string.
     */
    public static String trim(String src, char token) {
        int len = src.length();
        int st = 0;

        // Every character at or below token is removed, so for token ' ' this matches String.trim,
        // and trim("..ab..", '.') gives "ab".
        while (st < len && src.charAt(st) <= token) {
            st++;
        }
        while (st < len && src.charAt(len - 1) <= token) {
            len--;
        }
        
        // The same instance is returned when nothing was cut; an input made only of characters at
        // or below token gives "".
        return ((st > 0) || (len < src.length())) ? src.substring(st, len) : src;
    }
    
    /**
     * convert path in String type to URL String format<br/>
     * Backslashes become slashes when the path contains a double backslash, and
     * "http://" is prepended unless it has "://" or is a mailto address.<br/>
     * @param path
     * @return URL String 
     */
    public static String convertToURLString(String path) {
        // A null path returns null.
        if(path == null)
            return null;
        
        String resultString = null;
        
        // The check looks for two backslash characters, and the regex then replaces every single
        // backslash: \\host\doc becomes //host/doc, while a path with only single backslashes is
        // left as is.
        if (path.indexOf("\\\\") >= 0) {
        	resultString = path.replaceAll("\\\\","/");
        } else {
        	resultString = path;
        }
        
        if (resultString.indexOf("://") == -1 && !(resultString.startsWith("mailto:") && (resultString.indexOf("@", 6)) >= 0))
            resultString = "http://" + resultString;

        return resultString;
    }
}
