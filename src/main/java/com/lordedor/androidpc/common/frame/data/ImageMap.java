/*
 * Finds a named image's row and column across a list of ImageRow objects. Rows are searched in the
 * order they were added, and the first match is returned as an ImageIndex; the column count is
 * only stored.
 */
package com.lordedor.androidpc.common.frame.data;

import java.util.ArrayList;

public class ImageMap {

	ArrayList<ImageRow> rows = new ArrayList<ImageRow>();
	private int colNum;

	public int getColNum() {
	    return colNum;
	}
	
	public ImageMap(int colNum) {

        this.colNum = colNum;
    }

	public void destroy(){

		if(rows == null){
			return;
		}

		for(int i=0;i<rows.size();i++){

			if(rows.get(i) == null){
				continue;
			}

			rows.get(i).destroy();
		}

		rows.clear();

		rows = null;
	}

	public void add(ImageRow imageRow){

		rows.add(imageRow);
	}

	public ImageIndex getImageIndex(String name){

		if(name == null){
			return null;
		}

		for(int i=0;i<rows.size();i++){

			ImageRow row = rows.get(i);

			if(rows.get(i) == null){
				continue;
			} 

			Integer index = row.getImageIndex(name);

			if(index != null){
				// Uses the row's own rowIndex, not its position in the list.
				ImageIndex imageIndex = new ImageIndex(row.getRowIndex(), index);
				return imageIndex;
			}
		}

		return null;
	}
}
