/*
 * Copies a fixed list of twelve font files from the app's "fonts/" assets folder into
 * .seltatec/AFonts under external storage. A font is skipped only when both the font file and its
 * hidden marker file already exist, and the marker is created after a copy succeeds, so later
 * calls copy only what is missing. An IOException on one font is caught, and the loop moves on to
 * the next font. Any other Throwable ends the whole install. Timing records and logs are written
 * only when debug logging is enabled.
 */
package com.tf.thinkdroid.common.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.tf.base.DebugLog2;
import com.tf.base.TFLog;
import com.tf.base.measure.MeasureLog;
import com.seltatec.io.IoUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetFontInstaller {

    /**
     * Fonts are copied under the external storage root, into .seltatec/AFonts, resolved once when
     * the class loads.
     */
    private static final File externalStorageDir = Environment.getExternalStorageDirectory();
    private static final File seltatecDir = new File(externalStorageDir.getPath(), ".seltatec");
    public static final File assetFontsDir = new File(seltatecDir.getPath(), "AFonts");

    /**
     * Stays null until installAssetFonts gets past creating the directory, so it is still null if
     * that method returns early.
     */
    public static String[] fontFileNames= null;

    public static void installAssetFonts(Context applicationContext) {

        try {
            if(DebugLog2.isDebugEnabled()) MeasureLog.record("INIT_OPEN", AssetFontInstaller.class.getName()+".prepareAssetsFont-start");

            if(!assetFontsDir.exists()) {
                // If the directory can neither be found nor created, the method returns before any
                // font is copied and before fontFileNames is set.
                if(!assetFontsDir.mkdirs()) {

                    /* Unable to create destination directory */
                    if(DebugLog2.isDebugEnabled()) MeasureLog.record("INIT_OPEN", AssetFontInstaller.class.getName()+".prepareAssetsFont-end");
                    return;
                }
            }

            // The streams are declared outside the loop so that the finally block of each
            // iteration can close whichever of them were opened.
            InputStream is = null;
            BufferedInputStream bis = null;
            FileOutputStream fos = null;
            BufferedOutputStream bos = null;


            if(DebugLog2.isDebugEnabled())
                MeasureLog.record("INIT_OPEN", AssetFontInstaller.class.getName()+".getAssets().list-start");

            fontFileNames = new String[] {
                    "HANSymbol.ttf",
                    "HANWebdng.ttf",
                    "HANWingdng.ttf",
                    "HANWingdng2.ttf",
                    "HANWingdng3.ttf",
                    "Sanpya.ttf",
                    "SourceSansPro-Regular.ttf",
                    "STIX-Regular.otf",
                    "LiberationMono-Regular.ttf",
                    "LiberationSans-Regular.ttf",
                    "LiberationSerif-Regular.ttf",
                    "ahn_l.ttf"
            };

            if(DebugLog2.isDebugEnabled())
                MeasureLog.record("INIT_OPEN", AssetFontInstaller.class.getName()+".getAssets().list-end");

            for(int i=0;i<fontFileNames.length;i++) {
                try {
                    // The marker's name is the font name with a leading dot and the literal suffix
                    // written here, so each font has its own marker, e.g. ".Sanpya.ttf.cached."
                    // followed by that suffix.
                    String fileName = "."+fontFileNames[i]+".cached.${build_branch_name}.${buildnum}";
                    File checkFile = new File(assetFontsDir, fileName);
                    boolean checkFileExist = checkFile.exists();
                    boolean fileExist = (new File(assetFontsDir, fontFileNames[i])).exists();

                    // Both files are needed: a font with no marker is copied again, and so is a
                    // marker with no font, since the marker is only written after a copy returns.
                    if(checkFileExist && fileExist) {
                        if(DebugLog2.isDebugEnabled()) {
                            Log.d(AssetFontInstaller.class.getName(),"already cached : "+fontFileNames[i]);
                        }
                        continue;
                    } else {
                        if(DebugLog2.isDebugEnabled()) {
                            Log.d(AssetFontInstaller.class.getName(),fontFileNames[i]
                                +" font cached checkfile exists : "+checkFileExist+", font file cached exists : "+fileExist);
                        }
                    }

                    is = applicationContext.getAssets().open("fonts/"+fontFileNames[i]);
                    bis = new BufferedInputStream(is);
                    // Opening the FileOutputStream overwrites any font file already there, so a
                    // partial earlier copy is replaced.
                    fos = new FileOutputStream(new File(assetFontsDir, fontFileNames[i]));
                    bos = new BufferedOutputStream(fos);

                    IoUtil.copy(bis, bos);

                    if(DebugLog2.isDebugEnabled()) {
                        Log.d(AssetFontInstaller.class.getName(),"copy complete : "+fontFileNames[i]);
                    }

                    // The marker is created only after IoUtil.copy returns without throwing, so a
                    // failed copy leaves no marker and is retried on the next call.
                    checkFile = new File(assetFontsDir, fileName);
                    // createNewFile returns false when the marker already exists, e.g. when the
                    // font file was missing but its marker was not. That case is logged as a cache
                    // error even though the font was copied.
                    if(checkFile.createNewFile()) {
                        if(DebugLog2.isDebugEnabled()) {
                            Log.d(AssetFontInstaller.class.getName(),"cache complete : "+fontFileNames[i]);
                        }
                    } else {
                        if(DebugLog2.isDebugEnabled()) {
                            Log.d(AssetFontInstaller.class.getName(),"cache error : "+fontFileNames[i]);
                        }
                    }
                } catch (IOException e) {
                    // Catching here keeps one unreadable or unwritable font from stopping the loop
                    // over the remaining fonts.
                    if(DebugLog2.isDebugEnabled()) TFLog.error(TFLog.Category.COMMON, e.getMessage(), e);
                } finally {
                    // The buffered wrappers are closed before their underlying streams, so
                    // buffered bytes are flushed into the file stream before it closes.
                    IoUtil.closeQuietly(bos);
                    IoUtil.closeQuietly(fos);
                    IoUtil.closeQuietly(bis);
                    IoUtil.closeQuietly(is);
                }
            }
        } catch (Throwable t) {
            // Any failure that is not an IOException inside the loop ends the install here, and it
            // is logged only in debug builds.
            if(DebugLog2.isDebugEnabled()) TFLog.error(TFLog.Category.COMMON, t.getMessage(), t);
        }

        if(DebugLog2.isDebugEnabled()) MeasureLog.record("INIT_OPEN", AssetFontInstaller.class.getName()+".prepareAssetsFont-end");
    }
}
