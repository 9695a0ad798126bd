/*
 * Hosts an HclViewLayout as its whole content and keeps its pause and resume state in step with
 * the lifecycle and window focus. The options menu exposes open, save, redraw and action commands.
 * File pickers report back through onActivityResult, with request code 1 for the search screen and
 * 2 for the chooser. Every open goes through openFile, which prepares the layout and marks the
 * document opened only when the result is 1. batchOpen opens each file in a fixed folder and
 * writes timings to a log.
 */
package com.lordedor.office.hcell;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lordedor.office.common.AppInitializer;
import com.lordedor.office.common.FileChooserActivity;
import com.lordedor.office.common.FileFinderActivity;
import com.lordedor.office.common.HncMemory;
import com.lordedor.office.common.HspLib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HclActivity extends Activity {

  public HclViewLayout viewLayout;
  private HclActionPopup actionPopup = null;

  // 이 라이브러리는 단 한번만 로드하면 된다
  static {
    // Runs when the class is first initialized, before any onCreate, so the native code is loaded
    // before HclViewLayout is built.
    HclLibraryLoader.loadNativeLibraries();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    AppInitializer.initialize(this);

    viewLayout = new HclViewLayout(this);
    viewLayout.initialize();
    viewLayout.initLayout(false);

    RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.MATCH_PARENT);
    setContentView(viewLayout, rlp);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    // Focus changes also drive pause and resume, so resume can run twice in a row, for example
    // onResume followed by the window gaining focus.
    if (hasFocus) {
      viewLayout.resume();
    } else {
      viewLayout.pause();
    }
    super.onWindowFocusChanged(hasFocus);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    Log.d("tester", "moya");

    viewLayout.release();
    HncMemory.destroy();
    HspLib.release(this);
  }

  @Override
  protected void onResume() {
    super.onResume();

    viewLayout.resume();

  }

  @Override
  protected void onPause() {
    super.onPause();

    viewLayout.pause();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);

    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.overflow_menus, menu);

    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intent intent; 

    int id = item.getItemId();
    if (id == R.id.menu_open_search) {
      intent = new Intent(this, FileFinderActivity.class);
      // Request code 1 is matched by the first case in onActivityResult, which reads the chosen
      // file from the result's data Uri.
      startActivityForResult(intent, 1);

      return true;
    } else if (id == R.id.menu_open_file_chooser) {
      intent = new Intent(this, FileChooserActivity.class);
      String[] filter = {"xls", "xlsx", "cell"};
      intent.putExtra("file-filter-key", filter);
      // Request code 2 pairs with the chooser's result code 3 and its selected-file-key extra,
      // both read in onActivityResult.
      startActivityForResult(intent, 2);
    } else if (id == R.id.menu_open) {
      // This is the Uri the activity was started with, so the open and save commands act on the
      // same file.
      Uri uri = getIntent().getData();
      if (null == uri) {
        // file manager에서 클릭해서 들어온것이 아니다
        openFile(null, 512);
      } else {
        // intent를 통해서 파라메터를 준다
        openFile(uri.getPath(), 512);
      }
    } else if (id == R.id.menu_batch_open) {
      batchOpen();
    } else if (id == R.id.menu_invalidate) {
      viewLayout.view.invalidateView(0.0f, 0.0f, 0.0f, 0.0f);
    } else if (id == R.id.menu_save) {
      Uri uri = getIntent().getData();

      if (null == uri) {
        // file manager에서 클릭해서 들어온것이 아니다
        String filePath = Environment.getExternalStorageDirectory().getPath() + "/test.xls";
        viewLayout.view.saveDocument(filePath, viewLayout.view.getFileType());
      } else {
        // intent를 통해서 파라메터를 준다
        String path = uri.getPath();
        viewLayout.view.saveDocument(path, viewLayout.view.getFileType());
      }
    } else if (id == R.id.menu_finish) {
      finish();
    } else if (id == R.id.menu_action_popup) {
      if (null == actionPopup) {
        actionPopup = new HclActionPopup(this);
      }

      actionPopup.dialog.show();
    } else if (id == R.id.menu_action) {
      viewLayout.executeActionDirect(53957);
    } else {
      return false;
    }

    // Reached by every handled command except the search picker, which returned above.
    Toast.makeText(this, item.getTitle().toString() + " was called", Toast.LENGTH_LONG).show();

    return true;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    int result = 0;
    switch (requestCode) {
      case 1: {
        if (resultCode == RESULT_OK) {
          if (data == null) {
            return;
          } else {
            String filePath = data.getData().getPath();
            result = openFile(filePath, 512);

            Toast.makeText(this, "open : " + result + "_" + filePath, Toast.LENGTH_SHORT).show();
          }
        }
        break;
      }
      case 2: {
        // The chooser reports success with result code 3, not RESULT_OK.
        if (resultCode == 3) {
          if (data == null) {
            return;
          } else {
            Bundle extra = data.getExtras();
            String filePath = extra.getString("selected-file-key");
            result = openFile(filePath, 512);
            // Only on result 1 is a full redraw posted, to run 500 ms later on the looper of the
            // thread that created the Handler.
            if (result == 1) {
              Handler handler = new Handler();
              Runnable r = new Runnable() {
                @Override
                public void run() {
                  viewLayout.view.invalidateView(0.0f, 0.0f, 0.0f, 0.0f);
                }
              };
              // redraw once more after a short delay
              handler.postDelayed(r, 500);
            }
            Toast.makeText(this, "open : " + result + "_" + filePath, Toast.LENGTH_SHORT).show();
          }
        }
        break;
      }
      default: {
        viewLayout.getActionItem(requestCode);
        break;
      }
    }
  }

  public void onClick(View v) {
    // Looks up the handler by the clicked view's id; a view with no registered handler is ignored.
    HclActionHandler actionItem = viewLayout.getActionItem(v.getId());
    if (actionItem != null) {
      actionItem.dispatchAction(v);
    }
  }

  /**
   * Returns the raw result of openDocument; onActivityResult treats only 1 as success, batchOpen
   * any positive value.
   */
  private int openFile(String path, int dwFlag) {
    int result;

    viewLayout.prepareDocumentOpen();
    result = viewLayout.openDocument(path, 512);
    if (result == 1) {
      viewLayout.onDocumentOpened(true);
    }

    return result;
  }

  private void batchOpen() {

    // Only files at the top level of apcBatchOpen are listed; if the folder is missing, listFiles
    // returns null and the catch leaves the list empty.
    String directoryName = Environment.getExternalStorageDirectory().getAbsolutePath()
        + "/apcBatchOpen/";
    // make a file list
    File file = new File(directoryName);
    File[] files = file.listFiles();
    List<String> fileList = new ArrayList<String>();
    try {
      for (File f : files) {
        if (!f.isDirectory()) {
          fileList.add(f.getAbsolutePath());
        }
      }
    } catch (Exception e) {
    }
    // Sorting by full path makes the open order alphabetical and the same on every run.
    Collections.sort(fileList);

    // make a log file
    FileOutputStream logFileWriter = null;
    String logPath = Environment.getExternalStorageDirectory().getAbsolutePath()
        + "/apcBatchOpenLog.txt";
    File logFile = null;
    int result = 0;

    try {
      logFile = new File(logPath);
      // The old log is deleted first, so the appending stream holds only this run's entries.
      logFile.delete();

      logFileWriter = new FileOutputStream(logFile, true);

      for (int i = 0; i < fileList.size(); i++) {
        String logText = fileList.get(i);
        byte[] pathBytes = logText.getBytes();
        logFileWriter.write(pathBytes, 0, pathBytes.length);

        Toast.makeText(this, logText, Toast.LENGTH_SHORT).show();
        long dStart = System.currentTimeMillis();
        result = openFile(logText, 512);
        long dEnd = System.currentTimeMillis();

        if (result > 0) {
          // Milliseconds are scaled by 0.001, so a 1234 ms open is logged as " - SUCCEEDED in
          // 1.234s".
          logText = String.format(" - SUCCEEDED in %.3fs\n\n", (dEnd - dStart) * 0.001);
        } else {
          logText = String.format(" - FAILED(%d)\n\n", result);
        }
        logFileWriter.write(logText.getBytes(), 0, logText.length());
      }
    } catch (IOException e) {
      // An IOException from the log stops the loop; a failure line with the last result is
      // appended, and the finally block still closes the stream and shows the finish toast.
      if (null == logFile) {
        return;
      }
      try {
        String logText = String.format(" -  FAILED(%d) /w EXCEPTION\n\n", result);
        logFileWriter.write(logText.getBytes(), 0, logText.length());
        logFileWriter.close();
      } catch (Exception e1) {
        e1.printStackTrace();
      }
    } finally {
      if (null != logFileWriter) {
        try {
          logFileWriter.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      Toast.makeText(this, "Batch Open Finished", Toast.LENGTH_SHORT).show();
    }
  }
}
