// Backend stand-in (stands for the app's server): the shape of one endpoint.
package standin.backend;

import java.util.Map;

/** One endpoint of the backend stand-in: the request's parameters (query and form alike) in, the whole JSON answer out as maps, lists, strings and numbers. */
public interface Endpoint {
    Object handle(Map<String, String> params) throws Exception;
}
