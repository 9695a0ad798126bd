/*
 * A transparent dialog activity that lets the user pick an existing document, or create a new one,
 * through the system document picker, and then opens the file or returns it as a file Uri.
 * onCreate shows an alert in a CloudAlertDialogFragment whose accept button launches the picker.
 * Cancel, close or a dismissal without a launched picker finishes the activity. onActivityResult
 * rebuilds the shared static map of mounted volume paths to uuids, turns the picked Uri into an
 * absolute path through resolvePath, which reads that map, and checks the extension against the
 * office type.
 */
package com.lordedor.androidpc.launcher.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.data.LocalFile;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.util.FileExtensions;
import com.lordedor.androidpc.launcher.util.LauncherUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

public class DocumentUIDialog extends LordedorActivity {

    /**
     * Static and shared by all instances; it is cleared and refilled on each accepted result
     * before resolvePath reads it.
     */
    private static HashMap<String, String> volumeUuids = new HashMap<String, String>();
    /**
     * Set when a mounted volume other than the external storage directory reports no uuid; that
     * volume gets no map entry, so its documents cannot be resolved.
     */
    protected static boolean uuidMissing = false;

    /**
     * Set just before the picker starts, so the alert's dismiss listener leaves the activity
     * running to receive the result.
     */
    protected boolean pickerLaunched;
    protected Uri documentUri;

    protected int moduleCode;
    protected OfficeType officeType;
    protected int documentUiType;

    protected CloudAlertDialogFragment alertFragment;
    protected String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing extras fall back to module code 1 and document type 0, which is an open.
        moduleCode = getIntent().getIntExtra("module_code", 1);
        setTheme(R.style.LauncherTheme_Transparent);
        officeType = LauncherUtils.getOfficeTypeByCode(moduleCode);

        documentUiType = getIntent().getIntExtra("DocumentUIType", 0);   // 0, 1: open document, 2: create document
        title = getIntent().getStringExtra(Intent.EXTRA_TITLE);          // case 2 only

        // An alert left by an earlier instance of this activity is found by its tag and dismissed
        // before a new one is added.
        alertFragment = (CloudAlertDialogFragment) getFragmentManager().findFragmentByTag("cloud_alert_dialog");
        if (alertFragment != null)
            alertFragment.dismiss();

