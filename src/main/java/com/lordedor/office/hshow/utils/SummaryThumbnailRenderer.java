package com.lordedor.office.hshow.utils;

import android.graphics.Bitmap;

import com.tf.thinkdroid.common.imageutil.direct.TFDirectRenderer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.poi.hpsf.HPSFException;
import org.apache.poi.hpsf.MarkUnsupportedException;
import org.apache.poi.hpsf.NoPropertySetStreamException;
import org.apache.poi.hpsf.PropertySet;
import org.apache.poi.hpsf.SummaryInformation;
import org.apache.poi.hpsf.UnexpectedPropertySetTypeException;
import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.DocumentEntry;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.util.LittleEndian;

public final class SummaryThumbnailRenderer {

    private int width = 1000;
    private int height = 1000;

    String filePath;

    public SummaryThumbnailRenderer(String path) {
        filePath = path;
    }

    private byte[] extractThumbnail() {
        byte[] thumbnail = null;

        File file = new File(filePath);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }

        if (fis == null)
            return null;

        POIFSFileSystem poifs = null;
        try {
            poifs = new POIFSFileSystem(fis);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        if (poifs == null)
            return null;

        DirectoryEntry root = poifs.getRoot();
        // open summary information
        DocumentEntry sientry = null;
        try {
            sientry = (DocumentEntry) root.getEntry("\u0005SummaryInformation");
        } catch (FileNotFoundException e) {
        }

        // locate thumbnail if there is one
        if (sientry != null) {
            DocumentInputStream sistream = null;
            try {
                sistream = new DocumentInputStream(sientry);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (sistream == null)
                return null;
            PropertySet mPS = null;
            try {
                mPS = new PropertySet(sistream);
            } catch (NoPropertySetStreamException e) {
                e.printStackTrace();
            } catch (MarkUnsupportedException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mPS == null)
                return null;
            SummaryInformation mSI = null;
            try {
                mSI = new SummaryInformation(mPS);
            } catch (UnexpectedPropertySetTypeException e) {
                System.out.println("si no create");
                e.printStackTrace();
            }
            if (mSI != null) {
                byte[] tb = mSI.getThumbnail();
                if (tb == null)
                    return null;
                ClipboardThumbnail meta = new ClipboardThumbnail();
                meta.thumbnailData = tb;
                try {
                    if (LittleEndian.getInt(meta.thumbnailData, ClipboardThumbnail.OFFSET_CFTAG) != ClipboardThumbnail.CFTAG_WINDOWS)
                        throw new HPSFException("Clipboard Format Tag of Thumbnail must be CFTAG_WINDOWS.");

                    if (LittleEndian.getInt(meta.thumbnailData, ClipboardThumbnail.OFFSET_CF) == ClipboardThumbnail.CF_METAFILEPICT ? false : true)
                        throw new HPSFException("Clipboard Format of Thumbnail must be CF_METAFILEPICT.");

                    thumbnail = new byte[meta.thumbnailData.length - ClipboardThumbnail.WMFHEADERSIZE];
                    System.arraycopy(meta.thumbnailData, ClipboardThumbnail.WMFHEADERSIZE, thumbnail, 0, thumbnail.length);
                } catch (HPSFException e) {
                    e.printStackTrace();
                }
            }
        }
        return thumbnail;
    }

    public Bitmap renderThumbnail() {
        if (filePath == null)
            return null;
        byte[] header = extractThumbnail();
        if (header == null)
            return null;

        if (header.length > 0) {
            try {
                int tw = width;
                int th = height;
                int iw = width;
                int ih = height;
                Bitmap bitmap = Bitmap.createBitmap(tw, th, Bitmap.Config.ARGB_8888);
                int convertType = 2;
                TFDirectRenderer.a(convertType, header, header.length, bitmap, 0, 0, iw, ih);
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
