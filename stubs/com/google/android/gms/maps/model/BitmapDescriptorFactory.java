/*
 * Sustituto sencillo del mapa (el renderizador real no se reconstruye): solo lo que usa la app.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
