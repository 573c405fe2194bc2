/*
 * Binds a list of ZZNewsinfo items to six kinds of RecyclerView rows: text-only, banner image,
 * single-image and three-image news, plus small-image and banner ads. getItemViewType picks the
 * kind from each item's display string and image count, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder then hands the row to the matching bind method, which fills
 * texts, images and labels and attaches click and dislike listeners. Image sizes are worked out
 * once in the constructor from the screen's shorter side. Every row's dislike button opens one
 * shared popup, and removeItem relies on a HeaderFooterAdapter host, set with setHost, to map
 * positions and send notifications.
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
import com.alnedex.basics.main.request.OperateManager;
import com.alnedex.basics.main.ui.FirstCollectionPopupWindow;
import com.alnedex.basics.main.ui.HeaderFooterAdapter;
import com.alnedex.basics.news.NewsHelper;
import com.alnedex.basics.util.ImageLoader2;
import com.alnedex.se.model.ZZNewsinfo;
import com.alnedex.se.model.multimedia.Imgs;
import com.alnedex.se.report.ZZReportAgent;
import com.alnedex.se.tools.DensityUtil;
import com.alnedex.se.tools.DeviceConfig;
import com.alnedex.se.tools.StringTools;

import java.util.ArrayList;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the list passed to setItems itself, not a copy; positions given to the bind methods
     * index it directly.
     */
    private ArrayList<ZZNewsinfo> items;
    /**
     * Also read by the ad click listeners to build FlowAdClickHandler.
     */
    Context context;
    /**
     * One popup is shared by every row's dislike button; showDislikeMenu moves it and gives it a
     * fresh listener for the tapped row each time.
     */
    FirstCollectionPopupWindow popupMenu;

    /**
     * These pixel sizes are filled by initSizes, and the layout params below are built from them.
     * The constructor must keep that order, or the params would be built at 0 by 0.
     */
    private int bannerWidth = 0;
    private int bannerHeight = 0;
    private int imageWidth = 0;
    private int imageHeight = 0;
    /**
     * Template for banner images: centred horizontally below item_title with a 10dp top margin.
     * The banner bind methods apply copies of it, never this instance.
     */
    private RelativeLayout.LayoutParams bannerParams;
    /**
     * The same two instances are set on every three-image row. Side images get no margins; the
     * centre image gets 5dp on its left and right.
     */
    private LinearLayout.LayoutParams sideImgParams;
    private LinearLayout.LayoutParams centerImgParams;

    /**
     * Wrapping adapter that adds headers and footers. removeItem needs it for the header count and
     * for change notifications.
     */
    private HeaderFooterAdapter<RecommendAdapter> host;
    /**
     * Passed unchanged to every item-show report made by the news bind methods.
     */
    private int reportPos;

    public RecommendAdapter(Context context) {
        this.context = context;
        // Must run before the LayoutParams below are built, because they read the sizes it sets.
        initSizes(context);
        popupMenu = new FirstCollectionPopupWindow(context);
        bannerParams = new RelativeLayout.LayoutParams(bannerWidth, bannerHeight);
        bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParams.addRule(RelativeLayout.BELOW, R.id.item_title);
        bannerParams.setMargins(0, DensityUtil.dip2px(context, 10), 0, 0);
        sideImgParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        centerImgParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        centerImgParams.setMargins(DensityUtil.dip2px(context, 5), 0, DensityUtil.dip2px(context, 5), 0);
    }

    /**
     * Works from the shorter screen side so the sizes are the same in either orientation. The
     * banner is that side less 20dp, with a height of 0.56 of its width. Each small image is that
     * side less 30dp, split three ways, with a height of 0.75 of its width. Example at 1080x1920,
     * where 20dp is 60px and 30dp is 90px: the banner is 1020 by 571 (571.2 truncated) and a small
     * image is 330 by 247 (247.5 truncated).
     */
    private void initSizes(Context context) {
        int minWidth;
        if (DeviceConfig.getDeviceWidth() > DeviceConfig.getDeviceHeight()) {
            minWidth = DeviceConfig.getDeviceHeight();
        } else {
            minWidth = DeviceConfig.getDeviceWidth();
        }
        bannerWidth = minWidth - DensityUtil.dip2px(context, 20);
        bannerHeight = (int) (bannerWidth * 0.56);
        imageWidth = (minWidth - DensityUtil.dip2px(context, 30)) / 3;
        imageHeight = (int) (imageWidth * 0.75);
    }


    /**
     * Sends the dislike for one news item, keyed by its content id, through OperateManager;
     * FeedbackCallback only logs the outcome. A null item sends nothing.
     */
    void sendFeedback(ZZNewsinfo newsinfo) {
        if (newsinfo != null) {
            OperateManager.getInstance(context).requestOperate(newsinfo.getContent_id(),
                    0, 1,
                    new FeedbackCallback(this));
        }
    }

    /**
     * Returns the live list, so changes made through it alter what the adapter binds.
     */
    public ArrayList<ZZNewsinfo> getItems() {
        return this.items;
    }

    public void setReportPos(int pos) {
        this.reportPos = pos;
    }

    /**
     * Binds a single-image news row, adding the small image size to the image URL as width and
     * height query parameters. Every text, label and visibility is set on each call, because
     * RecyclerView reuses holders and would otherwise keep the previous row's values. Any
     * exception is caught and printed, which leaves the row with only the steps completed before
     * it.
     */
    public void bindImgItem(RecyclerView.ViewHolder holder, int position) {
        try {

            ZZNewsinfo item = items.get(position);
            ImgViewHolder viewHolder = (ImgViewHolder) holder;

            if (item.getImgs() != null && item.getImgs().get(0) != null && StringTools.isNotEmpty(((Imgs) item.getImgs().get(0)).getUrl())) {
                ImageLoader2.loadImage(context, viewHolder.image, ((Imgs) item.getImgs().get(0)).getUrl() + "&width=" + imageWidth + "&height=" + imageHeight, "centerCrop", R.drawable.load_day);
            }

            if (StringTools.isNotEmpty(item.getTitle())) {
                viewHolder.title.setText(item.getTitle());
                viewHolder.title.setVisibility(View.VISIBLE);
            } else {
                viewHolder.title.setVisibility(View.GONE);
            }
            if (StringTools.isNotEmpty(item.getSource())) {
                viewHolder.source.setText(item.getSource());
                viewHolder.source.setVisibility(View.VISIBLE);
            } else {
                viewHolder.source.setVisibility(View.GONE);
            }
            // Flag "2" shows the hot label and "4" the video label; any other flag, including an
            // empty or null one, hides the label.
            if (StringTools.isNotEmpty(item.getFlag())) {
                if ("2".equals(item.getFlag())) {
                    viewHolder.label.setBackgroundResource(R.drawable.label_hot);
                    viewHolder.label.setVisibility(View.VISIBLE);
                } else if ("4".equals(item.getFlag())){
                    viewHolder.label.setBackgroundResource(R.drawable.label_video);
                    viewHolder.label.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.label.setVisibility(View.GONE);
                }
            } else {
                viewHolder.label.setVisibility(View.GONE);
            }

            // A tap on the row body goes to NewsHelper's click listener; the dislike button gets
            // its own listener carrying this item and holder.
            viewHolder.itemView.setOnClickListener(new NewsHelper.NewsClickListener(context, item, 65792));
            viewHolder.dislikeButton.setOnClickListener(new ImgItemClickListener(this, item, viewHolder));

            // The show report is sent on every bind of the row, not once per item.
            ZZReportAgent.onItemShow(context, reportPos , item.getContent_id(), item.getCpack(),Long.valueOf(item.getServer_time()),null,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the shared popup at screen coordinates x, y with gravity 0, then gives it a new hate
     * click listener holding this row's position and item.
     */
    public void showDislikeMenu(View parentView, int x, int y, ZZNewsinfo news, int position) {
        popupMenu.showAtLocation(parentView, 0, x, y);
        popupMenu.setHateClickListener(new ActionClickListener(this, position, news));
    }
    /**
     * Places the menu relative to the tapped view's top-left corner on screen: 66dp to the left
     * and 9dp down. Example at 3 px per dp with the button at (900, 400): the menu is asked for at
     * (702, 427).
     */
    public void showDislikeMenuAt(View parentView, ZZNewsinfo item, int position) {
        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        showDislikeMenu(parentView, x - DensityUtil.dip2px(context, 66), y + DensityUtil.dip2px(context, 9), item, position);
    }

    /**
     * Must be called before removeItem, which reads the header count and sends notifications
     * through it.
     */
    public void setHost(HeaderFooterAdapter<RecommendAdapter> host) {
        this.host = host;
    }

    /**
     * Stores the caller's list as is and sends no notification; the caller must trigger the
     * refresh.
     */
    public void setItems(ArrayList<ZZNewsinfo> items) {
        this.items = items;
    }

    /**
     * The position is in the host's numbering, headers included. Example: with 2 headers, position
     * 5 removes items index 3, and the host is told that position 5 was removed.
     */
    public void removeItem(int position) {
        items.remove(position - host.getHeaderCount());
        host.notifyItemRemoved(position);
    }

    /**
     * Binds a large-image news row with the same text, label, listener and report steps as
     * bindImgItem, but the image uses the banner size.
     */
    public void bindBannerItem(RecyclerView.ViewHolder holder, int position) {
        try {
            ZZNewsinfo item = items.get(position);
            BannerViewHolder viewHolder = (BannerViewHolder) holder;

            // Each banner image gets its own copy of bannerParams, so a row's layout does not move
            // another row's image.
            viewHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(bannerParams));

            if (item.getImgs() != null && item.getImgs().get(0) != null && StringTools.isNotEmpty(((Imgs) item.getImgs().get(0)).getUrl())) {
                ImageLoader2.loadImage(context, viewHolder.image, ((Imgs) item.getImgs().get(0)).getUrl() + "&width=" + bannerWidth + "&height=" + bannerHeight, "centerCrop", R.drawable.load_day);
            }

            if (StringTools.isNotEmpty(item.getTitle())) {
                viewHolder.title.setText(item.getTitle());
                viewHolder.title.setVisibility(View.VISIBLE);
            } else {
                viewHolder.title.setVisibility(View.GONE);
            }
            if (StringTools.isNotEmpty(item.getSource())) {
                viewHolder.source.setText(item.getSource());
                viewHolder.source.setVisibility(View.VISIBLE);
            } else {
                viewHolder.source.setVisibility(View.GONE);
            }
            if (StringTools.isNotEmpty(item.getFlag())) {
                if ("2".equals(item.getFlag())) {
                    viewHolder.label.setBackgroundResource(R.drawable.label_hot);
                    viewHolder.label.setVisibility(View.VISIBLE);
                } else if ("4".equals(item.getFlag())){
                    viewHolder.label.setBackgroundResource(R.drawable.label_video);
                    viewHolder.label.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.label.setVisibility(View.GONE);
                }
            } else {
                viewHolder.label.setVisibility(View.GONE);
            }

            viewHolder.itemView.setOnClickListener(new NewsHelper.NewsClickListener(context, item, 65792));
            viewHolder.dislikeButton.setOnClickListener(new BannerItemClickListener(this, item, viewHolder));

            ZZReportAgent.onItemShow(context, reportPos , item.getContent_id(), item.getCpack(),Long.valueOf(item.getServer_time()),null,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds a three-image row from the first three images, each requested at the small image size.
     * onBindViewHolder sends only items with at least three images here, so indexes 0 to 2 exist.
     */
    public void bindImgsItem(RecyclerView.ViewHolder holder, int position) {
        try {
            ZZNewsinfo item = items.get(position);
            ImgsViewHolder viewHolder = (ImgsViewHolder) holder;

            // Sizes are reapplied on every bind because a reused holder could come from any
            // earlier row.
            viewHolder.image.setLayoutParams(sideImgParams);
            viewHolder.image1.setLayoutParams(centerImgParams);
            viewHolder.image2.setLayoutParams(sideImgParams);

            if (item.getImgs() != null && item.getImgs().get(0) != null && StringTools.isNotEmpty(((Imgs) item.getImgs().get(0)).getUrl())) {
                ImageLoader2.loadImage(context, viewHolder.image, ((Imgs) item.getImgs().get(0)).getUrl() + "&width=" + imageWidth + "&height=" + imageHeight, "centerCrop", R.drawable.load_day);
            }
            if (item.getImgs() != null && item.getImgs().get(1) != null && StringTools.isNotEmpty(((Imgs) item.getImgs().get(1)).getUrl())) {
                ImageLoader2.loadImage(context, viewHolder.image1, ((Imgs) item.getImgs().get(1)).getUrl() + "&width=" + imageWidth + "&height=" + imageHeight, "centerCrop", R.drawable.load_day);
            }
            if (item.getImgs() != null && item.getImgs().get(2) != null && StringTools.isNotEmpty(((Imgs) item.getImgs().get(2)).getUrl())) {
                ImageLoader2.loadImage(context, viewHolder.image2, ((Imgs) item.getImgs().get(2)).getUrl() + "&width=" + imageWidth + "&height=" + imageHeight, "centerCrop", R.drawable.load_day);
            }

            if (StringTools.isNotEmpty(item.getTitle())) {
                viewHolder.title.setText(item.getTitle());
                viewHolder.title.setVisibility(View.VISIBLE);
            } else {
                viewHolder.title.setVisibility(View.GONE);
            }
            if (StringTools.isNotEmpty(item.getSource())) {
                viewHolder.source.setText(item.getSource());
                viewHolder.source.setVisibility(View.VISIBLE);
            } else {
                viewHolder.source.setVisibility(View.GONE);
            }
            if (StringTools.isNotEmpty(item.getFlag())) {
                if ("2".equals(item.getFlag())) {
                    viewHolder.label.setBackgroundResource(R.drawable.label_hot);
                    viewHolder.label.setVisibility(View.VISIBLE);
                } else if ("4".equals(item.getFlag())){
                    viewHolder.label.setBackgroundResource(R.drawable.label_video);
                    viewHolder.label.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.label.setVisibility(View.GONE);
                }
            } else {
                viewHolder.label.setVisibility(View.GONE);
            }

            viewHolder.itemView.setOnClickListener(new NewsHelper.NewsClickListener(context, item, 65792));
            viewHolder.dislikeButton.setOnClickListener(new ImgsItemClickListener(this, item, viewHolder));

            ZZReportAgent.onItemShow(context, reportPos , item.getContent_id(), item.getCpack(),Long.valueOf(item.getServer_time()),null,null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Text-only row: no image work, otherwise the same steps as the image rows.
     */
    public void bindNormalItem(RecyclerView.ViewHolder holder, int position) {
        try {
            ZZNewsinfo item = items.get(position);
            NormalViewHolder viewHolder = (NormalViewHolder) holder;

            if (StringTools.isNotEmpty(item.getTitle())) {
                viewHolder.title.setText(item.getTitle());
                viewHolder.title.setVisibility(View.VISIBLE);
            } else {
                viewHolder.title.setVisibility(View.GONE);
            }
            if (StringTools.isNotEmpty(item.getSource())) {
                viewHolder.source.setText(item.getSource());
                viewHolder.source.setVisibility(View.VISIBLE);
            } else {
                viewHolder.source.setVisibility(View.GONE);
            }
            if (StringTools.isNotEmpty(item.getFlag())) {
                if ("2".equals(item.getFlag())) {
                    viewHolder.label.setBackgroundResource(R.drawable.label_hot);
                    viewHolder.label.setVisibility(View.VISIBLE);
                } else if ("4".equals(item.getFlag())){
                    viewHolder.label.setBackgroundResource(R.drawable.label_video);
                    viewHolder.label.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.label.setVisibility(View.GONE);
                }
            } else {
                viewHolder.label.setVisibility(View.GONE);
            }

            viewHolder.itemView.setOnClickListener(new NewsHelper.NewsClickListener(context, item, 65792));
            viewHolder.dislikeButton.setOnClickListener(new NormalItemClickListener(this, item, viewHolder));

            ZZReportAgent.onItemShow(context, reportPos , item.getContent_id(), item.getCpack(),Long.valueOf(item.getServer_time()),null,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds a small-image ad row from the FlowAd held on the item. The title and image URL are
     * used as given, with no size parameters, and ad rows send no item-show report. Exceptions are
     * caught with no output.
     */
    public void bindAdImgItem(RecyclerView.ViewHolder holder, int position) {
        try {
            ZZNewsinfo item = items.get(position);
            // getAdObject must hold a FlowAd; any other type throws ClassCastException, which the
            // catch below absorbs.
            FlowAd flowAd = (FlowAd) item.getAdObject();
            final AdImgViewHolder viewHolder = (AdImgViewHolder) holder;

            viewHolder.title.setText(flowAd.getTitle());
            ImageLoader2.loadImage(context, viewHolder.image, flowAd.getImg(),
                    "centerCrop", R.drawable.load_day);

            // A tap on the row goes to the ad click handler, and the dislike listener passes no
            // news item.
            viewHolder.itemView.setOnClickListener(new AdImgClickListener2(this, flowAd));
            viewHolder.dislikeButton.setOnClickListener(new AdImgDislikeListener(this, viewHolder));
        } catch (Exception e) {

        }
    }

    /**
     * Banner ad row: works like bindAdImgItem, but the image gets its own copy of the banner
     * layout params and exceptions are printed.
     */
    public void bindAdBannerItem(RecyclerView.ViewHolder holder, int position) {
        try {
            ZZNewsinfo item = items.get(position);
            FlowAd flowAd = (FlowAd) item.getAdObject();
            final AdBannerViewHolder viewHolder = (AdBannerViewHolder) holder;

            viewHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(bannerParams));

            viewHolder.title.setText(flowAd.getTitle());
            ImageLoader2.loadImage(context, viewHolder.image, flowAd.getImg(),
                    "centerCrop", R.drawable.load_day);

            viewHolder.itemView.setOnClickListener(new AdBannerClickListener2(this, flowAd));
            viewHolder.dislikeButton.setOnClickListener(new AdBannerDislikeListener(this, viewHolder));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so no rows are requested.
        return items == null ? 0 : items.size();
    }

    /**
     * Order of checks: display "0x00000008" with at least one image gives 1; display "-1" gives 4
     * and "-2" gives 5, whatever the images. Otherwise three or more images give 3, one or two
     * give 2, and none gives 0. Example: "0x00000008" with no images falls through to 0, and an
     * unknown display with four images gives 3.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        int size = 0;
        // The image count is read first so the display checks below can use it; any exception
        // leaves the count at 0.
        try {
            if (items.get(position) != null && items.get(position).getImgs() != null
                    && items.get(position).getImgs().size() > 0) {
                size = items.get(position).getImgs().size();
            } else {
                size = 0;
            }
        } catch (Exception e) {

        }
        // An exception here, such as a position past the end of the list, leaves type 0, the
        // text-only row.
        try {
            if (items.get(position) != null && StringTools.isNotEmpty(items.get(position).getDisplay()) && "0x00000008".equals(items.get(position).getDisplay()) && size > 0) {
                type = 1;//带大图文字新闻
            } else if (items.get(position) != null && StringTools.isNotEmpty(items.get(position).getDisplay()) && "-1".equals(items.get(position).getDisplay())) {
                type = 4;//带小图文字广告
            } else if (items.get(position) != null && StringTools.isNotEmpty(items.get(position).getDisplay()) && "-2".equals(items.get(position).getDisplay())) {
                type = 5;//带大图文字广告
            } else if (size >= 3) {
                type = 3;//带三图新闻
            } else if (size >= 1) {
                type = 2;//带一图新闻
            } else {
                type = 0;//纯文字新闻
            }
        } catch (Exception e) {

        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again rather than read from the holder. Positions index items
        // directly, so any header offset must be removed before this call.
        int itemType = getItemViewType(position);
        switch (itemType) {
            case 0:
                bindNormalItem(holder, position);
                break;

            case 1:
                bindBannerItem(holder, position);
                break;

            case 2:
                bindImgItem(holder, position);
                break;

            case 3:
                bindImgsItem(holder, position);
                break;

            case 4:
                bindAdImgItem(holder, position);
                break;

            case 5:
                bindAdBannerItem(holder, position);
                break;

            // getItemViewType returns only 0 to 5, so this branch binds nothing.
            default:
                break;
        }
    }

    /**
     * Inflating with the parent, not attached, keeps the root's layout_* attributes from the XML.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {

        // Each type maps to its own layout; a type outside 0 to 5 returns null.
        RecyclerView.ViewHolder holder = null;
        if (type == 2) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recommend_img_item, viewGroup, false);
            holder = new ImgViewHolder(view);
        } else if (type == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recommend_banner_item, viewGroup, false);
            holder = new BannerViewHolder(view);
        } else if (type == 3) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recommend_imgs_item, viewGroup, false);
            holder = new ImgsViewHolder(view);
        } else if (type == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recommend_normal_item, viewGroup, false);
            holder = new NormalViewHolder(view);
        } else if (type == 4) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_img_item, viewGroup, false);
            holder = new AdImgViewHolder(view);
        } else if (type == 5) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_banner_item, viewGroup, false);
            holder = new AdBannerViewHolder(view);
        }

        return holder;
    }

    /**
     * Looks up the row's views once, at creation, so binding needs no findViewById. The itemView
     * field here is the RelativeLayout with id item_view and hides the base class's itemView, so
     * row click listeners go on this inner view.
     */
    public class NormalViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemView;
        public TextView title;
        public TextView source;
        public ImageView label;
        public ImageView dislikeButton;

        public NormalViewHolder(View view) {
            super(view);
            itemView = (RelativeLayout) view.findViewById(R.id.item_view);
            title = (TextView) view.findViewById(R.id.item_title);
            label = (ImageView) view.findViewById(R.id.item_label);
            source = (TextView) view.findViewById(R.id.item_source);
            dislikeButton = (ImageView) view.findViewById(R.id.item_uninterested);
        }
    }

    /**
     * Same views as NormalViewHolder plus the item_img image.
     */
    public class ImgViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemView;
        public TextView title;
        public TextView source;
        public ImageView label;
        public ImageView image;
        public ImageView dislikeButton;

        public ImgViewHolder(View view) {
            super(view);
            itemView = (RelativeLayout) view.findViewById(R.id.item_view);
            image = (ImageView) view.findViewById(R.id.item_img);
            title = (TextView) view.findViewById(R.id.item_title);
            label = (ImageView) view.findViewById(R.id.item_label);
            source = (TextView) view.findViewById(R.id.item_source);
            dislikeButton = (ImageView) view.findViewById(R.id.item_uninterested);
        }
    }

    /**
     * Three image views: item_img and item_img2 take the side params and item_img1 takes the
     * centre params.
     */
    public class ImgsViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemView;
        public TextView title;
        public TextView source;
        public ImageView label;
        public ImageView image;
        public ImageView image1;
        public ImageView image2;
        public ImageView dislikeButton;

        public ImgsViewHolder(View view) {
            super(view);
            itemView = (RelativeLayout) view.findViewById(R.id.item_view);
            image = (ImageView) view.findViewById(R.id.item_img);
            image1 = (ImageView) view.findViewById(R.id.item_img1);
            image2 = (ImageView) view.findViewById(R.id.item_img2);
            title = (TextView) view.findViewById(R.id.item_title);
            label = (ImageView) view.findViewById(R.id.item_label);
            source = (TextView) view.findViewById(R.id.item_source);
            dislikeButton = (ImageView) view.findViewById(R.id.item_uninterested);
        }
    }

    /**
     * Same views as ImgViewHolder; bindBannerItem gives its image banner-sized params.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemView;
        public TextView title;
        public TextView source;
        public ImageView label;
        public ImageView image;
        public ImageView dislikeButton;

        public BannerViewHolder(View view) {
            super(view);
            itemView = (RelativeLayout) view.findViewById(R.id.item_view);
            image = (ImageView) view.findViewById(R.id.item_img);
            title = (TextView) view.findViewById(R.id.item_title);
            label = (ImageView) view.findViewById(R.id.item_label);
            source = (TextView) view.findViewById(R.id.item_source);
            dislikeButton = (ImageView) view.findViewById(R.id.item_uninterested);
        }
    }

    /**
     * Ad rows have no source or label view, only a title, an image and a dislike button.
     */
    public class AdImgViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemView;
        public TextView title;
        public ImageView image;
        public ImageView dislikeButton;

        public AdImgViewHolder(View view) {
            super(view);
            itemView = (RelativeLayout) view.findViewById(R.id.item_view);
            image = (ImageView) view.findViewById(R.id.item_img);
            title = (TextView) view.findViewById(R.id.item_title);
            dislikeButton = (ImageView) view.findViewById(R.id.item_uninterested);
        }
    }

    /**
     * Same views as AdImgViewHolder, taken from the ad banner layout.
     */
    public class AdBannerViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemView;
        public TextView title;
        public ImageView image;
        public ImageView dislikeButton;

        public AdBannerViewHolder(View view) {
            super(view);
            itemView = (RelativeLayout) view.findViewById(R.id.item_view);
            image = (ImageView) view.findViewById(R.id.item_img);
            title = (TextView) view.findViewById(R.id.item_title);
            dislikeButton = (ImageView) view.findViewById(R.id.item_uninterested);
        }
    }
}
