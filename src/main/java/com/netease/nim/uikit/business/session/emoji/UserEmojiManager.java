/*
 * Keeps one process-wide list of the user's saved emoji and refills it from the app's API. The
 * list object is created lazily and then kept, so adapters reading through getAppUserEmojiList see
 * each refresh in place.
 */
package com.netease.nim.uikit.business.session.emoji;

import com.netease.nim.uikit.api.model.emoji.AppUserEmojiVo;

import com.alibaba.fastjson.JSON;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserEmojiManager {
    private static UserEmojiManager instance;

    private List<AppUserEmojiVo> appUserEmojiList;

    public static UserEmojiManager getInstance() {
        // Created on the first request and reused for every later one.
        if (instance == null) {
            instance = new UserEmojiManager();
        }

        return instance;
    }

    public List<AppUserEmojiVo> getAppUserEmojiList() {
        if (appUserEmojiList == null) {
            appUserEmojiList = new ArrayList<>();
        }

        return appUserEmojiList;
    }

    public void getUserEmojiList() {
        getUserEmojiList(null);
    }

    /** 从服务器取收藏的表情，替换列表内容后执行 onLoaded（可为 null） */
    public void getUserEmojiList(Runnable onLoaded) {
        ApiHttpClient.getInstance().getAppUserEmojiList(new BaseApiHttpCallback<List<Map>>() {
            @Override
            public void onSuccess(List<Map> data, String msg) {
                // The list is cleared before parsing, so a successful response with null or empty
                // data leaves it empty.
                getAppUserEmojiList().clear();
                for (Map item : data == null ? new ArrayList<Map>() : data) {
                    // Each map is serialized to JSON text and then parsed into AppUserEmojiVo, so
                    // fields are matched by fastjson's name mapping.
                    getAppUserEmojiList().add(JSON.parseObject(JSON.toJSONString(item), AppUserEmojiVo.class));
                }
                // onLoaded runs from onSuccess, after the list already holds the new items.
                if (onLoaded != null) {
                    onLoaded.run();
                }
            }
        });
    }
}
