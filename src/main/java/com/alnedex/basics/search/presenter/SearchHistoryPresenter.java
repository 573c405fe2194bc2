/*
 * Connects a SearchHistoryView to the SearchHistory store, which each method fetches lazily.
 * Loading passes the stored keywords to showHistory; adding, removing and clearing change the
 * store and then report the new count through showHistoryCount, which in SearchHistoryListLayout
 * saves and reloads the list. syncHistory writes the current keywords back through saveHistory.
 */
package com.alnedex.basics.search.presenter;

import android.content.Context;

import com.alnedex.basics.search.SearchHistoryView;
import com.alnedex.basics.search.network.SearchHistory;

import java.util.List;

public class SearchHistoryPresenter {


    private Context        context;
    private SearchHistory dataManager;
    private SearchHistoryView view;


    public SearchHistoryPresenter(Context context, SearchHistoryView view) {
        this.context = context;
        this.view = view;
    }

    public void loadHistory(){

        if(dataManager == null){
            dataManager = SearchHistory.getInstance(context);
        }

        List<String> keywords = dataManager.getKeywords();
        if(view !=null ){
            view.showHistory(keywords);
        }


    }

    public void removeHistory(String keyword){
        if(dataManager == null){
            dataManager = SearchHistory.getInstance(context);
        }

        dataManager.removeKeyword(keyword);
        if(view !=null ){
            view.showHistoryCount(dataManager.size());
        }
    }

    /**
     * Reports 0 directly instead of asking the store for its size.
     */
    public void clearHistory(){
        if(dataManager == null){
            dataManager = SearchHistory.getInstance(context);
        }

        dataManager.clearKeywords();

        if(view !=null ){
            view.showHistoryCount(0);
        }
    }


    /**
     * The count is read after addKeyword, so the view gets the size the store has after this
     * keyword is added.
     */
    public void addHistory(String keyword){
        if(dataManager == null){
            dataManager = SearchHistory.getInstance(context);
        }

        dataManager.addKeyword(keyword);
        int count = dataManager.size();
        if(view !=null ){
            view.showHistoryCount(count);
        }

    }

    public void syncHistory() {
        if(dataManager == null){
            dataManager = SearchHistory.getInstance(context);
        }
        dataManager.saveHistory(context,dataManager.getKeywords());
    }
}
