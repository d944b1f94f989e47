/*
 * Builds a tabbed short-video screen whose tabs come from the video_list_config list of the
 * SysParamBean passed in the arguments. Selecting a tab shows a new SVFragment created from that
 * tab's type. onCreateView inflates and initializes only once, keeping the view in layoutView, so
 * later calls reuse it after detaching it from its old parent. initView fills tabTitle and tabType
 * in step, so one tab position indexes both lists.
 */
package com.bramemex.ziya.douyin

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bramemex.ziya.R
import com.bramemex.ziya.home.ui.widget.ScaleTabLayout
import com.bramemex.ziya.personal.model.SysParamBean

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class SVMainFragment : Fragment() {
    /**
     * Holds the parcelable from ARG_PARAM1. Its video_list_config supplies every tab.
     */
    private var param1: SysParamBean? = null
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null
    private var svFragment: SVFragment? = null
    private var svFragmentNew: SVFragment? = null
    private var svFragmentTop: SVFragment? = null
    /**
     * These two lists run parallel to each other: entry i of tabTitle is shown on the tab whose
     * content is built from entry i of tabType.
     */
    val tabTitle = ArrayList<String>()
    val tabType = ArrayList<String>()
    var layoutView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getParcelable(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (layoutView == null) {
            layoutView = inflater.inflate(R.layout.fragment_svmain, container, false)
            initView()
        } else {
            // Reuse the cached view; detach it from its previous parent first
            val parent: ViewGroup? = layoutView!!.getParent() as ViewGroup?
            parent?.removeView(layoutView)
        }

        return layoutView
    }

    private fun initView() {
        val list = param1?.video_list_config
        // With a missing or empty config, initView returns before the back button and the tabs are
        // wired up, so the screen has no tabs, no content and no back action.
        if (list == null || list.isEmpty()) {
            return
        }
        for (it in list) {
            tabTitle.add(it.name)
            tabType.add(it.tab)
        }

        layoutView?.findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            requireActivity().finish()
        }
        layoutView?.findViewById<ScaleTabLayout>(R.id.tb)?.apply {
            setTitleList(tabTitle)
            setMyTextColor(R.color.white, R.color.white, R.color.white)
            // Tab 0 is selected and its fragment added directly, because the selection listener is
            // only registered afterwards.
            setDefaultSelectPosition(0)
            addFragment(0)
            addOnScaleTabSelectedListener(object : ScaleTabLayout.OnScaleTabSelectedListener {
                override fun onScaleTabSelected(lastPosition: Int, currentPosition: Int) {
                    // Each selection builds a new SVFragment. The replace below removes the
                    // previous tab's fragment, so returning to a tab loads it afresh.
                    addFragment(currentPosition)
                }

            })
        }
    }

    private fun addFragment(currentPosition: Int) {
        // Uses this fragment's child manager, so the tab's feed lives and goes with this fragment.
        val fragmentManager: FragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(
            R.id.fl_container, SVFragment.newInstance(
                tabType.get(
                    currentPosition
                ), "0", "", 0
            )
        )
        fragmentTransaction.commit()
    }

    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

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

    /**
     * Optional callback implemented by the host activity.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: SysParamBean?, param2: String) =
            SVMainFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
