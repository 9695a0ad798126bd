package com.lordedor.office.hshow.editor.hshowlib;
import android.content.DialogInterface;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.widget.ProgressBarAlertDialog;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.frame.editor.utils.FileLockManager;
import com.lordedor.office.hshow.AutoSaveManager;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.layout.HslThumbnailPane;
import com.lordedor.office.hshow.slideshow.HslSlideShowEditManager;
import com.lordedor.office.hshow.slideshow.HslSlideShowRunShowView;
import com.lordedor.office.hshow.view.HslPageEditorViewLayout;
import com.lordedor.office.hshow.view.HslSlidePageOutlineView;
import com.lordedor.office.hshow.view.HslSlidePageSorterView;
import com.lordedor.office.hshow.view.HslSlidePageThumbnailView;
import com.branonia.clientlib.AuthCallback;
import com.tf.thinkdroid.recognize.Constants;
import com.tf.thinkdroid.recognize.RecognizeController;
import com.tf.thinkdroid.recognize.RecognizeListener;
import java.util.ArrayList;
import java.util.List;

public class HShow extends LordedorActivity
    implements AudioManager.OnAudioFocusChangeListener, IActivityListener, SBeamListener,
        SideSyncDocumentSource, SlideShowHost, HspClipboardManager.TransactionListener,
        HspCursor.CursorInitListener, AuthCallback {

  private HslApp mHslApp;
  private Frame mMainFrame;
  private AutoSaveManager mHslAutoSaveManager;

  ProgressBarDialog mHslProgressDialog;
  private ProgressBarAlertDialog mHslProgressAlertDialog;
  private AsyncTask<?, ?, ?> mPrintTask;

  private RecognizeController mRecognize = null;
  private boolean mIsValidFreeDrawOutlineColorSet = false;
  private boolean mIsValidFreeDrawOutlineWidth = false;
  private HncParameterSet mFreeDrawFillColorSet = null;
  private HncParameterSet mFreeDrawOutlineColorSet = null;
  private float mFreeDrawOutlineWidth = 914400;

  private UpdateScheduler mUpdateViewMgr = null;

  private Handler mActivityHandler = new Handler(new MessageHandler());

  /**
   * Runs a progress display that trails progressCounter smoothly rather than jumping, and posts
   * the text to the main frame's handler.
   */
  final class ProgressUpdateThread extends Thread {
    Integer progressCounter;
    private int progressMax;
    private int progressType;
    private int lastReportedPercent = -1;
    private float progressPercent = 0;

    public ProgressUpdateThread(int counter, int max, int type) {
      super();
      progressCounter = counter;
      progressMax = max;
      progressType = type;
    }

    private boolean postProgressMessage() {
      // Both dialogs, an active progress state and a frame with a handler are needed before
      // anything is posted.
      if (mHslProgressDialog == null || mHslProgressAlertDialog == null) {
        return false;
      }

      if (!isProgressing()) {
        return false;
      }

      if (mMainFrame != null) {
        if (mMainFrame.getHandler() == null) {
          return false;
        }
      } else {
        return false;
      }

      // Type 2 shows the open message with the file name. Type 3 shows the autosave or save
      // message.
      String message = "";
      if (progressType == 2) {
        if (getProgressingFileName().isEmpty() == false) {
          message =
              String.format(getString(R.string.IDS_Task_Progress_Message_FileOpen),
                      (int) progressPercent)
                  + "%\n"
                  + getProgressingFileName();
        } else {
          return false;
        }
      } else if (progressType == 3) {
        if (mHslAutoSaveManager != null && mHslAutoSaveManager.isSaving()) {
          message =
              String.format(getString(R.string.IDS_AutoSaveProgress_Message), (int) progressPercent)
                  + '\n';
        } else {
          message =
              String.format(getString(R.string.IDS_Task_Progress_Message_FileSave),
                      (int) progressPercent)
                  + "%\n";
        }
      }

      // Any type other than 2 or 3 leaves the message empty and ends up here.
      if (message.isEmpty()) {
        return false;
      }

      final String msg = message;

      mMainFrame.getHandler().post(new Runnable() {
        @Override
        public void run() {
          // Autosave is checked again when the runnable runs on the frame's thread. While it is
          // still saving, the dialog message is left unchanged.
          if (progressType == 3 && mHslAutoSaveManager != null
              && mHslAutoSaveManager.isSaving()) {
            return;
          }

          if (mHslProgressDialog != null) {
            mHslProgressDialog.setMessage(msg);
          }
        }
      });

      return true;
    }

    @Override
    public final void run() {
      float progressGuage = (float) 0.0;
      float diff = 0;

      // The loop ends when the real or shown progress reaches progressMax, when a post fails, or
      // on interrupt. Each pass sleeps 100 ms, so the shown value changes at most ten times a
      // second.
      while (Thread.currentThread().isInterrupted() == false) {
        synchronized (progressCounter) {
          if (progressCounter >= progressMax) {
            progressPercent = progressMax;
            postProgressMessage();
            return;
          }

          if (progressPercent >= progressMax) {
            progressPercent = progressMax;
            postProgressMessage();
            return;
          }

          // The shown percentage advances by a step that grows with its gap to the real progress.
          progressGuage = ((float) progressCounter - (float) progressPercent) / (float) progressMax * 10;

          if (progressGuage <= (float) 0.1) {
            diff = (float) 0.0001 * (progressGuage * progressMax);
          } else if (progressGuage <= (float) 0.3) {
            diff = (float) 0.0002 * (progressGuage * progressMax);
          } else if (progressGuage <= (float) 0.5) {
            diff = (float) 0.0003 * (progressGuage * progressMax);
          } else if (progressGuage <= (float) 0.7) {
            diff = (float) 0.0005 * (progressGuage * progressMax);
          } else if (progressGuage <= (float) 1.0) {
            diff = (float) 0.001 * (progressGuage * progressMax);
          } else if (progressGuage <= (float) 1.5) {
            diff = (float) 0.005 * (progressGuage * progressMax);
          } else if (progressGuage <= (float) 2.0) {
            diff = (float) 0.01 * (progressGuage * progressMax);
          } else if (progressGuage <= (float) 3.0) {
            diff = (float) 0.03 * (progressGuage * progressMax);
          } else if (progressGuage <= (float) 4.0) {
            diff = (float) 0.04 * (progressGuage * progressMax);
          } else if (progressGuage <= (float) 5.0) {
            diff = (float) 0.05 * (progressGuage * progressMax);
          } else if (progressGuage <= (float) 6.0) {
            diff = (float) 0.06 * (progressGuage * progressMax);
          } else if (progressGuage <= (float) 7.0) {
            diff = (float) 0.07 * (progressGuage * progressMax);
          } else if (progressGuage <= (float) 8.0) {
            diff = (float) 0.08 * (progressGuage * progressMax);
          } else if (progressGuage <= (float) 9.0) {
            diff = (float) 0.1 * (progressGuage * progressMax);
          } else {
            // Past 9.0 the step is the gauge itself rather than a scaled share of progressMax.
            diff = progressGuage;
          }

          progressPercent += diff;
          if (progressPercent > progressMax) {
            progressPercent = progressMax;
          }
        }

        // A message is posted only when the whole-number percent rises. Starting from -1 lets the
        // first pass post 0.
        if ((int) progressPercent > lastReportedPercent) {
          lastReportedPercent = (int) progressPercent;
          // A failed post stops the thread. This covers closed dialogs, a missing frame handler,
          // an empty file name and any progress type other than 2 or 3.
          if (postProgressMessage() == false) {
            return;
          }
        }

        try {
          Thread.sleep(100);

        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Autosave state is tracked through the file lock on the path. Setting the path locks it,
   * autosave counts as required only while it is locked, and completion unlocks it.
   */
  final class DocumentCallback implements HslApp.AutoSaveListener {
    @Override
    public String getAutoSavePath() {
      return getDocumentPath();
    }

    @Override
    public String getAutoSaveName() {
      return getString(R.string.IDS_NewDocumentName);
    }

    @Override
    public void setAutoSavePath(String path) {
      FileLockManager.lock(path);
    }

    @Override
    public boolean isAutoSaveRequired(String path) {
      return FileLockManager.isLocked(path);
    }

    @Override
    public void onAutoSaveDone(String path) {
      FileLockManager.unlock(path);
    }
  }

  final class RehearsalCallback implements HslSlideShowRunShowView.RunShowListener {
    @Override
    public void onRehearsalDialogRequested() {
      RehearsalDlgActor();
    }

    @Override
    public void onRehearsalEnded() {
      showRehearsalEndMsg();
    }

    @Override
    public void onRehearsalTimeUpdated() {
      updateRehearsalTimeData();
    }

    @Override
    public void onImmersiveModeRequested() {
      setImmersiveMode();
    }
  }

  final class EditCallback implements HslSlideShowEditManager.SlideShowEditListener {
    @Override
    public void onSelectInfoUpdate() {
      updateSelectInfo();
    }

    @Override
    public void onWindowUpdate() {
      updateWindow();
    }

    @Override
    public void onCtrlReset() {
      resetCtrl();
    }

    @Override
    public void onProgressChanged(int progress) {
      setProgressCurrent(progress);
    }

    @Override
    public boolean isMotionPathVisible() {
      return isVisibleMotionPath();
    }
  }

  final class PrintCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface arg0) {
      // Cancelling has an effect only while a print task is held. The dialog is then shown again
      // with the cancelling message.
      if (mHslApp != null && mPrintTask != null) {
        mHslApp.printCancel();
        final String message =
            getResources().getString(R.string.IDS_Task_Progress_Message_Work_Canceling);
        if (!message.isEmpty()) {
          if (mHslProgressDialog != null) {
            mHslProgressDialog.setMessage(message);

            progressDialogShow();
          }
        }
      }
    }
  }

  final class ShapeRecognizeCallback implements RecognizeListener {
    @Override
    public void onShapePerformed(String shape, List<String> tags, Constants._ShapeType type,
        PointF start, float firstSpades, float secondSpades, RectF boundingBox, float angle,
        Path path, int pointLength, ArrayList<PointF> points) {

      boolean ret = false;

      // All three branches run their action while holding HslApp.mLock and release it afterwards,
      // whether or not the run succeeded.
      if (type == Constants._ShapeType.S_CIRCLE || type == Constants._ShapeType.S_ELLIPSE) {
        // Circles and ellipses: bounding rectangle and rotation.
        HslAction action = createAction(33660);

        HncParameterSet param = new HncParameterSet(action.getSetId());

        HncParameterSet pr = new HncParameterSet(513);
        pr.setFloat(16384, 10, boundingBox.left);
        pr.setFloat(16385, 10, boundingBox.top);
        pr.setFloat(16386, 10, boundingBox.right);
        pr.setFloat(16387, 10, boundingBox.bottom);
        param.setItemSet(28672, pr);

        param.setFloat(28673, 10, angle);
        param.setUInt(28674, 6, 1);
        param.setUInt(28675, 6, 1);

        // Fill is applied only to closed shapes, the ellipse and the polygon. The line branch
        // never sets it.
        if (mFreeDrawFillColorSet != null) {
          param.setItemSet(28676, mFreeDrawFillColorSet);
        }

        // Outline colour and width are written only when their validity flags are set. Each one is
        // paired with its enabling flag.
        if (mIsValidFreeDrawOutlineColorSet) {
          param.setUInt(28677, 6, 1);
          param.setItemSet(28678, mFreeDrawOutlineColorSet);
        }

        if (mIsValidFreeDrawOutlineWidth) {
          param.setUInt(28679, 6, 1);
          param.setFloat(28680, 10, mFreeDrawOutlineWidth);
        }

        // The shadow set is sent with all four entries at 0.
        HncParameterSet shadowSet = new HncParameterSet(32772);
        shadowSet.setUInt(40964, 6, 0);
        shadowSet.setUInt(40965, 6, 0);
        shadowSet.setUInt(40966, 6, 0);
        shadowSet.setUInt(40967, 6, 0);

        param.setItemSet(28681, shadowSet);

        synchronized (HslApp.mLock) {
          ret = action.runWithUpdatesPaused(param);
        }

        action.release();

      } else if (type == Constants._ShapeType.S_LINE || type == Constants._ShapeType.S_ARROW) {
        // Lines and arrows need a start and an end point.
        if (pointLength < 2 || points.size() < 2) {
          return;
        }

        HslAction action = createAction(33662);

        HncParameterSet param = new HncParameterSet(action.getSetId());

        HncParameterSet startPoint = new HncParameterSet(515);
        // Line end points are truncated to int. The other shapes keep float coordinates.
        startPoint.setInt(16384, 4, (int) points.get(0).x);
        startPoint.setInt(16385, 4, (int) points.get(0).y);
        param.setItemSet(28672, startPoint);

        HncParameterSet endPoint = new HncParameterSet(515);
        endPoint.setInt(16384, 4, (int) points.get(1).x);
        endPoint.setInt(16385, 4, (int) points.get(1).y);
        param.setItemSet(28673, endPoint);

        param.setUInt(28674, 6, 0);
        param.setUInt(28675, 6, (type == Constants._ShapeType.S_ARROW) ? 1 : 0);
        param.setUInt(28676, 6, 1);

        if (mIsValidFreeDrawOutlineColorSet) {
          param.setUInt(28677, 6, 1);
          param.setItemSet(28678, mFreeDrawOutlineColorSet);
        }

        if (mIsValidFreeDrawOutlineWidth) {
          param.setUInt(28679, 6, 1);
          param.setFloat(28680, 10, mFreeDrawOutlineWidth);
        }

        synchronized (HslApp.mLock) {
          ret = action.runWithUpdatesPaused(param);
        }

        action.release();
      } else {
        // Any other shape as a polygon through the traced points.
        HslAction action = createAction(33661);

        HncParameterSet param = new HncParameterSet(action.getSetId());
        // The loop reads points.get(i) up to pointLength, so the list must hold at least
        // pointLength entries.
        HncParameterArray xArray = new HncParameterArray(pointLength);
        HncParameterArray yArray = new HncParameterArray(pointLength);

        for (int i = 0; i < pointLength; i++) {
          xArray.setFloat(i, 10, points.get(i).x);
          yArray.setFloat(i, 10, points.get(i).y);
        }

        param.setItemArray(28672, xArray);
        param.setItemArray(28673, yArray);
        param.setUInt(28674, 6, 1);
        param.setUInt(28675, 6, 1);

        if (mFreeDrawFillColorSet != null) {
          param.setItemSet(28676, mFreeDrawFillColorSet);
        }

        if (mIsValidFreeDrawOutlineColorSet) {
          param.setUInt(28677, 6, 1);
          param.setItemSet(28678, mFreeDrawOutlineColorSet);
        }

        if (mIsValidFreeDrawOutlineWidth) {
          param.setUInt(28679, 6, 1);
          param.setFloat(28680, 10, mFreeDrawOutlineWidth);
        }

        HncParameterSet shadowSet = new HncParameterSet(32772);
        shadowSet.setUInt(40964, 6, 0);
        shadowSet.setUInt(40965, 6, 0);
        shadowSet.setUInt(40966, 6, 0);
        shadowSet.setUInt(40967, 6, 0);

        param.setItemSet(28681, shadowSet);

        synchronized (HslApp.mLock) {
          ret = action.runWithUpdatesPaused(param);
        }

        action.release();
      }

      // The trace is cleared after every attempted shape, even when the action failed.
      mRecognize.tracePath.reset();

      // Only a successful action resets the free-draw redo state and schedules the refresh.
      if (ret) {
        resetFreeDrawRedo();
        mUpdateViewMgr.addUpdateFlags(1024);
        if (mHslApp != null && mActivityHandler != null) {
          // Any pending message 14 is dropped first. Shapes drawn within one second then collapse
          // into one delayed message carrying the working page index.
          mActivityHandler.removeMessages(14);
          Message msg =
              mActivityHandler.obtainMessage(14, mHslApp.getWorkingPageIndex(), 0);
          mActivityHandler.sendMessageDelayed(msg, 1000L);
        }
      }
    }

    /**
     * Gestures are ignored. Only recognised shapes create objects.
     */
    @Override
    public void onGesturePerformed(String arg0, List<String> arg1, Constants.GestureType arg2,
        PointF arg3, PointF arg4, int arg5, ArrayList<PointF> arg6) {
    }

  }

  final class OutlineContextMenuListener implements HslSlidePageOutlineView.OnContextMenuListener {
    @Override
    public void onPopupContextMenu(int ID, float x, float y, int CX, boolean bEnableDownAction,
        boolean bPageRemoveMode) {
      popupContextMenu(ID, x, y, CX, false, bEnableDownAction, bPageRemoveMode);
    }

    @Override
    public void onClearContextMenu() { clearContextMenu();}

    @Override
    public void onResetContextMenu() {
      resetContextMenu();
    }
  }

  final class ThumbnailButtonContextMenuListener implements
      HslThumbnailPane.ThumbnailButtonMenuListener {
    @Override
    public void onContextMenu(int ID, float x, float y, int CX, boolean bEnableDownAction,
        boolean bPageRemoveMode) {
      // The caller's ID and position flags are ignored. This menu always opens as ID 80, with CX 0
      // and fixed flags.
      popupContextMenu(80, x, y, 0, true, true, false);
    }
  }

  final class SorterContextMenuListener implements HslSlidePageSorterView.OnContextMenuListener {
    @Override
    public void onPopupContextMenu(int ID, float x, float y, int cX, boolean bEnableDownAction,
        boolean bPageRemoveMode) {
      // Only ID 12 passes true as the fifth argument here. The thumbnail view always passes true,
      // and the outline and editor views always pass false.
      if (ID == 12) {
        popupContextMenu(ID, x, y, cX, true, bEnableDownAction, bPageRemoveMode);
      } else {
        popupContextMenu(ID, x, y, cX, false, bEnableDownAction, bPageRemoveMode);
      }
    }

    @Override
    public void onClearContextMenu() { clearContextMenu();}

    @Override
    public void onResetContextMenu() {
      resetContextMenu();
    }
  }

  final class ThumbnailViewContextMenuListener
      implements HslSlidePageThumbnailView.ThumbnailContextMenuListener {
    @Override
    public void onContextMenu(int ID, float x, float y, int CX, boolean bEnableDownAction,
        boolean bPageRemoveMode) {
      popupContextMenu(ID, x, y, CX, true, bEnableDownAction, bPageRemoveMode);
    }

    @Override
    public void onClearContextMenu() { clearContextMenu();};
  }

  final class HoverToolTipCallback implements HslPageEditorViewLayout.HoveringToolTipListener {
    @Override
    public void onHoverToolTip(Point point, Point devicePoint, Rect rect, RectF canvasRectMili,
        float canvasScale) {
      hoveringToolTip(point, devicePoint, rect, canvasRectMili, canvasScale);
    }
  }

  final class TrackingToolTipCallback implements HslPageEditorViewLayout.TrackingToolTipListener {
    @Override
    public void onDrawToScale(int nCtrl, Point ptHow, Point ptFrom, Rect clip,
        RectF rect, float rScale) {
      trackingToolTip(nCtrl, ptHow, ptFrom, clip, rect, rScale);
    }
  }

  final class EditorContextMenuListener implements HslPageEditorViewLayout.ContextMenuListener {
    @Override
    public void onGestureUpdate(int ID, float x, float y, int CX, boolean bEnableDownAction,
        boolean bPageRemoveMode) {
      popupContextMenu(ID, x, y, CX, false, bEnableDownAction, bPageRemoveMode);
    }

    @Override
    public void hideContextMenu() {
      clearContextMenu();
    }

    @Override
    public void onContextMenuCancel() {
      resetContextMenu();
    }
  }
}
