/*
 * Feeds an AdapterView with search results of one of two kinds, chosen by the type passed to
 * setData: type 3 binds news rows, type 4 binds RSS source rows, and any other type gives a count
 * of zero. For both types position 0 is a header row, so getCount adds one and getView passes
 * position minus one to the binders, which fetch their item through getItem by list index. A
 * recycled row is reused only when it holds a marker view of the needed layout; otherwise a new
 * row is inflated. Each RSS row's subscribe button gets a SubscribeClickListener that toggles the
 * item and reports through subscribeListener.
 */
package com.alnedex.basics.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.application.PiFlowApplication;
import com.alnedex.basics.rss.model.RssInfo;
import com.alnedex.basics.search.callback.RssSubscribeListener;
import com.alnedex.basics.ui.iv.PiImageView;
import com.alnedex.basics.util.CommonUtils;
import com.alnedex.basics.util.ImageLoader2;
import com.alnedex.se.model.FlowNewsinfo;
import com.alnedex.se.report.ZZReportAgent;
import com.alnedex.se.tools.DensityUtil;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {
	long lastClickTime;
	private Context context;
	private ArrayList<FlowNewsinfo> newsList;
	private ArrayList<RssInfo> rssList;
	/**
	 * When true the news header uses the second label and news titles get the keyword coloured;
	 * when false titles are shown plain.
	 */
	private boolean highlightEnabled;
	private String keyword = "";
	/**
	 * Selects the list being shown, 3 for news and 4 for RSS; it stays zero until setData is
	 * called, so getCount returns 0 before then.
	 */
	private int resultType;
	
	/**
	 * Clears the image loader's memory cache for this adapter's context; it changes no adapter
	 * state.
	 */
	public void cancelImages() {
		ImageLoader2.clearMemory2(context);
	}
	
	public SearchResultAdapter(Context context) {
		this.context = context;
		newsList = new ArrayList<FlowNewsinfo>();
		rssList = new ArrayList<RssInfo>();
	}
	
	public void setHighlightEnabled(boolean highlightEnabled) {
		this.highlightEnabled = highlightEnabled;
	}

	/**
	 * 
	 * @param type current result type: 3:news, 4:rss
	 */
	public void setData(int type, String keyword, List resultlist) {
		// Only the list for the given type is replaced, and the other list keeps what it held. The
		// list must be an ArrayList or the cast fails; element types are not checked here, so a
		// wrong element type fails later when a row casts its item.
		this.resultType = type;
		this.keyword = keyword;
		switch (resultType) {
		case 3:
			newsList = (ArrayList<FlowNewsinfo>)resultlist;
			break;
		case 4:
			rssList = (ArrayList<RssInfo>)resultlist;
			break;
		}
	}

	@Override
	public int getCount() {
		// One extra slot for the header at position 0; for example 5 news items give a count of 6.
		if (resultType == 3) {
			return newsList.size() + 1;
		} else if (resultType == 4) {
			return rssList.size() + 1;
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		Object item = null;
		// Indexes the list directly, so callers pass a list index, not an adapter position. An
		// out-of-range index is swallowed by the catch and yields null, as does any type other
		// than 3 or 4; with 5 items, getItem(5) returns null.
		try {
			if (resultType == 3) {
				item = newsList.get(position);
			} else if (resultType == 4) {
				item = rssList.get(position);
			}
		} catch (Exception e) {
		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = null;

		// Any exception while binding is logged and an empty view is returned for the row.
		try {
			// Rows from position 1 map to list index position - 1, so position 1 binds item 0;
			// position 0 inflates a new header and ignores convertView.
			if (resultType == 3) {
				if(position>0){
					result = bindNewsView(position - 1, convertView);
				}else{
					result = LayoutInflater.from(context).inflate(R.layout.ya_seacher_result_list_head_item, null);
					TextView headTv = (TextView) result.findViewById(R.id.head_tv);
					// The header label switches between two fixed texts depending on
					// highlightEnabled.
					if(!highlightEnabled){
						headTv.setText("推荐文章");
					}else{
						headTv.setText("相关文章");
					}
				}
			} else if (resultType == 4) {
				if(position>0){
					result = bindRssView(position - 1, convertView);
				}else{
					result = LayoutInflater.from(context).inflate(R.layout.ya_seacher_result_list_head_item, null);
					TextView headTv = (TextView) result.findViewById(R.id.head_tv);
					headTv.setText("相关媒体");
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			LogTools.showLog("search.debug", e.getMessage());
			result = new View(context);
		}
		
		return result;
	}
	
	/**
	 * Read by SubscribeClickListener after each toggle; a null value skips the notification.
	 */
	RssSubscribeListener subscribeListener;
	
	/**
	 * Binds one news item, given by list index, into a recycled or newly inflated row.
	 */
	private View bindNewsView(int position, View convertView) {
		
		FlowNewsinfo newsinfo = (FlowNewsinfo) getItem(position);
		
		
		//增加一个逻辑判断，当convertView复用的时候，复用错误(复用到rssView)时，需要重新创建convertView
		if (convertView == null || CommonUtils.findViewCached(convertView,R.id.news_myfavorites_hasimg_ImageView) == null) {
			// The show report fires only here, when a new row is inflated, so a recycled news row
			// that is rebound to another item does not report it.
			convertView = LayoutInflater.from(context).inflate(R.layout.ya_seacher_result_list_item, null);
			if (newsinfo!=null) {
				ZZReportAgent.onItemShow(PiFlowApplication.getInstance(), 66338,
						newsinfo.getId(), newsinfo.getCpack(), newsinfo.getTm(),null , null);
			}
		}
		
		// The check above ensures convertView holds the news layout, so these lookups find their
		// views.
		PiImageView newsImageView = (PiImageView) CommonUtils.findViewCached(convertView,R.id.news_myfavorites_hasimg_ImageView);
		TextView titleOnlyTextView = (TextView) CommonUtils.findViewCached(convertView,R.id.news_myfavorite_title_TextView);
		TextView fromTextView = (TextView) CommonUtils.findViewCached(convertView,R.id.news_myfavorite_from_TextView);
		TextView timeTextView = (TextView) CommonUtils.findViewCached(convertView,R.id.news_myfavorite_time_TextView);
		
		if (newsinfo != null) {
			newsinfo.getId();

			if (highlightEnabled) {
				// The plain title is set first, so it stays unstyled when the keyword does not
				// occur in it.
				titleOnlyTextView.setText(newsinfo.getTitle());
				// Highlighting needs a case-insensitive match, and the span goes at the first
				// case-insensitive match. For keyword "ab" in "xxAbab", start is 2 and "Ab" is
				// coloured.
				if (newsinfo.getTitle().toLowerCase().contains(keyword.toLowerCase())) {
					int start = newsinfo.getTitle().toLowerCase().indexOf(keyword.toLowerCase());
					
					if (start >= 0) {
						int end = keyword.length() + start;
						SpannableStringBuilder spannable = new SpannableStringBuilder(newsinfo.getTitle());
						
						ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.parseColor("#ff2929"));
						spannable.setSpan(highlightSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						
						titleOnlyTextView.setText(spannable);
					}
					
				}
			} else {
				titleOnlyTextView.setText(newsinfo.getTitle());
			}
			fromTextView.setText(newsinfo.getSrc());
			timeTextView.setText(newsinfo.getTime());
			if (StringTools.isNotEmpty(newsinfo.getImgurl())) {
				newsImageView.setVisibility(View.VISIBLE);
				// Clears the image's loaded flag whenever its tag differs from the URL about to be
				// loaded, that is, whenever the row now shows a different image.
				if(newsImageView.getTag() == null || !newsImageView.getTag().equals(newsinfo.getImgurl()+"&width="+DensityUtil.dip2px(context, 70)+"&height="+DensityUtil.dip2px(context, 52)))
					newsImageView.setLoadBitmapOk(false);
				// The URL carries the 70 x 52 dp thumbnail size converted to pixels.
				String imgUrl = newsinfo.getImgurl()+"&width="+DensityUtil.dip2px(context, 70)+"&height="+DensityUtil.dip2px(context, 52);
				ImageLoader2.loadImage(context, newsImageView,imgUrl, "centerCrop", R.drawable.load_day);
			} else {
				// Without an image URL the thumbnail is collapsed, so the text takes the whole
				// row.
				newsImageView.setVisibility(View.GONE);
			}
			
		} else {
			// A null item, such as one for an index past the list end, hides the row instead of
			// binding it.
			convertView.setVisibility(View.GONE);
		}
		
		return convertView;
		
	}
	
	/**
	 * Binds one RSS source, given by list index: coloured name, intro, subscribe button and
	 * rounded icon.
	 */
	private View bindRssView(int position, View convertView) {
		
		//增加一个逻辑判断，当convertView复用的时候，复用错误(复用到newsView)时，需要重新创建convertView
		if (convertView == null || CommonUtils.findViewCached(convertView,R.id.search_source_result_title) == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.yb_search_sour_result_item, null);
		}
		
		TextView name_tv = (TextView) CommonUtils.findViewCached(convertView,R.id.search_source_result_title);
		TextView itr_tv = (TextView) CommonUtils.findViewCached(convertView,R.id.search_source_result_intr);
		TextView book_tv = (TextView) CommonUtils.findViewCached(convertView,R.id.search_source_result_dig);
		PiImageView img_tv = (PiImageView) CommonUtils.findViewCached(convertView,R.id.search_source_result_img);
		
		// Not null-checked: a null item makes the next line throw, and getView then falls back to
		// an empty View.
		final RssInfo rss = (RssInfo) getItem(position);
		
		// If the keyword is not in the name, start falls back to 0, so the first keyword.length()
		// characters, at most the whole name, are coloured.
		int start = rss.getName().toLowerCase().indexOf(keyword.toLowerCase());
		
		if (start < 0) {
			start = 0;
		}
		// Clamped to the name length. For the name "Tech Daily" and keyword "daily", start is 5
		// and end is 10, so "Daily" is coloured.
		int end = Math.min(keyword.length() + start, rss.getName().length());
		SpannableStringBuilder spannable = new SpannableStringBuilder(rss.getName());
		
		ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.RED);  
		spannable.setSpan(highlightSpan, start, end, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
		
		name_tv.setText(spannable);
		itr_tv.setText(rss.getItr());
		
		// An isSubs value of 1 shows the subscribed text and colour with no background; any other
		// value shows the normal text. This matches what SubscribeClickListener sets on a toggle.
		if (rss.getIsSubs() == 1) {
			book_tv.setText(R.string.book_selector_tv);
			book_tv.setBackgroundDrawable(null);
			book_tv.setTextColor(convertView.getContext().getResources().getColor(R.color.rss_info_booked_color));
		} else {
			book_tv.setTextColor(book_tv.getContext().getResources().getColor(R.color.rss_info_book_select_line_color));
			book_tv.setText(R.string.book_normal_tv);
		}
		
		// A new listener is made on each bind, holding this row's item and button, so a recycled
		// row toggles only the item it now shows.
		book_tv.setOnClickListener(new SubscribeClickListener(this, rss, book_tv));
		
		if(img_tv.getTag() == null || !img_tv.getTag().equals(rss.getUrl()+"&width="+DensityUtil.dip2px(context, 33)+"&height="+DensityUtil.dip2px(context, 3))){
			img_tv.setLoadBitmapOk(false);
		}
		// The icon URL asks for a 33 x 33 dp size converted to pixels.
		String url = rss.getUrl()+"&width="+DensityUtil.dip2px(context, 33)+"&height="+DensityUtil.dip2px(context, 33);
        //增加图片圆角属性，开启设置图片加载时scaleType属性
        img_tv.setFourCorners(true);
        img_tv.setCornerRadius(DensityUtil.dip2px(context, 2));
        img_tv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img_tv.setPadding(0,0,0,0);
		ImageLoader2.loadImage(context, img_tv, url, "centerCrop", R.drawable.load_day);
		
		return convertView;
	}
	
}
