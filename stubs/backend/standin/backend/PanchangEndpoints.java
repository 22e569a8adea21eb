// Backend stand-in (stands for the app's server): the calendar, hora, reminder, time-zone and tool endpoints.
package standin.backend;

import net.iakovlev.timeshape.TimeZoneEngine;
import standin.backend.Panchang.Day;
import standin.backend.Panchang.Element;
import standin.backend.Panchang.Span;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.zone.ZoneRules;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import static standin.backend.Panchang.Element.KARANA;
import static standin.backend.Panchang.Element.NAKSHATRA;
import static standin.backend.Panchang.Element.RASHI;
import static standin.backend.Panchang.Element.TITHI;
import static standin.backend.Panchang.Element.YOGA;

/**
 * Stands in for the backend's panchang service: the time zone of a place, the calendar cards,
 * reminders, horas and the paid tools, each computed from the request's date and place.
 */
final class PanchangEndpoints {
    static final String FILES = "https://api.example/public/files/";
    private static final String PAGES = "https://api.example/public/pages/";
    private static final String STAMP = "yyyy-MM-dd HH:mm:ss";
    /** Loading the world's zone shapes takes seconds, so it starts with the server. */
    private static final CompletableFuture<TimeZoneEngine> ZONES = CompletableFuture.supplyAsync(TimeZoneEngine::initialize);

    /** Per planet: colour, significance, mantra name, mantra. */
    private static final Map<String, String[]> HORAS = Map.of(
            "Sun", new String[]{"E67E22", "Authority, government work, health and meeting superiors.", "Surya mantra", "Om Hraam Hreem Hraum Sah Suryaya Namah"},
            "Moon", new String[]{"7F8C8D", "Travel, public dealings, family matters and anything that needs a calm mind.", "Chandra mantra", "Om Shraam Shreem Shraum Sah Chandraya Namah"},
            "Mars", new String[]{"C0392B", "Courage, sport, property, surgery and settling disputes.", "Mangal mantra", "Om Kraam Kreem Kraum Sah Bhaumaya Namah"},
            "Mercury", new String[]{"27AE60", "Study, writing, trade, accounts and communication.", "Budh mantra", "Om Braam Breem Braum Sah Budhaya Namah"},
            "Jupiter", new String[]{"D4AC0D", "Learning, worship, advice, finance and auspicious beginnings.", "Guru mantra", "Om Graam Greem Graum Sah Gurave Namah"},
            "Venus", new String[]{"AF7AC5", "Art, music, marriage, friendship, comfort and luxury.", "Shukra mantra", "Om Draam Dreem Draum Sah Shukraya Namah"},
            "Saturn", new String[]{"2C3E50", "Hard work, labour, discipline and long-lasting tasks.", "Shani mantra", "Om Praam Preem Praum Sah Shanaischaraya Namah"});
    private static final List<String> CHOGHADIYAS = List.of("Udveg", "Chal", "Labh", "Amrit", "Kaal", "Shubh", "Rog");
    private static final int[] CHOGHADIYA_DAY = {0, 3, 6, 2, 5, 1, 4}, CHOGHADIYA_NIGHT = {5, 1, 4, 0, 3, 6, 2};
    private static final List<String> GOWRIS = List.of("Amirdha", "Visham", "Rogam", "Labam", "Dhanam", "Sugam", "Soram", "Uthi");
    private static final int[] GOWRI_DAY = {7, 0, 2, 3, 4, 5, 6};
    private static final String[] MUHURTAS_DAY = {"Rudra", "Ahi", "Mitra", "Pitri", "Vasu", "Varaha", "Vishvedeva",
            "Abhijit", "Satamukhi", "Puruhuta", "Vahni", "Naktanchara", "Varuna", "Aryaman", "Bhaga"};
    private static final String[] MUHURTAS_NIGHT = {"Girisha", "Ajapada", "Ahirbudhnya", "Pushya", "Ashvini", "Yama",
            "Agni", "Vidhatri", "Kanda", "Aditi", "Jiva", "Vishnu", "Dyumadgadyuti", "Brahma", "Samudra"};
    private static final String[] TARAS = {"Janma", "Sampat", "Vipat", "Kshema", "Pratyak", "Sadhana", "Naidhana", "Mitra", "Parama Mitra"};

