/*
 * Each test gets a fresh stub backend, Glide instance and RxJava io hook, and stopServer undoes
 * all three. The helpers idle the main looper after each step that can start work, so replies and
 * image loads arrive before the test asserts.
 */
package com.valvanex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvanex.app.UserOp;
import com.valvanex.model.MeInfoModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.executor.MainLooperGlideExecutor;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

/** Starts the stub backend on the port of base_url; requests run at once, replies arrive when the main looper idles. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String USER = "13800000001";
    protected static final String NEW_USER = "13800000002";
    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(8080);
        // Trampoline runs io work on the calling thread, so a request is sent and its reply is
        // read before the call returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        GlideExecutor onMain = MainLooperGlideExecutor.create();
        // Glide is built before any activity uses it; tearDown in stopServer clears it so the next
        // test's init starts fresh.
        Glide.init(org.robolectric.RuntimeEnvironment.getApplication(), new GlideBuilder()
                .setSourceExecutor(onMain).setDiskCacheExecutor(onMain).setAnimationExecutor(onMain));
    }

    @After
    public void stopServer() {
        server.stop();
        RxJavaPlugins.reset();
        Glide.tearDown();
    }

    /** Logs in as the app does after api/user/login: the token, then the profile. */
    protected void login(String mobile) {
        // UserStateTest reads this exact token string back.
        UserOp.getInstance().setUserToken("stub-token-" + mobile);
        // The profile is the stub's JSON for this mobile, parsed into MeInfoModel.
        UserOp.getInstance().onLogin(new Gson().fromJson(server.user(mobile), MeInfoModel.class));
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume; idle then runs whatever
        // those steps posted.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls));
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** The view in this tree that shows the text, as a user finds it. */
    protected static View byText(View v, String text) {
        // Searches depth-first in child order and matches the whole text; returns the first hit,
        // or null if there is none.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    protected static Intent next(Activity activity) {
        // Robolectric removes this intent from its queue, so each call returns only an activity
        // started after the previous call, or null.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }
}
