/*
 * Runs the whole start-up once with no assertions and streams every log line to standard output.
 * It builds MainActivity, then the splash, advances looper time so the splash hands off, then sets
 * up the intro movie and fires its completion by hand.
 */
package com.elvino.winterdragon;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.VideoView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import xdk.XDKPlayMovieActivity;
import xdk.XDKSplashScreenActivity;

/**
 * Starts the app as the launcher does, under Robolectric, and prints its log:
 * mvn -q test -Dtest=Start
 */
@RunWith( RobolectricTestRunner.class )
public class Start
{
    @Test
    public void run()
    {
        // Set before any activity starts, so the MAIN call and every later line are printed.
        ShadowLog.stream = System.out;
        MainActivity main = Robolectric.buildActivity( MainActivity.class ).setup().get();
        Robolectric.buildActivity( XDKSplashScreenActivity.class, shadowOf( main ).getNextStartedActivity() ).setup();
        // 1500 ms is when the splash hands off; with less, no movie intent would be queued yet.
        shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( 1500 ) );
        XDKPlayMovieActivity movie = Robolectric.buildActivity( XDKPlayMovieActivity.class, shadowOf( main ).getNextStartedActivity() ).setup().get();
        shadowOf( (VideoView)movie.findViewById( R.id.MyVideoView ) ).getOnCompletionListener().onCompletion( null );
    }
}
