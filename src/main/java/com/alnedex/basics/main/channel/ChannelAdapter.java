/*
 * Binds a list of ZZNewsinfo items to a RecyclerView through six row layouts: text-only news, a
 * large banner image, one grid image, three grid images, and two ad styles. getItemViewType picks
 * a type from each item's display value and image count, onCreateViewHolder inflates the matching
 * layout and holder for that type, and onBindViewHolder dispatches on the same type to one bind
 * method. Image sizes are computed once from the screen's shorter side and shared by every bind
 * through fields and prebuilt layout params. News rows attach a NewsClickListener and report an
 * impression; ad rows attach a FlowAd click listener instead.
 */
package com.alnedex.basics.main.channel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.basics.news.NewsHelper.NewsClickListener;
import com.alnedex.basics.util.ImageLoader2;
import com.alnedex.basics.util.TimeUtils;
import com.alnedex.se.model.ZZNewsinfo;
import com.alnedex.se.model.multimedia.Imgs;
import com.alnedex.se.report.ZZReportAgent;
import com.alnedex.se.tools.DensityUtil;
import com.alnedex.se.tools.DeviceConfig;
import com.alnedex.se.tools.StringTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	/**
	 * Package-private so the ad click listeners can read it as adapter.context; it is also used
	 * for image loading, news clicks and impression reports.
	 */
	Context context;
	/**
	 * The adapter's only data source, held by reference; it may be null until setNewsList, which
	 * getItemCount treats as zero rows. Ad rows carry their FlowAd inside the item's ad object.
	 */
	private ArrayList<ZZNewsinfo> newsList;
	/**
	 * Passed to every NewsClickListener and impression report; it stays 0 until setChannelId is
	 * called.
	 */
	private int channelId;
	/**
	 * Pixel sizes written by calculateSizes; besides sizing views they are appended to image URLs
	 * so the requested bitmap matches the view.
	 */
	private int bannerWidth = 0;
	private int bannerHeight = 0;
	private int gridWidth = 0;
	private int gridHeight = 0;
	
	/**
	 * These are built once in the constructor; the grid params are shared by every bound image
	 * view, so changing one instance resizes every row that uses it. Banner rows get a copy.
	 */
	private RelativeLayout.LayoutParams bannerLayoutParams;
	private LinearLayout.LayoutParams imageLayoutParams;
	private LinearLayout.LayoutParams marginLayoutParams;
	
	/**
	 * When false, every news row hides its label whatever the flag is; the constructor starts it
	 * as true.
	 */
	private boolean showLabels;
	
	public ChannelAdapter(Context context) {
		this.context = context;
		
		// Must run before the params below are built, because they read the sizes it writes;
		// otherwise every param would be 0 by 0.
		calculateSizes(context);
        
        bannerLayoutParams = new RelativeLayout.LayoutParams(bannerWidth, bannerHeight);
        // Centers the banner image under the sibling with id item_title and leaves 10 dp above it.
        bannerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerLayoutParams.addRule(RelativeLayout.BELOW, R.id.item_title);
        bannerLayoutParams.setMargins(0, DensityUtil.dip2px(context, 10), 0, 0);
        imageLayoutParams = new LinearLayout.LayoutParams(gridWidth, gridHeight);
        // Used only for the middle of the three grid images: same size as the others plus 5 dp on
        // its left and right, which spaces the row.
        marginLayoutParams = new LinearLayout.LayoutParams(gridWidth, gridHeight);
        marginLayoutParams.setMargins(DensityUtil.dip2px(context, 5), 0, DensityUtil.dip2px(context, 5), 0);
        
        showLabels = true;
	}
	
	/**
	 * Converts the shorter screen side into banner and grid sizes; the results only change if this
	 * is called again.
	 */
	private void calculateSizes(Context context) {
		int screenWidth = 0;
		// Taking the smaller of width and height gives the same sizes in portrait and landscape.
		if (DeviceConfig.getDeviceWidth() > DeviceConfig.getDeviceHeight()) {
			screenWidth = DeviceConfig.getDeviceHeight();
		} else {
			screenWidth = DeviceConfig.getDeviceWidth();
		}

		this.bannerWidth = screenWidth - DensityUtil.dip2px(context, 20);
		// Example: a 1080 px short side with 20 dp converting to 60 px gives bannerWidth 1020 and
		// bannerHeight (int)(1020 * 0.56) = 571.
		this.bannerHeight = (int) (this.bannerWidth * 0.56);

		// 有5dp的margin
		this.gridWidth = (screenWidth - DensityUtil.dip2px(context, 30)) / 3;
		// Example: with 30 dp converting to 90 px, (1080 - 90) / 3 = 330 wide and (int)(330 *
		// 0.75) = 247 high; integer division drops any remainder.
		this.gridHeight = (int) (this.gridWidth * 0.75);
	}
	
	public ArrayList<ZZNewsinfo> getNewsList() {
		return newsList;
	}

	public void setNewsList(ArrayList<ZZNewsinfo> newsList) {
		// Only stores the reference; no notify call is made here, so the caller has to refresh the
		// view.
		this.newsList = newsList;
	}
	
	public void setShowLabels(boolean showLabels) {
		this.showLabels = showLabels;
	}
	
	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}
	
	/**
	 * Holder for type 0 rows: text fields and a label, no image.
	 */
	public class NormalHolder extends RecyclerView.ViewHolder {
		public RelativeLayout container;
		public TextView title;
		public ImageView label;
		public TextView source;
		public TextView time;
		
		public NormalHolder(View v) {
			super(v);
			container = (RelativeLayout) v.findViewById(R.id.item_view);
			title = (TextView) v.findViewById(R.id.item_title);
			label = (ImageView) v.findViewById(R.id.item_label);
			source = (TextView) v.findViewById(R.id.item_source);
			time = (TextView) v.findViewById(R.id.item_time);
		}
	}
	
	public class BannerHolder extends RecyclerView.ViewHolder {
		public RelativeLayout container;
		public ImageView image;
		public TextView title;
		public ImageView label;
		public TextView source;
		public TextView time;
		
		public BannerHolder(View v) {
			super(v);
			container = (RelativeLayout) v.findViewById(R.id.item_view);
			image = (ImageView) v.findViewById(R.id.item_img);
			title = (TextView) v.findViewById(R.id.item_title);
			label = (ImageView) v.findViewById(R.id.item_label);
			source = (TextView) v.findViewById(R.id.item_source);
			time = (TextView) v.findViewById(R.id.item_time);
		}
	}
	
	public class ImgHolder extends RecyclerView.ViewHolder {
		public RelativeLayout container;
		public ImageView image;
		public TextView title;
		public ImageView label;
		public TextView source;
		public TextView time;
		
		public ImgHolder(View v) {
			super(v);
			container = (RelativeLayout) v.findViewById(R.id.item_view);
			image = (ImageView) v.findViewById(R.id.item_img);
			title = (TextView) v.findViewById(R.id.item_title);
			label = (ImageView) v.findViewById(R.id.item_label);
			source = (TextView) v.findViewById(R.id.item_source);
			time = (TextView) v.findViewById(R.id.item_time);
		}
	}
	
	/**
	 * Holder for type 3 rows; image, image1 and image2 show the first three entries of the item's
	 * image list.
	 */
	public class ImgsHolder extends RecyclerView.ViewHolder {
		public RelativeLayout container;
		public ImageView image;
		public ImageView image1;
		public ImageView image2;
		public TextView title;
		public ImageView label;
		public TextView source;
		public TextView time;
		
		public ImgsHolder(View v) {
			super(v);
			container = (RelativeLayout) v.findViewById(R.id.item_view);
			image = (ImageView) v.findViewById(R.id.item_img);
			image1 = (ImageView) v.findViewById(R.id.item_img1);
			image2 = (ImageView) v.findViewById(R.id.item_img2);
			title = (TextView) v.findViewById(R.id.item_title);
			label = (ImageView) v.findViewById(R.id.item_label);
			source = (TextView) v.findViewById(R.id.item_source);
			time = (TextView) v.findViewById(R.id.item_time);
		}
	}
	
	/**
	 * Holder for type 4 ad rows; ad layouts have no source or time, and dismissButton is always
	 * hidden when bound.
	 */
	public class AdImgHolder extends RecyclerView.ViewHolder {
		public RelativeLayout container;
		public ImageView image;
		public TextView title;
		public ImageView dismissButton;
		
		public AdImgHolder(View v) {
			super(v);
			container = (RelativeLayout) v.findViewById(R.id.item_view);
			image = (ImageView) v.findViewById(R.id.item_img);
			title = (TextView) v.findViewById(R.id.item_title);
			dismissButton = (ImageView) v.findViewById(R.id.item_uninterested);
		}
	}
	
	public class AdBannerHolder extends RecyclerView.ViewHolder {
		public RelativeLayout container;
		public ImageView image;
		public TextView title;
		public ImageView dismissButton;
		
		public AdBannerHolder(View v) {
			super(v);
			container = (RelativeLayout) v.findViewById(R.id.item_view);
			image = (ImageView) v.findViewById(R.id.item_img);
			title = (TextView) v.findViewById(R.id.item_title);
			dismissButton = (ImageView) v.findViewById(R.id.item_uninterested);
		}
	}
	
	/**
	 * 图片流
	 */
	public void bindImgItem(RecyclerView.ViewHolder holder, int position) {
		// Used for view type 2, which guarantees at least one image, so index 0 exists. Any
		// exception in the body, such as a wrong holder cast or an unparsable server time, is
		// printed and the remaining steps are skipped.
		try {
			ZZNewsinfo item = newsList.get(position);
			ImgHolder imgHolder = (ImgHolder) holder;

			// No load is started when the first entry is null or its URL is empty.
			if (item.getImgs() != null && item.getImgs().get(0) != null
					&& StringTools.isNotEmpty(((Imgs) item.getImgs().get(0)).getUrl())) {
				// The grid size is appended as query parameters, for example
				// "&width=330&height=247" with the sizes traced in calculateSizes.
				ImageLoader2.loadImage(context, imgHolder.image, ((Imgs) item.getImgs().get(0)).getUrl() + "&width=" + gridWidth
						+ "&height=" + gridHeight, "centerCrop", R.drawable.load_day);
			}
			
			if (StringTools.isNotEmpty(item.getTitle())) {
				imgHolder.title.setText(item.getTitle());
				imgHolder.title.setVisibility(View.VISIBLE);
			} else {
				imgHolder.title.setVisibility(View.GONE);
			}
			
			if (StringTools.isNotEmpty(item.getSource())) {
				imgHolder.source.setText(item.getSource());
				imgHolder.source.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE keeps the source's space in this layout, whereas the other news rows
				// use GONE and collapse it.
				imgHolder.source.setVisibility(View.INVISIBLE);
			}
			
			// Flag "2" shows the hot label and "4" the video label; any other flag, an empty flag,
			// or showLabels set to false hides it.
			if (StringTools.isNotEmpty(item.getFlag()) && showLabels) {
				if ("2".equals(item.getFlag())) {
					imgHolder.label.setBackgroundResource(R.drawable.label_hot);
					imgHolder.label.setVisibility(View.VISIBLE);
				} else if ("4".equals(item.getFlag())) {
					imgHolder.label.setBackgroundResource(R.drawable.label_video);
					imgHolder.label.setVisibility(View.VISIBLE);
				} else {
					imgHolder.label.setVisibility(View.GONE);
				}
			} else {
				imgHolder.label.setVisibility(View.GONE);
			}
			
			// waterwallTime is computed twice, once for the check and once for the text. When it
			// is empty, the fallback treats publish_time as seconds, multiplies by 1000 for
			// milliseconds, and formats as "MM-dd HH:mm" in the device's default locale and time
			// zone.
			if (StringTools.isNotEmpty(StringTools.waterwallTime(TimeUtils.parseLong(item.getPublish_time())))) {
				imgHolder.time.setText(StringTools.waterwallTime(TimeUtils.parseLong(item.getPublish_time())));
			} else {
				SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
				imgHolder.time.setText(sdf.format(new Date(TimeUtils.parseLong(item.getPublish_time()) * 1000L)));
			}
			
			// A new listener is made on every bind, so a recycled holder always opens the item it
			// now shows.
			imgHolder.container.setOnClickListener(new NewsClickListener(context, item, channelId));
			// Runs on every bind, so a row that scrolls away and back is reported again.
			// Long.valueOf throws on a non-numeric server time; because this is the last step,
			// only the report is lost.
			ZZReportAgent.onItemShow(context, channelId, item.getContent_id(), item.getCpack(), Long.valueOf(item.getServer_time()),
					null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 大图加标题
	 */
	public void bindBannerItem(RecyclerView.ViewHolder holder, int position) {
		// Used for view type 1, where display is "0x00000008" and the item has at least one image,
		// so index 0 exists.
		try {
			ZZNewsinfo item = newsList.get(position);
			BannerHolder bannerHolder = (BannerHolder) holder;

			bannerHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(bannerLayoutParams));

			if (item.getImgs() != null && item.getImgs().get(0) != null
					&& StringTools.isNotEmpty(((Imgs) item.getImgs().get(0)).getUrl())) {
				// Requested at banner size, for example 1020 by 571 with the sizes traced in
				// calculateSizes.
				ImageLoader2.loadImage(context, bannerHolder.image,
						((Imgs) item.getImgs().get(0)).getUrl() + "&width=" + bannerWidth + "&height="
								+ bannerHeight, "centerCrop", R.drawable.load_day);
			}
			
			if (StringTools.isNotEmpty(item.getTitle())) {
				bannerHolder.title.setText(item.getTitle());
				bannerHolder.title.setVisibility(View.VISIBLE);
			} else {
				bannerHolder.title.setVisibility(View.GONE);
			}
			
			if (StringTools.isNotEmpty(item.getSource())) {
				bannerHolder.source.setText(item.getSource());
				bannerHolder.source.setVisibility(View.VISIBLE);
			} else {
				// This row uses GONE, so an empty source takes no space.
				bannerHolder.source.setVisibility(View.GONE);
			}
			
			if (StringTools.isNotEmpty(item.getFlag()) && showLabels) {
				if ("2".equals(item.getFlag())) {
					bannerHolder.label.setBackgroundResource(R.drawable.label_hot);
					bannerHolder.label.setVisibility(View.VISIBLE);
				} else if ("4".equals(item.getFlag())) {
					bannerHolder.label.setBackgroundResource(R.drawable.label_video);
					bannerHolder.label.setVisibility(View.VISIBLE);
				} else {
					bannerHolder.label.setVisibility(View.GONE);
				}
			} else {
				bannerHolder.label.setVisibility(View.GONE);
			}
			
			if (StringTools.isNotEmpty(StringTools.waterwallTime(TimeUtils.parseLong(item.getPublish_time())))) {
				bannerHolder.time.setText(StringTools.waterwallTime(TimeUtils.parseLong(item.getPublish_time())));
			} else {
				SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
				bannerHolder.time.setText(sdf.format(new Date(TimeUtils.parseLong(item.getPublish_time()) * 1000L)));
			}
			
			bannerHolder.container.setOnClickListener(new NewsClickListener(context, item, channelId));
			ZZReportAgent.onItemShow(context, channelId, item.getContent_id(), item.getCpack(), Long.valueOf(item.getServer_time()),
					null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 图片集
	 */
	public void bindImgsItem(RecyclerView.ViewHolder holder, int position) {
		// Used for view type 3, which needs at least three images, so indices 0 to 2 exist.
		try {
			ZZNewsinfo item = newsList.get(position);
			ImgsHolder imgsHolder = (ImgsHolder) holder;
			
			// These are the shared instances, not copies; only the middle image gets the margin
			// params.
			imgsHolder.image.setLayoutParams(imageLayoutParams);
			imgsHolder.image1.setLayoutParams(marginLayoutParams);
			imgsHolder.image2.setLayoutParams(imageLayoutParams);

			if (item.getImgs() != null && item.getImgs().get(0) != null
					&& StringTools.isNotEmpty(((Imgs) item.getImgs().get(0)).getUrl())) {
				ImageLoader2.loadImage(context, imgsHolder.image, ((Imgs) item.getImgs().get(0)).getUrl() + "&width=" + gridWidth
						+ "&height=" + gridHeight, "centerCrop", R.drawable.load_day);
			}
			// Each of the three slots is checked on its own, so one empty URL skips only that
			// image's load.
			if (item.getImgs() != null && item.getImgs().get(1) != null
					&& StringTools.isNotEmpty(((Imgs) item.getImgs().get(1)).getUrl())) {
				ImageLoader2.loadImage(context, imgsHolder.image1, ((Imgs) item.getImgs().get(1)).getUrl() + "&width=" + gridWidth
						+ "&height=" + gridHeight, "centerCrop", R.drawable.load_day);
			}
			if (item.getImgs() != null && item.getImgs().get(2) != null
					&& StringTools.isNotEmpty(((Imgs) item.getImgs().get(2)).getUrl())) {
				ImageLoader2.loadImage(context, imgsHolder.image2, ((Imgs) item.getImgs().get(2)).getUrl() + "&width=" + gridWidth
						+ "&height=" + gridHeight, "centerCrop", R.drawable.load_day);
			}
			
			if (StringTools.isNotEmpty(item.getTitle())) {
				imgsHolder.title.setText(item.getTitle());
				imgsHolder.title.setVisibility(View.VISIBLE);
			} else {
				imgsHolder.title.setVisibility(View.GONE);
			}
			
			if (StringTools.isNotEmpty(item.getSource())) {
				imgsHolder.source.setText(item.getSource());
				imgsHolder.source.setVisibility(View.VISIBLE);
			} else {
				imgsHolder.source.setVisibility(View.GONE);
			}
			
			if (StringTools.isNotEmpty(item.getFlag()) && showLabels) {
				if ("2".equals(item.getFlag())) {
					imgsHolder.label.setBackgroundResource(R.drawable.label_hot);
					imgsHolder.label.setVisibility(View.VISIBLE);
				} else if ("4".equals(item.getFlag())) {
					imgsHolder.label.setBackgroundResource(R.drawable.label_video);
					imgsHolder.label.setVisibility(View.VISIBLE);
				} else {
					imgsHolder.label.setVisibility(View.GONE);
				}
			} else {
				imgsHolder.label.setVisibility(View.GONE);
			}
			
			if (StringTools.isNotEmpty(StringTools.waterwallTime(TimeUtils.parseLong(item.getPublish_time())))) {
				imgsHolder.time.setText(StringTools.waterwallTime(TimeUtils.parseLong(item.getPublish_time())));
			} else {
				SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
				imgsHolder.time.setText(sdf.format(new Date(TimeUtils.parseLong(item.getPublish_time()) * 1000L)));
			}
			
			imgsHolder.container.setOnClickListener(new NewsClickListener(context, item, channelId));
			ZZReportAgent.onItemShow(context, channelId, item.getContent_id(), item.getCpack(), Long.valueOf(item.getServer_time()),
					null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 只显示标题、来源、时间
	 */
	public void bindNormalItem(RecyclerView.ViewHolder holder, int position) {
		// Used for view type 0: items with no images whose display is not "-1" or "-2", and every
		// item for which getItemViewType hit an exception.
		try {
			ZZNewsinfo item = newsList.get(position);
			NormalHolder normalHolder = (NormalHolder) holder;
			
			if (StringTools.isNotEmpty(item.getTitle())) {
				normalHolder.title.setText(item.getTitle());
				normalHolder.title.setVisibility(View.VISIBLE);
			} else {
				normalHolder.title.setVisibility(View.GONE);
			}
			
			if (StringTools.isNotEmpty(item.getSource())) {
				normalHolder.source.setText(item.getSource());
				normalHolder.source.setVisibility(View.VISIBLE);
			} else {
				normalHolder.source.setVisibility(View.GONE);
			}
			
			if (StringTools.isNotEmpty(item.getFlag()) && showLabels) {
				if ("2".equals(item.getFlag())) {
					normalHolder.label.setBackgroundResource(R.drawable.label_hot);
					normalHolder.label.setVisibility(View.VISIBLE);
				} else if ("4".equals(item.getFlag())) {
					normalHolder.label.setBackgroundResource(R.drawable.label_video);
					normalHolder.label.setVisibility(View.VISIBLE);
				} else {
					normalHolder.label.setVisibility(View.GONE);
				}
			} else {
				normalHolder.label.setVisibility(View.GONE);
			}
			
			if (StringTools.isNotEmpty(StringTools.waterwallTime(TimeUtils.parseLong(item.getPublish_time())))) {
				normalHolder.time.setText(StringTools.waterwallTime(TimeUtils.parseLong(item.getPublish_time())));
			} else {
				SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
				normalHolder.time.setText(sdf.format(new Date(TimeUtils.parseLong(item.getPublish_time()) * 1000L)));
			}
			
			normalHolder.container.setOnClickListener(new NewsClickListener(context, item, channelId));
			ZZReportAgent.onItemShow(context, channelId, item.getContent_id(), item.getCpack(), Long.valueOf(item.getServer_time()),
					null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 广告
	 */
	public void bindAdImgItem(RecyclerView.ViewHolder holder, int position) {
		try {
			// Type 4 rows have display "-1" and are expected to hold a FlowAd; any other object
			// makes the cast throw, and the catch skips the rest of the bind.
			FlowAd adObject = (FlowAd)newsList.get(position).getAdObject();
			AdImgHolder adHolder = (AdImgHolder) holder;
			
			// Ad rows set no source, time or label, and send no impression report.
			adHolder.title.setText(adObject.getTitle());
			adHolder.dismissButton.setVisibility(View.GONE);
			
			// The ad's image URL is used as given, without the size parameters news images get.
			ImageLoader2.loadImage(context, adHolder.image, adObject.getImg(), "centerCrop", R.drawable.load_day);
			adHolder.container.setOnClickListener(new AdImgClickListener(this, adObject));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Used for view type 5, display "-2"; it binds like bindAdImgItem but sizes the image with a
	 * copy of the banner params.
	 */
	public void bindAdBannerItem(RecyclerView.ViewHolder holder, int position) {
		try {
			FlowAd adObject = (FlowAd)newsList.get(position).getAdObject();
			AdBannerHolder adHolder = (AdBannerHolder) holder;
			
			adHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(bannerLayoutParams));
			adHolder.title.setText(adObject.getTitle());
			adHolder.dismissButton.setVisibility(View.GONE);
			
			ImageLoader2.loadImage(context, adHolder.image, adObject.getImg(), "centerCrop", R.drawable.load_day);
			adHolder.container.setOnClickListener(new AdBannerClickListener(this, adObject));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the view shows no rows.
		return newsList == null ? 0 : newsList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Returns 0 normal, 1 banner, 2 one image, 3 three images, 4 image ad or 5 banner ad;
		// onCreateViewHolder and onBindViewHolder rely on this same numbering.
		int ret = 0;
		int imgCount = 0;
		try {
			// Any exception while counting images, such as a null list, leaves the count at 0.
			if (newsList.get(position) != null && newsList.get(position).getImgs() != null
					&& newsList.get(position).getImgs().size() > 0) {
				imgCount = newsList.get(position).getImgs().size();
			}
		} catch (Exception e) {
			imgCount = 0;
		}
		try {
			// Display values are checked before image count: display "-1" with 3 images gives 4,
			// not 3, while "0x00000008" with no images falls through to the count checks and gives
			// 0.
			if (newsList.get(position) != null && StringTools.isNotEmpty(newsList.get(position).getDisplay())
					&& "0x00000008".equals(newsList.get(position).getDisplay())
					&& imgCount > 0) {
				ret = 1;// 显示图片+标题
			} else if (newsList.get(position) != null
					&& StringTools.isNotEmpty(newsList.get(position).getDisplay())
					&& "-1".equals(newsList.get(position).getDisplay())) {
				ret = 4;// 显示广告
			} else if (newsList.get(position) != null
					&& StringTools.isNotEmpty(newsList.get(position).getDisplay())
					&& "-2".equals(newsList.get(position).getDisplay())) {
				ret = 5;// 显示广告
			} else if (imgCount >= 3) {
				ret = 3;// 显示多张图片
			} else if (imgCount >= 1) {
				ret = 2;// 显示单张图片
			}
		} catch (Exception e) {
			// Any exception here also yields the normal row type 0.
			return 0;
		}
		return ret;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// The cases have to match the holders onCreateViewHolder builds for each type, because
		// every bind method casts to its own holder class.
		switch(getItemViewType(position)) {
		case 0:
			bindNormalItem(viewHolder, position);
			break;
		case 1:
			bindBannerItem(viewHolder, position);
			break;
		case 2:
			bindImgItem(viewHolder, position);
			break;
		case 3:
			bindImgsItem(viewHolder, position);
			break;
		case 4:
			bindAdImgItem(viewHolder, position);
			break;
		case 5:
			bindAdBannerItem(viewHolder, position);
			break;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		RecyclerView.ViewHolder viewHolder = null;
		// The parameter named position receives the view type from getItemViewType, not an adapter
		// position.
		if (position == 2) {
			// Inflating with the parent, not attached, keeps the root layout params from XML.
			View v = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.channel_img_item, viewGroup, false);
			viewHolder = new ImgHolder(v);
		} else if (position == 1) {
			View v = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.channel_banner_item, viewGroup, false);
			viewHolder = new BannerHolder(v);
		} else if (position == 3) {
			View v = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.channel_imgs_item, viewGroup, false);
			viewHolder = new ImgsHolder(v);
		} else if (position == 0) {
			View v = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.channel_normal_item, viewGroup, false);
			viewHolder = new NormalHolder(v);
		} else if (position == 4) {
			View v = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.ad_img_item, viewGroup, false);
			viewHolder = new AdImgHolder(v);
		} else if (position == 5) {
			View v = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.ad_banner_item, viewGroup, false);
			viewHolder = new AdBannerHolder(v);
		}
		// For a type outside 0 to 5 this stays null, although getItemViewType only returns values
		// in that range.
		return viewHolder;
	}
}
