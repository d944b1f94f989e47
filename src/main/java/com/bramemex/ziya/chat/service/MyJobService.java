/*
 * A job service, available from Android 5, whose whole work is one synchronous call.
 */
package com.bramemex.ziya.chat.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import com.bramemex.ziya.utils.StartCoreProcessUtil;

/**
 * The scheduled keep-alive job: starts CoreService again and schedules the next run.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MyJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        StartCoreProcessUtil.start();
        // false means the work is done when this returns, so no jobFinished call is needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
