/*
 * Builds each failure case on port 8080 in turn. First the stub is stopped so nothing listens,
 * then a plain HttpServer answers 200 with HTML, then a bare ServerSocket accepts without
 * replying. request sends one config call, idles the looper and returns what the subscriber
 * received, and the toast is checked alongside it.
 */
package com.valvanex.api;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.valvanex.AppTest;
import com.valvanex.base.BaseActivity;
import com.valvanex.main.PlaceHolderActivity;
import com.valvanex.model.BaseItemModel;
import com.valvanex.module.home.ui.OpenBlindBoxActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** SimpleSubscriber's texts for the failures a request can meet, and a refused reply reaching the screen. */
public class SubscriberTest extends AppTest {

    @Test
    public void errorTexts() throws Exception {
        // Frees the port, so the connection is refused.
        server.stop();
        BaseActivity owner = launch(PlaceHolderActivity.class);
        assertEquals("网络已经断开", request(owner));
        assertEquals("网络已经断开", ShadowToast.getTextOfLatestToast());

        HttpServer garbage = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8080), 0);
        garbage.createContext("/", exchange -> {
            // A 200 reply whose body is not JSON.
            byte[] body = "<html>busy</html>".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        garbage.start();
        try {
            assertEquals("网络繁忙", request(owner));
            assertEquals("网络繁忙", ShadowToast.getTextOfLatestToast());
        } finally {
            // stop(0) in finally frees the port at once even when an assert fails, so the socket
            // below can bind.
            garbage.stop(0);
        }

        // Accepts and never answers: OkHttp's default 10 s read timeout (Api sets none) gives up.
        try (ServerSocket silent = new ServerSocket(8080, 50, InetAddress.getLoopbackAddress())) {
            assertEquals("未知错误", request(owner));
        }
    }

    @Test
    public void refusedReplyReachesTheScreen() {
        login(NEW_USER);
        OpenBlindBoxActivity open = launch(OpenBlindBoxActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OpenBlindBoxActivity.class).putExtra("boxId", "b2"));
        // The stub refuses this open request; its message must appear in a toast and no page may
        // open.
        click(byText(open.getWindow().getDecorView(), "立即开启"));
        assertEquals("没有可开启的盲盒", ShadowToast.getTextOfLatestToast());
        assertNull(next(open));
    }

    /** One third/sys/cfg request; returns the text _onError got, or "reply". */
    private static String request(BaseActivity owner) {
        // A one-slot array so the anonymous subscriber can write its result.
        String[] text = new String[1];
        HttpUtil.getInstance().toSubscribe(Api.getInstance().getIndexControl(), new SimpleSubscriber<HttpResult<BaseItemModel>>(owner) {
            @Override
            protected void _onNext(HttpResult<BaseItemModel> result) {
                text[0] = "reply";
            }

            @Override
            protected void _onError(String message) {
                text[0] = message;
            }
        });
        // The request already ran on the trampoline; idling delivers the posted callback.
        idle();
        return text[0];
    }
}
