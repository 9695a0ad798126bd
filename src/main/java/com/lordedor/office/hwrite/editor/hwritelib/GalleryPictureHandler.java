/*
 * Lets the user insert a picture picked in the editor's gallery control into the open document.
 * The constructor registers the handler with that gallery, and a selection calls
 * startPictureInsert. That method shows a progress dialog, wraps the picked content in a RoBinary
 * and hands it to InsertPictureThread. The thread shrinks large images with downscaleBinary, caps
 * the frame size with fitToMaxSize, makes sure the data sits in a file with a path, and adjusts
 * the frame for EXIF rotation. It then posts the native insert back to the activity's handler. The
 * progressDialog field is shared by the caller and the thread, and while it is showing a second
 * insert is refused.
 */
package com.lordedor.office.hwrite.editor.hwritelib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;

import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.widget.Gallery;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.tf.common.util.UnitConverter;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.common.util.BitmapDecoder;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.FileRoBinary;
import com.seltatec.io.IoUtil;
import com.seltatec.io.RoBinary;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * One instance keeps one progress dialog for its whole life. The thread reads the doc type, doc id
 * and document session through the activity field.
 */
public final class GalleryPictureHandler  implements Gallery.OnSelectionListener {

    /**
     *  AbstractWriteActivity
     */
    AbstractWriteActivity activity;
    
    /**
     * Constructor
     * 
     * @param activity
     * @param frame
     */
    GalleryPictureHandler(AbstractWriteActivity activity, Frame frame) {
        this.activity = activity;
        
        // These ids come from resource name strings. The first locates the Insert workspace item,
        // the second the gallery tab item inside it, and the third the gallery widget within that
        // tab item.
        int insertId = FrameEngine.getInstance().getStringManager().getIdByString(activity, "{IDS_Insert}");
        int galleryNameId = FrameEngine.getInstance().getStringManager().getIdByString(activity, "{IDS_GalleryWs}");
        int galleryId = FrameEngine.getInstance().getStringManager().getIdByString(activity, "{IDC_WS_Gallery}");
        
        Tab tab = frame.getWorkspace().findWorkspaceItemById(insertId).findWorkspaceItemTab();
        // If the Insert item has no tab, the handler stays unregistered and gallery selections
        // never reach it.
        if (tab == null) {
            return;
        }

        Gallery gallery = (Gallery) tab.findTabItemById(galleryNameId).findById(galleryId);
        // From here on, each picked picture arrives in onSelection.
        gallery.setSelectListener(this);
    }

    @Override
    public final boolean onSelection(Gallery gallery, Uri uri, String name) {
        // Passes on whatever startPictureInsert returns, which is false in every shown path.
        return startPictureInsert(activity, uri);
    }
    
    
    private ProgressBarDialog progressDialog;
    
