package com.bramemex.ziya.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.douyin.OtherUserInfoActivity;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.ui.activity.AccusationUserActivity;
import com.bramemex.ziya.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(StandInTestRunner.class)
public class ReportShareTest {
    /** Job 22: a report with its screenshot is stored by the backend; without a screenshot none is sent. */
    @Test
    public void reportIsStored() throws Exception {
        SignedIn.as("100002", "pwd-100002");
        int before = reportsAbout("100003");
        HomeIntentManager.navToAccusationUser(SignedIn.host, "100003");
        AccusationUserActivity a = SignedIn.opened(AccusationUserActivity.class);
        ((Spinner) a.findViewById(R.id.spinner_mode)).setSelection(2);
        SignedIn.idle();
        SignedIn.tap(a.getWindow().getDecorView(), "提交");
        assertEquals("照片证据不可为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, reportsAbout("100003"));

        a.findViewById(R.id.iv_accusationpho).performClick();
        SignedIn.pick(a);
        SignedIn.tap(a.getWindow().getDecorView(), "提交");
        SignedIn.until(a::isFinishing);
        assertEquals(before + 1, reportsAbout("100003"));
    }

    /** Job 23: the profile's share card goes to WeChat (the stand-in answers it sent). */
    @Test
    public void profileIsSharedToWechat() {
        SignedIn.as("100002", "pwd-100002");
        shadowOf(SignedIn.app.getPackageManager()).installPackage(packageInfo("com.tencent.mm"));
        OtherUserInfoActivity a = MemoBlacklistTest.profile("100001", "小雨");
        MemoBlacklistTest.more(a, "分享");
        SignedIn.tap(SignedIn.dialog(), "微信");   // each target shows its name
        Intent answer = shadowOf(SignedIn.app).getNextStartedActivity();
        assertTrue(String.valueOf(answer), answer != null && answer.getComponent().getClassName().equals(WXEntryActivity.class.getName()));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("onComplete"));
    }

    static int reportsAbout(String userid) {
        return Backend.records("reports").split("\"userid\":\"" + userid + "\"", -1).length - 1;
    }

    public static android.content.pm.PackageInfo packageInfo(String name) {
        android.content.pm.PackageInfo p = new android.content.pm.PackageInfo();
        p.packageName = name;
        p.applicationInfo = new android.content.pm.ApplicationInfo();
        p.applicationInfo.packageName = name;
        return p;
    }
}
