/*
 * Robolectric tests of the delegates map screen, opened from the main menu contact button. They
 * check one marker per delegate row, and a camera fit done only on the first launch, tracked by a
 * shared preference. They also check the delegate card dialog each marker opens, its survival
 * across recreation, and navigation. The map helpers read the SupportMapFragment's view tree,
 * where each marker shows up as a TextView in creation order.
 */
package com.sg.R12A.biblioteca;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.sg.R12A.biblioteca.detail.ContactDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ContactoActivityTest {

	/**
	 * siguienteMovimiento advances the main looper clock by this much so a camera animation can
	 * finish.
	 */
	private static final Duration ANIMACION = Duration.ofMillis(250);
	/**
	 * Written only by the listener and reset to null first, so null means no move was reported.
	 */
	private CameraPosition camara;

	private static ActivityController<ContactoActivity> abrir() {
		return Ayuda.abrir(ContactoActivity.class, R.id.imageButtonContacto);
	}

	private static SupportMapFragment mapa(ContactoActivity c) {
		return (SupportMapFragment) c.getSupportFragmentManager().findFragmentById(R.id.fragmap);
	}

	/** Entradas de los marcadores en la vista del mapa (que support-v4 envuelve en un marco). */
	private static ViewGroup marcadores(ContactoActivity c) {
		// Child 0 of the map view is a scroll container whose child 0 holds the marker entries.
		ViewGroup scroll = (ViewGroup) ((ViewGroup) mapa(c).getView()).getChildAt(0);
		return (ViewGroup) scroll.getChildAt(0);
	}

	/** Deja pasar el movimiento de camara pendiente y devuelve el siguiente que se anuncie. */
	private CameraPosition siguienteMovimiento(GoogleMap map) {
		// Finishing any pending move before setting the listener means only the move that follows
		// is captured.
		shadowOf(Looper.getMainLooper()).idleFor(ANIMACION);
		camara = null;
		map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
			public void onCameraChange(CameraPosition position) {
				camara = position;
			}
		});
		shadowOf(Looper.getMainLooper()).idleFor(ANIMACION);
		return camara;
	}

	private static boolean primeraVez(ContactoActivity c) {
		// Missing preference defaults to true, so a fresh install counts as the first time.
		return c.getSharedPreferences("BOOT_PREF_MAP", Context.MODE_PRIVATE).getBoolean("firstbootmap", true);
	}

	@Test
	public void unMarcadorPorDelegadoYEncuadreSoloLaPrimeraVez() {
		ContactoActivity c = abrir().get();
		TextView titulo = (TextView) c.findViewById(R.id.textViewTituloContacto);
		assertEquals("Red de Delegados", titulo.getText().toString());
		assertArrayEquals(new int[] { Color.WHITE, Color.YELLOW, Color.WHITE },
				new int[] { Ayuda.color(titulo, 0), Ayuda.color(titulo, 4), Ayuda.color(titulo, 7) });
		ViewGroup marcadores = marcadores(c);
		// Five delegates give five entries. Each entry text is "name\nphone", and index 0 of the
		// compound drawables is the left icon.
		assertEquals(5, marcadores.getChildCount());
		TextView jose = (TextView) marcadores.getChildAt(0);
		assertEquals("José Pérez\n910000001", jose.getText().toString());
		assertNotNull(jose.getCompoundDrawables()[0]);

		assertTrue(primeraVez(c));
		CameraPosition encuadre = siguienteMovimiento(mapa(c).getMap());
		// The fit centres on the midpoint of the extremes: (37.3891 + 43.2630) / 2 = 40.32605
		// latitude and (-5.9845 + 2.1734) / 2 = -1.90555 longitude.
		assertEquals((37.3891 + 43.2630) / 2, encuadre.target.latitude, 1e-9);
		assertEquals((-5.9845 + 2.1734) / 2, encuadre.target.longitude, 1e-9);
		assertFalse(primeraVez(c));

		ContactoActivity otra = abrir().get();
		// With the flag already false, a second screen announces no camera move, so null comes
		// back.
		assertNull(siguienteMovimiento(mapa(otra).getMap()));
		assertFalse(primeraVez(otra));
	}

	@Test
	public void fichaDelDelegadoDelMarcador() {
		ActivityController<ContactoActivity> controller = abrir();
		// Al volver a la pantalla los marcadores se crean de nuevo con otros ids
		controller.pause().resume();
		ContactoActivity c = controller.get();
		ViewGroup marcadores = marcadores(c);
		String[] provincias = { "Madrid", "Barcelona", "Valencia", "Sevilla", "Bizkaia" };
		for (int i = 0; i < 5; i++) {
			marcadores.getChildAt(i).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// The card is the dialog fragment registered under the tag "fragment_edit_name".
			ContactDialogFragment ficha = (ContactDialogFragment) c.getSupportFragmentManager().findFragmentByTag("fragment_edit_name");
			View v = ficha.getView();
			// The expected delegate name is the text before the newline on the marker itself,
			// tying each card to the marker clicked.
			String nombre = ((TextView) marcadores.getChildAt(i)).getText().toString().split("\n")[0];
			assertEquals(provincias[i], ((TextView) v.findViewById(R.id.txtProv)).getText().toString());
			assertEquals(nombre, ((TextView) v.findViewById(R.id.txtComercial)).getText().toString());
			assertNotNull(((ImageView) v.findViewById(R.id.imageView)).getDrawable());
			// Only the third delegate, in Valencia, also gets its phone, email and web links
			// tested.
			if (i == 2) {
				Intent llamada = Ayuda.pulsar(c, v, R.id.txtTelefono);
				assertEquals(Intent.ACTION_CALL, llamada.getAction());
				assertEquals("tel:960000003", llamada.getDataString());
				Intent correo = Ayuda.pulsar(c, v, R.id.txtEmail);
				assertEquals(Intent.ACTION_SEND, correo.getAction());
				assertArrayEquals(new String[] { "raul.martin@insulation-maker.example" },
						correo.getStringArrayExtra(Intent.EXTRA_EMAIL));
				Intent web = Ayuda.pulsar(c, v, R.id.textViewWeb);
				assertEquals(Intent.ACTION_VIEW, web.getAction());
				assertEquals("http://www.insulation-maker.example", web.getDataString());
			}
			v.findViewById(R.id.closebtn).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// After closing, the dialog is either gone or no longer showing.
			assertFalse(ficha.getDialog() != null && ficha.getDialog().isShowing());
		}

		// Al girar la pantalla el sistema rehace la ficha abierta con los mismos datos
		marcadores.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// recreate rebuilds the activity. The open card is looked up again by tag and must still
		// show the first delegate's data.
		c = controller.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		View v = ((ContactDialogFragment) c.getSupportFragmentManager().findFragmentByTag("fragment_edit_name")).getView();
		assertEquals("Madrid", ((TextView) v.findViewById(R.id.txtProv)).getText().toString());
		assertEquals("José Pérez", ((TextView) v.findViewById(R.id.txtComercial)).getText().toString());
		assertNotNull(((ImageView) v.findViewById(R.id.imageView)).getDrawable());
	}

	@Test
	public void navegaAOtrasPantallas() {
		// A fresh screen is used because salta leaves the first one finishing.
		Ayuda.salta(abrir().get(), R.id.imageButtonIsoverContacto, IsoverActivity.class);
		ContactoActivity c = abrir().get();
		Ayuda.enlace(c, R.id.textViewLinkIsoverContacto);
		c.findViewById(R.id.imageButtonContactoVolver).performClick();
		assertTrue(c.isFinishing());
	}
}
