/*
 * Receives the hot-label download result from SearchManager and hands it to the owning presenter's
 * view, if there is one; a failure is ignored and nothing is shown.
 */
package com.alnedex.basics.search.presenter;

import com.alnedex.basics.search.model.SearchHotModel;
import com.alnedex.se.callback.DownloadCallback;

class HotSearchCallback extends DownloadCallback {

    final HotSearchPresenter owner;

    HotSearchCallback(HotSearchPresenter owner) {
        this.owner = owner;
    }

    /**
     * The result object must be a SearchHotModel, or the cast throws.
     */
    @Override
    public void onSuccess(Object obj) {
        deliverHotLabels((SearchHotModel) obj);
    }


    public void deliverHotLabels(SearchHotModel result) {

        // 显示热标签

        if (owner.view != null) {

            owner.view.showHotLabels(result);
        }

    }

    @Override
    public void onFailure(String reason) {


    }
}
