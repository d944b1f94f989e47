/*
 * Shows a list of short-video users fetched from the server, with a banner image and a label
 * counting new greetings, and falls back to an embedded web page when the list comes back empty.
 * onCreateView registers for events, inflates the layout and calls initView, which binds the views
 * and adapter and then makes the first request through initDatas. The response decides the layout:
 * a non-empty list fills the adapter through addData and hides the web view, while an empty one
 * shows the web view and loads the page through initWebview. The list reloads on a swipe, when the
 * fragment becomes visible, and on each RefreshSvEvent.
 */
package com.zallero.findmee.seek_rob_video.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zallero.findmee.R
import com.zallero.findmee.app.MiChatApplication
import com.zallero.findmee.chat.event.RefreshSvEvent
import com.zallero.findmee.common.api.HttpApi
import com.zallero.findmee.common.base.BaseHttpService
import com.zallero.findmee.common.base.PaseJsonData
import com.zallero.findmee.common.callback.ReqCallback
import com.zallero.findmee.common.constants.AppConstants
import com.zallero.findmee.common.entity.WebBean
import com.zallero.findmee.common.utils.GlideUtils
import com.zallero.findmee.douyin.AddSVActivity
import com.zallero.findmee.douyin.SVAccostedActivity
import com.zallero.findmee.douyin.ShortVideoGirlActivity
import com.zallero.findmee.douyin.adapter.SVGirlMainAdapter
import com.zallero.findmee.douyin.entity.SvGirlList
import com.zallero.findmee.login.entity.UserSession
import com.zallero.findmee.personal.service.UserService
import com.zallero.findmee.utils.ToastUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 视频美女
 */
class ShortVedioGirlFragment2 : Fragment() {

    /**
     * Filled in onCreate from the "param1" and "param2" keys that newInstance writes.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Passed to ShortVideoGirlActivity on item click; nothing in this class changes it from 1, and
     * initDatas requests page 1 on its own.
     */
    private var page = 1

    /**
     * Root of the inflated layout, assigned in onCreateView just before initView; initView finds
     * every child view through it, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var views: View
    lateinit var webView: WebView

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ShortVedioGirlFragment2().apply {
                // Values go in the arguments Bundle so they survive when the system re-creates the
                // fragment through its no-argument constructor.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Paired with unregister in onDestroyView, so each view lifecycle has one registration;
        // registering again without unregistering makes EventBus throw.
        EventBus.getDefault().register(this);
        // Inflate the layout for this fragment
        views = inflater.inflate(R.layout.fragment_short_vedio_girl2, container, false)
        initView()
        return views
    }

    private fun initView() {
        webView = views.findViewById(R.id.webView)
        iv_banner = views.findViewById(R.id.iv_banner)
        refresh = views.findViewById(R.id.refresh)
        rc = views.findViewById(R.id.rc)
        tv_count = views.findViewById(R.id.tv_count)
        refresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                initDatas()

            }

        })
        // Shows the spinner for the first load; both onSuccess and onFail clear it.
        refresh.isRefreshing=true
        refresh.setColorSchemeColors(
            ContextCompat.getColor(
                MiChatApplication.getContext(),
                R.color.them_color
            )
        )
        iv_banner.setOnClickListener {
            requireActivity().startActivity(Intent(activity, AddSVActivity::class.java))
        }
        rc.layoutManager = LinearLayoutManager(activity)
        // The click callback passes the row position as a string, the user id and page; the
        // activity check skips clicks that arrive after the fragment is detached.
        adapter = SVGirlMainAdapter(R.layout.sv_girl_item,
            object : SVGirlMainAdapter.Companion.ImgClickLisenter {
                override fun click(position: Int, user_id: String) {
                    if (activity != null) {
                        ShortVideoGirlActivity.start(activity!!, position.toString(), user_id, page)
                    }

                }

            }, requireActivity() as Activity
        )
        var layoutInflater = LayoutInflater.from(activity)
        val footer: View = layoutInflater.inflate(R.layout.sv_girl_footer, rc, false)
        // The footer is added before the adapter is attached and stays after the items when
        // replaceData swaps the list.
        adapter.addFooterView(footer)
        rc.adapter = adapter
        rc.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        initDatas()
    }


    /**
     * Reloads each time a pager makes this fragment visible; it relies on initView having already
     * assigned the lateinit views.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            initDatas()
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Both callbacks stop the spinner. When errno is 0, the list size picks list mode or web mode,
     * and only the first banner entry is used. For example, with three banners only index 0
     * supplies the image and the URL. A non-zero errno shows the server's content text as a toast.
     */
    private fun initDatas() {
        UserService.getInstance().getSVGirlList(1, object : ReqCallback<SvGirlList>() {
            override fun onSuccess(data: SvGirlList?) {
                if (refresh.isRefreshing) {
                    refresh.isRefreshing = false

                }
                if (data!!.errno == 0) {
                    if (data.data!!.list.size > 0) {
                        addData(data)
                        webView.visibility = View.GONE
                    } else {
                        webView.visibility = View.VISIBLE
                        initWebview()
                        tv_count.visibility = View.GONE
                    }
                    if (data.data!!.banner.size > 0) {
                        GlideUtils.loadImageView(
                            this@ShortVedioGirlFragment2,
                            data.data!!.banner.get(0).img,
                            iv_banner
                        )
                        setBannerWebUrl(data.data!!.banner.get(0).url)
                    }

                } else {
                    ToastUtil.showShortToastCenter(data.content)
                }
            }

            override fun onFail(error: Int, message: String?) {
                if (refresh.isRefreshing) {
                    refresh.isRefreshing = false
                }
                ToastUtil.showShortToastCenter(message)
            }
        })
    }

