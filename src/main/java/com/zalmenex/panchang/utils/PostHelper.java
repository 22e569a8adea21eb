/*
 * Sends a map of fields as a UTF-8, form-encoded POST over HttpURLConnection and gathers the
 * reply. getPostDataString builds the body as key=value pairs joined by "&". performPostCall
 * writes that body, then reads the reply only when the status is 200. Any exception goes to
 * L.error and gives "", the same result as a non-200 status.
 */
package com.zalmenex.panchang.utils;

import android.content.Context;

import com.zalmenex.panchang.logging.L;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Form-encoded POST for the backend's public endpoints. Blocks, so callers run it off the main
 * thread.
 */
public class PostHelper {

    /**
     * Returns the response body, or "" when the request fails or the status is not 200. A null
     * value is sent as an empty field.
     */
    public String performPostCall(String requestURL, Map<String, String> postDataParams, Context context) {
        StringBuilder response = new StringBuilder();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(requestURL).openConnection();
            // Both the connect and the read limit are 30 seconds. A timeout throws, is caught
            // below and returns "".
            conn.setReadTimeout(1000 * 30);
            conn.setConnectTimeout(1000 * 30);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            // The body has to be written and closed before getResponseCode(), because asking for
            // the code is what completes the request.
            OutputStream os = conn.getOutputStream();
            os.write(getPostDataString(postDataParams).getBytes(StandardCharsets.UTF_8));
            os.close();

            // Any other status skips reading, so the empty builder yields "".
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = in.readLine()) != null) {
                    // readLine drops line endings, so a body of "a\nb" comes back as "ab".
                    response.append(line);
                }
                in.close();
            }
        } catch (Exception e) {
            L.error(e);
            return "";
        }
        return response.toString();
    }

    private String getPostDataString(Map<String, String> params) throws Exception {
        StringBuilder result = new StringBuilder();
        // Fields appear in the map's iteration order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (result.length() > 0)
                result.append("&");
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            // URLEncoder turns spaces into "+" and reserved characters into %XX. For example, "a
            // b&c" becomes "a+b%26c", and a null value becomes "key=".
            result.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }
}
