/*
 * Robolectric tests of AdWrapper, AdCache and AdInstanceLoader, using network SDK classes with
 * test switches (MobileAds.loadLatencyMs, AppLovinSdk.failLoads). Each test saves a server config
 * through serverConfig, loads the placements and runs the main looper with idle. The show
 * callbacks are recorded in events. The wrapper, cache and switches are shared by all tests, so
 * clear resets them after each one.
 */
package app.ads

import android.app.Activity
import android.os.Looper
import ads.AdCache
import ads.AdInstance
import ads.AdInstanceLoader
import ads.TimeoutHandler
import app.ads2.AdLoadListener
import app.ads2.LolLoadError
import app.sdk.AdSdk
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.MobileAds
import config.AdShowTimeHolder
import logging.AdLogger
import network.AdNetwork
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Loading, caching and showing ads by placement, and the rules the placements rest on. */
@RunWith(RobolectricTestRunner::class)
class AdWrapperTest {
    /**
     * Shared singletons; whatever one test leaves in them is seen by the next unless clear resets
     * it.
     */
    private val wrapper = AdWrapper.instance
    private val cache = AdCache.instance
    private lateinit var activity: Activity
    private val events = ArrayList<String>()

    @Before
    fun activity() {
        // setup() takes the activity through create, start and resume before any ad call uses it.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun clear() {
        // Dropping the SDK instance and every cache keeps one test's ads out of the next.
        AdSdk.instance = null
        listOf(cache.admobInstCache, cache.maxInstCache, cache.admobOpenCache, cache.maxOpenCache).forEach { it.clear() }
        // The last show time and the switches return to 0 and false, so the next test starts with
        // no earlier show and loads that answer at once and succeed.
        AdShowTimeHolder.lastShowTime = 0L
        MobileAds.loadLatencyMs = 0L
        AppLovinSdk.failLoads = false
    }

    /** Saves, as a server config, one in which every placement loads from networks in that order (time-out 1 s). */
    private fun serverConfig(vararg networks: String, root: String = "", placement: String = "") {
        // Each network becomes one entry with a unit named after it. ("max_inst", "admob_inst")
        // gives ["max_inst", {"max_inst_unit": 100}],["admob_inst", {"admob_inst_unit": 100}].
        val units = networks.joinToString(",") { """["$it", {"${it}_unit": 100}]""" }
        // placement is spliced in after "cycle": 0 inside the same object, so it must begin with a
        // comma. root is spliced in before the first key, so it must end with one.
        val data = """{"data": [{"config": [$units], "timeout": 1000, "cycle": 0 $placement}]}"""
        // All three placements get the same data, each keyed as "Wallpaper_" plus its placement
        // name.
        RemoteConfig.saveServerConfig(
            """{$root "Wallpaper_inst_splash": $data, "Wallpaper_inst_set": $data, "Wallpaper_inst_back_home": $data}"""
        )
    }

    private fun show(place: String) {
        wrapper.showAd(activity, place, object : AdWrapper.AdShowCallback {
            override fun onShown() { events += "$place shown" }
            override fun onShowFailed() { events += "$place failed" }
            override fun onClosed() { events += "$place closed" }
        })
        // Running the looper lets the show, the dismissal and their callbacks happen, so events is
        // complete once show returns.
        idle()
    }

    @Test
    fun eachPlacementLoadsIsShownOnceAndIsThenGone() {
        serverConfig("max_inst")
        wrapper.loadAllPlacements(activity)
        idle()
        // With all three placements loaded, inst_splash is picked first.
        assertEquals("inst_splash", wrapper.pickPlacement())
        // inst_set is shown twice. The second show fails because its one ad was used up and
        // nothing loaded another.
        listOf("inst_splash", "inst_set", "inst_back_home", "inst_set").forEach { show(it) }
        assertEquals(listOf("inst_splash shown", "inst_splash closed", "inst_set shown", "inst_set closed",
            "inst_back_home shown", "inst_back_home closed", "inst_set failed"), events)
        assertEquals("", wrapper.pickPlacement())
        // Three shows count for max_inst, but only one for inst_set, because the failed show is
        // not counted.
        assertEquals(3, AdLogger.getShowCount(AdNetwork.MAX_INST))
        assertEquals(1, AdLogger.getPlaceCount(AdNetwork.MAX_INST, "inst_set"))
    }

    @Test
    fun networksAreTriedInPriorityOrder() {
        serverConfig("max_inst", "admob_inst")
        wrapper.loadAllPlacements(activity)
        idle()
        // MAX comes first in the config, so only its cache receives the inst_set ad.
        assertNotNull(cache.maxInstCache["inst_set"])
        assertNull(cache.admobInstCache["inst_set"])
        // The show uses up the MAX ad, so the next load pass has to fill inst_set again.
        show("inst_set")
        // a network without fill hands over to the next one
        AppLovinSdk.failLoads = true
        wrapper.loadAllPlacements(activity)
        idle()
        assertNotNull(cache.admobInstCache["inst_set"])
    }

