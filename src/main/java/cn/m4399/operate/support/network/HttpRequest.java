/*
 * A request is built with get() or post(), then url and params, then fetch or send, which start it
 * on a shared thread pool. The worker connects, turns the answer into a Result and posts that
 * through a ResponseHandler. It then returns the RawResponse to its RequestTask or throws a
 * RequestException. Every failure reaches the callback as a failed Result: code 181 when the
 * connection fails, code 3 when the answer cannot be read.
 */
package cn.m4399.operate.support.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import cn.m4399.operate.Callback;
import cn.m4399.operate.RequestException;
import cn.m4399.operate.RequestOwner;
import cn.m4399.operate.RequestSpec;
import cn.m4399.operate.RequestTask;
import cn.m4399.operate.ResponseData;
import cn.m4399.operate.ResponseHandler;
import cn.m4399.operate.Result;

/**
 * One request to the SDK's servers. It runs as a RequestTask off the main thread, and its Result
 * reaches the callback on the main thread. The system property m4399.server (for example
 * http://127.0.0.1:8399) replaces the scheme and host of every request's URL.
 */
public class HttpRequest implements RequestSpec, RequestOwner {
    /**
     * A cached pool creates threads as needed and reuses idle ones, so requests that run at the
     * same time do not wait on each other.
     */
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    private final String method;
    /**
     * Keeps insertion order, so the query follows the order of param calls; a repeated name
     * replaces its value in place.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private String url;
    /**
     * Replaced by each fetch or send, so getHandler reports the handler of the latest start.
     */
    private ResponseHandler<?> handler;

    private HttpRequest(String method) {
        this.method = method;
    }

    public static HttpRequest get() {
        return new HttpRequest("GET");
    }

    public static HttpRequest post() {
        return new HttpRequest("POST");
    }

    public void url(String url) {
        this.url = url;
    }

    public void param(String name, String value) {
        params.put(name, value);
    }

    public void params(Map<String, String> params) {
        this.params.putAll(params);
    }

    @Override
    public ResponseHandler<?> getHandler() {
        return handler;
    }

    /**
     * The answer is JSON with a code and a message. Code 0 succeeds with a T made from the whole
     * JSON; any other code fails with the server's code and message.
     */
    public <T> void fetch(Class<T> type, Callback<T> callback) {
        // T needs a public constructor that takes a JSONObject; read calls it on success.
        start(type, callback);
    }

    /** Hands back the answer as it came. */
    public void send(Callback<RawResponse> callback) {
        start(RawResponse.class, callback);
    }

    private <T> void start(final Class<T> type, Callback<T> callback) {
        final ResponseHandler<T> handler = new ResponseHandler<>(callback);
        this.handler = handler;
        EXECUTOR.execute(new RequestTask(this, new Callable<ResponseData>() {
            @Override
            public ResponseData call() throws RequestException {
                RawResponse response;
                try {
                    response = connect();
                } catch (IOException e) {
                    // The server could not be reached or did not answer: a retryable failure.
                    RequestException error = new RequestException(181, e);
                    // The failure is delivered before the throw, so the callback hears of it
                    // whatever RequestTask does with the exception.
                    handler.deliver(new Result<T>(error.getCode(), false, error.getReason()));
                    throw error;
                }
                // send's result is always a success with the message "success"; fetch's result
                // depends on the body.
                handler.deliver(type == RawResponse.class
                        ? new Result<T>(0, true, "success", type.cast(response))
                        : read(type, response));
                return response;
            }
        }, this));
    }

    private static <T> Result<T> read(Class<T> type, RawResponse response) {
        try {
            JSONObject json = new JSONObject(response.body);
            // getInt throws when code is missing or is not a number, and that becomes a code 3
            // failure below.
            int code = json.getInt("code");
            String message = json.optString("message");
            if (code != 0) {
                return new Result<>(code, false, message);
            }
            return new Result<>(code, true, message, type.getConstructor(JSONObject.class).newInstance(json));
        } catch (JSONException | ReflectiveOperationException e) {
            return new Result<>(3, false, String.valueOf(e));
        }
    }

    private RawResponse connect() throws IOException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Keys and values are form-encoded, so params a=1 and b="x y" give "a=1&b=x+y"; a null
            // value is sent as the text "null".
            query.append(query.length() == 0 ? "" : "&")
                    .append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        String target = url;
        boolean post = "POST".equals(method);
        if (!post && query.length() > 0) {
            // A url that already holds "?x=1" gets "&a=1&b=x+y" appended; a url without a query
            // gets "?a=1&b=x+y".
            target += (target.contains("?") ? "&" : "?") + query;
        }
        String server = System.getProperty("m4399.server");
        if (server != null) {
            // getFile keeps the path and query but drops the scheme, host and port, so pointing
            // the property at a local server changes only the origin.
            target = server + new URL(target).getFile();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        // Each timeout is 10 seconds; reaching either one raises an IOException, which is reported
        // as code 181.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod(method);
        if (post) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // For POST the same query goes in the body and never in the URL.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(query.toString().getBytes("UTF-8"));
            }
        }
        // getInputStream throws an IOException for HTTP error statuses, so those also end as code
        // 181 and their body is never read.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return new RawResponse(body.toString("UTF-8"));
        } finally {
            // Runs after success or failure alike, so no connection stays open.
            connection.disconnect();
        }
    }
}
