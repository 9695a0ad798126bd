/*
 * Invisible pass-through activity that forwards an incoming open request to a viewer in this same
 * package. It copies the launching intent and retargets the copy to a custom VIEW action and
 * VIEWER category. It fills in a MIME type when none was given and, when IS_N_OVER holds, swaps
 * file URIs for media URIs. It then starts the target and finishes.
 */
package com.lordedor.androidpc.common;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.lordedor.androidpc.common.utils.FileUriUtils;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.common.utils.IntentUtils;
import com.lordedor.androidpc.common.utils.MimeUtils;

public class DocumentOpener extends LordedorActivity {

    private static final String ACTION_VIEW = "com.lordedor.intent.action.VIEW";

    private static final String CATEGORY_VIEWER = "com.lordedor.intent.category.VIEWER";

    public static final String EXTRA_LOCAL_PATH = "local_path";
    public static final String EXTRA_LOCAL_PATH_FOR_CHROMEBOOK = "local_path_chromebook";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateBeWraped(Bundle savedInstanceState) {
        // A transparent background, no dimming and a 10x10 window keep the activity from showing
        // anything visible before finish.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setLayout(10, 10);
        open();
    }

    private void open() {
        Intent intent = getIntent();
        Intent newIntent = new Intent(intent);
        newIntent.setAction(ACTION_VIEW);
        // Clearing the component drops the explicit target copied from the original intent, so the
        // action, category and package decide the receiver.
        newIntent.setComponent(null); //clearComponent
        newIntent.addCategory(CATEGORY_VIEWER);
        newIntent.setPackage(getPackageName());

        Uri uri = intent.getData();
        String type = intent.getType();
        // A local_path extra overrides the intent data; that path is turned into a media URI
        // instead.
        final boolean isLocalPath = getIntent().getStringExtra(EXTRA_LOCAL_PATH) != null;
        if (isLocalPath) {
            uri = FileUriUtils.getMediaUri(this, getIntent().getStringExtra(EXTRA_LOCAL_PATH));
        }

        if (uri != null) {
            // type이 없으면 확장자로부터 얻어온다.
            if (TextUtils.isEmpty(type)) {
                String extension = FileUtils.getExtension(uri.getPath());
                type = MimeUtils.getMimeTypeFromExtension2(extension);

                if (uri.getScheme() != null && TextUtils.isEmpty(type)) {
                    if (uri.getScheme().equals("content")) {
                        Cursor cursor = null;
                        try {
                            cursor = getContentResolver().query(uri, null, null, null, null);
                            if (cursor != null) {
                                cursor.moveToFirst();
                                String filePath = cursor.getString(
                                    cursor.getColumnIndex("_display_name"));
                                extension = FileUtils.getExtension(filePath);
                                type = MimeUtils.getMimeTypeFromExtension2(extension);
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                }
            }

            if (IS_N_OVER && uri.getScheme() != null && uri.getScheme().equals("file")) {
                uri = FileUriUtils.getMediaUri(this, uri.getPath());
                if (uri == null) {
                    // newIntent still holds the copied original data here, so when no media URI is
                    // found, its path goes into the chromebook extra while the forwarded data
                    // becomes null.
                    String path = newIntent.getData().getPath();
                    if (path != null) {
                        newIntent.putExtra(EXTRA_LOCAL_PATH_FOR_CHROMEBOOK, path);
                    }
                }
            }
            newIntent.setDataAndType(uri, type);
        }

        // finish follows the start attempt so this activity does not remain open.
        IntentUtils.tryStartActivity(this, newIntent);
        finish();
    }
}
