/*
 * Keeps one process-wide manager, available only on API 17 and later, that mirrors a running slide
 * show onto presentation-category displays. showOnDisplay wraps a run-show view in a
 * DualDisplayPresentation for each display id and records it in presentations. The dismiss
 * listener removes that record, and release tears every presentation down and clears the
 * singleton. registerDisplayListener first shows any views queued in runShowViews whose display is
 * present, then empties the queue and starts listening. After that, every display event reloads
 * the adapter, whose rows show a checkbox for shown or queued displays and an info button.
 */
package com.lordedor.office.hshow.slideshow;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Presentation;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.R;

public final class DualDisplayManager {
    /**
     * Set by getInstance and reset to null by release; it stays null on API levels below 17.
     */
    private static DualDisplayManager instance = null;

    // dual
    public HslSlideShowRunShowView runShowView = null;
    /**
     * Live presentations keyed by display id, at most one per display; showOnDisplay adds entries
     * and the dismiss listener deletes them.
     */
    public final SparseArray<DualDisplayPresentation> presentations = new SparseArray<DualDisplayPresentation>();
    /**
     * Display id whose size fillDisplaySize reports; -1, which release restores, matches no
     * display.
     */
    public int activeDisplayId = -1;
    
    public Context context = null;
    public HslApp app = null;
    /**
     * Views waiting for a display, keyed by display id. registerDisplayListener shows those whose
     * display is present and then empties the map, and getView counts an entry here as checked.
     */
    public SparseArray<HslSlideShowRunShowView> runShowViews = null;
    /**
     * Screen layouts of the phone and the external display. While a presentation display exists,
     * the editor swaps each plain layout for its screen layout on resume. Null until set.
     */
    public View phoneLayout = null;
    public View phoneScreenLayout = null;
    public View externalLayout = null;
    public View externalScreenLayout = null;

    private DualDisplayManager(Context context, HslApp app) {
        this.context = context;
        this.app = app;
        this.runShowViews = new SparseArray<HslSlideShowRunShowView>();
        displayManager = (DisplayManager)context.getSystemService(Context.DISPLAY_SERVICE);
        
 		checkedListener = new CompoundButton.OnCheckedChangeListener() {
	        @Override
	        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	        }
	    };
	    
