// Stand-in for AndPermission's (com.yanzhenjie.permission, pre-2.0 API) Action: called with the granted or denied permissions.
package com.yanzhenjie.permission;

import java.util.List;

public interface Action {
    void onAction(List<String> permissions);
}
