// Stand-in for MobTech ShareSDK (not served by any registry): called members only, plus a share log for tests.
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareSDK {
    private static final List<HashMap<String, Object>> shareLog = new ArrayList<>();

    /** A fresh platform for a known name, null for any other. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        }
        if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        }
        return null;
    }

    /** Test hook: every share made so far (its params plus "platform"), oldest first. */
    public static synchronized List<HashMap<String, Object>> getShareLog() {
        return new ArrayList<>(shareLog);
    }

    static synchronized void record(HashMap<String, Object> share) {
        shareLog.add(share);
    }
}
