/*
 * Names every screen that navigation can be asked to open, split into core screens and the app's
 * screens grouped by tab. Objects stand for screens that take no input. Data classes carry the id
 * or flag that the destination needs, and they compare by value.
 */
package com.torvifen.mc.navigator

sealed class Screen {
    /**
     * This class has no subclasses, so no value of it exists.
     */
    sealed class MpScreen : Screen()

    sealed class McScreen : Screen() {
        /**
         * These groups hold no screens, so no value of them can be passed.
         */
        sealed class AuthScreen : McScreen()
        sealed class CreateOrderScreen : McScreen()
        sealed class ProductsScreen : McScreen()
        sealed class CartScreen : McScreen()
        sealed class OrdersScreen : McScreen()
        sealed class ProductDetailsScreen : McScreen()

        sealed class ProfileScreen : McScreen() {
            object Profile : ProfileScreen()
            object UpsertTsPayCard : ProfileScreen()
        }
    }

    sealed class FiScreen : Screen() {
        /**
         * Like the core auth group, this group holds no screens.
         */
        sealed class AuthScreen : FiScreen()

        sealed class HomeScreen : FiScreen() {
            object Home : HomeScreen()
            data class SalesPointContact(val isEmail: Boolean) : HomeScreen()
        }

        sealed class NewsScreen : FiScreen() {
            object News : NewsScreen()
            data class NewsDetail(val communicationId: Long) : NewsScreen()
        }

        sealed class SalesPointsScreen : FiScreen() {
            object SalesPoints : SalesPointsScreen()
            data class SalesPointDetail(val salesPointId: Long) : SalesPointsScreen()
        }

        sealed class GalleryScreen : FiScreen() {
            object Gallery : GalleryScreen()
        }

        sealed class OtherScreen : FiScreen() {
            object Other : OtherScreen()
            object MyId : OtherScreen()
            object Credit : OtherScreen()
            /**
             * The tests expect this id to arrive at the transactions screen under
             * 'prepaidAccountId'.
             */
            data class CreditTransactions(val prepaidAccountId: Long) : OtherScreen()
            data class Content(val contentId: Long) : OtherScreen()
            data class ContentItem(val contentItemId: Long) : OtherScreen()
            object PointsPrograms : OtherScreen()
            data class PointProgramDetail(val pointsProgramId: Long) : OtherScreen()
        }
    }
}
