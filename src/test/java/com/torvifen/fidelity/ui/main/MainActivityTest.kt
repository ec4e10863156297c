/*
 * Robolectric checks of the activity's bottom navigation after the activity is created, started
 * and resumed. They cover its items, its first tab, and the absence of a cart item.
 */
package com.torvifen.fidelity.ui.main

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torvifen.fidelity.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val bottomNavigationView = controller.get().findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!

    @Test
    fun startShowsTheFiveTabsWithHomeSelected() {
        // Reads the menu items in display order, so the title list also checks their order.
        val items = (0 until bottomNavigationView.menu.size()).map { bottomNavigationView.menu.getItem(it) }
        assertEquals(listOf("Home", "News", "Sales points", "Gallery", "Other"), items.map { it.title.toString() })
        assertTrue(items.all { it.icon != null })
        assertEquals(R.id.bottom_nav_item_home, bottomNavigationView.selectedItemId)
        val mainFragment = controller.get().supportFragmentManager.findFragmentById(R.id.mainFragment) as MainFragment
        // Home must also be the open destination, not just the selected item.
        assertEquals(R.id.homeFragment, mainFragment.currentDestination())
    }

    @Test
    fun resumeWithoutACartItemShowsNoBadge() {
        controller.pause().resume()
        // findItem returns null when no menu item has that id, so this checks that no cart item
        // exists after a pause and a resume.
        assertNull(bottomNavigationView.menu.findItem(R.id.bottom_nav_item_cart))
    }
}
