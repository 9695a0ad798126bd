/*
 * Shows documents either as list rows or as grid cells, switched by listMode, with an optional
 * checkbox on each. The mode a view was built for is stored as a Boolean in its tag, and getView
 * reinflates whenever a recycled view's tag does not match the current mode. setAllDocumentsMode
 * persists the choice and invalidates the data so every view is rebuilt, while setCheckable only
 * requests a redraw.
 */
package com.lordedor.androidpc.launcher.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.data.ListItem;
import com.lordedor.androidpc.launcher.util.LauncherPreferences;
import com.lordedor.androidpc.launcher.util.LauncherUtils;

import java.io.File;

public final class DocumentListAdapter extends ArrayAdapter<ListItem> {

    private Context context;

    /**
     * Toggled by setCheckable; it controls the check view in both layouts.
     */
    private boolean checkable;

    /**
     * Starts in list mode, and only setAllDocumentsMode changes it.
     */
    private boolean listMode;

    public DocumentListAdapter(Context context) {
        super(context, 0);

        this.context = context;

        checkable = false;
        listMode = true;
    }

    public final void setCheckable(boolean checkable) {
        this.checkable = checkable;
        notifyDataSetChanged();
    }

    public final void setAllDocumentsMode(boolean listMode) {
        // commit() writes the preference synchronously before the in-memory mode changes.
        LauncherPreferences.getInstance(getContext()).preferences.edit().putBoolean("is_all_documents_list_mode", listMode).commit();
        this.listMode = listMode;
        notifyDataSetInvalidated();
    }

    @SuppressWarnings("deprecation")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (listMode) {
            ListItem item = getItem(position);
            // The tag is the Boolean set below, so toString() followed by parseBoolean recovers
            // the mode a recycled view was built for; every view from this adapter carries that
            // tag.
            if (convertView == null || Boolean.parseBoolean(convertView.getTag().toString()) != listMode) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.all_documents_list_item, parent, false);
            }

            convertView.setTag(listMode);
            convertView.setBackgroundResource(R.drawable.bg_file_list_item);
            ImageView ivIcon = (ImageView) convertView.findViewById(R.id.file_icon);
            // Without an icon, the view keeps whatever drawable it already had.
            if (item.icon != null) {
                ivIcon.setImageDrawable(item.icon);
            }

            TextView filenameView = (TextView) convertView.findViewById(R.id.file_name);
            filenameView.setText(item.entry.getName());

            TextView descriptionView = (TextView) convertView.findViewById(R.id.file_description);
            // The layout may omit the description view.
            if (descriptionView != null) {
                descriptionView.setText(item.title);
            }

            TextView pathView = (TextView) convertView.findViewById(R.id.file_path);
            String path = item.entry.getPath();
            // Shows the parent directory without its first character. For example,
            // "/sdcard/Docs/a.hwp" has parent "/sdcard/Docs", which becomes "sdcard/Docs" before
            // each separator is replaced with a resource string.
            path = new File(path).getParent();
            path = path.substring(1);
            new SpannableStringBuilder();
            // replaceAll treats File.separator as a regular expression; "/" matches itself
            // literally.
            pathView.setText(path.replaceAll(File.separator, getContext().getResources().getString(R.string.apc_specific_file_separator)));
        } else {
            ListItem item = getItem(position);
            if (convertView == null || Boolean.parseBoolean(convertView.getTag().toString()) != listMode) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.file_grid_item, parent, false);
            }
            convertView.setTag(listMode);

            // Thumbnail view
            ImageView thumbView = (ImageView) convertView.findViewById(R.id.file_icon);
            thumbView.setBackgroundResource(R.drawable.bg_template_item);
            thumbView.setImageResource(R.drawable.template_thumbnail_default);
            thumbView.setScaleType(ImageView.ScaleType.FIT_XY);

            // Filename view
            TextView filenameView = (TextView) convertView.findViewById(R.id.file_name);
            filenameView.setText(item.entry.getName());

            // Description
            TextView descriptionView = (TextView) convertView.findViewById(R.id.file_description);
            if (descriptionView != null) {
                // Grid cells build their description through LauncherUtils instead of using
                // item.title.
                String description = LauncherUtils.getFileDescription(context, item.entry, true);
                descriptionView.setText(description);
            }

        }

        // Checkbox view
        if (checkable) {
            // The check view is shown or hidden on every bind, so recycled views follow the
            // current checkable state.
            convertView.findViewById(R.id.check).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.check).setVisibility(View.GONE);
        }

        return convertView;
    }
}
