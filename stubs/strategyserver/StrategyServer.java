// Stand-in for the SDK's strategy server, which can't be had here.
package strategyserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SDK's strategy server: an HTTP server on a loopback port that answers
 * AppStrategyLoader from a JSON file mapping app id, then channel, to a strategy. A known app and
 * channel get {"code":0,"data":strategy}; any other gets another code and a message.
 */
public class StrategyServer {

    public static final String DEMO_STRATEGIES = "stubs/strategyserver/strategies.json";

    private final HttpServer mServer;
    private final JSONObject mStrategies;

    public StrategyServer(String strategiesPath) throws IOException, JSONException {
        mStrategies = new JSONObject(new String(Files.readAllBytes(Paths.get(strategiesPath)), "UTF-8"));
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/v2/scheme/app", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = answer(query(exchange.getRequestURI().getRawQuery())).getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        mServer.start();
    }

    /** The address to give the SDK as the system property jc.strategy.url. */
    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/v2/scheme/app";
    }

    public void stop() {
        mServer.stop(0);
    }

    private String answer(Map<String, String> query) {
        try {
            JSONObject reply = new JSONObject();
            JSONObject app = mStrategies.optJSONObject(String.valueOf(query.get("appid")));
            JSONObject strategy = app == null ? null : app.optJSONObject(String.valueOf(query.get("channel")));
            if (app == null) {
                reply.put("code", 1001).put("msg", "unknown app id " + query.get("appid"));
            } else if (strategy == null) {
                reply.put("code", 1002).put("msg", "unknown channel " + query.get("channel"));
            } else {
                reply.put("code", 0).put("data", strategy);
            }
            return reply.toString();
        } catch (JSONException e) {
            return "{\"code\":500,\"msg\":\"" + e.getMessage() + "\"}";
        }
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }
}
