/*
 * Assembles the parameters for one page of flow news and posts them through the inherited Volley
 * helper to the ht_loc API URL, with listeners that report to the same callback.
 */
package com.alnedex.basics.main.request;

import android.content.Context;

import com.alnedex.basics.http.BaseHttp;
import com.alnedex.basics.util.ApiUrls;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.FlowNews;
import com.alnedex.se.tools.Const;
import com.alnedex.se.tools.StringTools;

import java.util.HashMap;
import java.util.Map;

public class FlowNewsRequest  extends BaseHttp{

    public FlowNewsRequest(Context context) {
        super(context);
    }

    public void sendFlowNews(DownloadCallback<FlowNews> cb, int pgn
            , String city, String icity
            , String mind, String maxd, int num, int pull) {
        Map<String, Object> extMap = new HashMap<String, Object>();
        mustParam.addUserParams(extMap);
        extMap.put("pgn", String.valueOf(pgn));
        // city and icity are sent only when StringTools finds them non-empty; otherwise the key is
        // left out entirely instead of being sent blank.
        if (StringTools.isNotEmpty(city)) {
            extMap.put("city", String.valueOf(city));
        }
        if (StringTools.isNotEmpty(icity)) {
            extMap.put("icity", String.valueOf(icity));
        }
        // mind and maxd are put as given, so a null argument is stored as a null value.
        extMap.put("mind", mind);
        extMap.put("maxd", maxd);
        extMap.put("num", String.valueOf(num));
        extMap.put("pull", String.valueOf(pull));
        FlowNewsSuccessListener listener = new FlowNewsSuccessListener(this,cb);
        FlowNewsErrorListener errorListener = new FlowNewsErrorListener(this,cb);
        volleyHttp.requestJsonObj(1, ApiUrls.buildApiUrl("ht_loc"), extMap,
                listener, errorListener, Const.SDK_VERSION > 4, false);
    }
}
