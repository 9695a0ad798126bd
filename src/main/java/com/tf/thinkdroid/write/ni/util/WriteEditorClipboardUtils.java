/*
 * Pastes Android clipboard content into the open write document, choosing one kind of clip by a
 * fixed priority. The priority runs from this editor's own copy, to a set of items that all carry
 * URIs, to the first HTML text, an Intent, a single URI and finally plain text. Pasting goes
 * through WriteInterface.pasteContents, or through insertPicture for image files. HTML and URI
 * content is first written to the shared clip HTML path or to a session temp file. Content URIs
 * are resolved to a file path through the MediaStore DATA column, or else under the app data
 * directory in external storage.
 */
package com.tf.thinkdroid.write.ni.util;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.lordedor.androidpc.common.utils.IntentUtils;
import com.tf.common.util.UnitConverter;
import com.tf.thinkdroid.common.util.BitmapDecoder;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.FileRoBinary;
import com.seltatec.io.IoUtil;
import com.seltatec.io.RoBinary;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * WriteEditor내의 클립보드 관련 유틸리티 메서드를 제공한다.
 */
public class WriteEditorClipboardUtils {

    /**
     * 주어진 문자가 에디터 내부에서 사용되는 문자이고 붙여넣기할 때 상요되지 않아야 하는 문자면 true
     * @param text 검사할 문자열
     * @param position 검사할 문자열의 시작 위치
     * @return 주어진 문자열이 내부 문자일 경우 true, 아니면 false
     */
    public static boolean isInternalKey(CharSequence text, int position) {
        // The result comes entirely from WriteClipboardUtils.isInternalKey for the same text and
        // position.
        return WriteClipboardUtils.isInternalKey(text, position);
    }

