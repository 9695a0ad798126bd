/*
 * Manages the files and keys behind the Write clipboard. Its html, image, text and docx files live
 * in a clipData folder under the activity's clipboard path. makeClipData turns whichever of these
 * files exist into a ClipData labelled with an internal key. That key is the marker string
 * followed by the process id and document id, so the is* checks can tell whether a label came from
 * this feature, from this process, or from this exact document. registerClipResourceRemover
 * attaches a WriteClipChangedListener to the system clipboard.
 */
package com.tf.thinkdroid.write.ni.util;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.lordedor.androidpc.common.provider.FileProvider;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.seltatec.io.IoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class WriteClipboardUtils {

    private static String CLIPDATA_FOLDER = "clipData";
    private static String CLIP_HTML_NAME = "clip_html.html";
    private static String CLIP_IMAGE_NAME = "clip_image.png";
    private static String CLIP_TEXT_NAME = "clip_text.txt";
    private static String CLIP_DOCX_NAME = "clip_docx.docx";
    
    private static String CLIP_IDENTIFIER = "**writeClipboard**";
    
    /**
     * Uses the text after the last dot, so "a.b.PNG" counts as an image, while null or a name with
     * no dot gives false. Only jpeg, jpg, gif, png and bmp qualify, in any letter case.
     */
    public static boolean isImageFile(String path) {
        if (path != null) {
            int dot = path.lastIndexOf(".");
            if (dot >= 0) {
                String ext = path.substring(dot + 1, path.length());
                ext = ext.toUpperCase();

                if (ext.equalsIgnoreCase("JPEG") || ext.equalsIgnoreCase("JPG") || ext.equalsIgnoreCase("GIF") || ext.equalsIgnoreCase("PNG")
                        || ext.equalsIgnoreCase("BMP")) {

                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Creates the folder on demand; if mkdirs fails, it only logs a warning and still returns the
     * path.
     */
    public static String getClipFolderPath(AbstractWriteActivity act) {
        File clipFolder = new File(act.getClipboardPath(), CLIPDATA_FOLDER);
        if (!clipFolder.exists() && !clipFolder.mkdirs())
            Log.w(CLIP_IDENTIFIER, "Failed to make clipboard directory.");
        return clipFolder.getAbsolutePath();
    }

    /**
     * Each of these path builders calls getClipFolderPath, so computing a path also creates the
     * folder when it is missing.
     */
    static String getClipDocxPath(AbstractWriteActivity act) {
        StringBuilder sb = new StringBuilder();
        sb.append(getClipFolderPath(act)).append(File.separator)
                .append(CLIP_DOCX_NAME);

        return sb.toString();
    }

    static String getClipHtmlPath(AbstractWriteActivity act) {
        StringBuilder sb = new StringBuilder();
        sb.append(getClipFolderPath(act)).append(File.separator)
                .append(CLIP_HTML_NAME);

        return sb.toString();
    }

    static String getClipImagePath(AbstractWriteActivity act) {
        StringBuilder sb = new StringBuilder();
        sb.append(getClipFolderPath(act)).append(File.separator)
                .append(CLIP_IMAGE_NAME);

        return sb.toString();
    }

    static String getClipTextPath(AbstractWriteActivity act) {
        StringBuilder sb = new StringBuilder();
        sb.append(getClipFolderPath(act)).append(File.separator)
                .append(CLIP_TEXT_NAME);

        return sb.toString();
    }

    public static void registerClipResourceRemover(AbstractWriteActivity act) {
        final ClipboardManager cm = (ClipboardManager) act
                .getSystemService(Context.CLIPBOARD_SERVICE);

        cm.addPrimaryClipChangedListener(new WriteClipChangedListener(act));
    }

    /**
     * Accepts any label that starts with the marker, whatever the process or document.
     */
    public static boolean isWriteClipboard(CharSequence cs) {
        return (cs != null && cs.toString().startsWith(CLIP_IDENTIFIER));
    }

    public static boolean isWriteClipboardBySameProcess(CharSequence cs) {
        // The prefix is the marker plus this process id, so a label made by another process with
        // the same marker does not match.
        String rawProcessKey = CLIP_IDENTIFIER + Integer.toString(Process.myPid());
        return (cs != null && cs.toString().startsWith(rawProcessKey));
    }

    public static boolean isInternalKey(CharSequence cs, int docId) {
        // Compares the whole label, so only the key for this pid and docId matches.
        // makeInternalKey returns a String, and String.equals is true only for another String with
        // the same characters.
        if (cs != null) {
            return makeInternalKey(docId).equals(cs);
        }

        return false;
    }

    /**
     * Concatenates without separators: pid 1234 and docId 5 give the marker followed by "12345".
     */
    private static CharSequence makeInternalKey(int docId) {
        StringBuilder sb = new StringBuilder();
        sb.append(CLIP_IDENTIFIER).append(Integer.toString(Process.myPid()))
                .append(Integer.toString(docId));

        return sb.toString();
    }

    /**
     * HTML takes priority: when clip_html.html exists, the clip is HTML built from it plus the
     * text file's content, or "" if the text file is absent, and the image is ignored. The image
     * is used only when there is no HTML file. The result is null when neither case applies or
     * when reading fails, and the docx file is not read here.
     */
    public static ClipData makeClipData(AbstractWriteActivity act, String label) {
        CharSequence internalKey = makeInternalKey(act.getDocId());
        String htmlPath = getClipHtmlPath(act);
        String imagePath = getClipImagePath(act);
        String textPath = getClipTextPath(act);

        File htmlFile = new File(htmlPath);
        File imageFile = new File(imagePath);
        File textFile = new File(textPath);

        boolean isExistImage = imageFile.exists();
        boolean isExistHTML = htmlFile.exists();
        boolean isExistText = textFile.exists();
        
        Uri imageUri = null;
        ClipData data = null;
        String html = null;
        String text = null;

        if (isExistHTML) {
            try {
                html = IoUtil.readString(new FileInputStream(htmlFile));
                if (isExistText) {
                    text = IoUtil.readString(new FileInputStream(textFile));
                }
                else {
                    text = "";
                }
                data = ClipData.newHtmlText(internalKey, text, html);
            } catch (FileNotFoundException e) {
                // A read failure is only printed, which leaves data null for the caller.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else {
            if (isExistImage) {
                imageUri = Uri.fromFile(imageFile);
                // From Android N on, a file:// URI may not be shared, so a content URI is used
                if (Build.VERSION.SDK_INT >= 24) {
                    Uri providerUri = FileProvider.getUriForFile(act, FileProvider.getAuthority(act), imageFile);
                    imageUri = providerUri;
                }
                // The image goes in as a URI item with the uri-list MIME type, labelled with the
                // internal key so that isInternalKey can match it.
                ClipData.Item item = new ClipData.Item(imageUri);
                data = new ClipData(internalKey, new String[]{ ClipDescription.MIMETYPE_TEXT_URILIST }, item);
            }
        }

        return data;
    }
}
