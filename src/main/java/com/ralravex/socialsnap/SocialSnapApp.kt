package com.ralravex.socialsnap

import android.app.Application
import androidx.room.Room
import com.ralravex.socialsnap.data.SocialSnapDatabase
import com.ralravex.socialsnap.data.TemplateRepository
import java.io.File

class SocialSnapApp : Application() {

    /**
     * Created on first use, so the database is opened only once something reads or saves a
     * template.
     */
    val repository: TemplateRepository by lazy {
        val database = Room.databaseBuilder(this, SocialSnapDatabase::class.java, "socialsnap.db")
            .build()
        TemplateRepository(database.templateDao(), File(filesDir, "thumbnails"))
    }
}
