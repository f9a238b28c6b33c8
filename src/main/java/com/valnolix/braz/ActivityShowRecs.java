/*
 * Screen with a back button, a sign-in button and four leaderboard buttons whose clicks depend on
 * the signedIn flag. The overridden a() and b() switch that flag, and a() also hides the sign-in
 * button, whose click calls the inherited c(). While signedIn is true, each leaderboard button
 * starts an activity for result with request code 2, using the intent that c.g.a(d(), ...) builds
 * from the matching leaderboard string resource. Otherwise it shows a long toast.
 */
package com.valnolix.braz;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import b.c.b.a.g.c;
import b.c.d.a.a.a_2;

import com.google.android.gms.common.SignInButton;

public class ActivityShowRecs extends a_2 {

   
	/**
	 * Starts false on every creation, so the leaderboard buttons show the toast until a() runs in
	 * this instance.
	 */
	public boolean signedIn=false;
	public static final int defaultCode =0;
  
   

  /**
   * Sets the flag read by the four leaderboard buttons and removes the sign-in button with GONE,
   * so it also gives up its layout space.
   */
  @Override
  public void a() {
	  
       signedIn=true;
       findViewById(R.id.sign_in_button2).setVisibility(View.GONE); 
  }


  /**
   * Clears the flag, so later leaderboard clicks fall back to the toast; the sign-in button stays
   * hidden if a() had hidden it.
   */
  @Override
  public void b() {
	  signedIn=false;
  }

 
  @Override
  public void onCreate(Bundle savedInstanceState) {
	// requestWindowFeature has to run before setContentView, or Android throws; here it runs even
	// before super.onCreate.
	requestWindowFeature(Window.FEATURE_NO_TITLE); 
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    		WindowManager.LayoutParams.FLAG_FULLSCREEN);  
    setContentView(R.layout.show_rec);
       
        ////// BOTÓN VOLVER
        Button botonBack = (Button) findViewById(R.id.showBack);
        botonBack.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
               finish();
            }
        } );
       
        
        // This is the same view that a() hides once the flag is set.
        SignInButton signInButton= (SignInButton) findViewById(R.id.sign_in_button2);
        signInButton.setOnClickListener(new View.OnClickListener() {

			
			public void onClick(View v) {
				 c();
				
			}

		});
        
  
        ////// BOTÓN   TINY BOARD
        Button botonTiny = (Button) findViewById(R.id.showTiny);
        botonTiny.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
        	// All four buttons follow this pattern and differ only in the leaderboard string
        	// resource; they share request code 2, so the request code alone does not tell which
        	// board was opened.
        	if(signedIn)
        		startActivityForResult(c.g.a(d(), getString(R.string.leaderboard_tiny_panel)),2);
        	else Toast.makeText(getBaseContext(), R.string.signtoview,
        			Toast.LENGTH_LONG).show();
            }
        } );
        
      ////// BOTÓN   NORMAL BOARD
        Button botonNormal = (Button) findViewById(R.id.showNormal);
        botonNormal.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
        	if(signedIn)
           startActivityForResult(
        		   c.g.a(d(), getString(R.string.leaderboard_normal_panel)),2);
        	else Toast.makeText(getBaseContext(), R.string.signtoview,
        			Toast.LENGTH_LONG).show();
            }
        } );
        
        ////// BOTÓN   BIG BOARD
        Button botonBig= (Button) findViewById(R.id.showBig);
        botonBig.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
        	if(signedIn)
            startActivityForResult(c.g.a(d(), 
            		getString(R.string.leaderboard_big_panel)),2);
        	else Toast.makeText(getBaseContext(), R.string.signtoview,
        			Toast.LENGTH_LONG).show();
            }
        } );
        
        ////// BOTÓN   GIANT BOARD
        Button botonGiant= (Button) findViewById(R.id.showGiant);
        botonGiant. setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
        	if(signedIn)
           
            startActivityForResult(c.g.a(d(), 
            		getString(R.string.leaderboard_giant_panel)),2);
        	else Toast.makeText(getBaseContext(), R.string.signtoview,
        			Toast.LENGTH_LONG).show();
            }
        } );


}

}
