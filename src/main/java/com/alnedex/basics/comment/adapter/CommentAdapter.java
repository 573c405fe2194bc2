/*
 * Backs a ListView of comments with two row types, group label rows and comment rows. comments
 * holds the hot comments first and then the normal ones, and hotCount says how many leading
 * entries are hot. getCount, getItemViewType and getCommentAt all derive positions from that one
 * number, so it must match the list before the list redraws. getView inflates or reuses a holder
 * for each type and bindComment fills comment rows. The expand button is wired to
 * ExpandClickListener and the like icon to DigClickListener, whose PraiseCallback updates the row,
 * records the like and calls trackPraise.
 */
package com.alnedex.basics.comment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.comment.ui.CommentItemView;
import com.alnedex.basics.comment.ui.CommentTextView;
import com.alnedex.basics.common.BasicsConfig;
import com.alnedex.basics.detail.comment.CommentManager;
import com.alnedex.basics.detail.comment.CommentRecord;
import com.alnedex.basics.detail.model.Comment;
import com.alnedex.basics.ui.iv.PiImageView;
import com.alnedex.basics.util.ImageLoader2;
import com.alnedex.basics.util.TextSizeUtil;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.tools.DensityUtil;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.NetWorkUtil;
import com.alnedex.se.tools.StringTools;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
    /**
     * Package-visible so PraiseCallback can record likes against this article.
     */
    String articleId;
    private Context context;
    private String channelId;
    private List<Comment> comments; // 评论列表,包括热门评论和普通评论
    private int hotCount = 0; // 热门评论的数量
    private int contentTextSize; // 评论内容的字号
    private int maxContentWidth; // 评论内容的最大宽度

    public CommentAdapter(Context context, List<Comment> comments, String articleId2, String channelId2) {
        this.context = context;
        this.comments = comments;
        hotCount = 0;
        // The text size and the 270dp width limit are resolved once here and reused for every
        // CommentTextView and bindText call.
        this.contentTextSize = context.getResources().getDimensionPixelSize(
                R.dimen.comment_content_size);
        this.maxContentWidth = DensityUtil.dip2px(context, 270);
        this.articleId = articleId2;
        this.channelId = channelId2;
    }

    @Override
    public int getCount() {
        // Each non-empty group adds one label row plus its entries; the hot entries already sit
        // inside comments, so hotCount only adds its label. Example: hotCount 2 with 5 comments
        // gives 1 + 1 + 5 = 7 rows.
        int count = 0;
        // 热门评论
        if (hotCount != 0) {
            count += 1;
        }
        // 普通评论
        if (comments != null && comments.size() > 0) {
            count += 1;
            count += comments.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Label rows return null, so callers must check for null before using the item.
        return getItemViewType(position) == 1 ? getCommentAt(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both values getItemViewType returns, so the ListView only hands back a
        // recycled view whose tag holds the holder type getView casts to.
        return 2;
    }

    /**
     * 0 - 分组标签 1 - 评论条目
     */
    @Override
    public int getItemViewType(int position) {
        // With hotCount 2, position 0 is the hot label and position 3 (hotCount + 1) is the label
        // for the remaining comments; with no hot comments only position 0 is a label.
        int type = 0;
        if (hotCount == 0) {
            if (position != 0) {
                type = 1;
            }
        } else {
            if (position != 0 && position != hotCount + 1) {
                type = 1;
            }
        }
        return type;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only comment rows are clickable (they open the comment detail); label rows are not.
        return getItemViewType(position) == 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder commHolder = null;
        LabelViewHolder labelHolder = null;
        int type = getItemViewType(position);
        // A new view is inflated and its holder is stored as the tag; a recycled view already
        // carries the holder that matches its type.
        if (convertView == null) {
            if (type == 1) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.ya_comment_item_layout_for_moreactivity, null);
                commHolder = new CommentViewHolder();
                commHolder.itemView = (CommentItemView) convertView
                        .findViewById(R.id.comment_item);
                commHolder.avatarView = (PiImageView) convertView
                        .findViewById(R.id.headimg_iv);
                commHolder.nickView = (TextView) convertView.findViewById(R.id.nick_tv);
                commHolder.timeView = (TextView) convertView.findViewById(R.id.time_tv);
                commHolder.contentLayout = (FrameLayout) convertView
                        .findViewById(R.id.content_layout);
                commHolder.expandView = (TextView) convertView
                        .findViewById(R.id.collapsible_isShow);
                // The content text view is created in code rather than found in the layout;
                // bindComment attaches it to contentLayout at its measured size.
                commHolder.contentView = new CommentTextView(context,
                        contentTextSize);
                commHolder.praiseIcon = (ImageView) convertView
                        .findViewById(R.id.dig_iv);
                commHolder.praiseIcon.setVisibility(View.VISIBLE);
                commHolder.praiseCountView = (TextView) convertView
                        .findViewById(R.id.praise_tv);
                commHolder.divider = convertView.findViewById(R.id.no_use_line);
                TextSizeUtil
                        .setTextViewSizeDp(context, commHolder.nickView, 14);
                TextSizeUtil
                        .setTextViewSizeDp(context, commHolder.timeView, 11);
                TextSizeUtil
                        .setTextViewSizeDp(context, commHolder.praiseCountView,
                                11);
                convertView.setTag(commHolder);
            } else {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_comment_label, null);
                labelHolder = new LabelViewHolder();
                labelHolder.labelView = (TextView) convertView
                        .findViewById(R.id.comment_label_tv);
                // The left padding is 16dp, while the top 30 and bottom 10 are raw pixels.
                labelHolder.labelView
                        .setPadding(
                                DensityUtil.dip2px(context, 16),
                                30,
                                0,
                                10
                        );
                TextSizeUtil.setTextViewSizeDp(context, labelHolder.labelView,
                        13);
                labelHolder.labelView.setEnabled(false);
                labelHolder.labelView.setTextColor(Color.parseColor("#aaaaaa"));
                convertView.setTag(labelHolder);
            }
        } else {
            if (type == 1) {
                commHolder = (CommentViewHolder) convertView.getTag();
            } else {
                labelHolder = (LabelViewHolder) convertView.getTag();
            }
        }

        // 设置内容
        Comment comment = null;
        if (type == 0) {
            // Position 0 gets the hot label only when hot comments exist; every other label row is
            // the label for the remaining comments.
            if (position == 0 && hotCount != 0) {
                labelHolder.labelView.setText(context
                        .getString(R.string.comment_hot));
            } else {
                labelHolder.labelView.setText(context
                        .getString(R.string.comment_new));
            }
        } else {
            comment = getCommentAt(position);
            bindComment(comment, commHolder);
            // Hides the divider on the last hot comment and on the last row of the list.
            if (position == hotCount || position == getCount() - 1) {
                commHolder.divider.setVisibility(View.INVISIBLE);
            } else {
                commHolder.divider.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    private void bindComment(final Comment comment, final CommentViewHolder holder) {
        holder.itemView.setComment(comment);
        // An empty user name falls back to a placeholder string.
        if (StringTools.isEmpty(comment.getuName())) {
            holder.nickView.setText(R.string.comment_unknow_user);
        } else {
            holder.nickView.setText(comment.getuName());
        }
        // A time of -2 marks a comment built locally after posting (see PostCommentCallback), so a
        // fixed string replaces the formatted time.
        if (-2 == comment.getTm()) {
            holder.timeView.setText(R.string.comm_time);
        } else {
            holder.timeView
                    .setText(StringTools.waterwallTime(comment.getTm()));
        }

        // bindText lays out the text within maxContentWidth and returns whether it was cut short,
        // which decides whether the expand button shows.
        boolean needExpand = holder.contentView.bindText(comment.getContent(),
                maxContentWidth, comment);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                holder.contentView.getRectWidth(), holder.contentView.getRectHeight());
        // The holder reuses one content view across bindings, so it is detached before being added
        // again; adding a view that still has a parent throws IllegalStateException.
        holder.contentLayout.removeAllViews();
        holder.contentLayout.addView(holder.contentView, params);
        setVisible(needExpand, holder.expandView);
        // 展开按钮的事件
        holder.expandView.setOnClickListener(new ExpandClickListener(this, holder));

        if (comment.getLike() == 0) {
            holder.praiseCountView.setText("0");
        } else {
            holder.praiseCountView.setText(comment.getLike() + "");
        }
        // 点赞图标
        if (CommentRecord.getInstance().hasRecord(articleId, comment.getId())) {
            // A like already recorded for this article and comment shows the filled icon and a red
            // count, and a later tap then only shows a toast.
            holder.praiseIcon.setImageResource(R.drawable.comment_like);
            holder.praiseCountView.setTextColor(Color.parseColor("#f44336"));
        } else {
            holder.praiseIcon.setImageResource(R.drawable.comment_unlike);
            holder.praiseCountView
                    .setTextColor(Color.parseColor("#aaaaaa"));
        }
        // New listeners are attached on every bind because a recycled row may now show a different
        // comment.
        holder.praiseIcon.setOnClickListener(new DigClickListener(comment
                .getId(), comment));

        loadAvatar(holder, comment);
    }

    private void setVisible(boolean needExpand, TextView expandView) {
        if (needExpand) {
            expandView.setVisibility(View.VISIBLE);
        } else {
            expandView.setVisibility(View.INVISIBLE);
        }
    }

    private void loadAvatar(CommentViewHolder holder, Comment comment) {
        // Rounded corners are set before loading; the avatar URL is loaded with centerCrop scaling
        // and the default user icon drawable.
        holder.avatarView.setFourCorners(true);
        ImageLoader2.loadImage(context, holder.avatarView, comment.getuHurl(),
                "centerCrop", R.drawable.user_icon_comment_normal);
    }

    private Comment getCommentAt(int position) {
        Comment comment;
        // 有热评时有两个组标签，热评之后的位置需要-2，其余位置-1
        if (hotCount == 0) {
            comment = comments.get(position - 1);
        } else if(position < hotCount+1){
            comment = comments.get(position - 1);
        }else{
            comment = comments.get(position - 2);
        }

        return comment;
    }

    public int getHotCount() {
        return hotCount;
    }

    /**
     * Must equal the number of hot entries at the head of comments, since every position mapping
     * in this adapter depends on it.
     */
    public void setHotCount(int count) {
        this.hotCount = count;
    }

    static class LabelViewHolder {
        TextView labelView;
    }

    static class CommentViewHolder {
        CommentItemView itemView;
        PiImageView avatarView;
        ImageView praiseIcon;
        TextView nickView;
        TextView timeView;
        FrameLayout contentLayout;
        CommentTextView contentView;
        TextView expandView;
        TextView praiseCountView;
        View divider;
    }

    /**
     * Handles a tap on one row's like icon and keeps that comment, so PraiseCallback can update
     * its count.
     */
    public class DigClickListener implements View.OnClickListener {
        final CommentAdapter adapter = CommentAdapter.this;
        String commentId;
        private Comment comment;

        public DigClickListener(String id, Comment comment) {
            commentId = id;
            this.comment = comment;
        }

        @Override
        public void onClick(View v) {
            // A like already recorded for this article only shows a toast, and no request is sent.
            if (CommentRecord.getInstance().hasRecord(articleId, comment.getId())) {
                LogTools.showLogB("以被顶过");
                ToastHelper
                        .showToast(
                                context,
                                context.getApplicationContext().getString(
                                        R.string.comm_enable_parise));
            } else {
                sendPraise(v, comment, 0);
            }
        }

        private void sendPraise(final View v, final Comment comment,
                               final int tp) {
            // A network type of 0 stops here with a network error toast.
            if (NetWorkUtil.getNetWorkType(context) == 0) {
                ToastHelper.showToast(v.getContext(), R.string.dig_net_error);
            } else {
                // The icon sits three levels below the row view that carries the holder tag;
                // changing how dig_iv is nested in the item layout breaks this lookup.
                final CommentViewHolder holder = (CommentViewHolder) ((View) v
                        .getParent().getParent().getParent()).getTag();

                final CommentManager api = CommentManager.getInstance(context
                        .getApplicationContext());
                // tp is 0 from onClick; the result goes to PraiseCallback, which updates this
                // holder and the comment.
                api.updateComment(articleId, String.valueOf(channelId),
                        commentId, tp, new PraiseCallback(this, holder, comment));
            }
        }
    }

    /**
     * Reports a successful like to the data manager with the article id, the comment id and the
     * new like count.
     */
    protected void trackPraise(String commentId, final int praiseCount) {
        Bundle bundle = new Bundle();
        bundle.putString("id", articleId);
        bundle.putString("comment_id", commentId);
        bundle.putInt("like_count", praiseCount);
        BasicsConfig.getInstance().getDataManager()
                .trackEvent("parise_comment_success", bundle);
    }
}
