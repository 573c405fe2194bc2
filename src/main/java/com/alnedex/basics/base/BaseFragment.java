/*
 * Reports list enter and exit events to ZZReportAgent under the id from getListId, covering both
 * lifecycle changes and visibility changes. onResume and onPause report only while the fragment is
 * visible, and setUserVisibleHint reports only while it is resumed.
 */
package com.alnedex.basics.base;

import android.support.v4.app.Fragment;

import com.alnedex.basics.application.PiFlowApplication;
import com.alnedex.se.report.ZZReportAgent;

public abstract class BaseFragment extends Fragment {

	public abstract int getListId();

	@Override
	public void onPause() {
		super.onPause();
		if(getUserVisibleHint()) {
			ZZReportAgent.onListExit(PiFlowApplication.getInstance(),  getListId());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(getUserVisibleHint()) {
			ZZReportAgent.onListEnter(PiFlowApplication.getInstance(),  getListId());
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Visibility changes made before resume are left for onResume to report.
		if(isResumed()) {
			if(isVisibleToUser) {
				ZZReportAgent.onListEnter(PiFlowApplication.getInstance(),  getListId());
			}else {
				ZZReportAgent.onListExit(PiFlowApplication.getInstance(),  getListId());
			}
		}
	}

}
