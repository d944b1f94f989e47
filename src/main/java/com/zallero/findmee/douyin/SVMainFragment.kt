/*
 * Hosts a tabbed short-video feed whose tabs come from the video_list_config entries of the
 * SysParamBean argument. initView copies each entry's name and tab into two parallel lists, sets
 * up the tab bar, and shows the first tab right away. Every tab selection then replaces the child
 * container with a new SVFragment built for that tab's type. As in the list fragment, the root
 * view is inflated once and reused on later onCreateView calls.
 */
package com.zallero.findmee.douyin

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.zallero.findmee.R
import com.zallero.findmee.home.ui.widget.ScaleTabLayout
import com.zallero.findmee.personal.model.SysParamBean
import com.zallero.findmee.utils.ExceptionLogUtil
import kotlin.jvm.JvmStatic
import java.util.ArrayList

class SVMainFragment : Fragment() {
    private var param1: SysParamBean? = null
    private var param2: String? = null
    var layoutView: View? = null
    private var listener: OnFragmentInteractionListener? = null
    private var svFragment: SVFragment? = null

    private var svFragmentNew: SVFragment? = null
    private var svFragmentTop: SVFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getParcelable("param1")
            param2 = it.getString("param2")

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (layoutView==null) {
            layoutView = inflater.inflate(R.layout.fragment_svmain, container, false)
            initView()
        }else{
            // Reuse the cached view, detaching it from its previous parent first
            (layoutView?.parent as ViewGroup?)?.removeView(layoutView)
        }
        return layoutView
    }

    /**
     * Both lists are filled in the same loop, so index i of tabTitle and of tabType belongs to the
     * same config entry. addFragment depends on this when it looks up a tab's type by position.
     */
    val tabTitle = ArrayList<String>()
    val tabType = ArrayList<String>()
    private fun initView(){
        val video_list_config = param1?.video_list_config
        // With no config, the method returns before anything is wired, so neither the back button
        // nor the tab bar gets a listener.
        if (video_list_config == null || video_list_config.isEmpty()) {
            return
        }

        for (v in video_list_config){
            tabTitle.add(v.name)
            tabType.add(v.tab)
        }
        layoutView?.findViewById<View>(R.id.iv_back)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                activity?.finish()
            }
        })
        // The first tab is selected and its fragment added before the listener is registered, so
        // showing the initial tab does not depend on a selection event.
        layoutView?.findViewById<ScaleTabLayout>(R.id.tb)?.also {
            it.setTitleList(tabTitle)
            it.setMyTextColor(R.color.white,R.color.white,R.color.white)
            it.setDefaultSelectPosition(0)
            addFragment(0)
            it.addOnScaleTabSelectedListener(object :ScaleTabLayout.OnScaleTabSelectedListener{
                override fun onScaleTabSelected(currentPosition: Int, nextPosition: Int) {
                    // Only the newly selected position matters. Re-selecting builds a fresh
                    // SVFragment instead of reusing the previous one.
                    addFragment(nextPosition)
                }
            })
        }

    }

    /**
     * replace removes whatever fragment was in fl_container, so only one tab's feed exists at a
     * time. commitAllowingStateLoss lets the commit go ahead even after the state has been saved,
     * at the cost of losing the change if the state is restored.
     */
    private fun addFragment(currentPosition:Int){
        val fragmentTransaction: FragmentTransaction? =
            childFragmentManager.beginTransaction()
        fragmentTransaction?.replace(R.id.fl_container, SVFragment.newInstance(tabType.get(currentPosition),"0","",0))
        fragmentTransaction?.commitAllowingStateLoss()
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

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: SysParamBean?, param2: String): SVMainFragment {
            val fragment = SVMainFragment()
            val args = Bundle()
            args.putParcelable("param1", param1)
            args.putString("param2", param2)
            ExceptionLogUtil.log()
            fragment.arguments = args
            return fragment
        }
    }
}
