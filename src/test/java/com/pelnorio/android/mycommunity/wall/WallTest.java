/*
 * Drives the community and committee walls under Robolectric against a StandInServer started for
 * each test, with the user signed in through the session and an AccountManager token in setUp.
 * Each activity is built straight from the intent the previous screen started. What a screen shows
 * is found by walking its view tree for an exact text, polled with await while the looper runs.
 * The h1600dp qualifier gives a tall screen, so lists lay out enough rows for that search to reach
 * them. Server effects are checked in the JSON collections the server stored, while the last test
 * checks entity parsing with Gson alone.
 */
package com.pelnorio.android.mycommunity.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.Event;
import com.pelnorio.android.mycommunity.data.entity.Message;
import com.pelnorio.android.mycommunity.data.entity.Post;
import com.pelnorio.android.mycommunity.data.entity.PostComment;
import com.pelnorio.android.mycommunity.server.StandInServer;
import com.pelnorio.android.mycommunity.wall.activity.CommitteeWallActivity;
import com.pelnorio.android.mycommunity.wall.activity.CommunityWallActivity;
import com.pelnorio.android.mycommunity.wall.activity.EditPostCommentActivity;
import com.pelnorio.android.mycommunity.wall.activity.PostAttachmentsListActivity;
import com.pelnorio.android.mycommunity.wall.activity.PostDetailsActivity;
import com.pelnorio.android.mycommunity.wall.fragment.PostAttachmentsListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Supplier;

