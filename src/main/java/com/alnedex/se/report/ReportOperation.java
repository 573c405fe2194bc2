/*
 * Base class for queued work: subclasses implement execute, and compareTo orders them for the
 * PriorityBlockingQueue by level first, then by the sequence number that OperationQueue assigns.
 */
package com.alnedex.se.report;

import android.content.Context;

/**
 * 上报操作基类，按级别和序号排序
 */

abstract class ReportOperation implements Comparable {

    protected Context context;
    private Integer priority;

    /**
     * 执行操作
     */
    abstract void execute();

    /**
     * 操作回调接口
     *
     * @param <T> 返回类型
     */
    interface OperationCallback<T> {
        void onResult(T t);

        void onError();
    }

    public ReportOperation(Context context) {
        this.context = context;
    }

    public int comparePriority(ReportOperation anotherOperation) {
        if (this.getLevel() == anotherOperation.getLevel()) {
            // setPriority must have run before comparing, because priority is null until then and
            // unboxing it throws. For example, sequence 3 sorts before sequence 7 and runs first.
            return this.priority.intValue() - anotherOperation.priority.intValue();
        }
        // When levels differ, the higher level sorts first; for example, level 3 runs before level
        // 2 regardless of sequence.
        return anotherOperation.getLevel() - this.getLevel();
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    protected int getLevel() {
        // Default level for every operation that does not override getLevel.
        return 2;
    }

    @Override
    public int compareTo(Object another) {
        return this.comparePriority((ReportOperation) another);
    }
}
