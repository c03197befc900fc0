/*
 * Holds a red packet's id, name, source, open flag, scheme and envelope id. The constructor sets
 * the open flag to false and the scheme to an empty string, so getScheme returns non-null until
 * setScheme stores null. packetName and source get no starting value and stay null until set.
 */
package com.pelmevex.app126437.entity;

public class RedPacketJsEntity {
    public int packetId;
    public String packetName;
    public String source;
    public boolean isOpen;
    public String scheme;
    public int user_envelope_id = 0;

    public int getUser_envelope_id() {
        return user_envelope_id;
    }

    public void setUser_envelope_id(int user_envelope_id) {
        this.user_envelope_id = user_envelope_id;
    }

    /**
     * Only scheme truly changes here, since boolean fields already start false; after construction
     * getScheme returns "" while getPacketName and getSource return null.
     */
    public RedPacketJsEntity(){
        isOpen = false;
        scheme = "";
    }

    public void setPacketId(int packetId){
        this.packetId = packetId;
    }

    public void setPacketName(String packetName){
        this.packetName = packetName;
    }

    public void setSource(String source){
        this.source = source;
    }

    public int getPacketId(){
        return packetId;
    }

    public String getPacketName(){
        return packetName;
    }

    public String getSource(){
        return source;
    }

    public void setOpen(boolean isOpen){
        this.isOpen = isOpen;
    }

    public boolean isOpen(){
        return isOpen;
    }

    public void setScheme(String scheme){
        this.scheme = scheme;
    }

    public String getScheme(){
        return scheme;
    }
}
