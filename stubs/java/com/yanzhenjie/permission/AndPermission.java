// Stand-in for AndPermission (com.yanzhenjie.permission, pre-2.0 API): entry point of a runtime permission request.
package com.yanzhenjie.permission;

import android.app.Activity;

public final class AndPermission {

    public static PermissionRequest with(Activity activity) {
        return new PermissionRequest(activity);
    }

    private AndPermission() {
    }
}
