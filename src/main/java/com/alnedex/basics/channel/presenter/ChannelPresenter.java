/*
 * Splits the full channel list into subscribed and unsubscribed lists for the channel editor, and
 * applies subscribe and unsubscribe requests, reporting to an optional ChannelEditListener.
 * loadChannels is the entry point: it creates the repository, shows any locally stored channels at
 * once, then requests an update whose ChannelLoadCallback calls back into processChannels.
 * addSubChannel and removeSubChannel move a channel between the two lists only after the
 * repository accepts the change. They report codes 0 for success, 1 when the channel is already in
 * the target list, -1 when the repository refuses and -2 when the channel is null or not in the
 * source list.
 */
package com.alnedex.basics.channel.presenter;

import android.content.Context;

import com.alnedex.basics.channel.ChannelEditListener;
import com.alnedex.basics.channel.data.ChannelIconMapper;
import com.alnedex.basics.channel.data.ChannelRepository;
import com.alnedex.se.model.Channel;
import com.alnedex.se.model.Channels;
import com.alnedex.se.tools.NetWorkUtil;
import com.alnedex.se.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 资讯频道相关UI交互的presenter。主要负责协调View和Model的交互。<br>
 */
public class ChannelPresenter {
	/*已订阅的频道和未订阅的频道*/
	private List<Channel>						subChannels;
	private List<Channel>						otherChannels;

	Context										context;
	ChannelEditListener							listener;
	/**
	 * Created lazily by loadChannels, addSubChannel or removeSubChannel; processChannels uses it
	 * without a check, so it must run after one of them.
	 */
	ChannelRepository							cache;

	/**
	 * 可以没有监听者，监听者为空时不反馈操作结果。<br>
	 * @param context
	 * @param listener
	 */
	public ChannelPresenter(Context context, ChannelEditListener listener){
		this.context = context;
		this.listener = listener;
		subChannels = new ArrayList<Channel>(3);
		otherChannels = new ArrayList<Channel>(3);
	}

	/**
	 * 更新页面上的频道列表。已订阅的频道和未订阅的频道
	 * @param channels
	 */
	void processChannels(Channels channels){
		if(channels == null || channels.getChannels() == null){
			if(listener != null)
				listener.removeChannel(1);
		}else{
			// Saved subscription order as channel ids; a channel's index in this list becomes its
			// sort value.
			ArrayList<Integer> subChannelsIds = cache.getSubChannelIds();
			
			//没有订阅记录时，全部频道视为已订阅并保存
			if(subChannelsIds == null || subChannelsIds.size() == 0){
				// With no saved record, every channel counts as subscribed in server order: for
				// ids 7 and 9 the stored string is c7--c9-- and the sorts are 0 and 1.
				// is_sub_channel is written false here, while ChannelManagerActivity.finish writes
				// it true.
				StringBuilder sb = new StringBuilder();
				subChannelsIds = new ArrayList<Integer>();
				for (int i = 0; i < channels.getChannels().size(); i++) {
					sb.append("c" + channels.getChannels().get(i).getId() + "--");
					subChannelsIds.add(new Integer(channels.getChannels().get(i).getId()));
					//排序
					channels.getChannels().get(i).setSort(i);
				 }
				Tools.setInformain("sub_channel", sb.toString(), context);
				Tools.setBooleaninformain("is_sub_channel", false, context);
			}
			
			//频道图标
			ChannelIconMapper mapper = ChannelIconMapper.getInstance(context);
			for(Channel channel : channels.getChannels()){
				channel.setImgResource(mapper.getIconResource(channel.getName()));
				// indexOf compares Integer values with equals, so an id found at index 2 of the
				// saved list gets sort 2; ids not found go to the unsubscribed list.
				if(subChannelsIds.indexOf(new Integer(channel.getId())) != -1){
					channel.setSort(subChannelsIds.indexOf(new Integer(channel.getId())));
					subChannels.add(channel);
				}else{
					otherChannels.add(channel);
				}
			}
			
			//已订阅频道前加入固定频道并排序
			if(subChannels != null){
				// Fixed channels are put in front, then sortChannels orders the whole list, fixed
				// ones included.
				subChannels.addAll(0, cache.getFixedChannels());
				cache.sortChannels(subChannels);
			}
			
			mapper.clear();
			
			//界面上的更新
			if(listener != null)
				listener.onChannelsChanged(subChannels, otherChannels);
		}
	}

	/**
	 * 加载频道列表，先从本地读取，然后进行网络请求
	 */
	public void loadChannels(){
		if(cache == null)
			cache = ChannelRepository.getInstance(context);
		Channels channels = cache.loadLocalChannels();
		boolean silent = false;
		// When local channels exist they are shown at once and the network callback is made
		// silent, so the screen is built only from this local data.
		if(channels != null && channels.getChannels() != null && channels.getChannels().size() != 0){
			silent = true;
			//加载本地频道资源
			processChannels(channels);
		}
		if(NetWorkUtil.isNetworkAvailable(context)){
			ChannelLoadCallback mCallback = new ChannelLoadCallback(this, silent);
			cache.requestChannelUpdate(mCallback);
		}else{
			// Offline with nothing local to show: the listener gets a failed state with what = 1,
			// which the activity turns into a retry hint.
			if (listener != null && !silent) {
				listener.onStateChanged(false, 1);
			}
		}
	}
	
	/**
	 * 添加订阅频道，成功后反馈加载结果，失败的话反馈错误信息
	 * @param channel
	 */
	public void addSubChannel(Channel channel){
		if (channel == null || otherChannels.indexOf(channel) == -1) {
			if (listener != null) {
				listener.addChannel(-2, null);
			}
			return;
		}
		if (subChannels.indexOf(channel) != -1) {
			if (listener != null) {
				listener.addChannel(1, null);
			}
			return;
		}
		if(cache == null)
			cache = ChannelRepository.getInstance(context); 
		// The lists change only after the repository accepts, so a refusal (-1) leaves both lists
		// as they were.
		if(cache.addSubChannel(channel)){
			otherChannels.remove(channel);
			subChannels.add(channel);
			if (listener != null) {
				listener.addChannel(0, channel);
			}
		}else{
			if (listener != null) {
				listener.addChannel(-1, null);
			}
		}
	}
	
	/**
	 * 移除订阅频道，成功或失败同上
	 * @param channel
	 */
	public void removeSubChannel(Channel channel){
		if(channel == null || subChannels.indexOf(channel) == -1){
			if (listener != null) {
				listener.onChannelMoved(-2, null);
			}
			return;
		}
		if(otherChannels.indexOf(channel) != -1){
			if (listener != null) {
				listener.onChannelMoved(1, null);
			}
			return;
		}
		if(cache == null)
			cache = ChannelRepository.getInstance(context);
		// As in addSubChannel, the lists change only after the repository accepts the removal.
		if(cache.removeSubChannel(channel)){
			subChannels.remove(channel);
			otherChannels.add(channel);
			if (listener != null) {
				listener.onChannelMoved(0, channel);
			}
		}else{
			if (listener != null) {
				listener.onChannelMoved(-1, null);
			}
		}
	}
	
}
