/*
 * Holds one recommended information article with headline, HTML body, thumbnail, view and share
 * counts and a top flag, all as strings; it is a Serializable multi-item list entry.
 */
package com.example.commonapp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class RecommendBean implements MultiItemEntity, Serializable {

    /**
     * Three sample items with only title and date keys, which are not the names of this class's
     * fields.
     */
    public static final String json = "[{\n" +
            "\t\"title\": \"怎么预防新型冠状病毒得发生？勤洗手可以减少吗？\",\n" +
            "\t\"date\": \"2020-12-09\"\n" +
            "},{\n" +
            "\t\"title\": \"怎么预防新型冠状病毒得发生？勤洗手可以减少吗？病毒会有所减少吗.权威专家给您带来详细解答\",\n" +
            "\t\"date\": \"2020-12-06\"\n" +
            "},{\n" +
            "\t\"title\": \"嫦娥五号在月球成功完成土样采集\",\n" +
            "\t\"date\": \"2020-12-01\"\n" +
            "}]";
    @Expose
    public String createTime;

    @Expose
    public String examineNum;

    @Expose
    public String informationHeadline;

    @Expose
    public String informationHtml;

    @Expose
    public String informationId;

    @Expose
    public String informationThumbnail;

    @Expose
    public String izTop;

    @Expose
    public String shareNum;

    /**
     * Returns itemType, which defaults to 1, so every item shares one view type unless code
     * changes itemType.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public int itemType=1;
}
