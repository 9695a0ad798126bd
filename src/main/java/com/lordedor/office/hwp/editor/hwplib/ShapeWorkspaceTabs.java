/*
 * Binds the tabs of two items in a frame's workspace and switches the frame to a chosen tab of one
 * of them. The constructor looks up the tab of item 2 (defaultItemIndex) and of item 0
 * (currentItemIndex) and registers this object as the selection listener on each tab it finds.
 * selectTab relies on the item-2 tab. It makes item 2 the selected workspace item, selects the
 * menu bar's last button, then sets the tab index and redraws the workspace. Selection callbacks
 * are received but do nothing.
 */
package com.lordedor.office.hwp.editor.hwplib;

import android.util.SparseArray;

import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;

public final class ShapeWorkspaceTabs implements Tab.OnSelectionChangedListener {
    public HwpApcActivity activity;
    public Frame frame;
    /**
     * Keys 0 to 3, the same index range that selectTab accepts.
     */
    SparseArray<String> titles = new SparseArray<String>();
    private Workspace workspace;
    private Tab defaultTab;
    public Tab workspaceTab;
    public int currentItemIndex = 0;
    /**
     * Workspace item whose tab selectTab drives; selectTab always switches the workspace to this
     * item.
     */
    private int defaultItemIndex = 2;

    ShapeWorkspaceTabs(HwpApcActivity activity, Frame frame) {
        this.activity = activity;
        this.frame = frame;
        initDefaultTab();
        initWorkspaceTab();
        titles.append(0, "{IDS_ShapeWS_Tab_Drawing_Property}"); // {IDS_ShapeWS_Tab_Drawing_Property}
        titles.append(1, "{IDS_ShapeWS_Tab_AlignAndSize}"); // {IDS_ShapeWS_Tab_AlignAndSize}
        titles.append(2, "{IDS_ShapeWS_Tab_Picture}"); // {IDS_ShapeWS_Tab_Picture}
        titles.append(3, "{IDS_ShapeWS_Tab_Text}");// {IDS_ShapeWS_Tab_Text}
    }

    public final void selectTab(int index, String title) {
        // Only tab indices 0 to 3 are handled; 4 or more returns before anything changes.
        if (index >= 4) {
            return;
        }
        // Retries the lookup in case item 2 or its tab was absent when the constructor ran.
        if (defaultTab == null) {
            initDefaultTab();
        }

        frame.getWorkspace().setSelectIndex(defaultItemIndex);
        if (frame.getMenuBar() != null) {
            // The button comes from the menu bar of the frame that FrameEngine reports, and is
            // then selected on this object's frame.
            Button button = (Button) FrameEngine.getInstance().getFrame().getMenuBar().getLastMenuBarButton();
            if (button != null) {
                frame.getMenuBar().setSelectedControl(button, false);
            }
        }

        if (defaultTab != null) {
            defaultTab.setSelectTabIndex(index);
            frame.getWorkspace().invalidateView();
        }
    }

    /**
     * Leaves defaultTab null when the workspace has no item at that index or the item has no tab.
     */
    private void initDefaultTab() {
        workspace = frame.getWorkspace();
        WorkspaceItem item = workspace.getAt(defaultItemIndex);
        if (item != null) {
            defaultTab = item.findWorkspaceItemTab();
        }
        if (defaultTab != null) {
            defaultTab.setSelectListener(this);
        }
    }

    /**
     * Same lookup as initDefaultTab for item currentItemIndex; workspaceTab stays null if either
     * lookup fails.
     */
    public void initWorkspaceTab() {
        workspace = frame.getWorkspace();
        WorkspaceItem item = workspace.getAt(currentItemIndex);
        if (item != null) {
            workspaceTab = item.findWorkspaceItemTab();
        }
        if (workspaceTab != null) {
            workspaceTab.setSelectListener(this);
        }
    }

    @Override
    public final void onSelectionChanged(Tab tab, int selectedIndex, int selectIndex) {
    }

}
