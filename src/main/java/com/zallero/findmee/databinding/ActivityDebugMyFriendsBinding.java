/*
 * Binds the views of the activity_debug__my_friends layout to final fields: a RecyclerView, a
 * RelativeLayout, a LinearLayout, two TextViews and an ImageView, all under a RelativeLayout root.
 * inflate builds the tree from that layout resource and hands its root to bind. bind resolves the
 * six ids one by one and either returns a binding holding all of them or throws
 * NullPointerException naming the first id it could not find. The fields are set once in the
 * private constructor, so a binding's view references never change after creation.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;

public final class ActivityDebugMyFriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView deFriendslist;

  @NonNull
  public final RelativeLayout friendsReturn;

  @NonNull
  public final TextView friendsTitle;

  @NonNull
  public final LinearLayout friendsTop;

  @NonNull
  public final TextView nohaveTitle;

  @NonNull
  public final ImageView nohavefriends;

  private ActivityDebugMyFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView deFriendslist, @NonNull RelativeLayout friendsReturn,
      @NonNull TextView friendsTitle, @NonNull LinearLayout friendsTop,
      @NonNull TextView nohaveTitle, @NonNull ImageView nohavefriends) {
    this.rootView = rootView;
    this.deFriendslist = deFriendslist;
    this.friendsReturn = friendsReturn;
    this.friendsTitle = friendsTitle;
    this.friendsTop = friendsTop;
    this.nohaveTitle = nohaveTitle;
    this.nohavefriends = nohavefriends;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to bind, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static ActivityDebugMyFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a root with no parent layout params that is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugMyFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately by the addView
    // call. That call throws NullPointerException if attachToParent is true and the parent is
    // null.
    View root = inflater.inflate(R.layout.activity_debug__my_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugMyFriendsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    missingId: {
      // Order matters only for the error: de_friendslist is checked first and nohavefriends last,
      // and the first miss stops the search.
      id = R.id.de_friendslist;
      RecyclerView deFriendslist = rootView.findViewById(id);
      if (deFriendslist == null) {
        break missingId;
      }

      id = R.id.friends_return;
      RelativeLayout friendsReturn = rootView.findViewById(id);
      if (friendsReturn == null) {
        break missingId;
      }

      id = R.id.friends_title;
      TextView friendsTitle = rootView.findViewById(id);
      if (friendsTitle == null) {
        break missingId;
      }

      id = R.id.friends_top;
      LinearLayout friendsTop = rootView.findViewById(id);
      if (friendsTop == null) {
        break missingId;
      }

      id = R.id.nohave_title;
      TextView nohaveTitle = rootView.findViewById(id);
      if (nohaveTitle == null) {
        break missingId;
      }

      id = R.id.nohavefriends;
      ImageView nohavefriends = rootView.findViewById(id);
      if (nohavefriends == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException even though every child was found.
      return new ActivityDebugMyFriendsBinding((RelativeLayout) rootView, deFriendslist,
          friendsReturn, friendsTitle, friendsTop, nohaveTitle, nohavefriends);
    }
    // Reached only through a break, so id holds the missing view's id. For example, if only
    // friends_title is absent, the first two lookups succeed, id is R.id.friends_title, and its
    // resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
