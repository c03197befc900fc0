package com.pelmevex.app126437.entity.home;

import java.util.List;

/**
 * The user's dating name (the meet/name-info reply): the current name, whether the user should
 * choose one (need_change 1) and the names the site suggests.
 */
public class NameInfoEntity {

    public Integer need_change;
    public String nickname;
    public List<String> list;

    public Integer getNeed_change() {
        return need_change;
    }

    public void setNeed_change(Integer need_change) {
        this.need_change = need_change;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
