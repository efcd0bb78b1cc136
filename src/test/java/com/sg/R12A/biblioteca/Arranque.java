package com.sg.R12A.biblioteca;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Arranque de la app con Robolectric como anfitrion: lanza MainActivity y deja su pantalla en
 * target/MainActivity.png. No es una prueba: se lanza con mvn test -Dtest=Arranque.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

	/**
	 * NATIVE graphics mode makes draw produce real pixels in the bitmap.
	 */
	@Test
	public void arrancar() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View pantalla = main.getWindow().getDecorView();
		// setup() must have laid out the decor view, because a width or height of 0 makes
		// createBitmap throw IllegalArgumentException.
		Bitmap imagen = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
		pantalla.draw(new Canvas(imagen));
		// The path is relative to the working directory, and the target folder must already exist.
		try (FileOutputStream png = new FileOutputStream("target/MainActivity.png")) {
			imagen.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		System.out.println("MainActivity: " + ((TextView) main.findViewById(R.id.textViewTitulo)).getText()
				+ "; pantalla en target/MainActivity.png");
	}
}
