package au.com.renvolix.phystrack.model;

import com.google.gson.annotations.SerializedName;

/**
 * The username or email a password reset is asked for.
 */
public class Email {

    @SerializedName("email")
    private String mEmail;

    public Email(String email) {
        mEmail = email;
    }
}
