/*
 * Writes a dynamic model into the fragment's cache under the key lc_dynamic, the same key
 * DynamicCallback2 deletes when a null model arrives; a null model or a save that throws leaves
 * the cache unchanged.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.dynamic.model.DynamicModel;

class DynamicSaveTask2 implements Runnable {
    final ChannelFragment3 fragment;
    final DynamicModel model;

    DynamicSaveTask2(ChannelFragment3 fragment, DynamicModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void run() {
        if (model != null) {
            try {
                fragment.cacheManager.save(model, "lc_dynamic");
            } catch (Exception e) {
            }
        }
    }
}
