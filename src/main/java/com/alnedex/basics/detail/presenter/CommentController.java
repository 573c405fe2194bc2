/*
 * Runs the comment area of a detail page: loadComments asks CommentManager for hot comments and
 * CommentLoadCallback passes them to showComments, which puts up to three into a new
 * CommentAdapter. Posting goes from the dialog through CommentSendListener and submitComment to
 * CommentSendCallback, which calls addComment on success. commentList is set by the load callback
 * and by addComment, and the adapter holds the same Comment objects, so the like methods change
 * counts in place and then refresh the adapter. release nulls view, and the callbacks check for a
 * null view, so results that arrive later stop there.
 */
package com.alnedex.basics.detail.presenter;

import android.content.Context;

import com.alnedex.basics.R;
import com.alnedex.basics.detail.CommentView;
import com.alnedex.basics.detail.adapter.CommentAdapter;
import com.alnedex.basics.detail.model.Comment;
import com.alnedex.basics.detail.comment.CommentManager;
import com.alnedex.basics.detail.ui.view.CommentDialog;
import com.alnedex.basics.manager.account.AccountManager;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论相关操作类
 */
public class CommentController {
	/**
	 * Package-visible because the callbacks in this package read it. They cast it to Activity, so
	 * it must be an Activity.
	 */
	Context context = null;
	CommentView view = null;
	
	private CommentDialog.CommentDialogBuilder dialogBuilder = null;
	private CommentDialog dialog = null;

	private CommentManager commentLoader = null;
	private AccountManager accountManager = null;

	private CommentAdapter commentAdapter = null;

	private List<Comment> replyList = null;

	/**
	 * Holds the same list the adapter was built from, so a Comment changed here is also the one on
	 * screen.
	 */
	List<Comment> commentList = null;

	private CommentAdapter replyAdapter = null;

	private int page = 1;

	public CommentController(Context context, CommentView view) {
		this.context = context;
		this.view = view;
	}

	/**
	 * Keeps at most three items. With five results only the first three go into a new list. With
	 * three or fewer, the list passed in is used as is, so the caller and the adapter share one
	 * list. The title starts as the hot-comment string and becomes the first result's title when
	 * there is a result.
	 */
	void showComments(List<Comment> result, String newsId) {
		List<Comment> list = new ArrayList<Comment>();
		if (result.size() > 3) {
			list.add(result.get(0));
			list.add(result.get(1));
			list.add(result.get(2));
		} else {
			list = result;
		}

		commentAdapter = new CommentAdapter(context, newsId);
		commentAdapter.setComments(list);

		String title = context.getApplicationContext().getString(R.string.comment_hot);
		if (view == null) {
			LogTools.showLogH("null == mView");
			return;
		} else {
			if (null != result && result.size() > 0) {
				title = result.get(0).getTitle();
			}
			view.onCommentPosted(title);
			view.setCommentAdapter(commentAdapter);
		}
	}

	final void submitComment(String comment, String flowId, String contentType) {
		if (!NetWorkUtil.isNetworkAvailable(context)) {
			ToastHelper.showToast(context.getApplicationContext(), context.getResources().getString(R.string.no_network));
			return;
		}

		if (commentLoader == null) {
			commentLoader = CommentManager.getInstance(context.getApplicationContext());
		}

		// The callback carries the text and flowId, so a success can insert the comment locally
		// through addComment without reloading.
		commentLoader.postComment(flowId, contentType, comment, new CommentSendCallback(this, comment, flowId));
	}

	

	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	// 主评论点赞
	public void likeComment(Comment likeReply) {
		if (null == commentList) {
			return;
		}
		// Bumps isLike and like on the first matching comment, then stops looking; the refresh
		// shows the new count because the adapter holds this same object.
		for (Comment comment : commentList) {
			if (comment.isSameComment(likeReply)) {
				int isLike = comment.getIsLike();
				comment.setIsLike(isLike + 1);
				int like = comment.getLike();
				comment.setLike(like + 1);
				commentAdapter.notifyDataSetChanged();
				return;
			}
		}
	}
	//更新热评列表中某一项赞操作的值 
	public void updateLikeCount(String commentId, int like) {
		// commentId must not be null. The adapter is refreshed even when no id matches.
		if (commentAdapter == null || commentAdapter.getComments() == null || commentAdapter.getComments().size() <= 0) {
			return;
		}
		for (int i = 0; i < commentAdapter.getComments().size(); i++) {
			if (commentId.equals(((Comment) commentAdapter.getComments().get(i)).getId())) {
				((Comment) commentAdapter.getComments().get(i)).setLike(like);
				break;
			}
		}
		commentAdapter.notifyDataSetChanged();
	}

	public void loadComments(String newsId, String contentType) {
		if (commentLoader == null) {
			commentLoader = CommentManager.getInstance(context.getApplicationContext());
		}
		commentLoader.getHotComments(newsId, contentType, new CommentLoadCallback(this, newsId));
	}

	//发送成功后调用
	public void addComment(String content, String id,String newsId) {
		Comment item = new Comment();
		item.setId(id);
		item.setContent(content);
		// tm is in seconds, so 1,700,000,000,123 ms is stored as 1,700,000,000.
		item.setTm(System.currentTimeMillis() / 1000);

		 // Inserts the item at the front with the new-comment title only when the list is empty or
		 // its first title differs from the hot-comment string.
		 if (null == commentList || commentList.size() == 0) {
		 commentList = new ArrayList<Comment>();
		 item.setTitle(context.getApplicationContext().getString(R.string.comment_new));
		 commentList.add(0, item);
		 } else {
			 if (!context.getApplicationContext().getString(R.string.comment_hot).equals(commentList.get(0).getTitle())) {
				 item.setTitle(context.getApplicationContext().getString(R.string.comment_new));
			 	 commentList.add(0, item);
			 }
		 }

		// Rebuilds the adapter from the updated list, so at most three entries show, with an
		// inserted item first.
		showComments(commentList, newsId);
		
		if (null == view) {
			LogTools.showLogH("null == mView");
			return;
		}
		view.onCommentsEmpty();
	}

	/**
	 * Only hides the keyboard; the dialog stays up.
	 */
	public void cancelDialog() {
		if (dialogBuilder != null) {
			dialogBuilder.hideKeyboard();
		}
	}

	// 回复赞
	public void likeReply(Comment likeComment) {
		if (null == replyList) {
			return;
		}
		for (Comment comment : replyList) {
			if (comment.isSameComment(likeComment)) {
				int isLike = comment.getIsLike();
				comment.setIsLike(isLike + 1);
				int like = comment.getLike();
				comment.setLike(like + 1);
				replyAdapter.notifyDataSetChanged();
				return;
			}
		}
	}

	public void showReplyDialog(String contentId, String contentType) {
		// Builder and dialog are built once; ids passed on later calls are ignored. contentId fills
		// the listener's flowId and contentType fills its contentType.
		if (dialogBuilder == null || dialog == null) {
			dialogBuilder = new CommentDialog.CommentDialogBuilder(context, new CommentSendListener(
					this, contentId, contentType));
			dialog = dialogBuilder.createDialog();
		}
		dialogBuilder.showKeyboard();
		dialog.show();
	}

	public void dismissCommentDialog() {
		dismissDialog();
	}

	/**
	 * After this, commentLoader is created again on the next load or submit. Callbacks that arrive
	 * later find a null view and stop.
	 */
	public void release() {
		if (commentLoader != null) {
			commentLoader.release();
			commentLoader = null;
		}
		if (accountManager != null) {
			accountManager.release();
			accountManager = null;
		}
		if (view != null) {
			view = null;
		}
	}

}
