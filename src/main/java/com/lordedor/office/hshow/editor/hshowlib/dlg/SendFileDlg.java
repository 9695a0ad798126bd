/*
 * Shares the current document: show() reads its path from the frame activity and passes it to
 * FileSender, while createForSender builds an ACTION_SEND intent that attaches a given uri with a
 * subject line.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Intent;
import android.net.Uri;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.util.FileSender;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.common.utils.MimeUtils;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

public class SendFileDlg extends HslDialog {
    @Override
    public void show(final HslDlgActor actor){
		
		HShow viewer = (HShow)FrameEngine.getInstance().getFrameActivity();
		// If no frame activity is active, nothing is sent.
		if (viewer == null) {
			return;
		}
		
		String path = viewer.getDocumentPath();
	        // An empty path means there is no file on disk to send.
	        if (path.equals(""))
	            return;    
	        
	        FileSender mailUtil = FileSender.getInstance(viewer);
            mailUtil.send(path);      
	}

    public static Intent createForSender(Uri uri, String msg) {
        String extension = FileUtils.getExtensionFromUri(uri);
        String mime = MimeUtils.getMimeTypeFromExtension2(extension);

       Intent intent = new Intent(Intent.ACTION_SEND);
       // If no MIME type is known for the extension, the generic binary type is used so that share
       // targets still receive the stream.
       intent.setType(mime != null ? mime : "application/octet-stream");
       intent.putExtra(Intent.EXTRA_SUBJECT, msg);
       intent.putExtra(Intent.EXTRA_STREAM, uri);

       return intent;
    }

}
