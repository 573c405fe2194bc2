/*
 * Shows a searchable, fast-scrolling list of cities. onCreate wires views and listeners and starts
 * a worker thread that fills cities and allCities; that thread sends message 101 to the handler,
 * which adds the current-location header and the first adapter on the UI thread. Each text change
 * starts a SearchTask that filters allCities in the background and then installs either a results
 * adapter or the full-list adapter. The package-private fields are shared with the listener
 * classes, which read and update them.
 */
package com.alnedex.basics.city.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.city.adapter.CityAdapter;
import com.alnedex.basics.city.model.CityItem;
import com.alnedex.basics.city.widget.ContactListViewImpl;
import com.alnedex.basics.location.LocationHelper;
import com.alnedex.basics.ui.RefreshHintView;
import com.alnedex.basics.ui.SwipeBackLayout;
import com.alnedex.se.tools.StringTools;

import java.util.ArrayList;
import java.util.List;

public class CityListActivity extends Activity implements TextWatcher {

	private LinearLayout headerLayout;
	private String searchQuery;

	List<CityItem> cities;
	List<CityItem> searchResults;

	CityItem currentCity;

	ContactListViewImpl listView;
	Context context = this;

	RefreshHintView refreshHintView;
	EditText searchInput;
	View searchLine;

	private RelativeLayout emptyView;

	/**
	 * Set only in SearchTask.onPostExecute; it is true while results for a non-empty query are
	 * shown, and the item click listener reads it to choose a list.
	 */
	boolean searchMode = false;

	/**
	 * Copy of the loaded cities taken before saved cities are appended to cities, so search never
	 * matches the saved entries.
	 */
	List<CityItem> allCities;

	private SearchTask searchTask = null;
	private Object lock = new Object();
	
	Handler handler = new CityListHandler(this);
	
	@SuppressLint("InflateParams")
	final void addLocationHeader() {
		headerLayout = new LinearLayout(this);
		headerLayout.setOrientation(LinearLayout.VERTICAL);

		if(LocationHelper.getInstance().getLocation() != null &&
				StringTools.isNotEmpty(LocationHelper.getInstance().getLocation().getCity())) {
			// 当前地址
			for (CityItem city : cities) {
				if (LocationHelper.getInstance().getLocation().getCity().contains(city.getCity_name())) {
					currentCity = city;
					break;
				}
			}

			if (currentCity != null) {
				View headerView = LayoutInflater.from(this).inflate(
						R.layout.city_head, null);
				((TextView) headerView.findViewById(R.id.cityName)).setText(
						getString(R.string.weather_current) + "（" + currentCity.getCity_name() + "）");
				headerView.setOnClickListener(new CurrentCityClickListener(this));
				headerLayout.addView(headerView);

				listView.addHeaderView(headerLayout);
			}
		}
	}

	/**
	 * Parsing the whole asset runs off the UI thread; results reach the UI only through handler
	 * message 101.
	 */
	private void loadCitiesInBackground() {
		// 在线程中加载城市
		Thread thread = new Thread(new CityLoadRunnable(this));
		thread.start();
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trimmed and upper-cased so that prefix checks against upper-cased pinyin and initials
		// ignore case.
		searchQuery = searchInput.getText().toString().trim().toUpperCase();

		// An unfinished earlier task is cancelled so that a slower, stale search cannot overwrite
		// newer results; a cancelled AsyncTask does not run onPostExecute.
		if (searchTask != null
				&& searchTask.getStatus() != AsyncTask.Status.FINISHED) {
			try {
				searchTask.cancel(true);
			} catch (Exception e) {
				Log.i("cityList activity",
						"Fail to cancel running search task");
			}

		}
		searchTask = new SearchTask();
		searchTask.execute(new String[]{searchQuery});
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_list);
		
		new SwipeBackLayout(this);

		refreshHintView = (RefreshHintView) findViewById(R.id.refreshHintView);
		refreshHintView.setState(1);
		
