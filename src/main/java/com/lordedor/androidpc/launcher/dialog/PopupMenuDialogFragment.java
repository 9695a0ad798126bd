/*
 * Retained dialog fragment that lists every PopupMenu value and reports the one that is tapped.
 * Rows whose flags clash with singleAllowed, fileAllowed or writeAllowed are drawn dimmed and
 * swallow taps. A tap on an enabled row stores the item and dismisses the dialog, and onDismiss
 * passes the item to the listener, or null when the dialog closed without a choice. The window's
 * size and position come from dimension resources and are applied again on resume and on each
 * configuration change.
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
import android.util.DisplayMetrics;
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
import com.lordedor.androidpc.launcher.data.PopupMenu;
import com.lordedor.androidpc.launcher.util.LauncherUtils;

public class PopupMenuDialogFragment extends DialogFragment {

    /**
     * May be left null, in which case the choice is dropped on dismiss.
     */
    public OnMenuSelectListener listener;
    private ListView menuList;
    private ArrayAdapter<PopupMenu> menuAdapter;
    /**
     * These flags are read only when getView draws a row.
     */
    public boolean singleAllowed = false;
    public boolean fileAllowed = true;
    public boolean writeAllowed = true;

    // 선택한 메뉴. 없으면 null.
    private PopupMenu selectedMenu = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LauncherTheme_Dialog);
        // Retaining the instance keeps the adapter and selectedMenu across activity recreation;
        // onDestroyView depends on this.
        setRetainInstance(true);

        menuAdapter = new PopupMenuAdapter(getActivity());
        // Change notifications are paused while every constant is added, and one
        // notifyDataSetChanged then covers them all.
        menuAdapter.setNotifyOnChange(false);
        for (PopupMenu p : PopupMenu.values()) {
            menuAdapter.add(p);
        }
        menuAdapter.setNotifyOnChange(true);
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A touch outside closes the popup while selectedMenu is still null, so the listener
        // receives null.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_menu, container, false);
        menuList = (ListView)view.findViewById(R.id.popup_menu_list);
        menuList.setAdapter(menuAdapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        menuList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        menuList.setDivider(null);
        // The transparent selector hides the list's own press highlight.
        menuList.setSelector(new PaintDrawable(Color.TRANSPARENT));
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView,
                                    View view,
                                    int position,
                                    long l) {
                // The item is stored before dismiss because onDismiss is where the listener learns
                // about it.
                selectedMenu = menuAdapter.getItem(position);
                dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        applyWindowLayout();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        applyWindowLayout();
    }

    /**
     * Width comes from popup_menu_width and y from popup_menu_point_y; with START|BOTTOM gravity,
     * y is an offset up from the bottom edge.
     */
    private void applyWindowLayout() {
        Window window = getDialog().getWindow();

        window.setLayout(getResources().getDimensionPixelSize(R.dimen.popup_menu_width),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.y = getResources().getDimensionPixelSize(R.dimen.popup_menu_point_y);
        // Phone layouts ignore layout direction; only non-phone layouts in RTL mirror x.
        if (LauncherUtils.isPhoneLayout(getActivity())){
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.x = 0;    // 휴대폰 세로모드시 좌우로 딱맞게
            } else {
                layoutParams.x = getResources().getDimensionPixelSize(R.dimen.popup_menu_point_x);
            }
        } else if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // layoutParams.width holds the width that setLayout set above. Example: a 1920 px wide
            // screen, point_x 40 and width 400 give x = 1920 - (40 + 400) = 1480.
            layoutParams.x = displayMetrics.widthPixels -
                    (getResources().getDimensionPixelSize(R.dimen.popup_menu_point_x) + layoutParams.width);
        } else {
            layoutParams.x = getResources().getDimensionPixelSize(R.dimen.popup_menu_point_x);
        }

        window.setAttributes(layoutParams);

        window.setGravity(Gravity.START | Gravity.BOTTOM);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for a tap on an item and for an outside touch alike, passing null when nothing was
        // chosen.
        if (listener != null) {
            listener.onMenuSelected(selectedMenu);
        }

        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        if (getDialog() != null && getRetainInstance()) {
            // The base dismisses and drops the dialog with the view, so its dismiss message is
            // cleared first: the retained popup is shown again after a rotation and its listener
            // hears no choice.
            getDialog().setDismissMessage(null);
        }

        super.onDestroyView();
    }

    final class PopupMenuAdapter extends ArrayAdapter<PopupMenu> {

        public PopupMenuAdapter(Context context) {
            super(context, R.layout.popup_menu_item);
        }

        @Override
        public final View getView(int position,
                                  View convertView,
                                  ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = getActivity()
                        .getLayoutInflater()
                        .inflate(R.layout.popup_menu_item, parent, false);
            }

            ImageView imgView = (ImageView) view.findViewById(R.id.ic_popup_menu);
            imgView.setImageResource(getItem(position).iconResId);

            TextView textView = (TextView) view.findViewById(R.id.title_popup_menu);
            textView.setText(getItem(position).titleResId);

            // Each row is reset first because a recycled view may still be dimmed from an earlier
            // item.
            view.setEnabled(true);
            view.setClickable(false);
            view.setFocusable(false);
            view.setAlpha(1.0f);


            PopupMenu menuItem = getItem(position);
            // A row that is disabled but clickable consumes its own tap, so the ListView's item
            // click never fires for it and the popup stays open. The three checks are independent,
            // and any one match dims the row.
            if ( !singleAllowed && menuItem.isSingleOnly ) {
                view.setEnabled(false);
                view.setClickable(true);
                view.setFocusable(true);
                view.setAlpha(0.5f);
            }
            if ( !fileAllowed && menuItem.isFileOnly ) {
                view.setEnabled(false);
                view.setClickable(true);
                view.setFocusable(true);
                view.setAlpha(0.5f);
            }
            if ( !writeAllowed && menuItem.isWriteOnly ) {
                view.setEnabled(false);
                view.setClickable(true);
                view.setFocusable(true);
                view.setAlpha(0.5f);
            }

            return view;
        }
    }

    public interface OnMenuSelectListener {
        void onMenuSelected(PopupMenu menu);
    }
}
