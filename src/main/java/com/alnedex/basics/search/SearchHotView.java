/*
 * Callback that hands a screen the parsed hot-label model to display.
 */
package com.alnedex.basics.search;

import com.alnedex.basics.base.OnStateChangeListener;
import com.alnedex.basics.search.model.SearchHotModel;

public interface SearchHotView extends OnStateChangeListener {

	void showHotLabels(SearchHotModel model);
	
}
