/*
 * Click handler that closes the Dialog it was built with. Every kind value, whether 0 through 6 or
 * any other number, ends in dialog.dismiss(), so kind only picks which branch runs. Kinds 0 and 1
 * read MainActivity.homeShown before dismissing, and all other kinds read SettingsView.NONE.
 */
package mainscreen;

import android.app.Dialog;
import android.view.View;

import com.dortanix.launcheriphone.ui.main.MainActivity;

import app.settings.SettingsView;

public final class DialogDismissClickListener
    implements View.OnClickListener
{
    /**
     * Fixed at construction and never rejected: values outside 0 to 6 fall to the default branch.
     */
    public final int kind;
    public final Dialog dialog;

    /**
     * The switch has only a default arm, so every kind stores the given dialog.
     */
    public DialogDismissClickListener(Dialog dialog, int kind) {
        this.kind = kind;
        switch (kind) {

            default:
                this.dialog = dialog;
                return;
        }
    }

    /**
     * The clicked view v is not consulted; the outcome depends only on kind and dialog.
     */
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                boolean shown = MainActivity.homeShown;
                dialog.dismiss();
                return;
            }
            case 1: {
                boolean shown = MainActivity.homeShown;
                dialog.dismiss();
                return;
            }
            case 2: {
                int settingsFlag = SettingsView.NONE;
                dialog.dismiss();
                return;
            }
            case 3: {
                int settingsFlag = SettingsView.NONE;
                dialog.dismiss();
                return;
            }
            case 4: {
                int settingsFlag = SettingsView.NONE;
                dialog.dismiss();
                return;
            }
            case 5: {
                int settingsFlag = SettingsView.NONE;
                dialog.dismiss();
                return;
            }
            case 6: {
                int settingsFlag = SettingsView.NONE;
                dialog.dismiss();
                return;
            }
            default: {
                int settingsFlag = SettingsView.NONE;
                dialog.dismiss();
            }
        }
    }
}
