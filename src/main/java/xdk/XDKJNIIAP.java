/*
 * Provides a store bridge in which most calls return fixed answers: Store reports "google" or "0",
 * BuyItem echoes its item, and HandleActivityResults declines every result. The static item table
 * is filled in order: AllocateItems sizes it, SetItem fills each slot, and Items2C sends it
 * through XDKJNIActivity.ExecuteCall. onStart must run first, because Items2C, _printReceipt and
 * GetReviewLink all use the shared activity it stores.
 */
package xdk;

import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class XDKJNIIAP 
{
	private static String TAG = XDKJNIActivity.TAG;
	private static boolean DEBUG = XDKJNIActivity.DEBUG;
	
    public static class _Item 
    {
        public int index;
        public String[] tags;
    }
    
    public final static int XDK_STORE_LOGIN			= 0;
    
    /**
     * Each code is one more than the one before, so LOGIN through INIT_ITEM run from 0 to 9.
     */
    public final static int XDK_STORE_TITLE			= XDK_STORE_LOGIN + 1;
    public final static int XDK_STORE_LIST_ITEMS	= XDK_STORE_TITLE + 1;
    public final static int XDK_STORE_RESTORE_ITEMS	= XDK_STORE_LIST_ITEMS + 1;
    public final static int XDK_STORE_ITEM_FIELD	= XDK_STORE_RESTORE_ITEMS + 1;
    public final static int XDK_QUERY_ITEM			= XDK_STORE_ITEM_FIELD + 1;
    public final static int XDK_STORE_OPEN			= XDK_QUERY_ITEM+1;

    public final static int XDK_STORE_BUY			= XDK_STORE_OPEN+1;
    public final static int XDK_STORE_DEALDONE		= XDK_STORE_BUY+1;
    public final static int XDK_INIT_ITEM			= XDK_STORE_DEALDONE+1;
    
    /**
     * This equals 109, outside the 0 to 9 run above.
     */
    public final static int XDK_GET_AUTOAUTH		= 100+9;
    
    public final static int XDK_STORE_ITEM			= 1000;
    
    public final static int XDK_CONSUMABILE			= 1;
    public final static int XDK_DURABLE				= 2;
    public final static int XDK_SUBSCRIPTION		= 3;
    
    public static _Item[] items = null;
    /**
     * Set by onStart and shared by the static methods below.
     */
    public static XDKJNIActivity activity = null;

    public void onStart( XDKJNIActivity parent )
    {
        activity = parent;
    }

    public void onResume()
    {
    }

    /**
     * Always returns false.
     */
    public boolean HandleActivityResults( int requestCode, int resultCode, Intent data )
    {
        return false;
    }
        
    /**
     * All three string parameters are ignored.
     */
    public String Store( int code, String cmdparam1, String cmdparam2, String cmdparam3 )
    {
    	// -100 asks for the store identifier
    	return (code==-100)?"google":"0";
    }
    
    /**
     * The code is ignored and the item is returned unchanged.
     */
    public String BuyItem( int code,  String item )
    {
        return item;
    }
    
    /**
     * The argument is the slot count. This replaces any earlier table, and each slot stays null
     * until SetItem fills it.
     */
    public static void AllocateItems( int index )
    {
    	items = new _Item[index];
    }

    /**
     * If the table was never allocated, nothing is sent. Otherwise it sends the count first, then
     * one ADD_ITEM per slot in index order: three slots give N_ITEMS "3" followed by three
     * ADD_ITEM calls. Every slot must already be filled.
     */
    public static void Items2C()
    {
    	if(items!=null)
    	{
        	XDKJNIActivity.ExecuteCall( activity, "N_ITEMS", new String[] { Integer.toString( items.length ) } );
        	for(int cc=0;cc<items.length;cc++)
        	{
        		XDKJNIActivity.ExecuteCall( activity, "ADD_ITEM", items[cc].tags );
        	}
    	}
    }
    
    /**
     * The index must be below the size given to AllocateItems. The params are copied into a new
     * array, and any item already in that slot is replaced.
     */
    public static void SetItem( int index, String...params )
    {
    	items[index] = new _Item();
    	items[index].index = index;
    	String[] p = new String[params.length];
    	int cc=0;
    	for(String param:params)
    	{
    		p[cc++]=param;
    	}
    	items[index].tags = p;
    }
    
	/**
	 * Writes the product id, receipt and price, each followed by a zero byte. For example "a",
	 * "r", "1" become a\0r\01\0. An existing file with that name is overwritten.
	 */
	public static boolean _printReceipt( String receiptname,
										 String productid,
										 String receipt,
										 String price )
	{
		String receipt_path = activity.getFilesDir().getAbsolutePath();

		try
		{
			FileOutputStream fw = new FileOutputStream( new File( receipt_path+"/"+receiptname ) );

			if( fw != null )
			{
				fw.write( productid.getBytes() );
				if(DEBUG) Log.d(TAG,"sku: "+productid);
				fw.write( 0 );
				fw.write( receipt.getBytes() );
				if(DEBUG) Log.d(TAG,"rcp: "+receipt);
				fw.write( 0 );
				fw.write( price.getBytes() );
				if(DEBUG) Log.d(TAG,"prc: "+price);
				fw.write( 0 );
				fw.flush();
				fw.close();
			}

		}
		catch( IOException e )
		{
			// The error is only printed, and the method still returns true.
			e.printStackTrace();
		}

		if(DEBUG) Log.d(TAG,
			String.format("Receipt: %s , saved as %s",
				receipt,
				receipt_path+"/"+receiptname));
		return true;
	}
	
	public String GetReviewLink()
	{
	    return "market://details?id="+activity.getPackageName();
	}
}
