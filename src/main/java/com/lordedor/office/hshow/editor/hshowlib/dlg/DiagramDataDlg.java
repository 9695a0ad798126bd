/*
 * Shows the diagram's points as a tree whose text can be edited, then sends the edited point array
 * back through the actor. setParameter reads the point array from the actor's default set and
 * builds one tree item per point, plus a TreeItemRecord list in the same order, so index i in
 * treeItems matches index i in pointsSet. setTreeView writes the edit box text into the last
 * selected item and its point. doIt calls setTreeView before executing so that the final edit is
 * included.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.res.Resources;

import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.widget.TreeItem;
import com.lordedor.androidpc.common.dlg.DiagramTextCommonDlg;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;

import java.util.ArrayList;

public class DiagramDataDlg extends DiagramTextCommonDlg {

    private HShow activity;
    private HncParameterArray pointsSet;
    private ArrayList<TreeItemRecord> treeItems = new ArrayList<TreeItemRecord>();

    @Override
    public void show(IDlgActor actor) {
        // If there is no frame activity, the method returns without calling super.show, so the
        // dialog never opens.
        activity = (HShow) FrameEngine.getInstance().getFrameActivity();
        if (activity == null) {
            return;
        }

        super.show(actor);
    }

    @Override
    public void setParameter() {
        HncParameterSet parameterSet = actor.getDefault();
        // node id of the point that is selected when the dialog opens
        String orgNodeId = parameterSet.getString(28673);
        pointsSet = parameterSet.getItemArray(28672);

        int pointCount = HncParameterArray.nativeGetCount(pointsSet.handle);
        int currentIndex = 0;
        // A point's parent is looked up only among points that come earlier in the array. A point
        // whose parent id matches no earlier tag is inserted at the root.
        for (int i = 0; i < pointCount; i++) {
            HncParameterSet pointSet = pointsSet.getItemSet(i);

            // If several points match orgNodeId, the last match wins. If none match, currentIndex
            // stays 0 and the first point is selected.
            if (orgNodeId.equals(pointSet.getString(28672))) {
                currentIndex = i;
            }

            String name = pointSet.getString(28674);
            boolean isFind = false;
            TreeItem parentTreeItem = null;
            TreeItem curTreeItem = null;

            // look for the parent node among the items already inserted
            for (int j = 0; j < treeItems.size(); j++) {
                TreeItemRecord node = treeItems.get(j);
                if (node.tag.equals(pointSet.getString(28673))) {
                    parentTreeItem = node.treeItem;
                    isFind = true;
                    break;
                }
            }

            if (!isFind) {
                curTreeItem = treeViewList.insertItem(null, name, true, pointSet.getString(28672));
            } else {
                curTreeItem = treeViewList.insertItem(parentTreeItem, name, true, pointSet.getString(28672));
            }

            treeViewList.Expand(curTreeItem, true);

            TreeItemRecord curItem = new TreeItemRecord(curTreeItem, pointSet.getString(28672), name);
            treeItems.add(curItem);
        }
        // preTreeItem marks the item whose text setTreeView will later write back, so it must be
        // set together with the initial selection.
        treeViewList.SelectItem(treeItems.get(currentIndex).treeItem);
        preTreeItem = treeItems.get(currentIndex).treeItem;
        diagramTextEdit.setText(treeItems.get(currentIndex).text);
        diagramTextEdit.setSelection(diagramTextEdit.length());

    }

    @Override
    public void doIt() {
        setTreeView();
        // setTreeView runs first so that the text still in the edit box is copied into pointsSet
        // before the whole array is executed.
        HncParameterSet param = new HncParameterSet(12489);
        param.setItemArray(28672, pointsSet);
        actor.execute(param);
    }

    /**
     * The text field is set once from the point's name. setTreeView updates the tree item and the
     * point set but never this field.
     */
    public final class TreeItemRecord {
        TreeItem treeItem;
        String   tag;
        String   text;

        public TreeItemRecord(TreeItem _treeItem, String _tag, String _text)
        {
            super();
            treeItem = _treeItem;
            tag = _tag;
            text = _text;
        }
    }

    @Override
    public void setTitle(Dialog dialog, Resources resources) {
        String title = actor.toString();
        // The resource title replaces the actor's text only when that text contains the class
        // name. Otherwise the actor's string is used as the title unchanged.
        if (title.contains("DiagramDataDlgActor")) {
            title = resources.getString(R.string.IDS_DiagramDataDlg);
        }
        dialog.setTitle(title);
    }

    @Override
    public void setTreeView() {
        String text = diagramTextEdit.getEditText();

        treeViewList.setItemText(preTreeItem, text);

        // The point is found by matching preTreeItem's tag against the records, and the same index
        // is then used in pointsSet. This relies on the parallel order built in setParameter.
        for (int i = 0; i < treeItems.size(); i++) {
            TreeItemRecord curItem = treeItems.get(i);

            if (curItem.tag.equals(preTreeItem.getTag())) {
                HncParameterSet pointSet = pointsSet.getItemSet(i);
                pointSet.setString(28674, text);
                pointsSet.setItemSet(i, pointSet);
                break;
            }
        }
    }
}
