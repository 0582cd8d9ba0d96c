// Part of the backend stand-in (see Backend): the ServiceApi paths of the account jobs, and the SMS
// server's `sms` and `sms/verify` (a real code per number, kept in an outbox the phone network reads).
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static backend.Backend.error;
import static backend.Backend.json;
import static backend.Backend.ok;

public class AccountRoutes {

    /** The SMS server's outbox: each message sent, {phonenumber, text}, the last one last. */
    public static final Map<Backend, List<JsonObject>> OUTBOX = new WeakHashMap<>();

    static void register(final Backend b) {
        final Map<String, Integer> codes = new HashMap<>();
        final List<JsonObject> outbox = new ArrayList<>();
        final SecureRandom random = new SecureRandom();
        OUTBOX.put(b, outbox);

        // "The given data was invalid." is how the real service refuses a number or device already taken.
        b.route("POST", "api/v2/user/login/phoneavailable", false, req ->
                b.findUser("users_phone", req.get("users_phone")) != null
                        ? ok("The given data was invalid.", null) : ok("Phone number available.", null));
        b.route("POST", "api/v2/user/login/deviceavailable", false, req ->
                b.findUser("users_last_device", req.get("users_last_device")) != null
                        ? ok("The given data was invalid.", null) : ok("Device available.", null));

        b.route("POST", "api/v2/user/login/registerguest", false, req -> {
            if (b.findUser("users_phone", req.get("users_phone")) != null)
                return ok("Phone number already registered.", null);
            Map<String, String> fields = new HashMap<>(req.form);
            fields.remove("users_password");
            JsonObject user = b.newUser(fields);
            b.passwords.put(user.get("id_users").getAsInt(), req.get("users_password"));
            b.login(user);
            return ok("Successfully register.", user);
        });
        b.route("POST", "api/v2/user/login/loginguest", false, req -> {
            JsonObject user = b.findUser("users_phone", req.get("users_phone"));
            if (user == null || !req.get("users_password").equals(b.passwords.get(user.get("id_users").getAsInt())))
                return error(422, "Phone number or password is wrong.");
            keep(user, req, "users_last_device", "users_device_os");
            b.login(user);
            return ok("Success login.", user);
        });
        b.route("POST", "api/v2/user/profile/changepassword", false, req -> {
            JsonObject user = b.findUser("users_phone", req.get("users_phone"));
            if (user == null) return error(404, "Phone number not found.");
            if (!req.get("users_password").equals(req.get("users_confirmation_password")))
                return error(422, "The password confirmation does not match.");
            b.passwords.put(user.get("id_users").getAsInt(), req.get("users_password"));
            return ok("Password successfully changed.", null);
        });
        // A Facebook or Google account: the first login makes the user, later ones find it by provider and id.
        b.route("POST", "api/v2/user/login/socialmedia", false, req -> {
            JsonObject user = b.findUser("users_provider_id", req.get("users_provider_id"));
            if (user == null || !user.get("users_provider").getAsString().equals(req.get("users_provider"))) {
                user = b.newUser(new HashMap<>(req.form));
                keep(user, req, "users_avatar");
            }
            keep(user, req, "users_email", "users_last_device", "users_device_os");
            b.login(user);
            return ok("Success login.", user);
        });
        b.route("GET", "api/v2/user/login/logout", true, req -> {
            b.logout(req.user);
            return ok("Successfully logout.", null);
        });

        b.route("POST", "sms", false, req -> {
            String phone = req.get("phonenumber");
            if (phone == null || !phone.matches("\\+\\d{6,15}")) return error(422, "The given data was invalid.");
            int code = 1000 + random.nextInt(9000);
            codes.put(phone, code);
            JsonObject sms = new JsonObject();
            sms.addProperty("phonenumber", phone);
            sms.addProperty("text", "Your mLive code is " + code);
            outbox.add(sms);
            JsonObject data = new JsonObject();
            data.addProperty("app_id", Integer.valueOf(req.get("app_id")));
            data.addProperty("key_active", code);
            data.addProperty("phone_number", phone);
            JsonObject body = new JsonObject();
            body.addProperty("message", "Send Message successfully");
            body.add("data", data);
            return json(body);
        });
        b.route("POST", "sms/verify", false, req -> {
            Integer code = codes.get(req.get("phonenumber"));
            if (code == null || !code.toString().equals(req.get("key_active"))) return error(422, "The code is not valid.");
            codes.remove(req.get("phonenumber"));
            JsonObject body = new JsonObject();
            body.addProperty("message", "Phone number verified.");
            return json(body);
        });
    }

    /** Keeps each of the fields the request gives on the user. */
    private static void keep(JsonObject user, Backend.Req req, String... fields) {
        for (String field : fields)
            if (req.get(field) != null) user.addProperty(field, req.get(field));
    }
}
