/*
 * Static entry points for the report events that UI code raises. Each one refreshes the network
 * type in the common parameters, restarts the report timer, then builds the event and hands it to
 * ReportDispatcher. Exceptions are logged rather than thrown back to the caller. Show and click
 * events first pass through DuplicateFilter. The detail-exit, click and list-exit paths also ask
 * ReportManager to send pending events straight away.
 */
package com.alnedex.se.report;

import android.content.Context;

import com.alnedex.se.model.ZZCommonParams;
import com.alnedex.se.model.ZZNewsinfo;
import com.alnedex.se.tools.LogTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报事件
 */
class ReportEvents {
    /**
     * 列表页进入时上报
     */
    static void onListEnter(Context context, int scenario, long eventTime) {
        try {
            // 实时更新公共参数中的网络类型
            ZZCommonParams.changeNetWorkType(context);
            // 重新计时
            ReportTimer.getInstance(context.getApplicationContext()).restartTimer();
            LogTools.showLogM("列表页进入时上报");
            // 上报列表页进入事件
            ReportDispatcher.getInstance(context.getApplicationContext()).reportListEnter(new ListEvent(scenario, eventTime, eventTime));
        } catch (Exception e) {
            LogTools.showLog("pise", "onListEnter error:" + e.getMessage());
        }
    }

    /**
     * 详情阅读进度上报
     */
    static void onDetailReadingProportion(Context context, int scenario, String contentId, int proportion, long eventTime) {
        try {
            // 实时更新公共参数中的网络类型
            ZZCommonParams.changeNetWorkType(context);
            // 重新计时
            ReportTimer.getInstance(context.getApplicationContext()).restartTimer();
            // 上报内容详情具体事件
            ReportDispatcher.getInstance(context.getApplicationContext()).reportDetailEvent(scenario, contentId, null, null, null, proportion, eventTime, false);
        } catch (Exception e) {
            LogTools.showLog("pise", "onDetailReadingProportion error:" + e.getMessage());
        }
    }

    /**
     * 内容条目详情进入事件上报
     */
    static void onDetailEnter(Context context, int scenario, String contentId, long enterTime) {
        try {
            // 实时更新公共参数中的网络类型
            ZZCommonParams.changeNetWorkType(context);
            LogTools.showLogM("内容条目详情展示");
            // 重新计时
            ReportTimer.getInstance(context.getApplicationContext()).restartTimer();
            // 上报内容详情进入事件
            ReportDispatcher.getInstance(context.getApplicationContext()).reportDetailEnter(new DetailEvent(scenario, contentId, null, enterTime, enterTime, 0, null, null));
        } catch (Exception e) {
            LogTools.showLog("pise", "onDetailEnter error:" + e.getMessage());
        }
    }

    /**
     * 内容条目展现事件，当内容条目展现时上报
     */
    static void onItemShow(Context context, int scenario, String contentId, String cpack, long serverTime,
                           String fromContentId, String fromContentType, long eventTime) {
        try {
            // 实时更新公共参数中的网络类型
            ZZCommonParams.changeNetWorkType(context);
            // 重新计时
            ReportTimer.getInstance(context.getApplicationContext()).restartTimer();
            LogTools.showLogM("内容条目展现触发上报");
            // Shows are checked under type 2. If the filter reports the (2, scenario, contentId)
            // combination as duplicated, nothing is enqueued for this show.
            if (!DuplicateFilter.getInstance(context.getApplicationContext()).isDuplicated(2,
                    scenario, contentId)) {
                // 上报内容条目展现事件
                ReportDispatcher.getInstance(context.getApplicationContext()).reportItemShow(new ItemShowEvent(scenario,
                        contentId, cpack, eventTime, serverTime, fromContentId, fromContentType));
            }
        } catch (Exception e) {
            LogTools.showLog("pise", "onItemShow error:" + e.getMessage());
        }
    }

