package com.bramemex.ziya.utils.dialog;

import android.content.Context;
import android.view.View;

import com.bramemex.ziya.myview.SlideDialog;
import com.mm.framework.actionsheet.AlertDialog;

/**
 * Static helpers that build and show the app's dialogs.
 */
public class DialogUtil {

    public static void ShowSlideDialog(Context context){
        SlideDialog slideDialog=new SlideDialog(context);
        // Touching outside does not close these dialogs, so the user has to press one of their
        // buttons.
        slideDialog.setCanceledOnTouchOutside(false);
        slideDialog.show();
    }

    public static void ShowPromissDialog(Context context, PermissDialog.PermissClose permissClose){
        PermissDialog slideDialog=new PermissDialog(context,permissClose);
        slideDialog.setCanceledOnTouchOutside(false);
        slideDialog.show();
    }

    public static void ShowHideDialog(Context context,HideDialog.HideClose hideClose){
        HideDialog slideDialog=new HideDialog(context,hideClose);
        slideDialog.setCanceledOnTouchOutside(false);
        slideDialog.show();
    }


    /**
     * Shows a confirm dialog; callBack must not be null, because each button calls it before
     * dismissing.
     */
    public static void ShowDefine(Context context, String msg, String define, String cancel, final CallBack callBack){
        AlertDialog alertDialog=new AlertDialog(context).builder();
        alertDialog.setMsg(msg);
        alertDialog.setPositiveButton(define, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.define();
                alertDialog.dismiss();
            }
        });

        alertDialog.setNegativeButton(cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.cancels();
                alertDialog.dismiss();
            }
        });

        // Back cannot dismiss it, so exactly one of define or cancels runs.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


    public  interface CallBack{
        void define();
        void cancels();
    }
}
