/*
 * Contact list widget theme whose contacts are serialized under arrContact; the list is final and
 * starts empty, so callers fill it in place.
 */
package app.widget;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
import app.contact.Contact;
import app.launcher.AppItemInfo;

public class ContactListTheme extends AppItemInfo {

    @SerializedName("arrContact")
    public final ArrayList<Contact> contacts = new ArrayList<>();

    public ContactListTheme(int id, int nameRes, String name) {
        super(System.currentTimeMillis(), id, nameRes, name);
    }
}
