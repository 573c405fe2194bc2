/*
 * Finishes a syncSaveToNet round. savedList is the batch that was sent, and retryList holds the
 * items left over. On success, toSave is cleared, the batch is passed to the manager's
 * saveCollections, and the leftovers are written to the save file. On failure, the batch is put
 * back at the front of the leftovers and the whole list is written, so it is sent again on the
 * next sync.
 */
package com.alnedex.basics.collection.request;

import android.content.Context;

import com.alnedex.basics.http.BaseData;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;

import java.util.List;

class SaveCallback extends DownloadCallback {
    final CollectionManager manager;
    final List savedList;
    final Context context;
    final List retryList;

    SaveCallback(CollectionManager manager ,
                 List collectionSaveInfosTemp, Context context, List saveKeys){
        this.manager = manager;
        this.savedList = collectionSaveInfosTemp;
        this.context = context;
        this.retryList = saveKeys;
    }

    @Override public void onSuccess(Object data) {
        handleSaveSuccess((BaseData) data);
    }

    public void handleSaveSuccess(BaseData t) {
        LogTools.showLog("collection", "saveCollectionInfoOfNet-------onSuccess");
        // toSave was already merged into the batch or the leftovers, and the leftovers are
        // persisted on the following lines, so clearing it here loses nothing.
        manager.toSave.clear();
        manager.saveCollections(savedList, context);
        manager.saveSaveInfoLocal(retryList, context);
            LogTools.showLog("collection", "saveCollectionInfoOfNet onSuccess");
    }

    @Override public void onFailure(String strMsg) {
        LogTools.showLog("collection", "saveCollectionInfoOfNet-------onFailure");
        // Adding at index 0 keeps the original order, with the failed batch ahead of the newer
        // leftovers.
        retryList.addAll(0, savedList);
        manager.saveSaveInfoLocal(retryList, context);
        LogTools.showLog("saveCollectionSaveInfoToLocal", "strMsg  : " + strMsg);
    }
}
