/*
 * Declares a bounded list of recent entries, each taken from a List row given by index, with
 * lookup, removal and clearing.
 */
package com.lordedor.androidpc.common.control.widget;

/**
 * 자주 사용하는 목록을 관리하는 컨트롤
 */
public interface IRecentList
{
    void setMaxColCount(int count);
    int getCount();
    int getMaxCount();
    
    void add(List list, int nIndex, int nStartCol);
    void add(List list, int nIndex);
    int indexOf(List list, int nIndex);
    void remove(int nIndex);
    
    void clear();
}
