// Stand-in for the app's PictureSelector fork (com.luck.picture.lib.dialog.UpHeadDialog).
package com.luck.picture.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

// A hint dialog asking for a real photo of oneself as the avatar, closed with its button.
public class UpHeadDialog extends Dialog {

    public UpHeadDialog(Context context) {
        super(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        message.setText("Please upload a clear, real photo of yourself as your avatar.");
        layout.addView(message);
        Button ok = new Button(context);
        ok.setText("OK");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(ok);
        setContentView(layout);
    }
}
