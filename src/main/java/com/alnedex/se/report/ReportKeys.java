/*
 * Builds a type_scenario_contentId key; for example, formatKey(2, 5, "a1") gives "2_5_a1", and a
 * null contentId gives "2_5_null".
 */
package com.alnedex.se.report;

/**
 * 上报key辅助类
 */

class ReportKeys {
    /**
     * 获取事件的key，格式为 type_scenario_contentId
     */
    static String formatKey(int type, int scenario, String contentId) {
        return String.format("%s_%s_%s", type, scenario, contentId);
    }
}
