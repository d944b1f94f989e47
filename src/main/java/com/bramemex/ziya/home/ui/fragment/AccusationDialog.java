/*
 * Shows a centered dialog where the user picks one reason from a radio group and submits it as a
 * report about a user and an item. Checking a radio button stores that button's label text in
 * content and makes the submit button usable. The click handler then passes userid, type, dataid
 * and content to FriendshipService and closes the dialog without waiting for the reply. The
 * server's result or error message appears as a centered toast. Views are bound through
 * AccusationDialog_ViewBinding and released in onDestroyView.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.widget.BaseCenterDialog;
import com.bramemex.ziya.utils.ToastUtil;

@SuppressLint("ValidFragment")
public class AccusationDialog extends BaseCenterDialog {


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.saorao)
    RadioButton saorao;
    @BindView(R.id.seqing)
    RadioButton seqing;
    @BindView(R.id.sexbufu)
    RadioButton sexbufu;
    @BindView(R.id.laji)
    RadioButton laji;
    @BindView(R.id.daoyong)
    RadioButton daoyong;
    @BindView(R.id.qita)
    RadioButton qita;
    @BindView(R.id.rg_reason)
    RadioGroup rgReason;
    @BindView(R.id.commit)
    TextView commit;
    Unbinder unbinder;
    /**
     * Label text of the chosen reason. It stays empty until a radio button is checked, and submit
     * does nothing while it is empty.
     */
    String content = "";
    String userid = "";
    String type = "";
    String dataid = "";

    /**
     * Leaves userid, type and dataid as empty strings, so a report sent from a dialog built this
     * way carries empty identifiers.
     */
    public AccusationDialog() {

    }
    public AccusationDialog(String userid, String type, String dataid) {
        this.userid = userid;
        this.type = type;
        this.dataid = dataid;
    }
    @Override
    public int getLayoutRes() {
        return R.layout.center_dialogaccusation;
    }

    @Override
    public void bindView(View v) {
        unbinder = ButterKnife.bind(this, v);
        // Submit starts unclickable so that no report can go out before a reason is picked.
        commit.setClickable(false);
        rgReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                commit.setClickable(true);
                commit.setTextColor(getResources().getColor(R.color.TextColorPrimary));
                commit.setBackgroundResource(R.drawable.bg_common_press);
                // Reads the checked id from the group rather than from i. Each case copies the
                // matching button's visible text, so the label the user sees is exactly what gets
                // sent.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.saorao:
                        content = saorao.getText().toString();
                        break;
                    case R.id.seqing:
                        content = seqing.getText().toString();
                        break;
                    case R.id.sexbufu:
                        content = sexbufu.getText().toString();
                        break;
                    case R.id.laji:
                        content = laji.getText().toString();
                        break;
                    case R.id.daoyong:
                        content = daoyong.getText().toString();
                        break;
                    case R.id.qita:
                        content = qita.getText().toString();
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and click listeners; the dialog must not touch its view fields
        // after this.
        unbinder.unbind();
    }

    //绑定ButterKnife-for DialogFragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);  //绑定framgent with ButterKnife
        return v;
    }


    @OnClick({R.id.commit, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.commit:
                // Still refuses to send when no reason has been chosen, whatever the state of the
                // commit view.
                if (!"".equals(content)) {
                    accusationTrends(userid, type, dataid);
                    // Dismisses right after starting the request. The callback only shows a toast,
                    // so it does not need the dialog to still be showing.
                    dismiss();
                }

                break;
        }
    }

    private FriendshipService friendshipService = new FriendshipService();

    /**
     * The trendid parameter receives dataid from the click handler, and content is read from the
     * field at call time.
     */
    public void accusationTrends(String userid, String type, String trendid) {
        friendshipService.accusationData(userid, type, trendid, content, new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.showShortToastCenter(data);
            }

            @Override
            public void onFail(int error, String message) {
                ToastUtil.showShortToastCenter(message);
            }
        });
    }
}
