/*
 * Runs the end-of-race results screen. When it is entered from the race or pause screen, show
 * scores the race from raceStatApi.scoreState, updates the saved level score, level, high score
 * and level-up reward, and then chains count-up animations for distance, kills, bonus and coins
 * that end in finishCounting. Each frame, render adds accumulatedScore to the current values of
 * the count actions still running, which drives the total label and the level progress bar. An
 * invisible full-screen tapCell lets a tap jump straight to finishCounting. That method sets
 * dismissed, writes the final values, shows any level-up popup and reveals the ResultsScreenPaths2
 * group that onBack checks.
 */
package com.cm.road.screen;

import cm.common.analytics.AbstractAnalytics;
import cm.common.gdx.api.screen.Popup;
import cm.common.gdx.api.screen.Popup.PopupState;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.text.ActorBuilders;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.Notice.ICheck;
import cm.common.util.BooleanHolder;
import cm.common.util.Callback;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ActorTree;
import com.badlogic.gdx.scenes.scene2d.a.CountUpAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.ShaderClipCImage;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.cm.road.UiHelper;
import com.cm.road.api.CarDataApi;
import com.cm.road.api.PlayerApi;
import com.cm.road.api.PlayerApi.PlayerSave;
import com.cm.road.api.RaceStatAndBonusApi;
import com.cm.road.api.RaceStatAndBonusApi.GemsLevelReward;
import com.cm.road.api.ResourceAmount;
import com.cm.road.api.SoundApi;
import com.cm.road.api.ToastApi;
import com.cm.road.api.helpers.LayoutSettings;
import com.cm.road.api.helpers.TimedEntry;
import com.cm.road.gen.Audio.Sound;
import com.cm.road.gen.LevelUpPopupPaths;
import com.cm.road.gen.DoubleCoinPopupPaths;
import com.cm.road.gen.ResultsDoubleCoinPaths;
import com.cm.road.gen.ResultsScreenPaths;
import com.cm.road.gen.ResultsScreenPaths2;
import com.cm.road.gen.Scenes.ResultsScreen;
import com.cm.road.popup.O2DDoubleCoinPopup;

public class SceneResultsScreen extends O2DSceneScreen<ResultsScreen>
{
    /**
     * Score the current level needs, read in show before this race's score is added; render uses
     * it as the progress denominator.
     */
    private long                        levelScoreTarget;
    /**
     * Saved level score before this race, read in show before any level-up resets it, so the bar
     * shows progress toward the level the race started on.
     */
    private long                        startScore;
    /**
     * Set once the level-up reward is shown; render then draws the progress bar at 0.
     */
    boolean                             rewardShown;

    /**
     * Race outcome built in show; finishCounting and the high-score animation read it.
     */
    TimedEntry                          raceResult;
    /**
     * Transparent full-screen cell that is visible only while counting runs; finishCounting uses
     * its visibility as a guard, so its body runs once per count.
     */
    CCell                               tapCell;

    private Actor                       doubleCoinActor;

    private CarDataApi                  carDataApi         = GameApplication
                                                                   .getService( CarDataApi.class );

