package com.ralravex.socialsnap

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.recyclerview.widget.RecyclerView
import com.ralravex.socialsnap.model.Template
import com.ralravex.socialsnap.ui.editor.TemplateCanvasView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app as Android does: SocialSnapApp from the manifest, then MainActivity. The view
 * model factory keeps the first Application it was given in a static field, which in one test JVM
 * would hand every later test the first test's Application; it is cleared first.
 */
fun launchApp(): MainActivity {
    AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/** Runs the main looper until [condition] holds; Room and billing answer from other threads. */
fun waitFor(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < deadline) { "condition not met in time" }
        Thread.sleep(10)
    }
}

fun MainActivity.selectTab(tab: Int) {
    findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = tab
    shadowOf(Looper.getMainLooper()).idle()
}

/** The screen the navigation host shows now. */
val MainActivity.screen: Fragment
    get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.fragments.first()

fun latestDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

/** Types [text] into the dialog's text field and presses its positive button. */
fun AlertDialog.enter(text: String) {
    findEditText(window!!.decorView)!!.setText(text)
    getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Chooses the item at [position] of a list dialog. */
fun AlertDialog.choose(position: Int) {
    listView.performItemClick(listView, position, position.toLong())
    shadowOf(Looper.getMainLooper()).idle()
}

private fun findEditText(view: View): EditText? = when (view) {
    is EditText -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
    else -> null
}

/** The saved templates as the repository lists them, newest first, once [condition] holds. */
fun MainActivity.savedTemplates(condition: (List<Template>) -> Boolean): List<Template> {
    var saved: List<Template>? = null
    val observer = Observer<List<Template>> { saved = it }
    val templates = (application as SocialSnapApp).repository.templates
    templates.observeForever(observer)
    waitFor { saved?.let(condition) == true }
    templates.removeObserver(observer)
    return saved!!
}

/** What the editor's canvas draws, read from its own fields. */
fun MainActivity.canvasShows(field: String): Any? = TemplateCanvasView::class.java.getDeclaredField(field)
    .apply { isAccessible = true }.get(findViewById<TemplateCanvasView>(R.id.template_canvas))

/** The item view at [position] of the RecyclerView [list], scrolled into view. */
fun MainActivity.row(list: Int, position: Int): View {
    val recycler = findViewById<RecyclerView>(list)
    waitFor {
        recycler.scrollToPosition(position)
        recycler.findViewHolderForAdapterPosition(position) != null
    }
    return recycler.findViewHolderForAdapterPosition(position)!!.itemView
}
