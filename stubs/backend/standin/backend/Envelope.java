// Backend stand-in (stands for the app's server): the answer envelope the app parses.
package standin.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/** The app's answer envelope: {"SuccessFlag":"Y"|"N","Details":{...}}. */
public final class Envelope {
    private Envelope() {
    }

    public static Map<String, Object> ok(Object details) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("SuccessFlag", "Y");
        answer.put("Details", details);
        return answer;
    }

    public static Map<String, Object> fail(String message) {
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("Message", message);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("SuccessFlag", "N");
        answer.put("Details", details);
        return answer;
    }
}
