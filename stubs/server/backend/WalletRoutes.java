// Part of the backend stand-in (see Backend): the ServiceApi paths of the wallet and my-profile jobs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import static backend.Backend.error;
import static backend.Backend.ok;

class WalletRoutes {

    static void register(final Backend b) {
        // Recharge and redeem are web pages of the payment service; the API only names them.
        b.route("GET", "api/v2/webview/(recharge|redeem)", false, req ->
                ok("Webview " + req.path.group(1) + ".", b.catalogue("webviews", "webviews_type", req.path.group(1))));

        // Daily bonus: each user takes the seed table's days in turn, one a calendar day.
        final Map<Integer, Integer> bonusTaken = new HashMap<>();
        final Map<Integer, LocalDate> bonusLast = new HashMap<>();
        final JsonArray table = b.seed.getAsJsonArray("daily_bonuses");
        b.route("GET", "api/v2/bonus/dailybonus/(\\d+)/(\\d+)", true, req -> {
            int user = Backend.id(req.user, "id_users");
            int taken = bonusTaken.getOrDefault(user, 0);
            boolean takenToday = LocalDate.now().equals(bonusLast.get(user));
            int locked = takenToday ? (taken - 1) % table.size() + 1 : taken % table.size();
            int page = Integer.parseInt(req.path.group(1)), limit = Integer.parseInt(req.path.group(2));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(page * limit, table.size()); i++) {
                JsonObject day = table.get(i).getAsJsonObject().deepCopy();
                day.addProperty("status_day_daily_bonus", !takenToday && i == locked);
                day.addProperty("status_locked_daily_bonus", i < locked);
                list.add(day);
            }
            return ok("Daily bonus list.", list);
        });
        b.route("POST", "api/v2/bonus/dailybonus/update", true, req -> {
            int user = Backend.id(req.user, "id_users");
            if (LocalDate.now().equals(bonusLast.get(user))) return error(400, "Daily bonus already claimed today.");
            int taken = bonusTaken.getOrDefault(user, 0);
            JsonObject today = table.get(taken % table.size()).getAsJsonObject();
            if (!today.get("id_bonuses").getAsString().equals(req.get("id_bonuses"))) return error(400, "This is not today's bonus.");
            bonusTaken.put(user, taken + 1);
            bonusLast.put(user, LocalDate.now());
            addCoin(req.user, today.get("bonuses_coin").getAsInt());
            return ok("Daily bonus successfully claimed.", req.user);
        });

        // Referral: once per user, with another user's code; both get the seed's bonus.
        b.route("POST", "api/v2/bonus/referral", true, req -> {
            if (!req.user.get("status_referral").getAsBoolean()) return error(400, "Referral code already added.");
            String code = req.get("users_referral_code");
            JsonObject friend = null;
            for (JsonObject other : b.users)
                if (code != null && other.get("users_referral_code").getAsString().equalsIgnoreCase(code)) friend = other;
            if (friend == null) return error(404, "Referral code not found.");
            if (friend == req.user) return error(400, "You can not use your own referral code.");
            req.user.addProperty("status_referral", false);
            req.user.addProperty("users_referral_by", Backend.id(friend, "id_users"));
            addCoin(req.user, b.seed.get("referral_bonus_coin").getAsInt());
            addCoin(friend, b.seed.get("referral_bonus_coin").getAsInt());
            return ok("Adding bonus referral successfully.", req.user);
        });

        // Edit my profile: multipart text parts and an optional users_avatar file part.
        b.route("POST", "api/v2/user/profile/edit", true, req -> {
            String phone = req.get("users_phone");
            JsonObject holder = phone == null || phone.isEmpty() ? null : b.findUser("users_phone", phone);
            if (holder != null && holder != req.user) return error(422, "The users phone has already been taken.");
            String gender = req.get("genders_id");
            if (gender != null && !gender.isEmpty() && !gender.matches("[12]")) return error(422, "The selected genders id is invalid.");
            for (String field : new String[]{"users_first_name", "users_last_name", "users_phone", "users_birthday", "users_bio"})
                if (req.get(field) != null) req.user.addProperty(field, req.get(field));
            if (gender != null && !gender.isEmpty()) req.user.add("genders", b.catalogue("genders", "id_genders", gender));
            req.user.addProperty("genders_id", Backend.id(req.user.getAsJsonObject("genders"), "id_genders"));
            byte[] avatar = req.files.get("users_avatar");
            if (avatar != null)
                req.user.addProperty("users_avatar", b.putFile("avatar" + req.user.get("id_users") + "-" + b.files.size() + ".jpg", avatar));
            return ok("Update profile successfully", req.user);
        });

        // Link a Facebook or Google account to mine.
        b.route("POST", "api/v2/user/checkingconnecting", true, req -> {
            String provider = req.get("users_provider"), email = req.get("users_email");
            if (!"facebook".equals(provider) && !"google".equals(provider)) return error(422, "The selected users provider is invalid.");
            for (JsonObject other : b.users)
                if (other != req.user && email != null && (email.equals(text(other, "users_email")) || email.equals(text(other, "users_email_" + provider))))
                    return ok("Your email is already registered in hlwint. You can login with the same email via " + provider, null);
            return ok("Account can be connected.", null);
        });
        b.route("POST", "api/v2/user/connectingaccount", true, req -> {
            String provider = req.get("users_provider");
            if (!"facebook".equals(provider) && !"google".equals(provider)) return error(422, "The selected users provider is invalid.");
            if (!req.user.get("button_connecting_" + provider).getAsBoolean()) return error(400, "Account already connected.");
            req.user.addProperty("button_connecting_" + provider, false);
            req.user.addProperty("users_email_" + provider, req.get("users_email"));
            req.user.addProperty("users_" + provider + "_id", req.get("users_provider_id"));
            return ok("Connecting account successfully.", req.user);
        });

        // Notification settings, kept on the user for the routes that send notifications.
        b.route("GET", "api/v2/firebasenotification/getlivenotification", true, req -> {
            JsonObject status = new JsonObject();
            status.add("firebase_notifications_message", req.user.get("firebase_notifications_message"));
            status.add("firebase_notifications_live", req.user.get("firebase_notifications_live"));
            return ok("Notification status.", status);
        });
        b.route("POST", "api/v2/firebasenotification/setnotification", true, req -> {
            String message = req.get("firebase_notifications_message"), live = req.get("firebase_notifications_live");
            if (message == null || live == null || !message.matches("[01]") || !live.matches("[01]"))
                return error(422, "The notification status must be 0 or 1.");
            req.user.addProperty("firebase_notifications_message", Integer.parseInt(message));
            req.user.addProperty("firebase_notifications_live", Integer.parseInt(live));
            return ok("Notification status updated.", req.user);
        });
    }

    private static void addCoin(JsonObject user, int coin) {
        user.addProperty("users_coin", user.get("users_coin").getAsInt() + coin);
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
