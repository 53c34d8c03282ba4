package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Replacement of the app's server, for runs and tests on this machine: the JDK's HTTP server at the
 * given address, answering the migration screen's two requests in the app's JSON messages (each
 * naming its class in "class"). The migration info is the username and HTML text given as settings;
 * a transfer request registers its phone (one registration per phone, a repeat updates its
 * data-migration choice) and is answered with the bot and support usernames given as settings and
 * a text made from the registration. A request without a phone, or a malformed one, gets an error.
 */
public class MigrationServer {
    private record Registration(int number, boolean migrateData) {
    }

    private final HttpServer server;
    private final String infoUsername;
    private final String infoText;
    private final String botName;
    private final String supportUsername;
    private final HashMap<String, Registration> registrations = new HashMap<>();

    public MigrationServer(String address, String infoUsername, String infoText, String botName, String supportUsername) throws IOException {
        this.infoUsername = infoUsername;
        this.infoText = infoText;
        this.botName = botName;
        this.supportUsername = supportUsername;
        URI uri = URI.create(address);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", exchange -> {
            JsonObject answer;
            try (Reader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                answer = answer(JsonParser.parseReader(in).getAsJsonObject());
            } catch (RuntimeException e) {
                answer = error("MESSAGE_INVALID");
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized JsonObject answer(JsonObject request) {
        JsonObject answer = new JsonObject();
        switch (request.get("class").getAsString()) {
            case "TLRequestHelpGetChannelMigrationInfo":
                answer.addProperty("class", "TLChannelMigrationInfo");
                answer.addProperty("moreInfo", infoUsername);
                answer.addProperty("moreInfoText", infoText);
                return answer;
            case "TLChannelOwnerTransferRequest":
                JsonElement phone = request.get("phoneNumber");
                if (phone == null || phone.getAsString().isEmpty()) {
                    return error("PHONE_NUMBER_INVALID");
                }
                Registration previous = registrations.get(phone.getAsString());
                Registration registration = new Registration(previous == null ? registrations.size() + 1 : previous.number(),
                        request.get("migrateData").getAsBoolean());
                registrations.put(phone.getAsString(), registration);
                answer.addProperty("class", "TLChannelOwnerRegistered");
                answer.addProperty("botName", botName);
                answer.addProperty("supportUsername", supportUsername);
                answer.addProperty("fulltext", "Request <b>#" + registration.number() + "</b> for <b>" + phone.getAsString()
                        + "</b> is registered. The channel's posts will " + (registration.migrateData() ? "" : "not ") + "be migrated.");
                return answer;
            default:
                return error("METHOD_INVALID");
        }
    }

    private static JsonObject error(String text) {
        JsonObject error = new JsonObject();
        error.addProperty("class", "TL_error");
        error.addProperty("code", 400);
        error.addProperty("text", text);
        return error;
    }
}
