/*
 * Runs document operations for a viewer/editor on an AsyncTask, against an OfficeInstanceManager
 * engine that holds several OfficeServiceWrapper instances. Opening a file picks the active
 * instance by file type, and creating a document picks the primary instance by mode. Each request
 * is a TaskParams whose integer action selects a branch in doInBackground, which writes result
 * codes, bitmaps, paths and page numbers back into that same object and records failures in the
 * manager's static last-error. onPostExecute then runs on the main thread, updates the static
 * sharedBitmap, counts failed password opens per path in the EntryCache and clears the owner's
 * task reference. finalize sets destroyed, cancels any task and finishes each instance listed by
 * the engine.
 */
package com.lordedor.office.service;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;

import com.lordedor.office.common.FileUtils;
import com.lordedor.office.common.OfficeInstanceManager;
import com.lordedor.office.common.OfficeServiceWrapper;
import com.lordedor.office.security.EntryCache;
import com.lordedor.office.service.common.HyperLinkInfo;

import java.util.HashMap;

public final class DocumentService {
    private static boolean initialized = false;
    private static HashMap<Integer, Integer> resultCache = new HashMap<>();
    /**
     * Static, so one bitmap is shared by every DocumentService object; onPostExecute sets it for
     * actions 1, 10 and 13, and finalize recycles it.
     */
    static Bitmap sharedBitmap = null;
    /**
     * Maps document paths to entries whose state field counts failed password opens (action 11 in
     * onPostExecute).
     */
    private EntryCache securityManager = new EntryCache();
    private ResourceProvider provider;
    /**
     * The task in flight; set to null at the end of onPostExecute and cancelled in finalize.
     */
    private DocumentTask task;
    /**
     * While null, every action branch is skipped, leaving result at -1 and last-error untouched.
     */
    private OfficeInstanceManager engine;
    private Listener listener;
    /**
     * Read by DocumentTask before work starts and again when results are delivered, so work queued
     * or finishing after finalize is not delivered normally.
     */
    private boolean destroyed;

    public interface ResourceProvider {
        Bitmap getThumbnail();
        String getFilePath();
    }

    @Override
    public final String toString() {
        // Delegates to the engine once one is set; otherwise a fixed placeholder text.
        if (engine != null) {
            return engine.toString();
        } else {
            return "Service is not ready";
        }
    }

