/*
 * Wraps Glide calls that load a URL as a bitmap into an ImageView with DiskCacheStrategy.ALL,
 * choosing the transform from a scale-type string. Both loaders return without loading when the
 * context is null, the context is a finishing Activity, or the view is null. An
 * errorImageViewResID of 0 means no placeholder.
 */
package com.alnedex.basics.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoader2 {
	
	public static void clearMemory2(Context context) {
		// Clears Glide's in-memory cache only; images cached on disk stay.
		Glide.get(context).clearMemory();
	}
    
    public static void loadImage(Context context, ImageView imageView, String url, String scaleType, int errorImageViewResID) {
    	// scaleType must be non-null, because it is only used after these checks.
    	if (context == null
    			|| (context instanceof Activity && ((Activity) context).isFinishing())
    			|| imageView == null) {// activity finishing 不加载图片
			return;
		}
    	// fitCenter 缩放大图显示全
		if (scaleType.equalsIgnoreCase("fitXY")) {
			// The resource id is passed as a placeholder shown while loading, so 0 skips it
			// because it names no resource.
			if (errorImageViewResID == 0) {
	    		Glide.with(context)
	    		.load(url).asBitmap().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL)
	    		.into(imageView);
	    	}else {
	    		Glide.with(context)
	    		.load(url).asBitmap().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL)
	    		.placeholder(errorImageViewResID)
	    		.into(imageView);
	    	}
		}else {
			// centerCrop 明显偏大图,缩放裁剪高宽
			if (errorImageViewResID == 0) {
	    		// Any scale type other than fitXY, matched case-insensitively, takes this branch.
	    		Glide.with(context)
	    		.load(url).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
	    		.into(imageView);
	    	}else {
	    		Glide.with(context)
	    		.load(url).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
	    		.placeholder(errorImageViewResID)
	    		.into(imageView);
	    	}
		}
	}

    /**
     * Uses the same guards as loadImage, but the bitmap is decoded at exactly width by height via
     * override, with no fit or crop transform.
     */
    public static void loadImageWithSize(Context context, ImageView imageView, String url, String scaleType, int errorImageViewResID,
    								int width,int height) {
    	if (context == null
    			|| (context instanceof Activity && ((Activity) context).isFinishing())
    			|| imageView == null) {// activity finishing 不加载图片
			return;
		}
		// 两种缩放类型都按指定宽高加载
		if (scaleType.equalsIgnoreCase("fitXY")) {
			if (errorImageViewResID == 0) {
				Glide.with(context)
				.load(url).asBitmap().override(width, height).diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(imageView);
			}else {
				Glide.with(context)
				.load(url).asBitmap().override(width, height).diskCacheStrategy(DiskCacheStrategy.ALL)
				.placeholder(errorImageViewResID)
				.into(imageView);
			}
		}else {
			if (errorImageViewResID == 0) {
				Glide.with(context)
				.load(url).asBitmap().override(width, height).diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(imageView);
			}else {
				Glide.with(context)
				.load(url).asBitmap().override(width, height).diskCacheStrategy(DiskCacheStrategy.ALL)
				.placeholder(errorImageViewResID)
				.into(imageView);
			}
		}
	}
}
