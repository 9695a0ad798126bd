/*
 * Cuts one horizontal strip bitmap into equal cells. The constructor scales the cell size from dp
 * to pixels with the display density. It then resolves the path to a drawable id and loads the
 * bitmap through the FrameEngine command image manager. get crops the cell at a given index,
 * counting left to right from the top edge.
 */
package com.lordedor.androidpc.common.frame.data;

import android.content.Context;
import android.graphics.Bitmap;

import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;

public class ImageList {

	private Bitmap imageSource;
	private float itemWidth;
	private float itemHeight;

	public ImageList(Context context, String imagePath, int width, int height){
		// E.g. width 16 at density 2.0 gives a 32-pixel cell.
		itemWidth = (float)width * context.getResources().getDisplayMetrics().density;
		itemHeight = (float)height * context.getResources().getDisplayMetrics().density;
		imageSource = FrameEngine.getInstance().getCommandImageManager().loadImage(context, FrameEngine.getInstance().getStringManager().getDrawableIdByImagePath(context, imagePath));
	}

	public Bitmap get(Context context, int index) {
		return getBitmapByIndex(context, index);
	}

	public int getCount(){
		if(imageSource == null){
			return 0;
		}

		// A bitmap narrower than one cell still counts as one item, and this check runs before the
		// zero-size guard. Otherwise the count is rounded, e.g. 100/32 = 3.125 gives 3 and 112/32
		// = 3.5 gives 4.
		if(imageSource.getWidth() < itemWidth) return 1;

		if(itemWidth <= 0 || itemHeight <= 0)
			return 0;

		return Math.round(imageSource.getWidth() / itemWidth);
	}

	private Bitmap getBitmapByIndex(Context context, int index){
		Bitmap retBitmap;

		if(imageSource == null){
			DebugLog.d("Frame", "ImageList::getBitmapByIndex Image 파일이 Load되지 않았습니다.");			
			return null;
		}

		float left, right, width = itemWidth;

		// Index 2 with 32-pixel cells spans 64 to 96.
		left = index * itemWidth;
		right = left + itemWidth;

		// The last item is clipped to the remaining width. Only this call's width is reduced, so
		// later calls and getCount keep the full item width.
		if(imageSource.getWidth() < right){
			width = imageSource.getWidth() - left;
		}
		try {
			// When the rounded start plus the width reaches the right edge, the start is floored
			// instead of rounded.
			if (imageSource.getWidth() <= Math.round(left) + width) {
				left = (float) Math.floor(left);
			}
			// An index past the strip gives a negative width, and a bitmap shorter than the cell
			// asks for too tall a crop. createBitmap then throws, and the catch turns that into
			// null.
			retBitmap = Bitmap.createBitmap(imageSource, Math.round(left), Math.round(0.0f), Math.round(width), Math.round(itemHeight));
		} catch (Exception e) {
			DebugLog.d("Frame", "ImageList::getBitmapByIndex 예외발생 : " + e.getMessage());
			retBitmap = null;
		}

		return retBitmap;
	}

}
