/*
 * Checks PasswordActivity in its two modes, chosen by the BUNDLE_USERNAME extra: false posts a
 * password reset and true posts a username reminder. The harness server records each request in a
 * list. Each test notes the list size first and reads the entry at that index, so entries from
 * earlier tests are skipped. The tests then wait for the mode's result dialog. The last test
 * checks which input enables btLogin in each mode.
 */
package au.com.renvolix.phystrack.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.InputType;
import android.view.View;

import au.com.renvolix.phystrack.AppHarness;
import au.com.renvolix.phystrack.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PasswordActivityTest extends AppHarness {

    private PasswordActivity open(boolean username) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class)
                .putExtra(PasswordActivity.BUNDLE_USERNAME, username);
        return Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void passwordModePostsResetAndShowsPasswordResult() throws Exception {
        // The server's lists persist across tests, so the size taken here is the index this run's
        // entry will have.
        int before = sServer.mPasswordResets.size();
        PasswordActivity screen = open(false);
        screen.mEmail.setText("alice");
        click(screen.btLogin);

        waitFor(() -> sServer.mPasswordResets.size() > before);
        waitFor(() -> dialogMessage().equals(string(R.string.password_message)));
        assertEquals("alice", sServer.mPasswordResets.get(before));
    }

    @Test
    public void usernameModePostsReminderAndShowsUsernameResult() throws Exception {
        int before = sServer.mUsernameReminders.size();
        PasswordActivity screen = open(true);
        // Username mode hides mBtUserName.
        assertEquals(View.GONE, screen.mBtUserName.getVisibility());
        screen.mEmail.setText("carol@mail.example");
        click(screen.btLogin);

        waitFor(() -> sServer.mUsernameReminders.size() > before);
        waitFor(() -> dialogMessage().equals(string(R.string.username_message)));
        assertEquals("carol", sServer.mUsernameReminders.get(before));
    }

    @Test
    public void eachModeAcceptsOnlyItsOwnInput() {
        PasswordActivity username = open(true);
        // Username mode expects an email address: "carol" keeps btLogin hidden and a full address
        // shows it.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, username.mEmail.getInputType());
        username.mEmail.setText("carol");
        assertEquals(View.GONE, username.btLogin.getVisibility());
        username.mEmail.setText("carol@mail.example");
        assertEquals(View.VISIBLE, username.btLogin.getVisibility());

        PasswordActivity password = open(false);
        // Password mode takes a username: "c" is rejected, "carol" is accepted, and the password
        // field stays hidden.
        password.mEmail.setText("c");
        assertEquals(View.GONE, password.btLogin.getVisibility());
        password.mEmail.setText("carol");
        assertEquals(View.VISIBLE, password.btLogin.getVisibility());
        assertTrue(password.mPassword.getVisibility() == View.GONE);
    }
}