    @Test
    fun aTimedOutNetworkHandsOverAndItsLateAdIsKeptAsTheSubstitute() {
        // Two admob_inst entries in a row let the first request time out while the second
        // succeeds.
        serverConfig("admob_inst", "admob_inst")
        val reported = ArrayList<String>()
        val loader = AdInstanceLoader(activity, "inst_set", object : AdLoadListener {
            override fun onAdLoaded() { reported += "loaded" }
            override fun onLoadError(error: LolLoadError) { reported += "error" }
        })
        // The time-out is handled on the main looper, so the fake clock in idle decides when it
        // fires.
        loader.handler = TimeoutHandler(loader, Looper.getMainLooper())
        // Only the first request sees the 5 s latency. The value goes back to 0 before the second
        // request is made.
        MobileAds.loadLatencyMs = 5000L
        AdInstanceLoader.requestOnce(loader)
        MobileAds.loadLatencyMs = 0L
        // 1000 ms matches "timeout": 1000 in serverConfig.
        idle(1000) // the first request times out; the second answers at once
        // second is the ad from the second request, stored under inst_set.
        val second = cache.admobInstCache["inst_set"]
        idle(5000) // the first answers late: cached, not reported
        assertEquals(listOf("loaded"), reported)
        // The late first ad did not replace the stored one.
        assertSame(second, cache.admobInstCache["inst_set"])
        // The late ad is kept under "substitute" instead.
        assertNotNull(cache.admobInstCache["substitute"])
        // a placement with nothing of its own shows the substitute
        show("inst_back_home")
        assertEquals(listOf("inst_back_home shown", "inst_back_home closed"), events)
    }

    @Test
    fun aMaxAdArrivingAfterAPollingTickClearedItsRequestIsDropped() {
        serverConfig("max_inst")
        val loader = AdInstanceLoader(activity, "inst_set", null)
        // A null listener: only the cache is checked here.
        AdInstanceLoader.requestOnce(loader)
        // as a polling tick leaves the loader before a round that has another source to try
        loader.maxInterstitial = null
        loader.priorIndex.set(1)
        // The MAX answer arrives after the loader was cleared and moved to index 1.
        idle()
        assertNull(cache.maxInstCache["inst_set"])
    }

    @Test
    fun aNetworkOverItsShowLimitIsSkipped() {
        // AD_SHOW_LIMIT caps max_inst at one show per day, set against AdLogger's daily count.
        serverConfig("max_inst", "admob_inst", root = """"AD_SHOW_LIMIT": {"max_inst": 1},""")
        wrapper.loadAllPlacements(activity)
        idle()
        // That one MAX show reaches the cap, so the next load of inst_set is filled from AdMob.
        show("inst_set")
        wrapper.loadAllPlacements(activity)
        idle()
        assertNull(cache.maxInstCache["inst_set"])
        assertNotNull(cache.admobInstCache["inst_set"])
    }

    @Test
    fun showsKeepTheMinimumInterval() {
        // An interval of 60000 ms with showIntervalEnable on blocks a second show within a minute,
        // and idle() here never moves the fake clock that far.
        serverConfig("max_inst", root = """"sounds_inst_show_interval": 60000,""", placement = """, "showIntervalEnable": true""")
        wrapper.loadAllPlacements(activity)
        idle()
        show("inst_splash")
        // "" even though inst_set and inst_back_home still hold ads, because the interval has not
        // passed.
        assertEquals("", wrapper.pickPlacement())
        show("inst_set")
        assertEquals(listOf("inst_splash shown", "inst_splash closed", "inst_set failed"), events)
    }

    @Test
    fun anExpiredAdIsNotShownButLoadedAgain() {
        serverConfig("max_inst")
        // Stamped just over an hour in the past, old enough for the cache to treat it as expired,
        // as the asserts below show.
        val stale = AdInstance(AdNetwork.MAX_INST, MaxInterstitialAd("unit", activity), "inst_set",
            System.currentTimeMillis() - 3_700_000L)
        cache.saveAd("inst_set", stale)
        // An expired ad does not make its placement pickable.
        assertEquals("", wrapper.pickPlacement())
        wrapper.loadAllPlacements(activity)
        idle()
        // The load pass replaced the expired ad instead of keeping it.
        assertNotSame(stale, cache.maxInstCache["inst_set"])
        show("inst_set")
        assertEquals(listOf("inst_set shown", "inst_set closed"), events)
    }

    @Test
    fun withTheAdSwitchOffNothingLoadsAndShowsFail() {
        // ad_enable false at the config root turns every placement off.
        serverConfig("max_inst", root = """"ad_enable": false,""")
        wrapper.loadAllPlacements(activity)
        idle()
        show("inst_set")
        // Only the failure callback fires, and the cache stays empty because nothing was loaded.
        assertEquals(listOf("inst_set failed"), events)
        assertNull(cache.maxInstCache["inst_set"])
    }
}
