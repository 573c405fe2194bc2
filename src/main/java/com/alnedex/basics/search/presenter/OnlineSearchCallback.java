/*
 * Handles the answer for the first results page started by OnlineSearchTask and passes it to the
 * presenter's view through showResult.
 */
package com.alnedex.basics.search.presenter;

import com.alnedex.basics.search.model.SearchResult;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;

class OnlineSearchCallback extends DownloadCallback {

    final OnlineSearchTask  task;

    OnlineSearchCallback(OnlineSearchTask task) {

        this.task = task;
    }

    @Override
    public void onSuccess(Object obj) {

        handleResult((SearchResult) obj);
    }


    public void handleResult(SearchResult searchResult) {


        if (task.presenter.view != null) {

            task.presenter.view.showProgress();
        }


        // Items are null when SearchResult.parse hit a JSONException, for example a missing code;
        // the view then gets a null result, the same as on failure.
        if (searchResult.getItems() != null) {

            LogTools.showLogH("onSuccess = " + searchResult.getItems().size());
            // 成功显示结果
            if (task.presenter.view != null) {

                task.presenter.view.showResult(task.keyword, searchResult);
            }
        } else {
            if (task.presenter.view != null) {

                task.presenter.view.showResult(task.keyword, null);
            }
        }


    }

    @Override
    public void onFailure(String reason) {

        // Clears the activity's busy flag so a later search call is not turned away.
        task.activity.isSearchBusy = false;
        if (task.presenter.view != null) {
            task.presenter.view.showResult(task.keyword, null);
        }
    }
}
