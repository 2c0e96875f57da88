package au.com.renvolix.phystrack.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a successful login.
 */
public class UserResponse {

    @SerializedName("user")
    private User mUser;

    public User getUser() {
        return mUser;
    }
}
