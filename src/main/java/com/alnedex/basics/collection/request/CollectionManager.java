/*
 * Keeps the in-memory state of a user's collected news and queues collect and uncollect changes
 * until they are synced with the server. loadNextPage requests one page at a time, and
 * NewsLoadCallback appends the results to news and their ids to the comma-terminated collectedIds
 * string that isCollected searches. collectNews and uncollectNews move items between toSave and
 * toDelete, cancelling a pending opposite change for the same id. syncSaveToNet and
 * syncDeleteToNet merge those lists with batches persisted in csave.txt and cdel.txt, send at most
 * 50 entries, and leave SaveCallback or DeleteCallback to write back whatever remains. Edit-mode
 * selection is held in a map keyed by news id.
 */
package com.alnedex.basics.collection.request;

import android.content.Context;

import com.alnedex.basics.collection.model.CollectionItem;
import com.alnedex.basics.collection.model.CollectionKey;
import com.alnedex.se.model.FlowNewsinfo;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.NetWorkUtil;
import com.alnedex.se.tools.SdcardUtil;
import com.alnedex.se.tools.StringTools;
import com.alnedex.se.tools.Tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionManager {
    /**
     * 记录当前选项
     */
    private FlowNewsinfo currentNews;
    /**
     * 收藏列表
     */
    ArrayList<FlowNewsinfo> news;
    /**
     * 编辑状态快照
     */
    private ArrayList<FlowNewsinfo> snapshot;
    /**
     * 选中item的map
     */
    private Map<String, FlowNewsinfo> selected;
    /**
     * 收藏id缓存
     */
    String collectedIds = "";
    String pendingIds;
    /**
     * 待收藏列表
     */
    ArrayList<FlowNewsinfo> toSave;
    /**
     * 待删除列表
     */
    ArrayList<FlowNewsinfo> toDelete;
    /**
     * Timestamp of the latest page request. NewsLoadCallback copies it and compares it again on
     * completion so that it can ignore responses that are out of date.
     */
    public long requestTime;
    private boolean changed;
    boolean paused;
    /**
     * Starts at 10, grows by 10 for each non-empty loaded page and drops by 1 for each deleted
     * selection. release resets it to 10.
     */
    int requestNum = 10;
    int pageNum = 1;
    /**
     * Set while a page request is in flight. NewsLoadCallback clears it on both success and
     * failure.
     */
    boolean loading;
    private Map<String, String> extras;
    private CollectionApi api;
    /**
     * Created lazily with the application context, without locking.
     */
    private static CollectionManager instance = null;


    private CollectionManager(Context context) {
        // Uses the application context so that neither singleton keeps a reference to an activity.
        api = CollectionApi.getInstance(context.getApplicationContext());
        news = new ArrayList<FlowNewsinfo>(3);
        snapshot = new ArrayList<FlowNewsinfo>(3);
        selected = new HashMap<String, FlowNewsinfo>(3);
        toSave = new ArrayList<FlowNewsinfo>(3);
        toDelete = new ArrayList<FlowNewsinfo>(3);
        extras = new HashMap<String, String>(3);
    }

    public static CollectionManager getInstance(Context context) {
        if (instance == null) {
            instance = new CollectionManager(context.getApplicationContext());
        }
        return instance;
    }


    public interface LoadListener {
        void onLoading();

        void onLoaded(int count);

        void onFailed();

        void onStart();
    }


    /**
     * Only one page request runs at a time; calls made while loading is true are dropped. The
     * request always asks for 10 items, and pageNum is advanced only by NewsLoadCallback after a
     * non-empty page.
     */
    public void loadNextPage(final LoadListener listener, final Context context) {
        if (!loading) {
            loading = true;
            // The new timestamp is captured by the callback built on the next line; that is how
            // stale responses are recognised.
            requestTime = System.currentTimeMillis();
            api.loadNews(pageNum, 10, new NewsLoadCallback(this, listener));
        }
    }


    public void setCurrentNews(FlowNewsinfo news) {
        currentNews = news;
    }

    /**
     * If a delete for the same id is still pending, it is cancelled first, so the server sees only
     * the save. Only the first match is removed. The id is appended even if it is already present;
     * removeId strips every occurrence later.
     */
    public void collectNews(FlowNewsinfo news, final Context context) {
        for (int i = 0; i < toDelete.size(); i++) {
            if (news.getId().equals(toDelete.get(i).getId())) {
                toDelete.remove(i);
                break;
            }
        }
        collectedIds += news.getId() + ",";
        //继续回写到收藏服务器
        toSave.add(news);
        LogTools.showLog("collection", "collect  ids " + collectedIds);
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    /**
     * Wrapping both sides in commas stops partial matches. For example, "112,12," becomes
     * ",112,12,," and contains ",12," but a search for 1 finds no ",1,".
     */
    public boolean isCollected(String newsId) {
        return ("," + collectedIds + ",").contains("," + newsId + ",");
    }

    /**
     * Copies references only, so the items are shared with news.
     */
    public void snapshotNews() {
        snapshot.clear();
        for (FlowNewsinfo news : this.news) {
            snapshot.add(news);
        }
    }

    public void unselectNews(int pos) {
        if (pos >= 0 && pos < news.size()) {
            selected.remove(news.get(pos).getId());
        }
    }

    /**
     * Cancels a pending save for the same id, removes the item from the visible list, queues a
     * delete and drops the id from collectedIds. The delete is queued even when a pending save was
     * just cancelled.
     */
    public void uncollectNews(FlowNewsinfo news) {
        changed = true;
        for (int i = 0; i < toSave.size(); i++) {
            if (news.getId().equals(toSave.get(i).getId())) {
                toSave.remove(i);
                break;
            }
        }
        for (int i = 0; i < this.news.size(); i++) {
            if (news.getId().equals(this.news.get(i).getId())) {
                this.news.remove(i);
                break;
            }
        }
        toDelete.add(news);
        collectedIds = removeId(collectedIds, news.getId());
    }

    /**
     * A leading comma is prepended so the first id can match the token too. The loop is needed
     * because String.replace does not rescan text it has already consumed. Example: ids "5,5,"
     * with id "5" gives ",5,5,"; the first pass yields ",5,", the second yields ",", and
     * substring(1) returns "".
     */
    private static String removeId(String ids, String id) {
        String result = "," + ids;
        String token = "," + id + ",";
        while (result.contains(token)) {
            result = result.replace(token, ",");
        }
        return result.substring(1);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isSelected(String newsId) {
        return selected.containsKey(newsId);
    }

    /**
     * Returns null for any out-of-range position instead of throwing.
     */
    public FlowNewsinfo getNewsAt(int pos) {
        return news.size() > pos && pos >= 0 ? news.get(pos) : null;
    }

    public int getNewsCount() {
        return news.size();
    }

    public void selectNews(int pos) {
        if (pos >= 0 && pos < news.size()) {
            selected.put(news.get(pos).getId(), news.get(pos));
        }
    }


    public void selectAll() {
        selected.clear();
        for (int i = 0; i < news.size(); i++)
            selected.put(news.get(i).getId(), news.get(i));
    }

    public void clearSelection() {
        selected.clear();
    }


    public int getSelectedCount() {
        return selected.size();
    }


    /**
     * Each selected item is removed from news through List.remove(Object), which compares with
     * equals. The item is then queued for deletion, its id is stripped from collectedIds and
     * requestNum is decremented. The callback runs synchronously once the selection has been
     * cleared.
     */
    public void deleteSelected(ClearCallback callback) {
        Set<String> keySet = selected.keySet();
        changed = true;
        for (String id : keySet) {
            news.remove(selected.get(id));
            toDelete.add(selected.get(id));
            collectedIds = removeId(collectedIds, id);
            requestNum--;
        }
        selected.clear();
        if (callback != null) {
            callback.onDone();
        }
    }

    public interface ClearCallback {
        void onDone();
    }

    /**
     * Persisted keys go first and in-memory toDelete keys after them, so older pending deletes are
     * sent first. toDelete itself is not cleared here; DeleteCallback or saveDeleteInfoLocal
     * clears it.
     */
    public void syncDeleteToNet(final Context context) {
        List<CollectionKey> deleteKeys = new ArrayList<CollectionKey>();
        List<CollectionKey> keysLocal = loadDeleteInfo(context);
        if (keysLocal != null && keysLocal.size() > 0) {
            deleteKeys.addAll(keysLocal);
        }
        int size = toDelete.size();
        for (int i = 0; i < size; i++) {
            CollectionKey key = new CollectionKey();
            key.setItemId(toDelete.get(i).getId());
            key.setType(toDelete.get(i).getType());
            deleteKeys.add(key);
        }
        // at most 50 keys are sent per request
        List<CollectionKey> collectionKeysTemp = new ArrayList<CollectionKey>();
        int listSize = deleteKeys.size();
        // Items are moved off the front of deleteKeys, and the loop stops after index 49, so a
        // batch holds at most 50 keys. For example, 3 persisted keys plus 60 queued gives 63; 50
        // are sent and 13 stay in deleteKeys for the callback.
        for (int i = 0; i < listSize; i++) {
            collectionKeysTemp.add(deleteKeys.remove(0));
            if (i >= 49) {
                break;
            }
        }

        if (collectionKeysTemp.size() > 0) {
            if (NetWorkUtil.isNetworkAvailable(context)) {
                api.deleteCollections(collectionKeysTemp, new DeleteCallback(this, deleteKeys, context, collectionKeysTemp));
            } else {
                // When offline, the batch is put back at the front and the whole list is
                // persisted, keeping the original order for the next sync.
                deleteKeys.addAll(0, collectionKeysTemp);
                saveDeleteInfoLocal(deleteKeys, context);
            }
        }
    }

    /**
     * Overwrites the delete file with the whole list as a JSON array. A null or empty list writes
     * "", so loadDeleteInfo later returns null. A JSONException returns before anything is written
     * and leaves toDelete untouched. toDelete is cleared only after a successful write.
     */
    final void saveDeleteInfoLocal(List<CollectionKey> collectionKeys, Context context) {
        String deleteJsonStr = "";
        if (collectionKeys != null && collectionKeys.size() > 0) {
            JSONArray array = new JSONArray();
            for (CollectionKey key : collectionKeys) {
                try {
                    Tools.remove(key.getItemId(), context);
                    JSONObject jsonObject = CollectionKey.toJson(key);
                    array.put(jsonObject);
                    deleteJsonStr = array.toString();
                } catch (JSONException e) {
                    return;
                }
            }
        }
        try {
            StringTools.saveJsonStrToFile(deleteJsonStr, getDeleteFilePath(context));
            toDelete.clear();
        } catch (IOException e) {
        }
    }


    /**
     * Overwrites the save file with the list as a JSON array. Unlike saveDeleteInfoLocal, a
     * conversion error does not stop the loop. extras is cleared only when the list is non-empty,
     * and toSave only after a successful write.
     */
    final void saveSaveInfoLocal(List<CollectionItem> keys, Context context) {
        String saveJsonStr = "";
        if (keys != null && keys.size() > 0) {
            JSONArray array = new JSONArray();
            for (CollectionItem key : keys) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = CollectionItem.toJson(key);
                } catch (JSONException e) {
                }
                array.put(jsonObject);
                saveJsonStr = array.toString();
            }
            extras.clear();
        }
        try {
            StringTools.saveJsonStrToFile(saveJsonStr, getSaveFilePath(context));
            toSave.clear();
        } catch (IOException e) {
        }
        LogTools.showLog("saveCollectionSaveInfoToLocal", "saveCollection  Save  Info   To   Local");
    }


    void saveCollections(List<CollectionItem> saveKeys, Context context) {
    }

    /**
     * Merges items persisted earlier with the current toSave items, with persisted ones first. A
     * batch of up to 50 is then sent.
     */
    public void syncSaveToNet(final Context context) {
        LogTools.showLog("collection", "saveCollectionInfoOfNet");
        List<CollectionItem> saveKeys = new ArrayList<CollectionItem>();
        List<CollectionItem> keysLocal = loadSaveInfo(context);
        if (keysLocal != null && keysLocal.size() > 0) {
            saveKeys.addAll(keysLocal);
        }
        int size = toSave.size();
        for (int i = 0; i < size; i++) {
            CollectionItem key = new CollectionItem();
            key.setItemId(toSave.get(i).getId());
            key.setType(toSave.get(i).getType());
            saveKeys.add(key);
        }

        // take up to 50 items, skipping duplicate ids
        List<CollectionItem> collectionSaveInfosTemp = new ArrayList<CollectionItem>();
        int listSize = saveKeys.size();
        // i counts every item taken off the front, duplicates included, so at most 50 are
        // consumed. Duplicates are dropped rather than put back. For example, 50 items containing
        // 2 repeated ids send 48, and the 2 repeats are gone.
        for (int i = 0; i < listSize; i++) {
            CollectionItem saveInfo = saveKeys.remove(0);
            boolean hasId = false;
            for (CollectionItem id : collectionSaveInfosTemp) {
                if (id.getItemId().equals(saveInfo.getItemId())) {
                    hasId = true;
                    break;
                }
            }
            if (!hasId) {
                collectionSaveInfosTemp.add(saveInfo);
            }
            if (i >= 49) {
                break;
            }
        }

        for (int i = 0, len = collectionSaveInfosTemp.size(); i < len; i++) {
            LogTools.showLog("collection", "collectionSaveInfosTemp2_" + i + ":" + "---id==:" + collectionSaveInfosTemp.get(i).getItemId());
        }
        if (collectionSaveInfosTemp.size() > 0) {
            if (NetWorkUtil.isNetworkAvailable(context)) {
                api.saveCollections(collectionSaveInfosTemp, new SaveCallback(this, collectionSaveInfosTemp, context, saveKeys));
            } else {
                // When offline, the batch goes back to the front of the list and everything is
                // persisted for a later sync.
                saveKeys.addAll(0, collectionSaveInfosTemp);
                saveSaveInfoLocal(saveKeys, context);
            }
        }
    }


    /**
     * Returns null when the file is missing or empty, or when any entry fails to parse; in that
     * last case the whole list is discarded. Ids are read as JSON numbers with getLong and turned
     * back into strings, so a non-numeric id makes parsing fail.
     */
    public List<CollectionKey> loadDeleteInfo(Context context) {
        List<CollectionKey> deleteInfos = new ArrayList<CollectionKey>();
        String jsonStr = StringTools.getJsonString(getDeleteFilePath(context));
        if (StringTools.isNotEmpty(jsonStr)) {
            try {
                JSONArray deleteArray = new JSONArray(jsonStr);
                for (int i = 0; i < deleteArray.length(); i++) {
                    JSONObject jsonObj = deleteArray.getJSONObject(i);
                    CollectionKey deleteInfo = new CollectionKey();
                    deleteInfo.setItemId(String.valueOf(jsonObj.getLong("id")));
                    deleteInfo.setType(jsonObj.getInt("type"));
                    deleteInfos.add(deleteInfo);
                }
            } catch (JSONException e) {
                deleteInfos = null;
            }
        } else {
            deleteInfos = null;
        }
        return deleteInfos;
    }

    public List<CollectionItem> loadSaveInfo(Context context) {
        List<CollectionItem> saveInfos = new ArrayList<CollectionItem>();
        String jsonStr = StringTools.getJsonString(getSaveFilePath(context));
        if (StringTools.isNotEmpty(jsonStr)) {
            try {
                JSONArray deleteArray = new JSONArray(jsonStr);
                for (int i = 0; i < deleteArray.length(); i++) {
                    JSONObject jsonObj = deleteArray.getJSONObject(i);
                    CollectionItem saveInfo = new CollectionItem();
                    saveInfo.setItemId(String.valueOf(jsonObj.getLong("id")));
                    saveInfo.setType(jsonObj.getInt("type"));
                    saveInfos.add(saveInfo);
                }
            } catch (JSONException e) {
                saveInfos = null;
            }
        } else {
            saveInfos = null;
        }
        return saveInfos;
    }

    /**
     * Both queue files sit in the disk cache directory and are rewritten whole on every save.
     */
    public static String getSaveFilePath(Context context) {
        return SdcardUtil.getDiskCacheDir(context, "csave.txt");
    }

    public static String getDeleteFilePath(Context context) {
        return SdcardUtil.getDiskCacheDir(context, "cdel.txt");
    }

    /**
     * Returns false for an empty list, even though the selection size also matches there.
     */
    public boolean isAllSelected() {
        return news.size() != 0
                && selected.size() == news.size();
    }

    public int getSelectedSize() {
        return selected.size();
    }

    /**
     * Resets the list, selection, paging and flags, but leaves toSave, toDelete, collectedIds and
     * pendingIds as they are, so queued changes are still available to a later sync.
     */
    public void release() {
        news.clear();
        snapshot.clear();
        selected.clear();
        extras.clear();
        requestNum = 10;
        pageNum = 1;
        loading = false;
        changed = false;
        paused = false;
        requestTime = 0L;
        LogTools.showLog("collection", "                       release");
    }


    public boolean isChanged() {
        return changed;
    }

    /**
     * Returns the live list, not a copy; changes made by callers affect the manager's state.
     */
    public ArrayList<FlowNewsinfo> getNews() {

        return news;
    }
}
