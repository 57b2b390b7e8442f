package com.prilavel.patrickross.cryptoworld;

/**
 * Reads the about text aloud, the same way texttospeech1 reads the how-to-play text.
 */
public class texttospeech2 extends texttospeech1 {
    /**
     * Only the text differs. Engine setup, speaking and shutdown come from texttospeech1.
     */
    @Override
    protected int text() {
        return R.string.about_text;
    }
}
