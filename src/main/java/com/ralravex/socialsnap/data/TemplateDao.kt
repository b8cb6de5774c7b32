/*
 * Room access to the templates table: getAll is an observable list with the newest updatedAt
 * first, and the other calls are suspending reads and writes of one row, by id or by entity.
 */
package com.ralravex.socialsnap.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ralravex.socialsnap.model.Template

@Dao
interface TemplateDao {

    @Query("SELECT * FROM templates ORDER BY updatedAt DESC")
    fun getAll(): LiveData<List<Template>>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM templates WHERE id = :id")
    suspend fun getById(id: Long): Template?

    /**
     * A template with a non-zero id replaces its row, so saving again keeps the id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(template: Template): Long

    @Update
    suspend fun update(template: Template)

    @Delete
    suspend fun delete(template: Template)
}
