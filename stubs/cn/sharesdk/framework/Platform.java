// Stand-in for MobTech ShareSDK (not served by any registry): called members only.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * No client app or network here: showUser and share complete locally. The id that showUser reports is made
 * from the platform name and the account asked for ("local-wechat" for showUser(null)); it is not a real
 * account id and proves nothing about the user.
 */
public abstract class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_WXMINIPROGRAM = 11;

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Client app or web sign-in: neither exists here, so the choice changes nothing. */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    public void showUser(String account) {
        String id = "local-" + name.toLowerCase() + (account == null ? "" : "-" + account);
        db.put("unionid", id);
        HashMap<String, Object> result = new HashMap<>();
        result.put("unionid", id);
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, result);
        }
    }

    public void share(ShareParams params) {
        HashMap<String, Object> result = new HashMap<>(params.values);
        result.put("platform", name);
        ShareSDK.record(result);
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, result);
        }
    }

    public static class ShareParams {
        final HashMap<String, Object> values = new HashMap<>();

        public void setShareType(int type) {
            values.put("shareType", type);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setImageUrl(String url) {
            values.put("imageUrl", url);
        }

        public void setImageData(Bitmap bitmap) {
            values.put("imageData", bitmap);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setWxMiniProgramType(int type) {
            values.put("wxMiniProgramType", type);
        }

        public void setWxUserName(String userName) {
            values.put("wxUserName", userName);
        }

        public void setWxPath(String path) {
            values.put("wxPath", path);
        }
    }
}
