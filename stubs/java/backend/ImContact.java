/*
 * Part of the replacement for the app's backend server (see ReplacementServer): the contacts area. Its
 * /im/ paths are the server's own (user/getUserPrivacyByAccId); this area only adds the
 * privacy switches of its seed accounts (backend/seed-contact.json): one that wants friend requests verified, one that
 * lets no one add it.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

class ImContact implements ImArea {
    ImContact(ReplacementServer server) throws IOException {
        JSONObject privacy = JSON.parseObject(ReplacementServer.resource("seed-contact.json")).getJSONObject("privacy");
        for (String accId : privacy.keySet()) {
            server.imPrivacy.put(accId, privacy.getJSONObject(accId));
        }
    }

    @Override
    public JSONObject handle(String path, String arg, JSONObject params, String me) {
        return null;
    }
}
