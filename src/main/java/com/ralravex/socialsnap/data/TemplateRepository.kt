/*
 * Saves, loads and deletes templates, keeping each one's thumbnail file beside its Room row. A
 * save takes two database writes around a file write: an insert to learn the id, the PNG named
 * from that id, then an update that stores the file's path.
 */
package com.ralravex.socialsnap.data

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import com.ralravex.socialsnap.model.Template
import com.ralravex.socialsnap.util.PlatformResizer
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saved templates live in Room; each one's thumbnail is a PNG in thumbnailDir named after its id.
 */
class TemplateRepository(
    private val templateDao: TemplateDao,
    private val thumbnailDir: File
) {

    /** Newest updatedAt first. */
    val templates: LiveData<List<Template>> = templateDao.getAll()

    suspend fun saveTemplateWithThumbnail(template: Template, thumbnail: Bitmap): Long {
        // Stamped now, so the latest save sorts first in templates.
        val saved = template.copy(updatedAt = System.currentTimeMillis())
        // The returned id names the file, so the row must exist before the thumbnail is written.
        val id = templateDao.insert(saved)
        val file = File(thumbnailDir, "template_$id.png")
        withContext(Dispatchers.IO) {
            thumbnailDir.mkdirs()
            FileOutputStream(file).use { stream ->
                PlatformResizer.createPreview(thumbnail).compress(Bitmap.CompressFormat.PNG, 100, stream)
            }
        }
        // The path is stored only after the file is written; if writing throws, the row keeps the
        // thumbnailPath the template came with.
        templateDao.update(saved.copy(id = id, thumbnailPath = file.absolutePath))
        return id
    }

    suspend fun loadTemplate(id: Long): Template? = templateDao.getById(id)

    suspend fun deleteTemplate(template: Template) {
        templateDao.delete(template)
        template.thumbnailPath?.let { path ->
            withContext(Dispatchers.IO) { File(path).delete() }
        }
    }
}
