/*
 * Tests the Video tab (tab 2 of MainActivity): per-topic lists, keyword search, the rewarded-video
 * row, and the detail screen with related videos, comments and replies. VideoFragment and its
 * VideoTopicFragment children are created asynchronously. The helpers at the bottom therefore look
 * them up again through the fragment managers on each call, and count a fragment only once it has
 * a view. Server effects are checked through user(...), comment(...) and the store's per-endpoint
 * call counts, each read before the action so that the wait can look for exactly one more call.
 */
package com.peldeza.kola.home.video;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.peldeza.kola.AppTest;
import com.peldeza.kola.Screens;
import com.peldeza.kola.home.video.detail.VideoDetailActivity;
import com.peldeza.kola.lockscreen.MainActivity;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.peldeza.kola.commentdialog.CommentDialogTest.comment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoTest extends AppTest {
    /** J19: the Video tab lists a topic's videos; like, bookmark, share and refresh from a row. */
    @Test
    public void videosByTopic() throws Exception {
        VideoFragment video = openVideoTab("video-1");
        // Tab titles in tab order, joined by tabs().
        assertEquals("Sports, Music, Funny clips, Technology", tabs(video));
        // openTopic matches the title to a tab and then waits for the topic fragment whose
        // hobby_id argument is 4.
        RecyclerView list = openTopic(video, "Music", 4);
        View row = list.getChildAt(0);
        assertEquals("Live jazz night", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());

        row.findViewById(R.id.layoutLike).performClick();
        row.findViewById(R.id.layoutBookmark).performClick();
        // Like and bookmark reach the server asynchronously; the wait ends when video 304 is in
        // both of the user's lists.
        Screens.runUntil(() -> user("video-1").likedAds.contains(304L) && user("video-1").savedAds.contains(304L));
        assertEquals("304", ((TextView) row.findViewById(R.id.tvLikeCount)).getText().toString());

        row.findViewById(R.id.layoutShare).performClick();
        // Sharing starts a chooser; the actual share intent travels as the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Live jazz night\n https://www.youtube.com/watch?v=aaaaaaaaa05"));

        int loads = store.served("POST /video/list");
        topic(video, 4).fabRefresh.performClick();
        // The refresh must make exactly one more list call and leave the pull-to-refresh spinner
        // stopped.
        Screens.runUntil(() -> store.served("POST /video/list") == loads + 1 && !topic(video, 4).swipeRefresh.isRefreshing());
        assertEquals("Live jazz night", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
    }

    /**
     * J19: a keyword search over every video topic lists what matches, whose rows like and
     * bookmark as a topic's do, and says so when nothing does.
     */
    @Test
    public void searchVideos() throws Exception {
        VideoFragment video = openVideoTab("video-2");
        // The search icon opens the search field before a keyword is entered.
        video.imvSearchIc.performClick();
        search(video, "cucumber");
        Screens.runUntil(() -> video.recSearchResult.getChildCount() > 0);
        View row = video.recSearchResult.getChildAt(0);
        assertEquals("Cat versus cucumber", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        row.findViewById(R.id.layoutLike).performClick();
        row.findViewById(R.id.layoutBookmark).performClick();
        Screens.runUntil(() -> user("video-2").likedAds.contains(305L) && user("video-2").savedAds.contains(305L));
        assertEquals("304", ((TextView) row.findViewById(R.id.tvLikeCount)).getText().toString());
        search(video, "opera");
        // Nothing matches "opera", so the no-result text shows and the adapter is empty.
        Screens.runUntil(() -> video.tvNoresultText.getVisibility() == View.VISIBLE);
        assertEquals(0, video.recSearchResult.getAdapter().getItemCount());

        // A search the server refuses (the session gone) is not shown as one that found nothing.
        search(video, "cucumber");
        // Searching again for a match hides the no-result text, so the check after the failing
        // search starts from GONE.
        Screens.runUntil(() -> video.tvNoresultText.getVisibility() == View.GONE);
        // Removing every session that maps to this user makes the server refuse the next search.
        store.sessions.values().removeIf(u -> u == user("video-2"));
        search(video, "opera");
        // The progress bar hiding marks the failed search as finished; the no-result text must
        // still be hidden.
        Screens.runUntil(() -> video.searchpPogressBar.getVisibility() == View.GONE);
        assertEquals(View.GONE, video.tvNoresultText.getVisibility());
    }

    /**
     * The reward row plays the rewarded video; each one watched earns the settings' points, and
     * the day's fifth takes the row away. Five watched on this weekday a week ago don't count.
     */
    @Test
    public void rewardedVideoEarnsPointsUpToTheDailyLimit() throws Exception {
        // Stores 5 under today's day-of-week key, the count a day that reached the limit would
        // leave; the loop below still earns five times, so this stored count does not block it.
        PrefsHelper.putInt("admob_video_" + Calendar.getInstance().get(Calendar.DAY_OF_WEEK), 5);
        VideoFragment video = openVideoTab("video-3");
        RecyclerView list = openTopic(video, "Music", 4);
        // The six items include the reward row.
        assertEquals(6, list.getAdapter().getItemCount());
        // rewardRow looks only at attached children, so the list is scrolled to bring the reward
        // row in.
        list.scrollToPosition(3);
        for (int watched = 1; watched <= 5; watched++) {
            final int count = watched;
            Screens.runUntil(() -> rewardRow(list) != null);
            rewardRow(list).performClick();
            // Each watched video shows one toast, so round n waits for n toasts in all.
            Screens.runUntil(() -> ShadowToast.shownToastCount() == count);
        }
        assertEquals("You earned 10 points", ShadowToast.getTextOfLatestToast());
        // Five videos at 10 points each make 50.
        assertEquals(50, user("video-3").totalMark);
        // After the fifth video the reward row is removed: six items drop to five and no
        // AdmobHolder remains.
        Screens.runUntil(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(null, rewardRow(list));
    }

    /**
     * J20: a video opens its detail, which counts the view, lists the related videos, and takes
     * comments, their likes and replies; related videos are liked and saved there.
     */
    @Test
    public void videoDetail() throws Exception {
        VideoFragment video = openVideoTab("video-4");
        RecyclerView list = openTopic(video, "Music", 4);
        list.getChildAt(0).performClick();
        VideoDetailActivity detail = (VideoDetailActivity) Screens.next();
        assertEquals("Live jazz night", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // Opening the detail counts a view, which here takes the fresh guest's total to 2.
        Screens.runUntil(() -> user("video-4").totalMark == 2);

        RecyclerView related = detail.findViewById(R.id.rec_related);
        Screens.runUntil(() -> related.getChildCount() > 0);
        View row = related.getChildAt(0);
        assertEquals("Guitar tuning made easy", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        row.findViewById(R.id.layoutLike).performClick();
        row.findViewById(R.id.layoutBookmark).performClick();
        Screens.runUntil(() -> user("video-4").likedAds.contains(303L) && user("video-4").savedAds.contains(303L));

        ((EditText) detail.findViewById(R.id.edt_comment)).setText("Great concert");
        detail.findViewById(R.id.imv_send_comment).performClick();
        RecyclerView comments = detail.findViewById(R.id.rec_comments);
        // Waits for the comment to reach the server and for its row to show the reply button.
        Screens.runUntil(() -> comment("Great concert") != null && comments.getChildCount() > 0
                && comments.getChildAt(0).findViewById(R.id.tv_reply).getVisibility() == View.VISIBLE);
        // The comment is stored against the video that was opened, id 304.
        assertEquals(304, comment("Great concert").get("adId").getAsLong());
        assertEquals("Great concert", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_comment)).getText().toString());
        comments.getChildAt(0).findViewById(R.id.tv_like).performClick();
        // One like from this user is recorded on the comment.
        Screens.runUntil(() -> comment("Great concert").getAsJsonArray("likedBy").size() == 1);

        comments.getChildAt(0).findViewById(R.id.tv_reply).performClick();
        Screens.runUntil(() -> detail.getFragmentManager().findFragmentByTag("VideoReplyDialogFragment") != null);
        DialogFragment replies = (DialogFragment) detail.getFragmentManager().findFragmentByTag("VideoReplyDialogFragment");
        // Waits for the replies to finish loading before sending one.
        Screens.runUntil(() -> replies.getDialog().findViewById(R.id.pro_replies_loading).getVisibility() == View.GONE);
        ((EditText) replies.getDialog().findViewById(R.id.edt_reply)).setText("Me too");
        replies.getDialog().findViewById(R.id.imv_send_reply).performClick();
        RecyclerView replyList = replies.getDialog().findViewById(R.id.rec_replies);
        Screens.runUntil(() -> comment("Me too") != null && replyList.getChildCount() == 1);
        // A reply points at its parent through userCommentId, which equals the parent comment's
        // id.
        assertEquals(comment("Great concert").get("id"), comment("Me too").get("userCommentId"));
        assertEquals("Me too", ((TextView) replyList.getChildAt(0).findViewById(R.id.tv_comment)).getText().toString());
    }

    /**
     * Selects tab 2 and returns the VideoFragment once it has a view and at least one topic tab.
     */
    private VideoFragment openVideoTab(String guestId) throws Exception {
        MainActivity main = (MainActivity) startLoggedIn(guestId);
        main.tabLayout.getTabAt(2).select();
        Screens.runUntil(() -> videoFragment(main) != null && videoFragment(main).tabLayout.getTabCount() > 0);
        return videoFragment(main);
    }

    /** Taps the topic's tab and returns its list once its first page shows. */
    private static RecyclerView openTopic(VideoFragment video, String title, int hobbyId) {
        // Selects each tab whose title matches; if none matches, nothing is selected here.
        for (int i = 0; i < video.tabLayout.getTabCount(); i++) {
            if (title.equals(video.tabLayout.getTabAt(i).getText())) {
                video.tabLayout.getTabAt(i).select();
            }
        }
        // Waits for the topic's fragment to have laid out at least one row.
        Screens.runUntil(() -> topic(video, hobbyId) != null && topic(video, hobbyId).recyclerVideo.getChildCount() > 0);
        return topic(video, hobbyId).recyclerVideo;
    }

    private static void search(VideoFragment video, String keyword) {
        // Sets the text and fires the search action the way the keyboard's search key does.
        video.edtSearch.setText(keyword);
        video.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Returns the first attached child whose holder is an AdmobHolder, or null if none is
     * attached.
     */
    private static View rewardRow(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof VideoAdapter.AdmobHolder) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String tabs(VideoFragment video) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < video.tabLayout.getTabCount(); i++) {
            // String.valueOf turns a tab without text into "null" instead of failing.
            titles.add(String.valueOf(video.tabLayout.getTabAt(i).getText()));
        }
        return String.join(", ", titles);
    }

    private static VideoFragment videoFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // A VideoFragment without a view is skipped, so callers never reach into views that
            // don't exist yet.
            if (f instanceof VideoFragment && f.getView() != null) {
                return (VideoFragment) f;
            }
        }
        return null;
    }

    private static VideoTopicFragment topic(VideoFragment video, int hobbyId) {
        for (Fragment f : video.getChildFragmentManager().getFragments()) {
            // Picks the topic fragment by the hobby_id in its arguments, not by tab position.
            if (f instanceof VideoTopicFragment && f.getView() != null && f.getArguments().getInt("hobby_id") == hobbyId) {
                return (VideoTopicFragment) f;
            }
        }
        return null;
    }
}
