/*
 * Groups three sections, attention, recommod and talk, each held as a TalkBean, and keeps a static
 * JSON sample of the whole structure. The sample's three top-level keys match the three field
 * names, so Gson parsing it into SquareBean fills each field from its own block; how the inner
 * data maps depends on TalkBean.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

public class SquareBean {

    /**
     * Each block has a title and a data list. attention and recommod each list three topics with
     * name and isAttention, recommod also adds content, and both blocks carry a block-level
     * isAttention. talk lists three posts, each with content, name, isZan, isAttention, an images
     * list and a comment list; the images lists hold one, two and three entries, and the comment
     * lists hold three, two and zero entries, each comment being a name and content. talk has no
     * block-level isAttention. Every flag in the sample is false.
     */
    public static final String json = "{\n" +
            "\t\"attention\": {\n" +
            "\t\t\"data\": [{\n" +
            "\t\t\t\"isAttention\": false,\n" +
            "\t\t\t\"name\": \"防疫知识\"\n" +
            "\t\t}, {\n" +
            "\t\t\t\"isAttention\": false,\n" +
            "\t\t\t\"name\": \"运动健身\"\n" +
            "\t\t}, {\n" +
            "\t\t\t\"isAttention\": false,\n" +
            "\t\t\t\"name\": \"休闲娱乐\"\n" +
            "\t\t}],\n" +
            "\t\t\"isAttention\": false,\n" +
            "\t\t\"title\": \"已参与的话题\"\n" +
            "\t},\n" +
            "\t\"recommod\": {\n" +
            "\t\t\"data\": [{\n" +
            "\t\t\t\"content\": \"学习一些防疫知识\",\n" +
            "\t\t\t\"isAttention\": false,\n" +
            "\t\t\t\"name\": \"防疫知识\"\n" +
            "\t\t}, {\n" +
            "\t\t\t\"content\": \"让体魄更加强大\",\n" +
            "\t\t\t\"isAttention\": false,\n" +
            "\t\t\t\"name\": \"运动健身\"\n" +
            "\t\t}, {\n" +
            "\t\t\t\"content\": \"放松身心,回归自然\",\n" +
            "\t\t\t\"isAttention\": false,\n" +
            "\t\t\t\"name\": \"休闲娱乐\"\n" +
            "\t\t}],\n" +
            "\t\t\"isAttention\": false,\n" +
            "\t\t\"title\": \"热门话题推荐\"\n" +
            "\t},\n" +
            "\t\"talk\": {\n" +
            "\t\t\"data\": [{\n" +
            "\t\t\t\"content\": \"要勤洗手注意个人卫生\",\n" +
            "\t\t\t\"isZan\": false,\n" +
            "\t\t\t\"images\": [{\n" +
            "\t\t\t\t\"isAttention\": false\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"comment\": [{\n" +
            "\t\t\t\t\"name\": \"张三\",\n" +
            "\t\t\t\t\"content\": \"双节更要注意安全\"\n" +
            "\t\t\t}, {\n" +
            "\t\t\t\t\"name\": \"妞妞\",\n" +
            "\t\t\t\t\"content\": \"主要以飞沫传播、唾液传播和近距离传播为主\"\n" +
            "\t\t\t}, {\n" +
            "\t\t\t\t\"name\": \"王五\",\n" +
            "\t\t\t\t\"content\": \"最主要的还是自我隔离，能不出门的话尽量不要出门，尤其是要避免去人群密集的地方。出门的话也必须要佩戴口罩\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"isAttention\": false,\n" +
            "\t\t\t\"name\": \"新型冠状病毒洗手有用吗？为什么勤洗手可以预防新型冠状病毒？\"\n" +
            "\t\t}, {\n" +
            "\t\t\t\"content\": \"学习一些防疫知识\",\n" +
            "\t\t\t\"isZan\": false,\n" +
            "\t\t\t\"images\": [{\n" +
            "\t\t\t\t\"isAttention\": false\n" +
            "\t\t\t}, {\n" +
            "\t\t\t\t\"isAttention\": false\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"comment\": [{\n" +
            "\t\t\t\t\"name\": \"妞妞\",\n" +
            "\t\t\t\t\"content\": \"主要以飞沫传播、唾液传播和近距离传播为主\"\n" +
            "\t\t\t}, {\n" +
            "\t\t\t\t\"name\": \"王五\",\n" +
            "\t\t\t\t\"content\": \"最主要的还是自我隔离，能不出门的话尽量不要出门，尤其是要避免去人群密集的地方。出门的话也必须要佩戴口罩\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"isAttention\": false,\n" +
            "\t\t\t\"name\": \"祝贺中国嫦娥奔月\"\n" +
            "\t\t}, {\n" +
            "\t\t\t\"content\": \"学习一些防疫知识\",\n" +
            "\t\t\t\"isZan\": false,\n" +
            "\t\t\t\"images\": [{\n" +
            "\t\t\t\t\"isAttention\": false\n" +
            "\t\t\t}, {\n" +
            "\t\t\t\t\"isAttention\": false\n" +
            "\t\t\t}, {\n" +
            "\t\t\t\t\"isAttention\": false\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"comment\": [],\n" +
            "\t\t\t\"isAttention\": false,\n" +
            "\t\t\t\"name\": \"中国人均GDP再上新高\"\n" +
            "\t\t}],\n" +
            "\t\t\"title\": \"热门话题讨论\"\n" +
            "\t}\n" +
            "}";

    /**
     * Gson matches fields by name, so recommod must keep this spelling to line up with the
     * sample's key.
     */
    @Expose
    public TalkBean attention;
    @Expose
    public TalkBean recommod;
    @Expose
    public TalkBean talk;
}
