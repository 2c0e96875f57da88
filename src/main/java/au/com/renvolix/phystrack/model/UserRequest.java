/*
 * Gson writes it as {"user": {"username": ..., "password": ...}}, using the field names UserParams
 * declares.
 */
package au.com.renvolix.phystrack.model;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps UserParams under "user".
 */
public class UserRequest {

    @SerializedName("user")
    private UserParams mUser;

    public UserRequest(UserParams user) {
        mUser = user;
    }
}
