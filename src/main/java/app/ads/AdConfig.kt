/*
 * Holds mutable ad settings as a singleton: ad unit ids, a key prefix, and a JSON string built
 * from both when the object initializes. Each of the three placements maps max_inst to one unit id
 * with weight 100, a 15000 timeout, a per-network limit of 100 and zeroed block and close delays
 * and rates.
 */
package app.ads

object AdConfig {

    /**
     * Must hold at least three entries, since configJson reads indexes 0, 1 and 2 and would throw
     * while the object initializes; reassigning it later leaves configJson unchanged.
     */
    @JvmField
    var adUnitIds: List<String> = listOf("YOUR_AD_UNIT_ID_1", "YOUR_AD_UNIT_ID_2", "YOUR_AD_UNIT_ID_3")

    /**
     * Declared before configJson so it is already set when the template is interpolated;
     * reassigning it later does not rename configJson's keys.
     */
    @JvmField
    var configPrefix = "Wallpaper"

    // Built-in ad configuration; placement keys are prefixed with configPrefix
    @JvmField
    var configJson = """
{
	"AD_SHOW_LIMIT": {
		"admob_inst": 100,
		"admob_native": 100,
		"max_banner": 100,
		"max_inst": 100,
		"max_native": 100
	},
	"sounds_inst_show_interval": 25000,
	"LOLAds_EXPIRE_HOURS_NEW_USER": 20,
	"${configPrefix}_inst_splash": {
		"data": [{
			"after_click": {
				"max_inst": "keep"
			},
			"block": {
				"max_inst": {
					"delay": 0,
					"rate": 0
				}
			},
			"close": {
				"max_inst": {
					"delay": 0,
					"rate": 0
				}
			},
			"config": [
				[
					"max_inst",
					{
						"${adUnitIds[0]}": 100
					}
				]
			],
			"limit": {
				"max_inst": 100
			},
			"cycle": 0,
			"timeout": 15000,
			"showIntervalEnable": false
		}]
	},
	"${configPrefix}_inst_set": {
		"data": [{
			"after_click": {
				"admob_inst": "keep",
				"max_inst": "keep"
			},
			"block": {
				"admob_inst": {
					"delay": 0,
					"rate": 0
				},
				"max_inst": {
					"delay": 0,
					"rate": 0
				}
			},
			"close": {
				"admob_inst": {
					"delay": 0,
					"rate": 0
				},
				"max_inst": {
					"delay": 0,
					"rate": 0
				}
			},
			"config": [
				[
					"max_inst",
					{
						"${adUnitIds[1]}": 100
					}
				]
			],
			"limit": {
				"admob_inst": 100,
				"max_inst": 100
			},
			"cycle": 0,
			"timeout": 15000,
			"showIntervalEnable": false
		}]
	},
	"${configPrefix}_inst_back_home": {
		"data": [{
			"after_click": {
				"admob_inst": "keep",
				"max_inst": "keep"
			},
			"block": {
				"admob_inst": {
					"delay": 0,
					"rate": 0
				},
				"max_inst": {
					"delay": 0,
					"rate": 0
				}
			},
			"close": {
				"admob_inst": {
					"delay": 0,
					"rate": 0
				},
				"max_inst": {
					"delay": 0,
					"rate": 0
				}
			},
			"config": [
				[
					"max_inst",
					{
						"${adUnitIds[2]}": 100
					}
				]
			],
			"limit": {
				"admob_inst": 100,
				"max_inst": 100
			},
			"cycle": 0,
			"timeout": 15000,
			"showIntervalEnable": false
		}]
	}
  
}      
    """

}
