/*
 * Array adapter that shows each file chooser entry as a row. It writes the entry's name and
 * description into two text views of the given row layout and hands entries back as FileItem.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lordedor.office.hwp.editor.hwplib.R;

import java.util.List;

public final class FileListAdapter extends ArrayAdapter {

	private Context context;
    private int layoutId;
    private List<FileItem> items;
    
    public FileListAdapter(Context context, int layoutId,
            List items) {
        super(context, layoutId, items);
        this.context = context;
        this.layoutId = layoutId;
        // Kept so that getFileItem and getView can read entries as FileItem without casting.
        this.items = items;
    }    
    
    public final FileItem getFileItem(int position) {
        return this.items.get(position);
    }    

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	
        View v = convertView;
        // Rows scrolled off screen are reused, and a fresh row is inflated only when none is
        // offered.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(layoutId, null);
        }
        
        FileItem fileItem = items.get(position);
        if (fileItem != null) {
            TextView name = (TextView) v
                    .findViewById(R.id.TextView01);
            TextView description = (TextView) v
                    .findViewById(R.id.TextView02);
            // Either text view may be absent from the layout, and a missing one is simply left
            // unset.
            if ( name != null ) {
                name.setText(fileItem.name);
            }
            if ( description != null ) {
                description.setText(fileItem.description);
            }
        }
        return v;
    }

	@Override
	public final Object getItem(int position) {
		// Returns the typed entry, so base-class callers see FileItem objects.
		return getFileItem(position);
	}
}
