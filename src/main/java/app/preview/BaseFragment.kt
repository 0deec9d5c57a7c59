/*
 * Base fragment that builds its view through createContentView. Once the view exists, it compares
 * the current configuration with the one held in a fragment-scoped ConfigViewModel, then calls
 * onContentReady.
 */
package app.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import viewmodel.ConfigViewModel

abstract class BaseFragment: Fragment() {

    private val viewModel by viewModels<ConfigViewModel>()

    /**
     * Stays false on the first view creation, when no configuration is stored yet; after that it
     * is set from the top bit of the diff.
     */
    var configChanged = false

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createContentView()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (viewModel.configuration == null) {
            viewModel.configuration = resources.configuration
        } else {
            // Tests the highest bit of the configuration diff
            configChanged = resources.configuration.diff(viewModel.configuration) and Int.MIN_VALUE != 0
            viewModel.configuration = resources.configuration
        }
        onContentReady()
    }

    open fun onContentReady() {
    }

    abstract fun createContentView(): View
}
