package event;

import com.pelmevex.app126437.entity.my.BasicInfoEntity;

/**
 * Posted when the current user's profile was edited: type says what (23 the profile's basic info),
 * basicInfo carries the new values.
 */
public class UserInfoEvent {
    private int type;
    private BasicInfoEntity basicInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BasicInfoEntity getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(BasicInfoEntity basicInfo) {
        this.basicInfo = basicInfo;
    }
}
