/*
 * Room data-access interface for recorded throwables in the throwables table. It inserts one
 * record, observes one by id, deletes all records or those dated at or before a threshold, and
 * observes a newest-first list of overview columns as LiveData.
 */
package app.inspector

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.inspector.entity.ThrowableOverview
import app.inspector.entity.ThrowableRecord

@Dao
interface ThrowableDao {
    @Insert
    suspend fun insertThrowable(throwable: ThrowableRecord): Long

    /**
     * 通过 ID 查询完整的 Throwable 详情
     * 返回 LiveData
     */
    @Query("SELECT * FROM throwables WHERE id = :id")
    fun getThrowableById(id: Long): LiveData<ThrowableRecord?>

    /**
     * 删除所有 Throwable 记录
     */
    @Query("DELETE FROM throwables")
    suspend fun deleteAllThrowables()

    /**
     * 删除不晚于指定时间的 Throwable 记录
     */
    @Query("DELETE FROM throwables WHERE date <= :threshold")
    suspend fun deleteThrowablesBefore(threshold: Long)

    @Query("SELECT id,tag,date,clazz,message FROM throwables ORDER BY date DESC")
    fun getThrowableOverviews(): LiveData<List<ThrowableOverview>>
}
