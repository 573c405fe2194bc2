/*
 * Shows an update prompt as its own activity. onCreate removes the title bar, inflates the dialog
 * layout and runs initLayout. initLayout finds the views and wires clicks in initListener before
 * initData reads the "content", "apkurl" and "id" extras and sets a fixed description. Either
 * button closes the screen; the update button first starts DownloadService with the URL and id.
 */
package com.alnedex.basics.setting.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.base.BaseActivity;
import com.alnedex.basics.setting.services.DownloadService;
import com.alnedex.basics.util.StatusBarHelper;

public class UpdateTipActivity extends BaseActivity implements View.OnClickListener {
    private String apkUrl, appId;
    private TextView messageText, cancelButton, updateButton;
    private String content;

    /**
     * The service receives the URL under "hardAdUrl", the app name, the id and a "download_task"
     * value of 4; missing extras are passed on as null.
     */
    private void startDownload(Context context, String appId, String mAppName, String url) {
        Intent downloadLoadingIntent = new Intent(context, DownloadService.class);
        downloadLoadingIntent.putExtra("download_task", 4);
        downloadLoadingIntent.putExtra("hardAdUrl", url);
        downloadLoadingIntent.putExtra("appName", mAppName);
        downloadLoadingIntent.putExtra("id", appId);
        context.startService(downloadLoadingIntent);
    }

    @Override
    protected void initLayout() {
        initView();
        initListener();
        initData();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        messageText = (TextView) findViewById(R.id.version_dialog_message);
        cancelButton = (TextView) findViewById(R.id.app_cancel);
        updateButton = (TextView) findViewById(R.id.app_start_update);
        cancelButton.setOnClickListener(UpdateTipActivity.this);
        updateButton.setOnClickListener(UpdateTipActivity.this);

    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        content = intent.getStringExtra("content");
        apkUrl = intent.getStringExtra("apkurl");
        appId = intent.getStringExtra("id");
        messageText.setText(getString(R.string.setting_app_update_desc));
    }

    @Override
    protected void initSystemBar() {
        // Translucent status needs API 19 or later; the tint colour is fully transparent.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }
        StatusBarHelper statusBarUtil = new StatusBarHelper(this);
        statusBarUtil.setStatusBarTintEnabled(true);
        statusBarUtil.setStatusBarTintColor(Color.parseColor("#00000000"));

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.app_start_update) {
            startDownload(this, appId,
                    getResources().getString(R.string.app_name), apkUrl);
        }
        UpdateTipActivity.this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.version_update_dialog);
        initSystemBar();
        initLayout();

    }

}
