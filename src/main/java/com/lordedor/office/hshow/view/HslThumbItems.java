/*
 * Keeps per-tag thumbnail state in a map from a string tag to an ItemInfo, along with a shared
 * thumbnail size and a selected count. Items are created with putItem, then looked up or changed
 * by tag, and walked through entryIterator. clearItems recycles every held Bitmap that is not
 * already recycled before it empties the map. Each ItemInfo records both an index and a position,
 * which start equal and are reset together by setItemIndex.
 */
package com.lordedor.office.hshow.view;

import android.graphics.Bitmap;
import android.renderscript.Int2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HslThumbItems implements Serializable {

    private static final long serialVersionUID = -2227216107360544824L;
    public Map<String, ItemInfo> mItemMapper = new HashMap<>();
    public Int2 mThumbSize = new Int2(0, 0);
    public int mSelectedCount = 0;

    public HslThumbItems() {}

    /**
     * Valid indices run from 0 to getItemCount() - 1. With three items, 0, 1 and 2 pass while 3
     * and -1 fail, and an empty map accepts no index.
     */
    public final boolean isValidIndex(int index) {
        return (index >= 0 && index <= getItemCount() - 1);
    }

    /**
     * Bitmaps are recycled before the map is cleared so their pixel memory is released rather than
     * left with the dropped entries; null entries are skipped.
     */
    public final void clearItems() {
        for (final Iterator<Map.Entry<String, ItemInfo>> it = entryIterator(); it.hasNext();) {
            final Map.Entry<String, ItemInfo> entry = it.next();
            final ItemInfo info = entry.getValue();

            if (info != null) {
                final Bitmap bitmap = info.bitmap;
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }

        mItemMapper.clear();
    }

    /**
     * A repeated tag replaces the old ItemInfo without recycling that item's bitmap.
     */
    public final void putItem(String tag, int index, boolean enabled, boolean highlighted, boolean checked) {
        mItemMapper.put(tag, new ItemInfo(index, enabled, highlighted, checked));
    }

    public final int getItemCount() { return mItemMapper.size(); }

    public final boolean containsItem(String tag) {
        return mItemMapper.containsKey(tag);
    }

    public final ItemInfo getItem(String tag) { return mItemMapper.get(tag); }

    public final void removeItem(String tag) {
        mItemMapper.remove(tag);
    }

    public final Iterator<Map.Entry<String, ItemInfo>> entryIterator() {
        return mItemMapper.entrySet().iterator();
    }

    /**
     * Unknown tags are ignored; a known item gets the same value in both index and position.
     */
    public final void setItemIndex(int index, String tag) {
        final ItemInfo item = getItem(tag);
        if (item != null)
            item.index = item.position = index;
    }

    public final Bitmap getBitmap(String tag) {
        final ItemInfo item = getItem(tag);
        return (item == null) ? null : item.bitmap;
    }

    /**
     * Does nothing for an unknown tag; otherwise it overwrites selected and focused and stores a
     * new copy of path.
     */
    public final void setItemFlags(boolean selected, boolean focused, String path, String tag) {
        final ItemInfo item = getItem(tag);
        if (item == null)
            return;

        item.selected = selected;
        item.focused = focused;
        item.setPath(path);
    }

    public final class ItemInfo {
        public Bitmap bitmap = null;

        private String tag = new String();
        public boolean selected = false;
        public boolean focused = false;
        public boolean visible = false;

        String path = new String();

        public int index;
        public boolean enabled;
        public boolean highlighted;
        boolean checked;
        public boolean dirty;

        public int width = 0;
        public int position = 0;

        public boolean pending = false;
        public boolean loaded = false;

        /**
         * position starts equal to index and dirty starts false; bitmap, path and the other flags
         * keep their field defaults.
         */
        public ItemInfo(int index, boolean enabled, boolean highlighted, boolean checked) {
            this.index = index;
            this.enabled = enabled;
            this.highlighted = highlighted;
            this.checked = checked;
            this.position = index;

            dirty = false;
        }

        public final void setPath(String path) {
            this.path = new String(path);
        }

        /**
         * Null or recycled bitmaps are ignored and the current one is kept. A different previous
         * bitmap that is still live is recycled before it is replaced, while passing the same
         * bitmap again leaves it untouched.
         */
        public final void setBitmap(Bitmap bitmap) {
            if (bitmap == null || bitmap.isRecycled())
                return;

            if (this.bitmap != null && this.bitmap != bitmap && !this.bitmap.isRecycled()) {
                this.bitmap.recycle();
                this.bitmap = null;
            }

            this.bitmap = bitmap;
        }

        public final void setTag(final String tag) {
            this.tag = new String(tag);
        }
    }
}
