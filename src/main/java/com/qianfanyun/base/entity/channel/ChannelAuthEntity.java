package com.qianfanyun.base.entity.channel;

import java.io.Serializable;

/**
 * A channel's settings handed to the columns shown inside it: the channel's tag (refresh events
 * carry it) and what sharing the channel shows.
 */
public class ChannelAuthEntity implements Serializable {
    public String tag;
    public Share share;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Share getShare() {
        return share;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    public static class Share implements Serializable {
        public String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