    /**
     * Runs on every empty-list response, so the settings are applied again and the page is
     * reloaded each time.
     */
    private fun initWebview() {
        //Web端要求的usreragent
        webView.settings.setUserAgentString(BaseHttpService.getUserAgent());
        webView.settings.javaScriptEnabled = true;
//将java类与js绑定的接口
        webView.addJavascriptInterface(
            WebBean(activity),
            "APP"
        );
        // Removes these named bridges so script in the page can reach only the "APP" interface.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

// 设置默认加载的可视范围是大视野范围
        webView.settings.useWideViewPort = true;
// 自适应屏幕
        webView.settings.loadWithOverviewMode = true;
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT;
        webView.settings.setAllowFileAccess(true);
        webView.settings.javaScriptCanOpenWindowsAutomatically = true;
        webView.settings.loadsImagesAutomatically = true;
        webView.settings.defaultTextEncodingName = "utf-8";
        webView.settings.textZoom = 100;
        try {
            webView.settings.setDomStorageEnabled(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Blocks any HTTP subresource on an HTTPS page; the SDK check keeps this call on
                // API 21 and later.
                webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        webView.setWebViewClient(MyWebviewClient());
        webView.setWebChromeClient(WebChromeClient());
        var heads = HashMap<String, String>()
        heads.put("User-Agent", BaseHttpService.getUserAgent())
        // The AppConstants values win when set; otherwise the session values are used. These
        // headers go only with this loadUrl request and not with later navigations the page makes.
        var passwd = if (AppConstants.SELF_PASSWORD == null) {
            UserSession.getPassword()
        } else {
            AppConstants.SELF_PASSWORD
        }
        heads.put("X-API-PASSWORD", passwd)
        var userid = if (AppConstants.SELF_ID == null) {
            UserSession.getUserid()
        } else {
            AppConstants.SELF_ID
        }
        heads.put("X-API-USERID", userid)
        heads.put("language", "cn")
        heads.put("Referer", HttpApi.BASE_URL)

        webView.loadUrl(HttpApi.BASE_URL + "/short_video/month_top.php", heads);
    }

    /**
     * All five views are assigned in initView and must not be read before onCreateView runs.
     */
    lateinit var adapter: SVGirlMainAdapter
    lateinit var rc: RecyclerView
    lateinit var refresh: SwipeRefreshLayout
    lateinit var iv_banner: ImageView
    lateinit var tv_count: TextView

    /**
     * A new_hello of 3 shows "3条最新消息", and tapping it opens SVAccostedActivity; 0 or less hides
     * the label. replaceData swaps in the whole list and does not append to it.
     */
    private fun addData(data: SvGirlList) {

        if (data.data!!.new_hello > 0) {
            tv_count.setText(data.data!!.new_hello.toString() + "条最新消息")
            tv_count.visibility = View.VISIBLE
            tv_count.setOnClickListener {
                if (activity != null) {
                    SVAccostedActivity.start(activity!!)
                }
            }
        } else {
            tv_count.visibility = View.GONE
        }
        adapter.replaceData(data.data!!.list)


    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroyView() {
        // Unregisters before super so no event reaches initDatas once the views are torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }


    /**
     * Handles navigation for the fallback page and limits the "APP" bridge to pages on the
     * server's own host.
     */
    private inner class MyWebviewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // in:// 链接由应用自行处理，不在 WebView 中加载
            if (url.startsWith("in://")) {
                if (!url.contains("in://exchange")) {
                    PaseJsonData.parseWebViewTag(url, activity)
                }
                return true
            }
            // "APP" 接口只提供给应用自身服务器的页面
            if (isAppUrl(url)) {
                view.addJavascriptInterface(WebBean(activity), "APP")
            } else {
                view.removeJavascriptInterface("APP")
            }
            // False lets the WebView load http and https URLs itself once the bridge has been set
            // for the target host.
            return false
        }

        private fun isAppUrl(url: String): Boolean {
            // A URL with no host, such as about:blank, is never treated as the app's own page.
            // Host letter case is ignored, so hosts that differ only in case still match.
            val host = Uri.parse(url).host ?: return false
            return host.equals(Uri.parse(HttpApi.BASE_URL).host, ignoreCase = true)
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Cancels the load on any certificate error, so that page is never shown.
            handler.cancel()
        }
    }
    /**
     * Delivered on the main thread because initDatas and its callbacks change views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEventBus(refreshSvEvent: RefreshSvEvent){
        initDatas()
    }
}
