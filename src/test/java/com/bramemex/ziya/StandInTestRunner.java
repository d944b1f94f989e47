/*
 * Runs test classes under Robolectric with an environment whose instrumentation resets app and
 * library statics, then calls StandIns.start, then the real Application onCreate, in that order,
 * before every test. The shared INJECTOR binds the environment spec to Environment, so every
 * sandbox this runner builds uses that instrumentation. On teardown, resetState cancels the app's
 * OkHttp calls and waits for them to end before Robolectric's own reset. That way no answer to one
 * test's requests reaches the next test.
 */
package com.bramemex.ziya;

import android.app.Application;
import android.app.Instrumentation;

import com.bramemex.backend.StandIns;

import javax.inject.Named;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.android.internal.RoboMonitoringInstrumentation;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.inject.Injector;

/**
 * Robolectric with the app's servers stood in: the backend, IM relay and Qiniu stand-ins start
 * (StandIns.start) after the real Application is attached and before its onCreate.
 */
public class StandInTestRunner extends RobolectricTestRunner {
    /** One injector, so the test classes that use this runner share their sandboxes, as with the default runner. */
    private static final Injector INJECTOR = defaultInjector()
            .bind(AndroidSandbox.TestEnvironmentSpec.class, new AndroidSandbox.TestEnvironmentSpec(Environment.class))
            .build();

    /**
     * The test class is passed on unchanged; Robolectric finds the environment to build through
     * the binding in INJECTOR.
     */
    public StandInTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass, INJECTOR);
    }

    /**
     * Robolectric builds this class by injection, so the constructor keeps the qualifiers the
     * injector supplies and only forwards them.
     */
    public static class Environment extends AndroidTestEnvironment {
        public Environment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                           ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] plugins) {
            super(runtimeSdk, compileSdk, shadowProviders, plugins);
        }

        @Override
        protected Instrumentation pickInstrumentation() {
            // Only callApplicationOnCreate is overridden; everything else stays
            // RoboMonitoringInstrumentation's own behaviour.
            return new RoboMonitoringInstrumentation() {
                @Override
                public void callApplicationOnCreate(Application app) {
                    // each test is a new start of the app: no call goes on yet (these statics outlive a test in one JVM)
                    com.bramemex.ziya.app.MiChatApplication.call_status = 0;
                    com.bramemex.ziya.app.MiChatApplication.fate_call_status = 0;
                    com.zallero.findmee.newcall.CallManager.setCalling(false);
                    // nor an IM login (one a test ended in left this set, and every later login was skipped)
                    com.bramemex.ziya.app.MiChatApplication.isLoginngIM = false;
                    // nor is the seek chat paused (a man's speed screen pauses it and nothing resumes it)
                    com.zallero.findmee.seek_rob_video.SeekRobMatchService2.servicePause = false;
                    com.bramemex.ziya.utils.NoDoubleClickUtils.initLastClickTime();   // no click of a last test counts as a double click
                    try {   // and ButterKnife takes clicks again (a test that ends on a click leaves its debounce closed)
                        // The class is looked up by name through the app's class loader and
                        // initialized, so the field written is the one the sandboxed app reads; a
                        // missing class lands in the catch below.
                        setStatic(Class.forName("butterknife.internal.DebouncingOnClickListener", true, app.getClassLoader()), "enabled", true);
                        // as does ClickUtil (it drops a click within a second of the last test's)
                        setStatic(com.bramemex.ziya.utils.ClickUtil.class, "lastClickTime", 0L);
                        // and calls may be placed (ChatUtil refuses one within 3 s of the last; a last test's call, made later on
                        // the clock that each test starts again, kept the seek chat's call from going out)
                        setStatic(com.zallero.findmee.newcall.ChatUtil.class, "lastCallTime", 0L);
                        // and no screen of a last test hears this one's events (they stay registered on the default bus:
                        // a WeChat login's code reached every earlier LoginActivity, whose late logins set the next test's account)
                        setStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
                    } catch (ReflectiveOperationException e) {
                        // A missing class or field stops application startup here, so no test runs
                        // on statics that were not reset.
                        throw new IllegalStateException(e);
                    }
                    try {
                        StandIns.start(app);
                    } catch (Exception e) {
                        // Wrapped unchecked because callApplicationOnCreate declares no checked
                        // exceptions; the cause is kept.
                        throw new IllegalStateException("stand-ins did not start", e);
                    }
                    super.callApplicationOnCreate(app);
                }
            };
        }

        /**
         * A test's requests end before its state is cleared, as a new start of the app has none going (a last
         * HomeActivity2's get_my_param, answered in the next test, cached that account there, and a new phone's
         * launch logged it in): cancelled and ended here, their answers go with the main looper's reset.
         */
        @Override
        public void resetState() {
            // This is the app's client singleton; its dispatcher holds the asynchronous calls that
            // are queued and running.
            okhttp3.Dispatcher calls = com.bramemex.ziya.common.http.MichatOkHttpUtils.getInstance().getOkHttpClient().dispatcher();
            calls.cancelAll();
            // Waits at most 500 × 10 ms = 5 s for the running count to reach zero; if calls are
            // still running after that, the reset goes on anyway.
            for (int i = 0; i < 500 && calls.runningCallsCount() > 0; i++) java.util.concurrent.locks.LockSupport.parkNanos(10_000_000);
            // Called only after the wait, so callbacks the cancelled calls posted to the main
            // looper are dropped with its reset.
            super.resetState();
        }

        /** Sets a private static field of the app or a library. */
        private static void setStatic(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
            // getDeclaredField sees only fields declared on owner itself, not inherited ones; an
            // unknown name throws NoSuchFieldException.
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            // The null receiver addresses the static field; a static final field would throw
            // IllegalAccessException here despite setAccessible.
            field.set(null, value);
        }
    }
}
