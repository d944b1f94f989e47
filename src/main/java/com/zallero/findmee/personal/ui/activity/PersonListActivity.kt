/*
 * Loads a list of people from the user service, sorts it with letter header rows and lets the user
 * tick people before posting the result over EventBus. initView wires the views, the side letter
 * bar and the back and done buttons. initData reads the intent extras and calls setData, which
 * touches views assigned in initView, so initView must run first. setData fetches either a
 * read-only list (getWho, when both type and content extras are non-empty) or a selectable list
 * (getUser by relationship), then binds the result to PersonAdapter.
 */
package com.zallero.findmee.personal.ui.activity

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zallero.findmee.R
import com.bramemex.ziya.common.base.MichatBaseActivity
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.personal.service.UserService
import com.zallero.findmee.personal.widget.slideBar.ListUtil
import com.zallero.findmee.personal.widget.slideBar.PersonBean
import com.zallero.findmee.personal.widget.slideBar.PersonListBean
import com.zallero.findmee.personal.widget.slideBar.SlideBar
import com.zallero.findmee.personal.widget.slideBar.StickyTopicItemLayoutManager
import com.bramemex.ziya.utils.ToastUtil
import com.bramemex.ziya.utils.rom.GlideLoadUtil
import org.greenrobot.eventbus.EventBus

/**
 * SlideBar与RecyclerView联动
 */
class PersonListActivity : MichatBaseActivity(), SlideBar.OnTouchAssortListener {

    private lateinit var mSlideBar: SlideBar
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mTvRight : TextView
    private lateinit var mTvCentertitle: TextView
    private lateinit var mIvBack: ImageView
    /**
     * Replaced by each successful fetch; the side bar lookup, the done button and item clicks all
     * read it, and several places cast it to ArrayList.
     */
    var mList: List<PersonBean> = ArrayList()
    private lateinit var personAdapter: PersonAdapter

    /**
     * Both levels come from the intent and are -1 when the extra is absent; level1 picks the title
     * (2 or 3) and level2 picks the server list type.
     */
    private var type_level1 : Int? = -1
    private var type_level2 : Int? = -1

    /**
     * Set in setData; when true the done button is hidden, rows cannot be toggled and selection
     * icons are invisible.
     */
    private var justShow = false
    private var type: String? = ""
    private var content: String? = ""

    override fun getLayoutResId(): Int {
        return R.layout.activity_perspn_list
    }

    override fun initView() {
        setImmersive(resources.getColor(R.color.title_bg), true)

        mSlideBar = findViewById<View>(R.id.slidebar) as SlideBar
        mRecyclerView = findViewById<View>(R.id.recyclerView) as RecyclerView
        mTvRight = findViewById<View>(R.id.tv_right) as TextView
        mTvCentertitle = findViewById<View>(R.id.tv_centertitle) as TextView
        mIvBack = findViewById<View>(R.id.iv_back) as ImageView

        mRecyclerView.setLayoutManager(StickyTopicItemLayoutManager(this))
        //滑动索引进行搜索
        mSlideBar.setOnTouchAssortListener(this)

        mIvBack.setOnClickListener() {
            finish()
        }

        // Posts the current mList with its select flags, so the receiver can read which entries
        // were ticked along with both levels.
        mTvRight.setOnClickListener() {
            val bean = PersonListBean()
            bean.type_level1 = type_level1!!
            bean.type_level2 = type_level2!!
            bean.data = mList as ArrayList<PersonBean>
            EventBus.getDefault().post(bean)
            finish()
        }

    }

    override fun initData() {
        type_level1 = intent.getIntExtra("type_level1", -1)
        type_level2 = intent.getIntExtra("type_level2", -1)
        type = intent.getStringExtra("type")
        content = intent.getStringExtra("content")
        val serializableExtra = intent.getSerializableExtra("checkPersonList")
        // If the extra is missing or not a HashMap, the empty LinkedHashMap from the declaration
        // stays, and no row starts preselected.
        checkPersonList = serializableExtra as? HashMap<String, PersonBean> ?: checkPersonList
        setData()
    }

