/*
 * Checks the templates tab against the app's repository: templates are stored straight through
 * SocialSnapApp's repository with a small thumbnail bitmap, then the list, the editor and the
 * delete dialog are driven through the UI. Results are read back from the repository and the file
 * system. The save helper blocks until the repository call returns, and its result serves as the
 * template id in later lookups.
 */
package com.ralravex.socialsnap

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralravex.socialsnap.model.Template
import com.ralravex.socialsnap.ui.editor.EditorFragment
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TemplatesScreenTest {

    private lateinit var activity: MainActivity
    private val repository get() = (activity.application as SocialSnapApp).repository
    private val list get() = activity.findViewById<RecyclerView>(R.id.templates_recycler)

    @Before
    fun start() {
        activity = launchApp()
    }

    /**
     * Width and height come from Template.PLATFORM_SIZES, and getValue throws for a platform key
     * missing from that map. The 120 by 60 bitmap gives the repository something to write as the
     * thumbnail file.
     */
    private fun save(name: String, platform: String = "twitter_post") = runBlocking {
        val (width, height) = Template.PLATFORM_SIZES.getValue(platform)
        repository.saveTemplateWithThumbnail(
            Template(
                name = name, platform = platform, category = "Custom", width = width, height = height,
                backgroundColor = 0xFFFF2D78.toInt(), textOverlays = "Big Sale",
                filterName = "warm", filterIntensity = 0.5f
            ),
            Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888)
        )
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun savedTemplatesAreListedNewestFirstWithAnEmptyStateWhenThereAreNone() {
        val emptyState = activity.findViewById<View>(R.id.empty_state)
        waitFor { emptyState.isVisible }

        save("Older", "instagram_post")
        // The short pause puts the two saves at different moments, so newest-first order has
        // something to tell them apart by.
        Thread.sleep(5)
        save("Newer")
        waitFor { list.adapter!!.itemCount == 2 }
        assertFalse(emptyState.isVisible)
        assertEquals("Newer", text(activity.row(R.id.templates_recycler, 0), R.id.template_name))
        // The info line begins with the platform's display name, here Twitter/X Post for
        // twitter_post, followed by the separator.
        assertTrue(text(activity.row(R.id.templates_recycler, 0), R.id.template_info).startsWith("Twitter/X Post · "))
        assertEquals("Older", text(activity.row(R.id.templates_recycler, 1), R.id.template_name))
    }

    @Test
    fun tappingATemplateOpensItInTheEditor() {
        val id = save("Promo")
        activity.row(R.id.templates_recycler, 0).performClick()
        // Opening a template switches to EditorFragment and loads it asynchronously, so the test
        // waits until the canvas reports the twitter_post width of 1200.
        waitFor { activity.screen is EditorFragment && activity.canvasShows("canvasWidth") == 1200 }

        assertEquals(R.id.nav_editor, activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
        assertEquals("Twitter/X Post", activity.findViewById<Spinner>(R.id.spinner_platform).selectedItem)
        assertEquals(675, activity.canvasShows("canvasHeight"))
        assertEquals(0xFFFF2D78.toInt(), activity.canvasShows("bgColor"))
        assertEquals("Big Sale", activity.canvasShows("textOverlay"))
        assertEquals("warm", activity.canvasShows("filterName"))
        assertEquals(0.5f, activity.canvasShows("filterIntensity"))

        // Saving it again keeps its row and its platform.
        activity.findViewById<View>(R.id.btn_save).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        latestDialog().enter("Promo again")
        waitFor { ShadowToast.getTextOfLatestToast() == "Template saved" }
        // Loading by the first save's id shows the editor updated that same template and kept
        // twitter_post as its platform.
        val saved = runBlocking { repository.loadTemplate(id) }!!
        assertEquals("Promo again" to "twitter_post", saved.name to saved.platform)
    }

    @Test
    fun deleteAsksFirstAndYesRemovesTheTemplateAndItsThumbnail() {
        val id = save("Doomed")
        val thumbnail = File(runBlocking { repository.loadTemplate(id) }!!.thumbnailPath!!)
        assertTrue(thumbnail.exists())

        activity.row(R.id.templates_recycler, 0).findViewById<View>(R.id.btn_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Answering no closes the dialog and leaves the template in the repository.
        latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(runBlocking { repository.loadTemplate(id) })

        activity.row(R.id.templates_recycler, 0).findViewById<View>(R.id.btn_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The yes answer deletes asynchronously, so the test waits for both the toast and the
        // emptied list before checking storage.
        waitFor { ShadowToast.getTextOfLatestToast() == "Template deleted" && list.adapter!!.itemCount == 0 }
        assertNull(runBlocking { repository.loadTemplate(id) })
        // The thumbnail file is removed together with the template.
        assertFalse(thumbnail.exists())
    }
}
