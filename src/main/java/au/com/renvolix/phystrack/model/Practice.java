/*
 * Gson-mapped practice record, read through getters only. Keys absent from the JSON leave the
 * String fields null and the appointment flag false, because Gson leaves unmapped fields at their
 * Java defaults.
 */
package au.com.renvolix.phystrack.model;

import com.google.gson.annotations.SerializedName;

/**
 * The patient's practice and its contact details.
 */
public class Practice {

    @SerializedName("name")
    private String mName;

    @SerializedName("address")
    private String mAddress;

    @SerializedName("phone")
    private String mPhone;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("website")
    private String mWebsite;

    @SerializedName("appointment_url")
    private String mAppointmentUrl;

    /**
     * A primitive, so a missing or null key reads as false and the button stays hidden.
     */
    @SerializedName("display_appointment_button")
    private boolean mDisplayAppointmentButton;

    public String getName() {
        return mName;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getWebsite() {
        return mWebsite;
    }

    public String getAppointmentUrl() {
        return mAppointmentUrl;
    }

    public boolean getDisplayAppointmentButton() {
        return mDisplayAppointmentButton;
    }
}