    /**
     * True after finishCounting; render then shows accumulatedScore alone, and actionDoneCallback
     * stops adding amounts.
     */
    boolean                             dismissed;
    RaceStatAndBonusApi                 raceStatApi;
    /**
     * The three count actions feeding the total; each becomes null when actionDoneCallback sees it
     * finish.
     */
    CountUpAction                       distanceAction;
    CountUpAction                       firstBonusAction;
    CountUpAction                       secondBonusAction;
    private ShaderClipCImage            progressBar;
    /**
     * Sum of the parts whose count actions have ended; finishCounting later rebuilds it from the
     * final stats.
     */
    long                                accumulatedScore;
    /**
     * onDone handler for the distance, kill and bonus actions only, since coins are not scored; it
     * moves the finished amount into accumulatedScore and then clears that action's field.
     */
    private Callback<CountUpAction>     actionDoneCallback = new Callback<CountUpAction>()
                                                           {

                                                               @Override
                                                               public final void call(
                                                                   CountUpAction data )
                                                               {
                                                                   // After finishCounting the total is already whole, so a
                                                                   // count that ends later adds nothing.
                                                                   if( !dismissed && data == distanceAction )
                                                                   {
                                                                       LayoutSettings scoreState = raceStatApi.scoreState;
                                                                       // Distance is weighted by speed here, just as in
                                                                       // render. For example, amount = 1200 and speed 2 add 2400
                                                                       // (computed in float, then truncated).
                                                                       accumulatedScore = ( long )( accumulatedScore + ( ( ( float )scoreState.distanceScoreRate ) * ( ( float )data.amount ) ) );
                                                                   }
                                                                   else if( !dismissed )
                                                                   {
                                                                       // Kill and bonus amounts are added unweighted.
                                                                       accumulatedScore += ( data.amount );
                                                                   }
                                                                   
                                                                   // Clearing the field makes getActionAmount return 0
                                                                   // for it in render, so the amount just added is not
                                                                   // counted twice.
                                                                   if( data == distanceAction )
                                                                   {
                                                                       distanceAction = null;
                                                                   }
                                                                   if( data == firstBonusAction )
                                                                   {
                                                                       firstBonusAction = null;
                                                                   }
                                                                   if( data == secondBonusAction )
                                                                   {
                                                                       secondBonusAction = null;
                                                                   }
                                                                   data.finish();
                                                               }
                                                           };

    /**
     * Reset to false in show when a race result is entered, and set by consumeNotice when a
     * player-level update arrives with the level above 1.
     */
    BooleanHolder                       levelUpFlag;

    /**
     * Attached to tapCell while counting; a touch skips the animations through finishCounting
     * before the normal gesture handling runs.
     */
    ActorGestureListener                touchListener      = new ActorGestureListener()
                                                           {
                                                               @Override
                                                               public final void touchDown(
                                                                   InputEvent event,
                                                                   float x,
                                                                   float y,
                                                                   int pointer,
                                                                   int button )
                                                               {
                                                                   finishCounting();
                                                                   super.touchDown( event, x, y, pointer, button );
                                                               }
                                                           };

    private O2DDoubleCoinPopup                 doubleCoinPopup;

    private Actor                       rewardLabel;

    /**
     * Y positions taken once in the constructor so updateGlobalComponents offsets from a fixed
     * base instead of adding up shifts on each call.
     */
    private float                       rewardLabelBaseY;

    private Actor                       highScoreLabel;

    private float                       highScoreLabelBaseY;

    public SceneResultsScreen()
    {
        super();

        raceStatApi = GameApplication.getService( RaceStatAndBonusApi.class );

        // The total starts at 0; render overwrites it every frame.
        link( ResultsScreenPaths.totalScore, setupCenterText, 0 );

        progressBar = UiHelper.createProgressImage( root );

        levelUpFlag = new BooleanHolder();

        create( LevelUpPopupPaths.getPaths() );

        // The cell fills the screen with alpha 0, so it catches taps without being seen; it stays
        // hidden until show enables it.
        tapCell = ( CCell )ActorBuilders.actor( this, new CCell() ).fill().alpha( 0f ).build();
        tapCell.setVisible( false );

        // These lookups may return null, and every later use checks for that.
        doubleCoinActor = find( ResultsDoubleCoinPaths.getPaths() );
        rewardLabel = find( ResultsScreenPaths.highScoreText );
        highScoreLabel = find( ResultsScreenPaths.highScore );
        if( rewardLabel != null )
        {
            rewardLabelBaseY = rewardLabel.getY();
        }
        if( highScoreLabel != null )
        {
            highScoreLabelBaseY = highScoreLabel.getY();
        }

        doubleCoinPopup = ( O2DDoubleCoinPopup )create( DoubleCoinPopupPaths.getPaths() );
    }

    /**
     * A null action counts as 0, which lets render treat finished and unstarted counts alike.
     */
    private static long getActionAmount( CountUpAction countAction )
    {
        return countAction == null ? 0 : countAction.current;
    }

    /**
     * Lets the base class handle the screen first, then opens the double-coin popup after
     * refreshing it, unless it is already showing.
     */
    private void showScreen( ResultsScreen screen )
    {
        super.call( screen );
        switch( screen )
        {
            case bDoubleCoinPopup:
            {
                if( !screenApi.isPopupShown( doubleCoinPopup ) )
                {
                    doubleCoinPopup.refresh();
                    screenApi.showPopup( doubleCoinPopup );
                }
                break;
            }
        }
    }

