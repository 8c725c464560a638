/*
 * Tests an item's comment dialog against the test server's store: posting, replying, liking,
 * deleting, reporting, and the handling of an empty or refused comment. Other users' comments are
 * posted first through CommentRepository after a guest login as that user, which switches the
 * app's stored session. openComments then logs in as the tester and opens the dialog from the
 * item's detail screen. Checks read both the dialog's shown rows and texts and the store. The
 * server thread also changes the store's lists, so comment() reads a copy under the store's lock.
 * Each test uses its own guest ids, item id and comment contents, because comment() finds comments
 * by content alone.
 */
package com.peldeza.kola.commentdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.peldeza.kola.AppTest;
import com.peldeza.kola.Screens;
import com.peldeza.kola.StandIn;
import com.peldeza.kola.datalayer.authenticate.RemoteAuthenticator;
import com.peldeza.kola.datalayer.comments.CommentRepository;
import com.peldeza.kola.detail.AdvertisementDetailActivity;
import com.peldeza.kola.home.cashout.CashOutTest;
import com.peldeza.kola.news.R;
import com.peldeza.kola.server.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18: the comments of an item, from its comment button on the ad detail screen. */
public class CommentDialogTest extends AppTest {

    @Test
    public void aCommentAndAReplyArePostedAndShowWithTheUsersName() throws Exception {
        // commentAs leaves the app logged in as news-c0, and openComments then logs in as news-c1,
        // so the dialog opens on one comment by another user.
        int theirs = commentAs("news-c0", 202, "Who won the final?");
        Dialog dialog = openComments("news-c1", 202);
        assertEquals(user("news-c0").userName, text(row(dialog, R.id.rec_comments, "Who won the final?"), R.id.tv_user_name));
        assertTrue(texts(dialog).contains("1 comments"));

        type(dialog, R.id.edt_comment, "The home team did");
        dialog.findViewById(R.id.imv_send_comment).performClick();
        // Waits for all three effects of the send together: the row in the list, the comment in
        // the store, and the count moving from 1 to 2.
        Screens.runUntil(() -> row(dialog, R.id.rec_comments, "The home team did") != null
                && comment("The home team did") != null && texts(dialog).contains("2 comments"));
        assertEquals(user("news-c1").userName, text(row(dialog, R.id.rec_comments, "The home team did"), R.id.tv_user_name));
        assertEquals(user("news-c1").id, comment("The home team did").get("userId").getAsInt());
        // The item's numberOfComments rises with each comment: one from news-c0 plus this one
        // makes 2.
        assertEquals(2, store.ad(202).get("numberOfComments").getAsInt());

        row(dialog, R.id.rec_comments, "Who won the final?").findViewById(R.id.tv_reply).performClick();
        // Tapping reply loads the comment's replies; the reply box is used only once the loading
        // spinner has gone.
        Screens.runUntil(() -> dialog.findViewById(R.id.pro_replies_loading).getVisibility() == View.GONE);
        type(dialog, R.id.edt_reply, "Thanks!");
        dialog.findViewById(R.id.imv_send_reply).performClick();
        Screens.runUntil(() -> comment("Thanks!") != null
                && user("news-c1").userName.equals(text(row(dialog, R.id.rec_replies, "Thanks!"), R.id.tv_user_name)));
        // The reply points at news-c0's comment through userCommentId, and the newest notification
        // goes to that comment's author.
        assertEquals(theirs, comment("Thanks!").get("userCommentId").getAsInt());
        JsonObject notice = store.notifications.get(store.notifications.size() - 1);
        assertEquals(user("news-c0").id, notice.get("userId").getAsInt());
    }

