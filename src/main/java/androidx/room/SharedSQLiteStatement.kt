package androidx.room

import androidx.annotation.RestrictTo
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.atomic.AtomicBoolean

/**
 * An SQLite statement that can be shared to perform multiple tasks.
 *
 * This class can be used as an alternative to [SupportSQLiteStatement] in order to avoid
 * creating a new instance every time there is a potential statement sharing opportunity,
 * especially when the SupportSQLiteStatement is a long or complex SQL statement.
 *
 * The shared statement will be acquired within the lifecycle of the provided [RoomDatabase]
 * and they can only be used after acquired and before being released.
 *
 * If there is a concurrent request for this statement because it is being used, a new SQLite
 * statement will be created to dispatch the request.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
abstract class SharedSQLiteStatement public constructor(private val database: RoomDatabase) {
    /**
     * True while the cached statement is handed out.
     */
    private val lock: AtomicBoolean = AtomicBoolean(false)

    /**
     * Compiled once, on first use, then reused for every uncontended acquire.
     */
    private val stmt: SupportSQLiteStatement by lazy {
        createNewStatement()
    }

    /**
     * Creates the query for this particular statement-object.
     *
     * @return An SQL statement with placeholder parameters
     */
    public abstract fun createQuery(): String

    /**
     * Creates a new statement to perform the task of this [SharedSQLiteStatement].
     */
    private fun createNewStatement(): SupportSQLiteStatement {
        val query: String = createQuery()
        return database.compileStatement(query)
    }

    /**
     * Gets a lock and returns the SQLite statement to perform the task of this
     * [SharedSQLiteStatement]
     *
     * @return An SQLite statement ready to be executed. The statement might be reused or
     * newly created depending on whether or not the shared statement is being used.
     */
    public open fun acquire(): SupportSQLiteStatement {
        assertNotMainThread()
        // Only the caller that flips the flag from false to true gets the cached statement;
        // concurrent callers get a freshly compiled one, so no two callers ever hold the same
        // instance.
        return getStmt(lock.compareAndSet(false, true))
    }

    public open fun assertNotMainThread() {
        database.assertNotMainThread()
    }

    /**
     * Release the lock and possibly makes the statement available for other uses.
     *
     * @param statement the statement to release.
     */
    public open fun release(statement: SupportSQLiteStatement) {
        // Identity check: only returning the cached statement frees the flag, and statements
        // compiled on contention leave it untouched. Reading stmt here compiles the cached
        // statement if none exists yet.
        if (statement === stmt) {
            lock.set(false)
        }
    }

    /**
     * Returns a statement that can perform this task.
     *
     * @param canUseCached True if we aren't acquired yet and we can return the cached; false
     *                     otherwise (and we always create a new statement).
     * @return The statement to perform this task whose `acquired` status is set to true if
     * the statement returned maps to the internal cache of the [SharedSQLiteStatement].
     */
    private fun getStmt(canUseCached: Boolean): SupportSQLiteStatement {
        return if (canUseCached) {
            stmt
        } else createNewStatement()
    }
}
