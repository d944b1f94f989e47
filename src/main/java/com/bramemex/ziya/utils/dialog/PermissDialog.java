/*
 * Dialog inflated from promiss_dialog whose close icon and OK button act the same: each dismisses
 * the dialog and then calls PermissClose.close when a listener was given. onCreate inflates the
 * view, wires the two clicks in initView and then sets it as the content view.
 */
package com.bramemex.ziya.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramemex.ziya.R;

public class PermissDialog extends Dialog {

    private PermissClose permissClose;
    /**
     * Kept so onCreate can inflate the layout with the context the dialog was built with.
     */
    private Context context;

    /**
     * Only the constructor that takes a PermissClose sets it; with the others a tap only
     * dismisses the dialog.
     */
    public PermissDialog(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    public PermissDialog(@NonNull Context context,PermissClose permissClose) {
        super(context);
        this.context=context;
        this.permissClose=permissClose;
    }

    public PermissDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    protected PermissDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view= LayoutInflater.from(context).inflate(R.layout.promiss_dialog,null,false);
        initView(view);
        setContentView(view);
    }

    private void initView(View view) {
        ImageView imageView=view.findViewById(R.id.iv_close);
        TextView textView=view.findViewById(R.id.tv_ok);

        // Dismiss runs before the callback, so the dialog is already being closed when the
        // listener is called.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (permissClose != null) permissClose.close();
            }
        });

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Same action as the close icon, so the caller cannot tell which control was
                // tapped.
                if (permissClose != null) permissClose.close();
            }
        });
    }

    /**
     * A single method covers both controls.
     */
    public interface PermissClose{
        void close();
    }
}
