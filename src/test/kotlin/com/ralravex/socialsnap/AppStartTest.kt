/*
 * Smallest start-up check: the activity completes setup, its bottom bar has four items and
 * Templates is selected.
 */
package com.ralravex.socialsnap

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun opensOnTemplates() {
        // Built directly, not through launchApp, so the factory's cached Application is not reset.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation)
        assertEquals(4, nav.menu.size())
        assertEquals(R.id.nav_templates, nav.selectedItemId)
    }
}
