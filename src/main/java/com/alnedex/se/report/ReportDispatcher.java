/*
 * Singleton that turns report calls into operations and puts them on the shared OperationQueue.
 * Callers return immediately, and the database work happens later on the queue thread in sequence
 * order. Each method only builds and enqueues its operation; none waits for a result.
 */
package com.alnedex.se.report;

import android.content.Context;

import java.util.List;

/**
 * 上报调度器，负责调度具体的上报操作
 */

public class ReportDispatcher {
    private static ReportDispatcher instance;
    /**
     * Holds the context passed on the first getInstance call; later contexts are ignored.
     * ReportEvents passes the application context.
     */
    private Context context;

    private ReportDispatcher(Context context) {
        this.context = context;
    }

    static synchronized ReportDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new ReportDispatcher(context);
        }
        return instance;
    }

    void reportAppStart() {
        UpdateStatusOperation updateStatusOperation = new UpdateStatusOperation(context, 0, 1);
        OperationQueue.getInstance().enqueue(updateStatusOperation);
    }

    void reportListExit(int scenario, long eventTime) {
        OperationQueue.getInstance().enqueue(new UpdateListOperation(context, scenario, eventTime));
    }

    void reportDetailEvent(int scenario, String contentId, String contentType, String fromContentId,
                           String fromContentType, int proportion, long eventTime, boolean isExitEvent) {
        OperationQueue.getInstance().enqueue(new UpdateDetailOperation(context, scenario, contentId, contentType,
                fromContentId, fromContentType, proportion, eventTime, isExitEvent));
    }

    void reportDetailEnter(DetailEvent detailEvent) {
        OperationQueue.getInstance().enqueue(new InsertDetailOperation(context, detailEvent));
    }

    void reportItemClick(ItemClickEvent itemClickEvent) {
        OperationQueue.getInstance().enqueue(new InsertItemClickOperation(context, itemClickEvent));
    }

    void reportItemShow(ItemShowEvent itemShowEvent) {
        // The cache-limit operation is enqueued right after the insert. It therefore gets the next
        // sequence number and, at an equal level, runs after the insert has been stored.
        OperationQueue.getInstance().enqueue(new InsertItemShowOperation(context, itemShowEvent));
        // 入库后通知执行上报事件限制操作
        OperationQueue.getInstance().enqueue(new CacheLimitOperation(context));
    }

    void reportListEnter(ListEvent listEvent) {
        OperationQueue.getInstance().enqueue(new InsertListOperation(context, listEvent));
    }

    void reportItemShowBatch(List<ItemShowEvent> itemShowEvents) {
        // Both operations are enqueued even when the list is empty. In that case the batch insert
        // skips its work, but the cache-limit operation is still queued.
        OperationQueue.getInstance().enqueue(new InsertItemShowBatchOperation(context, itemShowEvents));
        // 入库后通知执行上报事件限制操作
        OperationQueue.getInstance().enqueue(new CacheLimitOperation(context));
    }

    /**
     * Called by ReportManager2 after a failed upload.
     */
    void reportAppExit() {
        OperationQueue.getInstance().enqueue(new UpdateStatusOperation(context, 1, 0));
    }

    /**
     * Called by ReportManager2 after a successful upload, together with reportAppState, before the
     * sending state is released.
     */
    void reportCacheUpdate() {
        OperationQueue.getInstance().enqueue(new ClearOperation(context, 1));
    }

    void reportAppState() {
        OperationQueue.getInstance().enqueue(new UpdateStatusOperation(context, 1, 3, 1));
    }
}