    private PanchangEndpoints() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("me/getexternaltimezone", PanchangEndpoints::timeZone);
        routes.put("dashboard/getcalendarpanchang", PanchangEndpoints::calendar);
        routes.put("dashboard/getcombinednotifications", PanchangEndpoints::notifications);
        routes.put("app/gethoralist", PanchangEndpoints::horaList);
        routes.put("dashboard/getinfotxt", p -> Envelope.ok(Map.of("Items", List.of(map("Image", FILES + "info-hora.png",
                "Title", "Hora", "SubTitle", "The planetary hours",
                "Description", "The day from sunrise to sunset and the night from sunset to the next sunrise are each split into "
                        + "12 equal horas. The first hora of the day belongs to the weekday's lord, the next ones follow "
                        + "Saturn, Jupiter, Mars, Sun, Venus, Mercury and Moon in turn. Begin a task in the hora of the "
                        + "planet that rules it.")))));
        routes.put("me/getvariousmuhurat", PanchangEndpoints::advanced);
        routes.put("dashboard/gettithiyogasdetails", PanchangEndpoints::tithiYoga);
        routes.put("profile/gettarabalachandrabala", PanchangEndpoints::tarabala);
        routes.put("me/getchogadiyamuhurat", p -> parts(p, "Choghadiya", 8, (night, weekday, i) ->
                CHOGHADIYAS.get((night ? CHOGHADIYA_NIGHT[weekday] + 5 * i : CHOGHADIYA_DAY[weekday] + i) % 7)));
        routes.put("me/getghatiMuhurat", p -> parts(p, "Muhurat", 15, (night, weekday, i) -> (night ? MUHURTAS_NIGHT : MUHURTAS_DAY)[i]));
        routes.put("me/getgowripanchang", p -> parts(p, "GowriPanchang", 8, (night, weekday, i) ->
                GOWRIS.get((GOWRI_DAY[night ? (weekday + 4) % 7 : weekday] + i) % 8)));
        for (String page : List.of("terms", "privacy")) {
            routes.put("pages/" + page, p -> "<html><body><h1>Panchang " + (page.equals("terms") ? "terms of use" : "privacy policy")
                    + "</h1><p>A page of the backend stand-in.</p></body></html>");
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static ZoneOffset offset(String seconds) {
        return ZoneOffset.ofTotalSeconds((int) Double.parseDouble(seconds));
    }

    private static Panchang place(Map<String, String> p) {
        return new Panchang(Double.parseDouble(p.getOrDefault("Latitude", p.get("DeviceLatitude"))),
                Double.parseDouble(p.getOrDefault("Longitude", p.get("DeviceLongitude"))), offset(p.get("LocationOffset")));
    }

    private static String title(Element element) {
        return element.name().charAt(0) + element.name().substring(1).toLowerCase();
    }

    private static Span horaAt(Panchang place, Instant t) {
        return place.horas(place.dayAt(t)).stream().filter(h -> h.contains(t)).findFirst().orElseThrow();
    }

    private static Object timeZone(Map<String, String> p) {
        Optional<ZoneId> zone = ZONES.join().query(Double.parseDouble(p.get("Latitude")), Double.parseDouble(p.get("Longitude")))
                .filter(z -> !z.getId().startsWith("Etc/"));
        if (zone.isEmpty()) return map("status", "ZERO_RESULTS");
        Instant t = Instant.ofEpochSecond(Long.parseLong(p.get("TimeStamp")));
        ZoneRules rules = zone.get().getRules();
        return map("status", "OK", "rawOffset", rules.getStandardOffset(t).getTotalSeconds(),
                "dstOffset", (int) rules.getDaylightSavings(t).getSeconds(), "timeZoneId", zone.get().getId());
    }

    private static Object calendar(Map<String, String> p) {
        Panchang place = place(p);
        LocalDate date = LocalDate.parse(p.get("Date"));
        Day day = place.day(date);
        List<Object> items = new ArrayList<>();
        items.add(card("Sunrise and sunset", "SUNRISE_SUNSET", "E67E22", List.of(
                map("Title", "Sunrise", "Description", place.time(day.sunrise(), date)),
                map("Title", "Sunset", "Description", place.time(day.sunset(), date)))));
        String[] colours = {"8E44AD", "2980B9", "16A085", "D35400"};
        for (Element element : List.of(TITHI, NAKSHATRA, YOGA, KARANA)) {
            List<Object> rows = new ArrayList<>();
            for (Span span : place.spans(element, day.sunrise(), day.nextSunrise())) {
                rows.add(map("Title", span.name(), "Description", "upto " + place.time(span.end(), date)));
            }
            items.add(card(title(element), element.name(), colours[element.ordinal()], rows));
        }
        Span hora = horaAt(place, date.atTime(LocalTime.now(place.offset)).toInstant(place.offset));
        items.add(card("Hora", "HORA", HORAS.get(hora.name())[0], List.of(map("Title", hora.name() + " hora",
                "Description", place.time(hora.start(), date) + " to " + place.time(hora.end(), date)))));
        List<Object> tools = new ArrayList<>();
        for (String[] tool : new String[][]{{"CHOGHADIYA", "Choghadiya", "The day and night in eight parts, good and bad."},
                {"MUHURTA_DIVISIONS", "Muhurta divisions", "The fifteen muhurtas of the day and of the night."},
                {"GOWRI_PANCHANG", "Gowri panchang", "Gowri's eight parts of the day and night."},
                {"ADVANCED_PANCHANG", "Advanced panchang", "Ritu, ayana, Rahu Kalam and the auspicious times."},
                {"TITHIYOGA", "Tithi and yoga", "The tithis and yogas of the day with their times."},
                {"TARABALA_CHANDRABALA", "Tarabala and chandrabala", "The day's strength from your birth star and moon sign."}}) {
            tools.add(map("Title", tool[1], "SubType", tool[0], "Details", tool[2]));
        }
        return Envelope.ok(map("Items", items, "AdditionalItems", tools, "SubscriptionFlag", "N",
                "TermsLink", PAGES + "terms", "PrivacyLink", PAGES + "privacy"));
    }

    private static Map<String, Object> card(String title, String subType, String colour, List<Object> details) {
        return map("Title", title, "TitleColorCode", colour, "CardColorCode", colour,
                "ImagePath", FILES + subType.toLowerCase() + ".png", "SubType", subType, "Details", details);
    }

    /** One hora in the fields HoraModel.Item reads; Device* in the device's offset. */
    private static Map<String, Object> hora(Panchang place, Span hora, Day day, ZoneOffset device, Instant now) {
        String[] about = HORAS.get(hora.name());
        String key = hora.name().toLowerCase();
        DateTimeFormatter date = DateTimeFormatter.ofPattern("yyyy-MM-dd"), time = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
        return map("HoraName", hora.name(), "HoraType", hora.start().isBefore(day.sunset()) ? "Day" : "Night",
                "StartDate", place.format(hora.start(), "yyyy-MM-dd"), "EndDate", place.format(hora.end(), "yyyy-MM-dd"),
                "StartTime", place.format(hora.start(), "hh:mm a"), "EndTime", place.format(hora.end(), "hh:mm a"),
                "DeviceStartDate", date.format(hora.start().atOffset(device)), "DeviceEndDate", date.format(hora.end().atOffset(device)),
                "DeviceStartTime", time.format(hora.start().atOffset(device)), "DeviceEndTime", time.format(hora.end().atOffset(device)),
                "NextDayFlag", hora.start().atOffset(place.offset).toLocalDate().isAfter(day.date()) ? "Y" : "N",
                "CurrentHoraFlag", hora.contains(now) ? "Y" : "N",
                "HoraImage", FILES + "hora-" + key + ".png", "YantraImage", FILES + "yantra-" + key + ".png",
                "Significance", about[1],
                "Mantra", List.of(map("Name", about[2], "Title", about[3], "Url", FILES + "mantra-" + key + ".wav", "Type", "AUDIO")),
                "TopColorCode", about[0], "BottomColorCode", about[0],
                "DiffSeconds", (int) Duration.between(now, hora.start()).getSeconds());
    }

    private static Object horaList(Map<String, String> p) {
        Panchang place = place(p);
        Day day = place.day(LocalDate.parse(p.get("Date")));
        ZoneOffset device = offset(p.getOrDefault("DeviceOffset", p.get("LocationOffset")));
        Instant now = Instant.now();
        List<Object> items = new ArrayList<>();
        for (Span hora : place.horas(day)) items.add(hora(place, hora, day, device, now));
        return Envelope.ok(map("SuccessFlag", "Y", "Items", items));
    }

    /** The horas and the daily panchang from now to the end of tomorrow, StartTime and EndTime in the device's offset. */
    private static Object notifications(Map<String, String> p) {
        Panchang place = place(p);
        ZoneOffset device = offset(p.getOrDefault("DeviceOffset", p.get("LocationOffset")));
        DateTimeFormatter stamp = DateTimeFormatter.ofPattern(STAMP);
        String types = p.getOrDefault("NotificationsType", "Hora");
        Instant now = Instant.now();
        Day today = place.dayAt(now);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Day day : List.of(today, place.day(today.date().plusDays(1)))) {
            if (types.contains("Hora")) {
                for (Span hora : place.horas(day)) {
                    if (!hora.end().isAfter(now)) continue;
                    Map<String, Object> item = hora(place, hora, day, device, now);
                    item.putAll(map("Title", hora.name() + " hora, " + place.format(hora.start(), "hh:mm a") + " to "
                            + place.format(hora.end(), "hh:mm a"), "Type", "HORA",
                            "StartTime", stamp.format(hora.start().atOffset(device)), "EndTime", stamp.format(hora.end().atOffset(device))));
                    items.add(item);
                }
            }
            if (types.contains("Panchang")) {
                List<String> parts = new ArrayList<>();
                for (Element element : List.of(TITHI, NAKSHATRA, YOGA)) {
                    Span span = place.spans(element, day.sunrise(), day.sunrise().plusSeconds(1)).get(0);
                    parts.add(title(element) + " " + span.name() + " upto " + place.time(span.end(), day.date()));
                }
                items.add(map("Title", place.format(day.sunrise(), "EEEE, dd MMM") + ": " + String.join(", ", parts), "Type", "PANCHANG",
                        "StartTime", stamp.format(day.sunrise().atOffset(device)), "EndTime", stamp.format(day.nextSunrise().atOffset(device))));
            }
        }
        items.sort(Comparator.comparing(item -> (String) item.get("StartTime")));
        return Envelope.ok(map("SuccessFlag", "Y", "Items", items));
    }

