/*
 * Shows a directory listing in a ListView so the user can walk through folders and pick a file
 * whose extension suits the calling actor. Each listDirectory call builds sorted entries, installs
 * a new adapter and sets a new click listener. Clicking a folder or ".." calls listDirectory
 * again; clicking a file sets or clears selectedPath. OkButtonListener later reads selectedPath
 * and opens the file only for an actor whose class name ends in OpenDlgActor. Both button
 * listeners turn the editor caret back on when they find one; activity, actor and listView must be
 * assigned before the first listing, since they are used without checks.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.thinkdroid.write.ni.Caret;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List-based file picker. A click stores an acceptable file in selectedPath, which the OK handler
 * in OkButtonListener reads.
 */
public final class FileBrowserDlg {
    public Activity activity;
    public DlgActor actor;
    public ListView listView;
    FileEntryAdapter adapter;
    /**
     * listDirectory never assigns this; only the folder-click handler updates it, so the first
     * directory is recorded here only if the caller sets it.
     */
    public File currentDir;
    /**
     * An empty string means no acceptable file has been clicked. Clicking a rejected file resets
     * it to empty, so OK then does nothing beyond restoring the caret.
     */
    String selectedPath = "";

    public void listDirectory(File f) {

        // File.listFiles returns null for a path that is not a readable directory. The loop below
        // then throws NullPointerException, the catch swallows it, and only ".." can appear in the
        // list.
        File[] dirs = f.listFiles();
        // Folders and files are collected separately so that, after each list is sorted, every
        // folder is listed before every file.
        List<FileEntry> dir = new ArrayList<FileEntry>();
        List<FileEntry> fls = new ArrayList<FileEntry>();
        try {
            for (File ff : dirs) {
                if (ff.isDirectory()) {
                    dir.add(new FileEntry(ff.getName(), "Folder", ff.getAbsolutePath()));
                } else {
                    // The type text is shown to the user and also drives click handling, because
                    // only "Folder" and "Parent Directory" entries are navigated; length() is in
                    // bytes.
                    fls.add(new FileEntry(ff.getName(), "File Size: " + ff.length(), ff.getAbsolutePath()));
                }
            }
        } catch (Exception e) {
        }
        // Sorting uses FileEntry.compareTo, which compares lower-cased names, so "b.doc" sorts
        // before "C.txt".
        Collections.sort(dir);
        Collections.sort(fls);
        dir.addAll(fls);
        // ".." is prepended everywhere except in a directory named "sdcard" (in any case), which
        // acts as the top of browsing, and in a directory that has no parent.
        if (!f.getName().equalsIgnoreCase("sdcard") && f.getParent() != null) {
            // Inserted at index 0 after sorting, so ".." always stays at the top.
            dir.add(0, new FileEntry("..", "Parent Directory", f.getParent()));
        }

        // The click listener reads this field, so positions always resolve against the newest
        // listing.
        adapter = new FileEntryAdapter(activity, R.layout.sample_file_view, dir);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                FileEntry fileEntry = adapter.getItemAt(position);
                // Dispatch depends only on the type strings set above, compared ignoring case;
                // every other entry is handled as a file.
                if (fileEntry.type.equalsIgnoreCase("folder") || fileEntry.type.equalsIgnoreCase("parent directory")) {
                    currentDir = new File(fileEntry.path);
                    listDirectory(currentDir);
                } else {
                    // Accepted extensions depend on the actor's class-name suffix, and matching is
                    // case-sensitive, so "photo.PNG" is rejected. Picture insertion takes .png and
                    // .jpg; opening takes .doc, .docx, .txt and .rtf, plus .word when isSinbad is
                    // true.
                    String className = actor.getClass().getName();
                    HWrite hWrite =(HWrite) FrameEngine.getInstance().getFrameActivity();
                    if(hWrite.isSinbad()) {
                        if (className.endsWith("InsertPictureDlgActor") && (fileEntry.name.endsWith(".png") || fileEntry.name.endsWith(".jpg"))) {
                            selectedPath = fileEntry.path;
                        } else if (className.endsWith("OpenDlgActor") && (fileEntry.name.endsWith(".word") || fileEntry.name.endsWith(".doc") || fileEntry.name.endsWith(".docx") || fileEntry.name.endsWith(".txt") || fileEntry.name.endsWith(".rtf"))) {
                            selectedPath = fileEntry.path;
                        } else {
                            selectedPath = "";
                            // A rejected file clears any earlier selection and shows a toast, and
                            // the dialog stays open.
                            Toast.makeText(hWrite,"Push the ok button", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        if (className.endsWith("InsertPictureDlgActor") && (fileEntry.name.endsWith(".png") || fileEntry.name.endsWith(".jpg"))) {
                            selectedPath = fileEntry.path;
                        } else if (className.endsWith("OpenDlgActor") && (fileEntry.name.endsWith(".doc") || fileEntry.name.endsWith(".docx") || fileEntry.name.endsWith(".txt") || fileEntry.name.endsWith(".rtf"))){
                            selectedPath = fileEntry.path;
                        } else {
                            selectedPath = "";
                            Toast.makeText(hWrite,"Push the ok button", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Keeps its own reference to the list it was built on, so getItemAt and getView index the same
     * entries that ArrayAdapter counts.
     */
    public final class FileEntryAdapter extends ArrayAdapter<FileEntry> {

        private Context context;
        private int resourceId;
        private List<FileEntry> items;

        @Override
        public final FileEntry getItem(int position) {
            return getItemAt(position);
        }

        public FileEntryAdapter(Context context, int resourceId, List<FileEntry> items) {
            super(context, resourceId, items);
            this.context = context;
            this.resourceId = resourceId;
            this.items = items;
        }

        public final FileEntry getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {

            View v = convertView;
            // A recycled row from convertView is reused; a new row is inflated only when there is
            // none to reuse.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(resourceId, null);
            }
            FileEntry fileEntry = items.get(position);
            if (fileEntry != null) {
                // TextView01 shows the name and TextView02 the type text; a row layout missing
                // either view is still returned, just without that text.
                TextView nameView = (TextView) v.findViewById(R.id.TextView01);
                TextView typeView = (TextView) v.findViewById(R.id.TextView02);
                if (nameView != null) {
                    nameView.setText(fileEntry.name);
                }
                if (typeView != null) {
                    typeView.setText(fileEntry.type);
                }
            }
            return v;
        }
    }

    public final class FileEntry implements Comparable {

        String name;
        String type;
        String path;

        @Override
        public final int compareTo(Object other) {

            // The raw Comparable type forces a cast, so comparing with anything other than a
            // FileEntry throws ClassCastException.
            FileEntry otherEntry = (FileEntry) other;
            if (name == null) {
                throw new IllegalArgumentException();
            }
            // Lower-casing uses the default locale, making the order case-insensitive.
            return name.toLowerCase().compareTo(otherEntry.name.toLowerCase());
        }

        public FileEntry(String name, String type, String path) {
            this.name = name;
            this.type = type;
            this.path = path;
        }
    }

    /**
     * Handles the dialog's OK button: it acts on the browser's selectedPath for the given actor,
     * restores the caret, then dismisses.
     */
    public static final class OkButtonListener implements DialogInterface.OnClickListener {
        final FileBrowserDlg browser;
        final DlgActor actor;

        public OkButtonListener(FileBrowserDlg browser, DlgActor actordlg) {
            this.browser = browser;
            actor = actordlg;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            if (!browser.selectedPath.equals("")) {
                String className = actor.getClass().getName();
                // Only an actor whose class name ends in OpenDlgActor opens the file; for a
                // picture actor this listener leaves selectedPath unused.
                if (!className.endsWith("InsertPictureDlgActor") && className.endsWith("OpenDlgActor")) {
                    HWrite hWrite = (HWrite) FrameEngine.getInstance().getFrameActivity();
                    hWrite.openDocument(browser.selectedPath);
                }
            }

            // 에디터 상태를 원복한다.
            Activity activity = FrameEngine.getInstance().getFrameActivity();
            // The caret is restored whether or not a file was opened, so it comes back after every
            // OK press.
            if (activity != null && activity instanceof HWrite) {
                WriteEditorView view = ((HWrite) activity).getWriteView();
                if (view != null) {
                    Caret caret = view.getCaret();
                    if (caret != null) {
                        caret.setEnabled(true);
                        caret.start();
                    }
                }
            }

            dialog.dismiss();

        }
    }

    /**
     * Closes without reading selectedPath, then turns the caret back on the same way the OK
     * handler does.
     */
    public static final class CancelButtonListener implements DialogInterface.OnClickListener {
        final FileBrowserDlg browser;

        public CancelButtonListener(FileBrowserDlg browser) {
            this.browser = browser;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();

            Activity activity = FrameEngine.getInstance().getFrameActivity();
            if (activity != null && activity instanceof HWrite) {
                WriteEditorView view = ((HWrite) activity).getWriteView();
                if (view != null) {
                    Caret caret = view.getCaret();
                    if (caret != null) {
                        caret.setEnabled(true);
                        caret.start();
                    }
                }
            }
        }
    }
}
