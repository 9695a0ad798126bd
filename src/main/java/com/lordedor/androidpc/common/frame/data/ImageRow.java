/*
 * Maps image names to column indexes for one row identified by rowIndex; maxColNum is stored, but
 * add does not check columns against it.
 */
package com.lordedor.androidpc.common.frame.data;

import java.util.HashMap;

public class ImageRow {

	HashMap<String, Integer> indexes = new HashMap<String, Integer>();
	private int rowIndex;
	private int maxColNum;

	public int getRowIndex() {
	    return rowIndex;
	}

	public int getMaxColNum() {
	    return maxColNum;
	}
	
	public ImageRow(int rowIndex, int maxColNum) {
        this.rowIndex = rowIndex;
        this.maxColNum = maxColNum;
    }

  public void destroy(){

        if(indexes == null){
            return;
        }

        indexes.clear();

        indexes = null;
    }


	public void add(String name, int colIndex){

		if(name == null){
			return;
		}

		// Null and empty names are ignored; a repeated name replaces its column.
		if(name.length() == 0){
			return;
		}

		indexes.put(name, colIndex);
	}

	public Integer getImageIndex(String name){

		if(name == null){
			return null;
		}

		// Null for names not in this row, which ImageMap uses to move on to the next row.
		return indexes.get(name);
	}

}
