package com.lordedor.androidpc.cloud_service.data;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.io.File;

/**
 * 이 클래스는 로컬 파일을 관찰한다.
 */

public final class LocalFileObserver extends ContentObserver {
    private FileStateListener listener;
    private Activity activity;
    private String localPath;

    /**
     * 관찰할 대상을 설정한다.
     *
     * @param activity  타겟된 파일을 열고 있는 Activity.
     * @param localPath 관찰할 파일의 로컬 경로.
     * @param listener  상태 변환시 호출될 Listener.
     */
    public LocalFileObserver(Activity activity, String localPath, FileStateListener listener) {
        // new Handler() binds to the calling thread's Looper, so the constructor must run on a
        // Looper thread, and onChange is delivered there.
        super(new Handler());

        this.activity = activity;
        this.listener = listener;
        this.localPath = localPath;
    }

    /**
     * 페이지가 변경되었음을 통지한다.
     *
     * @param localPath   로컬 경로.
     * @param currentPage 현재 페이지.
     */
    public final void notifyPageChanged(String localPath, int currentPage) {
        // Only the observed file sends a page update. Other paths are ignored.
        if (localPath.equals(this.localPath)) {
            Intent intent = new Intent(CloudServiceConstants.ACTION_UPDATE_DOCUMENT_PAGE);
            // The service is addressed by explicit class name in CloudServiceConstants.APP_PACKAGE, with
            // the path and page passed as extras.
            intent.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
            intent.putExtra("local_path", localPath);
            intent.putExtra("document_focused_page", currentPage);
            activity.startService(intent);
        }
    }

    /**
     * 상태 변화 리스너.
     */
    public interface FileStateListener {
        /**
         * 치환된 파일이 있음을 통지.
         *
         * @param filePath 로컬 파일 경로.
         */
        void onNewFileCreated(String filePath);

        /**
         * 파일이 변경되었음을 통지.
         *
         * @param filePath 로컬 파일 경로.
         */
        void onLocalFileChanged(String filePath);

        /**
         * 파일 로딩이 완료된 시점에 통지받는 함수.
         */
        void onDocumentReady(int currentPage);
    }

    /**
     * This reacts to the loading row of the observed file. State 200 means the document is ready,
     * 100 means edited, and 300 means a new file.
     */
    @Override
    public final void onChange(boolean selfChange) {
        ContentResolver resolver = activity.getContentResolver();
        // local_path is compared with LIKE, so '%' or '_' in the path act as wildcards.
        Cursor cursor = resolver.query(CloudServiceConstants.LODING_URI,
                new String[]{
                        "_id",
                        "document_id",
                        "document_focused_page",
                        "is_locked",
                        "loding_state"
                },
                "loding_type = 2 AND "
                        + "(loding_state = 200 OR loding_state = 100 OR loding_state = 300)"
                        + " AND local_path LIKE ?",
                new String[]{localPath},
                null);
        // With a null cursor or no rows, nothing is done. Only the first matching row is read.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int currentPage = cursor.getInt(cursor.getColumnIndex("document_focused_page"));
            String isLocked = cursor.getString(cursor.getColumnIndex("is_locked"));
            String documentId = cursor.getString(cursor.getColumnIndex("document_id"));
            int loadingState = cursor.getInt(cursor.getColumnIndex("loding_state"));
            int id = cursor.getInt(cursor.getColumnIndex("_id"));

            ///////////////////////////////////////////////////////////////////////////////////////
            // 조건 처리 부분.
            ///////////////////////////////////////////////////////////////////////////////////////
            if (loadingState == 200) {
                // 문서가 준비되었음을 알림.
                listener.onDocumentReady(currentPage);

                // 로딩 완료 상태 데이터를 지운다.
                resolver.delete(CloudServiceConstants.LODING_URI, "local_path LIKE ?", new String[]{localPath});

                // 업데이트 시간을 갱신
                File file = new File(localPath);
                // The opened table is matched by the file URI string, while the loading table uses
                // the plain path.
                Uri localPathUri = Uri.fromFile(file);
                ContentValues contentValues = new ContentValues();
                contentValues.put("update_time", file.lastModified());
                resolver.update(CloudServiceConstants.OPENED_URI,
                        contentValues,
                        "local_path LIKE ? ",
                        new String[]{localPathUri.toString()});
            } else if (loadingState == 100) {
                // 파일 편집 동작.
                listener.onLocalFileChanged(localPath);
            } else if (loadingState == 300) {
                // 신규 파일 동작.
                if (documentId == null) {
                    // Without a document id, a name not yet used in the same directory is chosen,
                    // such as "a-1.doc" beside "a.doc".
                    File newFile = new File(localPath);
                    File outFile = createUniqueFile(newFile.getParentFile(), newFile.getName());
                    documentId = outFile.getAbsolutePath();
                }

                // 신규 문서를 업데이트 한다.
                ContentValues contentValues = new ContentValues();
                // 파일 객체 신규 객체가 되었음을 알림.
                listener.onNewFileCreated(documentId);
                // The same row, keyed by its _id, is rewritten to loading type 1 and state 10
                // under this activity's package and task.
                contentValues.put("local_path", documentId);
                contentValues.put("document_id", "new");
                contentValues.put("document_name", new File(documentId).getName());
                contentValues.put("loding_type", 1);
                contentValues.put("loding_state", 10);
                contentValues.put("edit_packagename", activity.getPackageName());
                contentValues.put("task_id", activity.getTaskId());

                resolver.update(CloudServiceConstants.LODING_URI, contentValues, "_id = " + id, null);
            }
            ///////////////////////////////////////////////////////////////////////////////////////
        }

        // The cursor is closed whether or not it had rows.
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * 같은 이름의 파일이 있을경우에 새로운 이름을 생성한다.
     *
     * @param dir  디렉토리.
     * @param name 이름.
     * @return 파일 객체.
     */
    private static File createUniqueFile(File dir, String name) {
        // Throws when dir is null or exists but is not a directory. Returns null when the
        // directory cannot be created.
        if (dir == null) {
            throw new NullPointerException();
        }

        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return null;
            }
        }

        if (!dir.isDirectory()) {
            throw new IllegalArgumentException("invalid directory: " + dir);
        }

        File candidate = new File(dir, name);
        if (!candidate.exists()) {
            return candidate;
        }

        // A dot at index 0 is not an extension, so ".cfg" becomes ".cfg-1" while "a.doc" becomes
        // "a-1.doc".
        int pos = name.lastIndexOf('.');
        String prefix = pos > 0 ? name.substring(0, pos) : name;
        String suffix = pos > 0 ? name.substring(pos) : "";

        // Check combinations until no collision
        String newName = prefix + '-';
        int start = newName.length();
        // Counts up from 1 with no upper bound until a free name appears.
        for (int i = 1; ; i++) {
            // Cuts back to the prefix plus '-' before appending the next number and the suffix.
            newName = newName.substring(0, start);
            newName += i;
            newName += suffix;
            candidate = new File(dir, newName);
            if (!candidate.exists()) {
                return candidate;
            }
        }
    }
}
