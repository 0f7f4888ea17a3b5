/*
 * The constructor builds the whole screen as two layers of one RelativeLayout. The first is a
 * content column centred vertically. The second is a full-size policy panel, added later so it
 * draws on top when visible. Every click goes to a listener class from app.policy, built with this
 * view or, for the two links, with the activity. showPolicy and hidePolicy only toggle the panel's
 * visibility, which ActivityPolicy checks on Back. All sizes are fractions of the screen width.
 */
package com.dortanix.launcheriphone.ui.splash;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.custom.TextM;

import app.policy.NoOpClickListener;
import app.policy.PolicyAcceptClickListener;
import app.policy.PolicyCheckAcceptListener;
import app.policy.PolicyCheckedChangeListener;
import app.policy.PolicyDeclineClickListener;
import app.policy.TypedClickListener;
import app.ui2.StyledTextView;

/**
 * The policy screen: a title, a checkbox with links to the in-app policy (type 0) and the policy
 * web page (type 1), and a continue button that acts only once the box is checked. The in-app
 * policy is a panel over the screen; its accept and decline buttons both close it.
 */
public class ViewPolicy extends RelativeLayout {
    public static final int mode = 0;
    /**
     * ActivityPolicy sets this after construction, so it is null while the constructor runs.
     */
    public PolicyListener listener;
    /**
     * Public so the listener classes that hold this view can reach the checkbox, the continue
     * button and the panel.
     */
    public final CheckBox policyCheck;
    public final TextView acceptButton;
    public final LinearLayout policyPanel;

    public ViewPolicy(ActivityPolicy activity) {
        super(activity);
        setBackgroundColor(Color.WHITE);
        int width = getResources().getDisplayMetrics().widthPixels;
        // A fifteenth of the width, 72 px at 1080 px.
        int padding = width / 15;

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, 0, padding, 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        // Centres the content column vertically in the screen.
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(content, params);

        StyledTextView title = new StyledTextView(activity);
        title.setText(R.string.policy_title);
        title.setTextColor(Color.parseColor("#1a1a1a"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 7.0F / 100);
        title.setGravity(Gravity.CENTER);
        content.addView(title, -1, -2);

        LinearLayout checkRow = new LinearLayout(activity);
        checkRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
        // A tenth of the width above the checkbox row, 108 px at 1080 px.
        rowParams.setMargins(0, width / 10, 0, 0);
        content.addView(checkRow, rowParams);
        policyCheck = new CheckBox(activity);
        // The check listener gets this view, so it can reach acceptButton.
        policyCheck.setOnCheckedChangeListener(new PolicyCheckedChangeListener(this));
        checkRow.addView(policyCheck, -2, -2);
        // The agreement text shows the in-app policy; the link under it opens the web page.
        TextView agree = newText(activity, R.string.policy_agree, "#555555", width);
        agree.setOnClickListener(new TypedClickListener(activity, 0));
        checkRow.addView(agree, new LinearLayout.LayoutParams(0, -2, 1.0F));
        TextView link = newText(activity, R.string.privacy_policy, "#158FE1", width);
        link.setGravity(Gravity.CENTER);
        link.setPadding(0, width / 40, 0, width / 40);
        link.setOnClickListener(new TypedClickListener(activity, 1));
        content.addView(link, -1, -2);

        // Starts in a translucent grey; the first two hex digits of the colour are its alpha.
        acceptButton = newText(activity, R.string.policy_continue, "#60555555", width);
        // Overrides the 3.8% size from newText with 4.5% of the width.
        acceptButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 4.5F / 100);
        acceptButton.setGravity(Gravity.CENTER);
        acceptButton.setPadding(0, width / 25, 0, width / 25);
        // Gets this view, so it can read policyCheck when the button is tapped.
        acceptButton.setOnClickListener(new PolicyCheckAcceptListener(this));
        content.addView(acceptButton, -1, -2);

        policyPanel = new LinearLayout(activity);
        policyPanel.setOrientation(LinearLayout.VERTICAL);
        policyPanel.setBackgroundColor(Color.WHITE);
        // Half the padding at the bottom keeps the button row nearer the screen edge.
        policyPanel.setPadding(padding, padding, padding, padding / 2);
        // The panel swallows taps so the screen under it does not react.
        policyPanel.setOnClickListener(NoOpClickListener.INSTANCE);
        policyPanel.setVisibility(View.GONE);
        // Added after the content and sized to fill the parent, so when visible it covers the
        // whole screen above the content.
        addView(policyPanel, -1, -1);
        ScrollView scrollView = new ScrollView(activity);
        // Zero height with weight 1 lets the scroll area take all the panel height except the
        // button row, so long policy text scrolls while the buttons stay at the bottom.
        policyPanel.addView(scrollView, new LinearLayout.LayoutParams(-1, 0, 1.0F));
        scrollView.addView(newText(activity, R.string.policy_content, "#1a1a1a", width), -1, -2);
        LinearLayout buttons = new LinearLayout(activity);
        policyPanel.addView(buttons, -1, -2);
        TextView decline = newText(activity, R.string.policy_decline, "#555555", width);
        decline.setGravity(Gravity.CENTER);
        decline.setPadding(0, width / 25, 0, width / 25);
        decline.setOnClickListener(new PolicyDeclineClickListener(this));
        // Decline and accept each have weight 1, so they split the row in half.
        buttons.addView(decline, new LinearLayout.LayoutParams(0, -2, 1.0F));
        TextView accept = newText(activity, R.string.policy_accept, "#158FE1", width);
        accept.setGravity(Gravity.CENTER);
        accept.setPadding(0, width / 25, 0, width / 25);
        accept.setOnClickListener(new PolicyAcceptClickListener(this));
        buttons.addView(accept, new LinearLayout.LayoutParams(0, -2, 1.0F));
    }

    /**
     * Shared text factory: a TextM whose colour is parsed from the hex string and whose size is
     * 3.8% of the width, 41 px at 1080 px. Color.parseColor throws on a string it cannot read.
     */
    private static TextView newText(Context context, int text, String color, int width) {
        TextView textView = new TextM(context);
        textView.setText(text);
        textView.setTextColor(Color.parseColor(color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 3.8F / 100);
        return textView;
    }

    public void showPolicy() {
        policyPanel.setVisibility(View.VISIBLE);
    }

    public void hidePolicy() {
        policyPanel.setVisibility(View.GONE);
    }

    /**
     * Implemented by ActivityPolicy.PolicyCallback, whose close() hides the panel.
     */
    public interface PolicyListener {
        void close();
    }
}
