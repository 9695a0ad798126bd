/*
 * Callbacks a live-preview target supplies: the manager reads its delay and enabled flag, then
 * calls test, start, draw and end with one preview data.
 */
package com.lordedor.androidpc.common.frame.engine;

import com.lordedor.androidpc.common.control.LivePreviewData;

public interface ILivePreviewSite {
	long getPreviewDelayTime(LivePreviewData data);
	boolean isPreviewEnabled();
	void setPreviewEnabled(boolean value);
	boolean isPreviewRun();
	void setPreviewRun(boolean value);
	boolean onTestPreview(LivePreviewData data);
	boolean onStartPreview(LivePreviewData data);
	boolean onDrawPreview(LivePreviewData data);
	boolean onEndPreview(LivePreviewData data);
}
