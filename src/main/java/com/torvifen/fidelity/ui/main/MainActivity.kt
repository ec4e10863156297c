/*
 * An activity whose content is entirely the activity_main layout.
 */
package com.torvifen.fidelity.ui.main

import androidx.appcompat.app.AppCompatActivity
import com.torvifen.fidelity.R

class MainActivity : AppCompatActivity(R.layout.activity_main)
