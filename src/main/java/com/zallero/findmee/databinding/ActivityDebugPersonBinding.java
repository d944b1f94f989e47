/*
 * Wraps the debug-person layout, whose root is a RelativeLayout, and exposes its 24 child views as
 * final fields so callers do not repeat findViewById lookups. Callers get an instance from
 * inflate, which inflates the layout and passes it to bind, or they call bind directly on a view
 * tree they already have. bind looks up every child in a fixed order. It either builds the object
 * with all of them or throws, naming the first id it could not find. The field references are
 * final, so a binding stays tied to the one tree it was built from.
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
import com.mm.framework.widget.CircleImageView;

public final class ActivityDebugPersonBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; typed as RelativeLayout because bind casts the
     * root to that type.
     */
    @NonNull private final RelativeLayout rootView;

    @NonNull public final ImageView addpicturs;

    @NonNull public final TextView debugFensinum;

    @NonNull public final TextView debugFollows;

    @NonNull public final TextView debugFriends;

    @NonNull public final RelativeLayout debugPersonReturn;

    @NonNull public final RelativeLayout debugPersonSet;

    /**
     * Declared with the support-library RecyclerView, so the view at debug_personphoto must be
     * that class or a subclass for the assignment in bind to succeed.
     */
    @NonNull public final RecyclerView debugPersonphoto;

    @NonNull public final LinearLayout denotrends;

    @NonNull public final TextView gexing;

    @NonNull public final LinearLayout llButton;

    @NonNull public final LinearLayout mmmmmmm;

    @NonNull public final TextView myTrends;

    @NonNull public final LinearLayout myfollows;

    @NonNull public final TextView personAge;

    /**
     * The layout must put a CircleImageView, or a subclass, at person_head. Otherwise the
     * assignment from findViewById's generic result throws ClassCastException.
     */
    @NonNull public final CircleImageView personHead;

    @NonNull public final TextView personId;

    @NonNull public final TextView personNickname;

    @NonNull public final TextView personSex;

    @NonNull public final LinearLayout startFensi;

    @NonNull public final LinearLayout startFollow;

    @NonNull public final LinearLayout startFriends;

    @NonNull public final TextView tvFeedback;

    @NonNull public final TextView tvOnlineServer;

    /**
     * Held as a plain View, so any view type at view22 satisfies its lookup.
     */
    @NonNull public final View view22;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null. The constructor itself only stores the references.
     */
    private ActivityDebugPersonBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView addpicturs, @NonNull TextView debugFensinum,
            @NonNull TextView debugFollows, @NonNull TextView debugFriends,
            @NonNull RelativeLayout debugPersonReturn, @NonNull RelativeLayout debugPersonSet,
            @NonNull RecyclerView debugPersonphoto, @NonNull LinearLayout denotrends,
            @NonNull TextView gexing, @NonNull LinearLayout llButton, @NonNull LinearLayout mmmmmmm,
            @NonNull TextView myTrends, @NonNull LinearLayout myfollows,
            @NonNull TextView personAge, @NonNull CircleImageView personHead,
            @NonNull TextView personId, @NonNull TextView personNickname,
            @NonNull TextView personSex, @NonNull LinearLayout startFensi,
            @NonNull LinearLayout startFollow, @NonNull LinearLayout startFriends,
            @NonNull TextView tvFeedback, @NonNull TextView tvOnlineServer, @NonNull View view22) {
        this.rootView = rootView;
        this.addpicturs = addpicturs;
        this.debugFensinum = debugFensinum;
        this.debugFollows = debugFollows;
        this.debugFriends = debugFriends;
        this.debugPersonReturn = debugPersonReturn;
        this.debugPersonSet = debugPersonSet;
        this.debugPersonphoto = debugPersonphoto;
        this.denotrends = denotrends;
        this.gexing = gexing;
        this.llButton = llButton;
        this.mmmmmmm = mmmmmmm;
        this.myTrends = myTrends;
        this.myfollows = myfollows;
        this.personAge = personAge;
        this.personHead = personHead;
        this.personId = personId;
        this.personNickname = personNickname;
        this.personSex = personSex;
        this.startFensi = startFensi;
        this.startFollow = startFollow;
        this.startFriends = startFriends;
        this.tvFeedback = tvFeedback;
        this.tvOnlineServer = tvOnlineServer;
        this.view22 = view22;
    }

    /**
     * Returns the view that was handed to bind. After inflate this is the freshly inflated layout,
     * never the parent.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container.
     */
    @NonNull
    public static ActivityDebugPersonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDebugPersonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from the parent while
        // still returning the inflated root. With true it would return the parent, and bind would
        // then search and cast the parent instead.
        View root = inflater.inflate(R.layout.activity_debug_person, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException if any of the 24 ids is absent under rootView. Throws
     * ClassCastException if a found view has the wrong type or the root is not a RelativeLayout.
     * findViewById matches rootView itself as well as descendants at any depth.
     */
    @NonNull
    public static ActivityDebugPersonBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // break missingId skips the return at the end of the block and jumps to the throw, with id
        // still holding the lookup that failed. Only a pass in which every lookup succeeds reaches
        // the constructor.
        missingId: {
            id = R.id.addpicturs;
            ImageView addpicturs = rootView.findViewById(id);
            if (addpicturs == null) {
                break missingId;
            }

            id = R.id.debug_fensinum;
            TextView debugFensinum = rootView.findViewById(id);
            // Example: if addpicturs is found but debug_fensinum is not, id equals
            // R.id.debug_fensinum when the break runs. The message names that id, and no later
            // view is checked.
            if (debugFensinum == null) {
                break missingId;
            }

            id = R.id.debug_follows;
            TextView debugFollows = rootView.findViewById(id);
            if (debugFollows == null) {
                break missingId;
            }

            id = R.id.debug_friends;
            TextView debugFriends = rootView.findViewById(id);
            if (debugFriends == null) {
                break missingId;
            }

            id = R.id.debug_person_return;
            RelativeLayout debugPersonReturn = rootView.findViewById(id);
            if (debugPersonReturn == null) {
                break missingId;
            }

            id = R.id.debug_person_set;
            RelativeLayout debugPersonSet = rootView.findViewById(id);
            if (debugPersonSet == null) {
                break missingId;
            }

            id = R.id.debug_personphoto;
            RecyclerView debugPersonphoto = rootView.findViewById(id);
            if (debugPersonphoto == null) {
                break missingId;
            }

            id = R.id.denotrends;
            LinearLayout denotrends = rootView.findViewById(id);
            if (denotrends == null) {
                break missingId;
            }

            id = R.id.gexing;
            TextView gexing = rootView.findViewById(id);
            if (gexing == null) {
                break missingId;
            }

            id = R.id.ll_button;
            LinearLayout llButton = rootView.findViewById(id);
            if (llButton == null) {
                break missingId;
            }

            id = R.id.mmmmmmm;
            LinearLayout mmmmmmm = rootView.findViewById(id);
            if (mmmmmmm == null) {
                break missingId;
            }

            id = R.id.my_trends;
            TextView myTrends = rootView.findViewById(id);
            if (myTrends == null) {
                break missingId;
            }

            id = R.id.myfollows;
            LinearLayout myfollows = rootView.findViewById(id);
            if (myfollows == null) {
                break missingId;
            }

            id = R.id.person_age;
            TextView personAge = rootView.findViewById(id);
            if (personAge == null) {
                break missingId;
            }

            id = R.id.person_head;
            CircleImageView personHead = rootView.findViewById(id);
            if (personHead == null) {
                break missingId;
            }

            id = R.id.person_id;
            TextView personId = rootView.findViewById(id);
            if (personId == null) {
                break missingId;
            }

            id = R.id.person_nickname;
            TextView personNickname = rootView.findViewById(id);
            if (personNickname == null) {
                break missingId;
            }

            id = R.id.person_sex;
            TextView personSex = rootView.findViewById(id);
            if (personSex == null) {
                break missingId;
            }

            id = R.id.start_fensi;
            LinearLayout startFensi = rootView.findViewById(id);
            if (startFensi == null) {
                break missingId;
            }

            id = R.id.start_follow;
            LinearLayout startFollow = rootView.findViewById(id);
            if (startFollow == null) {
                break missingId;
            }

            id = R.id.start_friends;
            LinearLayout startFriends = rootView.findViewById(id);
            if (startFriends == null) {
                break missingId;
            }

            id = R.id.tv_feedback;
            TextView tvFeedback = rootView.findViewById(id);
            if (tvFeedback == null) {
                break missingId;
            }

            id = R.id.tv_online_server;
            TextView tvOnlineServer = rootView.findViewById(id);
            if (tvOnlineServer == null) {
                break missingId;
            }

            id = R.id.view22;
            View view22 = rootView.findViewById(id);
            if (view22 == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed, so a missing child is reported
            // ahead of a wrong root type.
            return new ActivityDebugPersonBinding((RelativeLayout) rootView, addpicturs, debugFensinum,
                    debugFollows, debugFriends, debugPersonReturn, debugPersonSet, debugPersonphoto, denotrends,
                    gexing, llButton, mmmmmmm, myTrends, myfollows, personAge, personHead, personId, personNickname,
                    personSex, startFensi, startFollow, startFriends, tvFeedback, tvOnlineServer, view22);
        }
        // getResourceName returns the package:type/entry form, so a missing debug_fensinum is
        // reported with an entry such as id/debug_fensinum after the package prefix.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here makes a layout mismatch surface at bind time, not on the first use of a
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
