/*
 * Plain holder; a ViewModel outlives configuration changes, so the stored value does too.
 */
package viewmodel

import android.content.res.Configuration
import androidx.lifecycle.ViewModel

/**
 * Keeps the configuration a screen was last created with, across recreation.
 */
class ConfigViewModel : ViewModel() {
    var configuration: Configuration? = null
}
