/*
 * One grid row whose columns are controls, added with or without a ColDef and read by index.
 */
package com.lordedor.androidpc.common.control;

import com.lordedor.androidpc.common.control.panel.ColDef;

public interface IRow extends IControl
{
	void addColumn(IControl control, ColDef colDef);
	void addColumn(IControl control);
	IControl  getColumn(int columnIndex);
	int 	getColumnCount();	
	
}
