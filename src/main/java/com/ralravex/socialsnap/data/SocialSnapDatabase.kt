/*
 * Room database with the single Template entity at schema version 1, handing out its DAO.
 */
package com.ralravex.socialsnap.data

import androidx.room.Database
import androidx.room.RoomDatabase
import com.ralravex.socialsnap.model.Template

@Database(entities = [Template::class], version = 1, exportSchema = false)
abstract class SocialSnapDatabase : RoomDatabase() {
    abstract fun templateDao(): TemplateDao
}
