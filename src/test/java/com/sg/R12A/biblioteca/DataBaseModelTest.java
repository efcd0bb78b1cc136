package com.sg.R12A.biblioteca;

import static org.junit.Assert.assertEquals;

import com.sg.R12A.biblioteca.model.BookModel;
import com.sg.R12A.biblioteca.model.ContactsModel;
import com.sg.R12A.biblioteca.model.DataBaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBaseModelTest {

	private static List<String> titulos(List<BookModel> libros) {
		List<String> titulos = new ArrayList<String>();
		for (BookModel libro : libros)
			titulos.add(libro.getTitulo());
		return titulos;
	}

	@Test
	public void laBusquedaSeLimitaALaCategoriaSalvoEnTodos() {
		DataBaseModel db = new DataBaseModel(RuntimeEnvironment.getApplication());
		db.open();
		assertEquals("[Aislamiento Naval]", titulos(db.getSpecificBooks("Industria, Naval, etc.", "aislamiento")).toString());
		assertEquals("[Aislamiento Naval, Guía de Aislamiento Térmico]", titulos(db.getSpecificBooks("todos", "AISLAMIENTO")).toString());
		// El texto va como parametro: una comilla no rompe la consulta
		assertEquals(0, db.getSpecificBooks("todos", "d'").size());
		db.close();
	}

	@Test
	public void lasCoordenadasDanLaPosicionDelDelegado() {
		DataBaseModel db = new DataBaseModel(RuntimeEnvironment.getApplication());
		db.open();
		// The first row the query returns is the Madrid delegate. The helper is closed right
		// after, because the ContactsModel is already built.
		ContactsModel jose = db.getContacts("SELECT delegado, provincia, coordenadas, telefono, email FROM delegados").get(0);
		db.close();
		assertEquals("José Pérez", jose.getComercial());
		// The row's coordinate text gives these two values once ContactsModel splits and parses
		// it.
		assertEquals(40.4168, jose.getLatitud(), 1e-9);
		assertEquals(-3.7038, jose.getLongitud(), 1e-9);
	}
}