    // type_level2: 0-亲密好友, 1-关注好友, 2-粉丝好友
    private fun setData() {
        // For example, type_level2 1 gives "follow"; any value other than 0, 1 or 2, including the
        // default -1, gives an empty string.
        val listType = when (type_level2) {
            0-> "friend"
            1-> "follow"
            2-> "fans"
            else-> ""
        }

        justShow = !TextUtils.isEmpty(type) && !TextUtils.isEmpty(content)
        if(justShow){
            mTvRight.setVisibility(View.GONE)
        }
        if(type_level1 == 2){
            mTvCentertitle.text = "谁可以看"
        }else if(type_level1 == 3){
            mTvCentertitle.text = "不给谁看"
        }

        if(justShow){
            UserService().getWho(type,content,object : ReqCallback<PersonListBean> {
                override fun onSuccess(data: PersonListBean?) {
                    data?.let {
                        mList = it.data
                        // An empty result returns before any adapter is set, so the list stays
                        // blank and personAdapter stays uninitialized.
                        if (mList.size == 0) return
                        ListUtil.sortList(mList)
                        personAdapter = PersonAdapter(mList as ArrayList<PersonBean>,justShow)
                        mRecyclerView.adapter = personAdapter
                    }
                }

                override fun onFail(error: Int, message: String?) {
                    ToastUtil.showShortToastCenter(message)
                }
            })
        }else{
            UserService().getUser(listType,object : ReqCallback<PersonListBean> {
                override fun onSuccess(data: PersonListBean?) {
                    data?.let {
                        mList = it.data
                        if (mList.size == 0) return
                        ListUtil.sortList(mList)
                        // Each fetched bean whose userid is a key of checkPersonList is marked and
                        // counted; three matches make the button read "完成/3".
                        for (bean in mList) {
                            // checkPersonList keeps its empty default when the "checkPersonList"
                            // extra is missing or not a HashMap, so the assertion holds.
                            if(checkPersonList!!.containsKey(bean.userid)){
                                bean.setSelect(true)
                                checkCount++
                            }
                        }
                        mTvRight.setText("完成/$checkCount")
                        personAdapter = PersonAdapter(mList as ArrayList<PersonBean>)
                        mRecyclerView.adapter = personAdapter
                        // Only type 11 rows toggle; header rows of type 10 ignore clicks. Each
                        // toggle moves checkCount by one and redraws only that row.
                        personAdapter.setOnItemClickListener() { adapter, view, position ->
                            var bean = (mList as ArrayList<PersonBean>).get(position)
                            if(bean.itemType == 11){
                                if(bean.isSelect()){
                                    bean.setSelect(false)
                                    checkCount--
                                }else{
                                    bean.setSelect(true)
                                    checkCount++
                                }
                                mTvRight.setText("完成/$checkCount")
                                personAdapter.notifyItemChanged(position)
                            }
                        }
                    }

                }

                override fun onFail(error: Int, message: String?) {
                    ToastUtil.showShortToastCenter(message)
                }
            })
        }
    }

    /**
     * 右侧Title被点击后RecyclerView滑动到对应的位置
     * @param s 目标项的首字母
     */
    override fun onTouchAssortListener(s: String) {
        // s is the letter touched on the side bar.
        val index: Int = getSelectIndex(s)
        //有此项才进行定位
        if (index != -1) {
            mRecyclerView.smoothScrollToPosition(index)
        }
    }

    /**
     * 查找昵称与目标首字母相同的项的位置
     * @param s  目标项的首字母
     * @return 该项的位置，没有则返回-1
     */
    private fun getSelectIndex(s: String): Int {
        // Linear scan returning the first row whose nickname equals s exactly; header rows display
        // their nickname as the letter (see convert), so a letter can match its header row.
        for (i in 0 until mList.size) {
            if (mList.get(i).nickname.equals(s)) {
                return i
            }
        }
        return -1
    }

    private var checkPersonList: Map<String, PersonBean>? = LinkedHashMap<String,PersonBean>()
    /**
     * Starts at 0 and changes only in the getUser branch of setData and in item clicks; it feeds
     * the done button label.
     */
    var checkCount :Int = 0

    override fun hasTitleBar(): Boolean {
        return false
    }

    /**
     * Rows use view type 10 for letter headers and 11 for people, each mapped to its own layout in
     * the constructor.
     */
    private class PersonAdapter : BaseMultiItemQuickAdapter<PersonBean, BaseViewHolder> {
        constructor(data: List<PersonBean>) : super(data) {
            addItemType(10, R.layout.item_list_character)
            addItemType(11, R.layout.item_list_people)
        }

        private var justShow = false

        /**
         * Used for the read-only mode so convert hides the selection icons.
         */
        constructor(data: ArrayList<PersonBean>,justShow: Boolean) : this(data) {
            this.justShow = justShow
        }

        override fun convert(helper: BaseViewHolder, item: PersonBean) {
            when (helper.getItemViewType()) {
                10 -> helper.getView<TextView>(R.id.tv_item_character)!!
                    .setText(item.getNickname())
                11 -> {
                    val nameView = helper.getView<TextView>(R.id.tv_item_people_name)
                    val selectIcon = helper.getView<ImageView>(R.id.iv_icon)
                    val avatarView = helper.getView<ImageView>(R.id.iv_avatar)
                    // The icon's selected state mirrors item.isSelect, so a toggle plus
                    // notifyItemChanged refreshes it.
                    selectIcon!!.setSelected(item.isSelect)
                    GlideLoadUtil.getInstance().glideLoadHead(mContext,item.headpho,avatarView)
                    nameView!!.setText(item.getNickname())
                    // Both branches set visibility because recycled holders may still carry the
                    // other state.
                    if(justShow){
                        selectIcon!!.setVisibility(View.INVISIBLE)
                    }else{
                        selectIcon!!.setVisibility(View.VISIBLE)
                    }
                }
            }
        }
    }

}
