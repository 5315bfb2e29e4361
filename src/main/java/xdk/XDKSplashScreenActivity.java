package xdk;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.elvino.winterdragon.R;

/**
 * Shows the splash layout for 1500 ms, then reports back and closes. XDK_ACTIVITY must be set
 * before launch.
 */
public class XDKSplashScreenActivity extends Activity 
{

    public static XDKJNIActivity XDK_ACTIVITY = null;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.splash_activity );

        HideyBar();

        // Fake wachttijd zodat splashscreen even zichtbaar blijft
        // The main looper runs the callback on the UI thread. It fires after 1500 ms even if the
        // user has left the activity.
        new Handler( Looper.getMainLooper() ).postDelayed( new Runnable() 
        {
            @Override
            public void run()
            {
                // Verwijderd activity
                XDK_ACTIVITY.CallbackSplashScreenEnded();
                finish();
            }
        }, 1500 );
    }

    public void HideyBar() 
    {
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
