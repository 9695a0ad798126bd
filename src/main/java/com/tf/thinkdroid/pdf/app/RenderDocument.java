package com.tf.thinkdroid.pdf.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.cylevex.pdf.lib.pdf.BadCatalogException;
import com.cylevex.pdf.lib.pdf.DRMException;
import com.cylevex.pdf.lib.pdf.DamagedException;
import com.cylevex.pdf.lib.pdf.EncryptedException;
import com.cylevex.pdf.lib.pdf.OpenFileException;
import com.cylevex.pdf.lib.pdf.PageRenderer;
import com.cylevex.pdf.lib.render.DeviceRect;
import com.cylevex.pdf.lib.render.ViewportListener;
import com.cylevex.pdf.lib.render.RenderContext;
import com.cylevex.pdf.lib.render.RenderObject;
import com.cylevex.pdf.lib.render.ColorPair;

import java.io.File;
import java.util.Vector;

/** Renders document pages off-screen, waiting until each page has been loaded. */
public final class RenderDocument implements ViewportListener {
  private Drawable drawable;
  
  private boolean closed = false;
  
  private boolean opened = false;
  
  private int backgroundColor;
  
  private int dpi = 100;
  
  private int startPage = 1;
  
  private int zoomFactor = 1;
  
  private int rotation = 1;
  
  private int maxBitmapSize = 400;
  
  private RenderView view;
  
  /**
   * Was a render requested while this "thread" was waiting?
   */
  private boolean redrawRequested;
  
  /**
   * Is the current thread waiting on the render lock?
   */
  private boolean waiting;
  
  PageRenderer document;
  
  /**
   * Draw the page into a bitmap and return it. The view is ignored.
   */
  public final Bitmap renderBitmap(int pageNumber, int imageWidth, int imageHeight, Rect clipRect) {
    if (document != null) {
      // An empty or inverted clip returns before any render request. This also keeps the scale
      // calculation below from dividing by zero.
      if (clipRect.width() <= 0 || clipRect.height() <= 0) {
        return null;
      }
      
      // Routes render events to this object so that postEvent can wake renderPageList.
      document.suspendRequests(this);
      int dpi = 300;
      Vector<RenderObject> vector = renderPageList(pageNumber, imageWidth, imageHeight, false);
      
      // Scale the clip rectangle to the requested image size.
      int minimumScale = Math.min(imageWidth * 300 * 24 / clipRect.width(), imageHeight * 300 * 24
          / clipRect.height());
      int x = clipRect.left * minimumScale / (300 * 24);
      int y = clipRect.top * minimumScale / (300 * 24);
      int clipWidth = clipRect.width() * minimumScale / (300 * 24);
      int clipHeight = clipRect.height() * minimumScale / (300 * 24);
      
      Bitmap bitmap = Bitmap.createBitmap(clipWidth, clipHeight, Bitmap.Config.RGB_565);
      
      Canvas canvas = new Canvas(bitmap);
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setFilterBitmap(true);
      
      RenderContext pad = new RenderContext(canvas, paint, bitmap);
      
      ColorPair rs = document.renderOptions;
      canvas.drawColor(rs.key);
      
      try {
        // Shifts the clip's top-left corner to the canvas origin.
        canvas.translate(-x, -y);
        
        pad.setup(minimumScale, dpi, 0, 0, new DeviceRect(x, y, clipWidth, clipHeight), rs);
        
        // Draw objects.
        int j = 0;
        // An Error or Exception from any object ends drawing early, and the partly drawn result is
        // still used.
        int size = vector.size();
        for (; j < size; ++j) {
          RenderObject obj = vector.elementAt(j);
          obj.draw(pad);
        }
      } catch (Error error) {
      } catch (Exception ex) {
      }
      
      if (backgroundColor != 0) {
        canvas.drawColor(backgroundColor);
      }
      
      // Runs after every render, including one that failed during drawing.
      document.resumeRequests();
      
      return bitmap;
    }
    
    return null;
  }
  
