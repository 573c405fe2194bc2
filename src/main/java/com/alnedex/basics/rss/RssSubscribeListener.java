/*
 * Declares the callbacks for the RSS subscription screen: a search word, a chosen category, a
 * chosen source, and a deletion by a type string.
 */
package com.alnedex.basics.rss;

import com.alnedex.basics.base.OnStateChangeListener;
import com.alnedex.basics.rss.model.RssCategory;
import com.alnedex.basics.rss.model.RssConfig;

public interface RssSubscribeListener extends OnStateChangeListener{
    public void onSearch(String word);

    public void onTypeSelected(RssCategory type);

    public void onRssInfoSelected(RssConfig info);
    
    public void onDelete(String type);

}
