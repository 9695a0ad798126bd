/*
 * Editor variant of the UI manager. On initialization it builds the options menu and the action
 * bar and then asks the activity to create the context menu handler; after a document loads it
 * fills the font list. A flag, true by default, controls whether callers receive that handler.
 * Public tables hold action ids for underline, line spacing and column choices.
 */
package com.tf.thinkdroid.write.ni.ui;

import android.content.res.Configuration;
import android.util.Log;

import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

public class WriteEditorUIManager extends WriteViewerUIManager {
    
    public static final int[] UNDERLINE_IMAGE_ID = {
    };
    /**
     * Sixteen action ids in a fixed order that callers can index into.
     */
    public static final int[] UNDERLINE_ACTION_ID = {
        8888109, 8888110, 8888111, 8888112, 
        8888113, 8888114, 8888115, 8888116,
        8888117, 8888118, 8888119, 8888120,
        8888121, 8888122, 8888123, 8888124
    };
    
    public static final int[] LINE_SPACING_IMAGE_ID = {
    };

    public static final int[] LINE_SPACING_ACTION_ID = {
        8888090, 8888091, 8888092, 8888093
    };
    
    public static final int[] COLUMN_IMAGE_ID = {
    };
    public static final int[] COLUMN_ACTION_ID = {
        8888095, 8888096, 8888097, 8888098, 8888099
    };
    
    private static String TAG = WriteEditorUIManager.class.getSimpleName();
    private static boolean DEBUG = false;
    private boolean mSupportContextMenu;
    
    public WriteEditorUIManager(AbstractWriteActivity activity) {
        super(activity);
        mSupportContextMenu = true;
    }
    
    @Override
    public void initializeUI() {
        if (DEBUG)
            Log.d(TAG, "----- Initialize UI -----");
        
        createOptionsMenu();
        initializeActionbar();
        // The handler is stored in the inherited field that getContextMenuHandler hands out.
        mContextMenuHandler = mWriteActivity.createContextMenuHandler();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void handleAfterDocumentLoaded() {
        initFontList();
    }


    @Override
    public void setSupportContextMenu (boolean enabled) {
        mSupportContextMenu = enabled;
    }
    
    @Override
    public IWriteContextMenuHandler getContextMenuHandler() {
        // When context menus are switched off, callers get null instead of the handler and must
        // check for it.
        return mSupportContextMenu ? mContextMenuHandler : null;
    }
    
    @Override
    public boolean createOptionsMenu() {
        return false;
    }
    
    
    @Override
    public void setAllOptionsMenuItemEnabled() {
        setAllOptionsMenuItemEnabled(null);
    }
    
    @Override
    public void initializeActionbar() {
    }
    
    @Override
    public void setAllOptionsMenuItemEnabled(Boolean enabled) {
    }
}
