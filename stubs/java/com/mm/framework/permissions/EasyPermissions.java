// Stand-in for the maker's EasyPermissions helper (com.mm.framework.permissions): asks Android through ContextCompat/ActivityCompat.
package com.mm.framework.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

public final class EasyPermissions {
    private EasyPermissions() {
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the host activity for the permissions; when Android says the user should be told why
     * first, the rationale is shown as a toast before the request.
     */
    public static void requestPermissions(Object host, String rationale, int requestCode, String... perms) {
        Activity activity = (Activity) host;
        for (String perm : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                Toast.makeText(activity, rationale, Toast.LENGTH_LONG).show();
                break;
            }
        }
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }
}
