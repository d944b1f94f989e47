/*
 * Gives typed access to the fragment_main layout, whose root must be a CoordinatorLayout. inflate
 * builds the tree and passes its root to bind. bind resolves twenty-six child ids beneath that
 * root in a fixed order and passes the views and the root to the private constructor. The instance
 * exposes the root through getRoot and each child as a public final field. The first id that finds
 * no view stops the lookups with a NullPointerException naming it, so bind either returns a
 * binding holding all twenty-six children or throws.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.support.v4.view.ViewPager;

import com.zallero.findmee.R;
import com.bramemex.ziya.home.ui.widget.ScaleTabLayout;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout so getRoot can return that type directly; the value comes from the
   * cast at the end of bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout folLl;

  @NonNull
  public final RecyclerView headMainRecycler;

  @NonNull
  public final ImageView ivF;

  @NonNull
  public final ImageView ivNet;

  @NonNull
  public final ImageView ivOnVideoSpeed;

  @NonNull
  public final ImageView ivOnVoiceSpeed;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llNet;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final ImageView mainSearch;

  @NonNull
  public final TextView mainTitle;

  /**
   * Declared as ScaleTabLayout, so the view with id otheruerifo_tab must be that class or a
   * subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ScaleTabLayout otheruerifoTab;

  @NonNull
  public final ConstraintLayout popupMainBg;

  @NonNull
  public final TextView popupMainCancel;

  @NonNull
  public final EditText popupMainEdit;

  @NonNull
  public final ImageView popupMainSearch;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout startCallLl;

  @NonNull
  public final LinearLayout startLl;

  @NonNull
  public final TextView toCallStartTv;

  /**
   * toSettingStartTv and toSettingStartTvs are two separate TextViews, bound from
   * to_setting_start_tv and to_setting_start_tvs; the names differ only by the trailing s.
   */
  @NonNull
  public final TextView toSettingStartTv;

  @NonNull
  public final TextView toSettingStartTvs;

  @NonNull
  public final TextView tvFText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes the root plus twenty-six views in field order. Many share a type, so swapping two
   * same-typed arguments in the call from bind would still compile and store the wrong view.
   */
  private FragmentMainBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout folLl,
      @NonNull RecyclerView headMainRecycler, @NonNull ImageView ivF, @NonNull ImageView ivNet,
      @NonNull ImageView ivOnVideoSpeed, @NonNull ImageView ivOnVoiceSpeed,
      @NonNull ImageView ivVideo, @NonNull ImageView ivVoice, @NonNull LinearLayout ll,
      @NonNull LinearLayout llNet, @NonNull LinearLayout llSpeed, @NonNull ImageView mainSearch,
      @NonNull TextView mainTitle, @NonNull ScaleTabLayout otheruerifoTab,
      @NonNull ConstraintLayout popupMainBg, @NonNull TextView popupMainCancel,
      @NonNull EditText popupMainEdit, @NonNull ImageView popupMainSearch,
      @NonNull HorizontalScrollView scrollView, @NonNull LinearLayout startCallLl,
      @NonNull LinearLayout startLl, @NonNull TextView toCallStartTv,
      @NonNull TextView toSettingStartTv, @NonNull TextView toSettingStartTvs,
      @NonNull TextView tvFText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.folLl = folLl;
    this.headMainRecycler = headMainRecycler;
    this.ivF = ivF;
    this.ivNet = ivNet;
    this.ivOnVideoSpeed = ivOnVideoSpeed;
    this.ivOnVoiceSpeed = ivOnVoiceSpeed;
    this.ivVideo = ivVideo;
    this.ivVoice = ivVoice;
    this.ll = ll;
    this.llNet = llNet;
    this.llSpeed = llSpeed;
    this.mainSearch = mainSearch;
    this.mainTitle = mainTitle;
    this.otheruerifoTab = otheruerifoTab;
    this.popupMainBg = popupMainBg;
    this.popupMainCancel = popupMainCancel;
    this.popupMainEdit = popupMainEdit;
    this.popupMainSearch = popupMainSearch;
    this.scrollView = scrollView;
    this.startCallLl = startCallLl;
    this.startLl = startLl;
    this.toCallStartTv = toCallStartTv;
    this.toSettingStartTv = toSettingStartTv;
    this.toSettingStartTvs = toSettingStartTvs;
    this.tvFText = tvFText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the overload skips addView and the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. With attachToParent true, the root is added to parent by addView
   * before bind, so a missing child throws after the root is already in parent.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere as long as it holds every id below; any extra views in the
   * tree are ignored.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Lookups follow field order, so with both ll_net and view_pager missing, the checks stop at
    // ll_net and the message names only ll_net.
    missingId: {
      id = R.id.fol_ll;
      LinearLayout folLl = rootView.findViewById(id);
      if (folLl == null) {
        break missingId;
      }

      id = R.id.head_main_recycler;
      RecyclerView headMainRecycler = rootView.findViewById(id);
      if (headMainRecycler == null) {
        break missingId;
      }

      id = R.id.iv_f;
      ImageView ivF = rootView.findViewById(id);
      if (ivF == null) {
        break missingId;
      }

      id = R.id.iv_net;
      ImageView ivNet = rootView.findViewById(id);
      if (ivNet == null) {
        break missingId;
      }

      id = R.id.iv_on_video_speed;
      ImageView ivOnVideoSpeed = rootView.findViewById(id);
      if (ivOnVideoSpeed == null) {
        break missingId;
      }

      id = R.id.iv_on_voice_speed;
      ImageView ivOnVoiceSpeed = rootView.findViewById(id);
      if (ivOnVoiceSpeed == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_net;
      LinearLayout llNet = rootView.findViewById(id);
      if (llNet == null) {
        break missingId;
      }

      id = R.id.ll_speed;
      LinearLayout llSpeed = rootView.findViewById(id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.id.main_search;
      ImageView mainSearch = rootView.findViewById(id);
      if (mainSearch == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = rootView.findViewById(id);
      if (mainTitle == null) {
        break missingId;
      }

      // otheruerifo_tab and scroll_view are also looked up by FragmentNewSessionListV4Binding.
      // Each search stays under its own rootView, so neither layout resolves the other's views.
      id = R.id.otheruerifo_tab;
      // findViewById casts unchecked to the local's type, so a view of a different class here
      // throws ClassCastException rather than reaching the null check.
      ScaleTabLayout otheruerifoTab = rootView.findViewById(id);
      if (otheruerifoTab == null) {
        break missingId;
      }

      id = R.id.popup_main_bg;
      ConstraintLayout popupMainBg = rootView.findViewById(id);
      if (popupMainBg == null) {
        break missingId;
      }

      id = R.id.popup_main_cancel;
      TextView popupMainCancel = rootView.findViewById(id);
      if (popupMainCancel == null) {
        break missingId;
      }

      id = R.id.popup_main_edit;
      EditText popupMainEdit = rootView.findViewById(id);
      if (popupMainEdit == null) {
        break missingId;
      }

      id = R.id.popup_main_search;
      ImageView popupMainSearch = rootView.findViewById(id);
      if (popupMainSearch == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.start_call_ll;
      LinearLayout startCallLl = rootView.findViewById(id);
      if (startCallLl == null) {
        break missingId;
      }

      id = R.id.start_ll;
      LinearLayout startLl = rootView.findViewById(id);
      if (startLl == null) {
        break missingId;
      }

      id = R.id.to_call_start_tv;
      TextView toCallStartTv = rootView.findViewById(id);
      if (toCallStartTv == null) {
        break missingId;
      }

      id = R.id.to_setting_start_tv;
      TextView toSettingStartTv = rootView.findViewById(id);
      if (toSettingStartTv == null) {
        break missingId;
      }

      id = R.id.to_setting_start_tvs;
      TextView toSettingStartTvs = rootView.findViewById(id);
      if (toSettingStartTvs == null) {
        break missingId;
      }

      id = R.id.tv_f_text;
      TextView tvFText = rootView.findViewById(id);
      if (tvFText == null) {
        break missingId;
      }

      // view_pager differs from the viewPager id used in FragmentConversation1Binding, so the two
      // layouts' pagers use different id resources.
      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout passes all twenty-six checks and only fails here on
      // the cast.
      return new FragmentMainBinding((CoordinatorLayout) rootView, folLl, headMainRecycler, ivF,
          ivNet, ivOnVideoSpeed, ivOnVoiceSpeed, ivVideo, ivVoice, ll, llNet, llSpeed, mainSearch,
          mainTitle, otheruerifoTab, popupMainBg, popupMainCancel, popupMainEdit, popupMainSearch,
          scrollView, startCallLl, startLl, toCallStartTv, toSettingStartTv, toSettingStartTvs,
          tvFText, viewPager);
    }
    // Only reached through a break; for example, with iv_net absent, the message ends in
    // :id/iv_net after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
