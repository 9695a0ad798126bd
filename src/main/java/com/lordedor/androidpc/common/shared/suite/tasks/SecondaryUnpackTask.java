/*
 * Extracts asset archives into the shared directory and reports progress and the outcome to the
 * base class listener. The first phase runs through sourcePaths sequentially, and each extracted
 * entry raises progress toward a 90 percent ceiling. The first failure ends the phase and skips
 * the rest. The second phase, entered only after full success, extracts targetPaths on one pool
 * thread and initializes fonts on another, then returns success only when both worked.
 * setDataManager, and setAssetPrefix if a prefix is needed, must be called before execute.
 */
package com.lordedor.androidpc.common.shared.suite.tasks;

import android.content.Context;
import android.util.Log;

import com.hu.andun7z.AndUn7z;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class SecondaryUnpackTask extends BaseUnpackTask {

    @Override
    protected final Boolean doInBackground( String... params ) {
        return runTask();
    }

    /**
     * Forwards the outcome to handleResult, which reports onProgress(100) and then success or
     * failure.
     */
    @Override
    protected final void onPostExecute( Boolean result ) {
        super.handleResult( result );
    }

    /**
     * Forwards updates to handleProgress, which keeps only the highest value.
     */
    @Override
    protected final void onProgressUpdate( Integer[] values ) {
        super.handleProgress( values );
    }

    /**
     * Filled in by the target extraction job and read once the pool has terminated.
     */
    boolean extracted = false;    
    boolean fontsReady = false;
    /**
     * Sum of per-entry shares over all source archives; toPercent turns it into a percentage.
     */
    double accumulated = 0;

    public SecondaryUnpackTask( Context context, int sharedPercent, final ArrayList<String> sourceArchives, final ArrayList<String> targetArchives ) {
        super( context );

        // Truncates to 90; with a ceiling under 100 the ticker thread is started.
        maxPercent = (int) ( 0.9 * 100 );
        sourcePaths = sourceArchives;
        targetPaths = targetArchives;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    // ui 화면 구현.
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
        long startTime = System.currentTimeMillis();
        
        startProgressTicker();

        // Remains true when there are no source archives, so the second phase still runs.
        boolean result = true;
        if ( sourcePaths != null ) {
            // Number of source archives; totalValue is divided by it so that each archive gets an
            // equal share.
            final int count = sourcePaths.size();
            for ( String archive : sourcePaths ) {
                String path = getSharedPath();
                AndUn7z.ExtractListener listener = new AndUn7z.ExtractListener() {

                    @Override
                    public final void onEntryExtracted( int entryCount ) {
                        // Adds totalValue / count / entryCount per call. With 800, four archives and
                        // entryCount of 2, each call adds 100, so eight calls give toPercent 90.
                        accumulated += (double) totalValue / count / entryCount;
                        int percent = toPercent( accumulated );

                        publishProgress( percent );
                    }
                };                

                long unpackStart = System.currentTimeMillis();
                // Extraction reads from app assets, with assetPrefix if set.
                result = extractArchive( context, archive, path, listener );
                long unpackEnd = System.currentTimeMillis();
                
                Log.d( "Un7z", "sharedUnpacked : " + ( unpackEnd - unpackStart ) / 1000 + "secs" );
                Log.d( "unzipFile", archive + "un7z complete" );
                // The first failure breaks the loop, so later archives are not attempted.
                if ( !result ) {
                    Log.d( "unzipFile", "unzipFile failed : " + archive );
                    result = false;
                    break;
                }
            }
        }

        // copy및 fonts 설되는 부분.
        if ( result ) {
            // Reached only when every source archive succeeded.
            result = waitForExtraction();
        }

        // Always published; raising progress to 100 ends the ticker thread's loop.
        publishProgress( 100 );
        
        long endTime = System.currentTimeMillis();
        Log.d( "TIME", "Total Time : " + ( endTime - startTime ) / 1000 + "secs" );
        
        try {
            // Waits half a second after the last progress update before returning.
            Thread.sleep( 500 );
        }
        catch ( InterruptedException e ) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Starts both second-phase jobs at once and waits for the pool to drain.
     */
    private boolean waitForExtraction() {
        ExecutorService pool = Executors.newFixedThreadPool( 2 );

        pool.submit( new Runnable() {

            @Override
            public void run() {
                // With targetPaths null, extracted stays false and the method fails.
                if ( targetPaths != null ) {
                    extracted = true;
                    for ( String archive : targetPaths ) {
                        // No progress is reported per entry here; the ticker supplies movement
                        // instead.
                        final AndUn7z.ExtractListener listener = new AndUn7z.ExtractListener() {

                            @Override
                            public final void onEntryExtracted( int entryCount ) {
                                
                            }
                        };

                        // Called with the application context from the pool thread.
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

        // shutdown lets the queued jobs run to completion; termination is checked every 500 ms
        // until it succeeds or the wait is interrupted.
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
        
        // True only when both the extraction and the fonts succeeded.
        return ( fontsReady && extracted );
    }

}
