/*
 * Runs app backups on a background thread and records the backup file paths in a per-instance list
 * file under the app's external cache folder. requestBackup posts message 1 to the handler, whose
 * callback resumes the paused BackupThread. The thread runs one backup through the app, re-arms
 * its pause flag and posts message 3 with the new file path. The callback then appends that path
 * to the list. deleteListedFiles and clearBackupFiles later read such lists and delete every path
 * named in them.
 */
package com.lordedor.office.hshow.editor.hshowlib;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lordedor.office.hshow.HslApp;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;

public final class BackupManager
{
  HslApp app = null;
  BackupThread backupThread = new BackupThread();
  /**
   * Built without a Looper argument, so it binds to the constructing thread's Looper, and list
   * appends run on that thread rather than the backup thread.
   */
  Handler handler = new Handler(new BackupMessageCallback());
  String backupListPath = null;
  
  public BackupManager(HslApp hslApp, Context context)
  {
    app = hslApp;
    if (backupThread != null) {
      backupThread.app = app;
    }
    // Including the app object's toString makes the list name per-instance; the .list suffix is
    // what clearBackupFiles matches.
    backupListPath = ("/sdcard/Android/data/" + context.getPackageName() + "/cache/backuplist" + hslApp.toString() + ".list");
    // The thread starts paused and waits until the first resume.
    backupThread.start();
  }
  
  // Deletes every file named in the backup list files and then the list files themselves.
  public static void clearBackupFiles(Context context)
  {
    String cacheDir = new String("/sdcard/Android/data/" + context.getPackageName() + "/cache/");
    String[] listFiles = new File(cacheDir).list(new FilenameFilter()
    {
      @Override
      public final boolean accept(File dir, String name)
      {
        return name.endsWith(".list");
      }
    });
    int listCount;
    if (listFiles != null) {
      listCount = listFiles.length;
    } else {
      listCount = 0;
    }
    for (int j = 0; j < listCount; j++)
    {
      String listPath = new String(cacheDir + listFiles[j]);
      try
      {
        BufferedReader reader = new BufferedReader(new FileReader(listPath));
        String backupPath;
        while ((backupPath = reader.readLine()) != null) {
          new File(backupPath).delete();
        }
        reader.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      // The list is deleted even if reading it failed.
      new File(listPath).delete();
    }
  }
  
  public final void requestBackup()
  {
    handler.sendEmptyMessage(1);
  }
  
  /**
   * Deletes only the files in this instance's list and keeps the list file itself.
   */
  void deleteListedFiles()
  {
    try
    {
      BufferedReader reader = new BufferedReader(new FileReader(backupListPath));
      String backupPath;
      while ((backupPath = reader.readLine()) != null) {
        new File(backupPath).delete();
      }
      reader.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  final class BackupThread
    extends Thread
  {
    HslApp app = null;
    private boolean stopRequested = false;
    /**
     * Starts true, so run blocks before any backup until resumeBackup clears it.
     */
    private boolean paused = true;
    
    public BackupThread()
    {
      super("HslBackupThread");
    }
    
    public final void requestStop()
    {
      synchronized (this)
      {
        stopRequested = true;
      }
    }
    
    public final void pause()
    {
      synchronized (this)
      {
        paused = true;
      }
    }
    
    public final void resumeBackup()
    {
      synchronized (this)
      {
        paused = false;
        // Wakes the backup thread if it is blocked in wait on this monitor.
        notify();
      }
    }
    
    @Override
    public final void run()
    {
      try
      {
        do
        {
          // The monitor is held only while waiting, so pause and resume never wait out a backup;
          // a resume that comes during the backup makes the next one.
          synchronized (this)
          {
            while (paused) {
              wait();
            }
            // Re-arms the flag so each resume allows exactly one backup pass before the next wait.
            pause();
          }
          // The path is reported only when the app says the backup file was created.
          if ((app != null) && (app.createTempBackupFile()))
          {
            String backupPath = app.getTempBackupFilePath();
            if (backupPath != null)
            {
              handler.sendMessage(handler.obtainMessage(3, backupPath));
            }
          }
        } while (!stopRequested);
      }
      catch (InterruptedException e)
      {
        // An interrupt during wait ends the thread for good.
        e.printStackTrace();
      }
    }
  }
  
  final class BackupMessageCallback
    implements Handler.Callback
  {
    private BackupMessageCallback() {}
    
    @Override
    public final boolean handleMessage(Message msg)
    {
      // Message 1 resumes the thread, 2 pauses it, and 3 carries a finished backup path in obj.
      switch (msg.what)
      {
      case 1: 
        if (backupThread != null) {
          backupThread.resumeBackup();
        }
        return true;
      case 2: 
        if (backupThread != null) {
          backupThread.pause();
        }
        return true;
      case 3: 
        String path = (String)msg.obj;
        if (path == null) {
          return false;
        }
        // Append the new backup file path to this instance's backup list
        try
        {
          BufferedWriter writer = new BufferedWriter(new FileWriter(backupListPath, true));
          // The line break goes before the path, so entries stay separate without checking whether
          // the file is empty; a new list therefore starts with a blank line.
          writer.newLine();
          writer.write(path);
          writer.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
        return true;
      default: 
        return false;
      }
    }
  }
}
