/*
 * Receives the result of the SettingManager.checkVersion call that VersionChecker starts. A
 * failure and a reply both stamp CHECK_VERSION_TIME_SP with the current time, which holds off the
 * next check for 24 hours. A reply with a non-empty URL shows whichever of the checker's badges
 * are attached and sets their pending flags, so badges attached later also appear.
 */
package com.alnedex.basics.update;

import android.content.Context;
import android.view.View;

import com.alnedex.basics.setting.model.VersionModel;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.AppConfig;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;
import com.alnedex.se.tools.Tools;

class VersionCallback extends DownloadCallback {

	final VersionChecker owner;
	final Context appContext;

	VersionCallback(VersionChecker owner, Context context) {
		this.owner = owner;
		this.appContext = context;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onFailure(String error) {
		// Failures stamp the time too, so a failed check is not retried within the next 24 hours.
		Tools.setInformain("CHECK_VERSION_TIME_SP", System.currentTimeMillis(),
				appContext);

	}

	@Override
	public void onLoading(String entyty, long count, int current) {

	}

	@Override
	public void onSuccess(Object object) {
		// The object must be a VersionModel or the cast throws. Null passes the cast and is
		// treated as no update.
		handleVersion((VersionModel)object);
	}

	public void handleVersion(VersionModel t) {
		LogTools.showLog("checkVersion", "有更新666666666666 t:" + t);

		Tools.setInformain("CHECK_VERSION_TIME_SP", System.currentTimeMillis(),
				appContext);

		if (t != null && StringTools.isNotEmpty(t.getUrl())) {

			LogTools.showLog("checkVersion", "有更新666666666666 t.getUrl():"
					+ t.getUrl());
			boolean alarmSetting = Tools
					.getWorldBooleanInformain("alarmSetting", true,
							appContext.getApplicationContext(),
							AppConfig.LOCAL_CONTEXT_PK_NAME);

			if (owner.alarmBadge != null) {

				if (alarmSetting) {
					owner.alarmBadge.setVisibility(View.VISIBLE);
				}

			}

			// alarmPending is set even when alarmSetting is false, so the flag only records the
			// update; setAlarmBadge checks the setting again.
			owner.alarmPending = true;
			if (owner.checkBadge != null) {

				owner.checkBadge.setVisibility(View.VISIBLE);

			}
			owner.checkPending = true;

			if (owner.settingsBadge != null) {

				owner.settingsBadge.setVisibility(View.VISIBLE);

			}

			owner.settingsPending = true;
		}

	}
}
