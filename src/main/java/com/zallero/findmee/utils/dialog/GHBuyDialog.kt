/*
 * Shows a list of either the room types in a HouseProduct (type 1) or the price options of the
 * entry at typeIndex (any other type), and hands the tapped position to DetermineLisenter when the
 * confirm view is clicked. Each tap rewrites the isChoose flags inside the caller's HouseProduct
 * and rebuilds the row beans from those flags, so the caller's object keeps the last choice. The
 * constructors set up the layout and fields, and onCreate then labels the confirm view and builds
 * the list.
 */
package com.zallero.findmee.utils.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.zallero.findmee.R
import com.zallero.findmee.golden_house.entry.HouseProduct
import com.zallero.findmee.utils.adapter.GHBuyDialogAdapter
import com.zallero.findmee.utils.bean.GHBuyDialogBean

class GHBuyDialog:Dialog  , View.OnClickListener  {

    var determineLisenter:DetermineLisenter
    var type = 1
    /**
     * Position sent on confirm; it stays 0 if no row is ever tapped, so the first entry is
     * reported by default.
     */
    var chooseIndex = 0
    /**
     * Index into houseProduct.data whose price_list is listed when type is not 1.
     */
    var typeIndex = 0
    var houseProduct: HouseProduct

    /**
     * All three constructors do the same setup: the view lookups work because setContentView runs
     * first, and the fields are set before onCreate reads them on first show.
     */
    constructor(context: Context, determineLisenter:DetermineLisenter, type: Int,houseProduct: HouseProduct,typeIndex:Int) : super(context) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)//去掉dialog默认的标题
        this.setContentView(R.layout.gh_buy_dialog)//为弹出框设定自定义的布局
        findViewById<View>(R.id.iv_close).setOnClickListener(this)
        findViewById<View>(R.id.tv_determine).setOnClickListener(this)
        val dialogWindow = this.window
        dialogWindow?.setBackgroundDrawableResource(R.color.transparent0)
        this.determineLisenter = determineLisenter
        this.type = type //1升级房型 2续租
        this.houseProduct = houseProduct
        this.typeIndex = typeIndex
    }


    constructor(context: Context, themeResId: Int, determineLisenter:DetermineLisenter, type: Int,houseProduct: HouseProduct,typeIndex:Int) : super(context, themeResId){
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)//去掉dialog默认的标题
        this.setContentView(R.layout.gh_buy_dialog)//为弹出框设定自定义的布局
        findViewById<View>(R.id.iv_close).setOnClickListener(this)
        findViewById<View>(R.id.tv_determine).setOnClickListener(this)
        val dialogWindow = this.window
        dialogWindow?.setBackgroundDrawableResource(R.color.transparent0)
        this.determineLisenter = determineLisenter
        this.type = type
        this.houseProduct = houseProduct
        this.typeIndex = typeIndex
    }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?, determineLisenter:DetermineLisenter, type: Int,houseProduct: HouseProduct,typeIndex:Int) : super(context, cancelable, cancelListener){
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)//去掉dialog默认的标题
        this.setContentView(R.layout.gh_buy_dialog)//为弹出框设定自定义的布局
        findViewById<View>(R.id.iv_close).setOnClickListener(this)
        findViewById<View>(R.id.tv_determine).setOnClickListener(this)
        val dialogWindow = this.window
        dialogWindow?.setBackgroundDrawableResource(R.color.transparent0)
        this.determineLisenter = determineLisenter
        this.type = type
        this.houseProduct = houseProduct
        this.typeIndex = typeIndex
    }

    /**
     * Receives the tapped row position; the dialog dismisses itself right after this call.
     */
    fun interface DetermineLisenter {
        fun determine(chooseIndex:Int)
    }

    override   fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any type other than 1 gets the renewal label, matching the price_list branch used for
        // the rows.
        if (type==1){
            findViewById<TextView>(R.id.tv_determine).text="升级房型"
        }else{
            findViewById<TextView>(R.id.tv_determine).text="立即续期"
        }
        initList()
    }


    private fun initList() {
        val arrayList = arrayListData()
        val rc = findViewById<RecyclerView>(R.id.rc)
        rc.layoutManager = LinearLayoutManager(this@GHBuyDialog.context)
        val adapter = GHBuyDialogAdapter(com.zallero.findmee.R.layout.gh_buy_dialog_item)
        rc.adapter = adapter
        adapter.replaceData(arrayList)
        // Example: with type 2 and typeIndex 1, a tap on position 2 clears every isChoose in
        // data[1].price_list, sets the third one true, stores 2 in chooseIndex and rebinds the
        // rows so only that row is checked.
        adapter.setOnItemClickListener { adapter, view, position ->
                chooseIndex = position
                if(type==1){
                    for (i in 0 until houseProduct.data.size){
                        houseProduct.data[i].isChoose=false
                    }
                    houseProduct.data[position].isChoose=true
                }else{
                    for (i in 0 until houseProduct.data[typeIndex].price_list.size){
                        houseProduct.data[typeIndex].price_list[i].isChoose=false
                    }
                    houseProduct.data[typeIndex].price_list[position].isChoose=true
                }
                // Replacing the data rebinds every row, which is how the checkboxes follow the new
                // flags.
                adapter.replaceData(arrayListData())
                adapter.loadMoreComplete()
        }
    }

    /**
     * Builds one bean per source entry in the same order, so a bean's position equals its index in
     * data or price_list; type 1 rows get an empty price, so the adapter writes no price for them.
     */
    private fun arrayListData():ArrayList<GHBuyDialogBean>{
        val arrayList=ArrayList<GHBuyDialogBean>()
        val types=ArrayList<String>()
        if (type==1){
            for (i in 0 until  houseProduct.data.size){
                types.add(houseProduct.data[i].name)
            }
            types.forEachIndexed { index, s ->
                arrayList.add(GHBuyDialogBean(houseProduct.data[index].isChoose,s,""))
            }
        }else{
            for (i in 0 until  houseProduct.data[typeIndex].price_list.size){
                types.add(houseProduct.data[typeIndex].price_list[i].name)
            }
            types.forEachIndexed { index, s ->
                arrayList.add(GHBuyDialogBean(houseProduct.data[typeIndex].price_list[index].isChoose,s,houseProduct.data[typeIndex].price_list[index].price))

            }
        }
        return arrayList
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.iv_close->{
                dismiss()
            }
            // The listener runs before dismiss, with the last tapped position.
            R.id.tv_determine->{
                determineLisenter.determine(chooseIndex)
                dismiss()
            }
        }
    }
}
