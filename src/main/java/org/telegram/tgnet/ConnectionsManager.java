/*
 * Per-account request client. Each call starts a thread that serialises the request with the
 * injected Gson and posts it. It then rebuilds the answer as the TLRPC nested class the server
 * names and hands either that object or an error to the delegate.
 */
package org.telegram.tgnet;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.inject.BaseInjectable;
import co.jinngchat.android.R;

import org.telegram.messenger.UserConfig;

/**
 * Sends requests to the app's server (the server_url setting) as JSON over HTTP, each message
 * naming its TLRPC class in "class".
 */
public class ConnectionsManager extends BaseInjectable {
    private static final ConnectionsManager[] Instance = new ConnectionsManager[UserConfig.MAX_ACCOUNT_COUNT];

    public static synchronized ConnectionsManager getInstance(int num) {
        if (Instance[num] == null) {
            Instance[num] = new ConnectionsManager();
        }
        return Instance[num];
    }

    /**
     * Sends off the UI thread and calls the delegate there with the answer, or with an error when
     * the server rejects the request or can't be reached.
     */
    public void sendRequest(TLObject request, RequestDelegate delegate) {
        // A fresh thread per request; nothing queues or limits them, so answers can arrive in any
        // order.
        new Thread(() -> {
            TLObject response = null;
            TLRPC.TL_error error = null;
            try {
                JsonObject message = gson.toJsonTree(request).getAsJsonObject();
                // The simple name identifies the type, e.g. TLChannelOwnerTransferRequest, next to
                // its phoneNumber and migrateData fields.
                message.addProperty("class", request.getClass().getSimpleName());
                // Sent as a POST because setDoOutput makes HttpURLConnection send a body; the
                // address comes from the server_url string resource.
                HttpURLConnection connection = (HttpURLConnection) new URL(app.getString(R.string.server_url)).openConnection();
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (Writer out = new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8)) {
                    gson.toJson(message, out);
                }
                JsonObject answer;
                // For status 400 and above getInputStream throws, and the catch below turns that
                // into an error.
                try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    answer = JsonParser.parseReader(in).getAsJsonObject();
                }
                // Example: an answer whose class is TLChannelMigrationInfo loads
                // TLRPC$TLChannelMigrationInfo; a missing or unknown name throws and becomes an
                // error.
                Class<?> type = Class.forName(TLRPC.class.getName() + "$" + answer.get("class").getAsString());
                TLObject object = (TLObject) gson.fromJson(answer, type);
                // A TL_error sent by the server is passed as the error with a null response, so
                // response and error are never both set.
                if (object instanceof TLRPC.TL_error) {
                    error = (TLRPC.TL_error) object;
                } else {
                    response = object;
                }
            } catch (Exception e) {
                // Any failure, whether network, parsing or class lookup, becomes a TL_error whose
                // text is the exception string; code stays 0.
                error = new TLRPC.TL_error();
                error.text = e.toString();
            }
            // Runs on this worker thread, not the UI thread; delegates that touch views must post
            // back themselves.
            delegate.run(response, error);
        }).start();
    }
}
