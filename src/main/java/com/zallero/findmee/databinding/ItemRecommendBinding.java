/*
 * Holds typed references to the views of the item_recommend layout, so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind can also be called on a view inflated elsewhere. It finds each required child by id and
 * passes them all to the private constructor. If a child is absent, bind stops at the first one
 * and throws with that view's resource name, so a returned binding never holds a null field. The
 * root view and itemRecommendLayout end up as the same FrameLayout instance.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;

/**
 * The constructor is private and every field is final, so an instance exists only through bind and
 * stays tied to one inflated view tree.
 */
public final class ItemRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemRecommendAge;

  @NonNull
  public final ImageView itemRecommendAuthentication;

  @NonNull
  public final ImageView itemRecommendGift;

  @NonNull
  public final LinearLayout itemRecommendGiftLayout;

  @NonNull
  public final TextView itemRecommendGiftText;

  @NonNull
  public final ImageView itemRecommendHead;

  /**
   * Not found by id: bind stores the root view itself here, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout itemRecommendLayout;

  @NonNull
  public final ImageView itemRecommendMessage;

  @NonNull
  public final TextView itemRecommendName;

  @NonNull
  public final TextView itemRecommendSignature;

  @NonNull
  public final ImageView itemRecommendVideo;

  @NonNull
  public final ImageView itemRecommendVoice;

  private ItemRecommendBinding(@NonNull FrameLayout rootView, @NonNull TextView itemRecommendAge,
      @NonNull ImageView itemRecommendAuthentication, @NonNull ImageView itemRecommendGift,
      @NonNull LinearLayout itemRecommendGiftLayout, @NonNull TextView itemRecommendGiftText,
      @NonNull ImageView itemRecommendHead, @NonNull FrameLayout itemRecommendLayout,
      @NonNull ImageView itemRecommendMessage, @NonNull TextView itemRecommendName,
      @NonNull TextView itemRecommendSignature, @NonNull ImageView itemRecommendVideo,
      @NonNull ImageView itemRecommendVoice) {
    this.rootView = rootView;
    this.itemRecommendAge = itemRecommendAge;
    this.itemRecommendAuthentication = itemRecommendAuthentication;
    this.itemRecommendGift = itemRecommendGift;
    this.itemRecommendGiftLayout = itemRecommendGiftLayout;
    this.itemRecommendGiftText = itemRecommendGiftText;
    this.itemRecommendHead = itemRecommendHead;
    this.itemRecommendLayout = itemRecommendLayout;
    this.itemRecommendMessage = itemRecommendMessage;
    this.itemRecommendName = itemRecommendName;
    this.itemRecommendSignature = itemRecommendSignature;
    this.itemRecommendVideo = itemRecommendVideo;
    this.itemRecommendVoice = itemRecommendVoice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout attributes
    // against, so those attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attachment is always
    // false here and is done by addView instead.
    View root = inflater.inflate(R.layout.item_recommend, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown with the root
    // already attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemRecommendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_recommend_age;
      // findViewById searches the root and all of its descendants. The result is cast to TextView
      // on assignment, so a view with this id but of another class throws ClassCastException
      // instead of reaching the null check.
      TextView itemRecommendAge = rootView.findViewById(id);
      if (itemRecommendAge == null) {
        break missingId;
      }

      id = R.id.item_recommend_authentication;
      ImageView itemRecommendAuthentication = rootView.findViewById(id);
      if (itemRecommendAuthentication == null) {
        break missingId;
      }

      id = R.id.item_recommend_gift;
      ImageView itemRecommendGift = rootView.findViewById(id);
      if (itemRecommendGift == null) {
        break missingId;
      }

      id = R.id.item_recommend_gift_layout;
      LinearLayout itemRecommendGiftLayout = rootView.findViewById(id);
      if (itemRecommendGiftLayout == null) {
        break missingId;
      }

      id = R.id.item_recommend_gift_text;
      TextView itemRecommendGiftText = rootView.findViewById(id);
      if (itemRecommendGiftText == null) {
        break missingId;
      }

      id = R.id.item_recommend_head;
      ImageView itemRecommendHead = rootView.findViewById(id);
      if (itemRecommendHead == null) {
        break missingId;
      }

      // The root must be a FrameLayout. If it is not, this cast throws ClassCastException before
      // the later lookups run, even if some of those views are also missing.
      FrameLayout itemRecommendLayout = (FrameLayout) rootView;

      id = R.id.item_recommend_message;
      ImageView itemRecommendMessage = rootView.findViewById(id);
      if (itemRecommendMessage == null) {
        break missingId;
      }

      id = R.id.item_recommend_name;
      TextView itemRecommendName = rootView.findViewById(id);
      if (itemRecommendName == null) {
        break missingId;
      }

      id = R.id.item_recommend_signature;
      TextView itemRecommendSignature = rootView.findViewById(id);
      if (itemRecommendSignature == null) {
        break missingId;
      }

      id = R.id.item_recommend_video;
      ImageView itemRecommendVideo = rootView.findViewById(id);
      if (itemRecommendVideo == null) {
        break missingId;
      }

      id = R.id.item_recommend_voice;
      ImageView itemRecommendVoice = rootView.findViewById(id);
      if (itemRecommendVoice == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, so no constructor argument is null.
      return new ItemRecommendBinding((FrameLayout) rootView, itemRecommendAge,
          itemRecommendAuthentication, itemRecommendGift, itemRecommendGiftLayout,
          itemRecommendGiftText, itemRecommendHead, itemRecommendLayout, itemRecommendMessage,
          itemRecommendName, itemRecommendSignature, itemRecommendVideo, itemRecommendVoice);
    }
    // Reached only through a break, with id holding the first missing view's id in lookup order.
    // getResourceName turns it into a package:type/name string; for example, a missing
    // item_recommend_gift_text makes the message end in ":id/item_recommend_gift_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
