/*
 * Shows the app's about screen. All setup happens in onCreate: the layout is inflated, swipe-back
 * and the system bar are set up, and the version line is filled. The action bar gets its title and
 * a back icon whose clicks go to a FinishClickListener. The BaseActivity init hooks are left
 * empty.
 */
package com.alnedex.basics.setting.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.base.BaseActivity;
import com.alnedex.basics.ui.SwipeBackLayout;
import com.alnedex.se.tools.AppConfig;

public class AboutUsActivity extends BaseActivity {
    @Override
    protected void initLayout() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
    private ImageView backIcon;
    private TextView titleText;

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        new SwipeBackLayout(this);
        initSystemBar();
        TextView tvInfo = (TextView) findViewById(R.id.tv_app_explain);
        // The prefix string is joined directly to "V" and the version name, so a version name of
        // 2.1 shows as the prefix followed by V2.1, with no space added here.
        tvInfo.setText(this.getResources().getString(R.string.setting_about_version) + "V" + AppConfig.VERSION_NAME);
        backIcon = (ImageView) findViewById(R.id.actionbar_material_menu_icon_iv);
        titleText = (TextView) findViewById(R.id.actionbar_material_title_tv);
        titleText.setText(R.string.setting_about_title);
        backIcon.setImageResource(R.drawable.icon_back);
        backIcon.setOnClickListener(new FinishClickListener(this));
    }
}
