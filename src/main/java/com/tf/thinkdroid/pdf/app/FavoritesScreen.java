/*
 * Keeps a per-document list of bookmarked page numbers in memory and shows it as a list screen.
 * The static list, view and toast are shared by the static helpers and every screen instance, so
 * init must run before any of them to bind the render view and load the list for its file path.
 * Insert and remove keep the list free of duplicates, persist it to default shared preferences
 * under the file path, and announce the change in the shared toast. The screen reloads the list on
 * create, jumps to a tapped page and closes, and offers deletion through a context menu.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cylevex.pdf.lib.pdf.PageRenderer;

import java.util.Iterator;
import java.util.LinkedList;

public class FavoritesScreen extends ListActivity {
    /**
     * Page numbers as decimal strings in insertion order, not sorted; being static, the list
     * outlives any one screen and is what getNumFavorites and the adapter read.
     */
    private static LinkedList<String> favorites;
    private static RenderView renderView;
    private static Toast toast;

    static {
        // Anonymous subclass only to override toString with a space-separated form of the entries.
        favorites = new LinkedList<String>() {
            private static final long serialVersionUID = 1L;

            public final String toString() {
                if (this.isEmpty()) {
                    return "";
                }
                StringBuilder builder = new StringBuilder(this.size() * 16);
                Iterator<String> iterator = this.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (item != this) {
                        builder.append(item);
                    }
                    if (iterator.hasNext()) {
                        builder.append(" ");
                    }
                }
                // Each entry is followed by a space, so ["3", "7"] gives "3 7 " and an empty list
                // gives "".
                return builder.append(' ').toString();
            }
        };
    }

    private FavoritesAdapter adapter;
    private View emptyView;
    private ProgressBar emptyProgress;
    private TextView emptyTitle;
    private TextView emptySubtitle;
    private View footerView;
    private ProgressBar footerProgress;
    private TextView footerTitle;
    private TextView footerSubtitle;
    private ListView listView;

    private static void loadFavorites() {
        // Splits on each single whitespace character, so "3  7 " yields "3", "", "7"; String.split
        // drops trailing empty pieces, and the empty piece in between is dropped below.
        String[] parts = ColorPreferences.getStoredString(renderView.getContext(), renderView.getRenderState().filePath).split("\\s");
        // Cleared before refilling, so loading twice never duplicates entries.
        FavoritesScreen.favorites.clear();
        String[] items = parts;
        int count = items.length;
        int index = 0;
        while (index < count) {
            String item = items[index];
            if (item.compareTo("") != 0) {
                FavoritesScreen.favorites.add(item);
            }
            ++index;
        }
    }

    /**
     * Rebuilds the stored string from scratch on every change, skipping empty entries, so ["3",
     * "7"] is written as "3 7 " under the current file path as the key.
     */
    private static void saveFavorites() {
        StringBuffer buffer = new StringBuffer();
        Iterator<String> iterator = FavoritesScreen.favorites.iterator();
        do {
            if (!iterator.hasNext()) {
                Context context = renderView.getContext();
                String key = renderView.getRenderState().filePath;
                String value = buffer.toString();
                // commit writes synchronously, so the list is on disk before the caller shows its
                // toast.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
                return;
            }
            String item = iterator.next();
            if (item.compareTo("") == 0) continue;
            buffer.append(item);
            buffer.append(" ");
        } while (true);
    }

    /**
     * Counts only what has been loaded or inserted since the last load.
     */
    public static int getNumFavorites() {
        return FavoritesScreen.favorites.size();
    }

    /**
     * Must be called before any other static member, since they all use renderView and toast; the
     * renderer argument is not used here.
     */
    public static void init(PageRenderer renderer, RenderView view) {
        FavoritesScreen.renderView = view;
        // A single toast is created here and reused by every later message.
        toast = Toast.makeText(view.getContext(), "", Toast.LENGTH_SHORT);
        // Loads the bookmarks of the document bound here, keyed by its file path.
        FavoritesScreen.loadFavorites();
    }

    public static void insertFavorite(int page) {
        String pageText = Integer.toString(page);
        // Duplicates are ignored: inserting page 12 a second time finds "12" and does nothing,
        // with no save and no toast.
        if (FavoritesScreen.favorites.indexOf(pageText) == -1) {
            FavoritesScreen.favorites.add(pageText);
            FavoritesScreen.saveFavorites();
            // The render view's own toast is cancelled first so the two messages do not queue
            // behind each other.
            FavoritesScreen.renderView.cancelToast();
            // The "%1" placeholder in the named resource is replaced by the page text.
            String message = AppUtils.getFormattedResource(FavoritesScreen.renderView.getContext(), "tfp_msg_add_bookmark", "%1", pageText);
            toast.setText(message);
            toast.show();
        }
    }

    /**
     * True when the page's decimal string is in the list; page 5 is looked up as "5".
     */
    public static boolean isFavorites(int page) {
        int index = FavoritesScreen.favorites.indexOf(Integer.toString(page));
        boolean found = false;
        if (index == -1) return found;
        found = true;
        return found;
    }

    public static void removeFavorite(int page) {
        String pageText = Integer.toString(page);
        int index = FavoritesScreen.favorites.indexOf(Integer.toString(page));
        // A page that is not bookmarked is a no-op, with no save and no message.
        if (index != -1) {
            FavoritesScreen.favorites.remove(index);
            FavoritesScreen.saveFavorites();
            FavoritesScreen.renderView.cancelToast();
            String message = AppUtils.getFormattedResource(FavoritesScreen.renderView.getContext(), "tfp_msg_remove_bookmark", "%1", pageText);
            toast.setText(message);
            toast.show();
        }
    }

    public void onCreate(Bundle bundle) {
        // The theme is chosen before super.onCreate and setContentView so the inflated views pick
        // it up.
        if (System.getProperty("com.seltatec.whitethemepolicy", "disabled").equalsIgnoreCase("enabled")) {
            this.setTheme(android.R.style.Theme_Light);
        }
        super.onCreate(bundle);
        if (this.getActionBar() != null) {
            this.getActionBar().setDisplayHomeAsUpEnabled(true);
            this.getActionBar().setDisplayShowHomeEnabled(false);
            this.getActionBar().setDisplayShowTitleEnabled(true);
        }
        this.setContentView(ResourceLookup.getResourceId("layout", "tfp_favorites"));
        // Reloaded so the screen shows the stored list for the bound document.
        FavoritesScreen.loadFavorites();
        this.adapter = new FavoritesAdapter();
        this.listView = this.getListView();
        this.setListAdapter(this.adapter);
        // Long-pressing a row opens the menu built in onCreateContextMenu.
        this.registerForContextMenu(this.listView);
        LayoutInflater inflater = (LayoutInflater)this.getSystemService("layout_inflater");
        // The empty view comes from the tfp_favorites layout; it and the footer share the same
        // status ids but are looked up in different roots.
        this.emptyView = this.listView.getEmptyView();
        this.emptyProgress = (ProgressBar)this.emptyView.findViewById(ResourceLookup.getResourceId("id", "tfp_status_progress"));
        this.emptyTitle = (TextView)this.emptyView.findViewById(ResourceLookup.getResourceId("id", "tfp_status_title"));
        this.emptySubtitle = (TextView)this.emptyView.findViewById(ResourceLookup.getResourceId("id", "tfp_status_subtitle"));
        this.footerView = inflater.inflate(ResourceLookup.getResourceId("layout", "tfp_list_status"), null);
        this.footerProgress = (ProgressBar)this.footerView.findViewById(ResourceLookup.getResourceId("id", "tfp_status_progress"));
        this.footerTitle = (TextView)this.footerView.findViewById(ResourceLookup.getResourceId("id", "tfp_status_title"));
        this.footerSubtitle = (TextView)this.footerView.findViewById(ResourceLookup.getResourceId("id", "tfp_status_subtitle"));
        // Passing false makes the footer non-selectable, so taps on it do not reach
        // onListItemClick.
        this.listView.addFooterView(this.footerView, null, false);
        this.emptyTitle.setTextAlignment(4);
        // With no bookmarks the list shows its empty view with this title, and its progress
        // spinner is hidden.
        this.emptyTitle.setText(this.getResources().getString(ResourceLookup.getResourceId("string", "tfp_no_bookmarks")));
        this.emptySubtitle.setText("");
        this.emptyProgress.setVisibility(View.GONE);
        this.footerTitle.setText("");
        this.footerSubtitle.setText("");
        this.footerProgress.setVisibility(View.GONE);
    }

    public boolean onContextItemSelected(MenuItem menuItem) {
        // The row position is used directly as an index into favorites, which the adapter also
        // reads by position.
        int position = ((AdapterView.AdapterContextMenuInfo)menuItem.getMenuInfo()).position;
        int page = Integer.parseInt(favorites.get(position));
        int itemId = menuItem.getItemId();
        // Only id 1 (the Delete item added in onCreateContextMenu) acts; ids 0 and 2 are consumed
        // with no effect, and any other id goes to the superclass.
        if (itemId != 0) {
            if (itemId != 1) {
                if (itemId != 2) return super.onContextItemSelected(menuItem);
                return true;
            }
            FavoritesScreen.removeFavorite(page);
            // Refreshes the rows after removeFavorite has already changed and saved the list.
            this.adapter.notifyDataSetChanged();
        }
        return true;
    }

    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        // Only the list view gets a menu.
        if (view.getId() != listView.getId()) return;
        contextMenu.setHeaderTitle(ResourceLookup.getResourceId("string", "tfp_menu_edit"));
        // Item id 1 is the id onContextItemSelected treats as delete.
        contextMenu.add(0, 1, 1, ResourceLookup.getResourceId("string", "tfp_menu_delete"));
    }

    /**
     * Every options item, including the home-as-up button enabled in onCreate, just closes the
     * screen.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        this.finish();
        return true;
    }

    protected void onListItemClick(ListView listView, View view, int position, long id) {
        String message;
        int page = -1;
        try {
            // page stays -1 if parsing fails and is set only once the entry parses as a number.
            int parsed = Integer.parseInt(favorites.get(position));
            page = parsed;
            // The screen is closed only after the jump call returns without throwing.
            renderView.gotoPage(page, null, true, true);
            this.finish();
        }
        catch (Exception e) {
            // An entry is removed only when it parsed but the jump or close threw; an entry that
            // fails to parse is kept, and both cases show the loading error.
            if (page != -1) {
                FavoritesScreen.favorites.remove(position);
                FavoritesScreen.saveFavorites();
                this.adapter.notifyDataSetChanged();
            }
            renderView.cancelToast();
            message = renderView.getContext().getResources().getString(ResourceLookup.getResourceId("string", "tfp_err_loading_page"));
            toast.setText(message);
            toast.show();
        }
        super.onListItemClick(listView, view, position, id);
    }

    /**
     * Rows map one to one onto the static favorites list by position.
     */
    final class FavoritesAdapter extends BaseAdapter {
        public FavoritesAdapter() {}

        public final int getCount() {
            return FavoritesScreen.favorites.size();
        }

        /**
         * The position itself is returned as the item; getView reads the page text from favorites.
         */
        public final Object getItem(int position) {
            return position;
        }

        public final long getItemId(int position) {
            return position;
        }

        public final View getView(int position, View convertView, ViewGroup viewGroup) {
            // Recycled rows are reused and only inflated when none is supplied.
            if (convertView == null) {
                convertView = LayoutInflater.from(FavoritesScreen.this).inflate(ResourceLookup.getResourceId("layout", "tfp_favorites_row"), null);
            }
            // Builds the row title from the tfp_misc_page_num resource with "%1" replaced by the
            // stored page text.
            String title = AppUtils.getFormattedResource(FavoritesScreen.renderView.getContext(), "tfp_misc_page_num", "%1", favorites.get(position));
            ((TextView)convertView.findViewById(ResourceLookup.getResourceId("id", "tfp_title"))).setText(title);
            ((ImageView)convertView.findViewById(ResourceLookup.getResourceId("id", "tfp_icon"))).setImageDrawable(null);
            return convertView;
        }
    }

}
