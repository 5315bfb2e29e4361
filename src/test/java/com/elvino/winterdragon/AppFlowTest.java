/*
 * Drives the start-up sequence under Robolectric, from MainActivity through the splash screen to
 * the intro movie, and checks each hand-off. Calls reaching the engine show up as log lines under
 * the tag xdkjni. engine() collects these lines in order, so each test can compare the exact
 * command sequence.
 */
package com.elvino.winterdragon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import xdk.XDKPlayMovieActivity;
import xdk.XDKSplashScreenActivity;

@RunWith( RobolectricTestRunner.class )
public class AppFlowTest
{
    /** What reached the engine stand-in, one line a call. */
    static List<String> engine()
    {
        List<String> calls = new ArrayList<>();
        for( ShadowLog.LogItem item : ShadowLog.getLogsForTag( "xdkjni" ) )
        {
            // One message per call, command then parameters separated by spaces, such as MAIN
            // com.elvino.winterdragon.
            calls.add( item.msg );
        }
        return calls;
    }

    @Test
    public void startHandsPackageToEngineAndOpensSplash()
    {
        // setup() runs create, start and resume, so onCreate has already sent MAIN and started the
        // splash.
        MainActivity main = Robolectric.buildActivity( MainActivity.class ).setup().get();

        // Exactly one call, so nothing else reaches the engine during start-up.
        assertEquals( List.of( "MAIN com.elvino.winterdragon" ), engine() );
        assertNotNull( main.findViewById( R.id.tutorialView ) );
        // getNextStartedActivity takes the recorded intent off the queue; a second call returns
        // the next one or null.
        Intent next = shadowOf( main ).getNextStartedActivity();
        assertEquals( XDKSplashScreenActivity.class.getName(), next.getComponent().getClassName() );
    }

    @Test
    public void splashShowsFor1500msThenOpensIntroMovie()
    {
        MainActivity main = Robolectric.buildActivity( MainActivity.class ).setup().get();
        XDKSplashScreenActivity splash = Robolectric.buildActivity( XDKSplashScreenActivity.class,
            shadowOf( main ).getNextStartedActivity() ).create().get();
        ImageView image = (ImageView)((ViewGroup)splash.findViewById( android.R.id.content )).getChildAt( 0 );
        assertEquals( R.drawable.splash, shadowOf( image.getDrawable() ).getCreatedFromResId() );

        // The main looper's clock is advanced by hand. At 1499 ms the splash is still open and
        // nothing new has started. The null relies on the splash intent having already been taken
        // when the splash was built.
        shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( 1499 ) );
        assertFalse( splash.isFinishing() );
        assertEquals( null, shadowOf( main ).getNextStartedActivity() );

        // One more millisecond reaches 1500 ms: the splash finishes and main starts the movie with
        // file_name intro.
        shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( 1 ) );
        assertTrue( splash.isFinishing() );
        Intent movie = shadowOf( main ).getNextStartedActivity();
        assertEquals( XDKPlayMovieActivity.class.getName(), movie.getComponent().getClassName() );
        assertEquals( "intro", movie.getStringExtra( "file_name" ) );
    }

    /** Opens the intro movie as the splash screen does once it has ended. */
    static ActivityController<XDKPlayMovieActivity> movie()
    {
        MainActivity main = Robolectric.buildActivity( MainActivity.class ).setup().get();
        // Drops the queued splash intent so the next started activity is the movie; calling the
        // callback directly skips the splash timer.
        shadowOf( main ).clearNextStartedActivities();
        main.CallbackSplashScreenEnded();
        return Robolectric.buildActivity( XDKPlayMovieActivity.class, shadowOf( main ).getNextStartedActivity() ).setup();
    }

    @Test
    public void introMoviePlaysUntilCompletionThenTellsEngine()
    {
        XDKPlayMovieActivity movie = movie().get();
        VideoView video = (VideoView)movie.findViewById( R.id.MyVideoView );
        // A raw resource URI built from the package name and the intro file name.
        assertEquals( "android.resource://com.elvino.winterdragon/raw/intro", shadowOf( video ).getVideoPath() );
        assertFalse( movie.isFinishing() );

        // Completion is fired directly, with a null player passed to the listener.
        shadowOf( video ).getOnCompletionListener().onCompletion( null );

        assertTrue( movie.isFinishing() );
        // MAIN came from the MainActivity built in movie(); VIDEO_ENDED follows once.
        assertEquals( List.of( "MAIN com.elvino.winterdragon", "VIDEO_ENDED" ), engine() );
    }

    @Test
    public void introMovieEndsWhenTouchedOrBackFromBackground()
    {
        XDKPlayMovieActivity touched = movie().get();
        // A single ACTION_DOWN at 0,0 is enough to end the movie.
        touched.onTouchEvent( MotionEvent.obtain( 0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0 ) );
        assertTrue( touched.isFinishing() );
        assertEquals( List.of( "MAIN com.elvino.winterdragon", "VIDEO_ENDED" ), engine() );

        // Clears the first case's two lines, otherwise this check would see four.
        ShadowLog.reset();
        // Pausing then resuming, as when the app comes back from the background, also ends the
        // movie and reports it.
        XDKPlayMovieActivity resumed = movie().pause().resume().get();
        assertTrue( resumed.isFinishing() );
        assertEquals( List.of( "MAIN com.elvino.winterdragon", "VIDEO_ENDED" ), engine() );
    }
}
