/*
 * Checks reports and sharing end to end. Reports about a user are counted straight from the
 * backend's reports records before and after each action, so the checks hold whatever earlier
 * tests stored. A user report goes through AccusationUserActivity and needs a screenshot, a photo
 * report goes through the photo viewer's dialog, and sharing goes through the profile's more sheet
 * to the WeChat entry activity.
 */
package com.bramemex.ziya.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.douyin.OtherUserInfoActivity;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.findmee.Answers;
import com.bramemex.ziya.home.ui.activity.AccusationUserActivity;
import com.bramemex.ziya.home.ui.activity.PhotoPreViewActivity2;
import com.bramemex.ziya.personal.SeededUser;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.entity.AddPhotoCallbackBean;
import com.bramemex.ziya.personal.model.PhotoModel;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(StandInTestRunner.class)
public class ReportShareTest {
    /** A report with its screenshot is stored by the backend; without a screenshot none is sent. */
    @Test
    public void reportIsStored() throws Exception {
        SignedIn.as("100002", "pwd-100002");
        int before = reportsAbout("100003");
        HomeIntentManager.navToAccusationUser(SignedIn.host, "100003");
        AccusationUserActivity a = SignedIn.opened(AccusationUserActivity.class);
        ((Spinner) a.findViewById(R.id.spinner_mode)).setSelection(2);
        SignedIn.idle();
        SignedIn.tap(a.getWindow().getDecorView(), "提交");
        // Without a screenshot, the toast asks for photo evidence and the backend count stays the
        // same.
        assertEquals("照片证据不可为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, reportsAbout("100003"));

        a.findViewById(R.id.iv_accusationpho).performClick();
        // After the image view is clicked, SignedIn.pick supplies the picture for the report.
        SignedIn.pick(a);
        SignedIn.tap(a.getWindow().getDecorView(), "提交");
        // The page finishes after a successful submit, so isFinishing marks the report as sent.
        SignedIn.until(a::isFinishing);
        assertEquals(before + 1, reportsAbout("100003"));
    }

    /** A photo: 阿杰 reports 晓晓's album photo from the viewer; each reason and 提交 lie within the dialog, the reason checked is sent. */
    @Test
    public void photoIsReported() {
        SignedIn.as("100003", "pwd-100003");
        // Answers.of returns the value passed to the callback, here the added photo whose id the
        // report must carry.
        AddPhotoCallbackBean added = Answers.of(got -> new UserService().addMyPhoto("0", SeededUser.picture("sea", 0x3388CC), got));
        SignedIn.as("100002", "pwd-100002");
        List<PhotoModel> hers = Answers.of(got -> new UserService().getOtherPhtotList("100003", got));
        int before = reportsAbout("100003");
        UserIntentManager.navToPhotoPreviewActivity2(SignedIn.host, "100003", hers, 0, false);
        SignedIn.opened(PhotoPreViewActivity2.class).findViewById(R.id.iv_topaccusationuser).performClick();
        View d = SignedIn.dialog();
        // Measures the dialog at exactly its width and at most its height, then lays it out, so
        // the positions read below are within its bounds.
        d.measure(View.MeasureSpec.makeMeasureSpec(d.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(d.getHeight(), View.MeasureSpec.AT_MOST));
        d.layout(0, 0, d.getMeasuredWidth(), d.getMeasuredHeight());
        assertTrue(((ImageView) d.findViewById(R.id.iv_close)).getDrawable() != null);
        for (String word : new String[]{"盗用头像", "垃圾广告", "其他", "骚扰", "色情", "性别不符", "提交"}) {
            View v = SignedIn.find(d, word);
            int[] at = new int[2];
            if (v != null) v.getLocationInWindow(at);
            // Each word's view must exist, have a width, and end inside the dialog's width and
            // height; null is checked before the location is read.
            assertTrue(word, v != null && v.getWidth() > 0 && at[0] + v.getWidth() <= d.getWidth() && at[1] + v.getHeight() <= d.getHeight());
        }
        SignedIn.tap(d, "性别不符");
        SignedIn.tap(d, "提交");
        SignedIn.until(() -> reportsAbout("100003") == before + 1);
        // The stored record must hold the photo's id as dataid and the checked reason as content.
        assertTrue(Backend.records("reports").contains("\"dataid\":\"" + added.photoid + "\"") && Backend.records("reports").contains("\"content\":\"性别不符\""));
    }

    /** The profile's share card goes to WeChat (the stand-in answers it sent). */
    @Test
    public void profileIsSharedToWechat() {
        SignedIn.as("100002", "pwd-100002");
        // Registers a package under WeChat's package name so the app finds WeChat installed.
        shadowOf(SignedIn.app.getPackageManager()).installPackage(packageInfo("com.tencent.mm"));
        OtherUserInfoActivity a = MemoBlacklistTest.profile("100001", "小雨");
        MemoBlacklistTest.more(a, "分享");
        SignedIn.tap(SignedIn.dialog(), "微信");   // each target shows its name
        Intent answer = shadowOf(SignedIn.app).getNextStartedActivity();
        // The next started activity must be the app's WXEntryActivity, which handles WeChat's
        // answer.
        assertTrue(String.valueOf(answer), answer != null && answer.getComponent().getClassName().equals(WXEntryActivity.class.getName()));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("onComplete"));
    }

    static int reportsAbout(String userid) {
        // split with limit -1 keeps trailing empty parts, so the number of parts minus one is the
        // number of matches: text ending in the key once splits into the text and "", giving 1,
        // where a plain split would drop the empty part and give 0.
        return Backend.records("reports").split("\"userid\":\"" + userid + "\"", -1).length - 1;
    }

    public static android.content.pm.PackageInfo packageInfo(String name) {
        // Fills only the package names, on the package and on its ApplicationInfo.
        android.content.pm.PackageInfo p = new android.content.pm.PackageInfo();
        p.packageName = name;
        p.applicationInfo = new android.content.pm.ApplicationInfo();
        p.applicationInfo.packageName = name;
        return p;
    }
}