	    // Info button handler: the button's tag is the Display set in getView, whose id titles the
	    // dialog and whose toString becomes the message.
	    clickListener = new View.OnClickListener() {
	        @Override
            public final void onClick(View view) {
	            Context context = view.getContext();
	            AlertDialog.Builder b = new AlertDialog.Builder(context);
	            Display display = (Display) view.getTag();
	            String message = display.toString();
	            b.setTitle("presentation_info_display: " + display.getDisplayId())
	            .setMessage(message)
	            .setNeutralButton("dismiss", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
	            })
	            .create()
	            .show();
	        }
	    };
	    
        // Every add, change or removal re-reads the presentation displays into the adapter; it
        // neither shows nor dismisses presentations.
        displayListener = new DisplayManager.DisplayListener() {

            @Override
            public final void onDisplayAdded(int displayId) {
                adapter.reloadDisplays();
            }

            @Override
            public final void onDisplayChanged(int displayId) {
                adapter.reloadDisplays();
            }

            @Override
            public final void onDisplayRemoved(int displayId) {
                adapter.reloadDisplays();
            }
        };

        // Runs when a presentation closes, including through dismissAndDetach. Dropping its entry
        // lets showOnDisplay create a fresh one for that display, and notifying the adapter
        // refreshes its checkbox.
        dismissListener = new DialogInterface.OnDismissListener() {
            
            @Override
            public final void onDismiss(DialogInterface dialog) {
                if (dialog == null) {
                    return;
                }
                // This listener is attached only in showOnDisplay, to DualDisplayPresentation
                // instances, so the cast holds.
                DualDisplayPresentation presentation = (DualDisplayPresentation)dialog;
                Display display = presentation.getDisplay();

                int displayId = display.getDisplayId();
                presentations.delete(displayId);
                adapter.notifyDataSetChanged();
            }
        };

        adapter = new DisplayListAdapter(context);

        listView = new ListView(context);
        listView.setAdapter(adapter);

        listLayout = new LinearLayout(context);
        listLayout.setBackgroundColor(Color.rgb(250, 250, 250));
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.addView(listView);

    }

    /**
     * Returns null below API 17, where DisplayManager does not exist, so callers must check. The
     * first call's context and app are kept until release resets the instance; later calls ignore
     * their arguments.
     */
    public static DualDisplayManager getInstance(Context context, HslApp app) {
        if (instance == null) {
            int sdk = android.os.Build.VERSION.SDK_INT;
            if( sdk >= 17 ) {
                instance = new DualDisplayManager(context, app);
            }
        }
        return instance;
    }
    
    /**
     * Stops display callbacks, dismisses each presentation after it hands its layout back to its
     * show view, and forgets queued views and the active display, so the next getInstance builds a
     * new manager.
     */
    public void release() {
        displayManager.unregisterDisplayListener((DisplayManager.DisplayListener)displayListener);
        int size = presentations.size();
        for (int i = 0; i < size; i++) {
            DualDisplayPresentation presentation = presentations.valueAt(i);
            presentation.dismissAndDetach(true);
        }
        runShowViews.clear();
        presentations.clear();
        activeDisplayId = -1;
        instance = null;
    }
    
    /**
     * The adapter is reloaded first so that its items are the displays present now. Only queued
     * views whose display id appears there are shown; the rest are discarded by the clear. A null
     * handler makes callbacks arrive on the calling thread's looper.
     */
    public void registerDisplayListener() {
        adapter.reloadDisplays();
        int cnt = adapter.getCount();
        for (int i = 0; i < cnt; i++) {
            Display display = adapter.getItem(i);
            int displayId = display.getDisplayId();
            HslSlideShowRunShowView view = runShowViews.get(displayId);
            if (view != null) {
                showOnDisplay(display, view);
            }
        }
        runShowViews.clear();
        displayManager.registerDisplayListener((DisplayManager.DisplayListener)displayListener, null);
    }
    
    /**
     * True when there is no presentation display but the phone layouts are set, so only the
     * phone screen is swapped.
     */
    public boolean getWeb() {
        return !hasPresentationDisplay() && phoneLayout != null && phoneScreenLayout != null;
    }

    /**
     * Returns 0 on every SDK level.
     */
    public static int getDefaultPosition() {
        int sdk = android.os.Build.VERSION.SDK_INT;
        if( sdk >= 17 ) {
            return 0;
        }
        else {
            return 0;
        }
    }

    /**
     * True when at least one presentation-category display exists; below API 17 it is always
     * false.
     */
    public boolean hasPresentationDisplay() {
        int sdk = android.os.Build.VERSION.SDK_INT;
        if( sdk >= 17 ) {
            Display dualDisplay[] = displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
            if (dualDisplay.length > 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Writes the active display's size into size. The value is left untouched when no run-show
     * view is set or no presentation display has activeDisplayId; with the default -1 nothing
     * matches and the caller's value survives.
     */
    public void fillDisplaySize(Point size) {
        int sdk = android.os.Build.VERSION.SDK_INT;
        if( sdk >= 17 ) {
            if (this.runShowView == null) {
                return;
            }
            Display dualDisplay[] = displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
            int dualSize = dualDisplay.length;
            if (dualSize > 0) {
                for (int i = 0; i < dualSize; i++) {
                    if (dualDisplay[i].getDisplayId() == activeDisplayId) {
                        Display.class.cast(dualDisplay[i]).getSize(size);
                    }
                }
            }
        }
    }
    
    /**
     * Does nothing unless the app supports dual display, and returns early if the display already
     * has a presentation, so repeated calls for one display id create one presentation.
     * runShowView must be set, because it is told to update once the presentation is shown; the
     * dismiss listener is attached only after show.
     */
    public void showOnDisplay(Display display, HslSlideShowRunShowView showView) {
        if( app.isSupportDual()) {
            int displayId = display.getDisplayId();
            if(presentations.get(displayId) != null) {
                return;
            }
            if (this.context == null) {
                return;
            }
            DualDisplayPresentation presentation = new DualDisplayPresentation(this.context, display, showView, displayId);
            presentation.show();
            this.runShowView.UpdateByDualView();          
            presentation.setOnDismissListener((DialogInterface.OnDismissListener)dismissListener);
            presentations.put(displayId, presentation);
        }
    }

    
    /**
     * Presentation whose content is a layout the show view builds for one display id; the layout
     * is taken in the constructor and handed back by dismissAndDetach.
     */
    public static final class DualDisplayPresentation extends Presentation {
        public HslSlideShowRunShowView showView = null;
        private AbsoluteLayout dualLayout = null;
        private int displayId = 0;
        
        public DualDisplayPresentation(Context context, Display display, HslSlideShowRunShowView activity, int displayId) {
            super(context, display);
            showView = activity;
            this.displayId = displayId;
            dualLayout = showView.getShowDualLayout(this.displayId, true);
        }

        /**
         * Returns the layout to the show view at most once, since showView is then nulled, and
         * then dismisses, which fires the manager's dismiss listener when one was set.
         */
        public void dismissAndDetach(boolean bFirstAttachChange) {
            if (showView != null) {
                showView.removeShowDualLayout(dualLayout, displayId, true);
                showView = null;
            }
            dualLayout = null;
            dismiss();
        }
        
        @Override
        protected final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Uses the layout obtained in the constructor; after dismissAndDetach it is null.
            setContentView(dualLayout);
        }
    }
    
    private LinearLayout listLayout;

    public DisplayManager displayManager;
    /**
     * Held as Object and cast to the listener type at each use.
     */
    public Object displayListener;
    private Object checkedListener;
    private Object clickListener;
    private Object dismissListener;
    public DisplayListAdapter adapter;
    private ListView listView;
    
    /**
     * Lists the current presentation displays, each row inflated from presentation_list_item.
     */
    public final class DisplayListAdapter extends ArrayAdapter<Display> {
        final Context context;

        public DisplayListAdapter(Context context) {
            super(context, R.layout.presentation_list_item);
            this.context = context;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            if (view == null) {
                // context must be an Activity, because it is cast to get the inflater.
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                view = inflater.inflate(R.layout.presentation_list_item, null);
            }

            Display display = getItem(position);
            final int displayId = display.getDisplayId();

            CheckBox checkbox = (CheckBox)view.findViewById(R.id.checkbox_presentation);
            checkbox.setTag(display);
            checkbox.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)checkedListener);
            // Checked when the display has a live presentation or a view queued in runShowViews.
            checkbox.setChecked(presentations.indexOfKey(displayId) >= 0 || runShowViews.indexOfKey(displayId) >= 0);

            TextView text1 = (TextView)view.findViewById(R.id.display_id);
            text1.setText("presentation_display_id: " + displayId + display.getName());

            Button info = (Button)view.findViewById(R.id.info);
            info.setTag(display);
            info.setOnClickListener((View.OnClickListener)clickListener);

            return view;
        }

        /**
         * Replaces all items with the presentation displays reported now.
         */
        public final void reloadDisplays() {
            clear();
            addAll(displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION));
        }
    }
}
