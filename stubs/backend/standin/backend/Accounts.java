// Backend stand-in (stands for the app's server): sign-in, profiles, settings, languages and purchases, kept in memory.
package standin.backend;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

/**
 * Stands in for the app's account service: sign-in by plain rules (a new email registers with its
 * password, a known one needs it), profiles, settings, language strings, push tokens, primary
 * locations and purchases, all kept in memory.
 */
public final class Accounts {
    private static final String PAGES = "https://api.example/public/pages/";
    private static final List<String> PROFILE_FIELDS = List.of("ProfileName", "DateOfBirth", "Place", "Latitude",
            "Longitude", "LocationOffset", "TimezoneId", "RawOffset", "DstOffset", "Gender");

    private static final class User {
        final String email;
        String password;
        final String profileId;
        final Set<String> pushTokens = new HashSet<>();
        Map<String, String> primaryLocation = Map.of();

        User(String email, String password, String profileId) {
            this.email = email;
            this.password = password;
            this.profileId = profileId;
        }
    }

    private static final Map<String, User> users = new HashMap<>();
    private static final Map<String, User> tokens = new HashMap<>();
    private static final Map<String, Map<String, String>> profiles = new HashMap<>();
    private static final List<Map<String, String>> purchases = new ArrayList<>();
    private static final Map<String, Map<String, Object>> languages = loadLanguages();
    private static int nextProfileId = 1;

    private Accounts() {
    }

    public static void register(Map<String, Endpoint> routes) {
        add(routes, "app/userlogin", Accounts::login);
        add(routes, "app/addpushtoken", p -> withUser(p, u -> {
            u.pushTokens.add(p.getOrDefault("PushToken", ""));
            return Envelope.ok(message("Push token saved."));
        }));
        add(routes, "app/forgotpassword", p -> users.containsKey(p.get("Email"))
                ? Envelope.ok(message("A new password has been sent to your e-mail address."))
                : Envelope.fail("No account uses this email address."));
        add(routes, "app/changepassword", p -> withUser(p, u -> {
            if (!u.password.equals(p.get("OldPassword"))) return Envelope.fail("The current password is wrong.");
            u.password = p.getOrDefault("NewPassword", "");
            return Envelope.ok(message("Your password has now been changed."));
        }));
        add(routes, "profile/profiledetails", p -> withUser(p, u -> u.profileId.equals(p.get("ProfileId"))
                ? Envelope.ok(Map.of("Items", List.of(profiles.get(u.profileId))))
                : Envelope.fail("Profile not found.")));
        add(routes, "app/editprofile", p -> withUser(p, u -> {
            if (!u.profileId.equals(p.get("ProfileId"))) return Envelope.fail("Profile not found.");
            Map<String, String> profile = profiles.get(u.profileId);
            for (String field : PROFILE_FIELDS) profile.put(field, p.getOrDefault(field, profile.get(field)));
            return Envelope.ok(message("Your profile has been updated."));
        }));
        add(routes, "app/getsettings", Accounts::settings);
        add(routes, "settings/getlanguage", p -> languages.containsKey(p.get("language"))
                ? Envelope.ok(Map.of("Items", languages.get(p.get("language")).get("Items")))
                : Envelope.fail("This language is not available."));
        add(routes, "app/logout", p -> {
            User user = tokens.remove(p.getOrDefault("UserToken", ""));
            if (user != null) user.pushTokens.remove(p.get("PushToken"));
            return Envelope.ok(message("You are logged out."));
        });
        add(routes, "app/getdeleteaccount", p -> withUser(p, u -> {
            users.remove(u.email);
            profiles.remove(u.profileId);
            tokens.values().removeIf(u::equals);
            return Envelope.ok(message("Your account has been deleted."));
        }));
        add(routes, "profile/updateprimarylocation", p -> withUser(p, u -> {
            u.primaryLocation = pick(p, "Place", "Latitude", "Longitude", "LocationOffset");
            Map<String, Object> answer = Envelope.ok(message("Primary location saved."));
            answer.put("response", Map.of("success", "Y"));
            return answer;
        }));
        add(routes, "app/purchasedata", p -> {
            if (p.getOrDefault("PurchaseToken", "").isEmpty()) {
                Map<String, Object> refused = Envelope.fail("The purchase has no token.");
                ((Map<String, Object>) refused.get("Details")).put("SuccessFlag", "N");
                return refused;
            }
            Map<String, String> purchase = pick(p, "PurchaseId", "OrderId", "PurchaseToken");
            User user = tokens.get(p.getOrDefault("UserToken", ""));
            purchase.put("Email", user == null ? "" : user.email);
            purchases.add(purchase);
            Map<String, Object> details = message("Your purchase has been saved.");
            details.put("SuccessFlag", "Y");
            return Envelope.ok(details);
        });
        for (String page : List.of("blog", "facebook", "instagram", "youtube", "disclaimer")) {
            add(routes, "pages/" + page, p -> "<html><body><h1>Panchang " + page + "</h1>"
                    + "<p>A page of the backend stand-in.</p></body></html>");
        }
    }

