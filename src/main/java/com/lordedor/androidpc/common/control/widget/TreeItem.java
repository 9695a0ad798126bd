/*
 * Node of the tree that TreeCtrl manages. Each node holds its parent, previous and next sibling
 * pointers, an ordered list of children and display flags such as visible, expanded and checked.
 * add creates a child, sets its level and starting visibility and links it after the current last
 * child. Unlinking a removed child from its siblings is left to the caller.
 */
package com.lordedor.androidpc.common.control.widget;

import java.util.LinkedList;
import java.util.List;

public class TreeItem
{
    private TreeItem parentItem;
    private TreeItem prevSibling;
    private TreeItem nextSibling;
    private int id;

    private int checked = 0;

    private int level;

    private List<TreeItem> childs = new LinkedList<TreeItem>();

    private boolean visible = true;
    private String text;
    private Object tag;
    private boolean expanded = false;
    private boolean expandicon = false;
    private boolean forceExpandiconDraw = false;
    private boolean image;
    private boolean selectedImage;
    private boolean delete = false;

    /**
     * bChild is stored as the expand-icon flag, and ilevel is stored unchanged as the depth.
     */
    public TreeItem(int id, TreeItem parent, int ilevel, boolean bChild, boolean visible, String str, Object tag, boolean expanded, boolean image, boolean bSelectImage)
    {
        this.id = id;
        this.parentItem = parent;
        this.level = ilevel;
        this.visible = visible;
        this.text = str;
        this.tag = tag;
        this.expanded = expanded;
        this.expandicon = bChild;
        this.delete = false;
        this.image = image;
        this.selectedImage = bSelectImage;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public TreeItem getParent()
    {
        return this.parentItem;
    }

    public TreeItem getPrevSibling()
    {
        return this.prevSibling;
    }

    public void setPrevSibling(TreeItem ps)
    {
        this.prevSibling = ps;
    }

    public TreeItem getNextSibling()
    {
        return this.nextSibling;
    }

    public void setNextSibling(TreeItem ns)
    {
        this.nextSibling = ns;
    }

    public int getId()
    {
        return this.id;
    }

    public String getText()
    {
        return this.text;
    }

    public void setText(String str)
    {
        this.text = str;
    }

    public void setExpanded(boolean expanded)
    {
        this.expanded = expanded;
    }

    public boolean isExpanded()
    {
        return this.expanded;
    }

    public void setForceExpandIconDraw(boolean forcedraw)
    {
        this.forceExpandiconDraw = forcedraw;
    }

    public int getCheckState()
    {
        return this.checked;
    }
    public void setCheck(int state)
    {
        this.checked = state;
    }

    public void setExpendIcon(boolean bExpandIcon)
    {
        this.expandicon = bExpandIcon;
    }

    /**
     * Forcing wins first; otherwise an item without children never shows the icon, whatever its
     * stored flag says.
     */
    public boolean getExpendIcon()
    {
        if(this.forceExpandiconDraw == true){
            return true;
        }
        if(this.childs.isEmpty()){
            return false;
        }
        return this.expandicon;
    }

    public boolean getImage()
    {
        return this.image;
    }

    public boolean getSelectImage()
    {
        return this.selectedImage;
    }

    public Object getTag()
    {
        return this.tag;
    }

    public int getLevel()
    {
        return this.level;
    }

    public boolean isVisible()
    {
        return this.visible;
    }

    /**
     * Returns the live list, so changes made through it change the tree directly.
     */
    public synchronized List<TreeItem> getChildIdList()
    {
        return this.childs;
    }

    public boolean isWithChildren()
    {
        if(this.childs.isEmpty()){
            return false;
        }
        return true;
    }

    public int getChildrenListSize()
    {
        return this.childs.size();
    }

    public boolean getDeleteItem()
    {
        return delete;
    }

    public void setDeleteItem(boolean delete)
    {
        this.delete = delete;
    }

    /**
     * The child's level comes from this item, while its visibility comes from parent, so callers
     * pass this item as parent. bItemVisible does not take part in the result.
     */
    public synchronized TreeItem add(int id, TreeItem parent, String str, boolean bExpandicon, boolean bItemVisible, boolean image, boolean bselectedImage ,Object tag)
    {
        // A child starts visible only if the parent is both visible and expanded. Example: under a
        // visible but collapsed parent it starts hidden.
        boolean childvisible = parent.visible;
        if(parent.expanded == false){
            childvisible = false;
        }
        TreeItem child = new TreeItem(id, parent, getLevel() + 1, bExpandicon, childvisible, str, tag, false, image, bselectedImage);
        int position = getChildrenListSize();
        // The child is always appended, so only the old last child needs its next pointer updated.
        if(position == 0){         // 추가할 position에 자식이 없는경우
            child.prevSibling = null;
            child.nextSibling = null;
        }else{						// 추가할 position에 자식이 있는경우
            TreeItem temp = childs.get(position - 1);
            temp.nextSibling = child;
            child.prevSibling = temp;
            child.nextSibling = null;
        }

        this.childs.add(position, child);

        return child;
    }

    /**
     * Removes the child from the list only; sibling pointers are left to the caller. An index of
     * -1 does nothing.
     */
    public synchronized void removeChild(int position)
    {
        if (position==-1)
            return;

        this.childs.remove(position);
    }

    /**
     * Clears this node's own references and sets its child list to null, after which child-list
     * calls on it fail; the children themselves are not destroyed.
     */
    public void destroy()
    {
        if(this.parentItem != null) {
            this.parentItem = null;
        }
        if(this.prevSibling != null) {
            this.prevSibling = null;
        }
        if(this.nextSibling != null) {
            this.nextSibling = null;
        }

        if(this.text != null) {
            this.text = null;
        }
        if(this.tag != null) {
            this.tag = null;
        }

        if(this.childs != null){
            this.childs.clear();
            this.childs = null;
        }
    }
}
