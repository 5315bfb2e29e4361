/*
 * Starts the native engine and runs the app's opening sequence. onCreate loads the layout, creates
 * the shared store bridge, sends MAIN with the package name to the engine, then opens the splash
 * screen. CallbackSplashScreenEnded opens the intro movie, and CallbackVideoEnded sends
 * VIDEO_ENDED. The start, resume and activity-result callbacks forward to the store bridge, so
 * they rely on onCreate having created it first.
 */
package xdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elvino.winterdragon.BuildConfig;
import com.elvino.winterdragon.R;

/**
 * Base activity of the app: hands commands to the native engine, libxdkjni, and opens the
 * splash screen and the intro movie, which report back here.
 */
public class XDKJNIActivity extends Activity
{
    public static String TAG = "libxdkjni";
    public static boolean DEBUG = BuildConfig.DEBUG;

    static
    {
        // Runs once when the class is loaded, so the native method is bound before any call
        // reaches ExecuteCall.
        System.loadLibrary( "xdkjni" );
    }

    private static native void NativeExecuteCall( String cmd, String[] params );

    /** The store bridge, where the engine reaches it. */
    public static XDKJNIIAP iap = null;

    /**
     * Null until SetMain runs; onCreate sends whatever it holds, so SetMain must be called before
     * this class's onCreate.
     */
    private String packageName;

    public static void ExecuteCall( XDKJNIActivity activity, String cmd, String[] params )
    {
        NativeExecuteCall( cmd, params );
    }

    public void SetMain( String name )
    {
        packageName = name;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.cordova_main );

        // Each onCreate replaces the static bridge, so the engine reaches the newest instance.
        iap = new XDKJNIIAP();

        ExecuteCall( this, "MAIN", new String[] { packageName } );

        // The splash gets this instance through a static field set before it starts, not through
        // the Intent.
        XDKSplashScreenActivity.XDK_ACTIVITY = this;
        startActivity( new Intent( this, XDKSplashScreenActivity.class ) );
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        iap.onStart( this );
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        iap.onResume();
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        // Results the store bridge reports as handled are not passed on to the superclass.
        if( !iap.HandleActivityResults( requestCode, resultCode, data ) )
        {
            super.onActivityResult( requestCode, resultCode, data );
        }
    }

    public void CallbackSplashScreenEnded()
    {
        XDKPlayMovieActivity.XDK_ACTIVITY = this;
        Intent intent = new Intent( this, XDKPlayMovieActivity.class );
        intent.putExtra( "file_name", "intro" );
        startActivity( intent );
    }

    public void CallbackVideoEnded()
    {
        ExecuteCall( this, "VIDEO_ENDED", new String[] {} );
    }
}
