// Backend stand-in (stands for the app's server): sunrise, sunset, sun and moon longitudes and the panchang elements for a place.
package standin.backend;

import net.time4j.Moment;
import net.time4j.PlainDate;
import net.time4j.calendar.astro.EquatorialCoordinates;
import net.time4j.calendar.astro.MoonPosition;
import net.time4j.calendar.astro.SolarTime;
import net.time4j.calendar.astro.SunPosition;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The backend stand-in's astronomy for one place: sunrise and sunset, the sun's and moon's
 * longitudes, and the panchang elements, horas and day parts by the rules in PROJECT.md.
 */
final class Panchang {
    enum Element { TITHI, NAKSHATRA, YOGA, KARANA, RASHI }

    record Span(String name, Instant start, Instant end) {
        boolean contains(Instant t) {
            return !t.isBefore(start) && t.isBefore(end);
        }
    }

    /** A day runs from its sunrise to the next sunrise; weekday 0 is Sunday. */
    record Day(LocalDate date, int weekday, Instant sunrise, Instant sunset, Instant nextSunrise) {
    }

    static final String[] LORDS = {"Sun", "Moon", "Mars", "Mercury", "Jupiter", "Venus", "Saturn"};
    private static final String[] HORA_CYCLE = {"Saturn", "Jupiter", "Mars", "Sun", "Venus", "Mercury", "Moon"};
    private static final String[] TITHIS = {"Pratipada", "Dwitiya", "Tritiya", "Chaturthi", "Panchami", "Shashthi",
            "Saptami", "Ashtami", "Navami", "Dashami", "Ekadashi", "Dwadashi", "Trayodashi", "Chaturdashi", "Purnima"};
    private static final String[] KARANAS = {"Bava", "Balava", "Kaulava", "Taitila", "Gara", "Vanija", "Vishti"};
    static final String[] NAKSHATRAS = {"Ashwini", "Bharani", "Krittika", "Rohini", "Mrigashira", "Ardra", "Punarvasu",
            "Pushya", "Ashlesha", "Magha", "Purva Phalguni", "Uttara Phalguni", "Hasta", "Chitra", "Swati", "Vishakha",
            "Anuradha", "Jyeshtha", "Mula", "Purva Ashadha", "Uttara Ashadha", "Shravana", "Dhanishta", "Shatabhisha",
            "Purva Bhadrapada", "Uttara Bhadrapada", "Revati"};
    private static final String[] YOGAS = {"Vishkambha", "Priti", "Ayushman", "Saubhagya", "Shobhana", "Atiganda",
            "Sukarma", "Dhriti", "Shula", "Ganda", "Vriddhi", "Dhruva", "Vyaghata", "Harshana", "Vajra", "Siddhi",
            "Vyatipata", "Variyana", "Parigha", "Shiva", "Siddha", "Sadhya", "Shubha", "Shukla", "Brahma", "Indra",
            "Vaidhriti"};
    static final String[] RASHIS = {"Mesha", "Vrishabha", "Mithuna", "Karka", "Simha", "Kanya", "Tula", "Vrishchika",
            "Dhanu", "Makara", "Kumbha", "Meena"};

    final ZoneOffset offset;
    private final SolarTime place;

    Panchang(double latitude, double longitude, ZoneOffset offset) {
        this.place = SolarTime.ofLocation(latitude, longitude);
        this.offset = offset;
    }

    Day day(LocalDate date) {
        return new Day(date, date.getDayOfWeek().getValue() % 7, sunrise(date),
                PlainDate.from(date).get(place.sunset()).orElseThrow().toTemporalAccessor(), sunrise(date.plusDays(1)));
    }

    /** The day (sunrise to sunrise) that holds the instant t. */
    Day dayAt(Instant t) {
        Day day = day(t.atOffset(offset).toLocalDate());
        return t.isBefore(day.sunrise()) ? day(day.date().minusDays(1)) : day;
    }

    private Instant sunrise(LocalDate date) {
        return PlainDate.from(date).get(place.sunrise()).orElseThrow().toTemporalAccessor();
    }

    /** Tropical ecliptic longitude from right ascension and declination, in degrees. */
    private static double longitude(EquatorialCoordinates c) {
        double a = Math.toRadians(c.getRightAscension()), d = Math.toRadians(c.getDeclination()), e = Math.toRadians(23.44);
        return norm(Math.toDegrees(Math.atan2(Math.sin(a) * Math.cos(e) + Math.tan(d) * Math.sin(e), Math.cos(a))));
    }

