package com.prilavel.patrickross.cryptoworld;

/**
 * Background music for the cryptogram levels and the quiz tiers: the menu music service with the
 * in-game track.
 */
public class game extends MyService {
    /**
     * Only the track differs. Looping, starting and releasing all come from MyService.
     */
    @Override
    protected int track() {
        return R.raw.game_music;
    }
}
