// Stand-in backend (see StandInBackend): the endpoints of one area of the app.
package backend;

import java.util.Map;
import java.util.Random;

/** Log in and out: SMS codes, password and code login, WeChat sign-in and binding, password reset, logout. */
class AccountApi {

    private static final Random random = new Random();

    static void install(final StandInBackend b) {
        // {phoneNumber, smsType}: "sends" a code by keeping it in smsCodes, where a test reads it
        b.open("sendSms", call -> {
            String phone = call.str("phoneNumber");
            if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
                throw new StandInBackend.Fault("1111", "手机号格式不正确");
            }
            if ("RETRIEVE_PASSWORD".equals(call.str("smsType")) && byPhone(b, phone) == null) {
                throw new StandInBackend.Fault("1111", "该手机号未注册");
            }
            // a logged-in account binding a new phone (changing its number) needs a number no account has
            if ("BINDING_PHONE".equals(call.str("smsType")) && call.user != null && byPhone(b, phone) != null) {
                throw new StandInBackend.Fault("1111", "该手机号已注册");
            }
            b.smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
            return null;
        });
        // {loginPhone, password}
        b.open("login", call -> {
            StandInBackend.User user = byPhone(b, call.str("loginPhone"));
            if (user == null) {
                throw new StandInBackend.Fault("1111", "该手机号未注册");
            }
            if (user.password == null || !user.password.equals(call.str("password"))) {
                throw new StandInBackend.Fault("1111", "密码错误");
            }
            return session(b, user);
        });
        // {loginPhone, code}: the first code login of a new phone makes its account
        b.open("phoneNumberVerificationCodelogin", call -> {
            String phone = call.str("loginPhone");
            useCode(b, phone, call.str("code"));
            return session(b, accountOf(b, phone));
        });
        // {token}: the one-tap token would be turned into the SIM's number by the carrier, which is not here,
        // so no token resolves to an account
        b.open("freeLogin", call -> {
            throw new StandInBackend.Fault("1111", "本机号码校验失败，请使用其他方式登录");
        });
        // {threeType, verifyId}: response true with a session when an account has bound this WeChat id,
        // else response false (the app then binds a phone)
        b.open("verifyThreePartiesLoginPhoneBinDing", call -> {
            StandInBackend.User user = byWechat(b, call.str("verifyId"));
            if (user == null) {
                return StandInBackend.response(false);
            }
            return session(b, user);
        });
        // {loginPhone, wechatOpenId, code, newsDisplayPlatform}: the code proves the phone; binds the WeChat id
        // to its account (made if new)
        b.open("verifyWeChatBindPhoneNumber", call -> {
            String phone = call.str("loginPhone");
            String openId = call.str("wechatOpenId");
            if (openId == null || openId.isEmpty()) {
                throw new StandInBackend.Fault("1111", "微信授权信息缺失");
            }
            StandInBackend.User owner = byWechat(b, openId);
            if (owner != null && !phone.equals(owner.userPhoneNumber)) {
                throw new StandInBackend.Fault("1111", "该微信已绑定其他手机号");
            }
            StandInBackend.User existing = byPhone(b, phone);
            if (existing != null && existing.wechatOpenId != null && !existing.wechatOpenId.equals(openId)) {
                throw new StandInBackend.Fault("1111", "该手机号已绑定其他微信");
            }
            useCode(b, phone, call.str("code"));
            StandInBackend.User user = accountOf(b, phone);
            user.wechatOpenId = openId;
            user.wechatBindStatus = true;
            return null;
        });
        // {loginPhone, wechatOpenId}: logs in the account whose phone has this WeChat id bound
        b.open("wechatLogin", call -> {
            StandInBackend.User user = byPhone(b, call.str("loginPhone"));
            if (user == null || user.wechatOpenId == null || !user.wechatOpenId.equals(call.str("wechatOpenId"))) {
                throw new StandInBackend.Fault("1111", "该手机号未绑定此微信");
            }
            return session(b, user);
        });
        // {loginPhone, code, newPassword}
        b.open("forgetPassword", call -> {
            String phone = call.str("loginPhone");
            StandInBackend.User user = byPhone(b, phone);
            if (user == null) {
                throw new StandInBackend.Fault("1111", "该手机号未注册");
            }
            useCode(b, phone, call.str("code"));
            user.password = call.str("newPassword");
            return null;
        });
        // {downloadLoginPlatform, phoneModel}: an install reported by the intro
        b.open("updateAppDownloads", call -> {
            b.installs.add(call.str("phoneModel"));
            return null;
        });
        // {}: the token stops working
        b.on("logout", call -> {
            call.user.token = null;
            return null;
        });
    }

    static StandInBackend.User byPhone(StandInBackend b, String phone) {
        synchronized (b.users) {
            for (StandInBackend.User u : b.users.values()) {
                if (u.userPhoneNumber != null && u.userPhoneNumber.equals(phone)) {
                    return u;
                }
            }
        }
        return null;
    }

    private static StandInBackend.User byWechat(StandInBackend b, String openId) {
        synchronized (b.users) {
            for (StandInBackend.User u : b.users.values()) {
                if (u.wechatOpenId != null && u.wechatOpenId.equals(openId)) {
                    return u;
                }
            }
        }
        return null;
    }

    /** The account of a phone whose code was checked, made on its first use. */
    private static StandInBackend.User accountOf(StandInBackend b, String phone) {
        StandInBackend.User user = byPhone(b, phone);
        return user != null ? user : b.addUser(phone, null, "用户" + phone.substring(phone.length() - 4));
    }

    /** Checks the last code sent to the phone; a code works once. */
    private static void useCode(StandInBackend b, String phone, String code) throws StandInBackend.Fault {
        String sent = phone == null ? null : b.smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new StandInBackend.Fault("1111", "验证码错误");
        }
        b.smsCodes.remove(phone);
    }

    /** A new token and the UserBean fields the app stores (AppCache.saveInfo). */
    private static Map<String, Object> session(StandInBackend b, StandInBackend.User user) {
        Map<String, Object> bean = StandInBackend.response(true);
        bean.put("token", b.issueToken(user));
        bean.put("userAccountPk", user.userAccountPk);
        bean.put("userPk", user.userPk);
        bean.put("userPhoneNumber", user.userPhoneNumber);
        bean.put("accountAvatar", user.accountAvatar);
        bean.put("accountNickName", user.accountNickName);
        bean.put("userQrCode", user.userQrCode);
        bean.put("userAuthenticationStatus", user.userAuthenticationStatus);
        bean.put("wechatBindStatus", user.wechatBindStatus);
        return bean;
    }
}
