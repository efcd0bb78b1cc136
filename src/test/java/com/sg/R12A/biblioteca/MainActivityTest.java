/*
 * Robolectric test of the main menu. It checks the title colours, that each category button starts
 * the search screen with its category in the "opcion" extra, and that the contact and about
 * buttons open their own screens.
 */
package com.sg.R12A.biblioteca;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void menuAbreCadaBusquedaYLasOtrasPantallas() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView titulo = (TextView) main.findViewById(R.id.textViewTitulo);
		assertEquals("Biblioteca Técnica", titulo.getText().toString());
		assertEquals(Color.WHITE, Ayuda.color(titulo, 0));
		assertEquals(Color.YELLOW, Ayuda.color(titulo, titulo.length() - 1));

		int[] botones = { R.id.imageButtonBuscar, R.id.imageButtonDocumentacionGeneral,
				R.id.imageButtonEdificacionResidencial, R.id.imageButtonNaval, R.id.imageButtonClimatizacion,
				R.id.imageButtonOtras, R.id.imageButtonSaintGobain };
		String[] opciones = { "todos", "Documentación General", "Edificación Residencial",
				"Industria, Naval, etc.", "Climatización", "Otras Publicaciones", "Documentación Sg" };
		for (int i = 0; i < botones.length; i++) {
			// Each click's intent is taken off Robolectric's started-activity queue, so every pass
			// through the loop reads only its own intent.
			Intent intent = Ayuda.pulsar(main, botones[i]);
			assertEquals(BuscadorActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(opciones[i], intent.getStringExtra("opcion"));
		}
		// These two buttons are checked only for their target screen, not for any extra.
		assertEquals(ContactoActivity.class.getName(),
				Ayuda.pulsar(main, R.id.imageButtonContacto).getComponent().getClassName());
		assertEquals(IsoverActivity.class.getName(),
				Ayuda.pulsar(main, R.id.imageButtonIsover).getComponent().getClassName());
	}
}