    /**
     * 클립보드의 내용을 문서에 붙여넣는다.
     * 붙여넣기할 수 있는 클립보드 종류 중에서 우선순위가 높은 것부터 검사하기 때문에,
     * 클립보드에 여러 가지 종류의 객체가 동시에 존재할 경우 우선 순위가 높은 한 가지 종류만 성공한다.
     * @param activity 붙여넣기 대상 문서의 액티비티
     * @param clipData Clipboard에 들어있는 ClipData.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void pasteFromClipboard(AbstractWriteActivity activity, ClipData clipData) {
        WriteInterface writeInterface = activity.getWriteInterface();
        int itemCount = clipData.getItemCount();
        // An empty clip pastes nothing, so the loops below can assume at least one item.
        if (itemCount <= 0) { return; }

        // The description label decides whether the clip was put there by this editor in the same
        // process.
        boolean writeClipboard = WriteClipboardUtils.isWriteClipboardBySameProcess(clipData.getDescription().getLabel());
        if (writeClipboard) {
            // The editor's own clip is pasted only when its docx file exists; otherwise the clip
            // falls through to the generic kinds below.
            if (new File(WriteClipboardUtils.getClipDocxPath(activity)).exists()) {
                for (int i = 0; i < itemCount; i++) {
                    ClipData.Item item = clipData.getItemAt(i);

                    // The loop returns on its first pass, so pasteContents runs once with 3 and an
                    // empty string, however many items there are.
                    writeInterface.pasteContents(activity.getDocType(), activity.getDocId(), 3, "");
                    return;
                }
            }
        }

        // This check comes before HTML so that a set of URI items is pasted in full: every URI is
        // processed and there is no early return.
        if (isMultiImage(clipData, itemCount)) {
            for (int i = 0; i < itemCount; i++) {
                if (clipData.getItemAt(i).getUri() != null) {
                    processUriClipData(activity, writeInterface, clipData.getItemAt(i).getUri());
                }
            }
            return;
        }

        for (int i = 0; i < itemCount; i++) {
            ClipData.Item item = clipData.getItemAt(i);

            // The first item with HTML text wins, even when an earlier item carries only plain
            // text.
            String htmlText = item.getHtmlText();
            if (htmlText != null) {
                processHtmlTextClipData(activity, writeInterface, htmlText);
                return;
            }
        }

        for (int i = 0; i < itemCount; i++) {
            ClipData.Item item = clipData.getItemAt(i);

            if (item.getIntent() != null) {
                Intent intent = item.getIntent();
                // An Intent item starts an activity through IntentUtils instead of inserting
                // anything into the document.
                IntentUtils.tryStartActivity(activity, intent);
                return;
            }
        }

        for (int i = 0; i < itemCount; i++) {
            if (clipData.getItemAt(i).getUri() != null) {
                // Only the first URI is processed here, because a set where every item has a URI
                // was already handled above.
                processUriClipData(activity, writeInterface, clipData.getItemAt(i).getUri());
                return;
            }
        }

        for (int i = 0; i < itemCount; i++) {
            if (clipData.getItemAt(i).getText() != null) {
                // Plain text is the last fallback and is passed as a String with 1.
                String text = clipData.getItemAt(i).getText().toString();
                writeInterface.pasteContents(activity.getDocType(), activity.getDocId(), 1, text);
                return;
            }
        }
    }

    /**
     * True only for two or more items where every item has a URI; for example, three URI items
     * give true, while a single URI item gives false and is left to the single-URI loop.
     */
    private static boolean isMultiImage(ClipData clipData, int itemCount) {
        if (itemCount > 1 && clipData.getItemAt(0).getUri() != null) {
            for (int i = 1; i < itemCount; i++) {
                if (clipData.getItemAt(i).getUri() == null) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private static void processHtmlTextClipData(AbstractWriteActivity activity,
            WriteInterface writeInterface, String htmlText) {
        // Null or empty HTML pastes nothing.
        if (htmlText != null && htmlText.length() > 0) {
            String clipHtmlPath = WriteClipboardUtils.getClipHtmlPath(activity);
            File file = new File(clipHtmlPath);
            boolean process = true;

            BufferedWriter bufferedWriter = null;
            try {
                // The HTML is written as UTF-8 and replaces any earlier file at the clip HTML
                // path.
                bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "utf-8"));
                bufferedWriter.append(htmlText);
            } catch (IOException e) {
                e.printStackTrace();
                // A failed write clears the flag so nothing is pasted; a failure while closing
                // does not stop the paste.
                process = false;
            } finally {
                if (bufferedWriter != null) {
                    try {
                        bufferedWriter.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (process) {
                // The HTML is not passed in the call; only 2 and an empty string are given after
                // the file is written.
                writeInterface.pasteContents(activity.getDocType(), activity.getDocId(), 2, "");
            }
        }
    }
    private static void processUriClipData(AbstractWriteActivity activity,
            WriteInterface writeInterface, Uri uri) {
        // The authority is used only on the content-URI path below.
        String authority = uri.getAuthority();
        String scheme = uri.getScheme();

        if ("file".equals(scheme)) {
            String uriString = uri.toString();
            // 확장자를 구한다.
            int dotPos = uriString.lastIndexOf(".");
            if (dotPos > 0) {
                String extension = uriString.substring(dotPos + 1, uriString.length()).toUpperCase();
                // supported image extension
                if (extension.equalsIgnoreCase("JPEG") || extension.equalsIgnoreCase("JPG")
                        || extension.equalsIgnoreCase("GIF")
                        || extension.equalsIgnoreCase("PNG")
                        || extension.equalsIgnoreCase("BMP")) {

                    final String path = uri.getPath();
                    if (path != null && new File(path).exists()) {
                        insertClipboardImage(activity, writeInterface, path);
                    }
                    // This return is reached whether or not the image was inserted, so a missing
                    // image file pastes nothing.
                    return;
                } else if (extension.equalsIgnoreCase("HTML") || extension.equalsIgnoreCase("HTM")) {
                    if ("file".equals(scheme)) {
                        String path = uri.getPath();
                        File srcFile = new File(path);
                        if (!srcFile.exists()) {
                            return;
                        }

                        String clipHtmlPath = WriteClipboardUtils.getClipHtmlPath(activity);
                        File destFile = new File(clipHtmlPath);
                        // The copy is skipped when the source already is the clip HTML path,
                        // because opening the output stream first would truncate the file before
                        // it is read.
                        if (!path.equals(clipHtmlPath)) {
                            BufferedInputStream in = null;
                            BufferedOutputStream out = null;
                            try {
                                out = new BufferedOutputStream(new FileOutputStream(destFile));
                                in = new BufferedInputStream(new FileInputStream(srcFile));
                                // Copy errors are only printed, and the paste below still runs.
                                IoUtil.copy(in, out);
                            } catch (Throwable t) {
                                t.printStackTrace();
                            } finally {
                                IoUtil.closeQuietly(out);
                                IoUtil.closeQuietly((Closeable) in);
                            }
                        }

                        writeInterface.pasteContents(activity.getDocType(), activity.getDocId(), 2, "");
                        return;
                    }
                } else if (extension.equalsIgnoreCase("avi") || extension.equalsIgnoreCase("mpeg")
                        || extension.equalsIgnoreCase("mpg") || extension.equalsIgnoreCase("mp4")
                        || extension.equalsIgnoreCase("m4v") || extension.equalsIgnoreCase("asf")
                        || extension.equalsIgnoreCase("wmv") || extension.equalsIgnoreCase("3gp")
                        || extension.equalsIgnoreCase("mkv") || extension.equalsIgnoreCase("ts")
                        || extension.equalsIgnoreCase("webm")) {
                    // Video extensions end the paste with an unchecked exception thrown to the
                    // caller.
                    throw new IllegalStateException();

                }
            }
            // Any other extension on a file URI pastes nothing.
            return;
        }

        // content URI의 authority로 외부 저장소의 앱 데이터 경로를 만든다.
        String dir;
        // An authority holding ".files" has the dot and trailing "files" cut off; for example
        // "a.b.files" gives "a.b".
        if (authority.contains(".files")) {
            dir = authority.substring(0, authority.lastIndexOf("files") - 1);
        } else {
            dir = authority;
        }

        // The fallback base directory is external storage + "/Android/data/" + dir + "/files".
        String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Android/data/" + dir + "/files";

        String filePath = null;
        String[] proj = { MediaStore.Files.FileColumns.DATA };

        if (!dir.equals("media")) {
            uri.getPath();
        }

        Cursor cursor = null;
        try {
            // Only the DATA column is requested, and only the first row is read.
            cursor = activity.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(
                        MediaStore.Files.FileColumns.DATA);
                cursor.moveToFirst();
                int count = cursor.getCount();

                if (count > 0) {
                    filePath = cursor.getString(column_index);
                }
            }
        } catch (Exception e) {
            // Any query failure is logged and leaves filePath null, so the directory fallback
            // below is tried.
            Log.d("writeClipboard", "failed to query", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // check if target file exists
        if (filePath == null || !new File(filePath).exists()) {
            // The URI path is appended to the app data directory and accepted only if it resolves
            // inside it.
            filePath = resolveInDirectory(externalPath, uri.getPath());
        }

        // content가 실제로 존재하는지 체크
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists()) {
                // 확장자를 구한다.
                int dotPos = filePath.lastIndexOf(".");
                if (dotPos > 0) {
                    // The path's extension is lower-cased here, and the video check is repeated
                    // for resolved content files.
                    String extension = filePath.substring(dotPos + 1, filePath.length()).toLowerCase();
                    if (extension.equalsIgnoreCase("avi") || extension.equalsIgnoreCase("mpeg")
                            || extension.equalsIgnoreCase("mpg") || extension.equalsIgnoreCase("mp4")
                            || extension.equalsIgnoreCase("m4v") || extension.equalsIgnoreCase("asf")
                            || extension.equalsIgnoreCase("wmv") || extension.equalsIgnoreCase("3gp")
                            || extension.equalsIgnoreCase("mkv") || extension.equalsIgnoreCase("ts")
                            || extension.equalsIgnoreCase("webm")) {
                        throw new IllegalStateException();

                    }
                }
                // Every other existing file is handed on; insertClipboardImage itself rejects
                // files that do not decode as images.
                insertClipboardImage(activity, writeInterface, filePath);
            }
        }
    }

    /**
     * Both paths are made canonical, and the target is returned only if it lies strictly inside
     * the base. For example, base ".../data/a/files" with "/../../x" resolves to ".../data/x" and
     * gives null; a target equal to the base also gives null, as does a resolving error.
     */
    private static String resolveInDirectory(String baseDir, String relativePath) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(baseDir + relativePath).getCanonicalPath();
            if (target.startsWith(base + File.separator)) {
                return target;
            }
        } catch (IOException e) {
            Log.d("writeClipboard", "failed to resolve path", e);
        }
        return null;
    }

    /**
     * Returns true once a picture is inserted, and false when the file is missing or does not
     * decode as an image.
     */
    private static boolean insertClipboardImage(
            AbstractWriteActivity activity, WriteInterface writeInterface, String path) {
        int[] size = new int[2];
        File imgFile = new File(path);

        if (imgFile.exists() && isValidImage(path)) {
            FileRoBinary fImage = RoBinary.fromFile(imgFile);
            // The two entries of size are then converted from pixels to twips and passed as the
            // picture's two size arguments.
            BitmapDecoder.readImageSize(fImage, size);
            DocumentSession dSession = activity.getDocumentSessionManager().getDocumentSession();
            // The image is copied to a temp file from the document session, and the document is
            // given that copy's path; copy errors are only printed, and insertion still proceeds.
            File destFile = dSession.createTempFile("seltatec", null);
            BufferedOutputStream out = null;
            BufferedInputStream in = null;
            try {
                out = new BufferedOutputStream(new FileOutputStream(destFile));
                in = new BufferedInputStream(fImage.openInputStream());
                IoUtil.copy(in, out);
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                IoUtil.closeQuietly(out);
                IoUtil.closeQuietly((Closeable) in);
            }

            writeInterface.insertPicture(activity.getDocType(), activity.getDocId(), destFile.getAbsolutePath(),
                    (int) UnitConverter.intPixelsToTwips(size[0]), (int) UnitConverter.intPixelsToTwips(size[1]));
            return true;
        }
        return false;
    }

    private static boolean isValidImage(String file) {
        if (file == null) {
            return false;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only the header is decoded and no pixels are allocated; a
        // non-null outMimeType means BitmapFactory recognised the format.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        return options.outMimeType != null;
    }
}
