/*
 * Defines the Room database over five entity tables, with dates stored through DateConverter, and
 * hands out its two DAOs; callers share one instance that getDatabase builds lazily.
 */
package com.selletra.ozziostomy.dao

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.selletra.ozziostomy.domain.LogEntry
import com.selletra.ozziostomy.domain.LogItem
import com.selletra.ozziostomy.domain.Recommendation
import com.selletra.ozziostomy.domain.Symptom
import com.selletra.ozziostomy.domain.Task

@Database(
    entities = [LogEntry::class, LogItem::class, Recommendation::class, Task::class, Symptom::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(DateConverter::class)
abstract class OzziOstomyDB : RoomDatabase() {
    abstract fun logEntryDAO(): LogEntryDAO
    abstract fun recommendationDAO(): RecommendationDAO

    companion object {
        /**
         * Volatile lets threads that read outside the lock see the instance once it is set.
         */
        @Volatile private var instance: OzziOstomyDB? = null
        // Returns the singleton database, building it on first use.
        fun getDatabase(context: Context): OzziOstomyDB {
           return instance ?: synchronized(this) {
               // Rechecking under the lock stops two threads that both saw null from building two
               // databases; the application context keeps the singleton from holding an Activity.
               instance ?: Room.databaseBuilder(context.applicationContext, OzziOstomyDB::class.java, "ozziostomy_database")
                   .build().also { instance = it }
            }
        }
    }
}
