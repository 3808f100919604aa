/*
 * Spawn state shared between the game and the screen controller: a state index into stateNames
 * that starts at CHOOSE_NEW_ONE, a list of pending objects, timers and per-scenario weights.
 * addObject moves the state to IN_PROCESS when a new object is queued. removeObject moves it to
 * FINISH once the last pending object is removed.
 */
package com.cm.road.api.helpers;

import com.cm.road.api.DailyChallengeApi;
import com.cm.road.model.common.objects.GameObject;

import cm.common.gdx.app.GameApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * holds timer and command to scheduler from game to screen controller
 */
final public class SpawnScheduler {
    public float lastDailyTime;
    public int minDailyInterval;
    public float interval;

    public List<GameObject> pendingObjects = new ArrayList<GameObject>();

    private String[] threatTypes = new String[] { 
            "NONE",
            "BARRICADE_D01",
            "BARRICADE_D02",
            "BARRICADE_D03",
            "BARRICADE_D04",
            "MISSILE_D01",
            "MISSILE_D02",
            "MISSILE_D03", 
            "MISSILE_D04",
            "DAILY",
            "BOSS"
    };
    public float timer;
    private String[] stateNames = new String[] { 
            "WAIT_NEXT", 
            "CHOOSE_NEW_ONE", 
            "WAIT_FOR_PROCESS",
            "IN_PROCESS",
            "FINISH" 
    };
    public float[] timeThresholds = new float[] { 15, 30, 45, 60, 75, 90, 105 };
    public float lastMissileTime;
    /**
     * Each row holds 10 weights whose columns follow threatTypes indexes 0 to 9, so BOSS at index
     * 10 has no column; row 0 is all zeros.
     */
    public int[][] scenarioWeights = new int[][] { 
            //    0     1     2     3     4     5     6     7     8     9
            {  0,    0,    0,    0,     0,    0,    0,    0,    0,    0  },
            {  2,    0,    0,    0,     2,    0,    0,    0,    2,    0  },
            {  1,    1,    0,    0,     2,    0,    0,    0,    3,    2  },
            {  0,    2,    0,    0,     2,    0,    0,    0,    4,    4  },
            {  0,    1,    1,    0,     0,    1,    1,    0,    5,    8  },
            {  0,    0,    2,    0,     0,    0,    2,    0,    6,    16 },
            {  0,    0,    1,    1,     0,    0,    1,    1,    7,    32 },
            {  0,    0,    0,    2,     0,    0,    0,    2,    8,    0  },
    };

    // type indexes follow threatTypes
    final public static boolean isBarricadeType(int cellType) {
        // Indexes 1 to 4 are barricades, 5 to 8 missiles and 9 daily, so NONE (0) and BOSS (10)
        // match none of the three checks.
        return cellType > 0 && cellType <= 4;
    }
    
    final public static boolean isDailyType(int cellType) {
        return cellType == 9;
    }
    final public static boolean isMissileType(int cellType) {
        return cellType >= 5 && cellType <= 8;
    }

    
    /**  
     * Daily challenge api.
     */
    public DailyChallengeApi dailyChallengeApi = GameApplication.getService(DailyChallengeApi.class);
    
    /**
     * processing state, index into stateNames; shared between threads
     */
    public volatile int state=1;
    
    public int scenario=0;

    
    public final void addObject(GameObject gameObject) {
        // Adding an object that is already pending changes neither the list nor the state.
        if (!pendingObjects.contains(gameObject)) {
            pendingObjects.add(gameObject);
            state=3; // IN_PROCESS
        }
    }
    public final boolean isInProcess() {
        return state==3;  
    }

    public final void removeObject(GameObject gameObject) {
        if (pendingObjects.contains(gameObject)) {
            pendingObjects.remove(gameObject);
            // An object not in the list is ignored; the state moves to FINISH only when the list
            // becomes empty and otherwise stays unchanged.
            if (pendingObjects.isEmpty()) {
                state=4; // FINISH
            }
        }
    }
    public final boolean isWaitingForProcess() {
        return state==2;  
    }
}
