// Part of the backend stand-in (see Backend): the ServiceApi paths, each reading and changing the state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Backend.error;
import static backend.Backend.json;
import static backend.Backend.ok;

class Routes {

    static void register(final Backend b) {
        AccountRoutes.register(b);
        HomeRoutes.register(b);
        LiveRoutes.register(b);
        BroadcastRoutes.register(b);
        VlogRoutes.register(b);
        VlogMakeRoutes.register(b);
        SocialRoutes.register(b);
        ChatRoutes.register(b);
        WalletRoutes.register(b);
        // Start-up
        b.route("GET", "api/v2/appversion/(\\d+)", false, req -> {
            for (JsonElement version : b.seed.getAsJsonArray("app_versions"))
                if (version.getAsJsonObject().get("id_os").getAsString().equals(req.path.group(1)))
                    return ok("Last app version.", version);
            return error(404, "App version not found.");
        });
        b.route("GET", "api/v2/user/profile", true, req -> ok("User profile", req.user));
        b.route("GET", "api/v2/server/active", true, req -> {
            JsonArray active = new JsonArray();
            for (JsonElement server : b.seed.getAsJsonArray("servers"))
                if (server.getAsJsonObject().get("servers_status").getAsInt() == 1) active.add(server);
            return ok("Server list.", active);
        });
        b.route("POST", "api/v2/user/activity/add", true, req -> {
            JsonObject log = new JsonObject();
            log.addProperty("users_id", req.user.get("id_users").getAsInt());
            log.addProperty("activities_id", req.get("id_activities"));
            log.addProperty("log_activities_parameter", req.get("log_activities_parameter"));
            b.activities.add(log);
            return ok("Activity successfully added.", log);
        });
        b.route("GET", "server/status", false, req -> {
            JsonObject status = new JsonObject();
            status.addProperty("status", b.seed.get("sms_server_status").getAsInt());
            return json(status);
        });
    }
}
