// Stand-in for the app's REST backend (the real server can't be had): an in-memory HTTP server on
// 127.0.0.1 that keeps what the app sends and answers from what it holds. Only the endpoints the app calls.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StandInBackend {

    /** One endpoint: reads the call, returns the result (or throws Fault). */
    public interface Endpoint {
        Object handle(Call call) throws Fault;
    }

    /** A business answer other than "0000". */
    public static class Fault extends Exception {
        final String code;

        public Fault(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The request of one call: its JSON body and the user its token belongs to (null on open endpoints). */
    public static class Call {
        public final JsonObject body;
        public final User user;
        /** Set by list endpoints: the size of the whole list before paging. */
        public int total;

        Call(JsonObject body, User user) {
            this.body = body;
            this.user = user;
        }

        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public int integer(String key, int def) {
            String s = str(key);
            return s == null || s.isEmpty() ? def : Integer.parseInt(s);
        }

        /** One page of list, pageNum from 1; sets total. */
        public <T> List<T> page(List<T> list) {
            total = list.size();
            int size = integer("pageSize", list.size() == 0 ? 1 : list.size());
            int from = (integer("pageNum", 1) - 1) * size;
            return from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
        }
    }

    /** An account. */
    public static class User {
        public String userAccountPk;
        public String userPk;
        public String userPhoneNumber;
        public String password;
        public String accountNickName;
        public String accountAvatar;
        public String userQrCode;
        public String token;
        public boolean userAuthenticationStatus;
        public boolean wechatBindStatus;
        /** The WeChat unionid bound to the account (WeChat sign-in, bindWechatOpenId), or null. */
        public String wechatOpenId;
        /** 24-hour route recording allowed: "Y"/"N" (setTrackQuery). */
        public String checkTrack = "N";
        /** Device and health push notices wanted: "Y"/"N" (pushPermissionSettings). */
        public String equipmentPush = "Y";
        public String healthInformationPush = "Y";

        /** The name of the "my family" module (changeUserModuleName); null until the user sets one. */
        public String moduleName;
    }

    /** The release the backend offers for download (selectVersionNumber). */
    public static class Release {
        public int appVersionNumber = 1;
        public String versionNumberName = "1.0";
        public String imprint = "";
        public String forcedUpdating = "N";
        public String downloadUrl = "";
    }

    public final Gson gson = new Gson();
    public final Map<String, User> users = Collections.synchronizedMap(new LinkedHashMap<String, User>());
    /** SMS codes "sent", by phone number: a test reads them here. */
    public final Map<String, String> smsCodes = Collections.synchronizedMap(new HashMap<String, String>());
    /** Endpoints called, in order. */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    public final Release release = new Release();
    /** Messages to accounts, oldest first. */
    public final List<Model.Message> messages = Collections.synchronizedList(new ArrayList<Model.Message>());

    /** Everyone whose health is followed, by userPk: account holders and added people. */
    public final Map<String, Model.Person> people = Collections.synchronizedMap(new LinkedHashMap<String, Model.Person>());
    public final Map<String, Model.Family> families = Collections.synchronizedMap(new LinkedHashMap<String, Model.Family>());
    public final Model.Friends friends = new Model.Friends();
    /** Readings of all people, oldest first. */
    public final List<Model.Reading> readings = Collections.synchronizedList(new ArrayList<Model.Reading>());

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Endpoint> openEndpoints = new HashMap<>();
    private HttpServer server;
    private int nextId = 1;

    public StandInBackend() {
        AccountApi.install(this);
        MineApi.install(this);
        HealthApi.install(this);
        RecordApi.install(this);
        DeviceApi.install(this);
        FamilyApi.install(this);
        OrgApi.install(this);
        TalkApi.install(this);
        open("selectVersionNumber", new Endpoint() {
            @Override
            public Object handle(Call call) {
                return release;
            }
        });
        on("selectEngeleyeMessageNum", new Endpoint() {
            @Override
            public Object handle(Call call) {
                int n = 0;
                synchronized (messages) {
                    for (Model.Message m : messages) {
                        if (m.toAccountPk.equals(call.user.userAccountPk) && !m.read) {
                            n++;
                        }
                    }
                }
                return response(String.valueOf(n));
            }
        });
    }

    /** Sends a message to an account; the caller fills the fields its category needs. */
    public Model.Message addMessage(String toAccountPk, String category, String type, String content) {
        Model.Message m = new Model.Message();
        m.id = newId();
        m.toAccountPk = toAccountPk;
        m.messageCategory = category;
        m.messageType = type;
        m.messageContent = content;
        m.createTime = m.updateTime = String.valueOf(System.currentTimeMillis());
        messages.add(m);
        return m;
    }

    /** The person record of an account. */
    public Model.Person personOf(User user) {
        return people.get(user.userPk);
    }

    /** An endpoint that needs a valid token. */
    public void on(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** An endpoint that answers without a token. */
    public void open(String name, Endpoint endpoint) {
        openEndpoints.put(name, endpoint);
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** The {"response": value} form some endpoints answer with. */
    public static Map<String, Object> response(Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put("response", value);
        return map;
    }

    /** Adds an account, as a registration would. */
    public User addUser(String phone, String password, String nickName) {
        User user = new User();
        user.userAccountPk = newId();
        user.userPk = newId();
        user.userPhoneNumber = phone;
        user.password = password;
        user.accountNickName = nickName;
        user.userQrCode = "userAccount:" + user.userAccountPk;
        users.put(user.userAccountPk, user);
        Model.Person person = new Model.Person();
        person.userPk = user.userPk;
        person.userAccountPk = user.userAccountPk;
        person.userNickName = nickName;
        person.userPhoneNumber = phone;
        people.put(person.userPk, person);
        return user;
    }

    /** Issues a new token to the user, as a login does. */
    public String issueToken(User user) {
        user.token = UUID.randomUUID().toString();
        return user.token;
    }

    User byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        synchronized (users) {
            for (User u : users.values()) {
                if (token.equals(u.token)) {
                    return u;
                }
            }
        }
        return null;
    }

    /** Starts on 127.0.0.1 at a free port; returns the base URL the app's api.base setting takes. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        calls.add(name);
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            String text = read(ex.getRequestBody());
            JsonObject body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            Endpoint endpoint = openEndpoints.get(name);
            User user = byToken(ex.getRequestHeaders().getFirst("token"));
            if (endpoint == null) {
                endpoint = endpoints.get(name);
                if (endpoint == null) {
                    throw new Fault("404", "no such endpoint: " + name);
                }
                if (user == null) {
                    throw new Fault("1002", "登录已失效，请重新登录");
                }
            }
            Call call = new Call(body, user);
            Object result = endpoint.handle(call);
            reply.put("code", "0000");
            reply.put("msg", "成功");
            reply.put("result", result);
            reply.put("total", call.total);
        } catch (Fault f) {
            reply.put("code", f.code);
            reply.put("msg", f.getMessage());
        } catch (RuntimeException e) {
            reply.put("code", "500");
            reply.put("msg", String.valueOf(e));
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Installs reported by the intro's last page (updateAppDownloads): the phone model of each. */
    public final List<String> installs = Collections.synchronizedList(new ArrayList<String>());

    /** What the Mine area keeps (MineApi): personal details, help centre, feedback, counters of other areas. */
    public final MineApi.Store mine = new MineApi.Store();

    /** The devices the factory registry knows, by IMEI (seeded by DeviceApi; tests may add more). */
    public final Map<String, Model.Device> devices = Collections.synchronizedMap(new LinkedHashMap<String, Model.Device>());
}
