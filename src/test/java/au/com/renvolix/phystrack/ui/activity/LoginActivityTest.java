/*
 * Checks LoginActivity. Valid credentials finish the screen, start the dashboard, store a
 * "_session=" cookie and load the user's ids. A wrong password shows a failure dialog, stores no
 * cookie and keeps the screen. btLogin and btLoginDummy swap visibility as the fields pass or fail
 * validation. A stored cookie makes the screen skip straight to the dashboard.
 */
package au.com.renvolix.phystrack.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import au.com.renvolix.phystrack.AppHarness;
import au.com.renvolix.phystrack.app.App;
import au.com.renvolix.phystrack.utils.CookieUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AppHarness {

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void seededUserReachesDashboard() throws Exception {
        final LoginActivity login = open();
        login.etEmail.setText("alice");
        login.etPassword.setText("kneesup2024");
        click(login.btLogin);

        waitFor(login::isFinishing);
        assertEquals(DashboardActivity.class.getName(), lastStarted().getComponent().getClassName());
        assertTrue(CookieUtils.getCookie().startsWith("_session="));
        // The user id 7 and practice id 3 come from the backend's answer for alice.
        assertEquals(7, App.getDataManager().getUser().getId());
        assertEquals(3, App.getDataManager().getUser().getPracticeId());
    }

    @Test
    public void wrongPasswordShowsFailureAndStoresNoSession() throws Exception {
        final LoginActivity login = open();
        login.etEmail.setText("alice");
        login.etPassword.setText("wrong-password");
        click(login.btLogin);

        // The real button returns once the request fails, which marks the point where the dialog
        // can be read.
        waitFor(() -> login.btLogin.getVisibility() == View.VISIBLE);
        assertEquals("Username and/or Password is incorrect or unknown", dialogMessage());
        assertEquals("", CookieUtils.getCookie());
        assertEquals(false, login.isFinishing());
    }

    @Test
    public void loginButtonShowsOnlyWhenBothFieldsPass() {
        LoginActivity login = open();
        login.etEmail.setText("alice");
        // " abcdefg " has nine characters yet fails, while the eight-character "abcdefgh" passes,
        // so surrounding spaces do not count toward the password rule.
        login.etPassword.setText(" abcdefg ");
        assertEquals(View.GONE, login.btLogin.getVisibility());
        assertEquals(View.VISIBLE, login.btLoginDummy.getVisibility());

        login.etPassword.setText("abcdefgh");
        assertEquals(View.VISIBLE, login.btLogin.getVisibility());
        assertEquals(View.GONE, login.btLoginDummy.getVisibility());

        // An email made only of spaces also fails, which hides btLogin again.
        login.etEmail.setText("   ");
        assertEquals(View.GONE, login.btLogin.getVisibility());
    }

    @Test
    public void storedCookieSkipsTheScreen() {
        // With a cookie already stored, setup alone finishes the activity and starts
        // DashboardActivity, without any user input.
        CookieUtils.setCookie("_session=kept; Path=/");
        LoginActivity login = open();

        assertTrue(login.isFinishing());
        assertEquals(DashboardActivity.class.getName(), lastStarted().getComponent().getClassName());
    }
}
