/*
 * Hosts the app's bottom navigation bar. It turns each Screen request into one of three things: a
 * tab item id, a destination id, or an ordered list of navigate and pop actions, by overriding
 * BottomNavigationFragment. All three mappings reject screens from other app groups and auth
 * screens by throwing; the order/product screens are handed to McCoreDestination for navigation
 * but rejected for tab and destination lookups. The action list depends on the current
 * destination, so the same screen can yield zero to three actions. onViewCreated creates the view
 * model and inflates the menu, which onResume later needs to show the cart count as a badge.
 */
package com.torvifen.fidelity.ui.main

import android.os.Bundle
import android.view.View
import com.torvifen.fidelity.R
import com.torvifen.fidelity.navigator.getBottomNavMap
import com.torvifen.fidelity.ui.content.content.ContentFragmentDirections
import com.torvifen.fidelity.ui.credit.prepaidAccounts.PrepaidAccountsFragmentDirections
import com.torvifen.fidelity.ui.home.HomeFragmentDirections
import com.torvifen.fidelity.ui.news.BottomNewsFragmentDirections
import com.torvifen.fidelity.ui.other.FiOtherFragmentDirections
import com.torvifen.fidelity.ui.pointsProgram.list.PointProgramsFragmentDirections
import com.torvifen.fidelity.ui.salesPoints.BottomSalesPointsFragmentDirections
import com.torvifen.mc.common.rxjava2.AppScheduler
import com.torvifen.mc.navigator.BottomNavigationFragment
import com.torvifen.mc.navigator.BottomNavigationMap
import com.torvifen.mc.navigator.McCoreDestination
import com.torvifen.mc.navigator.NavQueueAction
import com.torvifen.mc.navigator.NavQueueAction.Companion.navigate
import com.torvifen.mc.navigator.NavQueueAction.Companion.pop
import com.torvifen.mc.navigator.Screen
import kotlinx.android.synthetic.main.fragment_main.*

