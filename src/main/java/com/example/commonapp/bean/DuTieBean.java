/*
 * Gson-mapped record that serves several shapes of data. The first is a summary card (name,
 * content, date, count, status). The second is a timeline event (name, date, time, status,
 * optional users). The third is a postBar entry with id, name, members, state, type, content, QR
 * code and the izCreator and izTop strings. Member lists hold MembersBean. Two of them start
 * empty, while users starts null. The two static JSON strings are sample payloads for the first
 * two shapes.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class DuTieBean {
    /**
     * Two summary samples that differ only in status (0 and 1), content and count. Their date is
     * in MM-dd form, for example "11-21".
     */
    public static final String json = "[{\"name\":\"示例公司日常体温圈\",\"content\":\"圈内人员体温正常，请继续保持\",\"date\":\"11-21\",\"count\":5,\"status\":0},{\"name\":\"示例公司日常体温圈\",\"content\":\"圈内出现体温异常记录，请及时处理\",\"date\":\"10-21\",\"count\":6,\"status\":1}]";

    /**
     * Timeline sample of five events. Status is 0, 1 or 2, date is yyyy-MM-dd (one left empty) and
     * time is HH:mm. The status-1 event carries one user and the status-2 event carries five. Each
     * user has isSelect, itemType, name and twbTemperature keys, and Gson reads those only if
     * MembersBean declares them.
     */
    public static final String json2 = "[{\n" +
            "\t\"count\": 0,\n" +
            "\t\"date\": \"2020-12-11\",\n" +
            "\t\"name\": \"张三添加[李四]加入度贴\",\n" +
            "\t\"status\": 0,\n" +
            "\t\"time\": \"12:00\"\n" +
            "}, {\n" +
            "\t\"count\": 0,\n" +
            "\t\"date\": \"2020-12-11\",\n" +
            "\t\"name\": \"张三通过扫码加入【 示例公司日常体温圈】 近14天最高体温：  36.5°c【正常】\",\n" +
            "\t\"status\": 0,\n" +
            "\t\"time\": \"12:00\"\n" +
            "}, {\n" +
            "\t\"count\": 0,\n" +
            "\t\"date\": \"2020-12-11\",\n" +
            "\t\"name\": \"注意！圈内发现体温预警\",\n" +
            "\t\"status\": 1,\n" +
            "\t\"time\": \"10:00\",\n" +
            "\t\"users\": [{\n" +
            "\t\t\"isSelect\": false,\n" +
            "\t\t\"itemType\": 1,\n" +
            "\t\t\"name\": \"张三\",\n" +
            "\t\t\"twbTemperature\": \"37.8°C\"\n" +
            "\t}]\n" +
            "}, {\n" +
            "\t\"count\": 0,\n" +
            "\t\"date\": \"2020-12-03\",\n" +
            "\t\"name\": \"[梦梦有你]退出度贴\",\n" +
            "\t\"status\": 0,\n" +
            "\t\"time\": \"09:05\"\n" +
            "}, {\n" +
            "\t\"count\": 0,\n" +
            "\t\"date\": \"\",\n" +
            "\t\"name\": \"注意！圈内发现高温警报\",\n" +
            "\t\"status\": 2,\n" +
            "\t\"time\": \"10:22\",\n" +
            "\t\"users\": [{\n" +
            "\t\t\"isSelect\": false,\n" +
            "\t\t\"itemType\": 1,\n" +
            "\t\t\"name\": \"王五\",\n" +
            "\t\t\"twbTemperature\": \"38.8°C\"\n" +
            "\t}, {\n" +
            "\t\t\"isSelect\": false,\n" +
            "\t\t\"itemType\": 1,\n" +
            "\t\t\"name\": \"猫小咪的家\",\n" +
            "\t\t\"twbTemperature\": \"38.5°C\"\n" +
            "\t}, {\n" +
            "\t\t\"isSelect\": false,\n" +
            "\t\t\"itemType\": 1,\n" +
            "\t\t\"name\": \"一只会飞的鱼\",\n" +
            "\t\t\"twbTemperature\": \"39.8°C\"\n" +
            "\t}, {\n" +
            "\t\t\"isSelect\": false,\n" +
            "\t\t\"itemType\": 1,\n" +
            "\t\t\"name\": \"古拉拉\",\n" +
            "\t\t\"twbTemperature\": \"38.3°C\"\n" +
            "\t}, {\n" +
            "\t\t\"isSelect\": false,\n" +
            "\t\t\"itemType\": 1,\n" +
            "\t\t\"name\": \"我的昵称很长很长很长很长\",\n" +
            "\t\t\"twbTemperature\": \"38.1°C\"\n" +
            "\t}]\n" +
            "}]";

    /**
     * count is an int, so Gson accepts a number or a numeric string here and throws on any other
     * text.
     */
    @Expose
    public int count;
    @Expose
    public String info;
    @Expose
    public String name;
    @Expose
    public String date;
    @Expose
    public String time;
    @Expose
    public String content;
    /**
     * status is an integer code, and the samples use 0, 1 and 2.
     */
    @Expose
    public int status;
    @Expose
    public String createTime;
    @Expose
    public String finallyTime;

    @Expose
    public String postBarId;
    @Expose
    public String postBarName;
    @Expose
    public String postBarMembers;
    @Expose
    public String postBarState;
    /**
     * topFlag is boolean, unlike izCreator and izTop, which are strings, so the JSON must send
     * true or false for it.
     */
    @Expose
    public boolean topFlag;
    @Expose
    public String postBarType;
    @Expose
    public String postBarContent;
    @Expose
    public String postBarQrCode;
    @Expose
    public String izCreator;
    @Expose
    public String izTop;
    /**
     * users has no initializer, so it stays null when the key is missing, as in the status-0
     * events of json2. Check it before iterating.
     */
    @Expose
    public List<MembersBean> users;
    /**
     * postBarDetails and list start empty, so they can be iterated without a null check when their
     * keys are absent.
     */
    @Expose
    public List<MembersBean> postBarDetails = new ArrayList<>();
    @Expose
    public List<MembersBean> list = new ArrayList<>();
}
