/*
 * Saves a non-empty item list to ChannelFragment3's cache under "lc", first storing the current
 * time under the same key through Tools.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.se.tools.Tools;

import java.util.ArrayList;

class SaveListRunnable implements Runnable {

	final ChannelFragment3 owner;
	final ArrayList items;

	SaveListRunnable(ChannelFragment3 owner, ArrayList items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public void run() {
		// A null or empty list leaves both the stored time and the cache untouched.
		if (this.items != null && this.items.size() > 0) {
			try {
				Tools.setInformain("lc", System.currentTimeMillis(),
						this.owner.getActivity());
				this.owner.cacheManager.save(this.items, "lc");
			} catch (Exception e) {
				// failures while caching are ignored
			}
		}

	}
}