        View v = LayoutInflater.from(this).inflate(R.layout.document_layout, null);
        ((Button) v.findViewById(R.id.btn_accept)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an accept made before any document Uri is set builds and starts the picker;
                // after that, accept just dismisses the alert.
                if (documentUri == null) {
                    Intent intent = new Intent();
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

                    MimeTypeMap singleton = MimeTypeMap.getSingleton();

                    switch (documentUiType) {
                        case 0:
                        case 1:
                            intent.setType("*/*");
                            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                            break;
                        case 2:
                            String extension = FileUtils.getExtension(title);
                            String mimeType = singleton.getMimeTypeFromExtension(extension);
                            intent.setType(mimeType == null ? "*/*" : mimeType);
                            intent.setAction(Intent.ACTION_CREATE_DOCUMENT);
                            intent.putExtra(Intent.EXTRA_TITLE, title);
                            break;
                    }

                    pickerLaunched = true;

                    try {
                        // onActivityResult acts only on request code 100.
                        startActivityForResult(intent, 100);
                    } catch (Exception e) {
                        // No document picker available
                    }
                }

                // This dismissal goes through the listener below, which does not finish the
                // activity because pickerLaunched is already true.
                if (alertFragment != null)
                    alertFragment.dismiss();
            }
        });
        ((Button) v.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertFragment != null)
                    alertFragment.dismiss();
                finish();
            }
        });
        ((ImageButton) v.findViewById(R.id.btn_close_dialog)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertFragment != null)
                    alertFragment.dismiss();
                finish();
            }
        });
        TextView dialogTitle = (TextView) v.findViewById(R.id.dialog_title);
        // Other office types keep the title text from the layout.
        switch (officeType) {
            case HWRITE:
                dialogTitle.setText(R.string.hwrite_name);
                break;
            case HCELL:
                dialogTitle.setText(R.string.hcell_name);
                break;
            case HSHOW:
                dialogTitle.setText(R.string.hshow_name);
                break;
            case HWP:
                dialogTitle.setText(R.string.hwp_name);
                break;
            default:
                break;
        }

        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.cloudDialogStyle)
                .setView(v).create();

        alertFragment = new CloudAlertDialogFragment();
        alertFragment.setDialogAndListener(alertDialog, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Fires for cancel, close and any other dismissal; only a launched picker keeps
                // the activity alive.
                if (!pickerLaunched)
                    finish();
            }
        });

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(alertFragment, "cloud_alert_dialog");
        // commitAllowingStateLoss does not throw if the activity state is already saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean isDialogActivity() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code or result, including a cancelled picker, goes straight to finish.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            volumeUuids.clear();
            uuidMissing = false;
            try {
                // StorageVolume and the getVolumeList, getState, getPath and getUuid methods are
                // reached by reflection. Any failure is printed and leaves the map holding only
                // the volumes read so far.
                Class.forName("android.os.storage.StorageVolume");
                StorageManager sm = (StorageManager) getSystemService(STORAGE_SERVICE);
                Method getVolumes = sm.getClass().getMethod("getVolumeList");
                Object[] volumes = (Object[]) getVolumes.invoke(sm);
                for (int i = 0; i < volumes.length; i++) {
                    Class<?> storageVolumeClazz = volumes[i].getClass();
                    String state = (String) storageVolumeClazz.getMethod("getState").invoke(volumes[i]);
                    if (state.equals(Environment.MEDIA_MOUNTED)) {
                        String path = (String) storageVolumeClazz.getMethod("getPath").invoke(volumes[i]);
                        String uuid = (String) storageVolumeClazz.getMethod("getUuid").invoke(volumes[i]);

                        // The external storage directory is keyed as primary whatever uuid it
                        // reports, so resolvePath matches it to a volume id of primary.
                        if (path.equals(Environment.getExternalStorageDirectory().getPath()))
                            uuid = "primary";
                        else if (uuid == null)
                            uuidMissing = true;

                        if (path != null && uuid != null)
                            volumeUuids.put(path, uuid);
                    }
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            documentUri = data.getData();

            // resolvePath returns null when no mounted volume matches the volume id in the Uri.
            String dir = resolvePath(documentUri);
            if (dir != null) {
                LocalFile file = new LocalFile(dir);
                String extension = FileUtils.getExtension(file.getPath());

                if (FileExtensions.canEdit(officeType, extension)) {
                    // Type 0 opens the file directly, and types 1 and 2 return its file Uri to the
                    // caller.
                    if (documentUiType == 0)
                        LauncherUtils.openSharedFile(this, officeType, file, false);
                    else {
                        Intent resultIntent = new Intent();
                        resultIntent.setData(Uri.fromFile(file));
                        setResult(Activity.RESULT_OK, resultIntent);
                    }
                } else {
                    // The file cannot be edited by this office type. An extension containing a
                    // space gets the save error message and any other gets the not-supported
                    // message, and a document that was just created is deleted again.
                    if (extension.contains(" ")) {
                        Toast.makeText(this, R.string.saf_save_error, Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(this, R.string.saf_not_supported_file, Toast.LENGTH_SHORT).show();
                    try {
                        if (documentUiType == 2)
                            DocumentsContract.deleteDocument(getContentResolver(), documentUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // The document path could not be resolved
                Toast.makeText(this, R.string.saf_save_error, Toast.LENGTH_SHORT).show();
            }

        }
        // Runs for every request and result code.
        finish();
    }

    /**
     * Expands the given document Uri to an absolute path by matching its
     * volume id against the mounted storage volumes. A Uri without a volume
     * id is deleted when a document is being created.
     *
     * @param reallocatableUri A document Uri requiring expansion.
     * @return Expanded absolute path, or null if the volume is unknown.
     */
    private String resolvePath(Uri reallocatableUri) {
        String uriString = reallocatableUri.toString();
        String delimiter = "%3A";
        String path = "";
        String expanded = null;

        if (uriString.contains(delimiter)) {
            // The volume id sits between the last slash before the delimiter and the delimiter.
            int startPos = uriString.indexOf(delimiter) + delimiter.length();
            path = uriString.substring(startPos);
            // The volume id follows the last path separator before the delimiter
            String volume = uriString.substring(uriString.lastIndexOf('/', uriString.indexOf(delimiter)) + 1, uriString.indexOf(delimiter));

            // The first entry whose uuid equals the volume id wins; with no match, expanded stays
            // null.
            for (Iterator<String> keys = volumeUuids.keySet().iterator(); keys != null && keys.hasNext(); ) {
                String key = keys.next();

                if (volumeUuids.get(key) != null && volumeUuids.get(key).equals(volume)) {
                    expanded = Uri.fromFile(new File(key)).toString() + "/" + path;
                    expanded = Uri.parse(expanded).getPath();
                    break;
                }
            }
        } else {
            // A Uri without the delimiter cannot be resolved, so null is returned, and for a
            // create request the new document is deleted.
            try {
                if (documentUiType == 2)
                    DocumentsContract.deleteDocument(getContentResolver(), reallocatableUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return expanded;
    }

}
