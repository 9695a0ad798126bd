/*
 * Unpacks archives from the expansion file that expansionFile holds into the shared path, then
 * unpacks a second set while fonts are initialized, and reports to the base class listener.
 * runTask extracts sourcePaths one by one. Each extracted entry moves progress toward 90, and the
 * loop stops at the first failure. On success, waitForExtraction runs the targetPaths extraction
 * and initFonts on two pool threads and blocks until both finish. expansionFile and the data
 * manager must be set before execute. Progress is pushed to 100 at the end whatever the outcome,
 * which also stops the ticker thread.
 */
package com.lordedor.androidpc.common.shared.suite.tasks;

import android.content.Context;
import android.util.Log;

import com.lordedor.androidpc.common.shared.suite.expansion.ObbManager;
import com.hu.andun7z.AndUn7z;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class ObbUnpackTask extends BaseUnpackTask {

    @Override
    protected final Boolean doInBackground( String... params ) {
        return runTask();
    }

    /**
     * Written by a pool thread in waitForExtraction and read after the pool has terminated.
     */
    boolean extracted = false;
    boolean fontsReady = false;
    /**
     * Running sum passed to toPercent; it grows by one share for each entry extracted across all
     * source archives.
     */
    double accumulated = 0;

    /**
     * Passed to every extractObb call.
     */
    public ObbManager expansionFile = null;

    public ObbUnpackTask( Context context, int sharedPercent, final ArrayList<String> sourceArchives, final ArrayList<String> targetArchives ) {
        super( context );

        // Evaluates to 90, so entry-driven progress stops short of 100 and startProgressTicker
        // starts its thread.
        maxPercent = (int) ( 0.9 * 100 );
        sourcePaths = sourceArchives;
        targetPaths = targetArchives;
    }

    @Override
    protected final Boolean runTask() {
        long startTime = System.currentTimeMillis();
        
        startProgressTicker();

        // Stays true when sourcePaths is null or empty, so the second phase still runs.
        boolean done = true;
        if ( sourcePaths != null ) {
            // Divisor in each share; with an empty list the listener is never built, so a zero
            // count is never divided by.
            final int count = sourcePaths.size();
            for ( String archive : sourcePaths ) {
                String path = getSharedPath();
                AndUn7z.ExtractListener listener = new AndUn7z.ExtractListener() {

                    @Override
                    public final void onEntryExtracted( int entryCount ) {
                        // Adds totalValue / count / entryCount per call. With 1000, one archive and
                        // entryCount of 10, each call adds 100, and ten calls give toPercent 90.
                        accumulated += (double) totalValue / count / entryCount;
                        int percent = toPercent( accumulated );
                        publishProgress( percent );
                    }
                };

                long unpackStart = System.currentTimeMillis();
                // Each call overwrites done, so a successful loop leaves it true and a failure
                // leaves it false.
                done = extractObb( context, archive, path, listener );
                long unpackEnd = System.currentTimeMillis();                
                Log.d( "Un7z", "sharedUnpacked : " + ( unpackEnd - unpackStart ) / 1000 + "secs" );
                
                Log.d( "unzipFile", archive + "un7z complete" );
                // The first failing archive ends the loop and waitForExtraction is skipped.
                if ( !done ) {
                    Log.d( "unzipFile", "unzipFile failed : " + archive );
                    done = false;
                    break;
                }
            }
        }

        if ( done ) {
            done = waitForExtraction();
        }

        // Sent even on failure; handleProgress raising progress to 100 is what lets the ticker
        // loop end.
        publishProgress( 100 );
        
        long endTime = System.currentTimeMillis();
        Log.d( "TIME", "Total Time : " + ( endTime - startTime ) / 1000 + "secs" );
        
        try {
            // Delays the result by half a second after the final progress update.
            Thread.sleep( 500 );
        }
        catch ( InterruptedException e ) {
            e.printStackTrace();
        }

        return done;
    }

    /**
     * Blocks the worker thread until both pool jobs finish or the wait is interrupted.
     */
    private boolean waitForExtraction() {
        ExecutorService pool = Executors.newFixedThreadPool( 2 );

        pool.submit( new Runnable() {

            @Override
            public void run() {
                // If targetPaths is null, extracted keeps its initial false, so the method returns
                // false even when fonts succeed.
                if ( targetPaths != null ) {
                    extracted = true;
                    for ( String archive : targetPaths ) {
                        // Target entries do not move progress; only the ticker advances it during
                        // this phase.
                        final AndUn7z.ExtractListener listener = new AndUn7z.ExtractListener() {

                            @Override
                            public final void onEntryExtracted( int entryCount ) {
                            
                            }
                        };

                        extracted = extractObb( context.getApplicationContext(), archive, getSharedPath(), listener );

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

        // shutdown lets both submitted jobs finish, and awaitTermination is polled every 500 ms.
        // An interrupt breaks out and the flags are read as they stand.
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
        
        // True only if the target extraction and the font setup both succeeded.
        return ( fontsReady && extracted );
    }
    
    private boolean extractObb(Context context, String archivePath, String dest, AndUn7z.ExtractListener listener) {
        return unpacker.extractObb( context, archivePath, dest, listener, expansionFile );
    }
}
