/*
 * Results screen that turns the size, seconds and word count from the intent into a formatted
 * time, a score, a bonus and a total, with every text size derived from the screen height. The
 * score is size² × words², and the total adds a bonus that shrinks as elapsed time grows. The
 * share button passes the total and size to GamesActivity and closes this screen; the back button
 * only closes it.
 */
package com.valnolix.braz;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class ResulActivity extends Activity {
	
    public int segundos=0;
    public int palabras=0;
    public int size=0;
    /**
     * Set in onCreate and read later by the share button's click handler.
     */
    public int total=0;
  
	  @Override
	  public void onCreate(Bundle savedInstanceState) {
	    requestWindowFeature(Window.FEATURE_NO_TITLE); 
	    super.onCreate(savedInstanceState);
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN);                  
	     
	    
	  
	   setContentView(R.layout.record);
	   	   
	    Bundle extras = getIntent().getExtras();
	    
	    // The defaults 10, 57 and 12 apply only to missing keys; with no extras at all, every
	    // field stays 0.
	    if(extras != null)
		   {
		    size= extras.getInt("SIZE", 10);
	    	segundos=extras.getInt("SEGUNDOS",57);
	    	palabras=extras.getInt("PALABRAS",12);
		 	
		   	}

	    //////////////////////// TIEMPO-RECORD /////////////////////////////
	   
		 int tiempo=segundos;
		 // Overwrites the field with the seconds within the minute, while tiempo keeps the full
		 // count: 125 s becomes 2 min and 5 s, shown as "02m:05s".
		 segundos=tiempo%60;
		    int minutos=tiempo/60;
		    String secString=(segundos<10?"0":"")+segundos+"s";
		    String minString=(minutos<10?"0":"")+minutos+"m";
	 
		       
	    //////////// RECUADROS PARA ESCRIBIR LA INFORMACIÓN //////////////////////   
	    TextView title = (TextView)findViewById(R.id.txt_dificultad);
	 	 TextView niv = (TextView)findViewById(R.id.txt_size);
	 	 TextView words = (TextView)findViewById(R.id.txt_palabras);
	    TextView time = (TextView)findViewById(R.id.txt_tiempo);
	     TextView score = (TextView)findViewById(R.id.txt_puntos);
	    TextView bono = (TextView)findViewById(R.id.txt_bonus);
	    TextView totalView = (TextView)findViewById(R.id.txt_total);

	    
	   
	    ///////////////////////////////////////////////////////////////////////////////////
	    
	    DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    int height =dm.heightPixels;
	    // Integer division runs left to right: a 1920 px height gives 1920·3/5/6 = 192 and
	    // heightRec = 144, and the title uses three quarters of that, 108 px.
	    int widthRec=height*3/5/6;
	    int heightRec=widthRec*3/4;
	   
	    title.setTextSize(TypedValue.COMPLEX_UNIT_PX,heightRec*3/4);
	    niv.setTextSize(TypedValue.COMPLEX_UNIT_PX,heightRec);
	    words.setTextSize(TypedValue.COMPLEX_UNIT_PX,heightRec);
	    time.setTextSize(TypedValue.COMPLEX_UNIT_PX,heightRec);
	    score.setTextSize(TypedValue.COMPLEX_UNIT_PX,heightRec);
	    bono.setTextSize(TypedValue.COMPLEX_UNIT_PX,heightRec);
	    totalView.setTextSize(TypedValue.COMPLEX_UNIT_PX,heightRec);
	   
	    title.setText(getString(R.string.felicidades));
	    niv.setText( size+ "X"+ size );
		       words.setText(getString(R.string.words)+" : "+palabras);
		 
		    time.setText("T = "+minString+":"+secString);
		    
		   score.setText("SCORE : "+(size*size*palabras*palabras));
		   
		   // The first part is the score minus tiempo²·10/3, floored at 0; the second adds the
		   // smaller of size·words·10 and a tenth of the score. Example: size 10, 12 words and 125
		   // s give a score of 14400; 14400 − 52083 floors to 0, plus min(1200, 1440) = 1200, so
		   // the total is 15600.
		   int bonus=Math.max(size*size*palabras*palabras-Math.abs((tiempo*tiempo*10)/3),0);
		   bonus+=Math.min(size*palabras*10,size*size*palabras*palabras/10);
		   bono.setText("BÔNUS : "+bonus);
		   total = size*size*palabras*palabras+bonus;
		   totalView.setText("TOTAL : "+total);
		   
	
		   /////////////////////// BOTÓN PARA COMPARTIR///////////////////////////////////////////////////////////
			 
			 Button botonCom=(Button)findViewById(R.id.buttonCompartir);
			          botonCom.setOnClickListener(new OnClickListener() {
							
							public void onClick(View arg0) {
					
								Intent avance = new Intent();
								avance.setClass(getBaseContext(), GamesActivity.class);
								// The total and size travel as the PUNTOS and SIZE extras that
								// GamesActivity reads, and finish removes this screen from the
								// back stack.
								avance.putExtra("PUNTOS", total);
								avance.putExtra("SIZE", size);
								startActivity(avance);
								finish();
							}
						});
					   
		    
		    //////////////// BOTON PARA VOLVER ATRAS ///////////////////////////////////////////////////////////////////
		  
		    Button botonBack=(Button)findViewById(R.id.buttonBack);
		          botonBack.setOnClickListener(new OnClickListener() {
						
						public void onClick(View arg0) {
				
							finish();
						}
					});  }      
		
	  }
