/*
 * Binds the personal-page layout to typed view references. `inflate` builds the view tree from
 * R.layout.fragment_personal, optionally adds it to a parent, and hands the root to `bind`. `bind`
 * finds twenty-two required child views by id and passes them, with the root, to the private
 * constructor. Every field is final and set there, so a binding that exists has every reference
 * filled. If any view is absent, `bind` throws instead of returning a partial binding.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

public final class FragmentPersonalBinding implements ViewBinding {
  /**
   * The top view of the bound tree. `bind` casts its argument to `LinearLayout`, so the layout's
   * root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnEditdata;

  @NonNull
  public final CircleImageView civUserhead;

  /**
   * Held as a plain `View`, so only `View` methods are available on it without a cast.
   */
  @NonNull
  public final View dividerMoney;

  @NonNull
  public final ImageButton ibSetting;

  @NonNull
  public final ImageView ivBluecarmen;

  @NonNull
  public final ImageView ivGoldcarmen;

  @NonNull
  public final ImageView ivPurplecarmen;

  @NonNull
  public final ImageView ivRedcarmen;

  @NonNull
  public final LinearLayout layoutEarnedmoney;

  @NonNull
  public final LinearLayout layoutHint;

  @NonNull
  public final LinearLayout llCarmen;

  @NonNull
  public final LinearLayout llYuebiyue;

  /**
   * Declared as `TextView`, so whatever sits at this id must be a `TextView` or a subclass, or the
   * assignment in `bind` fails with a `ClassCastException`.
   */
  @NonNull
  public final TextView rbLadyverify;

  @NonNull
  public final RecyclerView rlvBoxmenu;

  @NonNull
  public final RecyclerView rlvLinemenu;

  @NonNull
  public final TextView tvEarnedmoney;

  @NonNull
  public final TextView tvEarnedmoneydesc;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRechargemoney;

  @NonNull
  public final TextView tvRechargemoneydesc;

  @NonNull
  public final TextView tvUsernum;

  /**
   * Only `bind` calls this constructor, and only after every argument has been found non-null.
   */
  private FragmentPersonalBinding(@NonNull LinearLayout rootView, @NonNull RoundButton btnEditdata,
      @NonNull CircleImageView civUserhead, @NonNull View dividerMoney,
      @NonNull ImageButton ibSetting, @NonNull ImageView ivBluecarmen,
      @NonNull ImageView ivGoldcarmen, @NonNull ImageView ivPurplecarmen,
      @NonNull ImageView ivRedcarmen, @NonNull LinearLayout layoutEarnedmoney,
      @NonNull LinearLayout layoutHint, @NonNull LinearLayout llCarmen,
      @NonNull LinearLayout llYuebiyue, @NonNull TextView rbLadyverify,
      @NonNull RecyclerView rlvBoxmenu, @NonNull RecyclerView rlvLinemenu,
      @NonNull TextView tvEarnedmoney, @NonNull TextView tvEarnedmoneydesc, @NonNull TextView tvHint,
      @NonNull TextView tvNickname, @NonNull TextView tvRechargemoney,
      @NonNull TextView tvRechargemoneydesc, @NonNull TextView tvUsernum) {
    this.rootView = rootView;
    this.btnEditdata = btnEditdata;
    this.civUserhead = civUserhead;
    this.dividerMoney = dividerMoney;
    this.ibSetting = ibSetting;
    this.ivBluecarmen = ivBluecarmen;
    this.ivGoldcarmen = ivGoldcarmen;
    this.ivPurplecarmen = ivPurplecarmen;
    this.ivRedcarmen = ivRedcarmen;
    this.layoutEarnedmoney = layoutEarnedmoney;
    this.layoutHint = layoutHint;
    this.llCarmen = llCarmen;
    this.llYuebiyue = llYuebiyue;
    this.rbLadyverify = rbLadyverify;
    this.rlvBoxmenu = rlvBoxmenu;
    this.rlvLinemenu = rlvLinemenu;
    this.tvEarnedmoney = tvEarnedmoney;
    this.tvEarnedmoneydesc = tvEarnedmoneydesc;
    this.tvHint = tvHint;
    this.tvNickname = tvNickname;
    this.tvRechargemoney = tvRechargemoney;
    this.tvRechargemoneydesc = tvRechargemoneydesc;
    this.tvUsernum = tvUsernum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no `LayoutParams` from a container, so its layout_ attributes
    // take effect only once a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent only supplies
    // `LayoutParams`, the explicit `addView` below does the attaching, and the view handed to
    // `bind` is always the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_personal, parent, false);
    // When `attachToParent` is true, `parent` must be non-null, since `addView` is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The lookups run in the order written, so the id reported is the first missing one in that
    // order. For example, if both `tv_hint` and `tv_usernum` are absent, `tv_hint` is named.
    missingId: {
      id = R.id.btn_editdata;
      RoundButton btnEditdata = rootView.findViewById(id);
      if (btnEditdata == null) {
        break missingId;
      }

      id = R.id.civ_userhead;
      CircleImageView civUserhead = rootView.findViewById(id);
      if (civUserhead == null) {
        break missingId;
      }

      id = R.id.divider_money;
      View dividerMoney = rootView.findViewById(id);
      if (dividerMoney == null) {
        break missingId;
      }

      id = R.id.ib_setting;
      ImageButton ibSetting = rootView.findViewById(id);
      if (ibSetting == null) {
        break missingId;
      }

      id = R.id.iv_bluecarmen;
      ImageView ivBluecarmen = rootView.findViewById(id);
      if (ivBluecarmen == null) {
        break missingId;
      }

      id = R.id.iv_goldcarmen;
      ImageView ivGoldcarmen = rootView.findViewById(id);
      if (ivGoldcarmen == null) {
        break missingId;
      }

      id = R.id.iv_purplecarmen;
      ImageView ivPurplecarmen = rootView.findViewById(id);
      if (ivPurplecarmen == null) {
        break missingId;
      }

      id = R.id.iv_redcarmen;
      ImageView ivRedcarmen = rootView.findViewById(id);
      if (ivRedcarmen == null) {
        break missingId;
      }

      id = R.id.layout_earnedmoney;
      LinearLayout layoutEarnedmoney = rootView.findViewById(id);
      if (layoutEarnedmoney == null) {
        break missingId;
      }

      id = R.id.layout_hint;
      LinearLayout layoutHint = rootView.findViewById(id);
      if (layoutHint == null) {
        break missingId;
      }

      id = R.id.ll_carmen;
      LinearLayout llCarmen = rootView.findViewById(id);
      if (llCarmen == null) {
        break missingId;
      }

      id = R.id.ll_yuebiyue;
      LinearLayout llYuebiyue = rootView.findViewById(id);
      if (llYuebiyue == null) {
        break missingId;
      }

      id = R.id.rb_ladyverify;
      TextView rbLadyverify = rootView.findViewById(id);
      if (rbLadyverify == null) {
        break missingId;
      }

      id = R.id.rlv_boxmenu;
      RecyclerView rlvBoxmenu = rootView.findViewById(id);
      if (rlvBoxmenu == null) {
        break missingId;
      }

      id = R.id.rlv_linemenu;
      RecyclerView rlvLinemenu = rootView.findViewById(id);
      if (rlvLinemenu == null) {
        break missingId;
      }

      id = R.id.tv_earnedmoney;
      TextView tvEarnedmoney = rootView.findViewById(id);
      if (tvEarnedmoney == null) {
        break missingId;
      }

      id = R.id.tv_earnedmoneydesc;
      TextView tvEarnedmoneydesc = rootView.findViewById(id);
      if (tvEarnedmoneydesc == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_rechargemoney;
      TextView tvRechargemoney = rootView.findViewById(id);
      if (tvRechargemoney == null) {
        break missingId;
      }

      id = R.id.tv_rechargemoneydesc;
      TextView tvRechargemoneydesc = rootView.findViewById(id);
      if (tvRechargemoneydesc == null) {
        break missingId;
      }

      id = R.id.tv_usernum;
      TextView tvUsernum = rootView.findViewById(id);
      if (tvUsernum == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded.
      return new FragmentPersonalBinding((LinearLayout) rootView, btnEditdata, civUserhead,
          dividerMoney, ibSetting, ivBluecarmen, ivGoldcarmen, ivPurplecarmen, ivRedcarmen,
          layoutEarnedmoney, layoutHint, llCarmen, llYuebiyue, rbLadyverify, rlvBoxmenu,
          rlvLinemenu, tvEarnedmoney, tvEarnedmoneydesc, tvHint, tvNickname, tvRechargemoney,
          tvRechargemoneydesc, tvUsernum);
    }
    // Converts the numeric id into its full resource name (package, type and entry) so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning null, keeps callers from ever holding a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