    @Override
    public final void finalize() {
        // Set first so a task still running sees it in onPostExecute and takes the teardown
        // branch.
        destroyed = true;
        try {
            if (task != null) {
                // true lets AsyncTask interrupt the worker thread; exceptions from cancel are
                // printed and teardown continues.
                task.cancel(true);
                task  = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (engine != null) {
            OfficeInstanceManager manager = engine;
            // Cleared before the instances are finished, whether or not any instance IDs exist.
            FileUtils.clearTempDirectory();
            // finish every engine instance that was opened
            if (manager.instanceIds != null && manager.instanceIds.size() > 0) {
                for (int i = 0; i < manager.instanceIds.size(); i++) {
                    // instanceIds holds indices into the instances array; null slots are skipped.
                    OfficeServiceWrapper wrapper = manager.instances[manager.instanceIds.get(i).intValue()];
                    if (wrapper != null) {
                        wrapper.finish();
                    }
                }
            }
            engine = null;
        }
        listener = null;
        provider = null;
        if (securityManager != null) {
            // EntryCache is finalized explicitly here instead of being left to the collector, and
            // its password-attempt counts go with it.
            securityManager.finalize();
            securityManager = null;
        }
        if (sharedBitmap != null) {
            // Because the field is static, this also drops the bitmap for any other
            // DocumentService object using it.
            sharedBitmap.recycle();
            sharedBitmap = null;
        }
    }

    /**
     * owner must be set before execute, since every branch reads engine, listener, destroyed and
     * securityManager through it; only params[0] is ever used.
     */
    final class DocumentTask extends AsyncTask {
        DocumentService owner;

        @Override
        protected final Object doInBackground(Object... arrObj) {
            // The varargs array itself is cast, so the caller must pass an actual TaskParams[];
            // passing a single TaskParams through the raw Object... signature would build an
            // Object[] and fail this cast.
            TaskParams[] params = (TaskParams[])arrObj;
            int action = params[0].action;
            // Cancellation and destroy are checked only here; once an action starts it runs to the
            // end even if cancelled meanwhile.
            if (!isCancelled() && !owner.destroyed) {
                // Preset to failure; branches overwrite it with 0 only on success, or with the
                // wrapper's rc for the edit actions.
                params[0].result = -1;
                if (action == 0) {
                    if (owner.engine != null) {
                        String file = params[0].path;
                        float zoom = params[0].zoom;
                        boolean result;
                        OfficeInstanceManager engine = owner.engine;
                        int width = params[0].width;
                        int height = params[0].height;
                        // Setting activeIndex before getActiveInstance makes the instance for this
                        // file type open it, and the later view actions (1, 2, 8, 10, 12, 13) use
                        // that same instance.
                        engine.activeIndex = FileUtils.getFileType(file);
                        OfficeServiceWrapper wrapper = engine.getActiveInstance();
                        if (wrapper != null) {
                            // lastError is assigned the wrapper's own return code, not just an
                            // error flag; e.g. a return of 3 leaves lastError 3 and result 0,
                            // while -2 leaves lastError -2 and result -1.
                            OfficeInstanceManager.lastError = wrapper.openDocument(file, zoom, width, height);
                        } else {
                            OfficeInstanceManager.lastError = -5;
                        }

                        if (OfficeInstanceManager.lastError < 0) {
                            result = false;
                        } else {
                            result = true;
                        }

                        if (result) {
                            params[0].result = 0;
                        }
                    }
                } else {
                    // rc stays -1 when there is no wrapper, so the rc < 0 checks below also record
                    // -5 for that case.
                    int rc = -1;
                    Bitmap bitmap = null;
                    HyperLinkInfo[] hyperLinks = null;
                    String pagePath = null;
                    if (action == 1) {
                        if (owner.engine != null) {
                            // Cleared first so an error left by an earlier action is not reported
                            // for this one.
                            OfficeInstanceManager.clearLastError();
                            OfficeServiceWrapper wrapper = owner.engine.getActiveInstance();
                            if (wrapper != null) {
                                bitmap = wrapper.getPageBitmap(params[0].width, params[0].height, params[0].page);
                            }
                            if (bitmap == null) {
                                OfficeInstanceManager.setLastError(-5);
                            }
                            params[0].bitmap = bitmap;
                            if (params[0].bitmap != null) {
                                params[0].result = 0;
                                // pageWidth receives the sheet number and pageHeight the index
                                // within that sheet for the requested page; actions 8, 10, 12 and
                                // 13 fill them the same way.
                                params[0].pageWidth = owner.engine.getSheetNumberForPage(params[0].page);
                                params[0].pageHeight = owner.engine.getPageIndexInSheet(params[0].page);
                            }
                        }
                    } else if (action == 3) {
                        if (owner.engine != null) {
                            OfficeInstanceManager engine = owner.engine;
                            int width = params[0].width;
                            int height = params[0].height;
                            OfficeInstanceManager.clearLastError();
                            engine.editWidth = width;
                            engine.editHeight = height;
                            // Mode 2 selects edit instance 1 and any other mode selects 4; actions
                            // 4 and 9 branch on this index later. editWidth and editHeight are
                            // kept for renderPageToTemp in action 9.
                            if (params[0].mode == 2) {
                                engine.primaryIndex = 1;
                            } else {
                                engine.primaryIndex = 4;
                            }
                            OfficeServiceWrapper wrapper = engine.getPrimaryInstance();
                            boolean created;
                            if (wrapper != null) {
                                // With no primary wrapper, created is false and the branch records
                                // -5 like a failed newDocument.
                                created = wrapper.newDocument(width, height);
                            } else {
                                created = false;
                            }
                            if (!created) {
                                OfficeInstanceManager.setLastError(-5);
                            }
                            if (created) {
                                params[0].result = 0;
                            }
                        }
                    } else if (action == 4) {
                        if (owner.engine != null) {
                            OfficeInstanceManager engine = owner.engine;
                            int page = params[0].page;
                            String imagePath = params[0].imagePath;
                            Bitmap image = params[0].bitmap;
                            OfficeInstanceManager.clearLastError();
                            // The labeled block lets the non-1 primary path break out past the rc
                            // < 0 check while still reaching the assignment of result below.
                            insert: {
                                // && binds tighter than ||, so the test is (non-empty path) OR
                                // (bitmap present); e.g. an empty path with a null bitmap goes to
                                // the else branch and records -5 with rc -1.
                                if (imagePath != null && imagePath.length() != 0 || image != null) {
                                    OfficeServiceWrapper wrapper = engine.getPrimaryInstance();
                                    if (engine.primaryIndex == 1) {
                                        if (image != null) {
                                            // For primary index 1, a bitmap is first written to a
                                            // temp file and inserted by that path with a null
                                            // bitmap; if saving returns null, the bitmap is passed
                                            // directly with the original path.
                                            String savedPath = FileUtils.saveBitmapToTemp(image);
                                            if (savedPath != null) {
                                                if (wrapper != null) {
                                                    rc = wrapper.insertImage(page, savedPath, null);
                                                }
                                            } else if (wrapper != null) {
                                                rc = wrapper.insertImage(page, imagePath, image);
                                            }
                                        } else if (imagePath != null && wrapper != null) {
                                            rc = wrapper.insertImage(page, imagePath, image);
                                        }
                                    } else if (wrapper != null) {
                                        // other document types report no error here
                                        rc = wrapper.insertImage(page, imagePath, image);
                                        break insert;
                                    }
                                    if (rc < 0) {
                                        OfficeInstanceManager.setLastError(-5);
                                    }
                                } else {
                                    OfficeInstanceManager.setLastError(-5);
                                }
                            }
                            // result carries the wrapper's rc as is, so callers see its own
                            // positive or negative code.
                            params[0].result = rc;
                        }
                    } else if (action == 9) {
                        // Same inputs and choices as action 4, with two differences: encrypted
                        // paths are re-rendered, and the rc < 0 check applies to both primary
                        // index kinds.
                        if (owner.engine != null) {
                            OfficeInstanceManager engine = owner.engine;
                            int page = params[0].page;
                            String imagePath = params[0].imagePath;
                            Bitmap image = params[0].bitmap;
                            boolean encrypted = params[0].encrypted;
                            OfficeInstanceManager.clearLastError();
                            if (imagePath != null && imagePath.length() != 0 || image != null) {
                                OfficeServiceWrapper wrapper = engine.getPrimaryInstance();
                                if (engine.primaryIndex == 1) {
                                    if (image != null) {
                                        String savedPath = FileUtils.saveBitmapToTemp(image);
                                        if (savedPath != null) {
                                            if (wrapper != null) {
                                                rc = wrapper.insertImage(page, savedPath, null);
                                            }
                                        } else if (wrapper != null) {
                                            rc = wrapper.insertImage(page, imagePath, image);
                                        }
                                    } else if (imagePath != null && wrapper != null) {
                                        // When the wrapper has an mResourceEnCrypt object and the
                                        // request is flagged encrypted, the path is replaced by a
                                        // temp rendering sized by editWidth and editHeight, which
                                        // action 3 stores; before any action 3 those hold whatever
                                        // the engine started with.
                                        if (wrapper.mResourceEnCrypt != null && encrypted) {
                                            rc = wrapper.insertImage(page,
                                                    FileUtils.renderPageToTemp(imagePath, engine.editWidth, engine.editHeight, wrapper.mResourceEnCrypt),
                                                    image);
                                        } else {
                                            rc = wrapper.insertImage(page, imagePath, image);
                                        }
                                    }
                                } else if (wrapper != null) {
                                    if (imagePath != null) {
                                        if (wrapper.mResourceEnCrypt != null && encrypted) {
                                            rc = wrapper.insertImage(page,
                                                    FileUtils.renderPageToTemp(imagePath, engine.editWidth, engine.editHeight, wrapper.mResourceEnCrypt),
                                                    image);
                                        } else {
                                            rc = wrapper.insertImage(page, imagePath, image);
                                        }
                                    } else if (image != null) {
                                        // Bitmap-only insert for a non-1 index; imagePath is null
                                        // here.
                                        rc = wrapper.insertImage(page, imagePath, image);
                                    }
                                }
                                if (rc < 0) {
                                    OfficeInstanceManager.setLastError(-5);
                                }
                            } else {
                                OfficeInstanceManager.setLastError(-5);
                            }
                            params[0].result = rc;
                        }
                    } else if (action == 5) {
                        if (owner.engine != null) {
                            OfficeInstanceManager.clearLastError();
                            OfficeServiceWrapper wrapper = owner.engine.getPrimaryInstance();
                            if (wrapper != null) {
                                // Arguments go in the order x, page, y, then the link text and
                                // bounds rectangle.
                                rc = wrapper.insertHyperLinkInfo(params[0].x, params[0].page, params[0].y, params[0].linkAddress, params[0].bounds);
                            }
                            if (rc < 0) {
                                OfficeInstanceManager.setLastError(-5);
                            }
                            params[0].result = rc;
                        }
                    } else if (action == 6) {
                        if (owner.engine != null) {
                            OfficeInstanceManager.clearLastError();
                            OfficeServiceWrapper wrapper = owner.engine.getPrimaryInstance();
                            if (wrapper != null) {
                                rc = wrapper.insertPageAfter(params[0].page);
                            }
                            if (rc < 0) {
                                OfficeInstanceManager.setLastError(-5);
                            }
                            params[0].result = rc;
                        }
                    } else if (action == 7) {
                        if (owner.engine != null) {
                            OfficeInstanceManager.clearLastError();
                            OfficeServiceWrapper wrapper = owner.engine.getPrimaryInstance();
                            if (wrapper != null) {
                                rc = wrapper.saveDocument(params[0].path);
                            }
                            // The temp directory is cleared after every save attempt, whatever rc
                            // is.
                            FileUtils.clearTempDirectory();
                            if (rc < 0) {
                                OfficeInstanceManager.setLastError(-5);
                            }
                            params[0].result = rc;
                        }
                    } else if (action == 2) {
                        // Unlike the other branches, this neither clears last-error nor sets
                        // result, so result stays -1 and success shows only as a non-null
                        // hyperLinks array.
                        if (owner.engine != null) {
                            OfficeServiceWrapper wrapper = owner.engine.getActiveInstance();
                            if (wrapper != null) {
                                hyperLinks = wrapper.getHyperLinkInfo(params[0].page);
                            } else {
                                OfficeInstanceManager.setLastError(-5);
                            }
                            params[0].hyperLinks = hyperLinks;
                        }
                    } else if (action == 8) {
                        if (owner.engine != null) {
                            OfficeInstanceManager.clearLastError();
                            OfficeServiceWrapper wrapper = owner.engine.getActiveInstance();
                            if (wrapper != null) {
                                // imagePath is input and output here: the incoming value is handed
                                // to the wrapper and then replaced by the returned page path, or
                                // null on failure.
                                pagePath = wrapper.getPathPageBitmap(params[0].width, params[0].height, params[0].page, params[0].imagePath);
                            }
                            if (pagePath == null) {
                                OfficeInstanceManager.setLastError(-5);
                            }
                            params[0].imagePath = pagePath;
                            if (params[0].imagePath != null) {
                                params[0].result = 0;
                                params[0].pageWidth = owner.engine.getSheetNumberForPage(params[0].page);
                                params[0].pageHeight = owner.engine.getPageIndexInSheet(params[0].page);
                            }
                        }
                    } else if (action == 12) {
                        if (owner.engine != null) {
                            OfficeInstanceManager.clearLastError();
                            OfficeServiceWrapper wrapper = owner.engine.getActiveInstance();
                            if (wrapper != null) {
                                // Same flow as action 8, rendering through
                                // getPathPageBitmapIncOleLink.
                                pagePath = wrapper.getPathPageBitmapIncOleLink(params[0].width, params[0].height, params[0].page, params[0].imagePath);
                            }
                            if (pagePath == null) {
                                OfficeInstanceManager.setLastError(-5);
                            }
                            params[0].imagePath = pagePath;
                            if (params[0].imagePath != null) {
                                params[0].result = 0;
                                params[0].pageWidth = owner.engine.getSheetNumberForPage(params[0].page);
                                params[0].pageHeight = owner.engine.getPageIndexInSheet(params[0].page);
                            }
                        }
                    } else if (action == 13) {
                        if (owner.engine != null) {
                            OfficeInstanceManager.clearLastError();
                            OfficeServiceWrapper wrapper = owner.engine.getActiveInstance();
                            if (wrapper != null) {
                                // Same flow as action 8, with both tileX and tileY passed; action
                                // 10 passes only tileX.
                                pagePath = wrapper.getPathPageBitmap(params[0].width, params[0].height, params[0].page, params[0].imagePath, params[0].tileX, params[0].tileY);
                            }
                            if (pagePath == null) {
                                OfficeInstanceManager.setLastError(-5);
                            }
                            params[0].imagePath = pagePath;
                            if (params[0].imagePath != null) {
                                params[0].result = 0;
                                params[0].pageWidth = owner.engine.getSheetNumberForPage(params[0].page);
                                params[0].pageHeight = owner.engine.getPageIndexInSheet(params[0].page);
                            }
                        }
                    } else if (action == 11) {
                        // Same as action 0 but opens with a password; onPostExecute then counts
                        // failed attempts for this path.
                        if (owner.engine != null) {
                            String file = params[0].path;
                            float zoom = params[0].zoom;
                            boolean result;
                            OfficeInstanceManager engine = owner.engine;
                            int width = params[0].width;
                            int height = params[0].height;
                            String password = params[0].password;
                            engine.activeIndex = FileUtils.getFileType(file);
                            OfficeServiceWrapper wrapper = engine.getActiveInstance();
                            if (wrapper != null) {
                                OfficeInstanceManager.lastError = wrapper.openDocument(file, zoom, width, height, password);
                            } else {
                                OfficeInstanceManager.lastError = -5;
                            }

                            if (OfficeInstanceManager.lastError < 0) {
                                result = false;
                            } else {
                                result = true;
                            }

                            if (result) {
                                params[0].result = 0;
                            }
                        }
                    } else if (action == 10) {
                        if (owner.engine != null) {
                            OfficeInstanceManager.clearLastError();
                            OfficeServiceWrapper wrapper = owner.engine.getActiveInstance();
                            if (wrapper != null) {
                                pagePath = wrapper.getPathPageBitmap(params[0].width, params[0].height, params[0].page, params[0].imagePath, params[0].tileX);
                            }
                            if (pagePath == null) {
                                OfficeInstanceManager.setLastError(-5);
                            }
                            params[0].imagePath = pagePath;
                            if (params[0].imagePath != null) {
                                params[0].result = 0;
                                params[0].pageWidth = owner.engine.getSheetNumberForPage(params[0].page);
                                params[0].pageHeight = owner.engine.getPageIndexInSheet(params[0].page);
                            }
                        }
                    }
                }
            } else {
                // Reached when cancelled or destroyed before starting; -4 is recorded only while
                // an engine remains, and params returns with its result unchanged.
                if (owner.engine != null) {
                    OfficeInstanceManager.setLastError(-4);
                }
            }
            // The same object comes back so onPostExecute can read the outputs alongside the
            // original inputs.
            return params[0];
        }

        @Override
        protected final void onPostExecute(Object params) {
            TaskParams tparams = (TaskParams)params;
            int action = tparams.action;
            boolean result;
            if (!isCancelled() && !owner.destroyed) {
                if (action == 0) {
                    if (owner.listener != null) {
                        Listener dispatcher = owner.listener;
                    }
                } else if (action == 1) {
                    if (owner.listener != null) {
                        Listener dispatcher = owner.listener;
                        // The rendered page bitmap becomes the static shared one, visible to every
                        // DocumentService object.
                        sharedBitmap = tparams.bitmap;
                    }
                } else if (action == 3) {
                    if (owner.listener != null) {
                        Listener dispatcher = owner.listener;
                    }
                } else if (action == 4) {
                    if (owner.listener != null) {
                        Listener dispatcher = owner.listener;
                    }
                } else if (action == 9) {
                  if (owner.listener != null) {
                      Listener dispatcher = owner.listener;
                  }
                } else if (action == 5) {
                    if (owner.listener != null) {
                        Listener dispatcher = owner.listener;
                    }
                } else if (action == 6) {
                    if (owner.listener != null) {
                        Listener dispatcher = owner.listener;
                    }
                } else if (action == 7) {
                    if (owner.listener != null) {
                        Listener dispatcher = owner.listener;
                    }
                } else if (action == 2) {
                    if (owner.listener != null) {
                        Listener dispatcher = owner.listener;
                    }
                } else if (action == 8 || 12 == action) {
                    if (owner.listener != null) {
                        Listener dispatcher = owner.listener;
                        // Path-based renders produce no bitmap, so the shared one is cleared.
                        sharedBitmap = null;
                    }
                } else if (action == 11) {
                    if (owner.listener != null) {
                        if (tparams.result < 0) {
                            result = false;
                        } else {
                            result = true;
                        }

                        EntryCache mgr = owner.securityManager;
                        String path = tparams.path;
                        boolean withinAttemptLimit;

                        // count failed password attempts per document
                        if (result) {
                            // A successful open removes the path's entry, which resets its failure
                            // count.
                            if (mgr.entries != null) {
                                mgr.entries.remove(path);
                            }
                            withinAttemptLimit = true;
                        } else {
                            boolean attempt;
                            // Failures are counted only for paths already in entries; an unknown
                            // path stays within the limit and is not added here.
                            if (mgr.entries != null && mgr.entries.containsKey(path)) {
                                attempt = true;
                            } else {
                                attempt = false;
                            }

                            if (!attempt) {
                                withinAttemptLimit = true;
                            } else {
                                // The entry is replaced by a new Entry keeping key and timestamp
                                // with state one higher; e.g. state 2 becomes 3, which meets the
                                // limit of 3 and leads to error -14, while state 0 becomes 1 and
                                // stays within it.
                                EntryCache.Entry entry = mgr.entries.get(path);
                                int attempts = entry.state;
                                entry.state = attempts + 1;

                                mgr.entries.remove(path);
                                mgr.entries.put(path, mgr.new Entry(entry.key, entry.timestamp, entry.state));

                                if (entry.state >= 3) {
                                    withinAttemptLimit = false;
                                } else {
                                    withinAttemptLimit = true;
                                }
                            }
                        }

                        // -14 is recorded only while an engine exists; the attempt count is
                        // updated either way.
                        if (owner.engine != null && withinAttemptLimit == false) {
                            OfficeInstanceManager.setLastError(-14);
                        }

                        Listener dispatcher = owner.listener;
                    }
                } else if (action == 10 || 13 == action) {
                    if (owner.listener != null) {
                        Listener dispatcher = owner.listener;
                        sharedBitmap = tparams.bitmap;
                    }
                }
            } else {
                if (owner.engine != null) {
                    // Teardown branch: -4 marks the result as arriving after destroy.
                    OfficeInstanceManager.setLastError(-4);
                }
                if (action == 0) {
                    if (owner.listener != null) {
                        Listener dispatcher = owner.listener;
                    }
                } else if (action == 1) {
                    if (owner.listener != null) {
                        Listener dispatcher = owner.listener;
                        // A bitmap rendered after destroy is recycled instead of kept as the
                        // shared one.
                        sharedBitmap = tparams.bitmap;
                        if (sharedBitmap != null && !sharedBitmap.isRecycled()) {
                            sharedBitmap.recycle();
                            sharedBitmap = null;
                        }
                    }
                } else if (action == 8 || 12 == action) {
                    if (owner.engine != null) {
                        Listener dispatcher = owner.listener;
                    }
                } else if (action == 3) {
                    if (owner.listener != null) {
                        Listener dispatcher = owner.listener;
                    }
                } else if (action == 4) {
                    if (owner.listener != null) {
                        Listener dispatcher = owner.listener;
                    }
                } else if (action == 9) {
                    if (owner.listener != null) {
                        Listener dispatcher = owner.listener;
                    }
                } else if (action == 5) {
                    if (owner.listener != null) {
                        Listener dispatcher = owner.listener;
                    }
                } else if (action == 6) {
                    if (owner.listener != null) {
                        Listener dispatcher = owner.listener;
                    }
                } else if (action == 7) {
                    if (owner.listener != null) {
                        Listener dispatcher = owner.listener;
                    }
                } else if (action == 2) {
                    if (owner.listener != null) {
                        // Links found after destroy are discarded.
                        tparams.hyperLinks = null;
                    }
                } else if (action == 11) {
                    if (owner.listener != null) {
                        Listener dispatcher = owner.listener;
                    }
                } else if (action == 10 || 13 == action) {
                    if (owner.engine != null) {
                        Listener dispatcher = owner.listener;
                    }
                }
            }
            // Reached on both branches, marking that no task is in flight.
            owner.task = null;
        }
    }

    /**
     * In/out record for one request: action selects the branch, and result, hyperLinks and
     * pageWidth/pageHeight are outputs. bitmap is an input for 4 and 9 and an output for 1;
     * imagePath is an input for 4 and 9 and both input and output for 8, 10, 12 and 13.
     */
    final class TaskParams {
        Bitmap bitmap;
        String imagePath;
        String linkAddress;
        String path;
        String password;
        int x, y, page;
        float zoom;
        int width, height;
        int mode;
        HyperLinkInfo[] hyperLinks;
        int action;
        int result;
        Rect bounds;
        int pageWidth, pageHeight;
        int tileX, tileY;
        boolean encrypted;
    }

    public interface Listener {
    }
}
