/*
 * Shows a PDF document's outline as an indented, expandable list and returns the chosen entry's
 * target to the caller. The static renderer must be set through init before the activity starts,
 * because onCreate reads its outlines at once. Expanding a row inserts its children right after it
 * in the one flat adapter, and collapsing removes the deeper rows that follow it, so depth alone
 * marks the tree shape. Each row carries a cookie: the '|'-joined child positions from the top
 * level down. The cookie is returned with the result, and when it is passed back in, onCreate
 * replays those expansions and reselects that row.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cylevex.pdf.lib.app.LinkDestination;
import com.cylevex.pdf.lib.cpdf.PdfUtil;
import com.cylevex.pdf.lib.pdf.Action;
import com.cylevex.pdf.lib.pdf.GotoAction;
import com.cylevex.pdf.lib.pdf.Outline;
import com.cylevex.pdf.lib.pdf.PdfObjectRef;
import com.cylevex.pdf.lib.pdf.PageRenderer;
import com.cylevex.pdf.lib.pdf.UriAction;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

public class BookmarksScreen extends ListActivity {
	/**
	 * Shared renderer whose outlines and link destinations feed every instance; it is set only
	 * through init.
	 */
	private static PageRenderer document;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
    	// A system property set to "enabled" switches to the light theme; setTheme has to run
    	// before super.onCreate and setContentView for it to apply.
    	String whiteThemePropName = "com.seltatec.whitethemepolicy";
    	String whiteThemeProp = System.getProperty(whiteThemePropName, "disabled");
    	if(whiteThemeProp.equalsIgnoreCase("enabled")) {
    	    this.setTheme(android.R.style.Theme_Light);
    	}
        super.onCreate(savedInstanceState);
        // The action bar may be absent; when present it shows the up arrow and the title but no
        // icon.
        if(this.getActionBar() != null){
        	this.getActionBar().setDisplayHomeAsUpEnabled(true);
        	this.getActionBar().setDisplayShowHomeEnabled(false);
        	this.getActionBar().setDisplayShowTitleEnabled(true);
        }
        setContentView(ResourceLookup.getResourceId("layout", "tfp_bookmarks"));
        BookmarkAdapter adapter = new BookmarkAdapter(this);
        setListAdapter(adapter);

        registerForContextMenu(getListView());
        // Top-level outlines are loaded first so that the cookie replay below has rows to index
        // into.
        loadChildren(null);

        Intent intent = getIntent();
        String cookie = intent.getStringExtra("cookie");
        if (cookie != null) {
            int index;
            Pattern pattern = Pattern.compile("[|]");
            String[] parts = pattern.split(cookie);
            // The first part is a top-level position, and each later part is a child position
            // under the row just reached. Children are inserted right after their parent and no
            // earlier sibling is expanded during the replay, so child k sits at parent + k + 1.
            // For "2|1", row 2 is expanded and the index becomes 2 + 1 + 1 = 4, the second child.
            index = Integer.parseInt(parts[0]);
            for (int i = 1; i < parts.length; i++) {
                loadChildren(adapter.getItem(index));
                index += Integer.parseInt(parts[i]) + 1;
            }
            setSelection(index);
        }
    }

    @SuppressWarnings("deprecation")
	@Override
    public void onCreateContextMenu(android.view.ContextMenu menu, View v, android.view.ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        BookmarkAdapter adapter = (BookmarkAdapter) getListAdapter();
        BookmarkItem item = adapter.getItem(info.position);
        menu.setHeaderTitle(item.node.getTitle());
        // Go to is always offered. Collapse is offered only for an expanded row, and expand only
        // when the outline's first child is an object reference, the same test getView uses to
        // show the expand icon.
        menu.add(0, 1, 0, ResourceLookup.getResourceId("string", "tfp_menu_go_to"));
        if (item.expanded) {
            menu.add(0, 2, 0, ResourceLookup.getResourceId("string", "tfp_menu_collapse"));
        } else if (item.node.getFirst() instanceof PdfObjectRef) {
	        menu.add(0, 3, 0, ResourceLookup.getResourceId("string", "tfp_menu_expand"));
        }
    }

    /**
     * With null, appends every top-level outline at depth 0, using its position as the cookie.
     * Otherwise it inserts the parent's children directly after it, in order and one level deeper,
     * each cookie extending the parent's with its child position, and then marks the parent
     * expanded. It does not check whether the parent is already expanded, so callers check first
     * to avoid duplicate rows.
     */
    private void loadChildren(BookmarkItem parentItem)
    {
        BookmarkAdapter adapter = (BookmarkAdapter) getListAdapter();

        if (parentItem == null) {
            Vector<Outline> items = document.getOutlines();
            // A document without outlines leaves the list empty.
            if (items != null) {
                int index = 0;
                for (Enumeration<Outline> iter = items.elements(); iter.hasMoreElements(); ) {
    		    	Outline node = iter.nextElement();
                    adapter.add(new BookmarkItem(node, Integer.toString(index++), 0));
                }
            }
        } else {
            int index = adapter.getPosition(parentItem);
            String cookie = parentItem.cookie + "|";
            int depth = parentItem.depth + 1;
            int counter = 0;
            for (Enumeration<Outline> iter = parentItem.node.getChildren().elements(); 
                    iter.hasMoreElements(); ) {
                Outline node = iter.nextElement();
                adapter.insert(new BookmarkItem(node, cookie + Integer.toString(counter++), depth), ++index);
            }
            parentItem.expanded = true;
        }
    }

    /**
     * With a null item, falls back to the list's selected position and returns when nothing is
     * selected. Every result intent carries the row's cookie, so the caller can reopen this screen
     * at the same place.
     */
    private void openItem(BookmarkItem item) {
        if (item == null) {
            int pos = this.getSelectedItemPosition();
            if (pos == -1) {
                return;
            }
            BookmarkAdapter adapter = (BookmarkAdapter) getListAdapter();
            item = adapter.getItem(pos);
        }
    	if(item == null) {
    		return;
    	}
		Action action = item.node.getAction();
		// An entry with no action closes the screen without setting a result.
		if (action == null) {
			this.finish();
			return;
		}
		// Type 4 actions are read as URI actions. A result is set only when PdfUtil.toLink gives a
		// non-null link; otherwise the screen stays open.
		if (action.getType() == 4) {
		    String uri = ((UriAction) action).uri;
            uri = PdfUtil.toLink(uri);
            if (uri != null) {
                Intent intent = new Intent();
                intent.putExtra("cookie", item.cookie);
                intent.putExtra("uri", uri);
                this.setResult(RESULT_OK, intent);
                finish();
            }
		} else if (action.getType() == 1) {
			// Type 1 actions are resolved into a page and a point. Only a target whose page index
			// is above 0 produces a result, with the point passed as scroll offsets.
			LinkDestination destination = new LinkDestination((GotoAction) action, document);
			if (destination.hasTarget()) {
				int pageNum = destination.getPageIndex();
				if (pageNum > 0) {
					Intent intent = new Intent();
					intent.putExtra("cookie", item.cookie);
					intent.putExtra("page_num", pageNum);
                    intent.putExtra("x_scroll", destination.getPoint().x);
                    intent.putExtra("y_scroll", destination.getPoint().y);
					this.setResult(RESULT_OK, intent);
					finish();
				}
			}
		} else if (action.getType() == 7) {
		    // Type 7 closes the screen with no result; any other type leaves it open and does
		    // nothing.
		    finish();
		}
    }

    /**
     * Removes the rows after the item while they are deeper than it, which are exactly its visible
     * descendants. The index is not advanced because each removal shifts the next row into place.
     * Example: an item at 3 with depth 0, followed by rows of depth 1, 2 and 0. The two deeper
     * rows go, and the loop stops at the depth-0 row, which is now at index 4.
     */
    private void collapseItem(BookmarkItem item) {
        BookmarkAdapter adapter = (BookmarkAdapter) getListAdapter();
        int index = adapter.getPosition(item) + 1;
        while (index < adapter.getCount()) {
            BookmarkItem item2 = adapter.getItem(index);
            if (item2.depth <= item.depth) {
                break;
            }
            adapter.remove(item2);
        }
        item.expanded = false;
    }

    /**
     * Must be called before the activity starts; with no document set, onCreate fails when it
     * reads the outlines.
     */
    public static void init(PageRenderer document) {
    	BookmarksScreen.document = document;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        BookmarkAdapter adapter = (BookmarkAdapter) getListAdapter();
        BookmarkItem bookmarkItem = adapter.getItem(info.position);
        // The ids match those added in onCreateContextMenu, and every id is reported as handled.
        switch (item.getItemId()) {
        case 1:
            //  go to
            this.openItem(bookmarkItem);
            break;
        case 2:
            //  collapse
            this.collapseItem(bookmarkItem);
            break;
        case 3:
            //  expand
            this.loadChildren(bookmarkItem);
            break;
        default:
            break;
        }
        return true;
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        BookmarkAdapter adapter = (BookmarkAdapter) getListAdapter();
        BookmarkItem item = adapter.getItem(position);
        this.openItem(item);
    }
    
    /**
     * One visible row: the outline node, whether its children are currently inserted below it, its
     * path cookie, and its indent level (0 for the top level).
     */
    final class BookmarkItem {
        public Outline node;
        public boolean expanded;
        String cookie;
        public int depth;
        
        public BookmarkItem(Outline node, String cookie, int depth) {
            this.node = node;
            this.cookie = cookie;
            this.depth = depth;
        }
    }

    public final class BookmarkAdapter extends ArrayAdapter<BookmarkItem> {
        private Context context;

        public BookmarkAdapter(Context context) {
            super(context, ResourceLookup.getResourceId("layout", "tfp_bookmark_row"));
            this.context = context;
        }
        
        /**
         * Inflation and text scaling happen only for new rows. Recycled rows are just rebound, so
         * every property set below must be set on every call.
         */
        public final View getView (final int position, View convertView, ViewGroup parent) {
            View row = convertView;
            if (row == null) {
                row = LayoutInflater.from(this.context).inflate(ResourceLookup.getResourceId("layout", "tfp_bookmark_row"), null);

                List<Pair<String, String>> textViews = new ArrayList<Pair<String,String>>();
                textViews.add(new Pair<String, String>("TextView", "tfp_name"));
                AppUtils.scaleTextViews(context, row, textViews);
            }

            final BookmarkItem item = this.getItem(position);
        	ImageView imageView = (ImageView) row.findViewById(ResourceLookup.getResourceId("id", "tfp_icon"));
        	int visibility = View.VISIBLE;
        	if (item.expanded) {
			    imageView.setImageResource(ResourceLookup.getResourceId("drawable", "tfp_ic_list_collapse"));
        	} else { 
			    imageView.setImageResource(ResourceLookup.getResourceId("drawable", "tfp_ic_list_expand"));
				// Rows that cannot expand keep the icon's space but hide it, so titles at one
				// depth stay aligned.
				if (!(item.node.getFirst() instanceof PdfObjectRef)) {
				    visibility = View.INVISIBLE;
				}
        	}

        	imageView.setVisibility(visibility);
        	// The indent is 16 pixels per level; for example, depth 2 gives 32.
        	imageView.setPadding(item.depth * 16, 0, 0, 0);
			
			// Tapping the icon toggles the row: it expands only if the row has children, and
			// collapses it when expanded. A new listener is set on each bind so that it refers to
			// the current item, not the one a recycled row showed before.
			imageView.setOnClickListener(new View.OnClickListener() {
			    public final void onClick(View v) {
			        if (!item.expanded) {
			            if (item.node.getFirst() instanceof PdfObjectRef) {
			                loadChildren(item);
			            }
			        } else {
			            if (item.expanded) {
			                collapseItem(item);
			            }
			        }
			    }
			});

            TextView textView = (TextView) row.findViewById(ResourceLookup.getResourceId("id", "tfp_name"));
            if (textView != null) 
            {
                textView.setText(item.node.getTitle());
                // Title alignment follows the layout direction reported by AppUtils.isRtl.
                textView.setGravity(AppUtils.isRtl() ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
             
            return row;
        }
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any options item, the up arrow included, closes the screen with no result set.
		finish();
		return true;
	}
	
	
	
}
