/*
 * Runs the Box OAuth sign-in inside a web view and reports the outcome to the calling activity as
 * a result Intent. onCreate builds a BoxClient from the credentials held in BoxCloudService,
 * starts the auth flow on the OAuthWebView with a local redirect address, and attaches a listener.
 * The listener finishes the activity with RESULT_OK plus access and refresh tokens once a token is
 * created, or with RESULT_CANCELED plus an "exception" message on failure. Page start and finish
 * events show and hide the progress bar. The back key steps through the web history before it
 * cancels.
 */
package com.lordedor.androidpc.cloud_service.online;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.box.boxandroidlibv2.viewlisteners.OAuthWebViewListener;
import com.box.boxandroidlibv2.views.OAuthWebView;
import com.box.boxjavalibv2.BoxClient;
import com.box.boxjavalibv2.BoxConfigBuilder;
import com.box.boxjavalibv2.dao.BoxOAuthToken;
import com.box.boxandroidlibv2.events.OAuthEvent;
import com.box.boxjavalibv2.authorization.IAuthEvent;
import com.box.boxjavalibv2.authorization.IAuthFlowMessage;
import com.lordedor.androidpc.cloud_service.R;

import org.apache.commons.lang.StringUtils;

public class BoxOAuthActivity extends Activity {

    private OAuthWebView oauthView;
    ProgressBar progressBar; 
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boxandroidlibv2_activity_oauth);

        final Intent queryIntent = getIntent();

        // Callers opt in through the "allowloadredirectpage" extra; when it is absent, the
        // redirect page is not shown.
        final boolean allowLoadingRedirectPage = queryIntent.getBooleanExtra("allowloadredirectpage",false);
        
        final String clientID = BoxCloudService.clientId;
        final String clientSecret = BoxCloudService.clientSecret;

        // BoxClient instance
        final BoxClient boxClient = new BoxClient(clientID, clientSecret, new BoxConfigBuilder().build());

        // get oauthview from resource.
        progressBar = (ProgressBar)findViewById(R.id.progressBar1);
        oauthView = (OAuthWebView) findViewById(R.id.oauthview);
        oauthView.setAllowShowingRedirectPage(allowLoadingRedirectPage);
        // The flow is set up on the view before authenticate below drives it through that same
        // view.
        oauthView.initializeAuthFlow(BoxOAuthActivity.this, clientID, clientSecret, "https://127.0.0.1");
        
        final String deviceID = null;
        final String deviceName = null;
        
        if(StringUtils.isNotEmpty(deviceID) && StringUtils.isNotEmpty(deviceName)){
            oauthView.setDevice(deviceID, deviceName);
        }
        
        boxClient.authenticate(oauthView, false , new OAuthWebViewListener() {
            @Override
            public void onAuthFlowException(Exception e) {
            	
                final Intent intent  = new Intent();
                // Only the message text is returned, not the exception, so a message-less
                // exception yields a null extra.
                intent.putExtra("exception", e.getMessage());
                setResult(RESULT_CANCELED, intent);
                BoxOAuthActivity.this.finish();
            }

            @Override
            public void onError(int errorCode, String description,
                    String failingUrl) {
            	
                final Intent intent  = new Intent();
                intent.putExtra("exception", description);
                setResult(RESULT_CANCELED, intent);            
                BoxOAuthActivity.this.finish();
            }

            @Override
            public void onAuthFlowEvent(IAuthEvent event,
                    IAuthFlowMessage message) {
            	
            	// If access/refresh token is created properly.
                if (event == OAuthEvent.OAUTH_CREATED) {
                    final Intent intent  = new Intent();
                    // On OAUTH_CREATED the message data is the new token, so the cast is made only
                    // in this branch.
                    final BoxOAuthToken oauthToken = (BoxOAuthToken)message.getData();
                    intent.putExtra("access_token", oauthToken.getAccessToken());
                    intent.putExtra("refresh_token", oauthToken.getRefreshToken());
                    setResult(RESULT_OK, intent);
                    BoxOAuthActivity.this.finish();
                } else if (event == OAuthEvent.PAGE_STARTED) {
                	if( progressBar != null ) {
                		progressBar.setVisibility(View.VISIBLE);
                	}
                } else if(event == OAuthEvent.PAGE_FINISHED){
                	if( progressBar != null ) {
                		progressBar.setVisibility(View.GONE);
                	}
                } else if (event ==  OAuthEvent.SSL_ERROR_RECIVED) {
                    // This branch calls no setResult, so the activity finishes with whatever
                    // result code was set last.
                    Toast.makeText(BoxOAuthActivity.this,
                            "Received SSL error", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onAuthFlowMessage(IAuthFlowMessage message) {              
            }

            @Override
            public void onSslError(SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the page load instead of proceeding, which stops
                // the sign-in page from loading.
                handler.cancel();
            }
        });
        
    	// This default code stays in effect until a listener branch or the back key calls
    	// setResult again.
    	setResult(1000);        
    }

    /**
     * Handle the back key if the webview can go back.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(oauthView.canGoBack()) {
                oauthView.goBack();
                return true;
            }
            // With no web history left, the result becomes canceled before the default back
            // handling runs.
            BoxOAuthActivity.this.setResult(RESULT_CANCELED);
        }
        return super.onKeyDown(keyCode, event);
    }

}
