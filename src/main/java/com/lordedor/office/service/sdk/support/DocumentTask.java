/*
 * Runs one document operation off the main thread for a TaskRequest and reports the outcome to the
 * request's status listener. TaskQueue.start adds the task to the queue's list and executes it
 * with a single request. doInBackground hands that request to process, which switches on the
 * operation code, calls the DocumentEngine, turns the engine's return into a status code and calls
 * the matching listener method. If the task was already cancelled or the request carries no
 * engine, process reports -2 and does not touch the engine. After normal completion, onPostExecute
 * removes the task from the queue's list, while onCancelled(Object) reports -2 for a request that
 * process has not already answered.
 */
package com.lordedor.office.service.sdk.support;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.lordedor.office.service.common.BitmapSaver;
import com.lordedor.office.service.common.DocumentEngine;
import com.lordedor.office.service.common.FileUtils;
import com.samsung.android.sdk.office.aidl.SofficeHyperlinkInterface;
import com.samsung.android.sdk.office.aidl.SofficeResult;
import com.samsung.android.sdk.office.aidl.StatusListenerInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Each instance handles one request, and AsyncTask allows execute only once per instance, so every
 * operation needs a new task.
 */
public final class DocumentTask extends AsyncTask {
    /**
     * Set from the first argument when process starts, so it stays null if the task was cancelled
     * before background work began; onCancelled() uses this to decide whether to report.
     */
    private TaskRequest taskRequest = null;

    /** Set once process() has finished and has already given the listener its outcome. */
    private volatile boolean resultReported = false;

    /**
     * Runs on the main thread after process returns its request, and drops this task from the
     * queue's list so that list no longer holds it.
     */
    @Override
    protected final void onPostExecute(Object taskRequestObj) {
        TaskRequest request = (TaskRequest) taskRequestObj;
        request.queue.tasks.remove(this);
    }

