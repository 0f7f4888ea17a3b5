package app.contact;

import com.google.gson.annotations.SerializedName;

/**
 * One person on the contacts widget: name, phone number and photo.
 */
public class Contact {

    /**
     * Gson reads and writes these JSON keys, whatever the fields are called.
     */
    @SerializedName("name")
    public String name;
    @SerializedName("phone")
    public String phone;
    @SerializedName("photo")
    public String photo;
}
