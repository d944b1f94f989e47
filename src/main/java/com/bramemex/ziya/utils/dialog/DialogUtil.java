/*
 * Static entry points that build and show the app's dialogs, passing each caller's listener
 * straight into the dialog they create. The slide, permission and hide dialogs are made
 * non-cancelable by outside touch before being shown. ShowDefine wraps an AlertDialog around the
 * CallBack interface, and the fragment-based dialogs are shown on a FragmentManager under a fixed
 * tag. showMCheckDialog is the only helper that hands back the dialog it shows.
 */
package com.bramemex.ziya.utils.dialog;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bramemex.ziya.home.entity.RandSendUserBean;
import com.bramemex.ziya.myview.SlideDialog;
import com.bramemex.ziya.utils.IntentUtil;
import com.mm.framework.actionsheet.AlertDialog;
import com.zallero.findmee.utils.dialog.GeneralDialog;
import com.zallero.findmee.utils.dialog.PushOpenHintDialog;

public class DialogUtil {

    public static void ShowSlideDialog(Context context){
        SlideDialog slideDialog=new SlideDialog(context);
        // A touch outside the dialog does not close it.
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


    public static void ShowDefine(Context context, String msg, String define, String cancel, final CallBack callBack){
        // builder() returns the configured AlertDialog, which both click handlers below capture so
        // they can dismiss it.
        AlertDialog alertDialog=new AlertDialog(context).builder();
        alertDialog.setMsg(msg);
        alertDialog.setPositiveButton(define, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, and callBack must be non-null because neither
                // handler checks it.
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

        // With cancel disabled the back key does not close the dialog, so closing goes through the
        // two buttons and their callbacks.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


    /**
     * define is fired by the positive button and cancels by the negative one.
     */
    public  interface CallBack{
        void define();
        void cancels();
    }

    /**
     * Asks to confirm a deletion (title); the left button confirms.
     */
    public static void showDelHintDialog(FragmentManager manager, String title, GeneralDialog.OnClickListener listener) {
        // The fragment is added under the tag "GeneralDialog"; no handle to it is returned.
        GeneralDialog.getInstance(title, listener).show(manager, "GeneralDialog");
    }

    // ---- golden house (金屋) dialogs ----

    public static void showGHTipsDialog(Context context, int type, com.zallero.findmee.utils.dialog.GHTipsDialog.TipsClickLisenter lisenter) {
        // Each golden-house helper creates its dialog and shows it at once without keeping a
        // reference.
        new com.zallero.findmee.utils.dialog.GHTipsDialog(context, type, lisenter).show();
    }

    public static void showGHPastTimeDialog(Context context, int type, com.zallero.findmee.utils.dialog.GHPastTimeDialog.DetermineLisenter lisenter) {
        new com.zallero.findmee.utils.dialog.GHPastTimeDialog(context, type, lisenter).show();
    }

    public static void showGHGiftDialog(Context context, String price, String name, String image, com.zallero.findmee.utils.dialog.GHGiftDialog.GHSendGiftLisenter lisenter) {
        // The constructor receives name before price, the reverse of this method's own parameter
        // order.
        new com.zallero.findmee.utils.dialog.GHGiftDialog(context, name, price, image, lisenter).show();
    }

    public static void showGreetingDialog(Context context, String greetingImg, com.zallero.findmee.utils.dialog.GHHelloDialog.GHHelloDialogLisenter lisenter) {
        new com.zallero.findmee.utils.dialog.GHHelloDialog(context, lisenter, greetingImg).show();
    }

    public static void showSvVideoDialog(Context context, com.zallero.findmee.utils.dialog.SvVideoDialog.SvVideoClickLisenter lisenter) {
        com.zallero.findmee.utils.dialog.SvVideoDialog dialog = new com.zallero.findmee.utils.dialog.SvVideoDialog(context, lisenter);
        // setContent runs before show, so the content is filled in before the dialog appears.
        dialog.setContent();
        dialog.show();
    }

    public static void showGHBuyDialog(Context context, int type, com.zallero.findmee.utils.dialog.GHBuyDialog.DetermineLisenter lisenter, com.zallero.findmee.golden_house.entry.HouseProduct houseProduct, int typeIndex) {
        // The listener is passed before type here, unlike this method's parameter order.
        new com.zallero.findmee.utils.dialog.GHBuyDialog(context, lisenter, type, houseProduct, typeIndex).show();
    }

    // ---- pop-up queue (AppDialogShowHelper) ----

    /**
     * Shows the push-permission hint; with guide its yes button opens the app's notification settings.
     */
    public static void showPushOpenDialog(final AppCompatActivity activity, boolean guide) {
        PushOpenHintDialog dialog = new PushOpenHintDialog();
        // Without guide no listener is attached, so the buttons keep PushOpenHintDialog's own
        // behavior.
        if (guide) {
            dialog.setOnClickListener(new PushOpenHintDialog.OnClickListener() {
                @Override
                public void OnCloseClick() {
                }

                @Override
                public void OnYseClick() {
                    IntentUtil.notificationManagerSettingIntent(activity);
                }
            });
        }
        dialog.show(activity.getSupportFragmentManager(), "PushOpenHintDialog");
    }

    /**
     * Shows the charm-match pop-up with the users picked at random (content replaces its title when given).
     */
    public static MCheckDialog showMCheckDialog(Context context, String content, boolean justShow, RandSendUserBean randSendUserListResp) {
        // The dialog is returned after show so the caller can keep it and dismiss it later.
        MCheckDialog dialog = new MCheckDialog(context, content, justShow, randSendUserListResp);
        dialog.show();
        return dialog;
    }
}
