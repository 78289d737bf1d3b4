/*
 * One self-nesting record shared by topics, articles and comments. A comment tree is built by
 * nesting TalkBean in children, treeList or data, and comment and replier each hold another
 * TalkBean for the commenter and for the person replied to. Counts and createTime arrive as
 * strings, so callers parse them before doing arithmetic.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 话题、文章与评论共用。comment/replier 是评论人与被回复人，children/treeList 是评论树。
 */
public class TalkBean implements Serializable {

    @Expose
    public String id;
    @Expose
    public String title;
    @Expose
    public String content;
    /**
     * Millisecond timestamp as text; parse it as a long, since such values exceed the int range.
     */
    @Expose
    public String createTime;//时间戳(毫秒)
    @Expose
    public String accountAvatar;
    @Expose
    public String accountNickName;
    @Expose
    public String userAccountPk;
    @Expose
    public String articleImg;
    @Expose
    public String imgAddr;
    @Expose
    public String topicId;
    @Expose
    public String topicTitle;

    @Expose
    public String commentCount;//评论数
    @Expose
    public String thumbup;//点赞数
    @Expose
    public String forward;//转发数
    @Expose
    public String unReadCount;//未读数
    @Expose
    public String count;

    @Expose
    public boolean izThumbup;//是否点赞
    @Expose
    public boolean isAttention;//是否关注

    @Expose
    public List<String> imgUrlList;
    @Expose
    public List<String> images;

    /**
     * Nested replies; each element can carry its own children, so walking the tree needs recursion
     * or a stack.
     */
    @Expose
    public List<TalkBean> children;
    @Expose
    public List<TalkBean> treeList;
    @Expose
    public List<TalkBean> data;

    @Expose
    public TalkBean comment;//评论人
    @Expose
    public TalkBean replier;//被回复人
}
