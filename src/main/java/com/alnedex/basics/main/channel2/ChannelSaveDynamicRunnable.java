/*
 * Saves a channel's dynamic model to the fragment's cache under the channel id plus "dynamic".
 * ChannelDynamicCallback deletes that same key when no model comes back. Null models are skipped
 * and save errors are swallowed.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.dynamic.model.DynamicModel;

class ChannelSaveDynamicRunnable implements Runnable {

    final ChannelFragment fragment;

    final DynamicModel dynamicModel;

    ChannelSaveDynamicRunnable(ChannelFragment fragment, DynamicModel dynamicModel) {
        this.fragment = fragment;
        this.dynamicModel = dynamicModel;
    }

    @Override
    public void run() {
        if (dynamicModel != null)
            try {
                fragment.cacheManager.save(dynamicModel, fragment.channel.getId() + "dynamic");
            } catch (Exception e) {
            }
    }
}
