/*
 * Inserts the image at selectImgPath into the open document when it decodes as a bitmap, sizing it
 * from its pixel dimensions converted to twips. Before the native insert, the source is copied to
 * a sibling file named with "tmp" appended. After the insert, that copy is written back over the
 * source and deleted, but only if the first copy succeeded. The toolbox is switched in both
 * branches, whether or not decoding worked.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.tf.common.util.UnitConverter;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.seltatec.io.IoUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class PictureMadangDlg extends WriteInsertPictureMadangDlg {

    @Override
    protected void doIt(Context context) {
        HWrite write = (HWrite) context;
        WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();

        // decodeFile returns null when the file cannot be read or decoded as an image, and that
        // null check is the only gate on insertion.
        Bitmap bitmap = BitmapFactory.decodeFile(selectImgPath);

        if (bitmap != null) {

            File srcFile = new File(selectImgPath);
            File tmpFile = new File(selectImgPath + "tmp");

            // Copy the image to a temporary file before inserting it
            BufferedOutputStream bos = null;
			BufferedInputStream bis = null;
			// Set only after the copy and flush both finish, so a missing or partial tmp file is
			// never written back over the source.
			boolean copied = false;
			try {
				bos = new BufferedOutputStream(new FileOutputStream(tmpFile));
				bis = new BufferedInputStream(new FileInputStream(srcFile));
				IoUtil.copy(bis, bos);
				bos.flush();
				copied = true;
			} catch (Throwable t) {
				t.printStackTrace();
			} finally {
				IoUtil.closeQuietly(bos);
				IoUtil.closeQuietly((Closeable) bis);
			}

            // Width and height come from the decoded bitmap, not from the file's metadata.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // The native insert is given the original path, not the tmp copy.
            writeNI.insertPicture(write.getDocType(), write.getDocId(), selectImgPath,
                    (int)UnitConverter.intPixelsToTwips(width), (int)UnitConverter.intPixelsToTwips(height));

            File cachedFile = new File(selectImgPath + "tmp");
            File originFile = new File(selectImgPath);

            // Restore the original file from the temporary copy
            if (copied) {
            bos = null;
			bis = null;
			try {
				bos = new BufferedOutputStream(new FileOutputStream(originFile));
				bis = new BufferedInputStream(new FileInputStream(cachedFile)); 
				IoUtil.copy(bis, bos);   
				// If the copy back throws, this delete is skipped and the tmp file stays on disk.
				cachedFile.delete();   
			} catch (Throwable t) {
				t.printStackTrace();
			} finally {
				IoUtil.closeQuietly(bos);
				IoUtil.closeQuietly((Closeable) bis);
			}
            }
            write.changeToolBox();
        }
        else {
            write.changeToolBox();
        }
    }
}
