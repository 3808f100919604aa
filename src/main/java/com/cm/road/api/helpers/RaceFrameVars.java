/*
 * Holds the mutable per-frame race values (state, frame delta, horizontal step and position, start
 * position, car fire flag), with copy() taking a snapshot.
 */
package com.cm.road.api.helpers;

import cm.common.util.reflect.KeepClass;

//
// Здесь находятся данные одного фрейма игры(или одной сессио)
//
@KeepClass
public class RaceFrameVars {

    public GameState gameState;
    public float delta;
    public float deltaX;
    public float positionX;
    public float startPositionX;
    public boolean carFireEnabled = false;

    @SuppressWarnings("WeakerAccess")
    public enum GameState {
        gameStarted,
        raceInProgress,
        endGame,
        reset
    }

    public RaceFrameVars() {
        this.gameState = GameState.reset;
    }


    /**
     * gameState is not carried over, so the copy is left in GameState.reset by the constructor.
     */
    public RaceFrameVars copy() {

        RaceFrameVars frameVars = new RaceFrameVars();
        frameVars.delta = delta;
        frameVars.deltaX = deltaX;
        frameVars.positionX = positionX;
        frameVars.startPositionX = startPositionX;
        frameVars.carFireEnabled = carFireEnabled;

        return frameVars;
    }
}
