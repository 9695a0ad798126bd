/*
 * Lets a write view accept dragged content. While the drag moves, it places the document caret
 * under the pointer; on drop, it pastes the clip into the document through the clipboard
 * utilities. Content whose clip label marks it as coming from this same document is ignored in
 * both steps. The shared WriteEditorContext supplies the activity used for every native call.
 */
package com.lordedor.office.hwrite.editor.hwritelib;

import android.content.ClipData;
import android.content.ClipDescription;
import android.view.DragEvent;
import android.view.View;

import com.lordedor.androidpc.common.control.container.MessageBox;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.util.WriteClipboardUtils;
import com.tf.thinkdroid.write.ni.util.WriteEditorClipboardUtils;

/**
 * OnDragListener for drag and drop
 * 
 */
final class WriteEditorDragListener implements View.OnDragListener {
	final WriteEditorContext context;

	/**
	 * Constructs OnDragListener.
	 * 
	 * @param context
	 *            the WriteEditorContext
	 */
	WriteEditorDragListener(WriteEditorContext context) {
		this.context = context;
	}

	@Override
	public final boolean onDrag(View v, DragEvent event) {
		switch (event.getAction()) {
		// Returning true for the start action is what makes Android keep delivering location and
		// drop events to this listener.
		case DragEvent.ACTION_DRAG_STARTED:
			break;
		case DragEvent.ACTION_DRAG_LOCATION: {
			// Move the caret only for content dragged from outside this document.
			ClipDescription clipDescription = event.getClipDescription();
			if (clipDescription != null
					&& !WriteClipboardUtils.isInternalKey(clipDescription.getLabel(),
							context.activity.getDocId())) {
				// informPosition reports the pointer coordinates first, then selectPosition turns
				// that reported point into the selection.
				context.activity.getWriteInterface().informPosition(
						context.activity.getDocType(), context.activity.getDocId(),
						event.getX(), event.getY(), false, false, true);
				context.activity.getWriteInterface().selectPosition(
						context.activity.getDocType(), context.activity.getDocId());
			}

			break;
		}
		case DragEvent.ACTION_DROP: {
			try {
				ClipData clipData = event.getClipData();
				if (clipData != null
						&& !WriteClipboardUtils.isInternalKey(clipData.getDescription().getLabel(),
								context.activity.getDocId())) {
					// The document is made active before pasting so the clip lands in this
					// activity's document.
					NativeInterface.getInstance().setActiveDocument(context.activity);
					WriteEditorClipboardUtils.pasteFromClipboard(context.activity, clipData);
				}
			} catch (IllegalStateException e) {
				// An IllegalStateException from the paste is reported in an informational dialog;
				// the cast requires the activity to be an HWrite.
				String msg = context.activity
						.getString(R.string.IDS_UnsupportedObjectError);
				// Show the message box to users.
				HWrite hwrite = (HWrite) context.activity;
				hwrite.getMsgDialog(
						MessageBox.MessageBoxCategory.OkCategory,
						MessageBox.MessageBoxIconType.InformationType, msg).show();
			}
			break;
		}

		// Entered, exited and ended events return false, meaning they are not handled here.
		default:
			return false;
		}
		return true;
	}
}
