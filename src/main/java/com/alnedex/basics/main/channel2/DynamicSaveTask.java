/*
 * Runnable that saves a non-null DynamicModel under "re_dynamic", the key DynamicCallback deletes
 * when no model comes back.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.dynamic.model.DynamicModel;

//保存動態
final class DynamicSaveTask implements Runnable {
	
	final ChannelFragment2 feed;
	final DynamicModel dynamicModel;

	DynamicSaveTask(ChannelFragment2 feed2,
			DynamicModel model) {
		this.feed = feed2;
		dynamicModel = model;
	}

	@Override
	public void run() {
		if (dynamicModel != null) {
			try {
				feed.cache.save(this.dynamicModel, "re_dynamic");
			} catch (Exception e) {
			}
		}
	}
}
