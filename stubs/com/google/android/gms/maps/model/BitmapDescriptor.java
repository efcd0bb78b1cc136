/*
 * Sustituto sencillo del mapa (el renderizador real no se reconstruye): solo lo que usa la app.
 */
package com.google.android.gms.maps.model;

/** Imagen de un marcador: un recurso drawable. */
public final class BitmapDescriptor {

	public final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