    /**
     * Insert the picture.
     * 
     * @param activity
     * @param uri
     * @return
     */
    public boolean startPictureInsert(AbstractWriteActivity activity, Uri uri) {
        
        // A visible dialog means an insert is still running. Refusing here keeps two threads from
        // inserting at once.
        if (progressDialog != null && progressDialog.isShowing()) {
            return false;
        }

        // The dialog is built once and reused for later inserts. The user cannot cancel it, so it
        // stays up until the posted runnable, or a failure to open the uri, dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(activity,
                    2,
                    FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.EditTextSize));
            progressDialog.setMessage(activity.getString(R.string.IDS_Applying));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();

        InputStream is = null;
        try {
            is = activity.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            // If the content resolver cannot open the uri, the dialog is closed again and nothing
            // is inserted.
            e.printStackTrace();
            progressDialog.dismiss();
            return false;
        }
        
        RoBinary binary = RoBinary.fromStream(is, activity.getDocumentSessionManager().getDocumentSession(), null);

        // Decoding, copying and EXIF reading run off the UI thread, and the result comes back
        // through the activity's handler.
        new InsertPictureThread(activity, binary).start();

        // False is returned both when the call refused and when it started the thread. The caller
        // cannot use the return value to tell whether an insert began.
        return false;
    }

    
    /**
     * Non-static inner thread. It uses its own activity field for the lifecycle check and the
     * downscale, and the outer instance's activity for the doc ids and the session. progressDialog
     * is the outer instance's field.
     */
    final class InsertPictureThread extends Thread {
        
        private RoBinary binary;
        private AbstractWriteActivity activity;
        
        InsertPictureThread(AbstractWriteActivity activity, RoBinary binary) {
            this.activity = activity;
            this.binary = binary;
        }

        @Override
        public final void run() {
            // A finishing or destroyed activity has no UI left to post to, so the thread stops
            // before touching the workspace.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // Keeps the workspace in insert mode while the picture loads. Only the successful
            // branch of the posted runnable sets it back to false.
            FrameEngine.getInstance().getFrame().getWorkspace().setKeepInsertMode(true);
            
            RoBinary downscaledBinary = GalleryPictureHandler.downscaleBinary(activity, binary);
            
            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            final int docType = GalleryPictureHandler.this.activity.getDocType();
            final int docId = GalleryPictureHandler.this.activity.getDocId();
            
            final int[] pixelSize = new int[2];
            // readImageSize fills pixelSize with the pixel width and height. The array it returns
            // is then capped so neither side exceeds 800, e.g. 1024x768 becomes 800x600.
            fitToMaxSize(GalleryPictureHandler.this, BitmapDecoder.readImageSize(downscaledBinary, pixelSize));
            String absolutePath = null;
     
            // ExifInterface and insertPicture both take a file path, so data that is not already
            // backed by a file is first copied into a session temp file.
            if (downscaledBinary instanceof FileRoBinary) {
                absolutePath = ((FileRoBinary) downscaledBinary).srcFile.getAbsolutePath();
            } else {
                // copy binary to the file. to get absolute path.
                DocumentSession documentSession = GalleryPictureHandler.this.activity.getDocumentSessionManager().getDocumentSession();
                File file = documentSession.createTempFile("seltatec", null);
                absolutePath = file.getAbsolutePath();
                
                BufferedInputStream bufferedinputStream = null;
                BufferedOutputStream bufferedOutputStream = null;
                try {
                    bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
                    bufferedinputStream = new BufferedInputStream(downscaledBinary.openInputStream());
                    IoUtil.copy(bufferedinputStream, bufferedOutputStream);
                } catch (final Throwable e) {
                    // A failed copy is only logged, and the temp path is still used below.
                    e.printStackTrace();
                } finally {
                    // close
                    IoUtil.closeQuietly(bufferedOutputStream);
                    IoUtil.closeQuietly(bufferedinputStream);
                }
            }
            
            if (absolutePath != null) {
                ExifInterface exif;
                try {
                    exif = new ExifInterface(absolutePath);
                } catch (IOException e) {
                    Log.e("HwriteGalleryHandler", "cannot read exif", e);
                    exif = null;
                }
                if (exif != null) {
                    // -1 is the default for a missing tag, and it skips any adjustment.
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
                    if (orientation != -1) {
                        // We only recognize a subset of orientation tag values
                        switch (orientation) {
                            // A 90 or 270 degree tag means the stored width and height are the
                            // displayed height and width, so they are swapped, e.g. 600x800 stored
                            // gives an 800x600 frame. Pictures that downscaleBinary rotated were
                            // re-encoded as PNG through Bitmap.compress, which writes no EXIF tag,
                            // so this swap only affects pictures that kept their original pixels.
                            // 180 keeps the same dimensions and needs no swap.
                            case ExifInterface.ORIENTATION_ROTATE_90:
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                int width = pixelSize[0];
                                pixelSize[0] = pixelSize[1];
                                pixelSize[1] = width;
                                break;
                            default: break;
                        }
                    }
                }
                
                // Copied into a final local so the anonymous runnable can capture it.
                final String path = absolutePath;
                // The native insert, the toolbox change and the dialog calls run on the activity's
                // UI thread through its handler.
                activity.getHandler().post(new Runnable() {
                    
                    @Override
                    public void run() {
                        
                        int width = (int) UnitConverter.intPixelsToTwips(pixelSize[0]);
                        int height = (int) UnitConverter.intPixelsToTwips(pixelSize[1]);
                        // A width or height that converts to zero or less is treated as an
                        // unreadable image and reported to the user instead of inserted.
                        boolean isAvailable = ((width > 0) && (height > 0));
                        
                        if (isAvailable) {
                            // The frame size is passed in twips, converted from the possibly
                            // capped and swapped pixel size.
                            writeInterface.insertPicture(docType, docId, path, 
                                    (int)UnitConverter.intPixelsToTwips(pixelSize[0]), 
                                    (int)UnitConverter.intPixelsToTwips(pixelSize[1]));
                            // The activity must be an HWrite for these calls, or the cast throws.
                            HWrite write = (HWrite) activity;
                            write.changeToolBox();
                            write.hanldeSoftKeyboard(false);
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            FrameEngine.getInstance().getFrame().getWorkspace().setKeepInsertMode(false);
                            
                        } else {
                            ((HWrite)activity).getMsgDialog(MessageBox.MessageBoxCategory.OkCategory, 
                                    MessageBox.MessageBoxIconType.ErrorType,
                                    activity.getString(R.string.msg_shape_err_insert_picture)).show();
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                        
                    }
                });
            }
            
        }
    }

    /**
     * Scales the size down so that neither side exceeds 800, keeping the aspect ratio.
     * 
     * @param handler
     * @param size w/h
     */
    static void fitToMaxSize(GalleryPictureHandler handler, int[] size) {
        // Only a size with a side over 800 changes. The longer side becomes 800 and the other is
        // scaled by the same ratio and rounded: 1600x1200 gives 800x600. Ties go to the height
        // branch, so 1000x1000 gives 800x800.
        if (size[0] > 800 || size[1] > 800) {
            if (size[0] > size[1]) {
                int width = size[0];
                size[0] = 800;
                size[1] = Math.round(size[1] * 800.0f / width);
                return;
            }
            // Height is the longer side or ties with width. For example, 1000x2000 gives 400x800.
            int height = size[1];
            size[1] = 800;
            size[0] = Math.round(size[0] * 800.0f / height);
        }
    }

    /**
     * Downscales images larger than 1024 pixels and applies the EXIF orientation.
     * 
     * @param activity
     * @param binary
     * @return
     */
    public static RoBinary downscaleBinary(AbstractWriteActivity activity, RoBinary binary) {
        
        DocumentSession documentSession = activity.getDocumentSessionManager().getDocumentSession();
        InputStream is = null;
        
        //check size
        int imageSize[] = new int[2];
        BitmapDecoder.readImageSize(binary, imageSize);
        Log.d("HWriteGallerHandler","Bitmap size = width : " + imageSize[0]+", height : " + imageSize[1]);
        
        // downscale
        if(imageSize[0] > 1024 || imageSize[1] > 1024){
            String absolutePath = null;
           // This path only feeds ExifInterface. Decoding below still reads from the binary
           // itself.
           if (binary instanceof FileRoBinary) {
                absolutePath = ((FileRoBinary)binary).srcFile.getAbsolutePath();
            } else {
                // copy binary to the file. to get absolute path.
                File file = activity.getDocumentSessionManager().getDocumentSession().createTempFile("seltatec", null);
                absolutePath = file.getAbsolutePath();
                
                BufferedOutputStream bufferedOutputStream = null;
                BufferedInputStream bufferedinputStream = null;
                try {
                    bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
                    bufferedinputStream = new BufferedInputStream(binary.openInputStream());
                    IoUtil.copy(bufferedinputStream, bufferedOutputStream);
                } catch (final Throwable e) {
                    e.printStackTrace();
                } finally {
                    // close
                    IoUtil.closeQuietly(bufferedOutputStream);
                    IoUtil.closeQuietly(bufferedinputStream);
                }
            }
            
            // Both bounds are 1024. How the image is sampled to fit them is left to BitmapDecoder.
            Bitmap sampledBitmap = BitmapDecoder.decodeSampledBitmap(binary, 1024, 1024);
            
            ExifInterface exif;
            try {
                exif = new ExifInterface(absolutePath);
            } catch (IOException e) {
                Log.e("HwriteGalleryHandler", "cannot read exif", e);
                exif = null;
            }
            if (exif != null) {
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
                if (orientation != -1) {
                    Bitmap rotatedBitmap;
                    // We only recognize a subset of orientation tag values
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            // The target swaps width and height. rotate(90) maps a source point
                            // (x, y) to (-y, x), and the earlier translate by the source height
                            // moves it to (height - y, x), inside the new bitmap. For example, a
                            // 1024x768 source gives a 768x1024 result.
                            rotatedBitmap = Bitmap.createBitmap(sampledBitmap.getHeight(), sampledBitmap.getWidth(),  Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(rotatedBitmap); 
                            canvas.translate(sampledBitmap.getHeight(), 0); 
                            canvas.rotate(90); 
                            canvas.drawBitmap(sampledBitmap, 0, 0, null); 
                            // The source is recycled once drawn, and sampledBitmap now refers to
                            // the rotated copy for the compress step.
                            sampledBitmap.recycle();
                            sampledBitmap = rotatedBitmap;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            // Here (x, y) maps to (y, width - x), which is why the translate is by
                            // the source width along y.
                            rotatedBitmap = Bitmap.createBitmap(sampledBitmap.getHeight(), sampledBitmap.getWidth(),  Bitmap.Config.ARGB_8888);
                            canvas = new Canvas(rotatedBitmap); 
                            canvas.translate(0, sampledBitmap.getWidth()); 
                            canvas.rotate(270); 
                            canvas.drawBitmap(sampledBitmap, 0, 0, null); 
                            sampledBitmap.recycle();
                            sampledBitmap = rotatedBitmap;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            // Same dimensions as the source, with (x, y) mapping to (width - x,
                            // height - y).
                            rotatedBitmap = Bitmap.createBitmap(sampledBitmap.getWidth(), sampledBitmap.getHeight(),  Bitmap.Config.ARGB_8888);
                            canvas = new Canvas(rotatedBitmap);
                            canvas.translate(sampledBitmap.getWidth(), sampledBitmap.getHeight()); 
                            canvas.rotate(180); 
                            canvas.drawBitmap(sampledBitmap, 0, 0, null); 
                            sampledBitmap.recycle();
                            sampledBitmap = rotatedBitmap;
                            break;
                    }
                }
            }
            
            // The file name is fixed in the session base dir, so every call rewrites the same
            // file.
            File file = new File(documentSession.getBaseDir(), "sampledBitmap");
            
            FileOutputStream fOut = null;
            ByteArrayOutputStream bos = null;
            try{
                file.createNewFile();
                bos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 0 is ignored. The bytes are built in
                // memory first and then written to the file.
                sampledBitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
                byte[] bitmapdata = bos.toByteArray();
            
                fOut = new FileOutputStream(file);
                fOut.write(bitmapdata);
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                try {
                    if (fOut != null) {
                        fOut.close();
                    }
                    if (bos != null) {
                        bos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            
            // The file is read back through the content resolver into a new RoBinary, and deleted
            // once fromStream has returned. If the file does not exist, the original binary is
            // returned.
            if(file.exists()){
                Uri uri = Uri.fromFile(file);
                try {
                    is = (activity.getContentResolver().openInputStream(uri));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                binary = RoBinary.fromStream(is, documentSession, null);
                file.delete();
            }
        }
        
        return binary;
    
    }
    
}
