/*
 * Shows one user's short videos in a two-column grid, loaded page by page from UserService for the
 * id passed in as an argument. onCreate reads that id, and onCreateView inflates the layout only
 * once, runs initView to wire up the adapter, and requests page 1. The load-more listener, the
 * failure rollback in addDate and the reload after deleteSv all read and write the shared mPage
 * counter. Long-press deletion is offered only when the id equals AppConstants.SELF_ID.
 */
package com.zallero.findmee.douyin

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zallero.findmee.R
import com.zallero.findmee.common.callback.ReqCallback
import com.zallero.findmee.common.constants.AppConstants
import com.zallero.findmee.douyin.adapter.SVItemAdapter
import com.zallero.findmee.douyin.entity.SResult
import com.zallero.findmee.douyin.entity.SVMyList
import com.zallero.findmee.personal.service.UserService
import com.zallero.findmee.personal.ui.widget.GridSpacingItemDecoration
import com.zallero.findmee.utils.DimenUtil
import com.zallero.findmee.utils.LifeCycleUtil
import com.zallero.findmee.utils.ToastUtil
import com.zallero.findmee.utils.dialog.DialogUtil
import kotlin.jvm.JvmStatic

class SVListFragment : Fragment() {
    private var layoutView: View? = null
    private var listener: OnFragmentInteractionListener? = null
    private var userId: String? = null
    /**
     * One-based page number of the last requested page. Load-more raises it, a failed load lowers
     * it, and a successful delete sets it back to 1.
     */
    var mPage = 1
    /**
     * Assigned in initView. addDate's callback uses it, so initView has to run before the first
     * request, which is the order onCreateView calls them in.
     */
    lateinit var adapter: SVItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userId = it.getString("param1")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating and loading happen only on the first call. Later calls return the same view,
        // so the loaded items and mPage carry over.
        if (layoutView==null){
            layoutView = inflater.inflate(R.layout.fragment_svlist, container, false)
            initView()
            this!!.addDate(mPage)
        }else{
            // Reuse the cached view, detaching it from its previous parent first
            (layoutView?.parent as ViewGroup?)?.removeView(layoutView)
        }
        return layoutView
    }

    private fun initView(){
        val recyclerView = layoutView?.findViewById<RecyclerView>(R.id.rc)
        recyclerView?.layoutManager=GridLayoutManager(context,2)
        // The adapter is given the hosting activity, so this runs only while the fragment is
        // attached.
        adapter= SVItemAdapter(R.layout.item_other_video,activity!! as Activity)
        recyclerView?.adapter=adapter
        val emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty, null)
        emptyView.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.mipmap.recycleview_trendsenpty)
        val tv_empty = emptyView.findViewById<TextView>(R.id.tv_empty)
        tv_empty.text = "空空如也，内心毫无波动！"
        adapter.setEmptyView(emptyView)

        recyclerView?.addItemDecoration(GridSpacingItemDecoration(2, DimenUtil.dp2px(context, 3f), true))
        // Increments the page before requesting; a failed load rolls it back, so retrying asks
        // for the same page again.
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            mPage ++
            addDate(mPage)
        },recyclerView)
        // Opens the player with the tapped position as a string, the item's user_id, and the
        // item's page field converted to Int.
        adapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter1, view, position ->
            val bean = adapter1.data[position] as SVMyList.DataBean
            context?.let {
                ShortVideoGirlActivity.start(it,position.toString(),bean.user_id,bean.page.toInt())
            }
        })
        // The delete-on-long-press handler is attached only when viewing one's own list. Other
        // users' lists get no long-click handler.
        if (AppConstants.SELF_ID==userId){
            adapter.setOnItemLongClickListener { adapter1, view, position ->
                val bean = adapter1.data[position] as SVMyList.DataBean
                showDelete(bean)
            }
        }
    }

    /**
     * Returns true so the long click counts as handled. The item is deleted only if the dialog's
     * confirm callback runs.
     */
    private fun showDelete(bean: SVMyList.DataBean):Boolean{
        DialogUtil.ShowDefine(activity, "确定删除当短视频吗？", "确定", "取消", object : DialogUtil.CallBack {
            override fun define() {
                deleteSv(bean)
            }

            override fun cancels() {
            }
        })
        return true
    }

    /**
     * The toast shows the server's content whether or not the delete worked. Only errno 0 reloads
     * from page 1, which replaces the whole list.
     */
    private fun deleteSv(dataBean: SVMyList.DataBean){
        UserService().deleteSv(dataBean.id, object : ReqCallback<SResult?>() {
            override fun onSuccess(data: SResult?) {
                ToastUtil.showShortToastCenter(data?.content)
                if (data?.errno == 0) {
                    mPage = 1
                    addDate(mPage)
                }
            }

            override fun onFail(error: Int, msg: String?) {
                ToastUtil.showShortToastCenter(msg)
            }
        })
    }

    /**
     * Page 1 replaces the adapter data and any later page is appended. An empty page 1 clears the
     * list so the empty view shows. Any empty page calls loadMoreEnd, which stops further
     * load-more requests.
     */
    private fun addDate(page:Int){
        UserService().getSVList(userId,page,object :ReqCallback<SVMyList>(){
            override fun onSuccess(data: SVMyList) {
                // The response may arrive after the fragment has detached. In that case nothing
                // touches the adapter.
                if (!LifeCycleUtil.isAttach(this@SVListFragment)) {
                    return
                }
                if (data.getData().size == 0) {
                    if (page == 1) {
                        adapter.replaceData(data.getData());
                    }
                    adapter.loadMoreEnd()
                } else {
                    if (page == 1) {
                        adapter.replaceData(data.getData());
                    } else {
                        adapter.addData(data.getData());
                    }
                    adapter.loadMoreComplete()
                }
            }

            override fun onFail(error: Int, msg: String?) {
                // The rollback happens only if no newer request has changed mPage. For example, if
                // page 3 fails, mPage drops to 2, and the next load-more asks for 3 again. A
                // failed page 1 is never rolled back.
                if (page > 1 && mPage == page) {
                    mPage = page - 1
                }
                adapter.loadMoreFail();
            }
        })
    }

    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    /**
     * The listener is kept only if the host implements the interface. Otherwise onButtonPressed
     * does nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String): SVListFragment {
            val fragment = SVListFragment()
            val args = Bundle()
            args.putString("param1", param1)
            fragment.arguments = args
            return fragment
        }
    }
}
