package com.quavidor.starconnect.pack;

/**
 * A board is played until every pair is joined and every cell covered.
 */
public enum GameState {
    STATE_PLAYING, STATE_SOLVED
}
