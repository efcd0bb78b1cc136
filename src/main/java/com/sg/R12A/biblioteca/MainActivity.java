package com.sg.R12A.biblioteca;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Clase principal de la aplicacion, define los botones del menu principal: la busqueda de la informacion disponible dentro de la biblioteca (general o por categoria), el acceso a la pantalla de contacto y el acceso a la pantalla de isover.
 *
 */
public class MainActivity extends Activity {

	// Botones del menu principal
	private ImageButton imageButtonBuscar, imageButtonDocumentacionGeneral,
			imageButtonEdificacionResidencial, imageButtonNaval,
			imageButtonClimatizacion, imageButtonOtras, imageButtonContacto,
			imageButtonIsover, imageButtonSaintGobain;

	// Al crearse la pantalla
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run first so the Activity is initialised before the layout is attached.
		super.onCreate(savedInstanceState);

		// The layout must be set before any findViewById call below, otherwise every lookup
		// returns null and the first setText or setOnClickListener throws.
		setContentView(R.layout.activity_main);

		// Texto del titulo
		TextView textViewTitulo;

		// Se captura el titulo
		textViewTitulo = (TextView) findViewById(R.id.textViewTitulo);

		// Se crea a partir del literal un texto de composicion en este caso el
		// nombre de la app
		Spannable spannable1 = new SpannableString(getResources().getString(
				R.string.tituloHomeBlanco)
				+ " ");
		// The trailing space added above keeps the white and yellow halves of the title apart; the
		// span covers the whole first string including that space.
		spannable1.setSpan(new ForegroundColorSpan(Color.WHITE), 0,
				spannable1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textViewTitulo.setText(spannable1);

		// Se crea a partir del literal un texto de composicion en este caso la
		// segunda parte del titulo, en amarillo
		Spannable spannable2 = new SpannableString(getResources().getString(
				R.string.tituloHomeAmarillo));
		spannable2.setSpan(new ForegroundColorSpan(Color.YELLOW), 0,
				spannable2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// append keeps the white span already set, so the title shows two colours; calling setText
		// here instead would drop the first half.
		textViewTitulo.append(spannable2);

		// Se genera todos los botones
		imageButtonBuscar = (ImageButton) findViewById(R.id.imageButtonBuscar);
		// Each id must exist in activity_main; a missing one leaves the field null and the
		// setOnClickListener call below throws.
		imageButtonDocumentacionGeneral = (ImageButton) findViewById(R.id.imageButtonDocumentacionGeneral);
		imageButtonEdificacionResidencial = (ImageButton) findViewById(R.id.imageButtonEdificacionResidencial);
		imageButtonNaval = (ImageButton) findViewById(R.id.imageButtonNaval);
		imageButtonClimatizacion = (ImageButton) findViewById(R.id.imageButtonClimatizacion);
		imageButtonOtras = (ImageButton) findViewById(R.id.imageButtonOtras);
		imageButtonSaintGobain = (ImageButton) findViewById(R.id.imageButtonSaintGobain);

		// Acciones al hacer click sobre los diferentes botones del menu
		// principal

		// Boton de busqueda general
		imageButtonBuscar.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				saltarBuscar("todos");

			}
		});

		// Boton de busqueda en categoria documentacion general
		imageButtonDocumentacionGeneral
				.setOnClickListener(new View.OnClickListener() {

					public void onClick(View arg0) {
						// Category names must match the stored category values exactly, including
						// accents and capitalisation, or the search finds nothing.
						saltarBuscar("Documentación General");

					}
				});

		// Boton de busqueda en categoria edificacion residencial
		imageButtonEdificacionResidencial
				.setOnClickListener(new View.OnClickListener() {

					public void onClick(View arg0) {
						saltarBuscar("Edificación Residencial");

					}
				});

		// Boton de busqueda en categoria Naval
		imageButtonNaval.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				saltarBuscar("Industria, Naval, etc.");

			}
		});

		// Boton de busqueda en categoria Climatizacion
		imageButtonClimatizacion.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				saltarBuscar("Climatización");

			}
		});

		// Boton de busqueda en categoria otras publicaciones
		imageButtonOtras.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				saltarBuscar("Otras Publicaciones");

			}
		});

		// Boton de busqueda en la empresa actual
		imageButtonSaintGobain.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// Same rule as the other categories: this literal must match the stored category
				// text character for character.
				saltarBuscar("Documentación Sg");

			}
		});

		// Boton de contacto
		imageButtonContacto = (ImageButton) findViewById(R.id.imageButtonContacto);

		// imageButtonContacto and imageButtonIsover are looked up here rather than with the other
		// buttons; each lookup must still come before its listener is set.
		imageButtonContacto.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				saltarContacto();

			}
		});

		// Boton de isover
		imageButtonIsover = (ImageButton) findViewById(R.id.imageButtonIsover);

		imageButtonIsover.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				saltarIsover();

			}
		});

	}

	// Metodo asociado al intent para realizar una busqueda, como parametro
	// recibe la categoria
	private void saltarBuscar(String categoria) {
		// Creacion del intent
		Intent intent = new Intent(this, BuscadorActivity.class);
		// Si la actividad ya existe se trae al frente en lugar de crear otra
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// Se pasan los parametros necesarios para realizar la consulta
		intent.putExtra("opcion", categoria);

		// Se lanza el intent
		startActivity(intent);
	}

	// Metodo asociado al intent para ir a la pantalla de contacto.
	private void saltarContacto() {
		// Creacion del intent
		Intent intent = new Intent(this, ContactoActivity.class);
		// Si la actividad ya existe se trae al frente en lugar de crear otra
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

		// Se lanza el intent
		startActivity(intent);
	}

	// Metodo asociado al intent para ir a la pantalla de isover.
	private void saltarIsover() {
		// Creacion del intent
		Intent intent = new Intent(this, IsoverActivity.class);
		// Si la actividad ya existe se trae al frente en lugar de crear otra
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

		// Se lanza el intent
		startActivity(intent);
	}

}
