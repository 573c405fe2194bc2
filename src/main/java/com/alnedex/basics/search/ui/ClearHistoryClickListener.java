/*
 * Asks for confirmation before clearing search history. The positive button carries the cancel
 * label and only dismisses, while the red negative button confirms and clears through the history
 * list's presenter.
 */
package com.alnedex.basics.search.ui;

import android.content.Context;
import android.view.View;

import com.alnedex.basics.R;

class ClearHistoryClickListener implements View.OnClickListener {
	final SearchHistoryListLayout historyList;
	final Context context;
	
	ClearHistoryClickListener(SearchHistoryListLayout historyListLayout, Context context) {
		this.historyList = historyListLayout;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		// A new builder and dialog are made on every click.
		CustomDialog.DialogBuilder builder = new CustomDialog.DialogBuilder(context);
		builder.setMessage(historyList.getResources().getString(R.string.search_del_history_warn));
		builder.setPositiveButton(R.string.version_update_cancel, new CancelDialogListener(this));
		builder.setNegativeButton(R.string.search_del, R.color.red, new ConfirmClearHistoryListener(this));
		builder.create().show();
	}
}
