package event;

import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

/**
 * Carries a special topic's loaded data to its page, which takes the title and share from it.
 */
public class TopicEvent {
    private final ModuleDataEntity.DataEntity dataEntity;

    public TopicEvent(ModuleDataEntity.DataEntity dataEntity) {
        this.dataEntity = dataEntity;
    }

    public ModuleDataEntity.DataEntity getDataEntity() {
        return dataEntity;
    }
}
