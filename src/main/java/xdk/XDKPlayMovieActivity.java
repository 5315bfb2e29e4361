/*
 * Plays a raw-resource video full screen, named by the "file_name" extra. Playback ends in one of
 * three ways: the video completes, the screen is touched, or the activity resumes after a pause.
 * In each case XDK_ACTIVITY.CallbackVideoEnded is called and the activity finishes. XDK_ACTIVITY
 * must therefore be assigned before this activity starts.
 */
package xdk;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.elvino.winterdragon.R;

public class XDKPlayMovieActivity extends Activity 
{
    public static String TAG = "libxdkjni_VIDEO";

    public static XDKJNIActivity XDK_ACTIVITY = null; 
    
    private VideoView videoPlayer;
    /**
     * Set in onPause and checked in onResume.
     */
    boolean paused=false;
    
    @Override
    public void onCreate( Bundle savedInstanceState ) 
    {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.video_activity );
        
        HideyBar();
        
        String res = getIntent().getExtras().getString( "file_name" );

        // Load View
        videoPlayer = findViewById( R.id.MyVideoView );
        videoPlayer.setKeepScreenOn( true );

        // Get URI
        String uriPath = "android.resource://" + getPackageName()+"/raw/"+res;

        videoPlayer.setVideoPath( uriPath );
        
        // Callback voor als de video klaar is
        videoPlayer.setOnCompletionListener( new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion( MediaPlayer mp )
            {
                XDK_ACTIVITY.CallbackVideoEnded();
                finish();
            }
        } );
        
        // Places the video surface above the rest of the window.
        videoPlayer.setZOrderOnTop( true );
        videoPlayer.start();
    }

    @Override
    public boolean onTouchEvent( MotionEvent event )
    {
        int maskedAction = event.getActionMasked();
        switch( maskedAction )
        {
        // Pressing a first finger or any additional finger skips the video. Every touch event is
        // consumed.
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_POINTER_DOWN:
            videoPlayer.stopPlayback();
            XDK_ACTIVITY.CallbackVideoEnded();
            finish();
            break;
        }
        return true;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        paused=true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The first onResume after onCreate sees false and lets playback continue. Coming back
        // after any pause ends the video instead of resuming it.
        if(paused)
        {
            videoPlayer.stopPlayback();
            XDK_ACTIVITY.CallbackVideoEnded();
            finish();
        }
    }
    
    /**
     * From API 19, five flags are ORed into the current visibility bits, so bits already set are
     * kept. Below 19, the value is written back unchanged.
     */
    public void HideyBar() 
    {
        Log.i( TAG, "-------->> HideyBar" );
        // The UI options currently enabled are represented by a bitfield.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        
        // Sticky immersive fullscreen on API 19 and later
        if (Build.VERSION.SDK_INT >= 19) 
        {
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }
}
