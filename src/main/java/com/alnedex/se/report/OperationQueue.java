/*
 * Single background thread that runs report operations one at a time in priority order. All cache
 * work is serialized there and kept off the caller's thread.
 */
package com.alnedex.se.report;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 执行上报数据库操作的队列
 */
class OperationQueue extends Thread {
    private AtomicInteger sequence = new AtomicInteger();
    private volatile boolean stopped = false;
    private static OperationQueue instance;
    private final PriorityBlockingQueue<ReportOperation> queue;

    private OperationQueue() {
        queue = new PriorityBlockingQueue<>();
        // The worker starts inside the constructor, so the first getInstance call also launches
        // the thread.
        start();
    }

    static synchronized OperationQueue getInstance() {
        if (null == instance) {
            instance = new OperationQueue();
        }
        return instance;
    }

    void enqueue(ReportOperation operation) {
        // Each operation gets a strictly increasing sequence number, which ReportOperation uses to
        // keep equal-level operations in FIFO order.
        operation.setPriority(nextSequence());
        queue.add(operation);
    }

    public int nextSequence() {
        return sequence.incrementAndGet();
    }

    @Override
    public void run() {
        while (true) {
            try {
                // take blocks until an operation is available. An interrupt only ends the loop
                // when stopped is set; otherwise the thread goes back to waiting.
                ReportOperation operation = queue.take();
                operation.execute();
            } catch (InterruptedException e) {
                if (stopped)
                    return;
            }
        }
    }
}
