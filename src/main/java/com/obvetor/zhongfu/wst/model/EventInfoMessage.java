/*
 * Pairs a type String with a head icon String. The only constructor takes both, so no instance
 * exists without them being passed.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * An EventBus message telling other screens of a changed profile value (such as the head icon).
 */
public class EventInfoMessage {
    private String headIcon;
    private String type;

    /**
     * Takes type first and headIcon second. Swapped arguments still compile but mislabel the
     * message.
     */
    public EventInfoMessage(String type, String headIcon) {
        this.type = type;
        this.headIcon = headIcon;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
