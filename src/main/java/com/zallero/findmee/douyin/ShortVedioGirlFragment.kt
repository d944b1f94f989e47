/*
 * Shows a list of short-video entries from UserService, and falls back to a server web page when
 * that list is empty. onCreateView inflates the layout, and initView wires up the refresh control,
 * banner, upload button and RecyclerView before the first request. initDatas runs again on swipe
 * refresh, whenever the fragment becomes visible to the user, and on every RefreshSvEvent posted
 * to EventBus. A successful response either fills the adapter through addData or shows the
 * WebView, which initWebview loads with session headers. The first banner's link is kept in
 * bannerWebUrl so that a later tap on the image can open it.
 */
package com.zallero.findmee.douyin

import android.content.Context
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

import android.support.v4.content.ContextCompat
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v4.widget.SwipeRefreshLayout

import com.zallero.findmee.R
import com.bramemex.ziya.app.MiChatApplication
import com.zallero.findmee.chat.event.RefreshSvEvent
import com.bramemex.ziya.common.api.HttpApi
import com.bramemex.ziya.common.base.BaseHttpService
import com.bramemex.ziya.common.base.PaseJsonData
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.common.constants.AppConstants
import com.bramemex.ziya.common.entity.WebBean
import com.bramemex.ziya.common.utils.GlideUtils
import com.bramemex.ziya.douyin.ShortVideoGirlActivity
import com.zallero.findmee.douyin.adapter.SVGirlMainAdapter
import com.zallero.findmee.douyin.entity.SvGirlList
import com.bramemex.ziya.login.entity.UserSession
import com.zallero.findmee.new_login.UserLoginHelper
import com.bramemex.ziya.personal.UserIntentManager
import com.bramemex.ziya.personal.service.UserService
import com.bramemex.ziya.utils.ToastUtil

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Bundle keys that newInstance writes and onCreate reads back, so both sides must use the same
 * strings.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [ShortVedioGirlFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ShortVedioGirlFragment : Fragment() {
    /**
     * Copied from the arguments in onCreate; nothing else in this class reads them.
     */
    private var param1: String? = null
    private var param2: String? = null
    lateinit var views: View
    lateinit var rc: RecyclerView
    lateinit var refresh: SwipeRefreshLayout
    lateinit var webView: WebView
    /**
     * Nothing in this class changes page, so it stays 1. It is only forwarded to
     * ShortVideoGirlActivity on item clicks, and initDatas always requests page 1 on its own.
     */
    private var page = 1
    lateinit var tv_count: TextView
    lateinit var adapter: SVGirlMainAdapter
    lateinit var iv_banner: ImageView
    lateinit var bt_sv: View
    /**
     * Stays empty until a response carries at least one banner, and the banner click handler
     * ignores taps while it is empty.
     */
    private var bannerWebUrl = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onCreateView can run again on the same instance after onDestroyView, and EventBus
        // rejects a second registration of the same subscriber, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Inflate the layout for this fragment
        views = inflater.inflate(R.layout.fragment_short_vedio_girl, container, false)
        initView()
        return views
    }

    /**
     * Must run after views is inflated, because it assigns every lateinit view field that the
     * initDatas callbacks later touch (refresh, webView, bt_sv, tv_count).
     */
    private fun initView() {
        webView = views.findViewById(R.id.webView)
        iv_banner = views.findViewById(R.id.iv_banner)
        refresh = views.findViewById(R.id.refresh)
        bt_sv = views.findViewById(R.id.bt_sv)
        rc = views.findViewById(R.id.rc)
        tv_count = views.findViewById(R.id.tv_count)
        refresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                initDatas()
            }
        })
        // The spinner is shown before the first request, and both onSuccess and onFail turn it off
        // when they return.
        refresh.setRefreshing(true)
        refresh.setColorSchemeColors(
            ContextCompat.getColor(
                MiChatApplication.getContext(),
                R.color.them_color
            )
        )
        iv_banner.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (bannerWebUrl.length > 0) UserIntentManager.navToWebViewActivity(
                    "",
                    "",
                    bannerWebUrl,
                    activity
                )
            }
        })
        bt_sv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // AddSVActivity is only started when UserLoginHelper reports a login and the
                // fragment still has an activity.
                if (UserLoginHelper.isLogin(activity)) {
                    activity?.let {
                        AddSVActivity.start(it)
                    }
                }
            }
        })
        rc.layoutManager = LinearLayoutManager(activity)
        // The item click passes the row position as a string, the user id and the current page.
        // For example, tapping the third row sends "2" and page 1.
        adapter = SVGirlMainAdapter(
            R.layout.sv_girl_item,
            object : SVGirlMainAdapter.ImgClickLisenter {
                override fun click(position: Int, user_id: String) {
                    activity?.let {
                        ShortVideoGirlActivity.start(it, position.toString(), user_id, page)
                    }
                }
            }, activity!!
        );
        // Inflated with rc as the parent but not attached, so it gets RecyclerView layout params
        // while the adapter decides where the footer goes.
        val footer = LayoutInflater.from(activity).inflate(R.layout.sv_girl_footer, rc, false);
        adapter.addFooterView(footer);
        rc.adapter = adapter
        // An empty ItemDecoration adds no offsets and draws nothing.
        rc.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        initDatas()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Only becoming visible triggers a reload; being hidden changes nothing.
        if (isVisibleToUser) {
            initDatas()
        }

        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Always asks for page 1. Each response replaces the list and then chooses between the list
     * and the web page.
     */
    private fun initDatas() {
        UserService.getInstance()
            .getSVGirlList(1,object : ReqCallback<SvGirlList?> {
                override fun onSuccess(data: SvGirlList?) {
                    if (refresh.isRefreshing) {
                        refresh.setRefreshing(false);
                    }
                    // errno 0 marks success; any other code shows the response's content as a
                    // toast and leaves the views as they were.
                    if (data!!.errno == 0) {
                        // With, say, 5 entries, addData replaces the adapter contents and the
                        // WebView is hidden. With 0 entries, the WebView is shown, the upload
                        // button and count are hidden, and initWebview reapplies its settings and
                        // reloads the page on every such response.
                        if (data.data.list.size > 0) {
                            addData(data)
                            webView.visibility = View.GONE
                            bt_sv.visibility = View.VISIBLE
                        } else {
                            webView.visibility = View.VISIBLE
                            bt_sv.visibility = View.GONE
                            initWebview()
                            tv_count.visibility = View.GONE
                        }

                        // Only the first banner is used, both for the image and for the click URL.
                        if (data.data.banner.size > 0) {
                            GlideUtils.loadImageView(
                                this@ShortVedioGirlFragment,
                                data.data.banner.get(0).img, iv_banner
                            );
                            bannerWebUrl = data.data.banner.get(0).url
                        }
                    } else {
                        ToastUtil.showShortToastCenter(data.content)
                    }
                }

                // Failures only stop the spinner and show the message; the previous list and
                // visibility states remain.
                override fun onFail(error: Int, message: String?) {
                    if (refresh.isRefreshing) {
                        refresh.setRefreshing(false);
                    }
                    ToastUtil.showShortToastCenter(message)
                }
            })
    }

    /**
     * Configures the WebView and loads the month_top page under HttpApi.BASE_URL. The only
     * JavaScript bridge added is WebBean under the name APP; the three named interfaces are
     * removed before the page loads.
     */
    private fun initWebview() {
        val webSettings = webView.settings
        webSettings.userAgentString = BaseHttpService.getUserAgent()
        webSettings.javaScriptEnabled = true
        webView.addJavascriptInterface(WebBean(activity), "APP")
        webView.removeJavascriptInterface("searchBoxJavaBridge_")
        webView.removeJavascriptInterface("accessibility")
        webView.removeJavascriptInterface("accessibilityTraversal")
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.allowFileAccess = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.loadsImagesAutomatically = true
        webSettings.defaultTextEncodingName = "utf-8"
        //  可自由调整网页内字体的大小
        webSettings.textZoom =
            100 //  the percent for the text zoom. The default is 100.
        try {
            webSettings.domStorageEnabled = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The LOLLIPOP check is needed because mixedContentMode does not exist on older
                // API levels. Any exception here is printed, and setup goes on to install the
                // clients and load the page.
                webSettings.mixedContentMode = (WebSettings.MIXED_CONTENT_NEVER_ALLOW)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        webView.webViewClient = MyWebviewClient()
        webView.webChromeClient = WebChromeClient()
        // The same user agent is set both in the settings and as a request header, next to the
        // session credentials.
        val extraHeaders: MutableMap<String, String> = HashMap()
        val ua = BaseHttpService.getUserAgent()
        extraHeaders["User-Agent"] = ua
        val password: String
        // A non-null AppConstants value takes priority; otherwise the value stored in UserSession
        // is sent. The user id below follows the same rule.
        password = if (AppConstants.SELF_PASSWORD == null) {
            UserSession.getPassword()
        } else {
            AppConstants.SELF_PASSWORD
        }
        extraHeaders["X-API-PASSWORD"] = password
        val userid: String
        userid = if (AppConstants.SELF_ID == null) {
            UserSession.getUserid()
        } else {
            AppConstants.SELF_ID
        }
        extraHeaders["X-API-USERID"] = userid
        extraHeaders["language"] = "cn"
        // The Referer and the loaded page both use HttpApi.BASE_URL, so they always point at the
        // same server.
        extraHeaders["Referer"] = HttpApi.BASE_URL
        webView.loadUrl(
            HttpApi.BASE_URL + "/short_video/month_top.php",
            extraHeaders
        )
    }

    private fun addData(data: SvGirlList) {
        // A positive new_hello shows the count and makes tv_count open SVAccostedActivity. A value
        // of zero or less hides it.
        if (data.data.new_hello > 0) {
            tv_count.text = data.data.new_hello.toString() + "条最新消息";
            tv_count.visibility = View.VISIBLE
            tv_count.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    activity?.let {
                        SVAccostedActivity.start(it)
                    }
                }
            })
        } else tv_count.visibility = View.GONE
        // replaceData swaps the whole list, so a refresh never appends duplicates.
        adapter.replaceData(data.data.list)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // Balances the registration in onCreateView, so a destroyed view no longer receives
        // refresh events.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * MAIN mode delivers the event on the main thread before initDatas runs, whichever thread
     * posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(refreshSvEvent: RefreshSvEvent) {
        initDatas()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ShortVedioGirlFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ShortVedioGirlFragment().apply {
                // The arguments are set here so that onCreate can read them back with the keys
                // above.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    private inner class MyWebviewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith("in://")) {
                if (!url.contains("in://exchange")) {
                    PaseJsonData.parseWebViewTag(url, activity)
                }
                return true
            }
            return false
        }

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            // Any SSL error cancels the request, so the page does not load over that connection.
            handler.cancel()
        }
    }
}
