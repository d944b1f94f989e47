/*
 * Does a one-time cleanup of the conversation list for users whose own sex is "1". It moves each
 * conversation that holds only incoming text greetings into SayHiDB and removes it from
 * ConversionDB. run copies the user ids on the caller's thread, then starts a new thread for
 * dispose, which checks each id against the official accounts and the message history. When the
 * pass ends, the persisted flag is set so later calls skip the work, and a
 * RefreshConversationEvent asks the list to reload. isRun is only ever set to true, so each
 * instance starts at most one pass.
 */
package com.zallero.findmee.message_center.v5.data;

import com.zallero.findmee.common.api.HttpApi;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.message_center.v4.event.RefreshConversationEvent;
import com.zallero.findmee.new_login.UserLoginHelper;
import com.zallero.findmee.new_message_db.ChatMessageDB;
import com.zallero.findmee.new_message_db.ConversionBean;
import com.zallero.findmee.new_message_db.ConversionDB;
import com.zallero.findmee.new_message_db.MessageBean;
import com.zallero.findmee.new_message_db.MessageBigType;
import com.zallero.findmee.new_message_db.SayHiDB;
import com.zallero.findmee.personal.model.SysParamBean;
import com.zallero.findmee.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息列表转 Say Hi
 */
public class MsgToHiUtil {
    /**
     * Lazily created single instance returned by getInstance.
     */
    private static MsgToHiUtil util;
    /**
     * User ids are filled by run on the caller's thread and then read by the worker thread that
     * dispose runs on.
     */
    private List<String> list;
    /**
     * System parameters are loaded from preferences on the first isOfficial call and cached for
     * the life of this instance. Later changes to the stored parameters are not seen.
     */
    private SysParamBean sysParamBean;
    private volatile boolean isRun=false;

    private MsgToHiUtil(){
    }

    public static MsgToHiUtil getInstance(){
        if(util==null){
            synchronized (MsgToHiUtil.class){
                if(util==null){
                    util=new MsgToHiUtil();
                }
            }
        }
        return util;
    }

    /**
     * Does work only when all of these hold: own sex is "1", the list is non-empty, the persisted
     * flag is not set, and no pass has started in this instance.
     */
    public void run(List<ConversionTempBean> data){
        if("1".equals(AppConstants.SELF_SEX)){
            if(data!=null && data.size()>0){
                if(!UserLoginHelper.isMsgToHiFlag()){
                    if(!isRun){
                        isRun=true;
                        if(list==null){
                            list=new ArrayList<>();
                        }
                        // The shared list is cleared so it holds exactly the ids of this call's
                        // data.
                        list.clear();
                        try{
                            for(ConversionTempBean bean:data){
                                try {
                                    list.add(bean.getUser_id());
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // The database work runs off the caller's thread, so the list screen is
                        // not blocked while tables are read and rows are moved.
                        new Thread(()->dispose()).start();
                    }
                }
            }
        }
    }

    /**
     * Exceptions are caught per id, so one bad conversation does not stop the rest from being
     * checked. The flag and the event below happen even when the list is empty or every check
     * fails.
     */
    private void dispose(){
        if(list!=null && list.size()>0) {
            try{
                for(String user_id:list){
                    try{
                        if(user_id!=null && user_id.length()>0){
                            if(!isOfficial(user_id)){//非重要公众号
                                if(onlyHiMsg(user_id)){
                                    delConversation(user_id);
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // The flag is set however many conversations were moved, so the cleanup is not repeated
        // later.
        UserLoginHelper.setMsgToHiFlag(true);
        RefreshConversationEvent event=new RefreshConversationEvent();
        event.setRefresh(true);
        EventBus.getDefault().post(event);
    }

    /**
     * 判断会话是否只含对方发来的文本消息（少于 20 条，且没有 custom_ext4 为 4 的消息）
     */
    private boolean onlyHiMsg(String userId){
        // Each user's chat history lives in its own table, named by the prefix plus the user id.
        String tablename=ChatMessageDB.tableNamePrefix+userId;
        List<MessageBean> list=ChatMessageDB.queryRecord(tablename,0);
        // Only conversations with 1 to 19 messages qualify; an empty history or one with 20 or
        // more returns false. For example, 5 incoming text messages, none with isSelf 1 and none
        // with custom_ext4 "4", give true. The same 5 plus one sent by the user give false.
        if(list.size()>0 && list.size()<20){
            boolean aiNotifyFlag=false;
            boolean isSelfFlag=false;
            boolean isMsgFlag=false;
            try{
                for(MessageBean bean:list){
                    try{
                        if(bean.isSelf==1){
                            isSelfFlag=true;
                        }
                        if(!MessageBigType.messageText.equals(bean.msg_type)){
                            isMsgFlag=true;
                        }
                        if("4".equals(bean.custom_ext4)){
                            aiNotifyFlag=true;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            if(!aiNotifyFlag){
                if(!isSelfFlag){
                    if(!isMsgFlag){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 删除消息会话(删除到 SayHiDB 表)
     */
    private void delConversation(String user_id){
        // The record is read and copied into SayHiDB before the row is deleted. In the reverse
        // order there would be nothing left to copy.
        ConversionBean bean= ConversionDB.queryRecordByUserId(user_id);
        SayHiDB.insertEx(bean);//先保存到 SayHiDB
        ConversionDB.deleteOneRecordByUserId(user_id);
    }

    /**
     * 系统账号
     */
    private boolean isOfficial(String userId){
        try{
            if(sysParamBean==null){
                SPUtil spUtil=new SPUtil("michat_systemsetting");
                String str=spUtil.getString(HttpApi.Setting.GET_SYS_PARAM,"");
                sysParamBean= SysParamBean.paseSysPamData(str);
            }
            // If the parameters or their official_account list are missing, the exception is
            // caught and the id counts as non-official.
            int count=sysParamBean.official_account.size();
            for(int i=0;i<count;i++){
                try{
                    if(userId.equals(sysParamBean.official_account.get(i).getUserId())){
                        return true;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            return false;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

}
