package com.sg.R12A.biblioteca.detail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sg.R12A.biblioteca.R;

/**
 * Clase que implementa una ventana de dialogo que muestra los datos de contacto de un comercial (provincia, nombre, email y telefono) junto a su imagen, un enlace a la web y un boton para cerrarla.
 *
 */
public class ContactDialogFragment extends DialogFragment{

	private Button closeBtn;
	
	/**
	 * Values are read from the arguments Bundle that the constructor sets, which the system keeps
	 * when it recreates the fragment.
	 */
	private String provincia, comercial, email, telefono;
	
	private TextView txtProv, txtComercial, txtEmail, txtTelefono, txtWeb;
	
	/**
	 * Constructor de la clase
	 * @param provincia Campo con la información de la provincia
	 * @param comercial Campo con la información del comercial
	 * @param email Campo con la información del email
	 * @param telefono Campo con la información del telefono
	 */
	public ContactDialogFragment(String provincia, String comercial, String email, String telefono){
		Bundle args = new Bundle();
		args.putString("provincia", provincia);
		args.putString("comercial", comercial);
		args.putString("email", email);
		args.putString("telefono", telefono);
		setArguments(args);
	}
	
	/**
	 * Constructor vacío con el que el sistema vuelve a crear el fragmento; los datos siguen en sus argumentos.
	 */
	public ContactDialogFragment(){
	}
	
	/**
	 * Metodo principal que rellena en los elementos de la ventana creada onCreate.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Se selecciona el layout que se utilizará
		View view = inflater.inflate(R.layout.dialog_contact, container);

		// Transparent background lets the dialog layout draw its own shape instead of the default
		// window frame.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
		// Requests no title bar; window features must be requested before the dialog content is
		// shown.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
				
		// Instancia de la imagen del dialog
		ImageView image = (ImageView) view.findViewById(R.id.imageView);

		
		// Enlaces con los textView
		txtProv=(TextView) view.findViewById(R.id.txtProv);
		txtComercial=(TextView) view.findViewById(R.id.txtComercial);
		txtEmail=(TextView) view.findViewById(R.id.txtEmail);
		txtTelefono=(TextView) view.findViewById(R.id.txtTelefono);
		txtWeb= (TextView) view.findViewById(R.id.textViewWeb);
		
		provincia=getArguments().getString("provincia");
		comercial=getArguments().getString("comercial");
		email=getArguments().getString("email");
		telefono=getArguments().getString("telefono");
		txtProv.setText(provincia);
		txtComercial.setText(comercial);
		txtEmail.setText(email);
		txtTelefono.setText(telefono);
		
		// El nombre del comercial se convierte en el nombre de su imagen drawable
		comercial = comercial.toLowerCase();
		// Drawable names allow only lowercase letters, digits and underscores, so e.g. "José
		// Pérez" becomes "jose_perez"; any other character leaves getIdentifier returning 0 and no
		// image.
		comercial = comercial.replace(" ", "_");
		comercial = comercial.replace("á", "a");
		comercial = comercial.replace("é", "e");
		comercial = comercial.replace("í", "i");
		comercial = comercial.replace("ó", "o");
		comercial = comercial.replace("ú", "u");
		
		image.setImageResource(getResources().getIdentifier(comercial,"drawable", getActivity().getPackageName()));
		
		//Boton de telefono
		txtTelefono.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent callIntent = new Intent(Intent.ACTION_CALL);
		        // ACTION_CALL dials directly and needs the CALL_PHONE permission; the number is
		        // whatever text the view shows.
		        callIntent.setData(Uri.parse("tel:"+txtTelefono.getText().toString()));
		        startActivity(callIntent);
				
			}
		});
		//Boton de email
		txtEmail.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				Intent i = new Intent(Intent.ACTION_SEND);
				i.putExtra(Intent.EXTRA_EMAIL, new String[]{txtEmail.getText().toString()});
				// Without a type the chooser for ACTION_SEND finds no handler; the address goes in
				// as a one-element array because EXTRA_EMAIL expects String[].
				i.setType("text/html");
				startActivity(i);
				
			}
		});
		//Enlace a la web
		txtWeb.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				// Opens the fixed site in whatever app handles ACTION_VIEW for http links.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.insulation-maker.example"));
				startActivity(browserIntent);
			}
		});

		// Enlace con el botón que cerrará el dialog
		closeBtn = (Button) view.findViewById(R.id.closebtn);

		// Listener del botón que cerrará la ventana
		closeBtn.setOnClickListener(new View.OnClickListener() {

			// Al pulsar sobre el botón se cerrará la ventana flotante
			public void onClick(View v) {

				// Se cerrará la ventana
				dismiss();
				

			}
		});

		

		// Returning the inflated view makes it the dialog content; inflate already attached it to
		// container when one was given.
		return view;
	}
}
