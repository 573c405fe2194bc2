/*
 * Shows all comments on one news item: hot comments at the top, then pages of 10 loaded while the
 * list scrolls, plus comments posted from this screen. onCreate calls initLayout, which runs
 * initView, initListener and initData in that order. The adapter and repository must exist before
 * the list is wired, and the header views must exist before bindHeader fills them. Most repository
 * callbacks from the CommentView interface only update the loading flag and post a numbered
 * message, and MessageHandler turns each message into a view change. The comment list, the counts,
 * currentPage and loading have package access and are shared with the scroll listener and the page
 * tasks.
 */
package com.alnedex.basics.comment.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.base.BaseActivity;
import com.alnedex.basics.comment.CommentView;
import com.alnedex.basics.comment.adapter.CommentAdapter;
import com.alnedex.basics.comment.data.CommentRepository;
import com.alnedex.basics.common.BasicsConfig;
import com.alnedex.basics.detail.model.Comment;
import com.alnedex.basics.detail.ui.view.CommentDialog;
import com.alnedex.basics.ui.RefreshHintView;
import com.alnedex.basics.ui.SwipeBackLayout;
import com.alnedex.basics.ui.XFooterView;
import com.alnedex.basics.util.TextSizeUtil;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.model.FlowNewsinfo;
import com.alnedex.se.tools.DeviceConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MoreCommentActivity extends BaseActivity implements CommentView {
	XFooterView footerView;
	RefreshHintView refreshHintView;
	private ListView commentListView;
	/**
	 * Total shown in the header; it starts from the "comm_count" extra and goes up by one for each
	 * comment posted here.
	 */
	int commentCount;
	/**
	 * Shared with the adapter; it holds hot comments first, then comments posted here (newest
	 * first), then paged rows in the order they loaded.
	 */
	List<Comment> comments;
	CommentAdapter commentAdapter;
	private Context context;
	CommentRepository repository;
	Handler handler;
	private LinearLayout noCommentLayout;
	int currentPage = 1;
	/**
	 * Comments posted on this screen. They are shown but belong to no loaded page.
	 */
	int postedCount;
	FlowNewsinfo flowNews;
	private TextView headerTitleView;
	private TextView headerSourceView;
	private TextView headerCountView;
	private LinearLayout headerView;
	/**
	 * 0 allows commenting; a missing "is_comm" extra reads as 1, which blocks the dialog.
	 */
	private int commentAllowed;
	private ImageView backIcon;
	private TextView actionBarTitle;
	private TextView moreCommentView;
	/**
	 * True while a next-page load is running. LoadNextPageTask sets it, and the loaded, empty and
	 * failed callbacks clear it, as does onStateChanged with code 1, so scrolling cannot start a
	 * second request.
	 */
	boolean loading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.theme_white);
		setContentView(R.layout.activity_comment_more_layout);
		new SwipeBackLayout(this);
		initSystemBar();
		initLayout();
	}

	

	private void initActionBar() {
		backIcon = (ImageView) findViewById(R.id.actionbar_material_menu_icon_iv);
		actionBarTitle = (TextView) findViewById(R.id.actionbar_material_title_tv);
		actionBarTitle.setText(R.string.comment_check_all_comment_btn);
		backIcon.setImageResource(R.drawable.icon_back);
		backIcon.setOnClickListener(new BackClickListener(this));
	}

	private void initFooter() {
		int height = getResources().getDimensionPixelSize(R.dimen.load_more_height);
		footerView = new XFooterView(this, height);
		footerView.setVisibility(View.GONE);
	}

	private void initHeaderView() {
		headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ya_comment_headview_layout, null);
		headerTitleView = (TextView) headerView.findViewById(R.id.comm_title_tv);
		headerSourceView = (TextView) headerView.findViewById(R.id.comm_src_time_tv);
		headerCountView = (TextView) headerView.findViewById(R.id.comm_commnum_tv);
	}

	/**
	 * Does nothing without a news item. The dialog is placed at the bottom at full device width;
	 * the keyboard is requested first and the dialog is shown 100 ms later by ShowDialogTask.
	 */
	final void showCommentDialog() {
		if (flowNews != null) {
			if (commentAllowed == 0) {
				CommentDialog.CommentDialogBuilder builder = new CommentDialog.CommentDialogBuilder(this, new SubmitCommentListener(this));
				CommentDialog dialog = builder.createDialog();
				Window dialogWindow = dialog.getWindow();
				dialogWindow.setGravity(Gravity.BOTTOM);
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				lp.x = 0; // 新位置X坐标
				lp.y = 0; // 新位置Y坐标
				lp.width = DeviceConfig.getDeviceWidth();
				builder.showKeyboard();
				handler.postDelayed(new ShowDialogTask(this, dialog), 100);
			} else {
				ToastHelper.showToast(this, R.string.comm_enable_commenting);
			}
		}

	}

	@Override
	protected void initLayout() {
		initView();
		initListener();
		initData();

	}

	/**
	 * Hot comments and the first page are requested one after the other, and each result comes
	 * back as its own message: 7 for hot comments and 5 for a page.
	 */
	@Override
	protected void initData() {
		bindHeader();
		if (flowNews != null && repository != null) {
			repository.loadHotComments(flowNews.getId(), flowNews.getType());
			repository.loadComments(flowNews.getId(), flowNews.getType(), currentPage);
		}
	}

	/**
	 * 加载更多数据
	 */
	public void appendComments(List<Comment> comments) {

		noCommentLayout.setVisibility(View.GONE);
		commentListView.setVisibility(View.VISIBLE);
		refreshHintView.setVisibility(View.GONE);
		// The header count comes from getCommnum of the first comment in the new batch, not from
		// commentCount.
		if (comments != null && comments.size() > 0) {
			this.comments.addAll(comments);
			commentAdapter.notifyDataSetChanged();
			headerCountView.setText(comments.get(0).getCommnum() + "条发言");
		}
		// This test counts every row, including hot and posted ones: 20 rows show the footer in
		// state 1, while 23 rows hide it and set state 7.
		if (this.comments.size() % 10 == 0) {
			footerView.setVisibility(View.VISIBLE);
			footerView.setState(1);
		} else {
			footerView.setVisibility(View.GONE);
			footerView.setState(7);
		}
	}

	/**
	 * 加载热门评论，并插入到当前列表头部
	 */
	public void prependComments(List<Comment> comments) {
		if (comments == null || comments.size() == 0) {
			return;
		}
		noCommentLayout.setVisibility(View.GONE);
		commentListView.setVisibility(View.VISIBLE);
		refreshHintView.setVisibility(View.GONE);
		// Hot comments go in at index 0 and the adapter records how many there are; the scroll
		// listener and LoadNextPageTask subtract that count when they work out pages.
		this.comments.addAll(0, comments);
		commentAdapter.setHotCount(comments.size());
		commentAdapter.notifyDataSetChanged();
		headerCountView.setText(comments.get(0).getCommnum() + "条发言");
	}

	public void addComment(Comment comment) {
		if (comment != null) {
			commentListView.setVisibility(View.VISIBLE);
			noCommentLayout.setVisibility(View.GONE);
			refreshHintView.setVisibility(View.GONE);
			if (commentListView != null) {
				// The new comment goes just after the hot comments. postedCount keeps it out of
				// the page math: with 10 paged rows and 1 posted comment, the next page is still
				// worked out from 10.
				this.comments.add(commentAdapter.getHotCount(), comment);
				commentCount++;
				postedCount++;
				headerCountView.setText(commentCount + getResources().getString(R.string.comm_num));
				commentAdapter.notifyDataSetChanged();
				commentListView.setSelection(commentAdapter.getHotCount());
			}
			// Sends the data manager event "commit_comment_success" with the news id and the
			// comment.
			if (flowNews != null) {
				Bundle bundle = new Bundle();
				bundle.putString("flow_id", flowNews.getId());
				bundle.putParcelable("comment", comment);
				BasicsConfig.getInstance().getDataManager().sendEvent("commit_comment_success", bundle);
			}
		}
	}

	/**
	 * Fills the header only when a news item was passed, setting the text sizes in dp before the
	 * text.
	 */
	public void bindHeader() {
		if (flowNews != null) {
			TextSizeUtil.setTextViewSizeDp(this, headerTitleView, 18.67f);
			TextSizeUtil.setTextViewSizeDp(this, headerSourceView, 12f);
			headerTitleView.setText(flowNews.getTitle());
			headerSourceView.setText("来自" + flowNews.getSrc());
			headerCountView.setText(commentCount + getResources().getString(R.string.comm_num));
		}
	}

	public void showRefreshHint() {
		noCommentLayout.setVisibility(View.GONE);
		commentListView.setVisibility(View.GONE);
		refreshHintView.setVisibility(View.VISIBLE);
		refreshHintView.setState(0);
	}

	public void showNetworkError() {
		ToastHelper.showToast(context, "请检查网络连接情况");
	}

	/**
	 * Code 1 shows the no-comment layout and keeps the list visible; any other code shows the
	 * footer in state 7.
	 */
	public void showLoadResult(int code) {

		if (code == 1) {
			noCommentLayout.setVisibility(View.VISIBLE);
			commentListView.setVisibility(View.VISIBLE);
			refreshHintView.setVisibility(View.GONE);
		} else {
			footerView.setState(7);
			footerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Holds the activity through a WeakReference, so a message handled after the activity has been
	 * collected does nothing. Codes: 1 refresh hint, 2 and 3 empty results, 4 network toast, 5 a
	 * loaded page, 6 a posted comment, 7 hot comments.
	 */
	static class MessageHandler extends Handler {
		private WeakReference<MoreCommentActivity> activityRef;

		public MessageHandler(MoreCommentActivity activity) {
			activityRef = new WeakReference<MoreCommentActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef != null && activityRef.get() != null) {
				MoreCommentActivity activity = activityRef.get();
				switch (msg.what) {
				case 1:
					activity.showRefreshHint();
					break;
				case 2:
					activity.showLoadResult(1);
					break;
				case 3:
					activity.showLoadResult(2);
					break;
				case 4:
					activity.showNetworkError();
					break;
				case 5:
					activity.appendComments((List<Comment>) msg.obj);
					break;
				case 6:
					activity.addComment((Comment) msg.obj);
					break;
				case 7:
					activity.prependComments((List<Comment>) msg.obj);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * The intent must carry a news item, because the adapter is built from its id and from its
	 * type as a hex string. The handler is created here during onCreate, so it runs on the main
	 * thread's looper.
	 */
	@Override
	protected void initView() {
		this.context = this;
		this.comments = new ArrayList<Comment>();
		readIntentExtras();
		commentAdapter = new CommentAdapter(context, comments, flowNews.getId(), Integer.toHexString(flowNews.getType()));
		this.repository = new CommentRepository(context.getApplicationContext(), this);
		this.handler = new MessageHandler(this);
	}

	/**
	 * A null comment is ignored; otherwise the row is added through message 6 on the handler's
	 * thread.
	 */
	@Override
	public void onPostSucceeded(Comment comment) {
		if (comment != null) {
			handler.obtainMessage(6, comment).sendToTarget();
		}

	}

	public void readIntentExtras() {
		if (getIntent() != null) {
			this.flowNews = (FlowNewsinfo) getIntent().getParcelableExtra("extra_info");
			this.commentAllowed = getIntent().getIntExtra("is_comm", 1);
			this.commentCount = getIntent().getIntExtra("comm_count", 0);
		}
	}

	/**
	 * Losing the connection with code 1 clears loading and shows the refresh hint; code 2 only
	 * shows a toast.
	 */
	@Override
	public void onStateChanged(boolean connected, int code) {
		if (!connected && code == 1) {
			loading = false;
			handler.obtainMessage(1).sendToTarget();
		} else if (!connected && code == 2) {
			ToastHelper.showToast(context, getString(R.string.no_network));
		}
	}

	@Override
	public void onPostFailed() {
		ToastHelper.showToast(context, "评论失败，请重试");
	}

	/**
	 * Clears loading; which equal to 1 leads to the no-comment layout, and any other value leads
	 * to the footer in state 7.
	 */
	@Override
	public void onCommentsEmpty(int which) {
		loading = false;
		if (which == 1) {
			handler.obtainMessage(2).sendToTarget();
		} else {
			handler.obtainMessage(3).sendToTarget();
		}
	}

	/**
	 * A null or empty batch sends no message, so the footer stays as it was.
	 */
	@Override
	public void onCommentsLoaded(List<Comment> newComments) {
		loading = false;
		if (newComments != null && newComments.size() > 0) {
			handler.obtainMessage(5, newComments).sendToTarget();
		}

	}

	@Override
	public void onHotCommentsLoaded(List<Comment> comments) {
		if (comments != null && comments.size() > 0) {
			handler.obtainMessage(7, comments).sendToTarget();
		}

	}

	/**
	 * which equal to 1 brings back the refresh hint; any other value shows a network error toast.
	 */
	@Override
	public void onCommentsFailed(int which) {
		loading = false;
		if (which == 1) {
			handler.obtainMessage(1).sendToTarget();
		} else {
			handler.obtainMessage(4).sendToTarget();
		}
	}

	/**
	 * addHeaderView runs before setAdapter, which older ListView versions require; the footer is
	 * created by initFooter just before addFooterView.
	 */
	@Override
	protected void initListener() {
		initActionBar();
		initHeaderView();
		noCommentLayout = (LinearLayout) findViewById(R.id.no_comment_layout);
		commentListView = (ListView) findViewById(R.id.comment_listview);
		refreshHintView = (RefreshHintView) findViewById(R.id.refreshHintView);
		commentListView.addHeaderView(headerView);
		commentListView.setAdapter(commentAdapter);
		initFooter();
		commentListView.addFooterView(footerView);
		commentListView.setOnScrollListener(new CommentScrollListener(this));
		commentListView.setOnItemClickListener(new CommentItemClickListener(this));

		refreshHintView.setOnClickRefreshListener(new CommentRefreshListener(this));

		moreCommentView = (TextView) findViewById(R.id.more_comment_tv);
		TextSizeUtil.setTextViewSizeDp(this, moreCommentView, 14F);
		moreCommentView.setOnClickListener(new MoreButtonClickListener(this));

	}

}
