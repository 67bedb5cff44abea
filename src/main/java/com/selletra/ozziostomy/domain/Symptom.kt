/*
 * Room entity for the symptoms table: each row records one SymptomType and links to a Task through
 * symptomTaskId, a foreign key on taskId with its own index.
 */
package com.selletra.ozziostomy.domain

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "symptoms",
        foreignKeys = [
                ForeignKey(
                entity = Task::class,
                parentColumns = ["taskId"],
                childColumns = ["symptomTaskId"])
        ],
        indices = [Index(value = ["symptomTaskId"])]
)
data class Symptom(
        @PrimaryKey(autoGenerate = true)
        var symptomId: Long = 0,
        var symptomTaskId: Long = 0,
        val symptomType: SymptomType
)