    // Stops the count-up animation and shows the final results.
    private void finishCounting()
    {
        // Only the first call while counting does anything, whether it comes from a tap or from
        // the end of the animation chain, because the cell is hidden right after.
        if( tapCell
            .isVisible() )
        {
            dismissed = true;
            tapCell
                .removeListener( touchListener );
            tapCell
                .setVisible( false );
            
            LayoutSettings settings = raceStatApi.scoreState;
            
            SoundApi soundService = GameApplication
                .getService( SoundApi.class );
            // The count loop started in show stops here; the record sound plays only for a new
            // high score.
            boolean isNewHighscore = raceResult.newHighScore;
            {
                soundService
                    .stopLoop( Sound.score_count_loop );
                if( isNewHighscore )
                {
                    soundService
                        .play( Sound.new_high_score );
                }
            }
            
            // Overwrites the labels, which may be mid-count, with their final values; coins are
            // shown but not added to the total.
            ActorTree.toFront( link( ResultsScreenPaths.distance, setupCenterText, ( ( int )settings.distance ) + " m" ),//
                link( ResultsScreenPaths.killScore, setupCenterText, settings.killScore ),//
                link( ResultsScreenPaths.bonus, setupCenterText, settings.bonusScore ),//
                link( ResultsScreenPaths.coins, setupCenterText, settings.coins ),//
                find( ResultsScreenPaths.highScore ) );
            
            if( raceResult.newHighScore )
            {
                link( ResultsScreenPaths.highScore, setupCenterText, raceResult.highScore );
                
            }
            
            // The total is rebuilt from the final stats so it jumps straight to the end value when
            // a tap cuts the animation short. Coins are not part of the score.
            accumulatedScore = ( int )( settings.distance * ( ( float )( settings.distanceScoreRate ) ) );
            accumulatedScore += ( settings.killScore );
            accumulatedScore += ( settings.bonusScore );
            
            // The saved high score already holds this race's score when it was a record, because
            // show stored it.
            Long long1 = ( Long )PlayerSave.PlayerHighScores
                .get();
            link( ResultsScreenPaths.highScore, setupCenterText, ( Long )long1 );
            
            // Set by consumeNotice during the level-up in show. raceResult.levelUpReward is assigned only
            // on that path.
            if( levelUpFlag.value )
            {
                // The reward comes from raceResult.levelUpReward; a toast names it, for example 1
                // gem gives "Reward 1 Gem" and 150 money gives "Reward 150 Coins".
                screenApi.showPopup( ( Popup )create( LevelUpPopupPaths.getPaths() ) );
                
                ResourceAmount target = raceResult.levelUpReward;
                int a = target.amount.get();
                String name = target.save == PlayerSave.PlayerGems ? " Gem"
                    : " Coin";
                
                String toast = "Reward " + a + name
                    + ( a > 1 ? "s" : "" );
                
                GameApplication
                    .getService( ToastApi.class )
                    .showToast( toast );
                
                // From now on render draws the bar at 0, since the level score was reset on
                // level-up.
                rewardShown = true;
            }
            
            link( ResultsScreenPaths.level, setupCenterText, PlayerSave.PlayerLevel.getInt() );
            
            // Revealing this group also enables onBack.
            find( ResultsScreenPaths2.getPaths() ).setVisible( true );
        }
    }

    /**
     * A zero or negative target counts for 0.1 s, and any positive one for 0.4 s, so empty parts
     * pass quickly. The action is taken from the Actions pool.
     */
    static CountUpAction createCountAction( final long toAmount )
    {
        CountUpAction countAction;
        float duration;

        duration = 0.1f;
        if( toAmount > 0 )
        {
            duration = 0.4f;
        }

        countAction = Actions.action( CountUpAction.class );
        countAction.amount = toAmount;
        countAction.setDuration( duration );

        return countAction;
    }

    @Override
    public void call( ResultsScreen screen )
    {
        showScreen( screen );
    }

