/*
 * Static UI and storage helpers with no shared state. One builds a light system alert dialog that
 * shows a message above a restyled checkbox. Others report whether external storage is mounted and
 * how many bytes are free there. The last resolves a theme attribute to a resource ID.
 */
package com.lordedor.androidpc.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Environment;
import android.os.StatFs;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.lordedor.androidpc.common.control.TypefaceManager;
import com.lordedor.androidpc.common.hnc.R;

import java.io.File;

public class CommonUtils {

    /**
     * A builder is returned rather than a dialog, so callers can still add buttons. The passed
     * checkbox is restyled in place and added to a vertical container, so it must not already have
     * a parent, since addView throws for a view that does.
     */
    public static AlertDialog.Builder getSystemDialogWithCheck(Context context
            , String title, CheckBox checkBox, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

        builder.setTitle(title);

        LinearLayout ll = new LinearLayout(context);
        ll.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.MATCH_PARENT)
        );


        // Padding is horizontal only, with the same dimension on both sides; top and bottom stay
        // zero.
        int padding = context.getResources().getDimensionPixelOffset(
                                R.dimen.dialog_checkbox_margin);
        ll.setPadding(padding, 0,
                context.getResources().getDimensionPixelOffset(R.dimen.dialog_checkbox_margin),
                0);

        ll.setOrientation(LinearLayout.VERTICAL);

        builder.setMessage(message);

        // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        float msgTextSize = context.getResources().getDimension(
                         R.dimen.dialog_message_size);

        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, msgTextSize);

        int checkPadding = context.getResources().getDimensionPixelOffset(
                            R.dimen.dialog_checkbox_padding);
        checkBox.setPadding(checkPadding, 0,
                context.getResources().getDimensionPixelOffset(R.dimen.dialog_checkbox_padding), 0);

        checkBox.setTypeface(TypefaceManager.getInstance().getTypeface(context));
        ll.addView(checkBox, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        builder.setView(ll);

        return builder;
    }

    public static boolean externalMemoryAvailable() {

        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 사용 가능한 외부 메모리 크기 반환. 외부 저장소가 없으면 -1.
     */
    public static long getAvailableExternalMemorySize() {

        // -1 marks unmounted storage, which keeps it distinct from 0 bytes free on a full volume.
        long retMem = -1L;
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Free bytes are free blocks times block size; for example, 1000 blocks of 4096 bytes
            // gives 4096000.
            retMem = availableBlocks * blockSize;
        }

        return retMem;
    }

    /**
     * themeAttr로 부터 rid를 획득한다.
     */
    public static int getThemedResId(Context context, int themeAttr) {

        final int[] ATTRS = { themeAttr };
        TypedArray a = context.getTheme().obtainStyledAttributes(ATTRS);
        // -1 comes back when the theme does not define the attribute or its value is not a
        // resource reference.
        int result = a.getResourceId(0, -1);
        // The ID is read before recycling, since the TypedArray must not be used after it.
        a.recycle();
        return result;
    }
}
