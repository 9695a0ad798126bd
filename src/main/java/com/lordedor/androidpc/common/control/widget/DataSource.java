/*
 * Named, ordered list of Data items with the image file and item size shown by lists and combos.
 * Items are added through add, read by index, and told in turn to change resources, trim memory or
 * be destroyed. A frame listener set on the source is passed to items as they are added.
 */
package com.lordedor.androidpc.common.control.widget;

import com.lordedor.androidpc.common.control.DataElements;
import com.lordedor.androidpc.common.control.IFrameListener;

import java.util.ArrayList;

/**
 * <code>DataSource</code>
 *
 * 리스트/콤보 등에 채워질 Data 항목들의 모음. 이름으로 DataSources 에서 찾는다.
 * imageSource 는 항목 이미지들이 들어있는 이미지 파일 이름, itemWidth/itemHeight 는 항목 하나의 크기.
 */
public class DataSource extends DataElements {

	private String name;
	private String imageSource;
	private int itemWidth;
	private int itemHeight;
	private IFrameListener frameListener;
	/**
	 * Keeps items in the order they were added; indexes used with get follow that order.
	 */
	private ArrayList<Data> items = new ArrayList<Data>();

	public DataSource(String name) {
		this(name, null, 0, 0);
	}

	public DataSource(String name, String imageSource, int itemWidth, int itemHeight) {
		this.name = name;
		this.imageSource = imageSource;
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
	}

	public String getName() {
		return name;
	}

	public String getImageSource() {
		return imageSource;
	}

	public int getItemWidth() {
		return itemWidth;
	}

	public int getItemHeight() {
		return itemHeight;
	}

	public void setFrameListener(IFrameListener frameListener) {
		this.frameListener = frameListener;
	}

	/** Adds an item; the source's frame listener is handed on to it. A null item is ignored. */
	public void add(Data data) {
		if (data == null) return;
		// The listener is copied only at add time, so items added before setFrameListener keep
		// their old listener.
		if (frameListener != null) {
			data.setFrameListener(frameListener);
		}
		items.add(data);
	}

	public Data get(int index) {
		// The list's own index check applies, so an index outside 0..count()-1 throws
		// IndexOutOfBoundsException.
		return items.get(index);
	}

	public int count() {
		return items.size();
	}

	public boolean isEmpty() {
		return items.isEmpty();
	}

	public void changeResource() {
		for (Data data : items) {
			if (data != null) data.changeResource();
		}
	}

	public void trimMemoryUiHidden() {
		for (Data data : items) {
			if (data != null) data.trimMemoryUiHidden();
		}
	}

	@Override
	public void destroy() {
		// The parent is destroyed first, then every item, and the list is emptied, so count()
		// returns 0 afterwards.
		super.destroy();
		for (Data data : items) {
			if (data != null) data.destroy();
		}
		items.clear();
		// The listener is cleared too, so items added after destroy do not receive it.
		frameListener = null;
	}
}
