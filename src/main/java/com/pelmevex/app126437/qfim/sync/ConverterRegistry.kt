/*
 * Picks a converter for a synced message and returns its QfMessage. The list is filled once, on
 * first use of the object, in a fixed order that decides which accepting converter's output wins.
 */
package com.pelmevex.app126437.qfim.sync

import com.pelmevex.app126437.qfim.entity.EmSyncMessage
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage
import converter.AudioMessageConverter
import converter.DefaultMessageConverter
import converter.ImageMessageConverter
import converter.LocationMessageConverter
import converter.TextMessageConverter
import converter.VideoMessageConverter

object ConverterRegistry {
    // 转换器列表
    var converters = mutableListOf<SyncMessageConverter>()
    var converterHelper = DefaultMessageConverter()

    init {
        converters.add(TextMessageConverter())
        converters.add(ImageMessageConverter())
        converters.add(AudioMessageConverter())
        converters.add(VideoMessageConverter())
        converters.add(LocationMessageConverter())
        converters.add(DefaultMessageConverter())
    }

    /**
     * 将环信的消息体转换成 QfMessage 结构体
     */
    fun convert(emMessage: EmSyncMessage): QfMessage? {
        // Every converter that accepts the message runs, and each result overwrites the previous
        // one, so the last accepting converter in list order wins; null comes back only when none
        // accepts.
        var result: QfMessage? = null
        converters.forEach {
            if (it.accepts(emMessage)) {
                result = it.convert(emMessage)
            }
        }
        return result
    }
}
