package au.com.renvolix.phystrack.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a password reset request: the Email under "user".
 */
public class PasswordParms {

    @SerializedName("user")
    private Email mUser;

    public PasswordParms(Email user) {
        mUser = user;
    }
}
