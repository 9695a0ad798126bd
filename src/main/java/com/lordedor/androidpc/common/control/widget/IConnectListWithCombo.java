/*
 * List operations a combo drives: selection index, data source, item count, and adding, reading
 * and removing captions.
 */
package com.lordedor.androidpc.common.control.widget;

public interface IConnectListWithCombo {
    int getSelectedIndex();
    void setSelectedIndex(int position);

    void setDataSource(DataSource source);

    int getCount();
    void removeItemAll();
    void addItem(String caption);
    
    String getItem(int index);
    void removeItemByIndex(int index);
}
