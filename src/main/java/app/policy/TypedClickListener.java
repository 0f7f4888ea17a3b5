/*
 * Routes a click by its type. Type 0 forwards the view to ActivityPolicy.onClick, and any other
 * value opens a fixed web address with an ACTION_VIEW intent. When no app can handle that intent,
 * a short toast shows the no_browser string instead of letting ActivityNotFoundException escape.
 */
package app.policy;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.ui.splash.ActivityPolicy;

import java.util.Objects;

public final class TypedClickListener implements View.OnClickListener {
    public final ActivityPolicy activityPolicy;
    public final int type;

    public TypedClickListener(ActivityPolicy activityPolicy, int type) {
        this.type = type;
        this.activityPolicy = activityPolicy;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.activityPolicy.onClick(view);
                return;
            default:
                Context activityPolicy = this.activityPolicy;
                // Fails fast with NullPointerException if the listener was built without an
                // activity, before any intent is sent.
                Objects.requireNonNull(activityPolicy);
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://app-team.example".replace("HTTPS", "https")));
                    activityPolicy.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activityPolicy, activityPolicy.getString(R.string.no_browser), Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
