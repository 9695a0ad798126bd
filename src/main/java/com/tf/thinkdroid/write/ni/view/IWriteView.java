/*
 * Declares the view contract for write documents: it takes the WriteInterface, the WriteDocument
 * and a WriteEventHandler, stores and reports a content draw mode, and offers destory to release
 * the view.
 */
package com.tf.thinkdroid.write.ni.view;

import com.tf.base.Fragile;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.WriteEventHandler;
import com.tf.thinkdroid.write.ni.WriteInterface;

public interface IWriteView extends Fragile {

	/**
	 * Draw modes from 0 to 6, the values setContentDrawMode accepts and getContentDrawMode
	 * returns.
	 */
	int CONTENT_DRAW_MODE_TILE_BITMAP = 0;
    int CONTENT_DRAW_MODE_DEFAULT = 1;
    int CONTENT_DRAW_MODE_FLING = 2;
    int CONTENT_DRAW_MODE_SCALE = 3;
    int CONTENT_DRAW_MODE_MOVE = 4;
    int CONTENT_DRAW_MODE_ANIMATION = 5;
    int CONTENT_DRAW_MODE_SCRIBBLEPAD = 6;
    
    void setWriteInterface(WriteInterface writeInterface);
    WriteInterface getWriteInterface();
    
    void setDocument(WriteDocument document);
    WriteDocument getDocument();
    
    void setWriteEventHandler(WriteEventHandler writeEventHandler);
    
    public void setContentDrawMode(int mode);
    public int getContentDrawMode();

	void destory();
		
}
