package com.lordedor.office.service.sdk.support;

import java.util.ArrayList;

public final class TaskQueue {
    /**
     * 작업 수행 요청이 등록된 태스크 목록
     * AsyncTask를 참조하고 있기 때문에 Garbage Collect가 되지 않는다.
     */
    public ArrayList<DocumentTask> tasks = new ArrayList<DocumentTask>();

    /**
     * 작업 수행 요청을 태스크에 등록한다.
     *
     * @param task 등록할 태스크 객체
     */
    private void register(DocumentTask task) {
        // onPostExecute removes the task from this list later, so it must be added before execute
        // is called.
        tasks.add(task);
    }

    /**
     * 등록된 작업 요청을 수행한다.
     *
     * @param task 수행할 태스크 객체
     * @param req  태스크에 전달할 요청 데이터
     */
    public final void start(DocumentTask task, TaskRequest req) {
        register(task);
        // The request is wrapped in a TaskRequest[] because DocumentTask casts its parameter array
        // to that type.
        task.execute(new TaskRequest[]{req});
    }
}
