package com.torvifen.mc.navigator

// Bottom navigation item id to the nav graph of its tab
typealias BottomNavigationMap = Map<Int, Int>
