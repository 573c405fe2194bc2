/*
 * Runnable that OnlineSearchPresenter.search starts on a new thread to request page 1 of results
 * for its keyword; it carries the presenter, keyword and activity so OnlineSearchCallback can
 * reach the view and clear the activity's busy flag.
 */
package com.alnedex.basics.search.presenter;

import com.alnedex.basics.search.network.SearchManager;
import com.alnedex.basics.search.ui.SearchOnLineActivity;

class OnlineSearchTask implements Runnable {

    final OnlineSearchPresenter presenter;
    final String keyword;
    final SearchOnLineActivity activity;

    OnlineSearchTask(OnlineSearchPresenter presenter, String keyword, SearchOnLineActivity activity) {

        this.presenter = presenter;
        this.keyword = keyword;
        this.activity = activity;
    }

    @Override
    public void run() {

        if (presenter.dataManager == null) {
            presenter.dataManager = SearchManager.getInstance(presenter.context);
        }
        presenter.dataManager.searchNews(keyword, 1, new OnlineSearchCallback(this));
    }

}
