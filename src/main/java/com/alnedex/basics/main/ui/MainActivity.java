/*
 * Main screen. After setContentView inflates activity_main, initData runs initLayout. initLayout
 * finds the slide layout, the drawer and the content view, gives the drawer its slide view, and
 * then binds the content view, which starts its channel load. The activity is then registered with
 * the application.
 */
package com.alnedex.basics.main.ui;

import android.os.Bundle;

import com.alnedex.basics.R;
import com.alnedex.basics.application.PiFlowApplication;
import com.alnedex.basics.base.BaseFragmentActivity;
import com.alnedex.basics.slideanim.SlideAnimaionView;

public class MainActivity extends BaseFragmentActivity {
    private SlideAnimaionView slideLayout;
    private DrawerMenu drawerMenu;
    private ContentView contentView;

    @Override
    protected void initLayout() {
        slideLayout = (SlideAnimaionView) findViewById(R.id.drawer_layout);
        drawerMenu = (DrawerMenu) findViewById(R.id.navigation_drawer);
        drawerMenu.setSlideAnimaionView(slideLayout);
        contentView = (ContentView) findViewById(R.id.content_layout);
        contentView.bind(getSupportFragmentManager(), slideLayout, drawerMenu);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        initLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSystemBar();
        // Must come before initData, because initLayout looks up views in this layout.
        setContentView(R.layout.activity_main);
        initData();
        PiFlowApplication.getInstance().addActivity(this);
    }

}
