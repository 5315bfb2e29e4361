/*
 * Each test starts from a freshly set-up MainActivity, which gives the static iap field a new
 * bridge. It then checks one bridge behaviour: store answers, item forwarding, receipt writing or
 * the review link.
 */
package com.elvino.winterdragon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import xdk.XDKJNIActivity;
import xdk.XDKJNIIAP;

/** Calls the store bridge as the engine does, once the app has started. */
@RunWith( RobolectricTestRunner.class )
public class XDKJNIIAPTest
{
    MainActivity main;

    @Before
    public void start()
    {
        main = Robolectric.buildActivity( MainActivity.class ).setup().get();
        // Drops the MAIN line from setup so engine() sees only calls made by the bridge.
        ShadowLog.reset();
    }

    @Test
    public void storeAnswers()
    {
        // Operation code -100 answers with the store name; a buy through Store with empty
        // arguments answers 0, while BuyItem answers with the item id.
        assertEquals( "google", XDKJNIActivity.iap.Store( -100, "", "", "" ) );
        assertEquals( "0", XDKJNIActivity.iap.Store( XDKJNIIAP.XDK_STORE_BUY, "", "", "" ) );
        assertEquals( "gold", XDKJNIActivity.iap.BuyItem( XDKJNIIAP.XDK_STORE_BUY, "gold" ) );
    }

    @Test
    public void itemsGoToEngineInIndexOrder()
    {
        // With no items allocated, Items2C sends nothing, not even N_ITEMS 0.
        XDKJNIIAP.items = null;
        XDKJNIIAP.Items2C();
        assertEquals( List.of(), AppFlowTest.engine() );

        String[] tags = { "gold", "1" };
        XDKJNIIAP.AllocateItems( 2 );
        XDKJNIIAP.SetItem( 0, tags );
        // The same array is reused; the expected log requires the first item to still read gold 1
        // after tags[0] changes.
        tags[0] = "gems";
        XDKJNIIAP.SetItem( 1, tags );
        XDKJNIIAP.Items2C();
        assertEquals( List.of( "N_ITEMS 2", "ADD_ITEM gold 1", "ADD_ITEM gems 1" ), AppFlowTest.engine() );
    }

    @Test
    public void receiptReplacesOlderFile() throws Exception
    {
        File file = new File( main.getFilesDir(), "receipt" );
        // The old content is longer than the new one, so leftover bytes would break the exact
        // match unless the file is fully replaced.
        Files.write( file.toPath(), "an older and longer receipt".getBytes() );

        assertTrue( XDKJNIIAP._printReceipt( "receipt", "gold", "r1", "0.99" ) );
        // Each value is followed by a NUL byte, in the order gold, r1, 0.99.
        assertArrayEquals( ( "gold\0r1\0" + "0.99\0" ).getBytes(), Files.readAllBytes( file.toPath() ) );
    }

    @Test
    public void reviewLinkOpensStoreListing()
    {
        // A market URI for the app's own package id.
        assertEquals( "market://details?id=com.elvino.winterdragon", XDKJNIActivity.iap.GetReviewLink() );
    }
}
