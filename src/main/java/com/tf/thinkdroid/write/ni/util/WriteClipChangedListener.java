package com.tf.thinkdroid.write.ni.util;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.io.File;

/**
 * Removes the files that back this editor's clip (html, image, text, docx) once the primary clip
 * is replaced by one that is not this editor's own.
 */
public class WriteClipChangedListener implements ClipboardManager.OnPrimaryClipChangedListener {

    private final AbstractWriteActivity activity;

    public WriteClipChangedListener(AbstractWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimaryClipChanged() {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return;
        }
        ClipData clip = cm.getPrimaryClip();
        CharSequence label = null;
        if (clip != null) {
            ClipDescription description = clip.getDescription();
            if (description != null) {
                label = description.getLabel();
            }
        }
        if (WriteClipboardUtils.isWriteClipboard(label)) {
            return;
        }
        removeClipFiles();
    }

    private void removeClipFiles() {
        String[] paths = {
                WriteClipboardUtils.getClipHtmlPath(activity),
                WriteClipboardUtils.getClipImagePath(activity),
                WriteClipboardUtils.getClipTextPath(activity),
                WriteClipboardUtils.getClipDocxPath(activity)
        };
        for (String path : paths) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
