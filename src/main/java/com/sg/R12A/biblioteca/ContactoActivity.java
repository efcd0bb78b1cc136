package com.sg.R12A.biblioteca;

import android.content.Intent;
import android.database.SQLException;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sg.R12A.biblioteca.detail.ContactDialogFragment;
import com.sg.R12A.biblioteca.model.ContactsModel;
import com.sg.R12A.biblioteca.model.DataBaseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * La clase ContactoActivity es la clase que se encarga de gestionar el panel donde se ven 
 * los diferentes puntos donde puedes obtener información general del producto Isover.
 */
public class ContactoActivity extends FragmentActivity implements GoogleMap.OnInfoWindowClickListener {
	
	//Variables
	private GoogleMap map;
	private ImageButton imageButtonContactoVolver;
	private ImageButton imageButtonContactoIsover;
	private TextView textViewLinkIsoverContacto;
	private Marker marker;
	private Vector<String> markerIds = new Vector<String>();
	private DataBaseModel myDbHelper;
	private List<ContactsModel> objectContacts = new ArrayList<ContactsModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contacto);
		
		//TextView con cambio color del titulo
        TextView TV = (TextView)findViewById(R.id.textViewTituloContacto);
        Spannable word = new SpannableString(getResources().getString(R.string.titulo_contacto1) +" ");        
        word.setSpan(new ForegroundColorSpan(Color.WHITE), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TV.setText(word);
        
        Spannable wordTwo = new SpannableString(getResources().getString(R.string.titulo_contacto2) +" ");        
        wordTwo.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TV.append(wordTwo);
       
        Spannable wordThree = new SpannableString(getResources().getString(R.string.titulo_contacto3));        
        wordThree.setSpan(new ForegroundColorSpan(Color.WHITE), 0, wordThree.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TV.append(wordThree);
		
		//Botones y Textos que se gestionan
        imageButtonContactoVolver = (ImageButton) findViewById(R.id.imageButtonContactoVolver);
		imageButtonContactoIsover = (ImageButton) findViewById(R.id.imageButtonIsoverContacto);
		textViewLinkIsoverContacto = (TextView) findViewById(R.id.textViewLinkIsoverContacto);
		
		/** Listeners de los botones **/
		imageButtonContactoVolver.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		imageButtonContactoIsover.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				saltarIsover();
			}
		});
		textViewLinkIsoverContacto.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Uri uri = Uri.parse(getResources().getString(R.string.url_isover));
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);    
			}
		});
		
		/** Inicializar mapa **/
        map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragmap)).getMap();
        //Coordenadas iniciales del mapa
        LatLng coordenadasPosicion = new LatLng(40.416646 , -3.703818);
        
        //Animar la cámara hasta la posición inicial con zoom 5.
        CameraPosition camPosition = new CameraPosition(coordenadasPosicion, 5,  0, 0);
        // The camera starts at fixed coordinates with zoom 5 before any marker exists. onResume
        // later fits the view to the markers.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(camPosition));
        
        //Funcionalidad de cambio cuando se pulsa marker
        try {
        	map.setOnInfoWindowClickListener(this);
		} catch (Exception e) {
			
		}
        
        //************	INICIALIZO BASE DE DATOS 	************//
        myDbHelper = new DataBaseModel(this);
 
        try { 
 
        	// An SQLException is rethrown unchanged, so a failed open aborts onCreate.
        	myDbHelper.open();
 
        }catch(SQLException sqle){ 
 
        	throw sqle;
 
        }	
      //RECOJO TODOS LOS DELEGADOS DE LA BASE DE DATOS
        objectContacts = myDbHelper.getContacts("SELECT delegado, provincia, coordenadas, telefono, email FROM delegados");
        myDbHelper.close();

	}
	
	@Override
	public void onInfoWindowClick(Marker marker) {
		
		//Identificar cuál es el marker cliqueado
		int i=0;
		// markerIds holds the marker ids in the same order as objectContacts, so the index
		// found also selects the matching contact.
		while (i<=markerIds.size() && !markerIds.elementAt(i).equals(marker.getId()))
			i++;
		
		//Selecciono servicio seleccionado
		ContactsModel serviceSelected = objectContacts.get(i);
		//Mostrar Dialog en función de qué Marker haya seleccionado ( funcionalidad de Google)
		
		FragmentManager fm = getSupportFragmentManager();
		// The dialog gets the province, comercial, email and phone of the contact at that index.
		ContactDialogFragment contactDialog = new ContactDialogFragment(
				serviceSelected.getProvincia(),
				serviceSelected.getComercial(),
				serviceSelected.getEmail(),
				serviceSelected.getTelefono());
		contactDialog.show(fm, "fragment_edit_name");
	}	

	@Override
	public void onResume() {
		super.onResume();
		
		//Función para borrar los marcadores ya existentes
		markerIds.clear();
    	try {
			map.clear();
		} catch (Exception e) {
		}
    	
    	//Crear en un conjunto todos los LatLng para luego ponerlos en límites
		
		//GENERAR LOS MARKER DE CADA DELEGADO
		//Crear el constructor de los marcadores del mapa
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
		//Generar los marcadores
        for (int i=0; i<objectContacts.size(); i++){
			// Each contact adds one marker, one point to the bounds, and one id at the same index
			// in markerIds.
			ContactsModel contacts = objectContacts.get(i);
			//Generar el marcador de este paso
			marker = map.addMarker(new MarkerOptions()
			 .position(new LatLng(contacts.getLatitud(), contacts.getLongitud()))
			 .title(contacts.getComercial())
			 .snippet(contacts.getTelefono())
			 .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_map)));
			//Anyadir el valor del marcador al constructor de marcadores
			builder.include(marker.getPosition());
			//Generar el vector de String que contendrán los marcadores para futuras identificaciones
			markerIds.add(marker.getId());
		}
		
		//Cojo todos los puntos para situar el Zoom automático en el mapa en onCameraChangeListener
		final LatLngBounds bounds = builder.build();
		map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
	        @Override
	        public void onCameraChange(CameraPosition cameraPosition) {
	        	try {
	        		// The fit to bounds only happens while the stored flag is true. It is set to
	        		// false after the first time and kept across launches.
	        		boolean firstboot = getSharedPreferences("BOOT_PREF_MAP", MODE_WORLD_READABLE).getBoolean("firstbootmap", true);
	            	if (firstboot){
		        		//Covertir el límite para poner padding
		        		int padding = 70; // offset from edges of the map in pixels
		        		CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
		        		//Animar los límites a los cuales nos situamos. Actualizando en la app.
		        		map.animateCamera(cu);	        		
		        		//Guardar de que ya se ha visto el primer arranque.
		        		getSharedPreferences("BOOT_PREF_MAP", MODE_WORLD_READABLE).edit().putBoolean("firstbootmap", false).commit();
	        		}
				} catch (Exception e) {
				}
	    		// The listener removes itself after the first camera change, so the check runs at
	    		// most once per resume.
	    		map.setOnCameraChangeListener(null);
	        }

	    });
		
		//Activar el tipo de mapa en modo normal
		map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		
	}

	private void saltarIsover() {
    	Intent intent = new Intent(this, IsoverActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
    	finish();
		
	}
	
}
