/*
 * Holds one sales delegate row: name, province, phone and email are kept exactly as given. The
 * position is read once in the constructor from a single "latitude,longitude" text and stored as
 * two doubles, which the getters return.
 */
package com.sg.R12A.biblioteca.model;

/**
 * Clase que representa un delegado comercial de la tabla delegados.
 */
public class ContactsModel {

	private String comercial, provincia, telefono, email;
	private double latitud, longitud;

	/**
	 * @param coordenadas Posicion del delegado como "latitud,longitud"
	 */
	public ContactsModel(String comercial, String provincia, String coordenadas, String telefono, String email) {
		this.comercial = comercial;
		this.provincia = provincia;
		this.telefono = telefono;
		this.email = email;
		// The text is split on the comma and each part is trimmed, so "40.4168, -3.7038" gives
		// latitude 40.4168 and longitude -3.7038. Text without a comma, or with a part that is not
		// a number, throws here.
		String[] partes = coordenadas.split(",");
		latitud = Double.parseDouble(partes[0].trim());
		longitud = Double.parseDouble(partes[1].trim());
	}

	public String getComercial() {
		return comercial;
	}

	public String getProvincia() {
		return provincia;
	}

	public String getTelefono() {
		return telefono;
	}

	public String getEmail() {
		return email;
	}

	public double getLatitud() {
		return latitud;
	}

	public double getLongitud() {
		return longitud;
	}
}
