/*
 * Handles the answer for a further results page requested by OnlineSearchPresenter.loadNextPage,
 * keeping the keyword and page number that request used.
 */
package com.alnedex.basics.search.presenter;

import com.alnedex.basics.search.model.SearchResult;
import com.alnedex.se.callback.DownloadCallback;

class LoadMoreCallback extends DownloadCallback {

    final OnlineSearchPresenter presenter;
    final String            keyword;
    final int               page;

    LoadMoreCallback(OnlineSearchPresenter presenter, String keyword, int position) {


        this.presenter = presenter;
        this.keyword = keyword;
        page = position;
    }

    @Override
    public void onSuccess(Object obj) {


        handlePage((SearchResult) obj);
    }

    public void handlePage(SearchResult searchResult) {


        if (presenter.view != null) {
            presenter.view.showProgress();
        }


        // Non-empty items go to showSuggestions with the keyword; an empty page other than page 1
        // calls showHistory, while an empty first page shows nothing more.
        if (searchResult.getItems() != null && searchResult.getItems().size() > 0) {

            presenter.view.showSuggestions(keyword, searchResult);

        } else {

            if (page != 1) {
                if (presenter.view != null) {
                    presenter.view.showHistory();
                }
            }
        }
    }

    /**
     * A failed page request only calls hideHistory on the view.
     */
    @Override
    public void onFailure(String reason) {

        if (presenter.view != null) {
            presenter.view.hideHistory();
        }
    }
}
