/*
 * Collects extension functions on HomeActivity2 inside an object, so callers must bring
 * HomeActivity2Extend's members into scope to use them.
 */
package com.zallero.findmee.home.ui.activity

import com.bramemex.ziya.app.MiChatApplication
import com.zallero.findmee.common.event.UploadAppStatusEvent
import com.bramemex.ziya.personal.service.SettingService
import com.bramemex.ziya.home.ui.activity.HomeActivity2

object HomeActivity2Extend {
    /**
     * Sends "false" when MiChatApplication.mCount is 0 and "true" otherwise, under the name of the
     * backstage_status key.
     */
    fun HomeActivity2.reportUserStatus() {
        SettingService().setUserStatus(
            UploadAppStatusEvent.Key.backstage_status.name,
            if (MiChatApplication.mCount == 0) "false" else "true"
        )
    }

    /**
     * Fills location with the view's x and y in window coordinates. The array needs at least two
     * elements.
     */
    fun HomeActivity2.getSeekButtonParameter(location: IntArray) {
        sbSeekRobCall.getLocationInWindow(location)
    }

    fun HomeActivity2.getFateButtonParameter(location: IntArray) {
        fateAutoCallSwitchButton.getLocationInWindow(location)
    }
}
