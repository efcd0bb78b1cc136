package com.sg.R12A.biblioteca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Recorridos comunes de las pruebas: se entra siempre desde el menu principal. */
final class Ayuda {

	/** Pulsa la vista y devuelve el intent que la pantalla lanza. */
	static Intent pulsar(Activity a, int id) {
		return pulsar(a, a.getWindow().getDecorView(), id);
	}

	static Intent pulsar(Activity a, View raiz, int id) {
		raiz.findViewById(id).performClick();
		// This consumes the next started intent. It gives null when the click started nothing, so
		// getComponent on it then throws NullPointerException.
		return shadowOf(a).getNextStartedActivity();
	}

	/** Abre la pantalla que lanza el boton del menu principal. */
	static <T extends Activity> ActivityController<T> abrir(Class<T> pantalla, int botonMenu) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent intent = pulsar(main, botonMenu);
		assertEquals(pantalla.getName(), intent.getComponent().getClassName());
		// The screen is built from the very intent the menu sent, so extras such as "opcion" reach
		// it.
		return Robolectric.buildActivity(pantalla, intent).setup();
	}

	static int color(TextView t, int pos) {
		// This takes the first colour span covering pos. The text must be Spanned, and a char with
		// no span throws ArrayIndexOutOfBoundsException.
		return ((Spanned) t.getText()).getSpans(pos, pos + 1, ForegroundColorSpan.class)[0].getForegroundColor();
	}

	/** El boton lanza la otra pantalla al frente y cierra esta. */
	static void salta(Activity a, int boton, Class<?> destino) {
		Intent intent = pulsar(a, boton);
		assertEquals(destino.getName(), intent.getComponent().getClassName());
		// The flags must match exactly, so any extra flag fails.
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, intent.getFlags());
		assertTrue(a.isFinishing());
	}

	/** El enlace abre la web. */
	static void enlace(Activity a, int link) {
		Intent intent = pulsar(a, link);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(a.getString(R.string.url_isover), intent.getDataString());
	}
}
