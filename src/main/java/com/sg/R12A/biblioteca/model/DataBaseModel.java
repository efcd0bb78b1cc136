package com.sg.R12A.biblioteca.model;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Clase que gestiona la base de datos de la biblioteca: libros y delegados. La primera vez se crea
 * con el script biblioteca.sql de los assets.
 */
public class DataBaseModel extends SQLiteOpenHelper {

	private static final String LIBROS = "SELECT titulo, tamanyo, paginas, imagen, categoria, url FROM libros";

	private Context context;
	private SQLiteDatabase db;

	public DataBaseModel(Context context) {
		// onCreate runs only while biblioteca.db does not exist yet, so script changes reach only
		// fresh installs at version 1.
		super(context, "biblioteca.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			InputStream in = context.getAssets().open("biblioteca.sql");
			// A statement ends at a semicolon followed by optional whitespace and then a line
			// break or the end of input. A semicolon inside a line does not split, so each
			// statement must end its own line with ";".
			Scanner script = new Scanner(in, "UTF-8").useDelimiter(";\\s*(\\n|$)");
			while (script.hasNext())
				db.execSQL(script.next());
			in.close();
		} catch (IOException e) {
			// The IOException is rethrown unchecked because onCreate cannot declare it. The
			// exception aborts creation instead of leaving the tables half made.
			throw new SQLException("No se puede leer biblioteca.sql", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void open() throws SQLException {
		// Call this before any query, since db stays null until then and getBooks and getContacts
		// would throw NullPointerException.
		db = getWritableDatabase();
	}

	/**
	 * Libros de una categoria ordenados por titulo; "todos" devuelve todos los libros.
	 */
	public List<BookModel> getAllBooks(String categoria) {
		if (categoria.equals("todos"))
			return getBooks(LIBROS + " ORDER BY titulo", new String[0]);
		return getBooks(LIBROS + " WHERE categoria = ? ORDER BY titulo", new String[] { categoria });
	}

	/**
	 * Libros de una categoria ("todos": de todas) cuyo titulo contiene el texto.
	 */
	public List<BookModel> getSpecificBooks(String categoria, String texto) {
		// The text is bound as a parameter, but any % or _ in it still acts as a LIKE wildcard.
		// SQLite LIKE ignores case for ASCII letters.
		String patron = "%" + texto + "%";
		if (categoria.equals("todos"))
			return getBooks(LIBROS + " WHERE titulo LIKE ? ORDER BY titulo", new String[] { patron });
		return getBooks(LIBROS + " WHERE categoria = ? AND titulo LIKE ? ORDER BY titulo",
				new String[] { categoria, patron });
	}

	private List<BookModel> getBooks(String sql, String[] args) {
		List<BookModel> books = new ArrayList<BookModel>();
		Cursor c = db.rawQuery(sql, args);
		while (c.moveToNext())
			books.add(new BookModel(c.getString(0), c.getString(1), c.getInt(2), c.getString(3), c.getString(4), c.getString(5)));
		c.close();
		return books;
	}

	/**
	 * Delegados que devuelve la consulta, que debe seleccionar delegado, provincia, coordenadas,
	 * telefono y email.
	 */
	public List<ContactsModel> getContacts(String sql) {
		List<ContactsModel> contacts = new ArrayList<ContactsModel>();
		// The SQL runs exactly as passed, with no bound arguments. Columns are looked up by name,
		// and a missing one makes getColumnIndexOrThrow throw IllegalArgumentException.
		Cursor c = db.rawQuery(sql, null);
		while (c.moveToNext())
			contacts.add(new ContactsModel(c.getString(c.getColumnIndexOrThrow("delegado")),
					c.getString(c.getColumnIndexOrThrow("provincia")),
					c.getString(c.getColumnIndexOrThrow("coordenadas")),
					c.getString(c.getColumnIndexOrThrow("telefono")),
					c.getString(c.getColumnIndexOrThrow("email"))));
		c.close();
		return contacts;
	}
}
