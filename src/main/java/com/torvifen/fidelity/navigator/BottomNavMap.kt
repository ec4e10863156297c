/*
 * Pairs each of the five bottom navigation item ids with the nav graph resource that item's tab
 * shows.
 */
package com.torvifen.fidelity.navigator

import com.torvifen.fidelity.R
import com.torvifen.mc.navigator.BottomNavigationMap

fun getBottomNavMap(): BottomNavigationMap = mapOf(
    R.id.bottom_nav_item_home to R.xml.nav_home,
    R.id.bottom_nav_item_news to R.xml.nav_news,
    R.id.bottom_nav_item_sales_points to R.xml.nav_sales_points,
    R.id.bottom_nav_item_gallery to R.xml.nav_gallery,
    R.id.bottom_nav_item_other to R.xml.nav_other,
)
