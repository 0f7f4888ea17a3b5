package search;

import app.contact.Contact;
import app.icons.ViewAnimUtil;
import searchresult.SearchContactsView;

/**
 * A contact picked in the search results is called, and the search screen closes.
 */
public final class ContactResultListener implements SearchContactsView.ContactResult {
    public final SearchView searchBox;

    public ContactResultListener(SearchView searchBox) {
        this.searchBox = searchBox;
    }

    @Override
    public void onContactClick(Contact contact) {
        // The call starts first; hide then clears the query and tells result.
        ViewAnimUtil.callPhone(searchBox.getContext(), contact.phone);
        searchBox.hide();
    }
}