    private static Map<String, Object> row(String title, String subTitle, String description) {
        return map("Title", title, "SubTitle", subTitle, "Description", description);
    }

    /** Part n (from 1) of the bounds, "07:04 AM to 08:22 AM". */
    private static String part(Panchang place, Instant[] bounds, int n, LocalDate date) {
        return place.time(bounds[n - 1], date) + " to " + place.time(bounds[n], date);
    }

    private static String hours(Duration d) {
        return d.toHours() + " h " + d.toMinutesPart() + " min";
    }

    private static Object advanced(Map<String, String> p) {
        Panchang place = place(p);
        LocalDate date = LocalDate.parse(p.get("Date"));
        Day day = place.day(date);
        int w = day.weekday(), rahu = new int[]{8, 2, 7, 5, 6, 4, 3}[w], yama = new int[]{5, 4, 3, 2, 1, 7, 6}[w], gulika = 7 - w;
        double sun = place.sun(day.sunrise());
        Duration dinamana = Duration.between(day.sunrise(), day.sunset());
        Instant[] eighths = Panchang.divide(day.sunrise(), day.sunset(), 8);
        List<Object> rituAyana = List.of(
                row("Ritu", new String[]{"Vasanta", "Grishma", "Varsha", "Sharad", "Hemanta", "Shishira"}[(int) ((sun + 30) % 360 / 60)],
                        "The season by the sun's tropical longitude, " + (int) sun + "°"),
                row("Ayana", sun >= 270 || sun < 90 ? "Uttarayana" : "Dakshinayana", "The sun's northward or southward course"),
                row("Dinamana", hours(dinamana), "Sunrise to sunset"),
                row("Ratrimana", hours(Duration.between(day.sunset(), day.nextSunrise())), "Sunset to the next sunrise"),
                row("Madhyahna", place.time(day.sunrise().plus(dinamana.dividedBy(2)), date), "Midday, halfway from sunrise to sunset"));
        List<Object> inauspicious = List.of(
                row("Rahu Kalam", part(place, eighths, rahu, date), "Part " + rahu + " of the day's eight"),
                row("Yamaganda", part(place, eighths, yama, date), "Part " + yama + " of the day's eight"),
                row("Gulika", part(place, eighths, gulika, date), "Part " + gulika + " of the day's eight"));
        List<Object> auspicious = List.of(
                row("Abhijit muhurta", part(place, Panchang.divide(day.sunrise(), day.sunset(), 15), 8, date), "The 8th of the day's 15 muhurtas"),
                row("Brahma muhurta", part(place, Panchang.divide(day.sunset(), day.nextSunrise(), 15), 14, date), "The 14th of the night's 15 muhurtas"));
        return Envelope.ok(map("Items", List.of(
                map("Title", "Ritu and ayana", "SubType", "RITU_AYANA", "Details", rituAyana),
                map("Title", "Inauspicious timings", "SubType", "IN_AUSPISCOUS_TIMINGS", "Details", inauspicious),
                map("Title", "Auspicious timings", "SubType", "AUSPISCOUS_TIMINGS", "Details", auspicious))));
    }

