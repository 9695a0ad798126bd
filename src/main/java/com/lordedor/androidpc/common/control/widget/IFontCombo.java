/*
 * Declares a selectable list of font entries with captions and data. Entries are added singly or
 * as name pairs, cleared as a whole, read by index or as the current item, and selected by
 * caption. A separate language index is stored alongside.
 */
package com.lordedor.androidpc.common.control.widget;

import com.lordedor.androidpc.common.control.IControl;

/**
 * Font 리스트를 보여주는 컨트롤 인터페이스
 */
public interface IFontCombo extends IControl
{
    int getCurrentLangIndex();
    void setCurrentLangIndex(int nIndex);
    String getCurItem();

    boolean isEmpty();
    
    void addItem(String caption, String data, boolean bForceCountry);
    void addMoreItem(String first_name, String second_name);
    void removeAllItems();
    
    int getCount();
    
    String getItem(int i);
    void setSelectedByCaption(String strCaption);
    /**
     * Returns the full list entry at an index, where getItem returns only a string.
     */
    List.IListItem getItemByIndex(int nIndex);
}
