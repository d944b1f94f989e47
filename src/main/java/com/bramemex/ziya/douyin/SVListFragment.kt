/*
 * Shows one user's short videos in a three-column grid that loads page by page from UserService,
 * and lets the list's owner delete a video with a long press. onCreateView inflates the layout
 * only once and keeps it, so initView and the first page request run only on the first call. The
 * mPage field is shared by three paths. Load-more increments it, a successful delete resets it to
 * 1, and a failed page request rolls it back. In addDate, page 1 results replace the adapter's
 * data, later pages are appended, and an empty page ends load-more.
 */
package com.bramemex.ziya.douyin

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bramemex.ziya.R
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.common.constants.AppConstants
import com.bramemex.ziya.douyin.adapter.SVItemAdapter
import com.bramemex.ziya.douyin.entity.SResult
import com.bramemex.ziya.douyin.entity.SVMyList
import com.bramemex.ziya.personal.service.UserService
import com.bramemex.ziya.personal.ui.widget.GridSpacingItemDecoration
import com.bramemex.ziya.utils.DimenUtil
import com.bramemex.ziya.utils.ToastUtil
import com.bramemex.ziya.utils.dialog.DialogUtil

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class SVListFragment : Fragment() {
    private var layoutView: View? = null
    /**
     * Read from the ARG_PARAM1 argument. It is sent with every list request and compared with
     * AppConstants.SELF_ID to decide whether long-press delete is enabled.
     */
    private var userId: String? = null
    private var listener: OnFragmentInteractionListener? = null
    lateinit var adapter: SVItemAdapter
    /**
     * Last page number requested, starting at 1. The failure callback in addDate reads it to
     * decide whether to roll back.
     */
    var mPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userId = it.getString(ARG_PARAM1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Because the view is kept in a field, a fragment whose view is recreated keeps its loaded
        // list instead of fetching page 1 again.
        if (layoutView == null) {
            layoutView = inflater.inflate(R.layout.fragment_svlist, container, false)
            initView()
            addDate(mPage)
        } else {
            // Reuse the cached view; detach it from its previous parent first
            val p: ViewParent? = layoutView?.getParent()
            if (p != null) {
                (p as ViewGroup).removeView(layoutView)
            }
        }

        return layoutView
    }

    private fun initView() {
        layoutView?.findViewById<RecyclerView>(R.id.rc)?.apply {
            layoutManager = GridLayoutManager(this@SVListFragment.context, 3)
        }
        // This must be assigned before the RecyclerView and the listeners below use it, since
        // reading the lateinit field earlier throws.
        adapter = SVItemAdapter(R.layout.item_other_video, activity as Activity)
        layoutView?.findViewById<RecyclerView>(R.id.rc)?.apply {
            adapter = this@SVListFragment.adapter
        }
        val v = LayoutInflater.from(context).inflate(R.layout.view_empty, null)
        v.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.mipmap.recycleview_trendsenpty)
        v.findViewById<TextView>(R.id.tv_empty).apply {
            // The adapter shows this view whenever its data is empty, for example after page 1
            // comes back with no items.
            adapter.emptyView = v
            text = "空空如也，内心毫无波动！"
        }
        layoutView?.findViewById<RecyclerView>(R.id.rc)?.apply {
            // The span count of 3 matches the GridLayoutManager above, and the 5dp gap is
            // converted to pixels for this context.
            addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    DimenUtil.dp2px(this@SVListFragment.context, 5f),
                    true
                )
            )
        }
        // Each load-more request advances mPage before fetching; a failed page steps mPage back so
        // the retry requests the same number.
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                mPage++
                addDate(mPage)
            }

        }, layoutView?.findViewById<RecyclerView>(R.id.rc))
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                // The item is cast to DataBean. Its page string is parsed to an Int and passed,
                // with the position as a string and the owner's user_id, to
                // ShortVideoGirlActivity.
                adapter.data.get(position)
                    .let {
                        val data = it as SVMyList.DataBean
                        ShortVideoGirlActivity.start(
                            requireContext(),
                            position.toString(),
                            data.user_id,
                            Integer.parseInt(data.page)
                        )
                    }
            }

        })
        // Only the owner of the list may delete videos
        if (AppConstants.SELF_ID == userId) {
            adapter.setOnItemLongClickListener(object : BaseQuickAdapter.OnItemLongClickListener {
                override fun onItemLongClick(
                    adapter: BaseQuickAdapter<*, BaseViewHolder>,
                    view: View,
                    position: Int
                ): Boolean {
                    val d = adapter.data.get(position) as SVMyList.DataBean
                    // showDelete always returns true, so the long press is consumed.
                    return showDelete(d)
                }

            })
        }

    }

    /**
     * Only the confirm button leads to deleteSv; cancel does nothing.
     */
    private fun showDelete(d: SVMyList.DataBean): Boolean {
        DialogUtil.ShowDefine(
            activity,
            "确定删除当短视频吗？",
            "确定",
            "取消",
            object : DialogUtil.CallBack {
                override fun define() {
                    deleteSv(d)
                }

                override fun cancels() {
                }

            })
        return true
    }

    private fun deleteSv(d: SVMyList.DataBean) {
        val userService = UserService()
        userService.deleteSv(d.id, object : ReqCallback<SResult> {
            override fun onSuccess(data: SResult?) {
                // The server's message is toasted whatever the outcome, but the list reloads only
                // when errno is 0.
                ToastUtil.showShortToastCenter(data?.content)
                if (data != null && data.errno == 0) {
                    // Reloading from page 1 removes the deleted item and restarts paging. Any
                    // later pages already shown are replaced by page 1 alone.
                    mPage = 1
                    addDate(mPage)
                }
            }

            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter(message)
            }

        })
    }

    /**
     * The parameter shadows the field, so both callbacks see the page this request was made for,
     * even if the field changes meanwhile.
     */
    private fun addDate(mPage: Int) {

        val userService = UserService()
        userService.getSVList(userId, mPage, object : ReqCallback<SVMyList> {
            override fun onSuccess(data: SVMyList) {
                if (data.data.size == 0) {
                    // An empty page 1 clears the list so the empty view appears; an empty later
                    // page keeps the existing items.
                    if (mPage == 1) {
                        adapter.replaceData(data.data)
                    }
                    adapter.loadMoreEnd()
                } else {
                    if (mPage == 1) {
                        adapter.replaceData(data.data)
                    } else {
                        adapter.addData(data.data)
                    }
                    adapter.loadMoreComplete()
                }

            }

            override fun onFail(error: Int, message: String?) {
                // The field is rolled back only if no newer request has moved it. For example, if
                // the field is 3 and the request for page 3 fails, the field becomes 2, and the
                // next load-more asks for page 3 again. Page 1 is never rolled back.
                if (mPage > 1 && this@SVListFragment.mPage == mPage) {
                    this@SVListFragment.mPage = mPage - 1
                }
                adapter.loadMoreFail()
            }

        })
    }

    /**
     * Forwards the uri to the host only if the host implements the listener; otherwise the call
     * does nothing.
     */
    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only for hosts that implement the interface and is cleared again in
        // onDetach.
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Optional callback implemented by the host activity.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String) =
            SVListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
