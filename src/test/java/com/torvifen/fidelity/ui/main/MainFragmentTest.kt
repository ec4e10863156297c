/*
 * Robolectric tests that drive the main fragment through its bottom navigation and its navigate
 * call. They then read the selected item, the open destination and the arguments that destination
 * got. The tap helper clicks an item's view and idles the main looper, so queued work runs before
 * the assertions.
 */
package com.torvifen.fidelity.ui.main

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torvifen.fidelity.R
import com.torvifen.mc.navigator.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainFragmentTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val mainFragment = activity.supportFragmentManager.findFragmentById(R.id.mainFragment) as MainFragment
    private val bottomNavigationView = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!
    /**
     * Reads whichever nav host currently sits in the container, so each access sees the host of
     * the tab just selected.
     */
    private val navHost get() = mainFragment.childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment

    private fun tap(itemId: Int) {
        activity.findViewById<View>(itemId)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tappingATabShowsItsRootInANewNavHost() {
        mainFragment.navigate(Screen.FiScreen.NewsScreen.NewsDetail(7))
        tap(R.id.bottom_nav_item_gallery)
        assertEquals(R.id.galleryFragment, mainFragment.currentDestination())
        tap(R.id.bottom_nav_item_news)
        assertEquals(R.id.bottom_nav_item_news, bottomNavigationView.selectedItemId)
        // The news root is expected, not the detail opened earlier, because the tab comes back at
        // its start destination.
        assertEquals(R.id.bottomNewsFragment, mainFragment.currentDestination())
    }

    @Test
    fun navigateReachesAScreenOfAnotherTabWithItsArgument() {
        mainFragment.navigate(Screen.FiScreen.OtherScreen.CreditTransactions(42))
        // Idling lets pending fragment transactions and navigation settle before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.bottom_nav_item_other, bottomNavigationView.selectedItemId)
        assertEquals(R.id.prepaidAccountTransactionsFragment, mainFragment.currentDestination())
        // The id was passed as the Long 42, so it is read back with getLong as 42L.
        assertEquals(42L, navHost.childFragmentManager.primaryNavigationFragment!!.requireArguments().getLong("prepaidAccountId"))

        activity.onBackPressedDispatcher.onBackPressed()
        // Back leads to the accounts list, so the queue must pass through that list instead of
        // jumping straight to the transactions.
        assertEquals(R.id.prepaidAccountsFragment, mainFragment.currentDestination())
    }

    @Test
    fun screenToDestinationUsesTheCoreDestinationsThenTheAppOnes() {
        assertEquals(R.id.profileFragment, mainFragment.screenToDestination(Screen.McScreen.ProfileScreen.Profile))
        assertEquals(R.id.pointsProgramDetailFragment, mainFragment.screenToDestination(Screen.FiScreen.OtherScreen.PointProgramDetail(1)))
    }

    @Test
    fun coreScreensAreReachedThroughTheProfile() {
        mainFragment.navigate(Screen.McScreen.ProfileScreen.Profile)
        mainFragment.navigate(Screen.McScreen.ProfileScreen.UpsertTsPayCard)
        assertEquals(R.id.upsertTsPayCardFragment, mainFragment.currentDestination())
    }

    @Test
    fun screensAwayFromWhereTheyOpenThrow() {
        // Asking directly for the profile's queue is expected to throw.
        assertThrows(Throwable::class.java) { mainFragment.screenToNavQueue(Screen.McScreen.ProfileScreen.Profile) }
        // ContentItem is expected to throw from the starting tab, and the card screen is expected
        // to throw while the profile is not open.
        assertThrows(Throwable::class.java) { mainFragment.navigate(Screen.FiScreen.OtherScreen.ContentItem(1)) }
        assertThrows(Throwable::class.java) { mainFragment.navigate(Screen.McScreen.ProfileScreen.UpsertTsPayCard) }
    }
}