    /** The profile's fields (ProfileName, DateOfBirth "yyyy-MM-dd HH:mm:ss", Place, Latitude, Longitude, LocationOffset, ...), or null for an unknown profile or one without a birth date. */
    public static synchronized Map<String, String> profileById(String profileId) {
        Map<String, String> profile = profiles.get(profileId);
        return profile == null || profile.get("DateOfBirth").isEmpty() ? null : new LinkedHashMap<>(profile);
    }

    private static void add(Map<String, Endpoint> routes, String path, Endpoint endpoint) {
        routes.put(path, p -> {
            synchronized (Accounts.class) {
                return endpoint.handle(p);
            }
        });
    }

    private static Object login(Map<String, String> p) {
        String email = p.getOrDefault("Email", "");
        String password = p.getOrDefault("Password", "");
        if (email.isEmpty() || password.isEmpty()) return Envelope.fail("Please enter your email and password.");
        User user = users.get(email);
        if (user == null) {
            user = new User(email, password, String.valueOf(nextProfileId++));
            users.put(email, user);
            Map<String, String> profile = new LinkedHashMap<>();
            profile.put("ProfileId", user.profileId);
            for (String field : PROFILE_FIELDS) profile.put(field, "");
            profiles.put(user.profileId, profile);
        } else if (!user.password.equals(password)) {
            return Envelope.fail("The password is wrong.");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("UserToken", token);
        details.put("MasterProfileId", user.profileId);
        details.put("Email", user.email);
        details.put("ProfileCount", "1");
        details.put("Reminders", List.of());
        return Envelope.ok(details);
    }

    private static Object settings(Map<String, String> p) {
        User user = tokens.get(p.getOrDefault("UserToken", ""));
        Map<String, Object> details = new LinkedHashMap<>();
        if (user != null) details.put("Email", user.email);
        details.put("NotificationFlag", "Y");
        details.put("BlogLink", PAGES + "blog");
        details.put("FBLink", PAGES + "facebook");
        details.put("InstagramLink", PAGES + "instagram");
        details.put("YoutubeLink", PAGES + "youtube");
        details.put("DisclaimerLink", PAGES + "disclaimer");
        details.put("TermsLink", PAGES + "terms");
        details.put("PrivacyLink", PAGES + "privacy");
        details.put("ReportMail", "support@api.example");
        details.put("LanguageFlag", "Y");
        List<Map<String, String>> list = new ArrayList<>();
        languages.forEach((key, language) -> list.add(Map.of("LanguageName", (String) language.get("LanguageName"),
                "LanguageKey", key)));
        details.put("LanguageList", list);
        details.put("DeleteAccountSet", Map.of(
                "Step1", Map.of("Title", "Delete account",
                        "Description", "Deleting your account removes your profile and settings from our servers.",
                        "ButtonText", "Delete my account"),
                "Step2", Map.of("Title", "Are you sure?",
                        "Description", "Type DELETE below to confirm. This cannot be undone.",
                        "MatchingText", "DELETE",
                        "MismatchText", "The text does not match DELETE.")));
        return Envelope.ok(details);
    }

    private static Object withUser(Map<String, String> p, Function<User, Object> action) {
        User user = tokens.get(p.getOrDefault("UserToken", ""));
        return user == null ? Envelope.fail("Please log in again.") : action.apply(user);
    }

    private static Map<String, Object> message(String text) {
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("Message", text);
        return details;
    }

    private static Map<String, String> pick(Map<String, String> p, String... keys) {
        Map<String, String> picked = new LinkedHashMap<>();
        for (String key : keys) picked.put(key, p.getOrDefault(key, ""));
        return picked;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> loadLanguages() {
        InputStream resource = Accounts.class.getResourceAsStream("languages.json");
        try (InputStream in = resource != null ? resource
                : Files.newInputStream(Paths.get("stubs/backend/standin/backend/languages.json"))) {
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        } catch (Exception e) {
            throw new IllegalStateException("languages.json of the backend stand-in", e);
        }
    }
}