  /**
   * Draw the page into a surface and stop once it is all drawn.
   */
  public final void drawPage(int pageNumber, Canvas canvas, int imageWidth, int imageHeight,
      Rect clipRect) {
    if (document != null) {
      if (clipRect.width() <= 0 || clipRect.height() <= 0) {
        return;
      }
      
      document.suspendRequests(this);
      int dpi = 300;
      Vector<RenderObject> vector = renderPageList(pageNumber, imageWidth, imageHeight, false);
      
      // Scale the clip rectangle to the requested image size.
      int minimumScale = Math.min(imageWidth * 300 * 24 / clipRect.width(), imageHeight * 300 * 24
          / clipRect.height());
      int x = clipRect.left * minimumScale / (300 * 24);
      int y = clipRect.top * minimumScale / (300 * 24);
      int clipWidth = clipRect.width() * minimumScale / (300 * 24);
      int clipHeight = clipRect.height() * minimumScale / (300 * 24);
      
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setFilterBitmap(true);
      
      RenderContext pad = new RenderContext(canvas, paint, null);
      
      ColorPair rs = document.renderOptions;
      canvas.drawColor(rs.key);
      
      try {
        canvas.translate(-x, -y);
        
        pad.setup(minimumScale, dpi, 0, 0, new DeviceRect(x, y, clipWidth, clipHeight), rs);
        
        // Draw objects.
        int j = 0;
        int size = vector.size();
        for (; j < size; ++j) {
          RenderObject obj = vector.elementAt(j);
          obj.draw(pad);
        }
      } catch (Error error) {
      } catch (Exception ex) {
      }
      
      if (backgroundColor != 0) {
        canvas.drawColor(backgroundColor);
      }
      
      document.resumeRequests();
    }
  }
  
  /** Requests the page and blocks until the renderer reports that it is done. */
  private Vector<RenderObject> renderPageList(int pageNumber, int imageWidth,
      int imageHeight, boolean renderLinks) {
    synchronized (this) {
      try {
        // waiting is set under the same lock that postEvent takes. A completion from another
        // thread therefore cannot slip in before wait() and be lost. A callback made on this
        // thread inside requestPage clears waiting and skips the wait entirely.
        waiting = true;
        redrawRequested = false;
        
        document.requestRender(pageNumber, 300, 300, 300, 300, imageWidth, imageHeight, false, false);
        
        // Spurious wakeups and type 17 notifications leave waiting true, so the loop waits again.
        // Only types 15, 5 and 14 end it.
        do {
          if (waiting) {
            wait();
          } else {
            break;
          }
        } while (true);
      } catch (Exception ex) {
      }
    }
    
    // Reached also after an interrupted wait, in which case the list may be incomplete.
    return document.getPageObjects(pageNumber);
  }
  
  // ////////////////////////////////
  // Messaging stuff.
  
  @Override
  public final void postEvent(int what, int arg) {
    if (what == 15 || what == 5 || what == 14) {
      synchronized (this) {
        waiting = false;
        notify();
      }
    } else if (what == 17) {
      synchronized (this) {
        redrawRequested = true;
        notify();
      }
    }
  }
  
  @Override
  public final boolean isReady() {
    return false;
  }
  
  public final void close() {
    if (view != null) {
      // With a view attached, the view closes the document; otherwise the document is closed
      // directly. The fields are cleared either way, so a second call does nothing and
      // getPageCount then returns 0.
      view.closeDoc(false);
    } else if (document != null) {
      document.close();
    }
    
    document = null;
    view = null;
    drawable = null;
  }
  
  public final int getPageCount() {
    if (document != null) {
      return document.pageCount;
    } else {
      return 0;
    }
  }
  
  public final void open(Uri uri, String password) throws BadCatalogException, DamagedException,
      DRMException, EncryptedException, OpenFileException, Exception, OutOfMemoryError {
    document = new PageRenderer(0, 0, 0, 0, false, new ColorPair());
    
    try {
      String path;
      // Only the path part of the URI is used.
      File path2 = new File(uri.getPath());
      path = path2.getAbsolutePath();
      // Exceptions from opening propagate, and document stays assigned to the instance that failed
      // to open.
      document.open(path, password, null);
    } catch (Exception ex) {
      throw ex;
    }
  }
}
