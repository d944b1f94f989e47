/*
 * Holds typed references to the views of the activity_setuserinfo layout, whose root is a
 * ScrollView. Callers either inflate the layout through one of the two inflate methods or pass an
 * already inflated root to bind. Both paths end in bind, which looks up each view by ID in a fixed
 * order and hands them all to the private constructor. The resulting object never changes: every
 * field is final and set once. If any lookup fails, no binding is created and a
 * NullPointerException naming the first missing ID is thrown instead.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;
import com.bramemex.ziya.home.ui.widget.RoundImageView;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;

/**
 * Instances come only from bind, since the constructor is private. Each instance keeps strong
 * references to every view it holds, so keeping a binding alive keeps that whole inflated view
 * tree reachable.
 */
public final class ActivitySetuserinfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same view object that bind received,
   * already cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is a view found by ID inside rootView. None can be null on a built
   * instance, because bind gives up before construction as soon as any lookup returns null.
   */
  @NonNull
  public final ImageButton addcheckheadpho;

  @NonNull
  public final ImageView divider02;

  @NonNull
  public final ImageButton ibHowtomakemoney;

  @NonNull
  public final ImageButton ibPlay;

  @NonNull
  public final ImageButton ibReplace;

  @NonNull
  public final ImageButton ibTranscribe;

  @NonNull
  public final RoundImageView ivCheckheadpho;

  @NonNull
  public final RelativeLayout layoutArea;

  @NonNull
  public final RelativeLayout layoutBirthday;

  @NonNull
  public final RelativeLayout layoutCheck;

  @NonNull
  public final RelativeLayout layoutHasmemovoice;

  @NonNull
  public final RelativeLayout layoutHeight;

  @NonNull
  public final RelativeLayout layoutInterest;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final RelativeLayout layoutMakemoney;

  @NonNull
  public final RelativeLayout layoutMemotext;

  @NonNull
  public final RelativeLayout layoutNickname;

  @NonNull
  public final RelativeLayout layoutNomemovoice;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final RelativeLayout layoutWc;

  @NonNull
  public final RelativeLayout layoutWork;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout llMarried;

  @NonNull
  public final LinearLayout llXxoo;

  @NonNull
  public final RadioButton rbDivorced;

  @NonNull
  public final RadioButton rbMarried;

  @NonNull
  public final RadioButton rbSpinsterhood;

  @NonNull
  public final RadioGroup rgMarried;

  @NonNull
  public final RelativeLayout rlVoice;

  @NonNull
  public final SwitchButton sbCanxxoo;

  @NonNull
  public final SwitchButton sbSoundpricecid;

  @NonNull
  public final SwitchButton sbVideopricecid;

  @NonNull
  public final AppCompatSeekBar seekbarTime;

  @NonNull
  public final Button setuserinfoQqBtn;

  @NonNull
  public final Button setuserinfoWxBtn;

  @NonNull
  public final SuperTextView soundpricecid;

  /**
   * Field types matter beyond documentation. stvArea is a TextView while stvBindqq is a
   * SuperTextView, and bind assigns each lookup to a local of that same type. If the layout
   * declares an incompatible class for an ID, that assignment throws ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  public final TextView stvArea;

  @NonNull
  public final SuperTextView stvBindqq;

  @NonNull
  public final SuperTextView stvBindweixin;

  @NonNull
  public final TextView stvBirthday;

  @NonNull
  public final TextView stvHeight;

  @NonNull
  public final TextView stvInterest;

  @NonNull
  public final TextView stvMemotext;

  @NonNull
  public final TextView stvNickname;

  @NonNull
  public final TextView stvWc;

  @NonNull
  public final TextView stvWork;

  @NonNull
  public final TextView tvMarried;

  @NonNull
  public final TextView tvMemomemotime;

  @NonNull
  public final TextView tvMemotime;

  @NonNull
  public final TextView tvXxoo;

  @NonNull
  public final SuperTextView userBindFacebook;

  @NonNull
  public final SuperTextView userBindGoogle;

  @NonNull
  public final SuperTextView userBindTwitter;

  @NonNull
  public final SuperTextView videopricecid;

  /**
   * The parameters are positional, and many share a type: there are many RelativeLayout and
   * TextView parameters. Swapping two of the same type in the call inside bind would still
   * compile, but it would silently wire a field to the wrong view. Any change here must keep the
   * order in step with that call.
   */
  private ActivitySetuserinfoBinding(@NonNull ScrollView rootView, @NonNull ImageButton addcheckheadpho,
      @NonNull ImageView divider02, @NonNull ImageButton ibHowtomakemoney,
      @NonNull ImageButton ibPlay, @NonNull ImageButton ibReplace,
      @NonNull ImageButton ibTranscribe, @NonNull RoundImageView ivCheckheadpho,
      @NonNull RelativeLayout layoutArea, @NonNull RelativeLayout layoutBirthday,
      @NonNull RelativeLayout layoutCheck, @NonNull RelativeLayout layoutHasmemovoice,
      @NonNull RelativeLayout layoutHeight, @NonNull RelativeLayout layoutInterest,
      @NonNull LinearLayout layoutLeft, @NonNull RelativeLayout layoutMakemoney,
      @NonNull RelativeLayout layoutMemotext, @NonNull RelativeLayout layoutNickname,
      @NonNull RelativeLayout layoutNomemovoice, @NonNull LinearLayout layoutPrice,
      @NonNull RelativeLayout layoutWc, @NonNull RelativeLayout layoutWork,
      @NonNull LinearLayout linearLayout, @NonNull RelativeLayout llMarried,
      @NonNull LinearLayout llXxoo, @NonNull RadioButton rbDivorced,
      @NonNull RadioButton rbMarried, @NonNull RadioButton rbSpinsterhood,
      @NonNull RadioGroup rgMarried, @NonNull RelativeLayout rlVoice,
      @NonNull SwitchButton sbCanxxoo, @NonNull SwitchButton sbSoundpricecid,
      @NonNull SwitchButton sbVideopricecid, @NonNull AppCompatSeekBar seekbarTime,
      @NonNull Button setuserinfoQqBtn, @NonNull Button setuserinfoWxBtn,
      @NonNull SuperTextView soundpricecid, @NonNull TextView stvArea,
      @NonNull SuperTextView stvBindqq, @NonNull SuperTextView stvBindweixin,
      @NonNull TextView stvBirthday, @NonNull TextView stvHeight, @NonNull TextView stvInterest,
      @NonNull TextView stvMemotext, @NonNull TextView stvNickname, @NonNull TextView stvWc,
      @NonNull TextView stvWork, @NonNull TextView tvMarried, @NonNull TextView tvMemomemotime,
      @NonNull TextView tvMemotime, @NonNull TextView tvXxoo,
      @NonNull SuperTextView userBindFacebook, @NonNull SuperTextView userBindGoogle,
      @NonNull SuperTextView userBindTwitter, @NonNull SuperTextView videopricecid) {
    // Plain assignments with no checks; bind has already rejected every null before calling this
    // constructor.
    this.rootView = rootView;
    this.addcheckheadpho = addcheckheadpho;
    this.divider02 = divider02;
    this.ibHowtomakemoney = ibHowtomakemoney;
    this.ibPlay = ibPlay;
    this.ibReplace = ibReplace;
    this.ibTranscribe = ibTranscribe;
    this.ivCheckheadpho = ivCheckheadpho;
    this.layoutArea = layoutArea;
    this.layoutBirthday = layoutBirthday;
    this.layoutCheck = layoutCheck;
    this.layoutHasmemovoice = layoutHasmemovoice;
    this.layoutHeight = layoutHeight;
    this.layoutInterest = layoutInterest;
    this.layoutLeft = layoutLeft;
    this.layoutMakemoney = layoutMakemoney;
    this.layoutMemotext = layoutMemotext;
    this.layoutNickname = layoutNickname;
    this.layoutNomemovoice = layoutNomemovoice;
    this.layoutPrice = layoutPrice;
    this.layoutWc = layoutWc;
    this.layoutWork = layoutWork;
    this.linearLayout = linearLayout;
    this.llMarried = llMarried;
    this.llXxoo = llXxoo;
    this.rbDivorced = rbDivorced;
    this.rbMarried = rbMarried;
    this.rbSpinsterhood = rbSpinsterhood;
    this.rgMarried = rgMarried;
    this.rlVoice = rlVoice;
    this.sbCanxxoo = sbCanxxoo;
    this.sbSoundpricecid = sbSoundpricecid;
    this.sbVideopricecid = sbVideopricecid;
    this.seekbarTime = seekbarTime;
    this.setuserinfoQqBtn = setuserinfoQqBtn;
    this.setuserinfoWxBtn = setuserinfoWxBtn;
    this.soundpricecid = soundpricecid;
    this.stvArea = stvArea;
    this.stvBindqq = stvBindqq;
    this.stvBindweixin = stvBindweixin;
    this.stvBirthday = stvBirthday;
    this.stvHeight = stvHeight;
    this.stvInterest = stvInterest;
    this.stvMemotext = stvMemotext;
    this.stvNickname = stvNickname;
    this.stvWc = stvWc;
    this.stvWork = stvWork;
    this.tvMarried = tvMarried;
    this.tvMemomemotime = tvMemomemotime;
    this.tvMemotime = tvMemotime;
    this.tvXxoo = tvXxoo;
    this.userBindFacebook = userBindFacebook;
    this.userBindGoogle = userBindGoogle;
    this.userBindTwitter = userBindTwitter;
    this.videopricecid = videopricecid;
  }

  /**
   * Overrides the ViewBinding method with the narrower return type ScrollView. Callers holding
   * this class get the concrete root type without casting, while code using only the interface
   * still sees a View.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a layout that has no parent yet.
   */
  @NonNull
  public static ActivitySetuserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout root receives no LayoutParams from a container. Any
    // layout_ attributes on the root element are therefore not applied by this inflation.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static ActivitySetuserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false, even when attaching is requested. This makes the
    // inflater return the layout's own root instead of the parent, which is the view bind needs. A
    // non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_setuserinfo, parent, false);
    // Attaching is done by hand after inflation, so the returned root and the view added to parent
    // are the same object.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths funnel into bind, so the missing-view check and the ScrollView cast apply
    // to freshly inflated layouts as well.
    return bind(root);
  }

  /**
   * Accepts any inflated view, but it must be the root of this layout. The lookups search rootView
   * and its descendants, and the final cast requires rootView itself to be a ScrollView.
   */
  @NonNull
  public static ActivitySetuserinfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    // A labeled block, not a loop. Falling off its end is impossible, because the last statement
    // inside returns. So the code after the block runs only when some break has fired.
    missingId: {
      // Each step first stores the ID in id and only then looks the view up. This order keeps id
      // naming the view that failed whenever a break leaves the block.
      id = R.id.addcheckheadpho;
      ImageButton addcheckheadpho = rootView.findViewById(id);
      if (addcheckheadpho == null) {
        break missingId;
      }

      id = R.id.divider02;
      ImageView divider02 = rootView.findViewById(id);
      if (divider02 == null) {
        break missingId;
      }

      id = R.id.ib_howtomakemoney;
      ImageButton ibHowtomakemoney = rootView.findViewById(id);
      if (ibHowtomakemoney == null) {
        break missingId;
      }

      // Example: if the layout has no view with ib_play, id already holds R.id.ib_play when
      // findViewById returns null. The break skips every later lookup, and the thrown message
      // names ib_play. Further missing views after it are never reported in that run.
      id = R.id.ib_play;
      ImageButton ibPlay = rootView.findViewById(id);
      if (ibPlay == null) {
        break missingId;
      }

      id = R.id.ib_replace;
      ImageButton ibReplace = rootView.findViewById(id);
      if (ibReplace == null) {
        break missingId;
      }

      id = R.id.ib_transcribe;
      ImageButton ibTranscribe = rootView.findViewById(id);
      if (ibTranscribe == null) {
        break missingId;
      }

      id = R.id.iv_checkheadpho;
      // The local's type is RoundImageView, a class from another package. The layout must declare
      // that class or a subclass of it under iv_checkheadpho, or the assignment throws
      // ClassCastException.
      RoundImageView ivCheckheadpho = rootView.findViewById(id);
      if (ivCheckheadpho == null) {
        break missingId;
      }

      id = R.id.layout_area;
      RelativeLayout layoutArea = rootView.findViewById(id);
      if (layoutArea == null) {
        break missingId;
      }

      id = R.id.layout_birthday;
      RelativeLayout layoutBirthday = rootView.findViewById(id);
      if (layoutBirthday == null) {
        break missingId;
      }

      id = R.id.layout_check;
      RelativeLayout layoutCheck = rootView.findViewById(id);
      if (layoutCheck == null) {
        break missingId;
      }

      id = R.id.layout_hasmemovoice;
      RelativeLayout layoutHasmemovoice = rootView.findViewById(id);
      if (layoutHasmemovoice == null) {
        break missingId;
      }

      id = R.id.layout_height;
      RelativeLayout layoutHeight = rootView.findViewById(id);
      if (layoutHeight == null) {
        break missingId;
      }

      id = R.id.layout_interest;
      RelativeLayout layoutInterest = rootView.findViewById(id);
      if (layoutInterest == null) {
        break missingId;
      }

      id = R.id.layout_left;
      LinearLayout layoutLeft = rootView.findViewById(id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_makemoney;
      RelativeLayout layoutMakemoney = rootView.findViewById(id);
      if (layoutMakemoney == null) {
        break missingId;
      }

      id = R.id.layout_memotext;
      RelativeLayout layoutMemotext = rootView.findViewById(id);
      if (layoutMemotext == null) {
        break missingId;
      }

      id = R.id.layout_nickname;
      RelativeLayout layoutNickname = rootView.findViewById(id);
      if (layoutNickname == null) {
        break missingId;
      }

      id = R.id.layout_nomemovoice;
      RelativeLayout layoutNomemovoice = rootView.findViewById(id);
      if (layoutNomemovoice == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = rootView.findViewById(id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layout_wc;
      RelativeLayout layoutWc = rootView.findViewById(id);
      if (layoutWc == null) {
        break missingId;
      }

      id = R.id.layout_work;
      RelativeLayout layoutWork = rootView.findViewById(id);
      if (layoutWork == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_married;
      RelativeLayout llMarried = rootView.findViewById(id);
      if (llMarried == null) {
        break missingId;
      }

      id = R.id.ll_xxoo;
      LinearLayout llXxoo = rootView.findViewById(id);
      if (llXxoo == null) {
        break missingId;
      }

      id = R.id.rb_divorced;
      RadioButton rbDivorced = rootView.findViewById(id);
      if (rbDivorced == null) {
        break missingId;
      }

      id = R.id.rb_married;
      RadioButton rbMarried = rootView.findViewById(id);
      if (rbMarried == null) {
        break missingId;
      }

      id = R.id.rb_spinsterhood;
      RadioButton rbSpinsterhood = rootView.findViewById(id);
      if (rbSpinsterhood == null) {
        break missingId;
      }

      id = R.id.rg_married;
      RadioGroup rgMarried = rootView.findViewById(id);
      if (rgMarried == null) {
        break missingId;
      }

      id = R.id.rl_voice;
      RelativeLayout rlVoice = rootView.findViewById(id);
      if (rlVoice == null) {
        break missingId;
      }

      id = R.id.sb_canxxoo;
      // The same type rule applies to the three SwitchButton lookups: the views under these IDs
      // must be SwitchButton instances.
      SwitchButton sbCanxxoo = rootView.findViewById(id);
      if (sbCanxxoo == null) {
        break missingId;
      }

      id = R.id.sb_soundpricecid;
      SwitchButton sbSoundpricecid = rootView.findViewById(id);
      if (sbSoundpricecid == null) {
        break missingId;
      }

      id = R.id.sb_videopricecid;
      SwitchButton sbVideopricecid = rootView.findViewById(id);
      if (sbVideopricecid == null) {
        break missingId;
      }

      id = R.id.seekbar_time;
      // The view found under seekbar_time must be an AppCompatSeekBar or a subclass of it. A plain
      // platform SeekBar under that ID would fail the assignment.
      AppCompatSeekBar seekbarTime = rootView.findViewById(id);
      if (seekbarTime == null) {
        break missingId;
      }

      id = R.id.setuserinfo_qq_btn;
      Button setuserinfoQqBtn = rootView.findViewById(id);
      if (setuserinfoQqBtn == null) {
        break missingId;
      }

      id = R.id.setuserinfo_wx_btn;
      Button setuserinfoWxBtn = rootView.findViewById(id);
      if (setuserinfoWxBtn == null) {
        break missingId;
      }

      id = R.id.soundpricecid;
      // soundpricecid and videopricecid are SuperTextView fields that each share their base name
      // with a SwitchButton, sb_soundpricecid and sb_videopricecid. The IDs are distinct, so each
      // is found independently.
      SuperTextView soundpricecid = rootView.findViewById(id);
      if (soundpricecid == null) {
        break missingId;
      }

      id = R.id.stv_area;
      TextView stvArea = rootView.findViewById(id);
      if (stvArea == null) {
        break missingId;
      }

      id = R.id.stv_bindqq;
      SuperTextView stvBindqq = rootView.findViewById(id);
      if (stvBindqq == null) {
        break missingId;
      }

      id = R.id.stv_bindweixin;
      SuperTextView stvBindweixin = rootView.findViewById(id);
      if (stvBindweixin == null) {
        break missingId;
      }

      id = R.id.stv_birthday;
      TextView stvBirthday = rootView.findViewById(id);
      if (stvBirthday == null) {
        break missingId;
      }

      id = R.id.stv_height;
      TextView stvHeight = rootView.findViewById(id);
      if (stvHeight == null) {
        break missingId;
      }

      id = R.id.stv_interest;
      TextView stvInterest = rootView.findViewById(id);
      if (stvInterest == null) {
        break missingId;
      }

      id = R.id.stv_memotext;
      TextView stvMemotext = rootView.findViewById(id);
      if (stvMemotext == null) {
        break missingId;
      }

      id = R.id.stv_nickname;
      TextView stvNickname = rootView.findViewById(id);
      if (stvNickname == null) {
        break missingId;
      }

      id = R.id.stv_wc;
      TextView stvWc = rootView.findViewById(id);
      if (stvWc == null) {
        break missingId;
      }

      id = R.id.stv_work;
      TextView stvWork = rootView.findViewById(id);
      if (stvWork == null) {
        break missingId;
      }

      id = R.id.tv_married;
      TextView tvMarried = rootView.findViewById(id);
      if (tvMarried == null) {
        break missingId;
      }

      id = R.id.tv_memomemotime;
      TextView tvMemomemotime = rootView.findViewById(id);
      if (tvMemomemotime == null) {
        break missingId;
      }

      id = R.id.tv_memotime;
      TextView tvMemotime = rootView.findViewById(id);
      if (tvMemotime == null) {
        break missingId;
      }

      id = R.id.tv_xxoo;
      TextView tvXxoo = rootView.findViewById(id);
      if (tvXxoo == null) {
        break missingId;
      }

      id = R.id.user_bind_facebook;
      SuperTextView userBindFacebook = rootView.findViewById(id);
      if (userBindFacebook == null) {
        break missingId;
      }

      id = R.id.user_bind_google;
      SuperTextView userBindGoogle = rootView.findViewById(id);
      if (userBindGoogle == null) {
        break missingId;
      }

      id = R.id.user_bind_twitter;
      SuperTextView userBindTwitter = rootView.findViewById(id);
      if (userBindTwitter == null) {
        break missingId;
      }

      // This is the last lookup. Passing this check means every earlier lookup also succeeded,
      // because any failure would already have left the block.
      id = R.id.videopricecid;
      SuperTextView videopricecid = rootView.findViewById(id);
      if (videopricecid == null) {
        break missingId;
      }

      // The ScrollView cast happens only after every lookup has succeeded. A root of another type
      // therefore passes all the ID checks and then throws ClassCastException here, not the
      // missing-view error.
      return new ActivitySetuserinfoBinding((ScrollView) rootView, addcheckheadpho, divider02,
          ibHowtomakemoney, ibPlay, ibReplace, ibTranscribe, ivCheckheadpho, layoutArea,
          layoutBirthday, layoutCheck, layoutHasmemovoice, layoutHeight, layoutInterest, layoutLeft,
          layoutMakemoney, layoutMemotext, layoutNickname, layoutNomemovoice, layoutPrice, layoutWc,
          layoutWork, linearLayout, llMarried, llXxoo, rbDivorced, rbMarried, rbSpinsterhood,
          rgMarried, rlVoice, sbCanxxoo, sbSoundpricecid, sbVideopricecid, seekbarTime,
          setuserinfoQqBtn, setuserinfoWxBtn, soundpricecid, stvArea, stvBindqq, stvBindweixin,
          stvBirthday, stvHeight, stvInterest, stvMemotext, stvNickname, stvWc, stvWork, tvMarried,
          tvMemomemotime, tvMemotime, tvXxoo, userBindFacebook, userBindGoogle, userBindTwitter,
          videopricecid);
    }
    // Reached only through a break. Resources.getResourceName turns the numeric ID into its full
    // name, in the form package:id/entry, so the message shows a readable name instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and of both inflate methods see this
    // failure without any throws clause. Nothing partial is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
