/*
 * Binds three views of the address book search layout to the activity's package-private fields,
 * then clears them on unbind. Each lookup is required, so a missing id makes bind fail rather than
 * leave a field null.
 */
package com.ralrora.assistantaz.im.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralrora.assistantaz.R;

public class AddressBookSearchActivity$$ViewBinder<T extends AddressBookSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument only names the field for the error message when the view is missing
        // or has the wrong type.
        view = finder.findRequiredView(source, R.id.search_friend_edit, "field 'searchEdit'");
        target.searchEdit = finder.castView(view, R.id.search_friend_edit, "field 'searchEdit'");
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.empty_layout, "field 'emptyView'");
        view = finder.findRequiredView(source, R.id.searchResultList, "field 'lvContacts'");
        target.lvContacts = finder.castView(view, R.id.searchResultList, "field 'lvContacts'");
    }

    @Override
    public void unbind(T target) {
        target.searchEdit = null;
        target.emptyView = null;
        target.lvContacts = null;
    }
}
