/*
 * Drives the Requests screens against StandInServer with a signed-in account. It covers the list,
 * a request's details with attachments and comments, editing and deleting a comment, and the form
 * for a new request, plus the form's view model on its own. The helpers take the activity to
 * search as a parameter, because several activities stay alive at once within a test and each is
 * checked in turn. Changes made on screen are confirmed by reading the server's collections by
 * index.
 */
package com.pelnorio.android.mycommunity.managerConnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.dialog.LoadingDialogFragment;
import com.pelnorio.android.mycommunity.data.entity.RequestTypeWithSubTypes;
import com.pelnorio.android.mycommunity.managerConnect.viewModel.CreateRequestViewModel;
import com.pelnorio.android.mycommunity.server.StandInServer;
import com.pelnorio.android.mycommunity.managerConnect.activity.CreateRequestActivity;
import com.pelnorio.android.mycommunity.managerConnect.activity.EditRequestCommentActivity;
import com.pelnorio.android.mycommunity.managerConnect.activity.ManagerConnectActivity;
import com.pelnorio.android.mycommunity.managerConnect.activity.RequestAttachmentsListActivity;
import com.pelnorio.android.mycommunity.managerConnect.activity.RequestDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.util.function.Supplier;

/** The drawer's Requests: the property's requests from the server, one with its comments, a new one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class RequestsTest {

    private final MyCommunityApp app = (MyCommunityApp) RuntimeEnvironment.getApplication();
    private final StandInServer server = new StandInServer();

    public RequestsTest() throws Exception {
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        app.getSession().setUserId("anna@harbourview.example");
        Account account = new Account("anna@harbourview.example", "com.pelnorio.android.mycommunity");
        AccountManager.get(app).addAccountExplicitly(account, null, null);
        AccountManager.get(app).setAuthToken(account, "access_token", "token");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Static because it uses no instance state. It polls up to 100 rounds of 50 ms, about 5
     * seconds, idling the main looper before each check.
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

    private static View shown(Activity activity, String text) throws InterruptedException {
        return await(() -> find(activity.getWindow().getDecorView(), text));
    }

    private static View find(View view, String text) {
        // EditText is excluded so text typed into an input never counts as shown; for example, a
        // sent comment matches only once it appears in the list.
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

    @Test
    public void theRequestsItemListsTheRequestsAndOneOpensWithItsComments() throws Exception {
        Activity list = Robolectric.buildActivity(ManagerConnectActivity.class,
                new Intent("com.pelnorio.android.mycommunity.action.property.manager_connect")).setup().get();
        shown(list, "Leak in the garage roof");
        ((View) shown(list, "The gate motor is broken").getParent()).performClick();
        // The tap goes to the parent of the title view, the row, and the details intent it started
        // is popped here.
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals("com.pelnorio.android.mycommunity.action.property.request_details", details.getAction());

        Activity request = Robolectric.buildActivity(RequestDetailsActivity.class, details).setup().get();
        shown(request, "A technician comes on Monday");
        shadowOf(request).clickMenuItem(R.id.action_attachments);
        Intent attachments = shadowOf(request).getNextStartedActivity();
        assertEquals("com.pelnorio.android.mycommunity.action.property.request_attachments", attachments.getAction());
        // The attachments screen is built and checked in one go, while request stays the activity
        // the rest of the test works on.
        shown(Robolectric.buildActivity(RequestAttachmentsListActivity.class, attachments).setup().get(), "gate-motor.pdf");

        // Send stays disabled while the comment field is empty.
        assertFalse(request.findViewById(R.id.sendButton).isEnabled());
        ((TextView) request.findViewById(R.id.commentEdit)).setText("Thank you");
        request.findViewById(R.id.sendButton).performClick();
        shown(request, "Thank you");
        // Index 2 is the third comment, the new one, and it is stored against request 20.
        assertEquals("20", server.collection("requestComments").get(2).getAsJsonObject().get("requestId").getAsString());

        ((View) shown(request, "The gate is stuck open").getParent()).performLongClick();
        // A long press on the comment's row opens a menu, and its Edit item is tapped.
        shown(request, "Edit").performClick();
        // The editor is started for a result and opens with the comment's current text.
        Intent edit = shadowOf(request).getNextStartedActivityForResult().intent;
        ActivityController<EditRequestCommentActivity> editing = Robolectric.buildActivity(EditRequestCommentActivity.class, edit).setup();
        TextView text = editing.get().findViewById(R.id.descriptionEdit);
        assertEquals("The gate is stuck open", text.getText().toString());
        text.setText("The gate is stuck shut");
        // A turn of the screen while saving keeps a single progress dialog
        synchronized (server) {
            // The save starts while the server object's monitor is held. The activity is then
            // recreated and the looper idled, and exactly one LoadingDialogFragment must be among
            // the recreated activity's fragments.
            shadowOf(editing.get()).clickMenuItem(R.id.action_save);
            editing.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, editing.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LoadingDialogFragment).count());
        }
        // The controller now holds the recreated activity, and its finishing marks the save as
        // done.
        EditRequestCommentActivity editor = editing.get();
        await(() -> editor.isFinishing() ? true : null);
        // Index 1 is the edited comment on the server.
        assertEquals("The gate is stuck shut", server.collection("requestComments").get(1).getAsJsonObject().get("text").getAsString());

        // A second long press on the selected comment closes its menu
        View own = (View) shown(request, "Thank you").getParent();
        own.performLongClick();
        // The second long press on the same, now selected, row closes the menu, so Delete is no
        // longer on screen.
        own.performLongClick();
        await(() -> find(request.getWindow().getDecorView(), "Delete") == null ? true : null);
        ((View) shown(request, "Thank you").getParent()).performLongClick();
        shown(request, "Delete").performClick();
        await(() -> find(request.getWindow().getDecorView(), "Thank you") == null ? true : null);
        // Deleting the new comment brings the server back to its two comments.
        assertEquals(2, server.collection("requestComments").size());
    }

    @Test
    public void aNewRequestWithAPhotoIsStored() throws Exception {
        Activity list = Robolectric.buildActivity(ManagerConnectActivity.class,
                new Intent("com.pelnorio.android.mycommunity.action.property.manager_connect")).setup().get();
        shown(list, "New request").performClick();
        // The list starts the form for a result.
        Intent create = shadowOf(list).getNextStartedActivityForResult().intent;
        ActivityController<CreateRequestActivity> controller = Robolectric.buildActivity(CreateRequestActivity.class, create).setup();
        shown(controller.get(), "Plumbing");
        ((TextView) controller.get().findViewById(R.id.descriptionEdit)).setText("The kitchen tap drips");
        // A turn of the screen keeps Send enabled
        Activity form = controller.recreate().get();
        // The recreated form loads the types again; the description typed before survives, as the
        // stored request shows.
        shown(form, "Plumbing");
        assertTrue(shadowOf(form).getOptionsMenu().findItem(R.id.action_submit).isEnabled());

        Uri photo = Uri.parse("content://media/tap.jpg");
        // The photo's content is the bytes of jpeg, which the server must store as images.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream("jpeg".getBytes()));
        shadowOf(form).clickMenuItem(R.id.action_pick_image);
        Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;
        // The picked photo comes back as the chooser's result data.
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        shadowOf(form).clickMenuItem(R.id.action_submit);
        await(() -> form.isFinishing() ? true : null);

        // Index 2 is the new request, after the two already on the server. No type was tapped, so
        // typeId 1 comes from the form's own choice.
        JsonObject stored = server.collection("requests").get(2).getAsJsonObject();
        assertEquals("The kitchen tap drips", stored.get("description").getAsString());
        assertEquals("1", stored.get("typeId").getAsString());
        assertEquals("jpeg", stored.get("images").getAsString());
    }

    @Test
    public void aRequestCanBeSentOnceItHasATypeAndADescription() {
        // The view model is built without any screen, and its LiveData values are read straight
        // after each call.
        CreateRequestViewModel form = new CreateRequestViewModel(app, null);
        form.setDescription("The kitchen tap drips");
        // A description alone does not enable submit.
        assertFalse(form.getSubmitEnabled().getValue());
        form.selectType(new Gson().fromJson("{\"id\": 2, \"label\": \"Electrical\"}", RequestTypeWithSubTypes.class));
        assertTrue(form.getSubmitEnabled().getValue());
        // A type whose JSON has no subtypes gives an empty subtype list.
        assertTrue(form.getSubTypes().getValue().isEmpty());
        form.setDescription(" ");
        // A blank description disables submit again, even with a type chosen.
        assertFalse(form.getSubmitEnabled().getValue());
    }
}
