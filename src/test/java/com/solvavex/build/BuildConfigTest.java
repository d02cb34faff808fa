/*
 * Checks the remote key of the sounds flag, that FT_ADS_BETWEEN_ROUNDS and
 * FT_XPROMO_BETWEEN_ROUNDS share one key, and the game API's base URL.
 */
package com.solvavex.build;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BuildConfigTest {

    @Test
    public void featureFlagsGiveTheirRemoteKeys() {
        assertEquals("sounds_v2", FeatureDef.FT_SOUNDS.get());
        assertEquals(FeatureDef.FT_ADS_BETWEEN_ROUNDS.get(), FeatureDef.FT_XPROMO_BETWEEN_ROUNDS.get());
    }

    @Test
    public void urlsGiveTheLiveBase() {
        assertEquals("https://api.example/api", UrlConfig.GAME_API.get());
    }
}
