/*
 * Retries a request on other hosts after a connection failure. The first attempt goes to the URL
 * as built. If it throws an IOException and its host is known, the same request is sent to each
 * other known host in turn. The list is rebuilt on every failure: currentHost first, then the
 * constructor's list, then the saved server list, trimmed and without duplicates. The first host
 * that answers becomes currentHost and MiChatApplication.HOST, so later failures start from it.
 */
package com.bramemex.ziya.common.http;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.mm.framework.klog.KLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * When a request to the app's host fails to connect, sends it again to the other hosts: the given
 * host list and the saved server list ("SERVER_IP_LIST" in "sys_setting", comma separated). The
 * first host that answers becomes the current host. Requests to other hosts pass unchanged.
 */
public class RetryAndChangeIpInterceptor implements Interceptor {
    /**
     * Changed on a successful retry and read on later failures, so it carries state across
     * requests.
     */
    private String currentHost;
    private List<String> hostList;

    public RetryAndChangeIpInterceptor(String host, List<String> hostList) {
        this.currentHost = host;
        this.hostList = hostList;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            // Only an IOException triggers a retry. A response with any HTTP status, even 500, is
            // returned as it is.
            return chain.proceed(request);
        } catch (IOException e) {
            String requestHost = hostOf(request.url());
            List<String> hosts = getHosts();
            if (!hosts.contains(requestHost) && !requestHost.equals(currentHost)) {
                throw e;
            }
            // Hosts are tried in the getHosts order, and the first one that answers wins even if
            // later ones would too.
            for (String host : hosts) {
                // The host that just failed is not tried a second time.
                if (host.equals(requestHost)) {
                    continue;
                }
                HttpUrl url = changeHost(request.url(), host);
                if (url == null) {
                    continue;
                }
                try {
                    // The retried request goes through the rest of the chain with only its host
                    // and port changed; path, query, headers and body stay the same.
                    Response response = chain.proceed(request.newBuilder().url(url).build());
                    KLog.w("RetryAndChangeIpInterceptor", "host changed to " + host);
                    currentHost = host;
                    MiChatApplication.HOST = host;
                    return response;
                } catch (IOException ignored) {
                    // try the next host
                }
            }
            // When every host fails, the caller sees the original exception, not the last retry's.
            throw e;
        }
    }

    private List<String> getHosts() {
        List<String> hosts = new ArrayList<>();
        if (!StringUtil.isEmpty(currentHost)) {
            hosts.add(currentHost);
        }
        if (hostList != null) {
            for (String host : hostList) {
                if (!StringUtil.isEmpty(host) && !hosts.contains(host.trim())) {
                    hosts.add(host.trim());
                }
            }
        }
        // Read on every failure, so a server list saved while the app runs applies to the next
        // failure.
        String saved = new SPUtil("sys_setting").getString("SERVER_IP_LIST", "");
        // An empty saved value splits into one empty string, which the isEmpty check skips.
        for (String host : saved.split(",")) {
            if (!StringUtil.isEmpty(host) && !hosts.contains(host.trim())) {
                hosts.add(host.trim());
            }
        }
        return hosts;
    }

    /**
     * "host" or "host:port" as the settings write it.
     */
    private static String hostOf(HttpUrl url) {
        return url.port() == HttpUrl.defaultPort(url.scheme()) ? url.host() : url.host() + ":" + url.port();
    }

    private static HttpUrl changeHost(HttpUrl url, String host) {
        try {
            HttpUrl.Builder builder = url.newBuilder();
            int colon = host.lastIndexOf(':');
            if (colon > 0) {
                builder.host(host.substring(0, colon)).port(Integer.parseInt(host.substring(colon + 1)));
            } else {
                builder.host(host).port(HttpUrl.defaultPort(url.scheme()));
            }
            return builder.build();
        } catch (IllegalArgumentException e) {
            // Integer.parseInt throws NumberFormatException, an IllegalArgumentException, so a bad
            // or out-of-range port or host gives null and that entry is skipped.
            return null;
        }
    }
}
