package com.torvifen.fidelity.ui.main

import androidx.lifecycle.ViewModel
import io.reactivex.Single
import java.math.BigDecimal

/**
 * Holds no state; each call returns a new Single that emits at once.
 */
class MainViewModel : ViewModel() {
    // The fi configuration keeps no cart, so its size is always that of an empty cart.
    fun getCartSize(): Single<BigDecimal> = Single.just(BigDecimal.ZERO)
}
