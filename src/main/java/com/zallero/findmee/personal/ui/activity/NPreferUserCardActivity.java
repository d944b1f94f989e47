package com.zallero.findmee.personal.ui.activity;

import com.bramemex.ziya.personal.ui.activity.SetUserInfoActivity;

/**
 * The user card a newly bound account fills in (perfect user info), which the program has as
 * SetUserInfoActivity.
 */
public class NPreferUserCardActivity extends SetUserInfoActivity {
}
