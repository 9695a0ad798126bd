/*
 * Decodes an image file in the background and puts it into an ImageView, optionally cropped to a
 * square. onPostExecute runs on the UI thread and applies the bitmap only if the view's tag still
 * matches the file name. A view reused for another item in the meantime is therefore left alone. A
 * failed decode shows the "new template" icon if the view is tagged with the placeholder name.
 */
package com.lordedor.androidpc.launcher.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class ThumbnailLoadTask extends AsyncTask<String, Void, Bitmap> {
    private ImageView imageView;
    private Context context;
    private String path;
    private boolean squareCrop;

    @Override
    protected final Bitmap doInBackground(String... params) {
        if (params == null || params.length <= 0) {
            return null;
        }
        // The path is kept in a field because onPostExecute needs it to find the file name.
        path = params[0];
        if (path == null) {
            return null;
        }
        return decodeBitmap(path);
    }

    @Override
    protected final void onPostExecute(Bitmap bitmap) {
        String name;
        int separatorPosition;

        if (bitmap != null) {
            // The file name is the text after the last separator. For example, /t/a.png gives a
            // separator position of 3 and the name a.png. A path that ends in a separator gives
            // null, which never matches the tag.
            separatorPosition = path.lastIndexOf(File.separator) + 1;
            name = path.length() > separatorPosition ? path.substring(separatorPosition) : null;
            String tag = (String) imageView.getTag();
            if (tag != null && tag.equals(name)) {
                imageView.setImageBitmap(bitmap);
            }
        } else {
            // No bitmap exists for the placeholder item that TemplateListTask adds under this
            // name, so it gets a centred drawable instead.
            String addNewTemplate = context.getResources().getString(R.string.new_template_name);
            if (imageView.getTag().equals(addNewTemplate)) {
                imageView.setBackgroundResource(R.drawable.bg_template_item_selector);
                imageView.setImageResource(R.drawable.template_item_new);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
            }
        }
    }

    public ThumbnailLoadTask(Context context, ImageView imageView, boolean squareCrop) {
        this.imageView = imageView;
        this.squareCrop = squareCrop;
        this.context = context;
    }

    private Bitmap decodeBitmap(String path) {
        Bitmap bitmap = null;
        try {
            FileInputStream input = new FileInputStream(path);
            Bitmap decodedBitmap = BitmapFactory.decodeStream(input);
            input.close();
            if (decodedBitmap != null) {
                if (squareCrop) {
                    // The side is the shorter dimension, and the crop is centred horizontally from
                    // the top row. For example, 300×200 gives size 200 and x offset 50, while
                    // 200×300 gives offset 0 and keeps the top 200 rows.
                    int size = decodedBitmap.getWidth() < decodedBitmap.getHeight() ? decodedBitmap.getWidth() : decodedBitmap.getHeight();
                    bitmap = Bitmap.createBitmap(decodedBitmap, (decodedBitmap.getWidth() - size) / 2, 0,
                            size, size);
                } else {
                    bitmap = Bitmap.createScaledBitmap(decodedBitmap, decodedBitmap.getWidth(),
                            decodedBitmap.getHeight(), false);
                }
            }
        } catch (FileNotFoundException e) {
            // A missing or unreadable file is logged and leaves the result null.
            Logger.error("TEMPLATE", e.getMessage());
        } catch (IOException e) {
            Logger.error("TEMPLATE", e.getMessage());
        }

        return bitmap;
    }
}