    @Test
    public void commentsAndRepliesAreLikedAndUnliked() throws Exception {
        int theirs = commentAs("news-c2", 203, "Nice race");
        // Posted while still in news-c2's session, which commentAs left in place, so the reply
        // belongs to another user and not to the tester.
        new CommentRepository().reply(theirs, "Indeed");
        Dialog dialog = openComments("news-c3", 203);
        // likedBy holds user ids as JSON numbers, so the id is wrapped the same way for contains
        // to match it.
        JsonPrimitive me = new JsonPrimitive(user("news-c3").id);

        row(dialog, R.id.rec_comments, "Nice race").findViewById(R.id.tv_like).performClick();
        Screens.runUntil(() -> likedBy("Nice race").contains(me));
        // A second tap on the same like button takes the like back, after which likedBy must be
        // empty.
        row(dialog, R.id.rec_comments, "Nice race").findViewById(R.id.tv_like).performClick();
        Screens.runUntil(() -> likedBy("Nice race").size() == 0);

        row(dialog, R.id.rec_comments, "Nice race").findViewById(R.id.tv_reply).performClick();
        Screens.runUntil(() -> row(dialog, R.id.rec_replies, "Indeed") != null);
        row(dialog, R.id.rec_replies, "Indeed").findViewById(R.id.tv_like).performClick();
        Screens.runUntil(() -> likedBy("Indeed").contains(me));
        // Only the tester has liked the reply, so its count shows 1.
        assertEquals("1", text(row(dialog, R.id.rec_replies, "Indeed"), R.id.tv_comment_like_count));
        row(dialog, R.id.rec_replies, "Indeed").findViewById(R.id.tv_like).performClick();
        Screens.runUntil(() -> likedBy("Indeed").size() == 0);
    }

    @Test
    public void theUserDeletesTheirOwnCommentAndReportsAnothers() throws Exception {
        commentAs("news-c4", 204, "Buy cheap watches here");
        commentAs("news-c5", 204, "Oops, wrong words");
        // news-c5 is the tester, so the first comment here belongs to another user and the second
        // is the tester's own.
        Dialog dialog = openComments("news-c5", 204);

        // The row's more button opens a popup menu, and pickFromMenu taps the entry by its title.
        row(dialog, R.id.rec_comments, "Oops, wrong words").findViewById(R.id.imv_menu_more).performClick();
        pickFromMenu("Delete");
        // A deleted comment stays in the store with a deleted field and leaves the shown list.
        Screens.runUntil(() -> comment("Oops, wrong words").has("deleted")
                && row(dialog, R.id.rec_comments, "Oops, wrong words") == null);

        row(dialog, R.id.rec_comments, "Buy cheap watches here").findViewById(R.id.imv_menu_more).performClick();
        pickFromMenu("Report");
        AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        // The report reasons come in an alert dialog whose first item is Spam.
        assertEquals("Spam", shadowOf(reasons).getItems()[0].toString());
        shadowOf(reasons).clickOnItem(0);
        Screens.runUntil(() -> comment("Buy cheap watches here").getAsJsonArray("reports").size() == 1
                && row(dialog, R.id.rec_comments, "Buy cheap watches here") == null);
        JsonObject report = comment("Buy cheap watches here").getAsJsonArray("reports").get(0).getAsJsonObject();
        assertEquals(user("news-c5").id, report.get("userId").getAsInt());
        // Picking the first reason stores a report by the tester with message 1, and the reported
        // comment leaves the tester's list.
        assertEquals("1", report.get("message").getAsString());
    }

    @Test
    public void anEmptyCommentIsNotSentAndOneTheServerRefusesIsTakenOff() throws Exception {
        Dialog dialog = openComments("news-c6", 205);
        // The number of comment posts the server has handled so far; each later check compares
        // against it.
        int sent = store.served("POST /social/comment");

        type(dialog, R.id.edt_comment, "   ");
        dialog.findViewById(R.id.imv_send_comment).performClick();
        Screens.runUntil(() -> true);
        // A comment made only of spaces sends no request, so the count of handled posts stays the
        // same.
        assertEquals(sent, store.served("POST /social/comment"));

        JsonObject item = store.ad(205);
        // Taking the item out of the store, under its lock, makes the server refuse the next
        // comment. The finally block puts the item back even if the wait fails.
        synchronized (store) {
            store.ads.remove(item);
        }
        try {
            type(dialog, R.id.edt_comment, "Is this still here?");
            dialog.findViewById(R.id.imv_send_comment).performClick();
            // The app sends exactly one post, then drops the comment it had shown once the server
            // refuses it.
            Screens.runUntil(() -> store.served("POST /social/comment") == sent + 1
                    && row(dialog, R.id.rec_comments, "Is this still here?") == null);
        } finally {
            synchronized (store) {
                store.ads.add(item);
            }
        }
        assertNull(comment("Is this still here?"));
        // With the refused comment gone, the count falls back to 0 comments.
        assertTrue(texts(dialog).contains("0 comments"));
    }

