/*
 * Supplies the ordered list of subscribed channels. It prefers the catalogue cached in
 * all_channel.txt and falls back to a request through PiflowInfoManager. The subscription is saved
 * via Tools as one string of c<id>-- tokens (e.g. c5--c12--) plus the is_sub_channel flag.
 * getSubChannelIds parses that string; addSubChannel and removeSubChannel edit it. fetchChannels
 * filters the cached catalogue by it, prepends three fixed channels with negative ids and sorts by
 * sort. The network path goes through ChannelsLoadCallback, which also writes the cache.
 */
package com.alnedex.basics.channel.data;

import android.content.Context;

import com.alnedex.basics.R;
import com.alnedex.basics.util.FileHelper;
import com.alnedex.se.PiflowInfoManager;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.Channel;
import com.alnedex.se.model.Channels;
import com.alnedex.se.tools.StringTools;
import com.alnedex.se.tools.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelRepository {

    Context context;
    private PiflowInfoManager infoManager;

    private static ChannelRepository instance = null;

    private ChannelRepository(Context context) {
        this.context = context;
        infoManager = new PiflowInfoManager(context);
    }

    /**
     * Only the context from the first call is kept; later arguments are ignored.
     */
    public static ChannelRepository getInstance(Context context){
        if (instance == null) {
            synchronized(ChannelRepository.class){
                if(instance == null){
                    instance = new ChannelRepository(context);
                }
            }
        }

        return instance;
    }

    /**
     * Returns null when the file is empty or its text is not valid JSON; the parse error is only
     * printed.
     */
    public Channels loadLocalChannels() {
        String channelListString = FileHelper.readFile(context, "all_channel.txt");
        Channels channels = null;

        if(!StringTools.isEmpty(channelListString)) {

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(channelListString);

                channels = Channels.parse(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return channels;
    }

    public void fetchChannels(final DownloadCallback<List<Channel>> callback) {
        Channels alllist = loadLocalChannels();

        if(alllist != null && alllist.getChannels() != null) {
            List<Integer> subIdList = getSubChannelIds();

            // With no saved subscription, every cached channel is subscribed in catalogue order
            // and that order is saved. For example, ids 5 and 12 give c5--c12-- and sorts 0 and 1.
            if(subIdList == null || subIdList.size() == 0) {
                if(subIdList == null) {
                    subIdList = new ArrayList<Integer>();
                }

                StringBuilder builder = new StringBuilder();

                for(int i = 0; i < alllist.getChannels().size(); i++) {
                    builder.append("c" + alllist.getChannels().get(i).getId() + "--");
                    subIdList.add(alllist.getChannels().get(i).getId());
                    alllist.getChannels().get(i).setSort(i);
                }

                Tools.setInformain("sub_channel", builder.toString(), context);
                Tools.setBooleaninformain("is_sub_channel", true, context);
            }

            List<Channel> localChannelList = new ArrayList<Channel>(3);
            ChannelIconMapper mapper = ChannelIconMapper.getInstance(context);

            for(Channel c:alllist.getChannels()) {

                // The icon is set on every catalogue channel, subscribed or not.
                c.setImgResource(mapper.getIconResource(c.getName()));

                // A subscribed channel's sort becomes its index in the saved string, so the
                // persisted order decides the display order.
                if(subIdList.indexOf(c.getId()) != -1) {
                    c.setSort(subIdList.indexOf(c.getId()));
                    localChannelList.add(c);
                }
            }

            // Clearing drops the shared mapper, so the next fetch reloads its arrays.
            mapper.clear();

            if(localChannelList != null) {
                // Fixed channels have sorts -10, -9 and -8, below any index from the saved string,
                // so they always sort first.
                localChannelList.addAll(0, getFixedChannels());
            }

            sortChannels(localChannelList);

            if (callback != null) {
                callback.onSuccess(localChannelList);
            }
            // 如果本地读取不到， 重新从网络获取
        } else {
            // No usable cache: fetch from the network, and ChannelsLoadCallback delivers the
            // result to the same callback.
            requestChannelList(new ChannelsLoadCallback(this, callback));
        }
    }



    /**
     * 对频道列表根据sort进行排序
     *
     * @param channels 要排序的频道列表，如果为null or empty,排序操作取消
     */
    public void sortChannels(List<Channel> channels) {
        if (channels == null || channels.isEmpty()) return;

        Collections.sort(channels, new ChannelSortComparator(this));
    }

    /**
     * 添加已订阅
     */
    public boolean addSubChannel(Channel channel) {
        boolean isSuccess = false;
        if(channel == null) {
            return isSuccess;
        }

        // An empty default lets indexOf work before anything has been saved.
        String subChannel = Tools.getInformain("sub_channel", "", context);


        // Matching the whole c<id>-- token prevents duplicates without false hits: c1-- is not
        // found in c12--. New ids are appended, so they sort last.
        if(subChannel.indexOf("c"+channel.getId() + "--") == -1) {
            Tools.setInformain("sub_channel", new StringBuilder(subChannel).append("c"+channel.getId() + "--").toString(), context);
            Tools.setBooleaninformain("is_sub_channel", true, context);
            isSuccess = true;
        }

        return isSuccess;
    }

    /**
     * Returns null if the flag is unset or the string is empty. split drops the trailing empty
     * piece, so c5--c12-- yields 5 and 12. A malformed token makes Integer.parseInt throw
     * NumberFormatException.
     */
    public ArrayList<Integer> getSubChannelIds() {

        ArrayList<Integer> idList = null;

        if(Tools.getBooleanInformain("is_sub_channel", false, context)){
            String subChannel = Tools.getInformain("sub_channel", null, context);

            if(!StringTools.isEmpty(subChannel)) {

                String[] ids = subChannel.split("--");
                idList = new ArrayList<Integer>(ids.length);

                for(String id:ids) {
                    idList.add(Integer.parseInt(id.replace("c","")));
                }

            }

        }

        return idList;
    }

    /**
     * 从服务器中抓取频道列表
     *
     * @param callback 数据回调
     */
    public void requestChannelList(final DownloadCallback<Channels> callback) {
        // Recreates the manager from the application context if it is missing.
        if(infoManager == null) {
            infoManager = new PiflowInfoManager(context.getApplicationContext());
        }

        infoManager.getChannelList(callback, context);
    }

    /**
     * 移除已订阅
     */
    public boolean removeSubChannel(Channel channel) {
        boolean isSuccess = false;
        if(channel == null) {
            return isSuccess;
        }

        String subChannel = Tools.getInformain("sub_channel", "", context);

        if(subChannel.indexOf("c"+channel.getId() + "--") != -1) {
            // Splitting on the whole token and joining the pieces removes it: dropping 12 from
            // c5--c12--c7-- leaves c5--c7--.
            String[] ids = subChannel.split("c"+channel.getId() + "--");
            String channelSave = "";

            for(int i = 0; i < ids.length; i++) {
                channelSave += ids[i].toString();
            }

            Tools.setInformain("sub_channel", channelSave.toString(), context);
            Tools.setBooleaninformain("is_sub_channel", true, context);
            isSuccess = true;
        }

        return isSuccess;
    }

    /**
     * Builds three new channels on each call, with ids -1, -2, -3, sorts -10, -9, -8 and names
     * from string resources.
     */
    public List<Channel> getFixedChannels() {

        List<Channel> fixedChannels = new ArrayList<Channel>(3);

        Channel recommendChannel = new Channel();

        recommendChannel.setId(-1);
        recommendChannel.setSort(-10);
        recommendChannel.setImgResource(R.drawable.channel_recommend);
        recommendChannel.setName(context.getString(R.string.recommend_channel_name));

        fixedChannels.add(recommendChannel);

        Channel localChannel = new Channel();

        localChannel.setId(-2);
        localChannel.setSort(-9);
        localChannel.setImgResource(R.drawable.channel_location);
        localChannel.setName(context.getString(R.string.loacl_channel_name));

        fixedChannels.add(localChannel);

        Channel subChannel = new Channel();

        subChannel.setId(-3);
        subChannel.setSort(-8);
        subChannel.setImgResource(R.drawable.channel_sub);
        subChannel.setName(context.getString(R.string.sub_channel_name));

        fixedChannels.add(subChannel);

        return fixedChannels;
    }

    /**
     * Like requestChannelList but calls getChannelListUpdate. The callback is passed straight
     * through, so nothing here caches the result or saves ids.
     */
    public void requestChannelUpdate(final DownloadCallback<Channels> callback) {
        if(infoManager == null) {
            infoManager = new PiflowInfoManager(context.getApplicationContext());
        }

        infoManager.getChannelListUpdate(callback, context);
    }
}
