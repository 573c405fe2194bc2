/*
 * Receives info and content JSON from a transcode; both are null on failure.
 */
package com.alnedex.transcode.presenter;

public interface TranscodeCallback {
    public void onResult(String info, String content);
}