class MainFragment :
    BottomNavigationFragment(R.layout.fragment_main) {

    // Assigned in onViewCreated. onResume relies on the fragment lifecycle running onViewCreated
    // first; reading it earlier would throw UninitializedPropertyAccessException.
    private lateinit var viewModel: MainViewModel

    // A new cart-size request is made on every resume, so the badge is refreshed each time the
    // fragment returns to the foreground.
    override fun onResume() {
        super.onResume()
        // findItem returns null when the inflated menu has no cart entry. In that case no cart
        // size is requested and no badge is created.
        bottomNavigationView.menu.findItem(R.id.bottom_nav_item_cart)?.let {
            // The result is observed on the main scheduler because the badge it updates is a view.
            viewModel.getCartSize()
                .observeOn(AppScheduler.main)
                .subscribeResultThenDispose { cartSize ->
                    // Shows the cart size as a badge on the cart item
                    bottomNavigationView.getOrCreateBadge(it.itemId).apply {
                        // The size is converted to an Int only for display on the badge.
                        number = cartSize.toInt()
                        // The badge is hidden for zero or negative sizes. A size of 0 still sets
                        // the number but leaves it invisible, while a size of 2 shows "2".
                        isVisible = cartSize.signum() > 0
                    }
                }
        }
    }

    override val bottomNavMap: BottomNavigationMap = getBottomNavMap()

    // Resolved from the markasalumi R class, unlike the other ids in this fragment, which come
    // from this package's R.
    override val bottomNavigationViewId: Int = com.torvifen.fidelity.markasalumi.R.id.bottomNavigationView

    override val fragmentContainerViewId: Int = R.id.mainFragmentNavHost

    override val isReplacingNavHostFragments: Boolean = true

    // Inflated into the bar in onViewCreated, after super has set up the view.
    private val bottomNavMenuRes: Int = R.menu.bottom_nav_menu_fi

    // ------------------------------------------- Fragment Lifecycle -------------------------------------------

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first so the base class has its view in place before the menu is inflated
        // into bottomNavigationView.
        super.onViewCreated(view, savedInstanceState)
        viewModel = getViewModel(MainViewModel::class)
        // Inflating here, before onResume, lets the cart lookup in onResume find the items this
        // menu adds.
        bottomNavigationView.inflateMenu(bottomNavMenuRes)
    }

    // ------------------------------------------- Navigation -------------------------------------------

    override fun screenToBottomNavigationItemId(screen: Screen): Int = when (screen) {
        is Screen.MpScreen -> throw Throwable("Screen not reachable from fi-app")
        is Screen.McScreen.AuthScreen -> throw Throwable("Screen not reachable inside bottom navigation view")
        is Screen.FiScreen.AuthScreen -> throw Throwable("Screen not reachable inside bottom navigation view")
        is Screen.McScreen.CreateOrderScreen -> throw Throwable("Screen not reachable inside bottom navigation view in this configuration")
        is Screen.McScreen.ProductsScreen -> throw Throwable("Screen not reachable inside bottom navigation view in this configuration")
        is Screen.McScreen.CartScreen -> throw Throwable("Screen not reachable inside bottom navigation view in this configuration")
        is Screen.McScreen.OrdersScreen -> throw Throwable("Screen not reachable inside bottom navigation view in this configuration")
        is Screen.McScreen.ProductDetailsScreen -> throw Throwable("Screen not reachable inside bottom navigation view in this configuration")
        is Screen.FiScreen.HomeScreen -> R.id.bottom_nav_item_home
        is Screen.FiScreen.NewsScreen -> R.id.bottom_nav_item_news
        is Screen.FiScreen.SalesPointsScreen -> R.id.bottom_nav_item_sales_points
        is Screen.FiScreen.GalleryScreen -> R.id.bottom_nav_item_gallery
        is Screen.McScreen.ProfileScreen, is Screen.FiScreen -> R.id.bottom_nav_item_other
    }

    // Order, product and cart screens are rejected before McCoreDestination is consulted. Every
    // other screen goes to the core mapping first and falls through to the local table only when
    // that returns null. The inner when has no else, so every Screen subtype must be listed, and a
    // new one fails compilation until it is mapped. Its McScreen branches run only if the core
    // mapping returns null for them; ProfileScreen, for example, then throws.
    override fun screenToDestination(screen: Screen): Int = when (screen) {
        is Screen.McScreen.CreateOrderScreen,
        is Screen.McScreen.ProductsScreen,
        is Screen.McScreen.CartScreen,
        is Screen.McScreen.OrdersScreen,
        is Screen.McScreen.ProductDetailsScreen -> throw Throwable("Screen not reachable inside bottom navigation view in this configuration")
        else -> McCoreDestination.screenToDestination(screen) ?: when (screen) {
            is Screen.MpScreen -> throw Throwable("Screen not reachable from fi-app")
            is Screen.McScreen.AuthScreen -> throw Throwable("Screen not reachable inside bottom navigation view")
            is Screen.FiScreen.AuthScreen -> throw Throwable("Screen not reachable inside bottom navigation view")
            is Screen.McScreen.CreateOrderScreen -> throw Throwable("Screen not reachable inside bottom navigation view")
            is Screen.McScreen.CartScreen,
            is Screen.McScreen.OrdersScreen,
            is Screen.McScreen.ProductsScreen,
            is Screen.McScreen.ProfileScreen,
            is Screen.McScreen.ProductDetailsScreen -> throw Throwable("Screen reachable from core destination")

            // Branches without "is" compare against singleton screen objects. Branches with "is"
            // match screens that carry arguments, and those arguments do not affect the
            // destination id.
            Screen.FiScreen.HomeScreen.Home -> R.id.homeFragment
            is Screen.FiScreen.HomeScreen.SalesPointContact -> R.id.homeContactDialog

            // News and its detail map to the bottom-nav variants of the news fragments.
            Screen.FiScreen.NewsScreen.News -> R.id.bottomNewsFragment
            is Screen.FiScreen.NewsScreen.NewsDetail -> R.id.bottomNewsDetailFragment

            // SalesPointDetail maps to the bottom-nav copy of the detail fragment, not to another
            // sales point detail destination.
            Screen.FiScreen.SalesPointsScreen.SalesPoints -> R.id.bottomSalesPointsFragment
            is Screen.FiScreen.SalesPointsScreen.SalesPointDetail -> R.id.fiSalesPointDetailFragmentBottom

            // Gallery has only its root screen, so its mapping is a single id.
            Screen.FiScreen.GalleryScreen.Gallery -> R.id.galleryFragment

            // All screens under OtherScreen live in the other tab, so their destinations are
            // descendants of otherFragment.
            Screen.FiScreen.OtherScreen.Other -> R.id.otherFragment
            Screen.FiScreen.OtherScreen.MyId -> R.id.myIdFragment
            // Credit opens the prepaid accounts list, and CreditTransactions maps to its
            // transactions child.
            Screen.FiScreen.OtherScreen.Credit -> R.id.prepaidAccountsFragment
            is Screen.FiScreen.OtherScreen.CreditTransactions -> R.id.prepaidAccountTransactionsFragment
            is Screen.FiScreen.OtherScreen.Content -> R.id.contentFragment
            is Screen.FiScreen.OtherScreen.ContentItem -> R.id.contentItemFragment
            // PointsPrograms and PointProgramDetail form a parent/child pair, as Credit and
            // CreditTransactions do.
            Screen.FiScreen.OtherScreen.PointsPrograms -> R.id.pointProgramsFragment
            is Screen.FiScreen.OtherScreen.PointProgramDetail -> R.id.pointsProgramDetailFragment
        }
    }

    // Builds the ordered actions that lead from the current destination to the requested screen. A
    // branch returns an empty list when the target root is already current, and a single navigate
    // when the parent is current. Otherwise it first pops back to the tab root with pop(...,
    // false) and then navigates from there, because each Directions action is defined on that root
    // fragment. The order/product screens and UpsertTsPayCard are delegated to McCoreDestination
    // together with the current destination.
    override fun screenToNavQueue(screen: Screen): List<NavQueueAction> {
        // This check runs before the when, so a null current destination throws this error even
        // for screens that would otherwise throw their own "not reachable" error.
        val currentDestination = currentDestination() ?: throw Throwable("Missing main fragment current destination")
        return when (screen) {
            is Screen.MpScreen -> throw Throwable("Screen not reachable from fi-app")
            is Screen.McScreen.AuthScreen -> throw Throwable("Screen not reachable inside bottom navigation view")
            is Screen.FiScreen.AuthScreen -> throw Throwable("Screen not reachable inside bottom navigation view")
            is Screen.McScreen.CreateOrderScreen -> throw Throwable("Screen not reachable inside bottom navigation view")
            is Screen.McScreen.CartScreen, is Screen.McScreen.ProductsScreen, is Screen.McScreen.OrdersScreen,
            is Screen.McScreen.ProductDetailsScreen, is Screen.McScreen.ProfileScreen.UpsertTsPayCard ->
                McCoreDestination.screenToNavQueue(screen, currentDestination)

            // Profile is only reachable while otherFragment itself is current. From any other
            // destination, even a child of that tab such as myIdFragment, it throws instead of
            // popping first.
            Screen.McScreen.ProfileScreen.Profile -> when (currentDestination) {
                R.id.otherFragment -> listOf(navigate(FiOtherFragmentDirections.actionOtherToProfile(), null))
                else -> throw Throwable("Screen not reachable from current destination")
            }

            Screen.FiScreen.HomeScreen.Home -> when (currentDestination) {
                // Already on the home root, so no action is queued.
                R.id.homeFragment -> listOf()
                else -> listOf(pop(R.id.homeFragment, false))
            }
            is Screen.FiScreen.HomeScreen.SalesPointContact -> when (currentDestination) {
                // isEmail is passed into the dialog action. From any deeper destination, the pop
                // to homeFragment comes first, so the action defined in HomeFragmentDirections
                // starts from the fragment that owns it.
                R.id.homeFragment -> listOf(navigate(HomeFragmentDirections.actionHomeToContactDialog(screen.isEmail), null))
                else -> listOf(pop(R.id.homeFragment, false), navigate(HomeFragmentDirections.actionHomeToContactDialog(screen.isEmail), null))
            }

            Screen.FiScreen.OtherScreen.Other -> when (currentDestination) {
                // The same root pattern as Home: an empty list at otherFragment, otherwise one pop
                // back to it.
                R.id.otherFragment -> listOf()
                else -> listOf(pop(R.id.otherFragment, false))
            }

            Screen.FiScreen.OtherScreen.MyId -> when (currentDestination) {
                // From myIdFragment itself, this still pops to otherFragment and navigates again
                // instead of returning an empty list.
                R.id.otherFragment -> listOf(navigate(FiOtherFragmentDirections.actionOtherToMyId(), null))
                else -> listOf(pop(R.id.otherFragment, false), navigate(FiOtherFragmentDirections.actionOtherToMyId(), null))
            }

            Screen.FiScreen.OtherScreen.Credit -> when (currentDestination) {
                // From prepaidAccountsFragment, Credit pops to otherFragment and opens the list
                // again.
                R.id.otherFragment -> listOf(navigate(FiOtherFragmentDirections.actionOtherToCredit(), null))
                else -> listOf(pop(R.id.otherFragment, false), navigate(FiOtherFragmentDirections.actionOtherToCredit(), null))
            }
            is Screen.FiScreen.OtherScreen.CreditTransactions -> when (currentDestination) {
                // Example with prepaidAccountId 7. From otherFragment, two navigations run in
                // order: the credit list, then transactions for 7. From prepaidAccountsFragment,
                // only the second step is queued. From anywhere else, such as myIdFragment, three
                // actions are queued: pop to otherFragment, then credit, then transactions.
                R.id.otherFragment -> listOf(
                    navigate(FiOtherFragmentDirections.actionOtherToCredit(), null),
                    navigate(PrepaidAccountsFragmentDirections.actionPrepaidAccountsToTransactions(screen.prepaidAccountId), null)
                )
                R.id.prepaidAccountsFragment -> listOf(
                    navigate(PrepaidAccountsFragmentDirections.actionPrepaidAccountsToTransactions(screen.prepaidAccountId), null)
                )
                else -> listOf(
                    pop(R.id.otherFragment, false),
                    navigate(FiOtherFragmentDirections.actionOtherToCredit(), null),
                    navigate(PrepaidAccountsFragmentDirections.actionPrepaidAccountsToTransactions(screen.prepaidAccountId), null)
                )
            }

            is Screen.FiScreen.OtherScreen.Content -> when (currentDestination) {
                // contentId goes into the action arguments. The destination id stays
                // contentFragment whatever content is shown.
                R.id.otherFragment -> listOf(
                    navigate(FiOtherFragmentDirections.actionOtherToContent(screen.contentId), null)
                )
                else -> listOf(
                    pop(R.id.otherFragment, false),
                    navigate(FiOtherFragmentDirections.actionOtherToContent(screen.contentId), null)
                )
            }

            is Screen.FiScreen.OtherScreen.ContentItem -> when (currentDestination) {
                // ContentItem has no rebuilt chain. It is only reachable while contentFragment is
                // current and throws from anywhere else, including otherFragment.
                R.id.contentFragment -> listOf(
                    navigate(ContentFragmentDirections.actionContentToContentItem(screen.contentItemId), null)
                )
                else -> throw Throwable("Screen not reachable from current destination")
            }

            Screen.FiScreen.OtherScreen.PointsPrograms -> when (currentDestination) {
                // The list is opened from otherFragment; from pointProgramProgramsFragment itself
                // this pops and navigates again.
                R.id.otherFragment -> listOf(navigate(FiOtherFragmentDirections.actionOtherToPointsPrograms(), null))
                else -> listOf(pop(R.id.otherFragment, false), navigate(FiOtherFragmentDirections.actionOtherToPointsPrograms(), null))
            }
            is Screen.FiScreen.OtherScreen.PointProgramDetail -> when (currentDestination) {
                // Follows the same three-level pattern as CreditTransactions, using
                // pointsProgramId for the detail action.
                R.id.otherFragment -> listOf(
                    navigate(FiOtherFragmentDirections.actionOtherToPointsPrograms(), null),
                    navigate(PointProgramsFragmentDirections.actionPointProgramsFragmentToPointsProgramDetailFragment(screen.pointsProgramId), null)
                )
                // Already on the programs list, so only the detail step is needed.
                R.id.pointProgramsFragment -> listOf(
                    navigate(PointProgramsFragmentDirections.actionPointProgramsFragmentToPointsProgramDetailFragment(screen.pointsProgramId), null)
                )
                else -> listOf(
                    pop(R.id.otherFragment, false),
                    navigate(FiOtherFragmentDirections.actionOtherToPointsPrograms(), null),
                    navigate(PointProgramsFragmentDirections.actionPointProgramsFragmentToPointsProgramDetailFragment(screen.pointsProgramId), null)
                )
            }

            // Gallery has no child screens, so it is either already current or reached by a single
            // pop.
            Screen.FiScreen.GalleryScreen.Gallery -> when (currentDestination) {
                R.id.galleryFragment -> listOf()
                else -> listOf(pop(R.id.galleryFragment, false))
            }

            is Screen.FiScreen.NewsScreen -> when (screen) {
                // The nested when is an expression over NewsScreen subtypes, and smart casting
                // makes communicationId available in the detail branch.
                Screen.FiScreen.NewsScreen.News -> when (currentDestination) {
                    R.id.bottomNewsFragment -> listOf()
                    else -> listOf(pop(R.id.bottomNewsFragment, false))
                }
                is Screen.FiScreen.NewsScreen.NewsDetail -> when (currentDestination) {
                    // Only bottomNewsFragment defines the detail action, so every other
                    // destination pops there first.
                    R.id.bottomNewsFragment -> listOf(navigate(BottomNewsFragmentDirections.actionNewsToNewsDetail(screen.communicationId), null))
                    else -> listOf(pop(R.id.bottomNewsFragment, false), navigate(BottomNewsFragmentDirections.actionNewsToNewsDetail(screen.communicationId), null))
                }
            }

            is Screen.FiScreen.SalesPointsScreen -> when (screen) {
                // Follows the same root pattern as News, with bottomSalesPointsFragment as the tab
                // root.
                Screen.FiScreen.SalesPointsScreen.SalesPoints -> when (currentDestination) {
                    R.id.bottomSalesPointsFragment -> listOf()
                    else -> listOf(pop(R.id.bottomSalesPointsFragment, false))
                }
                is Screen.FiScreen.SalesPointsScreen.SalesPointDetail -> when (currentDestination) {
                    // salesPointId is carried into the action. From a detail screen already open,
                    // this pops to the list and opens the new detail, replacing the old one.
                    R.id.bottomSalesPointsFragment -> listOf(navigate(BottomSalesPointsFragmentDirections.actionSalesPointsToSalesPointDetail(screen.salesPointId), null))
                    else -> listOf(pop(R.id.bottomSalesPointsFragment, false), navigate(BottomSalesPointsFragmentDirections.actionSalesPointsToSalesPointDetail(screen.salesPointId), null))
                }
            }
        }
    }
}
