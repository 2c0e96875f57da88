/*
 * Checks PracticeActivity's rows after alice's data is loaded, with the practice name in the
 * title. Row 3 starts an email to the practice with the subject_contact subject, row 4 opens its
 * website and row 0 starts nothing. Row 2 places a call, but only once CALL_PHONE is granted:
 * before that it requests the permission, and a denied result starts nothing.
 */
package au.com.renvolix.phystrack.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import au.com.renvolix.phystrack.AppHarness;
import au.com.renvolix.phystrack.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class PracticeActivityTest extends AppHarness {

    @Test
    public void emailAndWebRowsStartTheirIntents() throws Exception {
        loadData("alice", "kneesup2024");
        PracticeActivity practice = Robolectric.buildActivity(PracticeActivity.class).setup().get();
        assertEquals("Harbour Physiotherapy", practice.tvTitle.getText().toString());

        click(row(practice.mRecyclerView, 3));
        Intent email = lastStarted();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("reception@harbourphysio.example", email.getData().getSchemeSpecificPart());
        assertEquals(practice.getString(R.string.subject_contact), email.getStringExtra(Intent.EXTRA_SUBJECT));

        click(row(practice.mRecyclerView, 4));
        Intent web = lastStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://harbourphysio.example", web.getDataString());

        click(row(practice.mRecyclerView, 0));
        // Row 0 starts nothing, so lastStarted() gives null.
        assertNull(lastStarted());
    }

    @Test
    public void phoneRowCallsOnlyOnceTheCallPermissionIsGranted() throws Exception {
        loadData("alice", "kneesup2024");
        PracticeActivity practice = Robolectric.buildActivity(PracticeActivity.class).setup().get();

        click(row(practice.mRecyclerView, 2));
        ShadowActivity.PermissionsRequest request = shadowOf(practice).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // Read and discarded, so the null check after the denial sees only what the denied result
        // itself starts.
        lastStarted();
        // The result reports every slot as denied, and no call may follow.
        practice.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(lastStarted());

        // With both permissions granted on the application, clicking the phone row calls straight
        // away with the tel: number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CALL_PHONE, Manifest.permission.PROCESS_OUTGOING_CALLS);
        click(row(practice.mRecyclerView, 2));
        Intent call = lastStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0291234567", call.getDataString());
    }
}
