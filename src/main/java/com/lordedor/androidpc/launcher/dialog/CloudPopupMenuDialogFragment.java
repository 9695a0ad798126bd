/*
 * Shows a fixed-width popup list of CloudPopupMenu entries near the bottom-left of the screen and
 * reports at most one chosen entry. onCreate fills a retained adapter, and onCreateView binds it
 * to the list. The row click stores the choice and dismisses, and onDismiss then hands that
 * choice, or null, to the listener. The flags from setAllowances are shared with the adapter,
 * whose getView dims and blocks the entries they rule out. updateLayout sizes and places the
 * window on each resume and configuration change.
 */
package com.lordedor.androidpc.launcher.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.data.CloudPopupMenu;
import com.lordedor.androidpc.launcher.util.LauncherUtils;

public class CloudPopupMenuDialogFragment extends DialogFragment
{
	public interface MenuListener
	{
		public void onMenuSelected(CloudPopupMenu selected);
	}

	public MenuListener listener;

	private ArrayAdapter<CloudPopupMenu> adapter;
	private ListView listView;

	/**
	 * getView reads these flags each time it builds a row, but only onCreate reads searchMode;
	 * setAllowances does not refresh the list, so changes show only once rows are rebuilt.
	 */
	private boolean singleAllowed = false;
	private boolean fileAllowed = true;
	private boolean writeAllowed = true;
	private boolean searchMode = false;

	/**
	 * Stays null unless a row was clicked, so closing by an outside touch reports null.
	 */
	private CloudPopupMenu selectedMenu = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setStyle(STYLE_NO_TITLE, R.style.LauncherTheme_Dialog);
		setRetainInstance(true);

		adapter = new MenuAdapter(getActivity());
		// Notification is off while filling, so the list is told of the change once, after the
		// loop.
		adapter.setNotifyOnChange(false);

		CloudPopupMenu[] menus = CloudPopupMenu.values();
		for (CloudPopupMenu menu : menus)
		{
			// Without searchMode every value is kept, and with it only values whose isSearchMode
			// is true. Because only this method reads searchMode, setAllowances has to run before
			// onCreate for the filter to apply.
			if (!searchMode || (searchMode && menu.isSearchMode))
				adapter.add(menu);
		}

		adapter.setNotifyOnChange(true);
		adapter.notifyDataSetChanged();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setCanceledOnTouchOutside(true);

		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.popup_menu, null);
		listView = (ListView) view.findViewById(R.id.popup_menu_list);
		listView.setAdapter(adapter);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setDivider(null);
		listView.setSelector(new PaintDrawable(Color.TRANSPARENT));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
			{
				// The choice is reported by onDismiss rather than here, so taps and outside
				// touches leave through one path.
				selectedMenu = adapter.getItem(i);
				dismiss();
			}
		});
	}

	@Override
	public void onResume()
	{
		super.onResume();
		updateLayout();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		updateLayout();
	}

	/**
	 * Rereads the dimensions on every call, so the values for the current configuration apply.
	 */
	private void updateLayout()
	{
		Window w = getDialog().getWindow();

		int width = getResources().getDimensionPixelSize(R.dimen.popup_menu_width);
		w.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

		WindowManager.LayoutParams wlp = w.getAttributes();

		// With the BOTTOM|LEFT gravity set below, y is the offset up from the bottom edge and x is
		// the offset from the left edge.
		wlp.y = getResources().getDimensionPixelSize(R.dimen.popup_menu_point_y);

		if (LauncherUtils.isPhoneLayout(getActivity()))
		{
			// Portrait : align to the left edge
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				wlp.x = 0;
			}
			// Landscape : configured position
			else
			{
				wlp.x = getResources().getDimensionPixelSize(R.dimen.popup_menu_point_x);
			}
		}
		else
		{
			// Tablet : configured position
			wlp.x = getResources().getDimensionPixelSize(R.dimen.popup_menu_point_x);
		}

		w.setAttributes(wlp);
		w.setGravity(Gravity.BOTTOM | Gravity.LEFT);
	}

	public final void setAllowances(boolean single, boolean file, boolean write, boolean search)
	{
		singleAllowed = single;
		fileAllowed = file;
		writeAllowed = write;
		searchMode = search;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface)
	{
		// Runs before super.onDismiss, and the value is null when no row was clicked.
		if (listener != null)
			listener.onMenuSelected(selectedMenu);

		super.onDismiss(dialogInterface);
	}

	@Override
	public void onDestroyView()
	{
		// The base dismisses and drops the dialog with the view, so its dismiss message is cleared
		// first: the retained popup is shown again afterwards and its listener hears no choice.
		if (getDialog() != null && getRetainInstance())
			getDialog().setDismissMessage(null);

		super.onDestroyView();
	}

	final class MenuAdapter extends ArrayAdapter<CloudPopupMenu>
	{
		public MenuAdapter(Context context)
		{
			super(context, R.layout.popup_menu_item);
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent)
		{
			// Rows are recycled, so each row is reset to enabled first; otherwise a row reused
			// from a disabled entry would stay dimmed.
			View item = convertView;

			if (item == null)
				item = getActivity().getLayoutInflater().inflate(R.layout.popup_menu_item, null);

			ImageView menuIcon = (ImageView) item.findViewById(R.id.ic_popup_menu);
			menuIcon.setImageResource(getItem(position).iconResId);

			TextView menuTitle = (TextView) item.findViewById(R.id.title_popup_menu);
			menuTitle.setText(getItem(position).titleResId);

			item.setEnabled(true);
			item.setClickable(false);
			item.setFocusable(false);
			item.setAlpha(1.0f);

			CloudPopupMenu current = getItem(position);

			// Any one of the three checks is enough to disable an entry; for example, with
			// singleAllowed false an isSingleOnly entry is dimmed to half opacity. Making the row
			// clickable lets it take the touch itself, so the list's item click never fires for
			// it.
			if (!singleAllowed && current.isSingleOnly)
			{
				item.setEnabled(false);
				item.setClickable(true);
				item.setFocusable(true);
				item.setAlpha(0.5f);
			}

			if (!fileAllowed && current.isFileOnly)
			{
				item.setEnabled(false);
				item.setClickable(true);
				item.setFocusable(true);
				item.setAlpha(0.5f);
			}

			if (!writeAllowed && current.isWriteOnly)
			{
				item.setEnabled(false);
				item.setClickable(true);
				item.setFocusable(true);
				item.setAlpha(0.5f);
			}

			return item;
		}
	}

}
