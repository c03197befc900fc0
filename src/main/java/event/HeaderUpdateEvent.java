package event;

import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

/** Carries a new head module (the user card) for the person home page's header. */
public class HeaderUpdateEvent {
    private final ModuleItemEntity data;

    public HeaderUpdateEvent(ModuleItemEntity data) {
        this.data = data;
    }

    public ModuleItemEntity getData() {
        return data;
    }
}
