/*
 * Receives one page of collected news for loadNextPage and appends it to the manager's list. The
 * manager's requestTime is copied when the callback is built and compared again later. If it has
 * changed since then, for example because release reset it to 0, the response is not applied and
 * the listener is not told. The loading flag is cleared on every success and failure, so further
 * pages can be requested.
 */
package com.alnedex.basics.collection.request;

import com.alnedex.basics.collection.model.FlowNews;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.FlowNewsinfo;
import com.alnedex.se.model.multimedia.Imgs;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;

import java.util.List;

class NewsLoadCallback extends DownloadCallback {
    final CollectionManager manager;
    final CollectionManager.LoadListener listener;
    /**
     * Snapshot of manager.requestTime taken when this callback is created; it identifies which
     * request this callback belongs to.
     */
    long requestTime;

    NewsLoadCallback(CollectionManager manager, CollectionManager.LoadListener listener) {
        this.manager = manager;
        this.listener = listener;
        this.requestTime = manager.requestTime;
    }

    @Override
    public void onLoading(String url, long current, int total) {
        if (listener != null) {
            listener.onLoading();
        }
    }

    @Override
    public void onFailure(String strMsg) {
        manager.loading = false;
        // A failure from an outdated request still clears loading, but it is not reported to the
        // listener.
        if (requestTime == manager.requestTime) {
            if (listener != null) {
                listener.onFailed();
            }
        }
        LogTools.showLog("collection", "onFailure           strMsg：" + strMsg);

    }

    @Override
    public void onStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onSuccess(Object t) {
        handleNews((FlowNews) t);
    }

    public void handleNews(FlowNews t) {
        LogTools.showLog("collection", "onSuccess           t:" + t);
        // ignore responses of an older request
        if(requestTime == manager.requestTime){
            int count = 0;
            List<FlowNewsinfo> flowNewsinfos = t.getNewsinfos();
            LogTools.showLog("collection", "flowNewsinfos SIZE:" + (flowNewsinfos == null ? 0 : flowNewsinfos.size()));
            if(flowNewsinfos != null) {
                // While the manager is paused, the page is discarded and pageNum and requestNum
                // are not advanced. The listener still receives onLoaded(0).
                if (flowNewsinfos.size() > 0 && !manager.paused) {
                    count = 0;
                    for(int i = 0; i < flowNewsinfos.size(); i++) {
                        int imgWidth = 0;
                        int imgHeight = 0;
                        // Items that have an image URL get a fixed 600 by 600 Imgs entry; the
                        // others get 0 by 0 with their own URL value.
                        if(StringTools.isNotEmpty(flowNewsinfos.get(i).getImgurl())){
                            imgWidth = 600;
                            imgHeight = 600;
                        }
                        Imgs imgs = new Imgs("jpg", imgWidth, imgHeight, flowNewsinfos.get(i).getImgurl());
                        flowNewsinfos.get(i).setImgs(imgs);
                        String newsId = flowNewsinfos.get(i).getId();
                        manager.news.add(flowNewsinfos.get(i));
                        // Adding the ids to collectedIds makes isCollected report the loaded items
                        // as collected.
                        manager.collectedIds += newsId + ",";
                        manager.pendingIds += newsId + ",";
                        count += 1;
                    }

                    // Paging advances only after a non-empty page, so an empty response leaves the
                    // next request on the same page.
                    manager.requestNum += 10;
                    manager.pageNum++;
                }
            }

            if(listener != null){
                listener.onLoaded(count);
            }
        }

        // Cleared outside the staleness check, so even an ignored response unblocks the next
        // loadNextPage.
        manager.loading = false;
    }


}