/** The community and committee walls from the drawer: posts from the server, a post with its comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class WallTest {

    private final MyCommunityApp app = (MyCommunityApp) RuntimeEnvironment.getApplication();
    /**
     * A new server for each test instance, since JUnit creates one instance per test method.
     */
    private final StandInServer server = new StandInServer();

    public WallTest() throws Exception {
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        // The session user id matches the account name; the comment test expects this value as the
        // stored comment's author.
        app.getSession().setUserId("anna@harbourview.example");
        Account account = new Account("anna@harbourview.example", "com.pelnorio.android.mycommunity");
        AccountManager.get(app).addAccountExplicitly(account, null, null);
        // Gives the account an access_token auth token for any screen that asks AccountManager for
        // one.
        AccountManager.get(app).setAuthToken(account, "access_token", "token");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls like the profile tests, up to 100 rounds of idling the main looper and sleeping 50 ms,
     * but only null means not yet, so Boolean.FALSE would be returned at once. Boolean checks
     * therefore map true to true and false to null, as in the attachment-filter, editor-finish and
     * menu-closing waits.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T found = value.get();
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Never shown");
    }

    /**
     * Waits until a view showing exactly this text is in the activity's window and returns it; a
     * text that never appears fails after the 100 rounds.
     */
    private static View shown(Activity activity, String text) throws InterruptedException {
        return await(() -> find(activity.getWindow().getDecorView(), text));
    }

    /**
     * Searches depth-first from view for the first TextView, in child order, whose text equals the
     * given one exactly. EditText is skipped so typed input never counts as shown: after a comment
     * is typed into commentEdit, only the posted comment's row can match. Views that are not
     * groups never enter the loop, and null means no match anywhere below view.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && !(view instanceof EditText) && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Builds a wall intent for the given action suffix that allows starting discussions; putting
     * the same extra again with false replaces it, as the read-only check does.
     */
    private static Intent wall(String action) {
        return new Intent("com.pelnorio.android.mycommunity.action.property." + action)
                .putExtra("com.pelnorio.android.mycommunity.action.property.param.can_discuss_on_wall", true);
    }

    @Test
    public void theCommunityWallShowsItsPostsAndATapOpensThePostWithItsComments() throws Exception {
        Activity wall = Robolectric.buildActivity(CommunityWallActivity.class, wall("community_wall")).setup().get();
        shown(wall, "Annual general meeting on 14 January");
        // The committee post must be absent from the community wall; this is checked only after
        // the first post has shown, so the list has loaded.
        assertNull(find(wall.getWindow().getDecorView(), "Quotes for the new roof"));
        ((View) shown(wall, "The pool is open again").getParent()).performClick();

        // The tap only records the started intent, so the post screen is built from that intent
        // next.
        Intent details = shadowOf(wall).getNextStartedActivity();
        assertEquals("com.pelnorio.android.mycommunity.action.property.post_details", details.getAction());
        Activity post = Robolectric.buildActivity(PostDetailsActivity.class, details).setup().get();
        assertEquals("Notice details", post.getTitle().toString());
        shown(post, "Open from 7 to 19 every day");
        // The post body and its comment-count label both load on the details screen.
        shown(post, "2 comments");
    }

    @Test
    public void aDiscussionStartedFromTheWallsMenuReachesTheServerAndShowsOnTheWall() throws Exception {
        Activity wall = Robolectric.buildActivity(CommunityWallActivity.class, wall("community_wall")).setup().get();
        shown(wall, "The pool is open again");
        ((Toolbar) wall.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_start_discussion, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.titleInput)).setText("A bench by the pool?");
        // With only a title filled in, the positive button is still disabled.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        ((TextView) dialog.findViewById(R.id.textInput)).setText("Who else would like one?");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The new post shows on the wall and is stored last in the server's posts with kind
        // discussion.
        shown(wall, "A bench by the pool?");
        JsonArray posts = server.collection("posts");
        assertEquals("discussion", posts.get(posts.size() - 1).getAsJsonObject().get("kind").getAsString());

        // The same wall with the can-discuss extra set to false; once it has loaded, its toolbar
        // has no start-discussion item.
        Activity readOnly = Robolectric.buildActivity(CommunityWallActivity.class, wall("community_wall")
                .putExtra("com.pelnorio.android.mycommunity.action.property.param.can_discuss_on_wall", false)).setup().get();
        shown(readOnly, "The pool is open again");
        assertNull(((Toolbar) readOnly.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_start_discussion));
    }

    @Test
    public void aPostsAttachmentsAreListedAndFiltered() throws Exception {
        Activity wall = Robolectric.buildActivity(CommunityWallActivity.class, wall("community_wall")).setup().get();
        ((View) shown(wall, "The pool is open again").getParent()).performClick();
        Activity post = Robolectric.buildActivity(PostDetailsActivity.class, shadowOf(wall).getNextStartedActivity()).setup().get();
        shown(post, "2 comments");
        shadowOf(post).clickMenuItem(R.id.action_attachments);
        Intent attachments = shadowOf(post).getNextStartedActivity();
        assertEquals("com.pelnorio.android.mycommunity.action.property.post_attachments", attachments.getAction());

        PostAttachmentsListActivity list = Robolectric.buildActivity(PostAttachmentsListActivity.class, attachments).setup().get();
        shown(list, "pool-hours.pdf");
        PostAttachmentsListFragment fragment = (PostAttachmentsListFragment) list.getSupportFragmentManager()
                .findFragmentByTag(PostAttachmentsListFragment.class.getSimpleName());
        // Calls the search callback directly, without a SearchView, to filter the list by "rules".
        fragment.onQueryTextChange("rules");
        shown(list, "pool-rules.pdf");
        // The file that does not match must leave the list.
        await(() -> find(list.getWindow().getDecorView(), "pool-hours.pdf") == null ? true : null);
    }

    @Test
    public void theCommitteeWallShowsOnlyCommitteePosts() throws Exception {
        Activity wall = Robolectric.buildActivity(CommitteeWallActivity.class, wall("committee_wall")).setup().get();
        // The committee wall shows its own post and not the community wall's pool notice.
        shown(wall, "Quotes for the new roof");
        assertNull(find(wall.getWindow().getDecorView(), "The pool is open again"));
    }

    @Test
    public void aCommentIsStoredAndCountedOnItsPostThenEditedAndDeleted() throws Exception {
        Activity wall = Robolectric.buildActivity(CommunityWallActivity.class, wall("community_wall")).setup().get();
        ((View) shown(wall, "The pool is open again").getParent()).performClick();
        Activity post = Robolectric.buildActivity(PostDetailsActivity.class, shadowOf(wall).getNextStartedActivity()).setup().get();
        shown(post, "2 comments");

        // Send stays disabled while the comment field is empty.
        assertFalse(post.findViewById(R.id.sendButton).isEnabled());
        ((TextView) post.findViewById(R.id.commentEdit)).setText("See you there");
        post.findViewById(R.id.sendButton).performClick();
        shown(post, "See you there");
        // The new comment and the count rising from 2 to 3 must both show.
        shown(post, "3 comments");
        // Stored at index 2 of postComments, after the two comments the post already had, with the
        // session user as author.
        JsonObject stored = server.collection("postComments").get(2).getAsJsonObject();
        assertEquals("anna@harbourview.example", stored.get("author").getAsString());
        // The test expects the tapped post to be the third in the server's posts, with
        // commentCount now 3.
        assertEquals(3, server.collection("posts").get(2).getAsJsonObject().get("commentCount").getAsInt());

        // Her own comment: a long press, then edit (a new screen) and delete.
        ((View) shown(post, "Is the water heated?").getParent()).performLongClick();
        shown(post, "Edit").performClick();
        // A long press on one of the user's own comments offers Edit; the editor is started for a
        // result, so its intent is read from getNextStartedActivityForResult.
        Intent edit = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals("com.pelnorio.android.mycommunity.action.property.edit_post_comment", edit.getAction());
        // The editor is built apart from the post screen, so the post screen gets no result from
        // it and still lists the old text below.
        Activity editor = Robolectric.buildActivity(EditPostCommentActivity.class, edit).setup().get();
        TextView text = editor.findViewById(R.id.commentEdit);
        assertEquals("Is the water heated?", text.getText().toString());
        text.setText("Is the pool heated?");
        shadowOf(editor).clickMenuItem(R.id.action_save);
        await(() -> editor.isFinishing() ? true : null);
        // The edited text replaces the comment at index 1 on the server.
        assertEquals("Is the pool heated?", server.collection("postComments").get(1).getAsJsonObject().get("text").getAsString());

        // A second long press on the selected comment closes its menu
        View own = (View) shown(post, "Is the water heated?").getParent();
        // The first long press opens the comment's menu and the second, on the same selected
        // comment, closes it, so Delete must vanish.
        own.performLongClick();
        own.performLongClick();
        await(() -> find(post.getWindow().getDecorView(), "Delete") == null ? true : null);
        ((View) shown(post, "Is the water heated?").getParent()).performLongClick();
        shown(post, "Delete").performClick();
        // Deleting brings the label back to 2 comments and leaves two on the server: the untouched
        // original and the one added above.
        shown(post, "2 comments");
        JsonArray left = server.collection("postComments");
        assertEquals(2, left.size());
    }

    @Test
    public void aPostsKindDecidesItsRowAndACommentIsEditableByItsAuthorOnly() {
        // Runs without any activity, because Gson fills the entities from JSON alone.
        Gson gson = new Gson();
        Post notice = gson.fromJson("{\"type\": \"message\"}", Message.class);
        Post discussion = gson.fromJson("{\"type\": \"message\", \"kind\": \"discussion\"}", Message.class);
        Post promotion = gson.fromJson("{\"type\": \"event\", \"kind\": \"promotion\"}", Event.class);
        // A message without kind is a notice, a message with kind discussion is a discussion and
        // not a notice, and an event with kind promotion is a promotion and not an event.
        assertTrue(notice.isNotice() && !notice.isDiscussion());
        assertTrue(discussion.isDiscussion() && !discussion.isNotice());
        assertTrue(promotion.isPromotion() && !promotion.isEvent());

        PostComment comment = gson.fromJson("{\"author\": \"anna@harbourview.example\"}", PostComment.class);
        // Editing is allowed only for the author id stored in the comment.
        assertTrue(comment.canBeEditedBy("anna@harbourview.example"));
        assertFalse(comment.canBeEditedBy("mark@harbourview.example"));
    }
}
