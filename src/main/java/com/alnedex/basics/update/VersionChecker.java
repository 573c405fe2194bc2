/*
 * Process-wide holder, created on the first getInstance call, for three update badge views and
 * their matching pending flags. checkVersion asks SettingManager for version info at most once per
 * 24 hours, and only when the network is available. VersionCallback then sets the pending flags
 * and shows attached badges. Each setter shows its badge at once if the flag is already set, so
 * screens created after the result still display it.
 */
package com.alnedex.basics.update;

import android.content.Context;
import android.view.View;

import com.alnedex.basics.setting.config.SettingManager;
import com.alnedex.se.tools.AppConfig;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.NetWorkUtil;
import com.alnedex.se.tools.Tools;

public class VersionChecker {

	private SettingManager versionManager;
	private static VersionChecker instance;

	View alarmBadge;
	View checkBadge;
	View settingsBadge;

	boolean alarmPending;
	boolean checkPending;
	boolean settingsPending;

	private VersionChecker() {

	}

	public static VersionChecker getInstance() {

		if (null == instance) {
			instance = new VersionChecker();
		}

		return instance;
	}

	/**
	 * The alarm badge also depends on the "alarmSetting" preference, which defaults to true.
	 */
	public void setAlarmBadge(View alarmBadge, Context context) {
		this.alarmBadge = alarmBadge;

		if (alarmPending) {

			boolean alarmSetting = Tools.getWorldBooleanInformain(
					"alarmSetting", true, context.getApplicationContext(),
					AppConfig.LOCAL_CONTEXT_PK_NAME);
			if (alarmBadge != null) {
				if (alarmSetting) {
					alarmBadge.setVisibility(View.VISIBLE);
				}
			}

		}

	}

	public void setCheckBadge(View checkBadge) {
		this.checkBadge = checkBadge;

		if (checkPending) {
			if (checkBadge != null) {
				checkBadge.setVisibility(View.VISIBLE);
			}

		}

	}

	public void setSettingsBadge(View settingsBadge) {

		this.settingsBadge = settingsBadge;

		if (settingsPending) {

			if (settingsBadge != null) {
				settingsBadge.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The pending flag is cleared only when a view is attached. With no view, the update stays
	 * pending for the next setAlarmBadge call.
	 */
	public void hideAlarmBadge() {
		if (alarmBadge != null) {
			alarmBadge.setVisibility(View.GONE);
			alarmPending = false;
		}
	}

	public void hideCheckBadge() {

		if (checkBadge != null) {
			checkBadge.setVisibility(View.GONE);
			checkPending = false;
		}
	}

	public void checkVersion(final Context context) {

		if (NetWorkUtil.isNetworkAvailable(context)) {

			long checkVersionTime = Tools.getLongInformain(
					"CHECK_VERSION_TIME_SP", 0, context);

			long currentTime = System.currentTimeMillis();

			// 24*60*60*1000 = 86,400,000 ms. With no stored time, the default 0 makes the first
			// check run. Math.abs also triggers a check if the clock went back by more than a day.
			if (Math.abs(currentTime - checkVersionTime) > 24 * 60 * 60 * 1000) {

				if (versionManager == null) {
					versionManager = SettingManager.getInstance(context);
				}
				LogTools.showLog("checkVersion", "检查更新..........    ");
				versionManager.checkVersion(new VersionCallback(this, context));
			}
		}
	}

	/**
	 * Clears the flag without hiding the view, and only while a settings badge is attached.
	 */
	public void clearSettingsPending() {
		if (settingsBadge != null) {
			settingsPending = false;
		}
	}

	/**
	 * Drops the view references but keeps the pending flags, so badges registered again show
	 * again.
	 */
	public void releaseBadges() {
		alarmBadge = null;
		checkBadge = null;
		settingsBadge = null;
	}
}
