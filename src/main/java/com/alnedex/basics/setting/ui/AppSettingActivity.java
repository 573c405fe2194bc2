/*
 * Runs the settings screen, with rows for text size, push, alarm, update check, feedback and
 * about. onCreate sets the content view and calls initData, which creates the two presenters, then
 * binds views and listeners, then asks the presenters to fill the screen. The presenters answer
 * through UpdateView callbacks such as setSettings, setUpdateSize and onDownloadResult. The
 * updating flag and the shared lastClickTime debounce carry state between taps and callbacks.
 * onDestroy drops the presenters and detaches the settings badge from VersionChecker.
 */
package com.alnedex.basics.setting.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.base.BaseFragmentActivity;
import com.alnedex.basics.enums.DownloadStatus;
import com.alnedex.basics.setting.UpdateView;
import com.alnedex.basics.setting.config.SettingManager;
import com.alnedex.basics.setting.model.VersionModel;
import com.alnedex.basics.setting.model2.SettingPresenter;
import com.alnedex.basics.setting.model2.UpdatePresenter;
import com.alnedex.basics.ui.SwipeBackLayout;
import com.alnedex.basics.update.VersionChecker;
import com.alnedex.basics.util.CommonUtils;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.tools.AppConfig;
import com.alnedex.se.tools.StringTools;
import com.alnedex.se.tools.Tools;

