/*
 * Shows a dialog with the email-bind award layout. Its only wired behavior is that tapping its
 * button closes the dialog.
 */
package com.app.user.account.social.view.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nujoom.live.R;

import app.ui.dialog.MemoryDialog;

public class EmailBindAwardDialog extends MemoryDialog {

    public EmailBindAwardDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_email_bind_award);

        // The layout comes from the app's R, but the button id comes from com.facebook.R. The cast
        // assumes the view with that id is a TextView.
        TextView button = (TextView) findViewById(com.facebook.R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