    private static Object tithiYoga(Map<String, String> p) {
        Panchang place = place(p);
        LocalDate date = LocalDate.parse(p.get("Date"));
        Day day = place.day(date);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Element element : List.of(TITHI, YOGA)) {
            for (Span span : place.spans(element, day.sunrise(), day.nextSunrise())) {
                items.add(map("Title", span.name(), "SubTitle", title(element),
                        "Description", place.time(span.start(), date) + " to " + place.time(span.end(), date),
                        "OrderStartTime", place.format(span.start(), STAMP),
                        "YogaStartTime", place.format(span.start(), STAMP), "YogaEndTime", place.format(span.end(), STAMP)));
            }
        }
        items.sort(Comparator.comparing(item -> (String) item.get("OrderStartTime")));
        return Envelope.ok(map("SuccessFlag", "Y", "Items", items));
    }

    /** The day's tara and moon house counted from the profile's birth nakshatra and moon sign, taken at sunrise. */
    private static Object tarabala(Map<String, String> p) {
        Map<String, String> profile = Accounts.profileById(p.get("ProfileId"));
        if (profile == null) return Envelope.fail("Add your date, time and place of birth to your profile first.");
        Instant birth = LocalDateTime.parse(profile.get("DateOfBirth"), DateTimeFormatter.ofPattern(STAMP))
                .toInstant(offset(profile.get("LocationOffset")));
        Panchang place = place(p);
        Day day = place.day(LocalDate.parse(p.get("Date")));
        int birthStar = place.index(NAKSHATRA, birth), birthSign = place.index(RASHI, birth);
        Span star = place.spans(NAKSHATRA, day.sunrise(), day.sunrise().plusSeconds(1)).get(0);
        int count = (place.index(NAKSHATRA, day.sunrise()) - birthStar + 27) % 27, tara = count % 9;
        int sign = place.index(RASHI, day.sunrise()), house = (sign - birthSign + 12) % 12 + 1;
        boolean goodTara = List.of(1, 3, 5, 7, 8).contains(tara), goodMoon = List.of(1, 3, 6, 7, 10, 11).contains(house);
        return Envelope.ok(map("Items", map(
                "TarabalaDesc", "Tarabala counts the day's nakshatra from your birth nakshatra. Sampat, Kshema, Sadhana, "
                        + "Mitra and Parama Mitra taras support you; Janma, Vipat, Pratyak and Naidhana do not.",
                "NakshatraDetails", "Nakshatra of the day: " + star.name() + " upto " + place.time(star.end(), day.date())
                        + ". Your birth nakshatra: " + Panchang.NAKSHATRAS[birthStar] + ".",
                "YoursTarabala", TARAS[tara] + " tara",
                "YoursTarabalaDesc", star.name() + " is nakshatra " + (count + 1) + " counted from " + Panchang.NAKSHATRAS[birthStar]
                        + ": " + TARAS[tara] + ", " + (goodTara ? "a favourable" : "an unfavourable") + " tara.",
                "ChandrabalaDesc", "The moon is in " + Panchang.RASHIS[sign] + ", house " + house + " from your birth moon sign "
                        + Panchang.RASHIS[birthSign] + ". Houses 1, 3, 6, 7, 10 and 11 are favourable.",
                "MoonSupport", goodMoon ? "The moon supports you today." : "The moon does not support you today.")));
    }

    interface PartName {
        String name(boolean night, int weekday, int i);
    }

    /** The day and the night each in n equal parts, named by the tool's rule, in the fields ChoghadiyaMuhuratModel reads. */
    private static Object parts(Map<String, String> p, String field, int n, PartName rule) {
        Panchang place = place(p);
        LocalDate date = LocalDate.parse(p.get("Date"));
        Day day = place.day(date);
        List<Object> items = new ArrayList<>();
        for (boolean night : new boolean[]{false, true}) {
            Instant[] bounds = night ? Panchang.divide(day.sunset(), day.nextSunrise(), n) : Panchang.divide(day.sunrise(), day.sunset(), n);
            for (int i = 0; i < n; i++) {
                String name = rule.name(night, day.weekday(), i);
                String quality = List.of("Amrit", "Shubh", "Labh", "Amirdha", "Labam", "Dhanam", "Sugam", "Uthi", "Abhijit", "Brahma").contains(name) ? "Good"
                        : List.of("Udveg", "Kaal", "Rog", "Visham", "Rogam", "Soram").contains(name) ? "Bad" : "Neutral";
                items.add(map(field, name, "StartTime", place.time(bounds[i], date), "EndTime", place.time(bounds[i + 1], date),
                        "AdditionalDetails", List.of(night ? "Night" : "Day", quality)));
            }
        }
        return Envelope.ok(map("SuccessFlag", "Y", "Items", items));
    }
}
