/*
 * Shares one RxAndroid scheduler that runs work on Android's main thread.
 */
package com.torvifen.mc.common.rxjava2

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

object AppScheduler {
    val main: Scheduler = AndroidSchedulers.mainThread()
}
