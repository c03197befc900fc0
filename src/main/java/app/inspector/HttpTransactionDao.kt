/*
 * Room data-access interface over the transactions table of recorded HTTP calls. Writes are
 * insert, update, and bulk or age-based deletes. Reads return either full HttpTransaction rows or
 * lighter TransactionOverview projections, newest request first. The overview, search and by-id
 * queries return LiveData, so observers are re-notified when the table changes.
 */
package app.inspector

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.inspector.entity.TransactionOverview
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction

@Dao
interface HttpTransactionDao {
    @Insert
    suspend fun insertTransaction(transaction: HttpTransaction): Long
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateTransaction(transaction: HttpTransaction): Int
    @Query("DELETE FROM transactions")
    suspend fun deleteAllTransactions()
    /**
     * Removes rows whose requestDate is at or before threshold, so a row stamped exactly at
     * threshold is deleted too.
     */
    @Query("DELETE FROM transactions WHERE requestDate <= :threshold")
    suspend fun deleteTransactionsBefore(threshold: Long)
    @Query(
        """
    SELECT 
        id, requestDate, tookMs, protocol, method, host, path, scheme, 
        responseCode, requestPayloadSize, responsePayloadSize, error
    FROM transactions
    ORDER BY requestDate DESC
    """
    )
    fun getTransactionOverviews(): LiveData<List<TransactionOverview>>

    @Query("SELECT * FROM transactions")
    suspend fun getAllTransactions(): MutableList<HttpTransaction>

    @Query(
        """
    SELECT 
        id, requestDate, tookMs, protocol, method, host, path, scheme, 
        responseCode, requestPayloadSize, responsePayloadSize, error
    FROM transactions
    WHERE responseCode LIKE :codeQuery AND path LIKE :pathQuery
    ORDER BY requestDate DESC
    """
    )
    /**
     * Both arguments go straight into LIKE, so callers supply their own % wildcards; passing "%"
     * for both matches every row.
     */
    fun searchTransactions(
        codeQuery: String,
        pathQuery: String
    ): LiveData<List<TransactionOverview>>

    // 按 ID 查询完整记录
    @Query("SELECT * FROM transactions WHERE id = :id")
    fun getTransactionById(id: Long): LiveData<HttpTransaction?>
}
