/*
 * Drives quick registration on a fresh phone through Walk: login screen, quick login, sex choice,
 * nickname, avatar, then completion. register returns the Walk so each test can await where the
 * chosen sex leads. A man reaches HomeActivity2 and a woman reaches SetUserInfoActivity. The
 * avatar comes from the static PictureSelector.pickedFiles, which is set before the avatar tap and
 * cleared after each test.
 */
package com.bramemex.ziya.login;

import static org.junit.Assert.assertEquals;

import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.login.ui.activity.ChooseSexActivity;
import com.bramemex.ziya.login.ui.activity.LoginActivity;
import com.bramemex.ziya.personal.ui.activity.SetUserInfoActivity;
import com.luck.picture.lib.PictureSelector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

/** A new phone opens on login; quick registration takes sex, nickname and avatar. */
@RunWith(StandInTestRunner.class)
public class RegisterTest {
    @After
    public void pickerBack() {
        // The list is static, so clearing it keeps one test's picked picture out of later tests.
        PictureSelector.pickedFiles = null;
    }

    /** Quick registration with a sex; a missing avatar is refused before the upload. */
    private Walk register(int sex) throws Exception {
        Walk w = Walk.phone().launch();
        w.await(LoginActivity.class);
        w.tap(R.id.login_quick);
        w.await(ChooseSexActivity.class);
        // sex is the id of the man or girl button, so one walk serves both tests.
        w.tap(sex);
        w.type(R.id.quick_login_name_edit, "小明");
        w.tap(R.id.quick_login_complete);
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        PictureSelector.pickedFiles = Collections.singletonList(new File("src/main/res/mipmap/boy.png").getAbsolutePath());
        w.tap(R.id.avatar_wrap);
        // The upload answers over the network, so completion is tapped again only after the
        // success toast.
        w.until(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()), "the avatar was not uploaded");
        w.tap(R.id.quick_login_complete);
        return w;
    }

    @Test
    public void aNewManRegistersAndReachesHome() throws Exception {
        register(R.id.quick_login_man).await(HomeActivity2.class);
        assertEquals("1", UserSession.getUserSex());
        // The nickname is read back from the server as the new user, which shows the registration
        // stored it.
        assertEquals("小明", Walk.post(UserSession.getUserid(), UserSession.getPassword(), "/user/get_user_info_byself.php", "")
                .getAsJsonObject("data").get("nickname").getAsString());
    }

    @Test
    public void aNewWomanGoesOnToHerProfile() throws Exception {
        register(R.id.quick_login_girl).await(SetUserInfoActivity.class);
    }
}
