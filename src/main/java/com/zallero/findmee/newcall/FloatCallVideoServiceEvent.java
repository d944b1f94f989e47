/*
 * Immutable EventBus payload. NewVideoCallActivity acts only when the view is null: it unbinds the
 * small window and brings the call screen back to the front.
 */
package com.zallero.findmee.newcall;

import com.tencent.rtmp.ui.TXCloudVideoView;

/** From VideoFloatCallViewService: the small window's video view once shown, null when it is tapped (back to the call). */
public class FloatCallVideoServiceEvent {
    private final TXCloudVideoView view;

    public FloatCallVideoServiceEvent(TXCloudVideoView view) {
        this.view = view;
    }

    public TXCloudVideoView getView() {
        return view;
    }
}
