/*
 * Robolectric tests of the book search screen, always entered from a main menu button through
 * Ayuda.abrir. They check the list filtered by category, search as you type, the quick scroll bar,
 * the book detail dialog, downloads and navigation. Download tests start a local HTTP server held
 * in servidor and rewrite the book URLs in the app database so the screen fetches from it. They
 * write to PDF, and borrarDescarga stops the server and deletes the file after every test.
 */
package com.sg.R12A.biblioteca;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.andraskindler.quickscroll.QuickScroll;
import com.sg.R12A.biblioteca.model.BookModel;
import com.sg.R12A.biblioteca.model.DataBaseModel;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BuscadorActivityTest {

	/**
	 * Where a finished download is expected to land; borrarDescarga deletes it and then its
	 * folder.
	 */
	private static final File PDF = new File("/sdcard/BibliotecaIsover/CubiertasInclinadas.pdf");
	/**
	 * Stays null unless a test called servir, which is why borrarDescarga checks it before
	 * stopping.
	 */
	private HttpServer servidor;

	private static BuscadorActivity abrir(int botonMenu) {
		return Ayuda.abrir(BuscadorActivity.class, botonMenu).get();
	}

	/**
	 * Titles in adapter order; the cast requires every adapter item to be a BookModel.
	 */
	private static String[] titulos(BuscadorActivity b) {
		ListView list = (ListView) b.findViewById(R.id.listView);
		String[] titulos = new String[list.getAdapter().getCount()];
		for (int i = 0; i < titulos.length; i++)
			titulos[i] = ((BookModel) list.getAdapter().getItem(i)).getTitulo();
		return titulos;
	}

	private static String texto(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Abre el detalle del libro de la fila. */
	private static Dialog detalle(BuscadorActivity b, int fila) {
		ListView list = (ListView) b.findViewById(R.id.listView);
		// The row view is built by the adapter and clicked with position and id both set to fila,
		// so the screen sees the same call a tap would make.
		list.performItemClick(list.getAdapter().getView(fila, null, list), fila, fila);
		// The detail is taken as the most recent dialog Robolectric saw, so it must be the last
		// dialog the click opened.
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void listaLosLibrosDeLaCategoria() {
		BuscadorActivity b = abrir(R.id.imageButtonEdificacionResidencial);
		TextView titulo = (TextView) b.findViewById(R.id.textViewTituloBuscador);
		assertEquals("Buscador EDIFICACIÓN RESIDENCIAL", titulo.getText().toString());
		// Only the last character is checked, so the title must end in a yellow span.
		assertEquals(Color.YELLOW, Ayuda.color(titulo, titulo.length() - 1));
		// This category has exactly two books, sorted by title as the database query returns them.
		assertArrayEquals(new String[] { "Cubiertas Inclinadas", "Fachadas Ventiladas" }, titulos(b));
		ListView list = (ListView) b.findViewById(R.id.listView);
		View fila = list.getAdapter().getView(0, null, list);
		assertEquals("Cubiertas Inclinadas", texto(fila, R.id.title));
		assertEquals("Tamaño: 2,2 MB", texto(fila, R.id.tamanio));
		assertEquals("Páginas: 40", texto(fila, R.id.pags));

		list = (ListView) abrir(R.id.imageButtonBuscar).findViewById(R.id.listView);
		assertEquals(12, list.getAdapter().getCount());
		for (int i = 0; i < 12; i++)
			assertNotNull(((ImageView) list.getAdapter().getView(i, null, list).findViewById(R.id.imageViewNew)).getDrawable());
	}

	@Test
	public void buscaMientrasSeEscribe() {
		BuscadorActivity b = abrir(R.id.imageButtonEdificacionResidencial);
		EditText editText = (EditText) b.findViewById(R.id.editText);
		// Matching ignores case, so "FACHADAS" finds "Fachadas Ventiladas". Empty text brings back
		// both books. "naval" finds nothing because a naval title in another category is outside
		// this one.
		editText.setText("FACHADAS");
		assertArrayEquals(new String[] { "Fachadas Ventiladas" }, titulos(b));
		editText.setText("");
		assertEquals(2, titulos(b).length);
		editText.setText("naval");
		assertEquals(0, titulos(b).length);

		// El teclado recibe un campo de texto que pide mayusculas
		EditorInfo info = new EditorInfo();
		// onCreateInputConnection copies the field's input type into info, exposing what the
		// keyboard is asked for.
		editText.onCreateInputConnection(info);
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS, info.inputType);
	}

	@Test
	public void laBarraLlevaALaFilaYMuestraSuIndicador() {
		BuscadorActivity b = abrir(R.id.imageButtonBuscar);
		ListView list = (ListView) b.findViewById(R.id.listView);
		QuickScroll barra = (QuickScroll) b.findViewById(R.id.quickscroll);
		TextView indicador = (TextView) barra.getChildAt(0);
		// Touches row 5 of the 12 rows. The list must jump there, and the indicator must show that
		// title's first letter.
		tocar(barra, 5, 12);
		assertEquals(5, list.getFirstVisiblePosition());
		assertEquals(titulos(b)[5].substring(0, 1), indicador.getText().toString());
		// Only a DOWN event is sent and never UP or CANCEL, which would hide the indicator again,
		// so it is still visible here.
		assertEquals(View.VISIBLE, indicador.getVisibility());

		// Tras una busqueda la barra recorre las filas nuevas
		((EditText) b.findViewById(R.id.editText)).setText("MA");
		// The rows are read again after the "MA" search. QuickScroll counts adapter rows on every
		// touch, so the last new row is reachable.
		String[] filas = titulos(b);
		tocar(barra, filas.length - 1, filas.length);
		assertEquals(filas[filas.length - 1].substring(0, 1), indicador.getText().toString());
	}

	private static void tocar(QuickScroll barra, int fila, int filas) {
		// Aims at the middle of the row's band. For row 5 of 12 and height H, y = 5.5H/12, and
		// QuickScroll computes (int)(y·12/H) = 5. The half-row offset keeps float rounding from
		// landing on a band edge.
		float y = (fila + 0.5f) * barra.getHeight() / filas;
		long t = SystemClock.uptimeMillis();
		barra.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		// Runs the work the touch queued on the main thread, such as the list selection, before
		// the test reads its position.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void detalleDelLibroYVolver() {
		// Row 1 of the climate category is "Paneles para Climatización".
		Dialog dialog = detalle(abrir(R.id.imageButtonClimatizacion), 1);
		assertTrue(dialog.isShowing());
		// The root view covers the whole dialog window, so every detail field can be found from
		// it.
		View v = dialog.findViewById(R.id.titleBookDetail).getRootView();
		assertEquals("Paneles para Climatización", texto(v, R.id.titleBookDetail));
		assertEquals("Tamaño: 1,2 MB", texto(v, R.id.tamanioBookDetail));
		assertEquals("Páginas: 24", texto(v, R.id.pagsBookDetail));
		assertNotNull(((ImageView) v.findViewById(R.id.imageViewBookDetail)).getDrawable());
		v.findViewById(R.id.imageButtonBookDetailVolver).performClick();
		assertFalse(dialog.isShowing());
	}

	/** Sirve los libros desde un servidor local, al que se apuntan sus direcciones. */
	private void servir(HttpHandler manejador) throws Exception {
		// Port 0 lets the system choose a free port on loopback, and the real port is read back
		// right after.
		servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		servidor.createContext("/", manejador);
		servidor.start();
		String base = "http://127.0.0.1:" + servidor.getAddress().getPort();
		DataBaseModel db = new DataBaseModel(RuntimeEnvironment.getApplication());
		db.getWritableDatabase().execSQL("UPDATE libros SET url = ? || substr(url, instr(url, '/pdf/'))", new Object[] { base });
		// Closing releases this helper before the screen opens the database itself.
		db.close();
	}

	@Test
	public void descargaElLibroOAvisaDelFallo() throws Exception {
		byte[] pdf = "%PDF-1.4 libro de prueba".getBytes("UTF-8");
		servir(intercambio -> {
			// Only cubiertas.pdf exists. Any other path gets a 404 with length -1, which the
			// server treats as no body.
			boolean existe = intercambio.getRequestURI().getPath().equals("/pdf/cubiertas.pdf");
			intercambio.sendResponseHeaders(existe ? 200 : 404, existe ? pdf.length : -1);
			try (OutputStream out = intercambio.getResponseBody()) {
				if (existe)
					out.write(pdf);
			}
		});

		BuscadorActivity b = abrir(R.id.imageButtonEdificacionResidencial);
		// Row 0 is Cubiertas Inclinadas, which the server has. Row 1 later asks for a missing
		// file.
		detalle(b, 0).findViewById(R.id.imageButtonDescargar).performClick();
		Dialog progreso = ShadowDialog.getLatestDialog();
		assertTrue(progreso instanceof ProgressDialog && progreso.isShowing());
		// Waits for the first toast, giving the background download time to finish and the main
		// thread time to show the result.
		esperarAviso(1);
		assertEquals("Fichero descargado. Se encuentra en la carpeta BibliotecaIsover.", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(pdf, Files.readAllBytes(PDF.toPath()));
		// The progress dialog must be closed by the time the success toast appears.
		assertFalse(progreso.isShowing());

		detalle(b, 1).findViewById(R.id.imageButtonDescargar).performClick();
		// The second toast is the failure message, so the count goes to exactly 2.
		esperarAviso(2);
		assertEquals("La descarga ha fallado. Intentelo de nuevo", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelarLaDescargaSueltaElBloqueoDeCpu() throws Exception {
		// Holds the server halfway through its body, so the download is still running when the
		// dialog is cancelled.
		CountDownLatch cancelada = new CountDownLatch(1);
		servir(intercambio -> {
			// Announces 8192 bytes but sends only 4096 until the latch opens.
			intercambio.sendResponseHeaders(200, 8192);
			try (OutputStream out = intercambio.getResponseBody()) {
				out.write(new byte[4096]);
				out.flush();
				cancelada.await();
				out.write(new byte[4096]);
			} catch (InterruptedException e) {
			}
		});
		BuscadorActivity b = abrir(R.id.imageButtonEdificacionResidencial);
		detalle(b, 0).findViewById(R.id.imageButtonDescargar).performClick();
		// The download takes a wake lock that is held while it runs.
		PowerManager.WakeLock bloqueo = ShadowPowerManager.getLatestWakeLock();
		assertTrue(bloqueo.isHeld());
		ShadowDialog.getLatestDialog().cancel();
		// Lets the server finish, so a read blocked in the download returns and the cancelled task
		// can end and release the lock.
		cancelada.countDown();
		esperar(() -> !bloqueo.isHeld());
		assertFalse(bloqueo.isHeld());
		// A cancelled download must show neither the success toast nor the failure toast.
		assertEquals(0, ShadowToast.shownToastCount());
	}

	/** Deja correr la descarga y el hilo principal hasta que se cumpla la condicion, 10 s como mucho. */
	private static void esperar(BooleanSupplier hecho) throws InterruptedException {
		// Up to 500 rounds of 20 ms gives the 10 s limit. Each round lets the download thread
		// progress, then runs the main-thread work it posted.
		for (int i = 0; i < 500 && !hecho.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void esperarAviso(int avisos) throws InterruptedException {
		esperar(() -> ShadowToast.shownToastCount() >= avisos);
		// Checking the exact count after waiting catches an extra toast as well as a missing one.
		assertEquals(avisos, ShadowToast.shownToastCount());
	}

	@After
	public void borrarDescarga() {
		if (servidor != null)
			servidor.stop(0);
		// The folder delete only succeeds once the file is gone, so the order matters. A missing
		// file just makes delete return false.
		PDF.delete();
		PDF.getParentFile().delete();
	}

	@Test
	public void verEnLinea() {
		BuscadorActivity b = abrir(R.id.imageButtonOtras);
		detalle(b, 0).findViewById(R.id.imageButtonVer).performClick();
		Intent intent = shadowOf(b).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The "Otras Publicaciones" row 0 is opened in an online viewer, with the book's full URL
		// appended as its url parameter.
		assertEquals("http://docs.google.com/viewer?url=http://www.insulation-maker.example/pdf/normativa.pdf",
				intent.getDataString());
	}

	@Test
	public void navegaAOtrasPantallas() {
		// Each jump uses a freshly opened screen, because salta asserts the screen it leaves is
		// finishing.
		Ayuda.salta(abrir(R.id.imageButtonBuscar), R.id.imageButtonContactoBuscador, ContactoActivity.class);
		Ayuda.salta(abrir(R.id.imageButtonBuscar), R.id.imageButtonIsoverBuscador, IsoverActivity.class);
		BuscadorActivity b = abrir(R.id.imageButtonBuscar);
		Ayuda.enlace(b, R.id.textViewLinkIsoverBuscador);
		b.findViewById(R.id.imageButtonBuscadorVolver).performClick();
		assertTrue(b.isFinishing());
	}
}
