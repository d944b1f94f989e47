/*
 * A debug dialog that shows HTML text about one user and lets the operator delete that user's
 * head, name or memo text, or submit a face value picked from a spinner, each through a new
 * DebugService call with a ReqCallback. onCreate inflates the layout and then initView wires the
 * buttons and fills the spinner, preselecting the user's current face value. onClick dispatches on
 * the clicked view's id. A successful request shows the server's result in a toast and dismisses
 * the dialog.
 */
package com.bramemex.ziya.personal.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.home.entity.UserlistInfo;
import com.bramemex.ziya.personal.service.DebugService;
import com.bramemex.ziya.utils.StringUtil;

import java.util.ArrayList;

public class DebugDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String content;
    /**
     * Stays empty unless the five-argument constructor supplies one; the face-value success
     * callback checks it before writing back.
     */
    private String id = "";
    private UserlistInfo mUserlistInfo;

    public DebugDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * The given UserlistInfo is kept by reference, so a successful face-value submit changes the
     * caller's object.
     */
    public DebugDialog(Context context, int theme, String content, UserlistInfo info) {
        super(context, theme);
        this.mContext = context;
        this.content = content;
        this.mUserlistInfo = info;
    }

    /**
     * Builds a fresh UserlistInfo from the id and face value, so the rest of the dialog reads
     * mUserlistInfo the same way whichever constructor ran.
     */
    public DebugDialog(Context context, int theme, String content, String id, String face_value) {
        super(context, theme);
        this.mContext = context;
        this.content = content;
        this.id = id;
        this.mUserlistInfo = new UserlistInfo();
        this.mUserlistInfo.userid = id;
        this.mUserlistInfo.face_value = face_value;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_debug);
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private TextView contentTxt;
    private ArrayList<String> mData_list;
    private Spinner mSpinner;

    private void initView() {
        this.contentTxt = (TextView) findViewById(R.id.debug_content);
        Button submitTxt = (Button) findViewById(R.id.debug_face_submit);
        submitTxt.setOnClickListener(this);
        Button deleteHead = (Button) findViewById(R.id.debug_delete_head);
        deleteHead.setOnClickListener(this);
        Button deleteName = (Button) findViewById(R.id.debug_delete_name);
        deleteName.setOnClickListener(this);
        Button debug_delete_memotext = (Button) findViewById(R.id.debug_delete_memotext);
        debug_delete_memotext.setOnClickListener(this);
        ImageView close = (ImageView) findViewById(R.id.debug_close);
        close.setOnClickListener(this);
        String value = this.mUserlistInfo.face_value;
        // content is treated as HTML markup, not as plain text.
        this.contentTxt.setText(Html.fromHtml(this.content));
        this.mData_list = new ArrayList();
        this.mSpinner = (Spinner) findViewById(R.id.debug_spinner);
        // Index 0 holds "0" as a placeholder, followed by 50 to 100 in steps of 5, giving 12
        // entries: "0", "50", "55", ... "100".
        this.mData_list.add("0");
        int i = 50;
        while (i <= 100) {
            this.mData_list.add(i + "");
            i += 5;
        }
        ArrayAdapter<String> arr_adapter = new ArrayAdapter(this.mContext, android.R.layout.simple_spinner_item, this.mData_list);
        arr_adapter.setDropDownViewResource(R.layout.item_spinner_text);
        this.mSpinner.setAdapter(arr_adapter);
        // An empty face value leaves the spinner on the placeholder.
        if (StringUtil.isEmpty(value)) {
            this.mSpinner.setSelection(0);
            return;
        }
        // Matching is by exact string, so a value such as "42" that is not in the list leaves the
        // spinner at its default position 0. The entries are distinct, so at most one selection
        // happens.
        for (i = 0; i < this.mData_list.size(); i++) {
            if (value.equals(this.mData_list.get(i))) {
                this.mSpinner.setSelection(i);
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.debug_close:
                dismiss();
                return;
            // Head and name deletion show nothing on failure, while memo text deletion below
            // toasts the error message.
            case R.id.debug_delete_head:
                new DebugService().deleteHead(this.mUserlistInfo.userid, new ReqCallback<String>() {
                    public void onSuccess(String result) {
                        Toast.makeText(DebugDialog.this.getContext(), result, Toast.LENGTH_SHORT).show();
                        DebugDialog.this.dismiss();
                    }

                    public void onFail(int errorNo, String errorMsg) {
                    }
                });
                return;
            case R.id.debug_delete_name:
                new DebugService().deleteName(this.mUserlistInfo.userid, new ReqCallback<String>() {
                    public void onSuccess(String result) {
                        Toast.makeText(DebugDialog.this.getContext(), result, Toast.LENGTH_SHORT).show();
                        DebugDialog.this.dismiss();
                    }

                    public void onFail(int errorNo, String errorMsg) {
                    }
                });
                return;
            case R.id.debug_delete_memotext:
                new DebugService().deletamometext(this.mUserlistInfo.userid, new ReqCallback<String>() {
                    public void onSuccess(String result) {
                        Toast.makeText(DebugDialog.this.getContext(), result, Toast.LENGTH_SHORT).show();
                        DebugDialog.this.dismiss();

                    }

                    public void onFail(int errorNo, String errorMsg) {
                        Toast.makeText(DebugDialog.this.getContext(), errorMsg, Toast.LENGTH_SHORT).show();

                    }
                });
                return;
            case R.id.debug_face_submit:
                // Position 0 is the "0" placeholder, so nothing is sent and the user gets a prompt
                // toast instead.
                if (this.mSpinner.getSelectedItemPosition() == 0) {
                    Toast.makeText(this.mContext, "我在你心里究竟值多少分", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Sends the string at the selected position; for example, position 1 sends
                    // "50" for the user's id.
                    new DebugService().addFaceValue(this.mUserlistInfo.userid, this.mData_list.get(this.mSpinner.getSelectedItemPosition()), new ReqCallback<String>() {
                        public void onSuccess(String result) {
                            // The value is written back only when id is empty, which is always the
                            // case with the four-argument constructor.
                            if ("".equals(DebugDialog.this.id)) {
                                // Reads the spinner again when the callback runs, rather than
                                // reusing the value that was sent.
                                DebugDialog.this.mUserlistInfo.face_value = DebugDialog.this.mData_list.get(DebugDialog.this.mSpinner.getSelectedItemPosition());
                            }
                            Toast.makeText(DebugDialog.this.getContext(), result, Toast.LENGTH_SHORT).show();
                            DebugDialog.this.dismiss();
                        }

                        public void onFail(int errorNo, String errorMsg) {
                            Toast.makeText(DebugDialog.this.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
            default:
                return;
        }
    }
}
