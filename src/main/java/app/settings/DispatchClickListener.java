/*
 * Routes clicks from several launcher screens through one listener class, where the constructor's
 * argument type fixes kind and onClick casts target back to that type. The branches move from the
 * intro screen to language selection, forward back presses to the pager, and pass title clicks to
 * the folder overlay. They also close or dismiss the group picker and open a chosen group's
 * folder.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dortanix.launcheriphone.ui.language.LanguageActivity;
import com.dortanix.launcheriphone.ui.main.meme.IntroActivity;

import java.util.Objects;

import app.drag.AppPager;
import app.drag.AppPager.AppListPresenterCallback;
import app.folder.FolderOverlay;
import groups.GroupAdapter;
import groups.GroupPicker;
import model.AppList;

final public
class DispatchClickListener implements View.OnClickListener {
    /**
     * Records which constructor ran: 0 IntroActivity, 1 AppPager, 2 FolderOverlay, 3 GroupAdapter,
     * 4 Entry, 5 GroupPicker.
     */
    public final
    int kind;

    public final
    Object target;


    @Override
    final
    public
    void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Activity activity = (IntroActivity) target;
                Objects.requireNonNull(activity);
                activity.startActivity(new Intent(activity, LanguageActivity.class));
                // Finishing removes the intro screen from the back stack, so pressing back does
                // not return to it.
                activity.finish();
                return;
            }
            case 1: {
                AppPager pager = (AppPager) target;
                pager.handleBackPressed();
                return;
            }
            case 2: {
                FolderOverlay titleBar = (FolderOverlay) target;
                titleBar.onTitleClick();
                return;
            }
            // Closes the picker through the adapter's listener, which must be a GroupPicker, or
            // the cast throws.
            case 3: {
                ((GroupPicker) ((GroupAdapter) target).listener).close();
                return;
            }
            case 4: {
                GroupAdapter.Holder.Entry entry = (GroupAdapter.Holder.Entry) target;
                // Walks from entry to holder, adapter and listener to reach the picker, then
                // through the picker's callback to reach the pager.
                GroupAdapter.Listener listener = entry.holder.adapter.listener;
                AppList apps = (AppList) entry.group.getApps();
                GroupPicker picker = (GroupPicker) listener;
                AppPager pager = ((AppListPresenterCallback) picker.callback).pager;
                // The picker closes only after the group's folder is opened.
                pager.showFolderPopup((app.launcher.ui.FolderView) entry.group);
                picker.close();
                return;
            }
            // Unlike kind 3, this calls the callback's onClose instead of the picker's close.
            case 5: {
                ((AppListPresenterCallback) ((GroupPicker) target).callback).onClose();
                return;
            }

        }
    }


    public DispatchClickListener(GroupAdapter.Holder.Entry target) {
        this.kind = 4;
        this.target = target;
    }

    public DispatchClickListener(GroupAdapter target) {
        this.kind = 3;
        this.target = target;
    }

    public DispatchClickListener(GroupPicker target) {
        this.kind = 5;
        this.target = target;
    }

    public DispatchClickListener(IntroActivity target) {
        this.kind = 0;
        this.target = target;
    }

    public DispatchClickListener(AppPager target) {
        this.kind = 1;
        this.target = target;
    }

    public DispatchClickListener(FolderOverlay target) {
        this.kind = 2;
        this.target = target;
    }
}
