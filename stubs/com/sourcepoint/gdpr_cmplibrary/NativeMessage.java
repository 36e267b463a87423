// Stand-in for the Sourcepoint consent (CMP) SDK, which no registry serves: only the members this
// project calls. No consent service is reachable here, so no consent message or privacy manager
// is ever loaded: run() and showPm() report through the onError callback that the consent UI
// could not be loaded.
package com.sourcepoint.gdpr_cmplibrary;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A native consent message view: a title and a body text. */
public class NativeMessage extends LinearLayout {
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
}