public class AppSettingActivity extends BaseFragmentActivity implements View.OnClickListener,
        UpdateView {

    private View textSizeLayout;
    // update
    private TextView updateSizeText;
    /**
     * Set to this activity in onCreate before initData runs, because initLayout already reads it
     * for the alarm setting; it is later used for toasts and for installApk.
     */
    Context context;
    private View updateLayout;
    private ImageView backIcon;
    private TextView titleText;

    private UpdatePresenter updatePresenter;
    SettingPresenter settingPresenter;
    /**
     * Becomes true once a user-started check reports network success, and is cleared by any
     * download result or by a failed network result. While it is true, tapping the update row only
     * shows a toast.
     */
    private boolean updating;
    /**
     * One debounce timestamp shared by checkUpdate, openAbout and openFeedback: an action is
     * ignored unless more than 1000 ms have passed since the last accepted action of any kind.
     * Example: About at 0 ms opens, Feedback at 800 ms is dropped, Feedback at 1200 ms opens.
     */
    private long lastClickTime;

    private TextView textSizeText;
    private LSwitch pushSwitch;
    private LSwitch alarmSwitch;

    private View pushLayout;
    private View alarmLayout;
    private View aboutLayout;
    private View suggestionLayout;

    /**
     * Returns the "pkname" extra. On every call it also stores the "remoteversion" extra through
     * Tools.setInformain under the same key.
     */
    private String getPkName() {
        Intent intent = getIntent();
        String pkName = intent.getStringExtra("pkname");
        Tools.setInformain("remoteversion", intent.getStringExtra("remoteversion"), getBaseContext());
        return pkName;
    }

    private void checkUpdate() {
        if (System.currentTimeMillis() - lastClickTime > 1000) {
            lastClickTime = System.currentTimeMillis();
            // The presenter is null after onDestroy, so a late tap does nothing.
            if (updatePresenter != null) {
                updatePresenter.checkUpdate();
            }
        }
    }

    private ImageView updateAlarmPoint;

    private void openAbout() {
        if (System.currentTimeMillis() - lastClickTime > 1000) {
            lastClickTime = System.currentTimeMillis();
            Intent intent = new Intent(AppSettingActivity.this, AboutUsActivity.class);
            CommonUtils.startActivitySafely(intent, this);
        }
    }

    private void openFeedback() {
        if (System.currentTimeMillis() - lastClickTime > 1000) {
            lastClickTime = System.currentTimeMillis();
            Intent intent = new Intent(AppSettingActivity.this, UserFeedbackActivity.class);
            CommonUtils.startActivitySafely(intent, this);
        }
    }

    /**
     * Handed to the VersionChecker singleton in initLayout and replaced with null in onDestroy.
     * Its visibility decides whether initView runs a silent update check.
     */
    private ImageView updateRedDot;

    @Override
    protected void initLayout() {

        backIcon = (ImageView) findViewById(R.id.actionbar_material_menu_icon_iv);
        titleText = (TextView) findViewById(R.id.actionbar_material_title_tv);
        titleText.setText(R.string.drawer_setting);
        backIcon.setImageResource(R.drawable.icon_back);
        backIcon.setOnClickListener(this);
        findViewById(R.id.actionbar_material_search_icon_iv).setVisibility(View.GONE);

        updateSizeText = (TextView) findViewById(R.id.app_setting_update_size_tv);

        updateLayout = findViewById(R.id.app_setting_update_set_ly);
        updateAlarmPoint = (ImageView) findViewById(R.id.app_setting_update_alarm_point);
        textSizeLayout = findViewById(R.id.app_setting_textsize_set_ly);
        textSizeText = (TextView) findViewById(R.id.app_setting_textsize_size_tv);

        pushSwitch = (LSwitch) findViewById(R.id.app_setting_push_lswitch);
        pushSwitch.setOnCheckedChangeListener(new AppSettingSwitchListener(this));
        alarmSwitch = (LSwitch) findViewById(R.id.app_setting_alarm_lswitch);
        // The stored alarm value (key "alarmSetting", default true) is applied with
        // setCheckedBySet before the listener is attached. As a result, the initial state neither
        // animates nor reaches AppSettingToggleListener.
        alarmSwitch.setCheckedBySet(Tools.getWorldBooleanInformain(
                "alarmSetting", true, context,
                AppConfig.LOCAL_CONTEXT_PK_NAME));
        alarmSwitch.setOnCheckedChangeListener(new AppSettingToggleListener(this));

        pushLayout = findViewById(R.id.app_setting_push_set_ly);
        alarmLayout = findViewById(R.id.app_setting_alarm_set_ly_rv);
        aboutLayout = findViewById(R.id.app_setting_about_set_ly);
        suggestionLayout = findViewById(R.id.app_setting_suggestion_set_ly);


        updateRedDot = (ImageView) findViewById(R.id.app_setting_update_red_cicle);
        VersionChecker.getInstance().setSettingsBadge(updateRedDot);
        updateLayout.setOnClickListener(this);
        pushLayout.setOnClickListener(this);
        alarmLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        suggestionLayout.setOnClickListener(this);
        textSizeLayout.setOnClickListener(this);
    }

    @Override
    public void onDownloadResult(VersionModel versionModel, DownloadStatus status) {
        // Cleared first so the update row accepts new taps whatever the outcome. A null model is
        // reported as a download failure before the status is read; statuses not listed in the
        // switch do nothing.
        updating = false;
        if (versionModel == null) {
            ToastHelper.showToast(context, R.string.download_fail);
        } else {
            switch (status) {
                case FINISH_DOWNLOAD:
                    if (updatePresenter != null) {
                        updatePresenter.installApk(versionModel.getUrl(), context);
                    }
                    break;
                case FAIL_DOWNLOAD:
                    ToastHelper.showToast(context, R.string.download_fail);
                    break;
                case NOT_NEW_DOWNLOAD:
                    ToastHelper.showToast(context, R.string.no_new_version);
                    break;
                case NOT_DOWNLOADED:
                    if (updatePresenter != null) {
                        updatePresenter.startUpdateTip(versionModel, context);
                    }
                    break;
            }
        }
    }

    @Override
    public void setTextSizeText(String textSizeText) {
        this.textSizeText.setText(textSizeText);
    }

    @Override
    public void setSettings(String textSizeText, boolean pushChecked, boolean alarmChecked) {
        this.textSizeText.setText(textSizeText);
        pushSwitch.setCheckedBySet(pushChecked);
        alarmSwitch.setCheckedBySet(alarmChecked);
    }

    @Override
    public void setUpdateAlarm(boolean visibility) {
        if (visibility) {
            updateAlarmPoint.setVisibility(View.VISIBLE);
        } else {
            updateAlarmPoint.setVisibility(View.GONE);
        }

    }

    /**
     * Only errorType 1 is handled; any other type leaves updating and the screen unchanged. With
     * type 1, a false visibility shows a network error toast and clears updating.
     */
    @Override
    public void onNetworkResult(boolean visibility, int errorType) {

        // type 1: update check started by the user
        if (errorType == 1) {
            if (!visibility) {
                updating = false;
                ToastHelper.showToast(context, R.string.network_exception);
            } else {
                updating = true;
            }
        }
    }

    @Override
    protected void initView() {
        // Needs the presenters from initListener and the views from initLayout. The silent check
        // is skipped when the red-dot badge is already visible, and also when the badge view was
        // not found.
        settingPresenter.loadSettings();
        updatePresenter.showVersionName();
        if (updateRedDot != null && updateRedDot.getVisibility() != View.VISIBLE) {
            updatePresenter.checkUpdateSilently();
        }
    }

    @Override
    public void setUpdateSize(String size) {
        // An empty or missing size keeps whatever text the view already shows.
        if (StringTools.isNotEmpty(size)) {
            updateSizeText.setText(size);
        }
    }

    @Override
    protected void initListener() {
        settingPresenter = new SettingPresenter(getApplicationContext(), this);
        updatePresenter = new UpdatePresenter(getApplicationContext(), this);
    }

    @Override
    protected void initData() {
        // Order matters: presenters are created first because initView calls them, and views are
        // bound before initView because the presenter callbacks write into them.
        initListener();
        initLayout();
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.app_setting_textsize_set_ly:
                TextSizeDialogFragment textSizeSelect = new TextSizeDialogFragment();
                // The chosen size goes to settingPresenter, which is registered as the dialog's
                // listener.
                textSizeSelect.setTextSizeListener(settingPresenter);
                textSizeSelect.show(getSupportFragmentManager(), "textSizeSetFragment");
                break;
            case R.id.app_setting_push_set_ly:
                // Tapping anywhere on the row flips the switch through setChecked. This starts
                // LSwitch's slide animation and notifies the switch's change listener, just as a
                // direct toggle does.
                if (pushSwitch.isChecked()) {
                    pushSwitch.setChecked(false);
                } else {
                    pushSwitch.setChecked(true);
                }
                break;
            case R.id.app_setting_alarm_set_ly_rv:
                if (alarmSwitch.isChecked()) {
                    alarmSwitch.setChecked(false);
                } else {
                    alarmSwitch.setChecked(true);
                }
                break;
            case R.id.app_setting_update_set_ly:
                // During a running check a tap only shows a toast. Either way, the pending
                // settings badge is cleared on every tap.
                if (!updating) {
                    checkUpdate();
                } else {
                    ToastHelper.showToast(context, R.string.check_version);
                }
                VersionChecker.getInstance().clearSettingsPending();
                break;
            case R.id.app_setting_suggestion_set_ly:
                openFeedback();
                break;
            case R.id.app_setting_about_set_ly:
                openAbout();
                break;
            case R.id.actionbar_material_menu_icon_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = AppSettingActivity.this;
        if (StringTools.isEmpty(getPkName())) {
        }
        setContentView(R.layout.activity_app_setting);
        new SwipeBackLayout(this);
        initSystemBar();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the presenters turns late calls into checkUpdate or onDownloadResult into no-ops
        // through their null checks. The VersionChecker badge is then set to null in place of this
        // screen's view.
        settingPresenter = null;
        updatePresenter = null;
        SettingManager.getInstance(getApplicationContext()).release();
        final ImageView initBadge = null;
        VersionChecker.getInstance().setSettingsBadge(initBadge);
    }
}
