/*
 * Text field for the search bar. It filters emoticons, gives its length filter a limit of 50, and
 * asks the keyboard through a private option string to turn off emoticon input. A selection
 * callback tells SearchManager to adjust tablet padding when the text-selection action mode opens
 * and again when it closes, and skips this while the host's gallery views are visible. The
 * callback casts the constructor's Context to RenderScreen, so the field only works inside that
 * activity.
 */
package com.tf.thinkdroid.pdf.app;

import android.content.Context;
import android.content.res.Configuration;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * A search edit text for search bar.
 *
 */
public class SearchEditText extends EditText {

    private Context context;

    public interface OnSelectionListener {
    };

    private OnSelectionListener selectionListener = null;

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        setCustomSelectionActionModeCallback(new SelectionCallback());
        setPrivateImeOptions("disableEmoticonInput=true;");
        // Both filters are applied on every edit, in array order.
        InputFilter[] inputFilters = { new AppUtils.EmoticonInputFilter(context), new AppUtils.MaxLengthInputFilter(context, 50) };
        setFilters(inputFilters);
    }

    /**
     * Returning true from onCreateActionMode lets the selection mode start. Returning false from
     * the other two leaves the menu and its item clicks untouched.
     */
    private final class SelectionCallback implements ActionMode.Callback {

        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Throws ClassCastException if the view was created with any context other than
            // RenderScreen.
            RenderScreen rs = (RenderScreen) context;
            int actionBarHeight = rs.getActionBarHeight();
            int orientation = AppUtils.isLandscape(context) ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
            // Even when gallery views are visible the mode still starts; only the padding change
            // is skipped.
            if (rs.areGalleryViewsVisible()) {
                return true;
            }
            // Passing true here and false in onDestroyActionMode applies the padding while the
            // selection mode is open and removes it when the mode ends.
            SearchManager.getInstance().setTabletPadding(rs, true, orientation, actionBarHeight);
            return true;
        }

        public void onDestroyActionMode(ActionMode mode) {
            RenderScreen rs = (RenderScreen) context;
            int actionBarHeight = rs.getActionBarHeight();
            int orientation = AppUtils.isLandscape(context) ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
            if (rs.areGalleryViewsVisible()) {
                return;
            }
            SearchManager.getInstance().setTabletPadding(rs, false, orientation, actionBarHeight);
        }

        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }
    }

    public OnSelectionListener getOnSelectionListener() {
        return selectionListener;
    }

    /**
     * Only forwards to the superclass; the stored selection listener is not called here.
     */
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
    }

    public void setOnSelectionListener(OnSelectionListener listener) {
        this.selectionListener = listener;
    }
}
