// Stand-in for the Sourcepoint consent (CMP) SDK, which no registry serves: only the members this
// project calls. No consent service is reachable here: showPm() shows the privacy manager as a plain
// view on the builder's activity (the user's current choice, "Accept all", "Reject all"), keeps the
// choice on the device for the user (authId) and gives the consent to the builder's callbacks;
// run() shows no message (no campaign is set up) and gives the consent of the last choice.
package com.sourcepoint.gdpr_cmplibrary;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.function.BiConsumer;

/** A native consent message view: a title, a body text and a button for each choice. */
public class NativeMessage extends LinearLayout {
    /** The privacy manager's choices. */
    public static final String ACCEPT_ALL = "Accept all";
    public static final String REJECT_ALL = "Reject all";

    private TextView title;
    private TextView body;

    public NativeMessage(Context context) {
        super(context);
        init();
    }

    /** Builds the message's views. */
    public void init() {
        if (title != null) return;
        setOrientation(VERTICAL);
        // Opaque and clickable, as the library's web view: what lies under the message can't be touched.
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        setPadding(48, 48, 48, 48);
        title = new TextView(getContext());
        body = new TextView(getContext());
        addView(title);
        addView(body);
    }

    /** Shows the texts of the message. */
    public void setAttributes(NativeMessageAttrs attrs) {
        title.setText(attrs.title);
        body.setText(attrs.body);
    }

    /**
     * The privacy manager: {@code title}, the user's current choice (kept in {@code prefs} under {@code key}) and
     * a button for each choice; a touch on one keeps it and gives the view and the choice to {@code onChoice}.
     */
    public static NativeMessage privacyManager(Context context, String title, SharedPreferences prefs, String key,
                                               BiConsumer<NativeMessage, String> onChoice) {
        NativeMessage pm = new NativeMessage(context);
        String current = prefs.getString(key, null);
        pm.setAttributes(new NativeMessageAttrs(title, "Your choice: " + (current == null ? "none yet" : current)));
        for (String choice : new String[] {ACCEPT_ALL, REJECT_ALL}) {
            Button button = new Button(context);
            button.setText(choice);
            button.setOnClickListener(v -> {
                prefs.edit().putString(key, choice).apply();
                onChoice.accept(pm, choice);
            });
            pm.addView(button);
        }
        return pm;
    }
}
