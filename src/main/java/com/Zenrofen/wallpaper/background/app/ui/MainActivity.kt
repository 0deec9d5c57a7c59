/*
 * Hosts two tabs in one container, with a bottom bar that switches between them. onSetupComplete
 * builds the fragment list in tab order, shows the home tab, and wires both bar items through
 * LolAds.onClick. Each click calls switchTab and then updateTabIcons with the same index.
 * switchTab adds each fragment once and then toggles it with hide and show, tagging it with its
 * class name so fragments restored after recreation are found and reused rather than added twice.
 */
package com.Zenrofen.wallpaper.background.app.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.Zenrofen.wallpaper.background.app.R
import ads.LolAds
import databinding.ActivityMainBinding
import app.preview.AboutFragment
import app.preview.BaseActivity
import app.preview.MainTabsFragment

class MainActivity : BaseActivity() {

    lateinit var binding: ActivityMainBinding
    /**
     * The list is indexed by tab constant: 0 is MainTabsFragment and 1 is AboutFragment, matching
     * the order in which onSetupComplete adds them.
     */
    val fragments = arrayListOf<Fragment>()
    var currentTab = TAB_HOME
    /**
     * This stays null until the first switchTab, which uses that null to hide every restored
     * fragment.
     */
    var currentFragment: Fragment? = null

    companion object {
        private const val TAB_HOME = 0
        private const val TAB_SETTINGS = 1
    }

    override fun createContentView(): View {
        binding = ActivityMainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onSetupComplete() {
        fragments.add(MainTabsFragment())
        fragments.add(AboutFragment())

        switchTab(TAB_HOME)
        updateTabIcons(TAB_HOME)

        LolAds.onClick(binding.llHome) {
            switchTab(TAB_HOME)
            updateTabIcons(TAB_HOME)
        }

        LolAds.onClick(binding.llSettings) {
            switchTab(TAB_SETTINGS)
            updateTabIcons(TAB_SETTINGS)
        }
    }

    fun switchTab(position: Int) {
        currentTab = position

        val beginTransaction = supportFragmentManager.beginTransaction()
        // The previous tab is hidden in the same transaction that shows the new one. After
        // recreation there is none yet, so every restored tab is hidden.
        currentFragment?.let { beginTransaction.hide(it) } ?: supportFragmentManager.fragments.forEach { beginTransaction.hide(it) }

        // For example, tab 1 looks up AboutFragment's class name as a tag. A hit reuses the
        // instance already in the manager, and a miss falls back to the list entry.
        var tempFragment = supportFragmentManager.findFragmentByTag(fragments[currentTab]::class.java.name)
        if (tempFragment == null) {
            tempFragment = fragments[position]
        }
        currentFragment = tempFragment

        // 添加或显示Fragment
        if (!tempFragment.isAdded) {
            beginTransaction.add(
                R.id.mainContainer,
                tempFragment,
                tempFragment::class.java.name
            )
        } else {
            beginTransaction.show(tempFragment)
        }
        // commit is asynchronous, so the hide and show take effect once the current main-thread
        // work finishes.
        beginTransaction.commit()
    }

    fun updateTabIcons(position: Int) {
        // Any position other than the two constants leaves the icons and labels unchanged.
        when (position) {
            TAB_HOME -> {
                binding.ivHome.setImageResource(R.drawable.ic_home_active)
                binding.ivSettings.setImageResource(R.drawable.ic_settings_normal)
                binding.tvHome.alpha = 1f
                // The inactive label is dimmed to 0.44 alpha, while the active one is fully
                // opaque.
                binding.tvSettings.alpha = 0.44f
            }

            TAB_SETTINGS -> {
                binding.ivHome.setImageResource(R.drawable.ic_home_normal)
                binding.ivSettings.setImageResource(R.drawable.ic_settings_active)
                binding.tvHome.alpha = 0.44f
                binding.tvSettings.alpha = 1f
            }
        }
    }
}
