/*
 * Unpacks archives bundled in the app's assets into the shared path in two phases and reports to
 * the base class listener. runTask extracts sourcePaths in order through extractArchive. Every
 * extracted entry adds a share of progress capped at 90, and the loop stops at the first archive
 * that fails. If all succeed, waitForExtraction extracts targetPaths on one pool thread while
 * initFonts runs on another, and the result is true only when both succeed. The data manager, and
 * the asset prefix if one is used, must be set before execute.
 */
package com.lordedor.androidpc.common.shared.suite.tasks;

import android.content.Context;
import android.util.Log;

import com.hu.andun7z.AndUn7z;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class PrimaryUnpackTask extends BaseUnpackTask {

    @Override
    protected final Boolean doInBackground( String... params ) {
        return runTask();
    }

    /**
     * Routes the result to handleResult, which this class overrides only to call the base version.
     */
    @Override
    protected final void onPostExecute( Boolean result ) {
        super.handleResult( result );
    }

    /**
     * Routes updates to handleProgress, so the monotonic progress rule in the base class applies.
     */
    @Override
    protected final void onProgressUpdate( Integer[] values ) {
        super.handleProgress( values );
    }

    /**
     * Set by the pool thread for target extraction; it starts false and stays false when
     * targetPaths is null.
     */
    boolean extracted = false;
    boolean fontsReady = false;
    /**
     * Accumulates shares across every source archive, so progress keeps rising from one archive to
     * the next instead of restarting.
     */
    double accumulated = 0;

    public PrimaryUnpackTask( Context context, int sharedPercent, ArrayList<String> sourceArchives, ArrayList<String> targetArchives ) {
        super( context );

        // 0.9 * 100 truncates to 90, which keeps toPercent below 100 and enables the ticker
        // thread.
        maxPercent = (int) ( 0.9 * 100 );
        sourcePaths = sourceArchives;
        targetPaths = targetArchives;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final void handleProgress( Integer... values ) {
        super.handleProgress( values );
    }

    @Override
    protected final void handleResult( Boolean result ) {
        super.handleResult( result );
    }

    @Override
    protected final Boolean runTask() {
        long unpackStartTime = System.currentTimeMillis();

        startProgressTicker();

        // Stays true for a null or empty source list, so the target and font phase still runs.
        boolean result = true;
        if ( sourcePaths != null ) {
            // Splits totalValue evenly between archives before splitting each archive's share
            // among its entries.
            final int count = sourcePaths.size();
            for ( String archive : sourcePaths ) {
                String path = getSharedPath();
                AndUn7z.ExtractListener listener = new AndUn7z.ExtractListener() {

                    @Override
                    public final void onEntryExtracted( int entryCount ) {
                        // Each call adds totalValue / count / entryCount. With totalValue 1000, two
                        // archives and entryCount of 5, each call adds 100, so ten calls reach 1000
                        // and toPercent gives 90.
                        accumulated += (double) totalValue / count / entryCount;
                        int percent = toPercent( accumulated );
                        publishProgress( percent );
                    }
                };

                long unpackTime = System.currentTimeMillis();
                // Extracts from app assets, using assetPrefix if it is set.
                result = extractArchive( context, archive, path, listener );
                long endTime = System.currentTimeMillis();
                
                Log.d( "Un7z", "sharedUnpacked : " + ( endTime - unpackTime ) / 1000 + "secs" );
                Log.d( "unzipFile", archive + "un7z complete" );
                // Stops at the first failing archive; the later ones and waitForExtraction are
                // skipped.
                if ( !result ) {
                    Log.d( "unzipFile", "unzipFile failed : " + archive );
                    result = false;
                    break;
                }
            }
        }

        // copy및 fonts 설되는 부분.
        if ( result ) {
            // Runs only when every source archive was extracted.
            result = waitForExtraction();
        }

        // Published on both success and failure; it lifts progress to 100 and so ends the ticker
        // loop.
        publishProgress( 100 );

        long endTime = System.currentTimeMillis();
        Log.d( "TIME", "Total Time : " + ( endTime - unpackStartTime ) / 1000 + "secs" );
        
        try {
            // Holds the result back half a second after the final progress update.
            Thread.sleep( 500 );
        }
        catch ( InterruptedException e ) {
            e.printStackTrace();
        }
        
        return result;
    }

    /**
     * Runs target extraction and font setup in parallel on a two-thread pool and blocks until both
     * are done.
     */
    private boolean waitForExtraction() {
        
        ExecutorService pool = Executors.newFixedThreadPool( 2 );

        pool.submit( new Runnable() {

            @Override
            public void run() {
                // A null targetPaths leaves extracted false, so the method reports failure.
                if ( targetPaths != null ) {
                    extracted = true;
                    for ( String archive : targetPaths ) {
                        // Empty callback; progress in this phase comes only from the ticker.
                        final AndUn7z.ExtractListener listener = new AndUn7z.ExtractListener() {

                            @Override
                            public final void onEntryExtracted( int entryCount ) {
                            }
                        };

                        // Uses the application context because this runs on a pool thread.
                        extracted = extractArchive( context.getApplicationContext(), archive, getSharedPath(), listener );

                        if ( !extracted ) {
                            Log.d( "unzipFile", "unzipFile failed : " + archive );
                            break;
                        }
                    }
                }

            }
        } );

        pool.submit( new Runnable() {
            @Override
            public void run() {
                fontsReady = initFonts();
            }
        } );

        // After shutdown the loop polls termination every 500 ms; an interrupt breaks out early
        // and returns the flags as they are then.
        pool.shutdown();
        boolean shutdownSuccess = false;
        do {
            try {
                shutdownSuccess = pool.awaitTermination( 500, TimeUnit.MILLISECONDS );
            }
            catch ( InterruptedException e ) {
                e.printStackTrace();
                break;
            }
        }
        while ( shutdownSuccess != true );
        // Both jobs must have succeeded.
        return ( fontsReady && extracted );

    }
}
