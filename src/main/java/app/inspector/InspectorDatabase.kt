/*
 * Stores the inspector's recorded HTTP exchanges and throwables in two SQLite tables and serves
 * them through two DAO objects, handed out by the getInstance singleton. Each write goes through
 * writableDatabase and then calls changed with its table name. changed reruns every LiveQuery of
 * that table that is in liveQueries and posts the new result. A LiveQuery is in liveQueries only
 * while it has active observers, so an unobserved query does no work until it is activated again.
 * Rows come back through query and the Cursor readers, which turn absent columns and SQL NULL into
 * Kotlin null.
 */
package app.inspector

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.LiveData
import app.inspector.entity.ThrowableOverview
import app.inspector.entity.ThrowableRecord
import app.inspector.entity.TransactionOverview
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The inspector's database (file inspector.db): the tables "transactions" of HttpTransactionDao
 * and "throwables" of ThrowableDao. Written on SQLiteOpenHelper in place of the Room database the
 * DAOs were declared for; each DAO method runs the SQL of its annotation, with its values as
 * parameters. A LiveData query runs while it is observed and again after every write to its table.
 */
class InspectorDatabase private constructor(val context: Context) :
    SQLiteOpenHelper(context, "inspector.db", null, 1) {

    companion object {
        @Volatile
        private var instance: InspectorDatabase? = null

        /** The database of the application that context belongs to. */
        @JvmStatic
        fun getInstance(context: Context): InspectorDatabase = synchronized(this) {
            // The cached helper is reused only when it was built for this same applicationContext
            // object, compared by identity; any other context builds a new helper, which becomes
            // the cached one. Both paths use the application context, so an activity and a service
            // of one app share one helper.
            instance?.takeIf { it.context === context.applicationContext }
                ?: InspectorDatabase(context.applicationContext).also { instance = it }
        }
    }

    private val transactionDao = TransactionDaoImpl()
    private val throwableDao = ThrowableDaoImpl()
    /**
     * Holds only the queries that have active observers. It is a copy-on-write set because changed
     * iterates it on the writer's thread while LiveData adds and removes entries on the main
     * thread.
     */
    private val liveQueries = CopyOnWriteArraySet<LiveQuery<*>>()

    fun transactionDao(): HttpTransactionDao = transactionDao

    fun throwableDao(): ThrowableDao = throwableDao

    override fun onCreate(db: SQLiteDatabase) {
        // Runs once, when inspector.db is first created. The ids are AUTOINCREMENT, so SQLite
        // never hands out the id of a deleted row again.
        db.execSQL(
            "CREATE TABLE transactions (id INTEGER PRIMARY KEY AUTOINCREMENT, requestDate INTEGER, " +
                "tookMs INTEGER, protocol TEXT, method TEXT, host TEXT, path TEXT, scheme TEXT, " +
                "responseCode INTEGER, requestPayloadSize INTEGER, responsePayloadSize INTEGER, error TEXT)"
        )
        db.execSQL(
            "CREATE TABLE throwables (id INTEGER PRIMARY KEY AUTOINCREMENT, tag TEXT, date INTEGER, " +
                "clazz TEXT, message TEXT, content TEXT)"
        )
    }

    /**
     * Called only when the file's stored version is below the 1 given to the constructor; the
     * tables stay as onCreate made them.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /** A query of one table, run while observed and after each write to that table. */
    private inner class LiveQuery<T>(val table: String, val run: () -> T) : LiveData<T>() {
        /**
         * Registers before running, so a write that lands meanwhile still triggers a rerun. The
         * query runs on the activating thread, and its result reaches observers later through
         * postValue.
         */
        override fun onActive() {
            liveQueries.add(this)
            postValue(run())
        }

        override fun onInactive() {
            liveQueries.remove(this)
        }

        fun invalidate() {
            // Runs on the thread that called changed. If several results are posted before the
            // main thread delivers one, observers see only the latest.
            postValue(run())
        }
    }

    private fun changed(table: String) {
        // Only queries of the written table rerun; an insert into throwables leaves every
        // transactions list untouched.
        liveQueries.filter { it.table == table }.forEach { it.invalidate() }
    }

    private fun <T> query(sql: String, args: Array<String>, row: (Cursor) -> T): MutableList<T> {
        readableDatabase.rawQuery(sql, args).use { cursor ->
            val rows = ArrayList<T>()
            while (cursor.moveToNext()) {
                rows.add(row(cursor))
            }
            return rows
        }
    }

    private fun Cursor.long(column: String): Long? {
        // getColumnIndex gives -1 for a column the SELECT did not name; that case and a SQL NULL
        // both read as null.
        val index = getColumnIndex(column)
        return if (index < 0 || isNull(index)) null else getLong(index)
    }

    private fun Cursor.string(column: String): String? {
        val index = getColumnIndex(column)
        return if (index < 0 || isNull(index)) null else getString(index)
    }

    /**
     * All twelve columns of the transactions table, so an overview row carries every field that
     * transaction() reads.
     */
    private val overviewColumns = "id, requestDate, tookMs, protocol, method, host, path, scheme, " +
        "responseCode, requestPayloadSize, responsePayloadSize, error"

    private inner class TransactionDaoImpl : HttpTransactionDao {

        /**
         * No id is put: an insert gets a new AUTOINCREMENT id, and an update keeps the row's id,
         * which its WHERE clause selects by.
         */
        private fun values(transaction: HttpTransaction) = ContentValues().apply {
            put("requestDate", transaction.requestDate)
            put("tookMs", transaction.tookMs)
            put("protocol", transaction.protocol)
            put("method", transaction.method)
            put("host", transaction.host)
            put("path", transaction.path)
            put("scheme", transaction.scheme)
            put("responseCode", transaction.responseCode)
            put("requestPayloadSize", transaction.requestPayloadSize)
            put("responsePayloadSize", transaction.responsePayloadSize)
            put("error", transaction.error)
        }

        private fun transaction(cursor: Cursor) = HttpTransaction().apply {
            id = cursor.long("id") ?: 0
            requestDate = cursor.long("requestDate")
            tookMs = cursor.long("tookMs")
            protocol = cursor.string("protocol")
            method = cursor.string("method")
            host = cursor.string("host")
            path = cursor.string("path")
            scheme = cursor.string("scheme")
            responseCode = cursor.long("responseCode")?.toInt()
            requestPayloadSize = cursor.long("requestPayloadSize")
            responsePayloadSize = cursor.long("responsePayloadSize")
            error = cursor.string("error")
        }

        private fun overview(cursor: Cursor) = TransactionOverview().apply {
            // Parses through transaction() and copies the fields, so both views read the columns
            // the same way.
            val row = transaction(cursor)
            id = row.id
            requestDate = row.requestDate
            tookMs = row.tookMs
            protocol = row.protocol
            method = row.method
            host = row.host
            path = row.path
            scheme = row.scheme
            responseCode = row.responseCode
            requestPayloadSize = row.requestPayloadSize
            responsePayloadSize = row.responsePayloadSize
            error = row.error
        }

        override suspend fun insertTransaction(transaction: HttpTransaction): Long = withContext(Dispatchers.IO) {
            // insertOrThrow throws on failure, so changed is not reached and no query reruns; on
            // success the new row id is returned.
            val id = writableDatabase.insertOrThrow("transactions", null, values(transaction))
            changed("transactions")
            id
        }

        override fun updateTransaction(transaction: HttpTransaction): Int {
            // Unlike the suspend methods, this runs on the caller's thread. Ids start at 1, so a
            // transaction still holding id 0 matches no row: it returns 0, and changed still runs.
            val count = writableDatabase.updateWithOnConflict(
                "transactions", values(transaction), "id = ?", arrayOf(transaction.id.toString()),
                SQLiteDatabase.CONFLICT_REPLACE
            )
            changed("transactions")
            return count
        }

        override suspend fun deleteAllTransactions() = withContext(Dispatchers.IO) {
            writableDatabase.delete("transactions", null, null)
            changed("transactions")
        }

        override suspend fun deleteTransactionsBefore(threshold: Long) = withContext(Dispatchers.IO) {
            // The bound is inclusive: threshold 1000 removes rows with requestDate 1000 and 999
            // and keeps 1001. A NULL requestDate fails the comparison, so that row stays.
            writableDatabase.delete("transactions", "requestDate <= ?", arrayOf(threshold.toString()))
            changed("transactions")
        }

        override fun getTransactionOverviews(): LiveData<List<TransactionOverview>> =
            LiveQuery("transactions") {
                query("SELECT $overviewColumns FROM transactions ORDER BY requestDate DESC", arrayOf(), ::overview)
            }

        override suspend fun getAllTransactions(): MutableList<HttpTransaction> = withContext(Dispatchers.IO) {
            query("SELECT * FROM transactions", arrayOf(), ::transaction)
        }

        override fun searchTransactions(codeQuery: String, pathQuery: String): LiveData<List<TransactionOverview>> =
            LiveQuery("transactions") {
                // The patterns are bound as given, so the wildcards come from the caller.
                // codeQuery "4%" with pathQuery "%" lists every 4xx response, since the integer
                // code is matched in its text form. A row whose code or path is NULL never
                // matches.
                query(
                    "SELECT $overviewColumns FROM transactions WHERE responseCode LIKE ? AND path LIKE ? " +
                        "ORDER BY requestDate DESC", arrayOf(codeQuery, pathQuery), ::overview
                )
            }

        override fun getTransactionById(id: Long): LiveData<HttpTransaction?> =
            LiveQuery("transactions") {
                // Gives null once the row is gone, for example when deleteAllTransactions reruns
                // this query.
                query("SELECT * FROM transactions WHERE id = ?", arrayOf(id.toString()), ::transaction).firstOrNull()
            }
    }

    private inner class ThrowableDaoImpl : ThrowableDao {

        private fun record(cursor: Cursor) = ThrowableRecord().apply {
            id = cursor.long("id") ?: 0
            tag = cursor.string("tag")
            date = cursor.long("date")
            clazz = cursor.string("clazz")
            message = cursor.string("message")
            content = cursor.string("content")
        }

        private fun overview(cursor: Cursor) = ThrowableOverview().apply {
            // Same as record() without content, which the overview SELECT leaves out.
            id = cursor.long("id") ?: 0
            tag = cursor.string("tag")
            date = cursor.long("date")
            clazz = cursor.string("clazz")
            message = cursor.string("message")
        }

        override suspend fun insertThrowable(throwable: ThrowableRecord): Long = withContext(Dispatchers.IO) {
            val values = ContentValues().apply {
                put("tag", throwable.tag)
                put("date", throwable.date)
                put("clazz", throwable.clazz)
                put("message", throwable.message)
                put("content", throwable.content)
            }
            val id = writableDatabase.insertOrThrow("throwables", null, values)
            changed("throwables")
            id
        }

        override fun getThrowableById(id: Long): LiveData<ThrowableRecord?> =
            LiveQuery("throwables") {
                query("SELECT * FROM throwables WHERE id = ?", arrayOf(id.toString()), ::record).firstOrNull()
            }

        override suspend fun deleteAllThrowables() = withContext(Dispatchers.IO) {
            writableDatabase.delete("throwables", null, null)
            changed("throwables")
        }

        override suspend fun deleteThrowablesBefore(threshold: Long) = withContext(Dispatchers.IO) {
            // Inclusive bound on date, as in deleteTransactionsBefore.
            writableDatabase.delete("throwables", "date <= ?", arrayOf(threshold.toString()))
            changed("throwables")
        }

        override fun getThrowableOverviews(): LiveData<List<ThrowableOverview>> =
            LiveQuery("throwables") {
                query("SELECT id,tag,date,clazz,message FROM throwables ORDER BY date DESC", arrayOf(), ::overview)
            }
    }
}
