/*
 * Sustituto sencillo del mapa (el renderizador real no se reconstruye): solo lo que usa la app.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** Posicion a la que lleva la camara. */
public final class CameraUpdate {

	final CameraPosition position;

	CameraUpdate(CameraPosition position) {
		this.position = position;
	}
}
