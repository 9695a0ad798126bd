/*
 * Carries one operation for DocumentTask. The constructor fixes the operation code, engine, owning
 * queue and listeners, and the caller fills the public fields that the operation reads before
 * passing the request to TaskQueue.start.
 */
package com.lordedor.office.service.sdk.support;

import android.graphics.Bitmap;

import com.lordedor.office.service.common.DocumentEngine;
import com.samsung.android.sdk.office.aidl.EncryptionListenerInterface;
import com.samsung.android.sdk.office.aidl.StatusListenerInterface;

/**
 * <code>TaskRequest</code>는 비트맵 처리 등 주요 처리 작업을 쓰레드에서 실행하기 위한 단위 객체를 정의한다.
 */
public final class TaskRequest {
	// 태스크 타입
	public final static int kTaskType_OpenDocument = 0;
	public final static int kTaskType_ExtractPage = 1;
	public final static int kTaskType_CreateDocument = 2;
	public final static int kTaskType_InsertImage = 3;
	public final static int kTaskType_SaveDocument = 4;
	public final static int kTaskType_CloseDocument = 5;

    /**
     * DocumentTask.onPostExecute removes the finished task from this queue's list.
     */
    TaskQueue queue;

	// 데이터
	DocumentEngine document;
	StatusListenerInterface statusListener;
	EncryptionListenerInterface encryptionListener;
	/**
	 * One of the constants above; any other value matches no case in DocumentTask, so no callback
	 * is made.
	 */
	int operation;
    public String filePath;
    public float zoom;
    public int width;
    public int height;
    public int pageIndex;
    public int pageCount;
    public String password;
    public long options;
    public Bitmap bitmap;
    public int renderFlags;
    public int quality;
    public boolean withHyperlinks;

	public TaskRequest(int op, DocumentEngine doc, TaskQueue queue, StatusListenerInterface sListener, EncryptionListenerInterface eListener) {
		this.operation = op;
		this.document = doc;
		this.queue = queue;
		this.statusListener = sListener;
		this.encryptionListener = eListener;
	}
}
