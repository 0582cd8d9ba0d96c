// Part of the backend stand-in (see Backend): the ServiceApi paths of the social and profile jobs.
package backend;

import com.google.gson.JsonObject;

import static backend.Backend.error;
import static backend.Backend.id;
import static backend.Backend.ok;

class SocialRoutes {

    static void register(final Backend b) {
        // Follow toggles: a second call unfollows; both users' counts follow.
        b.route("POST", "api/v2/user/follow", true, req -> {
            JsonObject other = b.findUser("id_users", req.get("id_users"));
            if (other == null) return error(404, "User not found.");
            int me = id(req.user, "id_users"), them = id(other, "id_users");
            boolean follow = b.follows.add(me + ">" + them);
            if (!follow) b.follows.remove(me + ">" + them);
            req.user.addProperty("users_following", id(req.user, "users_following") + (follow ? 1 : -1));
            other.addProperty("users_follower", id(other, "users_follower") + (follow ? 1 : -1));
            return ok(follow ? "Follow successfully." : "Unfollow successfully.", null);
        });
    }
}
