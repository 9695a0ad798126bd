package com.tf.thinkdroid.write.ni.view;

import android.view.KeyEvent;

import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.edit.WriteEditEventHandler;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.util.ArrayList;

/**
 * Event handler of the view modes: scrolling, zooming, selection and taps work as in edit mode,
 * but keys that would change the text are not handled. Registered page-change listeners are told
 * of every page change.
 */
public class WriteViewEventHandler extends WriteEditEventHandler {

    private final ArrayList<IPageChangedListener> pageChangeListenerList =
            new ArrayList<IPageChangedListener>();

    public WriteViewEventHandler(WriteInterface wi, WriteDocument document,
            AbstractWriteActivity context, IWriteView view) {
        super(wi, document, context, view);
    }

    public void addPageChangeListener(IPageChangedListener listener) {
        if (pageChangeListenerList.indexOf(listener) == -1) {
            pageChangeListenerList.add(listener);
        }
    }

    public void removePageChangeListener(IPageChangedListener listener) {
        pageChangeListenerList.remove(listener);
    }

    @Override
    public void onPageChanged(int currentPage) {
        super.onPageChanged(currentPage);
        for (int i = 0; i < pageChangeListenerList.size(); i++) {
            pageChangeListenerList.get(i).onPageChanged(currentPage);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isEditingKey(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (isEditingKey(keyCode, event)) {
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    /** Keys that type, delete or break lines. */
    private static boolean isEditingKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DEL:
            case KeyEvent.KEYCODE_FORWARD_DEL:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
            case KeyEvent.KEYCODE_TAB:
            case KeyEvent.KEYCODE_SPACE:
                return true;
        }
        return event != null && !event.isCtrlPressed() && event.isPrintingKey();
    }
}
