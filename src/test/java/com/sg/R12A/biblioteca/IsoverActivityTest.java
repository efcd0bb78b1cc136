/*
 * Robolectric test of the "Quiénes Somos" screen reached from the main menu. It checks the title
 * colours, the web link, the back button and the jump to the contact screen.
 */
package com.sg.R12A.biblioteca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IsoverActivityTest {

	private static IsoverActivity abrir() {
		return Ayuda.abrir(IsoverActivity.class, R.id.imageButtonIsover).get();
	}

	@Test
	public void tituloEnlaceYNavegacion() {
		IsoverActivity a = abrir();
		TextView titulo = (TextView) a.findViewById(R.id.textViewTituloIsover);
		assertEquals("Quiénes Somos", titulo.getText().toString());
		assertEquals(Color.YELLOW, Ayuda.color(titulo, 0));
		// The title starts yellow and ends white.
		assertEquals(Color.WHITE, Ayuda.color(titulo, titulo.length() - 1));
		Ayuda.enlace(a, R.id.textViewLinkIsover);
		a.findViewById(R.id.imageButtonVolver).performClick();
		assertTrue(a.isFinishing());
		// A new screen is opened because the one above is already finishing.
		Ayuda.salta(abrir(), R.id.imageButtonContacto, ContactoActivity.class);
	}
}
