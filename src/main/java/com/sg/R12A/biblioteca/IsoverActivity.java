/*
 * Builds the informational screen: a title in two colors, a back button that closes this screen, a
 * contact button that opens ContactoActivity and closes this one, and a text link that opens the
 * Isover web address. Each control only starts an intent or calls finish, so there is no shared
 * state between handlers.
 */
package com.sg.R12A.biblioteca;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class IsoverActivity extends Activity {
	
	//Variables
	private ImageButton imageButtonVolver;
	private ImageButton imageButtonContacto;
	private TextView textViewLinkIsover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isover);
        
        //TextView con cambio color del titulo
        TextView TV = (TextView)findViewById(R.id.textViewTituloIsover);
        // The trailing space keeps the yellow part and the white part apart once both are appended
        // into the same TextView.
        Spannable word = new SpannableString(getResources().getString(R.string.titulo_isover_amarillo) +" ");        
        word.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TV.setText(word);
        Spannable wordTwo = new SpannableString(getResources().getString(R.string.titulo_isover_blanco));        
        wordTwo.setSpan(new ForegroundColorSpan(Color.WHITE), 0, wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TV.append(wordTwo);
        
        //Botones y Textos que se gestionan
        imageButtonVolver = (ImageButton) findViewById(R.id.imageButtonVolver);
        imageButtonContacto = (ImageButton) findViewById(R.id.imageButtonContacto);
        textViewLinkIsover = (TextView) findViewById(R.id.textViewLinkIsover);
        
        //Listeners de los Botones
        imageButtonVolver.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Closing returns the user to whichever activity opened this one.
				finish();
			}
		});
        imageButtonContacto.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				saltarContacto();
			}
		});
        
        textViewLinkIsover.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The address comes from a string resource, and ACTION_VIEW lets the system choose
				// which app opens it.
				Uri uri = Uri.parse(getResources().getString(R.string.url_isover));
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);    
			}
		});

    }
	/**
     * saltarContacto: salta desde la actividad de IsoverActiviy a la actividad de ContactoActivity.
     */
	private void saltarContacto() {
		Intent intent = new Intent(this, ContactoActivity.class); 
		// With this flag, an existing ContactoActivity in the task is brought forward instead of a
		// second copy being stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		// Finishing here means pressing back on the contact screen does not come back to this one.
		finish();
	}
}
