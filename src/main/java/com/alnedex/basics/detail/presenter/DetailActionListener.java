/*
 * Passes StateSetter calls from the settings popup to DetailActionController. setLikeCount shows
 * loading on the header, setLiked records the collect choice, setCommentCount sends a report value
 * and setExpanded sends interest. The method names do not match what each call does.
 */
package com.alnedex.basics.detail.presenter;

import com.alnedex.basics.detail.state.StateSetter;

class DetailActionListener implements StateSetter {
	final DetailActionController controller;
	
	DetailActionListener(DetailActionController controller) {
		this.controller = controller;
	}

	@Override
	public void setLikeCount(int count) {
		if (controller.listener!=null){
			controller.listener.showLoading();
		}
	}

	@Override
	public void setLiked( boolean liked) {
		// Only records the choice; nothing is saved until commitCollectionState.
		controller.collected = liked;
	}

	@Override
	public void setCommentCount(int commentAction) {
		// 上报
		controller.reportContent(commentAction);
	}

	@Override
	public void setExpanded(boolean interested) {
		controller.setFlowInterest(interested);
	}
	
}
