package com.netease.nim.uikit.business.session.emoji;

import com.netease.nim.uikit.api.model.emoji.AppUserEmojiVo;

import java.util.ArrayList;
import java.util.List;

public class UserEmojiManager {
    private static UserEmojiManager instance;

    private List<AppUserEmojiVo> appUserEmojiList;

    public static UserEmojiManager getInstance() {
        if (instance == null) {
            instance = new UserEmojiManager();
        }

        return instance;
    }

    /**
     * Never returns null. An empty list is created on first access, and that same list is returned
     * afterwards, so callers share and mutate one instance.
     */
    public List<AppUserEmojiVo> getAppUserEmojiList() {
        if (appUserEmojiList == null) {
            appUserEmojiList = new ArrayList<>();
        }

        return appUserEmojiList;
    }

    public void getUserEmojiList() {
    }
}
