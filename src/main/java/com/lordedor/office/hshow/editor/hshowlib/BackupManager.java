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
  Handler handler = new Handler(new BackupMessageCallback());
  String backupListPath = null;
  
  public BackupManager(HslApp paramHslApp, Context paramContext)
  {
    app = paramHslApp;
    if (backupThread != null) {
      backupThread.app = app;
    }
    backupListPath = ("/sdcard/Android/data/" + paramContext.getPackageName() + "/cache/backuplist" + paramHslApp.toString() + ".list");
    backupThread.start();
  }
  
  // Deletes every file named in the backup list files and then the list files themselves.
  public static void clearBackupFiles(Context paramContext)
  {
    String str1 = new String("/sdcard/Android/data/" + paramContext.getPackageName() + "/cache/");
    String[] listFiles = new File(str1).list(new FilenameFilter()
    {
      @Override
      public final boolean accept(File paramAnonymousFile, String paramAnonymousString)
      {
        return paramAnonymousString.endsWith(".list");
      }
    });
    int i;
    if (listFiles != null) {
      i = listFiles.length;
    } else {
      i = 0;
    }
    for (int j = 0; j < i; j++)
    {
      String listPath = new String(str1 + listFiles[j]);
      try
      {
        BufferedReader localBufferedReader = new BufferedReader(new FileReader(listPath));
        String str2;
        while ((str2 = localBufferedReader.readLine()) != null) {
          new File(str2).delete();
        }
        localBufferedReader.close();
      }
      catch (IOException localIOException)
      {
        localIOException.printStackTrace();
      }
      new File(listPath).delete();
    }
  }
  
  public final void requestBackup()
  {
    handler.sendEmptyMessage(1);
  }
  
  void deleteListedFiles()
  {
    try
    {
      BufferedReader localBufferedReader = new BufferedReader(new FileReader(backupListPath));
      String str;
      while ((str = localBufferedReader.readLine()) != null) {
        new File(str).delete();
      }
      localBufferedReader.close();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
  }
  
  final class BackupThread
    extends Thread
  {
    HslApp app = null;
    private boolean stopRequested = false;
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
          synchronized (this)
          {
            while (paused) {
              wait();
            }
            if ((app != null) && (app.createTempBackupFile()))
            {
              String str = app.getTempBackupFilePath();
              if (str != null)
              {
                Message localMessage = handler.obtainMessage(3, str);
                handler.sendMessage(localMessage);
              }
            }
            pause();
          }
        } while (!stopRequested);
      }
      catch (InterruptedException localInterruptedException)
      {
        localInterruptedException.printStackTrace();
      }
    }
  }
  
  final class BackupMessageCallback
    implements Handler.Callback
  {
    private BackupMessageCallback() {}
    
    @Override
    public final boolean handleMessage(Message paramMessage)
    {
      switch (paramMessage.what)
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
        String path = (String)paramMessage.obj;
        if (path == null) {
          return false;
        }
        // Append the new backup file path to this instance's backup list
        try
        {
          BufferedWriter localBufferedWriter = new BufferedWriter(new FileWriter(backupListPath, true));
          localBufferedWriter.newLine();
          localBufferedWriter.write(path);
          localBufferedWriter.close();
        }
        catch (IOException localIOException)
        {
          localIOException.printStackTrace();
        }
        return true;
      default: 
        return false;
      }
    }
  }
}
