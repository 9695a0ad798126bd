/*
 * Shows the templates for the host activity's office type in a grid and opens the one the user
 * taps. onCreate builds the adapter once, and because the instance is retained the adapter
 * survives configuration changes. Each onCreateView runs a TemplateListTask that refills the
 * adapter and sets up the grid's click handler. A click locks the grid and the host's menu, opens
 * the item through an intent or as a local file, then unlocks both 300 ms later. The host activity
 * must implement IOfficeTypeActivity, since its office type and clickable flag are read through
 * casts.
 */
package com.lordedor.androidpc.navlauncher.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lordedor.androidpc.launcher.IOfficeTypeActivity;
import com.lordedor.androidpc.launcher.adapter.TemplateGridAdapter;
import com.lordedor.androidpc.launcher.data.LocalFile;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.data.TemplateItem;
import com.lordedor.androidpc.launcher.task.TemplateListTask;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import com.lordedor.androidpc.launcher.util.Logger;
import com.lordedor.androidpc.navlauncher.R;

import java.util.ArrayList;

public class TemplateFragment extends Fragment {
    GridView gridView;

    TemplateGridAdapter adapter;

    OfficeType officeType;

    /**
     * The type set here is replaced in onCreate by the host activity's getOfficeType, so the
     * activity's value is the one used.
     */
    public static TemplateFragment newInstance(OfficeType type) {
        TemplateFragment instance = new TemplateFragment();

        instance.officeType = type;

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this instance, and so the adapter, when the activity is recreated; onCreate is not
        // run again but onCreateView is, which reloads the list.
        setRetainInstance(true);

        adapter = new TemplateGridAdapter(getActivity());
        officeType = ((IOfficeTypeActivity)getActivity()).getOfficeType();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.template_fragment, container, false);

        Activity activity = getActivity();
        activity.setTitle(getResources().getString(R.string.side_menu_template));

        setHasOptionsMenu(true);

        officeType = ((IOfficeTypeActivity) activity).getOfficeType();

        new TemplateListTask(getActivity(), officeType) {
            @Override
            protected final void onPostExecute(ArrayList<TemplateItem> items) {
                // Notification is paused while the adapter is emptied and refilled, so the grid
                // redraws once at notifyDataSetChanged instead of after every add.
                adapter.setNotifyOnChange(false);
                adapter.clear();
                for (TemplateItem entry : items) {
                    adapter.add(entry);
                }
                adapter.notifyDataSetChanged();
            }
        }.execute(new Void[0]);

        gridView = (GridView) view.findViewById(R.id.grid_view);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick( AdapterView<?> parent,
                                           View view, int position, long id) {
                // A tap while the menu is locked is ignored, so a second tap inside the 300 ms
                // window cannot open a template twice.
                if(!((IOfficeTypeActivity)getActivity()).isMenuClickable()) {
                    return;
                }
                ((IOfficeTypeActivity)getActivity()).setMenuClickable(false);
                gridView.setEnabled(false);

                final TemplateItem data = adapter.getItem(position);
                if (data.isRemote) {
                    try {
                        // Remote items start an activity in this app's package that matches the
                        // custom action and the office type's category; if none matches, the error
                        // is only logged.
                        Intent intent = new Intent("com.lordedor.intent.action.VIEW");
                        intent.addCategory(officeType.category);
                        intent.setPackage(getActivity().getPackageName());

                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger.info("TEMPLATE", e.getMessage());
                    }
                } else {
                    // Local items are opened as a file built from the item's subtitle.
                    LocalFile file = new LocalFile(data.subtitle);
                    LauncherUtils.openSharedFile(getActivity(), officeType, file);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gridView.setEnabled(true);
                        // The fragment may be detached by the time the delay ends, so the menu
                        // flag is restored only while an activity is still attached.
                        if(getActivity() != null) {
                            ((IOfficeTypeActivity) getActivity()).setMenuClickable(true);
                        }
                    }
                }, 300);
            }
        });

        final int spacing = getResources().getDimensionPixelSize(R.dimen.recent_grid_item_spacing);
        // Bottom padding is zero, and the same spacing pads the other three edges and separates
        // cells in both directions.
        gridView.setPadding(spacing, spacing, spacing, 0);
        gridView.setVerticalSpacing(spacing);
        gridView.setHorizontalSpacing(spacing);

        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any items already in the menu, so none show while the template grid is visible.
        menu.clear();

        super.onCreateOptionsMenu(menu, inflater);
    }
}
