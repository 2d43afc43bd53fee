/*
 * Part of the replacement for the app's backend server (see ReplacementServer): an area of the IM backend kept in
 * its own file. ReplacementServer asks each registered area, in turn, for the /im/ paths it does not handle itself.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.Set;

interface ImArea {
    /**
     * The reply envelope (ReplacementServer.imOk / imFail) for a path of this area, or null when the path is not
     * its own. arg is the last segment of a path listed in pathArgs(); me is the caller's IM account.
     */
    JSONObject handle(String path, String arg, JSONObject params, String me) throws IOException;

    /** paths whose body and reply are encrypted */
    default Set<String> encrypted() {
        return Set.of();
    }

    /** path prefixes whose last segment is an argument, e.g. "user/getUserPrivacyByAccId/" */
    default List<String> pathArgs() {
        return List.of();
    }

    /** adds this area's fields to the reply of user/getUserInfo */
    default void userInfo(String accId, JSONObject info) {
    }
}
