/*
 * News search tests type a query into the main screen's search bar and submit it with the IME
 * search action. They check the topic name, the result titles and the single search request shown
 * by NewsSearchActivity, then open a result. Afterwards the query must appear in the history list.
 * A second test pushes 26 queries into SearchHistory to check that only 25 are kept. Two helpers
 * read titles from a RecyclerView and find the row with a given title.
 */
package com.peldeza.kola.newspanel;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.peldeza.kola.AppTest;
import com.peldeza.kola.Screens;
import com.peldeza.kola.detail.AdvertisementDetailActivity;
import com.peldeza.kola.news.R;
import com.peldeza.kola.newspanel.newssearch.NewsSearchActivity;
import com.peldeza.kola.newspanel.newssearch.SearchHistory;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J16: searching the news of a topic from the fast news search bar. */
public class NewsSearchTest extends AppTest {

    @Test
    public void aSearchListsTheTopicsMatchesIsKeptInTheHistoryAndOpensTheItem() throws Exception {
        Activity main = startLoggedIn("news-s1");
        // The search bar is usable only once the action bar is visible.
        Screens.runUntil(() -> main.findViewById(R.id.action_bar_layout).getVisibility() == View.VISIBLE);
        // Count of search requests before, to check that exactly one is sent.
        int searches = store.served("POST /ad/search");

        main.findViewById(R.id.imv_search_bar).performClick();
        EditText query = (EditText) main.findViewById(R.id.edt_search_new);
        query.setText("to");
        // Submitting with the search action opens the results screen.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity search = Screens.next();
        assertEquals(NewsSearchActivity.class, search.getClass());
        Screens.runUntil(() -> titles(search, R.id.rec_search).size() > 0);
        // Results are grouped under the matching topic's name.
        assertEquals("Technology", ((TextView) search.findViewById(R.id.tv_hobby_name)).getText().toString());
        assertEquals(Arrays.asList("Phone makers race to longer batteries", "How to keep your passwords safe"),
                titles(search, R.id.rec_search));
        assertEquals(searches + 1, store.served("POST /ad/search"));

        row(search, "How to keep your passwords safe").performClick();
        Activity detail = Screens.next();
        assertEquals(AdvertisementDetailActivity.class, detail.getClass());
        Screens.runUntil(() -> Screens.texts(detail).contains("How to keep your passwords safe"));

        // Clearing the query brings back the history, whose only entry is the query just searched.
        main.findViewById(R.id.imv_delete_query).performClick();
        Screens.runUntil(() -> titles(main, R.id.rec_history).equals(Arrays.asList("to")));
    }

    @Test
    public void pastTwentyFiveQueriesTheHistoryDropsTheOldest() {
        // 26 pushes, one more than the history keeps.
        for (int i = 1; i <= 26; i++) {
            SearchHistory.push("query " + i);
        }
        assertEquals(25, SearchHistory.count(SearchHistory.class));
        // The first query, the oldest, is the one dropped.
        assertTrue(SearchHistory.find(SearchHistory.class, "query = ?", "query 1").isEmpty());
        assertEquals("query 26", SearchHistory.list("query 26").get(0).getQuery());
    }

    private static List<String> titles(Activity activity, int listId) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        List<String> titles = new ArrayList<>();
        // Returns an empty list while the list is hidden, so the polls above keep waiting.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_news_title)).getText().toString());
        }
        return titles;
    }

    private static View row(Activity activity, String title) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rec_search);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_news_title)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // Throws when no visible row has the title, which fails the test.
        throw new AssertionError("no result " + title);
    }
}
