/*
 * Shows the user's collected news in a list that loads pages from CollectionManager, with an edit
 * mode for selecting and deleting items. onCreate calls initPageState and then initLayout.
 * initLayout builds the views and listeners in initListener, fetches the manager and registers the
 * delete observer in initView, and in initData posts RefreshRunnable to run 200 ms later. loadData
 * hands each request to a LoadCallback. The small listener classes of this package read and change
 * package-private fields such as editMode, loading, hasMore, manager and adapter directly. finish
 * calls syncDeleteToNet and release on the manager.
 */
package com.alnedex.basics.collection.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.application.PiFlowApplication;
import com.alnedex.basics.base.BaseActivity;
import com.alnedex.basics.collection.adapter.CollectionAdapter;
import com.alnedex.basics.collection.request.CollectionManager;
import com.alnedex.basics.collection.toolbar.ToolbarIcons;
import com.alnedex.basics.common.BasicsConfig;
import com.alnedex.basics.news.NewsHelper;
import com.alnedex.basics.search.ui.CustomDialog;
import com.alnedex.basics.ui.RefreshHintView;
import com.alnedex.basics.ui.SwipeBackLayout;
import com.alnedex.basics.ui.XFooterView;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.model.FlowNewsinfo;
import com.alnedex.se.model.ZZNewsinfo;
import com.alnedex.se.tools.DensityUtil;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.NetWorkUtil;

import java.util.Observer;

