/*
 * Vertical list of saved search keywords, one row per keyword with a delete icon, followed by a
 * single clear-history footer. It owns a SearchHistoryPresenter: getLocalHistoryLabels loads the
 * keywords, and the presenter calls showHistory to rebuild the rows, or showHistoryCount after a
 * change, which saves the history and reloads it. Row and footer taps go to listener objects that
 * receive this layout and the keyword, and for delete also the row view.
 */
package com.alnedex.basics.search.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.search.SearchHistoryView;
import com.alnedex.basics.search.callback.SearchKeywordListener;
import com.alnedex.basics.search.presenter.SearchHistoryPresenter;

import java.util.List;

public class SearchHistoryListLayout extends LinearLayout implements SearchHistoryView {


    private LayoutInflater        inflater;
    /**
     * Inflated once and added again after every rebuild.
     */
    private View                  deleteFooter;
    private View                  deleteButton;
    SearchHistoryPresenter historyPresenter;
    SearchKeywordListener listener;


    public SearchHistoryListLayout(Context context) {
        super(context);
        initHistory(context);
    }

    public SearchHistoryListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHistory(context);
    }


    public SearchHistoryListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHistory(context);
    }

    /**
     * 初始化搜索界面
     *
     * @param context 上下文
     */
    private void initHistory(Context context) {

        inflater = LayoutInflater.from(context);

        // The presenter gets the application context for the history store, and this layout as its
        // view.
        historyPresenter = new SearchHistoryPresenter(context.getApplicationContext(),this);

        // 初始化删除历史栏
        initDeleteFooter(context);

    }

    /**
     * Saves the keywords the store holds now through the presenter's syncHistory.
     */
    public void refreshHistory(){

        if(historyPresenter!=null){
            historyPresenter.syncHistory();
        }
    }


    /**
     * Called by the presenter after the history changes. A count of 0 removes every row at once.
     * In every case the history is saved and the list is reloaded, which rebuilds all rows
     * through showHistory.
     */
    @Override
    public void showHistoryCount(int count){

        refreshHistory();

        if(count == 0){
            removeAllViews();
        }

        if(historyPresenter!=null){
            historyPresenter.loadHistory();
        }

    }

    public void deleteHistory(String key){

        if(historyPresenter!=null){
            historyPresenter.addHistory(key);
        }
    }


    /**
     * Removing all views first also detaches the shared footer, so adding it again at the end does
     * not fail on a view that already has a parent. A null or empty list leaves the layout empty,
     * with no footer.
     */
    @Override
    public void showHistory(List<String> historyItems) {

        clearViews();


        if (historyItems == null || historyItems.size() == 0) {
            return;
        }

        int position = 0;
        for (int i = 0; i < historyItems.size(); i++) {

            addView(createHistoryItem(historyItems.get(i)), position++);
        }

        // 最后加上删除栏
        if (historyItems.size() > 0) {

            addView(deleteFooter);
        }


    }

    @Override
    public void onStateChanged(boolean hasSearch, int state) {


    }

    public void clearViews() {

        removeAllViews();
    }


    /**
     * Removes a single row view; the stored history is not changed here.
     */
    void removeItemView(View v) {

        removeView(v);
    }


    public void getLocalHistoryLabels() {

        if(historyPresenter!=null){
            historyPresenter.loadHistory();
        }

    }

    /**
     * 创建历史记录项
     *
     * @param key 搜索关键字
     * @return 条目View
     */
    private View createHistoryItem(String key) {
        // Inflated with no parent, so the layout params on the row's XML root are not applied when
        // it is added.
        View view = inflater.inflate(R.layout.ya_seacher_history_result_item, null);
        view.findViewById(R.id.search_reslut_history_online);
        TextView historyItem = (TextView) view.findViewById(R.id.search_reslut_history_online);

        historyItem.setText(key);
        // 设置水波纹效果
        historyItem.setBackgroundResource(R.drawable.item_rip_colorbackground);

        ImageView imageView = (ImageView) view.findViewById(R.id.search_result_item_del_img);
        // 显示删除图标
        imageView.setVisibility(VISIBLE);
        // The delete icon's listener also gets the row view, so it can act on that one row; a tap
        // on the text goes to a separate listener that gets only the key.
        imageView.setOnClickListener(new HistoryItemClickListener(this,key,view));
        historyItem.setOnClickListener(new HistoryItemActionListener(this,key));
        return view;
    }


    /**
     * The null check keeps a single footer instance; its button's listener gets this layout and
     * the context.
     */
    private void initDeleteFooter(Context context) {
        // 删除历史按钮
        if (deleteFooter == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            deleteFooter = inflater.inflate(R.layout.yb_search_history_delete, null);
            deleteButton = (deleteFooter.findViewById(R.id.search_history_delete_layout));
            deleteButton.setOnClickListener(new ClearHistoryClickListener(this,context));

        }
    }


    public void setHistoryListener(SearchKeywordListener searchKeywordListener) {

        this.listener = searchKeywordListener;
    }
}
