package au.com.renvolix.phystrack.model;

import com.google.gson.annotations.SerializedName;

/**
 * Credentials sent for login, and the email sent for username recovery.
 */
public class UserParams {

    @SerializedName("username")
    private String mUsername;

    @SerializedName("password")
    private String mPassword;

    public UserParams(String username, String password) {
        mUsername = username;
        mPassword = password;
    }
}
