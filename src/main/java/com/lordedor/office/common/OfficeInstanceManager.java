/*
 * Tracks a set of service wrappers by slot index. It returns the active or primary wrapper only
 * when that slot's state is 1, and forwards sheet lookups to the active wrapper. Failures are
 * reported through a static last-error code shared by all instances.
 */
package com.lordedor.office.common;

import android.os.Build;

import java.util.List;

public final class OfficeInstanceManager {
	public OfficeServiceWrapper[] instances;
	public List<Integer> instanceIds;

	public int activeIndex;
	public int fallbackIndex;
	public int primaryIndex;

	/**
	 * Parallel to instances, with state 1 marking a slot usable. It must be assigned before either
	 * getter runs with a non-negative index.
	 */
	private int[] instanceStates;

	public int pendingCount;

	/**
	 * Page size of the document being edited, kept for the images inserted into it later.
	 */
	public int editWidth;
	public int editHeight;

	public static int lastError = 0;

	public static void setLastError(int code) {
		lastError = code;
	}

	public static void clearLastError() {
		lastError = 0;
	}

	public OfficeServiceWrapper getActiveInstance() {
		if (activeIndex != -1 && instanceStates[activeIndex] == 1) {
			return instances[activeIndex];
		}
		return null;
	}

	public OfficeServiceWrapper getPrimaryInstance() {
		if (primaryIndex != -1) {
			return instanceStates[primaryIndex] == 1 ? instances[primaryIndex] : null;
		}
		return null;
	}

	private boolean isPrimaryActive() {
		return activeIndex == 0;
	}

	/**
	 * Works only when slot 0 is the active slot and is ready. Otherwise it sets lastError to -5
	 * and returns -1.
	 */
	public final int getSheetNumberForPage(int page) {
		OfficeServiceWrapper active = getActiveInstance();
		if (active != null && isPrimaryActive()) {
			return active.getSheetNumOfPage(page);
		}
		lastError = -5;
		return -1;
	}

	public final int getPageIndexInSheet(int sheetId) {
		OfficeServiceWrapper active = getActiveInstance();
		if (active != null && isPrimaryActive()) {
			return active.getSheetPageOfPage(sheetId);
		}
		lastError = -5;
		return -1;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("## Device OS ver = " + Build.VERSION.SDK_INT + "\n");
		for (OfficeServiceWrapper wrapper : instances) {
			sb.append(wrapper.toString()).append("\n");
		}
		return sb.toString();
	}

}
