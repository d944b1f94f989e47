/*
 * Binds the fragment_conversation1 tree, rooted at a LinearLayout, to three children: debugReturn,
 * a RelativeLayout; fragmentConversationTitle, a TextView; and viewPager, a ViewPager. inflate
 * builds the tree from the layout and always finishes through bind. bind resolves the three ids
 * beneath the root in that order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first id that found no view.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.support.v4.view.ViewPager;

import com.zallero.findmee.R;

public final class FragmentConversation1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout debugReturn;

  @NonNull
  public final TextView fragmentConversationTitle;

  @NonNull
  public final ViewPager viewPager;

  private FragmentConversation1Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout debugReturn, @NonNull TextView fragmentConversationTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.debugReturn = debugReturn;
    this.fragmentConversationTitle = fragmentConversationTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversation1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversation1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in every call. When attachToParent is true, the root is added below instead,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_conversation1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversation1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.debug_return;
      RelativeLayout debugReturn = rootView.findViewById(id);
      if (debugReturn == null) {
        break missingId;
      }

      id = R.id.fragment_conversation_title;
      TextView fragmentConversationTitle = rootView.findViewById(id);
      if (fragmentConversationTitle == null) {
        break missingId;
      }

      // Resolved by R.id.viewPager, camel case unlike the snake_case ids above, so the layout must
      // declare exactly that name for this lookup to succeed.
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentConversation1Binding((LinearLayout) rootView, debugReturn,
          fragmentConversationTitle, viewPager);
    }
    // Only reached after a break, when id holds the child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