    /** Another user's comment on the item, posted through the app's data layer in that user's session. */
    private int commentAs(String guestId, long adId, String content) throws Exception {
        // The guest login replaces the app's stored session, so the post is made as that user and
        // returns the server's id for the new comment.
        new RemoteAuthenticator(RuntimeEnvironment.getApplication()).loginAsGuest(guestId, null);
        return new CommentRepository().postComment(adId, content).getId();
    }

    /** From a logged-in start, the item's detail screen as a push or a search result opens it, then its comment button. */
    private Dialog openComments(String guestId, long adId) throws Exception {
        Activity main = startLoggedIn(guestId);
        // The detail screen is started straight from its intent. Its comment layout may only
        // appear after the item loads, so the test waits for it.
        Activity detail = Screens.launch(AdvertisementDetailActivity.createIntentForAdId(main, adId));
        Screens.runUntil(() -> detail.findViewById(R.id.layoutComment) != null);
        detail.findViewById(R.id.layoutComment).performClick();
        // The dialog counts as open once it exists and its comments spinner has gone.
        Screens.runUntil(() -> dialog(detail) != null
                && dialog(detail).findViewById(R.id.pro_comments_loading).getVisibility() == View.GONE);
        return dialog(detail);
    }

    private static Dialog dialog(Activity activity) {
        // The comment dialog fragment sits in the child fragment manager of a top-level fragment.
        // Only that one level is searched, and null means the dialog is not shown yet.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof CommentDialogFragment) {
                    return ((CommentDialogFragment) child).getDialog();
                }
            }
        }
        return null;
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** Taps the item of the open popup menu with the title. */
    private static void pickFromMenu(String title) {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content is either the list itself or a group whose first child is the list.
        ListView list = (ListView) (content instanceof ListView ? content : ((ViewGroup) content).getChildAt(0));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(list.getAdapter().getItem(i).toString())) {
                // performItemClick with a null view still calls the list's item click listener
                // with the position.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** The shown row of the list whose own text is the content. */
    private static View row(Dialog dialog, int listId, String content) {
        RecyclerView list = (RecyclerView) dialog.findViewById(listId);
        // Only rows the RecyclerView has attached are scanned, so a row scrolled out of view
        // counts as absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (content.equals(text(row, R.id.tv_comment))) {
                return row;
            }
        }
        return null;
    }

    private static String text(View view, int id) {
        TextView text = (TextView) view.findViewById(id);
        // Null when the row has no view with that id.
        return text == null ? null : text.getText().toString();
    }

    /** The stand-in's comment or reply with the content (VideoTest's too). */
    public static JsonObject comment(String content) {
        Store store = StandIn.store();
        synchronized (store) {
            // Returns the first comment or reply with exactly this content as a deep copy, so the
            // caller can read it after the lock is released while the server thread changes the
            // original.
            for (JsonObject c : store.comments) {
                if (content.equals(c.get("content").getAsString())) {
                    return c.deepCopy();
                }
            }
            return null;
        }
    }

    private static JsonArray likedBy(String content) {
        return comment(content).getAsJsonArray("likedBy");
    }

    private static List<String> texts(Dialog dialog) {
        // Uses CashOutTest's text collector on the dialog's own window, which is separate from the
        // activity's view tree.
        return CashOutTest.texts(dialog.getWindow().getDecorView());
    }
}
