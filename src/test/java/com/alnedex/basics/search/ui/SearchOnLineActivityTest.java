/*
 * Tests the online search screen: the hot-word group, a search with hits, and a search with none
 * that falls back to recommended articles with paging. It also covers input rejected by toast and
 * the keyword history, stored through Tools under "history" with the newest keyword first, each
 * followed by '|'. Searches go out as "se" requests whose key and page parameters StandInServer
 * records.
 */
package com.alnedex.basics.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alnedex.AppTest;
import com.alnedex.basics.R;
import com.alnedex.se.tools.Tools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class SearchOnLineActivityTest extends AppTest {

    /** The screen as the drawer's search entry opens it. */
    private static SearchOnLineActivity open() {
        return Robolectric.buildActivity(SearchOnLineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchOnLineActivity.class)).setup().get();
    }

    /**
     * Scans the history rows for the TextView whose text equals keyword; null when no row matches,
     * which the delete checks rely on.
     */
    private static TextView historyRow(SearchOnLineActivity a, String keyword) {
        SearchHistoryListLayout list = a.findViewById(R.id.search_history_listview);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.search_reslut_history_online);
            if (tv != null && keyword.contentEquals(tv.getText())) {
                return tv;
            }
        }
        return null;
    }

    /**
     * Reads the text of the toast's custom layout; getLatestToast only gives the last toast shown,
     * so this must run right after the action it checks.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    @Test
    public void hotWordSearchesOpensAResultAndPages() {
        SearchOnLineActivity a = open();
        HotSearchViewGroup hot = a.findViewById(R.id.search_hot_label_group);
        waitFor("hot words", () -> hot.getChildCount() == 6);
        hot.getChildAt(0).performClick(); // 手机
        // Waits for pageState 3 together with three hits for the first hot word.
        waitFor("results", () -> a.pageState == 3 && a.searchResults.size() == 3);
        assertEquals("手机", StandInServer.requests("se").get(0).get("key"));
        // Row 0 is asked from the adapter directly; its head text tells real hits apart from
        // recommended articles.
        TextView head = (TextView) a.resultAdapter.getView(0, null, null).findViewById(R.id.head_tv);
        assertEquals("相关文章", head.getText().toString());
        android.widget.ListView list = a.findViewById(R.id.search_result_listview);
        // Position 1 is the first hit, since the head takes position 0.
        list.performItemClick(null, 1, 1);
        assertEquals(a.searchResults.get(0).getId(), shadowOf(a).getNextStartedActivity().getStringExtra("content_id"));

        a.searchEdit.setText("无此词");
        a.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword with no hits gives 10 recommended articles, and keyword then holds the word
        // typed.
        waitFor("recommended", () -> a.searchResults.size() == 10 && "无此词".equals(a.keyword));
        head = (TextView) a.resultAdapter.getView(0, null, null).findViewById(R.id.head_tv);
        assertEquals("推荐文章", head.getText().toString());
        list.setSelection(list.getCount() - 1);
        waitFor("layout", () -> list.getLastVisiblePosition() == list.getCount() - 1);
        // 0 is SCROLL_STATE_IDLE; with the last row visible, the listener asks for the next page.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
        waitFor("page 2", () -> a.searchResults.size() == 20);
        // The third se request (after the hot word and the word with no hits) asks for page "2",
        // and 10 more results are added.
        assertEquals("2", StandInServer.requests("se").get(2).get("page"));
    }

    @Test
    public void emptyAndIllegalInputAreRejected() {
        SearchOnLineActivity a = open();
        // Searching with an empty box only shows the warning toast.
        a.findViewById(R.id.search_go_img).performClick();
        assertEquals(a.getString(R.string.search_no_text_warn), toast());
        // The quote in this text gets it rejected before any request is made.
        a.searchEdit.setText("x' or 1=1");
        a.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(a.getString(R.string.search_illegal_character), toast());
        a.searchEdit.setText("股市");
        a.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("a search", () -> !StandInServer.requests("se").isEmpty());
        assertEquals("股市", StandInServer.requests("se").get(0).get("key")); // the illegal one never went out
    }

    @Test
    public void historyIsKeptAcrossVisitsDeleteOneAndClearAll() {
        SearchOnLineActivity first = open();
        for (String keyword : new String[] {"股市", "电影"}) {
            first.searchEdit.setText(keyword);
            first.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            waitFor(keyword, () -> first.pageState == 3 && keyword.equals(first.keyword));
        }
        // The first visit is finished, so the second visit's rows can only come from the stored
        // history.
        first.finish();
        SearchOnLineActivity a = open();
        assertTrue(historyRow(a, "股市") != null && historyRow(a, "电影") != null);
        ((android.view.View) historyRow(a, "股市").getParent()).findViewById(R.id.search_result_item_del_img).performClick();
        assertEquals(null, historyRow(a, "股市"));
        assertFalse(Tools.getInformain("history", "", a).contains("股市"));
        assertTrue(Tools.getInformain("history", "", a).startsWith("电影|"));
        // Clearing asks first; the dialog's negativeButton is the one that confirms, emptying both
        // the stored string and the rows.
        a.findViewById(R.id.search_history_delete_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertEquals(null, historyRow(a, "电影"));
        assertEquals("", Tools.getInformain("history", "", a));
        assertEquals(0, ((SearchHistoryListLayout) a.findViewById(R.id.search_history_listview)).getChildCount());
    }
}
