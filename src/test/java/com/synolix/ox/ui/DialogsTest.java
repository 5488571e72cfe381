/*
 * Drives ConfirmDialog and MaterialLoadingDialog in a Robolectric activity. ConfirmDialog is built
 * with a fluent chain of message and buttons, and each button callback receives the dialog.
 * MaterialLoadingDialog can have its message and percentage changed both before and after show.
 * Views are looked up by the dialogs' own layout ids once show has run.
 */
package com.synolix.ox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synolix.ox.TestApp;
import com.ox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class DialogsTest {

    @Test
    public void confirmDialogShowsMessageAndCallsBackTheTappedButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        // Only the Delete callback dismisses. Keep just records, so the dialog stays open after
        // it, and the order of the clicks below depends on that.
        ConfirmDialog dialog = new ConfirmDialog(activity).setMessage("Delete this video?")
                .addButton("Delete", d -> {
                    clicks.add("delete");
                    d.dismiss();
                })
                .addButton("Keep", d -> clicks.add("keep"));
        dialog.show();

        assertEquals("Delete this video?", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // No description was set, so the desc view is expected to be hidden rather than shown
        // empty.
        assertEquals(View.GONE, dialog.findViewById(R.id.desc).getVisibility());
        ViewGroup buttons = dialog.findViewById(R.id.btn_container);
        // two buttons and the divider between them
        assertEquals(3, buttons.getChildCount());
        // Index 2 is the second button because the divider sits at index 1.
        assertEquals("Keep", ((TextView) buttons.getChildAt(2)).getText().toString());
        // Tapping Keep first shows that a callback that does not dismiss leaves the dialog
        // showing. Delete then closes it, and the list keeps the taps in order.
        buttons.getChildAt(2).performClick();
        assertTrue(dialog.isShowing());
        buttons.getChildAt(0).performClick();
        assertEquals(List.of("keep", "delete"), clicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void materialLoadingDialogShowsMessageAndProgress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialLoadingDialog dialog = new MaterialLoadingDialog(activity);
        // Progress set before show must still appear, as "10%", once the dialog is shown.
        dialog.setProgress(10);
        dialog.show();

        TextView message = dialog.findViewById(R.id.message_tv);
        TextView progress = dialog.findViewById(R.id.progress_tv);
        // With no message set, the default ox_material_loading string is shown.
        assertEquals(activity.getString(R.string.ox_material_loading), message.getText().toString());
        assertEquals("10%", progress.getText().toString());
        dialog.setProgress(45);
        dialog.setMessage("Uploading photo");
        assertEquals("45%", progress.getText().toString());
        assertEquals("Uploading photo", message.getText().toString());
        // hideProgress removes the percentage view with GONE, not just its text.
        dialog.hideProgress();
        assertEquals(View.GONE, progress.getVisibility());
    }
}
