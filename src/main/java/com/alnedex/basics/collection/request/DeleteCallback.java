/*
 * Finishes a syncDeleteToNet round. pendingList holds the keys that were not sent, and failedList
 * holds the batch that was. On success, toDelete is cleared and only the unsent keys are
 * persisted. On failure, the batch is put back at the front and everything is persisted, so it is
 * retried on the next sync.
 */
package com.alnedex.basics.collection.request;

import android.content.Context;

import com.alnedex.basics.http.BaseData;
import com.alnedex.se.callback.DownloadCallback;

import java.util.List;

class DeleteCallback extends DownloadCallback {
    final CollectionManager manager;
    final List pendingList;
    final Context context;
    final List failedList;

    DeleteCallback(CollectionManager manager, List deleteKeys, Context context, List collectionKeysTemp) {
        this.manager = manager;
        this.pendingList = deleteKeys;
        this.context = context;
        this.failedList = collectionKeysTemp;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Object data) {
        handleDeleteSuccess((BaseData) data);
    }

    public void handleDeleteSuccess(BaseData t) {
        // toDelete was already merged into the sent batch or pendingList, so it is cleared to
        // avoid sending those keys again.
        manager.toDelete.clear();
        manager.saveDeleteInfoLocal(pendingList, context);
    }

    @Override
    public void onFailure(String strMsg) {
        // Inserting at index 0 keeps the failed batch ahead of the newer keys.
        pendingList.addAll(0, failedList);
        manager.saveDeleteInfoLocal(pendingList, context);
    }

    @Override
    public void onLoading(String url, long current, int total) {
    }
}
