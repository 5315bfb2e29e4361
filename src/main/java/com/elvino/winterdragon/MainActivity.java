/*
 * Launches the app as an XDKJNIActivity, giving the base class the package name before its own
 * onCreate runs.
 */
package com.elvino.winterdragon;

import android.os.Bundle;

import xdk.XDKJNIActivity;

public class MainActivity extends XDKJNIActivity
{
    
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        // set package name
        SetMain( "com.elvino.winterdragon" );
        
        super.onCreate( savedInstanceState );
    }
}
