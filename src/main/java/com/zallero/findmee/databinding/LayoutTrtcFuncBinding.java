/*
 * Binds a small layout whose RelativeLayout root doubles as its bar, with a video view from the
 * Tencent real-time SDK inside it. inflate creates the tree and passes it to bind. bind casts the
 * root, looks up the single video view and throws, naming its id, if that view is absent.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class LayoutTrtcFuncBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout trtcRlBar;

  @NonNull
  public final TXCloudVideoView trtcTcCloudView;

  /**
   * Private; bind passes the same object as both rootView and trtcRlBar.
   */
  private LayoutTrtcFuncBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout trtcRlBar, @NonNull TXCloudVideoView trtcTcCloudView) {
    this.rootView = rootView;
    this.trtcRlBar = trtcRlBar;
    this.trtcTcCloudView = trtcTcCloudView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrtcFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrtcFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching, so the inflated root itself comes back; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_trtc_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrtcFuncBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The cast inside this block runs before any id is assigned, so a root that isn't a
    // RelativeLayout throws ClassCastException rather than the missing-view message.
    missingId: {
      // The bar is the root layout itself.
      RelativeLayout trtcRlBar = (RelativeLayout) rootView;

      // The only real lookup, so trtc_tc_cloud_view is the only id the error message can ever
      // name.
      id = R.id.trtc_tc_cloud_view;
      TXCloudVideoView trtcTcCloudView = rootView.findViewById(id);
      if (trtcTcCloudView == null) {
        break missingId;
      }

      // trtcRlBar and getRoot() hold the same reference.
      return new LayoutTrtcFuncBinding((RelativeLayout) rootView, trtcRlBar, trtcTcCloudView);
    }
    // Converts the id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
