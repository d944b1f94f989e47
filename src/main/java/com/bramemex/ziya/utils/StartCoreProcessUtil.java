/*
 * Starts the long-running CoreService and schedules MyJobService through JobScheduler, both from
 * the application context. start runs the service step first. Both steps share one try, so a
 * failure in the service step skips the job scheduling too; any exception is only printed.
 */
package com.bramemex.ziya.utils;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.service.CoreService;
import com.bramemex.ziya.chat.service.MyJobService;

public class StartCoreProcessUtil {
    private static String TAG = StartCoreProcessUtil.class.getSimpleName();

    public static void start() {
        try {
            startCoreProcess();
            startMyJobScheduler();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void startCoreProcess() {
        // From Android 8.0, a service started this way must be launched with
        // startForegroundService, and the service must then call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MiChatApplication.getContext().startForegroundService(new Intent(MiChatApplication.getContext(), CoreService.class));
        } else {
            MiChatApplication.getContext().startService(new Intent(MiChatApplication.getContext(), CoreService.class));
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void startMyJobScheduler() {
        // A fixed job id: scheduling again with the same id replaces the pending job instead of
        // adding another.
        JobInfo.Builder builder = new JobInfo.Builder(20190602, new ComponentName(MiChatApplication.getContext(), MyJobService.class)); //每个JobService都需要有一个独一无二的JobId。
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY); //设定网络状态。
        builder.setRequiresCharging(false); //设定是否需要正在充电，默认值为false。
        builder.setRequiresDeviceIdle(false);  //设定是否需要当前手机正在使用(action_screen_off 锁频亮而且无触摸等情况返回false）默认为false。

        // On 7.0 and later the job is one-shot: it becomes eligible at 30 s and is forced to run
        // by 30 s. Earlier versions get a periodic job every 900000 ms, i.e. 15 minutes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setMinimumLatency(30000);
            builder.setOverrideDeadline(30000);
            builder.setMinimumLatency(30000);
            builder.setBackoffCriteria(30000,JobInfo.BACKOFF_POLICY_LINEAR); //设定线性重试方案（还有一种指数重试方案JobInfo.BACKOFF_POLICY_EXPONENTIAL）和重试间隔。
        } else {
            //设定重复周期
            builder.setPeriodic(900000);  //15分钟
        }
        builder.setPersisted(true);  //系统重启后任务仍然保留

        JobScheduler jobScheduler = (JobScheduler) MiChatApplication.getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null){
            jobScheduler.schedule(builder.build());  //将满足上述声明的JobInfo进行提交申请。
        }
    }
}
