/*
 * Applies a config-check response from the server. When code is 200 and the returned hash differs
 * from the stored one, it downloads the template archive and the config file through
 * TranscodeResourceLoader. It stores the new hash only when the needed downloads succeeded. The
 * finally block always makes the callback reparse the local config, even after a non-200 code or
 * an exception, so the previously saved files stay in use. A missing url_template or url_config
 * key makes getString throw, which lands in the catch and skips the rest.
 */
package com.alnedex.transcode.model;

import android.util.Log;

import org.json.JSONObject;

class ConfigUpdateTask implements Runnable {

    final NetworkRequestCallback callback;
    final JSONObject response;


    ConfigUpdateTask(NetworkRequestCallback callback, JSONObject response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {

        try {

            int code = response.getInt("code");

            Log.d("transcode", "------onSuccess-----code==" + code);
            if (code == 200) {

                int oldHash = callback.getTranscodeHash();
                int newHash = response.getInt("hash");

                if (oldHash != newHash) {
                    TranscodeResourceLoader dl = new TranscodeResourceLoader(callback.mContext);

                    // 模板下载成功标志
                    boolean ret = false;

                    // 模板下载处理
                    String templateURL = response.getString("url_template");
                    if (templateURL != null && !templateURL.isEmpty()) {

                        ret = dl.downloadTemplate(callback.mContext.getApplicationContext(), templateURL);
                    }

                    // 配置文件下载处理
                    String confURL = response.getString("url_config");
                    if (confURL != null && !confURL.isEmpty()) {

                        boolean status = dl.downloadConfig(callback.mContext.getApplicationContext(), confURL);
                        // The hash is saved when the config downloaded and the template either
                        // succeeded or was not requested. For example, a failed template with a
                        // good config keeps the old hash, so a later check retries both downloads.
                        if (status && (ret || templateURL == null || templateURL.isEmpty())) {
                            callback.saveTranscodeHash(newHash);
                        }
                    } else {

                        if (ret) {
                            callback.saveTranscodeHash(newHash);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            callback.parserLocalConfigFile();
        }




    }

}
