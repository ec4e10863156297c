/*
 * Hosts one NavHostFragment per bottom navigation tab in its child fragment manager and keeps the
 * selected one primary. When navigate is called, it selects the screen's tab, which swaps hosts
 * through showTab. It then runs the subclass's queue of steps on that tab's controller.
 */
package com.torvifen.mc.navigator

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import kotlin.reflect.KClass

abstract class BottomNavigationFragment(@LayoutRes layout: Int) : Fragment(layout) {
    abstract val bottomNavMap: BottomNavigationMap
    abstract val bottomNavigationViewId: Int
    abstract val fragmentContainerViewId: Int
    abstract val isReplacingNavHostFragments: Boolean

    abstract fun screenToBottomNavigationItemId(screen: Screen): Int
    abstract fun screenToDestination(screen: Screen): Int
    abstract fun screenToNavQueue(screen: Screen): List<NavQueueAction>

    private val viewDisposables = CompositeDisposable()

    private val bottomNavigationView get() = requireView().findViewById<BottomNavigationView>(bottomNavigationViewId)!!

    private val navHostFragment get() = childFragmentManager.primaryNavigationFragment as NavHostFragment?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Being the parent's primary navigation fragment lets back handling reach this child
        // manager and, through it, the primary nav host.
        parentFragmentManager.beginTransaction().setPrimaryNavigationFragment(this).commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting selectedItemId in code also fires this listener, which is how navigate switches
        // tabs.
        bottomNavigationView.setOnNavigationItemSelectedListener { showTab(it.itemId); true }
    }

    // Runs after the subclass's onViewCreated, once its menu is inflated.
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The selected tab is built here only when no host survived in the child manager.
        if (navHostFragment == null) showTab(bottomNavigationView.selectedItemId)
    }

    override fun onDestroyView() {
        // Unlike dispose, clear keeps the container usable for the fragment's next view.
        viewDisposables.clear()
        super.onDestroyView()
    }

    private fun showTab(itemId: Int) {
        val graph = bottomNavMap[itemId] ?: return
        val tag = itemId.toString()
        // In replacing mode every host is removed, so the tab restarts at its graph's start
        // destination. Otherwise the other hosts are only detached, and they keep their back
        // stacks.
        val kept = childFragmentManager.findFragmentByTag(tag).takeUnless { isReplacingNavHostFragments }
        val host = kept ?: NavHostFragment.create(graph)
        // commitNow makes the new host primary before showTab returns, so navigate can read it
        // right away.
        childFragmentManager.beginTransaction().apply {
            childFragmentManager.fragments.forEach { if (isReplacingNavHostFragments) remove(it) else if (it != kept) detach(it) }
            if (kept == null) add(fragmentContainerViewId, host, tag) else attach(kept)
            setPrimaryNavigationFragment(host)
        }.commitNow()
    }

    fun currentDestination(): Int? = navHostFragment?.navController?.currentDestination?.id

    fun navigate(screen: Screen) {
        val itemId = screenToBottomNavigationItemId(screen)
        bottomNavigationView.run { if (selectedItemId != itemId) selectedItemId = itemId }
        // The tab is switched before screenToNavQueue runs, so a screen it rejects with a throw
        // still leaves its tab selected.
        val navController = navHostFragment!!.navController
        screenToNavQueue(screen).forEach { it.run(navController) }
    }

    fun <T : ViewModel> getViewModel(kClass: KClass<T>): T = ViewModelProvider(this)[kClass.java]

    fun <T> Single<T>.subscribeResultThenDispose(onResult: (T) -> Unit) {
        viewDisposables.add(subscribe(onResult))
    }
}