		searchInput = (EditText) findViewById(R.id.input_search_query);
		searchInput.addTextChangedListener(this);

		ImageView xButton = (ImageView) findViewById(R.id.weather_bar_delete_input);
		xButton.setOnClickListener(new ClearTextListener(this));

		searchLine = findViewById(R.id.input_search_line);

		searchResults = new ArrayList<CityItem>();
		allCities = new ArrayList<CityItem>();
		cities = new ArrayList<CityItem>();

		emptyView = (RelativeLayout) findViewById(R.id.city_empty_view);
		listView = (ContactListViewImpl) findViewById(R.id.listview);

		listView.setFastScrollEnabled(true); // 设置快速滚动条

		listView.setOnItemClickListener(new CityItemClickListener(this));

		// 返回按钮
		ImageView backButton = (ImageView) findViewById(R.id.weather_bar_back);
		backButton.setOnClickListener(new BackClickListener(this));

		// 搜索相关
		final EditText searchInput = (EditText) findViewById(R.id.input_search_query);
		final TextView title = (TextView) findViewById(R.id.weather_bar_title);

		final ImageView searchButton = (ImageView) findViewById(R.id.button_search);
		searchButton.setOnClickListener(new SearchButtonListener(this, searchInput, title,
				xButton, searchButton));
		
		// 在线程中加载城市
		loadCitiesInBackground();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	/**
	 * The query arrives as params[0]; found gathers matches in the background and foundMode
	 * records whether the query was non-empty, and onPostExecute publishes both on the UI thread.
	 */
	private class SearchTask extends AsyncTask {

		private final List<CityItem> found = new ArrayList<CityItem>();
		private boolean foundMode;

		@Override
		protected Object doInBackground(Object[] params) {
			return searchCities((String[])params);
		}

		@Override // 在doInBackground 执行完成后，onPostExecute 方法将被UI thread调用，后台的计算结果将通过该方法传递到UI thread.
		protected void onPostExecute(Object result) {
			searchResults = found;
			searchMode = foundMode;
			showResults((String)result);
		}

		protected String searchCities(String... query) {
			found.clear();
			String q = query[0];
			// An empty query yields no matches and foundMode false, which makes showResults
			// restore the full list.
			foundMode = q.length() > 0;

			if (foundMode) {
				for (CityItem city : allCities) {
					// A city matches if its pinyin full name or its initials start with the query,
					// or its name contains it; query "BEI" matches a full name "beijing" once
					// upper-cased.
					boolean matchFullName = city.getFullName().toUpperCase()
							.startsWith(q);
					boolean matchName = city.getCity_name().indexOf(q) > -1;
					boolean matchAlpha = city.getCity_first_name()
							.toUpperCase().startsWith(q);

					if (matchFullName || matchName || matchAlpha) {
						found.add(city);
					}
				}
			}

			return null;
		}

		protected void showResults(String query) {
			// A new adapter is built on every call; an empty result set makes emptyView the list's
			// empty view and shows it.
			synchronized (lock) {
				emptyView.setVisibility(View.GONE);
				if (searchMode) {
					CityAdapter searchAdapter = new CityAdapter(context, R.layout.city_item, searchResults);
					searchAdapter.setInSearchMode(true);
					listView.setInSearchMode(true);

					if (searchAdapter != null) {
						listView.setAdapter(searchAdapter);
					}

					if (searchResults.size() <= 0) {
						listView.setEmptyView(emptyView);
						emptyView.setVisibility(View.VISIBLE);
					}
				} else {
					CityAdapter cityAdapter = new CityAdapter(context, R.layout.city_item, cities);
					cityAdapter.setInSearchMode(false);
					listView.setInSearchMode(false);

					if (cityAdapter != null) {
						listView.setAdapter(cityAdapter);
					}
				}
			}			
		}			
	};
}
