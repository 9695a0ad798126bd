/*
 * Builds a tree of diagram points from the item array in the actor's default parameter set and
 * lets the user edit one point's text in the inherited edit box. setParameter fills the tree and
 * picks a starting point, and it must run before setTreeView or doIt, which read pointsSet and
 * preTreeItem. doIt writes the edited text back into the array and hands it to the actor in a new
 * parameter set.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.res.Resources;

import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.widget.TreeItem;
import com.lordedor.androidpc.common.dlg.DiagramTextCommonDlg;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

import java.util.ArrayList;

public class DiagramDataDlg extends DiagramTextCommonDlg {
	 
	private HCell activity;
	private HncParameterArray pointsSet;
	private ArrayList<TreeItemEntry> treeItems = new ArrayList<TreeItemEntry>();
	
	@Override
	public void show(IDlgActor actor) {
		// A null frame activity skips showing the dialog, while a non-null one that is not an
		// HCell makes the cast throw.
		activity = (HCell) FrameEngine.getInstance().getFrameActivity();
		if (activity != null) {
			super.show(actor);
		}
	}
	
	public void setParameter() {
		int index = 0;
		HncParameterSet defaultSet = actor.getDefault();
		String bKey = defaultSet.getString(28673);
		pointsSet = defaultSet.getItemArray(28672);
		
		for(int i=0; i<HncParameterArray.nativeGetCount(pointsSet.handle); i++) {
			HncParameterSet pSet = pointsSet.getItemSet(i);
			boolean isExistItem = false;
			// index marks the point whose key equals the default key; with no match it stays 0, so
			// the first point starts selected.
			if(bKey.equals(pSet.getString(28672))) {
				index = i;
			}
			
			String nText = pSet.getString(28674);
			TreeItem treeItem = null ;
			// attach under the already inserted item whose key matches this point's link
			for(int j=0; j<treeItems.size(); j++) {
				String upOutPoint = treeItems.get(j).key;
				// Only entries added earlier in this loop are searched, so a point whose linked
				// key belongs to a later point is inserted at the root.
				if(upOutPoint.equals(pSet.getString(28673))) {
					isExistItem = true;
					treeItem = treeViewList.insertItem(treeItems.get(j).treeItem, nText, true, pSet.getString(28672));
					break;
				}
			}
			
			if(! isExistItem) {
				treeItem = treeViewList.insertItem(null, nText, true, pSet.getString(28672));
			}
			treeViewList.Expand(treeItem, true);
			// Exactly one entry is added per point, in array order, so treeItems index i matches
			// pointsSet item i, which setTreeView relies on.
			TreeItemEntry entry = new TreeItemEntry(treeItem, pSet.getString(28672), nText);
			treeItems.add(entry);
		}
		
		treeViewList.SelectItem(treeItems.get(index).treeItem);
		preTreeItem = treeItems.get(index).treeItem;
		diagramTextEdit.setText(treeItems.get(index).text);
		diagramTextEdit.setSelection(diagramTextEdit.length());
	}

	public void doIt() {
		// Commits the text still in the edit box first; without this the last edit would never
		// reach pointsSet.
		setTreeView();
		
		HncParameterSet param = new HncParameterSet(2249);
		param.setItemArray(28672, pointsSet);
	    
		actor.execute(param);
	}
	
	/**
	 * @param res 대화상자에 다룰 리소스
	 */
	public void setTitle(Dialog d, Resources res) {
		String toStr = actor.toString();
		String title = "";
		if(toStr.contains("DiagramDataDlgActor")) {
			title = res.getString(R.string.IDS_DiagramDataDlg);
		} else {
			// Any other actor uses its toString text as the title.
			title = toStr;
		}
		
		d.setTitle(title);
	}

	public void setTreeView() {
		String curText = diagramTextEdit.getEditText();
		treeViewList.setItemText(preTreeItem, curText);
		for(int i=0; i<treeItems.size(); i++) {
			// Finds the point by the tag given at insertion, which is its key, and stores the
			// edited text in that point's set.
			if (treeItems.get(i).key.equals(preTreeItem.getTag())) {
				HncParameterSet pSet = pointsSet.getItemSet(i);
				pSet.setString(28674, curText);
				pointsSet.setItemSet(i, pSet);
				break;
			}
		}
	}
	
	/**
	 * Tree item together with its point key and text.
	 */
	public final class TreeItemEntry {
		TreeItem treeItem;
		String key;
		String text;
		public TreeItemEntry(TreeItem treeItem, String key, String text) {
			super();
			this.treeItem = treeItem;
			this.key = key;
			this.text = text;
		}
	}

}
