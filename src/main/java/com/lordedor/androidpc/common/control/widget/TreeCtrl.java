/*
 * Keeps a tree of TreeItem nodes under a hidden root and answers the queries a list-style tree
 * view needs: which item sits at a given visible row, which visible item lies N rows before or
 * after another, and how many rows are shown. Items get sequential integer ids and are indexed by
 * id in a map, and their bitmaps sit in two more id-keyed maps. Expanding and collapsing only flip
 * each item's visible flag, and every row search counts visible items in display order. Each
 * change schedules a delayed notification through a Handler, which then tells every registered
 * DataSetObserver and the single callback.
 */
package com.lordedor.androidpc.common.control.widget;

import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.lordedor.androidpc.common.control.util.DebugLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TreeCtrl
{
    /**
     * Called from dataChanged with the value 1, once for each registered observer and just before
     * that observer's onChanged.
     */
    public interface DataChangeCallbacks
    {
        public void onDataChanged(int position);
    }

    private DataChangeCallbacks mDataChange;

    /**
     * Every inserted item, keyed by its id. Deleted items stay here with their delete flag set, so
     * the map only shrinks on DeleteAllItems or destroy. Ids therefore run from 0 with no gaps,
     * which getVisibleCount relies on.
     */
    private final Map<Integer, TreeItem> allNodes_temp = new HashMap<Integer, TreeItem>();
    /**
     * Normal and selected bitmaps keyed by item id; an entry exists only when insertItem received
     * a non-null bitmap for that item.
     */
    private final Map<Integer, Bitmap> image = new HashMap<Integer, Bitmap>();
    private final Map<Integer, Bitmap> selectimage = new HashMap<Integer, Bitmap>();

    /**
     * Hidden root. It is never stored in allNodes_temp. Its level of -1 gives top-level items
     * level 0, and it is visible and expanded, so children added directly under it start out
     * visible.
     */
    private final TreeItem topSentinel = new TreeItem(0, null, -1, false, true, "", null, true, false, false);
    private final transient Set<DataSetObserver> observers = new HashSet<DataSetObserver>();

    /**
     * Next id to hand out. It is incremented after each insert and reset to 0 by DeleteAllItems,
     * so ids are reused after a full clear.
     */
    private int id = 0;
    private int count = 0;

    private int ColorTableSelectIdx;
    private int ColorTableHoverIdx;

    /**
     * Running counters for the row searches. They are fields rather than locals so the recursive
     * helpers share one count, and each public search resets its counter before it starts.
     */
    private int findcount = 0;
    private int Nodefindcount = 0;

    private boolean drawLineMode = true;
    private boolean drawCheckBoxMode = true;

    private int treeItemDrawType = 0;

    // Handler
    private final int DATA_SET_CHANGED = 0;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds this
     * TreeCtrl, so dataChanged and every observer callback run on that thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == DATA_SET_CHANGED) {
                dataChanged();
            }
        }
    };

    public TreeCtrl() {
        id = 0;
        count = 0;
        ColorTableSelectIdx = 0;
    }

    public void setDataChangeCallback(DataChangeCallbacks callback){
        mDataChange = callback;
    }

    public synchronized void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    public synchronized void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    public TreeItem getRootItem(){
        return topSentinel;
    }
    public TreeItem getParentItem(TreeItem Item){
        TreeItem retItem = null;
        retItem = Item.getParent();
        return retItem;
    }
    /**
     * flag 0 gives the first child, 1 the last child and 3 the parent; any other value gives null.
     * For flags 0 and 1, an item without children makes List.get throw IndexOutOfBoundsException.
     */
    public TreeItem getNextItem(TreeItem Item, int flag){
        TreeItem retItem = null;
        List<TreeItem> childid = Item.getChildIdList();
        switch (flag) {
            case 0:
                retItem = childid.get(0);
                break;
            case 1:
                retItem = childid.get(childid.size()-1);
                break;
            case 3:
                retItem = Item.getParent();
                break;
            default:
                break;
        }

        return retItem;
    }
    /**
     * Unlike getNextItem, an item without children returns null here instead of throwing.
     */
    public TreeItem getChildItem(TreeItem Item){
        TreeItem retItem = null;
        if(Item.getChildrenListSize() == 0){
            return retItem;
        }
        List<TreeItem> childid = Item.getChildIdList();
        retItem = childid.get(0);
        return retItem;
    }

    public TreeItem getNextSiblingItem(TreeItem Item)
    {
        TreeItem retItem = null;
        retItem = Item.getNextSibling();
        return retItem;
    }

    public TreeItem getPrevSiblingItem(TreeItem Item)
    {
        TreeItem retItem = null;
        retItem = Item.getPrevSibling();
        return retItem;
    }

    /**
     * Counts deleted items too, because DeleteItem only flags entries and leaves them in the map.
     */
    public int getCount(){
        int cnt = allNodes_temp.size();
        return cnt;
    }

    public boolean itemHasChildren(TreeItem Item)
    {
        return Item.isWithChildren();
    }

    /**
     * Counts items that are both visible and not flagged as deleted.
     */
    public int getVisibleCount() {
        int size = allNodes_temp.size();
        if(size == 0){
            return 0;
        }
        int cnt = 0;
        TreeItem item = null;
        // Looks items up by id 0 to size-1, which covers every entry only because ids are dense
        // from 0.
        for(int i = 0 ; i < size ; i++){
            item = allNodes_temp.get(i);
            if(item != null){
                if(item.isVisible() == true && item.getDeleteItem() == false){
                    cnt = cnt + 1;
                }
            }
        }
        return cnt;
    }

    /**
     * May return an item that DeleteItem has flagged; callers can check getDeleteItem.
     */
    public TreeItem getNodeInfo(int nodeId)
    {
        TreeItem retItem = null;
        if(allNodes_temp.containsKey(nodeId) == true){
            retItem = allNodes_temp.get(nodeId);
        }
        return retItem;
    }

    /**
     * position is a zero-based row among visible items in display order. For example, with
     * top-level A (expanded, visible child A1) and B, row 0 is A, row 1 is A1 and row 2 is B.
     */
    public TreeItem FindNode(int position)
    {
        TreeItem retItem = null;
        findcount = 0;
        retItem = FindNodeData(topSentinel, position);
        return retItem;
    }
    /**
     * Finds the visible item that lies position rows after Item (bNext true) or before it. The
     * counter starts at 0 and is incremented before each comparison, so position 1 is the adjacent
     * row, and position 0 never matches and yields null.
     */
    public synchronized TreeItem FindNodewithNodeInfoCount(TreeItem Item, boolean bNext, int position)
    {
        TreeItem retItem = null;
        Nodefindcount = 0;

        if(bNext == true){
            retItem = FindNodeDataSithNodeInfoNextCount(Item, position);
        }else{
            retItem = FindNodeDatawithNodeInfoPreCount(Item, position);
        }

        return retItem;
    }

    /**
     * Returns null when no bitmap was stored for the id, including after CleanImageCache.
     */
    public synchronized Bitmap getImage(int nodeId){
        if(image.containsKey(nodeId) == true) {
            return image.get(nodeId);
        }
        return null;
    }
    public synchronized Bitmap getSelectedImage(int nodeId){
        if(selectimage.containsKey(nodeId) == true) {
            return selectimage.get(nodeId);
        }
        return null;
    }

    public int getTreeItemDrawType() {
        return treeItemDrawType;
    }

    public void setTreeItemDrawType(int treeItemDrawType) {
        this.treeItemDrawType = treeItemDrawType;
        internalDataSetChanged();
    }

    /**
     * Empties both bitmap maps but leaves each item's image flags set, and sends no change
     * notification.
     */
    public void CleanImageCache() {
        if(image != null) {
            image.clear();
        }

        if(selectimage != null) {
            selectimage.clear();
        }
    }

    /**
     * A null parentItem adds a top-level item under the hidden root. The new item always becomes
     * the last child of its parent.
     */
    public TreeItem insertItem(TreeItem parentItem, String itemText, boolean bExpandIcon, Bitmap image, Bitmap Selectedimage, Object itemTag)
    {
        TreeItem tpItem = parentItem;
        if (tpItem == null) {
            tpItem = topSentinel;
        }
        TreeItem nchild = null;
        boolean bIamge = false;
        boolean bSelectedIamge = false;

        if (image != null) {
            bIamge = true;
        }
        if (Selectedimage != null) {
            bSelectedIamge = true;
        }

        // add decides the new item's visibility from the parent: it is visible only if the parent
        // is visible and expanded.
        nchild = tpItem.add(id, tpItem, itemText, bExpandIcon, false, bIamge, bSelectedIamge, itemTag);
        ++id;
        // allNodes 에 정보저장
        allNodes_temp.put(nchild.getId(), nchild);

        if(bIamge == true) {
            // The bitmap parameter named image shadows the field, so the field must be reached
            // through TreeCtrl.this.
            TreeCtrl.this.image.put(nchild.getId(), image);
        }
        if(bSelectedIamge == true) {
            selectimage.put(nchild.getId(), Selectedimage);
        }
        internalDataSetChanged();

        return nchild;
    }

    /**
     * Same as the other insertItem, except that bItemVisible is passed through to TreeItem.add.
     */
    public TreeItem insertItem(TreeItem parentItem, String itemText, boolean bExpandIcon, boolean bItemVisible, Bitmap image, Bitmap Selectedimage, Object itemTag)
    {
        TreeItem tpItem = parentItem;
        if (tpItem == null) {
            tpItem = topSentinel;
        }
        TreeItem nchild = null;

        boolean bIamge = false;
        boolean bSelectedIamge = false;

        if (image != null) {
            bIamge = true;
        }
        if (Selectedimage != null) {
            bSelectedIamge = true;
        }

        nchild = tpItem.add(id, tpItem, itemText, bExpandIcon, bItemVisible, bIamge, bSelectedIamge, itemTag);
        ++id;
        // allNodes 에 정보저장
        allNodes_temp.put(nchild.getId(), nchild);

        if(bIamge == true) {
            TreeCtrl.this.image.put(nchild.getId(), image);
        }
        if(bSelectedIamge == true) {
            TreeCtrl.this.selectimage.put(nchild.getId(), Selectedimage);
        }

        internalDataSetChanged();

        return nchild;
    }

    public void ExpendIcon(TreeItem item, boolean flag)
    {
        item.setExpendIcon(flag);
        internalDataSetChanged();
    }

    public boolean getExpandState(TreeItem item)
    {
        return item.isExpanded();
    }

    public String getText(TreeItem item)
    {
        return item.getText();
    }

    public int getChildrenListSize(TreeItem item)
    {
        return item.getChildrenListSize();
    }

    public List<TreeItem> getChildList(TreeItem item)
    {
        return item.getChildIdList();
    }

    public Object getTag(TreeItem item)
    {
        return item.getTag();
    }

    /**
     * Unlinks item from its parent and siblings, then flags it and every descendant as deleted.
     * The entries stay in allNodes_temp and in the bitmap maps, so their ids are not reused until
     * DeleteAllItems.
     */
    public synchronized void DeleteItem(TreeItem item)
    {
        TreeItem tempParent;

        tempParent = item.getParent();
        List<TreeItem> ParentChilds = tempParent.getChildIdList();
        // The parent's child list is searched by id match, and removeChild shortens the list
        // during the loop.
        for(int i = 0 ; i < tempParent.getChildrenListSize() ; i++){
            if(ParentChilds.get(i).getId() == item.getId()){
                tempParent.removeChild(i);
            }
        }
        // The item is only flagged, never removed from the map, so getNodeInfo still finds it.
        if(allNodes_temp.containsKey(item.getId()) == true){
            item.setDeleteItem(true);
        }

        // Joins the neighbours across the gap so that the sibling walks in the row searches skip
        // the removed item.
        TreeItem PrevS = item.getPrevSibling();
        TreeItem NextS = item.getNextSibling();

        if(PrevS != null){
            PrevS.setNextSibling(NextS);
        }
        if(NextS != null){
            NextS.setPrevSibling(PrevS);
        }

        // Descendants stay attached to the removed item; flagging them keeps getVisibleCount from
        // counting them.
        List<TreeItem> childlist = item.getChildIdList();
        int childid = 0;
        for (TreeItem tItem : childlist) {
            childid = tItem.getId();
            if(allNodes_temp.containsKey(childid) == true){
                tItem.setDeleteItem(true);
            }

            if(tItem.getChildrenListSize() > 0){
                ChildrenDelete(tItem);
            }
        }

        internalDataSetChanged();
    }

    /**
     * Flags every item as deleted, empties all maps and the root's child list, and restarts ids at
     * 0, so the next insert gets id 0 again.
     */
    public synchronized void DeleteAllItems()
    {
        if(topSentinel != null) {
            if (topSentinel.getChildrenListSize() > 0) {
                // Flagging happens before the maps and lists are cleared, so any item a caller
                // still holds reports itself as deleted.
                ChildrenDelete(topSentinel);
            }
        }

        if(allNodes_temp != null) {
            allNodes_temp.clear();
        }
        if(image != null) {
            image.clear();
        }
        if(selectimage != null) {
            selectimage.clear();
        }

        if(topSentinel != null) {
            topSentinel.getChildIdList().clear();
        }

        id = 0;
        count = 0;
        ColorTableSelectIdx = 0;

        internalDataSetChanged();
    }

    /**
     * position is really a node id looked up in allNodes_temp, with -1 meaning the hidden root. An
     * unknown id throws RuntimeException.
     */
    public synchronized void collapseChildren(long position)
    {
        TreeItem item = getNodeFromTreeOrThrowAllowRoot(position);
        item.setExpanded(false);

        // For the root, top-level items stay visible and only their descendants are hidden,
        // because the root itself is never drawn.
        if(item == topSentinel){
            List<TreeItem> childlist = topSentinel.getChildIdList();
            for (TreeItem tItem : childlist) {
                setChildrenVisibility(tItem, false, true);
            }
        }else{
            // Descendants keep their own expanded flags, so a later expand restores the
            // sub-branches that were open before.
            setChildrenVisibility(item, false, true);
        }

        internalDataSetChanged();
    }
    
    /**
     * Takes a node id, with -1 for the root. The direct children become visible, and so do the
     * subtrees of any children still marked expanded.
     */
    public synchronized void expandDirectChildren(long position)
    {
        TreeItem item = getNodeFromTreeOrThrowAllowRoot(position);
        item.setExpanded(true);

        setChildrenVisibility(item, true, true);

        internalDataSetChanged();
    }

    /**
     * Same as collapseChildren, but takes the item directly instead of looking up an id.
     */
    public synchronized void collapseChildrenwithItem(TreeItem Item)
    {
        Item.setExpanded(false);

        if(Item == topSentinel){
            List<TreeItem> childlist = topSentinel.getChildIdList();
            for (TreeItem tItem : childlist) {
                setChildrenVisibility(tItem, false, true);
            }
        }else{
            setChildrenVisibility(Item, false, true);
        }

        internalDataSetChanged();
    }

    /**
     * Same as expandDirectChildren, but takes the item directly.
     */
    public synchronized void expandDirectChildrenwithItem(TreeItem Item)
    {
        Item.setExpanded(true);

        setChildrenVisibility(Item, true, true);

        internalDataSetChanged();
    }

    public void ForceExpandIconDraw(TreeItem Item, boolean flag)
    {
        Item.setForceExpandIconDraw(flag);
        internalDataSetChanged();
    }

    public void setText(TreeItem item, String str)
    {
        item.setText(str);
        internalDataSetChanged();
    }

    public void setCheck(TreeItem item, int state)
    {
        item.setCheck(state);
        internalDataSetChanged();
    }

    public int getCheckState(TreeItem item)
    {
        return item.getCheckState();
    }

    public boolean getDrawLineMode() {
        return drawLineMode;
    }

    public void setDrawLineMode(boolean drawLineMode) {
        this.drawLineMode = drawLineMode;
        internalDataSetChanged();
    }

    public boolean getDrawCheckBoxMode() {
        return drawCheckBoxMode;
    }

    public void setDrawCheckBoxMode(boolean drawCheckBoxMode) {
        this.drawCheckBoxMode = drawCheckBoxMode;
        internalDataSetChanged();
    }

    /**
     * The colour indexes only store a value; unlike the draw-mode setters, they send no change
     * notification.
     */
    public void setColorTableSelect(int idx)
    {
        ColorTableSelectIdx = idx;
    }

    public int getColorTableSelect()
    {
        return ColorTableSelectIdx;
    }

    public void setColorTableHover(int idx)
    {
        ColorTableHoverIdx = idx;
    }

    public int getColorTableHover()
    {
        return ColorTableHoverIdx;
    }

    /**
     * Recursively flags every descendant of Item as deleted without unlinking anything.
     */
    private void ChildrenDelete(TreeItem Item)
    {
        List<TreeItem> childlist = Item.getChildIdList();
        int childid = 0;
        for (TreeItem tItem : childlist) {
            childid = tItem.getId();
            if(allNodes_temp.containsKey(childid) == true){
                tItem.setDeleteItem(true);
            }

            if(tItem.getChildrenListSize() > 0){
                ChildrenDelete(tItem);
            }
        }
    }

    /**
     * Sets flag on each child and descends only into children whose expanded flag is set. For
     * example, hiding A's children where A1 is expanded and A2 is collapsed hides A1, A1's
     * children and A2, while A2's children were already hidden.
     */
    private void setChildrenVisibility(TreeItem Item, boolean flag, boolean bRecursive)
    {
        List<TreeItem> childlist = Item.getChildIdList();
        for (TreeItem tItem : childlist) {
            tItem.setVisible(flag);
            if(tItem.isExpanded()){
                setChildrenVisibility(tItem, flag, true);
            }
        }
    }

    /**
     * The long id is narrowed to int for the lookup. A missing key throws with the message
     * "(null)", and a key mapped to null throws with the id as its message.
     */
    private TreeItem getNodeFromTreeOrThrow(long id){
        if (!allNodes_temp.containsKey((int) id))
            throw new RuntimeException("(null)");
        TreeItem item = allNodes_temp.get((int) id);
        if (item == null)
            throw new RuntimeException(id + "");
        return item;
    }
    
    private TreeItem getNodeFromTreeOrThrowAllowRoot(long id){
        if (id==-1)
            return topSentinel;
        else
            return getNodeFromTreeOrThrow(id);
    }

    /**
     * Debounces updates: a pending message is dropped and a new one is queued 100 ms out, so a
     * burst of edits produces one notification 100 ms after the last edit.
     */
    private synchronized void internalDataSetChanged() {
        mHandler.removeMessages(DATA_SET_CHANGED);
        mHandler.sendEmptyMessageDelayed(DATA_SET_CHANGED, 100);
    }
    /**
     * Runs on the Handler's thread. It calls the callback and then onChanged once for each
     * observer, so with no observers the callback is not called either.
     */
    private void dataChanged(){

        Iterator<DataSetObserver> i = observers.iterator();
        while(i.hasNext()) {
            mDataChange.onDataChanged(1);
            (i.next()).onChanged();
        }
    }

    /**
     * Pre-order walk that counts only visible items, and it also descends into hidden items.
     * findcount is compared before it is incremented, which makes position zero-based.
     */
    private TreeItem FindNodeData(TreeItem Item, int position)
    {
        TreeItem findTemp = null;
        TreeItem rNode = null;

        List<TreeItem> nodelist = Item.getChildIdList();
        for (TreeItem tItem : nodelist) {
            if(tItem.isVisible() == true){

                if (position == findcount){
                    rNode = tItem;
                    return rNode;
                }

                findcount++;
            }

            // Children are searched right after their parent, matching the order in which rows are
            // drawn.
            findTemp = FindNodeData(tItem, position);
            if(findTemp != null){
                return findTemp;
            }
        }

        // Logged by every call whose subtree holds no match, including the nested calls on the way
        // back up.
        DebugLog.d("HCTreeCtl", "FindNodeData return null ");

        return rNode;
    }


    /**
     * Walks forward in display order: first Item's own subtree if it is expanded, then its later
     * siblings with their subtrees, then the later siblings of each ancestor in turn. Example:
     * from A1, the last child of A, position 1 reaches A's next sibling B.
     */
    private TreeItem FindNodeDataSithNodeInfoNextCount(TreeItem Item, int Position)
    {
        TreeItem findTemp = null;
        TreeItem rNode = null;

        // A collapsed Item's children are hidden, so its subtree is skipped.
        if(Item.isExpanded() == true){
            findTemp = FindNodeDataWithNodeInfoNextCountHigh(Item, Position);
        }

        if(findTemp != null){
            rNode = findTemp;
            return rNode;
        }else{
            if(Item.getNextSibling() != null){
                TreeItem nextitem = Item.getNextSibling();

                while(true) {
                    if(nextitem == null){
                        break;
                    }

                    // Each visible sibling is counted before its subtree, because it is drawn
                    // above its children.
                    if(nextitem.isVisible() == true){
                        ++Nodefindcount;
                        if(Nodefindcount == Position){
                            if(nextitem != null){
                                return nextitem;
                            }
                        }
                    }

                    findTemp = FindNodeDataWithNodeInfoNextCountHigh(nextitem, Position);
                    if(findTemp != null){
                        rNode = findTemp;
                        return rNode;
                    }

                    if(nextitem.getNextSibling() != null){
                        nextitem = nextitem.getNextSibling();
                    }else{
                        nextitem = null;
                    }
                }
            }
        }

        // Ancestors are not counted here because they lie above Item; only their following
        // siblings come after it.
        TreeItem parent = Item.getParent();
        while (true) {
            if(parent == null){
                break;
            }
            if (parent.getNextSibling() != null) {
                TreeItem nextitem = parent.getNextSibling();
                while(true) {
                    if(nextitem == null){
                        break;
                    }

                    if(nextitem.isVisible() == true){
                        ++Nodefindcount;
                        if(Nodefindcount == Position){
                            return nextitem;
                        }
                    }

                    findTemp = FindNodeDataWithNodeInfoNextCountHigh(nextitem, Position);
                    if(findTemp != null){
                        rNode = findTemp;
                        return rNode;
                    }

                    if(nextitem.getNextSibling() != null){
                        nextitem = nextitem.getNextSibling();
                    }else{
                        nextitem = null;
                    }
                }
            }

            if (parent.getParent() != null) {
                parent = parent.getParent();
            } else {
                parent = null;
            }
        }

        return rNode;
    }

    /**
     * Walks backward in display order: each earlier sibling's subtree from its last row upward,
     * then the sibling itself, then each ancestor and the ancestor's earlier siblings. Example:
     * from B, with A having children A1 and A2 before it, positions 1, 2 and 3 give A2, A1 and A.
     */
    private TreeItem FindNodeDatawithNodeInfoPreCount(TreeItem Item, int Position)
    {
        TreeItem findTemp = null;
        TreeItem rNode = null;

        if(Item.getPrevSibling() != null){
            TreeItem preItem = Item.getPrevSibling();
            while(true) {
                if(preItem == null){
                    break;
                }

                // The subtree is counted before the sibling, because its rows are drawn below that
                // sibling and so come first when walking upward.
                findTemp = FindNodeDataWithNodeInfoNextCountLow(preItem, Position);
                if(findTemp != null){
                    rNode = findTemp;
                    return rNode;
                }

                if(preItem.isVisible() == true){
                    ++Nodefindcount;
                    if (Nodefindcount == Position){
                        return preItem;
                    }
                }

                if(preItem.getPrevSibling() != null){
                    preItem = preItem.getPrevSibling();
                }else{
                    preItem = null;
                }
            }
        }

        TreeItem parent = Item.getParent();
        while (true) {
            if(parent == null){
                break;
            }

            // Each ancestor is counted as it is reached, with no visibility check.
            ++Nodefindcount;
            if (Nodefindcount == Position){
                return parent;
            }

            if (parent.getPrevSibling() != null) {
                TreeItem preItem = parent.getPrevSibling();
                while(true) {
                    if(preItem == null){
                        break;
                    }

                    findTemp = FindNodeDataWithNodeInfoNextCountLow(preItem, Position);
                    if(findTemp != null){
                        rNode = findTemp;
                        return rNode;
                    }

                    if(preItem.isVisible() == true){
                        ++Nodefindcount;
                        if (Nodefindcount == Position){
                            return preItem;
                        }
                    }

                    if(preItem.getPrevSibling() != null){
                        preItem = preItem.getPrevSibling();
                    }else{
                        preItem = null;
                    }
                }
            }

            if (parent.getParent() != null) {
                parent = parent.getParent();
            } else {
                parent = null;
            }
        }

        return rNode;
    }

    /**
     * Pre-order search over the visible descendants of Item, in first-to-last order, continuing
     * the shared Nodefindcount.
     */
    private TreeItem FindNodeDataWithNodeInfoNextCountHigh(TreeItem Item, int Position)
    {
        int childcnt = Item.getChildrenListSize();
        if(childcnt > 0){
            List<TreeItem> nodelist = Item.getChildIdList();

            for(int i = 0 ; i < childcnt ; i++){
                TreeItem tItem = nodelist.get(i);

                // Only visible children are counted or descended into; the children of a collapsed
                // item are hidden, so they are skipped as well.
                if(tItem.isVisible() == true){
                    ++Nodefindcount;
                    if(Nodefindcount == Position){
                        return nodelist.get(i);
                    }

                    if(tItem.getChildrenListSize() > 0){
                        TreeItem temp = FindNodeDataWithNodeInfoNextCountHigh(tItem, Position);
                        if(temp != null){
                            return temp;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reverse search over Item's descendants, from the last child to the first, counting each
     * child after its own subtree, which is bottom-up display order.
     */
    private TreeItem FindNodeDataWithNodeInfoNextCountLow(TreeItem Item, int Position)
    {
        int childcnt = Item.getChildrenListSize();
        if(childcnt > 0){
            List<TreeItem> nodelist = Item.getChildIdList();

            for(int i = childcnt - 1 ; i >= 0 ; i--){
                TreeItem tItem = nodelist.get(i);

                // The subtree is searched before the child is counted, even when the child itself
                // is hidden.
                if(tItem.getChildrenListSize() > 0){
                    TreeItem temp = FindNodeDataWithNodeInfoNextCountLow(tItem, Position);
                    if(temp != null){
                        return temp;
                    }else{
                        if(tItem.isVisible() == true){
                            ++Nodefindcount;
                            if(Nodefindcount == Position){
                                return tItem;
                            }
                        }
                    }
                }else{
                    if(tItem.isVisible() == true){
                        ++Nodefindcount;
                        if(Nodefindcount == Position){
                            return tItem;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Exposes the Handler that delivers DATA_SET_CHANGED messages.
     */
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Releases every reference the controller holds. Afterwards the root's child list is null, so
     * the controller should not be used again.
     */
    public void destroy()
    {
        // TreeNode 삭제
        Iterator keys;
        if(allNodes_temp != null) {
            allNodes_temp.clear();
        }

        if(image != null) {
            keys = image.keySet().iterator();
            while (keys.hasNext()) {
                Integer key = (Integer) keys.next();
                Bitmap btm = image.get(key);
                if(btm != null) {
                    btm = null;
                }
            }

            image.clear();
        }

        if(selectimage != null) {
            keys = selectimage.keySet().iterator();
            while (keys.hasNext()) {
                Integer key = (Integer) keys.next();
                Bitmap btm = selectimage.get(key);
                if(btm != null) {
                    btm = null;
                }
            }

            selectimage.clear();
        }

        if(topSentinel != null) {
            // Clears only the root's own links and child list; the former children themselves are
            // left untouched.
            topSentinel.destroy();
        }
        if(observers != null) {
            observers.clear();
        }
        mDataChange = null;
    }
}