    @Override
    public void consumeNotice( Notice notice )
    {
        super.consumeNotice( notice );

        // A player-level update only raises the flag when the level is above 1, so level 1 gives
        // no reward popup.
        if( notice.matchesIdArgCheck(
            PlayerApi.PLAYER_DATA_UPDATE_EVENT,
            PlayerSave.PlayerLevel,
            ICheck.EQUALS,
            0 ) )
        {
            if( PlayerSave.PlayerLevel.getInt() > 1 )
            {
                levelUpFlag.value = true;
            }
        }
        else if( notice.matchesId( PlayerApi.BONUS_UPGRADED_EVENT ) && isShown )
        {
            updateGlobalComponents();
        }
    }

    @Override
    public void hide()
    {
        super.hide();
        // If the screen hides mid-count, taps are detached; dismissed stays false, so show
        // reattaches them on the next visit.
        if( tapCell.isVisible() )
        {
            tapCell.removeListener( touchListener );
            tapCell.setVisible( false );
        }
    }

    @Override
    public void onBack()
    {
        // Back does nothing until finishCounting has revealed the final group.
        Actor find = find( ResultsScreenPaths2.getPaths() );
        if( find.isVisible() )
        {
            screenApi.openScreen( SceneMainScreen.class );
        }
    }

    @Override
    public void render( float delta )
    {
        super.render( delta );

        LayoutSettings scoreState = raceStatApi.scoreState;

        long currentScore;
        {
            // Each count action still running adds its own current value. A finished one is null and
            // adds 0, because actionDoneCallback has already moved its full amount into
            // accumulatedScore. Each part is therefore counted exactly once. Once dismissed, the total
            // alone is shown.
            float distanceAction = getActionAmount( this.distanceAction );

            // Distance is weighted by the same rate the callback and finishCounting use.
            float a1 = ( float )( distanceAction * scoreState.distanceScoreRate );

            long firstBonus = getActionAmount( firstBonusAction );
            long secondBonus = getActionAmount( secondBonusAction );

            currentScore = dismissed ? accumulatedScore : ( long )( a1 + accumulatedScore + firstBonus + secondBonus );
        }
        float levelProgress;
        if( rewardShown )
        {
            levelProgress = 0f;
        }
        else
        {
            // For example, startScore 500, currentScore 1500 and target 4000 give 0.5, so the bar
            // fills halfway.
            levelProgress = ( ( float )( startScore + currentScore ) ) / ( ( float )levelScoreTarget );
        }
        link( ResultsScreenPaths.totalScore, setupCenterText, currentScore );

        progressBar.setXEnd( levelProgress );
    }

