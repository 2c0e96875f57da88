/*
 * Gson shape for JSON of the form {"url": {"retina": ...}}; the url object maps only its retina
 * key, and Gson ignores any other keys inside it.
 */
package au.com.renvolix.phystrack.model;

import com.google.gson.annotations.SerializedName;

/**
 * An exercise photo, given as URLs per resolution.
 */
public class Image {

    @SerializedName("url")
    private Url mUrl;

    public Url getUrl() {
        return mUrl;
    }

    public static class Url {

        @SerializedName("retina")
        private String mRetina;

        public String getRetina() {
            return mRetina;
        }
    }
}
