/*
 * Volley error handler for the saveCollections request that reports the error text to the callback
 * as a failure.
 */
package com.alnedex.basics.collection.request;

import com.alnedex.se.callback.DownloadCallback;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class SaveErrorListener implements Response.ErrorListener {
    final CollectionRequest owner;
    final DownloadCallback callback;

    SaveErrorListener(CollectionRequest owner, DownloadCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null callback or null error means nothing is reported at all.
        if ((this.callback != null) && (error != null))
            this.callback.onFailure("error :" + error);
    }
}
