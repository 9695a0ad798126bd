/*
 * Contract for activities that report their OfficeType and switch list modes and menu
 * clickability.
 */
package com.lordedor.androidpc.launcher;

import com.lordedor.androidpc.launcher.data.OfficeType;

public interface IOfficeTypeActivity {
	OfficeType getOfficeType();
	void setRecentListViewMode(boolean isListMode);
	void setOpenListViewMode(boolean isListMode);
    void setMenuClickable(boolean clickable);
    boolean isMenuClickable();
}