    @Override
    public void show()
    {
        super.show();
        // The race is scored only when the screen is resumed from the race or pause screen; any
        // other return keeps the previous results and animation state.
        boolean contains = ArrayUtils.contains( screenApi.getResumeScreen(), new Class[] {
            ScenePauseScreen.class,
            SceneRaceScreen.class } );

        if( contains )
        {
            LayoutSettings settings = raceStatApi.scoreState;
            link( ResultsScreenPaths.highScore, setupCenterText, PlayerSave.PlayerHighScores.getLong() );

            link( ResultsScreenPaths.level, setupCenterText, PlayerSave.PlayerLevel.getInt() );

            rewardShown = false;

            startScore = PlayerSave.PlayerLevelScore.getLong();
            levelScoreTarget = carDataApi
                .getLevelScoresByLevel( PlayerSave.PlayerLevel.getInt() );
            levelUpFlag.value = false;

            {
                RaceStatAndBonusApi e = raceStatApi;

                TimedEntry result = new TimedEntry();

                long killScore = settings.killScore;
                long bonusScore = settings.bonusScore;
                // Score = kills + bonus + distance * rate. For example, killScore 50, bonusScore 30,
                // distance 1200.5 and rate 2 give 50 + 30 + 2401 = 2481.
                long raceScore = killScore + bonusScore + ( long )( settings.distance * settings.distanceScoreRate );
                // The high score is read before it may be replaced below.
                long highScore = ( Long )PlayerSave.PlayerHighScores.get();

                int level = PlayerSave.PlayerLevel.getInt();

                // Each race reports distance, coins and score, keyed by the player's level before
                // any level-up.
                GameApplication
                    .getService( AbstractAnalytics.class )
                    .track( "race stats", "distance", String.valueOf( level ), ( long )settings.distance );

                GameApplication.getService( AbstractAnalytics.class )
                    .track(
                        "race stats",
                        "money",
                        String.valueOf( level ),
                        ( long )settings.coins );
                GameApplication
                    .getService( AbstractAnalytics.class )
                    .track( "race stats", "score", String.valueOf( level ), raceScore );

                // The remaining need is the level target minus saved score plus race score. For
                // example, target 4000, saved 3000 and race 1500 give -500, which is a level-up.
                // Exactly reaching the target gives 0 and does not level up.
                long diffscore = e.carApi.getLevelScoresByLevel( PlayerSave.PlayerLevel
                    .getInt() ) - ( PlayerSave.PlayerLevelScore.getLong() + raceScore );
                if( diffscore < 0 )
                {
                    // reward
                    PlayerSave.PlayerLevelScore.put( 0l );
                    PlayerSave.PlayerLevel.increaseInt( 1 );
                    int newLevel = PlayerSave.PlayerLevel.getInt();
                    if( newLevel > 1 )
                    {
                        // A matching GemsLevelReward entry pays gems; otherwise money is paid as
                        // 100 plus 50 for every full 5 levels, capped at 2000. For example, level
                        // 12 gives 100 + 2 * 50 = 200, and level 190 reaches the cap.
                        GemsLevelReward find = GemsLevelReward.find( newLevel );

                        ResourceAmount resourceAmount;
                        if( find != null )
                        {
                            resourceAmount = new ResourceAmount(
                                PlayerSave.PlayerGems,
                                find.gems.get() );
                        }
                        else
                        {
                            final int limit = 2000;
                            final int base = 100;
                            final int step = 50;

                            resourceAmount = new ResourceAmount(
                                PlayerSave.PlayerMoney,
                                Math.min(
                                    limit,
                                    base
                                        + ( ( ( int )( ( ( float )newLevel )
                                            / 5.0f ) )
                                            * step ) ) );
                        }
                        // Stored so finishCounting can name the reward in its toast.
                        result.levelUpReward = resourceAmount;

                        // The notice carries the reward, the new level and the game counter, which
                        // is read before it is reset to 0.
                        e.fireNotice( RaceStatAndBonusApi.eventLevelUpBonus, resourceAmount, newLevel, ( long )PlayerSave.LevelGameCounter.getInt() );

                        PlayerSave.LevelGameCounter.put( 0 );
                        
                        PlayerSave.PlayerKeys.increaseInt( 6, 6 );
                    }
                }
                else
                {
                    // No level-up, so the race score adds to the saved level score.
                    PlayerSave.PlayerLevelScore.increaseLong( raceScore );
                }

                // The comparison is strict, so tying the high score does not count as a new one.
                // newHighScore drives the high-score sound and animation later.
                if( highScore < raceScore )
                {
                    result.newHighScore = true;
                    result.highScore = raceScore;
                    PlayerSave.PlayerHighScores.put( raceScore );
                }
                // raceScore holds the race score whether or not it is a record.
                result.raceScore = raceScore;

                raceResult = result;
            }

            // finishCounting stops this loop.
            GameApplication.getService( SoundApi.class ).playLoop( Sound.score_count_loop );

            // Every part label restarts at 0 before its count begins.
            final CLabel label = link( ResultsScreenPaths.distance, setupCenterText, 0 );

            final CLabel killScoreLabel = link( ResultsScreenPaths.killScore, setupCenterText, 0 );

            final CLabel bonusLabel = link( ResultsScreenPaths.bonus, setupCenterText, 0 );

            final CLabel coinsLabel = link( ResultsScreenPaths.coins, setupCenterText, 0 );

            ActorTree.toFront( label, killScoreLabel, bonusLabel, coinsLabel );

            // Cleared so render starts the total from 0 and only finished actions add to it.
            accumulatedScore = 0;
            // Distance is cast to int, so it counts in whole metres.
            distanceAction = createCountAction( ( int )settings.distance );
            distanceAction.suffix = " m";
            firstBonusAction = createCountAction( settings.killScore );
            secondBonusAction = createCountAction( settings.bonusScore );

            // The coins action gets no onDone, so coins never enter the total.
            distanceAction.onDone = actionDoneCallback;
            firstBonusAction.onDone = actionDoneCallback;
            secondBonusAction.onDone = actionDoneCallback;

            ActorTree.toFront( label, killScoreLabel, bonusLabel, coinsLabel );

            final CountUpAction coinsAction = createCountAction( settings.coins );

            // The final group stays hidden, and back disabled, until finishCounting runs.
            Actor find = find( ResultsScreenPaths2.getPaths() );
            find.setVisible( false );

            // After a 1 s delay, distance counts first. Each part's run step then starts the next
            // label's action, so kills, bonus and coins count one after another. The chain ends
            // with an optional high-score count and then finishCounting.
            label.addAction( Actions.sequence(//
                Actions.delay( 1f ),
                this.distanceAction,//
                Actions.run( new Runnable()
                {
                    @Override
                    public void run()
                    {
                        killScoreLabel.addAction( Actions.sequence( firstBonusAction, //
                            Actions.run( new Runnable()
                            {

                                @Override
                                public void run()
                                {
                                    bonusLabel.addAction( Actions.sequence( secondBonusAction, //
                                        Actions.run( new Runnable()
                                        {

                                            @Override
                                            public void run()
                                            {
                                                coinsLabel.addAction( Actions.sequence( coinsAction, //
                                                    Actions.run(
                                                        new Runnable()
                                                        {
                                                            @Override
                                                            public void run()
                                                            {
                                                                {
                                                                    // A record fades the high-score label out, counts up
                                                                    // to the new value, fades it back in and then
                                                                    // finishes; otherwise the screen finishes at once.
                                                                    if( raceResult.newHighScore )
                                                                    {
                                                                        CLabel find = find( ResultsScreenPaths.highScore );
                                                                        find.addAction(
                                                                            Actions.sequence(
                                                                                Actions.sequence(
                                                                                    Actions.alpha( 0f, 0.5f, null ),//
                                                                                    createCountAction( raceResult.highScore ),//
                                                                                    Actions.alpha( 1f, 0.5f, null ),//
                                                                                    Actions.run( new Runnable()
                                                                                    {
                                                                                        @Override
                                                                                        public void run()
                                                                                        {
                                                                                            finishCounting();
                                                                                        }
                                                                                    } ) ) ) );
                                                                    }
                                                                    else
                                                                    {
                                                                        finishCounting();
                                                                    }
                                                                }
                                                            }
                                                        } ) ) );
                                            }
                                        } ) ) );
                                }
                            } ) ) );
                    }
                } ) ) );

            // Cleared only after a new race is set up, so later taps are accepted.
            dismissed = false;
            progressBar.setXStart( 0 );
            progressBar.setXEnd( 0 );
        }

        // Taps stay enabled for as long as counting has not finished, including on a return from
        // another screen.
        if( !dismissed )
        {
            tapCell.setVisible( true );
            tapCell.addListener( touchListener );
        }

    }

    @Override
    public void updateGlobalComponents()
    {
        super.updateGlobalComponents();

        boolean flagValue;
        float yOffset;

        // The double-coin marker shows only when the bonus level is exactly 1. It then moves both
        // labels down by a third of its height, for example 29.7 for a height of 90.
        flagValue = PlayerSave.BonusDoubleCoinsLevel.getInt() == 1;
        yOffset = 0f;
        if( doubleCoinActor != null )
        {
            doubleCoinActor.setVisible( flagValue );
            if( flagValue )
            {
                yOffset = doubleCoinActor.getHeight() * 0.33f;
            }
        }
        if( rewardLabel != null )
        {
            rewardLabel.setY( rewardLabelBaseY - yOffset );
        }
        if( highScoreLabel != null )
        {
            highScoreLabel.setY( highScoreLabelBaseY - yOffset );
        }

        // If the bonus is no longer active, an open double-coin popup is closed.
        if( !flagValue && doubleCoinPopup != null )
        {
            if( doubleCoinPopup.getState() == PopupState.SHOW )
            {
                doubleCoinPopup.hide();
            }
        }
    }
}
