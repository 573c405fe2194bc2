/*
 * Handles the result of the network channel request that ChannelPresenter starts. A result that
 * arrives is written to a local file and, unless the request is silent, passed to the presenter to
 * display. A failure falls back to the locally stored channels when not silent.
 */
package com.alnedex.basics.channel.presenter;

import com.alnedex.basics.util.FileHelper;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.Channels;
import com.alnedex.se.tools.LogTools;

/**
 * 频道加载结果的回调
 */
class ChannelLoadCallback extends DownloadCallback{
	final ChannelPresenter presenter;
	/**
	 * True when local channels were already shown, so that a network result only refreshes the
	 * cached file and a failure is ignored.
	 */
	final boolean isSilent;
	
	ChannelLoadCallback(ChannelPresenter presenter, boolean isSilent){
		this.presenter = presenter;
		this.isSilent = isSilent;
	}

	public void onChannelsLoaded(Channels channels) {
		if(channels != null){
			FileHelper.writeFile(presenter.context, "all_channel.txt", channels.getOrignalJson());
		}
		if(channels != null && channels.getChannels() != null){
			if(!isSilent)
				presenter.processChannels(channels);
		}else{
			if(presenter.listener != null && !isSilent)
				presenter.listener.removeChannel(1);
		}
	}

	@Override
	public void onFailure(String arg0) {
		if(!isSilent){
			Channels channels = presenter.cache.loadLocalChannels();
			presenter.processChannels(channels);
			LogTools.showLog("dev.user", arg0);
		}
	}

	@Override
	public void onSuccess(Object obj) {
		onChannelsLoaded((Channels)obj);
	}
	
}
