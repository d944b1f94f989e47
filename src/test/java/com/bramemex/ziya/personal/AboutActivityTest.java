/*
 * Checks the about screen, opened through HomeIntentManager.navtoAboutActivity and picked up with
 * SeededUser.openNext. The upgrade test runs from a server-offered version through the upgrade
 * dialog to a DownloadService2 start. Other tests cover where the version, support and service
 * rows sit on the screen and which page the agreement, service and help rows open. One checks that
 * WebActivity's JavaScript bridges are gone after a link to another host. Backend.offerUpgrade
 * changes shared backend state, so the upgrade test clears the offer in a finally block.
 */
package com.bramemex.ziya.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bramemex.backend.Backend;
import com.bramemex.ziya.R;
import com.bramemex.ziya.StandInTestRunner;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.common.activity.WebActivity;
import com.bramemex.ziya.common.service.DownloadService2;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.home.ui.fragment.PersonalFragment;
import com.bramemex.ziya.personal.ui.activity.AboutActivity;
import com.bramemex.ziya.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** About asks the server for a new version; an offered one opens the upgrade dialog, whose upgrade starts the download.
 * Its agreement and customer-service rows open their pages; its rows are all on the first screen. */
@RunWith(StandInTestRunner.class)
public class AboutActivityTest {

    @Test
    public void anOfferedVersionIsDownloaded() {
        // The package URL is on the backend's own host, and the download intent's url extra must
        // equal it exactly.
        String apk = "https://" + Backend.current().host() + "/files/ziya-2.0.apk";
        Backend.offerUpgrade("2.0", apk, "0");
        // the device has room for the package (the dialog checks for 10 MB)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
        try {
            SeededUser.loginMan();
            AboutActivity about = about();
            // hasUprade appears only once the version check's answer has come back.
            SeededUser.await(() -> SeededUser.find(about, R.id.hasUprade).getVisibility() == View.VISIBLE);

            SeededUser.tap(SeededUser.find(about, R.id.stv_checkversion));
            SeededUser.tap(about, "立即升级");
            // The confirm step is tapped only if a dialog with that text is showing.
            if (SeededUser.withText(about, "确认") != null) SeededUser.tap(about, "确认");
            Intent download;
            // The loop takes started service intents off the queue until DownloadService2 comes
            // up. The check inside fails with a message when the queue runs out first.
            do {
                download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
                assertTrue("no download started", download != null);
            } while (!DownloadService2.class.getName().equals(download.getComponent().getClassName()));
            assertEquals(apk, download.getStringExtra("url"));
        } finally {
            // An empty version and URL withdraw the offer, even when an assertion above failed, so
            // later tests see no upgrade.
            Backend.offerUpgrade("", "", "0");
        }
    }

    @Test
    public void theAgreementAndServiceRowsOpenTheirPages() {
        SeededUser.loginMan();
        SeededUser.sysParams();
        AboutActivity about = about();
        // the rows below 用户协议 are on the first screen, down to the version
        View version = SeededUser.find(about, R.id.tv_versionname);
        int[] at = new int[2];
        version.getLocationInWindow(at);
        // getLocationInWindow writes x and y into at. The version's bottom, at[1] plus its height,
        // must fit within the window's height.
        assertTrue("the rows start below the first screen", version.getHeight() > 0 && at[1] + version.getHeight() <= about.getWindow().getDecorView().getHeight());
        // The label is the version string resource followed by 4.8.0.
        assertEquals(about.getString(R.string.version) + "4.8.0", ((TextView) version).getText().toString());
        // 联系客服 follows 用户协议: the support list between them is as tall as what it holds
        RecyclerView support = SeededUser.find(about, R.id.about_recycler);
        // The list's height must equal its last child's bottom, or 0 when it is empty, so no blank
        // space pushes 联系客服 down.
        assertEquals(support.getChildCount() == 0 ? 0 : support.getChildAt(support.getChildCount() - 1).getBottom(), support.getHeight());
        TextView service = SeededUser.find(about, R.id.rb_lianxikefu);
        assertTrue("联系客服".equals(service.getText().toString()) && service.getHeight() > 0);

        SeededUser.tap(SeededUser.find(about, R.id.stv_useragreement));
        assertEquals(WebActivity.class.getName(), SeededUser.next().getComponent().getClassName());
        SeededUser.tap(SeededUser.find(about, R.id.rb_lianxikefu));
        Intent chat = SeededUser.next();
        assertEquals(MiChatActivity.class.getName(), chat.getComponent().getClassName());
        // The service row opens a chat with user 100000.
        assertEquals("100000", ((OtherUserInfoReqParam) chat.getParcelableExtra(MiChatActivity.EXTRA_PERSONAL_INFO)).userid);
    }

    /** 帮助 opens the help page the Me page was given. */
    @Test
    public void helpOpensTheHelpPage() {
        SeededUser.loginMan();
        SeededUser.show(PersonalFragment.newInstance(""));
        // Showing the Me page stores helps_url in sys_setting; the wait makes sure it is there
        // before About opens.
        SeededUser.await(() -> !new SPUtil("sys_setting").getString("helps_url", "").isEmpty());
        AboutActivity about = about();
        SeededUser.tap(SeededUser.find(about, R.id.stv_userhelp));
        Intent page = SeededUser.next();
        assertTrue("no page opened", page != null);
        // SeededUser.open starts the captured intent, which must produce a WebActivity.
        assertEquals(WebActivity.class, SeededUser.open(page).getClass());
        // The page's URI extra must end with the help path.
        assertTrue(page.getStringExtra("URI").endsWith("/html/help.php"));
    }

    /** A page has the app's bridges; a page of another host that it links to has none. */
    @Test
    public void aLinkedPageOfAnotherHostGetsNoBridge() {
        SeededUser.loginMan();
        // WebActivity is opened on a page of the backend's own host, which gets the bridges.
        WebView web = SeededUser.find(SeededUser.open(new Intent(SeededUser.home(), WebActivity.class)
                .putExtra("URI", "https://" + Backend.current().host() + "/html/help.php")), R.id.webview);
        assertNotNull(shadowOf(web).getJavascriptInterface("methods"));
        // Navigating to a page on another host must remove both APP and methods.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/");
        assertNull(shadowOf(web).getJavascriptInterface("APP"));
        assertNull(shadowOf(web).getJavascriptInterface("methods"));
    }

    /**
     * The about screen is started from the home screen, and the activity started next is returned.
     */
    private static AboutActivity about() {
        HomeIntentManager.navtoAboutActivity(SeededUser.home());
        return SeededUser.openNext();
    }
}