    double sun(Instant t) {
        return longitude(SunPosition.at(Moment.from(t), place));
    }

    double moon(Instant t) {
        return longitude(MoonPosition.at(Moment.from(t), place));
    }

    /** Lahiri ayanamsa. */
    static double ayanamsa(Instant t) {
        return 23.853 + 0.013969 * (t.getEpochSecond() - 946684800L) / (365.2425 * 86400);
    }

    private static double norm(double degrees) {
        return (degrees % 360 + 360) % 360;
    }

    int index(Element element, Instant t) {
        double sun = sun(t), moon = moon(t), ayanamsa = ayanamsa(t), phase = norm(moon - sun);
        return switch (element) {
            case TITHI -> (int) (phase / 12);
            case KARANA -> (int) (phase / 6);
            case NAKSHATRA -> (int) (norm(moon - ayanamsa) / (360 / 27.0));
            case YOGA -> (int) (norm(sun + moon - 2 * ayanamsa) / (360 / 27.0));
            case RASHI -> (int) (norm(moon - ayanamsa) / 30);
        };
    }

    static String name(Element element, int i) {
        return switch (element) {
            case TITHI -> (i < 15 ? "Shukla Paksha " : "Krishna Paksha ") + (i == 29 ? "Amavasya" : TITHIS[i % 15]);
            case KARANA -> i == 0 ? "Kimstughna" : i >= 57 ? new String[]{"Shakuni", "Chatushpada", "Naga"}[i - 57] : KARANAS[(i - 1) % 7];
            case NAKSHATRA -> NAKSHATRAS[i];
            case YOGA -> YOGAS[i];
            case RASHI -> RASHIS[i];
        };
    }

    /** Where the element's index changes next going forward (dir 1) or last going back (dir -1), to the second. */
    private Instant change(Element element, Instant t, int dir) {
        int i = index(element, t);
        Instant same, other = t;
        do {
            same = other;
            other = other.plusSeconds(dir * 3600L);
        } while (index(element, other) == i);
        while (Duration.between(same, other).abs().getSeconds() > 1) {
            Instant mid = same.plus(Duration.between(same, other).dividedBy(2));
            if (index(element, mid) == i) same = mid; else other = mid;
        }
        return dir > 0 ? other : same;
    }

    /** The element's spans that run during [from, to), each with its start and end. */
    List<Span> spans(Element element, Instant from, Instant to) {
        List<Span> spans = new ArrayList<>();
        Instant start = change(element, from, -1);
        for (Instant t = from; t.isBefore(to); t = start) {
            Instant end = change(element, t, 1);
            spans.add(new Span(name(element, index(element, t)), start, end));
            start = end;
        }
        return spans;
    }

    /** [from, to) in n equal parts: n + 1 bounds. */
    static Instant[] divide(Instant from, Instant to, int n) {
        Instant[] bounds = new Instant[n + 1];
        Duration part = Duration.between(from, to).dividedBy(n);
        for (int i = 0; i <= n; i++) bounds[i] = i == n ? to : from.plus(part.multipliedBy(i));
        return bounds;
    }

    /** The 24 horas, 12 from sunrise to sunset and 12 from sunset to the next sunrise. */
    List<Span> horas(Day day) {
        Instant[] light = divide(day.sunrise(), day.sunset(), 12), dark = divide(day.sunset(), day.nextSunrise(), 12);
        int first = List.of(HORA_CYCLE).indexOf(LORDS[day.weekday()]);
        List<Span> horas = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            Instant[] bounds = i < 12 ? light : dark;
            horas.add(new Span(HORA_CYCLE[(first + i) % 7], bounds[i % 12], bounds[i % 12 + 1]));
        }
        return horas;
    }

    String format(Instant t, String pattern) {
        return DateTimeFormatter.ofPattern(pattern, Locale.US).format(t.atOffset(offset));
    }

    /** "03:12 PM", with the date added when it is not the given day's date. */
    String time(Instant t, LocalDate date) {
        return t.atOffset(offset).toLocalDate().equals(date) ? format(t, "hh:mm a") : format(t, "hh:mm a, dd MMM");
    }
}