    @Override
    @SuppressLint("NewApi")
    protected final void onCancelled(Object taskRequestObj) {
        // This is null when the task was cancelled before doInBackground ran, and then no listener
        // is told. This override does not call super, so the framework's default forwarding to
        // onCancelled() does not happen from here. A request that process() already answered is
        // not reported again.
        TaskRequest request = (TaskRequest) taskRequestObj;
        if (request != null && !resultReported) {
            StatusListenerInterface listener = request.statusListener;
            int operation = request.operation;

            if (listener != null) {
                switch (operation) {
                    case TaskRequest.kTaskType_OpenDocument:
                        try {
                            listener.onDocumentOpened(-2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case TaskRequest.kTaskType_ExtractPage:
                        try {
                            listener.onPageExtracted(-2, taskRequest.pageIndex, null, null, null, -1, -1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case TaskRequest.kTaskType_CreateDocument:
                        try {
                            listener.onDocumentCreated(-2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case TaskRequest.kTaskType_InsertImage:
                        try {
                            listener.onImageInserted(-2, taskRequest.pageIndex);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case TaskRequest.kTaskType_SaveDocument:
                        try {
                            listener.onDocumentSaved(-2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case TaskRequest.kTaskType_CloseDocument:
                        try {
                            listener.onDocumentClosed(-2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
    }

    /**
     * AsyncTask passes the array that was given to execute, and TaskQueue.start passes a
     * TaskRequest[], so the cast succeeds; the request returned here becomes the argument of
     * onPostExecute or onCancelled(Object).
     */
    @Override
    protected final Object doInBackground(Object[] taskRequests) {
        return process((TaskRequest[]) taskRequests);
    }

    /**
     * Only the first request is used, and any others in the array are ignored. Listener calls
     * happen on this background thread, and exceptions from the engine or listener are printed and
     * swallowed, so the listener may then get no report for that request.
     */
    private TaskRequest process(TaskRequest... taskRequests) {
        taskRequest = taskRequests[0];
        DocumentEngine engine = taskRequests[0].document;
        StatusListenerInterface listener = taskRequests[0].statusListener;
        int operation = taskRequests[0].operation;

        // A cancelled task or a request with no engine skips the engine and goes to the else
        // branch, which reports -2.
        if (!isCancelled() && engine != null) {
            switch (operation) {
                case TaskRequest.kTaskType_OpenDocument:
                    try {
                        int ret = engine.openDocument(taskRequest.filePath, taskRequest.zoom, taskRequest.width, taskRequest.height, taskRequest.password, taskRequest.options);
                        
                        int result = 0;
                        // Any non-negative engine return becomes 0, and -12 is handled as noted
                        // below. Otherwise a missing file gives -10 and every other failure gives
                        // -18; for example, ret -5 on an existing path yields -18.
                        if (ret >= 0) {
                            result = 0;
                        } else if (ret == -12) {
                            // -12 only when a password was supplied, otherwise -11
                            if (taskRequest.password != null && !taskRequest.password.isEmpty()) {
                                result = -12;
                            } else {
                                result = -11;
                            }
                        } else if (!new File(taskRequest.filePath).exists()) {
                            result = -10;
                        } else {
                            result = -18;
                        }

                        if (listener != null) {
                            listener.onDocumentOpened(result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case TaskRequest.kTaskType_ExtractPage:
                    try {
                        int pageIndex = taskRequest.pageIndex;

                        // saveDir stays null for a path that is not writable; then no directory is
                        // made and the page bitmap is sent to the listener in memory, not written
                        // to a file.
                        String saveDir = null;
                        if (FileUtils.isWritablePath(taskRequest.filePath)) {
                            saveDir = BitmapSaver.ensureDirectory(taskRequest.filePath);
                        }

                        SofficeResult aSofficeResult = engine.getPageExtract(pageIndex, taskRequest.width, taskRequest.height, saveDir, taskRequest.renderFlags, taskRequest.withHyperlinks);
                        // A null engine result is reported as -1, with no bitmap, path, links or
                        // sheet data.
                        if (aSofficeResult != null) {
                            Bitmap bitmap = aSofficeResult.getBitmap();
                            String bitmapPath = null;
                            if (saveDir != null) {
                                try {
                                    // The saver receives the page bitmap, filePath, pageIndex and
                                    // the encryption listener, and returns the written path; a
                                    // nonzero options value is passed as a true flag, and quality
                                    // is passed unchanged.
                                    bitmapPath = BitmapSaver.saveBitmapWithInterface(
                                        aSofficeResult.getBitmap(),
                                        taskRequest.filePath,
                                        taskRequest.pageIndex,
                                        taskRequest.encryptionListener,
                                        (taskRequest.options != 0),
                                        taskRequest.quality);
                                    // Once the bitmap is on disk the listener gets only its path
                                    // and a null bitmap.
                                    bitmap = null;
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    if (listener != null) {
                                        listener.onPageExtracted(-41, taskRequest.pageIndex, null, null, null, -1, -1);
                                    }
                                    break;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (listener != null) {
                                        listener.onPageExtracted(-42, taskRequest.pageIndex, null, null, null, -1, -1);
                                    }
                                    break;
                                }
                            }

                            if (listener != null) {
                                // The hyperlinks are cast to an array and copied into a list, and
                                // a null or empty array is sent as a null list rather than an
                                // empty one. The sheet number and sheet page come from the engine
                                // and are looked up only when a listener exists.
                                SofficeHyperlinkInterface[] links = (SofficeHyperlinkInterface[]) aSofficeResult.getHyperlinks();

                                if (links != null && links.length > 0) {
                                    List<SofficeHyperlinkInterface> newLinks = new ArrayList<SofficeHyperlinkInterface>();
                                    for (SofficeHyperlinkInterface link : links) {
                                        newLinks.add(link);
                                    }

                                    listener.onPageExtracted(0,
                                            taskRequest.pageIndex, bitmap, bitmapPath, newLinks,
                                            engine.getSheetNumOfPage(pageIndex),
                                            engine.getSheetPageOfPage(pageIndex));
                                } else {
                                    listener.onPageExtracted(0,
                                            taskRequest.pageIndex, bitmap, bitmapPath, null,
                                            engine.getSheetNumOfPage(pageIndex),
                                            engine.getSheetPageOfPage(pageIndex));
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.onPageExtracted(-1, taskRequest.pageIndex, null, null, null, -1, -1);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case TaskRequest.kTaskType_CreateDocument:
                    try {
                        // The engine's boolean becomes 0 for true and -1 for false.
                        int result = engine.newDocument(taskRequest.width, taskRequest.height) ? 0 : -1;
                        if (listener != null) {
                            listener.onDocumentCreated(result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case TaskRequest.kTaskType_InsertImage:
                    try {
                        int pageIndex = taskRequest.pageIndex;
                        int result = engine.insertImage(pageIndex, taskRequest.filePath, taskRequest.bitmap);
                        // A page is added after the current one only when the insert succeeded and
                        // a later page is expected: with pageCount 3, index 0 and 1 add a page,
                        // but index 2 does not because 3 < 3 fails.
                        if (result >= 0 && pageIndex + 1 < taskRequest.pageCount) {
                            engine.insertPageAfter(pageIndex);
                        }

                        if (listener != null) {
                            // A non-negative engine result is reported as 0, and a negative result
                            // is passed through unchanged, so -3 stays -3.
                            listener.onImageInserted((result >= 0 ? 0 : result), pageIndex);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case TaskRequest.kTaskType_SaveDocument:
                    try {
                        // The parent directory is created first so the save can write into a new
                        // folder; a bare file name has no parent and skips this step.
                        File file = new File(taskRequest.filePath);
                        File dir = file.getParentFile();
                        if (dir != null && !dir.exists()) {
                            dir.mkdirs();
                        }

                        int retcode = engine.saveDocument(taskRequest.filePath);
                        // A non-negative return counts as success only if the file now exists,
                        // otherwise -51 is reported; negative codes from the engine pass through
                        // unchanged.
                        if (retcode >= 0) {
                            if (file.exists()) {
                                retcode = 0;
                            } else {
                                retcode = -51;
                            }
                        }
                        if (listener != null) {
                            listener.onDocumentSaved(retcode);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case TaskRequest.kTaskType_CloseDocument:
                    try {
                        // Closing reports 0 unless closeDocument throws, in which case the
                        // exception is printed and the listener is not called.
                        engine.closeDocument();

                        if (listener != null) {
                            listener.onDocumentClosed(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } else {
            // Reached when the task was cancelled before work began or when the engine is null;
            // each operation gets -2 with empty page data, the same values onCancelled(Object)
            // sends.
            if (listener != null) {
                switch (operation) {
                    case TaskRequest.kTaskType_OpenDocument:
                        try {
                            listener.onDocumentOpened(-2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case TaskRequest.kTaskType_ExtractPage:
                        try {
                            listener.onPageExtracted(-2, taskRequest.pageIndex, null, null, null, -1, -1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case TaskRequest.kTaskType_CreateDocument:
                        try {
                            listener.onDocumentCreated(-2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case TaskRequest.kTaskType_InsertImage:
                        try {
                            listener.onImageInserted(-2, taskRequest.pageIndex);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case TaskRequest.kTaskType_SaveDocument:
                        try {
                            listener.onDocumentSaved(-2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case TaskRequest.kTaskType_CloseDocument:
                        try {
                            listener.onDocumentClosed(-2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }

        // Set after every path through the switch, including swallowed exceptions and an unknown
        // operation code, so onCancelled(Object) sends no second report for this request.
        resultReported = true;
        // Returning the request hands it to onPostExecute, or to onCancelled(Object) if cancel was
        // called in the meantime.
        return taskRequests[0];
    }

    /**
     * Reports -2 for the operation of the request stored by process, with empty page data for
     * extraction, and does nothing if process never began.
     */
    @Override
    protected final void onCancelled() {
        if (taskRequest != null) {
            StatusListenerInterface listener = taskRequest.statusListener;
            int operation = taskRequest.operation;

            if (listener != null) {
                switch (operation) {
                    case TaskRequest.kTaskType_OpenDocument:
                        try {
                            listener.onDocumentOpened(-2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case TaskRequest.kTaskType_ExtractPage:
                        try {
                            listener.onPageExtracted(-2, taskRequest.pageIndex, null, null, null, -1, -1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case TaskRequest.kTaskType_CreateDocument:
                        try {
                            listener.onDocumentCreated(-2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case TaskRequest.kTaskType_InsertImage:
                        try {
                            listener.onImageInserted(-2, taskRequest.pageIndex);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case TaskRequest.kTaskType_SaveDocument:
                        try {
                            listener.onDocumentSaved(-2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case TaskRequest.kTaskType_CloseDocument:
                        try {
                            listener.onDocumentClosed(-2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
    }
}
