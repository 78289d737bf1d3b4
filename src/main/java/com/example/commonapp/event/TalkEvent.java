/*
 * Event object carrying two TalkBean values, a parent and a talk, both set by the constructor;
 * getTalkEvent returns the talk and getParentTalkEvent returns the parent.
 */
package com.example.commonapp.event;

import com.example.commonapp.bean.TalkBean;

public class TalkEvent {
    private TalkBean parentBean;
    private TalkBean talkBean;

    public TalkBean getTalkEvent() {
        return talkBean;
    }

    public TalkBean getParentTalkEvent() {
        return parentBean;
    }

    public TalkEvent(TalkBean parentBean, TalkBean talkBean) {
        this.parentBean = parentBean;
        this.talkBean = talkBean;
    }
}
