/*
 * Grid control whose rows are appended or inserted by index and whose columns are added per row,
 * optionally with a width.
 */
package com.lordedor.androidpc.common.control;

public interface IGrid extends IControl
{
    void addColumn(int row, IControl frameObject);
    void addColumn(int row, IControl frameObject, int width);

	void addRow();
	void addRow(int index);
    void addRow(IRow row);
	void addRow(IRow row, int index);
	
	IRow		getRow(int index);
	int		getRowCount();
	
	int 	getColumnCount();

}
