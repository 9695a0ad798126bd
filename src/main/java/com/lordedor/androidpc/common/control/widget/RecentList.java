/*
 * Keeps a bounded, most-recent-first list of entries, each pointing by list reference and item
 * index at an item of another List or of this one. Each adapter row is a RecentAdapterData
 * wrapping the source item's AdapterData. Adding a pair that is already present moves it instead
 * of duplicating it, and a full list drops its last row first. Selecting a row is passed on to the
 * source list with the stored index. Predefined RecentListItem entries, added in order through
 * addRecentItem, are matched by list id in matchRecentItem and inserted in that same relative
 * order.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;

import java.util.ArrayList;

public class RecentList extends List implements IRecentList
{
    // 정의된 최근 사용목록
    private ArrayList<RecentListItem> defaultRecentListItem = null;
    // 이미 있는 정의를 리스트의 최상단에 가져올지 결정하는 flag
    private boolean swapSelect = true;
    
    protected class RecentAdapterData extends AdapterData
    {
        private List list;
        private int selectIndex;
        
        public List getList() { return list; }
        public int getSelectedIndex() { return selectIndex; }
        
        /**
         * Wraps the source list's data and remembers the list and index it came from; indexOf and
         * selection compare these two values.
         */
        public RecentAdapterData(List list, int selectIndex, AdapterData data)
        {
            SetAdapterData(data);
            
            this.list = list;
            this.selectIndex = selectIndex;
        }
        
        @Override
        public void destroy()
        {
            // Detaches the wrapped source data before the base destroy runs.
            SetAdapterData(null);
            super.destroy();
        }
    }
    
    public RecentList(Context context, ISkin skin) 
    {
        super(context, skin);
        // A skin percent of 80 gives a scale of 0.8. setContainerType resets it to 1 for
        // ListCombo, and the Combo constructor does not set it.
        setScaleRate(skin.getSize(SizeInfo.Type.BitmapScalePercent) / 100f);
    }

    public RecentList(Context context, ISkin skin, Combo combo) 	{ super(context, skin, combo); }

    public boolean isSwapSelect() { return swapSelect; }
    public void setSwapSelect(boolean swapSelect) { this.swapSelect = swapSelect; }
    
    @Override
    public void add(List list, int index)
    {
        // Inserts at the top (position 0). An existing entry is not removed first, so the private
        // add moves it only when swapSelect is true.
        add(list, index, list.getListAdapterData(index), 0);
    }
    
    @Override
    public void add(List list, int index, int listIndex) 
    {
        // Removing an existing entry first makes the pair land at listIndex even when swapSelect
        // is false.
        int _oldIndex = indexOf(list, index);
        if(_oldIndex != -1)
        {
            remove(_oldIndex);
        }
        add(list, index, list.getListAdapterData(index), listIndex);
    }
    
    private void add(List list, int index, AdapterData adapterData, int listIndex)
    {	    
        if(list == null) 
            return;
        if(index < 0) 
            return;
        if(adapterData == null) 
            return;

        int _index = indexOf(list, index);
        // An existing pair is moved with insertPush from its row to 0 only when swapSelect is set,
        // and nothing is added either way.
        if(_index >= 0)
        {
            if(swapSelect == true)
                listAdapter.insertPush(_index, 0);
            return;
        }
        
        // With maxCount 5 and 5 rows, a new pair first drops row 4 and is then inserted.
        if(this.getMaxCount() <= this.getCount())
        {
            remove(this.getCount() - 1);
        }
        
        RecentAdapterData data = new RecentAdapterData(list, index, adapterData);
        // A negative listIndex appends at the end.
        if( listIndex >= 0 )
            this.listAdapter.addData(listIndex, data);
        else
            this.listAdapter.addData(data);
    }
    
    public void remove(int index) 
    { 
        super.removeItemByIndex(index); 
    }
    
    @Override
    public int indexOf(List list, int index)
    {
        if(list == null) 
            return -1;
        if(index < 0) 
            return -1;

        int _count = this.listAdapter.getCount();
        for(int i = 0; i < _count; i++)
        {
            // Rows match by reference identity of the list and an equal item index. Rows of any
            // other type are skipped, and the first match is returned.
            if(!(this.listAdapter.getItem(i) instanceof RecentAdapterData)) continue;
            RecentAdapterData _data = (RecentAdapterData)this.listAdapter.getItem(i);
            if(_data.getList() == list && _data.getSelectedIndex() == index)
                return i;
        }
        
        return -1;
    }

    @Override
    public void clear()	    
    {	
        super.removeItemAll();
    }
    
    @Override
    public int getMaxCount() { return maxCount; }

    @Override
    public void setMaxColCount(int maxCount) 
    {
        // Sets the same maxCount read by getMaxCount and by the capacity checks in add and
        // matchRecentItem.
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() 
    {
        return this.listAdapter.getCount();
    }
    
    @Override
    public void destroy()
    {
        clear();
        
        if(defaultRecentListItem != null)
        {
            int _size = defaultRecentListItem.size();
            for(int i = 0; i < _size; i++)
            {
                defaultRecentListItem.set(i, null);
            }
            defaultRecentListItem.clear();
            defaultRecentListItem = null;
        }
        
        super.destroy();
    }

    @Override
    public void setContainerType(Attribute.ContainerType containerType)
    {
        super.setContainerType(containerType);
        if(containerType == Attribute.ContainerType.ListCombo)
        {
            // Inside a ListCombo container the scale rate is fixed at 1 instead of the skin
            // percent.
            setScaleRate(1f);
        }
    }
    
    @Override
    public void setSingleSelect(boolean singleSelect) 
    {
        // The argument is ignored and true is always passed on.
        super.setSingleSelect(true);
    }  
    
    @Override
    protected void doActSingleSelect(int aIndex, boolean aIsSelectRaw, boolean aIsToggle)
    {
        // aIndex is the row here; the selection is redone with the stored item index. A row
        // wrapping (other list, 7) selects index 7 in that list and sets this list's own selection
        // to -1.
        Object _obj = this.listAdapter.getItem(aIndex);
        if(_obj instanceof RecentAdapterData == false) {return;}
        RecentAdapterData _selectItem = (RecentAdapterData)_obj;
        List _real = _selectItem.getList();		    
        if(_real != this) // 다른 List 라면
        {
            _real.setPressedIndex(_selectItem.getSelectedIndex());
            _real.doActSingleSelect(_selectItem.getSelectedIndex(), aIsSelectRaw, aIsToggle);
            setSelectedIndex(-1);
        }
        else	// 자신이라면
        {
            super.doActSingleSelect(_selectItem.getSelectedIndex(), aIsSelectRaw, aIsToggle);
        }			
    }
    
    @Override
    protected void doActMultiSelect(int aIndex, boolean aIsCtrlEnable)
    {
        Object _obj = this.listAdapter.getItem(aIndex);
        if(_obj instanceof RecentAdapterData == false) {return;}
        RecentAdapterData _selectItem = (RecentAdapterData)_obj;
        List _real = _selectItem.getList();		    
        if(_real != this) // 다른 List 라면
        {
            _real.setPressedIndex(_selectItem.getSelectedIndex());
            _real.doActMultiSelect(_selectItem.getSelectedIndex(), aIsCtrlEnable);
            setSelectedIndex(-1);
        }
        else	// 자신이라면
        {
            super.doActMultiSelect(_selectItem.getSelectedIndex(), aIsCtrlEnable);
        }
    }
    
    public void addRecentItem(RecentListItem item)
    {
        if(defaultRecentListItem == null)
            defaultRecentListItem = new ArrayList<RecentListItem>();
        defaultRecentListItem.add(item);
    }
    
    public void matchRecentItem(List list)
    {
        if(defaultRecentListItem == null) return;
        // Does nothing once the list is full, and returns as soon as an insertion fills it.
        if(this.getCount() >= this.getMaxCount()) return;
        
        for(RecentListItem _recentItem : defaultRecentListItem)
        {					
            if(_recentItem == null) continue;
            // Only items carrying the given list's id that are not already present are inserted.
            if(_recentItem.getId() != list.getId()) continue;
            if(indexOf(list, _recentItem.getIndex()) >= 0) continue;
            
            int _insert = getInsertIndex(_recentItem);
            add(list, _recentItem.getIndex(), list.getListAdapterData(_recentItem.getIndex()), _insert);
            
            if(this.getMaxCount() > this.getCount()) continue;
            
            return;
        }
    }
    
    public int popLastItemIndex()
    { 
        // Takes the last row. If it wraps source data, it is removed and its item index returned;
        // otherwise -1 is returned and nothing is removed.
        int _count = this.getCount() - 1;
        Object _adapter = this.listAdapter.getItem(_count);
        if(_adapter instanceof RecentAdapterData)
        {
            this.remove(_count);            
            RecentAdapterData _data = (RecentAdapterData)_adapter;
            return _data.getSelectedIndex();
        }
        return -1;
    }
    
    /**
     * Places a predefined item right after the last earlier predefined item already present,
     * walking rows and predefined items in step. With predefined A, B, C and rows [A, X],
     * inserting B returns 1. With rows [A] only, position 1 equals the count, so -1 is returned
     * and add appends. With any rows, the first predefined item gets 0.
     */
    private int getInsertIndex(RecentListItem item)
    {
        int _recentDefinedCount = defaultRecentListItem.size();
        int _recentCount = this.listAdapter.getCount();
        int _insert = -1;
        for(int i = 0, j = 0; i < _recentCount; i++)
        {
            RecentAdapterData _data = (RecentAdapterData)this.listAdapter.getItem(i);
            for(; j < _recentDefinedCount; j++)
            {
                RecentListItem _recentItem = defaultRecentListItem.get(j);
                if(_recentItem == item)
                    return (j != 0) ? _insert : 0;
                
                if(_recentItem.getId() != _data.getList().getId() || _recentItem.getIndex() != _data.getSelectedIndex()) 
                    continue;
                
                _insert = (i + 1);
                // An insertion point at or past the last row becomes -1, meaning append.
                if( _recentCount <= _insert)
                    _insert = -1;
                ++j;
                
                break;
            }
        }
        
        return _insert;
    }

    @Override
    public boolean IsRecentList()
    {
        // The list reports itself as its own recent list, and setRecentList below ignores its
        // argument.
        return true;
    }

    @Override
    public IRecentList getRecentList()
    {
        return this;			// 나 자신인 RecentList
    }

    @Override
    public void setRecentList(IRecentList recentList)
    {
        // 아무것도 안함 - 나 자신이 recentList 이므로
    }
}
