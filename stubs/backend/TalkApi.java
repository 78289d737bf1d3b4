// Stand-in backend (see StandInBackend): the endpoints of one area of the app.
// Community: topics and recommended articles (published by the operator: data given to the backend with
// addTopic / addInformation), posts with images, likes, comments and replies, follows; and the message centre
// over StandInBackend.messages.
package backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class TalkApi {

    /** A topic, as the operator publishes it; followers and when each of them last opened it are kept. */
    public static class Topic {
        public String id;
        public String title;
        public String content;
        public String imgAddr;
        long created;
        public final Set<String> followers = new LinkedHashSet<>();
        public final Map<String, Long> lastSeen = new HashMap<>();
    }

    /** A post in a topic. */
    public static class Post {
        public String id;
        public String topicId;
        public String authorPk;
        public String content;
        public long time;
        public final List<String> images = new ArrayList<>();
        public final Set<String> likers = new LinkedHashSet<>();
    }

    /** A comment on a post; a reply has the top-level comment as parent and a replier. */
    public static class Comment {
        public String id;
        public String postId;
        /** "0" for a top-level comment. */
        public String parentId;
        public String authorPk;
        public String replierPk;
        public String content;
        public long time;
    }

    /** A recommended article, as the operator publishes it (fields as RecommendBean reads them). */
    public static class Information {
        public String informationId;
        public String informationHeadline;
        public String informationHtml;
        public String informationThumbnail;
        public String createTime;
        public String examineNum = "0";
        public String shareNum = "0";
        public String izTop = "0";
    }

    private static final Map<StandInBackend, TalkApi> all = Collections.synchronizedMap(new WeakHashMap<StandInBackend, TalkApi>());

    /** The community state of a backend. */
    public static TalkApi of(StandInBackend b) {
        return all.get(b);
    }

    private final StandInBackend b;
    public final Map<String, Topic> topics = new LinkedHashMap<>();
    public final Map<String, Post> posts = new LinkedHashMap<>();
    public final Map<String, Comment> comments = new LinkedHashMap<>();
    public final List<Information> information = new ArrayList<>();
    /** Keeps times strictly increasing, so "newest" orders are exact. */
    private long lastTime;

    private TalkApi(StandInBackend b) {
        this.b = b;
    }

    /** The Mine tab's counters: topics the account follows, or its posts. */
    private synchronized int count(StandInBackend.User u, boolean topicsFollowed) {
        int n = 0;
        if (topicsFollowed) {
            for (Topic topic : topics.values()) {
                n += topic.followers.contains(u.userAccountPk) ? 1 : 0;
            }
        } else {
            for (Post p : posts.values()) {
                n += p.authorPk.equals(u.userAccountPk) ? 1 : 0;
            }
        }
        return n;
    }

    private synchronized long now() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }

    /** Publishes a topic (the operator's part). */
    public synchronized Topic addTopic(String title, String content, String imgAddr) {
        Topic t = new Topic();
        t.id = b.newId();
        t.title = title;
        t.content = content;
        t.imgAddr = imgAddr;
        t.created = now();
        topics.put(t.id, t);
        return t;
    }

    /** Publishes a recommended article (the operator's part); pinned ones are listed first. */
    public synchronized Information addInformation(String headline, String html, String thumbnail, boolean pinned) {
        Information i = new Information();
        i.informationId = b.newId();
        i.informationHeadline = headline;
        i.informationHtml = html;
        i.informationThumbnail = thumbnail;
        i.izTop = pinned ? "1" : "0";
        i.createTime = String.valueOf(now());
        information.add(i);
        return i;
    }

    /** Stores a post as saveArticle does; images are URLs. */
    public synchronized Post addPost(StandInBackend.User author, String topicId, String content, List<String> images) {
        Post p = new Post();
        p.id = b.newId();
        p.topicId = topicId;
        p.authorPk = author.userAccountPk;
        p.content = content;
        p.time = now();
        p.images.addAll(images);
        posts.put(p.id, p);
        return p;
    }

    /** Stores a comment as saveComment does: parentId "0" for a top-level one, else a reply to replierPk. */
    public synchronized Comment addComment(StandInBackend.User author, Post p, String parentId, String replierPk, String content) {
        Comment c = new Comment();
        c.id = b.newId();
        c.postId = p.id;
        c.parentId = parentId;
        c.replierPk = replierPk;
        c.authorPk = author.userAccountPk;
        c.content = content;
        c.time = now();
        comments.put(c.id, c);
        return c;
    }

    static void install(final StandInBackend b) {
        final TalkApi t = new TalkApi(b);
        all.put(b, t);
        b.mine.counts.put("topicNum", u -> t.count(u, true));
        b.mine.counts.put("activityNum", u -> t.count(u, false));
        b.mine.counts.put("izNewComment", u -> {
            synchronized (b.messages) {
                for (Model.Message m : b.messages) {
                    if (m.toAccountPk.equals(u.userAccountPk) && !m.read && "3".equals(m.messageCategory)
                            && ("7".equals(m.messageType) || "11".equals(m.messageType))) {
                        return true;
                    }
                }
            }
            return false;
        });
        // Browsing works logged out: these answer without a token and use the caller when there is one.
        b.open("getEngeleyeTopic", call -> t.topicList(call));
        b.open("selectAllHot", call -> t.hot(call));
        b.open("selectByTopicId", call -> t.topicDetail(call));
        b.open("selectArticleAll", call -> t.topicPosts(call));
        b.open("getInfo", call -> t.postDetail(call));
        b.open("selectPageInformation", call -> t.informationPage(call));
        b.on("editArticle", call -> t.like(call));
        b.on("saveComment", call -> t.saveComment(call));
        b.on("deleteComment", call -> t.deleteComment(call));
        b.on("concern", call -> t.concern(call));
        b.on("saveArticle", call -> t.saveArticle(call));
        b.on("myArticle", call -> t.myPosts(call));
        b.on("deleteArticle", call -> t.deletePost(call));
        b.on("selectMessageHomePage", call -> t.messageHome(call));
        b.on("selectMessagePage", call -> t.messagePage(call));
        b.on("deleteMessage", call -> t.deleteMessage(call));
    }

    // ---- topics ----

    private synchronized Object topicList(StandInBackend.Call call) {
        String me = call.user == null ? null : call.user.userAccountPk;
        List<Topic> list = new ArrayList<>();
        if ("2".equals(call.str("type"))) {
            // recommended: every topic, the most joined first
            list.addAll(topics.values());
            Collections.sort(list, new Comparator<Topic>() {
                @Override
                public int compare(Topic x, Topic y) {
                    int c = authors(y).size() - authors(x).size();
                    return c != 0 ? c : Long.compare(x.created, y.created);
                }
            });
        } else {
            // followed ("1", and "3" from the topic picker)
            for (Topic topic : topics.values()) {
                if (me != null && topic.followers.contains(me)) {
                    list.add(topic);
                }
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Topic topic : list) {
            out.add(topicBean(topic, me));
        }
        return out;
    }

    private Set<String> authors(Topic topic) {
        Set<String> set = new LinkedHashSet<>();
        for (Post p : posts.values()) {
            if (p.topicId.equals(topic.id)) {
                set.add(p.authorPk);
            }
        }
        return set;
    }

    private Map<String, Object> topicBean(Topic topic, String me) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", topic.id);
        m.put("title", topic.title);
        m.put("content", topic.content);
        m.put("imgAddr", topic.imgAddr);
        Set<String> authors = authors(topic);
        m.put("count", String.valueOf(authors.size()));
        List<String> avatars = new ArrayList<>();
        for (String pk : authors) {
            StandInBackend.User u = b.users.get(pk);
            avatars.add(u == null || u.accountAvatar == null ? "" : u.accountAvatar);
        }
        m.put("images", avatars);
        m.put("isAttention", me != null && topic.followers.contains(me));
        // posts by others since I last opened the topic
        int unread = 0;
        if (me != null) {
            Long seen = topic.lastSeen.get(me);
            for (Post p : posts.values()) {
                if (p.topicId.equals(topic.id) && !p.authorPk.equals(me) && (seen == null || p.time > seen)) {
                    unread++;
                }
            }
        }
        m.put("unReadCount", String.valueOf(unread));
        return m;
    }

    private Topic topic(String id) throws StandInBackend.Fault {
        Topic topic = id == null ? null : topics.get(id);
        if (topic == null) {
            throw new StandInBackend.Fault("1111", "话题不存在");
        }
        return topic;
    }

    private synchronized Object topicDetail(StandInBackend.Call call) throws StandInBackend.Fault {
        Topic topic = topic(call.str("topicId"));
        String me = call.user == null ? null : call.user.userAccountPk;
        Map<String, Object> bean = topicBean(topic, me);
        if (me != null) {
            topic.lastSeen.put(me, now());
        }
        return bean;
    }

    private synchronized Object concern(StandInBackend.Call call) throws StandInBackend.Fault {
        Topic topic = topic(call.str("topicId"));
        String type = call.str("type");
        if ("1".equals(type)) {
            topic.followers.add(call.user.userAccountPk);
        } else if ("2".equals(type)) {
            topic.followers.remove(call.user.userAccountPk);
        } else {
            throw new StandInBackend.Fault("1111", "参数错误");
        }
        return null;
    }

    // ---- posts ----

    private int comments(Post p) {
        int n = 0;
        for (Comment c : comments.values()) {
            if (c.postId.equals(p.id)) {
                n++;
            }
        }
        return n;
    }

    private Map<String, Object> postBean(Post p, String me) {
        Map<String, Object> m = new LinkedHashMap<>();
        StandInBackend.User author = b.users.get(p.authorPk);
        Topic topic = topics.get(p.topicId);
        m.put("id", p.id);
        m.put("topicId", p.topicId);
        m.put("topicTitle", topic == null ? "" : topic.title);
        m.put("title", topic == null ? "" : topic.title);
        m.put("userAccountPk", p.authorPk);
        m.put("accountNickName", author == null ? "" : author.accountNickName);
        m.put("accountAvatar", author == null ? "" : author.accountAvatar);
        m.put("createTime", String.valueOf(p.time));
        m.put("content", p.content);
        m.put("imgUrlList", new ArrayList<>(p.images));
        m.put("articleImg", p.images.isEmpty() ? "" : p.images.get(0));
        m.put("forward", "0");
        m.put("commentCount", String.valueOf(comments(p)));
        m.put("thumbup", String.valueOf(p.likers.size()));
        m.put("izThumbup", me != null && p.likers.contains(me));
        return m;
    }

    /** Most liked and commented first, then newest. */
    private List<Post> byHeat(List<Post> list) {
        Collections.sort(list, new Comparator<Post>() {
            @Override
            public int compare(Post x, Post y) {
                int c = (y.likers.size() + comments(y)) - (x.likers.size() + comments(x));
                return c != 0 ? c : Long.compare(y.time, x.time);
            }
        });
        return list;
    }

    private List<Post> newest(List<Post> list) {
        Collections.sort(list, new Comparator<Post>() {
            @Override
            public int compare(Post x, Post y) {
                return Long.compare(y.time, x.time);
            }
        });
        return list;
    }

    private List<Map<String, Object>> beans(List<Post> list, StandInBackend.Call call) {
        String me = call.user == null ? null : call.user.userAccountPk;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Post p : call.page(list)) {
            out.add(postBean(p, me));
        }
        return out;
    }

    private synchronized Object hot(StandInBackend.Call call) {
        return beans(byHeat(new ArrayList<>(posts.values())), call);
    }

    private synchronized Object topicPosts(StandInBackend.Call call) throws StandInBackend.Fault {
        Topic topic = topic(call.str("topicId"));
        List<Post> list = new ArrayList<>();
        for (Post p : posts.values()) {
            if (p.topicId.equals(topic.id)) {
                list.add(p);
            }
        }
        return beans("2".equals(call.str("type")) ? byHeat(list) : newest(list), call);
    }

    private synchronized Object myPosts(StandInBackend.Call call) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts.values()) {
            if (p.authorPk.equals(call.user.userAccountPk)) {
                list.add(p);
            }
        }
        return beans(newest(list), call);
    }

    private Post post(String id) throws StandInBackend.Fault {
        Post p = id == null ? null : posts.get(id);
        if (p == null) {
            throw new StandInBackend.Fault("1111", "该动态已删除");
        }
        return p;
    }

    private Map<String, Object> person(String accountPk) {
        StandInBackend.User u = b.users.get(accountPk);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userAccountPk", accountPk);
        m.put("accountNickName", u == null ? "" : u.accountNickName);
        m.put("accountAvatar", u == null ? "" : u.accountAvatar);
        return m;
    }

    private Map<String, Object> commentBean(Comment c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("content", c.content);
        m.put("createTime", String.valueOf(c.time));
        m.put("comment", person(c.authorPk));
        if (c.replierPk != null) {
            m.put("replier", person(c.replierPk));
        }
        return m;
    }

    private synchronized Object postDetail(StandInBackend.Call call) throws StandInBackend.Fault {
        Post p = post(call.str("articleId"));
        Map<String, Object> bean = postBean(p, call.user == null ? null : call.user.userAccountPk);
        List<Map<String, Object>> tree = new ArrayList<>();
        for (Comment top : comments.values()) {
            if (top.postId.equals(p.id) && "0".equals(top.parentId)) {
                Map<String, Object> m = commentBean(top);
                List<Map<String, Object>> children = new ArrayList<>();
                for (Comment c : comments.values()) {
                    if (top.id.equals(c.parentId)) {
                        children.add(commentBean(c));
                    }
                }
                m.put("children", children);
                tree.add(m);
            }
        }
        bean.put("treeList", tree);
        return bean;
    }

    /** Likes, comments and replies are told to the person they concern (category 3), never to oneself. */
    private void tell(String toPk, StandInBackend.User from, String type, String content, Post p) {
        if (toPk == null || toPk.equals(from.userAccountPk)) {
            return;
        }
        Model.Message m = b.addMessage(toPk, "3", type, content);
        m.userNickName = from.accountNickName;
        m.userAccountAvatar = from.accountAvatar;
        m.proposerPk = from.userAccountPk;
        m.messageAlternateParameters = p.id;
        m.messageParameter = p.images.isEmpty() ? null : p.images.get(0);
    }

    private synchronized Object like(StandInBackend.Call call) throws StandInBackend.Fault {
        Post p = post(call.str("articleId"));
        if (!"1".equals(call.str("type"))) {
            throw new StandInBackend.Fault("1111", "参数错误");
        }
        if (!p.likers.add(call.user.userAccountPk)) {
            throw new StandInBackend.Fault("1111", "您已经赞过了");
        }
        tell(p.authorPk, call.user, "6", "", p);
        return null;
    }

    private synchronized Object saveComment(StandInBackend.Call call) throws StandInBackend.Fault {
        Post p = post(call.str("articleId"));
        String content = call.str("content");
        if (content == null || content.trim().isEmpty()) {
            throw new StandInBackend.Fault("1111", "评论内容不能为空");
        }
        String parentId = call.str("parentId") == null ? "0" : call.str("parentId");
        String replierPk = null;
        if (!"0".equals(parentId)) {
            Comment parent = comments.get(parentId);
            if (parent == null || !parent.postId.equals(p.id)) {
                throw new StandInBackend.Fault("1111", "该评论已删除");
            }
            replierPk = call.str("replierPk") == null ? parent.authorPk : call.str("replierPk");
        }
        Comment c = addComment(call.user, p, parentId, replierPk, content);
        if (c.replierPk == null) {
            tell(p.authorPk, call.user, "7", content, p);
        } else {
            tell(c.replierPk, call.user, "11", content, p);
        }
        return new ArrayList<>();
    }

    private synchronized Object deleteComment(StandInBackend.Call call) throws StandInBackend.Fault {
        Comment c = comments.get(String.valueOf(call.str("commentId")));
        if (c == null) {
            throw new StandInBackend.Fault("1111", "该评论已删除");
        }
        if (!c.authorPk.equals(call.user.userAccountPk)) {
            throw new StandInBackend.Fault("1111", "只能删除自己的评论");
        }
        comments.remove(c.id);
        comments.values().removeIf(r -> c.id.equals(r.parentId));
        return null;
    }

    private synchronized Object saveArticle(StandInBackend.Call call) throws StandInBackend.Fault {
        Topic topic = topic(call.str("topicId"));
        String content = call.str("content");
        if (content == null || content.trim().isEmpty()) {
            throw new StandInBackend.Fault("1111", "内容不能为空");
        }
        List<String> images = new ArrayList<>();
        JsonElement files = call.body.get("imgFiles");
        if (files != null && files.isJsonArray()) {
            for (JsonElement e : files.getAsJsonArray()) {
                images.add(dataUrl(e.getAsString()));
            }
        }
        if (images.size() > 6) {
            throw new StandInBackend.Fault("1111", "最多上传6张图片");
        }
        addPost(call.user, topic.id, content, images);
        return null;
    }

    /** An uploaded image (Base64) is kept as a data URL, which is what the app then loads. */
    private static String dataUrl(String base64) {
        String type = base64.startsWith("iVBOR") ? "png" : base64.startsWith("R0lG") ? "gif" : "jpeg";
        return "data:image/" + type + ";base64," + base64.replaceAll("\\s", "");
    }

    private synchronized Object deletePost(StandInBackend.Call call) throws StandInBackend.Fault {
        Post p = post(call.str("articleId"));
        if (!p.authorPk.equals(call.user.userAccountPk)) {
            throw new StandInBackend.Fault("1111", "只能删除自己的动态");
        }
        posts.remove(p.id);
        comments.values().removeIf(c -> c.postId.equals(p.id));
        return null;
    }

    // ---- recommended articles ----

    private synchronized Object informationPage(StandInBackend.Call call) {
        List<Information> list = new ArrayList<>(information);
        Collections.sort(list, new Comparator<Information>() {
            @Override
            public int compare(Information x, Information y) {
                int c = y.izTop.compareTo(x.izTop);
                return c != 0 ? c : Long.compare(Long.parseLong(y.createTime), Long.parseLong(x.createTime));
            }
        });
        return call.page(list);
    }

    // ---- messages ----

    private List<Model.Message> mine(StandInBackend.Call call, String category) {
        List<Model.Message> list = new ArrayList<>();
        synchronized (b.messages) {
            for (Model.Message m : b.messages) {
                if (m.toAccountPk.equals(call.user.userAccountPk) && (category == null || category.equals(m.messageCategory))) {
                    list.add(m);
                }
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** One row per category 0-6: its latest message and the unread count. */
    private Object messageHome(StandInBackend.Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int category = 0; category <= 6; category++) {
            List<Model.Message> list = mine(call, String.valueOf(category));
            int unread = 0;
            for (Model.Message m : list) {
                if (!m.read) {
                    unread++;
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("messageCategory", String.valueOf(category));
            row.put("unreadQuantity", String.valueOf(unread));
            if (!list.isEmpty()) {
                row.put("messageContent", list.get(0).messageContent);
                row.put("createTime", list.get(0).createTime);
            }
            out.add(row);
        }
        return out;
    }

    /** A page of one category, newest first; what it shows is read from then on. */
    private Object messagePage(StandInBackend.Call call) {
        List<Model.Message> page = call.page(mine(call, call.str("messageCategory")));
        for (Model.Message m : page) {
            m.read = true;
        }
        return page;
    }

    private Object deleteMessage(StandInBackend.Call call) throws StandInBackend.Fault {
        String id = call.str("id");
        synchronized (b.messages) {
            for (Model.Message m : b.messages) {
                if (m.id.equals(id) && m.toAccountPk.equals(call.user.userAccountPk)) {
                    b.messages.remove(m);
                    return null;
                }
            }
        }
        throw new StandInBackend.Fault("1111", "消息不存在");
    }
}
