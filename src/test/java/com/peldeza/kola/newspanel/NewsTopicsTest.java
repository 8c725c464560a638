/*
 * Drives the fast news tabs of the main screen from a logged-in start, and checks them against the
 * store's request counters and user records. The two tests reach the screen only through the
 * helpers below. topics finds the fragment, and tabStrip and tab reach its tab views. page picks
 * the pager page now shown, and list, titles and row read that page's RecyclerView. Every helper
 * looks the views up again on each call, so the waits in Screens.runUntil see pages and rows that
 * the pager and list build later.
 */
package com.peldeza.kola.newspanel;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.peldeza.kola.AppTest;
import com.peldeza.kola.Screens;
import com.peldeza.kola.home.setting.interesting.InterestingActivity;
import com.peldeza.kola.lockscreen.showdetails.NewsDetailFragment;
import com.peldeza.kola.news.R;
import com.peldeza.kola.newspanel.right.NewsTopicsFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J15: fast news by topic, tab 1 of the main screen. */
public class NewsTopicsTest extends AppTest {

    @Test
    public void eachTopicTabListsItsNewsWhichLoadMoreRefreshAndOpen() throws Exception {
        Activity main = start("news-t1");
        // The tabs are read in strip order, and at the start the first tab's page is the one
        // showing.
        assertEquals(Arrays.asList("Technology", "Local news", "Sports"), tabs(main));
        assertEquals(Arrays.asList("Phone makers race to longer batteries", "How to keep your passwords safe"), titles(list(main)));

        tab(main, "Local news").performClick();
        Screens.runUntil(() -> titles(list(main)).contains("City council approves new bus lanes"));
        RecyclerView local = list(main);
        // The first page of local news holds 10 rows. Scrolling far past the end asks for the next
        // page, which brings the count to 12.
        assertEquals(10, local.getAdapter().getItemCount());
        local.scrollBy(0, 100000);
        Screens.runUntil(() -> local.getAdapter().getItemCount() == 12);
        local.scrollBy(0, 100000);
        Screens.runUntil(() -> titles(local).contains("Farmers market moves to the square"));

        // Scrolling back to the top comes before the wait for the refresh button, which the test
        // expects to be visible there.
        local.scrollBy(0, -100000);
        // The refresh button is looked up in the list's grandparent, not in the list.
        View refresh = ((View) local.getParent().getParent()).findViewById(R.id.fab_refresh);
        Screens.runUntil(() -> refresh.getVisibility() == View.VISIBLE);
        // Counting list requests before the click lets the wait tell the reload apart from earlier
        // loads. The count back at 10 shows that only a first page is left after the refresh.
        int served = store.served("POST /list/news");
        refresh.performClick();
        Screens.runUntil(() -> store.served("POST /list/news") == served + 1 && local.getAdapter().getItemCount() == 10);

        main.findViewById(R.id.imv_hobby_selection).performClick();
        assertEquals(InterestingActivity.class, Screens.next().getClass());

        row(local, "City council approves new bus lanes").performClick();
        Screens.runUntil(() -> ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.frame_fragment) instanceof NewsDetailFragment);
    }

    @Test
    public void newsAreBookmarkedAndLocalNewsKeepTheChosenProvince() throws Exception {
        Activity main = start("news-t2");
        // The province bar is hidden on the first tab's page, read here, and the test later finds
        // it shown on the local news page.
        assertEquals(View.GONE, page(main).findViewById(R.id.lnlLocalNews).getVisibility());
        // The name is kept so the end of the test can check that picking a province leaves it
        // unchanged.
        String name = user("news-t2").userName;

        tab(main, "Local news").performClick();
        Screens.runUntil(() -> titles(list(main)).contains("City council approves new bus lanes"));
        View local = page(main);
        View bookmark = row(list(main), "City council approves new bus lanes").findViewById(R.id.imv_bookmark);
        bookmark.performClick();
        // Each bookmark tap is checked twice: in the store, where the saved ids gain or lose 200,
        // and in the icon's selected state.
        Screens.runUntil(() -> user("news-t2").savedAds.contains(200L));
        assertTrue(bookmark.isSelected());
        bookmark.performClick();
        Screens.runUntil(() -> !user("news-t2").savedAds.contains(200L));
        assertFalse(bookmark.isSelected());

        assertEquals(View.VISIBLE, local.findViewById(R.id.lnlLocalNews).getVisibility());
        int served = store.served("POST /list/news");
        ((Spinner) local.findViewById(R.id.spinnerProvince)).setSelection(3);
        // Position 3 of the spinner is expected to become provinceId 3 in the store, and to cost
        // exactly one more list request.
        Screens.runUntil(() -> user("news-t2").provinceId == 3 && store.served("POST /list/news") == served + 1);
        assertEquals("Bình Dương", ((TextView) local.findViewById(R.id.tvProvinces)).getText().toString());
        // The list reloads with the news of the province picked.
        Screens.runUntil(() -> titles(list(main)).contains("Bridge repairs close one lane until May"));
        assertFalse(titles(list(main)).contains("City council approves new bus lanes"));
        assertEquals(name, user("news-t2").userName);
    }

    /** The logged-in start, the fast news tabs showing. */
    private Activity start(String guestId) throws Exception {
        Activity main = startLoggedIn(guestId);
        // Both the tab titles and some rows must be there before a test goes on, since the tests
        // read them at once.
        Screens.runUntil(() -> tabs(main).size() > 0 && titles(list(main)).size() > 0);
        return main;
    }

    private static NewsTopicsFragment topics(Activity main) {
        // Searches the activity's fragments for the topics fragment. Without one the test fails
        // here instead of on a null later.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsTopicsFragment) {
                return (NewsTopicsFragment) f;
            }
        }
        throw new AssertionError("no fast news");
    }

    private static ViewGroup tabStrip(Activity main) {
        // The tab layout's first child is taken as the strip that holds one child per tab, and
        // each child is cast to a TextView.
        return (ViewGroup) ((ViewGroup) topics(main).getView().findViewById(R.id.tab_layout)).getChildAt(0);
    }

    private static List<String> tabs(Activity main) {
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < tabStrip(main).getChildCount(); i++) {
            tabs.add(((TextView) tabStrip(main).getChildAt(i)).getText().toString());
        }
        return tabs;
    }

    private static View tab(Activity main, String title) {
        // For a title not in the strip, indexOf gives -1 and getChildAt then returns null.
        return tabStrip(main).getChildAt(tabs(main).indexOf(title));
    }

    /** The page of the tab showing (FragmentPagerAdapter tags a page with its position). */
    private static View page(Activity main) {
        ViewPager pager = (ViewPager) topics(main).getView().findViewById(R.id.view_pager);
        for (Fragment page : topics(main).getChildFragmentManager().getFragments()) {
            // FragmentPagerAdapter tags end with ':' and the page position, so with current item 1
            // the page whose tag ends in ":1" is chosen. Fragments without a view yet are skipped,
            // and null is returned while none matches.
            if (page.getView() != null && page.getTag().endsWith(":" + pager.getCurrentItem())) {
                return page.getView();
            }
        }
        return null;
    }

    private static RecyclerView list(Activity main) {
        View page = page(main);
        // A null list, before the page exists, makes titles return an empty list, so waits keep
        // polling instead of failing.
        return page == null ? null : (RecyclerView) page.findViewById(R.id.recycler);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Only the rows laid out now are read, and children without a title view are left out.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.tv_title);
            if (text != null && title.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // A row lookup fails with the missing title instead of returning null.
        throw new AssertionError("no row " + title);
    }
}
