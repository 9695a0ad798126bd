/*
 * Passes an AsyncTask's progress and result to a TaskListener, keeping onProgress values
 * non-decreasing and reporting the outcome as text from string resources. doInBackground returns
 * null, so a run that ends without cancellation reaches onPostExecute with null and reports
 * onFailed. context must be set before the task ends, because both the completion path and the
 * cancellation path call getString on it.
 */
package com.lordedor.androidpc.common.shared.suite.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.lordedor.androidpc.common.shared.suite.R;

public final class NotifyingAsyncTask extends AsyncTask<String, Integer, Boolean> {

    public Context context;
    
    public long totalSize;
    public int progress;
    

    public interface TaskListener {
        public void onProgress( int progress );

        public void onComplete( String url );

        public void onFailed( String url );
    }

    public TaskListener listener;
    
    @Override
    protected final Boolean doInBackground( String... params ) {
        return null;
    }

    @Override
    protected final void onPostExecute( Boolean result ) {
        super.onPostExecute( result );

        if ( listener != null ) {
            listener.onProgress( 100 );
            // Boolean.TRUE.equals counts null as false and needs no unboxing.
            if ( Boolean.TRUE.equals( result ) ) {
                listener.onComplete( context.getString( R.string.notification_download_complete ) );
            } else {
                listener.onFailed( context.getString( R.string.state_failed ) );
            }
        }
    }

    @Override
    protected final void onProgressUpdate( Integer... values ) {
        super.onProgressUpdate( values );

        // Only the first value is used; progress never goes down.
        int currentProgress = values[0];
        if ( progress < currentProgress ) {
            progress = currentProgress;
        }
        if ( listener != null ) {
            listener.onProgress( progress );
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        
        if(listener != null) {
            listener.onFailed( context.getString( R.string.state_failed ) );
        }
    }
}