public class CollectionActivity extends BaseActivity implements
		View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, CollectionAdapter.OnFavoriteChangedListener {



	RefreshHintView refreshHintView;

	private ToolbarIcons store;

	private Context context;
	/**
	 * Request code handed to NewsHelper.NewsClickListener when an item is opened.
	 */
	private int requestCode = 67071;


	TextView editButton;
	TextView selectAllButton;
	ListView listView;
	XFooterView footerView;

	private TextView deleteButton;
	private ToolbarContainer toolbarContainer;
	View emptyView;
	private View rootLayout;


	private RelativeLayout midLayout;
	
	CollectionAdapter adapter;
	
	private ImageView backButton;
	


	
	/**
	 * True while list clicks open items; false in edit mode, where clicks toggle selection
	 * instead.
	 */
	private boolean browsing;
	
	/**
	 * Both observers are registered with the shared data manager under string keys and are
	 * unregistered in finish and onDestroy.
	 */
	private Observer firstLoadObserver = new NetworkChangeObserver(this);

	private Observer deleteObserver = new DeleteFlowObserver(this);

	private String title;
	private RelativeLayout.LayoutParams selectAllLayoutParams;
	private RelativeLayout.LayoutParams titleLayoutParams;
	private int pageType;
	/**
	 * Time of the last item opened; onItemClick ignores clicks within 1000 ms of it.
	 */
	long lastClickTime;
	/**
	 * Set by onItemLongClick so that the click delivered by the same touch is ignored; onItemClick
	 * clears it.
	 */
	boolean clickLocked;
	/**
	 * True from the start of a load until LoadCallback reports failure or completion; loadData
	 * returns early while it is set.
	 */
	boolean loading;
	int itemCount;
	/**
	 * LoadCallback clears this when a page has fewer than 10 entries; onScroll only loads more
	 * while it is true.
	 */
	boolean hasMore = true;

	boolean selectionActive;
	boolean editMode;
	/**
	 * Tracks footer visibility so that showFooter and hideFooter act only on a real change.
	 */
	private boolean footerShown;
	/**
	 * Guards the first-load observer unregistration in finish and onDestroy.
	 */
	private boolean checkPassed;
	private boolean showLoading;
	/**
	 * exitEditMode sets this so that the next onScroll call returns without checking for more
	 * pages.
	 */
	private boolean skipNextScroll;
	CollectionManager manager;
	
	/**
	 * Always sets page type 0 and returns true, so onCreate always goes on to initLayout.
	 */
	private boolean initPageState() {
		pageType = 0;

		checkPassed = true;

		return checkPassed;
	}

	/**
	 * The manager is paused and the selection cleared before the adapter is redrawn in editable
	 * form. The title area then becomes the select-all button with its left-aligned layout, and
	 * the delete toolbar appears. The argument is not used.
	 */
	void enterEditMode(int ignored) {
		editMode = true;
		manager.setPaused(true);

		backButton.setVisibility(View.VISIBLE);
		backButton.setImageResource(R.drawable.comment_cancel_edit);

		browsing = false;
		adapter.setEditable(true);
		manager.clearSelection();
		adapter.notifyDataSetChanged();

		backButton.setVisibility(View.GONE);
		selectAllButton.setText(getResources().getString(
				R.string.collection_select_all));
		selectAllButton.setLayoutParams(selectAllLayoutParams);
		editButton.setText(getResources().getString(R.string.cancel));
		toolbarContainer.setVisibility(View.VISIBLE);

	}


	/**
	 * Sets a fixed background color on the root layout and the divider drawable on the list.
	 */
	private void applyTheme() {
		rootLayout.setBackgroundColor(Color.parseColor("#f7f7f7"));
		listView.setDivider(getResources().getDrawable(
				R.drawable.collection_listview_diviline_withe));

	}
	void showEmpty() {
		emptyView.setVisibility(View.VISIBLE);
	}
	void hideEmpty() {
		emptyView.setVisibility(View.GONE);
	}


	private void initHook() {
	}
	/**
	 * Offline, a request of type 1 shows the refresh hint in state 0 with a toast, and any other
	 * type puts the footer in state 6. In both cases loading stays false, so a later call can
	 * retry. Online, the footer is shown in state 2 only when items are already listed.
	 */
	final void loadData(boolean clearAdapter, final int requestType) {
		if (loading){
			return;
		}
		if(!NetWorkUtil.isNetworkAvailable(this)){
			if (requestType == 1) {
				refreshHintView.setVisibility(View.VISIBLE);
				refreshHintView.setState(0);
				ToastHelper.showToast(context,
						getString(R.string.no_network));
			}else{
				footerView.setState(6);
			}
			
		}else{
			loading = true;
			itemCount = manager.getNewsCount();
			if (itemCount == 0) {
				hideEmpty();
				deactivateSelection();
				hideFooter();
			} else {
				showFooter();
				footerView.setState(2);
			}
			
			// LoadCallback clears loading when the request ends, which allows this method to run
			// again.
			manager.loadNextPage(new LoadCallback(this,  requestType,clearAdapter),
					context);
		}
		
		
		
	}

	/**
	 * The message is the count placed between two string resources. The positive button only
	 * dismisses the dialog, while the negative button, colored with R.color.red, deletes the
	 * selection.
	 */
	final void showDeleteDialog(final int sum) {
		String str = getResources().getString(R.string.collection_del_msg) + sum
				+ getResources().getString(R.string.collection_del_msg_end);

		CustomDialog.DialogBuilder dialogBuilder = new CustomDialog.DialogBuilder(
				this);
		dialogBuilder.setMessage(str);
		dialogBuilder.setPositiveButton(R.string.version_update_cancel,
				new CancelDeleteListener(this));
		dialogBuilder.setNegativeButton(R.string.collection_del, R.color.red, new ConfirmDeleteListener(this));
		dialogBuilder.create().show();

	}





	/**
	 * Reverses enterEditMode. Any exception during the view updates is printed instead of
	 * propagating.
	 */
	final void exitEditMode() {
		try {
			editMode = false;
			this.backButton.setImageResource(R.drawable.icon_back);
			manager.setPaused(false);
			skipNextScroll = true;

			resetSelectAllText();
			adapter.setEditable(false);
			browsing = true;
			manager.clearSelection();
			adapter.notifyDataSetChanged();
			// The selection flag stays active only when items remain.
			if (manager.getNewsCount() == 0) {
				deactivateSelection();
			} else {
				activateSelection();
			}
			showFooter();

			backButton.setVisibility(View.VISIBLE);
			selectAllButton.setText(title);
			selectAllButton.setLayoutParams(titleLayoutParams);
			editButton.setText(getResources().getString(R.string.collection_edit));
			toolbarContainer.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The button's tag is true while it offers select all and false while it offers cancel;
	 * onFavoriteChanged and SelectAllClickListener read it.
	 */
	private void resetSelectAllText() {
		selectAllButton.setTag( true);
		selectAllButton.setText(R.string.collection_select_all);
	}

	private void setCancelSelectAllText() {
		selectAllButton.setText(R.string.collection_select_all_cancel);
		selectAllButton.setTag( false);
	}

	/**
	 * With 3 items selected, the label shows 3 in the first color and selectionActive is set. With
	 * none selected, it shows 0 in the second color and the flag is cleared.
	 */
	final void updateDeleteButton() {
		try {
			if (manager.getSelectedSize() > 0) {
				if (!selectionActive) {
					activateSelection();
				}
				deleteButton.setText("删除(" + manager.getSelectedSize() + ")");
				deleteButton.setTextColor(Color.parseColor("#f44336"));
			} else {
				deactivateSelection();
				deleteButton.setText("删除(" + manager.getSelectedSize() + ")");
				deleteButton.setTextColor(Color.parseColor("#aaaaaa"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing on an empty list. Otherwise it selects every item, unless all already are, in
	 * which case it clears the selection.
	 */
	final void toggleSelectAll() {
		int size = manager.getNewsCount();
		if (size <= 0) {
			return;
		}
		if (!manager.isAllSelected()) {
			manager.selectAll();
		} else {
			manager.clearSelection();
		}
		adapter.notifyDataSetChanged();
	}

	final void activateSelection() {
		selectionActive = true;
	}

	final void deactivateSelection() {
		selectionActive = false;
	}

	/**
	 * initListener must run first, because it finds the views and creates the adapter that
	 * initData uses.
	 */
	@Override
	protected void initLayout() {
		initListener();
		initView();
		initData();




	}

	/**
	 * Keeps the select-all label in step with the selection. When everything is selected it offers
	 * cancel; when not, a label still offering cancel is reset.
	 */
	@Override
	public void onFavoriteChanged(String itemId) {
		if (manager.isAllSelected()) {
			setCancelSelectAllText();
		} else {
			if (!(Boolean) selectAllButton.getTag()) {
				resetSelectAllText();
			}
		}
		updateDeleteButton();
	}

	@Override
	protected void initView() {
		manager = CollectionManager.getInstance(this);

		BasicsConfig.getInstance().getDataManager()
		.registerObserver("delete_collection_flow", deleteObserver);
	}

	@Override
    protected void initListener() {
		// Uses the context field, which onCreate sets before initLayout runs.
		store = new ToolbarIcons(context);
		title = getResources().getString(R.string.collection_title);
		selectAllButton = (TextView) findViewById(R.id.title_new);
		selectAllButton.setText(title);

		selectAllButton = (TextView) findViewById(R.id.title_new);

		selectAllButton.setOnClickListener(new SelectAllClickListener(this));

		// The tag must be a Boolean before any click or selection change, because the handlers
		// cast it without a null check.
		selectAllButton.setTag(true);

		editButton = (TextView) findViewById(R.id.edit);

		// Layout for edit mode: vertically centered, with a 16 dp left margin converted to pixels.
		selectAllLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		selectAllLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		selectAllLayoutParams.setMargins(
				DensityUtil.dip2px(this, 16.0F),
				0, 0, 0);

		// Layout for browsing: the title centered in its parent.
		titleLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		titleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleLayoutParams.setMargins(0, 0, 0, 0);

		editButton.setOnClickListener(new EditClickListener(this));

		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(new BackClickListener(this));

		midLayout = (RelativeLayout) findViewById(R.id.news_myfavorite_mid_ly);

		int footViewHeight = getResources().getDimensionPixelSize(
				R.dimen.load_more_height);
		// The footer starts hidden while footerShown is false, which matches the guard in
		// showFooter.
		footerView = new XFooterView(this, footViewHeight);
		footerView.setOnFootViewOnclickListener(new FooterClickListener(this));
		footerView.setClickable(false);
		footerView.setLongClickable(false);
		// TouchBlockListener consumes every touch on the footer, so the footer's own touch
		// handling never runs.
		footerView.setOnTouchListener(new TouchBlockListener(this));

		listView = (ListView) findViewById(R.id.news_myfavorite_ListView);
		listView.addFooterView(footerView);
		listView.setOnScrollListener(this);
		footerView.setVisibility(View.GONE);
		adapter = new CollectionAdapter(this, pageType);
		adapter.setListener(this);
		listView.setAdapter(adapter);

		rootLayout = findViewById(R.id.news_myfavorite_RelativeLayout);
		emptyView = findViewById(R.id.news_myfavorite_none_tv);
		refreshHintView = (RefreshHintView) findViewById(R.id.refreshHintView);
		refreshHintView.setOnClickRefreshListener(new RefreshClickListener(this));

		toolbarContainer = (ToolbarContainer) findViewById(R.id.news_myfavorite_delete_container);
		deleteButton = (TextView) findViewById(R.id.news_myfavorite_delete);
		toolbarContainer.setOnClickListener(new LoadMoreClickListener(this));
		// Registered here and unregistered in finish and onDestroy when checkPassed is true.
		BasicsConfig.getInstance().getDataManager()
				.registerObserver("COLLECTION_FIRST_START_LOAD_DATA", firstLoadObserver);
		applyTheme();
		initHook();
	
    }

    @Override
    protected void initData() {
		browsing = true;

		// Shows the hint in state 1; RefreshRunnable then runs 200 ms later through a Handler on
		// the main thread.
		refreshHintView.setVisibility(View.VISIBLE);
		refreshHintView.setState(1);
		new Handler().postDelayed(new RefreshRunnable(this),
				200);
		
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
    }
	/**
	 * After closing, it unregisters the first-load observer, calls syncDeleteToNet and release on
	 * the manager, and removes this activity from the application's list. The delete observer is
	 * left to onDestroy.
	 */
	@Override
	public void finish() {
		LogTools
				.showLog("collection", "              finish " );
		super.finish();
		if (checkPassed) {
			BasicsConfig.getInstance().getDataManager()
					.unregisterObserver("COLLECTION_FIRST_START_LOAD_DATA", firstLoadObserver);
		}

		manager.syncDeleteToNet(this);
		manager.release();
		
		((PiFlowApplication) getApplication()).removeActivity(this);
	}

	public void hideFooter() {
		if (footerShown && footerView != null) {
			footerShown = false;
			footerView.setVisibility(View.GONE);
		}
	}

	public void showFooter() {
		if (!footerShown && footerView != null) {
			footerShown = true;
			footerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Puts the footer in state 6 only while it is shown.
	 */
	public void setFooterFailed() {
		if (footerShown)
			footerView.setState(6);
	}
	@Override
	public void onClick(View v) {
		v.getId();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context must be set before initLayout, since initListener passes it to ToolbarIcons.
		context = this;
		setContentView(R.layout.activity_collection);
		new SwipeBackLayout(this);

		initSystemBar();

		if (initPageState()) {

			// Read from the intent extra named "isLoding", defaulting to false.
			showLoading = getIntent().getBooleanExtra("isLoding", false);

			initLayout();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	protected void onDestroy() {
		LogTools.showLog("collection", "                    release         passCheck "
				+ checkPassed );
		BasicsConfig.getInstance().getDataManager()
				.unregisterObserver("delete_collection_flow", deleteObserver);
		if (checkPassed) {
			BasicsConfig.getInstance().getDataManager()
					.unregisterObserver("COLLECTION_FIRST_START_LOAD_DATA", firstLoadObserver);
		}
		super.onDestroy();

	}

	/**
	 * Clicks within 1000 ms of the last opened item are ignored: an open at 0 ms blocks a click at
	 * 800 ms but allows one at 1200 ms. Only the opening path updates lastClickTime, and
	 * clickLocked is cleared at the end either way.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			long now = System.currentTimeMillis();
			if (now - lastClickTime > 1000 && !clickLocked) {
				if (browsing) {
					lastClickTime = now;
					FlowNewsinfo info = null;
					try {
						// A null item or an out-of-range position clears the lock and returns
						// without opening anything.
						info = manager.getNewsAt(position);
						if (null == info) {
							clickLocked = false;
							return;
						}
					} catch (ArrayIndexOutOfBoundsException e) {
						LogTools.e("CollectionActivity", e.getMessage());
						clickLocked = false;
						return;
					}
					info.getId();
					// The item is opened only when it converts to a ZZNewsinfo, but it is still
					// recorded as current and snapshotted.
					ZZNewsinfo zzNewsinfo = NewsHelper.toZZNewsinfo(info);
					if(zzNewsinfo!=null)
					new NewsHelper.NewsClickListener(this.context, zzNewsinfo,
							requestCode).openNewsItem();

					manager.setCurrentNews(info);

					manager.snapshotNews();

					itemCount = manager.getNewsCount();
				} else {
					// In edit mode the checkbox's current state decides whether the row is
					// unselected or selected. The labels and delete count are then re-synced.
					CheckBox cb = (CheckBox) view
							.findViewById(R.id.news_myfavorite_checkedbox);
					if (cb.isChecked()) {
						manager.unselectNews(position);
						cb.setChecked(false);
					} else {
						manager.selectNews(position);
						cb.setChecked(true);
					}
					onFavoriteChanged("");
				}
			}
			clickLocked = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Positions at or past the manager's item count are ignored.
		if (position < manager.getNewsCount()) {
			// Returning false lets the same touch also produce an item click, and this lock makes
			// onItemClick skip it.
			clickLocked = true;

			if (browsing) {
				enterEditMode(1);
				manager.selectNews(position);
				adapter.setEditable(true);
				adapter.notifyDataSetChanged();
				// With a single item, selecting it selects everything, so the button offers
				// cancel.
				if (manager.getNewsCount() == 1) {
					setCancelSelectAllText();
				}

				updateDeleteButton();
			}
		}

		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back leaves edit mode instead of closing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && editMode) {
			exitEditMode();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Loads the next page when the last data rows come into view. For example, with
	 * firstVisibleItem 3 and 7 visible rows, lastItemId is 10, which matches a totalItemCount of
	 * 11 (10 rows plus the footer). It also requires at least three child views, no edit mode,
	 * hasMore, and an adapter count that is a multiple of 10; a count of 0 also satisfies that
	 * last check.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (skipNextScroll) {
			skipNextScroll = false;
			return;
		}
		int lastItemId = firstVisibleItem + visibleItemCount;
		if (null != listView && listView.getChildCount() >= 3) {
			if (!editMode && hasMore && null != adapter
					&& adapter.getCount() % 10 == 0) {
				LogTools.showLog("alex.doe collection", "lastItem : "
						+ lastItemId + "totalItemCount-1 : "
						+ (totalItemCount - 1));
				if (lastItemId == totalItemCount - 1) {
					loadData(false, 2);
				}
			}

		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

}