    /**
     * 内容详情离开事件上报
     */
    static void onDetailExit(Context context, int scenario, String contentId, String contentType,
                             String fromContentId, String fromContentType, int proportion, long exitTime) {
        try {
            // 实时更新公共参数中的网络类型
            ZZCommonParams.changeNetWorkType(context);
            // 重新计时
            ReportTimer.getInstance(context.getApplicationContext()).restartTimer();
            // 上报内容详情最终事件
            ReportDispatcher.getInstance(context.getApplicationContext()).reportDetailEvent(scenario, contentId, contentType,
                    fromContentId, fromContentType, proportion, exitTime, true);
            LogTools.showLogM("退出详情触发上报");
            // The send is requested only after the exit update has been enqueued.
            ReportManager.getInstance(context.getApplicationContext()).sendReport();
        } catch (Exception e) {
            LogTools.showLog("pise", "onDetailExit error:" + e.getMessage());
        }
    }

    /**
     * 内容条目点击事件上报
     */
    static void onItemClick(Context context, int scenario, String contentId, String cpack, String fromContentId,
                            String fromContentType, long eventTime) {
        try {
            // 实时更新公共参数中的网络类型
            ZZCommonParams.changeNetWorkType(context);
            // 重新计时
            ReportTimer.getInstance(context.getApplicationContext()).restartTimer();
            // Clicks are checked under type 3, while shows use type 2.
            if (!DuplicateFilter.getInstance(context.getApplicationContext()).isDuplicated(3,
                    scenario, contentId)) {
                // 上报内容条目点击事件
                ReportDispatcher.getInstance(context.getApplicationContext()).reportItemClick(new ItemClickEvent(scenario,
                        contentId, cpack, eventTime, fromContentId, fromContentType));
            }
            LogTools.showLogM("点击触发上报");
            // sendReport runs even when the click was dropped as a duplicate.
            ReportManager.getInstance(context.getApplicationContext()).sendReport();
        } catch (Exception e) {
            LogTools.showLog("pise", "onItemClick error:" + e.getMessage());
        }
    }

    /**
     * 内容条目展现事件，当内容条目展现时上报
     */
    static void onItemShowBatch(Context context, int scenario, List<ZZNewsinfo> itemList, long eventTime) {
        try {
            // 若列表为null或size为0直接返回
            if (null == itemList || itemList.size() == 0) {
                return;
            }

            // 实时更新公共参数中的网络类型
            ZZCommonParams.changeNetWorkType(context);
            // 重新计时
            ReportTimer.getInstance(context.getApplicationContext()).restartTimer();
            LogTools.showLogM("内容条目展现触发上报");
            List<ItemShowEvent> itemShows = new ArrayList<>(itemList.size());
            for (ZZNewsinfo newsInfo : itemList) {
                long serverTime = 0;
                try {
                    // If the server time cannot be parsed, the exception is printed and serverTime
                    // stays 0 for that item only; the rest of the batch continues.
                    serverTime = Long.valueOf(newsInfo.getServer_time());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each item is checked on its own, so duplicates are dropped from the batch while
                // the rest are kept. Source IDs are not known here and are passed as null.
                if (!DuplicateFilter.getInstance(context.getApplicationContext()).isDuplicated(2,
                        scenario, newsInfo.getContent_id())) {
                    // 上报内容条目展现事件
                    ItemShowEvent itemShowEvent = new ItemShowEvent(scenario,
                            newsInfo.getContent_id(), newsInfo.getCpack(), eventTime, serverTime, null, null);
                    itemShows.add(itemShowEvent);
                }
            }
            // The list is dispatched even if every item was filtered out; the batch insert then
            // skips the empty list.
            ReportDispatcher.getInstance(context.getApplicationContext()).reportItemShowBatch(itemShows);
        } catch (Exception e) {
            LogTools.showLog("pise", "onItemShow error:" + e.getMessage());
        }
    }

    /**
     * 列表页离开事件上报
     */
    static void onListExit(Context context, int scenario, long eventTime) {
        try {
            // 实时更新公共参数中的网络类型
            ZZCommonParams.changeNetWorkType(context);
            // 重新计时
            ReportTimer.getInstance(context.getApplicationContext()).restartTimer();
            // The exit operation is enqueued before the send is requested.
            ReportDispatcher.getInstance(context.getApplicationContext()).reportListExit(scenario, eventTime);
            LogTools.showLogM("退出列表触发上报");
            ReportManager.getInstance(context.getApplicationContext()).sendReport();
        } catch (Exception e) {
            LogTools.showLog("pise", "onListExit error:" + e.getMessage());
        }
    }
}
