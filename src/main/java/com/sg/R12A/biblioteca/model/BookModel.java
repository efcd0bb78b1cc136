package com.sg.R12A.biblioteca.model;

/**
 * Clase que representa un libro de la biblioteca, tal y como se guarda en la tabla libros.
 */
public class BookModel {

	private String titulo, tamanyo, imagen, categoria, url;
	private int paginas;

	/**
	 * The order titulo, tamanyo, paginas, imagen, categoria, url matches the column order that
	 * DataBaseModel.getBooks reads by index.
	 */
	public BookModel(String titulo, String tamanyo, int paginas, String imagen, String categoria, String url) {
		this.titulo = titulo;
		this.tamanyo = tamanyo;
		this.paginas = paginas;
		this.imagen = imagen;
		this.categoria = categoria;
		this.url = url;
	}

	public String getTitulo() {
		return titulo;
	}

	public String getTamanyo() {
		return tamanyo;
	}

	public int getPaginas() {
		return paginas;
	}

	public String getImagen() {
		return imagen;
	}

	public String getCategoria() {
		return categoria;
	}

	public String getURL() {
		return url;
	}

	/**
	 * Indicador del desplazamiento rapido: la inicial del titulo, que es el orden de la lista.
	 */
	public String getIndicator() {
		// Takes the first char, so "Cubiertas Inclinadas" gives "C". A null title throws
		// NullPointerException, and an empty one throws StringIndexOutOfBoundsException.
		return titulo.substring(0, 1);
	}
}
