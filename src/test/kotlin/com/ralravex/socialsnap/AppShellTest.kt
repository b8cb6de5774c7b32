/*
 * Robolectric check that the app opens on the Templates tab, that the bottom bar lists its four
 * tabs in order, and that selecting each tab puts the matching fragment in the navigation host.
 */
package com.ralravex.socialsnap

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralravex.socialsnap.ui.brandkit.BrandKitFragment
import com.ralravex.socialsnap.ui.editor.EditorFragment
import com.ralravex.socialsnap.ui.store.StoreFragment
import com.ralravex.socialsnap.ui.templates.TemplatesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppShellTest {

    @Test
    fun opensOnTemplatesAndEachTabOpensItsScreen() {
        // launchApp clears the view model factory's cached Application before starting the
        // activity.
        val activity = launchApp()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Titles are compared as text, so this relies on the default English strings.
        val titles = (0 until navigation.menu.size()).map { navigation.menu.getItem(it).title.toString() }
        assertEquals(listOf("Templates", "Editor", "Brand Kit", "Store"), titles)
        assertEquals(R.id.nav_templates, navigation.selectedItemId)
        assertTrue(activity.screen is TemplatesFragment)

        activity.selectTab(R.id.nav_editor)
        assertTrue(activity.screen is EditorFragment)
        activity.selectTab(R.id.nav_brandkit)
        assertTrue(activity.screen is BrandKitFragment)
        activity.selectTab(R.id.nav_store)
        assertTrue(activity.screen is StoreFragment)
        // Returning to the first tab must also move the bar's selection back.
        activity.selectTab(R.id.nav_templates)
        assertTrue(activity.screen is TemplatesFragment)
        assertEquals(R.id.nav_templates, navigation.selectedItemId)
    }
}
