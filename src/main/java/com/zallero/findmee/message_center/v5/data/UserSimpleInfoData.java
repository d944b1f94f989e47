/*
 * Keeps conversation display data fresh and builds the sorted, filtered conversation list.
 * startRefresh runs pages on a single-thread executor: it queries up to 80 conversations using a
 * cutoff five minutes before server time, fetches their users' profiles and stores each profile
 * JSON in msg_ext7. It then writes the records back with the current server time and queues the
 * next page, until a query returns nothing or three failures happen in a row. At that point
 * RefreshCompleteEvent is posted. queryAllConversionAndSort, on a second executor, merges the
 * configured official accounts into all stored conversations, sorts them, wraps them as
 * ConversionTempBean, classifies and filters them, and hands the result to a listener on the UI
 * thread. The volatile flags isGetData and isQueryData each keep their job from being started
 * twice at once.
 */
package com.zallero.findmee.message_center.v5.data;

import com.google.gson.Gson;
import com.zallero.findmee.common.api.HttpApi;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.common.share.ThreadManager;
import com.zallero.findmee.message_center.v5.event.RefreshCompleteEvent;
import com.zallero.findmee.new_message_db.ConversionBean;
import com.zallero.findmee.new_message_db.ConversionDB;
import com.zallero.findmee.personal.model.SysParamBean;
import com.zallero.findmee.personal.service.UserService;
import com.zallero.findmee.utils.SPUtil;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UserSimpleInfoData {
    /**
     * Lazily created single instance shared by all callers.
     */
    private static UserSimpleInfoData instance;
    /**
     * Holds the current page of the refresh. It is only touched on the getData executor's thread.
     */
    private List<ConversionBean> conversionBeans;//根据时间查询到的列表
    private SysParamBean sysParamBean;//配置信息

    /**
     * Measured in seconds to match getServerTime, so the cutoff is server time minus 300.
     */
    private final long TEMP_TIME=5L*60L;//5 分钟
    /**
     * Set by startRefresh. Cleared only through sendCompleteMsg or reStartRefresh, so every path
     * out of a refresh page must call one of them.
     */
    private volatile boolean isGetData=false;//是否正在请求数据
    private volatile boolean isQueryData=false;

    private final int MAX_SIZE=80;//每次下拉数量
    private final int MAX_FAIL_NUM=3;//最大失败次数
    /**
     * Reset to 0 on each successful fetch, so it counts failures in a row, not in total.
     */
    private int fail_num=0;//失败计算

    /**
     * A single thread means refresh pages run strictly one after another. The task that calls
     * reStartRefresh is finished before the next page starts.
     */
    private final ExecutorService getDataExecutorService;
    private final ExecutorService queryDataExecutorService;

    private final Gson gson;

    private UserSimpleInfoData(){
        getDataExecutorService= Executors.newSingleThreadExecutor();
        queryDataExecutorService= Executors.newSingleThreadExecutor();
        gson=new Gson();
    }

    public static UserSimpleInfoData getInstance(){
        if(instance==null){
            synchronized (UserSimpleInfoData.class){
                if(instance==null){
                    instance=new UserSimpleInfoData();
                }
            }
        }
        return instance;

    }

    /**
     * 获取服务器时间
     */
    public long getServerTime(){
        // Returns seconds: it falls back to the device clock, converted from milliseconds, if the
        // IM SDK call throws.
        long now;
        try{
            now= TIMManager.getInstance().getServerTime();
        }catch (Exception e){
            now=System.currentTimeMillis()/1000;
        }
        return now;
    }

    /**
     * 发送刷新完成事件
     */
    private void sendCompleteMsg(){
        // State is reset before the event is posted, so a listener that reacts by calling
        // startRefresh is not rejected by the guard.
        fail_num=0;
        isGetData=false;
        RefreshCompleteEvent event=new RefreshCompleteEvent();
        ThreadManager.postEventDelayed(event,100);
    }

    private void reStartRefresh(){
        // isGetData must be cleared first; otherwise startRefresh would see it still true and
        // return without queuing the next page.
        isGetData=false;
        startRefresh();
    }


    public void startRefresh(){
        if(isGetData){//正在拉取数据则直接返回
            return;
        }
        // Set before the task is queued, so a second call made while the first is pending returns
        // at once.
        isGetData=true;
        getDataExecutorService.execute(()->{
            try{
            conversionBeans= ConversionDB.queryLatestRecord(MAX_SIZE,(getServerTime()-TEMP_TIME));//先从数据库里边拉取数据
            // An empty page ends the refresh cycle; this is the normal way the loop stops.
            if(conversionBeans.size()==0){
                sendCompleteMsg();
                return;
            }
            List<String> userIds=new ArrayList<>();
            for(ConversionBean bean:conversionBeans){
                userIds.add(bean.user_id);
            }
            UserSimpleInfo userSimpleInfo= UserService.getInstance().getUserSimpleInfoV3(userIds);
            if(userSimpleInfo!=null && userSimpleInfo.isSuccess()){//获取数据成功
                fail_num=0;
                List<UserSimpleInfo.DataBean.UserInfoBean> infoList=userSimpleInfo.getData().getUser_info();
                // Each returned profile is matched against every record in the page by user id.
                // Records with no matching profile keep their previous msg_ext7.
                for(UserSimpleInfo.DataBean.UserInfoBean info:infoList){
                    for(ConversionBean bean:conversionBeans){
                        if(info.equalsUserId(bean.user_id)){
                            bean.setMsg_ext7(info.toJson());
                        }
                    }
                }
                // Records are written back with the current server time before the next page is
                // queried.
                ConversionDB.updateConversionRecord(conversionBeans,getServerTime());
                try {
                    Thread.sleep(30);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                reStartRefresh();//继续执行第二次取数
            }else{//获取失败，则继续执行，直到3次为止
                fail_num++;
                try {
                    Thread.sleep(100);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                // Example: a first failure makes fail_num 1 and a retry follows, a second makes it
                // 2 and another retry follows, a third makes it 3, which is not below 3, so the
                // cycle ends.
                if(fail_num<MAX_FAIL_NUM){
                    reStartRefresh();//继续执行第二次取数
                }else{
                    sendCompleteMsg();
                }
            }
            }catch (Exception e){
                // Any unexpected exception ends the cycle through sendCompleteMsg, so isGetData
                // cannot stay true and block later refreshes.
                e.printStackTrace();
                sendCompleteMsg();
            }
        });
    }

    /**
     * 获取配置的数据
     */
    public SysParamBean getSysParamBean(){
        // The parameters are parsed once and cached. An empty stored string makes Gson return
        // null, so the field stays null and the next call tries again.
        try{
            if(sysParamBean==null){
                SPUtil sp=new SPUtil("michat_systemsetting");
                String system_default_param= sp.getString(HttpApi.Setting.GET_SYS_PARAM,"");
                sysParamBean=gson.fromJson(system_default_param,SysParamBean.class);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return sysParamBean;
    }

    /**
     * 重置配置的公众号
     */
    public void resetSysParamBean(){
        // Clearing the cache makes the next getSysParamBean call read and parse the stored
        // parameters again.
        sysParamBean=null;
    }

    /**
     * 系统账号
     */
    public boolean isOfficial(String userId){
        // Any failure, including missing parameters, makes the id count as non-official.
        try{
            SysParamBean bean=getSysParamBean();
            for(SysParamBean.Offical info:bean.official_account){
                try{
                    if(userId.equals(info.getUserId())){
                        return true;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
        }
        return false;
    }

    public interface OnQueryListener{
        void OnData(List<ConversionTempBean> list);
    }

    /**
     * 查询全部数据
     */
    public void queryAllConversionAndSort(OnQueryListener onQueryListener){
        if(isQueryData){
            return;
        }
        isQueryData=true;
        queryDataExecutorService.execute(()->{
            List<ConversionTempBean> results=new ArrayList<>();
            try{
                // Sorting happens on the raw records, so official-account placeholders added there
                // are also converted and classified below.
                List<ConversionBean> list=sortRecordList(ConversionDB.queryAllRecord());
                for(ConversionBean bean:list){
                    ConversionTempBean dataBean=new ConversionTempBean(bean,gson);//数据转换
                    // Being an official account takes precedence over msg_ext6 and msg_ext5. If
                    // none of the three applies, the robot status from the parsed profile, or the
                    // constructor default, is kept.
                    if(isOfficial(dataBean.user_id)){//是公众号,先判断是否官方，在判断是否机器人
                        dataBean.setRobot_status("-3");
                    }else{
                        if("1".equals(dataBean.msg_ext6)){
                            dataBean.setRobot_status("-2");
                        }else if("1".equals(dataBean.msg_ext5)){
                            dataBean.setRobot_status("1");
                        }
                    }
                    // For example, with own sex "2", an entry with sex "2" and robot status "1" is
                    // dropped, while the same entry with robot status "-3" is kept.
                    if(AppConstants.SELF_SEX.equals(dataBean.getSex())){//同性，则只保留重要公众号
                        if("-3".equals(dataBean.getRobot_status())){
                            results.add(dataBean);
                        }
                    }else{
                        results.add(dataBean);
                    }
                }
            }catch (Exception e){
                // On failure, the entries added so far are still delivered by the finally block.
                e.printStackTrace();
            }finally {
                // The listener runs later on the UI thread. isQueryData is cleared once the
                // callback is posted, not after it has run.
                ThreadManager.runOnUiThread(()->{
                    if(onQueryListener!=null){
                        onQueryListener.OnData(results);
                    }
                });
                isQueryData=false;
            }
        });
    }

    /**
     * 数据排序
     * 合并公众号后按公众号优先级、消息时间排序
     */
    private List<ConversionBean> sortRecordList(List<ConversionBean> data){
        try {
            // Keyed by user id, so duplicate records for one user collapse into the last one seen.
            Map<String, Object> usedSlots = new HashMap<>();
            for (ConversionBean temp : data) {
                usedSlots.put(temp.user_id, temp);
            }
            // The configured accounts are copied into a new list before being looped over.
            List<SysParamBean.Offical> caches = new ArrayList<>(getSysParamBean().official_account);
            for (SysParamBean.Offical offical : caches) {
                ConversionBean bean = new ConversionBean();
                bean.user_id = offical.getUserId();
                bean.user_nickname = offical.getName();
                bean.msg_summary = offical.getMemotext();
                bean.msg_ext3 = offical.getHead();
                // An existing conversation for the account is updated in place. Otherwise a
                // placeholder record built from the configuration is added, so every configured
                // account appears in the list.
                if (usedSlots.containsKey(bean.user_id)) {
                    ConversionBean info = (ConversionBean)usedSlots.get(bean.user_id);
                    if (info != null) {
                        info.setUser_nickname(bean.user_nickname);//只更新名字和头像，摘要为空时才补上
                        info.setMsg_ext3(bean.msg_ext3);
                        if ((info.msg_summary == null) || (info.msg_summary.length() == 0)) {
                            info.setMsg_summary(bean.msg_summary);
                        }
                    }
                } else {
                    usedSlots.put(bean.user_id, bean);
                }
            }
            // HashMap order is arbitrary, so the order of the list comes entirely from the sort
            // below.
            List<ConversionBean> results = new ArrayList(usedSlots.values());
            try {
                // Higher official priority comes first, and records of equal priority go newest
                // first. With configured accounts [A, B], A (priority 2) comes before B (1), which
                // comes before ordinary chats (0).
                Collections.sort(results, (bean1, bean2) -> {
                    int i1 = getOfficalAccountPriority(bean1.user_id);
                    int i2 = getOfficalAccountPriority(bean2.user_id);
                    int weight = i2 - i1;
                    if (weight == 0) {
                        weight = (int)(bean2.msg_timestamp - bean1.msg_timestamp);
                    }
                    return weight;
                });
            }catch (Exception e){
                e.printStackTrace();
            }
            return results;
        }catch (Exception e){
            e.printStackTrace();
            // If merging fails, the original records are returned unchanged.
            return data;
        }

    }

    /**
     * Priority is the account count minus its index, so the first configured account ranks
     * highest. With 3 accounts the first gets 3 and the third gets 1, and any other id, or any
     * failure, gets 0.
     */
    private int getOfficalAccountPriority(String bean){
        try{
            int size=getSysParamBean().official_account.size();
            for (int i = 0; i < size; i++) {
                if (bean.equals(getSysParamBean().official_account.get(i).getUserId())) {
                    return size - i;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

}
