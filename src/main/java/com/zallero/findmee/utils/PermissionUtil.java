/*
 * requestPermission first checks every permission and, when all are granted, calls OnOpen without
 * showing a dialog. Otherwise a hint dialog makes the user choose: its cancel button leads to
 * OnCancel, and its confirm button hands the whole list to RxPermissions, whose answer leads to
 * OnOpen or to showDenied. showDenied ends in OnClose whichever way it goes, so each path ends in
 * one callback.
 */
package com.zallero.findmee.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Asks Android for runtime permissions: when some are missing it first explains why (hint), then
 * asks; a refusal shows deniedHint with a way to the app's settings. OnOpen runs once all are
 * granted, OnCancel when the user turns the hint down, OnClose when Android refuses.
 */
public class PermissionUtil {

    /**
     * OnOpen is the only callback that means every permission is held.
     */
    public interface OnResultListener {
        void OnOpen();

        void OnCancel();

        void OnClose();
    }

    /**
     * Wraps the varargs in a mutable list for requestPermission; calling it with no arguments
     * gives an empty list.
     */
    public static List<String> newPermissionList(String... permissions) {
        List<String> list = new ArrayList<>();
        Collections.addAll(list, permissions);
        return list;
    }

    public static void requestPermission(final List<String> permissions, final Activity activity, String hint,
                                         final String deniedHint, final OnResultListener listener) {
        final RxPermissions rxPermissions = new RxPermissions(activity);
        // An empty list leaves all true, so OnOpen runs at once.
        boolean all = true;
        for (String permission : permissions) {
            all &= rxPermissions.isGranted(permission);
        }
        if (all) {
            listener.OnOpen();
            return;
        }
        // setCancelable(false) stops back or an outside tap from dismissing the dialog, so it ends
        // only through one of its buttons.
        new AlertDialog.Builder(activity)
                .setMessage(hint)
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.OnCancel();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // RxPermissions asks for all the permissions at once and emits a single
                        // Boolean, which is true only when every one was granted.
                        rxPermissions.request(permissions.toArray(new String[0])).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                if (granted) {
                                    listener.OnOpen();
                                } else {
                                    showDenied(activity, deniedHint, listener);
                                }
                            }
                        });
                    }
                })
                .show();
    }

    private static void showDenied(final Activity activity, String deniedHint, final OnResultListener listener) {
        // A finishing activity cannot show another dialog, so the refusal is reported straight
        // away.
        if (activity.isFinishing()) {
            listener.OnClose();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(deniedHint)
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.OnClose();
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the app's own details page in system settings. OnClose follows at
                        // once, before the user changes anything there, so a caller has to check
                        // the permissions again later.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                        listener.OnClose();
                    }
                })
                .show();
    }
}
